package hec.metvue.nb.ui;

import hec.metvue.gui.imageeditors.IImageEditor;
import hec.metvue.gui.imageeditors.ImageTranslationRotationScalingEditor;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.nb.actions.ICursorAction;
import hec.metvue.nb.actions.RotateTinAction;
import hec.metvue.nb.actions.ScaleTinAction;
import hec.metvue.nb.actions.TranslateTinAction;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IXYPoint;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.UnconstrainedMapScale;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Listen for tin editing operations and do tin transformations.
 */
public class MapPanelTinEditAdapter extends MapPanelMouseAdapterBase{
    /**
     * _inTinEdit1 is set by the first left press over a tin and cleared by a release, which
     * applies the edit. _inTinEdit2 is only set while _inTinEdit1 is, for as long as a second
     * press holds the editor's swapped mode.
     */
    private boolean _inTinEdit1 = false;
    private boolean _inTinEdit2 = false;
    Font _editFont = new Font("SansSerif", Font.BOLD, 16);

    public MapPanelTinEditAdapter() {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!(e.getComponent() instanceof MapPanel)) {
            return ;
        }

        MapPanel mapPanel = (MapPanel)e.getComponent();

        // Every press stops background painting and cancels any zoom, even one that falls through
        // to the base class handling below.
        mapPanel.stopBackgroundPaint();
        killZoom(mapPanel);
        
        //Check workspace settings to see what mouse mode we are in yet again
        _mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();

        if (e.getButton() == MouseEvent.BUTTON1) {
            if (_mouseMode == IWorkstationManager.MouseModeChoice.Rotate
                    || _mouseMode == IWorkstationManager.MouseModeChoice.Translate
                    || _mouseMode == IWorkstationManager.MouseModeChoice.Scale) {

                // Without a tin grid no edit mode is entered, but the cursor is still checked.
                if (mapPanel.getTinGrid() != null) {
                    if (!_inTinEdit1) {
                        //enter edit mode #1
                        _inTinEdit1 = true;
                        _inTinEdit2 = false;

                        //Turn off map panel repaints while editing
                        mapPanel.allowRedraw(false);

                        ((ImageTranslationRotationScalingEditor)mapPanel.getImageEditor()).setCurrentMode(IImageEditor.ImageEditMode.getEditMode());
                        IXYPoint rotationCenterpoint = mapPanel.computeRotationCenterPointScreenCoord(mapPanel.getMapPanelSettings().getRotationCenterpointChoice());

                        // The centre is rounded to the nearest pixel, e.g. (10.5, 3.4) becomes
                        // (11, 3). The background is painted before the editor image so the image
                        // lands on top. Nothing is drawn if beginEdit refuses.
                        if (mapPanel.getImageEditor().beginEdit(new Point((int)Math.round(rotationCenterpoint.getX()), (int)Math.round(rotationCenterpoint.getY())))) {
                            mapPanel.getBackgroundPainter().forceImageMerge();
                            Graphics g = mapPanel.getGraphics();
                            mapPanel.getBackgroundPainter().quickPaint(g, mapPanel);
                            g.drawImage(mapPanel.getImageEditor().getImage(e.getPoint()), 0, 0, null);
                            // Graphics from getGraphics must be disposed here or the context
                            // leaks.
                            g.dispose();
                        }
                    } else {
                        //In edit mode #1 now in #2
                        _inTinEdit2 = true;
                        ((ImageTranslationRotationScalingEditor)mapPanel.getImageEditor()).toggleMode();
                    }
                }
                checkCursor(e);
            } else {
                //if not rotate, translate, or scale let recentering occur
                super.mousePressed(e);
            }
        } else if (e.getButton() == MouseEvent.BUTTON3) {
            //In edit mode go to edit mode #2
            if (_inTinEdit1) {
                // A right press during an edit swaps the editor mode until the next release, which
                // swaps it back.
                _inTinEdit2 = true;
                ((ImageTranslationRotationScalingEditor)mapPanel.getImageEditor()).toggleMode();

            } else {
                super.mousePressed(e);
            }
        } else {
            super.mousePressed(e);
        }
    }
    
    /**
     * Listen for mouse release events and apply the scaling and rotations
     * @param e MouseEvent
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.getComponent() instanceof MapPanel) {
            MapPanel mapPanel = (MapPanel)e.getComponent();
            if (_inTinEdit2) {
                _inTinEdit2 = false;
                ((ImageTranslationRotationScalingEditor)mapPanel.getImageEditor()).toggleMode(); //back to edit mode 1
                _mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();
            } else if (_inTinEdit1) {
                //leave edit mode 1 and prepare to edit the actual tin;
                _inTinEdit1 = false;
                _inTinEdit2 = false;

                boolean imageMoved = false;

                try {
                    // A failure is logged and shown to the user. imageMoved stays false, so the map
                    // is fully redrawn below.
                    imageMoved = processImageEdit(mapPanel, (ImageTranslationRotationScalingEditor)mapPanel.getImageEditor());
                } catch (Exception ex) {
                    MetVueLogger.log(MapPanelTinEditAdapter.class.getName(), mapPanel.getMapPanelSettings().getDescriptiveName(), Level.FINEST, ex.getMessage(), ex);
                    JOptionPane.showMessageDialog(mapPanel, "The rotation, translation and scaling could not be applied to the TIN and are lost. Error is " + ex.getMessage());
                } finally {
                    // These run even after a failure. Otherwise the panel would stay with
                    // redrawing turned off.
                    mapPanel.getImageEditor().endEdit();
                    //turn back on redraw capability
                    mapPanel.allowRedraw(true);
                }

                // if the tin was not changed, force a redraw
                if (!imageMoved) {
                    mapPanel.invalidateMap();
                    mapPanel.repaint();
                }
                _mouseMode = WorkstationManager.getWorkstationManager().getMouseMode(); // switch back to last mouse mode
            } else {
                super.mouseReleased( e);
            }
        }
    }
    
    
    /**
     * Do the dragging of the temp image for rotation, translation and scaling
     * @param e MouseEvent
     */
    @Override
    public void mouseDragged(MouseEvent e) {
        if (e.getComponent() instanceof MapPanel) {
            MapPanel mapPanel = (MapPanel)e.getComponent();
            if (_inTinEdit1) {

                ImageTranslationRotationScalingEditor imageEditor = (ImageTranslationRotationScalingEditor)mapPanel.getImageEditor();
                BufferedImage image = imageEditor.getImage(e.getPoint());
                Graphics g = mapPanel.getGraphics();
                g.drawImage(image, 0, 0, null);

                if (imageEditor.getCurrentMode() == IImageEditor.ImageEditMode.rotate) {
                    double d = imageEditor.getRotationInDegrees();
                    //rotation in the image editor is backwards so reverse, it
                    long deg = (-1 * Math.round(d)) % 360;
                    while (deg < 0) {
                        deg += 360;
                    }
                    while (deg > 360) {
                        deg -= 360;
                    }
                    g.setFont(_editFont);
                    g.drawString("Rotating " + deg + " degrees", e.getX() + 20, e.getY() + 8);
                } else if (imageEditor.getCurrentMode() == IImageEditor.ImageEditMode.translate) {
                    Point2D transPt = imageEditor.getTranslationInMapUnits(mapPanel.getMapScale(), true);
                    double dl = Math.sqrt(transPt.getX() * transPt.getX() + transPt.getY() * transPt.getY());

                    // Fewer decimals for longer distances: 1234.5 gives log10 3 and 1 decimal,
                    // 0.05 gives (int)-1.3 = -1 and 5 decimals, and 100000 or more gives 0. Zero
                    // is handled apart because log10(0) is negative infinity.
                    int decimals = (dl == 0 ? 3 : Math.max(0, 4 - (int)Math.log10(dl)));

                    // %% escapes the percent sign, so this first pass builds a pattern such as
                    // "dX: %.2f  dY: %.2f ...". The second format then fills in the values.
                    String format = String.format("dX: %%.%df  dY: %%.%df   delta: %%.%df %%s", decimals, decimals, decimals);
                    String disp = String.format(format, transPt.getX(), transPt.getY(), dl, mapPanel.getCoordinateConverter().getUnits());
                    g.setFont(_editFont);
                    //Move over 20 pixels and down 8 pixels
                    g.drawString(disp, e.getX() + 20, e.getY() + 8);
                } else if (imageEditor.getCurrentMode() == IImageEditor.ImageEditMode.scale) {
                    double sx = imageEditor.getScalingFactorX();

                    // Same rule as for translation: a factor of 1.5 gives 4 decimals. A negative
                    // factor makes log10 NaN, which casts to 0, so it also gives 4.
                    int decimals = (sx == 0 ? 3 : Math.max(0, 4 - (int)Math.log10(sx)));

                    String format = String.format("scale: %%.%df", decimals);
                    String disp = String.format(format, sx);
                    g.setFont(_editFont);
                    g.drawString(disp, e.getX() + 20, e.getY() + 8);
                }
                g.dispose();
            }

            //Do re-centering if that is what is going on regardless of whether we are editing tin or not.

            IWorkstationManager.MouseModeChoice mouseMode = _mouseMode; //save off mouse mode before the 'super' call obliterates it!
            super.mouseDragged(e);
            _mouseMode = mouseMode;

        }
    }

    /**
     * Check the cursor during mouse motion operations
     * 
     * @param e MouseEvent
     */
    @Override
    protected void checkCursor(MouseEvent e) {
        if (e.getComponent() instanceof MapPanel) {
            MapPanel mapPanel = (MapPanel)e.getComponent();
            AbstractAction action = null;
            // While the second mode is held, rotate and translate show each other's cursor to
            // match the toggled editor. Scale has no swapped form.
            if (_inTinEdit2 && _mouseMode == IWorkstationManager.MouseModeChoice.Translate) {
                //Flip the meaning of rotate and translate
                action = RotateTinAction.getInstance();
            } else if (_inTinEdit2 && _mouseMode == IWorkstationManager.MouseModeChoice.Rotate) {
                //Flip the meaning of rotate and translate
                action = TranslateTinAction.getInstance();
            } else if (_mouseMode == IWorkstationManager.MouseModeChoice.Rotate) {
                action = RotateTinAction.getInstance();
            } else if (_mouseMode == IWorkstationManager.MouseModeChoice.Scale) {
                action = ScaleTinAction.getInstance();
            } else if (_mouseMode == IWorkstationManager.MouseModeChoice.Translate) {
                action = TranslateTinAction.getInstance();
            }

            if (action != null && action instanceof ICursorAction && _inTinEdit1) {
                //Only set cursor to rotate tin when in tin editing operation!
                Cursor cursor = ((ICursorAction)action).getIconCursor();
                // Setting the cursor only when it differs avoids redundant changes on every mouse
                // move.
                if (cursor != mapPanel.getCursor()) {
                    mapPanel.setCursor(cursor);
                }
            } else {
                super.checkCursor(e);
            }
        }
    }
    
    /**
     * Returns true only when at least one transformation changed the tin. A null editor gives
     * false.
     */
    private boolean processImageEdit(MapPanel mapPanel, ImageTranslationRotationScalingEditor tinImageEditor) {
        boolean retval = false;
        if (tinImageEditor != null) {
            /*
             * Modify the actual tin grid based on the image editor
             */

            //stop calculation of the eril grids and anything else going on.
            mapPanel.stopWorkerThreads();
            
            //apply edits to tin grid (spatial transformations only)
            //in the order: rotation, scaling, translating
            TimeBasedTinEditor tinEditor = mapPanel.getTimeBasedTinEditor();
            UnconstrainedMapScale scale = mapPanel.getMapScale();
            ICoordinateConversion cc = mapPanel.getCoordinateConverter();
            ICommonWorkspaceSettings.ImageRotationCenterpointChoice centerChoice = mapPanel.getMapPanelSettings().getRotationCenterpointChoice();

            //apply spatial transformation edits to the actual tin grid

            retval = applySpatialEdits(tinImageEditor, tinEditor, scale, cc, centerChoice);
        }

        return retval;
    }
    
    /**
     * Convenience method to apply spatial transformations to tin using the image editor.
     * 
     * @param tinImageEditor
     * @param tinEditor
     * @param scale
     * @param cc
     * @param centerChoice
     * @return 
     */
    public static boolean applySpatialEdits(ImageTranslationRotationScalingEditor tinImageEditor, TimeBasedTinEditor tinEditor, UnconstrainedMapScale scale, ICoordinateConversion cc, ICommonWorkspaceSettings.ImageRotationCenterpointChoice centerChoice){
        // Steps run in the order rotate, scale, translate. Each call stands before || so it always
        // runs. Written as retval || call, later steps would be skipped once one returned true.
        // This method also ends the edit on the editor.
        boolean retval = tinImageEditor.rotateActualTin(tinEditor, scale, cc);
        retval = tinImageEditor.scaleActualTin(tinEditor, scale, cc) || retval;
        retval = tinImageEditor.translateActualTin(tinEditor, scale, cc, centerChoice) || retval;
        tinImageEditor.endEdit();
        
        return retval;
    }
}
