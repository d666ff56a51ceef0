import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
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
	static final int PORT = Integer.getInteger("http.proxyPort");
	static GullyCricket_N60 m;
	static Graphics g;
	HttpServer scores;

	// The MIDlet runs in MicroEmulator as startApp joins it; the emulator's repaints are kept
	// from reaching paint, so that the game moves only when a test paints it.
	@BeforeClass
	public static void launch() throws Exception
	{
		EmulatorContext context = new EmulatorContext()
		{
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
			public InputStream getResourceAsStream(String name) { return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name); }
			public boolean platformRequest(String url) { return false; }
		};
		Common common = new Common(context);
		common.initParams(new ArrayList<>(Arrays.asList("--rms", "memory", "--resizableDevice", "176", "208")),
			new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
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

	static void press(GullyCricket_N60.Intro c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	static void press(GullyCricket_N60.GameCanvas c, int gameAction)
	{
		c.keyPressed(c.getKeyCode(gameAction));
	}

	static void paintUntil(BooleanSupplier done)
	{
		for(int i = 0; i < 5000 && !done.getAsBoolean(); i++)
			m.obj.paint(g);
		assertTrue(done.getAsBoolean());
	}

	// presses the command with this label on a form, as the player picks it
	static void command(Displayable d, String label) throws Exception
	{
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for(Object c : (Vector<?>) commands.invoke(d))
			if(((Command) c).getLabel().equals(label))
			{
				((CommandListener) d).commandAction((Command) c, d);
				return;
			}
		fail("no command " + label);
	}

	static String text(Form f, int item)
	{
		return ((StringItem) f.get(item)).getText();
	}

	static String serverAnswer() throws Exception
	{
		try(InputStream in = new URL("http://203.0.113.10/wapsite/ShowScore.asp?top=10").openStream())
		{
			return new String(in.readAllBytes());
		}
	}

	static void startMatch() throws InterruptedException
	{
		GullyCricket_N60.state = 2;
		GullyCricket_N60.dn = 0;
		GullyCricket_N60.gameend = 1;
		press(m.intro, Canvas.FIRE);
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
		assertEquals(0, GullyCricket_N60.state);
		m.intro.paint(g);
		assertEquals(1, GullyCricket_N60.state);
		press(m.intro, Canvas.FIRE);
		assertEquals(2, GullyCricket_N60.state);
	}
}
