/*
 * Opens a customization dialog for one annotation. On OK it does two things. First, it copies each
 * property the user changed onto the other members of the annotation's group, judging change
 * against a clone taken when the action was built. Second, it swaps the dialog's result in for the
 * original annotation in the map panel's annotation files, matching by identity. After a
 * successful swap, or after a cancel, the annotation layer is invalidated, merged and repainted.
 */
package hec.metvue.nb.actions.annotations;

import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.gui.dialogs.annotation.AnnotationDialog;
import hec.metvue.gui.maplayer.AnnotationDraw;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;

public class AnnotationDialogAction extends AbstractAction {

   MapPanel _mapPanel;
   IAnnotationCustomizer _annotation;
   /**
    * Baseline copy made in the constructor; it is set to null when cloning throws.
    */
   IAnnotationCustomizer _unchangedAnnotation;
   List<IAnnotationCustomizer> _annotationGroup;
   AnnotationCoordinateInfo _annotationCoordinateInfo;

   public AnnotationDialogAction(MapPanel mapPanel, IAnnotationCustomizer annotation,
                                 List<IAnnotationCustomizer> annotationGroup,
                                 AnnotationCoordinateInfo annotationCoordinateInfo) {
      super("Customize...");
      this.putValue(Action.SHORT_DESCRIPTION, "Customize selected annotation...");
      _mapPanel = mapPanel;
      _annotation = annotation;
      try {
         // The clone is the reference point that decides which properties count as edited when the
         // group is updated.
         _unchangedAnnotation = (IAnnotationCustomizer) annotation.clone();
      } catch (CloneNotSupportedException ex) {
         _unchangedAnnotation = null;
         Exceptions.printStackTrace(ex);
      }
      _annotationGroup = annotationGroup;
      _annotationCoordinateInfo = annotationCoordinateInfo;
   }

   public void actionPerformed(ActionEvent e) {
      TopComponent tc = TopComponent.getRegistry().getActivated();
      // The exit option is read as soon as setVisible returns, so the flow depends on the dialog
      // blocking until it is closed.
      AnnotationDialog dlg = new AnnotationDialog(SwingUtilities.windowForComponent(tc), true, _annotation, _annotationCoordinateInfo);
      dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
      dlg.setVisible(true);
      if (dlg.getExitOption() == JOptionPane.OK_OPTION) {
         IAnnotationCustomizer modifiedAnnotation = dlg.getModifiedAnnotation();
         boolean found = false;
         // Group edits are applied before the file search, so they take effect even if no file
         // holds the annotation.
         applyAnnotationEditsToGroup(modifiedAnnotation);

         List<IAnnotationFile> files = _mapPanel.getMapPanelSettings().getAnnotationFiles(false);
         if (files != null) {
            for (IAnnotationFile f : files) {
               // Matching uses identity (==), not equals, and only the first match in the first
               // file that holds it is replaced.
               for (int i=0; !found && (i < f.getAnnotations().size()); ++i) {
                  if (f.getAnnotations().get(i) == _annotation) {
                     f.getAnnotations().set(i, modifiedAnnotation);
                     found = true;
                     break;
                  }
               }
               if (found) {
                  // The layer is redrawn and the method returns, so when no file holds the
                  // annotation, the OK path ends without a repaint.
                  _mapPanel.getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
                  _mapPanel.getBackgroundPainter().forceImageMerge();
                  _mapPanel.repaint();
                  return;
               }
            }
         }
      } else {
         _mapPanel.getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
         _mapPanel.getBackgroundPainter().forceImageMerge();
         _mapPanel.repaint();
      }
   }

   private void applyAnnotationEditsToGroup(IAnnotationCustomizer modifiedAnnotation) {
      // A null group, or a group of one, has no other members to update; an empty group simply
      // skips the loop.
      if (_annotationGroup == null || _annotationGroup.size() == 1) {
         return;
      }
      for (IAnnotationCustomizer annotation : _annotationGroup) {

         // Every member's cached rectangle is cleared, including the edited annotation's, before
         // that member is skipped below.
         annotation.clearCachedRect();

         // The edited annotation is recognised here with equals, unlike the identity match used on
         // the file lists.
         if (annotation.equals(_annotation)) {
            continue;
         }

         // Each property is copied only when the baseline and the result differ, so members keep
         // their own values for anything not edited; if only the line color changed, each member
         // keeps its own width and font.
         if (_unchangedAnnotation.getSizingType() != modifiedAnnotation.getSizingType()) {
            annotation.setSizingType(modifiedAnnotation.getSizingType(), _annotationCoordinateInfo);
         }

         if (_unchangedAnnotation.isDrawLineBg() != modifiedAnnotation.isDrawLineBg())
            annotation.setDrawLineBg(modifiedAnnotation.isDrawLineBg());

         if (_unchangedAnnotation.getLineStyle() != modifiedAnnotation.getLineStyle())
             annotation.setLineStyle(modifiedAnnotation.getLineStyle());

         if(_unchangedAnnotation.getLineBgColor() != modifiedAnnotation.getLineBgColor())
             annotation.setLineBgColor(modifiedAnnotation.getLineBgColor());

         if (_unchangedAnnotation.getLineWidth() != modifiedAnnotation.getLineWidth())
             annotation.setLineWidth(modifiedAnnotation.getLineWidth());

         if(_unchangedAnnotation.isDrawLine() != modifiedAnnotation.isDrawLine())
             annotation.setDrawLine(modifiedAnnotation.isDrawLine());

         if(_unchangedAnnotation.getLineColor() != modifiedAnnotation.getLineColor())
             annotation.setLineColor(modifiedAnnotation.getLineColor());

         if(_unchangedAnnotation.isLineFilled() != modifiedAnnotation.isLineFilled())
             annotation.setLineFilled(modifiedAnnotation.isLineFilled());

         if (_unchangedAnnotation.getFillColor() != modifiedAnnotation.getFillColor())
             annotation.setFillColor(modifiedAnnotation.getFillColor());

         if(_unchangedAnnotation.getMinimumInScreenSize() != modifiedAnnotation.getMinimumInScreenSize())
            annotation.setMinimumInScreenSize(modifiedAnnotation.getMinimumInScreenSize());

         if(_unchangedAnnotation.getMaximumInScreenSize() != modifiedAnnotation.getMaximumInScreenSize())
             annotation.setMaximumInScreenSize(modifiedAnnotation.getMaximumInScreenSize());

         // A base-size change counts only beyond one unit; width 20 to 22 copies the result's
         // screen width while keeping the member's height, but 20 to 20.5 copies nothing.
         if(Math.abs(_unchangedAnnotation.getBaseSize().getX() - modifiedAnnotation.getBaseSize().getX()) > 1) {
             annotation.setSizeInScreenCoords(new Point2D.Double(modifiedAnnotation.getSizeInScreenCoords().getX(),
                     annotation.getSizeInScreenCoords().getY()));
         }

         if(Math.abs(_unchangedAnnotation.getBaseSize().getY() - modifiedAnnotation.getBaseSize().getY()) > 1) {
             annotation.setSizeInScreenCoords(new Point2D.Double(annotation.getSizeInScreenCoords().getX(),
                     modifiedAnnotation.getSizeInScreenCoords().getY()));
         }

         if(_unchangedAnnotation.getBaseFontSize() != modifiedAnnotation.getBaseFontSize())
             annotation.setFontSize(modifiedAnnotation.getBaseFontSize());

         // A change of font name or style builds a new Font with the result's name, style and
         // size; a size change on its own goes through setFontSize above.
         if (!_unchangedAnnotation.getFont().getFontName().equals(modifiedAnnotation.getFont().getFontName())
                 || _unchangedAnnotation.getFont().getStyle() != modifiedAnnotation.getFont().getStyle())
             annotation.setFont(new Font(modifiedAnnotation.getFont().getFontName(), modifiedAnnotation.getFont().getStyle(), modifiedAnnotation.getFont().getSize()));

         if (_unchangedAnnotation.getFontTextColor() != modifiedAnnotation.getFontTextColor())
             annotation.setFontTextColor(modifiedAnnotation.getFontTextColor());

         if(!_unchangedAnnotation.getFontBgColor().equals(modifiedAnnotation.getFontBgColor()))
             annotation.setFontBgColor(modifiedAnnotation.getFontBgColor());

         if (_unchangedAnnotation.isUseFontBg() != modifiedAnnotation.isUseFontBg())
             annotation.setUseFontBg(modifiedAnnotation.isUseFontBg());

         // Both alignments are copied together whenever either one differs.
         if(!_unchangedAnnotation.getTextHorizontalAlignment().equals(modifiedAnnotation.getTextHorizontalAlignment())
            || !_unchangedAnnotation.getTextVerticalAlignment().equals(modifiedAnnotation.getTextVerticalAlignment())) {
             annotation.setTextHorizontalAlignment(modifiedAnnotation.getTextHorizontalAlignment());
             annotation.setTextVerticalAlignment(modifiedAnnotation.getTextVerticalAlignment());
         }

         // The label is copied only when the baseline had a non-null label that differs from the
         // result's; a label added to a previously unlabelled annotation is not spread to the
         // group.
         if (_unchangedAnnotation.getLabel() != null && !_unchangedAnnotation.getLabel().equals(modifiedAnnotation.getLabel()))
             annotation.setLabel(modifiedAnnotation.getLabel());
      }
   }
}
