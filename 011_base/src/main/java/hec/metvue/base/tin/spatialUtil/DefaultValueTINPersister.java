/*
 * Writes a run of copies of a TIN grid over a time window, one per output interval, and returns
 * the identifiers written. The grid is cloned first, and only the clone's values and times are
 * changed afterwards. The clone's Z values are either set to a converted default or copied from
 * the original. Its begin and end times are then stepped forward by the interval, and each step is
 * written through TINFactory under an identifier from the provider.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.data.Units;
import hec.data.UnitsConversionException;
import hec.heclib.dss.DssDataType;
import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.DataFillingSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.util.TinIdentifierProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DefaultValueTINPersister {

  public static List<ITINIdentifier> applyDefaultTINAndSave(ITINGrid tin,
          Date defaultCarryForwardStartDate, Date defaultCarryForwardEndDate,
          String defaultValueZUnits,
          DataFillingSettings dataFillingOptions, long outputTimeInterval,
          TinIdentifierProvider idProvider,
          ITINProvider provider, Object writeObject,
          WriteConstraints wc)
          throws UnitsConversionException, Exception {

    List<ITINIdentifier> ids = new ArrayList<>();
    // Keeps the caller's grid so its Z values can be copied into the clone when the fill option is
    // not USE_DEFAULT.
    ITINGrid original = tin;
    //Make a copy of the Tin we were working with
    tin = tin.clone(null, TINFactory.getLazyGridPointThreshold(),
            false, false, false, tin.getTINMetaData().getStorageToLLConverter());

    // With no start date nothing is written and an empty list is returned.
    if (defaultCarryForwardStartDate != null) {
      if (DataFillingSettings.DataFillOptions.USE_DEFAULT.equals(
              dataFillingOptions.getFillOption())) {
        // The fill value is given in defaultValueZUnits and is converted to the grid's Z units
        // before being set on every point.
        double defaultValue = Units.convertUnits(dataFillingOptions.
                getFillValue(), defaultValueZUnits,
                tin.getTINMetaData().getZUnits());

        for (int i = 0; i < tin.getTinPoints().size(); i++) {
          tin.setTinPointZForPoint(i, defaultValue);
        }
      }
      else {
        for (int i = 0; i < tin.getTinPoints().size(); i++) {
          tin.setTinPointZForPoint(i, original.getTinPointZForPoint(i));
        }
      }

      tin.getTINMetaData().getImageBegTime().
              setTime(defaultCarryForwardStartDate.getTime());
      // Instantaneous data marks a single moment, so its end time equals its begin time; other
      // data types span one output interval.
      if (DssDataType.INST_VAL.equals(tin.getTINMetaData().getDssDataType())) {
        tin.getTINMetaData().getImageEndTime().
                setTime(defaultCarryForwardStartDate.getTime());
      }
      else {
        tin.getTINMetaData().getImageEndTime().
                setTime(defaultCarryForwardStartDate.getTime()
                        + outputTimeInterval);
      }

      // Loops while the begin time is on or before the end date, so both ends are included; for
      // example, a start of 00:00, an end of 03:00 and a one-hour interval write four grids, at
      // 00, 01, 02 and 03.
      while (tin.getTINMetaData().getImageBegTime().before(
              defaultCarryForwardEndDate) || tin.getTINMetaData().
              getImageBegTime().equals(defaultCarryForwardEndDate) || (DssDataType.
              INST_VAL.equals(tin.getTINMetaData().getDssDataType()) && tin.
              getTINMetaData().getImageBegTime().equals(
              defaultCarryForwardEndDate))) {

        ITINIdentifier id = idProvider.
                apply(tin.getTINMetaData().getStorageObject(), tin.
                        getTINMetaData().
                        getImageBegTime(), tin.getTINMetaData().
                        getImageEndTime(), 0, wc.getTzOverrideForWrite());

        ids.add(id);
        TINFactory.writeTINObject(provider, writeObject, tin, id, wc, null);
        // Both times advance by the same interval, so each written grid keeps the span set above;
        // the one clone is reused for every step.
        tin.getTINMetaData().getImageBegTime().
                setTime(tin.getTINMetaData().getImageBegTime().getTime()
                        + outputTimeInterval);
        tin.getTINMetaData().getImageEndTime().
                setTime(tin.getTINMetaData().getImageEndTime().getTime()
                        + outputTimeInterval);
      }
    }
    return ids;
  }

}
