/*
 * Subclass of ModelAlt with no extra state; it overrides the reflective field accessors so that
 * fields are read and written on this object first, falling back to ModelAlt's accessors when
 * access is refused or a value doesn't fit.
 */
package hec.clientapp.model;

import java.lang.reflect.Field;

public class ModelForecastAlt extends ModelAlt
{

  public ModelForecastAlt()
  {
  }



  public Object getFieldObject(Field field)
  {
    try
    {
      Object obj = field.get(this);
      return obj;
    }
    catch(IllegalAccessException e)
    {
      return super.getFieldObject(field);
    }
  }

  public boolean setFieldObject(Field field, Object value)
  {
    try
    {
      field.set(this, value);
    }
    catch(IllegalAccessException e)
    {
      return super.setFieldObject(field, value);
    }
    catch(IllegalArgumentException e)
    {
      return super.setFieldObject(field, value);
    }
    return true;
  }
  

}
