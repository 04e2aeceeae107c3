/*
 * String object data whose stored value can be set after creation.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

public interface MutableStringObjectData extends StringObjectData, MutableObjectData<String> {
  void setValue(String v);
}
