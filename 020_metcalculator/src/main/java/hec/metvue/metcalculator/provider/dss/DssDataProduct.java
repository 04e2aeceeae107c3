/*
 * Describes one gridded product in a DSS file, given as a pathname pattern, and the time windows
 * it covers. At construction it lists the records matching the pattern through
 * DssDataProductSelector.getDssDataObjects, keys each record's pathname by its time span in a
 * sorted map, then opens the file once to read units, data type and parameter from the first
 * record in that map. The map's keys are the available date ranges. getIdentifier turns a
 * requested range back into a concrete pathname for DssGridReader to read.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.heclib.dss.DSSPathname;
import hec.heclib.dss.DssDataType;
import hec.heclib.dss.HecDss;
import hec.io.DataContainer;
import hec.io.GridContainer;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.util.DateRange;

import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.logging.Level;

public class DssDataProduct implements DataProductInformation<DssGridIdentifier>
{
    private final DssDataLocation dssDataLocation;
    private final DSSPathname pathname;

    /**
     * Filled once in the constructor and not changed afterwards, so the key set handed out stays
     * the same.
     */
    private final NavigableMap<DateRange, DSSPathname> pathnameNavigableMap;

    private String originalUnits = null;
    private DssDataType originalDataType = null;
    private String originalParameter = null;

    public DssDataProduct(final DssDataLocation dssDataLocation, final DSSPathname pathname)
    {
        this.dssDataLocation = dssDataLocation;
        this.pathname = pathname;
        // The map must be built before populateMetadata, because populateMetadata reads its first
        // entry.
        pathnameNavigableMap = getPathnameNavigableMap();
        populateMetadata();
    }

    private void populateMetadata()
    {
        Map.Entry<DateRange, DSSPathname> identifier = pathnameNavigableMap.firstEntry();

        // With no matching records the metadata fields stay null, so getDataType, getZUnits and
        // getParameter return null.
        if (identifier != null && identifier.getValue() != null)
        {
            HecDss dssFile = null;
            try
            {
                dssFile = HecDss.open(dssDataLocation.getDssFileName(), true);
                DataContainer dataContainer = dssFile.get(identifier.getValue().getPathname());
                // A record that is not a grid also leaves the metadata null.
                if (dataContainer instanceof GridContainer)
                {
                    GridContainer gridContainer = (GridContainer) dataContainer;
                    originalDataType = DssDataType.fromInt(gridContainer.getGridInfo().getDataType());
                    originalParameter = identifier.getValue().cPart();
                    originalUnits = gridContainer.getGridInfo().getDataUnits();
                }
            }
            catch (Exception e)
            {
                // Read failures are logged, not rethrown, so construction still succeeds with null
                // metadata.
                MetCalculatorLoggerManager.getLogger(DssGridReader.class).log(Level.SEVERE, e,
                                                                              () -> "Unable to read data from DSS file: " + dssDataLocation.getDssFileName());
            }
            finally
            {
                // Closed in finally so the file is released whether or not the read succeeded.
                if (dssFile != null)
                {
                    dssFile.close();
                }
            }
        }
    }

    private NavigableMap<DateRange, DSSPathname> getPathnameNavigableMap()
    {
        NavigableMap<DateRange, DSSPathname> retval = new TreeMap<>();

        List<DssDataObject> dssDataObjectList = DssDataProductSelector.getDssDataObjects(pathname.getPathname(), dssDataLocation);

        dssDataObjectList.forEach(dssDataObject -> {
            // Records without a time span are left out of the available ranges.
            if (dssDataObject.getTinTimespan() != null)
            {
                // Two records with equal time spans share one key, and the later one replaces the
                // earlier.
                retval.put(dssDataObject.getTinTimespan(), new DSSPathname(dssDataObject.getDssPath()));
            }
        });

        return retval;
    }

    @Override
    public NavigableSet<DateRange> getAvailableDateRanges()
    {
        // Returns a view backed by the map, not a copy.
        return pathnameNavigableMap.navigableKeySet();
    }

    @Override
    public DssGridIdentifier getIdentifier(final DateRange dateRange)
    {
        // The pathname is built from the stored pattern and the range's start and end in GMT, not
        // looked up in the map, so any range yields an identifier.
        return new DssGridIdentifier(dateRange,
                                     dssDataLocation.getLocationAsString(),
                                     DssDataObject.createDssPathForDates(this.pathname.getPathname(),
                                                                         dateRange.getStartDate(),
                                                                         dateRange.getEndDate(),
                                                                         TimeZone.getTimeZone("GMT")));
    }

    @Override
    public DssDataType getDataType() {
        return originalDataType;
    }

    @Override
    public String getZUnits() {
        return originalUnits;
    }

    public DssDataLocation getDssDataLocation()
    {
        return dssDataLocation;
    }

    public DSSPathname getPathname()
    {
        return pathname;
    }

    @Override
    public String getVariableName()
    {
        return getPathname().pathname();
    }

    @Override
    public String getParameter() {
        return originalParameter;
    }
}
