package hec.metvue.base.tin.io.ellipse;

import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.tin.ITINMetaData;

/**
 * Metadata for an elliptical TIN whose ellipse values form a discrete time series: each ellipse
 * holds one value per time span, and the span boundaries are offsets in milliseconds.
 */
public interface ITinEllipseMetaDataDiscrete extends ITinEllipseMetaData, IDiscreteMetaDataProvider {

    /**
     * @return boundaries of the time spans in ms; one more than the values per ellipse
     */
    long[] getTimeIntervalOffsets();

    /**
     * @return values indexed [ellipse][time span]
     */
    double[][] getEllipseValuesDiscrete();

    /**
     * timeIntervalOffsetsMs holds one more entry than each row of ellipseValues. For example,
     * three spans need four boundaries.
     */
    void setEllipseValuesDiscrete(long[] timeIntervalOffsetsMs, double[][] ellipseValues) throws Exception;

    /**
     * @return true if a grid built from this metadata can be reused for the other one
     */
    boolean isReusable(ITinEllipseMetaDataDiscrete other);

    /**
     * @return metadata of the one image at imageIdx
     */
    ITINMetaData createDiscreteMetaData(int imageIdx);

    /**
     * @return metadata of the images imageIdxStart to imageIdxEnd taken together
     */
    ITINMetaData createDiscreteMetaData(int imageIdxStart, int imageIdxEnd);

    /**
     * The covariant return lets copies keep this interface without a cast.
     */
    @Override
    ITinEllipseMetaDataDiscrete clone();
}
