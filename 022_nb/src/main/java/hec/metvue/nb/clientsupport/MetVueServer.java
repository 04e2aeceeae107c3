/*
 * Answers remote client requests about the open project and its windows. Text or XML reaches
 * executeCommand(String), which parses or wraps it and passes a Document to
 * executeCommand(Document). That method checks readiness, builds an OK response and lets dispatch
 * pick a handler by command name. Handlers find settings with getSettingsPrefs, run Swing work
 * through onEventThread, and report failure through reportError; its error document goes into a
 * per-thread slot that replaces the normal response. Session and map-window changes go the other
 * way, through the callbacks the client registers, and each callback is dropped after its first
 * RemoteException.
 */
package hec.metvue.nb.clientsupport;

import hec.map.MapScale;
import hec.metvue.client.MapWindowDataStatus;
import hec.metvue.client.interfaces.IDateTimeHelper;
import hec.metvue.client.interfaces.IMetVueConstants;
import hec.metvue.client.interfaces.IMetVueMessageCallback;
import hec.metvue.client.interfaces.IMetVueServer;
import hec.metvue.client.interfaces.MetVueMapWindowChanged;
import hec.metvue.gui.gui.LegendPanel;
import hec.metvue.gui.prefs.workspace.TinProviderManager;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.helpers.TinGridSettingsAdjustmentHelper;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.nb.ui.griddataeditor.ReaderPlusEditorAction;
import hec.metvue.nb.ui.griddataeditor.ReaderPlusReadSettings;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.util.ErrorMessage;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.openide.LifecycleManager;
import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

/**
 * Carries out the commands a remote client sends (see IMetVueConstants for their names).
 * A request is a document whose root element holds the attributes "command" and "id"; the
 * session and map window it is about are named by child elements "session" and "mappanel"
 * (their text or their "name" attribute). The answer is a document with the same root name,
 * command and id and an "errorCode" attribute (the ordinal of IMetVueConstants.ErrorCodes).
 * Commands are refused with Error_AppNotReady until setAppReadyForCommands has been called.
 */
public class MetVueServer implements IMetVueServer
{
	private static final Logger LOG = Logger.getLogger(MetVueServer.class.getName());
	public static final String ERRORCODE = "errorCode";
	public static final String ERROR = "error";
	public static final String MESSAGE = "message";
	public static final String EXCEPTION = "exception";
	/** Message id used for remote-change notices sent through the message callback. */
	public static final String REMOTECHANGE = "remoteChange";

	/** The error the last handler on this thread reported through getErrorDocument. */
	private static final ThreadLocal<Document> LastError = new ThreadLocal<>();

	/**
	 * Volatile because remote calls arrive on RMI threads other than the ones that set these
	 * fields. A callback reset to null after a RemoteException stays off until the client
	 * registers again.
	 */
	private volatile boolean _appReady = false;
	private volatile IMetVueMessageCallback _messageCallback;
	private volatile MetVueMapWindowChanged _mapWindowChangedCallback;
	/**
	 * Kept in a field so the listener object lives as long as this server while it is registered
	 * as a weak listener.
	 */
	private final PropertyChangeListener _workspaceListener = this::workspaceChanged;
	/** Whether the data of a map window were filled where missing, by session and window name. */
	private final FillingMessageCreator _fillingMessages = new FillingMessageCreator();

	public MetVueServer()
	{
		WorkstationManager.AddWeakPropertyChangeListener(_workspaceListener);
	}

	/** Called once the main window is up; commands are carried out from then on. */
	public void setAppReadyForCommands()
	{
		// Nothing in this class sets the flag back to false.
		_appReady = true;
	}

	public boolean isAppReadyForCommands()
	{
		return _appReady;
	}

	// ------------------------------------------------------------------ IMetVueServer

	/**
	 * A command given by name only (e.g. "version"), or a whole request document as XML text.
	 * The answer is the text of the response document.
	 */
	@Override
	public String executeCommand(String commandName) throws RemoteException
	{
		Document request;
		// A null command becomes empty text. That text gets the not-ready answer or, once the
		// program is ready, the unsupported-command answer.
		String text = commandName == null ? "" : commandName.trim();
		if (text.startsWith("<"))
		{
			try
			{
				SAXBuilder builder = new SAXBuilder();
				// Requests with a DOCTYPE declaration fail to parse, and entities are left
				// unexpanded. A parse failure answers Error_UnableToParseDocument with an empty
				// command and id.
				builder.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				builder.setExpandEntities(false);
				request = builder.build(new StringReader(text));
			}
			catch (JDOMException | IOException ex)
			{
				return toXml(getErrorDocument("", "", IMetVueConstants.ErrorCodes.Error_UnableToParseDocument.ordinal(), ex.getMessage(), ex));
			}
		}
		else
		{
			// A bare name gets a root that holds only the command and the id "0", so handlers see
			// the same shape as a full request.
			Element root = new Element(IMetVueConstants.APPCONTROL);
			root.setAttribute(IMetVueConstants.COMMAND, text);
			root.setAttribute(IMetVueConstants.ID, "0");
			request = new Document(root);
		}
		return toXml(executeCommand(request));
	}

	@Override
	public Document executeCommand(Document commandDoc) throws RemoteException
	{
		// Set before any lookup, since every remote entry point may run on a different RMI thread.
		useProgramClassLoader();
		if (commandDoc == null || commandDoc.getRootElement() == null)
		{
			return getErrorDocument("", "", IMetVueConstants.ErrorCodes.Error_UnableToParseDocument.ordinal(), "No request document", null);
		}
		Element root = commandDoc.getRootElement();
		String command = root.getAttributeValue(IMetVueConstants.COMMAND, "");
		String id = root.getAttributeValue(IMetVueConstants.ID, "");
		// Only the version command passes before the program is ready, so a client can probe the
		// server during start-up.
		if (!_appReady && !IMetVueConstants.VERSION_COMMAND.equals(command))
		{
			return getErrorDocument(command, id, IMetVueConstants.ErrorCodes.Error_AppNotReady.ordinal(), "The application is not ready for commands", null);
		}
		// A request without an id gets the empty id set explicitly, which matches the id written
		// into the response.
		if (root.getAttribute(IMetVueConstants.ID) == null)
		{
			root.setAttribute(IMetVueConstants.ID, id);
		}
		// RMI threads are reused, so an error left over from an earlier command on this thread
		// must not become this command's answer.
		LastError.remove();
		Document response = createResponse(command, id);
		try
		{
			dispatch(command, commandDoc, response);
		}
		catch (Exception ex)
		{
			LOG.log(Level.WARNING, "Command " + command + " failed", ex);
			// Any exception a handler lets through, such as a non-numeric stamp or a failed image
			// write, becomes Error_UnableToProcessDocument; String.valueOf turns a null message
			// into "null".
			return getErrorDocument(command, id, IMetVueConstants.ErrorCodes.Error_UnableToProcessDocument.ordinal(), String.valueOf(ex.getMessage()), ex);
		}
		Document error = LastError.get();
		LastError.remove();
		// An error a handler reported through reportError wins over the partly filled response.
		return error != null ? error : response;
	}

	@Override
	public ImageIcon renderTinImage(String mapWindowName, String tinFilename) throws RemoteException
	{
		useProgramClassLoader();
		// The name is either "session::window" or a window name alone, and a name alone is
		// searched in every session.
		IMapPanelSettings settings = findMapPanelByName(mapWindowName);
		if (settings == null)
		{
			return null;
		}
		try
		{
			// Without a file name, the window is drawn with the data it already has; a name that
			// is not an existing file gives null.
			if (tinFilename != null && !tinFilename.isEmpty())
			{
				File f = new File(tinFilename);
				if (!f.isFile())
				{
					return null;
				}
				List<ITINIdentifier> ids = new ArrayList<>();
				ids.add(new TinFileObject(f));
				// The file is handed over with the replace action, and the grid is then read
				// before the window is drawn.
				TinGridSettingsAdjustmentHelper.modifySettingsForTinList(ids, TinGridSettingsAdjustmentHelper.ActionType.replace, settings.getTinProviderManager());
				settings.getTinProviderManager().getTinGrid(true, true, true, true);
			}
			MapPanel mapPanel = RenderedImageWriter.getMapPanel(settings.getParent().getName(), settings.getName());
			if (mapPanel == null)
			{
				return null;
			}
			drawNow(mapPanel);
			MapScale scale = mapPanel.getMapScale();
			BufferedImage image = RenderedImageWriter.getMapImage(mapPanel, scale, mapPanel.getCoordinateConverter(), null, true, "png", System.currentTimeMillis(), new Long[1]);
			return image == null ? null : new ImageIcon(image);
		}
		catch (Exception ex)
		{
			// Any failure is logged, and the client gets null, the same answer as for an unknown
			// window.
			LOG.log(Level.WARNING, "Unable to draw " + tinFilename + " in " + mapWindowName, ex);
			return null;
		}
	}

	@Override
	public void setMessageCallback(IMetVueMessageCallback client) throws RemoteException
	{
		_messageCallback = client;
	}

	@Override
	public void setMapWindowChangedCallback(MetVueMapWindowChanged client) throws RemoteException
	{
		_mapWindowChangedCallback = client;
	}

	@Override
	public MapWindowDataStatus getMapWindowDataStatus(String sessionName, String mapWindowName, boolean getConfig) throws RemoteException
	{
		// A window that cannot be found gets a status marked broken rather than null.
		MapWindowDataStatus status = new MapWindowDataStatus();
		IMapPanelSettings settings = SessionAndMapPanelHelpers.findMapPanel(sessionName, mapWindowName);
		if (settings == null)
		{
			status.setDataLoadingBroken(true);
			return status;
		}
		ITINProviderManager tpm = settings.getTinProviderManager();
		// Loading is reported only when the manager is a TinProviderManager; any other manager
		// reads as not loading.
		boolean loading = tpm instanceof TinProviderManager && ((TinProviderManager) tpm).isTinGridLoading();
		status.setDataLoadingInProgress(loading);
		status.setDataFilled(_fillingMessages.wasDataFilled(sessionName, mapWindowName));
		MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapWindowName);
		if (mapPanel != null && mapPanel.getTimeBasedTinEditor() != null)
		{
			// The edit index is filled in only when the window is open and has a time-based
			// editor.
			status.setCurrentEditIndex(mapPanel.getTimeBasedTinEditor().getCurrentEditIndex());
		}
		return status;
	}

	// ------------------------------------------------------------------ notices to the client

	/**
	 * Tells the client that the data or drawing of a map window changed.
	 */
	public void fireRemoteChange(String sessionName, String mapPanelName)
	{
		// Read once into a local, so a reset to null by another thread between the test and the
		// call cannot break the call.
		IMetVueMessageCallback callback = _messageCallback;
		if (callback == null)
		{
			return;
		}
		try
		{
			// The detail uses the same "session::window" form that findMapPanelByName accepts, for
			// example "Storm::Map 1".
			callback.dataProcessingReportCallback(REMOTECHANGE, sessionName + "::" + mapPanelName, System.currentTimeMillis(), null);
		}
		catch (RemoteException ex)
		{
			LOG.log(Level.FINE, "The client no longer answers", ex);
			// A client that fails once gets no more notices until it registers a callback again.
			_messageCallback = null;
		}
	}

	private void workspaceChanged(PropertyChangeEvent evt)
	{
		MetVueMapWindowChanged callback = _mapWindowChangedCallback;
		if (callback == null)
		{
			return;
		}
		// Map-window notices carry the local user's name; session notices carry only the session
		// name.
		String user = System.getProperty("user.name");
		try
		{
			// Only add, remove and rename events for sessions and map windows are forwarded; every
			// other property change is ignored.
			switch (evt.getPropertyName())
			{
			case IWorkstationManager.WORKSESSIONADDED:
				callback.sessionAdded(nameOf(evt.getNewValue()));
				break;
			case IWorkstationManager.WORKSESSIONREMOVED:
				callback.sessionDeleted(nameOf(evt.getOldValue()));
				break;
			case IWorkSession.MAPPANELADDED:
				callback.mapWindowAdded(user, nameOf(evt.getNewValue()));
				break;
			case IWorkSession.MAPPANELREMOVED:
				callback.mapWindowDeleted(user, nameOf(evt.getOldValue()));
				break;
			case IWorkSession.MAPPANELRENAMED:
				callback.mapWindowRenamed(user, nameOf(evt.getOldValue()), nameOf(evt.getNewValue()));
				break;
			default:
				break;
			}
		}
		catch (RemoteException ex)
		{
			LOG.log(Level.FINE, "The client no longer answers", ex);
			_mapWindowChangedCallback = null;
		}
	}

	private static String nameOf(Object o)
	{
		// Settings objects give their own name, anything else gives its toString, and null stays
		// null.
		if (o instanceof ICommonWorkspaceSettings)
		{
			return ((ICommonWorkspaceSettings) o).getName();
		}
		return o == null ? null : o.toString();
	}

	// ------------------------------------------------------------------ commands

	private void dispatch(String command, Document request, Document response) throws Exception
	{
		Element root = request.getRootElement();
		Element out = response.getRootElement();
		// Collects the reasons that getSettingsPrefs and mapPanelOf give, so that reportError can
		// send them back.
		StringBuilder errors = new StringBuilder();
		switch (command)
		{
		case IMetVueConstants.VERSION_COMMAND:
			// Empty when the netbeans.productversion property is not set.
			out.addContent(new Element("version").setText(String.valueOf(System.getProperty("netbeans.productversion", ""))));
			break;
		case IMetVueConstants.SHUTDOWN_COMMAND:
			// Exit is queued, so this command returns its answer without waiting for the shutdown.
			SwingUtilities.invokeLater(() -> LifecycleManager.getDefault().exit());
			break;
		case IMetVueConstants.OPEN_PROJECT_FILE_COMMAND:
		{
			// The project file comes from its own element, or from the filename element when that
			// one is missing.
			String file = childText(root, IMetVueConstants.METVUEPROJECTFILE);
			if (file == null)
			{
				file = childText(root, IMetVueConstants.FILENAME);
			}
			if (file == null)
			{
				reportError(command, root, "No " + IMetVueConstants.METVUEPROJECTFILE + " element");
				break;
			}
			// preventDataLoad defaults to false, and any value other than "true" (case ignored)
			// also counts as false.
			boolean preventDataLoad = Boolean.parseBoolean(root.getAttributeValue(IMetVueConstants.PREVENT_DATA_LOAD, "false"));
			String path = file;
			onEventThread(() -> SessionAndMapPanelHelpers.openProjectFile(path, preventDataLoad));
			// The answer lists the sessions as they stand after the open, without their map
			// windows.
			addProjectInfo(out, false);
			break;
		}
		case IMetVueConstants.GET_SESSION_AND_MAP_INFO_COMMAND:
		case IMetVueConstants.GET_APPLICATION_INFO_COMMAND:
			addProjectInfo(out, true);
			break;
		case IMetVueConstants.OPEN_SESSION_COMMAND:
		case IMetVueConstants.ACTIVATE_SESSION_COMMAND:
		{
			// Only the open command may create a missing session, and neither command creates a
			// map window, so a request that names a missing window fails.
			ICommonWorkspaceSettings settings = getSettingsPrefs(request, IMetVueConstants.OPEN_SESSION_COMMAND.equals(command), false, errors);
			if (settings == null)
			{
				reportError(command, root, errors.toString());
				break;
			}
			// A request that also names an existing map window yields the window's settings, and
			// the session is then taken from its parent.
			IWorkSession ws = settings instanceof IWorkSession ? (IWorkSession) settings : (IWorkSession) settings.getParent();
			SessionAndMapPanelHelpers.activateSession(ws.getName());
			break;
		}
		case IMetVueConstants.CLOSE_SESSION_COMMAND:
		{
			String sessionName = elementName(root, IMetVueConstants.SESSION);
			// Only a session whose window is open can be closed; a session known only to the
			// project counts as not found.
			ViewRainSessionTopComponent tc = sessionName == null ? null : SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate(sessionName);
			if (tc == null)
			{
				reportError(command, root, "No open session " + sessionName);
				break;
			}
			onEventThread(tc::close);
			break;
		}
		case IMetVueConstants.OPEN_MAPPANEL_COMMAND:
		case IMetVueConstants.ACTIVATE_MAPPANEL_COMMAND:
		{
			// Open may create both the session and the window; activate creates neither.
			ICommonWorkspaceSettings settings = getSettingsPrefs(request, IMetVueConstants.OPEN_MAPPANEL_COMMAND.equals(command),
					IMetVueConstants.OPEN_MAPPANEL_COMMAND.equals(command), errors);
			if (!(settings instanceof IMapPanelSettings))
			{
				reportError(command, root, errors.length() > 0 ? errors.toString() : "No map window named");
				break;
			}
			IMapPanelSettings mp = (IMapPanelSettings) settings;
			SessionAndMapPanelHelpers.activateSession(mp.getParent().getName());
			SessionAndMapPanelHelpers.activateMapPanel(mp.getParent().getName(), mp.getName(), true, false);
			break;
		}
		case IMetVueConstants.CLOSE_MAPPANEL_COMMAND:
		{
			ICommonWorkspaceSettings settings = getSettingsPrefs(request, false, false, errors);
			if (!(settings instanceof IMapPanelSettings))
			{
				reportError(command, root, errors.length() > 0 ? errors.toString() : "No map window named");
				break;
			}
			IMapPanelSettings mp = (IMapPanelSettings) settings;
			ViewRainSessionTopComponent tc = SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate(mp.getParent().getName());
			// When the window's session is not open, nothing is closed and the command still
			// answers OK.
			if (tc != null)
			{
				onEventThread(() -> tc.closeMapWindow(mp));
			}
			break;
		}
		case IMetVueConstants.SET_TIN_FILES_COMMAND:
		{
			// The helper may record an error of its own. In that case the settings are not looked
			// up, and that error becomes the answer.
			TinProviderReadHandler.processSetTinFilesCommand(request, response, false);
			ICommonWorkspaceSettings settings = LastError.get() == null ? getSettingsPrefs(request, false, false, errors) : null;
			if (settings instanceof IMapPanelSettings)
			{
				// the data are read now; the answer waits for them (at most MAXTINWAITTIME) unless
				// the request says not to
				IMapPanelSettings mp = (IMapPanelSettings) settings;
				// The status is polled every 50 ms. When no wait is wanted, it is reported as it
				// stands right after the read starts.
				mp.getTinProviderManager().getTinGrid(true, false, true, false);
				long end = System.currentTimeMillis() + IMetVueConstants.MAXTINWAITTIME;
				boolean wait = !Boolean.parseBoolean(root.getAttributeValue(IMetVueConstants.NOWAITFORTINLOAD, "false"));
				MapWindowDataStatus status = getMapWindowDataStatus(mp.getParent().getName(), mp.getName(), false);
				while (wait && status.isDataLoadingInProgress() && System.currentTimeMillis() < end)
				{
					Thread.sleep(50);
					status = getMapWindowDataStatus(mp.getParent().getName(), mp.getName(), false);
				}
				// The TIN status comes from the final poll, so a load still running when the time
				// limit passes is reported as loading.
				out.addContent(new Element(IMetVueConstants.TINSTATUS).setText(status.getTinStatus(false, status.getCurrentEditIndex()).name()));
			}
			break;
		}
		case IMetVueConstants.GET_MAP_PANEL_INFO:
		{
			MapPanel mapPanel = mapPanelOf(request, errors);
			if (mapPanel == null)
			{
				reportError(command, root, errors.toString());
				break;
			}
			// mapPanelOf has already drawn the window, so the scale written is the one fitted to
			// its current size.
			IMetVueConstants.addMapScaleToDoc(out, mapPanel.getMapScale());
			IMapPanelSettings mp = mapPanel.getMapPanelSettings();
			MapWindowDataStatus status = getMapWindowDataStatus(mp.getParent().getName(), mp.getName(), false);
			out.addContent(new Element(IMetVueConstants.TINSTATUS).setText(status.getTinStatus(false, status.getCurrentEditIndex()).name()));
			break;
		}
		case IMetVueConstants.SAVE_AS_IMAGE_COMMAND:
		{
			MapPanel mapPanel = mapPanelOf(request, errors);
			String fileName = childText(root, IMetVueConstants.FILENAME);
			if (mapPanel == null || fileName == null)
			{
				reportError(command, root, mapPanel == null ? errors.toString() : "No " + IMetVueConstants.FILENAME + " element");
				break;
			}
			// The format follows the file's ending: only ".jpg", in any case, gives JPEG, so
			// "out.JPEG" is written as PNG.
			String format = fileName.toLowerCase().endsWith(".jpg") ? "jpg" : "png";
			String wkt = childText(root, IMetVueConstants.WKT);
			// A WKT element asks for the image in that projection; otherwise the window's own
			// coordinate converter is used.
			BufferedImage image = wkt == null
					? RenderedImageWriter.getMapImage(mapPanel, mapPanel.getMapScale(), mapPanel.getCoordinateConverter(), null, false, format, System.currentTimeMillis(), new Long[1])
					: RenderedImageWriter.getMapImage(mapPanel, mapPanel.getMapScale(), wkt, false, System.currentTimeMillis(), new Long[1]);
			if (image == null)
			{
				reportError(command, root, "Nothing to draw in the map window");
				break;
			}
			// An IOException from the write goes up to executeCommand and answers
			// Error_UnableToProcessDocument.
			ImageIO.write(image, format, new File(fileName));
			out.addContent(new Element(IMetVueConstants.FILENAME).setText(fileName));
			break;
		}
		case IMetVueConstants.PRINT_TIN_IMAGE:
		{
			// the image goes to a mapped file (stamp, length, PNG, stamp) that the client polls
			MapPanel mapPanel = mapPanelOf(request, errors);
			String fileName = childText(root, IMetVueConstants.FILENAME);
			if (mapPanel == null || fileName == null)
			{
				reportError(command, root, mapPanel == null ? errors.toString() : "No " + IMetVueConstants.FILENAME + " element");
				break;
			}
			IMapPanelSettings mp = mapPanel.getMapPanelSettings();
			// A scale element in the request is read and used instead of the window's own scale.
			MapScale scale = root.getChild(IMetVueConstants.MAPSCALE) != null ? IMetVueConstants.readMapScaleFromDoc(request) : mapPanel.getMapScale();
			String wkt = childText(root, IMetVueConstants.WKT);
			String legendFile = childText(root, IMetVueConstants.LEGENDFILENAME);
			LegendPanel legend = null;
			// A legend is drawn only when the request names a legend file, and it takes the
			// window's common settings.
			if (legendFile != null)
			{
				legend = new LegendPanel();
				legend.setCommonSettings(mp);
			}
			String stamp = childText(root, IMetVueConstants.IMAGETIMESTAMP);
			// A non-numeric stamp throws NumberFormatException, which answers
			// Error_UnableToProcessDocument; without a stamp, the current time is used.
			List<Date> times = RenderedImageWriter.writeImageToMappedFile(mp.getParent().getName(), mp.getName(), mapPanel, fileName, legendFile, legend,
					wkt != null ? wkt : mp.getMapProjectionCoordinateConverter().getWKT(), scale,
					stamp != null ? Long.parseLong(stamp) : System.currentTimeMillis(), new Long[1]);
			// Fewer than two times means nothing was drawn. Otherwise the first two give the start
			// and end, sent back as ISO-8601 UTC text.
			if (times.size() < 2)
			{
				reportError(command, root, "Nothing to draw in the map window");
				break;
			}
			out.addContent(new Element(IMetVueConstants.FILENAME).setText(fileName));
			out.addContent(new Element(IMetVueConstants.TINSTARTTIME).setText(times.get(0).toInstant().toString()));
			out.addContent(new Element(IMetVueConstants.TINENDTIME).setText(times.get(1).toInstant().toString()));
			break;
		}
		case IMetVueConstants.APPLICATION_CONTROL_COMMAND:
			applicationControl(root);
			break;
		case IMetVueConstants.SHOW_READER_PLUS_COMMAND:
		{
			ICommonWorkspaceSettings settings = getSettingsPrefs(request, false, false, errors);
			MapPanel mapPanel = mapPanelOf(request, errors);
			if (settings == null || mapPanel == null)
			{
				reportError(command, root, errors.toString());
				break;
			}
			// the window's own Reader+ read settings build the action, as the map's Reader+ menu does
			ReaderPlusEditorAction action = (ReaderPlusEditorAction) settings.getTinProviderManager().getAllReadSettingsProviders().stream().filter(ReaderPlusReadSettings.class::isInstance)
					.findFirst().get().getReadAction(settings, mapPanel);
			// If the window has no Reader+ read settings, findFirst().get() above throws
			// NoSuchElementException, and the command answers Error_UnableToProcessDocument.
			onEventThread(() -> action.actionPerformed(new MetVueServerReaderPlusActionEvent(this, command)));
			break;
		}
		default:
			// Any name without a case, including the empty one, answers with Error.
			reportError(command, root, "The command '" + command + "' is not supported");
			break;
		}
	}

	private void applicationControl(Element root)
	{
		// show may come as an attribute or as child text, and the attribute wins.
		String show = root.getAttributeValue(IMetVueConstants.SHOW);
		if (show == null)
		{
			show = childText(root, IMetVueConstants.SHOW);
		}
		if (show != null)
		{
			// Any value other than "true" hides the main window.
			boolean visible = Boolean.parseBoolean(show);
			onEventThread(() -> {
				Frame main = WindowManager.getDefault().getMainWindow();
				main.setVisible(visible);
				if (visible)
				{
					main.toFront();
				}
			});
		}
		String sessionName = elementName(root, IMetVueConstants.SESSION);
		// Each mode is asked for either by a child element or by a "true" attribute; when both
		// modes are asked for, tiling wins.
		boolean tile = root.getChild(IMetVueConstants.TILE) != null || "true".equals(root.getAttributeValue(IMetVueConstants.TILINGWINDOWS));
		boolean cascade = root.getChild(IMetVueConstants.CASCADE) != null || "true".equals(root.getAttributeValue(IMetVueConstants.CASCADINGWINDOWS));
		if ((tile || cascade) && sessionName != null)
		{
			ViewRainSessionTopComponent tc = SessionAndMapPanelHelpers.findAssociatedTopComponentNoValidate(sessionName);
			if (tc != null)
			{
				onEventThread(tile ? tc::tileWindows : tc::cascadeWindows);
			}
		}
	}

	private void addProjectInfo(Element out, boolean withMapPanels)
	{
		Element project = new Element(IMetVueConstants.PROJECT);
		File file = WorkstationManager.getProjectFile();
		if (file != null)
		{
			project.setAttribute(IMetVueConstants.METVUEPROJECTFILE, file.getAbsolutePath());
		}
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		Element sessions = new Element(IMetVueConstants.SESSIONS);
		// With no workstation manager, the sessions element is sent empty.
		if (wm != null)
		{
			for (IWorkSession ws : wm.getWorkSessions())
			{
				Element session = new Element(IMetVueConstants.SESSION);
				session.setAttribute(IMetVueConstants.NAME, ws.getName());
				session.setAttribute(IMetVueConstants.ACTIVE, String.valueOf(ws.isActive()));
				// Without map windows, each session element holds only its name and its active
				// flag.
				if (withMapPanels)
				{
					Element panels = new Element(IMetVueConstants.MAPPANELS);
					for (IMapPanelSettings mp : ws.getChildren())
					{
						Element panel = new Element(IMetVueConstants.MAPPANEL);
						panel.setAttribute(IMetVueConstants.NAME, mp.getName());
						panel.setAttribute(IMetVueConstants.ACTIVE, String.valueOf(mp.isActive()));
						panels.addContent(panel);
					}
					session.addContent(panels);
				}
				sessions.addContent(session);
			}
		}
		project.addContent(sessions);
		out.addContent(project);
	}

	private MapPanel mapPanelOf(Document request, StringBuilder errors) throws Exception
	{
		ICommonWorkspaceSettings settings = getSettingsPrefs(request, false, false, errors);
		if (!(settings instanceof IMapPanelSettings))
		{
			// The generic reason is added only when getSettingsPrefs gave none, which covers a
			// request that names a session but no window.
			if (errors.length() == 0)
			{
				errors.append("No map window named");
			}
			return null;
		}
		IMapPanelSettings mp = (IMapPanelSettings) settings;
		MapPanel mapPanel = RenderedImageWriter.getMapPanel(mp.getParent().getName(), mp.getName());
		if (mapPanel == null)
		{
			errors.append("The map window ").append(mp.getName()).append(" is not open");
		}
		else
		{
			// Drawn only when open, so callers that go on to read the scale or take an image see
			// the window's current state.
			drawNow(mapPanel);
		}
		return mapPanel;
	}

	/** Draws the map window now, so that it holds the grid last read and its scale fits the window. */
	private static void drawNow(MapPanel mapPanel)
	{
		onEventThread(() -> mapPanel.paintImmediately(0, 0, mapPanel.getWidth(), mapPanel.getHeight()));
	}

	private static IMapPanelSettings findMapPanelByName(String mapWindowName)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		if (wm == null || mapWindowName == null)
		{
			return null;
		}
		String session = null;
		String panel = mapWindowName;
		// Split at the first "::", so "Storm::Map 1" gives session "Storm" and window "Map 1".
		// Without "::", every session is searched and the first match is returned.
		int sep = mapWindowName.indexOf("::");
		if (sep >= 0)
		{
			session = mapWindowName.substring(0, sep);
			panel = mapWindowName.substring(sep + 2);
		}
		for (IWorkSession ws : wm.getWorkSessions())
		{
			// Session names are compared exactly here.
			if (session != null && !session.equals(ws.getName()))
			{
				continue;
			}
			IMapPanelSettings mp = SessionAndMapPanelHelpers.findMapPanel(ws, panel);
			if (mp != null)
			{
				return mp;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ shared helpers

	/**
	 * The settings a request is about: the map window named by its "mappanel" element, or when
	 * there is none the session named by its "session" element.
	 *
	 * @param doc the request
	 * @param createSessionIfNecessary whether a missing session is made (the request's
	 *            createIfNecessary attribute, true when absent, must allow it too)
	 * @param createMapPanelIfNecessary whether a missing map window is made
	 * @param errors receives the reason when null is returned
	 * @return the settings, or null
	 */
	public static ICommonWorkspaceSettings getSettingsPrefs(Document doc, boolean createSessionIfNecessary, boolean createMapPanelIfNecessary, StringBuilder errors)
	{
		WorkstationManager wm = WorkstationManager.getWorkstationManager();
		if (wm == null)
		{
			errors.append("No project is open.");
			return null;
		}
		Element root = doc.getRootElement();
		// createIfNecessary defaults to true, so creation is refused only when the request sets it
		// to something other than "true".
		boolean allowed = Boolean.parseBoolean(root.getAttributeValue(IMetVueConstants.CREATEIFNECESSARY, "true"));
		String sessionName = elementName(root, IMetVueConstants.SESSION);
		String mapPanelName = elementName(root, IMetVueConstants.MAPPANEL);
		// A map window name alone is not enough, because every lookup goes through its session.
		if (sessionName == null)
		{
			errors.append("The request names no session.");
			return null;
		}
		try
		{
			IWorkSession ws = SessionAndMapPanelHelpers.findWorkSession(sessionName);
			if (ws == null)
			{
				if (!(createSessionIfNecessary && allowed))
				{
					errors.append("There is no session named ").append(sessionName).append('.');
					return null;
				}
				List<ErrorMessage> messages = new ArrayList<>();
				// A session is made by opening its window, and then looked up again to get its
				// settings.
				if (!SessionAndMapPanelHelpers.createViewRainSessionTopComponent(sessionName, messages))
				{
					appendMessages(errors, messages);
					return null;
				}
				ws = SessionAndMapPanelHelpers.findWorkSession(sessionName);
				if (ws == null)
				{
					errors.append("The session ").append(sessionName).append(" could not be made.");
					return null;
				}
			}
			if (mapPanelName == null)
			{
				return ws;
			}
			IMapPanelSettings mp = SessionAndMapPanelHelpers.findMapPanel(ws, mapPanelName);
			if (mp == null)
			{
				if (!(createMapPanelIfNecessary && allowed))
				{
					errors.append("There is no map window named ").append(mapPanelName).append(" in ").append(sessionName).append('.');
					return null;
				}
				List<ErrorMessage> messages = new ArrayList<>();
				// A new window may copy the settings of the window named by the copy-from element.
				String copyFrom = childText(root, IMetVueConstants.COPYFROMMAPPANEL);
				if (!SessionAndMapPanelHelpers.createMapPanel(ws, mapPanelName, copyFrom, messages))
				{
					appendMessages(errors, messages);
					return null;
				}
				mp = SessionAndMapPanelHelpers.findMapPanel(ws, mapPanelName);
				if (mp == null)
				{
					// The reason is recorded here, and null is still returned through mp.
					errors.append("The map window ").append(mapPanelName).append(" could not be made.");
				}
			}
			return mp;
		}
		catch (Exception ex)
		{
			// Failures while finding or making settings are logged, and their message becomes the
			// reason.
			LOG.log(Level.WARNING, "Unable to find the settings of the request", ex);
			errors.append(ex.getMessage());
			return null;
		}
	}

	private static void appendMessages(StringBuilder errors, List<ErrorMessage> messages)
	{
		for (ErrorMessage m : messages)
		{
			// Messages are joined with line breaks and follow any reason already in the buffer.
			if (errors.length() > 0)
			{
				errors.append('\n');
			}
			errors.append(m.getMessage());
		}
	}

	/**
	 * An answer telling the client that its command failed. It is also kept as the answer of
	 * the command being carried out on this thread, so handlers may report an error and return.
	 */
	public static Document getErrorDocument(String command, String id, int errorCode, String message, Exception exception)
	{
		Document doc = createResponse(command, id);
		Element root = doc.getRootElement();
		root.setAttribute(ERRORCODE, String.valueOf(errorCode));
		Element error = new Element(ERROR);
		error.addContent(new Element(MESSAGE).setText(message == null ? "" : message));
		if (exception != null)
		{
			error.addContent(new Element(EXCEPTION).setText(exception.toString()));
		}
		root.addContent(error);
		LOG.log(Level.WARNING, "Command {0} ({1}): {2}", new Object[] { command, id, message });
		// Stored for this thread even when the caller also returns the document, so the last error
		// stored before executeCommand reads the slot is the one answered.
		LastError.set(doc);
		return doc;
	}

	/**
	 * Limits the data read to pieces lasting the given time.
	 *
	 * @param readSettings the read settings to change
	 * @param durationMs the duration in milliseconds
	 */
	public static void setDurationFilteringOptions(ITINProviderReadSettings<?> readSettings, long durationMs)
	{
		if (readSettings == null)
		{
			return;
		}
		// Zero or a negative duration turns duration filtering off and leaves the stored interval
		// and amount as they were.
		if (durationMs <= 0)
		{
			readSettings.getTimeFilterOptions().setEnableDurationFiltering(false);
			return;
		}
		// The amount is the duration divided by the chosen unit's milliseconds, truncated; if the
		// unit were hours, 7,200,000 ms would give 2.
		IDateTimeHelper.DURATIONCHOICES unit = IDateTimeHelper.DURATIONCHOICES.getLargestIntegralDuration(durationMs);
		readSettings.getTimeFilterOptions().setDurationInterval(unit);
		readSettings.getTimeFilterOptions().setDurationAmount((int) (durationMs / unit.getMilliseconds()));
		readSettings.getTimeFilterOptions().setEnableDurationFiltering(true);
	}

	private static Document createResponse(String command, String id)
	{
		Element root = new Element(IMetVueConstants.APPCONTROL);
		root.setAttribute(IMetVueConstants.COMMAND, command == null ? "" : command);
		root.setAttribute(IMetVueConstants.ID, id == null ? "" : id);
		// Every response starts as OK, and getErrorDocument overwrites the code.
		root.setAttribute(ERRORCODE, String.valueOf(IMetVueConstants.ErrorCodes.OK.ordinal()));
		return new Document(root);
	}

	private static void reportError(String command, Element root, String message)
	{
		// The id comes from the request root, which executeCommand has made sure carries an id
		// attribute.
		getErrorDocument(command, root.getAttributeValue(IMetVueConstants.ID, ""), IMetVueConstants.ErrorCodes.Error.ordinal(), message, null);
	}

	/** The name in an element's "name" attribute, or else its text; null when absent. */
	private static String elementName(Element root, String child)
	{
		Element e = root.getChild(child);
		if (e == null)
		{
			return null;
		}
		// The name attribute wins over the text, so <session name="A">B</session> gives "A". An
		// empty attribute falls back to the trimmed text, and empty text gives null.
		String name = e.getAttributeValue(IMetVueConstants.NAME);
		if (name == null || name.isEmpty())
		{
			name = e.getTextTrim();
		}
		return name == null || name.isEmpty() ? null : name;
	}

	private static String childText(Element root, String child)
	{
		String text = root.getChildTextTrim(child);
		// Absent and blank children both give null.
		return text == null || text.isEmpty() ? null : text;
	}

	/**
	 * Remote calls come on RMI threads; the program's code finds the services of its modules
	 * through the context class loader, which must be the program's, as on its own threads.
	 */
	private static void useProgramClassLoader()
	{
		// When the lookup has no class loader, the thread keeps the one it has.
		ClassLoader modules = Lookup.getDefault().lookup(ClassLoader.class);
		if (modules != null)
		{
			Thread.currentThread().setContextClassLoader(modules);
		}
	}

	private static String toXml(Document doc)
	{
		// Compact format, so the answer text has no added indentation or line breaks.
		return new XMLOutputter(Format.getCompactFormat()).outputString(doc);
	}

	private static void onEventThread(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			// Already on the event thread, the work runs directly, since invokeAndWait there would
			// throw.
			r.run();
			return;
		}
		AtomicReference<RuntimeException> failure = new AtomicReference<>();
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				try
				{
					r.run();
				}
				catch (RuntimeException ex)
				{
					// Runtime exceptions are caught inside the task and thrown again below on the
					// calling thread, with their own type rather than wrapped.
					failure.set(ex);
				}
			});
		}
		catch (InterruptedException ex)
		{
			// An interrupt ends the wait with the interrupt flag restored. The queued work may
			// still run afterwards, and its failure is then not reported.
			Thread.currentThread().interrupt();
		}
		catch (java.lang.reflect.InvocationTargetException ex)
		{
			// Errors that are not runtime exceptions arrive here and are thrown again as
			// IllegalStateException.
			throw new IllegalStateException(ex.getCause());
		}
		if (failure.get() != null)
		{
			throw failure.get();
		}
	}

	/**
	 * The event a remotely requested gridded-data editor is opened with; the editor then leaves
	 * out the window handling it does for the user's own requests.
	 */
	public static class MetVueServerReaderPlusActionEvent extends ActionEvent
	{
		private static final long serialVersionUID = 1L;

		public MetVueServerReaderPlusActionEvent(Object source, String command)
		{
			super(source, ActionEvent.ACTION_PERFORMED, command);
		}
	}

	/** The commands this server carries out. */
	public static List<String> getSupportedCommands()
	{
		// The same seventeen names that dispatch has cases for.
		List<String> list = new ArrayList<>();
		Collections.addAll(list, IMetVueConstants.VERSION_COMMAND, IMetVueConstants.SHUTDOWN_COMMAND,
				IMetVueConstants.OPEN_PROJECT_FILE_COMMAND, IMetVueConstants.GET_SESSION_AND_MAP_INFO_COMMAND,
				IMetVueConstants.GET_APPLICATION_INFO_COMMAND, IMetVueConstants.OPEN_SESSION_COMMAND,
				IMetVueConstants.ACTIVATE_SESSION_COMMAND, IMetVueConstants.CLOSE_SESSION_COMMAND,
				IMetVueConstants.OPEN_MAPPANEL_COMMAND, IMetVueConstants.ACTIVATE_MAPPANEL_COMMAND,
				IMetVueConstants.CLOSE_MAPPANEL_COMMAND, IMetVueConstants.SET_TIN_FILES_COMMAND,
				IMetVueConstants.GET_MAP_PANEL_INFO, IMetVueConstants.SAVE_AS_IMAGE_COMMAND, IMetVueConstants.PRINT_TIN_IMAGE,
				IMetVueConstants.APPLICATION_CONTROL_COMMAND, IMetVueConstants.SHOW_READER_PLUS_COMMAND);
		return list;
	}
}
