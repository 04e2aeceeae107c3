/*
 * Wraps a TRN grid and builds a GridDefinition from its metadata when constructed. Row and column
 * lookups and origins go through that GridDefinition. getTile reads z values from the grid into a
 * row-major float array. The date, unit, type and parameter accessors read straight from the
 * grid's metadata.
 */
package hec.metvue.util.grid;

import hec.heclib.dss.DssDataType;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITRNGrid;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.XYPoint;
import hec.metvue.util.util.DateRange;

import java.util.Arrays;
import java.util.Date;

/**
 * Holds the grid and its definition unchanged once constructed.
 */
public class TrnWrapper
{

    private final ITRNGrid trn;
    private final GridDefinition gridDefinition;

    /**
     * Leaves trn and gridDefinition null. Of the methods here, only getUnits checks for that case;
     * it returns "mm".
     */
    public TrnWrapper()
    {
        this.trn = null;
        this.gridDefinition = null;
    }

    public TrnWrapper(ITRNGrid trn)
    {
        this.trn = trn;
        gridDefinition = getGridDefinitionFromMetadata((ITRNMetaData) trn.getTINMetaData());
    }

    /**
     * Treats the metadata XY range minimum as the centre of the first cell, so the origin moves
     * back half a cell. For example, min x 100, xRes 10 and 5 columns give origin 95 and max 145.
     * With no range, the grid is anchored at 0,0. The int constructor then derives the resolution
     * again as width divided by count.
     */
    public static GridDefinition getGridDefinitionFromMetadata(ITRNMetaData trnMetadata)
    {
        MinMaxBox trnMmb = trnMetadata.getXYRange();
        double xRes = trnMetadata.getXIncrement();
        int numColumns = trnMetadata.getNumberOfColumns();
        double yRes = trnMetadata.getYIncrement();
        int numRows = trnMetadata.getNumberOfRows();
        MinMaxBox mmb;
        if (trnMmb == null)
        {
            mmb = new MinMaxBox(new XYPoint(0., 0.), new XYPoint(0. + (xRes * numColumns), 0 + (yRes * numRows)));
        } else
        {
            XYPoint origin = new XYPoint(trnMmb.min().getX() - (xRes / 2.), trnMmb.min().getY() - (yRes / 2.));
            mmb = new MinMaxBox(origin, new XYPoint(origin.getX() + (xRes * numColumns), origin.getY() + (yRes * numRows)));
        }
        return new GridDefinition(mmb, numColumns, numRows);
    }

    public ICoordinateConversion getCoordinateConverter()
    {
        return trn.getTINMetaData().getStorageToLLConverter();
    }

    public String getUnits()
    {
        if (trn != null)
        {
             return trn.getTINMetaData().getZUnits();
        }
        return "mm";
    }

    public int getColumn(double x)
    {
        return getGridDefinition().getColumn(x);
    }

    public int getRow(double y)
    {
        return getGridDefinition().getRow(y);
    }

    /**
     * Fills cells row by row, with the column varying fastest. Rows 2..3 and columns 5..7 give 6
     * values, and row 2 fills indexes 0..2. A caller-supplied array is reused without being reset
     * to NaN. Filling stops early if that array is too short.
     */
    public float[] getTile(int startRow, int endRow, int startColumn, int endColumn, float[] tileData)
    {
        // TODO could create internal tile cache and track tile numbers on calls
        if (tileData == null)
        {
            tileData = new float[((endRow - startRow + 1) * (endColumn - startColumn + 1))];
            Arrays.fill(tileData, Float.NaN);
        }

        int index = 0;
        for (int row = startRow; row <= endRow; row++)
        {
            for (int column = startColumn; column <= endColumn; column++)
            {
                /* out of bounds check.*/
                if (index >= tileData.length)
                {
                    return tileData;
                }

                // The column goes first here, matching the parameter order of
                // getValueForRowAndColumn.
                tileData[index] = getValueForRowAndColumn(column, row);
                index++;

            }
        }

        return tileData;
    }

    /**
     * Asks the grid to map the column and row to a point index. A negative index yields NaN.
     */
    private float getValueForRowAndColumn(int col, int row)
    {
        int index = trn.colRowToIdx(col, row);
        if (index >= 0 && index <= trn.getTinPoints().size())
        {
            return (float) trn.getTinPointZForPoint(index);
        } else
        {
            return Float.NaN;
        }

    }

    /**
     * Returns the lower-left corner, which sits half a cell outside the first cell centre.
     */
    public double getMinX()
    {
        return getGridDefinition().getXOrigin();
    }

    public double getMinY()
    {
        return getGridDefinition().getYOrigin();
    }

    public Date getStartDate()
    {
        return trn.getTINMetaData().getImageBegTime();
    }

    public GridDefinition getGridDefinition()
    {
        return gridDefinition;
    }

    public DateRange getDateRange()
    {
        return new DateRange(trn.getTINMetaData().getImageBegTime(), trn.getTINMetaData().getImageEndTime());
    }


    public DssDataType getDssDataType()
    {
        return trn.getTINMetaData().getDssDataType();
    }

    public String getParameter()
    {
        return trn.getTINMetaData().getDataType();
    }
}
