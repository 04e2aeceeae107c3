package hec.metvue.metcalculator.functions.interfaces;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.logging.MetCalculatorFunctionLogger;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.Collections;
import java.util.List;

/**
 * This is the base interface for all functions used within the MetCalculator MetCalculatorFunction allows a class to be displayed in the function
 * library.
 * 
 */
public interface MetCalculatorFunction
{
	/**
	 * This method allows the supplier context to be built into each argument that needs it.
	 *
	 * @param supplier The TinSupplier that will be supplying the inputs to this function
	 */
	public default void setSupplierContext(TinSupplier supplier)
	{
		//Do Nothing
	}

	/**
	 * Name of the function, showed to users
	 */
	public default String getName()
	{
		// Subclasses that do not override this show their simple class name, and getDescription
		// then repeats it.
		return this.getClass().getSimpleName();
	}

	/**
	 * Description of the function, showed to users
	 */
	public default String getDescription()
	{
		return this.getName();
	}

	/**
	 * The TINIdentifier base log method.
	 * 
	 * This version is for use with a TINGrid that is null/ won't be returned.
	 *
	 * @param message the message
	 * @param id the id
	 */
	public default void log(String message, ITINIdentifier id)
	{
		// Passes this function along so the log entry can identify which function produced it.
		MetCalculatorFunctionLogger.log(message, this, id);
	}

	/**
	 * This method identifies whether the function is one that should be logged when writing output to the console or the log.
	 *
	 * @return true, if is loggable
	 */
	public default boolean isLoggable()
	{
		return true;
	}
	
	/**
	 * Gets the relative path at which to save a file.
	 * 
	 * @param path the path to relativize
	 * @return the relativized path
	 */
	public default String relativizeFilePath(String path)
	{
		// Paired with absolutizeFilePath; save and load must use both so stored paths stay
		// relative to the project.
		return MetCalculatorReadWrite.relativizeFilePath(path);
	}
	
	/**
	 * Converts a file path relative to this Project directory to an absolute path.
	 * 
	 * @param path the path to absolutize
	 * @return the absolutized path
	 */
	public default String absolutizeFilePath(String path)
	{
		return MetCalculatorReadWrite.absolutizeFilePath(path);
	}

	/**
	 * allows functions to provide standard alias names to use for them to identify them in loading Files that use an outdated function
	 * reference.
	 *
	 * @return a String list of alternate names for the function
	 */
	public default List<String> getFunctionNameAliases()
	{
		return Collections.emptyList();
	}

	/**
	 * This is a method that can optionally be implemented to release references to any objects occupying memory.
	 *
	 * The default implementation does nothing
	 */
	public default void releaseReferences()
	{
		//Do nothing
	}

}
