/*
 * Describes a named coordinate system from a WKT string, keeps it in a Preferences node under that
 * name, and sends projection and unit calls to a converter built from the WKT. Setters are blocked
 * unless editing is allowed, and each change sets a modified flag. saveSettings writes the node
 * only when the definition is editable and modified, then clears the flag;
 * getCoordinateSystemDefinition reads the same keys back into a new instance. The projection and
 * unit methods all go through _cc, so they need a converter to have been built from the WKT.
 */
package hec.metvue.util.geometry;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.coordinate.ICoordinateSystemDefinition;

import java.awt.geom.Point2D;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class CoordinateSystemDefinition implements ICoordinateSystemDefinition {

    /**
     * Key names inside the per-definition node; saveSettings and getCoordinateSystemDefinition
     * must use the same ones to round-trip.
     */
    private static final String WKT = "wkt";
    private static final String DEFAULTGRIDSPACING = "defaultgridspacing";
    private static final String GRIDSPACINGFIXED = "gridspacingfixed";
    
    private final String _name;

    private String _wkt;
    private double _defaultGridSpacing;
    private boolean _isGridSpacingFixed;

    /**
     * Starts true, so a new definition is written on its first saveSettings call.
     */
    private boolean _modified = true;
    private boolean _canEdit;

    /**
     * Built from _wkt; stays null when the WKT cannot be turned into a converter.
     */
    private ICoordinateConversion _cc;

    /**
     * NaN spacing means "no default"; saveSettings stores that by removing the key.
     */
    public CoordinateSystemDefinition(final String name, final String wkt) { 
        this(name, wkt, Double.NaN, false);
    }

    public CoordinateSystemDefinition(final String name, final String wkt, 
            final double defaultGridSpacing, final boolean isGridSpacingFixed) {
        this(name, wkt, defaultGridSpacing, isGridSpacingFixed, true);
    }

    public CoordinateSystemDefinition(final String name, final String wkt, 
            final double defaultGridSpacing, final boolean isGridSpacingFixed,
            final boolean canEdit) {  
        
        // Preferences treats '/' as a path separator, so such a name would address a nested node
        // instead of one child.
        if (name.indexOf('/') >= 0) {
            throw new IllegalArgumentException("Coordinate system names cannot contain the character '/'");
        }

        _name = name;
        _wkt = wkt;
        _defaultGridSpacing = defaultGridSpacing;
        _isGridSpacingFixed = isGridSpacingFixed; 
        _canEdit = canEdit;

        // A failed conversion does not stop construction; only _cc is left unset.
        try {
            _cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
        } catch (Exception e) {
            // leave the converter unset
        }
    }

    @Override
    public void saveSettings(Preferences parentNode) { 
        if (!_canEdit) {
            return;
        }

        // Nothing has changed since the last save, so the node is not rewritten.
        if (!_modified) {
            return;
        }

        // node() creates the child if it is absent, so a first save needs no setup.
        Preferences node = parentNode.node(_name);
        node.put(WKT, _wkt);

        // Removing the key lets the reader's NaN default restore "no default" on load.
        if (Double.isNaN(_defaultGridSpacing)) {
            node.remove(DEFAULTGRIDSPACING);
        } else {
            node.putDouble(DEFAULTGRIDSPACING, _defaultGridSpacing);
        }

        node.putBoolean(GRIDSPACINGFIXED, _isGridSpacingFixed);
        _modified = false;
    }

    @Override
    public String toString() {
        return _name;
    }

    /**
     * Returns null when the node is missing, has no WKT, or the store fails. Loaded definitions
     * use the four-argument constructor, so they come back editable and marked modified.
     */
    public static ICoordinateSystemDefinition getCoordinateSystemDefinition(Preferences parentNode, String name) {
        try {
            if (!parentNode.nodeExists(name)) {
                return null;
            }
            Preferences node = parentNode.node(name);

            String wkt = node.get(WKT, null);
            if (wkt == null) {
                return null;
            }
            double d = node.getDouble(DEFAULTGRIDSPACING, Double.NaN);
            boolean isGridSpacingFixed = node.getBoolean(GRIDSPACINGFIXED, false);

            return new CoordinateSystemDefinition(name, wkt,
                    d, isGridSpacingFixed);

        } catch (BackingStoreException backingStoreException) {
            return null;
        }
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getWkt() {
        return _wkt;
    }

    @Override
    public boolean setWkt(String wkt) {
        if (!isCanEdit()) {
            return false;
        }
        // The converter is rebuilt from the new WKT; if none can be built it is left unset.
        _wkt = wkt;
        try {
            _cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
        } catch (Exception e) {
            _cc = null;
        }
        _modified = true;
        return true;
    }

    @Override
    public boolean isGridSpacingFixed() {
        return _isGridSpacingFixed;
    }

    @Override
    public boolean setGridSpacingFixed(boolean isGridSpacingFixed) {
        if (!isCanEdit()) {
            return false;
        }
        _isGridSpacingFixed = isGridSpacingFixed;
        _modified = true;
        return true;
    }

    @Override
    public double getDefaultGridSpacing() {
        return _defaultGridSpacing;
    }

    @Override
    public boolean setDefaultGridSpacing(double gridSpacing) {
        if (!isCanEdit()) {
            return false;
        }
        // A fixed spacing blocks this setter even when editing is allowed; call
        // setGridSpacingFixed(false) first to change it.
        if (isGridSpacingFixed()) {
            return false;
        }
        _defaultGridSpacing = gridSpacing;
        _modified = true;
        return true;
    }

	@Override
	public boolean isCanEdit() {
		return _canEdit;
	}

	@Override
	public boolean setCanEdit(boolean canEdit) {
		// Not gated by the current flag, and it marks the definition modified, so the next save
		// writes again.
		_canEdit = canEdit;
		_modified = true;
		return true;
	}

    @Override
    public IXYPoint LLToXY(double lon, double lat, IXYPoint pnt) {
        // Each conversion method reads _cc directly; it is not rebuilt here as it is in
        // getGeotoolsCoordinateConverter.
        return _cc.LLToXY(lon, lat, pnt);
    }

    @Override
    public Point2D LLToXY(double lon, double lat, Point2D pnt, int dummy) {
        return _cc.LLToXY(lon, lat, pnt, dummy);
    }

    @Override
    public ILatLonPoint XYToLL(double x, double y, ILatLonPoint pnt) {
        return _cc.XYToLL(x, y, pnt);
    }

    @Override
    public Point2D XYToLL(double x, double y, Point2D pnt, int dummy) {
        return _cc.XYToLL(x, y, pnt, dummy);
    }

    @Override
    public IXYPoint LLToXY(double lon, double lat) {
        return _cc.LLToXY(lon, lat);
    }

    @Override
    public ILatLonPoint XYToLL(double x, double y) {
        return _cc.XYToLL(x, y);
    }

    @Override
    public String getUnits() {
        return _cc.getUnits();
    }

    @Override
    public void setUnits(String units) {
        if (!isCanEdit()) {
            return;
        }
        _cc.setUnits(units);
    }
    
    @Override
    public double getUnitMultiplier() {
        return _cc.getUnitMultiplier();
    }

    @Override
    public void setUnitMultiplier(double multiplierToMeters) {
        if (!isCanEdit()) {
            return;
        }
        _cc.setUnitMultiplier(multiplierToMeters);
    }

    /**
     * Always reported as Custom, whatever the WKT.
     */
    @Override
    public ICoordinateConversion.PROJECTION getProjectionType() {
        return ICoordinateConversion.PROJECTION.Custom;
    }

    @Override
    public boolean isEqualArea() {
        return _cc.isEqualArea();
    }

    @Override
    public String getWKT() {
        return _wkt;
    }

    @Override
    public ICoordinateConversion clone() {
        // Makes a new instance with a converter rebuilt from the WKT. Its modified flag starts
        // true, and unit changes made through _cc are not carried over.
        return new CoordinateSystemDefinition(_name, _wkt, _defaultGridSpacing, _isGridSpacingFixed, _canEdit);
    }

    @Override
    public GeotoolsCoordinateConverter getGeotoolsCoordinateConverter() {
        // Rebuilds the converter when there is none or its WKT no longer matches, for example
        // after setWkt failed to build one. The result is _cc cast to the Geotools type.
        if ((getWKT() != null) && ((_cc == null) || (!_cc.getWKT().equals(getWKT())))) {
            _cc = new GeotoolsCoordinateConverter(getWKT());
        }
        return (GeotoolsCoordinateConverter) _cc;
    }

    @Override
    public boolean equals(Object object) {
        // Definitions compare equal by name alone. Any other object is compared with this
        // definition's converter.
        if (object instanceof ICoordinateSystemDefinition) {
            return ((ICoordinateSystemDefinition) object).getName().equals(getName());
        } else {
            return (object != null) &&
                   (getGeotoolsCoordinateConverter() != null) &&
                   getGeotoolsCoordinateConverter().equals(object);
        } 
    }
    
}
