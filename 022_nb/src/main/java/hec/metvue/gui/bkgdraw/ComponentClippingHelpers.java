package hec.metvue.gui.bkgdraw;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Tells whether part of a component is hidden by components drawn over it.
 */
public class ComponentClippingHelpers
{
	private ComponentClippingHelpers()
	{
	}

	/**
	 * Whether some part of the rectangle (in the component's coordinates) lies outside the
	 * component's visible area or under a visible sibling in front of the component or of one of
	 * its ancestors.
	 */
	public static boolean isRectangleObscured(Component component, Rectangle rect)
	{
		if (!component.isShowing())
		{
			return true;
		}
		Rectangle visible = new Rectangle();
		if (component instanceof javax.swing.JComponent)
		{
			((javax.swing.JComponent) component).computeVisibleRect(visible);
		}
		else
		{
			visible = new Rectangle(0, 0, component.getWidth(), component.getHeight());
		}
		// Any part of the rectangle outside the visible area counts as obscured.
		if (!visible.contains(rect))
		{
			return true;
		}
		Component c = component;
		while (c.getParent() != null)
		{
			Container parent = c.getParent();
			// The rectangle is converted from the original component at each level, not from c.
			Rectangle r = SwingUtilities.convertRectangle(component, rect, parent);
			// Swing paints lower indexes on top, so only the siblings before c lie in front of it.
			for (Component sibling : parent.getComponents())
			{
				if (sibling == c)
				{
					break;
				}
				// Overlap is judged by bounds alone, so a transparent sibling still obscures.
				if (sibling.isVisible() && sibling.getBounds().intersects(r))
				{
					return true;
				}
			}
			c = parent;
		}
		return false;
	}
}
