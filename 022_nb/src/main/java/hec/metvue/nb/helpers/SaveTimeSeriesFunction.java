/*
 * Computes time series for polygons and saves them once the computation finishes. It first applies
 * any DSS A- and F-part overrides and lets storm-analysis providers inspect the results. When the
 * options ask for it, it shows a validation dialog whose cancel stops the save. It then builds a
 * HyetographSaver, which writes to a DSS file, a text file and/or the screen writer as the save
 * options choose.
 */
package hec.metvue.nb.helpers;

import hec.data.Units;
import hec.metvue.base.tin.spatialUtil.HyetographSaver;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.metcalculator.functions.implementation.consumers.timeseries.CreateTimeSeriesFunction;
import hec.metvue.nb.actions.SaveTimeSeriesAction;
import hec.metvue.nb.editors.hyetograph.HyetographTreeViewDialog;
import hec.metvue.util.geometry.PolygonTinHyetographContainer;
import hec.metvue.util.interfaces.IStormAnalysisProvider;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.UnitConversion;

import java.awt.Dimension;
import java.io.PrintWriter;
import java.util.List;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.openide.windows.WindowManager;

public class SaveTimeSeriesFunction extends CreateTimeSeriesFunction {

  private final PrintWriter printWriter;
  private final TimeZone timeZoneForDisplay;
  /**
   * Static, so the dialog's last size carries over to later saves in the same session.
   */
  private static Dimension validationEditorSize =
      new Dimension(450, 300);

  public SaveTimeSeriesFunction(List<IVectorDataReader> reader,
                                TimeSeriesComputationOptions options,
                                PrintWriter printWriter,
                                TimeZone timeZoneForDisplay) {
    super(reader, options);
    this.printWriter = printWriter;
    this.timeZoneForDisplay = timeZoneForDisplay;
  }

  /**
   * closeWriters is the entry point after computing. The save runs only if the pre-save step does
   * not return false.
   */
  public void closeWriters() {
    cleanUpDssPathParts();
    // do final write and cleanup of all writers.
    if (performPreSaveActions()) {
      getHyetographSaver().run();
    }
  }

  /**
   * The order is overrides, then storm providers, then the optional editor, so the providers and
   * the dialog see the final path parts.
   */
  private boolean performPreSaveActions() {
    List<PolygonTinHyetographContainer> hyetContainer =
        getHyetographCreator().getOrderedHyetographContainerList();
    cleanUpDssPathParts();
    handleStormProviderOperations(hyetContainer);
    if (getComputeOptions().timeSeriesSaveOptions
            .isDisplayValidationEditor()) {
      return displayTimeSeriesEditor(hyetContainer);
    }
    return true;
  }

  /**
   * A part is replaced only when its override flag is set and the value is non-null. Running this
   * twice just sets the same values again.
   */
  private void cleanUpDssPathParts() {
    for (PolygonTinHyetographContainer hyet : getHyetographCreator()
                                                  .getHyetographs()
                                                  .values()) {
      if (getComputeOptions().timeSeriesSaveOptions
              .isOverrideAPartTimeSeries() &&
          getComputeOptions()
                  .timeSeriesSaveOptions.getAPartTimeSeriesOverride() !=
              null) {
        hyet.setDssPathPart(
            IVectorDataReader.DSSPATHPART.DSSA,
            getComputeOptions()
                    .timeSeriesSaveOptions.getAPartTimeSeriesOverride());
      }
      if (getComputeOptions()
              .timeSeriesSaveOptions.isOverrideFPartTimeSeries() &&
          getComputeOptions()
                  .timeSeriesSaveOptions.getFPartTimeSeriesOverride() !=
              null) {
        hyet.setDssPathPart(
            IVectorDataReader.DSSPATHPART.DSSF,
            getComputeOptions()
                    .timeSeriesSaveOptions.getFPartTimeSeriesOverride());
      }
    }
  }

  private synchronized boolean
      displayTimeSeriesEditor(List<PolygonTinHyetographContainer> hyetContainer) {
    // The dialog shows times in the display time zone or in the output time zone, depending on the
    // save options.
    TimeZone tz = getComputeOptions()
                          .timeSeriesSaveOptions
                          .getUseDisplayTimeZoneForValidationEditor()
                      ? timeZoneForDisplay
                      : getComputeOptions()
                            .timeSeriesSaveOptions.getTimeZoneForOutput();
    HyetographTreeViewDialog htvd = new HyetographTreeViewDialog(
        WindowManager.getDefault().getMainWindow(), true,
        getComputeOptions()
            .timeSeriesSaveOptions.getValidationEditorRollupOffsetMs(),
        tz, hyetContainer,
        getComputeOptions().timeSeriesSaveOptions.getTimeSeriesIntervalInMs(),
        getComputeOptions()
            .timeSeriesSaveOptions.getTimeSeriesDataType());
    htvd.setSize(validationEditorSize);
    htvd.setLocationRelativeTo(WindowManager.getDefault().getMainWindow());

    htvd.setVisible(true);
    // The size is read back after setVisible returns, so a resize by the user is reused next time.
    validationEditorSize = htvd.getSize();
    // Only an explicit cancel stops the save; any other exit option lets it continue.
    return (htvd.getExitOption() != JOptionPane.CANCEL_OPTION);
  }

  /**
   * Skipped entirely when there is no composite TIN.
   */
  private void handleStormProviderOperations(List<PolygonTinHyetographContainer> hyetContainer) {
    if (getCompositeTin() != null) {
      for (IStormAnalysisProvider provider :
           TinProviderContainer.getStormAnalysisProviders()) {
        try {
          provider.preSaveTimeSeries(getCompositeTin(), hyetContainer);
        } catch (Exception exception) {
          LogSourceIdentifier id = new LogSourceIdentifier();
          id.put("Session", getComputeOptions().sessionName);
          id.put("Map Window", getComputeOptions().mapPanelName);
          MetVueLogger.log(SaveTimeSeriesAction.class.toString(), id,
                           Level.WARNING, "Storm analysis provider unchecked exception :" +
                                              exception.getMessage(),
                           exception);
        }
      }
    }
  }

  /**
   * Returns the total number of shapes in layer 0 across all readers. Any exception is rethrown as
   * an unchecked RuntimeException.
   */
  public int getWriterClosingStageCount() {
    int i = 0;
    try {
      for (IVectorDataReader reader : getReaders()) {
        i += reader.getShapesForLayer(0).size();
      }
      return i;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The unit family is derived from the creator's output Z units.
   */
  private HyetographSaver getHyetographSaver() {
    UnitConversion.UNITFAMILY unitFamily =
        UnitConversion.UNITFAMILY.getUnitFamilyFromHecEquiv(
            Units.getUnitSystemForUnits(
                getHyetographCreator().getOutputZUnits()));
    // Falls back to the workstation's unit system when those units have no matching family.
    if (unitFamily == null)
      unitFamily =
          WorkstationManager.getWorkstationManager().getUnitSystem();
    // Each destination is passed only when its write flag is on and is null otherwise; the screen
    // destination is the PrintWriter given to the constructor.
    return new HyetographSaver(
        getComputeOptions().sessionName, getComputeOptions().mapPanelName,
        getHyetographCreator(),
        getComputeOptions().timeSeriesSaveOptions.isWriteTimeSeriesToDss()
            ? getComputeOptions()
                  .timeSeriesSaveOptions.getTimeSeriesDssFile()
            : null,
        getComputeOptions().timeSeriesSaveOptions.isWriteTimeSeriesToFile()
            ? getComputeOptions()
                  .timeSeriesSaveOptions.getTimeSeriesTextFile()
            : null,
        getComputeOptions().timeSeriesSaveOptions.isAppendHyetToFile(),
        getComputeOptions().timeSeriesSaveOptions.isWriteTimeSeriesToScreen()
            ? printWriter
            : null,
        getComputeOptions().timeSeriesSaveOptions.getHyetOutputFormat(),
        unitFamily,
        getComputeOptions().timeSeriesSaveOptions.getTimeSeriesIntervalInMs(),
        getComputeOptions().timeSeriesSaveOptions.getTimeSeriesIntervalInMs(),
        getComputeOptions()
            .timeSeriesSaveOptions.getCPartTimeSeriesPathName(),
        getComputeOptions().timeSeriesSaveOptions.getStartTime(),
        getComputeOptions().timeSeriesSaveOptions.getEndTime(),
        getComputeOptions().timeSeriesSaveOptions.getTimeZoneForOutput(),
        false,
        WorkstationManager.getWorkstationManager().getDssFileCreateVersion(),
        getComputeOptions()
            .timeSeriesSaveOptions.getTimeSeriesDataType());
  }
}
