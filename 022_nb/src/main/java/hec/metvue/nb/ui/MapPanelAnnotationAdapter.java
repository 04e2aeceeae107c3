/*
 * Lets the user select, group, resize and move annotations on a MapPanel while an annotation edit
 * mode is active, and passes other mouse events to the base adapter. A left press hit-tests the
 * annotations under the cursor, and holding Control adds to the group instead of replacing it. A
 * drag reshapes or moves the current annotation using the modify action that the last cursor check
 * recorded. A release ends the edit and forces the annotation layer to redraw. The current
 * annotation, the group and the coordinate snapshot are shared by all handlers and are reset
 * together by clearAnnotationMode.
 */
package hec.metvue.nb.ui;

import hec.metvue.annotation.AnnotationRendererFactory;
import hec.metvue.annotation.IAnnotationRenderer;
import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.gui.imageeditors.IImageEditor;
import hec.metvue.gui.maplayer.AnnotationDraw;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;

public class MapPanelAnnotationAdapter extends MapPanelMouseAdapterBase
{

	/**
	 * Anchor point for drag deltas: set on each left press and advanced after every drag step, so
	 * each step moves the shape by the distance since the previous event only.
	 */
	private Point _xorPoint1;
	/**
	 * Snapshot of panel bounds, map scales and coordinate converter used for every
	 * screen-rectangle calculation; it is null after clearAnnotationMode until the next
	 * annotation-mode press.
	 */
	private AnnotationCoordinateInfo _annotationCoordinateInfo = null;
	private boolean _inAnnotationEdit = false;
	/**
	 * Annotation that drags and the annotation context menu act on; when set by a press it is also
	 * a member of _annotationGroup.
	 */
	private IAnnotationCustomizer _annotation = null;
	/**
	 * Annotations selected together: each gets a sizing border after painting, and all are
	 * deselected together by clearAnnotationMode.
	 */
	private List<IAnnotationCustomizer> _annotationGroup = new ArrayList<IAnnotationCustomizer>();
	/**
	 * Written only by getAnnotationCursor from the point under the cursor; drags act only when it
	 * is neither null nor none, and a value of none also blocks the right-click menu.
	 */
	private IAnnotationCustomizer.ModifyActionType _annotationModifyAction = null;
	/**
	 * Set when the context menu is shown and cleared when it is canceled; the popup-hidden handler
	 * reads it to decide whether to drop the selection.
	 */
	private boolean _clearAnnotation = false;
	/**
	 * OR-ed with toolbar visibility on mouse enter and move, and reset after each paint-finished
	 * pass; while it is true, sizing borders are not drawn.
	 */
	private boolean _mapWindowToolbarPropertyChangeFlag = false;
	/**
	 * True between a Control-press that added a new member and the following release, so that
	 * release does not toggle the member back out.
	 */
	private boolean _addingToAnnotationGroup = false;
	/**
	 * Set by an annotation drag; release uses it to tell a plain click from a drag, and it
	 * suppresses borders after painting.
	 */
	private boolean _resizedOrMoved;
	private boolean _controlPressed = false;

	public MapPanelAnnotationAdapter()
	{
		super();
		setKeyListener();
	}

	/**
	 * Listens for control key presses. Used to multi-select annotations.
	 */
	private void setKeyListener() {
		// The dispatcher sees every key event in the application before the focused component
		// does, so Control is tracked no matter which component has focus.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
			.addKeyEventDispatcher(new KeyEventDispatcher() {
				
				@Override
				public boolean dispatchKeyEvent(KeyEvent ke) {
					switch (ke.getID()) {
						case KeyEvent.KEY_PRESSED:
							if (ke.getKeyCode() == KeyEvent.VK_CONTROL)
								_controlPressed = true;
							break;
						
						case KeyEvent.KEY_RELEASED:
							if (ke.getKeyCode() == KeyEvent.VK_CONTROL) 
								_controlPressed = false;
							break;
					}
					// Returning false lets the key event continue to normal dispatch; the
					// dispatcher only observes it.
					return false;
				}
			});
	}
	
	@Override
	public void mousePressed(MouseEvent event)
	{
		
		// Events from any component other than a MapPanel are ignored completely and are not
		// passed to the base class.
		if (event.getComponent() instanceof MapPanel)
		{
			MapPanel mapPanel = (MapPanel) event.getComponent();
			
    		// if background painter is running, stop it
	        mapPanel.stopBackgroundPaint();
		
	        super.killZoom(mapPanel);

	        if (event.getButton() == MouseEvent.BUTTON1)
	        {
	            _xorPoint1 = event.getPoint();
	            if (IImageEditor.ImageEditMode.getEditMode() == IImageEditor.ImageEditMode.absoluteAnnotation || 
	            		IImageEditor.ImageEditMode.getEditMode() == IImageEditor.ImageEditMode.relativeAnnotation)
	            {
	            	
	            	
	            	//Prefer a GeoTools converter built from the WKT; fall back to the
	            	//map projection converter when none can be built.
	            	ICoordinateConversion ccOrig = mapPanel.getMapPanelSettings().getMapProjectionCoordinateConverter();
	            	ICoordinateConversion ccGeoTools = null;
					// If building the converter fails, ccGeoTools stays null and the original
					// converter is used.
					try {
						ccGeoTools = ccOrig.getWKT()==null ? null 
		            			: GeotoolsCoordinateConverter.getCoordinateConverter(ccOrig.getWKT());
					} catch (Exception ex) {
						
					}
					ICoordinateConversion ccToUse = ccGeoTools==null ? ccOrig : ccGeoTools;
	            	
	            	
	            	// The snapshot is kept only when Control is held and one exists, so a
	            	// multi-select hit-tests with the same geometry the group was sized with.
	            	if (_annotationCoordinateInfo == null || !_controlPressed){
		            	_annotationCoordinateInfo = new AnnotationCoordinateInfo(mapPanel.getBounds(), mapPanel.getMapScale(), 
		            			mapPanel.getUnitlessMapScale(), ccToUse);
	            	}
	            	IAnnotationCustomizer annotation = getSelectedAnnotation(_xorPoint1, mapPanel.getMapPanelSettings().getAnnotationFiles(false), 
	            			_annotationCoordinateInfo);	            	

	            	// The hit test runs before this clear because clearAnnotationMode nulls the
	            	// snapshot; the snapshot is then rebuilt so the new selection has one.
	            	if (!_controlPressed) {
	            		clearAnnotationMode(mapPanel);
	            		_annotationCoordinateInfo = new AnnotationCoordinateInfo(mapPanel.getBounds(), mapPanel.getMapScale(), 
		            			mapPanel.getUnitlessMapScale(), ccToUse);
	            	} 

	            	if (annotation != null)
	            	{
	            		// Skipped when the single current annotation is clicked again.
	            		// Control-clicking an existing group member only makes it current, and the
	            		// release may then remove it.
	            		if ((_annotation != annotation || _annotationGroup.size() > 1) && annotation!= null) 
	            		{
	            			Graphics g = mapPanel.getGraphics();
	            			
	            			try {
	            				_annotation = annotation;
	            				// Without Control the group was just cleared, so the else branch
	            				// makes the hit annotation the only member. Both branches size it
	            				// from magnification before marking it selected.
	            				if (!(_annotationGroup.contains(_annotation)) && _controlPressed) {
	            					_addingToAnnotationGroup = true;
	            					_annotationGroup.add(_annotation);
	            					_annotation.convertMagnificationToSize(_annotationCoordinateInfo);
	            					_annotation.setSelected(true);
	            				} else if (!_annotationGroup.contains(_annotation)) {
	            					_annotationGroup.add(_annotation);
	            					_annotation.convertMagnificationToSize(_annotationCoordinateInfo);
	            					_annotation.setSelected(true);
	            				}						
							} finally {
								g.dispose();
							}
	            		}
		            	_inAnnotationEdit = true;
		            	super.mousePressed(event);
	            	} else
	            	{
	            		// A click on empty map drops the whole selection.
	            		clearAnnotationMode(mapPanel);
	                	super.mousePressed(event);
	            	}  
	            }
	            else
	            {
	            	// Outside the annotation edit modes, any left press drops the selection.
	            	clearAnnotationMode(mapPanel);
	            	super.mousePressed(event);
	            }
	        } else
	        		super.mousePressed(event);
		} 
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
		if (event.getComponent() instanceof MapPanel) 
		{
			MapPanel mapPanel = (MapPanel) event.getComponent();
			
	        if (_annotation != null && event.getButton() == MouseEvent.BUTTON1)
	        {
	        	// Control-toggle off: for group {A,B}, a Control-click on B without dragging
	        	// removes B, and A (the last remaining member) becomes current.
	        	if (_annotationGroup.size() > 1 && !_resizedOrMoved && !_addingToAnnotationGroup) {
	        		_annotationGroup.remove(_annotation);
	        		_annotation = _annotationGroup.get(_annotationGroup.size() - 1);
	        	} 	        		
	        	_resizedOrMoved = false;
	        	_addingToAnnotationGroup = false;
	        	_inAnnotationEdit = false;
	        	// Invalidating the annotation layer and forcing a merge makes the background image
	        	// redraw annotations at their final geometry, replacing the borders drawn during
	        	// the drag.
	        	mapPanel.getBackgroundPainter().setLayerInvalid(AnnotationDraw.class);
	        	mapPanel.getBackgroundPainter().forceImageMerge();
	        	mapPanel.repaint();
	        } else if ((event.isPopupTrigger() || event.getButton() == MouseEvent.BUTTON3)
	        		&& (_annotationModifyAction != IAnnotationCustomizer.ModifyActionType.none)
	        		&& (!(mapPanel.getMapPanelToolbar() instanceof DynamicTimeWindowToolbar) ||
	    				 (!mapPanel.getMapPanelToolbar().isPlaying()))) 
	        {
	    			// Shown on right-click unless the modify action is none or a dynamic time
	    			// window toolbar is playing; a null modify action passes. Annotation mode is
	    			// used only when an annotation is current.
	    			JPopupMenu menu = MapPanelPopUpMenuFactory.buildPopupMenu(
													    			event.getPoint(), 
													    			mapPanel, 
													    			(_annotation == null) ? MapPanel.ContextMenuMode.normal : MapPanel.ContextMenuMode.annotation,
													    			_annotation,
													    			_annotationGroup,
													    			_annotationCoordinateInfo,
													    			() -> {}
													    		);
		            menu.addPopupMenuListener(this);
		            // Closing the menu normally will drop the selection; popupMenuCanceled resets
		            // this flag first.
		            _clearAnnotation = true;
		            menu.show(mapPanel, event.getX(), event.getY());
                
        	} else 
	            super.mouseReleased(event);
		}
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent event)
	{
		if (event.getComponent() instanceof MapPanel) 
		{
			MapPanel mapPanel = (MapPanel) event.getComponent();
			// Any wheel movement drops the selection before the base handler runs.
			clearAnnotationMode(mapPanel);
		}
	    super.mouseWheelMoved(event);
	}

	@Override
	public void mouseDragged(MouseEvent event) 
	{
		if (event.getComponent() instanceof MapPanel)
		{
			MapPanel mapPanel = (MapPanel) event.getComponent();
			
			// With no current annotation or no usable modify action, the drag goes to the base
			// handler instead.
			if (_annotation != null && 
				_annotationModifyAction != null && 
				_annotationModifyAction != IAnnotationCustomizer.ModifyActionType.none)
			{
				// Marks the gesture as a drag so the release keeps the group intact and the
				// post-paint borders are skipped.
				_resizedOrMoved = true;
	        	Graphics g = mapPanel.getGraphics();

	        	try {
					redrawObjectAndBorder(g, event);
				} finally {
					g.dispose();
				}
			}
			else super.mouseDragged(event);
		}
	}
	
	@Override
	protected void checkCursor(MouseEvent event)
	{
		if (event.getComponent() instanceof MapPanel)
		{
			MapPanel mapPanel = (MapPanel) event.getComponent();
			
			Cursor cursor = null;
		 
			// Hovering can switch the current annotation to another group member under the cursor,
			// which decides what the next drag edits.
			setSelectedAnnotation(event.getPoint(), mapPanel.getMapPanelSettings().getAnnotationFiles(false));	

			// This call also records the modify action that mouseDragged applies.
			if (_annotation != null) 
				cursor = getAnnotationCursor(mapPanel.getCursor(), event.getPoint());
		 
			if (cursor != null) 
			{
			 	// Cursors built by getAnnotationCursor are new objects, so this identity check
			 	// only skips when the panel's own cursor came back.
			 	if (cursor != mapPanel.getCursor())
			 		mapPanel.setCursor(cursor);
			}
			else 
			 	super.checkCursor(event);
		}
		
	}
	
	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e)
	{
	    super.popupMenuWillBecomeVisible(e);
	}
	
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
	{
		if (event.getSource() instanceof MapPanel)
		{
			MapPanel mapPanel = (MapPanel) event.getSource();
			
			if (_clearAnnotation)
				clearAnnotationMode(mapPanel);
		}
	    super.popupMenuWillBecomeInvisible(event);
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e)
	{
	    // Cancel means the selection should survive the menu closing.
	    _clearAnnotation = false;
	    super.popupMenuCanceled(e);
	}

	@Override
	public void mouseEntered(MouseEvent event)
	{
	    super.mouseEntered(event);
	    MapPanel mapPanel = (MapPanel) event.getComponent();
	    // Once set, the flag stays true until the next paint-finished pass resets it.
	    _mapWindowToolbarPropertyChangeFlag |= mapPanel.getMapPanelToolbar().isVisible();
	}

	@Override
	public void mouseMoved(MouseEvent event)
	{
	    super.mouseMoved(event);
	    MapPanel mapPanel = (MapPanel) event.getComponent();
	    _mapWindowToolbarPropertyChangeFlag |= mapPanel.getMapPanelToolbar().isVisible();
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent event)
	{
		if (event.getSource() instanceof MapPanel)
		{
			MapPanel mapPanel = (MapPanel) event.getSource();
			
			// Borders are drawn on a later event-queue pass after the panel finishes painting, so
			// they are drawn after that paint.
			if (event.getPropertyName().equals("PaintComponentFinished") && _annotation != null)
				SwingUtilities.invokeLater(new Runnable()
				{

					@Override
					public void run()
					{
			        	Graphics g = mapPanel.getGraphics();
			        	
			        	try {
				    		//if we are on the toolbar ... do not show sizing rectangle
				    		if (!_annotationGroup.isEmpty() && !_mapWindowToolbarPropertyChangeFlag && _annotation != null && !_resizedOrMoved) 
				    		{
				    			for (IAnnotationCustomizer annotation: _annotationGroup) {
				    				if (annotation.isActive() && annotation.isSelected()) {
				    					IAnnotationShape shape = annotation.getShape();
						        		IAnnotationRenderer renderer = AnnotationRendererFactory.getRenderer(shape);
						        		renderer.drawSizingBorder(shape, (Graphics2D) g, annotation, _annotationCoordinateInfo);
				    				}
				    			}
			
				    		}
				    		// Reset every pass, so a toolbar hover suppresses borders for one
				    		// paint only.
				    		_mapWindowToolbarPropertyChangeFlag = false;
						} finally {
							g.dispose();
						}
				    } 
				});
		}
	    super.propertyChange(event);
		
	}

	/**
	 * Resizes or moves the current annotation according to the active modify action.
	 * @param oldPoint
	 * @param curPoint
	 */
	private void setPointLoc(Point oldPoint, Point curPoint)
	{
		// All arithmetic works on the annotation's current screen rectangle; each case moves the
		// dragged edges to the cursor and keeps the opposite edges fixed.
		Rectangle2D oldSizingBorder = _annotation.getEnclosingScreenRectangle(_annotationCoordinateInfo, null, false);
		Rectangle2D newSizingBorder = new Rectangle2D.Double();

		double x = oldSizingBorder.getX();
		double y = oldSizingBorder.getY();
		double w = oldSizingBorder.getWidth();
		double h = oldSizingBorder.getHeight();
		boolean _isMoving = false;

		switch (_annotationModifyAction)
		{
		// Example: old rect (10,20,30,40) with cursor at (15,25) gives x=15, w=25, y=25, h=35; the
		// right and bottom edges stay at 40 and 60.
		case sizell:
			x = curPoint.getX();
			w = (oldSizingBorder.getX() + oldSizingBorder.getWidth()) - x;
			y = curPoint.getY();
			h = (oldSizingBorder.getY() + oldSizingBorder.getHeight()) - y;
			break;
		case sizelm:
			y = curPoint.getY();
			h = (oldSizingBorder.getY() + oldSizingBorder.getHeight()) - y;
			break;
		case sizelr:
			// x works out back to the old x, so only the width follows the cursor while y and h
			// behave as in sizell.
			w =  curPoint.getX() - oldSizingBorder.getX();
			x =  curPoint.getX() - w;
			y = curPoint.getY();
			h = oldSizingBorder.getY() + oldSizingBorder.getHeight() - y;
			break;
		case sizemr:
			w = curPoint.getX() - x;
			break;
		case sizeur:
			w = curPoint.getX() - x;
			h = curPoint.getY() - y;
			break;
		case sizeum:
			h = curPoint.getY() - y;
			break;
		case sizeul:
			x = curPoint.getX();
			w = (oldSizingBorder.getX() + oldSizingBorder.getWidth()) - x;
			h = curPoint.getY() - y;
			break;
		case sizeml:
			x = curPoint.getX();
			w = (oldSizingBorder.getX() + oldSizingBorder.getWidth()) - x;
			break;
		case move:
			// Example: old rect (10,20,30,40), previous point (5,5), current point (8,9) gives
			// (13,24) with the size unchanged.
			_isMoving = true;
			x += (curPoint.getX() - oldPoint.getX());
			y += (curPoint.getY() - oldPoint.getY());
			break;
		default:
			break;
		}
		
		newSizingBorder.setRect(x, y, w, h);
		// The moving flag is true only for the move action.
		_annotation.setEnclosingScreenRectangle(_annotationCoordinateInfo, newSizingBorder, _isMoving);
		// The shape is resized when a dimension changed or either dimension equals the
		// annotation's minimum or maximum screen size; a pure move away from those limits skips
		// it.
		if (w != oldSizingBorder.getWidth() || h != oldSizingBorder.getHeight() ||
        		h == _annotation.getMaximumInScreenSize() || h == _annotation.getMinimumInScreenSize() || 
        		w == _annotation.getMaximumInScreenSize() || w == _annotation.getMinimumInScreenSize()) 
		{
			_annotation.resetShapeSize(_annotationCoordinateInfo, newSizingBorder);
		}
	}

	/**
	 * Picks the cursor matching the modify action under the given point.
	 */
	private Cursor getAnnotationCursor(Cursor oldCursor, Point point)
	{
		Cursor cursor = null;
		String cursorName = null;

		// The action depends on where the point falls on the current annotation's border or body.
		IAnnotationCustomizer.ModifyActionType modifyAction = _annotation.getModifyAction(point, _annotationCoordinateInfo);
        if (modifyAction != null)
        {
    		switch(modifyAction)
    		{
    		case sizell:
    		case sizeur:
    			cursorName = "/hec/metvue/nb/resources/icons/sizenwse.png";
    			break;
    		case sizelm:
    		case sizeum:
    			cursorName = "/hec/metvue/nb/resources/icons/sizev.png";
    			break;
    		case sizelr:
    		case sizeul:
    			cursorName = "/hec/metvue/nb/resources/icons/sizeswne.png";
    			break;
    		case sizemr:
    		case sizeml:
    			cursorName = "/hec/metvue/nb/resources/icons/sizeh.png";
    			break;
    		case move:
    			cursorName = "/hec/metvue/nb/resources/icons/move.png";
    			break;
    		// None is recorded and null is returned, so checkCursor falls back to the base cursor
    		// logic.
    		case none:
    			_annotationModifyAction = modifyAction;
    			return null;
    		}
        }
      	// When the action is null, the recorded action is left unchanged and the old cursor is
      	// returned.
      	if (cursorName != null) 
     	{
      		_annotationModifyAction = modifyAction;
      		ImageIcon icon = new ImageIcon(getClass().getResource(cursorName));
      		Dimension bestCursorSize = Toolkit.getDefaultToolkit().getBestCursorSize(icon.getIconWidth(), icon.getIconHeight());
      		// The hotspot is the center of the platform's best cursor size for the icon.
      		cursor = Toolkit.getDefaultToolkit().createCustomCursor(icon.getImage(), new Point(bestCursorSize.width / 2, bestCursorSize.height / 2), null);
 		} else
		{
			cursor = oldCursor;
		}
		return cursor;
	}

	/**
	 * Finds the topmost active annotation whose enclosing rectangle contains the point.
	 * @param pnt
	 * @param annotationFiles
	 * @param annotationCoordinateInfo
	 * @return
	 */
	private IAnnotationCustomizer getSelectedAnnotation(Point pnt, List<IAnnotationFile> annotationFiles, AnnotationCoordinateInfo annotationCoordinateInfo)
	{
		if(annotationFiles == null)
		{
			return null;
		}

		try
		{
		 	// Each rectangle is widened by 5 px on every side: rect (100,100,20,10) accepts x from
		 	// 95 to 125 and y from 95 to 115.
		 	int halfBoxSize = 5;
		 	Rectangle2D annotationRect = null;
		 	
		 	// Files and their annotations are scanned from last to first, so the last-listed match
		 	// wins; inactive files and annotations outside their scale threshold are skipped.
		 	for (int i = annotationFiles.size() - 1; i >= 0; i--)
		 	{
		 		if (annotationFiles.get(i).isActive()) 
		 		{
		 			List<IAnnotationCustomizer>annotations = annotationFiles.get(i).getAnnotations();
		 			for (int j = annotations.size() - 1; j >= 0; j--)
		 			{
		 				if (annotations.get(j).isActive() && annotations.get(j).isThresholdInRange(annotationCoordinateInfo)) 
		 				{
		 					// The previous rectangle is passed back in, so each annotation's
		 					// bounds come from the same call.
		 					annotationRect = annotations.get(j).getEnclosingScreenRectangle(annotationCoordinateInfo, annotationRect, true);
		 					if (annotationRect.getX() - halfBoxSize <= pnt.x && 
		 						pnt.x <= annotationRect.getX() + halfBoxSize + annotationRect.getWidth() && 
		 						annotationRect.getY() - halfBoxSize <= pnt.y && 
		 						pnt.y <= annotationRect.getY() + halfBoxSize + annotationRect.getHeight())
		 					{
		 						return annotations.get(j);
		 					}
		 				}
		 			}
		 			
		 		}
		 	}
		} catch (Exception e)
		{
			// do nothing
		}
		// Reached on a miss or on any exception during the scan; callers treat both as clicking
		// empty map.
		return null;
	}

	/**
	 * Erases the sizing borders, deselects the grouped annotations and clears the selection.
	 * @param mapPanel
	 */
	public void clearAnnotationMode(MapPanel mapPanel)
	{
		if (_annotation != null) 
		{		
			Graphics g = mapPanel.getGraphics();
			
			try {
				for (IAnnotationCustomizer annotation: _annotationGroup) {
					if (annotation.isActive() && annotation.isSelected()) {
						IAnnotationShape shape = annotation.getShape();
		        		IAnnotationRenderer renderer = AnnotationRendererFactory.getRenderer(shape);
		        		// Each selected member's border is drawn once more, as
		        		// redrawObjectAndBorder does before changing a shape, and the member is
		        		// then deselected.
		        		renderer.drawSizingBorder(shape, (Graphics2D) g, annotation, _annotationCoordinateInfo);
						annotation.setSelected(false);
					}
				}
			} finally {
				g.dispose();
			}
		}
		// The fields reset even when nothing was current, so later presses start a fresh group and
		// snapshot.
		_annotation = null;
		_annotationCoordinateInfo = null;
		_annotationGroup.clear();
	}
	
	/**
	 * Makes the highest ranked grouped annotation under the point the current annotation.
	 * @param point
	 * @param annotationFiles
	 */
	private void setSelectedAnnotation(Point point, List<IAnnotationFile> annotationFiles)
	{
		// Rank is the annotation's index within its file. Because the test is ≥, index 0 qualifies
		// and later group members win ties. If no member contains the point, _annotation is
		// unchanged.
		Integer maxRank = 0;
 		for (IAnnotationCustomizer annotation: _annotationGroup) {
 			Rectangle2D rect = annotation.getEnclosingScreenRectangle(_annotationCoordinateInfo, null, false);
 			if (point.getX() >= rect.getMinX() && point.getX() <= rect.getMaxX() && 
 					point.getY() >= rect.getMinY() && point.getY() <= rect.getMaxY())
 			{
 				for (IAnnotationFile annotationFile: annotationFiles) {
 					if (annotationFile.getAnnotations().contains(annotation)) 
					{
						// Example: A at index 2 and B at index 5, both under the cursor, makes B
						// current.
						Integer currentRank = annotationFile.getAnnotations().indexOf(annotation);
						if (currentRank >= maxRank)
						{
							_annotation = annotation;
							maxRank = currentRank;
						}
					}
 				}
 			}
 		}
	}

	/**
	 * 
	 * @param g
	 * @param event
	 */
	private void redrawObjectAndBorder(Graphics g, MouseEvent event)
	{
		// Draws the border at the old geometry, applies the change, then draws it at the new
		// geometry.
		IAnnotationShape shape = _annotation.getShape();
        IAnnotationRenderer renderer = AnnotationRendererFactory.getRenderer(shape);
        renderer.drawSizingBorder(shape, (Graphics2D) g, _annotation, _annotationCoordinateInfo);
        setPointLoc(_xorPoint1, event.getPoint());
        // _xorPoint1 must advance only after setPointLoc has used the previous point, or the delta
        // would be zero.
        _xorPoint1 = event.getPoint();
        renderer.drawSizingBorder(shape, (Graphics2D) g, _annotation, _annotationCoordinateInfo);
	}
}
