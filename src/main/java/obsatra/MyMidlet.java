/*
 * Starts the app: it reads the application properties into ConfigValue, shows the splash
 * LoadingCanvas, and builds the menu, game canvas and sound handler. A stored CheckADD value equal
 * to pasString turns ad mode on. Without it, a background thread posts to the server, and a
 * matching reply turns ad mode on and stores it. In ad mode, start and exit pass through
 * GetFullScreenAdd, and startMainApp picks the next screen. Otherwise the splash prompt leads to
 * the menu, and exit destroys the app at once.
 */
package obsatra;

import app.CPGameCanvas;
import app.ImageLoder;
import app.SoundHandler;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet implements FullScreenAdsObserver
{
	public static Display display;
	public SoundHandler sound;
	public MainCanvas mainCanvas;
	/**
	 * Static handle set in startApp and used by MainCanvas.
	 */
	public static MyMidlet midlet;
	public CPGameCanvas canvas;
        private String ourHomePageURL="http://store.ovi.com/publisher/Example%20Publisher";
        private String exitString = "Data connection unavailable";
        /**
         * The value that marks ad mode, both in storage and in the server reply.
         */
        public static String pasString = "Yes";
        private String Add = "CheckADD";
        /**
         * Ad-mode flag; it equals pasString when on and stays empty until startApp reads storage.
         */
        public static String isRFWP = "";
        /**
         * True only when the server turned ad mode on during this run.
         */
        private boolean currentSessionFindValue = false;
        CommanFunctions commanFunctions;
        static Hashtable configHashTable;
        private GetFullScreenAdd getFullScreenAdd;
        /**
         * Which canvas receives ad callbacks; MainCanvas sets it to 1 when painting and forwards
         * callbacks when it is 2.
         */
        public static   int callBackJugaar = -1;

	 public void startApp(){
		 // On resume after pauseApp the canvases, and the game in them, are kept as they are.
		 if (mainCanvas != null)
			 return;

		 display = Display.getDisplay(this);

                 readConfig();
                commanFunctions = new CommanFunctions();
                midlet = this;
		// The splash goes up before the canvases and the server request, so the screen is not
		// blank meanwhile. The request runs on its own thread, so startApp returns at once.
		LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
		display.setCurrent(loadingCanvas);
                    // Built before the mode is known, so the splash has a handover target; both
                    // branches then build a fresh one.
                    mainCanvas = new MainCanvas(this);
               try {
                  // IOF set to "No" forces ad mode on and stores it before it is read back.
                  if(ConfigValue.isOFi.equalsIgnoreCase("No"))
                  {
                        isRFWP = pasString;
                        Configuration.Set(Add, pasString);
                  }
                    // The stored value picks the branch; anything other than pasString sends the
                    // request.
                    isRFWP = Configuration.Get(Add);
                    if (!isRFWP.equalsIgnoreCase(pasString)) {
                            display.setCurrent(loadingCanvas);
                            new ImageLoder();
                            new Thread() { public void run() { try {
                            String str="";
                            try {
                               str= HTTPPost.instanse().HttpByPost();
                            } catch (Exception e) {
                    }
                       // A failed or null request counts as a non-matching reply.
                       if (str == null)
                               str = "";
                           // The objects are built on this thread while the splash stays up.
                           mainCanvas = new MainCanvas(MyMidlet.this);
                           sound = new SoundHandler(MyMidlet.this);
                           canvas = new CPGameCanvas(MyMidlet.this);
                            if (str.equalsIgnoreCase(pasString)) {
                                currentSessionFindValue = true;
                             isRFWP = pasString;
                             Configuration.Set(Add, pasString);
                              launchAdd();
                            } else {
                         // Without ad mode the splash prompt is enabled, so a key leads to the
                         // menu.
                         loadingCanvas.flag = true;
                            }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            } } }.start();
                    }
                   else{

                            // Ad mode comes from storage: everything is built here and the start
                            // ad is shown straight away.
                            new ImageLoder();
                            sound = new SoundHandler(this);
                            mainCanvas = new MainCanvas(this);
                            canvas = new CPGameCanvas(this);
                           launchAdd();
                        }
           } catch (Exception ex) {
                      ex.printStackTrace();
                }
	}
	void readConfig(){

            try {
                 ConfigValue.AppVer = "Version "+this.getAppProperty("MIDlet-Version");
                 ConfigValue.VenderName = this.getAppProperty("MIDlet-Vendor");
                 ConfigValue.AppNAme = this.getAppProperty("MIDlet-Name");
                 ConfigValue.SmId = this.getAppProperty("SMID");
                 ConfigValue.OnOffPath = this.getAppProperty("STATS");
                 ConfigValue.isOFi = this.getAppProperty("IOF");
                 ConfigValue.Zid = this.getAppProperty("ZID");
                 ConfigValue.innerID = this.getAppProperty("IA-X-appID");
                 ConfigValue.WwwPath = this.getAppProperty("WWWD");
                 // Parsed last, so a missing or non-numeric SMID leaves the other fields set and
                 // skips only SmIdint.
                 ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {
		}

        }
	protected void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
	public void iOpenUrl(String URL)
	{
             System.out.println("iOpenUrl "+URL);
        // An empty or non-http address is replaced by the home page; a failing platformRequest is
        // ignored.
        if ((URL.length() == 0) || (!(URL.startsWith("http")))) {
            URL=  this.ourHomePageURL;
         }
 		try
 		{
                     System.out.println("iOpenUrl "+URL);
                    this.platformRequest(URL);
                 }
 		catch (Exception e)
 		{

 		}
 	}

	public void callMainCanvas()
	{
	       display.setCurrent(mainCanvas);
	}
	public void callGameCanvas()
	{
	       display.setCurrent(canvas);
	}
	public void callAnimationPage()
	{
	}
	public void midpStop(){
           // Without ad mode the exit is immediate; with it, the exit ad is shown first.
           if(!isRFWP.equalsIgnoreCase(pasString)){
               destroyApp(true);
           }else{
                getFullScreenAdd =new GetFullScreenAdd(this,ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
                   getFullScreenAdd.showAtEnd();
           }
       }
        protected void pauseApp()
         {
          pauseMainApp();
       }
          protected void pauseMainApp(){

      }
        private void launchAdd(){
                 getFullScreenAdd =new GetFullScreenAdd(this,ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
                 getFullScreenAdd.showAtStart();
        }
        public void startMainApp() {
             System.out.println("startMainApp");
             // If ad mode was set without a server reply in this run, a new splash with the prompt
             // leads to the menu; otherwise the menu opens directly.
             if(isRFWP.equalsIgnoreCase(pasString) && !currentSessionFindValue ){
                 LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
                 display.setCurrent(loadingCanvas);
             }else{
            callMainCanvas();
          }
   }
   public void ExisMainApp()
   {
           destroyApp(true);
   }
    public void constructorMainApp(){

   }

}
