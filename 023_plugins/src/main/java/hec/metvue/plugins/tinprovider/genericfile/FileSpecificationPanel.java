/*
 * Declares the base type for Swing panels that edit a file specification: they add warning text,
 * collect errors into a list, link to a parent projection panel and save settings.
 */
package hec.metvue.plugins.tinprovider.genericfile;

import hec.metvue.plugins.tinprovider.base.common.ProjectionPanel;
import hec.metvue.util.interfaces.tin.ISaveSettings;
import hec.metvue.util.util.ErrorMessage;

import java.util.List;

import javax.swing.JPanel;

public abstract class FileSpecificationPanel extends JPanel implements ISaveSettings{
	public abstract void appendWarnings(StringBuilder sb);
	public abstract void setParent(ProjectionPanel parentPanel);
	public abstract void getErrors(List<ErrorMessage> list);
}
