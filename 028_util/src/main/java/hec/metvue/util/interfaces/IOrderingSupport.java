package hec.metvue.util.interfaces;

/**
 * Something the user can put in order with others and switch on or off (map layers, annotation
 * files), shown by name.
 */
public interface IOrderingSupport
{
  String getOrderingName();

  boolean isActive();

  void setActive(boolean active);
}
