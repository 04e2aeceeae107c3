/*
 * Static check for whether unsaved TIN edits may be discarded. It returns true when closing may go
 * ahead and false when the user cancels. A static flag chooses between asking the user and
 * discarding silently with a logged warning.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

@SuppressWarnings("squid:S1118")
public class PromptForSaveAction
{
    /**
     * Shared by all callers: setAllowDialog(false) switches every later prompt to silent discard
     * until it is set back to true.
     */
    private static boolean _allowDialog = true;

    public static boolean promptForSave(ICommonWorkspaceSettings settings)
    {
        // Stays true when nothing is modified, so unmodified settings never block a close.
        boolean retval = true;
        if (settings.isTinDataModified())
        {
            if (_allowDialog)
            {
                String modifiedReport = "Unsaved edits to the TIN data in Map Windows:\n";
                modifiedReport += settings.getListingOfModifiedChildren();
                modifiedReport += "Close without saving the edited TIN data?";
                // Only the OK button yields true. Cancel or closing the dialog yields false and
                // leaves the modified flag set.
                retval = JOptionPane.showConfirmDialog(WindowManager.getDefault().getMainWindow(),
                                                       modifiedReport, "Unsaved Data Detected",
                                                       JOptionPane.OK_CANCEL_OPTION,
                                                       JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
                if (retval)
                {
                    // Cleared so the same edits are not reported again by a later prompt.
                    settings.setTinDataModified(false);
                }
            } else
            {
                // The modified flag is left set in this branch; only the warning is logged.
                retval = true;
                MetVueLogger.log(PromptForSaveAction.class.getName(),
                                    WorkstationManager.getWorkstationManager().getDescriptiveName(),
                                    Level.WARNING,
                                    "Unsaved data discarded due to remote file close.");

            }
        }
        return retval;
    }

    public static void setAllowDialog(boolean allowDialog)
    {
        _allowDialog = allowDialog;
    }
}
