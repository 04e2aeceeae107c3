package hec.metvue.gui.util;

import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Runs work on the event thread and waits for it.
 */
public class InvokeHelper
{
	private InvokeHelper()
	{
	}

	public static boolean InvokeLaterButBlock(Runnable runnable)
	{
		// The runnable's toString names it in the log.
		return InvokeLaterButBlock(runnable, runnable.toString());
	}

	/**
	 * Runs the work on the event thread (directly when called there) and returns when it is done.
	 *
	 * @param description names the work in the log when it fails
	 * @return false when the work failed or the wait was interrupted
	 */
	public static boolean InvokeLaterButBlock(Runnable runnable, String description)
	{
		// On the event thread the work runs directly, since invokeAndWait cannot be called there.
		// A runtime exception then propagates instead of giving false.
		if (SwingUtilities.isEventDispatchThread())
		{
			runnable.run();
			return true;
		}
		try
		{
			SwingUtilities.invokeAndWait(runnable);
			return true;
		}
		catch (InvocationTargetException ex)
		{
			Logger.getLogger(InvokeHelper.class.getName()).log(Level.SEVERE, "Failure in " + description, ex.getCause());
			return false;
		}
		catch (InterruptedException ex)
		{
			// Restores the interrupt flag. The work may still run later on the event thread.
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
