/*
 * Context-sensitive Print action for the view rain session window. Given the selected associated
 * node, it prints that node's top component through a PrintHelper using the standard Java print
 * dialog. The print attributes and the chosen printer name are kept in static fields, so choices
 * made in the dialog carry over to the next print from any instance. The default instance uses the
 * global action context, and createContextAwareInstance builds further instances bound to a given
 * lookup.
 */
package hec.metvue.nb.actions;

import hec.metvue.nb.helpers.PrintHelper;
import hec.metvue.nb.topcomponents.ViewRainSessionTopComponent;
import hec.metvue.util.logging.MetVueLogger;

import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.logging.Level;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.openide.util.ImageUtilities;
import org.openide.util.Lookup;
import org.openide.util.Utilities;

@SuppressWarnings("squid:MaximumInheritanceDepth")
public final class PrintTinsAction extends ManualControlAction<ViewRainSessionTopComponent.AssociatedAbstractNode>
{

    /**
     * Set by every constructor, so getAction returns the most recently constructed instance, which
     * may be a context-aware one.
     */
    private static PrintTinsAction _instance = null;
    /**
     * Shared across prints, so the settings chosen in the print dialog persist between
     * invocations.
     */
    private static PrintRequestAttributeSet _printRequestAttributeSet = new HashPrintRequestAttributeSet();
    /**
     * Name of the last printer used, matched ignoring case in getPrinter; null means no printer
     * has been remembered yet.
     */
    private static String PrinterName = null;

    /**
     * Constructor
     */
    private PrintTinsAction()
    {
        this(Utilities.actionsGlobalContext());
    }

    /**
     * Constructor
     *
     * @param context the lookup context
     */
    private PrintTinsAction(Lookup context)
    {
        super(context);
        putValue(NAME, "Print...");
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("hec/metvue/nb/resources/icons/printer.png")));
        _instance = this;
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Gets the ManualControlAction
     *
     * @return the ManualControlAction
     */
    public static ManualControlAction getAction()
    {
        return _instance;
    }

    @Override
    public Class<ViewRainSessionTopComponent.AssociatedAbstractNode> contextClass()
    {
        return ViewRainSessionTopComponent.AssociatedAbstractNode.class;
    }

    @Override
    public void performAction(ViewRainSessionTopComponent.AssociatedAbstractNode context)
    {
        // Get a PrintJob
        PrinterJob printJob = PrinterJob.getPrinterJob();
        Printable printable = new PrintHelper(context.getAssociatedTopComponent(),
                false);
        printJob.setPrintable(printable);
        // if possible set the previous printer
        try
        {
            // Preselects the remembered printer for the dialog. A PrinterException here is
            // ignored, and the job keeps its own service.
            printJob.setPrintService(getPrinter());
        } catch (PrinterException e)
        {
            // oh well
        }

        // If the user chooses to print...
        if (printJob.printDialog(_printRequestAttributeSet))
        {
            // set current printer
            setPrinter(printJob.getPrintService());
            try
            {
                // Printing errors are logged as SEVERE and are not shown to the user.
                printJob.print(_printRequestAttributeSet);
            } catch (PrinterException ex)
            {
                MetVueLogger.log(PrintTinsAction.class.getName(), null, Level.SEVERE, "Printing error", ex);
            }
        }
    }

    /**
     * Returns the service whose name equals the remembered name, ignoring case. When there is no
     * remembered name or no match, it falls back to the system default and remembers that name
     * instead. If no default service exists, getName throws, the exception is caught and null is
     * returned.
     */
    private synchronized PrintService getPrinter()
    {
        try
        {
            if (PrinterName != null)
            {
                // get the last printer
                PrintService printServices[] = PrintServiceLookup
                        .lookupPrintServices(null, null);
                for (PrintService ps : printServices)
                {
                    if (ps.getName().equalsIgnoreCase(PrinterName))
                    {
                        return ps;
                    }
                }
            }
            // just use the default
            PrintService printService = PrintServiceLookup
                    .lookupDefaultPrintService();
            PrinterName = printService.getName();
            return printService;
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Records the name of the printer chosen in the dialog. If reading the name fails, for example
     * on a null service, the remembered name is cleared so getPrinter falls back to the default.
     */
    private synchronized void setPrinter(PrintService printService)
    {
        try
        {
            PrinterName = printService.getName();
        } catch (Exception e)
        {
            PrinterName = null;
        }
    }

    /**
     * Each call creates a new instance bound to the given lookup, and that instance also replaces
     * the one returned by getAction.
     */
    public Action createContextAwareInstance(Lookup context)
    {
        return new PrintTinsAction(context);
    }
}
