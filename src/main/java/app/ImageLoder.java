package app;

import javax.microedition.lcdui.Image;

/**
 * Loads the game's images into the fields the game canvas reads.
 */
public class ImageLoder
{
    public static Image soldier;
    public static Image enemy;
    public static Image bullet;

    public ImageLoder()
    {
        try {
            soldier = Image.createImage("/game/soldier.png");
            enemy = Image.createImage("/game/enemy.png");
            bullet = Image.createImage("/game/bullet.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
