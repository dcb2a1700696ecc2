package obsatra;

import java.util.TimerTask;

/**
 * The splash's timer task: each run repaints the splash, which counts its paints.
 */
public class LoadingAnimation extends TimerTask
{
    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas)
    {
        this.canvas = canvas;
    }

    public void run()
    {
        canvas.mypaint();
    }
}
