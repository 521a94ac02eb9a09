import javax.microedition.lcdui.Graphics;

/**
 * The screen main shows in APP_FORM. Nothing creates one or enters that state yet, so it draws
 * nothing and takes no touch.
 */
public class mform {

    public void paint(Graphics g) {
    }

    public void pointerPressed(int pX, int pY) {
    }
}
