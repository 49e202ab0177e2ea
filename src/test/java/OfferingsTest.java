/*
 * Runs every offering key in turn and waits for each animation to end. Mode is 1 after key 1, 5
 * after key 3, 6 after key 4 and 4 after key 5, and it falls back to 0 when each ends. Key 6 leads
 * to the finale, which holds mode 3 until -6 returns to the menu and clears the lit and garland
 * flags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OfferingsTest {
	@Test
	public void eachOfferingRunsToItsEnd() throws Exception {
		SaiPuja app = Host.start();
		Host.puja(app);
		AartiCanvas puja = app.aartiCanvas;

		puja.keyPressed(Canvas.KEY_NUM1);
		// Key 2 comes while the samai is still being lit and must not change mode.
		puja.keyPressed(Canvas.KEY_NUM2);
		assertEquals("keys ignored while an offering runs", 1, puja.mode);
		puja.keyPressed(-6);
		assertEquals("MENU does nothing before the finale", 1, puja.mode);
		Host.await("samai lit", 5000, () -> !puja.animating);
		assertTrue(puja.lampsLit);

		puja.keyPressed(Canvas.KEY_NUM2);
		Host.await("garland offered", 3000, () -> !puja.animating);
		assertTrue(puja.garlandShown);

		puja.keyPressed(Canvas.KEY_NUM3);
		assertEquals(5, puja.mode);
		Host.await("bells rung", 8000, () -> !puja.animating);
		assertEquals(0, puja.mode);

		puja.keyPressed(Canvas.KEY_NUM4);
		assertEquals(6, puja.mode);
		Host.await("flower offered", 6000, () -> !puja.animating);
		assertEquals(0, puja.mode);

		puja.keyPressed(Canvas.KEY_NUM5);
		assertEquals(4, puja.mode);
		Host.await("dhoop aarti", 10000, () -> !puja.animating);
		assertEquals(0, puja.mode);

		puja.keyPressed(Canvas.KEY_NUM6);
		Host.await("aarti finale", 12000, () -> puja.finished);
		// Once finished, an offering key is ignored, so the lamps and garland shown stay as they
		// are.
		puja.keyPressed(Canvas.KEY_NUM1);
		assertEquals("finale holds", 3, puja.mode);
		assertTrue(puja.lampsLit && puja.garlandShown);
		puja.keyPressed(-6);
		Host.menu(app);
		assertFalse(puja.finished || puja.lampsLit || puja.garlandShown);
	}
}
