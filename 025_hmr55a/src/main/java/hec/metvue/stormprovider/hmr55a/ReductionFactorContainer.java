/*
 * Holds area reduction factors for one pairing of region classification and subregion, along with
 * a figure name, an accumulated area and a flag marking extrapolated factors. Instances sort by
 * subregion and then by classification.
 */
package hec.metvue.stormprovider.hmr55a;

public class ReductionFactorContainer implements Comparable<ReductionFactorContainer>
{
    
    private final StormAnalysis.RegionClassification _regionalClassification;
    private final StormAnalysis.SubRegion _subRegion;
    private String _figureName = "";
    /**
     * Starts at zero and grows only through addAreaSqMi.
     */
    private double _areaSqMi = 0.0;
    private boolean _areaReductionFactorExtrapolated = false;
    /**
     * Four factor slots, each defaulting to 1.0. Any slot never set leaves values unreduced when
     * used as a multiplier. A slot index outside 0 to 3 throws.
     */
    private final double _areaReductionFactors[] = {1.0, 1.0, 1.0, 1.0};
    
    public ReductionFactorContainer(StormAnalysis.RegionClassification regionalClassification, StormAnalysis.SubRegion subRegion)
    {
        _regionalClassification = regionalClassification;
        _subRegion = subRegion;
    }

    public StormAnalysis.RegionClassification getRegionClassification()
    {
        return _regionalClassification;
    }

    public StormAnalysis.SubRegion getSubRegion()
    {
        return _subRegion;
    }

    public String getFigureName()
    {
        return _figureName;
    }

    public void setFigureName(String figureName)
    {
        _figureName = figureName;
    }

    public double getAreaSqMi()
    {
        return _areaSqMi;
    }

    public void addAreaSqMi(double areaSqMi)
    {
        _areaSqMi += areaSqMi;
    }
    
    public void setAreaReductionFactor(int slot, double ratio)
    {
        _areaReductionFactors[slot] = ratio;
    }
    
    public double getAreaReductionFactor(int slot)
    {
        return _areaReductionFactors[slot];
    }
    
    public boolean isAreaReductionFactorExtrapolated()
    {
        return _areaReductionFactorExtrapolated;
    }

    public void setAreaReductionFactorExtrapolated(boolean _areaReductionFactorExtrapolated)
    {
        this._areaReductionFactorExtrapolated = _areaReductionFactorExtrapolated;
    }

    /**
     * Orders by the text of the subregion first. Only when those strings are equal is the
     * classification text compared. For example, two containers with the same subregion are
     * ordered by their classification strings. The comparison is lexical, so it follows the
     * toString text and not declaration order. A null subregion or classification throws
     * NullPointerException.
     */
    @Override
    public int compareTo(ReductionFactorContainer o)
    {
        int i = getSubRegion().toString().compareTo(o.getSubRegion().toString());
        if (i == 0) {
            return getRegionClassification().toString().compareTo(o.getRegionClassification().toString());
        }
        return i;
    }
}
