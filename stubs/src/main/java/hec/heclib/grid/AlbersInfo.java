/* Stand-in for the DSS library's AlbersInfo: grid info for an Albers equal-area grid (the
 * standard hydrologic grid among them), with its projection parameters. */
package hec.heclib.grid;

import java.util.Objects;

public class AlbersInfo extends GridInfo {
    private static final long serialVersionUID = 1L;

    private int _projectionDatum = NAD83;
    private String _projectionUnits = "";
    private float _centralMeridian;
    private float _firstStandardParallel;
    private float _secondStandardParallel;
    private float _latitudeOfProjectionOrigin;
    private float _falseEasting;
    private float _falseNorthing;
    private float _xCoordOfGridCellZero;
    private float _yCoordOfGridCellZero;

    public AlbersInfo() {
        _gridType = ALBERS;
    }

    public AlbersInfo(AlbersInfo other) {
        super(other);
        _projectionDatum = other._projectionDatum;
        _projectionUnits = other._projectionUnits;
        _centralMeridian = other._centralMeridian;
        _firstStandardParallel = other._firstStandardParallel;
        _secondStandardParallel = other._secondStandardParallel;
        _latitudeOfProjectionOrigin = other._latitudeOfProjectionOrigin;
        _falseEasting = other._falseEasting;
        _falseNorthing = other._falseNorthing;
        _xCoordOfGridCellZero = other._xCoordOfGridCellZero;
        _yCoordOfGridCellZero = other._yCoordOfGridCellZero;
    }

    public void setProjectionDatum(int datum) {
        _projectionDatum = datum;
    }

    public int getProjectionDatum() {
        return _projectionDatum;
    }

    public void setProjectionUnits(String units) {
        _projectionUnits = units == null ? "" : units;
    }

    public String getProjectionUnits() {
        return _projectionUnits;
    }

    public void setCentralMeridian(float lon) {
        _centralMeridian = lon;
    }

    public float getCentralMeridian() {
        return _centralMeridian;
    }

    public void setStandardParallels(float first, float second) {
        _firstStandardParallel = first;
        _secondStandardParallel = second;
    }

    public float getFirstStandardParallel() {
        return _firstStandardParallel;
    }

    public float getSecondStandardParallel() {
        return _secondStandardParallel;
    }

    public void setLatitudeOfProjectionOrigin(float lat) {
        _latitudeOfProjectionOrigin = lat;
    }

    public float getLatitudeOfProjectionOrigin() {
        return _latitudeOfProjectionOrigin;
    }

    public void setFalseEastingAndNorthing(float easting, float northing) {
        _falseEasting = easting;
        _falseNorthing = northing;
    }

    public float getFalseEasting() {
        return _falseEasting;
    }

    public float getFalseNorthing() {
        return _falseNorthing;
    }

    public void setCoordOfGridCellZero(float x, float y) {
        _xCoordOfGridCellZero = x;
        _yCoordOfGridCellZero = y;
    }

    public float getXCoordOfGridCellZero() {
        return _xCoordOfGridCellZero;
    }

    public float getYCoordOfGridCellZero() {
        return _yCoordOfGridCellZero;
    }

    /** The Albers equal-area projection of this grid (on NAD83) as WKT. */
    @Override
    public String getSpatialReferenceSystem() {
        boolean feet = _projectionUnits.toUpperCase(java.util.Locale.ROOT).startsWith("F")
            || _projectionUnits.toUpperCase(java.util.Locale.ROOT).startsWith("US");
        return "PROJCS[\"Albers_Equal_Area\",GEOGCS[\"GCS_North_American_1983\",DATUM[\"D_North_American_1983\","
            + "SPHEROID[\"GRS_1980\",6378137.0,298.257222101]],PRIMEM[\"Greenwich\",0.0],"
            + "UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Albers_Conic_Equal_Area\"],"
            + "PARAMETER[\"false_easting\"," + _falseEasting + "],PARAMETER[\"false_northing\"," + _falseNorthing + "],"
            + "PARAMETER[\"central_meridian\"," + _centralMeridian + "],"
            + "PARAMETER[\"standard_parallel_1\"," + _firstStandardParallel + "],"
            + "PARAMETER[\"standard_parallel_2\"," + _secondStandardParallel + "],"
            + "PARAMETER[\"latitude_of_origin\"," + _latitudeOfProjectionOrigin + "],"
            + (feet ? "UNIT[\"Foot_US\",0.3048006096012192]]" : "UNIT[\"Meter\",1.0]]");
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        AlbersInfo a = (AlbersInfo) o;
        return _projectionDatum == a._projectionDatum && Objects.equals(_projectionUnits, a._projectionUnits)
            && _centralMeridian == a._centralMeridian && _firstStandardParallel == a._firstStandardParallel
            && _secondStandardParallel == a._secondStandardParallel
            && _latitudeOfProjectionOrigin == a._latitudeOfProjectionOrigin
            && _falseEasting == a._falseEasting && _falseNorthing == a._falseNorthing
            && _xCoordOfGridCellZero == a._xCoordOfGridCellZero && _yCoordOfGridCellZero == a._yCoordOfGridCellZero;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
