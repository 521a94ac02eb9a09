/*
 * Checks that the level-complete screen draws the score in the big font centred on x 120, by the
 * lit pixels of row 173.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FontTest {

    @Test
    public void levelCompleteDrawsTheScoreCentred() throws Exception {
        main m = Play.menu();
        m.current_score = 1250;
        m.app_state = main.APP_LEVELCOM;
        Play.frames(m, 1);
        // Glyphs 1, 2, 5, 0 are 14 + 18 + 16 + 18 = 66 wide, so they start at 120 - 33 - 5.
        assertTrue(Play.digits(82, 147, 173));
    }
}
