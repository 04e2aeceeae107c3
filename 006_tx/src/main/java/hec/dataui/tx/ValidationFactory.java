/*
 * Starts data verification from a DataStatusSummary using its selected data sources, time window
 * and time zone. A DataVerificationModeSelector turns these into a DataSourceList. A FilterDsl
 * thread filters the list away from the calling thread. On the Swing event thread, it then either
 * reports that nothing matched or opens a VerifyDataDlg. That dialog writes saved
 * TimeSeriesContainer objects through the DssManagerBridge and runs the caller's runnable when it
 * is closing.
 */
package hec.dataui.tx;

import com.google.common.flogger.FluentLogger;

import hec.data.TimeSeriesDataEditorListener;
import hec.data.TimeWindowMap;
import hec.dataui.summary.awt.DataStatusSummary;
import hec.dataui.tx.awt.VerifyDataDlg;
import hec.heclib.util.HecTime;
import hec.io.DssManagerBridge;
import hec.io.TimeSeriesContainer;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import rma.util.RMAIO;

/**
 * Shows the data verification dialog by taking source data from the
 * DataStatusSummary user interface.
 *
 *
 */
public final class ValidationFactory{
  private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();

    /**
     * Blocks reflective instantiation of this static-only class.
     */
    private ValidationFactory() {
        throw new AssertionError("Utility class");
    }

    public static void showDataVerify(DataStatusSummary parent,
								       Preferences preferences,
								       DssManagerBridge dssManager,
									   final Runnable filterDslRunnable) {

    	// retrieve start/end times
        List<DataSource> selectedDataSets = parent.getValidationSelectedDataSources();
        // With no selection the selector is never shown.
        if (selectedDataSets.isEmpty()) return;
        HecTime startTime = parent.getStartTime();
        HecTime endTime = parent.getEndTime();
        TimeZone timeZone = parent.getTimeZone();

		// setup DataSourceList from Data Sources
        List<Path> _fileList = null;
        // False selects single mode; no file list is supplied.
        boolean bList = false;// single
		DataVerificationModeSelector modeSelector = new DataVerificationModeSelector(parent, startTime, endTime, timeZone,
		                                                                             selectedDataSets, _fileList,
		                                                                             bList, preferences, dssManager, null);


        // The cancel flag and list are read right after this call, so the selector has to be
        // finished by the time it returns.
        modeSelector.setVisible(true);
        if( modeSelector.getCanceled() )
        	return;

        DataSourceList dsl = modeSelector.getDataSourceList();
        if(dsl == null)
        	return;

        // Filtering runs on a separate thread, so showDataVerify returns without waiting for it.
        FilterDsl filterDsl = new FilterDsl(dsl, filterDslRunnable, parent, dssManager);
        filterDsl.start();
    }

	/**
	 * Performs filtering and then calls VerifyDataDlg.
	 */
	static final class FilterDsl extends Thread{
		private final DataSourceList _dsl;
		private final JFrame _frame;
		private final DssManagerBridge _dssManager;
		private final Runnable _runFilterDslClose;

    public FilterDsl(DataSourceList dsl, Runnable runnable, JFrame frame, DssManagerBridge dssManager){
			_dsl = dsl;
			_runFilterDslClose = runnable;
			_frame = frame;
			_dssManager = dssManager;
		}
		
		@Override
		public void run(){
			// A count below one means nothing passed, and no dialog is opened.
			int numrecs = _dsl.filter(_frame);
			if(numrecs < 1){
				// Posted on the event thread because this code runs on the filter thread.
				SwingUtilities.invokeLater(() -> RMAIO.postError(_frame, "No Data Sets match Filtering Criteria."));
				// start over by not bringing up VerifyDataDlg
				return;
			}
			// The dialog and its listeners are created on the event thread.
			SwingUtilities.invokeLater(() -> {
				VerifyDataDlg dlg = new VerifyDataDlg( _dsl );
				if( _frame!=null )
					dlg.setIconImage( _frame.getIconImage() );
				_dsl.addDataEditorListener(new TimeSeriesDataEditorListener<Serializable>() {
					@Override
					public void plot(List objects) {

					}

					@Override
					public boolean save(Serializable object) {
						if (object instanceof TimeSeriesContainer) {
							// Only TimeSeriesContainer objects are written; save reports true for
							// any object.
							_dssManager.writeTS((TimeSeriesContainer) object, 0, 1);
						}
						return true;
					}

					@Override
					public boolean saveAs(Serializable object) {
						return true;
					}

					@Override
					public void tabulate(List objects) {

					}

					@Override
					public int deleteValues(Map<Serializable, TimeWindowMap> timeSeriesTimeWindowMap) {
						return 0;
					}
				});
				// The runnable is optional and runs when the dialog starts closing.
				dlg.addWindowListener(new WindowAdapter() {
					@Override
					public void windowClosing(WindowEvent e) {
						// run criteria dialog runnable
						if (_runFilterDslClose != null) {
							_runFilterDslClose.run();
						}
					}
				});
				dlg.setVisible(true);
			});
		}
	}
	
}
