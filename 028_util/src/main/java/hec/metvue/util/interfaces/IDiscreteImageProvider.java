package hec.metvue.util.interfaces;

import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * A TIN that holds a series of images (one set of values per time span) over the same points;
 * each image, or the sum of a run of them, can be taken out as a TIN of its own.
 */
public interface IDiscreteImageProvider extends ITINGrid
{
  /** The values of one image, one per point. */
  double[] getImageValueArray(int imageIdx);

  /** The image as a TIN, written into tinGridToReUse when it is given. */
  ITINGrid getDiscreteImage(int imageIdx, ITINGrid tinGridToReUse) throws Exception;

  /** The images from imageIdxBeg to imageIdxEnd (inclusive) combined into one TIN. */
  ITINGrid getDiscreteImage(int imageIdxBeg, int imageIdxEnd, ITINGrid tinGridToReUse) throws Exception;
}
