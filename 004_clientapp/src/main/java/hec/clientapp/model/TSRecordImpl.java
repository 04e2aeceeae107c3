/*
 * Holds one time series as parallel arrays of integer minute times and double values, with its
 * naming fields and variable id. readData fills both arrays from text and replaces them only when
 * the whole read succeeds. getTSArray, getTimeArray and getTSContainer hand out the arrays
 * themselves, not copies. The two field accessors give reflective readers and writers access to
 * the protected fields.
 */
package hec.clientapp.model;

import hec.heclib.util.doubleArrayContainer;
import hec.io.AsciiSerializable;
import hec.model.TSRecord;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * One time series of a TSDataSet: its name, parameter, variable id, how its values interpolate, and its times
 * (minutes) and values, read from "time,value" lines.
 */
public class TSRecordImpl implements TSRecord, Serializable, Cloneable, AsciiSerializable {
    private static final long serialVersionUID = 1L;
    protected String _name;
    protected String _paramName;
    /**
     * Integer.MIN_VALUE until setVariableId is called.
     */
    protected int _varId = Integer.MIN_VALUE;
    protected String _interpUnitsType;
    /**
     * Empty rather than null before any read, so lengths can be taken at once.
     */
    protected int[] _times = new int[0];
    protected double[] _values = new double[0];
    /**
     * Transient: the parent given to the two-argument constructor is not written out and is null
     * after deserialization.
     */
    protected transient TSDataSet _parent;
    protected int _index;

    public TSRecordImpl() {
    }

    public TSRecordImpl(TSDataSet parent, int index) {
        _parent = parent;
        _index = index;
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public void setName(String name) {
        _name = name;
    }

    @Override
    public String getParamName() {
        return _paramName;
    }

    @Override
    public void setParamName(String name) {
        _paramName = name;
    }

    @Override
    public int getVariableId() {
        return _varId;
    }

    @Override
    public void setVariableId(int id) {
        _varId = id;
    }

    @Override
    public String getInterpUnitsType() {
        return _interpUnitsType;
    }

    @Override
    public void setInterpUnitsType(String type) {
        _interpUnitsType = type;
    }

    @Override
    public double[] getTSArray() {
        return _values;
    }

    @Override
    public int[] getTimeArray() {
        return _times;
    }

    @Override
    public doubleArrayContainer getTSContainer() {
        doubleArrayContainer c = new doubleArrayContainer();
        // The container wraps this record's own value array, so changes made through it change the
        // record.
        c.array = _values;
        return c;
    }

    /** Reads "time,value" lines (time in minutes) up to an "End" line or the end of the input. */
    @Override
    public boolean readData(BufferedReader in) {
        java.util.List<int[]> t = new java.util.ArrayList<>();
        java.util.List<Double> v = new java.util.ArrayList<>();
        try {
            String line;
            // Stops at a line that trims to exactly "End" (case-sensitive) or at the end of input.
            // Lines without a comma are skipped, and fields past the second are ignored. Example:
            // "60, 1.5" adds time 60 and value 1.5.
            while ((line = in.readLine()) != null && !line.trim().equals("End")) {
                String[] p = line.split(",");
                if (p.length < 2) {
                    continue;
                }
                t.add(new int[] {Integer.parseInt(p[0].trim())});
                v.add(Double.parseDouble(p[1].trim()));
            }
        } catch (IOException | NumberFormatException e) {
            return false;
        }
        // Both lists grow together in the loop, so they always have the same length.
        _times = new int[t.size()];
        _values = new double[v.size()];
        for (int i = 0; i < _times.length; i++) {
            _times[i] = t.get(i)[0];
            _values[i] = v.get(i);
        }
        return true;
    }

    @Override
    public Object clone() {
        try {
            // A shallow copy: the clone shares the time and value arrays with this record.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object getFieldObject(Field fld) {
        try {
            // setAccessible lets non-public fields be read. A failure gives null, which looks the
            // same as a null field.
            fld.setAccessible(true);
            return fld.get(this);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean setFieldObject(Field fld, Object obj) {
        // Returns false when the value has the wrong type or the field cannot be set.
        try {
            fld.setAccessible(true);
            fld.set(this, obj);
            return true;
        } catch (IllegalAccessException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return _name;
    }
}
