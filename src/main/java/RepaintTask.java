import java.util.TimerTask;

public final class RepaintTask extends TimerTask {
    public GameCanvas screen;

    /**
     * Creates a timer task that repaints the given canvas on each tick.
     *
     * @param canvas the game canvas to repaint periodically
     */
    public RepaintTask(GameCanvas canvas) {
        screen = canvas;
    }

    /** Called by the timer to trigger a canvas repaint. */
    public final void run() {
        screen.repaint();
    }
}
