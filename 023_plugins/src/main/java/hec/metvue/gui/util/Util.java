package hec.metvue.gui.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Small Swing helpers shared by the dialogs and panels.
 */
public class Util
{
	private Util()
	{
	}

	/** Centers the window on its owner, or on the screen when it has none. */
	public static void CenterDialog(Window window)
	{
		Window owner = window.getOwner();
		// An owner that is not showing is treated as no owner.
		if (owner != null && owner.isShowing())
		{
			window.setLocationRelativeTo(owner);
			return;
		}
		// There is no screen when headless, so a 1024 by 768 area is assumed. Otherwise the usable
		// screen area is used.
		Rectangle screen = GraphicsEnvironment.isHeadless() ? new Rectangle(0, 0, 1024, 768)
				: GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		Dimension size = window.getSize();
		// Math.max keeps a window larger than the screen at the area's top-left corner. For
		// example, a window 1200 wide on 1024 gets x = screen.x.
		window.setLocation(screen.x + Math.max(0, (screen.width - size.width) / 2), screen.y + Math.max(0, (screen.height - size.height) / 2));
	}

	/** Enables or disables the component and everything inside it. */
	public static void cascadeEnableComponent(Component component, boolean enabled)
	{
		component.setEnabled(enabled);
		if (component instanceof Container)
		{
			for (Component child : ((Container) component).getComponents())
			{
				// Disabling a Swing container does not disable its children, so each nested
				// component is set in turn.
				cascadeEnableComponent(child, enabled);
			}
		}
	}

	/** Enables everything inside the container, leaving the container itself as it is. */
	public static void cascadeEnableChildComponents(Container container)
	{
		for (Component child : container.getComponents())
		{
			cascadeEnableComponent(child, true);
		}
	}

	/** Disables everything inside the container, leaving the container itself as it is. */
	public static void cascadeDisableChildComponents(Container container)
	{
		for (Component child : container.getComponents())
		{
			cascadeEnableComponent(child, false);
		}
	}
}
