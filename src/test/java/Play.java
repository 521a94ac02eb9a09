import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator headless and paints frames of main offscreen. The emulator
 * paints the shown canvas in the background, so tests play a main of their own, created as
 * GameMidlet creates it and never shown: only the test paints its frames.
 */
public class Play {

    static MIDlet midlet;
    static Image screen;

    /** Starts the MIDlet afresh (with an empty record store) and returns the canvas it shows. */
    static main start() throws Exception {
        // In-memory record stores start empty on every start, and the device is 240x320.
        Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "--resizableDevice", "240", "320", "GameMidlet"});
        midlet = MIDletBridge.getCurrentMIDlet();
        screen = Image.createImage(240, 320);
        // Waits up to 200 x 10 ms for startApp to show the canvas.
        for (int i = 0; i < 200 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(10);
        }
        return (main) Display.getDisplay(midlet).getCurrent();
    }

    /** A new main of the running MIDlet, taken past the splash by a key, on the main menu. */
    static main menu() throws Exception {
        // A MIDlet that has ended, as ExitTest leaves it, has no context, so it is started again.
        if (midlet == null || MIDletBridge.getMIDletContext(midlet) == null) {
            start();
        }
        main m = new main(midlet);
        m.keyPressed('5');
        return m;
    }

    /** From the menu through the level grid into the open level chosen by '6' presses. */
    static main level(main m, int level) {
        // '5' picks the grid from the menu, each '6' moves on a level and the last '5' opens it.
        m.keyPressed('5');
        for (int i = 1; i < level; i++) {
            m.keyPressed('6');
        }
        m.keyPressed('5');
        return m;
    }

    /** Puts the first ball just under cell i, flying straight up, so the next frame hits it. */
    static void aim(game g, int i) {
        ball b = g.mball[0];
        b.x = g.brick_x(i);
        // dx 0 keeps the x step off the brick; the first y step of -3 then moves the ball into it.
        b.y = g.brick_y(i) + game.CELL_H;
        b.dx = 0;
        b.dy = -3;
    }

    static void frames(main m, int n) {
        Graphics g = screen.getGraphics();
        for (int i = 0; i < n; i++) {
            // Each paint draws one frame and then moves the game on.
            m.paint(g);
        }
    }

    /** Colour of a pixel of the last painted frame. */
    static int rgb(int x, int y) {
        int[] px = new int[1];
        screen.getRGB(px, 0, 1, x, y, 1, 1);
        // Drops the alpha byte.
        return px[0] & 0xffffff;
    }

    /** Whether pixels x0..x1 of row y are all the digit colour of fontstrip.png, and none beside them. */
    static boolean digits(int x0, int x1, int y) {
        // The pixels just outside the run must be unlit, so its ends are exact.
        boolean lit = rgb(x0 - 1, y) != 0xf0f0f0 && rgb(x1 + 1, y) != 0xf0f0f0;
        for (int x = x0; x <= x1; x++) {
            lit = lit && rgb(x, y) == 0xf0f0f0;
        }
        return lit;
    }
}
