package hec.metvue.util.util;

/**
 * Progress of a TIN computation, sent to status listeners; a listener may ask the computation to
 * stop through requestCancel.
 */
public class TinComputationEvent extends ProgressEvent
{
  /**
   * The class adds no state of its own; everything comes from ProgressEvent.
   */
  public TinComputationEvent(Object source)
  {
    super(source);
  }
}
