package hec.dataui.tx;

import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JFrame;

/**
 * Data source list built from in-memory containers; each entry is a TsContainerDataSource with no
 * raw container.
 */
public class TsContainerDataSourceList extends DataSourceList {
	
	/**
	 * Construct DataSourceList from start and end times.
	 * 
	 * @param startTime
	 *            in HecTime
	 * @param endTime
	 *            in HecTime
	 */
	@Deprecated
	public TsContainerDataSourceList(HecTime startTime, HecTime endTime) {
		this(startTime, endTime, TimeZone.getDefault());
	}
	
	public TsContainerDataSourceList(HecTime startTime, HecTime endTime, TimeZone tz) {
		super(startTime, endTime, tz);
	}
	
	/**
	 * Construct DataSourceList from a TimeSeriesContainer list.
	 * 
	 * @param startTime
	 *            in HecTime
	 * @param endTime
	 *            in HecTime
	 * @param tsContainerList
	 *            list of TimeSeriesContainer
	 */
	public TsContainerDataSourceList( HecTime startTime, HecTime endTime, List<TimeSeriesContainer> tsContainerList ) {
		this(startTime, endTime, tsContainerList, TimeZone.getDefault() );
	}
	
	/**
	 * Construct DataSourceList from a TimeSeriesContainer list.
	 * 
	 * @param startTime
	 *            in HecTime
	 * @param endTime
	 *            in HecTime
	 * @param tsContainerList
	 *            list of TimeSeriesContainer
	 */
	@Deprecated
	public TsContainerDataSourceList( HecTime startTime, HecTime endTime, List<TimeSeriesContainer> tsContainerList, TimeZone tz ){
		this(startTime, endTime, tz);
		for(TimeSeriesContainer tsContainer: tsContainerList){
			TsContainerDataSource dataSource = new TsContainerDataSource(tsContainer, null);
			add(dataSource);
		}
		
	}
	
	@Override
	public boolean initDataSources(){
		// Comparisons are assigned after the base initialization, so every source in the list is
		// known.
		boolean tf = super.initDataSources();

		// construct Master comparison list
		List<TimeSeriesContainer> masterComparisons = new ArrayList<>( this.size());
		for(int ii = 0; ii < this.size(); ++ii){
			TsContainerDataSource ds = (TsContainerDataSource)this.get(ii);
			TimeSeriesContainer tsCont = ds.retrieveValueTsContainer();
			masterComparisons.add(tsCont);
		}

		// assign comparison lists minus primary time series
		for(int ii = 0; ii < this.size(); ++ii){
			TsContainerDataSource ds = (TsContainerDataSource)this.get(ii);
			// do not reference original list
			List<TimeSeriesContainer> comparisons = new ArrayList<>( masterComparisons );
			// remove primary
			comparisons.remove(ds.retrieveValueTsContainer());
			// update assigned list
			ds.setComparisonList(comparisons);
		}
		
		return tf;
	}

	@Override
	public int filter(JFrame parent) {
		// No filtering is done; 0 is returned regardless.
		return 0;
	}
}
