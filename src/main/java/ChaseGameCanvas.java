/*
 * Runs five track-and-field events on one canvas, where paint both advances the game by one frame
 * and draws it, so the game moves once per repaint. The int field state picks the screen: 0 plays
 * the current stage, 22 reloads that stage's images and presets, 100 adds the attempt to score,
 * 101 shows the scorecard and 222 moves to the next attempt or stage. The key handlers only change
 * shared fields such as phase, speed, buttonLatched, chargingFlag and subState, which the next
 * paint reads to move, scroll and judge the attempt. resetRound clears per-attempt fields and
 * resetAttempts clears the result table before a new stage.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

//                                                                                //
// ChaseGameCanvas.java                  Class extending Canvas class             //
//                                                                                //
// the heart of the game                                                          //
//                                                                                //
// Notes: canvas for different stages of game                                     //
//                                                                                //

final class ChaseGameCanvas extends Canvas {
    
    // Midlet object for calling methods of the midlet
    private MedalChase1 chaseApp;
    
    // Screen Width and Height
    private int screenW, screenH; 
    
    //Total Score
    int score;
    
    // frame counter used for blinking effects
    private int frameCount;
    
    // tick counter, advances the midlet clock every 10 frames
    private int tickCount;
    
    // Game Stage (event 1 to 5)
    int stage;
    
    // Game state
    // 0 for Running, 22 reload, 100 scoring, 101 scorecard, 222 next attempt
    int state;
    
    // counter used to timing
    private int stepTimer;
    
    // Flag for Game Mode 
    int mode;
    
    //Flag for Game Phase
    private int phase;
    
    // elapsed time, whole part
    private int seconds;
    
    // elapsed time, fractional part
    private int hundredths;
    
    // jump distance built up from speed and angle
    private int roundDistance;

    /**
     * Landing distance in world pixels for the long and triple jump, set once on landing from
     * roundDistance and takeoffGap. A value of 0 means not yet set, so resetRound must clear it
     * before each attempt or the previous jump would be reused.
     */
    private int jumpLength;
    
    // shows the continue prompt
    private boolean showPrompt = false;
    
    // Flag for game paused or not
    boolean paused;
    
    // random source for the measured results
    private Random random = new Random(); 

    // offset of sky colour and colour factors
    private int skyOffset;
    /**
     * Colour parts of the current sky row, recomputed for every row in paint. A row gets a new
     * colour only when all three lie strictly between 0 and 255; otherwise the colour set for an
     * earlier row is reused.
     */
    private int skyRed;
    private int skyGreen;
    private int skyBlue;

    // horizontal scroll of the stadium
    private int scrollX;
    
    // set when the pause was caused by hideNotify
    private int pauseState = 0;

    /**
     * Anchor for every centred text line drawn through the midlet's painters: the given x and y
     * mark the middle of the text.
     */
    private int textAnchor = Graphics.HCENTER | Graphics.VCENTER; 
    // runner's state, runFrame is the frame of running
    private int runFrame;
    
    // position for running man
    private int playerX;
    /**
     * Baseline y of the running figure. resetRound sets it to 253, and stride frames are drawn
     * BOTTOM|HCENTER against it, some raised a few pixels to make the stride bob.
     */
    private int playerY;

    // latch set by a left release; a right release adds speed only while it is set
    private int buttonLatched;

    // subState and substage of sprinting and jumping
    private int subState;
    /**
     * Run speed in pixels per frame. Each counted left or right release adds one up to 15, paint
     * decays it and keeps it at 2 or more once the runner moves, and it also sets the speed bar
     * width and feeds the jump distance formulas.
     */
    private int speed;
    /**
     * 0 while approaching; 1 after the sprint or hurdle finish, when the runner coasts off screen
     * and the time is stored; 2 when a long or triple jumper crossed the take-off line still
     * running, which paint turns into a foul.
     */
    private int runPhase;
    /**
     * Frames since the last counted key release. paint counts it up to 6, and only from then on
     * does the stronger speed loss of stages 2 to 5 start, or the floor of 2 apply in stage 1. Key
     * releases and the hurdle jump reset it to 0.
     */
    private int accelCounter;
    /**
     * Speed at which playerX keeps moving after the finish in stages 1 and 2 (runPhase 1). Zero
     * marks it as not captured yet, and resetRound sets it back to zero.
     */
    private int finishSpeed;
    /**
     * Frame index inside the current jump animation. Its range depends on subState: 0..5 for the
     * hurdle clear, 0..10 for the long jump flight and the final triple jump leap, 0..36 for the
     * hop and 0..19 for the step.
     */
    private int subFrame;
    /**
     * Becomes 1 when the runner's front edge reaches the world line at 516 in stages 3 to 5. From
     * then speed no longer changes, the angle gauges are drawn and key 0 can charge.
     */
    private int pastMark;
    /**
     * Pendulum reading shown by drawAngle, in degrees. Stage 3 raises it 2 per frame while
     * charging up to 72; stage 4 raises it 4 per frame in each charged phase up to 72; stage 5
     * raises it 4 per frame up to 80 until key 0 freezes it.
     */
    private int swingAngle;

    // angles shown on the three gauges of the triple jump
    private int hopAngle;
    /**
     * stepAngle grows only after hop frame 16 and jumpAngle only once the step is past its first
     * frame, each by 4 per frame, so every gauge keeps the value reached when its phase stopped
     * charging.
     */
    private int stepAngle;
    private int jumpAngle;
    /**
     * Set by a key 0 press once past the mark. In stages 3 and 4 the pendulum moves only while it
     * is 1; in stage 5 it moves only while it is 0, so there the press freezes the angle used at
     * take-off.
     */
    private int chargingFlag;
    /**
     * Pixel distance between the runner's centre and the take-off line at 737, captured when key 0
     * is released to jump; Math.abs keeps it non-negative.
     */
    private int takeoffGap;
    /**
     * Whole part of a jump result: jumpLength/23 in stage 3 and 9 plus that in stage 4. It is
     * filled while still 0, so later frames of the same landing keep the first value unless that
     * value was 0.
     */
    private int scoreUnit;
    /**
     * Fraction part of a jump result: what is left of jumpLength after whole units of 23, plus a
     * random 0..9, so it ranges 0..31.
     */
    private int scoreRemainder;

    // position of the high jump bar
    private int hazardY;
    /**
     * Offsets of the high jump bar image. resetRound puts the bar at y 160 with no x offset; on a
     * failed jump each animation frame moves it, for a net 8 pixels right and 60 down, ending at y
     * 220.
     */
    private int hazardX;
    /**
     * Decided at take-off in stage 5 from speed and swingAngle. 1 keeps the bar up and keeps the
     * preset height as the result; 0 lets the bar fall and stores a foul. resetRound sets it back
     * to 0.
     */
    private int barCleared;

    // counter for attempt
    private int attemptIndex;

    // start countdown
    private int introPhase;
    /**
     * Frames spent on the current countdown image, 0..10. When it reaches 10 introStep advances on
     * the next frame, so each image stays for 11 frames.
     */
    private int introFrame;
    /**
     * Countdown step: 0 draws nothing, 1..3 draw countdownImages[0..2], and after step 3
     * introPhase becomes 1.
     */
    private int introStep;

    // set when the attempt result is final
    private int resultFinal;
    // counts the bar raises earned by clears
    private int barRaises;

    // indicates light state
    private int lightState;
    // flag to show state of a TV screen
    private int banner;
    // frame of TV screen animation
    private int animFrame;
    // animation x coordinate
    private int animX;
    /**
     * Replay mode of the long jump TV: 0 runs the small figure toward the TV line, 1 plays the ten
     * leap frames. The triple jump replay draws its leap while still in mode 0.
     */
    private int animMode;
    // for last TV screen animation
    private int fallX;
    /**
     * With fallX, moves the small TV bar in the stage 5 replay when the jump failed. resetRound
     * starts them at 0 and 90.
     */
    private int fallY;
    // frame of the blinking digits
    private int blinkFrame;

    // knocked-over state of each hurdle
    private int[] hurdleHit = new int[10];
    
    // running sprites
    Image[] runFrames;
    
    // array for Score digits
    Image[] digitImages;
    
    // array for Score digits in total and attempt 
    Image[] bigDigits;
    
    // array for animation digits
    private Image[] rollingDigits;
    
    // array for countdown and foul signs
    Image[] countdownImages;
    
    // decimal point of the results
    Image dotImage;    
    
    // background Far
    Image bgFar;
    
    // background Near
    Image bgNear;
    
    // background Middle
    Image bgMid;
    
    // line on ground
    Image trackLine;
    
    // fence sprite
    Image trackFence;
    
    // jump frames
    Image[] hurdleJumpFrames;
    
    // standing hurdle
    Image hurdleLow;
    
    // knocked hurdle
    Image hurdleHigh;
    
    // high jump bar
    Image hazardImage;
    
    // top panel in running, jumping, long jump
    Image topPanel;    
    
    // bottom panel in running, jumping, long jump
    Image bottomPanel;    
    
    // speed progress bar
    Image speedBar;
    
    // pendulum for panel
    Image angleGauge;
    
    // man splash(front view)
    Image jumpSplashA;
    
    // man splash(side view)
    Image jumpSplashB;    
    
    // track base tile
    Image baseLine;
        
    // figures in intro
    Image[] manFrames;
    
        
    // degree text
    Image degreeImage;
        
    // camera target
    private Image cameraImage;

    // lights for sky
    private Image lightOn;    
    /**
     * Second light sprite; the stadium lights swap lightOn and lightOff between two frames to
     * blink.
     */
    private Image lightOff;

    // TV replay resources
    Image tvScreen;
    /**
     * Inner picture of the replay screen. In stages 1 and 2 its width bounds how far the replay
     * runner may move before paint moves on to scoring.
     */
    Image tvBackground;
    Image[] tvRunFrames;
    Image[] tvHurdleFrames;
    Image tvFence; 
    Image tvLine; 
    Image tvJumpA; 
    Image tvJumpB; 
    Image tvJumpC;
    /**
     * Drawn by drawAttemptTable instead of the whole digits of any attempt stored with a negative
     * whole part.
     */
    Image foulImage;
    
    // Dust sprites
    Image bigDust;
    /**
     * Ten small marker images: distance marker i draws smallDust[i] followed by smallDust[0].
     */
    Image[] smallDust;
    
    // results per attempt: whole and fractional part
    private int[] attemptHigh = new int[3]; 
    /**
     * attemptHigh and attemptLow hold one result per attempt as whole and fractional parts. -1 in
     * both marks a foul; in stage 5 state 22 presets them to the bar height before the jump.
     */
    private int[] attemptLow = new int[3]; 




    //--------------------------------------------------------------------------------
    //-------------------------------constructor block----------------------------
    //-- constructor of the ChaseGameCanvas class
    //-- set screen width and height

    public ChaseGameCanvas(MedalChase1 midlet) {
        
        // Keeps the midlet to reach its menu, display, sound player, clock, fonts and event names.
        chaseApp = midlet;
        
        // Screen size is copied once here; later code uses these copies for layout and scroll
        // windows.
        screenW = chaseApp.screenWidth;
        screenH = chaseApp.screenHeight;
                

    }

    //--------------------------------------------------------------------------------
    //-------------------------------loadImages---------------------------------------
    // load images according to stage number indicated by stage variable

    public final void loadImages()    {
        
        // Asks the menu to release its images before this canvas allocates its own set.
        chaseApp.menu.releaseImages();
        
        // Loading happens only while state is 0; state 22 reloads through its own copy of this
        // code. Any failed createImage ends the whole load: the exception is printed and the later
        // fields keep their previous values.
        try {

        // according to selected stage appropriate images are loaded
            if (state == 0) {
                // The numerals from 0-9
                digitImages = new Image[10];
                bigDigits = new Image[10];
                countdownImages = new Image[5];

                // Small digits feed the bottom result display and the attempt table; big digits
                // feed the total score and the gauge angles. Both arrays are indexed by digit
                // value 0..9.
                for(int i=0; i < digitImages.length; i++) {
                    
                    digitImages[i] =     Image.createImage("/s"+i+".png");
                    
                    bigDigits[i] = Image.createImage("/b"+i+".png");
                    
                }

                // Load images for flame blinking effect
                rollingDigits = new Image[7];

                // Seven images cycled by drawTimer as the moving fraction digits while the clock
                // runs.
                for(int i = 0; i < rollingDigits.length; i++) {
                    
                    rollingDigits[i] =     Image.createImage("/ss"+i+".png");
                    
                }
                
                // Load images for countdown and foul sign
                for(int i=0; i < countdownImages.length; i++)     {
                    
                    // Indices 0..2 are the countdown steps, 3 the image shown right after the
                    // countdown, and 4 the sign shown when banner is 4.
                    countdownImages[i] =     Image.createImage("/dg"+i+".png");
                    
                }

                // common images for game
                dotImage = Image.createImage("/dot.png");
                
                degreeImage = Image.createImage("/degree.png");

                baseLine = Image.createImage("/bline.png");
                
                cameraImage = Image.createImage("/cam.png");
 
                // Three stadium layers tiled every screen width; paint draws the middle one only
                // on even frames.
                bgFar = Image.createImage("/bg11.png");
                
                bgNear = Image.createImage("/bg12.png");

                bgMid = Image.createImage("/bg13.png");

                trackLine = Image.createImage("/line.png");

                topPanel = Image.createImage("/tpanel.png");
                
                speedBar = Image.createImage("/sbar.png");

                // Two light sprites swapped between frames to blink the stadium lights once the
                // finish or pit comes near.
                lightOn = Image.createImage("/light1.png");
                lightOff = Image.createImage("/light2.png");

                // Replay screen frame, its inner picture and its track line, used by every stage's
                // TV banner.
                tvScreen = Image.createImage("/tvscreen.png");
                tvBackground = Image.createImage("/tvbg.png");
                tvLine = Image.createImage("/tvline.png");
                
                foulImage = Image.createImage("/sfoul.png");

                // load according to game stages
                switch (stage) {
                    
                    // Sprint: seven running frames, where index 6 is the standing frame also used
                    // for width calculations, the starter figures, fence, bottom panel, six replay
                    // run frames and the distance-marker dust.
                    case 1:
                        
                        runFrames = new Image[7];
                        
                        manFrames = new Image[3];

                        // load running frames for 100M sprint
                        
                        for(int i=0; i < runFrames.length; i++)     {
                        
                            runFrames[i] =     Image.createImage("/r"+i+".png");
                            
                        }

                        for(int i=0; i < manFrames.length; i++)     {
                        
                            manFrames[i] =     Image.createImage("/man"+i+".png");
                            
                        }
                        
                        trackFence = Image.createImage("/fline1.png");
                        
                        bottomPanel = Image.createImage("/bpanel1.png");
                            
                        tvRunFrames = new Image[6];
                        for(int i=0; i < tvRunFrames.length; i++)     {
                        
                            tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                            
                        }

                        tvFence = Image.createImage("/tvfline1.png");
                                                
                        bigDust = Image.createImage("/bdst.png");
                        smallDust = new Image[10];
                        for(int i=0; i < smallDust.length; i++)     {
                        
                            smallDust[i] = Image.createImage("/sdst"+i+".png");
                            
                        }

                    break;                                        
                    
                    // Hurdles: the sprint set plus two hurdle-clear frames and the standing and
                    // knocked hurdle images.
                    case 2:
                        
                        // load running frames sprite sheets for hurdle run
                        
                        runFrames = new Image[7];
                        for(int i=0; i < runFrames.length; i++)     {
                        
                            runFrames[i] =     Image.createImage("/r"+i+".png");
                            
                        }

                        // jump frames for clearing a hurdle
                        
                        hurdleJumpFrames = new Image[2];
                        for(int i=0; i < hurdleJumpFrames.length; i++)     {
                        
                            hurdleJumpFrames[i] = Image.createImage("/rj"+i+".png");
                            
                        }

                        // load intro figure
                    
                        manFrames = new Image[3];
                        for(int i=0; i < manFrames.length; i++)     {
                        
                            manFrames[i] = Image.createImage("/man"+i+".png");
                            
                        }

                        trackFence =     Image.createImage("/fline1.png");
                        
                        hurdleLow = Image.createImage("/hurdle1.png");
                        
                        hurdleHigh = Image.createImage("/hurdle2.png");
                                                
                        bottomPanel = Image.createImage("/bpanel1.png");
                            
                        tvRunFrames = new Image[6];
                        
                        for(int i=0; i < tvRunFrames.length; i++)     {
                        
                            tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                            
                        }

                        tvFence = Image.createImage("/tvfline1.png");
                                                
                        bigDust = Image.createImage("/bdst.png");
                        
                        smallDust = new Image[10];
                        
                        for(int i=0; i < smallDust.length; i++)     {
                        
                            smallDust[i] = Image.createImage("/sdst"+i+".png");
                            
                        }

                    break;                                        
                    
                    // Long and triple jump share one set: frames 0..5 are the run cycle, 6 the
                    // flight pose and 7 the pit landing, for both the main view and the replay.
                    case 3:
                    case 4:

                        // load running sprite sheets for long jump
                      
                        runFrames = new Image[8];
                        tvRunFrames = new Image[8];
                        
                        for(int i=0; i < runFrames.length; i++)     {
                                            
                            if(i < 6) {
                                runFrames[i] =     Image.createImage("/r"+i+".png");
                                tvRunFrames[i] =     Image.createImage("/tvr"+i+".png");
                                
                            } else if(i == 6){
                                runFrames[i] =     Image.createImage("/lj0.png");
                                tvRunFrames[i] =     Image.createImage("/tvlj0.png");
                                
                            } else if(i == 7){
                                runFrames[i] =     Image.createImage("/lj1.png");
                                tvRunFrames[i] =     Image.createImage("/tvlj1.png");
                                
                            }
                            
                        }

                        tvFence = Image.createImage("/tvfline2.png");

                        trackFence = Image.createImage("/fline2.png");
                        
                        bottomPanel = Image.createImage("/bpanel2.png");
                            
                        angleGauge = Image.createImage("/pangle.png");
                        
                    break;                                        
                    
                    // High jump: run frames, seven jump frames for each view, the TV bar pieces,
                    // bar and upright images, landing splashes and the gauge.
                    case 5:
                        
                        // load running sprite sheets for high jump
                        
                        runFrames = new Image[7];
                        
                        tvRunFrames = new Image[6];
                        
                        for(int i=0; i < runFrames.length; i++)     {
                        
                            runFrames[i] = Image.createImage("/r"+i+".png");
                            
                        }
                        
                        for(int i=0; i < tvRunFrames.length; i++)     {
                        
                            tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                            
                        }

                        // load jump sprite sheets
                        
                        hurdleJumpFrames = new Image[7];
                        tvHurdleFrames = new Image[7];
                        for(int i=0; i < hurdleJumpFrames.length; i++)     {
                        
                            hurdleJumpFrames[i] = Image.createImage("/hj"+i+".png");
                            tvHurdleFrames[i] = Image.createImage("/tvhj"+i+".png");
                            
                        }

                        // load TV resources
                        
                        tvJumpA = Image.createImage("/tvhjj2.png");
                        tvJumpB = Image.createImage("/tvhjj3.png");
                        tvJumpC = Image.createImage("/tvhjj4.png");
                        tvFence = Image.createImage("/tvhjj1.png");
                        
                        // load graphics for main stage
                        trackFence = Image.createImage("/hjj1.png");
                        
                        bottomPanel = Image.createImage("/bpanel3.png");
                            
                        angleGauge = Image.createImage("/pangle.png");
                        
                        hurdleLow = Image.createImage("/hjj2.png");
                        
                        hurdleHigh = Image.createImage("/hjj3.png");
                                                
                        hazardImage = Image.createImage("/hjj4.png");
                        
                        jumpSplashA = Image.createImage("/hjs1.png");
                        
                        jumpSplashB = Image.createImage("/hjs2.png");
                            
                    break;
                    default: break;

                }

            }
           
        } catch (Exception e) {
            // The exception is only printed; nothing retries the load.
            System.out.println("Error in image loading"+e);
        }

    }



    //--------------------------------------------------------------------------------
    //-------------------------------release Images ---------------------------------

    void releaseImages(){
       
        // Drops references so the images can be garbage collected. lightOn, lightOff, cameraImage,
        // rollingDigits and baseLine are not cleared here.
        try {
            
            countdownImages = null;

            // release stage dependent images
            runFrames = null;
            bgFar = null;
            bgNear = null;
            bgMid = null;
            trackLine = null;
            trackFence = null;
            hurdleJumpFrames = null;
            hurdleLow = null;
            hurdleHigh = null;
            hazardImage = null;
            topPanel = null;
            bottomPanel = null;
            speedBar = null;
            angleGauge = null;
            jumpSplashA = null;
            jumpSplashB = null;
            manFrames = null;
            digitImages = null;
            bigDigits = null;
            dotImage = null;
            degreeImage = null;
            
            //tvstage 
            tvScreen = null;
            tvBackground = null;
            tvRunFrames = null;
            tvHurdleFrames = null;
            tvFence = null;
            tvLine = null;
            tvJumpA = null;
            tvJumpB = null;
            tvJumpC = null;
            bigDust = null;
            smallDust = null;
            foulImage = null;
            
        }catch(Exception e){
            System.out.println("Error in image loading"+e);
        }

    }


    
    
    //--------------------------------------------------------------------------------
    //-------------------------------overlaps-----------------------------------------

    // calculate overlapping between man and hurdle 
    private static boolean overlaps(int manX, int hurdleX) {

        // Shifts the runner's centre left by 10 and the hurdle's left edge right by 5, then tests
        // a 25-pixel runner span against a 6-pixel hurdle span, edges included. A centre from
        // hurdleX-10 to hurdleX+21 collides: with hurdleX 105, centre 95 hits (85..110 meets
        // 110..116) and centre 127 misses (117 is past 116).
        manX -= 10;    hurdleX+= 5;
    
        return manX + 25 >= hurdleX && manX <= hurdleX + 6;

    }

    

    //--------------------------------------------------------------------------------
    //-------------------------------showNotify---------------------------------------

    // triggers when canvas comes to top
    public final void showNotify(){
        // Reloads the stage's images each time the canvas is shown; loadImages does nothing unless
        // state is 0.
        loadImages();
        // Unpauses only a pause that hideNotify caused; a pause the player chose with the pause
        // key stays on.
        if(pauseState == 1) {
            paused = false;
        }
        // Stops the midlet's sound player whenever the canvas is shown; a MediaException is
        // printed and ignored.
        try {
            chaseApp.player.stop();
        } catch(MediaException e) {e.printStackTrace();}
        
    }
        
        
        
    //--------------------------------------------------------------------------------
    //-------------------------------hideNotify---------------------------------------
        
    // triggers when canvas becomes background
    public final void hideNotify(){
        
        // If already paused, clears pauseState so the next showNotify leaves the player's own
        // pause in place; otherwise pauses now and records that hiding caused it.
        if (paused){
            pauseState = 0;
        } else {
            paused = true;
            pauseState = 1;
        }
        
    }
        

    //--------------------------------------------------------------------------------
    //-------------------------------Paint--------------------------------------------

    // the key method handling logic of game and drawing
    // logics are written state wise
    // addresses cases of different phases of game as well
    
    public final void paint (Graphics gc) {

        // While paused nothing advances: the else branch only draws the PAUSED strip, so every
        // counter and position below freezes.
        if (!paused) {

            // tickCount runs 0..1000 and wraps. Every frame on which it is a multiple of 10
            // advances the midlet clock, so it gains one tick per ten frames, plus one extra when
            // 1000 wraps to 0.
            if (tickCount < 1000) {
                tickCount++;
            } else {
                tickCount = 0;
            }
            
            if (tickCount % 10 == 0) {
                chaseApp.clock.ticks++;
            }
            
            // Clears a fixed 250x320 area in black before any state draws.
            gc.setColor(0,0,0);
            gc.fillRect(0,0,250,320);

            // game states
            switch (state){
                    
                // State 0 plays the current stage. Update and drawing are interleaved, so the
                // order of the blocks below decides what a frame shows and when a change becomes
                // visible.
                case 0: // Running for Stages
                        
                    // frameCount wraps at 100000 and drives the even-frame flicker and the
                    // every-third-frame speed decay.
                    if(frameCount < 100000) {
                        frameCount++;
                    } else {
                        frameCount = 0;
                    }

                    // shows sky as a colour gradient
                    for(int i=0; i<155; i++) {

                        // Each i paints two lines at y 2i-1 and 2i, so 155 rows cover y -1..308;
                        // colours brighten downward and skyOffset darkens them. With skyOffset 50
                        // from resetRound, row 0 is (92,154,200) and row 154 is (246,205,230).
                        skyRed = (100 + i) - skyOffset/6;
                        skyGreen = (170 + i/3) - skyOffset/3;
                        skyBlue = (225 + i/5) - skyOffset/2;

                        // A part at 0 or 255 fails this strict test, and the row then repeats the
                        // last colour set.
                        if((skyRed > 0 && skyRed < 0xff) && (skyGreen > 0 && skyGreen < 0xff) && (skyBlue > 0 && skyBlue < 0xff)) {
                            gc.setColor(skyRed,skyGreen,skyBlue);
                        }
                                         
                        gc.drawLine(0,(i*2)-1,screenW,(i*2)-1);

                        gc.drawLine(0,(i*2),screenW,i*2);

                    }
                    
                    switch(stage){
                        
                        // Stage 1, the sprint. The start is at world x 0 and the finish line at
                        // 2120+43; everything is drawn at its world x minus scrollX.
                        case 1:    // 100m phases logic
                            
                            // counter the indicate running time
                            if(introPhase > 1 && banner != 1) {
                                // The clock runs once the countdown has ended (introPhase past 1)
                                // and stops when the replay starts (banner 1). stepTimer counts
                                // 0..13, so one displayed second is 14 frames.
                                if(stepTimer < 13) {
                                    stepTimer++;
                                } else if(seconds < 99){
                                    seconds++;
                                    stepTimer = 0;
                                } else {
                                    // Once seconds has reached 99 the run is given up: banner 4
                                    // shows the foul sign and the attempt is stored as -1, -1.
                                    banner = 4;
                                    
                                    // tag as foul
                                    attemptHigh[attemptIndex] = -1;
                                    attemptLow[attemptIndex] = -1;
                                    
                                    // A resultFinal of 1 means the result is final. Fire then moves
                                    // the game to scoring, and the bottom display shows the stored
                                    // result instead of the live counter.
                                    resultFinal = 1;
                                }
                            }
                            
                            // movement logic: the runner first moves to a quarter of the screen,
                            // then the stadium scrolls until the finish line is reached
                            switch(runPhase){
                            
                                case 0:
                                
                                    // On a foul (banner 4) the runner stops moving.
                                    if(banner != 4){

                                        // Until it reaches a quarter of the screen the runner
                                        // moves itself; after that playerX stays put and scrollX
                                        // moves the world, keeping the runner on screen.
                                        if ( playerX <  screenW/4){
                                            playerX  += speed;
                                        } else if(playerX + runFrames[6].getWidth() < 2120 - scrollX + 43){
                                            // Speed stays at 2 or more while scrolling, so the
                                            // runner cannot stall before the line.
                                            if( speed < 2) {
                                                speed = 2;
                                            }
                                            scrollX += speed;

                                            // start flashing the lights near the finish
                                            if(playerX + runFrames[6].getWidth() > 2120 - scrollX + 43 - screenW &&  lightState == 0){
                                                // Lights start once the finish line is less than a
                                                // screen width ahead of the runner; the lightState 0
                                                // test makes this happen once per round.
                                                lightState = 1;
                                            }
                                        
                                        } else {
                                            // target reached, prepare for next runPhase
                                            hundredths = ((stepTimer*10)/14) * 10 + Math.abs(random.nextInt()%10);
                                        
                                            // Keeps the speed at the finish line for the
                                            // coast-out. It is set only once per round because
                                            // finishSpeed is reset to 0.
                                            if( finishSpeed == 0) {
                                                finishSpeed = speed;
                                            }
                                        
                                            // normal running from this point
                                            runPhase = 1;
                                        
                                        }
                                    
                                    }
                                        
                                break;
                                    
                                // After the finish the runner coasts at finishSpeed until playerX
                                // is more than half a frame width past the right edge, then falls
                                // through to the empty default.
                                case 1: 
                                
                                    //normal running
                                    if( playerX - runFrames[6].getWidth()/2 <= screenW ) {
                                            
                                        playerX += finishSpeed;
                                            
                                    }
                                default:     break;
                            }
                        
                        
                            // drawing the stadium
                            for(int i = 0; i < 14; i++) {
                                
                                // Fourteen background tiles, one screen wide each. A tile is drawn
                                // only if its left edge lies within one screen width of the view's
                                // left edge, so at most three are drawn per frame.
                                if((0 + screenW*i - scrollX >= -screenW) && 0 + screenW*i - scrollX <= screenW){
                                
                                    gc.drawImage(bgFar,0+screenW*i - scrollX,76,20);
                                    
                                    // The middle layer is skipped on odd frames, so it flickers at
                                    // half the frame rate.
                                    if(frameCount%2 == 0) {
                                        gc.drawImage(bgMid,0+screenW*i - scrollX,93,20);
                                    }
                                    gc.drawImage(bgNear,0+screenW*i - scrollX,181,20);
                                
                                }
                                
                            }

                            // draws lights flashed when the runner is near the finish
                            switch(lightState){
                                // lightState cycles 1, 2, 3: states 1 and 2 draw the two banks,
                                // 176 pixels apart, with opposite on and off patterns, and state 3
                                // draws none, so the lights blink in a three-frame loop until
                                // resetRound.
                                case 1:
                                    // blinking effcet of lights
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+5,122,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+26,105,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+36,128,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+112,107,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+72,111,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+150,111,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+98,138,3);

                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+133,92,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+160,139,3);

                                    gc.drawImage(lightOff,2120 - scrollX + 43+5,122,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+26,105,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+36,128,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+112,107,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+72,111,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+150,111,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+98,138,3);

                                    gc.drawImage(lightOn,2120 - scrollX + 43+133,92,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+160,139,3);

                                    // The next frame draws the swapped pattern.
                                    lightState = 2;
                                break;
                                case 2:
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+5,122,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+26,105,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+36,128,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+112,107,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+72,111,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43 - 176+150,111,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+98,138,3);

                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+133,92,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43 - 176+160,139,3);

                                    gc.drawImage(lightOn,2120 - scrollX + 43+5,122,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+26,105,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+36,128,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+112,107,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+72,111,3);
                                    gc.drawImage(lightOn,2120 - scrollX + 43+150,111,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+98,138,3);

                                    gc.drawImage(lightOff,2120 - scrollX + 43+133,92,3);
                                    gc.drawImage(lightOff,2120 - scrollX + 43+160,139,3);

                                    lightState = 3;
                                break;
                                case 3:
                                    // A frame with no lights before the pattern restarts.
                                    lightState = 1;
                                break;

                                default: break;
                            }
   

                            // The replay screen sits 40 pixels before the finish line.
                            gc.drawImage(tvScreen,2120 - scrollX + 43 - 40,113,20);

                            switch(banner) {
                                // Replay: the TV runner moves one pixel per frame until its right
                                // edge reaches the picture's right edge, then paint moves straight
                                // to scoring (state 100) without waiting for Fire.
                                case 1:
                                    gc.drawImage(tvBackground,2120 - scrollX + 43 - 40+3,116,20);
                                    gc.drawImage(tvLine,2120 - scrollX + 43 - 40+62,151,20);

                                    gc.drawImage(tvFence,2120 - scrollX + 43 - 40+62-5,151,20);
                                    gc.drawImage(tvFence,2120 - scrollX + 43 - 40+62-10,151,20);
                                    gc.drawImage(tvFence,2120 - scrollX + 43 - 40+62-15,151,20);

                                    // Both sides share the same base x, so the test reduces to
                                    // animX plus the run frame width staying below the picture
                                    // width.
                                    if(animX + tvRunFrames[0].getWidth() + 2120 - scrollX + 43 - 40+3 
                                        < 2120 - scrollX + 43 - 40+3 + tvBackground.getWidth()) {
                                        animX++; 
                                    } else {
                                        state = 100;
                                    }

                                    // animFrame steps 0..5 and wraps, choosing the replay run
                                    // frame; frame 5 also turns on the continue prompt.
                                    switch(animFrame)        {
                                    case 0:
                                        gc.drawImage(tvRunFrames[0],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3,144,17);
                                    break;

                                    case 1:
                                        gc.drawImage(tvRunFrames[1],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3,144,17);
                                    break;

                                    case 2:
                                        gc.drawImage(tvRunFrames[2],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3,144,17);
                                    break;

                                    case 3:
                                        gc.drawImage(tvRunFrames[3],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3,144,17);
                                    break;

                                    case 4:
                                        gc.drawImage(tvRunFrames[4],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3,144,17);
                                    break;

                                    case 5:
                                        gc.drawImage(tvRunFrames[5],
                                        animX + tvRunFrames[0].getWidth()/2 + 2120 - scrollX + 43 - 40+3
                                        ,144,17);
                                        showPrompt = true;
                                    break;
                                    
                                    default: break;
                                    }
                                    if(animFrame < 5) {
                                        animFrame++;
                                    } else {
                                        animFrame = 0;
                                    }
                                    
                                break;
                                // Foul: the replay screen shows the sign on even frames only, so
                                // it blinks.
                                case 4:
                                if(frameCount%2 == 0){
                                    gc.drawImage(countdownImages[4],2120 - scrollX + 43 - 40+3,121,20);
                                }    
                                break;

                                default : break;

                            }
                            
                            
                            // new tile of track
                            for(int i = 0; i < 14; i++) {
                                    
                                // Track base tiles use the same window test as the stadium tiles.
                                if((0 + screenW*i - scrollX >= (0 - screenW)) && 0 + screenW*i - scrollX <= screenW) {
                                
                                    gc.drawImage(baseLine,0 + screenW*i - scrollX,227,20);
                                    
                                }
                                
                            }



                            // lines on the track
                            for(int i = 0; i < 11; i++) {
                                    
                                // Eleven lane lines every 212 pixels, from the start at 43 to the
                                // finish at 2120+43; each is drawn only within a screen width of
                                // the view.
                                if((0 + i*212 - scrollX >= (0 - screenW)) && 0 + i*212 - scrollX <= screenW)
                                    gc.drawImage(trackLine,0 + i*212 - scrollX + 43,235,20);
                                                        
                            }

                            // draw fence
                            gc.drawImage(trackFence,2120 - scrollX + 43 - 20,237,20);
                            // Three fence sections at 20-pixel steps just behind the finish line.
                            gc.drawImage(trackFence,2120 - scrollX + 43 - 40,237,20);
                            gc.drawImage(trackFence,2120 - scrollX + 43 - 60,237,20);

                            // Starter figures at the world start. introPhase 1 and 2 each last one
                            // frame: this switch advances them, drawing the second figure in two
                            // poses, and from introPhase 2 on the clock runs.
                            switch(introPhase){
                                case 0:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                break;
                                case 1:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    gc.drawImage(manFrames[1],46 - scrollX,144,20);
                                    // On the next frame the countdown switch below sees introPhase
                                    // 2 and draws countdownImages[3] once.
                                    introPhase = 2;
                                break;                        
                                case 2:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    gc.drawImage(manFrames[2],45 - scrollX,139,20);
                                    introPhase = 3;

                                break;
                                case 3:
                                    // The first figure keeps being drawn at world x 0 and scrolls
                                    // off to the left with the stadium.
                                    if(scrollX > -screenW/2) {
                                        gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    }        
                                break;
                                default: break;
                            }

                            // draw camera
                            gc.drawImage(cameraImage,playerX + runFrames[6].getWidth() ,217,20);                                    

                            // The camera is drawn at the runner's right edge. Phases 0
                            // (instructions) and 1 (countdown) show runFrames[6] at the left edge,
                            // anchored BOTTOM|LEFT (36); phase 2 runs.
                            switch(phase){
                                
                                case 0 : 
                                case 1 : 
                                    // Stage 1 draws the standing frame at x 0 rather than at
                                    // playerX, which starts at 0 here.
                                    gc.drawImage(runFrames[6] , 0 , playerY , 36 );
                                        
                                break;

                                case 2:
                                    // While fouled, speed and runFrame stop changing.
                                    if(banner != 4) {

                                        switch(runPhase){

                                            // Stage 1 decay: speed falls by 2 every third frame
                                            // down to 2, whether or not keys are pressed, and
                                            // accelCounter only brings in the floor of 2 after six
                                            // frames. From 9 with no presses it goes 7, 5, 3, 2
                                            // over twelve frames.
                                            case 0:                    //moving forward
                                                // calculate speed
                                                if(accelCounter < 6) {
                                                    accelCounter++;
                                                } else if(speed < 2) {
                                                    speed = 2;
                                                }
                    
                                                // calculate running changes
                                                if(frameCount%3 == 0 && speed > 2) {
                                                    speed =  speed - 2;
                                                    if(speed < 2) {
                                                        speed = 2;
                                                    }
                    
                                                }

                                            break;

                                            // After the finish the result is stored every frame;
                                            // seconds no longer changes because banner 1 stops the
                                            // clock, and hundredths was set once at the line.
                                            case 1:                        // halt for measure

                                                attemptHigh[attemptIndex] = seconds;
                                                attemptLow[attemptIndex] = hundredths;
                                            
                                                banner = 1;                         // turns on TV screen
                                                resultFinal = 1;

                                            break;
                                            default:     break;
                                        }

                                        // runFrame cycles 0..5 through the six stride images.
                                        if(runFrame < 5) {
                                            runFrame++;
                                        } else {
                                            runFrame = 0;
                                        }
                                        
                                    }
                                
                                    // Frames 0 and 3 are drawn 7 pixels higher and frame 1 2
                                    // pixels higher, so the stride bobs; 33 is BOTTOM|HCENTER at
                                    // the runner's centre.
                                    switch (runFrame) {
                                        case 0:     gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,playerY-7,33);   break;
                                        case 1:     gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,playerY-2,33);   break;
                                        case 2:     gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,playerY,33);     break;
                                        case 3:     gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,playerY-7,33);   break;
                                        case 4:     gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,playerY,33);     break;
                                        case 5:     gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);     break;
                                        default : break;  }
                            
                                break;
                                default:     break;            
                            }
                            
                                    
                            // distance markers
                            for(int i = 1; i < 10; i++) {
                                if((0 + i*212 - scrollX >= -screenW) && 0 + i*212 - scrollX <= screenW) {
                                            
                                    gc.drawImage(bigDust,0 + i*212 - scrollX + 43-15,266,20);
                                    // draw small dust
                                    gc.drawImage(smallDust[i],0 + i*212 - scrollX + 43-15+10,271,20);
                                    gc.drawImage(smallDust[0],0 + i*212 - scrollX + 43-15+10+5,271,20);
                                            
                                }
                            }
                            
                            // if run begins than only the following state is displayed
                            // introPhase begins from 0
                            if(phase > 0){
                                // Countdown, drawn only once Fire has set phase 1.
                                switch(introPhase){
                                    case 0:
                                    // Each step stays 11 frames: step 0 draws nothing, steps 1..3
                                    // draw images 0..2, and when step 3 ends introPhase becomes 1.
                                    // The whole countdown takes 4 x 11 = 44 frames.
                                    if(introFrame < 10) {
                                        introFrame++;
                                    } else {
                                        if(introStep < 3) {
                                            introStep++;
                                            
                                        } else {
                                            introPhase = 1;
                                        }
                                        introFrame = 0;
                                      
                                    }
                                    // draw countdown images
                                    switch(introStep)  {
                                        case 1:
                                            gc.drawImage(countdownImages[0],screenW/2,screenH/2,3);                                         
                                            break;

                                        case 2:
                                            gc.drawImage(countdownImages[1],screenW/2,screenH/2,3);
                                        break;

                                        case 3:

                                            gc.drawImage(countdownImages[2],screenW/2,screenH/2,3);

                                    }
                                            
                                    break;
                                
                                    // After the countdown countdownImages[3] shows while
                                    // introPhase is 1 or 2; case 2 falls into the empty default.
                                    case 1:
                                        gc.drawImage(countdownImages[3],screenW/2,screenH/2,3);

                                    break;

                                    case 2:
                                        gc.drawImage(countdownImages[3],screenW/2,screenH/2,3);

                                    default: break;
                                    }
                            }

                            // Banner 4 marks a foul: its sign is drawn centred and the prompt
                            // appears so Fire can continue.
                            if(banner == 4){
                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                showPrompt = true;
                            }

                            // top panel 
                            gc.drawImage(topPanel,0,0,20);

                            // bottom panel and speed bar
                            gc.drawImage(bottomPanel,0,screenH,36);
                            // The speed bar is revealed by clipping to width speed*59/15: speed 15
                            // shows all 59 pixels and speed 2 shows 7. The clip is then reset to
                            // 240x320.
                            gc.setClip(47,287,speed*59/15,7);
                            gc.drawImage(speedBar,47,287,20);
                            gc.setClip(0,0,240,320);
                                            
                        break;
                            
                        // Stage 2, hurdles: the sprint logic with the finish at 2508+43, ten
                        // hurdles and a clock of 15 frames per displayed second.
                        case 2:

                            // counter
                            if(introPhase > 1 && banner != 1) {
                                // stepTimer counts 0..14, so one second here is 15 frames; once
                                // seconds has reached 99 the attempt becomes a foul.
                                if(stepTimer < 14) {
                                    stepTimer++;
                                } else if(seconds < 99){
                                    seconds++;
                                    stepTimer = 0;
                                } else {
                                    // Same foul as in the sprint: sign on, -1 stored, result
                                    // final.
                                    banner = 4;
                                    
                                    // tag as foul
                                    attemptHigh[attemptIndex] = -1;
                                    attemptLow[attemptIndex] = -1;
                                    
                                    resultFinal = 1;
                                }
                            }

                            // runPhase 0 approaches the line, runPhase 1 coasts after it.
                            switch(runPhase){
                                
                                case 0:

                                        if(banner != 4){
                                            // As in the sprint: the runner moves to a quarter
                                            // screen, then the world scrolls until the runner's
                                            // right edge reaches 2508+43-scrollX; the lights start
                                            // within a screen width of it.
                                            if ( playerX <  screenW/4){
                                                playerX  += speed;
                                            } else if(playerX + runFrames[6].getWidth() < 2508 - scrollX + 43){

                                                // Speed stays at 2 or more while scrolling.
                                                if( speed < 2) {
                                                    speed = 2;
                                                }
                                                scrollX += speed;

                                                // start flashing the lights near the finish
                                                if(playerX + runFrames[6].getWidth() > 2508 - scrollX + 43 - screenW &&  lightState == 0){
                                                    lightState = 1;
                                                }
                                            
                                            } else {
                                                // target reached, prepare for next runPhase
                                                hundredths = ((stepTimer*10)/15) * 10 + Math.abs(random.nextInt()%10);
                                            
                                                // hundredths was just set using stepTimer/15:
                                                // stepTimer 14 gives 140/15 = 9, so 90..99.
                                                // finishSpeed is captured only while still 0.
                                                if( finishSpeed == 0) {
                                                    finishSpeed = speed;
                                                }
                                            
                                                // normal running from this point
                                                runPhase = 1;
                                            
                                            }
                                        
                                        }
                                break;
                                    
                                case 1: 
                                    // Unlike the sprint, a fouled hurdler also stops coasting.
                                    if(banner != 4){
                                        //normal running
                                        if( playerX - runFrames[6].getWidth()/2 <= screenW ) {
                                                
                                            playerX += finishSpeed;
                                                   
                                        } 
                                    }
                                default:     break;
                            }
                            
                            
                            // drawing the stadium
                            for(int i = 0; i < 15; i++) {
                                
                                // Fifteen stadium tiles to cover the longer course, with the same
                                // window test.
                                if((0 + screenW*i - scrollX >= -screenW) && 0 + screenW*i - scrollX <= screenW){
                                
                                    gc.drawImage(bgFar,0+screenW*i - scrollX,76,20);
                                    
                                    if(frameCount%2 == 0) {
                                        gc.drawImage(bgMid,0+screenW*i - scrollX,93,20);
                                    }
                                    gc.drawImage(bgNear,0+screenW*i - scrollX,181,20);
                                
                                }
                                
                            }

                            // draws lights near the finish
                            switch(lightState){
                                // Same three-frame blink, placed around the hurdle finish line.
                                case 1:
                                    // blinking effcet of lights
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+5,122,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+26,105,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+36,128,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+112,107,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+72,111,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+150,111,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+98,138,3);

                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+133,92,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+160,139,3);

                                    gc.drawImage(lightOff,2508 - scrollX + 43+5,122,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+26,105,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+36,128,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+112,107,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+72,111,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+150,111,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+98,138,3);

                                    gc.drawImage(lightOn,2508 - scrollX + 43+133,92,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+160,139,3);

                                    lightState = 2;
                                break;
                                case 2:
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+5,122,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+26,105,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+36,128,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+112,107,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+72,111,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43 - 176+150,111,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+98,138,3);

                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+133,92,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43 - 176+160,139,3);

                                    gc.drawImage(lightOn,2508 - scrollX + 43+5,122,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+26,105,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+36,128,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+112,107,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+72,111,3);
                                    gc.drawImage(lightOn,2508 - scrollX + 43+150,111,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+98,138,3);

                                    gc.drawImage(lightOff,2508 - scrollX + 43+133,92,3);
                                    gc.drawImage(lightOff,2508 - scrollX + 43+160,139,3);

                                    lightState = 3;
                                break;
                                case 3:
                                    lightState = 1;
                                break;

                                default: break;
                            }

                            // Replay screen 40 pixels before the hurdle finish.
                            gc.drawImage(tvScreen,2508 - scrollX + 43 - 40,113,20);
                            // new tile of track
                            for(int i = 0; i < 15; i++) {
                                    
                                if((0 + screenW*i - scrollX >= (0 - screenW)) && 0 + screenW*i - scrollX <= screenW) {
                                
                                    gc.drawImage(baseLine,0 + screenW*i - scrollX,227,20);
                                    
                                }
                                
                            }

                                                                                                         
                            // Here the replay is drawn after the track base tiles, unlike the
                            // sprint.
                            switch(banner){
                                
                                // Same replay as the sprint: when the TV runner reaches the
                                // picture's edge, paint moves straight to scoring.
                                case 1:

                                    gc.drawImage(tvBackground,2508 - scrollX + 43 - 40+3,116,20);
                                    gc.drawImage(tvLine,2508 - scrollX + 43 - 40+62,151,20);

                                    gc.drawImage(tvFence,2508 - scrollX + 43 - 40+62-5,151,20);
                                    gc.drawImage(tvFence,2508 - scrollX + 43 - 40+62-10,151,20);
                                    gc.drawImage(tvFence,2508 - scrollX + 43 - 40+62-15,151,20);

                                    // The shared base cancels out, leaving animX plus the run
                                    // frame width against the picture width.
                                    if(animX + tvRunFrames[0].getWidth() + 2508 - scrollX + 43 - 40+3 
                                        < 2508 - scrollX + 43 - 40+3 + tvBackground.getWidth()) {
                                                    
                                        animX++; 
                                    } else {
                                        state = 100;
                                    }

                                    switch(animFrame)        {
                                        case 0:
                                            gc.drawImage(tvRunFrames[0],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2508 - scrollX + 43 - 40+3,144,17);
                                        break;

                                        case 1:
                                            gc.drawImage(tvRunFrames[1],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2508 - scrollX + 43 - 40+3,144,17);
                                        break;

                                        case 2:
                                            gc.drawImage(tvRunFrames[2],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2508 - scrollX + 43 - 40+3,144,17);
                                        break;

                                        case 3:
                                            gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2508 - scrollX + 43 - 40+3,144,17);
                                        break;

                                        case 4:
                                            gc.drawImage(tvRunFrames[4],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2508 - scrollX + 43 - 40+3,144,17);
                                        break;

                                        case 5:
                                            gc.drawImage(tvRunFrames[5],
                                                animX + tvRunFrames[0].getWidth()/2 
                                                + 2508 - scrollX + 43 - 40+3,144,17);
                                            showPrompt = true;
                                        break;
                                        default: break;
                                    }

                                    if(animFrame < 5) {
                                        animFrame++;
                                    } else {
                                        animFrame = 0;
                                    }

                                break;
                                // Foul sign on the replay screen, blinking on even frames.
                                case 4:
                                if(frameCount%2 == 0){
                                    gc.drawImage(countdownImages[4],2508 - scrollX + 43 - 40+3,121,20);
                                }    
                                break;

                                default : break;

                            }
                                            
                            // Same starter figures and one-frame introPhase steps as in the
                            // sprint.
                            switch(introPhase){
                                case 0:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                break;
                                case 1:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    gc.drawImage(manFrames[1],46 - scrollX,144,20);
                                    introPhase = 2;
                                break;                        
                                case 2:
                                    gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    gc.drawImage(manFrames[2],45 - scrollX,139,20);
                                    introPhase = 3;

                                break;
                                case 3:
                                    if(scrollX > -screenW/2) {
                                        gc.drawImage(manFrames[0],0 - scrollX,155,20);
                                    }        
                                break;
                                default: break;
                            }
                            
                            // draw cam

                            gc.drawImage(cameraImage,playerX + runFrames[6].getWidth(),217,20);
                                    
                            // draw the hurdles
                            for(int i = 0; i < hurdleHit.length; i++){
                                // Hurdle i stands at world x 212 + 212i + 43, one lane spacing
                                // apart, the last at 2120+43. Only hurdles within a screen width
                                // of the view are drawn and tested.
                                if((212 + i*212 - scrollX >= -screenW) && 212 + i*212 - scrollX <= screenW){
                                            
                                    // hurdleHit is per round; a knocked hurdle stays down and is
                                    // not tested again.
                                    switch(hurdleHit[i])    {
                                        
                                        case 0:    // standing hurdle
                                            gc.drawImage(hurdleLow,212 + i*212 - scrollX + 43,207,20);
                                            switch(subState){

                                                // Running into a standing hurdle knocks it over.
                                                case 0:
                                                    // tests overlapping with hurdle
                                                    if(overlaps(playerX + runFrames[6].getWidth()/2,212 + i*212 - scrollX + 43)){
                                                        // Speed drops to a third, at least 2: 9 becomes 3,
                                                        // and 4 becomes 1 and then 2.
                                                        speed /= 3;    
                                                        if(speed < 2) {
                                                            speed = 2;
                                                        }
                                                        hurdleHit[i] = 1;
                                                    }
                                                break;

                                                case 1:                    // while jumping
                                                    // While jumping, hurdles are tested only on the
                                                    // landing frame, subFrame 5, so the airborne frames
                                                    // 0..4 pass over them.
                                                    if(subFrame == 5){                                    
                                                        if(overlaps(playerX + runFrames[6].getWidth()/2,212 + i*212 - scrollX + 43)){
                                                            speed /= 3;    
                                                            if(speed < 2) {
                                                                speed = 2;
                                                            }
                                                            hurdleHit[i] = 1;
                                                        }
                                                    }
                                                break;


                                            }
                                        break;
                                        
                                        // A knocked hurdle is drawn lower, at y 230.
                                        case 1:    // knocked hurdle
                                            gc.drawImage(hurdleHigh,212 + i*212 - scrollX + 43,230,20);
                                        break;

                                    }
                                }

                            }

                            // Only the start and finish lines are drawn here; the hurdles mark the
                            // distance in between.
                            gc.drawImage(trackLine,0 - scrollX + 43,235,20);
                            gc.drawImage(trackLine,2508 - scrollX + 43,235,20);

                            // Fence sections behind the hurdle finish line.
                            gc.drawImage(trackFence,2508 - scrollX + 43 - 20,237,20);
                            gc.drawImage(trackFence,2508 - scrollX + 43 - 40,237,20);
                            gc.drawImage(trackFence,2508 - scrollX + 43 - 60,237,20);
                            
                            

                            // Phases 0 and 1 show the standing frame at the left edge.
                            switch(phase){
                                
                                case 0 :
                                case 1 :
                                
                                    gc.drawImage(runFrames[6],0,playerY,36);
                                        
                                break;

                                case 2 :

                                    // Speed changes only while approaching; once runPhase is 1 the
                                    // time is stored every frame instead.
                                    if(runPhase == 0){
                                        
                                        switch(subState) { 

                                            case 0://moving forward
                                                // Hurdle decay: after six frames without a counted
                                                // release speed is divided by 3 every frame, and
                                                // every third frame it also drops by 1, both floored
                                                // at 2. At speed 12 it falls to about 4 on the next
                                                // frame and soon reaches 2.
                                                if(banner != 4){
                                                    // calculate speed
                                                    if(accelCounter < 6) {
                                                        accelCounter++;
                                                    } else {
                                                        speed /= 3;    
                                                        if(speed < 2) {
                                                            speed = 2;
                                                        }
                                                    }
                        
                                                    // calculate running changes
                                                    if(frameCount%3 == 0 && speed > 2) {
                                                        // Every-third-frame decay of 1, on top of the
                                                        // division above.
                                                        speed--;                                    
                                                        if(speed < 2) {
                                                            speed = 2;
                                                        }
                        
                                                    }
                                                }

                                            break;     
                                            default: break;
                                        }
                                            
                                    } else { // record the result
                                        // Stored every frame after the finish; banner 1 stops the
                                        // clock so the values stay the same.
                                        attemptHigh[attemptIndex] = seconds;
                                        attemptLow[attemptIndex] = hundredths;
                                        
                                        
                                        resultFinal = 1;
                                        banner = 1;

                                    }
                                    
                                    switch(subState){
                                    
                                        case 0:

                                            // draws man according to running Frames
                                            switch (runFrame) {
                            
                                                case 0:    gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,playerY-7,33);                    break;
                                                case 1:    gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,playerY-2,33);                 break;
                                                case 2:    gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;
                                                case 3:    gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,playerY-7,33);                  break;
                                                case 4:    gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;
                                                case 5:    gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;

                                                default:     break;

                                            }

                                            // The stride freezes on a foul.
                                            if(banner != 4){
                                                if(runFrame < 5) {
                                                
                                                    runFrame++;
                                                } else {
                                                    runFrame = 0;
                                                }
                                            }
                                        break;                                                
                            
                                        case 1: // draws the hurdle jump
                                            // Hurdle clear, started by a key 0 release: frames
                                            // 0..4 draw the airborne pose at y 142 and count up
                                            // while the world keeps scrolling at the current
                                            // speed.
                                            if(subFrame >= 0 && subFrame <= 4){
                                                gc.drawImage(hurdleJumpFrames[0],playerX + runFrames[6].getWidth()/2,142,17); 
                                                subFrame++;
                                            } else if(subFrame == 5) {
                                                // Landing frame, the one frame on which the hurdle
                                                // test runs.
                                                gc.drawImage(hurdleJumpFrames[1],playerX + runFrames[6].getWidth()/2,158,17);
                                                // runFrame 5 makes the next stride frame 5, which
                                                // then wraps to 0; subState 0 resumes running and
                                                // the decay.
                                                runFrame = 5;
                                                subState = 0;
                                            }
                                            
                                        break;

                                        default: break;
                                    }

                                break;

                                default: break;

                            }

                            // distance markers
                            for(int i = 1; i < 11; i++) {
                                if((0 + i*212 - scrollX >= -screenW) && 0 + i*212 - scrollX <= screenW) {
                                            
                                    gc.drawImage(bigDust,0 + i*212 - scrollX + 43,266,20);
                                            
                                    // draw small dust

                                    if(i < 10) {

                                        // Same marker layout as the sprint, shifted 15 pixels
                                        // right.
                                        gc.drawImage(smallDust[i],0 + i*212 - scrollX + 43+10,271,20);
                                        gc.drawImage(smallDust[0],0 + i*212 - scrollX + 43+10+5,271,20);
                                    } else {
                                        // Finish marker, 8 pixels in and three images wide.
                                        gc.drawImage(smallDust[1],0 + i*212 - scrollX + 43+8,271,20);
                                        gc.drawImage(smallDust[0],0 + i*212 - scrollX + 43+8+5,271,20);
                                        gc.drawImage(smallDust[0],0 + i*212 - scrollX + 43+8+5+5,271,20);

                                    }
                                }
                            }

                            // if run begins than only the following state is displayed        
                            if(phase > 0){
                               
                                // Countdown, the same 11 frames per step as the sprint.
                                switch(introPhase){
                               
                                    case 0:
                                   
                                        if(introFrame < 10) {
                                        
                                            introFrame++;
                                        } else {
                                            if(introStep < 3) {
                                                introStep++;
                                           
                                            } else {
                                                introPhase = 1;

                                            }

                                            introFrame = 0;
                                      
                                        }
                                   
                                        switch(introStep) {

                                            case 1:
                                                gc.drawImage(countdownImages[0],screenW/2,screenH/2,3);
                                            break;
                                            case 2:
                                                gc.drawImage(countdownImages[1],screenW/2,screenH/2,3);
                                            break;
                                            case 3:
                                                gc.drawImage(countdownImages[2],screenW/2,screenH/2,3);
                                        }

                                    break;


                                    case 1:
                                        gc.drawImage(countdownImages[3],screenW/2,screenH/2,3);
                                    break;


                                    case 2:
                                        gc.drawImage(countdownImages[3],screenW/2,screenH/2,3);

                                    default: break;

                                }

                            }

                            // Banner 4 foul: centred sign and continue prompt.
                            if(banner == 4){
                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                showPrompt = true;
                            }

                            // top panel
                            gc.drawImage(topPanel,0,0,20);

                            // bottom panel and speed bar
                            gc.drawImage(bottomPanel,0,screenH,36);
                            // Speed bar clipped to speed*59/15 pixels, then the clip is reset.
                            gc.setClip(47,287,speed*59/15,7);
                            gc.drawImage(speedBar,47,287,20);
                            gc.setClip(0,0,240,320);
                                        
                        break;
                            
                        // Stage 3, long jump. The runner stays at a quarter screen and only the
                        // world scrolls; the line at 516 freezes speed and shows the gauge, the
                        // take-off line is at 737 and the pit starts at 777.
                        case 3:
                        
                            // drawing the stadium
                            for(int i = 0; i < 7; i++) {
                                
                                // Seven stadium tiles cover the shorter run-up.
                                if((0 + screenW*i - scrollX >= -screenW) && 0 + screenW*i - scrollX <= screenW){
                                
                                    gc.drawImage(bgFar,0+screenW*i - scrollX,76,20);
                                    
                                    if(frameCount%2 == 0) {
                                        gc.drawImage(bgMid,0+screenW*i - scrollX,93,20);
                                    }
                                    gc.drawImage(bgNear,0+screenW*i - scrollX,181,20);
                                
                                }
                                
                            }


                            // draws lights near the pit
                            switch(lightState){
                                // The lights blink in the same three-frame cycle, placed around
                                // 865+28.
                                case 1:
                                    // blinking effcet of lights
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+160,139,3);

                                    lightState = 2;
                                break;
                                case 2:
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+160,139,3);

                                    lightState = 3;
                                break;
                                case 3:
                                    lightState = 1;
                                break;

                                default: break;
                            }                                        

                            // Replay screen just past the pit edge, at 777+60.
                            gc.drawImage(tvScreen,777 - scrollX + 60,113,20);
                        
                            // Banner 1 is set on a valid landing, banner 4 on a foul.
                            switch(banner) {
                                // Replay in two modes: mode 0 runs the small figure one pixel per
                                // frame toward the TV line, mode 1 plays ten leap frames and holds
                                // the last. This replay waits for Fire instead of moving to
                                // scoring by itself.
                                case 1:

                                    gc.drawImage(tvBackground,777 - scrollX+60+3,116,20);

                                    gc.drawImage(tvLine,777 - scrollX+60+25,151,20);

                                    gc.drawImage(tvFence,777 - scrollX+60+30,155,20);

                                    
                                    // animMode is cleared by resetRound, so every replay starts
                                    // with the run.
                                    switch(animMode){
                               
                                        case 0:
                                            switch(animFrame)        {
                                                case 0:
                                                    gc.drawImage(tvRunFrames[0],
                                                    animX + tvRunFrames[0].getWidth()/2 
                                                    + 777 - scrollX + 60+3,144,17);
                                                break;

                                                case 1:
                                                    gc.drawImage(tvRunFrames[1],
                                                    animX + tvRunFrames[0].getWidth()/2 
                                                    + 777 - scrollX + 60+3,144,17);
                                                break;

                                                case 2:
                                                    gc.drawImage(tvRunFrames[2],
                                                    animX + tvRunFrames[0].getWidth()/2
                                                    + 777 - scrollX + 60+3,144,17);
                                                break;

                                                case 3:
                                                    gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2 
                                                    + 777 - scrollX + 60+3,144,17);
                                                break;

                                                case 4:
                                                    gc.drawImage(tvRunFrames[4],
                                                    animX + tvRunFrames[0].getWidth()/2 
                                                    + 777 - scrollX + 60+3,144,17);
                                                break;

                                                case 5:
                                                    gc.drawImage(tvRunFrames[5],
                                                    animX + tvRunFrames[0].getWidth()/2 
                                                    + 777 - scrollX + 60+3,144,17);
                                                    showPrompt = true;
                                                break;
                                                
                                                default: break;
                                            
                                            }

                                            if(animFrame < 5) {
                                                animFrame++;
                                            } else {
                                                animFrame = 0;
                                            }
                                
                                            // The run ends when the figure's centre reaches the TV
                                            // line at +25; animFrame restarts at 0 for the leap.
                                            if(animX + tvRunFrames[0].getWidth()/2 + 777 - scrollX+60+3 < 777 - scrollX+60+25) {
                                                    animX++; 
                                            } else {
                                                // The leap is drawn from the next frame on.
                                                animMode = 1;
                                                animFrame = 0;

                                            }
                                            
                                            
                                        break;
                                        case 1:

                                            // Leap frames shift right by 2 pixels each, rise to y
                                            // 137 and fall back, landing on tvRunFrames[7] at
                                            // frame 9, which also turns on the prompt.
                                            switch(animFrame)        {
                                                case 0:
                                                    gc.drawImage(tvRunFrames[2],
                                                    animX + tvRunFrames[0].getWidth()/2 + 777 
                                                    - scrollX+60+3,144,17);
                                                break;

                                                case 1:
                                                    gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2
                                                    + 777 - scrollX+60+3,142,17);
                                                break;

                                                case 2:
                                                    gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2 + 2
                                                    + 777 - scrollX+60+3,140,17);
                                                break;

                                                case 3:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 4
                                                    + 777 - scrollX+60+3,138,17);
                                                break;

                                                case 4:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 6 
                                                    + 777 - scrollX+60+3,137,17);
                                                break;

                                                case 5:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 8
                                                    + 777 - scrollX+60+3,138,17);
                                                break;

                                                case 6:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 10 
                                                    + 777 - scrollX+60+3,140,17);
                                                break;

                                                case 7:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 12 
                                                    + 777 - scrollX+60+3,142,17);
                                                break;

                                                case 8:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 14 
                                                    + 777 - scrollX+60+3,144,17);
                                                break;
                                                case 9:
                                                    gc.drawImage(tvRunFrames[7],
                                                    animX + tvRunFrames[0].getWidth()/2  + 16 
                                                    + 777 - scrollX+60+3,149,17);
                                                    showPrompt = true;
                                                break;
                                                default: break;
                                            
                                            }
                                            // animFrame stops at 9, so the landing frame stays on
                                            // screen.
                                            if(animFrame < 9) {
                                                
                                                animFrame++;
                                            }  
                                        break;
                                        
                                    }
                                break;

                                // Foul sign on the replay screen, blinking on even frames.
                                case 4:
                                if(frameCount%2 == 0){
                                    gc.drawImage(countdownImages[4],777 - scrollX+60+3,121,20);
                                }    
                                break;

                                default : break;

                            }

                            // new tile of track
                            for(int i = 0; i < 7; i++) {
                                    
                                if((0 + screenW*i - scrollX >= (0 - screenW)) && 0 + screenW*i - scrollX <= screenW) {
                                
                                    gc.drawImage(baseLine,0 + screenW*i - scrollX,227,20);
                                    
                                }
                                
                            }

                            // draw cam

                            gc.drawImage(cameraImage,playerX + runFrames[6].getWidth(),217,20);

                            // Lines at 516 and 737 mark where the gauge starts and the take-off
                            // line.
                            gc.drawImage(trackLine,516 - scrollX,235,20);
                            gc.drawImage(trackLine,737 - scrollX,235,20);
                            
                            // The fence image marks the pit edge at 777.
                            gc.drawImage(trackFence,777 - scrollX,237,20);
                            
                            
                            // Phases 0 and 1 show runFrames[5] at the runner's centre.
                            switch(phase){
                                
                                case 0 :
                                case 1 :
                                
                                    // Here the waiting pose uses runFrames[5], unlike the sprint's
                                    // runFrames[6].
                                    gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);
                                        
                                break;

                                case 2 :

                                    // Movement and timing run only while approaching or in flight
                                    // (runPhase 0).
                                    switch(runPhase){
                                        case 0:
                                        
                                            switch(subState) { 

                                                // Running toward the take-off line.
                                                case 0://moving forward
                                                
                                                    // Before the mark the speed rules match the hurdles,
                                                    // except that the six-frame penalty halves speed
                                                    // instead of dividing by 3; from the mark on speed
                                                    // stays fixed, since key releases no longer add
                                                    // either.
                                                    if(pastMark == 0) {
                                                        // calculate speed
                                                        if(accelCounter < 6) {
                                                            accelCounter++;
                                                        } else {
                                                            // Halving every frame after six frames without a
                                                            // counted release: 12 becomes 6, 3, then the floor
                                                            // of 2.
                                                            speed /= 2;    
                                                            if(speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                        
                                                        // calculate running changes
                                                        if(frameCount%3 == 0 && speed > 2) {
                                                            speed--;                                    
                                                            if(speed < 2) {
                                                                speed = 2;
                                                            }
                        
                                                        }

                                                        // pastMark marks the point where the run-up
                                                        // passes the line at 516. From there speed stops
                                                        // changing and the angle gauge appears.
                                                        if(playerX + runFrames[6].getWidth() >= 516 - scrollX 
                                                            && pastMark == 0){
                                                             pastMark = 1;
                                                        
                                                        }
                        
                                                    }
                                            
                                                    // The centre passing 737 while still running is a
                                                    // foul: runPhase 2 and subState 4 show the standing
                                                    // pose while the foul block below records it.
                                                    if(playerX + runFrames[6].getWidth()/2 > 737 - scrollX ){
                                                        // ran over the take-off line
                                                        runPhase = 2;
                                                        // subState 4 is the standing pose shown after this
                                                        // foul.
                                                        subState = 4;

                                                    } else { 
                                                        // start flashing the lights near the pit
                                                        if(playerX + runFrames[6].getWidth() > 737 - scrollX + 28 - screenW &&  lightState == 0){
                                                            lightState = 1;
                                                        }

                                                        // Speed stays at 2 or more while scrolling.
                                                        if( speed < 2) {
                                                            speed = 2;
                                                        }
                                                        // Scrolling moves the world at the current speed;
                                                        // playerX itself stays put.
                                                        scrollX += speed;
                                                    }
                                                break;

                                                case 1:        // change the scroll when man jumps
                                                
                                                    // The flight adds roundDistance/9 on each of frames
                                                    // 1..9, about roundDistance in total: roundDistance
                                                    // 168 scrolls 18 per frame, 162 pixels.
                                                    if(subFrame > 0 && subFrame <= 9){
                                                        scrollX += (roundDistance/9); 

                                                    }

                                                break;

                                                default: break;


                                            }


                                            // The clock keeps counting at 26 frames per second,
                                            // but stages above 2 never draw drawTimer.
                                            if(stepTimer < 25) {
                                                stepTimer++;

                                            } else {
                                                seconds++;

                                                stepTimer = 0;

                                            }

                                        break;

                                        default: break;
                                            
                                    }
                                    
                                    // Picks the drawing for the current part of the attempt.
                                    switch(subState){

                                        case 0:

                                        // draws man according to running Frames
                                        switch (runFrame) {

                                            case 0:     gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,playerY-7,33);     break;
                                            case 1:     gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,playerY-2,33);     break;
                                            case 2:     gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,playerY,33);       break;
                                            case 3:     gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,playerY-7,33);     break;
                                            case 4:     gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,playerY,33);       break;
                                            case 5:     gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);       break;

                                        }

                                        // runFrame cycles 0..5 while running.
                                        if(runFrame < 5) {
                                            
                                            runFrame++;
                                        } else {
                                            runFrame = 0;
                                        }
                            
                                        break;
                            
                                        case 1: // draws the long jump flight
                                            // Flight frames 0..9 rise to y 153 and fall to y 205;
                                            // after frame 9 the subFrame reaches 10, draws nothing
                                            // and moves to subState 2, which judges the landing.
                                            switch(subFrame){

                                                case 0: gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,169,17); break;
                                                case 1: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,163,17); break;
                                                case 2: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 3: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,153,17); break;
                                                                                
                                                case 4: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,153,17); break;

                                                case 5:    gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,158,17); break;

                                                case 6:    gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,163,17); break;

                                                case 7:    gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,170,17); break;

                                                case 8:    gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,180,17); break;                                                
                                                
                                                case 9:
                                                    // On the last frame the landing pose depends on
                                                    // whether the runner's left edge reached the pit at
                                                    // 777.
                                                    if((playerX - runFrames[6].getWidth()/2) >= 777 - scrollX ) {
                                                        gc.drawImage(runFrames[7],playerX + runFrames[6].getWidth()/2,205,17);        

                                                    } else {
                                                        gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,205,17);
                                            
                                                    }
                                            }
                                            // subFrame counts to 10 before the landing is judged.
                                            if(subFrame < 10) {
                                                
                                                subFrame++;
                                            } else {
                                                subState = 2;
                                                
                                            }
                                            
                                        break;
                            
                                        case 2:
                                            // Landing at or past the pit edge, by the runner's
                                            // left edge, gives a result; landing short is a foul.
                                            if((playerX - runFrames[6].getWidth()/2) >= 777 - scrollX ) {
                                            
                                                gc.drawImage(runFrames[7],playerX + runFrames[6].getWidth()/2,205,17);

                                                // Filled once, while still 0, so the result does not
                                                // change on later frames.
                                                if(jumpLength == 0) {
                                                    // The jump length is how far the flight carried past
                                                    // the take-off offset (takeoffGap). The absolute value
                                                    // keeps the result non-negative whichever is larger.
                                                    jumpLength = Math.abs(roundDistance - takeoffGap);
                                                }
                                                // Whole units of 23 pixels give the whole part of
                                                // the result.
                                                if( scoreUnit == 0) {
                                                    
                                                    // With roundDistance 168 and takeoffGap 10,
                                                    // jumpLength is 158 and scoreUnit 158/23 = 6.
                                                    scoreUnit = jumpLength/23;
                                                }
                                                if( scoreRemainder == 0) {
                                                    // Continuing the example, 158 - 138 = 20, plus 0..9,
                                                    // so the result shows as 6.20 to 6.29.
                                                    scoreRemainder = jumpLength - ((jumpLength/23) * 23) 
                                                                        + Math.abs(random.nextInt()%10);
                                                }
                                                // The TV replay starts and the result is stored
                                                // every frame while landed.
                                                banner = 1;

                                                attemptHigh[attemptIndex] = scoreUnit;
                                                attemptLow[attemptIndex] = scoreRemainder;
                                            
                                                resultFinal = 1;

                                            }else { //tag as foul
                                                // Short landing: flight pose in front of the pit,
                                                // foul sign and prompt.
                                                gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,205,17);
                                                banner = 4;

                                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                                showPrompt = true;
                                            
                                                attemptHigh[attemptIndex] = -1;
                                                attemptLow[attemptIndex] = -1;
                                            
                                                resultFinal = 1;
                                            }

                                        break;

                                        // Standing pose after an overstep foul (runPhase 2).
                                        case 4:
                                       
                                            gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);
                                        
                                        break;

                                        default: break;
                                    }

                                break;

                                default: break;

                            }

                            
                            gc.drawImage(topPanel,0,0,20);
                            // draws the pendulum and its swing once the player is past the mark
                            if(pastMark == 1){
                                    
                                // Single gauge in the middle of the top panel.
                                gc.drawImage(angleGauge,105,34,20);
                                
                                // Charging raises the reading 2 degrees per frame up to 72. From
                                // 0, 18 frames reach 36, which gives the largest angle term in the
                                // jump formula.
                                if(subState == 0 && chargingFlag == 1) {

                                    if(swingAngle < 72){

                                        swingAngle += 2;
                        
                                    } 
                        
                                }
                        
                                // Two-digit reading with a degree sign.
                                drawAngle(gc);
                        
                            }

                            // Overstep foul, recorded again on every frame while runPhase is 2.
                            if(runPhase == 2){
                                banner = 4;
                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                showPrompt = true;
                                                    
                                attemptHigh[attemptIndex] = -1;
                                attemptLow[attemptIndex] = -1;

                                resultFinal = 1;
                            }

                            // bottom panel and speed bar
                            gc.drawImage(bottomPanel,0,screenH,36);
                            // Speed bar clipped to speed*59/15 pixels, then the clip is reset.
                            gc.setClip(47,287,speed*59/15,7);
                            gc.drawImage(speedBar,47,287,20);
                            gc.setClip(0,0,240,320);

                        break;

                        // Stage 4, triple jump: the same run-up and take-off line as the long
                        // jump, but take-off starts a hop (subState 1), a step (2) and a final
                        // leap (3) before the landing is judged against the pit at 953.
                        case 4:

                            // Eight tiles; this loop also draws the track base, and the tile loop
                            // further down draws it again.
                            for(int i = 0; i < 8; i++) {
                                        
                                if((0 + screenW*i - scrollX >= -screenW) 
                                && 0 + screenW*i - scrollX <= screenW) {
                                            
                                    gc.drawImage(bgFar,0+screenW*i - scrollX,76,20);
                                            
                                    if(frameCount%2 == 0) {
                                                
                                        gc.drawImage(bgMid,0+screenW*i - scrollX,93,20);
                                    
                                    }
                                                    
                                    gc.drawImage(bgNear,0+screenW*i - scrollX,181,20);
                                    // The track base is drawn here together with the stadium
                                    // layers.
                                    gc.drawImage(baseLine,0+screenW*i - scrollX,227,20);
                                            
                                }
                                            
                            }

                            // Lights placed around 1041+28, the same three-frame blink.
                            switch(lightState){
                                
                                case 1:
                                        
                                    // blinking effcet of lights
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOff,1041 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOn,1041 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+160,139,3);

                                    lightState = 2;
                                break;
                                case 2:
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOn,1041 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOn,1041 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOff,1041 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOff,1041 - scrollX + 28+160,139,3);

                                    lightState = 3;
                                break;
                                case 3:
                                    lightState = 1;
                                break;

                                default: break;
                            }

                            // Replay screen at 953+60.
                            gc.drawImage(tvScreen,953 - scrollX + 60,113,20);
               
                            // Banner 1 on a valid landing, banner 4 on a foul.
                            switch(banner){
                                
                                // The stage 4 replay draws the leap right away in mode 0: ten
                                // frames shifting right and landing on tvRunFrames[7], then
                                // holding.
                                case 1:

                                    gc.drawImage(tvBackground,953 - scrollX+60+3,116,20);
                                    
                                    gc.drawImage(tvLine,953 - scrollX+60+25,151,20);

                                    gc.drawImage(tvFence,953 - scrollX+60+30,155,20);

                                    // animMode stays 0 in this stage, so only this branch draws.
                                    switch(animMode){
                               
                                        case 0:
                                    
                                            // Leap frames 15 pixels further in than the long
                                            // jump's.
                                            switch(animFrame)        {
                                                
                                                case 0:
                                                    gc.drawImage(tvRunFrames[2],
                                                    animX + tvRunFrames[0].getWidth()/2 + 953 - scrollX+60+3+15,144,17);
                                                break;

                                                case 1:
                                                    gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2
                                                    + 953 - scrollX+60+3+15,142,17);
                                                break;

                                                case 2:
                                                    gc.drawImage(tvRunFrames[3],
                                                    animX + tvRunFrames[0].getWidth()/2 + 3
                                                    + 953 - scrollX+60+3+15,140,17);
                                                break;

                                                case 3:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 +6 
                                                    + 953 - scrollX+60+3+15,138,17);
                                                break;

                                                case 4:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 9 
                                                    + 953 - scrollX+60+3+15,137,17);
                                                break;

                                                case 5:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 11
                                                    + 953 - scrollX+60+3+15,138,17);
                                                break;

                                                case 6:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 13
                                                    + 953 - scrollX+60+3+15,140,17);
                                                break;

                                                case 7:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 15 
                                                    + 953 - scrollX+60+3+15,142,17);
                                                break;

                                                case 8:
                                                    gc.drawImage(tvRunFrames[6],
                                                    animX + tvRunFrames[0].getWidth()/2 + 17 
                                                    + 953 - scrollX+60+3+15,144,17);
                                                break;
                                                case 9:
                                                    gc.drawImage(tvRunFrames[7],
                                                    animX + tvRunFrames[0].getWidth()/2 + 19
                                                    + 953 - scrollX+60+3+15,149,17);
                                                    showPrompt = true;
                                                break;
                                                default: break;
                                            
                                            }
                                            // animFrame stops at 9, so the landing frame stays on
                                            // screen.
                                            if(animFrame < 9) {
                                                animFrame++;
                                            }  
                                        break;
                                        default: break;
                                        
                                    }
                                
                                break;

                                // Foul sign on the replay screen, blinking on even frames.
                                case 4:
                                
                                    if(frameCount%2 == 0){
                                    gc.drawImage(countdownImages[4],953 - scrollX + 60+3,121,20);
                                    }    
                                
                                break;

                                default : break;

                            }

                            // new tile of track
                            for(int i = 0; i < 8; i++) {
                                    
                                // Track base tiles drawn a second time.
                                if((0 + screenW*i - scrollX >= (0 - screenW)) && 0 + screenW*i - scrollX <= screenW) {
                                
                                    gc.drawImage(baseLine,0 + screenW*i - scrollX,227,20);
                                    
                                }
                                
                            }

                            // draw cam

                            gc.drawImage(cameraImage,playerX + runFrames[6].getWidth(),217,20);

                            // Take-off line at 737 and pit edge at 953.
                            gc.drawImage(trackLine,737 - scrollX,235,20);
                            gc.drawImage(trackFence,953 - scrollX,237,20);
                            
                            switch(phase){
                                
                                case 0 :
                                case 1 :
                                
                                    // Waiting pose at a fixed y 171, anchored TOP|HCENTER.
                                    gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,171,17);
                                        
                                break;

                                case 2 :

                                    // Movement only while runPhase is 0.
                                    switch(runPhase){
                                    
                                        case 0:
                                            
                                            switch(subState){ 

                                                case 0:

                                                    // Same run-up speed rules as the long jump: halving
                                                    // after six idle frames, fixed speed after the mark.
                                                    if(pastMark == 0) {
                                                        // calculate speed
                                                        if(accelCounter < 6) {
                                                            accelCounter++;
                                                        } else {
                                                            speed /= 2;    
                                                            if(speed < 2) {
                                                                speed = 2;
                                                            }
                                                        }
                        
                                                        // calculate running changes
                                                        if(frameCount%3 == 0 && speed > 2) {
                                                            speed--;                                    
                                                            if(speed < 2) {
                                                                speed = 2;
                                                            }
                        
                                                        }

                                                        if(playerX + runFrames[6].getWidth() >= 516 - scrollX 
                                                            && pastMark == 0){
                                                             pastMark = 1;
                                                        
                                                        }
                        
                                                    }
                                            
                                                    // Here reaching the line with the centre (>=) is
                                                    // already a foul; runPhase 2 and subState 44 show
                                                    // the standing pose.
                                                    if(playerX + runFrames[6].getWidth()/2 >= 737  - scrollX ){
                                                        // ran over the take-off line
                                                        runPhase = 2;                                               
                                                        // subState 44 is the pose drawn after an overstep.
                                                        subState = 44;

                                                    } else { 
                                                        if( speed < 2) {
                                                            speed = 2;
                                                        }
                                                        // Scrolling moves the world at the current speed.
                                                        scrollX += speed; 
                                                    }
                                                break;

                                                // These subState values 1..3 are hop phases for
                                                // drawing. Cases 1 and 2 scroll too; only case 3
                                                // adds the roundDistance/9 flight scroll.
                                                case 1:
                                                    scrollX += 2;
                                                break;
                                                case 2:
                                                    scrollX += 4;
                                                break;
                                                case 3:                        // adds up the scrolling when man jumps
                                                    if(subFrame > 0 && subFrame <= 9){
                                                        // With roundDistance 120 the leap adds 13 per frame,
                                                        // 117 pixels over frames 1..9.
                                                        scrollX += (roundDistance/9); 

                                                    }
                                                break;
                                                default: break;


                                            }

                                            // Clock counting at 26 frames per second, not drawn in
                                            // this stage.
                                            if(stepTimer < 25) {
                                                stepTimer++;

                                            } else {
                                                seconds++;

                                                stepTimer = 0;

                                            }
                    
                                        break;
                                        default: break;
                                    }

                                    // Picks the drawing for run, hop, step, leap or landing.
                                    switch(subState){
                                    
                                        case 0:

                                            // draws man according to running Frames
                                            switch (runFrame) {
                            
                                                case 0:     gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,playerY-7,33);     break;
                                                case 1:     gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,playerY-2,33);     break;
                                                case 2:     gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,playerY,33);       break;
                                                case 3:     gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,playerY-7,33);     break;
                                                case 4:     gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,playerY,33);       break;
                                                case 5:     gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);       break;

                                            }

                                            if(runFrame < 5) {
                                            
                                                runFrame++;
                                            } else {
                                                runFrame = 0;
                                            }
                            
                                        break;
                            
                                        // Hop: 37 frames (subFrame 0..36) rising from y 168 to 150
                                        // and back to 166 while the world scrolls 2 per frame.
                                        case 1: // first hop

                                            // The figure cycles frames 3, 4, 5, 0 and 1 through
                                            // the hop.
                                            switch(subFrame){

                                                case 0: gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,168,17); break;
                                                case 1: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,168,17); break;
                                                case 2: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,167,17); break;
                                                case 3: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,166,17); break;                                                
                                                case 4: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,165,17); break;
                                                case 5: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,164,17); break; 
                                                case 6: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,163,17); break;
                                                case 7: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,162,17); break;
                                                case 8: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,161,17); break;
                                                case 9: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,160,17); break;
                                                case 10:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,159,17); break;
                                                case 11:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 12:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,157,17); break;
                                                case 13:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,156,17); break;
                                                case 14:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,155,17); break;
                                                case 15:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,154,17); break;
                                                case 16:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,153,17); break;
                                                case 17:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                
                                                case 18:gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                case 19:gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,151,17); break; 
                                                case 20:gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,150,17); break;
                                                case 21:gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,151,17); break;

                                                case 22:gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                case 23:gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,153,17); break; 
                                                case 24:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,154,17); break;
                                                case 25:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,155,17); break;
                                                case 26:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,156,17); break;
                                                case 27:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,157,17); break;
                                                case 28:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 29:gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,159,17); break;
                                                case 30:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,160,17); break;
                                                case 31:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,161,17); break;
                                                case 32:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,162,17); break;
                                                case 33:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,163,17); break;
                                                case 34:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,164,17); break;
                                                case 35:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,165,17); break;
                                                case 36:gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,166,17); break;
                                            }
                                            // At the end of the hop the step begins.
                                            if(subFrame < 36) {
                                                
                                                subFrame++;
                                            } else {
                                            
                                                // Charging restarts for the step with the pendulum
                                                // back at 0, so the jump gauge starts from zero.
                                                chargingFlag = 1;
                                                subState = 2;
                                                swingAngle = 0;
                                                subFrame = 0;
                                                
                                            }
                                            
                                        break;
                            
                                        // Step: 20 frames (subFrame 0..19) with a shorter arc, the
                                        // world scrolling 4 per frame.
                                        case 2:                            // second hop
                                            switch(subFrame){

                                                case 0: gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,168,17); break;
                                                case 1: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,168,17); break;
                                                case 2: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,166,17); break;
                                                case 3: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,164,17); break;                                                
                                                case 4: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,162,17); break;
                                                case 5: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,160,17); break; 
                                                case 6: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 7: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,156,17); break;
                                                case 8: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,154,17); break;
                                                case 9: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                case 10:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                case 11:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,150,17); break;
                                                case 12:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,152,17); break;
                                                case 13:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,154,17); break;
                                                case 14:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,156,17); break;
                                                case 15:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 16:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,160,17); break;
                                                case 17:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,162,17); break;
                                                case 18:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,165,17); break;
                                                case 19:gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,168,17); break;
                                                
                                            }
                                            
                                            // At the end of the step the final leap begins.
                                            if(subFrame < 19) {
                                                
                                                subFrame++;
                                            } else {
                                                
                                                // A triple jump always leaves the step with
                                                // roundDistance at least 100, even if no release
                                                // added to it.
                                                if(roundDistance < 100) {
                                                    roundDistance = 100;

                                                }
                                                // The lights start at the final leap if not already
                                                // on.
                                                if(lightState == 0){
                                                    lightState = 1;
                                                }
                                                // The final leap scrolls roundDistance/9 per frame
                                                // on frames 1..9.
                                                subState = 3;                
                                                subFrame = 0;
                                                
                                            }
                                            
                                        break;

                                        // Final leap with the same eleven frames as the long jump
                                        // flight.
                                        case 3:                                    // final jump

                                            switch(subFrame){

                                                case 0: gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,169,17); break;
                                                case 1: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,163,17); break;
                                                case 2: gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,158,17); break;
                                                case 3: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,153,17); break;                                                
                                                case 4: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,153,17); break;
                                                case 5: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,158,17); break; 
                                                case 6: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,163,17); break;
                                                case 7: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,170,17); break;
                                                case 8: gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,180,17); break;                                                
                                                case 9:
                                                    // Landing pose on the last frame, by the runner's
                                                    // left edge against the pit at 953.
                                                    if((playerX - runFrames[6].getWidth()/2) >= 953 - scrollX ) {                           
                                                        gc.drawImage(runFrames[7],playerX + runFrames[6].getWidth()/2,205,17);        
                                                    } else {
                                                        gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,205,17);
                                            
                                                    }
                                            }
                                            // After frame 10 subState 4 judges the landing.
                                            if(subFrame < 10) {
                                                
                                                subFrame++;
                                            } else {
                                                
                                                subState = 4;

                                            }
                                            
                                        break;
                            
                                        // Landing judged every frame from here on.
                                        case 4:
                                            // The left edge must be strictly past the pit edge for
                                            // a valid jump.
                                            if((playerX - runFrames[6].getWidth()/2) > 953 - scrollX ) {
                                            
                                                gc.drawImage(runFrames[7],playerX + runFrames[6].getWidth()/2,205,17);        
                                                if(jumpLength == 0) {
                                                    jumpLength = Math.abs(roundDistance - takeoffGap);
                                                }
                                                if(scoreUnit == 0) {
                                                    // jumpLength 100 gives 9 + 100/23 = 13 and a
                                                    // remainder of 8 plus 0..9, shown as 13.08 to 13.17.
                                                    scoreUnit = 9 + jumpLength/23;
                                                } 
                                                if(scoreRemainder == 0) {
                                                    scoreRemainder = jumpLength - ((jumpLength/23) * 23) 
                                                                        + Math.abs(random.nextInt() % 10);
                                                }

                                                // The TV replay starts and the result is stored
                                                // every frame.
                                                banner = 1;
                                                attemptHigh[attemptIndex] = scoreUnit;
                                                attemptLow[attemptIndex] = scoreRemainder;
                                            
                                                resultFinal = 1;
                                    
                                            }else { //tag as foul

                                                // Short landing: foul sign, prompt and -1 stored.
                                                banner = 4;
                                                gc.drawImage(runFrames[6],playerX + runFrames[6].getWidth()/2,205,17);
                                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                                showPrompt = true;
                                            
                                                attemptHigh[attemptIndex] = -1;
                                                attemptLow[attemptIndex] = -1;
                                            
                                                resultFinal = 1;
                                            }
                                        break;

                                        // Standing pose after an overstep.
                                        case 44:
                                       
                                            gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);
                                        
                                        break;

                                        default: break;
                                    }

                                break;

                                default: break;

                            }

                            gc.drawImage(topPanel,0,0,20);
                            // draws the three gauges and their swing once the player is past the mark
                            if(pastMark == 1){
                                // Three gauges: hop at x 70, step at 105, jump at 140, each filled
                                // by its own draw method.
                                gc.drawImage(angleGauge,70,34,20);    
                                gc.drawImage(angleGauge,105,34,20);
                                gc.drawImage(angleGauge,140,34,20);
                                // Only the gauge of the current phase charges.
                                switch(subState){
                                    case 0:
                                                            
                                        // Each gauge gets four degrees per frame while charging,
                                        // up to 72. hopAngle, stepAngle and jumpAngle keep the angle shown
                                        // for each hop.
                                        if(chargingFlag == 1){
                                            if(swingAngle < 72){
                                                hopAngle += 4;    
                                                swingAngle += 4;

                                            }
                        
                                        }
                                    break;

                                    // The step gauge charges during the hop.
                                    case 1:

                                        if(chargingFlag == 1){

                                            // Only after hop frame 16, matching the step release
                                            // window in keyReleased.
                                            if(subFrame > 16){                        
                                                if(swingAngle < 72){
                                                    stepAngle += 4;    
                                                    swingAngle += 4;

                                                }
                                            }
                        
                                        }
                                    break;

                                    // The jump gauge charges during the step.
                                    case 2:

                                        if(chargingFlag == 1){
                                            // From the step's second frame on.
                                            if(subFrame > 0) {

                                                if(swingAngle < 72) {
                                                    jumpAngle += 4;    
                                                    swingAngle += 4;

                                                }

                                            }
                                        }

                                    break;
                                    default: break;                        
                                }


                                // subState only grows through the attempt, so earlier gauges keep
                                // showing their frozen values; 4 and 44 show all three.
                                if(subState >= 0) {

                                    drawHopAngle(gc);

                                }

                                if(subState >= 1) {

                                    drawStepAngle(gc);

                                }

                                if(subState >= 2) {

                                    drawJumpAngle(gc);

                                }

                            }

                            // Overstep foul, recorded again every frame while runPhase is 2.
                            if(runPhase == 2){
                                banner = 4;
                                gc.drawImage(countdownImages[4],screenW/2,screenH/2,3);
                                showPrompt = true;
                                                    
                                attemptHigh[attemptIndex] = -1;
                                attemptLow[attemptIndex] = -1;

                                resultFinal = 1;
                            }

                            // bottom panel and speed bar
                            gc.drawImage(bottomPanel,0,screenH,36);
                            // Speed bar clipped to speed*59/15 pixels, then the clip is reset.
                            gc.setClip(47,287,speed*59/15,7);
                            gc.drawImage(speedBar,47,287,20);
                            gc.setClip(0,0,240,320);

                        break;
                            
                        // Stage 5, high jump. The runner stays at playerX 0 while the world
                        // scrolls; take-off happens when the runner reaches world x 759, and the
                        // bar, uprights and mat are drawn around 766..817.
                        case 5:


                            // Seven tiles with the track base drawn in the same loop.
                            for(int i = 0; i < 7; i++) {
                                        
                                if((0 + screenW*i - scrollX >= -screenW) 
                                && 0 + screenW*i - scrollX <= screenW) {
                                            
                                    gc.drawImage(bgFar,0+screenW*i - scrollX,76,20);
                                            
                                    if(frameCount%2 == 0) {
                                                
                                        gc.drawImage(bgMid,0+screenW*i - scrollX,93,20);
                                    
                                    }
                                                    
                                    gc.drawImage(bgNear,0+screenW*i - scrollX,181,20);
                                    gc.drawImage(baseLine,0+screenW*i - scrollX,227,20);
                                            
                                }
                                            
                            }


                            // Lights around 865+28, the same three-frame blink.
                            switch(lightState){
                                case 1:
                                    // blinking effcet of lights
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+160,139,3);

                                    lightState = 2;
                                break;
                                case 2:
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+5,122,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+26,105,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+36,128,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+112,107,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+72,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28 - 176+150,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+98,138,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+133,92,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28 - 176+160,139,3);

                                    gc.drawImage(lightOn,865 - scrollX + 28+5,122,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+26,105,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+36,128,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+112,107,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+72,111,3);
                                    gc.drawImage(lightOn,865 - scrollX + 28+150,111,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+98,138,3);

                                    gc.drawImage(lightOff,865 - scrollX + 28+133,92,3);
                                    gc.drawImage(lightOff,865 - scrollX + 28+160,139,3);

                                    lightState = 3;
                                break;
                                case 3:
                                    lightState = 1;
                                break;

                                default: break;
                            }

                            // Replay screen at 777.
                            gc.drawImage(tvScreen,777 - scrollX,113,20);
               
                            // Banner 1 is set on the jump's last frame, cleared or not.
                            switch(banner){
                                
                                // Thirteen-frame replay: the small jumper rises over the bar and
                                // lands. Unless the bar was cleared, tvJumpC moves with fallX and
                                // fallY: fallY goes from 90 up by 3 four times, back 2 twice and
                                // up 4, ending at 102.
                                case 1:

                                    gc.drawImage(tvBackground,777 - scrollX+3,116,20);

                                    // Background pieces of the TV jump drawn before the jumper.
                                    gc.drawImage(tvFence,777 - scrollX+31,152,20);
                                    gc.drawImage(tvJumpC,777 - scrollX+fallX+31,fallY+50,20);
                                    gc.drawImage(tvJumpA,777 - scrollX+31,137,20);

                                    
                                    // animFrame picks the jumper's pose and position.
                                    switch(animFrame)        {
                                
                                        case 0:
                                            gc.drawImage(tvRunFrames[2],777 - scrollX+27,144,20);
                                        break;

                                        case 1:
                                            gc.drawImage(tvHurdleFrames[0],777 - scrollX+27,141,20);
                                        break;

                                        case 2:
                                            gc.drawImage(tvHurdleFrames[1],777 - scrollX+27,136,20);
                                        break;

                                        case 3:
                                            gc.drawImage(tvHurdleFrames[2],777 - scrollX+27,132,20);
                                        break;

                                        case 4:
                                            gc.drawImage(tvHurdleFrames[3],777 - scrollX+27,130,20);
                                        break;

                                        case 5:
                                            // From frame 5 the failed bar falls one pixel right
                                            // and three down per frame.
                                            gc.drawImage(tvHurdleFrames[4],777 - scrollX+27+4,134,20);
                                            // The TV bar falls along with the jumper only on a
                                            // failed jump, because barCleared stays 0 then.
                                            if(barCleared == 0) {
                                                fallX++; fallY+=3;

                                            }
                                        break;

                                        case 6:
                                            gc.drawImage(tvHurdleFrames[5],777 - scrollX+27+4+5,140,20);
                                            if(barCleared == 0){
                                                fallX++; fallY += 3;

                                            }
                                        break;

                                        case 7:
                                            gc.drawImage(tvHurdleFrames[5],777 - scrollX+27+4+5+5,144,20);
                                            if(barCleared == 0){
                                                fallX++; fallY+=3;

                                            }
                                        break;

                                        case 8:
                                            gc.drawImage(tvHurdleFrames[6],777 - scrollX + 40,151,20);
                                            if(barCleared == 0){
                                                                
                                                fallX++; fallY+=3;

                                            }
                                        break;

                                        // Frames 9 and 10 lift the failed bar 2 each, frame 11
                                        // drops it 4.
                                        case 9:
                                            gc.drawImage(tvHurdleFrames[3],777 - scrollX + 40
                                                + tvHurdleFrames[6].getWidth()/2,146,17);
                                            if(barCleared == 0){
                                                fallY -= 2;

                                            }
                                        break;

                                        case 10:
                                            gc.drawImage(tvHurdleFrames[3],777 - scrollX + 40 
                                                + tvHurdleFrames[6].getWidth()/2,141,17);
                                            if(barCleared == 0){
                                                
                                                fallY -= 2;

                                            }
                                        break;

                                        case 11:
                                            gc.drawImage(tvHurdleFrames[5],777 - scrollX + 40
                                                + tvHurdleFrames[6].getWidth()/2,144,17);
                                            if(barCleared == 0){
                                                
                                                fallY+=4; 
                                            }
                                        break;

                                        // Last frame: landing pose and continue prompt.
                                        case 12:
                                            gc.drawImage(tvHurdleFrames[6],777 - scrollX + 40, 151,20);

                                            showPrompt = true;
                                                                        
                                        break;

                                        default: break;

                                    }
                                    // animFrame stops at 12, so the last frame stays on screen.
                                    if(animFrame < 12) {
                                        animFrame++;
                                            
                                    }  

                                    // Drawn after the jumper so it appears in front.
                                    gc.drawImage(tvJumpB,777 - scrollX+38,140,20);
                                break;

                                // Foul sign blinking on even frames.
                                case 4:
                                if(frameCount%2 == 0){
                                    gc.drawImage(countdownImages[4],953 - scrollX + 60+3,121,20);
                                }    
                                break;

                                default : break;

                            }

                            // new tile of track
                            for(int i = 0; i < 7; i++) {
                                    
                                if((0 + screenW*i - scrollX >= (0 - screenW)) && 0 + screenW*i - scrollX <= screenW) {
                                
                                    gc.drawImage(baseLine,0 + screenW*i - scrollX,227,20);
                                    
                                }
                                
                            }

                            // draw cam

                            gc.drawImage(cameraImage,playerX + runFrames[6].getWidth(),217,20);

                            // Line at 516 marks where the gauge starts.
                            gc.drawImage(trackLine,516 - scrollX,235,20);
                            gc.drawImage(trackFence,777 - scrollX,223,20);
                            // The bar image follows hazardX and hazardY, so it can fall.
                            gc.drawImage(hazardImage,775 - scrollX+hazardX,hazardY,20);
                            gc.drawImage(hurdleLow,766 - scrollX,147,20);
                            
                            // The figure is drawn first; movement is updated further down.
                            switch(phase){
                                
                                case 0 :
                                case 1 :
                                
                                    // Waiting pose at a fixed y 171.
                                    gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,171,17);
                                        
                                break;

                                case 2 :

                                    // subState 0 runs, 1 jumps.
                                    switch(subState){
                                        case 0:

                                            // draws man according to running Frames
                                            switch (runFrame) {
                            
                                                case 0:    gc.drawImage(runFrames[0],playerX + runFrames[6].getWidth()/2,playerY-7,33);                    break;
                                                case 1:    gc.drawImage(runFrames[1],playerX + runFrames[6].getWidth()/2,playerY-2,33);                 break;
                                                case 2:    gc.drawImage(runFrames[2],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;
                                                case 3:    gc.drawImage(runFrames[3],playerX + runFrames[6].getWidth()/2,playerY-7,33);                  break;
                                                case 4:    gc.drawImage(runFrames[4],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;
                                                case 5:    gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);                     break;

                                                default:     break;

                                            }

                                            if(runFrame < 5) {
                                            
                                                runFrame++;
                                            } else {
                                                runFrame = 0;
                                            }
                            
                                            break;
                            
                                        case 1: // draws the high jump, the bar falls unless the jump clears it

                                            // runFrame 0..12 drives the jump: frames 0..4 rise
                                            // over the bar, 5..7 drop onto the mat shifting right
                                            // 20 each, and 8..12 bounce on it with the splash
                                            // images.
                                            switch(runFrame){

                                                case 0:
                                                    gc.drawImage(runFrames[2],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2,171,20);
                                                break;

                                                case 1:
                                                    gc.drawImage(hurdleJumpFrames[0],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2,158,20);
                                                break;

                                                case 2:
                                                    gc.drawImage(hurdleJumpFrames[1],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2,135,20);
                                                break;

                                                case 3:
                                                    gc.drawImage(hurdleJumpFrames[2],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2,120,20);
                                                break;

                                                case 4:
                                                    gc.drawImage(hurdleJumpFrames[3],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2,120,20);
                                                break;

                                                // From here an uncleared bar moves 2 right and 15
                                                // down per frame through frame 8.
                                                case 5:
                                                    gc.drawImage(hurdleJumpFrames[4],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 20,140,20);
                                                    if(barCleared == 0){
                                                        hazardX += 2;
                                                        hazardY += 15;
                                                    }
                                                break;

                                                case 6:
                                                    gc.drawImage(hurdleJumpFrames[5],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 40,160,20);
                                                    if(barCleared == 0){
                                                        hazardX += 2;
                                                        hazardY += 15;
                                                    }
                                                break;

                                                case 7:
                                                    gc.drawImage(hurdleJumpFrames[5],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60,185,20);
                                                    if(barCleared == 0){
                                                        hazardX += 2;
                                                        hazardY += 15;
                                                    }
                                                break;

                                                // First bounce frame, drawn with the front splash.
                                                case 8:
                                                    gc.drawImage(jumpSplashA,
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,235,17);
                                                    gc.drawImage(hurdleJumpFrames[6],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,210,17);
                                                    if(barCleared == 0){
                                                        hazardX += 2;
                                                        hazardY += 15;
                                                    }
                                                break;

                                                case 9:
                                                    gc.drawImage(jumpSplashB,
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,236,17);
                                                    gc.drawImage(hurdleJumpFrames[3],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,180,17);
                                                    if(barCleared == 0){
                                                        hazardY -= 8;
                                                    }
                                                break;

                                                case 10:
                                                    gc.drawImage(jumpSplashB,
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,236,17);
                                                    gc.drawImage(hurdleJumpFrames[3],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,165,17);
                                                    if(barCleared == 0){
                                                        hazardY -= 8;
                                                    }
                                                break;

                                                case 11:
                                                    gc.drawImage(jumpSplashB,
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,236,17);
                                                    gc.drawImage(hurdleJumpFrames[5],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,180,17);
                                                    if(barCleared == 0){
                                                        hazardY += 16;
                                                    }
                                                break;

                                                // Last frame, redrawn every following frame because
                                                // runFrame stops at 12.
                                                case 12:
                                                    gc.drawImage(jumpSplashA,
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,235,17);
                                                    gc.drawImage(hurdleJumpFrames[6],
                                                        playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 + 60
                                                        + runFrames[5].getWidth()/2,210,17);
                                                    // The jump resolves on its last frame. barCleared set
                                                    // to 1 means the bar stays up, and 0 means it fell
                                                    // and the attempt is recorded as a foul.
                                                    banner = 1;
                                                    // The result stays the preset height for a clear and
                                                    // becomes -1 for a failure.
                                                    if(barCleared == 0){
                                                        // bar knocked down
                                                        attemptHigh[attemptIndex] = -1;
                                                        attemptLow[attemptIndex] = -1;
                                                    } else if(resultFinal == 0) {
                                                        // bar cleared, raise it for the next attempt once
                                                        switch(attemptIndex){
                                                            // barRaises goes up by one per clear, capped at
                                                            // attemptIndex+1, and resultFinal 0 limits this to
                                                            // the first time frame 12 runs. Clears on attempts 0
                                                            // and 1 make it 2, so state 22 presets attempt 2 at
                                                            // 2.45.
                                                            case 0:
                                                                switch(barRaises){
                                                                    case 0: barRaises = 1; break;
                                                                    default: break;
                                                                }
                                                            break;
                                                            case 1:
                                                                switch(barRaises){
                                                                    case 0: barRaises = 1; break;
                                                                    case 1: barRaises = 2; break;
                                                                    default: break;
                                                                }
                                                            break;
                                                            case 2:
                                                                switch(barRaises){
                                                                    case 0: barRaises = 1; break;
                                                                    case 1: barRaises = 2; break;
                                                                    case 2: barRaises = 3; break;
                                                                    default: break;
                                                                }
                                                            break;
                                                            default: break;
                                                        }
                                                    }
                                                    // Marks the result final so Fire can move on to
                                                    // scoring.
                                                    resultFinal = 1;
                                                break;

                                                default: break;
                                            }
                                            // runFrame stops at 12.
                                            if(runFrame < 12) {
                                                runFrame++;
                                            }

                                            break;

                                        // subState 44 draws the standing pose.
                                        case 44:

                                            gc.drawImage(runFrames[5],playerX + runFrames[6].getWidth()/2,playerY,33);

                                            break;

                                        default: break;
                                    }

                                break;

                                default: break;

                            }

                            // Drawn after the jumper so it appears in front.
                            gc.drawImage(hurdleHigh,817 - scrollX,162,20);

                            // Stage 5 updates movement after drawing, so a change shows on the
                            // next frame.
                            if(phase == 2){
                                switch(runPhase){
                                    case 0:
                                        switch(subState){
                                            case 0:
                                                // Same run-up speed rules as the long jump: halving
                                                // after six idle frames, fixed speed after the mark.
                                                if(pastMark == 0) {
                                                    // calculate speed
                                                    if(accelCounter < 6) {
                                                        accelCounter++;
                                                    } else {
                                                        speed /= 2;    
                                                        if(speed < 2) {
                                                            speed = 2;
                                                        }
                                                    }

                                                    // calculate running changes
                                                    if(frameCount%3 == 0 && speed > 2) {
                                                        speed--;                                    
                                                        if(speed < 2) {
                                                            speed = 2;
                                                        }
                                                    }

                                                    // Reaching 516 brings up the pendulum.
                                                    if(playerX + runFrames[6].getWidth() >= 516 - scrollX 
                                                        && pastMark == 0){
                                                         pastMark = 1;
                                                    }
                                                }

                                                // Take-off when the runner's left edge reaches 759.
                                                // The bar is cleared only with enough speed and an
                                                // angle near 60, stricter each attempt: speed 8
                                                // within 15 (45..75), 10 within 10 (50..70), 12
                                                // within 5 (55..65). Speed 10 at 56 degrees clears
                                                // attempts 0 and 1 but not 2.
                                                if(playerX + runFrames[6].getWidth()/2 - runFrames[2].getWidth()/2 >= 759 - scrollX){
                                                    // take off: the jump clears the bar with enough speed and a good angle
                                                    runFrame = 0;
                                                    // The jump animation starts at frame 0.
                                                    switch(attemptIndex){
                                                        case 0:
                                                            if(speed >= 8 && Math.abs(swingAngle - 60) <= 15){
                                                                barCleared = 1;
                                                            }
                                                        break;
                                                        case 1:
                                                            if(speed >= 10 && Math.abs(swingAngle - 60) <= 10){
                                                                barCleared = 1;
                                                            }
                                                        break;
                                                        case 2:
                                                            if(speed >= 12 && Math.abs(swingAngle - 60) <= 5){
                                                                barCleared = 1;
                                                            }
                                                        break;
                                                        default: break;
                                                    }
                                                    // Lights start at take-off if the jump area is
                                                    // within a screen width.
                                                    if(playerX + runFrames[6].getWidth() > 777 - scrollX - screenW && lightState == 0){
                                                        lightState = 1;
                                                    }
                                                    // subState 1 plays the jump from the next frame on.
                                                    subState = 1;
                                                } else {
                                                    // Speed stays at 2 or more while scrolling.
                                                    if( speed < 2) {
                                                        speed = 2;
                                                    }
                                                    scrollX += speed;
                                                }
                                            break;
                                            default: break;
                                        }

                                        // Clock counting at 26 frames per second, not drawn in
                                        // this stage.
                                        if(stepTimer < 25) {
                                            stepTimer++;
                                        } else {
                                            seconds++;
                                            stepTimer = 0;
                                        }
                                    break;
                                    default: break;
                                }
                            }

                            gc.drawImage(topPanel,0,0,20);
                            // draws the pendulum once the player is past the mark
                            if(pastMark == 1){
                                // Single gauge in the middle of the top panel.
                                gc.drawImage(angleGauge,105,34,20);
                                // The pendulum swings while chargingFlag is 0, 4 degrees per frame
                                // up to 80, and a key 0 press freezes it. From the 20 set by state
                                // 22, ten frames reach 60.
                                if(chargingFlag == 0 && swingAngle < 80){
                                    swingAngle += 4;
                                }
                                // Two-digit reading with a degree sign.
                                drawAngle(gc);
                            }

                            // bottom panel and speed bar
                            gc.drawImage(bottomPanel,0,screenH,36);
                            // Speed bar clipped to speed*59/15 pixels, then the clip is reset.
                            gc.setClip(47,287,speed*59/15,7);
                            gc.drawImage(speedBar,47,287,20);
                            gc.setClip(0,0,240,320);
                           
                        break;
                        default: break;

                }


                // Drawn over every stage: the three-attempt table and the total score in the top
                // panel.
                drawAttemptTable(gc);
                drawTotalScore(gc);

                // Once the result is final, the bottom display shows this attempt's stored result.
                if(resultFinal == 1){
                    
                    drawAttemptScores(gc,attemptHigh[attemptIndex],attemptLow[attemptIndex]);


                } else {
                    // Before that, the sprint and hurdles show the live clock.
                    if(stage<=2){
                        drawTimer(gc);

                    } else {

                        // The field events show zeros until their result is known.
                        drawAttemptScores(gc,0,0);
                    }
                }
                
                
                // draws the player instructing text when game state changes to running
                if(phase == 0){

                    // White frame with a black inside, shown until Fire sets phase 1.
                    gc.setColor(0xffffff);

                    gc.fillRect(53,130,134,48);
                    gc.setColor(0,0,0);
                    gc.fillRect(56,133,128,42);
                    // eventNames is indexed from 0 while stage counts from 1, so stage must be
                    // 1..5 here.
                    chaseApp.normalPainter.drawText(gc,chaseApp.menu.eventNames[stage-1],chaseApp.screenWidth/2, 145, textAnchor);
                    // Prompt line below the event name.
                    chaseApp.normalPainter.drawText(gc,"Press5/joystick",chaseApp.screenWidth/2, 165, textAnchor);

                }
            
            break;

            // Reloads the stage's images like loadImages, but without its state test and without
            // asking the menu to release. It then applies per-stage presets and returns to state
            // 0.
            case 22:

                // Any failed load ends the block; the exception is printed and state still becomes
                // 0.
                try {

                    // The numerals from 0-9
                    digitImages = new Image[10];
                    bigDigits = new Image[10];
                    countdownImages = new Image[5];

                    for(int i=0; i < digitImages.length; i++) {
                    
                        digitImages[i] =     Image.createImage("/s"+i+".png");
                    
                        bigDigits[i] = Image.createImage("/b"+i+".png");
                    
                    }

                    // Countdown and foul sign images.
                    for(int i=0; i < countdownImages.length; i++)     {
                        
                        countdownImages[i] =     Image.createImage("/dg"+i+".png");
                        
                    }

                    // Load images for flame blinking effect
                    rollingDigits = new Image[7];

                    for(int i = 0; i < rollingDigits.length; i++) {
                        
                        rollingDigits[i] =     Image.createImage("/ss"+i+".png");
                        
                    }

                    // common images for game
                    dotImage = Image.createImage("/dot.png");
                    
                    degreeImage = Image.createImage("/degree.png");

                    baseLine = Image.createImage("/bline.png");
                    
                    cameraImage = Image.createImage("/cam.png");
     
                    bgFar = Image.createImage("/bg11.png");
                    
                    bgNear = Image.createImage("/bg12.png");

                    bgMid = Image.createImage("/bg13.png");

                    trackLine = Image.createImage("/line.png");

                    topPanel = Image.createImage("/tpanel.png");
                    
                    speedBar = Image.createImage("/sbar.png");

                    lightOn = Image.createImage("/light1.png");
                    lightOff = Image.createImage("/light2.png");

                    tvScreen = Image.createImage("/tvscreen.png");
                    tvBackground = Image.createImage("/tvbg.png");
                    tvLine = Image.createImage("/tvline.png");
                    
                    
                    foulImage = Image.createImage("/sfoul.png");

                    // load according to game stages
                    switch (stage) {
                        
                        // Sprint set, as in loadImages.
                        case 1:
                            
                            runFrames = new Image[7];
                            
                            manFrames = new Image[3];

                            // load running frames for 100M sprint
                            
                            for(int i=0; i < runFrames.length; i++)     {
                            
                                runFrames[i] =     Image.createImage("/r"+i+".png");
                                
                            }

                            for(int i=0; i < manFrames.length; i++)     {
                            
                                manFrames[i] =     Image.createImage("/man"+i+".png");
                                
                            }

                            trackFence = Image.createImage("/fline1.png");
                            
                            bottomPanel = Image.createImage("/bpanel1.png");
                                
                            tvRunFrames = new Image[6];
                            for(int i=0; i < tvRunFrames.length; i++)     {
                            
                                tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                                
                            }

                            tvFence = Image.createImage("/tvfline1.png");
                                                    
                            bigDust = Image.createImage("/bdst.png");
                            smallDust = new Image[10];
                            for(int i=0; i < smallDust.length; i++)     {
                            
                                smallDust[i] = Image.createImage("/sdst"+i+".png");
                                
                            }

                        break;                                        
                        
                        // Hurdle set, as in loadImages.
                        case 2:
                            
                            // load running frames sprite sheets for hurdle run
                            
                            runFrames = new Image[7];
                            for(int i=0; i < runFrames.length; i++)     {
                            
                                runFrames[i] =     Image.createImage("/r"+i+".png");
                                
                            }

                            // jump frames for clearing a hurdle
                            
                            hurdleJumpFrames = new Image[2];
                            for(int i=0; i < hurdleJumpFrames.length; i++)     {
                            
                                hurdleJumpFrames[i] = Image.createImage("/rj"+i+".png");
                                
                            }

                            // load intro figure
                        
                            manFrames = new Image[3];
                            for(int i=0; i < manFrames.length; i++)     {
                            
                                manFrames[i] = Image.createImage("/man"+i+".png");
                                
                            }

                            trackFence =     Image.createImage("/fline1.png");
                            
                            hurdleLow = Image.createImage("/hurdle1.png");
                            
                            hurdleHigh = Image.createImage("/hurdle2.png");
                                                    
                            bottomPanel = Image.createImage("/bpanel1.png");
                                
                            tvRunFrames = new Image[6];
                            
                            for(int i=0; i < tvRunFrames.length; i++)     {
                            
                                tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                                
                            }

                            tvFence = Image.createImage("/tvfline1.png");
                                                    
                            bigDust = Image.createImage("/bdst.png");
                            
                            smallDust = new Image[10];
                            
                            for(int i=0; i < smallDust.length; i++)     {
                            
                                smallDust[i] = Image.createImage("/sdst"+i+".png");
                                
                            }

                        break;                                        
                        // Stage 3 presets the pendulum to 20 and falls through to load the shared
                        // jump images; stage 4 keeps the 0 from resetRound.
                        case 3:
                            // Runs after resetRound in state 222, so this value is what the run-up
                            // starts with.
                            swingAngle = 20;
                        case 4:

                            // load running sprite sheets for long jump
    
                            runFrames = new Image[8];
                            tvRunFrames = new Image[8];
                            
                            for(int i=0; i < runFrames.length; i++)     {
                                                
                                if(i < 6) {
                                    runFrames[i] =     Image.createImage("/r"+i+".png");
                                    tvRunFrames[i] =     Image.createImage("/tvr"+i+".png");
                
                                } else if(i == 6){
                                    runFrames[i] =     Image.createImage("/lj0.png");
                                    tvRunFrames[i] =     Image.createImage("/tvlj0.png");
                        
                                } else if(i == 7){
                                    runFrames[i] =     Image.createImage("/lj1.png");
                                    tvRunFrames[i] =     Image.createImage("/tvlj1.png");
                                
                                }
                                
                            }

                            tvFence = Image.createImage("/tvfline2.png");

                            trackFence = Image.createImage("/fline2.png");
                            
                            bottomPanel = Image.createImage("/bpanel2.png");
                                
                            angleGauge = Image.createImage("/pangle.png");
                            
                        break;                                        
                        
                        // High jump set, as in loadImages, followed by its presets.
                        case 5:
                            
                            // load running sprite sheets for high jump
                            
                            runFrames = new Image[7];
                            
                            tvRunFrames = new Image[6];
                            
                            for(int i=0; i < runFrames.length; i++)     {
                            
                                runFrames[i] = Image.createImage("/r"+i+".png");
                                
                            }
                            
                            for(int i=0; i < tvRunFrames.length; i++)     {
                            
                                tvRunFrames[i] = Image.createImage("/tvr"+i+".png");
                                
                            }

                            // load jump sprite sheets
                            
                            hurdleJumpFrames = new Image[7];
                            tvHurdleFrames = new Image[7];
                            for(int i=0; i < hurdleJumpFrames.length; i++)     {
                            
                                hurdleJumpFrames[i] = Image.createImage("/hj"+i+".png");
                                tvHurdleFrames[i] = Image.createImage("/tvhj"+i+".png");
                                
                            }

                            // load TV resources
                            
                            tvJumpA = Image.createImage("/tvhjj2.png");
                            tvJumpB = Image.createImage("/tvhjj3.png");
                            tvJumpC = Image.createImage("/tvhjj4.png");
                            tvFence = Image.createImage("/tvhjj1.png");
                            
                            // load graphics for main stage
                            trackFence = Image.createImage("/hjj1.png");
                            
                            bottomPanel = Image.createImage("/bpanel3.png");
                                
                            angleGauge = Image.createImage("/pangle.png");
                            
                            hurdleLow = Image.createImage("/hjj2.png");
                            
                            hurdleHigh = Image.createImage("/hjj3.png");
                                                    
                            hazardImage = Image.createImage("/hjj4.png");
                            
                            jumpSplashA = Image.createImage("/hjs1.png");
                            
                            jumpSplashB = Image.createImage("/hjs2.png");
                            

                            // The pendulum starts at 20, and the bar height is stored for this
                            // attempt as whole and hundredths: 2.15 plus 0.15 per earned raise,
                            // capped by the attempt number.
                            swingAngle = 20;
                            // preset bar height for the attempt
                            switch(attemptIndex){
                                // Attempt 0 starts at 2.15 regardless of barRaises.
                                case 0:attemptHigh[0] = 2;
                                
                                        attemptLow[0] = 15;
                                        
                                        break;
                                // Attempt 1: 2.15 with no earlier clear, 2.30 after one.
                                case 1:
                                    switch(barRaises){
                                        case 0:
                                        
                                            attemptHigh[1] = 2;

                                            attemptLow[1] = 15;

                                        break;

                                        case 1:

                                            attemptHigh[1] = 2;

                                            attemptLow[1] = 30;
                            
                                        break;
                                        default: break;}
                                break;
                                // Attempt 2: 2.15, 2.30 or 2.45 for zero, one or two earlier
                                // clears.
                                case 2:
                                    switch(barRaises){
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
                                        default: break;}
                                break;
                                default: break;}

                        break;
                        default: break;
                    }

                } catch (Exception e) {

                    System.out.println("Error in image loading"+e);

                }

                // state becomes 0 even after a failed load, so the next frame plays with the
                // images that did load.
                state = 0;
                
                
            break;

            // One-frame scoring step: frees the stage images, loads the scorecard background, adds
            // this attempt to score and moves to 101. Fouls (-1) and a zero whole part add
            // nothing.
            case 100:

                // Frees the stage images before the scorecard background is loaded.
                releaseImages();
                
                // background of the scorecard
                try {
                    
                    // bgFar is reused to hold the scorecard background.
                    bgFar = Image.createImage("/menubg.png");

                } catch(Exception e){
                    e.printStackTrace();
                }

                switch(stage){

                    case  1:

                        // Sprint points: 1500 minus the time in hundredths, if positive. 10.45 s
                        // is 1045 and adds 455; 15 s or more adds nothing.
                        if(attemptHigh[attemptIndex] > 0){

                            // The positive test keeps slow times from lowering the score.
                            if(1500 - ((attemptHigh[attemptIndex] * 100) + attemptLow[attemptIndex]) > 0){
                                  
                                score += 1500 - ((attemptHigh[attemptIndex] * 100) + attemptLow[attemptIndex]);
                            }

                        }
                          
                    break;

                    case  2:

                        // Hurdle points use 2000 the same way: 17.80 s adds 220.
                        if(attemptHigh[attemptIndex] > 0){
                            
                            if(2000 - ((attemptHigh[attemptIndex] * 100) + attemptLow[attemptIndex]) > 0){
                                
                                score += 2000 - ((attemptHigh[attemptIndex] * 100) + attemptLow[attemptIndex]);
                            }
                        }
                          
                        
                    break;

                    case  3:
                    case  4:
                    case  5:

                        // Jump events add the result in hundredths: a long jump of 6.25 adds 625
                        // and a high jump cleared at 2.30 adds 230.
                        if(attemptHigh[attemptIndex] > 0) {

                            score += ((attemptHigh[attemptIndex] * 100) + attemptLow[attemptIndex]);

                        }

                    break;

                    default: break;
                }

                // Hides the continue prompt for the scorecard.
                showPrompt =false;                
                
                // The scorecard is drawn from the next frame.
                state = 101;
                
            break;

            // Scorecard, shown until Fire sets state 222.
            case 101: //scorecard
                
                // bgFar now holds the scorecard background loaded by state 100.
                gc.drawImage(bgFar, 0, 0, 20);

                // The final screen appears in mode 1 after the third attempt of stage 5.
                if(mode == 1 && attemptIndex == 2 && stage == 5){

                    chaseApp.normalPainter.drawText(gc,"Game Over",chaseApp.screenWidth/2, 140, textAnchor);
                    chaseApp.normalPainter.drawText(gc,"Final Score:",chaseApp.screenWidth/2, 170, textAnchor);
                    chaseApp.normalPainter.drawText(gc,score+"",chaseApp.screenWidth/2, 190, textAnchor);

                } else {
                    chaseApp.normalPainter.drawText(gc,"SCORECARD",chaseApp.screenWidth/2, 120, textAnchor);
                    chaseApp.normalPainter.drawText(gc,chaseApp.menu.eventNames[stage-1],chaseApp.screenWidth/2, 150, textAnchor);
                    chaseApp.normalPainter.drawText(gc,"Total Score:",chaseApp.screenWidth/2, 170, textAnchor);
                    chaseApp.normalPainter.drawText(gc,score+"",chaseApp.screenWidth/2, 190, textAnchor);

                }
                
                // Prompt at the bottom of the scorecard.
                chaseApp.normalPainter.drawText(gc,"Press5/joystick",chaseApp.screenWidth/2, screenH - 20, textAnchor);
                
            break;

            // attempt incrementing / gamemode checking
            case 222:
                
                // Clears the per-round fields before the next attempt or stage.
                resetRound();
                
                // Three attempts per stage (attemptIndex 0..2); the next one drops the current
                // images and reloads through state 22.
                if(attemptIndex < 2) {
                
                    attemptIndex++;
                    // Images are released before state 22 loads the set again.
                    releaseImages();
                    state = 22;

                } 
                else {
                    
                    switch(mode){

                        // Mode 0 returns to the menu after three attempts of one stage.
                        case 0:
                            
                            returnToMenu();
                            
                            break;
                        
                        case 1:
                        
                            // Mode 1 runs the stages in order and returns to the menu after stage
                            // 5.
                            if(stage < 5){

                                stage++;
                                // Repeated after stage++ because resetRound picks the start
                                // position by stage.
                                resetRound();
                                releaseImages();
                                // A new stage starts with a clear table, attemptIndex 0 and
                                // barRaises 0.
                                resetAttempts();
                                state = 22;

                            } else {
                                
                                returnToMenu();
                            }
                        break;
                    }
                }

            break;

            default : break;
                 
        }
        
        // The continue prompt is drawn after every state, so it stays up until state 100 or the
        // menu key clears showPrompt.
        if (showPrompt) {
            gc.setColor(0xffffff);
            gc.fillRect(53,190,134,38);
            gc.setColor(0,0,0);
            gc.fillRect(56,193,128,32);
            chaseApp.normalPainter.drawText(gc,"Press5/joystick",chaseApp.screenWidth/2, 210, textAnchor);
        }


    } else {
        // Paused: the sound player is stopped on every paused frame and only the PAUSED strip is
        // drawn.
        try{ 
            chaseApp.player.stop();
            
        } catch(Exception e){}
        // White strip across the screen's middle with black text.
        gc.setColor(0xffffff);
        gc.fillRect(0,screenH/2 - 10,screenW,20);
        gc.setColor(0,0,0);
        chaseApp.pauseFont.drawText(gc,"PAUSED" , screenW/2, screenH/2 - 6, Graphics.TOP | Graphics.HCENTER);
        
    }
    
        // Drawn last, paused or not, so the area from y 300 down is blacked out each frame.
        gc.setColor(0,0,0);
        gc.fillRect(0,300,250,50);

        
}



//--------------------------------------------------------------------------------
//-------------------------------KeyPressed---------------------------------------

// action taken when key pressed

    public final void keyPressed(int keyCode) {

    // first mapping is done then acted upon

        switch (keyCode == KEY_NUM5 ? FIRE : getGameAction(keyCode)) {
            
            // KEY_NUM5 is mapped to FIRE before the switch, so the 5 key and the device's fire
            // action act the same. Nothing happens while paused.
            case FIRE:
            case KEY_NUM5:
                // Fire starts the countdown from the instruction screen. Once the result is final
                // (resultFinal 1), it moves on to scoring.
                if(!paused) {
                    switch(state){
                        
                        // Fire acts in play and on the scorecard only.
                        case 0:
                            
                            switch(phase){

                                // From the instruction screen Fire starts phase 1: the countdown
                                // in stages 1 and 2, the waiting pose in stages 3 to 5. In phase 1
                                // Fire does nothing.
                                case 0:

                                    phase = 1;

                                break;

                                // During play Fire waits for a final result.
                                case 2:
                                    if(resultFinal == 1){

                                        state = 100;
                                    }

                                break;
                                default: break;

                            }
                        break;

                        // Leaves the scorecard; state 222 picks the next attempt or stage on the
                        // next paint.
                        case 101:
                            
                            state = 222;

                        break;
                        default: break;
                    }
                }
                    break;

            default:
         
                // These key codes open the menu, only during play and not while paused, after
                // setting the midlet's screenMode to 15 and hiding the prompt.
                if((keyCode == -6 || keyCode ==  KEY_STAR || keyCode == 21 || keyCode ==  -21) && !paused && state == 0) {
                    MedalChase1.screenMode         = 15;

                    showPrompt = false;
                    chaseApp.display.setCurrent(chaseApp.menu);
                    
                }
                // These codes toggle pause during play, paused or not, and repaint at once so the
                // PAUSED strip appears or play resumes.
                if((keyCode == -7 || keyCode == KEY_POUND || keyCode == 22 || keyCode == -22) && state == 0) {
                    paused = !paused;
                    repaint();
                }

               // Key 0 charges the gauge once the player is past the mark. In the
               // distance events it only works before the hops start.
               if(keyCode == KEY_NUM0 && !paused){

                    // Key 0 presses count only during play.
                    switch(state){
                    
                        case 0:     
                                
                            switch(phase){

                                case  2:
                                    
                                    switch(stage){

                                        // Long jump: starts the pendulum once past the mark while
                                        // still approaching; subState is not checked here.
                                        case 3:

                                            if(runPhase == 0 && pastMark == 1 && chargingFlag == 0 ) {
                                                // long jump (charge pendulum)
                                                chargingFlag = 1;
                                            
                                            }

                                        break;    

                        
                                        // Triple and high jump accept the press only while still
                                        // running (subState 0). In stage 5 the flag freezes the
                                        // pendulum instead of starting it.
                                        case 4:
                                        case 5:

                                            if(runPhase == 0 && subState == 0 && pastMark == 1 
                                            && chargingFlag == 0 ) {

                                                chargingFlag = 1;

                                            }

                                        break;

                                     default: break;
                                        
                                    }
                                break;

                                default: break;
                                    
                            }
                        break;

                    default: break;
                        
                    }
            
                }
                break;

        }
    }


//--------------------------------------------------------------------------------
//-------------------------------KeyReleased--------------------------------------

// actions taken once key is released, running and jumping is done here
    
    public final void keyReleased(int keyCode)    {

        // Running input comes from key releases, so holding a key counts once.
        switch (getGameAction(keyCode)) {

            case LEFT:
            case KEY_NUM4:

                if(!paused){

                switch(state) {
                    
                    case 0:
                        
                        switch(phase){
                            
                            // Leaving phase 1: in stages 1 and 2 only after the countdown has
                            // ended (introPhase above 0), in the field events at once. The run
                            // starts at speed 2.
                            case 1:
                            
                                // A release during the countdown is ignored in the sprint and
                                // hurdles.
                                if(stage <=2) {
                                    
                                    if(introPhase > 0){
                                        
                                        speed = 2;

                                        phase = 2;
                                        
                                    }
                                    
                                } else {
                                    
                                    // Field events start running on the first release.
                                    speed = 2;
                                    
                                    phase = 2;
                                    
                                }
                                        
                            break;

                            case 2:

                                switch(stage){
                                    
                                    case 1:
                                        
                                        // Only while approaching; after the finish releases do
                                        // nothing.
                                        if(runPhase == 0) {
                                        
                                            // Speed rises only when keys alternate: this key
                                            // counts only while buttonLatched is 0, and the other key
                                            // counts only while it is 1. Pressing the same key
                                            // twice adds once.
                                            if(buttonLatched == 0) {
                                            
                                                // A press on running frames 0 or 3 still adds speed
                                                // but does not flip buttonLatched or reset the decay
                                                // counter.
                                                if(runFrame != 0 && runFrame != 3) {
                                                
                                                    accelCounter = 0;
                                                    
                                                    buttonLatched = 1;
                                                
                                                }
                                            
                                                // Speed is capped at 15. Alternating releases, the
                                                // left one on a frame other than 0 or 3, take speed
                                                // from 2 to 3 and then to 4 on the right one.
                                                if(speed < 15) {
                                                    
                                                    speed++;
                                                
                                                }
                                        
                                            }

                                        }
                                        
                                    break;

                                    // Hurdles use the same left-key rule.
                                    case 2:

                                        switch(subState){

                                            case 0:

                                                // Only while running, not in mid-jump, and only
                                                // before the finish.
                                                if(runPhase == 0 && buttonLatched == 0) {

                                                    if(runFrame != 0 && runFrame != 3) {

                                                        accelCounter = 0;

                                                        buttonLatched = 1;

                                                    }

                                                    if(speed < 15) {

                                                        speed++;

                                                    }

                                                }

                                            break;

                                            default: break;

                                        }

                                    break;

                                    // Jump run-ups use the same rule.
                                    case 3:
                                    case 4:                
                                    case 5:

                                        switch(subState){

                                            case 0:

                                                // Speed is accepted only before the mark at 516, so
                                                // it is fixed from there to take-off.
                                                if(runPhase == 0 && pastMark == 0) {

                                                    if(buttonLatched == 0) {
                                            
                                                        if(runFrame != 0 && runFrame != 3) {
                                                
                                                            accelCounter = 0;
                                                    
                                                            buttonLatched = 1;
                                                
                                                        }
                                            
                                                        if(speed < 15) {
                                                    
                                                            speed++;
                                                
                                                        }
                                        
                                                    }
                                        
                                                }

                                            break;

                                            default: break;

                                        }

                                    default: break;
                                }
                            
                                break;

                            default: break;

                        }

                    default: break;

                }

                }
                    
                break;

            // The right key completes the alternation: it counts only while buttonLatched is 1,
            // clears it and resets accelCounter, whatever the runFrame.
            case RIGHT:
                
            case    KEY_NUM6:

                    if(!paused){

                        switch(state) {

                            case 0:

                                switch(phase){

                                    // Same start rule as the left key.
                                    case 1:

                                        if(stage <=2) {
                                            if(introPhase > 0){
                                                speed = 2;

                                                phase = 2;
                                        
                                            }

                                        } else {
                                            speed = 2;

                                            phase = 2;
                                        }
                                
                                    break;

                                    case 2:

                                        switch(stage){
                            
                                            // Sprint: right release counts after a latching left
                                            // release.
                                            case 1:
                                            
                                                // Only while approaching.
                                                if(runPhase == 0 && buttonLatched == 1) {
                                        
                                                    accelCounter = 0;
                                        
                                                    buttonLatched = 0;
                                        
                                                    if(speed < 15) {
                                                            
                                                        speed++;
                                                        }
                            
                                                }
                                    
                                            break;

                                            case 2:

                                                switch(subState){

                                                    case 0:

                                                        // Hurdles: only while running, not in mid-jump.
                                                        if(runPhase == 0 && buttonLatched == 1) {

                                                            accelCounter = 0;

                                                            buttonLatched = 0;

                                                            if(speed < 15) {

                                                                speed++;
                                                            }

                                                        }

                                                    break;

                                                    default: break;

                                                }

                                            break;

                                            case 3:
                                            case 4:                
                                            case 5:

                                                switch(subState){

                                                    case 0:
                                                                
                                                        // Jump run-ups: only before the mark at 516.
                                                        if(runPhase == 0 && pastMark == 0) {
                                                            
                                                            if(buttonLatched == 1) {
                                        
                                                                accelCounter = 0;
                                        
                                                                buttonLatched = 0;
                                        
                                                                if(speed < 15) {
                                                            
                                                                    speed++;
                                                                }
                                            
                                                            }
                                    
                                                        }

                                                    break;

                                                    default: break;

                                                }

                                            default: break;
                                        }
                            
                                    break;

                                    default: break;

                                }

                            default: break;

                        }

                    }
                        
                    break;

            default:
        
                // Key 0 releases perform the jumps.
                if(keyCode == KEY_NUM0 && !paused){
                    switch(state){
                        case 0:     
                            switch(phase){

                                case  2:
                        
                                    switch(stage){

                                        // Hurdles: starts the six-frame clear.
                                        case 2:
                        
                                            switch(subState){
                            
                                                case 0:
                        
                                                    // Only from running and before the finish;
                                                    // accelCounter resets, so the count toward the
                                                    // hurdle penalty restarts.
                                                    if(runPhase == 0){
                                                        subFrame = 0;

                                                        subState = 1;

                                                        accelCounter = 0;
                        
                                                    }

                                                break;

                                                default:     break;
                                
                                            }
                        
                                        break;

                        
                                        // Long jump take-off, only after key 0 started the
                                        // pendulum.
                                        case 3:

                                            // Still running, past the mark, pendulum charging.
                                            if(runPhase == 0 && subState == 0 && pastMark == 1 
                                            && chargingFlag == 1 ) {

                                                // takeoffGap is the runner's distance from the take-off
                                                // line at the moment of jumping. It is later
                                                // subtracted from the flight distance.
                                                takeoffGap = Math.abs((playerX+ runFrames[6].getWidth()/2) 
                                                    - (737 - scrollX));

                                                // The angle term peaks at 36 degrees: it equals the
                                                // angle up to 36 and 72 minus the angle from 36 to
                                                // 72. Angle 36 and speed 10 give 108 + 60 = 168;
                                                // angle 60 and speed 10 give 36 + 60 = 96.
                                                roundDistance = (Math.abs(36 - 
                                                    Math.abs(36 - swingAngle)))*3 + (speed * 6);
                                    
                                                // Every jump is at least 100 pixels, so 96 becomes
                                                // 100.
                                                if(roundDistance < 100) {

                                                    roundDistance = 100;

                                                }
                                                // The flight starts on the next paint.
                                                subFrame = 0;

                                                subState = 1;

                                                // Clearing the flag stops the pendulum.
                                                chargingFlag = 0;
                                
                                            }

                                        break;
                                    
                                        // Triple jump: one release per phase while chargingFlag is
                                        // 1; subState decides which part of roundDistance it adds.
                                        case 4:
                                        
                                            // Still approaching, past the mark and charging.
                                            if(runPhase == 0 && pastMark == 1 && chargingFlag == 1 ) {
                                
                                                switch(subState){
                                
                                                    case 0:

                                                        // Hop release at take-off: takeoffGap is measured
                                                        // here.
                                                        takeoffGap = Math.abs((playerX+ 
                                                                runFrames[6].getWidth()/2) - 
                                                                (737 - scrollX));

                                                        subFrame = 0;

                                                        // Half of the full formula: angle 36 and speed 10
                                                        // give 168/2 = 84.
                                                        roundDistance = (Math.abs(36 -
                                                        Math.abs(36 - swingAngle)))*3 + (speed * 6);

                                                        roundDistance = roundDistance/2;

                                                        // The pendulum restarts from 0 for the step gauge;
                                                        // chargingFlag stays 1.
                                                        swingAngle = 0;

                                                        subState = 1;

                                                    break;
                                                    // Step release.
                                                    case 1:
                                                        // Counts only after hop frame 16 and adds a quarter
                                                        // of the formula: angle 36 and speed 10 add 42.
                                                        // chargingFlag 0 keeps a second release from adding
                                                        // again until paint sets it at the end of the hop.
                                                        if(subFrame > 16) {

                                                            roundDistance += 
                                                                    (((Math.abs(36 - 
                                                                Math.abs(36 - swingAngle)))*3 + 
                                                            (speed  * 6))/4);


                                                            // The pendulum restarts from 0.
                                                            swingAngle = 0;

                                                            chargingFlag = 0;

                                                        
                                                        }

                                                    break;
                                                    // Jump release during the step.
                                                    case 2:

                                                        chargingFlag = 0;

                                                        // Adds another quarter, then falls into the empty
                                                        // default. With 84 and 42 before it, angle 36 and
                                                        // speed 10 total 168.
                                                        roundDistance += 
                                                            (((Math.abs(36 - 
                                                            Math.abs(36 - swingAngle)))*3 +
                                                            (speed *6))/4);

                                                    default : break;

                                                }

                                            }

                                        break;

                                        default: break;

                                }

                            default: break;

                        }

                    default : break;
                }

            }
            break;
        }
    }


 
//--------------------------------------------------------------------------------
//-------------------------------drawAngle----------------------------------------
    
    
    // draws individual angles of pendulam
    private void drawAngle(Graphics g){
   
        // Draws swingAngle on the middle gauge as two big digits with a degree sign. A single
        // digit gets a leading zero, so 8 shows 08; values outside 0..99 draw only the degree
        // sign.
        g.drawImage(degreeImage, 126, 45, 20);

        // Single digit: leading zero, then the digit.
        if(swingAngle >= 0 && swingAngle <= 9) {

            g.drawImage(bigDigits[0], 112, 52, 20);

            g.drawImage(bigDigits[swingAngle], 120, 52, 20);

        } else if(swingAngle >= 10 && swingAngle <= 99){

            g.drawImage(bigDigits[swingAngle/10], 112, 52, 20);

            g.drawImage(bigDigits[swingAngle - (swingAngle/10)*10], 120, 52, 20);
        }

    }            
                
    private void drawHopAngle(Graphics g){
   
        // Same layout for hopAngle on the left gauge, 35 pixels left of the middle one.
        g.drawImage(degreeImage, 91, 45, 20);

        if(hopAngle >= 0 && hopAngle <= 9) {

            g.drawImage(bigDigits[0], 77, 52, 20);

            g.drawImage(bigDigits[hopAngle], 85, 52, 20);

        } else if(hopAngle >= 10 && hopAngle <= 99){

            g.drawImage(bigDigits[hopAngle/10], 77, 52, 20);

            g.drawImage(bigDigits[hopAngle - (hopAngle/10)*10], 85, 52, 20);
        }

    }

    private void drawStepAngle(Graphics g){
   
        // stepAngle uses the same positions as drawAngle, on the middle gauge.
        g.drawImage(degreeImage, 126, 45, 20);

        if(stepAngle >= 0 && stepAngle <= 9) {

            g.drawImage(bigDigits[0], 112, 52, 20);

            g.drawImage(bigDigits[stepAngle], 120, 52, 20);

        } else if(stepAngle >= 10 && stepAngle <= 99){

            g.drawImage(bigDigits[stepAngle/10], 112, 52, 20);

            g.drawImage(bigDigits[stepAngle - (stepAngle/10)*10], 120, 52, 20);
        }

    }    

    private void drawJumpAngle(Graphics g){
   
        // jumpAngle on the right gauge, 35 pixels right of the middle.
        g.drawImage(degreeImage, 161, 45, 20);

        if(jumpAngle >= 0 && jumpAngle <= 9) {

            g.drawImage(bigDigits[0], 147, 52, 20);

            g.drawImage(bigDigits[jumpAngle], 155, 52, 20);

        } else if(jumpAngle >= 10 && jumpAngle <= 99){

            g.drawImage(bigDigits[jumpAngle/10], 147, 52, 20);

            g.drawImage(bigDigits[jumpAngle - (jumpAngle/10)*10], 155, 52, 20);
        }

    }    



//--------------------------------------------------------------------------------
//---------------------------------DrawScores-------------------------------------

// draw scores for measured results for each case

    private void drawAttemptScores(Graphics g, int whole, int fraction){
        
        // Draws whole and fraction as two digits each, with the dot at x 193 going with the whole
        // part. A part outside 0..99, such as a foul's -1, is left out. 6 and 27 show 06.27.
        if(whole >= 0 && whole <= 9) {
            
            g.drawImage(dotImage, 193, 288, 20);

            g.drawImage(digitImages[0], 180, 287, 20);

            g.drawImage(digitImages[whole], 186, 287, 20);

        } else if(whole >= 10 && whole <= 99){
            
            g.drawImage(dotImage, 193, 288, 20);

            g.drawImage(digitImages[whole/10], 180, 287, 20);

            g.drawImage(digitImages[whole - (whole/10)*10], 186, 287, 20);
        }

        // The fraction is drawn right of the dot.
        if(fraction >= 0 && fraction <= 9) {

            g.drawImage(digitImages[0], 198, 287, 20);

            g.drawImage(digitImages[fraction], 204, 287, 20);

        } else if(fraction >= 10 && fraction <= 99){

            g.drawImage(digitImages[fraction/10], 198, 287, 20);

            g.drawImage(digitImages[fraction - (fraction/10)*10], 204, 287, 20);
        }

    }

    private void drawTimer(Graphics g){
        
        // Shows seconds as two digits; the fraction is an animation rather than the real
        // hundredths.
        if(seconds >= 0 && seconds <= 9) {

            g.drawImage(digitImages[0], 180, 287, 20);

            g.drawImage(digitImages[seconds], 186, 287, 20);

        } else if(seconds >= 10 && seconds <= 99){

            g.drawImage(digitImages[seconds/10], 180, 287, 20);

            g.drawImage(digitImages[seconds - (seconds/10)*10], 186, 287, 20);
        }

        // The dot is drawn whatever the seconds value.
        g.drawImage(dotImage, 193, 288, 20);

        // After the start the fraction digits cycle through the seven flame images.
        if(introPhase > 1) {

            // blinkFrame advances on each draw through 0..6, pairing rollingDigits[k] with
            // rollingDigits[6-k], so the two digits roll in opposite directions.
            if(blinkFrame < 6){

                blinkFrame++;
            } else {

                blinkFrame = 0;
            }

            // blinkFrame is reset by resetRound, so each run starts the cycle at the same point.
            switch(blinkFrame){

                case 0:

                    g.drawImage(rollingDigits[0],198, 287, 20);
                    g.drawImage(rollingDigits[6],204, 287, 20);
                break;

                case 1:

                    g.drawImage(rollingDigits[1],198, 287, 20);
                    g.drawImage(rollingDigits[5],204, 287, 20);
                break;

                case 2:

                    g.drawImage(rollingDigits[2],198, 287, 20);
                    g.drawImage(rollingDigits[4],204, 287, 20);
                break;

                case 3:

                    g.drawImage(rollingDigits[3],198, 287, 20);
                    g.drawImage(rollingDigits[3],204, 287, 20);
                break;

                case 4:

                    g.drawImage(rollingDigits[4],198, 287, 20);
                    g.drawImage(rollingDigits[2],204, 287, 20);
                break;

                case 5:

                    g.drawImage(rollingDigits[5],198, 287, 20);
                    g.drawImage(rollingDigits[1],204, 287, 20);
                break;

                case 6:

                    g.drawImage(rollingDigits[6],198, 287, 20);
                    g.drawImage(rollingDigits[0],204, 287, 20);

                break;

                default:break;
            }

        } else {

            // Before the start the fraction reads 00.
            g.drawImage(digitImages[0],198, 287, 20);
                
            g.drawImage(digitImages[0],204, 287, 20);                

        }

    }

    private void drawAttemptTable(Graphics g){
        

        // One row per attempt, 9 pixels apart from y 4: whole at x 167 and 173, dot at 180 one
        // pixel lower, fraction at 185 and 191. Untried attempts hold 0 and show 00.00.
        for (int i = 0; i < attemptHigh.length; i++){
            
            // Single-digit whole parts get a leading zero.
            if(attemptHigh[i] >= 0 && attemptHigh[i] <= 9) {
                
                g.drawImage(dotImage, 180, 5 + i*9, 20);

                g.drawImage(digitImages[0], 167, 4 + i*9, 20);

                g.drawImage(digitImages[attemptHigh[i]], 173, 4 + i*9, 20);

            } else if(attemptHigh[i] >= 10 && attemptHigh[i] <= 99){
            
                g.drawImage(dotImage, 180, 5 + i*9, 20);

                g.drawImage(digitImages[attemptHigh[i]/10], 167, 4 + i*9, 20);

                g.drawImage(digitImages[attemptHigh[i] - (attemptHigh[i]/10)*10], 
                                173, 4 + i*9, 20);
            
            } else if(attemptHigh[i] < 0){

                // A foul shows foulImage; its -1 fraction fails both tests below, so no fraction
                // is drawn.
                g.drawImage(foulImage, 167, 4 + i*9, 20);
            }

            // Fraction digits with a leading zero below 10.
            if(attemptLow[i] >= 0 && attemptLow[i] <= 9) {

                g.drawImage(digitImages[0], 185, 4 + i*9, 20);

                g.drawImage(digitImages[attemptLow[i]], 191, 4 + i*9, 20);

            } else if(attemptLow[i] >= 10 && attemptLow[i] <= 99){

                g.drawImage(digitImages[attemptLow[i]/10], 185, 4 + i*9, 20);

                g.drawImage(digitImages[attemptLow[i] - (attemptLow[i]/10)*10], 
                                191, 4 + i*9, 20);
            }

        }
            
    } 



//--------------------------------------------------------------------------------
//-------------------------------DrawTotalScores--------------------------------

// drawing common TotalScores during all stages

    private void drawTotalScore(Graphics g){


        // Draws score in big digits 8 pixels apart, starting 4 pixels further left per extra
        // digit, so the left edges always centre on x 43. 1045 draws 1, 0, 4, 5 at 31, 39, 47, 55.
        // Negative scores and scores from 100000 up draw nothing.
        if(score >= 0 && score <= 9) {

            g.drawImage(bigDigits[score], 43, 19, 20);

        } else if(score >= 10 && score <= 99){

            g.drawImage(bigDigits[score/10], 39, 19, 20);

            g.drawImage(bigDigits[score - (score/10)*10], 47, 19, 20);

        }   else if(score >= 100 && score <= 999){    
            
            // Three digits: 745 splits into 745/100 = 7, 45/10 = 4 and 5.
            g.drawImage(bigDigits[score/100],35, 19, 20);

            g.drawImage(bigDigits[(score - (score/100)*100)/10],43, 19, 20);

            g.drawImage(bigDigits[(score - (score/100)*100) - 
                        ((score - (score/100)*100)/10)*10],51,19,20);
        }else if(score >= 1000 && score <= 9999){    
            
            // Four digits by the same subtract-and-divide steps.
            g.drawImage(bigDigits[score/1000],31, 19, 20);

            g.drawImage(bigDigits[(score - (score/1000)*1000)/100],39 ,19, 20);

            g.drawImage( bigDigits[( score - (score/1000)*1000 - 
               ((score-(score/1000)*1000)/100)*100)/10 ], 47, 19, 20);            

            g.drawImage( bigDigits[ score - (score/1000)*1000 - 
               ((score-(score/1000)*1000)/100)*100 - ((score - (score/1000)*1000
               -((score-(score/1000)*1000)/100)*100)/10)*10], 55, 19, 20);

        }else if(score >= 10000 && score <= 99999){    
            // Five digits peel off one place at a time: 12345 draws 1, 2, 3, 4, 5 from x 27.
            g.drawImage(bigDigits[score/10000],27, 19, 20);

            g.drawImage(bigDigits[(score - score/10000*10000)/1000],35, 19, 20);

            g.drawImage(bigDigits[(score - score/10000*10000 
                - (score - score/10000*10000)/1000*1000)/100], 43 , 19, 20);

            g.drawImage(bigDigits[(score - score/10000*10000 - (score - score/10000*10000)/1000*1000
                - (score - score/10000*10000 - (score - score/10000*10000)/1000*1000)/100*100)/10],51,19,20);

            g.drawImage(bigDigits[score - score/10000*10000 - (score - score/10000*10000)/1000*1000
                - (score - score/10000*10000 - (score - score/10000*10000)/1000*1000)/100*100
                - (score - score/10000*10000 - (score - score/10000*10000)/1000*1000
                - (score - score/10000*10000 - (score - score/10000*10000)/1000*1000)/100*100)/10*10],59,19, 20);
            
        }

    }                                

    //------------------------------------------------------------------------------
    //-------------------------Return to Menu---------------------------------------

    //Return to main menu of Midlet
   
    private void returnToMenu() {
   	  
        // Sets screenMode 16, unlike the menu key's 15, then shows the midlet's menu.
        MedalChase1.screenMode         = 16;

        chaseApp.display.setCurrent(chaseApp.menu);

    }


    //------------------------------------------------------------------------------
    //--------------------------------reset Round-----------------------------------

    // reset the round
    
   public final void resetRound(){

        
        // Clears per-attempt counters and flags; score, the attempt table, attemptIndex and
        // barRaises are left alone.
        stepTimer = 0;

        frameCount = 0;

        // skyOffset 50 darkens the sky gradient; nothing in this class changes it afterwards.
        skyOffset = 50;

        scrollX = 0;
        
        phase = 0;

        runFrame = 0;
        
        chargingFlag = 0;
        
        // scoreUnit and the other once-only result fields must be 0 so the next landing computes
        // fresh values.
        scoreUnit = 0;

        // barCleared 0: a high jump fails unless take-off sets it.
        barCleared = 0;

        animMode = 0;

        blinkFrame = 0;
        
        // Start positions: sprint, hurdles and high jump at 0; long and triple jump at a quarter
        // screen. In stages 3 to 5 playerX does not change afterwards, so stage must be set before
        // this call.
        switch(stage){
            
            case 1: 

            case 2:
            
            case 5:

                playerX = 0;

            break;
            
            case 3:
            
            case 4:
            
                playerX  = screenW/4;

        }
        
        // Baseline for the BOTTOM-anchored stride frames.
        playerY = 253 ;
        // A fresh run needs a left release before the first right release counts.
        buttonLatched = 0;
        speed = 0;
        runPhase = 0;
        accelCounter = 0;
        finishSpeed = 0;
        seconds = 0;
        hundredths = 0;
        scoreRemainder = 0;
        // resultFinal 0 keeps Fire from skipping to scoring and lets the stage 5 bar raise happen
        // again.
        resultFinal = 0;


        subState = 0;
        subFrame = 0;
        pastMark = 0;
        // swingAngle starts at 0 here; state 22 then sets 20 for stages 3 and 5.
        swingAngle = 0;
        roundDistance = 0;
        jumpLength = 0;

        // Bar back at its resting y 160.
        hazardY = 160;
        hazardX = 0;

        
        // Countdown starts again from step 0.
        introPhase = 0;
        introFrame = 0;
        introStep = 0;

        hopAngle = 0;
        stepAngle = 0;    
        jumpAngle = 0;

        // Lights, banner and replay start off.
        lightState = 0;
        banner = 0;
        animFrame = 0;
        animX = 0;

        fallX = 0;
        // TV bar back at its start offsets 0 and 90.
        fallY = 90;

        // Stands all ten hurdles up again.
        for(int i = 0; i < hurdleHit.length; i++){
            
            hurdleHit[i] = 0;

        }

    }
         
//------------------------------------------------------------------------------
//------------------------------resetAttempts-----------------------------------
// reset attempts high/low

    final void resetAttempts(){


        // Clears the three results for a new stage to 0 rather than -1, so the rows show zeros
        // instead of the foul sign.
        for(int i = 0; i < attemptHigh.length; i++){
            attemptHigh[i] = 0;
            attemptLow[i] = 0;

        }

        // The next stage starts at attempt 0 with no bar raises.
        attemptIndex = 0;
        barRaises = 0;

    }

}
