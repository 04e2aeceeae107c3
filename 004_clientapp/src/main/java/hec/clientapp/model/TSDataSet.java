package hec.clientapp.model;

import hec.heclib.util.HecTime;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.model.BaseTSDataSet;
import hec.model.ITSDataSet;
import hec.model.RunTimeWindow;
import hec.model.TSManager;
import hec.model.TSRecord;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.DSSManager;
import mil.peldaren.usace.hec.rmi.io.HecFileFactory;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/**
 * A Time Series DataSet
 */
public class TSDataSet extends    Manager
                       implements hec.model.TSRecordCreator,
                                  hec.model.ITSDataSet{

	public static final int INST = 0;
	public static final int PER_AVG = 1;
	public static final int PER_CUM = 2;
	public static final String SUMMARY_DELIM = "|";

	
	public TSRecord createTSRecord(){
		// Uses INST (0) as the record index argument to the factory.
		return TSRecordImplFactory.createTSRecord(this,INST);
	}
	
	public TSDataSet(){
		// Registers this object so the base data set builds records through createTSRecord above.
		_baseTSDataSet.setTSRecordCreator(this);
	}


	//=============================================================
	// public methods
	//=============================================================

	public void setAltName( String altName){
		_baseTSDataSet.setAltName(altName);
	}

	public String getAltName(){
		return _baseTSDataSet.getAltName();
	}

	public int getTSRecordCount(){
		return _baseTSDataSet.getTSRecordCount();
	}


	public void setCompressData(boolean comp){
		_baseTSDataSet.setCompressData(comp);
	}

	public Hashtable getTSRecordSummaryTable( String delim){
		return _baseTSDataSet.getTSRecordSummaryTable(delim);
	}
	
	public void setParentPath( String path , String parentName){
		// Stored relative and returned absolute by getParentPath, so callers always see absolute
		// paths.
		_baseTSDataSet.setParentPath( makeRelativePath(path),parentName);
	}

	public String getParentPath(){
		return  makeAbsolutePath(_baseTSDataSet.getParentPath());
	}

	public String getParentClassName(){
		return _baseTSDataSet.getParentClassName();
	}

	/**
	 * Shifts the times of all the datasets to the start of
	 * simulation period so that all SimulationRuns for this alt
	 * but different trials will all have same time windows
	 * for the dss data
	 * see BaseTSDataSet
	 */
	public void shiftDataSet(HecTime newStartTime){
		_baseTSDataSet.shiftDataSet(newStartTime);
	}
	/**
	 * Shifts the times of all the datasets to the start of
	 * simulationn period so that all SimulationRuns for this alt
	 * but different trials will all have same time windows
	 * for the dss data
	 * see BaseTSDataSet
	 */
	public void shiftDataSet(RunTimeWindow rtw){
		_baseTSDataSet.shiftDataSet(rtw);
	}


	public int getType(){
		return  _baseTSDataSet.getType();
	}

	public boolean setType(int t){
		 return _baseTSDataSet.setType(t);
	}

	public boolean appendTSRecords( ITSDataSet tsdataset){
		// Casts the argument to TSDataSet; any other ITSDataSet implementation throws
		// ClassCastException.
		return _baseTSDataSet.appendTSRecords( ((TSDataSet) tsdataset)._baseTSDataSet);
	}

	public void compressData(boolean comp){
		// Always turns compression on whatever comp is passed.
		_baseTSDataSet.setCompressData(true);
	}

	public void init(){
	}
	
	/** Return the list of TSRecords from the basic object*/
	public Vector getTSRecords(){
		return _baseTSDataSet.getTSRecords();
	}
	
/**
 * Return only those TSRecord objects for which DSS data is
 * expected. This is used for loading/updating subsets of tsrecords.
 * param tsrproxylist - the list of tsrecord proxies to test/compare to the master list of tsrecords from this tsdataset
 * @return Vector - the list of TRecords from this TSDataSet that are being requested by the tsvec list
 */	
	public Vector getFilteredTSRecords(final Vector list){
		
		// Works on a copy so matched proxies can be removed without changing the caller's vector.
		Vector tmplist = (Vector) list.clone();
		Vector filteredList = new Vector();
		
		List tsRecordVector =  _baseTSDataSet.getTSRecordList();
		
		// Output follows the order of this set's records, not the order of the proxy list.
		for(int i= 0;i<tsRecordVector.size(); i++){
			
				TSRecord rec = (TSRecord) tsRecordVector.get(i);
				// Records missing a name or parameter are never matched.
				if(rec!=null && rec.getName()!=null && rec.getParamName()!=null ){
					
					for(int j=0;j<tmplist.size(); j++){
						TSRecordProxy p  = (TSRecordProxy) tmplist.elementAt(j);
						if( (p!=null) && (p.getName()!=null) && (p.getParamName() != null) &&
						    p.getName().equals(rec.getName()) &&
						    p.getParamName().equals(rec.getParamName()) )
						{
							// The matched proxy's interpolation type is copied onto the record
							// before it is returned.
							rec.setInterpUnitsType(p.getInterpUnitsType());
							filteredList.addElement(rec);
							// Removing the match makes each proxy satisfy at most one record, and
							// shrinks later scans.
							tmplist.removeElementAt(j);
							break;

						}
						
					}
				}
				
		}
		return filteredList;
	}
	
	 public void updateTSRecordVector(TSManager  manager){
		 
	    	/*
	    	 * Convoluted mechanism for creating/re-creating and linking TSDataSet with TSManager
	    	 * The tsrecord objects are cached in the TSDataSet object
	    	 * in a vector created in method updateTSRecordVector.
	    	 *
	    	 */
	    	if (manager == null) return;
	        Vector prxyvec = manager.getTSRecordProxies();
	        if (prxyvec == null) return;

		List tsRecordVector =  _baseTSDataSet.getTSRecordList();

	    	//now test for and add new records
	    	for(int i=0; i<prxyvec.size(); i++){
	    		TSRecordProxy prxy = (TSRecordProxy) prxyvec.elementAt(i);
	    		if (prxy != null) {
		    		//find out if this tsrecord is already in the tsrecord vector.
		    		TSRecord rec = _baseTSDataSet.getTSRecord(prxy.getName(), prxy.getParamName() );
		    		
		    		// Records are looked up by name and parameter; only missing ones are created,
		    		// so repeated calls add no duplicates.
		    		if (rec == null) {
		    			// The new record's index is its position at the end of the list.
		    			int idx = tsRecordVector.size();
		    			rec = TSRecordImplFactory.createTSRecord(this,idx);
		    			
		    			rec.setName(prxy.getName());
		    			rec.setVariableId(prxy.getVariableId());
		    			rec.setParamName(prxy.getParamName());
		    			tsRecordVector.add(rec);

		    			//mark modified so the new records get saved
		    			this.setModified(true);
		    			
		    			
		    		}
	    		}
	    	}
	    	
	 }
	
	  /**
	   * write the TSRecords out to DSS
	   * @return boolean 
	*/
	public boolean writeTSRecords(){
		return _baseTSDataSet.writeTSRecords();
		
	}
	
	
	public boolean loadFilteredTSRecords(Vector tsproxyFilterList){
		

		
		 // A null filter means load every record rather than none.
		 if( tsproxyFilterList == null ){
			    return loadTSRecords();
		 }
		 else{

			 	Vector tsvec = getFilteredTSRecords(tsproxyFilterList);
			 	return loadTSRecords( tsvec);

		 }



	}
	/**
	 * Load all TSRecords of this data set
	 */
	public boolean loadTSRecords(){
		return _baseTSDataSet.loadTSRecords();
		

		
	
	}
	
	/**
	 *  load the given tsrecords
	 * @param tsrecVec
	 * @return
	 */
	public boolean loadTSRecords(  Vector tsrecVec){
		
		//assert that a remote wrapper exists
        try{
                DSSManager dssManager = null;
                // Reconnects when there is no wrapper, its remote is null, or the remote reports
                // it is not alive.
                if( _dssFileManagerWrapper == null ||
                    ((dssManager = (DSSManager)_dssFileManagerWrapper.getRemote()) == null) ||
                    !dssManager.isAlive()){
                	printLogMessage("TSDataSet.loadTSRecords: attempting to get DSSFileManager wrapper");
                    if( getDSSFileManagerWrapper() == null ){
                        printErrorMessage("TSDataSet ERROR: " +
                        "failed to get DSSFileManager wrapper!");
                        return false;
                    }
                }
        }
        catch(RemoteException re){
            System.out.println("TSDataSet.loadTSRecords: rmi error on _dssFileManagerWrapper.isAlive() " + re);
            System.out.println("TSDataSet.loadTSRecords: attempting to reconnect to DssFileManager");
            // An RMI failure drops the stale wrapper so getDSSFileManagerWrapper can fetch a fresh
            // one.
            _dssFileManagerWrapper = null;
            
            if( getDSSFileManagerWrapper() == null ){
                printErrorMessage("TSDataSet ERROR: " +
                "failed to get DSSFileManager wrapper!");
                return false;
            }
        }


		
	    return _baseTSDataSet.loadTSRecords( tsrecVec);	
	}
	
    /**
     * Load a tsrecord from DSS by name and variable id.
     */
    public TSRecord loadTSRecord(String name, int varId, String timewinstr){
    	
    	// Only tries to fetch a wrapper when none is held; an existing but dead wrapper is not
    	// checked here.
    	if( (_dssFileManagerWrapper == null) &&  (getDSSFileManagerWrapper() ==null ) ){
				return null;
		}

    	return _baseTSDataSet.loadTSRecord( name,varId,timewinstr);
    }

    /**
     * Load a tsrecord from DSS.<br/>
     * @param name --  The pathname of the TSRecord to load
     * @param param -- The parameter part of the pathname
     * @param timewinstr -- The time window part of the pathname
     */
    public TSRecord loadTSRecord(String name, String param, String timewinstr){
    	if( (_dssFileManagerWrapper == null) &&  (getDSSFileManagerWrapper() ==null ) ){
				return null;
		}

    	return _baseTSDataSet.loadTSRecord( name,param,timewinstr);
    }
	
    
    public void unloadTSRecord(){
    	_baseTSDataSet.unloadTSRecord();
    }
    
	/** Check that the TSRecords in the filter list exist in the current TSDataSet object
	 *  else add them
	 *  See Base method for more...
	 **/
	public boolean checkFilteredTSRecords(Vector tsproxyFilterList){

		
		 // A null filter loads all records instead of checking a subset.
		 if( tsproxyFilterList == null ){
			    return loadTSRecords();
		 }
		 else{
			 	Vector tsvec = getFilteredTSRecords(tsproxyFilterList);
			 return checkTSRecords( tsvec);
		 }		
	}
	
	
    // check that all TSRecords we see from auto generated proxies
    //actually exist in the dataset
    public boolean checkTSRecords(Vector tsrecVec){
        //assert that a remote wrapper exists
        try{
                DSSManager dssManager = null;
                if( _dssFileManagerWrapper == null ||
                    ((dssManager = (DSSManager)_dssFileManagerWrapper.getRemote()) == null) ||
                    !dssManager.isAlive()){
                    printLogMessage("TSDataSet.checkTSRecords: attempting to get DSSFileManager wrapper");
                    if( getDSSFileManagerWrapper() == null ){
                        printErrorMessage("TSDataSet ERROR: " +
                        "failed to get DSSFileManager wrapper!");
                        return false;
                    }
                }
        }
        catch(RemoteException re){
            System.out.println("TSDataSet.checkTSRecords: rmi error on _dssFileManagerWrapper.isAlive() " + re);
            System.out.println("TSDataSet.checkTSRecords: attempting to reconnect to DssFileManager");
            _dssFileManagerWrapper = null;
            
            if( getDSSFileManagerWrapper() == null ){
                printErrorMessage("TSDataSet ERROR: " +
                "failed to get DSSFileManager wrapper!");
                return false;
            }
        }

        return _baseTSDataSet.checkTSRecords(tsrecVec);	
    }
    
    /**
    * initialize the data set to the prescribed simuation
    * trial window.
    * @return boolean 
    */
    public boolean initialize(int beginDate, int beginTime, int timeStepMin, int numSteps, String timeWindow){
		return _baseTSDataSet.initialize(beginDate,beginTime,timeStepMin,numSteps,timeWindow);
    }

    /**
     * Initializes the data set based on info in the RunTimeWindow object 
     * @return boolean 
     */
    public boolean initialize(RunTimeWindow rtw){
		return _baseTSDataSet.initialize(rtw);
    }
    
    
    /**
     * Re-initializes the data set to the time window specified
     * by the RunTimeWindow object.
     */
	public boolean reinitialize(RunTimeWindow rtw){
		return _baseTSDataSet.reinitialize(rtw);
	}

    /**
     * get the TSRecord from the RecordSet by searching for a
     * DSS set with the same name and variable
     * @return TSRecord
     */
	public TSRecord getTSRecord( String name, int varId){
		return _baseTSDataSet.getTSRecord(name,varId);
	}

  
	

    public TSRecord getTSRecord(String name, String nameParam){
 
			return _baseTSDataSet.getTSRecord(name,nameParam);

    }
    public TSRecord getTSRecordByPathParts( String bPart,String cPart){
		return _baseTSDataSet.getTSRecordByPathParts( bPart, cPart);
    }


	/**
	 * Create a TSRecord object for this relative dss path name.
	 * @param name relative dss path name
	 * @param varId variable id
	 * @param param parameter name
	 * @return TSRecord object
	 */
    public TSRecord createTSRecord(String name, int varId, String param){
		return _baseTSDataSet.createTSRecord(name,varId,param);
    }
    
    
    public TSRecord createTSRecord(String name, String param){
		return _baseTSDataSet.createTSRecord( name,param);
	    }


    
    @SuppressWarnings("rawtypes")
	public void clearTSRecordList()
    {
    	_baseTSDataSet.clearTSRecordList();
    }

    
    
    public void setDSSFileManagerWrapper(RemoteWrapper dssFileManagerWrapper){
        _dssFileManagerWrapper = dssFileManagerWrapper;
    }
    
    
    //ITSDataSet
  
    public boolean reLoadFile( Identifier id ){
        // Reloads are blocked while writeFile runs, which clears this flag.
        if( getReloadOk()){
	        //open file and read data
	        if( id.getFile() == null ) return false;
	        
	        boolean b = _baseTSDataSet.reLoadFile( id.getFile().getBufferedReader());
	        setLastModifiedTime(_baseTSDataSet.getLastModifiedTime());
	        return b;
        }
        return false;
    }
    
    
   public boolean reLoadFile(){
	   return reLoadFile(this._identifier);
   }
   
    public boolean readFile( String path ){
        
        if( path != null  ){
                setPath(path);
        }
        
        // Built for its effect on _identifier, which readFile then uses.
        new HecFileFactory(path,_identifier);
        return readFile( _identifier );
        
    }
    /**
	   * Read data from file.
	   * This read allows us to use the HecFile API to read the TSDataSet.
	   * @param id The identifier of the file
	   * @return  boolean true if file read successful
	   */
        public boolean readFile( Identifier id){
    	
        	
        	HecFile file = id.getFile();
        	if (file==null) return false;
        	
        	System.out.println("opening "+file.getPath() );
        	BufferedReader input = file.getBufferedReader();
        	
        	boolean success = _baseTSDataSet.readFile(input);
        	if(success){
        		setName(_baseTSDataSet.getName());
        		setDescription(_baseTSDataSet.getDescription());
        		setLastModifiedTime(_baseTSDataSet.getLastModifiedTime());
        		//freshly read, so the modified flag should be false
        		setModified(false);
        	}
        	return success;
		    
	}
        
    public boolean writeFile( Identifier id ){
    	// no reloading while the file is being written
    	setReloadOk(false);
        
    	HecFile file = id.getFile();
        if (file==null) {
            setReloadOk(true);
            return false;
        }
        
        boolean b = false;
        try{
            BufferedWriter buffWriter = file.getBufferedWriter();
	        if(buffWriter!=null){
	        	// The last-modified time is written ahead of the data set contents.
	        	writeLastModTime( buffWriter);
	        	b = _baseTSDataSet.writeFile(file.getBufferedWriter());
			}
	       }
	       finally{	    	
	            // Saved and reload re-enabled even when writing failed or no writer was returned.
	            file.save();
	            setReloadOk(true);          
	        }
           	
			// The modified flag is cleared only when the write succeeded.
			if(b)setModified(false);
			return b;
		    
    }
    
    
    public boolean writeData(BufferedWriter out){
		boolean b = false;
		if(out!=null){
			writeLastModTime( out);
			b = _baseTSDataSet.writeFile(out);
			if(b){
				setModified(false);
			}
		}
		return b;
	}
    
    public boolean readData(BufferedReader input){
		
    	boolean b =  _baseTSDataSet.readData(input);
    	if(b){
    		setName(_baseTSDataSet.getName());
    		setDescription(_baseTSDataSet.getDescription());
    		setLastModifiedTime(_baseTSDataSet.getLastModifiedTime());
    		//freshly read, so the modified flag should be false
    		setModified(false);
    	}
    	return b;
	}

    public boolean readDataFromRas(BufferedReader input){
		
    	boolean b =  _baseTSDataSet.readDataFromRas(input);
    	if(b){
    		setName(_baseTSDataSet.getName());
    		setDescription(_baseTSDataSet.getDescription());
    		//freshly read, so the modified flag should be false
    		setModified(false);
    	}
    	return b;
	}
    
    public boolean writeDataToRas(BufferedWriter wtr){
		boolean b = false;
		{
			b = _baseTSDataSet.writeDataToRas(wtr);
			if(b){
				setName(_baseTSDataSet.getName());
				setDescription(_baseTSDataSet.getDescription());
	    		//we already saved so the modified flag should be false
	    		setModified(false);
			}
		}
		return b;
	}
    public void setDescription(String s){
    	super.setDescription( s);
    	
    	// Guards against a null base object when these setters run during superclass construction,
    	// before field initializers.
    	if(_baseTSDataSet==null){
    		_baseTSDataSet = new BaseTSDataSet();
    	}
    	_baseTSDataSet.setDescription(s);
    	
    }
    
    public void setName(String s){
    	super.setName( s);
    	
    	if(_baseTSDataSet==null){
    		_baseTSDataSet = new BaseTSDataSet();
    	}
    	_baseTSDataSet.setName(s);
    	
    }
    
    /**
     * Every data operation here is delegated to this object.
     */
    BaseTSDataSet _baseTSDataSet = new BaseTSDataSet();
}
