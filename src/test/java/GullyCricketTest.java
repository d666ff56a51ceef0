/*
 * Drives the GullyCricket_N60 MIDlet inside MicroEmulator and checks it by setting its static
 * fields, sending key codes and commands, and painting it into an offscreen Graphics. launch
 * builds the emulator and starts the single MIDlet once for the whole class, and each test gets a
 * new ScoreServer on the proxy port, so the game's HTTP requests land on an empty server. Every
 * test shares that MIDlet and its static state, so tests often set fields such as state and dn
 * before acting. waitFor and showing poll for changes made on other threads, while paintUntil
 * steps the game by painting it.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Each test is named after the job of shared/JOBS.md it checks; Exit (job 15) ends the MIDlet, so it runs last.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GullyCricketTest
{
	/**
	 * The JVM must be started with http.proxyPort set; otherwise Integer.getInteger yields null
	 * and unboxing it fails while the class loads.
	 */
	static final int PORT = Integer.getInteger("http.proxyPort");
	/**
	 * The one MIDlet under test; whatever one test leaves in it carries into the next.
	 */
	static GullyCricket_N60 m;
	/**
	 * A 176x208 offscreen surface that paint calls draw into; its pixels are never checked.
	 */
	static Graphics g;
	/**
	 * The current test's server; tests that stop it must start a new one on PORT before they end.
	 */
	HttpServer scores;

	// The MIDlet runs in MicroEmulator as startApp joins it; the emulator's repaints are kept
	// from reaching paint, so that the game moves only when a test paints it.
	@BeforeClass
	public static void launch() throws Exception
	{
		EmulatorContext context = new EmulatorContext()
		{
			// All four methods do nothing or return null, so nothing the emulator draws is shown
			// anywhere.
			DisplayComponent screen = new DisplayComponent()
			{
				public void addDisplayRepaintListener(DisplayRepaintListener l) {}
				public void removeDisplayRepaintListener(DisplayRepaintListener l) {}
				public MutableImage getDisplayImage() { return null; }
				public void repaintRequest(int x, int y, int w, int h) {}
			};
			InputMethod input = new J2SEInputMethod();
			DeviceDisplay display = new J2SEDeviceDisplay(this);
			FontManager fonts = new J2SEFontManager();
			public DisplayComponent getDisplayComponent() { return screen; }
			public InputMethod getDeviceInputMethod() { return input; }
			public DeviceDisplay getDeviceDisplay() { return display; }
			public FontManager getDeviceFontManager() { return fonts; }
			// Images and other resources are looked up next to the current MIDlet's class, which
			// needs setCurrentMIDlet to have run first.
			public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
			// Refuses every platform request.
			public boolean platformRequest(String url) { return false; }
		};
		Common common = new Common(context);
		// Record stores are kept in memory, so each run starts with no saved scores; the device is
		// 176x208, the same size as g.
		common.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--resizableDevice", "176", "208")),
			new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		// Must come before the game opens any RecordStore, such as through SaveGame.
		MIDletBridge.getRecordStoreManager().init(common);
		m = new GullyCricket_N60();
		MIDletBridge.setCurrentMIDlet(m);
		m.startApp();
		g = Image.createImage(176, 208).getGraphics();
	}

	@Before
	public void startScoreServer() throws Exception
	{
		scores = ScoreServer.start(PORT);
	}

	@After
	public void stopScoreServer()
	{
		scores.stop(0);
	}

	/**
	 * Polls up to 200 times at 50 ms, about ten seconds, then asserts once more, so a timeout
	 * fails the test instead of passing silently.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException
	{
		for(int i = 0; i < 200 && !done.getAsBoolean(); i++)
			Thread.sleep(50);
		assertTrue(done.getAsBoolean());
	}

	static void showing(Displayable d) throws InterruptedException
	{
		waitFor(() -> m.display.getCurrent() == d);
	}

	/**
	 * Calls keyPressed directly on the test thread, using the canvas's own key code for the game
	 * action; Intro and GameCanvas need separate overloads.
	 */
	static void press(GullyCricket_N60.Intro c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	static void press(GullyCricket_N60.GameCanvas c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	/**
	 * No time passes here: each paint call is one step of the game, tried up to 5000 times.
	 */
	static void paintUntil(BooleanSupplier done)
	{
		for(int i = 0; i < 5000 && !done.getAsBoolean(); i++)
			m.obj.paint(g);
		assertTrue(done.getAsBoolean());
	}

	// the command with this label that a form offers now, or null
	static Command find(Displayable d, String label)
	{
		try
		{
			// getCommands is not public, so it is reached by reflection; any reflection failure
			// becomes an AssertionError.
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			for(Object c : (Vector<?>) commands.invoke(d))
				if(((Command) c).getLabel().equals(label))
					return (Command) c;
			return null;
		}
		catch(ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	// picks the command with this label, as the player does
	static void command(Displayable d, String label)
	{
		Command c = find(d, label);
		assertNotNull(label, c);
		((CommandListener) d).commandAction(c, d);
	}

	/**
	 * The item must be a StringItem, or the cast throws.
	 */
	static String text(Form f, int item)
	{
		return ((StringItem) f.get(item)).getText();
	}

	static String serverAnswer() throws Exception
	{
		// The host is reached through the JVM's proxy settings, so this asks the running
		// ScoreServer for its top 10, e.g. "Ann~~42".
		try(InputStream in = new URL("http://203.0.113.10/wapsite/ShowScore.asp?top=10").openStream())
		{
			return new String(in.readAllBytes());
		}
	}

	// the live threads of java.util.Timer, as FieldMover's
	static long timers()
	{
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	// picks an item of the main menu
	static void choose(int item)
	{
		// Forces the main menu with the highlight on item before firing, whatever screen was
		// current.
		GullyCricket_N60.state = 2;
		GullyCricket_N60.dn = item;
		press(m.intro, Canvas.FIRE);
	}

	static void startMatch() throws InterruptedException
	{
		// blnkran and octran are set only after the game canvas is current, so these values
		// replace whatever the match set when it started.
		GullyCricket_N60.gameend = 1;
		choose(0);
		showing(m.obj);
		GullyCricket_N60.blnkran = 0;
		GullyCricket_N60.octran = 10000;
	}

	@Test
	public void job01LaunchShowsLoadingThenIntroThenMenu() throws Exception
	{
		showing(m.intro);
		for(int i = 0; i < 20; i++)
			m.intro.paint(g);
		// Twenty paints keep state at 0; the twenty-first moves it to 1.
		assertEquals(0, GullyCricket_N60.state);
		m.intro.paint(g);
		assertEquals(1, GullyCricket_N60.state);
		press(m.intro, Canvas.FIRE);
		assertEquals(2, GullyCricket_N60.state);
		// resumed, the MIDlet runs startApp again and keeps one FieldMover timer
		long running = timers();
		m.startApp();
		// Waits, because a timer thread that is replaced may end some time after startApp returns.
		waitFor(() -> timers() == running);
	}

	@Test
	public void job02MenuHighlightWrapsAndFireOpensItem()
	{
		GullyCricket_N60.state = 2;
		GullyCricket_N60.dn = 0;
		// UP from item 0 wraps to 7, and two DOWN presses from 7 pass through 0 to 1.
		press(m.intro, Canvas.UP);
		assertEquals(7, GullyCricket_N60.dn);
		press(m.intro, Canvas.DOWN);
		press(m.intro, Canvas.DOWN);
		assertEquals(1, GullyCricket_N60.dn);
		press(m.intro, Canvas.FIRE);
		assertEquals(3, GullyCricket_N60.state);
	}

	@Test
	public void job03TimedGroundStrokeScoresFour() throws Exception
	{
		startMatch();
		assertEquals(20, GullyCricket_N60.state);
		press(m.obj, Canvas.LEFT);
		press(m.obj, Canvas.LEFT);
		// Two LEFT presses from the start of a match move scx to -6.
		assertEquals(-6, GullyCricket_N60.scx);
		// Paints until trn and tnt reach one of the two pairs this test times the stroke for, then
		// presses FIRE.
		paintUntil(() -> GullyCricket_N60.trn == 0 && GullyCricket_N60.tnt == 6 || GullyCricket_N60.trn == 1 && GullyCricket_N60.tnt == 8);
		press(m.obj, Canvas.FIRE);
		paintUntil(() -> GullyCricket_N60.bcnt > 20);
		assertEquals(4, GullyCricket_N60.runs);
		assertEquals(1, GullyCricket_N60.balls);
	}

	@Test
	public void job03CheckTurnsShotAndTimingIntoResult()
	{
		m.mps();
		GullyCricket_N60.blnkran = 0;
		GullyCricket_N60.scx = -6;
		GullyCricket_N60.sshot = 2;
		GullyCricket_N60.trn = 0;
		GullyCricket_N60.tnt = 6;
		// With sshot 2, trn 0 and tnt 6 the result is 6; tnt 5 gives 5 and sets out to 2 or 3;
		// sshot 1, trn 1 and tnt 11 give 10 and move trn to 5.
		m.check(g);
		assertEquals(6, GullyCricket_N60.rps);
		GullyCricket_N60.rps = 0;
		GullyCricket_N60.tnt = 5;
		m.check(g);
		assertEquals(5, GullyCricket_N60.rps);
		assertTrue(GullyCricket_N60.out == 2 || GullyCricket_N60.out == 3);
		GullyCricket_N60.rps = 0;
		GullyCricket_N60.sshot = 1;
		GullyCricket_N60.trn = 1;
		GullyCricket_N60.tnt = 11;
		m.check(g);
		assertEquals(10, GullyCricket_N60.rps);
		assertEquals(5, GullyCricket_N60.trn);
	}

	@Test
	public void job04MatchEndsAfterFiveOversOrWhenBowled() throws Exception
	{
		startMatch();
		// Overs 4 and balls 5 put the match on its last ball, so it ends at state 10 with out 0
		// and score equal to runs.
		GullyCricket_N60.overs = 4;
		GullyCricket_N60.balls = 5;
		paintUntil(() -> GullyCricket_N60.state == 10);
		assertEquals(5, GullyCricket_N60.overs);
		assertEquals(0, GullyCricket_N60.out);
		assertEquals(GullyCricket_N60.runs, GullyCricket_N60.score);
		showing(m.intro);
		startMatch();
		// blnkran 1 ends the match on its first ball with out 1 and stumpbrk 3.
		GullyCricket_N60.blnkran = 1;
		paintUntil(() -> GullyCricket_N60.state == 10);
		assertEquals(1, GullyCricket_N60.out);
		assertEquals(3, GullyCricket_N60.stumpbrk);
		assertEquals(1, GullyCricket_N60.balls);
	}

	@Test
	public void job05RightSoftKeyPausesPlay() throws Exception
	{
		startMatch();
		// -7 is the right soft key's code; while paused, a paint leaves blnkcnt alone and FIRE
		// picks no shot, and a second -7 lets the next paint count again.
		m.obj.keyPressed(-7);
		int blnkcnt = GullyCricket_N60.blnkcnt;
		m.obj.paint(g);
		press(m.obj, Canvas.FIRE);
		assertEquals(blnkcnt, GullyCricket_N60.blnkcnt);
		assertEquals(0, GullyCricket_N60.sshot);
		m.obj.keyPressed(-7);
		m.obj.paint(g);
		assertEquals(blnkcnt + 1, GullyCricket_N60.blnkcnt);
	}

	@Test
	public void job06LeftSoftKeyOpensInGameMenu() throws Exception
	{
		startMatch();
		GullyCricket_N60.runs = 7;
		// -6 is the left soft key's code. The test relies on dn1 keeping its value between
		// openings, so each single DOWN reaches the next item: resume, then restart, then the main
		// menu.
		m.obj.keyPressed(-6);
		assertEquals(15, GullyCricket_N60.state);
		showing(m.intro);
		GullyCricket_N60.dn1 = 0;
		press(m.intro, Canvas.UP);
		assertEquals(3, GullyCricket_N60.dn1);
		press(m.intro, Canvas.DOWN);
		press(m.intro, Canvas.FIRE);
		assertEquals(20, GullyCricket_N60.state);
		assertEquals(7, GullyCricket_N60.runs);
		m.obj.keyPressed(-6);
		press(m.intro, Canvas.DOWN);
		press(m.intro, Canvas.FIRE);
		assertEquals(0, GullyCricket_N60.runs);
		showing(m.obj);
		m.obj.keyPressed(-6);
		press(m.intro, Canvas.DOWN);
		press(m.intro, Canvas.FIRE);
		assertEquals(2, GullyCricket_N60.state);
	}

	@Test
	public void job07MenuContinuesMatchOrPlaysAgain() throws Exception
	{
		startMatch();
		m.obj.paint(g);
		GullyCricket_N60.runs = 7;
		GullyCricket_N60.state = 2;
		m.intro.paint(g);
		// The label of item 0 tells whether a match is under way: Continue2play before End, Play
		// Again after it.
		assertEquals("Continue2play", m.menu[0]);
		press(m.intro, Canvas.FIRE);
		assertEquals(20, GullyCricket_N60.state);
		assertEquals(7, GullyCricket_N60.runs);
		m.End();
		GullyCricket_N60.state = 2;
		m.intro.paint(g);
		assertEquals("Play Again", m.menu[0]);
		press(m.intro, Canvas.FIRE);
		assertEquals(0, GullyCricket_N60.runs);
		showing(m.obj);
	}

	@Test
	public void job08SoundItemFlipsLabelAndSound()
	{
		// The first FIRE on item 3 turns sound off and the second turns it back on.
		choose(3);
		assertEquals("Sound(off)", m.menu[3]);
		assertFalse(m.sound);
		press(m.intro, Canvas.FIRE);
		assertEquals("Sound(on)", m.menu[3]);
		assertTrue(m.sound);
	}

	@Test
	public void job09TextPagesScrollWithinTheirText()
	{
		GullyCricket_N60.state = 3;
		GullyCricket_N60.sdn = 0;
		// Each DOWN scrolls sdn by 15 until it reaches -120 on page 3; page 4 stops at -45, and
		// FIRE goes back to the menu.
		for(int i = 0; i < 10; i++)
			press(m.intro, Canvas.DOWN);
		assertEquals(-120, GullyCricket_N60.sdn);
		press(m.intro, Canvas.UP);
		assertEquals(-105, GullyCricket_N60.sdn);
		GullyCricket_N60.state = 4;
		GullyCricket_N60.sdn = 0;
		for(int i = 0; i < 10; i++)
			press(m.intro, Canvas.DOWN);
		assertEquals(-45, GullyCricket_N60.sdn);
		press(m.intro, Canvas.FIRE);
		assertEquals(2, GullyCricket_N60.state);
	}

	@Test
	public void job10AboutOpensAndGoesBack()
	{
		choose(6);
		assertEquals(8, GullyCricket_N60.state);
		m.intro.paint(g);
		press(m.intro, Canvas.FIRE);
		assertEquals(2, GullyCricket_N60.state);
	}

	@Test
	public void job11TopScoresAreReadBackFromTheRecordStore()
	{
		// Six name and score pairs are joined by a different separator at each place; restartGame
		// splits them into str and scr in that order.
		SaveGame.saveGame("Ann@50/Bo*40~Cy^30(Di)20!Ed#10%Fay&0");
		m.restartGame(SaveGame.getGameData());
		assertArrayEquals(new String[] { "Ann", "Bo", "Cy", "Di", "Ed", "Fay" }, m.str);
		assertArrayEquals(new int[] { 50, 40, 30, 20, 10, 0 }, m.scr);
		choose(4);
		assertEquals(6, GullyCricket_N60.state);
		m.intro.paint(g);
	}

	static void gameOver(int score)
	{
		// From state 10, FIRE asks whether to save the score, which is state 13.
		m.restartGame("Ann@50/Bo*40~Cy^30(Di)20!Ed#10%Fay&0");
		GullyCricket_N60.score = score;
		GullyCricket_N60.state = 10;
		press(m.intro, Canvas.FIRE);
		assertEquals(13, GullyCricket_N60.state);
	}

	@Test
	public void job12YesAndNameSortsScoreIntoSavedList() throws Exception
	{
		// 35 falls between Bo's 40 and Cy's 30, so Gil is third, Fay drops off, and the saved
		// string keeps the same separator order.
		gameOver(35);
		press(m.intro, Canvas.FIRE);
		showing(m.n1);
		m.name.setString("Gil");
		command(m.n1, "OK");
		assertArrayEquals(new String[] { "Ann", "Bo", "Gil", "Cy", "Di", "Ed" }, m.str);
		assertEquals("Ann@50/Bo*40~Gil^35(Cy)30!Di#20%Ed&10", SaveGame.getGameData());
		assertEquals(11, GullyCricket_N60.state);
		showing(m.subPts);
		command(m.subPts, "Cancel");
		assertEquals(2, GullyCricket_N60.state);
	}

	@Test
	public void job12NoAsksNameOnlyForTopFiveAndEmptyNameIsRefused() throws Exception
	{
		// 5 is below the fifth score of 10, so no name is asked; 15 beats it, so a name is asked,
		// and OK with an empty name stays at state 13.
		gameOver(5);
		m.intro.keyPressed(-7);
		assertEquals(2, GullyCricket_N60.state);
		gameOver(15);
		m.intro.keyPressed(-7);
		showing(m.n1);
		command(m.n1, "OK");
		assertEquals(13, GullyCricket_N60.state);
		command(m.n1, "Cancel");
		assertEquals(2, GullyCricket_N60.state);
		showing(m.intro);
	}

	@Test
	public void job13SubmitSendsNameAndScoreToServer() throws Exception
	{
		gameOver(42);
		m.intro.keyPressed(-6);
		showing(m.n1);
		m.name.setString("Ann Lee");
		command(m.n1, "OK");
		showing(m.subPts);
		// The space in Ann Lee comes back from the server as an underscore, as the last assertion
		// shows.
		assertEquals("Name Ann Lee\nScore 42\n", text(m.subPts, 0));
		command(m.subPts, "OK");
		waitFor(() -> GullyCricket_N60.state == 2);
		assertEquals("Ann_Lee~~42", serverAnswer());
	}

	@Test
	public void job13And14FailedConnectionIsReported() throws Exception
	{
		// With no server the submit fails and the form offers Try Again; a new server on the same
		// port lets the retry reach it.
		scores.stop(0);
		gameOver(42);
		press(m.intro, Canvas.FIRE);
		m.name.setString("Ann");
		command(m.n1, "OK");
		command(m.subPts, "OK");
		waitFor(() -> find(m.subPts, "Try Again") != null);
		assertEquals("Connection Failed\n", text(m.subPts, 0));
		assertEquals(11, GullyCricket_N60.state);
		scores = ScoreServer.start(PORT);
		command(m.subPts, "Try Again");
		waitFor(() -> GullyCricket_N60.state == 2);
		assertEquals("Ann~~42", serverAnswer());
		scores.stop(0);
		// Opening the hall of fame with no server shows an Alert and returns to the menu.
		GullyCricket_N60.state = 7;
		press(m.intro, Canvas.FIRE);
		waitFor(() -> m.display.getCurrent() instanceof Alert);
		assertEquals(2, GullyCricket_N60.state);
		showing(m.intro);
		scores = ScoreServer.start(PORT);
	}

	@Test
	public void job14HallOfFameListsOnlineScoresHighestFirst() throws Exception
	{
		// Two scores sent straight to the server; they come back highest first, one item each
		// after the heading.
		new URL("http://203.0.113.10/wapsite/SubmitScore.asp?name=Al&score=40").openStream().close();
		new URL("http://203.0.113.10/wapsite/SubmitScore.asp?name=Bea&score=50").openStream().close();
		GullyCricket_N60.state = 7;
		m.intro.keyPressed(-6);
		assertEquals(12, GullyCricket_N60.state);
		showing(m.shwScr);
		waitFor(() -> find(m.shwScr, "Back") != null);
		assertEquals(3, m.shwScr.size());
		assertEquals("Top 10 scores\n", text(m.shwScr, 0));
		assertEquals("1. Bea - 50\n", text(m.shwScr, 1));
		assertEquals("2. Al - 40\n", text(m.shwScr, 2));
		command(m.shwScr, "Back");
		assertEquals(2, GullyCricket_N60.state);
	}

	@Test
	public void job14HallOfFameWithNoScoresListsNobody() throws Exception
	{
		// The server is new for this test, so only the heading is listed.
		GullyCricket_N60.state = 7;
		press(m.intro, Canvas.FIRE);
		waitFor(() -> find(m.shwScr, "Back") != null);
		assertEquals(1, m.shwScr.size());
		assertEquals("Top 10 scores\n", text(m.shwScr, 0));
	}

	@Test
	public void job15ExitEndsTheMidlet() throws Exception
	{
		// Item 7 ends the MIDlet, so it is no longer current and one Timer thread goes away.
		long running = timers();
		choose(7);
		assertNotSame(m, MIDletBridge.getCurrentMIDlet());
		waitFor(() -> timers() == running - 1);
	}
}
