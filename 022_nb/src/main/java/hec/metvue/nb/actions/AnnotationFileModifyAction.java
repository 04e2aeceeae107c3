/*
 * Menu action that removes, activates or deactivates one annotation file in the workspace
 * settings, chosen by the ActionType given at construction. It finds the first entry in the
 * settings whose filename matches the given file, ignoring case, applies the change to that entry
 * and fires an annotation-layer change event. If the list is null or no entry matches, it does
 * nothing.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Class for working with annotations as whole files.
 *
 */
public class AnnotationFileModifyAction extends AbstractAction {

    private final ActionType _actionType;
    private final ICommonWorkspaceSettings _settings ;
    private final IAnnotationFile _file;

    /**
     * Enumeration for all the possible actions for this class.
     */
    public static enum ActionType {

        Remove, Deactivate, Activate
    }

    public AnnotationFileModifyAction(ActionType actionType, ICommonWorkspaceSettings settings, IAnnotationFile file) {
        // The menu text is built from the enum name; for example Remove gives "Remove annotations
        // file".
        super(actionType.toString() + " annotations file");
        _actionType = actionType;
        _settings = settings;
        _file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        List<IAnnotationFile> files = _settings.getAnnotationFiles(false);
        if(files == null){
           return;
        } 
        //search for the matching annotation file
        IAnnotationFile file = null;
        // Two files with null filenames match each other; a null name on only one side never
        // matches.
        for (IAnnotationFile af : files) {
            //ehh might not have a filename
            if ( ( af.getFilename() == null && _file.getFilename() == null) || (af.getFilename() != null && af.getFilename().equalsIgnoreCase(_file.getFilename()))) {
                file = af;
                break;
            }
        }
        if (file != null) {
            if (_actionType == ActionType.Remove) {
                while (files.remove(file));
                _settings.setAnnotationFiles(files);
                _settings.fireAnnotationLayerPropertyChangedEvent();
            }
            if (_actionType == ActionType.Activate) {
                file.setActive(true);
                _settings.fireAnnotationLayerPropertyChangedEvent();
            } else if (_actionType == ActionType.Deactivate) {
                file.setActive(false);
                _settings.fireAnnotationLayerPropertyChangedEvent();
            }
        }
    }
}
