package hec.metvue.util.ioconstraints;

import hec.metvue.util.conversion.ICoordinateConversion;
import hec.metvue.util.interfaces.tin.ITINGrid;

/**
 * A helper class for information that may be useful or needed in
 * certain writing procedures, especially when other tools are involved.
 */
public class ProviderWriteParameters {

    /**
     * Array with rotation, scaling and translation constants
     * from original TIN to new TIN after edits done.
     */
    private double[] _rotationScalingTranslationConstants = null;
    /**
     * The latlon coordinate conversion used for edits sometimes
     * needed in further processing.
     */
    private ICoordinateConversion _ccUsedForEdits = null;
    /**
     * The type of grid that was loaded before conversion done
     * for edits.
     */
    private ITINGrid.GridType _originalGridType = null;

    /**
     * Creates a new instance of ProviderWriteParameters
     */
    public ProviderWriteParameters(double[] rotationScalingTranslationConstants, ICoordinateConversion ccUsedForEdits, ITINGrid.GridType originalGridType) {
        _rotationScalingTranslationConstants = rotationScalingTranslationConstants;
        _ccUsedForEdits = ccUsedForEdits;
        _originalGridType = originalGridType;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public ProviderWriteParameters() {
    }

    /**
     * @param rotationScalingTranslationConstants the rotationScalingTranslationConstants to set
     */
    public void setRotationScalingTranslationConstants(double[] rotationScalingTranslationConstants) {
        // The array is held by reference, so later changes by the caller are seen here.
        this._rotationScalingTranslationConstants = rotationScalingTranslationConstants;
    }

    /**
     * @param ccUsedForEdits the ccUsedForEdits to set
     */
    public void setCcUsedForEdits(ICoordinateConversion ccUsedForEdits) {
        // This is the conversion the edits were made in, kept so later writing can project
        // consistently.
        this._ccUsedForEdits = ccUsedForEdits;
    }

    /**
     * @param originalGridType the originalGridType to set
     */
    public void setOriginalGridType(ITINGrid.GridType originalGridType) {
        // The grid type before conversion for edits, so output can be written back in that form.
        this._originalGridType = originalGridType;
    }
}
