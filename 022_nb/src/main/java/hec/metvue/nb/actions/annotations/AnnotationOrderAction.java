/*
 * Moves one annotation within its file's list order using a rank adjuster, and supplies the menu
 * label and enabled state for each of the four move directions. actionPerformed and isEnabled both
 * find the annotation by reference across the workspace's annotation files and stop at the first
 * file that holds it. The move itself happens in the file's setRank, after which layer listeners
 * are notified.
 */
package hec.metvue.nb.actions.annotations;

import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class AnnotationOrderAction extends AbstractAction
{

   ICommonWorkspaceSettings _settings;
   IAnnotationCustomizer _annotation;
   IAnnotationFile.RankAdjuster _rankAdjuster;

   public AnnotationOrderAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, IAnnotationFile.RankAdjuster rankAdjuster)
   {
      _settings = settings;
      _annotation = annotation;
      _rankAdjuster = rankAdjuster;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      boolean found = false;
      for (IAnnotationFile f : _settings.getAnnotationFiles(false))
      {
         List<IAnnotationCustomizer> annotations = f.getAnnotations();

         for (int i = 0; i < annotations.size(); i++)
         {
            if (annotations.get(i) == _annotation)
            {
               // Passes the annotation's current index, and the file works out the new position
               // from the adjuster.
               f.setRank(i, _rankAdjuster);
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
   }

   @Override
   public Object getValue(String key)
   {
      // Name lookups are case-insensitive, and every other key uses the stored value.
      if (key.equalsIgnoreCase("Name"))
      {
         switch (_rankAdjuster)
         {
            case movetotop:
               return "Move to top";
            case moveup:
               return "Move up";
            case movedown:
               return "Move down";
            case movetobottom:
               return "Move to bottom";
         }
      }

      return super.getValue(key);
   }

   @Override
   public boolean isEnabled()
   {
      for (IAnnotationFile f : _settings.getAnnotationFiles(false))
      {
         List<IAnnotationCustomizer> annotations = f.getAnnotations();

         for (int i = 0; i < annotations.size(); i++)
         {
            if (annotations.get(i) == _annotation)
            {
               //if only one item in list, cannot move up or down
               if (annotations.size() < 2)
               {
                  return false;
               }

               // The last index counts as the top and index 0 as the bottom. In a three-item list,
               // the item at index 2 cannot move up or to the top, and the item at index 0 cannot
               // move down or to the bottom.
               switch (_rankAdjuster)
               {
                  case movetotop:
                  case moveup:
                     if (i == annotations.size() - 1)
                     {
                        return false;
                     }
                     break;
                  case movedown:
                  case movetobottom:
                     if (i == 0)
                     {
                        return false;
                     }
                     break;
               }
               return true;
            }
         }
      }
      // The action is disabled when no file holds the annotation.
      return false;
   }
}
