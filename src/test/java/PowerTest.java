/*
 * Checks capsules and their effects by setting capsules, balls and slider type directly. take puts
 * a capsule 13 pixels above the slider, near enough that the next frame's 2-pixel fall makes it
 * overlap, so each call catches exactly one capsule.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PowerTest {

    /** Drops a capsule of the given kind just over the slider and paints the frame it is caught in. */
    static void take(main m, int kind) {
        game g = m.mgame;
        g.cap_kind[0] = kind;
        g.cap_x[0] = g.mslider.x;
        g.cap_y[0] = g.mslider.y - 13;
        Play.frames(m, 1);
    }

    static int balls(game g) {
        return g.mball[0].is + g.mball[1].is + g.mball[2].is;
    }

    @Test
    public void powerBrickDropsACapsuleThatIsGoneWhenMissed() throws Exception {
        main m = GameTest.play(4);
        game g = m.mgame;
        // Cell 18 of level 4 is a 'p' brick.
        Play.aim(g, 18);
        Play.frames(m, 1);
        assertNotEquals(0, g.cap_kind[0]);
        // Balls move after capsules, so the new capsule has not fallen in the frame that broke its
        // brick.
        assertEquals(g.brick_y(18), g.cap_y[0]);
        // With the slider moved aside, a fall from 319 to 321 takes the capsule past the bottom.
        g.mslider.x = 180;
        g.cap_y[0] = 319;
        Play.frames(m, 1);
        assertEquals(0, g.cap_kind[0]);
        assertEquals(1, g.mslider.type);
    }

    @Test
    public void eachCaughtCapsuleGivesItsEffect() throws Exception {
        main m = GameTest.play(1);
        game g = m.mgame;
        take(m, game.CAP_MULTI);
        // Two new balls join the one in play.
        assertEquals(3, balls(g));
        take(m, game.CAP_LASER);
        assertEquals(4, g.mslider.type);
        take(m, game.CAP_BIG);
        assertSame(m.img_sliderlarge, g.slider_image());
        take(m, game.CAP_SMALL);
        assertSame(m.img_slidersmall, g.slider_image());
        take(m, game.CAP_BIGBALL);
        assertSame(m.img_bigball, g.ball_image());
        take(m, game.CAP_SMALLBALL);
        assertSame(m.img_smallball, g.ball_image());
        assertTrue(m.power_counter > 0);
        take(m, game.CAP_CUT);
        assertTrue(m.cutter_counter > 0);
    }

    @Test
    public void laserFiresAPairByKeyAndTouchThatBreaksTheBricksAbove() throws Exception {
        main m = GameTest.play(1);
        game g = m.mgame;
        int score = m.current_score;
        g.mslider.type = 4;
        // In play with a laser slider, key 5 fires a pair and the game screen stays.
        m.keyPressed('5');
        m.keyReleased('5');
        assertEquals(main.APP_GAME, m.app_state);
        assertEquals(1, g.mbullet[0].is);
        // The second bullet starts at the laser slider's right edge.
        assertEquals(g.mslider.x + m.img_mlaser.getWidth(), g.mbullet[1].x);
        Play.frames(m, 30);
        assertEquals(0, g.mbullet[0].is + g.mbullet[1].is);
        // Two bricks of 50 points each break, one per bullet.
        assertEquals(22, g.bricks_left);
        assertEquals(score + 100, m.current_score);
        // Releasing a touch fires another pair.
        m.pointerReleased(60, 100);
        assertEquals(2, g.mbullet[0].is + g.mbullet[1].is);
    }

    @Test
    public void effectsEndWhenTheirCountRunsOutOrALifeIsLost() throws Exception {
        main m = GameTest.play(1);
        game g = m.mgame;
        take(m, game.CAP_BIG);
        take(m, game.CAP_BIGBALL);
        // A count of 1 runs out in the next frame, ending the big slider and the big ball
        // together.
        m.power_counter = 1;
        Play.frames(m, 1);
        assertEquals(1, g.mslider.type);
        assertSame(m.img_ball, g.ball_image());
        take(m, game.CAP_LASER);
        take(m, game.CAP_CUT);
        // Losing the ball resets the laser and the cutter along with the life.
        g.mball[0].y = 330;
        Play.frames(m, 1);
        assertEquals(2, m.current_lives);
        assertEquals(1, g.mslider.type);
        assertEquals(0, m.cutter_counter);
    }

    @Test
    public void cutterBallPassesThroughTheBrickItBreaks() throws Exception {
        main m = GameTest.play(1);
        game g = m.mgame;
        take(m, game.CAP_CUT);
        // With the cutter on, the ball breaks cell 16 and keeps rising.
        Play.aim(g, 16);
        Play.frames(m, 1);
        assertEquals('.', g.bricks[16]);
        assertTrue(g.mball[0].dy < 0);
    }

    @Test
    public void withThreeBallsLosingTwoCostsNoLife() throws Exception {
        main m = GameTest.play(1);
        game g = m.mgame;
        take(m, game.CAP_MULTI);
        // Two of three balls fall out; the one left keeps the life.
        g.mball[1].y = 330;
        g.mball[2].y = 330;
        Play.frames(m, 1);
        assertEquals(3, m.current_lives);
        assertEquals(1, balls(g));
    }
}
