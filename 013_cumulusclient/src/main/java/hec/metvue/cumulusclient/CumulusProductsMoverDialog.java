/*
 * A product-specific mover dialog sets its title and size, gives both lists a renderer that shows
 * full product details as a tooltip, and returns the chosen entries typed as products.
 */
package hec.metvue.cumulusclient;

import hec.gui.MoverDialog;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;

import mil.peldaren.usace.hec.cumulus.client.model.Product;

/**
 * A dialog class that presents available and selected products.
 */
final class CumulusProductsMoverDialog extends MoverDialog {

    /**
     * Both constructors pass true to MoverDialog and run init; they differ only in the owner type.
     */
    public CumulusProductsMoverDialog(JFrame owner) {
        super(owner, true);
        init();
    }

    public CumulusProductsMoverDialog(JDialog owner) {
        super(owner, true);
        init();
    }

    private void init() {
        setTitle("Products");
        setSize(new Dimension(780, 500));

        setSelectedCellRenderer(new ProductsListToolTipRenderer());
        setAvailableCellRenderer(new ProductsListToolTipRenderer());
    }

    /**
     * Skips any selected entry that is not a Product instead of failing the cast.
     */
    List<Product> getSelectedProducts() {
        List<Product> selectedProducts = new ArrayList<>();
        for (Object obj : getSelectedObjects()) {
            if (obj instanceof Product) {
                selectedProducts.add((Product) obj);
            }
        }
        return selectedProducts;
    }

    /**
     * Keeps each cell's default text, but sets the tooltip on the whole list, not on the cell
     * component, to the details of the product being rendered. Values that are not products leave
     * the list's tooltip as it was.
     */
    private static class ProductsListToolTipRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            JComponent comp = (JComponent) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof Product) {
                Product product = (Product) value;
                list.setToolTipText(getToolTipForProduct(product));
            }
            return comp;
        }

        /**
         * The html tags make Swing show one field per line. after and before go through
         * String.valueOf, so a missing value shows as null.
         */
        private String getToolTipForProduct(Product product) {
            return "<html>name: " + product.getName()
                    + "<br>slug: " + product.getSlug()
                    + "<br>parameter: " + product.getParameter()
                    + "<br>unit: " + product.getUnit()
                    + "<br>suite: " + product.getSuite()
                    + "<br>label: " + product.getLabel()
                    + "<br>after: " + String.valueOf(product.getAfter())
                    + "<br>before: " + String.valueOf(product.getBefore())
                    + "<br>temporal_resolution: " + product.getTemporalResolution()
                    + "<br>temporal_duration: " + product.getTemporalDuration()
                    + "</html>";
        }
    }

}
