package hec.watershed.client;

import hec.map.WorldPt;
import hec.watershed.model.Station;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.IOException;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import rma.swing.RmaJDialog;

/**
 * The station properties editor: a StationEditorPanel with OK and Close; the stream station of a point is worked
 * out by the caller's provider.
 */
public class StationEditorDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;

    /** Works out where a point lies on the streams: {station, reach name, nearest point}, or null. */
    public interface StreamCoordinateProvider {
        Object[] computeStreamInformation(WorldPt pt);
    }

    private final StationEditorPanel _panel = new StationEditorPanel();
    private final JButton _ok = new JButton("OK");

    public StationEditorDialog(Window owner, ModalityType modality) {
        // Any modality but MODELESS makes the dialog modal; the modal kinds are not told apart.
        super(owner, "Station Properties Editor", modality != ModalityType.MODELESS);
        getContentPane().add(_panel, BorderLayout.CENTER);
        _ok.addActionListener(e -> {
            // The dialog hides only when the panel saves. On an IOException it stays open behind
            // the message, so the edits are kept.
            try {
                _panel.savePanel();
                setVisible(false);
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(this, "Cannot save the station: " + ex.getMessage());
            }
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(_ok);
        b.add(close);
        getContentPane().add(b, BorderLayout.SOUTH);
    }

    public void setStreamCoordinateProvider(StreamCoordinateProvider p) {
        _panel.setStreamCoordinateProvider(p);
    }

    public void fillPanel(List<Station> stations, Station selected, int unitSystem) {
        _panel.fillPanel(stations, selected, unitSystem);
    }

    public StationEditorPanel getPanel() {
        return _panel;
    }

    /**
     * Read-only also disables OK, the only control here that saves.
     */
    @Override
    public void setEditable(boolean b) {
        _panel.setEditable(b);
        _ok.setEnabled(b);
    }
}
