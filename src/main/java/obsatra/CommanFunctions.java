package obsatra;

import javax.microedition.lcdui.Image;

/**
 * Image helpers.
 */
public class CommanFunctions
{
    /**
     * Resizes image to w x h, taking for each pixel the nearest pixel of the source.
     */
    public static Image scale(Image image, int w, int h)
    {
        int srcW = image.getWidth();
        int srcH = image.getHeight();
        int[] src = new int[srcW * srcH];
        image.getRGB(src, 0, srcW, 0, 0, srcW, srcH);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[(y * srcH / h) * srcW + x * srcW / w];
            }
        }
        return Image.createRGBImage(dst, w, h, true);
    }
}
