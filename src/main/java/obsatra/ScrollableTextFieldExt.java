package obsatra;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A box of text broken into rows, drawn from its top row, which scrollUp and scrollDown move.
 */
public class ScrollableTextFieldExt
{
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private String text = "";
    private String[] rows = new String[0];
    private int topRow = 0;
    private int x;
    private int y;
    private int width;
    private int height;

    public void setText(String text)
    {
        this.text = text;
        topRow = 0;
        rows = Constants.getTextRows(text, font, width);
    }

    public void setWidthHeight(int width, int height)
    {
        this.width = width;
        this.height = height;
        setText(text);
    }

    public void setXYCoordinate(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    /**
     * Draws the rows that fit the box, in the current colour.
     */
    public void paint(Graphics g)
    {
        g.setFont(font);
        g.clipRect(x, y, width, height);
        int rowHeight = font.getHeight() + 2;
        for (int i = topRow; i < rows.length && (i - topRow + 1) * rowHeight <= height; i++) {
            g.drawString(rows[i], x, y + (i - topRow) * rowHeight, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void scrollUp()
    {
        if (topRow > 0)
            topRow--;
    }

    public void scrollDown()
    {
        if (topRow < rows.length - 1)
            topRow++;
    }
}
