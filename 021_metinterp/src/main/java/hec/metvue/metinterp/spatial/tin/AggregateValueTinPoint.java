/*
 * Adapts an AggregateValueInterpPoint into a TIN point and keeps both sides in step. Each lat/lon
 * setter also rewrites the wrapped point's coordinate, projecting through the grid's output
 * coordinate converter when one exists. setZ also stores the value as the wrapped point's
 * aggregate value. clone builds a fresh wrapped point on the same pattern database and copies
 * status, coordinate, z and tag into it.
 */
package hec.metvue.metinterp.spatial.tin;

import hec.metvue.metinterp.gages.AggregateValueInterpPoint;
import hec.metvue.metinterp.settings.GridDefinitionSettings;
import hec.metvue.metinterp.settings.PatternDatabase;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.XYPoint;

public class AggregateValueTinPoint extends MetInterpTinPoint<AggregateValueInterpPoint> {
    public AggregateValueTinPoint(PatternDatabase patternDatabase,
                                  GridDefinitionSettings gridDefinitionSettings){
        super(new AggregateValueInterpPoint(patternDatabase), gridDefinitionSettings);
    }

    /**
     * Wraps an existing point, taking its aggregate value as z.
     * @param point the point to wrap
     * @param gridDefinitionSettings the grid definition settings
     */
    public AggregateValueTinPoint(AggregateValueInterpPoint point, GridDefinitionSettings gridDefinitionSettings){
        super(point, gridDefinitionSettings);
        // super.setZ is used because the value already comes from the wrapped point, so it need
        // not be written back.
        super.setZ(point.getAggregateValue());
    }

    @Override
    public void setLat(double lat) {
        super.setLat(lat);
        // The other half of the pair is read back through getLon, which reads the wrapped point's
        // current coordinate, so the unchanged longitude is kept.
        setCoordinatesFromLatitudeAndLongitude(getLon(), lat);
    }

    @Override
    public void setLon(double lon) {
        super.setLon(lon);
        setCoordinatesFromLatitudeAndLongitude(lon, getLat());
    }

    @Override
    public void setLonLat(ILatLonPoint llpnt) {
        super.setLonLat(llpnt);
        setCoordinatesFromLatitudeAndLongitude(llpnt.getLon(), llpnt.getLat());
    }

    @Override
    public void setLonLat(double lon, double lat) {
        super.setLonLat(lon, lat);
        setCoordinatesFromLatitudeAndLongitude(lon, lat);
    }

    /**
     * Without a converter, lon and lat are stored directly as x and y; with one, LLToXY projects
     * them. Either way the wrapped point gets a new Coordinate.
     */
    private void setCoordinatesFromLatitudeAndLongitude(double lon, double lat){
        final ICoordinateConversion cc = getCoordinateConverter();
        final IXYPoint point;
        if(cc == null){
            point = new XYPoint(lon, lat);
        }else{
            point = cc.LLToXY(lon, lat);
        }
        getMetInterpPoint().setCoordinate(new Coordinate(point.getX(), point.getY()));
    }

    @Override
    public void setZ(double z) {
        super.setZ(z);
        getMetInterpPoint().setAggregateValue(z);
    }

    @Override
    public ITINPoint clone(){
        final AggregateValueTinPoint pnt = new AggregateValueTinPoint(getMetInterpPoint().getPatternDatabase(),
                getGridDefinitionSettings());
        // The coordinate is set before setZ and setTag. setZ also writes the aggregate value into
        // the new wrapped point, and the tag copied from getTag is this point's name, which setTag
        // stores as the copy's name.
        pnt.setPointStatus(getPointStatus());
        pnt.getMetInterpPoint().setCoordinate(new Coordinate(getMetInterpPoint().getCoordinate().getX(),
                getMetInterpPoint().getCoordinate().getY()));
        pnt.setZ(getZ());
        pnt.setTag(getTag());
        return pnt;
    }
}
