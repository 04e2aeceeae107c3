package hec.metvue.gui.imageeditors;

import hec.metvue.gui.bkgdraw.IBackgroundPaint;

/**
 * Makes the image editor of a map window.
 */
public final class ImageEditFactory
{
	private ImageEditFactory()
	{
	}

	public static IImageEditor getImageEditor(IBackgroundPaint painter)
	{
		// Each call makes a new editor, so callers never share edit state.
		return new ImageTranslationRotationScalingEditor(painter);
	}
}
