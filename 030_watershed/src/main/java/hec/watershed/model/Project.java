package hec.watershed.model;

import hec.io.AsciiSerializable;
import hec.map.WorldPt;
import hec.model.AbstractDataObject;
import hec.model.DataStruct;

import java.lang.reflect.Field;

/**
 * A project of a study (reservoir, levee, diversion, channel modification, storage pool, other project): a data object
 * placed on a stream (its stream index) at a reference point, with a label drawn beside it. Its type is its class
 * name, one of KNOWN_PROJECT_TYPES.
 */
public abstract class Project extends AbstractDataObject implements AsciiSerializable {
    /**
     * Bump this if the serialized fields change, or older saved projects will fail to read back.
     */
    private static final long serialVersionUID = 1L;

    /** The data list (class) names of the project types a study holds. */
    public static final String[] KNOWN_PROJECT_TYPES = {"hec.watershed.model.Reservoir", "hec.watershed.model.Levee",
        "hec.watershed.model.Diversion", "hec.watershed.model.ChannelMod", "hec.watershed.model.StoragePool",
        "hec.watershed.model.OtherProject"};

    /** Label positions around the reference point. */
    public static final int LABEL_EAST = 0;
    /**
     * setLabelPosition takes any int; only these four values are named, and the default is
     * LABEL_EAST.
     */
    public static final int LABEL_NORTH = 2;
    public static final int LABEL_WEST = 4;
    public static final int LABEL_SOUTH = 6;

    protected WorldPt _referencePt = new WorldPt();
    /**
     * Stays -1 until a stream is assigned.
     */
    protected int _streamId = -1;
    protected int _labelPosition = LABEL_EAST;

    protected Project() {
    }

    /** The project's type: the name of its class (its data list). */
    public String getType() {
        return getClass().getName();
    }

    /** The kind of project as shown in menus and titles. */
    public abstract String getLabelName();

    /** The kind of project as shown to the user in messages. */
    public String getUserDisplayedType() {
        return getLabelName();
    }

    public WorldPt getReferencePt() {
        return _referencePt;
    }

    public void setReferencePt(WorldPt pt) {
        // A null point becomes a default WorldPt, so the field is never null after this call. A
        // new WorldPt is stored rather than the caller's object.
        _referencePt = pt == null ? new WorldPt() : new WorldPt(pt);
        setModified(true);
    }

    public int getStreamId() {
        return _streamId;
    }

    public void setStreamId(int id) {
        _streamId = id;
        setModified(true);
    }

    /** The index of the reach the project is on (its stream id). */
    public int getStreamIndex() {
        return getStreamId();
    }

    /** The stream alignment of the study the project is in, or null. */
    public hec.map.streamAlignment.StreamAlignmentIfc getStreamAlignment() {
        if (getDataList() == null || getDataList().getCommonDataListContainer() == null) {
            return null;
        }
        // The study container is looked up under the Study class name. Any list that is not a
        // StudyContainer gives null.
        Object l = getDataList().getCommonDataListContainer().getCommonDataList(Study.class.getName());
        return l instanceof StudyContainer ? ((StudyContainer) l).getAlignment() : null;
    }

    public int getLabelPosition() {
        return _labelPosition;
    }

    public void setLabelPosition(int p) {
        _labelPosition = p;
        setModified(true);
    }

    /** Fetches the project's data from its data list when it is not loaded or out of date. */
    @Override
    public boolean loadData() {
        // Reloads only when the project is not loaded or is marked out of date, and only when it
        // has a data list.
        if ((!_loaded || _outOfDateData) && _dataList != null) {
            Object o = _dataList.loadObject(this);
            // Copies only when the list returns a different Project. Any other result leaves the
            // fields as they are.
            if (o instanceof Project && o != this) {
                copyInto((Project) o);
            }
        }
        // The superclass load runs whether or not a copy was made.
        return super.loadData();
    }

    /** Takes the name, description, id, place and label of another project. */
    public void copyInto(Project p) {
        if (p == null) {
            return;
        }
        super.copyInto((DataStruct) p);
        // Null is handled as in setReferencePt. Unlike the setters, copying does not call
        // setModified.
        _referencePt = p._referencePt == null ? new WorldPt() : new WorldPt(p._referencePt);
        _streamId = p._streamId;
        _labelPosition = p._labelPosition;
    }

    @Override
    public void copyInto(DataStruct source) {
        // Sends a Project passed as a DataStruct to the overload above, so its place and label are
        // copied too.
        if (source instanceof Project) {
            copyInto((Project) source);
        } else {
            super.copyInto(source);
        }
    }

    @Override
    public Object getFieldObject(Field field) {
        try {
            field.setAccessible(true);
            return field.get(this);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean setFieldObject(Field field, Object value) {
        try {
            field.setAccessible(true);
            field.set(this, value);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
