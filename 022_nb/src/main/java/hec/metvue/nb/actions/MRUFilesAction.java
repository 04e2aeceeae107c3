/*
 * Builds the File menu's submenu of recently opened project files from MRUFilesOptions and opens
 * the one chosen. fill rebuilds the submenu whenever it is selected. open records the current
 * project in the list, switches projects through FileNewAction.changeProjectFiles, and keeps the
 * chosen file in the list only once the switch took effect.
 */
package hec.metvue.nb.actions;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.mru.MRUFilesOptions;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import org.openide.awt.Mnemonics;
import org.openide.util.actions.Presenter;

/**
 * The File menu's list of recently opened project files; choosing one opens it as the project.
 * The list is rebuilt each time the menu is shown.
 */
public final class MRUFilesAction extends AbstractAction implements Presenter.Menu
{
	private static final long serialVersionUID = 1L;
	/**
	 * Made lazily by the synchronized getInstance; the public constructor can still make other
	 * instances.
	 */
	private static MRUFilesAction Instance;

	public MRUFilesAction()
	{
		super(Bundle.CTL_MRUFilesAction());
	}

	public static synchronized MRUFilesAction getInstance()
	{
		if (Instance == null)
		{
			Instance = new MRUFilesAction();
		}
		return Instance;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// the menu does the work
	}

	@Override
	public JMenuItem getMenuPresenter()
	{
		JMenu menu = new JMenu();
		Mnemonics.setLocalizedText(menu, Bundle.CTL_MRUFilesAction());
		menu.addMenuListener(new MenuListener()
		{
			@Override
			public void menuSelected(MenuEvent e)
			{
				// Rebuilt on each opening, so files added or removed since the last look show up.
				fill(menu);
			}

			@Override
			public void menuDeselected(MenuEvent e)
			{
			}

			@Override
			public void menuCanceled(MenuEvent e)
			{
			}
		});
		// Also filled once here, so the submenu is not empty before its first selection.
		fill(menu);
		return menu;
	}

	static void fill(JMenu menu)
	{
		menu.removeAll();
		List<String> files = MRUFilesOptions.getInstance().getMRUFileList();
		File current = WorkstationManager.getProjectFile();
		int n = 1;
		for (String path : files)
		{
			// The open project is skipped without leaving a gap in the numbering; with the current
			// file second in a list of three, the others show as 1 and 2.
			if (current != null && current.getAbsolutePath().equals(path))
			{
				continue;
			}
			JMenuItem item = new JMenuItem(n + " " + path);
			if (n < 10)
			{
				// '0' + n is the key code of the digit for n from 1 to 9, so 3 gives the 3 key;
				// the tenth item and later ones have no mnemonic.
				item.setMnemonic('0' + n);
			}
			item.addActionListener(e -> open(new File(path)));
			menu.add(item);
			n++;
		}
	}

	/**
	 * Opens a recent project file, remembering the current one first.
	 */
	static void open(File file)
	{
		MRUFilesOptions opts = MRUFilesOptions.getInstance();
		try
		{
			if (WorkstationManager.getWorkstationManager() != null)
			{
				opts.addFile(WorkstationManager.getWorkstationManager().getPreferencesFile().getAbsolutePath());
			}
		}
		catch (Exception ex)
		{
			Logger.getLogger(MRUFilesAction.class.getName()).log(Level.INFO, "Unable to remember the current project", ex);
		}
		// A vanished file is dropped from the list and the user is warned; the project stays as it
		// was.
		if (!file.isFile())
		{
			opts.removeFile(file.getAbsolutePath());
			javax.swing.JOptionPane.showMessageDialog(org.openide.windows.WindowManager.getDefault().getMainWindow(),
					"The file " + file.getAbsolutePath() + " no longer exists.", Bundle.CTL_MRUFilesAction(),
					javax.swing.JOptionPane.WARNING_MESSAGE);
			return;
		}
		FileNewAction.changeProjectFiles(file, false);
		File opened = WorkstationManager.getProjectFile();
		// Added only when the project now open is the chosen file, so a switch that failed or was
		// refused keeps the file out of the list.
		if (opened != null && file.getAbsoluteFile().equals(opened.getAbsoluteFile()))
		{
			opts.addFile(file.getAbsolutePath());
		}
	}
}
