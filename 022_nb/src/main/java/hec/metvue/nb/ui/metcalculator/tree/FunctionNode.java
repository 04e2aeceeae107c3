package hec.metvue.nb.ui.metcalculator.tree;

import hec.metvue.gui.metcalculator.MetCalculatorPanel;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;

import java.awt.Frame;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * FunctionNode a specialized DefaultMutableTreeNode that represents a function
 * in MetVue's metcalculator tree.
 */
public abstract class FunctionNode extends DefaultMutableTreeNode
{
	private String function;
	
	/**
	 * What column is this function node to be displayed in with regard to the wire diagram.
	 * Default of 0.
	 */
	private int wireDiagramColumn = 0;
	
	protected FunctionNode(String functionName)
	{
		this.function = functionName;
	}

	@Override
	public String toString()
	{
		return this.getFunction();
	}
	
	@Override
	public abstract FunctionNode clone();
	
	/**
	 * By default a one-element list holding getLoadableFunction(); List.of throws
	 * NullPointerException if that returns null, as the base implementation does.
	 */
	public List<LoadableFunction> getLoadableFunctions()
	{
		return List.of(this.getLoadableFunction());
	}
	
	public abstract MetCalculatorPanel getEditorPanel(Frame parent);

	/**
	 * Base returns null, so a subclass that keeps this and the default getLoadableFunctions fails
	 * when functions are collected.
	 */
	public LoadableFunction getLoadableFunction() {
		return null;
	}
	
	public String getFunction()
	{
		return function;
	}

	public void setFunction(String function)
	{
		this.function = function;
	}

	/**
	 * Set what wire diagram 'column' this node will be displayed in.
	 * @param wireDiagrammColumn the column index in the wire diagram
	 */
	public void setWireDiagrammColumn(int wireDiagrammColumn)
	{
		this.wireDiagramColumn = wireDiagrammColumn;
	}
	
	public int getWireDiagramColumn()
	{
		return wireDiagramColumn;
	}

	
	public boolean isSupplier()
	{
		return false;
	}
	
	public boolean isConsumer()
	{
		return false;
	}

	
	public boolean isOperationBlock()
	{
		return false;
	}
}
