/*
 * Turns mouse input on a MapPanel into pan, box zoom, wheel zoom, popup menus and polygon drawing,
 * according to the mouse mode read from the workstation manager. A press picks the gesture and
 * sets the zoom or drag flag together with the two anchor points. Drags then grow the zoom box or
 * shift the view, and the release either finishes the zoom or ends the drag. Because those flags
 * link press, drag and release, a release with no matching press does no zooming or panning. All
 * polygon-definition work, including clearing and key handling, goes to one
 * DefinePolygonMouseHandler. Clicks on shapes go to an optional PolygonMoverDlg.
 */
package hec.metvue.nb.ui;

import hec.map.LocalRect;
import hec.metvue.base.tin.spatialUtil.basincomps.BasinComps;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.actions.DefinePolygonAction;
import hec.metvue.nb.actions.ICursorAction;
import hec.metvue.nb.actions.PanAction;
import hec.metvue.nb.actions.ZoomInAction;
import hec.metvue.nb.actions.ZoomOutAction;
import hec.metvue.nb.editors.zones.PolygonMoverDlg;
import hec.metvue.util.interfaces.ILatLonPoint;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A mouse adapter that contains several states related to drawing on the MapWindow, as well as delegating duties to
 * other classes such as DefinePolygonMouseHandler.
 */
public class MapPanelMouseAdapterBase extends MouseAdapter implements PropertyChangeListener, PopupMenuListener {

	// class variables
	private Point _xorPoint1;
	/**
	 * Together with _xorPoint1, these are panel pixel positions. During a zoom they are the
	 * opposite corners of the box. During a pan, _xorPoint1 is moved up to each drag point that is
	 * handled.
	 */
	private Point _xorPoint2;
	/**
	 * True from a left press in a zoom mode until the release or killZoom. While it is true, a box
	 * is on screen and must be drawn again with the same corners to take it off.
	 */
	private boolean _inZoom = false;
	/**
	 * True from a pan press until the release. It is reset at every press before the mode is
	 * checked.
	 */
	private boolean _inDrag = false;
	/**
	 * Holds back the first pan repaint until the pointer has moved at least 5 pixels on one axis,
	 * so a slight jitter on press does not shift the map.
	 */
	private boolean _firstDragRepaint;

	/**
	 * Cached copy of the workstation mouse mode, re-read on enter, press, release and wheel. It is
	 * set to Unknown when a polygon definition is ended by a double click or a popup.
	 */
	protected IWorkstationManager.MouseModeChoice _mouseMode = IWorkstationManager.MouseModeChoice.Unknown;
	/**
	 * One handler per adapter holds all polygon-definition state. The zoom, pan and wheel paths
	 * clear its references before they change the view.
	 */
	private final DefinePolygonMouseHandler _definePolygonHandler = new DefinePolygonMouseHandler();

	/**
	 * Null when no mover dialog is attached; when it is set, every map click is reported to it.
	 */
	private PolygonMoverDlg polygonMoverDlg;

	MapPanelMouseAdapterBase() {
		super();
	}

	/**
	 * Sets the PolygonMoverDlg associated with the MapPanel.
	 */
	public void setPolygonMoverDlg(PolygonMoverDlg dlg) {
		this.polygonMoverDlg = dlg;
		//if the tool is already in define polygon mode, then switch it to pan mode.
		if(polygonMoverDlg != null) {
			IWorkstationManager workstationManager = WorkstationManager.getWorkstationManager();
			if (IWorkstationManager.MouseModeChoice.DefinePolygon.

					equals(workstationManager.

					getMouseMode())) {
				workstationManager.setMouseMode(IWorkstationManager.MouseModeChoice.Pan);
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		super.mouseEntered(e);
		// Re-read here because the mode can change while the pointer is outside the panel.
		_mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();
		checkCursor(e);
		checkMapWindowToolbar(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		super.mouseExited(e);

		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();
			// The toolbar is marked out of range only when the reported position really lies
			// outside the panel's bounds. An exit reported at an inside point leaves it unchanged.
			if (e.getY() < 0 ||
					e.getY() >= mapPanel.getHeight() ||
					e.getX() < 0 || e.getX() >= mapPanel.getSize().getWidth()) {
				mapPanel.setWindowToolInRange(false);
			}
		}
	}

	/**
	 * Clears all ad-hoc polygons from the MapPanel.
	 *
	 * @param mapPanel the mapPanel whose polygons should be cleared.
	 */
	public void clearAdHocPolygons(MapPanel mapPanel) {
		_definePolygonHandler.clearReferencesToPolygonDefinition(mapPanel);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();
			mapPanel.stopBackgroundPaint();

			// A new press ends any zoom still open and removes its box, so only one gesture runs
			// at a time.
			killZoom(mapPanel);
			_inDrag = false;
			_mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();

			if (e.getButton() == MouseEvent.BUTTON1) {

				// Both points start at the press location, so the first box has no size and the
				// first drag delta is measured from here.
				_xorPoint1 = e.getPoint();
				_xorPoint2 = e.getPoint();

				if (_mouseMode == IWorkstationManager.MouseModeChoice.ZoomIn ||
						_mouseMode == IWorkstationManager.MouseModeChoice.ZoomOut) {
					primeZoomOperation(mapPanel);
				} else if (_mouseMode == IWorkstationManager.MouseModeChoice.Pan) {
					primePanOperation(mapPanel);
				} else if (_mouseMode == IWorkstationManager.MouseModeChoice.DefinePolygon) {
					_definePolygonHandler.primePolygonDefinitionOperation(mapPanel, e);
				}
				checkCursor(e);
			} else if (e.getButton() == MouseEvent.BUTTON2) {
				_xorPoint1 = e.getPoint();
				_xorPoint2 = e.getPoint();
				primePanOperation(mapPanel);
				Cursor cursor = PanAction.getInstance().getIconCursor();
				if (cursor != mapPanel.getCursor()) {
					mapPanel.setCursor(cursor);
				}
			} else if (e.getButton() == MouseEvent.BUTTON3) {
				// handled in mouseReleased
			}
		}
	}

	private void primePanOperation(MapPanel mapPanel) {
		_inDrag = true;
		_firstDragRepaint = true;
		mapPanel.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
		_definePolygonHandler.clearReferencesToPolygonDefinition(mapPanel);
	}

	private void primeZoomOperation(MapPanel mapPanel) {
		_inZoom = true;
		// Draws the starting box. Drag, release and killZoom each draw the previous corners once
		// more before going on, which is how the old box is taken off.
		mapPanel.drawBox(null, _xorPoint1, _xorPoint2, Color.white, 1, true);
		mapPanel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		_definePolygonHandler.clearReferencesToPolygonDefinition(mapPanel);
	}

	@Override
	public void mouseClicked(MouseEvent evt) {
		if (evt.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)evt.getComponent();
			// A click on a map first makes its enclosing internal frame the selected one.
			ensureMapPanelFrameIsSelected(mapPanel);
			// A double click finishes the polygon being defined. The mode drops to Unknown so that
			// checkCursor falls back to the default cursor until the mode is next re-read.
			if (evt.getClickCount() > 1) {
				// for define polygon handling
				if (_definePolygonHandler.isActivelyDefiningPolygon()) {
					_mouseMode = IWorkstationManager.MouseModeChoice.Unknown;
				}
				_definePolygonHandler.processPolygon(mapPanel);
			}
			notifyPolygonMoverOfMouseClick(evt, mapPanel);
		}
	}

	/**
	 * Tells the polygon mover dlg about the map panel click.
	 */
	private void notifyPolygonMoverOfMouseClick(MouseEvent evt, MapPanel mapPanel) {
		if(polygonMoverDlg != null) {
			Map<IVectorDataReader, Integer> polygonsThatContainsPoint = null;
			try {
				Point point = evt.getPoint();
				// Converts the click from panel pixels through the map scale's x2e and y2n, then
				// through XYToLL, to a lat/lon point that is tested against the panel's borders
				// and layers.
				ILatLonPoint llPoint = mapPanel.getCoordinateConverter().XYToLL(mapPanel.getMapScale().x2e(point.x), mapPanel.getMapScale().y2n(point.y));
				polygonsThatContainsPoint = BasinComps.getPolygonThatContainsPoint(mapPanel.getMapPanelSettings().getBordersAndLayers(), llPoint);
			} catch (Exception e) {
				// On failure the map stays null, so the dialog is not told about this click.
				Logger.getLogger(MapPanelMouseAdapterBase.class.getName()).log(Level.SEVERE, "Error trying to get the polygons that contain the point clicked.");
			}
			if(polygonsThatContainsPoint != null) {
				if (evt.getClickCount() > 1) { // double click
					polygonMoverDlg.polygonSelectionMadeInMapWindowDoubleClick(polygonsThatContainsPoint);
				} else {
					polygonMoverDlg.polygonSelectionMadeInMapWindow(polygonsThatContainsPoint);
				}
			}
		}
	}

	private void ensureMapPanelFrameIsSelected(MapPanel mapPanel) {
		// The frame is expected exactly four parents up from the panel; any other nesting returns
		// without selecting anything.
		if (mapPanel == null || mapPanel.getParent() == null || mapPanel.getParent().getParent() == null
				|| mapPanel.getParent().getParent().getParent() == null ||
				!(mapPanel.getParent().getParent().getParent().getParent() instanceof JInternalFrame)) {
			return;
		}
		JInternalFrame frame = (JInternalFrame)mapPanel.getParent().getParent().getParent().getParent();
		try {
			if (!frame.isSelected()) {
				frame.setSelected(true);
			}
		} catch (PropertyVetoException ex) {
			MetVueLogger.log(MapPanelMouseAdapterBase.class.getName(), mapPanel.getMapPanelSettings().getDescriptiveName(), Level.FINE, ex);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();

			if (_inZoom) {
				_inZoom = false;
				mapPanel.drawBox(null, _xorPoint1, _xorPoint2, Color.white, 1, true);

				// A box of 10 pixels or less on either axis counts as a click and leaves the view
				// unchanged.
				if (Math.abs(_xorPoint1.x - _xorPoint2.x) > 10 && Math.abs(_xorPoint1.y - _xorPoint2.y) > 10) {
					if (_mouseMode == IWorkstationManager.MouseModeChoice.ZoomIn) {
						mapPanel.zoomToLocalRect(new LocalRect(_xorPoint1.x, _xorPoint1.y, _xorPoint2.x, _xorPoint2.y));
					} else {
						// Zoom out fits the whole current view into the drawn box. For example, a
						// width of 800 and a 200-wide box starting at x=300 give newwidth 3200 and
						// x1 = -(3200*300/800) = -1200, so x2 = 2000. The old view then lands at
						// pixels 300 to 500, where the box was.
						int newwidth = (int)((double)mapPanel.getWidth() / Math.abs(_xorPoint2.x - _xorPoint1.x) * mapPanel.getWidth());
						int newheight = (int)((double)mapPanel.getHeight() / Math.abs(_xorPoint2.y - _xorPoint1.y) * mapPanel.getHeight());

						int x1 = 0 - ((newwidth * Math.min(_xorPoint1.x, _xorPoint2.x)) / mapPanel.getWidth());
						int y1 = 0 - ((newheight * Math.min(_xorPoint1.y, _xorPoint2.y)) / mapPanel.getHeight());
						int x2 = (x1 + newwidth);
						int y2 = (y1 + newheight);

						mapPanel.zoomToLocalRect(new LocalRect(x1,y1,x2,y2));
					}
					mapPanel.invalidateMap();
					mapPanel.repaint();
				}
			} else if (_inDrag) {
				// Ending a pan only clears the flag, because each drag step has already moved the
				// map.
				_inDrag = false;
				_mouseMode = IWorkstationManager.MouseModeChoice.Unknown;
			} else if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
				// The right button opens the popup on release (where some platforms flag the popup
				// trigger on press only). The popup is suppressed while the toolbar is playing.
				if (mapPanel.getMapPanelToolbar() == null || !mapPanel.getMapPanelToolbar().isPlaying()) {
					showPopUpMenu(e.getPoint(), mapPanel);
				}
			}

			// Whichever branch ran, the mode and cursor are refreshed from the current setting.
			_mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();
			checkCursor(e);
		}
	}

	/**
	 * Shows the pop up menu for the MapPanel.  Called when the user brings up the pop up menu on the MapPanel.
	 *
	 * @param point The point (x,y) where the pop up menu should be shown on the MapPanel.
	 * @param mapPanel The MapPanel where the pop up menu will be shown.
	 * @return The instance of the displayed pop up menu.
	 */
	public JPopupMenu showPopUpMenu(Point point, MapPanel mapPanel) {
		// A popup opened during polygon definition drops the mode to Unknown, as a double click
		// does. The factory gets a callback that clears the handler's polygon.
		if (_definePolygonHandler.isActivelyDefiningPolygon()) {
			_mouseMode = IWorkstationManager.MouseModeChoice.Unknown;
		}
		_definePolygonHandler.prepForPopup(mapPanel);
		JPopupMenu menu = MapPanelPopUpMenuFactory.buildPopupMenu(point, mapPanel, MapPanel.ContextMenuMode.normal, null, null, null, () -> _definePolygonHandler.clearPolygon(mapPanel, true));
		menu.addPopupMenuListener(this);
		menu.show(mapPanel, point.x, point.y);
		return menu;
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent evt) {
		if (evt.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)evt.getComponent();
			_definePolygonHandler.clearReferencesToPolygonDefinition(mapPanel);
			// Each wheel notch is 10 percent, capped at 50 percent either way. For example,
			// rotation 2 on an 800x600 panel gives count 20, newwidth 640 and dx 160. At x=200
			// that gives x1 = 160*200/800 = 40 and x2 = 800 - 160*600/800 = 680, so the map point
			// under the pointer stays put.
			int count = evt.getWheelRotation();
			count *= 10;
			if (count < -50) {
				count = -50;
			} else if (count > 50) {
				count = 50;
			}

			// A positive count gives a rectangle smaller than the panel, which zooms in; this
			// setting swaps the direction.
			if(WorkstationManager.getWorkstationManager().isReverseMouseWheel()) {
				count *= -1;
			}

			int newwidth = ((mapPanel.getWidth() * (100 - count)) / 100);
			int newheight = ((mapPanel.getHeight() * (100 - count)) / 100);

			int dx = (mapPanel.getWidth() - newwidth);
			int dy = (mapPanel.getHeight() - newheight);

			Point point = evt.getPoint();

			int x1 = dx * point.x / mapPanel.getWidth();
			int y1 = dy * point.y / mapPanel.getHeight();
			int x2 = mapPanel.getWidth() - dx * (mapPanel.getWidth() - point.x) / mapPanel.getWidth();
			int y2 = mapPanel.getHeight() - dy * (mapPanel.getHeight() - point.y) / mapPanel.getHeight();

			mapPanel.zoomToLocalRect(new LocalRect(x1,y1,x2,y2));
			mapPanel.stopBackgroundPaint();
			mapPanel.invalidateMap();
			mapPanel.repaint();

			_mouseMode = WorkstationManager.getWorkstationManager().getMouseMode();
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();
			checkCursor(e);
			// While a polygon is being defined, the handler follows the pointer. The toolbar range
			// is checked only when no zoom, pan or polygon gesture is under way.
			if (_mouseMode == IWorkstationManager.MouseModeChoice.DefinePolygon && _definePolygonHandler.isActivelyDefiningPolygon()) {
				_definePolygonHandler.handleMouseMovedWhenDefiningPolygon(mapPanel, e);
			} else if (!_inZoom && !_inDrag && !_definePolygonHandler.isActivelyDefiningPolygon()) {
				checkMapWindowToolbar(e);
			}

			// Tracking and mimicking run on every move, whatever the mode.
			if (WorkstationManager.getWorkstationManager().isEnableMouseTracking()) {
				mapPanel.updateStatusBar(e.getPoint());
			}
			if (WorkstationManager.getWorkstationManager().isMimicMouseCursor()){
				mapPanel.fireMimicMouseCursor(e.getPoint());
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();

			if (_inZoom) {
				mapPanel.drawBox(null, _xorPoint1, _xorPoint2, Color.white, 1, true);
				_xorPoint2 = e.getPoint();
				mapPanel.drawBox(null, _xorPoint1, _xorPoint2, Color.white, 1, true);
			} else if (_inDrag) {
				_xorPoint2 = e.getPoint();

				int dx = (_xorPoint2.x - _xorPoint1.x);
				int dy = (_xorPoint2.y - _xorPoint1.y);

				// Nothing moves until the pointer first leaves a 5-pixel square around the press;
				// after that, every drag event pans.
				if (Math.abs(dx) < 5 && Math.abs(dy) < 5 && _firstDragRepaint) {
					return;
				}

				_firstDragRepaint = false;

				// The anchor follows the pointer, so each step applies only the movement since the
				// last handled event.
				_xorPoint1.x = _xorPoint2.x;
				_xorPoint1.y = _xorPoint2.y;

				// The visible rectangle is shifted opposite to the drag so the map follows the
				// pointer. For example, dragging right by 20 gives a rectangle from -20 to
				// width-20.
				int x1 = -dx;
				int y1 = -dy;
				int x2 = mapPanel.getWidth() - dx;
				int y2 = mapPanel.getHeight() - dy;

				mapPanel.zoomToLocalRect(new LocalRect(x1,y1,x2,y2));
				mapPanel.invalidateMap();
				mapPanel.repaint();
			} else if (_mouseMode == IWorkstationManager.MouseModeChoice.DefinePolygon && _definePolygonHandler.isActivelyDefiningPolygon()) {
				_definePolygonHandler.handleMouseDraggedWhenDefiningPolygon(mapPanel, e);
			}
			if(WorkstationManager.getWorkstationManager().isMimicMouseCursor()){
				mapPanel.fireMimicMouseCursor(e.getPoint());
			}
			if(WorkstationManager.getWorkstationManager().isEnableMouseTracking()){
				mapPanel.updateStatusBar(e.getPoint());
			}
		}
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// just override this
	}
	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
		// just override this
	}
	@Override
	public void popupMenuCanceled(PopupMenuEvent e) { }

	private void checkMapWindowToolbar(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();
			// The toolbar counts as in range when the pointer is within the toolbar's height of
			// the panel's bottom edge. For example, a 600-pixel panel with a 40-pixel toolbar
			// means y above 560.
			mapPanel.setWindowToolInRange(e.getPoint().getY() > mapPanel.getHeight() - mapPanel.getMapPanelToolbar().getHeight());
		}
	}

	/**
	 * Indicates that the cursor has moved and should update the appearance if appropriate
	 * @param e The original mouse event that triggered the cursor checking.
	 */
	protected void checkCursor(MouseEvent e) {
		if (e.getComponent() instanceof MapPanel) {
			MapPanel mapPanel = (MapPanel)e.getComponent();
			AbstractAction instance = null;
			// The tool's icon cursor shows only while a zoom, pan or polygon gesture is in
			// progress. Otherwise, or in a mode not listed here, the default cursor is used.
			if (_mouseMode == IWorkstationManager.MouseModeChoice.Pan) {
				instance = PanAction.getInstance();
			} else if (_mouseMode == IWorkstationManager.MouseModeChoice.ZoomIn) {
				instance = ZoomInAction.getInstance();
			} else if (_mouseMode == IWorkstationManager.MouseModeChoice.ZoomOut) {
				instance = ZoomOutAction.getInstance();
			} else if (_mouseMode == IWorkstationManager.MouseModeChoice.DefinePolygon) {
				instance = DefinePolygonAction.getInstance();
			}
			Cursor cursor = null;
			if (instance != null && (_inDrag || _inZoom || _definePolygonHandler.isActivelyDefiningPolygon())) {
				cursor = ((ICursorAction)instance).getIconCursor();
			} else {
				cursor = Cursor.getDefaultCursor();
			}
			// The cursor is set only when it differs from the current one.
			if (cursor != mapPanel.getCursor()) {
				mapPanel.setCursor(cursor);
			}
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {}

	/**
	 * Cancels any in progress zoom operation.
	 * @param mapPanel MapPanel where the zoom operation is in progress.
	 */
	protected void killZoom(MapPanel mapPanel) {
		// The box is drawn once more before the flag is cleared so that it does not stay on
		// screen.
		if (_inZoom) {
			mapPanel.drawBox(null, _xorPoint1, _xorPoint2, Color.white, 1, true);
			_inZoom = false;
		}
	}

	/**
	 * Respond to the escape key pressed by cancelling any in progress operation.
	 * @param actionEvt     ActionEvent for the escape key.
	 * @param mapPanel      MapPanel where the operation is in progress.
	 */
	void escapeKeyPressed(ActionEvent actionEvt, MapPanel mapPanel) {
		// Only the polygon handler reacts to escape here; zoom and pan state are left unchanged.
		_definePolygonHandler.escapeKeyPressed(actionEvt, mapPanel);
	}

	/**
	 * Respond to the backspace key pressed by removing the last point in any in progress operation.
	 *
	 * @param actionEvt ActionEvent for the backspace key.
	 * @param mapPanel      MapPanel where the operation is in progress.
	 */
	void backspaceKeyPressed(ActionEvent actionEvt, MapPanel mapPanel) {
		// Removing the last point is likewise left entirely to the polygon handler.
		_definePolygonHandler.backspaceKeyPressed(actionEvt, mapPanel);
	}

}
