/*
 * Acts as an output provider in the MetInterp tests, copying each grid's point z values into a
 * static list that the tests read back.
 */
package hec.metvue.metinterp;

import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.util.ErrorMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Test write provider: keeps the z values of every grid it is asked to write.
 */
public class CaptureGridProvider extends TinProviderBase {
    /**
     * Shared by every test and instance and never emptied here, so each test clears it before a
     * run.
     */
    static final List<double[]> WRITTEN = new ArrayList<>();

    @Override
    public String getProviderName() {
        return "CaptureGrid";
    }

    @Override
    public String getProviderDescription() {
        return "Grids kept in memory for tests";
    }

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        return List.of();
    }

    @Override
    public List<Map.Entry<Object, String>> canWriteWithDialog(ITINGrid grid, boolean shortDescription) {
        // The single type key "Grid" is the one that the test control file selects with
        // OutputProviderType.
        return List.of(Map.entry("Grid", "grid in memory"));
    }

    @Override
    public boolean writeTinGrid(Object type, ITINGrid grid, int threshold, ITINIdentifier id, WriteConstraints wc, List<ErrorMessage> errors) {
        // One value per TIN point, taken in point index order, so index i holds the z of point i.
        double[] z = new double[grid.getTinPoints().size()];
        for (int i = 0; i < z.length; i++) {
            z[i] = grid.getTinPointZForPoint(i);
        }
        WRITTEN.add(z);
        return true;
    }
}
