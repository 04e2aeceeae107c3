/*
 * Reads one grid record named by a DssGridIdentifier. It opens the file, fetches the pathname,
 * closes the file, and wraps a grid result in a DssGrid. Opening, reading and a non-grid result
 * are each logged at SEVERE and return null, so callers must check for null. It also supplies the
 * DSS selection tools and the provider name "DSS".
 */
package hec.metvue.metcalculator.provider.dss;

import hec.heclib.dss.HecDss;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.ioprovider.selection.DataSelectionTools;
import hec.metvue.util.ioprovider.selection.Grid;
import hec.metvue.util.ioprovider.selection.GriddedDataReader;

import java.util.logging.Level;

public class DssGridReader implements GriddedDataReader<DssDataLocation, DssGridIdentifier>
{
    public static final String DSS = "DSS";

    @Override
    public DataSelectionTools<DssDataLocation, DssGridIdentifier> getDataSelectionTools() {
        return new DssDataSelectionTools();
    }

    @Override
    public Grid readGrid(DssGridIdentifier identifier)
    {
        HecDss dssFile;
        DataContainer dataContainer;

        // Opening has its own try so that a failed open returns before the finally block that
        // closes the file.
        try
        {
            dssFile = HecDss.open(identifier.getFilename(), true);
        }
        catch (Exception e)
        {
            MetCalculatorLoggerManager.getLogger(DssGridReader.class).log(Level.SEVERE, e, () -> "Unable to open DSS file: " + identifier.getFilename());
            return null;
        }

        try
        {
            dataContainer = dssFile.get(identifier.getPathname());
        }
        catch (Exception e)
        {
            MetCalculatorLoggerManager.getLogger(DssGridReader.class).log(Level.SEVERE, e,
                                                           () -> "Unable to read pathname: " + identifier.getPathname() + " from file: " + identifier.getFilename());
            return null;
        }
        finally
        {
            if (dssFile != null)
            {
                dssFile.close();
            }
        }

        // A null container also fails this test and is logged as not a grid.
        if (dataContainer instanceof GridContainer)
        {
            return new DssGrid((GridContainer) dataContainer);
        }
        else
        {
            MetCalculatorLoggerManager.getLogger(DssGridReader.class).log(Level.SEVERE,
                                                           () -> "Unable to read pathname: " + identifier.getPathname() + " from file: " + identifier.getFilename() +
                                                                 " because it's not a grid.");

            return null;
        }
    }

    @Override
    public String getName() {
        return DSS;
    }
}
