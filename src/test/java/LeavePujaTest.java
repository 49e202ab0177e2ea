/*
 * Offers the garland with key 2 and leaves the puja with the right soft key, -7. That must release
 * the player, set mode to 0 and clear the garland and scrolling flags. After moving the cursor
 * down and back to PUJA, the puja reopens with its key help scrolling and music playing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LeavePujaTest {
	@Test
	public void rightSoftKeyResetsStopsMusicAndPujaReopens() throws Exception {
		SaiPuja app = Host.start();
		Host.puja(app);
		AartiCanvas puja = app.aartiCanvas;
		puja.keyPressed(Canvas.KEY_NUM2);
		Host.await("garland offered", 3000, () -> puja.garlandShown);
		puja.keyPressed(-7);
		MenuCanvas menu = Host.menu(app);
		assertNull(app.player);
		assertEquals(0, puja.mode);
		assertFalse(puja.garlandShown || puja.scrolling);

		Host.press(menu, Canvas.DOWN);
		assertEquals(1, menu.getSelected());
		Host.press(menu, Canvas.UP);
		Host.puja(app);
		Host.await("key help scrolls", 6000, () -> puja.scrolling);
		assertEquals(puja, app.display.getCurrent());
		assertNotNull(app.player);
	}
}
