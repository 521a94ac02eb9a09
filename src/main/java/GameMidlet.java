/*
 * Builds the main canvas on the first startApp and shows it; later startApp calls, such as after a
 * pause, show that same canvas, so its state carries over.
 */
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

/** Starts the game: creates the main canvas once and shows it. */
public class GameMidlet extends MIDlet {

    main mmain;

    public void startApp() {
        try {
            if (mmain == null) {
                mmain = new main(this);
            }
            Display.getDisplay(this).setCurrent(mmain);
        } catch (IOException ex) {
            // If building the canvas fails, the error is only printed and nothing is shown.
            ex.printStackTrace();
        } catch (RecordStoreNotOpenException ex) {
            ex.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
