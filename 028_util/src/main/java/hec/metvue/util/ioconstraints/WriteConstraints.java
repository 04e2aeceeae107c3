/*
 * Holds per-write options (a timezone override with its own on/off flag, the DSS create version,
 * an output unit alias, a temporal shift, requested units, a log source and a sequence number) and
 * stores a subset of them in a Preferences tree. loadSettings reads the "writeconstraints" child
 * node when it exists and otherwise falls back to keys stored directly on the root node.
 * saveSettings always writes to the child node, so a save followed by a load goes through the
 * child branch. Only the override flag, the zone and the unit alias are stored; the rest stay in
 * memory.
 */
package hec.metvue.util.ioconstraints;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.TimeStep;
import hec.metvue.util.util.TimeUtil;

import java.util.TimeZone;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Specifies what restrictions should be placed on a write.
 * Most of these are toggles that the user can set through the UI.
 */
public class WriteConstraints {

    /**
     * These are the preference keys. The same names are used under the child node and, when
     * reading legacy settings, directly on the root node, where only the first two are read.
     */
    public static final String USEALTERNATETIMEZONEFORWRITE = "usealternatetimezoneforwrite";
    public static final String ALTERNATETIMEZONEFORWRITE = "alternatetimezoneforwrite";
    public static final String UNITALIASOVERRIDE = "unitaliasoverride";
    public static final String WRITECONSTRAINT = "writeconstraints";

    /**
     * Used to override the timezone system default when writing .dss files that require timezones.
     */
    private boolean _isTzOverridden = false;
    /**
     * This is kept separate from _isTzOverridden: a zone can be stored while the flag is false,
     * and setTzOverrideForWrite does not change the flag. Only the settings constructor derives
     * the flag from whether the zone is non-null.
     */
    private TimeZone _tzOverrideForWrite = null;

    /**
     * Used when constructing a .dss file if creating the dss handle creates an empty file.
     */
    private ICommonWorkspaceSettings.DSSFileCreateVersion _dssDefaultFileCreateVersion = ICommonWorkspaceSettings.DSSFileCreateVersion.V7;

    /**
     * Denotes units to write to output if different from the units to write specified in the WriteRequest.
     */
    private String _outputUnitsAliasOverride = null;

    /**
     * The temporal shift to apply in writing this particular image.
     */
    private TimeStep _temporalShift = new TimeStep();

    /**
     * Sequence number used to generate unique filenames when writing. Default is 0.
     */
    private int sequenceNumber = 0;

    private String _requestedUnits;

    private LogSourceIdentifier _source;

    public WriteConstraints() {
    }

    /**
     * Creates constraints from the given write settings; only the timezone override and
     * the DSS file create version are kept.
     */
    public WriteConstraints(double[] rotationScalingTranslationConstants, ICoordinateConversion ccUsedForEdits, ITINGrid.GridType originalGridType, TimeZone tzOverrideForWrite,
            ICommonWorkspaceSettings.DSSFileCreateVersion dssDefaultFileCreateVersion) {
        this._tzOverrideForWrite = tzOverrideForWrite;
        // A null zone therefore means no override, and any non-null zone turns the flag on.
        this._isTzOverridden = this._tzOverrideForWrite != null;
        this._dssDefaultFileCreateVersion = dssDefaultFileCreateVersion;
    }

    /**
     * Shallow copy constructor; a null argument leaves the defaults.
     *
     * @param writeConstraints constraints to copy
     */
    public WriteConstraints(WriteConstraints writeConstraints) {
        if (writeConstraints != null) {
            this._isTzOverridden = writeConstraints.isTzOverridden();
            this._tzOverrideForWrite = writeConstraints.getTzOverrideForWrite();
            this._dssDefaultFileCreateVersion = writeConstraints._dssDefaultFileCreateVersion;
            this._outputUnitsAliasOverride = writeConstraints._outputUnitsAliasOverride;
            // References are assigned, not cloned, so the TimeStep, zone and source objects are
            // shared with the original instance.
            this._temporalShift = writeConstraints._temporalShift;
            this._requestedUnits = writeConstraints._requestedUnits;
            this._source = writeConstraints._source;
        }
    }

    public TimeZone getTzOverrideForWrite() {
        return _tzOverrideForWrite;
    }

    public void setTzOverrideForWrite(TimeZone tzOverrideForWrite) {
        this._tzOverrideForWrite = tzOverrideForWrite;
    }

    public boolean isTzOverridden() {
        return _isTzOverridden;
    }

    public void setIsTzOverridden(boolean isTzOverridden) {
        this._isTzOverridden = isTzOverridden;
    }

    public ICommonWorkspaceSettings.DSSFileCreateVersion getDssDefaultFileCreateVersion() {
        return _dssDefaultFileCreateVersion;
    }

    public void setDssDefaultFileCreateVersion(ICommonWorkspaceSettings.DSSFileCreateVersion dssDefaultFileCreateVersion) {
        this._dssDefaultFileCreateVersion = dssDefaultFileCreateVersion;
    }

    public String getOutputUnitsAliasOverride() {
        return _outputUnitsAliasOverride;
    }

    public void setOutputUnitsAliasOverride(String outputUnits) {
        this._outputUnitsAliasOverride = outputUnits;
    }

    public TimeStep getTemporalShift() {
        return _temporalShift;
    }

    public void setTemporalShift(TimeStep shift) {
        this._temporalShift = shift;
    }

    public void setTemporalShift(long timeInMs) {
        // Converts milliseconds to whole seconds by integer division and drops the remainder. For
        // example, 90500 ms gives a 90-second step, and anything under 1000 ms gives a zero step.
        this._temporalShift = new TimeStep(TimeUtil.TimeUnit.SECONDS, (int) (timeInMs / 1000));
    }

    public void loadSettings(Preferences rootNode) throws BackingStoreException {
        // A BackingStoreException from nodeExists passes to the caller. The child node is only
        // checked here, never created, so a missing node leads to the legacy fallback.
        if (rootNode.nodeExists(WRITECONSTRAINT)) {
            Preferences writeConstraintsNode = rootNode.node(WRITECONSTRAINT);
            // The current flag is the default, so a missing key leaves it unchanged.
            setIsTzOverridden(writeConstraintsNode.getBoolean(USEALTERNATETIMEZONEFORWRITE, isTzOverridden()));
            String s = writeConstraintsNode.get(ALTERNATETIMEZONEFORWRITE, null);
            if (s != null) {
                // Only the ID before the first '|' is used; the raw offset and DST savings written
                // by saveSettings are ignored on load. For example,
                // "America/Chicago|-21600000|3600000" restores the zone from "America/Chicago".
                String[] parts = s.split("\\|");
                setTzOverrideForWrite(TimeZone.getTimeZone(parts[0]));
            }
            // Unlike the zone, a missing key sets the alias to null and clears any earlier value.
            setOutputUnitsAliasOverride(writeConstraintsNode.get(UNITALIASOVERRIDE, null));
        } else {
            loadLegacySettings(rootNode);
        }
    }

    /**
     * Reads the flag and the zone from keys stored directly on the root node and does not read the
     * unit alias. Any exception while reading the zone is swallowed, so the zone keeps its prior
     * value.
     */
    private void loadLegacySettings(Preferences rootNode) {
        setIsTzOverridden(rootNode.getBoolean(USEALTERNATETIMEZONEFORWRITE, isTzOverridden()));
        try {
            String s = rootNode.get(ALTERNATETIMEZONEFORWRITE, null);
            if (s != null) {
                String[] parts = s.split("\\|");
                setTzOverrideForWrite(TimeZone.getTimeZone(parts[0]));
            }
        } catch (Exception e) {

        }
    }

    public void saveSettings(Preferences rootNode) {
        // node() creates the child node if it is absent, so after any save, loadSettings takes the
        // child-node branch.
        Preferences writeConstraintsNode = rootNode.node(WRITECONSTRAINT);
        writeConstraintsNode.putBoolean(USEALTERNATETIMEZONEFORWRITE, isTzOverridden());
        if(getTzOverrideForWrite() != null) {
            String s = getTzOverrideForWrite().getID() + "|" + getTzOverrideForWrite().getRawOffset() + "|" + getTzOverrideForWrite().getDSTSavings();
            writeConstraintsNode.put(ALTERNATETIMEZONEFORWRITE, s);
        }
        else {
            // The key is removed rather than written empty, so a later load leaves the in-memory
            // zone as it was instead of clearing it.
            writeConstraintsNode.remove(ALTERNATETIMEZONEFORWRITE);
        }
        
        if(getOutputUnitsAliasOverride() != null) {
            writeConstraintsNode.put(UNITALIASOVERRIDE, getOutputUnitsAliasOverride());
        }
        else {
            // A removed alias key makes the next loadSettings set the alias to null.
            writeConstraintsNode.remove(UNITALIASOVERRIDE);
        }
    }

    public String getRequestedUnits() {
        return _requestedUnits;
    }

    public void setRequestedUnits(String units) {
        this._requestedUnits = units;
    }

    public LogSourceIdentifier getSource() {
        return _source;
    }

    public void setSource(LogSourceIdentifier source) {
        this._source = source;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
