package hec.watershed.client;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;
import hec.clientapp.client.ClientApp;
import hec.clientapp.model.StreamAlignment;
import hec.map.LocalPt;
import hec.map.MapGlyph;
import hec.map.MapLabelItem;
import hec.map.WorldLine;
import hec.map.WorldPt;
import hec.map.WorldRegion;
import hec.map.crs.CRSException;
import hec.map.streamAlignment.StreamAlignmentGlyph;
import hec.map.streamAlignment.StreamAlignmentIfc;
import hec.model.DataList;
import hec.model.DataStruct;
import hec.model.Node;
import hec.model.StreamElement;
import hec.model.StreamSegment;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Diversion;
import hec.watershed.model.Levee;
import hec.watershed.model.Reservoir;
import hec.watershed.model.Station;
import hec.watershed.model.StationSet;
import hec.watershed.model.StationSetDataList;
import hec.watershed.model.StationSetDataObject;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Draws study stations, levees, diversions and reservoirs on the map. Display settings come from
 * the shared DPData objects fetched when the glyph is created.
 */
public class StudySystemGlyph extends MapGlyph implements ActionListener, StudySystemMapGlyph
{
    StreamAlignment _alignment;
    StationSetDataList      _stationSetDataList;
    static Image _impactImage;
    StudyDrawingAttributeSet _studyDas = null;

    /**
     * Scratch points overwritten on each use; their values do not carry meaning between calls.
     */
    LocalPt tmpLpt = new LocalPt();
    WorldPt tmpWpt = new WorldPt();

    StudyReservoirDPData    resDPData = StudyReservoirDPData.getData();
    StudyDiversionDPData    _diversionData = StudyDiversionDPData.getData();
    StudyLeveeDPData        _leveeData = StudyLeveeDPData.getData();
    StudyStationSetDPData   _stationSetData = StudyStationSetDPData.getData();

    transient int _glyphLevel;
    /**
     * Holds the pixel position of the station currently being drawn; it is overwritten for every
     * station.
     */
    int[] xy = new int[2];
    private static int stationIconWidth;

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
            // Only the first StationSetDataObject in the list is drawn.
            stationSetDataObject = (StationSetDataObject)objectArray[0];
            stationSet = stationSetDataObject.getStationSet();
        }
        if( stationSet == null )
            return;

        List<Station> features  = stationSet.getFeatures();

        Station station;

        Geometry geometry;

        WorldPt wp = new WorldPt();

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
            // A station that is neither met nor observed is drawn like a met station. One that is
            // both gets two halves: observed colour on the left, met colour on the right.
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

                // Snapping overwrites the station's stored geometry with the point at its stream
                // station. The centroid is kept if there is no alignment or the named reach is not
                // found.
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
                // A projection failure ends the whole method, so the remaining stations are not
                // drawn.
                e.printStackTrace();
                return;
            }

            // Shapes span 0..stationIconWidth, so shifting by half the width centres them on the
            // point. With width 10 at (100,50) the origin is (95,45).
            AffineTransform at = AffineTransform.getTranslateInstance( xy[0] - stationIconWidth/2, xy[1] - stationIconWidth/2 );

            for( int i = 0; i < iconShapes.size(); i++ )
            {
                Shape shape = at.createTransformedShape( iconShapes.get( i ) );
				((Graphics2D)g).setColor( shapeColor.get( i ) );
                ((Graphics2D)g).fill( shape );
            }

			if( _stationSetData.drawName )
            {
                // Labels are offset by two thirds of the icon width; a width of 12 gives 8.
                double halfwidth = stationIconWidth / 1.5;
                if( _studyDas.isAttributeShown( "Names" ) )
                {
					// Station labels use priority level + .5, above levee (.35) and diversion (.3)
					// labels.
					float priority = _glyphLevel + .5f;
                    int offset = (int)halfwidth;
                    // If no position string matches, idx ends one past the last entry.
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

    private class Circle extends Path2D.Double
    {
        public Circle( double radius )
        {
            // Steps 0..360 inclusive, so the last point repeats the first before closePath.
            for( int i = 0; i <= 360; i++ )
            {
                double x = radius * Math.cos(Math.toRadians(i));
                double y = radius * Math.sin(Math.toRadians(i));

                if( i == 0 )
                    moveTo( x, y );
                else
                    lineTo( x, y );
            }
            closePath();
        }
    }

    /**
     * The left half of a width by height diamond; together with HalfDiamondRight it covers the
     * same area as Diamond.
     */
    private class HalfDiamondLeft extends Path2D.Double
    {
        public HalfDiamondLeft( double width, double height )
        {
            moveTo( 0, height/2.0 );
            lineTo( width/2.0, 0 );
            lineTo( width/2.0, height );
            closePath();
        }
    }

    private class HalfDiamondRight extends Path2D.Double
    {
        public HalfDiamondRight( double width, double height )
        {
            moveTo( width/2.0, 0 );
            lineTo( width, height/2.0 );
            lineTo( width/2.0, height );
            closePath();
        }
    }

    private class Diamond extends Path2D.Double
    {
        public Diamond( double width, double height )
        {
            moveTo( 0, height/2.0 );
            lineTo( width/2.0, 0 );
            lineTo( width, height/2.0 );
            lineTo( width/2.0, height );
            closePath();
        }
    }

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
        // Two array slots per line point, capped at maxPtArraySz, plus one spare. Ten points give
        // arrays of 21.
        int sizeNeeded = Math.min( wl.pts.size()*2, maxPtArraySz );
        int locxarray[] = new int[ sizeNeeded+1 ];
        int locyarray[] = new int[ sizeNeeded+1 ];
        int li = wl.getLocalRegionArrays( scl, locxarray, locyarray, halfwidth );
        // When the band has no vertices, nothing is filled and no label is drawn.
        if( li > 0 )
        {
            g.setColor( _leveeData.fillColor );
            g.fillPolygon( locxarray, locyarray, li );
            if( _leveeData.drawName )
            {
                // The current font is saved and restored so the label font does not leak to later
                // drawing.
                Font f = g.getFont();
                g.setFont( _leveeData.nameFont );
                if( _studyDas.isAttributeShown( "Names" ) )
                    drawConformingString( g, scl, wl, levee.getName(), .5, (int)halfwidth, _leveeData.nameFont, _leveeData.fillColor, levee.getBank(), _glyphLevel + .35f );
                g.setFont( f );
            }
        }
    }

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
            // Paint mode is forced so the yellow highlight is not drawn in XOR mode.
            g.setPaintMode();
            g.setColor( Color.yellow );
            g.fillPolygon( locxarray, locyarray, li );
            g.setColor( _leveeData.outlineColor );
            g.drawPolygon( locxarray, locyarray, li );
        }
        // While editing a hand-drawn levee, each vertex gets a diamond handle ptSize pixels from
        // centre to tip. A levee width of 8 gives 4-pixel arms, 8 pixels across.
        if( editing && !levee.getFollowsStream() )
        {
            int xpt[] = new int[ 4 ];
            int ypt[] = new int[ 4 ];
            g.setColor( _leveeData.fillColor );
            int ptSize = _leveeData.leveeWidth / 2;
            int size = wl.pts.size();
            for( int i = 0; i < size; ++i )
            {
                tmpWpt.init( (WorldPt)wl.pts.elementAt( i ) );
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
                    // The offset scales the segment's coord span. Up 0.8, down 0.2 and offset 0.5
                    // give 0.3. If the reservoir, segment or reach is missing, the first point
                    // keeps its current value.
                    double divCoord = (upCoord - downCoord) * offset;
                    StreamElement elem = _alignment.findReach( n0.getStreamIndex() );
                    if( elem != null )
                        wl.getFirstPt().init( elem.getLocationByCoord( divCoord ) );
                }
            }
        }
        else
            setPointByComptPt( wl.getFirstPt(), cp0, n0.getLocation() );
        // With no downstream node the last point is left as is, and the end arrow is drawn in the
        // disconnected colour.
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
        // The slope at coord 1 orients the arrow drawn at the line's last point.
        wl.getSlopeAtCoord( 1, midpt, slope );
        if( n1 != null )
            g.setColor( _diversionData.conColor );
        else
            g.setColor( _diversionData.disConColor );
        drawEndArrow( g, scl, wl.getLastPt(), slope, false, n1 != null );
    }

    /**
     * Moves pt2set in place to the computation point's station on its reach. It falls back to
     * defaultPt when cp is null, the reach is not found, or the location is null or invalid. If
     * defaultPt is also null, pt2set is unchanged.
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

    public void drawReservoir( Graphics g, hec.map.MapScale scl, Reservoir reservoir )
    {
        // Returns before the null check on reservoir; nothing is drawn without an alignment glyph.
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

        // Stops at the first null point, so i counts only the points before it.
        for( i = 0; i < size; i++ )
        {
            WorldPt pt = (WorldPt)reg.pts.elementAt( i );
            if( pt == null )
                break;
            locxarray[i] = scl.e2x( pt.e );
            locyarray[i] = scl.n2y( pt.n );
        }
        // The downstream node is appended as one more vertex, which is why the arrays were sized
        // size+1.
        Node dsn = reservoir.getDownstreamNode();
        if( dsn != null )
        {
            WorldPt pt = dsn.getLocation();
            locxarray[i] = scl.e2x( pt.e );
            locyarray[i] = scl.n2y( pt.n );
            ++i;
        }
        if( i > 0 && resDPData.drawRPolygon )
        {
            Graphics2D g2 = null;
            Composite oldac = null;
            AlphaComposite ac = null;
            // With Graphics2D the fill is drawn at 60% opacity and the previous composite is
            // restored before the outline. Otherwise the fill falls back to XOR mode.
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
        // size is set to the node count here because the node loop below relies on it; the segment
        // branch overwrites it with its own count.
        size = nvec.size();
        double halfwidth = resDPData.reachWidth / 1.5;

        Vector segvec = reservoir.getStreamSegmentVector();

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
                // NEGATIVE_INFINITY marks an unset station, so the stored coord is used instead of
                // converting a station.
                if( ss.downstreamStation != Double.NEGATIVE_INFINITY )
                    c0 = strm.getCoordByStation( ss.downstreamStation );
                else
                    c0 = ss.downstreamCoord;
                double c1;
                if( ss.upstreamStation != Double.NEGATIVE_INFINITY )
                    c1 = strm.getCoordByStation( ss.upstreamStation );
                else
                    c1 = ss.upstreamCoord;
                // Equal coords would give a zero-length segment, so it is skipped.
                if( c0==c1 )
                    continue;

                line = strm.getLineSegment( c0, c1 );

                int sizeNeeded = Math.min( line.pts.size()*2, maxPtArraySz );
                // The arrays are reused across segments and only replaced when too small, so they
                // may be longer than li.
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
                // Each node is paired with the first other node on the same stream. A pair is
                // drawn only from the node whose coord is higher (c1 < c0), so it is drawn once,
                // not twice.
                if( c1 == Double.NEGATIVE_INFINITY )
                {
                    // A node with no partner reaches one end of the stream. Direction 1 draws from
                    // coord 0 up to the node; otherwise from the node to 1. For a node at 0.4 that
                    // gives 0..0.4 or 0.4..1.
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
        drawReservoirDam( g, reservoir, false, resDPData.minDamWidth / 1.5, alignglyph,resDPData.damColor );

        WorldPt pt = reservoir.getReferencePt();
        int x = scl.e2x( pt.e );
        int y = scl.n2y( pt.n );
        // The small red dot with a blue ring marks the reference point only while no impact image
        // is set.
        if( _impactImage == null )
        {
            g.setColor( Color.red );
            g.fillOval( x - 2, y - 2, 4, 4 );
            g.setColor( Color.blue );
            g.drawOval( x - 2, y - 2, 4, 4 );
        }

        // The name is drawn 10 pixels right and 4 down from the reference point.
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

    public void drawSelectedReservoir(Graphics g, hec.map.MapScale scl, Reservoir lreg, boolean isXOR, boolean editing)
    {
      drawSelectedReservoir(g, scl, lreg, isXOR, editing, true);
    }
    
}
