package hec.metvue.stormprovider.hmr55a;

import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Test stand-in for the plug-ins part's TIN file provider, which the program finds as a service:
 * reads the version 2 TIN files the plates are kept in.
 */
public class PlateTinFileProvider extends TinProviderBase {

    @Override
    public String getProviderName() {
        return "TestPlateTinFile";
    }

    @Override
    public String getProviderDescription() {
        return "TIN files for tests";
    }

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        return List.of();
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier id, ReadConstraints rc, List<ErrorMessage> errors) throws Exception {
        return id instanceof TinFileObject ? new TINDataFileType2().readTINHeader(((TinFileObject) id).getFile().getPath(), rc) : null;
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier id, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid reuse) throws Exception {
        if (!(id instanceof TinFileObject) || !((TinFileObject) id).getFile().getName().endsWith(".rf")) {
            return null;
        }
        return new TINDataFileType2().readMesh(true, true, ((TinFileObject) id).getFile().getPath(), null, Integer.MAX_VALUE, null, cancel);
    }
}
