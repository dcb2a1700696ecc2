package obsatra;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MyMidlet in the headless emulator, as the phone's runtime does, and hands its screens
 * keys and touches through the emulator's event queue.
 */
public class Emulator
{
    public static void start(String jad) throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--usesystemclassloader", "--resizableDevice", "240", "320",
                "--propertiesjad", jad, "obsatra.MyMidlet"});
        settle();
        // the server request, and the canvases built after it, run on their own thread
        waitFor(() -> MyMidlet.midlet.canvas != null);
    }

    public static Displayable current()
    {
        return MyMidlet.display.getCurrent();
    }

    public static void waitFor(BooleanSupplier condition) throws Exception
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Waits until the splash has painted six times, and so offers its prompt. */
    public static void waitForPrompt() throws Exception
    {
        LoadingCanvas splash = (LoadingCanvas) current();
        waitFor(() -> ((Integer) get(splash, "count")).intValue() > 5);
    }

    public static void key(int keyCode) throws Exception
    {
        display().keyPressed(keyCode);
        settle();
    }

    /** Hands keyCode on and waits for MyMidlet to end; its events stop with it. */
    public static void keyEnds(int keyCode) throws Exception
    {
        display().keyPressed(keyCode);
        waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof MyMidlet));
    }

    public static void touch(int x, int y) throws Exception
    {
        display().pointerPressed(x, y);
        settle();
    }

    /** Waits until the events queued so far, and the screen changes they queue, have run. */
    public static void settle() throws Exception
    {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            MyMidlet.display.callSerially(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    public static Object field(Object owner, String name) throws Exception
    {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object get(Object owner, String name)
    {
        try {
            return field(owner, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess(MyMidlet.midlet).getDisplayAccess();
    }
}
