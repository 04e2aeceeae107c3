/*
 * Accumulates area and four slots of volume for one pairing of region classification and
 * subregion, converts a slot to average depth in inches, and sorts by subregion text and then by
 * classification text.
 */
package hec.metvue.stormprovider.hmr55a;

public class RegionalLimitsContainer implements Comparable<RegionalLimitsContainer>
{
    private final StormAnalysis.RegionClassification _regionalClassification;
    private final StormAnalysis.SubRegion _subRegion;
    private double _areaSqMi = 0.0;
    /**
     * Four volume slots in acre-feet, starting at zero and built up through addVolume.
     */
    private final double _volumeAcFt[] = new double[4];

    
    public RegionalLimitsContainer(StormAnalysis.RegionClassification regionalClassification, StormAnalysis.SubRegion subRegion)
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

    public double getAreaSqMi()
    {
        return _areaSqMi;
    }

    public void addAreaSqMi(double areaSqMi)
    {
        _areaSqMi += areaSqMi;
    }
    
    public void addVolume(int slot, double volumeAcFt)
    {
        _volumeAcFt[slot] += volumeAcFt;
    }

    public double getVolumeAcFt(int slot)
    {
        return _volumeAcFt[slot];
    }
    
    /**
     * Acre-feet times 12 inches per foot, divided by 640 acres per square mile, then by area in
     * square miles. For example, 640 acre-feet over 1 square mile with factor 1.0 gives 12 inches.
     * Zero area yields Infinity, or NaN when the volume is also zero.
     */
    public double getPrecipInInches(int slot, double areaReductionFactor)
    {
        return (_volumeAcFt[slot] * areaReductionFactor * 12 / 640) / _areaSqMi;
    }

    @Override
    public int compareTo(RegionalLimitsContainer o)
    {
        int i = getSubRegion().toString().compareTo(o.getSubRegion().toString());
        if (i == 0) {
            return getRegionClassification().toString().compareTo(o.getRegionClassification().toString());
        }
        return i;
    }
}
