package hec.metvue.metinterp.compute.adjusters;

import hec.metvue.metinterp.spatial.Envelope;
import hec.metvue.metinterp.spatial.GridDefinition;
import hec.metvue.util.util.DateRange;

/**
 * A simple implementation of an adjuster data provider. It is statically defined,and will always return the same value
 * for each index, regardless of date range.
 */
public class StaticAdjusterDataProvider implements AdjusterDataProvider {
    private final GridDefinition definition;
    private final double[] data;

    /**
     * Creates a static grid after the supplied grid
     * 
     * @param data
     *            the data
     * @param definition
     *            the grid definition
     */
    public StaticAdjusterDataProvider(double[] data, GridDefinition definition) {
        super();
        // The array is kept, not copied, so later changes to it show up in the adjuster values.
        this.data = data;
        this.definition = definition;
    }

    @Override
    public double getAdjusterData(DateRange dates, int pointIndex) {
        // The date range is ignored, so the same values apply to every time step.
        return this.data[pointIndex];
    }

    @Override
    public Envelope getEnvelope() {
        return this.definition.getEnvelope();
    }

    @Override
    public int getIndex(double x, double y) {
        return this.definition.getIndex(x, y);
    }

}
