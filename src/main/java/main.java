/*
 * Drives the screens of a game on one full-screen canvas: a splash, a main menu, a 24-level
 * selection grid with locked and unlocked tiles, and high-score, level-complete, game-over, win
 * and settings screens, while play itself is painted and handled by a separate game object.
 * app_state selects which draw method paint calls and which branch of the key and pointer handlers
 * runs, so a state change made by input shows on the next frame. Each paint call requests another
 * repaint and then sleeps, which forms the frame loop. The draw methods write button rectangles
 * into mainmenu_x/y and levelmenu_x/y, and the pointer handlers hit-test those, so a touch is
 * matched against the layout of the last painted frame. Some transitions happen at once; others
 * store their target in my_value and wait while app_anicount counts down over frames.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

public final  class main extends Canvas implements Runnable, CommandListener {

    MIDlet mid;
    /**
     * Current screen, one of the APP_ constants; paint and every input handler switch on it.
     */
    int app_state;
    /**
     * Splash timing flag: -1 before the first frame, 0 while the one long hold after the splash is
     * pending in paint, and 1 once that hold is over or was skipped by a key or touch.
     */
    int splash_check = -1;
    /**
     * Screen identifiers stored in app_state and my_value; going by what draw_levelset and
     * draw_setting_menu paint, APP_SETTING is the level-selection grid and APP_SETTING_MENU the
     * two-option settings screen.
     */
    static final int APP_SPLASH = 1;
    static final int APP_MENU = 2;
    static final int APP_FORM = 3;
    static final int APP_GAME = 4;
    static final int APP_SETTING = 5;
    static final int APP_SCORE = 6;
    static final int APP_GAMEOVER = 7;
    static final int APP_LEVELCOM = 8;
    static final int APP_GAME_WIN = 9;
    static final int APP_SETTING_MENU = 10;
    /**
     * Left edge, in the digit strip image, of the glyph for each digit 0 to 9, indexed by the
     * digit; for example digit 4 starts at pixel 105.
     */
    static final int[] BIG_FONT_START = {0, 28, 52, 79, 105, 135, 160, 187, 212, 238};
    /**
     * Width of each digit glyph, indexed like BIG_FONT_START; digit 4 is 20 pixels wide, so its
     * region spans pixels 105 to 124. These widths drive both the centring and the spacing of
     * multi-digit numbers in draw_text.
     */
    static final int[] BIG_FONT_WIDTH = {18, 14, 18, 17, 20, 16, 15, 16, 16, 16};
    String[] image_name;
    /**
     * Held-direction flags for the slider; they are set by a left or right key or touch press and
     * cleared together on release, and these handlers set at most one of them at a time.
     */
    boolean press_left = false;
    boolean press_right = false;
    /**
     * Step in pixels for slider moves from keys: 5 while a left or right key moves the slider,
     * reset to 0 on release.
     */
    public int slider_move = 0;
    public int sx, sy, sz;
    game mgame;
    Image img_100pts;
    Image img_200pts;
    Image img_50pts;
    Image img_ball;
    Image img_bigball;
    Image img_bigsliderwithoutbullet;
    Image img_bullet;
    Image img_exit;
    Image img_fontstrip;
    Image img_gameover;
    Image img_highscore;
    Image img_highscoretitle;
    Image img_levelcomplete;
    Image img_mainmenu;
    Image img_menu;
    Image img_menubutton1;
    Image img_menubutton1sel;
    Image img_menubutton2;
    Image img_menubutton2sel;
    Image img_multiballpow;
    Image img_nextlevel;
    Image img_play;
    Image img_powbrick;
    Image img_setting;
    Image img_slider;
    Image img_smallball;
    Image img_splash;
    Image img_tryagain;
    Image img_youscored;
    Image img_bg;
    Image img_easy;
    Image img_hard;
    Image img_medium;
    Image img_levelset;
    Image img_mlaser;
    Image img_sliderlarge;
    Image img_slidersmall;
    Image img_brickpow;
    Image img_brickred;
    Image img_brickbro;
    Image img_brickyel;
    Image img_brickgre;
    Image img_bricknor;
    Image img_brickorn;
    Image img_brickbla;
    Image img_brickblu;
    Image img_powerlaser;
    Image img_powersmallball;
    Image img_powerbigball;
    Image img_powerbig;
    Image img_powersmall;
    Image img_powermulti;
    Image img_right;
    Image img_left;
    Image img_powercut;
    Image img_lock;
    Image img_locksel;
    Image img_unlock;
    Image img_unlocksel;
    Image img_blast1;
    Image img_blast2;
    Image img_blast3;
    Image img_sen;
    Image img_key;
    Image img_pause;
    Image img_lives;
    Image img_currlevel;
    Image img_up;
    Image img_down;
    Image img_gamewin;
    Image img_base;
    /**
     * Top-left corners of the level tiles, written by draw_text while the grid is painted and read
     * by the grid's touch handler. Slots 0 to 5 are filled when levels 1 to 6 are painted, and
     * because every page puts its six tiles in the same spots, they serve as the touch areas for
     * any page.
     */
    private int[] levelmenu_x;
    private int[] levelmenu_y;
    /**
     * Top-left corners of the buttons on whichever screen was painted last. Each draw method
     * rewrites only the indices it uses, so index 1 is the high-score button on the menu but the
     * main-menu button on the score and game-over screens.
     */
    private int[] mainmenu_x;
    private int[] mainmenu_y;
    /**
     * Highlighted item of the current screen: 0 to 2 on the main menu (3 after touching exit), a
     * zero-based level index 0 to 23 on the level grid, and 0 or 1 on the two-button screens.
     */
    public int sel_node = 0;
    private int x = 0;
    private int y = 0;
    private int z = 0;
    private int counter = 0;
    private int sens_counter = 0;
    private int length = 0;
    public String str1 = "m";
    public String str2 = "m";
    public String str3 = "M";
    /**
     * Number of numbered image paths that parse_manoj builds.
     */
    int total_images = 13;
    mform form;
    String s1;
    /**
     * Level the next game object is created for. Starting from the grid sets it to the chosen tile
     * number: sel_node + 1 for keys, or page offset + slot + 1 for touches.
     */
    public int curr_level = 1;
    public int power_counter = 0;
    /**
     * Highest level whose tile is unlocked; level n can be started only while n <= m_lev. It is
     * read from GameScore slot 1 at construction, or set to 1 when no high score is stored.
     */
    public int m_lev = 1;
    /**
     * First grid row of the visible page: 0, 2, 4 or 6. Each row holds three levels, so page L
     * shows levels 3*L+1 to 3*L+6; for example L = 4 shows levels 13 to 18.
     */
    public int level_start_line = 0;
    public int cutter_counter = 0;
    public int[] current_score1 = new int[2];
    public int current_score;
    public int current_lives = 0;
    public int game_score;
    private RecordStore rs = null;
    private RecordStore rs_lev = null;
    public static final String REC_STORE = "gamescore_new";
    public static final String REC_STORE_LEV = "level_new";
    Display dis;
    mfont fstrip;
    /**
     * Frames left before a deferred screen change. A touch sets it to 3, and paint lowers it to 2
     * and then 1 on the next two frames. On the third frame it switches to my_value, so the
     * highlighted button stays visible in between.
     */
    public int app_anicount = 0;
    /**
     * Target app_state for the deferred change counted by app_anicount.
     */
    public int my_value = 0;
    GameScore gs;
    /**
     * Key-value settings passed to the two end-of-app helper objects created when exit is chosen;
     * the table is rebuilt for each helper.
     */
    static Hashtable configHashTable;

    /** This is the Constructor function of the class*/
    public main(MIDlet midlet) throws IOException, RecordStoreNotOpenException {
        // The midlet is kept for the Display lookup and for the exit helpers.
        mid = midlet;
        gs = new GameScore();
        // A high score of 0 in slot 1 is treated as a first run. The level counter starts at 1,
        // and curr_level (1) is stored back into slot 1 with a one-space string so later runs read
        // it as the unlocked level.
        if (gs.getHighScore(1) == 0) {
            curr_level = 1;
            m_lev = 1;
            current_score = 0;
            gs.setTopFiveScore(1, curr_level, " ");
        } else {
            // Otherwise the unlocked level and the best score both come from the stored record for
            // slot 1.
            m_lev = gs.getTopFiveScore(1);
            current_score = gs.getHighScore(1);
        }
        // Turned on before any layout is computed, because every draw method positions its images
        // from getWidth and getHeight.
        setFullScreenMode(true);
        mainmenu_x = new int[4];
        mainmenu_y = new int[4];
        levelmenu_x = new int[12];
        levelmenu_y = new int[12];
        // The splash state is set before the images load; a missing image makes load throw, and
        // that IOException aborts construction.
        app_state = APP_SPLASH;
        load();
        fstrip = new mfont();
        dis = Display.getDisplay(mid);
        // A separate empty canvas is built only to ask whether the device reports pointer events.
        // The result of hasPointerEvents is not stored, and this canvas is never handed to the
        // display.
        Canvas canvas = new Canvas() {
            protected void paint(Graphics g) {
            }

            public void pointerPressed(int pX, int pY) {
            }
        };
        canvas.hasPointerEvents();

    }

    /** This function is loading all the images*/
    public void load() throws IOException {
        // Each image is read from the root of the application resources once, at construction, and
        // kept for the life of the canvas. A failure on any file stops loading at that point with
        // an IOException.
        img_100pts = Image.createImage("/100pts.png");
        img_200pts = Image.createImage("/200pts.png");
        img_50pts = Image.createImage("/50pts.png");
        img_ball = Image.createImage("/ball.png");
        img_bigball = Image.createImage("/bigball.png");
        img_mlaser = Image.createImage("/mlaser.png");
        img_bullet = Image.createImage("/bullet.png");
        img_exit = Image.createImage("/exit.png");
        img_bg = Image.createImage("/bg.png");
        // img_brickpow and img_powbrick load the same file, as do img_multiballpow and
        // img_powermulti, img_powerlaser and img_powercut, and img_lives and img_currlevel.
        // Replacing one of those files changes both fields.
        img_brickpow = Image.createImage("/powbrick.png");
        img_sliderlarge = Image.createImage("/bigsilder.png");
        img_slidersmall = Image.createImage("/smallsilder.png");
        img_fontstrip = Image.createImage("/fontstrip.png");
        img_gameover = Image.createImage("/gameover.png");
        img_highscore = Image.createImage("/highscore.png");
        img_highscoretitle = Image.createImage("/highscoretitle.png");
        img_levelcomplete = Image.createImage("/levelcomplete.png");
        img_mainmenu = Image.createImage("/mainmenu.png");
        img_menu = Image.createImage("/menu.png");
        img_menubutton1 = Image.createImage("/menubutton1.png");
        img_menubutton1sel = Image.createImage("/menubutton1sel.png");
        img_menubutton2 = Image.createImage("/menubutton2.png");
        img_menubutton2sel = Image.createImage("/menubutton2sel.png");
        img_multiballpow = Image.createImage("/multiballpow.png");
        img_nextlevel = Image.createImage("/nextlevel.png");
        img_play = Image.createImage("/play.png");
        img_powbrick = Image.createImage("/powbrick.png");
        img_setting = Image.createImage("/setting.png");
        img_slider = Image.createImage("/slider.png");
        img_smallball = Image.createImage("/smallball.png");
        img_splash = Image.createImage("/splash.png");
        img_tryagain = Image.createImage("/tryagain.png");
        img_youscored = Image.createImage("/youscored.png");
        img_easy = Image.createImage("/easy.png");
        img_medium = Image.createImage("/medium.png");
        img_hard = Image.createImage("/hard.png");
        img_levelset = Image.createImage("/levelsetting.png");
        img_powermulti = Image.createImage("/multiballpow.png");
        img_powerlaser = Image.createImage("/bulletpow.png");
        img_powersmallball = Image.createImage("/smallballpow.png");
        img_powerbigball = Image.createImage("/bigballpow.png");
        img_powerbig = Image.createImage("/bigsliderpow.png");
        img_powersmall = Image.createImage("/smallsiderpow.png");
        img_powercut = Image.createImage("/bulletpow.png");
        img_right = Image.createImage("/right.png");
        img_left = Image.createImage("/left.png");
        img_brickred = Image.createImage("/brickred.png");
        img_brickbro = Image.createImage("/brickbro.png");
        img_brickyel = Image.createImage("/brickyel.png");
        img_brickgre = Image.createImage("/brickgre.png");
        img_brickorn = Image.createImage("/brickora.png");
        img_brickbla = Image.createImage("/brickbla.png");
        img_brickblu = Image.createImage("/brickblu.png");
        img_lock = Image.createImage("/lock.png");
        img_unlock = Image.createImage("/unlock.png");
        img_locksel = Image.createImage("/lockselect.png");
        img_unlocksel = Image.createImage("/unlockselect.png");
        img_blast1 = Image.createImage("/blast1.png");
        img_blast2 = Image.createImage("/blast2.png");
        img_blast3 = Image.createImage("/blast3.png");
        img_base = Image.createImage("/base.png");
        img_sen = Image.createImage("/sensor.png");
        img_key = Image.createImage("/keypad.png");
        img_pause = Image.createImage("/pause.png");
        img_lives = Image.createImage("/lives.png");
        img_currlevel = Image.createImage("/lives.png");
        img_up = Image.createImage("/up.png");
        img_down = Image.createImage("/down.png");
        img_gamewin = Image.createImage("/gamewin.png");
    }

    public void load_image() {
    }

    public void parse_manoj() {
        // Builds resource paths "/0.png" to "/12.png" from total_images; with 13 images, index 5
        // gets "/5.png". Only the name array is filled; nothing is loaded here.
        image_name = new String[total_images];

        for (int i = 0; i < total_images; i++) {

            image_name[i] = "/" + String.valueOf(i) + ".png";
        }

    }

    /**
     * When a finger lifts during play, either half of the screen stops the slider. If the slider
     * type is 4 and neither laser bullet is in flight, the release also launches both bullets.
     */
    public void pointerReleased(int pX, int pY) {
        switch (app_state) {
            case APP_GAME:
                // check_touch uses strict bounds, so a release exactly at x = 0 or x = width/2
                // matches neither half.
                if (check_touch(pX, pY, 0, 0, getWidth() / 2, getHeight())) {
                    press_left = false;
                    press_right = false;
                    slider_move = 0;
                    // Bullet 0 starts at the slider's left x and bullet 1 one laser-image width to
                    // its right, both at the slider's y. For example, a slider at x 60 with a
                    // 10-pixel laser image puts the bullets at 60 and 70.
                    if (mgame.mslider.type == 4) {
                        if (mgame.mbullet[0].is == 0 && mgame.mbullet[1].is == 0) {
                            mgame.mbullet[0].is = 1;
                            mgame.mbullet[1].is = 1;
                            mgame.mbullet[0].x = mgame.mslider.x;
                            mgame.mbullet[1].x = mgame.mslider.x + img_mlaser.getWidth();
                            mgame.mbullet[0].y = mgame.mslider.y;
                            mgame.mbullet[1].y = mgame.mslider.y;
                        }
                    }
                } else if (check_touch(pX, pY, getWidth() / 2, 0, getWidth() / 2, getHeight())) {
                    press_left = false;
                    press_right = false;
                    slider_move = 0;
                    if (mgame.mslider.type == 4) {
                        if (mgame.mbullet[0].is == 0 && mgame.mbullet[1].is == 0) {
                            mgame.mbullet[0].is = 1;
                            mgame.mbullet[1].is = 1;
                            mgame.mbullet[0].x = mgame.mslider.x;
                            mgame.mbullet[1].x = mgame.mslider.x + img_mlaser.getWidth();
                            mgame.mbullet[0].y = mgame.mslider.y;
                            mgame.mbullet[1].y = mgame.mslider.y;
                        }
                    }
                }
            // Releases on other screens are ignored.
            default:
                break;
        }
    }

    /**
     * Touch entry point; the menu, grid and result screens hit-test the coordinates against
     * rectangles recorded by their last paint.
     */
    public void pointerPressed(int pX, int pY) {
        switch (app_state) {
            // Any touch on the splash goes straight to the menu and sets splash_check to 1, which
            // also skips the long splash hold in paint.
            case APP_SPLASH:
                app_state = APP_MENU;
                sel_node = 0;
                splash_check = 1;
                repaint();
                break;
            case APP_MENU:
                // Menu touches go to handle_menu; an IOException there is dropped and the menu
                // stays on screen.
                try {
                    handle_menu(pX, pY);
                } catch (IOException ex) {
                }
                break;
            case APP_FORM:
                form.pointerPressed(pX, pY);
                repaint();
                break;
            case APP_GAME:
                // The first touch of a new game marks it started but does not return, so the same
                // touch is still tested against the controls below.
                if (!mgame.is_start) {
                    mgame.is_start = true;
                }

                // The back arrow sits in the bottom-right corner, inside the right half, so it is
                // tested first; otherwise a touch on it would only steer right.
                if (check_touch(pX, pY, getWidth() - img_right.getWidth(), getHeight() - img_right.getHeight(), img_right.getWidth(), img_right.getHeight())) {
                    app_state = APP_MENU;
                    sel_node = 0;
                } else if (check_touch(pX, pY, 0, 0, getWidth() / 2, getHeight())) {
                    press_left = true;
                    press_right = false;
                } else if (check_touch(pX, pY, getWidth() / 2, 0, getWidth() / 2, getHeight())) {
                    press_right = true;
                    press_left = false;
                }
                break;
            case APP_SETTING:
                // Six tile slots are tested, and slot i maps to level level_start_line*3 + i + 1;
                // on page 2, slot 0 is level 7. The level starts only when that number is at most
                // m_lev, with three lives and the game waiting for its first input.
                for (int i = 0; i < 6; i++) {
                    if (check_touch(pX, pY, levelmenu_x[i], levelmenu_y[i], img_unlock.getWidth(), img_unlock.getHeight())) {
                        int temp = level_start_line * 3;
                        if (i + temp < m_lev) {
                            current_lives = 3;
                            curr_level = temp + i + 1;

                            try {
                                mgame = new game(this);
                            } catch (IOException ex) {
                            }
                            mgame.is_start = false;

                            sel_node = 0;
                            app_state = APP_GAME;
                        }
                    }
                }
                // Up button, left of centre: moves the page back by two rows (2 to 0, 4 to 2, 6 to
                // 4) and does nothing on page 0. Its hit box takes its width from img_up and its
                // height from img_down.
                if (check_touch(pX, pY, getWidth() / 2 - 20, getHeight() - img_up.getHeight(), img_up.getWidth(), img_down.getHeight())) {
                    switch (level_start_line) {
                        case 2:
                            level_start_line = 0;
                            break;
                        case 4:
                            level_start_line = 2;
                            break;
                        case 6:
                            level_start_line = 4;
                            break;
                        default:
                            break;
                    }
                }
                // Down button, right of centre: moves the page forward (0 to 2, 2 to 4, 4 to 6)
                // and does nothing on page 6, which shows levels 19 to 24.
                if (check_touch(pX, pY, getWidth() / 2 + 10, getHeight() - img_up.getHeight(), img_up.getWidth(), img_down.getHeight())) {
                    switch (level_start_line) {
                        case 0:
                            level_start_line = 2;
                            break;
                        case 2:
                            level_start_line = 4;
                            break;
                        case 4:
                            level_start_line = 6;
                            break;
                        default:
                            break;
                    }
                }
                // The bottom-right arrow returns to the menu at once, without the frame delay used
                // by the buttons on the result screens.
                if (check_touch(pX, pY, getWidth() - img_right.getWidth(), getHeight() - img_right.getHeight(), img_right.getWidth(), img_right.getHeight())) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_SCORE:
                // The score screen's single touch target is the main-menu button at index 1;
                // touching it highlights the button and schedules the menu through the frame
                // delay.
                if (check_touch(pX, pY, mainmenu_x[1], mainmenu_y[1], img_menubutton2.getWidth(), img_menubutton2.getHeight())) {
                    sel_node = 1;
                    my_value = APP_MENU;
                    app_anicount = 3;
                }
                break;
            case APP_GAMEOVER:
                // The top button (try again) schedules the level grid and the bottom button
                // schedules the menu, both through the app_anicount delay.
                if (check_touch(pX, pY, mainmenu_x[0], mainmenu_y[0], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    sel_node = 0;
                    my_value = APP_SETTING;
                    app_anicount = 3;
                } else if (check_touch(pX, pY, mainmenu_x[1], mainmenu_y[1], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    sel_node = 1;
                    my_value = APP_MENU;
                    app_anicount = 3;
                }
                break;
            case APP_LEVELCOM:
                // Next level builds a fresh game at once, without the delay. curr_level is not
                // changed here, so the game is built from whatever curr_level holds, and
                // current_lives carries over rather than being reset to 3.
                if (check_touch(pX, pY, mainmenu_x[0], mainmenu_y[0], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    //new next level
                    try {
                        mgame = new game(this);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    app_state = APP_GAME;
                    sel_node = 0;
                } else if (check_touch(pX, pY, mainmenu_x[1], mainmenu_y[1], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    // The main-menu button goes back through the frame delay rather than at once.
                    my_value = APP_MENU;
                    app_anicount = 3;
                    sel_node = 1;
                }
                break;
            case APP_GAME_WIN:
                //mainmenu
                app_state = APP_MENU;
                sel_node = 0;
                break;
            case APP_SETTING_MENU:
                // Both settings options schedule a return to the menu through the delay; the
                // bottom-right arrow returns at once.
                if (check_touch(pX, pY, mainmenu_x[0], mainmenu_y[0], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    sel_node = 0;
                    my_value = APP_MENU;
                    app_anicount = 3;
                    sel_node = 0;
                } else if (check_touch(pX, pY, mainmenu_x[1], mainmenu_y[1], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    sel_node = 1;
                    my_value = APP_MENU;
                    app_anicount = 3;
                    sel_node = 1;
                } else if (check_touch(pX, pY, getWidth() - img_right.getWidth(), getHeight() - img_right.getHeight(), img_right.getWidth(), img_right.getHeight())) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests a repaint, then blocks the calling thread for one second. The repaint runs later on
     * the display thread and is not waited for.
     */
    public void public_late() throws InterruptedException {
        repaint();
        Thread.sleep(1000);
    }

    /**
     * Touch handling for the main menu, tested against the three button rectangles that
     * draw_mainmenu stored; only the APP_MENU case acts.
     */
    public void handle_menu(int pX, int pY) throws IOException {
        switch (app_state) {
            case APP_MENU:
                // Play button: highlights item 0 and schedules the level grid through the frame
                // delay.
                if (check_touch(pX, pY, mainmenu_x[0], mainmenu_y[0], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    sel_node = 0;
                    my_value = APP_SETTING;
                    app_anicount = 3;
                } else if (check_touch(pX, pY, mainmenu_x[1], mainmenu_y[1], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    // The best score for slot 1 is read at this moment, so the score screen shows
                    // the value as of this touch.
                    game_score = gs.getHighScore(1);
                    my_value = APP_SCORE;
                    app_anicount = 3;
                    sel_node = 1;
                } else if (check_touch(pX, pY, mainmenu_x[2], mainmenu_y[2], img_menubutton2sel.getWidth(), img_menubutton2sel.getHeight())) {
                    // Exit builds two configuration tables and shows two end-of-app helpers from
                    // the midlet, one after the other. sel_node is set to 3, which draw_mainmenu
                    // still accepts as a highlight index.
                    sel_node = 3;
                    //exit
                    //Proper exit
                    configHashTable = new Hashtable();
                    configHashTable.put("analyticsName", "BRICKMANIA");
                    configHashTable.put("propId", "YOUR_PROP_ID");
                    new VservAgent(mid, configHashTable).showAtEnd();
                    configHashTable = new Hashtable();
                    configHashTable.put("appId_end", "YOUR_APP_ID");
                    configHashTable.put("showAt", "both");
                    configHashTable.put("cancelLabel", "Continue");
                    configHashTable.put("viewMandatory_end", "true");
                    new VservManager(mid, configHashTable).showAtEnd();

                }
                break;
            default:
                break;
        }

    }

    /** This function checks whether a touch point lies inside a rectangle*/
    public boolean check_touch(int x1, int y1, int x, int y, int dx, int dy) {
        // Strict comparisons leave out the rectangle's border. For x = 10 and dx = 20, only x1
        // from 11 to 29 matches, and the same rule holds vertically.
        if (x1 > x && x1 < x + dx && y1 > y && y1 < y + dy) {
            return true;
        } else {
            return false;
        }
    }

    protected void keyReleased(int keycode) {
        boolean querty = false;
        // The game action comes from the raw key code before any qwerty remapping, so a remapped
        // letter is matched only through its digit.
        int gameKey = getGameAction(keycode);
        boolean keyChanged = false;
        // no digit key has a game action: treat the keypad as qwerty
        if (getGameAction('0') == 0 && getGameAction('1') == 0 && getGameAction('2') == 0 && getGameAction('3') == 0 && getGameAction('4') == 0 && getGameAction('5') == 0 && getGameAction('6') == 0 && getGameAction('7') == 0 && getGameAction('8') == 0 && getGameAction('9') == 0) {
            querty = true;
        }
        //code for qwerty keypad
        if (querty) {
            if (keycode == 'j') {
                keycode = '#';
                keyChanged = true;
            }
            if (keycode == 'u' && !keyChanged) {
                keycode = '*';
                keyChanged = true;
            }
            if (keycode == 'm' && !keyChanged) {
                keycode = '0';
                keyChanged = true;
            }
            if (keycode == 'r' && !keyChanged) {
                keycode = '1';
                keyChanged = true;
            }
            if (keycode == 't' && !keyChanged) {
                keycode = '2';
                keyChanged = true;
            }
            if (keycode == 'y' && !keyChanged) {
                keycode = '3';
                keyChanged = true;
            }
            if (keycode == 'f' && !keyChanged) {
                keycode = '4';
                keyChanged = true;
            }
            if (keycode == 'g' && !keyChanged) {
                keycode = '5';
                keyChanged = true;
            }
            if (keycode == 'h' && !keyChanged) {
                keycode = '6';
                keyChanged = true;
            }
            if (keycode == 'v' && !keyChanged) {
                keycode = '7';
                keyChanged = true;
            }
            if (keycode == 'b' && !keyChanged) {
                keycode = '8';
                keyChanged = true;
            }
            if (keycode == 'n' && !keyChanged) {
                keycode = '9';
                keyChanged = true;
            }
        }
        // Releasing any key on the splash moves to the menu and marks the splash hold as done.
        switch (app_state) {
            case APP_SPLASH:
                app_state = APP_MENU;
                splash_check = 1;
                break;
            case APP_GAME:
                // Releasing left or right clears both held-direction flags and leaves slider_move
                // at 0.
                if (keycode == '4' || gameKey == LEFT) {
                    slider_move = 5;
                    press_left = false;
                    press_right = false;
                    slider_move = 0;
                } else if (keycode == '6' || gameKey == RIGHT) {
                    slider_move = 5;
                    press_left = false;
                    press_right = false;
                    slider_move = 0;
                } else if (keycode == 8 || keycode == '5') {
                    if (mgame.mslider.type == 4) {
                        mgame.mbullet[0].is = 1;
                        mgame.mbullet[1].is = 1;
                    }
                }
                break;
            default:
                break;
        }
    }

    /** implements the keypressed action for mobile phones*/
    protected void keyPressed(int keycode) {
        boolean querty = false;
        // Same game-action lookup and qwerty detection as in keyReleased; the remapped code drives
        // the digit tests below.
        int gameKey = getGameAction(keycode);
        boolean keyChanged = false;

        // no digit key has a game action: treat the keypad as qwerty
        if (getGameAction('0') == 0 && getGameAction('1') == 0 && getGameAction('2') == 0 && getGameAction('3') == 0 && getGameAction('4') == 0 && getGameAction('5') == 0 && getGameAction('6') == 0 && getGameAction('7') == 0 && getGameAction('8') == 0 && getGameAction('9') == 0) {
            querty = true;
        }
        //code for qwerty keypad
        if (querty) {
            if (keycode == 'j') {
                keycode = '#';
                keyChanged = true;
            }
            if (keycode == 'u' && !keyChanged) {
                keycode = '*';
                keyChanged = true;
            }
            if (keycode == 'm' && !keyChanged) {
                keycode = '0';
                keyChanged = true;
            }
            if (keycode == 'r' && !keyChanged) {
                keycode = '1';
                keyChanged = true;
            }
            if (keycode == 't' && !keyChanged) {
                keycode = '2';
                keyChanged = true;
            }
            if (keycode == 'y' && !keyChanged) {
                keycode = '3';
                keyChanged = true;
            }
            if (keycode == 'f' && !keyChanged) {
                keycode = '4';
                keyChanged = true;
            }
            if (keycode == 'g' && !keyChanged) {
                keycode = '5';
                keyChanged = true;
            }
            if (keycode == 'h' && !keyChanged) {
                keycode = '6';
                keyChanged = true;
            }
            if (keycode == 'v' && !keyChanged) {
                keycode = '7';
                keyChanged = true;
            }
            if (keycode == 'b' && !keyChanged) {
                keycode = '8';
                keyChanged = true;
            }
            if (keycode == 'n' && !keyChanged) {
                keycode = '9';
                keyChanged = true;
            }
        }
        switch (app_state) {
            case APP_SPLASH:
                app_state = APP_MENU;
                splash_check = 1;
                break;
            case APP_MENU:
                // Up and down wrap around the three menu items: up from 0 goes to 2 and down from
                // 2 goes to 0.
                if (keycode == '2' || gameKey == UP) {
                    if (sel_node > 0) {
                        sel_node--;
                    } else {
                        sel_node = 2;
                    }
                } else if (keycode == '8' || gameKey == DOWN) {
                    if (sel_node < 2) {
                        sel_node++;
                    } else {
                        sel_node = 0;
                    }
                } else if ((keycode == '5' || gameKey == FIRE)) {
                    // Key selections switch screens immediately, unlike touches, which go through
                    // the app_anicount delay.
                    switch (sel_node) {
                        case 0:
                            //game starts
                            app_state = APP_SETTING;
                            sel_node = 0;
                            break;
                        case 1:
                            //near highscore
                            game_score = gs.getHighScore(1);
                            app_state = APP_SCORE;
                            sel_node = 1;
                            break;
                        case 2:
                            //exit
                            //Proper exit
                            configHashTable = new Hashtable();
                            configHashTable.put("analyticsName", "BRICKMANIA");
                            configHashTable.put("propId", "YOUR_PROP_ID");
                            new VservAgent(mid, configHashTable).showAtEnd();
                            configHashTable = new Hashtable();
                            configHashTable.put("appId_end", "YOUR_APP_ID");
                            configHashTable.put("showAt", "both");
                            configHashTable.put("cancelLabel", "Continue");
                            configHashTable.put("viewMandatory_end", "true");
                            new VservManager(mid, configHashTable).showAtEnd();


                            break;
                        default:
                            break;
                    }//switch
                }
                break;
            case APP_FORM:
                // Fire on the form screen returns to the menu; any other key only repaints it.
                if (keycode == '5' || gameKey == FIRE) {
                    app_state = APP_MENU;
                }
                repaint();
                break;
            case APP_GAME:
                // The first key of a new game only starts it and is then consumed, so it neither
                // moves the slider nor fires.
                if (!mgame.is_start) {
                    mgame.is_start = true;
                    break;
                }
                // Left and right shift the slider's x by 5 pixels at once and clear the flag for
                // the opposite direction.
                if (keycode == '4' || gameKey == LEFT) {
                    press_left = true;
                    press_right = false;
                    slider_move = 5;
                    mgame.mslider.x = mgame.mslider.x - slider_move;
                } else if (keycode == '6' || gameKey == RIGHT) {
                    press_right = true;
                    press_left = false;
                    slider_move = 5;
                    mgame.mslider.x = mgame.mslider.x + slider_move;
                } else if (keycode == '5' || gameKey == FIRE) {
                    // With the laser slider this key shoots (below); it does not leave the game.
                }
                // Key code -7 leaves play for the menu; it is checked against both the raw code
                // and the game action.
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                // Runs for any key handled here once the game has started. With slider type 4 and
                // both bullets idle, any key press launches the pair from the slider position.
                if (mgame.mslider.type == 4) {
                    if (mgame.mbullet[0].is == 0 && mgame.mbullet[1].is == 0) {
                        mgame.mbullet[0].is = 1;
                        mgame.mbullet[1].is = 1;
                        mgame.mbullet[0].x = mgame.mslider.x;
                        mgame.mbullet[1].x = mgame.mslider.x + img_mlaser.getWidth();
                        mgame.mbullet[0].y = mgame.mslider.y;
                        mgame.mbullet[1].y = mgame.mslider.y;
                    }
                }
                break;
            case APP_SETTING:
                // Left and right step through the 24 levels one at a time, wrapping 0 to 23 and 23
                // to 0. The visible page follows the selection: indices 0 to 5 show page 0, 6 to
                // 11 page 2, 12 to 17 page 4 and 18 to 23 page 6. Moving right from 5 lands on 6
                // and turns to levels 7 to 12.
                if (keycode == '4' || gameKey == LEFT) {
                    if (sel_node > 0) {
                        sel_node--;
                        if (sel_node < 6) {
                            level_start_line = 0;
                        } else if (sel_node < 12) {
                            level_start_line = 2;
                        } else if (sel_node < 18) {
                            level_start_line = 4;
                        } else if (sel_node < 24) {
                            level_start_line = 6;
                        }
                    } else {
                        sel_node = 23;
                        level_start_line = 6;
                    }
                } else if (keycode == '6' || gameKey == RIGHT) {
                    if (sel_node < 23) {
                        sel_node++;
                        if (sel_node < 6) {
                            level_start_line = 0;
                        } else if (sel_node < 12) {
                            level_start_line = 2;
                        } else if (sel_node < 18) {
                            level_start_line = 4;
                        } else if (sel_node < 24) {
                            level_start_line = 6;
                        }
                    } else {
                        sel_node = 0;
                        level_start_line = 0;
                    }
                } else if (keycode == '2' || gameKey == UP) {
                    if (sel_node > 2) {
                        sel_node = sel_node - 3;
                        if (sel_node < 6) {
                            level_start_line = 0;
                        } else if (sel_node < 12) {
                            level_start_line = 2;
                        } else if (sel_node < 18) {
                            level_start_line = 4;
                        } else if (sel_node < 24) {
                            level_start_line = 6;
                        }
                    } else {
                        sel_node = 23;
                        level_start_line = 6;
                    }
                } else if (keycode == '8' || gameKey == DOWN) {
                    if (sel_node < 21) {
                        sel_node = sel_node + 3;
                        if (sel_node < 6) {
                            level_start_line = 0;
                        } else if (sel_node < 12) {
                            level_start_line = 2;
                        } else if (sel_node < 18) {
                            level_start_line = 4;
                        } else if (sel_node < 24) {
                            level_start_line = 6;
                        }
                    } else {
                        sel_node = 0;
                        level_start_line = 0;
                    }
                } else if (keycode == '5' || gameKey == FIRE) {
                    if (sel_node < m_lev) {
                        curr_level = sel_node + 1;
                        current_lives = 3;
                        try {
                            mgame = new game(this);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        mgame.is_start = false;

                        app_state = APP_GAME;
                    }

                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_SCORE:
                if (keycode == '5' || gameKey == FIRE) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_GAMEOVER:
                // Fire opens the level grid from item 0 or the menu from item 1; up and down both
                // just toggle between the two items.
                if (keycode == '5' || gameKey == FIRE) {
                    if (sel_node == 0) {
                        app_state = APP_SETTING;
                    } else if (sel_node == 1) {
                        app_state = APP_MENU;
                    }
                    sel_node = 0;
                } else if (keycode == '8' || gameKey == DOWN) {
                    if (sel_node == 0) {
                        sel_node = 1;
                    } else if (sel_node == 1) {
                        sel_node = 0;
                    }
                } else if (keycode == '2' || gameKey == UP) {
                    if (sel_node == 0) {
                        sel_node = 1;
                    } else if (sel_node == 1) {
                        sel_node = 0;
                    }
                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_LEVELCOM:
                // Fire on item 0 builds the next game at once from curr_level, with current_lives
                // unchanged; item 1 returns to the menu.
                if (keycode == '5' || gameKey == FIRE) {
                    if (sel_node == 0) {
                        try {
                            mgame = new game(this);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        app_state = APP_GAME;
                        sel_node = 0;
                    } else if (sel_node == 1) {
                        //mainmenu
                        sel_node = 0;
                        app_state = APP_MENU;
                    }
                } else if (keycode == '8' || gameKey == DOWN) {
                    if (sel_node == 1) {
                        sel_node = 0;
                    } else if (sel_node == 0) {
                        sel_node = 1;
                    }
                } else if (keycode == '2' || gameKey == UP) {
                    if (sel_node == 1) {
                        sel_node = 0;
                    } else if (sel_node == 0) {
                        sel_node = 1;
                    }
                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_GAME_WIN:
                if (keycode == '5' || gameKey == FIRE) {
                    //mainmenu
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            case APP_SETTING_MENU:
                // Both items lead back to the menu; up and down only toggle the highlight.
                if (keycode == '5' || gameKey == FIRE) {
                    if (sel_node == 0) {
                        app_state = APP_MENU;
                        sel_node = 0;
                    } else if (sel_node == 1) {
                        app_state = APP_MENU;
                        sel_node = 0;
                    }
                } else if (keycode == '8' || gameKey == DOWN) {
                    if (sel_node == 0) {
                        sel_node = 1;
                    } else if (sel_node == 1) {
                        sel_node = 0;
                    }
                } else if (keycode == '2' || gameKey == UP) {
                    if (sel_node == 1) {
                        sel_node = 0;
                    } else if (sel_node == 0) {
                        sel_node = 1;
                    }
                }
                if (keycode == -7 || gameKey == -7) {
                    app_state = APP_MENU;
                    sel_node = 0;
                }
                break;
            default:
                break;
        }

    }

    public String parseString(String serverString, String prefix) {
        // Returns the text that follows the prefix and one separator character, up to the next
        // '#'. For "id=42#x=7#" with prefix "x", the prefix is at 6, reading starts at 8 and stops
        // at the '#' at 9, giving "7". Both the prefix and a later '#' must be present.
        int initialLocation = serverString.indexOf(prefix);
        initialLocation = initialLocation + prefix.length() + 1;
        int endLocation = serverString.indexOf("#", initialLocation);
        return serverString.substring(initialLocation, endLocation);
    }

    public String[] split(String strString, String strDelimiter) {
        // Splits on a delimiter and keeps each piece that follows one; text before the first
        // delimiter is dropped. "#a#b" split on "#" gives {"a", "b"}, while "a#b" gives {"b"}.
        int iOccurrences = 0;
        int iIndexOfInnerString = 0;
        int lastIndex = 0;
        String strTrimmedString = strString;
        //intialize the number of occurance of the delimiter.
        while ((iIndexOfInnerString = strTrimmedString.indexOf(strDelimiter)) != -1) {
            strTrimmedString = strTrimmedString.substring(iIndexOfInnerString
                    + strDelimiter.length());
            iOccurrences += 1;
        }
        //declare String array of size iOccurrences
        String[] strArray = new String[iOccurrences];
        iIndexOfInnerString = 0;
        strTrimmedString = strString;
        // The shared field counter is reused as the write index, so each call overwrites its
        // previous value.
        counter = 0;
        //strip off the delimiter and populate in the spearated string array
        while ((iIndexOfInnerString = strTrimmedString.indexOf(strDelimiter))
                != -1) {
            // Trace for "#a#b": the delimiter is at 0 and the next one at 2, so "a" is stored and
            // "#b" is kept. Then no further delimiter is found, "b" is stored, the remainder
            // becomes "b" and the loop ends.
            lastIndex = strTrimmedString.indexOf(strDelimiter, iIndexOfInnerString + 1);
            if (lastIndex != -1) {
                strArray[counter++] = strTrimmedString.substring(iIndexOfInnerString + strDelimiter.length(), lastIndex);
                strTrimmedString = strTrimmedString.substring(lastIndex);
            } else {
                strArray[counter++] = strTrimmedString.substring(iIndexOfInnerString + strDelimiter.length());
                strTrimmedString = strTrimmedString.substring(iIndexOfInnerString + 1);
            }
        }
        return strArray;
    }

    /** Draws a number with the font strip; level numbers below 30 also get a lock or unlock tile.*/
    public void draw_text(Graphics g, int val, int x, int y, boolean is_loc) {
        // Outside play, values 1 to 9 draw a level tile. The tile's top-left, 20 pixels up and
        // left of the centre point, is saved for touch testing, the locked or unlocked image is
        // drawn, and the selection frame is added when sel_node + 1 equals the value.
        if (val >= 1 && val < 10 && app_state != APP_GAME) {
            levelmenu_x[val - 1] = x - 20;
            levelmenu_y[val - 1] = y - 20;
            if (!is_loc) {
                g.drawImage(img_unlock, x - 20, y - 20, 0);
            } else {
                g.drawImage(img_lock, x - 20, y - 20, 0);
            }
            if ((sel_node + 1) == val) {
                g.drawImage(img_unlocksel, x - 20, y - 20, 0);
            }
            // The glyph is centred by subtracting half its width and half the strip height; digit
            // 7 is 16 pixels wide, so it starts 8 pixels left of x.
            g.drawRegion(img_fontstrip, BIG_FONT_START[val], 0, BIG_FONT_WIDTH[val], img_fontstrip.getHeight(), 0, x - BIG_FONT_WIDTH[val] / 2, y - img_fontstrip.getHeight() / 2, 0);
        } else if (val < 30 && app_state != APP_GAME) {
            //for multiple numbers
            if (val <= 6) {
                levelmenu_x[val - 1] = x - 20;
                levelmenu_y[val - 1] = y - 20;
            }
            // Values 10 to 29 also draw a tile with the same lock and selection rules, but the val
            // <= 6 test is false for them, so their positions are not saved.
            if (!is_loc) {
                g.drawImage(img_unlock, x - 20, y - 20, 0);
            } else {
                g.drawImage(img_lock, x - 20, y - 20, 0);
            }
            if ((sel_node + 1) == val) {
                g.drawImage(img_unlocksel, x - 20, y - 20, 0);
            }
            //draw relevent fonts
            switch (val) {
                // Numbers 10 to 24 are centred as a pair: the left glyph starts half the combined
                // width left of x, and the right glyph starts one left-glyph width later. For 12
                // the widths are 14 and 18, so the glyphs start at x - 16 and x - 2. Values 25 to
                // 29 get a tile with no digits.
                case 10:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[0]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[0], 0, BIG_FONT_WIDTH[0], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[0]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 11:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[1]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[1]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 12:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[2]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[2]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 13:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[3]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[3], 0, BIG_FONT_WIDTH[3], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[3]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 14:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[4]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[4], 0, BIG_FONT_WIDTH[4], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[4]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 15:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[5]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[5], 0, BIG_FONT_WIDTH[5], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[5]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 16:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[6]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[6], 0, BIG_FONT_WIDTH[6], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[6]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 17:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[7]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[7], 0, BIG_FONT_WIDTH[7], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[7]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 18:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[8]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[8], 0, BIG_FONT_WIDTH[8], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[8]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 19:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[9]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[9], 0, BIG_FONT_WIDTH[9], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[1] + BIG_FONT_WIDTH[9]) / 2 + BIG_FONT_WIDTH[1], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 20:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[0]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[0], 0, BIG_FONT_WIDTH[0], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[0]) / 2 + BIG_FONT_WIDTH[2], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 21:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[1]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[1], 0, BIG_FONT_WIDTH[1], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[1]) / 2 + BIG_FONT_WIDTH[2], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 22:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[2]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[2]) / 2 + BIG_FONT_WIDTH[2], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 23:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[3]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[3], 0, BIG_FONT_WIDTH[3], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[3]) / 2 + BIG_FONT_WIDTH[2], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                case 24:
                    g.drawRegion(img_fontstrip, BIG_FONT_START[2], 0, BIG_FONT_WIDTH[2], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[4]) / 2, y - img_fontstrip.getHeight() / 2, 0);
                    g.drawRegion(img_fontstrip, BIG_FONT_START[4], 0, BIG_FONT_WIDTH[4], img_fontstrip.getHeight(), 0, x - (BIG_FONT_WIDTH[2] + BIG_FONT_WIDTH[4]) / 2 + BIG_FONT_WIDTH[2], y - img_fontstrip.getHeight() / 2, 0);
                    break;
                default:
                    break;
            }
        } else {
            //draw relevent fonts, skipping leading zeros
            boolean mis = false;
            // All other values, including any drawn during play, are split into five decimal
            // digits, ten-thousands first; digits worth 100000 and above are ignored.
            int m5 = val % 10;
            int m4 = (val % 100) / 10;
            int m3 = (val % 1000) / 100;
            int m2 = (val % 10000) / 1000;
            int m1 = (val % 100000) / 10000;
            // Leading zeros are not drawn but still take up their width, because each digit's x
            // adds the widths of all digits to its left. For 350 the digits are 0, 0, 3, 5, 0: the
            // 3 starts at x + 36 (two zero widths of 18), the 5 at x + 53 and the last 0 at x +
            // 69. A value of 0 draws nothing here.
            for (int i = 0; i < 5; i++) {
                switch (i) {
                    case 0:
                        if (m1 != 0 && !mis) {
                            mis = true;
                        }
                        if (mis) {
                            g.drawRegion(img_fontstrip, BIG_FONT_START[m1], 0, BIG_FONT_WIDTH[m1], img_fontstrip.getHeight(), 0, x, y - img_fontstrip.getHeight() / 2, 0);
                        }
                        break;
                    case 1:
                        if (mis) {
                            g.drawRegion(img_fontstrip, BIG_FONT_START[m2], 0, BIG_FONT_WIDTH[m2], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1], y - img_fontstrip.getHeight() / 2, 0);
                        } else {
                            if (m2 != 0) {
                                if (!mis) {
                                    mis = true;
                                }
                                g.drawRegion(img_fontstrip, BIG_FONT_START[m2], 0, BIG_FONT_WIDTH[m2], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1], y - img_fontstrip.getHeight() / 2, 0);
                            }
                        }
                        break;
                    case 2:
                        if (mis) {
                            g.drawRegion(img_fontstrip, BIG_FONT_START[m3], 0, BIG_FONT_WIDTH[m3], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2], y - img_fontstrip.getHeight() / 2, 0);
                        } else {
                            if (m3 != 0) {
                                if (!mis) {
                                    mis = true;
                                }
                                g.drawRegion(img_fontstrip, BIG_FONT_START[m3], 0, BIG_FONT_WIDTH[m3], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2], y - img_fontstrip.getHeight() / 2, 0);
                            }
                        }
                        break;
                    case 3:
                        if (mis) {
                            g.drawRegion(img_fontstrip, BIG_FONT_START[m4], 0, BIG_FONT_WIDTH[m4], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2] + BIG_FONT_WIDTH[m3], y - img_fontstrip.getHeight() / 2, 0);
                        } else {
                            if (m4 != 0) {
                                if (!mis) {
                                    mis = true;
                                }
                                g.drawRegion(img_fontstrip, BIG_FONT_START[m4], 0, BIG_FONT_WIDTH[m4], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2] + BIG_FONT_WIDTH[m3], y - img_fontstrip.getHeight() / 2, 0);
                            }
                        }
                        break;
                    case 4:
                        if (mis) {
                            g.drawRegion(img_fontstrip, BIG_FONT_START[m5], 0, BIG_FONT_WIDTH[m5], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2] + BIG_FONT_WIDTH[m3] + BIG_FONT_WIDTH[m4], y - img_fontstrip.getHeight() / 2, 0);
                        } else {
                            if (m5 != 0) {
                                if (!mis) {
                                    mis = true;
                                }
                                g.drawRegion(img_fontstrip, BIG_FONT_START[m5], 0, BIG_FONT_WIDTH[m5], img_fontstrip.getHeight(), 0, x + BIG_FONT_WIDTH[m1] + BIG_FONT_WIDTH[m2] + BIG_FONT_WIDTH[m3] + BIG_FONT_WIDTH[m4], y - img_fontstrip.getHeight() / 2, 0);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void paint(Graphics g) {
        // Each frame first fills the whole canvas with one colour, so areas the background image
        // does not cover do not keep old pixels.
        g.setColor(0xfe05b5);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The current state picks the screen to draw; APP_GAME hands the whole frame to the game
        // object.
        switch (app_state) {
            case APP_SPLASH:
                draw_splash(g);
                break;
            case APP_MENU:
                draw_mainmenu(g);
                break;
            case APP_GAME:
                mgame.paint(g);
                break;
            case APP_SCORE:
                draw_score(g);
                break;
            case APP_LEVELCOM:
                draw_levelcom(g);
                break;
            case APP_FORM:
                form.paint(g);
                break;
            case APP_GAMEOVER:
                draw_gameover(g);
                break;
            case APP_SETTING:
                draw_levelset(g);
                break;
            case APP_GAME_WIN:
                draw_win(g);
                break;
            case APP_SETTING_MENU:
                draw_setting_menu(g);
                break;
            default:
                break;
        }
        // Requesting the next repaint from inside paint keeps frames coming. The sleeps below hold
        // the display thread, which sets the frame rate at about one frame per 20 ms plus drawing
        // time.
        repaint();
        try {
            // On the first splash frame, the state becomes the menu after 50 ms and splash_check
            // becomes 0, so the next call takes the long hold.
            if (app_state == APP_SPLASH) {
                Thread.sleep(50);
                splash_check = 0;
                app_state = APP_MENU;
            } else if (splash_check == 0) {
                Thread.sleep(1500);
                splash_check = 1;
            } else {
                Thread.sleep(20);
                // Deferred transition: app_anicount counts 3, 2, 1 over frames, and at 1 it
                // applies my_value and clears the selection. A value of 0 means no change is
                // pending.
                if (app_anicount > 1) {
                    app_anicount--;
                } else if (app_anicount == 1) {
                    app_state = my_value;
                    app_anicount = 0;
                    sel_node = 0;
                }
            }
        } catch (InterruptedException ex) {
        }
    }

    public void draw_win(Graphics g) {
        // Win screen. The final score is drawn through draw_text 50 pixels left of centre, and
        // only the main-menu button position, index 1, is stored.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_gamewin, (getWidth() - img_gamewin.getWidth()) / 2, img_gamewin.getHeight() / 2, 20);
        g.drawImage(img_youscored, getWidth() / 2 - img_youscored.getWidth() / 2, (img_levelcomplete.getHeight() * 2) - 30, 20);
        draw_text(g, current_score, (getWidth() / 2) - 50, (img_gamewin.getHeight() * 3), false);
        g.drawImage(img_mainmenu, getWidth() / 2 - img_mainmenu.getWidth() / 2, getHeight() * 2 / 3, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2.getWidth() / 2;
        mainmenu_y[1] = (getHeight() * 2 / 3) - img_menubutton2.getHeight() / 2 + img_nextlevel.getHeight() / 2;
        g.drawImage(img_menubutton2, mainmenu_x[1], mainmenu_y[1], 20);
    }

    public void draw_levelmenu(Graphics g) {
        // Four-button layout storing indices 0 to 3: three buttons across the middle at one fifth,
        // one half and five sixths of the width, and a fourth near the bottom. The highlight uses
        // the wide button image for index 1 and the narrow one for the others.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_setting, (getWidth() - img_setting.getWidth()) / 2, img_setting.getHeight() / 2, 20);
        g.drawImage(img_exit, getWidth() / 5 - img_play.getWidth() / 2, getHeight() / 2, 20);
        mainmenu_x[0] = getWidth() / 5 - img_menubutton1.getWidth() / 2;
        mainmenu_y[0] = (getHeight() / 2) - img_menubutton1.getHeight() / 2 + img_play.getHeight() / 2;
        g.drawImage(img_menubutton1, mainmenu_x[0], mainmenu_y[0], 20);
        g.drawImage(img_highscore, getWidth() / 2 - img_highscore.getWidth() / 2, getHeight() / 2, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2.getWidth() / 2;
        mainmenu_y[1] = (getHeight() / 2) - img_menubutton2.getHeight() / 2 + img_highscore.getHeight() / 2;
        g.drawImage(img_menubutton2, mainmenu_x[1], mainmenu_y[1], 20);
        g.drawImage(img_setting, ((getWidth() * 5 / 6) - img_setting.getWidth() / 2), (getHeight() / 2), 20);
        mainmenu_x[2] = ((getWidth() * 5 / 6)) - img_menubutton1.getWidth() / 2;
        mainmenu_y[2] = (getHeight() / 2) - img_menubutton1.getHeight() / 2 + img_setting.getHeight() / 2;
        g.drawImage(img_menubutton1, mainmenu_x[2], mainmenu_y[2], 20);
        g.drawImage(img_exit, (getWidth() - img_exit.getWidth()) / 2, (getHeight() - 2 * img_exit.getHeight()), 20);
        mainmenu_x[3] = getWidth() / 2 - img_menubutton1.getWidth() / 2;
        mainmenu_y[3] = (getHeight() - 2 * img_exit.getHeight()) - img_menubutton1.getHeight() / 2;
        g.drawImage(img_menubutton1, mainmenu_x[3], mainmenu_y[3], 20);
        switch (sel_node) {
            case 0:
            case 2:
            case 3:
                g.drawImage(img_menubutton1sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            case 1:
                g.drawImage(img_menubutton2sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            default:
                break;
        }
    }

    public void draw_score(Graphics g) {
        // High-score screen. The main-menu button is drawn already highlighted, and its rectangle
        // at index 1 is what the APP_SCORE touch handler tests.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_highscoretitle, (getWidth() - img_highscoretitle.getWidth()) / 2, img_highscoretitle.getHeight() / 2, 20);
        g.drawImage(img_mainmenu, (getWidth() - img_mainmenu.getWidth()) / 2, getHeight() - 3 * (img_mainmenu.getHeight()), 20);
        
        // Scores above 20 go through draw_text, which outside play draws the values 21 to 29 as a
        // level tile; a score of 20 or less is shown as the single glyph 0.
        if (game_score > 20) {
            draw_text(g, game_score, getWidth() / 2 - 50, getHeight() / 2, false);
        }
        else
        {
            g.drawRegion(img_fontstrip, BIG_FONT_START[0], 0, BIG_FONT_WIDTH[0], img_fontstrip.getHeight(), 0, getWidth() / 2 , getHeight() / 2 - 10 , 0);
        }
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[1] = (getHeight() - 3 * (img_mainmenu.getHeight())) - img_menubutton2sel.getHeight() / 2 + img_mainmenu.getHeight() / 2;
        g.drawImage(img_menubutton2sel, mainmenu_x[1], mainmenu_y[1], 20);
    }

    public void draw_setting_menu(Graphics g) {
        // Two stacked options at two fifths and three fifths of the height. Only their rectangles
        // are stored, the highlight frame for sel_node is drawn over them, and the back arrow sits
        // bottom right.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_setting, (getWidth() - img_setting.getWidth()) / 2, img_setting.getHeight() / 2, 20);
        g.drawImage(img_sen, getWidth() / 2 - img_sen.getWidth() / 2, (2 * (getHeight() / 5)) - img_sen.getHeight() / 2, 20);
        mainmenu_x[0] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[0] = (2 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2;
        g.drawImage(img_key, getWidth() / 2 - img_key.getWidth() / 2, (3 * (getHeight() / 5)) - img_key.getHeight() / 2, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[1] = (3 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2;
        g.drawImage(img_right, getWidth() - img_right.getWidth(), getHeight() - img_left.getHeight(), 20);
        switch (sel_node) {
            case 0:
                g.drawImage(img_menubutton2sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            case 1:
                g.drawImage(img_menubutton2sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            default:
                break;
        }
    }

    public void draw_levelcom(Graphics g) {
        // Level-complete screen: the next-level button at index 0 and the main-menu button at
        // index 1 sit 20 pixels below three fifths and four fifths of the height, with the score
        // above them.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_levelcomplete, (getWidth() - img_levelcomplete.getWidth()) / 2, img_levelcomplete.getHeight() / 2 - 30, 20);
        g.drawImage(img_youscored, getWidth() / 2 - img_youscored.getWidth() / 2, (img_levelcomplete.getHeight() * 2) - 40, 20);
        g.drawImage(img_nextlevel, getWidth() / 2 - img_nextlevel.getWidth() / 2, (3 * (getHeight() / 5)) - img_nextlevel.getHeight() / 2 + 20, 20);
        mainmenu_x[0] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[0] = (3 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2 + 20;
        g.drawImage(img_mainmenu, getWidth() / 2 - img_mainmenu.getWidth() / 2, 4 * (getHeight() / 5) - img_mainmenu.getHeight() / 2 + 20, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[1] = (4 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2 + 20;
        // The score is drawn with the mfont strip, centred by half its measured width and moved a
        // further 5 pixels left.
        fstrip.drawString(g, Integer.toString(current_score), getWidth() / 2 - mfont.stringWidth(Integer.toString(current_score), 1) / 2 - 5, 2 * (getHeight() / 5) + 30, 0, 1);
        switch (sel_node) {
            case 0:
            case 1:
                g.drawImage(img_menubutton2sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            default:
                break;
        }
    }

    public void draw_levelset(Graphics g) {
        // Level grid. The page shows rows level_start_line and level_start_line + 1, with three
        // tiles each at one quarter, one half and three quarters of the width; the even row sits
        // at half the height and the odd row at three quarters.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_levelset, ((getWidth() - img_levelset.getWidth()) / 2), img_levelset.getHeight() / 2, 20);
        boolean is_loc;
        for (int i = level_start_line; i < level_start_line + 2; i++) {
            for (int j = 0; j < 3; j++) {
                // A tile is unlocked when its level number 3i + j + 1 is at most m_lev; with m_lev
                // = 4, levels 1 to 4 are open and levels 5 onward show the lock.
                if ((i * 3) + j + 1 <= m_lev) {
                    is_loc = false;
                } else {
                    is_loc = true;
                }
                // Both switches place rows the same way; the split only decides which row numbers
                // are listed, 0 and 1 for the first page and 2 to 7 for the others. On page 2, row
                // 2 gives levels 7, 8 and 9 and row 3 gives 10, 11 and 12.
                if (level_start_line < 2) {
                    switch (i) {
                        case 0:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() / 2, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, getHeight() / 2 - 20, 0);
                            }
                            break;
                        case 1:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() * 3 / 4, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, (getHeight() * 3 / 4) - 20, 0);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (i) {
                        case 2:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() / 2, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, getHeight() / 2 - 20, 0);
                            }
                            break;
                        case 3:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() * 3 / 4, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, (getHeight() * 3 / 4) - 20, 0);
                            }
                            break;
                        case 4:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() / 2, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, getHeight() / 2 - 20, 0);
                            }
                            break;
                        case 5:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() * 3 / 4, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, (getHeight() * 3 / 4) - 20, 0);
                            }
                            break;
                        case 6:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() / 2, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, getHeight() / 2 - 20, 0);
                            }
                            break;
                        case 7:
                            draw_text(g, j + 1 + i * 3, getWidth() / 4 * (j + 1), getHeight() * 3 / 4, is_loc);
                            if ((sel_node + 1) == (j + 1 + i * 3)) {
                                g.drawImage(img_unlocksel, getWidth() / 4 * (j + 1) - 20, (getHeight() * 3 / 4) - 20, 0);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Navigation controls: the back arrow bottom right and the up and down page buttons at the
        // bottom centre, matching the rectangles tested in pointerPressed.
        g.drawImage(img_right, getWidth() - img_right.getWidth(), getHeight() - img_left.getHeight(), 20);
        g.drawImage(img_up, (getWidth()/2)-20, (getHeight() - img_up.getHeight()), 20);
        g.drawImage(img_down, (getWidth()/2)+10, (getHeight() - img_up.getHeight()), 20);
    }

    public void draw_gameover(Graphics g) {
        // Game-over screen: try again sits at three fifths and the main menu at four fifths of the
        // height. Their rectangles go to indices 0 and 1, and only the selected one gets the
        // highlight frame.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_gameover, (getWidth() - img_gameover.getWidth()) / 2, img_gameover.getHeight() / 2, 20);
        g.drawImage(img_tryagain, getWidth() / 2 - img_tryagain.getWidth() / 2, (3 * (getHeight() / 5)) - img_tryagain.getHeight() / 2, 20);
        mainmenu_x[0] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[0] = (3 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2;
        g.drawImage(img_mainmenu, getWidth() / 2 - img_mainmenu.getWidth() / 2, (4 * (getHeight() / 5)) - img_mainmenu.getHeight() / 2, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton2sel.getWidth() / 2;
        mainmenu_y[1] = (4 * (getHeight() / 5)) - img_menubutton2sel.getHeight() / 2;
        switch (sel_node) {
            case 0:
            case 1:
                g.drawImage(img_menubutton2sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            default:
                break;
        }
    }

    public void draw_highscore(Graphics g) {

    }

    public void draw_button(Graphics g) {
        switch (app_state) {
            case APP_MENU:
                break;
            default:
                return;
        }
    }

    public void move_down() {
        switch (app_state) {
            case APP_MENU:
                // Moves the menu selection down through four positions, 0 to 3, wrapping from 3 to
                // 0, and acts only on the main menu; move_up mirrors it, wrapping from 0 to 3.
                if (sel_node < 3) {
                    sel_node++;
                } else {
                    sel_node = 0;
                }
                break;
            default:
                break;
        }
    }

    public void move_up() {
        switch (app_state) {
            case APP_MENU:
                if (sel_node > 0) {
                    sel_node--;
                } else {
                    sel_node = 3;
                }
                break;
            default:
                break;
        }
    }

    /** This function is called for main menu*/
    public void draw_mainmenu(Graphics g) {
        // Three stacked buttons at two, three and four fifths of the height, with their rectangles
        // stored at indices 0 to 2 for handle_menu; only the selected one is framed.
        g.drawImage(img_bg, (getWidth() - img_bg.getWidth()) / 2, (getHeight() - img_bg.getHeight()) / 2, 20);
        g.drawImage(img_menu, ((getWidth() - img_menu.getWidth()) / 2), (img_menu.getHeight() / 2), 20);
        g.drawImage(img_play, getWidth() / 2 - img_play.getWidth() / 2, 2 * (getHeight() / 5) - img_play.getHeight() / 2, 20);
        mainmenu_x[0] = getWidth() / 2 - img_menubutton1sel.getWidth() / 2;
        mainmenu_y[0] = (2 * (getHeight() / 5)) - img_menubutton1sel.getHeight() / 2;
        g.drawImage(img_highscore, getWidth() / 2 - img_highscore.getWidth() / 2, 3 * (getHeight() / 5) - img_highscore.getHeight() / 2, 20);
        mainmenu_x[1] = getWidth() / 2 - img_menubutton1sel.getWidth() / 2;
        mainmenu_y[1] = (3 * (getHeight() / 5)) - img_menubutton1sel.getHeight() / 2;
        g.drawImage(img_exit, getWidth() / 2 - img_exit.getWidth() / 2, 4 * (getHeight() / 5) - img_exit.getHeight() / 2, 20);
        mainmenu_x[2] = getWidth() / 2 - img_menubutton1sel.getWidth() / 2;
        mainmenu_y[2] = (4 * (getHeight() / 5)) - img_menubutton1sel.getHeight() / 2;
        switch (sel_node) {
            case 0:
            case 1:
            case 2:
            case 3:
                g.drawImage(img_menubutton1sel, mainmenu_x[sel_node], mainmenu_y[sel_node], 20);
                break;
            default:
                break;
        }

    }

    /** This function is called for the splashscreen drawing*/
    public void draw_splash(Graphics g) {
        // Centres the splash image on the canvas.
        g.drawImage(img_splash, (getWidth() - img_splash.getWidth()) / 2, (getHeight() - img_splash.getHeight()) / 2, 20);
    }

    public void run() {
        // Waits 20 ms and requests one repaint; continuous redrawing comes from paint itself.
        try {
            Thread.sleep(20);
            repaint();
        } catch (InterruptedException ex) {
        }
    }

    /**
     * Commands delivered to this listener are ignored; all input arrives through the key and
     * pointer methods.
     */
    public void commandAction(Command c, Displayable d) {
    }
}
