/*
 * Wraps one point function so it can run under a spatial constraint, and passes name lookups and
 * the supplier context straight to the wrapped function. Loading reads the wrapped functions from
 * the JSON. Writing emits the wrapped function only when it is loadable. Subclasses choose which
 * TIN points are used, and they call load and write after handling their own fields.
 */
package hec.metvue.metcalculator.functions.implementation.processors.constraints.spatial;

import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.metcalculator.MetCalculatorReadWrite;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.point.ConstrainedPointFunction;
import hec.metvue.metcalculator.functions.interfaces.point.PointFunction;

import java.io.IOException;
import java.util.List;

public abstract class ApplyFunctionConstrainedSpatially implements ConstrainedPointFunction, LoadableFunction {

	/**
	 * Null after the no-argument constructor until setFunction or a successful load sets it, so
	 * getName and setSupplierContext need it set first.
	 */
	private PointFunction pointFunction;

	ApplyFunctionConstrainedSpatially() {
	}

	ApplyFunctionConstrainedSpatially(PointFunction pointFunction) {
		this.pointFunction = pointFunction;
	}

	@Override
	public void setSupplierContext(TinSupplier supplier) {
		getFunction().setSupplierContext(supplier);
	}

	@Override
	public PointFunction getFunction() {
		return pointFunction;
	}

	@Override
	public void setFunction(PointFunction function) {
		pointFunction = function;
	}

	@Override
	public boolean load(JsonObject object) {
		boolean retval = false;
		List<LoadableFunction> functions = MetCalculatorReadWrite.readWrappedFunctions(object);
		// Any other count, or a single wrapped function that is not a PointFunction, leaves the
		// current function as it was and returns false.
		if (functions.size() == 1 && functions.get(0) instanceof PointFunction) {
			pointFunction = (PointFunction) functions.get(0);
			retval = true;
		}
		return retval;
	}

	@Override
	public void write(JsonWriter writer) throws IOException {
		if (pointFunction instanceof LoadableFunction) MetCalculatorReadWrite.writeWrappedFunction((LoadableFunction) pointFunction, writer);
	}
	
	@Override
	public String getName() {
		return pointFunction.getName();
	}

}
