/*
 * Each test starts a ScoreServer on a free local port and points the JVM's HTTP proxy properties
 * at it, so the game's requests to its score URLs are answered by that server; after each test the
 * emulator stops, the server shuts down and the properties are cleared. submit sends a score
 * straight to the server, and scores reads the menu's private score lines by reflection. The tests
 * drive the game with Emu key presses and EventTest and MenuTest helpers, waiting for numbered
 * menu states between steps.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import javax.microedition.lcdui.TextField;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.device.impl.ButtonName;

/** Scores online, against the score server stand-in reached through the proxy setting. */
public class ScoreTest
{
    HttpServer server;

    @Before
    public void startServer() throws Exception
    {
        // Port 0 lets the system choose a free port, so the real port is always read back from
        // getAddress.
        server = ScoreServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop()
    {
        Emu.stop();
        // Clearing the proxy properties keeps later tests in the same JVM from sending requests to
        // a stopped server.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    void submit(String name, int score) throws Exception
    {
        // The name is not URL-encoded, so callers pass plain names such as "Ann" or "P1".
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort()
                + "/backend/highscore1.asp?game=MedalChase1&name=" + name + "&email=x&score=" + score);
        try (InputStream in = url.openStream())
        {
            // Draining the reply waits until the handler has stored the entry, so the game's later
            // request already sees it.
            while (in.read() != -1) { }
        }
    }

    static String[] scores(MenuCanvas menu) throws Exception
    {
        Field f = MenuCanvas.class.getDeclaredField("scores");
        f.setAccessible(true);
        return (String[]) f.get(menu);
    }

    @Test
    public void submittedScoreShowsInTopScore() throws Exception
    {
        // Ann at 99999 ranks above the played score here, so Bob's entry lands second: the server
        // counts one higher score, giving rank 1 + 1 = 2 of 2 entries.
        submit("Ann", 99999);
        MedalChase1 game = EventTest.startEvent(0, 3);
        // The second and third attempts wait for state 0 before they start.
        for (int attempt = 0; attempt < 3; attempt++)
        {
            if (attempt > 0)
                EventTest.waitForState(game.chase, 0);
            EventTest.playAttempt(game.chase);
            Emu.key(EventTest.FIRE);
        }
        MenuTest.waitFor(13);
        int score = game.chase.score;
        Emu.key(EventTest.STAR);
        assertSame(game.submitForm, Emu.current());
        ((TextField) game.submitForm.get(1)).setString("Bob");
        ((TextField) game.submitForm.get(2)).setString("bob@example.com");
        Emu.press(ButtonName.SOFT2);
        MenuTest.waitFor(23);
        assertEquals("Ann", game.menu.profileNames[0]);
        assertEquals(99999, game.menu.profileValues[0]);
        assertEquals("Bob", game.menu.profileNames[1]);
        assertEquals(score, game.menu.profileValues[1]);
        assertEquals("Bob", game.submitForm.playerName);
        assertEquals("You are ranked 2 of 2", game.serverTag);
    }

    @Test
    public void globalScorecardShowsTheServersLinesOnBothTabs() throws Exception
    {
        for (int i = 1; i <= 7; i++)
            submit("P" + i, i * 100);
        MedalChase1 game = MenuTest.startToMainMenu();
        MenuTest.select(4);
        MenuTest.waitFor(24);
        Emu.key(EventTest.STAR);
        MenuTest.waitFor(255);
        String[] lines = scores(game.menu);
        assertEquals("1. P7 700", lines[0]);
        assertEquals("7. P1 100", lines[6]);
        // KEY_8 must repaint the card differently, and KEY_2 must restore the exact first picture.
        int[] first = MenuTest.pixels(Emu.paintCurrent());
        Emu.key(MenuTest.KEY_8);
        assertFalse(Arrays.equals(first, MenuTest.pixels(Emu.paintCurrent())));
        Emu.key(MenuTest.KEY_2);
        assertArrayEquals(first, MenuTest.pixels(Emu.paintCurrent()));
        // Each KEY_5 press is checked against the state it should lead to: 2, then 24, then 255.
        Emu.key(MenuTest.KEY_5);
        MenuTest.waitFor(2);
        Emu.key(MenuTest.KEY_5);
        MenuTest.waitFor(24);
        Emu.key(MenuTest.KEY_5);
        MenuTest.waitFor(255);
    }

    @Test
    public void globalScorecardWithNoServerReturnsToMainMenu() throws Exception
    {
        // With the server stopped before the card is requested, the fetch fails and the menu must
        // reach state 2.
        server.stop(0);
        MenuTest.startToMainMenu();
        MenuTest.select(4);
        MenuTest.waitFor(24);
        Emu.key(EventTest.STAR);
        MenuTest.waitFor(2);
    }
}
