/*
 * Serves one workspace on the server side. It reads and writes the workspace configuration file,
 * hands out a DSS file manager, copies model alternatives into other workspaces, exports the
 * workspace to a new directory and tells registered client callbacks about user and manager
 * changes. load passes the identifier's file to readConfiguration, which fills the unit system,
 * GMT offset, extents, coordinate system, map and manager-proxy sections; saveWorkspace writes the
 * same keys back through writeConfiguration and then saves each child workspace. The unit system
 * and GMT offset are write-once through their setters, though readConfiguration assigns them
 * directly. The user-change thread and invokeManagerCallBack both lock the _callBackObjects vector
 * and drop any callback whose remote call fails.
 */
package hec.clientapp.server;

import com.google.common.flogger.FluentLogger;
import com.google.common.flogger.LazyArgs;

import hec.clientapp.model.Manager;
import hec.clientapp.model.ManagerProxy;
import hec.clientapp.model.ManagerProxyListContainer;
import hec.clientapp.model.ModelAlt;
import hec.clientapp.rmi.csinterface.HecRmiWorkspace;
import hec.clientapp.rmi.csinterface.RmiDataListContainer;
import hec.clientapp.rmi.csinterface.RmiWkspCallBack;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.data.Units;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.lang.ModelReference;
import hec.lang.UserId;
import hec.lang.WorkspaceNameFactory;
import hec.map.GlyphDataRecord;
import hec.map.GlyphDataRecordSerializable;
import hec.map.MapIdentifier;
import hec.map.MapPosition;
import hec.map.WorldRect;
import hec.map.transform.CoordinateInfo;
import hec.map.transform.XYCoordinateInfo;
import hec.model.AltItem;
import hec.model.WkspExportOptions;
import hec.server.AppVersion;
import hec.util.ExportResults;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.csinterface.Naming;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.proxy.AclServerProxy;
import mil.peldaren.usace.hec.rmi.proxy.NotifyUserProxy;
import mil.peldaren.usace.hec.rmi.server.ControllableServerImpl;
import mil.peldaren.usace.hec.rmi.server.DSSFileManager;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

import rma.util.RMAIO;
import rma.util.logging.MarkingClassLogger;
import rma.util.logging.marking.RmiWorkspacePropLoggingMarker;

/**
 * Server Workspace object that manages its Study Managers
 * 
 */
public class HecRmiWorkspaceImpl extends RmiWorkspaceImpl implements HecRmiWorkspace {
    private static final FluentLogger      LOGGER            = FluentLogger.forEnclosingClass();
    /**
     * Marker-gated logger used for tracing each configuration line as it is read and for warnings
     * when unexporting during close.
     */
    private static final MarkingClassLogger RMI_WORKSPACE_PROP_LOGGER
            = MarkingClassLogger.forMarkingClass(RmiWorkspacePropLoggingMarker.class);
    /**
     * Stamped into _version by every writeConfiguration call, so each file this class saves
     * carries Version=1001. readConfiguration compares against that number when it remaps a stored
     * unit system id of 0.
     */
    private static int VERSION = 1001;
    private RmiWorkspace _baseWorkspace;
    private static Object _studyLock = new Object();
    /**
     * Counter for manager indexes; getNextManagerIndex hands out its current value and advances
     * it, and the ManagerIndex key saves and restores it so that indexes carry on across save and
     * load.
     */
    private int _nextIndex = 0;
    /**
     * Integer.MIN_VALUE marks "not defined yet"; getUnitSystem replaces it with 1 on first read,
     * and setUnitSystem only accepts a value while it still holds the sentinel.
     */
    private int _unitSystemId = Integer.MIN_VALUE;
    /**
     * Same sentinel scheme as the unit system: MIN_VALUE means undefined, and getGmtOffset fixes
     * it at 0 on first read.
     */
    private int _gmtOffset = Integer.MIN_VALUE;
    /**
     * Filled from the header's ModifiedTime key by readConfiguration; stays Long.MIN_VALUE when
     * the file has no such line.
     */
    protected long _modifiedTime = Long.MIN_VALUE;
    /**
     * Starts at 1000, so a file with no Version line counts as older than 1001 and gets the
     * unit-system remap in readConfiguration.
     */
    private int _version = 1000;
    /**
     * the Access Control List file proxy
     */
    private AclServerProxy _aclServerProxy;
    /**
     * the name of the Access Control List file in the workspace directory
     */
    private String _aclFilename;
    /**
     * Manager of DSS file IO
     */
    protected RemoteWrapper _dssFileManager;
    /** Made again when a client-local copy of the workspace is read (a plain Object does not travel). */
    private transient Object _dssFileManagerLock = new Object();

    /**
     * PortableRmiObject instance of DSSManager
     */
    private DSSManager _dssfm;

    /** The version at which the workspace file was written */
    private String _wkspVersion;

    /**
     * Written to the file only when non-null and non-empty, so a workspace that never set it gets
     * no StreamAlignmentUnits line.
     */
    private String _streamAlignmentUnits;

    /**
     * The lock field is transient, so deserialization leaves it null; recreating it here matters
     * because the synchronized block in getDSSFileManager would throw NullPointerException on a
     * null monitor.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        _dssFileManagerLock = new Object();
    }

    /**
     * The empty type and the "wksp" extension set here are used later by export to name the new
     * workspace file.
     */
    public HecRmiWorkspaceImpl(int port) throws RemoteException {
        super(port);
        _typeOfWorkspace = "";
        setWorkspaceExt("wksp");
    }

    /**
     * Unboxes and delegates to the int constructor; a null argument fails with
     * NullPointerException before any setup runs.
     */
    public HecRmiWorkspaceImpl(Integer port) throws RemoteException {
        this(port.intValue());
    }

    /**
     * workspaces that are a view on a larger workspace return the larger workspace from
     * this method otherwise I return myself.
     *
     * @return the workspace that should be used to save various type of data
     */
    @Override
    public RmiWorkspace getBaseWorkspace() {
        // A workspace that is not a view on a larger one has no base set and acts as its own base.
        if (_baseWorkspace == null) {
            return this;
        }
        return _baseWorkspace;
    }

    /**
     * @param wksp the workspace used to store managers
     * @see #getBaseWorkspace
     */
    @Override
    public void setBaseWorkspace(RmiWorkspace wksp) {
        _baseWorkspace = wksp;
    }


    /**
     * Get the Unit System id
     *
     * @return unit system id
     */
    @Override
    public int getUnitSystem() {
        // Reading has a side effect: the first call on an undefined system prints a warning and
        // fixes the id at 1. Since setUnitSystem refuses once a value is set, any later attempt to
        // choose a different system only prints a warning.
        if (_unitSystemId == Integer.MIN_VALUE) {    // unit system not defined
            System.out.println("WARNING: <HecRmiWorkspaceImpl.getUnitSystem()> Unit System is not Defined Yet! " +
                    "Defaulting To English Units");
            setUnitSystem(1);
        }
        return _unitSystemId;
    }

    /**
     * Set the Unit System id
     *
     * @param unitSystem unit system id
     */
    @Override
    public void setUnitSystem(int unitSystem) {
        // The already-set check runs before validation, so an invalid id passed to a workspace
        // that already has a system only warns and does not throw.
        if (_unitSystemId != Integer.MIN_VALUE) {
            System.out.println("WARNING: <HecRmiWorkspaceImpl.setUnitSystem()> Trying to set an already " +
                    "Defined Unit System!");
            return;
        }
        // An unknown id throws IllegalArgumentException and leaves the field at its sentinel, so
        // the workspace stays undefined.
        if (!Units.isValidUnitsSystem(unitSystem)) {
            throw new IllegalArgumentException("ERROR: <RmiWorkspaceImpl.setUnitSystem()> Invalid Unit System ID" + unitSystem);
        }
        _unitSystemId = unitSystem;
    }



    /**
     * set the gmt offset
     */
    @Override
    public void setGmtOffset(int gmtOffset) {
        // No range check is made; passing Integer.MIN_VALUE leaves the offset undefined, so a
        // later call can still set it.
        if (_gmtOffset != Integer.MIN_VALUE) {
            System.out.println("WARNING: <HecRmiWorkspaceImpl.setGmtOffset()> Trying to set an already defined GMT Offset!");
            return;
        }
        _gmtOffset = gmtOffset;
    }

    /**
     * get the gmt offset
     */
    @Override
    public int getGmtOffset() {
        // Like the unit system, the first read of an undefined offset fixes it at 0 for good.
        if (_gmtOffset==Integer.MIN_VALUE) {
            System.out.println("WARNING: <HecRmiWorkspaceImpl.getGmtOffset()> GMT Offset is not Defined Yet! " +
                    "Defaulting to 00:00 hours offset");
            setGmtOffset(0);
        }
        return _gmtOffset;
    }


    /**
     * get the Dss file manager for this workspace.
     * @return the Dss File Manager object.
     */
    @Override
    public RemoteWrapper getDSSFileManager()
        throws RemoteException
    {
        // Holding the lock makes creation, the liveness probe and re-creation one step, so
        // concurrent callers cannot each build their own manager.
        synchronized(_dssFileManagerLock) {
            // Builds a manager when none was made yet or when the wrapper has lost its remote
            // object.
            if(_dssFileManager == null || _dssFileManager.getRemote() == null) {
                setDSSFileManager();
            }

            // test to see if it is alive

            if (!getLocal()) {
                // Remote setups are probed with isAlive. Any exception rebuilds through
                // setDSSFileManager, including the NullPointerException that occurs when an
                // earlier setup left the wrapper's remote unset.
                try {
                    DSSManager dssMgr = (DSSManager)_dssFileManager.getRemote();
                    dssMgr.isAlive();
                }
                catch (Exception e) {
                    // probably got the exception because
                    // the server is dead.  Create a new one.
                    setDSSFileManager();
                }
            }
            // The wrapper can still hold a null remote if creation or lookup failed, and the next
            // call tries again.
            return _dssFileManager;
        }
    }

    /**
     * Sets up the Dss file manager for this workspace.
     * If the system property "UseUniqueWatershedDssFileManager" is true a unique
     * Dss file manager is created for this workspace, otherwise a local one is
     * created or the shared one is looked up over rmi.
     */
    private void setDSSFileManager() throws RemoteException {
        // Boolean.getBoolean is true only when the system property is set to "true", ignoring
        // case; any other value or an absent property takes the shared-manager branch.
        if (Boolean.getBoolean("UseUniqueWatershedDssFileManager")) {
            // Unregisters the previous wrapper before replacing it, so a rebuild after a dead
            // manager does not leave the old one registered.
            if (_dssFileManager != null) {
                removeRemoteWrapper(_dssFileManager);
                _dssfm = null;
            }

            _dssFileManager = new RemoteWrapper();

            try {
                // createDSSFileManager returns null on failure; the cast and setName then throw,
                // the catch below prints the error, and _dssfm stays null.
                _dssfm = createDSSFileManager() ;
                ((PortableRmiObject)_dssfm).setName("DssFileManager-"+getName());

                System.out.println("DssFileManager url set to " + getUrl()
                    + ((PortableRmiObject)_dssfm).getName());
                            } catch (Exception e) {
                System.out.println("setDSSFileManager error " + e);
                e.printStackTrace(System.out);
            }

            // When networked, the per-workspace manager is rebound under this workspace's url so
            // clients can reach it.
            if (getNetworked()) {
                try {
                    ((PortableRmiObject)_dssfm).rebindServer(getUrl());
                } catch (Exception e) {
                    System.out.println("Exception getting server name "+e);
                    e.printStackTrace(System.out);
                }
            }

            // The wrapper gets whatever was built, possibly null, which getDSSFileManager later
            // detects and retries.
            _dssFileManager.setRemote(_dssfm);
        }
        else {
            // default: one Dss File Manager for all Dss access to watersheds.
            _dssFileManager = new RemoteWrapper();

            // A local workspace builds its own in-process manager; otherwise the shared manager is
            // looked up in the RMI registry on this host.
            if(getLocal())
            {
                try {
                    _dssfm = createDSSFileManager();
                    ((PortableRmiObject)_dssfm).setName("DssFileManager-"+getName());;

                    System.out.println("DssFileManager url set to " + getUrl()
                        + ((PortableRmiObject)_dssfm).getName());
                    _dssFileManager.setRemote(_dssfm);
                } catch(Exception e) {
                    System.out.println("setDSSFileManager error " + e);
                    e.printStackTrace(System.out);
                }
            }
            else
            {
                String stringUrl = "rmi://localhost:" + getRmiPort() +
                    "/DssFileManager";

               try {
                    DSSManager dssMgr
                        = (DSSManager) Naming.lookup( stringUrl );
                    _dssFileManager.setRemote(dssMgr);
                    // Marks the wrapper as holding an already-exported remote that was found by
                    // lookup, as opposed to one built here.
                    _dssFileManager.setExported(true);
                    System.out.println( "DssFileManager url set to " + stringUrl );
                }
                catch( Exception e ) {
                    // A failed lookup leaves the wrapper's remote unset; the next
                    // getDSSFileManager call starts setup again.
                    System.out.println( "RmiWorkspaceImpl():Can't find Dss file manager at " + stringUrl + " exception is " + e );
                }
            }
        }
    }



    /**
     * makes dss file manager
     */
    private DSSManager createDSSFileManager() {
        // Builds the manager by reflection: it loads DSSFileManager by name, calls its
        // single-String constructor with this workspace's path and attaches this workspace's
        // file-manager wrapper. Every failure is logged and returns null.
        Class dssFileMgrClass = null;
        try {
            dssFileMgrClass = Class.forName(DSSFileManager.class.getName());
        }
        catch (Exception e) {
            LOGGER.atSevere().withCause(e).log("ERROR failed to find class for %s", DSSFileManager.class.getName());
            return null;
        }

        try {

            // Matches the constructor that takes one String, which receives _WorkspacePath below.
            Class ctorCls[] = new Class[1];
            ctorCls[0] = String.class;
            Constructor ctor = dssFileMgrClass.getConstructor(ctorCls);
            Object ctorArgs[] = new Object[1];
            ctorArgs[0] = _WorkspacePath;
            DSSManager dssMgr = (DSSManager) ctor.newInstance(ctorArgs);
            ((ControllableServerImpl)dssMgr).setFileManager(_fmWrapper);
            return dssMgr;
        }
        catch (InvocationTargetException  ite) {
            // Logs the exception thrown inside the constructor instead of the reflective wrapper,
            // so the real cause is the one recorded.
            LOGGER.atSevere().withCause(ite.getTargetException())
                    .log("ERROR failed to create DSSFileManager");
            return null;
        }
        catch( Exception e) {
            LOGGER.atSevere().withCause(e).log("Error during creation of DSSFileManager");
            return null;
        }
    }

    /**
     * Returns Long.MIN_VALUE when the identifier has no file; otherwise it takes the value from a
     * header scan, without parsing the whole configuration.
     */
    public long readWorkspaceTime() {
        HecFile file = identifier.getFile();
        if (file == null) {
            return Long.MIN_VALUE;
        }
        return getWorkspaceTime(file);
    }

    @Override
    public boolean load() {
        // Returns false only when there is no file. Parse errors that are not runtime exceptions
        // are logged inside readConfiguration and still yield true, while a RuntimeException such
        // as a rejected AppVersion propagates to the caller.
        HecFile file = identifier.getFile();
        if (file == null) {
            return false;
        }
        readConfiguration(file);
        return true;
    }

    /**
    * copy the the specied alternative in this models workspace
    * to an alternative with the same name in the passed in
    * workspace.
    * @param copyToWkspPath the path for the workspace to copy the alt to
    * @param altItem the altItem matching the alternative to copy
    * @return the altItem for the alternative that was copied to or null
    */
    @Override
    public synchronized AltItem copyModelAltTo(String modelName, String className,
                                               String copyToWkspPath,
                                               AltItem altItem, String modelId)
                                                throws IllegalArgumentException, RemoteException {


            // Start time for the duration printed in the finally block on every exit path.
            long t1 = System.currentTimeMillis();
            ModelAlt mfa = null;
            ModelAlt newMfa = null;
            ManagerProxyListContainer copyToContainer = null;

            try
            {
                //First, do some initial checks to see if we have a meaningful
                //workspace path and altItem.
                if (copyToWkspPath == null || altItem == null) {
                    // A null path or altItem throws IllegalArgumentException, but the generic
                    // catch at the end of this try turns it into a null return after printing.
                    System.out.println("copyModelAltTo: invalid arguments recieved " +
                                       "wkspPath=" + copyToWkspPath + " altItem=" + altItem);
                    throw (new IllegalArgumentException("Invalid arguments recievied " +
                           "wkspPath=" + copyToWkspPath + " altItem=" + altItem));
                }
                RmiWorkspace copyToWksp = null;
                //Get the first RmiWorkspace that has the passed in workspace path.
                try {
                    // Finds the destination through the application object; a RemoteException here
                    // ends the copy with null.
                    copyToWksp = _rmiApp.getRmiWkspByPath(copyToWkspPath);
                }
                catch (RemoteException re) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: RMI Error getting workspace named " + copyToWkspPath +
                                       " Error " + re);
                    System.out.println("------------------------------------------------");
                    return  null;
                }
                if (copyToWksp == null) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: failed to find RmiWorkspace named " + copyToWkspPath);
                    System.out.println("------------------------------------------------");
                    return null;
                }
                // The destination must be the concrete implementation because it is used below as
                // the ManagerProxyListContainer that the copies are registered into.
                if( ! (copyToWksp instanceof RmiWorkspaceImpl))
                {
                   System.out.println("------------------------------------------------");
                   System.out.println("copyModelAltTo: failed to get RmiWorkspaceImpl for " + copyToWkspPath);
                   System.out.println("------------------------------------------------");
                   return null;
                }
                RmiWorkspaceImpl copyToWkspImpl = (RmiWorkspaceImpl) copyToWksp;
                //container is the DataListContainer for copyToWsk
                copyToContainer = copyToWkspImpl;

                //main informaton
                String name = modelName;
                String type = className;
                // Destination workspace directory; the alternative is saved under dir/modelName
                // and its manager under dir/program.
                String dir = copyToWkspImpl.getWorkspacePath();

                // The returned item is a clone, so the caller's item is not changed when the new
                // index is set on it.
                AltItem newAltItem = (AltItem)altItem.clone();

                //model alt
                int modelAltIndex  = altItem.getAltIndex();

                // An index of -1 means there is no model alternative to copy; the unchanged clone
                // is returned and no files are touched.
                if (modelAltIndex == -1) {
                    return newAltItem;
                }
                String program = altItem.getProgram();
                // Maps the program name to its workspace directory name; a null result falls back
                // to "supplemental", so the manager files then go to dir + "/supplemental".
                program = WorkspaceNameFactory.getWorkspaceName(program, true);
                if (program==null) {
                   program="supplemental";
                }
                modelAltIndex = altItem.getAltIndex();
                // Opens the source alternative in this workspace; if it cannot be found the copy
                // ends with null, and the finally block has nothing to unload.
                mfa = (ModelAlt)openManager(modelName, className, altItem.getAltIndex());
                if (mfa == null) {
                   System.out.println("------------------------------------------------");
                   System.out.println("copyModelAltTo: failed to find ModelForecastAlt " + altItem.getAltName());
                   System.out.println("copyModelAltTo: model="+ name +" class="+type +" Index="+ altItem.getAltIndex());
                   System.out.println("------------------------------------------------");
                   return null;
                }

                System.out.println("Creating Model Forecast Alt for " + mfa.getName());
                // Saving into the destination container gives the new alternative its own index,
                // which is copied onto newAltItem just below.
                newMfa = (ModelAlt)mfa.saveManagerAs(dir+ "/" + name, modelId, copyToContainer);
                if (newMfa == null) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: failed to create new ModelForecastAlt for " + mfa.getName());
                    System.out.println("------------------------------------------------");
                    return null;
                }
                //newMfa will have a new index so we must update the AltItem to
                //reflect this change.
                newAltItem.setAltIndex(newMfa.getIndex());
                //if the ModelAlt has no valid ref, cancel and
                //call saveManagerAs on the ManagerProxyLists to preserve the reference
                ModelReference ref = mfa.getModelRef();
                // Without a model reference the manager cannot be found. The new alternative is
                // still saved through its proxy list so it stays registered in the destination,
                // but the method reports failure with null.
                if (ref == null) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: ModelForecastAlt " + mfa.getName() +
                                       " missing ModelReference");
                    System.out.println("copyModelAltTo: ModelAlt Path ="
                                       + mfa.getIdentifier().getPath());
                    System.out.println("------------------------------------------------");
                    newMfa.getProxyList().
                        saveManagerAs(UserId.getUserId(), newMfa, newMfa.getIdentifier());
                    return null;
                }
                // Same recovery as a missing reference: the new alternative is kept and
                // registered, and null is returned.
                Manager mgr = mfa.getManager();
                if (mgr == null) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: failed to find Model manager " + ref);
                    System.out.println("copyModelAltTo: ModelAlt Path =" + mfa.getIdentifier().getPath());
                    System.out.println("------------------------------------------------");
                    newMfa.getProxyList().
                        saveManagerAs(UserId.getUserId(), newMfa, newMfa.getIdentifier());
                    return null;
                }

                System.out.println("Copying files for " + mgr.getName());
                // Copies the model manager's files into dir/program and registers the copy with
                // the destination container.
                Manager newMgr =
                    mgr.saveManagerAs(dir + "/" + program, modelId, copyToContainer);
                //if newMgr is null, save newMfa through its ManagerProxyList
                //using saveManagerAs.
                if (newMgr == null) {
                    System.out.println("------------------------------------------------");
                    System.out.println("copyModelAltTo: failed to create new Manager for "
                                       + mgr.getName());
                    System.out.println("copyModelAltTo: ModelAlt Path =" + mfa.getIdentifier().getPath());
                    System.out.println("------------------------------------------------");
                    newMfa.getProxyList().
                        saveManagerAs(UserId.getUserId(), newMfa, newMfa.getIdentifier());
                    return null;
                }

                //set up the model reference for the new alt
                newMfa.setModelRef(new ModelReference(ref.newId,
                                                      newMgr.getIndex(),
                                                      newMgr.getClass().getName(),
                                                      program));

                //save the ModelAlt file.
                newMfa.writeFile(newMfa.getIdentifier());
                // Reaching here means the new alternative's reference now points at the copied
                // manager's index and class, with the original reference's newId and program, and
                // its file has been written.
                return newAltItem;
           }
           catch (Exception e) {
               System.out.println("------------------------------------------------");
               System.out.println("copyModelAltTo: error " + e);
               System.out.println("------------------------------------------------");
               e.printStackTrace(System.out);
               // Any exception, including the argument check above, ends with null after printing
               // the stack trace.
               return null;
           }
           finally {
               //clean up the managers after finishing if we can.
               if (newMfa != null) {
                   // Cleanup runs on every exit path: the new alternative is unloaded from the
                   // destination and the source from this workspace. newMfa is non-null only after
                   // copyToContainer was assigned, so the first call has a container.
                   copyToContainer.unloadManager(modelName, newMfa.getIdentifier());
               }
               if (mfa != null) {
                   unloadManager(modelName, mfa.getIdentifier());
               }
               long t2 = System.currentTimeMillis();
               // Prints elapsed milliseconds, measured from t1, for both successful and failed
               // copies.
               System.out.println("copyModelAltTo took : " + (t2-t1) + " ms.");
           }
    }

    /**
     * @see RmiWorkspaceImpl#saveWorkspace
     */
    @Override
    public synchronized void saveWorkspace(String user) throws RemoteException {
        // save the configuration here.
        HecFile file = identifier.getFile();
        // A workspace without a file only prints that it was not saved, but its children are still
        // saved below.
        if (file != null) {
            System.out.println("Save the Workspace " + getTitleName());
            writeConfiguration(file);
        } else {
            System.out.println("Workspace " + getName() + " not Saved.");
        }

        // Saves each child with the same user; null entries are reported and skipped.
        Enumeration e = _childWorkspaceTable.elements();
        while (e.hasMoreElements()) {
            RmiWorkspace wksp = (RmiWorkspace) e.nextElement();                                       if(wksp != null) {
                wksp.saveWorkspace(user);
            }
            else {
                System.out.println( "SaveWorkspace():Null child workspace." );
            }
        }
    }

    /**
    * @see RmiWorkspace#closeWorkspace
    */
    @Override
    public synchronized void closeWorkspace( String user ) throws RemoteException {
        // The real teardown happens only after the last user leaves; earlier calls just remove the
        // user and send the "closed" notice.
        System.out.println( "Close the RmiWorkspace " + getName() );
        // remove this user.
        removeUser( user );
        // Once no users remain, this workspace and every child are closed, children are unexported
        // when networked, the workspace leaves the application registry, and this object is
        // unbound and unexported.
        if( _listOfUsers.size() < 1 ) {
            // eliminate others
            closeWorkspace();
            Enumeration e = _childWorkspaceTable.elements();
            while( e.hasMoreElements() ) {
                RmiWorkspaceImpl child = (RmiWorkspaceImpl) e.nextElement();
                // Children are closed with the no-argument form, which skips user bookkeeping, and
                // then unexported; unexport failures are logged at fine level only.
                child.closeWorkspace();
                if(getNetworked()) {
                    try {
                        PortableRmiObject.unexportObject(child, true);
                    }
                    catch(Exception ee) {
                        RMI_WORKSPACE_PROP_LOGGER.atFine().withCause(ee).log("WARNING exception unexporting child %s",
                                child.getName());
                    }
                }
            }
            // de-register from my _rmiApp
            if( _rmiApp != null ) {
                try {
                    // Deregisters by workspace path; a RemoteException is printed and teardown
                    // continues.
                    _rmiApp.removeWorkspace( getWorkspacePath() );
                }
                catch( RemoteException re ) {
                    System.out.println( "closeWorkspace(): failed to remove myself from my RmiApp " + re );
                }
            }
            else {
                System.out.println( "closeWorkspace():Null rmiApp" );
            }

            if( getNetworked() ) {
                try {
                    // Unbinding failures are ignored so that the unexport below still runs.
                    unbindServer( );
                }
                catch( Exception e1 ) {

                }
                // make sure all of my data is gone

                try {
                    // Unexports this object so remote references to it stop being served; a
                    // failure is logged at fine level.
                    PortableRmiObject.unexportObject( this, true );
                }
                catch(Exception ee) {
                    RMI_WORKSPACE_PROP_LOGGER.atFine().withCause(ee).log("WARNING exception unexporting workspace %s",
                            LazyArgs.lazy(() -> getName()));
                }
            }
            // Requests garbage collection twice after releasing the workspace's objects.
            System.gc();
            System.gc();
        } // listOfUsers < 1
    }

    /**
     * Reads the ModifiedTime value from the first eight lines without parsing the whole file.
     * writeConfiguration puts it on the fifth line at most (after the name, description, version
     * and optional AppVersion), so those lines reach it. Any exception yields Long.MIN_VALUE.
     */
    protected synchronized long getWorkspaceTime( HecFile file )
    {
        BufferedReader input      = file.getBufferedReader();
        try {
            // this is hokey a mark has to be about twice as big as the stuff your
            // going to reset to and be very careful in the case of reading long lines

            input.mark(2000);
            // mark(2000) limits how far the reader can go before reset; if the lines read before a
            // reset run past that limit, reset throws, and the catch returns Long.MIN_VALUE.
            for(int i=0; i<8; i++)
            {
                String line = input.readLine();


                // Matches a line containing ModifiedTime; the value after "=" is taken by
                // RMAIO.getParam and parsed as a long.
                if(line != null && line.indexOf("ModifiedTime") > -1) {
                     input.reset();
                     String param = RMAIO.getParam( line, "=" );
                     long modifiedTime = RMAIO.parseLong(param);
                     return modifiedTime;
                }
            }
            input.reset();
            return Long.MIN_VALUE;
        }
        catch( Exception e) {
        }
        return Long.MIN_VALUE;
    }

    /**
     * Processes the file one trimmed line at a time. Section markers hand the stream to readMap or
     * readManagerProxy, which consume their blocks; every other line is split at "=" into a key
     * and a value, and unknown keys are ignored. Runtime exceptions propagate, while other
     * exceptions are logged and the method continues to the post-read fixes.
     */
    protected synchronized void readConfiguration( HecFile file )
    {
        BufferedReader input      = file.getBufferedReader();
        try
        {
            String line = input.readLine();
            while ( line != null ) {
                line = line.trim();
                RMI_WORKSPACE_PROP_LOGGER.atFine().log(line);
                // indexOf matches the marker anywhere in the line, so it is checked before
                // key/value parsing.
                if ( line.indexOf( "MapBegin" ) > -1 ){
                    readMap( input );
                }
                else if ( line.indexOf("ManagerProxyBegin" ) > -1 ) {
                    readManagerProxy( input );
                }
                else {
                    // look for Workspace transferables
                    String type     = RMAIO.getType( line, "=" );
                    String param    = RMAIO.getParam( line, "=" );
                    if ( type.compareTo( "WorkspaceName" ) == 0 ) {
                        // The name is stored both on the workspace and on its identifier, which
                        // writeConfiguration reads it from.
                        setName( param );
                        identifier.setName( param );
                    }
                    else if( type.compareTo( "WorkspaceDescription" ) == 0 ) {
                        identifier.setDescription( param );
                    }
                    else if( type.compareTo( "Version" ) == 0 ) {
                        _version = RMAIO.parseInt( param );
                    }
                    else if( type.compareTo( "AppVersion" ) == 0) {
                        // The file's version is kept for rewriting later. A non-null message from
                        // the check aborts loading with a RuntimeException, which is rethrown past
                        // the generic catch, so the unit-system remap and the default data lists
                        // are skipped.
                        _wkspVersion = param;
                        String msg = checkAppVersion(param, getName());
                        if (msg != null) {
                            throw new RuntimeException(msg);
                        }
                    }
                    else if( type.compareTo( "ModifiedTime" ) == 0 ) {
                        _modifiedTime = RMAIO.parseLong( param );
                    }
                    else if( type.compareTo( "UnitSystemID" ) == 0 ) {
                        // Direct assignment also lets the file's value override a system already
                        // fixed by an earlier setUnitSystem or getUnitSystem call.
                        _unitSystemId = RMAIO.parseInt(param); // bypass basic events because we are reading in the workspace
                    }
                    else if( type.compareTo( "GmtOffset" ) == 0 ) {
                        // set gmt offset
                        _gmtOffset = RMAIO.parseInt(param);
                    }
                    else if( type.compareTo( "Extents" ) == 0 ) {
                        // The file stores west,east,south,north, while WorldRect takes west,
                        // north, east, south; "Extents=-10,10,-5,5" gives w=-10, e=10, s=-5, n=5.
                        // Fewer than four tokens, or a value that is not a number, throws a
                        // runtime exception that propagates out of readConfiguration.
                        StringTokenizer st = new StringTokenizer( param, "," );
                        String west  = st.nextToken();
                        String east  = st.nextToken();
                        String south = st.nextToken();
                        String north = st.nextToken();
                        double w = new Double( west ).doubleValue();
                        double e = new Double( east ).doubleValue();
                        double s = new Double( south ).doubleValue();
                        double n = new Double( north ).doubleValue();
                        _extents = new WorldRect( w, n, e, s );
                    }
                    else if( type.equals( "Coordinate System" ) ) {
                        // Only "X-Y", ignoring case, creates a coordinate system; any other value
                        // leaves the current one unchanged.
                        if( param.equalsIgnoreCase( "X-Y" ) ) {
                            _coordinateSystem = new XYCoordinateInfo();
                        }
                    }
                    else if( type.equals( "CoordinateInfoBegin" ) ) {
                        // CoordinateInfo.readObject reads its block from the same stream, so the
                        // following lines are consumed there and not by this loop.
                        _coordinateSystem = CoordinateInfo.readObject( input );
                    }
                    else if( type.equals( "Grow Extents" ) )  {
                        // Only the exact text "true" enables growing; any other value disables it.
                        if( param.equals( "true" )) {
                            _growToExtents = true;
                        }
                        else {
                            _growToExtents = false;
                        }
                    }
                    else if ( type.compareTo( "IconQualityInformation" ) == 0 ) {
                        _iconQualityInformation = param;
                    }
                    else if( type.equals( "ManagerPosition" ) )  {
                        // Created on the first position line, and positions are added in file
                        // order; writeConfiguration writes them back in that order.
                        if( _managerOrderList == null ) {
                            _managerOrderList =  new Vector();
                        }
                        _managerOrderList.add( new MapPosition( param ) );
                    }
                    else if( type.equals( "ManagerIndex" ) ) {
                        // Restores the manager index counter so newly created managers get indexes
                        // after the saved ones.
                        setManagerIndex( RMAIO.parseInt( param ) );
                    }
                    else if ( type.equals( "StreamAlignmentUnits" ) ) {
                        _streamAlignmentUnits = param;
                    }
                }
                line = input.readLine();
            }
            // The reader is closed only when the loop reaches end of file; on an exception the
            // catch skips this line.
            input.close();
        }
        catch ( RuntimeException re) {
            throw re;
        }
        catch ( Exception e ) {
            RMI_WORKSPACE_PROP_LOGGER.atWarning().withCause(e).log("Error reading in Workspace data file");
        }

        // Before version 1001 a unit system id of 0 was not stored correctly.
        if( _version < 1001 && _unitSystemId == 0 ) {
            // Example: a file with Version=1000, or with no Version line, and UnitSystemID=0 gets
            // unit system 2. Files saved by writeConfiguration carry Version=1001, so a stored 0
            // is kept for them.
            _unitSystemId = 2;
        }


        // Only a top-level workspace, one with no parent, creates the default data lists after
        // loading.
        if( _parentWorkspace == null ) {
            createDefaultDataLists( getDataListContainer() );
        }
    }

    /** Check the app version.
    * See {@link hec.server.AppVersion#checkAppVersion(String, String)}.
    */
    private static String checkAppVersion(String wkspVersion, String wkspName) {
        // Returns the message from AppVersion.checkAppVersion; readConfiguration treats any
        // non-null result as grounds to refuse the file.
        String msg = AppVersion.checkAppVersion(wkspVersion, wkspName);
        return msg;
    }

    /**
     * Writes the header keys in the order that getWorkspaceTime and readConfiguration expect, then
     * one MapBegin/MapEnd block per map, each manager proxy's block and finally the manager
     * positions. Any exception is printed and stops writing, and then file.save is not reached.
     */
    protected synchronized void writeConfiguration( HecFile file ) {
        _version = VERSION;
        try {
            // One timestamp serves as the header's ModifiedTime and as the fallback for maps that
            // have no time of their own.
            long modifiedTime = System.currentTimeMillis();
            BufferedWriter out = file.getBufferedWriter();

            lineWrite( out, "WorkspaceName=" + identifier.getName() );
            lineWrite( out, "WorkspaceDescription=" + identifier.getDescription() );
            lineWrite( out, "Version=" + _version );
            // With version checking on, the running application's version is written; otherwise
            // the version read from the file is kept, so saving does not change it.
            if (AppVersion.shouldCheckAppVersion()) {
                String fullVersion = AppVersion.getAppVersion();
                if (fullVersion != null && !fullVersion.isEmpty()) {
                    lineWrite( out, "AppVersion=" + fullVersion );
                }
            }
            else if (_wkspVersion != null) {
                lineWrite( out, "AppVersion=" + _wkspVersion);
            }
            lineWrite( out, "ModifiedTime=" + modifiedTime );
            // An undefined system is written as Integer.MIN_VALUE, and readConfiguration's direct
            // assignment then restores the undefined state on the next load; the GMT offset line
            // works the same way.
            lineWrite( out, "UnitSystemID=" + _unitSystemId );
            lineWrite( out, "GmtOffset=" + _gmtOffset );
            if( _streamAlignmentUnits != null && !_streamAlignmentUnits.isEmpty() ) {
                lineWrite(out, "StreamAlignmentUnits=" + _streamAlignmentUnits );
            }

            // Double.toString renders negative infinity as "-Infinity"; the comparison ignores
            // case, so the Extents line is left out only when all four sides are negative
            // infinity.
            String west  = Double.toString( _extents.w );
            String east  = Double.toString( _extents.e );
            String south = Double.toString( _extents.s );
            String north = Double.toString( _extents.n );

            if( !west.equalsIgnoreCase("-infinity") || !east.equalsIgnoreCase("-infinity") ||
                !south.equalsIgnoreCase("-infinity") || !north.equalsIgnoreCase("-infinity") )
            {
                String extents = "Extents=" + west + "," + east + "," + south + "," + north;
                lineWrite( out, extents );
            }

            // The coordinate system writes its own block, which readConfiguration hands back to
            // CoordinateInfo.readObject on the CoordinateInfoBegin line.
            if( _coordinateSystem != null ) {
                _coordinateSystem.writeObject( out );
            }
            String growstr;
            if( _growToExtents ) {
                growstr = "true";
            }
            else {
                growstr = "false";
            }
            lineWrite( out, "Grow Extents=" + growstr );

            if ( _iconQualityInformation != null ) {
                lineWrite( out, "IconQualityInformation=" + _iconQualityInformation );
            }
            // Saves the next unused manager index, which readConfiguration restores through
            // setManagerIndex.
            lineWrite( out, "ManagerIndex=" + getManagerIndex() );

            // Each map gets a block whose Name, Path, Shown, Class, scale and ModifiedTime lines
            // are read back by readMap; the blank line before MapBegin only separates blocks.
            for ( int ii=0; ii < _mapIdentifiers.size(); ii++ ) {
                MapIdentifier mapId = _mapIdentifiers.elementAt( ii );
                lineWrite( out, "" );
                lineWrite( out, "MapBegin" );
                lineWrite( out, "Name=" + mapId.getName() );
                lineWrite( out, "Description=" + mapId.getDescription() );
                writePath( out, mapId.getPath(), "Path=" );
                lineWrite( out, "Shown=" + mapId.getMapShown() );
                lineWrite( out, "Class=" + mapId.getClassName() );
                lineWrite( out, "MaxScaleValue=" + mapId.getMaximumScale() );
                lineWrite( out, "MinScaleValue=" + mapId.getMinimumScale() );
                long modified = mapId.getModifiedTime();
                // A map that never recorded its own time takes the workspace's save time.
                if( modified == Long.MIN_VALUE ) {
                    modified = modifiedTime;
                }
                lineWrite( out, "ModifiedTime=" + modified );

                GlyphDataRecord rec = mapId.getGlyphDataRecord();
                if ( rec != null ) {
                    // Serializable glyph records are stored in their own file in the maps
                    // directory, named from the map path's name without its extension plus ".gdr",
                    // and only a path line is written here; other records are written inline
                    // between GlyphDataRecordBegin and GlyphDataRecordEnd.
                    if (rec instanceof hec.map.GlyphDataRecordSerializable)
                    {
                        String mapsDirectory = RmiWorkspaceImpl.MAPS_DIR_TEMPLATE.format(new String[]{getWorkspacePath()});
                        String asciiSerializedFilePath = mapsDirectory;
                        asciiSerializedFilePath += "/" + RMAIO.getFileNameNoExtension(mapId.getPath());
                        asciiSerializedFilePath += ".gdr";
                        // Only modified records are rewritten to disk; an unmodified record still
                        // gets the path line pointing at its existing file.
                        if (rec.isModified()) {
                            Identifier asciiSerializedFileIdRequest = new Identifier(asciiSerializedFilePath);
                            // Opens the record file if it exists and creates it otherwise.
                            Identifier asciiSerializedFileId = openFile(UserId.getUserId(), asciiSerializedFileIdRequest);
                            if (asciiSerializedFileId == null) {
                                asciiSerializedFileId = newFile(UserId.getUserId(), asciiSerializedFileIdRequest);
                            }
                            if (asciiSerializedFileId == null)
                            {
                                // When the record file cannot be opened or created, the map block
                                // is closed with MapEnd, no GlyphDataRecordSerialized line is
                                // written and the loop moves on to the next map.
                                System.out.println("writeConfiguration: failed to open or create file " + asciiSerializedFilePath);
                                lineWrite(out, "MapEnd");
                                continue;
                            }
                            try {
                                HecFile hecFile = asciiSerializedFileId.getFile();
                                if (hecFile == null) {
                                    System.out.println("writeConfiguration: failed to open or create file " + asciiSerializedFileId.getPath());
                                    lineWrite(out, "MapEnd");
                                    continue;
                                }
                                BufferedWriter bw = hecFile.getBufferedWriter();
                                // A null writer is treated as a file held by others; the message
                                // lists the lockers from the file manager. Every path through this
                                // branch still closes the map block.
                                if (bw == null) //file is locked/opened by someone else
                                {
                                    Vector lockers = getFileManager().getLockers(asciiSerializedFileIdRequest);
                                    StringBuffer lockedBy = null;
                                    if (lockers != null && lockers.size()>0)
                                    {
                                        lockedBy = new StringBuffer();
                                        for (int jj = 0; jj <lockers.size(); jj++ )
                                        {
                                            Object o = lockers.get(jj);
                                            if (o != null)
                                            {
                                                lockedBy.append(o);
                                                lockedBy.append(", ");
                                            }
                                        }
                                        // Drops the trailing ", " left by the join, so lockers a
                                        // and b print as "a, b".
                                        if (lockedBy.length()>=2)
                                            lockedBy.setLength(lockedBy.length()-2);
                                    }
                                    StringBuffer sb = new StringBuffer("writeConfiguration: failed to lock file ");
                                    sb.append(asciiSerializedFileId.getPath());
                                    if (lockedBy != null){
                                        sb.append("locked by: " );
                                        sb.append(lockedBy);
                                    }
                                    System.out.println(sb.toString());
                                    lineWrite(out, "MapEnd");
                                    continue;
                                }
                                ((GlyphDataRecordSerializable)rec).serialize(bw);
                                bw.close();
                            }
                            catch (Exception iioe)
                            {
                                System.out.println("writeConfiguration: Error writing " + asciiSerializedFileId.getPath() + " Error:" + iioe);
                                lineWrite(out, "MapEnd");
                                continue;
                            }
                            // The path line carries the record's class name, then a comma, then
                            // the file path, so the right class can be rebuilt when the file is
                            // read.
                            writePath(out,asciiSerializedFilePath,"GlyphDataRecordSerialized="+rec.getClass().getName()+",");
                        }
                        else{

                            writePath(out,asciiSerializedFilePath,"GlyphDataRecordSerialized="+rec.getClass().getName()+",");

                        }
                    }
                    else
                    {
                        lineWrite( out, "GlyphDataRecordBegin" );
                        rec.write( out );
                        lineWrite( out, "GlyphDataRecordEnd" );
                    }
                }
                lineWrite( out, "MapEnd" );
            }

            // Each proxy writes its own block; readConfiguration passes each ManagerProxyBegin
            // block to readManagerProxy.
            for ( int ii=0; ii < _managerProxys.size(); ii++ ) {
                ManagerProxy proxy = _managerProxys.elementAt( ii );
                proxy.write( out );
            }

            // Positions are written only when some were read or set, surrounded by blank lines.
            if( _managerOrderList != null ) {
                out.newLine();
                for( int i=0; i<_managerOrderList.size(); i++ ) {
                    lineWrite( out, "ManagerPosition=" + _managerOrderList.get(i) );
                }
                out.newLine();
            }
            // Flush and close come before file.save, so everything written above is in the file
            // before it is saved.
            out.flush();
            out.close();
            file.save();
        }
        catch( Exception e ) {
            System.out.println( "Exception trying to write configuration " + file.getPath() );
            System.out.println( e.getMessage() + "...." + e.toString() );
            e.printStackTrace( System.out );
        }
    }

    /**
    * Create any default data lists
    *
    * hook for any special behavior
    */
    @Override
    public void createDefaultDataLists() {
        // Uses this workspace's own data list container as the target.
        createDefaultDataLists( getDataListContainer() );
    }

    /**
    * Create any default data lists
    * @param dataListContainer RmiDataListContainer to create the daata lists into
    *
    * hook for any special behavior
    */
    @Override
    public void createDefaultDataLists( RmiDataListContainer dataListContainer ) {
        // The fixed list of thirteen class names is passed to the two-argument overload, which
        // creates a list for each into the given container.
        String[] defaultLists = new String[] {
            "hec.watershed.model.Study",
            "hec.watershed.model.Reservoir",
            "hec.watershed.model.Levee",
            "hec.watershed.model.ChannelMod",
            "hec.watershed.model.OtherProject",
            "hec.watershed.model.StoragePool",
            "hec.watershed.model.ImpactArea",
            "hec.watershed.model.ComputationPoint",
            "hec.watershed.model.ComputationPointLayer",
            "hec.watershed.model.Condition",
            "hec.watershed.model.Diversion",
            "hec.watershed.model.StationSet",
            "hec.model.ModifiedTime"
        };
        createDefaultDataLists( dataListContainer, defaultLists );
    }

    /**
    * get the next available manager index
    */
    @Override
    public synchronized int getNextManagerIndex() {
        // Returns the current value and then advances it: with _nextIndex at 5, the caller gets 5
        // and the next caller gets 6. The method is synchronized, so concurrent callers get
        // distinct values.
        return _nextIndex++;
    }

    /**
     * This is the next index still unused, the value writeConfiguration saves as ManagerIndex.
     */
    protected int getManagerIndex() {
        return _nextIndex;
    }

    protected void setManagerIndex( int idx ) {
        _nextIndex = idx;
    }

    /**
    * get a Vector of all the managerProxys (ManagerProxyList) in this workspace
    * @param model the model name, "" get all managers
    * @return a vector of managerproxys
    */
    @Override
    public Vector getManagerProxyList( String model, String className )
    {
        // Any model other than "" or "main" (the latter ignoring case) is passed on to the child
        // workspace of that name with the same arguments; a null model throws NullPointerException
        // here.
        if( !model.equals("") && !model.equalsIgnoreCase("main") ) {
            RmiWorkspaceImpl childWksp = (RmiWorkspaceImpl)getChildWorkspace( model );
            return childWksp.getManagerProxyList( model, className );
        }
        // Returns new ManagerProxy objects built from the stored ones rather than the stored
        // instances, keeping only proxies with an id whose class name matches exactly,
        // case-sensitive.
        int size = _managerProxys.size();

        Vector proxyList = new Vector( size );

        for( int i=0; i<size; i++ ) {
            ManagerProxy proxy = _managerProxys.get( i );
            if( proxy != null && proxy.getId() != null )
            {
                if( proxy.getClassName().equals( className ) )
                {
                    proxyList.add( new ManagerProxy( proxy ) );
                }
            }
        }
        // Trims the vector, which was sized for every proxy, down to the ones actually kept.
        proxyList.trimToSize();
        return proxyList;
    }

    /**
    * remove the CallBackObject on this end
    */
    @Override
    public void removeCallBack( RmiWkspCallBack callBack ) throws RemoteException {
        // Removes the callback here and then from every child, since a client may have registered
        // with children too; a callback not present is simply not removed.
        if (_callBackObjects.removeElement( callBack ))  {}


        Enumeration e = _childWorkspaceTable.elements();
        while( e.hasMoreElements() ) {
            RmiWorkspace child = (RmiWorkspace)e.nextElement();
            if( child != null ) {
                child.removeCallBack( callBack );
            }
        }
    }

    /**
    * process a user added notice from a client
    */
    @Override
    public boolean addUser( String user ) {
        // Sends the "opened" notice only when the superclass reports that it added the user.
        if(super.addUser(user)) {
            fireUserChange(user, "opened");
            return true;
        }
        return false;
    }

    /**
    * process a user removed notice from a client
    */
    @Override
    public void removeUser( String user ) throws RemoteException   {
        // Unlike addUser, the "closed" notice is sent whatever the superclass did with the user.
        super.removeUser(user);
        fireUserChange(user, "closed");
    }

    /**
    * notify the callbacks of a user change on a separate thread
    */
    protected void fireUserChange( final String user, final String changeType) {
        // Each change runs on its own thread, so the calling method returns without waiting on
        // remote clients.
        Thread t = new Thread("User Change Notification") {
            @Override
            public void run() {
                // Locks the same vector monitor as invokeManagerCallBack, so the two never walk
                // the list at the same time.
                synchronized( _callBackObjects ) {
                    System.out.println("fireUserChange: user=" + user
                                       + " change=" + changeType
                                       + " Callback count=" + _callBackObjects.size());
                    // Walking from the end lets a failed callback be removed at ii without moving
                    // the unvisited entries; with three callbacks and index 2 failing, indexes 1
                    // and 0 are still visited.
                    for (int ii = _callBackObjects.size()-1; ii >= 0; ii--) {
                        RmiWkspCallBack callBack = _callBackObjects.elementAt(ii);
                        try {
                            callBack.userChanged(user, changeType);
                        } catch (RemoteException re) {
                            System.out.println("fireUserChange rmi Exception " + re);
                            _callBackObjects.remove(ii);
                        }
                    }
                }
            }
        };
        t.start();
    }

    @Override
    protected Remote getClientSideProxies( Remote server )
    {
        // special case hack
        server =  super.getClientSideProxies(server);
        // The stub returned to clients is wrapped in a dynamic proxy that implements only
        // RmiWorkspace, and NotifyUserProxy is given a message naming this workspace's title.
        server =  (RmiWorkspace) Proxy.newProxyInstance
            (RmiWorkspace.class.getClassLoader (),
             new Class[] { RmiWorkspace.class },
             new NotifyUserProxy( server, "Unable to communicate with Watershed " + getTitleName() ));
         return server;
    }

    /**
    * copy the workspace directory, copy the workspace file.
    * @param options the export options
    * @return the results of the export, including any messages for the user
    *
    */
    @Override
    public ExportResults export(WkspExportOptions options)
    {
        // The export runs in stages: it creates the new workspace file, copies the study, shared,
        // maps and scripts directories, copies the workspace directory, copies the workspace file
        // under the new name with a new WorkspaceName line and exports each child. Failures after
        // the first two checks are recorded in results and the export continues.
        ExportResults results = new ExportResults();
        String newDirectory = options.getWkspDirectory();
        String wkspName = options.getWkspName();
        // The file name is RMAIO.userNameToFileName of the new name plus "." and the extension set
        // in the constructor.
        String newWkspFileName = RMAIO.userNameToFileName(wkspName) + "." + getWorkspaceExt();
        String newWkspFile = newDirectory+"/"+newWkspFileName;
        RmiFileManager fm;
        try {
            fm = getFileManager();
        }
        catch(RemoteException e2) {
            System.out.println("export:failed to getRmiFileManager " + e2);
            results.setSuccessful(false);
            results.addMessage("Error getting RmiFileManager "+e2);
            return results;
        }
        // make sure the new workspace file does not exist
        Identifier id = new Identifier(newWkspFile);
        Identifier openId;
        try {
            // A null identifier from newFile is treated as "file already exists", which stops the
            // export unless the options allow an existing file.
            openId = fm.newFile(UserId.getUserId(), id );
        } catch (RemoteException e) {
            System.out.println("saveAs:********* Exception creating new wksp directory " + e);
            results.addMessage("Exception creating new Watershed " + newWkspFile + " Error:" +e);
            results.setSuccessful(false);
            return results;
        }
        if (openId == null && !options.isExistingOk()) {
            results.addMessage("Watershed file "+newWkspFile+" already exists");
            results.setSuccessful(false);
            return results;
        }
        boolean copyOk = true;

        // The study directory is optional and may exclude projects; the shared, maps and scripts
        // directories below are always copied.
        if(options.shouldCopyStudyDirectory()) {
            if(!saveStudyDir(options,newDirectory, fm)) {
                results.addMessage("Failed to copy Study directory");
                results.setSuccessful(false);
            }
        }

        if(!saveWkspDir("shared",newDirectory, fm)) {
            results.addMessage("Failed to copy shared directory");
            results.setSuccessful(false);
        }

        if(!saveWkspDir("maps",newDirectory, fm)) {
            results.addMessage("Failed to copy maps directory");
            results.setSuccessful(false);
        }
        if(!saveWkspDir("scripts",newDirectory, fm)) {
            results.addMessage("Failed to copy scripts directory");
            results.setSuccessful(false);
        }

        // copy the workspace directory

        String wkspDir = getWorkspacePath();
        Identifier wkspId = new Identifier( wkspDir );
        Identifier newWkspId = new Identifier( newDirectory );

        try {
            // Copies the whole workspace directory into the new one, including the old-named
            // workspace file used in the next step.
            if(!fm. copyDirectory(wkspId, newWkspId, false)) {
                results.addMessage("Failed to copy watershed directory " + wkspDir);
                results.setSuccessful(false);
            }
        } catch (RemoteException e1) {
            System.out.println("RemoteException "+e1);
            e1.printStackTrace();
            results.setSuccessful(false);
        }

        // Example: an old file named Old.wksp and a new directory D:/n with a name that
        // RMAIO.userNameToFileName turns into New give a copy from D:/n/Old.wksp to D:/n/New.wksp;
        // the old-named copy stays in the directory.
        String wkspFile = getWorkspaceFile();
        String wkspFileName = RMAIO.getFileFromPath(wkspFile);

        String copiedWkspFile = newDirectory+"/"+wkspFileName;
        Identifier oldId = new Identifier(copiedWkspFile);
        Identifier newId = new Identifier(newWkspFile);

        boolean rv = false;

        try {
            rv = fm.copyFile(oldId,newId);
        } catch (RemoteException e1) {
            System.out.println("RemoteException "+e1);
            e1.printStackTrace();
            results.setSuccessful(false);
        }
        if(!rv) {
            results.addMessage("Failed to copy new watershed file. src="+oldId.getPath() + " dest="+newId.getPath());
            results.setSuccessful(false);
        }
        else {
            try {
                // The copied file is opened so its WorkspaceName line can be rewritten; a null
                // identifier records the failure and skips the rewrite.
                openId = fm.openFile(UserId.getUserId(), newId);
            } catch (RemoteException e1) {
                System.out.println("RemoteException "+e1);
                e1.printStackTrace();
                results.setSuccessful(false);
            }
            if(openId == null) {
                results.addMessage("Failed to update watershed file");
                results.setSuccessful(false);
            }
            else {
                // get the file's contents
                List<String> lines = new ArrayList<String>();
                BufferedReader reader = openId.getFile().getBufferedReader();

                try {
                    String line;
                    while((line = reader.readLine()) != null) {
                        // Any line starting with WorkspaceName is replaced with the new name; all
                        // other lines are copied unchanged.
                        if(line.startsWith("WorkspaceName")) {
                            line = "WorkspaceName="+wkspName;
                        }
                        lines.add(line);
                    }
                }
                catch(IOException e) {
                    System.out.println("IOException "+e);
                    e.printStackTrace();
                    results.setSuccessful(false);
                }
                finally {
                    if(reader != null) {
                        try {reader.close();}catch(IOException e1){}
                    }
                }

                // The collected lines are written back through the same file's writer, each
                // followed by a line separator.
                BufferedWriter writer = openId.getFile().getBufferedWriter();
                try {
                    for(int i=0; i<lines.size();i++)
                    {
                        writer.write(lines.get(i));
                        writer.newLine();
                    }
                }
                catch(IOException e)
                {
                    System.out.println("IOException "+e);
                    e.printStackTrace();
                    results.setSuccessful(false);
                }
                finally {
                    if(writer != null) {
                        try {writer.close();}catch(IOException e1){}
                    }
                }
            }
        }
        // copy the child workspaces

        Set<String> keys = _childWorkspaceClasses.keySet();
        // Each child workspace class that has a loaded child and that the options select exports
        // itself with the same options, and its results are merged in; a RemoteException from a
        // child is printed and does not change results.
        Iterator<String> iter = keys.iterator();
        while(iter.hasNext()) {
            String wkspType = iter.next();
            RmiWorkspace wksp = getChildWorkspace(wkspType);
            if(wksp != null && options.shouldCopyChildWorkspace(wkspType)) {
                try {
                    ExportResults sar = wksp.export( options);
                    results.combine(sar);
                } catch (RemoteException e) {
                    System.out.println("saveAs:******Exception saving child wksp" + wkspType + " Error:" +e);
                    copyOk = false;
                }
            }
        }
        return results;
    }

    /**
     * A special method to copy the study directory so that certain projects can be excluded
     * @param options the export options holding the excluded projects
     * @param newDirectory the new workspace directory
     * @param fm the file manager used to copy
     * @return true if all files were copied
     */
    private boolean saveStudyDir(WkspExportOptions options,String newDirectory, RmiFileManager fm)
    {
        // With no excluded projects, the study directory is copied like any other workspace
        // subdirectory.
        List<String> excludedProjects = options.getExcludedProjects();
        if(excludedProjects == null || excludedProjects.size() == 0) {
            return saveWkspDir("study",newDirectory, fm);
        }
        String wkspPath = getWorkspacePath();
        String studySubDir = wkspPath+"/study";
        String newSubDir = newDirectory+"/study";
        boolean allOk = true;
        try {
            // The remote file list for the study directory is fetched; a null list counts as
            // success, with nothing to copy.
            Vector<Identifier>fileIds = fm.getRemoteFileIDList(UserId.getUserId(), studySubDir, (String) null);
            if (fileIds == null) {
                return true;
            }
            for (int i=0;i<fileIds.size();i++) {
                Identifier id = fileIds.get(i);

                // Exclusion compares the file name without its extension, so excluding "Alpha"
                // skips study files such as Alpha.xml.
                name = RMAIO.getFileNameNoExtension(id.getPath());
                if(excludedProjects.contains(name)) {
                    continue;
                }
                File file = new File(id.getPath());

                // directories are not copied recursively
                if(file.isDirectory()) {
                    // Subdirectories are skipped, so only files directly inside the study
                    // directory are copied.
                    continue;
                }
                String newFilename = newSubDir.concat("/").concat(id.getName());
                Identifier dest = new Identifier(newFilename);

                // A failed file copy marks the result false but the remaining files are still
                // copied.
                if(!fm.copyFile(id, dest))
                {
                    System.out.println("saveStudyDir:failed to copy file " + id.getPath() + " to " + dest.getPath());
                    allOk = false;
                }

            }
            return allOk;
        }
        catch( RemoteException e )
        {
            // A remote failure while listing or copying returns false.
            System.out.println("saveStudyDir:RMI Exception saving the study directory " + studySubDir + " Error:" +e);
        }
        return false;
    }

    /**
     * Sends the manager change to every callback, newest first. One copy of the proxy, with its
     * proxy list cleared, is made only once at least one callback exists and is shared by all of
     * them; callbacks that fail remotely are removed during the backward walk.
     */
    public void invokeManagerCallBack( int type, ManagerProxy proxy, String model ) {
        synchronized( _callBackObjects ) {
            ManagerProxy proxyCopy = null;
            for ( int ii=_callBackObjects.size() - 1; ii >=0; ii-- ) {
                if( proxyCopy == null ) {
                    proxyCopy = new ManagerProxy( proxy );
                    proxyCopy.setProxyList( null );
                }
                RmiWkspCallBack callBack = _callBackObjects.elementAt( ii );
                try {
                    callBack.managerChanged( type, proxyCopy, model );
                }
                catch ( RemoteException re ) {
                    _callBackObjects.remove( ii );
                }
            }
        }
    }

    @Override
    public String getStreamAlignmentUnits() {
        // Returns null when neither the file nor setStreamAlignmentUnits supplied a value.
        return _streamAlignmentUnits;
    }

    @Override
    public void setStreamAlignmentUnits(String units) {
        // No validation is done; an empty or null value means writeConfiguration leaves the key
        // out of the file.
        _streamAlignmentUnits = units;
    }

}
