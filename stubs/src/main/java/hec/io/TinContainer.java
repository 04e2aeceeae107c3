/* Stand-in for the DSS library's TinContainer: an irregular triangulated network as stored in
 * DSS (points with coordinates, values, labels and types, each point's connected neighbours,
 * the spatial reference and a summary of the extent and values). */
package hec.io;

public class TinContainer extends DataContainer {
    private static final long serialVersionUID = 1L;

    public int numberPoints;
    public double[] xCoordinate;
    public double[] yCoordinate;
    public double[] value;
    public int[] pointType;
    public String[] label;
    public int[][] connection;
    public double minXCoordinate;
    public double maxXCoordinate;
    public double minYCoordinate;
    public double maxYCoordinate;
    public double minValue;
    public double maxValue;
    public double meanValue;
    public double slendernessRatio;
    public String timeZoneName;
    public int SRSType;
    public String SRSName;
    public String SRSUnits;
    public String SpatialReferenceSystem;

    public TinContainer() {
    }

    /** Copies every field of another TIN into this one. */
    public void copyFrom(TinContainer o) {
        fullName = o.fullName;
        fileName = o.fileName;
        watershed = o.watershed;
        location = o.location;
        parameter = o.parameter;
        version = o.version;
        units = o.units;
        type = o.type;
        supplementalInfo = o.supplementalInfo;
        dataType = o.dataType;
        numberPoints = o.numberPoints;
        xCoordinate = o.xCoordinate;
        yCoordinate = o.yCoordinate;
        value = o.value;
        pointType = o.pointType;
        label = o.label;
        connection = o.connection;
        minXCoordinate = o.minXCoordinate;
        maxXCoordinate = o.maxXCoordinate;
        minYCoordinate = o.minYCoordinate;
        maxYCoordinate = o.maxYCoordinate;
        minValue = o.minValue;
        maxValue = o.maxValue;
        meanValue = o.meanValue;
        slendernessRatio = o.slendernessRatio;
        timeZoneName = o.timeZoneName;
        SRSType = o.SRSType;
        SRSName = o.SRSName;
        SRSUnits = o.SRSUnits;
        SpatialReferenceSystem = o.SpatialReferenceSystem;
    }
}
