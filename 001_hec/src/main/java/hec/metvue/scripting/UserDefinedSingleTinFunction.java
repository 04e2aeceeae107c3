/*
 * Adapts a user-defined object to SingleTinFunction. It matches Python 3.8 file sources by default
 * and hands each grid to the proxy, which is built lazily.
 */
package hec.metvue.scripting;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.SingleTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;

public class UserDefinedSingleTinFunction<I> extends UserDefinedTINFunction<SingleTinFunction, I>
        implements SingleTinFunction {

    /**
     * The implicit constructor is this class's only one and calls this through the base
     * constructor, so every instance starts with this file-source matcher until load replaces it.
     */
    @Override
    protected Predicate<LanguageInfo> getDefaultLanguageInfo() {
        LanguageInfo.SourceType sourceType = LanguageInfo.SourceType.FILE;
        return new SimpleLanguageInfoMatcher("python", 3, 8, sourceType);
    }

    @Override
    public Class<SingleTinFunction> getImplementsClass() {
        return SingleTinFunction.class;
    }

    @Override
    public LoadableFunction create() {
        return new UserDefinedSingleTinFunction<I>() {
        };
    }

    @Override
    public ITINGrid operate(ITINGrid tin) {
        return getUserProxy().operate(tin);
    }
}
