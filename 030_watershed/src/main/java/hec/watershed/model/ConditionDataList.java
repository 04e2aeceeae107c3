/*
 * Client-side list of one study's conditions. init(Study) fills it: it empties the list, asks the
 * server list for that study's conditions by study id, and turns proxies into full objects. If no
 * study condition comes back, it makes one, adds it and registers it with the study. The current
 * condition falls back to the study condition when none is set. addCondition and deleteProject
 * keep the study and the conditions' project references in step.
 */
package hec.watershed.model;

import hec.clientapp.model.DataListContainer;
import hec.clientapp.rmi.csinterface.RmiDataList;
import hec.model.DataObject;
import hec.model.DataObjectProxy;
import hec.watershed.WatershedRmiDataList;

import java.rmi.RemoteException;

/**
 * The client's list of the conditions of the open study; the study always has its study condition, which holds all its
 * projects.
 */
public class ConditionDataList extends DefaultDataList implements ConditionContainer {
    public static final String STUDY_CONDITION_NAME = "Study";
    private Study _study;
    private Condition _current;

    public ConditionDataList(RmiDataList rd, DataListContainer parent, String objClass) {
        super(rd, parent, objClass);
    }

    @Override
    public boolean init() {
        // Only registers the list; loading the conditions is left to init(Study).
        if (!_initd) {
            register();
        }
        return true;
    }

    /** Takes the conditions of the study (making its study condition when it has none). */
    public boolean init(Study s) {
        // Clears the previous study's conditions and selection before loading, so nothing carries
        // over between studies.
        _objects.clear();
        _objectsArray = null;
        _study = s;
        _current = null;
        // A null study leaves an empty list marked uninitialised, yet still returns true.
        if (s == null) {
            _initd = false;
            return true;
        }
        try {
            // The cast requires the server list to be a WatershedRmiDataList, whose
            // getObjects(studyId) returns proxies for the conditions with that study id.
            Object[] objs = ((WatershedRmiDataList) _rmiDataList).getObjects(s.getId());
            if (objs != null) {
                for (Object o : objs) {
                    // A proxy carries only an id and a name, so the full condition is fetched from
                    // the server; any other element is used as it is.
                    DataObject d = o instanceof DataObjectProxy ? _rmiDataList.getObject(((DataObjectProxy) o).id) : (DataObject) o;
                    if (d != null) {
                        addDataObject(d);
                    }
                }
            }
        } catch (RemoteException e) {
            // On a remote failure it returns false, leaving the list partly filled and _initd
            // unset.
            System.out.println("ConditionDataList.init: " + e);
            return false;
        }
        _initd = true;
        if (getStudyCondition() == null) {
            Condition c = (Condition) newDataObject(STUDY_CONDITION_NAME, "All the projects of the study");
            c.setStudyCondition(true);
            c.setStudyId(s.getId());
            // The result of addNewObject2 is not used; the study is given c itself.
            addNewObject2(c);
            s.addCondition(c);
        }
        return true;
    }

    @Override
    public Condition getObject(String name) {
        return (Condition) super.getObject(name);
    }

    @Override
    public Condition getStudyCondition() {
        for (DataObject o : getObjects()) {
            if (((Condition) o).isStudyCondition()) {
                return (Condition) o;
            }
        }
        return null;
    }

    @Override
    public Condition getCurrentCondition() {
        // With nothing selected, or after setCurrentCondition(null), this gives the study
        // condition.
        return _current != null ? _current : getStudyCondition();
    }

    @Override
    public void setCurrentCondition(Condition c) {
        _current = c;
    }

    /** Adds a condition to the study. */
    public Condition addCondition(String name, String description) {
        Condition c = (Condition) newDataObject(name, description);
        // Without a study the new condition gets study id -1, and no study is told of it.
        c.setStudyId(_study == null ? -1 : _study.getId());
        DataObject added = addNewObject2(c);
        if (added != null && _study != null) {
            _study.addCondition((Condition) added);
        }
        // Null when addNewObject2 returned null.
        return (Condition) added;
    }

    /** The project is deleted: it leaves every condition. */
    public void deleteProject(Project p) {
        for (DataObject o : getObjects()) {
            Condition c = (Condition) o;
            // The study condition is skipped, as it keeps no references to remove.
            if (!c.isStudyCondition() && c.hasProject(p)) {
                c.removeProject(p);
            }
        }
    }
}
