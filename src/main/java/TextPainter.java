/*
 * Draws strings in one font and colour and restores the Graphics font and colour afterwards, so
 * callers keep their own settings. stringWidth measures with the same font for layout.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in one font and colour. Unlike Graphics.drawString it takes VCENTER, so anchor 3
 * centres the text on the point.
 */
final class TextPainter
{
    private Font font;
    private int  color;

    TextPainter(Font font, int color)
    {
        this.font  = font;
        this.color = color;
    }

    final int stringWidth(String text)
    {
        return font.stringWidth(text);
    }

    final void drawText(Graphics g, String text, int x, int y, int anchor)
    {
        if (text == null)
        {
            return;
        }
        // Example: anchor 3 is HCENTER|VCENTER; with a font 14 high, y moves up 7 and the anchor
        // becomes HCENTER|TOP (17).
        if ((anchor & Graphics.VCENTER) != 0)
        {
            y -= font.getHeight() / 2;
            anchor = (anchor & ~Graphics.VCENTER) | Graphics.TOP;
        }
        // An anchor of 0 ends up as TOP|LEFT, the placement drawString gives to 0.
        if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0)
        {
            anchor |= Graphics.TOP;
        }
        if ((anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) == 0)
        {
            anchor |= Graphics.LEFT;
        }
        Font oldFont  = g.getFont();
        int  oldColor = g.getColor();
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
        g.setFont(oldFont);
        g.setColor(oldColor);
    }
}
