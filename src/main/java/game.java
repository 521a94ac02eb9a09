/*
 * Plays one level of a brick-breaking game: the constructor builds the grid from LEVELS for
 * m.curr_level, and each paint call draws the frame and then moves the slider, effect timers,
 * blasts, bullets, capsules and balls, in that order. hit_brick both finds and breaks a brick, so
 * balls and bullets score as they hit. Caught capsules change the slider or ball image, which also
 * changes their hit boxes, and main's power_counter and cutter_counter time them. With no ball
 * left in play a life is lost; with no brick left the level is won, and both write progress
 * through m.gs and set m.app_state.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One level of play. main.paint calls paint once a frame while app_state is APP_GAME; each frame
 * draws the level and then moves it on. The game reads main's input flags and writes its score,
 * lives, level and state.
 */
public class game {

    /**
     * Brick layouts of levels 1..24, rows of 8 cells across the screen. A letter is a brick
     * colour (BRICK_CHARS) and '.' is an empty cell.
     */
    static final String[] LEVELS = {
        "yyyyyyyy" + "gggpgggg" + "bbbbbbbb",
        "rrrrrrrr" + "yyyyyyyy" + "ggpggpgg" + "bbbbbbbb",
        "..oooo.." + ".oyyyyo." + "oyggpgyo" + ".oyyyyo." + "..oooo..",
        "w.w.w.w." + ".y.y.y.y" + "g.p.g.g." + ".b.b.b.b" + "r.r.r.r.",
        "rrrrrrrr" + "o......o" + "o.pyyp.o" + "o......o" + "gggggggg",
        "kyyyyyyk" + "ykggggky" + "ygkppkgy" + "ygkbbkgy" + "ykggggky" + "kyyyyyyk",
        "bbbbbbbb" + "bwwwwwwb" + "bwppppwb" + "bwwwwwwb" + "bbbbbbbb",
        "r.o.y.g." + ".b.w.k.p" + "r.o.y.g." + ".b.w.k.p" + "r.o.y.g.",
        "...kk..." + "..kppk.." + ".krrrrk." + "korooork" + ".kyyyyk." + "..kggk..",
        "yyyyyyyy" + "pggggggp" + "bbbbbbbb" + "wwwwwwww" + "rrrrrrrr" + "oooooooo",
        "k......k" + "kk....kk" + "kpr..rpk" + "kkrrrrkk" + "kyyyyyyk" + "kggggggk",
        "gygygygy" + "ygygygyg" + "bpbpbpbp" + "ygygygyg" + "gygygygy" + "wwwwwwww",
        "oooooooo" + "k.k.k.k." + "pyyyyyyp" + ".k.k.k.k" + "oooooooo" + "bbbbbbbb",
        "rrrkkrrr" + "rrkppkrr" + "rkyyyykr" + "kyggggyk" + "rkyyyykr" + "rrkkkkrr",
        "bbbbbbbb" + "k.k..k.k" + "wwpwwpww" + "k.k..k.k" + "gggggggg" + "yyyyyyyy" + "rrrrrrrr",
        "p......p" + ".kkkkkk." + ".kyyyyk." + ".kyppyk." + ".kyyyyk." + ".kkkkkk." + "oooooooo",
        "kkkkkkkk" + "rrrrrrrr" + "oopooopo" + "yyyyyyyy" + "gggggggg" + "bbbbbbbb" + "wwwwwwww",
        "k.kk.kk." + "ppyyyypp" + ".kk.kk.k" + "gggggggg" + "k.kk.kk." + "bbbbbbbb" + "rrrrrrrr",
        "kwkwkwkw" + "wkwkwkwk" + "kpkrrkpk" + "wkwkwkwk" + "kwkwkwkw" + "oooooooo" + "yyyyyyyy",
        "kkkkkkkk" + "k......k" + "k.prrp.k" + "k.oooo.k" + "k.yyyy.k" + "k......k" + "kkkkkkkk" + "gggggggg",
        "rrkkkkrr" + "oookkooo" + "yyypyyyy" + "ggkggkgg" + "bbkppkbb" + "wwkwwkww" + "kkkkkkkk" + "rrrrrrrr",
        "kpkkkkpk" + "kkkkkkkk" + "rrrrrrrr" + "oooooooo" + "kkyyyykk" + "gggggggg" + "bbkbbkbb" + "wwwwwwww",
        "kkkkkkkk" + "kppkkppk" + "kkkkkkkk" + "rrkrrkrr" + "oookkooo" + "ykykykyk" + "gggggggg" + "bbbbbbbb",
        "kkkkkkkk" + "kpkkkkpk" + "kkrrrrkk" + "kkoppokk" + "kkyyyykk" + "kkggggkk" + "kkbbbbkk" + "kkkkkkkk"
    };
    /** Brick colours, with the points and image of each at the same index. */
    static final String BRICK_CHARS = "ygbrowkp";
    /**
     * Indexed like BRICK_CHARS: 'r' sits at index 3, so a red brick scores 100, and a 'p' brick
     * scores 200.
     */
    static final int[] BRICK_POINTS = {50, 50, 50, 100, 100, 100, 200, 200};
    static final int COLS = 8;
    /**
     * Eight 30-pixel columns span x 0 to 240, and each brick image is centred in its 30 by 14
     * cell.
     */
    static final int CELL_W = 30;
    static final int CELL_H = 14;
    /** Height of the score line at the top, which is also the top wall. */
    static final int HUD_H = 30;
    /**
     * Row r starts at y 40 + 14r, so an eighth row ends at 152.
     */
    static final int BRICKS_TOP = 40;
    static final int SLIDER_SPEED = 6;
    static final int CAPSULE_SPEED = 2;
    static final int BULLET_SPEED = 8;
    /** Frames a broken brick shows its blast (the first 9) and then its points. */
    static final int BLAST_FRAMES = 30;
    /** Frames a slider, ball or cutter effect lasts. */
    static final int POWER_FRAMES = 500;
    /** Capsule kinds, index into img_cap. */
    static final int CAP_MULTI = 1;
    static final int CAP_LASER = 2;
    static final int CAP_BIG = 3;
    static final int CAP_SMALL = 4;
    static final int CAP_BIGBALL = 5;
    static final int CAP_SMALLBALL = 6;
    static final int CAP_CUT = 7;

    main m;
    /**
     * While false, move keeps every in-play ball resting on the slider; reset clears it and
     * nothing in this class sets it true.
     */
    public boolean is_start = false;
    public slider mslider;
    public bullet[] mbullet;
    public ball[] mball;
    /** The level's layout, and the brick letter of each cell, '.' once broken. */
    String layout;
    /**
     * Cell i is column i % 8, row i / 8; layout keeps the original letter so draw can still show a
     * broken brick's points.
     */
    char[] bricks;
    int bricks_left;
    /** Frames left of each cell's blast and points. */
    int[] blast;
    /**
     * Four capsule slots, read by index together with cap_kind.
     */
    int[] cap_x = new int[4];
    int[] cap_y = new int[4];
    /** Kind of each falling capsule, 0 for a free slot. */
    int[] cap_kind = new int[4];
    /** 1 normal, 2 big or 3 small ball. */
    int ball_type = 1;
    /**
     * Upward speed of a new or released ball, in pixels per frame.
     */
    int speed;
    Image[] img_bricks;
    Image[] img_cap;
    Random rand = new Random();

    /**
     * Expects m.curr_level from 1 to LEVELS.length; any other value indexes LEVELS out of range.
     */
    public game(main mmain) throws IOException {
        m = mmain;
        layout = LEVELS[m.curr_level - 1];
        bricks = layout.toCharArray();
        blast = new int[bricks.length];
        // Level 1 has three full rows of 8, so this counts 24.
        for (int i = 0; i < bricks.length; i++) {
            if (bricks[i] != '.') {
                bricks_left++;
            }
        }
        // The order must match BRICK_CHARS, since draw and break_brick index this array by a
        // letter's position there.
        img_bricks = new Image[]{m.img_brickyel, m.img_brickgre, m.img_brickblu, m.img_brickred, m.img_brickorn, m.img_brickbro, m.img_brickbla, m.img_brickpow};
        // Slot 0 is null because cap_kind 0 marks a free slot, which is never drawn.
        img_cap = new Image[]{null, m.img_powermulti, m.img_powerlaser, m.img_powerbig, m.img_powersmall, m.img_powerbigball, m.img_powersmallball, m.img_powercut};
        // One more pixel per frame every 8 levels: levels 1 to 8 give 3, 9 to 16 give 4, 17 to 24
        // give 5.
        speed = 3 + (m.curr_level - 1) / 8;
        mslider = new slider();
        // On a 320-pixel-high canvas the slider sits at y 260.
        mslider.y = m.getHeight() - 60;
        mslider.x = (m.getWidth() - m.img_slider.getWidth()) / 2;
        mbullet = new bullet[]{new bullet(), new bullet()};
        mball = new ball[]{new ball(), new ball(), new ball()};
        reset();
    }

    /** Ends every effect and puts one ball back on the slider, waiting for a key or touch. */
    void reset() {
        // Both timers are cleared, so a lost life also ends every capsule effect.
        m.power_counter = 0;
        m.cutter_counter = 0;
        mslider.type = 1;
        ball_type = 1;
        for (int i = 0; i < mball.length; i++) {
            mball[i].is = 0;
        }
        for (int i = 0; i < cap_kind.length; i++) {
            cap_kind[i] = 0;
        }
        // Only ball 0 comes back, set to head up and right at dx 2 and dy -speed once released.
        mball[0].is = 1;
        mball[0].dx = 2;
        mball[0].dy = -speed;
        rest(mball[0]);
        is_start = false;
    }

    /** Puts a ball on the middle of the slider. */
    void rest(ball b) {
        // Offsets come from the images in use, so a big slider or small ball moves the resting
        // point.
        b.x = mslider.x + (slider_image().getWidth() - ball_image().getWidth()) / 2;
        // With the slider at y 260 and an 8-pixel-high ball, y is 252.
        b.y = mslider.y - ball_image().getHeight();
    }

    Image slider_image() {
        // The type picks the image, and that image's size is also the hit box for balls and
        // capsules and the limit of the clamp in move.
        switch (mslider.type) {
            case 2:
                return m.img_sliderlarge;
            case 3:
                return m.img_slidersmall;
            case 4:
                return m.img_mlaser;
            default:
                return m.img_slider;
        }
    }

    Image ball_image() {
        switch (ball_type) {
            case 2:
                return m.img_bigball;
            case 3:
                return m.img_smallball;
            default:
                return m.img_ball;
        }
    }

    int brick_x(int i) {
        // Cell 10 is column 2, so x is 60 plus half the cell's spare width.
        return (i % COLS) * CELL_W + (CELL_W - m.img_brickred.getWidth()) / 2;
    }

    int brick_y(int i) {
        // Cell 10 is row 1, so y is 40 + 14 plus half the spare height.
        return BRICKS_TOP + (i / COLS) * CELL_H + (CELL_H - m.img_brickred.getHeight()) / 2;
    }

    public void paint(Graphics g) {
        // Drawing before moving means each frame shows the state the previous frame's move left.
        draw(g);
        move();
    }

    void draw(Graphics g) {
        int w = m.getWidth();
        int h = m.getHeight();
        // Anchor 20 is Graphics.TOP | Graphics.LEFT, so each position here is a top-left corner.
        g.drawImage(m.img_bg, (w - m.img_bg.getWidth()) / 2, (h - m.img_bg.getHeight()) / 2, 20);
        for (int i = 0; i < bricks.length; i++) {
            if (bricks[i] != '.') {
                g.drawImage(img_bricks[BRICK_CHARS.indexOf(bricks[i])], brick_x(i), brick_y(i), 20);
            } else if (blast[i] > BLAST_FRAMES - 9) {
                Image b = (blast[i] > BLAST_FRAMES - 3) ? m.img_blast1 : (blast[i] > BLAST_FRAMES - 6) ? m.img_blast2 : m.img_blast3;
                g.drawImage(b, brick_x(i), brick_y(i), 20);
            } else if (blast[i] > 0) {
                // bricks[i] is already '.', so the points come from the letter kept in layout.
                int pts = BRICK_POINTS[BRICK_CHARS.indexOf(layout.charAt(i))];
                g.drawImage(pts == 50 ? m.img_50pts : pts == 100 ? m.img_100pts : m.img_200pts, brick_x(i), brick_y(i), 20);
            }
        }
        for (int i = 0; i < cap_kind.length; i++) {
            if (cap_kind[i] != 0) {
                g.drawImage(img_cap[cap_kind[i]], cap_x[i], cap_y[i], 20);
            }
        }
        g.drawImage(slider_image(), mslider.x, mslider.y, 20);
        Image bi = ball_image();
        for (int i = 0; i < mball.length; i++) {
            if (mball[i].is == 1) {
                g.drawImage(bi, mball[i].x, mball[i].y, 20);
            }
        }
        for (int i = 0; i < mbullet.length; i++) {
            if (mbullet[i].is == 1) {
                g.drawImage(m.img_bullet, mbullet[i].x, mbullet[i].y, 20);
            }
        }
        // draw_text draws a number as a right-aligned field of five digit places.
        m.draw_text(g, m.current_score, 0, HUD_H / 2, false);
        g.drawImage(m.img_lives, 96, (HUD_H - m.img_lives.getHeight()) / 2, 20);
        m.draw_text(g, m.current_lives, 40, HUD_H / 2, false);
        g.drawImage(m.img_currlevel, 168, (HUD_H - m.img_currlevel.getHeight()) / 2, 20);
        m.draw_text(g, m.curr_level, 132, HUD_H / 2, false);
        g.drawImage(m.img_right, w - m.img_right.getWidth(), h - m.img_right.getHeight(), 20);
    }

    void move() {
        int w = m.getWidth();
        Image si = slider_image();
        if (m.press_left) {
            mslider.x -= SLIDER_SPEED;
        }
        if (m.press_right) {
            mslider.x += SLIDER_SPEED;
        }
        // The clamp uses the current image, so a slider that just grew near the right edge is
        // pulled back in this frame.
        mslider.x = Math.max(0, Math.min(w - si.getWidth(), mslider.x));
        // One counter times slider and ball effects alike; each new one restarts it at 500, and at
        // 0 both go back to normal together.
        if (m.power_counter > 0 && --m.power_counter == 0) {
            mslider.type = 1;
            ball_type = 1;
        }
        if (m.cutter_counter > 0) {
            m.cutter_counter--;
        }
        for (int i = 0; i < blast.length; i++) {
            if (blast[i] > 0) {
                blast[i]--;
            }
        }
        // Balls move after bullets and capsules, so a capsule a ball knocks loose starts falling
        // on the next frame.
        move_bullets();
        move_capsules();
        Image bi = ball_image();
        boolean in_play = false;
        for (int i = 0; i < mball.length; i++) {
            ball b = mball[i];
            if (b.is == 1 && !is_start) {
                rest(b);
            } else if (b.is == 1) {
                move_ball(b, bi.getWidth(), bi.getHeight());
                // A ball below the bottom edge leaves play, and its slot can be refilled by a
                // multi-ball capsule.
                if (b.y > m.getHeight()) {
                    b.is = 0;
                }
            }
            in_play = in_play || b.is == 1;
        }
        // The loss check comes first: if the last ball leaves in the frame that breaks the last
        // brick, a life is lost and the level is not won.
        if (!in_play) {
            lose_life();
        } else if (bricks_left == 0) {
            level_won();
        }
    }

    /** Moves one axis at a time, so a wall or brick hit turns only the axis that met it. */
    void move_ball(ball b, int bw, int bh) {
        Image si = slider_image();
        // x and y move in separate steps, each with its own wall and brick checks.
        b.x += b.dx;
        if (b.x < 0 || b.x > m.getWidth() - bw) {
            b.x = Math.max(0, Math.min(m.getWidth() - bw, b.x));
            b.dx = -b.dx;
        } else if (hit_brick(b.x, b.y, bw, bh) && m.cutter_counter == 0) {
            b.x -= b.dx;
            b.dx = -b.dx;
        }
        b.y += b.dy;
        // HUD_H is the top wall: a ball above y 30 is put back at 30 and turned downward.
        if (b.y < HUD_H) {
            b.y = HUD_H;
            b.dy = -b.dy;
        } else if (hit_brick(b.x, b.y, bw, bh) && m.cutter_counter == 0) {
            b.y -= b.dy;
            b.dy = -b.dy;
        } else if (b.dy > 0 && overlaps_slider(b.x, b.y, bw, bh)) {
            // The further from the slider's middle the ball lands, the flatter it leaves.
            b.y = mslider.y - bh;
            // This branch needs dy > 0, so a rising ball is never turned back down by the slider.
            b.dy = -b.dy;
            // dx is the ball centre's offset from the slider centre times 8 over the slider width,
            // truncated: on a 60-pixel slider, 20 pixels right gives 20 * 8 / 60 = 2, and the
            // exact middle gives 0, straight up.
            b.dx = ((b.x + bw / 2) - (mslider.x + si.getWidth() / 2)) * 8 / si.getWidth();
        }
    }

    boolean overlaps_slider(int x, int y, int w, int h) {
        Image si = slider_image();
        return x < mslider.x + si.getWidth() && x + w > mslider.x && y < mslider.y + si.getHeight() && y + h > mslider.y;
    }

    /** Breaks the first brick the box overlaps and says whether there was one. */
    boolean hit_brick(int x, int y, int w, int h) {
        // Every brick is taken to be the size of img_brickred.
        int bw = m.img_brickred.getWidth();
        int bh = m.img_brickred.getHeight();
        for (int i = 0; i < bricks.length; i++) {
            // The first overlapping cell in index order ends the search, so a box across two
            // bricks breaks only the lower-indexed one per call.
            if (bricks[i] != '.' && x < brick_x(i) + bw && x + w > brick_x(i) && y < brick_y(i) + bh && y + h > brick_y(i)) {
                break_brick(i);
                return true;
            }
        }
        return false;
    }

    void break_brick(int i) {
        int k = BRICK_CHARS.indexOf(bricks[i]);
        m.current_score += BRICK_POINTS[k];
        bricks[i] = '.';
        bricks_left--;
        blast[i] = BLAST_FRAMES;
        // Only a 'p' brick maps to img_brickpow, so only it drops a capsule.
        if (img_bricks[k] == m.img_brickpow) {
            for (int j = 0; j < cap_kind.length; j++) {
                if (cap_kind[j] == 0) {
                    // Kinds 1 to 7, one per CAP_ constant, picked uniformly.
                    cap_kind[j] = 1 + rand.nextInt(7);
                    // Every kind is centred by the multi capsule's width and starts at the brick's
                    // top.
                    cap_x[j] = brick_x(i) + (m.img_brickred.getWidth() - m.img_powermulti.getWidth()) / 2;
                    cap_y[j] = brick_y(i);
                    // Only the first free slot is filled; with four capsules already falling, the
                    // brick drops nothing.
                    break;
                }
            }
        }
    }

    void move_bullets() {
        for (int i = 0; i < mbullet.length; i++) {
            bullet bu = mbullet[i];
            if (bu.is == 1) {
                bu.y -= BULLET_SPEED;
                // A bullet ends above the screen or on its first brick, which hit_brick also
                // breaks, so it breaks at most one.
                if (bu.y + m.img_bullet.getHeight() < 0 || hit_brick(bu.x, bu.y, m.img_bullet.getWidth(), m.img_bullet.getHeight())) {
                    bu.is = 0;
                }
            }
        }
    }

    void move_capsules() {
        for (int i = 0; i < cap_kind.length; i++) {
            if (cap_kind[i] != 0) {
                cap_y[i] += CAPSULE_SPEED;
                // The catch is tested before the fall-off, so a capsule still overlapping the
                // slider is taken however low it is.
                if (overlaps_slider(cap_x[i], cap_y[i], img_cap[cap_kind[i]].getWidth(), img_cap[cap_kind[i]].getHeight())) {
                    power(cap_kind[i]);
                    cap_kind[i] = 0;
                } else if (cap_y[i] > m.getHeight()) {
                    cap_kind[i] = 0;
                }
            }
        }
    }

    /** Gives the effect of a caught capsule. */
    void power(int kind) {
        switch (kind) {
            case CAP_MULTI:
                // New balls start where the first in-play ball is.
                ball lead = mball[0].is == 1 ? mball[0] : mball[1].is == 1 ? mball[1] : mball[2];
                // Every free slot gets a ball, so three are in play afterward: slot 1 heads left
                // at dx -3, the others right at 3, all upward at speed.
                for (int i = 0; i < mball.length; i++) {
                    if (mball[i].is == 0) {
                        mball[i].is = 1;
                        mball[i].x = lead.x;
                        mball[i].y = lead.y;
                        mball[i].dx = i == 1 ? -3 : 3;
                        mball[i].dy = -speed;
                    }
                }
                break;
            case CAP_CUT:
                // The cutter has its own counter, so it runs alongside any slider or ball effect.
                m.cutter_counter = POWER_FRAMES;
                break;
            case CAP_BIGBALL:
            case CAP_SMALLBALL:
                // ball_type and slider type are separate, so this keeps the current slider but
                // restarts the shared counter.
                ball_type = kind == CAP_BIGBALL ? 2 : 3;
                m.power_counter = POWER_FRAMES;
                break;
            default:
                // Laser, big and small slider: slider types 4, 2 and 3.
                mslider.type = kind == CAP_LASER ? 4 : kind == CAP_BIG ? 2 : 3;
                // Restarting the shared counter also extends any earlier ball effect.
                m.power_counter = POWER_FRAMES;
                break;
        }
    }

    void lose_life() {
        m.current_lives--;
        // With lives left, reset puts a new ball on the slider while the grid keeps its broken
        // bricks.
        if (m.current_lives > 0) {
            reset();
        } else {
            m.gs.setHighScore(1, m.current_score);
            m.app_state = main.APP_GAMEOVER;
            m.sel_node = 0;
        }
    }

    void level_won() {
        m.gs.setHighScore(1, m.current_score);
        // After the last layout there is no next level, so the game is won instead.
        if (m.curr_level < LEVELS.length) {
            m.curr_level++;
            // m_lev only grows, so replaying an earlier level never lowers it; each new value goes
            // to record 1 of the level store.
            if (m.curr_level > m.m_lev) {
                m.m_lev = m.curr_level;
                m.gs.setTopFiveScore(1, m.m_lev, " ");
            }
            m.app_state = main.APP_LEVELCOM;
        } else {
            m.app_state = main.APP_GAME_WIN;
        }
        m.sel_node = 0;
    }
}

class slider {
    /** 1 normal, 2 big, 3 small, 4 laser. */
    public int x, y, type = 1;
}

class bullet {
    /** 0 idle, 1 flying. */
    public int is, x, y;
}

/**
 * x and y are the top-left of the ball image; dx and dy are pixels per frame.
 */
class ball {
    /** 0 out of play, 1 in play. */
    public int is, x, y, dx, dy;
}
