/*
 * Checks that the record stores set the menu's starting state: a first start opens only level 1
 * and stores it, and stored score and level come back on the next start.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameScoreTest {

    @Test
    public void firstStartOpensOnlyLevelOne() throws Exception {
        Play.start();
        main m = Play.menu();
        assertEquals(1, m.m_lev);
        assertEquals(0, m.current_score);
        assertEquals(1, m.gs.getTopFiveScore(1));
    }

    @Test
    public void storedProgressComesBackOnTheNextStart() throws Exception {
        Play.start();
        new GameScore().setHighScore(1, 1250);
        new GameScore().setTopFiveScore(1, 5, " ");
        main m = Play.menu();
        assertEquals(5, m.m_lev);
        assertEquals(1250, m.current_score);
        // Keys 8 and 5 open the score screen, which shows the stored score.
        m.keyPressed('8');
        m.keyPressed('5');
        assertEquals(main.APP_SCORE, m.app_state);
        assertEquals(1250, m.game_score);
    }
}
