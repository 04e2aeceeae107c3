package hec.metvue.base.tin.spatialUtil;

import static org.junit.jupiter.api.Assertions.*;

import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SpatialDataWriterTest {

    /** Reads nothing and writes nothing. */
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
            return List.of();
        }
    }

    @Test
    void aSourceThatCannotBeReadIsAnError() throws Exception {
        SpatialDataWriter writer = new SpatialDataWriter();
        writer.setOutputProvider(new GridProvider());
        List<ErrorMessage> errors = writer.readAndWriteSpatialData(null,
            Map.of(new TinFileObject(new File("missing.tin")), new TinFileObject(new File("copy.tin"))),
            new ReadConstraints(), new WriteConstraints());
        assertEquals(1, ErrorMessage.getErrorCount(errors), ErrorMessage.errorsToString(errors));
    }
}
