/*
 * Describes an annotation shape's identity (name, group, description), its anchor point and its
 * label's alignment, wrapping, rectangle size and anchor. Extending Transferable lets a shape
 * travel through drag-and-drop or the clipboard.
 */
package hec.metvue.util.interfaces.annotation;

import hec.metvue.util.interfaces.IXYPoint;

import java.awt.datatransfer.Transferable;

public interface IAnnotationShape extends Transferable {
	
	
    
	public String getName();	
	public void setName(String name);
	public String getGroupName();
	public void setGroupName(String groupName);
	public String getDescription();
	public void setDescription(String description);
	public IXYPoint getAnchorPoint() ;
	public void setAnchorPoint(IXYPoint anchorPoint);
	/**
	 * Both axes reuse the customizer's TextAlignment enum, so each setter accepts any of its five
	 * values.
	 */
	public IAnnotationCustomizer.TextAlignment getHAlign();	
	public void setHAlign( IAnnotationCustomizer.TextAlignment horizontalAlign);
	public IAnnotationCustomizer.TextAlignment getVAlign() ;
	public void setVAlign( IAnnotationCustomizer.TextAlignment verticalAlign);
	public void setWrapLabel(boolean wrapLabel);

	public IXYPoint getLabelRectSize() ;
	public void setLabelRectSize(IXYPoint labelRect) ;
	public IXYPoint getLabelAnchorPoint();
	public void setLabelAnchorPoint(IXYPoint labelTextAnchor);

}
