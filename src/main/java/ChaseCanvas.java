/*
 * Runs five athletics events on a canvas clipped to 240 by 320, and each paint call both advances
 * the game by one frame and draws it, so repaints set the pace of running, timing and animation.
 * The state field routes paint. State 22 loads the current level's images and enters 0, where the
 * level branch plays one attempt. State 100 adds that attempt to score, 101 shows the scorecard,
 * and 222 moves to the next attempt or level or returns to the menu. The key handlers only change
 * shared fields such as phase, speed, stage, latches and angles, which the next paint reads.
 * Alternating left and right releases build speed, and key 0 times jumps and angle meters. Each
 * attempt's outcome goes into attemptScores and attemptTimes, with -1 marking a foul, and
 * resetRound must clear the per-attempt fields before the next attempt begins.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends the MIDP Canvas, so the platform calls paint, keyPressed, keyReleased, showNotify and
 * hideNotify, and all of them work on the same plain fields with no synchronization. Most int
 * fields act as small enumerated modes whose values are listed where they are declared. The
 * package-visible fields (score, level, state, mode, paused and the image references) can be set
 * from other classes in the package. The constructor needs the midlet's screen size to be filled
 * in already.
 */
final class ChaseCanvas extends Canvas {

    /**
     * The owning midlet. Its fields supply the screen size, the menu screen (with eventNames and
     * releaseImages), the pauseFont and normalPainter text drawers, a clock whose ticks this
     * canvas advances, and the display used to switch back to the menu.
     */
    private MedalChase1 game;
    /**
     * Copied once in the constructor and never reread. Scenery and base-line tiles are each
     * screenWidth wide, so tile i is drawn at screenWidth * i - scrollX. In levels 1 and 2,
     * screenWidth / 4 is the screen x where the runner stops moving and the world starts to
     * scroll.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Running total shown at the top left by drawScore. It only grows in state 100, by at most one
     * attempt's points each time. Nothing in this class sets it back, so in mode 1 it carries over
     * all five levels into the final Game Over screen.
     */
    int score;

    /**
     * Counts state-0 paints and wraps to 0 after 100000. Its parity makes the middle scenery layer
     * and the TV foul message blink every other paint, and multiples of 3 set the rhythm of speed
     * decay. resetRound zeroes it for each attempt.
     */
    private int frameCounter;
    /**
     * Counts unpaused paints from 0 up to 1000 and then starts again at 0. Every paint on which it
     * is a multiple of 10 advances game.clock.ticks, so the clock moves about once per ten frames
     * and stands still while paused.
     */
    private int paintTick;

    /**
     * Event number 1 to 5. It picks the image set in loadImages and state 22, the branch that
     * paint runs in state 0, what the keys do, and the scoring formula in state 100. The
     * event-name box and the scorecard read eventNames[level - 1], so level must be at least 1
     * there. In mode 1 it goes up by one after each level's third attempt.
     */
    int level;
    /**
     * Screen state read by paint. 0 plays the current attempt. 22 loads images for the level and
     * switches to 0. 100 adds the attempt to score and goes to 101. 101 draws the scorecard until
     * fire sets 222. 222 picks the next attempt, the next level or the menu. Only these five
     * values have branches; any other value leaves paint drawing only the prompt box, if it is up.
     */
    int state;
    /**
     * Paints since elapsed last rose. It rolls over after 13 in level 1 and after 14 in level 2,
     * giving 14 and 15 paints per unit, and after 25 in levels 3 to 5, giving 26 paints. Levels 1
     * and 2 also turn its value at the finish into the hundredths of the result.
     */
    private int subTick;

    /**
     * 0 for a single event, where the third attempt returns to the menu. 1 for the full series,
     * where the third attempt moves on to the next level, and level 5's third attempt ends with
     * the Game Over screen.
     */
    int mode;
    /**
     * Attempt phase. 0 shows the event-name box and waits for fire. 1 waits for the first left or
     * right release; levels 1 and 2 also wait for the countdown to set introStage. 2 is the live
     * attempt, in which speed, stages and results change. resetRound puts it back to 0.
     */
    private int phase;
    /**
     * Whole units of run time, raised each time subTick rolls over. In levels 1 and 2 it is the
     * whole part of the result and of the live timer, and one more rollover after it reaches 99 is
     * a foul. Levels 3 to 5 count it too but never show or score it.
     */
    private int elapsed;
    /**
     * Hundredths of the finish time in levels 1 and 2. It is set once from subTick when the
     * runner's right edge reaches the finish line, then copied to attemptTimes on each paint of
     * the replay.
     */
    private int resultTime;
    /**
     * Pixels the world scrolls during the final flight of a jump, built from the take-off angle
     * and the speed by keyReleased. Level 3 sets it in one release; level 4 builds it as a half
     * plus two quarters. It is raised to at least 100 before the flight, and jumpLength subtracts
     * takeoffGap from it.
     */
    private int roundDistance;
    /**
     * Scored distance, |roundDistance - takeoffGap|. It is computed once on a valid landing in
     * levels 3 and 4 and split into 23-pixel units by scoreUnit and scoreRemainder.
     */
    private int jumpLength;
    /**
     * While true, paint only draws the PAUSED banner (plus the prompt box if it is set) and
     * advances nothing, and the fire, menu and key-0 handlers ignore input. hideNotify sets it,
     * and the pause keys toggle it.
     */
    boolean paused;

    /**
     * Supplies the random last digit added to finish hundredths and to jump remainders.
     * Math.abs(nextInt() % 10) keeps that digit in 0..9 even when nextInt returns a negative
     * value.
     */
    private Random random = new Random();
    /**
     * Darkens the sky gradient: each row loses fadeOffset / 6 of red, fadeOffset / 3 of green and
     * fadeOffset / 2 of blue. resetRound sets it to 50, and nothing else changes it.
     */
    private int fadeOffset;

    /**
     * Scratch colour of the current gradient row. These are fields, but they are only read inside
     * the row loop of state 0.
     */
    private int colorRed;
    private int colorGreen;
    private int colorBlue;

    /**
     * World scroll in pixels; world x minus scrollX gives the screen x of tiles, hurdles, lanes,
     * lights and the TV. During an attempt it only grows: by speed while running, by 2 or 4 during
     * level 4's bounds, and by roundDistance / 9 in flight. resetRound sets it back to 0.
     */
    private int scrollX;
    /**
     * Set by hideNotify. It is 1 when the hide had to pause a running game and 0 when the game was
     * already paused, so showNotify only unpauses games that the hide itself paused.
     */
    private int pauseState = 0;
    /**
     * Anchor for normalPainter text; HCENTER | VCENTER centres each string on the given point.
     */
    private int textAnchor = Graphics.HCENTER | Graphics.VCENTER;

    /**
     * Running-cycle index 0 to 5, stepped once per paint while running. Frames 0 and 3 draw the
     * body 7 px higher and frame 1 draws it 2 px higher, which gives a bob. A left release on
     * frames 0 or 3 still adds speed but does not arm the latch. Level 5 reuses this field as the
     * 0..12 jump frame.
     */
    private int runnerFrame;
    /**
     * Screen x of the runner's left reference; runners and the camera are centred by adding half
     * the width of runnerFrames[6]. Levels 1 and 2 start at 0 and move right to screenWidth / 4
     * before the world scrolls. Level 5 stays at 0 and only scrolls. Levels 3 and 4 start at
     * screenWidth / 4. After the finish, levels 1 and 2 coast it off the right edge.
     */
    private int runnerX;
    /**
     * Baseline for the BOTTOM-anchored running frames, 275 after resetRound. Jump animations
     * instead place frames at fixed TOP-anchored y values around 200.
     */
    private int runnerY;
    /**
     * Alternation latch for speed taps. A left release, on runner frames other than 0 and 3, sets
     * it to 1. A right release only adds speed while it is 1, and clears it again. So left, right,
     * left, right adds one speed per release, while a second right release in a row adds nothing.
     */
    private int buttonLatched;

    /**
     * Sub-phase of an attempt. Level 2: 0 running, 1 hurdle jump. Level 3: 0 run-up, 1 flight, 2
     * landing check, 4 overrun. Level 4: 0 run-up, 1 first bound, 2 second bound, 3 flight, 4
     * landing check, 44 overrun. Level 5: 0 run-up, 1 jump, and 44 draws the standing pose.
     */
    private int stage;
    /**
     * Pixels per paint added to scrollX, or to runnerX before the scroll starts, and also the
     * length of the speed bar. Releases raise it by 1 up to 15. Decay and hurdle hits lower it,
     * with a floor of 2 once the run has begun. resetRound sets it to 0, and the first release in
     * phase 1 sets it to 2.
     */
    private int speed;
    /**
     * 0 while running. In levels 1 and 2, 1 after the finish line: each paint then records the
     * result and coasts the runner at finishSpeed. In levels 3 and 4, 2 when the runner reaches
     * the 737 line without taking off; each paint then records a foul.
     */
    private int motion;
    /**
     * Paints since the last speed-adding release or jump, counted up to 6. From 6 on, an idle rule
     * applies every paint: level 1 only enforces the floor of 2, level 2 divides speed by 3, and
     * levels 3 to 5 halve it until pastMark is set.
     */
    private int speedTimer;
    /**
     * Speed captured on the first paint after the finish. The runner then coasts at this pace
     * until runnerX minus half the frame-6 width passes screenWidth.
     */
    private int finishSpeed;

    /**
     * Frame index within the current stage animation. Ranges: 0..5 for level 2's hurdle jump,
     * 0..10 for flights, 0..36 for level 4's first bound and 0..19 for its second bound. Take-off
     * releases set it to 0, and level 4 also resets it between stages.
     */
    private int stageFrame;
    /**
     * 0 until the runner's right edge reaches the 516 mark in levels 3 to 5, then 1 for the rest
     * of the attempt. While it is 1, speed neither decays nor grows, so the speed held at the mark
     * is the speed used for the jump.
     */
    private int pastMark;
    /**
     * Angle shown by drawAngle and fed to the distance formulas. Level 3 starts at 20 and climbs
     * by 2 up to 72 between the key-0 press and its release. Level 4 climbs by 4 up to 72 in each
     * phase and goes back to 0 between phases. Level 5 starts at 20 and climbs by 4 up to 80 until
     * key 0 is pressed.
     */
    private int swingAngle;

    /**
     * Level 4's three phase angles, each drawn in its own slot of the top panel. Each grows only
     * while pressedFlag is 1 and stops at the key-0 release that banks its phase, or when the
     * second bound ends.
     */
    private int hopAngle;
    private int stepAngle;
    private int jumpAngle;
    /**
     * Key-0 state for the angle meters. Level 3: 1 from the press past the mark until the take-off
     * release. Level 4: the press sets it, the step and jump releases clear it, and the end of the
     * first bound forces it back to 1 so the jump angle starts climbing. Level 5: the press sets
     * it and freezes the angle.
     */
    private int pressedFlag;
    /**
     * Horizontal distance between the runner's centre and the 737 line at the take-off release. It
     * is subtracted from roundDistance, so a take-off away from the line lowers the scored jump as
     * long as the gap is smaller than roundDistance.
     */
    private int takeoffGap;
    /**
     * Whole and fractional parts of the scored jump in levels 3 and 4. Each is computed only while
     * it is still 0, and both are copied to attemptScores and attemptTimes on every paint after
     * landing.
     */
    private int scoreUnit;
    private int scoreRemainder;
    /**
     * Offsets of the falling bar image (hurdleC) in level 5. It is drawn at x 775 - scrollX +
     * dropX and y dropY + 20, and both offsets move only when barCleared is 0.
     */
    private int dropY;
    private int dropX;
    /**
     * Set to 1 at level 5's take-off when speed and angle meet the thresholds for this attempt.
     * With 1 the bar stays in place in both views and the jump can raise barRaises; with 0 the bar
     * falls and a foul is recorded.
     */
    private int barCleared;

    /**
     * Attempt index 0 to 2 within a level. It indexes attemptScores and attemptTimes and tightens
     * level 5's thresholds. State 222 raises it, and resetAttempts sets it back to 0.
     */
    private int attempt;
    /**
     * Start sequence for levels 1 and 2. introStage 0 runs the countdown, 1 and 2 each show one
     * starter pose for a single paint, and 3 means the race is under way. introTimer counts 11
     * paints per countdown step, and introCount holds the step being shown.
     */
    private int introStage;
    private int introTimer;
    private int introCount;
    /**
     * Set to 1 once the attempt's outcome is written to attemptScores and attemptTimes. It
     * switches the bottom-right readout to the result, lets fire move on to scoring, and stops
     * level 5 from raising barRaises a second time.
     */
    private int resultFinal;
    /**
     * Number of bars cleared so far in level 5; state 22 uses it to pick the next attempt's bar
     * height. Only resetAttempts sets it back to 0.
     */
    private int barRaises;
    /**
     * Light cycle near the finish: 0 is off, then 1, 2 and 3 in turn, one step per paint. States 1
     * and 2 draw the two clusters with opposite on/off patterns and state 3 draws none, so each
     * bulb flashes on a three-paint cycle. Only resetRound returns it to 0.
     */
    private int lightState;
    /**
     * Big-screen content: 0 blank, 1 a replay of the attempt, 4 a flashing foul message. In levels
     * 1 and 2 the clock stops while it is 1, and movement and animation stop while it is 4.
     */
    private int tvState;
    /**
     * Frame of the replay animation. Running loops cycle through 0..5; jump replays count up and
     * hold on their last frame, 9 or 12.
     */
    private int tvFrame;
    /**
     * Pixels the replay runner has moved across the TV, one per paint.
     */
    private int tvOffset;
    /**
     * Replay step in level 3: 0 runs toward the TV's take-off line, 1 plays the jump.
     */
    private int tvMode;
    /**
     * Offset of the TV bar in level 5. bounceY starts at 90, so the bar image sits at y 140.
     */
    private int bounceX;
    private int bounceY;
    /**
     * Cycles through 0..6, one step per paint, for drawTimer's rolling hundredths.
     */
    private int blinkFrame;
    /**
     * One flag per hurdle in level 2: 0 standing (drawn and hit-tested), 1 knocked over (drawn
     * lower and never tested again). Hurdle i stands at world x 212 + 212 * i + 43, so the ten
     * hurdles span 255 to 2163.
     */
    private int[] hurdleStates = new int[10];

    /**
     * When set, a Press5/joystick box is drawn at the end of every paint, even while paused.
     * Replays and fouls set it once fire can move on, and entering the scorecard clears it.
     */
    private boolean showPrompt;

    /**
     * Images for the current level. runnerFrames[6] is loaded for every level, and its width is
     * the reference width for centring runners and the camera, so it must exist before any state-0
     * paint.
     */
    Image[] runnerFrames;
    Image bgFar;
    Image bgNear;
    Image bgBlink;
    Image lane;
    Image fenceLine;
    Image[] jumpFrames;
    Image hurdleA;
    Image hurdleB;
    Image hurdleC;
    Image topPanel;
    Image bottomPanel;
    Image speedBar;
    Image pointer;
    Image sparkA;
    Image sparkB;
    Image[] manFrames;
    Image[] smallDigits;
    Image[] bigDigits;
    /**
     * Seven images for the timer's rolling hundredths. This field, baseLine, camera and the two
     * light images are not cleared by releaseImages; the next load replaces them.
     */
    private Image[] rollingDigits;
    Image dotImage;
    Image degreeImage;
    Image[] messageFrames;
    private Image baseLine;
    private Image camera;
    private Image lightOn;
    private Image lightOff;
    Image tvScreen;
    Image tvBackground;
    Image[] tvRunnerFrames;
    Image[] tvHurdleFrames;
    Image tvFenceLine;
    Image tvLine;
    Image tvJumpB;
    Image tvJumpC;
    Image tvJumpA;
    Image foulImage;
    Image dustImage;
    Image[] dustFrames;

    /**
     * Per-attempt results shown in the top-right table: a whole part and a two-digit fraction, -1
     * in both for a foul, and 0 before the attempt runs. Levels 1 and 2 store elapsed units and
     * hundredths, levels 3 and 4 store jump units and remainder, and level 5 stores the bar height
     * set at load.
     */
    private int[] attemptScores = new int[3];
    private int[] attemptTimes = new int[3];

    /**
     * Copies the screen size from the midlet, so midlet.screenWidth and screenHeight must be set
     * before this canvas is built.
     */
    public ChaseCanvas(MedalChase1 midlet) {
        game = midlet;
        screenWidth = midlet.screenWidth;
        screenHeight = midlet.screenHeight;
    }

    /**
     * Runs when the canvas becomes visible. It reloads the current level's images, which only
     * happens in state 0, and resumes play only if hideNotify was the one that paused it.
     */
    public final void showNotify() {
        loadImages();
        if (pauseState == 1) {
            paused = false;
        }
    }

    /**
     * When the canvas is hidden, pauses a running game and remembers that it did; a game that was
     * already paused stays paused after the canvas is shown again.
     */
    public final void hideNotify() {
        if (paused) {
            pauseState = 0;
        } else {
            paused = true;
            pauseState = 1;
        }
    }

    /**
     * Loads the current level's images into the fields that paint reads. It first has the menu
     * release its images, so both sets are not held at once, and then loads only in state 0; state
     * 22 does its own loading, and states 100 and 101 use the menu background.
     */
    public final void loadImages() {
        game.menu.releaseImages();
        try {
            // If any createImage call throws, the catch below ends loading, and every image after
            // the failing one keeps its previous reference.
            if (state == 0) {
                smallDigits = new Image[10];
                bigDigits = new Image[10];
                messageFrames = new Image[5];

                for (int i = 0; i < smallDigits.length; i++) {
                    smallDigits[i] = Image.createImage("/s" + i + ".png");
                    bigDigits[i] = Image.createImage("/b" + i + ".png");
                }
                rollingDigits = new Image[7];
                for (int i = 0; i < rollingDigits.length; i++) {
                    rollingDigits[i] = Image.createImage("/ss" + i + ".png");
                }
                for (int i = 0; i < messageFrames.length; i++) {
                    messageFrames[i] = Image.createImage("/dg" + i + ".png");
                }
                dotImage = Image.createImage("/dot.png");
                degreeImage = Image.createImage("/degree.png");
                baseLine = Image.createImage("/bline.png");
                camera = Image.createImage("/cam.png");
                bgFar = Image.createImage("/bg11.png");
                bgNear = Image.createImage("/bg12.png");
                bgBlink = Image.createImage("/bg13.png");
                lane = Image.createImage("/line.png");
                topPanel = Image.createImage("/tpanel.png");
                speedBar = Image.createImage("/sbar.png");
                lightOn = Image.createImage("/light1.png");
                lightOff = Image.createImage("/light2.png");
                tvScreen = Image.createImage("/tvscreen.png");
                tvBackground = Image.createImage("/tvbg.png");
                tvLine = Image.createImage("/tvline.png");
                foulImage = Image.createImage("/sfoul.png");

                // Level-specific sets. Levels 1 and 2 share running frames, starter poses
                // (manFrames), replay frames and distance markers, and level 2 adds hurdles and a
                // jump pair. Levels 3 and 4 share eight frames and the angle pointer. Level 5 has
                // its own jump frames, bar pieces and sparks.
                switch (level) {
                    case 1:
                        runnerFrames = new Image[7];
                        manFrames = new Image[3];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            runnerFrames[i] = Image.createImage("/r" + i + ".png");
                        }
                        for (int i = 0; i < manFrames.length; i++) {
                            manFrames[i] = Image.createImage("/man" + i + ".png");
                        }
                        fenceLine = Image.createImage("/fline1.png");
                        bottomPanel = Image.createImage("/bpanel1.png");
                        tvRunnerFrames = new Image[6];
                        for (int i = 0; i < tvRunnerFrames.length; i++) {
                            tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                        }
                        tvFenceLine = Image.createImage("/tvfline1.png");
                        dustImage = Image.createImage("/bdst.png");
                        dustFrames = new Image[10];
                        for (int i = 0; i < dustFrames.length; i++) {
                            dustFrames[i] = Image.createImage("/sdst" + i + ".png");
                        }
                        break;

                    case 2:
                        runnerFrames = new Image[7];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            runnerFrames[i] = Image.createImage("/r" + i + ".png");
                        }
                        jumpFrames = new Image[2];
                        for (int i = 0; i < jumpFrames.length; i++) {
                            jumpFrames[i] = Image.createImage("/rj" + i + ".png");
                        }
                        manFrames = new Image[3];
                        for (int i = 0; i < manFrames.length; i++) {
                            manFrames[i] = Image.createImage("/man" + i + ".png");
                        }
                        fenceLine = Image.createImage("/fline1.png");
                        hurdleA = Image.createImage("/hurdle1.png");
                        hurdleB = Image.createImage("/hurdle2.png");
                        bottomPanel = Image.createImage("/bpanel1.png");
                        tvRunnerFrames = new Image[6];
                        for (int i = 0; i < tvRunnerFrames.length; i++) {
                            tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                        }
                        tvFenceLine = Image.createImage("/tvfline1.png");
                        dustImage = Image.createImage("/bdst.png");
                        dustFrames = new Image[10];
                        for (int i = 0; i < dustFrames.length; i++) {
                            dustFrames[i] = Image.createImage("/sdst" + i + ".png");
                        }
                        break;

                    case 3:
                    case 4:
                        runnerFrames = new Image[8];
                        tvRunnerFrames = new Image[8];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            // Indices 0..5 are running frames; 6 and 7 are the two extra poses
                            // used in flight and on landing, loaded for both the field view and
                            // the TV view.
                            if (i < 6) {
                                runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                            } else if (i == 6) {
                                runnerFrames[i] = Image.createImage("/lj0.png");
                                tvRunnerFrames[i] = Image.createImage("/tvlj0.png");
                            } else if (i == 7) {
                                runnerFrames[i] = Image.createImage("/lj1.png");
                                tvRunnerFrames[i] = Image.createImage("/tvlj1.png");
                            }
                        }
                        tvFenceLine = Image.createImage("/tvfline2.png");
                        fenceLine = Image.createImage("/fline2.png");
                        bottomPanel = Image.createImage("/bpanel2.png");
                        pointer = Image.createImage("/pangle.png");
                        break;

                    case 5:
                        runnerFrames = new Image[7];
                        tvRunnerFrames = new Image[6];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            runnerFrames[i] = Image.createImage("/r" + i + ".png");
                        }
                        for (int i = 0; i < tvRunnerFrames.length; i++) {
                            tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                        }
                        jumpFrames = new Image[7];
                        tvHurdleFrames = new Image[7];
                        for (int i = 0; i < jumpFrames.length; i++) {
                            jumpFrames[i] = Image.createImage("/hj" + i + ".png");
                            tvHurdleFrames[i] = Image.createImage("/tvhj" + i + ".png");
                        }
                        tvJumpB = Image.createImage("/tvhjj2.png");
                        tvJumpC = Image.createImage("/tvhjj3.png");
                        tvJumpA = Image.createImage("/tvhjj4.png");
                        tvFenceLine = Image.createImage("/tvhjj1.png");
                        fenceLine = Image.createImage("/hjj1.png");
                        bottomPanel = Image.createImage("/bpanel3.png");
                        pointer = Image.createImage("/pangle.png");
                        hurdleA = Image.createImage("/hjj2.png");
                        hurdleB = Image.createImage("/hjj3.png");
                        hurdleC = Image.createImage("/hjj4.png");
                        sparkA = Image.createImage("/hjs1.png");
                        sparkB = Image.createImage("/hjs2.png");
                        break;

                }
            }
        } catch (Exception ex) {
            // A failure is only printed; images after the failing one stay unloaded.
            System.out.println("Error in image loading" + ex);
        }
    }

    /**
     * Drops this canvas's references to the event images so another set can be loaded in their
     * place. It is called on entering scoring (state 100) and before each reload in state 222.
     */
    private void releaseImages() {
        try {
            messageFrames = null;
            runnerFrames = null;
            bgFar = null;
            bgNear = null;
            bgBlink = null;
            lane = null;
            fenceLine = null;
            jumpFrames = null;
            hurdleA = null;
            hurdleB = null;
            hurdleC = null;
            topPanel = null;
            bottomPanel = null;
            speedBar = null;
            pointer = null;
            sparkA = null;
            sparkB = null;
            manFrames = null;
            smallDigits = null;
            bigDigits = null;
            dotImage = null;
            degreeImage = null;
            tvScreen = null;
            tvBackground = null;
            tvRunnerFrames = null;
            tvHurdleFrames = null;
            tvFenceLine = null;
            tvLine = null;
            tvJumpA = null;
            tvJumpB = null;
            tvJumpC = null;
            dustImage = null;
            dustFrames = null;
            foulImage = null;
        } catch (Exception ex) {
            System.out.println("Error in image loading" + ex);
        }
    }

    // True when the runner's x overlaps the hurdle's x.
    private static boolean hitTest(int manX, int hurdleX) {
        // With manX=100, hurdleX=80: runner span 90..115, hurdle span 85..91 overlap, so this is a hit.
        manX -= 10;
        hurdleX += 5;

        int h = 6;
        // Touching edges count as a hit. For manX 100 and hurdleX 110, the shifts give 90 and 115;
        // 90 + 25 < 115 is false and 90 > 121 is false, so the result is true.
        if (manX + 25 < hurdleX || manX > hurdleX + h) {
            return false;
        }
        return true;
    }

    /**
     * Runs one game frame per call: unless paused, it advances clocks, moves the runner and the
     * world, steps the stage machines and then draws, so game speed follows the repaint rate.
     * Within each level, drawing goes back to front: sky, scenery, lights, TV, ground marks,
     * runner and finally the HUD panels.
     */
    public final void paint(Graphics graphics) {
        // While paused nothing advances; only a white band across the middle and the PAUSED text
        // are drawn, plus the prompt box if it is up.
        if (paused) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, screenHeight / 2 - 10, screenWidth, 20);
            graphics.setColor(0, 0, 0);
            game.pauseFont.drawText(graphics, "PAUSED", screenWidth / 2, screenHeight / 2 - 7, Graphics.TOP | Graphics.HCENTER);
        } else {
            if (paintTick < 1000) {
                paintTick++;
            } else {
                paintTick = 0;
            }
            if (paintTick % 10 == 0) {
                game.clock.ticks++;
            }
            switch (state) {
                case 0:
                    if (frameCounter < 100000) {
                        frameCounter++;
                    } else {
                        frameCounter = 0;
                    }
                    // Sky gradient: each of the 155 steps paints two rows, 2i - 1 and 2i, so the
                    // rows run from -1 to 308. With fadeOffset 50, step 0 is (92, 154, 200) and
                    // step 154 is (246, 205, 230).
                    for (int i = 0; i < 155; i++) {
                        colorRed = 100 + i - fadeOffset / 6;
                        colorGreen = 170 + i / 3 - fadeOffset / 3;
                        colorBlue = 225 + i / 5 - fadeOffset / 2;
                        // A colour is set only when all three parts lie strictly between 0 and
                        // 255; otherwise the row reuses the previous colour. With fadeOffset 0,
                        // blue reaches 255 from step 150 on, so those rows repeat the colour of
                        // step 149.
                        if (colorRed > 0 && colorRed < 255 && colorGreen > 0 && colorGreen < 255 && colorBlue > 0 && colorBlue < 255) {
                            graphics.setColor(colorRed, colorGreen, colorBlue);
                        }
                        graphics.drawLine(0, (i << 1) - 1, screenWidth, (i << 1) - 1);
                        graphics.drawLine(0, (i << 1), screenWidth, (i << 1));
                    }
                    // Each level branch both updates and draws its event. The branches share a
                    // layout: scenery layers at y 76, 93 and 203, the base line at 227, lane marks
                    // near 257, the camera at 217, and the HUD panels at the top and bottom. They
                    // differ in course length and stage logic.
                    switch (level) {
                        case 1:
                            // Level 1 clock. It starts only once the start sequence has moved past
                            // introStage 1 and stops while the replay plays (tvState 1). Every 14
                            // paints add one unit to elapsed.
                            if (introStage > 1) {
                                if (tvState != 1) {
                                    if (subTick < 13) {
                                        subTick++;
                                    } else {
                                        // After elapsed reaches 99, the next rollover is a foul:
                                        // tvState 4 shows the flashing message, both result slots
                                        // become -1, and resultFinal lets fire go on to scoring.
                                        // subTick stays at 13, so this branch runs again on every
                                        // later paint.
                                        if (elapsed < 99) {
                                            elapsed++;
                                            subTick = 0;
                                        } else {
                                            tvState = 4;
                                            attemptScores[attempt] = -1;
                                            attemptTimes[attempt] = -1;
                                            resultFinal = 1;
                                        }
                                    }
                                }
                            }
                            // Motion 0 moves the runner until its right edge reaches the finish
                            // line at world x 2163 (2120 + 43); motion 1 then coasts it off
                            // screen.
                            switch (motion) {
                                case 0:
                                    if (tvState != 4) {
                                        // Before the scroll starts, the runner itself moves right
                                        // by speed. Once it reaches screenWidth / 4, for example
                                        // 60 on a 240-wide screen, it stays put and scrollX
                                        // advances instead.
                                        if (runnerX < screenWidth / 4) {
                                            runnerX += speed;
                                        } else {
                                            if (runnerX + runnerFrames[6].getWidth() < 2120 - scrollX + 43) {
                                                // Enforces the floor of 2 while the world scrolls.
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                                scrollX += speed;
                                                // The lights start once the finish line is less than
                                                // one screen width beyond the runner's right edge.
                                                // lightState only leaves 0 here and only goes back
                                                // to 0 in resetRound.
                                                if (runnerX + runnerFrames[6].getWidth() > 2120 - scrollX + 43 - screenWidth) {
                                                    if (lightState == 0) {
                                                        lightState = 1;
                                                    }
                                                }
                                            } else {
                                                // Result hundredths: subTick is scaled to 0..99 in
                                                // steps of ten, plus a random last digit. With
                                                // subTick 13: 13*10/14*10 = 90, plus 0..9.
                                                resultTime = subTick * 10 / 14 * 10 + Math.abs(random.nextInt() % 10);
                                                if (finishSpeed == 0) {
                                                    finishSpeed = speed;
                                                }
                                                motion = 1;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // Coasting stops once runnerX minus half the frame-6 width
                                    // passes screenWidth, leaving the runner off the right edge.
                                    if (runnerX - runnerFrames[6].getWidth() / 2 <= screenWidth) {
                                        runnerX += finishSpeed;
                                    }
                                    break;
                            }
                            // Level 1 has 14 scenery tiles, each screenWidth wide, and only tiles
                            // whose left edge lies within one screen width either side of the view
                            // are drawn. Anchor 20 is TOP | LEFT, 3 is HCENTER | VCENTER and 17 is
                            // TOP | HCENTER.
                            for (int i = 0; i < 14; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(bgFar, 0 + screenWidth * i - scrollX, 76, 20);
                                    // The middle layer is drawn on even frameCounter values only,
                                    // so it flickers every other paint.
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(bgBlink, 0 + screenWidth * i - scrollX, 76 + 17, 20);
                                    }
                                        graphics.drawImage(bgNear, 0 + screenWidth * i - scrollX, 76 + 17 + 110, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    // Both clusters use the same nine offsets; the first sits 176
                                    // px before the finish line and the second at it. With scrollX
                                    // 2000, the second cluster's first bulb is drawn at 2163 -
                                    // 2000 + 5 = 168.
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 160, 139, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 2120 - scrollX + 43 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 2120 - scrollX + 43 + 160, 139, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            // The big screen stands 40 px before the finish line; what it shows
                            // depends on tvState.
                            graphics.drawImage(tvScreen, 2120 - scrollX + 43 - 40, 113, 20);
                            switch (tvState) {
                                case 1:
                                        graphics.drawImage(tvBackground, 2120 - scrollX + 43 - 40 + 3, 116, 20);
                                        graphics.drawImage(tvLine, 2120 - scrollX + 43 - 40 + 62, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2120 - scrollX + 43 - 40 + 62 - 5, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2120 - scrollX + 43 - 40 + 62 - 10, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2120 - scrollX + 43 - 40 + 62 - 15, 151, 20);
                                    // The scroll terms cancel, so this test is tvOffset + runner
                                    // width < background width. The replay runner moves one pixel
                                    // per paint until it reaches the screen's right edge, and then
                                    // paint goes straight to scoring (state 100) without waiting
                                    // for fire.
                                    if (tvOffset + tvRunnerFrames[0].getWidth() + 2120 - scrollX + 43 - 40 + 3 < 2120 - scrollX + 43 - 40 + 3 + tvBackground.getWidth()) {
                                        tvOffset += 1;
                                    } else {
                                        state = 100;
                                    }
                                    // Six-frame run cycle on the TV. Frame 5 also raises the
                                    // prompt, so fire can skip the rest of the replay, since
                                    // resultFinal is already 1 by then.
                                    switch (tvFrame) {
                                        case 0:
                                            graphics.drawImage(tvRunnerFrames[0], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 1:
                                            graphics.drawImage(tvRunnerFrames[1], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 2:
                                            graphics.drawImage(tvRunnerFrames[2], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 3:
                                            graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 4:
                                            graphics.drawImage(tvRunnerFrames[4], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 5:
                                            graphics.drawImage(tvRunnerFrames[5], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2120 - scrollX + 43 - 40 + 3, 144, 17);
                                            showPrompt = true;
                                            break;
                                    }
                                    if (tvFrame < 5) {
                                        tvFrame += 1;
                                    } else {
                                        tvFrame = 0;
                                    }
                                    break;
                                case 4:
                                    // While tvState is 4, the foul message flashes on the TV every
                                    // other paint.
                                    if (frameCounter % 2 == 0) {
                                            graphics.drawImage(messageFrames[4], 2120 - scrollX + 43 - 40 + 3, 121, 20);
                                    }
                                    break;
                            }
                            for (int i = 0; i < 14; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            // Lane marks every 212 px from world x 43; the eleventh mark (i = 10)
                            // falls on the finish line at 2163.
                            for (int i = 0; i < 11; i++) {
                                if (0 + i * 212 - scrollX >= -screenWidth && 0 + i * 212 - scrollX <= screenWidth) {
                                        graphics.drawImage(lane, 0 + i * 212 - scrollX + 43, 181 + 77, 20);
                                }
                            }
                            // Three fence images, 20 px apart, just before the finish line.
                            graphics.drawImage(fenceLine, 2120 - scrollX + 43 - 20, 181 + 76, 20);
                            graphics.drawImage(fenceLine, 2120 - scrollX + 43 - 40, 181 + 76, 20);
                            graphics.drawImage(fenceLine, 2120 - scrollX + 43 - 60, 181 + 76, 20);
                            // Starter figure. introStage 1 and 2 each draw one extra pose and
                            // advance the stage in the same paint, so each pose lasts exactly one
                            // frame; stage 3 leaves only the base figure, which scrolls away with
                            // the world.
                            switch (introStage) {
                                case 0:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                    break;
                                case 1:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                        graphics.drawImage(manFrames[1], 46 - scrollX, 144, 20);
                                    introStage = 2;
                                    break;
                                case 2:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                        graphics.drawImage(manFrames[2], 45 - scrollX, 139, 20);
                                    introStage = 3;
                                    break;
                                case 3:
                                        if (scrollX > -screenWidth / 2) {
                                            graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                        }
                                    break;
                            }
                            // The camera follows the runner, drawn at the right end of the frame-6
                            // width.
                            graphics.drawImage(camera, runnerX + runnerFrames[6].getWidth(), 140 + 77, 20);
                            // Phases 0 and 1 show the standing pose at the left edge; phase 2
                            // applies the speed rules and runs the animation.
                            switch (phase) {
                                case 0:
                                case 1:
                                    graphics.drawImage(runnerFrames[6], 0, runnerY, Graphics.BOTTOM | Graphics.LEFT);
                                    break;
                                case 2:
                                    // When tvState is 4 (time-out foul), speed and animation
                                    // freeze and the last frame stays on screen.
                                    if (tvState != 4) {
                                        if (motion == 0) {
                                            // A release resets speedTimer; after 6 frames without
                                            // one the speed floor applies, and every third frame
                                            // the speed decays by 2.
                                            if (speedTimer < 6) {
                                                speedTimer += 1;
                                            } else {
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                            }
                                            if (frameCounter % 3 == 0) {
                                                if (speed > 2) {
                                                    speed -= 2;
                                                    if (speed < 2) {
                                                        speed = 2;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Past the finish (motion 1), every paint rewrites the
                                            // result, starts the replay and marks the attempt
                                            // final. The values stay the same after the first such
                                            // paint, because the clock stops while tvState is 1
                                            // and resultTime was set only once.
                                            attemptScores[attempt] = elapsed;
                                            attemptTimes[attempt] = resultTime;
                                            tvState = 1;
                                            resultFinal = 1;
                                        }
                                        if (runnerFrame < 5) {
                                            runnerFrame += 1;
                                        } else {
                                            runnerFrame = 0;
                                        }
                                    }
                                    // Each frame is centred on runnerX plus half the frame-6
                                    // width; frames 0 and 3 are lifted 7 px and frame 1 is lifted
                                    // 2 px.
                                    switch (runnerFrame) {
                                        case 0:
                                            graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                        case 1:
                                            graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                        case 2:
                                            graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                        case 3:
                                            graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                        case 4:
                                            graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                        case 5:
                                            graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                    }
                                    break;
                            }
                            // Distance markers at the lane marks for i = 1 to 9: a base image 15
                            // px left of the mark, then dustFrames[i] and dustFrames[0] at 10 and
                            // 15 px right of that base.
                            for (int i = 1; i < 10; i++) {
                                if (0 + i * 212 - scrollX >= -screenWidth && 0 + i * 212 - scrollX <= screenWidth) {
                                        graphics.drawImage(dustImage, 0 + i * 212 - scrollX + 43 - 15, 213 + 77, 20);
                                        graphics.drawImage(dustFrames[i], 0 + i * 212 - scrollX + 43 - 15 + 10, 218 + 77, 20);
                                        graphics.drawImage(dustFrames[0], 0 + i * 212 - scrollX + 43 - 15 + 10 + 5, 218 + 77, 20);
                                }
                            }
                            // The countdown runs only after fire has moved phase past 0. Each step
                            // lasts 11 paints (introTimer 0..10) and shows, in turn, nothing, then
                            // messageFrames 0, 1 and 2; the rollover after step 3 sets introStage
                            // 1, about 44 paints after fire.
                            if (phase > 0) {
                                switch (introStage) {
                                    case 0:
                                        if (introTimer < 10) {
                                            introTimer += 1;
                                        } else {
                                            if (introCount < 3) {
                                                introCount += 1;
                                            } else {
                                                introStage = 1;
                                            }
                                            introTimer = 0;
                                        }
                                        switch (introCount) {
                                            case 1:
                                                graphics.drawImage(messageFrames[0], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                            case 2:
                                                graphics.drawImage(messageFrames[1], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                            case 3:
                                                graphics.drawImage(messageFrames[2], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                        }
                                        break;
                                    // messageFrames[3] is drawn only while introStage is 1 or 2.
                                    // The starter switch above moves the stage on each paint, so
                                    // this image appears for a single paint, the one just before
                                    // the clock starts.
                                    case 1:
                                        graphics.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                        break;
                                    case 2:
                                        graphics.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                        break;
                                }
                            }
                            // Time-out foul: the message is drawn in the centre of the screen on
                            // each paint, and the prompt is raised.
                            if (tvState == 4) {
                                    graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                showPrompt = true;
                            }
                                graphics.drawImage(topPanel, 0, 0, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(bottomPanel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                            // The bar image is clipped to speed * 59 / 15 px wide: speed 15 shows
                            // all 59 px and speed 8 shows 31. The clip is then reset to the full
                            // 240 by 320 area so later drawing is not cut off.
                            graphics.setClip(47, 307, speed * 59 / 15, 7);
                            graphics.drawImage(speedBar, 47, 307, 20);
                            graphics.setClip(0, 0, 240, 320);
                            break;
                        case 2:
                            // Level 2 uses 15 paints per elapsed unit instead of 14, with the same
                            // 99-unit limit.
                            if (introStage > 1) {
                                if (tvState != 1) {
                                    if (subTick < 14) {
                                        subTick++;
                                    } else {
                                        if (elapsed < 99) {
                                            elapsed++;
                                            subTick = 0;
                                        } else {
                                            tvState = 4;
                                            attemptScores[attempt] = -1;
                                            attemptTimes[attempt] = -1;
                                            resultFinal = 1;
                                        }
                                    }
                                }

                            }
                            switch (motion) {
                                case 0:
                                    if (tvState != 4) {
                                        if (runnerX < screenWidth / 4) {
                                            runnerX += speed;
                                        } else {
                                            // Level 2's finish line is at world x 2551 (2508 +
                                            // 43).
                                            if (runnerX + runnerFrames[6].getWidth() < 2508 - scrollX + 43) {
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                                scrollX += speed;
                                                if (runnerX + runnerFrames[6].getWidth() > 2508 - scrollX + 43 - screenWidth) {
                                                    if (lightState == 0) {
                                                        lightState = 1;
                                                    }
                                                }
                                            } else {
                                                // With subTick 14 this gives 140 / 15 = 9, so 90
                                                // plus a random 0..9.
                                                resultTime = subTick * 10 / 15 * 10 + Math.abs(random.nextInt() % 10);
                                                if (finishSpeed == 0) {
                                                    finishSpeed = speed;
                                                }
                                                motion = 1;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // Coasting is skipped while tvState is 4.
                                    if (tvState != 4) {
                                        if (runnerX - runnerFrames[6].getWidth() / 2 <= screenWidth) {
                                            runnerX += finishSpeed;
                                        }
                                    }
                                    break;
                            }
                            // Fifteen scenery tiles for the longer level 2 course.
                            for (int i = 0; i < 15; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(bgFar, 0 + screenWidth * i - scrollX, 76, 20);
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(bgBlink, 0 + screenWidth * i - scrollX, 76 + 17, 20);
                                    }
                                        graphics.drawImage(bgNear, 0 + screenWidth * i - scrollX, 76 + 17 + 110, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 160, 139, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 2508 - scrollX + 43 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 2508 - scrollX + 43 + 160, 139, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            graphics.drawImage(tvScreen, 2508 - scrollX + 43 - 40, 113, 20);
                            for (int i = 0; i < 15; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            switch (tvState) {
                                case 1:
                                        graphics.drawImage(tvBackground, 2508 - scrollX + 43 - 40 + 3, 116, 20);
                                        graphics.drawImage(tvLine, 2508 - scrollX + 43 - 40 + 62, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2508 - scrollX + 43 - 40 + 62 - 5, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2508 - scrollX + 43 - 40 + 62 - 10, 151, 20);
                                        graphics.drawImage(tvFenceLine, 2508 - scrollX + 43 - 40 + 62 - 15, 151, 20);
                                    if (tvOffset + tvRunnerFrames[0].getWidth() + 2508 - scrollX + 43 - 40 + 3 < 2508 - scrollX + 43 - 40 + 3 + tvBackground.getWidth()) {
                                        tvOffset += 1;
                                    } else {
                                        state = 100;
                                    }
                                    switch (tvFrame) {
                                        case 0:
                                            graphics.drawImage(tvRunnerFrames[0], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 1:
                                            graphics.drawImage(tvRunnerFrames[1], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 2:
                                            graphics.drawImage(tvRunnerFrames[2], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 3:
                                            graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 4:
                                            graphics.drawImage(tvRunnerFrames[4], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            break;
                                        case 5:
                                            graphics.drawImage(tvRunnerFrames[5], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2508 - scrollX + 43 - 40 + 3, 144, 17);
                                            showPrompt = true;
                                            break;
                                    }
                                    if (tvFrame < 5) {
                                        tvFrame += 1;
                                    } else {
                                        tvFrame = 0;
                                    }
                                    break;
                                case 4:
                                    if (frameCounter % 2 == 0) {
                                            graphics.drawImage(messageFrames[4], 2508 - scrollX + 43 - 40 + 3, 121, 20);
                                    }
                                    break;
                            }
                            switch (introStage) {
                                case 0:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                    break;
                                case 1:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                        graphics.drawImage(manFrames[1], 46 - scrollX, 144, 20);
                                    introStage = 2;
                                    break;
                                case 2:
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                        graphics.drawImage(manFrames[2], 45 - scrollX, 139, 20);
                                    introStage = 3;
                                    break;
                                case 3:
                                    if (scrollX > -screenWidth / 2) {
                                        graphics.drawImage(manFrames[0], 0 - scrollX, 155, 20);
                                    }
                                    break;
                            }
                            graphics.drawImage(camera, runnerX + runnerFrames[6].getWidth(), 140 + 77, 20);
                            // Only hurdles within a screen width of the view are drawn and tested.
                            // During the run every paint tests them; during a jump only stageFrame
                            // 5, the landing frame, tests, so a jump that lands past a hurdle
                            // avoids it.
                            for (int i = 0; i < hurdleStates.length; i++) {
                                if (212 + i * 212 - scrollX >= -screenWidth && 212 + i * 212 - scrollX <= screenWidth) {
                                    switch (hurdleStates[i]) {
                                        case 0:
                                                graphics.drawImage(hurdleA, 212 + i * 212 - scrollX + 43, 227, 20);
                                            switch (stage) {
                                                case 0:
                                                    if (hitTest(runnerX + runnerFrames[6].getWidth() / 2, 212 + i * 212 - scrollX + 43)) {
                                                        // A hit cuts speed to a third with a floor of 2 (14
                                                        // becomes 4) and knocks the hurdle over, so it is
                                                        // never tested again.
                                                        speed /= 3;
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                        hurdleStates[i] = 1;
                                                    }
                                                    break;
                                                case 1:
                                                    if (stageFrame == 5) {
                                                        if (hitTest(runnerX + runnerFrames[6].getWidth() / 2, 212 + i * 212 - scrollX + 43)) {
                                                            speed /= 3;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                            hurdleStates[i] = 1;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                        case 1:
                                                // A knocked hurdle is drawn with the second image,
                                                // 23 px lower.
                                                graphics.drawImage(hurdleB, 212 + i * 212 - scrollX + 43, 250, 20);
                                            break;
                                    }
                                }
                            }
                            // Level 2 draws lane marks only at the start (world 43) and at the
                            // finish (2551).
                            graphics.drawImage(lane, 0 - scrollX + 43, 181 + 76, 20);
                            graphics.drawImage(lane, 2508 - scrollX + 43, 181 + 76, 20);
                            graphics.drawImage(fenceLine, 2508 - scrollX + 43 - 20, 181 + 76, 20);
                            graphics.drawImage(fenceLine, 2508 - scrollX + 43 - 40, 181 + 76, 20);
                            graphics.drawImage(fenceLine, 2508 - scrollX + 43 - 60, 181 + 76, 20);
                            switch (phase) {
                                case 0:
                                case 1:
                                    graphics.drawImage(runnerFrames[6], 0, runnerY, Graphics.BOTTOM | Graphics.LEFT);
                                    break;
                                case 2:
                                    // Level 2 run-up rules: once idle for 6 paints, speed is
                                    // divided by 3 on every paint (15, 5, 2), and every third
                                    // frame it loses 1 more. Neither rule applies during a jump or
                                    // after a time-out foul.
                                    if (motion == 0) {
                                        switch (stage) {
                                            case 0:
                                                if (tvState != 4) {
                                                    if (speedTimer < 6) {
                                                        speedTimer += 1;
                                                    } else {
                                                        speed /= 3;
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                    }
                                                    if (frameCounter % 3 == 0) {
                                                        if (speed > 2) {
                                                            speed -= 1;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                    }
                                                }
                                                break;
                                        }
                                    } else {
                                        // After the finish, each paint records elapsed and
                                        // resultTime and starts the replay.
                                        attemptScores[attempt] = elapsed;
                                        attemptTimes[attempt] = resultTime;
                                        resultFinal = 1;
                                        tvState = 1;
                                    }
                                    switch (stage) {
                                        case 0:
                                            switch (runnerFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                            }
                                            // The run cycle steps only while not fouled; a jump
                                            // (stage 1) shows its own frames instead.
                                            if (tvState != 4) {
                                                if (runnerFrame < 5) {
                                                    runnerFrame += 1;
                                                } else {
                                                    runnerFrame = 0;
                                                }
                                            }
                                            break;
                                        case 1:
                                            // Hurdle jump: five paints of the airborne frame at y
                                            // 142 (stageFrame 0..4), then the landing frame at
                                            // stageFrame 5. The landing resumes running from
                                            // runnerFrame 5 and leaves stageFrame at 5 until the
                                            // next jump resets it.
                                            if (stageFrame >= 0 && stageFrame <= 4) {
                                                graphics.drawImage(jumpFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 58, 17);
                                                stageFrame += 1;
                                            } else if (stageFrame == 5) {
                                                graphics.drawImage(jumpFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                runnerFrame = 5;
                                                stage = 0;
                                            }
                                            break;
                                    }
                                    break;
                            }
                            // Markers for i = 1 to 10. Marker 10 uses dustFrames 1, 0 and 0 at 8,
                            // 13 and 18 px right of its base image; the others use dustFrames[i]
                            // and then dustFrames[0].
                            for (int i = 1; i < 11; i++) {
                                if (0 + i * 212 - scrollX >= -screenWidth && 0 + i * 212 - scrollX <= screenWidth) {
                                        graphics.drawImage(dustImage, 0 + i * 212 - scrollX + 43, 213 + 77, 20);
                                    if (i < 10) {
                                            graphics.drawImage(dustFrames[i], 0 + i * 212 - scrollX + 43 + 10, 218 + 77, 20);
                                            graphics.drawImage(dustFrames[0], 0 + i * 212 - scrollX + 43 + 10 + 5, 218 + 77, 20);
                                    } else {
                                            graphics.drawImage(dustFrames[1], 0 + i * 212 - scrollX + 43 + 8, 218 + 77, 20);
                                            graphics.drawImage(dustFrames[0], 0 + i * 212 - scrollX + 43 + 8 + 5, 218 + 77, 20);
                                            graphics.drawImage(dustFrames[0], 0 + i * 212 - scrollX + 43 + 8 + 5 + 5, 218 + 77, 20);
                                    }
                                }
                            }
                            if (phase > 0) {
                                switch (introStage) {
                                    case 0:
                                        if (introTimer < 10) {
                                            introTimer += 1;
                                        } else {
                                            if (introCount < 3) {
                                                introCount += 1;
                                            } else {
                                                introStage = 1;
                                            }
                                            introTimer = 0;
                                        }
                                        switch (introCount) {
                                            case 1:
                                                graphics.drawImage(messageFrames[0], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                            case 2:
                                                graphics.drawImage(messageFrames[1], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                            case 3:
                                                graphics.drawImage(messageFrames[2], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                break;
                                        }
                                        break;
                                    case 1:
                                        graphics.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                        break;
                                    case 2:
                                        graphics.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                        break;
                                }
                            }
                            if (tvState == 4) {
                                    graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                showPrompt = true;
                            }
                                graphics.drawImage(topPanel, 0, 0, Graphics.TOP | Graphics.LEFT);
                                graphics.drawImage(bottomPanel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                            graphics.setClip(47, 307, speed * 59 / 15, 7);
                            graphics.drawImage(speedBar, 47, 307, 20);
                            graphics.setClip(0, 0, 240, 320);
                            break;
                        // Level 3 has a single take-off. The runner stays at screenWidth / 4 while
                        // the world scrolls. Past the 516 mark, key 0 starts the angle meter, and
                        // releasing it before the runner's centre reaches 737 launches a flight of
                        // roundDistance px; a landing at or beyond 777 scores.
                        case 3:
                            for (int i = 0; i < 7; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(bgFar, 0 + screenWidth * i - scrollX, 76, 20);
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(bgBlink, 0 + screenWidth * i - scrollX, 76 + 17, 20);
                                    }
                                        graphics.drawImage(bgNear, 0 + screenWidth * i - scrollX, 76 + 17 + 110, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 160, 139, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 160, 139, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            // Level 3's big screen is at world x 837 (777 + 60).
                            graphics.drawImage(tvScreen, 777 - scrollX + 60, 113, 20);
                            switch (tvState) {
                                case 1:
                                        graphics.drawImage(tvBackground, 777 - scrollX + 60 + 3, 116, 20);
                                        graphics.drawImage(tvLine, 777 - scrollX + 60 + 25, 151, 20);
                                        graphics.drawImage(tvFenceLine, 777 - scrollX + 60 + 30, 151 + 4, 20);
                                    switch (tvMode) {
                                        case 0:
                                            switch (tvFrame) {
                                                case 0:
                                                    graphics.drawImage(tvRunnerFrames[0], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(tvRunnerFrames[1], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(tvRunnerFrames[2], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(tvRunnerFrames[4], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(tvRunnerFrames[5], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                            }
                                            if (tvFrame < 5) {
                                                tvFrame += 1;
                                            } else {
                                                tvFrame = 0;
                                            }
                                            // The replay runner moves one pixel per paint until
                                            // its centre is 22 px into the TV background, which is
                                            // the TV's take-off line. tvMode 1 then plays the jump
                                            // from frame 0.
                                            if (tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3 < 777 - scrollX + 60 + 25) {
                                                tvOffset += 1;
                                            } else {
                                                tvMode = 1;
                                                tvFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // Ten-frame jump arc on the TV: it moves up to 16 px
                                            // right, rises up to 7 px and ends on the landing pose
                                            // 5 px low.
                                            switch (tvFrame) {
                                                case 0:
                                                    graphics.drawImage(tvRunnerFrames[2], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 777 - scrollX + 60 + 3, 144 - 2, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 2 + 777 - scrollX + 60 + 3, 144 - 4, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 4 + 777 - scrollX + 60 + 3, 144 - 6, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 6 + 777 - scrollX + 60 + 3, 144 - 7, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 8 + 777 - scrollX + 60 + 3, 144 - 6, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 10 + 777 - scrollX + 60 + 3, 144 - 4, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 12 + 777 - scrollX + 60 + 3, 144 - 2, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 14 + 777 - scrollX + 60 + 3, 144, 17);
                                                    break;
                                                case 9:
                                                    graphics.drawImage(tvRunnerFrames[7], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 16 + 777 - scrollX + 60 + 3, 149, 17);
                                                    showPrompt = true;
                                                    break;
                                            }
                                            // Holds on frame 9, so the landing pose and the prompt
                                            // stay until fire.
                                            if (tvFrame < 9) {
                                                tvFrame += 1;
                                            }
                                            break;
                                    }
                                    break;
                                case 4:
                                    if (frameCounter % 2 == 0) {
                                            graphics.drawImage(messageFrames[4], 777 - scrollX + 60 + 3, 121, 20);
                                    }
                                    break;
                            }

                            for (int i = 0; i < 7; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            graphics.drawImage(camera, runnerX + runnerFrames[6].getWidth(), 140 + 77, 20);
                            // The 516 mark, where pastMark is set, and the take-off line at 737.
                            graphics.drawImage(lane, 516 - scrollX, 181 + 74, 20);
                            graphics.drawImage(lane, 737 - scrollX, 181 + 76, 20);
                            // The landing area starts at world 777, and the landing check compares
                            // the runner's left edge with it.
                            graphics.drawImage(fenceLine, 777 - scrollX, 181 + 76, 20);

                            switch (phase) {
                                case 0:
                                case 1:
                                    // Before the run starts, level 3 shows running frame 5 at
                                    // screenWidth / 4.
                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                    break;
                                case 2:
                                    // The world and the clock move only while motion is 0; once
                                    // motion is 2, the overrun foul below takes over.
                                    switch (motion) {
                                        case 0:
                                            switch (stage) {
                                                case 0:
                                                    // pastMark becomes 1 when the runner reaches 516;
                                                    // from then on the speed no longer decays and taps
                                                    // no longer add speed.
                                                    if (pastMark == 0) {
                                                        if (speedTimer < 6) {
                                                            speedTimer += 1;
                                                        } else {
                                                            // In levels 3 to 5, after 6 idle paints speed is
                                                            // halved on every paint (15, 7, 3, 2), and every
                                                            // third frame it loses 1 more. All of this stops
                                                            // once pastMark is set.
                                                            speed /= 2;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if (frameCounter % 3 == 0) {
                                                            if (speed > 2) {
                                                                speed -= 1;
                                                                if (speed < 2) {
                                                                    speed = 2;
                                                                }
                                                            }
                                                        }
                                                        if (runnerX + runnerFrames[6].getWidth() >= 516 - scrollX) {
                                                            if (pastMark == 0) {
                                                                pastMark = 1;
                                                            }
                                                        }
                                                    }
                                                    // If the runner's centre passes the 737 line while
                                                    // still in stage 0, that is an overrun: motion 2
                                                    // stops the world and stage 4 draws the standing
                                                    // pose.
                                                    if (runnerX + runnerFrames[6].getWidth() / 2 > 737 - scrollX) {
                                                        motion = 2;
                                                        stage = 4;
                                                    } else {
                                                        // The lights start once the runner's right edge is
                                                        // within one screen width of world 765 (737 + 28).
                                                        if (runnerX + runnerFrames[6].getWidth() > 737 - scrollX + 28 - screenWidth) {
                                                            if (lightState == 0) {
                                                                lightState = 1;
                                                            }
                                                        }
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                        scrollX += speed;
                                                    }
                                                    break;
                                                // During the jump the world scrolls roundDistance/9
                                                // per frame for 9 frames, so the jump covers about
                                                // roundDistance pixels.
                                                case 1:
                                                    if (stageFrame > 0 && stageFrame <= 9) {
                                                        scrollX += roundDistance / 9;
                                                    }
                                                    break;
                                            }
                                            // Clock for levels 3 to 5: 26 paints per unit, counted
                                            // while motion is 0, including flight and landing.
                                            // These levels never display it.
                                            if (subTick < 25) {
                                                subTick += 1;
                                            } else {
                                                elapsed++;
                                                subTick = 0;
                                            }
                                            break;
                                    }
                                    switch (stage) {
                                        case 0:
                                            switch (runnerFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                            }
                                            if (runnerFrame < 5) {
                                                runnerFrame += 1;
                                            } else {
                                                runnerFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // Flight arc over stageFrame 0..9. The runner rises
                                            // from y 169 to 153 and falls to 180; at frame 9 it
                                            // reaches y 225 and shows the landing pose if its left
                                            // edge has reached 777, otherwise the flight pose.
                                            switch (stageFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, 200 - 31, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 30, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 20, 17);
                                                    break;
                                                case 9:
                                                    if (runnerX - runnerFrames[6].getWidth() / 2 >= 777 - scrollX) {
                                                        graphics.drawImage(runnerFrames[7], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                    } else {
                                                        graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                    }
                                                    break;
                                            }
                                            // stageFrame 10 is the last paint of the flight; after
                                            // it, stage 2 checks the landing.
                                            if (stageFrame < 10) {
                                                stageFrame += 1;
                                            } else {
                                                stage = 2;
                                            }
                                            break;
                                        case 2:
                                            // A valid landing needs the runner's left edge at or
                                            // past 777. Otherwise the attempt is a foul: the
                                            // flight pose stays on the ground, the message is
                                            // drawn in the centre and both result slots become -1.
                                            if (runnerX - runnerFrames[6].getWidth() / 2 >= 777 - scrollX) {
                                                graphics.drawImage(runnerFrames[7], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                if (jumpLength == 0) {
                                                    // jumpLength, scoreUnit and scoreRemainder are set
                                                    // once per attempt; a real zero result is recomputed
                                                    // each frame with new random digits.
                                                    jumpLength = Math.abs(roundDistance - takeoffGap);
                                                }
                                                if (scoreUnit == 0) {
                                                    // 23 px count as one whole unit; with jumpLength 100: 4
                                                    // units, remainder 8 plus a random 0..9.
                                                    scoreUnit = jumpLength / 23;
                                                }
                                                if (scoreRemainder == 0) {
                                                    scoreRemainder = jumpLength - jumpLength / 23 * 23 + Math.abs(random.nextInt() % 10);
                                                }
                                                // tvState 1 and the result are assigned again on
                                                // every paint of stage 2, which lasts until scoring;
                                                // the stored values do not change, because each was
                                                // only computed while it was 0.
                                                tvState = 1;
                                                attemptScores[attempt] = scoreUnit;
                                                attemptTimes[attempt] = scoreRemainder;
                                                resultFinal = 1;
                                            } else {
                                                graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                tvState = 4;
                                                showPrompt = true;
                                                graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                attemptScores[attempt] = -1;
                                                attemptTimes[attempt] = -1;
                                                resultFinal = 1;
                                            }
                                            break;
                                        case 4:
                                            graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                    }
                                    break;
                            }
                                graphics.drawImage(topPanel, 0, 0, Graphics.TOP | Graphics.LEFT);
                            // The angle meter appears once pastMark is set. In level 3 it climbs 2
                            // degrees per paint from 20 up to 72 (26 paints) while key 0 is held,
                            // and drawAngle shows its two digits.
                            if (pastMark == 1) {
                                    graphics.drawImage(pointer, 105, 34, 20);
                                if (stage == 0) {
                                    if (pressedFlag == 1) {
                                        if (swingAngle < 72) {
                                            swingAngle += 2;
                                        }
                                    }
                                }
                                drawAngle(graphics);
                            }
                            // Overrun foul, recorded on every paint once motion is 2.
                            if (motion == 2) {
                                tvState = 4;
                                    graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                attemptScores[attempt] = -1;
                                attemptTimes[attempt] = -1;
                                resultFinal = 1;
                                showPrompt = true;
                            }
                                graphics.drawImage(bottomPanel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                            graphics.setClip(47, 307, speed * 59 / 15, 7);
                            graphics.drawImage(speedBar, 47, 307, 20);
                            graphics.setClip(0, 0, 240, 320);
                            break;
                        // Level 4 has three take-offs. The run-up works as in level 3. The key-0
                        // release before 737 banks half the distance formula. In the first bound
                        // (37 paints, scroll 2 per paint), a release after frame 16 adds a
                        // quarter; in the second bound (20 paints, scroll 4), a release adds
                        // another quarter. The flight then scrolls roundDistance in 9 steps, and a
                        // landing past 953 scores.
                        case 4:
                            for (int i = 0; i < 8; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(bgFar, 0 + screenWidth * i - scrollX, 76, 20);
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(bgBlink, 0 + screenWidth * i - scrollX, 76 + 17, 20);
                                    }
                                        graphics.drawImage(bgNear, 0 + screenWidth * i - scrollX, 76 + 17 + 110, 20);
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 160, 139, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 1041 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 1041 - scrollX + 28 + 160, 139, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            // Level 4's big screen is at world 1013 (953 + 60); its replay shows
                            // only the final jump, starting 15 px into the screen.
                            graphics.drawImage(tvScreen, 953 - scrollX + 60, 113, 20);
                            switch (tvState) {
                                case 1:
                                        graphics.drawImage(tvBackground, 953 - scrollX + 60 + 3, 116, 20);
                                        graphics.drawImage(tvLine, 953 - scrollX + 60 + 25, 151, 20);
                                        graphics.drawImage(tvFenceLine, 953 - scrollX + 60 + 30, 151 + 4, 20);

                                    switch (tvMode) {
                                        case 0:
                                            switch (tvFrame) {
                                                case 0:
                                                    graphics.drawImage(tvRunnerFrames[2], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 953 - scrollX + 60 + 3 + 15, 144, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 953 - scrollX + 60 + 3 + 15, 144 - 2, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(tvRunnerFrames[3], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 3 + 953 - scrollX + 60 + 3 + 15, 144 - 4, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 6 + 953 - scrollX + 60 + 3 + 15, 144 - 6, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 9 + 953 - scrollX + 60 + 3 + 15, 144 - 7, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 11 + 953 - scrollX + 60 + 3 + 15, 144 - 6, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 13 + 953 - scrollX + 60 + 3 + 15, 144 - 4, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 15 + 953 - scrollX + 60 + 3 + 15, 144 - 2, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(tvRunnerFrames[6], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 17 + 953 - scrollX + 60 + 3 + 15, 144, 17);
                                                    break;
                                                case 9:
                                                    graphics.drawImage(tvRunnerFrames[7], tvOffset + tvRunnerFrames[0].getWidth() / 2 + 19 + 953 - scrollX + 60 + 3 + 15, 149, 17);
                                                    showPrompt = true;
                                                    break;
                                            }
                                            if (tvFrame < 9) {
                                                tvFrame += 1;
                                            }
                                            break;
                                    }
                                    break;
                                case 4:
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(messageFrames[4], 953 - scrollX + 60 + 3, 121, 20);
                                    }
                                    break;
                            }
                            for (int i = 0; i < 8; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            graphics.drawImage(camera, runnerX + runnerFrames[6].getWidth(), 140 + 77, 20);
                            // The take-off line at 737 and the start of the landing area at world
                            // 953.
                            graphics.drawImage(lane, 737 - scrollX, 181 + 74, 20);
                            graphics.drawImage(fenceLine, 953 - scrollX, 181 + 76, 20);

                            switch (phase) {
                                case 0:
                                case 1:
                                    // Before the run, the runner stands in frame 5 at y 191.
                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, 200 - 9, 17);
                                    break;
                                case 2:
                                    switch (motion) {
                                        case 0:
                                            switch (stage) {
                                                case 0:
                                                    if (pastMark == 0) {
                                                        if (speedTimer < 6) {
                                                            speedTimer += 1;
                                                        } else {
                                                            speed /= 2;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if (frameCounter % 3 == 0) {
                                                            if (speed > 2) {
                                                                speed -= 1;
                                                                if (speed < 2) {
                                                                    speed = 2;
                                                                }
                                                            }
                                                        }
                                                        if (runnerX + runnerFrames[6].getWidth() >= 516 - scrollX) {
                                                            if (pastMark == 0) {
                                                                pastMark = 1;
                                                            }
                                                        }
                                                    }
                                                    // Here the runner's centre merely reaching the 737
                                                    // line already counts as an overrun, and stage 44
                                                    // draws the standing pose.
                                                    if (runnerX + runnerFrames[6].getWidth() / 2 >= 737 - scrollX) {
                                                        motion = 2;
                                                        stage = 44;
                                                    } else {
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                        scrollX += speed;
                                                    }
                                                    break;
                                                // During the first bound the world scrolls 2 px per
                                                // paint, 74 px over its 37 paints; during the second
                                                // it scrolls 4 px per paint, 80 px over 20 paints.
                                                // Neither amount is part of roundDistance.
                                                case 1:
                                                    scrollX += 2;
                                                    break;
                                                case 2:
                                                    scrollX += 4;
                                                    break;
                                                case 3:
                                                    // Flight scrolls roundDistance / 9 for stageFrame
                                                    // 1..9; for example, 188 gives 20 px per paint and
                                                    // 180 px in all.
                                                    if (stageFrame > 0 && stageFrame <= 9) {
                                                        scrollX += roundDistance / 9;
                                                    }
                                                    break;
                                            }
                                            if (subTick < 25) {
                                                subTick += 1;
                                            } else {
                                                elapsed++;
                                                subTick = 0;
                                            }
                                            break;
                                    }
                                    switch (stage) {
                                        case 0:
                                            switch (runnerFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                            }
                                            if (runnerFrame < 5) {
                                                runnerFrame += 1;
                                            } else {
                                                runnerFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // First bound: the body rises from y 168 to 150 over
                                            // 20 paints and drops back to 166 by frame 36,
                                            // changing pose along the way.
                                            switch (stageFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, 200 - 32, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 32, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 33, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 34, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 35, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 36, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 38, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 39, 17);
                                                    break;
                                                case 9:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 40, 17);
                                                    break;
                                                case 10:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 41, 17);
                                                    break;
                                                case 11:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 12:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 43, 17);
                                                    break;
                                                case 13:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 44, 17);
                                                    break;
                                                case 14:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 45, 17);
                                                    break;
                                                case 15:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 46, 17);
                                                    break;
                                                case 16:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 17:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 18:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 19:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, 200 - 49, 17);
                                                    break;
                                                case 20:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, 200 - 50, 17);
                                                    break;
                                                case 21:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, 200 - 49, 17);
                                                    break;
                                                case 22:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 23:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 24:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 46, 17);
                                                    break;
                                                case 25:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 45, 17);
                                                    break;
                                                case 26:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 44, 17);
                                                    break;
                                                case 27:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 43, 17);
                                                    break;
                                                case 28:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 29:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, 200 - 41, 17);
                                                    break;
                                                case 30:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 40, 17);
                                                    break;
                                                case 31:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 39, 17);
                                                    break;
                                                case 32:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 38, 17);
                                                    break;
                                                case 33:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 34:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 36, 17);
                                                    break;
                                                case 35:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 35, 17);
                                                    break;
                                                case 36:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, 200 - 34, 17);
                                                    break;
                                            }
                                            // Ending the first bound sets pressedFlag again and
                                            // zeroes swingAngle, so the jump angle starts climbing
                                            // in stage 2 whether or not the step angle was banked.
                                            if (stageFrame < 36) {
                                                stageFrame += 1;
                                            } else {
                                                pressedFlag = 1;
                                                stage = 2;
                                                swingAngle = 0;
                                                stageFrame = 0;
                                            }
                                            break;
                                        case 2:
                                            // Second bound: 20 frames, rising from y 168 to 150
                                            // and falling back to 168.
                                            switch (stageFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, 200 - 32, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 32, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 34, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 36, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 38, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 40, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 44, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 46, 17);
                                                    break;
                                                case 9:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 10:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 11:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 50, 17);
                                                    break;
                                                case 12:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 48, 17);
                                                    break;
                                                case 13:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 46, 17);
                                                    break;
                                                case 14:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 44, 17);
                                                    break;
                                                case 15:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 16:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 40, 17);
                                                    break;
                                                case 17:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 38, 17);
                                                    break;
                                                case 18:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 35, 17);
                                                    break;
                                                case 19:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 32, 17);
                                                    break;
                                            }
                                            if (stageFrame < 19) {
                                                stageFrame += 1;
                                            } else {
                                                // The flight needs at least 100 px. Level 4 starts
                                                // the lights only here, as the flight begins.
                                                if (roundDistance < 100) {
                                                    roundDistance = 100;
                                                }
                                                if (lightState == 0) {
                                                    lightState = 1;
                                                }
                                                stage = 3;
                                                stageFrame = 0;
                                            }
                                            break;
                                        case 3:
                                            switch (stageFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, 200 - 31, 17);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 47, 17);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 42, 17);
                                                    break;
                                                case 6:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 37, 17);
                                                    break;
                                                case 7:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 30, 17);
                                                    break;
                                                case 8:
                                                    graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 - 20, 17);
                                                    break;
                                                case 9:
                                                    // The landing pose appears if the runner's left edge
                                                    // has passed 935; otherwise the flight pose is
                                                    // shown.
                                                    if (runnerX - runnerFrames[6].getWidth() / 2 >= 935 - scrollX) {
                                                        graphics.drawImage(runnerFrames[7], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                    } else {
                                                        graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                    }
                                                    break;
                                            }
                                            if (stageFrame < 10) {
                                                stageFrame += 1;
                                            } else {
                                                stage = 4;
                                            }
                                            break;
                                        case 4:
                                            // The landing scores only if the left edge is strictly
                                            // beyond 953.
                                            if (runnerX - runnerFrames[6].getWidth() / 2 > 953 - scrollX) {
                                                graphics.drawImage(runnerFrames[7], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                if (jumpLength == 0) {
                                                    jumpLength = Math.abs(roundDistance - takeoffGap);
                                                }
                                                if (scoreUnit == 0) {
                                                    // Level 4 adds 9 whole units: with jumpLength 168
                                                    // that is 9 + 7 = 16, and the remainder is 7 plus a
                                                    // random 0..9.
                                                    scoreUnit = 9 + jumpLength / 23;
                                                }
                                                if (scoreRemainder == 0) {
                                                    scoreRemainder = jumpLength - jumpLength / 23 * 23 + Math.abs(random.nextInt() % 10);
                                                }
                                                tvState = 1;
                                                attemptScores[attempt] = scoreUnit;
                                                attemptTimes[attempt] = scoreRemainder;
                                                resultFinal = 1;
                                            } else {
                                                tvState = 4;
                                                graphics.drawImage(runnerFrames[6], runnerX + runnerFrames[6].getWidth() / 2, 200 + 25, 17);
                                                graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                                showPrompt = true;
                                                attemptScores[attempt] = -1;
                                                attemptTimes[attempt] = -1;
                                                resultFinal = 1;
                                            }
                                            break;
                                        // Standing pose after an overrun at 737.
                                        case 44:
                                            graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                    }
                                    break;
                            }
                                graphics.drawImage(topPanel, 0, 0, Graphics.TOP | Graphics.LEFT);
                            // The three pointers mark the hop, step and jump slots and are drawn
                            // once pastMark is set.
                            if (pastMark == 1) {
                                    graphics.drawImage(pointer, 70, 34, 20);
                                    graphics.drawImage(pointer, 105, 34, 20);
                                    graphics.drawImage(pointer, 140, 34, 20);
                                // Each angle climbs 4 per paint while pressedFlag is 1 and
                                // swingAngle is below 72. The hop angle climbs during the run-up,
                                // the step angle during the first bound after frame 16, and the
                                // jump angle during the second bound after frame 0.
                                if (pressedFlag == 1) {
                                    switch (stage) {
                                        case 0:
                                            if (swingAngle < 72) {
                                                // hopAngle, stepAngle and jumpAngle hold the three
                                                // phase angles shown on the top panel.
                                                hopAngle += 4;
                                                swingAngle += 4;
                                            }
                                            break;
                                        case 1:
                                            if (stageFrame > 16) {
                                                if (swingAngle < 72) {
                                                    stepAngle += 4;
                                                    swingAngle += 4;
                                                }
                                            }
                                            break;
                                        case 2:
                                            if (stageFrame > 0) {
                                                if (swingAngle < 72) {
                                                    jumpAngle += 4;
                                                    swingAngle += 4;
                                                }
                                            }
                                            break;
                                    }
                                }
                                // The hop slot shows from the mark on, the step slot from the
                                // first bound on and the jump slot from the second bound on; stage
                                // 44 is above 2, so after an overrun all three show.
                                if (stage >= 0) {
                                    drawHopAngle(graphics);
                                }
                                if (stage >= 1) {
                                    drawStepAngle(graphics);
                                }
                                if (stage >= 2) {
                                    drawJumpAngle(graphics);
                                }
                            }
                            // Overrun foul in level 4, recorded on every paint.
                            if (motion == 2) {
                                tvState = 1;
                                    graphics.drawImage(messageFrames[4], screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                showPrompt = true;
                                attemptScores[attempt] = -1;
                                attemptTimes[attempt] = -1;
                                resultFinal = 1;
                            }
                                graphics.drawImage(bottomPanel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                            graphics.setClip(47, 307, speed * 59 / 15, 7);
                            graphics.drawImage(speedBar, 47, 307, 20);
                            graphics.setClip(0, 0, 240, 320);
                            break;
                        // Level 5 is the bar jump. The runner stays at x 0 while the world
                        // scrolls. Past 516 the angle climbs until key 0 freezes it. Take-off
                        // happens by itself at 759, and this attempt's speed and angle thresholds
                        // decide whether the bar falls (foul) or stays (the preset height is kept
                        // as the result).
                        case 5:
                            for (int i = 0; i < 7; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(bgFar, 0 + screenWidth * i - scrollX, 76, 20);
                                    if (frameCounter % 2 == 0) {
                                        graphics.drawImage(bgBlink, 0 + screenWidth * i - scrollX, 76 + 17, 20);
                                    }
                                        graphics.drawImage(bgNear, 0 + screenWidth * i - scrollX, 76 + 17 + 110, 20);
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 160, 139, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 - 176 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 - 176 + 160, 139, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 5, 122, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 26, 105, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 36, 128, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 112, 107, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 72, 111, 3);
                                    graphics.drawImage(lightOn, 865 - scrollX + 28 + 150, 111, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 98, 138, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 133, 92, 3);
                                    graphics.drawImage(lightOff, 865 - scrollX + 28 + 160, 139, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            // Level 5's big screen is at world 777.
                            graphics.drawImage(tvScreen, 777 - scrollX, 113, 20);
                            switch (tvState) {
                                case 1:
                                        graphics.drawImage(tvBackground, 777 - scrollX + 3, 116, 20);
                                        graphics.drawImage(tvFenceLine, 777 - scrollX + 31, 152, 20);
                                        // bounceX and bounceY move the bar on the TV; they are
                                        // frozen when the jump is clean (barCleared 1).
                                        graphics.drawImage(tvJumpA, 777 - scrollX + bounceX + 31, bounceY + 50, 20);
                                        graphics.drawImage(tvJumpB, 777 - scrollX + 31, 137, 20);

                                    // Thirteen-frame replay of the jump. Frames 5 to 11 move the
                                    // TV bar only when barCleared is 0, by a net 4 px right and 12
                                    // px down; frame 12 holds and raises the prompt.
                                    switch (tvFrame) {
                                        case 0:
                                            graphics.drawImage(tvRunnerFrames[2], 777 - scrollX + 27, 144, 20);
                                            break;
                                        case 1:
                                            graphics.drawImage(tvHurdleFrames[0], 777 - scrollX + 27, 144 - 3, 20);
                                            break;
                                        case 2:
                                            graphics.drawImage(tvHurdleFrames[1], 777 - scrollX + 27, 144 - 8, 20);
                                            break;
                                        case 3:
                                            graphics.drawImage(tvHurdleFrames[2], 777 - scrollX + 27, 144 - 12, 20);
                                            break;
                                        case 4:
                                            graphics.drawImage(tvHurdleFrames[3], 777 - scrollX + 27, 144 - 14, 20);
                                            break;
                                        case 5:
                                            graphics.drawImage(tvHurdleFrames[4], 777 - scrollX + 27 + 4, 144 - 10, 20);
                                            if (barCleared == 0) {
                                                bounceX += 1;
                                                bounceY += 3;
                                            }
                                            break;
                                        case 6:
                                            graphics.drawImage(tvHurdleFrames[5], 777 - scrollX + 27 + 4 + 5, 144 - 4, 20);
                                            if (barCleared == 0) {
                                                bounceX += 1;
                                                bounceY += 3;
                                            }
                                            break;
                                        case 7:
                                            graphics.drawImage(tvHurdleFrames[5], 777 - scrollX + 27 + 4 + 5 + 5, 144, 20);
                                            if (barCleared == 0) {
                                                bounceX += 1;
                                                bounceY += 3;
                                            }
                                            break;
                                        case 8:
                                            graphics.drawImage(tvHurdleFrames[6], 777 - scrollX + 27 + 13, 151, 20);
                                            if (barCleared == 0) {
                                                bounceX += 1;
                                                bounceY += 3;
                                            }
                                            break;
                                        case 9:
                                            graphics.drawImage(tvHurdleFrames[3], 777 - scrollX + 27 + 13 + tvHurdleFrames[6].getWidth() / 2, 151 - 5, 17);
                                            if (barCleared == 0) {
                                                bounceY -= 2;
                                            }
                                            break;
                                        case 10:
                                            graphics.drawImage(tvHurdleFrames[3], 777 - scrollX + 27 + 13 + tvHurdleFrames[6].getWidth() / 2, 151 - 10, 17);
                                            if (barCleared == 0) {
                                                bounceY -= 2;
                                            }
                                            break;
                                        case 11:
                                            graphics.drawImage(tvHurdleFrames[5], 777 - scrollX + 27 + 13 + tvHurdleFrames[6].getWidth() / 2, 151 - 7, 17);
                                            if (barCleared == 0) {
                                                bounceY += 4;
                                            }
                                            break;
                                        case 12:
                                            graphics.drawImage(tvHurdleFrames[6], 777 - scrollX + 27 + 13, 151, 20);
                                            showPrompt = true;
                                            break;
                                    }
                                    if (tvFrame < 12) {
                                        tvFrame += 1;
                                    }
                                    // tvJumpC is drawn after the jumper, so it overlaps the
                                    // jumper's frame.
                                    graphics.drawImage(tvJumpC, 777 - scrollX + 38, 140, 20);
                                    break;
                                case 4:
                                    if (frameCounter % 2 == 0) {
                                            graphics.drawImage(messageFrames[4], 953 - scrollX + 60 + 3, 121, 20);
                                    }
                                    break;
                            }
                            for (int i = 0; i < 7; i++) {
                                if (0 + screenWidth * i - scrollX >= -screenWidth && 0 + screenWidth * i - scrollX <= screenWidth) {
                                        graphics.drawImage(baseLine, 0 + screenWidth * i - scrollX, 227, 20);
                                }
                            }
                            graphics.drawImage(camera, runnerX + runnerFrames[6].getWidth(), 140 + 77, 20);
                            graphics.drawImage(lane, 516 - scrollX, 181 + 74, 20);
                            graphics.drawImage(fenceLine, 777 - scrollX, 181 + 62, 20);
                            // The falling bar starts at x 775 and y 180 (dropY 160 + 20) and is
                            // drawn before hurdleA and the runner, so both cover it.
                            graphics.drawImage(hurdleC, 775 - scrollX + dropX, dropY + 20, 20);
                            graphics.drawImage(hurdleA, 766 - scrollX, 167, 20);

                            switch (phase) {
                                case 0:
                                case 1:
                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, 200 - 9, 17);
                                    break;
                                case 2:
                                    switch (stage) {
                                        case 0:
                                            switch (runnerFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[0], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(runnerFrames[1], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 2, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(runnerFrames[3], runnerX + runnerFrames[6].getWidth() / 2, runnerY - 7, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(runnerFrames[4], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                                    break;
                                            }
                                            if (runnerFrame < 5) {
                                                runnerFrame += 1;
                                            } else {
                                                runnerFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // Jump frames follow runnerFrame 0..12, anchored at
                                            // the top left. The world stands still during the
                                            // jump, and the frames themselves shift up to 60 px
                                            // right. On a failed jump, frames 5 to 8 move the bar
                                            // 2 px right and 15 px down each, frames 9 and 10 lift
                                            // it 8 px each, and frame 11 drops it 16 px, leaving
                                            // it 60 px below its start.
                                            switch (runnerFrame) {
                                                case 0:
                                                    graphics.drawImage(runnerFrames[2], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2, 200 - 29, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 1:
                                                    graphics.drawImage(jumpFrames[0], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2, 200 - 42, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(jumpFrames[1], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2, 200 - 65, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(jumpFrames[2], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2, 200 - 80, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 4:
                                                    graphics.drawImage(jumpFrames[3], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2, 200 - 80, Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 5:
                                                    graphics.drawImage(jumpFrames[4], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 20, 200 - 60, Graphics.TOP | Graphics.LEFT);
                                                    if (barCleared == 0) {
                                                        dropX += 2;
                                                        dropY += 15;
                                                    }
                                                    break;
                                                case 6:
                                                    graphics.drawImage(jumpFrames[5], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 40, 200 - 40, Graphics.TOP | Graphics.LEFT);
                                                    if (barCleared == 0) {
                                                        dropX += 2;
                                                        dropY += 15;
                                                    }
                                                    break;
                                                case 7:
                                                    graphics.drawImage(jumpFrames[5], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60, 200 - 15, Graphics.TOP | Graphics.LEFT);
                                                    if (barCleared == 0) {
                                                        dropX += 2;
                                                        dropY += 15;
                                                    }
                                                    break;
                                                case 8:
                                                    graphics.drawImage(sparkA, runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 55, Graphics.TOP | Graphics.HCENTER);
                                                    graphics.drawImage(jumpFrames[6], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 30, Graphics.TOP | Graphics.HCENTER);
                                                    if (barCleared == 0) {
                                                        dropX += 2;
                                                        dropY += 15;
                                                    }
                                                    break;
                                                case 9:
                                                    graphics.drawImage(sparkB, runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 56, Graphics.TOP | Graphics.HCENTER);
                                                    graphics.drawImage(jumpFrames[3], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200, Graphics.TOP | Graphics.HCENTER);
                                                    if (barCleared == 0) {
                                                        dropY -= 8;
                                                    }
                                                    break;
                                                case 10:
                                                    graphics.drawImage(sparkB, runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 56, Graphics.TOP | Graphics.HCENTER);
                                                    graphics.drawImage(jumpFrames[3], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 - 15, Graphics.TOP | Graphics.HCENTER);
                                                    if (barCleared == 0) {
                                                        dropY -= 8;
                                                    }
                                                    break;
                                                case 11:
                                                    graphics.drawImage(sparkB, runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 56, Graphics.TOP | Graphics.HCENTER);
                                                    graphics.drawImage(jumpFrames[5], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200, Graphics.TOP | Graphics.HCENTER);
                                                    if (barCleared == 0) {
                                                        dropY += 16;
                                                    }
                                                    break;
                                                case 12:
                                                    graphics.drawImage(sparkA, runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 55, Graphics.TOP | Graphics.HCENTER);
                                                    graphics.drawImage(jumpFrames[6], runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 + 60 + runnerFrames[5].getWidth() / 2, 200 + 30, Graphics.TOP | Graphics.HCENTER);
                                                    // Frame 12 ends the jump: a miss is a foul, a clear
                                                    // raises barRaises, and that raises the bar height
                                                    // set on reload.
                                                    tvState = 1;
                                                    if (barCleared == 0) {
                                                        attemptScores[attempt] = -1;
                                                        attemptTimes[attempt] = -1;
                                                    } else if (resultFinal == 0) {
                                                        // barRaises can rise at most to the attempt
                                                        // number, so each attempt has one more possible
                                                        // height than the one before.
                                                        switch (attempt) {
                                                            case 0:
                                                                switch (barRaises) {
                                                                    case 0:
                                                                        barRaises = 1;
                                                                        break;
                                                                }
                                                                break;
                                                            case 1:
                                                                switch (barRaises) {
                                                                    case 0:
                                                                        barRaises = 1;
                                                                        break;
                                                                    case 1:
                                                                        barRaises = 2;
                                                                        break;
                                                                }
                                                                break;
                                                            case 2:
                                                                switch (barRaises) {
                                                                    case 0:
                                                                        barRaises = 1;
                                                                        break;
                                                                    case 1:
                                                                        barRaises = 2;
                                                                        break;
                                                                    case 2:
                                                                        barRaises = 3;
                                                                        break;
                                                                }
                                                                break;
                                                        }
                                                    }
                                                    resultFinal = 1;
                                                    break;
                                            }
                                            // runnerFrame stops at 12, so frame 12's result code
                                            // runs on every paint until fire moves on.
                                            if (runnerFrame < 12) {
                                                runnerFrame += 1;
                                            }
                                            break;
                                        case 44:
                                            graphics.drawImage(runnerFrames[5], runnerX + runnerFrames[6].getWidth() / 2, runnerY, Graphics.BOTTOM | Graphics.HCENTER);
                                            break;
                                    }
                                    break;
                            }
                            // hurdleB is drawn after the jumper, so it stays in front.
                            graphics.drawImage(hurdleB, 817 - scrollX, 182, 20);
                            // Level 5 moves the world after drawing, so each paint shows the
                            // scroll from the previous paint.
                            if (phase == 2) {
                                switch (motion) {
                                    case 0:
                                        switch (stage) {
                                            case 0:
                                                if (pastMark == 0) {
                                                    if (speedTimer < 6) {
                                                        speedTimer += 1;
                                                    } else {
                                                        speed /= 2;
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                    }
                                                    if (frameCounter % 3 == 0) {
                                                        if (speed > 2) {
                                                            speed -= 1;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                    }
                                                    if (runnerX + runnerFrames[6].getWidth() >= 516 - scrollX) {
                                                        if (pastMark == 0) {
                                                            pastMark = 1;
                                                        }
                                                    }
                                                }
                                                // Take-off triggers when the runner's left edge (its
                                                // centre minus half the width of running frame 2)
                                                // reaches world 759. runnerFrame restarts at 0 for
                                                // the jump, and the checks below set barCleared
                                                // once, at this moment.
                                                if (runnerX + runnerFrames[6].getWidth() / 2 - runnerFrames[2].getWidth() / 2 >= 759 - scrollX) {
                                                    runnerFrame = 0;
                                                    // A clean jump needs enough speed and a take-off angle near 60 degrees.
                                                    switch (attempt) {
                                                        case 0:
                                                            // For example, attempt 1 with speed 11 and angle 56
                                                            // clears, since 11 >= 10 and |56 - 60| = 4 <= 10;
                                                            // attempt 2 with the same values fails on speed.
                                                            if (speed >= 8) {
                                                                if (Math.abs(swingAngle - 60) <= 15) {
                                                                    barCleared = 1;
                                                                }
                                                            }
                                                            break;
                                                        case 1:
                                                            if (speed >= 10) {
                                                                if (Math.abs(swingAngle - 60) <= 10) {
                                                                    barCleared = 1;
                                                                }
                                                            }
                                                            break;
                                                        case 2:
                                                            if (speed >= 12) {
                                                                if (Math.abs(swingAngle - 60) <= 5) {
                                                                    barCleared = 1;
                                                                }
                                                            }
                                                            break;
                                                    }
                                                    // The lights start at take-off if world 777 is
                                                    // within one screen width of the runner's right
                                                    // edge.
                                                    if (runnerX + runnerFrames[6].getWidth() > 777 - scrollX - screenWidth) {
                                                        if (lightState == 0) {
                                                            lightState = 1;
                                                        }
                                                    }
                                                    stage = 1;
                                                } else {
                                                    if (speed < 2) {
                                                        speed = 2;
                                                    }
                                                    // Until take-off the world scrolls by speed, with a
                                                    // floor of 2.
                                                    scrollX += speed;
                                                }
                                                break;
                                        }
                                        if (subTick < 25) {
                                            subTick += 1;
                                        } else {
                                            elapsed++;
                                            subTick = 0;
                                        }
                                        break;
                                }
                            }
                                graphics.drawImage(topPanel, 0, 0, Graphics.TOP | Graphics.LEFT);
                            if (pastMark == 1) {
                                    graphics.drawImage(pointer, 105, 34, 20);
                                // In level 5 the angle climbs 4 per paint from 20 until key 0 sets
                                // pressedFlag, stopping at 80; it reaches 60 after 10 paints past
                                // the mark.
                                if (pressedFlag == 0) {
                                    if (swingAngle < 80) {
                                        swingAngle += 4;
                                    }
                                }
                                drawAngle(graphics);
                            }
                                graphics.drawImage(bottomPanel, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
                            graphics.setClip(47, 307, speed * 59 / 15, 7);
                            graphics.drawImage(speedBar, 47, 307, 20);
                            graphics.setClip(0, 0, 240, 320);
                            break;
                    }
                    // HUD drawn for every level: the attempt table at the top right, the score at
                    // the top left and the readout at the bottom right.
                    drawAttemptTable(graphics);
                    drawScore(graphics);
                    // The bottom-right readout shows the attempt's result once it is final (a
                    // foul's -1 draws nothing), the live timer for levels 1 and 2, or 00.00 for
                    // levels 3 to 5.
                    if (resultFinal == 1) {
                        drawResults(graphics, attemptScores[attempt], attemptTimes[attempt]);
                    } else if (level <= 2) {
                        drawTimer(graphics);
                    } else {
                        drawResults(graphics, 0, 0);
                    }
                    // In phase 0 a framed box names the event: a white rectangle with a black one
                    // inset by 3 px, and fire dismisses it.
                    if (phase == 0) {
                        graphics.setColor(255, 255, 255);
                        graphics.fillRect(53, 130, 134, 48);
                        graphics.setColor(0, 0, 0);
                        graphics.fillRect(56, 133, 128, 42);
                        game.normalPainter.drawText(graphics, game.menu.eventNames[level - 1], game.screenWidth / 2, 145, textAnchor);
                        game.normalPainter.drawText(graphics, "Press5/joystick", game.screenWidth / 2, 165, textAnchor);
                    }
                    break;
                // Reloads the images for the current level inside paint, presets level values (the
                // start angle, and level 5's bar height for this attempt), then sets state 0 for
                // the next paint. Nothing else is drawn on this paint, apart from the prompt box
                // if it is set.
                case 22:
                    try {
                        smallDigits = new Image[10];
                        bigDigits = new Image[10];
                        messageFrames = new Image[5];
                        for (int i = 0; i < smallDigits.length; i++) {
                            smallDigits[i] = Image.createImage("/s" + i + ".png");
                            bigDigits[i] = Image.createImage("/b" + i + ".png");
                        }
                        for (int i = 0; i < messageFrames.length; i++) {
                            messageFrames[i] = Image.createImage("/dg" + i + ".png");
                        }
                        rollingDigits = new Image[7];
                        for (int i = 0; i < rollingDigits.length; i++) {
                            rollingDigits[i] = Image.createImage("/ss" + i + ".png");
                        }
                        dotImage = Image.createImage("/dot.png");
                        degreeImage = Image.createImage("/degree.png");
                        baseLine = Image.createImage("/bline.png");
                        camera = Image.createImage("/cam.png");
                        bgFar = Image.createImage("/bg11.png");
                        bgNear = Image.createImage("/bg12.png");
                        bgBlink = Image.createImage("/bg13.png");
                        lane = Image.createImage("/line.png");
                        topPanel = Image.createImage("/tpanel.png");
                        speedBar = Image.createImage("/sbar.png");
                        lightOn = Image.createImage("/light1.png");
                        lightOff = Image.createImage("/light2.png");
                        tvScreen = Image.createImage("/tvscreen.png");
                        tvBackground = Image.createImage("/tvbg.png");
                        tvLine = Image.createImage("/tvline.png");
                        foulImage = Image.createImage("/sfoul.png");
                        switch (level) {
                            case 1:
                                runnerFrames = new Image[7];
                                manFrames = new Image[3];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                }
                                for (int i = 0; i < manFrames.length; i++) {
                                    manFrames[i] = Image.createImage("/man" + i + ".png");
                                }
                                fenceLine = Image.createImage("/fline1.png");
                                bottomPanel = Image.createImage("/bpanel1.png");
                                tvRunnerFrames = new Image[6];
                                for (int i = 0; i < tvRunnerFrames.length; i++) {
                                    tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                                }
                                tvFenceLine = Image.createImage("/tvfline1.png");
                                dustImage = Image.createImage("/bdst.png");
                                dustFrames = new Image[10];
                                for (int i = 0; i < dustFrames.length; i++) {
                                    dustFrames[i] = Image.createImage("/sdst" + i + ".png");
                                }
                                break;
                            case 2:
                                runnerFrames = new Image[7];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                }
                                jumpFrames = new Image[2];
                                for (int i = 0; i < jumpFrames.length; i++) {
                                    jumpFrames[i] = Image.createImage("/rj" + i + ".png");
                                }
                                manFrames = new Image[3];
                                for (int i = 0; i < manFrames.length; i++) {
                                    manFrames[i] = Image.createImage("/man" + i + ".png");
                                }
                                fenceLine = Image.createImage("/fline1.png");
                                hurdleA = Image.createImage("/hurdle1.png");
                                hurdleB = Image.createImage("/hurdle2.png");
                                bottomPanel = Image.createImage("/bpanel1.png");
                                tvRunnerFrames = new Image[6];
                                for (int i = 0; i < tvRunnerFrames.length; i++) {
                                    tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                                }
                                tvFenceLine = Image.createImage("/tvfline1.png");
                                dustImage = Image.createImage("/bdst.png");
                                dustFrames = new Image[10];
                                for (int i = 0; i < dustFrames.length; i++) {
                                    dustFrames[i] = Image.createImage("/sdst" + i + ".png");
                                }
                                break;
                            case 3:
                                // Level 3 sets the start angle to 20 and falls through to share
                                // level 4's images; level 4 keeps the 0 that resetRound left.
                                swingAngle = 20;
                            case 4:
                                runnerFrames = new Image[8];
                                tvRunnerFrames = new Image[8];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    if (i < 6) {
                                        runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                        tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                                    } else if (i == 6) {
                                        runnerFrames[i] = Image.createImage("/lj0.png");
                                        tvRunnerFrames[i] = Image.createImage("/tvlj0.png");
                                    } else if (i == 7) {
                                        runnerFrames[i] = Image.createImage("/lj1.png");
                                        tvRunnerFrames[i] = Image.createImage("/tvlj1.png");
                                    }
                                }
                                tvFenceLine = Image.createImage("/tvfline2.png");
                                fenceLine = Image.createImage("/fline2.png");
                                bottomPanel = Image.createImage("/bpanel2.png");
                                pointer = Image.createImage("/pangle.png");
                                break;
                            case 5:
                                runnerFrames = new Image[7];
                                tvRunnerFrames = new Image[6];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                }
                                for (int i = 0; i < tvRunnerFrames.length; i++) {
                                    tvRunnerFrames[i] = Image.createImage("/tvr" + i + ".png");
                                }
                                jumpFrames = new Image[7];
                                tvHurdleFrames = new Image[7];
                                for (int i = 0; i < jumpFrames.length; i++) {
                                    jumpFrames[i] = Image.createImage("/hj" + i + ".png");
                                    tvHurdleFrames[i] = Image.createImage("/tvhj" + i + ".png");
                                }
                                tvJumpB = Image.createImage("/tvhjj2.png");
                                tvJumpC = Image.createImage("/tvhjj3.png");
                                tvJumpA = Image.createImage("/tvhjj4.png");
                                tvFenceLine = Image.createImage("/tvhjj1.png");
                                fenceLine = Image.createImage("/hjj1.png");
                                bottomPanel = Image.createImage("/bpanel3.png");
                                pointer = Image.createImage("/pangle.png");
                                hurdleA = Image.createImage("/hjj2.png");
                                hurdleB = Image.createImage("/hjj3.png");
                                hurdleC = Image.createImage("/hjj4.png");
                                sparkA = Image.createImage("/hjs1.png");
                                sparkB = Image.createImage("/hjs2.png");
                                swingAngle = 20;
                                // Bar height for this attempt rises with each cleared jump.
                                switch (attempt) {
                                    case 0:
                                        attemptScores[0] = 2;
                                        attemptTimes[0] = 15;
                                        break;
                                    case 1:
                                        // For example, a clear on attempt 0 sets barRaises to 1,
                                        // so attempt 1 loads 2 and 30; a miss there keeps
                                        // barRaises at 1, so attempt 2 also loads 2 and 30.
                                        switch (barRaises) {
                                            case 0:
                                                attemptScores[1] = 2;
                                                attemptTimes[1] = 15;
                                                break;
                                            case 1:
                                                attemptScores[1] = 2;
                                                attemptTimes[1] = 30;
                                                break;
                                        }
                                        break;
                                    case 2:
                                        switch (barRaises) {
                                            case 0:
                                                attemptScores[2] = 2;
                                                attemptTimes[2] = 15;
                                                break;
                                            case 1:
                                                attemptScores[2] = 2;
                                                attemptTimes[2] = 30;
                                                break;
                                            case 2:
                                                attemptScores[2] = 2;
                                                attemptTimes[2] = 45;
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                    } catch (Exception ex) {
                        System.out.println("Error in image loading" + ex);
                    }
                    // State 0 follows even after a load error.
                    state = 0;
                    break;
                case 100:
                    // Frees the event images and loads the menu background into bgFar for the
                    // scorecard.
                    releaseImages();
                    try {
                        bgFar = Image.createImage("/menubg.png");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    switch (level) {
                        case 1:
                            // Level 1 scores 1500 minus the time in hundredths: 11 units and 45
                            // gives 1500 - 1145 = 355. Fouls (-1), a zero whole part and times of
                            // 15.00 or more add nothing.
                            if (attemptScores[attempt] > 0) {
                                int remaining = 1500 - ((attemptScores[attempt] * 100) + attemptTimes[attempt]);
                                if (remaining > 0) {
                                    score += remaining;
                                }
                            }
                            break;
                        case 2:
                            if (attemptScores[attempt] > 0) {
                                // Level 2 uses 2000 instead, so 14.20 gives 580.
                                int remaining = 2000 - ((attemptScores[attempt] * 100) + attemptTimes[attempt]);
                                if (remaining > 0) {
                                    score += remaining;
                                }
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                            System.out.println("dl[iattempt]=" + attemptScores[attempt] + "iattempt=" + attempt);
                            // Levels 3 to 5 add whole * 100 + fraction: 7 units and 12 gives 712,
                            // and a level 5 height of 2 and 30 gives 230.
                            if (attemptScores[attempt] > 0) {
                                score += attemptScores[attempt] * 100 + attemptTimes[attempt];
                            }
                            break;
                    }
                    // The prompt box is hidden, and the scorecard stays up until fire.
                    showPrompt = false;
                    state = 101;
                    break;
                case 101:
                    graphics.drawImage(bgFar, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // The final screen appears only after the third attempt of level 5 in mode 1;
                    // every other case shows the scorecard with the event name.
                    if (mode == 1 && attempt == 2 && level == 5) {
                        game.normalPainter.drawText(graphics, "Game Over", game.screenWidth / 2, 140, textAnchor);
                        game.normalPainter.drawText(graphics, "Final Score:", game.screenWidth / 2, 170, textAnchor);
                        game.normalPainter.drawText(graphics, String.valueOf(score), game.screenWidth / 2, 190, textAnchor);
                        game.normalPainter.drawText(graphics, "Press5/joyStick", game.screenWidth / 2, screenHeight - 40, textAnchor);
                    } else {
                        game.normalPainter.drawText(graphics, "SCORECARD", game.screenWidth / 2, 120, textAnchor);
                        game.normalPainter.drawText(graphics, game.menu.eventNames[level - 1], game.screenWidth / 2, 150, textAnchor);
                        game.normalPainter.drawText(graphics, "Total Score:", game.screenWidth / 2, 170, textAnchor);
                        game.normalPainter.drawText(graphics, String.valueOf(score), game.screenWidth / 2, 190, textAnchor);
                        game.normalPainter.drawText(graphics, "Press5/joyStick", game.screenWidth / 2, screenHeight - 40, textAnchor);
                    }
                    break;
                case 222:
                    // resetRound clears the finished attempt before either branch, so the next
                    // attempt or level starts from the start position.
                    resetRound();
                    // Attempts 0 and 1 lead to the next attempt of the same level, through a
                    // reload in state 22.
                    if (attempt < 2) {
                        attempt += 1;
                        releaseImages();
                        state = 22;
                        break;
                    } else {
                        switch (mode) {
                            case 0:
                                // In single-event mode the third attempt ends the level.
                                returnToMenu();
                                break;
                            case 1:
                                if (level < 5) {
                                    level += 1;
                                    // resetRound runs again after the level changes, because the
                                    // start x depends on the level; resetAttempts then clears the
                                    // table and barRaises.
                                    resetRound();
                                    releaseImages();
                                    resetAttempts();
                                    state = 22;
                                    break;
                                } else {
                                    returnToMenu();
                                }
                        }
                    }
            }
        }
        // The prompt box is drawn last, above everything including the pause banner.
        if (showPrompt) {
            graphics.setColor(255, 255, 255);
            graphics.fillRect(53, 190, 134, 38);
            graphics.setColor(0, 0, 0);
            graphics.fillRect(56, 193, 128, 32);
            game.normalPainter.drawText(graphics, "Press5/joystick", game.screenWidth / 2, 210, textAnchor);
        }
    }

    /**
     * Fire or key 5 dismisses the event name and, once a result exists, moves to scoring (the run
     * itself starts on a left/right release); 0 is the jump/angle key.
     */
    public final void keyPressed(int keyCode) {
        // Key 5 counts as FIRE even if the device maps it to no game action; other keys go through
        // getGameAction.
        switch (keyCode == KEY_NUM5 ? FIRE : getGameAction(keyCode)) {
            case FIRE:
            case 53:
                if (paused) {
                    return;
                }
                switch (state) {
                    // During play, fire leaves the event-name box (phase 0 to 1) and, once the
                    // result is final, starts scoring; phase 1 ignores it. On the scorecard, fire
                    // moves to state 222.
                    case 0:
                        switch (phase) {
                            case 0:
                                phase = 1;
                                return;
                            case 2:
                                if (resultFinal != 1) {
                                    return;
                                }
                                state = 100;
                                return;
                        }
                        return;
                    case 101:
                        state = 222;
                        return;
                }
                return;
        }
        // Any of these codes in state 0, while not paused, shows the menu with screenMode 15 and
        // leaves this canvas's state as it is.
        if ((keyCode == -21 || keyCode == KEY_STAR || keyCode == 21 || keyCode == -6) && !paused && state == 0) {
            MedalChase1.screenMode = 15;
            showPrompt = false;
            game.display.setCurrent(game.menu);
        }
        // These codes toggle pause in state 0 and repaint at once, so the banner appears or
        // disappears.
        if ((keyCode == -22 || keyCode == KEY_POUND || keyCode == 22 || keyCode == -7) && state == 0) {
            paused = !paused;
            repaint();
        }
        // Key 0 press starts the angle meter once the runner has passed 516 and before take-off;
        // in the high jump (level 5) the press freezes the angle instead.
        if (keyCode == KEY_NUM0 && !paused) {
            switch (state) {
                case 0:
                    switch (phase) {
                        case 2:
                            switch (level) {
                                case 3:
                                    if (motion == 0 && pastMark == 1 && pressedFlag == 0) {
                                        pressedFlag = 1;
                                    }
                                    break;
                                case 4:
                                case 5:
                                    if (motion == 0 && stage == 0 && pastMark == 1 && pressedFlag == 0) {
                                        pressedFlag = 1;
                                    }
                                    break;
                            }
                    }
            }
        }
    }

    /**
     * Speed and take-off input come from releases: left and right releases start the run and add
     * speed, and key-0 releases launch jumps and bank angles.
     */
    public final void keyReleased(int keyCode) {
        switch (getGameAction(keyCode)) {
            case LEFT:
            case 52:
                if (paused) {
                    return;
                }
                switch (state) {
                    case 0:
                        switch (phase) {
                            case 1:
                                // The first release in phase 1 starts the run at speed 2; levels 1
                                // and 2 wait until the countdown has set introStage.
                                if (level <= 2) {
                                    if (introStage > 0) {
                                        speed = 2;
                                        phase = 2;
                                    }
                                } else {
                                    speed = 2;
                                    phase = 2;
                                }
                                break;
                            case 2:
                                switch (level) {
                                    case 1:
                                        if (motion == 0) {
                                            if (buttonLatched == 0) {
                                                // A left release arms the latch only off frames 0
                                                // and 3, but it still adds 1 speed (up to 15)
                                                // whenever the latch is clear.
                                                if (runnerFrame != 0) {
                                                    if (runnerFrame != 3) {
                                                        speedTimer = 0;
                                                        buttonLatched = 1;
                                                    }
                                                }
                                                if (speed < 15) {
                                                    speed += 1;
                                                }
                                            }
                                        }
                                        break;
                                    case 2:
                                        switch (stage) {
                                            case 0:
                                                if (motion == 0) {
                                                    if (buttonLatched == 0) {
                                                        if (runnerFrame != 0) {
                                                            if (runnerFrame != 3) {
                                                                speedTimer = 0;
                                                                buttonLatched = 1;
                                                            }
                                                        }
                                                        if (speed < 15) {
                                                            speed += 1;
                                                        }
                                                    }
                                                }
                                        }
                                        break;
                                    case 3:
                                    case 4:
                                    case 5:
                                        switch (stage) {
                                            case 0:
                                                if (motion == 0) {
                                                    // Levels 3 to 5 stop taking speed once past the 516
                                                    // mark.
                                                    if (pastMark != 1) {
                                                        if (buttonLatched == 0) {
                                                            if (runnerFrame != 0) {
                                                                if (runnerFrame != 3) {
                                                                    speedTimer = 0;
                                                                    buttonLatched = 1;
                                                                }
                                                            }
                                                            if (speed < 15) {
                                                                speed += 1;
                                                            }
                                                        }
                                                    }
                                                }
                                        }
                                }
                        }
                }
                return;
            case RIGHT:
            case 54:
                if (paused) {
                    return;
                }
                switch (state) {
                    case 0:
                        break;
                    default:
                        return;
                }
                // A right release starts the run the same way a left release does; for speed it
                // counts only when the latch is armed, and it then disarms the latch.
                switch (phase) {
                    case 1:
                        if (level <= 2) {
                            if (introStage > 0) {
                                speed = 2;
                                phase = 2;
                            }
                        } else {
                            speed = 2;
                            phase = 2;
                        }
                        break;
                    case 2:
                        switch (level) {
                            case 1:
                                if (motion == 0) {
                                    if (buttonLatched == 1) {
                                        speedTimer = 0;
                                        buttonLatched = 0;
                                        if (speed < 15) {
                                            speed += 1;
                                        }
                                    }
                                }
                                break;
                            case 2:
                                switch (stage) {
                                    case 0:
                                        if (motion == 0) {
                                            if (buttonLatched != 1) {
                                                break;
                                            }
                                            speedTimer = 0;
                                            buttonLatched = 0;
                                            if (speed < 15) {
                                                speed += 1;
                                            }
                                        }
                                    default:
                                        break;
                                }
                                break;
                            case 3:
                            case 4:
                            case 5:
                                switch (stage) {
                                    case 0:
                                        if (motion == 0) {
                                            if (pastMark != 0) {
                                                break;
                                            }
                                            if (buttonLatched != 1) {
                                                break;
                                            }
                                            speedTimer = 0;
                                            buttonLatched = 0;
                                            if (speed < 15) {
                                                speed += 1;
                                            }
                                        }
                                    default:
                                        break;
                                }
                                break;
                        }
                        break;
                }
                return;
            default:
                // Key-0 releases: level 2 jumps, level 3 takes off, and level 4 banks each phase's
                // angle.
                if (keyCode == KEY_NUM0 && !paused) {
                    switch (state) {
                        case 0:
                            switch (phase) {
                                case 2:
                                    switch (level) {
                                        case 2:
                                            switch (stage) {
                                                case 0:
                                                    if (motion == 0) {
                                                        // Level 2 jumps whenever it is running and resets
                                                        // speedTimer, so after landing there are six paints
                                                        // before the idle rule applies.
                                                        stageFrame = 0;
                                                        stage = 1;
                                                        speedTimer = 0;
                                                    }
                                                default:
                                                    break;
                                            }
                                            break;
                                        case 3:
                                            if (motion == 0) {
                                                if (pastMark != 1) {
                                                    break;
                                                }
                                                if (pressedFlag != 1) {
                                                    break;
                                                }
                                                if (stage == 0) {
                                                    // takeoffGap is how far the runner's centre is from
                                                    // the 737 line, on either side.
                                                    takeoffGap = Math.abs(runnerX + runnerFrames[6].getWidth() / 2 - (737 - scrollX));
                                                    // The angle closest to 36 scores best: roundDistance =
                                                    // (36-|36-angle|)*3 + speed*6. With angle 36 and
                                                    // speed 15: 108+90 = 198.
                                                    roundDistance = Math.abs(36 - Math.abs(36 - swingAngle)) * 3 + speed * 6;
                                                    // For example, angle 50 at speed 10 gives 22 * 3 +
                                                    // 60 = 126, while angle 20 at speed 5 gives 60 + 30
                                                    // = 90, which is raised to 100.
                                                    if (roundDistance < 100) {
                                                        roundDistance = 100;
                                                    }
                                                    stageFrame = 0;
                                                    stage = 1;
                                                    // Clearing pressedFlag stops the meter, so the angle
                                                    // used is the one on screen.
                                                    pressedFlag = 0;
                                                }
                                            }
                                            break;
                                        case 4:
                                            if (motion == 0 && pastMark == 1 && pressedFlag == 1) {
                                                switch (stage) {
                                                    case 0:
                                                        // Hop release: the gap is measured as in level 3,
                                                        // and half the formula is banked, so angle 36 at
                                                        // speed 15 gives 198 / 2 = 99. swingAngle restarts
                                                        // at 0 for the step.
                                                        takeoffGap = Math.abs(runnerX + runnerFrames[6].getWidth() / 2 - 737 + scrollX);
                                                        stageFrame = 0;
                                                        roundDistance = (Math.abs(36 - Math.abs(36 - swingAngle)) * 3 + speed * 6) / 2;
                                                        swingAngle = 0;
                                                        stage = 1;
                                                        return;
                                                    case 1:
                                                        // The step is banked only after frame 16 of the
                                                        // first bound, as a quarter of the formula; an
                                                        // earlier release does nothing.
                                                        if (stageFrame > 16) {
                                                            roundDistance += (Math.abs(36 - Math.abs(36 - swingAngle)) * 3 + speed * 6) / 4;
                                                            swingAngle = 0;
                                                            pressedFlag = 0;
                                                        }
                                                        return;
                                                    // Stage 2 leaves the switch so the jump is banked
                                                    // below; all other stages ignore the key.
                                                    case 2:
                                                        break;
                                                    default:
                                                        return;
                                                }
                                                // Reached from the jump phase, which adds another
                                                // quarter.
                                                pressedFlag = 0;
                                                // For example, a jump angle of 30 at speed 15 adds
                                                // (90 + 90) / 4 = 45.
                                                roundDistance += (Math.abs(36 - Math.abs(36 - swingAngle)) * 3 + speed * 6) / 4;
                                            }
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                    }
                }
                break;
        }
    }

    /**
     * Starts a new series of attempts: zeroes all three results, goes back to attempt 0 and clears
     * barRaises. Score is kept.
     */
    final void resetAttempts() {
        for (int i = 0; i < attemptScores.length; i++) {
           attemptScores[i] = 0;
           attemptTimes[i] = 0;
        }
        attempt = 0;
        barRaises = 0;
    }

    /**
     * Draws swingAngle as two big digits at x 112 and 120, with the degree sign at 126. 7 shows as
     * 07 and 56 as 5 and 6; values outside 0..99 show only the sign.
     */
    private void drawAngle(Graphics g) {

        g.drawImage(degreeImage, 126, 45, Graphics.TOP | Graphics.LEFT);
        if (swingAngle >= 0 && swingAngle <= 9) {
            g.drawImage(bigDigits[0], 112, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[swingAngle], 120, 52, Graphics.TOP | Graphics.LEFT);
        } else if (swingAngle >= 10 && swingAngle <= 99) {
            g.drawImage(bigDigits[swingAngle / 10], 112, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[swingAngle - swingAngle / 10 * 10], 120, 52, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Same two-digit layout for hopAngle in the left slot: digits at 77 and 85, sign at 91.
     */
    private void drawHopAngle(Graphics g) {

        g.drawImage(degreeImage, 91, 45, Graphics.TOP | Graphics.LEFT);
        if (hopAngle >= 0 && hopAngle <= 9) {
            g.drawImage(bigDigits[0], 77, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[hopAngle], 85, 52, Graphics.TOP | Graphics.LEFT);
        } else if (hopAngle >= 10 && hopAngle <= 99) {
            g.drawImage(bigDigits[hopAngle / 10], 77, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[hopAngle - hopAngle / 10 * 10], 85, 52, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Same layout for stepAngle in the middle slot, the position drawAngle also uses.
     */
    private void drawStepAngle(Graphics g) {
        g.drawImage(degreeImage, 126, 45, Graphics.TOP | Graphics.LEFT);
        if (stepAngle >= 0 && stepAngle <= 9) {
            g.drawImage(bigDigits[0], 112, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[stepAngle], 120, 52, Graphics.TOP | Graphics.LEFT);
        } else if (stepAngle >= 10 && stepAngle <= 99) {
            g.drawImage(bigDigits[stepAngle / 10], 112, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[stepAngle - stepAngle / 10 * 10], 120, 52, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Same layout for jumpAngle in the right slot: digits at 147 and 155, sign at 161.
     */
    private void drawJumpAngle(Graphics g) {

        g.drawImage(degreeImage, 161, 45, Graphics.TOP | Graphics.LEFT);
        if (jumpAngle >= 0 && jumpAngle <= 9) {
            g.drawImage(bigDigits[0], 147, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[jumpAngle], 155, 52, Graphics.TOP | Graphics.LEFT);
        } else if (jumpAngle >= 10 && jumpAngle <= 99) {
            g.drawImage(bigDigits[jumpAngle / 10], 147, 52, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[jumpAngle - jumpAngle / 10 * 10], 155, 52, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws whole.fraction at the bottom right: the whole part at 180 and 186, the dot at 193 and
     * the fraction at 198 and 204, each padded to two digits, so (2, 5) shows 02.05. The dot is
     * drawn only with a whole part in 0..99, so a foul's (-1, -1) leaves the area blank.
     */
    private void drawResults(Graphics g, int whole, int fraction) {

        if (whole >= 0 && whole <= 9) {
            g.drawImage(dotImage, 193, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[0], 180, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[whole], 186, 307, Graphics.TOP | Graphics.LEFT);
        } else if (whole >= 10 && whole <= 99) {
            g.drawImage(dotImage, 193, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[whole / 10], 180, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[whole - whole / 10 * 10], 186, 307, Graphics.TOP | Graphics.LEFT);
        }
        if (fraction >= 0 && fraction <= 9) {
            g.drawImage(smallDigits[0], 198, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[fraction], 204, 307, Graphics.TOP | Graphics.LEFT);
        } else if (fraction >= 10 && fraction <= 99) {
            g.drawImage(smallDigits[fraction / 10], 198, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[fraction - fraction / 10 * 10], 204, 307, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Live timer for levels 1 and 2: elapsed as two digits and a dot, followed by 00 before the
     * clock starts or a rolling pair of digit images after it.
     */
    private void drawTimer(Graphics g) {

        if (elapsed >= 0 && elapsed <= 9) {
            g.drawImage(smallDigits[0], 180, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[elapsed], 186, 307, Graphics.TOP | Graphics.LEFT);
        } else if (elapsed >= 10 && elapsed <= 99) {
            g.drawImage(smallDigits[elapsed / 10], 180, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[elapsed - elapsed / 10 * 10], 186, 307, Graphics.TOP | Graphics.LEFT);
        }
        g.drawImage(dotImage, 193, 307, Graphics.TOP | Graphics.LEFT);
        // Once started, the hundredths are not read from subTick. blinkFrame steps through 0..6 on
        // each paint and shows rollingDigits[k] next to rollingDigits[6 - k], a loop of seven
        // paints.
        if (introStage > 1) {
            if (blinkFrame < 6) {
                blinkFrame += 1;
            } else {
                blinkFrame = 0;
            }
            switch (blinkFrame) {
                case 0:
                    g.drawImage(rollingDigits[0], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[6], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 1:
                    g.drawImage(rollingDigits[1], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[5], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 2:
                    g.drawImage(rollingDigits[2], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[4], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 3:
                    g.drawImage(rollingDigits[3], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[3], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 4:
                    g.drawImage(rollingDigits[4], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[2], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 5:
                    g.drawImage(rollingDigits[5], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[1], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
                case 6:
                    g.drawImage(rollingDigits[6], 198, 307, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(rollingDigits[0], 204, 307, Graphics.TOP | Graphics.LEFT);
                    break;
            }
        } else {
            g.drawImage(smallDigits[0], 198, 307, Graphics.TOP | Graphics.LEFT);
            g.drawImage(smallDigits[0], 204, 307, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Three rows at y 4, 13 and 22, one per attempt: the whole part at 167 and 173 with a dot at
     * 180, and the fraction at 185 and 191. A negative whole part shows foulImage instead, and the
     * -1 fraction is skipped.
     */
    private void drawAttemptTable(Graphics g) {

        for (int i = 0; i < attemptScores.length; i++) {
            if (attemptScores[i] >= 0 && attemptScores[i] <= 9) {
                g.drawImage(dotImage, 180, 5 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[0], 167, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[attemptScores[i]], 173, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
            } else if (attemptScores[i] >= 10 && attemptScores[i] <= 99) {
                g.drawImage(dotImage, 180, 5 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[attemptScores[i] / 10], 167, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[attemptScores[i] - attemptScores[i] / 10 * 10], 173, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
            } else if (attemptScores[i] < 0) {
                g.drawImage(foulImage, 167, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
            }
            if (attemptTimes[i] >= 0 && attemptTimes[i] <= 9) {
                g.drawImage(smallDigits[0], 185, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[attemptTimes[i]], 191, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
            } else if (attemptTimes[i] >= 10 && attemptTimes[i] <= 99) {
                g.drawImage(smallDigits[attemptTimes[i] / 10], 185, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
                g.drawImage(smallDigits[attemptTimes[i] - attemptTimes[i] / 10 * 10], 191, 4 + i * 9, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Draws score in big digits 8 px apart, starting further left as digits are added (43 for one
     * digit down to 27 for five), so the middle of the number stays at x 43. Scores below 0 or
     * above 99999 draw nothing.
     */
    private void drawScore(Graphics g) {
        if (score >= 0 && score <= 9) {
            g.drawImage(bigDigits[score], 43, 19, Graphics.TOP | Graphics.LEFT);
        } else if (score >= 10 && score <= 99) {
            g.drawImage(bigDigits[score / 10], 39, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[score - score / 10 * 10], 47, 19, Graphics.TOP | Graphics.LEFT);
        } else if (score >= 100 && score <= 999) {
            g.drawImage(bigDigits[score / 100], 35, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 100 * 100) / 10], 43, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[score - score / 100 * 100 - (score - score / 100 * 100) / 10 * 10], 51, 19, Graphics.TOP | Graphics.LEFT);
        } else if (score >= 1000 && score <= 9999) {
            g.drawImage(bigDigits[score / 1000], 31, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 1000 * 1000) / 100], 39, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10], 47, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100 - (score - score / 1000 * 1000 - (score - score / 1000 * 1000) / 100 * 100) / 10 * 10], 55, 19, Graphics.TOP | Graphics.LEFT);
        } else if (score >= 10000 && score <= 99999) {
            g.drawImage(bigDigits[score / 10000], 27, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 10000 * 10000) / 1000], 35, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100], 43, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[(score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10], 51, 19, Graphics.TOP | Graphics.LEFT);
            g.drawImage(bigDigits[score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000 - (score - score / 10000 * 10000 - (score - score / 10000 * 10000) / 1000 * 1000) / 100 * 100) / 10 * 10], 59, 19, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Shows the menu with screenMode 16; this canvas keeps its state.
     */
    private void returnToMenu() {

        MedalChase1.screenMode = 16;
        game.display.setCurrent(game.menu);
    }

    /**
     * Clears the per-attempt fields, so the next state-0 paint starts a fresh attempt. attempt,
     * barRaises, score, level, mode and the stored results are left alone.
     */
    public final void resetRound() {

        subTick = 0;
        frameCounter = 0;
        fadeOffset = 50;
        scrollX = 0;
        phase = 0;
        runnerFrame = 0;
        pressedFlag = 0;
        scoreUnit = 0;
        barCleared = 0;
        tvMode = 0;
        blinkFrame = 0;
        // Levels 3 and 4 start at screenWidth / 4, the point where the world scroll starts; levels
        // 1, 2 and 5 start at 0. Because of this, it must run again after level changes.
        switch (level) {
            case 1:
            case 2:
            case 5:
                runnerX = 0;
                break;
            case 3:
            case 4:
                runnerX = screenWidth / 4;
        }
        // 275 is the bottom baseline for the BOTTOM-anchored running frames.
        runnerY = 275;
        buttonLatched = 0;
        speed = 0;
        motion = 0;
        speedTimer = 0;
        finishSpeed = 0;
        elapsed = 0;
        resultTime = 0;
        scoreRemainder = 0;
        resultFinal = 0;
        stage = 0;
        stageFrame = 0;
        pastMark = 0;
        swingAngle = 0;
        roundDistance = 0;
        jumpLength = 0;
        // Starting position of the falling bar for the high jump; the TV bar is set below.
        dropY = 160;
        dropX = 0;
        introStage = 0;
        introTimer = 0;
        introCount = 0;
        hopAngle = 0;
        stepAngle = 0;
        jumpAngle = 0;
        lightState = 0;
        tvState = 0;
        tvFrame = 0;
        tvOffset = 0;
        bounceX = 0;
        // bounceY 90 puts the TV bar at y 140.
        bounceY = 90;
        // All ten hurdles stand again.
        for (int i = 0; i < hurdleStates.length; i++) {
            hurdleStates[i] = 0;
        }
    }

}
