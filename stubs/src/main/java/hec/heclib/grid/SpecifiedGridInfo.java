/* Stand-in for the DSS library's SpecifiedGridInfo: grid info for a grid in any coordinate
 * system, named and given as WKT, with the coordinates of the corner of cell (0,0). */
package hec.heclib.grid;

import java.util.Objects;

public class SpecifiedGridInfo extends GridInfo {
    private static final long serialVersionUID = 1L;

    private String _spatialReferenceName = "";
    private String _spatialReferenceSystem = "";
    private float _xCoordOfGridCellZero;
    private float _yCoordOfGridCellZero;

    public SpecifiedGridInfo() {
        _gridType = SPECIFIED_GRID_TYPE;
    }

    public SpecifiedGridInfo(SpecifiedGridInfo other) {
        super(other);
        _spatialReferenceName = other._spatialReferenceName;
        _spatialReferenceSystem = other._spatialReferenceSystem;
        _xCoordOfGridCellZero = other._xCoordOfGridCellZero;
        _yCoordOfGridCellZero = other._yCoordOfGridCellZero;
    }

    public void setSpatialReference(String name, String wkt, float xCoordOfGridCellZero, float yCoordOfGridCellZero) {
        _spatialReferenceName = name == null ? "" : name;
        _spatialReferenceSystem = wkt == null ? "" : wkt;
        _xCoordOfGridCellZero = xCoordOfGridCellZero;
        _yCoordOfGridCellZero = yCoordOfGridCellZero;
    }

    @Override
    public String getSpatialReferenceSystem() {
        return _spatialReferenceSystem;
    }

    public float getXCoordOfGridCellZero() {
        return _xCoordOfGridCellZero;
    }

    public float getYCoordOfGridCellZero() {
        return _yCoordOfGridCellZero;
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        SpecifiedGridInfo s = (SpecifiedGridInfo) o;
        return Objects.equals(_spatialReferenceSystem, s._spatialReferenceSystem)
            && _xCoordOfGridCellZero == s._xCoordOfGridCellZero && _yCoordOfGridCellZero == s._yCoordOfGridCellZero;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
