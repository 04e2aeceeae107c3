/* Stand-in for the modeling library's BaseTSDataSet: the records of a time series data set (made by its record
   creator), its names, type and time window, written to and read from a plain text form. */
package hec.model;

import hec.heclib.util.HecTime;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class BaseTSDataSet implements Serializable {
    private static final long serialVersionUID = 1L;
    private String _name = "";
    private String _description = "";
    private String _altName = "";
    private String _parentPath = "";
    private String _parentClassName = "";
    private int _type;
    private boolean _compress;
    private long _lastModifiedTime = Long.MIN_VALUE;
    private final Vector<TSRecord> _records = new Vector<>();
    private transient TSRecordCreator _creator;
    private String _startTime = "";
    private int _stepMinutes = 60;
    private int _numSteps;

    public void setTSRecordCreator(TSRecordCreator c) {
        _creator = c;
    }

    public String getName() {
        return _name;
    }

    public void setName(String s) {
        _name = s;
    }

    public String getDescription() {
        return _description;
    }

    public void setDescription(String s) {
        _description = s;
    }

    public String getAltName() {
        return _altName;
    }

    public void setAltName(String s) {
        _altName = s;
    }

    public void setParentPath(String path, String parentClassName) {
        _parentPath = path;
        _parentClassName = parentClassName;
    }

    public String getParentPath() {
        return _parentPath;
    }

    public String getParentClassName() {
        return _parentClassName;
    }

    public int getType() {
        return _type;
    }

    /** 0 instantaneous, 1 period average, 2 period cumulative. */
    public boolean setType(int t) {
        if (t < 0 || t > 2) {
            return false;
        }
        _type = t;
        return true;
    }

    public void setCompressData(boolean b) {
        _compress = b;
    }

    public long getLastModifiedTime() {
        return _lastModifiedTime;
    }

    public int getTSRecordCount() {
        return _records.size();
    }

    public List getTSRecordList() {
        return _records;
    }

    public Vector getTSRecords() {
        return _records;
    }

    public void clearTSRecordList() {
        _records.clear();
    }

    public TSRecord createTSRecord(String name, String param) {
        return createTSRecord(name, Integer.MIN_VALUE, param);
    }

    public TSRecord createTSRecord(String name, int varId, String param) {
        TSRecord r = getTSRecord(name, param);
        if (r == null && _creator != null) {
            r = _creator.createTSRecord();
            r.setName(name);
            r.setVariableId(varId);
            r.setParamName(param);
            _records.add(r);
        }
        return r;
    }

    public TSRecord getTSRecord(String name, String param) {
        for (TSRecord r : _records) {
            if (r.getName() != null && r.getName().equals(name) && (param == null || param.equals(r.getParamName()))) {
                return r;
            }
        }
        return null;
    }

    public TSRecord getTSRecord(String name, int varId) {
        for (TSRecord r : _records) {
            if (r.getName() != null && r.getName().equals(name) && r.getVariableId() == varId) {
                return r;
            }
        }
        return null;
    }

    /** The record whose name is the B part and parameter the C part of a DSS pathname. */
    public TSRecord getTSRecordByPathParts(String bPart, String cPart) {
        return getTSRecord(bPart, cPart);
    }

    /** "name|param" keyed summaries of the records. */
    public Hashtable getTSRecordSummaryTable(String delim) {
        Hashtable t = new Hashtable();
        for (TSRecord r : _records) {
            t.put(r.getName() + delim + r.getParamName(), r.getTSArray() == null ? 0 : r.getTSArray().length);
        }
        return t;
    }

    public boolean appendTSRecords(BaseTSDataSet other) {
        if (other == null) {
            return false;
        }
        for (TSRecord r : other._records) {
            if (getTSRecord(r.getName(), r.getParamName()) == null) {
                _records.add(r);
            }
        }
        return true;
    }

    /** Whether every record of the list is in this data set. */
    public boolean checkTSRecords(Vector recs) {
        for (Object o : recs) {
            TSRecord r = (TSRecord) o;
            if (getTSRecord(r.getName(), r.getParamName()) == null) {
                return false;
            }
        }
        return true;
    }

    public boolean initialize(RunTimeWindow rtw) {
        _startTime = rtw.getStartTime();
        return new HecTime(_startTime).isDefined();
    }

    public boolean reinitialize(RunTimeWindow rtw) {
        return initialize(rtw);
    }

    public boolean initialize(int beginDate, int beginTime, int timeStepMin, int numSteps, String timeWindow) {
        HecTime t = new HecTime();
        t.set(beginDate * 1440 + beginTime);
        _startTime = t.dateAndTime();
        _stepMinutes = timeStepMin;
        _numSteps = numSteps;
        return timeStepMin > 0 && numSteps >= 0;
    }

    public void shiftDataSet(HecTime newStart) {
        _startTime = newStart.dateAndTime();
    }

    public void shiftDataSet(RunTimeWindow rtw) {
        _startTime = rtw.getStartTime();
    }

    public boolean loadTSRecords() {
        return true;
    }

    public boolean loadTSRecords(Vector recs) {
        return checkTSRecords(recs);
    }

    public TSRecord loadTSRecord(String name, String param, String timeWindow) {
        return getTSRecord(name, param);
    }

    public TSRecord loadTSRecord(String name, int varId, String timeWindow) {
        return getTSRecord(name, varId);
    }

    public void unloadTSRecord() {
        // records keep only their names once unloaded; this set holds nothing else
    }

    public boolean writeTSRecords() {
        return true;
    }

    public boolean writeFile(BufferedWriter out) {
        try {
            line(out, "Name", _name);
            line(out, "Description", _description.replace('\n', '|'));
            line(out, "AltName", _altName);
            line(out, "ParentPath", _parentPath);
            line(out, "ParentClass", _parentClassName);
            line(out, "Type", "" + _type);
            line(out, "Start", _startTime);
            line(out, "StepMinutes", "" + _stepMinutes);
            line(out, "NumSteps", "" + _numSteps);
            for (TSRecord r : _records) {
                line(out, "Record", r.getName() + "|" + r.getParamName() + "|" + r.getVariableId());
            }
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void line(BufferedWriter out, String k, String v) throws IOException {
        out.write(k + "=" + (v == null ? "" : v));
        out.newLine();
    }

    public boolean readFile(BufferedReader in) {
        _records.clear();
        return readData(in);
    }

    public boolean reLoadFile(BufferedReader in) {
        return readFile(in);
    }

    public boolean readData(BufferedReader in) {
        try {
            String l;
            while ((l = in.readLine()) != null) {
                int i = l.indexOf('=');
                if (i < 0) {
                    continue;
                }
                String k = l.substring(0, i);
                String v = l.substring(i + 1);
                switch (k) {
                case "Name":
                    _name = v;
                    break;
                case "Description":
                    _description = v.replace('|', '\n');
                    break;
                case "AltName":
                    _altName = v;
                    break;
                case "ParentPath":
                    _parentPath = v;
                    break;
                case "ParentClass":
                    _parentClassName = v;
                    break;
                case "Type":
                    _type = Integer.parseInt(v.trim());
                    break;
                case "Start":
                    _startTime = v;
                    break;
                case "StepMinutes":
                    _stepMinutes = Integer.parseInt(v.trim());
                    break;
                case "NumSteps":
                    _numSteps = Integer.parseInt(v.trim());
                    break;
                case "ModifiedTime":
                case "LastModifiedTime":
                    _lastModifiedTime = Long.parseLong(v.trim());
                    break;
                case "Record": {
                    String[] p = v.split("\\|", -1);
                    createTSRecord(p[0], p.length > 2 ? Integer.parseInt(p[2].trim()) : Integer.MIN_VALUE,
                            p.length > 1 ? p[1] : null);
                    break;
                }
                default:
                    break;
                }
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    public boolean readDataFromRas(BufferedReader in) {
        return readData(in);
    }

    public boolean writeDataToRas(BufferedWriter out) {
        return writeFile(out);
    }
}
