/* Stand-in for the shared library's data Parameter: a named data parameter such as "Precip",
 * and the table of known parameters (id, name, English and SI units, description). */
package hec.data;

import java.io.Serializable;

public class Parameter implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int PARAMID_PRECIP = 1;
    public static final int PARAMID_DEPTH = 2;
    public static final int PARAMID_ELEV = 3;
    public static final int PARAMID_STAGE = 4;
    public static final int PARAMID_TEMP = 5;
    public static final int PARAMID_SPEED = 6;
    public static final int PARAMID_PRESSURE = 7;
    public static final int PARAMID_PERCENT = 8;
    public static final int PARAMID_ENERGY = 9;
    public static final int PARAMID_EVAP = 10;
    public static final int PARAMID_PERCRATE = 11;
    public static final int PARAMID_DENSITY = 12;
    public static final int PARAMID_ATI = 13;

    /** id, name, English units, SI units, description */
    private static final Object[][] TABLE = {
        {PARAMID_PRECIP, "Precip", "in", "mm", "Precipitation"},
        {PARAMID_DEPTH, "Depth", "in", "mm", "Depth"},
        {PARAMID_ELEV, "Elev", "ft", "m", "Elevation"},
        {PARAMID_STAGE, "Stage", "ft", "m", "Stage"},
        {PARAMID_TEMP, "Temp", "F", "C", "Temperature"},
        {PARAMID_SPEED, "Speed", "mph", "kph", "Speed"},
        {PARAMID_PRESSURE, "Pres", "in-hg", "kPa", "Pressure"},
        {PARAMID_PERCENT, "%", "%", "%", "Percent"},
        {PARAMID_ENERGY, "Energy", "langley", "MJ/m2", "Energy"},
        {PARAMID_EVAP, "Evap", "in", "mm", "Evaporation"},
        {PARAMID_PERCRATE, "PercRate", "in/hr", "mm/hr", "Percolation rate"},
        {PARAMID_DENSITY, "Density", "lb/ft3", "kg/m3", "Density"},
        {PARAMID_ATI, "ATI", "DEGF-DAY", "DEGC-DAY", "Antecedent temperature index"}};

    private final String _name;

    public Parameter(String name) {
        _name = name;
    }

    /**
     * Only the 13 parameters in this table are known here; ids and names that the real
     * hec.data.Parameter knows beyond these, such as flow, fail with
     * DataSetIllegalArgumentException in this stub.
     */
    private static Object[] row(int id) throws DataSetIllegalArgumentException {
        for (Object[] r : TABLE) {
            if ((Integer) r[0] == id) {
                return r;
            }
        }
        throw new DataSetIllegalArgumentException("Unknown parameter id " + id);
    }

    private static Object[] row(String name) throws DataSetIllegalArgumentException {
        if (name != null) {
            String base = name.contains("-") && !name.equals("-") ? name.substring(0, name.indexOf('-')) : name;
            for (Object[] r : TABLE) {
                if (((String) r[1]).equalsIgnoreCase(name.trim()) || ((String) r[1]).equalsIgnoreCase(base.trim())) {
                    return r;
                }
            }
        }
        throw new DataSetIllegalArgumentException("Unknown parameter " + name);
    }

    /** The parameter with that id. */
    public static Parameter getParameter(int id) throws DataSetIllegalArgumentException {
        return new Parameter((String) row(id)[1]);
    }

    /** The name of the parameter with that id, or null when there is none. */
    public static String getParamString(int id) {
        try {
            return (String) row(id)[1];
        } catch (DataSetIllegalArgumentException e) {
            return null;
        }
    }

    /** Names of every known parameter. */
    public static String[] getAvailableParameters() {
        String[] names = new String[TABLE.length];
        for (int i = 0; i < TABLE.length; i++) {
            names[i] = (String) TABLE[i][1];
        }
        return names;
    }

    /** The units of a parameter (a sub-parameter such as "Temp-Air" counts as its base) in a
     * unit system, 1 English or 2 SI. */
    public static String getUnitsStringForSystem(String parameter, int unitSystem) throws DataSetIllegalArgumentException {
        return unitsOf(row(parameter), unitSystem);
    }

    public static String getUnitsStringForSystem(int parameterId, int unitSystem) throws DataSetIllegalArgumentException {
        return unitsOf(row(parameterId), unitSystem);
    }

    public String getUnitsStringForSystem(int unitSystem) throws DataSetIllegalArgumentException {
        return unitsOf(row(_name), unitSystem);
    }

    private static String unitsOf(Object[] r, int unitSystem) throws DataSetIllegalArgumentException {
        if (unitSystem == Units.ENGLISH_ID) {
            return (String) r[2];
        } else if (unitSystem == Units.SI_ID) {
            return (String) r[3];
        }
        throw new DataSetIllegalArgumentException("Unknown unit system " + unitSystem);
    }

    /** This parameter's name. */
    public String getParameter() {
        return _name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Parameter && ((Parameter) obj)._name.equals(_name);
    }

    @Override
    public int hashCode() {
        return _name.hashCode();
    }

    @Override
    public String toString() {
        return _name;
    }
}
