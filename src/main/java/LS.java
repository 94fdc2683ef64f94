/*
 * MIDlet entry point that builds the splash canvas, which in turn creates the game canvas, and
 * shows it each time the platform starts the app; pausing and destroying do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class LS extends MIDlet
{
    public Display display;
    public SplashCanvas splash;
    public boolean started = true;

    public LS()
    {
        splash = new SplashCanvas(this);
        display = Display.getDisplay(this);
    }

    public final void startApp()
    {
        display.setCurrent(splash);
    }

    public final void pauseApp()
    {}

    public final void destroyApp(boolean unconditional)
    {}
}
