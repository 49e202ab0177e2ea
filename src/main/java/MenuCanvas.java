/*
 * Draws a full-screen menu of text rows over the app's background image, with a slider image
 * behind the selected row, soft-key labels at the bottom and a loading text that grows one
 * character per frame. Key presses move the selection or pass select and soft-key commands to the
 * listener given at construction, and are ignored while app.soundInit is set. A thread started by
 * the constructor sleeps while the canvas is hidden and is woken by showNotify. While shown, it
 * repaints about every 100 ms, and once started is set it counts 40 passes, then switches the
 * display to app.aartiCanvas and starts music.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MenuCanvas
	extends FullCanvas implements Runnable {
	
    // Screen Size Variables
	public int width = getWidth();
	public int height = getHeight();

	// List Annotation
	public int maxItems = 20;
	public int listTop = 60;
	/**
	 * Derived from the screen size at construction, e.g. width 176 gives listLeft 25 and height
	 * 208 gives rowPadding 9.
	 */
	public int listLeft = width/7;
	public int rowPadding = height/21;

	//Threads Annotation
	SaiPuja app;
	Thread thread;
	private boolean visible;

	//Events Annotation
	CommandListener listener;

	//Fonts Annotation
	String title;
	int itemCount = 0;
	Font smallFont;
	Font mediumFont;
	int selected = 0;

	
	// Image annotations
	int anchor = Graphics.TOP | Graphics.LEFT;
	/**
	 * Fixed capacity of maxItems; only the first itemCount entries hold items.
	 */
	MenuItem[] items = new MenuItem[maxItems];
	Command leftCommand;
	Command rightCommand;
	Command selectCommand = List.SELECT_COMMAND;
	boolean blink;

	/**
	 * Counts run-loop passes while loading; 40 passes of a 100 ms wait make roughly four seconds.
	 */
	private int _loadFrame = 0;
	public String loadingString= " L o a d i n g . . .";
	char[] loadingChars=loadingString.toCharArray();
	StringBuffer loadingText= new StringBuffer();
	private boolean _done=false;

	int midY;
	int lineDist=20;
	/**
	 * A byte, so loadingString must stay under 128 characters.
	 */
	byte charIndex=0;
	boolean started;
	

    public final void keyPressed(final int keyCode) {
        // While app.soundInit is set, every key is ignored.
        if (!app.soundInit) {
            switch (getGameAction(keyCode)) {
            case Canvas.UP:
                // Adding itemCount before the modulo keeps the index non-negative, so UP on row 0
                // wraps to the last row; an empty menu keeps its selection.
                if (itemCount > 0)
                    selected = (selected - 1 + itemCount) % itemCount;

                repaint();
                break;
            case Canvas.DOWN:
                if (itemCount > 0)
                    selected = (selected + 1) % itemCount;

                repaint();
                break;
            case Canvas.FIRE:

                // Select goes to the listener with this canvas as source; the listener can read
                // getSelected.
                listener.commandAction(List.SELECT_COMMAND, this);
                break;
            }

            // Nokia soft keys: -6 is the left one, -7 the right one
            switch (keyCode) {
            case -6:
                if (leftCommand != null)
                    listener.commandAction(leftCommand, this);
                break;

            case -7:
                if (rightCommand != null)
                    listener.commandAction(rightCommand, this);
                break;
            }
        }
    }	

	public MenuCanvas(final SaiPuja app,
					  final CommandListener acl,
					  final String s,
					  final Image item,
					  final String ms) {
		super();
		this.app = app;
		listener = acl;
		title = s;

		// The thread starts before the fonts are set, so run may see smallFont and mediumFont still
		// null; it waits in the hidden branch until shown.
		thread = new Thread(this);
		thread.start();
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					 Font.SIZE_SMALL);
		mediumFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					 Font.SIZE_MEDIUM);
		// Example: width 176 gives 176 % 50 = 26, so lineDist becomes 46.
		if (width%50>0) lineDist+=width%50;
		midY=height/2;
	}

	
	

    public final void paint(final Graphics g) {
        // Taken from the font in effect when paint starts, before smallFont is set below.
        final int rh = g.getFont().getHeight();
        int row = 0;

        g.drawImage(app.backgroundImage, 0, 0, anchor);

        if (title != null) {
			// Centres the title assuming 9 px per character, e.g. a 10-character title on width
			// 176 starts at (176 - 90) / 2 = 43.
			app.textX = (short) ((width - (title.length() * 9)) / 2);
			app.drawText(g, title, app.textX, 19);
            g.setClip(0, 0, width, height);
        }
        g.setFont(smallFont);
        g.setColor(255, 255, 255);


        if (itemCount <= 0) {
            // no list elements
            g.drawString("No Data", ((width -
					   g.getFont().stringWidth("No Data")) /
					  2) + 1, ((height - rh) / 2) + 1,
						   anchor);
        } else {
            int start = 0;
            int itemsPerPage = 0;
            int end = 0;

            // Zero means the rows do not all fit. Example with width 176, rh 14, rowPadding 9: the
            // numerator is 143 and each row takes 23, so 5 items give 143 / 115 = 1 and all are
            // drawn, while 7 items give 0 and a window is used.
            itemsPerPage = (width - rh - rh - 5) /
                (itemCount * (rh + rowPadding));
            if (itemsPerPage <= 0) {
                // Rows that fit are (width - rh - 5) / (rh + rowPadding), 157 / 23 = 6 in the
                // example. The window starts at the last full page (7 - 6 = 1), or earlier at
                // selected if that is lower, so the selected row stays visible.
                start = itemCount - ((width - rh - 5) /
                                     (rh + rowPadding));

                start = start < 0 ? 0 : start;
                start = start > selected ? selected : start;
                end = start + ((width - rh - 5) /
                               (rh + rowPadding));

            } else {
                start = 0;
                end = itemCount;
            }


            // row counts drawn rows from zero, so the first item of the window lands at listTop
            // whatever its index.
            for (int i = start; i < end; i++) {
                if (selected == i) {
                    // The slider sits 5 px above the selected row's text.
                    g.drawImage(app.sliderImage, 0,
                            listTop + ((rh + rowPadding) * row -
                                       5), anchor);
                    if(!app.soundInit)
                    {
	                    // blink flips on each paint, so the selected label is drawn on every other
	                    // frame; with run repainting about every 100 ms it flashes.
	                    if (!blink) {
	                        app.textX = (short) ((width - (items[i].label.length() * 9)) / 2);
	                        app.drawText(g, items[i].label, listLeft + 2, listTop +
	                                                    ((rh + rowPadding) * row));
	                        g.setClip(0, 0, width, height);
	                        blink = true;
	                    } else
	                        blink = false;
                    }
                } else {
                    app.textX = (short) ((width - (items[i].label.length() * 9)) / 2);
                    app.drawText(g, items[i].label, listLeft + 2, listTop +
                                                ((rh + rowPadding) * row));

                }
				app.textX=0;
                row += 1;

            }

        }

        if (leftCommand != null) {

            //left soft key
            app.textX = 5;
			app.drawText(g, leftCommand.getLabel(), app.textX, height - 15);
        }

        if (rightCommand != null) {
			// Measured with smallFont, set above; a 30 px label on width 176 starts at x 131.
			app.textX = (short) (width - g.getFont().stringWidth(
						rightCommand.getLabel()) - 15);
			app.drawText(g, rightCommand.getLabel(), app.textX, height - 15);
            g.setClip(0, 0, width, height);
        }

		// loading text, one more character per frame
		if (started && !_done ) {
		g.setFont(mediumFont);
		g.setColor(0, 0, 0);

	        // Each paint adds one character; after the last one the text restarts empty.
	        loadingText.append(loadingChars[charIndex]);
	            g.drawString(String.valueOf(loadingText), 32, midY+48, Graphics.TOP | Graphics.LEFT);
	            charIndex++;
	            if (charIndex== loadingChars.length){
	                charIndex=0;
	                loadingText = new StringBuffer();
	            }
        	}
    	}
	
	/**
	 * Compared by identity; a command set on both soft keys clears only the left one.
	 */
	public final void removeCommand(final Command cmd) {
        if (cmd == leftCommand) {
			leftCommand = null;
			return;
		} else if (cmd == rightCommand) {
			rightCommand = null;
			return;
		}
	}

	/**
	 * pos 0 sets the left soft key; any other value sets the right one.
	 */
	public final void setSoftCommand(final Command c,
									 final int pos) {
		if (pos == 0) {
			this.leftCommand = c;
			return;
		}
		this.rightCommand = c;
	}

	/**
	 * The argument is not stored; the listener from the constructor stays in use.
	 */
	public final void setCommandListener(final CommandListener acl) {
		;
	}

	public final void setTitle(final String s) {
		title = s;
	}

	/**
	 * Appends at itemCount without repainting; the icon is not kept. A 21st add throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void addItem(final String name, final Image icon) {
			items[itemCount] = new MenuItem();
			items[itemCount].label = name;
			itemCount++;
	}

	public final int getSelected() {
		return selected;
	}

	/**
	 * Stores index as given; flag has no effect.
	 */
	public final void setSelected(final int index, final boolean flag) {
		selected = index;
	}

	public final int getItemCount() {
		return itemCount;
	}

	/**
	 * Shifts later items down one place, e.g. with 4 items removing index 1 moves items 2 and 3 to
	 * 1 and 2, nulls slot 3 and leaves 3 items.
	 */
	public final void removeItem(final int index) {
		if (index >= itemCount) {
			return;
		}

		for (int i = index; i < itemCount - 1; i++)
			items[i] = items[i+1];
		items[itemCount - 1] = null;

		itemCount--;

		repaint();
	}



	public final void showNotify() {
		try {
			visible = true;
			synchronized (this) {
				// Wakes run from its untimed wait in the hidden branch, or cuts a 100 ms wait
				// short.
				this.notify();
			}
		} catch (Exception ex) {
		}
	}

	public final void hideNotify() {

		try {
			// run notices this only after its current 100 ms wait ends, then waits until shown
			// again.
			visible = false;
		} catch (Exception ex) {
		}
	}

	public final void run() {
		Thread myThread;

		myThread = Thread.currentThread();

		// The loop runs only while the field thread still refers to this thread, so replacing or
		// clearing it stops the loop after the current pass.
		while (myThread == thread) {
			if (visible) {
				try {
					synchronized (this) {
						// Paces the loop at about ten passes a second; a notify can end the wait
						// early.
						this.wait(100);
					}
				} catch (Exception ex) {
				}
			// wait for load complete
			if(started)
			{
				       if (!_done ){
				            _loadFrame++;
				            if (_loadFrame >=40)
				            {
							_done=true;  //loader completes
				            }
					}

				  // Once _done is set, each PUJA opens the puja screen once, with its music, and
				  // clears started.
				  if(_done){


				            // Requests garbage collection before the puja screen may be created.
				            System.gc();
						if(app.aartiCanvas==null)
						      app.aartiCanvas = new AartiCanvas(app);
						  
						 // Scrolling state and message are reset each time the screen opens,
						 // including when an earlier AartiCanvas is reused.
						 app.aartiCanvas.scrolling=false;
		                 app.aartiCanvas.scrollDelay=0;
						      app.aartiCanvas.message = new StringBuffer("                                        Press keys:-  1: Light Samai     2: Offer Garland    3: Ring The Bells     4: Offer Flowers to Charan Paduka     5: Dhoop Aarti     6: Aarti of Sai Baba");
										  
						    app.startMusic();
                            app.display.setCurrent(app.aartiCanvas);
                            // Clearing started stops the loading text and prevents reopening.
                            // _done is only ever set true, so a later start opens the screen on
                            // the next pass without the 40-pass count.
                            started=false;
                    }
				}//started


				repaint();
			} else {
				try {
					synchronized (this) {
						// visible is checked again inside the lock so the thread does not sleep
						// when showNotify has already made it visible.
						if (!visible) this.wait();
					}
				} catch (Exception ex) {
					;
				}
			}
		}
	}
}

/**
 * Holds the label of one menu row; paint reads only label.
 */
final class MenuItem {

	// Name of the Item
	public String label;
}
