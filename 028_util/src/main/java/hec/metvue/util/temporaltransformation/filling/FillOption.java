/*
 * Lists the ways a gap can be filled, each with the user-facing text that the fill message
 * builders start from.
 */
package hec.metvue.util.temporaltransformation.filling;

public enum FillOption
{
    MISSING("Not filled"),
    NEAREST("Filled with closest grid"),
    DEFAULT("Filled with default value"),
    INTERPOLATED("Filled with interpolation");

    private final String displayName;

    FillOption(String displayName)
    {
        this.displayName = displayName;
    }

    public String getDisplayName()
    {
        return displayName;
    }
}
