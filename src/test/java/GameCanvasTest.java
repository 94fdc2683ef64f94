/*
 * Drives GameCanvas through its public fields, keyPressed and paint in a headless emulator that is
 * started once for the class. Each test builds a fresh canvas and presses FIRE, which starts a
 * game because item begins at 0. After that, every paint on an off-screen 176×220 image runs
 * exactly one tick.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameCanvasTest {
	private static LS app;
	private GameCanvas game;
	private Graphics g = Image.createImage(176, 220).getGraphics();

	@BeforeClass
	public static void start() {
		Headless.main(new String[] {"--appclassloader", "system", "LS"});
		app = (LS) MIDletBridge.getCurrentMIDlet();
	}

	// a canvas that is not shown: only the test's paint calls step it
	@Before
	public void newGame() {
		game = new GameCanvas(app);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
	}

	private void ticks(int n) {
		for (int i = 0; i < n; i++)
			game.paint(g);
	}

	private Unit enemy(int x, int y) {
		// Slot 1 is reused as the enemy under test, and init sets its health to 100, so one hit
		// leaves 50.
		game.units[1].init((byte) 1, x, y);
		return game.units[1];
	}

	@Test
	public void newGameFromMenu() {
		assertEquals(1, game.state);
		assertEquals(8, game.units[0].x);
		assertEquals(game.rows - 1, game.units[0].y);
		assertEquals(100, game.units[0].health);
	}

	@Test
	public void soldierStopsAtEdges() {
		for (int i = 0; i < 20; i++)
			game.keyPressed(game.getKeyCode(Canvas.LEFT));
		assertEquals(0, game.units[0].x);
		for (int i = 0; i < 20; i++)
			game.keyPressed(game.getKeyCode(Canvas.RIGHT));
		assertEquals(15, game.units[0].x);
		// The test expects index to equal x + y*16.
		assertEquals(15 + game.units[0].y * 16, game.units[0].index);
	}

	@Test
	public void twoHitsKillAnEnemy() {
		Unit enemy = enemy(8, 5);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		ticks(16);
		assertEquals(50, enemy.health);
		assertFalse(enemy.dead);
		assertFalse(game.shots[0].active);
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		ticks(16);
		assertTrue(enemy.dead);
		assertEquals(10, game.score);
	}

	@Test
	public void shotHitsEnemyItPasses() {
		Unit enemy = enemy(8, 10);
		// A counter of 9 makes the enemy drop from row 10 to 11 on the next tick. The hit is
		// caught whether or not the shot at row 11 also moved up that tick.
		enemy.counter = 9;
		game.shots[0].spawn(0, 8, 11);
		ticks(1);
		assertEquals(50, enemy.health);
	}

	@Test
	public void enemyReachingSoldierRowCostsHealth() {
		Unit enemy = enemy(3, game.rows - 2);
		// The enemy drops from rows-2 into the soldier's row on the next tick, so health goes from
		// 100 to 75.
		enemy.counter = 9;
		ticks(1);
		assertEquals(75, game.units[0].health);
		assertTrue(enemy.dead);
	}

	@Test
	public void gameOverKeepsTheBestScore() {
		int best = game.best;
		game.score = best + 10;
		game.units[0].health = 0;
		ticks(1);
		assertEquals(0, game.state);
		assertEquals(best + 10, readBest());
		// FIRE in the menu starts a new game. A score equal to the stored best must then leave the
		// stored value unchanged.
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		game.score = best;
		game.units[0].health = 0;
		ticks(1);
		assertEquals(best + 10, game.best);
		assertEquals(best + 10, readBest());
	}

	@Test
	public void exitEndsTheMidlet() {
		game.state = 0;
		// DOWN selects Exit, and FIRE then runs exit, which destroys the app.
		game.keyPressed(game.getKeyCode(Canvas.DOWN));
		game.keyPressed(game.getKeyCode(Canvas.FIRE));
		assertEquals(0, game.state);
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}

	private int readBest() {
		RecordStorage records = new RecordStorage();
		records.open("LS");
		return records.readRecord(0);
	}
}
