// Stand-in for the ad SDK's VservManager: it shows no end-of-app ad and ends the application, as
// the real one does when its ad closes.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    MIDlet mid;

    public VservManager(MIDlet midlet, Hashtable config) {
        mid = midlet;
    }

    public void showAtEnd() {
        mid.notifyDestroyed();
    }
}
