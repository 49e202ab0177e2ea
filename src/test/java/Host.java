import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs SaiPuja in MicroEmulator's Headless host, in this JVM, and drives it as a user would.
 */
final class Host {
	static SaiPuja start() {
		// The system class loader makes the MIDlet's class the one these tests compile against;
		// under another loader the cast below would fail.
		Headless.main(new String[] {"--appclassloader", "system", "SaiPuja"});
		return (SaiPuja) MIDletBridge.getCurrentMIDlet();
	}

	/** Waits up to ms milliseconds for done and returns how long it took. */
	static long await(String what, long ms, BooleanSupplier done) throws InterruptedException {
		long start = System.currentTimeMillis();
		while (!done.getAsBoolean()) {
			// Fails the test once ms have passed, so a condition that never holds ends the run
			// instead of hanging it.
			assertTrue("timed out: " + what, System.currentTimeMillis() - start < ms);
			Thread.sleep(20);
		}
		return System.currentTimeMillis() - start;
	}

	static MenuCanvas menu(SaiPuja app) throws InterruptedException {
		// The menu must be the current screen and soundInit cleared, not just built, before keys
		// are sent.
		await("menu", 8000, () -> app.menu != null && app.display.getCurrent() == app.menu && !app.soundInit);
		return app.menu;
	}

	static void press(MenuCanvas menu, int gameAction) {
		menu.keyPressed(menu.getKeyCode(gameAction));
		// Runs the pending repaint before the caller asserts.
		menu.serviceRepaints();
	}

	/** Moves the menu down to the item labelled label and selects it with FIRE. */
	static void choose(SaiPuja app, String label) throws InterruptedException {
		MenuCanvas menu = menu(app);
		// At most itemCount presses, one full lap of the wrapping menu; a missing label leaves
		// FIRE on the starting item.
		for (int i = 0; i < menu.itemCount && !menu.items[menu.selected].label.equals(label); i++)
			press(menu, Canvas.DOWN);
		press(menu, Canvas.FIRE);
	}

	static String items(MenuCanvas menu) {
		// Gives e.g. "MENU: PUJA, INFO, SETTINGS".
		StringBuffer s = new StringBuffer(menu.title);
		for (int i = 0; i < menu.itemCount; i++)
			s.append(i == 0 ? ": " : ", ").append(menu.items[i].label);
		return s.toString();
	}

	/** Chooses PUJA on the main menu and waits for the puja screen; returns how long it took. */
	static long puja(SaiPuja app) throws InterruptedException {
		choose(app, "PUJA");
		return await("puja screen", 8000, () -> app.aartiCanvas != null && app.display.getCurrent() == app.aartiCanvas);
	}
}
