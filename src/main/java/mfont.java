import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws digit strings from a font strip. Font 1 is the big digit strip /fontstrip.png, with
 * main's glyph table BIG_FONT_START and BIG_FONT_WIDTH.
 */
public class mfont {

    Image img_strip;

    public mfont() throws IOException {
        img_strip = Image.createImage("/fontstrip.png");
    }

    /** Width of s in font 1: the sum of its digits' glyph widths. */
    public static int stringWidth(String s, int font) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            // s must hold only the digits 0 to 9, which index the glyph tables; "10" is
            // BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[0].
            w += main.BIG_FONT_WIDTH[s.charAt(i) - '0'];
        }
        return w;
    }

    /** Draws s left to right with (x, y) as the top left of its first glyph. */
    public void drawString(Graphics g, String s, int x, int y, int anchor, int font) {
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            // Each glyph is its table width wide and the full strip height; x then moves past it.
            g.drawRegion(img_strip, main.BIG_FONT_START[d], 0, main.BIG_FONT_WIDTH[d], img_strip.getHeight(), 0, x, y, anchor);
            x += main.BIG_FONT_WIDTH[d];
        }
    }
}
