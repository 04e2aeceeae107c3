/*
 * Builds the list of readable data objects from files paired with data format definitions. For
 * each pair it reads the file's header through the TIN factory, using the multi-data-format
 * provider, and keeps only time ranges that pass the time filter options. A multi-data-format
 * header yields one identifier per image date range. Any other non-null header yields one object
 * spanning the whole file. A file whose header cannot be read is logged at FINEST and adds
 * nothing.
 */
package hec.metvue.ioprovider.multidataformat;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.ioprovider.multidataformat.gui.TinFileParameter;
import hec.metvue.metcalculator.provider.ncgrib.parse.DataFormatDefinition;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatIdentifier;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatMetaDataBase;
import hec.metvue.metcalculator.provider.ncgrib.parse.MultiDataFormatProvider;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.ioconstraints.TimeFilterOptions;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.DateRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MultiDataFormatFileChecker {

    private final List<TinFileParameter> _fileParameterDefinitions;
    private final TimeFilterOptions _dateTimeFilterOptions;

    public MultiDataFormatFileChecker(List<TinFileParameter> fileParameterDefinitions, TimeFilterOptions timeFilterOptions) {
        _fileParameterDefinitions = fileParameterDefinitions;
        _dateTimeFilterOptions = timeFilterOptions;
    }

    /**
     * Results are appended in the order of the parameter list; the same range found twice is kept
     * twice.
     */
    public List<TinFileObject> getTinIdentifiers() {
        List<TinFileObject> retval = new ArrayList<>();
        for (TinFileParameter tfp : _fileParameterDefinitions) {
            retval.addAll(getMatchingIDsForFileAndParameter(tfp));
        }
        return retval;
    }

    private List<TinFileObject> getMatchingIDsForFileAndParameter(TinFileParameter tfp) {
        List<TinFileObject> retval = new ArrayList<>();
        ITINMetaData metadata = null;
        try {
            // The requested provider class is set on these options before the header read that
            // uses them.
            TinReadOptions options = TINFactory.getTinReadOptions(null, null, false, false, null);
            options.setRequestedClass(MultiDataFormatProvider.class);
            metadata = TINFactory.readTINHeader(options,
                    new MultiDataFormatIdentifier(tfp.getFile().getAbsolutePath(), tfp.getDataFormatDefinition()), null);
        } catch (Exception ex) {
            // On failure metadata stays null, so the file contributes an empty list instead of
            // stopping the whole search.
            Logger.getLogger(MultiDataFormatFileChecker.class.getName()).log(Level.FINEST, "Unable to read file: " + tfp.getFile().getAbsolutePath(), ex);
        }
        // The instanceof test is also false for null, so a failed read falls through to the null
        // check below.
        if (metadata instanceof MultiDataFormatMetaDataBase) {
            addMultiDataFormatObjectsToList(retval, (MultiDataFormatMetaDataBase) metadata, tfp.getFile().getAbsolutePath(), tfp.getDataFormatDefinition());
        } else if (metadata != null && matchesTimeAndDurationFiltering(metadata.getImageBegTime(), metadata.getImageEndTime())) {
            retval.add(new TinFileObject(tfp.getFile().getAbsolutePath(), metadata.getImageBegTime(), metadata.getImageEndTime()));
        }
        return retval;
    }

    private void addMultiDataFormatObjectsToList(List<TinFileObject> retval, MultiDataFormatMetaDataBase climateForecastMetaDataBase, String absolutePath, DataFormatDefinition dataFormatDefinition) {
        for (DateRange d : climateForecastMetaDataBase.getImageDates()) {
            if (matchesTimeAndDurationFiltering(d.getStartDate(), d.getEndDate())) {
                // Each passing range becomes its own identifier with the file path and definition,
                // so one file can yield several objects.
                retval.add(new MultiDataFormatIdentifier(absolutePath, d.getStartDate(), d.getEndDate(), dataFormatDefinition));
            }
        }
    }

    private boolean matchesTimeAndDurationFiltering(Date start, Date end) {
        return _dateTimeFilterOptions.checkDateAndDurationFilters(start, end);

    }
}
