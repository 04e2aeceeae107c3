/*
 * Stores named numeric patterns read from control-file entries and writes them back as
 * control-file lines. parseArguments rebuilds the whole map from "Pattern" entries and marks each
 * entry as used or as failed. getArgumentsToWrite emits the same "name, {v1, v2}" text that
 * parseArguments reads, so a written file can be parsed again. Lookups, name listing and the copy
 * constructor all work on the one name-keyed map.
 */
package hec.metvue.metinterp.settings;

import hec.metvue.metinterp.MetInterpLogger;
import hec.metvue.metinterp.settings.io.ControlFileComment;
import hec.metvue.metinterp.settings.io.ControlFileEntry;
import hec.metvue.metinterp.settings.io.ControlFileHeader;
import hec.metvue.metinterp.settings.io.ControlFileLineProvider;
import hec.metvue.util.interfaces.pattern.IPatternDefinition;
import hec.metvue.util.temporaltransformation.PatternDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternDatabase
{
    static final String PATTERN = "Pattern";
    /**
     * Captures the text between the first "{" and the last "}", which holds the comma-separated
     * values.
     */
    private final static Pattern ARRAY_PATTERN = Pattern.compile("\\{([^)]+)}");
    /**
     * Keyed by pattern name, so a later entry with the same name replaces an earlier one.
     */
    private final Map<String, IPatternDefinition> patterns;

    public PatternDatabase()
    {
        patterns = new HashMap<>();
    }

    /**
     * PatternDefinition values get their own copies; any other IPatternDefinition is shared with
     * the source database.
     */
    public PatternDatabase(PatternDatabase other)
    {
        patterns = new HashMap<>();
        other.patterns.keySet().forEach(key ->
        {
            IPatternDefinition pattern = other.patterns.get(key);
            if (pattern instanceof PatternDefinition)
            {
                patterns.put(key, new PatternDefinition((PatternDefinition) pattern));
            }
            else
            {
                patterns.put(key, pattern);
            }
        });
    }

    public IPatternDefinition getPattern(String patternName)
    {
        return patterns.get(patternName);
    }

    /**
     * Parses "name, {values}" arguments, e.g. "Storm, {0.2, 0.5, 0.3}" gives name "Storm" and the
     * list [0.2, 0.5, 0.3]. Entries with any other argument name are left untouched.
     */
    public void parseArguments(List<ControlFileEntry> entries)
    {
        // Clears first so that re-parsing replaces the patterns rather than merging them.
        patterns.clear();

        entries.forEach(entry ->
        {
            if (PATTERN.equals(entry.getArgumentName()))
            {
                List<Double> pattern = new ArrayList<>();
                String argument = entry.getArgumentValue();
                int endOfFirstArgument = argument.indexOf(",");
                int startOfLastArgument = argument.lastIndexOf(",");
                // Needs a non-empty name before the first comma and at least three characters
                // after the last comma; otherwise the entry is neither marked used nor given an
                // error.
                if ((endOfFirstArgument > 0 && startOfLastArgument < (argument.length() - 3)))
                {
                    String name = argument.substring(0, endOfFirstArgument).trim();
                    Matcher m = ARRAY_PATTERN.matcher(argument);
                    if (m.find())
                    {
                        String[] values = m.group(1).split(",");

                        for (String value : values)
                        {
                            try
                            {
                                double dValue = Double.parseDouble(value.trim());
                                pattern.add(dValue);

                            }
                            catch (NumberFormatException e)
                            {
                                MetInterpLogger.log(PatternDatabase.class.getName(), Level.FINE, "Unable to parse double value from " + value, e);
                                // One bad value discards the whole pattern, so the empty list
                                // below records an error instead of a partial pattern.
                                pattern.clear();
                                break;
                            }
                        }
                    }

                    if (!pattern.isEmpty())
                    {
                        patterns.put(name, new PatternDefinition(name, pattern));
                        entry.setIsUsed(true);
                    }
                    else
                    {
                        entry.setErrorMessage("Unable to parse pattern: " + argument);
                    }
                }
            }
        });

    }


    public List<ControlFileLineProvider> getArgumentsToWrite()
    {
        List<ControlFileLineProvider> retval = new ArrayList<>();
        retval.add(new ControlFileHeader("Dissagregation Patterns"));
        retval.add(new ControlFileComment("Pattern Name, {Pattern}"));

        // Entries follow HashMap iteration order, not the order they were parsed in.
        patterns.forEach((name, pattern) -> retval.add(new ControlFileEntry(0, PATTERN, name + ", " + getPatternString(pattern))));
        return retval;
    }

    /**
     * Uses Double's default text for each value, e.g. [0.2, 1.0] becomes "{0.2, 1.0}".
     */
    public static String getPatternString(IPatternDefinition pattern)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < pattern.getPattern().size(); i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }
            sb.append(pattern.getPattern().get(i));
        }
        sb.append("}");

        return sb.toString();
    }

    /**
     * Returns a new list, so callers can change it without touching the map; the order is
     * unspecified.
     */
    public List<String> getPatternNameList()
    {
        return new ArrayList<>(patterns.keySet());
    }
}
