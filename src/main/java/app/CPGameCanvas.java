package app;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import obsatra.MainCanvas;
import obsatra.MyMidlet;

/**
 * The game. The soldier stands on the left and stops the enemies that come from the right until
 * the battalion arrives, when the round's time is up. Each time the canvas is shown a round
 * starts; at its end the player's name is asked for and the hits are saved as the score.
 */
public class CPGameCanvas extends Canvas implements CommandListener
{
    // milliseconds between two moves
    static final int TICK = 100;
    // a round lasts a minute
    static final int ROUND_TICKS = 600;
    static final int STEP = 8;
    static final int ENEMY_SPEED = 3;
    static final int BULLET_SPEED = 12;
    MyMidlet mmd;
    Timer t;
    int W;
    int H;
    int groundY;
    int soldierX;
    int ticksLeft;
    int nextEnemy;
    boolean playing;
    // x of each enemy, nearest first, and of each bullet, farthest first
    Vector enemies = new Vector();
    Vector bullets = new Vector();
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public CPGameCanvas(MyMidlet md)
    {
        this.mmd = md;
        setFullScreenMode(true);
    }

    protected void showNotify()
    {
        startRound();
        t = new Timer();
        t.schedule(new TimerTask() {
            public void run()
            {
                tick();
            }
        }, TICK, TICK);
    }

    protected void hideNotify()
    {
        if (t != null)
            t.cancel();
    }

    synchronized void startRound()
    {
        W = getWidth();
        H = getHeight();
        groundY = H * 3 / 4;
        MainCanvas.isTimeUp = false;
        MainCanvas.hitCount = 0;
        soldierX = 0;
        ticksLeft = ROUND_TICKS;
        nextEnemy = MainCanvas.random(5, 20);
        enemies.removeAllElements();
        bullets.removeAllElements();
        playing = true;
    }

    /**
     * One move: bullets fly and hit the nearest enemy, enemies walk and may reach the soldier, a
     * new enemy may come, and the time runs down.
     */
    synchronized void tick()
    {
        if (!playing)
            return;
        int i = 0;
        while (i < bullets.size()) {
            int[] bullet = (int[]) bullets.elementAt(i);
            bullet[0] += BULLET_SPEED;
            if (!enemies.isEmpty() && bullet[0] + ImageLoder.bullet.getWidth() >= ((int[]) enemies.elementAt(0))[0]) {
                enemies.removeElementAt(0);
                bullets.removeElementAt(i);
                MainCanvas.hitCount++;
            } else if (bullet[0] > W) {
                bullets.removeElementAt(i);
            } else {
                i++;
            }
        }
        for (i = 0; i < enemies.size(); i++) {
            int[] enemy = (int[]) enemies.elementAt(i);
            enemy[0] -= ENEMY_SPEED;
            if (enemy[0] <= soldierX + ImageLoder.soldier.getWidth()) {
                endRound();
                return;
            }
        }
        if (--nextEnemy <= 0) {
            enemies.addElement(new int[] {W});
            nextEnemy = MainCanvas.random(5, 20);
        }
        if (--ticksLeft <= 0) {
            MainCanvas.isTimeUp = true;
            endRound();
            return;
        }
        repaint();
    }

    /**
     * Asks for the player's name, under which commandAction saves the hits.
     */
    void endRound()
    {
        playing = false;
        TextBox nameBox = new TextBox((MainCanvas.isTimeUp ? "Time up" : "Game over") + "! Hits: " + MainCanvas.hitCount + ". Your name:", "", 12, TextField.ANY);
        nameBox.addCommand(new Command("OK", Command.OK, 1));
        nameBox.setCommandListener(this);
        MyMidlet.display.setCurrent(nameBox);
    }

    public void commandAction(Command c, Displayable d)
    {
        mmd.mainCanvas.addScore(MainCanvas.hitCount, ((TextBox) d).getString());
        mmd.callMainCanvas();
    }

    void fire()
    {
        synchronized (this) {
            bullets.addElement(new int[] {soldierX + ImageLoder.soldier.getWidth()});
        }
        mmd.sound.playFire();
    }

    protected void keyPressed(int keyCode)
    {
        int action = getGameAction(keyCode);
        if (keyCode == KEY_NUM6 || action == RIGHT)
            soldierX = Math.min(soldierX + STEP, W - ImageLoder.soldier.getWidth());
        else if (keyCode == KEY_NUM4 || action == LEFT)
            soldierX = Math.max(soldierX - STEP, 0);
        else if (keyCode == -5 || action == FIRE)
            fire();
        repaint();
    }

    protected void pointerPressed(int x, int y)
    {
        fire();
        repaint();
    }

    protected synchronized void paint(Graphics g)
    {
        // ad callbacks come to this canvas while it paints
        MyMidlet.callBackJugaar = 2;
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, W, H);
        g.setColor(0x000000);
        g.drawLine(0, groundY, W, groundY);
        g.drawImage(ImageLoder.soldier, soldierX, groundY, Graphics.LEFT | Graphics.BOTTOM);
        for (int i = 0; i < enemies.size(); i++)
            g.drawImage(ImageLoder.enemy, ((int[]) enemies.elementAt(i))[0], groundY, Graphics.LEFT | Graphics.BOTTOM);
        int bulletY = groundY - ImageLoder.soldier.getHeight() * 2 / 3;
        for (int i = 0; i < bullets.size(); i++)
            g.drawImage(ImageLoder.bullet, ((int[]) bullets.elementAt(i))[0], bulletY, Graphics.LEFT | Graphics.TOP);
        g.setFont(font);
        g.drawString("Hits: " + MainCanvas.hitCount, 2, 2, Graphics.LEFT | Graphics.TOP);
        g.drawString("Time: " + ticksLeft * TICK / 1000, W - 2, 2, Graphics.RIGHT | Graphics.TOP);
    }

    public void advertisementsCallBack(int i)
    {
        repaint();
    }
}
