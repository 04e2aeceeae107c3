/*
 * Keeps a watershed study as references (id plus class name) to objects held in per-class common
 * data lists, reached through the container of the study's own data list. The add and create
 * methods build an object; the private add step lists it, references it, hands a project to a
 * selected non-study condition and saves. Getters and finders go through objects(), which resolves
 * references against the lists and skips objects that are gone. The extent is either set or
 * computed from reference points, and loadData copies the stored study into this instance.
 */
package hec.watershed.model;

import hec.appInterface.AppDaddy;
import hec.io.Identifier;
import hec.lang.DataObjectReference;
import hec.map.MapIdentifier;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.map.WorldRegion;
import hec.map.crs.CoordinateReferenceSystem;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.AbstractDataObject;
import hec.model.CommonDataList;
import hec.model.CommonDataListContainer;
import hec.model.DataObject;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamNode;
import hec.model.StreamSegmentIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A study of a watershed: its projects (reservoirs, levees, diversions, channel modifications, storage pools, other
 * projects), impact areas, computation points and conditions, each kept in its own data list and referenced by the
 * study, laid out on the workspace's stream alignment. It is the map object the study glyph draws. Every new object
 * goes into the study (and into the condition selected, when that is not the study condition).
 */
public class Study extends AbstractDataObject implements StudyIfc {
    private static final long serialVersionUID = 1L;
    public static final String STUDY_DIR = "study";
    /**
     * Monetary units text, a dollar sign until set; copyInto carries it over.
     */
    private String _monetaryUnits = "$";
    /**
     * Not serialized: after a study is read back this is null, and getMapIdentifier builds a new
     * one on first use.
     */
    private transient MapIdentifier _mapIdentifier;
    /**
     * A set extent wins over the computed one; null means getExtent computes it from the objects
     * on every call.
     */
    private WorldRect _extent;
    /**
     * Each entry pairs an id with a class name; reference() keeps a pair from appearing twice.
     */
    private final Vector<DataObjectReference> _refs = new Vector<>();

    public Study() {
    }

    // ------------------------------------------------------------------ plain data

    public String getMonetaryUnits() {
        return _monetaryUnits;
    }

    public void setMonetaryUnits(String units) {
        _monetaryUnits = units;
        setModified(true);
    }

    /** The file whose lock guards changes to the study: the study data file of the workspace. */
    public Identifier getLockIdentifier() {
        // Without a workspace, or when its path cannot be read, the lock file is taken relative to
        // the current directory: ./study/Study.lck.
        String ws = AppDaddy.getWorkspace() == null ? null : workspacePath();
        Identifier id = new Identifier((ws == null ? "." : ws) + "/" + STUDY_DIR + "/Study.lck");
        id.setName(getName());
        return id;
    }

    private static String workspacePath() {
        try {
            Object w = AppDaddy.getWorkspace();
            // The path is read by reflection from whatever object the workspace is; a missing
            // method, a non-String result or any thrown exception gives null.
            return (String) w.getClass().getMethod("getWorkspacePath").invoke(w);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The references to the study's objects. */
    public Vector<DataObjectReference> getReferences() {
        // The live vector is returned, so changes made through it skip setModified.
        return _refs;
    }

    /** The ids of the study's objects of the class. */
    public List<Long> getObjectIds(String className) {
        // Ids come in reference order and are matched by exact class name, so an object of a
        // subclass is listed only under its own class name.
        List<Long> l = new ArrayList<>();
        for (DataObjectReference r : _refs) {
            if (r.getClassName().equals(className)) {
                l.add(r.getId());
            }
        }
        return l;
    }

    private void reference(DataObject o) {
        for (DataObjectReference r : _refs) {
            // A pair already present returns early, so adding the same object twice neither
            // duplicates it nor marks the study modified.
            if (r.getId() == o.getId() && r.getClassName().equals(o.getClass().getName())) {
                return;
            }
        }
        _refs.add(new DataObjectReference(o.getId(), o.getClass().getName()));
        setModified(true);
    }

    private void unreference(String className, long id) {
        // The study is marked modified only when a reference was actually removed.
        if (_refs.removeIf(r -> r.getId() == id && r.getClassName().equals(className))) {
            setModified(true);
        }
    }

    /** Adds a condition to the study. */
    public void addCondition(Condition c) {
        // A condition is only referenced here and is not added to any data list; null is ignored.
        if (c != null) {
            reference(c);
        }
    }

    // ------------------------------------------------------------------ lists

    @Override
    public CommonDataListContainer getCommonDataListContainer() {
        CommonDataList dl = getDataList();
        // Null when the study is not in a data list yet, which makes every list lookup below give
        // null or nothing.
        return dl == null ? null : dl.getCommonDataListContainer();
    }

    private CommonDataList list(String className) {
        CommonDataListContainer c = getCommonDataListContainer();
        return c == null ? null : c.getCommonDataList(className);
    }

    /** The study's objects of the class (those the list holds). */
    private List<DataObject> objects(String className) {
        List<DataObject> l = new ArrayList<>();
        CommonDataList dl = list(className);
        if (dl == null) {
            return l;
        }
        // References whose object the list no longer holds are skipped, so a stale reference
        // leaves the result short rather than failing.
        for (Long id : getObjectIds(className)) {
            DataObject o = dl.getObject(id);
            if (o != null) {
                l.add(o);
            }
        }
        return l;
    }

    @Override
    public StreamAlignmentIfc getAlignment() {
        CommonDataList dl = getDataList();
        // Only a data list that is a StudyContainer supplies an alignment; any other gives null,
        // and the add methods then skip snapping.
        return dl instanceof StudyContainer ? ((StudyContainer) dl).getAlignment() : null;
    }

    /** The condition selected (the study condition when none is). */
    @Override
    public Condition getCondition() {
        CommonDataList dl = list(Condition.class.getName());
        // Null when the condition list is missing or is not a ConditionContainer.
        return dl instanceof ConditionContainer ? ((ConditionContainer) dl).getCurrentCondition() : null;
    }

    @Override
    public Object[] getReservoirList() {
        return objects(Reservoir.class.getName()).toArray();
    }

    @Override
    public Object[] getImpactAreaList() {
        return objects(ImpactArea.class.getName()).toArray();
    }

    @Override
    public List getObjectNamesList(String whichType) {
        // whichType is a class name, matched exactly as in objects().
        List<String> names = new ArrayList<>();
        for (DataObject o : objects(whichType)) {
            names.add(o.getName());
        }
        return names;
    }

    /** Adds a new object to its list and to the study (and to the condition selected); the object added, or null. */
    private DataObject add(DataObject o) {
        // The list is found by the object's exact runtime class name; when that class has no list,
        // the object is refused with a console message and null.
        CommonDataList dl = list(o.getClass().getName());
        if (dl == null) {
            System.out.println("Study: no data list for " + o.getClass().getName());
            return null;
        }
        // The object is tied to its list before the list adds it.
        o.setDataList(dl);
        // When the list refuses the object, nothing is referenced or saved.
        if (!dl.addNewObject(o)) {
            return null;
        }
        // The list is asked again by id so that the study refers to the instance the list holds;
        // the object passed in is used only when that lookup gives nothing.
        DataObject added = dl.getObject(o.getId());
        if (added == null) {
            added = o;
        }
        reference(added);
        Condition c = getCondition();
        // Only projects go to the selected condition, and only when it is not the study condition.
        if (added instanceof Project && c != null && !c.isStudyCondition()) {
            c.addProject((Project) added);
        }
        // Each successful add saves the study at once.
        save();
        return added;
    }

    // ------------------------------------------------------------------ adding

    @Override
    public ComputationPoint addCompPt(WorldPt pt, boolean useAlign, String name, String description) {
        ComputationPoint cp = new ComputationPoint();
        cp.setName(name);
        cp.setDescription(description == null ? "" : description);
        cp.setReferencePt(pt);
        // The point starts unsnapped at the given place; a nearest reach replaces the reference
        // point with the closest point on it and sets the stream id, name, coordinate and station.
        cp.setSnapToStream(false);
        StreamAlignmentIfc a = getAlignment();
        // With useAlign false, no alignment or a null point, the point stays where it was given.
        if (useAlign && a != null && pt != null) {
            WorldPt best = new WorldPt();
            StreamElement r = a.findNearestReach(pt, best);
            if (r != null) {
                cp.setStreamId(r.getIndex());
                cp.setStreamName(r.getName());
                cp.setStreamCoord(r.getCoordByLocation(best));
                cp.setStreamStation(r.getStationByLocation(best));
                cp.setReferencePt(best);
                cp.setSnapToStream(true);
            }
        }
        // A refused add yields null, which the cast lets through.
        return (ComputationPoint) add(cp);
    }

    @Override
    public Levee addLevee(List<StreamSegmentIdentifier> segments, int bank, int aveOffset, String name, String description) {
        Levee l = new Levee();
        l.setName(name);
        l.setDescription(description == null ? "" : description);
        l.setStreamSegmentList(segments);
        l.setBank(bank);
        l.setAveOffset(aveOffset);
        // The stream id comes from the first segment; a null or empty list leaves it unset.
        if (segments != null && !segments.isEmpty()) {
            l.setStreamId(segments.get(0).streamId);
        }
        return (Levee) add(l);
    }

    @Override
    public ImpactArea addImpactArea(WorldRegion wr) {
        // Names count the areas already held: with two there, the new one is Impact Area 3.
        int n = objects(ImpactArea.class.getName()).size() + 1;
        return addImpactArea(wr, "Impact Area " + n, "");
    }

    @Override
    public ImpactArea addImpactArea(WorldRegion wr, String name, String description) {
        ImpactArea a = new ImpactArea();
        a.setName(name);
        a.setDescription(description == null ? "" : description);
        a.setRegion(wr);
        StreamAlignmentIfc al = getAlignment();
        // Only a region with points is matched to a reach; the area's reference point is looked up
        // on the nearest reach, which supplies the stream id and station while the reference point
        // itself stays.
        if (al != null && wr != null && !wr.pts.isEmpty()) {
            WorldPt c = a.getReferencePt();
            WorldPt best = new WorldPt();
            StreamElement r = al.findNearestReach(c, best);
            if (r != null) {
                a.setStreamId(r.getIndex());
                a.setIndexStation(r.getStationByLocation(best));
            }
        }
        return (ImpactArea) add(a);
    }

    /** Deletes the study's impact area of the name. */
    public void deleteImpactArea(String name) {
        CommonDataList dl = list(ImpactArea.class.getName());
        for (DataObject o : objects(ImpactArea.class.getName())) {
            // Names match exactly and case-sensitively; only the first match is removed, and
            // nothing happens when none matches.
            if (o.getName().equals(name)) {
                // dl cannot be null here, because objects() returns an empty list when the list is
                // missing.
                dl.removeObject(o.getId());
                unreference(ImpactArea.class.getName(), o.getId());
                save();
                return;
            }
        }
    }

    @Override
    public OtherProject addOtherProject(WorldPt pt, String name, String description) {
        OtherProject p = new OtherProject();
        p.setName(name);
        p.setDescription(description == null ? "" : description);
        p.setReferencePt(pt);
        StreamAlignmentIfc al = getAlignment();
        if (al != null && pt != null) {
            // Only the stream id is taken from the nearest reach; the reference point is not moved
            // onto it.
            StreamElement r = al.findNearestReach(pt, new WorldPt());
            if (r != null) {
                p.setStreamId(r.getIndex());
            }
        }
        return (OtherProject) add(p);
    }

    @Override
    public StoragePool addStoragePool(WorldRegion wr, String name, String description) {
        StoragePool p = new StoragePool();
        p.setName(name);
        p.setDescription(description == null ? "" : description);
        p.setRegion(wr);
        // Storage pools get no stream lookup.
        return (StoragePool) add(p);
    }

    @Override
    public ChannelMod addChannelMod(String name, int streamIndex, int bank, double startStation, double endStation,
            String description, String streamName) {
        ChannelMod m = new ChannelMod();
        m.setName(name);
        m.setDescription(description == null ? "" : description);
        // The one stream index serves as both the start element index and the stream id.
        m.setStartStreamElementIndex(streamIndex);
        m.setStreamId(streamIndex);
        m.setBank(bank);
        m.setStartStation(startStation);
        m.setEndStation(endStation);
        m.setStreamName(streamName);
        return (ChannelMod) add(m);
    }

    /** A node on the nearest reach of the alignment at the place; null without an alignment. */
    @Override
    public Node createNode(WorldPt pt) {
        StreamAlignmentIfc al = getAlignment();
        if (al == null || pt == null) {
            return null;
        }
        WorldPt best = new WorldPt();
        StreamElement r = al.findNearestReach(pt, best);
        if (r == null) {
            return null;
        }
        // The node is placed at the closest point on the reach, with the coordinate and station
        // measured there.
        StreamNode n = new StreamNode(al, r);
        n.setLocation(best);
        n.setStreamCoord(r.getCoordByLocation(best));
        n.setStreamStation(r.getStationByLocation(best));
        return n;
    }

    @Override
    public Reservoir createReservoir(WorldRegion wr, List<Node> ins, double tol, String name,
            String description) {
        List<Integer> dirs = new ArrayList<>();
        if (ins != null) {
            for (int i = 0; i < ins.size(); i++) {
                // The last node is the outflow and each earlier one an inflow: three nodes give
                // inflow, inflow, outflow.
                dirs.add(i == ins.size() - 1 ? Reservoir.OUTFLOW : Reservoir.INFLOW);
            }
        }
        return createReservoir(wr, ins, dirs, tol, name, description);
    }

    @Override
    public Reservoir createReservoir(WorldRegion wr, List<Node> nodes, List dirs, double tol, String name,
            String description) {
        Reservoir r = new Reservoir();
        r.setName(name);
        r.setDescription(description == null ? "" : description);
        if (nodes != null) {
            for (int i = 0; i < nodes.size(); i++) {
                // A node with no direction given defaults to OUTFLOW; an entry that is not an
                // Integer throws ClassCastException.
                Object d = dirs != null && i < dirs.size() ? dirs.get(i) : Integer.valueOf(Reservoir.OUTFLOW);
                r.addNode(nodes.get(i), ((Integer) d).intValue());
            }
        }
        // A null region becomes an empty one.
        r.setRegion(wr == null ? new WorldRegion() : wr);
        Node out = r.getDownstreamNode();
        if (out != null && out.getLocation() != null) {
            // The reference point and stream id follow the downstream node when it has a location.
            r.setReferencePt(out.getLocation());
            r.setStreamId(out.getStreamIndex());
        }
        return (Reservoir) add(r);
    }

    @Override
    public Diversion createDiversion(Node outNode, Node destNode, List<WorldPt> pts, double maxFlow, int priority,
            String name, String description) {
        Diversion d = new Diversion();
        d.setName(name);
        d.setDescription(description == null ? "" : description);
        WorldLine line = new WorldLine();
        if (pts != null) {
            line.pts.addAll(pts);
        }
        // A line is set only when there is at least one point.
        if (!line.pts.isEmpty()) {
            d.setLine(line);
        }
        if (outNode != null) {
            d.addNode(outNode, Reservoir.INFLOW);
        }
        if (destNode != null) {
            d.addNode(destNode, Reservoir.OUTFLOW);
        }
        return (Diversion) add(d);
    }

    // ------------------------------------------------------------------ finding

    private static boolean near(WorldPt a, WorldPt b, double tol) {
        // Plain Euclidean distance in easting and northing, inclusive of the tolerance, so a
        // tolerance of 0 needs the exact point; only a is checked for validity, and a null on
        // either side gives false.
        return a != null && b != null && a.isValid() && Math.hypot(a.e - b.e, a.n - b.n) <= tol;
    }

    @Override
    public StudyRegion findRegion(WorldPt pt, double tolerance, String projectType) {
        for (DataObject o : objects(projectType)) {
            if (o instanceof StudyRegion) {
                WorldRegion r = ((StudyRegion) o).getRegion();
                // A region counts only with at least three points; a hit inside it, or near the
                // reference point, returns the first such object in list order.
                if ((r != null && r.pts.size() > 2 && r.contains(pt)) || near(((StudyRegion) o).getReferencePt(), pt, tolerance)) {
                    return (StudyRegion) o;
                }
            }
        }
        return null;
    }

    @Override
    public ComputationPoint findCompPt(WorldPt pt, double tolerance) {
        for (DataObject o : objects(ComputationPoint.class.getName())) {
            if (near(((ComputationPoint) o).getReferencePt(), pt, tolerance)) {
                return (ComputationPoint) o;
            }
        }
        return null;
    }

    /** The point on the reach between the two stations, or null. */
    @Override
    public ComputationPoint findCompPt(int branchIdx, double minStation, double maxStation) {
        for (DataObject o : objects(ComputationPoint.class.getName())) {
            ComputationPoint cp = (ComputationPoint) o;
            // Both station bounds are inclusive, and the first point found wins.
            if (cp.getStreamId() == branchIdx && cp.getStreamStation() >= minStation && cp.getStreamStation() <= maxStation) {
                return cp;
            }
        }
        return null;
    }

    @Override
    public ImpactArea findImpactArea(WorldPt pt, double tolerance) {
        return (ImpactArea) findRegion(pt, tolerance, ImpactArea.class.getName());
    }

    @Override
    public Reservoir findReservoir(WorldPt pt) {
        // With tolerance 0, a reservoir is found only by containment or by an exact hit on its
        // reference point.
        return (Reservoir) findRegion(pt, 0, Reservoir.class.getName());
    }

    /** The reservoir whose outlet is on the reach at the station, or null. */
    @Override
    public Reservoir findReservoir(int streamIndex, double streamStation) {
        for (DataObject o : objects(Reservoir.class.getName())) {
            Node n = ((Reservoir) o).getDownstreamNode();
            // Stations within 1e-6 of each other count as equal, to absorb floating-point error.
            if (n != null && n.getStreamIndex() == streamIndex && Math.abs(n.getStreamStation() - streamStation) < 1e-6) {
                return (Reservoir) o;
            }
        }
        return null;
    }

    @Override
    public OtherProject findOtherProject(WorldPt pt, double tolerance, boolean checkOuts) {
        for (DataObject o : objects(OtherProject.class.getName())) {
            if (near(((OtherProject) o).getReferencePt(), pt, tolerance)) {
                return (OtherProject) o;
            }
        }
        return null;
    }

    @Override
    public Diversion findDiversion(WorldPt pt, double tolerance) {
        for (DataObject o : objects(Diversion.class.getName())) {
            Diversion d = (Diversion) o;
            // Diversions without a line are never found.
            if (d.getLine() != null && d.getLine().nearPt(pt, tolerance)) {
                return d;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ map object

    @Override
    public MapIdentifier getMapIdentifier() {
        if (_mapIdentifier == null) {
            // Built lazily, as a manager shown on the map and named after the study at that
            // moment; a later rename does not reach it.
            _mapIdentifier = new MapIdentifier();
            _mapIdentifier.setName(getName());
            _mapIdentifier.setClassName(getClass().getName());
            _mapIdentifier.setIsManager(true);
            _mapIdentifier.setMapShown(true);
        }
        return _mapIdentifier;
    }

    @Override
    public void setMapIdentifier(MapIdentifier id) {
        _mapIdentifier = id;
    }

    /** The extent of the study's objects (or the one set). */
    @Override
    public WorldRect getExtent() {
        if (_extent != null) {
            return _extent;
        }
        double[] b = null;
        for (DataObjectReference ref : _refs) {
            DataObject o = getCommonDataListContainer() == null ? null : getCommonDataListContainer().findObjectById(ref.getId(), ref.getClassName());
            // Only projects and computation points add to the extent; other objects and invalid
            // points are skipped.
            WorldPt p = o instanceof Project ? ((Project) o).getReferencePt() : o instanceof ComputationPoint ? ((ComputationPoint) o).getReferencePt() : null;
            if (p != null && p.isValid()) {
                if (b == null) {
                    // b holds min easting, min northing, max easting and max northing.
                    b = new double[] {p.e, p.n, p.e, p.n};
                } else {
                    b[0] = Math.min(b[0], p.e);
                    b[1] = Math.min(b[1], p.n);
                    b[2] = Math.max(b[2], p.e);
                    b[3] = Math.max(b[3], p.n);
                }
            }
        }
        // WorldRect takes left, top, right, bottom: points (0,0) and (10,5) give WorldRect(0, 5,
        // 10, 0); null when no point counted.
        return b == null ? null : new WorldRect(b[0], b[3], b[2], b[1]);
    }

    @Override
    public void setExtent(WorldRect r) {
        _extent = r;
    }

    @Override
    public void load() {
        loadData();
    }

    @Override
    public void unload() {
        // Only the loaded flag is cleared; the references stay.
        _loaded = false;
    }

    @Override
    public CoordinateReferenceSystem getCoordinateReferenceSystem() {
        return null;
    }

    // ------------------------------------------------------------------ data

    @Override
    public boolean loadData() {
        // Reloads only when not yet loaded or marked out of date, and only when attached to a data
        // list; the stored copy is copied in unless the list hands back this same instance.
        if ((!_loaded || _outOfDateData) && _dataList != null) {
            Object o = _dataList.loadObject(this);
            if (o instanceof Study && o != this) {
                copyInto((DataStruct) o);
            }
        }
        return super.loadData();
    }

    @Override
    public void copyInto(DataStruct source) {
        super.copyInto(source);
        if (source instanceof Study) {
            Study s = (Study) source;
            _monetaryUnits = s._monetaryUnits;
            _extent = s._extent;
            // The references are replaced rather than merged, and the entries are shared with the
            // source.
            _refs.clear();
            _refs.addAll(s._refs);
        }
    }

    @Override
    public String toString() {
        return getName();
    }
}
