/*
 * Starts the emulator once and runs the tests in name order, so each test begins where the last
 * one left off. Most tests end with -7 to go back to the menu, and scores added in one test stay
 * for the next. The private fields of the menu and its text box are read by reflection through
 * Emulator.field. Keys and touches go through the emulator's event queue and are settled before
 * each assertion.
 */
package obsatra;

import static obsatra.Emulator.current;
import static obsatra.Emulator.field;
import static obsatra.Emulator.key;
import static obsatra.Emulator.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The start with no ad flag stored, the menu and its pages, and Exit, in one run of MyMidlet.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest
{
    // the top of the menu's first button, and the distance between buttons, at 240x320
    static final int MENU_TOP = 49;
    static final int BUTTON_STEP = 37;
    /**
     * Set once in the setup and shared by every test.
     */
    static MainCanvas menu;

    @BeforeClass
    public static void startWithoutAdFlag() throws Exception
    {
        Emulator.start("obsatra.jad");
        menu = MyMidlet.midlet.mainCanvas;
    }

    private static void select(int item) throws Exception
    {
        // Presses -2 until the menu's selectionPointer, read as a boxed Integer, equals item, at
        // most six times. Because the menu wraps from 5 to 0, six presses reach any item from any
        // start.
        for (int i = 0; i < 6 && !Integer.valueOf(item).equals(field(menu, "selectionPointer")); i++)
            key(-2);
    }

    private static void open(int item) throws Exception
    {
        select(item);
        key(-5);
    }

    @Test
    public void aSplashIgnoresAnEarlyTouchThenAKeyOpensTheMenu() throws Exception
    {
        // no server answers, so the game is built and the splash waits for a key
        assertNotNull(MyMidlet.midlet.canvas);
        assertTrue(current() instanceof LoadingCanvas);
        // A touch before the prompt neither leaves the splash nor turns touch on.
        touch(10, 10);
        assertTrue(current() instanceof LoadingCanvas);
        assertFalse(MainCanvas.isTouchEnable);
        Emulator.waitForPrompt();
        key(-2);
        assertSame(menu, current());
    }

    @Test
    public void bMenuWrapsAndATouchSelectsThenOpens() throws Exception
    {
        // -1 from item 0 wraps to item 5, and -2 from 5 wraps back to 0.
        key(-1);
        assertEquals(5, field(menu, "selectionPointer"));
        key(-2);
        assertEquals(0, field(menu, "selectionPointer"));
        // beside the buttons nothing is selected; the lower half of a button selects that button
        touch(10, MENU_TOP + 2 * BUTTON_STEP + 5);
        assertEquals(0, field(menu, "selectionPointer"));
        // The first touch on the third button only selects it; a second touch on the selected
        // button opens it, screen 3.
        touch(120, MENU_TOP + 2 * BUTTON_STEP + 25);
        assertEquals(2, field(menu, "selectionPointer"));
        assertEquals(0, field(menu, "screen"));
        touch(120, MENU_TOP + 2 * BUTTON_STEP + 25);
        assertEquals(3, field(menu, "screen"));
        key(-7);
    }

    /** Opens a page of the text box and scrolls it down one row. */
    private static Object openTextPage(int item, int screen, String text) throws Exception
    {
        open(item);
        assertEquals(screen, field(menu, "screen"));
        Object box = field(menu, "field");
        assertEquals(text, field(box, "text"));
        // On a text page, -2 scrolls the box down one row instead of moving the selection.
        key(-2);
        assertEquals(1, field(box, "topRow"));
        return box;
    }

    @Test
    public void cDisclaimerScrolls() throws Exception
    {
        Object box = openTextPage(1, 1, menu.disText);
        // From row 1, the first -1 reaches row 0 and the second stays there, because scrollUp
        // stops at 0.
        key(-1);
        key(-1);
        assertEquals(0, field(box, "topRow"));
        key(-7);
    }

    @Test
    public void dHelpShowsInRowsThatFitTheBox() throws Exception
    {
        Object box = openTextPage(2, 3, menu.helpText);
        String[] rows = (String[]) field(box, "rows");
        assertTrue(rows.length > 5);
        Font font = (Font) field(box, "font");
        // Every row is checked to fit 220 pixels in the box's own font.
        for (int i = 0; i < rows.length; i++)
            assertTrue(rows[i], font.stringWidth(rows[i]) <= 220);
        key(-7);
    }

    @Test
    public void eScorePageOfANewStoreShowsEmptySlots() throws Exception
    {
        open(3);
        assertEquals(4, field(menu, "screen"));
        // Before any addScore in this run, every slot holds *** and 0.
        assertArrayEquals(new String[] {"***", "***", "***", "***", "***", "***"}, menu.iName);
        assertArrayEquals(new long[6], menu.iScore);
        key(-7);
    }

    @Test
    public void fScorePageListsTheSixBestHighestFirst() throws Exception
    {
        // Seven scores go into six slots: the lowest, 1 from p2, is dropped. Each name moves with
        // its score, giving 9 p1, 8 p5, 7 p3, 5 p0, 4 p6, 3 p4.
        long[] scores = {5, 9, 1, 7, 3, 8, 4};
        for (int i = 0; i < scores.length; i++)
            menu.addScore(scores[i], "p" + i);
        open(3);
        assertArrayEquals(new long[] {9, 8, 7, 5, 4, 3}, menu.iScore);
        assertArrayEquals(new String[] {"p1", "p5", "p3", "p0", "p6", "p4"}, menu.iName);
        key(-7);
    }

    @Test
    public void gAboutShowsTheDescriptorAndOpensThePrivacyPolicy() throws Exception
    {
        open(4);
        assertEquals(2, field(menu, "screen"));
        assertEquals("Obsatra", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Example Games", ConfigValue.VenderName);
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is captured because the link is opened by printing iOpenUrl and the address. Both
        // -6 and a touch near the bottom left corner open it.
        System.setOut(new PrintStream(out, true));
        try {
            key(-6);
            assertTrue(out.toString().contains("iOpenUrl " + Constants.privacy_Policy));
            out.reset();
            touch(5, 315);
            assertTrue(out.toString().contains("iOpenUrl " + Constants.privacy_Policy));
            out.reset();
            // Even an empty address opens one that starts with http.
            MyMidlet.midlet.iOpenUrl("");
            assertTrue(out.toString().contains("iOpenUrl http"));
        } finally {
            System.setOut(stdout);
        }
        key(-7);
    }

    @Test
    public void hBackKeyAndBackImageReturnToTheMenu() throws Exception
    {
        open(4);
        key(-7);
        assertEquals(0, field(menu, "screen"));
        open(4);
        // A touch near the bottom right corner, on the back image, goes back to the menu just as
        // -7 does.
        touch(235, 315);
        assertEquals(0, field(menu, "screen"));
        // on the menu no back image is drawn, so a touch there does not exit
        touch(235, 315);
        assertSame(menu, current());
    }

    @Test
    public void iOrientationChangeShowsTheMessageAndIgnoresKeys() throws Exception
    {
        Object selected = field(menu, "selectionPointer");
        // In landscape the menu ignores keys and paints its message, so the spot of the second
        // button, sampled from a 240x320 off-screen paint, is white. Back in portrait, -2 moves
        // the selection again.
        menu.sizeChanged(320, 240);
        key(-2);
        assertEquals(selected, field(menu, "selectionPointer"));
        // the message is drawn on white where the second button stands
        Image screen = Image.createImage(240, 320);
        menu.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 30, MENU_TOP + BUTTON_STEP + 10, 1, 1);
        assertEquals(0xFFFFFF, pixel[0] & 0xFFFFFF);
        menu.sizeChanged(240, 320);
        key(-2);
        assertNotEquals(selected, field(menu, "selectionPointer"));
    }

    @Test
    public void zExitEndsTheMidlet() throws Exception
    {
        select(5);
        // Exit is the sixth item; keyEnds waits until MyMidlet is no longer the running MIDlet.
        Emulator.keyEnds(-5);
    }
}
