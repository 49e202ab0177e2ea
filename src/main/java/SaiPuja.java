import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/** @mainpage Application Master Class of 'Sai Puja'.
  * It manages the menu and info screens, handles command events and controls the background music.
  */
public class SaiPuja extends MIDlet implements CommandListener {
/**
  *	This Dispaly object manages display of items on the screen
  */
	public Display display;
/**
  * it is the loading screen shown while the images are loaded
  */
	private LoadingCanvas splash;
/**
  * menu canvas listing the options of the current screen
  */
	MenuCanvas menu;
	AartiCanvas aartiCanvas;
TextScreen infoScreen=new TextScreen("INFORMATION",this);
	Image backgroundImage=null;
	Image frontImage=null;
	Image textImage=null;
	Image sliderImage=null;
	Player 	player;
/**
  * stores selected option from the list of items by user
  */
	int 	selected;
	byte 	soundRecordId;
/**
  * screen variable to determine which screen is displayed
  */
	int  	screen;
	short	textX = 0;
/**	
  *	to determine music off or on
  */
	public boolean soundOn;
	public boolean soundInit=false;
	public Sound nokiaSound=null;
	Command selectCommand = new Command("SELECT", Command.OK, 1),
	exitCommand   = new Command("EXIT",   Command.EXIT, 2),
	backCommand   = new Command("BACK",   Command.EXIT, 3);
	/**
	  * It initializes the application.
	  */	 
	public SaiPuja() {
		display = Display.getDisplay(this);
		try{
			splash = new LoadingCanvas(this);
		frontImage=Image.createImage("/images/front.png");
		display.setCurrent(splash);
		backgroundImage=Image.createImage("/menu/backg.png");
		textImage=Image.createImage("/txt.png");
		// The images are loaded after the splash is set current, so the loading canvas is on
		// screen while they decode; any failure leaves the remaining images null without notice.
		sliderImage=Image.createImage("/menu/slider.png");		
		
		}catch(Exception ex){}
		RecordUtil.initStore("SaiPuja",0,0);
	}

	public final void startApp() {
	
	}
	/**
	  * It stops the music, and the Nokia sound if one was created.
	  * @param a unconditional destroy flag, not used here
	  */	 		
	public final void destroyApp(boolean a) {
		stopMusic();
		if(nokiaSound!=null)
		nokiaSound.stop();
	}

	public final void startMusic(){
	if(soundOn){
	try{
	// The player is created only once; while player is non-null repeated calls do nothing, so
	// stopMusic must run before the music can be rebuilt.
	if(player==null)
	{
	player = Manager.createPlayer(new DataInputStream(this.getClass().getResourceAsStream("/sound/sai.mid")),"audio/midi");
		player.start();	
		}
		}catch(Exception ex){}
}}
	// restarts the music in an endless loop, once
	public final void loopMusic(){
	if(soundOn){
// musicLooping acts as a once-only latch: after the first call sets it, later calls do nothing until
// something clears it.
if(!aartiCanvas.musicLooping){
	try{
	
	// A loop count of -1 repeats the MIDI indefinitely; this assumes startMusic already created
	// player, otherwise the exception is swallowed.
	player.setLoopCount(-1);
		player.start();	
		aartiCanvas.musicLooping=true;
		}catch(Exception ex){}
}
	}
}
public final void stopMusic()
{
	try{
	// Closing and clearing player lets startMusic build a fresh player next time; the order stop,
	// close, null keeps a closed player from being reused.
	if(player!=null)
	{player.stop();
	player.close();
	player=null;
	System.gc();}
	}catch(Exception ex){}
}
	/**
	  * It pause the application. It is called by application management software when application is paused
	  */	 	
	public final void pauseApp() {
	
	}
	
	public final void commandAction(Command command, Displayable displayable) {
		// Selection arrives either from this class's command or from the one the menu canvas owns,
		// so both are accepted.
		if (command == selectCommand||command==menu.selectCommand) {
				selected = menu.getSelected();
				switch (screen) {
					case 1:
						switch (selected) {
							case 0:
								soundInit=true;
									// Record 1 holds the index saved from the SOUND menu, so "0"
									// means ON; anything else turns sound off, and a non-numeric
									// value throws.
									if(Byte.parseByte(RecordUtil.readString(1))==0)
										soundOn=true;
									else
										soundOn=false;
						menu.started=true;
								break;
							case 1:
								screen = 2;
								menu.setSelected(0, true);
								refreshMenu();
								break;
							case 2:
								screen = 3;
								menu.setSelected(0, true);
								refreshMenu();
								break;
						}
						break;
					case 2:
												
						switch (selected) {
							case 0:
								infoScreen.setBackground(backgroundImage);							
									infoScreen.setTextColor(0,0,0);
					infoScreen.setTitle("DESCRIPTION",true);				
					infoScreen.setText("Sai Baba of Shirdi is one of the greatest saints of India and is worshipped as God incarnate. 'Shraddha' (faith with love and reverence) and 'Saburi' (patience and perseverance) are two secrets of a fulfilling life. You can offer prayers to him on your mobile and feel his presence all around you....");
				
							infoScreen.setBackButton(true);		
												display.setCurrent(infoScreen);
			break;
							case 1:
								infoScreen.setBackground(backgroundImage);							
					infoScreen.setTitle("HELP",true);				
						infoScreen.setTextColor(0,0,0);
					infoScreen.setText("Key 1: Light Samai.\n\nKey 2: Offer Garland.\n\nKey 3: Ring The Bells.\n\n4: Offer Flowers to Charan Paduka.\n\n5: Dhoop Aarti\n\n6: Aarti of Sai Baba");
					infoScreen.setBackButton(true);		
								display.setCurrent(infoScreen);
								break;
							case 2:
								infoScreen.setBackground(backgroundImage);							
					infoScreen.setTitle("ABOUT US",true);								
							infoScreen.setTextColor(0,0,0);
					infoScreen.setText("Copyright 2005. Example Softworks Pvt. Ltd. SampleBrand is the Content Division of Example Media Studio. It brings for your mobile interesting and aesthetically pleasing games, utility and mythological applications, ring-tones, greetings, background, animations, etc. The company is located at  \"Example Tower\", 12 Sample Street, Sample City, INDIA. For further details contact us at info@examplesoftworks.example or visit us at <http://www.examplesoftworks.example>");
					infoScreen.setBackButton(true);		
											
		display.setCurrent(infoScreen);
								break;
							case 3:
								infoScreen.setBackground(backgroundImage);							
	infoScreen.setTitle("DISCLAIMER",true);									
							infoScreen.setTextColor(0,0,0);
					infoScreen.setText("By running this application, you do acknowledge that you have read and accepted the disclaimer. The \"Mythological application\" prepared is based on the information and protocols available to the best of our knowledge and belief. This virtual experience was created with a pious intention for the only purpose of reviving your faith in the Almighty.");
					infoScreen.setBackButton(true);		
									display.setCurrent(infoScreen);
								break;
						}
						
						break;
					case 3:
						switch (selected) {
							case 0:

								screen = 4;
								// Here selected is always 0, so soundRecordId becomes 1, the record
								// index that holds the sound setting read back at the start of
								// PUJA.
								soundRecordId = (byte) (1 +selected);
								menu.setTitle("SOUND");
								refreshMenu();
								// The stored value is the index of the chosen item, so 0
								// highlights ON and 1 highlights OFF; a non-numeric record throws
								// here.
								menu.setSelected(Integer.parseInt(RecordUtil.readString(1)), true);



							
								break;  
						}
						break;
					case 4:

						// selected is the menu index, 0 for ON and 1 for OFF, written as text into
						// record soundRecordId.
						RecordUtil.writeString(String.valueOf(selected), soundRecordId, false);


						screen = 3;
						menu.setSelected(0, true);
						refreshMenu();

						break;
				}
		}else if (command == exitCommand) {
			destroyApp(true);
			notifyDestroyed();
		} else if (command == backCommand) {
			// From INFO or SETTINGS, back rebuilds the top menu; from SOUND it returns to SETTINGS
			// without changing the display.
			if (screen == 2||screen==3) {
				openScreen(1);			
			} else if(screen==4){
				
				screen=3;
				refreshMenu();
				menu.setSelected(0, true);
			}
		}
	}

	public final void openScreen(int a) {
		if (a == 1) {
			if (menu == null)
				menu = new MenuCanvas(this, this, null, null, null);
				// The soft commands are reset on every visit because the submenus replace slot 1
				// with BACK and remove EXIT.
				menu.setSoftCommand(selectCommand, 0);				
				menu.setSoftCommand(exitCommand, 1);
					
			screen = 1;
			refreshMenu();
			menu.setSelected(0, true);

			
			if (display.getCurrent() != menu)
				display.setCurrent(menu);
	
		}
	}
	public final void refreshMenu() {
		clearMenu();
		if (screen == 1) {
			menu.setTitle("MENU");
			try {
		
				menu.addItem("PUJA", null);
	
				menu.addItem("INFO", null);
		
				menu.addItem("SETTINGS", null);
								
			} catch (Exception e) {
e.printStackTrace();
			}
		} else if (screen == 2) {
			menu.setTitle("INFO");
			menu.setSoftCommand(backCommand, 1);
			menu.removeCommand(exitCommand);
			try {
		
				menu.addItem("DESCRIPTION", null);
	
				menu.addItem("HELP", null);
				menu.addItem("ABOUT US", null);
				menu.addItem("DISCLAIMER", null);
		
			} catch (Exception e) {
			}


		} else if (screen == 3) {
			menu.setTitle("SETTINGS");
			menu.setSoftCommand(backCommand, 1);
			menu.removeCommand(exitCommand);
			try {
		
				menu.addItem("SOUND", null);
		
			} catch (Exception e) {
			}
		}
		else if (screen == 4) {
	
			menu.setSoftCommand(backCommand, 1);
			menu.removeCommand(exitCommand);
			try {
		
				menu.addItem("ON", null);
		
				menu.addItem("OFF", null);
		
			} catch (Exception e) {
			}
		}
	}

	public final void clearMenu() {
			// The count is taken once and index 0 is removed each time, since later items shift
			// down after every removal.
			int count = menu.getItemCount();
			for (int i = 0; i < count; i++) {
				menu.removeItem(0);
			}
		}

	// draws s with the bitmap font in textImage, starting at textX; glyphs are indexed from 'A'
	public final void drawText(Graphics g, String s, int x, int y) {
    	for (int i = 0; i < s.length(); i++) {
			// Each glyph is 9 pixels wide and its index is the character minus 'A', so only
			// capital letters map to glyphs; textX is advanced and left past the end, and x is not
			// used.
			drawClipped(g, textImage, 9, 8, textX, y, s.charAt(i) - 65, false);
			textX += 9;
		}
	}

/**
  * utility function to use when want to clip an image out from given image and draw on graphics with automatic positioning
  * @param source is the image to draw on the graphics - display area
  * @param w is width of the slice clip to use
  * @param h is height of the slice clip to use
  * @param x is x coordinate to draw at
  * @param y is y coordinate to draw at
  * @param i is the index of the slice in the source image
  * @param rotate is not used
  */
	public final void drawClipped(Graphics graphics, Image source, int w, int h, int x, int y, int i, boolean rotate) {
		// The clip is two pixels taller than the slice; the image is shifted left by i slices so
		// only slice i falls inside it, e.g. i=3, w=9 draws from x-27.
		graphics.setClip(x, y, w, h + 2);
		graphics.drawImage(source, x-i*w, y, 0);
		// The clip is reset to a fixed 176 by 208 area rather than the canvas size.
		graphics.setClip(0, 0, 176, 208);
	}
}
