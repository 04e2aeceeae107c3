/*
 * Supplies grids that TIN providers read from an input file, configured from a JSON object. load
 * copies every JSON entry into an argument map, making "infile" absolute, and parses the start and
 * end dates in the given time zone, which defaults to GMT. write emits the map again with "infile"
 * made relative, plus the dates in GMT. getAvailableTins expands a wildcard "infile" into one
 * argument set per matched file and keeps identifiers from the first provider that returns any.
 * getTin hands the previously read grid to the factory on every read.
 */
package hec.metvue.metcalculator.functions.implementation.suppliers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonWriter;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.client.DateParser;
import hec.metvue.metcalculator.CommonArguments;
import hec.metvue.metcalculator.MetCalculatorTINProviderContainer;
import hec.metvue.metcalculator.functions.interfaces.LoadableFunction;
import hec.metvue.metcalculator.functions.interfaces.TinSupplier;
import hec.metvue.metcalculator.logging.MetCalculatorLogSourceIdentifier;
import hec.metvue.metcalculator.logging.MetCalculatorLoggerManager;
import hec.metvue.metcalculator.util.FileFinder;
import hec.metvue.util.interfaces.tin.CommandLineEnabledTINProvider;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.util.ErrorMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class GridReader implements LoadableFunction, TinSupplier {
    private static final String SUPPLIER_NAME = "SupplierName";
    /**
     * Holds every loaded JSON entry as a string under its original key, including the date, time
     * zone and supplier name keys. getIdentifiers passes these entries to the providers.
     */
    private final Map<String, String> argumentMap = new HashMap<>();
    private Date startDate;
    private Date endDate;
    private String supplierName;
    /**
     * The grid returned by the most recent getTin, passed to TINFactory on the next read.
     */
    private ITINGrid lastTin = null;
    @Override
    public LoadableFunction create() {
        return new GridReader();
    }

    @Override
    public boolean load(JsonObject object) {
        String startDateString = null;
        String endDateString = null;
        String timeZoneString = null;
        // Keys are matched case-insensitively. Every entry, whether recognised or not, also falls
        // through to the argument map below.
        for(Map.Entry<String, JsonElement> entry : object.entrySet()) {
            if(CommonArguments.STARTDATE.toString().equalsIgnoreCase(entry.getKey())) {
                startDateString = entry.getValue().getAsString();
            } else if(CommonArguments.ENDDATE.toString().equalsIgnoreCase(entry.getKey())) {
                endDateString = entry.getValue().getAsString();
            } else if(CommonArguments.TIMEZONE.toString().equalsIgnoreCase(entry.getKey())) {
                timeZoneString = entry.getValue().getAsString();
            } else if(SUPPLIER_NAME.equalsIgnoreCase(entry.getKey())) {
                supplierName = entry.getValue().getAsString();
            }

            String key = entry.getKey();
            // getAsString is called on every value, so a value that is a JSON object makes it
            // throw and ends the load.
            String value = entry.getValue().getAsString();

            // Only the input path is made absolute. write reverses this with relativizeFilePath.
            if("infile".equalsIgnoreCase(key)) {
                value = absolutizeFilePath(value);
            }

            argumentMap.put(key, value);
        }


        // GMT is used when no time zone entry is present, and TimeZone.getTimeZone also returns
        // GMT for an ID it does not recognise.
        TimeZone tz = TimeZone.getTimeZone(Objects.requireNonNullElse(timeZoneString, "GMT"));

        if(startDateString != null) {
            // Surrounding whitespace and double quotes are stripped before parsing. A date that is
            // absent leaves any value set earlier through setStartDate or setEndDate unchanged.
            startDate = DateParser.parseDateString(startDateString.trim().replace("\"",""), tz, null);
        }

        if(endDateString != null) {
            endDate = DateParser.parseDateString(endDateString.trim().replace("\"",""), tz, null);
        }

        // load returns true whatever keys were present.
        return true;
    }

    @Override
    public void write(JsonWriter writer) throws IOException {
        for(Map.Entry<String, String> entry : argumentMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if ("infile".equalsIgnoreCase(key)) {
                value = relativizeFilePath(value);
            }

            writer.name(key).value(value);
        }

        // Dates are written only when both are set. They are always formatted in GMT as
        // yyyyMMddHHmmss, next to a GMT time zone entry, so a reload reads them in GMT. For
        // example, midnight on 1 Jan 2020 at UTC-5 is written as 20200101050000.
        if(startDate != null && endDate != null) {
            String writeTimeZone = "GMT";
            DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            format.setTimeZone(TimeZone.getTimeZone(writeTimeZone));
            writer.name(CommonArguments.STARTDATE.name()).value(format.format(startDate));
            writer.name(CommonArguments.ENDDATE.name()).value(format.format(endDate));
            writer.name(CommonArguments.TIMEZONE.name()).value(writeTimeZone);
        }

        if(supplierName != null) {
            writer.name(SUPPLIER_NAME).value(supplierName);
        }
    }

    @Override
    public List<ITINIdentifier> getAvailableTins() {
        List<ITINIdentifier> identifiers = new ArrayList<>();
        String infile = argumentMap.get("infile");

        // Either "*" or "?" marks a pattern. Otherwise the argument map goes to the providers
        // unchanged, even when there is no "infile" entry.
        if (infile != null && (infile.contains("*") || infile.contains("?"))) {
            identifiers.addAll(findIdentifiersForWildcards(infile));

        } else {
            identifiers.addAll(getIdentifiers(argumentMap));
        }

        return identifiers;
    }

    private List<ITINIdentifier> findIdentifiersForWildcards(String infilePath) {
        File infile = new File(infilePath);

        List<ITINIdentifier> retval = new ArrayList<>();

        File parentFile = infile.getAbsoluteFile().getParentFile();
        String fileName = infile.getName();


        FileFinder finder = new FileFinder(fileName);

        // The parent is taken from the absolute form of the pattern, so a bare file name with no
        // directory is resolved against the working directory.
        List<String> files = finder.findFiles(Paths.get(parentFile.getAbsolutePath()));

        for (String f : files) {
            // Each matched file gets its own copy of the arguments with "infile" replaced, so the
            // shared map is left unchanged.
            Map<String, String> arguments = new HashMap<>(this.argumentMap);
            arguments.put("infile", f);
            retval.addAll(getIdentifiers(arguments));
        }

        return retval;
    }

    private List<ITINIdentifier> getIdentifiers(Map<String, String> arguments) {
        List<ITINIdentifier> retval = new ArrayList<>();

        // Providers are tried in container order. A provider that throws a RuntimeException is
        // logged at INFO and skipped, and the loop stops at the first provider that leaves the
        // list non-empty, so the result comes from one provider only.
        for (CommandLineEnabledTINProvider provider : MetCalculatorTINProviderContainer.getAllProviders()) {
            try {
                List<? extends ITINIdentifier> readObjectFromCommandLineOptions = provider.getReadObjectFromCommandLineOptions(
                        arguments, this.startDate, this.endDate);
                retval.addAll(readObjectFromCommandLineOptions);
            } catch (RuntimeException e) {
                MetCalculatorLoggerManager.getLogger(GridReader.class)
                        .log(Level.INFO, e,
                                () -> provider.getProviderName() + " threw exception while attempting to get available TINs");
            }

            if (!retval.isEmpty()) {
                // Use the first provider that returns values.
                break;
            }
        }
        return retval;
    }

    @Override
    public ITINGrid getTin(ITINIdentifier id) {
        Map<String, List<ErrorMessage>> messages = new HashMap<>();

        TinReadOptions options = new TinReadOptions(new MetCalculatorLogSourceIdentifier());
        // An extents constraint is set only when the identifier defines one; otherwise the options
        // keep their defaults.
        if(id.isExtentsDefined()) {
            options.setExtentsReadConstraint(id.getExtentsReadConstraint());
        }

        // Messages go into a local map that is not kept after the call. The AtomicBoolean is new
        // and starts false on each read.
        lastTin = TINFactory.readTINObject(options,
                id,
                lastTin, messages, new AtomicBoolean());

        return lastTin;
    }

    public String getArgument(String key) {
        return this.argumentMap.get(key);
    }

    public void addArgument(String key, String value) {
        this.argumentMap.put(key, value);
    }

    public void clearArguments() {
        this.argumentMap.clear();
    }

    public void setStartDate(Date sd) {
        this.startDate = sd;
    }

    public void setEndDate(Date ed) {
        this.endDate = ed;
    }

    public Date getStartDate() { return this.startDate; }

    public Date getEndDate() { return this.endDate; }

    @Override
    public String getTinSupplierName() {
        // A configured name overrides the interface's default.
        if(supplierName != null) return supplierName;

        return TinSupplier.super.getTinSupplierName();
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
}
