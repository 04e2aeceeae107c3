/*
 * Adapts a user-defined object to MultiPointValueCombinationFunction. Each interface method
 * forwards to the proxy from the base class, which builds the user object and its proxy on first
 * use.
 */
package hec.metvue.scripting;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.MultiPointValueCombinationFunction;

import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;

public class UserDefinedMultiPointValueCombineFunction<I> extends
        UserDefinedTINFunction<MultiPointValueCombinationFunction, I> implements MultiPointValueCombinationFunction {

    /**
     * This class does not override getDefaultLanguageInfo, so this constructor keeps the base
     * default matcher: Python 3.8 with string source.
     */
    public UserDefinedMultiPointValueCombineFunction() {
        super();
    }

    public UserDefinedMultiPointValueCombineFunction(Predicate<LanguageInfo> matcher) {
        super(matcher);
    }

    @Override
    public LoadableFunction create() {
        return new UserDefinedMultiPointValueCombineFunction<>();
    }

    @Override
    public Class<MultiPointValueCombinationFunction> getImplementsClass() {
        return MultiPointValueCombinationFunction.class;
    }

    @Override
    public double operate(Map<String, Double> map) {
        return getUserProxy().operate(map);
    }

    @Override
    public List<String> requiredTinGroups() {
        return getUserProxy().requiredTinGroups();
    }

    @Override
    public String getCombineMethod() {
        return getUserProxy().getCombineMethod();
    }
}
