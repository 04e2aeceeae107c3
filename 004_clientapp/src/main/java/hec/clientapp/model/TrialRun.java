package hec.clientapp.model;

import hec.io.Identifier;

/**
 * Interface that defines the operations necessary to create and manipulate
 * Trial runs
 * 
 */
public interface TrialRun {
	
	/**
	 * Sets the parent SimulationRun of this TrialRun
	 * 
	 * @param run SimulationRun parent to this TrialRun 
	 */
	void setRunParent(SimulationRun run);

	/**
	 * Gets the parent SimulationRun of this TrialRun
	 * 
	 * @return SimulationRun parent of this TrialRun
	 */
	SimulationRun getRunParent();
	
	/**
	 * Returns the identifier
	 * 
	 * @return Identifier
	 */
	Identifier getIdentifier();
	
	/**
	 * Writes the TrialRun to the folder
	 * 
	 * @param folder folder location used to save Trial run
	 * @return true if successfully saved
	 */
	boolean writeFile(Identifier folder);
	
	/**
	 * Returns true if the Trial run has been modified
	 * 
	 * @return true if run modified
	 */
	boolean isModified();
	
	/**
	 * Gets the name of the Trial run
	 * 
	 * @return name of the Trial
	 */
	String getName();

	/**
	 * Gets the description of the Trial Run
	 * 
	 * @return description of this Trial Run
	 */
	String getDescription();
	
	/**
	 * Sets the Simulation that owns the Trial
	 * @param sim Simulation that owns the Trial
	 */
	void setSimulation(Simulation sim);
	
	/**
	 * Returns the key of this Trial.
	 * @return Trial key.
	 */
	public String getTrialKey();
	
	/**
	 * Returns the original simulation position in the tree.
	 * @return position in tree;
	 */
	public int getTrialPosition();
}
