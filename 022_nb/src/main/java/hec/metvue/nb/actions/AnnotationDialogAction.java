/*
 * Opens a customizer dialog for one annotation, then applies the result to the other members of
 * the annotation's group and to the annotation files of the map panel. The constructor clones the
 * annotation before any edit, so applyAnnotationEditsToGroup can compare that snapshot with the
 * dialog's result and copy only the properties that changed. On OK, group edits are applied first.
 * Then the original object is replaced by the modified one in the first file that holds it, and
 * the annotation layer is invalidated, merged and repainted.
 */
package hec.metvue.nb.actions;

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
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;

/**
 * Opens the annotation customizer dialog and applies the edits to the annotation and its group.
 */
public class AnnotationDialogAction extends AbstractAction {

    MapPanel _mapPanel;
    IAnnotationCustomizer _annotation;
    /**
     * Snapshot of the annotation as it was when this action was built, used as the before state
     * when deciding which properties the dialog changed; it stays null if clone throws.
     */
    IAnnotationCustomizer _unchangedAnnotation;
    /**
     * Annotations edited together; edits are pushed to them only when the list is non-null and its
     * size is not exactly 1.
     */
    List<IAnnotationCustomizer> _annotationGroup;
    AnnotationCoordinateInfo _annotationCoordinateInfo;

    public AnnotationDialogAction(MapPanel mapPanel, IAnnotationCustomizer annotation, List<IAnnotationCustomizer> annotationGroup, AnnotationCoordinateInfo annotationCoordinateInfo) {
        super("Customize...");
        this.putValue(SHORT_DESCRIPTION, "Customize selected annotation...");
        _mapPanel = mapPanel;
        _annotation = annotation;
        try {
            // Cloning here fixes the before state at the moment the action is created, before the
            // dialog can touch _annotation.
            _unchangedAnnotation = (IAnnotationCustomizer) _annotation.clone();
        } catch (CloneNotSupportedException ex) {
            _unchangedAnnotation = null;
            Exceptions.printStackTrace(ex);
        }
        _annotationGroup = annotationGroup;
        _annotationCoordinateInfo = annotationCoordinateInfo;

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The dialog is parented to the window of the currently activated top component and
        // positioned relative to it; its exit option is read as soon as setVisible returns.
        TopComponent tc = TopComponent.getRegistry().getActivated();
        AnnotationDialog dlg = new AnnotationDialog(SwingUtilities.windowForComponent(tc), true, _annotation, _annotationCoordinateInfo);
        dlg.setLocationRelativeTo(SwingUtilities.windowForComponent(tc));
        dlg.setVisible(true);

        // Any exit other than OK still invalidates the annotation layer, merges the background
        // image and repaints, then returns without touching the group or the files.
        if (dlg.getExitOption() != JOptionPane.OK_OPTION) {
            _mapPanel.getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
            _mapPanel.getBackgroundPainter().forceImageMerge();
            _mapPanel.repaint();
            return;
            //user canceled dialog
        }

        IAnnotationCustomizer modifiedAnnotation = dlg.getModifiedAnnotation();
        boolean found = false;

        // Other group members receive the changed properties before the annotation itself is
        // replaced in its file.
        applyAnnotationEditsToGroup(modifiedAnnotation);
        // If the settings return no file list, only the group edits take effect and no repaint is
        // done here.
        List<IAnnotationFile> files = _mapPanel.getMapPanelSettings().getAnnotationFiles(false);
        if (files != null) {
            //search through annotations file and see if "annotation" is part of a file. if it is, replace it
            for (IAnnotationFile f : files) {
                // Matching is by reference (==), so only the exact object that was edited is
                // replaced. Example: with files A and B, where B holds it at index 3, A is scanned
                // with no match and no repaint, then B's entry 3 becomes modifiedAnnotation, and
                // the panel repaints and returns.
                for (int i = 0; !found && i < f.getAnnotations().size(); i++) {
                    if (f.getAnnotations().get(i) == _annotation) {
                        f.getAnnotations().set(i, modifiedAnnotation);
                        found = true;
                        break;
                    }
                }
                if (found) {
                    _mapPanel.getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
                    _mapPanel.getBackgroundPainter().forceImageMerge();
                    _mapPanel.repaint();
                    return;
                }
            }
        }
    }

    /**
     * Copies each property that differs between the snapshot and the dialog result onto every
     * other group member, so settings the user left alone keep each member's own value. Example:
     * if only line width went from 1 to 3, every other member gets width 3 and keeps its own
     * colors, font and label.
     */
    private void applyAnnotationEditsToGroup(IAnnotationCustomizer modifiedAnnotation) {

        if (_annotationGroup != null && _annotationGroup.size() != 1) {
            for (IAnnotationCustomizer annotation : _annotationGroup) {
                //clear the cached rect so it doesn't get in the way.
                annotation.clearCachedRect();
                // The member equal to the edited annotation is skipped, since the dialog already
                // changed it.
                if (annotation.equals(_annotation)) {
                    //this annotation has already been changed
                } else {
                    //each if statement checks for changes in the dialog. Make it happen if its changed.
                    if (_unchangedAnnotation.getSizingType() != modifiedAnnotation.getSizingType()) {
                        // The sizing type is the one setter here that also receives the coordinate
                        // info given at construction.
                        annotation.setSizingType(modifiedAnnotation.getSizingType(), _annotationCoordinateInfo);
                    }
                    if (_unchangedAnnotation.isDrawLineBg() != modifiedAnnotation.isDrawLineBg()) {
                        annotation.setDrawLineBg(modifiedAnnotation.isDrawLineBg());
                    }
                    if (_unchangedAnnotation.getLineStyle() != modifiedAnnotation.getLineStyle()) {
                        annotation.setLineStyle(modifiedAnnotation.getLineStyle());
                    }
                    // Most colors and object values here are compared with !=, that is by
                    // reference, while the font background color and the alignments further down
                    // are compared with equals.
                    if (_unchangedAnnotation.getLineBgColor() != modifiedAnnotation.getLineBgColor()) {
                        annotation.setLineBgColor(modifiedAnnotation.getLineBgColor());
                    }
                    if (_unchangedAnnotation.getLineWidth() != modifiedAnnotation.getLineWidth()) {
                        annotation.setLineWidth(modifiedAnnotation.getLineWidth());
                    }
                    if (_unchangedAnnotation.isDrawLine() != modifiedAnnotation.isDrawLine()) {
                        annotation.setDrawLine(modifiedAnnotation.isDrawLine());
                    }
                    if (_unchangedAnnotation.getLineColor() != modifiedAnnotation.getLineColor()) {
                        annotation.setLineColor(modifiedAnnotation.getLineColor());
                    }
                    if (_unchangedAnnotation.isLineFilled() != modifiedAnnotation.isLineFilled()) {
                        annotation.setLineFilled(modifiedAnnotation.isLineFilled());
                    }
                    if (_unchangedAnnotation.getFillColor() != modifiedAnnotation.getFillColor()) {
                        annotation.setFillColor(modifiedAnnotation.getFillColor());
                    }
                    if (_unchangedAnnotation.getMinimumInScreenSize() != modifiedAnnotation.getMinimumInScreenSize()) {
                        annotation.setMinimumInScreenSize(modifiedAnnotation.getMinimumInScreenSize());
                    }
                    if (_unchangedAnnotation.getMaximumInScreenSize() != modifiedAnnotation.getMaximumInScreenSize()) {
                        annotation.setMaximumInScreenSize(modifiedAnnotation.getMaximumInScreenSize());
                    }
                    // Width and height are copied separately, each only when its base size moved
                    // by more than 1, and each keeps the member's other axis. Example: a base
                    // width from 100 to 120 with an unchanged height copies only the modified X
                    // screen size and leaves the member's Y.
                    if (Math.abs(_unchangedAnnotation.getBaseSize().getX() - modifiedAnnotation.getBaseSize().getX()) > 1) {
                        annotation.setSizeInScreenCoords(new Point2D.Double(modifiedAnnotation.getSizeInScreenCoords().getX(), annotation.getSizeInScreenCoords().getY()));
                    }
                    if (Math.abs(_unchangedAnnotation.getBaseSize().getY() - modifiedAnnotation.getBaseSize().getY()) > 1) {
                        annotation.setSizeInScreenCoords(new Point2D.Double(annotation.getSizeInScreenCoords().getX(), modifiedAnnotation.getSizeInScreenCoords().getY()));
                    }
                    if (_unchangedAnnotation.getBaseFontSize() != modifiedAnnotation.getBaseFontSize()) {
                        annotation.setFontSize(modifiedAnnotation.getBaseFontSize());
                    }
                    // A change of font name or style builds a new Font from the modified name,
                    // style and size. A change of size alone is handled by the base font size
                    // check above.
                    if (!(_unchangedAnnotation.getFont().getFontName().equals(modifiedAnnotation.getFont().getFontName())
                            && _unchangedAnnotation.getFont().getStyle() == modifiedAnnotation.getFont().getStyle())) {
                        annotation.setFont(new Font(modifiedAnnotation.getFont().getFontName(), modifiedAnnotation.getFont().getStyle(), modifiedAnnotation.getFont().getSize()));
                    }
                    if (_unchangedAnnotation.getFontTextColor() != modifiedAnnotation.getFontTextColor()) {
                        annotation.setFontTextColor(modifiedAnnotation.getFontTextColor());
                    }
                    if (!_unchangedAnnotation.getFontBgColor().equals(modifiedAnnotation.getFontBgColor())) {
                        annotation.setFontBgColor(modifiedAnnotation.getFontBgColor());
                    }
                    if (_unchangedAnnotation.isUseFontBg() != modifiedAnnotation.isUseFontBg()) {
                        annotation.setUseFontBg(modifiedAnnotation.isUseFontBg());
                    }
                    // Both alignments are copied together when either one differs.
                    if (!(_unchangedAnnotation.getTextHorizontalAlignment().equals(modifiedAnnotation.getTextHorizontalAlignment())
                            && _unchangedAnnotation.getTextVerticalAlignment().equals(modifiedAnnotation.getTextVerticalAlignment()))) {
                        annotation.setTextHorizontalAlignment(modifiedAnnotation.getTextHorizontalAlignment());
                        annotation.setTextVerticalAlignment(modifiedAnnotation.getTextVerticalAlignment());
                    }
                    // The label is copied only when the snapshot has a non-null label that
                    // differs, so a null original label is never propagated.
                    if (_unchangedAnnotation.getLabel() != null && !_unchangedAnnotation.getLabel().equals(modifiedAnnotation.getLabel())) {
                        annotation.setLabel(modifiedAnnotation.getLabel());
                    }
                }
            }//end for (IAnnotationCustomizer annotation : _annotationGroup)
        }
    }
}
