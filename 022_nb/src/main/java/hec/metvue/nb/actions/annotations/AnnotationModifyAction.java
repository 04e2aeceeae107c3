/*
 * Applies one chosen change to a single annotation: deleting it, duplicating it into an annotation
 * file, or setting or clearing its low and high visibility thresholds. It also supplies the menu
 * label for each action. Annotations are found by reference across the workspace's annotation
 * files. After a delete or duplicate, layer listeners are notified through the workspace settings.
 * The threshold actions change the annotation directly and send no event.
 */
package hec.metvue.nb.actions.annotations;

import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.windows.TopComponent;

public class AnnotationModifyAction extends AbstractAction
{

   ICommonWorkspaceSettings _settings;
   IAnnotationCustomizer _annotation;
   Action _action;
   /**
    * Supplies the current map scale for the two Set threshold actions. It is null when the
    * three-argument constructor is used, and then those actions do nothing.
    */
   AnnotationCoordinateInfo _annotationCoordinateInfo;

   /**
    * Hide, Show and Add have display names but no branch in actionPerformed, so they reach the
    * final branch and only log a warning.
    */
   public static enum Action
   {
      Delete, Hide, Show, Add, Duplicate, RemoveLoThresh, SetLoThresh, RemoveHiThresh, SetHiThresh;
   }

   public AnnotationModifyAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, Action action)
   {
      this(settings, annotation, null, action);
   }

   public AnnotationModifyAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, AnnotationCoordinateInfo annotationCoordinateInfo, Action action)
   {
      _settings = settings;
      _annotation = annotation;
      _annotationCoordinateInfo = annotationCoordinateInfo;
      _action = action;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      if (_action == Action.Delete)
      {
         boolean found = false;
         // Matches by reference, not equals, and stops at the first file that holds the
         // annotation, so only that one occurrence is removed.
         for (IAnnotationFile f : _settings.getAnnotationFiles(false))
         {
            List<IAnnotationCustomizer> annotations = f.getAnnotations();

            for (int i = 0; i < annotations.size(); i++)
            {
               if (annotations.get(i) == _annotation)
               {
                  // The annotation is marked inactive before it is removed. The file is then
                  // flagged as changed and listeners are told the layer changed.
                  annotations.get(i).setActive(false);
                  annotations.remove(i);
                  f.setModified(true);
                  _settings.fireAnnotationLayerPropertyChangedEvent();
                  found = true;
                  break;
               }
            }
            if (found)
            {
               break;
            }
         }
         return;
      }
      else if (_action == Action.Duplicate)
      {
         // Get current context
         TopComponent tc = TopComponent.getRegistry().getActivated();

         IAnnotationFile selectedFile = null;

         // Choose the file to place the duplicate in
         if (_settings.getAnnotationFiles(false).size() != 1)
         {
            IAnnotationFile[] annotationFilesArray = _settings.getAnnotationFiles(false).toArray(new IAnnotationFile[0]);

            // The file that currently holds the annotation becomes the dialog's preselected
            // choice. If no file holds it, nothing is preselected.
            for (IAnnotationFile f : _settings.getAnnotationFiles(false))
            {
               List<IAnnotationCustomizer> annotations = f.getAnnotations();

               for (int i = 0; i < annotations.size(); i++)
               {
                  if (annotations.get(i) == _annotation)
                  {
                     selectedFile = f;
                     break;
                  }
               }
               if (selectedFile != null)
               {
                  break;
               }
            }

            // Select a file to place duplicate in
            selectedFile = (IAnnotationFile) JOptionPane.showInputDialog(tc,
                    "Duplicate to file:",
                    "Select file to place duplicate in",
                    JOptionPane.QUESTION_MESSAGE, new ImageIcon(),
                    annotationFilesArray, selectedFile);
         }
         else
         {
            // Add to the only file available
            selectedFile = _settings.getAnnotationFiles(false).get(0);
         }

         // showInputDialog returns null when the user cancels, and then no duplicate is made.
         if (selectedFile != null)
         {
            IAnnotationCustomizer newAnnotation = null;
            try
            {
               newAnnotation = (IAnnotationCustomizer) _annotation.clone();
            }
            catch (CloneNotSupportedException ex)
            {
               Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
            // The copy is appended to the end of the chosen file's list, which may be the same
            // file as the original.
            selectedFile.getAnnotations().add(newAnnotation);
            _settings.fireAnnotationLayerPropertyChangedEvent();
         }

      }
      else if (_action == Action.RemoveHiThresh)
      {
         // NaN marks the high threshold as unset.
         _annotation.setHiVisibilityThreshold(Double.NaN);
      }
      else if (_action == Action.SetHiThresh)
      {
         if (_annotationCoordinateInfo != null)
         {
            // The threshold becomes the map's current unitless scale.
            _annotation.setHiVisibilityThreshold(_annotationCoordinateInfo.getUnitlessMapScale());
         }
      }
      else if (_action == Action.RemoveLoThresh)
      {
         // NaN marks the low threshold as unset, as for the high one.
         _annotation.setLoVisibilityThreshold(Double.NaN);
      }
      else if (_action == Action.SetLoThresh)
      {
         if (_annotationCoordinateInfo != null)
         {
            _annotation.setLoVisibilityThreshold(_annotationCoordinateInfo.getUnitlessMapScale());
         }
      }
      else
      {
         MetVueLogger.log(AnnotationModifyAction.class.getName(), _settings.getDescriptiveName(), Level.WARNING, "Error, selected action " + _action.toString() + " not implemented");
      }
   }

   @Override
   public Object getValue(String key)
   {
      // Only the Name key is overridden, and it matches case-insensitively. The first five
      // constants use their enum name, so Delete yields "Delete". Every other key falls through to
      // the values stored in AbstractAction.
      if (key.equalsIgnoreCase("Name"))
      {
         switch (_action)
         {
            case Delete:
            case Hide:
            case Show:
            case Add:
            case Duplicate:
               return _action.toString();
            case RemoveLoThresh:
               return "Remove Low View Threshold";
            case SetLoThresh:
               return "Set Low View Threshold";
            case RemoveHiThresh:
               return "Remove High View Threshold";
            case SetHiThresh:
               return "Set High View Threshold";
         }
      }

      return super.getValue(key);
   }
}
