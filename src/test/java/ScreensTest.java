/*
 * Checks where big-font numbers are drawn: the game-won screen's score, and every two-digit level
 * number on the grid pages after the first.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreensTest {

    @Test
    public void gameWonShowsThePlayersScore() throws Exception {
        main m = Play.menu();
        m.current_score = 1250;
        m.app_state = main.APP_GAME_WIN;
        Play.frames(m, 1);
        // draw_text keeps a place for each leading zero: "1" starts one "0" width after x = 70.
        assertTrue(Play.digits(88, 153, 180));
    }

    @Test
    public void twoDigitLevelsAreCentredPairs() throws Exception {
        main m = Play.menu();
        m.keyPressed('5');
        for (int page = 1; page < 4; page++) {
            // A touch at (150, 308) turns to the next page of six levels.
            m.pointerPressed(150, 308);
            Play.frames(m, 1);
            for (int lev = Math.max(10, page * 6 + 1); lev <= page * 6 + 6; lev++) {
                int w1 = main.BIG_FONT_WIDTH[lev / 10];
                int w2 = main.BIG_FONT_WIDTH[lev % 10];
                // Each pair is centred at x 60, 120 or 180 by its column, on row y 160 or 240.
                int x = 60 * ((lev - 1) % 3 + 1) - (w1 + w2) / 2;
                int y = ((lev - 1) / 3) % 2 == 0 ? 160 : 240;
                assertTrue("level " + lev, Play.digits(x, x + w1 + w2 - 1, y));
            }
        }
    }
}
