package hec.metvue.base;

import hec.metvue.base.tin.io.TINDataFileBase;
import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.io.TINDataFileHeaderV3;
import hec.metvue.base.tin.io.TINDataFileType1;
import hec.metvue.base.tin.io.TINDataFileType2;
import hec.metvue.base.tin.io.TINDataFileType3;
import hec.metvue.base.tin.io.io.RandomAccessFile;
import hec.metvue.base.tin.spatialUtil.TriangulateTin;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITinIo;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderBase;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Test stand-in for the TIN file provider of the plug-ins part, which the tools find as a service
 * at run time: text point files are triangulated by TriangulateTin, binary TIN files are read and
 * written with this part's own TIN file classes (version 2 for TINs, version 3 for grids).
 */
public class TestTinFileProvider extends TinProviderBase {

    @Override
    public String getProviderName() {
        return "TestTinFile";
    }

    @Override
    public String getProviderDescription() {
        return "TIN files for tests";
    }

    @Override
    public List<Class<? extends ITINMetaData>> getSupportedMetadataClasses() {
        return List.of(TINDataFileHeaderV1V2.class, TINDataFileHeaderV3.class);
    }

    @Override
    public List<Map.Entry<Object, String>> canProjectWithDialog(ITINGrid grid, boolean shortDescription) {
        return List.of(Map.entry("TIN", "TIN file"));
    }

    @Override
    public ITINMetaData getMetadataInstance(Object type, String wkt, ITINGrid grid, Double gridSize) {
        return new TINDataFileHeaderV1V2();
    }

    @Override
    public List<? extends ITINIdentifier> getReadObjectsFromCommandLineOptions(List<String> args, String filename, Date start, Date end) {
        List<ITINIdentifier> ids = new ArrayList<>();
        if (filename != null && new File(filename).exists()) {
            ids.add(new TinFileObject(new File(filename).getAbsolutePath(), start, end));
        }
        return ids;
    }

    @Override
    public ITINIdentifier getWriteObjectFromCommandLineOptions(List<String> args, String filename, Date start, Date end) {
        return getTinFileObject(filename, args, start, end);
    }

    private static TINDataFileBase reader(String filename) throws Exception {
        try (RandomAccessFile raf = new RandomAccessFile(filename, "r")) {
            raf.order(1);
            int type = raf.length() < 4 ? -1 : raf.readInt();
            if (type == ITinIo.ImageType.RAIN_FILE_VERSION_1.getImageId()) {
                return new TINDataFileType1();
            } else if (type == ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId()) {
                return new TINDataFileType2();
            } else if (type == ITinIo.ImageType.RAIN_FILE_VERSION_3.getImageId()) {
                return new TINDataFileType3();
            }
            return null;
        }
    }

    private ITINGrid fromText(ITINIdentifier id, String filename, ReadConstraints rc) {
        TriangulateTin.TriangulateTinCommandArgs args = rc instanceof TriangulateTin.ReadConstraintsForTinInTextFile
                ? ((TriangulateTin.ReadConstraintsForTinInTextFile) rc)._ttca : new TriangulateTin.TriangulateTinCommandArgs();
        ITINGrid grid = new TriangulateTin().triangulateTinFromFile(filename, null, args, true, true, 0, null);
        if (grid != null) {
            grid.getTINMetaData().setStorageObject(id);
            grid.getTINMetaData().setTINProviderClass(getClass());
            id.setTinProviderClass(getClass());
        }
        return grid;
    }

    @Override
    public ITINMetaData readTinMetadata(ITINIdentifier id, ReadConstraints rc, List<ErrorMessage> errors) throws Exception {
        if (!(id instanceof TinFileObject) || !((TinFileObject) id).getFile().exists()) {
            return null;
        }
        String filename = ((TinFileObject) id).getFile().getAbsolutePath();
        TINDataFileBase reader = reader(filename);
        if (reader == null) {
            ITINGrid grid = fromText(id, filename, rc);
            return grid == null ? null : grid.getTINMetaData();
        }
        ITINMetaData md = reader.readTINHeader(filename, rc);
        md.setStorageObject(id);
        md.setTINProviderClass(getClass());
        id.setTinProviderClass(getClass());
        return md;
    }

    @Override
    public ITINGrid readTinGrid(ITINIdentifier id, TinReadOptions options, List<ErrorMessage> errors, AtomicBoolean cancel, ITINGrid reuse) throws Exception {
        if (!(id instanceof TinFileObject) || !((TinFileObject) id).getFile().exists()) {
            return null;
        }
        String filename = ((TinFileObject) id).getFile().getAbsolutePath();
        TINDataFileBase reader = reader(filename);
        if (reader == null) {
            return fromText(id, filename, options.getReadConstraints());
        }
        ITINGrid grid = reader.readMesh(options.isMakeContigs(), options.isTriangulate(), filename, reuse,
                options.getLazyGridPointThreshold(), options.getReadConstraints(), cancel);
        grid.getTINMetaData().setStorageObject(id);
        grid.getTINMetaData().setTINProviderClass(getClass());
        return grid;
    }

    @Override
    public boolean writeTinGrid(Object providerObject, ITINGrid grid, int lazyGridPointThreshold, ITINIdentifier storageObject,
            WriteConstraints wc, List<ErrorMessage> errors) {
        ITINIdentifier id = storageObject != null ? storageObject : grid.getTINMetaData().getStorageObject();
        if (!(id instanceof TinFileObject)) {
            return false;
        }
        ITINMetaData original = grid.getTINMetaData();
        try {
            TINDataFileBase writer;
            if (original instanceof TINDataFileHeaderV3) {
                writer = new TINDataFileType3();
            } else {
                writer = new TINDataFileType2();
                TINDataFileHeaderV1V2 md = new TINDataFileHeaderV1V2();
                md.copyMetaData(original);
                md.setMetaDataVersion(ITinIo.ImageType.RAIN_FILE_VERSION_2.getImageId());
                grid.setTINMetaData(md);
            }
            File file = ((TinFileObject) id).getFile();
            file.delete();
            boolean written = writer.writeMesh(grid, wc != null && wc.isTzOverridden() ? wc.getTzOverrideForWrite() : null, file.getAbsolutePath());
            grid.setTINMetaData(original);
            return written;
        } catch (Exception e) {
            errors.add(new ErrorMessage(Level.SEVERE, e.toString(), e));
            return false;
        }
    }
}
