/*
 * Object data holding one string; its type is always String.
 */
package mil.peldaren.usace.hec.userdefinedobject.objdata;

public interface StringObjectData extends UserObjectData<String> {

  String getValue();

  @Override
  default Class<String> getType() {
    return String.class;
  }
}
