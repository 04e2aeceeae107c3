/*
 * Turns a point function into a per-point handler, or wraps it so that it can be used as a
 * PointSpecificValueFunction. getHandler sends PointOperationFunctions to
 * PointOperatorFunctionHandler. Every other function is first normalised by
 * getPointSpecificValueFunction and then goes to PointValueOperatorFunctionHandler. The two
 * wrappers read a point's current z from the grid and pass it to the wrapped function. They
 * delegate name, units, logging and supplier context to that function, and they save or restore it
 * through MetCalculatorReadWrite.
 */
package hec.metvue.metcalculator.handlers;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.metcalculator.functions.interfaces.point.InformedPointValueFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunctionContainer;
import hec.metvue.metcalculator.functions.interfaces.point.PointOperationFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointSpecificValueFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;
import hec.metvue.metcalculator.logging.MetCalculatorFunctionLogger;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.io.IOException;

public class PointOperationFunctionFactory {
	private PointOperationFunctionFactory() {
	}

	/**
	 * The supplier may be null, as getPointOperationFunction shows; it is passed unchanged to the
	 * handler constructor.
	 */
	public static PointFunctionHandler<?> getHandler(PointFunction pointFunction, FunctionHandler<?> supplier) {
		if (pointFunction instanceof PointOperationFunction)
			return new PointOperatorFunctionHandler((PointOperationFunction) pointFunction, supplier);
		else {
			return new PointValueOperatorFunctionHandler(getPointSpecificValueFunction(pointFunction), supplier);
		}
	}

	public static <T extends PointOperationFunction & SingleTinFunction> T getPointOperationFunction(
			PointFunction pointFunction) {
		// Builds a handler with no upstream supplier and returns it through an unchecked cast to
		// whatever type the caller binds T to.
		return (T) getHandler(pointFunction, null);
	}

	/**
	 * Functions that are already PointSpecificValueFunctions are returned as they are. The
	 * informed and plain value kinds get new wrapper instances, and any other PointFunction raises
	 * IllegalArgumentException.
	 */
	public static PointSpecificValueFunction getPointSpecificValueFunction(PointFunction pointFunction) {
		if (pointFunction instanceof InformedPointValueFunction) {
			return wrapInformedPointValueFunction((InformedPointValueFunction) pointFunction);
		} else if (pointFunction instanceof ValueFunction) {
			return wrapPointValueFunction((ValueFunction) pointFunction);
		} else if (pointFunction instanceof PointSpecificValueFunction) {
			return (PointSpecificValueFunction) pointFunction;
		} else
			throw new IllegalArgumentException(
					"PointFunction must be either a PointOperationFunction or an InformedPointValueFunction");
	}

	private static PointSpecificValueFunction wrapInformedPointValueFunction(InformedPointValueFunction pointFunction) {
		return new WrappedInformedPointValueFunction(pointFunction);
	}

	private static PointSpecificValueFunction wrapPointValueFunction(ValueFunction pointFunction) {
		return new WrappedValueFunction(pointFunction);
	}

	/**
	 * The no-arg constructor leaves the wrapped function null. Such an instance must receive a
	 * function through setFunction or load before operate, getName or getUnits are called.
	 */
	public static class WrappedInformedPointValueFunction extends
			PointOperationFunctionFactory.MyPointOperationFactory<InformedPointValueFunction> {
		private WrappedInformedPointValueFunction(InformedPointValueFunction pointFunction) {
			super(pointFunction);
		}

		public WrappedInformedPointValueFunction() {
		}

		@Override
		public double operate(int pointIndex, ITINGrid tin) {
			// Passes the point's current z together with the grid's metadata. For example, if
			// point 5 has z 2.0, the wrapped function receives 2.0 and the metadata and returns
			// the replacement value.
			return super.getPointFunction().operate(tin.getTinPointZForPoint(pointIndex), tin.getTINMetaData());
		}

		@Override
		public void setSupplierContext(TinSupplier supplier) {
			// A null supplier is ignored here, whereas the inherited version would pass it
			// straight through.
			if (supplier != null) {
				super.getPointFunction().setSupplierContext(supplier);
			}
		}

		@Override
		public boolean setFunction(MetCalculatorFunction function) {
			// A function of the wrong type is rejected with false, and the currently wrapped
			// function is kept.
			boolean retval = function instanceof InformedPointValueFunction;
			if (retval) {
				super.pointFunction = (InformedPointValueFunction) function;
			}
			return retval;
		}

		@Override
		public LoadableFunction create() {
			return new WrappedInformedPointValueFunction();
		}
	}

	/**
	 * Same as the informed wrapper, except that only the z value reaches the function, without
	 * grid metadata.
	 */
	public static class WrappedValueFunction extends
			PointOperationFunctionFactory.MyPointOperationFactory<ValueFunction> {
		private WrappedValueFunction(ValueFunction pointFunction) {
			super(pointFunction);
		}

		public WrappedValueFunction() {
		}

		@Override
		public double operate(int pointIndex, ITINGrid tin) {
			return super.getPointFunction().operate(tin.getTinPointZForPoint(pointIndex));
		}

		@Override
		public void setSupplierContext(TinSupplier supplier) {
			if (supplier != null) {
				super.getPointFunction().setSupplierContext(supplier);
			}
		}

		@Override
		public boolean setFunction(MetCalculatorFunction function) {
			boolean retval = function instanceof ValueFunction;
			if (retval) {
				super.pointFunction = (ValueFunction) function;
			}
			return retval;
		}

		@Override
		public LoadableFunction create() {
			return new WrappedValueFunction();
		}
	}

	/**
	 * Holds the wrapped function in pointFunction. That field is set by the private constructor or
	 * by a subclass's setFunction, and every shared method here reads it.
	 */
	private abstract static class MyPointOperationFactory<T extends PointFunction & UnitSpecificFunction>
			implements
				PointSpecificValueFunction,
				PointFunctionContainer<T>,
				LoadableFunction {
		private T pointFunction;

		private MyPointOperationFactory(T pointFunction) {
			this.pointFunction = pointFunction;
		}

		public MyPointOperationFactory() {
		}

		@Override
		public void log(String message, ITINIdentifier id) {
			MetCalculatorFunctionLogger.log(message, this.getPointFunction(), id);
		}

		@Override
		public T getPointFunction() {
			return this.pointFunction;
		}

		/**
		 * Unlike the subclass overrides, this has no null check, so a null supplier reaches the
		 * wrapped function.
		 */
		@Override
		public void setSupplierContext(TinSupplier supplier) {
			this.pointFunction.setSupplierContext(supplier);
		}

		@Override
		public String getName() {
			return this.pointFunction.getName();
		}

		@Override
		public String getUnits() {
			// The cast always holds because T is bounded by UnitSpecificFunction.
			return ((UnitSpecificFunction) this.pointFunction).getUnits();
		}

		@Override
		public void setUnits(String units) {
			((UnitSpecificFunction) this.pointFunction).setUnits(units);
		}

		@Override
		public boolean load(JsonObject object) {
			// Only the first entry of the JSON object is read. An empty object makes
			// iterator().next() throw NoSuchElementException, and the boolean result is whatever
			// setFunction reports about the type of the function that was read.
			return this.setFunction(
					MetCalculatorReadWrite.readIfArgumentIsAFunction(object.entrySet().iterator().next()));
		}

		@Override
		public void write(JsonWriter writer) throws IOException {
			// Only a wrapped function that itself implements LoadableFunction can be written, so
			// the saved form is the inner function, which load reads back.
			if (this.pointFunction instanceof LoadableFunction) {
				MetCalculatorReadWrite.writeFunction((LoadableFunction) this.pointFunction, writer);
			} else {
				throw new IllegalArgumentException("Function " + this.pointFunction.getName() + "is not loadable");
			}
		}

		public abstract boolean setFunction(MetCalculatorFunction function);
	}
}
