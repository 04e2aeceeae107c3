/*
 * Edits a grid definition and its coordinate conversion through the IGridDefinitionSettings
 * interface. Each setter compares the new value with the current one. On a real change it rebuilds
 * the grid from the origin, resolution and cell counts and raises the modified flag, which stays
 * set until setModified clears it. With no grid the getters fall back to zero or null, and the
 * size, origin and resolution setters do nothing.
 */
package hec.metvue.metcalculator.griddataeditor.settings;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geometry.Coordinate;
import hec.metvue.util.grid.GridDefinition;
import hec.metvue.util.interfaces.IGridDefinitionSettings;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;

//Stand alone settings for easy extension
public class GridDefinitionSettings implements IGridDefinitionSettings
{
    private GridDefinition gridDefinition;
    private ICoordinateConversion coordinateConversion;
    private boolean modified = false;


    public GridDefinitionSettings(GridDefinition gridDefinition, ICoordinateConversion coordinateConversion)
    {
        this.gridDefinition = gridDefinition;
        this.coordinateConversion = coordinateConversion;
    }

    @Override
    public int getNx()
    {
        // A missing grid reports zero columns; getNy and getResolution do the same.
        if(gridDefinition != null)
            return gridDefinition.numberOfColumns();

        return 0;
    }

    @Override
    public int getNy()
    {
        if(gridDefinition != null)
            return gridDefinition.numberOfRows();
        return 0;
    }

    @Override
    public ICoordinateConversion getOutputCoordinateConverter()
    {
        return this.coordinateConversion;
    }

    @Override
    public Coordinate getOrigin()
    {
        if(gridDefinition == null)
            return null;

        // Builds a new Coordinate from the grid origin on each call; returns null when there is no
        // grid.
        return new Coordinate(gridDefinition.getXOrigin(), gridDefinition.getYOrigin());
    }

    @Override
    public double getResolution()
    {
        if(gridDefinition != null)
            return gridDefinition.getXResolution();
        
        return 0.0;
    }

    public void setWkt(String wkt)
    {
        // A new converter is built only when none exists yet or the WKT text differs from the
        // current one.
        if(this.coordinateConversion == null || !this.coordinateConversion.getWKT().equals(wkt))
        {
            this.coordinateConversion = new GeotoolsCoordinateConverter(wkt);
            this.modified = true;
        }
    }

    public void setOutputGridOrigin(Coordinate origin)
    {
        // The cell counts and resolution are kept and the box is moved: origin (500, 500) with
        // resolution 100 and 20 by 10 cells gives an upper corner of (2500, 1500). The origin must
        // not be null while a grid exists.
        if(getOrigin() != null && !getOrigin().equals(origin))
            {
            MinMaxBox newMmb = new MinMaxBox(new XYPoint(origin.getX(), origin.getY()),
                    new XYPoint(origin.getX() + (getResolution() * (double)getNx()),
                                       origin.getY() + (getResolution() * (double)getNy())));

            this.gridDefinition = new GridDefinition(newMmb, this.getNx(), this.getNy());
            this.modified = true;
        }
    }

    public void setNx(final int nx)
    {
        // The X resolution sizes both axes of the new box, and the row count stays the same. For
        // example, origin x 0, resolution 1000 and nx 50 put the right edge at 50000.
        if(nx != this.getNx())
        {
            Coordinate origin = getOrigin();
            if(origin != null)
            {
                MinMaxBox newMmb = new MinMaxBox(new XYPoint(origin.getX(), origin.getY()),
                        new XYPoint(origin.getX() + (getResolution() * (double)nx),
                                           origin.getY() + (getResolution() * (double)getNy())));

                this.gridDefinition = new GridDefinition(newMmb, nx, this.getNy());
                this.modified = true;
            }
        }
    }

    public void setNy(final int ny)
    {
        // Mirrors setNx for rows and keeps the column count.
        if(ny != this.getNy())
        {
            Coordinate origin = getOrigin();
            if(origin != null)
            {
                MinMaxBox newMmb = new MinMaxBox(new XYPoint(origin.getX(), origin.getY()),
                        new XYPoint(origin.getX() + (getResolution() * (double)getNx()),
                                           origin.getY() + (getResolution() * (double)ny)));

                this.gridDefinition = new GridDefinition(newMmb, getNx(), ny);
                this.modified = true;
            }
        }
    }

    public void setResolution(final double resolution)
    {
        // Uses exact double comparison, so any difference triggers a rebuild; the origin and cell
        // counts stay fixed while the extents grow or shrink.
        if(resolution != this.getResolution())
        {
            Coordinate origin = getOrigin();
            if(origin != null)
            {
                MinMaxBox newMmb = new MinMaxBox(new XYPoint(origin.getX(), origin.getY()),
                        new XYPoint(origin.getX() + (resolution * (double)getNx()),
                                           origin.getY() + (resolution * (double)getNy())));

                this.gridDefinition = new GridDefinition(newMmb, getNx(), getNy());
                this.modified = true;
            }
        }
    }

    public void setOutputExtents(MinMaxBox extents)
    {
        // Needs an existing grid. Unlike the other setters, this changes the current
        // GridDefinition in place instead of replacing it, so anyone holding that object sees the
        // new extents.
        if(this.gridDefinition.getExtents() == null || !this.gridDefinition.getExtents().equals(extents))
        {
            gridDefinition.setMmb(extents);
            this.modified = true;
        }
    }

    public boolean isModified()
    {
        return modified;
    }

    public void setModified(boolean modified)
    {
        this.modified = modified;
    }

    public GridDefinition getGridDefinition()
    {
        return this.gridDefinition;
    }
}
