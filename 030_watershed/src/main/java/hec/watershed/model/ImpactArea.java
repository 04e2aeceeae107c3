package hec.watershed.model;

import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.WorldRegionHolder;

import java.awt.Color;

/**
 * An impact area of a study: a region whose damages are figured from the flow at its index station on a reach; it is
 * labelled at the middle of its region.
 */
public class ImpactArea extends Project implements StudyRegion, WorldRegionHolder, ComputationPointHolder {
    private static final long serialVersionUID = 1L;
    public static final String MENU_NAME = "Impact Area";
    private WorldRegion _region = new WorldRegion();
    private double _indexStation;
    private Color _color = new Color(255, 200, 0);

    public ImpactArea() {
    }

    @Override
    public String getLabelName() {
        return MENU_NAME;
    }

    @Override
    public WorldRegion getRegion() {
        return _region;
    }

    /** Sets the region; the reference point becomes its centroid. */
    public void setRegion(WorldRegion r) {
        _region = r == null ? new WorldRegion() : r;
        // An empty region keeps the previous reference point.
        if (!_region.pts.isEmpty()) {
            // This is the mean of the vertices, not the area centroid: (0,0), (4,0), (4,4) gives
            // (2.67, 1.33).
            double e = 0;
            double n = 0;
            for (WorldPt p : _region.pts) {
                e += p.e;
                n += p.n;
            }
            _referencePt = new WorldPt(e / _region.pts.size(), n / _region.pts.size());
        }
        setModified(true);
    }

    /**
     * There is only one region, so idx is ignored.
     */
    public WorldRegion getRegion(int idx) {
        return _region;
    }

    public int getRegionCount() {
        return 1;
    }

    public String getRegionName(int idx) {
        return getName();
    }

    public String getRegionDescription(int idx) {
        return getDescription();
    }

    public Color getRegionColor(int idx) {
        return _color;
    }

    public Color getColor() {
        return _color;
    }

    public void setColor(Color c) {
        _color = c;
        setModified(true);
    }

    /** Where the label is drawn: the reference point. */
    public WorldPt getLabelPositionPoint() {
        return getReferencePt();
    }

    public double getIndexStation() {
        return _indexStation;
    }

    public void setIndexStation(double s) {
        _indexStation = s;
        setModified(true);
    }

    /** An impact area holds no computation point of its own. */
    @Override
    public boolean hasComputationPoint() {
        return false;
    }

    @Override
    public void removeFromComputationPoint() {
    }

    /** Puts the index station at the place of the reach nearest the area's centre. */
    @Override
    public void updateComputationPoint() {
        StudyContainer sc = studyContainer();
        // Without the study's alignment or a valid reference point, the stream and index station
        // stay unchanged.
        if (sc == null || sc.getAlignment() == null || !getReferencePt().isValid()) {
            return;
        }
        WorldPt best = new WorldPt();
        // best receives the point on the reach nearest the reference point.
        hec.model.StreamElement r = sc.getAlignment().findNearestReach(getReferencePt(), best);
        if (r != null) {
            setStreamId(r.getIndex());
            setIndexStation(r.getStationByLocation(best));
        }
    }

    private StudyContainer studyContainer() {
        if (getDataList() == null || getDataList().getCommonDataListContainer() == null) {
            return null;
        }
        Object l = getDataList().getCommonDataListContainer().getCommonDataList(Study.class.getName());
        return l instanceof StudyContainer ? (StudyContainer) l : null;
    }

    @Override
    public void computationPointMoved(ComputationPoint cpt) {
    }

    @Override
    public void computationPointDeleted(ComputationPoint cpt) {
    }

    @Override
    public void copyInto(Project source) {
        super.copyInto(source);
        if (source instanceof ImpactArea) {
            ImpactArea a = (ImpactArea) source;
            // The region is cloned so the two areas do not share points. Color is immutable, so it
            // is shared.
            _region = (WorldRegion) a._region.clone();
            _indexStation = a._indexStation;
            _color = a._color;
        }
    }
}
