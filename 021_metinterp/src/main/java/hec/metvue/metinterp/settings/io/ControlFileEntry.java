package hec.metvue.metinterp.settings.io;

/**
 * One "Name: value" line of a control file. The settings sections mark the entries they consume
 * as used, or give them an error message; an entry with an error message is not valid.
 */
public class ControlFileEntry implements ControlFileLineProvider
{
    private final int lineNumber;
    private final String argumentName;
    private final String argumentValue;
    /**
     * Every entry starts unused; the sections mark the ones they take.
     */
    private boolean isUsed = false;
    private String errorMessage = null;

    /**
     * @param lineNumber    line in the file the entry was read from, -1 (or 0) for entries built to be written
     * @param argumentName  the text before the delimiter
     * @param argumentValue the text after the delimiter
     */
    public ControlFileEntry(int lineNumber, String argumentName, String argumentValue)
    {
        this.lineNumber = lineNumber;
        this.argumentName = argumentName;
        this.argumentValue = argumentValue;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public String getArgumentName()
    {
        return argumentName;
    }

    public String getArgumentValue()
    {
        return argumentValue;
    }

    public boolean isUsed()
    {
        return isUsed;
    }

    public void setIsUsed(boolean isUsed)
    {
        this.isUsed = isUsed;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }

    public boolean isValid()
    {
        // An entry that is still unused counts as valid.
        return errorMessage == null;
    }

    @Override
    public String getControlFileLine(String delimiter, String commentCharacter)
    {
        // The comment character plays no part. With delimiter ":" the line is written as "Name:
        // value", with one space after the delimiter.
        return argumentName + delimiter + " " + argumentValue;
    }
}
