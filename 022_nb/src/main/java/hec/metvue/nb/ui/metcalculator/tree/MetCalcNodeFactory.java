/*
 * Picks the tree node type from the function's runtime class; callers must handle a null result.
 */
package hec.metvue.nb.ui.metcalculator.tree;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.nb.ui.metcalculator.MapWindowConsumer;
import hec.metvue.nb.ui.metcalculator.TinGridGetterFunction;

public class MetCalcNodeFactory
{
	public static FunctionNode buildNode(LoadableFunction function)
	{
		FunctionNode retval;

		// OperationBlock is tested first. The new node's loadFunction builds its child nodes by
		// calling this same method, so nested blocks are built recursively.
		if (function instanceof OperationBlock)
		{
			retval = new OperationBlockNode((OperationBlock)function);
			((OperationBlockNode)retval).loadFunction(function);
		}
		// tin grid getter functions get no node of their own
		else if (function instanceof TinGridGetterFunction)
		{
			// OperationBlockNode.loadFunction logs this null as a severe failure.
			retval = null;
		}
		else if (function instanceof MapWindowConsumer)
		{
			retval = new MapWindowConsumerNode((MapWindowConsumer)function);
		}
		else
		{
			retval = new GenericFunctionNode(function);
		}

		return retval;
	}
}
