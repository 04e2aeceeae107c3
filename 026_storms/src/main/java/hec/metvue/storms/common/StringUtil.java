package hec.metvue.storms.common;

/**
 * Text helpers for the fixed-width tables written to the storm logs.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * Breaks text into lines of at most width characters, at spaces where it can and inside a
     * word only when the word alone is longer than width. Lines are joined with '\n'.
     */
    public static String wordWrap(String text, int width) {
        StringBuilder sb = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            // The 1 counts the space that would join the word to the line.
            if (line.length() > 0 && line.length() + 1 + word.length() > width) {
                sb.append(line).append('\n');
                line.setLength(0);
            }
            // The current line is flushed before the first chunk. Whatever is left of the word
            // after the last full chunk carries on as an ordinary word.
            while (word.length() > width) {
                if (line.length() > 0) {
                    sb.append(line).append('\n');
                    line.setLength(0);
                }
                sb.append(word, 0, width).append('\n');
                word = word.substring(width);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
        }
        // Blank text yields an empty string.
        return sb.append(line).toString();
    }

    /**
     * Pads text with spaces on both sides to width characters (the odd space goes on the right).
     * Text longer than width is returned as it is.
     */
    public static String center(String text, int width) {
        int pad = width - text.length();
        if (pad <= 0) {
            return text;
        }
        // For "ab" at width 5, pad is 3, giving 1 space on the left and 2 on the right.
        int left = pad / 2;
        return " ".repeat(left) + text + " ".repeat(pad - left);
    }
}
