/*
 * Stands in for a time series record whose data is fetched only when it is first needed. The data
 * set is either one set explicitly or, failing that, one obtained from whichever parent location
 * was given, asked for its input or output set according to the input flag. The record is then
 * looked up in that set by name, plus either the variable id or the parameter name. Each data
 * accessor loads on demand and returns null or false when no data set or record can be found.
 * Calling reset or unload drops both cached references, so the next access fetches them again.
 */
package hec.clientapp.model;

import hec.data.tx.DescriptionTx;
import hec.heclib.util.doubleArrayContainer;
import hec.model.ITSDataSet;
import hec.model.TSLocation;
import hec.model.TSLocation2;
import hec.model.TSRecord;

import java.io.BufferedReader;
import java.lang.reflect.Field;

/**
 * A Subclass of TSRecordImpl that defers loading its time series record until
 * the data is first needed
 * 
 * @see TSRecordImpl
 */
public class TSRecordProxy extends TSRecordImpl {
	TSLocation _parent=null;
	TSLocation2 _parent2=null;
	boolean _isInput=false;
	String _defaultPath=null;
	double _factor=1.0;
	/**
	 * Cached data set, filled by setTSDataSet or by the first load from a parent, and kept until
	 * reset or unload clears it.
	 */
	transient ITSDataSet _tsDataSet=null;
	transient protected TSRecord _tsRecord=null;
	DescriptionTx _tsdesc=null;
	boolean _dataFeedAlive=false;

    transient String _fullName=null;

    public void setFullName(String s) {
    	_fullName = s;
    }

    public String getFullName() {
    	return _fullName;
    }

    @Override
	public String toString() {
    	if (_fullName != null) {
    		return _fullName;
    	}
    	return getName();
    }

    public TSRecordProxy(){
	}
	public TSRecordProxy(TSLocation parent){
		_parent=parent;
	}
	public TSRecordProxy(TSLocation2 parent){
		_parent2=parent;
	}

	public TSLocation getParent() {
		return _parent;
	}

	@Override
	public synchronized Object clone(){
		// The copy shares the parent, data set and loaded record references with this proxy, so
		// both objects see the same loaded data.
		TSRecordProxy oc = (TSRecordProxy) super.clone();
		oc._parent = _parent;
		oc._parent2 = _parent2;
		oc._isInput = _isInput;
		oc._defaultPath = _defaultPath;
		oc._factor = _factor;
		oc._tsDataSet = _tsDataSet;
		oc._tsRecord = _tsRecord;
		oc._tsdesc = _tsdesc;
		oc._dataFeedAlive= _dataFeedAlive;
		return oc;
	}

	public void setParent(TSLocation tsl){
		_parent=tsl;
	}
	public double getFactor(){
		return _factor;
	}
	public void setFactor(double f){
		_factor = f;
	}
	public String getDefaultPath(){
		if (_defaultPath == null)
			return "";
		return _defaultPath;
	}
	public void setDefaultPath(String path){
		_defaultPath = path;
	}
	@Deprecated
	// Superseded by reset()
	public void initialize(){
		reset();
	}
	public void reset(){
		_tsDataSet=null;
		_tsRecord=null;
	}
	public void unload(){
		//keep parent and name but data is removed
		_tsRecord = null;
		_tsDataSet = null;
	}
	public boolean isInput(){
		return _isInput;
	}
	public void setInput(boolean flag){
		_isInput = flag;
	}
	public void setTSDataSet(ITSDataSet tsdata){
		ITSDataSet oldtsdata = _tsDataSet;
		_tsDataSet = tsdata;
		// This is a reference comparison: a different data set triggers an immediate reload only
		// when a record is already loaded; otherwise loading waits for the next access, and
		// setting the same object again does nothing.
		if (_tsRecord != null && _tsDataSet != oldtsdata) {
			loadTSRecord();
		}
	}
	@Override
	public double[] getTSArray(){
		// Loads on first use; when nothing can be loaded the caller gets null instead of array
		// data.
		if (_tsRecord == null)
			if (!loadTSRecord())
				return null;

		return _tsRecord.getTSArray();
	}
	public TSRecord getTSRecord(){
		if (_tsRecord == null)
			if (!loadTSRecord())
				return null;

		return _tsRecord;
	}
	@Override
	public doubleArrayContainer getTSContainer(){
		if (_tsRecord == null)
			if (!loadTSRecord())
				return null;

		return _tsRecord.getTSContainer();
	}
	@Override
	public int[] getTimeArray(){
		if (_tsRecord == null)
			if (!loadTSRecord())
				return null;

		return _tsRecord.getTimeArray();
	}
	@Override
	public boolean readData(BufferedReader input){
		if (_tsRecord == null)
			if (!loadTSRecord())
				return false;

		return _tsRecord.readData(input);
	}
	public void setName(String name, boolean changeRecName){
		if (changeRecName) {
			// Reloads the record even when one is cached, so the rename lands on a freshly fetched
			// record; if loading fails, only this proxy's own name changes.
			if (loadTSRecord())
				_tsRecord.setName(name);
		}

		super.setName(name);
	}
	@Override
	public Object getFieldObject(Field fld){
		try {
			Object obj = fld.get(this);
			return obj;
		}
		catch(java.lang.IllegalAccessException iae) {
			return super.getFieldObject(fld);
		}
	}
	@Override
	public boolean setFieldObject(Field fld, Object fobj){
		try {
			// An empty string is skipped but still reported as success, so the field keeps its
			// current value.
			if(fobj instanceof String && ((String) fobj).length() < 1 ) {
				return true;
			}
			fld.set(this, fobj);
			return true;
		}
		catch(java.lang.IllegalAccessException iae) {
			// Falls back to the superclass when the field cannot be set reflectively on this
			// object or the value has the wrong type.
			return super.setFieldObject(fld, fobj);
		}
		catch(java.lang.IllegalArgumentException iare) {
			return super.setFieldObject(fld, fobj);
		}
	}

	public DescriptionTx getTimeSeriesDescription(){
		return _tsdesc;
	}

	public void setTimeSeriesDescription(DescriptionTx tsdesc){
		_tsdesc = tsdesc;
	}

	public void setDataFeedAlive(boolean tf) {
		_dataFeedAlive = tf;
	}
	
	public boolean isDataFeedAlive() {
		return _dataFeedAlive;
	}

	/**
	 * Returns true only when a record was found. An explicitly set data set takes precedence;
	 * otherwise the TSLocation parent is tried before the TSLocation2 parent, and whatever that
	 * lookup returns is cached, even null.
	 */
	private boolean loadTSRecord(){
		ITSDataSet tsdataset=_tsDataSet;
		if(tsdataset == null){
			if(_parent != null)
				tsdataset = _parent.getTSDataSet(_isInput);
			else if(_parent2 != null)
				tsdataset = _parent2.getITSDataSet(_isInput);
			_tsDataSet = tsdataset;
			if(tsdataset == null)
				return false;
		}

		// Integer.MIN_VALUE marks an unset variable id, in which case the inherited parameter name
		// is used for the lookup instead.
		if (_varId != Integer.MIN_VALUE)
			_tsRecord = tsdataset.getTSRecord(_name, _varId);
		else
			_tsRecord = tsdataset.getTSRecord(_name, _paramName);

		if (_tsRecord == null)
			return false;

		return true;
	}
}
