/**
 * The frame driver: repaints the canvas in front about 14 times a second, the menu while
 * menu.subState is 0 and the game canvas while it is 2. ticks is advanced by the game canvas.
 */
final class FrameClock implements Runnable
{
    int ticks;

    private MedalChase1 game;
    private volatile boolean running = true;

    FrameClock(MedalChase1 game)
    {
        this.game = game;
    }

    public void run()
    {
        while (running)
        {
            if (game.menu.subState == 0)
            {
                game.menu.repaintScreen();
            }
            else if (game.menu.subState == 2)
            {
                game.chase.repaint();
            }
            try
            {
                Thread.sleep(70);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }

    void stop()
    {
        running = false;
    }
}
