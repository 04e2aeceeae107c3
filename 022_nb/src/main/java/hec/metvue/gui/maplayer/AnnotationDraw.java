/*
 * Draws each annotation of the active files in list order, skipping any whose threshold check
 * fails for the current coordinate info or whose shape has no renderer. Before rendering, the
 * annotation's text pane is resized to the screen size of the shape's label rectangle, and the
 * renderer receives the whole pane map. A failure on one annotation is logged and drawing goes on
 * with the next.
 */
package hec.metvue.gui.maplayer;

import hec.metvue.annotation.AnnotationRendererFactory;
import hec.metvue.annotation.IAnnotationRenderer;
import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.annotation.util.AnnotationJTextPane;
import hec.metvue.gui.bkgdraw.BackgroundPaintable;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.primitives.XYPoint;

import java.awt.Graphics2D;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JTextPane;

/**
 * The annotations of the visible annotation files, each drawn by the renderer of its shape when
 * the map scale is within its visibility thresholds (the mouse adapter draws the sizing borders of selected ones over the map).
 */
public class AnnotationDraw extends BackgroundPaintable implements IBlackWhiteSwitchable
{
	private final LogSourceIdentifier _name;
	private final AnnotationCoordinateInfo _coordinateInfo;
	private final List<IAnnotationFile> _files;
	/**
	 * The map is keyed by object identity, so each annotation keeps its own pane across paints
	 * even when annotations compare equal.
	 */
	private final Map<IAnnotationCustomizer, JTextPane> _textPanes = new IdentityHashMap<>();
	private boolean _blackAndWhiteSwitched;

	public AnnotationDraw(LogSourceIdentifier name, AnnotationCoordinateInfo coordinateInfo, List<IAnnotationFile> files, boolean autosave)
	{
		_name = name;
		_coordinateInfo = coordinateInfo;
		_files = files;
	}

	@Override
	public void setBlackAndWhiteSwitched(boolean switched)
	{
		_blackAndWhiteSwitched = switched;
	}

	@Override
	protected void draw(Graphics2D g)
	{
		for (IAnnotationFile file : _files)
		{
			if (!file.isActive())
			{
				continue;
			}
			for (IAnnotationCustomizer annotation : file.getAnnotations())
			{
				// This is checked before every annotation so that a killed paint stops at once.
				if (isKilled())
				{
					return;
				}
				try
				{
					if (!annotation.isThresholdInRange(_coordinateInfo))
					{
						continue;
					}
					IAnnotationShape shape = annotation.getShape();
					IAnnotationRenderer renderer = AnnotationRendererFactory.getRenderer(shape);
					if (renderer == null)
					{
						continue;
					}
					// the label is painted by a text pane the size of the shape's label area on screen
					java.awt.geom.Point2D p1 = annotation.translateBasePoint(_coordinateInfo, shape.getLabelAnchorPoint(), null);
					// The far corner is the label anchor plus the label size, both converted to
					// screen points.
					java.awt.geom.Point2D p2 = annotation.translateBasePoint(_coordinateInfo, new XYPoint(shape.getLabelAnchorPoint().getX()
							+ shape.getLabelRectSize().getX(), shape.getLabelAnchorPoint().getY() + shape.getLabelRectSize().getY()), null);
					// The pane size is the difference of the screen corners: if the anchor maps to
					// (100,50) and the corner to (180,70), the pane is 80 by 20.
					_textPanes.computeIfAbsent(annotation, a -> new AnnotationJTextPane()).setSize((int) (p2.getX() - p1.getX()), (int) (p2.getY() - p1.getY()));
					renderer.drawShapes(shape, g, annotation, _coordinateInfo, _blackAndWhiteSwitched, _textPanes);
				}
				catch (Exception ex)
				{
					MetVueLogger.log(AnnotationDraw.class.getName(), _name, Level.WARNING, "Unable to draw an annotation", ex);
				}
			}
		}
	}
}
