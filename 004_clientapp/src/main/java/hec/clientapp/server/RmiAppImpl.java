package hec.clientapp.server;

import hec.clientapp.properties.HECGlobalProperties;
import hec.clientapp.rmi.admin.RmiAppStatus;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.heclib.dss.HecDSSFileAccess;
import hec.heclib.util.HecDouble;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.io.StatusObject;
import hec.lang.UserId;
import hec.lang.WorkspaceExistsException;
import hec.model.WatershedLocation;
import hec.properties.HECProperties;
import hec.properties.RmiAppProperties;
import hec.server.AppVersion;

import java.io.BufferedReader;
import java.io.File;
import java.lang.reflect.Constructor;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TimeZone;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.csinterface.RmiProgress;
import mil.peldaren.usace.hec.rmi.msgsystem.Msg;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;
import mil.peldaren.usace.hec.rmi.server.StatusReportingServer;

import rma.util.PlugInLoader;
import rma.util.PluginFileNameComparator;
import rma.util.RMAIO;
import rma.util.WildCardFileFilter;
import rma.util.logging.MarkingClassLogger;

public class RmiAppImpl extends StatusReportingServer implements RmiApp {
    private static final MarkingClassLogger MARKING_CLASS_LOGGER = MarkingClassLogger
            .forMarkingClass(StatusReportingServer.class);

    private static RmiAppImpl _app;

    //	_rmiAppHashtable is a hashtable of other RMI servers, keyed by type
    protected RemoteWrapper _fileManager;
    protected Hashtable _rmiAppHashtable = new Hashtable<>();

    //	_rmiWorkspaces is a hashtable of the currently opened rmiWorkspaces
    protected Hashtable _rmiWorkspaces = new Hashtable<>();

    protected String _rmiAppType = "";
    protected String _rmiWorkspaceClassString = HecRmiWorkspaceImpl.class.getName();
    protected String _workspaceExt = "wksp";  //the default workspace file extension
    protected String _error = "";
    protected String _defaultWorkspaceDescriptionDefinition = "WorkspaceDescription";
    protected String _defaultWorkspaceNameDefinition = "WorkspaceName";

    RemoteWrapper _rmiSchedulerWrapper = null;

    protected Vector _watershedLocations = new Vector();

    private boolean _propsLoaded = false;

    /************************************************************************************
     * <p>
     * Creates a new RMI application server on the given port <br>
     * and loads the server plug-ins.<br>
     *
     * @param port
     *
     ***********************************************************************************/
    public RmiAppImpl(int port) throws RemoteException {
        super(port);
        setName("RmiAppImpl");
        _app = this;
        loadPlugins();
    }

    /**********************************************************************************
     * <p>
     * Creates a new RMI application server with the name passed in,<br>
     * on port 8089, and loads the server plug-ins.<br>
     *
     * @param name
     *
     ***********************************************************************************/
    public RmiAppImpl(String name) throws RemoteException {
        super(8089);
        setName(name);
        _app = this;
        loadPlugins();

    }

    /**********************************************************************************
     * <p>
     * Creates a new RMI application server with the name and port passed in,<br>
     * and loads the server plug-ins.<br>
     *
     * @param port
     * @param name
     *
     ***********************************************************************************/
    public RmiAppImpl(int port, String name) throws RemoteException {
        super(port);
        setName(name);
        _app = this;
        loadPlugins();

    }

    /**********************************************************************************
     * <p>
     * Sets the application version.<br>
     *
     * @param appVersion
     *
     ***********************************************************************************/
    public void setAppVersion(String appVersion) {
        AppVersion.setAppVersion(appVersion);
    }

    /**********************************************************************************
     * <p>
     * Echoes a string back to the console.<br>
     *
     * @param string
     *
     ***********************************************************************************/
    protected void echo(String string) {
        System.out.println(string);
    }

    /**********************************************************************************
     * <p>
     * Looks up the RMI server at the given URL and adds it to a hashtable<br>
     * under the given type, so it can be retrieved later with getServer().<br>
     *
     * @param url
     * @param type
     *
     * @throws RemoteException
     ***********************************************************************************/
    @Override
    public void setServer(String url, String type) throws RemoteException {
        try {
            RmiApp rmiApp = (RmiApp) Naming.lookup(url);
            _rmiAppHashtable.put(type, rmiApp);
            System.out.println("Created RMI Object: " + url);
        } catch (Exception e) {
            System.out.println("Could not create RMI Object: " + url);
        }

    }

    /**********************************************************************************
     * <p>
     * Returns the remote server stored under the given type<br>
     * by setServer(), or null if there is none.<br>
     *
     * @param type
     *
     ***********************************************************************************/
    @Override
    public RmiApp getServer(String type) {
        RmiApp rmiApp = (RmiApp) _rmiAppHashtable.get(type);
        return rmiApp;
    }

    /**********************************************************************************
     * <p>
     * Gets the class.<br>
     *
     * @param name
     *
     * @return
     * @see
     ***********************************************************************************/
    @Override
    public Class getClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            System.out.println("Error: class " + name + " not found.");
            System.out.println("Exception: " + cnfe.toString());
        } catch (Exception ex) {
            System.out.println("Exception: " + ex.toString());
        }
        return null;
    }

    /**********************************************************************************
     * <p>
     * Sets the workspace ext.<br>
     *
     * @param ext
     *
     * @see
     ***********************************************************************************/
    protected void setWorkspaceExt(String ext) {
        _workspaceExt = ext;
    }

    /**********************************************************************************
     * <p>
     * Gets the workspace ext.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    protected String getWorkspaceExt() {
        return _workspaceExt;
    }

    /**********************************************************************************
     * <p>
     * Sets the workspace class.<br>
     *
     * @param type
     *
     * @see
     ***********************************************************************************/
    protected void setWorkspaceClass(String type) {
        _rmiWorkspaceClassString = type;
    }

    /**********************************************************************************
     * <p>
     * Gets the workspace class.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    protected String getWorkspaceClass() {
        return _rmiWorkspaceClassString;
    }

    /**********************************************************************************
     * <p>
     * Sets the rma app type.<br>
     *
     * @param type
     *
     * @see
     ***********************************************************************************/
    protected void setRmiAppType(String type) {
        _rmiAppType = type;
    }

    /**********************************************************************************
     * <p>
     * Gets the rma app type.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    protected String getRmiAppType() {
        return _rmiAppType;
    }

    /**********************************************************************************
     * <p>
     * Gets the default workspace name definition.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    protected String getDefaultWorkspaceNameDefinition() {
        return _defaultWorkspaceNameDefinition;
    }

    /**********************************************************************************
     * <p>
     * Sets the default workspace name definition.<br>
     *
     * @param def
     *
     * @see
     ***********************************************************************************/
    protected void setDefaultWorkspaceNameDefinition(String def) {
        _defaultWorkspaceNameDefinition = def;
    }

    /**********************************************************************************
     * <p>
     * Gets the default workspace description definition.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    protected String getDefaultWorkspaceDescriptionDefinition() {
        return _defaultWorkspaceDescriptionDefinition;
    }

    /**********************************************************************************
     * <p>
     * Sets the default workspace description definition.<br>
     *
     * @param def
     *
     * @see
     ***********************************************************************************/
    protected void setDefaultWorkspaceDescriptionDefinition(String def) {
        _defaultWorkspaceDescriptionDefinition = def;
    }

    /**********************************************************************************
     * <p>
     * Prints the message to the console.<br>
     *
     * @param msg
     *
     * @see
     ***********************************************************************************/
    public void errMsg(Msg msg) {
        System.out.println(msg.toString());
    }

    /**********************************************************************************
     * <p>
     * Gets the workspaces.<br>
     *
     * @param user
     * @param baseDir
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    @SuppressWarnings("unchecked")
    public Vector getWorkspaces(String user, String baseDir) throws RemoteException {
        String wsExt = getWorkspaceExt();

        Vector confFiles = new Vector();    //list of files
        Vector ids = new Vector();        //list of Identifier objects to return

        // default pathname
        String topPath = baseDir;

        System.out.println("Getting workspaces from " + topPath);
        //retrieve the list of files from the server
        String[] list = new File(topPath).list();

        if (list == null) {
            System.out.println("Can't get a listing from " + topPath);
            return confFiles;
        }

        for (int ii = 0; ii < list.length; ii++) {
            //get the path of the directory entry
            File workspacePath = new File(topPath, list[ii]);

            if (workspacePath != null && workspacePath.isDirectory()) {
                WildCardFileFilter ff = new WildCardFileFilter("*." + wsExt);
                ff.setAcceptDirectories(false);
                String[] confList = workspacePath.list(ff);
                if (confList != null) {
                    for (int jj = 0; jj < confList.length; jj++) {
                        if (confList[jj].indexOf("." + wsExt) >= 0) {
                            File confFile = new File(workspacePath, confList[jj]);
                            if (confFile != null && !confFile.isDirectory()) {
                                confFiles.addElement(confFile);
                            }
                        }
                    }

                }
            }
        }

        //get the file manager
        RmiFileManager fileManager = getFileManager();
        for (int ii = 0; ii < confFiles.size(); ii++) {
            File confFile = (File) confFiles.elementAt(ii);
            //create an Id, open it and get information from it
            String path = confFile.getPath();
            path = path.replace('\\', '/');
            Identifier pathId = new Identifier(path);
            Identifier fileId = fileManager.openFile(user, pathId);
            if (fileId != null) {
                HecFile file = fileId.getFile();
                BufferedReader input = file.getBufferedReader();
                try {
                    //read the lines from the file
                    String line = input.readLine();
                    int itemsFound = 0;
                    while (line != null) {
                        line = line.trim();
                        String type = RMAIO.getType(line, "=");
                        String param = RMAIO.getParam(line, "=");
                        if (type.compareTo(getDefaultWorkspaceNameDefinition()) == 0) {
                            fileId.setName(param);
                            itemsFound++;
                        } else if (type.compareTo(getDefaultWorkspaceDescriptionDefinition()) == 0) {
                            fileId.setDescription(param);
                            itemsFound++;
                        }

                        line = input.readLine();

                        if (itemsFound >= 2) {
                            break;
                        }

                    }
                    input.close();
                } catch (Exception e) {
                    System.out.println("Error Reading File  " + e);
                    e.printStackTrace();
                }
                ids.addElement(fileId);
            } else {
                System.out.println("Error Opening ID " + pathId.getPath());
            }
        }

        return ids;
    }

    /**********************************************************************************
     * <p>
     * Gets the binding sites.<br>
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public String[] getBindingSites() throws RemoteException {
        String[] bindingSites = new String[3];
        bindingSites[0] = stringUrl;
        bindingSites[1] = "//203.0.113.10:" + port + "/";
        return bindingSites;
    }

    /**********************************************************************************
     * <p>
     * Gets the watershed locations.<br>
     *
     * @param convertPropsInDir if true, returns copies with their directories parsed
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    @SuppressWarnings("unchecked")
    public Vector getWatershedLocations(boolean convertPropsInDir) throws RemoteException {
        synchronized (_watershedLocations) {
            if (!_propsLoaded) {
                loadProperties();
            }
            if (!convertPropsInDir) {
                return _watershedLocations;
            }
            int size = _watershedLocations.size();
            Vector v = new Vector(size);
            for (int i = 0; i < size; ++i) {
                WatershedLocation wl = (WatershedLocation) _watershedLocations.get(i);
                WatershedLocation newWl = (WatershedLocation) wl.clone();
                if (newWl != null) {
                    newWl.setDirectory(RMAIO.parsePathName(newWl.getDirectory()));
                    v.add(newWl);
                }
            }

            return v;
        }
    }

    /**********************************************************************************
     * <p>
     * Sets the watershed locations.<br>
     *
     * @param dirs
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public boolean setWatershedLocations(Vector dirs) throws RemoteException {
        synchronized (_watershedLocations) {
            _watershedLocations.clear();
            if (dirs != null) {
                for (int i = 0; i < dirs.size(); ++i) {
                    Object obj = dirs.get(i);
                    if (obj instanceof WatershedLocation) {
                        _watershedLocations.add(obj);
                    }
                }
            }
            saveProperties();
            _propsLoaded = true;
        }
        return true;
    }

    /**********************************************************************************
     * <p>
     * Save properties.<br>
     *
     * @see
     ***********************************************************************************/
    private void saveProperties() {
        HECProperties p;
        if (getNetworked()) {
            p = new RmiAppProperties(getRmiAppType());
        } else {
            p = new HECGlobalProperties();
        }

        int cnt = _watershedLocations.size();

        for (int i = 0; i < cnt; i++) {
            WatershedLocation nt = (WatershedLocation) _watershedLocations.get(i);
            p.setProp("watershed.directory" + i, nt.getDirectory());
            p.setProp("watershed.directory" + i + ".name", nt.getName());
        }
        p.setProp("watershed.directory.count", "" + cnt);
    }

    /**********************************************************************************
     * <p>
     * Load properties.<br>
     *
     * @see
     ***********************************************************************************/
    private void loadProperties() {
        HECProperties p;
        if (getNetworked()) {
            p = new RmiAppProperties(getRmiAppType());
        } else {
            p = new HECGlobalProperties();
        }
        p.loadProperties();
        int cnt = RMAIO.parseInt(p.getProp("watershed.directory.count", "0"));

        for (int i = 0; i < cnt; i++) {
            // get in wsf directories
            String dirProp = p.getProp("watershed.directory" + i);
            if (dirProp == null || dirProp.length() < 1) {
                continue;
            }

            String dirPropName = p.getProp("watershed.directory" + i + ".name");
            if (dirPropName == null || dirPropName.length() < 1) {
                continue;
            }

            WatershedLocation wl = new WatershedLocation(dirPropName, dirProp);
            _watershedLocations.add(wl);
        }
        _propsLoaded = true;

    }

    /**********************************************************************************
     * <p>
     * Gets the error.<br>
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public String getError() throws RemoteException {
        return _error;
    }

    /**********************************************************************************
     * <p>
     * Clears the error; the argument is ignored.<br>
     *
     * @param str
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public void setError(String str) throws RemoteException {
        _error = "";
    }

    /**********************************************************************************
     * <p>
     * Check server warnings.<br>
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public String checkServerWarnings() throws RemoteException {
        StringBuffer message = new StringBuffer();
        String homeDir = getServerProperty("CWMS_HOME");
        File file = new File(homeDir);
        long total = file.getTotalSpace();
        long usable = file.getUsableSpace();
        if (total > 0 && usable > 0) {
            double free = (double) usable / (double) total;
            if (free < 1.0) {
                double precent = free * 100.;
                if (precent < 5.0) {
                    HecDouble p = new HecDouble(precent, 1);
                    message.append("Caution - low disk space on server\nOnly ");
                    message.append(p.toString());
                    message.append("% free");
                }
            }
        }
        return message.toString();
    }


    /**********************************************************************************
     * <p>
     * Creates a new workspace and sets it into the wrapper passed in,<br>
     * which is then exported.<br>
     *
     * @param user         String User id.
     * @param id           Identifier of workspace to create
     * @param baseDir      Base directory for the workspace.
     * @param wrap         Remote object wrapper that receives the workspace
     * @param unitSystemId The unit system of the workspace
     * @param gmtOffset    The offset from GMT
     *
     * @return RemoteWrapper holding RmiWorkspace object
     *
     * @throws RemoteException        If RMI error occurs during this call
     ***********************************************************************************/
    @Override
    @Deprecated
    public RemoteWrapper newWorkspace(String user, Identifier id, String baseDir, RemoteWrapper wrap, int unitSystemId, int gmtOffset) throws RemoteException {
        wrap.setRemote(newWorkspace(user, id, baseDir, unitSystemId, gmtOffset));
        wrap.export();
        return wrap;
    }

    @Override
    public boolean workspaceExists(Identifier id, String baseDir) {

        if (id == null || baseDir == null) {
            return false;
        }

        String fname;
        String wkspPath;
        if (id.getPath() != null && id.getPath().length() != 0) {
            wkspPath = id.getPath();
            fname = RMAIO.userNameToFileName(id.getName());
        } else {
            fname = RMAIO.userNameToFileName(id.getName());
            wkspPath = baseDir + "/" + fname;
        }

        System.out.println("workspaceExists: checking path=" + wkspPath);
        int idx = fname.lastIndexOf("." + _workspaceExt);
        if (idx >= 0) {
            fname = fname.substring(0, idx);
        }
        id.setPath(baseDir + "/" + fname + "/" + fname + "." + _workspaceExt);

        try {
            RmiFileManager fm = getFileManager();
            if (!fm.fileExists(id.getPath())) {
                return false;
            }

            System.out.println("workspaceExists: workspace " + id.getName() + " already exists.");
            return true;

        } catch (RemoteException re) {
            System.out.println("workspaceExists(" + id.getName() + ") error checking if workspace exists " + re);
            return false;
        }
    }

    /**********************************************************************************
     * <p>
     * Creates a new workspace under the base directory.  <br>
     * If the id has no path, the path is built from the base directory <br>
     * and the workspace name.<br>
     *
     * @param user         String User id.
     * @param id           Identifier of the workspace to create.
     * @param baseDir      Directory in which the workspace is created
     * @param unitSystemId The unit system of the workspace
     * @param gmtOffset    The offset from GMT
     *
     * @return the new RmiWorkspace, or null if it could not be created
     *
     * @throws RemoteException          if RMI related errors occur.
     * @throws WorkspaceExistsException if the workspace already exists.
     * @throws IllegalStateException    If this server is paused.
     ***********************************************************************************/
    @Override
    public RmiWorkspace newWorkspace(String user, Identifier id, String baseDir,
                                     int unitSystemId, int gmtOffset) throws RemoteException, WorkspaceExistsException {

        if (_paused) {
            System.out.println("newWorkspace(): I'm paused");
            throw new IllegalStateException("Server is currently paused. Can't create new workspace " + id.getName());
        }

        String fname;
        String wkspPath;
        if (id.getPath() != null && id.getPath().length() != 0) {
            wkspPath = id.getPath();
            fname = RMAIO.userNameToFileName(id.getName());
        } else {
            fname = RMAIO.userNameToFileName(id.getName());
            wkspPath = baseDir + "/" + fname;
            int idx = fname.lastIndexOf("." + _workspaceExt);
            if (idx >= 0) {
                fname = fname.substring(0, idx);
            }
            id.setPath(baseDir + "/" + fname + "/" + fname + "." + _workspaceExt);
        }

        System.out.println("newWorkspace: path=" + wkspPath + " user=" + user + " wkspName=" + fname);
        synchronized (_rmiWorkspaces) {
            if (workspaceExists(id, baseDir)) {
                throw new WorkspaceExistsException(id.getName(), wkspPath);
            }

            System.out.println("newWorkspace:Creating New Workspace :" + id.getName());
            //now create the workspace object
            Class cl = getClass(getWorkspaceClass());
            Object obj = null;
            try {
                Object[] args = {new Integer(port)};
                Constructor[] cc = cl.getConstructors();
                obj = cc[1].newInstance(args);
            } catch (Exception e) {
                System.out.println("newWorkspace:Error instantiating RmiWorkspace " + id.getPath() + " Error:" + e);
                e.printStackTrace();
            }
            if (obj instanceof RmiWorkspaceImpl) {
                RmiWorkspaceImpl ws = (RmiWorkspaceImpl) obj;    // workspace to hold reference
                ws.setUnitSystem(unitSystemId);
                ws.setGmtOffset(gmtOffset);
                ws.setBindPort(getBindPort());
                ws.addUser(user);
                ws.setRmiApp(this);
                ws.setFileManager(_fmWrapper);
                if (getNetworked()) {
                    ws.setLocal(false);
                } else {
                    ws.setLocal(true);
                }
                ws.setWorkspaceExt(_workspaceExt);
                ws.setWorkspacePath(baseDir + "/" + fname);
                ws.setIdentifier(user, id);
                ws.createSharedDir();
                ws.createMapDir();

                if (getNetworked()) {
                    RemoteWrapper wrap = new RemoteWrapper(ws);
                    addRemoteWrapper(wrap);
                    ws.exportServer();
                }
                ws.createDataListContainer();
                ws.createDefaultDataLists();
                System.out.println("newWorkspace: created workspace " + ws.getWorkspacePath());
                _rmiWorkspaces.put(ws.getWorkspacePath(), ws);

                return ws;
            } else {
                return null;
            }
        }
    }

    /**********************************************************************************
     * Convenience method for opening workspaces. Opens the workspace as a
     * client-local workspace, with no remote registry and no progress reporting.
     *
     * @param user The name of the user to add
     * @param id   The workspace identifier to open
     *
     * @return The RmiWorkspace, or null if it could not be opened
     *
     * @throws RemoteException if RMI related errors occur.
     **********************************************************************************/
    public RmiWorkspace openWorkspace(String user, Identifier id) throws RemoteException {
        return openWorkspace(user, id, (String) null, (RemoteWrapper) null);
    }

    /**********************************************************************************
     * <p>
     * Opens the workspace, reporting progress to the client's progress object if one is given.<br>
     *
     * @param user
     * @param id
     * @param remoteRegistry
     * @param clientProgress
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public RmiWorkspace openWorkspace(String user, Identifier id, String remoteRegistry, RemoteWrapper clientProgress) throws RemoteException {
        System.out.println("openWorkspace: user " + user + " workspace " + id.getName() + " path " + id.getPath());
        RmiProgress progress = null;
        try {
            if (clientProgress != null) {
                progress = (RmiProgress) clientProgress.getRemote();
            }
        } catch (Exception e) {
            System.out.println("openWorkspace:exception connecting to client progress object "
                    + " for user " + user + " workspace " + id.getPath() + " Error:" + e);
            throw new RuntimeException("Can't connect to client progress object.\n"
                    + "\tCheck java.rmi.hostname. Server Error is:\n\t" + e);
        }
        return openWorkspace(user, id, remoteRegistry, progress);
    }

    private RmiWorkspace openWorkspace(String user, Identifier id, String remoteRegistry, RmiProgress progress) throws RemoteException {

        if (_paused) {
            System.out.println("openWorkspace: I'm paused");
            if (progress != null) {
                progress.printStatus(getName() + " is currently not accepting requests to open workspaces");
            }
            return null;
        }

        RmiWorkspace clientInterface = null;
        synchronized (_rmiWorkspaces) {
            try {
                if (progress != null) {
                    progress.printStatus("Loading Workspace");
                }
            } catch (Exception e) {
                System.out.println("openWorkspace:exception connecting to client progress object " + e);
                e.printStackTrace();
                throw new RuntimeException("Can't connect to client progress object.\n"
                        + "\tCheck java.rmi.hostname. Server Error is:\n\t" + e, e);
            }
            try {
                if (!getFileManager().fileExists(id.getPath())) {
                    System.out.println("openWorkspace: workspace " + id.getPath() + " doesn't exist");
                    if (progress != null) {
                        progress.printErrorMessage("Watershed " + id.getName() + " doesn't exist");
                    }
                    return null;
                }
            } catch (RemoteException re) {
                System.out.println("openWorkspace: RMI error check if workspace " + id.getPath() + " exists. " + re);
            }
            String wkspPath = RMAIO.getDirectoryFromPath(id.getPath());
            if (remoteRegistry != null && !remoteRegistry.isEmpty()) {

                System.out.println("openWorkspace: checking for existing workspace " + wkspPath);
                clientInterface = (RmiWorkspace) _rmiWorkspaces.get(wkspPath);
                if (clientInterface == null) {
                    System.out.println("openWorkspace:Creating Remote Workspace :" + id.getName());
                    if (progress != null) {
                        progress.printMessage("Creating Remote Watershed :" + id.getName() + "\n");
                    }

                    Class cl = getClass(getWorkspaceClass());
                    Object obj = null;
                    try {
                        Object[] args = {new Integer(port)};
                        Constructor[] cc = cl.getConstructors();
                        obj = cc[1].newInstance(args);
                    } catch (Exception e) {
                        System.out.println("openWorkspace: Error instantiating RmiWorkspace " + id.getPath() + " Error:" + e);
                        e.printStackTrace();
                    }
                    if (obj instanceof RmiWorkspaceImpl) {
                        RmiWorkspaceImpl ws = (RmiWorkspaceImpl) obj;
                        ws.addUser(user);
                        int idx = id.getPath().lastIndexOf("/");
                        ws.setWorkspacePath(id.getPath().substring(0, idx));
                        ws.setIdentifier(user, id);
                        ws.setLocal(false);
                        ws.setBindPort(getBindPort());
                        ws.setNetworked(true);
                        ws.setRmiApp(this);
                        if (progress != null) {
                            progress.printMessage("Reading watershed file : " + id.getFile().getName() + "\n");
                        }
                        ws.load();
                        if (progress != null) {
                            progress.setProgress(10);
                        }
                        ws.setName(id.getName() + id.getPath().hashCode());
                        RemoteWrapper wrap = new RemoteWrapper(ws);
                        _remoteObjects.addElement(wrap);
                        if (remoteRegistry.equals(stringUrl)) {
                            ws.exportServer();
                        }
                        ws.createDataListContainer();
                        clientInterface = (RmiWorkspace) ws;
                        System.out.println("openWorkspace: created workspace " + ws.getWorkspacePath());
                        _rmiWorkspaces.put(ws.getWorkspacePath(), clientInterface);
                    }
                } else {
                    System.out.println("openWorkspace: Opening Remote Workspace :" + id.getName() + " at :" + remoteRegistry);
                    if (progress != null) {
                        progress.printMessage("Opening Remote Watershed :" + id.getName() + "\n");
                    }
                    // the workspace is already open, so add this user to it
                    boolean ok = clientInterface.addUser(user);
                    if (!ok) {
                        String error = clientInterface.getError();
                        System.out.println(error);
                        if (progress != null) {
                            progress.printErrorMessage(error);
                        }
                        return null;
                    }
                }
            } else {
                clientInterface = (RmiWorkspace) _rmiWorkspaces.get(wkspPath);
                if (clientInterface != null) {
                    System.out.println("Found existing Watershed...");
                    return clientInterface;
                }
                if (progress != null) {
                    progress.printMessage("Creating Client-Local Watershed :" + id.getName() + "\n");
                }
                System.out.println("openWorkspace:Creating Client-Local Workspace :" + id.getName());

                //now create the workspace object
                Class cl = getClass(getWorkspaceClass());
                Object obj = null;
                try {
                    Object[] args = {new Integer(port)};
                    Constructor[] cc = cl.getConstructors();
                    obj = cc[1].newInstance(args);
                } catch (Exception e) {
                    System.out.println("openWorkspace: Error instantiating RmiWorkspace " + getWorkspaceClass() + " for " + id.getPath() + " Error:" + e);
                    e.printStackTrace();
                }
                if (obj instanceof RmiWorkspaceImpl) {
                    RmiWorkspaceImpl ws = (RmiWorkspaceImpl) obj;
                    ws.addUser(user);
                    int idx = id.getPath().lastIndexOf("/");
                    ws.setWorkspacePath(id.getPath().substring(0, idx));
                    ws.setLocal(true);
                    ws.setFileManager(_fmWrapper);
                    ws.setIdentifier(user, id);
                    ws.setRmiApp(this);
                    if (progress != null) {
                        progress.printMessage("Reading watershed file : " + id.getFile().getName() + "\n");
                    }
                    ws.load();
                    if (progress != null) {
                        progress.setProgress(10);
                    }
                    clientInterface = (RmiWorkspace) ws;
                    _rmiWorkspaces.put(ws.getWorkspacePath(), clientInterface);
                }
            }

            return clientInterface;
        }
    }

    /**********************************************************************************
     * <p>
     * Removes the workspace.<br>
     *
     * @param wkspPath
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public void removeWorkspace(String wkspPath) throws RemoteException {
        if (wkspPath == null) {
            return;
        }
        System.out.println("removeWorkspace:removing workspace " + wkspPath);
        boolean removed = false;
        synchronized (_rmiWorkspaces) {
            if (_rmiWorkspaces.remove(wkspPath) == null) {
                System.out.println("removeWorkspace:WARNING failed to remove workspace " + wkspPath + " from internal list.");
            }
            for (int i = 0; i < _remoteObjects.size(); ++i) {
                Object obj = _remoteObjects.elementAt(i);
                if (obj instanceof RemoteWrapper) {
                    Remote r = ((RemoteWrapper) obj).getRemote();
                    if (r instanceof RmiWorkspace) {
                        RmiWorkspace wksp = (RmiWorkspace) r;
                        if (wksp.getWorkspacePath().equals(wkspPath)) {
                            _remoteObjects.removeElementAt(i);

                            removed = true;
                            System.out.println("removeWorkspace:Removed workspace " + wkspPath);
                            System.gc();
                        }
                    }
                }
            }
            if (!removed) {
                System.out.println("removeWorkspace:WARNING failed to find workspace for " + wkspPath);
            }

            if (_shuttingDown && getWorkspaceList().size() < 1) {
                shutdown(0);
            }
        }
    }

    /**********************************************************************************
     * <p>
     * Gets the RmiWorkspace object from the hashtable by looking up a path. Can be null if not opened.<br>
     *
     * @param wkspPath The Workspace path <br>
     *                 <br>
     *                 Returns   the workspace associated with the path<br>
     * @return <br>
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public RmiWorkspace getRmiWkspByPath(String wkspPath) throws RemoteException {
        if (wkspPath == null) {
            return null;
        }

        wkspPath = wkspPath.replace('\\', '/');
        return (RmiWorkspace) _rmiWorkspaces.get(wkspPath);
    }

    /**********************************************************************************
     * <p>
     * Gets the file manager.<br>
     *
     * @return
     * @see
     ***********************************************************************************/
    @Override
    public RmiFileManager getFileManager() {
        try {
            if (super.getFileManager() == null) {
                setFileManager();
            }
        } catch (RemoteException re) {
            System.out.println("getFileManager:getFileManager: RMI Exception " + re);

        }

        if (getNetworked() && _fileManager != null) {
            try {
                ((RmiFileManager) _fileManager.getRemote()).isAlive();
            } catch (Exception e) {
                setFileManager();
            }
            return (RmiFileManager) _fileManager.getRemote();
        } else {
            try {
                return super.getFileManager();
            } catch (RemoteException re) {
                System.out.println("getFileManager: RMI Exception " + re);
                return null;
            }
        }
    }

    /**********************************************************************************
     * <p>
     * Sets the file manager.<br>
     * <p>
     * Looks up the file manager bound on localhost at this server's port.
     *
     * @see
     ***********************************************************************************/
    public void setFileManager() {
        String rmiUrlString = "rmi://localhost:" + port + "/FileManager";
        try {
            RmiFileManager fmi = (RmiFileManager) Naming.lookup(rmiUrlString);
            _fileManager = new RemoteWrapper(fmi);
            _fileManager.setExported(true);
            setFileManager(_fileManager);

        } catch (Exception e) {
            System.out.println("RmiAppImpl():Can't find file manager at " + rmiUrlString + " exception is " + e);
        }
    }

    /**********************************************************************************
     * Shuts down the rmi app.<br>
     * <p>
     * With a shutDownType of 0 the server shuts down after waitSeconds. <br>
     * Otherwise it shuts down now if no workspaces are open, and is else <br>
     * paused and marked as shutting down, so it shuts down once the last <br>
     * workspace is removed. All DSS files are closed.<br>
     *
     * @param shutDownType
     * @param waitSeconds
     *
     * @return
     *
     * @see
     ***********************************************************************************/
    public synchronized boolean shutdown(int shutDownType, int waitSeconds) {
        String host = "unknown";
        try {
            host = getClientHost();
        } catch (Exception e) {

        }

        System.out.println(getName() + " told to shutDown in " + waitSeconds + " seconds from host " + host + " user " + UserId.getUserId());

        if (shutDownType == 0) {
            shutdown(waitSeconds);
        } else {
            System.out.println(getName() + " shutting down when I can");
            Vector v = getWorkspaceList();
            if (v == null || v.size() < 1) {
                shutdown(waitSeconds);

            }
            _shuttingDown = true;
            _paused = true;
            super.shutdownInitiated();
        }

        HecDSSFileAccess.closeAllFiles();
        return true;
    }

    protected MarkingClassLogger getStatusLogger() {
        return MARKING_CLASS_LOGGER;
    }

    /**********************************************************************************
     * <p>
     * Gets the status for logging.<br>
     * Gets the status.<br>
     *
     * @param sb
     *
     * @return
     * @see
     ***********************************************************************************/
    public StringBuilder getStatus(StringBuilder sb) {
        try {
            StatusObject status = getStatusObject(0);
            String statusString = status.toString();
            statusString = statusString.replace(':', '=');
            sb.append(statusString.replace('\n', ';'));
        } catch (RemoteException e) {
        }
        return sb;
    }

    /**********************************************************************************
     * Status of the workspaces in the server<br>
     *
     * @return String summary of status
     *
     * @throws RemoteException
     ***********************************************************************************/
    @Override
    public String getStatusString(int statusType) throws RemoteException {
        if (_shuttingDown) {
            return "Shutting Down";
        }
        Vector v = getWorkspaceList();
        int size = v.size();
        if (size < 1) {
            return "OK";
        }
        String wkspStr = " Watersheds";
        if (size == 1) {
            wkspStr = " Watershed";
        }
        return size + wkspStr;

    }

    /**********************************************************************************
     * Returns a status object holding the open workspaces and the start time<br>
     * of the server.<br>
     *
     * @param statusType the status type
     *
     * @return Object carrying state of the server.<br>
     * @throws RemoteException If networking or RMI error occurs
     ***********************************************************************************/
    public StatusObject getStatusObject(int statusType) throws RemoteException {
        RmiAppStatus lss = new RmiAppStatus();
        lss.setWkspList(getWorkspaceList());
        lss.setStartTime(getControllableServerStartTime());
        lss.setRmiApp(this);
        return lss;
    }

    /**********************************************************************************
     * Pauses or resumes the application. Has no effect while shutting down.<br>
     *
     * @param paused if true the application is paused, otherwise it is unpaused.
     *
     * @return false if the server is shutting down, otherwise true
     *
     * @throws RemoteException If networking or RMI error occurs
     *                         <p>
     */
    public boolean setPaused(boolean paused) throws RemoteException {
        if (_shuttingDown) {
            return false;
        }
        _paused = paused;
        if (paused) {
            super.firePauseEvent();
        } else {
            super.fireResumeEvent();
        }
        return true;
    }

    /**********************************************************************************
     * Is the application paused.
     *
     * @return is the application paused.
     */
    public boolean isPaused() {
        return _paused;
    }

    /**********************************************************************************
     * <p>
     * Gets the workspace list.<br>
     *
     * @return the workspace list.<br>
     * @see
     ***********************************************************************************/
    @Override
    public Vector getWorkspaceList() {
        Vector wkspList = new Vector(_rmiWorkspaces.size());
        Enumeration e = _rmiWorkspaces.elements();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            if (obj instanceof RmiWorkspace) {
                wkspList.addElement(obj);
            }
        }
        return wkspList;
    }

    /**********************************************************************************
     * <p>
     * Gets the scheduler.<br>
     *
     * @return
     *
     * @throws RemoteException
     * @see
     ***********************************************************************************/
    @Override
    public RMIScheduler getScheduler() throws RemoteException {
        if (_rmiSchedulerWrapper != null) {
            return (RMIScheduler) _rmiSchedulerWrapper.getRemote();
        } else {
            return null;
        }
    }

    /**********************************************************************************
     * <p>
     * Rebind server.<br>
     * <p>
     * Rebinds this server and, when networked, creates a scheduler and binds it<br>
     * at the same URL and port.<br>
     *
     * @param url the name that is found when looking up the server.<br>
     *
     * @see
     ***********************************************************************************/
    @Override
    public void rebindServer(String url) {
        super.rebindServer(url);
        if (getNetworked()) {
            try {
                RMISchedulerImpl rmiScheduler = new RMISchedulerImpl(this);
                _rmiSchedulerWrapper = new RemoteWrapper(rmiScheduler);
                rmiScheduler.setNetworked(true);
                int portNumber = getBindPort();
                rmiScheduler.setBindPort(portNumber);
                System.out.println("binding scheduler to " + stringUrl + " port " + portNumber);
                rmiScheduler.rebindServer(stringUrl);
            } catch (RemoteException e) {
            }
        }
    }

    /**********************************************************************************
     * <p>
     * User logged out.<br>
     * <p>
     * Closes every open workspace the user belongs to on behalf of that user.
     *
     * @param userId
     *
     * @see
     ***********************************************************************************/
    @Override
    public void userLoggedOut(String userId) {
        System.out.println("userLoggedOut: removing user " + userId + " from all open watersheds");

        Vector wkspList = getWorkspaceList();

        for (int i = 0; i < wkspList.size(); i++) {
            RmiWorkspace wksp = (RmiWorkspace) wkspList.get(i);
            try {
                Vector users = wksp.getUsers();
                if (users.contains(userId)) {
                    wksp.closeWorkspace(userId);
                }
            } catch (RemoteException re) {
                System.out.println("userLoggedOut: RMI Error removing user from watershed " + re);
            }
        }

    }

    /**********************************************************************************
     * <p>
     * Parses the path name.<br>
     *
     * @param path
     *
     * @return
     *
     * @see
     ***********************************************************************************/
    @Override
    public String parsePathName(String path) {
        return RMAIO.parsePathName(path);
    }

    protected void loadPlugins() {
        PlugInLoader.loadPlugIns("ServerMainClass", new Object[]{"server"}, new PluginFileNameComparator());
    }

    /**********************************************************************************
     * <p>
     * Checks for a child workspace of a particular type in RmiWorkspaceImpl._childWorkspaceClasses.<br>
     *
     * @param type the child workspace type<br>
     *             <br>
     * @return true or false, depending on whether the type is listed as a child type<br>
     * @see
     ***********************************************************************************/
    @Override
    public boolean hasChildWorkspaceType(String type) {
        return (RmiWorkspaceImpl._childWorkspaceClasses.get(type) != null ? true : false);
    }

    /**
     * @return RmiAppImpl global application reference<br>
     */
    public static RmiAppImpl getApp() {
        return _app;
    }

    /* (non-Javadoc)
     * @see hec.clientapp.rmi.csinterface.RmiApp#getTimeZone()
     *
     * Returns the default time zone of this server.
     */
    @Override
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

}
