/*
 * Holds one data-filling choice, made of one of three fill options and a numeric fill value, tied
 * to a DSS data type. It reads and writes that choice as a single XML child element. When no
 * option has been set, getFillOption picks one on first read: PER_CUM or no type gives
 * USE_DEFAULT, and any other type gives USE_NEAREST_VALUE. The setters raise the modified flag
 * only when a value really changes, and load clears the flag after applying stored values, so
 * isModified reports only edits made after loading.
 */
package hec.metvue.client;

import hec.heclib.dss.DssDataType;

import org.jdom2.Element;

public class DataFillingSettings {

    private static final String DATA_FILLING_SETTINGS = "DataFillingSettings";
    private static final String FILL_OPTION = "FillOption";
    private static final String FILL_VALUE = "FillValue";

    /**
     * Each constant carries a display label. The label lookups convert to and from labels, but
     * save and load use the constant name, so labels are never what gets stored.
     */
    public enum DataFillOptions {

        NO_FILLING("No Filling"),
        USE_NEAREST_VALUE("Closest Grid"),
        USE_DEFAULT("Default Value");

        private final String displayName;

        DataFillOptions(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        /**
         * Labels come back in declaration order: No Filling, Closest Grid, Default Value.
         */
        public static String[] getStringValues() {
            DataFillOptions[] options = DataFillOptions.values();
            String[] retval = new String[options.length];
            for (int i = 0; i < options.length; i++) {
                retval[i] = options[i].getDisplayName();
            }
            return retval;
        }

        /**
         * Linear scan with an exact, case-sensitive match; an unknown label, or null, returns
         * null.
         */
        public static DataFillOptions getValueFromDisplayName(String displayName) {
            for (DataFillOptions value : DataFillOptions.values()) {
                if (value.getDisplayName().equals(displayName)) {
                    return value;
                }
            }
            return null;
        }
    }
    /**
     * Null means not chosen yet; getFillOption replaces it lazily from _type.
     */
    private DataFillOptions _fillOption = null;
    private double _fillValue = 0;
    private DssDataType _type;
    private boolean _isModified;

    public DataFillingSettings(DssDataType type, DataFillOptions fillOption, double fillValue) {
        this(type);
        this._fillOption = fillOption;
        this._fillValue = fillValue;
    }

    public DataFillingSettings(DssDataType type) {
        this._type = type;
    }

    public void setDssDataType(DssDataType type) {
        this._type = type;
    }

    /**
     * For example, a null _type gives USE_DEFAULT, while any non-null type other than PER_CUM
     * gives USE_NEAREST_VALUE.
     */
    private void setDefaultFillingOption() {
        if ((_type != null) && !DssDataType.PER_CUM.equals(_type)) {
            _fillOption = DataFillOptions.USE_NEAREST_VALUE;
        } else {
            _fillOption = DataFillOptions.USE_DEFAULT;
        }
    }

    public DataFillOptions getFillOption() {
        if (_fillOption == null) {
            setDefaultFillingOption();
        }
        return _fillOption;
    }

    /**
     * Null is ignored, and setting an equal option leaves the modified flag untouched.
     */
    public void setFillOption(DataFillOptions fillOption) {
        if (fillOption != null && !fillOption.equals(this._fillOption)) {
            this._fillOption = fillOption;
            this.setModified(true);
        }
    }

    public double getFillValue() {
        return _fillValue;
    }

    /**
     * Uses exact double comparison, so setting the current value again does not mark the settings
     * modified.
     */
    public void setFillValue(double fillValue) {
        if (this._fillValue != fillValue) {
            this._fillValue = fillValue;
            this.setModified(true);
        }
    }

    public void setModified(boolean isModified) {
        this._isModified = isModified;
    }

    public boolean isModified() {
        return this._isModified;
    }

    public void load(Element parent, DssDataType dssDataType) {
        _type = dssDataType;
        Element myElement = parent.getChild(DATA_FILLING_SETTINGS);
        if (myElement != null) {
            String fillOptionString = myElement.getAttributeValue(FILL_OPTION);
            if (fillOptionString != null) {
                // The attribute holds the enum constant name written by save; text that is not a
                // constant name makes valueOf throw IllegalArgumentException.
                this.setFillOption(DataFillOptions.valueOf(fillOptionString));
            }
            String fillValueString = myElement.getAttributeValue(FILL_VALUE);
            if (fillValueString != null) {
                this.setFillValue(Double.parseDouble(fillValueString));
            }
            // Both setters above may raise the modified flag, so it is cleared only after both
            // have been applied.
            this.setModified(false);
        } else if (DssDataType.PER_CUM.equals(dssDataType)) {
            _fillOption = DataFillOptions.USE_DEFAULT;
        } else {
            _fillOption = DataFillOptions.USE_NEAREST_VALUE;
        }
    }

    public void save(Element parent) {
        Element myElement = new Element(DATA_FILLING_SETTINGS);
        // getFillOption resolves an unset option first, so the default is stored and then written
        // by its constant name.
        myElement.setAttribute(FILL_OPTION, this.getFillOption().name());
        myElement.setAttribute(FILL_VALUE, String.valueOf(this.getFillValue()));
        parent.addContent(myElement);
    }

    @Override
    public boolean equals(Object obj) {
        boolean retval = false;

        if (obj instanceof DataFillingSettings) {
            DataFillingSettings settings = (DataFillingSettings) obj;
            // Fill values within 1e-5 count as equal, e.g. 1.000001 and 1.000004; calling
            // getFillOption may assign the default option on either object.
            retval = this.getFillOption().equals(settings.getFillOption())
                    && Math.abs(this.getFillValue() - settings.getFillValue()) < 1e-5;
        }

        return retval;
    }

    @Override
    public int hashCode() {
        // Hash is ((2 * 31) + optionHash) * 31 + valueHash, which also resolves an unset option
        // through getFillOption.
        int retval = 1 + 1;
        retval *= 31;
        retval += this.getFillOption().hashCode();
        retval *= 31;
        retval += Double.valueOf(this.getFillValue()).hashCode();
        return retval;
    }
}
