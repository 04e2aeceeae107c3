/*
 * Generic context action that watches a Lookup for instances of a type chosen by the subclass. It
 * stays enabled only while at least one instance is present, and when triggered it runs the
 * subclass's performAction on the first one.
 */
package hec.metvue.nb.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.openide.util.ContextAwareAction;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;

public abstract class ManualControlAction<T> extends AbstractAction implements LookupListener, ContextAwareAction
{
	private Lookup _context = null;
	protected Lookup.Result<T> _result = null;
	
	public ManualControlAction(Lookup context)
	{
		init(context);
	}

	private void init(Lookup context)
	{
		_context = context;
		// contextClass() is called from the constructor, before subclass fields are assigned, so
		// it must return its type without relying on them.
		_result = _context.lookupResult(contextClass());
		_result.addLookupListener(this);
		resultChanged(null);
	}

	@Override
	public void resultChanged(LookupEvent ev)
	{
		if (SwingUtilities.isEventDispatchThread()) 
		{
			checkEnabledState();
		} 
		else 
		{
			SwingUtilities.invokeLater(() -> {
				checkEnabledState();
			});
		}
	}
	
	protected void checkEnabledState()
	{
		setEnabled(!_result.allItems().isEmpty() && !_result.allInstances().isEmpty());
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		performAction(_result.allInstances().iterator().next());
	}
	
	public abstract Class<T> contextClass();
	public abstract void performAction(T item);
}
