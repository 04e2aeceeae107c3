package hec.metvue.gui.imageeditors;

import hec.metvue.gui.bkgdraw.IBackgroundPaint;
import hec.metvue.metcalculator.editor.TimeBasedTinEditor;
import hec.metvue.metcalculator.editor.TinEditCreator;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.IMapPanel;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.util.UnconstrainedMapScale;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Turns, moves and stretches the picture of a map window under the mouse, then applies the same
 * rotation, scaling and translation to the TIN as edits. The picture is taken from the map's paint
 * buffer when the edit begins. Rotation and scaling are about the edit's center point, in screen
 * pixels; the rotation is kept as a screen angle (clockwise positive, since screen y runs down).
 */
public class ImageTranslationRotationScalingEditor implements IImageEditor
{
	private final IBackgroundPaint _painter;
	private final PropertyChangeSupport _changes = new PropertyChangeSupport(this);
	private ImageEditMode _mode = ImageEditMode.none;
	private Point _center = new Point();
	private BufferedImage _snapshot;
	/**
	 * First mouse point of the current drag. Null means the next getImage call sets it.
	 */
	private Point _anchor;
	// values committed by earlier drags of this edit, and the values shown now
	private double _baseAngle;
	private double _baseDx;
	private double _baseDy;
	private double _baseScale = 1;
	private double _angle;
	private double _dx;
	private double _dy;
	private double _scale = 1;

	public ImageTranslationRotationScalingEditor(IBackgroundPaint painter)
	{
		_painter = painter;
	}

	@Override
	public boolean canHandleImageMode(ImageEditMode mode)
	{
		return true;
	}

	@Override
	public void initialize(Point center)
	{
		_center = new Point(center);
	}

	public ImageEditMode getCurrentMode()
	{
		return _mode;
	}

	public void setCurrentMode(ImageEditMode mode)
	{
		// Committing first makes the next drag add to what was done rather than replace it.
		commit();
		_mode = mode;
	}

	/**
	 * Swaps rotating and translating, keeping what was done so far; scaling stays scaling.
	 */
	public void toggleMode()
	{
		commit();
		if (_mode == ImageEditMode.rotate)
		{
			_mode = ImageEditMode.translate;
		}
		else if (_mode == ImageEditMode.translate)
		{
			_mode = ImageEditMode.rotate;
		}
	}

	private void commit()
	{
		_baseAngle = _angle;
		_baseDx = _dx;
		_baseDy = _dy;
		_baseScale = _scale;
		// Clearing the anchor makes the next mouse point start a new drag.
		_anchor = null;
	}

	@Override
	public boolean beginEdit(Point center)
	{
		_center = new Point(center);
		// An edit in progress keeps its snapshot and only moves the center. False tells the caller
		// no repaint is needed.
		if (_snapshot != null)
		{
			return false;
		}
		BufferedImage buffer = _painter == null ? null : _painter.getMasterPaintBuffer();
		if (buffer == null)
		{
			return false;
		}
		// Copies the buffer, so later paints into it do not change the picture being edited.
		_snapshot = new BufferedImage(buffer.getWidth(), buffer.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = _snapshot.createGraphics();
		g.drawImage(buffer, 0, 0, null);
		g.dispose();
		return true;
	}

	/**
	 * The mouse point of the first call after an edit or mode change is the anchor; later points
	 * turn the picture by the angle they make about the center, move it by their distance from the
	 * anchor, or stretch it by the ratio of their distances from the center.
	 */
	@Override
	public BufferedImage getImage(Point mouse)
	{
		if (_anchor == null)
		{
			_anchor = new Point(mouse);
		}
		switch (_mode)
		{
			case rotate:
				// The angle between the anchor and mouse directions about the center. With center
				// (0,0), anchor (10,0) and mouse (0,10), this adds π/2, a clockwise quarter turn
				// on screen.
				_angle = _baseAngle + Math.atan2(mouse.y - _center.y, mouse.x - _center.x)
						- Math.atan2(_anchor.y - _center.y, _anchor.x - _center.x);
				break;
			case translate:
				_dx = _baseDx + mouse.x - _anchor.x;
				_dy = _baseDy + mouse.y - _anchor.y;
				break;
			case scale:
				double from = _anchor.distance(_center);
				// An anchor on the center would divide by zero, so the scale is left as it was.
				// With the anchor 50 px out and the mouse 100 px out, the scale doubles.
				if (from > 0)
				{
					_scale = _baseScale * mouse.distance(_center) / from;
				}
				break;
			default:
				break;
		}
		return render();
	}

	/**
	 * The picture turned by the angle (radians, screen sense), moved by dx, dy pixels and
	 * stretched by the factor, all at once.
	 */
	public BufferedImage getImage(double angle, int dx, int dy, double scale)
	{
		_angle = angle;
		_dx = dx;
		_dy = dy;
		_scale = scale;
		// Committing makes these values the base that a later mouse drag continues from.
		commit();
		return render();
	}

	private BufferedImage render()
	{
		if (_snapshot == null)
		{
			// Without a snapshot, a 1×1 blank image is returned and no change is fired.
			return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		}
		BufferedImage image = new BufferedImage(_snapshot.getWidth(), _snapshot.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		Color background = _painter.getBackgroundColor();
		// Areas the moved picture no longer covers show the map background instead of
		// transparency.
		g.setColor(background == null ? Color.WHITE : background);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(_snapshot, getTransform(), null);
		g.dispose();
		// A null old value makes PropertyChangeSupport deliver the event every time.
		_changes.firePropertyChange(IMAGETRANSFORMMODIFIED, null, this);
		return image;
	}

	AffineTransform getTransform()
	{
		// Applied to a point last to first: scaled about the center, rotated about it, then moved.
		// With center (100,100) and scale 2, the point (110,100) goes to (120,100) before
		// rotation.
		AffineTransform at = AffineTransform.getTranslateInstance(_dx, _dy);
		at.rotate(_angle, _center.x, _center.y);
		at.translate(_center.x, _center.y);
		at.scale(_scale, _scale);
		at.translate(-_center.x, -_center.y);
		return at;
	}

	public double getRotationInDegrees()
	{
		return Math.toDegrees(_angle);
	}

	/**
	 * The translation in the map's units (east, north); the translation is measured from where
	 * the edit began whatever relative is.
	 */
	public Point2D getTranslationInMapUnits(UnconstrainedMapScale scale, boolean relative)
	{
		// Rounded to whole pixels. Subtracting the position of pixel 0 turns each coordinate into
		// a distance in map units.
		int x = (int) Math.round(_dx);
		int y = (int) Math.round(_dy);
		return new Point2D.Double(scale.x2e(x) - scale.x2e(0), scale.y2n(y) - scale.y2n(0));
	}

	public double getScalingFactorX()
	{
		return _scale;
	}

	/**
	 * Adds a rotation edit about the center when the picture was turned; true when one was made.
	 */
	public boolean rotateActualTin(TimeBasedTinEditor<? extends IMapPanel> tinEditor, UnconstrainedMapScale scale, ICoordinateConversion cc)
	{
		// Less than 1e-9 radians counts as no rotation.
		if (Math.abs(_angle) < 1e-9)
		{
			return false;
		}
		// map north runs opposite to screen y, so the map angle is the screen angle negated
		TinEditCreator.createRotateEdit(tinEditor, scale.x2e(_center.x), scale.y2n(_center.y), -_angle, cc);
		return true;
	}

	public boolean scaleActualTin(TimeBasedTinEditor<? extends IMapPanel> tinEditor, UnconstrainedMapScale scale, ICoordinateConversion cc)
	{
		// A scale within 1e-9 of 1, or not positive, makes no edit.
		if (Math.abs(_scale - 1) < 1e-9 || _scale <= 0)
		{
			return false;
		}
		TinEditCreator.createScaleEdit(tinEditor, scale.x2e(_center.x), scale.y2n(_center.y), _scale, _scale, cc);
		return true;
	}

	public boolean translateActualTin(TimeBasedTinEditor<? extends IMapPanel> tinEditor, UnconstrainedMapScale scale, ICoordinateConversion cc,
			ICommonWorkspaceSettings.ImageRotationCenterpointChoice centerChoice)
	{
		// A move under half a pixel in both directions makes no edit.
		if (Math.round(_dx) == 0 && Math.round(_dy) == 0)
		{
			return false;
		}
		Point2D t = getTranslationInMapUnits(scale, true);
		TinEditCreator.createTranslateEdit(tinEditor, t.getX(), t.getY(), cc);
		return true;
	}

	@Override
	public void endEdit()
	{
		// The change is fired only when an edit was in progress. Every value returns to identity.
		boolean wasEditing = _snapshot != null;
		_snapshot = null;
		_anchor = null;
		_angle = _baseAngle = 0;
		_dx = _baseDx = 0;
		_dy = _baseDy = 0;
		_scale = _baseScale = 1;
		if (wasEditing)
		{
			_changes.firePropertyChange(IMAGETRANSFORMMODIFIED, null, this);
		}
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		_changes.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		_changes.removePropertyChangeListener(listener);
	}
}
