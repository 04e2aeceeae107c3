package hec.clientapp.client;

import hec.client.RunObserver;
import hec.clientapp.rmi.csinterface.RmiApp;
import hec.io.Identifier;
import hec.lang.HtmlAttributes;
import hec.properties.HECProperties;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.client.RMIProgressDisplay;
import mil.peldaren.usace.hec.rmi.csinterface.RMIComputeCanceledCallback;
import mil.peldaren.usace.hec.rmi.csinterface.RmiProgress;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;
import mil.peldaren.usace.hec.rmi.server.RemoteWrapper;

/** 
 * Uses an RMIProgressDialog or RMIProgressFile depending on the _parent passed in.
 * 
 * Uses the following properties:
 * client.html.background: color of html background in the progress dialog 
 * client.compute.warningColor: color of warning messages
 * client.compute.errorColor: color of error messages.
 * client.compute.textColor: color of other text 
*/
public class RmiProgressImpl extends PortableRmiObject implements RmiProgress 
{
	protected Frame _parent = null;
	protected RMIProgressDisplay _pd = null;
	protected Vector _ro = new Vector();

	/**
	 * Create a progress implementation 
	 * @param parent if null, create a file, otherwise create a dialog 
	 * @throws RemoteException
	 */
	public RmiProgressImpl(Frame parent) throws RemoteException 
	{
		// The display is created before the properties are read, so a null property set still
		// leaves a usable display with its own default colors.
		super();
		_parent = parent;
		createProgressDisplay();
		
		HECProperties prop = ClientApp.app().getProperties();
		// Without properties the colors are left as the display set them; the fallbacks below
		// apply only when the property set exists but lacks a key.
		if (prop == null) return;
		
		_pd.setBackground(prop.getProp("client.html.background", "gray"));
		
		//put the error,warning and text colors...
		_pd.setWarningColor( prop.getProp("client.compute.warningColor", "yellow"));
		_pd.setErrorColor( prop.getProp("client.compute.errorColor", "red"));
		_pd.setTextColor( prop.getProp("client.compute.textColor", "black"));
	}
	
	/**
	 * Create the progress file or dialog
	 */
	private void createProgressDisplay()
	{
		// A null parent selects the file display, so every dialog-only step below is skipped
		// through the instanceof checks.
		if (_parent != null)
		{
			_pd = createProgressDialog();
		}
		else
		{
			_pd = createProgressFile();
		}
	}
	
	/**
	 * Create the file based progress display
	 */
	protected RMIProgressDisplay createProgressFile()
	{
		return new RMIProgressFile(); 
	}
	
	protected RMIProgressDisplay createProgressDialog()
	{
		// The dialog is created non-modal, so showing it does not block the caller.
		return new RMIProgressDialog(_parent, false) {
			public void setVisible(boolean b)
			{
				super.setVisible(b);
				// Only clears the display when the dialog is still visible after being asked to
				// hide; after that every method here that calls through the display field fails
				// with a NullPointerException.
				if (!b && isVisible()) { 
					_pd = null;
				}
			}
		};		
	}
	
	/**
	 * Set up the dialog for use with opening a workspace
	 * @see RmiCall#setOpenWorkspace(Identifier, String, boolean, RmiApp, RemoteWrapper)
	 * @param id - The Identifier of the data manager
	 * @param chosenBindingSite -  
	 * @param local
	 * @param server
	 * @param wrapper 
	 */
	public void openWorkspace(Identifier id, String chosenBindingSite, boolean local, RmiApp server, RemoteWrapper wrapper)
	{
		RmiCall call = new RmiCall(this);
		call.setOpenWorkspace(id, chosenBindingSite, local, server, wrapper);

		// The call has to be built with this object as its progress target before it is handed to
		// the display.
		_pd.setRmiCall(call);
		
		// The dialog button is hidden while a workspace opens.
		if (_pd instanceof RMIProgressDialog)
		{
			((RMIProgressDialog)_pd).buttonIsVisible(false);
		}
	}
	
	/**
	 * Set up the compute and progress display for doing conversion
	 * @param run - the Runnable to be executed
	 */
	public void setConversion(Runnable run)
	{
		_pd.setRmiCall(run);
		
		if (_pd instanceof RMIProgressDialog)
		{
			((RMIProgressDialog)_pd).buttonIsVisible(true);
			((RMIProgressDialog)_pd).setTitle("Conversion");
			((RMIProgressDialog)_pd).setButton2Label("Save Conversion Messages");
		}
	}
	
	/**
	 * Set up the compute and progress display
	 * @param run - the Runnable to be executed
	 */
	public void setCompute(Runnable run)
	{
		_pd.setRmiCall(run);
		
		if (_pd instanceof RMIProgressDialog)
		{
			((RMIProgressDialog)_pd).buttonIsVisible(true);
			((RMIProgressDialog)_pd).setTitle("Compute");
		}
	}
	
	/**
	 * Set up the compute and progress display
	 * @param run - the Runnable to be executed
	 * @param title - the title of the progress dialog 
	 */
	public void setCompute(Runnable run, String title)
	{
		_pd.setRmiCall(run);
		
		if (_pd instanceof RMIProgressDialog)
		{
			((RMIProgressDialog)_pd).buttonIsVisible(true);
			((RMIProgressDialog)_pd).setTitle(title);
		}
	}
	
	/**
	 * Get the dialog if this object was created as a dialog
	 * @return the dialog or null if this is a file progress display
	 */
	public RMIProgressDialog getDialog()
	{
		if (_pd instanceof RMIProgressDialog) return (RMIProgressDialog)_pd;
		return null;
	}
	
	/**
	 * Get the progress display object
	 * @return the progress display object
	 */
	public RMIProgressDisplay getDisplay() { return _pd; }
	
	/**
	 * Start the run 
	 */
	public void makeCall() 
	{
		makeCall(false);
	}
	
	/**
	 * Start the run 
	 * @param waitForComplete not used
	 */
	public void makeCall(boolean waitForComplete) 
	{		
		// The argument is ignored; the display is always started with true.
		_pd.startRun(true);
	}

	/**
	 * Set the progress of the run
	 * @param progress the progress value
	 */
	public void setProgress(int progress) throws RemoteException 
	{
		_pd.setProgress(progress);
	}

	/**
	 * Print a message to the progress display
	 * @param s the message to print 
	 */
	public void printMessage(String s) throws RemoteException 
	{
		_pd.printMessage(s);
	}

	/**
	 * Print a log message to the progress display
	 * @param s the message to print
	 */
	public void printLogMessage(String s) throws RemoteException 
	{
		_pd.printLogMessage(s);
	}

	/**
	 * Set the factor that progress is counting in
	 * @param i
	 */
	public void setProgressFactor(int i) throws RemoteException 
	{
		_pd.setProgressFactor(i);
	}

	public void setNumberTasks(int numberTasks) throws RemoteException
	{
	   _pd.setNumberTasks(numberTasks);	
	}

	public void setTaskNumber(int taskNumber) throws RemoteException
	{
	   _pd.setTaskNumber(taskNumber);	
	}

	public void printStatus(String s) throws RemoteException
	{
		_pd.printStatus(s);
	}

	public void printErrorMessage(String message) throws RemoteException {
		_pd.printErrorMessage(message);
	}

    public void printWarningMessage(String message) throws RemoteException {
        _pd.printWarningMessage(message);
    }

	public void setRunObserver(RunObserver ro)
	{
		// Adds to the list rather than replacing the observers already registered.
		addRunObserver(ro);
	}

	public void addRunObserver(RunObserver ro)
	{
		// Null observers are ignored, so the list never holds null and the cast in runComplete
		// never sees one.
		if (ro == null) return;
		// Duplicates are not checked; an observer added twice is notified twice.
		_ro.add(ro);
	}
	
	public void removeRunObserver(RunObserver ro)
	{
		if (ro == null) return;
		_ro.remove(ro);
	}

	public void runComplete(Object obj) throws RemoteException
	{
		// The display is marked complete before any observer runs.
		_pd.workComplete();
		// Observers are notified from last added to first, so one may remove itself from the list
		// during its own callback without skipping another.
		for (int i = _ro.size() - 1; i >= 0; i--)
		{
			((RunObserver)_ro.get(i)).runComplete(obj);
		}
	}

	public void setLineAttributes(HtmlAttributes a)throws RemoteException {
		_pd.setLineAttributes(a);
	}

	public void printTableRow(boolean isHeader, String s) throws RemoteException {
		_pd.printTableRow(isHeader, s);
	}

	public void printSeparator() throws RemoteException {
		_pd.printSeparator();
	}

	@Override
	public void setComputeCanceledCallback(RMIComputeCanceledCallback callback) {
		_pd.setComputeCanceledCallback(callback);
	}

	public void setCanceledComputeFinished(boolean success)
	{
		_pd.setCanceledComputeFinished(success);
	}
}
