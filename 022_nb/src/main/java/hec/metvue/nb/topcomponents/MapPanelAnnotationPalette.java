package hec.metvue.nb.topcomponents;

import hec.metvue.annotation.AnnotationShapeFactory;
import hec.metvue.annotation.primitive.nb.node.AnnotationRootContainer;
import hec.metvue.util.interfaces.annotation.IAnnotationShape;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;

import org.netbeans.spi.palette.PaletteActions;
import org.netbeans.spi.palette.PaletteController;
import org.netbeans.spi.palette.PaletteFactory;
import org.openide.nodes.AbstractNode;
import org.openide.util.Lookup;

/**
 * The palette of annotation shapes, grouped, that are dragged onto a map window to annotate it.
 * It is shown in the palette window when a session window is active.
 */
public class MapPanelAnnotationPalette
{
	private static PaletteController Palette;

	private MapPanelAnnotationPalette()
	{
	}

	public static synchronized PaletteController getPalette()
	{
		// Built once, on the first request, and then shared by every caller.
		if (Palette == null)
		{
			List<IAnnotationShape> shapes = new ArrayList<>();
			// When the shapes cannot be read, the palette is built with none rather than failing.
			// Because it is cached, it stays empty for the rest of the run.
			try
			{
				shapes.addAll(AnnotationShapeFactory.getDefaultAnnotations());
			}
			catch (Exception ex)
			{
				Logger.getLogger(MapPanelAnnotationPalette.class.getName()).log(Level.WARNING, "Unable to read the annotation shapes", ex);
			}
			AbstractNode root = new AbstractNode(new AnnotationRootContainer(shapes));
			root.setDisplayName("Annotations");
			Palette = PaletteFactory.createPalette(root, new NoActions());
		}
		return Palette;
	}

	/**
	 * The palette; the argument (the asking component) does not change it.
	 */
	public static PaletteController getPalette(Object requester)
	{
		return getPalette();
	}

	/**
	 * Every action list is empty and there is no preferred action, so palette items offer no menu
	 * actions.
	 */
	private static class NoActions extends PaletteActions
	{
		@Override
		public Action[] getImportActions()
		{
			return new Action[0];
		}

		@Override
		public Action[] getCustomPaletteActions()
		{
			return new Action[0];
		}

		@Override
		public Action[] getCustomCategoryActions(Lookup category)
		{
			return new Action[0];
		}

		@Override
		public Action[] getCustomItemActions(Lookup item)
		{
			return new Action[0];
		}

		@Override
		public Action getPreferredAction(Lookup item)
		{
			return null;
		}
	}
}
