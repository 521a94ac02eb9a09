// Stand-in for the ad and analytics SDK's VservAgent: there is no analytics server here, so it
// shows and sends nothing.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservAgent {

    public VservAgent(MIDlet midlet, Hashtable config) {
    }

    public void showAtEnd() {
    }
}
