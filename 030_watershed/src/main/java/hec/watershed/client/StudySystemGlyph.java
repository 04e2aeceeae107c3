/*
 * Draws the projects of a watershed study on a map panel, turns mouse points into study objects,
 * and creates, selects and moves those objects. Lookups convert a pixel point with the panel's
 * MapScale, derive a world tolerance from a fixed pixel distance, and ask the Study, the workspace
 * data lists or the stream alignment glyph on the same panel for a match, usually keeping only
 * projects of the condition selected in the WatershedDisplayMode. The select methods fill
 * _selectionVector with MapGlyph.Selection entries; draw() paints the ordinary objects first and
 * then every selection on top, while popup and double-click handlers select first and then pass
 * the object to the current ClientMode. Creation methods ask for a name in a dialog, add the
 * object to the Study or to the single StationSet, and repaint. Snapping to streams, stations
 * along reaches and most reach-based drawing depend on the stream alignment glyph and on the
 * StreamAlignment opened in the constructor.
 */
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
import hec.gfx2d.Symbol;
import hec.map.LocalRegion;
import hec.map.MapLabelItem;
import hec.map.ModelDrawingAttributeSet;
import hec.map.WorldLine;
import hec.map.WorldRegion;
import hec.map.crs.CRSException;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.CommonDataList;
import hec.model.DataList;
import hec.model.DataObject;
import hec.model.Node;
import hec.model.StreamJunction;
import hec.model.StreamNode;
import hec.model.StreamPolyLine;
import hec.model.StreamSegment;
import hec.model.StreamSegmentIdentifier;
import hec.watershed.model.Condition;
import hec.watershed.model.DefaultDataList;
import hec.watershed.model.Diversion;
import hec.watershed.model.OtherProject;
import hec.watershed.model.Project;
import hec.watershed.model.StudyRegion;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;
import rma.swing.text.DssPathnamePartDocument;
import rma.util.RMAConst;

/**
 * A MapGlyph representing a Study.
 *
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph {
   /**
    * Logger for the map-properties marker; init() reads once whether its fine level is enabled
    * into _debug, which switches on the console trace in clearSelection and addSelection.
    */
   private static final MarkingClassLogger MAP_PROP_LOGGER = MarkingClassLogger.forMarkingClass(MapPropLoggingMarker.class);


    static {
        // Registers StudySystemGlyphSelection, by class name, as the selection class the layer
        // factory pairs with this glyph. A static block runs once when the class is loaded, so the
        // mapping exists before the first glyph is built.
        LayerSelectionFactory.addMapping(StudySystemGlyph.class.getName(),
                StudySystemGlyphSelection.class.getName());
    }

    /**
     * The study whose projects are drawn and edited. Most lookup and creation methods return null
     * or do nothing while it is null.
     */
    Study _study = null;
    /**
     * Stream alignment opened from the workspace as the "stream.align" manager. It stays null when
     * the constructor returns early; the drawing code uses it to turn a stream id and station into
     * a map location.
     */
    StreamAlignment _alignment;
    /**
     * Holds MapGlyph.Selection entries; draw() paints each one after the ordinary objects, and
     * each select method called with add false empties it first.
     */
    Vector _selectionVector = new Vector(); //this is to track the selected objects
    /**
     * Workspace data lists for channel modifications, computation points, levees and station sets,
     * looked up by fully qualified class name in the constructor; any of them stays null when
     * there is no workspace or no list of that class.
     */
    WatershedDataList _channelModList;
    WatershedDataList _compPtList;
    WatershedDataList _leveeList;
    StationSetDataList _stationSetDataList;
    ImageIcon stationImage;
    ImageIcon metstationImage;
    ImageIcon observedStation;
    ImageIcon bothStation;
    /**
     * Images shared by all instances and loaded only by the first constructor that finds them
     * null. The drawing code checks each one for null and falls back to small ovals.
     */
    static Image _impactImage = null;
    static Image _impactImageNS = null;
    static Image _tsImage = null;
    static Image _selTsImage = null;
    static Image _otherProjImage = null;
    static Image _selOtherProjImage = null;
    /**
     * Frame captured once when the glyph is created; the popup and double-click handlers ask it
     * for the current mode at the time of the click.
     */
    HecClientFrame _frame = ClientApp.frame();
    /**
     * Set only when the mode current at construction is a WatershedDisplayMode. Its selected
     * condition filters which projects draw() paints and which the find methods return; draw()
     * returns at once while it is null.
     */
    WatershedDisplayMode _watershedMode;
    /**
     * Pick-cycling state for findObject: the last pick point and the square of pick tolerance
     * around it.
     */
    WorldPt _lastFindwpt = new WorldPt();
    WorldRect _lastFindRect = new WorldRect();
    /**
     * Index into the five-step pick cycle; findObject advances it modulo _numObjs on each repeated
     * pick near the same point, so it runs 0, 1, 2, 3, 4 and back to 0, and resets to 0 on a pick
     * elsewhere.
     */
    int _lastFoundObj;
    int _numObjs = 5;

    /**
     * Drawing attributes of the current mode stored under the key "Study". Its shown flag covers
     * the whole glyph, and its named attributes ("Names", "Levees", "Computation Points" and so
     * on) switch categories on and off during draw() and findObject.
     */
    StudyDrawingAttributeSet _studyDas = null;

    /**
     * Scratch points reused by findReservoir(LocalPt), drawSelectedLevee and drawSelectedReservoir
     * to avoid allocation; each call overwrites them, so they carry no value from one call to the
     * next.
     */
    LocalPt tmpLpt = new LocalPt();
    WorldPt tmpWpt = new WorldPt();

    /**
     * Display settings for reservoirs: polygon and reach colours, reach width, minimum dam width,
     * name font, and whether the region polygon and the name are drawn.
     */
    StudyReservoirDPData resDPData = StudyReservoirDPData.getData();

    // icon position -> angle for drawing "other project" icon
    private static final double _angle[] = {0.0, Math.PI / 4, Math.PI / 2, 3 * Math.PI / 4, Math.PI, 5 * Math.PI / 4, 3 * Math.PI / 2, 7 * Math.PI / 4, Math.PI};

    /**
     * Display settings for each project category (colours, widths, name fonts, whether names are
     * drawn), fetched once per glyph from each class's getData() and read on every draw.
     */
    StudyDiversionDPData _diversionData = StudyDiversionDPData.getData();

    StudyLeveeDPData _leveeData = StudyLeveeDPData.getData();

    StudyCompPtDPData _compPtData = StudyCompPtDPData.getData();

    StudyChannelModDPData _channelModDpData = StudyChannelModDPData.getData();

    StudyImpactAreaDPData _impactAreaData = StudyImpactAreaDPData.getData();

    StudyStationSetDPData _stationSetData = StudyStationSetDPData.getData();

    /**
     * Layer index of this glyph on the panel, refreshed at the start of every draw(). Label
     * priorities are built from it plus a fraction per category, for example _glyphLevel + 0.5 for
     * computation point names; most labels of selected objects use -1 instead.
     */
    transient int _glyphLevel;

    /**
     * Two-element pixel scratch array {x, y} written by getCompPtXY, getOtherProjectIconPosition,
     * drawOtherProject, drawStations and drawSelectedStation; callers read it right after the call
     * that fills it.
     */
    int[] xy = new int[2];

    private boolean _debug;

    /**
     * Computation point layers the user has switched on, in the order they were turned on. draw()
     * uses each layer's symbol for its points, the creation dialogs preselect the first
     * non-default layer in it, and getComputationPointLayers hands out this list itself.
     */
    private List<ComputationPointLayer> _ccpVisibleLayers = new ArrayList<>();

    /**
     * Fetches the four workspace data lists first, then records the mode. It returns early,
     * leaving _studyDas, _alignment and the images unset, when the mode has no drawing attribute
     * set or there is no workspace, so later methods see only what was reached before the return.
     */
    public StudySystemGlyph(MapPanel panel, Study map) {
        super(panel, map);
        _study = map;
        getChannelModList();
        getCompPtList();
        getLeveeList();
        getStationList();
        ClientMode mode = _frame.getCurrentMode();
        if (mode instanceof WatershedDisplayMode) {
            _watershedMode = (WatershedDisplayMode) mode;
        }
        // The mode's attribute set is looked up by the mode's toString() name; a mode without one
        // ends construction here.
        ModeDrawingAttributeSet modeDas = ModeDrawingAttributeSet.getModeAttributeSet(ClientApp.frame().getCurrentMode().toString());
        if (modeDas == null) return;
        _studyDas = (StudyDrawingAttributeSet)
                modeDas.getModelAttributeSet("Study");
        _studyDas.setGlyph(this);

        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return;
        _alignment = (StreamAlignment) wksp.openManager("stream.align");

        // Static images are loaded only while still null, so the first glyph that reaches this
        // point loads them for every later one.
        if (_impactImage == null)
            _impactImage = RmaImage.loadURLImage("Images/fia3.gif");

        if (_impactImageNS == null)
            _impactImageNS = RmaImage.loadURLImage("Images/fiaNS.gif");

        if (_tsImage == null)
            _tsImage = RmaImage.loadURLImage("Images/modelup.gif");

        if (_selTsImage == null)
            _selTsImage = RmaImage.loadURLImage("Images/modelsel.gif");

        if (_otherProjImage == null) {
            _otherProjImage = RmaImage.loadURLImage("Images/OtherProjUp.gif");
        }
        if (_selOtherProjImage == null) {
            _selOtherProjImage = RmaImage.loadURLImage("Images/OtherProjDown.gif");
        }
        if (_selOtherProjImage == null) {
            _selOtherProjImage = RmaImage.loadURLImage("Images/OtherProjDown.gif");
        }

        // Station icons in three colour sets; the met and plain station icons use the same image.
        metstationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
        stationImage = RmaImage.getImageIcon("Images/stationset/blue/wide_diamond_blue.png");
        observedStation = RmaImage.getImageIcon("Images/stationset/purple/wide_diamond_purple.png");
        bothStation = RmaImage.getImageIcon("Images/stationset/purple-blue/wide_diamond_purple_blue.png");
    }

    /**
     * Looks up the channel modification list by its class name in the workspace container. Returns
     * false without touching the field when there is no workspace, and false with the field null
     * when the container has no such list.
     */
    protected boolean getChannelModList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _channelModList =
                (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.ChannelMod");
        return (_channelModList != null) ? true : false;
    }

    /**
     * Same lookup as getChannelModList, for levees.
     */
    protected boolean getLeveeList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _leveeList =
                (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.Levee");
        return (_leveeList != null) ? true : false;
    }

    /**
     * Same lookup for the station set list, which holds the single StationSet used by all station
     * methods.
     */
    protected boolean getStationList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _stationSetDataList =
                (StationSetDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.StationSet");
        return (_stationSetDataList != null) ? true : false;
    }

    /**
     * Removes a station from the StationSet held by the first entry of the station set data list,
     * then repaints. A null station, an empty list or a missing set leaves everything unchanged.
     */
    private void deleteStation(Station selectedStation) {

        if (selectedStation == null) return;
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
        // A null point returns null before any dialog; placing a station also needs the write
        // lock, which isWriteLocked may try to take in configuration mode.
        if (pt == null) return null;
        if (!isWriteLocked()) return null;
        // Stations always belong to the StationSet of the first entry in the station set data
        // list; with no entry or no set nothing is created.
        DataStruct[] objectArray = _stationSetDataList.getObjectArray();
        StationSet stationSet = null;
        if (objectArray != null && objectArray.length > 0) {
            StationSetDataObject stationSetDataObject = (StationSetDataObject) objectArray[0];
            stationSet = stationSetDataObject.getStationSet();
        }
        if (stationSet == null) return null;

        // Only computation points of the visible layers are offered as anchors for the new
        // station.
        List<ComputationPointLayer> computationPointLayers = getComputationPointLayers();
        final LocalPt localClickPt = pt;
        // A computation point matches when the click falls inside the pixel square
        // computeLocalBoundRect builds around its reference point: with stationIconWidth 25, a
        // point drawn at pixel (100, 200) matches clicks from x 75 to 125 and y 175 to 225.
        Predicate<ComputationPoint> p = (cp) ->
        {
            LocalRect lrect = computeLocalBoundRect(cp.getReferencePt(), stationIconWidth);
            boolean contains = lrect.contains(localClickPt);
            return contains;
        };
        //  check if any cps under these layers..
        ComputationPoint cpStation = null;
        // Layers are checked in visibility order and the first layer holding a match decides: its
        // first matching point is offered once, and the loop stops whether the user answers yes or
        // no, so a no falls back to free placement below.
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
        // Free placement: the name dialog receives all existing station names so it can refuse
        // duplicates; cancelling returns null before any station exists.
        if (cpStation == null) {

            NameDialog dlg = new NameDialog(AppDaddy.getFrame(), true);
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
            // Placement on a computation point reuses its name with a blank description. A station
            // with the same name, compared without case, blocks the placement with a warning and
            // returns null.
            name = cpStation.getName();
            description = "";   //  blank...
            Predicate<Station> nameQ = s -> name.equalsIgnoreCase(s.getName());
            List<Station> stationsWithExistingName = stationSet.getFeatures(nameQ);
            if (!stationsWithExistingName.isEmpty()) {
                String message = "A station already exists with the name: " + name + ".\n" +
                        "Please rename the existing station before placing a new station at the computation point " + name + ".";
                RMAIO.postWarning(getMapPanel(), message, "Duplicate Name");
                return null;

            }
        }
        // The station is first built at the clicked world position and added to the set before it
        // is named; the branches below may move it again.
        MapScale scale = getMapPanel().scale(this);

        WorldPt wpt = scale.lp2wp(pt);
        Point createPoint = new GeometryFactory().createPoint(new Coordinate(wpt.e, wpt.n));
        Station station = new Station();
        station.setGeometry(createPoint);
        stationSet.addFeature(station);
        station.setName(name);
        station.setDescription(description);

        //  compute point has a name and geometry..
        if (cpStation != null) {
            // Anchored at a computation point: the geometry moves to the point's reference
            // location and the station records the point's id narrowed to int.
            WorldPt referencePt = cpStation.getReferencePt();
            createPoint = new GeometryFactory().createPoint(new Coordinate(referencePt.e, referencePt.n));
            station.setGeometry(createPoint);
            station.setComputationPointId((int) cpStation.getId());
            // For a point snapped to a stream the station copies its stream station; when the
            // reach is found, the station also takes the reach name and the geometry moves to the
            // reach location at that station, which may differ from the stored reference point.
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
                // Free placement near a stream: the reach under the clicked pixel gives the stream
                // name and the station at the click, and the station is marked as snapped. No
                // reach means an empty stream name and station 0.0, left unsnapped.
                StreamElement findReach = getStreamAlignmentGlyph().findReach(pt);
                if (findReach != null) {
                    station.setStreamName(findReach.getName());
                    double stationByLocation = findReach.getStationByLocation(wpt);
                    station.setStreamStation(stationByLocation);
                    station.setSnapToStreamElement(true);
                } else {
                    station.setStreamName("");
                    station.setStreamStation(0.0);
                }
            }
        }
        getMapPanel().paintMap();
        return station;
    }

    /**
     * Returns the first station, in the set's feature order, whose pixel square built from its
     * geometry's envelope contains the point; null when there is no set or no hit.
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
     * Builds the pixel hit box for a world point. A single point converts to a zero-size pixel
     * rectangle, so each zero side is widened by the buffer both ways: buffer 25 and a point at
     * pixel (100, 200) give l 75, r 125, t 175, b 225. A null point gives an all-zero rectangle.
     */
    private LocalRect computeLocalBoundRect(WorldPt g, int localBoundsBuffer) {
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

    /**
     * Same hit box for a geometry, starting from its envelope. The WorldRect arguments are west,
     * north, east, south, so the envelope's maxY becomes the top. A point geometry is widened like
     * the WorldPt version; an extended geometry keeps its pixel size on any side that is not zero.
     */
    private LocalRect computeLocalBoundRect(Geometry g, int localBoundsBuffer) {
        if (g == null) return new LocalRect(0, 0, 0, 0);

        Envelope env = g.getEnvelopeInternal();
        WorldRect wr = new WorldRect(env.getMinX(), env.getMaxY(), env.getMaxX(), env.getMinY());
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

    /**
     * Same lookup as getChannelModList, for computation points.
     */
    protected boolean getCompPtList() {
        ClientWorkspace wksp = ClientApp.Workspace();
        if (wksp == null) return false;

        _compPtList = (WatershedDataList) wksp.getDataListContainer().getDataList("hec.watershed.model.ComputationPoint");

        return (_compPtList != null) ? true : false;
    }

    /**
     * Returns false for a null study or point, or when no computation point lies within 8 pixels.
     * selectCompPt with add false already replaces the selection and repaints; the point is then
     * cleared and re-added with add true so its highlight is drawn straight onto the viewport
     * before the mode builds its menu.
     */
    public boolean compPtPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        ComputationPoint cp = selectCompPt(pt, false, false);
        if (cp == null) return false;

        clearSelection();
        addSelection(cp, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(cp, pt);
    }

    /**
     * Same pattern as compPtPopupMenu for off-channel storage pools, found within 10 pixels
     * through selectRegion.
     */
    public boolean offChannelPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        StoragePool pool = selectStoragePool(pt, false, false);
        if (pool == null) return false;

        clearSelection();
        addSelection(pool, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(pool, pt);
    }

    /**
     * Same pattern for channel modifications, found within 5 pixels through selectChannelMod.
     */
    public boolean channelModPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        ChannelMod cm = selectChannelMod(pt, false, false);
        if (cm == null) return false;

        clearSelection();
        addSelection(cm, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(cm, pt);
    }

    /**
     * The tolerance is the world width of 10 pixels at the click's column: at 3 world units per
     * pixel it is 30. The impact area search goes to the study directly, with no condition filter.
     */
    public boolean impactAreaPopupMenu(LocalPt pt) {

        if (_study == null || pt == null) return false;

        double tol = (_mapPanel.scale().x2e(pt.x + 10) - _mapPanel.scale().x2e(pt.x));
        WorldPt wpt = _mapPanel.scale().lp2wp(pt);
        ImpactArea iregion = _study.findImpactArea(wpt, tol);
        if (iregion == null) return false;

        clearSelection();
        addSelection(iregion, true, false);

        ClientMode mode = _frame.getCurrentMode();
        return mode.objectPopupMenu(iregion, pt);
    }

    /**
     * Same pattern for levees with a 10-pixel tolerance; findLevee returns only levees in the
     * selected condition.
     */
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

    /**
     * Acts only on a menu item labelled Delete; the two other label tests are then always true.
     * The item's name is taken as an impact area name, which is removed from the selection and
     * deleted from the study before the map is repainted.
     */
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
        // Returns false when the glyph has no drawing attribute set.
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


    /**
     * The element "shown", in any case, switches the whole glyph; any other element name is set as
     * a named attribute of the study drawing set, such as "Names" or "Levees", which draw() and
     * findObject test.
     */
    public void showMapElement(String name, String glyphElement, boolean show) {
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
        // Empties the whole selection and always repaints, even when it was already empty.
        if (_debug) System.out.println("clearSelection:clearing");

        _selectionVector.clear();
        _mapPanel.paintMap();
    }

    /**
     * clears the selection of the given object
     */
    public void clearSelection(NamedType obj) {
        clearSelectionObject(obj);
    }

    /**
     * Removes the first selection whose object is the given instance, compared by identity rather
     * than equals, and repaints only then; null or an object not in the selection changes nothing.
     */
    public void clearSelectionObject(Object obj) {
        if (obj == null) return;

        for (int i = 0; i < _selectionVector.size(); i++) {
            Selection sel = (Selection) _selectionVector.get(i);
            if (sel == null) continue;

            if (obj == sel.object) {
                _selectionVector.remove(i);
                _mapPanel.paintMap();
                break;
            }
        }
    }

    /**
     * Matches selections by impact area name: each selection's object is read as an ImpactArea,
     * the first with an equal name is removed, and the map is repainted only when one was found.
     */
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
        if (found) {
            _mapPanel.paintMap();
        }
    }

    /**
     * Central step of every select method. A new Selection is built on each call, so contains()
     * relies on Selection equality to skip duplicates. With add true the highlight is drawn at
     * once on the viewport's graphics, which are disposed afterwards; with add false the whole map
     * is repainted instead. A null object with add false still repaints, which clears an old
     * highlight.
     */
    private void addSelection(Object obj, boolean add, boolean editing) {
        if (_debug)
            System.out.println("addSelection:adding object " + obj + " editing=" + editing);
        if (obj != null) {
            Selection sel = new Selection(this, obj, editing);
            if (!_selectionVector.contains(sel))
                _selectionVector.add(sel);
            if (add) {
                Graphics g = _mapPanel.viewport().getGraphics();
                drawSelectedObject(g, _mapPanel.scale(), obj, add, editing);
                g.dispose();
            } else {
                _mapPanel.paintMap();
            }
        } else if (!add)
            _mapPanel.paintMap();
        // Listeners hear only of named objects; a null object fires nothing.
        if (obj instanceof NamedType) {
            fireGlyphSelectionChanged((NamedType) obj);
        }
    }

    /**
     * With add false the selection is emptied first, even when res is null; a null reservoir then
     * returns without a repaint.
     */
    public Reservoir selectReservoir(Reservoir res, boolean add, boolean editing) {
        if (!add)
            _selectionVector.clear();
        if (res == null) return res;
        addSelection(res, add, editing);
        return res;
    }

    /**
     * Converts the click to world coordinates and looks the reservoir up, which also filters by
     * the selected condition; a miss passes null to addSelection, which repaints when add is
     * false.
     */
    public Reservoir selectReservoir(LocalPt pt, boolean add, boolean editing) {

        if (!add)
            _selectionVector.clear();

        if (pt == null) return null;

        WorldPt wpt = _mapPanel.scale().lp2wp(pt);
        Reservoir res = findReservoir(wpt);
        addSelection(res, add, editing);

        return res;
    }

    /**
     * Adds the given pool, or passes null through to addSelection like the other object overloads.
     */
    public StoragePool selectStoragePool(StoragePool pool, boolean add, boolean editing) {

        if (!add)
            _selectionVector.clear();

        addSelection(pool, add, editing);
        return pool;
    }

    /**
     * Delegates to selectRegion with the storage pool class name and a 10-pixel tolerance.
     */
    public StoragePool selectStoragePool(LocalPt pt, boolean add, boolean editing) {
        return (StoragePool) selectRegion(pt, add, editing, "hec.watershed.model.StoragePool", Color.blue);
    }

    /**
     * Side in pixels of the station diamond icon, and also the buffer each way of the station and
     * computation point hit boxes, so a hit box is 50 pixels across.
     */
    private static int stationIconWidth = 25;

	public ComputationPoint selectCompPt(ComputationPoint cp, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();
		addSelection(cp, add, editing);

		return cp;		
	}

	/**
	 * Finds the station by its pixel hit box and adds it, or null, to the selection.
	 */
	public Station selectStation(LocalPt pt, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();
		if(pt == null) {
			return null;
		}

		Station station = findStation(pt);
		addSelection(station, add, editing);
		return station;		
	}

	public Station selectStation(Station station, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();

		addSelection(station, add, editing);
		return station;		
	}
	/**
	 * Hit test within 8 pixels through findCompPt, which does not filter by condition.
	 */
	@Override
	public ComputationPoint selectCompPt(LocalPt pt, boolean add, boolean editing) {
		
		if(!add)
			_selectionVector.clear();

		if(pt == null) {
			return null;
		}
		
		ComputationPoint compPt = findCompPt(pt);
		addSelection(compPt, add, editing);
		return compPt;
		
	}

	@Override
	public void selectImpactArea(ImpactArea area, boolean add, boolean editing) {		
		if(!add)
			_selectionVector.clear();		

		addSelection(area, add, editing);		
	}


	@Override 
	public Diversion selectDiversion(Diversion div, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();		

		addSelection(div, add, editing);		
		return div;
	}
	/**
	 * A null point empties the selection (when add is false) and repaints; otherwise a diversion
	 * within 10 pixels that the selected condition contains is looked up.
	 */
	@Override
	public Diversion selectDiversion(LocalPt pt, boolean add, boolean editing)   {
		
		if(!add)
			_selectionVector.clear();
		
		if(pt == null) {
			_mapPanel.paintMap();
			return null;
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);		
		double tol = _mapPanel.scale().x2e(pt.x + 10) 
			- _mapPanel.scale().x2e(pt.x);
		Diversion div = findDiversion(wpt, tol);
		addSelection(div, add, editing);
		
		return div;		
	}

	@Override
	public Levee selectLevee(Levee levee, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();

		if(levee == null)
			return null;

		addSelection(levee, add, editing);
		return levee;		
	}
	/**
	 * Uses a 5-pixel tolerance. A miss returns null before addSelection, so no repaint happens
	 * here even if the selection was just emptied.
	 */
	@Override
	public Levee selectLevee(LocalPt pt, boolean add, boolean editing)  {
		if(!add)
			_selectionVector.clear();
		
		Levee levee = null;
		
		if(pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 5) 
			- _mapPanel.scale().x2e(pt.x);		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);		
		levee = findLevee(wpt, tol);
		if(levee == null)
			return null;
		
		addSelection(levee, add, editing);
		return levee;		
	}
	/**
	 * Delegates to selectRegion with the impact area class name.
	 */
	public ImpactArea selectImpactArea(
									   LocalPt pt, 
									   boolean add, 
									   boolean editing) {

		return (ImpactArea)selectRegion(pt, add, editing, 
										"hec.watershed.model.ImpactArea", Color.red);

	}

	/**
	 * Finds an impact area within 10 pixels through the study's region search, with no condition
	 * filter; the point must not be null.
	 */
	@Override
	public ImpactArea findImpactArea(LocalPt pt) {

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = 
			_study.findRegion(wpt, tol, "hec.watershed.model.ImpactArea");
		return (ImpactArea)region;
	}


	/**
	 * Same search for storage pools.
	 */
	@Override
	public StoragePool findStoragePool(LocalPt pt) {
		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = 
			_study.findRegion(wpt, tol, "hec.watershed.model.StoragePool");
		return (StoragePool)region;

	}

	/**
	 * Shared hit test for StudyRegion subtypes named by fully qualified class name, with a
	 * 10-pixel tolerance; the caller casts the result. A null study or point returns null after
	 * the selection has been emptied when add is false.
	 */
	protected StudyRegion selectRegion(
									   LocalPt pt, 
									   boolean add, 
									   boolean editing, 
									   String type,
									   Color outLine) {

		if(!add)
			_selectionVector.clear();

		if(_study == null || pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		StudyRegion region = _study.findRegion(wpt, tol, type);
		addSelection(region, add, editing);
		return region;
	}



	@Override
	public OtherProject selectOtherProject(OtherProject op, boolean add, boolean editing) {
		if(!add)
			_selectionVector.clear();

		addSelection(op, add, editing);
		return op;		
	}
	/**
	 * Uses a 20-pixel tolerance, twice the one for regions, and does not check the selected
	 * condition.
	 */
	@Override
	public OtherProject selectOtherProject(LocalPt pt, boolean add, boolean editing) {

		if(!add)
			_selectionVector.clear();

		if(_study == null || pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 20) 
			- _mapPanel.scale().x2e(pt.x);
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		OtherProject proj = _study.findOtherProject(wpt, tol, true);
		addSelection(proj, add, editing);
		return proj;		
	}
	/**
	 * Converts the vertices of the impact area under the point (10-pixel tolerance) into a
	 * LocalRegion of pixel points, skipping null vertices; null when there is no study, point or
	 * area.
	 */
	public LocalRegion getLocalRegion(LocalPt pt) {

		if(_study == null || pt == null)
			return null;

		double tol = _mapPanel.scale().x2e(pt.x + 10)
			- _mapPanel.scale().x2e(pt.x);

		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		ImpactArea iarea = _study.findImpactArea(wpt, tol);
		if(iarea == null) 
			return null;

		WorldRegion reg = iarea.getRegion();
		LocalRegion lreg = new LocalRegion();
		for(int i = 0; i < reg.pts.size(); i++) {
			wpt = reg.pts.elementAt(i);
			if(wpt != null) {
				lreg.pts.addElement(_mapPanel.scale().wp2lp(wpt));
			}
		}
		return lreg;	
	}
	/**
	 * Adds a fixed square impact area 4000 world units on a side centred on the point, the same
	 * size at every zoom: a point at (5000, 8000) gives corners from (3000, 6000) to (7000,
	 * 10000). Repaints only when the study returns the new area.
	 */
	public void dropRegionAtPt(LocalPt pt) {

		if(_study == null)
			return;

		double e = _mapPanel.scale().x2e(pt.x);
		double n = _mapPanel.scale().y2n(pt.y);

		WorldRegion reg = new WorldRegion();

		reg.pts.addElement(new WorldPt(e-2000, n-2000));
		reg.pts.addElement(new WorldPt(e+2000, n-2000));
		reg.pts.addElement(new WorldPt(e+2000, n+2000));
		reg.pts.addElement(new WorldPt(e-2000, n+2000));
		ImpactArea iarea = _study.addImpactArea(reg);
		if(iarea != null)
			_mapPanel.paintMap();
	}

	/**
	 * Needs a study and at least one point. The name dialog lists existing diversion names;
	 * cancelling repaints and returns. The study builds the diversion between the two nodes from
	 * the points and the inflow type, and the map is repainted.
	 */
	@Override
	public void createDiversion(Node n0, Node n1, Vector ptVec, int inflowType) {

		if(_study == null || ptVec == null)
			return;

		if(ptVec.size() < 1)
			return;

		String[] info = getNewProjectName("Name New Diversion", "hec.watershed.model.Diversion");
		if(info == null) {
			_mapPanel.paintMap();
			return;
		}

		Diversion diversion = null;
		diversion = _study.createDiversion(n0, n1, ptVec, 0.0, inflowType, info[0], info[1]);
		_mapPanel.paintMap();
	}

	/**
	 * Places a diversion end node on the reach under the point. No alignment glyph, no reach, or a
	 * point whose coordinate on the reach line is NEGATIVE_INFINITY gives null.
	 */
	@Override
	public Node createDiversionNode(LocalPt pt, Node upnode) {
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		
		Reservoir existingRes = null;
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null) {
			return null;
		}
		StreamElement rch = alignglyph.findReach(pt, null);
		if(rch == null) { 
			return null;
		}
		double coord = rch.getLine().getCoordAtLocation(wpt);
		if(coord == java.lang.Double.NEGATIVE_INFINITY) {
			return null;
		}
		
		// Only the first node (no upstream node yet) checks for a reservoir at the point; if one
		// is there, the new node is attached to it as an inflow.
		if(upnode == null) {
			existingRes = _study.findReservoir(wpt);
		}
		
		// The node stores the reach index, its fractional coordinate on the reach and the matching
		// station.
		Node node = _study.createNode(wpt);
		node.setStreamIndex(rch.getIndex());
		node.setStreamCoord(coord);
		node.setStreamStation(rch.getStationByCoord(coord));

		if(existingRes != null) {
			existingRes.addNode(node, Reservoir.INFLOW);
		}
		
		return node;
	}


	/**
	 * Creates the node for a new reservoir on the reach under the point. It returns null when
	 * there is no point, alignment glyph or reach, when the point cannot be located on the reach
	 * line, or when a reservoir already exists at the point or at the same reach coordinate, so a
	 * second reservoir is not started there. The node sits on the reach line at that coordinate,
	 * not at the click.
	 */
	public Node createReservoirNode(
										LocalPt pt, 
										StreamElement rch0,
										Vector nodevec){
		
		Node upnode = null;

		if(pt == null)
			return null;

		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null) {
			return null;
		}
		StreamElement rch = alignglyph.findReach(pt, null);
		if(rch == null)
			return null;
					
		if(nodevec != null) {
			
			for(int i=0; i<nodevec.size(); i++) {
				upnode = (Node) nodevec.elementAt(i);
				
			}
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		double coord = rch.getLine().getCoordAtLocation(wpt);
		if(coord == java.lang.Double.NEGATIVE_INFINITY)
			return null;

		Reservoir existingRes = null;
		existingRes = _study.findReservoir(wpt);
		if(existingRes == null)
			existingRes = _study.findReservoir(
												   rch.getIndex(), coord);
		if(existingRes != null)
			return null;

		//create a node for the reservoir
		Node node = _study.createNode(rch.getLocationByCoord(coord));
		node.setStreamIndex(rch.getIndex());
		node.setStreamCoord(coord);
		node.setStreamStation(rch.getStationByCoord(coord));

		return node;
	}

	/**
	 * Delegates with no node direction or stream segment vectors.
	 */
	public Reservoir createReservoir(
			Vector ptVec, 
			Vector nodeVec) {
		
		//Default behavior.
	 return	createReservoir(ptVec, nodeVec, null, null);
	}

	/**
	 * The tolerance is the world width of 5 pixels at the first point. The study receives an empty
	 * region; its triangle is filled in only after the reservoir exists.
	 */
	@Override
	public Reservoir createReservoir(
			Vector ptVec, 
			Vector nodeVec
			, Vector ndirVec
			, Vector segVec) {
			
		if(_study == null || ptVec == null)
			return null;

		if(ptVec.size() < 1)
			return null;

		WorldRegion reg = new WorldRegion();

		LocalPt pt = (LocalPt)ptVec.elementAt(0);
		double tol = _mapPanel.scale().x2e(pt.x + 5) 
			- _mapPanel.scale().x2e(pt.x);


		Reservoir reservoir = null;

		// The name field takes a DssPathnamePartDocument as its text model, and the dialog is
		// given all existing reservoir names.
		NameDialog dlg = new NameDialog(ClientApp.frame(), true);
		dlg.setName("");
		dlg.setDescription("");
		dlg.setNameFieldDocument(new DssPathnamePartDocument());
		dlg.setTitle("Name New Reservoir");
		List names = _study.getObjectNamesList("hec.watershed.model.Reservoir");
		dlg.setExistingNames(names);
		dlg.setVisible(true);
		if(!dlg.isCanceled()) {
			String rname = dlg.getName();
			String rdescrip = dlg.getDescription();
			// Without direction vectors the study's shorter createReservoir is used.
			if(ndirVec == null) {
				reservoir = _study.createReservoir(reg, nodeVec, tol, rname, rdescrip);				
			} else {
				reservoir = _study.createReservoir(reg, nodeVec, ndirVec, tol,rname, rdescrip);
			}
			// The reservoir is fetched again from its data list by id, and the remaining changes
			// are made to that instance.
			reservoir = (Reservoir)reservoir.getDataList().getObject(reservoir.getId());
			
			reservoir.setStreamSegmentVector(segVec);
			// Builds the map triangle from the downstream node's pixel position: (x+15, y), (x,
			// y-20) and (x-15, y). A node at pixel (300, 400) gives (315, 400), (300, 380) and
			// (285, 400), an upward triangle 30 pixels wide and 20 high, converted back to world
			// points.
			WorldPt regpt = reservoir.getDownstreamNode().getLocation();

			pt = _mapPanel.scale().wp2lp(regpt);
			double e = _mapPanel.scale().x2e(pt.x + 15);
			double n = _mapPanel.scale().y2n(pt.y);
			reg.pts.addElement(new WorldPt(e, n));
			e = _mapPanel.scale().x2e(pt.x);
			n = _mapPanel.scale().y2n(pt.y - 20);
			reg.pts.addElement(new WorldPt(e, n));
			e = _mapPanel.scale().x2e(pt.x - 15);
			n = _mapPanel.scale().y2n(pt.y);
			reg.pts.addElement(new WorldPt(e, n));
			reservoir.setRegion(reg);
			reservoir.updateComputationPoint();
		}
		// After a successful creation the reservoir is drawn at once on the viewport graphics,
		// then the whole map is repainted; a cancel only repaints.
		if(reservoir != null)
			drawReservoir(_mapPanel.viewport().getGraphics(), 
					_mapPanel.scale(), reservoir);

		_mapPanel.paintMap();
		return reservoir;
	}

	/**
	 * Needs a study, at least one stream segment identifier and an alignment glyph. The line is
	 * built from the segments before updateComputationPoint runs on the new levee, which is then
	 * drawn at once and the map repainted.
	 */
	@Override
	public Levee createLevee(Vector ssiList, int bank) {
		if(_study == null)
			return null;

		if(ssiList == null || ssiList.size() < 1) {
			return null;
		}
		
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		
		if(alignglyph == null) {
			return null;
		}
		
		String[] info = getNewProjectName("Name New Levee", "hec.watershed.model.Levee");
		if(info == null) {
			_mapPanel.paintMap();
			return null;
		}

		Levee levee = _study.addLevee(ssiList, bank, 50, info[0], info[1]);		
		getLeveeLine(null, null, levee); //updates levee extent
		levee.updateComputationPoint();
		
		drawLevee(_mapPanel.viewport().getGraphics(), 
				_mapPanel.scale(), levee);
		
		_mapPanel.paintMap();

		return levee;
	}
	
	/**
	 * Interactive entry point: no station is given, so a free station at the point may be offered
	 * as the anchor.
	 */
	@Override
	public ComputationPoint createCompPt(LocalPt pt) {
		return createCompPt(pt, null);
	}

	/**
	 * Creates a computation point at a pixel. With a station given, as in the recursive call, the
	 * station's name and description are used and no dialogs are shown. A point within 8 pixels of
	 * an existing computation point is refused.
	 */
	private ComputationPoint createCompPt(LocalPt pt, Station stationForCompPoint) {
		if(_study == null || pt == null)
			return null;
		
		//Special case for computation points
		if(findCompPt(pt) != null) {
			//Don't add a computation point at the same place.
			return null;
		}
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		ComputationPoint cpt = null;
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		StreamElement stream;
		String name = null;
		String description = null;
		Station stationAtPoint = null;
		// A station at the point counts only when it is not yet linked to a computation point (id
		// -1).
		if (stationForCompPoint == null) {
			stationAtPoint = findStation(pt);
			if (stationAtPoint != null) {
				if (stationAtPoint.getComputationPointId() != -1) {
					stationAtPoint = null;
				}
			}
		}
		if (stationAtPoint != null) {
			String msg = "Do you want to place the computation point at the station %s? ";
			msg = String.format(msg, stationAtPoint.getName());
			int showConfirmDialog = JOptionPane.showConfirmDialog(_mapPanel, msg, "Place Station", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			// The point is moved to the station's coordinates and
			// created through the recursive call. Only on success is the station linked to the new
			// point's id, narrowed to int.
			if (showConfirmDialog == JOptionPane.YES_OPTION)  {
				WorldPt swpt = new WorldPt(stationAtPoint.getGeometry().getCoordinate().x, stationAtPoint.getGeometry().getCoordinate().y);
				LocalPt slpt = _mapPanel.scale().wp2lp(swpt);
				ComputationPoint retVal = createCompPt(slpt, stationAtPoint);
				if (retVal != null) {
					stationAtPoint.setComputationPointId((int)retVal.getId());
				}
				return retVal;
			}
		}

		// Without a stream alignment glyph cpt stays null: nothing is created and the method only
		// repaints and returns null.
		if(alignglyph != null) {

			// The reach under the pixel decides between snapped and free points; a junction near
			// the pixel opens the placement dialog.
			stream = alignglyph.findReach(pt);
			if(stream != null) {
				//create a computation point on the stream
				StreamJunction junc;
				junc = alignglyph.findStreamJunction(stream, pt);
	
				if(junc != null) {
					// The dialog lists the study's layers and preselects the first visible layer
					// that is not the default layer.
					PlaceCompPtDialog dialog = new PlaceCompPtDialog(_frame, true);
					dialog.setJunction(junc);
					
					CommonDataList layerList = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
					dialog.setComputationPointLayers(layerList);
					for (int i = 0; i < _ccpVisibleLayers.size(); i++) {
						ComputationPointLayer layer = _ccpVisibleLayers.get(i);
						if (layer.isDefaultLayer() == false) {
							dialog.setSelectedComputationPointLayer(layer); 
							break;
						}
					}
					
					DefaultDataList list;
		
					list = (DefaultDataList)ClientApp.Workspace().getDataListContainer().getDataList(ComputationPoint.class.getName());
					if(list == null) {
						System.out.println("getNewProjectName: Failed to get DataList for " + ComputationPoint.class.getName());
						return null;
					}
					
					Vector listOfNames = list.getNamesVector();
					dialog.setExistingNames(listOfNames);
					
					
					Object obj = null;
					// The dialog is shown only for interactive calls; with a station, obj stays
					// null, so neither snapping branch below runs and the point keeps the clicked
					// location.
					if (stationForCompPoint == null) {
						dialog.setVisible(true);
						if(dialog.isCanceled()) {
							return null;
						}
						obj = dialog.getSelectedObject();
						name = dialog.getName();
						description = dialog.getDescription();
					} else {
						name = stationForCompPoint.getName();
						description = stationForCompPoint.getDescription();
					}
					// The point is added at the clicked world location; a null result from the
					// study ends the method without a repaint.
					cpt = _study.addCompPt(wpt, false, name, description);
					if(cpt == null) {
						return null;
					}

					// A layer chosen in the dialog receives the point unless it is the default
					// layer.
					ComputationPointLayer layer = dialog.getComputationPointLayout();
					if(layer != null && layer.isDefaultLayer() == false) {
						layer.addComputationPoint(cpt);
					}

					// Junction chosen: the point moves to the junction node with the highest
					// stream coordinate. For node coordinates 0.0, 1.0 and 0.97 the node at 1.0 is
					// used, and the reference point is set to that reach's location at the node's
					// station.
					if(obj == junc) {
						//recompute the location of the point as the
						//junction node with the highest stream coordinate

						Vector nodes = junc.getNodeVector();

						StreamNode node = (StreamNode)nodes.get(0);
						for(int i=1; i<nodes.size();i++) {
							StreamNode node2 = (StreamNode)nodes.get(i);
							if(node2.getStreamCoord() > node.getStreamCoord()) {
								node = node2;
							}
						}

						stream = node.getStream();
						cpt.setStreamStation(node.getStation());
						cpt.setStreamCoord(node.getStreamCoord());
						cpt.setStreamId(stream.getIndex());
						cpt.setStreamName(stream.getName());
						//x &y should agree with 'above' location.
						cpt.setReferencePt(stream.getLocationByStation(cpt.getStreamStation()));
						cpt.setSnapToStream(true);
					} else if (obj instanceof StreamElement) {
						// A reach chosen in the dialog snaps the point to that reach at the
						// station and coordinate of the click.
						stream = (StreamElement)obj;
						cpt.setStreamStation(
											 stream.getStationByLocation(wpt));
						cpt.setStreamCoord(
										   stream.getCoordByLocation(wpt));
						cpt.setStreamId(stream.getIndex());
						cpt.setSnapToStream(true);
					}
				} else {
					// On a reach but away from a junction: the name comes from the station or from
					// the naming dialog, which for computation points may return a third entry,
					// the chosen layer's name.
					String[] info;
					if (stationForCompPoint != null) {
						info = new String[2];
						info[0] = stationForCompPoint.getName();
						info[1] = stationForCompPoint.getDescription();
					} else {
						info = getNewProjectName("Name New Computation Point", "hec.watershed.model.ComputationPoint");
					}
				
					if(info == null) {
						_mapPanel.paintMap();
						return null;
					}

					cpt = _study.addCompPt(wpt, false, info[0], info[1]);
					if(cpt == null) {
						return null;
					}
					CommonDataList cdl = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
					// A layer is assigned only when the dialog returned a third entry and the
					// study's layer list holds a layer under that name.
					if(cdl != null && info.length >= 3) {
						ComputationPointLayer layer = (ComputationPointLayer) cdl.getObject(info[2]);
						if(layer != null) {
							layer.addComputationPoint(cpt);
						}
					}
					// The point snaps to the reach under the click at the click's station and
					// coordinate.
					cpt.setStreamStation(
										 stream.getStationByLocation(wpt));
					cpt.setStreamCoord(stream.getCoordByLocation(wpt));
					cpt.setStreamId(stream.getIndex());
					cpt.setSnapToStream(true);
				}
			} else {
				// Off any reach: the point is named the same way but stays unsnapped.
				String[] info;
				if (stationForCompPoint != null) {
					info = new String[2];
					info[0] = stationForCompPoint.getName();
					info[1] = stationForCompPoint.getDescription();
				} else {
					info = getNewProjectName("Name New Computation Point", "hec.watershed.model.ComputationPoint");
				}
				
				if(info == null) {
					_mapPanel.paintMap();
					return null;
				}
	
				cpt = _study.addCompPt(wpt, false, info[0], info[1]);
				if(cpt == null) {
					return null;
				}
				CommonDataList cdl = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
				if(cdl != null && info.length >= 3) {
					ComputationPointLayer layer = (ComputationPointLayer) cdl.getObject(info[2]);
					if(layer != null) {
						layer.addComputationPoint(cpt);
					}
				}
			}
		}

		// A new point is drawn at once into the viewport's buffered graphics, then the map is
		// repainted.
		if(cpt != null)
			drawCompPt(_mapPanel.viewport().getBufferedGraphics(), _mapPanel.scale(), cpt);
		
		_mapPanel.paintMap();
		return cpt;
	}

	/**
	 * Needs a study and at least one pixel point; cancelling the name dialog repaints and returns.
	 * The area is built from the pixel points by the List overload.
	 */
	@Override
	public void createArea(List ptVec) {

		if(_study == null || ptVec == null)
			return;

		if(ptVec.size() < 1)
			return;

		String[] info;
		info = getNewProjectName(
								 "Name New Impact Area", "hec.watershed.model.ImpactArea");
		if(info == null) {
			_mapPanel.paintMap();
			return;
		}

		ImpactArea iarea = createArea(info[0], info[1], ptVec);
		if(iarea != null)
			_mapPanel.paintMap();
	}

	
	/**
	 * Adds an impact area from an already built world region; the study's result, possibly null,
	 * is returned.
	 */
	public ImpactArea createArea(String name, String description, WorldRegion region)
	{
		   ImpactArea iarea = _study.addImpactArea(region, name, description);
		   return iarea;
	}
	
	public ImpactArea createArea(String name, String description, List ptVec)
	{
		   WorldRegion reg = new WorldRegion();
		   LocalPt pt= new LocalPt();
		   LocalPt begPt = new LocalPt();
		   if(ptVec.size() < 3)
		   {
			   // too few points for a region: use a 20 pixel square around the first point
			   pt = (LocalPt)ptVec.get(0);
			   begPt = (LocalPt)ptVec.get(0);
			   if(pt == null) return null;
			  // Worked square: a first point at pixel (100, 50) gives world corners at the pixels
			  // (90, 60), (110, 60), (110, 40) and (90, 40). A null first point returns null.
			  double e = _mapPanel.scale().x2e(pt.x-10);
			  double n = _mapPanel.scale().y2n(pt.y+10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x+10);
			  n = _mapPanel.scale().y2n(pt.y+10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x+10);
			  n = _mapPanel.scale().y2n(pt.y-10);
			  reg.pts.addElement(new WorldPt(e, n));

			  e = _mapPanel.scale().x2e(pt.x-10);
			  n = _mapPanel.scale().y2n(pt.y-10);
			  reg.pts.addElement(new WorldPt(e, n));
		   }
		   else
		   {
			   // With three or more points each non-null pixel point becomes a world vertex in the
			   // given order.
			   for(int i=0; i< ptVec.size(); i++)
			   {
				   pt = (LocalPt)ptVec.get(i);
				   if(pt== null) continue;
				   if(i==0) begPt = (LocalPt)ptVec.get(0);
				   double e = _mapPanel.scale().x2e(pt.x);
				   double n = _mapPanel.scale().y2n(pt.y);
				   reg.pts.addElement(new WorldPt(e, n));
			   }
		   }

		   return createArea(name, description, reg);
	}

	//returns the new other project
public OtherProject createOtherProject(LocalPt pt)
{
   // Places the other project at the click's world location after the name dialog; cancelling
   // repaints and returns null, and a created project triggers a repaint.
   if(_study == null || pt == null) return null;
   {
		 WorldPt wpt = _mapPanel.scale().lp2wp(pt);
		 String[] info = getNewProjectName("Name New Other Project",
										   "hec.watershed.model.OtherProject");
		 if(info == null)
		 {
			 _mapPanel.paintMap();
			 return null;
		 }
		 OtherProject proj = _study.addOtherProject(wpt, info[0], info[1]);
		 if(proj != null)
		 {
			_mapPanel.paintMap();
		 }
		 return proj;
	}
}

/**
 * Same region building as createArea, but the name dialog comes before the region is built; fewer
 * than three points give a 20-pixel square around the first point.
 */
public void createStoragePool(Vector ptVec)
{
	   if(_study == null || ptVec == null) return;
	   if(ptVec.size() < 1) return;

		String[] info = getNewProjectName("Name New Off Channel Storage",
										  "hec.watershed.model.StoragePool");
		if(info == null)
		{
			_mapPanel.paintMap();
			return;
		}
		WorldRegion reg = new WorldRegion();
	   LocalPt pt= new LocalPt();
	   LocalPt begPt = new LocalPt();
	   if(ptVec.size() < 3)
	   {
		   // too few points for a region: use a 20 pixel square around the first point
		   pt = (LocalPt)ptVec.elementAt(0);
		   begPt = (LocalPt)ptVec.elementAt(0);
		   if(pt == null) return;
		  double e = _mapPanel.scale().x2e(pt.x-10);
		  double n = _mapPanel.scale().y2n(pt.y+10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x+10);
		  n = _mapPanel.scale().y2n(pt.y+10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x+10);
		  n = _mapPanel.scale().y2n(pt.y-10);
		  reg.pts.addElement(new WorldPt(e, n));

		  e = _mapPanel.scale().x2e(pt.x-10);
		  n = _mapPanel.scale().y2n(pt.y-10);
		  reg.pts.addElement(new WorldPt(e, n));
	   }
	   else
	   {
		   for(int i=0; i< ptVec.size(); i++)
		   {
			   pt = (LocalPt)ptVec.elementAt(i);
			   if(pt== null) continue;
			   if(i==0) begPt = (LocalPt)ptVec.elementAt(0);
			   double e = _mapPanel.scale().x2e(pt.x);
			   double n = _mapPanel.scale().y2n(pt.y);
			   reg.pts.addElement(new WorldPt(e, n));
		   }
	   }

	   // The study adds the pool from the world region; the map is repainted only when a pool was
	   // created.
	   StoragePool pool = _study.addStoragePool(reg, info[0], info[1]);
       if(begPt == null) return;

	   if(pool != null)
	   {
		   _mapPanel.paintMap();
	   }

}

/**
 * Needs the channel modification data list. The name dialog comes first; cancelling repaints and
 * returns null. The study builds the modification from the stream name, the start and end element
 * indices and the start and end values; null from the study returns null without a repaint.
 */
public ChannelMod createChannelMod(String streamName,
				int streamStartIndex,
				int streamEndIndex,
				double start,
				double end)
{
	if(_channelModList == null)
	{
		return null;
	}
	// Ask for the name and description
	String[] info = getNewProjectName("Name New Channel Modification",
									  "hec.watershed.model.ChannelMod");
	if(info == null)
	{
		_mapPanel.paintMap();
		return null;
	}

	ChannelMod cm = _study.addChannelMod(streamName, streamStartIndex,
										 streamEndIndex,
										 start, end, info[0], info[1]);
	if(cm == null)
	{
		return null;
	}
	_mapPanel.paintMap();
	return cm;
}

/**
 * Draws a modification as a band along its reach. The reach is found by the start element index,
 * and the start and end stations become fractional coordinates; the line segment runs from c1 to
 * c0. Nothing is drawn without an alignment glyph, a reach or a segment.
 */
public void drawChannelMod(Graphics g, MapScale scl, ChannelMod cm)
{
	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	if(alignglyph == null || cm == null) return ;
	double c0=0.0, c1=0.0;
	double s0=0.0, s1=0.0;
	WorldLine line = null;
	StreamElement stream = null;

	if(alignglyph != null)
	{
		stream = alignglyph.findReach(cm.getStartStreamElementIndex());
	}
	if(stream != null)
	{
		s0 = cm.getStartStation();
		s1 = cm.getEndStation();
		c0 = stream.getCoordByStation(s0);
		c1 = stream.getCoordByStation(s1);
		line = stream.getLineSegment(c1, c0);
	}

	if(line == null)
	{
		return;
	}

	// Point arrays hold two entries per line point, one on each side of the band, capped at
	// maxPtArraySz, plus one: 30 line points need 61 entries.
	int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
	int[] locxarray = new int[sizeNeeded+1];
	int[] locyarray = new int[sizeNeeded+1];
	int i = line.getLocalRegionArrays(scl, locxarray, locyarray);
	// Half the configured width is the band's offset in pixels on each side of the line; a width
	// of 10 gives 5. getLocalRegionArrays returns the number of polygon points written.
	double halfwidth = (double)_channelModDpData.channelModWidth/2.0;
	i = line.getLocalRegionArrays(scl, locxarray, locyarray, halfwidth);

	Color channelModColor =	_channelModDpData.fillColor;
	int ID = (int)cm.getId();

	if(i > 0)
	{
		g.setPaintMode();
		g.setColor(channelModColor);
		g.fillPolygon(locxarray, locyarray, i);
		g.setColor(channelModColor);
		g.drawPolygon(locxarray, locyarray, i);
	}
	// The name is laid along the reach line at the middle coordinate between start and end, offset
	// by the band half width.
	if(_channelModDpData.drawName &&
	   stream != null &&
	   _studyDas.isAttributeShown("Names"))
	{
		double coord = (c0+c1)/2;
		drawConformingString(g, scl, stream.getLine(), cm.getName(), coord,
			(int)halfwidth, _channelModDpData.nameFont, Color.blue,
			1, _glyphLevel+0.4f);
	}
	return;
}

/**
 * Highlighted band: red fill with a yellow outline, built without a half width argument. In
 * editing mode 8-pixel handles mark both ends of the segment.
 */
public void drawSelectedChannelMod(Graphics g,
								 MapScale scl,
								 ChannelMod cm,
								 boolean isXOR,
								 boolean editing)
{

	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	double c0=0.0, c1=0.0;
	double s0=0.0, s1=0.0;
	WorldLine line = null;
	StreamElement stream = null;
	if(alignglyph != null)
	{
		stream = alignglyph.findReach(cm.getStartStreamElementIndex());
	}

	if(stream != null)
	{
		s0 = cm.getStartStation();
		s1 = cm.getEndStation();
		c0 = stream.getCoordByStation(s0);
		c1 = stream.getCoordByStation(s1);
		line = stream.getLineSegment(c1, c0);
	}

	int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
	int[] locxarray = new int[sizeNeeded+1];
	int[] locyarray = new int[sizeNeeded+1];
	int icnt = line.getLocalRegionArrays(scl, locxarray, locyarray);
	g.setColor(Color.red);
	g.fillPolygon(locxarray, locyarray, icnt);
	g.setColor(Color.yellow);
	g.drawPolygon(locxarray, locyarray, icnt);

	if(editing)
	{
		WorldPt pt = line.getFirstPt();
		LocalPt lpt = _mapPanel.scale().wp2lp(pt);
		g.fillOval(lpt.x-4, lpt.y-4, 8, 8);
		pt = line.getLastPt();
		lpt = _mapPanel.scale().wp2lp(pt);

		g.fillOval(lpt.x-4, lpt.y-4, 8, 8);
	}
}

/**
 * Looks up with a 5-pixel tolerance among modifications of the selected condition and delegates to
 * the object overload, which passes a miss (null) on to addSelection.
 */
public ChannelMod selectChannelMod(LocalPt pt, boolean add, boolean editing)
{
	double tol = _mapPanel.scale().x2e(pt.x+ 5) - _mapPanel.scale().x2e(pt.x);
	if(!add)_selectionVector.clear();
	if(_channelModList == null || pt == null) return null;
	WorldPt wpt = _mapPanel.scale().lp2wp(pt);
	return selectChannelMod(findChannelMod(wpt,tol), add, editing);
}

public ChannelMod selectChannelMod(ChannelMod cm, boolean add, boolean editing)
{
	if(!add)_selectionVector.clear();
	addSelection(cm, add, editing);
	return cm;
}

/**
 * Converts into the shared scratch point tmpWpt, which the next call overwrites.
 */
public Reservoir findReservoir(LocalPt pt)
{
	_mapPanel.scale().lp2wp(pt, tmpWpt);
	return findReservoir(tmpWpt);
}

/**
 * First asks the study for a reservoir at the world point. If none, it finds the reach under that
 * point and asks for a reservoir at the reach index and the point's fractional coordinate, so a
 * click on a reservoir's stream also finds it. The result is returned only when the selected
 * condition contains it; with no condition the answer is null.
 */
public Reservoir findReservoir(WorldPt wpt)
{
	Condition c = _watershedMode.getSelectedCondition();
    if(c == null) return null;

	Reservoir res = _study.findReservoir(wpt);
	if(res == null)
	{
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph != null)
		{
			LocalPt pt = _mapPanel.scale().wp2lp(wpt);
			StreamElement rch = alignglyph.findReach(pt, null);
			if(rch != null)
			{
				double coord = rch.getLine().getCoordAtLocation(wpt);
				if(coord != java.lang.Double.NEGATIVE_INFINITY)
				{
					res = _study.findReservoir(rch.getIndex(),
											   coord);
				}
			}
		}
	}

	if(c.hasProject(res))
	{
		return res;
	}
	return null;
}

/**
 * The study's diversion within tol is returned only when the selected condition contains it; a
 * null condition gives null.
 */
public Diversion findDiversion(WorldPt wpt, double tol)
{
	   if(_study == null || wpt == null) return null;
	   Diversion div = _study.findDiversion(wpt, tol);
	   Condition c = _watershedMode.getSelectedCondition();
	   if(c == null) return null;
	   if(c.hasProject(div))
	   {
		  return div;
	   }
	   return null;
}

public Condition getSelectedCondition()
{
	Condition c = _watershedMode.getSelectedCondition();
	return c;
}

/**
 * Walks the levee list in order and returns the first levee whose line comes within tol of the
 * point and which the selected condition contains. A levee without a stored line gets one from
 * getLeveeLine; a levee whose line cannot be built ends the search with null.
 */
public Levee findLevee(WorldPt wpt, double tol)
{
    Object[] elemList = _leveeList.getObjects();
    Condition c = _watershedMode.getSelectedCondition();
    if(c == null) return null;
    
    Object elem;
    for(int i= 0; i < elemList.length; i++)
    {
        elem =  elemList[i];
        if(elem == null || !(elem instanceof Levee)) continue;
        Levee levee = (Levee)elem;
		WorldLine line = levee.getLine();
		if(line == null)
		{
		   line = getLeveeLine(null, null, levee);
		}
		
		if(line == null)
		{
		   return null;
		}
		
		if(line.nearPt(wpt, tol) && c.hasProject(levee))
		{
		   return levee;
		}
      }
	return null;
}

/**
 * Rebuilds each modification's line from its reach and its start and end stations on every call,
 * then returns the first one within tol that the selected condition contains. A modification whose
 * reach is missing ends the search with null.
 */
public ChannelMod findChannelMod(WorldPt wpt, double tol)
{
	StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
	if(alignglyph == null) return null;

	Object[] elemList = _channelModList.getObjects();

	Condition c = _watershedMode.getSelectedCondition();
	if(c == null) return null;

	Object elem;

	for(int i = 0; i < elemList.length; i++)
	{
		  elem = elemList[i];
		  if(elem == null || !(elem instanceof ChannelMod)) continue;
		  ChannelMod cm = (ChannelMod)elem;
		  StreamElement stream =
			   alignglyph.findReach(cm.getStartStreamElementIndex());
		  if(stream == null) return null;
		  double s0 = cm.getStartStation();
		  double s1 = cm.getEndStation();
		  double c0 = stream.getCoordByStation(s0);
		  double c1 = stream.getCoordByStation(s1);
		  WorldLine line = stream.getLineSegment(c1, c0);
		  if(line.nearPt(wpt, tol) && c.hasProject(cm))
		  {
			 return cm;
		  }
	}

		   return null;
}

/**
 * Draws a node icon centred on the world point: the image is drawn with its top-left 10 pixels up
 * and left, and the label offset is 11. Without the image a red 8-pixel dot with a blue ring is
 * drawn and the label offset shrinks to 5.
 */
public void drawTSNode(Graphics g, MapScale scl, WorldPt pt, String name, int labelPosition)
{
		
		int x = scl.e2x(pt.e);
		int y = scl.n2y(pt.n);
		int offset = 11;

		if(_tsImage != null)
		{
			g.drawImage(_tsImage, x-10, y-10, _mapPanel);
		}
		else // _tsImage == null
		{
			g.setColor(Color.red);
			g.fillOval(x-4, y-4, 8, 8);

			g.setColor(Color.blue);
			g.drawOval(x-4, y-4, 8, 8);
			offset = 5;

		}
		
		// Labels are handed to the viewport as MapLabelItems with priority _glyphLevel + 0.3, and
		// only when names are shown.
		if(name != null && _studyDas.isAttributeShown("Names"))
		{
			float priority = _glyphLevel+0.3f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(name, x, y, 
							labelPosition, offset, priority, g.getFont(), Color.blue, null, false, g ));
		}
	
		

}

/**
 * Fills and outlines a study region. Vertices are read until the first null one; the fill is 60
 * percent opaque on Graphics2D and an XOR fill otherwise, each followed by a solid outline. The
 * label depends on the type: storage pools get the node icon, impact areas a name at their label
 * point, other regions a plain name beside the reference point.
 */
public void drawRegion(Graphics g,
					MapScale scl,
					StudyRegion region,
					Color fill,
					Color outLine)
{
	if(region == null) return;
	
	WorldRegion reg = region.getRegion();
	// An impact area first gets a leader line from its label point to the location of its index
	// station on its stream.
	if(region instanceof ImpactArea)
	{
		WorldPt pt = ((ImpactArea)region).getLabelPositionPoint();
		if(_alignment != null)
		{
			StreamElement elem =
				_alignment.findReach(((ImpactArea)region).getStreamId());
			if(elem != null)
			{
				WorldPt pt2 =
				elem.getLocationByStation(((ImpactArea)region).getIndexStation());
				LocalPt lpt = scl.wp2lp(pt);
				LocalPt lpt2 = scl.wp2lp(pt2);
				g.setColor(outLine);
				g.drawLine(lpt.x, lpt.y, lpt2.x, lpt2.y);
			}
		}
	}

	 // Arrays get one extra slot; the count i stops at the first null vertex and limits the
	 // polygon.
	 int size = reg.pts.size();
	 int[] locxarray = new int[size+1];
	 int[] locyarray = new int[size+1];
	 int i=0;
	 for( ;i<size; i++)
	 {
		 WorldPt pt = reg.pts.elementAt(i);
		 if(pt== null) break;
		 locxarray[i] = scl.e2x(pt.e);
		 locyarray[i] = scl.n2y(pt.n);
	 }
	 
	 Graphics2D g2 = null;
	 Composite oldac = null;
	 AlphaComposite ac = null;
	 if(g instanceof Graphics2D)
	 {
		 g2 = (Graphics2D)g;
		 oldac = g2.getComposite();
		 ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.6f);
	 }

	 if(i>0)
	 {
			g.setColor(fill);
			if(g2 != null)
			{
				g2.setComposite(ac);
				g2.fillPolygon(locxarray, locyarray, i);
				if(oldac != null)g2.setComposite(oldac);
			}
			else
			{
				g.setXORMode(XOR_COLOR);		          
				g.fillPolygon(locxarray, locyarray, i);
				g.setPaintMode();
			}
		    g.setColor(outLine);
		    g.drawPolygon(locxarray, locyarray, i);
	 }

	WorldPt pt = region.getReferencePt();
	int x = scl.e2x(pt.e);
	int y = scl.n2y(pt.n);
	int offset = 9;
	g.setColor(outLine);

	if(region instanceof StoragePool)
	{
		drawTSNode(g, scl, region.getReferencePt(), region.getName(), region.getLabelPosition());
	}
	else if(region instanceof ImpactArea)
	{
        // Impact area names use priority -1 and the configured name font in black.
        if(_impactAreaData.drawName && 
           _studyDas.isAttributeShown("Names"))
		{
			pt = ((ImpactArea)region).getLabelPositionPoint();
			int x1 = scl.e2x(pt.e);
			int y1 = scl.n2y(pt.n); 

			ImpactArea iarea = (ImpactArea)region;
			float priority = -1f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(iarea.getName(), x1, y1, 
					iarea.getLabelPosition(),
					offset, priority, 
					_impactAreaData.nameFont, Color.black, null, false, g ));
		}
	}
	else
	{
		drawString(g, region.getName(), x+10, y+4,
				   _glyphLevel);
	}
}

/**
 * Highlights a diversion. Its endpoints are recomputed first: for a diversion tied to a reservoir,
 * the first point goes to coordinate (upstream - downstream) * offset on the upstream node's
 * reach, so 0.8, 0.2 and offset 0.5 give 0.3; otherwise it goes to the upstream computation
 * point's stream location, falling back to the node location. The last point moves the same way
 * when a downstream node exists.
 */
public void drawSelectedDiversion(Graphics g,
								 MapScale scl,
								 Diversion diversion,
								 boolean isXOR,
								 boolean editing)
{
	if(diversion == null)
	{
		return;
	}

	WorldLine line = null;
	line = diversion.getLine();
	ComputationPoint cp0 = diversion.getComputationPoint(true);
	ComputationPoint cp1 = diversion.getComputationPoint(false);
	Node n0 = diversion.getUpstreamNode();
	Node n1 = diversion.getDownstreamNode();

	if(diversion.getReservoirId() > -1)
	{
		DataList dl =
			ClientApp.Workspace().getDataListContainer().getDataList("hec.watershed.model.Reservoir");
		Reservoir res = (Reservoir)dl.getObject(diversion.getReservoirId());
		if(res != null)
		{
			StreamSegment ss = res.getStreamSegment(n0.getStreamIndex());
			if(ss != null) //set first point using reservoir
			{
				double offset = diversion.getReservoirOffset();
				double upCoord = ss.upstreamCoord;
				double downCoord = ss.downstreamCoord;
				double divCoord = (upCoord - downCoord)*offset;
				StreamElement elem = _alignment.findReach(n0.getStreamIndex());
				if(elem != null)
				{
					line.getFirstPt().init(elem.getLocationByCoord(divCoord));
				}
			}
		}
	}
	else
	{
		setPointByComptPt(line.getFirstPt(), cp0, n0.getLocation()) ;
	}
	if(n1 != null)
	{
	    setPointByComptPt(line.getLastPt(), cp1, n1.getLocation()) ;
	}
	if(n0 == null)
	{
		return;
	}
	
	if(line != null)
	{
		int sizeNeeded = Math.min(line.pts.size()*2, MapGlyph.maxPtArraySz);
		int[] locxarray = new int[sizeNeeded+1];
		int[] locyarray = new int[sizeNeeded+1];

		// The band half width is the configured diversion width divided by 1.5: a width of 12
		// gives 8 pixels on each side.
		double halfwidth = (double)_diversionData.diversionWidth/1.5;

		int li = line.getLocalRegionArrays(scl, locxarray, locyarray, halfwidth);
		
	   if(isXOR)
	   {
		   g.setXORMode(XOR_COLOR);
	   }

	   else
	   {
		   g.setColor(_diversionData.fillColor);
	   }

		// The fill and outline are yellow regardless of the colour chosen just above.
		if(li > 0)
		{
			g.setColor(Color.yellow);
			g.fillPolygon(locxarray, locyarray, li);
			
			g.setColor(Color.yellow);
			g.drawPolygon(locxarray, locyarray, li);
		}
		int[] xpt = new int[4];
		int[] ypt = new int[4];
	   // Editing handles: a diamond of half size diversionWidth / 2 pixels at every line vertex,
	   // converted with the panel's own scale.
	   if(editing)
	   {
		  // diamond marker at each vertex
		  g.setColor(Color.black);
		  int ptSize = _diversionData.diversionWidth/2;
		  for(int i=0; i<line.pts.size(); i++)
		  {
			 WorldPt wpt = line.pts.elementAt(i);
			 LocalPt lpt = _mapPanel.scale().wp2lp(wpt);
			 xpt[0] = lpt.x - ptSize;
			 ypt[0] = lpt.y;
			 xpt[1] = lpt.x;
			 ypt[1] = lpt.y + ptSize;			 
			 xpt[2] = lpt.x + ptSize;
			 ypt[2] = lpt.y;			 
			 xpt[3] = lpt.x;
			 ypt[3] = lpt.y - ptSize;			 
			 g.fillPolygon(xpt, ypt, 4);
		  }
       }
	}
	//arrowhead at destination
	WorldPt midpt = new WorldPt();
	// The arrowhead sits at the line's last point, using the slope at coordinate 1.0; selected is
	// passed as true, so an unconnected arrow is yellow.
	WorldPt slope = new WorldPt();
	line.getSlopeAtCoord(1.0, midpt, slope);
	drawEndArrow(g, scl, line.getLastPt(), slope, true, (n1 != null));
	if(isXOR)g.setPaintMode();
}


	/**
	 * Draw stand alone Storage Pool
	 */
	public void drawStoragePool(Graphics g, MapScale scl, StoragePool pool)
		{
		// Storage pools are drawn as blue regions with a black outline.
		drawRegion(g, scl, pool, Color.blue, Color.black);
		}

	/**
	 * Default symbol: 9 pixels, black on black, symbol number 1.
	 */
	public void drawCompPt(Graphics g, MapScale scl, ComputationPoint cpt)
		{
		if (cpt == null)
			return;
		drawCompPt(g, scl, cpt, 9, Color.black, Color.black, 1);
		}

	/**
	 * Draw a stand alone Computation Point
	 */
	public void drawCompPt(Graphics g, MapScale scl, ComputationPoint cpt, 
	int size, Color bgcolor, Color fgcolor, int symbolNum)
		{
		// Draws a point only when its reference point exists and is valid or the point is snapped
		// to a stream; snapped points are placed on their reach by getCompPtXY. The label offset
		// is half the symbol width rounded down: size 9 gives 4.
		int width = size;
		int halfwidth = (int) (width / 2.0);
		cpt.getProjects();
		_watershedMode.getSelectedCondition();

		WorldPt pt = cpt.getReferencePt();
		if (pt != null && (pt.isValid() || cpt.getSnapToStream()))
			{
			getCompPtXY(cpt, xy, scl);
			if (cpt.getSnapToStream())
				{
				Symbol.draw(g, xy[0], xy[1], symbolNum, 
					fgcolor, bgcolor, width);
				}
			else
				{
				g.setColor(Color.lightGray);
				Symbol.draw(g, xy[0], xy[1], symbolNum, 
					fgcolor, bgcolor, width);
				}
		
			// Names use priority _glyphLevel + 0.5 and the configured name font in black.
			if (_compPtData.drawName && _studyDas.isAttributeShown("Names"))
				{
				float priority = _glyphLevel + 0.5f;
				int offset = halfwidth;
				_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
					cpt.getName(),
					xy[0], xy[1], cpt.getLabelPosition(), offset, 
					priority, _compPtData.nameFont, Color.black, null, false, g));
				}
			}
		else
			System.out.println("drawCompPt: null or invalid location for " + cpt.getName());
		}

	/**
	 * Writes the pixel position into xy. A snapped point uses its reach's location at its stream
	 * station instead of the reference point; if the reach is missing, the reference point is kept
	 * and a message is printed.
	 */
	private void getCompPtXY(ComputationPoint cpt, int[] xy, MapScale scl)
		{
		WorldPt pt = cpt.getReferencePt();
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
		if (cpt.getSnapToStream())
			{				
			int streamId = cpt.getStreamId();
			StreamElement e = _alignment.findReach(streamId);
			if (e != null)
				{					
				pt = e.getLocationByStation(cpt.getStreamStation());
				xy[0] = scl.e2x(pt.e);
				xy[1] = scl.n2y(pt.n);
				}
			else
				System.out.println("getCompPtXY: no stream elem for id " + streamId);				
			}
		}


	/**
	 * Draw a Computation or Impact area
	 */
	 public void drawArea(Graphics g, MapScale scl, ImpactArea iarea)
		{
		// Impact areas are filled with their own colour and outlined in red.
		if (iarea == null)
			return;
		drawRegion(g, scl, iarea, iarea.getColor(), Color.red);
		}
	
	/**
	 * Selected node icon. An invalid point returns before XOR mode is set. In editing mode four
	 * 4-pixel squares mark the corners around the icon: centred at (100, 100) they start at (86,
	 * 86), (86, 112), (112, 86) and (112, 112). The label uses priority -1.
	 */
	public void drawSelectedTSNode(Graphics g, MapScale scl, WorldPt pt, String name, boolean isXOR, boolean editing, int labelPosition) 
		{
		if (pt== null || pt.isValid() == false)
			return;
		if (isXOR)
		{
			g.setXORMode(XOR_COLOR);
		}

		int x = scl.e2x(pt.e);
		int y = scl.n2y(pt.n);
		int offset = 11;		
		if (_selTsImage != null) //use the image instead of the circle
			{
			g.drawImage(_selTsImage, x - 10, y - 10, _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(x - 4, y - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(x - 4, y - 4, 8, 8);
			offset = 5;
			}

		if (editing)
			{
			g.setColor(Color.black);
			g.fillRect(x - 14, y - 14, 4, 4);
			g.fillRect(x - 14, y + 12, 4, 4);
			g.fillRect(x + 12, y - 14, 4, 4);
			g.fillRect(x + 12, y + 12, 4, 4);
			}
		g.setColor(Color.blue);		
		if (name != null && _studyDas.isAttributeShown("Names"))
			{
			float priority = -1f;
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				name,
				x, y, labelPosition, offset, 
				priority, g.getFont(), Color.blue, null, false, g));
			}

		if (isXOR)
			{
			g.setPaintMode();
			}
		}


	/**
	 * The icon is moved off the reference point by getOtherProjectIconPosition. A linked
	 * computation point with a valid reference point gets a connector from the icon at (x+10,
	 * y+10) to the point's drawn position; a linked point without one suppresses the whole icon.
	 */
	public void drawOtherProject(Graphics g, MapScale scl, OtherProject proj)
		{
		if (proj == null)
			return;
			
		WorldPt pt = proj.getReferencePt();
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
		
		int offset = 11;
		int position = proj.getIconPosition();
		getOtherProjectIconPosition(position, xy);
	
		int x = xy[0]; int y = xy[1];		

		ComputationPoint cpt = proj.getComputationPoint();
		if (cpt != null)
			{
 			pt = cpt.getReferencePt();
			if (pt != null && pt.isValid())
				{
				getCompPtXY(cpt, xy, scl);						
				g.drawLine(x + 10, y + 10, xy[0], xy[1]);
				}
			else
				return;
			}				

		// The image is drawn with its top-left at the moved position, not centred on it.
		if (_otherProjImage != null) //use the image instead of the circle
			{
			g.drawImage(_otherProjImage, x, y, _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(x - 4, y - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(x - 4, y - 4, 8, 8);		
			offset = 5;
			}
		float priority = _glyphLevel + 0.3f;
		if (proj.getName() != null && _studyDas.isAttributeShown("Names"))
			{
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				proj.getName(),
				x, y,
				proj.getLabelPosition(), offset, priority, 
				g.getFont(), Color.blue, null, false, g));
			}
		}

	/**
	 * Selected icon for OtherProject.
	 */
	@Override
	public void drawSelectedOtherProject(Graphics g, MapScale scl, OtherProject proj, boolean isXOR, boolean editing)
		{
		// Same placement as drawOtherProject, without the connector. Editing handles sit at -4 and
		// +20 pixels from the icon's top-left corner, and the label uses priority -1.
		if (proj == null)
			return;

		WorldPt pt = proj.getReferencePt();
		if (pt == null || pt.isValid() == false)
			return;
				
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
	
		xy[0] = scl.e2x(pt.e);
		xy[1] = scl.n2y(pt.n);
			
		int position = proj.getIconPosition();
		getOtherProjectIconPosition(position, xy);

		int offset = 11;
		if (_selOtherProjImage != null) //use the image instead of the circle
			{
			g.drawImage(_selOtherProjImage, xy[0], xy[1], _mapPanel);
			}
		else
			{
			g.setColor(Color.red);
			g.fillOval(xy[0] - 4, xy[1] - 4, 8, 8);
			g.setColor(Color.blue);
			g.drawOval(xy[0] - 4, xy[1] - 4, 8, 8);
			offset = 5;
			}
		if (editing)
			{
			g.setColor(Color.black);
			g.fillRect(xy[0] -4, xy[1] -4, 4, 4);
			g.fillRect(xy[0] -4, xy[1] + 20, 4, 4);
			g.fillRect(xy[0] + 20, xy[1] -4, 4, 4);
			g.fillRect(xy[0] + 20, xy[1] + 20, 4, 4);
			}

		if (proj.getName() != null && _studyDas.isAttributeShown("Names"))
			{
			_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
				proj.getName(),
				xy[0], xy[1], 
				proj.getLabelPosition(), offset, -1f, 
				g.getFont(), Color.blue, null, false, g));
			}

		if (isXOR)
			{
			g.setPaintMode();
			}
		}

	/**
	 * Get the icon x,y coords for position around proj's icon
	 */
	public static void getOtherProjectIconPosition(int position , int[] xy)
		{
		// Moves xy 15 pixels from the project's point toward _angle[position], then adds
		// per-position pixel offsets; the y term is subtracted because pixel rows grow downward.
		// Position 0 from (100, 100): cos 1, sin 0, yoff (int)(-10.7) = -10, xoff 7, giving (122,
		// 90). Position 2: cos 0, sin 1, yoff -22, xoff -10, giving (90, 63). A position outside 0
		// to 8 throws from the array.
		double ca = Math.cos(_angle[position]);
		double sa = Math.sin(_angle[position]);
		int offset, xoff, yoff;
		offset = 15;
		
		switch (position)
			{
			case 1:
			case 3:
				yoff = - offset; 
				break;
			case 0:
			case 4:
				yoff = (int) (-offset / 1.4);
				break;
			case 2:
				yoff = (int) (-offset * 1.5);
				break;
			case 5:
			case 7:
				yoff = (int) ( offset / 2.5); 
				break;
			default:
				// Positions 6 and 8 get no vertical offset.
				yoff = 00;
				break;
			}
			
		switch (position)
			{
			// Positions 3, 4, 5 and 8 shift left by twice the offset, 30 pixels.
			default:
				xoff = -offset * 2;
				break;
			case 2:
			case 6:
				xoff = (int) (-offset / 1.4);
				break;
			case 1:
			case 7:
			case 0:
				xoff = offset / 2;
				break;
			}				
		
		// Adding 0.5 before the int cast rounds positive sums; for negative sums the cast
		// truncates toward zero instead.
		xy[0] = (int) (xy[0] + offset * ca + xoff + 0.5);
		xy[1] = (int) (xy[1] - offset * sa + yoff + 0.5);
		}
	
	/**
	 * Highlights a station with a yellow 25-pixel diamond with a black outline, centred on its
	 * geometry's centroid. The centroid is converted through transformPointToLocal; a CRSException
	 * is logged at INFO level and nothing is drawn. The graphics must be a Graphics2D.
	 */
	public void drawSelectedStation(Graphics g, MapScale scl, Station station, boolean isXOR, boolean editing) {
		if (station == null) {
			return;
		}

		// floor(25 / 2.0) is 12, so the diamond starts 12 pixels up and left of the centre.
		int halfWidth = (int) Math.floor(stationIconWidth / 2.0);
		
		try {
			WorldPt wp = new WorldPt();
			
			Geometry geometry = station.getGeometry();
			Point centroid = geometry.getCentroid();
			
			wp.e = centroid.getX();
			wp.n = centroid.getY();
			
			LocalPt localPt = transformPointToLocal(wp);
			
			xy[0] = localPt.x;
			xy[1] = localPt.y;
			
			
			AffineTransform at = AffineTransform.getTranslateInstance(xy[0] - halfWidth, xy[1] - halfWidth);
			Shape s = at.createTransformedShape(new Diamond(stationIconWidth, stationIconWidth)); 
			g.setColor(Color.yellow);
			((Graphics2D) g).fill(s);
			g.setColor(Color.black);
			((Graphics2D) g).draw(s);

			// Editing handles are 5-pixel squares just outside the corners of the diamond's
			// bounding box.
			if (editing) {
				g.setColor(Color.black);
				g.fillRect(xy[0] - halfWidth - 5, xy[1] - halfWidth - 5, 5, 5);
				g.fillRect(xy[0] - halfWidth - 5, xy[1] + halfWidth, 5, 5);
				g.fillRect(xy[0] + halfWidth, xy[1] - halfWidth - 5, 5, 5);
				g.fillRect(xy[0] + halfWidth, xy[1] + halfWidth, 5, 5);
			}
		} catch (CRSException e) {
			Logger.getLogger(StudySystemGlyph.class.getName()).log(Level.INFO, "Error transforming station coordinate", e);
		}
	}

       /**
		 * Selected icon for ComputationPoint.
		 */
		@Override
		 public void drawSelectedCompPt(Graphics g, MapScale scl, ComputationPoint compPt, boolean isXOR, boolean editing)
		{
		 	// The selected symbol is two pixels wider than the configured width; with width 9 it
		 	// is 11 across and the half width is 5.
		 	if (compPt == null)
		 		return;

		 	int width = _compPtData.compPtWidth + 2;
		 	int halfwidth = (int) (width / 2.0);

		 	WorldPt pt = compPt.getReferencePt();

		 	if (pt == null || pt.isValid() == false)
		 		return;

		 	int x = scl.e2x(pt.e);
		 	int y = scl.n2y(pt.n);

		 	// A snapped point is drawn at its reach location, filled with the configured fill
		 	// colour; a free point is yellow with the outline colour.
		 	if (compPt.getSnapToStream()) 
		 	{
		 		int streamId = compPt.getStreamId();
		 		StreamElement e = _alignment.findReach(streamId);
		 		if (e != null) 
		 		{
		 			pt = e.getLocationByStation(compPt.getStreamStation());
		 			x = scl.e2x(pt.e);
		 			y = scl.n2y(pt.n);
		 		} 
		 		else
		 		{
		 			System.out.println("drawSelectedCompPt: no stream elem for id " + streamId);
		 		}
				g.setColor(_compPtData.fillColor);
		 		g.fillOval(x - halfwidth, y - halfwidth, width, width);
		 	} 
		 	else 
		 	{
		 		g.setColor(Color.yellow);
		 		g.fillOval(x - halfwidth, y - halfwidth, width, width);
		 		g.setColor(_compPtData.outlineColor);
		 		g.drawOval(x - halfwidth, y - halfwidth, width, width);
		 	}

		 	if (_compPtData.drawName && _studyDas.isAttributeShown("Names"))
		 	{
		 		int offset = halfwidth;
		 		_mapPanel.viewport().addMapLabelItem(new MapLabelItem(
		 				compPt.getName(),
		 				x, y, compPt.getLabelPosition(), offset,  
		 				-1f, _compPtData.nameFont, Color.black, null, false, g));
		 	}

		 	// XOR mode is set after the symbol and label, so it affects only the editing handles,
		 	// and paint mode is restored at the end.
		 	if (isXOR) 
		 	{
		 		g.setXORMode(XOR_COLOR);    
		 	}		 		
		 	if (editing) 
		 	{
		 		g.setColor(Color.black);
		 		g.fillRect(x - halfwidth - 5, y - halfwidth - 5, 5, 5);
		 		g.fillRect(x - halfwidth - 5, y + halfwidth, 5, 5);
		 		g.fillRect(x + halfwidth, y - halfwidth - 5, 5, 5);
		 		g.fillRect(x + halfwidth, y + halfwidth, 5, 5);
		 	}

		 	if (isXOR)
		 		g.setPaintMode();
		 }

 	   /**
	   * Selected icon for Storage Pool.
	   */
		 @Override
		 public void drawSelectedStoragePool(Graphics g, MapScale scl, StoragePool pool, boolean isXOR, boolean editing) {
			 // Storage pools use the shared region highlight with a blue outline.
			 drawSelectedRegion(g, scl, pool, isXOR, editing, Color.blue);
		 }


	/**
		 * Selected icon for Impact Area.
		 */
		 @Override
		 public void drawSelectedArea(Graphics g, MapScale scl, ImpactArea iarea, boolean isXOR, boolean editing) {
			 // Highlights an impact area. Null vertices are skipped and the rest packed into the
			 // arrays, so icnt can be smaller than the vertex count.
			 int icnt = 0;
			 LocalPt pt = new LocalPt();
			 int size = iarea.getRegion().pts.size();

			 int[] locxarray = new int[size + 1];
			 int[] locyarray = new int[size + 1];

			 for (int i = 0; i < size; i++) {
				 WorldPt wpt = iarea.getRegion().pts.elementAt(i);
				 if (wpt != null) {
					 scl.wp2lp(wpt, pt);
					 locxarray[icnt] = pt.x;
					 locyarray[icnt] = pt.y;
					 icnt++;
				 }
			 }

			 if (isXOR) {
				 g.setXORMode(XOR_COLOR);
			 }
			 // The yellow fill and the red outline are each drawn in XOR mode when isXOR, with
			 // paint mode set in between.
			 g.setColor(Color.yellow);
			 g.fillPolygon(locxarray, locyarray, icnt);
			 g.setPaintMode();
			 if (isXOR) {
				 g.setXORMode(XOR_COLOR);
			 }
			 g.setColor(Color.red);
			 g.drawPolygon(locxarray, locyarray, icnt);

			 // Editing handles are 3-pixel diamonds on every drawn vertex.
			 if (editing) {
				 int[] xpt = new int[4];
				 int[] ypt = new int[4];
				 for (int i = 0; i < icnt; i++) {
					 xpt[0] = locxarray[i] - 3;
					 ypt[0] = locyarray[i];
					 xpt[1] = locxarray[i];
					 ypt[1] = locyarray[i] + 3;
					 xpt[2] = locxarray[i] + 3;
					 ypt[2] = locyarray[i];
					 xpt[3] = locxarray[i];
					 ypt[3] = locyarray[i] - 3;
					 g.fillPolygon(xpt, ypt, 4);
				 }
			 }

			 WorldPt wpt = iarea.getLabelPositionPoint(); 
			 int x = scl.e2x(wpt.e);
			 int y = scl.n2y(wpt.n);        
			 int offset = 9;

			 // The leader line from the label point to the index station is drawn one pixel wider
			 // than the current BasicStroke, or 2 pixels wide with any other stroke, and the old
			 // stroke is restored afterwards.
			 if (_alignment != null) {
				 StreamElement e = _alignment.findReach(iarea.getStreamId());
				 if (e != null) {
					 WorldPt pt2 = e.getLocationByStation(iarea.getIndexStation()); 
					 LocalPt lpt = scl.wp2lp(wpt);

					 LocalPt lpt2 = scl.wp2lp(pt2);
					 g.setColor(Color.red.brighter());
					 Stroke oldStroke = null;
					 if (g instanceof Graphics2D) {
						 Graphics2D g2d = (Graphics2D)g;

						 oldStroke = g2d.getStroke();
						 if (oldStroke instanceof BasicStroke) {
							 g2d.setStroke(new BasicStroke(((BasicStroke)oldStroke).getLineWidth() + 1));
						 } else {
							 g2d.setStroke(new BasicStroke(2f));							 
						 }
					 }

					 g.drawLine(lpt.x, lpt.y, lpt2.x, lpt2.y);
					 if (g instanceof Graphics2D) {
						 Graphics2D g2d = (Graphics2D)g;
						 g2d.setStroke(oldStroke);
					 }
				 }
			 }

			 // Unlike the other selected labels, this one keeps the glyph's level plus 0.3 as
			 // priority.
			 float priority = _glyphLevel + 0.3f;
			 if (_studyDas.isAttributeShown("Names")){
				 _mapPanel.viewport().addMapLabelItem(new MapLabelItem(
						 iarea.getName(),    
						 x, y, iarea.getLabelPosition(), offset,
						 priority, g.getFont(), Color.black, null, false, g));
			 }

			 if (isXOR) {
				 g.setPaintMode();
			 }
		 }

	/**
	 * Do the work to fill a study Region (also used for impact regions)
	 */
	public void drawSelectedRegion(Graphics g, MapScale scl, StudyRegion sr, boolean isXOR, boolean editing, Color outLine)
		{
		// At most 4000 region vertices are drawn; null vertices are skipped.
		int MAX = 4000;
		LocalPt pt = new LocalPt();
		
		// For impact areas the leader line starts at the reference point, whereas drawSelectedArea
		// starts it at the label point.
		if (sr instanceof ImpactArea)
			{
			WorldPt wpt = sr.getReferencePt();
			
			if (_alignment != null)
				{
				StreamElement e = _alignment.findReach(((ImpactArea) sr).getStreamId());
				if (e != null)
					{
					WorldPt pt2 = e.getLocationByStation(((ImpactArea) sr).getIndexStation()); 
					pt = scl.wp2lp(wpt);
					LocalPt lpt2 = scl.wp2lp(pt2);
					g.setColor(outLine);
					g.drawLine(pt.x, pt.y, lpt2.x, lpt2.y);
					}
				}
			}
		
		
		int loopBound = Math.min(sr.getRegion().pts.size(), MAX);
		int[] locxarray = new int[loopBound];
		int[] locyarray = new int[loopBound];		
		int icnt = 0;
		for (int i = 0; i  < loopBound;  i++)
			{
			WorldPt wpt = sr.getRegion().pts.elementAt(i);
			if (wpt != null)
				{
				scl.wp2lp(wpt, pt);
				locxarray[icnt] = pt.x;
				locyarray[icnt] = pt.y;
				icnt++;							
				}
			}
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
		g.setColor(Color.yellow);
		g.fillPolygon(locxarray, locyarray, icnt);
		g.setPaintMode();
	
		if (isXOR)
			{
			g.setXORMode(XOR_COLOR);
			}
		g.setColor(outLine);
		g.drawPolygon(locxarray, locyarray, icnt);
	
		if (editing)
			{
			int[] xpt = new int[4];
			int[] ypt = new int[4];
			for (int i = 0; i < icnt; i++)
				{
				xpt[0] = locxarray[i] - 3; 
				ypt[0] = locyarray[i]; 
				xpt[1] = locxarray[i]; 
				ypt[1] = locyarray[i] + 3; 
				xpt[2] = locxarray[i] + 3; 
				ypt[2] = locyarray[i]; 
				xpt[3] = locxarray[i]; 
				ypt[3] = locyarray[i] - 3; 
				g.fillPolygon(xpt, ypt, 4);
				}
			}
		
		WorldPt wpt = sr.getReferencePt(); 
		int x = scl.e2x(wpt.e);
		int y = scl.n2y(wpt.n);   

		// The impact image is drawn scaled to 16 by 16 pixels centred on the reference point;
		// without it a 4-pixel dot is drawn.
		if (_impactImage != null) //use the image instead of the circle
			{
			g.drawImage(_impactImage, x - 8, y - 8, 16, 16, _mapPanel);
			}
		else
			{
			g.setColor(outLine);
			g.fillOval(x - 2, y - 2, 4, 4);
			g.setColor(Color.blue);
			g.drawOval(x - 2, y - 2, 4, 4);
			}		

		
		g.setColor(outLine);
		if (isXOR)
			{
			g.setPaintMode();
			}

		// The selected node icon and label are drawn last, over the region; that method sets and
		// resets its own XOR mode.
		drawSelectedTSNode(g, scl, sr.getReferencePt(), sr.getName(), isXOR, editing, sr.getLabelPosition());		
		}	
	
// Builds a rectangle from the two corners and rotates it by 45 degrees about the origin
private GeneralPath drawDiamond(int x1, int y1, int x2, int y2){
	int width = Math.abs(x1 - x2);
	int height = Math.abs(y1 - y2);
	Rectangle2D.Double diamond = new Rectangle2D.Double(x1, y1, width, height); // x, y, w ,h
	GeneralPath connectedDiamond = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
	connectedDiamond.append(diamond, true);
	AffineTransform at = new AffineTransform();
	at.rotate(Math.toRadians(45)); 
	connectedDiamond.transform(at);

    return connectedDiamond;
  }
	
	/**
	 * Diamond whose corners touch the midpoints of a width by height box with its top-left at the
	 * origin; callers translate it by half its size to centre it on a point.
	 */
	private class Diamond extends Path2D.Double {
		public Diamond(double width, double height) {
			moveTo(0, height / 2);
			lineTo(width / 2, 0);
			lineTo(width, height / 2);
			lineTo(width / 2, height);
			closePath();
		}
	}

	/**
	 * Left half of the Diamond, split along its vertical axis; drawStations pairs it with
	 * HalfDiamondRight in two colours.
	 */
	@SuppressWarnings("unused")
	private class HalfDiamondLeft extends Path2D.Double {
		public HalfDiamondLeft(double width, double height) {
			moveTo(0, height / 2);
			lineTo(width / 2, 0);
			lineTo(width / 2, height);
			closePath();
		}
	}

	/**
	 * Closed polygon of 361 points, one per degree, approximating a circle of the given radius
	 * centred on the origin.
	 */
	@SuppressWarnings("unused")
	private class Circle extends Path2D.Double {
		public Circle(double radius) {
			for (int i = 0; i <= 360; i++) {
				double x = radius * Math.cos(Math.toRadians(i));
				double y = radius * Math.sin(Math.toRadians(i));
				if (i == 0) {
					moveTo(x, y);
				} else {
					lineTo(x, y);					
				}
			}
			closePath();
		}
	}

	/**
	 * Right half of the Diamond, the counterpart of HalfDiamondLeft.
	 */
	@SuppressWarnings("unused")
	private class HalfDiamondRight extends Path2D.Double {
		public HalfDiamondRight(double width, double height) {
			moveTo(width / 2, 0);
			lineTo(width, height / 2);
			lineTo(width / 2, height);
			closePath();
		}
	}


    /**
     * Draws every station of the single StationSet. Stations that are neither met nor observed, or
     * met only, get a full diamond in the met colour; observed only, a full diamond in the
     * observed colour; both, the left half in the observed colour and the right half in the met
     * colour.
     */
    public void drawStations( Graphics g, hec.map.MapScale scl )
    {
        if( _stationSetDataList == null )
        {
            System.out.println( "drawStations:no StationSetDataList, so no Stations drawn" );
            return;
        }

        DataStruct[] objectArray = _stationSetDataList.getObjectArray();
        StationSetDataObject stationSetDataObject;
        StationSet stationSet = null;
        if( objectArray != null && objectArray.length > 0 )
        {
            stationSetDataObject = (StationSetDataObject)objectArray[0];
            stationSet = stationSetDataObject.getStationSet();
        }
        if( stationSet == null )
            return;

        List<Station> features  = stationSet.getFeatures();

        Station station;

        Geometry geometry;

        WorldPt wp = new WorldPt();

        // Shapes are built once per call, reused for every station and translated per station.
        Shape hdl = new HalfDiamondLeft( stationIconWidth, stationIconWidth );
        Shape hdr = new HalfDiamondRight( stationIconWidth, stationIconWidth );
        Shape r = new Diamond( stationIconWidth, stationIconWidth );
        new Circle( stationIconWidth/2 );

        List<Shape>  iconShapes = new ArrayList<>();
        List<Color>  shapeColor = new ArrayList<>();

        for( Iterator<Station> it = features.iterator(); it.hasNext(); )
        {
            station = it.next();

            iconShapes.clear();
            shapeColor.clear();

            geometry = station.getGeometry();
            if( !station.isMetStation() && !station.isObservedStation() )
            {
                iconShapes.add( r );
                shapeColor.add( _stationSetData.getMetStationColor() );
            }
            else if( station.isMetStation() && !station.isObservedStation() )
            {
                iconShapes.add( r );
                shapeColor.add( _stationSetData.getMetStationColor() );
            }
            else if( !station.isMetStation() && station.isObservedStation() )
            {
                iconShapes.add( r );
                shapeColor.add( _stationSetData.getObservedStationColor() );
            }
            else if( station.isMetStation() && station.isObservedStation() )
            {
                iconShapes.add( hdl );
                shapeColor.add( _stationSetData.getObservedStationColor() );
                iconShapes.add( hdr );
                shapeColor.add( _stationSetData.getMetStationColor() );
            }

            try
            {
                Point centroid = geometry.getCentroid();
                wp.e = centroid.getX();
                wp.n = centroid.getY();

                // A snapped station is drawn at its reach's location for its stream station, the
                // reach found by stream name, and its geometry is replaced with that point, so
                // drawing also updates the stored position.
                if( station.isSnapToStreamElement() )
                {
                    StreamAlignmentIfc streamAlignment;
                    StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
                    streamAlignment = alignglyph != null ? alignglyph.getStreamAlignment() : null;

                    if( streamAlignment != null )
                    {
                        WorldPt locationByStation;
                        new WorldPt();
                        StreamElement findNearestReach = streamAlignment.findReach( station.getStreamName() );
                        if( findNearestReach != null )
                        {
                            locationByStation = findNearestReach.getLocationByStation( station.getStreamStation() );
                            wp.init( locationByStation );
                            station.setGeometry( new GeometryFactory().createPoint( new Coordinate( wp.e, wp.n ) ) );
                        }
                    }
                }

                LocalPt localPt = transformPointToLocal ( wp );
                xy[0] = localPt.x;
                xy[1] = localPt.y;
            }
            catch( CRSException e )
            {
                e.printStackTrace();
                // A coordinate transformation error prints the stack trace and stops drawing the
                // remaining stations.
                return;
            }

            // Integer division: 25 / 2 is 12, so the 25-pixel shape is centred to within a pixel.
            AffineTransform at = AffineTransform.getTranslateInstance( xy[0] - stationIconWidth/2, xy[1] - stationIconWidth/2 );

            for( int i = 0; i < iconShapes.size(); i++ )
            {
                Shape shape = at.createTransformedShape( iconShapes.get( i ) );
				((Graphics2D)g).setColor( shapeColor.get( i ) );
                ((Graphics2D)g).fill( shape );
            }

			if( _stationSetData.drawName )
            {
                // Label offset is 25 / 1.5, cast to 16 pixels.
                double halfwidth = stationIconWidth / 1.5;
                if( _studyDas.isAttributeShown( "Names" ) )
                {
					float priority = _glyphLevel + .5f;
                    int offset = (int)halfwidth;
                    // The label position string is turned into its index in
                    // MapLabelItem.POSITION_STRINGS; a string not in the array gives an index
                    // equal to its length.
                    int idx = 0;
                    for( String string : MapLabelItem.POSITION_STRINGS )
                    {
                        if( string.equals( station.getLabelPosition() ) )
                            break;

                        idx++;
                    }
                    _mapPanel.viewport().addMapLabelItem( new MapLabelItem( station.getName(), xy[0], xy[1], idx, offset, priority, _stationSetData.nameFont, Color.black, null, false, g ) );
                }
            }
        }
	}

    /**
     * Draws a levee as a band of half width leveeWidth / 1.5 along its line. A levee that follows
     * the stream rebuilds its line from the reach segments on every draw; a levee with no line
     * prints a message and is skipped.
     */
    public void drawLevee( Graphics g, hec.map.MapScale scl, Levee levee )
    {
        if( levee == null )
            return;

        if( levee.getFollowsStream() )
            getLeveeLine( g, scl, levee );

        WorldLine wl = levee.getLine();
        if( null == wl )
        {
            System.out.println( "drawLevee: no line for Levee " + levee.getName() );
            return;
        }

        double halfwidth = _leveeData.leveeWidth / 1.5;
        int sizeNeeded = Math.min( wl.pts.size()*2, maxPtArraySz );
        int locxarray[] = new int[ sizeNeeded+1 ];
        int locyarray[] = new int[ sizeNeeded+1 ];
        int li = wl.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
        if( li > 0 )
        {
            g.setColor( _leveeData.fillColor );
            g.fillPolygon( locxarray, locyarray, li );
            // The name follows the line at its middle (coordinate 0.5) on the levee's bank side,
            // in the fill colour, and the previous font is restored.
            if( _leveeData.drawName )
            {
                Font f = g.getFont();
                g.setFont( _leveeData.nameFont );
                if( _studyDas.isAttributeShown( "Names" ) )
                    drawConformingString( g, scl, wl, levee.getName(), .5, (int)halfwidth, _leveeData.nameFont, _leveeData.fillColor, levee.getBank(), _glyphLevel + .35f );
                g.setFont( f );
            }
        }
    }

    /**
     * Highlight: a yellow band with the outline colour. Editing handles appear only on levees that
     * do not follow the stream, that is, whose line is not rebuilt from the reaches; they are
     * converted through the shared scratch points.
     */
    @Override
    public void drawSelectedLevee( Graphics g, hec.map.MapScale scl, Levee levee, boolean isXOR, boolean editing )
    {
        if( levee == null )
            return;

        if( levee.getFollowsStream() )
            getLeveeLine( g, scl, levee );

        WorldLine wl = levee.getLine();
        if( null == wl )
            return;

        double halfwidth = _leveeData.leveeWidth / 1.5;
        int sizeNeeded = Math.min( wl.pts.size()*2, maxPtArraySz );
        int locxarray[] = new int[ sizeNeeded+1 ];
        int locyarray[] = new int[ sizeNeeded+1 ];

        int li = wl.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
        if( li > 0 )
        {
            g.setPaintMode();
            g.setColor( Color.yellow );
            g.fillPolygon( locxarray, locyarray, li );
            g.setColor( _leveeData.outlineColor );
            g.drawPolygon( locxarray, locyarray, li );
        }
        if( editing && !levee.getFollowsStream() )
        {
            int xpt[] = new int[ 4 ];
            int ypt[] = new int[ 4 ];
            g.setColor( _leveeData.fillColor );
            int ptSize = _leveeData.leveeWidth / 2;
            int size = wl.pts.size();
            for( int i = 0; i < size; ++i )
            {
                tmpWpt.init( wl.pts.elementAt( i ) );
                _mapPanel.scale().wp2lp( tmpWpt, tmpLpt );
                xpt[0] = tmpLpt.x - ptSize;
                ypt[0] = tmpLpt.y;
                xpt[1] = tmpLpt.x;
                ypt[1] = tmpLpt.y + ptSize;
                xpt[2] = tmpLpt.x + ptSize;
                ypt[2] = tmpLpt.y;
                xpt[3] = tmpLpt.x;
                ypt[3] = tmpLpt.y - ptSize;
                g.fillPolygon( xpt, ypt, 4 );
            }
        }
    }

    /**
     * Draws a diversion as a band with an arrowhead. The endpoints move exactly as in
     * drawSelectedDiversion, so the band runs from the reservoir offset or upstream computation
     * point to the downstream computation point or node.
     */
    public void drawDiversion( Graphics g, hec.map.MapScale scl, Diversion diversion )
    {
        ComputationPoint cp0 = diversion.getComputationPoint( true );
        ComputationPoint cp1 = diversion.getComputationPoint( false );

        Node n0 = diversion.getUpstreamNode();
        Node n1 = diversion.getDownstreamNode();

        WorldLine wl = diversion.getLine();
        double halfwidth = _diversionData.diversionWidth / 1.5;

        if( diversion.getReservoirId() > -1 )
        {
            DataList dl = ClientApp.Workspace().getDataListContainer().getDataList(
                    "hec.watershed.model.Reservoir" );

            Reservoir res = (Reservoir)dl.getObject( diversion.getReservoirId() );
            if( res != null )
            {
                StreamSegment ss = res.getStreamSegment( n0.getStreamIndex() );
                if( ss != null )
                {
                    double offset = diversion.getReservoirOffset();
                    double upCoord = ss.upstreamCoord;
                    double downCoord = ss.downstreamCoord;
                    // Example: upstream coordinate 0.8, downstream 0.2 and offset 0.5 give 0.3 on
                    // the upstream node's reach.
                    double divCoord = (upCoord - downCoord) * offset;
                    StreamElement elem = _alignment.findReach( n0.getStreamIndex() );
                    if( elem != null )
                        wl.getFirstPt().init( elem.getLocationByCoord( divCoord ) );
                }
            }
        }
        else
            setPointByComptPt( wl.getFirstPt(), cp0, n0.getLocation() );
        if( n1 != null )
            setPointByComptPt( wl.getLastPt(), cp1, n1.getLocation() );

        int sizeNeeded = Math.min( wl.pts.size()*2, maxPtArraySz );
        int locxarray[] = new int[ sizeNeeded+1 ];
        int locyarray[] = new int[ sizeNeeded+1 ];
        int li = wl.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
        if( li > 0 )
        {
            g.setPaintMode();
            g.setColor( _diversionData.fillColor );
            g.fillPolygon( locxarray, locyarray, li );
            if( _diversionData.drawName )
                if( _studyDas.isAttributeShown( "Names" ) )
                {
                    Font f = g.getFont();
                    g.setFont( _diversionData.nameFont );
                    drawConformingString( g, scl, diversion.getLine(), diversion.getName(), .5, (int)halfwidth, _diversionData.nameFont, _diversionData.fillColor, 1, _glyphLevel + .3f );
                    g.setFont( f );
                }
        }
        WorldPt pt0 = null;
        WorldPt pt1 = null;

        pt0 = n0.getLocation();
        WorldPt midpt = new WorldPt();
        WorldPt slope = new WorldPt();
        wl.getSlopeAtCoord( 1, midpt, slope );
        // The arrow colour is chosen here: drawEndArrow overrides it with conColor for a connected
        // diversion and otherwise keeps disConColor, since selected is passed as false.
        if( n1 != null )
            g.setColor( _diversionData.conColor );
        else
            g.setColor( _diversionData.disConColor );
        drawEndArrow( g, scl, wl.getLastPt(), slope, false, n1 != null );
    }

    /**
     * Moves pt2set to the computation point's location on its reach when the point, its reach and
     * a valid location all exist; otherwise to defaultPt; if that is null too, pt2set is left as
     * it was.
     */
    void setPointByComptPt( WorldPt pt2set, ComputationPoint cp, WorldPt defaultPt )
    {
        if( cp != null )
        {
            StreamElement elem = _alignment.findReach( cp.getStreamId() );
            if( elem != null )
            {
                WorldPt wpt = elem.getLocationByStation( cp.getStreamStation() );
                if( wpt != null && wpt.isValid() )
                {
                    pt2set.init( wpt );
                    return;
                }
            }
        }
        if( defaultPt != null )
            pt2set.init( defaultPt );
    }

    /**
     * Draws a reservoir: its region polygon closed through the downstream node, bands along its
     * stream reaches, its dams and its name. Nothing is drawn without an alignment glyph or a
     * reservoir.
     */
    public void drawReservoir( Graphics g, hec.map.MapScale scl, Reservoir reservoir )
    {
        StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
        if( alignglyph == null )
            return;

        int i, j;
        WorldLine line = null;

        if( reservoir == null )
            return;
        WorldRegion reg = reservoir.getRegion();
        int size = reg.pts.size();
        int locxarray[] = new int[ size+1 ];
        int locyarray[] = new int[ size+1 ];

        for( i = 0; i < size; i++ )
        {
            WorldPt pt = reg.pts.elementAt( i );
            if( pt == null )
                break;
            locxarray[i] = scl.e2x( pt.e );
            locyarray[i] = scl.n2y( pt.n );
        }
        // The downstream node is appended after the region vertices (or after the first null
        // vertex), closing the polygon to the dam; with the triangle from createReservoir that
        // gives four points.
        Node dsn = reservoir.getDownstreamNode();
        if( dsn != null )
        {
            WorldPt pt = dsn.getLocation();
            locxarray[i] = scl.e2x( pt.e );
            locyarray[i] = scl.n2y( pt.n );
            ++i;
        }
        // The polygon is drawn only when the display settings ask for it; on Graphics2D the fill
        // is 60 percent opaque.
        if( i > 0 && resDPData.drawRPolygon )
        {
            Graphics2D g2 = null;
            Composite oldac = null;
            AlphaComposite ac = null;
            if( g instanceof Graphics2D )
            {
                g2 = (Graphics2D)g;
                oldac = g2.getComposite();
                ac = AlphaComposite.getInstance( AlphaComposite.SRC_OVER, .6f );
            }
            g.setColor( resDPData.triangleFillColor );
            if( g2 != null )
            {
                g2.setComposite( ac );
                g2.fillPolygon( locxarray, locyarray, i );
                if( oldac != null )
                    g2.setComposite( oldac );
                g.setColor( resDPData.triangleOutlineColor );
                g.drawPolygon( locxarray, locyarray, i );
            }
            else
            {
                g.setXORMode( XOR_COLOR );
                g.fillPolygon( locxarray, locyarray, i );
                g.setPaintMode();
                g.setColor( resDPData.triangleOutlineColor );
                g.drawPolygon( locxarray, locyarray, i );
            }
        }
        Vector nvec = reservoir.getNodeVector();
        Vector ndirvec = reservoir.getNodeDirVector();
        size = nvec.size();
        double halfwidth = resDPData.reachWidth / 1.5;

        Vector segvec = reservoir.getStreamSegmentVector();

        // Stream segments, when present, define the reaches: each end uses its station converted
        // to a coordinate, or the stored coordinate when the station is NEGATIVE_INFINITY;
        // zero-length segments are skipped.
        if( segvec != null )
        {
            size = segvec.size();
            for( i = 0; i < size; i++ )
            {
                StreamSegment ss = (StreamSegment)segvec.elementAt( i );
                if( ss == null )
                    continue;
                StreamElement strm = alignglyph.findReach( ss.streamIndex );
                if( strm == null )
                    continue;
                double c0;
                if( ss.downstreamStation != Double.NEGATIVE_INFINITY )
                    c0 = strm.getCoordByStation( ss.downstreamStation );
                else
                    c0 = ss.downstreamCoord;
                double c1;
                if( ss.upstreamStation != Double.NEGATIVE_INFINITY )
                    c1 = strm.getCoordByStation( ss.upstreamStation );
                else
                    c1 = ss.upstreamCoord;
                if( c0==c1 )
                    continue;

                line = strm.getLineSegment( c0, c1 );

                int sizeNeeded = Math.min( line.pts.size()*2, maxPtArraySz );
                // Arrays grow when a segment needs more points than their current length; they are
                // reused across segments, so the polygon count li, not the array length, bounds
                // each draw.
                if( locxarray.length < sizeNeeded )
                {
                    locxarray = new int[ sizeNeeded+1 ];
                    locyarray = new int[ sizeNeeded+1 ];
                }
                int li = line.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
                if( li > 0 )
                {
                    g.setPaintMode();
                    g.setColor( resDPData.reachFillColor );
                    g.fillPolygon( locxarray, locyarray, li );
                    g.setColor( resDPData.reachOutlineColor );
                    g.drawPolygon( locxarray, locyarray, li );
                }
            }
        }
        else
        {
            // Without segments the bands come from node pairs. Each node looks for the first other
            // node on the same reach, and only the node with the higher coordinate draws, so each
            // pair is drawn once: with nodes at 0.3 and 0.7 on one reach, the 0.3 node sees 0.7
            // and skips, and the 0.7 node draws the segment from 0.3 to 0.7.
            for( i = 0; i < size; i++ )
            {
                Node node = (Node)nvec.elementAt( i );
                if( node == null )
                    continue;
                StreamElement stream = alignglyph.findReach( node.getStreamIndex() );
                if( stream == null )
                    continue;
                double station0 = node.getStreamStation();
                double c0 = stream.getCoordByStation( station0 );
                double station1 = Double.NEGATIVE_INFINITY;
                double c1 = Double.NEGATIVE_INFINITY;
                for( j = 0; j < size; j++ )
                {
                    if( i == j )
                        continue;
                    Node node1 = (Node)nvec.elementAt( j );
                    if( node1 == null )
                        continue;
                    if( node1.getStreamIndex() == node.getStreamIndex() )
                    {
                        station1 = node1.getStreamStation();
                        c1 = stream.getCoordByStation( station1 );
                        break;
                    }
                }
                // A node alone on its reach draws from the reach start (coordinate 0) to the node
                // when its direction value is 1, and otherwise from the node to the reach end
                // (coordinate 1).
                if( c1 == Double.NEGATIVE_INFINITY )
                {
                    Integer idir = (Integer)ndirvec.elementAt( i );
                    if( 1 == idir.intValue() )
                        c1 = 0;
                    else
                    {
                        c1 = c0;
                        c0 = 1;
                    }
                }
                else if( c1 >= c0 )
                    continue;

                line = stream.getLineSegment( c1, c0 );

                int sizeNeeded = Math.min( line.pts.size()*2, maxPtArraySz );
                if( locxarray.length < sizeNeeded )
                {
                    locxarray = new int[ sizeNeeded+1 ];
                    locyarray = new int[ sizeNeeded+1 ];
                }
                int li = line.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
                if( li > 0 )
                {
                    g.setPaintMode();
                    g.setColor( resDPData.reachFillColor );
                    g.fillPolygon( locxarray, locyarray, li );
                    g.setColor( resDPData.reachOutlineColor );
                    g.drawPolygon( locxarray, locyarray, li );
                }
            }
        }
        // Dams are drawn without editing dots.
        drawReservoirDam( g, reservoir, false, resDPData.minDamWidth / 1.5, alignglyph,resDPData.damColor );

        WorldPt pt = reservoir.getReferencePt();
        int x = scl.e2x( pt.e );
        int y = scl.n2y( pt.n );
        // The small reference dot is drawn only when the impact image is missing.
        if( _impactImage == null )
        {
            g.setColor( Color.red );
            g.fillOval( x - 2, y - 2, 4, 4 );
            g.setColor( Color.blue );
            g.drawOval( x - 2, y - 2, 4, 4 );
        }

        // The name is drawn beside the reference point, offset 10 and 4 pixels, with priority 3
        // and the reservoir's label position.
        if( resDPData.drawName )
            if( _studyDas.isAttributeShown( "Names" ) )
            {
                Font f = g.getFont();
                g.setFont( resDPData.nameFont );
                g.setColor( resDPData.triangleOutlineColor );
                drawString( g, reservoir.getName(), x+10, y+4, 3, reservoir.getLabelPosition());
                g.setFont( f );
            }
    }

    /**
     * Fills the region by default.
     */
    public void drawSelectedReservoir(Graphics g, hec.map.MapScale scl, Reservoir lreg, boolean isXOR, boolean editing)
    {
      drawSelectedReservoir(g, scl, lreg, isXOR, editing, true);
    }


	/**
	Draws the selected reservoir.
	@param g the graphics context to draw to 
	@param scl the map scale to use
	@param lreg the reservoir to draw
	@param isXOR true to draw for XOR mode.
	@param editing true to draw in an editing mode.
	@param fillRegion true to draw most of the reservoir as a filled polygon.
	*/
	@Override
	public void drawSelectedReservoir(Graphics g, MapScale scl, Reservoir lreg, boolean isXOR, boolean editing, boolean fillRegion)
	{
		// Same layout as drawReservoir in highlight colours: a yellow region and yellow reach
		// bands with a fixed half width of 16/3 pixels, dams with editing dots, a red name at
		// priority 6, and a reference dot in editing mode.
		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if(alignglyph == null)
			return;

		int ii, size;
		int icnt = 0;
		// Arrays are sized maxPtArraySz from MapGlyph and filled with at most 4000 region vertices
		// plus the downstream node.
		int locxarray[] = new int[maxPtArraySz];   // defined in MapGlyph class
		int locyarray[] = new int[maxPtArraySz];

		// draw reservoir region
		for(ii=0; ii<lreg.getRegion().pts.size() && ii<4000; ii++)
		{
			WorldPt wpt = lreg.getRegion().pts.elementAt(ii);
			if(wpt != null)
			{
				scl.wp2lp(wpt,tmpLpt);
				locxarray[icnt] = tmpLpt.x;
				locyarray[icnt] = tmpLpt.y;
				icnt++;
			}		
		}
		Graphics2D g2 = null;
		Composite oldac = null;
		AlphaComposite ac = null;

		// close polygon to downstream node
		Node dsn = lreg.getDownstreamNode();
		if(dsn != null)
		{
			WorldPt wpt = dsn.getLocation();				
			locxarray[icnt] = scl.e2x(wpt.e);
			locyarray[icnt] = scl.n2y(wpt.n);
			icnt++;
		}
	
		// With fillRegion the region gets a 60 percent yellow fill on Graphics2D, or a plain
		// yellow fill otherwise (in XOR mode when isXOR); without it only the blue outline is
		// drawn, in XOR mode when isXOR.
		if(fillRegion)   // Fill most of the reservoir area
		{
			if(g instanceof Graphics2D)
			{
				g2 = (Graphics2D)g;
				oldac = g2.getComposite();
				ac = AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.6F);
				g2.setComposite(ac);		
				g.setColor(Color.yellow);
				g2.fillPolygon(locxarray,locyarray,icnt);
				if(oldac != null)
					g2.setComposite(oldac);
			}
			else
			{
				if(isXOR)
					g.setXORMode(XOR_COLOR);
				g.setColor(Color.yellow);
				g.fillPolygon(locxarray,locyarray,icnt);  // need to specify number of points as this array is recycled
				g.setPaintMode();
				if(isXOR)
					g.setXORMode(XOR_COLOR);
			}      
		}
		else if(isXOR)
			g.setXORMode(XOR_COLOR);
		g.setColor(Color.blue);
		g.drawPolygon(locxarray,locyarray,icnt);  // need to specify number of points as this array is recycled

		if(editing)  // draw points on the polygon
		{
			int xpt[] = new int[4];
			int ypt[] = new int[4];
			for(int i=0; i<icnt; i++)
			{
				xpt[0] = locxarray[i]-3;
				ypt[0] = locyarray[i];
				xpt[1] = locxarray[i];
				ypt[1] = locyarray[i]+3;
				xpt[2] = locxarray[i]+3;
				ypt[2] = locyarray[i];
				xpt[3] = locxarray[i];
				ypt[3] = locyarray[i]-3;
				g.fillPolygon(xpt,ypt,4);
			}

		}

		// now add rivers
			
		// go through the node list and stream lines between adjacent node pairs stream indices
		double halfwidth = 16.0/3.0;
		Vector nvec = lreg.getNodeVector();
		Vector ndirvec = lreg.getNodeDirVector();
		size = nvec.size();

		Vector segvec = lreg.getStreamSegmentVector();
		if(segvec != null)
		{
			size = segvec.size();
			for(int i=0; i<size; i++)
			{
				StreamSegment ss = (StreamSegment)segvec.elementAt(i);
				if(ss == null)  
					continue;		
				StreamElement strm = alignglyph.findReach(ss.streamIndex);
				if(strm == null)
					continue;
				double c0,c1;
				if(ss.downstreamStation != Double.NEGATIVE_INFINITY)
					c0 = strm.getCoordByStation(ss.downstreamStation);
				else
					c0 = ss.downstreamCoord;
				if(ss.upstreamStation != Double.NEGATIVE_INFINITY)
					c1 = strm.getCoordByStation(ss.upstreamStation);
				else
					c1 = ss.upstreamCoord;				
				if(c0 == c1)
					continue;
				WorldLine line = strm.getLineSegment(c0,c1);

				// get local region arrays to fill       then draw polygon
				int sizeNeeded = Math.min(line.pts.size()*2,maxPtArraySz);
				if(locxarray.length < sizeNeeded)
				{
					locxarray = new int[sizeNeeded+1];
					locyarray = new int[sizeNeeded+1];
				}
				int li = line.getLocalRegionArrays(scl,locxarray,locyarray,halfwidth);
				if(li > 0)
				{
					g.setColor(Color.yellow);
					g.fillPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled
					g.setColor(resDPData.reachOutlineColor);
					g.drawPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled							
				}
			}
		}
		else    // process nodes rather than segments
		{			
			// Node mode uses the same pairing rule as drawReservoir but reads each node's stored
			// stream coordinate and compares directions with Reservoir.INFLOW.
			Color darkerBlue = Color.blue.darker();
			for(int i=0; i<size; i++)
			{				
				Node node = (Node)nvec.elementAt(i);
				if(node == null)  
					continue;		
				StreamElement stream = alignglyph.findReach(node.getStreamIndex());
				if(stream == null)
					continue;
				if(stream == null)
					continue;

				double c0 = node.getStreamCoord();
				double c1 = Double.NEGATIVE_INFINITY;
				for(int j=0; j<size; j++)
				{
					if(i == j)
						continue;
					Node node1 = (Node)nvec.elementAt(j);
					if(node1 != null && node1.getStreamIndex() == node.getStreamIndex())
					{
						c1 = node1.getStreamCoord();
						break;
					}
				}   
				if(c1 == Double.NEGATIVE_INFINITY)  // no other points for this river
				{
					Integer idir = (Integer)ndirvec.elementAt(i);
					if(idir.intValue() == Reservoir.INFLOW)
					{
						c1 = 0;
					}
					else
					{
						c1 = c0;
						c0 = 1;         // if river flows downstream from node to reach beginning
					}
				}
				else if(c1 >= c0)		// only draw when the other node lies below this one on the reach
				{
					continue;
				}

				WorldLine line = stream.getLineSegment(c1,c0);

				// get local region arrays to fill       then draw polygon
				int sizeNeeded = Math.min(line.pts.size()*2,maxPtArraySz);
				if(locxarray.length < sizeNeeded)
				{
					locxarray = new int[sizeNeeded+1];
					locyarray = new int[sizeNeeded+1];
				}
				int li = line.getLocalRegionArrays(scl,locxarray,locyarray,halfwidth);
				if(li > 0)
				{
					g.setColor(Color.yellow);
					g.fillPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled

					g.setColor(darkerBlue);
					g.drawPolygon(locxarray,locyarray,li);  // need to specify number of points as this array is recycled	
				}
			}	
		}

		// Dams are drawn with editing true, so every node, inflow ones included, also gets an
		// 8-pixel dot.
		drawReservoirDam(g,lreg,true,resDPData.minDamWidth/1.5,alignglyph,resDPData.damColor);    // draw nodes which are dam locations
		
		// draw reference point
		WorldPt wpt = lreg.getReferencePt();
		int x = scl.e2x(wpt.e); 
		int y = scl.n2y(wpt.n);	
		if(editing)
		{
			g.setColor(Color.yellow);
			g.fillOval(x-3, y-3,6,6);
			g.setColor(Color.blue);
			g.drawOval(x-3, y-3,6,6);
		}
		if(_studyDas.isAttributeShown("Names"))
		{
			Font f = g.getFont();			
			g.setFont(resDPData.nameFont);
			g.setColor(Color.red);			
			drawString(g,lreg.getName(),x+10,y+4,6.0F,lreg.getLabelPosition());
			g.setFont(f);
		}
		if(isXOR)
			g.setPaintMode();

	} 

	/**
	 * Draws a dam bar across the stream at each non-inflow node; inflow nodes get only an 8-pixel
	 * dot when editing. The node's pixel position is its reach location at its station, or its
	 * stored location when the reach is not found.
	 */
	private void drawReservoirDam(Graphics g, Reservoir res, boolean editing, double halfwidth, StreamAlignmentGlyph alignglyph, Color damColor)
	{
		WorldPt wloc = new WorldPt();
		WorldPt slp = new WorldPt();

		// go through the node list and stream lines between adjacent node pairs stream indices		
		Vector nvec = res.getNodeVector();
		Vector ndirvec = res.getNodeDirVector();
		int locxarray[] = new int[maxPtArraySz];   // defined in MapGlyph class
		int locyarray[] = new int[maxPtArraySz];
			
		for(int i=0; i<nvec.size(); i++)
		{				
			Node node = (Node)nvec.elementAt(i);		
			Integer idir = (Integer)ndirvec.elementAt(i);
		
			if(node == null)
				continue;		
			// draw node location as dam location
			StreamElement elem = _alignment.findReach(node.getStreamIndex());
			WorldPt wpt;
			if(elem != null)
				wpt = elem.getLocationByStation(node.getStreamStation());
			else
				wpt = node.getLocation();
			LocalPt lpt = _mapPanel.scale().wp2lp(wpt);			
			if(idir.intValue() == Reservoir.INFLOW)
			{
				if(editing)
					g.fillOval(lpt.x-4,lpt.y-4,8,8);
				continue;
			}
									
			StreamElement stream = alignglyph.findReach(node.getStreamIndex());
			if(stream != null)
			{
				WorldLine line = stream.getLine();
				if(line != null)
				{					
					double coord = node.getStreamCoord();
					// An undefined stored coordinate is replaced by the coordinate of the node's
					// station on the reach.
					if(RMAConst.isUndefinedValue(coord))
						coord = elem.getCoordByStation(node.getStreamStation());					
					if(!RMAConst.isUndefinedValue(coord))
					{
						line.getSlopeAtCoord(coord,wloc,slp);

						Color c = g.getColor();
						g.setColor(damColor);
						// The bar is a quadrilateral across the stream: for a unit slope it
						// reaches 2 * halfwidth on each side across the flow and halfwidth / 2 on
						// each side along it, so halfwidth 4 gives a bar 16 pixels across and 4
						// thick. The y terms use the opposite signs to x because pixel rows grow
						// downward.
						locxarray[0] = (int)(lpt.x - slp.n*halfwidth*2 + slp.e*halfwidth/2 + 0.5);
						locxarray[1] = (int)(lpt.x - slp.n*halfwidth*2 - slp.e*halfwidth/2 + 0.5);
						locxarray[2] = (int)(lpt.x + slp.n*halfwidth*2 - slp.e*halfwidth/2 + 0.5);
						locxarray[3] = (int)(lpt.x + slp.n*halfwidth*2 + slp.e*halfwidth/2 + 0.5);
						locyarray[0] = (int)(lpt.y - slp.e*halfwidth*2 - slp.n*halfwidth/2 + 0.5);
						locyarray[1] = (int)(lpt.y - slp.e*halfwidth*2 + slp.n*halfwidth/2 + 0.5);
						locyarray[2] = (int)(lpt.y + slp.e*halfwidth*2 + slp.n*halfwidth/2 + 0.5);
						locyarray[3] = (int)(lpt.y + slp.e*halfwidth*2 - slp.n*halfwidth/2 + 0.5);						
						g.fillPolygon(locxarray,locyarray,4);  // need to specify number of points as this array is recycled
						g.setColor(c);
						if(editing)
							g.fillOval(lpt.x-4,lpt.y-4,8,8);
					
					}
				}
			}
		}
	}

	/**
		Returns true when the object is selected in the currently active map
		@param obj the object to check for selection
		@return true if currently selected, false otherwise
	*/
	public boolean isSelected(Object obj)
	{ 
	 	// Matches by identity or by equals; selections with a null object are ignored.
	 	if(obj == null)
			return false;
		MapGlyph.Selection sel;
	 	for(int ii=0; ii<_selectionVector.size(); ii++)
	 	{
	 		sel = (MapGlyph.Selection)_selectionVector.get(ii);
	 		if(sel.object != null && (sel.object == obj || sel.object.equals(obj)))
	 			return true;
	 	}
	 	return false;
	}
	
	/**
	Draws the StudySystemGlyph.
	@param g the graphics device to use for drawing.
	@param scl the map scale.
	*/
	public void draw(Graphics g, MapScale scl)
	{
		// Paint order: impact areas not in the selection, then the projects of the selected
		// condition by type, then stations, then computation points by layer, and finally every
		// selection on top. The loops that test _paintOk stop as soon as it turns false.
		if(_study == null || _watershedMode == null)  
			return;
		_glyphLevel = _mapPanel.getGlyphLevel(this);
		
		// Impact areas do not depend on the selected condition; the selected ones are left for the
		// selection pass.
		if(_studyDas.isAttributeShown("Impact Areas"))
		{
			Object[] iaList = _study.getImpactAreaList();
			int size = iaList.length;
			for(int i=0; _paintOk && i<size; i++)
			{
				ImpactArea iarea = (ImpactArea)iaList[i];
				if(iarea != null)
				{
					if(!isSelected(iarea))
						drawArea(g,scl,iarea);
				}			
			}
		}
	
		// Draw projects for current condition in the condition list
		Condition c = _watershedMode.getSelectedCondition();
		// Without a selected condition nothing beyond impact areas is drawn, not even selections.
		if(c == null)
			return;

		Vector projects = c.getProjects();       // vector of Watershed projects, no stations
		int numProjects	= projects.size();
		Project proj;
		// Each project is drawn only when its category attribute is shown; projects of other types
		// are skipped.
		for(int p=0; _paintOk && p<numProjects; p++)
		{
			proj = (Project) projects.elementAt(p);
			if(proj != null)
				if(proj instanceof ChannelMod)
				{
					if(_studyDas.isAttributeShown("Channel Modifications"))
						drawChannelMod(g,scl,(ChannelMod) proj);
				}
				else if(proj instanceof StoragePool)
				{
					if(_studyDas.isAttributeShown("Off Channel Storage"))
						drawStoragePool(g,scl,(StoragePool) proj); 
				}
				else if(proj instanceof OtherProject)
				{
					if(_studyDas.isAttributeShown("Other Projects"))
					{
						OtherProject op = (OtherProject)proj;
						drawOtherProject(g,scl,op); 
					}
				}
				else if(proj instanceof Reservoir)
				{
					if(_studyDas.isAttributeShown("Reservoirs"))
					{
						Reservoir res = (Reservoir)proj;
						drawReservoir(g,scl,res); 
					}
				}
				else if(proj instanceof Diversion)
				{
					if(_studyDas.isAttributeShown("Diversions"))
						drawDiversion(g,scl,(Diversion) proj); 					
				}
				else if(proj instanceof Levee)
				{
					if(_studyDas.isAttributeShown("Levees"))
						drawLevee(g,scl,(Levee) proj); 					
				}

		}
		if(_stationSetData != null)
		{
			if(_studyDas.isAttributeShown("Stations"))
				drawStations(g,scl);
		}
		// Computation points are drawn only through the visible layers. The visible default layer,
		// if any, is found first; each other layer then draws its points with its own symbol and
		// removes them from the default layer's list, and the default layer draws what remains.
		// With no visible default layer, points in no visible layer are not drawn.
		if(_compPtList != null)
		{
			if(_studyDas.isAttributeShown("Computation Points"))
			{
                Object[] cpts = _compPtList.getObjects();
                int size = cpts.length;
                int ccplSize = _ccpVisibleLayers.size();
                ComputationPointLayer defaultLayer = null;
                // Get default layer for use later.
                for(int x = 0; x < ccplSize; x++)
                {
                    ComputationPointLayer ccpl = _ccpVisibleLayers.get(x);
                    if(ccpl.isDefaultLayer())
                    {
                        defaultLayer = ccpl;
                    }
                }
                List<ComputationPoint> defaultCptList = null;

                if(defaultLayer != null)
                {
                    defaultCptList = defaultLayer.getCompPts();
                }
                // Draw all layered points.
                for(int j = 0; j < ccplSize; j++)
                {
                    ComputationPointLayer ccpl = _ccpVisibleLayers.get(j);
                    // Default layer will be handled below.
                    if(ccpl != defaultLayer)
                    {
                        int symbolSize = ccpl.getSymbolSize();
                        Color fgcolor = ccpl.getForegroundColor();
                        Color bgcolor = ccpl.getBackgroundColor();
                        int symbolNum = ccpl.getSymbolNum();
                        List<ComputationPoint> cptList = ccpl.getCompPts();
                        size = cptList.size();
                        for(int i=0; _paintOk && i<size; i++)
                        {
                            ComputationPoint cpt = cptList.get(i);
                            // If the point is a layered point, it is not part of the default layer.
                            if(cpt != null)
                            {
                                if(defaultCptList != null)
                                    defaultCptList.remove(cpt);
                                drawCompPt(g,scl,cpt, symbolSize, fgcolor, bgcolor, symbolNum);
                            }
                        }
                    }
                }
                if(defaultLayer != null)
                {
                    int symbolSize = defaultLayer.getSymbolSize();
                    Color bgcolor = defaultLayer.getBackgroundColor();
                    Color fgcolor = defaultLayer.getForegroundColor();
                    int symbolNum = defaultLayer.getSymbolNum();
                    // Draw any points left over from the default layer.
                    size = defaultCptList.size();
                    for(int i=0; _paintOk && i<size; i++)
                    {
                        ComputationPoint cpt = defaultCptList.get(i);
                        if(cpt != null)
                            drawCompPt(g,scl,cpt, symbolSize, fgcolor, bgcolor, symbolNum);
                    }
                }
            }
		}

		// Selections are drawn last, each only when its category is shown, with XOR off and its
		// own editing flag.
		MapGlyph.Selection sel;
		int size;
		size = _selectionVector.size();
		for(int i=0; _paintOk && i<size; i++)
		{
			sel = (MapGlyph.Selection)_selectionVector.get(i);
			if(sel.object != null)
			{
				if(sel.object instanceof ImpactArea)
				{
					if(_studyDas.isAttributeShown("Impact Areas"))
					{
						ImpactArea iarea = (ImpactArea)sel.object;
						drawSelectedArea(g,scl,iarea,false,sel.editing);
					}
				}
				else if(sel.object instanceof Station)
				{
					if(_studyDas.isAttributeShown("Stations"))
						drawSelectedStation(g,scl,(Station)sel.object,false,sel.editing);

				}
				else if(sel.object instanceof ChannelMod)
				{			 
					if(_studyDas.isAttributeShown("Channel Modifications"))
					{
						ChannelMod cm = (ChannelMod)sel.object;
						drawSelectedChannelMod(g,scl,cm,false,sel.editing);
					}
				}
				else if(sel.object instanceof StoragePool)
				{			 
					if(_studyDas.isAttributeShown("Off Channel Storage"))
					{
						StoragePool sp = (StoragePool)sel.object;
						drawSelectedStoragePool(g,scl,sp,false,sel.editing);
					}
				}
				else if(sel.object instanceof ComputationPoint)
				{			 
					if(_studyDas.isAttributeShown("Computation Points"))
					{
						ComputationPoint cpt = (ComputationPoint)sel.object;
						drawSelectedCompPt(g,scl,cpt,false,sel.editing);
					}
				}
				else if(sel.object instanceof OtherProject)
				{			 
					if(_studyDas.isAttributeShown("Other Projects"))
					{
						OtherProject op = (OtherProject)sel.object;
						drawSelectedOtherProject(g,scl,op,false,sel.editing);
					}
				}
				else if(sel.object instanceof Reservoir)
				{			 
					if(_studyDas.isAttributeShown("Reservoirs"))
					{
						Reservoir res = (Reservoir)sel.object;
						drawSelectedReservoir(g,scl,res,false,sel.editing);
					}
				}
				else if(sel.object instanceof Diversion)
				{			 
					if(_studyDas.isAttributeShown("Diversions"))
					{
						if(_studyDas.isAttributeShown("Diversions"))
						{
							drawSelectedDiversion(g,scl,(Diversion)sel.object,false,sel.editing);
						}
					}
				}
				else if(sel.object instanceof Levee)
				{			 
					if(_studyDas.isAttributeShown("Levees"))
					{
						if(_studyDas.isAttributeShown("Levees"))
						{
							drawSelectedLevee(g,scl,(Levee)sel.object,false,sel.editing);
						}
					}
				}
			}
		}
	}
	/**
	Finds an OtherProject (hec.watershed.model.OtherProject) near the given local point.
	@param pt the point in local coordinates to find the OtherProject from.
	@return the found {@code OtherProject}, or null if none found.
	*/
	@Override
	public OtherProject findOtherProject(LocalPt pt)
	{
		if(_study == null || pt == null)
			return null;
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	

		return findOtherProject(wpt);
	}
	
	/**
	Finds an OtherProject (hec.watershed.model.OtherProject) near the given world point.
	@param wpt the point in world coordinates to find the OtherProject from.
	@return the found {@code OtherProject} or null if none found.
	*/
	public OtherProject findOtherProject(WorldPt wpt)
	{
		// Uses a 20-pixel tolerance measured at the point's own column, and returns the project
		// only when the selected condition contains it.
		if(_study == null || wpt == null)
			return null;
		LocalPt pt = _mapPanel.scale().wp2lp(wpt);
		double tol = _mapPanel.scale().x2e(pt.x+20)-_mapPanel.scale().x2e(pt.x);
		OtherProject op = _study.findOtherProject(wpt,tol, true);

		// Is the other project in the current condition?
		Condition c = _watershedMode.getSelectedCondition();
		if(c == null)
			return null;
		if(c.hasProject(op))
			return op;
		else
			return null;
	}
	/**
	Finds a ComputationPoint within a default radius (8) of the given local point.
	@param pt the point to find a {@code ComputationPoint} near.
	@return the found {@code ComputationPoint} or null if none found.
	*/
	@Override
	public ComputationPoint findCompPt(LocalPt pt)
	{
		// Uses an 8-pixel tolerance and no condition filter.
		if(_study == null || pt == null)
			return null;
		double tol = _mapPanel.scale().x2e(pt.x+8)-_mapPanel.scale().x2e(pt.x);
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	
		ComputationPoint cpt = _study.findCompPt(wpt,tol);
		return cpt;
	}
	
	/**
	Finds a ComputationPoint With matching stream index, upstream coordinate, and downstream coordinate.
	@param streamIndex the index of the stream along which this ComputationPoint resides.
	@param upstreamCoord the upstream limit of this ComputationPoint on the stream associated with streamIndex.
	@param downstreamCoord the downstream limit of this ComputationPoint on the stream associated with streamIndex.
	@return the found {@code ComputationPoint}, or null if none found.
	*/
	@Override
	public ComputationPoint findCompPt(int streamIndex, double upstreamCoord, double downstreamCoord)
	{
		return _study.findCompPt(streamIndex, upstreamCoord, downstreamCoord);
	}
	
	/**
	Finds a NamedType object near the given local point.
	@param pt the local point to find an object from.
	@return the found object, or null if none found.
	*/
	@Override
	public NamedType findObject(LocalPt pt)
	{
		if(_study == null || pt == null)
			return null;
		
		WorldPt wpt = _mapPanel.scale().lp2wp(pt);	

		return findObject(wpt);
	}


    /**
     * Finds the object under a world point with a 5-pixel tolerance. Categories are tried in a
     * fixed order, and repeated picks near one spot cycle through the first three: computation
     * points are returned only at cycle index 0, other projects at 1 or less, impact areas at 2 or
     * less. A hit skipped this way is kept in goodObj and returned if nothing later matches.
     */
    public NamedType findObject(WorldPt wpt) {
        if (_study != null && wpt != null) {
            double tol = _mapPanel.scale().x2e(5) - _mapPanel.scale().x2e(0);
            // repeated picks near the last point cycle through overlapping objects
            if (_lastFindwpt.isValid()) {
                // A pick inside the tolerance square around the last pick advances the index
                // modulo 5; a pick elsewhere resets it. Example: with only a computation point and
                // an impact area under the cursor, the first pick at a new spot returns the point
                // and the second returns the area.
                _lastFindRect.init(_lastFindwpt.e - tol, _lastFindwpt.n + tol, _lastFindwpt.e + tol,
                        _lastFindwpt.n - tol);
                if (_lastFindRect.contains(wpt)) {
                    _lastFoundObj++;
                    _lastFoundObj %= _numObjs;
                } else {
                    _lastFoundObj = 0;
                }
            }
            _lastFindwpt.init(wpt);
            NamedType obj = null;
            NamedType goodObj = null;
            Condition c = _watershedMode.getSelectedCondition();
            if (c == null) {
                return null;
            }
            if (_studyDas.isAttributeShown("Computation Points")) {
                obj = _study.findCompPt(wpt, tol);
                if (obj != null) {
                    goodObj = obj;
                    if (_lastFoundObj == 0) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Other Projects")) {
                obj = findOtherProject(wpt);
                if (obj != null && c.hasProject((Project) obj)) {
                    goodObj = obj;
                    if (_lastFoundObj <= 1) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Impact Areas")) {
                obj = (NamedType) _study.findRegion(wpt, tol, "hec.watershed.model.ImpactArea");
                if (obj != null) {
                    goodObj = obj;
                    if (_lastFoundObj <= 2) {
                        return obj;
                    }
                }
            }
            // The remaining categories are not part of the cycle: any hit in the selected
            // condition is returned at once.
            if (_studyDas.isAttributeShown("Off Channel Storage")) {
                obj = (NamedType) _study.findRegion(wpt, tol, "hec.watershed.model.StoragePool");
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Channel Modifications")) {
                obj = findChannelMod(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Reservoirs")) {
                obj = findReservoir(wpt);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Diversions")) {
                obj = findDiversion(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                }
            }
            if (_studyDas.isAttributeShown("Levees")) {
                obj = findLevee(wpt, tol);
                if (obj != null) {
                    if (c == null) {
                        return obj;
                    }
                    if (c.hasProject((Project) obj)) {
                        return obj;
                    }
                    obj = null;
                }
            }
            // A found station comes back wrapped in a StationWrapper, which replaces any earlier
            // value of obj.
            if (_studyDas.isAttributeShown("Stations")) {
                Station station = findStation(_mapPanel.scale().wp2lp(wpt));
                if (station != null) {
                    obj = new StationWrapper(station);
                }
            }
            // Only when obj ends up null does the skipped hit from the cycle come back.
            if (obj == null && goodObj != null) {
                return goodObj;
            }
            return obj;
        }
        return null;
    }

    /**
     * A double click replaces the selection with the found object in editing mode, repaints and
     * lets the current mode handle it. When findObject finds nothing, a station under the point
     * goes to the configuration mode's handler, and true is returned even in other modes.
     */
    public boolean objectDoubleClick(LocalPt pt, int modifiers) {
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            MapGlyph.Selection sel = new MapGlyph.Selection(this, obj, true);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
            ClientMode mode = _frame.getCurrentMode();
            return mode.objectDoubleClick(obj, pt);
        }
        Station station = findStation(pt);
        if (station != null) {
            ClientMode mode = _frame.getCurrentMode();
            if (mode instanceof WatershedConfigMode) {
                ((WatershedConfigMode) mode).objectDoubleClick(station, pt);
            }
            return true;
        }
        return false;
    }

    public void compPtDoubleClick(LocalPt pt, ComputationPoint compPt) {
        if (compPt == null) {
            return;
        }
    }

    /**
     * Adds the object to the current selection (add true) and draws its highlight at once; null
     * empties the selection without a repaint. Types other than the listed project types are
     * ignored.
     */
    @Override
    public void selectObject(NamedType obj) {
        if (obj == null) {
            _selectionVector.clear();
            return;
        }
        if (obj instanceof ChannelMod) {
            selectChannelMod((ChannelMod) obj, true, false);
        } else if (obj instanceof ComputationPoint) {
            selectCompPt((ComputationPoint) obj, true, false);
        } else if (obj instanceof Diversion) {
            selectDiversion((Diversion) obj, true, false);
        } else if (obj instanceof ImpactArea) {
            selectImpactArea((ImpactArea) obj, true, false);
        } else if (obj instanceof Levee) {
            selectLevee((Levee) obj, true, false);
        } else if (obj instanceof OtherProject) {
            selectOtherProject((OtherProject) obj, true, false);
        } else if (obj instanceof Reservoir) {
            selectReservoir((Reservoir) obj, true, false);
        } else if (obj instanceof StoragePool) {
            selectStoragePool((StoragePool) obj, true, false);
        }
    }

    @Override
    public NamedType objectSelect(LocalPt pt, int modifiers) {
        // Replaces the selection with the found object, or clears it with a repaint; listeners are
        // told in both cases, with null when nothing was found.
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            Object selectionObj = obj;
            // stations are selected by themselves, not by their wrapper
            if (obj instanceof StationWrapper) {
                selectionObj = ((StationWrapper) obj).getStation();
            }
            MapGlyph.Selection sel = new MapGlyph.Selection(this, selectionObj, false);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
        } else {
            clearSelection();
        }
        fireGlyphSelectionChanged(obj);
        return obj;
    }

    /**
     * Like objectSelect, but waits for the repaint to complete before the mode shows its menu; it
     * returns true whether or not anything was found.
     */
    public boolean objectPopupMenu(LocalPt pt, int modifiers) {
        NamedType obj = findObject(pt);
        if (obj != null) {
            _selectionVector.clear();
            Object selectionObj = obj;
            if (obj instanceof StationWrapper) {
                selectionObj = ((StationWrapper) obj).getStation();
            }
            MapGlyph.Selection sel = new MapGlyph.Selection(this, selectionObj, false);
            _selectionVector.add(sel);
            _mapPanel.paintMap();
            _mapPanel.waitforPaintComplete();
            ClientMode mode = _frame.getCurrentMode();
            mode.objectPopupMenu(obj, pt);
        }
        return true;
    }

    /* draws a string along a line, character by character, offset to one side */
    @Deprecated
    public void drawConformingString(Graphics g, MapScale scl, WorldLine line, String str, double coord) {
        // Draws a string character by character along a line, offset to one side. coord is a
        // fractional position from 0 to 1; outside that range nothing is drawn. localScl is pixels
        // per world unit: a 1000-unit line spanning 200 pixels gives 0.2, and with a 12-pixel font
        // height the step is 30 world units, the coordinate step 0.03 and the offset 60 world
        // units.
        if (!(coord < 0.) && !(coord > 1.)) {
            double strmlen = line.getLength();
            WorldPt pt = line.pts.elementAt(0);
            double strmlenLocal = scl.e2x(pt.e + strmlen) - scl.e2x(pt.e);
            double localScl = strmlenLocal / strmlen;
            double coordScl = 1. / strmlenLocal;
            FontMetrics metrics = g.getFontMetrics();
            int h = metrics.getHeight();
            int ascent = metrics.getAscent();
            int w = metrics.getMaxAdvance();
            int numchar = str.length();
            double strCoordLen = numchar * h * coordScl;
            double step = h / localScl / 2.;
            double cstep = h * coordScl / 2.;
            double offset = 2. * step;
            int iside = 1;
            WorldLine strline = new WorldLine();
            double c0 = coord - strCoordLen / 2.;
            double c1 = coord + strCoordLen / 2.;
            pt = new WorldPt();
            WorldPt baseSlope = new WorldPt();
            line.getSlopeAtCoord(coord, pt, baseSlope);
            // The label baseline starts at the point offset to the left of the line direction
            // (iside 1) by offset world units.
            WorldPt basePt = new WorldPt(pt.e - iside * offset * baseSlope.n, pt.n + iside * offset * baseSlope.e);
            strline.pts.addElement(basePt);
            WorldPt nextPt = basePt;
            WorldPt nextSlope = baseSlope;
            WorldPt bestPt = new WorldPt();
            int[] locxarray = new int[MapGlyph.maxPtArraySz];
            int[] locyarray = new int[MapGlyph.maxPtArraySz];
            double c;
            // build the offset line upstream of the label center
            for (c = coord - cstep; c >= c0; c -= cstep) {
                // Each step moves step world units along the last slope, is pushed back out to
                // exactly offset from the nearest point on the line, and takes the slope there for
                // the next step; new points go to the front of strline.
                WorldPt lastPt = nextPt;
                WorldPt lastSlope = nextSlope;
                nextPt = new WorldPt(lastPt.e - lastSlope.e * step, lastPt.n - lastSlope.n * step);
                double dist = line.getNearestLocation(nextPt, bestPt);
                double de = nextPt.e - bestPt.e;
                double dn = nextPt.n - bestPt.n;
                nextPt.init(bestPt.e + de * offset / dist, bestPt.n + dn * offset / dist);
                strline.pts.insertElementAt(nextPt, 0);
                double cbest = line.getCoordAtLocation(bestPt);
                nextSlope = new WorldPt();
                line.getSlopeAtCoord(cbest, bestPt, nextSlope);
            }
            nextPt = basePt;
            nextSlope = baseSlope;
            // and downstream of it
            for (c = coord + cstep; c <= c1; c += cstep) {
                WorldPt lastPt = nextPt;
                WorldPt lastSlope = nextSlope;
                nextPt = new WorldPt(lastPt.e + lastSlope.e * step, lastPt.n + lastSlope.n * step);
                double dist = line.getNearestLocation(nextPt, bestPt);
                double de = nextPt.e - bestPt.e;
                double dn = nextPt.n - bestPt.n;
                nextPt.init(bestPt.e + de * offset / dist, bestPt.n + dn * offset / dist);
                strline.pts.addElement(nextPt);
                double cbest = line.getCoordAtLocation(bestPt);
                nextSlope = new WorldPt();
                line.getSlopeAtCoord(cbest, bestPt, nextSlope);
            }
            Color fontClr = g.getColor();
            char[] strchar = new char[numchar + 1];
            str.getChars(0, numchar, strchar, 0);
            // Glyph positions along strline: this first pass is overwritten by the two passes that
            // follow, which place the left half backward from the middle (c = 0.5) and the right
            // half forward from it.
            cstep = 1. / numchar;
            // draw left to right regardless of the line's direction
            int idir = 1;
            if (strline.getFirstPt().e > strline.getLastPt().e) {
                idir = -1;
            }
            nextPt = new WorldPt();
            nextSlope = new WorldPt();
            coordScl = 1. / (strline.getLength() * localScl);
            c = 0.;
            if (idir < 0) {
                c = 1.;
            }
            for (int i = 0; i < numchar; i++) {
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
                w = metrics.charWidth(strchar[i]) + 1;
                // Along steep parts, where |slope.n| / |slope.e| is at least h / w, a character
                // advances by the font ascent; otherwise by its width divided by |slope.e|, both
                // as fractions of the string line's pixel length.
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c += idir * ascent * coordScl;
                } else {
                    c += (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
            }
            c = 0.5;
            strline.getSlopeAtCoord(c, nextPt, nextSlope);
            for (int i = numchar / 2 - 1; i >= 0; i--) {
                w = metrics.charWidth(strchar[i]) + 1;
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c -= idir * ascent * coordScl;
                } else {
                    c -= (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
            }
            c = 0.5;
            for (int i = numchar / 2; i < numchar; i++) {
                strline.getSlopeAtCoord(c, nextPt, nextSlope);
                locxarray[i] = scl.e2x(nextPt.e);
                locyarray[i] = scl.n2y(nextPt.n);
                w = metrics.charWidth(strchar[i]);
                if (Math.abs(nextSlope.n) / Math.abs(nextSlope.e) >= (double) h / w) {
                    c += idir * ascent * coordScl;
                } else {
                    c += (double) idir * w / Math.abs(nextSlope.e) * coordScl;
                }
            }
            g.setColor(fontClr);
            // Each character is drawn separately at its own pixel position, in the colour current
            // on entry.
            for (int i = 0; i < numchar; i++) {
                g.drawChars(strchar, i, 1, locxarray[i], locyarray[i]);
            }
            return;
        }
    }

    /**
     * Moves a computation point. Dropping it within 8 pixels of another point offers to connect
     * them: on yes the moved point takes the other's stream id, station and coordinate, updates
     * its projects, hands all its projects to the other point and is removed from its data list,
     * and the other point is returned. On no the point is returned unmoved.
     */
    @Override
    public ComputationPoint moveCompPoint(ComputationPoint compPt, WorldPt wpt, StreamElement reach, double coord,
            double station) {
        if (compPt == null) {
            return null;
        }
        MapScale scl = _mapPanel.scale();
        LocalPt lpt = scl.wp2lp(wpt);
        ComputationPoint existingCompPt = findCompPt(lpt);
        // dropped onto another computation point: offer to merge into it
        if (existingCompPt != null && existingCompPt.getId() != compPt.getId()) {
            int opt = JOptionPane.showConfirmDialog(_mapPanel,
                    "Connect Computation Points " + compPt.getName() + " and " + existingCompPt.getName() + "?",
                    "Connect?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (opt == JOptionPane.YES_OPTION) {
                Vector v = compPt.getProjects();
                compPt.setReferencePt(wpt);
                compPt.setStreamId(existingCompPt.getStreamId());
                compPt.setStreamStation(existingCompPt.getStreamStation());
                compPt.setStreamCoord(existingCompPt.getStreamCoord());
                compPt.updateProjects();
                for (int i = 0; i < v.size(); i++) {
                    existingCompPt.addProject((DataObject) v.get(i));
                }
                CommonDataList dl = compPt.getDataList();
                dl.removeObject(compPt.getId());
                return existingCompPt;
            }
            return compPt;
        }
        // A normal move sets the new reference point, station and coordinate; a null reach keeps
        // the old stream id.
        compPt.setReferencePt(wpt);
        if (reach != null) {
            compPt.setStreamId(reach.getIndex());
        }
        compPt.setStreamStation(station);
        compPt.setStreamCoord(coord);
        compPt.updateProjects();
        return compPt;
    }

    /**
     * Moves the project and lets it update its computation point link; null returns null.
     */
    @Override
    public OtherProject moveOtherProject(OtherProject proj, WorldPt wpt) {
        if (proj == null) {
            return null;
        }
        proj.setReferencePt(wpt);
        proj.updateComputationPoint();
        return proj;
    }

    /**
     * Hands a plain label at (x, y) to the viewport with the current font and colour, only when
     * names are shown.
     */
    private void drawString(Graphics g, String s, int x, int y, float priority) {
        if (!_studyDas.isAttributeShown("Names")) {
            return;
        }
        _mapPanel.viewport().addMapLabelItem(new MapLabelItem(s, x, y, priority, g.getFont(), g.getColor(), null, g));
    }

    /**
     * Same with an explicit label position and a 5-pixel offset.
     */
    private void drawString(Graphics g, String s, int x, int y, float priority, int location) {
        if (!_studyDas.isAttributeShown("Names")) {
            return;
        }
        _mapPanel.viewport()
                .addMapLabelItem(new MapLabelItem(s, x, y, location, 5, priority, g.getFont(), g.getColor(), null,
                false, g));
    }

    /**
     * Selects the other project under the point (20-pixel tolerance), replacing the selection, and
     * returns the mode's popup result; false when nothing is found.
     */
    @Override
    public boolean otherProjectPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            OtherProject obj = null;
            obj = selectOtherProject(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    /**
     * Same for reservoirs, found through findReservoir and its condition filter.
     */
    @Override
    public boolean reservoirPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Reservoir obj = null;
            obj = selectReservoir(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    /**
     * Selects the station under the point; only the configuration mode shows a menu for it, and
     * the method returns false in every case.
     */
    public boolean stationPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Station obj = null;
            obj = selectStation(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                if (mode instanceof WatershedConfigMode) {
                    ((WatershedConfigMode) mode).objectPopupMenu(obj, pt);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Same for diversions within 10 pixels.
     */
    @Override
    public boolean diversionPopupMenu(LocalPt pt) {
        if (_study != null && pt != null) {
            Diversion obj = null;
            obj = selectDiversion(pt, false, false);
            if (obj != null) {
                HecClientFrame frame = ClientApp.frame();
                ClientMode mode = frame.getCurrentMode();
                return mode.objectPopupMenu(obj, pt);
            }
            return false;
        }
        return false;
    }

    @Override
    public void connectDiversionElement(Diversion elem, LocalPt selectedPt) {}

    /**
     * Draws a triangular arrowhead with its tip at loc; the slope's north part is negated for
     * pixel rows. For a unit slope the base lies 15 pixels back along the line and 6 pixels to
     * each side: slope (1, 0), pointing east, at pixel (100, 100) gives base points (85, 106) and
     * (85, 94). An arrow outside the visible rectangle is skipped.
     */
    public void drawEndArrow(Graphics g, MapScale scl,
            WorldPt loc, WorldPt wslope, boolean selected, boolean connected) {
        double hlen = 15., hoff = 6.;
        int idir = 1;
        WorldPt slope = new WorldPt(wslope);
        slope.n *= -1.;

        int x = scl.e2x(loc.e);
        int y = scl.n2y(loc.n);
        int x1 = x, y1 = y, x0 = x, y0 = y;
        Polygon p = new Polygon();
        // Fill colour: conColor for a connected diversion, yellow for a selected unconnected one,
        // otherwise the caller's colour; the outline is black.
        if (connected) {
            g.setColor(_diversionData.conColor);
        } else if (selected) {
            g.setColor(Color.yellow);
        }
        if (idir > 0) {
            x0 = x1 + (int) (-slope.n * hoff - slope.e * hlen);
            y0 = y1 + (int) (slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            p.addPoint(x1, y1);
            x0 = x1 + (int) (slope.n * hoff - slope.e * hlen);
            y0 = y1 + (int) (-slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            if (!_mapPanel.getVisibleRect().intersects(p.getBounds())) {
                return;
            }
            g.fillPolygon(p);
            if (connected && selected) {
                g.setColor(Color.black);
            } else if (connected) {
                g.setColor(Color.black);
            } else {
                g.setColor(Color.black);
            }
            g.drawPolygon(p);
        } else {
            x1 = x0 - (int) (-slope.n * hoff - slope.e * hlen);
            y1 = y0 - (int) (slope.e * hoff - slope.n * hlen);
            p.addPoint(x0, y0);
            p.addPoint(x1, y1);
            x1 = x0 - (int) (slope.n * hoff - slope.e * hlen);
            y1 = y0 - (int) (-slope.e * hoff - slope.n * hlen);
            p.addPoint(x1, y1);
            g.setColor(Color.black);
            g.drawPolygon(p);
            g.fillPolygon(p);
        }
    }

    /**
     * Dispatches a highlight by type, passing add as the XOR flag. Stations and other types draw
     * nothing here.
     */
    private void drawSelectedObject(Graphics g, MapScale scl, Object obj, boolean add, boolean editing) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Diversion) {
            drawSelectedDiversion(g, scl, (Diversion) obj, add, editing);
        } else if (obj instanceof Reservoir) {
            drawSelectedReservoir(g, scl, (Reservoir) obj, add, editing);
        } else if (obj instanceof ImpactArea) {
            drawSelectedArea(g, scl, (ImpactArea) obj, add, editing);
        } else if (obj instanceof StoragePool) {
            drawSelectedStoragePool(g, scl, (StoragePool) obj, add, editing);
        } else if (obj instanceof ComputationPoint) {
            drawSelectedCompPt(g, scl, (ComputationPoint) obj, add, editing);
        } else if (obj instanceof OtherProject) {
            drawSelectedOtherProject(g, scl, (OtherProject) obj, add, editing);
        } else if (obj instanceof ChannelMod) {
            drawSelectedChannelMod(g, scl, (ChannelMod) obj, add, editing);
        } else if (obj instanceof Levee) {
            drawSelectedLevee(g, scl, (Levee) obj, add, editing);
        }
    }


	/**
	 * Return a WorldLine for the Levee
	 */
	public WorldLine getLeveeLine(Graphics g, MapScale scl, Levee levee)
	{
		// Rebuilds a levee's line. The stream segments are joined in list order, each cut from its
		// reach between its start and end stations; segments whose reach is missing are skipped.
		// The joined line is offset once over its whole length by the levee's average offset on
		// its bank, stored in the levee and returned. Null when there is no levee, alignment glyph
		// or usable segment.
		if (levee == null) return null;

		StreamAlignmentGlyph alignglyph = getStreamAlignmentGlyph();
		if (alignglyph == null) return null;

		List<StreamSegmentIdentifier> ssiList = levee.getStreamSegmentList();

		int size = ssiList.size();
		StreamElement streamElem;
		StreamSegmentIdentifier ssi;
		StreamPolyLine streamPolyLine;
		// join the stream pieces of all segments into one line, then offset it once
		WorldLine tmpLine;
		WorldLine streamLine = null;

		double startCoord, endCoord;
		int offset = levee.getAveOffset();
		int bank = levee.getBank();

		for (int i = 0; i < size; i++)
		{
			ssi = ssiList.get(i);
			streamElem = alignglyph.findReach(ssi.streamId);
			if (streamElem != null)
			{
				startCoord = streamElem.getCoordByStation(ssi.startStation);
				endCoord = streamElem.getCoordByStation(ssi.endStation);
				tmpLine = streamElem.getLine().getLineSegment(startCoord, endCoord);
				if (streamLine == null) streamLine = tmpLine;
				else streamLine.add(tmpLine);
			}
		}

		if (streamLine == null)
		{
			System.out.println("getLeveeLine: null streamLine for" + levee.getName());
			return null;
		}


		WorldLine leveeLine = streamLine.createOffsetLine(0., 1., offset, bank);

		levee.setIgnoreModifiedEvents(true); // this is so that the events does not start loop
		levee.setLine(leveeLine);
		levee.setIgnoreModifiedEvents(false); // this is so that the events does not start loop

		return levee.getLine();
	}

	/**
	 * Returns the upstream comp pt.
	 */
	public ComputationPoint getUpstreamComputationPoint(ComputationPoint compPt, boolean isReservoir)
	{
		// Finds the nearest computation point upstream on the same stream: the one with the
		// smallest station greater than this point's. With isReservoir false only points with a
		// reservoir project count. Example: this point at station 10 and others at 15 and 30 give
		// 15.
		DataObject[] compPts = _compPtList.getObjects();
		ComputationPoint cpt;
		ComputationPoint retCpt = null;
		double lastStation = java.lang.Double.MAX_VALUE;
		double streamStation = compPt.getStreamStation();
		int streamId = compPt.getStreamId();

		for (int i = 0; i < compPts.length; i++)
		{
			cpt = (ComputationPoint) compPts[i];
			if ((cpt.getStreamId() == streamId) && (cpt != compPt) &&
			    (isReservoir || cpt.hasReservoirProject()))
			{
				if ((cpt.getStreamStation() > streamStation) &&
				    (cpt.getStreamStation() < lastStation))
				{
					retCpt = cpt;
					lastStation = retCpt.getStreamStation();
				}
			}
		}
		return retCpt;
	}

	/**
	 * Returns the downstream comp pt.
	 */
	public ComputationPoint getDownstreamComputationPoint(ComputationPoint compPt, boolean isReservoir)
	{
		// Mirror of the upstream search: the largest station below this point's. lastStation
		// starts at -1, so points at station -1 or lower are never returned. Example: this point
		// at 10 and others at 2 and 7 give 7.
		DataObject[] compPts = _compPtList.getObjects();
		ComputationPoint cpt;
		ComputationPoint retCpt = null;
		double lastStation = -1;
		double streamStation = compPt.getStreamStation();
		int streamId = compPt.getStreamId();

		for (int i = 0; i < compPts.length; i++)
		{
			cpt = (ComputationPoint) compPts[i];
			if ((cpt.getStreamId() == streamId) && (cpt != compPt) &&
			    (isReservoir || cpt.hasReservoirProject()))
			{
				if ((cpt.getStreamStation() < streamStation) &&
				    (cpt.getStreamStation() > lastStation))
				{
					retCpt = cpt;
					lastStation = retCpt.getStreamStation();
				}
			}
		}
		return retCpt;
	}

	public ModelDrawingAttributeSet getAttributeSet()
	{
		return _studyDas;
	}

	/**
	 * Tooltip naming the object under the cursor by type. It goes through findObject, so hovering
	 * also moves the pick-cycling state; stations and unlisted types give null.
	 */
	public String getToolTipText(WorldPt wpt, MouseEvent e)
	{
		if ((_study == null) || (wpt == null))
			return null;

		NamedType nt = findObject(wpt);
		if (nt == null)
			return null;
		
		if (nt instanceof Reservoir)
			return "Reservoir: " + nt.getName();
		
		else if (nt instanceof ComputationPoint)
			return "Computation Point: " + nt.getName();

		else if (nt instanceof ImpactArea)
			return "Impact Area: " + nt.getName();
		
		else if (nt instanceof Diversion)
			return "Diversion: " + nt.getName();
		
		else if (nt instanceof Levee)
			return "Levee: " + nt.getName();
		
		else if (nt instanceof ChannelMod)
			return "Channel Modification: " + nt.getName();
		
		else if (nt instanceof StoragePool)
			return "Storage Pool: " + nt.getName();
		
		else if (nt instanceof OtherProject)
			return "Project: " + nt.getName();
		
		return null;
	}

	/**
	 * First check if streamId is within this reservoir's stream segments,
	 * then look at the reservoir's diversions on that segment.
	 */
	public void updateReservoirDiversions(Reservoir reservoir, int streamId)
	{
		// Returns unless the reservoir has a stream segment on streamId; ss then holds that
		// segment for the diversion scan.
		if (reservoir == null || streamId < 0)
			return;

		Vector v = reservoir.getStreamSegmentVector();
		if (v == null)
			return;

		StreamSegment ss = null;
		boolean found = false;
		for (int i = 0; i < v.size(); i++)
		{
			ss = (StreamSegment)v.get(i);
			if (ss != null && ss.streamIndex == streamId)
			{
				found = true;
				break;
			}
		}
		if (found == false)
			return;

		// if we are here, loop through all Diversions
		DefaultDataList wdl = (DefaultDataList)
				  _study.getDataList().getCommonDataListContainer().
				  getCommonDataList(Diversion.class.getName());

		DataStruct[] dobjs = wdl.getObjectArray();
		Diversion div;
		Node node;
		double station;
		for (int i = 0; i < dobjs.length; i++)
		{
			div = (Diversion)dobjs[i];
			if (div.getReservoirId() == reservoir.getId())
			{
				if ((node = div.getUpstreamNode()) != null && node.getStreamIndex() == streamId)
				{
					station = node.getStreamStation();
					if (station >= ss.downstreamStation &&
						   station <= ss.upstreamStation)
					{
					}
				}
			}
		}
	}

	public boolean isWriteLocked()
	{
		// True when the current mode holds the write lock for this glyph. In configuration mode a
		// missing lock is requested through editConfiguration(true) and checked again; any other
		// mode, or no mode, gives false.
		ClientMode mode =  ClientApp.frame().getCurrentMode();
		if (mode == null) return false;

		if (mode.hasWriteLock(this))
		{
			return true;
		}
		if (mode instanceof WatershedConfigMode)
		{
			WatershedConfigMode wcm = (WatershedConfigMode) mode;
			wcm.editConfiguration(true);
			return wcm.hasWriteLock(this);
		}
		return false;
	}

	/**
	 * Asks the user for a name and description of a new project; for a
	 * computation point the chosen layer name is returned as third entry.
	 */
	public String[] getNewProjectName(String title, String projectClassType)
	{
		// Shows the naming dialog for a new project. Computation points get a NewCompPtDialog
		// listing the study's layers, with the first visible non-default layer preselected.
		// Existing names come from the workspace data list of the class; a missing list returns
		// null, the same result as cancelling.
		NameDialog dlg;
		if (ComputationPoint.class.getName().equals(projectClassType))
		{
			dlg = new NewCompPtDialog(AppDaddy.getFrame(), true);

			CommonDataList layerList = _study.getCommonDataListContainer().getCommonDataList(ComputationPointLayer.class.getName());
			((NewCompPtDialog)dlg).setComputationPointLayers(layerList);

			for (int i=0; i<_ccpVisibleLayers.size(); i++)
			{
				ComputationPointLayer layer = _ccpVisibleLayers.get(i);
				if (!layer.isDefaultLayer())
				{
					((NewCompPtDialog)dlg).setSelectedComputationPointLayer(layer);
					break;
				}
			}
		}
		else
		{
			dlg = new NameDialog(AppDaddy.getFrame(), true);
		}
		
		dlg.setName("");
		dlg.setDescription("");
		dlg.setTitle(title);
		if (projectClassType != null) 
		{
			DefaultDataList list = (DefaultDataList)ClientApp.Workspace().getDataListContainer().getDataList(projectClassType);
			if (list == null) 
			{
				System.out.println("getNewProjectName: Failed to get DataList for " + projectClassType);
				return null;
			}
			Vector listOfNames = list.getNamesVector();
			dlg.setExistingNames(listOfNames);
		}

		dlg.setVisible(true);
		if (dlg.isCanceled()) 
		{
			return null;
		}
	
		String[] info;
		// Computation points return {name, description, layer name}, the third entry null when no
		// layer is chosen; other types return {name, description}.
		if (dlg instanceof NewCompPtDialog)
		{
			info = new String[3];
			ComputationPointLayer layout = ((NewCompPtDialog)dlg).getComputationPointLayout();
			if (layout!= null)
				info[2] = layout.getName();
		}
		else
		{
			info = new String[2];
		}

		info[0] = dlg.getName();
		info[1] = dlg.getDescription();

		return info;
	}

	/**
	 * Searched on the panel by class name on every call; null when the panel has no stream
	 * alignment glyph, which makes the callers that need it return early or skip snapping.
	 */
	public StreamAlignmentGlyph getStreamAlignmentGlyph()
	{
		return (StreamAlignmentGlyph) _mapPanel.findGlyphOfClass(
				StreamAlignmentGlyph.class.getName());
	}

	protected void init()
	{
		// Reads once whether fine logging is enabled, before the superclass initialisation.
		_debug = MAP_PROP_LOGGER.atFine().isEnabled();
		super.init();
	}

	/**
	 * Adds a layer once or removes it, then repaints; draw() and the creation dialogs see the
	 * change at once.
	 */
	public void setComputationLayerOn(ComputationPointLayer ccpl, boolean selected) {

		if (ccpl == null)
			return;

		if (selected) {
			if (_ccpVisibleLayers.contains(ccpl)) {
				return;
			}
			_ccpVisibleLayers.add(ccpl);
		} else {
			_ccpVisibleLayers.remove(ccpl);
		}
		_mapPanel.paintMap();
	}

	/**
	 * Returns the live list of visible layers, not a copy, so changes to it affect drawing.
	 */
	@Override
	public List<ComputationPointLayer> getComputationPointLayers() {
		return _ccpVisibleLayers;
	}
}
