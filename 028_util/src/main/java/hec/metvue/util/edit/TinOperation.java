package hec.metvue.util.edit;

import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * Single-method contract so a TIN edit can be passed as a lambda or method reference.
 */
@FunctionalInterface
public interface TinOperation{

    /**
     * Method to act upon a TIN model.
     * @param tin jTin
     */
    void apply(ITINGrid tin);

}
