package hec.metvue.nb.topcomponents;

import hec.metvue.gui.gui.LegendPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ObjectStreamException;

import javax.swing.JScrollPane;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * The window showing the legend of the map window the user works in (or of the session or the
 * project when no map window has the focus).
 */
public final class LegendTopComponent extends TopComponent implements PropertyChangeListener
{
	public static final String PREFERRED_ID = "LegendTopComponent";
	private static LegendTopComponent Instance;
	private final LegendPanel _legendPanel = new LegendPanel();
	private IWorkstationManager _workstationManager;

	public LegendTopComponent()
	{
		setName("Legend");
		setToolTipText("Legend of the active map window");
		setLayout(new BorderLayout());
		add(new JScrollPane(_legendPanel), BorderLayout.CENTER);
	}

	/**
	 * The instance made by the window system (or a new one before it has made one).
	 */
	public static synchronized LegendTopComponent getDefault()
	{
		if (Instance == null)
		{
			Instance = new LegendTopComponent();
		}
		return Instance;
	}

	public static synchronized LegendTopComponent findInstance()
	{
		TopComponent tc = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
		// Falls back to the shared instance when the window system has none under PREFERRED_ID.
		return tc instanceof LegendTopComponent ? (LegendTopComponent) tc : getDefault();
	}

	/**
	 * Follows the focus among the map windows and sessions of the project.
	 */
	public void setWorkstationManager(IWorkstationManager workstationManager)
	{
		if (_workstationManager != null)
		{
			// Stops listening to the previous manager, so only focus changes in the current
			// project update the legend.
			_workstationManager.removeWeakPropertyChangeListener(this);
		}
		_workstationManager = workstationManager;
		if (workstationManager != null)
		{
			workstationManager.addWeakPropertyChangeListener(this);
		}
		// Shows the project's legend until a map window or session gains the focus.
		_legendPanel.setCommonSettings(workstationManager);
	}

	public LegendPanel getLegendPanel()
	{
		return _legendPanel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		if ((IWorkstationManager.MAPPANELGAINEDFOCUS.equals(evt.getPropertyName())
				|| IWorkstationManager.WORKSESSIONGAINEDFOCUS.equals(evt.getPropertyName()))
				&& evt.getNewValue() instanceof ICommonWorkspaceSettings)
		{
			_legendPanel.setCommonSettings((ICommonWorkspaceSettings) evt.getNewValue());
		}
	}

	@Override
	public int getPersistenceType()
	{
		// The window is not saved across restarts, so each run starts from a newly made instance.
		return TopComponent.PERSISTENCE_NEVER;
	}

	@Override
	protected String preferredID()
	{
		return PREFERRED_ID;
	}

	/**
	 * The window system's instance becomes the default one.
	 */
	Object readResolve() throws ObjectStreamException
	{
		return getDefault();
	}
}
