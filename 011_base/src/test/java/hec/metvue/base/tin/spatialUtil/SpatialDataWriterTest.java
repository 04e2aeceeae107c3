/*
 * Tests SpatialDataWriter and its wrapping tin provider with an in-memory GridProvider that
 * answers only identifiers of *.grid files. One test hands the writer a source that no provider
 * can read and expects exactly one error. The other registers the reader and a
 * SpatialDataWriterTinProvider wrapper in the shared TinProviderContainer. It then reads each
 * wrapped source through TINFactory with a z-unit override and removes both providers in a finally
 * block.
 */
package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

class SpatialDataWriterTest {

    /** Reads every file named *.grid as two points of 25.4 labelled inches; writes nothing. */
    static class GridProvider extends TinProviderBase {
        @Override
        public String getProviderName() {
            return "Test grids";
        }

        @Override
        public String getProviderDescription() {
            return "Grids made in memory for tests";
        }

        @Override
        public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
            // The provider claims no metadata classes.
            return List.of();
        }

        @Override
        public ITINGrid readTinGrid(ITINIdentifier id, TinReadOptions options, List<ErrorMessage> errors,
                                    AtomicBoolean cancel, ITINGrid reuse) throws Exception {
            // Any identifier that is not a .grid file gives null.
            if (!(id instanceof TinFileObject) || !((TinFileObject) id).getFile().getName().endsWith(".grid")) {
                return null;
            }
            // Two points with z 25.4 labelled inches, so an override to mm reinterprets the value.
            TINGrid grid = new TINGrid(new ArrayList<>(List.of(new TINPoint(-100, 40, 25.4), new TINPoint(-99, 40, 25.4))));
            grid.setTINMetaData(new TINDataFileHeaderV1V2());
            grid.getTINMetaData().setZUnits("in");
            return grid;
        }
    }

    @Test
    void aSourceThatCannotBeReadIsAnError() throws Exception {
        SpatialDataWriter writer = new SpatialDataWriter();
        writer.setOutputProvider(new GridProvider());
        // The source map pairs a missing .tin input with its output, and GridProvider cannot read
        // it.
        List<ErrorMessage> errors = writer.readAndWriteSpatialData(null,
            Map.of(new TinFileObject(new File("missing.tin")), new TinFileObject(new File("copy.tin"))),
            new ReadConstraints(), new WriteConstraints());
        // Exactly one error must be counted; on failure the message lists all the errors.
        assertEquals(1, ErrorMessage.getErrorCount(errors), ErrorMessage.errorsToString(errors));
    }

    @Test
    void everySourceProjectedIsReadWithTheZUnitOverride() throws Exception {
        // two grids of 25.4 forced to mm, asked for in inches, each read with fresh options as ProjectTin does
        GridProvider reader = new GridProvider();
        Map<ITINIdentifier, ITINIdentifier> tins = new LinkedHashMap<>();
        tins.put(new TinFileObject(new File("first.grid")), new TinFileObject(new File("first.out")));
        tins.put(new TinFileObject(new File("second.grid")), new TinFileObject(new File("second.out")));
        // The wrapper is built over the reader and the map from source to output; the other
        // arguments are left null or NaN.
        SpatialDataWriterTinProvider wrapper = new SpatialDataWriterTinProvider(reader, null, tins, null, Double.NaN, null);
        ReadConstraints rc = new ReadConstraints();
        // The override relabels the z values read as mm, whatever units the grid carries.
        rc.setZUnitOverride("mm");
        TinProviderContainer.addIOProvider(reader, false);
        // The reader is added with false and the wrapper with true; the finally block removes
        // both, because the container is shared.
        TinProviderContainer.addIOProvider(wrapper, true);
        try {
            // The identifiers are copied to an array before reading, and fresh options are made
            // for each one.
            for (ITINIdentifier id : wrapper.getInputIndentifierWrappers().toArray(new ITINIdentifier[0])) {
                TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), "in", false, false, rc);
                ITINGrid grid = TINFactory.readTINObject(options, id, null, null, null);
                // 25.4 taken as mm and converted to the requested inches gives 1.0 for each
                // source.
                assertEquals(1.0, grid.getTinPointZForPoint(0), 1e-9, id.toString());
                assertEquals("in", grid.getTINMetaData().getZUnits());
            }
        } finally {
            TinProviderContainer.removeIOProvider(SpatialDataWriterTinProvider.class);
            TinProviderContainer.removeIOProvider(GridProvider.class);
        }
    }
}
