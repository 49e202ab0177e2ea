/*
 * Shows a full-screen page of word-wrapped text under a title drawn with the owner's bitmap font,
 * with optional BACK and NEXT labels. setText splits the text into the lines array, which
 * growLines enlarges as needed, and resets scrolling. paint draws lines from scrollOffset until
 * the screen is full and records visibleEnd, which keyPressed uses to decide whether scrolling
 * down is allowed. Text drawing goes through owner.drawText, which reads the shared owner.textX.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextScreen  extends FullCanvas {
int width;
int height;
Image background;
String placeholder=" ";
int padding=5;
String title;
boolean	showTitle;
Image upArrow=null;
Image downArrow=null;
boolean	showBackButton;
boolean showNextButton;
int		lineCount;
int		scrollOffset=0;
int 	lastLine;
String[]	lines={null,null,null,null,null};
Font font;
int[]	textColor={0,0,0};
int[]	backgroundColor={255,255,255};
int 	visibleEnd;
SaiPuja owner;
	public TextScreen(String title,SaiPuja reference)
	{
	owner=reference;
	font=Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_SMALL);
width=getWidth();
height=getHeight();
try{
upArrow=Image.createImage("/menu/up.png");
downArrow=Image.createImage("/menu/down.png");
	}catch(Exception ex){
	}
// Row spacing is the font height plus 5 pixels of padding; it must be set before paint lays out
// any lines.
lineHeight=font.getHeight()+padding;
}

	
	public final void setBackground(Image image)
	{
	background=image;	
	}
	
	public final void setTitle(String title,boolean status)
	{	
	this.title=title;
	showTitle=status;	
	}
    
    public final void setBackButton(boolean status)
       {	
      showBackButton=status;		
     }
	public final void paint(Graphics g)
	{

		g.setFont(font);		
				g.setColor(255,255,255);
				if(background!=null)
				g.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
				else
				{
				g.setColor(backgroundColor[0],backgroundColor[1],backgroundColor[2]);
				g.fillRect(0,0,width,height);
				}
				if(title!=null&&showTitle){
			// drawText starts at owner.textX rather than its x argument, so textX is set first;
			// with 9-pixel glyphs a 4-letter title on a 176-wide screen starts at (176-36)/2=70.
			owner.textX	= (short)((width-title.length()*9)/2);
		owner.drawText(g,title,owner.textX,19);
	// drawClipped leaves the clip at a fixed 176x208, so the full-screen clip is restored here.
	g.setClip(0,0,width,height);}
if(showBackButton)
{
owner.textX = (short)(width-g.getFont().stringWidth("BACK")-12);
owner.drawText(g,"BACK",owner.textX,height-15);
}
if(showNextButton)
{
owner.textX = 1;
owner.drawText(g,"NEXT",owner.textX,height-15);
}
		g.setFont(font);

	
if(lineCount==0)	
{
				g.setColor(textColor[0],textColor[1],textColor[2]);
		g.drawString(placeholder,(width-font.stringWidth(placeholder))/2,30+padding/2+10,Graphics.TOP|Graphics.LEFT);	
	}else
	{

				g.setColor(textColor[0],textColor[1],textColor[2]);
			int y=30+10;
			int line=scrollOffset;
			for(;line<lineCount;)
			{
			// A line is drawn only if the one after it would still start above the bottom edge;
			// the loop stops at the first line that fails this.
			if(y+lineHeight<height)
			{
			g.drawString(lines[line],10,y,Graphics.TOP|Graphics.LEFT);
			y+=lineHeight;
			line++;
			}
			else break;
			} 
visibleEnd=line;
	}	if(scrollOffset>0)
	g.drawImage(upArrow,width/2-6,height-10,Graphics.BOTTOM|Graphics.LEFT);
if(visibleEnd<lineCount)
	g.drawImage(downArrow,width/2-6,height,Graphics.BOTTOM|Graphics.LEFT);	    
	}
	
		public final void setTextColor(int red,int green,int blue)
	{
	textColor[0]=red;
		textColor[1]=green;
			textColor[2]=blue;
	}
	
	int lineHeight;
// splits the text into lines that fit the screen width
public final void setText(String text)
{
	scrollOffset=0;
	lineCount = 0;
	lines[lineCount] = "";
	int lineWidth    = 0;
	// The trailing space makes the separator branch run once more, so the last word is added.
	String s = text+" ";
	char[] chars = s.toCharArray();
	int    wordLength = 0;
	for (int i = 0; i < chars.length; i++) {
		if (chars[i] != ' '&&chars[i] != '\n') {
			wordLength++;
		} else {
			String word = String.valueOf(chars, i - wordLength, wordLength);
			int    wordWidth = font.stringWidth(word);
			// A word wider than the remaining width minus a 16-pixel margin goes onto a new line.
			if (wordWidth > width-lineWidth-16) {
				lineWidth = 0;
				lineCount++;
				growLines(lineCount);
				lines[lineCount] = "";
			}
			lines[lineCount] = lines[lineCount] + word + " ";
			lineWidth += wordWidth +5;
			if(chars[i] == '\n')
			{lineWidth = 0;
				lineCount++;
				growLines(lineCount);
				lines[lineCount] = "";			}
			wordLength = 0;
		}
	}
	// Counts the unfinished last line; text ending in a newline leaves lineWidth at 0, so no empty
	// line is added.
	if (lineWidth > 0)
		lineCount++;
	growLines(lineCount);
	lastLine=lineCount;
}
	public final void growLines(int index)
	{
	// Called with each new index, so the array gains 5 slots just as index reaches its length,
	// e.g. from 5 to 10 slots.
	if (index == lines.length) {
			String[] grown = new String[lines.length + 5];
			System.arraycopy(lines, 0, grown, 0, lines.length);
			lines = null;
			lines = grown;
			System.gc();
	}
	}
	
public final void keyPressed(int keyCode) {
  if(getGameAction(keyCode) ==DOWN)
{
if(lastLine>visibleEnd)
scrollOffset++;
}	else if(getGameAction(keyCode) ==UP)
{
if(scrollOffset>0)
scrollOffset--;
	}else if(keyCode==-7)
	{
	if(showBackButton)
	{
	// Only from screen 2 does this key switch back to the owner's menu.
	if(owner.screen==2)
	owner.display.setCurrent(owner.menu);
		}
	}
repaint();
		}
	public final void showNotify() {
		repaint();
	}
}
