/*
 * Runs the main menu of six buttons over a background image, plus the sub screens it opens:
 * disclaimer and help in a scrolling text field, an about page and a score table. The integer
 * screen picks what paint draws, while currentScreen switches between that view and a full screen
 * ad. Choosing an item stores its screen number in skipActionCode and shows the ad;
 * advertisementsCallBack opens that screen once the ad is skipped. Keys and touches go through
 * keyPressed, which also passes every key to the advertisements object, and each change is
 * repainted synchronously through mypaint. Any size change after construction blocks the UI with a
 * message.
 */
package obsatra;

import app.RMSGameScores;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements AdvertisementsListner
{
	MyMidlet mmd;
	/**
	 * Index of the highlighted button, 0 to noFMenuItem-1; keyPressed wraps it at both ends.
	 */
	private int selectionPointer = 0;
	/**
	 * Sub screen shown in the menu view: 0 menu, 1 disclaimer, 2 about, 3 help, 4 scores;
	 * advertisementsCallBack copies it from skipActionCode.
	 */
	private int screen = 0;
	/**
	 * Starts at 1, and keyPressed only ever sets it to 1, so paint takes its first branch.
	 */
	private int FlasScr = 1;
	Image bck;
	Image messageBox;
	Image menu1;
	Image menu2;
        Image backImage;
	Timer t;
	/**
	 * Size captured in the constructor; all layout uses it, and sizeChanged compares against it.
	 */
	int W;
	int H;
    /**
     * Order matters: keyPressed maps selectionPointer 0 to 5 to the actions by position.
     */
    String[] menu = {"New Game", "Disclaimer", "Help", "Score", "About", "Exit"};
  	String disText ="This game is developed purely for fun by Example Games.";
	String helpText="You are the only hope for the Mission as the enemies have attacked suddenly and killed all the soldiers.The battalion will take time reach to save the area.Till the time you have to stop them ! Game Controls ! RIGHT KEY/6: Move Forward  ! LEFT KEY/4 : Move Backward ! FIRE/OK KEY / Touch screen : Fire bulet";
	/**
	 * Top of the first button, computed once so the block of buttons is vertically centred.
	 */
	int startMenuYcord=0;
	int startIDisYcord;
	int startHelpYcord;
        String[] mainHelp;
	String[] mainDisclaimer;
	Font font;
	/**
	 * Pixels between buttons, and the text offset inside a button.
	 */
	int gap=5;
	/**
	 * Shared by the disclaimer and help screens; keyPressed swaps its text before the ad is shown.
	 */
	ScrollableTextFieldExt field=null;
	private boolean isOrientationChange = false;
	public static boolean isTimeUp = false;
	public static int hitNumber = 0;
	public static int hitCount = 0;
	Advertisements advertisements;
	/**
	 * Used both for the drawn width and for touch hit-testing; the constructor resets it from W.
	 */
	int buttonWidth=100;
	/**
	 * Static so LoadingCanvas can set it; once true, paint draws the back image on sub screens.
	 */
	public static boolean isTouchEnable = false;
        int noFMenuItem = 0;
        /**
         * Room kept for an ad above and below when sizing the message box.
         */
        private int addHeight = 40;
        public RMSGameScores rmsgs;
        /**
         * Six name and score slots for the score screen; names start as "***".
         */
        public String[] iName;
        public long[] iScore;
        private Font font2;
        private boolean isFirstTimeOriChange = true;
        /**
         * The two values of currentScreen: the normal view and the full screen ad.
         */
        private int mainMenuScreen = 0;
        private int fullAddScreen = 1;
        private int currentScreen = mainMenuScreen;
        // screen shown once the full screen ad is skipped
        private int skipActionCode = -1;
        public MainCanvas(MyMidlet md)
         {

             this.mmd = md;
             this.setFullScreenMode(true) ;
             // Number of menu entries, the wrap limit for selectionPointer.
             noFMenuItem = menu.length;
             System.out.println("MainCanvas 1");
             int i=0;
             iName=new String[6];
            iScore=new long[6];
            for(i=0;i<6;i++){
                iName[i]="***";
            }
                rmsgs = new RMSGameScores(this);
                System.out.println("MainCanvas 2");
	        W = getWidth();
	        H = getHeight();
                this.font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                this.font2 = Font.getFont(Font.FACE_SYSTEM , Font.STYLE_BOLD, Font.SIZE_SMALL);
                // Must run after W and H are set, since they are passed to the ads.
                initializeAdd();
                field = new ScrollableTextFieldExt();
                  field.setText(disText) ;
                try {

                     System.out.println("MainCanvas 3");
                    // Button height from Constants.getPercentage(H, 10), capped at 40.
                    int tenPer = Constants.getPercentage(H, 10);
                    if(tenPer> 40)
                     tenPer = 40;
                    this.messageBox = Image.createImage("/Menu/menu.png");
                    int messageBoxHeight = 0;
                     // Tall screens lose room for two ads plus margins: H=320 gives
                     // 320-2*(40+10)=220, while H=208 gives 190.
                     if (H <= 208) {
                       messageBoxHeight = H - 18;
                     }
                      else  {
                       messageBoxHeight = (H - (2 * (addHeight + 10)));
                      }
                     System.out.println("messageBoxHeight " + messageBoxHeight + " heigth  " + H);
                      this.messageBox = Constants.scale(this.messageBox , W ,messageBoxHeight);
                     field.setWidthHeight(W-20, messageBoxHeight);
                     // Centres the field and raises it 10 px; with H=320 and a box 220 high, y =
                     // 160-110-10 = 40.
                     field.setXYCoordinate(2, H/2-(messageBoxHeight/2)-10);
                   System.out.println("MainCanvas 4");
                    buttonWidth = Constants.getPercentage(W, 80);
                   // Narrow screens get a fixed 120 px button, whatever the percentage gives.
                   if(W<=128)
                   {
                    buttonWidth = 120;
                   }
                   this.bck = Image.createImage("/main.png");
                      System.out.println("MainCanvas 5");
                    this.backImage = Image.createImage("/templateRes/back.png");
                    if(W<=128)
                    {
                        // Keeps the width and fixes the height at 30 on narrow screens.
                        backImage = Constants.scale(this.backImage , this.backImage.getWidth(),30);
                    }
                    // The background stays as loaded only at 240x320.
                    if(W!=240||H!=320)
                    this.bck = Constants.scale(this.bck,W,H);
                     System.out.println("MainCanvas 6");
                    this.menu1 = Image.createImage("/templateRes/Button_1.png");
                    this.menu1 = Constants.scale(this.menu1 , buttonWidth,tenPer );
                    this.menu2 = Image.createImage("/templateRes/Button_2.png");
                    this.menu2 = Constants.scale(this.menu2 , buttonWidth ,tenPer);
                     System.out.println("MainCanvas 7");
        } catch (Exception e) {
		}
                // Splits the text into rows that fit W-20 pixels in the monospace font.
                mainDisclaimer =Constants.getTextRows(disText,font,W-20);
		mainHelp = Constants.getTextRows(helpText,font,W-20);
		System.out.println("MainCanvas 8 imbutton1 "+this.menu1);
                // With buttons 32 high and H=320: (320 - 37*6)/2 = 49, so the six rows span 49 to
                // 271.
                this.startMenuYcord = ((H - ((this.menu1.getHeight()+gap) * this.menu.length)) / 2);
		// Same centring for text rows, with 3 px between lines.
		this.startIDisYcord=((H - ((font.getHeight()+3) * mainDisclaimer.length)) / 2);
		this.startHelpYcord=((H - ((font.getHeight()+3) * mainHelp.length)) / 2);
		System.out.println("MainCanvas 8");
	 }
	   private void initializeAdd(){
                   advertisements =Advertisements.getInstanse(MyMidlet.midlet ,W,H, this, this,MyMidlet.isRFWP);
               }
        /**
         * Returns st up to end-1, so end must be greater than st; e.g. random(3,7) yields 3, 4, 5
         * or 6. Each call makes a new Random.
         */
        public static int random(int st, int end)
	{
		Random random = new Random();
		int no = random.nextInt();
		 no = Math.abs(no);
		return st + no % (end - st);// offset between 0 and (end - st - 1)
	}
	public void paint(Graphics g)
	{
            // marks this canvas as the target of advertisement callbacks
            MyMidlet.callBackJugaar = 1;
            // Nothing else is drawn while the size differs from the one built for.
            if(isOrientationChange){ showisOrientationChange(g); return; }
	        g.setColor(255, 255, 255);
                g.fillRect(0,0, this.getWidth(), this.getHeight());
                  g.setFont(this.font);
                 // Menu view: background, then the chosen screen, then the ad banner on top.
                 if(currentScreen == mainMenuScreen){
                      if(FlasScr==1)
                      {
                           if (screen == 0) {
                               g.drawImage(bck, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
                               g.setColor(0xFFFFFF);
                                int yCord = this.startMenuYcord;
                                for (byte i = 0; i < menu.length ; i++)
                                 {
                                    // The selected button uses menu1 with white text; the others
                                    // use menu2 with black text.
                                    if (i == selectionPointer)
                                        g.drawImage(this.menu1,W/2,yCord, Graphics.HCENTER|Graphics.TOP);
                                    else
                                        g.drawImage(this.menu2,W/2,yCord, Graphics.HCENTER|Graphics.TOP);
                                   if (i == selectionPointer)
                                   g.setColor(0xFFFFFF);
                                   else  g.setColor(0);
                                   // Text starts gap pixels below the button top, or 1 px on
                                   // screens 128 wide or less.
                                   if(W>128)
									g.drawString(this.menu[i], W/2,yCord+gap, Graphics.HCENTER|Graphics.TOP);
                                   else g.drawString(this.menu[i], W/2,yCord+1, Graphics.HCENTER|Graphics.TOP);
                               // Steps by button height plus gap, the same step that
                               // startMenuYcord and getSelectedMenuItem assume.
                               yCord += this.menu1.getHeight()+gap;
                                  }
                            }
                            else if (this.screen == 1) {

                                 g.drawImage(this.bck, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
                                 g.drawImage(this.messageBox,W/2,H/2, Graphics.HCENTER|Graphics.VCENTER);
                                g.setColor(0xFFFFFF);
                                 // The clip is reset to the whole canvas before and after the
                                 // field paints, so a clip set on either side does not carry over;
                                 // the translate places the field 10 px right and 25 px down.
                                 g.setClip(0, 0, W, H);
                                 g.translate(10, 25);
                                 field.paint(g);
                                 g.translate(-10, -25);
                                g.setClip(0, 0, W, H);
                            }
                            else if (screen == 2)
                            {
                                    g.drawImage(this.bck, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
                                    g.drawImage(this.messageBox,W/2,H/2, Graphics.HCENTER|Graphics.VCENTER);
                                     g.setColor(0xFFFFFF);
                                 // Four lines, each font height plus 5 apart, starting two font
                                 // heights above the centre.
                                 int abtYcord = H/2 - this.font.getHeight()*2;
                                 g.drawString(ConfigValue.AppNAme , W / 2, abtYcord, Graphics.HCENTER|Graphics.TOP);
                                 g.drawString(ConfigValue.AppVer , W / 2, abtYcord + this.font.getHeight()+5, Graphics.HCENTER|Graphics.TOP);
                                g.drawString("Developed By", W / 2, abtYcord + 2*(this.font.getHeight()+5), Graphics.HCENTER|Graphics.TOP);
                                 g.drawString(ConfigValue.VenderName, W / 2, abtYcord + 3*(this.font.getHeight()+5), Graphics.HCENTER|Graphics.TOP);
                                  g.setColor(Constants.appThemeColorCode);
                                // The bar's labels match the -6 key (open policy) and the -7 key
                                // (back), and the touch zones in pointerPressed.
                                g.fillRect(0, H - (font.getHeight()),W, font.getHeight());
                                 g.setColor(Constants.appFontColorCode);
                                g.drawString("Privacy Policy",  0, H , Graphics.LEFT|Graphics.BOTTOM);
                                g.drawString("Back",  W, H , Graphics.RIGHT|Graphics.BOTTOM);
                            }
                            else if (screen == 3) {

                                 // Help uses the disclaimer layout; only the field's text differs.
                                 g.drawImage(this.bck, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
                                 g.drawImage(this.messageBox,W/2,H/2, Graphics.HCENTER|Graphics.VCENTER);
                                g.setColor(0xFFFFFF);
                                 g.setClip(0, 0, W, H);
                                 g.translate(10, 25);
                                 field.paint(g);
                                 g.translate(-10, -25);
                                g.setClip(0, 0, W, H);
                            }
                            else if (screen == 4)
                            {
                                 g.drawImage(this.bck, W/2, H/2, Graphics.HCENTER|Graphics.VCENTER);
                                 g.drawImage(this.messageBox,W/2,H/2, Graphics.HCENTER|Graphics.VCENTER);
                                this.drawScore(g);

                            }

                      }
                else
                {
                    g.setColor(255, 255, 0);
                    g.fillRect(0, 0, getWidth(), getHeight());

                }
                                     // Banner drawn last, at the top-left, over the menu or sub
                                     // screen.
                                     advertisements.setShowFullScreenAdd(false);
                                        advertisements.drawAdds(g, 0, 0);
                 }else if(currentScreen == fullAddScreen) {
                     advertisements.setShowFullScreenAdd(true);
                       // When no full screen ad is drawn, the skip callback runs at once, so the
                       // chosen screen opens without an ad.
                       if(!advertisements.drawFullScreenAdd(g))
                       advertisementsCallBack(
                               Advertisements.skipAddCode);
                 }


                 // Drawn over everything at the bottom-right, the area pointerPressed tests for
                 // back.
                 if(isTouchEnable && screen != 0)
                    g.drawImage(this.backImage, W, H,Graphics.RIGHT|Graphics.BOTTOM);


	}


        // The message shows, and keys are ignored, while the size differs from the one the canvas
        // was built for.
        protected void sizeChanged(int w, int h)
        {
              isOrientationChange = (w != W || h != H);
        }
        /**
         * Uses the stored W and H, not the new size, so only the old area is cleared.
         */
        private void showisOrientationChange(Graphics g)
        {
              g.setColor(255, 255, 255);
              g.fillRect(0, 0, W, H);
              g.setColor(0x000000);
              g.drawString("screen orientation change", W/2, 55, Graphics.HCENTER|Graphics.TOP);
              g.drawString("is not supported", W/2, 75, Graphics.HCENTER|Graphics.TOP);

              g.drawString("Please switch back to", W/2, 95, Graphics.HCENTER|Graphics.TOP);
              g.drawString("previous screen orientation", W/2, 115, Graphics.HCENTER|Graphics.TOP);


        }
        /**
         * Only row 0 sets the start, at H/5 plus one font height; e.g. H=320 and a font 15 high
         * give 79, and each later row is font height plus 2 lower.
         */
        private void drawScore(Graphics g)
        {
                 g.setFont(font);
                 int h=this.font.getHeight();
                    g.setColor(0xFFFFFF);

          int i, Ycord = 0;
          for (i = 0; i < this.iName.length; i++) {
            if (i == 0) {
              Ycord =  ( h * i +  H / 5 + (i + 1) * h);

            }
            g.drawString(this.iName[i], 10, Ycord, Graphics.LEFT|Graphics.TOP);
            g.drawString( "" + this.iScore[i], W - 10, Ycord, Graphics.RIGHT|Graphics.TOP);
            Ycord += (this.font.getHeight() + 2);
          }
            // A bar one bold-font line high across the bottom, with no text.
            g.setColor(51, 51, 70);
            g.fillRect(0, H - (this.font2.getHeight()),W,this.font2.getHeight());
            g.setColor(0xFFFFFF);

        }
	 /**
	  * Clips to the given rectangle, draws each row centred gap px below its position, steps down
	  * by fontSpace, then restores the full clip.
	  */
	 private void drawMultiLineString(Graphics g, String[] arr, int startYcord, int clicpx, int clipy, int clicpWidth, int clipHeight, int fontSpace, int color)
          {
                int yCord = startYcord;
              g.setClip(clicpx, clipy, clicpWidth, clipHeight);
              g.setColor(color);
              for (byte i = 0; i < arr.length; i++)
              {
                g.drawString(arr[i], W / 2, yCord + gap, Graphics.HCENTER|Graphics.TOP);
                    yCord += fontSpace;
              }
              g.setClip(0, 0, W, H);
          }

	/**
	 * Draws the help rows centred from startHelpYcord, each font height plus gap below the last.
	 */
	private void drawHelp(Graphics g )
	{
		int yCord=startHelpYcord;

		for (byte i1 = 0; i1 < mainHelp.length; i1++)
		  {
                	g.drawString(mainHelp[i1], W / 2, yCord + gap, Graphics.HCENTER|Graphics.TOP);
		    yCord += (font.getHeight()+gap);
		  }

	 }
     /**
      * serviceRepaints makes paint run before this returns, so the screen matches the state when a
      * handler finishes.
      */
     public  void mypaint(){
         repaint();
         serviceRepaints();
         }

	public void keyPressed(int keyCode) {
           if(isOrientationChange)return;
		// Any key puts paint back on its normal first branch.
		this.FlasScr = 1;
		if (keyCode == -2)
                {
                    // On the menu, moving past the last item wraps to 0; the wrap is reported to
                    // advertisements.selectAdds with different flags from a plain move.
                    if (screen == 0)
                       { selectionPointer++;
                       		if(selectionPointer >= noFMenuItem)
                       		{
                       		   selectionPointer = 0;
                       		   advertisements.selectAdds(false, true);
                       		}else{
                       		    advertisements.selectAdds(false, false);
                       		}
                       	}
		      else if(screen == 1 || screen == 3)
		      {     field.scrollDown();
                      }
                    else{
                         advertisements.selectAdds(false, true);
		}
		  }
                 else if (keyCode == -1)
                  {
           System.out.println("screen "+screen);
                if (screen==0)
                {
		selectionPointer--;

		if(selectionPointer < 0)
		{
		    // Wraps to the last item, e.g. from 0 to 5.
		    selectionPointer = noFMenuItem-1;
		    advertisements.selectAdds(true, false);
		}else{
                     advertisements.selectAdds(false, false);
		}
                }
		else if(screen == 1 || screen == 3)
		{
		     field.scrollUp();
		}
                else
                {
		    advertisements.selectAdds(true, false);
		}
 	  }
                else if (keyCode == -5)
                 {
                   // each sub screen is shown after a full screen ad
                   if (selectionPointer == 0) {
                       // New Game switches the display at once, with no ad.
                       mmd.callGameCanvas();
                   } else if (selectionPointer == 1)
                        {
                            skipActionCode = 1;
                           currentScreen = this.fullAddScreen;
                           field.setText(disText) ;
                            }
                        else if (selectionPointer == 2)
                        {
                            skipActionCode = 3;
                           currentScreen = this.fullAddScreen;
                          field.setText(helpText) ;
                            }
                       else if (selectionPointer == 3)
                        {
                           // Calls printScores on the store before the ad is shown.
                           rmsgs.printScores();
                           skipActionCode = 4;
                           currentScreen = this.fullAddScreen;
                       }else if (selectionPointer == 4)
                        {
                             // About is screen 2, so here the item index and screen number differ.
                             skipActionCode = 2;
                           currentScreen = this.fullAddScreen;
                       }
                      else if (selectionPointer == 5)
                      mmd.midpStop();


                 }else if (keyCode == -6)
                        {
                            // Only the about screen opens the policy address.
                            if(screen == 2)
                            MyMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                     }else if (keyCode == -7)
		{
                    // From any sub screen this returns to the menu and keeps selectionPointer;
                    // from the menu it exits.
                    if (screen != 0) {
                        screen = 0;
                         advertisements.selectAdds(false, false);

                    } else
                        mmd.midpStop();
                }
                // Every key, handled or not, is also given to the ads, and then the screen is
                // redrawn.
                advertisements.keyPressed(keyCode);
               mypaint();
	}

	protected void pointerPressed(int x, int y)
        {
           isTouchEnable = true;
           // Buttons are hit-tested on every screen, but the result is used only on screen 0.
           int touchIndex = getSelectedMenuItem(x, y);
           if(touchIndex != -1 && screen == 0)
           { if(selectionPointer == touchIndex)
                this.keyPressed(-5);
              selectionPointer = touchIndex;
              mypaint();
            return ;
           }else if(x < this.font.stringWidth("privacy policy") && y >(H - backImage.getHeight()) ){
             System.out.println(" Touch On privacy policy ");
             if(screen == 2)
             this.keyPressed(-6);
             return;
          }
          System.out.println("pointerPressed "+touchIndex);
           // The back hit-box is the size of backImage in the bottom-right corner, off the menu,
           // where paint draws it.
           if(screen != 0 && x > W - backImage.getWidth() && y > (H - backImage.getHeight())){
                  System.out.println(" Touch On Back Button ");
                  this.keyPressed(-7);
     return;
    }
           // Touches outside the menu, policy and back areas go to the ads.
           advertisements.pointerPressed(x, y);
           mypaint();
        }

protected void pointerReleased(int x, int y)
{
 // Releases and drags also mark the device as touch capable.
 isTouchEnable = true;
}
protected void pointerDragged(int x, int y){
     isTouchEnable = true;
}
	/**
	 * Returns the index of the button holding the point, or -1; edges and gaps miss. E.g. with
	 * buttons 32 high from 49, y=60 gives 0 and y=83 falls in the gap, giving -1.
	 */
	private int getSelectedMenuItem(int x,int y)
        {
            int yCord = this.startMenuYcord;
            for (byte i = 0; i < this.menu.length; i++)
            {
                // Accepts the button as paint draws it: centred, hanging from the row's top edge.
                if (x > this.W/2 - buttonWidth/2 && x < this.W/2 + buttonWidth/2 && y > yCord && y < yCord  +this.menu1.getHeight())
                return i;
                yCord += (this.menu1.getHeight()+gap);
            }
            return -1;
       }
       public void addScore(long score,String name)
         {
              // Creates the store on demand if it is missing.
              if(rmsgs == null)
                        rmsgs = new RMSGameScores(this);
              rmsgs.addScore(score,name);
         }


    public void advertisementsCallBack(int i) {
       // the game canvas owns the callback while it is active
       if(MyMidlet.callBackJugaar == 2){
           MyMidlet.midlet.canvas.advertisementsCallBack(i);
           return;
       }
   // Only the skip code changes the view; other codes just repaint.
   if(i ==  Advertisements.skipAddCode)
   {       screen = this.skipActionCode;
       // Returns to the menu view with the stored screen, e.g. 3 after choosing Help.
       currentScreen =  mainMenuScreen;
   }
   this.mypaint();

}

    /**
     * Repaint request from the ads, done synchronously.
     */
    public void doRepaint() {
        mypaint();
    }

}
