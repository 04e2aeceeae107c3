/*
 * Declares the metadata for a TIN built from ellipses, on top of ITINMetaData. It covers a center
 * point in two coordinate forms, a major-axis rotation, x and y scaling, an axis ratio, and arrays
 * of per-ellipse point counts, tags, areas, radii and values. Most properties have both a getter
 * and a setter. The count, true areas and true radii are read-only here.
 */
package hec.metvue.base.tin.io.ellipse;

import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.tin.ITINMetaData;

public interface ITinEllipseMetaData extends ITINMetaData {

    /**
     * Two forms of the center point are declared, this one in storage units and the next in
     * lat/lon; nothing here states that setting one updates the other.
     */
    IXYPoint getCenterpointInStorageUnits();

    void setCenterpointInStorageUnits(IXYPoint centerpoint);

    ILatLonPoint getCenterpointInLL();

    void setCenterpointInLL(ILatLonPoint centerpoint);

    /**
     * Rotation is exposed both as an azimuth and as a CC value, each with its own setter.
     */
    double getMajorAxisRotationAzimuth();

    void setMajorAxisRotationAzimuth(double azimuth);

    double getMajorAxisRotationCC();

    void setMajorAxisRotationCC(double rotationCC);

    double getXScaling();

    void setXScaling(double xScaling);

    double getYScaling();

    void setYScaling(double yScaling);

    double getAxisRatio();

    void setAxisRatio(double axisRatio);

    /**
     * There is no setter for the count.
     */
    int getEllipseCount();
    int[] getPointsPerEllipse();
    /**
     * The array setters here and below declare Exception, so callers must handle a rejected array.
     */
    void setPointsPerEllipse(int[] pointsPerEllipse) throws Exception;

    void setMinimumPointsPerEllipse(int minimumPoints);
    int getMinimumPointsPerEllipse();

    /**
     * Spacing limits for points placed along each ellipse, alongside the minimum point count
     * above.
     */
    void setMinDistanceBewteenPointsOnEllipse(double minDistance);
    double getMinDistanceBewteenPointsOnEllipse();
    void setMaxDistanceBewteenPointsOnEllipse(double maxDistance);
    double getMaxDistanceBewteenPointsOnEllipse();

    Object[] getEllipseTags();
    void setEllipseTags(Object[] tags) throws Exception;

    double[] getEllipseArea();
    void setEllipseArea(double[] area) throws Exception;
    /**
     * Read-only counterpart to getEllipseArea.
     */
    double[] getEllipseTrueArea();

    double[] getEllipseRadii();
    void setEllipseRadii(double[] radii) throws Exception;
    double[] getEllipseTrueRadii();

    double[] getEllipseValues();
    void setEllipseValues(double[] values) throws Exception;
}
