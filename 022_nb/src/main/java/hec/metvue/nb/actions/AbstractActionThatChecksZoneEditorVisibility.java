package hec.metvue.nb.actions;

import hec.metvue.nb.actions.map.MapModifyAction;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

import org.openide.util.actions.Presenter;

/**
 * Actions that cannot be used while a zone editor dialog is open extend this class.
 */
public abstract class AbstractActionThatChecksZoneEditorVisibility extends AbstractAction implements Presenter.Popup
{

    protected AbstractActionThatChecksZoneEditorVisibility(String name)
    {
        super(name);
    }

    @Override
    public JMenuItem getPopupPresenter()
    {
        // A new item is built on every popup request, so enablement reflects the dialog state at
        // the moment the menu opens rather than when the action was made.
        JMenuItem m = new JMenuItem(this);
        // Either zone editor counts; only one of them needs to be visible to restrict the menu.
        if (AddPolygonsToZoneAction.isDialogVisible() || ZoneEditorAction.isDialogVisible())
        {
            //only the deactivate and remove map modify actions are ruled out while a zone editor is open
            if (this instanceof MapModifyAction)
            {
                MapModifyAction.ActionType actionType = ((MapModifyAction) this).getActionType();
                if (actionType == MapModifyAction.ActionType.Deactivate || actionType == MapModifyAction.ActionType.Remove)
                {
                    m.setEnabled(false);
                    m.setToolTipText("Cannot be used while a zone editor is open.");
                }
                //Other map modify actions stay active
            } //All other actions should be disabled.
            else
            {
                m.setEnabled(false);
                m.setToolTipText("Cannot be used while a zone editor is open.");
            }
        }
        return m;
    }
}
