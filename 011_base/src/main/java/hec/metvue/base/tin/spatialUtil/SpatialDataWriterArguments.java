package hec.metvue.base.tin.spatialUtil;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.Lfm;
import hec.metvue.util.conversion.StandardHydrologicGrid;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.spatial.SamplingMethod;
import hec.metvue.util.util.DateRange;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * * This class handles command line argument extraction for the ProjectTinToGrid process. Create an object
 * of this class, and use parseArgument (sequentially, one parm/value at a time) to capture and parse
 * the argument. The internal arguments list is shared with the next level up process where they are used to retrieve
 * more specific arguments dependent on context. The arguments caught by this arguments processing object are thus
 * not visible to those outside processors so the outside processor does not need to worry about the effect of those
 * arguments on it's processing.
 *
 */

public class SpatialDataWriterArguments {


    /**
     * These are the command line arguments that the user can define. HOWEVER, the list of command line arguments
     * that are allowed is totally dependent on what the selected write provider is.
     */
    enum ARGS {
        writeprovider,
        writetype,
        prjfile,
        gridspacing,
        samplingmethod,
        nearestneighbor,  //this is a convenience scenario
        nn};              //another convenience scenario

    private List<String> _args;   //we need a master record of arguments. The write providers have to find their user specified writetype and options

    // command line would look like <output TIN name> [writeProvider=<name of writeProvider>] [writetype=typevalue] <rest of output provider options> [prjfile =<path and filename to .prj file] nn -gridspacing 2000.0, samplingMethod=surfaceInter|inversedistsq"
    private boolean _wantWriteProviderList = false;
    private ITINProvider _provider = null;
    private Object _outputTinType = null;
    private String _userSpecifiedWriteType = null;  //for writetypes so many write providers can write to DSS but can write to the type the user wants
    private ITINIdentifier _outputId; //this is the output TIN we want to write
    private ProjectionSettings _projectionSettings =new ProjectionSettings();

    //need an empty constructor
    public SpatialDataWriterArguments()
    {
    }

    //copy constructor
    public SpatialDataWriterArguments(SpatialDataWriterArguments baseResults)
    {
        this._wantWriteProviderList=baseResults._wantWriteProviderList;
        this._provider=baseResults._provider;
        this._outputTinType=baseResults._outputTinType;
        this._outputId = baseResults._outputId;
        this._userSpecifiedWriteType=baseResults._userSpecifiedWriteType;
        this._projectionSettings = new ProjectionSettings(baseResults._projectionSettings);
        this._args=baseResults._args;

    }

    /**
     * The user specified argument string and the value
     *
     * @param currentArg    The argument string that was read by the user
     * @param args          The entire set of arguments. It might need to be parsed for values associated with the given argument.
     * @param counterIndex  The current index into the arguments array for current argument (currentArg).
     * @return Returns the number of following arguments used as values, or -1 if the argument is not recognized
     */
    int parseArgument(String currentArg, String[] args, int counterIndex) throws SpatialDataWriterArguments.SpatialDataWriterArgumentsException, FileNotFoundException {
        int retval = -1;
        // Matching is case-insensitive and all hyphens are stripped, so "-GridSpacing",
        // "--gridspacing" and "grid-spacing" all match "gridspacing"; a leading "?" survives,
        // which is how "-?writeProvider" reaches the check below.
        currentArg = currentArg.toLowerCase().replace("-", "");

        if ("?writeprovider".equals(currentArg)) {      //if we got the question mark we indicate to caller so caller can set flag to notify the system to print existing Write Providers then quit.
            this.setWantWriteProviderList(true);
            retval = 0; //means we used no next arg
        } else if (ARGS.writeprovider.toString().equals(currentArg)) { //this can indicate the write provider to use
            retval = 1; //we use the next argument
            // Value-taking options read args[counterIndex + 1] without a bounds check, so an
            // option given as the last token throws ArrayIndexOutOfBoundsException rather than a
            // SpatialDataWriterArgumentsException.
            counterIndex++;
            String s = args[counterIndex].trim().replaceAll("\"", "");
            //must find the write provider
            boolean writeProviderFound = false;
            // Provider names are matched case-insensitively against whatever TinProviderContainer
            // has registered; an unmatched name is an error, never a silent fallback.
            TinProviderContainer.Initialize();
            List<ITINProvider> ioProviders = TinProviderContainer.getIOProviders();
            for (ITINProvider p : ioProviders) {
                if (p.getProviderName().equalsIgnoreCase(s)) {
                    this.setOutputProvider(p);
                    writeProviderFound = true;
                    break;
                }
            }
            if (!writeProviderFound) {
                throw new SpatialDataWriterArguments.SpatialDataWriterArgumentsException("The TIN provider '" + s + "' specified is invalid. use -?writeProvider for valid list.");
            }
            // Returns here directly, skipping the common return below; the value is the same (1).
            return retval;
        } else if (ARGS.writetype.toString().equals(currentArg)) {  //this is the type of the output the user wants. because two file providers can produce DSS it matters which one they want like SHG or HRAP or ASC_GRID, ASCII_GRID
            retval = 1; //we use the next argument
            counterIndex++;
            this._userSpecifiedWriteType = args[counterIndex].trim().replaceAll("\"", "");
        } else if (ARGS.prjfile.toString().equals(currentArg)) { //the path and filename to a prj file describing projection
            retval = 1; //we use the next argument
            counterIndex++;
            File fWkt = Paths.get(args[counterIndex].trim().replaceAll("\"", "")).toAbsolutePath().toFile();
            String s;
            // The "\\Z" delimiter makes next() return the whole file as one token, so a multi-line
            // WKT is kept intact.
            s = new Scanner(fWkt).useDelimiter("\\Z").next();
            // Setting a WKT clears copy-only mode in ProjectionSettings, so supplying a prj file
            // always switches the run to reprojection.
            this._projectionSettings.setWkt(s);
        } else if (ARGS.gridspacing.toString().equals(currentArg)) { //this is the gridspacing in projected units if not already specified
            retval = 1; //we use the next argument
            counterIndex++;
            // Double.valueOf throws NumberFormatException for a non-numeric value; it is not
            // wrapped in a SpatialDataWriterArgumentsException. Setting any spacing, even NaN,
            // also clears copy-only mode.
            this._projectionSettings.setGridSpacing(Double.valueOf(args[counterIndex].trim().replaceAll("\"", "")));
        } else if (ARGS.samplingmethod.toString().equals(currentArg)) { //this is the SamplingMethod InverseDistanceSquared, SurfaceInterp
            retval = 1; //we use the next argument
            counterIndex++;
            // Only the two literal spellings below are accepted, case-insensitively after
            // lowercasing; anything else is rejected.
            String s = args[counterIndex].trim().replaceAll("\"", "").toLowerCase();
            if (s.equals("inversedistsq")) {
                this._projectionSettings.setSamplingMethod(SamplingMethod.InverseDistanceSquared);
            } else if (s.equals("surfaceinterp")) {
                this._projectionSettings.setSamplingMethod(SamplingMethod.SurfaceInterp);
            } else {
                throw new SpatialDataWriterArguments.SpatialDataWriterArgumentsException("The SamplingMethod value of  '" + args[counterIndex].trim().replaceAll("\"", "") + "' is invalid.");
            }
        }
        else if (ARGS.nearestneighbor.toString().equals(currentArg) ||
                ARGS.nn.toString().equals(currentArg)){ //indicate nearestneighbor look sampling, do we have value following?
            // The option itself counts as consumed, so 1 is returned whether or not a limit value
            // follows.
            retval=1;
            _projectionSettings.setUseNearestNeighbor(true);
            String s="1"; //default look limit, replaced with value if user supplies one
            // The next token is taken as the limit only if it does not start with '-'. For "nn 3
            // -gridspacing 2000" the limit is 3; for "nn -gridspacing 2000" the default "1" is
            // used. An empty next token makes charAt(0) throw StringIndexOutOfBoundsException.
            if ((args.length > counterIndex + 1) && args[counterIndex + 1].charAt(0) != '-') { //if not-null , no exception and not another arg like -gridspaceing etc
                retval = 1; //we use the next argument
                counterIndex++;
                s = args[counterIndex].trim().replaceAll("\"", "");
            }
            // Both a parse failure and a negative value end up as the same user-facing message;
            // zero is accepted.
            try {
                _projectionSettings.setNearestNeighborLookLimit(Double.parseDouble(s));
                if(_projectionSettings.getNearestNeighborLookLimit()<0)
                {
                    throw new Exception("Negative values not allowed for -n argument");
                }
            } catch (Exception exception) {
                throw new SpatialDataWriterArgumentsException("The argument following the -n must be a positive numeric value if defined.");
            }
        }

        return retval;
    }

    /**
     * This handles any legacy behavior we should honor. It also can fill in dependent settings
     * that flow from base settings. If an override of behavior is intended then users should define
     * behavior on the command line.
     *
     * @param sourceTin - the TIN we are about to write
     */

    void handleLegacySettingDefaultsForProviders(ITINGrid sourceTin) throws SpatialDataWriterArguments.SpatialDataWriterArgumentsException {
        ITINProvider p = this.getOutputProvider();
        Object o = this.getOutputTinType();
        if (o == null) {
            final ICoordinateConversion cc;
            // In copy-only mode no WKT was given, so the converter comes from the source TIN;
            // otherwise it is built from the user-supplied WKT.
            if (getProjectionSettings().isCopyOnly()) {
                cc = sourceTin.getTINMetaData().getStorageToLLConverter();
            } else {
                cc = GeotoolsCoordinateConverter.getCoordinateConverter(getProjectionSettings().getWkt());
            }
            List<Entry<Object, String>> outputs =
                    p.canProjectWithDialog(sourceTin, true);
            // A null list means the provider cannot write any type for this TIN, which is fatal;
            // an empty list passes this check and leaves the type unset.
            if (outputs == null) {
                throw new SpatialDataWriterArguments.SpatialDataWriterArgumentsException("Write Provider " + p.getProviderName() + " has no output write types.");
            }
            if (outputs.size() == 1) {
                setOutputTinType(outputs.get(0).getKey());
            }
            else if (p == getDssProvider()) {
                // Detection order matters: SHG is tested first, then HRAP, and anything else is
                // treated as plain WKT. The first output key whose name starts with that prefix
                // wins.
                String type = (!Double.isNaN(StandardHydrologicGrid.isSHGProjection(cc))) ? "SHG" : (!Double.isNaN(Lfm.isLfmProjection(cc))) ? "HRAP" : "WKT";
                for (int i = 0; i < outputs.size(); i++) {
                    String s = outputs.get(i).getKey().toString();
                    if (s.startsWith(type)) {
                        setOutputTinType(outputs.get(i).getKey());
                        break;
                    }
                }
            }
            else if (p == getAsciiProvider()) {
                String type = "ASC_GRID";
                // Unlike the DSS loop this one has no break, so if several keys start with
                // "ASC_GRID" the last one is kept.
                for (int i = 0; i < outputs.size(); i++) {
                    String s = outputs.get(i).getKey().toString();
                    if (s.startsWith(type)) {
                        setOutputTinType(outputs.get(i).getKey());
                    }
                }
            }
        }
        // These checks use o, the type as it was on entry, so a type chosen just above does not
        // trigger the SHG/HRAP defaults in this call.
        if (p == getDssProvider()) { //if no WKT specified then if output type of SHG then use SHG at provided gridsize
            if ((this.getProjectionSettings().getWkt() == null || this.getProjectionSettings().getWkt().isEmpty()) && (o != null) && (o.toString().startsWith("SHG"))) {
                if (Double.isNaN(this.getProjectionSettings().getGridSpacing())) {
                    // SHG falls back to a 2000.0 spacing when the user gave none; the WKT below is
                    // then built for that spacing.
                    this.getProjectionSettings().setGridSpacing(2000.0);
                }
                this.getProjectionSettings().setWkt(new StandardHydrologicGrid(this.getProjectionSettings().getGridSpacing()).getWKT());
            }
            if ((o != null) && (o.toString().startsWith("HRAP"))) {
                // HRAP always overwrites any user WKT and grid spacing with the values from
                // Lfm(40.0).
                Lfm lfm = new Lfm(40.0);
                this.getProjectionSettings().setWkt(lfm.getWKT());
                this.getProjectionSettings().setGridSpacing(lfm.getUnitMultiplier());
            }
        }

        // This check runs last, so a null provider would already have thrown NullPointerException
        // at canProjectWithDialog above when the type was unset.
        if(this.getOutputProvider()==null)
        {
            Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE, "Unable to locate output file provider");
            throw new IllegalArgumentException("No valid output provider specified.");
        }
    }

    /**
     * Stamps the output identifier with the TIN image time range and maps the grid to its output
     * id through the writer wrapper.
     */
    Map<ITINIdentifier, ITINIdentifier> wrapTinGridKeys(ITINGrid tinGrid) {
        if(this.getOutputId()!=null) {
            this.getOutputId().setTinTimespan(new DateRange(tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime()));
        }
        else //if we are missing the output id then user did not use name. get the output id using options that user supplied. If name keys were ignored these would be too and we need to update timerange here
        {
            // Needs _args, which finalizeArguments stores; the id is rebuilt from the command-line
            // options using the TIN's real begin and end times.
            this._outputId = this.getOutputProvider().getWriteObjectFromCommandLineOptions(this._args, null, tinGrid.getTINMetaData().getImageBegTime(), tinGrid.getTINMetaData().getImageEndTime());
        }
        Map<ITINIdentifier, ITINIdentifier> retval =
                SpatialDataWriterTinProvider.createWrapperForPreviouslyReadGridMapping(Collections.singletonMap(tinGrid, this._outputId));
        return retval;
    }

    ITINIdentifier getOutputId() {
        return this._outputId;
    }

    ProjectionSettings getProjectionSettings()
    {
        return this._projectionSettings;
    }

    /**
     * Resolves the output provider and type from the parsed options, then creates a placeholder
     * output id and applies the SHG/HRAP projection defaults. Must run after all parseArgument
     * calls.
     */
    public void finalizeArguments(List<String> args) throws SpatialDataWriterArgumentsException {
        if (this._userSpecifiedWriteType != null) { //user specifies a write type. We need to verify that the type is valid.
            ITINProvider providerToUse = this.getOutputProvider();  //we could have a preset write provider already
            Object writeTypeFound = null;
            if (providerToUse != null) { //we have a specific write provider to match write type to
                // Passing a null TIN asks the provider for every type it supports, both projected
                // and plain writes. A write type is matched case-insensitively against either
                // list.
                List<Entry<Object, String>> tList1 = providerToUse.canProjectWithDialog(null, true);
                List<Entry<Object, String>> tList2 = providerToUse.canWriteWithDialog(null, true);
                if (tList1 == null) {
                    // Any null list is replaced or skipped so the merged list is always iterable.
                    tList1 = new ArrayList<>();
                }
                if (tList2 != null) {
                    tList1.addAll(tList2);
                }
                for (Entry<Object, String> t : tList1) {
                    if (t.getKey().toString().toLowerCase().equals(this._userSpecifiedWriteType.toLowerCase())) {
                        writeTypeFound = t.getKey();
                        break;
                    }
                }
            } else { //we have to hunt for the type and the provider is implied. OK only if only one provider and type
                // With no provider set, only projection types are searched; the same type name
                // offered by two providers is rejected as ambiguous.
                for (ITINProvider p : TinProviderContainer.getIOProviders()) {
                    List<Entry<Object, String>> tList = p.canProjectWithDialog(null, true);
                    if (tList != null) {
                        for (Entry<Object, String> t : tList) {
                            if (t.getKey().toString().toLowerCase().equals(this._userSpecifiedWriteType.toLowerCase())) {
                                if (providerToUse != null) {
                                    throw new SpatialDataWriterArgumentsException("The writetype '" + this._userSpecifiedWriteType + "' is specified without an associated writeProvider and multiple write providers have this type");
                                }
                                providerToUse = p;
                                writeTypeFound = t.getKey();
                                break;
                            }
                        }
                    }
                }
            }
            if (writeTypeFound == null) {
                throw new SpatialDataWriterArgumentsException("The writetype '" + this._userSpecifiedWriteType + "' is invalid.");
            }
            this.setOutputProvider(providerToUse);
            this.setOutputTinType(writeTypeFound);
        }
        if (this.getOutputProvider() == null) { //if we don't have a provider at this point use legacy behavior if provider not specified
            // Legacy rule: an argument containing "outpath" implies DSS, otherwise ASCII grid.
            // Either lookup can return null if that provider is not registered.
            this.setOutputProvider(this.getProviderBasedOnLegacyBehavior(args));
        }
        // Both dates are the current time as a placeholder; wrapTinGridKeys later replaces them
        // with the TIN's actual time span.
        this._outputId = this.getOutputProvider().getWriteObjectFromCommandLineOptions(args, null, new Date(), new Date());
        if (this.getOutputTinType() != null && this.getOutputTinType().toString().equals("SHG")) {
            // A spacing under 100.0 is treated as unset here and replaced by the SHG default of
            // 2000.0.
            if (Double.isNaN(this._projectionSettings.getGridSpacing()) || this._projectionSettings.getGridSpacing() < 100.0) {
                this._projectionSettings.setGridSpacing(2000.0);
            }
            this._projectionSettings.setWkt(new StandardHydrologicGrid(this._projectionSettings.getGridSpacing()).getWKT());
        } else if (this.getOutputTinType() != null && this.getOutputTinType().toString().equals("HRAP")) {
            this._projectionSettings.setWkt(new Lfm(40.0).getWKT());
            if (Double.isNaN(this._projectionSettings.getGridSpacing()) || this._projectionSettings.getGridSpacing() < 100.0) {
                // The HRAP default spacing is 4762.5 when none, or one below 100.0, was given.
                this._projectionSettings.setGridSpacing(4762.5);
            }
        }
        // Kept so that wrapTinGridKeys can rebuild the output id even when
        // handleLegacySettingDefaultsForProviders is never called.
        this._args = args; //here because subsequent types need to see the arguments but handleLegacySettingsDefaultsForProviders may not be called
    }

    private ITINProvider getProviderBasedOnLegacyBehavior(List<String> args) {
        boolean foundOutPath = false;
        for (String arg : args) {
            // A substring test, so any argument that merely contains "outpath", in any case,
            // selects DSS.
            if (arg.toLowerCase().contains("outpath")) {
                foundOutPath = true;
                break;
            }
        }
        ITINProvider provider;
        if (foundOutPath) {
            provider = getDssProvider();
        } else {
            provider = getAsciiProvider();
        }
        return provider;
    }

    boolean isWantWriteProviderList() {
        return _wantWriteProviderList;
    }

    ITINProvider getOutputProvider() {
        return _provider;
    }

    void setOutputProvider(ITINProvider provider) {
        this._provider = provider;
    }

    Object getOutputTinType() {
        return _outputTinType;
    }

    void setOutputTinType(Object outputTinType) {
        this._outputTinType = outputTinType;
    }

    void setWantWriteProviderList(boolean _wantWriteProviderList) {
        this._wantWriteProviderList = _wantWriteProviderList;
    }

    /**
     * Copy-only stays true until a non-null WKT or any grid spacing is set; after that the source
     * image is reprojected rather than copied.
     */
    class ProjectionSettings { //these settings are to use to reproject the source image to the output. They use 'prj' and 'gridspacing' to reproject to linear grid like SHG, HRAP, HRLULC etc.
        private boolean _copyOnly = true;
        private String _wkt = null;
        private double _gridSpacing = Double.NaN;
        private SamplingMethod _samplingMethod = SamplingMethod.InverseDistanceSquared; //legacy behavior
        private boolean _useNearestNeighbor = false;
        private double _nearestNeighborLookLimit = 1.0; //this defaults to 1 if not user specified;

//need an empty constructor
        ProjectionSettings() {
        }

        ProjectionSettings(ProjectionSettings baseResults)
        {
            this._samplingMethod=baseResults._samplingMethod;
            this._useNearestNeighbor=baseResults._useNearestNeighbor;
            this._copyOnly=baseResults._copyOnly;
            this._wkt=baseResults._wkt;
            this._gridSpacing=baseResults._gridSpacing;
            this._nearestNeighborLookLimit=baseResults._nearestNeighborLookLimit;
        }

        boolean isCopyOnly() {
            return _copyOnly;
        }

        void setCopyOnly(boolean copyOnly) {
            this._copyOnly = copyOnly;
        }

        void setWkt(String s) {
            this._wkt = s;
            // Setting a null WKT leaves copy-only mode unchanged; it never turns copy-only back
            // on.
            if (s != null) {
                _copyOnly = false;
            }
        }

        String getWkt() {
            return _wkt;
        }

        void setGridSpacing(double s) {
            this._gridSpacing = s;
            this._copyOnly=false;
        }

        double getGridSpacing() {
            return _gridSpacing;
        }

        SamplingMethod getSamplingMethod() {
            return _samplingMethod;
        }

        void setSamplingMethod(SamplingMethod _samplingMethod) {
            this._samplingMethod = _samplingMethod;
        }

        boolean isUseNearestNeighbor() {
            return _useNearestNeighbor;
        }

        void setUseNearestNeighbor(boolean useNearestNeighbor) {
            this._useNearestNeighbor = useNearestNeighbor;
        }

        double getNearestNeighborLookLimit() {
            return _nearestNeighborLookLimit;
        }

        void setNearestNeighborLookLimit(double nearestNeighborLookLimit) {
            this._nearestNeighborLookLimit = nearestNeighborLookLimit;
        }
    }

    private static ITINProvider getAsciiProvider() {
        return getProviderFromString("ASCII_Grid");
    }

    private static ITINProvider getDssProvider() {
        return getProviderFromString("DSS");
    }

    private static ITINProvider getProviderFromString(String providerName) {
        // Initialize runs on every lookup, before the provider list is read; matching ignores
        // case, and null is returned when no name matches.
        TinProviderContainer.Initialize();
        Collection<? extends ITINProvider> providers = TinProviderContainer.getIOProviders();
        for (ITINProvider provider:providers)
        {
            if(provider.getProviderName().toLowerCase().equals(providerName.toLowerCase()))
            {
                return provider;
            }
        }
      return null;
    }

    static class SpatialDataWriterArgumentsException extends Exception {

        private SpatialDataWriterArgumentsException(String string) {
            super(string);
        }
    }


}
