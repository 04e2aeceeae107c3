/*
 * Supplies a TIN for a date range from a discrete image provider: the provider's metadata maps the
 * dates to a pair of image indexes, the provider builds the image between them, reusing the given
 * grid, and the hull extent is computed before the grid is returned.
 */
package hec.metvue.base.tin.spatialUtil.dad;

import hec.metvue.util.interfaces.IDiscreteImageProvider;
import hec.metvue.util.interfaces.IDiscreteMetaDataProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;

import java.util.Date;

/**
 * Uses the TIN discrete provider's metadata to extract a TIN for a specific date range
 */
public class DiscreteTinAggregator implements AggregateTinProvider {
  private final IDiscreteImageProvider discreteImageProvider;

  public DiscreteTinAggregator(IDiscreteImageProvider discreteImageProvider) {
    this.discreteImageProvider = discreteImageProvider;
  }

  @Override
  public ITINGrid getTin(Date startDate, Date endDate, ITINGrid tinToReuse) throws Exception {
    // The cast assumes the provider's TIN metadata is discrete metadata.
    IDiscreteMetaDataProvider metaData =
        (IDiscreteMetaDataProvider) discreteImageProvider.getTINMetaData();
    int[] imageIndexes = metaData.getImageIndexes(startDate, endDate);
    ITINGrid retval = discreteImageProvider.getDiscreteImage(imageIndexes[0], imageIndexes[1], tinToReuse);
    retval.computeHullExtent(true, true);
    return retval;
  }
}
