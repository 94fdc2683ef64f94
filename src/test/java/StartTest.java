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
		Thread.sleep(3000L);
		assertSame(app.splash.menu, app.display.getCurrent());
	}
}
