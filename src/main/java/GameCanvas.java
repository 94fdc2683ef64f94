/*
 * Runs a falling-blocks shooter on a grid 16 cells wide, with a menu in state 0 and play in state
 * 1. A timer is scheduled every 100 ms, and each paint call advances the game by one tick while
 * playing. Slot 0 of units is the player's soldier and the other slots hold enemies, while a fixed
 * pool of shots is reused. keyPressed moves the soldier, fires shots and drives the menu. Game
 * over returns to the menu and stores the best score in record 0.
 */
import java.util.Random;
import java.util.Timer;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends FullCanvas {
	public LS app;
	public RecordStorage records;
	public Timer timer;
	public Unit[] units;
	public Projectile[] shots;
	public int state;
	public int item;
	public int score;
	public int best;
	public int ticks;
	public int cell;
	public int rows;
	private Random rnd;

	public GameCanvas(LS app) {
		this.app = app;
		// Cells are square and sized from the width. For example, a 176×220 screen gives 11 px
		// cells and 20 rows.
		cell = getWidth() / 16;
		rows = getHeight() / cell;
		records = new RecordStorage();
		records.open("LS");
		records.fillRecords(1, 0);
		best = records.readRecord(0);
		units = new Unit[5];
		for (int i = 0; i < units.length; i++) {
			units[i] = new Unit();
			// Every slot starts dead, and newGame revives only slot 0, so the menu draws no units.
			units[i].dead = true;
		}
		shots = new Projectile[4];
		for (int i = 0; i < shots.length; i++)
			shots[i] = new Projectile();
		rnd = new Random();
		timer = new Timer();
		timer.schedule(new RepaintTask(this), 100L, 100L);
	}

	public final void keyPressed(int key) {
		int action = getGameAction(key);
		Unit soldier = units[0];
		// In the menu, UP and DOWN flip item between 0 (New game) and 1 (Exit).
		if (state == 0) {
			if (action == UP || action == DOWN)
				item = 1 - item;
			else if (action == FIRE && item == 0)
				newGame();
			else if (action == FIRE)
				exit();
			return;
		}
		if (action == LEFT && soldier.x > 0)
			soldier.x--;
		if (action == RIGHT && soldier.x < 15)
			soldier.x++;
		soldier.updateIndex();
		if (action == FIRE)
			for (int i = 0; i < shots.length; i++)
				if (!shots[i].active) {
					// The first free shot starts one row above the soldier. If all four are in
					// flight, the fire key does nothing.
					shots[i].spawn(0, soldier.x, soldier.y - 1);
					break;
				}
	}

	private void newGame() {
		units[0].init((byte) 0, 8, rows - 1);
		for (int i = 1; i < units.length; i++)
			units[i].dead = true;
		for (int i = 0; i < shots.length; i++)
			shots[i].deactivate();
		score = 0;
		ticks = 0;
		state = 1;
	}

	private void exit() {
		records.close();
		timer.cancel();
		app.destroyApp(true);
		app.notifyDestroyed();
	}

	private void tick() {
		Unit soldier = units[0];
		// On every 20th tick, the first dead enemy slot gets a new enemy at a random column on row
		// 0. If no slot is dead, nothing spawns.
		if (++ticks % 20 == 0)
			for (int i = 1; i < units.length; i++)
				if (units[i].dead) {
					units[i].init((byte) 1, rnd.nextInt(16), 0);
					break;
				}
		for (int i = 1; i < units.length; i++) {
			Unit enemy = units[i];
			// Each enemy keeps its own counter, so it drops one row on every 10th tick of its own
			// life.
			if (!enemy.dead && ++enemy.counter % 10 == 0) {
				enemy.y++;
				enemy.updateIndex();
				// An enemy reaching the soldier's row costs 25 health and frees its slot, so four
				// such enemies end a game from 100.
				if (enemy.y >= soldier.y) {
					soldier.health -= 25;
					enemy.dead = true;
				}
			}
		}
		for (int i = 0; i < shots.length; i++) {
			Projectile shot = shots[i];
			// A shot climbs one row only when its delay counts down to zero, after which the delay
			// is reloaded.
			if (!shot.active || --shot.delay > 0)
				continue;
			shot.posY--;
			shot.delay = shot.maxDelay;
			if (shot.posY < 0)
				shot.deactivate();
		}
		for (int i = 0; i < shots.length; i++)
			for (int k = 1; k < units.length && shots[i].active; k++) {
				Unit enemy = units[k];
				// the same cell, or the enemy has just passed the shot going down
				if (!enemy.dead && enemy.x == shots[i].posX && (enemy.y == shots[i].posY || enemy.y == shots[i].posY + 1)) {
					shots[i].deactivate();
					enemy.health -= 50;
					if (enemy.health <= 0) {
						enemy.dead = true;
						score += 10;
					}
				}
			}
		// The best score is written to storage only when it is beaten.
		if (soldier.health <= 0) {
			if (score > best) {
				best = score;
				records.setRecord(0, best);
			}
			state = 0;
		}
	}

	public final void paint(Graphics g) {
		int width = getWidth();
		// Paint is the only place that steps the game, so its speed follows the repaint rate.
		if (state == 1)
			tick();
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, width, getHeight());
		g.setColor(255, 255, 255);
		if (state == 0) {
			g.drawString((item == 0 ? "> " : "") + "New game", width / 2, 60, Graphics.TOP | Graphics.HCENTER);
			g.drawString((item == 1 ? "> " : "") + "Exit", width / 2, 85, Graphics.TOP | Graphics.HCENTER);
			g.drawString("Best: " + best, width / 2, 130, Graphics.TOP | Graphics.HCENTER);
			return;
		}
		for (int i = 0; i < units.length; i++)
			if (!units[i].dead) {
				g.setColor(i == 0 ? 0x00ff00 : 0xff0000);
				g.fillRect(units[i].x * cell, units[i].y * cell, cell, cell);
			}
		g.setColor(0xffff00);
		for (int i = 0; i < shots.length; i++)
			if (shots[i].active)
				g.fillRect(shots[i].posX * cell + cell / 3, shots[i].posY * cell, cell / 3, cell);
		g.setColor(255, 255, 255);
		g.drawString("Score: " + score + "  Health: " + units[0].health, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
