/*
 * Runs a five-over street cricket game as a MIDlet. A timer fires every 80 ms and looks at the
 * shared static state code, then either repaints the game canvas, repaints the intro and menu
 * canvas, or drives the score-submit or hall-of-fame form. Nearly all game data lives in static
 * fields of the MIDlet class, which the nested canvases read and write directly, and mps resets
 * them for a new innings. Each game frame moves the scenery, advances the bowl and shot counters,
 * calls check to score a swing and ballani to draw the ball. Local top scores round-trip through
 * SaveGame as one delimited string, and online scores go over HTTP.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Keeps the game state in static fields so the nested canvases and forms can read it without
 * accessors. Each of them is handed this instance as outer.
 */
public class GullyCricket_N60 extends MIDlet{
	Display display; 
    Intro intro;
    GameCanvas obj;
    SubmitPoints subPts;
    ShowScore shwScr;
	/**
	 * startApp replaces this with a new instance, because a TimerTask that has already been
	 * scheduled cannot be scheduled again.
	 */
	FieldMover mover = new FieldMover(this);
	Timer timer = new Timer();
	/**
	 * Created lazily by pran on first use.
	 */
	private Random mRandom;
	/**
	 * When true, the game canvas draws only the PAUSED banner and the drawing helpers and game
	 * keys do nothing. Key -7 on the game canvas toggles it, and End clears it, as does the main
	 * menu when it relabels its first entry to Play Again.
	 */
	public boolean checkPause;
	/**
	 * Set by the Yes answer on the submit prompt and cleared by No. Entername reads it to decide
	 * between opening SubmitPoints and returning to the menu.
	 */
	public boolean yes;
	public boolean sound=true;
	/**
	 * Each game frame sets game to 1 and gameend to 0, and End does the reverse. The main menu
	 * reads this pair to label entry 0 as Continue2play or Play Again.
	 */
	public static byte count,gamePaint,game,gameend,add;
	/**
	 * state picks the screen: 0 loading, 1 title, 2 main menu, 3 to 8 menu pages (menu index + 2),
	 * 10 game over, 11 submit, 12 hall of fame, 13 submit prompt, 15 in-game menu, 20 playing. mps
	 * sets w and h to 176 and 208, and they serve as the drawing bounds.
	 */
	public static int state,w,h;
	/**
	 * End copies runs into this; the submit prompt and name entry then read the frozen value.
	 */
	public static int score;
	/**
	 * dn and dn1 hold the selected row of the main menu and the in-game menu. sdn is the vertical
	 * scroll offset of the text pages, in 15 px steps.
	 */
	public static int dn,dn1,sdn;
	/**
	 * Order matters to KeyFire: index 3 toggles sound, the last index exits, and any other index i
	 * opens state i+2. Inserting an entry therefore shifts those screens.
	 */
	public String menu[]={"Start2play","Game2play","How2play","Sound(on)","Top Score","Hall of Fame","About","Exit"};
	/**
	 * KeyFire maps these by index: 0 resumes, 1 calls mps and restarts, 2 returns to the main
	 * menu, 3 exits.
	 */
	public String menu1[]={"Continue2play","New Game","Main Menu","Exit"};
	/**
	 * Sixteen lines at 15 px take 240 px inside a 120 px clip, so DOWN stops once sdn reaches
	 * -120. The last line then lands at 60+225-120 = 165, inside the clip from 60 to 180.
	 */
	public String game2play[]={"You've seen him blast his","way through innings on the","field, now watch him do the","same outside your home.",
            "Play a game of Gully Cricket","with the Little Master,","Sachin. Get in line with the","pitch of the ball to hit a","brilliant stroke or loft the",
            "ball in an attempt to hit a","six. But watch out, you","could get caught out on a","badly timed shot. Play as",
            "the Little Master to reach","your desired target... right","in your own gully!!!"};

	/**
	 * Eleven lines need 165 px, so DOWN stops at sdn -45. That puts the last line at 60+150-45 =
	 * 165.
	 */
	public String how2play[]={"KEY LEFT: Move Sachin left.","KEY RIGHT: Move Sachin","right.",
    	        "KEY FIRE: Hit a ground stroke.","KEY DOWN: Move Sachin","down.",
    	        "KEY UP: Move Sachin up.","KEY 0: Loft the ball & try",
    	        "for a six.","Play your best for a new high",
    	        "score in this 5 overs match."}; 

	public String about[]={"Copyright \u00A9 Example Studio Ltd.","For any enquiries, send an",
            "email to","games@studio.example","Visit us at","www.studio.example"};	            
	    /**
	     * startApp loads all of these in one try block. If one load throws, every image after it
	     * stays null.
	     */
	    public Image  imgintro,loading,imgjoy,bg1,bg2,stumps,stumps1,stumps2,brick,keeper,fielder,fielder1,fishwali,milkman,cycle,bg3,winbreak,slate,milkman2,chai;
         public Image imgmenu,gameover,gameover2;
		public Image carimg[]=new Image[3];
		public Image fld[]=new Image[3];
	    /**
	     * Batsman frames indexed by sani: frame 0 is the stance, 1 and 2 the ground stroke, 3 to 6
	     * the loft.
	     */
	    public Image sc[]=new Image[7];
	    public Image bowler[]=new Image[5];
	    /**
	     * Per-frame draw offsets for sc, indexed by sani. The arrow-key offsets scx and scy are
	     * added on top.
	     */
	    int scnx[]={76,78,71,73,76,77,77};
	    int scny[]={63,65,65,63,62,58,57};
	    /**
	     * Draw offsets for the bowler frames, indexed by bani.
	     */
	    int bcnx[]={51,56,54,56,54};
	    int bcny[]={151,150,148,150,151};
	    /**
	     * Four landing spots indexed by blnkran. The blinking square is drawn at the chosen spot,
	     * and the same index selects which ball path ballani follows.
	     */
	    int blnkx[]={74,80,75,81};
	    int blnky[]={109,109,116,116};
	    /**
	     * Fourteen-point ball paths used when trn is 1, one per landing spot. ballani draws one
	     * point per frame, indexed by tnt.
	     */
	    int und1x[]={74,74,74,75,75,75,75,75,75,75,73,73,72,71},und1y[]={154,150,147,143,139,132,125,118,110,110,100,90,83,75};
	    int und2x[]={74,75,76,76,77,78,79,80,81,81,80,79,79,78},und2y[]={154,150,147,143,139,132,125,118,110,110,100,90,87,80};
	    int und3x[]={74,74,74,75,75,75,75,75,75,75,74,74,73,73},und3y[]={154,151,147,144,141,135,129,123,117,117,106,95,88,80};
	    int und4x[]={74,75,75,76,76,78,79,80,81,81,80,79,79,78},und4y[]={154,151,147,144,141,135,129,123,117,117,106,95,88,80};
	    /**
	     * Eleven-point ball paths used when trn is 0, one per landing spot.
	     */
	    int ovr1x[]={83,82,80,79,78,76,76,74,73,72,71},ovr1y[]={148,142,135,129,123,117,117,106,94,86,77};
	    int ovr2x[]={83,83,83,82,82,82,82,80,80,79,78},ovr2y[]={148,143,136,130,123,117,117,106,96,90,82};
	    int ovr3x[]={83,82,80,79,78,76,76,74,74,74,72},ovr3y[]={148,144,138,133,128,122,122,112,100,91,82};
	    int ovr4x[]={83,83,83,82,82,82,82,81,80,79,78},ovr4y[]={149,144,138,133,128,122,122,112,100,92,83};
/**
 * Frame counters shared by the canvases. sani, scnt and sshot drive the batsman animation; bani,
 * bcnt and bran drive the bowler and ball cycle; blnkcnt and blnkran drive the landing marker; trn
 * and tnt hold the ball path and its step; scx and scy hold the batsman offset.
 */
public static int carx,cary,dir,n22,n2,carspd,sani,scnt,sshot,bani,bcnt,bran,blnkcnt,blnkran,trn,tnt,scx,scy;
 /**
  * rps holds the shot result from check: 0 none, 1 or 2 runs, 4, 5 aerial (caught or window), 6 a
  * six, 10 a late swing. out holds the dismissal: 1 bowled, 2 caught, 3 window. hit records a
  * passer-by struck, and brdy is the result slate's y.
  */
 public static  int stumpbrk,octnt,octdir,octran,octx,octappear,fww,kprx,rps,side,balls,overs,runs,out,brdy,blx,bly,bln,fx,fy,gb1,gb2,hit;
  /**
   * One 200-byte scratch buffer shared by every loadSound call. Each call does a single read into
   * it and copies out only the bytes that read returned.
   */
  byte soundBuffer[] = new byte[200];
     /**
      * These load during field initialisation. loadSound returns null for any resource it cannot
      * read.
      */
     Sound intro1 = loadSound(this, "/intro1.ott", soundBuffer),six=loadSound(this, "/six.ott", soundBuffer),four=loadSound(this, "/four.ott", soundBuffer),
     lost=loadSound(this, "/lost.ott", soundBuffer),win=loadSound(this, "/win.ott", soundBuffer),click= loadSound(this, "/click.ott", soundBuffer);
 
     /* score--------------------------------------------------------------------------------*/
     String store, temp1, name1;
     /**
      * Six-slot local score table. Slots 0 to 4 are the shown top five; slot 5 takes the newest
      * score before Sorting, so after sorting it holds the entry that fell out.
      */
     String str[] = {"A", "B", "C", "D", "E", "F"};
     int scr[] = {0, 0, 0, 0, 0, 0};

     /**
      * Swap scratch value and per-pass swap count used by Sorting.
      */
     public int temp, xch;
     /**
      * The Entername constructor assigns outer.name, so name is set as soon as the field
      * initialisers run. The key handlers replace n1 with a fresh form each time one is needed.
      */
     public Entername n1=new Entername(this);
     public TextField name;

     
	 /**
	  * Only builds the two canvases and fetches the Display. Images, game state and the timer are
	  * set up in startApp.
	  */
	 public GullyCricket_N60()
	 {
		 System.out.println(sound);
	    	intro = new Intro(this);
	    	obj = new GameCanvas(this);
	    	display = Display.getDisplay(this);
	 }
	 /**
	  * Ends the innings by freezing runs into score and flagging the game as over for the menu. It
	  * plays the win tune when not out and the lost tune otherwise, then shows the game-over
	  * screen (state 10) on the intro canvas. Sound exceptions are swallowed, so the screen switch
	  * still happens.
	  */
	 public void End()
	 {
       score=runs; 
       gameend=1;
       game=0;
       if(sound==true){
       if(out==0){
       try{
       	   win.play(1);
           }catch(Exception e){}
       	}else{
       	lost.setGain(100);
       	try{
       	   lost.play(1);
           }catch(Exception e){}
       	}
        }
       state=10;
   	  
   	 checkPause=false;
   	display.setCurrent(intro);      
	 }
/**
 * Resets every per-innings counter and rolls new scenery. It is called from startApp, from Play
 * Again after End, and from New Game in the in-game menu.
 */
public void mps()
{
	
	w=176;
	h=208;
    blnkran=pran(4);
    n22=pran(2); 

      // The car starts at w-70 = 106 driving left or at -35 driving right. These are the same
      // bounds the game frame uses to reroll it.
      if(n22==1)carx=w-70;
      else carx=-35;
      
      cary=38;
      carspd=10;
      n2=pran(3);
      // pran(2) gives 0 or 1, so the first passer-by is always the milkman images (under 3). Later
      // rerolls use pran(6): 0 to 2 give the milkman, 3 to 5 the fishwali images.
      octappear=pran(2);
	  octdir=pran(2);
		  // Direction 1 walks right from x -100; direction 0 walks left from w+10. Either way the
		  // figure starts off screen on the side it walks from.
		  if(octdir==1)octx=-100;
		  else octx=w+10;
	  // The figure waits until octnt passes this value, which falls between 100 and 149 frames.
	  octran=pran(50)+100;
	  
	  sani=0;
	  bani=0;
      scnt=0;
      bcnt=0;
      sshot=0;
      blnkcnt=0;
      // trn 5 matches neither path, so no ball is drawn until the bowler launches one.
      trn=5;
      tnt=0;
      scx=0;
      scy=0;
      balls=0;
      overs=0;
      stumpbrk=0;
      octnt=0;
      fww=0;
      // Keeper x; ballani shifts it to 70 late in the ball's path.
      kprx=60;
      rps=0;
      side=0;
	  runs=0;
	  out=0;
	  // y 225 is below the 208-pixel drawing height, so the result slate starts hidden.
	  brdy=225;
	  bln=0;
	  gb1=0;
	  gb2=0;
	  hit=0;
}

/**
 * Returns a value from 0 to prb-1, because abs folds negative remainders; for example, -7 % 4 = -3
 * becomes 3. prb must be positive, since a zero divisor throws ArithmeticException.
 */
public int pran(int prb)
{
	if(mRandom == null) mRandom = new Random(); 
	return Math.abs(mRandom.nextInt() % prb);
}
 public void mnu(Graphics g)
 {  if(checkPause==false){
	   g.drawImage(imgmenu,0,0,Graphics.TOP|Graphics.LEFT);
   }
 }
 // Decides the result of a shot from the batsman's position, the shot type and the ball's progress
 public void check(Graphics g)
 {  if(checkPause==false){
	    // The batsman is in line when his offset scx matches the landing spot. Spots 0 and 2 need
	    // scx -9 or -6 here, spots 1 and 3 need -6 or -3, and both send the ball to side 2. The
	    // second block covers the offsets one step further right and sends it to side 1.
	    if((blnkran==0 || blnkran==2)&&(scx==-9 || scx==-6) || (blnkran==1 || blnkran==3)&&(scx==-6 || scx==-3))
	    {
	    	// scy picks a depth band. The deeper the batsman stands, the earlier in the ball's
	    	// path he must swing.
	    	if(scy==0 || scy==3)
	    	{
	    		// Within a band the first matching test wins. For example, with trn 0 and scy 3, a
	    		// ground stroke at tnt 6 is a four and at tnt 5 gives pran(2)+1 runs. A loft at
	    		// tnt 6 is a six and at tnt 5 is rps 5. tnt above 10 can only occur on the
	    		// 14-point trn 1 paths.
	    		if((sshot==1 && ((trn==0 && tnt>=6 && tnt<=7) || (trn==1 && tnt>=8 && tnt<=9))))
		    	{rps=4;side=2;}
		    	else if((sshot==1 && ((trn==0 && tnt>=5 && tnt<=6) || (trn==1 && tnt>=6 && tnt<=8))))
		    	{rps=pran(2)+1 ;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt==6) || (trn==1 && tnt==8))))
		    	{rps=6;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt>=5 && tnt<=6) || (trn==1 && tnt>=6 && tnt<=8))))
		    	{rps=5;side=2;}
		    	else if(tnt>10){rps=10;}
	    	}else if(scy==6 || scy==9)
	    	{
	    		// Middle band: each window is about one frame earlier than in the front band.
	    		if((sshot==1 && ((trn==0 && tnt>=5 && tnt<=6) || (trn==1 && tnt>=6 && tnt<=7))))
		    	{rps=4;side=2;}
		    	else if((sshot==1 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=5 && tnt<=6))))
		    	{rps=pran(2) + 1;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt==5 && tnt<=6) || (trn==1 && tnt==6))))
		    	{rps=6;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=5 && tnt<=6))))
		    	{rps=5;side=2;}
		    	else if(tnt>10){rps=10;}
	    	}else if(scy==12 || scy==15)
	    	{
	    		// Deepest band: windows narrow to single frames on the shorter trn 0 path.
	    		if((sshot==1 && ((trn==0 && tnt==5) || (trn==1 && tnt>=5 && tnt<=6))))
		    	{rps=4;side=2;}
		    	else if((sshot==1 && ((trn==0 && tnt==4) || (trn==1 && tnt>=4 && tnt<=5))))
		    	{rps=pran(2) + 1;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt==5) || (trn==1 && tnt==5))))
		    	{rps=6;side=2;}
		    	else if((sshot==2 && ((trn==0 && tnt==4) || (trn==1 && tnt>=4 && tnt<=5))))
		    	{rps=5;side=2;}
		    	else if(tnt>10){rps=10;}
	    	}
	    }else if((blnkran==1 || blnkran==3)&&(scx==0 || scx==3) || (blnkran==0 || blnkran==2)&&(scx==-3 || scx==0))
	    {
	    	// Mirror of the first block for the other in-line offsets. It scores to side 1 with
	    	// its own frame windows.
	    	if(scy==0 || scy==3)
	    	{
	    		if((sshot==1 && ((trn==0 && tnt>=6 && tnt<=7) || (trn==1 && tnt>=8 && tnt<=9))))
		    	{rps=4;side=1;}
		    	else if((sshot==1 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=6 && tnt<=8))))
		    	{rps=pran(2) + 1;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt==6) || (trn==1 && tnt==8))))
		    	{rps=6;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=6 && tnt<=8))))
		    	{rps=5;side=1;}
		    	else if(tnt>10){rps=10;}
	    	}else if(scy==6 || scy==9)
	    	{
	    		if((sshot==1 && ((trn==0 && tnt>=5 && tnt<=6) || (trn==1 && tnt>=6 && tnt<=7))))
		    	{rps=4;side=1;}
		    	else if((sshot==1 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=4 && tnt<=6))))
		    	{rps=pran(2) + 1;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt==5) || (trn==1 && tnt==6))))
		    	{rps=6;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt>=4 && tnt<=5) || (trn==1 && tnt>=4 && tnt<=6))))
		    	{rps=5;side=1;}
		    	else if(tnt>10){rps=10;}
	    	}else if(scy==12 || scy==15)
	    	{
	    		if((sshot==1 && ((trn==0 && tnt==5) || (trn==1 && tnt>=5 && tnt<=6))))
		    	{rps=4;side=1;}
		    	else if((sshot==1 && ((trn==0 && tnt==4) || (trn==1 && tnt>=4 && tnt<=4))))
		    	{rps=pran(2) + 1;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt==5) || (trn==1 && tnt==5))))
		    	{rps=6;side=1;}
		    	else if((sshot==2 && ((trn==0 && tnt==4) || (trn==1 && tnt>=4 && tnt<=5))))
		    	{rps=5;side=1;}
		    	else if(tnt>10){rps=10;}
	    	}
	    }
	    // rps 10 retires the ball with trn 5 so nothing more is drawn. For rps 5, pran(6)+2 falls
	    // in 2 to 7: values 2 to 4 become a catch (out 2) and 5 to 7 the broken window (out 3), an
	    // even split.
	    if(rps==10){trn=5;tnt=0;side=0;}
	    else if(rps==5)
	    {
	    	out=pran(6)+2;
	    	if(out<=4)out=2;
	    	else out=3;
	    }
   }
 }
 /**
  * Draws the ball's next point on the path chosen by trn and blnkran, and only while check has set
  * no result (rps 0). Each call advances tnt by one step.
  */
 public void ballani(Graphics g)
 {  if(checkPause==false){
if(trn==1 && rps==0){
  g.setColor(255,0,0);
  if(blnkran==0)
  g.fillArc(und1x[tnt],und1y[tnt],4,4,0,360);
  else if(blnkran==1)
	  g.fillArc(und2x[tnt],und2y[tnt],4,4,0,360);
  else if(blnkran==2)
	  g.fillArc(und3x[tnt],und3y[tnt],4,4,0,360);
  else if(blnkran==3)
	  g.fillArc(und4x[tnt],und4y[tnt],4,4,0,360);
 // After the 14th point the ball is retired with trn 5 and tnt 0.
 tnt++;
 if(tnt==14){trn=5;tnt=0;
}
 // On spots 1 and 3 the path reaches the stumps. From tnt 10 an unplayed ball sets stumpbrk and
 // out 1 (bowled), and the out!=1 test keeps this from repeating.
 if(tnt>=10 && out!=1 &&(blnkran==1||blnkran==3)){stumpbrk=1;out=1;}
 // The keeper shifts to x 70 as the ball passes on those spots. The next marker blink puts him
 // back at 60.
 if(tnt>=9 && (blnkran==1 || blnkran==3))
 {  kprx=70;
 }
}else if(trn==0 && rps==0){
	g.setColor(255,0,0);
	  if(blnkran==0)
	  g.fillArc(ovr1x[tnt],ovr1y[tnt],4,4,0,360);
	  else if(blnkran==1)
		  g.fillArc(ovr2x[tnt],ovr2y[tnt],4,4,0,360);
	  else if(blnkran==2)
		  g.fillArc(ovr3x[tnt],ovr3y[tnt],4,4,0,360);
	  else if(blnkran==3)
		  g.fillArc(ovr4x[tnt],ovr4y[tnt],4,4,0,360);
	 // On the 11-point trn 0 paths the retire at 11 and the bowled test at 10 share one if-else.
	 // The keeper moves earlier here, from tnt 6.
	 tnt++;
	 if(tnt==11){trn=5;tnt=0;
	}else if(tnt==10 && out!=1 &&(blnkran==1||blnkran==3)){stumpbrk=1;out=1;}
	 if(tnt>=6 && (blnkran==1 || blnkran==3))
	 {  kprx=70;
	 }
	
}
   }
 }
 /**
  * Walks a passer-by across the ground once octnt passes octran. octdir sets the direction and
  * octappear picks the figure: 3 or more uses the fishwali images, below 3 the milkman ones. fww
  * flips on even frames to alternate two poses.
  */
 public void obstacle(Graphics g)
 {  if(checkPause==false){
	   // The DirectGraphics view is needed for the horizontal flip applied when the figure walks
	   // left.
	   DirectGraphics dg=DirectUtils.getDirectGraphics(g);
 octnt++;
if(octnt>octran){
	if(octdir==1 && octappear>=3)
    {
    	// The fishwali figure moves 4 px on even frames only, about 2 px per frame. The milkman
    	// moves 6 px on even frames and 4 on odd ones, 5 px per frame on average.
    	if(octnt%2==0){octx+=4;fww++;if(fww>1)fww=0;}
    	if(fww==0)
        g.drawImage(fishwali,octx,145,20);
        else 
        	g.drawImage(fishwali,octx,143,20);
    }
    else if(octdir==1 && octappear<3)
    {
    		if(octnt%2==0){octx+=6;fww++;if(fww>1)fww=0;}
    		else octx+=4;
    		if(fww==0)
            g.drawImage(milkman,octx,155,20);
            else 
            	g.drawImage(milkman2,octx,155,20);
    }
    else if(octdir==0 && octappear>=3)
    {
    	if(octnt%2==0){octx-=4;fww++;if(fww>1)fww=0;}
    	if(fww==0)
        dg.drawImage(fishwali,octx,145,20,DirectGraphics.FLIP_HORIZONTAL);
        else 
        	dg.drawImage(fishwali,octx,143,20,DirectGraphics.FLIP_HORIZONTAL);
    }
    else if(octdir==0 && octappear<3)
    {	if(octnt%2==0){octx-=6;fww++;if(fww>1)fww=0;}
		else octx-=4;
		if(fww==0)
        dg.drawImage(milkman,octx,155,20,DirectGraphics.FLIP_HORIZONTAL);
        else 
        	dg.drawImage(milkman2,octx,155,20,DirectGraphics.FLIP_HORIZONTAL);
    }
    // Once the figure is past the far edge, a new figure, octran and direction are drawn, and the
    // figure is parked just off the side it will walk from.
    if((octdir==1 && octx>w+15)||(octdir==0 && octx<-120))
    {
    	octappear=pran(6);
        octran=pran(50)+100;
  	    octdir=pran(2);
  		  if(octdir==1)octx=-100;
  		  else octx=w+10;
    }
   }
  }
}
 /**
  * Converts pairs of hex digits to bytes, upper-casing first so lowercase a to f work. For
  * example, "1f" becomes "1F", then 1*16+15 = 31. A trailing odd character is ignored, and any
  * character that is not a digit is treated as a letter by subtracting 'A'.
  */
 public static byte[] hexToBytes(String s)
 {
     s = s.toUpperCase();
     byte bytes[] = new byte[s.length() / 2];
     int k = 0;
     int j = 0;
     for(int n = s.length() / 2; n > 0; n--)
     {
         int hi;
         if(s.charAt(j) >= '0' && s.charAt(j) <= '9')
             hi = s.charAt(j) - '0';
         else
             hi = (s.charAt(j) - 'A') + 10;
         int value = hi * 16;
         if(s.charAt(j + 1) >= '0' && s.charAt(j + 1) <= '9')
             value = value + (s.charAt(j + 1) - '0');
         else
             value = value + ((s.charAt(j + 1) - 'A') + 10);
         // The cast wraps values above 127, so "FF" gives 255, stored as -1.
         bytes[k] = (byte)value;
         j += 2;
         k++;
     }
     return bytes;
 }

 /**
  * Reads a resource with a single read into the shared buffer, copies exactly the bytes read into
  * a new array, and builds a Sound with type code 1 from it. Any exception prints its stack trace
  * and returns null.
  */
 public static Sound loadSound(MIDlet midlet, String name, byte buffer[])
 {
     try
     {
         DataInputStream in = new DataInputStream(midlet.getClass().getResourceAsStream(name));
         // read returns at most 200 bytes here and may return fewer. For an empty resource it
         // returns -1, the array size goes negative, and the catch returns null.
         int len = in.read(buffer);
         byte data[] = new byte[len];
         System.arraycopy(buffer, 0, data, 0, data.length);
         Sound sound = new Sound(data, 1);
         in.close();
         return sound;
     }
     catch(Exception e)
     {
         e.printStackTrace();
         return null;
     }
 }
  /* Score-------------------------------------------------------------------------*/
 public void Sorting() {

     // Bubble sort, descending by score, that moves each name with its score and stops after a
     // pass with no swap. For example, a new 35 in slot 5 below 50, 40, 30, 20, 10 rises one slot
     // per pass and reaches slot 2 on the third pass. The fourth pass swaps nothing, which ends
     // the loop with 10 in slot 5.
     for (int i = 0; i < scr.length; i++) {
         xch = 0;
         for (int j = 0; j < scr.length - i - 1; j++) {
             if (scr[j] < scr[j + 1]) {
                 temp = scr[j];
                 temp1 = str[j];
                 scr[j] = scr[j + 1];
                 str[j] = str[j + 1];
                 scr[j + 1] = temp;
                 str[j + 1] = temp1;
                 xch++;
             }
         }
         if (xch == 0) {
             break;
         }
     }
 }
 /**
  * Parses the saved table, which has the form
  * name@score/name*score~name^score(name)score!name#score%name&score, into str and scr. Each field
  * ends at the first occurrence of its delimiter, so names must not contain those characters. A
  * null string, a missing delimiter or a non-numeric score throws, and the catch only prints;
  * slots already filled keep their new values and the rest keep A to F and 0.
  */
 void restartGame(String s) {
         try {

             str[0] = s.substring(0, s.indexOf('@'));
             scr[0] = Integer.parseInt(s.substring(s.indexOf('@') + 1, s.indexOf('/')));
             str[1] = s.substring(s.indexOf('/') + 1, s.indexOf('*'));
             scr[1] = Integer.parseInt(s.substring(s.indexOf('*') + 1, s.indexOf('~')));
             str[2] = s.substring(s.indexOf('~') + 1, s.indexOf('^'));
             scr[2] = Integer.parseInt(s.substring(s.indexOf('^') + 1, s.indexOf('(')));
             str[3] = s.substring(s.indexOf('(') + 1, s.indexOf(')'));
             scr[3] = Integer.parseInt(s.substring(s.indexOf(')') + 1, s.indexOf('!')));
             str[4] = s.substring(s.indexOf('!') + 1, s.indexOf('#'));
             scr[4] = Integer.parseInt(s.substring(s.indexOf('#') + 1, s.indexOf('%')));
             str[5] = s.substring(s.indexOf('%') + 1, s.indexOf('&'));
             scr[5] = Integer.parseInt(s.substring(s.indexOf('&') + 1, s.length()));
         } catch (Exception e) {
             System.out.println("Here is an exception in reading Game settings" + e);
         }
     }

 /**
  * Loads the saved table, then the images, resets the innings and starts the 80 ms timer. Finally
  * it shows the intro canvas, which starts at state 0 (loading).
  */
 public void startApp()
	{
	    	store = SaveGame.getGameData();
	        restartGame(store);
	      
    	try{
    		imgintro=Image.createImage("/intro_gc.gif");
    		gameover=Image.createImage("/gameover.gif");
    		gameover2=Image.createImage("/gameover2.gif");
    		imgjoy=Image.createImage("/joystick.png");
    		loading=Image.createImage("/loading.gif");
    		bg1=Image.createImage("/bg1.gif");
    		bg2=Image.createImage("/bg2.gif");
    		imgmenu=Image.createImage("/menu.gif");
    		carimg[0]=Image.createImage("/car1.gif");
    		carimg[1]=Image.createImage("/car2.gif");
    		carimg[2]=Image.createImage("/car3.gif");
        	stumps=Image.createImage("/stumps.gif");
        	stumps1=Image.createImage("/stumps1.gif");
        	stumps2=Image.createImage("/stumps2.gif");
        	brick=Image.createImage("/brick.gif");
        	sc[0]=Image.createImage("/s1.gif");
        	sc[1]=Image.createImage("/sg1.gif");
        	sc[2]=Image.createImage("/sg2.gif");
        	sc[3]=Image.createImage("/sl1.gif");
        	sc[4]=Image.createImage("/sl2.gif");
        	sc[5]=Image.createImage("/sl3.gif");
        	sc[6]=Image.createImage("/sl4.gif");
        	bowler[0]=Image.createImage("/b.gif");
        	bowler[1]=Image.createImage("/b1.gif");
        	bowler[2]=Image.createImage("/b2.gif");
        	bowler[3]=Image.createImage("/b3.gif");
        	bowler[4]=Image.createImage("/b4.gif");
        	keeper=Image.createImage("/keeper.gif");
            fielder=Image.createImage("/fielder.gif");
            fielder1=Image.createImage("/fielder1.gif");
            fishwali=Image.createImage("/fishwali.gif");
            milkman=Image.createImage("/milkman.gif");
            milkman2=Image.createImage("/milkman1.gif");
            cycle=Image.createImage("/cycle.gif");
            bg3=Image.createImage("/bg3.gif");
            winbreak=Image.createImage("/winbreak.gif");
            fld[0]=Image.createImage("/pl1.gif");
            fld[1]=Image.createImage("/pl2.gif");
            fld[2]=Image.createImage("/pl3.gif");
            slate=Image.createImage("/slate.gif");
            chai=Image.createImage("/chai.gif");
    	    }catch(Exception e){}
     	mps();
    	// A cancelled Timer cannot schedule again, and a TimerTask cannot be scheduled twice, so
    	// both are recreated here before scheduling.
    	mover = new FieldMover(this);
    	timer.cancel();
    	timer = new Timer();
    	// Sets the five result and intro tunes to gain 100; click keeps its default gain.
    	intro1.setGain(100);
    	six.setGain(100);
    	four.setGain(100);
    	lost.setGain(100);
    	win.setGain(100);
    	
		timer.schedule(mover, 0, 80);
		display.setCurrent(intro);

	}
	public void pauseApp()
	{
		
	}
	/**
	 * Cancelling the timer stops every repaint tick and the ticks driving the submit and
	 * hall-of-fame forms.
	 */
	public void destroyApp(boolean unconditional) 
	{
		timer.cancel();
	}
	/**
	 * Routes each timer tick by state: 20 repaints the game, 11 steps the submit countdown, 12
	 * steps the hall-of-fame fetch, and any other state repaints the intro canvas. Timer tasks run
	 * on one thread, so while a form's network call blocks, later ticks wait.
	 */
	static class FieldMover extends TimerTask
	{
		private final GullyCricket_N60 outer;

		FieldMover(GullyCricket_N60 outer)
		{ 
			this.outer = outer;
		}
		public void run()
		{
			if(state == 20)
			{
				outer.obj.scroll();
			}
			else if(state == 11)
			{
				outer.subPts.scroll();
			}
			else if(state == 12)
				outer.shwScr.scroll();
			else
			{
				outer.intro.scroll1();
			}
		}		
	}
	/**
	 * Hall-of-fame form. The intro key handler builds it with cnt 1, so its first timer tick
	 * fetches the online list over HTTP and lists it as numbered lines. On failure it shows an
	 * alert and returns to the main menu.
	 */
	static class ShowScore extends Form implements CommandListener
	{
		private String[][] score;
		private String str;
		private Command cmBack;
		private Alert altErr;
		int    cnt;
		private final GullyCricket_N60 outer;

		HttpConnection c ;
        /**
         * TOP rows of two columns, name and score.
         */
        public static final int TOP = 10;
		public static final int ROW = TOP;
		public static final int COL = 2;
		
		ShowScore(GullyCricket_N60 outer)
		{
			super("Hall of fame");
			this.outer = outer;			
			cmBack = new Command("Back", Command.BACK, 1);
			altErr = new Alert("Connection Error");
			altErr.setString("Couldn't retrieve data from the server.");
			altErr.setType(AlertType.ERROR);
			altErr.setTimeout(1000);
			setCommandListener(this);
		}

		public void scroll()
		{

			// The fetch runs only when cnt is exactly 1. formatScore sets cnt to 0 on success,
			// which stops the counting, and after a failure state has left 12, so no further ticks
			// arrive.
			if(cnt == 1)
			{
				append("Please wait while retrieving online scores...");
				getScore();
			}
			if(cnt>0)
				cnt++;
		}
		public void getScore()
		{
			
			try
			{
                 // A fresh table of 11 rows by 2 columns for every fetch; the extra row gives
                 // formatScore room for a separator after the tenth entry.
                 score = null;
                 score = new String[ROW + 1][COL];
                 str = "";
                 
 				c=(HttpConnection) Connector.open("http://203.0.113.10/wapsite/ShowScore.asp?game=GullyCricket_N60&series=60&order=desc&top="+TOP);

				InputStream is = c.openInputStream();
				c.getType();
				// getLength returns -1 when the server sends no length. In that case, and for a
				// length of 0, the stream is read byte by byte until it ends. Both paths cast each
				// byte to a char, so only single-byte text comes through intact.
				int len = (int) c.getLength();
				c.getResponseCode();

				if (len > 0) 
				{
					byte[] rec = new byte[len];
					new DataInputStream(is).readFully(rec);
					for(int i=0;i<rec.length;i++)
					{
						str=str+(char)rec[i];
					}
				}
				else
				{
					int ch;
					while ((ch = is.read()) != -1) 
					{
						str = str+(char)ch;
					}
				}
				is.close();
			
				formatScore();
			}
			catch(Exception e)
			{
 				// On failure, state 2 returns the ticks to the intro canvas, the alert shows for
 				// 1000 ms before the menu, and the form's text is cleared.
 				state = 2;
				outer.display.setCurrent(altErr, outer.intro);
				while(size() > 0)
					delete(size()-1);
				e.printStackTrace();
			}
			finally
			{
				// Closed in finally because c is a field and the Back handler also closes it;
				// errors on close are ignored.
				if(c!=null)
					try
					{
						c.close();
					}
					catch (Exception e)
					{}
			}
		
		}
		
		/**
		 * Splits the response into name and score pairs and rebuilds the form as a ranked list.
		 * For example, "Ann~~90~~Bob~~75" gives row 0 Ann/90 and row 1 Bob/75. Any exception skips
		 * the listing, but Back is still added, so the player can leave.
		 */
		private void formatScore()
		{
			try
			{
				// Removes the wait line that scroll appended before the fetch.
				delete(0);
				int i = 0, j = 0;
				score[i][j] = "";
				// entries are separated by "~~", alternating name and score
				for (int n = 0; n < str.length(); n++) 
				{
					// A separator after a name moves to the score column; a separator after a
					// score moves to the next row. n++ skips the second '~'.
					if (str.charAt(n) == '~' && str.charAt(n + 1) == '~') 
					{
						if (j == 1) 
						{
							i++;
							j = 0;
						} 
						else 
						{
							j++;
						}
						score[i][j] = "";
						n++;
					} 
					else 
					{
						score[i][j] = score[i][j] + str.charAt(n);
					}
				}
				try
				{
					while(size() > 0)
					{
						delete(size()-1);
					}
				}
				catch(Exception e)
				{
					
				}
				append("Top 10 scores\n");
				// Only rows with a non-empty name print, so the spare row and the empty row left
				// by a trailing separator show nothing. The rank shown is p+1.
				for(int p = 0; p < TOP;p++)
				{
					if(score[p][0] != null && score[p][0].length() != 0)
						append(""+(p+1)+". "+score[p][0]+" - "+score[p][1]+"\n");
				}
				cnt = 0;
			}
			catch(Exception e)
			{
				
			}
			addCommand(cmBack);
		}

		/**
		 * Back closes the connection and ignores any error, returns to the main menu, and empties
		 * the form and its command.
		 */
		public void commandAction(Command c, Displayable d)
		{
					if( c == cmBack)
					{
						try
						{
							outer.shwScr.c.close();
						}
						catch(Exception e)
						{
							
						}
						state = 2;
						outer.display.setCurrent(outer.intro);
						while(size() > 0)
							delete(size()-1);
						removeCommand(cmBack);
						return;
					}
		}
	}
	/**
	 * Score-submission form. setData fills it and adds OK; OK or Try Again sets cnt to 1, timer
	 * ticks count it up, and on the tenth tick the score is sent as an HTTP GET. Success clears
	 * the form and shows the menu; failure replaces OK with Try Again.
	 */
	static class SubmitPoints extends Form implements CommandListener
	{
		private Command cmCancel,cmOK,cmTry;
		private TextField txtName;
		private String strName;
		/**
		 * checkSub counts presses, so only the first OK or Try Again of an attempt starts a
		 * countdown. setData, a failure and Cancel reset it to 0.
		 */
		private int points,checkSub;
		public int cnt;
		HttpConnection conn = null;
		private final GullyCricket_N60 outer;

		
		SubmitPoints(GullyCricket_N60 outer)
		{
			super("Submit Points");
			this.outer = outer;
			cmOK = new Command("OK", Command.SCREEN, 1);
			cmTry= new Command("Try Again", Command.SCREEN, 1);
			cmCancel = new Command("Cancel", Command.CANCEL, 1);
			addCommand(cmCancel);
			setCommandListener(this);
		}

		public void scroll()
		{
			// Counting starts at 1, so the send happens on the 9th tick after the press, about 720
			// ms at the 80 ms period. cnt then passes 10 and the send is not repeated until
			// another press sets it to 1.
			if(cnt>0)
				cnt++;
			if(cnt == 10)
			{
				subPoints();
			}
		}

		public void subPoints()
		{
			try
			{
				// Spaces in the name become underscores. Only the response code is requested, and
				// any code counts as success; only an exception takes the failure path.
				conn = (HttpConnection) Connector.open("http://203.0.113.10/wapsite/SubmitScore.asp?game=GullyCricket_N60&name="+strName.replace(' ', '_')+"&score="+points+"&series=60");				
				conn.getResponseCode();
				while(size() > 0)
				{
					delete(size()-1);
				}
				removeCommand(cmOK);
				removeCommand(cmTry);
				state = 2;
				outer.display.setCurrent(outer.intro);
				return;
			}
			catch(Exception e)
			{
				e.printStackTrace();
				removeCommand(cmOK);
				addCommand(cmTry);
				// Failure empties the form, lets the next Try Again press start a new countdown
				// via checkSub 0, and shows a single failure line.
				while(size()>=1)
				{
					delete(size()-1);
				}
				checkSub = 0;
				append("Connection Failed\n");
				return;
			}
			finally
			{
				if(conn!=null)
					try
					{
						conn.close();
					}
					catch (Exception e)
					{}
			}
		}

		public void commandAction(Command c, Displayable d)
		{
			// Cancel empties the form, removes both submit commands and returns to the main menu,
			// whatever the countdown state.
			if(c == cmCancel)
			{
				while(size() > 0)
				{
					delete(size()-1);
				}
				removeCommand(cmOK);
				removeCommand(cmTry);
				state = 2;
				outer.display.setCurrent(outer.intro);
				checkSub = 0;
				return;
			}
		
			else if(c == cmOK)
			{
				checkSub+=1;
				if(checkSub == 1)
				{
					cnt = 1;
					append("Submiting your score please wait...");
				}
			}
			else if(c == cmTry)
			{
				checkSub+=1;
				if(checkSub == 1)
				{
					cnt = 1;
					// Keeps only the first item, the failure line from the last attempt, then adds
					// the wait message.
					while(size()>1)
					{
						delete(size()-1);
					}
					append("Submiting your score please wait...");
					return;
				}
			}
		}

		/**
		 * Must be called on each new form before OK can appear. It resets both counters, keeps a
		 * copy of the name and shows the name and score.
		 */
		public void setData(int p, String n)
		{
			points = p;
			cnt = 0;
			checkSub = 0;
			strName = new String(n);
			append("Name "+n+"\nScore "+p+"\n");
			addCommand(cmOK);
		}

		public int getData()
		{
			return points;
		}
	}
	 /**
	  * Name-entry form with a 7-character field stored on the MIDlet as name. OK with a non-empty
	  * name puts score in slot 5, sorts the local table and saves it in the format restartGame
	  * reads. It then opens SubmitPoints if the player chose Yes, or returns to the menu; with an
	  * empty name OK does nothing.
	  */
	 static class Entername extends Form implements CommandListener {
	        private Command cmCancel, cmOK;
	        private final GullyCricket_N60 outer;

	     
	        Entername(GullyCricket_N60 outer) {
	            super("Enter Your Name");
	            this.outer = outer;
	            cmOK = new Command("OK", Command.SCREEN, 1);
	            cmCancel = new Command("Cancel", Command.CANCEL, 1);
	            // Each new form replaces outer.name with a blank field, so earlier input is not
	            // carried over.
	            outer.name = new TextField("Your name:", "", 7, TextField.ANY);
	            addCommand(cmOK);
	            addCommand(cmCancel);
	            append(outer.name);
	            setCommandListener(this);
	        }

	        public void commandAction(Command c, Displayable d) {
	            if (c == cmOK) {
	                if(outer.name.getString().length() != 0){
	                    outer.name1=outer.name.getString();
	                    // Overwriting slot 5 drops whichever entry sorted last the previous time.
	                    // Slots 0 to 4 stay the shown top five.
	                    outer.scr[5]=score;
	                    outer.str[5]=outer.name1;
	                    outer.Sorting();
	                    // Delimiters must appear in the same order restartGame parses them: @ / *
	                    // ~ ^ ( ) ! # % &. All six slots are saved.
	                    outer.store=outer.str[0] +"@"+ outer.scr[0] +"/"+  outer.str[1] +"*"+  outer.scr[1]  +"~"+  outer.str[2] +"^"+  outer.scr[2] +"("+  outer.str[3] +")"+  outer.scr[3] +"!"+  outer.str[4]+"#"+  outer.scr[4] +"%"+  outer.str[5] +"&"+  outer.scr[5]  ;
	                    SaveGame.saveGame(outer.store);
	                    System.out.println("store "+outer.store);
		                gamePaint=0;
	                	if(outer.yes){
	                    	outer.subPts = new SubmitPoints(outer);
	                    	state=11; 
	                    	outer.subPts.setData(score,outer.name1);
	                    	outer.display.setCurrent(outer.subPts);
	                    	}else{state=2;outer.display.setCurrent(outer.intro);}
	                }
	            } else if (c == cmCancel) {
	                state = 2;
	            	outer.display.setCurrent(outer.intro);

	            }
	        }
	    }	       

	
	/**
	 * Full-screen game view. Each repaint from the timer is one game frame and advances the game
	 * state, so drawing and game logic run together at the 80 ms tick.
	 */
	public static class GameCanvas extends FullCanvas	
	{  private final GullyCricket_N60 outer;
		public GameCanvas(GullyCricket_N60 outer)
		{
			this.outer = outer;
		}
	    public void paint(Graphics g)
	    	{ if(outer.checkPause==false){
	    		 // Marks a game in progress so the main menu offers Continue2play instead of Play
	    		 // Again.
	    		 game=1;
	    		 gameend=0;
	    		 DirectGraphics dg=DirectUtils.getDirectGraphics(g);   
	    		 g.setColor(0);
	    		 g.fillRect(0, 0, w, h);
	    		 g.drawImage(outer.bg2,9,0,20);
	    		// The car drives left while n22 is 1 and right otherwise. Past its bound it
	    		// rerolls direction, image and a speed from 6 to 13, but keeps its x, so a new
	    		// direction starts where it stopped.
	    		if(n22==1)
	    		{
	    			carx-=carspd;
	    			if(carx<-35)
	    			{
	    				n22=outer.pran(2);
	    				n2=outer.pran(3);
	    				carspd=outer.pran(8)+6;
	    			}
	    			g.drawImage(outer.carimg[n2],carx,cary,20);
	    		}
	    		else
	    		{
	    			carx+=carspd;
	    			if(carx>w-70)
	    			{
	    				n22=outer.pran(2);
	    				n2=outer.pran(3);
	    				carspd=outer.pran(8)+6;
	    			}
	    			dg.drawImage(outer.carimg[n2],carx,cary,20,DirectGraphics.FLIP_HORIZONTAL);
	    		}
	    		// bg1 is drawn after the car so the car passes behind it.
	    		g.drawImage(outer.bg1,0,0,20);
	    		g.drawImage(outer.cycle,142,80,20);
	    		g.drawImage(outer.keeper,kprx,53,20); 
	    		// The fielder's pose switches once the marker stops blinking at blnkcnt 40.
	    		if(blnkcnt<40)
	    		g.drawImage(outer.fielder,145,110,20);
	    		else
	    			g.drawImage(outer.fielder1,143,109,20);
	    		// The click plays on the frame after bln reaches 1, the first frame of a hit
	    		// ball's flight.
	    		if(bln==1 && outer.sound==true){
	    			try{
	    			   outer.click.play(1);
	    			  }catch(Exception e){}
	    		}
	    		// Post-shot flight: each result and side has four fixed points, drawn one per
	    		// frame while bcnt is 6 to 17. bln counts the frames and hides the ball from the
	    		// fifth on.
	    		if(rps==1 && side==1 && bcnt>5 && bcnt<18){
	    		bln=bln+1;
	    		if(bln==1){blx=47;bly=111;}
				else if(bln==2){blx=30;bly=113;}
				else if(bln==3){blx=13;bly=114;}
				else if(bln==4){blx=0;bly=116;}
				if(bln<5){
				g.setColor(255,0,0);
				g.fillArc(blx,bly,4,4,0,360);	 
				}
	    		}else if(rps==1 && side==2 && bcnt>5 && bcnt<18){
		    		bln=bln+1;
		    		if(bln==1){blx=113;bly=104;}
					else if(bln==2){blx=130;bly=104;}
					else if(bln==3){blx=140;bly=104;}
					else if(bln==4){blx=145;bly=104;}
					if(bln<5){
					g.setColor(255,0,0);
					g.fillArc(blx,bly,4,4,0,360);	 
					}
		    		}else if(rps==2 && side==1 && bcnt>5 && bcnt<18){
			    		bln=bln+1;
			    		if(bln==1){blx=52;bly=124;}
						else if(bln==2){blx=37;bly=134;}
						else if(bln==3){blx=22;bly=144;}
						else if(bln==4){blx=-50;bly=116;}
						if(bln<5){
						g.setColor(255,0,0);
						g.fillArc(blx,bly,4,4,0,360);	 
						}
			    		}else if(rps==2 && side==2 && bcnt>5 && bcnt<18){
				    		bln=bln+1;
				    		if(bln==1){blx=111;bly=126;}
							else if(bln==2){blx=131;bly=146;}
							else if(bln==3){blx=151;bly=166;}
							else if(bln==4){blx=171;bly=187;}
							if(bln<5){
							g.setColor(255,0,0);
							g.fillArc(blx,bly,4,4,0,360);	 
							}
				    		}else if(rps==4 && side==1 && bcnt>5 && bcnt<18 && hit==0){
					    		// A four flies only while no passer-by was hit, and its tune plays
					    		// at the fourth point.
					    		bln=bln+1;
					    		if(bln==1){blx=64;bly=132;}
								else if(bln==2){blx=55;bly=155;}
								else if(bln==3){blx=46;bly=179;}
								else if(bln==4){blx=37;bly=203;if(outer.sound==true){
					    			try{
					    			   outer.four.play(1);
					    			  }catch(Exception e){}
					    		}
							 	}
								if(bln<5){
								g.setColor(255,0,0);
								g.fillArc(blx,bly,4,4,0,360);	 
								}
					    		}else if(rps==4 && side==2 && bcnt>5 && bcnt<18 && hit==0){
						    		bln=bln+1;
						    		if(bln==1){blx=93;bly=132;}
									else if(bln==2){blx=105;bly=155;}
									else if(bln==3){blx=117;bly=178;}
									else if(bln==4){blx=129;bly=202;
									if(outer.sound==true){
						    			try{
						    			   outer.four.play(1);
						    			  }catch(Exception e){}
						    		}}
									if(bln<5){
									g.setColor(255,0,0);
									g.fillArc(blx,bly,4,4,0,360);	 
									}
						    		}else if((rps==6 || rps==5) && side==1 && bcnt>5 && bcnt<18){
							    		bln=bln+1;
							    		if(bln==1){blx=61;bly=80;}
										else if(bln==2){blx=54;bly=54;}
										else if(bln==3){blx=46;bly=27;}
										else if(bln==4){blx=31;bly=1;
										if(outer.sound==true){
							    			try{
							    			   outer.six.play(1);
							    			  }catch(Exception e){}
							    		}}
										if(bln<5){
										g.setColor(255,0,0);
										g.fillArc(blx,bly,4,4,0,360);	 
										}
							    		}else if((rps==6 || rps==5) && side==2 && bcnt>5 && bcnt<18){
								    		bln=bln+1;
								    		if(bln==1){blx=101;bly=77;}
											else if(bln==2){blx=113;bly=52;}
											else if(bln==3){blx=126;bly=28;}
											else if(bln==4){blx=138;bly=3;
											if(outer.sound==true){
								    			try{
								    			   outer.six.play(1);
								    			  }catch(Exception e){}
								    		}}
											if(bln<5){
											g.setColor(255,0,0);
											g.fillArc(blx,bly,4,4,0,360);	 
											}
								    		}
	    		    // A four's fourth point can land on the passer-by. Only x is tested: octx+8 to
	    		    // octx+38 for the fishwali figure, octx to octx+74 for the milkman. A hit
	    		    // scores nothing and sets hit 1 or 2. For example, with octx 100, side 2 lands
	    		    // at x 129, which is inside both ranges.
	    		    if(rps==4 && bcnt>5 && bcnt<18 && bln==4){
	    		    	if(octappear>=3 && (blx>=octx+8 && blx<=octx+38))
	    		    	{rps=0;hit=1;}
	    		    	else if(octappear<3 && (blx>=octx && blx<=octx+74))
	    		    	{rps=0;hit=2;}
	    		    }
	    			// stumpbrk 1 draws the falling frame once and moves to 2. Stage 2 draws the
	    			// broken stumps and crack lines once and moves to 3, and later frames keep the
	    			// broken image. Only mps sets it back to 0.
	    			if(stumpbrk==0)
	    	         g.drawImage(outer.stumps,79,78,20);
		            else if(stumpbrk==1){
			        stumpbrk=2; 
			        g.drawImage(outer.stumps1,79,80,20);
			     }else if(stumpbrk==2)
			      {
			    	g.drawImage(outer.stumps2,76,88,20);
				    g.setColor(0x000000);
				    g.drawLine(86,88,95,87);
				    g.drawLine(89,95,97,96);
				    g.drawLine(72,96,76,93);
				    g.drawLine(68,87,74,89);
				    g.drawLine(78,80,79,85);
				    
				    	
				    stumpbrk=3;
			      }
			      else g.drawImage(outer.stumps2,76,88,20);
	    		        g.setColor(0xffffff);
	    		        g.drawLine(67,99,101,99);
	    		        g.drawLine(61,106,108,106);

	    		        g.drawLine(44,201,136,201);
	    		        g.drawImage(outer.brick,82,h-outer.brick.getHeight()+3,20);
	    		        // Ball cycle: for blnkcnt 0 to 39 the marker blinks and the ball state is
	    		        // held reset every frame. At 40 the bowler variant bran is rolled, and
	    		        // from then on bcnt counts frames unless gb2 has frozen it for a six,
	    		        // catch or window scene. Frame 43 counts one ball, and six balls make an
	    		        // over.
	    		        if(blnkcnt<40){
	    		        	kprx=60;rps=0;trn=5;tnt=0;brdy=225;bln=0;blnkcnt++;
	    		        	// The colour alternates black and white on even and odd counts to
	    		        	// blink the marker; from 40 on the marker is black.
	    		        	if(blnkcnt%2==0)g.setColor(0);	
	    		        	else g.setColor(0xFFFFFF);	
	    		        }
	    		        else if(blnkcnt>=40){
	    		        	if(blnkcnt==40)
	    		         	bran=outer.pran(2);
	    		        	blnkcnt++;if(gb2==0)bcnt++;
	    		        	if(blnkcnt==43)
		    		        {
		    		        	balls++;
		    		        	if(balls==6){overs++;balls=0;}
		    		        }
		    		        
		    		        g.setColor(0);
	    		        }
	    		        // The marker stays visible until blnkcnt reaches 45.
	    		        if(blnkcnt<45)
	    		         g.drawRect(outer.blnkx[blnkran],outer.blnky[blnkran],5,5);
	    		         // Swing animation: sani steps every second frame, from 1 to 2 for a
	    		         // ground stroke or 3 to 6 for a loft. sshot 3 then holds the last pose
	    		         // for 5 frames before returning to stance. check runs on every frame of
	    		         // the swing until it sets a result.
	    		         if(sshot==0){}else if(sshot==1 || sshot==2)
	    		         {
	    		        	  scnt++;
	    		          	  if(scnt%2==0)  
	    		        	  {
	    		        		 sani++;
    		        			 if(sshot==2 && sani>6){sani=6;scnt=0;sshot=3;}
					        	 else if(sshot==1 &&sani>2){sani=2;scnt=0;sshot=3;}
	    		        	 }
	    		        	  if(rps==0 && sshot!=3)outer.check(g);
	    		          }else if(sshot==3){
	    		        	 scnt++; 
	    		        	  if(scnt==5)
	    		       	      {
	    		        		  sshot=0;
	    		        		  sani=0;
	    		        		  scnt=0;
	    		        	  }
	    		          }
	    		         // The frame's own offset plus the key-moved offset, so the sprite follows
	    		         // the arrow keys.
	    		         g.drawImage(outer.sc[sani],outer.scnx[sani]+scx,outer.scny[sani]+scy,20);
	    		          if(hit==0)
	    		          outer.ballani(g);
	    		          // Bowler run-up: bcnt 1 to 4 shows poses 1 and 2 (bran 1) or 3 and 4
	    		          // (bran 0). Reaching the second pose launches the ball on path 1 or 0,
	    		          // and bran 5 stops any relaunch. After frame 10 the bowler returns to
	    		          // pose 0.
	    		          if(bcnt>0 && bcnt<=2 && bran==1)bani=1;
	    			      else if(bcnt>2 && bcnt<=4 && bran==1)bani=2;
	    			      else if(bcnt>0 && bcnt<=2 && bran==0)bani=3;
					      else if(bcnt>2 && bcnt<=4 && bran==0)bani=4;
						  if(bran==1 && bani==2){bran=5;trn=1;} 
						  else if(bran==0 && bani==4){bran=5;trn=0;} 
				          if(bcnt>10)bani=0;
				          // bcnt 60 ends the ball: the marker restarts, the batsman recentres and
				          // a new landing spot is rolled.
				          if(bcnt>=60){blnkcnt=0;bcnt=0;scx=0;scy=0;blnkran=outer.pran(4);} 
	    			      g.drawImage(outer.bowler[bani],outer.bcnx[bani],outer.bcny[bani],20);
	    			      outer.obstacle(g);
	    			      g.setColor(0);
	    			      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    			      g.drawString("Runs:"+runs,20,2,Graphics.LEFT|Graphics.TOP);
	    			      g.drawString("Overs:"+overs+"."+balls,20,15,Graphics.LEFT|Graphics.TOP);
	    			      // bcnt 18 ends the flight. At 19 a six or aerial shot switches to a
	    			      // close-up scene, and gb2 freezes bcnt, so these frames repeat until the
	    			      // scene sets bcnt 20 and releases gb2.
	    			      if(bcnt==18)
	    			      {bln=0;trn=5;tnt=0;}else if(bcnt==19 && (rps==5||rps==6))
	    			      	{ gb2=1;
	    			      		if(rps==6){g.drawImage(outer.bg3,0,0,20);g.drawImage(outer.bg3,88,0,20);g.drawImage(outer.fld[1],70,194,20);
	    			      		bln=bln+1;
	    			      	         // A six adds its runs on the scene's first frame. The ball
	    			      	         // climbs 26 px per frame (26, 52 ... 130), is drawn for 5
	    			      	         // frames, and the scene ends after the tenth frame.
	    			      	         if(bln==1){runs=runs+rps;bly=26;
	    			      	         if(side==1){blx=100;}else{blx=85;}
	    			      	         }else bly=bly+26;
	    			      	         if(bln<6){
			 							g.setColor(255,0,0);
			 							g.fillArc(blx,bly,5,5,0,360);	 
			 							}
	    			      	         if(bln>=10){bcnt=20;gb2=0;}
	    			      		}else if(rps==5 && out==2){
	    			      			// Catch scene: the ball moves 3 px right and 16 px down per
	    			      			// frame while the fielder frames change, and the scene ends at
	    			      			// bln 13. No runs are added for rps 5.
	    			      			g.drawImage(outer.bg3,0,-72,20);g.drawImage(outer.bg3,88,-72,20);
	    			      			bln=bln+1;
	    			      	         if(bln==1){blx=99;bly=3;}
	    			      	         else if(bln>1 && bln<8){blx=blx+3;bly=bly+16;}
	    			      	         if(bln==1){fx=109;fy=110;}
	    			      	         else if(bln==2){fx=102;fy=99;}
	    			      	         else if(bln==3 || bln==5){fx=102;fy=98;}
	    			      	         else if(bln==4 || bln==6){fx=102;fy=99;}
	    			      	         else if(bln>=7){fx=102;fy=105;}
                                      if(bln==1)
	    			      	    	 g.drawImage(outer.fld[0],fx,fy,20);
	    			      	         else if(bln>1 && bln<7)
	    			      	    	 g.drawImage(outer.fld[1],fx,fy,20);
	    			      	        else if(bln>=7)
	    			      	    	 g.drawImage(outer.fld[2],fx,fy,20);
	    			      	      if(bln<8){
				 							g.setColor(255,0,0);
				 							g.fillArc(blx,bly,5,5,0,360);	 
				 							}
		 			      	         if(bln>=13){bcnt=20;gb2=0;}
					        	    		}
	    			      	       else if(rps==5 && out==3){
	    			      	    	g.drawImage(outer.bg3,0,0,20);g.drawImage(outer.bg3,88,0,20);g.drawImage(outer.fld[1],70,194,20);
		    			      		bln=bln+1;
		    			      	         // gb1, rolled on the fourth frame, picks one of two crack
		    			      	         // spots on the ball's side: 0 or 1 for side 1, 2 or 3 for
		    			      	         // side 2. The crack shows from the sixth frame.
		    			      	         if(side==1){if(bln==1){blx=104;bly=16;}else if(bln==2){blx=110;bly=32;}else if(bln==3){blx=116;bly=48;}else if(bln==4){blx=122;bly=64;gb1=outer.pran(2);}else if(bln>=5){blx=128;bly=81;}}
		    			      	         else if(side==2){if(bln==1){blx=81;bly=16;}else if(bln==2){blx=77;bly=32;}else if(bln==3){blx=73;bly=48;}else if(bln==4){blx=69;bly=64;gb1=outer.pran(2)+2;}else if(bln>=5){blx=65;bly=81;}}
		 			      	        if(bln<6){	g.setColor(255,0,0);
		 			      	         g.fillArc(blx,bly,5,5,0,360);}
		 									if(bln>=6)
	    			      	        {
	    			      	        	if(gb1==0)
	    			      	        	g.drawImage(outer.winbreak,124,89,20);
	    			      	        	else if(gb1==1)
	    			      	        	g.drawImage(outer.winbreak,142,109,20);
	    			      	        	else if(gb1==2)
	    			      	        	g.drawImage(outer.winbreak,54,89,20);
	    			      	        	else if(gb1==3)
	    			      	        	g.drawImage(outer.winbreak,36,107,20);
	    			      	        }
 		    			      	         if(bln>=13){bcnt=20;gb2=0;}
		 					        	    		
	    			      	       }
	    			      }
	    			      else if(bcnt>=20 && bcnt<35)
	    			      {bln=0;
	    			      // Ground runs 1, 2 and 4 are added once, at bcnt 20. The slate then
	    			      // slides up to y 180 and back down; for example, bcnt 22 puts it at 182
	    			      // and 23 to 30 hold it at 180.
	    			      if(bcnt==20 && (rps==1 ||rps==2||rps==4))runs=runs+rps;			      
	    			      if(bcnt==20 || bcnt==33)brdy=196;
	    			      else if(bcnt==21 || bcnt==32)brdy=187;
	    			      else if(bcnt==22 || bcnt==31)brdy=182;
	    			      else if(bcnt>=23 && bcnt<=30)brdy=180;
	    			      else if(bcnt==34){brdy=225;hit=0;
	    			      	// At 34 the slate is hidden and the match outcome is settled. Five
	    			      	// overs end the innings. Otherwise bcnt jumps to 36 for the break at
	    			      	// 3.0 overs, or to 55 so the ball ends 5 frames later. Any dismissal
	    			      	// also ends the innings, and the overs!=5 test keeps End from running
	    			      	// twice.
	    			      	if(overs==5)
	    			      	{
	    			      		outer.End();
	    			      		
	    			      	}else if(overs==3 && balls==0)bcnt=36;else bcnt=55;
	    			      		if(out>0 && overs!=5){
	    			      	        outer.End();
	    			      	       
	    			      	}
	    			      			}
	    			      g.setColor(0);
	    			      g.drawImage(outer.slate,56,brdy-18,20);
	    			      g.setColor(255,255,255);
	    			      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    			      // Bowled takes precedence over every run label.
	    			      if(out==1)
	    			    g.drawString("Bowled",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			    else if(rps==4||rps==6)
	    			      g.drawString(rps+" Runs",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			    else if(rps==1)
	    				  g.drawString("1-D",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			    else if(rps==2)
	    					  g.drawString("2-D",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			    else if(rps==5 && out==2)
	    						      g.drawString("Caught",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			    else if(rps==5 && out==3)
	    						      {g.drawString("Aaila",w/2,brdy-5,Graphics.TOP|Graphics.HCENTER);g.drawString("Bhaago!!",w/2,brdy+8,Graphics.TOP|Graphics.HCENTER);}
	    				else g.drawString("No Runs",w/2,brdy,Graphics.TOP|Graphics.HCENTER);
	    			   // The message box is drawn over the slate on each frame of the slate's
	    			   // pass.
	    			   if(hit==1||hit==2){g.setColor(0);
	    			      g.fillRoundRect(10,125,156,35,15,15);
	    			      g.setColor(255,255,255);
	    			      g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));   
	    			    g.drawString("No Runs.",w/2,145,Graphics.TOP|Graphics.HCENTER);
	    			   }
	    			    if(hit==1)
	    			    g.drawString("You hit the macchiwali.",w/2,130,Graphics.TOP|Graphics.HCENTER);
	    			    else if(hit==2)
	    			    g.drawString("You hit the doodhwala.",w/2,130,Graphics.TOP|Graphics.HCENTER);
	    			      }else if(overs==3 && balls==0 && (bcnt>=35 && bcnt<=60))
	    			      {g.drawImage(outer.chai,0,0,20);
	    			    	
	    			      }
			    	// Counts painted frames, capped at 2; the in-game menu key and name entry
			    	// reset it to 0.
			    	gamePaint++;
			    	if(gamePaint>=2)
			    		gamePaint=2;
	    	}else{
	    		// Paused: only the banner is drawn, and no game state changes.
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    		g.setColor(255,255,255);
	    		g.fillRect(0,h/2-10,w,20);
	    		g.setColor(0,0,0);
	    		g.drawString("PAUSED",w/2,h/2-5,Graphics.TOP|Graphics.HCENTER);  		
	    	}
	}	
	 			public void scroll()
	 			{
	 				repaint();
	 			}
	  /**
	   * FIRE starts a ground stroke and key 0 a loft, each only from stance. The arrows move the
	   * batsman in 3 px steps within scx -12 to 6 and scy 0 to 15. Soft keys are matched by raw
	   * code: -6 opens the in-game menu and -7 toggles pause.
	   */
	  public void keyPressed(int keyCode) 
	 		{
	 	 			int gameAction=getGameAction(keyCode);
	    		    switch (gameAction) {
	    		        case FIRE: 
	    		        	if(outer.checkPause==false){
	    		         if(sshot==0){sshot=1;sani=1;}
	    		        }    		          
	    		        break; 
	    		       case RIGHT: 
	    		        	 if(outer.checkPause==false){
	    		    		  if(scx<4)
	    		        	  scx+=3;
	    		        	  }
	    		          break; 
	    		       case LEFT:
	    		    	   if(outer.checkPause==false){ 
	    		       	  if(scx>-10)
	    		       	  scx-=3;  
	    		    	   }
	    		           break;
	    		       case UP:
	    		    	   if(outer.checkPause==false){ 
	    		       	  if(scy>2)
	    		       	  scy-=3;
	    		       	  }
	    		           break;
	    		       case DOWN:
	    		    	   if(outer.checkPause==false){ 
	    		       	  if(scy<15)
	    		       	  scy+=3;	 
	    		    	   } 
	    		           break;
	    		       default: 
	    		    	   // Hands the screen to the intro canvas's in-game menu. Game state is
	    		    	   // left untouched, so Continue2play resumes where play stopped.
	    		    	   if(keyCode==-6 && outer.checkPause==false)
	    		    	   {
	    		    		   gamePaint=0;
	    		    	       state=15;
	    		    	       outer.display.setCurrent(outer.intro); 
	    		    	   }
	    		    	  if(keyCode==-7)
	    		    	  {
	    		    		  // Repaints at once so the banner appears or clears without waiting
	    		    		  // for the next tick.
	    		    		  outer.checkPause=!outer.checkPause;
	    	 				  repaint();
	    		    	  }
	    		    	  if(keyCode == KEY_NUM0 && outer.checkPause==false)
	    			       {
	    			        	if(sshot==0){sshot=2;sani=3;}
	    			       }
	    		    }
	    		    
	 		}
	 		public void keyReleased(int keyCode)
	    	{	
	 			switch(getGameAction(keyCode))
	 			{
	 			case RIGHT:
	 				if(outer.checkPause==false){
	 					
	 				}
	 				break;
	 			case LEFT:
	 				if(outer.checkPause==false)
	 				{
	 				}
	 				break;
	 			default:break;
	 			}
	    	}
	}
	/**
	 * Draws every screen except gameplay from the shared state (loading, title, menus, text pages,
	 * game over, prompts) and handles their keys.
	 */
	public static class Intro extends FullCanvas
	{
		private final GullyCricket_N60 outer;

				
		public Intro(GullyCricket_N60 outer)
		{
			this.outer = outer;
		}
	    public void paint(Graphics g)
		{
	    	DirectGraphics dg=DirectUtils.getDirectGraphics(g);
	       switch(state)
	    	{	    	
	    	// The loading bar grows 5 px per tick. After 21 ticks the title screen starts and the
	    	// intro tune plays once.
	    	case 0:
	    		count++;
	    		g.drawImage(outer.loading,0,0,Graphics.TOP|Graphics.LEFT); 
	    		g.setColor(0,0,0);
	    		g.fillRect(39, 192, count*5, 8);
	    		if(count>20)
	    		{
	    		   state=1;
	    		  count=0;
	    		  try{
	    			  outer.intro1.play(1);
		          }catch(Exception e){}
	    		}
	    		break;
	    	case 1:
	    		count++;
	    		
	    		g.drawImage(outer.imgintro,0,0,Graphics.TOP|Graphics.LEFT); 
	    		// The joystick image is hidden whenever count is a multiple of 5, so it blinks;
	    		// count wraps after 10.
	    		if(count%5!=0)
	    		g.drawImage(outer.imgjoy,39,h-outer.imgjoy.getHeight()-3,20); 
	    		if(count>10)
	    		{
	    			count=0;
	    		}
	    		break;
	    	case 2://main menu
	    		outer.mnu(g);

			    	g.setColor(0x660066);
			    	 
		    		// Cleared whenever the main menu draws, so each text page opens scrolled to
		    		// the top.
		    		sdn=0;
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			        if(game==1 && gameend==0)outer.menu[0]="Continue2play";
			        if(gameend==1 && game==0){outer.menu[0]="Play Again";outer.checkPause=false;}
		    		for(int p=0;p<outer.menu.length;p++)
		    		{
		    			if(p==dn)
		    			{
		    				 g.setColor(255,0,0);
		    			     g.drawString(""+outer.menu[p]+"", 55,  45+(p*16),Graphics.TOP|Graphics.LEFT);
		    			}
		    			else 
		    			{
		    				g.setColor(0);
		    				g.drawString(""+outer.menu[p]+"",  55,  45+(p*16),Graphics.TOP|Graphics.LEFT);
		    			}
		    		}
		    		
	    		break;
	    		
	    	case 3://Game2play
	    		outer.mnu(g);			    	
			    	
	    		g.setColor(0);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.drawString("Game2play", w/2, 45, Graphics.TOP|Graphics.HCENTER);
		        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		    	// Clips to y 60 to 180 so scrolled lines outside the window are hidden. The full
		    	// clip is restored before the arrow markers are drawn.
		    	g.setClip(0, 60, w, 120);
	    		for(int b=0;b<outer.game2play.length;b++)
	    		{
	    				g.drawString(""+outer.game2play[b]+"", 2,  60+(b*15)+sdn,Graphics.TOP|Graphics.LEFT);
	    			
	    		}  
	    		g.setClip(0, 0, w, h);
	    		dg.fillTriangle(40,45,36,57,44,57,0xFFFF0000);
	    		dg.fillTriangle(136,57,132,45,140,45,0xFFFF0000);
	    		break;
	    	case 4://How2play
	    		outer.mnu(g);
			    		
	    		g.setColor(0);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.drawString("How2play", w/2, 45, Graphics.TOP|Graphics.HCENTER);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.setClip(0, 60, w, 120);
	    		for(int a=0;a<outer.how2play.length;a++)
	    		{
	    			g.drawString(""+outer.how2play[a]+"",2,  60+(a*15)+sdn,Graphics.TOP|Graphics.LEFT);
	    		}
	    		g.setClip(0, 0, w, h);
	    		dg.fillTriangle(40,45,36,57,44,57,0xFFFF0000);
	    		dg.fillTriangle(136,57,132,45,140,45,0xFFFF0000);
	    		break;
	    	case 6://Top Score
	    		outer.mnu(g);

			    	
	    		g.setColor(0);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.drawString("Top Score", w/2, 75, Graphics.TOP|Graphics.HCENTER);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		
	    		// Lists only slots 0 to 4; slot 5 is the spare that Sorting uses.
	    		for(int c=0; c<outer.scr.length-1; c++)
	    		{
	    			g.drawString(""+outer.str[c]+"", 20, (c*15)+90, Graphics.TOP|Graphics.LEFT);
	    			g.drawString(""+outer.scr[c]+"", 110, (c*15)+90, Graphics.TOP|Graphics.LEFT);
	    		}
	    		break;
	    	// Info page shown before the online fetch. FIRE or -6 continues to the fetch, -7 goes
	    	// back.
	    	case 7:
	    		outer.mnu(g);

			    	
	    		g.setColor(0);
	    		g.fillRect(0, 0, w, h);
	    		g.setColor(255,255,255);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	    		g.drawString("Hall of Fame", w/2, 20, Graphics.TOP | Graphics.HCENTER);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    		g.drawString("List of top 10 players", w/2, 45, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("and their score.", w/2, 60, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("Downloading data may", w/2, 75, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("take some time.", w/2, 90, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("Note : This function is", w/2, 105, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("available  only with", w/2, 120, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("compatible handsets &", w/2, 135, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("operator networks.", w/2, 150, Graphics.TOP | Graphics.HCENTER);
		          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		          g.drawString("Back", this.getWidth() - 8,  this.getHeight() - 12, Graphics.TOP | Graphics.RIGHT);
		          g.drawString("Continue", 8,  this.getHeight() - 12, Graphics.TOP | Graphics.LEFT);

	    		break;
	    	case 8:
	    		outer.mnu(g);
			    	
	    		g.setColor(0);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.drawString("About", w/2, 45, Graphics.TOP|Graphics.HCENTER);
	    		for(int d=0;d<outer.about.length;d++)
	    		{
	    			{
	    				g.drawString(""+outer.about[d]+"", w/2,  60+(d*15),Graphics.TOP|Graphics.HCENTER);
	    			}
	    		}
	    		break;
	    	// out selects the background image and message, and the final runs are shown below.
	    	case 10:
	    		g.setColor(0);
	    		g.fillRect(0, 0, w, h);
	    		if(out==0)
	    			g.drawImage(outer.gameover,0, h-outer.gameover.getHeight(),Graphics.TOP|Graphics.LEFT);
	    		else
	    			g.drawImage(outer.gameover2,0, h-outer.gameover2.getHeight(),Graphics.TOP|Graphics.LEFT);
	    			g.setColor(255,255,255);
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		    		if(out==0)
		    		g.drawString("Good Innings", w/2, 30, Graphics.TOP|Graphics.HCENTER);
		    		else if(out==1){
		    			g.drawString("HOWWZZZATT!!!", w/2, 30, Graphics.TOP|Graphics.HCENTER);
		    		  	g.drawString("You're OUT!!", w/2, 45, Graphics.TOP|Graphics.HCENTER);
		    		}else if(out==2){
		    			g.drawString("Iski to Gayee!", w/2, 30, Graphics.TOP|Graphics.HCENTER);
		    		  	g.drawString("Caught Out!!", w/2, 45, Graphics.TOP|Graphics.HCENTER);
		    		}else if(out==3){
			    			g.drawString("Aaila, The Window", w/2, 30, Graphics.TOP|Graphics.HCENTER);
			    		  	g.drawString("Broke. Bhaago!!", w/2, 45, Graphics.TOP|Graphics.HCENTER);
			    		  	g.drawString("Match Abandoned.", w/2, 60, Graphics.TOP|Graphics.HCENTER);
			    		  	
		    		}
		    		 g.drawString("Total Score: "+runs, w/2, 75, Graphics.TOP|Graphics.HCENTER);
	    		break;
	    	// Submit prompt: Yes on the left soft key or FIRE, No on the right soft key (-7).
	    	case 13:
	    		outer.mnu(g);
			    	
	    		g.setColor(0);
	    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    		g.drawString("Wanna compete with ", w/2, 60, Graphics.TOP|Graphics.HCENTER);
	    		g.drawString("other gamers?? Submit ", w/2, 75, Graphics.TOP|Graphics.HCENTER);
	    		g.drawString("your score now...", w/2, 90, Graphics.TOP|Graphics.HCENTER);
	    		g.drawString("Note : This function is", w/2, 120, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("available  only with", w/2, 135, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("compatible handsets &", w/2, 150, Graphics.TOP | Graphics.HCENTER);
		          g.drawString("operator networks.", w/2, 165, Graphics.TOP | Graphics.HCENTER);
		           g.drawString("Yes", 8,  h - 35, Graphics.TOP | Graphics.LEFT);
		           g.drawString("No", w-15,  h - 35, Graphics.TOP | Graphics.LEFT);
			      break;
	    	// In-game menu, reached by -6 during play; dn1 marks the selected row.
	    	case 15:
	    		 outer.mnu(g);

						    	
	    		for(int i=0;i<outer.menu1.length;i++)
	    		{
	    			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
	    			if(i==dn1)
	    			{
	    				g.setColor(255,0,0);
	    				g.drawString(""+outer.menu1[i]+"",45, 80+(i*16),Graphics.TOP|Graphics.LEFT);
	    			}
	    			else 
	    			{
	    				g.setColor(0);
	    				g.drawString(""+outer.menu1[i]+"", 45, 80+(i*16),Graphics.TOP|Graphics.LEFT);
	    			}
	    		}
	    		
	    		break;	    		
	    	}
	    	}
		
		public void scroll1()
			{
				repaint();
			}
	    
	    /**
	     * FIRE and the left soft key (-6) act alike. On the info, game-over and prompt screens
	     * they move forward, to the online fetch, to the prompt, or to name entry with yes set;
	     * elsewhere they call KeyFire.
	     */
	    public void keyPressed(int keyCode) 
	 		{
	 			int gameAction=getGameAction(keyCode);
	    		    switch (gameAction) {
	    		        case FIRE: 
	    		    		if(state==10 || state==7 || state==13)
		    		    	{
		    		    	if(state==7){
		    		    	outer.shwScr = new ShowScore(outer);
		    		   	    state=12;
		    		   	    outer.shwScr.cnt=1;
		    		        outer.display.setCurrent(outer.shwScr);}
		    		    	else if(state==13){
		    		      	  outer.yes=true;
		    		        outer.n1=new Entername(outer);
		    	            outer.display.setCurrent(outer.n1);
		    		    	}else if(state==10)
		    		    		state=13;		    		    		
		    		    	}  
	    		    	else KeyFire();	    		          
	    		        break; 
	    		       // UP wraps through the menus and scrolls text pages back 15 px, stopping
	    		       // once sdn returns to 0.
	    		       case UP:
	    		    	if(state==2)
	    		    	 {
	    		    		dn-=1;
	    		    		 if(dn<0)dn=outer.menu.length-1;
	    		    		}
	    		    	else if(state==15)
	    		    		{
	    		    		dn1-=1;
	    		    		 if(dn1<0)dn1=outer.menu1.length-1;
	    		    		}
	    		    	else if((state==3 || state==4) && sdn!=0)
	    		    		sdn+=15; 
	    		           break;
	    		       // DOWN wraps through the menus and scrolls each text page until its own
	    		       // limit.
	    		       case DOWN:
	    		    	if(state==2)
	    		       	 {
	    		    		dn+=1;
	    		    		 if(dn>outer.menu.length-1)dn=0;
	    		    	 }
	    		    	else if(state==15)
	    		    		{
	    		    		dn1+=1;
	    		    		 if(dn1>outer.menu1.length-1)dn1=0;
	    		    		}
	    		    	else if(state==3 && sdn>-120)
	    		    		sdn-=15; 
	    		    	else if(state==4 && sdn>-45)
	    		    		sdn-=15; 
	    		           break;
	    		       default: 
		    		     if(keyCode==-6)
		    		     {
		    		    if(state==10 || state==7 || state==13){	 
		    		     if(state==7){
		    	    	 outer.shwScr = new ShowScore(outer);
		    	   	     state=12;
		    	   	     outer.shwScr.cnt=1;
		    	         outer.display.setCurrent(outer.shwScr);}
		    	    	 else if(state==13){
		    	      	  outer.yes=true;
		    	        outer.n1=new Entername(outer);
		    		    outer.display.setCurrent(outer.n1);
		    	    	  }else if(state==10)
			    		  state=13;}  else KeyFire(); 
		    		     }
		    		     else if(keyCode==-7)
		    		     {
		    		    	 // The right soft key leaves the info page for the menu. On the prompt
		    		    	 // it declines submission; for example, with a table of 50, 40, 30,
		    		    	 // 20, 10, a score of 10 goes straight to state 2, while 11 beats slot
		    		    	 // 4 and opens name entry. With Yes, name entry opens whatever the
		    		    	 // score.
		    		    	 if(state==7)
		    		    		 state=2;
		    		    	 else if(state==13)
		    		    	 {
		    		    		 outer.yes=false;
		    		    		 outer.scr[5]=score;
		    		    		 // only ask for a name when the score makes the local top list
		    		    		 if(score<=outer.scr[0] && score<=outer.scr[1] && score<=outer.scr[2] && score<=outer.scr[3] && score<=outer.scr[4])
		    		    			 state=2;
		    		    		 else
		    		    		 {
		    		    			 outer.n1=new Entername(outer);
		    		    			 outer.display.setCurrent(outer.n1);
		    		    		 }
		    		    	 }
		    		     }
		    		     break;
       
		    		    }
	    		  }
	    		    
	                /**
	                 * Selection on the title, menus and text pages. The title goes to the menu;
	                 * main menu entry 0 plays, 3 toggles sound and its label, the last exits, and
	                 * the others open state index+2. The in-game menu resumes, restarts, returns
	                 * or exits, and text pages return to the menu.
	                 */
	                public void KeyFire() 
	                {	            	
		       			if(state==1)
		    			{
		    				state=2;
		    				
		    			}
		    			else if(state==2)
		    			{
		    				if(dn==0)
		    				{
		    					// mps runs only after End, so Continue2play keeps the current
		    					// innings.
		    					if(gameend==1)outer.mps();
		    					state=20;
		    					outer.display.setCurrent(outer.obj);		    					
		    				}
		    				else if(dn==3){outer.menu[3]=(outer.menu[3]=="Sound(on)")?"Sound(off)":"Sound(on)";outer.sound=(outer.sound==true)?false:true;state=2;}
		    				else if(dn==(outer.menu.length-1))
		    				{
		    					// destroyApp is called first so the timer stops before the MIDlet
		    					// reports itself destroyed.
		    					outer.destroyApp(false);
		    					outer.notifyDestroyed();
		    				}
		    				else state=dn+2;
		    			}
		    			else if(state==15)
		    			{
		    				if(dn1==0)
		    				{		    					
		    					state=20;outer.display.setCurrent(outer.obj);		    					
		    					
		    				}
		    				else if(dn1==1)
		    				{		    					
		    					outer.mps();
		    					state=20;outer.display.setCurrent(outer.obj);		    					
		    					
		    				}
		    				else if(dn1==2)
		    				{
		    					// The game state is left intact, and since game is still 1 the
		    					// main menu offers Continue2play.
		    					state=2;		    					
		    				}	
		    				else if(dn1==3)
		    				{
		    					outer.destroyApp(false);
		    					outer.notifyDestroyed();    					
		    					
		    				    	
		    				}
		    			}
		    			else if(state==3 || state==4 || state==6 || state==8)
		    			{
		    				state=2;
		    			}
		    		}
	   	    }
	   
	}
