package hec.clientapp.model;

import hec.clientapp.rmi.csinterface.ComputableRmiWorkspace;
import hec.clientapp.rmi.csinterface.RmiWorkspace;
import hec.heclib.util.HecTime;
import hec.io.AsciiSerializable;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.model.AltItem;
import hec.model.RunTimeWindow;
import hec.model.TrialReference;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.client.RMIProgressDisplay;
import mil.peldaren.usace.hec.rmi.csinterface.RmiProgress;
import mil.peldaren.usace.hec.rmi.io.HecAsciiDeserializer;
import mil.peldaren.usace.hec.rmi.io.HecAsciiSerializer;

import rma.lang.NestingException;

/**
 * Base for simulations that keep a run time window (lookback, start, end, step) and a
 * per-alternative compute time list, and that read and write themselves as ASCII through
 * reflection on their fields.
 */
public abstract class AbstractSimulation extends ManagerProxyListManager
        implements AsciiSerializable, Simulation{

    protected String _startTimeString = "";
    protected String _endTimeString = "";
    protected String _startDate = "";
    protected String _endDate = "";
    protected String _lookbackDate = "";
    protected String _lookbackTime = "";
    protected int _timeStep = 1;
    // 1 = minute, 2 = hour, 3 = day
    protected int _timeIncrement = 2;
    // entries of the form "model:altname:computeTime"
    protected Vector _altComputeTimes = new Vector<>();

    /**
     * Transient, so neither the compute-all flag nor the progress display is written out with the
     * simulation.
     */
    protected transient boolean _computeAll = false;
    protected transient RMIProgressDisplay _progressDisplay = null;

   /**
    * Constructor.
    */
    public AbstractSimulation() {
    }

    /**
    * Constructor with name.
    */
    public AbstractSimulation(String name) {
        super(name);
    }

    public abstract String getOutputDSSFileName();
    
    public abstract String getOutputDSSFilePath();

    /**
     * Implementation of {@link Simulation#getStartDateString()}
     */
	@Override
    public String getStartDateString() {
        return _startDate;
    }

    /**
     * Implementation of {@link Simulation#setStartDate(String)}
     */
	@Override
	public void setStartDate(String sd)
    {
        _startDate = sd;
    }

    /**
     * Implementation of {@link Simulation#getEndDateString()}
     */
	@Override
    public String getEndDateString() {
        return _endDate;
    }

    /**
     * Sets the end date time for the compute
     */
    @Override
    public void setEndDate(String ed) {

        // A change is only compared when an end date already exists, so the first assignment
        // (empty or null) never flags the alternatives as modified.
        if (_endDate != null && !_endDate.isEmpty()) {
            HecTime currentEndDate = new HecTime(_endDate);
            HecTime newEndDate = new HecTime(ed);
            if (!currentEndDate.equalTo(newEndDate)) {
                // A different end date invalidates earlier results, so every alternative manager
                // and trial of every run is marked modified.
                setAlternativesModified();
            }
        }
        _endDate = ed;
    }


    /**
     * Marks every model alternative manager and every trial that is a Manager as modified, across
     * all simulation runs. This calls getSimulationRuns, which throws here unless a subclass
     * overrides it.
     */
    protected void setAlternativesModified() {
        Vector<SimulationRun> simRuns = getSimulationRuns();
        for (int i = 0; i < simRuns.size(); i++) {
            SimulationRun simRun = simRuns.get(i);
            Vector<AltItem> altItems = simRun.getAltList();
            for (int altIndex = 0; altIndex < altItems.size(); altIndex++) {
                AltItem altItem = altItems.get(altIndex);
                ModelAlt modelAlt = simRun.getModelAlt(altItem);
                if (modelAlt != null) {
                    Manager alt = modelAlt.getManager();
                    if (alt != null) {
                        alt.setModified(true);
                    }
                }
            }

            Vector trials = simRun.getTrials();
            for (int t = 0; t < trials.size(); t++) {
                TrialRun trial = (TrialRun) trials.get(t);
                if (trial instanceof Manager) {
                    ((Manager) trial).setModified(true);
                }
            }
        }
    }

    /**
     * Gets the lookback date string.
     */
    @Override
    public String getLookbackDateString() {
        return _lookbackDate;
    }

    /**
     * Sets the lookback date time for the compute
     */
    @Override
    public void setLookbackDate(String newLookbackDate) {
        // Unlike setEndDate, a null new lookback date skips the comparison, so clearing the
        // lookback never marks alternatives modified.
        if (_lookbackDate != null && !_lookbackDate.isEmpty() && newLookbackDate != null) {
            HecTime currentLookbackDate = new HecTime(_lookbackDate);
            HecTime newLookbackDate2 = new HecTime(newLookbackDate);
            if (!currentLookbackDate.equalTo(newLookbackDate2)) {
                setAlternativesModified();
            }
        }
        _lookbackDate = newLookbackDate;
    }

    /**
     * Sets the time step in hours
     *
     * @param ts the step's increment
     */
    public void setTimestep(int ts)
    {
        // Interval type 2 is hours, per the _timeIncrement convention.
        setTimeStep(ts,2);
    }

    /**
     * Gets the time increment type.
     */
    public int getTimeIncrementType() {
        return _timeIncrement;
    }

    /**
     * Determines if the simulation has been modified
     * or recently saved. It will search through its
     * child managers also.
     *@return true if object was modifed, false if not.
     */
    @Override
    public boolean isModified() {
        // A simulation counts as modified if it or any manager held by a proxy in any of its proxy
        // lists is modified; null proxies and null managers are skipped.
        if (super.isModified()) {
            return true;
        }
        Enumeration e = _managerGroup.elements();
        while (e.hasMoreElements()) {
            ManagerProxyList list = (ManagerProxyList) e.nextElement();
            for (int j = 0; j < list.size(); j++) {
                ManagerProxy proxy = list.elementAt(j);
                if (proxy != null &&
                    proxy.getManager() != null &&
                    proxy.getManager().isModified()) {
                    return true;
                }
            }

        }

        return false;
    }
    
    /**
	 *  Loads an RMI workspace on the server
	 *  @param workspacePath the workspace path
	 *  @param workspaceName the workspace name
	 */
	public abstract void loadWorkspace(String workspacePath,String workspaceName);

    /**
     * Compute options List
     * @return an array of compute options.
     */
    public abstract String[] getAlternatives();

    /**
     * Determines if the simulation is loaded or not.
     *@return true if loaded, false if not.
     */

    public boolean isLoaded() {
        return false;
    }

    /**
     * Sets the time step
     *
     * @param ts the step's increment
     * @param intervalType the interval type (see RunTimeWindow)
     */

    public void setTimeStep(int ts, int intervalType) {
        _timeStep = ts;
        _timeIncrement = intervalType;
    }

    /**
     * Gets the time step
     */
    public int getTimestep() {
        return _timeStep;
    }

    /**
     * Gets the full timestep String.
     * @return the timestep string
     */
    public String getTimeStepString() {
        // Any value other than 1 or 3 falls back to hours, so a step of 6 with type 2 or an
        // unknown type gives "6HOUR".
        switch (_timeIncrement) {
            case 1:
                return String.valueOf(_timeStep) + "MINUTE";
            case 3:
                return String.valueOf(_timeStep) + "DAY";
            default:
                return String.valueOf(_timeStep) + "HOUR";
        }
    }

    /**
     * Returns runTimeWindow
     * @return the run time window
     */
    public RunTimeWindow getRunTimeWindow() {
        RunTimeWindow runtimewindow = new RunTimeWindow();
        String dateandtime = _lookbackDate + " " + _lookbackTime;

        // Commas in the stored date or time are turned into spaces before the text is handed to
        // RunTimeWindow.
        dateandtime = dateandtime.replace(',', ' ');
        runtimewindow.setLookbackTime(dateandtime);

        dateandtime = _startDate + " " + _startTimeString;

        dateandtime = dateandtime.replace(',', ' ');
        runtimewindow.setStartTime(dateandtime);

        dateandtime = _endDate + " " + _endTimeString;

        dateandtime = dateandtime.replace(',', ' ');
        runtimewindow.setEndTime(dateandtime);

        runtimewindow.setTimeStep(_timeStep, _timeIncrement);

        return runtimewindow;
    }
    /**
     * String representation of the time window.
     * lookbackDate and endDate
     * @return a String repesentation of the time window
     */
	@Override
    public String getTimeWindowString(){
        // The window string spans lookback to end date; the start date is not included.
        String twstr = _lookbackDate + " " + _endDate;
        return twstr;
    }

    /**
     * Returns the time window in the provided HecTime obejcts.  Returns
     * false if the window was note obtained.
     *
     * @param s HecTime object to contain start time.
     * @param e HecTime object to contain end time.
     * @return true if the time window was obtained, false if not.
     */
	@Override
    public boolean getTimeWindow(HecTime s,HecTime e){
        // The window reported runs from the lookback date, not the start date, and both times must
        // parse for true to be returned.
        s.set(_lookbackDate);
        e.set(_endDate);

        if (s.isDefined() && e.isDefined())
            return true;
        else
            return false;

    }

    /**
     * Sets the progress display.
     * @param dlg the progress display.
     */
    public void setComputeDisplay(RMIProgressDisplay dlg) {
        _progressDisplay = dlg;
    }

    /**
     * Tells this to model to recompute all.
     * @param b true to recompue all, false to recompute only what needs it.
     */
    public void setComputeAll(boolean b) {
        _computeAll = b;
    }

    /**
     * Gets the compute all flag.
     * @return true is compute all is set, false if not.
     */
    public boolean getComputeAll() {
        return _computeAll;
    }

    protected void setAltComputeTime(String altname,String model,long cTime) {
        int index;
        String computeTime;

        if(altname!=null&&model!=null){
            index = getAltComputeIndex(altname,model);
            computeTime = model+":"+altname+":"+cTime;
            // A found index is always below the size, so setElementAt replaces an existing entry;
            // -1 appends a new one. Entries look like "RSS:alt1:1700000000000".
            if (index >= 0 && index <= _altComputeTimes.size()) {
                    _altComputeTimes.setElementAt(computeTime, index);
            }
            else {
                    _altComputeTimes.addElement(computeTime);
            }
        }
        else{
            // Null names leave the list and the modified flag untouched.
            return;
        }

        setModified(true);
    }

    protected int getAltComputeIndex(String altname,String model){
        int i;
        String alt;
        String mod;
        String entry;
        Object obj;

        if(_altComputeTimes.size()==0||altname==null||model==null){
            return -1;
        }
        for(i=0;i<_altComputeTimes.size();++i){
            obj = _altComputeTimes.elementAt(i);
            if(obj instanceof String){
                entry = (String)obj;
                StringTokenizer tokenizer = new StringTokenizer(entry,":");
                if(tokenizer.hasMoreElements()){
                    // Assumes at least two tokens; an entry with no second colon-separated part
                    // throws NoSuchElementException.
                    mod = tokenizer.nextToken();
                    alt = tokenizer.nextToken();
                    if(mod.equals(model)&&alt.equals(altname)){
                        return i;
                    }
                }
            }
        }
        return -1;

    }

    public long getAltComputeTime(String altname,String model){
        int i;
        String alt;
        String mod;
        String entry;
        Object obj;

        // Zero means no compute time is recorded for that alternative.
        if(_altComputeTimes.size()==0){
            return 0;
        }
        for(i=0;i<_altComputeTimes.size();++i){
            obj = _altComputeTimes.elementAt(i);
            if(obj instanceof String){
                entry = (String)obj;
                StringTokenizer tokenizer = new StringTokenizer(entry,":");
                if(tokenizer.hasMoreElements()){
                    mod = tokenizer.nextToken();
                    alt = tokenizer.nextToken();
                    if(mod.equals(model)&&alt.equals(altname)){
                        String mTimeStr = tokenizer.nextToken();
                        // The third token must parse as a long or NumberFormatException is thrown.
                        return (new Long(mTimeStr)).longValue();
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Writes this simulation to the specified identifier (file).
     *
     * @param id the file ID to write to.
     * @return true if write succeded, false if failed.
     */
    @Override
    public boolean writeFile(Identifier id) {

        BufferedWriter writer = null;

        if (id == null) {
            return false;
        }

        HecFile file = id.getFile();
        if (file == null) {
            return false;
        }

        try {
            // Reloading is suspended for the whole write and always restored in the finally block,
            // even on early returns.
            setReloadOk(false);
            try {
				writer = file.getBufferedWriter();
                if (writer == null) {
                    return false;
                }

                //Write the files and managers
                super.writeFile(id);


                System.out.println("writing: " + file.getPath());
                HecAsciiSerializer as = new HecAsciiSerializer(writer);
                as.serializeObject(this);
                // The writer is only closed on success; an IOException leaves it to the finally
                // path, which does not close it.
                writer.close();
                setModified(false);

            } catch (IOException ioe) {
                System.out.println("writeFile: IOException writing " + file.getPath() + " Error " + ioe);
                return false;
			}

			// save the workspace
			saveWorkspace(false);
			
     	} finally {
            setReloadOk(true);
        }
        return true;

    }

    /**
     * Reads this simulation from a file
     *@param id the File identifier.
     *@return true if read was a success, false if not.
     */
    @Override
    public boolean readFile(Identifier id) {

        BufferedReader reader = null;

        if (id == null) {
            return false;
        }

        HecFile file = id.getFile();

        if (file == null) {
            return false;
        }

        System.out.println("readFile:reading " + file.getPath());
        try {
            reader = file.getBufferedReader();
            HecAsciiDeserializer as =
                    new HecAsciiDeserializer(reader);

            //Map all names from old project files
            as.addClassMapping("hec.model.SimulationPeriod", this.getClass().getName());
            as.addClassMapping("hec.model.SimRunInfo",SimRunInfo.class.getName());
            as.addClassMapping("hec.model.AltItem",AltItem.class.getName());

            boolean rv = as.deserializeObject(this);
            setModified(false);
            return rv;
        } catch (Exception ioe) {
            System.out.println("readFile: IOException reading " + file.getPath() + " Error " + ioe);
            return false;
		} finally{
			if(reader != null){
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

    }


    /**
     * This performs a compute on the alternative.
     *@param ci a completed ComputeInfo object.
     *@param wkspacePath the workspace path to retrieve from the server
     *@return 0 if successfull, anything else if not.
     */
    protected int computeModel(ComputeInfo ci,String wkspacePath){

        String modelUpper = ci.programName.toUpperCase();

        // "RSS" is shown to the user as "ResSim" in messages only; ci.programName itself is
        // unchanged.
        if (modelUpper.equals("RSS"))
            modelUpper = "ResSim";

        // Return codes: 0 success, 1 no alternative selected, 2 failure. Other codes from the
        // server are returned without a message.
        int success = 2;

        if (ci.modelAltname.equals("-NONE-")) {
            printMessage("No " + modelUpper + " alternative selected");
            return 1;
        }

        printMessage("Running " + modelUpper + " alternative " + ci.modelAltname);
        printStatus("Running " + modelUpper);

        System.out.println("getting workspace " + wkspacePath);
        RmiWorkspace rmiwksp =  getChildWorkspace(wkspacePath);
        // instanceof also rejects null, so the null check below can never be true.
        if (!(rmiwksp instanceof ComputableRmiWorkspace)) {
            printErrorMessage("Failed to find " + modelUpper + " Workspace");
            printStatus("COMPUTE FAILED");
            return 2;
        }
        //Ready to compute...
        ComputableRmiWorkspace childWksp = (ComputableRmiWorkspace) rmiwksp;
        if (childWksp == null) {
            printErrorMessage("Failed to load " + modelUpper + " Workspace");
            printStatus("COMPUTE FAILED");
            return 2;
        }


        try {
            //Compute the alternative.
            success = childWksp.computeAlternative(ci);


            switch (success) {
                case 0:
                    printMessage(modelUpper + " Compute Complete for " + ci.modelAltname);
                    break;

                case 2:
                    printErrorMessage("\nERROR: " + modelUpper + " compute failed!");
                    printMessage("\nCheck Compute Log for details");
                    printStatus("COMPUTE FAILED");
                    break;
            }


        } catch (NestingException ne) {
            printErrorMessage("\nERROR: " + modelUpper + " compute failed!");
            printStatus("COMPUTE FAILED");
            System.out.println(modelUpper + " server compute exception " + ne);
            System.out.println(ne.getStackTraceString());
            return 2;

        } catch (Exception e) {
            printErrorMessage("\nERROR: " + modelUpper + " compute failed!");
            printStatus("COMPUTE FAILED");
            System.out.println(modelUpper + " server compute exception " + e);
            e.printStackTrace();
            return 2;
        }
        return success;
    }

    protected String getUserDisplayUrl() {
        String display = System.getProperty("HecDisplay");
        String stringUrl = null;

        // The HecDisplay system property, if set and non-empty, overrides the local host address.
        if ((display != null) && (!display.equals(""))) {
            stringUrl = display;
        } else {
            try {
                // get the users host and set it up to return...
                stringUrl = InetAddress.getLocalHost().getHostAddress() + ":0";
            } catch (UnknownHostException uhe) {
                System.out.println("Can't find my host address " + uhe);
                printWarningMessage("Unable to determine client display address");
            }
        }

        return stringUrl;
    }
    
	public Vector getSimulationRuns() {
		throw new UnsupportedOperationException("getSimulationRuns() not yet implemented");
	}
	
	@Override
	public boolean removeTrial(AltItem altItem, TrialReference trialRef2Remove) {
		throw new UnsupportedOperationException("removeTrial() not yet implemented");
	}
	
    /**
     * Sets the task number for progress.
     * @param i the task number.
     */
	public void setTaskNumber(int i) {
		// With a local user interface set, the task number is not forwarded at all.
		if(_userInterface != null)
			return;
	        if(_uiWrapper != null && _uiWrapper.getRemote()!=null && _uiWrapper.getRemote() instanceof RmiProgress){
	            try{
	              ((RmiProgress)_uiWrapper.getRemote()).setTaskNumber(i);
	            }
	            catch(RemoteException re){
	                // A remote failure falls back to printing the task number to standard output.
	                System.out.println("\nTask Number "+i+"%\n");
	            }
	        }
	        else{
	            System.out.println("\nTask Number "+i+"%\n");
	        }
	}

	public abstract String getSimulationPath();

	@Override
    public Object getFieldObject(Field fld) {
		Object obj;
		try {
			// Direct reflective access is tried first; on access failure the superclass handles
			// the field.
			obj = fld.get(this);
			
		}
		catch(IllegalAccessException e) {
			return super.getFieldObject(fld);
		}
		
		return obj;
	}
	
	@Override
    public boolean setFieldObject(Field fld, Object fobj){
		try{
			fld.set(this,fobj);
		}
		catch(IllegalAccessException e) {
			// An IllegalArgumentException (wrong value type) also defers to the superclass instead
			// of failing.
			return super.setFieldObject(fld,fobj);
		} catch (IllegalArgumentException e) {
			return super.setFieldObject(fld,fobj);
		}
		return true;
	}
}
