/* Stand-in for the data table library's export options: how a table is written as text. */
package hec.script;

public class TableExportOptions {
    public char delimiter = '\t';
    public boolean quotedStrings = false;
    public boolean gridLines = false;
    public boolean fixedWidthCols = false;
}
