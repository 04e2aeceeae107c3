/*
 * Base for TIN points that wrap a MetInterpPoint. The tag is stored as the wrapped point's name,
 * and lat/lon are read from its coordinate, through the grid's output converter when one is set.
 * Subclasses use getMetInterpPoint and getCoordinateConverter to keep the wrapped point updated
 * when position or value changes.
 */
package hec.metvue.metinterp.spatial.tin;

import hec.metvue.metinterp.gages.MetInterpPoint;
import hec.metvue.metinterp.settings.GridDefinitionSettings;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.primitives.TINPoint;

/**
 * A {@link hec.metvue.util.primitives.TINPoint} implementation that composes a {@link hec.metvue.metinterp.gages.MetInterpPoint}
 * to interact with an {@link MetInterpTin}. This point simply delegates calls to the composed point in most cases.
 * @param <T> the type of the composed point
 */
public abstract class MetInterpTinPoint<T extends MetInterpPoint> extends TINPoint {

    private final T metInterpPoint;
    private final GridDefinitionSettings gridDefinitionSettings;



    protected MetInterpTinPoint(T metInterpPoint, GridDefinitionSettings gridDefinitionSettings){
        this.metInterpPoint = metInterpPoint;
        this.gridDefinitionSettings = gridDefinitionSettings;
    }

    public GridDefinitionSettings getGridDefinitionSettings() {
        return gridDefinitionSettings;
    }

    public T getMetInterpPoint() {
        return metInterpPoint;
    }

    @Override
    public Object getTag(){
        // The superclass tag is ignored on reads; the wrapped point's name is the value returned.
        return metInterpPoint.getName();
    }

    @Override
    public void setTag(Object tag){
        super.setTag(tag);
        // String.valueOf turns a null tag into the text "null", which then becomes the name and
        // what getTag returns.
        metInterpPoint.setName(String.valueOf(tag));
    }

    public double getLat(){
        // With no converter, the coordinate's y is returned as latitude unchanged, matching how
        // AggregateValueTinPoint stores lat as y in that case.
        if(gridDefinitionSettings.getOutputCoordinateConverter() == null) {
            return metInterpPoint.getCoordinate().getY();
        }

        return metInterpPoint.getLat(gridDefinitionSettings.getOutputCoordinateConverter());
    }

    public double getLon(){
        if(gridDefinitionSettings.getOutputCoordinateConverter() == null) {
            return metInterpPoint.getCoordinate().getX();
        }

        return metInterpPoint.getLon(gridDefinitionSettings.getOutputCoordinateConverter());
    }

    /**
     * The converter is read from the settings on every call, not cached, so a changed converter
     * takes effect on the next conversion.
     */
    ICoordinateConversion getCoordinateConverter() {
        return gridDefinitionSettings.getOutputCoordinateConverter();
    }
}
