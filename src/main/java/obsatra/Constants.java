package obsatra;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/**
 * Screen size, colours and the text and image helpers the canvases share.
 */
public class Constants
{
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;
    // the About page's bottom bar and its text
    public static int appThemeColorCode = 0x333346;
    public static int appFontColorCode = 0xFFFFFF;
    public static String privacy_Policy = "http://localhost/privacy.html";

    public static int getPercentage(int value, int percent)
    {
        return value * percent / 100;
    }

    /**
     * Breaks text at spaces into rows no wider than width. A word wider than width gets a row of
     * its own.
     */
    public static String[] getTextRows(String text, Font font, int width)
    {
        Vector rows = new Vector();
        String row = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0)
                end = text.length();
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0)
                continue;
            String joined = row.length() == 0 ? word : row + " " + word;
            if (row.length() > 0 && font.stringWidth(joined) > width) {
                rows.addElement(row);
                row = word;
            } else {
                row = joined;
            }
        }
        if (row.length() > 0)
            rows.addElement(row);
        String[] result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }

    public static Image scale(Image image, int w, int h)
    {
        return CommanFunctions.scale(image, w, h);
    }
}
