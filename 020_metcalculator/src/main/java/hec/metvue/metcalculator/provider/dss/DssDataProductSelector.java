/*
 * Lets a user pick a DSS grid product by the A, B, C and F parts of its pathname, leaving the D
 * and E time parts open. getFieldOptions turns the current selections into a search pattern with
 * "*" for every unset part. It queries each location and collects the distinct values found for
 * each part. getDataProduct turns the finished selections into a DssDataProduct. getFields and
 * getSelectionsFromPathname convert a product or pathname back into part values. The static
 * getDssDataObjects query is shared with DssDataProduct.
 */
package hec.metvue.metcalculator.provider.dss;

import hec.heclib.dss.DSSPathname;
import hec.metvue.base.tin.io.checkers.DssPathChecker;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.selection.DataProductInformation;
import hec.metvue.util.ioprovider.selection.DataProductSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DssDataProductSelector implements DataProductSelector<DssDataLocation, DssGridIdentifier>
{

    /**
     * The index order A, B, C, F is relied on throughout: index 0 to 3 map to path parts, and
     * getFields returns values in this same order.
     */
    private static final List<String> PATH_PARTS = Collections.unmodifiableList(Arrays.asList("A", "B", "C", "F"));

    @Override
    public List<String> getSelectableFields(DssDataLocation dataLocation) {
        return PATH_PARTS;
    }

    /**
     * Values from all locations are merged into one list per part, deduplicated and kept in
     * first-seen order.
     */
    public Map<String, List<String>> getFieldOptions(List<DssDataLocation> dataLocations, Map<String, String> currentSelections) {
        Map<String, List<String>> retval = new HashMap<>();

        String searchPath = getSearchFields(currentSelections);
        String[] path;
        String fPart;

        for (DssDataLocation location: dataLocations)
        {
            List<DssDataObject> paths = getDssDataObjects(searchPath, location);

            for (DssDataObject dssDataObject: paths)
            {
                // Example: "/A/B/C/D/E/F/" splits into "", "A", "B", "C", "D", "E", "F", seven
                // elements, because trailing empty strings are dropped.
                path = dssDataObject.getDssPath().split("/");

                updatePathPartList(retval, PATH_PARTS.get(0), path[1]);
                updatePathPartList(retval, PATH_PARTS.get(1), path[2]);
                updatePathPartList(retval, PATH_PARTS.get(2), path[3]);
                // path[0] is empty in a full DSS Path part
                // path[1] is A part, path[2] is B part, path[3] is C Part
                // path[4] and path[5] are the D and E parts, which are skipped
                // path[6] is the F part
                fPart = "";
                if (path.length >= 7) {
                    fPart = path[6];
                }
                updatePathPartList(retval, PATH_PARTS.get(3), fPart);
            }
        }

        return retval;
    }

    public static List<DssDataObject> getDssDataObjects(String searchPath, DssDataLocation location)
    {
        // Searches the file with default time filter options in GMT.
        DssPathChecker pathChecker = new DssPathChecker(searchPath, location.getDssFileName(), new TimeFilterOptions(), TimeZone.getTimeZone("GMT"));
        return pathChecker.selectPaths(true);
    }

    private void updatePathPartList(Map<String, List<String>> retval, String pathPartName, String pathPart)
    {
        // A list is created the first time a part gets a value, so if no path is found the
        // returned map has no keys at all.
        List<String> options = retval.computeIfAbsent(pathPartName, s -> new ArrayList<>());

        // A linear check keeps each value once while preserving the order it was first seen.
        if (!options.contains(pathPart))
        {
            options.add(pathPart);
        }
    }

    @Override
    public DssDataProduct getDataProduct(DssDataLocation dataLocation, Map<String, String> currentSelections)
    {
        DSSPathname pathname = new DSSPathname();

        pathname.setAPart(currentSelections.get(PATH_PARTS.get(0)));
        pathname.setBPart(currentSelections.get(PATH_PARTS.get(1)));
        pathname.setCPart(currentSelections.get(PATH_PARTS.get(2)));
        // Wildcard D and E parts let the product cover every time window of the selected record.
        pathname.setDPart("*");
        pathname.setEPart("*");
        pathname.setFPart(currentSelections.get(PATH_PARTS.get(3)));

        return new DssDataProduct(dataLocation, pathname);
    }

    @Override
    public DssDataLocation getLocation(DataProductInformation<DssGridIdentifier> dataProductInformation)
    {
        // Only DssDataProduct is accepted; any other implementation makes the cast throw
        // ClassCastException.
        DssDataProduct product = (DssDataProduct) dataProductInformation;

        return product.getDssDataLocation();
    }

    @Override
    public List<String> getFields(DataProductInformation<DssGridIdentifier> dataProductInformation)
    {
        DssDataProduct product = (DssDataProduct) dataProductInformation;
        DSSPathname pathname = product.getPathname();

        List<String> retval = new ArrayList<>();

        retval.add(pathname.aPart());
        retval.add(pathname.bPart());
        retval.add(pathname.cPart());
        retval.add(pathname.fPart());

        return retval;

    }

    private String getSearchFields(Map<String, String> currentSelections)
    {
        String aPart = currentSelections.get(PATH_PARTS.get(0));

        if (aPart == null)
        {
            aPart = "*";
        }

        String bPart = currentSelections.get(PATH_PARTS.get(1));

        if (bPart == null)
        {
            bPart = "*";
        }

        String cPart = currentSelections.get(PATH_PARTS.get(2));

        if (cPart == null)
        {
            cPart = "*";
        }

        String fPart = currentSelections.get(PATH_PARTS.get(3));

        if (fPart == null)
        {
            fPart = "*";
        }

        return "/" + aPart + "/" + bPart + "/" + cPart + "/*/*/" + fPart + "/";
    }

    /**
     * Expects a full pathname with a leading slash; one with fewer than three parts after it makes
     * the indexing throw ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> getSelectionsFromPathname(final String pathname)
    {
        Map<String, String> retval = new HashMap<>();

        String[] path = pathname.split("/");
        retval.put(PATH_PARTS.get(0), path[1]);
        retval.put(PATH_PARTS.get(1), path[2]);
        retval.put(PATH_PARTS.get(2), path[3]);
        // split drops trailing empty strings, so an empty F part leaves no path[6]
        retval.put(PATH_PARTS.get(3), path.length >= 7 ? path[6] : "");

        return retval;
    }
}
