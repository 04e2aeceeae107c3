/*
 * Describes a named, ordered list of annotation customizers that can be saved to disk, with flags
 * for unsaved changes, a successful save and drop-target status.
 */
package hec.metvue.util.interfaces.annotation;

import hec.metvue.util.interfaces.IOrderingSupport;

import java.util.List;

public interface IAnnotationFile extends IOrderingSupport{

	public static enum RankAdjuster { movetotop,movetobottom,moveup,movedown}
	
	/**
	 * Get the actual annotation. 
	 * @return
	 */
	public List<IAnnotationCustomizer> getAnnotations();
	public String getFilename();
	public boolean isDropTarget();
	public boolean isModified();
	/**
	 * Sets this value to true after a successful save to disk.
	 * @return
	 */
	public boolean isValidFile();
	public void saveAnnotations() throws Exception;
	public void setAnnotations(List<IAnnotationCustomizer> annotations);
	public void setDropTarget(boolean dropTarget);
	public void setFilename(String filename);
	public void setModified(boolean modifed);
	/**
	 * Picks the annotation to move by reference; the overload below picks it by rank number, and
	 * both apply a RankAdjuster move.
	 */
	public void setRank(IAnnotationCustomizer annotations, RankAdjuster adjuster);
	public void setRank(int rank,RankAdjuster adjuster);
	public void setValidFile(boolean validFile);

	
	

}
