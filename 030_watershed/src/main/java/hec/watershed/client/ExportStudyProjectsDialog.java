/*
 * For each known project type, and for computation points, gathers the study's objects that have a
 * valid reference point. Each kind with any such points is written as one point shapefile inside
 * the chosen folder, named after the simple class name. The Export button runs export and shows
 * how many files were written. It adds the last write error, which export leaves in the status
 * label.
 */
package hec.watershed.client;

import hec.clientapp.client.ClientApp;
import hec.map.WorldPt;
import hec.map.aishape.stream.StreamAlignmentToShapefile;
import hec.model.DataObject;
import hec.watershed.model.ComputationPoint;
import hec.watershed.model.Project;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rma.swing.RmaJDialog;

/**
 * Exports the study's projects and computation points as point shapefiles (one per kind) into a folder.
 */
public class ExportStudyProjectsDialog extends RmaJDialog {
    private static final long serialVersionUID = 1L;
    private final JTextField _folder = new JTextField(30);
    private final JLabel _status = new JLabel(" ");

    public ExportStudyProjectsDialog(Frame owner, boolean modal) {
        super(owner, modal, "Export Study Projects");
        // With no workspace, the folder field starts empty.
        if (ClientApp.Workspace() != null) {
            _folder.setText(ClientApp.Workspace().getWorkspacePath() + "/export");
        }
        JPanel top = new JPanel();
        top.add(new JLabel("Folder:"));
        top.add(_folder);
        JButton export = new JButton("Export");
        export.addActionListener(e -> {
            // The label is cleared, so only errors from this run are shown.
            _status.setText(" ");
            int n = export(new File(_folder.getText().trim()));
            // export reports failures only through the label, so its text is read back here.
            String err = _status.getText().trim();
            _status.setText(n + " shapefiles written" + (err.isEmpty() ? "" : "; " + err));
        });
        JButton close = new JButton("Close");
        close.addActionListener(e -> setVisible(false));
        JPanel b = new JPanel();
        b.add(export);
        b.add(close);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(_status, BorderLayout.CENTER);
        getContentPane().add(b, BorderLayout.SOUTH);
        pack();
    }

    /** Writes a shapefile per kind of project that has any (and one of the computation points); how many. */
    public int export(File folder) {
        int n = 0;
        List<String> kinds = new ArrayList<>();
        Collections.addAll(kinds, Project.KNOWN_PROJECT_TYPES);
        kinds.add(ComputationPoint.class.getName());
        for (String kind : kinds) {
            List<List<WorldPt>> pts = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (DataObject o : StudyTableDialog.objects(kind)) {
                // Objects that are not Projects are read as computation points.
                WorldPt p = o instanceof Project ? ((Project) o).getReferencePt() : ((ComputationPoint) o).getReferencePt();
                if (p != null && p.isValid()) {
                    // Each point is its own one-point part, and it matches the names list index by
                    // index.
                    pts.add(Collections.singletonList(p));
                    names.add(o.getName());
                }
            }
            // A kind with no valid points writes no file and is not counted.
            if (pts.isEmpty()) {
                continue;
            }
            try {
                // Example: the kind "a.b.ComputationPoint" gives the file "ComputationPoint" in
                // the folder. A name without a dot is kept whole, because lastIndexOf returns -1.
                StreamAlignmentToShapefile.writeShapefile(new File(folder, kind.substring(kind.lastIndexOf('.') + 1)).getPath(),
                        StreamAlignmentToShapefile.POINT, pts, names);
                n++;
            } catch (IOException e) {
                // Each failure overwrites the label, so only the last one shows. The loop goes on
                // with the next kind, and the failed kind is not counted.
                _status.setText("Cannot write " + kind + ": " + e.getMessage());
            }
        }
        return n;
    }
}
