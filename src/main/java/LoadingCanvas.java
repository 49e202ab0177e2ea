/*
 * Shows a splash screen and then switches to the next screen. A thread started in the constructor
 * ticks about every 200 ms and repaints. While loaded is false, paint shows loading text and a bar
 * that grows one pixel per tick. Once loaded is true it shows saiPuja's front image, and after 20
 * such ticks it calls openScreen(1) and ends the loop.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class LoadingCanvas extends FullCanvas implements Runnable {
	SaiPuja saiPuja;
   	int width   =   getWidth();
   	int height  =   getHeight();
   	int margin = 20;
    private Thread thread;
   	private int ticks = 0;
   	private int progress = 0;
   	private  boolean loaded = true;
	int barLeft;
	int centerY;
	private Font font = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL);

   	public LoadingCanvas(SaiPuja saiPuja) {
		this.saiPuja = saiPuja;
		// Centers the bar: for a width of 176, margin is 20 + 26 = 46, so barLeft is 23 and the
		// bar is 130 pixels wide.
		margin += width % 50;
		barLeft = margin / 2;
		centerY = height / 2;
    	thread = new Thread(this);
      	thread.start();
    }

	public void paint(Graphics g) {
		if(loaded == false) {
			g.setFont(font);	
			g.setColor(0,0,0);
			g.fillRect(0,0,width,height);
       		g.setColor(0xff,0xff,0xff);
       		g.drawString("Loading...",width / 2,centerY - 25,Graphics.HCENTER | Graphics.TOP);
       		g.drawString("Please Wait...",width / 2,centerY + 25,Graphics.HCENTER | Graphics.TOP);
			g.drawRect(barLeft,height / 2,width - margin,12);
			g.setColor(0xff,0,0);
			g.fillRect(barLeft + 1, (height / 2) + 1,progress,11);
    	}
		else {
			g.drawImage(saiPuja.frontImage,0,0,Graphics.TOP | Graphics.LEFT);
		}
	}

	public void run() {
		Thread myThread = Thread.currentThread();
		while(myThread == thread) {
			try {
				Thread.sleep(200);
			}
			catch (InterruptedException e) {
			}
			if(loaded == false) {
				progress++;
				// The bar is full when progress reaches the inner fill width, which is width minus
				// margin minus 1.
				if(progress >= width - margin - 1) {
					loaded = true;
   				}
			}
			if(loaded == true) {
				ticks++;
      	   		// ticks must equal exactly 20, so openScreen runs once. Clearing thread then ends
      	   		// the loop after this pass.
      	   		if(ticks == 20) {
      		 		saiPuja.openScreen(1);
      				thread = null;
      		 		System.gc();
				}
			}
			repaint();
      	}
   	}//run ends
}
