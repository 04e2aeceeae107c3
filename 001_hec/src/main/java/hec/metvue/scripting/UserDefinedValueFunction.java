/*
 * Adapts a user-defined object to ValueFunction. Each value, the units query and the triangulation
 * flag go to the proxy that the base class builds on first use.
 */
package hec.metvue.scripting;

import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.point.ValueFunction;

import java.util.function.Predicate;

import mil.peldaren.usace.hec.userdefinedobject.language.LanguageInfo;

public class UserDefinedValueFunction<I> extends UserDefinedTINFunction<ValueFunction, I>
      implements ValueFunction {

  /**
   * This class leaves the base default matcher in place, Python 3.8 with string source.
   */
  public UserDefinedValueFunction() {
    super();
  }

  public UserDefinedValueFunction(Predicate<LanguageInfo> matcher) {
    super(matcher);
  }

  @Override
  public LoadableFunction create() {
    return new UserDefinedValueFunction<>();
  }

  @Override
  public double operate(double value) {
    return getUserProxy().operate(value);
  }

  @Override
  public String getUnits() {
    return getUserProxy().getUnits();
  }

  @Override
  public boolean needsTriangulation() {
    return getUserProxy().needsTriangulation();
  }

  @Override
  public Class<ValueFunction> getImplementsClass() {
    return ValueFunction.class;
  }
}
