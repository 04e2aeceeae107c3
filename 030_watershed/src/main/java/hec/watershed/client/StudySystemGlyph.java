package hec.watershed.client;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import hec.appInterface.AppDaddy;
import hec.clientapp.client.ClientApp;
import hec.clientapp.client.ClientMode;
import hec.clientapp.client.ClientWorkspace;
import hec.clientapp.client.HecClientFrame;
import hec.clientapp.model.StreamAlignment;
import hec.gui.NameDialog;
import hec.lang.NamedType;
import hec.map.LayerSelectionFactory;
import hec.map.LocalPt;
import hec.map.LocalRect;
import hec.map.MapGlyph;
import hec.map.MapPanel;
import hec.map.MapScale;
import hec.map.ModeDrawingAttributeSet;
import hec.map.WorldPt;
import hec.map.WorldRect;
import hec.model.DataStruct;
import hec.model.StreamElement;
import hec.watershed.model.ChannelMod;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.ComputationPointLayer;
import hec.watershed.model.ImpactArea;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.model.StationSet;
import hec.watershed.model.StationSetDataList;
import hec.watershed.model.StationSetDataObject;
import hec.watershed.model.StoragePool;
import hec.watershed.model.Study;
import hec.watershed.model.WatershedDataList;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import rma.swing.RmaImage;
import rma.util.RMAIO;
import rma.util.logging.MarkingClassLogger;
import rma.util.logging.marking.MapPropLoggingMarker;

/**
 * A MapGlyph representing a Study.
 *
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph {
   private static final MarkingClassLogger MAP_PROP_LOGGER = MarkingClassLogger.forMarkingClass(MapPropLoggingMarker.class);


    static {
        // Runs once when the class loads, mapping this glyph's class name to
        // StudySystemGlyphSelection in the LayerSelectionFactory.
        LayerSelectionFactory.addMapping(StudySystemGlyph.class.getName(),
                StudySystemGlyphSelection.class.getName());
    }

    Study _study = null;
    StreamAlignment _alignment;
    /**
     * Holds Selection entries only; the clearSelection methods cast every element to Selection.
     */
    Vector _selectionVector = new Vector(); //this is to track the selected objects
    WatershedDataList _channelModList;
    WatershedDataList _compPtList;
    WatershedDataList _leveeList;
    StationSetDataList _stationSetDataList;
    ImageIcon stationImage;
    ImageIcon metstationImage;
    ImageIcon observedStation;
    ImageIcon bothStation;
    /**
     * The images are shared by all instances, so only the first constructor that reaches the
     * loading steps loads them.
     */
    static Image _impactImage = null;
    static Image _impactImageNS = null;
    static Image _tsImage = null;
    static Image _selTsImage = null;
    static Image _otherProjImage = null;
    static Image _selOtherProjImage = null;
    HecClientFrame _frame = ClientApp.frame();
    WatershedDisplayMode _watershedMode;
    WorldPt _lastFindwpt = new WorldPt();
    WorldRect _lastFindRect = new WorldRect();
    int _lastFoundObj;
    int _numObjs = 5;

    StudyDrawingAttributeSet _studyDas = null;

    LocalPt tmpLpt = new LocalPt();
    WorldPt tmpWpt = new WorldPt();

    StudyReservoirDPData resDPData = StudyReservoirDPData.getData();

    private static final double _angle[] = {0.0, Math.PI / 4, Math.PI / 2, 3 * Math.PI / 4, Math.PI, 5 * Math.PI / 4, 3 * Math.PI / 2, 7 * Math.PI / 4, Math.PI};

    StudyDiversionDPData _diversionData = StudyDiversionDPData.getData();

    StudyLeveeDPData _leveeData = StudyLeveeDPData.getData();

    StudyCompPtDPData _compPtData = StudyCompPtDPData.getData();

    StudyChannelModDPData _channelModDpData = StudyChannelModDPData.getData();

    StudyImpactAreaDPData _impactAreaData = StudyImpactAreaDPData.getData();

    StudyStationSetDPData _stationSetData = StudyStationSetDPData.getData();

    transient int _glyphLevel;

    int[] xy = new int[2];

    private boolean _debug;

    private List<ComputationPointLayer> _ccpVisibleLayers = new ArrayList<>();

    public StudySystemGlyph(MapPanel panel, Study map) {
        super(panel, map);
        _study = map;
        getChannelModList();
        getCompPtList();
        getLeveeList();
        getStationList();
        ClientMode mode = _frame.getCurrentMode();
        // _watershedMode stays null when the current mode is some other ClientMode.
        if (mode instanceof WatershedDisplayMode) {
            _watershedMode = (WatershedDisplayMode) mode;
        }
        ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(ClientApp.frame().getCurrentMode().toString());
        // Returning here leaves _studyDas, _alignment and every icon null; isShown and setShown
        // check _studyDas for that.
        if (modeDas == null) return;
        _studyDas = (StudyDrawingAttributeSet)
                modeDas.getModelAttributeSet("Study");
        _studyDas.setGlyph(this);

        ClientWorkspace wksp = ClientApp.Workspace();
        // Without a workspace the constructor stops, so _alignment and the images stay null.
        if (wksp == null) return;
        _alignment = (StreamAlignment) wksp.openManager("stream.align");

        if (_impactImage == null)
            _impactImage = (Image) RmaImage.loadURLImage("Images/fia3.gif");

        if (_impactImageNS == null)
            _impactImageNS = (Image) RmaImage.loadURLImage("Images/fiaNS.gif");

        if (_tsImage == null)
            _tsImage = (Image) RmaImage.loadURLImage("Images/modelup.gif");

        if (_selTsImage == null)
            _selTsImage = (Image) RmaImage.loadURLImage("Images/modelsel.gif");

        if (_otherProjImage == null) {
            _otherProjImage = (Image) RmaImage.loadURLImage("Images/OtherProjUp.gif");
        }
        if (_selOtherProjImage == null) {
            _selOtherProjImage = (Image) RmaImage.loadURLImage("Images/OtherProjDown.gif");
        }
        if (_selOtherProjImage == null) {
            _selOtherProjImage = (Image) RmaImage.loadURLImage("Images/OtherProjDown.gif");
        }

        // Unlike the static images, these icons are loaded again for every new glyph.
        metstationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
        stationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
        observedStation = RmaImage.getImageIcon("Images/stationset/purple/wide_diamond_purple.png");
        bothStation = RmaImage.getImageIcon("Images/stationset/purple-blue/wide_diamond_purple_blue.png");
    }

    /**
     * The field is reassigned even when the lookup yields null, and the result reports whether a
     * list was found.
     */
    protected boolean getChannelModList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _channelModList =
                (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.ChannelMod");
        return (_channelModList != null) ? true : false;
    }

    protected boolean getLeveeList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _leveeList =
                (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.Levee");
        return (_leveeList != null) ? true : false;
    }

    protected boolean getStationList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _stationSetDataList =
                (StationSetDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.StationSet");
        return (_stationSetDataList != null) ? true : false;
    }

    private void deleteStation(Station selectedStation) {

        if (selectedStation == null) return;
        // Only the first StationSetDataObject is used; stations are always taken from and added to
        // that set.
        DataStruct[] objectArray = _stationSetDataList.getObjectArray();

        StationSet stationSet = null;
        if (objectArray != null && objectArray.length > 0) {
            StationSetDataObject stationSetDataObject = (StationSetDataObject) objectArray[0];

            stationSet = stationSetDataObject.getStationSet();
        }
        if (stationSet == null) return;

        stationSet.removeFeature(selectedStation);
        getMapPanel().paintMap();
    }

    /**
     * If the location contains a computation point, ask if the user wants to place station at the computation point.
     *
     * @param pt the clicked location
     * @return the new station, or null if none was created
     */
    public Station createStation(LocalPt pt) {
        if (pt == null) return null;
        // Creation is refused, with null returned, unless isWriteLocked() reports true.
        if (!isWriteLocked()) return null;
        DataStruct[] objectArray = _stationSetDataList.getObjectArray();
        StationSet stationSet = null;
        if (objectArray != null && objectArray.length > 0) {
            StationSetDataObject stationSetDataObject = (StationSetDataObject) objectArray[0];
            stationSet = stationSetDataObject.getStationSet();
        }
        if (stationSet == null) return null;

        List<ComputationPointLayer> computationPointLayers = getComputationPointLayers();
        final LocalPt localClickPt = pt;
        // A computation point is hit when the click falls in a square of stationIconWidth pixels
        // on each side of its projected reference point, for example x 75 to 125 for a point at
        // local x 100.
        Predicate<ComputationPoint> p = (cp) ->
        {
            LocalRect lrect = computeLocalBoundRect(cp.getReferencePt(), stationIconWidth);
            boolean contains = lrect.contains(localClickPt);
            return contains;
        };
        //  check if any cps under these layers..
        ComputationPoint cpStation = null;
        // Only the first layer with a hit prompts; the loop breaks after one dialog whatever the
        // answer, so "No" falls through to the naming dialog.
        for (ComputationPointLayer computationPointLayer : computationPointLayers) {
            List<ComputationPoint> compPts = computationPointLayer.getCompPts();
            List<ComputationPoint> collect = compPts.stream().filter(p).collect(Collectors.toList());
            if (collect.isEmpty()) continue;  //  check another layer if any..
            //  found cp's that contain the click point..
            //  if there's more than one, we take the first from the list.
            ComputationPoint tempPoint = collect.get(0);
            String msg = "Do you want to place the station at the computation point %s? ";
            msg = String.format(msg, tempPoint.getName());
            int showConfirmDialog =
                    JOptionPane.showConfirmDialog(_mapPanel, msg, "Place Station", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (showConfirmDialog == JOptionPane.YES_OPTION) {
                cpStation = tempPoint;
            }
            break;
        }
        //  if cpStation is null, ask for name and desc.  if yes, use the name and desc of cp

        String name;
        String description;
        if (cpStation == null) {

            NameDialog dlg = new NameDialog((Frame) AppDaddy.getFrame(), true);
            // this to ensure uniqueness of stations
            List<Station> stations = stationSet.getFeatures();
            List<String> names = new ArrayList<>();
            for (Station station : stations) {
                names.add(station.getName());
            }
            dlg.setExistingNames(names);
            dlg.setName("");
            dlg.setDescription("");
            dlg.setTitle("Name New Station");
            dlg.setVisible(true);
            if (dlg.isCanceled()) {
                return null;
            }
            name = dlg.getName();
            description = dlg.getDescription();
        } else {
            name = cpStation.getName();
            description = "";   //  blank...
            // The match ignores case; a clash aborts with a warning and no station is created.
            Predicate<Station> nameQ = s -> name.equalsIgnoreCase(s.getName());
            List<Station> stationsWithExistingName = stationSet.getFeatures(nameQ);
            if (!stationsWithExistingName.isEmpty()) {
                String message = "A station already exists with the name: " + name + ".\n" +
                        "Please rename the existing station before placing a new station at the computation point " + name + ".";
                RMAIO.postWarning(getMapPanel(), message, "Duplicate Name");
                return null;

            }
        }
        MapScale scale = getMapPanel().scale(this);

        WorldPt wpt = scale.lp2wp(pt);
        // The station starts at the clicked spot; for a chosen computation point the geometry is
        // replaced below.
        Point createPoint = new GeometryFactory().createPoint(new Coordinate(wpt.e, wpt.n));
        Station station = new Station();
        station.setGeometry(createPoint);
        // The station joins the set before its name and description are set.
        stationSet.addFeature(station);
        station.setName(name);
        station.setDescription(description);

        //  compute point has a name and geometry..
        if (cpStation != null) {
            // The location moves to the computation point, then onto the reach when the point is
            // snapped and the reach is found.
            WorldPt referencePt = cpStation.getReferencePt();
            createPoint = new GeometryFactory().createPoint(new Coordinate(referencePt.e, referencePt.n));
            station.setGeometry(createPoint);
            station.setComputationPointId((int) cpStation.getId());
            if (cpStation.getSnapToStream()) {
                station.setSnapToStreamElement(true);
                station.setStreamStation(cpStation.getStreamStation());
                if (_alignment != null) {
                    StreamElement findReach = getStreamAlignmentGlyph().findReach(cpStation.getStreamId());
                    if (findReach != null) {
                        station.setStreamName(findReach.getName());
                        // For alignment.. geom might be different... all points must be snapped to get this
                        WorldPt pt2 = findReach.getLocationByStation(cpStation.getStreamStation());
                        createPoint = new GeometryFactory().createPoint(new Coordinate(pt2.e, pt2.n));
                        station.setGeometry(createPoint);
                    }
                }
            }
        } else {
            //  no computation point...so just check the alignment..
            if (_alignment != null) {
                new WorldPt();
                // The reach is looked up with the local click point, but its stream station comes
                // from the world point.
                StreamElement findReach = getStreamAlignmentGlyph().findReach(pt);
                if (findReach != null) {
                    station.setStreamName(findReach.getName());
                    double stationByLocation = findReach.getStationByLocation(wpt);
                    station.setStreamStation(stationByLocation);
                    station.setSnapToStreamElement(true);
                } else {
                    // With no reach the stream name is cleared and the station set to 0.0, while
                    // the snap flag keeps its default.
                    station.setStreamName("");
                    station.setStreamStation(0.0);
                }
            }
        }
        getMapPanel().paintMap();
        return station;
    }

    /**
     * Returns the first station, in getFeatures order, whose icon box contains the point, or null.
     */
    public Station findStation(LocalPt lpt) {
        DataStruct[] objectArray = _stationSetDataList.getObjectArray();
        StationSet stationSet = null;
        if (objectArray != null && objectArray.length > 0) {
            StationSetDataObject stationSetDataObject = (StationSetDataObject) objectArray[0];
            stationSet = stationSetDataObject.getStationSet();
        }
        if (stationSet == null) return null;

        Station station = null;
        Predicate<Station> p = (s) ->
        {
            LocalRect lrect = computeLocalBoundRect(s.getGeometry(), stationIconWidth);
            boolean contains = lrect.contains(lpt);
            return contains;

        };
        List<Station> findStation = stationSet.getFeatures(p);
        station = (findStation == null || findStation.isEmpty()) ? null : findStation.get(0);

        return station;
    }

    /**
     * A point projects to a zero-size rectangle, so both sides are padded by the buffer: local
     * (100, 200) with 25 gives l 75, r 125, t 175, b 225.
     */
    private LocalRect computeLocalBoundRect(WorldPt g, int localBoundsBuffer) {
        // A null point yields an empty rectangle at the origin.
        if (g == null) return new LocalRect(0, 0, 0, 0);

        WorldRect wr = new WorldRect(g.e, g.n, g.e, g.n);
        MapScale scale = getMapPanel().scale(this);
        LocalRect lrect = scale.wr2lr(wr);

        int l = lrect.l, r = lrect.r, t = lrect.t, b = lrect.b;
        if (lrect.width() == 0) {
            l = lrect.l - localBoundsBuffer;
            r = lrect.l + localBoundsBuffer;
        }
        if (lrect.height() == 0) {
            t = lrect.t - localBoundsBuffer;
            b = lrect.t + localBoundsBuffer;
        }
        lrect = new LocalRect(l, t, r, b);
        return lrect;
    }

    private LocalRect computeLocalBoundRect(Geometry g, int localBoundsBuffer) {
        if (g == null) return new LocalRect(0, 0, 0, 0);

        Envelope env = g.getEnvelopeInternal();
        WorldRect wr = new WorldRect(env.getMinX(), env.getMaxY(), env.getMaxX(), env.getMinY());
        MapScale scale = getMapPanel().scale(this);
        LocalRect lrect = scale.wr2lr(wr);

        int l = lrect.l, r = lrect.r, t = lrect.t, b = lrect.b;
        // Padding applies only to an axis that is zero pixels wide after projection, so a feature
        // wider than that keeps its own extent there.
        if (lrect.width() == 0) {
            l = lrect.l - localBoundsBuffer;
            r = lrect.l + localBoundsBuffer;
        }
        if (lrect.height() == 0) {
            t = lrect.t - localBoundsBuffer;
            b = lrect.t + localBoundsBuffer;
        }
        lrect = new LocalRect(l, t, r, b);
        return lrect;
    }

    protected boolean getCompPtList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _compPtList = (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.ComputationPoint");

        return (_compPtList != null) ? true : false;
    }

    public boolean compPtPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        ComputationPoint cp = selectCompPt(pt, false, false);
        if (cp == null) return false;

        // Clearing repaints the map first, then adding with add set to true draws the new
        // highlight directly before the popup opens.
        clearSelection();
        addSelection(cp, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(cp, pt);
    }

    public boolean offChannelPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        StoragePool pool = selectStoragePool(pt, false, false);
        if (pool == null) return false;

        clearSelection();
        addSelection(pool, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(pool, pt);
    }

    public boolean channelModPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        ChannelMod cm = selectChannelMod(pt, false, false);
        if (cm == null) return false;

        clearSelection();
        addSelection(cm, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(cm, pt);
    }

    public boolean impactAreaPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        // The tolerance is the world width of 10 pixels at the current scale: at 5 world units per
        // pixel it is 50.
        double tol = (_mapPanel.scale().x2e(pt.x + 10) - _mapPanel.scale().x2e(pt.x));
        WorldPt wpt = _mapPanel.scale().lp2wp(pt);
        ImpactArea iregion = _study.findImpactArea(wpt, tol);
        if (iregion == null) return false;

        clearSelection();
        addSelection(iregion, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(iregion, pt);
    }

    public boolean leveePopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        double tol = (_mapPanel.scale().x2e(pt.x + 10) - _mapPanel.scale().x2e(pt.x));
        WorldPt wpt = _mapPanel.scale().lp2wp(pt);
        Levee levee = findLevee(wpt, tol);
        if (levee == null) return false;

        clearSelection();
        addSelection(levee, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(levee, pt);
    }

    public void actionPerformed(ActionEvent evt) {

        Object source = evt.getSource();

        if (source instanceof MenuItem) {
            MenuItem mitem = (MenuItem) source;

            String name = mitem.getName();
            if (!mitem.getLabel().equals("Edit") && !mitem.getLabel().equals("Rename")
                    && mitem.getLabel().equals("Delete")) {
                clearSelection(name);
                if (_study != null) {
                    _study.deleteImpactArea(name);
                }
                _mapPanel.paintMap();
            }
        }
    }

    /**
     * use for checking membership state
     */
    public boolean isShown() {
        if (_studyDas == null) return false;
        return _studyDas.isShown();
    }

    /**
     * use for editing membership state
     */
    public void setShown(boolean shown) {

        if (_studyDas == null) return;

        _studyDas.setShown(shown);
    }


    public void showMapElement(String name, String glyphElement, boolean show) {
        // "shown" in any case toggles the whole glyph; any other element name is set as a drawing
        // attribute.
        if (glyphElement.equalsIgnoreCase("shown")) {
            _studyDas.setShown(show);
        } else {
            _studyDas.setAttribute(glyphElement, show);
        }
    }

    /**
     * clears selected objects (all)
     */
    public void clearSelection() {
        if (_debug) System.out.println("clearSelection:clearing");

        // Empties every selection and repaints so old highlights disappear.
        _selectionVector.clear();
        _mapPanel.paintMap();
    }

    /**
     * clears the selection of the given object
     */
    public void clearSelection(NamedType obj) {
        clearSelectionObject(obj);
    }

    public void clearSelectionObject(Object obj) {
        if (obj == null) return;

        for (int i = 0; i < _selectionVector.size(); i++) {
            Selection sel = (Selection) _selectionVector.get(i);
            if (sel == null) continue;

            // Matching is by identity, not equals, and only the first matching entry is removed.
            if (obj == sel.object) {
                _selectionVector.remove(i);
                _mapPanel.paintMap();
                break;
            }
        }
    }

    public void clearSelection(String name) {
        boolean found = false;
        for (int i = 0; i < _selectionVector.size(); i++) {
            Selection sel = (Selection) _selectionVector.get(i);
            if (sel == null) continue;

            ImpactArea iArea = (ImpactArea) sel.object;
            if (name.equals(iArea.getName())) {
                _selectionVector.remove(sel);
                found = true;
                break;
            }
        }
        // The map is repainted only when an entry was actually removed.
        if (found) {
            _mapPanel.paintMap();
        }
    }

    private void addSelection(Object obj, boolean add, boolean editing) {
        if (_debug)
            System.out.println("addSelection:adding object " + obj + " editing=" + editing);
        if (obj != null) {
            Selection sel = new Selection(this, obj, editing);
            // Vector.contains compares with Selection.equals, so an entry it considers equal is
            // not added twice.
            if (!_selectionVector.contains(sel))
                _selectionVector.add(sel);
            // With add set to true only the new object is drawn on the viewport's graphics, which
            // are then disposed; otherwise the whole map is repainted.
            if (add) {
                Graphics g = _mapPanel.viewport().getGraphics();
                drawSelectedObject(g, _mapPanel.scale(), obj, add, editing);
                g.dispose();
            } else {
                _mapPanel.paintMap();
            }
        } else if (!add)
            _mapPanel.paintMap();
        // Listeners hear only about NamedType objects, never about a null selection.
        if (obj instanceof NamedType) {
            fireGlyphSelectionChanged((NamedType) obj);
        }
    }

    public Reservoir selectReservoir(Reservoir res, boolean add, boolean editing) {
        // Add set to false replaces the selection: it is cleared before anything else, so a miss
        // leaves it empty.
        if (!add)
            _selectionVector.clear();
        // A null reservoir returns before addSelection, so no repaint and no selection event
        // follow.
        if (res == null) return res;
        addSelection(res, add, editing);
        return res;
    }

    public Reservoir selectReservoir(LocalPt pt, boolean add, boolean editing) {

        if (!add)
            _selectionVector.clear();

        // A null point returns after the clear without repainting; a failed lookup passes null on
        // to addSelection.
        if (pt == null) return null;

        WorldPt wpt = _mapPanel.scale().lp2wp(pt);
        Reservoir res = findReservoir(wpt);
        addSelection(res, add, editing);

        return res;
    }

    public StoragePool selectStoragePool(StoragePool pool, boolean add, boolean editing) {

        if (!add)
            _selectionVector.clear();

        addSelection(pool, add, editing);
        return pool;
    }

    public StoragePool selectStoragePool(LocalPt pt, boolean add, boolean editing) {
        // Storage pools are found through the generic region lookup keyed by their class name.
        return (StoragePool) selectRegion(pt, add, editing, "hec.watershed.model.StoragePool", Color.blue);
    }

    /**
     * Half the side, in pixels, of the hit box used for station and computation point clicks,
     * making a 50 pixel square.
     */
    private static int stationIconWidth = 25;
}
