import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

/**
 * The score submission form. Submit sends the score with the name and email typed and shows the
 * returned table on the TOP SCORE screen (mode 23); Back returns to the main menu (mode 2).
 */
final class SubmitForm extends Form implements CommandListener
{
    String playerName  = "";
    String playerEmail = "";

    private MedalChase1 game;
    private TextField   nameField;
    private TextField   emailField;
    private Command     submitCommand = new Command("Submit", Command.OK, 1);
    private Command     backCommand   = new Command("Back", Command.BACK, 1);

    SubmitForm(MedalChase1 game)
    {
        super("Submit Score");
        this.game = game;
        addCommand(submitCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /** Empties the form. */
    final void refresh()
    {
        deleteAll();
    }

    /** Fills the form with the score to send and the last name and email typed. */
    final void reset()
    {
        nameField  = new TextField("Name", playerName, 30, TextField.ANY);
        emailField = new TextField("Email", playerEmail, 50, TextField.EMAILADDR);
        append(new StringItem("Score: ", String.valueOf(game.scoreData.score)));
        append(nameField);
        append(emailField);
    }

    public void commandAction(Command c, Displayable d)
    {
        MedalChase1.screenMode = 2;
        if (c == submitCommand)
        {
            playerName  = nameField.getString();
            playerEmail = emailField.getString();
            try
            {
                game.menu.parseProfile(game.scoreData.submit(playerName, playerEmail));
                MedalChase1.screenMode = 23;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        game.display.setCurrent(game.menu);
    }
}
