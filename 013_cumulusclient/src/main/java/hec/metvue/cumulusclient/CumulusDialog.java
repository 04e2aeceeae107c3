/*
 * A Swing window that lets the user enter a Cumulus service address and load that service's
 * watersheds and products in the background. It then collects an office filter, a watershed,
 * products, a DSS output file and a local time window, and starts a download. The retrieve button
 * clears the manager's data for the address and launches two asynchronous fetches whose results
 * are applied on the event thread. The shared flags productsRetrievalFinished,
 * watershedsRetrievalFinished and retrievalErrorOccurred decide which completion hides the wait
 * overlay and whether results are shown at all. Every edit passes through updateModified and
 * validateFields, which enable Download only when all checks pass. While a progress dialog exists,
 * a second download is refused.
 */
package hec.metvue.cumulusclient;

import com.rma.swing.RmaFileChooserField;

import hec.util.AnimatedWaitGlassPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayer;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.LayerUI;

import mil.peldaren.usace.hec.cumulus.client.model.Product;
import mil.peldaren.usace.hec.cumulus.client.model.Watershed;
import mil.peldaren.usace.hec.cwms.http.client.CwmsHttpResponseException;
import mil.peldaren.usace.hec.cwms.http.client.ServerNotFoundException;

import rma.swing.MilitaryDateTimeField;
import rma.swing.RmaInsets;
import rma.swing.RmaJButton;
import rma.swing.RmaJComboBox;
import rma.swing.RmaJFrame;
import rma.swing.RmaJLabel;
import rma.swing.RmaJPanel;
import rma.swing.RmaJTextField;
import rma.util.lookup.Lookup;

public final class CumulusDialog extends RmaJFrame {
    /**
     * Pseudo-office meaning "no filter"; it is added to the office list, sorted first by
     * OfficeIdComparator, and makes fillAvailableWatersheds keep every watershed.
     */
    private static final String ALLOFFICEIDS = "ALL";
    private static final Logger LOGGER = Logger.getLogger(CumulusDialog.class.getName());
    public static final String ERRORTITLE = "Error";
    private final RmaJTextField urlField = new RmaJTextField("https://cumulus.cwbi.mil/api/");
    private final RmaJButton retrieveDataButton = new RmaJButton(getRefreshIcon());
    private final RmaJComboBox<Watershed> watershedCombo = new RmaJComboBox<>();
    private final CumulusProductsButtonChooserField productsField = new CumulusProductsButtonChooserField();
    /**
     * Shared manager instance used for both fetches; retrieveWatershedsAndProductsAction clears
     * its state for the current address before refetching.
     */
    private transient final CumulusManager manager;
    private final TimeZone timezone;
    private final transient Path projectDirectory;
    private final transient CumulusDownloadManager downloadManager;
    private final Consumer<String> saveUrlAction;
    /**
     * Set by either fetch's failure handler and reset at the start of each retrieval; while true,
     * retrieveWatersheds and retrieveProducts return empty lists without calling the manager, and
     * the fill methods leave the watershed and product fields disabled.
     */
    private boolean retrievalErrorOccurred = false;
    private final AnimatedWaitGlassPane animatedWaitGlassPane = new AnimatedWaitGlassPane();
    /**
     * Both completion flags stay true between retrievals; each fetch clears its own flag, and
     * whichever fill method finishes second sees the other flag already true and hides the
     * overlay.
     */
    private boolean productsRetrievalFinished = true;
    private boolean watershedsRetrievalFinished = true;
    private RmaJComboBox<Object> officeComboBox;
    private RmaFileChooserField downloadLocationField;
    private MilitaryDateTimeField startField;
    private MilitaryDateTimeField endField;
    private RmaJButton downloadButton;
    /**
     * A single listener instance shared by the start and end fields, so any date edit revalidates
     * the form.
     */
    private final transient DocumentListener documentListener = new MyDocumentListener();
    /**
     * Non-null exactly while a download runs; download() does nothing while it is set, and
     * postDownloadProcessEvent clears it.
     */
    private CumulusProgressDialog progressDialog = null;

    public CumulusDialog(Window parent, TimeZone timezone, Path projectDirectory, Path cacheDirectory, String savedCumulusUrl, Consumer<String> saveUrlAction) {
        super("Cumulus Download Dialog");
        this.manager = CumulusManager.getInstance();
        // The parent must have at least one icon image, because get(0) throws on an empty list.
        setIconImage(parent.getIconImages().get(0));
        this.timezone = timezone;
        this.projectDirectory = projectDirectory;
        downloadManager = new CumulusDownloadManager(cacheDirectory);
        this.saveUrlAction = saveUrlAction;
        // A null saved address keeps the default text already in urlField.
        if (savedCumulusUrl != null) {
            urlField.setText(savedCumulusUrl);
        }

        setLayout(new GridBagLayout());

        setSize(530, 300);
        setAlwaysOnTop(true);
        setLocationRelativeTo(parent);

        // Must run before updateModified and addListeners, which dereference officeComboBox,
        // downloadButton, startField and other fields that are created only here.
        buildComponents();
        // Runs the first validation so the Download button starts disabled, with a tooltip naming
        // the first missing input.
        updateModified();
        addListeners();
    }

    private void addListeners() {
        retrieveDataButton.addActionListener(e -> retrieveWatershedsAndProductsAction());
        watershedCombo.addActionListener(e -> updateModified());
        productsField.addListener(products -> updateModified());
        officeComboBox.addActionListener(e -> officeSelectedAction());
        // Typed text in the file field is revalidated on each key release; browsing for a file is
        // handled by the file-selected listener below.
        downloadLocationField.addKeyListener(getDownloadFieldKeyListener());
        downloadLocationField.addFileSelectedListener(e -> {
            String text = downloadLocationField.getText();
            // Adds the extension only when it is missing, case-insensitively; for example "run"
            // becomes "run.dss" while "RUN.DSS" is left alone, so checkDownloadLocation then
            // passes.
            if (text != null && !text.isEmpty() && !text.toLowerCase().endsWith(".dss")) {
                downloadLocationField.setText(text + ".dss");
            }
            updateModified();
        });
        downloadButton.addActionListener(e -> download());
        startField.getDocument().addDocumentListener(documentListener);
        endField.getDocument().addDocumentListener(documentListener);
    }

    private KeyListener getDownloadFieldKeyListener() {
        return new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validateFields();
            }
        };
    }

    /**
     * Reads the form, turns the window into UTC instants, resolves the output path and hands
     * everything to the download manager, guarded so a second click during a running download is
     * ignored.
     */
    private void download() {
        if (progressDialog == null) {
            String startString = startField.getText();
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(startField.getFormat(), Locale.ENGLISH);
            // Parsing is not guarded here because validateFields enables the button only after
            // both strings parse with this same formatter.
            LocalDateTime localStartDateTime = LocalDateTime.parse(startString, formatter);
            String endString = endField.getText();
            LocalDateTime localEndDateTime = LocalDateTime.parse(endString, formatter);

            // Interprets the typed wall-clock time in the configured zone and converts it to the
            // same instant in UTC; for example 06:00 in a zone five hours behind UTC becomes 11:00
            // UTC.
            ZonedDateTime startDateTime = localStartDateTime.atZone(timezone.toZoneId())
                    .withZoneSameInstant(ZoneId.of("UTC"));
            ZonedDateTime endDateTime = localEndDateTime.atZone(timezone.toZoneId())
                    .withZoneSameInstant(ZoneId.of("UTC"));

            String url = urlField.getText();
            Watershed watershed = getSelectedWatershed();
            List<Product> products = productsField.getSelectedProducts();
            Path downloadLocation = Paths.get(downloadLocationField.getText());
            // A relative name is resolved against the project directory; for example "out.dss"
            // with project directory "/proj" becomes "/proj/out.dss". Without a project directory,
            // the relative path is passed on unchanged.
            if (!downloadLocation.isAbsolute() && projectDirectory != null) {
                downloadLocation = Paths.get(projectDirectory.toString(), downloadLocation.toString()).toAbsolutePath();
            }

            // The dialog receives the manager's cancel method and a completion callback that
            // clears progressDialog and re-enables the button.
            progressDialog = new CumulusProgressDialog(this, "Cumulus Download", downloadManager::cancelDownload, this::postDownloadProcessEvent);
            progressDialog.setVisible(true);
            progressDialog.start();
            downloadButton.setEnabled(false);
            downloadButton.setToolTipText("A download is already in process");

            // Called last, after the dialog has started and the button is disabled, so progress
            // reported by the manager goes to a visible dialog.
            downloadManager.performDownload(url, startDateTime, endDateTime, watershed, products, downloadLocation, progressDialog);
        }
    }

    /**
     * Completion callback from the progress dialog; it resets the single-download guard and brings
     * this window back to the front.
     */
    private void postDownloadProcessEvent() {
        progressDialog = null;
        downloadButton.setEnabled(true);
        downloadButton.setToolTipText(null);
        toFront();
        requestFocus();
    }

    private ImageIcon getRefreshIcon() {
        // The icon is loaded through the class loader registered in the lookup and scaled to 15 by
        // 15 pixels to fit beside the URL field.
        ClassLoader syscl = Lookup.getDefault().lookup(ClassLoader.class);
        URL url = syscl.getResource("hec/metvue/nb/resources/icons/refresh.gif");
        Image img = Toolkit.getDefaultToolkit().getImage(url);
        Image newImg = img.getScaledInstance(15, 15, Image.SCALE_SMOOTH);
        return new ImageIcon(newImg);
    }

    /**
     * Reacts to an office change by waiting on the manager's watershed future for the current
     * address and refiltering the combo. Failures are only logged, and the combo is left as it
     * was.
     */
    private void officeSelectedAction() {
        try {
            List<Watershed> watersheds = manager.retrieveAllWatershedsFromUrl(urlField.getText()).get();
            fillAvailableWatersheds(watersheds);
            validateFields();
        } catch (InterruptedException | ExecutionException e) {
            Thread.currentThread().interrupt();
            String msg = "Failed to retrieve watersheds for " + urlField.getText();
            LOGGER.log(Level.WARNING, msg, e);
        }
    }

    private void updateModified() {
        setModified(true);
        validateFields();
    }

    /**
     * Checks run in a fixed order: URL, watershed and products, download location, then dates.
     * Only the first failure is reported. For example, with a watershed chosen but no products,
     * the tooltip becomes "At least one product is required" and the later checks are skipped. A
     * null tooltip means everything passed and enables the button.
     */
    private void validateFields() {
        String tooltip = null;

        String url = urlField.getText();
        if (url == null || url.isEmpty()) {
            tooltip = "URL is required";
        }

        if (tooltip == null) {
            tooltip = checkWatershedAndProject();
        }

        if (tooltip == null) {
            tooltip = checkDownloadLocation();
        }

        if (tooltip == null) {
            tooltip = areDownloadDatesValid();
        }

        downloadButton.setToolTipText(tooltip);
        downloadButton.setEnabled(tooltip == null);
    }

    /**
     * Returns null for any non-empty name ending in ".dss" regardless of case; a null or empty
     * name gets the "must select" message.
     */
    private String checkDownloadLocation() {
        String tooltip = null;
        String downloadLocation = downloadLocationField.getText();
        if (downloadLocation != null && !downloadLocation.isEmpty()) {
            if (!downloadLocation.toLowerCase().endsWith(".dss")) {
                tooltip = "Download location must be a DSS file. If creating a new file, please add the .dss extension";
            }
        } else {
            tooltip = "Must select a DSS file to write to";
        }
        return tooltip;
    }

    /**
     * Products are checked only once a watershed is selected, so a missing watershed is reported
     * first.
     */
    private String checkWatershedAndProject() {
        String tooltip = null;
        Watershed watershed = getSelectedWatershed();
        if (watershed == null) {
            tooltip = "Watershed is required";
        } else {
            List<Product> products = productsField.getSelectedProducts();
            if (products.isEmpty()) {
                tooltip = "At least one product is required";
            }
        }
        return tooltip;
    }

    /**
     * Both fields are parsed with the start field's format. The start must be strictly earlier
     * than the end, so equal times are rejected; an unparsable value yields the format message
     * instead.
     */
    private String areDownloadDatesValid() {
        String tooltip = null;
        String startString = startField.getText();
        String endString = endField.getText();

        if (startString != null && !startString.isEmpty() && endString != null && !endString.isEmpty()) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(startField.getFormat(), Locale.ENGLISH);
            try {
                LocalDateTime localStartDateTime = LocalDateTime.parse(startString, formatter);
                LocalDateTime localEndDateTime = LocalDateTime.parse(endString, formatter);
                if (!localStartDateTime.isBefore(localEndDateTime)) {
                    tooltip = "Start time must be before end time";
                }
            } catch (DateTimeParseException e) {
                LOGGER.log(Level.FINE, "Invalid date format", e);
                tooltip = "Invalid date format";
            }

        } else {
            tooltip = "Start and End times are required";
        }
        return tooltip;
    }

    /**
     * Resets the error flag, disables the dependent fields and clears the manager's data before
     * refetching, so a refresh never shows stale lists.
     */
    private void retrieveWatershedsAndProductsAction() {
        retrievalErrorOccurred = false;
        disableRetrievedFields();

        String url = urlField.getText();

        manager.clearCache(url);
        loadAndFillAvailableWatershedAndProducts(url);

        // Runs immediately, before either fetch completes, so the button reflects the now-empty
        // watershed and product fields; the fill methods validate again once results arrive.
        validateFields();
    }

    private void loadAndFillAvailableWatershedAndProducts(String url) {
        loadAndFillAvailableWatershedsAsync(url);
        loadAndFillAvailableProductsAsync(url);
    }

    /**
     * Starts the product fetch and shows the wait overlay over the center panel.
     */
    private void loadAndFillAvailableProductsAsync(String url) {
        productsRetrievalFinished = false;
        animatedWaitGlassPane.setActive(true);
        animatedWaitGlassPane.setVisible(true);

        // On failure, the flag is recorded, the dependent fields are cleared, and an empty list is
        // returned. The chain then still reaches fillAvailableProducts, which is what marks the
        // fetch finished and lets the overlay be hidden. getCause unwraps the exception that wraps
        // the real failure.
        retrieveProducts(url).exceptionally(e -> {
            retrievalErrorOccurred = true;
            watershedCombo.setSelectedIndex(-1);
            disableRetrievedFields();

            String errorMsg = "Unable to retrieve products for given URL: " + CumulusDownloadManager.cleanUpUrl(url) + "/products";
            LOGGER.log(Level.WARNING, errorMsg, e.getCause());
            return new ArrayList<>();
        }).thenAcceptAsync(this::fillAvailableProducts, SwingUtilities::invokeLater);
    }

    /**
     * Starts the watershed fetch. Unlike the product fetch, failures here are also shown to the
     * user, with a message chosen by the kind of error.
     */
    private void loadAndFillAvailableWatershedsAsync(String url) {
        watershedsRetrievalFinished = false;
        animatedWaitGlassPane.setActive(true);
        animatedWaitGlassPane.setVisible(true);

        retrieveWatersheds(url).exceptionally(e -> {
            retrievalErrorOccurred = true;
            watershedCombo.setSelectedIndex(-1);
            disableRetrievedFields();

            // Three cases: an unknown server names the bad address, an HTTP error reports its
            // error code, and anything else gets a generic message. All three return an empty
            // list, so the success path below still runs and clears the overlay.
            if (e.getCause() instanceof ServerNotFoundException) {
                String logErrorMsg = url + " is not a valid URL";
                JOptionPane.showMessageDialog(this, logErrorMsg, ERRORTITLE, JOptionPane.ERROR_MESSAGE);
                LOGGER.log(Level.FINE, logErrorMsg, e.getMessage());
            } else if (e.getCause() instanceof CwmsHttpResponseException) {
                int errorCode = ((CwmsHttpResponseException) e.getCause()).getErrorCode();
                String errorMsg = "Error Code: " + errorCode + " occurred. Unable to retrieve watersheds for given URL: " + CumulusDownloadManager.cleanUpUrl(url) + "/watersheds";
                JOptionPane.showMessageDialog(this, errorMsg, ERRORTITLE, JOptionPane.ERROR_MESSAGE);
                LOGGER.log(Level.WARNING, errorMsg, e.getCause());
            } else {
                String errorMsg = "Unable to retrieve watersheds for given URL: " + CumulusDownloadManager.cleanUpUrl(url) + "/watersheds";
                JOptionPane.showMessageDialog(this, errorMsg, ERRORTITLE, JOptionPane.ERROR_MESSAGE);
                LOGGER.log(Level.WARNING, errorMsg, e.getCause());
            }

            return new ArrayList<>();
        }).thenAcceptAsync(watersheds -> {
            fillOfficeIdsFromWatersheds(watersheds);
            fillAvailableWatersheds(watersheds);
        }, SwingUtilities::invokeLater);
    }

    /**
     * Builds the office combo from the distinct office symbols plus "ALL". For example, symbols
     * SWT, ABRFC, SWF and STUDY become ALL, SWF, SWT, ABRFC, STUDY. A new DefaultComboBoxModel
     * built from a non-empty vector selects its first item, so the filter goes back to ALL after
     * each retrieval.
     */
    private void fillOfficeIdsFromWatersheds(List<Watershed> watersheds) {
        Stream<String> unsortedIds = watersheds.stream().map(Watershed::getOfficeSymbol).collect(Collectors.toList())
                .stream()
                .distinct();
        List<String> officeIds = Stream.concat(unsortedIds, Stream.of(ALLOFFICEIDS))
                .sorted(new OfficeIdComparator()).collect(Collectors.toList());

        DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<>(new Vector<>(officeIds));
        officeComboBox.setModel(model);
    }

    /**
     * Short-circuits to an empty result when a failure has already been recorded since the last
     * reset, so no request is made for an address known to be failing.
     */
    private CompletableFuture<List<Watershed>> retrieveWatersheds(String url) {
        CompletableFuture<List<Watershed>> retVal;
        if (!retrievalErrorOccurred) {
            retVal = manager.retrieveAllWatershedsFromUrl(url);
        } else {
            retVal = CompletableFuture.supplyAsync(ArrayList::new);
        }
        return retVal;
    }

    /**
     * Same short-circuit as retrieveWatersheds, applied to products.
     */
    private CompletableFuture<List<Product>> retrieveProducts(String url) {
        CompletableFuture<List<Product>> retVal;
        if (!retrievalErrorOccurred) {
            retVal = manager.retrieveAllProductsFromUrl(url);
        } else {
            retVal = CompletableFuture.supplyAsync(ArrayList::new);
        }
        return retVal;
    }

    /**
     * Clears the products text as well as disabling the field, so getSelectedProducts-based checks
     * in validateFields fail until new products arrive.
     */
    private void disableRetrievedFields() {
        watershedCombo.setEnabled(false);
        productsField.setText("");
        productsField.setEnabled(false);
    }

    /**
     * Used both by the async watershed completion and by officeSelectedAction. It filters by
     * office case-insensitively, sorts by display text, and replaces the combo model. It tries to
     * reselect the previously chosen watershed; a non-editable combo accepts that only if an equal
     * item is in the new list. The address is saved only on success.
     */
    private void fillAvailableWatersheds(List<Watershed> allWatersheds) {
        watershedsRetrievalFinished = true;
        String officeId = String.valueOf(officeComboBox.getSelectedItem());
        List<Watershed> watersheds = allWatersheds;

        if (!ALLOFFICEIDS.equalsIgnoreCase(officeId)) {
            watersheds = allWatersheds.stream().filter(watershed -> watershed.getOfficeSymbol().equalsIgnoreCase(officeId)).collect(Collectors.toList());
        }

        if (!retrievalErrorOccurred) {
            Watershed selectedWatershed = getSelectedWatershed();
            // When the office is ALL, this sorts the caller's list in place, because no filtered
            // copy was made.
            watersheds.sort(Comparator.comparing(Watershed::toString));
            watershedCombo.setEnabled(true);
            DefaultComboBoxModel<Watershed> model = new DefaultComboBoxModel<>(watersheds.toArray(new Watershed[0]));
            watershedCombo.setModel(model);
            if (selectedWatershed != null) {
                watershedCombo.setSelectedItem(selectedWatershed);
            }
            saveUrlAction.accept(urlField.getText());
        }

        // Only the second of the two completions hides the overlay and revalidates; the first
        // leaves the overlay up while the other fetch runs.
        if (productsRetrievalFinished) {
            animatedWaitGlassPane.setActive(false);
            animatedWaitGlassPane.setVisible(false);
            updateModified();
        }
    }

    private void fillAvailableProducts(List<Product> products) {
        productsRetrievalFinished = true;
        if (!retrievalErrorOccurred) {
            // The current selection is read before the available list is replaced, then reapplied,
            // so a refresh keeps products the user had chosen.
            List<Product> selectedProducts = productsField.getSelectedProducts();
            products.sort(Comparator.comparing(Product::toString));

            productsField.setEnabled(true);
            productsField.setAvailableProducts(products);
            productsField.setSelectedProducts(selectedProducts);
        }

        if (watershedsRetrievalFinished) {
            animatedWaitGlassPane.setActive(false);
            animatedWaitGlassPane.setVisible(false);
            updateModified();
        }
    }

    /**
     * Returns null both when nothing is selected and when the selected item is not a Watershed,
     * which validateFields treats as "Watershed is required".
     */
    private Watershed getSelectedWatershed() {
        Watershed retVal = null;
        Object selectedObj = watershedCombo.getSelectedItem();
        if (selectedObj instanceof Watershed) {
            retVal = (Watershed) selectedObj;
        }
        return retVal;
    }

    /**
     * Stacks the rows vertically: each REMAINDER width ends a row, and a label with RELATIVE width
     * shares its row with the field that follows. A fill value of 2 is
     * GridBagConstraints.HORIZONTAL and 0 is NONE.
     */
    private void buildComponents() {
        GridBagConstraints gbc = new GridBagConstraints();

        RmaJPanel topPanel = buildTopPanel();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS0000;
        add(topPanel, gbc);

        JLayer<JComponent> centerPanel = buildCenterPanel();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS0000;
        add(centerPanel, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 0;
        gbc.insets = RmaInsets.INSETS5505;
        add(new JLabel("Download Location:"), gbc);

        downloadLocationField = new RmaFileChooserField();
        DssFileFilter fileFilter = new DssFileFilter();
        downloadLocationField.setFilters(Collections.singletonList(fileFilter));
        downloadLocationField.setSelectedFilter(fileFilter);
        if (projectDirectory != null) {
            downloadLocationField.setDefaultPath(projectDirectory.toString());
        }

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS5505;
        add(downloadLocationField, gbc);

        RmaJPanel timeWindowPanel = buildTimeWindowPanel();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = .001;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS5505;
        add(timeWindowPanel, gbc);

        downloadButton = new RmaJButton("Download");
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = .001;
        // SOUTHEAST with no fill and a small vertical weight keeps the button at its natural size
        // in the lower right corner.
        gbc.anchor = GridBagConstraints.SOUTHEAST;
        gbc.fill = 0;
        gbc.insets = new Insets(5, 5, 5, 5);
        add(downloadButton, gbc);
    }

    private RmaJPanel buildTimeWindowPanel() {
        RmaJPanel timeWindowPanel = new RmaJPanel(new GridBagLayout());
        // The border shows the zone ID because the typed times are interpreted in that zone and
        // converted to UTC only when the download starts.
        timeWindowPanel.setBorder(new TitledBorder("Time Window (" + timezone.getID() + ")"));
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.weightx = .0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 0;
        gbc.insets = RmaInsets.INSETS5505;
        timeWindowPanel.add(new JLabel("Start:"), gbc);

        startField = new MilitaryDateTimeField();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = .001;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS5505;
        timeWindowPanel.add(startField, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.weightx = .0;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 0;
        gbc.insets = RmaInsets.INSETS5505;
        timeWindowPanel.add(new JLabel("End:"), gbc);

        endField = new MilitaryDateTimeField();
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.weightx = .001;
        gbc.weighty = .001;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = 2;
        gbc.insets = RmaInsets.INSETS5505;
        timeWindowPanel.add(endField, gbc);

        return timeWindowPanel;
    }

    /**
     * One row holding a label, a URL field that takes all extra width through weightx 1.0, and the
     * retrieve button at the end of the row.
     */
    private RmaJPanel buildTopPanel() {
        RmaJPanel top = new RmaJPanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5505;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        top.add(new RmaJLabel("URL:"), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5505;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        top.add(urlField, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5005;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        top.add(retrieveDataButton, gbc);

        return top;
    }

    /**
     * The office, watershed and product rows are wrapped in a JLayer whose glass pane is the
     * animated wait pane, so only this area is covered while fetches run.
     */
    private JLayer<JComponent> buildCenterPanel() {
        RmaJPanel center = new RmaJPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5500;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        center.add(new RmaJLabel("Office:"), gbc);

        gbc = new GridBagConstraints();
        officeComboBox = new RmaJComboBox<>();
        // The prototype value fixes the combo's width so it does not resize as office lists
        // change.
        officeComboBox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXX");
        gbc.insets = RmaInsets.INSETS5005;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        center.add(officeComboBox, gbc);

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5505;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        center.add(new RmaJLabel("Watershed:"), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5005;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        center.add(watershedCombo, gbc);

        // The renderer attaches a tooltip with each watershed's details to the dropdown list.
        watershedCombo.setRenderer(new WatershedListToolTipRenderer());

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5505;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        center.add(new RmaJLabel("Products:"), gbc);

        gbc = new GridBagConstraints();
        gbc.insets = RmaInsets.INSETS5005;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        center.add(productsField, gbc);

        gbc.insets = RmaInsets.INSETS5505;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;

        animatedWaitGlassPane.setColor(Color.BLACK);
        animatedWaitGlassPane.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        animatedWaitGlassPane.setMessage("Retrieving Watersheds and Products");

        JLayer<JComponent> centerLayer = new JLayer<>(center, new LayerUI<>());
        centerLayer.setGlassPane(animatedWaitGlassPane);
        return centerLayer;
    }

    private static class WatershedListToolTipRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            if (value instanceof Watershed) {
                Watershed watershed = (Watershed) value;
                list.setToolTipText(getToolTipForWatershed(watershed));
            }

            return comp;
        }

        private String getToolTipForWatershed(Watershed watershed) {
            // HTML line breaks put name, office, slug and bounding box on separate lines;
            // Arrays.toString prints the box as a bracketed, comma-separated list.
            return "<html>name: " + watershed.getName() + "<br>office: " + watershed.getOfficeSymbol() + "<br>slug: " + watershed.getSlug() + "<br>bbox: " + Arrays.toString(watershed.getBbox()) + "</html>";
        }
    }

    /**
     * Orders "ALL" first, then regular offices alphabetically, then RFC offices, with "STUDY" last.
     */
    private static class OfficeIdComparator implements Comparator<String> {
        @Override
        public int compare(String officeId1, String officeId2) {
            // Both ids are lowercased first, so the alphabetical fallback ignores case. For
            // example, compare("SWF", "ABRFC") returns -1 because only the second id contains
            // "rfc", which places SWF first despite the alphabet. Two RFC ids, or two plain ids,
            // fall through to plain compareTo.
            String studyOfficeId = "STUDY";
            officeId1 = officeId1.toLowerCase();
            officeId2 = officeId2.toLowerCase();
            int retVal = officeId1.compareTo(officeId2);
            // The first id sorts earlier if it is ALL, if the second is STUDY, or if only the
            // second is an RFC and the first is not STUDY.
            if (ALLOFFICEIDS.equalsIgnoreCase(officeId1) || studyOfficeId.equalsIgnoreCase(officeId2) || (officeId2.contains("rfc") && !studyOfficeId.equalsIgnoreCase(officeId1) && !officeId1.contains("rfc"))) {
                retVal = -1;
            } else if (ALLOFFICEIDS.equalsIgnoreCase(officeId2) || studyOfficeId.equalsIgnoreCase(officeId1) || (officeId1.contains("rfc") && !studyOfficeId.equalsIgnoreCase(officeId2) && !officeId2.contains("rfc"))) {
                retVal = 1;
            }
            return retVal;
        }
    }

    /**
     * Directories are always accepted so the chooser can navigate. Files are matched on the
     * canonical path with a case-insensitive ".dss" suffix, and a file whose canonical path cannot
     * be resolved is hidden.
     */
    private static class DssFileFilter extends FileFilter {
        @Override
        public boolean accept(File f) {
            try {
                if (f.isDirectory()) {
                    return true;
                }
                return f.getCanonicalPath().toLowerCase().endsWith(".dss");
            } catch (IOException iOException) {
                return false;
            }
        }

        @Override
        public String getDescription() {
            return "DSS files";
        }
    }

    /**
     * Insert, remove and attribute changes in the date fields all trigger updateModified, so the
     * Download button follows every edit of the time window.
     */
    private class MyDocumentListener implements DocumentListener {
        @Override
        public void insertUpdate(DocumentEvent e) {
            updateModified();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            updateModified();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            updateModified();
        }
    }
}
