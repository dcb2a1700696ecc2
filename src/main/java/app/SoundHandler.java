package app;

import javax.microedition.media.Manager;

import obsatra.MyMidlet;

/**
 * The game's sounds.
 */
public class SoundHandler
{
    MyMidlet mmd;

    public SoundHandler(MyMidlet md)
    {
        this.mmd = md;
    }

    /**
     * A short tone for a fired bullet. A device without sound leaves the game silent.
     */
    public void playFire()
    {
        try {
            Manager.playTone(72, 60, 80);
        } catch (Exception e) {
        }
    }
}
