/* Stand-in for the map library's MapIdentifier: the identifier of a map file (a shapefile, an image). */
package hec.map;

import hec.io.Identifier;

public class MapIdentifier extends Identifier {
    private static final long serialVersionUID = 1L;
    private boolean mapShown;

    public MapIdentifier() {
    }

    public MapIdentifier(String path) {
        super(path);
    }

    /** An identifier for the same path, name and description as another one. */
    public MapIdentifier(Identifier other) {
        super(other.getPath());
        setName(other.getName());
        setClassName(other.getClassName());
        setDescription(other.getDescription());
    }

    /** Whether the map shows this layer. */
    public boolean isMapShown() {
        return mapShown;
    }

    public void setMapShown(boolean shown) {
        mapShown = shown;
    }

    private boolean _isManager;
    private double _maximumScale;
    private double _minimumScale;
    private long _modifiedTime;
    private GlyphDataRecord _glyphDataRecord;

    /** Whether the map is a manager's (drawn by the current mode) rather than a background layer. */
    public boolean isManager() {
        return _isManager;
    }

    public void setIsManager(boolean b) {
        _isManager = b;
    }

    public boolean getMapShown() {
        return isMapShown();
    }

    /** The largest scale (0: no limit) the map is drawn at. */
    public double getMaximumScale() {
        return _maximumScale;
    }

    public void setMaximumScale(double d) {
        _maximumScale = d;
    }

    public double getMinimumScale() {
        return _minimumScale;
    }

    public void setMinimumScale(double d) {
        _minimumScale = d;
    }

    public long getModifiedTime() {
        return _modifiedTime;
    }

    public void setModifiedTime(long t) {
        _modifiedTime = t;
    }

    public GlyphDataRecord getGlyphDataRecord() {
        return _glyphDataRecord;
    }

    public void setGlyphDataRecord(GlyphDataRecord r) {
        _glyphDataRecord = r;
    }
}
