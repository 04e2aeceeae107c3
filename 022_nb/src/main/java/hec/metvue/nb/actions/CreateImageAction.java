/*
 * Renders a session view into an off-screen image and writes it to a file in the configured image
 * directory. The enabled state comes from the selected session node. createImage first picks the
 * pixel size, either from the optimal print extent or from fixed settings. It then fills a white
 * background and derives a filename base, from the first map window's TIN metadata or from the
 * default image filename. A unique numbered name may be chosen, PrintHelper paints page 0 into the
 * image through a PageFormat sized to the image, and ImageIO writes the result.
 */
package hec.metvue.nb.actions;

import hec.metvue.base.tin.io.TINFactory;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.helpers.PrintHelper;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.nb.ui.MapInternalFrame;
import hec.metvue.util.logging.MetVueLogger;
import hec.metvue.util.util.ImageInfo;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.Utilities;

public final class CreateImageAction extends ManualControlAction<ViewRainSessionTopComponent.AssociatedAbstractNode>
{

    /**
     * Reassigned by every constructor call, including createContextAwareInstance, so getAction
     * returns the most recently built instance and may be null if none exists yet.
     */
    private static CreateImageAction _instance;

    private CreateImageAction()
    {
        this(Utilities.actionsGlobalContext());
    }

    /**
     * Each instance is bound to the given Lookup, which the superclass uses to track the selected
     * session nodes.
     */
    private CreateImageAction(Lookup context)
    {
        super(context);
        putValue(NAME, "Save image");
        putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/camera.png")));
        putValue(Action.SHORT_DESCRIPTION, "<html>Save session view as an image.<br>Use global settings to adjust image save options");
        _instance = this;
    }
    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    public static ManualControlAction getAction()
    {
        return _instance;
    }

    /**
     * Creates the global-context instance only when none exists; the constructor stores itself in
     * _instance, so the new object is what gets returned.
     */
    public static ManualControlAction getInstance()
    {
        if (_instance == null)
        {
            new CreateImageAction();
        }
        return _instance;
    }

    @Override
    public Class<ViewRainSessionTopComponent.AssociatedAbstractNode> contextClass()
    {
        return ViewRainSessionTopComponent.AssociatedAbstractNode.class;
    }

    /**
     * Enabled only when the context holds at least one session node and the first node's top
     * component has at least one child component, so an empty session view cannot be saved.
     */
    @Override
    protected void checkEnabledState()
    {
        setEnabled(!_result.allItems().isEmpty()
                && !_result.allInstances().isEmpty()
                && _result.allInstances().iterator().next().getAssociatedTopComponent().getComponents().length > 0);
    }

    @Override
    public void performAction(ViewRainSessionTopComponent.AssociatedAbstractNode context)
    {
        createImage(context.getAssociatedTopComponent());
    }

    /**
     * Builds the image, chooses the target file and writes it; PrinterException and IOException
     * are logged as severe, while other runtime exceptions propagate to the caller.
     */
    public void createImage(ViewRainSessionTopComponent tc)
    {
        GraphicsConfiguration screenDevice = ((Graphics2D) tc.getGraphics()).getDeviceConfiguration();
        BufferedImage imageToSave;
        java.awt.Point pt = new java.awt.Point();
        // With optimisation on, PrintHelper returns two corner points and the size is their
        // difference, e.g. (10,20) and (810,620) give an 800 x 600 image.
        if (WorkstationManager.getWorkstationManager().isImageSizeOptimized())
        {
            java.awt.Point[] optimalPrintSize = PrintHelper.getOptimalPrintSize(tc, WorkstationManager.getWorkstationManager().isPrintingIncludeLegend());
            pt.x = optimalPrintSize[1].x - optimalPrintSize[0].x;
            pt.y = optimalPrintSize[1].y - optimalPrintSize[0].y;
        }
        else
        {
            pt.x = WorkstationManager.getWorkstationManager().getImageSaveWidth();
            pt.y = WorkstationManager.getWorkstationManager().getImageSaveHeight();
        }
        // The image is made compatible with the session component's screen device so it matches
        // the display's pixel layout.
        imageToSave = screenDevice.createCompatibleImage(pt.x, pt.y);
        Graphics2D g2d = (Graphics2D) imageToSave.getGraphics();
        // Filling with white first gives the image an opaque background wherever the print pass
        // draws nothing.
        g2d.setPaint(Color.white);
        g2d.fillRect(0, 0, imageToSave.getWidth(), imageToSave.getHeight());
        StringBuilder sb = new StringBuilder();
        sb.append("Creating print image of session ").append(tc.getName()).append(" size [").append(WorkstationManager.getWorkstationManager().getImageSaveWidth()).append(", ").append(WorkstationManager.getWorkstationManager().getImageSaveHeight());
        Logger.getLogger(CreateImageAction.class.getName()).log(Level.INFO, sb.toString());
        try
        {
            String filenameBase = null;
            // Only the first MapInternalFrame found in the desktop panel's component order
            // supplies the base name. Further frames are only counted, so a notice can be logged
            // when there are several.
            if (WorkstationManager.getWorkstationManager().isImageFilenameGeneratedFromTinName())
            {
                try
                {
                    // try to generate from active map frame
                    // check for too many
                    int mapFrameCount = 0;
                    java.awt.Component[] components = tc.getDesktopPanel().getComponents();
                    for (int i = 0; i < components.length; i++)
                    {
                        if (components[i] instanceof MapInternalFrame)
                        {
                            mapFrameCount++;
                            if (filenameBase == null)
                            {
                                filenameBase = TINFactory.generateFilenameBaseFromMetadata(((MapInternalFrame) components[i]).getMapPanel().getTinGrid().getTINMetaData());
                            }
                        }
                    }
                    if(filenameBase != null && mapFrameCount > 1)
                    {
                                sb.setLength(0);
                        sb.append("Session has multiple map windows. Using topmost map window for filename generation. Base name is ").append(filenameBase);
                        Logger.getLogger(CreateImageAction.class.getName()).log(Level.INFO, sb.toString());
                    }
                }
                catch (Exception e)
                {
                    sb.setLength(0);
                    sb.append("Attempt to generate filename from session map windows failed. Error is ").append(e.getMessage());
                    Logger.getLogger(CreateImageAction.class.getName()).log(Level.INFO, sb.toString(), e);
                }
            }
            // Only the name part of the default image filename is kept; the directory always comes
            // from the image save directory setting.
            if (filenameBase == null)
            {
                // use settings defined value
                File fFileBase = new File(WorkstationManager.getWorkstationManager().getDefaultImageFilename());
                String fileBase = fFileBase.getName();
                // check for supported suffixes and strip if present
                String fileBaseLower = fileBase.toLowerCase();
                String[] suffixes = ImageInfo.getImageSaveTyupes();
                // At most one supported suffix is stripped, compared case-insensitively, e.g.
                // "Storm.PNG" becomes "Storm" when "png" is a save type.
                for (String suffix : suffixes)
                {
                    String totSuffix = "." + suffix.toLowerCase();
                    if (fileBaseLower.endsWith(totSuffix))
                    {
                        // remove
                        fileBase = fileBase.substring(0, fileBaseLower.length() - totSuffix.length());
                        break;
                    }
                }
                filenameBase = fileBase;
            }
            File fDir = new File(WorkstationManager.getWorkstationManager().getImageSaveDirectory());
            try
            {
                fDir.mkdirs();
            }
            catch (Exception e)
            {
            }
            File imageFile = null;
            File ftest = new File(fDir, filenameBase + "." + WorkstationManager.getWorkstationManager().getImageSaveType());
            String format = "%03d";
            // If base.ext already exists, candidates base.001.ext through base.999.ext are tried
            // in turn, then base.1000.ext and up without padding. The first name that does not
            // exist is used; without the unique option an existing file is simply overwritten.
            if (WorkstationManager.getWorkstationManager().isGenerateUniqueImageFilename())
            {
                if (ftest.exists())
                {
                    // find a unique filename
                    for (int i = 1; imageFile == null && i < Integer.MAX_VALUE; i++)
                    {
                        if (i == 1000)
                        {
                            format = "%d";
                        }
                        ftest = new File(fDir, filenameBase + "." + String.format(format, i) + "." + WorkstationManager.getWorkstationManager().getImageSaveType());
                        if (!ftest.exists())
                        {
                            imageFile = ftest;
                        }
                    }
                }
                else
                {
                    imageFile = ftest;
                }
            }
            else
            {
                imageFile = ftest;
            }
            // A Paper whose size and imageable area both equal the image's pixel size makes
            // PrintHelper lay out page 0 over the whole image with no margins.
            PageFormat pf = new PageFormat();
            Paper p = new Paper();
            p.setImageableArea(0, 0, imageToSave.getWidth(), imageToSave.getHeight());
            p.setSize(imageToSave.getWidth(), imageToSave.getHeight());
            pf.setPaper(p);

            PrintHelper printHelper = new PrintHelper(tc, true);

            printHelper.print(g2d, pf, 0);

            sb.setLength(0);
            sb.append("Image created. Writing to file ").append(imageFile.getAbsolutePath());
            Logger.getLogger(CreateImageAction.class.getName()).log(Level.INFO, sb.toString());
            // The configured save type serves both as the file extension and as the ImageIO format
            // name, so it must be a format ImageIO can write.
            ImageIO.write(imageToSave, WorkstationManager.getWorkstationManager().getImageSaveType(), imageFile);

        }
        catch (PrinterException | IOException ex)
        {
            MetVueLogger.log(CreateImageAction.class.getName(), null, Level.SEVERE, "Image creation failed.", ex);
        }
    }

    /**
     * Gives the platform a separate instance tied to a specific context, e.g. a node's own lookup,
     * instead of the global selection.
     */
    public Action createContextAwareInstance(Lookup context)
    {
        return new CreateImageAction(context);
    }

}
