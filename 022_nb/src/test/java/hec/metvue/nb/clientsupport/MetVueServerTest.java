/*
 * Drives the remote-control server end to end over RMI. Setup runs once: it builds a test TIN,
 * resets the workstation manager, starts MetVueServerRmi on a free loopback port, looks up the
 * remote stub and marks the server ready. tearDown stops the server. The send helper wraps a
 * command, a session and an optional map window name in an APPCONTROL XML document with id 7. It
 * passes the document as text through the stub and parses the reply, and code reads the reply's
 * error code. Each test uses its own session names because the server and its windows are shared
 * by all tests.
 */
package hec.metvue.nb.clientsupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.client.interfaces.IMetVueServer;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.ioprovider.TinProviderContainer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The remote control of the program, reached over RMI on the loopback address as a client reaches
 * it: windows opened, a TIN loaded and drawn, and failed commands answered with the error document.
 */
class MetVueServerTest
{
	/**
	 * Static fields shared by every test and filled in once by setUp.
	 */
	private static Path Dir;
	private static File Tin;
	private static MetVueServer Server;
	private static MetVueServerRmi Rmi;
	private static IMetVueServer Remote;

	@BeforeAll
	static void setUp() throws Exception
	{
		TestSupport.init();
		TinProviderContainer.Initialize();
		Dir = Files.createTempDirectory("server");
		Tin = MapWindowSupport.makeTin(Dir, "hour0", 0, 1.0);
		WorkstationManager.resetWorkStationManager(Dir.resolve("remote.metvue").toFile(), false);
		Server = new MetVueServer();
		int port;
		// Binds port 0 so the system picks a free port, then closes the socket so the RMI server
		// can use that port.
		try (ServerSocket free = new ServerSocket(0))
		{
			port = free.getLocalPort();
		}
		Rmi = new MetVueServerRmi(null, port, Server, false);
		Rmi.startServer();
		// The client stub is found through the registry on the loopback address, as an outside
		// client would find it.
		Remote = (IMetVueServer) LocateRegistry.getRegistry("127.0.0.1", port).lookup(IMetVueServer.METVUESERVICENAME);
		// Marked ready only after the stub is found; a server that was never marked ready answers
		// Error_AppNotReady, as the last test shows.
		Server.setAppReadyForCommands();
	}

	@AfterAll
	static void tearDown()
	{
		Rmi.stopServer();
	}

	/** A request naming a session and map window, sent as XML text over RMI. */
	private static Element send(String command, String session, String mapPanel, Element... content) throws Exception
	{
		// The id 7 comes back on the answer, which the error test checks.
		Element root = new Element(IMetVueConstants.APPCONTROL).setAttribute(IMetVueConstants.COMMAND, command).setAttribute(IMetVueConstants.ID, "7");
		root.addContent(new Element(IMetVueConstants.SESSION).setText(session));
		if (mapPanel != null)
		{
			root.addContent(new Element(IMetVueConstants.MAPPANEL).setText(mapPanel));
		}
		for (Element e : content)
		{
			root.addContent(e);
		}
		String answer = Remote.executeCommand(new org.jdom2.output.XMLOutputter().outputString(new Document(root)));
		// The answer text is parsed back into a JDOM element for the assertions.
		return new SAXBuilder().build(new StringReader(answer)).getRootElement();
	}

	private static int code(Element answer)
	{
		// The attribute holds an ErrorCodes ordinal, so the tests compare it against ordinal().
		return Integer.parseInt(answer.getAttributeValue(MetVueServer.ERRORCODE));
	}

	/** Opens a map window and sets the TIN on it, both over RMI; the answer to set_tin_files. */
	private static Element openWithTin(String session, String mapPanel) throws Exception
	{
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(send(IMetVueConstants.OPEN_MAPPANEL_COMMAND, session, mapPanel)));
		// One tin entry of datatype file, giving the absolute path of the generated TIN.
		Element tin = new Element("tin").setAttribute(IMetVueConstants.DATATYPE, "file").setText(Tin.getAbsolutePath());
		Element answer = send(IMetVueConstants.SET_TIN_FILES_COMMAND, session, mapPanel, new Element(IMetVueConstants.TINS).addContent(tin));
		// Prints the whole answer as the failure message, so a failing command shows its error
		// document.
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(answer), new org.jdom2.output.XMLOutputter().outputString(answer));
		return answer;
	}

	@Test
	void openMapPanelCommandOpensSessionAndMapWindow() throws Exception
	{
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(send(IMetVueConstants.OPEN_MAPPANEL_COMMAND, "Storm", "Radar")));
		// The top component is found by session name and the map frame by session and window name.
		assertNotNull(SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate("Storm"));
		assertNotNull(SessionAndMapPanelHelpers.findAssociatedMapFrame("Storm", "Radar"));
		// A null map window name sends no MAPPANEL element, asking about the whole session.
		Element info = send(IMetVueConstants.GET_SESSION_AND_MAP_INFO_COMMAND, "Storm", null);
		assertTrue(new org.jdom2.output.XMLOutputter().outputString(info).contains("name=\"Radar\""));
	}

	@Test
	void setTinFilesLoadsTheTin() throws Exception
	{
		Element answer = openWithTin("Loads", "Gages");
		// The answer reports the TIN status as INPUT.
		assertEquals(IMetVueConstants.TinStatus.INPUT.name(), answer.getChildText(IMetVueConstants.TINSTATUS));
		MapPanel panel = SessionAndMapPanelHelpers.findAssociatedMapPanel("Loads", "Gages");
		// The TIN reaches the panel after the answer, so the test waits for it.
		MapWindowSupport.waitFor("the TIN in the map window", () -> panel.getTinGrid() != null, 30);
		assertTrue(panel.getTinGrid().getTinPoints().size() >= 4);
	}

	@Test
	void setTinFilesFilterTakesAnXsdStartTime() throws Exception
	{
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(send(IMetVueConstants.OPEN_MAPPANEL_COMMAND, "Filters", "Radar")));
		// A filter entry with a mask file and an absolute start time written in XSD dateTime form.
		Element filter = new Element("filter").setAttribute(IMetVueConstants.DATATYPE, "file").addContent(new Element("mask").setText(Tin.getAbsolutePath()))
				.addContent(new Element(IMetVueConstants.TINSTARTTIME).setAttribute("type", "absolute").setText("2020-01-01T00:00:00Z"));
		Element answer = send(IMetVueConstants.SET_TIN_FILES_COMMAND, "Filters", "Radar", new Element(IMetVueConstants.TINS).addContent(filter));
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(answer), new org.jdom2.output.XMLOutputter().outputString(answer));
	}

	@Test
	void renderTinImageDrawsTheMapWindow() throws Exception
	{
		openWithTin("Draws", "Radar");
		MapPanel panel = SessionAndMapPanelHelpers.findAssociatedMapPanel("Draws", "Radar");
		// Session and window are named together as "Draws::Radar"; the image must match the
		// panel's size.
		ImageIcon image = Remote.renderTinImage("Draws::Radar", Tin.getAbsolutePath());
		assertNotNull(image);
		assertTrue(panel.getWidth() > 0 && panel.getHeight() > 0);
		assertEquals(panel.getWidth(), image.getIconWidth());
		assertEquals(panel.getHeight(), image.getIconHeight());
	}

	@Test
	void printTinImageWritesTheImageToTheMappedFile() throws Exception
	{
		openWithTin("Prints", "Radar");
		MapPanel panel = SessionAndMapPanelHelpers.findAssociatedMapPanel("Prints", "Radar");
		Path file = Dir.resolve("print.img");
		// Asks for the image to be printed to a file, with 42 as the stamp.
		Element answer = send(IMetVueConstants.PRINT_TIN_IMAGE, "Prints", "Radar", new Element(IMetVueConstants.FILENAME).setText(file.toString()),
				new Element(IMetVueConstants.IMAGETIMESTAMP).setText("42"));
		assertEquals(IMetVueConstants.ErrorCodes.OK.ordinal(), code(answer));
		// The answer carries the TIN's start time in XSD form.
		assertEquals("2020-01-01T00:00:00Z", answer.getChildText(IMetVueConstants.TINSTARTTIME));
		// stamp, length, PNG, stamp: written in the background, complete when both stamps are there
		MapWindowSupport.waitFor("the image file", () -> {
			try
			{
				ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(file));
				// Layout: a long stamp at 0, the PNG length as a long at 8, the PNG from 16, and a
				// second stamp at 16 + length; a 1000-byte PNG, for example, puts the closing
				// stamp at 1016. More than 24 bytes covers the three longs.
				return b.limit() > 24 && b.getLong(0) == 42 && b.getLong(16 + (int) b.getLong(8)) == 42;
			}
			catch (Exception ex)
			{
				// A file that is missing or only partly written counts as not done yet, and the
				// wait keeps polling.
				return false;
			}
		}, 20);
		byte[] bytes = Files.readAllBytes(file);
		// Decodes only the PNG slice, which starts at offset 16 and has the length stored at
		// offset 8.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes, 16, (int) ByteBuffer.wrap(bytes).getLong(8)));
		assertEquals(panel.getWidth(), image.getWidth());
		assertEquals(panel.getHeight(), image.getHeight());
	}

	@Test
	void failedCommandsAnswerWithTheErrorDocument() throws Exception
	{
		Document request = new Document(new Element(IMetVueConstants.APPCONTROL).setAttribute(IMetVueConstants.COMMAND, IMetVueConstants.GET_SESSION_AND_MAP_INFO_COMMAND));
		// A fresh MetVueServer, called directly without RMI and never marked ready, answers
		// Error_AppNotReady.
		assertEquals(IMetVueConstants.ErrorCodes.Error_AppNotReady.ordinal(), code(new MetVueServer().executeCommand(request).getRootElement()));
		Element unknown = send("no_such_command", "Storm", null);
		// An unknown command answers Error, echoes the request id, and names the command in the
		// error message.
		assertEquals(IMetVueConstants.ErrorCodes.Error.ordinal(), code(unknown));
		assertEquals("7", unknown.getAttributeValue(IMetVueConstants.ID));
		assertTrue(unknown.getChild(MetVueServer.ERROR).getChildText(MetVueServer.MESSAGE).contains("no_such_command"));
		// A TIN file that does not exist makes set_tin_files answer Error.
		Element missing = send(IMetVueConstants.SET_TIN_FILES_COMMAND, "Storm", "Radar", new Element(IMetVueConstants.TINS)
				.addContent(new Element("tin").setAttribute(IMetVueConstants.DATATYPE, "file").setText(Dir.resolve("none.tin").toString())));
		assertEquals(IMetVueConstants.ErrorCodes.Error.ordinal(), code(missing));
	}
}
