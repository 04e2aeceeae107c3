/*
 * Lets the user pick one or more XML annotation files and appends them to the workspace's
 * annotation file list. actionPerformed opens a multi-select chooser that starts in the configured
 * annotation folder or else the project folder, and adds .xml to extension-less names. It then
 * calls checkForDups, which clears earlier entries for the same paths and may first save edited
 * ones. Only when checkForDups returns true are the default annotations loaded, each chosen file
 * appended as a new AnnotationFile and one annotation-layer change event fired. Any exception is
 * logged and reported in an error dialog.
 */
package hec.metvue.nb.actions;

import hec.metvue.annotation.AnnotationShapeFactory;
import hec.metvue.annotation.util.AnnotationFile;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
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

public class SelectAnnotationFiles extends AbstractAction{
	/**
	 * Workspace settings that supply the annotation folder, the annotation file list and the
	 * change event, and name the workspace in log entries.
	 */
	ICommonWorkspaceSettings _commonSettings;
	
	public SelectAnnotationFiles(ICommonWorkspaceSettings commonSettings) {
		super("Select File(s)...");
		_commonSettings = commonSettings;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
        // The activated window is the parent of every dialog this action shows.
        TopComponent tc = TopComponent.getRegistry().getActivated();

        try {
			JFileChooser fc = new JFileChooser();
		
			// A configured folder that is missing or is not a directory falls back to the project
			// directory. If that is also null, the chooser keeps its own default start folder.
			File fDir = new File(_commonSettings.getAnnotationFilesLocation().trim());
			if(fDir.exists() && fDir.isDirectory())
				fc.setCurrentDirectory(fDir);
			else
			{
				fDir = WorkstationManager.getWorkstationManager().getProjectDirectory();
				if(fDir != null)
					fc.setCurrentDirectory(fDir);
			}
			
			fc.setMultiSelectionEnabled(true);
	        fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
	        
	        XmlFilesFilter xmlFilesFilter = new XmlFilesFilter();
        	fc.addChoosableFileFilter(xmlFilesFilter);
        	
	        // Making the XML filter the active one matters below, because name completion only
	        // happens while it is still the selected filter.
	        fc.setFileFilter(xmlFilesFilter);
	        
	        // Any result other than approval, such as cancel or closing the dialog, ends the
	        // action without touching the list.
	        if(JFileChooser.APPROVE_OPTION != (fc.showDialog(tc, "Select annotation file(s):"))) 
	        	return;
	        
	        File[] selectedFiles = fc.getSelectedFiles();
	        
	        // Reference comparison: completion is skipped when the user switched to another
	        // filter, such as the all-files one.
	        if( fc.getFileFilter() == xmlFilesFilter)
	        {
		        for( int i = 0; i < selectedFiles.length; i++)
		        {
		        	// A chosen name that has no dot and does not exist gets .xml appended, but
		        	// only if that completed file does not exist either. For example, a typed
		        	// "storms" with neither "storms" nor "storms.xml" on disk becomes
		        	// "storms.xml", while an existing "storms.xml" leaves the typed name as it is.
		        	// Existing files and names containing a dot stay as chosen.
		        	if(!selectedFiles[i].exists() && !selectedFiles[i].getName().contains(".") && 
		        			!selectedFiles[i].getName().toUpperCase().endsWith(".XML"))
		        	{
		        		File f = new File(selectedFiles[i].getAbsolutePath() + ".xml");
			        	if(!f.exists())
			        	{
			        		selectedFiles[i] = f;
			        	}
		        	}
		        }
	        }
	        
	        StringBuilder errors = new StringBuilder();
	        
	        // A false result means the user cancelled a save prompt, and then none of the chosen
	        // files are added.
	        if(checkForDups(selectedFiles, true))
	        {
	           	//Make sure the default (MetVue) annotations are read in
	           	AnnotationShapeFactory.convertToMap(AnnotationShapeFactory.getDefaultAnnotations());
	                	
	        	boolean added = false;
	        	for( File f : selectedFiles)
        		{
		        		 // Each chosen file is appended by its absolute path, and the list is
		        		 // fetched anew for every file.
		        		 List<IAnnotationFile> annotationFileNames = _commonSettings.getAnnotationFiles(true);
		        		  annotationFileNames.add(new AnnotationFile(f.getAbsolutePath(), true));
		        		 added = true;
	        	}
	        	if(errors.length() > 0)
	        	{
	        		JOptionPane.showMessageDialog(tc, errors.toString(), "Invalid annotation file(s)", JOptionPane.ERROR_MESSAGE);
	        	}
				// One event is fired for the whole batch, and only when at least one file was
				// appended.
				if(added)
					_commonSettings.fireAnnotationLayerPropertyChangedEvent();
	        }
	        
		} catch (Exception exception) {
			MetVueLogger.log(SelectAnnotationFiles.class.getName(), _commonSettings.getDescriptiveName(), Level.SEVERE, 
					"An exception occurred while attempting to select attribute file(s)", exception);
			JOptionPane.showMessageDialog(tc, "An exception occurred while attempting to select attribute file(s):" + exception.getMessage(), 
					"Error Selecting annotation file", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Removes every existing entry whose filename matches a chosen file's absolute path, ignoring
	 * case, and reports whether adding may go on. Unmodified matches are dropped silently. A
	 * modified match, when promptOnModifiedFiles is set, asks the user: Yes saves and then drops
	 * it, No drops it without saving, and Cancel returns false at once. Entries already dropped
	 * for earlier files stay removed after a Cancel.
	 */
	private boolean checkForDups(File[] files, boolean promptOnModifiedFiles)
    {
        List<IAnnotationFile> annotationFiles = _commonSettings.getAnnotationFiles(false);
        
        // With no existing entries there is nothing to clash with, so adding always proceeds.
        if(annotationFiles == null || annotationFiles.isEmpty())
            return true;
        
        for(File newFile : files)
        {
            // Walking backwards keeps the remaining indexes valid after remove(j).
            for(int j = annotationFiles.size() - 1; j >= 0; j--)
            {
                IAnnotationFile oldFile = annotationFiles.get(j);
                if(oldFile.getFilename().equalsIgnoreCase(newFile.getAbsolutePath()))
                {
                	if ( !oldFile.isModified() )
                    {
                        annotationFiles.remove(j);
                    }
                    else
                    {
                        // Exists in the list and has been modified.
                        if(promptOnModifiedFiles )
                        {
                            int retVal = JOptionPane.showConfirmDialog(TopComponent.getRegistry().getActivated(), 
                                "The file " + oldFile.getFilename() + " has been modified.\r\n\r\nDo you want to save the modifications?", 
                                "Duplicate File", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                            //Saves the annotation file, asking for another file if saving fails
                            if(retVal == JOptionPane.YES_OPTION)
                            {
                                // The file to save to: the original name at first, then the
                                // file chosen after a failed save; its folder is offered as the
                                // starting folder for choosing another file.
                                String filename = oldFile.getFilename();
                                // Starts as true here, since this branch only runs with prompting
                                // on. The loop repeats until a save succeeds or the user declines
                                // to pick another file.
                                boolean tryAgain = promptOnModifiedFiles;
                                do
                                {
                                    try {
                                        // Save to the current choice
                                        oldFile.setFilename(filename);
                                    	// Save the annotations
                                    	oldFile.saveAnnotations();
                                        // Reached only when the save did not throw.
                                        tryAgain = false;
                                    } catch (Exception e) {
                                        if(promptOnModifiedFiles)
                                        {
                                            JFileChooser fc = new JFileChooser();
                                            // The chooser opens in the folder of the name whose
                                            // save just failed, or in the workstation's annotation
                                            // folder when there is no name.
                                            if(filename != null)
                                            {
                                                File f = new File(filename);
                                                f = f.getParentFile();
                                                fc.setCurrentDirectory(f);
                                            }
                                            else
                                            {
                                                File f = new File(WorkstationManager.getWorkstationManager().getAnnotationFilesLocation());
                                                fc.setCurrentDirectory(f);
                                            }
                                            fc.setMultiSelectionEnabled(false);
                                            fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                                         	
                                            // Approving retries the save with the picked file.
                                            // Cancelling ends the loop with the edits unsaved, and
                                            // the entry is still removed below.
                                            if(JFileChooser.APPROVE_OPTION == (fc.showDialog(TopComponent.getRegistry().getActivated(), "Select annotation file to save:"))) 
                                                filename = fc.getSelectedFile().getAbsolutePath();
                                            else
                                                tryAgain = false;
                                        }
                                    }
                                }
                                while(tryAgain);
                            }
                            // This will cancel out of adding any files into the list.
                            else if(retVal == JOptionPane.CANCEL_OPTION)
                            {
                                return false;
                            }
                        }
                        
                        //Always remove it, because it will be added back on from the one selected from FileChooser box
                        annotationFiles.remove(j);
                    }
                    // Only the last-positioned match for this chosen file is handled; the search
                    // then moves on to the next chosen file.
                    break;
                }
            }
        }        
        return true;
        
    }
	
	/**
	 * Chooser filter that shows folders, so the user can navigate, and files whose names end in
	 * .xml in any letter case.
	 */
	private class XmlFilesFilter extends FileFilter{

		@Override
		public boolean accept(File f) {
			if(f.isDirectory())
				return true;
			
			return f.getName().toLowerCase().endsWith(".xml");
		}

		@Override
		public String getDescription() {
			return "Attribute files (*.xml)";
		}
		
	}
	
}
