/*
 * Represents an off-channel storage area as a project with a single polygon region. Setting the
 * region recomputes the reference point as the mean of the region's points. When the stored point
 * is not valid, getReferencePt falls back to the first point. loadData pulls a copy from the data
 * list and copies it in, cloning the region, and the indexed region accessors serve that one
 * region to map code.
 */
package hec.watershed.model;

import hec.io.AsciiSerializable;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;

import java.awt.Color;
import java.io.Serializable;
import java.lang.reflect.Field;

public class StoragePool extends Project implements Serializable, AsciiSerializable, StudyRegion, WorldRegionHolder {

    static final long serialVersionUID = -831239624550836867L;
    public static final String MENU_NAME = "Off Channel Storage Area";
    private WorldRegion _region;

    public StoragePool() {
        _region = new WorldRegion();
    }

    public void setRegion(WorldRegion region) {
        _region = region;
        updateReferencePt();
    }

    @Override
    public WorldRegion getRegion() {
        return _region;
    }

    @Override
    public String getUserDisplayedType() {
        return "OffChannel Storage";
    }

    @Override
    public String getLabelName() {
        return MENU_NAME;
    }

    @Override
    public WorldPt getReferencePt() {
        // A valid stored point is returned as is; otherwise the first region point becomes the
        // reference, which requires the region to hold at least one point.
        if (_referencePt.isValid()) {
            return _referencePt;
        }
        _referencePt = _region.pts.elementAt(0);

        return _referencePt;
    }

    // Sets the reference point to the average of the region's points
    private void updateReferencePt() {
        // Example: for points (0,0), (2,4) and (4,2), the first initializes the point to (0,0),
        // the sums reach (6,6), and dividing by 3 gives (2,2). With a single point, no division
        // happens.
        WorldPt pt;
        for (int i = 0; i < _region.pts.size(); i++) {
            pt = _region.pts.elementAt(i);
            if (pt != null) {
                if (i == 0) {
                    _referencePt.init(pt);
                } else {
                    _referencePt.e += pt.e;
                    _referencePt.n += pt.n;
                }
            }
        }
        double xnum = _region.pts.size();
        if (xnum > 1.0) {
            _referencePt.e /= xnum;
            _referencePt.n /= xnum;
        }
    }

    @Override
    public boolean loadData() {
        // Loads only when never loaded or marked out of date, and clears the modified flag
        // afterward even if super.loadData fails. It returns _loaded, which stays false if
        // super.loadData failed on a first load.
        if (!_loaded || _outOfDateData) {
            Object obj = _dataList.loadObject(this);
            if (obj instanceof StoragePool) {
                this.copyInto((StoragePool) obj);
            }
            if (super.loadData()) {
                _loaded = true;
            }
            this.setModified(false);
        }
        return _loaded;
    }

    public void copyInto(StoragePool sp) {
        if (sp == null) {
            return;
        }
        super.copyInto(sp);
        // The region is cloned, so this pool holds its own WorldRegion object rather than sharing
        // sp's.
        _region = (WorldRegion) sp._region.clone();
    }

    @Override
    public Object getFieldObject(Field field) {
        try {
            Object obj = field.get(this);
            return obj;
        } catch (IllegalAccessException e) {
            return super.getFieldObject(field);
        }
    }

    @Override
    public boolean setFieldObject(Field field, Object value) {
        try {
            field.set(this, value);
            return true;
        } catch (IllegalAccessException e) {
            return super.setFieldObject(field, value);
        } catch (IllegalArgumentException e) {
            return super.setFieldObject(field, value);
        }
    }

    /**
     * There is exactly one region: these accessors ignore the index, and the count is always 1.
     */
    public WorldRegion getRegion(int idx) {
        return getRegion();
    }

    public Color getRegionColor(int idx) {
        return Color.CYAN;
    }

    public int getRegionCount() {
        return 1;
    }

    public String getRegionDescription(int idx) {
        return getDescription();
    }

    public String getRegionName(int idx) {
        return getName();
    }

    @Override
    public int getStreamIndex() {
        return -1;
    }

    public void setStreamIndex(int idx) {
    }
}
