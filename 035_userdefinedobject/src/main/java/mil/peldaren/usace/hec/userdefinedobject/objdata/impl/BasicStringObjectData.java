/*
 * String object data whose only stored value lives in the parameter map under the key value, so
 * saving and restoring the parameters also saves and restores the string.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata.impl;

import java.util.Map;

import mil.peldaren.usace.hec.userdefinedobject.objdata.AbstractUserObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableObjectData;
import mil.peldaren.usace.hec.userdefinedobject.objdata.MutableStringObjectData;

import rma.services.annotations.ServiceProvider;

/**
 * Registration makes this the class UserObjectDataFactory finds for String.class, via the getType
 * default in StringObjectData.
 */
@ServiceProvider(service = MutableObjectData.class)
public class BasicStringObjectData extends AbstractUserObjectData<String> implements MutableStringObjectData {

  /**
   * The parameter key to store the string value in.
   */
  static final String PARAMETER_VALUE = "value";

  /**
   * Writes into the live map, so getParameters and getValue see the change at once; a null value
   * is stored as is.
   */
  @Override
  public void setValue(String v) {
    Map<String, String> parameters = getParametersMutable();
    parameters.put(PARAMETER_VALUE, v);
  }

  @Override
  public String getValue() {
    // Null when no value has been set or the parameters lack the key.
    return getParameters().get(PARAMETER_VALUE);
  }
}
