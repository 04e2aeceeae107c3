/*
 * Checks that the annotation dialog edits a copy. The test types into its label and font size
 * fields and calls apply. The result must be a different object that carries the new values, while
 * the original still reads "old".
 */
package hec.metvue.gui.dialogs.annotation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.annotation.AnnotationShapeFactory;
import hec.metvue.annotation.materialized.AbsoluteAnnotationCustomizer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class AnnotationDialogTest
{
	@Test
	void editsGoToACopyOfTheAnnotation() throws Exception
	{
		AbsoluteAnnotationCustomizer original = new AbsoluteAnnotationCustomizer(AnnotationShapeFactory.getDefaultAnnotations().get(0), new Point(50, 50), 1,
				new Dimension(100, 100));
		original.setLabel("old");
		AnnotationDialog dlg = new AnnotationDialog(null, true, original, null);
		List<JTextField> fields = new ArrayList<>();
		// Only the direct children of the content pane's first component are searched, in their
		// layout order. The test takes the first text field as the label and the second as the
		// font size, so reordering the dialog's fields changes what is typed where.
		for (Component c : ((java.awt.Container) dlg.getContentPane().getComponent(0)).getComponents())
		{
			if (c instanceof JTextField)
			{
				fields.add((JTextField) c);
			}
		}
		JTextField label = fields.get(0);
		JTextField fontSize = fields.get(1);
		label.setText("new");
		fontSize.setText("18");
		assertTrue(dlg.apply());
		assertNotSame(original, dlg.getModifiedAnnotation());
		assertEquals("new", dlg.getModifiedAnnotation().getLabel());
		assertEquals(18, dlg.getModifiedAnnotation().getFont().getSize());
		assertEquals("old", original.getLabel());
		dlg.dispose();
	}
}
