/*
 * Holds the per-provider read settings: a geographic extents constraint, plus an optional
 * alternate time zone, a time zone selection type, temporal and spatial coincident-point
 * aggregation overrides and a Z unit override. Each setter raises a dirty flag only when the value
 * actually changes, and isModified also reports changes held by the extents object. loadSettings
 * and saveSettings move the settings to and from a java.util.prefs node. Saving always writes into
 * a nested readConstraints child; loading reads that child, or the flat keys of the given node
 * when the child is absent. Load and save both end by clearing this object's own dirty flag.
 */
package hec.metvue.util.ioconstraints;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.io.File;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Contains information about read constraints (geographic extents, etc.) for a
 * provider.
 *
 */
public class ReadConstraints {

    /**
     * Preference keys. READCONSTRAINTS names the child node; the rest are keys inside that child,
     * or inside the parent node for flat settings.
     */
    private static final String READCONSTRAINTS = "readConstraints";
    private static final String USEALTERNATETIMEZONE = "usealternatetimezone";
    private static final String ALTERNATETIMEZONE = "alternatetimezone";
    private static final String TIMEZONESELECTIONTYPE = "timezoneselectiontype";
    private static final String OVERRIDETEMPORALAGGOPTION = "overrideaggoption";
    private static final String TEMPORALAGGOPTION = "aggoption";
    private static final String OVERRIDESPATIALAGGOPTION = "overridespatialaggoption";
    private static final String SPATIALAGGOPTION = "spatialaggoption";

    //This is shared amongst most providers
    private ExtentsReadConstraint _extents = new ExtentsReadConstraint();
    //These constraints are only used by <i>some</i> providers
    private boolean _useAlternateTimeZoneForRead;
    /**
     * The alternate zone is kept even while _useAlternateTimeZoneForRead is false, and
     * saveSettings forces that flag to false when this is null.
     */
    private TimeZone _tzData;
    private ITINProviderReadSettings.TimeZoneSelectionType _timeZoneSelectionType = ITINProviderReadSettings.TimeZoneSelectionType.all;
    private boolean _tinTemporalAggregationMethodOverriden = false;
    private ITINGrid.COINCIDENTPOINTACTION _tinTemporalAggregationMethod = ITINGrid.COINCIDENTPOINTACTION.Aggregate;
    private boolean _tinSpatialAggregationMethodOverriden = false;
    private ITINGrid.COINCIDENTPOINTACTION _tinSpatialAggregationMethod = ITINGrid.COINCIDENTPOINTACTION.Average;
    /**
     * Held only in memory: the copy constructor carries it over, but it has no preference key, so
     * load, save, clearNodes and addConstraintsToMap leave it out.
     */
    private String _inputZUnitOverride = null;

    /**
     * Dirty flag for this class's own fields only; isModified ORs it with the extents object's
     * flag.
     */
    private boolean _isModified = false;

    public ReadConstraints() {
        this(null, null);
    }

    public ReadConstraints(MinMaxBoxLL rectConstraint) {
        this(rectConstraint, null);
    }

    public ReadConstraints(TimeZone tzData) {
        this(null, tzData);
    }

    /**
     * Copies every field except the dirty flag, so the copy starts unmodified. The extents are
     * duplicated through their copy constructor, while the TimeZone reference is assigned as is.
     */
    public ReadConstraints(ReadConstraints other) {
        _extents = new ExtentsReadConstraint(other._extents);
        _useAlternateTimeZoneForRead = other._useAlternateTimeZoneForRead;
        _tzData = other._tzData;
        _timeZoneSelectionType = other._timeZoneSelectionType;
        _tinTemporalAggregationMethodOverriden = other._tinTemporalAggregationMethodOverriden;
        _tinTemporalAggregationMethod = other._tinTemporalAggregationMethod;
        _tinSpatialAggregationMethodOverriden = other._tinSpatialAggregationMethodOverriden;
        _tinSpatialAggregationMethod = other._tinSpatialAggregationMethod;
        _inputZUnitOverride = other._inputZUnitOverride;
    }

    /**
     * The time zone is assigned directly rather than through setTzData, so construction does not
     * raise this object's dirty flag.
     */
    public ReadConstraints(MinMaxBoxLL rectConstraint, TimeZone tzData) {
        _extents.setCustomRectConstraint(rectConstraint);
        _tzData = tzData;
    }

    public boolean isUseAlternateTimeZoneForRead() {
        return _useAlternateTimeZoneForRead;
    }

    public void setUseAlternateTimeZoneForRead(boolean useAlternateTimeZoneForRead) {
        if (this._useAlternateTimeZoneForRead != useAlternateTimeZoneForRead) {
            this._useAlternateTimeZoneForRead = useAlternateTimeZoneForRead;
            setModified(true);
        }

    }

    public TimeZone getTzData() {
        return _tzData;
    }

    public void setTzData(TimeZone tzData) {
        // Null-aware change test. Null to a zone, a zone to null, and a zone to an unequal zone
        // count as changes; null to null and equal zones leave the flag alone.
        if (this._tzData == null && tzData != null ||
                this._tzData != null && !this._tzData.equals(tzData)) {
            this._tzData = tzData;
            setModified(true);
        }
    }

    public ITINProviderReadSettings.TimeZoneSelectionType getTimeZoneSelectionType() {
        return _timeZoneSelectionType;
    }

    public void setTimeZoneSelectionType(ITINProviderReadSettings.TimeZoneSelectionType timeZoneSelectionType) {
        if (this._timeZoneSelectionType != timeZoneSelectionType) {
            this._timeZoneSelectionType = timeZoneSelectionType;
            setModified(true);
        }
    }

    public void setTinTemporalAggregationOverride(boolean tinTemporalAggregationMethodOverriden) {
        if (tinTemporalAggregationMethodOverriden != this._tinTemporalAggregationMethodOverriden) {
            this._tinTemporalAggregationMethodOverriden = tinTemporalAggregationMethodOverriden;
            setModified(true);
        }
    }

    public boolean getTinTemporalAggregationOverride() {
        return _tinTemporalAggregationMethodOverriden;
    }

    public void setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION aggregateMethod) {
        // Only a different value marks the object modified; the spatial setter below applies the
        // same check.
        if (!_tinTemporalAggregationMethod.equals(aggregateMethod)) {
            this._tinTemporalAggregationMethod = aggregateMethod;
            setModified(true);
        }
    }

    public ITINGrid.COINCIDENTPOINTACTION getTinTemporalAggregationOverrideMethod() {
        return _tinTemporalAggregationMethod;
    }

    public void setTinSpatialAggregationOverride(boolean tinSpatialAggregationMethodOverriden) {
        if (tinSpatialAggregationMethodOverriden != this._tinSpatialAggregationMethodOverriden) {
            this._tinSpatialAggregationMethodOverriden = tinSpatialAggregationMethodOverriden;
            setModified(true);
        }
    }

    public boolean getTinSpatialAggregationOverride() {
        return _tinSpatialAggregationMethodOverriden;
    }

    public void setTinSpatialAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION aggregateMethod) {
        if (!_tinSpatialAggregationMethod.equals(aggregateMethod)) {
            this._tinSpatialAggregationMethod = aggregateMethod;
            setModified(true);
        }
    }

    public ITINGrid.COINCIDENTPOINTACTION getTinSpatialAggregationOverrideMethod() {
        return _tinSpatialAggregationMethod;
    }

    public String getZUnitOverride() {
        return _inputZUnitOverride;
    }

    public void setZUnitOverride(String unit) {
        if ((_inputZUnitOverride == null && unit != null) ||
                (_inputZUnitOverride != null && !_inputZUnitOverride.equals(unit))) {
            this._inputZUnitOverride = unit;
            setModified(true);
        }
    }

    public boolean isRectIsUnion() {
        return _extents.isRectIsUnion();
    }

    private void setModified(boolean isModified) {
        this._isModified = isModified;
    }

    public boolean isModified() {
        // A change made directly on the object returned by getExtentReadConstraint shows up here
        // through the second operand.
        return _isModified || _extents.isModified();
    }

    public void loadSettings(Preferences node, File projectDir) {
        try {
            // Settings written by saveSettings live in a nested child. When that child is missing,
            // or the existence check throws BackingStoreException, the keys are read from the
            // given node itself as the flat layout.
            if (node.nodeExists(READCONSTRAINTS)) {
                node = node.node(READCONSTRAINTS);
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(ReadConstraints.class.getName()).log(Level.INFO, "Unable to parse read constraints node. Reading legacy settings", ex);
        }
        _extents.loadSettings(node, projectDir);
        // Each read falls back to the current field value, so a missing key keeps what the object
        // already holds.
        _useAlternateTimeZoneForRead = node.getBoolean(USEALTERNATETIMEZONE, _useAlternateTimeZoneForRead);
        try {
            String s = node.get(ALTERNATETIMEZONE, null);
            if (s != null) {
                // Stored as ID|rawOffset|DSTSavings, but only the ID part is used, and
                // TimeZone.getTimeZone maps an unknown ID to GMT. Any exception here is swallowed
                // and the previous zone stays.
                String[] parts = s.split("\\|");
                setTzData(TimeZone.getTimeZone(parts[0]));
            }
        } catch (Exception e) {
        }
        try {
            // An unknown stored name makes valueOf throw; the empty catch absorbs it and the
            // current selection type is kept.
            _timeZoneSelectionType = ITINProviderReadSettings.TimeZoneSelectionType.valueOf(node.get(TIMEZONESELECTIONTYPE, _timeZoneSelectionType.name()));
        } catch (Exception e) {
        }
        // These values go through the setters, which may raise the dirty flag, but
        // setModified(false) at the end clears it. The aggregation names are parsed by valueOf
        // outside any try, so an unknown stored name throws IllegalArgumentException to the
        // caller.
        setTinTemporalAggregationOverride(node.getBoolean(OVERRIDETEMPORALAGGOPTION, getTinTemporalAggregationOverride()));
        setTinTemporalAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.valueOf(node.get(TEMPORALAGGOPTION, getTinTemporalAggregationOverrideMethod().toString())));
        setTinSpatialAggregationOverride(node.getBoolean(OVERRIDESPATIALAGGOPTION, getTinSpatialAggregationOverride()));
        setTinSpatialAggregationOverrideMethod(ITINGrid.COINCIDENTPOINTACTION.valueOf(node.get(SPATIALAGGOPTION, getTinSpatialAggregationOverrideMethod().toString())));
        setModified(false);
    }

    public void saveSettings(Preferences node, File projectDir) {
        // node() creates the child when needed, so saving always produces the nested layout that
        // loadSettings looks for first.
        Preferences rcNode = node.node(READCONSTRAINTS);
        rcNode.putBoolean(USEALTERNATETIMEZONE, _useAlternateTimeZoneForRead);
        if (this.getTzData() != null) {
            // For example, a zone with ID GMT becomes GMT|0|0; loadSettings reads back only the
            // text before the first bar.
            String s = this.getTzData().getID() + "|" + this.getTzData().getRawOffset() + "|" + this.getTzData().getDSTSavings();
            rcNode.put(ALTERNATETIMEZONE, s);
        } else {
            // With no zone to apply, the flag just written is overwritten with false, so a reload
            // does not turn on a missing alternate zone.
            rcNode.putBoolean(USEALTERNATETIMEZONE, false);
            rcNode.remove(ALTERNATETIMEZONE);
        }
        rcNode.put(TIMEZONESELECTIONTYPE, _timeZoneSelectionType.name());
        rcNode.putBoolean(OVERRIDETEMPORALAGGOPTION, getTinTemporalAggregationOverride());
        rcNode.put(TEMPORALAGGOPTION, getTinTemporalAggregationOverrideMethod().toString());
        rcNode.putBoolean(OVERRIDESPATIALAGGOPTION, getTinSpatialAggregationOverride());
        rcNode.put(SPATIALAGGOPTION, getTinSpatialAggregationOverrideMethod().toString());
        // The extents are written into the same child node as the other keys, which is where
        // loadSettings passes them back after descending.
        _extents.saveSettings(rcNode, projectDir);
        setModified(false);
    }

    public void addConstraintsToMap(Map<String, String> map) {
        _extents.addConstraintsToMap(map);
        // Keys are display labels, and enum values are written with name().
        map.put("Use Alternate Read Timezone", Boolean.toString(isUseAlternateTimeZoneForRead()));
        // The alternate time zone is added only when one is set. The time zone selection type is
        // not added to the map.
        if (this.getTzData() != null) {
            // getDisplayName uses the default locale, so this label text can differ between
            // machines.
            map.put("Alternate Read Timezone", this.getTzData().getDisplayName());
        }
        map.put("Override Temporal Aggregation", Boolean.toString(getTinTemporalAggregationOverride()));
        String s = getTinTemporalAggregationOverrideMethod().name();
        map.put("Temporal Aggregation Method", s);
        map.put("Override Spatial Aggregation", Boolean.toString(getTinSpatialAggregationOverride()));
        s = getTinSpatialAggregationOverrideMethod().name();
        map.put("Spatial Aggregation Method", s);
    }

    /**
     * Remove all read constraint nodes.
     */
    public static void clearNodes(Preferences node) {
        try {
            // Like loadSettings, this removes keys from the nested child if it exists, otherwise
            // from the given node. Only the keys are removed; the child node itself stays in
            // place.
            if (node.nodeExists(READCONSTRAINTS)) {
                node = node.node(READCONSTRAINTS);
            }
        } catch (BackingStoreException ex) {
            Logger.getLogger(ReadConstraints.class.getName()).log(Level.FINEST, "Unable to parse read constraints node.", ex);
        }

        ExtentsReadConstraint.clearNodes(node);
        node.remove(OVERRIDESPATIALAGGOPTION);
        node.remove(SPATIALAGGOPTION);
        node.remove(USEALTERNATETIMEZONE);
        node.remove(ALTERNATETIMEZONE);
        node.remove(TIMEZONESELECTIONTYPE);
        node.remove(OVERRIDETEMPORALAGGOPTION);
        node.remove(TEMPORALAGGOPTION);
    }

    public boolean isSubImageConstraintActive() {
        return _extents.isSubImageConstraintActive();
    }

    /**
     * @param selected the subImageConstraintActive to set
     */
    public void setSubImageConstraintActive(boolean selected) {
        _extents.setSubImageConstraintActive(selected);
    }

    /**
     * @return the _extents
     */
    public ExtentsReadConstraint getExtentReadConstraint() {
        return _extents;
    }

    public void setExtentsReadConstraint(ExtentsReadConstraint constraint) {
        // Replaces the reference without touching this object's dirty flag; isModified then
        // reflects the new object's own flag.
        _extents = constraint;
    }

    public MinMaxBox getRectConstraint(ICoordinateConversion cc) {
        // The result comes entirely from the extents object, which receives the coordinate
        // conversion to use.
        return _extents.getRectConstraintForRead(cc);
    }

}
