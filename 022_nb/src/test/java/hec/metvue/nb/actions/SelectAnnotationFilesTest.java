/*
 * Runs the SelectAnnotationFiles action end to end through real Swing dialogs. The action is
 * posted to the event thread and sets a flag when it returns. Meanwhile the test thread polls the
 * open windows for the file chooser and the question dialog and answers each one on the event
 * thread. A dynamic proxy stands in for the workspace settings. The loaded file's path points into
 * a folder that is never created, and the test checks that the changes end up in the file chosen
 * after that.
 */
package hec.metvue.nb.actions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.nb.MapWindowSupport;
import hec.metvue.nb.TestSupport;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SelectAnnotationFilesTest
{
	/**
	 * Choosing again a loaded annotation file with unsaved changes asks to save them; when that save
	 * fails, the changes go to the file the user picks next.
	 */
	@Test
	void failedSaveOfAModifiedDuplicateGoesToTheFilePickedNext(@TempDir Path dir) throws Exception
	{
		TestSupport.init();
		// The gone folder is never created in the temporary directory.
		File loaded = dir.resolve("gone/notes.xml").toFile();
		File other = dir.resolve("notes.xml").toFile();
		AnnotationFile modified = new AnnotationFile(loaded.getAbsolutePath(), true);
		modified.setAnnotations(new ArrayList<>());
		modified.setModified(true);
		// A mutable list, in case the action changes the loaded files.
		List<IAnnotationFile> files = new ArrayList<>(List.of(modified));
		// The proxy answers only getAnnotationFilesLocation and getAnnotationFiles and returns
		// null for every other method; a proxied method with a primitive return type would throw
		// on that null.
		ICommonWorkspaceSettings settings = (ICommonWorkspaceSettings) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ICommonWorkspaceSettings.class },
				(p, m, a) -> m.getName().equals("getAnnotationFilesLocation") ? dir.toString() : m.getName().equals("getAnnotationFiles") ? files : null);
		boolean[] done = new boolean[1];
		// Posted rather than waited on, because the action shows dialogs and returns only after
		// they close, while this thread must answer them.
		EventQueue.invokeLater(() -> {
			new SelectAnnotationFiles(settings).actionPerformed(null);
			done[0] = true;
		});
		JFileChooser[] chooser = new JFileChooser[1];
		MapWindowSupport.waitFor("the file chooser", () -> (chooser[0] = chooser()) != null, 20);
		EventQueue.invokeAndWait(() -> {
			// Choosing the path already loaded makes it a duplicate, which brings up the save
			// question.
			chooser[0].setSelectedFiles(new File[] { loaded });
			chooser[0].approveSelection();
		});
		AbstractButton[] yes = new AbstractButton[1];
		// Clicks Yes in the dialog titled Duplicate File, answering the save question.
		MapWindowSupport.waitFor("the save question", () -> (yes[0] = button("Duplicate File", "Yes")) != null, 20);
		EventQueue.invokeAndWait(yes[0]::doClick);
		// A second chooser is expected after the save into the missing folder.
		MapWindowSupport.waitFor("the chooser for another file", () -> (chooser[0] = chooser()) != null, 20);
		EventQueue.invokeAndWait(() -> {
			chooser[0].setSelectedFile(other);
			chooser[0].approveSelection();
		});
		// a chooser asking yet again is cancelled, which ends the retries
		MapWindowSupport.waitFor("the action to end", () -> {
			JFileChooser again = chooser();
			if (again != null)
			{
				// Cancelling is posted from the polling thread; a chooser still open at the next
				// poll gets another cancel.
				EventQueue.invokeLater(again::cancelSelection);
			}
			return done[0];
		}, 20);
		// The file picked after the failed save now exists, holding the changes.
		assertTrue(other.isFile());
	}

	/**
	 * Returns the file chooser inside the first showing JDialog that has one, or null; other
	 * window types are not searched.
	 */
	private static JFileChooser chooser()
	{
		for (Window w : Window.getWindows())
		{
			Component c = w.isShowing() && w instanceof JDialog ? find(((JDialog) w).getContentPane(), JFileChooser.class, null) : null;
			if (c != null)
			{
				return (JFileChooser) c;
			}
		}
		return null;
	}

	/**
	 * Searches only the first showing dialog with the given title and returns its button with that
	 * text, or null.
	 */
	private static AbstractButton button(String title, String text)
	{
		for (Window w : Window.getWindows())
		{
			if (w.isShowing() && w instanceof JDialog && title.equals(((JDialog) w).getTitle()))
			{
				return (AbstractButton) find(w, AbstractButton.class, text);
			}
		}
		return null;
	}

	/**
	 * Depth-first search for the first instance of type; with text null any instance matches,
	 * otherwise the match is cast to AbstractButton and its text compared.
	 */
	private static Component find(Container c, Class<?> type, String text)
	{
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
			{
				return child;
			}
			Component found = child instanceof Container ? find((Container) child, type, text) : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}
}
