/*
 * Writes the TINs named in a mapping of input to output identifiers, either by reading and writing
 * each one as a copy or by reprojecting them all through a ProjectTin. Settings live in a
 * SpatialDataWriterArguments object, which callers fill through parseArgument and
 * finalizeArguments before calling writeSpatialData or readAndWriteSpatialData. Those entry points
 * first fill in missing projection defaults, which can turn a projection into a copy. They then
 * register a SpatialDataWriterTinProvider with TinProviderContainer for the length of the write
 * and remove it afterwards. The ProjectTin built on the first projection is kept and updated on
 * later calls.
 */
package hec.metvue.base.tin.spatialUtil;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.base.tin.util.ProjectionObject;
import hec.metvue.util.conversion.Geographic;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.edit.TinEditor;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINIdentifier;
import hec.metvue.util.interfaces.tin.ITINMetaData;
import hec.metvue.util.interfaces.tin.ITINProvider;
import hec.metvue.util.interfaces.tin.ITINProviderProjectionSettings;
import hec.metvue.util.interfaces.tin.ITRNMetaData;
import hec.metvue.util.ioconstraints.ReadConstraints;
import hec.metvue.util.ioconstraints.WriteConstraints;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.ioprovider.TinReadOptions;
import hec.metvue.util.logging.LogSourceIdentifier;
import hec.metvue.util.primitives.MinMaxBox;
import hec.metvue.util.spatial.ProjectionMethod;
import hec.metvue.util.util.DateRange;
import hec.metvue.util.util.ErrorMessage;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Writes spatial data to an output provider and TIN type, either copying it as is or reprojecting it.
 */
public class SpatialDataWriter {
    private static final Logger LOGGER = Logger.getLogger(SpatialDataWriter.class.getName());

    /**
     * Holds the output provider, TIN type and projection settings; checkProjectionSettings changes
     * the projection settings in place.
     */
    private SpatialDataWriterArguments _arguments = new SpatialDataWriterArguments();
    /**
     * Optional box handed to the SpatialDataWriterTinProvider; it stays null until setMinMaxBox or
     * the copy constructor sets it.
     */
    private MinMaxBox _mmb;
    /**
     * Created on the first projection and reused by later ones, which only hand it a new editor,
     * new identifiers and a new projection object; constraints and sampling settings are passed
     * only when it is built.
     */
    ProjectTin _pt = null;

    /** Empty Constructor. */
    public SpatialDataWriter() {
    }

    /**
     * Copy Constructor.
     *
     * @param writer The SpatialDataWriter to copy.
     */
    public SpatialDataWriter(SpatialDataWriter writer) {
        // The arguments are copied through their own copy constructor, while the box reference is
        // shared and _pt is left null, so the copy builds its own ProjectTin.
        _arguments = new SpatialDataWriterArguments(writer._arguments);
        _mmb = writer._mmb;
    }

    /** Used to determine and log what data we can write based on source TIN and destination data. */
    public void printProviderHelp(ITINGrid sourceTin, boolean isReproject) {
        List<ITINProvider> ioProviders = TinProviderContainer.getIOProviders();
        for (ITINProvider itp : ioProviders) {
            List<Map.Entry<Object, String>> projectTypes;
            String postpender;
            // The copy listing needs a source TIN; with a null source the projection query is used
            // even when not reprojecting.
            if (!isReproject && sourceTin != null) {
                projectTypes = itp.canWriteWithDialog(sourceTin, true);
                postpender = " for copying";
            } else {
                projectTypes = itp.canProjectWithDialog(sourceTin, true);
                postpender = "";
            }

            if (projectTypes != null && !projectTypes.isEmpty()) {
                // With two types A and B the message reads "Write provider P supports these write
                // types for copying: A, B" followed by a newline; a single type drops the plural
                // wording.
                boolean plural = projectTypes.size() > 1;
                StringBuilder infoMessage = new StringBuilder();
                infoMessage.append("Write provider ").append(itp.getProviderName()).append(" supports ")
                    .append(plural ? "these" : "this").append(" write type").append(plural ? "s" : "")
                    .append(postpender).append(": ");
                for (int i = 0; i < projectTypes.size(); ++i) {
                    infoMessage.append(projectTypes.get(i).getKey().toString());
                    if (i == projectTypes.size() - 1) {
                        infoMessage.append("\n");
                    } else {
                        infoMessage.append(", ");
                    }
                }
                LOGGER.log(Level.INFO, infoMessage.toString());
            }
        }
    }

    public boolean isWantWriteProviderList() {
        return _arguments.isWantWriteProviderList();
    }

    ITINProvider getOutputProvider() {
        return _arguments.getOutputProvider();
    }

    Object getOutputTinType() {
        return _arguments.getOutputTinType();
    }

    void setOutputProvider(ITINProvider provider) {
        _arguments.setOutputProvider(provider);
    }

    void setOutputTinType(Object obj) {
        _arguments.setOutputTinType(obj);
    }

    int parseArgument(String currentArg, String[] args, int i) throws
        SpatialDataWriterArguments.SpatialDataWriterArgumentsException, FileNotFoundException {
        return _arguments.parseArgument(currentArg, args, i);
    }

    void finalizeArguments(List<String> args) throws SpatialDataWriterArguments.SpatialDataWriterArgumentsException {
        _arguments.finalizeArguments(args);
    }

    private void copyTinToNewLocation(ITINGrid sourceTin, ITINIdentifier inputId, ITINIdentifier outputId,
                                      ReadConstraints readConstraints, WriteConstraints writeConstraints,
                                      List<ErrorMessage> errors) throws Exception {
        TinReadOptions options = TINFactory.getTinReadOptions(new LogSourceIdentifier(), null,
            true, true, readConstraints);
        // The read may reuse the passed grid. A null result is logged and added to errors, and
        // that TIN is skipped.
        sourceTin = TINFactory.readTINObject(options, inputId, sourceTin, null, null);

        if (sourceTin == null) {
            Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.SEVERE,
                "Source TIN " + inputId.toString() + " could not be read.");
            errors.add(new ErrorMessage(Level.SEVERE, "Source TIN " + inputId.toString() + " could not be read."));
            return;
        }
        // The output timespan is set from the image begin and end times of the TIN just read, so
        // it follows the source rather than anything the output identifier held before.
        outputId.setTinTimespan(new DateRange(sourceTin.getTINMetaData().getImageBegTime(),
            sourceTin.getTINMetaData().getImageEndTime()));
        // A non-null answer means the chosen provider can write this TIN without a dialog;
        // otherwise passing a null provider and type makes TINFactory fall back to its legacy
        // write.
        if (getOutputProvider().canWriteWithoutDialog(sourceTin) != null) {
            TINFactory.writeTINObject(getOutputProvider(), getOutputTinType(),
                sourceTin, outputId, writeConstraints, errors);
        } else {
            Logger.getLogger(SpatialDataWriter.class.getName()).log(Level.FINE, "reverting to legacy write behavior");
            TINFactory.writeTINObject(null, null, sourceTin, outputId, writeConstraints, errors);
        }
    }

    List<ErrorMessage> writeSpatialData(TinEditor tinEditor, ReadConstraints readConstraints,
                                        WriteConstraints writeConstraints) throws Exception {
        // The arguments build the input-to-output identifier mapping from the editor's current
        // grid.
        return readAndWriteSpatialData(tinEditor, _arguments.wrapTinGridKeys(tinEditor.getTinGrid()),
            readConstraints, writeConstraints);
    }

    List<ErrorMessage> readAndWriteSpatialData(TinEditor tinEditor, Map<ITINIdentifier, ITINIdentifier> tins,
                                               ReadConstraints readConstraints, WriteConstraints writeConstraints)
        throws Exception {

        // Checked only when projecting; checkProjectionSettings may switch the settings to
        // copy-only, which is why the copy flag is read again below.
        if (!_arguments.getProjectionSettings().isCopyOnly()) {
            checkProjectionSettings(tinEditor);
        }

        SpatialDataWriterTinProvider sdwtp = new SpatialDataWriterTinProvider(_arguments.getOutputProvider(),
            _arguments.getOutputTinType(),
            tins,
            _arguments.getProjectionSettings().getWkt(),
            _arguments.getProjectionSettings().getGridSpacing(),
            _mmb);

        try {
            // Registered only for the length of the copy or projection; the finally block removes
            // it by class, also when the work throws.
            TinProviderContainer.addIOProvider(sdwtp, true);

            if (_arguments.getProjectionSettings().isCopyOnly()) {
                return copyTinObjects(tins, readConstraints, writeConstraints);
            } else {
                // Projection is given the wrapper provider's identifiers and projection settings
                // rather than the raw mapping keys.
                return projectTinObjects(sdwtp.getTinProviderProjectionSettings(null),
                    sdwtp.getInputIndentifierWrappers().toArray(new ITINIdentifier[tins.size()]),
                    tinEditor, readConstraints, writeConstraints);
            }
        } finally {
            TinProviderContainer.removeIOProvider(sdwtp.getClass());
        }
    }

    private List<ErrorMessage> copyTinObjects(Map<ITINIdentifier, ITINIdentifier> tinIdMapping,
                                              ReadConstraints readConstraints, WriteConstraints writeConstraints)
        throws Exception {
        List<ErrorMessage> errors = new ArrayList<>();
        ITINGrid sourceTin = null;
        Class<? extends ITINProvider> readProviderClass = null;
        // Keys are input identifiers and values are output identifiers. A TIN that fails to read
        // adds an error and the loop goes on, while an exception from reading or writing ends the
        // whole copy.
        for (ITINIdentifier id : tinIdMapping.keySet()) {
            if (sourceTin != null && readProviderClass != null) {
                sourceTin.getTINMetaData().setTINProviderClass(readProviderClass);
            }
            copyTinToNewLocation(sourceTin, id, tinIdMapping.get(id), readConstraints, writeConstraints,
                errors);
        }
        return errors;
    }

    private List<ErrorMessage> projectTinObjects(ITINProviderProjectionSettings prjSettings, ITINIdentifier[] inputIds,
                                                 TinEditor tinEditor, ReadConstraints readConstraints,
                                                 WriteConstraints writeConstraints)
        throws Exception {

        ProjectionObject po =
            new ProjectionObject(getOutputProvider(), prjSettings, getOutputTinType(), "UNUSED");
        if (_pt == null) {
            // When the nearest-neighbor flag is set, the nearest-neighbor target-on-source method
            // is chosen; otherwise plain target-on-source is used.
            _pt = new ProjectTin(null, _arguments.getProjectionSettings().getSamplingMethod(),
                _arguments.getProjectionSettings().isUseNearestNeighbor() ?
                    ProjectionMethod.ProjectTargetOnSourceNearestNeighbor :
                    ProjectionMethod.ProjectTargetOnSource,
                _arguments.getProjectionSettings().getNearestNeighborLookLimit(), tinEditor,
                inputIds, po, null,
                readConstraints, writeConstraints, tinEditor.getTinGrid());
        } else {
            _pt.updateTinInfo(tinEditor, inputIds, po);
        }
        return _pt.projectTinImages();
    }

    private void checkProjectionSettings(TinEditor tinEditor) throws SpatialDataWriterArguments.SpatialDataWriterArgumentsException {
        // Provider-specific legacy defaults are applied first, so the NaN and null checks below
        // only fill what they left unset.
        _arguments.handleLegacySettingDefaultsForProviders(tinEditor.getTinGrid());
        
        if (Double.isNaN(_arguments.getProjectionSettings().getGridSpacing())) {
            Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.INFO,
                "No grid spacing specified. Defaulting to 0.1. Use the '{0}' argument to specify file.",
                SpatialDataWriterArguments.ARGS.gridspacing);
            // The spacing default must come before the projection default, because the lat-long
            // converter below uses the spacing as its unit multiplier, for example 0.1.
            _arguments.getProjectionSettings().setGridSpacing(0.1);
        }

        // The lat-long default is filled in here when no projection was given, so the converter
        // lookup below sees it.
        if (_arguments.getProjectionSettings().getWkt() == null) {
            Logger.getLogger(ProjectTinToGrid.class.getName()).log(Level.INFO, "No projection specified. Latitude-Longitude being used. Use the '{0}' argument to specify file.", SpatialDataWriterArguments.ARGS.prjfile);
            ICoordinateConversion cc = new Geographic();
            cc.setUnitMultiplier(_arguments.getProjectionSettings().getGridSpacing());
            _arguments.getProjectionSettings().setWkt(
                cc.getWKT());
        }

        // This applies only when getTxnCount returns zero. The write becomes copy-only if the
        // output metadata is not TRN metadata, or if the target and source WKT yield the same
        // converter object when compared with ==.
        if (tinEditor.getTxnCount() == 0 && !_arguments.getProjectionSettings().isCopyOnly()) {
            ICoordinateConversion cc1 = GeotoolsCoordinateConverter.getCoordinateConverter(
                _arguments.getProjectionSettings().getWkt());
            ICoordinateConversion cc2 = GeotoolsCoordinateConverter.getCoordinateConverter(
                tinEditor.getTinGrid().getTINMetaData().getStorageToLLConverter().getWKT());
            ITINMetaData tinMD = getOutputProvider().getMetadataInstance(getOutputTinType(),
                _arguments.getProjectionSettings().getWkt(), tinEditor.getTinGrid(), _arguments.getProjectionSettings().getGridSpacing());
            if (!(tinMD instanceof ITRNMetaData) || cc1 == cc2) {
                _arguments.getProjectionSettings().setCopyOnly(true);
            }
        }
    }

    double getGridSpacingForProjection() {
        return _arguments.getProjectionSettings().getGridSpacing();
    }

    void setGridSpacingForProjection(double spacing) {
        _arguments.getProjectionSettings().setGridSpacing(spacing);
    }

    String getWktForProjection() {
        return _arguments.getProjectionSettings().getWkt();
    }

    void setWktForProjection(String wkt) {
        _arguments.getProjectionSettings().setWkt(wkt);
    }

    /**
     * This must be called before readAndWriteSpatialData to take effect, since the box is read
     * when the wrapper provider is built.
     */
    void setMinMaxBox(MinMaxBox mmb) {
         _mmb = mmb;
    }
}
