package hec.metvue.metcalculator.functions.interfaces;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;

import java.io.IOException;
import java.util.logging.Level;

/**
 * The Interface LoadableFunction.
 */
public interface LoadableFunction extends MetCalculatorFunction
{
	/**
	 * the create method allows concrete implementations to create new elements of their type.
	 *
	 * @return the loadable
	 */
	public LoadableFunction create();

	/**
	 * Write method, to write the parameters for the function in JSON format.
	 *
	 * This default implementation just does nothing to prevent failure, but it is still suggested to implement.
	 *
	 * @param writer the writer
	 * @throws IOException the IO exception
	 */
	public default void write(JsonWriter writer) throws IOException
	{
		// Do Nothing
	}

	/**
	 * Load method, to load the parameters for the function in JSON format.
	 *
	 * Default method does nothing.  All loadable functions should implement this
	 *
	 * @param object the object
	 * @return true, if successful
	 */
	public default boolean load(JsonObject object)
	{
		/*
		 * Do nothing
		 */
		return true;
	}

	/**
	 * Log unrecognized argument type. Convenience method for logging an unrecognized argument when trying to set argument args stored in files.
	 *
	 * @param type the type
	 */
	public default void logUnrecognizedArgumentType(String type)
	{
		// The value is passed as a format parameter filling {0} in the message.
		MetCalculatorLoggerManager.getLogger(this.getClass()).log(Level.SEVERE, "Unrecognized argument type: {0}", type);
	}

	/**
	 * Log unrecognized argument value. Convenience method for logging an unrecognized argument when trying to set argument values stored in files.
	 *
	 * @param type the type
	 * @param value the value
	 */
	public default void logUnrecognizedArgumentValue(String type, String value)
	{
		// The array order fills {0} with the value and {1} with the type, the reverse of the
		// parameter order.
		MetCalculatorLoggerManager.getLogger(this.getClass()).log(Level.SEVERE, "Unrecognized argument value {0} for type {1}", new String[]
		{
			value, type
		});
	}

}
