/*
 * Adapts a user-defined object to TransparentMultiTinFunction, forwarding TIN listing, dependency
 * lookup and computation to a proxy built lazily. Unlike the base default, it matches Python 3.8
 * sources given as files.
 */
package hec.metvue.scripting;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.functions.interfaces.TransparentMultiTinFunction;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;

import java.util.List;
import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;
import mil.peldaren.usace.hec.userdefinedobject.language.SimpleLanguageInfoMatcher;

public class UserDefinedMultiTinFunction<I> extends UserDefinedTINFunction<TransparentMultiTinFunction, I>
        implements TransparentMultiTinFunction {

    /**
     * The base no-argument constructor calls this before any subclass state is set up, so the
     * override must not read instance fields, and this one reads none.
     */
    @Override
    protected Predicate<LanguageInfo> getDefaultLanguageInfo() {
        LanguageInfo.SourceType sourceType = LanguageInfo.SourceType.FILE;
        return new SimpleLanguageInfoMatcher("python", 3, 8, sourceType);
    }

    @Override
    public Class<TransparentMultiTinFunction> getImplementsClass() {
        return TransparentMultiTinFunction.class;
    }

    @Override
    public LoadableFunction create() {
        // Returns an anonymous subclass built through the implicit no-argument constructor, so it
        // starts with the file-source matcher above.
        return new UserDefinedMultiTinFunction<I>() {
        };
    }

    @Override
    public List<ITINIdentifier> getAvailableTins(TinSupplier supplier) {
        return getUserProxy().getAvailableTins(supplier);
    }

    @Override
    public List<ITINGrid> operate(TinSupplier supplier, ITINIdentifier id) {
        return getUserProxy().operate(supplier, id);
    }

    @Override
    public List<ITINIdentifier> getRequiredTinsToCompute(TinSupplier supplier, ITINIdentifier id) {
        return getUserProxy().getRequiredTinsToCompute(supplier, id);
    }
}
