/*
 * Draws the time window of a MasterDynamicTimeWindowG2dObject on a gfx2d viewport. When the start
 * time is before the end time, it draws a hatched dark green polygon between them that spans the
 * full vertical axis. Otherwise it draws a single black marker line at the start time. The
 * constructor registers the glyph as an observer of the data object, so each update repaints the
 * viewport and draw reads the times again. Nothing is drawn while the object is disabled.
 */
package hec.metvue.nb.ui;

import hec.geometry.Scale;
import hec.gfx2d.G2dGlyph;
import hec.gfx2d.G2dLineProperties;
import hec.gfx2d.G2dMarkerLine;
import hec.gfx2d.G2dMarkerProperties;
import hec.gfx2d.G2dPolygonProperties;
import hec.gfx2d.NoLegend;
import hec.gfx2d.Viewport;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Observable;

public class MasterDynamicTimeWindowG2dGlyph extends G2dGlyph implements NoLegend {

    MasterDynamicTimeWindowG2dObject _timeWindowG2dObject;

    G2dMarkerLine _currentTimeMarkerLine;

    /**
     * Creates a new instance of MasterDynamicTimeWindowG2dGlyph
     */
    public MasterDynamicTimeWindowG2dGlyph(Viewport view, MasterDynamicTimeWindowG2dObject map, Scale scl) {
        super(view, map, scl);
        _timeWindowG2dObject = map;

        // This must come after the field assignment above, because initMarkerLine reads the start
        // time from _timeWindowG2dObject.
        initMarkerLine(scl);

        G2dLineProperties prop = _line.getProperties();
        prop._drawPoints = false;
        prop._symbolSize = (float)3;
        prop._fillType = 0;
        prop.setLineColor(Color.BLACK);
        prop._lineStylePattern = G2dLineProperties.DASH_STYLE_PATTERN;

        // Replaces the line property list with this single dashed black line that draws no points.
        _drawProp.lineProperties = new ArrayList<G2dLineProperties>();
        _drawProp.lineProperties.add(prop);

        G2dPolygonProperties gprop = _polygon.getProperties();
        gprop.setLineColor(Color.BLACK);
        gprop.setBackgroundColor(Color.green.darker());
        gprop.setBackgroundFill(6); // hatched
        _drawProp.polygonProperties = gprop;

        //Cause each g2dglyph to register as an observer to it's underlying g2d data object so
        //that it will be update on data changes.
        _timeWindowG2dObject.addObserver(this);
    }

    /**
     * The marker line is built once and reused, and draw replaces its marker value each time.
     */
    private void initMarkerLine(Scale scl) {
        _currentTimeMarkerLine = new G2dMarkerLine(scl);
        _currentTimeMarkerLine.setViewport(getViewport());

        G2dMarkerProperties lineProperties = new G2dMarkerProperties();
        lineProperties.setLineColor(Color.BLACK);
        lineProperties.setMarkerValue(_timeWindowG2dObject.getStartTime());

        _currentTimeMarkerLine.setProperties(lineProperties);
    }

    public void draw(Graphics g) {
        if ( !_timeWindowG2dObject.isEnabled() ) {
            return;
        }

        //Since the current time window g2d object fires updates as the mouse moves,
        // you could end up drawing a lot. Optimize what you do/draw do it quick!
        double start = _timeWindowG2dObject.getStartTime();
        double end = _timeWindowG2dObject.getEndTime();
        // Equal or reversed times take the marker branch; for example, a start and end both of 100
        // draw one line at 100.
        if (start < end) {
            drawCurrentTimeWindow(g, start, end);
        } else {
            drawCurrentTimeMarkerLine(g, start);
        }

    }

    private void drawCurrentTimeMarkerLine(Graphics g, double start) {
        G2dMarkerProperties lineProperties = _currentTimeMarkerLine.getProperties();
        lineProperties.setMarkerValue(start);
        _currentTimeMarkerLine.drawLine(g, getVisibleRect());
    }

    private void drawCurrentTimeWindow(Graphics g, double start, double end) {

        // Min and max of the axis limits keep dymin at or below dymax whatever the axis direction.
        // w2l then converts each to a pixel row.
        double dymin = Math.min(_scale.getAxis(1).getActMax(), _scale.getAxis(1).getActMin() );
        double dymax = Math.max(_scale.getAxis(1).getActMax(), _scale.getAxis(1).getActMin() );
        int ymin = _scale.getAxis(1).w2l(dymin);
        int ymax = _scale.getAxis(1).w2l(dymax);

        Rectangle rect = this.getVisibleRect();

        // The corners are listed as start at dymin, start at dymax, end at dymax, and end at
        // dymin, which traces a rectangle over the whole vertical range.
        int counter = 0;
        int[] xarray = new int[4];
        int[] yarray = new int[4];
        xarray[counter] = _scale.e2x(start);
        yarray[counter++] = ymin;
        xarray[counter] = _scale.e2x(start);
        yarray[counter++] = ymax;
        xarray[counter] = _scale.e2x(end);
        yarray[counter++] = ymax;
        xarray[counter] = _scale.e2x(end);
        yarray[counter++] = ymin;

        // The border is forced solid on every draw. The polygon is drawn only when drawBackground
        // is set; otherwise the window shows nothing.
        _drawProp.polygonProperties.borderStyle = G2dLineProperties.SOLID_STYLE_PATTERN;
        _drawProp.polygonProperties.drawBorder = true;
        if(_drawProp.polygonProperties.drawBackground){
            _polygon.setProperties(_drawProp.polygonProperties);
            _polygon.setPolygonData(xarray, yarray, 4);
            _polygon.drawPolygon(g, rect);
        }
    }

    /**
     * The observable and the argument are ignored, because the repaint leads to draw, which reads
     * the current times from the data object.
     */
    @Override
    public void update(Observable o, Object arg) {
        /*
         * Get called when mouseclicked and dragged are called. At this point
         * _timeWindowG2dObject.getStartTime and getEndTime are valid, so ask
         * for them again.
         */
        _viewport.repaint();
    }
}
