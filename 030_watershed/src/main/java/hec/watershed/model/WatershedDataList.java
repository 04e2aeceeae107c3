/*
 * Holds one kind of per-study project object, filled for whichever study StudyDataList makes
 * current. The no-argument init only registers the list. init(Study) fetches that study's objects
 * from the remote list, or clears the list for null. The remove methods flag the open study as
 * modified, first asking the user whether to remove a project's computation points.
 */
package hec.watershed.model;

import hec.appInterface.AppDaddy;
import hec.clientapp.model.DataListContainer;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.map.appInterface.MapApplicationFrame;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.watershed.WatershedRmiDataList;

import java.rmi.RemoteException;

import javax.swing.JOptionPane;

public class WatershedDataList extends DefaultDataList {

    public WatershedDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }

    @Override
    public boolean init() {
        // Loading happens only in init(Study). This path just registers, and returns early once a
        // study has been loaded.
        if (_initd) {
            return true;
        }
        register();
        return true;
    }

    // Loads this list's objects for the given study; a null study clears the list
    public boolean init(Study s) {
        // A null study clears the objects and marks the list uninitialized, so the next init()
        // registers again.
        if (s == null) {
            _objects.clear();
            _initd = false;
            return true;
        }
        if (_rmiDataList == null) {
            return false;
        }
        Object[] objs;
        try {
            // The remote list must be a WatershedRmiDataList, which is queried with the study's
            // id.
            objs = ((WatershedRmiDataList) _rmiDataList).getObjects(s.getId());
            _shown = _rmiDataList.isShown();
        } catch (RemoteException re) {
            System.out.println("WatershedDataList.init(" + s + "): remoteException getting my list of objects " + re);
            return false;
        }

        if (objs != null) {
            DataObject obj;
            long id = 0;
            for (int ii = 0; ii < objs.length; ii++) {
                // Proxies are fetched by id. A failed fetch is logged and that object is skipped.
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
        }
        _initd = true;
        return true;
    }

    @Override
    public boolean removeObject(long objId) {
        DataObject obj = getObject(objId);
        if (obj != null) {
            // Yes removes the project's computation points; No instead notifies the computation
            // point list through projectRemoved. In both cases the project itself is removed
            // afterward.
            if (obj instanceof ComputationPointHolder) {
                ComputationPointHolder cph = (ComputationPointHolder) obj;
                if (cph.hasComputationPoint()) {
                    MapApplicationFrame frame = (MapApplicationFrame) AppDaddy.getFrame();
                    int opt = JOptionPane.showConfirmDialog(frame.getMapPanel(), "<html>Remove Project <b>"
                        + obj + "</b>'s Computation Points?</html>", "Confirm Removal", JOptionPane.YES_NO_OPTION);
                    if (opt == JOptionPane.YES_OPTION) {
                        cph.removeFromComputationPoint();
                    } else {
                        ComputationPointDataList cpdl = (ComputationPointDataList) 
                            getDataListContainer().getDataList(ComputationPoint.class.getName());
                        if (cpdl != null) {
                            cpdl.projectRemoved(obj);
                        }
                    }
                }
            }
            // Flags the open study before delegating, so the study is marked modified even if the
            // superclass removal then returns false.
            StudyContainer sdl = (StudyContainer) getDataListContainer().getDataList(Study.class.getName());
            StudyIfc study = sdl.getOpenStudy();
            if (study != null) {
                study.setModified(true);
            }
            return super.removeObject(objId);
        }
        return false;
    }

    @Override
    public int removeAll() {
        // The study is looked up before removal and is flagged only when at least one object was
        // removed.
        StudyContainer sdl = (StudyContainer) getDataListContainer().getDataList(Study.class.getName());
        StudyIfc study = sdl.getOpenStudy();
        int num = super.removeAll();
        if (study != null && num > 0) {
            study.setModified(true);
        }
        return num;
    }
}
