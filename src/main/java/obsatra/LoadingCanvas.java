/*
 * Shows a white splash screen with the startup image and starts a Timer that runs a
 * LoadingAnimation task every 500 ms. The constructor stores the screen size in the static HH and
 * WW and in Constants, loads and fits the image, and then starts the timer. Each call to paint
 * adds one to count. Once count exceeds 5 and flag is set, paint draws a prompt band at the
 * bottom, and a key press or touch hands control to the main menu.
 */
package obsatra;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{

    /**
     * Non-null only between startTimer and endTimer; startTimer's null check relies on endTimer
     * clearing it.
     */
    Timer t;
    Image splash;
    Image iFlashScrn;
    int iState = 0;

    MyMidlet mmd;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Counts paint calls; the prompt and all key and touch handling wait until it exceeds 5.
     */
    private int count = 0;
    /**
     * While false the prompt stays hidden and keys do nothing; the worker thread in
     * MyMidlet.startApp may set it later.
     */
    public boolean flag;
    /**
     * Static so other code can read the size without a reference; only the constructor and
     * sizeChanged write it.
     */
    public static int HH;
    public static int WW;
     public LoadingCanvas(MyMidlet md , boolean flg)
    {
        this.flag = false;

        setFullScreenMode(true);
        this.flag = flg;
        this.mmd = md;
        HH = getHeight();
        WW = getWidth();

        try { this.splash = Image.createImage("/main.png");
            // main.png is used unscaled only at 240x320; any other size stretches it to the full
            // canvas. If loading fails, splash stays null and paint skips it.
            if(HH!=320||WW!=240)
            {    System.out.println("scale image");
                 this.splash = CommanFunctions.scale(this.splash, WW,HH);
            }
         } catch (Exception e) {
        }
        Constants.CANVAS_WIDTH = WW;
        Constants.CANVAS_HEIGHT = HH;
        startTimer();
    }

          protected void sizeChanged(int w,int h)
          {

               HH = h;
               WW = w;
               // Rescales the image already fitted to the old size, not the file, and leaves
               // Constants.CANVAS_WIDTH and CANVAS_HEIGHT unchanged.
               this.splash = CommanFunctions.scale(this.splash, w,h);
          }

     void startTimer() {
         if (this.t == null) {
             this.t = new Timer();
             LoadingAnimation task = new LoadingAnimation(this);
             // First run at once, then every 500 ms on the timer's own thread.
             this.t.schedule(task, 0, 500);
         }
     }

     void endTimer( ) {
         System.out.println("call logo");
         if (this.t != null) {
             // cancel stops further runs; clearing t lets a later startTimer make a new timer.
             this.t.cancel();
             this.t = null;
         }
     }

    public void paint(Graphics g)
    {
        g.setFont(font);
         count++;

         g.setColor(0xFFFFFF);
         g.fillRect(0, 0, WW, HH);
         // Anchored top-centre at WW/2, so an image fitted to the canvas covers it from the top
         // edge.
         if(this.splash !=null )g.drawImage(this.splash, WW /2, 0, Graphics.HCENTER|Graphics.TOP);
               // the prompt appears only after a few timer ticks
               if(this.flag && count>5)
               {
                          // Wide screens get a band 20 px taller than the font, with the text 10
                          // px above the bottom font line; e.g. a font 15 high on a 320-high
                          // screen gives a band from 285 and text from 295.
                          if(WW>128){
                               g.setColor(0x000000);
                               g.fillRect(0, HH - (20+ this.font.getHeight()),WW, 20+ this.font.getHeight());
                               g.setColor(0xFFFFFF);
                               g.drawString("Press Any Key/Touch Screen", WW/2,HH - (10+ this.font.getHeight()), Graphics.HCENTER|Graphics.TOP);
                         }
                         else{
                             g.setColor(0x000000);
                               g.fillRect(0, HH - (5+ this.font.getHeight()),WW, 5+ this.font.getHeight());
                               g.setColor(0xFFFFFF);
                               g.drawString("Press Any Key", WW/2,HH - (8+ this.font.getHeight()), Graphics.HCENTER|Graphics.TOP);
                                }
               }
    }
        protected void pointerPressed(int x, int y)
          {
              if(count>5)
              {
                    // Any touch past the gate records touch support for the ad code and
                    // MainCanvas, even while flag is still false.
                    Advertisements.setIsTouchSupport(true);
               MainCanvas.isTouchEnable=true;

               if(this.flag)this.mmd.callMainCanvas();
              }
          }

                protected  void keyPressed(int keyCode)
     {
         if (count> 5 && this.flag)
         this.mmd.callMainCanvas();
     }


         public void mypaint(){
         repaint();
         // serviceRepaints blocks until the queued paint has run, so count has already moved on
         // when this returns.
         serviceRepaints();
                 }

}
