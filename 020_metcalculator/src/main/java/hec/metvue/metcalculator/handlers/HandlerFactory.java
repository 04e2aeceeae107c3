/*
 * Builds a handler chain from an ordered function list. The first function must be a TinSupplier
 * and becomes the head. Each later function is wrapped in a handler whose upstream is the handler
 * built just before it. The last handler is returned, so every query runs back up the chain.
 * convertFunctionToHandler picks the unit-specific handler when it applies; otherwise
 * getFunctionHandler chooses by interface type, and the first match wins.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.implementation.OperationBlock;
import hec.metvue.metcalculator.functions.interfaces.FunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiTinFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.TinConsumer;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.metcalculator.functions.interfaces.WrapperFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ConstrainedPointFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;

import java.util.ArrayList;
import java.util.List;

public class HandlerFactory
{
	private HandlerFactory()
	{

	}

	public static FunctionHandler<?> convertToHandler(List<? extends MetCalculatorFunction> functions)
	{
		List<FunctionHandler<?>> retval = new ArrayList<>();
		// An empty list, or one whose first function is not a TinSupplier, fails with
		// IllegalArgumentException before any handler is built.
		if (functions.isEmpty())
		{
			throw new IllegalArgumentException("No functions to convert to handlers");
		}
		if (!(functions.get(0) instanceof TinSupplier))
		{
			throw new IllegalArgumentException("First function must be a TinSupplier");
		}
		// The head gets no upstream. An OperationBlock gets a block handler, an existing
		// FunctionHandler is reused as is and keeps its own supplier, and any other TinSupplier is
		// wrapped with a null supplier.
		if (functions.get(0) instanceof OperationBlock)
		{
			retval.add(new OperationBlockFunctionHandler((OperationBlock) functions.get(0), null));
		}
		else if (functions.get(0) instanceof FunctionHandler)
		{
			retval.add((FunctionHandler<?>) functions.get(0));
		}
		else
		{
			retval.add(new TinSupplierHandler<>((TinSupplier) functions.get(0), null));
		}
		

		// retval and functions share indices, so retval.get(i - 1) is the handler just built. For
		// [S, A, B]: h0 = head(S), h1 = handler(A, h0), h2 = handler(B, h1), and h2 is returned.
		for (int i = 1; i < functions.size(); i++)
		{
			MetCalculatorFunction f = functions.get(i);
			retval.add(convertFunctionToHandler(f, retval.get(i - 1)));
		}
		return retval.get(retval.size() - 1);
	}

	public static FunctionHandler<? extends MetCalculatorFunction> convertFunctionToHandler(MetCalculatorFunction f, FunctionHandler<? extends MetCalculatorFunction> tinSupplier)
	{
		FunctionHandler<? extends MetCalculatorFunction> retval;
		// Unit-specific functions are checked before every other type. A container whose inner
		// function is unit-specific is also matched, and the handler receives both that inner
		// function and the container itself.
		if (f instanceof UnitSpecificFunction)
		{
			retval = new UnitSpecificFunctionHandler<>((UnitSpecificFunction)f, f, tinSupplier);
		}
		else if (f instanceof FunctionContainer
				&& ((FunctionContainer<?>) f).getFunction() instanceof UnitSpecificFunction)
		{
			retval = new UnitSpecificFunctionHandler<>((UnitSpecificFunction) ((FunctionContainer<?>) f).getFunction(), f, tinSupplier);
		}
		else
		{
			retval = getFunctionHandler(f, tinSupplier);
		}
		return retval;
	}

	static FunctionHandler<? extends MetCalculatorFunction> getFunctionHandler(MetCalculatorFunction f, FunctionHandler<? extends MetCalculatorFunction> tinSupplier)
	{
		// The function is replaced by a handler wrapper, and that wrapper goes through the type
		// checks below in place of the original object.
		if (f instanceof MultiPointValueCombinationFunction)
		{
			f = new MultiPointValueCombinationFunctionHandler((MultiPointValueCombinationFunction)f);
		}
		FunctionHandler<? extends MetCalculatorFunction> retval;
		// The order of these checks decides the handler. For example, a function that is both a
		// PointFunction and a SingleTinFunction gets the point handler, never the pass-through
		// one.
		if (f instanceof OperationBlock)
		{
			retval = new OperationBlockFunctionHandler((OperationBlock) f, tinSupplier);
		}
		else if (f instanceof TinSupplier)
		{
			retval = new TinSupplierHandler<>((TinSupplier) f, tinSupplier);
		}
		else if (f instanceof PointFunction)
		{
			// For point functions, PointOperationFunctionFactory chooses the concrete handler.
			retval = PointOperationFunctionFactory.getHandler((PointFunction) f, tinSupplier);
		}
		else if (f instanceof ConstrainedPointFunction)
		{
			retval = new ConstrainedPointFunctionHandler<>((ConstrainedPointFunction) f, tinSupplier);
		}
		else if (f instanceof SingleTinFunction)
		{
			retval = new PassThroughTinFunctionHandler((SingleTinFunction) f, tinSupplier);
		}
		else if (f instanceof MultiTinFunction)
		{
			retval = new MultiTinFunctionHandler((MultiTinFunction) f, tinSupplier);
		}
		else if (f instanceof WrapperFunction)
		{
			retval = new WrapperFunctionHandler((WrapperFunction) f, tinSupplier);
		}
		else if (f instanceof TransparentMultiTinFunction)
		{
			retval = new TransparentMultiTinFunctionHandler<>((TransparentMultiTinFunction) f, tinSupplier);
		}
		else if (f instanceof TinConsumer)
		{
			retval = new TinConsumerHandler((TinConsumer) f, tinSupplier);
		}
		else
		{
			// A function that matches none of the interfaces fails with its class name in the
			// message.
			throw new IllegalArgumentException("No handler could process function of type: " + f.getClass().getName());
		}
		return retval;
	}

}
