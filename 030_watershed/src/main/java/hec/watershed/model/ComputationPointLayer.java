/*
 * Groups computation points under a named layer that carries a drawing symbol number, size and
 * foreground and background colors. Membership is kept as point ids. getCompPts turns those ids
 * into points by looking them up in the computation point list, which it reaches through the
 * layer's own data list and that list's container. A layer flagged as default ignores its ids and
 * returns every point in that list. Setters and membership changes mark the layer modified,
 * loadData pulls in stored state through copyInto, and layers order by name without regard to
 * case.
 */
package hec.watershed.model;

import hec.model.AbstractDataObject;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of computation points drawn with one symbol (number, size, colors); the default layer holds the
 * points that are in no other layer. Layers sort by name.
 */
public class ComputationPointLayer extends AbstractDataObject implements Comparable<ComputationPointLayer> {
    private static final long serialVersionUID = 1L;
    public static final String DEFAULT_LAYER_NAME = "Default";
    private boolean _defaultLayer;
    private int _symbolNum = 2;
    private int _symbolSize = 8;
    private Color _foreground = Color.black;
    private Color _background = Color.yellow;
    /**
     * Holds ids, not point objects; addComputationPoint keeps each id at most once, and getCompPts
     * resolves the ids again on every call.
     */
    private final List<Long> _compPtIds = new ArrayList<>();

    public ComputationPointLayer() {
    }

    public boolean isDefaultLayer() {
        return _defaultLayer;
    }

    public void setDefaultLayer(boolean b) {
        _defaultLayer = b;
        setModified(true);
    }

    public int getSymbolNum() {
        return _symbolNum;
    }

    public void setSymbolNum(int n) {
        _symbolNum = n;
        setModified(true);
    }

    public int getSymbolSize() {
        return _symbolSize;
    }

    public void setSymbolSize(int n) {
        _symbolSize = n;
        setModified(true);
    }

    public Color getForegroundColor() {
        return _foreground;
    }

    public void setForegroundColor(Color c) {
        _foreground = c;
        setModified(true);
    }

    public Color getBackgroundColor() {
        return _background;
    }

    public void setBackgroundColor(Color c) {
        _background = c;
        setModified(true);
    }

    /** Puts the point in this layer (once) and saves the layer. */
    public void addComputationPoint(ComputationPoint cp) {
        if (cp != null && !_compPtIds.contains(cp.getId())) {
            _compPtIds.add(cp.getId());
            setModified(true);
        }
    }

    public void removeComputationPoint(ComputationPoint cp) {
        // Since the result is used as a condition, this is the remove(Object) overload, which
        // reports whether the id was present; only a real removal marks the layer modified.
        if (cp != null && _compPtIds.remove(cp.getId())) {
            setModified(true);
        }
    }

    /**
     * Returns the backing list itself, so edits made through it do not mark the layer modified.
     */
    public List<Long> getCompPtIds() {
        return _compPtIds;
    }

    /** The layer's points; for the default layer, all the points of the study. */
    public List<ComputationPoint> getCompPts() {
        List<ComputationPoint> l = new ArrayList<>();
        CommonDataList dl = getDataList();
        // Any missing link (no data list, no container, no computation point list) gives an empty
        // result rather than an exception.
        CommonDataListContainer c = dl == null ? null : dl.getCommonDataListContainer();
        CommonDataList cpdl = c == null ? null : c.getCommonDataList(ComputationPoint.class.getName());
        if (cpdl == null) {
            return l;
        }
        if (_defaultLayer) {
            // getObjectArray yields DataStructs, so the instanceof test keeps only computation
            // points.
            for (DataStruct d : cpdl.getObjectArray()) {
                if (d instanceof ComputationPoint) {
                    l.add((ComputationPoint) d);
                }
            }
            return l;
        }
        for (Long id : _compPtIds) {
            // An id whose point is gone gives null here, and instanceof is false for null, so such
            // ids are skipped, not removed.
            DataObject o = cpdl.getObject(id);
            if (o instanceof ComputationPoint) {
                l.add((ComputationPoint) o);
            }
        }
        return l;
    }

    @Override
    public boolean loadData() {
        if ((!_loaded || _outOfDateData) && _dataList != null) {
            Object o = _dataList.loadObject(this);
            // The o != this test matters: copyInto clears _compPtIds before adding the source's
            // ids, so copying from itself would empty the list.
            if (o instanceof ComputationPointLayer && o != this) {
                copyInto((DataStruct) o);
            }
        }
        return super.loadData();
    }

    @Override
    public void copyInto(DataStruct source) {
        super.copyInto(source);
        if (source instanceof ComputationPointLayer) {
            ComputationPointLayer s = (ComputationPointLayer) source;
            _defaultLayer = s._defaultLayer;
            _symbolNum = s._symbolNum;
            _symbolSize = s._symbolSize;
            _foreground = s._foreground;
            _background = s._background;
            // The final list is refilled rather than replaced; colors are shared, as Color objects
            // are immutable.
            _compPtIds.clear();
            _compPtIds.addAll(s._compPtIds);
        }
    }

    @Override
    public int compareTo(ComputationPointLayer o) {
        // String.valueOf turns a null name into "null", so unnamed layers compare without
        // throwing; for example "alpha" sorts before "Beta".
        return String.valueOf(getName()).compareToIgnoreCase(String.valueOf(o.getName()));
    }

    @Override
    public String toString() {
        return getName();
    }
}
