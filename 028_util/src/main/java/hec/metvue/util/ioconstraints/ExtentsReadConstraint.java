package hec.metvue.util.ioconstraints;

import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.geo.io.VectorDataReaderBase;
import hec.metvue.util.geometry.GeoreferencedPolygon;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINPoint;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;
import hec.metvue.util.util.FileHelper;
import hec.metvue.util.util.SoftHashMap;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Class containing information/methods to obtain/set the region
 * that should be read (or masked from) the provider when
 * reading datasets from disk.
 */
public class ExtentsReadConstraint {

    /**
     * ExtentsReadConstraint: constraints for reading in data from a source
     */
    private static final String EXTENTSREADCONSTRAINT = "extentsReadConstraint";
    /**
     * Definition of whether or not a subrectangle of the provider
     * will be read from the provider instead of the entire region.
     */
    private static final String ISSUBIMAGECONSTRAINTACTIVE = "issubimageconstraintactive";

    /**
     * The rectangle that defines the subrectangle imageprovider
     * data will be read from in lat/lon defined coordinates.
     */
    private static final String SUBIMAGECONSTRAINTRECTLL = "subimageconstraintrectll";

    /**
     * Type of spatial constraint to use in processing data
     */
    private static final String SUBIMAGECONSTRAINTTYPE = "subimageconstrainttype";

    private static final String SHAPEFILELIST = "shapefileList";
    /**
     * isCustomExtents: flag indicates whether custom extents provided or
     * (if false) use extents defined by the masking shapefile
     */
    private static final String ISCUSTOMEXTENTS = "isCustomExtents";

    public enum ConstraintType {

        MaskLLBox, MaskInclusive, MaskExclusive;
    }
    /**
     * Whether a subimage of the region will be used.
     */
    private boolean _isSubImageConstraintActive = false;
    /**
     * A lat/lon defined rectangle of the region to be used
     * when subimage is needed.  Defines the boundary for reading region
     */
    private MinMaxBoxLL _rectConstraint;
    /**
     * Whether settings have been modified.
     */
    private boolean _isModified = false;
    /**
     * isCustomExtents: flag indicates whether custom extents given
     * (default true) or (if false) use extents defined by the masking shapefile
     */
    private boolean _isCustomExtents = true;
    /**
     * Constraint Source: type of spatial constraint to use in processing data
     */
    private ConstraintType _constraintType = ConstraintType.MaskLLBox;
    /**
     * Boundary polygons loaded from each masking shapefile, keyed by path.
     */
    private final Map<String, List<GeoreferencedPolygon<ILatLonPoint>>> _shapefileMasks = new HashMap<>();
    private final List<File> _shapefileNames = new ArrayList<>();
    /**
     * Map of computed excluded points for each tin.  Indicating which points
     * should not be included in the tin because they aren't part of the
     * shield polygons.
     */
    private final Map<ComparableTinGrid, Set<Integer>> _excludedPoints = new SoftHashMap<>(true);

    private MinMaxBox _mmb = null;
    private ICoordinateConversion _ccUsedToCreateMMB;

    private final Map<Integer, MinMaxBox> MMB_CACHE = new ConcurrentHashMap<>();

    /**
     * Creates a new instance of ExtentsReadConstraint
     */
    public ExtentsReadConstraint() {
    }

    /**
     * @return the isCustomExtents
     */
    public boolean isCustomExtents() {
        return _isCustomExtents;
    }

    /**
     * @param isCustomExtents the customExtents to set
     */
    public void setCustomExtents(boolean isCustomExtents) {
        if (_isCustomExtents != isCustomExtents) {
            _isCustomExtents = isCustomExtents;
            setModified(true);
        }
    }

    public boolean isInclusiveMask() {
        return ConstraintType.MaskInclusive.equals(_constraintType);
    }

    /**
     * Every current ConstraintType reaches the first branch, so this returns the live list itself
     * rather than a copy.
     */
    public List<File> getShapefilesForMasking() {
        if (ConstraintType.MaskLLBox.equals(_constraintType) || ConstraintType.MaskExclusive.equals(_constraintType)
                || ConstraintType.MaskInclusive.equals(_constraintType)) {
            return _shapefileNames;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Copy constructor. The rectangle and the polygon lists inside the mask map are shared by
     * reference with the other instance. The cached box, excluded points and modified flag start
     * fresh.
     */
    public ExtentsReadConstraint(ExtentsReadConstraint other) {
        _isSubImageConstraintActive = other._isSubImageConstraintActive;
        _rectConstraint = other._rectConstraint;
        _constraintType = other._constraintType;
        _shapefileNames.clear();
        _shapefileNames.addAll(other._shapefileNames);
        _shapefileMasks.clear();
        _shapefileMasks.putAll(other._shapefileMasks);
        _isCustomExtents = other._isCustomExtents;
    }

    /**
     * Returns true if wkb read should have subrectangle.
     * @return true if wkb read should have subrectangle.
     */
    public boolean isSubImageConstraintActive() {
        return _isSubImageConstraintActive;
    }

    /**
     * Sets flag whether wkb read should have subrectangle.
     */
    public void setSubImageConstraintActive(boolean isActive) {
        if (_isSubImageConstraintActive != isActive) {
            _isSubImageConstraintActive = isActive;
            setModified(true);
        }
    }

    /**
     * Returns subrectangle definition defined with user custom
     * input coordinates.
     * @return subrectangle definition defined with user custom
     * input coordinates.
     */
    public MinMaxBoxLL getCustomRectConstraint() {
        return _rectConstraint;
    }

    /**
     * Returns the min max box to read, taken either from the custom
     * extents or from the masking shapefiles.
     *
     * @param cc coordinate conversion of the result; geographic if null
     * @return the constraint box, or null if no constraint is active
     */
    public MinMaxBox getRectConstraintForRead(ICoordinateConversion cc) {
        // Null means no read constraint. When the constraint is active but custom extents are on,
        // _rectConstraint must be non-null, or this throws.
        MinMaxBox retval = null;
        if (_isSubImageConstraintActive) {
            if (_isCustomExtents) {
                if (cc == null) {
                    cc = new Geographic();
                }
                retval = _rectConstraint.getMinMaxBoxInGivenCoordSystem(cc);
            } else {// try for extents from esri shapefile
                retval = getExtentsFromShapefiles(cc);
            }
        }
        return retval;
    }

    /**
     * Returns the union of the shapefile extents in cc, with a geographic system when cc is null.
     * The box is memoised per instance and in MMB_CACHE per file list and conversion. A copy is
     * returned so callers cannot grow the cached box.
     */
    private MinMaxBox getExtentsFromShapefiles(ICoordinateConversion cc) {
        if (cc == null) {
            cc = new Geographic();
        }
        // Recompute only when nothing is cached yet or the requested conversion differs from the
        // one the cached box was built in.
        if (_mmb == null  || (_ccUsedToCreateMMB == null || !_ccUsedToCreateMMB.equals(cc))) {
            int key = minMaxBoxCacheKey(_shapefileNames, cc);
             // This must be assigned before the computation, because the shape extents are
             // projected through _ccUsedToCreateMMB.
             _ccUsedToCreateMMB = cc;
             // ConcurrentHashMap stores no entry when the function returns null, so a failed
             // polygon pass leaves the key absent and falls through to the header fallback.
             _mmb = MMB_CACHE.computeIfAbsent(key, k -> computeMinMaxBoxFromBoundaryPolygons());
            if (_mmb == null) {
                try {
                    buildMinMaxBoxFromBoundaryPolygons();
                    MMB_CACHE.put(key, _mmb);
                } catch (Exception ex) {
                    Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.INFO, "Could not parse extents polygon. Parse extents from file header.", ex);
                     // The header extents are the map-level bounds of each file. They can be
                     // looser than the per-shape union, and this result is not put into MMB_CACHE.
                     buildMinMaxBoxFromShapefileHeaders();
                 }
            }
        }//end if shapefile wasn't defined before
        return new MinMaxBox(_mmb);
    }

    private void buildMinMaxBoxFromBoundaryPolygons() {
        _mmb = computeMinMaxBoxFromBoundaryPolygons();
    }

    /**
     * Unions the XY extents of every shape in layer 0 of each shapefile. Returns null if any read
     * fails, so one bad file drops the whole box. Files whose masks are already loaded contribute
     * the extents of those mask polygons instead. An empty file list yields an empty MinMaxBox,
     * not null.
     */
    private MinMaxBox computeMinMaxBoxFromBoundaryPolygons() {
        try {
            MinMaxBox retval = new MinMaxBox();
            for (File shapefile : _shapefileNames) {
                String shapefileName = shapefile.getAbsolutePath();
                if (_shapefileMasks.containsKey(shapefileName)
                        && !_shapefileMasks.get(shapefileName).isEmpty()) {
                    for (GeoreferencedPolygon<ILatLonPoint> mask : _shapefileMasks.get(shapefileName)) {
                        MinMaxBox maskBox = mask.getMinMaxBoxLL().getMinMaxBoxInGivenCoordSystem(_ccUsedToCreateMMB);
                        retval.include(maskBox.min());
                        retval.include(maskBox.max());
                    }
                    continue;//shapefiles whose masks are already loaded are not read again
                }
                try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(shapefileName)) {
                    if (reader != null) {
                        for (Object shape : reader.getShapesForLayer(0)) {
                            Rectangle2D rect = reader.getShapeExtentsXY(_ccUsedToCreateMMB, shape, null);
                            retval.include(rect.getMinX(), rect.getMinY());
                            retval.include(rect.getMaxX(), rect.getMaxY());
                        }
                    }
                }//end using
            }//end foreach shapefile
            return retval;
        } catch (Exception ex) {
            Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.INFO, "Could not parse extents polygon. Parse extents from file header.", ex);
        }  //end try polygon calculation
        return null;
    }

    /**
     * Key depends on the file order and the conversion. Each 32-bit hash is zero-extended so
     * negative values do not sign-fill the upper bits. The 64-bit result is folded to an int, so
     * distinct inputs can collide.
     */
    private static int minMaxBoxCacheKey(List<File> files, ICoordinateConversion cc) {
        int ccHash = cc.cachedToStringHashCode();
        // FNV-1a over the file path hashes and the coordinate conversion hash
        long h = 0xcbf29ce484222325L;
        for (File file : files) {
            h ^= (long) file.getAbsolutePath().hashCode() & 0xFFFFFFFFL;
            h *= 0x100000001b3L;
        }
        h ^= (long) ccHash & 0xFFFFFFFFL;
        h *= 0x100000001b3L;
        return Long.hashCode(h);
    }

    /**
     * Fallback that grows any existing _mmb rather than replacing it. A file that cannot be opened
     * is logged and skipped, so the box may cover only some files.
     */
    private void buildMinMaxBoxFromShapefileHeaders() {
        if (_mmb == null) {
            _mmb = new MinMaxBox();
        }
        for (File shapeFile : _shapefileNames) {
            try {
                try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(shapeFile.getAbsolutePath())) {
                    if (reader == null) {
                        continue;
                    }
                    Rectangle2D extents = reader.getMapExtentsXY(_ccUsedToCreateMMB);
                    _mmb.include(extents.getMinX(), extents.getMinY());
                    _mmb.include(extents.getMaxX(), extents.getMaxY());
                }
            } catch (Exception ex2) {
                Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.SEVERE, "Unable to read shapefile: " + shapeFile.getAbsolutePath(), ex2);
            }//end try reader

        }//end foreach shapefile
    }

    /**
     * Sets the constraint for the subrectangle.  In lat/lon coordinates
     * used to define rect to read.
     * @param rectConstraint The rectangle constraint to set
     */
    public void setCustomRectConstraint(MinMaxBoxLL rectConstraint) {
        _rectConstraint = rectConstraint;
        setModified(true);
    }

    /**
     * Always true: multiple shapefile extents are combined as a union.
     */
    public boolean isRectIsUnion() {
        return true;
    }

    public void setConstraintType(ConstraintType source) {
        if (source != null && !source.equals(_constraintType)) {
            _constraintType = source;
            setModified(true);
        }
    }

    public ConstraintType getConstraintType() {
        return _constraintType;
    }

    /**
     * Adds human-readable entries. The extent lines appear only when the constraint is active and
     * a rectangle is set, and they are written as "min - max".
     */
    public void addConstraintsToMap(Map<String, String> map) {
        map.put("Spatial Constraint Active", Boolean.toString(isSubImageConstraintActive()));
        if (isSubImageConstraintActive() && getCustomRectConstraint() != null) {
            map.put("Image Constraint Extent Lon", Double.toString(getCustomRectConstraint().min().getLon()) + " - " + Double.toString(getCustomRectConstraint().max().getLon()));
            map.put("Image Constraint Extent Lat", Double.toString(getCustomRectConstraint().min().getLat()) + " - " + Double.toString(getCustomRectConstraint().max().getLat()));
        }
    }

    /**
     * Reads settings from the extentsReadConstraint child node. If it is absent or unreadable, it
     * reads the same keys directly from the given node. Shapefiles are appended to the current
     * list, not replacing it, and the instance ends unmodified.
     */
    public void loadSettings(Preferences node, File projectDirectory) {
        try {
            if (node.nodeExists(EXTENTSREADCONSTRAINT)) {
                node = node.node(EXTENTSREADCONSTRAINT);
            }
        } catch (java.util.prefs.BackingStoreException ex) {
            java.util.logging.Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.INFO, "Unable to find extents node. Reading based on legacy settings.", ex);
        }

        setSubImageConstraintActive(node.getBoolean(ISSUBIMAGECONSTRAINTACTIVE, isSubImageConstraintActive()));
        try {
            // Stored as "lon|lat|lon|lat" of min then max, as written by saveSettings. Any other
            // part count or a parse error leaves the rectangle unchanged.
            String s = node.get(SUBIMAGECONSTRAINTRECTLL, null);
            if (s != null) {

                String[] parts = s.split("\\|");
                if (parts.length == 4) {
                    double lon1 = Double.parseDouble(parts[0]);
                    double lat1 = Double.parseDouble(parts[1]);
                    double lon2 = Double.parseDouble(parts[2]);
                    double lat2 = Double.parseDouble(parts[3]);
                    setCustomRectConstraint(new MinMaxBoxLL(new LatLonPoint(lon1, lat1), new LatLonPoint(lon2, lat2)));

                }
            }
        } catch (Exception e) {
        }

        // Set directly, so loading this flag alone does not mark the instance modified;
        // setModified(false) follows anyway.
        _isCustomExtents = node.getBoolean(ISCUSTOMEXTENTS, _isCustomExtents);

        // shield polygon
        String source = node.get(SUBIMAGECONSTRAINTTYPE, null);
        if (source != null) {
            try {
                setConstraintType(ConstraintType.valueOf(source));
            } catch (IllegalArgumentException e) {
                java.util.logging.Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.SEVERE, "Unable to get Constraint Source from: " + source, e);
            }
        }
        //end shieldpolygon
        try {
            if (node.nodeExists(SHAPEFILELIST)) {
                Preferences shapefileListNode = node.node(SHAPEFILELIST);
                // Keys are expected to be "0".."n-1". The loop runs by key count, so a gap in the
                // numbering drops the entries above it.
                for (int i = 0; i < shapefileListNode.keys().length; i++) {
                    String key = String.valueOf(i);
                    String absolutePath = shapefileListNode.get(key, null);
                    if (absolutePath != null) {
                        // Stored paths may be relative to projectDirectory and are resolved back
                        // to absolute here.
                        _shapefileNames.add(new File(FileHelper.getAbsolutePath(projectDirectory, absolutePath)));
                        _mmb = null;//need to reset this so that min max box includes new shapefile
                    }
                }
            }
        } catch (BackingStoreException ex) {
            java.util.logging.Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.INFO, "Unable to find shapefile list. Assume it's empty.", ex);
        }
        setModified(false);
    }

    /**
     * Always writes under the extentsReadConstraint child. Shapefile paths are saved relative to
     * projectDirectory and indexed from "0" in list order, matching loadSettings.
     */
    public void saveSettings(Preferences node, File projectDirectory) {
        Preferences extentsNode = node.node(EXTENTSREADCONSTRAINT);
        extentsNode.putBoolean(ISSUBIMAGECONSTRAINTACTIVE, this._isSubImageConstraintActive);

        if (this._rectConstraint != null) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(_rectConstraint.min().getLon())
                    .append("|").append(_rectConstraint.min().getLat())
                    .append("|").append(_rectConstraint.max().getLon())
                    .append("|").append(_rectConstraint.max().getLat());
            extentsNode.put(SUBIMAGECONSTRAINTRECTLL, sb.toString());
        } else {
            extentsNode.remove(SUBIMAGECONSTRAINTRECTLL);
        }
        extentsNode.putBoolean(ISCUSTOMEXTENTS, this._isCustomExtents);
        extentsNode.put(SUBIMAGECONSTRAINTTYPE, this._constraintType.name());

        // shield polygon
        Preferences shapefileListNode = extentsNode.node(SHAPEFILELIST);
        try {
            // The old list is cleared first so entries beyond the new size do not survive a
            // shrink.
            shapefileListNode.clear();
        } catch (BackingStoreException ex) {
            Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.INFO, null, ex);
        }
        for (int i = 0; i < _shapefileNames.size(); i++) {
            shapefileListNode.put(String.valueOf(i),
                    FileHelper.getRelativePath(projectDirectory, _shapefileNames.get(i).getAbsolutePath()));
        }
        // end shield polygon
        setModified(false);
    }

    /**
     * Removes the scalar keys only. The shapefileList child node is left in place.
     */
    public static void clearNodes(Preferences node) {
        try {
            if (node.nodeExists(EXTENTSREADCONSTRAINT)) {
                node = node.node(EXTENTSREADCONSTRAINT);
            }
        } catch (java.util.prefs.BackingStoreException ex) {
            java.util.logging.Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.FINEST, "Unable to parse read constraints node.", ex);
        }
        node.remove(ISSUBIMAGECONSTRAINTACTIVE);
        node.remove(SUBIMAGECONSTRAINTRECTLL);
        node.remove(SUBIMAGECONSTRAINTTYPE);
        node.remove(ISCUSTOMEXTENTS);
    }

    private void setModified(boolean isModified) {
        _isModified = isModified;
    }

    public boolean isModified() {
        return _isModified;
    }

    /**
     * Deletes TIN points outside the shapefile masks, and only when shapefile masking (inclusive
     * or exclusive) is active. Excluded indices are cached per TIN checksum, so a TIN with equal
     * content reuses the earlier result.
     */
    public void excludeMaskedPoints(ITINGrid tin) throws Exception {
        if (!_isSubImageConstraintActive || _isCustomExtents || ConstraintType.MaskLLBox.equals(_constraintType)) {
            return; // nothing to do
        }

        ComparableTinGrid key = new ComparableTinGrid(tin);
        if (!_excludedPoints.containsKey(key)) {
            try {
                computeExcludedPoints(key);
            } catch (Exception ex) {
                Logger.getLogger(ExtentsReadConstraint.class.getName()).log(Level.SEVERE, "Unable to compute excluded points", ex);
            }
        }

        // If computation failed before its first put, this set is null and size() throws.
        Set<Integer> pointsToRemove = _excludedPoints.get(key);
        int numPoints = pointsToRemove.size(), currPoint = 0;
        for (Integer point : pointsToRemove) {
            currPoint++;
            // Only the final deletion passes true, presumably so any per-delete finalisation runs
            // once after the batch.
            tin.deletePoint(point, ITINPoint.POINTSTATUS.OutOfBounds, currPoint == numPoints, tin.getTINMetaData().getStorageToLLConverter());
        }
    }

    /**
     * The empty set is stored first, so a TIN with no shapefiles, or one whose polygon lookup
     * throws, is cached with nothing to exclude.
     */
    private void computeExcludedPoints(ComparableTinGrid key) throws Exception {
        _excludedPoints.put(key, new HashSet<>(key._tin.getTINMetaData().getNumpnt()));

        if (_shapefileNames.isEmpty()) {
            return; // nothing to do
        }

        List<GeoreferencedPolygon<ILatLonPoint>> polygons = getBoundaryPolygons();

        // Everything not kept is excluded, with indices running from 0 to the tin point count
        // minus 1.
        Set<Integer> pointsToKeep = key._tin.getPointsInPolygon(polygons, isInclusiveMask());

        for (int i = 0; i < key._tin.getTinPoints().size(); i++) {
            if (!pointsToKeep.contains(i)) {
                _excludedPoints.get(key).add(i);
            }
        }
    }

    /**
     * Loads each file's polygons once into _shapefileMasks, keyed by absolute path. A file with an
     * empty polygon list is re-read on every call, and a null reader adds nothing.
     */
    private List<GeoreferencedPolygon<ILatLonPoint>> getBoundaryPolygons() throws Exception {
        // Get the boundary polygon extents
        List<GeoreferencedPolygon<ILatLonPoint>> polygons = new ArrayList<>();
        for (File shapefile : _shapefileNames) {
            String shapefileName = shapefile.getAbsolutePath();
            if (!_shapefileMasks.containsKey(shapefileName)
                    || _shapefileMasks.get(shapefileName).isEmpty()) {
                try (VectorDataReaderBase reader = VectorDataFactory.getGeoDataProcessor(shapefileName)) {
                    if (reader != null) {
                        _shapefileMasks.put(shapefileName, GeoreferencedPolygon.getShapefileExtents(reader));
                    }
                }
            }
            if (_shapefileMasks.containsKey(shapefileName)) {
                polygons.addAll(_shapefileMasks.get(shapefileName));
            }
        }
        return polygons;
    }

    /**
     * An index outside 0..size-1 appends instead of replacing. The name is used as given, not
     * resolved against a project directory.
     */
    public void setShapefileName(int i, String name) {
        setModified(true);
        if (i >= 0 && i < _shapefileNames.size()) {
            _shapefileNames.remove(i);
            _shapefileNames.add(i, new File(name));
            _mmb = null;//need to reset this so that min max box includes new shapefile
        } else {
            _shapefileNames.add(new File(name));
            _mmb = null;//need to reset this so that min max box includes new shapefile
        }

    }

    // Wrapper class to allow tin(s) to be put into a map without affecting soft reference determination
    private class ComparableTinGrid {

        ITINGrid _tin;

        private ComparableTinGrid(ITINGrid tin) {
            _tin = tin;
        }

        @Override
        public boolean equals(Object obj) {
            boolean retval = super.equals(obj);
            if (!retval && obj instanceof ComparableTinGrid) {
                ComparableTinGrid other = (ComparableTinGrid) obj;
                retval = _tin.getTinChecksum() == other._tin.getTinChecksum();
            }

            return retval;
        }

        @Override
        public int hashCode() {
            // The checksum is truncated to int; equal checksums give equal hashes, consistent with
            // equals.
            return (int) _tin.getTinChecksum();
        }
    }

    /**
     * Custom extents count only when the rectangle is set and defined. Any listed shapefile counts
     * regardless of the custom flag.
     */
    public boolean hasValidExtents() {
        return (_isCustomExtents && getCustomRectConstraint() != null && getCustomRectConstraint().isDefined())
                || !getShapefilesForMasking().isEmpty();
    }
}
