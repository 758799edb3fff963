/*
 * Builds every shared object of the game once and starts the frame driver. startApp creates the
 * fonts and three text painters, loads the save data, builds the menu canvas and takes screenWidth
 * and screenHeight from it, then builds the game canvas, score submitter and submission form, and
 * prepares a looping MIDI player. Only after that does it start the FrameClock thread, set
 * screenMode to 0 and show the menu. destroyApp ends the clock's loop and stops the music.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: builds the display, fonts, save data, the menu and game canvases, the score
 * submission, the music and the frame driver once, then shows the menu's loading bar.
 */
public final class MedalChase1 extends MIDlet
{
    // front-end state shared by the canvases, 0 is the loading bar
    static int screenMode;

    Display      display;
    int          screenWidth;
    int          screenHeight;
    Font         font;
    TextPainter  normalPainter;
    TextPainter  selectedPainter;
    TextPainter  pauseFont;

    MenuCanvas      menu;
    ChaseGameCanvas chase;
    SubmitForm      submitForm;
    ScoreSubmitter  scoreData;
    SaveData        saveData;
    Player          player;
    FrameClock      clock;

    // 0 while the music is on
    int    soundOff;
    String serverTag;

    public void startApp()
    {
        // A MIDlet may receive startApp again after pauseApp; returning here keeps the existing
        // canvases, state and single clock thread instead of building a second set.
        if (menu != null)
        {
            return;
        }
        display         = Display.getDisplay(this);
        font            = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        normalPainter   = new TextPainter(font, 0xffffff);
        selectedPainter = new TextPainter(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xffcc00);
        pauseFont       = new TextPainter(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE), 0x000000);
        saveData        = new SaveData("MedalChase1");

        menu         = new MenuCanvas(this);
        screenWidth  = menu.getWidth();
        screenHeight = menu.getHeight();
        chase        = new ChaseGameCanvas(this);
        scoreData    = new ScoreSubmitter();
        submitForm   = new SubmitForm(this);
        try
        {
            // If the resource or MIDI player cannot be created, the exception is only printed and
            // player stays null.
            player = Manager.createPlayer(getClass().getResourceAsStream("/music.mid"), "audio/midi");
            // A loop count of -1 repeats the music without end once started; nothing here starts
            // it.
            player.setLoopCount(-1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The clock reads game.menu and game.chase on every pass, so both must exist before its
        // thread starts.
        clock = new FrameClock(this);
        new Thread(clock).start();

        screenMode = 0;
        display.setCurrent(menu);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        // clock is null if destroyApp arrives before startApp has run.
        if (clock != null)
        {
            clock.stop();
        }
        try
        {
            // player is null when the music failed to load.
            if (player != null)
            {
                player.stop();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
