/*
 * Renders a map panel's active layers into an image for a given scale and projection, then stores
 * it as a PNG in a memory-mapped file framed by a request stamp, optionally with a legend image
 * beside it. A shared one-slot Long array acts as a cancel signal: painting stops once it holds a
 * value at or above the request's stamp. Layers paint one at a time on a single shared background
 * thread while the caller polls a completion flag. writeImageToMappedFile returns the TIN grid's
 * image begin and end times, or an empty list when no image was produced.
 */
package hec.metvue.nb.clientsupport;

import hec.map.MapScale;
import hec.metvue.gui.bkgdraw.IBackgroundPaintable;
import hec.metvue.gui.gui.LegendPanel;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.gui.util.InvokeHelper;
import hec.metvue.nb.helpers.SessionAndMapPanelHelpers;
import hec.metvue.nb.ui.MapPanel;
import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.conversion.v2.GeotoolsCoordinateConverter;
import hec.metvue.util.interfaces.prefs.ILayerControlSettings;
import hec.metvue.util.interfaces.prefs.ILayerObject;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.interfaces.tin.ITINProviderManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.openide.util.Exceptions;

public class RenderedImageWriter {

    /**
     * Fully transparent color, applied as the legend's background override only while the legend
     * prints.
     */
    private final static Color TRANSPARENT = new Color(0, 0, 0, 0);
    /**
     * One worker thread, so layers are drawn in list order, and a render queues behind any earlier
     * render still running.
     */
    private final static ExecutorService DRAW_EXECUTOR = Executors.newFixedThreadPool(1);

    /**
     * Renders on the calling thread, but writes the files on a new thread, so the returned times
     * can come back before the files exist.
     */
    public static List<Date> writeImageToMappedFile(String sessionName, String mapPanelName, MapPanel mapPanel, String filename, String legendFilename, LegendPanel lp, String wkt, MapScale mapScale, long stamp, Long[] cancel) {
        List<Date> retval = new ArrayList<>();
        try {
            BufferedImage img = getMapImage(mapPanel, mapScale, wkt, true, stamp, cancel);
            if (img != null) {
                ITINGrid tinGrid = getTinGrid(mapPanel);
                new Thread(() -> {
                    try {
                        // The write is skipped only when the cancel value equals this stamp
                        // exactly: with stamp 5, cancel 5 skips but cancel 6 still writes.
                        if (cancel[0] == null || stamp != cancel[0]) {
                            writeFile(filename, img, stamp);
                            if (legendFilename != null) {
                                printLegend(legendFilename, lp, stamp, mapPanel);
                            }
                        }
                    } catch (IOException ex1) {
                        Exceptions.printStackTrace(ex1);
                    }
                }).start();
                retval.add(tinGrid.getTINMetaData().getImageBegTime());
                retval.add(tinGrid.getTINMetaData().getImageEndTime());
            }

        } catch (Exception ex) {
            // Any failure is logged here, and the list comes back empty or partly filled.
            Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.INFO, "Unknown exception occurred during tin rendering", ex);
        }
        return retval;
    }

    /**
     * Sizes the legend image from the panel's own layout, then renders it onto a transparent image
     * of that size.
     */
    private static void printLegend(String filename, LegendPanel legendPanel, long stamp, MapPanel mapPanel) throws FileNotFoundException, IOException {
        try {
            int width = 150;
            int height = 350;
            legendPanel.forceComputeLayout();
            Dimension sizeNeeded = legendPanel.getSizeNeeded();
            // When no size is known yet, printing once onto a default-sized scratch image makes
            // the panel lay itself out so the size can be read again.
            if (sizeNeeded == null || sizeNeeded.width == 0 || sizeNeeded.height == 0) {
                BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
                Graphics2D g = img.createGraphics();
                legendPanel.setSize(img.getWidth(), img.getHeight());
                legendPanel.print(g);
                sizeNeeded = legendPanel.getSizeNeeded();
            }
            // Both dimensions must exceed 100 to be used, with a 10% margin: 200x400 gives
            // 220x440. Otherwise the image stays 150x350.
            if (sizeNeeded != null && sizeNeeded.width > 100 && sizeNeeded.height > 100) {
                width =  (int)(sizeNeeded.width*1.1);
                height = (int)(sizeNeeded.height*1.1);
            }
            BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D g = img.createGraphics();
            legendPanel.setBackgroundColorOverride(TRANSPARENT);
            //might need to resized the legend so that it isn't too wide or too tall?
            //could perhaps be necessary if legends get really wordy
            legendPanel.setSize(img.getWidth(), img.getHeight());
            legendPanel.print(g);
            // Passing null clears the override, so the panel returns to its usual background.
            legendPanel.setBackgroundColorOverride(null);
            writeFile(filename, img, stamp);
        } catch (IOException e) {
            Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.SEVERE, "Unable to write legend image to file.", e);
        }
    }

    /**
     * Synchronized on the class so the map and legend writes, made from other threads, never
     * interleave.
     */
    private synchronized static void writeFile(String filename, BufferedImage img, long stamp) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(filename, "rw")) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", baos);
            // The mapped region holds the PNG plus three longs: stamp, length, bytes, stamp. A
            // 1000-byte PNG maps 1024 bytes, with the trailing stamp at offset 1016.
            MappedByteBuffer mbb = f.getChannel().map(FileChannel.MapMode.READ_WRITE, 0, baos.size() + Long.BYTES * 3);

            baos.flush();
            byte[] imageInByte = baos.toByteArray();

            // Writing the stamp at both ends lets a reader check that the two match, and the
            // length field marks where the PNG ends within the file.
            mbb.putLong(stamp);
            mbb.putLong(baos.size());
            mbb.put(ByteBuffer.wrap(imageInByte));
            mbb.putLong(stamp);
        }
    }

    /**
     * Returns the panel's TIN grid, building it through the provider manager when the panel has
     * none. It may still return null.
     */
    public static ITINGrid getTinGrid(MapPanel mapPanel) {
        ITINGrid tinGrid = mapPanel.getTinGrid();
        if (tinGrid == null) {
            //compute grid??
            ITINProviderManager tpm = mapPanel.getMapPanelSettings().getTinProviderManager();
            // Property-change events are off while the grid is built and back on before
            // setTinGrid, so only the final set notifies listeners.
            InvokeHelper.InvokeLaterButBlock(() -> tpm.setFirePropertyChanges(false));
            tpm.getTinGrid(true, true, false, true);
            tpm.setFirePropertyChanges(true);
            tpm.setTinGrid(tpm.getTinGrid(), true, true);
            tinGrid = mapPanel.getTinGrid();
        }

        if (tinGrid != null) {
            // Refreshes the grid's metadata, including the image begin and end times that
            // writeImageToMappedFile reports.
            tinGrid.getTINMetaData().updateMetaDataFromGrid(tinGrid);
        }
        return tinGrid;
    }

    private static List<ILayerObject> getLayersToPaint(MapPanel mapPanel, boolean blockInternetMaps) {
        List<ILayerObject> layersToPaint = new ArrayList<>();
        for (ILayerObject layer : mapPanel.getMapPanelSettings().getLayerControl().getLayers()) {
            // Internet map layers are dropped only when blockInternetMaps is true, and the WKT
            // overload always passes true.
            if (layer.isActive() && (!blockInternetMaps || !layer.getLayer().equals(ILayerControlSettings.Layer.internetmap))) {
                layersToPaint.add(layer);
            }
        }
        return layersToPaint;
    }

    /**
     * Looks the panel up and, if it is missing, activates the session and panel and searches
     * again. The result can still be null.
     */
    public static MapPanel getMapPanel(String sessionName, String mapPanelName) throws Exception {
        MapPanel mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapPanelName);
        if (mapPanel == null) {
            SessionAndMapPanelHelpers.activateSession(sessionName);
            SessionAndMapPanelHelpers.activateMapPanel(sessionName, mapPanelName, false, false);
            mapPanel = SessionAndMapPanelHelpers.findAssociatedMapPanel(sessionName, mapPanelName);
        }
        return mapPanel;
    }

    /**
     * Converts the WKT into a coordinate converter and renders as PNG with no background fill, so
     * unpainted pixels stay transparent.
     */
    public static BufferedImage getMapImage(MapPanel mapPanel, MapScale mapScale, String wkt, boolean blockInternetMaps, long stamp, Long[] cancel) {
        ICoordinateConversion cc = GeotoolsCoordinateConverter.getCoordinateConverter(wkt);
        return getMapImage(mapPanel, mapScale, cc, null, blockInternetMaps, "png", stamp, cancel);
    }

    /**
     * Returns null when no TIN grid is available or an exception occurs. Otherwise it returns the
     * image, which may be only partly painted if cancelled.
     */
    public static BufferedImage getMapImage(MapPanel mapPanel, MapScale mapScale, ICoordinateConversion cc, Color backgroundColor, boolean blockInternetMaps, String format, long stamp, Long[] cancel) {
        try {
            List<ILayerObject> layersToPaint = getLayersToPaint(mapPanel, blockInternetMaps);

            Rectangle bounds = new Rectangle(0, 0, mapScale.getViewRect().width(), mapScale.getViewRect().height());
            //default to the @mapPanel tc for now ...
            ITINGrid tinGrid = getTinGrid(mapPanel);
            if (tinGrid != null) {
                //if TIN grid is avaliable, but basin averages isnt ...
                if (mapPanel.getBasinAvg() == null) {
                    // Basin averages must exist before the layer list is built, because
                    // getBasinAvg() is passed into it.
                    recomputeBasinAveragesAndStall(mapPanel);
                }
                //get list of layers to paint via helper in MapPanel
                List<IBackgroundPaintable> paintableLayers = MapPanel.getLayersToPaint(mapPanel.getTimeBasedTinEditor(), bounds, layersToPaint, mapPanel.getMapPanelSettings(), tinGrid, mapPanel.getBasinAvg(), cc, mapScale, new ColorScaleRenderingUtil(mapPanel.getColorScale(), tinGrid.getZRange().getMin(), tinGrid.getZRange().getMax()), mapPanel.getAttributeDefinitions(), true, false, false);
                //get all the paint done ... as best as we can how long to take?
                int type = BufferedImage.TYPE_4BYTE_ABGR;
                // JPEG has no alpha channel, so jpg uses an RGB image. Every other format keeps
                // ABGR.
                if (format != null && format.equals("jpg")) {
                    type = BufferedImage.TYPE_INT_RGB;
                }

                BufferedImage img = new BufferedImage(bounds.width, bounds.height, type);

                Graphics2D g = img.createGraphics();
                if (backgroundColor != null) {
                    g.setColor(backgroundColor);
                    g.setBackground(backgroundColor);
                    g.clearRect(0, 0, bounds.width, bounds.height);
                }
                // Set in finally, so the wait loop below ends even when a layer throws.
                AtomicBoolean isComplete = new AtomicBoolean(false);

                //paint all layers on a single background thread (the order of the result is important)
                DRAW_EXECUTOR.submit(() -> {
                    try {
                        for (IBackgroundPaintable l : paintableLayers) {
                            //break out if the drawing has been stopped
                            if (cancel[0] != null && cancel[0] >= stamp) {
                                break;
                            }
                            // Each layer paints onto its own clipped transparent image, which is
                            // then composited over the layers before it.
                            BufferedImage tempImg = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_4BYTE_ABGR);
                            Graphics2D tempg = tempImg.createGraphics();
                            tempg.setClip(0, 0, bounds.width, bounds.height);
                            l.paint(tempg);
                            g.drawImage(tempImg, 0, 0, null);
                        }
                    } catch (Exception e) {
                        // Only a message is logged. The remaining layers are skipped and the
                        // partial image is returned.
                        Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.FINE, "draw crashed");
                    } finally {
                        isComplete.set(true);
                    }
                });

                //wait for all layers to be painted
                List<IBackgroundPaintable> killed = new ArrayList<>();
                // The calling thread polls the flag repeatedly until painting ends or it breaks
                // out.
                while (!isComplete.get()) {
                    //cancel painting -> find a better way?
                    if (!mapPanel.isDynamicLayer()) {
                        for (IBackgroundPaintable l : paintableLayers) {
                            if (!killed.contains(l) && !l.paintCompleted() && (cancel[0] != null && cancel[0] >= stamp)) {
                                l.kill(true);
                                killed.add(l);
                            }
                        }
                    } else if (cancel[0] != null && cancel[0] >= stamp) {
                        // A dynamic panel stops waiting at once and returns whatever has been
                        // painted so far.
                        break;
                    }
                }
                g.dispose();
                return img;
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.SEVERE, "unable to write image to mapped file", ex);
        } catch (IOException ex) {
            // An interrupted channel is logged only at FINER.
            if (ex instanceof ClosedByInterruptException) {
                //Stop the thread, there was another image to write ...
                Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.FINER, "Thread stopped to write another image:", ex);
            } else {
                Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.INFO, "unable to write image to mapped file", ex);
            }
        } catch (Exception ex) {
            Logger.getLogger(RenderedImageWriter.class.getName()).log(Level.INFO, "Unknown exception occurred during tin rendering", ex);
        }
        return null;
    }

    /**
     * Fills in the panel's basin averages through doBasinAverageComps before the layers are
     * gathered.
     */
    private static void recomputeBasinAveragesAndStall(MapPanel mapPanel) throws InterruptedException {
        //need to block while we compute the basin averages ?
        mapPanel.doBasinAverageComps(true, true);
    }
}
