/*
 * Declares a named, cloneable color scale: getScale turns a minimum, maximum and marker count into
 * an array of levels, with a palette-level rule and a changed flag kept alongside.
 */
package hec.metvue.util.interfaces.scale;

public interface IScaleDefinition {
    public enum AttributeType {
        Linear, Logarithmic, Explicit
    }

    public enum PaletteLevelInterpretationRule {
        RecycleColorPalette, UseTopPaletteLevelForExceedance, QuitAtTopPaletteLevel, StairstepInterpolationMode, SmoothInterpolationMode

    }

    public AttributeType getScaleType();

    public String getScaleName();

    public IScaleDefinition clone(String cloneName);

    public boolean isChanged();

    public void setChanged(boolean isChanged);

    /**
     * Spacing of the returned values is left to each implementation and reported through
     * getScaleType as Linear, Logarithmic or Explicit.
     */
    public double[] getScale(double minimum, double maximum, int numberOfColorMarkers);

    public PaletteLevelInterpretationRule getPaletteLevelExceedanceRule();

    public void setPaletteLevelExceedanceRule(PaletteLevelInterpretationRule value);

}
