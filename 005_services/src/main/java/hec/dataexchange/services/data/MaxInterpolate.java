/*
 * Holds an integer interpolation limit and whether it counts minutes or intervals, plus a units
 * key.
 */
package hec.dataexchange.services.data;

public interface MaxInterpolate {
  static final String UNITS = "units";
  
  public
  static enum InterpolateType { minutes, intervals };
  
  InterpolateType getType();
  void setType(InterpolateType type);
  Integer getValue();
  void setValue(Integer value);
}
