/*
 * Command-line tool that opens a project file, finds one map window by session name and window
 * name, and renders it to a GIF, JPG or PNG image with an optional legend, map scale and north
 * arrow. It can first swap in a TIN or DSS data source, a shapefile layer, an output projection,
 * zoom extents and a pixel size. main parses the arguments into an ImageSnapshotUtilityArgResults,
 * opens the project, adjusts scale and arrow settings, renders the image, draws the legend, writes
 * the image, then writes a world file and a .prj file beside it. The static map panel cache and
 * the DEBUG flag are shared by every step. The args object also carries the map scale from
 * setDrawingExtents to writeWorldFile, so the world file can only be written after rendering.
 */
package hec.metvue.nb.util;

import hec.map.MapScale;
import hec.map.WorldRect;
import hec.metvue.base.tin.spatialUtil.Usage;
import hec.metvue.gui.gui.LegendPanel;
import hec.metvue.gui.prefs.workspace.MapPanelSettings;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.InvokeHelper;
import hec.metvue.nb.actions.map.EncompassDataAction;
import hec.metvue.nb.clientsupport.RenderedImageWriter;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.geo.io.VectorDataFactory;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.IMapPanelSettings;
import hec.metvue.util.interfaces.prefs.IMapScaleDisplaySettings;
import hec.metvue.util.interfaces.prefs.INorthArrowDisplaySettings;
import hec.metvue.util.interfaces.prefs.IWorkSession;
import hec.metvue.util.interfaces.prefs.IWorkstationManager;
import hec.metvue.util.interfaces.prefs.MapScaleLocation;
import hec.metvue.util.interfaces.shp.IVectorDataReader;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.ioprovider.DssDataObject;
import hec.metvue.util.ioprovider.TinFileObject;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.primitives.LatLonPoint;
import hec.metvue.util.primitives.MinMaxBoxLL;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Holds only static members and static nested types; all state lives for one run of main.
 */
public class ImageSnapshot {

    /**
     * Cache filled by the first successful getMapPanel lookup; every later caller gets this same
     * panel whatever names it passes.
     */
    private static MapPanel _mapPanel;
    /**
     * Set only by the -debug argument; logDebugMessage stays silent unless it is true.
     */
    private static boolean DEBUG = false;

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws Exception {
        // Both properties are set before any preferences or workstation code runs; the second
        // selects the Preferences implementation that java.util.prefs will use.
        System.setProperty("ignoreClassLoaderChecks", "true");
        System.setProperty("java.util.prefs.PreferencesFactory", "hec.metvue.gui.prefs.XmlFilePreferencesFactory");
        // Runs before processInputs, which constructs TinFileObject and DssDataObject instances
        // while parsing.
        TinProviderContainer.Initialize();
        ImageSnapshotUtilityArgResults argResults = processInputs(args);

        //Make sure needed args are present
        if (args.length != 1 && initializeMapSettings(argResults)) {
            // Applied before getRenderedImage so the rendered map already reflects the requested
            // scale bar and north arrow.
            setMapScaleAndNorthArrowValues(argResults);
            BufferedImage bi = getRenderedImage(argResults);
            if (bi != null) {
                // The legend is painted onto the rendered pixels before the image is written, so
                // it appears in the output file.
                addLegend(bi, argResults);
                writeImage(bi, argResults);
                // Must follow getRenderedImage, because setDrawingExtents stores the map scale
                // that the world file is computed from.
                writeWorldFile(argResults);
                try {
                    // Returns the panel cached during rendering; its converter holds the -prjfile
                    // projection when one was given.
                    MapPanel mapPanel = ImageSnapshot.getMapPanel(argResults._sessionName, argResults._mapPanelName);
                    if (mapPanel != null) {
                        writePrj(argResults._outputFile,
                                mapPanel.getMapPanelSettings().getMapProjectionCoordinateConverter().getWKT());
                    }
                } catch (Exception ex) {
                    // A failure here only skips the .prj file; the image and world file are
                    // already written.
                    Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to write projection information.");
                }
            } else {
                Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to render specified image.");
            }
            // Exit is reached only on the rendering path, including when the image could not be
            // rendered.
            System.exit(0);
        }
    }

    /**
     * Copies the scale and arrow flags and corner locations from the arguments into the map
     * window's layer settings. Does nothing if the map window cannot be found.
     */
    private static void setMapScaleAndNorthArrowValues(ImageSnapshotUtilityArgResults argResults) {
        MapPanel mapPanel = getMapPanel(argResults._sessionName, argResults._mapPanelName);
        if (mapPanel != null) {
            IMapPanelSettings settings = mapPanel.getMapPanelSettings();
            // The mapscale layer is switched on when either the scale bar or the north arrow is
            // wanted, and it is not switched off otherwise.
            if (argResults.showNorthArrow || argResults.showMapScale) {
                settings.getLayerControl().getLayer(ILayerControlSettings.Layer.mapscale).setActive(true);
            }
            ILayerControlSettings layerControl = settings.getLayerControl();
            INorthArrowDisplaySettings northArrowDisplaySettings = layerControl.getNorthArrowDisplaySettings();
            northArrowDisplaySettings.setLocation(argResults.northArrowLocation);
            northArrowDisplaySettings.setDrawNorthArrow(argResults.showNorthArrow);
            IMapScaleDisplaySettings mapScaleDisplaySettings = layerControl.getMapScaleDisplaySettings();
            mapScaleDisplaySettings.setLocation(argResults.mapScaleLocation);
            mapScaleDisplaySettings.setDrawScale(argResults.showMapScale);
        }
    }

    /**
     * Paints the map window's legend into a fixed 200 by 400 pixel ARGB image and copies it onto a
     * corner of the rendered image. Skipped when -nolegend was given.
     */
    private static void addLegend(BufferedImage bi, ImageSnapshotUtilityArgResults argResults) throws Exception {
        if (!argResults.showLegend) {
            return;
        }
        LegendPanel lp = new LegendPanel();
        lp.setCommonSettings(ImageSnapshot.getMapPanel(argResults._sessionName, argResults._mapPanelName).getMapPanelSettings());
        // The panel needs explicit bounds to print at this size, and those bounds match the buffer
        // created below.
        lp.setBounds(0, 0, 200, 400);
        BufferedImage img = new BufferedImage(200, 400, BufferedImage.TYPE_4BYTE_ABGR);
        Graphics2D g = img.createGraphics();
        lp.print(g);
        int[] xy = getLegendLocation(bi, argResults.legendLocation);
        // The legend is drawn at its full 200 by 400 size whatever the image size, so part of it
        // falls outside an image smaller than that.
        bi.getGraphics().drawImage(img, xy[0], xy[1], 200, 400, null);
    }

    /**
     * Returns the top-left pixel for a 200 by 400 legend placed in the given corner. For a 1000 by
     * 1000 image, BOTTOM_RIGHT gives (800, 600) and TOP_RIGHT gives (800, 0).
     */
    private static int[] getLegendLocation(BufferedImage bufferedImage, MapScaleLocation location) {
        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        switch (location) {
            case TOP_LEFT:
                return new int[]{0, 0};
            case TOP_RIGHT:
                return new int[]{width - 200, 0};
            case BOTTOM_LEFT:
                return new int[]{0, height - 400};
            case BOTTOM_RIGHT:
                return new int[]{width - 200, height - 400};
            // Any other location value falls back to the top-left corner.
            default:
                return new int[]{0, 0};
        }
    }

    /**
     * Maps a corner name to a location, ignoring case, so "TopRight" and "topright" both give
     * TOP_RIGHT.
     */
    private static MapScaleLocation getLocation(String location) {
        switch (location.toLowerCase()) {
            case "topright":
                return MapScaleLocation.TOP_RIGHT;
            case "topleft":
                return MapScaleLocation.TOP_LEFT;
            case "bottomright":
                return MapScaleLocation.BOTTOM_RIGHT;
            case "bottomleft":
                return MapScaleLocation.BOTTOM_LEFT;

        }
        // An unrecognised name falls back to the bottom-right corner rather than failing.
        return MapScaleLocation.BOTTOM_RIGHT;
    }

    /**
     * Walks every argument and fills a results object with the defaults it declares. A command
     * that takes a value reads it from the next argument without skipping it, so the loop later
     * visits that value too. The value is ignored unless it happens to match a command name.
     */
    private static ImageSnapshotUtilityArgResults processInputs(String[] args) {
        ImageSnapshotUtilityArgResults retval = new ImageSnapshotUtilityArgResults();
        String path = null;
        for (int i = 0; i < args.length; i++) {
            // Arguments are lowercased before matching, which is why every Commands constant is
            // lowercase.
            switch (args[i].toLowerCase()) {
                case "-help":
                case "-?":
                    usage();
                    break;
                case "-debug":
                    DEBUG = true;
                    break;
                case Commands.PROJECTFILE:
                    String commandInput = getCommandInput(i, args, Commands.PROJECTFILE);
                    if (commandInput != null) {
                        // Surrounding whitespace and every double-quote character are removed, so
                        // quoted paths with spaces are kept whole.
                        retval._projectFile = commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                case Commands.SESSIONNAME:
                    commandInput = getCommandInput(i, args, Commands.SESSIONNAME);
                    if (commandInput != null) {
                        retval._sessionName = commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                // Deprecated alias of -mapwindow; both set the same map window name, and the later
                // one on the command line wins.
                case Commands.MAPPANEL:
                    commandInput = getCommandInput(i, args, Commands.MAPPANEL);
                    if (commandInput != null) {
                        retval._mapPanelName = commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                case Commands.MAPWINDOW:
                    commandInput = getCommandInput(i, args, Commands.MAPWINDOW);
                    if (commandInput != null) {
                        retval._mapPanelName = commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                case Commands.TINFILE:
                    // The flag is set even when no value follows, and it later changes the zoom
                    // choice in setDrawingExtents.
                    retval._tinFileSpecified = true;
                    commandInput = getCommandInput(i, args, Commands.TINFILE);
                    if (commandInput != null) {
                        String s = commandInput.trim().replaceAll("\"", "");
                        retval._tinFile = new TinFileObject(s);
                    }
                    break;
                case Commands.TINPATH:
                    commandInput = getCommandInput(i, args, Commands.TINPATH);
                    if (commandInput != null) {
                        // Held until the loop ends so that -tinpath may come before or after
                        // -tinfile.
                        path= commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                case Commands.SHAPEFILE:
                    retval._shapefileSpecified = true;
                    commandInput = getCommandInput(i, args, Commands.SHAPEFILE);
                    if (commandInput != null) {
                        retval._shapefile = commandInput.trim().replaceAll("\"", "");
                    }
                    break;
                case Commands.ZOOMEXTENTS:
                    commandInput = getCommandInput(i, args, Commands.ZOOMEXTENTS);
                    if (commandInput != null) {
                        // Expects "lat1,lat2,lon1,lon2" in that order. Each pair is sorted so the
                        // first point is the minimum corner. For example "40,38,-100,-102" gives
                        // latitudes 38 and 40 and longitudes -102 and -100, so the box runs from
                        // (-102, 38) to (-100, 40).
                        String[] coords = commandInput.trim().replaceAll("\"", "").split(",");
                        if (coords.length != 4) {
                            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Coordinates for zoome extents are not properly specified: {0}", commandInput);
                        } else {
                            List<Double> lats = new ArrayList<>();
                            lats.add(Double.valueOf(coords[0]));
                            lats.add(Double.valueOf(coords[1]));
                            Collections.sort(lats);
                            List<Double> lons = new ArrayList<>();
                            lons.add(Double.valueOf(coords[2]));
                            lons.add(Double.valueOf(coords[3]));
                            Collections.sort(lons);
                            // Each LatLonPoint is given the longitude first and the latitude
                            // second.
                            retval._minMaxBox = new MinMaxBoxLL(new LatLonPoint(lons.get(0), lats.get(0)), new LatLonPoint(lons.get(1), lats.get(1)));
                        }
                    }
                    break;
                case Commands.FORMAT:
                    commandInput = getCommandInput(i, args, Commands.FORMAT);
                    if (commandInput != null) {
                        try {
                            // The value is uppercased and must name a Format constant, such as
                            // gif, jpg or png. Any other value is logged and the JPG default
                            // stays.
                            retval._format = Format.valueOf(commandInput.trim().replaceAll("\"", "").toUpperCase());
                        } catch (IllegalArgumentException e) {
                            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unrecognized output format: {0}", commandInput);
                        }
                    }
                    break;
                case Commands.NOLEGEND:
                    retval.showLegend = false;
                    break;
                case Commands.LEGENDLOCATION:
                    commandInput = getCommandInput(i, args, Commands.LEGENDLOCATION);
                    if (commandInput != null) {
                        retval.legendLocation = getLocation(commandInput);
                    }
                    break;
                case Commands.SHOWMAPSCALE:
                    retval.showMapScale = true;
                    break;
                case Commands.SHOWNORTHARROW:
                    retval.showNorthArrow = true;
                    break;
                case Commands.MAPSCALELOCATION:
                    commandInput = getCommandInput(i, args, Commands.MAPSCALELOCATION);
                    if (commandInput != null) {
                        retval.mapScaleLocation = getLocation(commandInput);
                    }
                    break;
                case Commands.NORTHARROWLOCATION:
                    commandInput = getCommandInput(i, args, Commands.NORTHARROWLOCATION);
                    if (commandInput != null) {
                        retval.northArrowLocation = getLocation(commandInput);
                    }
                    break;
                case Commands.PROJECTION:
                    commandInput = getCommandInput(i, args, Commands.PROJECTION);
                    if (commandInput != null) {
                        //optional argument
                        File fWkt = new File(commandInput.trim().replaceAll("\"", ""));
                        try {
                            // The end-of-input delimiter makes next() return the whole file, so
                            // the complete WKT text becomes the output projection.
                            retval._outputWkt = new Scanner(fWkt).useDelimiter("\\Z").next();
                        } catch (FileNotFoundException ex) {
                            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to read projection file.");
                        }
                    }
                    break;
                // Both spellings take "width,height" in pixels, for example "1600,900". Anything
                // other than exactly two parts keeps the 1000 by 1000 default. A part that is not
                // an integer makes Integer.valueOf throw out of this method.
                case Commands.RESOLUTION:
                case Commands.OUTPUTRESOLUTION:
                    String[] res;
                    commandInput = getCommandInput(i, args, Commands.RESOLUTION);

                    if (commandInput != null) {
                        res = commandInput.trim().replaceAll("\"", "").split(",");
                        if (res.length == 2) {
                            retval._xPixels = Integer.valueOf(res[0]);
                            retval._yPixels = Integer.valueOf(res[1]);
                        }
                    }
                    break;
                case Commands.OUTPUTFILE:
                    commandInput = getCommandInput(i, args, Commands.OUTPUTFILE);
                    if (commandInput != null) {
                        retval._outputFile = commandInput.trim().replaceAll("\"", "");
                        // The world file name replaces the last character of the output name with
                        // "w", so "map.jpg" becomes "map.jpw" and "map.png" becomes "map.pnw".
                        retval._worldFile = retval._outputFile.substring(0, retval._outputFile.length() - 1) + "w";
                    }
                    break;
                default:
                    break;
            }
        }
        // The DSS source is built from the TIN file's absolute path, so -tinpath depends on
        // -tinfile having set _tinFile.
        if(path != null){
            retval._dssDataObject = new DssDataObject(retval._tinFile.getFile().getAbsolutePath(),
                    path, 
                    DssDataObject.DefaultDSSImageTimezone);
        }
        return retval;
    } 

    /**
     * Returns the argument after position i, or logs the command name and returns null when i is
     * the last index.
     */
    private static String getCommandInput(int i, String[] args, String command) {
        if (args.length <= i + 1) {
            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to find argument for command:{0}", command);
            return null;
        } else {
            return args[i + 1];
        }
    }

    /**
     * Writes the image with ImageIO in the chosen format to the output path. An IOException is
     * logged and does not stop the world file from being written.
     */
    private static void writeImage(BufferedImage bi, ImageSnapshotUtilityArgResults argResults) {
        try {
            OutputStream os = new FileOutputStream(new File(argResults._outputFile));
            // The three Format constants all have a case, so the default branch writes nothing.
            switch (argResults._format) {
                case GIF:
                    ImageIO.write(bi, "gif", os);
                    break;
                case JPG:
                    ImageIO.write(bi, "jpg", os);
                    break;
                case PNG:
                    ImageIO.write(bi, "png", os);
                    break;
                default:
                    break;
            }
        } catch (IOException ex) {
            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to write rendered image to file: {0}", argResults._outputFile);
        }
    }

    /**
     * Writes the world file describing the pixel size and origin of the output image.
     * @param argResults  
     */
    private static void writeWorldFile(ImageSnapshotUtilityArgResults argResults) {
        // Needs _worldFile from -outputfile and _mapScale from setDrawingExtents, so it must run
        // after rendering.
        File f = new File(argResults._worldFile);
        WorldRect re = argResults._mapScale.getWorldRect();
        // Map width divided by pixel count. With w = -102, e = -100 and 1000 pixels, x = 0.002 per
        // pixel. With n = 40, s = 38 and 1000 rows, y = -0.002.
        double x = (re.e - re.w) / argResults._xPixels;
        // Rows run from north to south, so the y pixel size is negative.
        double y = (re.s - re.n) / argResults._yPixels;
        // The origin is the centre of the top-left pixel, half a pixel in from the west and north
        // edges. The example gives -101.999 and 39.999.
        double originx = re.w + x / 2;
        double originy = re.n + y / 2;
        try (PrintWriter pw = new PrintWriter(f)) {
            // The six lines follow the world file order: x pixel size, two zero rotation terms, y
            // pixel size, then the origin x and y.
            pw.printf(String.valueOf(x));
            pw.println();
            pw.printf(String.valueOf(0.0));
            pw.println();
            pw.printf(String.valueOf(0.0));
            pw.println();
            pw.printf(String.valueOf(y));
            pw.println();
            pw.printf(String.valueOf(originx));
            pw.println();
            pw.printf(String.valueOf(originy));
            pw.println();
        } catch (IOException e) {
            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to write world file: {0}", argResults._worldFile);
        }
    }

    /**
     * Points WorkstationManager at the -projectfile path and creates the workstation manager from
     * it. Returns false and logs an error when no project file was given.
     */
    private static boolean initializeMapSettings(ImageSnapshotUtilityArgResults argResults) {
        boolean success = false;
        if (argResults._projectFile != null) {
            logDebugMessage("Attempting to open project file: " + argResults._projectFile, null);
            File file = new File(argResults._projectFile);
            success = true;
            // The project file must be set before createWorkstationManager, which getMapPanel
            // later reads through getWorkstationManager.
            WorkstationManager.setProjectFile(file);
            try {
                WorkstationManager.createWorkstationManager(false);
                logDebugMessage("Successfully opened project file: " + argResults._projectFile, null);
                success = true;
            } catch (Exception e) {
                logDebugMessage("Failed to open project file: " + argResults._projectFile, e);
            }
        }
        if (!success) {
            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to initialize settings with file: {0}", argResults._projectFile);
        }
        return success;
    }

    /**
     * Logs at WARNING level, with the exception when one is given, but only when -debug was
     * passed.
     */
    private static void logDebugMessage(String statement, Exception e) {
        if (DEBUG) {
            if (e != null) {
                Logger.getLogger(ImageSnapshot.class.getName()).log(Level.WARNING, statement, e);
            } else {
                Logger.getLogger(ImageSnapshot.class.getName()).log(Level.WARNING, statement);
            }
        }
    }

    /**
     * Loads the map window and applies the requested projection, data source and shapefile, then
     * sets the extents and renders the map. Returns null when the window or shapefile cannot be
     * loaded or any step throws; a missing TIN grid only logs a warning.
     */
    private static BufferedImage getRenderedImage(ImageSnapshotUtilityArgResults argResults) {
        // Validate settings
        MapPanel mapPanel;
        try {
            mapPanel = getMapPanel(argResults._sessionName, argResults._mapPanelName);
            if (mapPanel == null) {
                Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to find Map Window: {0} in session: {1}", new Object[]{argResults._mapPanelName, argResults._sessionName});
                return null;
            }
            //Wkt translation
            if (argResults._outputWkt != null) {
                // Replacing the panel's converter also changes the projection used for rendering
                // and for the .prj written by main.
                ICoordinateConversion prj = GeotoolsCoordinateConverter.getCoordinateConverter(argResults._outputWkt);
                mapPanel.getMapPanelSettings().setMapProjectionCoordinateConverter(prj);

            }
            //Tin file translation
            if(argResults._dssDataObject != null){
                // For a DSS source the current TIN fetch is stopped and results are marked stale
                // before the single DSS object replaces the panel's TIN sources. Property change
                // firing is then switched on.
                mapPanel.getMapPanelSettings().getTinProviderManager().stopTinGridGetter(true);
                mapPanel.getMapPanelSettings().getTinProviderManager().getTinGrid(false, false, false, true);
                mapPanel.getMapPanelSettings().getTinProviderManager().setResultantDataObjectsStale(true);
                mapPanel.getMapPanelSettings().getTinProviderManager().setTinFileObjects(Collections.singletonList(argResults._dssDataObject));
                mapPanel.getMapPanelSettings().getTinProviderManager().setFirePropertyChanges(true);
            } else if (argResults._tinFileSpecified) {

                // Without -tinpath, the plain TIN file object replaces the panel's TIN sources; it
                // may be null if -tinfile had no value.
                mapPanel.getMapPanelSettings().getTinProviderManager().setTinFileObjects(Collections.singletonList(argResults._tinFile));
            } 
            //Shapefile translation
            if (argResults._shapefileSpecified) {
                // Returns null when the file cannot be read, which aborts rendering; otherwise the
                // reader replaces all of the window's borders and layers.
                IVectorDataReader map = VectorDataFactory.getGeoDataProcessor(argResults._shapefile);
                if (map == null) {
                    Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unable to read shapefile: {0}", argResults._shapefile);
                    return null;
                }
                mapPanel.getMapPanelSettings().setBordersAndLayers(Collections.singletonList(map));
            }
            
            // Forces the map to rebuild with the new sources before the TIN grid is requested.
            mapPanel.invalidateMap();
            mapPanel.repaint();
            // A null grid is only a warning, so a map with no TIN data can still be rendered.
            ITINGrid tinGrid = mapPanel.getMapPanelSettings().getTinProviderManager().getTinGrid(true, true, true, true);
            if (tinGrid == null) {
                Logger.getLogger(ImageSnapshot.class.getName()).log(Level.WARNING, "Unable to get tin grid");
            } else {
                logDebugMessage("Successfully loaded tin grid", null);
            }
        } catch (Exception ex) {
            Logger.getLogger(ImageSnapshot.class.getName()).log(Level.SEVERE, "Unexpected exception was thrown when trying to generate image for Map Window: " + argResults._mapPanelName, ex);
            return null;
        }

        // Runs outside the try, after every source change, so extents are computed from the final
        // data.
        setDrawingExtents(mapPanel, argResults);
        // The format name is passed lowercased, matching the strings used by writeImage, and the
        // background is white.
        return RenderedImageWriter.getMapImage(mapPanel, mapPanel.getMapScale(),
                mapPanel.getMapPanelSettings().getMapProjectionCoordinateConverter(),
                Color.WHITE, false, argResults._format.toString().toLowerCase(), 0L, new Long[]{null});
    }

    /**
     * Searches the workstation's sessions for sessionName and that session's windows for
     * mapPanelName, both by exact, case-sensitive match. It loads the settings and builds the
     * panel. Any exception is swallowed and logged only in debug mode. The method then returns
     * whatever is cached, which may be null.
     */
    private static MapPanel getMapPanel(String sessionName, String mapPanelName) {
        // Once a panel is cached the names are ignored; a failed lookup leaves the cache null, so
        // the next call searches again.
        if (_mapPanel == null) {
            try {
                //determine which workstation to open
                logDebugMessage("Attempting to get Map Window: " + mapPanelName + " in session: " + sessionName, null);
                IWorkstationManager ws = WorkstationManager.getWorkstationManager();
                List<IWorkSession> workSessions = ws.getWorkSessions();
                if (workSessions.isEmpty()) {
                    logDebugMessage("No work sessions found in project", null);
                    return null;
                }
                String sessionsInProject = "Sessions found in project: ";
                for (IWorkSession session : workSessions) {
                    sessionsInProject += session.getName() + ", ";
                }
                logDebugMessage(sessionsInProject, null);
                for (IWorkSession session : workSessions) {
                    // The loop does not stop at the first match, so every session with this name
                    // is searched.
                    if (session.getName().equals(sessionName)) {
                        logDebugMessage("Found session: " + sessionName, null);
                        List<IMapPanelSettings> mapWindows = session.getMapPanels();
                        if (mapWindows.isEmpty()) {
                            logDebugMessage("No Map Windows found in session: " + sessionName, null);
                            return null;
                        }
                        String mapWindowsInSession = "Map Windows found in session: ";
                        for (IMapPanelSettings mapWindow : mapWindows) {
                            mapWindowsInSession += mapWindow.getName() + ", ";
                        }
                        logDebugMessage(mapWindowsInSession, null);
                        for (IMapPanelSettings mapPanelSettings : session.getMapPanels()) {
                            // Every matching window builds a new panel, so with duplicate names
                            // the last match is kept. The settings must be a MapPanelSettings,
                            // because loadSettings is reached through a cast.
                            if (mapPanelSettings.getName().equals(mapPanelName)) {
                                logDebugMessage("Found Map Window: " + mapPanelName, null);
                                ((MapPanelSettings) mapPanelSettings).loadSettings();
                                _mapPanel = new MapPanel(mapPanelSettings);
                                _mapPanel.postCreate();
                                logDebugMessage("Successfully loaded Map Window: " + mapPanelName, null);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                logDebugMessage("Exception was thrown while trying to get Map Window: " + mapPanelName + " in session: " + sessionName, ex);
            }
        }
        return _mapPanel;
    }

    /**
     * Hands the usage text resource path to Usage.usage.
     */
    private static void usage() {
        Usage.usage("hec/metvue/nb/resources/ImageSnapshot.usage");
    }

    /**
     * Picks what to fit in view from the data that was specified, sets the output pixel size and
     * applies any zoom box. It then stores the resulting map scale for writeWorldFile.
     */
    private static void setDrawingExtents(MapPanel mapPanel, ImageSnapshotUtilityArgResults argResults) {
        IWorkstationManager.ZoomOverviewChoice zoc;
        // TIN alone gives EncompassTin and shapefile alone gives EncompassMaps; both or neither
        // gives EncompassBoth.
        if (argResults._tinFileSpecified && !argResults._shapefileSpecified) {
            zoc = IWorkstationManager.ZoomOverviewChoice.EncompassTin;
        } else if (!argResults._tinFileSpecified && argResults._shapefileSpecified) {
            zoc = IWorkstationManager.ZoomOverviewChoice.EncompassMaps;
        } else {
            zoc = IWorkstationManager.ZoomOverviewChoice.EncompassBoth;
        }
        // The encompass action is handed to InvokeHelper.InvokeLaterButBlock rather than called
        // directly.
        InvokeHelper.InvokeLaterButBlock(() -> EncompassDataAction.encompassZoomOverviewChoice(zoc, mapPanel));
        // The view is sized to the requested output pixels before zooming, so the extents are
        // computed for that image size.
        mapPanel.getMapScale().setViewRect(new Dimension(argResults._xPixels, argResults._yPixels));
        if (argResults._minMaxBox == null) {
            //no extents given; use the region extents of the map
            WorldRect wr = mapPanel.getMapScale().getRegionExtents();
            argResults._minMaxBox = new MinMaxBoxLL(new LatLonPoint(wr.e, wr.s), new LatLonPoint(wr.w, wr.n));
        } else {
            // The same zoom command is issued twice with identical arguments.
            mapPanel.processZoomCommand(argResults._minMaxBox, true, false);
            mapPanel.processZoomCommand(argResults._minMaxBox, true, false);
        }
        // Kept so writeWorldFile can compute pixel size and origin from the final world rectangle.
        argResults._mapScale = mapPanel.getMapScale();
    }

    /**
     * Carries every parsed option from processInputs through rendering and file writing. The
     * rendering steps also store _minMaxBox and _mapScale back into it.
     */
    private static class ImageSnapshotUtilityArgResults {

        String _sessionName;
        String _mapPanelName;
        String _projectFile;
        TinFileObject _tinFile;
        DssDataObject _dssDataObject = null;
        String _shapefile;
        MinMaxBoxLL _minMaxBox;
        String _outputFile;
        String _worldFile;
        MapScale _mapScale;
        String _outputWkt;
        /**
         * The defaults apply when the options are absent: JPG format, 1000 by 1000 pixels, the
         * legend shown at top left, and the scale and north arrow hidden at bottom right.
         */
        Format _format = Format.JPG;
        private boolean _shapefileSpecified = false;
        private boolean _tinFileSpecified = false;
        private int _xPixels = 1000, _yPixels = 1000;
        private boolean showLegend = true;
        private boolean showMapScale = false;
        private boolean showNorthArrow = false;
        private MapScaleLocation northArrowLocation = MapScaleLocation.BOTTOM_RIGHT;
        private MapScaleLocation mapScaleLocation = MapScaleLocation.BOTTOM_RIGHT;
        private MapScaleLocation legendLocation = MapScaleLocation.TOP_LEFT;

    }

    /**
     * Output formats accepted by -format. Each constant's name lowercased is the ImageIO format
     * string and the value passed to RenderedImageWriter.
     */
    private enum Format {

        GIF,
        JPG,
        PNG
    }

    /**
     * Command names must stay lowercase, because processInputs lowercases each argument before
     * comparing it with these constants.
     */
    private static class Commands {

        private static final String PROJECTFILE = "-projectfile";
        private static final String SESSIONNAME = "-session";
        /**
         * Still matched by processInputs, with the same effect as -mapwindow.
         */
        @Deprecated
        private static final String MAPPANEL = "-mappanel";
        private static final String MAPWINDOW = "-mapwindow";
        private static final String TINFILE = "-tinfile";
        private static final String TINPATH = "-tinpath";
        private static final String SHAPEFILE = "-shapefile";
        private static final String OUTPUTFILE = "-outputfile";
        private static final String FORMAT = "-format";
        private static final String ZOOMEXTENTS = "-zoomextents";
        /**
         * Names a file whose whole text is read as WKT for the output projection.
         */
        private static final String PROJECTION = "-prjfile";
        private static final String OUTPUTRESOLUTION = "-outputresolution";
        private static final String RESOLUTION = "-resolution";
        private static final String NOLEGEND = "-nolegend";
        private static final String SHOWMAPSCALE = "-showmapscale";
        private static final String SHOWNORTHARROW = "-shownortharrow";
        private static final String NORTHARROWLOCATION = "-northarrowlocation";
        private static final String MAPSCALELOCATION = "-mapscalelocation";
        private static final String LEGENDLOCATION = "-legendlocation";
    }

    /**
     * Writes the WKT to a .prj file beside the output image, named after the image. For example
     * "out/map.jpg" gives "out/map.prj". Write errors propagate to main, which logs them.
     */
    private static void writePrj(String filename, String wkt) throws Exception {
        File f = new File(filename);
        File fParent = f.getParentFile();
        String basename = f.getName();
        int dotIdx = basename.lastIndexOf('.');
        // Only a dot after the first character is treated as an extension, so a name like ".jpg"
        // keeps its full name and becomes ".jpg.prj".
        if (dotIdx > 0) {
            basename = basename.substring(0, dotIdx);
        }
        // A bare file name has a null parent, and File then resolves the .prj name against the
        // working directory.
        File prjFile = new File(fParent, basename + ".prj");
        try (PrintWriter pw = new PrintWriter(prjFile)) {
            pw.println(wkt);
        }
    }

    
}
