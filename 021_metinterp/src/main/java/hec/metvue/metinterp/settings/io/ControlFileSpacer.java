/*
 * Writes a blank line into a control file.
 */
package hec.metvue.metinterp.settings.io;

public class ControlFileSpacer implements ControlFileLineProvider
{
    @Override
    public String getControlFileLine(String delimiter, String commentCharacter)
    {
        // Ignores both the delimiter and the comment character.
        return "";
    }
}
