/* Stand-in for the modeling library's AbstractDataObject: a data object that loads its full data from its data list
   on demand, saves itself back through it, and holds references to other data objects. */
package hec.model;

import hec.lang.DataObjectReference;

import java.util.Vector;

public abstract class AbstractDataObject extends DataObject {
    private static final long serialVersionUID = 1L;
    protected transient CommonDataList _dataList;
    protected transient boolean _loaded;
    protected transient boolean _outOfDateData;
    protected transient boolean _locked;
    protected transient String _lockedBy;
    protected Vector<DataObjectReference> _references = new Vector<>();

    @Override
    public CommonDataList getDataList() {
        return _dataList;
    }

    @Override
    public void setDataList(CommonDataList list) {
        _dataList = list;
    }

    @Override
    public boolean isLoaded() {
        return _loaded;
    }

    /** Marks the data loaded; subclasses fetch their own data first. */
    @Override
    public boolean loadData() {
        _loaded = true;
        _outOfDateData = false;
        return true;
    }

    @Override
    public void reload() {
        _outOfDateData = true;
        loadData();
    }

    @Override
    public boolean save() {
        if (_dataList == null) {
            return false;
        }
        boolean b = _dataList.saveObject(this);
        if (b) {
            setModified(false);
        }
        return b;
    }

    /** Removes the objects this one references along with it; subclasses add their own clean-up. */
    @Override
    public void delete() {
        for (DataObjectReference r : getObjectReferences()) {
            DataObject o = r.getObject();
            if (o != null && o.getDataList() != null) {
                o.getDataList().removeObject(o.getId());
            }
        }
        _references.clear();
    }

    @Override
    public void locked(boolean locked, String user) {
        _locked = locked;
        _lockedBy = locked ? user : null;
    }

    public boolean isLocked() {
        return _locked;
    }

    @Override
    public void addObjectReference(DataObjectReference ref) {
        if (_references == null) {
            _references = new Vector<>();
        }
        _references.add(ref);
        setModified(true);
    }

    @Override
    public DataObjectReference removeObjectReference(int index) {
        if (_references == null || index < 0 || index >= _references.size()) {
            return null;
        }
        setModified(true);
        return _references.remove(index);
    }

    @Override
    public DataObjectReference[] getObjectReferences() {
        return _references == null ? new DataObjectReference[0] : _references.toArray(new DataObjectReference[0]);
    }
}
