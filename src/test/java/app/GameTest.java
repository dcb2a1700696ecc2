/*
 * Runs against one MIDlet started once in the emulator, with the tests in name order because the
 * first one starts from the splash. The first test drives a round by keys, from the splash to the
 * saved score. The other two build their own canvases, which are never shown and so run no timer,
 * and call tick by hand.
 */
package app;

import static obsatra.Emulator.current;
import static obsatra.Emulator.key;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

import obsatra.Emulator;
import obsatra.MainCanvas;
import obsatra.MyMidlet;

import org.junit.BeforeClass;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * New Game from the menu, and the round's rules.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest
{
    static MyMidlet midlet;

    @BeforeClass
    public static void start() throws Exception
    {
        Emulator.start("obsatra.jad");
        midlet = MyMidlet.midlet;
    }

    @Test
    public void aNewGamePlaysARoundAndSavesTheScore() throws Exception
    {
        Emulator.waitForPrompt();
        // The first fire key leaves the splash for the menu, and the second opens the menu's first
        // item, the game.
        key(-5);
        key(-5);
        CPGameCanvas game = midlet.canvas;
        assertSame(game, current());
        key(-4);
        assertEquals(CPGameCanvas.STEP, game.soldierX);
        key(-3);
        assertEquals(0, game.soldierX);
        // a pause, an incoming call say, and the resume keep the game that was being played
        MIDletAccess lifecycle = MIDletBridge.getMIDletAccess(midlet);
        lifecycle.pauseApp();
        lifecycle.startApp();
        Emulator.settle();
        assertSame(game, midlet.canvas);
        assertSame(game, current());
        // Holding the canvas's lock keeps the timer's tick out while a single enemy is put at x
        // 100 and the next arrival is pushed 1000 ticks away.
        synchronized (game) {
            game.enemies.removeAllElements();
            game.enemies.addElement(new int[] {100});
            game.nextEnemy = 1000;
        }
        key(-5);
        Emulator.waitFor(() -> MainCanvas.hitCount == 1);
        synchronized (game) {
            // With one tick left, the next timer tick ends the round as time up and shows the name
            // box.
            game.ticksLeft = 1;
        }
        Emulator.waitFor(() -> current() instanceof TextBox);
        assertTrue(MainCanvas.isTimeUp);
        TextBox nameBox = (TextBox) current();
        nameBox.setString("Ann");
        Emulator.display().commandAction(new Command("OK", Command.OK, 1), nameBox);
        Emulator.settle();
        assertSame(midlet.mainCanvas, current());
        assertEquals("Ann", midlet.mainCanvas.iName[0]);
        assertEquals(1, midlet.mainCanvas.iScore[0]);
    }

    @Test
    public void bABulletHitsTheNearestEnemyAndCountsOne() throws Exception
    {
        CPGameCanvas game = new CPGameCanvas(midlet);
        game.startRound();
        game.nextEnemy = 1000;
        // Enemies are kept nearest first. The bullet closes 15 pixels a tick on the enemy at 60
        // and hits it within four ticks, while the enemy at 200 only walks to 188.
        game.enemies.addElement(new int[] {60});
        game.enemies.addElement(new int[] {200});
        game.fire();
        for (int i = 0; i < 4; i++)
            game.tick();
        assertEquals(1, MainCanvas.hitCount);
        assertEquals(1, game.enemies.size());
        assertEquals(0, game.bullets.size());
    }

    @Test
    public void cTheRoundEndsWhenAnEnemyReachesTheSoldierOrTimeIsUp() throws Exception
    {
        CPGameCanvas game = new CPGameCanvas(midlet);
        game.startRound();
        game.nextEnemy = 1000;
        // The enemy starts ENEMY_SPEED past the right edge of the soldier at x 0, so one step
        // brings it to that edge and ends the round without time up.
        game.enemies.addElement(new int[] {ImageLoder.soldier.getWidth() + CPGameCanvas.ENEMY_SPEED});
        game.tick();
        assertFalse(game.playing);
        assertFalse(MainCanvas.isTimeUp);

        game.startRound();
        game.nextEnemy = 1000;
        // The first tick leaves one tick and play goes on; the second reaches zero and ends the
        // round as time up.
        game.ticksLeft = 2;
        game.tick();
        assertTrue(game.playing);
        game.tick();
        assertFalse(game.playing);
        assertTrue(MainCanvas.isTimeUp);
    }
}
