/*
 * Control-file line that holds a one-line comment.
 */
package hec.metvue.metinterp.settings.io;

public class ControlFileComment implements ControlFileLineProvider
{
    private final String line;

    public ControlFileComment(String line)
    {
        this.line = line;
    }


    @Override
    public String getControlFileLine(String delimiter, String commentCharacter)
    {
        // Prefixes one comment character; the delimiter is not used.
        return commentCharacter + line;
    }
}
