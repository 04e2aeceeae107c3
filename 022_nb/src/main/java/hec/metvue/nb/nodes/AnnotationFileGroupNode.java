/*
 * Shows one settings object's annotation files as a node with one leaf per file. The children are
 * keyed by the file objects and are rebuilt when the settings report a change to their annotation
 * layer. Each leaf's menu offers to turn the file on or off, save it or remove it, and its name
 * tells whether the file is saved and whether it is on.
 */
package hec.metvue.nb.nodes;

import hec.metvue.nb.actions.SaveAnnotationsAction;
import hec.metvue.nb.actions.SelectAnnotationFiles;
import hec.metvue.nb.actions.annotations.AnnotationFileModifyAction;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The annotation files of a project, session or map window, one child node per file, with the
 * actions that choose the files and turn each on or off, save or remove it.
 */
public class AnnotationFileGroupNode extends MetVueNode<ICommonWorkspaceSettings>
{
	public AnnotationFileGroupNode(ICommonWorkspaceSettings settings)
	{
		super(new FileChildren(settings), settings);
		setIconBaseWithExtension("hec/metvue/nb/resources/icons/annotations.png");
	}

	@Override
	public String getHtmlNameContent()
	{
		// The suffix tells whether the settings take their annotation layer from elsewhere, so it
		// can change whenever the layer changes.
		return "Annotations" + (getSettings().isAnnotationLayerInherited() ? " (inherited)" : "");
	}

	@Override
	public String getDisplayName()
	{
		return "Annotations";
	}

	@Override
	public Action[] getActions(boolean context)
	{
		return new Action[] { new SelectAnnotationFiles(getSettings()) };
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		super.propertyChange(evt);
		if (ICommonWorkspaceSettings.ANNOTATIONLAYERCHANGED.equals(evt.getPropertyName()))
		{
			((FileChildren) getChildren()).reload();
			// The layer change can switch the inherited suffix, so the name is fired again after
			// the children are rebuilt.
			fireDisplayNameChange(null, getHtmlDisplayName());
		}
	}

	private static class FileChildren extends Children.Keys<IAnnotationFile>
	{
		private final ICommonWorkspaceSettings _settings;

		FileChildren(ICommonWorkspaceSettings settings)
		{
			_settings = settings;
		}

		@Override
		protected void addNotify()
		{
			// The keys are first read only when the children are first asked for, not when the
			// node is made.
			reload();
		}

		void reload()
		{
			// The keys are the same file objects, so their nodes are rebuilt to show a changed name or state.
			List<IAnnotationFile> files = new ArrayList<>(_settings.getAnnotationFiles(false));
			setKeys(files);
			files.forEach(this::refreshKey);
		}

		@Override
		protected Node[] createNodes(IAnnotationFile file)
		{
			AbstractNode node = new AbstractNode(Children.LEAF)
			{
				@Override
				public Action[] getActions(boolean context)
				{
					List<Action> actions = new ArrayList<>();
					// On or off is chosen from the file's state when the menu is built, so the
					// first action always offers the opposite of its current state.
					actions.add(new AnnotationFileModifyAction(file.isActive() ? AnnotationFileModifyAction.ActionType.Deactivate
							: AnnotationFileModifyAction.ActionType.Activate, _settings, file));
					actions.add(new SaveAnnotationsAction(_settings, file)
					{
						@Override
						public void actionPerformed(ActionEvent e)
						{
							super.actionPerformed(e);
							refreshKey(file); // saving names the file but tells no listener
						}
					});
					actions.add(new AnnotationFileModifyAction(AnnotationFileModifyAction.ActionType.Remove, _settings, file));
					return actions.toArray(new Action[0]);
				}
			};
			// A file that has not been saved has no path and shows as "(not saved)". A saved file
			// shows only the last part of its path, and " (off)" is added when it is not active.
			node.setDisplayName((file.getFilename() == null ? "(not saved)" : new java.io.File(file.getFilename()).getName()) + (file.isActive() ? "" : " (off)"));
			// The tip holds the full path, which the display name leaves out.
			node.setShortDescription(file.getFilename());
			node.setIconBaseWithExtension("hec/metvue/nb/resources/icons/annotation.png");
			return new Node[] { node };
		}
	}
}
