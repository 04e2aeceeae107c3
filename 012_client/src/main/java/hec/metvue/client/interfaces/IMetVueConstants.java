/*
 * Holds string keys, date patterns and enums, plus static helpers that store a map scale inside a
 * JDOM document and rebuild it. addMapScaleToDoc writes each part of the scale as text in a child
 * element of one MAPSCALE element. readWorldRect, buildWorldRectFromString and readMapScaleFromDoc
 * find that element under the document root and parse the text back with split and valueOf. Writer
 * and readers therefore depend on the same element names and on the order of the comma-separated
 * numbers in each text value. A reader throws an exception when an element it needs is missing or
 * its text is malformed.
 */
package hec.metvue.client.interfaces;

import hec.map.LocalRect;
import hec.map.MapScale;
import hec.map.WorldPt;
import hec.map.WorldRect;

import java.io.File;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * Only static members and nested enums are declared, so none of this needs an instance.
 */
public class IMetVueConstants {

    /**
     * Each of these is a static final String set from a literal, which makes it a compile-time
     * constant copied into every class that references it. A changed value only reaches those
     * classes when they are recompiled.
     */
    public static final String VERSION_COMMAND = "version";
    public static final String SHUTDOWN_COMMAND = "shutdown";
    public static final String APPLICATION_CONTROL_COMMAND = "application_control";
    public static final String SESSION_CONTROL_COMMAND = "session_control";
    public final static String OPEN_PROJECT_DIALOG_FOR_IMPORT_COMMAND = "open_project_dialog";
    public final static String BLOCK_PROJECT_SAVE = "blockSave";
    public static final String OPEN_SESSION_COMMAND = "open_session";
    public static final String ACTIVATE_SESSION_COMMAND = "activate_session";
    public static final String CLOSE_SESSION_COMMAND = "close_session";
    public static final String OPEN_MAPPANEL_COMMAND = "open_map_panel";
    public static final String ACTIVATE_MAPPANEL_COMMAND = "activate_map_panel";
    public static final String CLOSE_MAPPANEL_COMMAND = "close_map_panel";
    public static final String ADD_CONSTANT_TO_TIN_COMMAND = "add_constant_to_tin";
    public static final String MULTIPLY_TIN_BY_CONSTANT_COMMAND = "multiply_tin_by_constant";
    public static final String SET_MAP_FILES_COMMAND = "set_map_files";
    public static final String SET_POLYGON_FILES_COMMAND = "set_polygon_files";
    public static final String GET_POLYGON_FILE_PATHNAMES = "get_polygon_file_pathnames";
    public static final String SET_TIN_FILES_COMMAND = "set_tin_files";
    public static final String GET_COMPOSITE_IMAGE_INFO_COMMAND = "get_composite_image_info";
    public static final String GET_BASE_IMAGE_INFO_COMMAND = "get_base_image_info";
    public static final String SAVE_TIN_DATA_COMMAND = "save_tin_data";
    public static final String SAVE_TIN_AS_GRID_COMMAND = "save_tin__as_grid";
    public static final String GET_SESSION_AND_MAP_INFO_COMMAND = "get_session_and_map_info";
    public static final String GET_APPLICATION_INFO_COMMAND = "get_application_info";
    public static final String GET_MAPS_COMMAND = "get_basin_maps";
    public static final String GET_BASIN_AVG_MAPS_COMMAND = "get_basin_avg_maps";
    public static final String PRINT_IMAGE_COMMAND = "print_image";
    public static final String SAVE_AS_IMAGE_COMMAND = "save_as_image";
    public static final String CONVERT_GAGES_TO_TIN_COMMAND = "convert_gages_to_tin_command";
    public static final String PRINT_TIN_IMAGE = "print_tin_image";
    public static final String GET_MAP_PANEL_INFO = "get_map_panel_info";
    public static final String ROTATE_TIN = "rotate_tin";
    public static final String TRANSLATE_TIN = "translate_tin";
    public static final String CALIBRATE_RADAR_IMAGE = "calibrate_radar_image";
    public static final String REAGGREGATE_TINS = "reaggregate_tins";
    public static final String REGULARIZE_DATA_TIMESTEP = "regularize_data_timestep";
    public static final String SHOW_PROPERTIES_DIALOG = "show_properties_dialog";
    public static final String HYETOGRAPH_SURFACE_CREATION = "hyetograph_surface_creation";
    public static final String OPEN_PROJECT_FILE_COMMAND = "open_project_file";
    public static final String SAVE_HYETOGRAPHS_COMMAND = "save_hyetographs_command";
    public static final String MODIFY_Z_VALUES_COMMAND = "modify_z_values_command";
    public static final String COPY_PROJECT_AND_MAPS = "copy_project_and_maps";
    public static final String GET_AVAILABLE_WRITE_PROVIDERS = "get_available_write_providers";
    public static final String GET_AVAILABLE_PROJECTIONS = "get_available_projections";
    public static final String ADD_EDIT_AVAILABLE_PROJECTIONS = "add_edit_available_projections";
    public static final String GET_POLYGON_COLUMN_INFO = "get_polygon_column_info";
    public static final String GET_WRITE_SETTINGS = "get_write_settings";
    public static final String UNDO_EDIT = "undo_edit";
    public static final String REDO_EDIT = "redo_edit";
    public static final String CAN_UNDO_EDIT = "can_undo_edit";
    public static final String CAN_REDO_EDIT = "can_redo_edit";
    public static final String CLEANUP_COMPUTE_RESOURCES = "cleanup_compute__resources";
    public static final String ANIMATE = "animate";
    public static final String TEMPORAL_TRANSFORM_DIALOG = "temporalTransformDialog";


    /**
     * Key and element-name strings; like the command strings above, they are compile-time
     * constants inlined where used.
     */
    public static final String TEMP_DIR = "tmp";
    public static final String METVUE = "MetVue";
    public static final String PROJECT = "project";
    public static final String DIRECTORY = "directory";
    public static final String METVUEPROJECTFILE = "projectFilename";
    public static final String SESSIONS = "sessions";
    public static final String SESSION = "session";
    public static final String DESCRIPTION = "description";
    public static final String NAME = "name";
    public static final String NODE = "node";
    public static final String ENTRY = "entry";
    public static final String COMPUTED = "computed";
    public static final String MAP = "map";
    public static final String MAPS = "maps";
    public static final String KEY = "key";
    public static final String VALUE = "value";
    public static final String ACTIVE = "active";
    public static final String HIDDEN = "hidden";
    public static final String MAPPANELS = "mappanels";
    public static final String MAPPANEL = "mappanel";
    public static final String COPYFROMMAPPANEL = "copyFromMapPanel";
    public static final String MAPIDENTIFIER = "mapIdentifier";
    public static final String APPCONTROL = "appControl";
    public static final String COMMAND = "command";
    public static final String ID = "id";
    public static final String RENDERINGOPTIONS = "renderingOptions";
    public static final String PRINTINGOPTIONS = "printingOptions";
    public static final String IMAGINGOPTIONS = "imagingOptions";
    public static final String IMAGE = "image";
    public static final String IMAGEDURATION = "imageDuration";
    public static final String OPTION = "option";
    public static final String OPTIMIZEIMAGESIZE = "optimizeImageSize";
    public static final String IMAGESIZE = "imageSize";
    public static final String IMAGESAVEDIRECTORY = "imageSaveDirectory";
    public static final String AUTOGENERATEFILENAME = "autoGenerateFilename";
    public static final String GENERATEUNIQUEFILENAME = "generateUniqueFilename";
    public static final String DEFAULTIMAGESAVEFILENAME = "defaultImageSaveFilename";
    public static final String CWMSMONTHLYFILE = "cwmsMonthlyFile";
    public static final String IMAGESAVETYPE = "imageSaveType";
    public static final String CREATEIFNECESSARY = "createIfNecessary";
    public static final String CREATEDNEW = "createdNew";
    public static final String SHOW = "show";
    public static final String ACTION = "action";
    public static final String PREFERENCES = "preferences";
    public static final String TILE = "tile";
    public static final String TILINGWINDOWS = "tilingWindows";
    public static final String CASCADE = "cascade";
    public static final String CASCADINGWINDOWS = "cascadingWindows";
    public static final String PRIMARYMAPPANEL = "primaryMapPanel";
    public static final String CREATEIFREQUIRED = "createIfRequired";
    public static final String CLOSEOTHERSESSIONS = "closeOtherSessions";
    public static final String HIDEOTHERSESSIONS = "hideOtherSessions";
    public static final String CLOSEUNUSEDMAPPANELS = "closeUnusedMapPanels";
    public static final String FILENAME = "fileName";
    public static final String CONTROLFILE = "controlFile";
    public static final String STATUSFILE = "statusFile";
    public static final String LEGENDFILENAME = "legendFileName";
    public static final String DRAWCANCELFILE = "drawCanceller";
    public static final String IMAGETIMESTAMP = "image_time_stamp";
    public static final String LEGEND = "legend";
    public static final String PATHNAME = "pathName";
    public static final String WKT = "wkt";
    public static final String WORLDRECT = "worldRect";
    public static final String DATALOCATIONTYPE = "data_location_type";
    public static final String TINFILES = "tin_files";
    public static final String FORECASTDSS = "forecastDss";
    public static final String TINSTARTTIME = "tin_start_time";
    public static final String TINENDTIME = "tin_end_time";
    public static final String TIMEZONE = "time_zone";
    public static final String TINDEFAULTCARRYFORWARDSTARTTIME = "tin_carry_forward_start_time";
    public static final String QPFTRIMMINGTIME = "tin_carry_forward_time";
    public static final String TINDEFAULTCARRYFORWARDVALUE = "tin_carry_forward_value";
    public static final String OUTPUTTIMEINTERVAL = "output_time_interval";
    public static final String DSSGRIDSAVESETTINGS = "dss_grid_save_settings";
    public static final String HYETOGRAPHOUTPUTSETTINGS = "hyetograph_output_settings";
    public static final String MASK = "mask";
    public static final String TINS = "tins";
    public static final String FILETINS = "fileTins";
    public static final String DSSTINS = "dssTins";
    public static final String READERPLUS = "readerPlus";
    public static final String METINTERP = "metInterp";
    public static final String INTERPOLATOR = "interpolator";
    public static final String INTERPOLATORLIST = "interpolators";
    public static final String VIZTABINPUTS = "visualizationTabInputs";
    public static final String HYETOGRAPHS = "hyetographs";
    public static final String DSSHYETOGRAPHS = "dsshyetographs";
    public static final String FILEHYETOGRAPHS = "filehyetographs";
    public static final String GENERATE = "generate";
    public static final String GENERATEFILE = "generatefile";
    public static final String GENERATEDSS = "generatedss";
    public static final String GENERATEHYETOGRAPHS = "generatehyetographs";
    public static final String DATATYPE = "type";
    public static final String DSSDATATYPE = "DssDataType";
    public static final String FORMAT = "format";
    public static final String INPUT = "input";
    public static final String OUTPUT = "output";
    public static final String OUTPUTDATASET = "outputdataset";
    public static final String OUTPUTDATASETGROUP = "outputdatasetgroup";
    public static final String MAPWINDOWSETTINGS = "mapWindowSettings";
    public static final String MAPWINDOWSETTINGSGROUP = "mapWindowSettingsGroup";
    public static final String ISCOMPUTE = "is_computable_map_panel";
    public static final String USELOOKBACK = "use_lookback_window";
    public static final String LOOKBACKMAPPANEL = "lookbackmappanel";
    public static final String USEFORECAST = "use_forecast_window";
    public static final String FORECASTMAPPANEL = "forecastmappanel";
    public static final String SERVERFILENAMES = "server_file_name";
    public static final String AGGREGATETYPE = "aggregateType";
    public static final String FILTER = "filter";
    public static final String INTERVAL = "interval";
    public static final String INCLUSIONTYPE = "inclusionType";
    public static final String FILELOCATION = "fileLocation";
    public static final String MAPFILESMODE = "mapFilesMode";
    public static final String PROVIDER = "provider";
    public static final String PROJECTIONOBJECT = "projection_object";
    public static final String PRJTYPE = "projectionType";
    public static final String PRJNAME = "projectionName";
    public static final String LOCATION = "location";
    public static final String TINSTATUS = "tin_status";
    public static final String NOWAITFORTINLOAD = "no_wait_for_tin_load";
    public static final String READREPORT = "readreport";
    public static final String WRITEREPORT = "writereport";
    /**
     * MAPSCALE through YSCALE are the element names the map-scale helpers write and read. Changing
     * one of these values leaves documents written with the old value unreadable by readWorldRect
     * and readMapScaleFromDoc.
     */
    public static final String MAPSCALE = "mapScale";
    public static final String REGIONEXTENTS = "regionExtents";
    public static final String ORIGIN = "origin";
    public static final String ZOOM = "zoom";
    public static final String VIEWRECT = "viewRect";
    public static final String XSCALE = "xScale";
    public static final String YSCALE = "yScale";
    public static final String XDISTANCE = "xDistance";
    public static final String YDISTANCE = "yDistance";
    public static final String DISTANCE = "distance";
    public static final String ANGLE = "angle";
    public static final String TRANSLATEUNITS = "translateUnits";
    /**
     * Code refers to this key as ROTATION, but the text actually stored and matched is degrees.
     */
    public static final String ROTATION = "degrees";
    public static final String ISEDITED = "isEdited";
    public static final String ZUNITS = "zunits";
    public static final String DATAMINVALUE = "data_min_value";
    public static final String DATAMAXVALUE = "data_max_value";
    public static final String DIFFMAPPANEL = "diff_map_panel";
    public static final String CALIBRATEDTINMAPPANEL = "calibrated_map_panel";
    public static final String GROUNDTRUTHTINMAPPANEL = "ground_truth_map_panel";
    public static final String UNCALIBRATEDTINMAPPANEL = "uncalibrated_map_panel";
    public static final String LOADDATAAFTERSAVE = "load_data_after_save";
    public static final String SUPPRESSUICOMPONENT = "suppres_ui_component";
    public static final String PREVENT_DATA_LOAD = "preventDataLoad";

    public static final String SHOW_READER_PLUS_COMMAND = "showReaderPlusCommand";

    /**
     * Pattern letter HH counts hours 0 to 23, while kk in the next pattern counts 1 to 24, so
     * midnight prints its hour as 00 here and as 24 there.
     */
    public static final String FMT0TO23 = "ddMMMyyyy:HHmm";
    public static final String FMT1TO24 = "ddMMMyyyy:kkmm";

    public static final String DEFAULTFILEPATTERN = "%t%%durfmt1%_%e:yyyyMMMdd_HHmm%";

    /**
     * Both parts are constants, so the concatenation is itself a compile-time constant. It has
     * seven slashes bounding six fields, the fourth and fifth holding the 0 to 23 pattern and the
     * rest empty.
     */
    public static final String METVUEMODELLINKINGPATHTEMPLATE = "////" + FMT0TO23 + "/" + FMT0TO23 + "//";

    public static final String PLUGINFILESDIRECTORY = "metvue";
    /**
     * Picks the separator the platform does not use: '/' when File.separatorChar is a backslash,
     * as on Windows, and a backslash everywhere else.
     */
    public static final char NONSEPCHAR = (File.separatorChar == '\\') ? '/' : '\\';
    /**
     * Extensions are stored without a leading dot.
     */
    public static final String[] SHAPEFILEEXTENTIONS = {"shp", "dbf", "prj", "sbn", "sbx", "shx"};
    public static final long MAXTINWAITTIME = 10000;
    public static final String SHOW_EDIT_TRACKER = "showEditTracker";
    public static final String UPDATE_PERSISTENT_DIALOGS = "updatePersistentDialogs";
    public static final String RUN_METCALCULATOR_SCRIPT = "runMetCalculatorScript";
    public static final String CREATE_CLOUD_COMPUTE_FILE = "CreateCloudComputeFile";


    /**
     * These are declared without final, so they are not compile-time constants; each use reads the
     * field's current value at run time instead of an inlined copy.
     */
    public static String
            CANCELED = "canceled",
            AGGREGATEFILE = "aggregateFile",
            DISCRETEFILE = "discreteFile",
            AGGREGATEPATH = "aggregatePath",
            DISCRETEPATHS = "discretePaths",
            FORCE_RELOAD = "forceReload";

    /**
     * A fixed absolute path written with forward slashes, not built from File.separator.
     */
    public static final String PREPROCESSED_DATA_FILE = "/tmp/preProcessedData.dss";
    public static final String DELETE_PREPROCESSED_DATA = "deletePreprocessedData";
    public static final String GET_READER_PLUS_DSS_PATHS = "getReaderPlusDssPaths";
    public static final String REMOTESAVECODE = "remoteSaveCode";

    /**
     * Enum.valueOf matches constant names exactly and case-sensitively, so any text converted to
     * this type must read App, Session or MapPanel as written.
     */
    public enum CommandTarget {
        App,
        Session,
        MapPanel
    }

    public enum MapModifyType {add, remove, replace, deactivate}

    /**
     * A lone semicolon after an enum is an empty member declaration and has no effect; the same
     * holds for those below.
     */
    ;

    public enum AggregationType {temporal, spatial}

    ;

    public enum TinMediaType {
        unknown,
        file,
        dss,
        readerplus
    }

    ;

    public enum TinImageType {
        unknown,
        tin,
        shg,
        hrap
    }

    ;

    public enum ImageProjectionType {
        SHG,
        HRAP,
        wkt
    }

    ;

    public enum TinImageExtentsType {
        mapPanel,
        sourceTin,
        customRect
    }

    ;

    public enum TinImageExtentsCoordinateType {
        latlon,
        shg,
        hrap
    }

    ;

    /**
     * none is declared first in both this enum and DurationType, so it has ordinal 0 in each.
     */
    public enum TimeSpecificationType {none, absolute, relative}
    ;

    public enum DurationType {none, longer, shorter, explicit}
    ;

    /**
     * Declaration order sets ordinal and compareTo order; StartTime is 0 and Intersection is 3.
     */
    public enum FilterInclusionType{
        StartTime,
        EndTime,
        Union,
        Intersection
    }

    public enum FileExtensionModificationType{
        replace,
        append
    }

    public enum HyetographOutputFormatType{
        tabular,
        shef,
        legacy,
        csv
    }

    public enum HyetographOutputTimeWindowType{
        useAllImages,
        useDssPaths,
        useDssPathsForwardLookingOnly
    }

    public enum InformationLevel {
        abbreviated,
        detailed
    }

    ;

    /**
     * Declaration order fixes the ordinals, so LOADING is 0 and NONE is 6. Inserting or reordering
     * constants shifts any value stored or compared by ordinal.
     */
    public enum TinStatus {
        LOADING,
        DRAWING,
        INPUT,
        FILLED,
        EDITTED,
        COMPUTED,
        NONE
    }

    ;

    /**
     * name() of these lowercase constants gives ok, cancel and browse exactly as declared.
     */
    public enum RemoteSaveCode {ok, cancel, browse}

    ;


    /**
     * OK is declared first with ordinal 0; the nine other codes, starting with Error, take
     * ordinals 1 to 9.
     */
    public enum ErrorCodes {
        OK,
        Error,
        Error_Unknown,
        Error_UnableToParseDocument,
        Error_UnableToProcessDocument,
        Error_AppNotReady,
        Error_CompositeImageIsFileType,
        Error_CompositeImageIsDssType,
        Error_BaseImageIsFileType,
        Error_BaseImageIsDssType
    }

    ;


    /**
     * Builds one MAPSCALE element whose children appear in the order world rect, region extents,
     * origin, zoom, view rect, x scale and y scale. Each child holds toString or String.valueOf
     * text, and the finished element is appended to root.
     */
    public static void addMapScaleToDoc(org.jdom2.Element root, hec.map.MapScale scale) {
        Element e = new Element(MAPSCALE);
        Element subE = new Element(IMetVueConstants.WORLDRECT);
        // buildWorldRectFromString splits this text on commas and passes the first four numbers to
        // the WorldRect constructor in order. The round trip therefore holds only while
        // WorldRect.toString produces four comma-separated numbers in that same order.
        subE.addContent(scale.getWorldRect().toString());
        e.addContent(subE);

        subE = new Element(REGIONEXTENTS);
        subE.addContent(scale.getRegionExtents().toString());
        e.addContent(subE);

        WorldPt pt = new WorldPt((scale.getWorldRect().w - scale.getWorldRect().e) / 2 + scale.getWorldRect().e, (scale.getWorldRect().s - scale.getWorldRect().n) / 2 + scale.getWorldRect().n);
        subE = new Element(ORIGIN);
        // readMapScaleFromDoc parses this text as two comma-separated numbers, so origin text
        // needs at least two fields.
        subE.addContent(scale.getOrigin().toString());
        e.addContent(subE);
        subE = new Element(ZOOM);
        // A double's String.valueOf text parses back to the same value with Double.valueOf, which
        // readMapScaleFromDoc uses for zoom.
        subE.addContent(String.valueOf(scale.getZoom()));
        e.addContent(subE);
        subE = new Element(VIEWRECT);
        subE.addContent(scale.getViewRect().toString());
        e.addContent(subE);
        // readMapScaleFromDoc does not read XSCALE or YSCALE back; it recomputes scaling from the
        // other values instead.
        subE = new Element(XSCALE);
        subE.addContent(String.valueOf(scale.getXScale()));
        e.addContent(subE);
        subE = new Element(YSCALE);
        subE.addContent(String.valueOf(scale.getYScale()));
        e.addContent(subE);
        // JDOM's addContent appends after existing children, so calling this twice on one root
        // leaves two MAPSCALE elements. The readers use getChild, which returns only the first.
        root.addContent(e);
    }

    /**
     * Expects a MAPSCALE child directly under the document root. When it is missing, getChild
     * returns null and the next call throws NullPointerException. A missing WORLDRECT child gives
     * null text, which fails inside buildWorldRectFromString.
     */
    public static WorldRect readWorldRect(org.jdom2.Document doc) {
        org.jdom2.Element scaleElement = doc.getRootElement().getChild(MAPSCALE);

        String worldRect = scaleElement.getChildText(WORLDRECT);
        return buildWorldRectFromString(worldRect);
    }

    /**
     * Splits on commas and passes fields 0 to 3 in order. Fields past the fourth are ignored.
     * Fewer than four fields throws ArrayIndexOutOfBoundsException, and non-numeric text throws
     * NumberFormatException. Double.valueOf trims surrounding whitespace, so "1, 2, 3, 4" parses.
     */
    public static WorldRect buildWorldRectFromString(String worldRect) throws NumberFormatException {
        String[] wr = worldRect.split(",");
        return new WorldRect(Double.valueOf(wr[0]), Double.valueOf(wr[1]), Double.valueOf(wr[2]), Double.valueOf(wr[3]));
    }

    /**
     * Rebuilds a MapScale by setting region extents, origin, view rect and zoom from the MAPSCALE
     * element under the root, then deriving the scaling. A missing child element yields null text
     * and a NullPointerException at the split or valueOf that uses it.
     */
    public static MapScale readMapScaleFromDoc(org.jdom2.Document doc) {
        MapScale retval = new MapScale();
        org.jdom2.Element scaleElement = doc.getRootElement().getChild(MAPSCALE);
        String regionExtents = scaleElement.getChildText(IMetVueConstants.REGIONEXTENTS);
        // Region text needs at least four comma-separated numbers in the same order
        // WorldRect.toString wrote them.
        String[] re = regionExtents.split(",");
        WorldRect region = new WorldRect(Double.valueOf(re[0]), Double.valueOf(re[1]), Double.valueOf(re[2]), Double.valueOf(re[3]));

        retval.setRegionExtents(region);

        String worldRect = scaleElement.getChildText(WORLDRECT);
        String[] wr = worldRect.split(",");
        WorldRect wrect = new WorldRect(Double.valueOf(wr[0]), Double.valueOf(wr[1]), Double.valueOf(wr[2]), Double.valueOf(wr[3]));

        // Only the first two fields are used, and fewer than two throws
        // ArrayIndexOutOfBoundsException.
        String origin = scaleElement.getChildText(IMetVueConstants.ORIGIN);
        String[] or = origin.split(",");
        WorldPt pt = new WorldPt(Double.valueOf(or[0]), Double.valueOf(or[1]));

        retval.setOrigin(pt);

        String viewRect = scaleElement.getChildText(VIEWRECT);
        String[] vr = viewRect.split(",");
        // Fields are passed in the order 0, 2, 1, 3, so "10,20,30,40" reaches the constructor as
        // 10, 30, 20, 40. Unlike Double.valueOf, Integer.valueOf does not trim whitespace, so "10,
        // 20" throws NumberFormatException.
        LocalRect view = new LocalRect(Integer.valueOf(vr[0]), Integer.valueOf(vr[2]), Integer.valueOf(vr[1]), Integer.valueOf(vr[3]));
        retval.setViewRect(view);
        retval.setZoom(Double.valueOf(scaleElement.getChildText(ZOOM)));

        // Runs after region extents, origin, view rect and zoom are set, so it works from the
        // values read above.
        retval.computeScaling();
        return retval;
    }


}
