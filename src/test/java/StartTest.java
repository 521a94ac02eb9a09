/*
 * Drives the game through the Play helpers and checks app_state: startup must reach the menu, and
 * a touch on the menu must reach the setting state.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void midletShowsMainWhichLeavesTheSplashForTheMenu() throws Exception {
        main shown = Play.start();
        // Polls every 10 ms up to 300 times, giving the splash about three seconds before the
        // assertion runs.
        for (int i = 0; i < 300 && shown.app_state != main.APP_MENU; i++) {
            Thread.sleep(10);
        }
        assertEquals(main.APP_MENU, shown.app_state);
    }

    @Test
    public void touchOnTheFirstButtonOpensTheLevelGrid() throws Exception {
        main m = Play.menu();
        Play.frames(m, 1);
        m.pointerPressed(120, 128);
        Play.frames(m, 3);
        assertEquals(main.APP_SETTING, m.app_state);
    }
}
