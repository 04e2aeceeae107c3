/*
 * Serves one stored time series together with an optional "raw" series, derived by swapping the
 * value identifier's version, and a list of comparison series for validation screens. Templates
 * are collected first through the constructor, setRawTemplate, addRawTemplate and addComparison.
 * Each retrieval then calls init to restamp them with the current _startTime/_endTime before
 * querying CwmsTimeSeriesDao. The _bTrim flag is shared by every retrieval path: it either trims
 * trailing data or turns on missing-value counting. Comparison containers supplied by
 * setComparisonList are held separately and refreshed through fireReload. Revised data is stored
 * either on the caller's thread or on a thread built by ValidationStoreThreadUtil.
 */
package hec.dataui.tx.awt;

import com.google.common.flogger.FluentLogger;

import hec.data.tx.ComparisonDataSource;
import hec.dataui.tx.TimeSeriesDataSource;
import hec.dataui.tx.ValidationStoreThreadUtil;
import hec.db.DbConnectionException;
import hec.db.DbIoException;
import hec.db.cwms.CwmsTimeSeriesDao;
import hec.db.cwms.DataAccessKey;
import hec.heclib.dss.DSSPathname;
import hec.heclib.util.HecTime;
import hec.io.TimeSeriesContainer;
import hec.io.TimeSeriesContainerFactory;
import hec.serversuite.ClientAuthenticationException;
import hec.serversuite.data.CwmsAuthenticationSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import mil.peldaren.usace.hec.data.timeseries.TimeSeries;
import mil.peldaren.usace.hec.data.timeseries.math.TimeSeriesTemplate;
import mil.peldaren.usace.hec.metadata.DataSetIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.UnitsConversionException;
import mil.peldaren.usace.hec.metadata.Version;
import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesException;
import mil.peldaren.usace.hec.metadata.timeseries.DataSetTimeSeriesIllegalArgumentException;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifier;
import mil.peldaren.usace.hec.metadata.timeseries.TimeSeriesIdentifierBuilder;

import rma.services.ServiceLookup;

public class ValidationDataSource extends TimeSeriesDataSource
        implements ComparisonDataSource {

    private static final FluentLogger LOGGER = FluentLogger.forEnclosingClass();
    /**
     * Raw-series templates; only element 0 is ever retrieved or tabulated, so templates appended
     * later are carried along but not read.
     */
    private final List<TimeSeriesTemplate> _rawTemplateList = new ArrayList<>();
    /**
     * Comparison templates used for database retrieval; init rebuilds them with the current time
     * window before each retrieval.
     */
    private final List<TimeSeriesTemplate> _comparisonTemplateList = new ArrayList<>();
    /**
     * Comparison containers handed in by setComparisonList, kept apart from
     * _comparisonTemplateList and refreshed in place by reloadTsContainer.
     */
    private final List<TimeSeriesContainer> _comparisonTsList = new ArrayList<>();
    /**
     * Cached display-unit container for the value series, built lazily by getTimeSeriesContainer.
     */
    private TimeSeriesContainer _tsContainer = null;
    /**
     * True trims the tail of retrieved series; false keeps it and enables missing-value counting
     * in the statistics instead.
     */
    private boolean _bTrim = true;

    public ValidationDataSource(TimeSeriesTemplate valueTemplate, CwmsAuthenticationSource cwmsAuthenticationSource) {
        super(valueTemplate, cwmsAuthenticationSource);
        // _valueTemplate is set by the superclass constructor, so the raw template can only be
        // derived after super returns; a null result leaves the raw list empty and hasRaw false.
        TimeSeriesTemplate rawTemplate = generateRawTx(_valueTemplate);
        setRawTemplate(rawTemplate);
    }

    public void setRawTemplate(TimeSeriesTemplate rawTemplate) {
        // Replaces any earlier raw templates; passing null clears them, so raw retrieval returns
        // null.
        _rawTemplateList.clear();
        if (rawTemplate != null) {
            _rawTemplateList.add(rawTemplate);
        }
    }

    public void addRawTemplate(TimeSeriesTemplate rawTemplate) {
        _rawTemplateList.add(rawTemplate);
    }


    public void setTrim(boolean trim) {
        _bTrim = trim;
    }

    /**
     * Reloads the comparison TS containers that are not CWMS time series ids
     * over the given time window.
     *
     * @param startTime start time to reload starting at
     * @param endTime   end time to reload ending at
     * @param all       reload-all flag (not used here)
     */
    @Override
    public void reloadTsContainer(HecTime startTime, HecTime endTime, boolean all) {
        // Loops by index because each reloaded container is written back into the same slot.
        for (int i = 0; i < _comparisonTsList.size(); i++) {
            TimeSeriesContainer tsContainer = _comparisonTsList.get(i);
            DSSPathname dssPathname = new DSSPathname(tsContainer.getFullName());
            // Series whose full name parses as a CWMS time series id are left untouched; only the
            // others get the new window and a reload.
            if (!dssPathname.isCwmsTsId()) {
                tsContainer.startHecTime = startTime;
                tsContainer.endHecTime = endTime;
                _comparisonTsList.set(i, (TimeSeriesContainer) super.fireReload(tsContainer));
            }
        }
    }

    /**
     * Copies the value identifier with its version replaced by getRawVersion's result; null when
     * no raw version exists or the identifier cannot be built.
     */
    private TimeSeriesTemplate generateRawTx(TimeSeriesTemplate template) {
        TimeSeriesTemplate rawTx = null;
        String verString = template.getTimeSeriesIdentifier().getVersion().toString();
        String rawVersion = getRawVersion(verString);
        if (rawVersion != null) {
            try {
                TimeSeriesIdentifier rawIdentifier = new TimeSeriesIdentifierBuilder(template.getTimeSeriesIdentifier())
                        .withVersion(new Version(rawVersion))
                        .build();
                rawTx = new TimeSeriesTemplate(rawIdentifier);
            } catch (DataSetTimeSeriesIllegalArgumentException | DataSetIllegalArgumentException e) {
                LOGGER.atWarning().withCause(e).log("Unable to generate raw time series id from: " + template.getTimeSeriesIdentifier());
                rawTx = null;
            }
        }
        return rawTx;
    }

    public void addComparison(TimeSeriesTemplate comparison) {
        _comparisonTemplateList.add(comparison);
    }


    public boolean hasRaw() {
        return !_rawTemplateList.isEmpty();
    }

    /**
     * Same test as a non-empty check on the template list, not on the container list from
     * setComparisonList.
     */
    public boolean hasComparisonList() {
        if (_comparisonTemplateList == null || _comparisonTemplateList.size() < 1) {
            return false;
        }
        return true;
    }

    public int getNumberOfComparisons() {
        if (_comparisonTemplateList == null) return (-1);
        return (_comparisonTemplateList.size());
    }

    /**
     * Read-only view over the live template list, so later addComparison or init changes show
     * through it.
     */
    public List<TimeSeriesTemplate> getComparisonList() {
        return Collections.unmodifiableList(_comparisonTemplateList);
    }

    @Override
    public void setComparisonList(List<TimeSeriesContainer> list) {
        _comparisonTsList.clear();
        _comparisonTsList.addAll(list);
    }

    @Override
    public long getStartTime() {
        return _startTime;
    }


    @Override
    public long getEndTime() {
        return _endTime;
    }

    /**
     * Rebuilds every raw and comparison template with the current window and each template's
     * units, keeping its identifier. Any exception is logged at fine level and swallowed; if
     * super.init throws, both lists keep their previous windows.
     */
    @Override
    protected void init() {
        try {
            super.init();
            List<TimeSeriesTemplate> correctedRawTemplates = new ArrayList<>();
            for (TimeSeriesTemplate rawTemplate : _rawTemplateList) {
                correctedRawTemplates.add(new TimeSeriesTemplate(rawTemplate.getTimeSeriesIdentifier(),
                        _startTime,
                        _endTime,
                        rawTemplate.getUnits()));
            }
            _rawTemplateList.clear();
            _rawTemplateList.addAll(correctedRawTemplates);

            List<TimeSeriesTemplate> comparisonTemplateList = new ArrayList<>();
            for (TimeSeriesTemplate rawTemplate : _comparisonTemplateList) {
                comparisonTemplateList.add(new TimeSeriesTemplate(rawTemplate.getTimeSeriesIdentifier(),
                        _startTime,
                        _endTime,
                        rawTemplate.getUnits()));
            }
            _comparisonTemplateList.clear();
            _comparisonTemplateList.addAll(comparisonTemplateList);
        } catch (Exception e) {
            LOGGER.atFine().withCause(e).log("Error during init of ValidationDataSource.");
        }
    }

    @Override
    public boolean storeRevisedTimeSeries(TimeSeries data) {
        // Creation of the store thread gates both modes: a null thread means nothing is stored and
        // false is returned, even when blocking.
        Thread storeThread = ValidationStoreThreadUtil.getValidationStoreThreadFactory()
                .newValidationStoreThread(this, data);

        // With _blocking the store runs on the caller and its outcome is returned; non-blocking
        // returns true once started, before the store finishes.
        if (storeThread != null) {
            boolean storeSuccess = false;
            if (_blocking) {
                storeSuccess = storeRevisedTimeSeriesToSuper(data);
            } else {
                storeThread.start();
                storeSuccess = true;
            }
            return (storeSuccess);
        } else {
            return (false);
        }
    }

    /**
     * Runs the base-class store directly, so code holding this instance can store without going
     * back through the thread dispatch in the override.
     */
    public boolean storeRevisedTimeSeriesToSuper(TimeSeries data) {
        return super.storeRevisedTimeSeries(data);
    }

    @Override
    public TimeSeries retrieveValueTx() {
        // The trim flag is passed to the base retrieval; when not trimming, missing values are
        // counted so the statistics reflect the gaps.
        TimeSeries timeSeries = super.retrieveValueTx(_bTrim);
        if (timeSeries != null && !_bTrim) {
            timeSeries.getTimeSeriesStatistics().setCountMissing(true, false);
        }
        return timeSeries;
    }
    @Override
    public Serializable retrieveRawData(){
        return retrieveRawTx();
    }

    public TimeSeries retrieveRawTx() {
        // Checked before init so a source without a raw template does no database work.
        if (!hasRaw()) return null;
        init();
        try (DataAccessKey dataAccessKey = getDataAccessFactory().getDataAccessKey(getClass().getSimpleName())) {
            CwmsTimeSeriesDao timeSeriesDao = getDataAccessFactory().getDao(CwmsTimeSeriesDao.class);
            // Rechecked after init has rebuilt the list.
            if (_rawTemplateList.isEmpty()) {
                return null;
            }
            // Only the first raw template is fetched.
            TimeSeries rawTx = timeSeriesDao.retrieveTimeSeries(dataAccessKey, _rawTemplateList.get(0));
            if (rawTx == null) {
                return null;
            }
            if (_bTrim) {
                rawTx.trimTail();
            } else {
                rawTx.getTimeSeriesStatistics().setCountMissing(true, false);
            }
            // Gives the series an empty quality component before it is returned.
            rawTx.addEmptyQualityTx();
            return rawTx;
        } catch (DbConnectionException | DbIoException | ClientAuthenticationException e) {
            FluentLogger.Api api = LOGGER.atInfo();
            // With fine logging on, the whole template list and the cause are logged; otherwise
            // only the comma-joined ids are logged at info level, without the stack trace.
            if (LOGGER.atFine().isEnabled()) {
                api = api.withCause(e);
                api.log("Unable to retrieve raw time series: " + _rawTemplateList);
            } else {
                String timeSeriesIds = _rawTemplateList.stream()
                        .map(TimeSeriesTemplate::getTimeSeriesIdentifier)
                        .map(TimeSeriesIdentifier::getTimeSeriesId)
                        .collect(Collectors.joining(","));
                api.log("Unable to retrieve raw time series: " + timeSeriesIds);
            }
            return null;
        }
    }

    /**
     * Fetches every comparison template in order and skips null results. When a database or
     * authentication error stops the loop, the series gathered before the failure are still
     * returned; with no templates the list is empty.
     */
    final List<TimeSeries> retrieveComparisonTimeSeries() {
        List<TimeSeries> retval = new ArrayList<>();
        if (!_comparisonTemplateList.isEmpty()) {
            init();
            try (DataAccessKey dataAccessKey = getDataAccessFactory().getDataAccessKey(getClass().getSimpleName())) {
                CwmsTimeSeriesDao timeSeriesDao = getDataAccessFactory().getDao(CwmsTimeSeriesDao.class);
                for (TimeSeriesTemplate comparisonTemplate : _comparisonTemplateList) {
                    TimeSeries comparisonTimeSeries = timeSeriesDao.retrieveTimeSeries(dataAccessKey, comparisonTemplate);
                    if (comparisonTimeSeries != null) {
                        if (_bTrim) {
                            comparisonTimeSeries.trimTail();
                        } else {
                            comparisonTimeSeries.getTimeSeriesStatistics().setCountMissing(true, false);
                        }
                        comparisonTimeSeries.addEmptyQualityTx();
                        retval.add(comparisonTimeSeries);
                    }
                }
            } catch (DbConnectionException | DbIoException | ClientAuthenticationException e) {
                FluentLogger.Api api = LOGGER.atInfo();
                if (LOGGER.atFine().isEnabled()) {
                    api = api.withCause(e);
                    api.log("Unable to retrieve comparison time series: " + _comparisonTemplateList);
                } else {
                    String timeSeriesIds = _comparisonTemplateList.stream()
                            .map(TimeSeriesTemplate::getTimeSeriesIdentifier)
                            .map(TimeSeriesIdentifier::getTimeSeriesId)
                            .collect(Collectors.joining(","));
                    api.log("Unable to retrieve comparison time series: " + timeSeriesIds);
                }
            }
        }
        return retval;
    }

    @Override
    public List<TimeSeriesContainer> retrieveComparisonList() {
        // Returns the internal list itself, so callers' changes alter what reloadTsContainer later
        // iterates.
        return _comparisonTsList;
    }

    @Override
    public String tabulate() {
        StringBuilder sb = new StringBuilder();
        sb.append("Value:  ");
        sb.append(_valueTemplate.getTimeSeriesIdentifier().toString());
        sb.append("\n");

        if (!_rawTemplateList.isEmpty()
                && _rawTemplateList.get(0) != null) {
            sb.append("Raw:    ");
            sb.append(_rawTemplateList.get(0).getTimeSeriesIdentifier().toString());
            sb.append("\n");
        }
        if (!_comparisonTemplateList.isEmpty()) {
            sb.append("Comparisons: \n");
            for (TimeSeriesTemplate template : _comparisonTemplateList) {
                sb.append("        ");
                sb.append(template.getTimeSeriesIdentifier().toString());
                sb.append("\n");
            }
        }

        return (sb.toString());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PRIMARY");
        sb.append("=");
        sb.append(_valueTemplate.getTimeSeriesIdentifier().toString());
        sb.append("\n");
        for (TimeSeriesTemplate template : _comparisonTemplateList) {
            sb.append("        ");
            sb.append(template.getTimeSeriesIdentifier().toString());
            sb.append("\n");
        }
        return (sb.toString());
    }

    /**
     * Replaces the cached container; passing null makes the next getTimeSeriesContainer rebuild it
     * from the database.
     */
    public void setTimeSeriesContainer(TimeSeriesContainer tsContainer) {
        _tsContainer = tsContainer;
    }

    /**
     * Returns the cached container or, on first use, retrieves the value series, converts it to
     * the display unit system from ServiceLookup and caches the converted container. If retrieval
     * or conversion fails, null is returned and the cache stays empty, so the next call tries
     * again.
     */
    public TimeSeriesContainer getTimeSeriesContainer() {
        if (_tsContainer == null) {
            TimeSeries timeSeries = retrieveValueTx();
            if (timeSeries != null) {
                int unitSystem = ServiceLookup.getUnitsDisplayService().getDisplayUnitsSystem();
                try {
                    timeSeries.changeUnitSystem(unitSystem);
                    _tsContainer = TimeSeriesContainerFactory.toTimeSeriesContainer(timeSeries);
                } catch (DataSetIllegalArgumentException | DataSetTimeSeriesException | UnitsConversionException e) {
                    LOGGER.atWarning().withCause(e).log("Error changing unit system and transforming into time series container.");
                }
            }
        }
        return _tsContainer;
    }

    @Override
    public TimeSeriesContainer retrieveValueTsContainer() {
        return getTimeSeriesContainer();
    }

    @Override
    public boolean hasQuality() {
        return true;
    }
}
