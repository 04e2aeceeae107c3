package hec.metvue.util.grid;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.ioconstraints.ExtentsReadConstraint;
import hec.metvue.util.primitives.MinMaxBox;

public class GridUtilities
{
    private GridUtilities(){}

    /**
     * @param shapefileName shapefile whose extents are read
     * @param inputGridCoordinateConverter coordinate converter of the input grid
     * @return the minmaxbox rounded to an integer value
     */
    public static MinMaxBox getMinMaxBoxFromShapefile(String shapefileName, ICoordinateConversion inputGridCoordinateConverter)
    {
        // Builds a mask-inclusive extent constraint from one shapefile and converts its bounds
        // into the input grid's coordinates.
        ExtentsReadConstraint extentsReadConstraint = new ExtentsReadConstraint();

        extentsReadConstraint.setConstraintType(ExtentsReadConstraint.ConstraintType.MaskInclusive);
        extentsReadConstraint.setShapefileName(0, shapefileName);
        extentsReadConstraint.setSubImageConstraintActive(true);
        extentsReadConstraint.setCustomExtents(false);
        MinMaxBox mmb = extentsReadConstraint.getRectConstraintForRead(inputGridCoordinateConverter);

        // TODO think again about this rounding
        mmb.min().setX(Math.floor(mmb.min().getX()));
        // Floor on the min and ceil on the max only widen the box, so it still contains the
        // shapefile extents.
        mmb.min().setY(Math.floor(mmb.min().getY()));
        mmb.max().setX(Math.ceil(mmb.max().getX()));
        mmb.max().setY(Math.ceil(mmb.max().getY()));

        return mmb;
    }
}
