/*
 * Plays levels reached through the menu and the level grid, setting ball and slider positions by
 * hand to check bounces, lost lives and wins one painted frame at a time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest {

    /** Level `level` from the grid, with play started by a first key. */
    static main play(int level) throws Exception {
        main m = Play.menu();
        // Opening levels up to this one first lets the grid enter it.
        m.m_lev = level;
        Play.level(m, level);
        m.keyPressed('6');
        return m;
    }

    /** Empties the field but for cell 0 and aims the ball at it. */
    static void lastBrick(game g) {
        for (int i = 1; i < g.bricks.length; i++) {
            if (g.bricks[i] != '.') {
                g.bricks[i] = '.';
                // Keeps bricks_left equal to the bricks still in the grid, so breaking cell 0
                // brings it to 0.
                g.bricks_left--;
            }
        }
        Play.aim(g, 0);
    }

    @Test
    public void levelOneIsPlayedFromTheGridAndABrickBreaks() throws Exception {
        main m = Play.level(Play.menu(), 1);
        assertEquals(main.APP_GAME, m.app_state);
        m.keyPressed('6');
        Play.frames(m, 80);
        assertTrue(m.current_score > 0);
        // Level 1 starts with 24 bricks.
        assertTrue(m.mgame.bricks_left < 24);
    }

    @Test
    public void ballBouncesOffWallsAndOffTheSliderByWhereItLands() throws Exception {
        main m = play(1);
        ball b = m.mgame.mball[0];
        slider s = m.mgame.mslider;
        // Moving left 3 from x 1 passes the left wall, so dx flips.
        b.x = 1;
        b.y = 150;
        b.dx = -3;
        Play.frames(m, 1);
        assertTrue(b.dx > 0);
        // A step of -3 from y 31 goes above HUD_H 30, so dy flips.
        b.y = 31;
        b.dy = -3;
        Play.frames(m, 1);
        assertTrue(b.dy > 0);
        b.x = s.x + 40;
        // Moving down 3 puts the 8-pixel ball over the slider; landing right of its middle sends
        // it right.
        b.y = s.y - 9;
        Play.frames(m, 1);
        assertTrue(b.dy < 0 && b.dx > 0);
        b.x = s.x;
        b.y = s.y - 9;
        b.dy = 3;
        Play.frames(m, 1);
        assertTrue(b.dy < 0 && b.dx < 0);
    }

    @Test
    public void lostBallsCostLivesUntilTheGameIsOver() throws Exception {
        main m = play(1);
        // Below the 320-pixel bottom the ball leaves play, and in the second frame the new ball
        // rests on the slider.
        m.mgame.mball[0].y = 330;
        Play.frames(m, 2);
        assertEquals(2, m.current_lives);
        assertFalse(m.mgame.is_start);
        assertEquals(m.mgame.mslider.y - 8, m.mgame.mball[0].y);
        m.current_score = 300;
        // Each '6' releases the ball, and two more losses use up the remaining two lives.
        for (int i = 0; i < 2; i++) {
            m.keyPressed('6');
            m.mgame.mball[0].y = 330;
            Play.frames(m, 1);
        }
        assertEquals(main.APP_GAMEOVER, m.app_state);
        assertEquals(0, m.sel_node);
        assertEquals(300, m.gs.getHighScore(1));
    }

    @Test
    public void breakingTheLastBrickWinsTheLevel() throws Exception {
        main m = play(1);
        lastBrick(m.mgame);
        Play.frames(m, 1);
        assertEquals(main.APP_LEVELCOM, m.app_state);
        assertEquals(2, m.curr_level);
        assertEquals(2, m.m_lev);
        assertEquals(2, m.gs.getTopFiveScore(1));
        assertEquals(m.current_score, m.gs.getHighScore(1));
        m.keyPressed('5');
        assertEquals(game.LEVELS[1], m.mgame.layout);
    }

    @Test
    public void winningLevel24WinsTheGame() throws Exception {
        main m = play(24);
        lastBrick(m.mgame);
        Play.frames(m, 1);
        assertEquals(main.APP_GAME_WIN, m.app_state);
        assertEquals(24, m.m_lev);
    }
}
