/*
 * Saves annotation files through a file chooser, either one given file or every modified file in
 * the workspace settings. The menu name and enabled state are computed on each query from the
 * files' current state rather than stored. Each save goes through the static saveAnnotationFile,
 * which asks for a target path, records it on the file and then writes the annotations. Failures
 * are logged and also reported in a message dialog.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import org.openide.windows.TopComponent;

@SuppressWarnings("squid:S1118")
public class SaveAnnotationsAction extends AbstractAction
{
    private final ICommonWorkspaceSettings _settings;
    /**
     * Null selects the all-files mode; otherwise only this file is handled.
     */
    private final IAnnotationFile _annotationFile;

    /**
     * Creates a new instance of SaveAnnotationsAction.
     *
     * @param settings
     * @param annotationFile - specific annotation file to save, if none given,
     * then this save all annotation files
     */
    public SaveAnnotationsAction(ICommonWorkspaceSettings settings, IAnnotationFile annotationFile)
    {
        // No name is passed to the superclass; getValue supplies NAME instead.
        _settings = settings;
        _annotationFile = annotationFile;
    }

    @Override
    public Object getValue(String key)
    {
        // NAME is matched ignoring case, and every other key falls through to the stored values.
        if (key.equalsIgnoreCase(NAME))
        {
            String retVal;
            if (_annotationFile == null)
            {
                retVal = "Save modified annotation file";
                // The plural depends on the total number of files, modified or not. With three
                // loaded files the name reads "Save modified annotation files"; with one file it
                // has no trailing s.
                if (_settings.getAnnotationFiles(false) != null && _settings.getAnnotationFiles(false).size() > 1)
                {
                    retVal += "s";
                }
            } else
            {
                retVal = "Save file";
                // A file with no name yet gives just "Save file"; otherwise the name is appended,
                // e.g. "Save file notes.xml".
                if (_annotationFile.getFilename() != null)
                {
                    retVal += " " + _annotationFile.getFilename();
                }
            }
            return retVal;
        } else
        {
            return super.getValue(key);
        }
    }

    @Override
    public boolean isEnabled()
    {
        if (_annotationFile == null)
        {
            // With no files the action is disabled; otherwise it is enabled as soon as one file
            // reports itself modified.
            if (_settings.getAnnotationFiles(false) == null || _settings.getAnnotationFiles(false).isEmpty())
            {
                return false;
            }
            for (IAnnotationFile f : _settings.getAnnotationFiles(false))
            {
                if (f.isModified())
                {
                    return true;
                }
            }
        } else if (_annotationFile.isModified())
        {
            return true;
        }
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (_annotationFile != null)
        {
            // An unmodified file is skipped, so invoking the action with nothing modified does
            // nothing.
            if (_annotationFile.isModified())
            {
                // The configured location is trimmed before use as the chooser's starting
                // directory.
                saveAnnotationFile(_annotationFile, _settings.getAnnotationFilesLocation().trim(), _settings);
            }
        } else
        {
            List<IAnnotationFile> files = _settings.getAnnotationFiles(false);
            if (files != null)
            {
                // Each modified file opens its own chooser dialog in list order, and cancelling
                // one skips only that file.
                for (IAnnotationFile f : _settings.getAnnotationFiles(false))
                {
                    if (f.isModified())
                    {
                        saveAnnotationFile(f, _settings.getAnnotationFilesLocation().trim(), _settings);
                    }
                }
            }
        }
    }

    /**
     * Opens a file chooser dialog in the specified location, then saves the
     * annotations to the specified file.
     *
     * @param annotationFile
     * @param location
     * @param settings
     */
    public static void saveAnnotationFile(IAnnotationFile annotationFile, String location,
                                          ICommonWorkspaceSettings settings)
    {

        // The activated top component is the parent of both the chooser and the error dialog; when
        // none is active, Swing centres them on the screen.
        final TopComponent tc = TopComponent.getRegistry().getActivated();
        try
        {
            JFileChooser fc = new JFileChooser();
            fc.setMultiSelectionEnabled(false);
            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
            XmlFilesFilter xmlFilesFilter = new XmlFilesFilter();
            fc.addChoosableFileFilter(xmlFilesFilter);
            // A file never saved starts in the configured location if that directory exists, with
            // the XML filter preselected. A file that already has a name preselects that file
            // instead and keeps the default filter.
            if (annotationFile.getFilename() == null)
            {
                File fDir = new File(location);
                if (fDir.exists() && fDir.isDirectory())
                {
                    fc.setCurrentDirectory(fDir);
                }
                fc.setFileFilter(xmlFilesFilter);
            } else
            {
                File file = new File(annotationFile.getFilename());
                fc.setSelectedFile(file);
            }
            if (JFileChooser.APPROVE_OPTION == fc.showDialog(tc, "Save File"))
            {
                // The chosen name is used exactly as selected; the filter only limits what is
                // listed, so no .xml extension is added.
                File selectedFile = fc.getSelectedFile();
                // The file name is updated before writing, so if saveAnnotations throws, the file
                // keeps the new path.
                annotationFile.setFilename(selectedFile.getAbsolutePath());
                annotationFile.saveAnnotations();
            }
        } catch (Exception exception)
        {
            // Any exception, from the chooser or from writing, is logged as SEVERE and its message
            // is shown to the user; it is not rethrown.
            MetVueLogger.log(SaveAnnotationsAction.class.getName(), settings.getDescriptiveName(),
                                Level.SEVERE, "An exception occurred while attempting "
                    + "to save the annotation file", exception);
            JOptionPane.showMessageDialog(tc,
                                            "An exception occurred while attempting "
                                            + "to save the annotation file:" + exception.getMessage(),
                                            "Error Saving annotation file", JOptionPane.ERROR_MESSAGE);
        }
    }

    private static class XmlFilesFilter extends FileFilter
    {
        public XmlFilesFilter()
        {
        }

        @Override
        public boolean accept(File f)
        {
            // Directories are accepted so the user can navigate. Files match by a case-insensitive
            // .xml suffix, so both notes.xml and NOTES.XML are listed.
            return f.isDirectory() || f.getName().toLowerCase().endsWith(".xml");
        }

        @Override
        public String getDescription()
        {
            return "Attribute files (*.xml)";
        }
    }

}
