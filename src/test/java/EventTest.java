import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Form;
import org.junit.After;
import org.junit.Test;

/** The events, played through the running MIDlet from the main menu. */
public class EventTest
{
    static final int LEFT = -3, RIGHT = -4, FIRE = -5, KEY_0 = 48, KEY_5 = 53, KEY_8 = 56, STAR = 42, POUND = 35;

    static int field(Object o, String name) throws Exception
    {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    static void tap(int key)
    {
        Emu.display().keyPressed(key);
        Emu.display().keyReleased(key);
    }

    /** Taps LEFT and RIGHT in turn, at most taps times, while the canvas field keeps its value. */
    static void runWhile(ChaseGameCanvas c, String name, int value, int taps) throws Exception
    {
        for (int i = 0; i < taps && field(c, name) == value; i++)
        {
            tap(i % 2 == 0 ? LEFT : RIGHT);
            Thread.sleep(60);
        }
    }

    /** From the main menu: START GAME, a mode (0 single, 1 competition), and for single an event. */
    static MedalChase1 startEvent(int modeRow, int event) throws Exception
    {
        MedalChase1 game = MenuTest.startToMainMenu();
        Emu.key(KEY_5);
        MenuTest.waitFor(20);
        chooseMode(modeRow, modeRow == 0 ? event : 0);
        waitForEvent(game);
        return game;
    }

    /** On the mode list: moves down rowsDown rows and selects; for an event above 0, picks it. */
    static void chooseMode(int rowsDown, int event) throws Exception
    {
        for (int i = 0; i < rowsDown; i++)
            Emu.key(KEY_8);
        Emu.key(KEY_5);
        if (event > 0)
        {
            MenuTest.waitFor(3);
            for (int i = 1; i < event; i++)
                Emu.key(KEY_8);
            Emu.key(KEY_5);
        }
    }

    /** Waits for the game canvas to take over and its event to be ready. */
    static void waitForEvent(MedalChase1 game) throws Exception
    {
        for (int i = 0; i < 200 && game.menu.subState != 2; i++)
            Thread.sleep(25);
        waitForState(game.chase, 0);
    }

    /** In an event: * to the pause menu, then NEW GAME to the mode list. */
    static void pauseToNewGame() throws Exception
    {
        Emu.key(STAR);
        MenuTest.waitFor(100);
        Emu.key(KEY_8);
        Emu.key(KEY_5);
        MenuTest.waitFor(20);
    }

    static void waitForState(ChaseGameCanvas c, int state) throws Exception
    {
        for (int i = 0; i < 200 && c.state != state; i++)
            Thread.sleep(25);
        assertEquals(state, c.state);
    }

    /**
     * Plays the current attempt as a player would: FIRE, alternate LEFT/RIGHT, 0 over the hurdles,
     * 0 held past the mark and released for the jumps, 0 to stop the high jump's angle. Returns
     * once the result is final, on the scorecard (state 101).
     */
    static void playAttempt(ChaseGameCanvas c) throws Exception
    {
        Emu.key(FIRE);
        boolean left = true, holding = false;
        long held = 0, end = System.currentTimeMillis() + 60000;
        while (field(c, "resultFinal") == 0 && System.currentTimeMillis() < end)
        {
            tap(left ? LEFT : RIGHT);
            left = !left;
            Thread.sleep(60);
            int goal = field(c, "pastMark"), sub = field(c, "subState"), swing = field(c, "swingAngle");
            int charging = field(c, "chargingFlag");
            if (c.stage == 2 && sub == 0 && (212 + 43 - field(c, "scrollX") % 212 + 212) % 212 < 40)
                tap(KEY_0);
            else if (c.stage == 5 && goal == 1 && charging == 0 && swing >= 56)
                Emu.display().keyPressed(KEY_0);
            else if ((c.stage == 3 || c.stage == 4) && goal == 1 && sub == 0 && !holding && charging == 0)
            {
                Emu.display().keyPressed(KEY_0);
                holding = true;
                held = System.currentTimeMillis();
            }
            else if (holding && sub == 0 && System.currentTimeMillis() - held > 600)
                Emu.display().keyReleased(KEY_0);
            else if (c.stage == 4 && sub > 0 && sub < 3 && charging == 1 && swing >= 32)
                tap(KEY_0);
        }
        assertEquals("a final result", 1, field(c, "resultFinal"));
        Thread.sleep(300);
        Emu.key(FIRE);
        waitForState(c, 101);
    }

    /** Stops the frame driver, so that the test paints each frame of the event itself. */
    static void stopClock(MedalChase1 game) throws Exception
    {
        game.clock.stop();
        Thread.sleep(150);
        Emu.idle();
    }

    /** Taps key, if it is not 0, then paints one frame. */
    static void frame(int key) throws Exception
    {
        if (key != 0)
            Emu.key(key);
        Emu.paintCurrent();
    }

    /** Paints frames, tapping LEFT and RIGHT in turn, while the canvas field keeps its value. */
    static void runFramesWhile(ChaseGameCanvas c, String name, int value) throws Exception
    {
        for (int i = 0; i < 3000 && field(c, name) == value; i++)
            frame(i % 2 == 0 ? LEFT : RIGHT);
    }

    /** Paints frames until the canvas reaches state. */
    static void framesTo(ChaseGameCanvas c, int state) throws Exception
    {
        for (int i = 0; i < 50 && c.state != state; i++)
            frame(0);
        assertEquals(state, c.state);
    }

    /** Frame by frame, from a final result: FIRE to the scorecard, FIRE to the next attempt. */
    static void nextAttemptByFrames(ChaseGameCanvas c) throws Exception
    {
        Emu.key(FIRE);
        framesTo(c, 101);
        Emu.key(FIRE);
        framesTo(c, 0);
    }

    /** Frame by frame: FIRE, run (0 over the hurdles) to a final result, then on to the next attempt. */
    static void runAttemptByFrames(ChaseGameCanvas c) throws Exception
    {
        Emu.key(FIRE);
        for (int i = 0; i < 3000 && field(c, "resultFinal") == 0; i++)
            frame(c.stage == 2 && field(c, "subState") == 0 && (255 - field(c, "scrollX") % 212 + 212) % 212 < 40
                    ? KEY_0 : i % 2 == 0 ? LEFT : RIGHT);
        nextAttemptByFrames(c);
    }

    @After
    public void tearDown()
    {
        Emu.stop();
    }

    void singleEventScores(int event) throws Exception
    {
        MedalChase1 game = startEvent(0, event);
        assertEquals(event, game.chase.stage);
        playAttempt(game.chase);
        assertTrue("the result scores", game.chase.score > 0);
    }

    @Test
    public void sprint() throws Exception
    {
        singleEventScores(1);
    }

    @Test
    public void hurdles() throws Exception
    {
        singleEventScores(2);
    }

    @Test
    public void longJump() throws Exception
    {
        singleEventScores(3);
    }

    @Test
    public void tripleJump() throws Exception
    {
        singleEventScores(4);
    }

    @Test
    public void highJump() throws Exception
    {
        singleEventScores(5);
    }

    @Test
    public void sprintTimeCountsTenthsOverTheWholeUnit() throws Exception
    {
        MedalChase1 game = startEvent(0, 1);
        ChaseGameCanvas c = game.chase;
        stopClock(game);
        Emu.key(FIRE);
        runFramesWhile(c, "runPhase", 0);
        assertEquals(field(c, "stepTimer") * 10 / 14, field(c, "hundredths") / 10);
    }

    @Test
    public void highJumpRaisesTheBarOnceForEachClear() throws Exception
    {
        MedalChase1 game = startEvent(0, 5);
        ChaseGameCanvas c = game.chase;
        stopClock(game);
        for (int attempt = 0; attempt < 2; attempt++)
        {
            // The first attempt stops the angle at once and knocks the bar, the second at 60.
            Emu.key(FIRE);
            runFramesWhile(c, "pastMark", 0);
            for (int i = 0; attempt == 1 && i < 30 && field(c, "swingAngle") < 60; i++)
                frame(i % 2 == 0 ? LEFT : RIGHT);
            Emu.key(KEY_0);
            runFramesWhile(c, "resultFinal", 0);
            for (int i = 0; i < 5; i++)
                frame(0);
            nextAttemptByFrames(c);
        }
        assertEquals(1, field(c, "barRaises"));
    }

    @Test
    public void tripleJumpReleaseEarlyInTheFirstHopAddsNothing() throws Exception
    {
        MedalChase1 game = startEvent(0, 4);
        ChaseGameCanvas c = game.chase;
        stopClock(game);
        Emu.key(FIRE);
        runFramesWhile(c, "pastMark", 0);
        Emu.display().keyPressed(KEY_0);
        frame(0);
        Emu.display().keyReleased(KEY_0);
        Emu.idle();
        assertEquals(1, field(c, "subState"));
        frame(0);
        int distance = field(c, "roundDistance");
        tap(KEY_0);
        Emu.idle();
        assertEquals(distance, field(c, "roundDistance"));
        assertEquals(1, field(c, "chargingFlag"));
    }

    @Test
    public void competitionStartsTheLongJumpAtItsMark() throws Exception
    {
        MedalChase1 game = startEvent(1, 1);
        ChaseGameCanvas c = game.chase;
        stopClock(game);
        for (int attempt = 0; attempt < 6; attempt++)
            runAttemptByFrames(c);
        assertEquals(3, c.stage);
        assertEquals(game.screenWidth / 4, field(c, "playerX"));
    }

    @Test
    public void competitionCarriesScoreIntoTheNextEvent() throws Exception
    {
        MedalChase1 game = startEvent(1, 1);
        ChaseGameCanvas c = game.chase;
        for (int attempt = 0; attempt < 3; attempt++)
        {
            playAttempt(c);
            Emu.key(FIRE);
            waitForState(c, 0);
        }
        assertEquals(2, c.stage);
        assertTrue(c.score > 0);
        assertSame(c, Emu.current());
    }

    @Test
    public void pauseAndContinueResumeTheSameAttempt() throws Exception
    {
        MedalChase1 game = startEvent(0, 1);
        ChaseGameCanvas c = game.chase;
        Emu.key(FIRE);
        runWhile(c, "scrollX", 0, 200);
        Emu.key(POUND);
        assertTrue(c.paused);
        game.display.setCurrent(new Form("Call"));
        Emu.idle();
        game.display.setCurrent(c);
        Emu.idle();
        assertTrue(c.paused);
        int scroll = field(c, "scrollX");
        Thread.sleep(300);
        assertEquals(scroll, field(c, "scrollX"));
        Emu.key(POUND);
        assertFalse(c.paused);

        Emu.key(STAR);
        MenuTest.waitFor(100);
        scroll = field(c, "scrollX");
        Emu.key(KEY_5);
        for (int i = 0; i < 200 && Emu.current() != c; i++)
            Thread.sleep(25);
        runWhile(c, "state", 0, 20);
        assertEquals(0, c.state);
        assertEquals(1, c.stage);
        assertTrue(field(c, "scrollX") > scroll);
    }

    @Test
    public void singleEventAfterACompetitionPlaysOneEvent() throws Exception
    {
        MedalChase1 game = startEvent(1, 1);
        pauseToNewGame();
        chooseMode(1, 1);
        waitForEvent(game);
        assertEquals(0, game.chase.mode);
    }

    @Test
    public void tripleJumpOverstepShowsTheFoulSign() throws Exception
    {
        MedalChase1 game = startEvent(0, 4);
        ChaseGameCanvas c = game.chase;
        Emu.key(FIRE);
        runWhile(c, "resultFinal", 0, 300);
        assertEquals(2, field(c, "runPhase"));
        assertEquals(4, field(c, "banner"));
    }

    @Test
    public void trialEndsAfterSevenSingleEvents() throws Exception
    {
        MedalChase1 game = startEvent(0, 1);
        for (int started = 1; started < 7; started++)
        {
            pauseToNewGame();
            chooseMode(0, 1);
            waitForEvent(game);
        }
        assertEquals(7, new SaveData("MedalChase1").attempts);
        pauseToNewGame();
        chooseMode(0, 1);
        MenuTest.waitFor(7777);
    }
}
