/*
 * Wraps another Swing action that configures a TIN data reader, so that running it pauses grid
 * loading and, if the reader reports success, switches the workspace to that provider.
 * actionPerformed tells the provider manager to ignore grid requests, stops the grid getter,
 * presets the child's return-value property to "CANCEL" and then runs the child. Only an "OK" left
 * in that property leads to providerReaderConfirmAction, which is public and static so it can also
 * run without a proxy.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.tin.ITINProviderManager;
import hec.metvue.util.interfaces.tin.ITINProviderReadSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

public class TinProviderReadProxyAction extends AbstractAction {
    
    private final ICommonWorkspaceSettings _settings;
    private final Action _childAction;
    private final String _providerName;
    
    public TinProviderReadProxyAction(ICommonWorkspaceSettings settings, Action childAction, String providerName) {
        // The name and small icon are copied from the child once, here; if the child changes them
        // later, this proxy does not pick that up.
        super((String) childAction.getValue(NAME), (Icon) childAction.getValue(SMALL_ICON));
        _settings = settings;
        _childAction = childAction;
        _providerName = providerName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      
        ITINProviderManager tinProviderManager = _settings.getTinProviderManager();
        try {

            tinProviderManager.setIgnoreGridRequests(true);
            tinProviderManager.stopTinGridGetter(false);

            // Presetting "CANCEL" means a child that returns without writing the property counts
            // as cancelled, and an "OK" left over from an earlier run is never reused.
            _childAction.putValue(ITINProviderReadSettings.ReadActionReturnValuePropertyKey, "CANCEL");
            _childAction.actionPerformed(e);

            if ("OK".equals(_childAction.getValue(ITINProviderReadSettings.ReadActionReturnValuePropertyKey))) {
                providerReaderConfirmAction(_settings, _providerName);
            }
        } catch (Exception exception) {
            MetVueLogger.log(TinProviderReadProxyAction.class.getName(), _settings.getDescriptiveName(),
                    Level.SEVERE, "Unable to open data reader " + _childAction.getValue(AbstractAction.NAME), exception);
        } finally {
            // Runs on success, cancel and exception alike, so grid requests are never left
            // ignored.
            tinProviderManager.setIgnoreGridRequests(false);
        }
    }
    
    /**
     * Call the code associated with a successful provider read action.
     * @param settings
     * @param providerName 
     * @throws java.lang.Exception
     */
    public static void providerReaderConfirmAction(ICommonWorkspaceSettings settings, String providerName) throws Exception {
        // Ignoring is switched off here rather than left to the caller's finally block, so the
        // grid request made below happens while requests are accepted.
        settings.getTinProviderManager().setIgnoreGridRequests(false);
        settings.getTinProviderManager().setActiveReadProvider(providerName);
        settings.fireTinProviderSettingsChangedEvent();
        // Nulling the grid before asking for it means the request below follows the newly
        // activated provider.
        settings.getTinProviderManager().setTinGrid(null);
        settings.getTinProviderManager().getTinGrid(); //force the readings to be displayed.

        if(settings instanceof IMapPanelSettings)
        {
            IMapPanelSettings mps = (IMapPanelSettings)settings;
            mps.getHyetographSurfaceToolSettings().setImageStartTimeOverride_volatile(null);
            mps.getHyetographSurfaceToolSettings().setImageEndTimeOverride_volatile(null);
        }
    }
    
}
