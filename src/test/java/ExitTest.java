/*
 * Checks both ways out of the main menu: keys 8, 8, 5, or a touch at (120, 256) after one painted
 * frame, end the MIDlet so MicroEmulator holds no context for it.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitByKeyEndsTheMidlet() throws Exception {
        main m = Play.menu();
        m.keyPressed('8');
        m.keyPressed('8');
        m.keyPressed('5');
        assertNull(MIDletBridge.getMIDletContext(Play.midlet));
    }

    @Test
    public void exitByTouchEndsTheMidlet() throws Exception {
        main m = Play.menu();
        Play.frames(m, 1);
        m.pointerPressed(120, 256);
        assertNull(MIDletBridge.getMIDletContext(Play.midlet));
    }
}
