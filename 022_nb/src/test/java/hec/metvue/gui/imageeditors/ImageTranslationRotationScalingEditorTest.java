/*
 * Drives the image editor through rotate, translate and scale drags, each a pair of getImage calls
 * from a start point to an end point. It checks the rotation, offset and scale after each drag,
 * then checks that endEdit resets them.
 */
package hec.metvue.gui.imageeditors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Point;

import org.junit.jupiter.api.Test;

class ImageTranslationRotationScalingEditorTest
{
	@Test
	void dragTurnsAboutTheCenterAndToggleMovesKeepingTheTurn()
	{
		ImageTranslationRotationScalingEditor editor = new ImageTranslationRotationScalingEditor(null);
		editor.initialize(new Point(100, 100));
		editor.setCurrentMode(IImageEditor.ImageEditMode.rotate);
		editor.getImage(new Point(110, 100));
		editor.getImage(new Point(100, 110));
		// Relative to the center (100, 100), the drag goes from (10, 0) to (0, 10), a quarter turn
		// in screen coordinates.
		assertEquals(90, editor.getRotationInDegrees(), 1e-9);

		editor.toggleMode();
		assertEquals(IImageEditor.ImageEditMode.translate, editor.getCurrentMode());
		editor.getImage(new Point(100, 110));
		editor.getImage(new Point(105, 103));
		assertEquals(90, editor.getRotationInDegrees(), 1e-9);
		// The turn is about the center, so the center stays put under it and then moves by (105 -
		// 100, 103 - 110) = (5, -7), giving (105, 93).
		assertEquals(new Point(105, 93), transformed(editor, new Point(100, 100)));

		editor.setCurrentMode(IImageEditor.ImageEditMode.scale);
		editor.getImage(new Point(110, 100));
		editor.getImage(new Point(120, 100));
		// The distance from the center grows from 10 to 20, which doubles the scale.
		assertEquals(2, editor.getScalingFactorX(), 1e-9);

		editor.endEdit();
		assertEquals(0, editor.getRotationInDegrees(), 1e-9);
		assertEquals(1, editor.getScalingFactorX(), 1e-9);
	}

	/**
	 * Rounds the transformed point to whole pixels so it can be compared with a Point despite
	 * floating error.
	 */
	private static Point transformed(ImageTranslationRotationScalingEditor editor, Point p)
	{
		java.awt.geom.Point2D q = editor.getTransform().transform(p, null);
		return new Point((int) Math.round(q.getX()), (int) Math.round(q.getY()));
	}
}
