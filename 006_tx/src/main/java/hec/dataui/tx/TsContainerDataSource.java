package hec.dataui.tx;

import hec.data.TimeWindowMap;
import hec.data.tx.ComparisonDataSource;
import hec.dataui.tx.awt.ValidationDataSource;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.lang.DSSPathString;
import hec.serversuite.data.CwmsAuthenticationSource;

import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * DataSource with begin/end times based on the TimeSeriesContainer.
 *
 */
public class TsContainerDataSource extends DataSource implements ComparisonDataSource {
	private List<TimeSeriesContainer> _comparisonList = new ArrayList<>();
	private final List<ValidationDataSource> _comparisonDataSource = new ArrayList<>();
	private final List<TimeSeriesContainer> _rawContainerList = new ArrayList<>();
	/**
	 * Replaced by each store, save-as and reload, so a later retrieve returns the latest
	 * container.
	 */
	private TimeSeriesContainer _tsContainer;
	
	/**
	 * Construct data source with pathname from TimeSeriesContainer.
	 * @param tsContainer Primary time series.
	 * @param rawContainer Raw-DSS time series or null.
	 */
	public TsContainerDataSource(TimeSeriesContainer tsContainer, TimeSeriesContainer rawContainer) {

		// The container's toString() is used as the pathname of the data source.
		super(tsContainer.toString(), tsContainer.getStartTime(), tsContainer.getEndTime());
		_tsContainer = tsContainer;
		setRawContainer(rawContainer);
	}
	
	/**
	 * Construct data source.
	 * @param pathname Primary pathname.
	 * @param tsContainer Primary time series.
	 * @param rawContainer Raw-DSS time series or null.
	 */
	public TsContainerDataSource(String pathname, TimeSeriesContainer tsContainer, TimeSeriesContainer rawContainer) {
		super(pathname, tsContainer.getStartTime(), tsContainer.getEndTime());
		_tsContainer = tsContainer;
		setRawContainer(rawContainer);
	}
	
	/**
	 * Sets the Raw-DSS time series to replace other containers.
	 * @param rawContainer TimeSeriesContainer or null to clear stored container.
	 */
	public void setRawContainer(TimeSeriesContainer rawContainer) {
		_rawContainerList.clear();
		if( rawContainer != null )
			_rawContainerList.add(rawContainer);
	}

	/**
	 * Adds the Raw-DSS time series to existing containers.
	 * @param rawContainer A TimeSeriesContainer.
	 */
	public void addRawContainer(TimeSeriesContainer rawContainer) {
		_rawContainerList.add(rawContainer);
	}
	
	/**
	 * The window is fixed by the container, so outside requests to change it are ignored.
	 */
	@Override
	public void setTimeWindow(long startTime, long endTime) {
		// ignore
	}
	/**
	 * Implementation of ComparisonDataSource interface.
	 * Extracts TimeSeriesContainer from comparison ValidationDataSource list.
	 * @return TimeSeriesContainer list; may be empty list.
	 */
	@Override
	public List<TimeSeriesContainer> retrieveComparisonList() {
		// Fixed comparison containers come first, then those of the attached validation sources,
		// read fresh on each call. A new list is returned, so callers can change it without
		// touching this source.
		List<TimeSeriesContainer> collect = _comparisonDataSource.stream()
				.map(ValidationDataSource::getTimeSeriesContainer)
				.collect(Collectors.toList()
		);
		List<TimeSeriesContainer> containers = new ArrayList<>(_comparisonList);
		containers.addAll(collect);
		return containers;
	}

	@Override
	public void setComparisonList(List<TimeSeriesContainer> list) {
		// The passed list is copied, so later changes to it by the caller do not reach this
		// source.
		_comparisonList.clear();
		_comparisonList.addAll(list);
	}


	@Override
	public Serializable getRetrieveMetadata() {
		return retrieveValueTsContainer();
	}

	@Override
	public Serializable retrieveValueData() {
		return retrieveValueTsContainer();
	}

	@Override
	public TimeSeriesContainer retrieveValueTsContainer() {
		return _tsContainer;
	}

	@Override
	public boolean storeRevisedData( Serializable data)
	{
		if ( data instanceof TimeSeriesContainer ) {
			return storeRevisedTsContainer((TimeSeriesContainer) data);
		}else{
			return false;
		}
	}

	@Override
	public boolean storeRevisedDataAs(Serializable data){

		if ( data instanceof TimeSeriesContainer ) {
			return storeRevisedTsContainerAs((TimeSeriesContainer) data);
		}else{
			return false;
		}
	}

	@Override
	public void reloadTsContainer(HecTime startTime, HecTime endTime, boolean bAll) {
		// primary container
		_tsContainer.startHecTime = startTime;
		_tsContainer.endHecTime = endTime;
		// The reloaded container returned by the listeners replaces the current one, not the one
		// passed in.
		_tsContainer = (TimeSeriesContainer) super.fireReload(_tsContainer);
		// Raw and comparison containers are reloaded only when bAll is set; otherwise they keep
		// their old window.
		if ( bAll ) {
			// raw containers
			for(int i = 0; i < _rawContainerList.size(); ++i) {
				TimeSeriesContainer tsContainer = _rawContainerList.get(i);
				tsContainer.startHecTime = startTime;
				tsContainer.endHecTime = endTime;
				_rawContainerList.set(i, (TimeSeriesContainer)super.fireReload(tsContainer));
			}
			// comparison containers
			for(int i = 0; i < _comparisonList.size(); ++i) {
				TimeSeriesContainer tsContainer= _comparisonList.get(i);
				tsContainer.startHecTime = startTime;
				tsContainer.endHecTime = endTime;
				_comparisonList.set(i, (TimeSeriesContainer)super.fireReload(tsContainer));
			}
		}
	}

	/**
	 * Saves the data edits.
	 * @param tsContainer A TimeSeriesContainer or null.
	 * @return True/false for success/failure.
	 */
	public boolean storeRevisedTsContainer(TimeSeriesContainer tsContainer){
		// The new container becomes the primary before listeners are notified. The result is
		// always true, because failures in listeners are not reported back here.
		_tsContainer = tsContainer;
		super.fireSave(tsContainer);
		return true;
	}

	/**
	 * Saves the data edits to a different pathname but does nothing else.
	 * Existing data is left unchanged.
	 * @param tsContainer A TimeSeriesContainer or null.
	 * @return True/false for success/failure.
	 */
	public boolean storeRevisedTsContainerAs(TimeSeriesContainer tsContainer){
		_tsContainer = tsContainer;
		super.fireSaveAs(tsContainer);
		return true;
	}

	@Override
	public String toString() {
		return _tsContainer.toString();
	}

	@Override
	public Serializable retrieveRawData() {
		// Only the first raw container is returned, even when addRawContainer has added more.
		if( !_rawContainerList.isEmpty() )
			return _rawContainerList.get(0);
		return null;
	}

	/**
	 * Returns the associated Raw-DSS pathname.
	 * The return value is derived from the primary pathname per
	 * replacement rules and may not correspond to an actual Raw-DSS pathname.
	 * @return Raw-DSS pathname or null if not available.
	 */
	public String getRawFullName() {
		String rawName = null;
		// Swaps only the F part, using the raw version mapping; null when getRawVersion has no
		// match.
		DSSPathString dssPath = new DSSPathString(_tsContainer.getName());
		String rawFPart = getRawVersion(dssPath.getFPart());
		if( rawFPart!=null ){
			dssPath.setFPart(rawFPart);
			rawName = dssPath.getPathname();
		}
		return rawName;
	}

	@Override
	public void deleteValues(Serializable data, TimeWindowMap timeWindowMap)
	{
		super.fireDeleteValues(data, timeWindowMap);
	}

	@Override
	public String getDataSourceLocation()
	{
		String location;

		Object otherInfo = _tsContainer.otherInfo;
		// A database container names its source by authentication display name; a file container
		// uses the file name only, or an empty string when fileName is null.
		if ( otherInfo instanceof CwmsAuthenticationSource){
			// if tsc.otherInfo is CwmsAuthenticationSource return display name
			location = ((CwmsAuthenticationSource)otherInfo).getDisplayName();
		}else{
			// if fileName defined return base filename
			location = Optional.ofNullable(_tsContainer.fileName)
					.map( fileName -> Paths.get(fileName))
					.map( Path::getFileName)
					.map( Path::toString)
					.orElse("");
		}
		return location;
	}

	@Override
	public String getDataSourceLocationDetails()
	{
		String location;

		Object otherInfo = _tsContainer.otherInfo;
		if ( otherInfo instanceof CwmsAuthenticationSource){
			location = ((CwmsAuthenticationSource)otherInfo).getHtmlDisplay();
		}else{
			// if fileName defined return entire filename
			location = Optional.ofNullable(_tsContainer.fileName)
					.map( fileName -> Paths.get(fileName))
					.map(Path::toString)
					.orElse("");
		}
		return location;
	}

	@Override
	public boolean hasQuality(){
		// Both quality arrays must be present for quality to count.
		return _tsContainer!=null && _tsContainer.getQuality()!=null && _tsContainer.getQuality7()!=null;
	}

	/**
	 * Add time series container
	 * @param readTS
	 */
	void addComparison(TimeSeriesContainer readTS)
	{
		_comparisonList.add(readTS);
	}

	/**
	 * Add validation data source
	 * @param validationDataSource
	 */
	void addComparison(ValidationDataSource validationDataSource)
	{
		_comparisonDataSource.add(validationDataSource);
	}
}
