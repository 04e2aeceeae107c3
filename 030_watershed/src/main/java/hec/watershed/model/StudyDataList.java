/*
 * Keeps the list of studies and tracks which one is current. Selecting a different study through
 * either getObject overload loads every per-study project list and the condition list for it. init
 * fetches studies from the remote list, creates a default study named after the workspace title
 * when none exists, and registers the list. getOpenStudy returns the current study or looks one up
 * by workspace title, and getAlignment lazily opens the shared stream alignment.
 */
package hec.watershed.model;

import hec.appInterface.AppDaddy;
import hec.clientapp.client.ClientApp;
import hec.clientapp.model.DataListContainer;
import hec.clientapp.model.StreamAlignment;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataObject;
import hec.model.DataObjectProxy;

import java.rmi.RemoteException;

public class StudyDataList extends DefaultDataList implements StudyContainer {


    Study _currentStudy = null;
    StreamAlignmentIfc _alignment;

    public StudyDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }

    @Override
    public boolean init() {
        // A remote failure on the list call aborts init and leaves _initd false. A failure on a
        // single proxied object is logged and only that object is skipped.
        Object[] objs;
        try {
            objs = _rmiDataList.getObjects();
            _shown = _rmiDataList.isShown();
        } catch (RemoteException re) {
            System.out.println("StudyDataList.init(): remoteException getting my list of objects " + re);
            return false;
        }

        if (objs != null) {
            DataObject obj;
            long id = 0;
            for (int ii = 0; ii < objs.length; ii++) {
                // Proxies are resolved through a remote lookup by id; other entries are used as
                // data objects directly.
                if (objs[ii] instanceof DataObjectProxy) {
                    try {
                        id = ((DataObjectProxy) objs[ii]).id;
                        obj = _rmiDataList.getObject(id);
                        addDataObject(obj);
                    } catch (RemoteException re) {
                        System.out.println(_objClass + ".init: rmi error getting id " + id);
                    }
                } else {
                    addDataObject((DataObject) objs[ii]);
                }
            }
            // When the study exists, this lookup by workspace title also makes it current and
            // loads its lists, because getObject(String) calls init(Study) on a change.
            String name = ClientApp.Workspace().getTitleName();
            if (getObject(name) == null) {
                createDefaultStudy();
            } else {
                setModified(false);
            }
        }
        register();
        _initd = true;
        return true;
    }

    // Loads the project and condition lists belonging to the given study
    private void init(Study s) {
        // The casts assume each of these class names is registered as a WatershedDataList, with
        // ConditionDataList for conditions; a name with no registered list is skipped. A null
        // study is passed to every list, and WatershedDataList.init(null) clears that list.
        DataListContainer dlc = getDataListContainer();
        WatershedDataList wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.Reservoir");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.Levee");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.ChannelMod");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.OtherProject");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.StoragePool");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.ImpactArea");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.ComputationPoint");
        if (wsdl != null) {
            wsdl.init(s);
        }
        wsdl = (WatershedDataList) dlc.getDataList("hec.watershed.model.Diversion");
        if (wsdl != null) {
            wsdl.init(s);
        }
        ConditionDataList cdl = (ConditionDataList) dlc.getDataList("hec.watershed.model.Condition");
        if (cdl != null) {
            cdl.init(s);
        }
        // _currentStudy is set last, so the getObject overloads skip reloading while the same
        // study stays selected.
        _currentStudy = s;
    }

    @Override
    public DataObject getObject(long id) {
        // Switching studies reloads the per-study lists. A lookup that finds nothing while a study
        // is current passes null on, which clears those lists.
        Study s = (Study) super.getObject(id);
        if (s != _currentStudy) {
            init(s);
        }
        return (DataObject) s;
    }

    @Override
    public DataObject getObject(String name) {
        Study s = (Study) super.getObject(name);
        if (s != _currentStudy) {
            init(s);
        }
        return (DataObject) s;
    }

    @Override
    public StudyIfc getOpenStudy() {
        if (_currentStudy == null) {
            // With no current study, this looks the study up by workspace title, which also loads
            // its lists and makes it current.
            return (StudyIfc) getObject(AppDaddy.getWorkspace().getTitleName());
        } else {
            return _currentStudy;
        }
    }

    private void createDefaultStudy() {
        // The name comes from the workspace title, so later title lookups in init and getOpenStudy
        // find this study.
        String name = AppDaddy.getWorkspace().getTitleName();
        String desc = ClientApp.Workspace().getDescription();
        System.out.println("creating default study " + name);
        Study s = (Study) newDataObject(name, desc);
        addNewObject(s);
    }

    @Override
    public StreamAlignmentIfc getAlignment() {
        // The manager is opened on the first call and cached. The manager returned for
        // "stream.align" must be a StreamAlignment, or the cast throws.
        if (_alignment == null) {
            _alignment = (StreamAlignment) ClientApp.Workspace().openManager("stream.align");
        }
        return _alignment;
    }
	
	
}
