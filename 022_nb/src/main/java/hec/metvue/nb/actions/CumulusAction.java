/*
 * Toolbar action that opens the Cumulus download dialog, available only when the
 * EnableCumulusDownloader system property is true. getInstance returns a lazily built singleton or
 * null when the feature is off, and getComponent wraps that singleton in a flat, borderless
 * toolbar button. The dialog is static and created on first use from the display time zone,
 * project directory, a Cumulus cache directory and the saved URL. After that it is only re-shown,
 * and URL changes made in the dialog are persisted through saveCumulusUrl.
 */
package hec.metvue.nb.actions;

import hec.metvue.cumulusclient.CumulusDialog;
import hec.metvue.gui.prefs.UserSpecificMetVueSettingsManager;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TimeZone;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.openide.util.Lookup;
import org.openide.windows.WindowManager;

public class CumulusAction extends MetVueToolbarAction implements PropertyChangeListener
{

    /**
     * Read with Boolean.getBoolean, so only a system property whose value is "true" in any letter
     * case turns the feature on.
     */
    private static final String CUMULUS_ENABLED_PROPERTY = "EnableCumulusDownloader";
    /**
     * Lazily built singleton; stays null while the feature is disabled.
     */
    private static CumulusAction cumulusAction;
    /**
     * Shared by every instance and built once, so the time zone, directories and URL are those
     * current at the first open.
     */
    private static CumulusDialog dialog;

    public CumulusAction()
    {
        super("");
        putValue(SHORT_DESCRIPTION, "Launches the Cumulus Download Dialog");
        ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);

        URL image = syscl.getResource("hec/metvue/nb/resources/icons/cumulus-icon.png");

        // A missing icon resource leaves the action without an icon rather than failing
        // construction.
        if (image != null)
        {
            putValue(SMALL_ICON,
                    new ImageIcon(Toolkit.getDefaultToolkit().getImage(image)));
        }
        checkEnabledState();
    }

    /**
     * Returns null when showCumulus is false, so callers must check the flag or handle null.
     */
    public static synchronized CumulusAction getInstance()
    {
        if (showCumulus() && cumulusAction == null)
        {
            cumulusAction = new CumulusAction();
        }
        return cumulusAction;
    }

    private JButton _cumulusButton;

    /**
     * The button always wraps the singleton from getInstance rather than this object, and is built
     * once per instance.
     */
    public JButton getComponent()
    {
        if (_cumulusButton == null)
        {
            _cumulusButton = new JButton(getInstance());
            _cumulusButton.setOpaque(false);
            // Stop button border from appearing
            _cumulusButton.setBorderPainted(false);
            _cumulusButton.setContentAreaFilled(false);
            // Stop button focus appearing
            _cumulusButton.setFocusPainted(false);

        }
        return _cumulusButton;

    }

    public static boolean showCumulus()
    {
        return Boolean.getBoolean(CUMULUS_ENABLED_PROPERTY);
    }

    @Override
    public void checkEnabledState()
    {
        // Re-posts itself to the event dispatch thread because Swing action state should change
        // only there.
        if (!SwingUtilities.isEventDispatchThread())
        {
            SwingUtilities.invokeLater(this::checkEnabledState);
            return;
        }
        setEnabled(true);
    }

    @Override
    public boolean isCompatibleWithAnimation()
    {
        return true;
    }

    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Locking on this keeps two rapid clicks on the same instance from building two dialogs.
        synchronized (this)
        {
            if (dialog == null)
            {
                TimeZone timezone = WorkstationManager.getWorkstationManager().getTimeZoneForDisplay();
                Path projectDirectory = null;
                // A missing project directory is passed to the dialog as null instead of failing.
                if (WorkstationManager.getWorkstationManager().getProjectDirectory() != null)
                {
                    projectDirectory = WorkstationManager.getWorkstationManager().getProjectDirectory().toPath();
                }
                Path cacheDirectory
                        = Paths.get(MetVueCacheDirectory.getTempDirectory("Cumulus"));
                String cumulusUrl
                        = UserSpecificMetVueSettingsManager.getSettings().getCumulusUrl();
                dialog = new CumulusDialog(WindowManager.getDefault().getMainWindow(),
                        timezone, projectDirectory, cacheDirectory, cumulusUrl,
                        this::saveCumulusUrl);
            }
            dialog.setVisible(true);
        }
    }

    /**
     * Callback from the dialog: stores the new URL in the user settings and writes them out at
     * once so it survives restarts.
     */
    private void saveCumulusUrl(String url)
    {
        UserSpecificMetVueSettingsManager.getSettings().setCumulusUrl(url);
        UserSpecificMetVueSettingsManager.saveSettings();
    }

}
