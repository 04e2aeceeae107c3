package hec.metvue.storms.common.dialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

/**
 * Simple class for managing pattern definitions.
 */
public class PatternDef {

    private static final int[] DefaultOrdinalOrdering = new int[]{12, 10, 8, 6, 4, 2, 1, 3, 5, 7, 9, 11};
    private String _name = null;
    private int[] _ordinalOrdering = null;
    private boolean _modified = false; // the _name or _ordinalOrdering have been modified.
    private boolean _valid = false; // the pattern string was parsed into a complete ordering
    private boolean _deleted = false; // set when this PatternDef has been marked as removed
    private boolean _editable = true;

    public PatternDef() {
        _ordinalOrdering = Arrays.copyOf(DefaultOrdinalOrdering, DefaultOrdinalOrdering.length);
    }

    public PatternDef(String patternString) {
        parse(patternString);
    }

    public PatternDef(String patternName, int[] pattern) {
        String s = PatternDef.toStringWithOrdering(patternName, pattern);
        parse(s);
    }

    public static List<PatternDef> getPatternDefs(Preferences prefsRoot) {
        List<PatternDef> pdList = new ArrayList<>();
        if (prefsRoot != null) {
            try {
                String[] patterns = prefsRoot.keys();
                for (String pattern : patterns) {
                    String patternValue = prefsRoot.get(pattern, null);
                    if (patternValue != null) {
                        PatternDef pd = new PatternDef(patternValue);
                        // Only orderings that parse as valid are returned. Logging failures at
                        // FINEST level means an unreadable preferences store just gives a shorter
                        // or empty list.
                        if (pd._valid) {
                            pdList.add(pd);
                        }
                    }
                }
            } catch (Exception ex) {
                Logger.getLogger(PatternDef.class.getName()).log(Level.FINEST,
                        ex.getMessage(), ex);
            }
        }
        return pdList;
    }

    private boolean parse(String patternString) {
        if (patternString == null) {
            return _valid;
        }
        String[] parts = patternString.split("\\,");
        // The string format is the name followed by comma-separated integers, for example
        // "Name,3,1,2". A name with no values gives an empty ordering.
        _name = parts[0];
        _ordinalOrdering = new int[parts.length - 1];

        Set<Integer> needDef = new HashSet<>();
        // Every ordinal from 1 to the ordering length is required, so an ordering only passes as
        // valid when each of those values appears.
        for (int i = 0; i < _ordinalOrdering.length; i++) {
            needDef.add(i + 1);
        }
        try {
            for (int i = 1; i < parts.length; i++) {
                _ordinalOrdering[i - 1] = Integer.parseInt(parts[i]);
                needDef.remove(_ordinalOrdering[i - 1]);
            }
            if (needDef.isEmpty()) {
                _valid = true;
            }
        } catch (Exception ex) {
               Logger.getLogger(this.getClass().getName()).log(Level.FINEST,
                    ex.getMessage(), ex);
        }
        return _valid;
    }

    @Override
    public String toString() {
        if (!_valid)
            return null;
        return _name;
    }

    public String toStringWithOrdering() {
        if (!_valid)
            return null;
        StringBuilder sb = new StringBuilder();
        sb.append(_name);
        for (int oo : _ordinalOrdering) {
            sb.append(",").append(oo);
        }
        return sb.toString();
    }

    private static String toStringWithOrdering(String name, int[] ordinalOrdering) {
        if (name == null)
            return null;
        if (ordinalOrdering == null)
            return null;
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        for (int oo : ordinalOrdering) {
            sb.append(",").append(oo);
        }
        return sb.toString();
    }

    public String getName() {
        return _name;
    }

    public void setName(String _name) {
        this._name = _name;
        _modified = true;
    }

    public int[] getOrdinalOrdering() {
        return _ordinalOrdering;
    }

    public void setOrdinalOrdering(int[] _ordinalOrdering) {
        this._ordinalOrdering = _ordinalOrdering;
        _modified = true;
    }

    public boolean isModified() {
        return _modified;
    }

    public void setModified(boolean _modified) {
        this._modified = _modified;
    }

    public boolean isValid() {
        return _valid;
    }

    public void setValid(boolean _valid) {
        this._valid = _valid;
        _modified = true;
    }

    public boolean isDeleted() {
        return _deleted;
    }

    public void setDeleted(boolean _deleted) {
        this._deleted = _deleted;
        _modified = true;
    }

    public boolean isEditable() {
        return _editable;
    }

    public void setEditable(boolean _editable) {
        this._editable = _editable;
    }

    public static int[] convertOrdinalsToNewCount(
            int[] originalOrdinalOrdering, int desiredOrdinalCount) {
        int newOrdinalDef[] = null;
        //Expanded case
        if (desiredOrdinalCount > originalOrdinalOrdering.length) {
            newOrdinalDef = new int[desiredOrdinalCount];
            // Expansion needs the new count to be a whole multiple of the old count, and shrinking
            // needs the old count to be a multiple of the new one. Any other count returns null.
            if (desiredOrdinalCount % originalOrdinalOrdering.length != 0) {
                return null;
            }
            int desiredOrdinalsPerOriginalOrdinals = desiredOrdinalCount / originalOrdinalOrdering.length;
            //Implement expanding the pattern logic.             
            //Find which interval to expand: the one with the lowest ordinal, i.e. the largest interval.
            int idxLargestIntervalOrigCur = 0;
            // The position holding the smallest ordinal is the center. Positions after it get
            // rising blocks, positions before it get falling blocks, and the center block is
            // filled from both ends inward.
            int largestIntOrigCur = originalOrdinalOrdering[idxLargestIntervalOrigCur];
            for (int i = 0; i < originalOrdinalOrdering.length; i++) {
                if (largestIntOrigCur > originalOrdinalOrdering[i]) {
                    idxLargestIntervalOrigCur = i;
                    largestIntOrigCur = originalOrdinalOrdering[idxLargestIntervalOrigCur];
                }
            }
            //Implement succeeding portions.
            for (int i = idxLargestIntervalOrigCur + 1; i < originalOrdinalOrdering.length; i++) {
                int idxStartOrd = i * desiredOrdinalsPerOriginalOrdinals;
                // For example, with a factor of 2, ordinal 3 after the center becomes 5,6. The
                // same ordinal before the center becomes 6,5.
                int startOrdValue = (originalOrdinalOrdering[i] - 1) * desiredOrdinalsPerOriginalOrdinals + 1;
                for (int j = 0; j < desiredOrdinalsPerOriginalOrdinals; j++) {
                    newOrdinalDef[idxStartOrd + j] = startOrdValue + j;
                }
            }
            //Implement preceding portions.
            for (int i = idxLargestIntervalOrigCur - 1; i >= 0; i--) {
                int idxStartOrd = i * desiredOrdinalsPerOriginalOrdinals;
                int startOrdValue = originalOrdinalOrdering[i] * desiredOrdinalsPerOriginalOrdinals;
                for (int j = 0; j < desiredOrdinalsPerOriginalOrdinals; j++) {
                    newOrdinalDef[idxStartOrd + j] = startOrdValue - j;
                }
            }
            //Implement largest interval portion
            int i = idxLargestIntervalOrigCur;
            int idxStartOrdLo = i * desiredOrdinalsPerOriginalOrdinals;
            int idxStartOrdHi = ((i + 1) * desiredOrdinalsPerOriginalOrdinals) - 1;
            int startOrdValue = originalOrdinalOrdering[i] + desiredOrdinalsPerOriginalOrdinals - 1;
            // This fill assumes an even factor. With an odd factor, the two indexes meet and the
            // middle slot is written twice.
            for (int j = 0; j < desiredOrdinalsPerOriginalOrdinals; j += 2) {
                newOrdinalDef[idxStartOrdLo] = startOrdValue;
                startOrdValue -= 1;
                newOrdinalDef[idxStartOrdHi] = startOrdValue;
                startOrdValue -= 1;
                idxStartOrdLo++;
                idxStartOrdHi--;
            }
        } //Consolidated case
        else if (desiredOrdinalCount < originalOrdinalOrdering.length) {
            newOrdinalDef = new int[desiredOrdinalCount];
            //Implement shrinking the pattern logic.
            if (originalOrdinalOrdering.length % desiredOrdinalCount != 0)
                return null;
            int originalOrdinalsPerNewOrdinal = originalOrdinalOrdering.length / desiredOrdinalCount;
            for (int i = 0; i < desiredOrdinalCount; i++) {
                int val = 0;
                for (int j = 0; j < originalOrdinalsPerNewOrdinal; j++) {
                    // Shrinking sums each group of ordinals. The sums may tie, and the duplicate
                    // pass below resolves that.
                    val += originalOrdinalOrdering[i * originalOrdinalsPerNewOrdinal + j];
                }
                newOrdinalDef[i] = val;
            }
        } 
        //Origin and new counts equal.
        else {
            newOrdinalDef = Arrays.copyOf(originalOrdinalOrdering, originalOrdinalOrdering.length);
        }
        //Ensure that there's a valid ordinal pattern, and if not, fix. Main condition needed is that all ordinals must be represented.
        // i.e. duplicate ordinals in the ordinal pattern definition must be replaced with unique values.
        TreeMap<Integer, Integer> ordByValue = new TreeMap<>();
        boolean foundDup;
        // Each duplicate raises its later copies and every larger value by one, then the scan
        // restarts. This repeats until all values are distinct, so at worst the work grows with
        // the square of the length.
        do {
            foundDup = false;
            for (int i = 0; i < newOrdinalDef.length; i++) {
                if (!ordByValue.containsKey(newOrdinalDef[i])) {
                    ordByValue.put(newOrdinalDef[i], i);
                } else {//Found duplicate, so adjust values. Start over with a new map.
                    foundDup = true;
                    //Increment all subsequent entries after a duplicate value 
                    //by one (skip first occurence), until all are exhausted.
                    int val = newOrdinalDef[i];
                    boolean firstValSkipFlag = true;
                    for (int j = 0; j < newOrdinalDef.length; j++) {
                        if (newOrdinalDef[j] == val) {
                            if (firstValSkipFlag) {
                                firstValSkipFlag = false;
                            } else {
                                newOrdinalDef[j]++;
                            }
                        } else if (newOrdinalDef[j] > val) {
                            newOrdinalDef[j]++;
                        }
                    }
                    ordByValue.clear();
                    break;
                }
            }
        } while (foundDup);
        //The newOrdinalDef should be kosher at this point with respect to ordinal requirements, 
        //so generate ordinals for each interval position, now ordered by their respective occurrence value
        int cur = 1;
        // The TreeMap iterates values in ascending order, so the result is renumbered to a dense
        // ranking from 1 to n, keeping the relative order.
        for (Map.Entry<Integer, Integer> entry : ordByValue.entrySet()) {
            int position = entry.getValue();
            newOrdinalDef[position] = cur;
            cur++;
        }
        return newOrdinalDef;
    }

    public static int[] generateDefaultPattern(int desiredOrdinalCount) {
        //Fill from both ends inward with decreasing values, so that 1 ends up in the middle,
        //with 2 and 3 on either side of it, and so on.
        int[] ordinals = new int[desiredOrdinalCount];
        // For 5 values this gives 5,3,1,2,4, with the largest values at the edges. A count of 0
        // gives an empty array.
        int ordCur = ordinals.length;
        for (int i = 0; ordCur > 0; i++) {
            ordinals[i] = ordCur;
            ordCur--;
            if (ordCur == 0)
                break;
            ordinals[desiredOrdinalCount - i - 1] = ordCur;
            ordCur--;
        }
        return ordinals;
    }
}
