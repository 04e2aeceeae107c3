/*
 * Caches the points of a TIN dataset on disk, one TinData per time range, and serves them for
 * rasterizing, rebuilding as a grid and editing. addData writes each point's x, y and z to a raw
 * file named after the range's start time and registers it in the group; an edit writes the active
 * points to an override file, which reads prefer while it exists. Each TinData keeps a rasterizer
 * built lazily from whichever file is current and drops it whenever a file is written or deleted.
 * Every public TinData method except deleteData is synchronized on that TinData.
 */
package hec.metvue.base.tin.io.io;

import hec.metvue.base.tin.io.TINDataFileHeaderV1V2;
import hec.metvue.base.tin.primitives.TINGrid;
import hec.metvue.util.animation.raster.Raster;
import hec.metvue.util.animation.spatial.distributed.DynamicDataTinEditSupport;
import hec.metvue.util.animation.spatial.distributed.RasterDataProvider;
import hec.metvue.util.animation.spatial.distributed.data.FileBackedDataGroup;
import hec.metvue.util.animation.spatial.distributed.data.tin.TinRasterizer;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.TINPoint;
import hec.metvue.util.spatial.triangulated.TinPoint;
import hec.metvue.util.spatial.triangulated.TriangulatedPoints;
import hec.metvue.util.util.DateRange;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;

/**
 * A container of the triangulated points of a TIN dataset, one file per time window, kept in the
 * cache directory of the group; edits go to a separate override file beside the raw one.
 */
public class TinGroup extends FileBackedDataGroup<TinGroup.TinData> {

    /**
     * Used only when toTin has to triangulate the stored points again.
     */
    private final ICoordinateConversion _cc;

    /**
     * @param mapName name of the cache directory
     * @param cc converter used when a stored TIN is triangulated again; null means geographic
     */
    public TinGroup(String mapName, ICoordinateConversion cc) {
        super(mapName);
        _cc = cc == null ? new Geographic() : cc;
    }

    /**
     * Stores the points of one time window.
     */
    public synchronized void addData(DateRange range, TriangulatedPoints points) {
        // The result is ignored; an existing directory is left as it is.
        new File(getCacheDirectory()).mkdirs();
        // The file is named by the start time in epoch milliseconds, so a range starting at 0
        // gives "<dir>/0" and its override "<dir>/0_1"; two ranges with the same start share one
        // file.
        TinData data = new TinData(getCacheDirectory() + "/" + range.getStartDate().getTime());
        // Writing the raw file first means the TinData has its data on disk before the group can
        // hand it out.
        data.write(data._rawFile, points.getTinPoints());
        put(range, data);
    }

    /**
     * The points of one time window: a raw file and, once edited, an override file.
     */
    public class TinData implements RasterDataProvider, DynamicDataTinEditSupport {

        private final File _rawFile;
        private final File _overrideFile;
        /**
         * Built on first readData from the current file and set back to null by every write or
         * delete, so the next readData rebuilds it from the files as they are.
         */
        private TinRasterizer _rasterizer;
        /**
         * True except while getRawTin runs, which clears it so that current() returns the raw
         * file.
         */
        private boolean _readOverride = true;

        TinData(String baseName) {
            _rawFile = new File(baseName);
            _overrideFile = new File(baseName + "_1");
        }

        private File current() {
            // With the flag set and no override yet, or after deleteOverrideData, the raw file is
            // read.
            return _readOverride && _overrideFile.exists() ? _overrideFile : _rawFile;
        }

        private void write(File file, List<TinPoint> points) {
            // Layout: a 4-byte count, then x, y and z as 8-byte big-endian doubles per point, so 4
            // points take 4 + 4 * 24 = 100 bytes.
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
                out.writeInt(points.size());
                for (TinPoint p : points) {
                    out.writeDouble(p.getX());
                    out.writeDouble(p.getY());
                    out.writeDouble(p.getZ());
                }
            } catch (IOException e) {
                // The I/O failure is rethrown unchecked, and the rasterizer is then left as it
                // was.
                throw new UncheckedIOException(e);
            }
            _rasterizer = null;
        }

        private List<TinPoint> read(File file) {
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                int n = in.readInt();
                List<TinPoint> points = new ArrayList<>(n);
                for (int i = 0; i < n; i++) {
                    // Java evaluates arguments left to right, so the first double read is x and
                    // the second y, matching the order written.
                    TinPoint p = new TinPoint(in.readDouble(), in.readDouble());
                    p.setZ(in.readDouble());
                    points.add(p);
                }
                return points;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public synchronized void readData(Raster targetRaster, BiConsumer<double[], double[]> operator, AtomicBoolean canceller) {
            if (_rasterizer == null) {
                // Built from the override file when one exists, so rasterized values include
                // edits.
                _rasterizer = new TinRasterizer(new TriangulatedPoints(read(current())));
            }
            _rasterizer.fillRaster(targetRaster, operator, canceller);
        }

        /**
         * Puts the stored values on the active points of tin, in order, when their count matches;
         * else (or for a null tin) builds and triangulates a new TIN from the stored points.
         */
        private ITINGrid toTin(ITINGrid tin) {
            List<TinPoint> points = read(current());
            if (tin != null) {
                // Only active points are paired with stored values, since putOverrideData saves
                // only active points.
                List<ITINPoint> active = new ArrayList<>();
                for (ITINPoint p : tin.getTinPoints()) {
                    if (ITINPoint.POINTSTATUS.Active.equals(p.getPointStatus())) {
                        active.add(p);
                    }
                }
                // Pairing is by position alone: the i-th stored z goes onto the i-th active point,
                // and x and y are not compared; a different count falls through to building a new
                // grid.
                if (active.size() == points.size()) {
                    for (int i = 0; i < points.size(); i++) {
                        active.get(i).setZ(points.get(i).getZ());
                    }
                    // The caller's grid is changed in place and returned, not copied.
                    return tin;
                }
            }
            List<ITINPoint> tinPoints = new ArrayList<>(points.size());
            for (TinPoint p : points) {
                tinPoints.add(new TINPoint(p.getX(), p.getY(), p.getZ()));
            }
            try {
                ITINGrid grid = new TINGrid(tinPoints);
                // The conversion given to the group, or Geographic, is used for this
                // triangulation.
                grid.triangulate(false, _cc, null);
                grid.setTINMetaData(new TINDataFileHeaderV1V2());
                grid.computeHullExtent(true, false);
                grid.getTINMetaData().updateMetaDataFromGrid(grid);
                return grid;
            } catch (Exception e) {
                // Any failure while building the grid is rethrown as an unchecked
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public synchronized ITINGrid getRawTin(ITINGrid tin) {
            // The method is synchronized, so no other synchronized call on this TinData sees the
            // cleared flag; finally restores it even when toTin throws.
            _readOverride = false;
            try {
                return toTin(tin);
            } finally {
                _readOverride = true;
            }
        }

        @Override
        public synchronized ITINGrid getOverrideData(ITINGrid tin) {
            // Reads the override file if present, otherwise the raw one.
            return toTin(tin);
        }

        @Override
        public synchronized void putOverrideData(ITINGrid tin) {
            List<TinPoint> points = new ArrayList<>();
            for (ITINPoint p : tin.getTinPoints()) {
                if (ITINPoint.POINTSTATUS.Active.equals(p.getPointStatus())) {
                    // Longitude and latitude are stored as x and y, the same fields read back by
                    // toTin.
                    TinPoint tp = new TinPoint(p.getLon(), p.getLat());
                    tp.setZ(p.getZ());
                    points.add(tp);
                }
            }
            // Writing also clears the rasterizer, so the next readData uses the edited values.
            write(_overrideFile, points);
        }

        @Override
        public void deleteData() {
            // Raw first, then override, each through its own synchronized method, and each clears
            // the rasterizer.
            deleteRawData();
            deleteOverrideData();
        }

        @Override
        public synchronized void deleteOverrideData() {
            // The delete result is ignored, so deleting an absent override does nothing; later
            // reads fall back to the raw file.
            _overrideFile.delete();
            _rasterizer = null;
        }

        @Override
        public synchronized void deleteRawData() {
            _rawFile.delete();
            _rasterizer = null;
        }
    }
}
