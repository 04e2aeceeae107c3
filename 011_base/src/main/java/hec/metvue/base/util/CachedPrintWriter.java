/*
 * Sends every character written to a replaceable target PrintWriter and keeps a copy in a
 * StringBuilder. After setWriter points output elsewhere, reprintMessages replays the saved text
 * to the new target.
 */
package hec.metvue.base.util;

import java.io.PrintWriter;

public class CachedPrintWriter extends PrintWriter
{
    private final StringBuilder _writtenInformationCache = new StringBuilder();
    private PrintWriter _myWriter;
    private final String _lineSeparator = System.lineSeparator();

    public CachedPrintWriter(PrintWriter out)
    {
        super(out);
        _myWriter = out;
    }

    public void setWriter(PrintWriter writer)
    {
        _myWriter = writer;
    }

    public void clearCachedLog()
    {
        if (_writtenInformationCache.length() > 0)
        {
            _writtenInformationCache.delete(0, _writtenInformationCache.length());
        }
    }

    @Override
    public void write(int c)
    {
        _myWriter.write(c);
        _writtenInformationCache.append((char) c);
    }

    @Override
    public void write(char[] buf, int off, int len)
    {
        _myWriter.write(buf, off, len);
        _writtenInformationCache.append(buf, off, len);
    }

    @Override
    public void write(String s, int off, int len)
    {
        _myWriter.write(s, off, len);
        // StringBuilder.append(CharSequence, start, end) takes an end index, hence off + len,
        // unlike the off/len form the writer takes.
        _writtenInformationCache.append(s, off, off + len);
    }

    @Override
    public void println()
    {
        _myWriter.println();
        _writtenInformationCache.append(_lineSeparator);
    }

    public void reprintMessages()
    {
        // Print the cached information to the current output stream.
        String stringToWrite = _writtenInformationCache.toString();
        // Clearing first matters: write appends to the cache again, so after replay the cache
        // holds the text once instead of twice.
        clearCachedLog();
        write(stringToWrite, 0, stringToWrite.length());
    }

}
