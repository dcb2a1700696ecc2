package obsatra;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad network's client, which cannot be had: it has no network and no ads, so it
 * draws no banner and no full screen ad, and takes keys and touches without acting on them.
 */
public class Advertisements
{
    /** The callback code a skipped full screen ad reports. */
    public static final int skipAddCode = 1;

    public static Advertisements getInstanse(MIDlet midlet, int w, int h, AdvertisementsListner listener, Canvas canvas, String flag)
    {
        return new Advertisements();
    }

    public static void setIsTouchSupport(boolean touch)
    {
    }

    public void selectAdds(boolean up, boolean down)
    {
    }

    public void keyPressed(int keyCode)
    {
    }

    public void pointerPressed(int x, int y)
    {
    }

    public void setShowFullScreenAdd(boolean show)
    {
    }

    public void drawAdds(Graphics g, int x, int y)
    {
    }

    /**
     * Returns false: there is no ad to draw.
     */
    public boolean drawFullScreenAdd(Graphics g)
    {
        return false;
    }
}
