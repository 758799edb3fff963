/*
 * Draws and drives every menu screen of the game on one canvas, chosen by the shared static
 * MedalChase1.screenMode. paint renders the screen for the current mode, and keyPressed, partly
 * through handleSelect, moves cursors and sets the next mode. Several modes are transitional and
 * do their work inside paint itself: they free or load images, copy the score, and then set a new
 * mode or switch the display to the game canvas. Menu images are loaded and dropped as screens
 * change. The global scorecard is fetched over HTTP, split at "~~" and unescaped before mode 255
 * shows it in two tabs of five.
 */
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * A full-screen Canvas that keeps menu cursors, paging state and score tables between paints, and
 * reads and writes fields of the game object passed to the constructor, such as its game canvas,
 * player, forms and save data.
 */
public final class MenuCanvas extends Canvas
{
    /**
     * Owner of the display, font, painters, player and game canvas; every screen takes its width
     * and height from here.
     */
    private  MedalChase1 game;
    /**
     * Number of pages in the text last drawn by drawPagedText; recomputed on each call and used
     * there to clamp pageIndex.
     */
    private  int          pageCount;
    /**
     * Lines of the text screen being painted; replaced on every paint of a text screen.
     */
    private  String[]     wrappedLines;
    /**
     * Flipped by the left and right keys in mode 3, between 0 and 1 or between 2 and 3; paint does
     * not read it.
     */
    private  int          toggleIndex;
    /**
     * Cursor shared by event selection (mode 3) and the instructions list (mode 21); mode 7778
     * also turns it into the stage number.
     */
    private  int          eventCursor;
    /**
     * Which half of the global scorecard mode 255 shows: 0 for entries 0 to 4, 1 for entries 5 to
     * 9.
     */
    private  int          scoreTab = 0;


    /**
     * Shown while mode 0 fills its progress bar.
     */
    private Image loadingImage;
    /**
     * Full-screen picture for mode 1.
     */
    private Image introImage;
    /**
     * Background for nearly every menu screen; releaseImages clears it, and resetForNewGame and
     * mode 11112 load it again.
     */
    private Image menuBackground;
    /**
     * Picture for the sound question in mode -1.
     */
    private Image soundImage;

    /**
     * Current page of a paged text screen; up and down move it without limits, drawPagedText
     * clamps it to 1..pageCount, and handleSelect sets it to 0 so the next text screen opens on
     * page 1.
     */
    private int pageIndex;
    
    /**
     * Grows by 5 on each paint in modes 0, 8888 and 88888; 24 paints reach 120 and end the screen,
     * and it is reset there, so the byte stays below its limit of 127.
     */
    private byte fadeProgress;

    /**
     * Global-scorecard tables 
     */
    private String[] rawScores=new String[11];
    /**
     * Decoded text of each entry in rawScores, filled by decodeScores; mode 255 draws slots 0 to 9
     * only, so slot 10 is never shown.
     */
    private String[] scores=new String[11];

    
    
    
    /**
     * Drops the menu's four images and asks the runtime to collect garbage. Afterwards
     * menuBackground stays null until resetForNewGame or mode 11112 loads it again.
     */
    public  final void releaseImages()
    {
        loadingImage     = null;
        introImage       = null;
        menuBackground = null;
        soundImage   = null;
         
        Runtime.getRuntime().gc();
    }

    /**
     * Set when a game is left for the continue menu; while it is true, mode 20 skips mode
     * selection and goes straight back to the game canvas. PLAY AGAIN and NEW GAME clear it.
     */
    private boolean continuing;

    /**
     * This is HCENTER | VCENTER, so text and images are centred on the given point. Full-screen
     * backgrounds are drawn at 0, 0 with TOP | LEFT instead.
     */
    private int     textAnchor = Graphics.HCENTER | Graphics.VCENTER;

    /**
     * Names and scores of the top-score profile, filled by parseProfile; mode 23 lists only values
     * 0 to 4, as ranks 1 to 5.
     */
    String[] profileNames   = {"A","B","C","D","E","F"};
    int[]    profileValues  = new int[6];

    /* SCREENS*/

    private  String[] mainMenuItems     =
              {
                   "START GAME", "INSTRUCTIONS", "SOUND ON",
                   "TOP SCORE", "GLOBAL SCORECARD", "ABOUT PEBBLESOFT",
                   "EXIT"
               };

    /**
     * continueMenuIndex indexes this array, and handleSelect acts on 0 to 3 in this order: resume,
     * new game, main menu, exit.
     */
    private String[] continueMenuItems =
           {
               "CONTINUE", "NEW GAME", "MAIN MENU", "EXIT"
           };

    /**
     * Order matters: event index i becomes stage i + 1 in mode 7778 and instruction screen 210 + i
     * from mode 21.
     */
    String[] eventNames     =   {
                                        "100 Meters Sprint","110 Meters Hurdles","Long Jump",
                                         "Triple Jump","High Jump" };
    /**
     * Index 0 leads to event selection (mode 3) and index 1 to a competition (mode 7779).
     */
    private String[] modeNames      = {"Single Event","Competition"};
    
    /* SCREEN POINTERS */

    private int mainMenuIndex;
    /**
     * Set back to 0 whenever mode 15 opens the continue menu.
     */
    private int continueMenuIndex;

    /**
     * Set to 0 when the menu takes over and to 2 whenever the game canvas is shown; mode 23 draws
     * its table only while it is 0.
     */
    int subState;
    /**
     * Cursor for the two entries of mode 20.
     */
    private int modeIndex;

    /**
     * Read only in mode 99999, where left and right cycle it through 0..25 and put scrollPos back
     * to 0.
     */
    private int scrollOffset;
    /**
     * Row cursor for mode 99999, moved by up and down.
     */
    private int scrollPos;
    /**
     * Cursor for mode 7777; up and down cycle it through 0, 1 and 2.
     */
    private int retryIndex;

    // scorecard stuff
    private HttpConnection connection;
    /**
     * Last URL built by fetchGlobalScores, with the name and email percent-encoded by encodeParam.
     */
    private String requestUrl;
    /**
     * Reply text of the scorecard request; decodeScores consumes it record by record, so
     * afterwards it holds only the text after the last "~~".
     */
    private String responseBody;

    
    /**
     * Loads the loading, intro and sound images in that order; the menu background is loaded
     * later, by mode 11112 or resetForNewGame.
     */
    public MenuCanvas(MedalChase1 game)
    {
        this.game = game;
        try
        {
            // A failed load is printed; that image and the ones after it stay null.
            loadingImage     = Image.createImage("/loading.png");
            introImage       = Image.createImage("/intro.png");
            soundImage       = Image.createImage("/sound.png");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Called when play ends or is paused: drops the game canvas's image references so they can be
     * collected, marks that canvas paused and reloads menuBackground. Its callers in paint draw
     * the loading screen around it.
     */
    private void resetForNewGame()
    {
        try {
            game.chase.countdownImages = null;
            game.chase.runFrames = null;
            game.chase.bgFar = null;
            game.chase.bgNear = null;
            game.chase.bgMid = null;
            game.chase.trackLine = null;
            game.chase.trackFence = null;
            game.chase.hurdleJumpFrames = null;
            game.chase.hurdleLow = null;
            game.chase.hurdleHigh = null;
            game.chase.hazardImage = null;
            game.chase.topPanel = null;
            game.chase.bottomPanel = null;
            game.chase.speedBar = null;
            game.chase.angleGauge = null;
            game.chase.jumpSplashA = null;
            game.chase.jumpSplashB = null;
            game.chase.manFrames = null;
            game.chase.digitImages = null;
            game.chase.bigDigits = null;
            game.chase.dotImage = null;
            game.chase.degreeImage = null;
            game.chase.tvScreen = null;
            game.chase.tvBackground = null;
            game.chase.tvRunFrames = null;
            game.chase.tvHurdleFrames = null;
            game.chase.tvFence = null;
            game.chase.tvLine = null;
            game.chase.tvJumpA = null;
            game.chase.tvJumpB = null;
            game.chase.tvJumpC = null;
            game.chase.bigDust = null;
            game.chase.smallDust = null;
            game.chase.foulImage = null;

        } catch (Exception e)
        {
            System.out.println("Error in image loading"+e);
        }
        game.chase.paused = true;
        try
        {
            // Reloaded here because modes 16 to 19 and 9999 call releaseImages first, and the
            // screens they lead to draw over this background.
            menuBackground   = Image.createImage("/menubg.png");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }




    /**
     * Restarts the music when the canvas is shown again, if sound is on and the loading screen
     * (mode 0) is over. The == test on the label works because every assignment to that slot uses
     * a literal, and equal literals share one instance.
     */
    public final void showNotify()
    {
        if (mainMenuItems[2] == "SOUND ON" && MedalChase1.screenMode != 0)
        {
            try
            {
                game.player.start();
            }
            catch (MediaException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the music whenever the canvas is hidden, for example while the game canvas or a form
     * is shown; a null player is skipped.
     */
    public final void hideNotify()
    {
        try
        {
             if (game.player == null) return;
            game.player.stop();
        }
        catch (MediaException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Renders the screen for MedalChase1.screenMode. Some modes also change state: the fade
     * screens advance fadeProgress, and the transitional modes (15 to 19, 7778, 7779, 9999, 11112)
     * free or load images and then set the next mode or switch the display, so their work runs at
     * the first paint after the mode is set.
     */
    public final void paint(Graphics g)
    {
      g.setFont(game.font);
        g.setColor(0x000000);
        // The whole screen is first cleared to black, so every case draws over a blank frame; then
        // a 100-pixel grey band is filled just below game.screenHeight.
        g.fillRect(0,0,game.screenWidth,game.screenHeight);
        g.setColor(0x666666);
        g.fillRect(0, game.screenHeight, game.screenWidth, 100);
        switch (MedalChase1.screenMode)
        {

            case -1://Sound Selection
                g.setColor(0xffffff);
                g.fillRect(0,0,game.screenWidth,game.screenHeight);
                // Sound question. The pound key answers by setting SOUND OFF and the star key by
                // starting the player; both then go to mode 1.
                g.drawImage(soundImage, game.screenWidth/2, game.screenHeight/2, textAnchor);
                g.setColor(0x000000);
                g.fillRect(0, game.screenHeight - 25, game.screenWidth, 25);
                game.normalPainter.drawText(g, "Yes(#)", game.screenWidth / 5, game.screenHeight - 15, textAnchor);
                // (screenWidth / 5) << 2 is four fifths of the width, so on a 240-pixel screen the
                // two labels sit at x 48 and 192.
                game.normalPainter.drawText(g, "No(@)", (game.screenWidth / 5) << 2, game.screenHeight - 15, textAnchor);
                break;
            case 0:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
               g.drawImage(loadingImage, game.screenWidth/2, game.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
                g.setColor(255, 255, 255);
                // The bar track is 120 pixels wide, centred and 20 pixels above the bottom; the
                // red fill is fadeProgress pixels wide, so it grows 5 pixels per paint.
                g.fillRect((game.screenWidth/2)-60, game.screenHeight - 20, 120, 10);

                g.setColor(255, 0, 0);
                fadeProgress = (byte) (fadeProgress + 5);
                g.fillRect((game.screenWidth / 2) - 60, game.screenHeight - 20, fadeProgress, 10);
                g.setColor(0, 0, 0);
                g.drawRect((game.screenWidth / 2) - 60, game.screenHeight - 20, 120, 10);

                // 24 paints of 5 reach 120, which opens the sound question (mode -1).
                if(fadeProgress>= 120)
                {
                    fadeProgress = 0;
                    MedalChase1.screenMode = -1;
                }
                break;
            case 1:
                // Intro picture; a select key moves on to mode 11112, which loads the menu
                // background.
                g.drawImage(introImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
            case 2: // main menu


                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                // Items start at y 75, 20 pixels apart, so EXIT at index 6 sits at y 195; the item
                // at mainMenuIndex uses the selected painter.
                for (int i = 0; i < mainMenuItems.length; i++)
                {
                    if (i != mainMenuIndex)
                    {
                        game.normalPainter.drawText(g, mainMenuItems[i], game.screenWidth / 2,
                            75 + (i * 20), textAnchor);
                    }
                    else
                    {
                        game.selectedPainter.drawText(g, mainMenuItems[i], game.screenWidth / 2,
                            75 + (i * 20), textAnchor);
                    }
                }
                break;

            case 3: //Select event
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                // On a 300-pixel screen the first event sits at y 125 (140 minus 15) and the fifth
                // at y 205.
                for (int i = 0; i < eventNames.length; i++)
                {
                    if (i != eventCursor)
                    {
                        game.normalPainter.drawText(g, eventNames[i], game.screenWidth / 2,
                            (140 * game.screenHeight / 300) + (i * 20) - 15, textAnchor);
                    }
                    else
                    {
                        game.selectedPainter.drawText(g, eventNames[i], game.screenWidth / 2,
                            (140 * game.screenHeight / 300) + (i * 20) - 15, textAnchor);
                    }
                }
                break;

            case 8888:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(null, game.screenWidth / 2, game.screenHeight / 2,
                    Graphics.HCENTER | Graphics.VCENTER);
                fadeProgress = (byte) (fadeProgress + 5);
                // Counts 24 paints as mode 0 does, then shows the intro (mode 1) and adds one to
                // saveData.rounds.
                if(fadeProgress>= 120)
                {
                    fadeProgress = 0;
                    MedalChase1.screenMode = 1;
                    game.saveData.rounds++;
                }
                break;

            case 9:
                // Modes 9 and 10 show only the background, centred; the 5 key on either copies the
                // score and opens the submission prompt (mode 13).
                g.drawImage(menuBackground,game.screenWidth/2, game.screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
                break;
            case 10:
                g.drawImage(menuBackground,game.screenWidth/2, game.screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
                break;
                
            case 13://Submit for Global Score
                g.setColor(0,0,0);
            g.fillRect(0,0,game.screenWidth,game.screenHeight);
            g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            // Fixed lines rather than TextWrapper output, so the breaks do not depend on the font;
            // seven lines at ten per page make a single page, so no paging arrows appear.
            wrappedLines = new String[] { "Submit your score to", 
                        "compete with gamers", 
                        "all round the globe.", 
                        "(This feature will",
                        "depend on carrier",
                        "networks and handset",
                        "compatibility.)", };
                
            drawPagedText(g, wrappedLines , 120*game.screenHeight/300-10,10,15);
            // In mode 13 the pound key returns to the main menu and the star key shows
            // game.submitForm.
            game.normalPainter.drawText(g, "No(@)", ((game.screenWidth / 3) << 1)+10,
                                                               game.screenHeight - 40, textAnchor);
            game.normalPainter.drawText(g, "Yes(#)", (game.screenWidth / 3) - 10,
                                                                game.screenHeight - 40, textAnchor);
            break;
            case 15: // to the continue menu (mode 100)
                // Game paused into the menu: main menu item 0 becomes CONTINUE, and the continue
                // menu (mode 100) opens with its cursor on the top item.
                drawLoading(g);

                resetForNewGame();

                mainMenuItems[0] = "CONTINUE";
                continuing = true;
                continueMenuIndex = 0;
                MedalChase1.screenMode = 100;
                subState = 0;
                game.display.setCurrent(game.menu);
                break;
                
               
            case 16: // event over: to the score submission prompt (mode 13)
            
                drawLoading(g);
                // Event finished: menu images are freed and the background reloaded, item 0
                // becomes PLAY AGAIN, and the game's score is copied into scoreData before
                // submitForm is refreshed and reset for the submission prompt.
                releaseImages();
                resetForNewGame();

                    mainMenuItems[0] = "PLAY AGAIN";
                    MedalChase1.screenMode = 13;
                    subState = 0;
                    game.scoreData.score = game.chase.score;
                    game.submitForm.refresh();
                    game.submitForm.reset();
                    game.display.setCurrent(game.menu);
                break;

            case 17:
                // Same clean-up as mode 16, but it leads to mode 9 without copying the score; the
                // copy happens when the 5 key is pressed there.
                releaseImages();
                resetForNewGame();
                
                drawLoading(g);
                mainMenuItems[0] = "PLAY AGAIN";
                subState = 0;
                MedalChase1.screenMode = 9;
                game.display.setCurrent(game.menu);
                break;

             case 18:
                // Same as mode 17 but leads to mode 10.
                drawLoading(g);
                releaseImages();
                resetForNewGame();
                
                mainMenuItems[0] = "PLAY AGAIN";
                subState = 0;
                MedalChase1.screenMode=10;
                game.display.setCurrent(game.menu);
                
                break;
             case 19:
                 
                // Same steps as mode 16.
                drawLoading(g);
                releaseImages();
                resetForNewGame();
                
                mainMenuItems[0] = "PLAY AGAIN";
                subState = 0;
                MedalChase1.screenMode=13;
                game.scoreData.score = game.chase.score;
                game.submitForm.refresh();
                game.submitForm.reset();
                game.display.setCurrent(game.menu);
                break;
                
            case 20: //Select game mode

                // While a paused game is being resumed, no choice is drawn and the game canvas is
                // shown again with subState 2. Otherwise, on a 300-pixel screen, the two modes sit
                // at y 150 and 180.
                if (!continuing)      {
                    g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                    for (int i = 0; i < modeNames.length; i++)
                    {
                        if (i != modeIndex)
                        {
                            game.normalPainter.drawText(g, modeNames[i], game.screenWidth / 2,
                                (160 * game.screenHeight / 300) + (i * 30) - 10, textAnchor);
                        }
                        else
                        {
                            game.selectedPainter.drawText(g, modeNames[i], game.screenWidth / 2,
                                (160 * game.screenHeight / 300) + (i * 30) - 10, textAnchor);
                        }
                    }
                }
                else
                {
                    subState = 2;
                    game.display.setCurrent(game.chase);
                }

                break;

            case 21: // shows select instruction items menu

                // Heading at a third of the height and events from 130/300 of it, 20 pixels apart;
                // selecting event i opens screen 210 + i.
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                game.normalPainter.drawText(g, "INSTRUCTIONS", game.screenWidth / 2,
                                            100 * game.screenHeight / 300, textAnchor);
                for (int i = 0; i < eventNames.length; i++)
                {
                    if (i != eventCursor)
                    {
                        game.normalPainter.drawText(g, eventNames[i], game.screenWidth / 2,
                            (130 * game.screenHeight / 300) + (i * 20), textAnchor);
                    }
                    else
                    {
                        game.selectedPainter.drawText(g, eventNames[i], game.screenWidth / 2,
                            (130 * game.screenHeight / 300) + (i * 20), textAnchor);
                    }
                }
                break;

            case 23: //Top 5 scores


                if(subState == 0)
                {
                    g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // Row positions are scaled from a 300-pixel-high layout. On a 300-pixel screen
                    // rowY is 170, so the first rank is drawn at y 142 with a rule at y 132, and
                    // each following row is 20 pixels lower.
                    int rowY=170*game.screenHeight/300;
                    game.normalPainter.drawText(g, "TOP SCORE", game.screenWidth / 2,
                            (120 * game.screenHeight / 300)-30, textAnchor);

                    game.normalPainter.drawText(g, "Top 5", game.screenWidth / 3,
                        (150 * game.screenHeight / 300)-30, textAnchor);
                    game.normalPainter.drawText(g, "Score", ((game.screenWidth / 3) << 1),(150 * game.screenHeight / 300)-30, textAnchor);
                    // Five rows, ranks 1 to 5, taken from profileValues 0 to 4, so the sixth value
                    // is not listed; each row draws a white rule above itself.
                    for (int i = 0; i < profileValues.length-1;)
                    {
                        g.setColor(255,255,255);
                        g.drawLine(60 , rowY-8-30, game.screenWidth-60, rowY-8-30);
                        game.normalPainter.drawText(g, i+1+"", game.screenWidth / 3,
                            rowY+2-30, textAnchor);
                        game.normalPainter.drawText(g, profileValues[i] + "", ((game.screenWidth / 3) << 1),
                                                rowY+2-30, textAnchor);
                        rowY+=20;
                        i++;
                    }//end for
                        // Closing rule under the fifth row; on a 300-pixel screen rowY has reached
                        // 270 by now, so the rule lands at y 232.
                        g.drawLine(60 , rowY-8-30, game.screenWidth-60, rowY-8-30);
                }//end if
                game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,game.screenHeight - 25, textAnchor);
                break;

            case 24: // About Global Scorecards
                
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

                // Wrapped to 180 pixels and shown six lines per page. The star key, or the 5 key
                // through handleSelect, moves to mode 255 and fetches the scorecard; the pound key
                // returns to the main menu.
                wrappedLines = TextWrapper.wrap("Retrieval of Global Scorecard will depend on carrier networks and handset compatibility ", game.normalPainter, 180);
                drawPagedText(g, wrappedLines, 150 * game.screenHeight / 300, 6, 15);
   
                game.normalPainter.drawText(g, "GLOBAL SCORECARD", game.screenWidth / 2,
                                        120 * game.screenHeight / 300-20, textAnchor);

                game.normalPainter.drawText(g, "Back(@)", ((game.screenWidth / 4) * 3),
                                                    game.screenHeight - 35, textAnchor);
                game.normalPainter.drawText(g, "Continue(#)", (game.screenWidth / 3)-15,
                                                    game.screenHeight - 35, textAnchor);

                break;

            case 25: //About screen

                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                // Wrapped to 180 pixels and shown nine lines per page; up and down turn pages, and
                // select returns to the main menu.
                wrappedLines = TextWrapper.wrap("Did you know that Pebblesoft is a fatal delicacy? Now"+
                                " experience the same heart pounding but yet deliciously"+
                                " prepared menu of games @www.pebblesoft.example."+
                                " What are you waiting for? Get Hooked!", game.normalPainter, 180);
                game.normalPainter.drawText(g, "ABOUT PEBBLESOFT", game.screenWidth / 2,
                                120 * game.screenHeight / 300 - 20, textAnchor);
                game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                        game.screenHeight - 25, textAnchor);
                drawPagedText(g, wrappedLines,150*game.screenHeight/300 -20,9,15);
                break;

            case 26:     // Exit
                // The player is stopped only when game.soundOff is 0, and the save data is flushed
                // before the application is destroyed.
                if(game.soundOff==0)
                {
                    try
                    {
                        game.player.stop();
                    } catch (Exception e)
                    {
                    }
                }
                game.saveData.flush();

                game.destroyApp(false);
               game.notifyDestroyed();
                break;
                                    

            case 100: // shows Continue menu options

                // Continue menu, laid out from 140/300 of the height in 20-pixel steps.
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);

                for (int i = 0; i < continueMenuItems.length; i++)
                {
                    if (i != continueMenuIndex)
                    {
                        game.normalPainter.drawText(g, continueMenuItems[i], game.screenWidth / 2,
                            (140 * game.screenHeight / 300) + (i * 20), textAnchor);
                    }
                    else
                    {
                        game.selectedPainter.drawText(g, continueMenuItems[i], game.screenWidth / 2,
                            (140 * game.screenHeight / 300) + (i * 20), textAnchor);
                    }
                }
                break;
            case 210: // specific Sprint Info screens
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                game.normalPainter.drawText(g, eventNames[0], game.screenWidth / 2,
                                      120 * game.screenHeight / 300, textAnchor);
                // Four lines per page below the event name taken from eventNames[0].
                wrappedLines = TextWrapper.wrap("Press 4&6 in rapid succession to set the fastest time ", game.normalPainter, 180);
                drawPagedText(g, wrappedLines, 160*game.screenHeight/300, 4, 15);
                game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                      game.screenHeight - 30, textAnchor);
                break;

            case 211: // specific Hurdles Info screens
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                game.normalPainter.drawText(g, eventNames[1], game.screenWidth / 2,
                        120 * game.screenHeight / 300-10, textAnchor);
               wrappedLines = TextWrapper.wrap("Press 4&6 in rapid tsuccession and press 0 to jump" +
                       " at the right moment ", game.normalPainter, 180);
               // Five lines per page; like every instruction screen, it shows arrows only when the
               // wrapped text needs more than one page.
               drawPagedText(g, wrappedLines, 150*game.screenHeight/300, 5, 15);

               game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                                    game.screenHeight - 30, textAnchor);
                break;

            case 212: // specific LONG Jump Info screens
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                game.normalPainter.drawText(g, eventNames[2], game.screenWidth / 2,
                                        120 * game.screenHeight / 300-20, textAnchor);

                // Eight lines per page, starting 15 pixels above the halfway line.
                wrappedLines = TextWrapper.wrap("Press 4&6 to build up speed. Just before the jump line, "+
                                                "keep 0 pressed to set angle and release it in time to take the jump",
                                                 game.normalPainter, 180);
                drawPagedText(g, wrappedLines, 150*game.screenHeight/300-15, 8, 15);

               game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                       game.screenHeight - 30, textAnchor);
               break;

            case 213: //Triple Jump
               g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
               game.normalPainter.drawText(g, eventNames[3], game.screenWidth / 2,
                                       120 * game.screenHeight / 300-20, textAnchor);
               wrappedLines = TextWrapper.wrap("Press 4&6 to build up speed. Just before the jump line, keep 0 pressed to set angle and release it in time to take the first jump. The angle for the 2nd and 3rd jump increases automatically, press 0 to stop the angle meter for the perfect jump"
                         , game.normalPainter, 180);
               // Six lines per page, so this longer text is split across pages turned with up and
               // down.
               drawPagedText(g, wrappedLines, 150*game.screenHeight/300-15, 6, 15);
               game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                       game.screenHeight - 30, textAnchor);
                break;

            case 214: // specific High Jump Info screens
                
              g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
              game.normalPainter.drawText(g, eventNames[4], game.screenWidth / 2,
                                        120 * game.screenHeight / 300-20, textAnchor);
             wrappedLines = TextWrapper.wrap("Press 4&6 tobuild up speed. The angle for the jump increases automatically, press 0 to stop the angle meter for the perfect jump",
                                                    game.normalPainter, 180);
             // Eight lines per page, the same layout as the long jump screen.
             drawPagedText(g, wrappedLines, 150*game.screenHeight/300-15, 8, 15);
             game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4,
                                 game.screenHeight - 30, textAnchor);
                break;

            case 255: // shows Global Scores
            {
                    g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // Fixed rows: entries start at y 111 and step 18 pixels, so the five entries
                    // and their rules fill y 113 to 194.
                    int rowY = 111;
                    game.normalPainter.drawText(g, "GLOBAL SCORECARD", game.screenWidth / 2,79, textAnchor);
                    if(scoreTab==0)
                    {
                        for (int i = 0; i < 5;)
                        {
                            g.setColor(255,255,255);
                         // Text sits at rowY + 2, with each rule 9 pixels below it: the first
                         // entry at y 113 and its rule at y 122.
                         game.normalPainter.drawText(g, scores[i], game.screenWidth / 2,
                                 rowY+2, textAnchor);
                                    rowY+=18;
                                    g.drawLine(60, rowY-7, game.screenWidth-60, rowY-7);
                                    i++;
                        }
                        // Tab 0 draws a down arrow and tab 1 an up arrow; the down and up keys
                        // switch between the tabs.
                        drawArrow(g, 0, game.screenWidth/2, game.screenHeight-39);
                    }//end if
                    else if(scoreTab==1)
                    {
                        for (int i = 5; i < 10;)
                        {
                         g.setColor(255,255,255);
                         game.normalPainter.drawText(g, scores[i], game.screenWidth / 2,
                             rowY+2, textAnchor);
                                    rowY+=18;
                                    g.drawLine(60, rowY-7, game.screenWidth-60, rowY-7);
                                    i++;
                        }
                        drawArrow(g, 1, game.screenWidth/2, game.screenHeight-39);
                    }//end else if
                    game.normalPainter.drawText(g, "Back(#)", game.screenWidth / 4, game.screenHeight - 30, textAnchor);
             }
             break;
  
            
            case 7778:

                // Single event: the cursor picks the stage, so index 0 (100 Meters Sprint) gives
                // stage 1 and index 4 (High Jump) gives stage 5. The score, round and attempts are
                // reset and the game canvas is put in state 22 before it is shown.
                game.chase.stage =  eventCursor+1;
                game.chase.score = 0;
                game.chase.mode = 0;
                game.chase.resetRound();
                game.chase.resetAttempts();
                game.chase.state = 22;
                subState = 2;

                game.display.setCurrent(game.chase);
                break;

            case 7779:
                // Competition always starts at stage 1 with mode 1.
                game.chase.stage = 1;
                game.chase.score = 0;
                game.chase.mode = 1;

                // Round and attempt counters are reset before the game canvas is shown, as for a
                // single event.
                game.chase.resetRound();

                game.chase.resetAttempts();
                game.chase.state = 22;
                subState = 2;

                game.display.setCurrent(game.chase);
                break;

            case 9999: // event over: to mode 910, whose select opens the score submission prompt
            
                // Event finished: same clean-up as mode 16, but it stops at mode 910, a bare
                // background where select copies the score and opens the prompt.
                drawLoading(g);
                releaseImages();
                resetForNewGame();

                mainMenuItems[0] = "PLAY AGAIN";
                
                    subState = 0;
                    MedalChase1.screenMode = 910;
                    game.display.setCurrent(game.menu);
                break;

            case 11112: // loading images from intro for menu.png in intro
    
                    // Frees the loading and intro images before loading the menu background, so
                    // the two sets are not held at once. This frame shows only the black fill, and
                    // mode 2 draws the menu the next time the canvas is painted.
                    fadeProgress=0;
                    loadingImage=null;
                    introImage=null;
                    menuBackground = null;
                    Runtime.getRuntime().gc();
                try
                {
                    menuBackground   = Image.createImage("/menubg.png");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
               
                MedalChase1.screenMode =2;
                break;

            case 88888: // fade screen round to round
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, game.screenWidth, game.screenHeight);
                g.drawImage(null, game.screenWidth / 2, game.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                // Counts 24 paints as mode 8888 does, but ends in mode selection (mode 20) and
                // adds one to saveData.rounds.
                fadeProgress = (byte) (fadeProgress + 5);
                if(fadeProgress>= 120)
                {
                    fadeProgress = 0;
                    MedalChase1.screenMode = 20;
                    game.saveData.rounds++;
                }
                break;

            case 999: // loading message

                // Loading message only; this mode is set when a game is resumed, just before the
                // display switches to the game canvas.
                drawLoading(g);



                break;
            case 910:
                // Bare background after mode 9999; select moves on to the submission prompt.
                g.drawImage(menuBackground, 0, 0, Graphics.TOP | Graphics.LEFT);
            break;
        }
     }// end paint(g)----

    public final void repaintScreen()
    {
        repaint();
    }

    /**
     * Maps keys to actions by screen mode: the direction keys move cursors, tabs or pages, and
     * pound, star and 5 confirm or go back, often through handleSelect. Each direction also
     * answers to a keypad digit and two letter keys. This method changes state only and does not
     * repaint.
     */
    public final void keyPressed(int keyCode)
    {
        switch (keyCode)
        {
            case UP:
            case Canvas.KEY_NUM2:
            case 'e':
            case 'E':
                if (MedalChase1.screenMode == 2)
                {
                    // Wraps from the top: in mode 2, index 0 moves to 6 (EXIT).
                    mainMenuIndex = (mainMenuIndex <= 0) ? mainMenuIndex + mainMenuItems.length - 1
                                                         : mainMenuIndex - 1;
                }
                else if (MedalChase1.screenMode == 20)
                {
                    modeIndex = (modeIndex <= 0) ? modeIndex + modeNames.length - 1
                                                     : modeIndex - 1;
                }
                else if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3)
                {
                    // Modes 21 and 3 share eventCursor, so a highlight moved in one list stays put
                    // in the other.
                    eventCursor = (eventCursor <= 0) ? eventCursor + eventNames.length - 1
                                                     : eventCursor - 1;
                }
                else if (MedalChase1.screenMode == 100)
                {
                    continueMenuIndex = (continueMenuIndex <= 0) ? continueMenuIndex + continueMenuItems.length - 1
                                                         : continueMenuIndex - 1;
                }
                else if(MedalChase1.screenMode==99999)
                {
                    scrollPos = (scrollPos <= 0) ? scrollPos + (((Object[]) null).length - 1) : scrollPos - 1;
                }
                else if(MedalChase1.screenMode==255)
                {
                    // Up shows the first five scorecard entries.
                    scoreTab =0;
                }
                else if(MedalChase1.screenMode==7777)
                {
                    // From 0, repeated presses give 2, 1, 0.
                    if(retryIndex>0){retryIndex--;}
                    else{retryIndex=2;}
                }
                else if(MedalChase1.screenMode==210||MedalChase1.screenMode==211||MedalChase1.screenMode==212||MedalChase1.screenMode==213||MedalChase1.screenMode==214||MedalChase1.screenMode==25)
                {
                    // May go below 1; drawPagedText clamps it on the next paint.
                    pageIndex--;
                }
                break;

            case LEFT:
            case Canvas.KEY_NUM4:
            case 's':
            case 'S':
                if(MedalChase1.screenMode==99999)
                {
                    // Left steps through 26 offsets and wraps from 0 to 25.
                    scrollOffset = (scrollOffset <= 0) ? scrollOffset + 25 : scrollOffset - 1;
                    scrollPos = 0;
                    return;
                }
                if (MedalChase1.screenMode == 3)
                {
                    // Left and right both swap 0 with 1 and 2 with 3; any other value is left
                    // alone.
                    switch (toggleIndex)
                    {
                        case 0:
                            toggleIndex = 1;
                        break;
                        case 1:
                            toggleIndex = 0;
                        break;
                        case 2:
                            toggleIndex = 3;
                        break;
                        case 3:
                            toggleIndex = 2;
                        break;
                    }
                }
                break;


            case DOWN:
            case Canvas.KEY_NUM8:
            case 'x':
            case 'X':
                if (MedalChase1.screenMode == 2)
                {
                    // Wraps from the bottom back to 0.
                    mainMenuIndex = (mainMenuIndex >= mainMenuItems.length - 1) ? 0 : mainMenuIndex + 1;
                }
                else if (MedalChase1.screenMode == 20)
                {
                    modeIndex = (modeIndex >= modeNames.length - 1) ? 0 : modeIndex + 1;
                }
                else if (MedalChase1.screenMode == 21 || MedalChase1.screenMode == 3)
                {
                    eventCursor = (eventCursor >= eventNames.length - 1) ? 0 : eventCursor + 1;
                }
                else if (MedalChase1.screenMode == 100)
                {
                    continueMenuIndex = (continueMenuIndex >= continueMenuItems.length - 1) ? 0 : continueMenuIndex + 1;
                }
                else if(MedalChase1.screenMode==255)
                {
                    // Down shows entries 5 to 9.
                    scoreTab =1;
                }
                else if(MedalChase1.screenMode==99999)
                {
                    scrollPos = (scrollPos >= ((Object[]) null).length - 1) ? 0 : scrollPos + 1;
                }
                else if(MedalChase1.screenMode==7777)
                {
                    if(retryIndex<2){retryIndex++;}
                    else{retryIndex=0;}
                }
                else if(MedalChase1.screenMode==210||MedalChase1.screenMode==211||MedalChase1.screenMode==212||MedalChase1.screenMode==213||MedalChase1.screenMode==214||MedalChase1.screenMode==25)
                {
                    // May pass pageCount; drawPagedText clamps it on the next paint.
                    pageIndex++;
                }
                break;

            case RIGHT:
            case Canvas.KEY_NUM6:
            case 'f':
            case 'F':
                if(MedalChase1.screenMode==99999)
                {
                    // Right wraps from 25 back to 0.
                    scrollOffset = (scrollOffset >= 25) ? 0 : scrollOffset + 1;
                    scrollPos = 0;
                    return;
                }
                if (MedalChase1.screenMode == 3)
                {
                    switch (toggleIndex)
                    {
                        case 0:
                            toggleIndex = 1;
                        break;
                        case 1:
                            toggleIndex = 0;
                        break;
                        case 2:
                            toggleIndex = 3;
                        break;
                        case 3:
                            toggleIndex = 2;
                        break;
                    }
                }
                break;

            case Canvas.KEY_POUND:
            case 'Q':
            case 'q':
                // The pound key answers the sound question by setting SOUND OFF, returns from mode
                // 24 to the main menu, and leaves the submission prompt (mode 13) for the main
                // menu.
                if (MedalChase1.screenMode == -1)
                {
                    mainMenuItems[2] = "SOUND OFF";
                        MedalChase1.screenMode = 1;
                }
                else if (MedalChase1.screenMode == 24)
                {
                    MedalChase1.screenMode =2;
                }
                else  if(MedalChase1.screenMode==13)
                {
                    MedalChase1.screenMode =2;
                    game.display.setCurrent(game.menu);
                }
                break;

            case Canvas.KEY_STAR:
            case 'a':
            case 'A':

                if (MedalChase1.screenMode == -1)
                {
                        // Sound on: the player is started at once, then the intro is shown.
                        mainMenuItems[2] = "SOUND ON";
                        try
                        {
                            game.player.start();
                        }
                        catch (MediaException e)
                        {
                            e.printStackTrace();
                        }
                        MedalChase1.screenMode = 1;
                }

                else  if(MedalChase1.screenMode==13)
                    {
                         // In the submission prompt the star key shows the score form.
                         game.display.setCurrent(game.submitForm);
                    }
                    else if(MedalChase1.screenMode==24)
                    {
                        MedalChase1.screenMode=255;
                        fetchGlobalScores();
                    }
                    else if(MedalChase1.screenMode==10||MedalChase1.screenMode==7||MedalChase1.screenMode==13||MedalChase1.screenMode==11)
                    {
                        // ignored on these screens
                    }
                    else
                    {
                        // In every other mode the star key acts as select.
                        handleSelect();
                    }
                break;

             case -8:
            case Canvas.KEY_NUM5:
            case 'd':
            case 'D':
               
              // Modes 9 and 10 are result screens: select copies the game's score into scoreData,
              // refreshes and resets submitForm and opens the prompt (mode 13).
              if(MedalChase1.screenMode==9||MedalChase1.screenMode==10)
              {
                    game.scoreData.score = game.chase.score;
                    game.submitForm.refresh();
                    game.submitForm.reset();
                    MedalChase1.screenMode =13;
                    game.display.setCurrent(game.menu);
              }
              else if(MedalChase1.screenMode==10||MedalChase1.screenMode==7||MedalChase1.screenMode==13||MedalChase1.screenMode==11||MedalChase1.screenMode==9)
              {
                  // ignored on these screens
              }
              else
              {
                  // The 5 key and key code -8 act as select in all other modes.
                  handleSelect();
              }
                break;
        }
    }

    /**
     * Carries out the select action for the current mode, usually by setting the next mode, which
     * paint or a later key press then acts on; some branches also switch the display. pageIndex is
     * set to 0 at the end of every call, so a text screen opened next starts on its first page
     * after clamping.
     */
    private  void handleSelect()
    {
        if(MedalChase1.screenMode==23||MedalChase1.screenMode==25||MedalChase1.screenMode==210||MedalChase1.screenMode==211||MedalChase1.screenMode==212||MedalChase1.screenMode==213||MedalChase1.screenMode==214||MedalChase1.screenMode==255)
        {
            // Instruction, about, top score and scorecard screens all return to the main menu, and
            // the scorecard goes back to its first tab.
            MedalChase1.screenMode=2;
            scoreTab=0;
        }
        else if (MedalChase1.screenMode == 1)
        {
            MedalChase1.screenMode = 11112;
        }
        else if (MedalChase1.screenMode == 21)//Instr
        {
            // Opens the instruction screen for the highlighted event, for example mode 213 for
            // Triple Jump at index 3; the cursor goes back to the top of the list.
            MedalChase1.screenMode = 210 + eventCursor;
            eventCursor=0;
        }
        else if (MedalChase1.screenMode == 2)//Main Menu
        {
            if (mainMenuIndex > 0)
            {
                // Item 2 toggles sound in place by swapping its label, stopping or starting the
                // player and setting game.soundOff to 1 or 0; errors from the player are ignored.
                if(mainMenuIndex==2)
                {
                    if (mainMenuItems[2].equals("SOUND ON"))
                    {
                        mainMenuItems[2] = "SOUND OFF";
                                try
                                {
                                    game.player.stop();
                                }
                                catch (Exception e)
                                {
                                }
                                    game.soundOff =1;
                    }
                    else if (mainMenuItems[2].equals("SOUND OFF"))
                    {
                        mainMenuItems[2] = "SOUND ON";

                                try
                                {
                                    game.player.start();
                                }
                                catch (Exception e)
                                {
                                }
                                    game.soundOff =0;
                    }
                }//if
                else
                {
                // Other items map to mode index + 20: INSTRUCTIONS 21, TOP SCORE 23, GLOBAL
                // SCORECARD 24, ABOUT 25 and EXIT 26.
                MedalChase1.screenMode = mainMenuIndex + 20;
                }
               
            }
            else
            {
                // Item 0's label records the game's state: START GAME before any play, PLAY AGAIN
                // after an event ends and CONTINUE while a game is paused. The label holds one
                // value, so at most one of these three tests matches.
                if (mainMenuItems[0].equals("PLAY AGAIN"))
                {
                    continuing =false;
                    MedalChase1.screenMode =20;
                    game.display.setCurrent(game.menu);
                }
                if (mainMenuItems[0].equals("START GAME"))
                {
                    MedalChase1.screenMode =20;
                    game.display.setCurrent(game.menu);
                }

                if (mainMenuItems[0].equals("CONTINUE"))
                {
                    // Resuming: mode 999 shows the loading message, game.chase.releaseImages is
                    // called, and the game canvas is shown again with subState 2.
                    MedalChase1.screenMode = 999;
                    game.chase.releaseImages();
                    subState = 2;
                    game.display.setCurrent(game.chase);
                }
             }
        }
        else if (MedalChase1.screenMode == 20)//Mode Selection
        {
            // Single Event goes to event selection (mode 3); Competition goes to mode 7779, which
            // starts stage 1 when it is painted.
            switch (modeIndex)
            {
                case 0:
                    MedalChase1.screenMode = 3;
                    game.display.setCurrent(game.menu);
                break;
                case 1:
                    MedalChase1.screenMode =7779;//Competition
                    game.display.setCurrent(game.menu);

                     
                break;
            }
        }

               else if (MedalChase1.screenMode == 3)//if user select any game
       {
           // When online (saveData.offline is 0), each event start is counted and saved. Counts 0
           // to 6 let the game start and raise the count, so the seventh start brings it to 7 and
           // every later one opens mode 7777 instead; offline starts are not counted.
           if(game.saveData.offline == 0)
           {
                   if(game.saveData.attempts < 7)
                   {
                        game.saveData.attempts++;
                        game.saveData.flush();
                        MedalChase1.screenMode = 7778;
                   }
                   else
                   {
                        MedalChase1.screenMode = 7777;
                        game.display.setCurrent(game.menu);
                   }
           }
           else
           {
               MedalChase1.screenMode = 7778;
               game.display.setCurrent(game.menu);
           }
       }
       else if (MedalChase1.screenMode == 24) //if user asks for the global scorecard
        {
            MedalChase1.screenMode=255;
            fetchGlobalScores();
        }
        else if (MedalChase1.screenMode==100) // the continue menu
        {
            // Continue menu: 0 resumes the paused game, 1 starts a new one through mode selection,
            // 2 goes to the main menu with CONTINUE still as item 0, and 3 exits.
            switch(continueMenuIndex)
            {
                case 0:
                        MedalChase1.screenMode =999;// it is for loading image


                        subState = 2;
                        game.display.setCurrent(game.chase);

                    
                    break;
                case 1:
                    continuing = false;
                    MedalChase1.screenMode =20;
                    game.display.setCurrent(game.menu);
                    break;
                case 2:

                        MedalChase1.screenMode =2;
                        game.display.setCurrent(game.menu);

                    break;

                case 3:
                
                        MedalChase1.screenMode = 26;

                    break;
            }
        }

        else if(MedalChase1.screenMode==910)
        {
             // Copies the score and opens the submission prompt, as modes 16 and 19 do directly.
             MedalChase1.screenMode =13;
             game.scoreData.score = game.chase.score;
             game.submitForm.refresh();
             game.submitForm.reset();
             game.display.setCurrent(game.menu);
        }
        
        pageIndex=0;
    }

    /**
     * Clears the screen to black and writes LOADING... in white, 18 pixels above the bottom, in
     * whatever font the Graphics holds; paint sets game.font first. It sets no mode.
     */
    private void drawLoading(Graphics g)
    {   
        g.setColor(0,0,0);
        g.fillRect(0, 0, game.screenWidth, game.screenHeight);
        g.setColor(255,255,255);

        g.drawString("LOADING...", game.screenWidth/2,game.screenHeight-18,Graphics.TOP|Graphics.HCENTER);
    }


    /**
     * Draws one page of wrappedLines, linesPerPage lines at a time, starting at y
     * firstLineY with lineSpace pixels per line, and adds paging arrows. pageCount is the
     * rounded-up quotient: 13 lines at 6 per page give 3 pages, and 7 lines at 10 per page give 1.
     */
    private void drawPagedText(Graphics g , String[] wrappedLines ,int firstLineY , int linesPerPage , int lineSpace)
    {

        if(wrappedLines.length%linesPerPage==0)
            pageCount =wrappedLines.length/linesPerPage;
        else
            pageCount =(wrappedLines.length/linesPerPage)+1;

        // Clamped only after pageCount is known, so keys may push pageIndex past either end
        // beforehand.
        if(pageIndex <1)
        {
            pageIndex =1;
        }
        if(pageIndex > pageCount)
        {
                pageIndex =pageCount;
        }

       // Starts at the page's first line: page 2 at 6 lines per page covers i from 6 to 11.
       for (int i =(pageIndex*linesPerPage)-linesPerPage;
            i < pageIndex*linesPerPage ;)
         {
            // The y offset uses the line's position within the page: with 6 per page and lineSpace
            // 15, line 7 on page 2 draws at firstLineY + 15.
            game.normalPainter.drawText(g, wrappedLines[i], game.screenWidth / 2-2,
                                    (firstLineY)+((i-(pageIndex*linesPerPage)+
                                     linesPerPage)*lineSpace),textAnchor);
            // On the last line i jumps to 100 and then to 101, which ends the loop for any page
            // ending at or before index 101, so a short last page draws nothing past its final
            // line.
            if(i==wrappedLines.length-1)
            {
               i=100;
            }
            i++;
        }
        // The first of several pages shows only a down arrow, the last page only an up arrow 8
        // pixels higher, and a middle page both; a single page shows none.
        if(pageIndex == 1 && (pageCount !=1))
        {
            drawArrow(g, 0, game.screenWidth/2, game.screenHeight-37);
        }
        else if(pageIndex == pageCount && (pageCount !=1))
        {
            drawArrow(g, 1, game.screenWidth/2, game.screenHeight-45);
        }
        else
        {
            if(pageCount > 1)
            { drawArrow(g, 0, game.screenWidth/2, game.screenHeight-37);
             drawArrow(g, 1, game.screenWidth/2, game.screenHeight-45);
        }
        }
    }
    
    // direction 0 draws a downward-pointing triangle, direction 1 an upward-pointing one
    private static void drawArrow(Graphics g,int direction,int xRef,int yRef)
    {
        g.setColor(0xffffff);

        // Each step draws one horizontal line. row / 2 puts two steps on each pixel row, so the
        // nine lines cover five rows, and width / 2 sets the half-width, shrinking from 4 pixels
        // to 0 for direction 0 and growing from 0 to 4 for direction 1.
        switch(direction)
        {
             case 0:
                 {
                 int width=8;
                 int row=0;
                 while(width>=0)
                 {
                     g.drawLine(xRef-width/2,yRef+row/2,xRef+width/2,yRef+row/2);
                     width--;row++;
                 }
             }
             break;
             case 1:
                 {
                 int width=0;
                 int row=0;
                 while(width<9)
                 {
                     g.drawLine(xRef-width/2,yRef+row/2,xRef+width/2,yRef+row/2);
                     width++;row++;
                 }
             }
             break;
         }
    }


    /**
     * Reads six name and score pairs from one string laid out as
     * name@score/name*score~name^score(name)score!name#score%name&score, optionally followed by $
     * and a tag that goes to game.serverTag. Each field is cut at the first occurrence of its
     * delimiters, so "A@5/B*4~C^3(D)2!E#1%F&0$x" gives names A to F, scores 5 down to 0 and tag x.
     * A failure such as a missing delimiter or a non-numeric score is printed and stops parsing,
     * leaving the later slots unchanged.
     */
    final void parseProfile(String profileString)
    {
        try
        {
            profileNames[0] = profileString.substring(0, profileString.indexOf('@'));
            profileValues[0] = Integer.parseInt(profileString.substring(profileString.indexOf('@') + 1, profileString.indexOf('/')));

            profileNames[1] = profileString.substring(profileString.indexOf('/') + 1, profileString.indexOf('*'));
            profileValues[1] = Integer.parseInt(profileString.substring(profileString.indexOf('*') + 1, profileString.indexOf('~')));

            profileNames[2] = profileString.substring(profileString.indexOf('~') + 1, profileString.indexOf('^'));
            profileValues[2] = Integer.parseInt(profileString.substring(profileString.indexOf('^') + 1, profileString.indexOf('(')));

            profileNames[3] = profileString.substring(profileString.indexOf('(') + 1, profileString.indexOf(')'));
            profileValues[3] = Integer.parseInt(profileString.substring(profileString.indexOf(')') + 1, profileString.indexOf('!')));

            profileNames[4] = profileString.substring(profileString.indexOf('!') + 1, profileString.indexOf('#'));
            profileValues[4] = Integer.parseInt(profileString.substring(profileString.indexOf('#') + 1, profileString.indexOf('%')));

            profileNames[5] = profileString.substring(profileString.indexOf('%') + 1, profileString.indexOf('&'));
            
            // Without a $, the sixth score runs to the end of the string and serverTag is not
            // touched.
            if(profileString.indexOf("$")!=-1)
            {
              profileValues[5] = Integer.parseInt(profileString.substring(profileString.indexOf('&') + 1, profileString.indexOf('$')));
              game.serverTag=profileString.substring(profileString.indexOf('$') + 1, profileString.length());
            }
            else
            {
                profileValues[5] = Integer.parseInt(profileString.substring(profileString.indexOf('&') + 1, profileString.length()));
            }
          
            

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



      /**
       * Requests the global scorecard for the player's name and email and hands the reply to
       * decodeScores. Any exception sets mode 2, the main menu, and an opened connection is
       * closed.
       */
      private void fetchGlobalScores()
    {
        // Declared outside the try so that finally can close it.
        InputStream in = null;
        try
        {
            // Each request starts from an empty reply.
            responseBody = "";
          
            requestUrl = "http://www.pebblesoft.example/backend/globalhighscore1.asp?game=MedalChase1&name="+encodeParam(game.submitForm.playerName)+"&email="+encodeParam(game.submitForm.playerEmail);
            
                connection = (HttpConnection) Connector.open(requestUrl);
            in = connection.openInputStream();
            int nextChar = -1;
            // getLength gives the announced content length, or -1 when none is sent, which selects
            // the read-to-end branch below.
            int length = (int) connection.getLength();
            connection.getResponseCode();

            if (length > 0)
            {
                // The buffer holds at most 512 bytes, so a 1300-byte reply is read in pieces of up
                // to 512 (for example 512, 512 and 276), although read may return fewer bytes at a
                // time.
                byte[] buffer = new byte[Math.min(length, 512)];
                int remaining = length;
                int count;

                        // Read up to the announced length in pieces.
                while (remaining > 0
                        && (count = in.read(buffer, 0, Math.min(remaining, buffer.length))) != -1)
                {
                    for(int i=0;i < count;i++)
                    {
                        // Each byte becomes one char, so a character that takes several bytes
                        // arrives as several chars; decodeScores turns backslash-u escapes in the
                        // text into single chars.
                        responseBody += ((char) (buffer[i]));
                    }
                    remaining -= count;
                }

                    buffer = null;
            }
            else
            {
                        // Read till end of data.
                        while ((nextChar = in.read()) != -1)
                        {
                            responseBody += ((char) (nextChar));
                        }
            }              
                // Runs only after the whole reply has been read; an exception before this point
                // skips it, so scores keeps what it held.
                decodeScores();
        }
        catch (Exception e)
        {
            MedalChase1.screenMode = 2;
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // Closed in finally, so the connection and stream are released whether the request
                // succeeded or failed; an exception here is only printed.
                connection.close();
                connection = null;
                if (in != null)
                {
                    in.close();
                }
                System.gc();
            }
            catch (Exception io)
            {
                io.printStackTrace();
            }
        }
    }

    // Percent-encodes a query parameter value so it cannot add further parameters.
    static String encodeParam(String value) throws UnsupportedEncodingException
    {
        // The value's UTF-8 bytes are handled one at a time: letters, digits, "-", "_", "." and
        // "@" pass unchanged, and every other byte becomes % plus two upper-case hex digits. So "a
        // b" gives "a%20b", a two-byte character gives two escapes, and a null value is sent as
        // the text null.
        byte[] bytes = String.valueOf(value).getBytes("UTF-8");
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
        {
            int ch = bytes[i] & 0xff;
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
                    || ch == '-' || ch == '_' || ch == '.' || ch == '@')
            {
                out.append((char) ch);
            }
            else
            {
                out.append('%');
                // High nibble, then low nibble: the byte 0x2F gives "%2F".
                out.append("0123456789ABCDEF".charAt(ch >> 4));
                out.append("0123456789ABCDEF".charAt(ch & 0x0f));
            }
        }
        return out.toString();
    }


    /**
     * Splits responseBody at each "~~" and stores the text before it, decoded by decodeUnicode, in
     * consecutive slots. The index stops at 10, so the 11th and any later records all overwrite
     * slot 10. Text after the last "~~" is dropped, so "a~~b~~c" fills slots 0 and 1 only. Slots
     * not reached keep their previous contents.
     */
    private void decodeScores()
    {
        try
            {
            
                // i advances until it reaches 10 and then stays there, so records past the
                // eleventh all land in slot 10.
                for(int i=0;responseBody.indexOf("~~")!=-1;)
                    {
                        rawScores[i]= responseBody.substring(0,responseBody.indexOf("~~"));
                        scores[i] = decodeUnicode(rawScores[i]);
                  
                        // Drops the record and its two-character separator, so the next indexOf
                        // finds the following one.
                        responseBody = responseBody.substring(responseBody.indexOf("~~")+2);
                        if(i<10)
                        {
                            i++;
                         }
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

    }

     /**
      * Replaces each backslash-u escape with the char whose code is given by the four hex digits
      * after it, and copies other text unchanged. i marks the start of the current segment and j
      * the next escape or the end of the text. Each segment runs from one escape up to the next,
      * so only its first six chars are decoded and the rest is appended. For "ab", then an escape
      * with digits 0041, then "c", the segments are "ab" and the escape with "c", giving "abAc".
      * Text with no escape is returned whole.
      */
     String decodeUnicode(String text)
      {
          // Starting at -2 makes the first search begin at 0, and it keeps i different from j so
          // the loop runs at least once.
          int i = -2;
          int j = text.indexOf("\\u", i);
          StringBuffer buf = new StringBuffer();
          while(i != j)
          {
          if(j == -1)
          {
              buf.append(text);
              break;
          }
          if(i < 0)
              i = 0;
          // When an escape opens the text, the first segment runs from it to the escape after it,
          // or to the end, so the first pass decodes it.
          if(j == 0)
              j = text.indexOf("\\u", i + 2);
          if(j == -1)
              j = text.length();
          String segment = text.substring(i, j);
          if(segment.indexOf("\\u") >= 0)
          {
              String hex = segment.substring(2, 6);
              String rest = segment.substring(6, segment.length());
              int intVal = Integer.parseInt(hex, 16);
              buf.append((char) intVal);
              buf.append(rest);
          } else
          {
              buf.append(segment);
          }
          int k = j;
          // The next escape is searched from two chars past the current one; when none is left, j
          // becomes the text's length, and the loop stops once i reaches that value.
          j = text.indexOf("\\u", j + 2);
          if(j == -1)
              j = text.length();
          i = k;
          }
          return buf.toString();
    }
    
      
}
