import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends the event score with the player's name and email to the score server and returns its
 * reply, the top scores as MenuCanvas.parseProfile reads them.
 */
final class ScoreSubmitter
{
    int score;

    final String submit(String name, String email) throws Exception
    {
        HttpConnection connection = (HttpConnection) Connector.open(
                "http://www.pebblesoft.example/backend/highscore1.asp?game=MedalChase1&name="
                + MenuCanvas.encodeParam(name) + "&email=" + MenuCanvas.encodeParam(email)
                + "&score=" + score);
        try
        {
            InputStream in = connection.openInputStream();
            StringBuffer reply = new StringBuffer();
            int nextChar;
            while ((nextChar = in.read()) != -1)
            {
                reply.append((char) nextChar);
            }
            in.close();
            return reply.toString();
        }
        finally
        {
            connection.close();
        }
    }
}
