package hec.metvue.cumulusclient;

import java.util.List;

import mil.peldaren.usace.hec.cumulus.client.model.Product;

/**
 * Interface that provides a function for classes that listen to a CumulusProductsButtonChooserField
 */
public interface CumulusProductsListener {

    /**
     * A method to get called when products in the products selection button chooser field are updated
     *
     * @param selectedProducts The selected products
     */
    void selectedProductsUpdated(List<Product> selectedProducts);

}
