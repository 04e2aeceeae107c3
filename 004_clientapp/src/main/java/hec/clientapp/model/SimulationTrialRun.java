package hec.clientapp.model;

import hec.io.Identifier;
import hec.lang.ModelReference;

import java.lang.reflect.Field;

/**
 * A class to hold data for one trial of a SimulationRun specifically
 * implementing the TrialRun interface
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SimulationTrialRun extends SimulationRun implements TrialRun{
	

	// Index of the parent run, or -1 when there is no parent; getRunParent treats -1 as a base
	// trial and returns null.
	private int m_parentIndex = -1;
	// Transient, so after deserialization it is null and getRunParent reopens the parent from the
	// proxy list using the stored index and class name.
	private transient SimulationRun m_runParent = null;
	private boolean m_current = false;
	private boolean m_isBaseTrial = false;
	/**A unique key for this trial*/
	private String _trialKey;
	/**position in list of trials*/
	private int _trialPosition = -1;
	/**true if this is the current trial*/
	private boolean _current = false;

	// Class name used with m_parentIndex to reopen the parent; setRunParent fills it from the
	// parent's runtime class.
	private String m_simulationRunClassName="";

	/**The file extension associated with this object.*/
	public static String FILE_EXT = ".trun";
	
	/**true if the user has accepted this trial run*/
    private boolean _accepted;
	     
	
	public SimulationTrialRun(){
		super();
	}
	
	public void setSimulationRunClassName(String name){
		m_simulationRunClassName = name;
	}
	
	/**
	 * Constructor.
	 * @param isBaseTrial a boolean holding true if this is the base trial
	 */
	public SimulationTrialRun(boolean isBaseTrial){
		this();
		m_isBaseTrial = isBaseTrial;
	}
	//=============================================================
	// public methods
	//=============================================================
	
	/**
	 * Sets whether this is the base trial
	 */
	public void setIsBaseTrial(boolean b){
		m_isBaseTrial = b;
	}
	
	/**
	 * @param runParent Parent Run
	 */
	public void setRunParent( SimulationRun runParent ){
		// Keeps the index and class name in step with the reference so the parent can be rebuilt
		// when the transient field is lost.
		m_runParent = runParent;
		if( m_runParent!=null){
			m_parentIndex = runParent.getIndex();
			setSimulationRunClassName(runParent.getClass().getName());
		}
		else{
	
			// Passing null clears the index, so getRunParent will answer null without trying the
			// proxy list.
			m_parentIndex = -1; //Not a child, must be a base trial
		}
	}
	public  SimulationRun getRunParent(){
		// A -1 index means no parent at all, so no lookup is attempted.
		if(m_parentIndex == -1){
			return null;  //must be base trial
		}
		
		if(m_runParent == null){
			
			// Lazily reopens the parent through the simulation's proxy list.
			if(getSimulation()!= null){
				m_runParent = 
					(SimulationRun)( getSimulation().
						getProxyList().openManager(m_simulationRunClassName,
							m_parentIndex) );	
			}
			
			// Null can still be returned here, either with no simulation or when the proxy list
			// has no match; callers must check.
			if(m_runParent ==null){
				System.out.println("getRunParent:failed to get SimulationRun Parent class="+m_simulationRunClassName + " index=" +m_parentIndex );
			}
		}
		return m_runParent;
	}
	
	public String getModelAltWorkspaceName(){
		SimulationRun parent = getRunParent();
		if(parent!=null){
			return parent.getModelAltWorkspaceName();
		}
		// Empty string, not null, when there is no parent.
		return "";
	}

	/**
	 * Returns the class name of this trial run
	 */
	public String getTrialRunClassName(){
		return getClass().getName();
	}

	/**
	 * Returns the identifier of this trial run
	 * @return Identifier
	 */
	public Identifier getIdentifier(){
		return super.getIdentifier();
	}
	
	/**
	 * Sets the active state of this trial
	 * @param active The active state
	 */
	public void setActiveTrial( boolean active ){
            setActiveRun(active);
	}
	
	/**
	 * Sets the current state of this trial
	 * @param current The current state to set
	 */
	public void setCurrentTrial( boolean current ) {
            _current = current;
            // Also marks the owning simulation modified through the override below.
            setModified(true);
	}
	@Override
    public void setModified(boolean b){
		// Only a true flag is pushed up to the simulation; clearing this trial never clears the
		// parent.
		super.setModified(b);
		//mark the parent as modified if this is changed
		if(b && (getSimulation() != null) ){
			getSimulation().setModified(b);
		}
	}

    /**
     * Retrieves if this is the base trial
     *
     * @return A boolean indicating if this is the base trial
     */
    public boolean isBaseTrial(){
        return m_isBaseTrial;
    }

    /**
     * Retrieves if this trial is active
     *
     * @return A boolean indicating if this trial is active
     */
    public boolean isActiveTrial(){
        return isActiveRun();
    }

    /**
     * Retrieves if this trial is current
     *
     * @return A boolean indicating if this trial is current
     */
    public boolean isCurrentTrial(){
        return _current;
    }
	
    @Override
    public String toString(){
        return  getUserName();
    }
	
	 /**
     * Retrieves a unique key that identifies this simulation trial run
     * 
     * @return A string containing a key which can be used to uniquely identify
     *         this simulation trial run
     */
    @Override
    public String getKey(){
        // The key is the trial key, which stays null until setTrialKey is called.
        return getTrialKey();
    }

    /**
     * Gets the name of the associated model for the specified program name.
     * This method may return null if there is no association.
     *
     * @param programName The name of the program to get the model for.
     * @return The name of the associated model.
     */
    @Override
    public String getModel(String programName){
    	
    	
        ModelAlt alt = getModelAlt(programName);
        if (alt == null) {
            return null;
        }
     
        ModelReference ref = alt.getModelRef();
        // The workspace name is lowercased before lookup, so workspace keys are matched in lower
        // case; ref is assumed non-null.
        ManagerProxy proxy = _proxyList.getManagerProxy( ref.wkspName.toLowerCase(), ref.className, 
                                                   ref.newId);
        if(proxy!=null){
            return proxy.getName();
        }
        
        return null;
    }
    
     @Override
	public String getFileExtension() {
		return FILE_EXT;
	}



    /**
     * @return Returns the _trialKey.
     */
    public String getTrialKey(){
        return _trialKey;
    }

    /**
     * @param trialKey The _trialKey to set.
     */
    public void setTrialKey( String trialKey ){
        _trialKey = trialKey;
    }
    
    
    /** set the trial position*/
    public void setTrialPosition(int pos){
            _trialPosition = pos;
    }
    
    /** get the trial position*/
    public int getTrialPosition(){
            return _trialPosition;
    }
    
    //allow use of reflection on trial data fields
    @Override
	public boolean setFieldObject(Field fld, Object fobj) {
		// Tries the field on this object first; on access or type failure the superclass gets a
		// chance.
		try {
			fld.set(this, fobj);
			return true;
		} 
		catch (IllegalAccessException e) {
			// fall back to the superclass below
		}
		catch (IllegalArgumentException e) {
			// fall back to the superclass below
		}
		return super.setFieldObject(fld, fobj);
	}
	
    
    
    
    public Object getFieldObject(Field fld) {
		try {
			Object obj =fld.get(this);
			return obj;
		} 
		catch (IllegalAccessException e) {
			// fall back to the superclass below
		}

		// Only IllegalAccessException falls back here; an IllegalArgumentException from fld.get
		// propagates.
		return super.getFieldObject(fld);
	}
    
    
    /**
	   *  set by user to indicate whether user accepted this trial run
	   * @param accepted
	   */
    public void setAccepted(boolean accepted){
    	_accepted = accepted;
    	setModified(true);
    }
    
	  /**
	   *  get whether user accepted this trial run
	   * @return
	   */

    public boolean isAccepted(){
    	return _accepted;
    }
 

}
