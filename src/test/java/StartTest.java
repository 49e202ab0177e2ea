/*
 * Waits through the splash, which must last over 3 seconds, to the main menu. The cursor wraps
 * both ways, and the menu must still take a key and paint after it is emptied and its title is
 * null. Key -7 on the main menu then exits the app.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
	@Test
	public void splashThenMainMenuThatWrapsAndExits() throws Exception {
		SaiPuja app = Host.start();
		Host.await("splash", 2000, () -> app.display.getCurrent() instanceof LoadingCanvas);
		long splash = Host.await("main menu", 8000, () -> app.menu != null && app.display.getCurrent() == app.menu);
		assertTrue("splash shown " + splash + " ms", splash > 3000);
		MenuCanvas menu = app.menu;
		assertEquals("MENU: PUJA, INFO, SETTINGS", Host.items(menu));
		// UP from the first item wraps to the last, index 2, and DOWN from there wraps back to 0.
		Host.press(menu, Canvas.UP);
		assertEquals(2, menu.getSelected());
		Host.press(menu, Canvas.DOWN);
		assertEquals(0, menu.getSelected());
		app.clearMenu();
		menu.setTitle(null);
		// With no items and no title, DOWN and paint must both run without throwing.
		Host.press(menu, Canvas.DOWN);
		menu.paint(Image.createImage(176, 208).getGraphics());
		menu.keyPressed(-7);
		assertNotSame(app, MIDletBridge.getCurrentMIDlet());
	}
}
