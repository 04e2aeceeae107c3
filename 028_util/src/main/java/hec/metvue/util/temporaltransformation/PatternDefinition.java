package hec.metvue.util.temporaltransformation;

import hec.metvue.util.interfaces.pattern.IPatternDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A named list of pattern weights. _isChanged records unsaved edits, and is set by every
 * constructor except the default one and the String[] one.
 */
public class PatternDefinition implements IPatternDefinition
{

    protected String _patternName = "unknown";
    protected boolean _isChanged = false;
    protected List<Double> _pattern = new ArrayList<>();

    public PatternDefinition()
    {
    }

    public PatternDefinition(String name, List<Double> pattern)
    {
        _patternName = name;
        // The caller's list is kept, not copied, so later changes to it change this pattern.
        this._pattern = pattern;
        this._isChanged = true;
    }

    public PatternDefinition(PatternDefinition patternDefToClone)
    {
        this._patternName = patternDefToClone._patternName;
        _isChanged = true;
        _pattern.addAll(patternDefToClone._pattern);
    }

    /**
     * sParts[0] is the name and each later entry is a value. Entries that do not parse are dropped
     * silently, so the pattern can be shorter than the input.
     */
    public PatternDefinition(String[] sParts) throws Exception
    {
        _patternName = sParts[0];
        for (int i = 1; i < sParts.length; i++)
        {
            try
            {
                this._pattern.add(Double.parseDouble(sParts[i]));
            }
            catch (NumberFormatException ex)
            {
                Logger.getLogger(this.getClass().getName()).log(Level.FINEST, ex.getMessage(), ex);
            }
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // There is always a trailing comma, for example "p,1.0,2.0,". Splitting on commas reads
        // this back through the String[] constructor.
        sb.append(_patternName).append(",");
        for (Double d : _pattern)
        {            
            sb.append(d).append(",");
        }
        return sb.toString();
    }
    
    @Override
    public String getPatternName()
    {
        return _patternName;
    }

    public void setPatternName(String name)
    {
        if (!_patternName.equals(name))
        {
            this.setChanged(true);
        }
        _patternName = name;
    }

    @Override
    public boolean isChanged()
    {
        return _isChanged;
    }

    @Override
    public void setChanged(boolean changed)
    {
        _isChanged = changed;
    }

    @Override
    public IPatternDefinition clone(String name)
    {
        PatternDefinition d = new PatternDefinition(this);
        d._patternName = name;
        return d;
    }

    @Override
    public int getOrdinalCount() 
    {
        return _pattern.size();
    }

    @Override
    public void setPattern(List<Double> pattern) 
    {
        // This is a reference check: setting the same list instance again does not mark the
        // pattern changed.
        if (_pattern != pattern)
        {
            _pattern = pattern;
            this._isChanged = true;
        }
    }

    @Override
    public List<Double> getPattern() 
    {
        return _pattern;
    }

    @Override
    public List<Double> getSmoothedPattern(int ordinalCount) 
    {
        if (ordinalCount == _pattern.size())
        {
            // A matching count returns a copy, so callers may modify it.
            return new ArrayList<>(_pattern);
        }
        // Builds cumulative sums so the pattern can be resampled by linear interpolation on the
        // running total, which keeps the overall sum the same.
        double[] dCum = new double[_pattern.size() + 1];
        dCum[0] = 0;
        for (int i = 1; i < dCum.length; i++)
        {
            dCum[i] = dCum[i - 1] + this._pattern.get(i - 1);
        }
        
        List<Double> d = new ArrayList<>();
        
        for (int i = 0; i < ordinalCount; i++)
        {
            // This is a fractional position on the cumulative scale. For example, 4 values
            // resampled to 3 gives positions 4/3, 8/3 and 4.
            double indexVal = (dCum.length - 1) * (i + 1) / (double)ordinalCount;
            int idxLo = (int)Math.round(Math.floor(indexVal));
            int idxHi = (int)Math.round(Math.ceil(indexVal));
            double pLo = indexVal - idxLo;
            double pHi = 1 - (indexVal - idxLo);
            d.add(dCum[idxLo] * pHi + dCum[idxHi] * pLo);            
        }
        // Runs backward, turning cumulative values back into per-ordinal amounts, so reading the
        // previous entry always sees the cumulative value.
        for (int i = d.size() - 1; i > 0; i--)
        {
            d.set(i, d.get(i) - d.get(i - 1));
        }
        
        return d;
    }
    
    /**
     * 
     * @param pattern A pattern to find the rank order of
     * @param ordinalsToReturn The number of ordinals to return. Must be less than or equal to the size of the pattern.
     * @param lo2hi Whether to return the rank order ordered smallest to largest or largest to smallest
     * @return An array of indices representing a pattern ranked in ascending or descending order (indices of pattern
     * values in sorted order)
     */
    public static int[] convertPatternToOrdinalOrder(double[] pattern, int ordinalsToReturn, boolean lo2hi) throws Exception
    {
        List<Number> n = new ArrayList<>();
        for (double p : pattern)
        {
            n.add(p);
        }
        return convertPatternToOrdinalOrder(n, ordinalsToReturn, lo2hi);
    }

    /**
     * 
     * @param pattern A pattern to find the rank order of
     * @param ordinalsToReturn The number of ordinals to return. Must be less than or equal to the size of the pattern.
     * @param lo2hi Whether to return the rank order ordered smallest to largest or largest to smallest
     * @return An array of indices representing a pattern ranked in ascending or descending order (indices of pattern
     * values in sorted order)
     */
    public static int[] convertPatternToOrdinalOrder(int[] pattern, int ordinalsToReturn, boolean lo2hi) throws Exception
    {
        List<Number> n = new ArrayList<>();
        for (int p : pattern)
        {
            n.add(p);
        }
        return convertPatternToOrdinalOrder(n, ordinalsToReturn, lo2hi);
    }

    /**
     * 
     * @param pattern A pattern to find the rank order of
     * @param ordinalsToReturn The number of ordinals to return. Must be less than or equal to the size of the pattern.
     * @param lo2hi Whether to return the rank order ordered smallest to largest or largest to smallest
     * @return An array of indices representing a pattern ranked in ascending or descending order (indices of pattern
     * values in sorted order)
     */
    public static int[] convertPatternToOrdinalOrder(List<? extends Number> pattern, int ordinalsToReturn, boolean lo2hi) throws Exception
    {
        TreeMap<Number, Integer> order = new TreeMap<>();
        if (ordinalsToReturn > pattern.size())
        {
            throw new Exception("Cannot create an ordinal order for the requested number of ordinals. Pattern is too small.");
        }
        for (int i=0; i<pattern.size();i++)
        {
            // Duplicate values would collide as TreeMap keys and lose an index, so they are
            // rejected. Mixed Number subclasses cannot be compared by the TreeMap.
            if (order.containsKey(pattern.get(i)))
            {
                throw new Exception("Cannot create order for a pattern with non-unique values.");
            }
            order.put(pattern.get(i), i);
        }
        
        // With ordinalsToReturn of 0 the result is empty, and no index is ever written.
        int[] ordinalOrder = new int[ordinalsToReturn];
        int i = 0;
        // lo2hi=true gives indices of values from smallest to largest. For example, {5,1,3} gives
        // {1,2,0}.
        Set<Map.Entry<Number,Integer>> entrySet = lo2hi ? order.entrySet() : order.descendingMap().entrySet();
        for (Map.Entry<Number,Integer> entry : entrySet)
        {                
            ordinalOrder[i++] = entry.getValue();
            if (i==ordinalsToReturn)
            {
                break;
            }
        }
        
        return ordinalOrder;
    }    
    @Override
    public List<Double> getSmoothedPattern(int startingPoint, boolean isReversed, int ordinalCount)
    {
        List<Double> retval = getSmoothedPattern(ordinalCount);

        // The pattern is reversed before it is rotated, so the starting point counts in the
        // reversed order.
        if (isReversed)
        {
            Collections.reverse(retval);
        }
        // Valid starting points are 0 to ordinalCount inclusive, and ordinalCount rotates fully
        // back to the start. Out-of-range values only log a warning and return the pattern
        // unrotated.
        if (startingPoint > ordinalCount || startingPoint < 0)
        {
            Logger.getLogger(PatternDefinition.class.getName()).log(Level.WARNING,
                    "Unable to change starting point of pattern: " + this.getPatternName() + ". Ratio must be between 0 and 1.");
        }
        else
        {
            // rotate the pattern so that it begins at the starting point
            for (int i = 0; i < startingPoint; i++)
            {
                Double val = retval.get(0);
                retval.remove(0);
                retval.add(val);
            }
        }
        return retval;
    }
}
