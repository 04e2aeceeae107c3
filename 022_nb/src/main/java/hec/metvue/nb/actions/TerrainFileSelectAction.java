/*
 * Action that shows a file chooser for a terrain file and hands the chosen absolute path to a
 * caller-supplied consumer. fileSelect can also be called directly. It returns null when the user
 * cancels or nothing is selected, and on success it remembers the choice as the start location for
 * the next call. An optional extension limits the chooser to that one file type.
 */
package hec.metvue.nb.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class TerrainFileSelectAction extends AbstractAction {

    private static final String APPROVE_BUTTON_TEXT = "OK";
    private final Component _parent;
    private final Consumer<String> _postFileSelectAction;
    private final String _fileExtension;

    /**
     * Start location for the next chooser, updated after each successful selection; null opens the
     * chooser in its default folder.
     */
    private Path _currentDirectory;

    public TerrainFileSelectAction(final Component parent, final Path location, final Consumer<String> postFileSelectAction, final String fileExtension) {
        super("Select Terrain");

        _currentDirectory = location;

        _parent = parent;
        _postFileSelectAction = postFileSelectAction;
        _fileExtension = fileExtension;
    }

    public String fileSelect() {
        final JFileChooser chooser;

        if (_currentDirectory != null) {
            chooser = new JFileChooser(_currentDirectory.toString());
        } else {
            chooser = new JFileChooser();
        }

        chooser.setDialogTitle("Select File");
        chooser.setApproveButtonText(getApproveButtonText());

        chooser.setAcceptAllFileFilterUsed(true);
        // A null, empty or "*" extension keeps the all-files filter. Any other extension replaces
        // it with a single filter for that extension, for example "tif" shown as "*.tif".
        if(this._fileExtension != null && !this._fileExtension.isEmpty() && !this._fileExtension.equalsIgnoreCase("*")) {
            chooser.setAcceptAllFileFilterUsed(false);
            final FileNameExtensionFilter filter = new FileNameExtensionFilter("*." + this._fileExtension, this._fileExtension);
            chooser.addChoosableFileFilter(filter);
        }

        final int option = chooser.showOpenDialog(_parent);

        if (option != JFileChooser.APPROVE_OPTION) {
            return null;
        }

        final File file = chooser.getSelectedFile();

        if (file == null) {
            return null;
        }

        // Remember the selection so the next fileSelect() call opens in its directory.
        _currentDirectory = Paths.get(file.getPath());

        return file.getAbsolutePath();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final String selectedFilename = fileSelect();

        if (selectedFilename == null) {
            return;
        }

        // The consumer is optional; with none set, a selection only updates the remembered
        // location.
        if (_postFileSelectAction != null) {
            _postFileSelectAction.accept(selectedFilename);
        }
    }

    /**
     * Label for the chooser's approve button. It is package-private and not final, so subclasses
     * in the same package may supply another label.
     */
    String getApproveButtonText() {
        return APPROVE_BUTTON_TEXT;
    }

}
