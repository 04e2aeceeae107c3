package hec.metvue.gui.maplayer;

import hec.metvue.annotation.AnnotationRendererFactory;
import hec.metvue.annotation.IAnnotationRenderer;
import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.gui.bkgdraw.BackgroundPaintable;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Graphics2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.JTextPane;

/**
 * The annotations of the visible annotation files, each drawn by the renderer of its shape when
 * the map scale is within its visibility thresholds; selected annotations get their sizing border.
 */
public class AnnotationDraw extends BackgroundPaintable implements IBlackWhiteSwitchable
{
	private final LogSourceIdentifier _name;
	private final AnnotationCoordinateInfo _coordinateInfo;
	private final List<IAnnotationFile> _files;
	private final Map<IAnnotationCustomizer, JTextPane> _textPanes = new HashMap<>();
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
					renderer.drawShapes(shape, g, annotation, _coordinateInfo, _blackAndWhiteSwitched, _textPanes);
					if (annotation.isSelected())
					{
						renderer.drawSizingBorder(shape, g, annotation, _coordinateInfo);
					}
				}
				catch (Exception ex)
				{
					MetVueLogger.log(AnnotationDraw.class.getName(), _name, Level.WARNING, "Unable to draw an annotation", ex);
				}
			}
		}
	}
}
