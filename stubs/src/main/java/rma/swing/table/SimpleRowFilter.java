/* Stand-in for the Swing library's SimpleRowFilter: keeps the rows whose text in one column holds the filter text,
   '*' matching any run of characters, ignoring case. */
package rma.swing.table;

import java.util.regex.Pattern;

import javax.swing.RowFilter;

public class SimpleRowFilter extends RowFilter<Object, Object> {
    private final Pattern _pattern;
    private final int _column;

    public SimpleRowFilter(String filter, int column) {
        StringBuilder regex = new StringBuilder(".*");
        for (String part : (filter == null ? "" : filter).split("\\*", -1)) {
            regex.append(Pattern.quote(part)).append(".*");
        }
        _pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        _column = column;
    }

    @Override
    public boolean include(Entry<? extends Object, ? extends Object> entry) {
        return _pattern.matcher(entry.getStringValue(_column)).matches();
    }
}
