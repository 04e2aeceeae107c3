/*
 * Dispatches the popup-menu commands offered for a user-drawn polygon held in latitude/longitude.
 * actionPerformed reads the name of the clicked JMenuItem and routes it to one of four things: a
 * polygon average, a time-series plot, a Z-value adjustment of the TIN points inside the polygon,
 * or deletion of points inside or outside it. The average path chooses an equal-area projection
 * for the polygon's bounding box and asks BasinComps for the polygon/TIN overlap. It then converts
 * the result to the workstation's unit system and shows it in a dialog. Errors from dispatch are
 * swallowed; errors from the average are logged.
 */
package hec.metvue.nb.actions.map;

import hec.data.Units;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps.COMPUTATIONMETHOD;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.map.timeseriesplots.TimeSeriesPlotHelper;
import hec.metvue.nb.ui.DynamicTimeWindowToolbar;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.conversion.CRSSelector;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.ConvertedPointCache;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.geometry.PolygonTinOverlapContainer;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.UnitConversion;
import hec.metvue.util.util.UnitConversion.UNITFAMILY;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Handles the popup menu items offered for a user-drawn polygon.
 */
public class EditPointsInPolygonAction implements ActionListener {

    /**
     * Supplies the TIN grid and panel settings, and is the parent of the result dialog.
     */
    private final MapPanel _mapPanel;
    /**
     * Polygon used both to select TIN points and as the area for the average.
     */
    private final GeoreferencedPolygon<ILatLonPoint> _userPolygonInLatLon;

    //menu item names handled by this listener
    public static final String DELETEPOINTSINSIDEPOLYGON = "dpip";
    /**
     * actionPerformed compares these names with JMenuItem.getName(), so each menu item meant for
     * this listener must be given one of them as its component name.
     */
    public static final String DELETEPOINTSOUTSIDEPOLYGON = "dpop";
    public static final String ADJUSTZ = "adjz";
    public static final String COMPUTEAVERAGE = "avg";
    public static final String PLOTTIMESERIES = "plottimeseries";
    /**
     * Run only after a time-series plot, so that command alone clears the drawn polygon.
     */
    private final Runnable userDefinedPolygonRemover;
    
    public EditPointsInPolygonAction(MapPanel mapPanel, GeoreferencedPolygon<ILatLonPoint> userPolygonInLatLon, Runnable userDefinedPolygonRemover) {
        this._mapPanel = mapPanel;
        this._userPolygonInLatLon = userPolygonInLatLon;
        this.userDefinedPolygonRemover = userDefinedPolygonRemover;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        try {
            // Events from any other source are ignored. A menu item with no name makes the String
            // switch throw a NullPointerException, which the catch below absorbs.
            if (e.getSource() instanceof JMenuItem) {

                JMenuItem item = (JMenuItem) e.getSource();

                switch (item.getName()) {
                    case COMPUTEAVERAGE:
                        computeAverage();
                        break;
                    case PLOTTIMESERIES:
                        plotTimeSeries();
                        userDefinedPolygonRemover.run();
                        break;
                    case ADJUSTZ:
                        // The point set returned by the grid is copied into a new list for the
                        // adjust action, which is then run at once with a null event.
                        AdjustPointZValuesAction apa = new AdjustPointZValuesAction(_mapPanel, new ArrayList<>(getSetOfPointsInsidePolygon()));
                        apa.actionPerformed(null);
                        break;
                    case DELETEPOINTSOUTSIDEPOLYGON:
                        // The delete actions receive only the panel and an inside/outside type,
                        // not this polygon, and are run immediately with a null event.
                        DeletePointsAction dpa = new DeletePointsAction(_mapPanel, DeletePointsAction.DeletePointsType.OUTSIDE_POLYGON);
                        dpa.actionPerformed(null);
                        break;
                    case DELETEPOINTSINSIDEPOLYGON:
                        dpa = new DeletePointsAction(_mapPanel, DeletePointsAction.DeletePointsType.INSIDE_POLYGON);
                        dpa.actionPerformed(null);
                        break;
                }

            }

        } catch (Exception ex) {
            //ignored
            int i = 10;
        }

    }    
    
    private void plotTimeSeries()
    {
        TimeSeriesPlotHelper.runPolygonTimeSeriesPlotAction(this._mapPanel);
    }

    /**
     * Asks the TIN grid for the points in a one-element polygon list; any exception propagates to
     * actionPerformed and is swallowed there.
     */
    private Set<Integer> getSetOfPointsInsidePolygon() throws Exception {

        return _mapPanel.getTinGrid().getPointsInPolygon(Collections.singletonList(_userPolygonInLatLon), false);

    }
    
    private void computeAverage() {
        
        BasinComps bc = new BasinComps();

        try {

                        
            MinMaxBoxLL mmbll = _userPolygonInLatLon.getMinMaxBoxLL();
            
            // The projection is chosen from the polygon's bounding box; its length units are miles
            // for the English unit system and kilometers otherwise.
            ICoordinateConversion cc = CRSSelector.getOptimalEqualAreaProjectionForArea(mmbll, (WorkstationManager.getWorkstationManager().getUnitSystem() == UNITFAMILY.english ? UnitConversion.MILE_NAME : UnitConversion.KILOMETER_NAME));
                        
            ITINGrid.GridType gt = _mapPanel.getTinGrid().getTINMetaData().getGridType();
            
            // Grid-cell averaging is used only when the panel setting asks for it and the grid is
            // a regular XY, regular or irregular grid. Every other case falls back to the TIN
            // surface, including the setting being on for another grid type.
            COMPUTATIONMETHOD cm = (_mapPanel.getMapPanelSettings().getGriddedDataPolygonAvgCompMethodUsingGridCellAvg() &&
                    (gt == ITINGrid.GridType.RegularXYGrid || gt == ITINGrid.GridType.RegularGrid || gt == ITINGrid.GridType.IrregularGrid ))
                    ? COMPUTATIONMETHOD.GridCellAvg : COMPUTATIONMETHOD.TINSurface;
                                    
            // The converted-point cache is sized min(3 × polygon vertex count, √TIN point count);
            // for example a 20-vertex polygon over 10,000 points gives min(60, 100) = 60.
            PolygonTinOverlapContainer ptoc = bc.getPolygonGeometry(_userPolygonInLatLon, _mapPanel.getTinGrid(), cm, cc, new ConvertedPointCache(cc, Math.min(_userPolygonInLatLon.size() * 3, (int) Math.sqrt(_mapPanel.getTinGrid().getTinPoints().size()))));
                                            
            // Both stay null if the unit system is neither metric nor English.
            String outputZUnits = null;
            String outputXYUnits = null;

            if (WorkstationManager.getWorkstationManager().getUnitSystem() == UNITFAMILY.metric) {

                outputZUnits = UnitConversion.MILLIMETER_NAME;
                outputXYUnits = UnitConversion.KILOMETER_NAME;
            } else if (WorkstationManager.getWorkstationManager().getUnitSystem() == UNITFAMILY.english) {

                outputZUnits = UnitConversion.INCH_NAME;
                outputXYUnits = UnitConversion.MILE_NAME;
            }
            double avgZFromTinArea;
            try
            {
                // If the Z units cannot be converted, the raw average is reported with an empty
                // unit label.
                avgZFromTinArea = Units.convertUnits(ptoc.getTinPolyUnionGeometryData().getAvgZ(), ptoc.getZUnits(), outputZUnits);
            }
            catch(Exception exception)
            {
                //units could not be converted, keep the raw value
                avgZFromTinArea = ptoc.getTinPolyUnionGeometryData().getAvgZ();
                outputZUnits = "";
            }
            
            // Factor for one projection length unit; squaring it converts areas, so a factor of
            // 0.001 scales areas by 0.000001.
            double areaConv = Units.convertUnits(1, ptoc.getCoordinateSystemUsed().getUnits(), outputXYUnits);//length conversion factor
            double unionedArea = Math.abs(ptoc.getTinPolyUnionGeometryData().getArea() * areaConv * areaConv);//in xy units squared
            double polygonArea = Math.abs(ptoc.getRawPolygonGeometryData().getArea() * areaConv * areaConv);//in xy units squared
            // Spreads the total over the intersected area across the whole polygon: an average of
            // 2.0 over 80 sq. units inside a 100 sq. unit polygon gives 1.6.
            double avgZFromPolygonArea = avgZFromTinArea * unionedArea / polygonArea;
            // True when the two averages differ by more than 0.1 percent, i.e. the TIN covers
            // noticeably less than the polygon. If both averages are zero the ratio is NaN, the
            // test is false and only the short report is built.
            boolean areaDeltaIsSignificant = Math.abs((avgZFromPolygonArea - avgZFromTinArea) / avgZFromPolygonArea) > .001;

            StringBuilder sb = new StringBuilder();
            String s;
            // Areas below 100 keep three significant digits (12.3456 becomes 12.3); larger areas
            // print as whole numbers (1234.5 becomes 1235).
            if (unionedArea < 100) {
                BigDecimal v = BigDecimal.valueOf(unionedArea);
                s = v.round(new MathContext(3, RoundingMode.HALF_UP)).toString();

            } else {
                s = String.format("%.0f", unionedArea);
            }
            sb.append(areaDeltaIsSignificant ? "TIN/Polygon intersected area: " : "Area: ").append(s).append(" sq. ").append(outputXYUnits).append("\r\n");
            sb.append("Average depth").append(areaDeltaIsSignificant ? " over intersected area " : "").append(": ").append(String.format("%.2f", avgZFromTinArea)).append(" ").append(outputZUnits).append("\r\n");
            // The polygon-wide area, its average and the complex-polygon warning are reported only
            // when the intersected area differs enough from the polygon area.
            if (areaDeltaIsSignificant) {
                if (polygonArea < 100) {
                    BigDecimal v = BigDecimal.valueOf(polygonArea);
                    s = v.round(new MathContext(3, RoundingMode.HALF_UP)).toString();

                } else {
                    s = String.format("%.0f", polygonArea);
                }
                sb.append(areaDeltaIsSignificant ? "Polygon area: " : "Area: ").append(s).append(" sq. ").append(outputXYUnits).append("\r\n");
                sb.append(areaDeltaIsSignificant ? "Average depth over polygon area: " : "Average Depth: ").append(String.format("%.2f", avgZFromPolygonArea)).append(" ").append(outputZUnits).append("\r\n");
                
                if (ptoc.getTinPolyUnionGeometryData().getComplexPolygonDetected() == Boolean.TRUE) {
                    sb.append("\r\nWarning: polygon is a complex/winding/overlapping polygon");
                }
            }
            
            
            // States which computation method was chosen above so the user can relate the result
            // to the properties panel setting.
            sb.append("\r\nPolygon computation completed using " + (cm == COMPUTATIONMETHOD.GridCellAvg ? "Grid Cell Average" : "TIN Surface") + " (properties panel setting)");

            JOptionPane.showMessageDialog(_mapPanel, sb.toString(), "Ad Hoc polygon information", JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception exception) {
            // Any failure in projection, overlap or unit conversion is logged as severe under the
            // panel's descriptive name, and no dialog is shown.
            MetVueLogger.log(EditPointsInPolygonAction.class.getName(),
                    this._mapPanel.getMapPanelSettings().getDescriptiveName(),
                    Level.SEVERE,
                    "Error computing basin average rainfall for ad hoc polygon.",
                    exception);
        }

        
    }
    

    /**
     * Returns true for every menu item; the argument is not consulted.
     */
    public boolean isEnabled(JMenuItem computeAverageMenuItem) {
        return true;
    }

    /**
     * True only when the panel exists and its toolbar is a DynamicTimeWindowToolbar with animation
     * enabled.
     */
    private boolean isAnimationEnabled() {
        Component toolbar = null;
        if (_mapPanel != null) {
            toolbar = _mapPanel.getMapPanelToolbar();
        }
        return toolbar instanceof DynamicTimeWindowToolbar
                && ((DynamicTimeWindowToolbar) toolbar).isAnimationEnabled();
    }
}
