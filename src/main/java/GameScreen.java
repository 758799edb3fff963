/*
 * Runs a side-scrolling sports game with five events, chosen by level. Each paint call is one
 * frame: it advances the current stage and draws it, and the key handlers only change fields that
 * paint reads on the next frame. The field state picks the stage: 0 plays an attempt, 22 reloads
 * images, 100 adds the result to score, 101 shows a score card, and 222 starts the next attempt or
 * event. Levels 1 and 2 are timed runs, level 2 with hurdles. Levels 3 to 5 have a run-up and then
 * a jump scored from speed, take-off angle and landing point. Each event gets three attempts,
 * stored by roundIndex in attemptHigh and attemptLow, which the digit-drawing helpers at the end
 * render with the score.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Main game screen.
 */
final class GameScreen extends GameCanvas {

    /**
     * Owning MIDlet. Paint and the key handlers read the screen size, shared clock, menu, display,
     * text painter, sound flag and player through it, so it is set in the constructor before any
     * frame can run.
     */
    private MedalChase1 game;
    /**
     * Copied once in the constructor. All centring, background tile spacing and clip sizes use
     * these copies, so a later change to the MIDlet's values is not seen here.
     */
    private int screenWidth,  screenHeight;
    /**
     * Package-visible. state picks the paint stage (0 play, 22 reload, 100 bank result, 101 score
     * card, 222 advance). level picks the event, 1 to 5. mode 0 returns to the menu after three
     * attempts, while mode 1 goes on to the next level. score sums the banked attempts, and
     * nothing in this class resets it.
     */
    int score,  level,  state,  mode;
    /**
     * Frame counters and run values. tick wraps at 1000 and feeds the shared clock. frameCounter
     * wraps at 100000 and gates effects that happen every second or third frame. subTick and
     * seconds form the race clock, and hundredths is the fraction fixed at the finish. power and
     * jumpLength carry a jump from take-off to its recorded length. phase is 0 before fire, 1
     * after fire and 2 once the run has started.
     */
    private int frameCounter,  tick,  subTick,  phase,  seconds,  hundredths,  power,  jumpLength;
    /**
     * While true, paint draws only the pause banner and no game counter moves, so the attempt
     * freezes exactly where it was.
     */
    boolean paused;
    /**
     * Shows the framed "Press5/joystick" box over the frame once an attempt has a result; state
     * 100 turns it off again.
     */
    private boolean showPrompt = false;
    /**
     * Source of the random digit added to finishing fractions and jump remainders. Math.abs of
     * nextInt() % 10 always lies in 0..9, because the Java remainder keeps the dividend's sign and
     * so stays between -9 and 9.
     */
    private Random random = new Random();
    /**
     * Motion state. scrollX is how far the world has moved left, and playerX/playerY place the
     * runner on screen. speed stays between 2 and 15 once running, and buttonLatched records
     * whether a left or a right release must come next. moveMode is 0 running, 1 coasting past the
     * finish and 2 overstepped. subPhase and stepCounter index the jump animations, pastMark turns
     * to 1 after the run-up mark, and swingAngle is the live take-off angle. pauseState is 1 when
     * hideNotify did the pausing.
     */
    private int gradientOffset,  colorR,  colorG,  colorB,  scrollX,  pauseState = 0,  textAnchor = Graphics.HCENTER | Graphics.VCENTER,  animFrame,  playerX,  playerY,  buttonLatched,  subPhase,  speed,  moveMode,  moveCounter,  finishSpeed,  stepCounter,  pastMark,  swingAngle;
    /**
     * hopAngle, stepAngle and jumpAngle are level 4's three angle readouts, and pressFlag arms
     * angle growth. takeoffGap is the distance from the take-off line at release. scoreUnit and
     * scoreRemainder are the whole and fractional parts of a jump result. hazardX/hazardY offset
     * the falling piece in level 5, and barCleared decides that level's outcome. roundIndex is the
     * attempt, 0 to 2, and introPhase, introFrame and introStep run the start countdown.
     */
    private int hopAngle,  stepAngle,  jumpAngle,  pressFlag,  takeoffGap,  scoreUnit,  scoreRemainder,  hazardY,  hazardX,  barCleared,  roundIndex,  introPhase,  introFrame,  introStep;
    /**
     * resultFinal becomes 1 once an attempt's result is written, which is what lets fire move on.
     * barRaises counts level 5 clearances and picks the next bar height. lightState cycles the
     * finish lights (0 off, then 1, 2, 3). banner is 1 for a finished attempt and 4 for a foul or
     * time-out, which also halts movement. animStep cycles the rolling timer digits.
     */
    private int resultFinal,  barRaises,  lightState,  banner,  animStep;
    /**
     * One flag per level 2 hurdle. 0 means standing, drawn and still able to slow the runner; 1
     * means knocked, drawn lower with hurdleB and ignored from then on.
     */
    private int[] hurdleHit = new int[10];
    /**
     * Runner frames. Frames 0..5 are the running cycle in every level. Frame 6's width is the
     * reference for centring the runner everywhere, so each level must load at least seven frames.
     * In levels 3 and 4, frames 6 and 7 are the airborne and landed poses.
     */
    Image[] runnerFrames;
    /**
     * Parallax strips (far, mid, near), the repeated distance line and the finish or landing
     * strip. bgFar is also reused to hold the menu background for the score card.
     */
    Image bgFar,  bgMid,  bgNear,  lineImage,  frontLine;
    /**
     * Extra jump poses: two hurdle-clearing poses in level 2, and seven poses indexed by animFrame
     * in level 5.
     */
    Image[] hurdleFrames;
    /**
     * Level 2 uses hurdleA for a standing hurdle and hurdleB for a knocked one. Level 5 draws
     * hurdleA behind the runner and hurdleB in front, and moves hurdleC by hazardX/hazardY.
     */
    Image hurdleA,  hurdleB,  hurdleC;
    /**
     * HUD pieces: the top panel, the per-level bottom panel, the speed bar (shown through a clip
     * whose width follows speed) and the angle gauge frame.
     */
    Image topPanel,  bottomPanel,  speedBar,  angleGauge;
    /**
     * Two landing images for level 5, alternated over the last frames of the jump.
     */
    Image jumpSplashA,  jumpSplashB;
    /**
     * Three poses drawn at the start line in levels 1 and 2 while introPhase steps from 1 to 3.
     */
    Image[] manFrames;
    /**
     * Seven images that drawTimer draws in pairs (i, 6 - i), so the fraction digits appear to roll
     * while the clock runs.
     */
    private Image[] rollingDigits;
    /**
     * Separator dot for results and the timer, and the degree mark for angle readouts.
     */
    Image dotImage,  degreeImage;
    /**
     * Centred messages. Indices 0..2 are the countdown steps, 3 is shown as the race starts, and 4
     * marks a foul or a time-out.
     */
    Image[] messageFrames;
    private Image dashedLine;
    private Image camImage;
    private Image lightA,  lightB;
    Image foulImage,  dustImage;
    /**
     * Ten digit images indexed by digit value. Every numeric readout indexes this array directly
     * with a computed digit.
     */
    Image[] digitImages;
    /**
     * Whole part of each attempt's result: seconds in runs, whole units in jumps, or the bar
     * height in level 5, which state 22 fills in before the attempt. -1 marks a foul and is drawn
     * with foulImage.
     */
    private int[] attemptHigh = new int[3];
    /**
     * Two-digit fraction matching attemptHigh. A foul stores -1, which drawRoundTotals leaves
     * blank.
     */
    private int[] attemptLow = new int[3];

    /**
     * Creates the game screen.
     */
    public GameScreen(MedalChase1 midlet) {
        // false keeps key events flowing to keyPressed and keyReleased, which carry all of this
        // class's input.
        super(false);
        game = midlet;
        screenWidth = game.screenWidth;
        screenHeight = game.screenHeight;
    }

    /**
     * Called from showNotify each time the canvas is shown. It first asks the menu to free its
     * images, so the two sets are not held together. Then, only while state is 0, it loads the
     * images shared by every event and those for the current level. In any other state nothing is
     * loaded here; state 22 loads for itself inside paint.
     */
    public final void loadImages() {
        game.menu.releaseImages();
        try {
            // Get Images
            if (state == 0) {
                // Five message frames and seven rolling digits are needed by the countdown, foul
                // message and timer in every level.
                messageFrames = new Image[5];
                rollingDigits = new Image[7];
                for (int i = 0; i < rollingDigits.length; i++) {
                    // File names are built from the index, so i = 3 loads /ss3.png.
                    rollingDigits[i] = Image.createImage("/ss" + i + ".png");
                }
                for (int i = 0; i < messageFrames.length; i++) {
                    messageFrames[i] = Image.createImage("/dg" + i + ".png");
                }
                dotImage = Image.createImage("/dot.png");
                degreeImage = Image.createImage("/degree.png");
                dashedLine = Image.createImage("/bline.png");
                camImage = Image.createImage("/cam.png");
                bgFar = Image.createImage("/bg11.png");
                bgMid = Image.createImage("/bg12.png");
                bgNear = Image.createImage("/bg13.png");
                lineImage = Image.createImage("/line.png");
                topPanel = Image.createImage("/tpanel.png");
                speedBar = Image.createImage("/sbar.png");
                lightA = Image.createImage("/light1.png");
                lightB = Image.createImage("/light2.png");
                foulImage = Image.createImage("/sfoul.png");
                // Digits 0..9 by index; drawScore, the results and the angle readouts all pick
                // from this array.
                digitImages = new Image[10];
                for (int i = 0; i < digitImages.length; i++) {
                    digitImages[i] = Image.createImage("/sdst" + i + ".png");
                }

                // load images depending on level
                switch (level) {

                    case 1:
                        // Levels 1 and 2 use seven running frames, with frame 6 as the standing
                        // pose before the start.
                        runnerFrames = new Image[7];
                        manFrames = new Image[3];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            runnerFrames[i] = Image.createImage("/r" + i + ".png");
                        }
                        for (int i = 0; i < manFrames.length; i++) {
                            manFrames[i] = Image.createImage("/man" + i + ".png");
                        }
                        frontLine = Image.createImage("/fline1.png");
                        bottomPanel = Image.createImage("/bpanel1.png");

                        // Plate drawn behind each distance label, one every 212 pixels.
                        dustImage = Image.createImage("/bdst.png");
                        break;

                    // hurdles
                    case 2:
                        runnerFrames = new Image[7];
                        for (int i = 0; i < runnerFrames.length; i++) {

                            runnerFrames[i] = Image.createImage("/r" + i + ".png");

                        }
                        // Two clearing poses: one held for the first three jump frames and one for
                        // the landing frame.
                        hurdleFrames = new Image[2];
                        for (int i = 0; i < hurdleFrames.length; i++) {

                            hurdleFrames[i] = Image.createImage("/rj" + i + ".png");

                        }
                        manFrames = new Image[3];
                        for (int i = 0; i < manFrames.length; i++) {
                            manFrames[i] = Image.createImage("/man" + i + ".png");
                        }
                        frontLine = Image.createImage("/fline1.png");
                        hurdleA = Image.createImage("/hurdle1.png");
                        hurdleB = Image.createImage("/hurdle2.png");
                        bottomPanel = Image.createImage("/bpanel1.png");

                        dustImage = Image.createImage("/bdst.png");
                        break;

                    case 3:
                    case 4:
                        runnerFrames = new Image[8];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            // Indices 0..5 come from the shared running set, and 6 and 7 from two
                            // separate files, giving the eight frames the jump code indexes.
                            if (i < 6) {
                                runnerFrames[i] = Image.createImage("/r" + i + ".png");
                            } else if (i == 6) {
                                runnerFrames[i] = Image.createImage("/lj0.png");
                            } else if (i == 7) {
                                runnerFrames[i] = Image.createImage("/lj1.png");
                            }
                        }
                        frontLine = Image.createImage("/fline2.png");
                        bottomPanel = Image.createImage("/bpanel2.png");

                        angleGauge = Image.createImage("/pangle.png");
                        break;

                    case 5:
                        runnerFrames = new Image[7];
                        for (int i = 0; i < runnerFrames.length; i++) {
                            runnerFrames[i] = Image.createImage("/r" + i + ".png");
                        }
                        hurdleFrames = new Image[7];
                        for (int i = 0; i < hurdleFrames.length; i++) {
                            hurdleFrames[i] = Image.createImage("/hj" + i + ".png");
                        }
                        // In level 5 frontLine holds a different image, drawn near world x 777.
                        frontLine = Image.createImage("/hjj1.png");
                        bottomPanel = Image.createImage("/bpanel3.png");

                        angleGauge = Image.createImage("/pangle.png");
                        hurdleA = Image.createImage("/hjj2.png");
                        hurdleB = Image.createImage("/hjj3.png");
                        hurdleC = Image.createImage("/hjj4.png");
                        // Splash images drawn under the landing pose from animFrame 8 onward.
                        jumpSplashA = Image.createImage("/hjs1.png");
                        jumpSplashB = Image.createImage("/hjs2.png");
                        break;


                }
            }


        } catch (Exception e) {

            System.out.println("Error in image loading" + e);
        }
    }

    /**
     * Drops the references to most image fields so the memory can be reclaimed. Paint's state 100
     * calls it before loading the menu background, and state 222 calls it before state 22 reloads
     * everything.
     */
    private void releaseImages() {
        try {
            messageFrames = null;
            runnerFrames = null;
            bgFar = null;
            bgMid = null;
            bgNear = null;
            lineImage = null;
            frontLine = null;
            hurdleFrames = null;
            hurdleA = null;
            hurdleB = null;
            hurdleC = null;
            topPanel = null;
            bottomPanel = null;
            speedBar = null;
            angleGauge = null;
            jumpSplashA = null;
            jumpSplashB = null;
            manFrames = null;
            dotImage = null;
            degreeImage = null;
            dustImage = null;
            digitImages = null;
            foulImage = null;



        } catch (Exception e) {
            System.out.println("Error in image loading" + e);
        }
    }

    /**
     * Reloads images each time the canvas is shown, then resumes only if the pause came from
     * hideNotify (pauseState 1). A pause the player chose stays in force.
     */
    public final void showNotify() {

        loadImages();
        if (pauseState == 1) {
            paused = false;
        }
    }

    public final void hideNotify() {
        // If play was running, it is paused and pauseState 1 records that the pause was automatic.
        // If the player had already paused, pauseState is cleared so showNotify will leave the
        // game paused.
        if (!paused) {
            paused = true;
            pauseState = 1;
        } else {
            pauseState = 0;
        }


    }

    /** checks for overlap between two objects */
    private static boolean checkOverlap(int manX, int hurdleX) {
        // Treats the runner as a 20-pixel span centred on manX, and the hurdle as the span
        // hurdleX+5..hurdleX+10, inclusive at both ends. Example: manX 100 and hurdleX 95 give
        // 90..110 against 100..105, which overlap. manX 120 gives 110..130, which starts after
        // 105, so there is no overlap.
        int start = manX - 10;
        boolean overlap;
        if ((start + 20 >= hurdleX + 5)
                && (start <= hurdleX + 5 + 5)) {
            overlap = true;
        } else {
            overlap = false;
        }
        return overlap;
    }

    /**
     * One frame per call: counters and motion for the current stage advance, then the scene is
     * drawn. The game therefore runs at whatever rate paint is requested. Drawing order sets what
     * covers what, and the two black rectangles at the end are drawn last on every frame.
     */
    public final void paint(Graphics g) {

        if (!paused) {

            // tick counter; advances the shared clock every 10 ticks
            if (tick < 1000) {
                tick++;
            } else {
                tick = 0;
            }
            if (tick % 10 == 0) {
                // game.clock.ticks advances once per ten unpaused frames in every stage, not only
                // during play.
                game.clock.ticks++;
            }
            // clear the draw buffer
            g.setColor(0, 0, 0);
            // Clears a fixed 250 x 320 area to black before each frame, whatever the screen size.
            g.fillRect(0, 0, 250, 320);
            switch (state) {

                // Update the screen in this state
                case 0:

                    // frame counter, cycles from 0 to 100000 and resets 
                    if (frameCounter < 100000) {
                        // Only modulo tests read frameCounter: even frames show bgNear, and every
                        // third frame applies speed loss.
                        frameCounter++;
                    } else {
                        frameCounter = 0;
                    }

                    // Drawing the sky gradients
                    for (int s = 0; s < 155; s++) {

                        // set the color values for this row
                        colorR = (100 + s) - (gradientOffset / 6);
                        colorG = (170 + s / 3) - (gradientOffset / 3);
                        colorB = (225 + s / 5) - (gradientOffset / 2);
                        // If any component falls outside 1..254, setColor is skipped and the band
                        // reuses the band above's colour. With gradientOffset 0, blue reaches 255
                        // at band 150, so bands 150..154 repeat band 149.
                        if ((colorR > 0) && (colorR < 255) && (colorG > 0) && (colorG < 255)
                                && (colorB > 0) && (colorB < 255)) {
                            g.setColor(colorR, colorG, colorB);

                        }

                        // draw line by line to create gradient
                        g.drawLine(0, (s << 1) - 1, screenWidth, (s << 1) - 1);
                        g.drawLine(0, s << 1, screenWidth, s << 1);

                    }
                    // Each level case moves the world, draws the scene back to front and ends with
                    // its panels. The shared readouts after the switch are drawn over them.
                    switch (level) {

                        // Level 1 is a plain run. The finish is at world x 2120 + 22, drawn at
                        // screen x 2120 - scrollX + 22.
                        case 1:

                            // race timer, runs once the start has been given
                            if ((introPhase > 1) && (banner != 1)) {
                                // subTick runs 0..13, so 14 frames make one second.
                                if (subTick < 13) {
                                    subTick++;
                                } else {
                                    if (seconds < 99) {
                                        seconds++;
                                        subTick = 0;
                                    } else {
                                        // Reaching 99 seconds ends the attempt as a foul: -1 in
                                        // both result slots, banner 4 to halt the runner and show
                                        // the foul message, and the fire prompt.
                                        banner = 4;
                                        attemptHigh[roundIndex] = -1;
                                        attemptLow[roundIndex] = -1;
                                        resultFinal = 1;
                                        showPrompt = true;
                                    }
                                }
                            }
                            switch (moveMode) {

                                case 0:
                                    if (banner != 4) {
                                        // The runner crosses the screen until it reaches a quarter
                                        // of the width. After that it holds still and the world
                                        // scrolls by speed.
                                        if (playerX < (screenWidth / 4)) {
                                            playerX += speed;
                                        } else {
                                            // Finish test: the runner's right edge (playerX plus
                                            // frame 6's width) against the finish line's screen x.
                                            if (playerX + runnerFrames[6].getWidth() < 2120 - scrollX + 22) {
                                                // A floor of 2 keeps the world scrolling even when
                                                // no tap has been made yet.
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                                scrollX += speed;
                                                // The lights start once the finish is within one
                                                // screen width ahead of the runner. Requiring
                                                // lightState 0 makes this fire once; the light
                                                // switch then cycles by itself.
                                                if (((playerX + runnerFrames[6].getWidth()) > ((2120 - scrollX + 22) - screenWidth))
                                                        && (lightState == 0)) {
                                                    lightState = 1;
                                                }
                                            } else {
                                                // Finishing fraction: subTick as tenths of a
                                                // 14-frame second, times ten, plus a random digit.
                                                // Example: subTick 7 gives 70 / 14 = 5, so 50 plus
                                                // 0..9, between 50 and 59.
                                                hundredths = (((subTick * 10) / 14) * 10) + Math.abs(random.nextInt() % 10);
                                                // The speed at the line is stored once and used for
                                                // the coast, because speed is 2 or more here and
                                                // finishSpeed is 0 only before this point.
                                                if (finishSpeed == 0) {
                                                    finishSpeed = speed;
                                                }
                                                moveMode = 1;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // After the line the world stops scrolling, and the runner
                                    // coasts at finishSpeed until its centre is past the right
                                    // edge.
                                    if (playerX - (runnerFrames[6].getWidth() / 2) <= screenWidth) {
                                        playerX += finishSpeed;
                                    }
                                    break;
                            }

                            // draw parallax images
                            for (int s = 0; s < 20; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(bgMid, 0 + (screenWidth * s) - scrollX, 85, 20);
                                    g.drawImage(bgFar, 0 + (screenWidth * s) - scrollX, 30, 20);
                                    // bgNear is drawn only on even frames, so it shows on every
                                    // other frame.
                                    if (frameCounter % 2 == 0) {
                                        g.drawImage(bgNear, 0 + (screenWidth * s) - scrollX, 42, 20);
                                    }
                                }
                            }



                            // flashing lights near the finish line
                            switch (lightState) {
                                case 1:
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightB, (2120 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 160, 85, 3);
                                    lightState = 2;

                                    break;
                                case 2:
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightA, (2120 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightA, (2120 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightB, (2120 - scrollX + 22) + 160, 85, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    // Dark frame; the next frame starts the cycle again at state
                                    // 1.
                                    lightState = 1;
                                    break;
                            }

                            // draw background dashes
                            for (int s = 0; s < 20; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);
                                }
                            }
                            for (int s = 0; s < 11; s++) {
                                if ((0 + (212 * s) - scrollX >= -screenWidth)
                                        && (0 + (212 * s) - scrollX <= screenWidth)) {
                                    g.drawImage(lineImage, 0 + (212 * s) - scrollX + 22, 120, 20);

                                }
                            }
                            // Three copies of the finish strip, 10, 20 and 30 pixels before the
                            // finish position.
                            g.drawImage(frontLine, (2120 - scrollX + 22) - 10, 120, 20);
                            g.drawImage(frontLine, (2120 - scrollX + 22) - 20, 120, 20);
                            g.drawImage(frontLine, (2120 - scrollX + 22) - 30, 120, 20);
                            // Start-line figures. Pose 0 stands at the start. Once the countdown
                            // sets introPhase to 1, this switch shows poses 1 and 2 on the next
                            // two frames while moving introPhase to 2 and then 3. Reaching 2 is
                            // what starts the race clock.
                            switch (introPhase) {
                                case 0:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    break;
                                case 1:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    g.drawImage(manFrames[1], 25 - scrollX, 64, 20);
                                    introPhase = 2;
                                    break;

                                case 2:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    g.drawImage(manFrames[2], 28 - scrollX, 59, 20);
                                    introPhase = 3;

                                    break;
                                case 3:
                                    // scrollX never goes negative, so this test always holds. The
                                    // standing figure keeps being drawn at world x 0 and scrolls
                                    // off to the left.
                                    if (scrollX > -(screenWidth / 2)) {

                                        g.drawImage(manFrames[0], 0 - scrollX, 72, 20);

                                    }
                                    break;
                            }
                            // The camera image stays just ahead of the runner's right edge.
                            g.drawImage(camImage, (playerX + runnerFrames[6].getWidth()), 104, 20);
                            switch (phase) {
                                case 0:
                                case 1:

                                    // Before the run the standing pose is drawn at the left edge,
                                    // anchored by its bottom-left corner (anchor 36 is BOTTOM |
                                    // LEFT).
                                    g.drawImage(runnerFrames[6], 0, playerY, 36);

                                    break;
                                case 2:
                                    // slow the runner down while running, record the time past the finish
                                    if (banner != 4) {
                                        if (moveMode == 0) {
                                            if (moveCounter < 6) {
                                                moveCounter++;
                                            } else if (speed < 2) {
                                                speed = 2;
                                            }
                                            if ((frameCounter % 3 == 0) && (speed > 2)) {
                                                speed -= 2;
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                            }
                                        } else {
                                            attemptHigh[roundIndex] = seconds;
                                            attemptLow[roundIndex] = hundredths;
                                            banner = 1;
                                            resultFinal = 1;
                                            showPrompt = true;
                                        }
                                        // animFrame steps through 0..5 before drawing, and stops
                                        // stepping while banner 4 holds.
                                        if (animFrame < 5) {
                                            animFrame++;
                                        } else {
                                            animFrame = 0;
                                        }
                                    }
                                    // The running cycle is drawn by its bottom-centre point
                                    // (anchor 33 is BOTTOM | HCENTER) at the runner's centre.
                                    // Lifts of 3, 2 and 7 pixels on frames 0, 1 and 3 make the
                                    // stride bob.
                                    switch (animFrame) {
                                        case 0:

                                            g.drawImage(runnerFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 3, 33);

                                            break;
                                        case 1:

                                            g.drawImage(runnerFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 2, 33);

                                            break;
                                        case 2:

                                            g.drawImage(runnerFrames[2], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                            break;
                                        case 3:

                                            g.drawImage(runnerFrames[3], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 7, 33);

                                            break;
                                        case 4:

                                            g.drawImage(runnerFrames[4], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                            break;
                                        case 5:

                                            g.drawImage(runnerFrames[5], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);
                                            break;
                                    }
                                    break;
                            }

                            // Draw the distance markers
                            for (int s = 1; s < 10; s++) {
                                if ((0 + (212 * s) - scrollX >= -screenWidth)
                                        && (0 + (212 * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dustImage, 0 + (212 * s) - scrollX + 22 - 8, 133, 20);
                                    g.drawImage(digitImages[s], 0 + (212 * s) - scrollX + 22 - 8 + 5, 135, 20);
                                    g.drawImage(digitImages[0], 0 + (212 * s) - scrollX + 22 - 8 + 5 + 5, 135, 20);
                                }
                            }
                            // show the start countdown once the player is ready
                            if (phase > 0) {
                                switch (introPhase) {
                                    case 0:
                                        if (introFrame < 10) {
                                            introFrame++;
                                        } else {
                                            if (introStep < 3) {
                                                introStep++;
                                            } else {
                                                introPhase = 1;
                                            }
                                            introFrame = 0;
                                        }
                                        switch (introStep) {
                                            case 1:
                                                g.drawImage(messageFrames[0], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                            case 2:
                                                g.drawImage(messageFrames[1], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                            case 3:
                                                g.drawImage(messageFrames[2], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                        }
                                        break;
                                    // The figure switch above advances introPhase before this
                                    // point on every frame, so the start message shows only
                                    // briefly before introPhase reaches 3.
                                    case 1:
                                        g.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, 3);
                                        break;
                                    case 2:
                                        g.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, 3);
                                        break;
                                }
                            }
                            // banner 4 adds messageFrames[4] just below centre on every frame it
                            // holds.
                            if (banner == 4) {
                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                            }
                            g.drawImage(topPanel, 0, 0, 20);
                            // Bottom panel anchored by its bottom-left corner at the screen
                            // bottom.
                            g.drawImage(bottomPanel, 0, screenHeight, 36);
                            // The speed bar is shown through a clip speed * 43 / 15 pixels wide:
                            // speed 15 shows all 43 pixels, speed 7 shows 20 and speed 2 shows 5.
                            // The clip is restored to the full screen right after, so later
                            // drawing is not cut off.
                            g.setClip(26, 148, (speed * 43) / 15, 7);
                            g.drawImage(speedBar, 26, 148, 20);
                            g.setClip(0, 0, screenWidth, screenHeight);
                            break;
                        // Level 2 is the same run with ten hurdles and the finish at world x 2508
                        // + 22.
                        case 2:

                            if ((introPhase > 1) && (banner != 1)) {
                                // subTick runs 0..14 here, so a second lasts 15 frames.
                                if (subTick < 14) {
                                    subTick++;
                                } else {
                                    if (seconds < 99) {
                                        seconds++;
                                        subTick = 0;
                                    } else {
                                        banner = 4;
                                        attemptHigh[roundIndex] = -1;
                                        attemptLow[roundIndex] = -1;
                                        resultFinal = 1;
                                        showPrompt = true;
                                    }
                                }
                            }
                            switch (moveMode) {

                                case 0:
                                    if (banner != 4) {
                                        // The runner crosses only a sixth of the screen before the
                                        // world starts scrolling.
                                        if (playerX < (screenWidth / 6)) {
                                            playerX += speed;
                                        } else {
                                            if (playerX + runnerFrames[6].getWidth() < 2508 - scrollX + 22) {
                                                if (speed < 2) {
                                                    speed = 2;
                                                }
                                                scrollX += speed;
                                                if (((playerX + runnerFrames[6].getWidth()) > ((2508 - scrollX + 22) - screenWidth))
                                                        && (lightState == 0)) {
                                                    lightState = 1;
                                                }
                                            } else {
                                                // Fraction over a 15-frame second. Example: subTick
                                                // 7 gives 70 / 15 = 4, so 40 plus 0..9.
                                                hundredths = (((subTick * 10) / 15) * 10) + Math.abs(random.nextInt() % 10);
                                                if (finishSpeed == 0) {
                                                    finishSpeed = speed;
                                                }
                                                moveMode = 1;
                                            }
                                        }
                                    }
                                    break;
                                case 1:
                                    // Unlike level 1, the coast also stops after a foul.
                                    if (banner != 4) {
                                        if (playerX - (runnerFrames[6].getWidth() / 2) <= screenWidth) {
                                            playerX += finishSpeed;
                                        }
                                    }
                                    break;
                            }



                            // Twenty-five background tiles cover the longer course.
                            for (int s = 0; s < 25; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(bgMid, 0 + (screenWidth * s) - scrollX, 85, 20);
                                    g.drawImage(bgFar, 0 + (screenWidth * s) - scrollX, 30, 20);
                                    if (frameCounter % 2 == 0) {
                                        g.drawImage(bgNear, 0 + (screenWidth * s) - scrollX, 42, 20);
                                    }

                                }
                            }


                            switch (lightState) {
                                case 1:
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightB, (2508 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 160, 85, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightA, (2508 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightA, (2508 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightB, (2508 - scrollX + 22) + 160, 85, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }

                            for (int s = 0; s < 25; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);

                                }
                            }
                            switch (introPhase) {
                                case 0:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    break;
                                case 1:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    g.drawImage(manFrames[1], 25 - scrollX, 64, 20);
                                    introPhase = 2;
                                    break;
                                case 2:
                                    g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    g.drawImage(manFrames[2], 28 - scrollX, 59, 20);
                                    introPhase = 3;

                                    break;
                                case 3:
                                    if (scrollX > -(screenWidth / 2)) {
                                        g.drawImage(manFrames[0], 0 - scrollX, 72, 20);
                                    }

                                    break;
                            }
                            g.drawImage(camImage, (playerX + runnerFrames[6].getWidth()), 104, 20);
                            for (int s = 0; s < hurdleHit.length; s++) {
                                if (((212 + (212 * s) - scrollX) >= -screenWidth)
                                        && ((212 + (212 * s) - scrollX) <= screenWidth)) {
                                    // A standing hurdle (0) is drawn and tested for contact. A
                                    // knocked one (1) is drawn lower with hurdleB and never tested
                                    // again.
                                    switch (hurdleHit[s]) {

                                        case 0:

                                            g.drawImage(hurdleA, (212 + (212 * s) - scrollX) + 22, 106, 20);
                                            switch (subPhase) {
                                                case 0:
                                                    // Contact compares the runner's centre with the
                                                    // hurdle's screen x, using the spans described at
                                                    // checkOverlap.
                                                    if (checkOverlap((playerX + (runnerFrames[6].getWidth() / 2)), ((212 + (212 * s) - scrollX) + 22))) {
                                                        // A hit cuts speed to a third, with a floor of 2 (14
                                                        // becomes 4, 5 becomes 2). Marking the hurdle
                                                        // knocked makes each hurdle cost speed only once.
                                                        speed /= 3;
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                        hurdleHit[s] = 1;
                                                    }
                                                    break;
                                                case 1:
                                                    if (stepCounter == 5) {
                                                        if (checkOverlap((playerX + (runnerFrames[6].getWidth() / 2)), ((212 + (212 * s) - scrollX) + 22))) {
                                                            speed /= 3;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                            hurdleHit[s] = 1;
                                                        }
                                                    }

                                                    break;
                                            }
                                            break;

                                        case 1:
                                            g.drawImage(hurdleB, (212 + (212 * s) - scrollX) + 22, 118, 20);
                                            break;

                                    }
                                }
                            }
                            // Start line at world x 22 and finish line at 2508 + 22, followed by
                            // three finish strips 10 pixels apart before it.
                            g.drawImage(lineImage, 0 - scrollX + 22, 120, 20);
                            g.drawImage(lineImage, 2508 - scrollX + 22, 120, 20);
                            g.drawImage(frontLine, (2508 - scrollX + 22) - 10, 120, 20);
                            g.drawImage(frontLine, (2508 - scrollX + 22) - 20, 120, 20);
                            g.drawImage(frontLine, (2508 - scrollX + 22) - 30, 120, 20);
                            switch (phase) {
                                case 0:
                                case 1:

                                    g.drawImage(runnerFrames[6], 0, playerY, 36);

                                    break;
                                case 2:
                                    // Speed loss here applies only while running on the ground
                                    // (subPhase 0), so speed holds through a hurdle clearance.
                                    if (moveMode == 0) {
                                        switch (subPhase) {
                                            case 0:

                                                
                                                    // Harsher than level 1: after six untapped frames
                                                    // speed is divided by 3 on every frame, with a floor
                                                    // of 2, and every third frame it also loses 1.
                                                    // Example: 12 left untapped becomes 4 and then 2 on
                                                    // the next two frames.
                                                    if (banner != 4) {
                                                        if (moveCounter < 6) {
                                                            moveCounter++;
                                                        } else {
                                                            speed /= 3;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if ((frameCounter % 3 == 0) && (speed > 2)) {
                                                            speed--;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                    }
                                             
                                                break;
                                        }

                                    } else {
                                        // Once coasting, time and fraction become this attempt's
                                        // result, written again on every frame until fire is
                                        // pressed.
                                        attemptHigh[roundIndex] = seconds;
                                        attemptLow[roundIndex] = hundredths;
                                        resultFinal = 1;
                                        showPrompt = true;
                                        banner = 1;
                                    }
                                    switch (subPhase) {
                                        case 0:
                                            switch (animFrame) {
                                                case 0:

                                                    g.drawImage(runnerFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 3, 33);

                                                    break;
                                                case 1:

                                                    g.drawImage(runnerFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 2, 33);

                                                    break;
                                                case 2:

                                                    g.drawImage(runnerFrames[2], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 3:

                                                    g.drawImage(runnerFrames[3], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 7, 33);

                                                    break;
                                                case 4:

                                                    g.drawImage(runnerFrames[4], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 5:

                                                    g.drawImage(runnerFrames[5], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                            }
                                            if (banner != 4) {
                                                if (animFrame < 5) {
                                                    animFrame++;
                                                } else {
                                                    animFrame = 0;
                                                }
                                            }
                                            break;

                                        // Hurdle clearance starts when 0 is released. Steps 0..2
                                        // hold the first clearing pose by its top-centre (anchor
                                        // 17), and step 3 shows the landing pose. Running then
                                        // resumes at animFrame 5, so the whole clearance lasts
                                        // four frames.
                                        case 1:
                                            if ((stepCounter >= 0) && (stepCounter <= 2)) {
                                                g.drawImage(hurdleFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), 73, 17);
                                                stepCounter++;
                                            } else if (stepCounter == 3) {

                                                g.drawImage(hurdleFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), 82, 17);
                                                // Setting animFrame to 5 makes the next running
                                                // frame draw pose 5 and then wrap to 0, continuing
                                                // the cycle.
                                                animFrame = 5;
                                                subPhase = 0;
                                            }
                                            break;

                                    }

                                    break;
                            }
                            for (int s = 1; s < 11; s++) {
                                if ((0 + (212 * s) - scrollX >= -screenWidth)
                                        && (0 + (212 * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dustImage, 0 + (212 * s) - scrollX + 22, 133, 20);
                                    if (s < 10) {
                                        g.drawImage(digitImages[s], 0 + (212 * s) - scrollX + 22 + 5, 135, 20);
                                        g.drawImage(digitImages[0], 0 + (212 * s) - scrollX + 22 + 5 + 5, 135, 20);
                                    } else {
                                        g.drawImage(digitImages[1], 0 + (212 * s) - scrollX + 22 + 3, 135, 20);
                                        g.drawImage(digitImages[0], 0 + (212 * s) - scrollX + 22 + 3 + 5, 135, 20);
                                        g.drawImage(digitImages[0], 0 + (212 * s) - scrollX + 22 + 3 + 5 + 5, 135, 20);
                                    }
                                }
                            }
                            // The same countdown as level 1; it starts once fire is pressed.
                            if (phase > 0) {
                                switch (introPhase) {
                                    case 0:
                                        if (introFrame < 10) {
                                            introFrame++;
                                        } else {
                                            if (introStep < 3) {
                                                introStep++;
                                            } else {
                                                introPhase = 1;
                                            }
                                            introFrame = 0;
                                        }
                                        switch (introStep) {
                                            case 1:
                                                g.drawImage(messageFrames[0], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                            case 2:
                                                g.drawImage(messageFrames[1], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                            case 3:
                                                g.drawImage(messageFrames[2], screenWidth / 2, screenHeight / 2, 3);
                                                break;
                                        }
                                        break;
                                    case 1:
                                        g.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, 3);
                                        break;
                                    case 2:
                                        g.drawImage(messageFrames[3], screenWidth / 2, screenHeight / 2, 3);
                                        break;
                                }
                            }
                            if (banner == 4) {
                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                            }
                            g.drawImage(topPanel, 0, 0, 20);
                            g.drawImage(bottomPanel, 0, screenHeight, 36);
                            g.setClip(26, 148, (speed * 43) / 15, 7);
                            g.drawImage(speedBar, 26, 148, 20);
                            g.setClip(0, 0, screenWidth, screenHeight);
                            break;
                        // Level 3 is a run-up with one jump. From world x 516 speed is locked and
                        // the angle gauge appears, 737 is the take-off line, and a landing counts
                        // only at or past 777. The runner stays at its resetStage screen x and
                        // only the world scrolls.
                        case 3:

                            for (int s = 0; s < 10; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(bgMid, 0 + (screenWidth * s) - scrollX, 85, 20);
                                    g.drawImage(bgFar, 0 + (screenWidth * s) - scrollX, 30, 20);
                                    if (frameCounter % 2 == 0) {
                                        g.drawImage(bgNear, 0 + (screenWidth * s) - scrollX, 42, 20);
                                    }
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightB, (865 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 160, 85, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightA, (865 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 160, 85, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            for (int s = 0; s < 20; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);
                                }
                            }

                            // Camera image ahead of the runner, as in the runs.
                            g.drawImage(camImage, playerX + runnerFrames[6].getWidth(), 104, 20);

                            // The mark line at 516, the take-off line at 737 and the landing strip
                            // at 777.
                            g.drawImage(lineImage, 516 - scrollX, 120, 20);
                            g.drawImage(lineImage, 737 - scrollX, 120, 20);
                            g.drawImage(frontLine, 777 - scrollX, 120, 20);
                            switch (phase) {
                                case 0:
                                case 1:

                                    // Before the start the runner stands in the last running pose,
                                    // anchored bottom-centre.
                                    g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), playerY, 33);

                                    break;
                                case 2:

                                    switch (moveMode) {
                                        case 0:
                                            switch (subPhase) {
                                                case 0:
                                                    // Taps and speed loss count only before the mark.
                                                    // Once pastMark is 1, speed stays at its value at
                                                    // the mark for the rest of the attempt.
                                                    if (pastMark == 0) {
                                                        if (moveCounter < 6) {
                                                            moveCounter++;
                                                        } else {
                                                            // Untapped for six frames, speed is halved on every
                                                            // frame, with a floor of 2.
                                                            speed /= 2;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if ((frameCounter % 3 == 0) && (speed > 2)) {
                                                            speed--;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        // pastMark turns on when the runner's right edge
                                                        // reaches the 516 mark. From then on, pressing 0 can
                                                        // start the angle.
                                                        if (((playerX + runnerFrames[6].getWidth()) >= 516 - scrollX) && (pastMark == 0)) {
                                                            pastMark = 1;
                                                        }
                                                    }
                                                    // Overstepping: if the runner's centre passes the
                                                    // 737 line while still on the ground, moveMode 2 and
                                                    // subPhase 4 turn the attempt into the foul written
                                                    // further down.
                                                    if ((playerX + (runnerFrames[6].getWidth() / 2)) > 737 - scrollX) {
                                                        moveMode = 2;
                                                        subPhase = 4;

                                                    } else {
                                                        // The lights start when the take-off line is within
                                                        // a screen width ahead.
                                                        if (((playerX + runnerFrames[6].getWidth()) > ((737 - scrollX + 22) - screenWidth))
                                                                && (lightState == 0)) {
                                                            lightState = 1;
                                                        }
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }

                                                        scrollX += speed;
                                                    }
                                                    break;
                                                case 1:
                                                    // In the air the world scrolls power / 9 on
                                                    // stepCounter 1..9, nine frames, for 9 * (power / 9)
                                                    // pixels in all. Example: power 168 scrolls 18 a
                                                    // frame, 162 in total. The minimum power of 100
                                                    // gives 99.
                                                    if ((stepCounter > 0) && (stepCounter <= 9)) {
                                                        scrollX += (power / 9);
                                                    }
                                                    break;
                                            }
                                            // seconds advance every 26 frames in levels 3 to 5.
                                            // These levels show drawRoundScores rather than the
                                            // timer.
                                            if (subTick < 25) {
                                                subTick++;
                                            } else {
                                                seconds++;
                                                subTick = 0;
                                            }
                                            break;
                                    }
                                    switch (subPhase) {
                                        case 0:
                                            switch (animFrame) {
                                                case 0:

                                                    g.drawImage(runnerFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 3, 33);

                                                    break;
                                                case 1:

                                                    g.drawImage(runnerFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 2, 33);

                                                    break;
                                                case 2:

                                                    g.drawImage(runnerFrames[2], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 3:

                                                    g.drawImage(runnerFrames[3], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 7, 33);

                                                    break;
                                                case 4:

                                                    g.drawImage(runnerFrames[4], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 5:

                                                    g.drawImage(runnerFrames[5], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                            }
                                            if (animFrame < 5) {
                                                animFrame++;
                                            } else {
                                                animFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // jump arc and landing
                                            switch (stepCounter) {
                                                // Height rises from 86 to 77 and falls back to 89
                                                // over steps 0..8. The airborne pose 6 is used from
                                                // step 3, all anchored top-centre.
                                                case 0:
                                                    g.drawImage(runnerFrames[2], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 1:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 2:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 3:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;

                                                case 4:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;
                                                case 5:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 6:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 7:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 8:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 89, 17);
                                                    break;
                                                case 9:
                                                    // On step 9 the landed pose 7 is shown only if the
                                                    // runner already reaches the 777 line, which
                                                    // previews the outcome that subPhase 2 decides.
                                                    if ((playerX - (runnerFrames[6].getWidth() / 2)) >= (777 - scrollX)) {
                                                        g.drawImage(runnerFrames[7], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                    } else {
                                                        g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                    }
                                                    break;
                                            }
                                            // stepCounter reaches 10 one frame after the last
                                            // scroll, and then subPhase 2 judges the landing.
                                            if (stepCounter < 10) {
                                                stepCounter++;
                                            } else {
                                                subPhase = 2;
                                            }
                                            break;
                                        case 2:
                                            // landed in the pit: record the distance, otherwise a foul
                                            if ((playerX - (runnerFrames[6].getWidth() / 2)) >= (777 - scrollX)) {
                                                g.drawImage(runnerFrames[7], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                if (jumpLength == 0) {
                                                    // jumpLength = |power - takeoffGap|, so taking off
                                                    // farther from the line shortens the jump. Each part
                                                    // is computed only while its field is still 0, so
                                                    // later frames keep the first values.
                                                    jumpLength = Math.abs(power - takeoffGap);
                                                }
                                                if (scoreUnit == 0) {
                                                    // The whole part is jumpLength / 23. The fraction is
                                                    // the remainder plus a random 0..9. Example: power
                                                    // 168 with takeoffGap 10 gives 158; 158 / 23 = 6 and
                                                    // 158 - 138 = 20, so the result is between 6.20 and
                                                    // 6.29.
                                                    scoreUnit = jumpLength / 23;
                                                }
                                                if (scoreRemainder == 0) {
                                                    scoreRemainder = jumpLength - ((jumpLength / 23) * 23) + Math.abs(random.nextInt() % 10);
                                                }
                                                banner = 1;
                                                attemptHigh[roundIndex] = scoreUnit;
                                                attemptLow[roundIndex] = scoreRemainder;
                                                resultFinal = 1;
                                                showPrompt = true;
                                            } else {
                                                // Short of the line: the runner is drawn on the
                                                // ground in the airborne pose, and the attempt is a
                                                // foul with -1 results and the foul message.
                                                g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                banner = 4;
                                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                                                attemptHigh[roundIndex] = -1;
                                                attemptLow[roundIndex] = -1;
                                                resultFinal = 1;
                                                showPrompt = true;
                                            }
                                            break;

                                        // Overstep foul: the runner is drawn standing at playerY.
                                        case 4:
                                            g.drawImage(runnerFrames[5], (playerX + runnerFrames[6].getWidth() / 2), playerY, 33);
                                            break;
                                    }
                                    break;
                            }
                            g.drawImage(topPanel, 0, 0, 20);

                            // After the mark the gauge shows swingAngle. While 0 is held
                            // (pressFlag 1) and the runner is still on the ground, the angle grows
                            // 2 per frame up to 72. State 22 starts it at 20, so 26 frames take it
                            // to 72.
                            if (pastMark == 1) {
                                g.drawImage(angleGauge, 49, 32, 20);
                                if ((subPhase == 0) && (pressFlag == 1)) {
                                    if (swingAngle < 72) {
                                        swingAngle += 2;
                                    }
                                }
                                drawAngle(g);
                            }
                            // The overstep foul is written on every frame until fire moves on.
                            if (moveMode == 2) {
                                banner = 4;
                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                                attemptHigh[roundIndex] = -1;
                                attemptLow[roundIndex] = -1;
                                resultFinal = 1;
                                showPrompt = true;
                            }
                            g.drawImage(bottomPanel, 0, screenHeight, 36);
                            g.setClip(26, 148, (speed * 43) / 15, 7);
                            g.drawImage(speedBar, 26, 148, 20);
                            g.setClip(0, 0, screenWidth, screenHeight);
                            break;
                        // Level 4 has three take-offs. subPhase 0 is the run-up, 1 the first hop,
                        // 2 the second take-off, 3 the final flight, and 4 the landing test at
                        // world x 953. 44 is the overstep foul, numbered apart because 4 is
                        // already the landing test.
                        case 4:
                            for (int s = 0; s < 10; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(bgMid, 0 + (screenWidth * s) - scrollX, 85, 20);
                                    g.drawImage(bgFar, 0 + (screenWidth * s) - scrollX, 30, 20);
                                    if (frameCounter % 2 == 0) {
                                        g.drawImage(bgNear, 0 + (screenWidth * s) - scrollX, 42, 20);
                                    }
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);
                                }
                            }


                            switch (lightState) {
                                case 1:
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightB, (1041 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 160, 85, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightA, (1041 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightA, (1041 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightB, (1041 - scrollX + 22) + 160, 85, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }

                            for (int s = 0; s < 10; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);

                                }
                            }

                            g.drawImage(camImage, playerX + runnerFrames[6].getWidth(), 104, 20);

                            g.drawImage(lineImage, 737 - scrollX, 120, 20);
                            // Take-off line at 737 and the landing strip at 953.
                            g.drawImage(frontLine, 953 - scrollX, 120, 20);
                            switch (phase) {
                                case 0:
                                case 1:

                                    g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), playerY, 33);

                                    break;
                                case 2:

                                    switch (moveMode) {
                                        case 0:
                                            switch (subPhase) {

                                                case 0:
                                                    if (pastMark == 0) {
                                                        if (moveCounter < 6) {
                                                            moveCounter++;
                                                        } else {
                                                            speed /= 2;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if ((frameCounter % 3 == 0) && (speed > 2)) {
                                                            speed--;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if (((playerX + runnerFrames[6].getWidth()) >= 516 - scrollX) && (pastMark == 0)) {
                                                            pastMark = 1;
                                                        }
                                                    }
                                                    // Overstepping the 737 line (inclusive here) goes to
                                                    // foul state 44.
                                                    if ((playerX + (runnerFrames[6].getWidth() / 2)) >= 737 - scrollX) {
                                                        moveMode = 2;
                                                        subPhase = 44;

                                                    } else {

                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }
                                                        scrollX += speed;

                                                    }
                                                    break;
                                                // Fixed scrolling: 2 pixels a frame in the hop (74
                                                // in all over its 37 frames) and 4 in the second
                                                // take-off (80 over 20 frames). The final flight
                                                // scrolls power / 9 for nine frames, as in level 3.
                                                case 1:
                                                    scrollX += 2;
                                                    break;
                                                case 2:
                                                    scrollX += 4;
                                                    break;
                                                case 3:
                                                    if ((stepCounter > 0) && (stepCounter <= 9)) {
                                                        scrollX += (power / 9);
                                                    }
                                                    break;
                                            }
                                            if (subTick < 25) {
                                                subTick++;
                                            } else {
                                                seconds++;
                                                subTick = 0;
                                            }
                                            break;
                                    }
                                    switch (subPhase) {
                                        case 0:
                                            switch (animFrame) {
                                                case 0:

                                                    g.drawImage(runnerFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 3, 33);

                                                    break;
                                                case 1:

                                                    g.drawImage(runnerFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 2, 33);

                                                    break;
                                                case 2:

                                                    g.drawImage(runnerFrames[2], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 3:

                                                    g.drawImage(runnerFrames[3], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 7, 33);

                                                    break;
                                                case 4:

                                                    g.drawImage(runnerFrames[4], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 5:

                                                    g.drawImage(runnerFrames[5], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                            }
                                            if (animFrame < 5) {
                                                animFrame++;
                                            } else {
                                                animFrame = 0;
                                            }
                                            break;
                                        case 1:
                                            // Hop arc: height climbs from 86 to 73 by step 20 and
                                            // comes back to 85 by step 36, changing pose along the
                                            // way.
                                            switch (stepCounter) {
                                                case 0:
                                                    g.drawImage(runnerFrames[2], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 1:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 2:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 85, 17);
                                                    break;
                                                case 3:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 84, 17);
                                                    break;
                                                case 4:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 5:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 6:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 82, 17);
                                                    break;
                                                case 7:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 82, 17);
                                                    break;
                                                case 8:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;
                                                case 9:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;
                                                case 10:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 11:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 12:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;
                                                case 13:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;
                                                case 14:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 78, 17);
                                                    break;
                                                case 15:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 78, 17);
                                                    break;
                                                case 16:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;
                                                case 17:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 76, 17);
                                                    break;

                                                case 18:
                                                    g.drawImage(runnerFrames[4], playerX + (runnerFrames[6].getWidth() / 2), 75, 17);
                                                    break;

                                                case 19:
                                                    g.drawImage(runnerFrames[4], playerX + (runnerFrames[6].getWidth() / 2), 74, 17);
                                                    break;

                                                case 20:
                                                    g.drawImage(runnerFrames[4], playerX + (runnerFrames[6].getWidth() / 2), 73, 17);
                                                    break;

                                                case 21:
                                                    g.drawImage(runnerFrames[4], playerX + (runnerFrames[6].getWidth() / 2), 74, 17);
                                                    break;

                                                case 22:
                                                    g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), 74, 17);
                                                    break;

                                                case 23:
                                                    g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), 75, 17);
                                                    break;

                                                case 24:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 75, 17);
                                                    break;

                                                case 25:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 76, 17);
                                                    break;

                                                case 26:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 76, 17);
                                                    break;

                                                case 27:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;

                                                case 28:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;

                                                case 29:
                                                    g.drawImage(runnerFrames[0], playerX + (runnerFrames[6].getWidth() / 2), 78, 17);
                                                    break;

                                                case 30:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;

                                                case 31:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;

                                                case 32:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;

                                                case 33:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 82, 17);
                                                    break;

                                                case 34:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;

                                                case 35:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 84, 17);
                                                    break;

                                                case 36:
                                                    g.drawImage(runnerFrames[1], playerX + (runnerFrames[6].getWidth() / 2), 85, 17);
                                                    break;
                                            }
                                            // End of the hop: pressFlag 1 arms the gauge again,
                                            // the live angle restarts at 0, and stepCounter
                                            // restarts for the next arc.
                                            if (stepCounter < 36) {
                                                stepCounter++;
                                            } else {
                                                pressFlag = 1;
                                                subPhase = 2;
                                                swingAngle = 0;
                                                stepCounter = 0;
                                            }
                                            break;
                                        case 2:


                                            // Second arc: height climbs from 86 to 77 at step 11
                                            // and returns to 85 at step 19.
                                            switch (stepCounter) {
                                                case 0:
                                                    g.drawImage(runnerFrames[2], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 1:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 85, 17);
                                                    break;
                                                case 2:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 84, 17);
                                                    break;
                                                case 3:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 4:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 82, 17);
                                                    break;
                                                case 5:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;
                                                case 6:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;
                                                case 7:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 8:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;
                                                case 9:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;
                                                case 10:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 78, 17);
                                                    break;
                                                case 11:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;
                                                case 12:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 78, 17);
                                                    break;
                                                case 13:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 79, 17);
                                                    break;
                                                case 14:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 15:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 81, 17);
                                                    break;
                                                case 16:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 82, 17);
                                                    break;
                                                case 17:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 18:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 84, 17);
                                                    break;
                                                case 19:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 85, 17);
                                                    break;
                                            }
                                            if (stepCounter < 19) {
                                                stepCounter++;
                                            } else {
                                                // Before the final flight, power is raised to at
                                                // least 100, so the flight scrolls at least 99
                                                // pixels.
                                                if (power < 100) {
                                                    power = 100;
                                                }
                                                if (lightState == 0) {
                                                    lightState = 1;
                                                }
                                                subPhase = 3;
                                                stepCounter = 0;
                                            }
                                            break;


                                        case 3:
                                            // Final flight, drawn the same way as level 3's jump.
                                            switch (stepCounter) {
                                                case 0:
                                                    g.drawImage(runnerFrames[2], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 1:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 2:
                                                    g.drawImage(runnerFrames[3], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 3:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;

                                                case 4:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 77, 17);
                                                    break;
                                                case 5:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 80, 17);
                                                    break;
                                                case 6:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 83, 17);
                                                    break;
                                                case 7:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 86, 17);
                                                    break;
                                                case 8:
                                                    g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 89, 17);
                                                    break;
                                                case 9:
                                                    if ((playerX - (runnerFrames[6].getWidth() / 2)) >= (777 - scrollX)) {
                                                        g.drawImage(runnerFrames[7], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                    } else {
                                                        g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                    }
                                                    break;
                                            }
                                            if (stepCounter < 10) {
                                                stepCounter++;
                                            } else {
                                                subPhase = 4;
                                            }
                                            break;

                                        case 4:
                                            // A landing must be past 953, the far strip. The whole
                                            // part starts at 9: 9 + jumpLength / 23. Example:
                                            // power 168 with takeoffGap 10 gives 158, so 15 whole
                                            // units and a fraction of 20 plus 0..9.
                                            if (((playerX - (runnerFrames[6].getWidth() / 2))) > (953 - scrollX)) {
                                                g.drawImage(runnerFrames[7], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                if (jumpLength == 0) {
                                                    jumpLength = Math.abs(power - takeoffGap);
                                                }
                                                if (scoreUnit == 0) {
                                                    scoreUnit = 9 + (jumpLength / 23);
                                                }
                                                if (scoreRemainder == 0) {
                                                    scoreRemainder = jumpLength - ((jumpLength / 23) * 23) + Math.abs(random.nextInt() % 10);
                                                }
                                                banner = 1;
                                                attemptHigh[roundIndex] = scoreUnit;
                                                attemptLow[roundIndex] = scoreRemainder;
                                                resultFinal = 1;
                                                showPrompt = true;
                                            } else {
                                                // Short of the strip: a foul, drawn with the
                                                // airborne pose on the ground and the foul message.
                                                banner = 4;
                                                g.drawImage(runnerFrames[6], playerX + (runnerFrames[6].getWidth() / 2), 104, 17);
                                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                                                attemptHigh[roundIndex] = -1;
                                                attemptLow[roundIndex] = -1;
                                                resultFinal = 1;
                                                showPrompt = true;
                                            }
                                            break;
                                        // Overstep foul: the runner stands in the last running
                                        // pose.
                                        case 44:
                                            g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), playerY, 33);
                                            break;
                                    }
                                    break;
                            }
                            g.drawImage(topPanel, 0, 0, 20);

                            if (pastMark == 1) {
                                // Three gauge frames, at x 16, 49 and 82, for the three take-offs.
                                g.drawImage(angleGauge, 16, 32, 20);
                                g.drawImage(angleGauge, 49, 32, 20);
                                g.drawImage(angleGauge, 82, 32, 20);
                                if (pressFlag == 1) {

                                    // While armed, the current take-off's angle grows 4 per frame
                                    // up to 72, which takes 18 frames from 0. The first grows from
                                    // the press, the second only after step 16 of the hop, and the
                                    // third after the first frame of the second arc. Each also
                                    // raises swingAngle, which is what the power formula reads.
                                    switch (subPhase) {
                                        case 0:
                                            if (swingAngle < 72) {
                                                hopAngle += 4;
                                                swingAngle += 4;
                                            }
                                            break;
                                        case 1:
                                            if (stepCounter > 16) {
                                                if (swingAngle < 72) {
                                                    stepAngle += 4;
                                                    swingAngle += 4;
                                                }
                                            }
                                            break;
                                        case 2:
                                            if (stepCounter > 0) {
                                                if (swingAngle < 72) {
                                                    jumpAngle += 4;
                                                    swingAngle += 4;
                                                }
                                            }
                                            break;
                                    }

                                }
                                // Readouts appear as each take-off is reached: the first always,
                                // the second from subPhase 1, the third from subPhase 2.
                                if (subPhase >= 0) {
                                    drawHopAngle(g);
                                }
                                if (subPhase >= 1) {
                                    drawStepAngle(g);
                                }
                                if (subPhase >= 2) {
                                    drawJumpAngle(g);
                                }
                            }
                            // Overstep foul for this level: -1 results and the foul message,
                            // written on every frame.
                            if (moveMode == 2) {
                                banner = 1;
                                g.drawImage(messageFrames[4], screenWidth / 2, (screenHeight / 2) + 30, 3);
                                attemptHigh[roundIndex] = -1;
                                attemptLow[roundIndex] = -1;
                                resultFinal = 1;
                                showPrompt = true;
                            }
                            g.drawImage(bottomPanel, 0, screenHeight, 36);
                            g.setClip(26, 148, (speed * 43) / 15, 7);
                            g.drawImage(speedBar, 26, 148, 20);
                            g.setClip(0, 0, screenWidth, screenHeight);
                            break;
                        // Level 5 is a run-up to an automatic take-off at world x 759, followed by
                        // a fixed jump animation. Its outcome is decided at take-off from speed
                        // and swingAngle.
                        case 5:

                            for (int s = 0; s < 10; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(bgFar, 0 + (screenWidth * s) - scrollX, 30, 20);
                                    if (frameCounter % 2 == 0) {
                                        g.drawImage(bgNear, 0 + (screenWidth * s) - scrollX, 42, 20);
                                    }
                                    g.drawImage(bgMid, 0 + (screenWidth * s) - scrollX, 85, 20);
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);
                                }
                            }
                            switch (lightState) {
                                case 1:
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightB, (865 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 160, 85, 3);
                                    lightState = 2;
                                    break;
                                case 2:
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 5, 72, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 26, 55, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 36, 78, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 112, 57, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 72, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) - 176 + 150, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 98, 84, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 133, 42, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) - 176 + 160, 85, 3);

                                    g.drawImage(lightA, (865 - scrollX + 22) + 5, 72, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 26, 55, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 36, 78, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 112, 57, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 72, 61, 3);
                                    g.drawImage(lightA, (865 - scrollX + 22) + 150, 61, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 98, 84, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 133, 42, 3);
                                    g.drawImage(lightB, (865 - scrollX + 22) + 160, 85, 3);
                                    lightState = 3;
                                    break;
                                case 3:
                                    lightState = 1;
                                    break;
                            }
                            for (int s = 0; s < 10; s++) {
                                if ((0 + (screenWidth * s) - scrollX >= -screenWidth)
                                        && (0 + (screenWidth * s) - scrollX <= screenWidth)) {
                                    g.drawImage(dashedLine, 0 + (screenWidth * s) - scrollX, 116, 20);
                                }
                            }
                            g.drawImage(camImage, (playerX + runnerFrames[6].getWidth()), 104, 20);

                            g.drawImage(lineImage, 516 - scrollX, 120, 20);
                            // Strip at world x 777, drawn 7 pixels higher than in the other
                            // levels.
                            g.drawImage(frontLine, 777 - scrollX, 113, 20);

                            // The piece moved by hazardX/hazardY; it moves only when barCleared is
                            // 0. From resetStage's hazardY of 80 it drops 8 per frame over frames
                            // 5..8 to 112, rises 3 twice to 106, then drops 6 back to 112,
                            // drifting 4 pixels right in all.
                            g.drawImage(hurdleC, (775 - scrollX) + hazardX, hazardY, 20);
                            // hurdleA is drawn before the runner, so the runner passes in front of
                            // it. hurdleB is drawn after the runner and covers it.
                            g.drawImage(hurdleA, 772 - scrollX, 74, 20);
                            switch (phase) {
                                case 0:
                                case 1:

                                    g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), playerY, 33);

                                    break;
                                case 2:


                                    switch (subPhase) {
                                        case 0:
                                            switch (animFrame) {
                                                case 0:

                                                    g.drawImage(runnerFrames[0], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 3, 33);

                                                    break;
                                                case 1:

                                                    g.drawImage(runnerFrames[1], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 2, 33);

                                                    break;
                                                case 2:

                                                    g.drawImage(runnerFrames[2], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 3:

                                                    g.drawImage(runnerFrames[3], (playerX + (runnerFrames[6].getWidth() / 2)), playerY - 7, 33);

                                                    break;
                                                case 4:

                                                    g.drawImage(runnerFrames[4], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                                case 5:

                                                    g.drawImage(runnerFrames[5], (playerX + (runnerFrames[6].getWidth() / 2)), playerY, 33);

                                                    break;
                                            }
                                            if (animFrame < 5) {
                                                animFrame++;
                                            } else {
                                                animFrame = 0;
                                            }
                                            break;

                                        case 1:
                                            // Jump animation keyed by animFrame 0..12. Poses are
                                            // placed by their top-left corner relative to the
                                            // runner, moving 10 pixels forward per frame from
                                            // frame 5.
                                            switch (animFrame) {
                                                case 0:
                                                    g.drawImage(runnerFrames[2], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2), 86, 20);
                                                    break;
                                                case 1:
                                                    g.drawImage(hurdleFrames[0], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2), 79, 20);
                                                    break;
                                                case 2:
                                                    g.drawImage(hurdleFrames[1], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2), 65, 20);

                                                    break;
                                                case 3:
                                                    g.drawImage(hurdleFrames[2], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2), 60, 20);

                                                    break;
                                                case 4:
                                                    g.drawImage(hurdleFrames[3], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2), 60, 20);
                                                    break;
                                                case 5:
                                                    g.drawImage(hurdleFrames[4], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 10, 67, 20);
                                                    if (barCleared == 0) {
                                                        hazardX += 1;
                                                        hazardY += 8;
                                                    }
                                                    break;
                                                case 6:
                                                    g.drawImage(hurdleFrames[5], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 20, 72, 20);
                                                    if (barCleared == 0) {
                                                        hazardX += 1;
                                                        hazardY += 8;
                                                    }
                                                    break;

                                                case 7:
                                                    g.drawImage(hurdleFrames[5], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 30, 85, 20);
                                                    if (barCleared == 0) {
                                                        hazardX += 1;
                                                        hazardY += 8;
                                                    }
                                                    break;

                                                case 8:
                                                    // From frame 8 the splash and the landing pose are
                                                    // anchored top-centre (anchor 17), and the two
                                                    // splash images alternate.
                                                    g.drawImage(jumpSplashA, playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 120, 17);
                                                    g.drawImage(hurdleFrames[6], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 108, 17);
                                                    if (barCleared == 0) {
                                                        hazardX += 1;
                                                        hazardY += 8;
                                                    }
                                                    break;

                                                case 9:
                                                    g.drawImage(jumpSplashB, playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 120, 17);
                                                    g.drawImage(hurdleFrames[3], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 95, 17);
                                                    if (barCleared == 0) {
                                                        hazardY -= 3;
                                                    }
                                                    break;

                                                case 10:
                                                    g.drawImage(jumpSplashB, playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 120, 17);
                                                    g.drawImage(hurdleFrames[3], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 85, 17);
                                                    if (barCleared == 0) {
                                                        hazardY -= 3;
                                                    }
                                                    break;

                                                case 11:
                                                    g.drawImage(jumpSplashB, playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 120, 17);
                                                    g.drawImage(hurdleFrames[5], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 85, 17);
                                                    if (barCleared == 0) {
                                                        hazardY += 6;
                                                    }
                                                    break;

                                                case 12:
                                                    g.drawImage(jumpSplashA, playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 120, 17);
                                                    g.drawImage(hurdleFrames[6], playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2) + 40 + (runnerFrames[5].getWidth() / 2), 108, 17);
                                                    // Frame 12 settles the attempt and repeats on every
                                                    // frame until fire. A miss stores -1. A clear keeps
                                                    // the bar height that state 22 placed in the slots,
                                                    // and raises barRaises only on the first pass, while
                                                    // resultFinal is still 0.
                                                    banner = 1;
                                                    if (barCleared == 0) {
                                                        attemptHigh[roundIndex] = -1;
                                                        attemptLow[roundIndex] = -1;
                                                    } else if (resultFinal == 0) {
                                                        // barRaises can reach at most the number of attempts
                                                        // so far: round 0 allows 0 to 1, round 1 up to 2,
                                                        // round 2 up to 3. Example: clears in rounds 0 and 1
                                                        // give barRaises 2, so state 22 sets a round-2 bar
                                                        // of 2.45.
                                                        switch (roundIndex) {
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
                                                    showPrompt = true;
                                                    break;
                                            }
                                            // animFrame stops at 12, so frame 12's result block
                                            // keeps running.
                                            if (animFrame < 12) {
                                                animFrame++;
                                            }
                                            break;
                                        case 44:
                                            g.drawImage(runnerFrames[5], playerX + (runnerFrames[6].getWidth() / 2), playerY, 33);
                                            break;

                                    }
                                    break;
                            }
                            g.drawImage(hurdleB, 795 - scrollX, 83, 20);
                            // Motion in level 5 is applied after drawing, so each frame shows the
                            // state from before this frame's update.
                            if (phase == 2) {
                                switch (moveMode) {
                                    case 0:
                                        switch (subPhase) {
                                            case 0:

                                                
                                                    // As in the other jump levels, taps and speed loss
                                                    // stop at the 516 mark.
                                                    if (pastMark == 0) {
                                                        if (moveCounter < 6) {
                                                            moveCounter++;
                                                        } else {
                                                            speed /= 2;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if ((frameCounter % 3 == 0) && (speed > 2)) {
                                                            speed--;
                                                            if (speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                                                        if (((playerX + runnerFrames[6].getWidth()) >= 516 - scrollX) && (pastMark == 0)) {
                                                            pastMark = 1;
                                                        }
                                                    }
                                                    // Take-off happens automatically when the runner's
                                                    // left side (centre minus half of pose 2's width)
                                                    // reaches 759. The jump animation restarts at frame
                                                    // 0.
                                                    if ((playerX + (runnerFrames[6].getWidth() / 2) - (runnerFrames[2].getWidth() / 2)) >= 759 - scrollX) {
                                                        subPhase = 1;
                                                        animFrame = 0;

                                                        // Clearing needs enough speed and an angle near 60,
                                                        // both stricter with each attempt: round 0 needs
                                                        // speed 8 and 45..75, round 1 speed 10 and 50..70,
                                                        // round 2 speed 12 and 55..65. Example: an angle
                                                        // frozen at 64 with speed 11 clears rounds 0 and 1
                                                        // but fails round 2 on speed.
                                                        switch (roundIndex) {
                                                            case 0:
                                                                if ((speed >= 8) && (Math.abs(swingAngle - 60) <= 15)) {
                                                                    barCleared = 1;
                                                                }
                                                                break;
                                                            case 1:
                                                                if ((speed >= 10) && (Math.abs(swingAngle - 60) <= 10)) {
                                                                    barCleared = 1;
                                                                }
                                                                break;
                                                            case 2:
                                                                if ((speed >= 12) && (Math.abs(swingAngle - 60) <= 5)) {
                                                                    barCleared = 1;
                                                                }
                                                                break;
                                                        }
                                                        // The lights start when the 777 strip comes within a
                                                        // screen width.
                                                        if (((playerX + runnerFrames[6].getWidth()) > ((777 - scrollX) - screenWidth))
                                                                && (lightState == 0)) {
                                                            lightState = 1;
                                                        }
                                                    } else {
                                                        if (speed < 2) {
                                                            speed = 2;
                                                        }

                                                        scrollX += speed;
                                                    }
                                                
                                                break;

                                        }
                                        if (subTick < 25) {
                                            subTick++;
                                        } else {
                                            seconds++;
                                            subTick = 0;
                                        }
                                        break;
                                }
                            }
                            g.drawImage(topPanel, 0, 0, 20);
                            // Unlike levels 3 and 4, the angle moves by itself. From the mark it
                            // grows 4 per frame from 20 until pressing 0 sets pressFlag and
                            // freezes it, or until it reaches 80. Left alone it stops at 80, which
                            // is 20 away from 60 and fails every round.
                            if (pastMark == 1) {
                                g.drawImage(angleGauge, 49, 32, 20);
                                if ((pressFlag == 0) && (swingAngle < 80)) {
                                    swingAngle += 4;
                                }
                                drawAngle(g);
                            }
                            g.drawImage(bottomPanel, 0, screenHeight, 36);
                            g.setClip(26, 148, (speed * 43) / 15, 7);
                            g.drawImage(speedBar, 26, 148, 20);
                            g.setClip(0, 0, screenWidth, screenHeight);
                            break;

                    }


                    // Shared HUD: the three attempt results at the top and the score. Then either
                    // this attempt's final result, or the running clock in levels 1 and 2, or a
                    // zero result in the jump levels.
                    drawRoundTotals(g);
                    drawScore(g);
                    if (resultFinal == 1) {
                        drawRoundScores(g, attemptHigh[roundIndex], attemptLow[roundIndex]);

                    } else if (level <= 2) {
                        drawTimer(g);
                    } else {
                        drawRoundScores(g, 0, 0);
                    }


                    // Before fire, a white-framed black box shows the event name (menu list entry
                    // level - 1) and the prompt.
                    if (phase == 0) {
                        g.setColor(255, 255, 255);
                        g.fillRect(5, (screenHeight / 2) - 19, 118, 48);
                        g.setColor(0, 0, 0);
                        g.fillRect(8, (screenHeight / 2) - 16, 112, 42);
                        game.normalPainter.drawText(g, game.menu.eventNames[level - 1], game.screenWidth / 2, (screenHeight / 2) - 8, textAnchor);
                        game.normalPainter.drawText(g, "Press5/joystick", game.screenWidth / 2, (screenHeight / 2) - 3 + 15, textAnchor);
                    }

                    break;
                // Reload stage between attempts. It rebuilds every image this class draws, since
                // state 222 released them just before, then sets the starting angle to 20 for
                // levels 3 and 5 and level 5's bar height for the coming attempt, and returns to
                // play. This frame shows only the black clear.
                case 22:
                    try {
                        messageFrames = new Image[5];
                        for (int i = 0; i < messageFrames.length; i++) {
                            messageFrames[i] = Image.createImage("/dg" + i + ".png");
                        }
                        rollingDigits = new Image[7];
                        for (int i = 0; i < rollingDigits.length; i++) {
                            rollingDigits[i] = Image.createImage("/ss" + i + ".png");
                        }
                        digitImages = new Image[10];
                        for (int i = 0; i < digitImages.length; i++) {
                            digitImages[i] = Image.createImage("/sdst" + i + ".png");
                        }
                        dotImage = Image.createImage("/dot.png");
                        degreeImage = Image.createImage("/degree.png");
                        dashedLine = Image.createImage("/bline.png");
                        camImage = Image.createImage("/cam.png");
                        bgFar = Image.createImage("/bg11.png");
                        bgMid = Image.createImage("/bg12.png");
                        bgNear = Image.createImage("/bg13.png");
                        lineImage = Image.createImage("/line.png");
                        topPanel = Image.createImage("/tpanel.png");
                        speedBar = Image.createImage("/sbar.png");
                        lightA = Image.createImage("/light1.png");
                        lightB = Image.createImage("/light2.png");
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
                                frontLine = Image.createImage("/fline1.png");
                                bottomPanel = Image.createImage("/bpanel1.png");

                                dustImage = Image.createImage("/bdst.png");
                                break;

                            // hurdles
                            case 2:
                                runnerFrames = new Image[7];
                                for (int i = 0; i < runnerFrames.length; i++) {

                                    runnerFrames[i] = Image.createImage("/r" + i + ".png");

                                }
                                hurdleFrames = new Image[2];
                                for (int i = 0; i < hurdleFrames.length; i++) {

                                    hurdleFrames[i] = Image.createImage("/rj" + i + ".png");

                                }
                                manFrames = new Image[3];
                                for (int i = 0; i < manFrames.length; i++) {
                                    manFrames[i] = Image.createImage("/man" + i + ".png");
                                }
                                frontLine = Image.createImage("/fline1.png");
                                hurdleA = Image.createImage("/hurdle1.png");
                                hurdleB = Image.createImage("/hurdle2.png");
                                bottomPanel = Image.createImage("/bpanel1.png");

                                dustImage = Image.createImage("/bdst.png");
                                break;

                            case 3:
                                // Level 3 sets its starting angle and then falls through to share
                                // level 4's loading.
                                swingAngle = 20;

                            case 4:
                                runnerFrames = new Image[8];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    if (i < 6) {
                                        runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                    } else if (i == 6) {
                                        runnerFrames[i] = Image.createImage("/lj0.png");
                                    } else if (i == 7) {
                                        runnerFrames[i] = Image.createImage("/lj1.png");
                                    }
                                }
                                frontLine = Image.createImage("/fline2.png");
                                bottomPanel = Image.createImage("/bpanel2.png");

                                angleGauge = Image.createImage("/pangle.png");
                                break;

                            case 5:
                                runnerFrames = new Image[7];
                                for (int i = 0; i < runnerFrames.length; i++) {
                                    runnerFrames[i] = Image.createImage("/r" + i + ".png");
                                }
                                hurdleFrames = new Image[7];
                                for (int i = 0; i < hurdleFrames.length; i++) {
                                    hurdleFrames[i] = Image.createImage("/hj" + i + ".png");
                                }
                                frontLine = Image.createImage("/hjj1.png");
                                bottomPanel = Image.createImage("/bpanel3.png");

                                angleGauge = Image.createImage("/pangle.png");
                                hurdleA = Image.createImage("/hjj2.png");
                                hurdleB = Image.createImage("/hjj3.png");
                                hurdleC = Image.createImage("/hjj4.png");
                                jumpSplashA = Image.createImage("/hjs1.png");
                                jumpSplashB = Image.createImage("/hjs2.png");
                                swingAngle = 20;
                                // Bar height as whole 2 and fraction 15, 30 or 45, chosen by
                                // barRaises. The same values are the attempt's score if it clears.
                                // Round 0 always starts at 2.15.
                                switch (roundIndex) {
                                    case 0:
                                        attemptHigh[0] = 2;
                                        attemptLow[0] = 15;
                                        break;
                                    case 1:
                                        switch (barRaises) {
                                            case 0:
                                                attemptHigh[1] = 2;
                                                attemptLow[1] = 15;
                                                break;
                                            case 1:
                                                attemptHigh[1] = 2;
                                                attemptLow[1] = 30;
                                                break;
                                        }
                                        break;
                                    case 2:
                                        switch (barRaises) {
                                            case 0:
                                                attemptHigh[2] = 2;
                                                attemptLow[2] = 15;
                                                break;
                                            case 1:
                                                attemptHigh[2] = 2;
                                                attemptLow[2] = 30;
                                                break;
                                            case 2:
                                                attemptHigh[2] = 2;
                                                attemptLow[2] = 45;
                                                break;
                                        }
                                        break;
                                }


                        }

                    } catch (Exception e) {

                        System.out.println("Error in image loading" + e);
                    }
                    // Play resumes next frame even if a load failed part way.
                    state = 0;


                    break;
                // Bank stage, reached for one frame after fire on a finished attempt. It frees the
                // event images, loads the menu background into bgFar for the score card, and adds
                // this attempt to score.
                case 100:
                    releaseImages();
                    try {
                        bgFar = Image.createImage("/menubg.png");
                    } catch (Exception e) {

                        e.printStackTrace();
                    }


                    switch (level) {
                        case 1:
                            // Fouls (-1) and zero results add nothing. Level 1 adds 1500 minus the
                            // time in hundredths: 12.34 s is 1234, adding 266, and a time of 15 s
                            // or more adds nothing.
                            if (attemptHigh[roundIndex] > 0) {


                                if ((1500 - ((attemptHigh[roundIndex] * 100) + attemptLow[roundIndex])) > 0) {

                                    score += 1500 - ((attemptHigh[roundIndex] * 100) + attemptLow[roundIndex]);
                                }



                            }

                            break;
                        case 2:
                            // Level 2 counts down from 2000, so 14.20 s adds 580.
                            if (attemptHigh[roundIndex] > 0) {


                                if ((2000 - ((attemptHigh[roundIndex] * 100) + attemptLow[roundIndex])) > 0) {
                                    score += 2000 - ((attemptHigh[roundIndex] * 100) + attemptLow[roundIndex]);
                                }



                            }

                            break;
                        case 3:
                        case 4:
                        case 5:
                            if (attemptHigh[roundIndex] > 0) {


                                // Jumps add the result read in hundredths: 6.27 adds 627, and a
                                // cleared 2.30 bar adds 230.
                                score += ((attemptHigh[roundIndex] * 100) + attemptLow[roundIndex]);

                            }
                            break;
                    }

                    showPrompt = false;
                    // The next frame shows the score card; fire then moves to state 222.
                    state = 101;
                    break;
                case 101:
                    // display score card
                    g.drawImage(bgFar, 0, 0, 20);
                    // The Game Over card appears only after the third attempt of level 5 in mode
                    // 1; otherwise the event scorecard is shown.
                    if (mode == 1 && roundIndex == 2 && level == 5) {
                        game.normalPainter.drawText(g, "Game Over", game.screenWidth / 2, (screenHeight / 2) - 20, textAnchor);
                        game.normalPainter.drawText(g, "Final Score:", game.screenWidth / 2, (screenHeight / 2), textAnchor);
                        game.normalPainter.drawText(g, score + "", game.screenWidth / 2, (screenHeight / 2) + 20, textAnchor);

                    } else {
                        game.normalPainter.drawText(g, "SCORECARD", game.screenWidth / 2, (screenHeight / 2) - 20, textAnchor);
                        game.normalPainter.drawText(g, game.menu.eventNames[level - 1], game.screenWidth / 2, (screenHeight / 2), textAnchor);
                        game.normalPainter.drawText(g, "Total Score:", game.screenWidth / 2, (screenHeight / 2) + 20, textAnchor);
                        game.normalPainter.drawText(g, score + "", game.screenWidth / 2, (screenHeight / 2) + 40, textAnchor);
                    }
                    game.normalPainter.drawText(g, "Press5/joyStick", game.screenWidth / 2, game.screenHeight - 20, textAnchor);
                    break;

                case 222:
                    // Advance stage after fire on the score card. Per-attempt fields are cleared
                    // first. Then either the next attempt of this event is loaded through state
                    // 22, or, after the third attempt, the game returns to the menu (mode 0) or
                    // loads the next level with fresh results (mode 1).
                    resetStage();
                    if (roundIndex < 2) {
                        roundIndex++;
                        releaseImages();
                        state = 22;

                    } else {

                        switch (mode) {

                            case 0:
                                returnToMenu();
                                break;
                            case 1:
                                // After level 5 in mode 1 the game returns to the menu.
                                if (level < 5) {
                                    level++;
                                    resetStage();
                                    releaseImages();
                                    resetRoundScores();
                                    state = 22;

                                } else {

                                    returnToMenu();
                                }
                                break;
                        }
                    }
                    break;
            }
            // Drawn after every stage, so the prompt box sits on top of the frame.
            if (showPrompt) {
                g.setColor(255, 255, 255);
                g.fillRect(5, (screenHeight / 2) - 29 + 10, 118, 28);
                g.setColor(0, 0, 0);
                g.fillRect(8, (screenHeight / 2) - 26 + 10, 112, 22);
                game.normalPainter.drawText(g, "Press5/joystick", game.screenWidth / 2, (screenHeight / 2) - 20 + 3 + 8, textAnchor);
            }
        } else {
            // While paused: stops the sound player when sound is on, ignoring any exception, then
            // draws a white strip with PAUSED anchored top-centre (anchor 17).
            if (game.soundOff == 0) {
                try {
                    game.player.stop();
                } catch (Exception e) {
                }
            }
            g.setColor(255, 255, 255);
            g.fillRect(0, (screenHeight / 2) - 10, screenWidth, 20);
            g.setColor(0, 0, 0);

            // Paint pause on canvas
            g.drawString("PAUSED", screenWidth / 2, (screenHeight / 2) - 6, 17);
        }
        // Fills everything below y 160 and right of x 128 with black on every frame, paused or
        // not, so only the top-left 128 x 160 area stays visible.
        g.setColor(0, 0, 0);
        g.fillRect(0, 160, 240, 100);
        g.fillRect(128, 0, 150, 160);
    }

    /**
     * Fire or 5 starts the attempt (phase 0 to 1), moves on from a finished attempt (to state 100)
     * and leaves the score card (to state 222). 0 arms the angle in the jump levels; star or the
     * listed soft-key codes open the menu; pound or the other soft-key codes toggle pause.
     */
    public final void keyPressed(int keyCode) {
        // Key 5 is turned into FIRE before any game-action lookup, so it acts as fire even where
        // the device maps it to no action.
        switch (keyCode == KEY_NUM5 ? FIRE : getGameAction(keyCode)) {
            case FIRE:
            case KEY_NUM5:
                // Capture FIRE or 5 input if not paused
                if (!paused) {
                    switch (state) {
                        case 0:
                            switch (phase) {
                                case 0:
                                    phase = 1;

                                    break;

                                case 2:
                                    // During a run fire does nothing; it only moves on once the
                                    // result has been written.
                                    if (resultFinal == 1) {

                                        state = 100;
                                    }
                                    break;
                            }
                            break;
                        case 101:
                            state = 222;
                            break;
                    }
                    return;
                }
                break;
            default:
                switch (keyCode) {
                    // 0 key starts (long/triple jump) or stops (high jump) the take-off angle
                    case KEY_NUM0:
                        if (!paused) {
                            switch (state) {
                                case 0:
                                    switch (phase) {

                                        case 2:
                                            switch (level) {
                                                case 3:
                                                    // Level 3: a press after the mark starts the angle
                                                    // growing, and the matching release in keyReleased
                                                    // commits the take-off.
                                                    if ((moveMode == 0) && (pastMark == 1)) {
                                                        if (pressFlag == 0) {
                                                            pressFlag = 1;
                                                        }
                                                    }
                                                    break;
                                                case 4:
                                                case 5:
                                                    // Levels 4 and 5 accept the press only while still
                                                    // on the ground. In level 4 this arms the first
                                                    // angle; in level 5 it freezes the self-moving
                                                    // angle.
                                                    if ((moveMode == 0) && (subPhase == 0) && (pastMark == 1)) {
                                                        if (pressFlag == 0) {
                                                            pressFlag = 1;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                        }
                        break;

                    // Goes to menu if star or the left soft key is pressed
                    case KEY_STAR:
                    case 21:
                    case -21:
                    case -6:
                        // Only during play: this sets the MIDlet's screen mode, hides the prompt
                        // and shows the menu.
                        if (!paused) {

                            if (state == 0) {
                                MedalChase1.screenMode = 15;
                                showPrompt = false;
                                game.display.setCurrent(game.menu);
                                return;
                            }
                        }
                        break;

                    // Pause or unpause game if pound or the right soft key is pressed
                    case KEY_POUND:
                    case 22:
                    case -22:
                    case -7:
                        // Pause toggles only during play; repaint shows the banner or the game at
                        // once.
                        if (state == 0) {
                            // Flips "paused" boolean
                            paused = !paused;
                            // Redraws canvas on pause or unpause
                            repaint();
                        }
                        break;
                }
        }
    }

    /**
     * Releases drive the run. Left/4 or right/6 starts it from phase 1; during the run, left and
     * right must alternate to add speed. Releasing 0 performs the take-off in levels 2, 3 and 4.
     */
    public final void keyReleased(int keyCode) {
        switch (getGameAction(keyCode)) {
            case LEFT:
            case KEY_NUM4:
                if (!paused) {
                    switch (state) {
                        case 0:
                            switch (phase) {
                                case 1:
                                    switch (level) {
                                        case 1:
                                        case 2:
                                            // Levels 1 and 2 can start only after the countdown
                                            // has set introPhase; the other levels start at once,
                                            // always from speed 2.
                                            if (introPhase > 0) {
                                                speed = 2;
                                                phase = 2;
                                            }
                                            break;
                                        default:
                                            speed = 2;
                                            phase = 2;
                                            break;



                                    }
                                    break;

                                case 2:
                                    switch (level) {
                                        case 1:
                                            // A left release counts only while the latch is open
                                            // (0). It adds 1 speed up to 15, but closes the latch
                                            // and resets the idle count only when animFrame is not
                                            // 0 or 3. On those two frames the latch stays open, so
                                            // another left can count.
                                            if ((moveMode == 0) && (buttonLatched == 0)) {
                                                if ((animFrame != 0) && (animFrame != 3)) {
                                                    moveCounter = 0;
                                                    buttonLatched = 1;
                                                }
                                                if (speed < 15) {
                                                    speed++;
                                                }
                                            }
                                            break;
                                        case 2:
                                            switch (subPhase) {
                                                case 0:
                                                    if ((moveMode == 0) && (buttonLatched == 0)) {
                                                        if ((animFrame != 0) && (animFrame != 3)) {
                                                            moveCounter = 0;
                                                            buttonLatched = 1;
                                                        }
                                                        if (speed < 15) {
                                                            speed++;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                            switch (subPhase) {


                                                case 0:
                                                    // In the jump levels, taps count only before the
                                                    // mark.
                                                    if ((moveMode == 0) && (pastMark == 0) && (buttonLatched == 0)) {
                                                        if ((animFrame != 0) && (animFrame != 3)) {
                                                            moveCounter = 0;
                                                            buttonLatched = 1;
                                                        }
                                                        if (speed < 15) {
                                                            speed++;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                            }
                            break;
                    }
                    return;
                }
                break;
            case RIGHT:
            case KEY_NUM6:
                if (!paused) {
                    switch (state) {
                        case 0:
                            switch (phase) {
                                case 1:
                                    switch (level) {
                                        case 1:
                                        case 2:
                                            if (introPhase > 0) {
                                                speed = 2;
                                                phase = 2;
                                            }
                                            break;
                                        default:
                                            speed = 2;
                                            phase = 2;
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (level) {
                                        case 1:
                                            // A right release counts only after a left has closed
                                            // the latch. It resets the idle count, reopens the
                                            // latch and adds 1 speed up to 15.
                                            if ((moveMode == 0) && (buttonLatched == 1)) {
                                                moveCounter = 0;
                                                buttonLatched = 0;
                                                if (speed < 15) {
                                                    speed++;
                                                }
                                            }
                                            break;
                                        case 2:
                                            switch (subPhase) {
                                                case 0:
                                                    if ((moveMode == 0) && (buttonLatched == 1)) {
                                                        moveCounter = 0;
                                                        buttonLatched = 0;
                                                        if (speed < 15) {
                                                            speed++;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                            switch (subPhase) {

                                                case 0:
                                                    if ((moveMode == 0) && (pastMark == 0) && (buttonLatched == 1)) {
                                                        moveCounter = 0;
                                                        buttonLatched = 0;
                                                        if (speed < 15) {
                                                            speed++;
                                                        }
                                                    }
                                                    break;
                                            }
                                            break;
                                    }
                            }
                            break;
                    }
                    return;
                }
                break;
            default:

                switch (keyCode) {

                    // 0 key: jump or take off
                    case KEY_NUM0:
                        if (!paused) {

                            switch (state) {
                                case 0:
                                    switch (phase) {

                                        case 2:
                                            switch (level) {
                                                // Level 2: releasing 0 while running starts the
                                                // four-frame hurdle clearance.
                                                case 2:
                                                    switch (subPhase) {
                                                        case 0:
                                                            if (moveMode == 0) {
                                                                stepCounter = 0;
                                                                subPhase = 1;
                                                                moveCounter = 0;
                                                            }
                                                            break;
                                                    }
                                                    break;

                                                case 3:

                                                    // Level 3 take-off needs the angle to have been
                                                    // started by a press after the mark.
                                                    if ((moveMode == 0) && (subPhase == 0) && (pastMark == 1)) {
                                                        if (pressFlag == 1) {
                                                            // takeoffGap is the distance between the runner's
                                                            // centre and the 737 line, on either side. It is
                                                            // later subtracted from power.
                                                            takeoffGap = Math.abs((playerX + (runnerFrames[6].getWidth() / 2)) - (737 - scrollX));
                                                            // power = 3 * (36 - |36 - angle|) + 6 * speed. The
                                                            // angle part peaks at 36 and falls to 0 at 0 and at
                                                            // 72. Example: angle 36 and speed 10 give 108 + 60 =
                                                            // 168, and angle 50 gives 66 + 60 = 126. Any result
                                                            // below 100 is raised to 100.
                                                            power = (3 * Math.abs(36 - Math.abs(36 - swingAngle))) + (6 * speed);
                                                            if (power < 100) {
                                                                power = 100;
                                                            }

                                                            stepCounter = 0;
                                                            subPhase = 1;
                                                            pressFlag = 0;
                                                        }
                                                    }
                                                    break;

                                                // Level 4 builds power over three releases while
                                                // armed. The first gives half the formula, resets
                                                // the angle and leaves pressFlag set. The second
                                                // (after hop step 16) and the third each add a
                                                // quarter and disarm. Example: angle 36 and speed 10
                                                // each time give 84 + 42 + 42 = 168.
                                                case 4:
                                                    if ((moveMode == 0) && (pastMark == 1)) {
                                                        if (pressFlag == 1) {
                                                            switch (subPhase) {
                                                                case 0:
                                                                    takeoffGap = Math.abs((playerX + (runnerFrames[6].getWidth() / 2)) - (737 - scrollX));

                                                                    stepCounter = 0;
                                                                    power = ((3 * Math.abs(36 - Math.abs(36 - swingAngle))) + (6 * speed)) / 2;
                                                                    swingAngle = 0;

                                                                    subPhase = 1;
                                                                    break;

                                                                case 1:
                                                                    // A release before step 17 of the hop is ignored,
                                                                    // and the gauge stays armed.
                                                                    if (stepCounter > 16) {
                                                                        power += ((3 * Math.abs(36 - Math.abs(36 - swingAngle))) + (6 * speed)) / 4;
                                                                        swingAngle = 0;
                                                                        pressFlag = 0;
                                                                    }
                                                                    break;

                                                                case 2:
                                                                    pressFlag = 0;
                                                                    power += ((3 * Math.abs(36 - Math.abs(36 - swingAngle))) + (6 * speed)) / 4;
                                                                    break;
                                                            }
                                                        }
                                                    }

                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                            }
                        }
                        break;
                }
        }
    }

    /** draws the current take-off angle */
    private void drawAngle(Graphics g) {

        // Shows swingAngle as two digits next to a degree mark; values outside 0..99 draw no
        // digits. Example: 36 draws digit 3, then digit 6.
        g.drawImage(degreeImage, 59 + 10, 40 + 2, 20);

        if ((swingAngle >= 0) && (swingAngle <= 9)) {
            g.drawImage(digitImages[0], 59, 44, 20);
            g.drawImage(digitImages[swingAngle], 64, 44, 20);
        } else if ((swingAngle >= 10) && (swingAngle <= 99)) {
            g.drawImage(digitImages[swingAngle / 10], 59, 44, 20);
            g.drawImage(digitImages[swingAngle - ((swingAngle / 10) * 10)], 64, 44, 20);
        }
    }

    /** draws the angle of the first take off */
    private void drawHopAngle(Graphics g) {
        // Two-digit readout for the first take-off under the left gauge.
        g.drawImage(degreeImage, 36, 40 + 2, 20);

        if ((hopAngle >= 0) && (hopAngle <= 9)) {
            g.drawImage(digitImages[0], 26, 44, 20);
            g.drawImage(digitImages[hopAngle], 31, 44, 20);
        } else if ((hopAngle >= 10) && (hopAngle <= 99)) {
            g.drawImage(digitImages[hopAngle / 10], 26, 44, 20);
            g.drawImage(digitImages[hopAngle - ((hopAngle / 10) * 10)], 31, 44, 20);
        }
    }

    /** draws the angle of the second take off */
    private void drawStepAngle(Graphics g) {
        // Readout for the second take-off under the middle gauge, where drawAngle puts the single
        // gauge in levels 3 and 5.
        g.drawImage(degreeImage, 59 + 10, 42, 20);

        if ((stepAngle >= 0) && (stepAngle <= 9)) {
            g.drawImage(digitImages[0], 59, 44, 20);
            g.drawImage(digitImages[stepAngle], 64, 44, 20);
        } else if ((stepAngle >= 10) && (stepAngle <= 99)) {
            g.drawImage(digitImages[stepAngle / 10], 59, 44, 20);
            g.drawImage(digitImages[stepAngle - ((stepAngle / 10) * 10)], 64, 44, 20);
        }
    }

    /** draws the angle of the third take off */
    private void drawJumpAngle(Graphics g) {
        // Readout for the third take-off under the right gauge.
        g.drawImage(degreeImage, 92 + 10, 42, 20);

        if ((jumpAngle >= 0) && (jumpAngle <= 9)) {
            g.drawImage(digitImages[0], 92, 44, 20);
            g.drawImage(digitImages[jumpAngle], 97, 44, 20);
        } else if ((jumpAngle >= 10) && (jumpAngle <= 99)) {
            g.drawImage(digitImages[jumpAngle / 10], 92, 44, 20);
            g.drawImage(digitImages[jumpAngle - ((jumpAngle / 10) * 10)], 97, 44, 20);
        }
    }

    /** draws a result as two two-digit parts in the bottom panel */
    private void drawRoundScores(Graphics g, int whole, int fraction) {
        // Draws whole and fraction as ww.ff in the bottom panel. A part outside 0..99, such as a
        // foul's -1, is left blank. Example: 6 and 27 draw 06.27.
        if ((whole >= 0) && (whole <= 9)) {
            g.drawImage(dotImage, 95 + 10, 149, 20);
            g.drawImage(digitImages[0], 95, 149, 20);
            g.drawImage(digitImages[whole], 100, 149, 20);
        } else if ((whole >= 10) && (whole <= 99)) {
            g.drawImage(dotImage, 95 + 10, 149, 20);
            g.drawImage(digitImages[whole / 10], 95, 149, 20);
            g.drawImage(digitImages[whole - ((whole / 10) * 10)], 100, 149, 20);
        }

        if ((fraction >= 0) && (fraction <= 9)) {
            g.drawImage(digitImages[0], 110, 149, 20);
            g.drawImage(digitImages[fraction], 115, 149, 20);
        } else if ((fraction >= 10) && (fraction <= 99)) {
            g.drawImage(digitImages[fraction / 10], 110, 149, 20);
            g.drawImage(digitImages[fraction - ((fraction / 10) * 10)], 115, 149, 20);
        }
    }

    /** draws the running time with animated fractions in the bottom panel */
    private void drawTimer(Graphics g) {
        // Shows seconds, the dot and a fraction that only animates. While the clock runs, the two
        // fraction digits step through the pairs (0,6), (1,5) ... (6,0), one pair per frame;
        // before the start they read 00. The real hundredths appear only in the result.
        if ((seconds >= 0) && (seconds <= 9)) {
            g.drawImage(digitImages[0], 95, 149, 20);
            g.drawImage(digitImages[seconds], 100, 149, 20);
        } else if ((seconds >= 10) && (seconds <= 99)) {
            g.drawImage(digitImages[seconds / 10], 95, 149, 20);
            g.drawImage(digitImages[seconds - ((seconds / 10) * 10)], 100, 149, 20);
        }
        g.drawImage(dotImage, 95 + 10, 149, 20);

        if (introPhase > 1) {

            if (animStep < 6) {
                animStep++;
            } else {
                animStep = 0;
            }
            switch (animStep) {
                case 0:
                    g.drawImage(rollingDigits[0], 110, 149, 20);
                    g.drawImage(rollingDigits[6], 115, 149, 20);
                    break;
                case 1:
                    g.drawImage(rollingDigits[1], 110, 149, 20);
                    g.drawImage(rollingDigits[5], 115, 149, 20);
                    break;
                case 2:
                    g.drawImage(rollingDigits[2], 110, 149, 20);
                    g.drawImage(rollingDigits[4], 115, 149, 20);
                    break;
                case 3:
                    g.drawImage(rollingDigits[3], 110, 149, 20);
                    g.drawImage(rollingDigits[3], 115, 149, 20);
                    break;
                case 4:
                    g.drawImage(rollingDigits[4], 110, 149, 20);
                    g.drawImage(rollingDigits[2], 115, 149, 20);
                    break;
                case 5:
                    g.drawImage(rollingDigits[5], 110, 149, 20);
                    g.drawImage(rollingDigits[1], 115, 149, 20);
                    break;
                case 6:
                    g.drawImage(rollingDigits[6], 110, 149, 20);
                    g.drawImage(rollingDigits[0], 115, 149, 20);

                    break;
            }
        } else {
            g.drawImage(digitImages[0], 110, 149, 20);
            g.drawImage(digitImages[0], 115, 149, 20);
        }
    }

    /** draws the results of the three attempts */
    private void drawRoundTotals(Graphics g) {
        // One row per attempt, 9 pixels apart from y 4: the whole part, a dot and the fraction, or
        // foulImage for a negative whole part.
        for (int i = 0; i < attemptHigh.length; i++) {

            if ((attemptHigh[i] >= 0) && (attemptHigh[i] <= 9)) {
                g.drawImage(dotImage, 100, 4 + (i * 9), 20);
                g.drawImage(digitImages[0], 90, 4 + (i * 9), 20);
                g.drawImage(digitImages[attemptHigh[i]], 95, 4 + (i * 9), 20);
            } else if ((attemptHigh[i] >= 10) && (attemptHigh[i] <= 99)) {
                g.drawImage(dotImage, 100, 4 + (i * 9), 20);
                g.drawImage(digitImages[attemptHigh[i] / 10], 90, 4 + (i * 9), 20);
                g.drawImage(digitImages[attemptHigh[i] - ((attemptHigh[i] / 10) * 10)], 95, 4 + (i * 9), 20);
            } else if (attemptHigh[i] < 0) {
                g.drawImage(foulImage, 90, 4 + (i * 9), 20);

            }

            if ((attemptLow[i] >= 0) && (attemptLow[i] <= 9)) {
                g.drawImage(digitImages[0], 105, 4 + (i * 9), 20);
                g.drawImage(digitImages[attemptLow[i]], 110, 4 + (i * 9), 20);
            } else if ((attemptLow[i] >= 10) && (attemptLow[i] <= 99)) {
                g.drawImage(digitImages[attemptLow[i] / 10], 105, 4 + (i * 9), 20);
                g.drawImage(digitImages[attemptLow[i] - ((attemptLow[i] / 10) * 10)], 110, 4 + (i * 9), 20);
            }

        }
    }

    /** draws the current score */
    private void drawScore(Graphics g) {
        // Draws score at y 19 with up to five digits, moving the first digit left as digits are
        // added. Each digit is taken by removing the higher places. Example: 4587 gives 4, then
        // 587 / 100 = 5, 87 / 10 = 8 and 7. Negative scores and scores above 99999 are not drawn.
        if ((score >= 0) && (score <= 9)) {
            g.drawImage(digitImages[score], 17, 19, 20);
        } else if ((score >= 10) && (score <= 99)) {
            g.drawImage(digitImages[score / 10], 14, 19, 20);
            g.drawImage(digitImages[score - ((score / 10) * 10)], 19, 19, 20);
        } else if ((score >= 100) && (score <= 999)) {
            g.drawImage(digitImages[score / 100], 12, 19, 20);
            g.drawImage(digitImages[((score - ((score / 100) * 100)) / 10)], 17, 19, 20);
            g.drawImage(digitImages[(score - ((score / 100) * 100)) - (((score - ((score / 100) * 100)) / 10) * 10)], 22, 19, 20);
        } else if ((score >= 1000) && (score <= 9999)) {
            g.drawImage(digitImages[score / 1000], 9, 19, 20);
            g.drawImage(digitImages[(score - ((score / 1000) * 1000)) / 100], 14, 19, 20);
            g.drawImage(digitImages[((score - ((score / 1000) * 1000))
                            - (((score - ((score / 1000) * 1000)) / 100) * 100)) / 10], 19, 19, 20);
            g.drawImage(digitImages[score - ((score / 1000) * 1000) - (((score
                                    - ((score / 1000) * 1000)) / 100) * 100) - ((score
                                    - ((score / 1000) * 1000)
                                    - (((score - ((score / 1000) * 1000)) / 100) * 100)) / 10) * 10], 24, 19, 20);
        } else if ((score >= 10000) && (score <= 99999)) {
            g.drawImage(digitImages[score / 10000], 7, 19, 20);
            g.drawImage(digitImages[(score - ((score / 10000) * 10000)) / 1000], 12, 19, 20);
            g.drawImage(digitImages[((score - ((score / 10000) * 10000))
                            - (((score - ((score / 10000) * 10000)) / 1000) * 1000)) / 100], 17, 19, 20);
            g.drawImage(digitImages[((score - ((score / 10000) * 10000))
                            - (((score - ((score / 10000) * 10000)) / 1000) * 1000)
                            - ((((score - ((score / 10000) * 10000))
                                            - (((score - ((score / 10000) * 10000)) / 1000) * 1000)) / 100) * 100)) / 10], 22, 19, 20);
            g.drawImage(digitImages[score - ((score / 10000) * 10000)
                                    - (((score - ((score / 10000) * 10000)) / 1000) * 1000)
                                    - (((score - ((score / 10000) * 10000))
                                            - (((score - ((score / 10000) * 10000)) / 1000) * 1000)) / 100) * 100
                            - ((score - ((score / 10000) * 10000)
                                    - (((score - ((score / 10000) * 10000)) / 1000) * 1000)
                                    - (((score - ((score / 10000) * 10000))
                                            - (((score - ((score / 10000) * 10000)) / 1000) * 1000)) / 100) * 100) / 10) * 10], 27, 19,
                    20);
        }
    }

    /**
     * Leaves the game screen: sets screen mode 16 and shows the menu.
     */
    private void returnToMenu() {

        MedalChase1.screenMode = 16;
        game.display.setCurrent(game.menu);
    }

    /** reset to defaults */
    public final void resetStage() {
        // Resets the fields that belong to one attempt, keeping score, level, mode, roundIndex and
        // the attempt results. State 222 calls it before every new attempt or event.
        subTick = 0;
        frameCounter = 0;
        // gradientOffset 50 darkens the sky gradient; see the colour example at the gradient loop.
        gradientOffset = 50;
        scrollX = 0;
        phase = 0;
        animFrame = 0;
        pressFlag = 0;
        scoreUnit = 0;
        barCleared = 0;
        animStep = 0;
        switch (level) {
            case 1:
            case 2:
                playerX = 0;
                break;
            case 3:
            case 4:
                playerX = screenWidth / 6;
                break;
        }
        // 128 is the ground line on which the running poses stand, anchored at their bottom.
        playerY = 128;
        buttonLatched = 0;
        speed = 0;
        moveMode = 0;
        moveCounter = 0;
        finishSpeed = 0;
        seconds = 0;
        hundredths = 0;
        scoreRemainder = 0;
        resultFinal = 0;
        subPhase = 0;
        stepCounter = 0;
        pastMark = 0;
        // swingAngle starts at 0 here; state 22 then raises it to 20 for levels 3 and 5, so
        // resetStage must run before state 22.
        swingAngle = 0;
        power = 0;
        jumpLength = 0;
        // Puts level 5's falling piece back in its starting place.
        hazardY = 80;
        hazardX = 0;
        introPhase = 0;
        introFrame = 0;
        introStep = 0;
        hopAngle = 0;
        stepAngle = 0;
        jumpAngle = 0;
        lightState = 0;
        banner = 0;
        // Stands all ten level 2 hurdles back up.
        for (int i = 0; i < hurdleHit.length; i++) {
            hurdleHit[i] = 0;
        }



    }

    /** reset round scores */
    final void resetRoundScores() {
        // Clears all three attempt results, returns to the first attempt and resets the bar-height
        // count. State 222 calls it when moving to the next event.
        for (int i = 0; i < attemptHigh.length; i++) {
            attemptHigh[i] = 0;
            attemptLow[i] = 0;
        }
        roundIndex = 0;
        barRaises = 0;
    }
}
