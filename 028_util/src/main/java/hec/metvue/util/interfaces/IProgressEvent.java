package hec.metvue.util.interfaces;

/**
 * Progress of a long task: its name, how far it is (current of max) and a message to show.
 */
public interface IProgressEvent
{
  String getEventName();

  /**
   * The fraction done is getCurrentIndex() over getMaxIndex(); for example, 3 of 12 is a quarter.
   */
  int getCurrentIndex();

  int getMaxIndex();

  String getProgressMessageToDisplay();
}
