/*
 * Holds an OperationBlock as a tree node whose children are nodes for the block's functions.
 * loadFunction turns a block into child nodes through MetCalcNodeFactory. getLoadableFunctions
 * goes the other way: it builds a fresh OperationBlock from the current children in their tree
 * order. A block named root, in any letter case, gets a plain panel and the bare label.
 */
package hec.metvue.nb.ui.metcalculator.tree;

import hec.metvue.gui.metcalculator.MetCalculatorPanel;
import hec.metvue.gui.metcalculator.OperationBlockPanel;
import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class OperationBlockNode extends FunctionNode
{
	private transient OperationBlock operationBlock;
	
	public OperationBlockNode(OperationBlock operationBlock, String function)
	{
		super(function);
		
		this.operationBlock = operationBlock;
	}

	public OperationBlockNode()
	{
		super("OperationBlock");
		this.operationBlock = new OperationBlock();
	}
	
	public OperationBlockNode(OperationBlock function)
	{
		this(function, "OperationBlock");
	}
	
	@Override
	public FunctionNode clone()
	{
		// The clone shares the same OperationBlock instance, copies no children and starts at wire
		// diagram column 0.
		return new OperationBlockNode(this.operationBlock, this.getFunction());
	}
	
	public void loadFunction(LoadableFunction function)
	{
		if (function instanceof OperationBlock)
		{
			// Existing children are cleared first so that reloading does not duplicate nodes;
			// input that is not an OperationBlock leaves the node unchanged.
			this.removeAllChildren();
			this.operationBlock = (OperationBlock)function;
			List<MetCalculatorFunction> functions = this.operationBlock.getFunctions();
			for (MetCalculatorFunction loadableFunction : functions)
			{
				// Each entry is cast to LoadableFunction. A null node, as for a tin grid getter,
				// is logged and skipped, not added.
				FunctionNode node = MetCalcNodeFactory.buildNode((LoadableFunction)loadableFunction);

				if (node != null)
				{
					this.add(node);
				}
				else
				{
					MetVueLogger.log(OperationBlockNode.class.getName(), new LogSourceIdentifier(), Level.SEVERE, "Failed to load function: " + loadableFunction.getClass().getName());
				}
			}
		}
	}
	
	@Override
	public List<LoadableFunction> getLoadableFunctions()
	{
		List<LoadableFunction> functions = new ArrayList<>();
		
		// Children are flattened in order. A child block adds one OperationBlock; a
		// MapWindowConsumerNode adds whatever list the settings lookup returns.
		if (this.getChildCount() > 0)
		{
			for (int i = 0; i < this.getChildCount(); i++)
			{
				FunctionNode childNode = (FunctionNode)this.getChildAt(i);
				
				functions.addAll(childNode.getLoadableFunctions());
			}
		}
		
		// Only the name comes from the stored block; its function list is replaced by the one
		// built from the children, which is empty when there are none.
		OperationBlock retval = new OperationBlock(this.operationBlock.getName(), functions);
		
		return List.of(retval);
	}
	
	@Override
	public MetCalculatorPanel getEditorPanel(Frame parent)
	{
		if (this.operationBlock.getName().equalsIgnoreCase("root"))
		{
			return new MetCalculatorPanel();
		}
		return new OperationBlockPanel(this.operationBlock);
	}

	@Override
	public LoadableFunction getLoadableFunction()
	{
		// Returns a new empty block named block, unrelated to the stored block;
		// getLoadableFunctions is overridden, so it does not go through this.
		return new OperationBlock("block");
	}

	@Override
	public String toString()
	{
		if (this.operationBlock.getName().equalsIgnoreCase("root"))
		{
			return "Operation Block";
		}
		else
		{
			return "Operation Block: " + this.operationBlock.getName();
		}
	}
}
