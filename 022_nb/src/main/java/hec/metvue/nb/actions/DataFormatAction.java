/*
 * Always-enabled action that shows the supported data definitions dialog through an IDialogFactory
 * registered under the "DataFormat" lookup path, owned by the main window.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.util.IDialogFactory;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import org.openide.util.lookup.Lookups;
import org.openide.windows.WindowManager;

public class DataFormatAction extends MetVueToolbarAction
{
    private DataFormatAction()
    {
        super("Supported Data Definitions");
        setEnabled(true);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        IDialogFactory dialogFactory = Lookups.forPath("DataFormat").lookup(IDialogFactory.class);
        // When no factory is registered under that path, the action silently does nothing.
        if(dialogFactory != null) {
            Frame mainWindow = WindowManager.getDefault().getMainWindow();
            dialogFactory.showDialog(mainWindow);
        }
    }

    @Override
    public void checkEnabledState()
    {
        setEnabled(true);
    }

    @Override
    public boolean isCompatibleWithAnimation()
    {
        return true;
    }

    /**
     * Reports itself incompatible with zone editing, unlike animation, which it allows.
     */
    @Override
    public boolean isCompatibleWithZoneEditing()
    {
        return false;
    }
}
