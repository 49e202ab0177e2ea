/*
 * Turns sound off in SETTINGS and checks it is saved as "1" in record 1. Seeding the store again
 * keeps that value and adds no second record. The SOUND menu then opens on OFF, and the next puja
 * has no player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SoundTest {
	@Test
	public void soundOffIsSavedKeptAndSilencesTheNextPuja() throws Exception {
		SaiPuja app = Host.start();
		Host.choose(app, "SETTINGS");
		assertEquals("SETTINGS: SOUND", Host.items(Host.menu(app)));
		Host.choose(app, "SOUND");
		MenuCanvas menu = Host.menu(app);
		assertEquals("SOUND: ON, OFF", Host.items(menu));
		assertEquals(0, menu.getSelected());
		Host.press(menu, Canvas.DOWN);
		// Key -6 confirms the highlighted OFF, which is stored as the string "1".
		menu.keyPressed(-6);
		assertEquals("1", RecordUtil.readString(1));

		// the next start seeds the store again
		RecordUtil.initStore("SaiPuja", 0, 0);
		assertEquals("1", RecordUtil.readString(1));
		// Reading record 2 gives an empty string, which shows seeding added no record.
		assertEquals("one record", "", RecordUtil.readString(2));

		Host.choose(app, "SOUND");
		// The saved choice sets the cursor, so OFF is already selected.
		assertEquals(1, menu.getSelected());
		menu.keyPressed(-7);
		assertEquals("SETTINGS: SOUND", Host.items(menu));
		menu.keyPressed(-7);
		assertEquals("MENU: PUJA, INFO, SETTINGS", Host.items(menu));
		Host.puja(app);
		assertFalse(app.soundOn);
		Host.await("key help scrolls", 6000, () -> app.aartiCanvas.scrolling);
		assertNull(app.player);
	}
}
