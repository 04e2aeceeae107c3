/*
 * Lets a function that declares its own units run on TINs stored in other units. The constructor
 * wraps the incoming supplier in a private helper and builds the wrapped function's real handler
 * on top of that helper. Each TIN the inner handler pulls therefore passes through the helper,
 * which converts its z values to the function's units. getTin then converts the finished TIN back
 * to the units of the last input TIN the helper saw, using helper state shared by both steps.
 */
package hec.metvue.metcalculator.handlers;

import hec.metvue.metcalculator.functions.interfaces.MetCalculatorFunction;
import hec.metvue.metcalculator.functions.interfaces.UnitSpecificFunction;
import hec.metvue.metcalculator.logging.MetCalculatorComputeLogger;
import hec.metvue.metcalculator.logging.MetCalculatorComputeProgress;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.util.TINUtil;

import java.util.List;

import mil.peldaren.usace.hec.metadata.UnitUtil;

public class UnitSpecificFunctionHandler<T extends MetCalculatorFunction> extends FunctionHandler<T> {

    /**
     * Handler for the wrapped function; listing TINs, counting stages and fetching all delegate to
     * it.
     */
    private final FunctionHandler<? extends MetCalculatorFunction> functionHandler;

    UnitSpecificFunctionHandler(UnitSpecificFunction function, T actualFunction, FunctionHandler<?> supplier) {
        // The helper becomes this handler's supplier; the cast in getTin depends on getSupplier()
        // returning that same helper.
        super(actualFunction, new UnitSpecificFunctionHandlerHelper(function, supplier));
        functionHandler = HandlerFactory.getFunctionHandler(actualFunction, getSupplier());
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        return functionHandler.getAvailableTins();
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        ITINGrid tin;
        // The inner fetch sets the helper's lastTinUnits and equivalence flag; holding the lock
        // through the back-conversion stops another call on this handler from changing them in
        // between.
        synchronized (this) {
            tin = functionHandler.getTin(id);
            ((UnitSpecificFunctionHandlerHelper)getSupplier()).convertToOriginalUnits(tin);
        }
        return tin;
    }

    @Override
    public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
        return functionHandler.getNumberOfComputeStages(tins);
    }

    @Override
    public void attachComputeLogger(MetCalculatorComputeLogger metCalculatorComputeLogger) {
        super.attachComputeLogger(metCalculatorComputeLogger);
        // The field is unassigned until the constructor's last line, so a call arriving earlier
        // reaches only the superclass.
        if (functionHandler != null) {
            functionHandler.attachComputeLogger(metCalculatorComputeLogger);
        }
    }

    @Override
    public void attachComputeProgress(MetCalculatorComputeProgress metCalculatorComputeProgress) {
        super.attachComputeProgress(metCalculatorComputeProgress);
        if (functionHandler != null) {
            functionHandler.attachComputeProgress(metCalculatorComputeProgress);
        }
    }

    private static class UnitSpecificFunctionHandlerHelper extends FunctionHandler<UnitSpecificFunction> {

        private final FunctionHandler<? extends MetCalculatorFunction> tinSupplier;
        /**
         * True when the latest TIN's units best-match the function's units, which skips conversion
         * in both directions; it stays false while functionUnits is null.
         */
        private boolean areTargetAndFunctionUnitsEquivalent;
        private String lastTinUnits = null;
        private final String functionUnits;

        public UnitSpecificFunctionHandlerHelper(UnitSpecificFunction function, FunctionHandler<? extends MetCalculatorFunction> tinSupplier) {
            super(function, tinSupplier);
            this.tinSupplier = tinSupplier;
            if (function.getUnits() == null) {
                functionUnits = null;
            } else {
                functionUnits = UnitUtil.getBestMatch(function.getUnits());
            }
        }

        @Override
        public List<ITINIdentifier> getAvailableTins() {
            return tinSupplier.getAvailableTins();
        }

        @Override
        public ITINGrid getTin(ITINIdentifier id) {
            ITINGrid tin = tinSupplier.getTin(id);
            if (tin != null) {
                // Refresh first, because the conversion reads the flag computed for this TIN's
                // units.
                updateUnitConversionSettings(tin);
                                convertTinToFunctionUnits(functionUnits, tin);
            }
            return tin;
        }

        private void convertToOriginalUnits(ITINGrid tin) {
            convertTinToOriginalUnits(lastTinUnits, tin, functionUnits);
        }

        private void convertTinToOriginalUnits(String lastTinUnits, ITINGrid tin, String functionUnits) {
            if (!areTargetAndFunctionUnitsEquivalent) {
                try {
                    TINUtil.modifyUnits(lastTinUnits, tin, new LogSourceIdentifier());
                } catch (Exception e) {
                    String units = "";
                    if (tin != null) {
                          units = tin.getGridZUnits();
                    }
                    throw new IllegalArgumentException("Unable to convert TIN units from " + functionUnits + " to " + units, e);
                }
            }
        }

        private void convertTinToFunctionUnits(String functionUnits, ITINGrid tin) {
            if (!areTargetAndFunctionUnitsEquivalent) {
                try {
                    TINUtil.modifyUnits(functionUnits, tin, new LogSourceIdentifier());
                } catch (Exception e) {
                    throw new IllegalArgumentException("Unable to convert TIN units from " + tin.getGridZUnits() + " to " + functionUnits, e);
                }
            }
        }

        private void updateUnitConversionSettings(ITINGrid tin) {
            if (functionUnits != null) {
                // Recomputed only when the units change. Example: a function in millimetres fed a
                // TIN in inches gives false, so the input is converted to millimetres and the
                // result back to inches; a later millimetre TIN sets true and both steps are
                // skipped.
                if (lastTinUnits == null || (!lastTinUnits.equals(tin.getGridZUnits()))) {
                    lastTinUnits = tin.getGridZUnits();
                    areTargetAndFunctionUnitsEquivalent = UnitUtil.getBestMatch(functionUnits).equals(UnitUtil.getBestMatch(lastTinUnits));
                }
            }
        }

        @Override
        public int getNumberOfComputeStages(List<ITINIdentifier> tins) {
            return tinSupplier.getNumberOfComputeStages(tins);
        }

    }

}
