/*
 * Shows two splash screens for about 1.5 seconds each, then hands the display to a GameCanvas
 * built up front. A background thread drives the sequence: in phase 1 it repaints the centered
 * title logo and sleeps, switches to phase 2, repaints the backdrop and footer logos, sleeps
 * again, makes the game canvas current and calls stop. stop ends the thread's loop and drops the
 * images. paint picks what to draw from the current phase, and the static helpers read or set
 * running, phase and app from outside.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends FullCanvas {
	private int width;
	private int height;
	private Image backdropLogo;
	private Image titleLogo;
	private Image footerLogo;
	private LS app;
	private int phase;
	private boolean running;
	private Thread animator;
	public GameCanvas menu;

	public SplashCanvas(final LS app) {
		width = getWidth();
		height = getHeight();
		phase = 1;
		running = true;
		menu = new GameCanvas(app);
		try {
			this.app = app;
			animator = new Thread() {

				public final void run() {

					while (running) {
						System.out.println("1111111111111 ");
						if (phase == 1) {
							repaint();
							try {
								Thread.sleep(1500L);
							} catch (Exception e) {
							}
							phase = 2;
						}
						if (phase == 2) {
							repaint();
							try {
								Thread.sleep(1500L);
							} catch (Exception e) {
							}
							app.display.setCurrent(menu);
							SplashCanvas.this.stop();
						}
					}
				}

			};
			// Loaded before the thread starts so the first repaint has images; a failed load
			// leaves the fields null.
			loadImages();
			animator.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, width, height);
		if (phase == 1)
			g.drawImage(titleLogo, (width - 115) / 2, (height - 87) / 2, Graphics.TOP | Graphics.LEFT);
		if (phase == 2) {
			g.drawImage(backdropLogo, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.drawImage(footerLogo, width / 2, 90, Graphics.TOP | Graphics.HCENTER);
		}
	}

	private void loadImages() {
		try {
			titleLogo = Image.createImage("/Dev_LastSoldier_big/logo1.png");
			backdropLogo = Image.createImage("/Dev_LastSoldier_big/logo2.png");
			footerLogo = Image.createImage("/Dev_LastSoldier_big/logo3.png");
		} catch (Exception e) {
		}
	}

	public final void stop() {
		// The loop checks this flag each pass, so the thread exits after the current iteration.
		running = false;
		backdropLogo = null;
		titleLogo = null;
		footerLogo = null;
	}


    public static final boolean isRunning(SplashCanvas splash)
    {
      return splash.running;
    }

    public static final int getPhase(SplashCanvas splash)
    {
      return splash.phase;
    }

    public static final void setPhase(SplashCanvas splash, int i)
    {
      splash.phase = i;
    }

    public static final LS getApp(SplashCanvas splash)
    {
      return splash.app;
    }
}
