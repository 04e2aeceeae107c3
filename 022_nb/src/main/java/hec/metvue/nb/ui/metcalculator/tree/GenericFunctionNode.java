/*
 * Wraps one LoadableFunction as a tree node. The supplier, consumer and operation-block checks and
 * the display text are all read from the wrapped function, not from the stored name string.
 * Cloning goes through MetCalculatorReadWrite.cloneFunction, so the copy wraps a separate function
 * object.
 */
package hec.metvue.nb.ui.metcalculator.tree;

import hec.metvue.gui.metcalculator.MetCalculatorPanel;
import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.nb.ui.metcalculator.MetCalculatorFunctionNameFactory;
import hec.metvue.nb.ui.metcalculator.MetCalculatorFunctionPanelFactory;

import java.awt.Frame;
import java.util.Objects;

public class GenericFunctionNode extends FunctionNode
{
	private transient LoadableFunction function;
	
	public GenericFunctionNode(LoadableFunction function)
	{
		// The superclass name is taken once, here; setLoadableFunction does not update it, and
		// toString does not use it.
		super(function.getName());
		
		this.function = function;
	}
	
	@Override
	public FunctionNode clone()
	{
		// requireNonNull makes a failed clone throw NullPointerException here instead of building
		// a node around null. The new node starts at wire diagram column 0.
		return new GenericFunctionNode(Objects.requireNonNull(MetCalculatorReadWrite.cloneFunction(this.function)));
	}
	
	@Override
	public LoadableFunction getLoadableFunction()
	{
		return this.function;
	}
	
	@Override
	public MetCalculatorPanel getEditorPanel(Frame parent)
	{
		return MetCalculatorFunctionPanelFactory.createPanel(this, parent);
	}
	
	public void setDateRange()
	{
	}
	
	@Override
	public boolean isSupplier()
	{
		// A function that implements both TinSupplier and TinConsumer reports true for both
		// checks; WireGraphHelper.setCellStyle tests supplier first.
		return this.function instanceof TinSupplier;
	}
	
	@Override
	public boolean isConsumer()
	{
		return this.function instanceof TinConsumer;
	}
	
	@Override
	public boolean isOperationBlock()
	{
		return this.function instanceof OperationBlock;
	}
	
	@Override
	public String toString()
	{
		return MetCalculatorFunctionNameFactory.getFunctionName(this.function);
	}
	
	public void setLoadableFunction(LoadableFunction function)
	{
		this.function = function;
	}
}
