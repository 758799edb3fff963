/*
 * Drives the MIDlet through its front end inside the emulator. start launches it on the phone
 * device, waitFor polls the static screenMode, and startToMainMenu steps from startup through the
 * sound prompt (-1) and intro (1) to the main menu (2). Every test begins there through setUp, and
 * tearDown stops the emulator so the next test starts a fresh MIDlet. The tests check the screen
 * size and music, paging of an instruction screen, the sound toggle and saving on exit.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The front end, driven through the MIDlet as it starts in the emulator. */
public class MenuTest
{
    static final int KEY_2 = 50, KEY_5 = 53, KEY_8 = 56, STAR = 42;

    MedalChase1 game;

    /** Starts the MIDlet on the 240x300 phone and waits for the frame driver to reach a mode. */
    static MedalChase1 start()
    {
        return (MedalChase1) Emu.start("MedalChase1", "--device", "phone/device.xml");
    }

    static void waitFor(int mode) throws InterruptedException
    {
        // Polls up to 400 times at 25 ms, about 10 seconds, then drains the event queue so the
        // screen for that mode is current; the assertion fails if the mode never arrives.
        for (int i = 0; i < 400 && MedalChase1.screenMode != mode; i++)
            Thread.sleep(25);
        Emu.idle();
        assertEquals(mode, MedalChase1.screenMode);
    }

    /** Loading bar, sound prompt answered with *, intro; returns at the main menu. */
    static MedalChase1 startToMainMenu() throws InterruptedException
    {
        MedalChase1 game = start();
        // Mode -1 is the prompt that the STAR key answers.
        waitFor(-1);
        Emu.key(STAR);
        waitFor(1);
        Emu.key(KEY_5);
        waitFor(2);
        return game;
    }

    /** Moves the main menu highlight down from START GAME and selects. */
    static void select(int rowsDown) throws InterruptedException
    {
        // KEY_8 moves the highlight one row down and KEY_5 selects, so select(0) picks START GAME.
        for (int i = 0; i < rowsDown; i++)
            Emu.key(KEY_8);
        Emu.key(KEY_5);
    }

    static int[] pixels(Image img)
    {
        int[] rgb = new int[img.getWidth() * img.getHeight()];
        // A scan length equal to the width gives row-major pixels, so two frames can be compared
        // as whole arrays.
        img.getRGB(rgb, 0, img.getWidth(), 0, 0, img.getWidth(), img.getHeight());
        return rgb;
    }

    @Before
    public void setUp() throws InterruptedException
    {
        game = startToMainMenu();
    }

    @After
    public void tearDown()
    {
        Emu.stop();
    }

    @Test
    public void startReachesMainMenuWithMusicOn() throws Exception
    {
        // The device is 240x300, which startApp copies from the menu canvas.
        assertEquals(240, game.screenWidth);
        assertEquals(300, game.screenHeight);
        assertSame(game.menu, Emu.current());
        assertEquals(Player.STARTED, game.player.getState());
    }

    @Test
    public void instructionsPageThroughAnEvent() throws Exception
    {
        select(1);
        // Row 1 leads to mode 21; three rows down and select open the instruction screen, mode
        // 213.
        waitFor(21);
        for (int i = 0; i < 3; i++)
            Emu.key(KEY_8);
        Emu.key(KEY_5);
        waitFor(213);
        int[] first = pixels(Emu.paintCurrent());
        Emu.key(KEY_8);
        // A changed pixel array shows that KEY_8 turned the page; KEY_5 then returns to the main
        // menu.
        assertFalse("a second page", Arrays.equals(first, pixels(Emu.paintCurrent())));
        Emu.key(KEY_5);
        waitFor(2);
    }

    @Test
    public void soundItemTogglesMusic() throws Exception
    {
        select(2);
        // Row 2 toggles sound: the first select turns the music off, the second turns it back on.
        assertEquals(1, game.soundOff);
        assertNotEquals(Player.STARTED, game.player.getState());
        Emu.key(KEY_5);
        assertEquals(0, game.soundOff);
        assertEquals(Player.STARTED, game.player.getState());
    }

    @Test
    public void exitFlushesAndDestroys() throws Exception
    {
        // The new value exists only in memory until exit; row 6 exits, and a fresh SaveData read
        // from the store must see 42.
        game.saveData.rounds = 42;
        select(6);
        for (int i = 0; i < 100 && Emu.midlet() != null && org.microemu.MIDletBridge.getMIDletContext(game) != null; i++)
            Thread.sleep(25);
        assertNull(org.microemu.MIDletBridge.getMIDletContext(game));
        assertEquals(42, new SaveData("MedalChase1").rounds);
    }
}
