package hec.metvue.util.interfaces;

import hec.metvue.util.interfaces.tin.ITINMetaData;

import java.util.Date;

/**
 * Metadata of a TIN holding a series of equally long images: how many there are and the time span
 * of each.
 */
public interface IDiscreteMetaDataProvider extends ITINMetaData
{
  int getDiscreteImageCount();

  /** Length of each image's time span in milliseconds. */
  long getImageIntervalInMs();

  /**
   * The image's span starts here, and its end time lies getImageIntervalInMs later.
   */
  Date getStartTimeOfImage(int imageIdx);

  Date getEndTimeOfImage(int imageIdx);

  /**
   * The first and last image index covering startTime to endTime; throws if the times fall
   * outside the data or between image boundaries.
   */
  int[] getImageIndexes(Date startTime, Date endTime) throws Exception;
}
