/*
 * Draws an animated puja scene on a full-screen canvas and moves it on by one step on each timer
 * tick. The constructor starts a thread that waits 200 ms between ticks while the canvas is
 * visible. On each tick it rotates the help text and forces a synchronous repaint. paint draws the
 * fixed backdrop, any lasting results (lit lamps, garland) and then the animation chosen by mode.
 * keyPressed starts an animation by setting mode and animating and resetting frame to 1; the draw
 * methods share frame as their step counter and advance it as they draw.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class AartiCanvas extends FullCanvas implements Runnable {
	SaiPuja saiPuja;
	private Thread thread;
	/**
	 * Selects what drawScene animates: 1 lights the samai, 2 garland, 3 aarti, 4 dhoop, 5 bells, 6
	 * flowers, and 0 draws no animation. The digit keys do not match the modes: key 3 sets 5, key
	 * 4 sets 6, key 5 sets 4 and key 6 sets 3.
	 */
	int mode = 0;
	/**
	 * Read once at construction and used for all layout; they are not updated later.
	 */
	int height   = getHeight();
	int width    = getWidth();
	/**
	 * True while an animation runs; keyPressed ignores digit keys until the running animation
	 * clears it.
	 */
	boolean animating;
	/**
	 * Set by showNotify and hideNotify; the run loop ticks only while this is true.
	 */
	boolean visible;
	/**
	 * Step counter shared by every draw method; starting a mode sets it to 1, and each paint of
	 * that mode reads it and advances or wraps it.
	 */
	int frame = 1;
    /**
     * Rotated left by one character per tick once scrolling starts; the leading spaces leave a
     * blank gap between passes of the text.
     */
    public  StringBuffer message = new StringBuffer(
					"                                  " +
				 	"Press keys:-  " +
				 	"1: Light Samai     " +
				 	"2: Offer Garland    " +
				 	"3: Ring The Bells     " +
					"4: Offer Flowers to Charan Paduka     " +
					"5: Dhoop Aarti     " +
					"6: Aarti of Sai Baba"
					);
	/**
	 * Toggled on every paint, so the soft-key labels appear only on alternate frames.
	 */
	boolean blink;
	Image lampOneImage;
	Image lampTwoImage;
	Image homeImage;
	/**
	 * lampFlip alternates the lit-lamp pattern in paint, glowFlip the side lamp in the finale, and
	 * lampFlipped the samai lamps in the finale, which gives the flame flicker.
	 */
	boolean lampFlip;
	boolean glowFlip;
	boolean lampFlipped;
	/**
	 * Set at frame 8 of the samai animation; from then on paint redraws the flickering lamps on
	 * every frame until a soft key resets it.
	 */
	boolean lampsLit;
	boolean garlandShown;
	/**
	 * Counts completed seven-frame bell cycles. drawScene keeps drawing while it is 0, 1 or 2, so
	 * three cycles play, and the next paint resets it and ends the mode.
	 */
	byte bellRounds = 0;
	Image har3Image;
	Image glowImage;
	Image bell1Image;
	Image handImage;
	/**
	 * Set once the aarti finale is reached; it enables the menu label and the -6 key, and changes
	 * what -7 does.
	 */
	boolean finished;

	Image dhoopImage;
	Image samaiImage;
	/**
	 * Counts completed aarti or dhoop cycles for modes 3 and 4; each cycle is six frames.
	 */
	byte aartiRounds = 0;

	Image backImage = null;
	Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);
	Image menuImage = null;
    boolean scrolling;
    /**
     * Counts ticks before scrolling begins: it climbs to 14, and the next tick sets scrolling, so
     * the text starts moving after about 15 ticks (roughly 3 s).
     */
    byte scrollDelay = 0;
    Image aartiImage = null;
    Image diyaImage;
    Image lamp3Image;
    Image lamp4Image;
    Image flowerImage;
    Image charanImage;
    Image bell2Image;
    Image bell3Image;
    Image har1Image;
    Image har2Image;
    /**
     * While true, paint only fills the screen white.
     */
    boolean blanking;
    boolean musicLooping;

	/**
	 * Loads every image from the application resources. If one image fails, loading stops there
	 * and the later image fields stay null. The thread still starts, and because paint catches
	 * exceptions, a missing image ends that paint early.
	 */
	public AartiCanvas(SaiPuja saiPuja) {
		this.saiPuja = saiPuja;
		try {
			homeImage = Image.createImage("/home.png");
            lampOneImage = Image.createImage("/lo1.png");
            lampTwoImage  = Image.createImage("/lo2.png");
            har3Image = Image.createImage("/har3.png");
            glowImage = Image.createImage("/glow.png");
            bell1Image = Image.createImage("/bell1.png");
            backImage  = Image.createImage("/back.png");
            menuImage  = Image.createImage("/menu.png");
            samaiImage = Image.createImage("/samai.png");
            handImage  = Image.createImage("/hand.png");
            diyaImage  = Image.createImage("/diya.png");
            lamp3Image = Image.createImage("/lo3.png");
            lamp4Image = Image.createImage("/lo4.png");
            flowerImage = Image.createImage("/flower.png");
            charanImage = Image.createImage("/charan.png");
            dhoopImage = Image.createImage("/dhoop.png");
            aartiImage = Image.createImage("/aarti.png");
            bell2Image = Image.createImage("/bell2.png");
            bell3Image = Image.createImage("/bell3.png");
            har1Image  = Image.createImage("/har1.png");
            har2Image  = Image.createImage("/har2.png");
		}
		catch(Exception e) {
			System.out.println("Exception Here");
		}
		// run loops only while this field refers to the running thread.
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Marks the canvas visible and starts the music. It then wakes the run thread from its idle
	 * wait so that ticking resumes.
	 */
	public void showNotify() {
		visible = true;
		saiPuja.startMusic();
		try {
			synchronized(this) {
				notify();
			}
		}
		catch(Exception e){
			return;
		}
	}

	/**
	 * Stops ticking and music while the canvas is hidden, and clears saiPuja's sound flag and the
	 * menu's started flag. Any exception ends the method quietly.
	 */
	public void hideNotify() {
		try {
			visible = false;
			musicLooping  = false;
			saiPuja.soundInit = false;
			saiPuja.menu.started = false;
			saiPuja.stopMusic();
			musicLooping = false;
			visible = false;
			wait();
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Layers are drawn in a fixed order, and later layers cover earlier ones: backdrop, samai and
	 * bells, then persistent lamps and garland, then the title strip and scrolling text, then the
	 * current animation, then the blinking soft-key labels.
	 */
	public void paint(Graphics g) {
		try {
			if(blanking == false) {
				saiPuja.loopMusic();
				g.drawImage(homeImage,0,0,Graphics.TOP | Graphics.LEFT);
				g.drawImage(samaiImage,136,117,Graphics.TOP | Graphics.LEFT);
				// In mode 5 the static bells are skipped so that the swinging bell images drawn by
				// drawBells replace them.
				if(mode != 5) {
                    g.drawImage(bell1Image,3,11,Graphics.TOP | Graphics.LEFT);
                    g.drawImage(bell1Image,130,11,Graphics.TOP | Graphics.LEFT);
				}
				if(lampsLit == true) {
				 	if(lampFlip == false) {
				 		lampFlip = true;
				 		g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampTwoImage,143,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(glowImage,128,131,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(glowImage,145,132,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampTwoImage,153,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampOneImage,163,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampOneImage,170,136,Graphics.TOP | Graphics.LEFT);
					}
					else {
						lampFlip = false;
						g.drawImage(lampTwoImage,136,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampOneImage,143,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampOneImage,153,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampTwoImage,163,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampTwoImage,170,136,Graphics.TOP | Graphics.LEFT);
					}
				}
				if(garlandShown == true) {
					g.drawImage(har3Image,54,75,Graphics.TOP | Graphics.LEFT);
				}
				g.setFont(font);
				g.setColor(0x15, 0x26, 0x28);
				// A dark strip 12 pixels tall behind the scrolling help text.
				g.fillRect(0,0,width,12);
				g.setColor(0xff,0xff,0xff);
                if(scrolling == true) {
					g.drawString(message.toString(),0,0,Graphics.LEFT | Graphics.TOP);
                }
				drawScene(g);
				if(blink == false) {
					// The back label sits at the bottom right. The menu label sits at the bottom
					// left, placed using backImage's height, and appears only once the aarti has
					// finished.
					g.drawImage(backImage,width - backImage.getWidth(),height - backImage.getHeight(),Graphics.TOP | Graphics.LEFT);
					if(finished == true) {
						g.drawImage(menuImage,2,height - backImage.getHeight(),Graphics.TOP | Graphics.LEFT);
					}
					blink = true;
				}
				else {
					blink = false;
				}
			}
			else {
				g.setColor(0xff,0xff,0xff);
				g.fillRect(0,0,width,height);
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Runs one step of the current mode. Modes 4 and 5 end themselves here once their round
	 * counters pass the limit, which takes one extra paint with no animation drawn.
	 */
	public void drawScene(Graphics g) {
		switch(mode) {
		case 1:
			drawLightSamai(g);
			break;
		case 2:
			drawGarland(g);
			break;
		case 3:
			// After five full aarti cycles (rounds 0 to 4), aartiRounds is 5 and the finale takes
			// over. drawAarti has just reset frame to 1, so the finale starts at its first frame.
			if(aartiRounds > 4) {
				drawAartiFinale(g);
			}
			else {
				drawAarti(g);
			}
			break;
        case 4:
			// Five dhoop cycles of six frames each, so 30 animated paints; the next paint returns
			// to mode 0.
			if(aartiRounds <= 4) {
				drawDhoopAarti(g);
			}
			else {
				animating = false;
				mode = 0;
				aartiRounds = 0;
			}
			break;
		case 5:
			if(bellRounds <= 2) {
				drawBells(g);
			}
			else {
				animating = false;
				bellRounds = 0;
				mode = 0;
			}
			break;
        case 6:
        	drawFlowers(g);
            break;
		}
	}

    /**
     * Draws the feet image over the scene and drops a flower onto it. Each position is held for
     * two frames, except that the last two frames share one spot. At frame 14 the animation stops
     * and mode returns to 0.
     */
    public void drawFlowers(Graphics g) {
        try {
            g.drawImage(charanImage,0,0,Graphics.TOP | Graphics.LEFT);
            switch(frame) {
				case 1:
				case 2:
					g.drawImage(flowerImage,43,-10,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 3:
                case 4:
                    g.drawImage(flowerImage,43,10,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 5:
                case 6:
                    g.drawImage(flowerImage,43,30,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 7:
                case 8:
                    g.drawImage(flowerImage,43,48,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 9:
                case 10:
                    g.drawImage(flowerImage,43,51,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 11:
                case 12:
                    g.drawImage(flowerImage,43,79,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 13:
					g.drawImage(flowerImage,33,79,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 14:
					g.drawImage(flowerImage,33,79,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    animating = false;
                    mode = 0;
                    break;
            }
        } catch(Exception e) {
            return;
        }
    }

	/**
	 * Swings the dhoop through six positions. Frame 6 wraps frame back to 1 and counts one round;
	 * drawScene reads that count to end the mode.
	 */
	public void drawDhoopAarti(Graphics g) {
		try {
			System.gc();
			switch(frame) {
            	case 1:
                	g.drawImage(dhoopImage,29,158,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
                case 2:
					g.drawImage(dhoopImage,10,143,Graphics.TOP | Graphics.LEFT);
                	frame++;
					break;
                case 3:
					g.drawImage(dhoopImage,16,131,Graphics.TOP | Graphics.LEFT);
                	frame++;
					break;
                case 4:
					g.drawImage(dhoopImage,27,125,Graphics.TOP | Graphics.LEFT);
                	frame++;
					break;
                case 5:
					g.drawImage(dhoopImage,49,136,Graphics.TOP | Graphics.LEFT);
                	frame++;
					break;
                case 6:
					g.drawImage(dhoopImage,52,162,Graphics.TOP | Graphics.LEFT);
                	frame = 1;
                	aartiRounds++;
					break;
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Replaces the scene with the front image and moves two lamps down through frames 1 to 6.
	 * Frame 7 then repeats forever: it holds frame at 7 and alternates the side lamp's glow and
	 * the samai flames. Setting finished enables the menu key.
	 */
	public void drawAartiFinale(Graphics g) {
		try {
			System.gc();
			g.drawImage(saiPuja.frontImage,0,0,Graphics.TOP | Graphics.LEFT);
			g.drawImage(samaiImage,136,117,Graphics.TOP | Graphics.LEFT);
			// Places the diya just above the menu label's height, at the bottom left.
			g.drawImage(diyaImage,1,(height - menuImage.getHeight()) - diyaImage.getHeight(),Graphics.TOP | Graphics.LEFT);
			switch(frame) {
            	case 1:
				case 2:
                	g.drawImage(lamp3Image,72,60,Graphics.TOP | Graphics.LEFT);
                	g.drawImage(lamp3Image,107,58,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 3:
					g.drawImage(lamp3Image,59,76,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lamp3Image,120,78,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 4:
					g.drawImage(lamp3Image,36,142,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lamp3Image,139,121,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 5:
					g.drawImage(lamp3Image,21,165,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lamp3Image,148,142,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
                case 6:
					g.drawImage(lamp3Image,12,170,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lamp3Image,148,142,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
			 	case 7:
			 		if(glowFlip == false) {
                		g.drawImage(glowImage,8,168,Graphics.TOP | Graphics.LEFT);
                		g.drawImage(lamp3Image,12,170,Graphics.TOP | Graphics.LEFT);
				 		glowFlip = true;
				 	}
				 	else {
                		g.drawImage(lamp4Image,12,170,Graphics.TOP | Graphics.LEFT);
				 		glowFlip = false;
					}
			 		if(lampFlipped == false) {
				 		lampFlipped = true;
				 		g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampTwoImage,143,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(glowImage,128,131,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(glowImage,145,132,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampTwoImage,153,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampOneImage,163,136,Graphics.TOP | Graphics.LEFT);
				 		g.drawImage(lampOneImage,170,136,Graphics.TOP | Graphics.LEFT);
					}
					else {
						lampFlipped = false;
						g.drawImage(lampTwoImage,136,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampOneImage,143,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampOneImage,153,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampTwoImage,163,136,Graphics.TOP | Graphics.LEFT);
						g.drawImage(lampTwoImage,170,136,Graphics.TOP | Graphics.LEFT);
					}
					frame = 7;
                	finished = true;
					break;
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Moves the aarti plate through six positions per round. Frame 6 wraps to 1 and increments
	 * aartiRounds, and drawScene switches to the finale after five rounds.
	 */
	public void drawAarti(Graphics g) {
		try {
			switch(frame) {
				case 1:
					g.drawImage(aartiImage,51,167,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 2:
					g.drawImage(aartiImage,32,154,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 3:
					g.drawImage(aartiImage,34,134,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 4:
					g.drawImage(aartiImage,52,126,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 5:
					g.drawImage(aartiImage,82,134,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
                case 6:
					g.drawImage(aartiImage,82,161,Graphics.TOP | Graphics.LEFT);
					frame = 1;
                    aartiRounds++;
					break;
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Alternates two bell poses: frames 1 and 2 and frames 5 and 6 show one pose, frames 3, 4 and
	 * 7 the other. Frame 7 wraps to 1 and counts a round.
	 */
	public void drawBells(Graphics g) {
		try {
			System.gc();
			switch(frame) {
                case 1:
                case 2:
                    g.drawImage(bell2Image,-4,9,Graphics.TOP | Graphics.LEFT);
					g.drawImage(bell2Image,118,10,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 3:
                case 4:
					g.drawImage(bell3Image,11,10,Graphics.TOP | Graphics.LEFT);
					g.drawImage(bell3Image,133,10,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 5:
                case 6:
                    g.drawImage(bell2Image,-4,9,Graphics.TOP | Graphics.LEFT);
					g.drawImage(bell2Image,118,10,Graphics.TOP | Graphics.LEFT);
                    frame++;
                    break;
                case 7:
					g.drawImage(bell3Image,11,10,Graphics.TOP | Graphics.LEFT);
					g.drawImage(bell3Image,133,10,Graphics.TOP | Graphics.LEFT);
                    frame = 1;
                    bellRounds++;
                    break;
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Lowers the garland through three images. The last frame sets garlandShown, so paint keeps
	 * the garland on screen after the animation ends.
	 */
	public void drawGarland(Graphics g) {
		try {
			System.gc();
			switch(frame) {
				case 1:
					g.drawImage(har1Image,38,68,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 2:
					g.drawImage(har2Image,47,76,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				// Has no break, which is harmless as it is the last case; frames above 3 draw
				// nothing but garlandShown keeps the garland drawn by paint.
				case 3:
					g.drawImage(har3Image,54,75,Graphics.TOP | Graphics.LEFT);
					frame++;
                    garlandShown = true;
                    animating = false;
			}
		}
		catch(Exception e) {
			return;
		}
	}

	/**
	 * Moves the hand up to the samai and lights its five lamps one more per frame, then withdraws
	 * the hand. lampsLit is set at frame 8 so paint keeps the lamps lit. animating clears at frame
	 * 10, but mode stays 1, and later frames match no case and draw nothing.
	 */
	public void drawLightSamai(Graphics g) {
		try {
			System.gc();
			switch(frame) {
				case 1:
					g.drawImage(handImage,78,175,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 2:
					g.drawImage(handImage,78,160,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 3:
					g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78,136,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 4:
					g.drawImage(lampTwoImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78 + 7,136,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 5:
					g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampOneImage,143,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78 + 17,136,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 6:
					g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampTwoImage,143,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampTwoImage,153,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78 + 17,136,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 7:
					g.drawImage(lampTwoImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampOneImage,143,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampTwoImage,153,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampOneImage,163,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78 + 26, 136, Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 8:
					g.drawImage(lampOneImage,136,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampOneImage,143,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampTwoImage,153,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampOneImage,163,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(lampTwoImage,170,136,Graphics.TOP | Graphics.LEFT);
					g.drawImage(handImage,78 + 32,136,Graphics.TOP | Graphics.LEFT);
                	lampsLit = true;
					frame++;
					break;
				case 9:
					g.drawImage(handImage,110,160,Graphics.TOP | Graphics.LEFT);
					frame++;
					break;
				case 10:
					g.drawImage(handImage,110,175,Graphics.TOP | Graphics.LEFT);
					frame++;
					animating = false;
					break;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/**
	 * Each visible tick waits up to 200 ms, and showNotify's notify can cut that wait short. It
	 * then updates the scroll, repaints and calls serviceRepaints. serviceRepaints makes paint
	 * finish within the tick, so each tick advances frame exactly once.
	 */
	public void run() {
		Thread thisThread = Thread.currentThread();
		while(thisThread == thread) {
			if(visible) {
				try {
					synchronized(this) {
						wait(200);
					}
				}
				catch(Exception e) {
				}
				if(scrollDelay >= 14) {
                	scrolling = true;
				}
				else {
					scrollDelay++;
				}
				// Moves the first character to the end so the text scrolls left; the length check
				// keeps a text of one character or less unchanged.
				if(scrolling == true && message.length() > 1) {
                	char temp = message.charAt(0);
                	message.deleteCharAt(0);
                	message.append(temp);
				}
				repaint();
				serviceRepaints();
			}
			else {
				try {
					synchronized(this) {
						// Checking visible again under the lock means a showNotify that has
						// already set visible does not leave the thread waiting.
						if(!visible) wait();
					}
				}
				catch(Exception e) {
				}
			}
		}
	}

	/**
	 * Soft keys reset the scene before digit keys are checked. A soft key code never matches a
	 * digit key, so a reset press starts no animation.
	 */
	public void keyPressed(int keyCode) {
		System.gc();
		// soft keys: -7 always resets, -6 only once the aarti has finished
        if(keyCode == -7) {
			blanking = true;
			// The paint is served before blanking is cleared, so the white fill is drawn once.
			repaint();
			serviceRepaints();
			blanking = false;
			musicLooping = false;
			// Restores the help text to its start, which undoes the rotation, and clears every
			// scene flag and counter so the next animation starts fresh.
			message = new StringBuffer("                                        " +
				 	"Press keys:-  " +
				 	"1: Light Samai     " +
				 	"2: Offer Garland    " +
				 	"3: Ring The Bells     " +
					"4: Offer Flowers to Charan Paduka     " +
					"5: Dhoop Aarti     " +
					"6: Aarti of Sai Baba"
					);
			mode = 0;
			lampsLit = false;
			garlandShown = false;
			frame = 1;
			aartiRounds = 0;
			animating = false;
			scrolling = false;
			scrollDelay = 0;
            // Once the finale has been reached, -7 only clears the scene and stays on this canvas;
            // otherwise it also returns to the menu.
            if(finished == false) {
           		saiPuja.display.setCurrent(saiPuja.menu);
            }
            finished = false;
		}
		else if(keyCode == -6 && finished == true) {
			blanking = true;
			repaint();
			serviceRepaints();
			blanking = false;
			musicLooping = false;
			message = new StringBuffer("                                        " +
				 	"Press keys:-  " +
				 	"1: Light Samai     " +
				 	"2: Offer Garland    " +
				 	"3: Ring The Bells     " +
					"4: Offer Flowers to Charan Paduka     " +
					"5: Dhoop Aarti     " +
					"6: Aarti of Sai Baba"
					);
			mode = 0;
			lampsLit = false;
			garlandShown = false;
			frame = 1;
			aartiRounds = 0;
			animating = false;
			scrolling = false;
			scrollDelay = 0;
           	saiPuja.display.setCurrent(saiPuja.menu);
            finished = false;
		}
		// Digit keys are ignored while an animation runs. Each key sets frame to 1 and resets its
		// own round counter, so a repeated animation starts from the beginning.
		if(animating != true) {
			if(keyCode == KEY_NUM1) {
				frame = 1;
				mode = 1;
				animating = true;
			}
			else if(keyCode == KEY_NUM2) {
				frame = 1;
				mode = 2;
				animating = true;
			}
			else if(keyCode == KEY_NUM3) {
				frame = 1;
				mode = 5;
				animating = true;
				bellRounds = 0;
			}
			else if(keyCode == KEY_NUM6) {
				frame = 1;
				mode = 3;
				animating = true;
                aartiRounds = 0;
			}
			else if(keyCode == KEY_NUM5) {
				frame = 1;
				mode = 4;
				animating = true;
                aartiRounds = 0;
			}
			else if(keyCode == KEY_NUM4) {
				frame = 1;
				mode = 6;
				animating = true;
			}
		}
	}
}
