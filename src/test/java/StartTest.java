/*
 * Starts the app headless and checks that the splash is shown first, then replaced by its menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class StartTest {

	@Test
	public void splashThenMenu() throws Exception {
		Headless.main(new String[] {"--appclassloader", "system", "LS"});
		LS app = (LS) MIDletBridge.getCurrentMIDlet();
		Thread.sleep(500L);
		assertSame(app.splash, app.display.getCurrent());
		// Polls every 100 ms for up to about 10 seconds until the splash is no longer current.
		for (int i = 0; i < 100 && app.display.getCurrent() == app.splash; i++)
			Thread.sleep(100L);
		assertEquals(2, SplashCanvas.getPhase(app.splash));
		assertSame(app.splash.menu, app.display.getCurrent());
	}
}
