/*
 * Checks that PUJA shows its loading screen for over 3 seconds before the puja screen opens once.
 * The key help starts to scroll only after more than 2 seconds. Sound is on by default, and the
 * player must be STARTED and set to loop.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class PujaTest {
	@Test
	public void pujaLoadsThenOpensThePujaScreenOnceWithLoopedMusic() throws Exception {
		SaiPuja app = Host.start();
		long loading = Host.puja(app);
		assertTrue("loading shown " + loading + " ms", loading > 3000);
		assertTrue(app.soundOn);
		assertFalse(app.menu.started);
		AartiCanvas puja = app.aartiCanvas;
		assertFalse(puja.scrolling);
		long help = Host.await("key help scrolls", 6000, () -> puja.scrolling);
		assertTrue("key help still " + help + " ms", help > 2000);
		assertTrue(puja.visible);
		assertEquals(puja, app.display.getCurrent());
		assertNotNull(app.player);
		assertEquals(Player.STARTED, app.player.getState());
		assertTrue("music looped", puja.musicLooping);
	}
}
