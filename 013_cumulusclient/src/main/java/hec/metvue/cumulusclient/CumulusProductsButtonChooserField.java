/*
 * A text field lists the chosen Cumulus products, and its button opens a products mover dialog
 * that is built lazily for the enclosing window. Callers load the candidates with
 * setAvailableProducts and may preset a choice with setSelectedProducts. Each showing of the
 * dialog refills it from those lists. When the dialog returns, the chosen products are stored,
 * written into the field as quoted names and passed to the one registered listener.
 */
package hec.metvue.cumulusclient;

import hec.gui.AbstractFileChooserField;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;
import javax.swing.text.StringContent;

import mil.peldaren.usace.hec.cumulus.client.model.Product;

/**
 * A button to display a list of cumulus products via the hec.gui.MoverDialog.
 */
final class CumulusProductsButtonChooserField extends AbstractFileChooserField {

    private final ArrayList<Product> _availableProducts = new ArrayList<>();
    private final List<Product> _selectedProducts = new ArrayList<>();
    private CumulusProductsMoverDialog _productsSelectionMoverDialog;

    private CumulusProductsListener _listener;

    /**
     * If the field's window is neither a JFrame nor a JDialog, for example when the field is not
     * yet in a window, no dialog is created and the call only returns true. The selection is read
     * as soon as setVisible returns, and the listener is told even when the selection did not
     * change.
     */
    public boolean displayFileChooserDialog() {
        if (_productsSelectionMoverDialog == null) {
            Window owner = SwingUtilities.windowForComponent(CumulusProductsButtonChooserField.this);
            if (owner instanceof JFrame) {
                _productsSelectionMoverDialog = new CumulusProductsMoverDialog((JFrame) owner);
            } else if (owner instanceof JDialog) {
                _productsSelectionMoverDialog = new CumulusProductsMoverDialog((JDialog) owner);
            }
        }

        if (_productsSelectionMoverDialog != null) {
            fillMoverDialog();
            _productsSelectionMoverDialog.setVisible(true);
            List<Product> selectedProducts = new ArrayList<>(_productsSelectionMoverDialog.getSelectedProducts());
            _selectedProducts.clear();
            _selectedProducts.addAll(selectedProducts);
            updateProductsText(selectedProducts);
            if (_listener != null) {
                _listener.selectedProductsUpdated(selectedProducts);
            }
        }

        return true;
    }

    protected Document createDefaultModel() {
        return new PlainDocument(new StringContent());
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    void addListener(CumulusProductsListener listener) {
        _listener = listener;
    }

    private void updateProductsText(List<Product> productNames) {
        setText(listToCommaSeparatedString(productNames));
    }

    /**
     * Wraps each name in double quotes and joins them with commas and no spaces: products A and B
     * give "A","B", and an empty list gives an empty string.
     */
    private String listToCommaSeparatedString(List<Product> products) {
        return products.stream()
                .map(Product::getName)
                .map(p -> "\"" + p + "\"")
                .collect(Collectors.joining(","));
    }

    /**
     * With a dialog, reads its current selection and copies it into _selectedProducts; before any
     * dialog exists, returns a copy of the selection last stored.
     */
    List<Product> getSelectedProducts() {
        List<Product> selectedProducts = new ArrayList<>();
        if (_productsSelectionMoverDialog != null) {
            for (Object obj : _productsSelectionMoverDialog.getSelectedObjects()) {
                if (obj instanceof Product)
                    selectedProducts.add((Product) obj);
            }
            _selectedProducts.clear();
            _selectedProducts.addAll(selectedProducts);
        } else {
            selectedProducts.addAll(_selectedProducts);
        }
        return selectedProducts;
    }

    void setAvailableProducts(List<Product> products) {
        _availableProducts.clear();
        _availableProducts.addAll(products);
    }

    private void fillMoverDialog() {
        if (_productsSelectionMoverDialog != null) {
            _productsSelectionMoverDialog.clearForm();
            _productsSelectionMoverDialog.setData(_availableProducts, _selectedProducts);
        }
    }

    /**
     * Unlike displayFileChooserDialog, this does not notify the listener.
     */
    public void setSelectedProducts(List<Product> selectedProducts) {
        _selectedProducts.clear();
        _selectedProducts.addAll(selectedProducts);
        setText(listToCommaSeparatedString(selectedProducts));

        // Clear and refill mover dialog again if there's any available stuff
        // This needs to be done when the selected products is set after the mover dialog is already populated
        List<Product> availableProducts = new ArrayList<>();
        if (_productsSelectionMoverDialog != null) {
            // Rebuilds from the dialog's own available list rather than _availableProducts, so the
            // dialog keeps whatever it currently shows as available.
            for (Object product : _productsSelectionMoverDialog.getAvailableObjectsVector()) {
                if (product instanceof Product)
                    availableProducts.add((Product) product);
            }
            _productsSelectionMoverDialog.clearForm();
            _productsSelectionMoverDialog.setData(availableProducts, selectedProducts);
        }
    }

    /**
     * True once setAvailableProducts has been given a non-empty list.
     */
    boolean isLoaded(){
        return !_availableProducts.isEmpty();
    }
}
