/*
 * Records which projects a condition of a study includes, as references made of an id and a class
 * name. A condition flagged as the study condition keeps no references. Instead it reports every
 * object in each project-type list of its container, and hasProject is true for any non-null
 * project. Other conditions resolve their references through the container and drop any reference
 * that finds no object. Mutators mark the condition modified, and loadData and copyInto bring in
 * stored state.
 */
package hec.watershed.model;

import hec.lang.DataObjectReference;
import hec.model.AbstractDataObject;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.util.Vector;

/**
 * A condition (configuration) of a study: the projects in place for it. The study condition holds every project of
 * the study; another condition holds the ones added to it.
 */
public class Condition extends AbstractDataObject {
    private static final long serialVersionUID = 1L;
    private boolean _studyCondition;
    /**
     * Stays -1 until setStudyId; the server list hands a study only the conditions whose study id
     * equals that study's id.
     */
    private long _studyId = -1;
    /**
     * A project matches a reference only when both its id and its class name agree.
     */
    private final Vector<DataObjectReference> _projects = new Vector<>();

    public Condition() {
    }

    public boolean isStudyCondition() {
        return _studyCondition;
    }

    public void setStudyCondition(boolean b) {
        _studyCondition = b;
        setModified(true);
    }

    /** The id of the study the condition belongs to. */
    public long getStudyId() {
        return _studyId;
    }

    public void setStudyId(long id) {
        _studyId = id;
        setModified(true);
    }

    /**
     * Null when the condition is in no data list or that list has no container; getProjects then
     * returns an empty vector.
     */
    private CommonDataListContainer container() {
        CommonDataList dl = getDataList();
        return dl == null ? null : dl.getCommonDataListContainer();
    }

    /** The condition's projects (for the study condition, all those of the study's project lists). */
    public Vector getProjects() {
        Vector<DataObject> v = new Vector<>();
        CommonDataListContainer c = container();
        if (c == null) {
            return v;
        }
        if (_studyCondition) {
            // Names in KNOWN_PROJECT_TYPES with no list in the container are skipped.
            for (String type : Project.KNOWN_PROJECT_TYPES) {
                CommonDataList l = c.getCommonDataList(type);
                if (l != null) {
                    for (DataStruct d : l.getObjectArray()) {
                        if (d instanceof DataObject) {
                            // Takes the list's object for the id, which may be null; those nulls
                            // are dropped below.
                            v.add(l.getObject(d.getId()));
                        }
                    }
                }
            }
            v.removeIf(o -> o == null);
            return v;
        }
        for (DataObjectReference r : _projects) {
            // A reference whose project can no longer be found is skipped but stays in _projects.
            DataObject o = c.findObjectById(r.getId(), r.getClassName());
            if (o != null) {
                v.add(o);
            }
        }
        return v;
    }

    /** The condition's projects of the type (class name). */
    public Vector getProjects(String type) {
        Vector v = new Vector();
        for (Object o : getProjects()) {
            // Compares exact class names, so getProjects("hec.watershed.model.Levee") returns
            // Levee instances only, not subclasses.
            if (o.getClass().getName().equals(type)) {
                v.add(o);
            }
        }
        return v;
    }

    public boolean hasProject(Project p) {
        if (p == null) {
            return false;
        }
        if (_studyCondition) {
            return true;
        }
        for (DataObjectReference r : _projects) {
            if (r.getId() == p.getId() && r.getClassName().equals(p.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /** Puts the project in the condition (the study condition holds all of them already). */
    public void addProject(Project p) {
        // Adding to the study condition does nothing, and a project already referenced is not
        // added twice.
        if (p != null && !_studyCondition && !hasProject(p)) {
            _projects.add(new DataObjectReference(p.getId(), p.getClass().getName()));
            setModified(true);
        }
    }

    public void removeProject(Project p) {
        if (p == null) {
            return;
        }
        // Removes every reference matching both id and class name; the study condition has none to
        // remove.
        if (_projects.removeIf(r -> r.getId() == p.getId() && r.getClassName().equals(p.getClass().getName()))) {
            setModified(true);
        }
    }

    @Override
    public boolean loadData() {
        if ((!_loaded || _outOfDateData) && _dataList != null) {
            Object o = _dataList.loadObject(this);
            // Needs o != this because copyInto clears _projects before copying the source's
            // references, which would empty the list if the source were this condition.
            if (o instanceof Condition && o != this) {
                copyInto((DataStruct) o);
            }
        }
        return super.loadData();
    }

    @Override
    public void copyInto(DataStruct source) {
        super.copyInto(source);
        if (source instanceof Condition) {
            Condition c = (Condition) source;
            _studyCondition = c._studyCondition;
            _studyId = c._studyId;
            _projects.clear();
            _projects.addAll(c._projects);
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
