/*
 * Opens the TelemetryVue viewer on the tracing database connection from a menu action. One
 * embedded viewer is created on first use and reused afterwards, and it is shown over the main
 * window.
 */
package hec.metvue.nb.actions;

import hec.metvue.tracing.Tracing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import mil.peldaren.usace.hec.opentelemetry.telemetryvue.gui.TelemetryVue;
import mil.peldaren.usace.hec.opentelemetry.telemetryvue.model.OperatingMode;

import org.openide.windows.WindowManager;

/**
 * Action for opening TelemetryVue on the tracing database.
 */
public class OpenTelemetryVueAction extends AbstractAction {
    private TelemetryVue _telemetryVue;

    public OpenTelemetryVueAction() {
        super("Show MetVue Metrics");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (_telemetryVue == null) {
            // Created once per action instance, so later invocations reuse this viewer instead of
            // building a new one.
            _telemetryVue = new TelemetryVue(OperatingMode.EMBEDDED);
        }
        // Runs on every invocation, even when the viewer already exists, so the model is pointed
        // at the current tracing connection each time it is shown.
        _telemetryVue.getModel()
                .openExistingDatabase(Tracing.getConnection());

        // The cast throws ClassCastException if the main window is not a JFrame.
        JFrame mainWindow = (JFrame) WindowManager.getDefault().getMainWindow();
        _telemetryVue.show(mainWindow);
    }
}
