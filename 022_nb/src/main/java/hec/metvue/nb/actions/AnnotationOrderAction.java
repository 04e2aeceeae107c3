/*
 * Moves one annotation within its file's drawing order by a step fixed at construction (to top,
 * up, down or to bottom) and provides the matching menu label. actionPerformed and isEnabled both
 * locate the annotation by reference identity across the workspace's annotation files and work
 * from its list index. actionPerformed passes that index and the RankAdjuster to the file's
 * setRank and then fires the annotation-layer event, while isEnabled turns off moves that could
 * not change the order.
 */
package hec.metvue.nb.actions;

import hec.metvue.util.interfaces.annotation.IAnnotationCustomizer;
import hec.metvue.util.interfaces.annotation.IAnnotationFile;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class AnnotationOrderAction extends AbstractAction {

	ICommonWorkspaceSettings _settings;
	IAnnotationCustomizer _annotation;
	IAnnotationFile.RankAdjuster _rankAdjuster;

	public AnnotationOrderAction(ICommonWorkspaceSettings settings, IAnnotationCustomizer annotation, IAnnotationFile.RankAdjuster rankAdjuster) {
		_settings = settings;
		_annotation = annotation;
		_rankAdjuster = rankAdjuster;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		boolean found = false;
		
		for (IAnnotationFile f : _settings.getAnnotationFiles(false)){
			List<IAnnotationCustomizer> annotations  = f.getAnnotations();
			// Only the first file holding this exact object is reordered.
			for (int i = 0; i < annotations.size(); ++i ){
				if (annotations.get(i) == _annotation){
					f.setRank(i, _rankAdjuster);
					_settings.fireAnnotationLayerPropertyChangedEvent(); //tell any MapPanel to update                        
					found = true;
					break;
				}
			}
			if (found){
				break; //stop searching if matched
			}
		}
	}

	@Override
	public Object getValue(String key) {
		if (key.equalsIgnoreCase(NAME)){
			switch(_rankAdjuster){
				case movetotop:
					return "Move to top";
				case moveup:
					return "Move up";
				case movedown:
					return "Move down";
				case movetobottom: 
					return "Move to bottom";
					
			}
		}
		return super.getValue(key);
	}

	@Override
	public boolean isEnabled() {
		
		for (IAnnotationFile f : _settings.getAnnotationFiles(false)){
			List<IAnnotationCustomizer> annotations  = f.getAnnotations();
			for (int i = 0; i < annotations.size(); ++i ){
				if (annotations.get(i) == _annotation){
					

					// A list with a single item cannot be reordered.
					if (annotations.size() < 2)
						return false;
					// Higher index counts as nearer the top. With three items, index 2 disables
					// moving up or to top, index 0 disables moving down or to bottom, and index 1
					// enables all four.
					switch(_rankAdjuster){
						case movetotop:
						case moveup:
							if (i == annotations.size() - 1 ) //already at top?
								return false;
							break;
						case movedown:
						case movetobottom: 
							if (i == 0 ) //already at bottom?
								return false;
					}
						
					return true;
				}
			}
		}
		// An annotation held by no file, e.g. after a Delete, leaves the action disabled.
		return false;
	}
}
