/*
 * Walks the INFO submenu: checks its items, reads the start of the HELP page, then on ABOUT US
 * checks word wrap and scrolling, and backs out to the main menu with key -7 twice. HELP and ABOUT
 * US are shown on one TextScreen object, so the waits compare by identity and by title.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class InfoTest {
	@Test
	public void pagesWrapScrollAndGoBack() throws Exception {
		SaiPuja app = Host.start();
		Host.choose(app, "INFO");
		assertEquals("INFO: DESCRIPTION, HELP, ABOUT US, DISCLAIMER", Host.items(Host.menu(app)));
		Host.choose(app, "HELP");
		TextScreen page = app.infoScreen;
		Host.await("help page", 2000, () -> app.display.getCurrent() == page);
		assertEquals("HELP", page.title);
		assertEquals("Key 1: Light Samai. ", page.lines[0]);
		// The HELP page's second line is blank, so the help text keeps its blank lines when it is
		// wrapped.
		assertEquals("empty line", "", page.lines[1].trim());
		page.keyPressed(-7);

		Host.choose(app, "ABOUT US");
		Host.await("about page", 2000, () -> app.display.getCurrent() == page && page.title.equals("ABOUT US"));
		page.serviceRepaints();
		for (int i = 0; i < page.lineCount; i++) {
			String line = page.lines[i].trim();
			// A line may be wider than the page only if it has no space, that is, a single word
			// that cannot be broken.
			assertTrue(line, line.indexOf(' ') < 0 || page.font.stringWidth(line) <= page.width);
		}
		int down = page.getKeyCode(Canvas.DOWN), up = page.getKeyCode(Canvas.UP);
		// Pressing DOWN lineCount + 1 times is more than enough to reach the end, so the checks
		// below show scrolling stops there: visibleEnd equals lineCount and more than one line
		// stays shown.
		for (int i = 0; i <= page.lineCount; i++) {
			page.keyPressed(down);
			page.serviceRepaints();
		}
		assertTrue("scrolled", page.scrollOffset > 0);
		assertEquals("stops at the last line", page.lineCount, page.visibleEnd);
		assertTrue(page.lineCount - page.scrollOffset > 1);
		for (int i = 0; i <= page.lineCount; i++)
			page.keyPressed(up);
		assertEquals(0, page.scrollOffset);

		// The first -7 leaves the page for the INFO submenu, and the second leaves that for the
		// main menu.
		page.keyPressed(-7);
		Host.menu(app).keyPressed(-7);
		assertEquals("MENU: PUJA, INFO, SETTINGS", Host.items(Host.menu(app)));
	}
}
