/*
 * Control-file line that holds a section header.
 */
package hec.metvue.metinterp.settings.io;

public class ControlFileHeader implements ControlFileLineProvider
{
    private final String line;

    public ControlFileHeader(String line)
    {
        this.line = line;
    }

    @Override
    public String getControlFileLine(String delimiter, String commentCharacter)
    {
        // Prefixes three comment characters, e.g. "#" gives "###Title", so a header stands apart
        // from a one-line comment.
        return commentCharacter + commentCharacter + commentCharacter + line;
    }
}
