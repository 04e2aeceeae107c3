/*
 * Removes, activates or deactivates one annotation file in the workspace settings, then fires an
 * annotation layer change event. The target is found by filename rather than object identity. The
 * menu text comes from the enum name, for example "Remove annotations file".
 */
package hec.metvue.nb.actions.annotations;

import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class AnnotationFileModifyAction extends AbstractAction {
   
   public static enum ActionType { Remove, Deactivate, Activate };
   private final ActionType _actionType;
   private final ICommonWorkspaceSettings _settings;
   private final IAnnotationFile _file;
   
   public AnnotationFileModifyAction(ActionType actionType, ICommonWorkspaceSettings settings, IAnnotationFile file) {
      super(actionType.toString() + " annotations file");
      _actionType = actionType;
      _settings = settings;
      _file = file;
   }

   public void actionPerformed(ActionEvent e) {
      
      List<IAnnotationFile> files = _settings.getAnnotationFiles(false);
      if (files == null)
         return;
      
      IAnnotationFile file = null;
      for (IAnnotationFile af : files) {
         // Two null filenames match, as do names equal ignoring case; the first matching entry is
         // used.
         if ((af.getFilename() == null && _file.getFilename() == null)
               || (af.getFilename() != null && af.getFilename().equalsIgnoreCase(_file.getFilename()))) {
            file = af;
            break;
         }
      }
      if (file != null) {
         if (_actionType == ActionType.Remove) {
            // The loop removes every occurrence of the matched entry before the list is written
            // back to the settings.
            while (files.remove(file)) {}
            _settings.setAnnotationFiles(files);
            _settings.fireAnnotationLayerPropertyChangedEvent();
         }
         // Remove sits outside this else-chain, but only one branch can run because the action
         // type is fixed per instance.
         if (_actionType == ActionType.Activate) {
            file.setActive(true);
            _settings.fireAnnotationLayerPropertyChangedEvent();
         }
         else if (_actionType == ActionType.Deactivate) {
            file.setActive(false); // we'll just mark them as "off"
            _settings.fireAnnotationLayerPropertyChangedEvent();
         }
      }
   }
}
