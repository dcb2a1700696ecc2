/*
 * Writes a copy of the descriptor under target with IOF: Yes replaced by IOF: No, and starts the
 * emulator on that copy. The tests then run in name order against that single start.
 */
package obsatra;

import static obsatra.Emulator.current;
import static obsatra.Emulator.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * A start with IOF=No in the descriptor, which stores the ad flag, and Exit with it stored.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdPathTest
{
    @BeforeClass
    public static void startWithIofNo() throws Exception
    {
        Path jad = Paths.get("target", "iof-no.jad");
        String text = new String(Files.readAllBytes(Paths.get("obsatra.jad")), "UTF-8");
        Files.write(jad, text.replace("IOF: Yes", "IOF: No").getBytes("UTF-8"));
        Emulator.start(jad.toString());
    }

    @Test
    public void aTheFlagIsStoredAndAFreshSplashLeadsToTheMenu() throws Exception
    {
        // With IOF: No, the stored CheckADD value is Yes, read back straight from the record
        // store.
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(current() instanceof LoadingCanvas);
        Emulator.waitForPrompt();
        key(-5);
        assertSame(MyMidlet.midlet.mainCanvas, current());
    }

    @Test
    public void bRightSoftKeyOnTheMenuExitsThroughTheAd() throws Exception
    {
        // -7 on the menu ends the MIDlet; keyEnds waits until MyMidlet is no longer the running
        // MIDlet.
        Emulator.keyEnds(-7);
    }
}
