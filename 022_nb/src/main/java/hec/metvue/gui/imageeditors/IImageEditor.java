package hec.metvue.gui.imageeditors;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeListener;

/**
 * Edits the picture of a map window interactively (turning, moving or stretching it) before the
 * edit is applied to the data behind it.
 */
public interface IImageEditor
{
	/** Fired whenever the transformation shown changes. */
	String IMAGETRANSFORMMODIFIED = "imagetransformmodified";

	/**
	 * What a drag on the map does, following the workstation's annotation layer and mouse mode.
	 */
	enum ImageEditMode
	{
		none, rotate, translate, scale, absoluteAnnotation, relativeAnnotation;

		/**
		 * Annotation editing wins over the mouse mode; with no open project the mode is none.
		 */
		public static ImageEditMode getEditMode()
		{
			IWorkstationManager wm = WorkstationManager.getWorkstationManager();
			// No workstation manager means no open project, so dragging edits nothing.
			if (wm == null)
			{
				return none;
			}
			// The annotation layer choice is checked first, so it overrides any rotate, translate
			// or scale mouse mode.
			if (wm.getAnnotationLayerChoice() == IWorkstationManager.AnnotationLayerChoice.Absolute)
			{
				return absoluteAnnotation;
			}
			if (wm.getAnnotationLayerChoice() == IWorkstationManager.AnnotationLayerChoice.Relative)
			{
				return relativeAnnotation;
			}
			// Switching on a null enum would throw NullPointerException, so a missing mouse mode
			// maps to none.
			if (wm.getMouseMode() == null)
			{
				return none;
			}
			switch (wm.getMouseMode())
			{
				case Rotate:
					return rotate;
				case Translate:
					return translate;
				case Scale:
					return scale;
				default:
					return none;
			}
		}
	}

	boolean canHandleImageMode(ImageEditMode mode);

	/** Sets the point (in screen pixels) the picture turns and stretches about. */
	void initialize(Point center);

	/**
	 * Starts an edit about the given point from the picture now shown. Returns true when a new
	 * edit was started, so the map must be painted again beneath it.
	 */
	boolean beginEdit(Point center);

	/** The edited picture for the mouse at the given point. */
	BufferedImage getImage(Point mouse);

	/** Ends the edit; the next edit starts from no transformation. */
	void endEdit();

	void addPropertyChangeListener(PropertyChangeListener listener);

	void removePropertyChangeListener(PropertyChangeListener listener);
}
