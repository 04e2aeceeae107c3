/*
 * Reads the launcher's command-line options through the NetBeans sendopts framework. It uses them
 * to set up file logging, to export a stored preferences key to a project file if asked, to choose
 * the project file, and to create the workstation manager. getOptions declares the recognized
 * options, and the framework then calls process with the parsed values. process fills the public
 * static fields that other startup code reads afterwards. The steps run in a set order: logging
 * first, then the export and the project-file choice, then provider initialization, and last the
 * workstation manager.
 */
package hec.metvue.nb.helpers;

import hec.heclib.util.Heclib;
import hec.metvue.gui.prefs.MovePrefsToFile;
import hec.metvue.gui.prefs.workspace.CommonSettings;
import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.nb.mru.MRUFilesOptions;
import hec.metvue.util.ioprovider.TinProviderContainer;
import hec.metvue.util.util.MetVueCacheDirectory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JOptionPane;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.netbeans.api.sendopts.CommandException;
import org.netbeans.spi.sendopts.Env;
import org.netbeans.spi.sendopts.Option;
import org.netbeans.spi.sendopts.OptionProcessor;

public class CommandLineProcessor extends OptionProcessor {

    /**
     * Key path used when -k is absent. When the key equals this value, the exported file name
     * carries no key part (see MakeFilenameFromRegKeyInfo).
     */
    private static final String DefaultRootPreferencesPath = "hec/mpvt";
    /**
     * Option.always() is reported to process on every invocation, so its presence in optionValues
     * is what sets ParseSuccess.
     */
    private static final Option ParseSuccessOpt = Option.always();
    /**
     * -m selects the system-wide preferences tree for export. It and -u are accepted only together
     * with -e.
     */
    private static final Option UseHKLMRegKeyOpt = Option.shortDescription(
            Option.withoutArgument('m', "machineSettings"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-machineSettings-shortdescription");

    /**
     * -u selects the per-user tree. It is checked after -m, so when both are given the per-user
     * tree wins.
     */
    private static final Option UseHKCURegKeyOpt = Option.shortDescription(
            Option.withoutArgument('u', "userSettings"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-userSettings-shortdescription");

    /**
     * -k names an alternate slash-separated key path, e.g. hec/other, to export instead of the
     * default.
     */
    private static final Option AltBaseRegKeyOpt = Option.shortDescription(
            Option.requiredArgument('k', "altRegKey"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-altRegKey-shortdescription");

    private static final Option InvisibleOpt = Option.shortDescription(
            Option.withoutArgument(Option.NO_SHORT_NAME, "invisible"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-invisible-shortdescription");

    /**
     * -l takes an optional value of the form "pattern[,count]"; the pattern is handed to
     * java.util.logging.FileHandler.
     */
    private static final Option LogFileOpt = Option.shortDescription(
            Option.optionalArgument('l', "logfile"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-logFile-shortdescription");

    /**
     * --nosave switches CommonSettings to read-only preferences.
     */
    private static final Option NoSaveChangesOpt = Option.shortDescription(
            Option.withoutArgument(Option.NO_SHORT_NAME, "nosave"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-noSave-shortdescription");

    // The project file follows the option as its own argument ("-c file" or "--config file"); the
    // launcher's option parser does not take a separate value after a short option declared with
    // requiredArgument.
    private static final Option ConfigFileOpt = Option.shortDescription(
            Option.additionalArguments('c', "config"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-configFile-shortdescription");

    /**
     * -e exports the chosen key to a project file in the user's home directory; it cannot be
     * combined with -c.
     */
    private static final Option ExportRegKeyOpt = Option.shortDescription(
            Option.withoutArgument('e', "exportRegKey"), "hec.metvue.nb.Bundle", "CommandLineProcessor-option-exportRegKey-shortdescription");

    /**
     * Set to true just before the workstation manager is created, so it stays true even if that
     * creation then fails.
     */
    public static boolean ParseSuccess = false;
    /**
     * True when --invisible was given; nothing in this class resets it to false.
     */
    public static boolean StartInvisible = false;
    /**
     * Log file pattern actually used, or null when -l was not given.
     */
    public static String LogFile = null;
    /**
     * Absolute path of the project file handed to WorkstationManager and added to the
     * most-recently-used list.
     */
    public static String ConfigFile = null;
    

    /**
     * Parameters:
     *   -l logfilename -> for logging to -l file name
     *   -k regkey -> defines alternate base registry key to use
     *   -c source/config path name
     */
    @Override
    public Set<Option> getOptions() {
        // LinkedHashSet keeps the declaration order. ParseSuccessOpt is included so process is
        // called even when the user passes no options.
        return new LinkedHashSet<>(Arrays.asList(UseHKLMRegKeyOpt, UseHKCURegKeyOpt,
                AltBaseRegKeyOpt, InvisibleOpt, LogFileOpt, ConfigFileOpt,
                ExportRegKeyOpt, NoSaveChangesOpt, ParseSuccessOpt));
    }

    @Override
    protected void process(Env env,
            Map<Option, String[]> optionValues) throws CommandException {

        // regKeyOptDefined records whether -m or -u was given, so that either one can be rejected
        // when -e is missing.
        boolean useSystemRegKey = false;
        boolean regKeyOptDefined = false;
        if (optionValues.containsKey(UseHKLMRegKeyOpt)) {
            useSystemRegKey = true;
            regKeyOptDefined = true;
        }
        if (optionValues.containsKey(UseHKCURegKeyOpt)) {
            useSystemRegKey = false;
            regKeyOptDefined = true;
        }
        if (optionValues.containsKey(InvisibleOpt)) {
            StartInvisible = true;
        }
        String altBaseRegKey = null;
        if (optionValues.containsKey(AltBaseRegKeyOpt)) {
            String[] args = optionValues.get(AltBaseRegKeyOpt);
            if (args != null && args.length > 0) {
                // A leading '=' is dropped, so a value of "=hec/other" becomes "hec/other". The -l
                // and -c values are treated the same way.
                if(args[0].startsWith("=")) {
                    args[0] = args[0].substring(1);
                }
                altBaseRegKey = args[0];
            }
        }

        if (optionValues.containsKey(LogFileOpt)) {
            String[] args = optionValues.get(LogFileOpt);
            // count stays -1 unless a number follows a comma. Any count not above 1 selects the
            // single-file FileHandler constructor.
            int count = -1;
            // A bare -l arrives as an empty value and takes the default below.
            if (args != null && args.length > 0 && !args[0].isEmpty()) {
                if(args[0].startsWith("=")) {
                    args[0] = args[0].substring(1);
                }
                if (args[0].contains(",")) {
                    // For "%t/app.log,5", LogFile becomes "%t/app.log" and count becomes 5. For
                    // "a.log," the split yields one part, so reading parts[1] throws, the
                    // exception is swallowed, and count stays -1.
                    String[] parts = args[0].split("\\,");
                    LogFile = parts[0];
                    try {
                        count = Integer.parseInt(parts[1].trim());
                    } catch (Exception e) {
                    }
                } else {
                    LogFile = args[0];
                }
            } else {
                // %t is FileHandler's placeholder for the system temporary directory.
                LogFile = "%t/mpvt.log";
            }
            try {
                FileHandler fh;
                if (count > 1) {
                    // Uses count rotating files, each limited to Integer.MAX_VALUE bytes. If the
                    // pattern has no %g, FileHandler appends the generation number itself.
                    fh = new FileHandler(LogFile, Integer.MAX_VALUE, count);
                } else {
                    fh = new FileHandler(LogFile);
                }
                fh.setFormatter(new SimpleFormatter());
                Logger l = Logger.getLogger("hec.metvue"); // walk up to the root logger
                while (l.getParent() != null) {
                    l = l.getParent();
                }
                // Attaching the handler to the root logger sends records from every logger in the
                // JVM to the file.
                l.addHandler(fh);
            } catch(Exception exception) {
                // A log file that cannot be opened is reported but does not stop startup.
                Logger.getGlobal().log(Level.SEVERE, "Error. log file handler cannot be created", exception);
            }
        }
        
        if (optionValues.containsKey(ExportRegKeyOpt)) {
            // Export decides the project file itself, so an explicit -c file would conflict with
            // it.
            if (optionValues.containsKey(ConfigFileOpt)) {
                throw new CommandException(-1, "Cannot specify both the -e and -c option at the same time.");
            }
            String regKey;
            if (altBaseRegKey == null) {
                regKey = DefaultRootPreferencesPath;
            } else {
                regKey = altBaseRegKey;
            }
            
            // With the default key and -m, the file is user.home/Project.AllUsers.metvue; with the
            // default key and no -m, it is Project.metvue.
            String filenameBase = MakeFilenameFromRegKeyInfo(useSystemRegKey, regKey);
            File f1 = new File(System.getProperty("user.home"), filenameBase);
            ConfigFile = f1.getAbsolutePath();
            // An existing target is first copied to ".orig", or to ".bak" when ".orig" already
            // exists. REPLACE_EXISTING overwrites an older backup of that name.
            File bakFile = new File(f1.getAbsolutePath() + ".orig");
            boolean bakMessage = false;
            if (f1.exists()) {
                if (bakFile.exists()) bakFile = new File(f1.getAbsolutePath() + ".bak");
                // Copy origin preexisting file
                try {
                    Files.copy(f1.toPath(), bakFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    bakMessage = true;
                } catch(IOException copyError) {
                    String s = "Error. The files " + ConfigFile + " and " + bakFile.getAbsolutePath() + " both exist.\r\n"
                            + "and the file " + bakFile.getAbsolutePath() + " could not be overwritten to save a copy prior to registry export.";
                    Logger.getLogger(CommandLineProcessor.class.getName()).log(Level.SEVERE, s, copyError);
                    throw new CommandException(-1, s);
                }
                try {
                    // The old target is removed so that the export writes to an empty path. A
                    // failure here aborts startup, and the backup copy stays in place.
                    Files.delete(f1.toPath());
                } catch(IOException deleteError) {
                    String s = "Error while attempting to export registry settings. The file "
                            + ConfigFile + " could not be overwritten.";
                    Logger.getLogger(CommandLineProcessor.class.getName()).log(Level.SEVERE, s, deleteError);
                    throw new CommandException(-1, s);
                }
            }
            try {
                // The key is made absolute, e.g. "/hec/mpvt". The dialog and the XML rewrite
                // happen only for the registryKeyExported result; any other result leaves f1 as
                // Move left it.
                MovePrefsToFile.MoveResult mr = MovePrefsToFile.Move(useSystemRegKey, "/" + regKey, f1);
                if (mr == MovePrefsToFile.MoveResult.registryKeyExported) {
                    JOptionPane.showMessageDialog(null, "The settings held in the registry for the key '"+regKey+"'\r\n"
                    + "were exported to the file " + f1.getAbsolutePath()
                            + (bakMessage ? "\r\nThe original file contents were copied to the file "
                                    + bakFile.getAbsolutePath() + "\r\nprior to export." : "")
                            + "\r\n\r\n"
                            + "The final step of the export may take a minute to complete. Please be patient."
                    );
                    ModifyPrefsFileFromRegistryExport(regKey, f1);
                }
            } catch (Exception ex) {
                // Any failure during the move or the rewrite deletes the target file; a backup
                // made earlier is kept.
                f1.delete();
                String sError = "Error moving preferences for node '" + regKey + "' to file " + f1.getAbsolutePath() + " failed.\r\nError:" + ex.getMessage();
                Logger.getLogger(CommandLineProcessor.class.getName()).log(Level.SEVERE, "Error moving preferences for node '" + regKey + "' to file " + f1.getAbsolutePath() + " failed.", ex);
                JOptionPane.showMessageDialog(null, sError, "Fatal Error", JOptionPane.ERROR_MESSAGE);
                throw new CommandException(-1, sError);
            }
        } else {
            // Without -e, the -k, -m and -u options have no use and are rejected.
            if (altBaseRegKey != null || regKeyOptDefined) {
                // We have a registry key option defined, but no export option defined.
                throw new CommandException(-1, "Cannot specify to use registry key settings without an export (-e) option.");
            }
        }

        if (optionValues.containsKey(ConfigFileOpt)) {
            String[] args = optionValues.get(ConfigFileOpt);
            // When the -c value array is empty, ConfigFile keeps whatever value it already had.
            if (args != null && args.length > 0) {
                if(args[0].startsWith("=")) {
                    args[0] = args[0].substring(1);
                }
                ConfigFile = args[0];
                File f = new File(ConfigFile);
                // A missing file is accepted only after the user agrees to create it, and
                // declining aborts startup with "Cancelled". The file itself is not created here.
                if (!f.exists()) {
                    if (JOptionPane.YES_OPTION
                            != JOptionPane.showConfirmDialog(null, "The file " + f.getAbsolutePath() + " does not exist.\r\n\r\nWould you like to create it?", "Create New File", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)) {
                        throw new CommandException(-1, "Cancelled");
                    }
                }
                ConfigFile = f.getAbsolutePath();
            }
        } else {
            // Without -c, the first entry of the most-recently-used list becomes ConfigFile. When
            // the list is empty, a fixed file name in the cache temporary directory is used
            // instead.
            List<String> mruFileList = MRUFilesOptions.getInstance().getMRUFileList();
            if(mruFileList.isEmpty()) {
                ConfigFile = new File(MetVueCacheDirectory.getTempDirectory("tmp"), "InitialMetVueLaunchFile.metvue" ).getAbsolutePath();
            } else {
                ConfigFile = mruFileList.get(0);
            }
            
        }
        // Initialize the providers after registrty file has been exported and/or ConfigFile set

        TinProviderContainer.Initialize();


        if (optionValues.containsKey(NoSaveChangesOpt)) {
            CommonSettings.UseReadOnlyPreferences = true;
        }
        if (optionValues.containsKey(ParseSuccessOpt)) {
            ParseSuccess = true;
        }

        // The file is added to the most-recently-used list before the workstation manager loads
        // it. On failure it is removed again, so a file that failed to load does not stay in the
        // list.
        try {
            Heclib.zset("PROG", "MetVue", 0);
            MRUFilesOptions.getInstance().addFile(ConfigFile);
            WorkstationManager.setProjectFile(new File(ConfigFile));
            WorkstationManager.createWorkstationManager(false);
        } catch (Exception exception) {
            // The full stack trace is copied into the text, so both the dialog and the
            // CommandException carry it.
            StringWriter sw = new StringWriter();
            exception.printStackTrace(new PrintWriter(sw));
            String sError = "Could not create workstation manager using the given configuration file: " // NOI18N
                    + (ConfigFile == null ? "null" : new File(ConfigFile).getAbsolutePath())
                    + "\r\nOriginal Exception: "
                    + sw.toString();
            Logger.getLogger(CommandLineProcessor.class.getName()).log(Level.SEVERE, sError, exception);
            JOptionPane.showMessageDialog(null,
                    sError,
                    "Error", // NOI18N
                    JOptionPane.ERROR_MESSAGE);
            try {
                MRUFilesOptions.getInstance().removeFile(ConfigFile);
            } catch (Exception e) {};
            throw new CommandException(-1, sError);
        }
    }
    
    /**
     * Builds the export file name from "Project.", then "AllUsers." for the system tree, then, for
     * a non-default key, the key with '/' replaced by '_' plus a dot, and finally "metvue". For
     * example, the user tree with key "hec/other" gives "Project.hec_other.metvue".
     */
    private String MakeFilenameFromRegKeyInfo(boolean useSystemRegKey, String regKey) {
        String filename = "Project.";
        filename += ( useSystemRegKey ? "AllUsers." : "");
        if (!regKey.equals(DefaultRootPreferencesPath)) {
            filename+=regKey.replaceAll("/", "_");
            filename += ".";
        }
        filename += "metvue";
        return filename;
    }

    /**
     * Rewrites the exported preferences XML so that only the subtree for preferencesRootKey
     * remains. That subtree is renamed "metvue" and sits under "root", which becomes the document
     * root. Each "tinproviders" node found at the workstation, session or map-panel level is then
     * wrapped in a new "tinproviders" node, and the original is renamed "readsettings". The result
     * overwrites destinationFile in pretty format.
     */
    private void ModifyPrefsFileFromRegistryExport(String preferencesRootKey, File destinationFile) throws Exception {
        Document doc = null;
        Element root = null;
        InputStream fis = null;
        SAXBuilder builder = new SAXBuilder();
        // Keep the DOCTYPE but never fetch external DTDs or entities
        builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        try {
            fis = new FileInputStream(destinationFile);
            doc = builder.build(fis);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            };
        }
        root = doc.getRootElement();

        // If the document root is not "preferences", nothing is changed and the file is not
        // rewritten.
        if (root.getName().equals("preferences")) {
            Element rootroot = root.getChild("root");
            // For each path segment, the walk descends into the first child "node" whose name
            // matches. A segment with no match leaves e where it is, which is why the final node's
            // name is compared with the last segment. For "hec/mpvt" the walk goes root, then node
            // hec, then node mpvt.
            String[] keys = preferencesRootKey.split("/");
            Element e = rootroot;
            for (String key : keys) {
                List<Element> children = e.getChildren("node");
                for (Element child : children) {
                    String attrname = child.getAttributeValue("name");
                    if (attrname != null && attrname.equals(key)) {
                        e = child;
                        break;
                    }
                }
            }
            if (!e.getAttributeValue("name").equals(keys[keys.length - 1])) {
                throw new Exception("Cannot locate node with name '" + keys[keys.length - 1] + "' in exported file " + destinationFile.getAbsolutePath());
            }
            // Climbs through the ancestor "node" elements. pNodeToDiscard ends as the top-level
            // node under root (e.g. the "hec" node), and p ends as the "root" element.
            Element p = e;
            Element pNodeToDiscard = null;
            while (p.getName().equals("node")) {
                pNodeToDiscard = p;
                p = p.getParentElement();
            }
            if (!p.getName().equals("root")) {
                throw new Exception("Cannot locate root node in exported file " + destinationFile.getAbsolutePath());
            }
            // e is detached first so it survives when the top-level node and its other contents
            // are dropped. Root is then separated from "preferences" and e is added directly under
            // it.
            e.detach();
            pNodeToDiscard.detach();
            p.detach();
            p.removeAttribute("type");
            e.setAttribute("name", "metvue");
            p.addContent(e);
            root.detach();
            // "root" becomes the document root, and the old "preferences" element is discarded
            // along with the DOCTYPE.
            doc = doc.setRootElement(p);
            doc.getDocType().detach();
            root = null;
            pNodeToDiscard = null;
            // Now we have new document with new root at 'metvue'
            Element nodeRoot = e;
            // Only the first child named "workstationSettings_v1" is processed, because of the
            // break after its loop.
            for (Element c1 : nodeRoot.getChildren("node")) {
                String attrname = c1.getAttributeValue("name");
                if (attrname != null && attrname.equals("workstationSettings_v1")) {
                    // A copy of the child list is iterated because matching nodes are detached and
                    // re-added while the loop runs. Changing JDOM's live list while iterating it
                    // would break the iteration.
                    for (Element c2 : new ArrayList<>(c1.getChildren("node"))) {
                        attrname = c2.getAttributeValue("name");
                        if (attrname != null && attrname.equals("tinproviders")) {
                            // For example, a "tinproviders" node holding a map and other content
                            // ends up as a new "tinproviders" node holding that map plus a
                            // "readsettings" node with the remaining content. The new wrapper is
                            // appended at the end of the parent.
                            Element ne = new Element("node");
                            ne.setAttribute("name", "tinproviders");
                            c2.setAttribute("name", "readsettings");
                            Element map = c2.getChild("map");
                            if (map != null) {
                                map.detach();
                                ne.addContent(map);
                            }
                            c2.detach();
                            ne.addContent(c2);
                            c1.addContent(ne);
                        } else if (attrname != null && attrname.equals("sessions")) {
                            // The same wrapping is applied to each session's node at
                            // sessions/<session>/tinproviders.
                            for (Element sessionNameNode : c2.getChildren("node")) {
                            for (Element c3 : new ArrayList<>(sessionNameNode.getChildren("node"))) {
                                attrname = c3.getAttributeValue("name");
                                if (attrname != null && attrname.equals("tinproviders")) {
                                    Element ne = new Element("node");
                                    ne.setAttribute("name", "tinproviders");
                                    c3.setAttribute("name", "readsettings");
                                    Element map = c3.getChild("map");
                                    if (map != null) {
                                        map.detach();
                                        ne.addContent(map);
                                    }
                                    c3.detach();
                                    ne.addContent(c3);
                                    sessionNameNode.addContent(ne);
                                } else if (attrname != null && attrname.equals("mappanels")) {
                                    // The same wrapping is applied again at
                                    // sessions/<session>/mappanels/<panel>/tinproviders.
                                    for (Element mappanelNameNode : c3.getChildren("node")) {
                                    for (Element c4 : new ArrayList<>(mappanelNameNode.getChildren("node"))) {
                                        attrname = c4.getAttributeValue("name");
                                        if (attrname != null && attrname.equals("tinproviders")) {
                                            Element ne = new Element("node");
                                            ne.setAttribute("name", "tinproviders");
                                            c4.setAttribute("name", "readsettings");
                                            Element map = c4.getChild("map");
                                            if (map != null) {
                                                map.detach();
                                                ne.addContent(map);
                                            }
                                            c4.detach();
                                            ne.addContent(c4);
                                            mappanelNameNode.addContent(ne);
                                        }
                                    }
                                }
                            }
                        }
                            }
                        }
                    }
                    break;
                }
            }

            // The whole document is written back over destinationFile, and the writer is closed in
            // the finally block even when output fails.
            FileWriter fileWriter = null;
            try {
                XMLOutputter xmlOutput = new XMLOutputter();
                // display nice nice
                xmlOutput.setFormat(Format.getPrettyFormat());
                fileWriter = new FileWriter(destinationFile);
                xmlOutput.output(doc, fileWriter);
            } finally {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            }
        }
    }
}
