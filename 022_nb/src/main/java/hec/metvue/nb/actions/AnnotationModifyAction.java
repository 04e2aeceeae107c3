/*
 * Carries out one chosen edit on a single annotation when its menu item fires, and supplies the
 * label that item shows. The constructor fixes the workspace settings, the target annotation, an
 * optional map-coordinate snapshot and the kind of edit, and actionPerformed branches on that
 * kind. Delete and Duplicate find the annotation inside the workspace's annotation files by
 * reference identity, change a file's list and fire the settings' annotation-layer event so
 * listening map panels redraw. The threshold kinds set or clear a visibility limit on the
 * annotation itself.
 */
package hec.metvue.nb.actions;

import hec.metvue.annotation.materialized.AnnotationCoordinateInfo;
import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.openide.windows.TopComponent;

/**
 *
 *Action to control the layout of AnnotationFiles, AnnotationDrawables, 
 * and AnnotationLabels
 */
public class AnnotationModifyAction extends AbstractAction {

	ICommonWorkspaceSettings _settings;
	IAnnotationCustomizer _annotation;
	Action _action;
	AnnotationCoordinateInfo _annotationCoordinateInfo;
	/**
	 * Kinds of edit; the value chosen at construction selects both the branch run in
	 * actionPerformed and the label returned by getValue.
	 */
	public enum Action {Delete, Hide, Show, Add, Duplicate, RemoveLoThresh, SetLoThresh, RemoveHiThresh, SetHiThresh};

	/**
	 * creates action to control annotation
	 * @param settings
	 * @param annotation
	 * @param action 
	 */
	public AnnotationModifyAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, Action action) {
		// Passes null coordinate info, so SetHiThresh and SetLoThresh actions built this way leave
		// the thresholds unchanged.
		this(settings, annotation, null, action);
	}
	
	/**
	 * creates action to control annotation
	 * @param settings
	 * @param annotation
	 * @param annotationCoordinateInfo
	 * @param action 
	 */
	public AnnotationModifyAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, AnnotationCoordinateInfo annotationCoordinateInfo, Action action) {
		_settings = settings;
		_annotation = annotation;
		_annotationCoordinateInfo	= annotationCoordinateInfo;
		_action = action;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (_action == Action.Delete){
			boolean found = false;
			
			// Matching uses == so only this exact object is removed, not an equal copy; the flag
			// and both breaks stop at the first match, so if several files hold it only the first
			// one returned is changed. If no file holds it, nothing changes and no event fires.
			for (IAnnotationFile f : _settings.getAnnotationFiles(false)){
				List<IAnnotationCustomizer> annotations  = f.getAnnotations();
				for (int i = 0; i < annotations.size(); ++i ){
					if (annotations.get(i) == _annotation){
						// The annotation is deactivated before it leaves the list returned by
						// getAnnotations, and the file is flagged modified.
						annotations.get(i).setActive(false);
						annotations.remove(i); //remove from original AnnotationFile
						f.setModified(true);
						_settings.fireAnnotationLayerPropertyChangedEvent(); //tell any MapPanel to update                        
						found = true;
						break;
					}
				}
				if (found){
					break; //stop searching if matched
				}
			}
			return;
		}
		if (_action == Action.Duplicate){
			
			TopComponent tc = TopComponent.getRegistry().getActivated();
			IAnnotationFile selectedFile = null;
			// With zero files or with two or more the user picks the target; with exactly one file
			// it is used without asking.
			if (_settings.getAnnotationFiles(false).size() != 1) {
				IAnnotationFile[] annotationFilesArray = _settings.getAnnotationFiles(false).toArray(new IAnnotationFile[0]);
				// Preselects the file already holding the annotation so the dialog defaults to
				// duplicating within that file; if none holds it the default stays null.
				for (IAnnotationFile f : _settings.getAnnotationFiles(false)){ //find original file to become default target selection
				
					List<IAnnotationCustomizer> annotations  = f.getAnnotations();
					for (int i = 0; i < annotations.size(); ++i ){
						if (annotations.get(i) == _annotation){
							selectedFile = f;  //found default selection
							break;
						}
					}
					if (selectedFile != null){
						break;
					}
				}
				
				// showInputDialog returns the chosen array element, or null if the dialog is
				// cancelled, in which case the check below skips duplication.
				selectedFile  = (IAnnotationFile) JOptionPane.showInputDialog(tc,  "Duplicate to file:", 
											"Select file to place duplicate in", JOptionPane.QUESTION_MESSAGE, 
											new ImageIcon(), annotationFilesArray, selectedFile);
			}
			else { //only one file to choose
				selectedFile = _settings.getAnnotationFiles(false).get(0);
			}
			if (selectedFile != null){
				IAnnotationCustomizer newAnnotation = null;
				try {
					// A clone failure is only logged at FINEST level.
					newAnnotation = (IAnnotationCustomizer) _annotation.clone();
				} catch (CloneNotSupportedException ex) {
					MetVueLogger.log(AnnotationModifyAction.class.getName(),  _settings.getDescriptiveName(), Level.FINEST, ex.getMessage(), ex);
				}
				// The copy is appended, so it lands at the end of the target file's list.
				selectedFile.getAnnotations().add(newAnnotation); //copy to new AnnotationFile
				_settings.fireAnnotationLayerPropertyChangedEvent(); //tell any MapPanel to update
			}
		}
		else if (_action == Action.RemoveHiThresh){
			// NaN is the value used here to clear the high visibility limit.
			_annotation.setHiVisibilityThreshold(Double.NaN);   
		}
		else if (_action == Action.SetHiThresh){
			if (_annotationCoordinateInfo != null){
				// The new high limit is the unitless map scale captured in the coordinate info
				// when this action was created.
				_annotation.setHiVisibilityThreshold(_annotationCoordinateInfo.getUnitlessMapScale()); 
			}
		}
		else if (_action == Action.RemoveLoThresh){
			_annotation.setLoVisibilityThreshold(Double.NaN);   
		}
		else if (_action == Action.SetLoThresh){
			if (_annotationCoordinateInfo != null){
				_annotation.setLoVisibilityThreshold(_annotationCoordinateInfo.getUnitlessMapScale());   
			}
		}
		else {
			// Kinds with no branch above, namely Hide, Show and Add, end here and are only logged
			// as a warning.
			MetVueLogger.log(AnnotationModifyAction.class.getName(),  _settings.getDescriptiveName(), Level.WARNING,
					"Error, selected action " + _action.toString() + " not implemented");
		}

	}

	@Override
	public Object getValue(String key) {
		// The key is compared ignoring case. The five plain kinds use their enum name as the
		// label, e.g. Delete shows "Delete", and every other key is served from AbstractAction's
		// stored values.
		if (key.equalsIgnoreCase(NAME)){
			switch(_action){
				case Delete:
				case Hide:
				case Show:
				case Add:
				case Duplicate:
					return _action.toString();
				case RemoveHiThresh:
					return "Remove High View Threshold"; 
				case SetHiThresh:
					return "Set High View Threshold"; 
				case RemoveLoThresh:
					return "Remove Low View Threshold"; 
				case SetLoThresh:
					return "Set Low View Threshold"; 
			}
		}
		return super.getValue(key);
	}

}
