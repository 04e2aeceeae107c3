/*
 * Base for spatial edit toolbar actions that keeps each action's enabled state and tooltip in step
 * with the current map frame.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.ui.DynamicTimeWindowToolbar;

import java.awt.Component;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Parent class for tips(X, Y, Z) variety of spatial editing actions
 */

public abstract class SpatialEditAction extends MetVueToolbarAction {

    protected SpatialEditAction(String name) {
        super(name);
    }

    /**
     * Always does its work on the event thread, reposting itself there when called from another
     * thread. Running animation or any time-based edit disables the action, with a tooltip that
     * gives the reason. Otherwise the subclass tooltip is restored, and the action is enabled only
     * when a TIN exists and no zone edit blocks it. On the event thread without a frame, panel or
     * toolbar, nothing changes.
     */
    @Override
    public void checkEnabledState() {
        boolean isDipatchThread = SwingUtilities.isEventDispatchThread();
        if (isDipatchThread && (getMapFrame() != null)) {
            if ((getMapFrame().getMapPanel() != null)
                && getMapFrame().getMapPanel().getMapPanelToolbar() != null) {
                Component toolbar = getMapFrame().getMapPanel().getMapPanelToolbar();
                if (toolbar instanceof DynamicTimeWindowToolbar
                    && ((DynamicTimeWindowToolbar) toolbar).isAnimationEnabled()) {
                    putValue(AbstractAction.SHORT_DESCRIPTION, "Spatial edits are not compatible with animation");
                    setEnabled(false);
                }
                else if (getMapFrame().getMapPanel().getTimeBasedTinEditor().areAnyOfTheCurrentEditsTimeBased()) {
                    putValue(AbstractAction.SHORT_DESCRIPTION, "Spatial edits cannot be performed when there are time based edits");
                    setEnabled(false);
                }
                else {
                    putValue(AbstractAction.SHORT_DESCRIPTION, getPlainToolTipText());
                    setEnabled((getMapFrame() != null) && hasTin() && !isBlockedByZoneEditing());
                }
                return;
            }
        }
        if (!isDipatchThread) {
            SwingUtilities.invokeLater(this::checkEnabledState);
        }

    }

    /**
     * Tooltip shown when no restriction applies.
     */
    abstract String getPlainToolTipText(); 
}
