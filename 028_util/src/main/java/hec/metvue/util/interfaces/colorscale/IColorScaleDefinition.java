package hec.metvue.util.interfaces.colorscale;

import hec.metvue.util.interfaces.palette.IPaletteDefinition;
import hec.metvue.util.interfaces.palette.IPaletteLevel;
import hec.metvue.util.interfaces.scale.IScaleDefinition;

import java.awt.Color;
import java.util.List;
import java.util.NavigableMap;

/**
 * A color scale pairs a palette with a scale definition and maps values to colors, including the
 * colors used for values under the minimum or over the maximum.
 */
public interface IColorScaleDefinition {

	/**
	 * Sentinel upper key used for the over-max band, so that any real data value sorts below it.
	 */
	public static final Double OVER_MAX_VALUE = 999999999999.0;
	
	public String getColorScaleName();
	public void setColorScaleName(String colorScaleName);
	
	/**
	 * This overload also renames the copy, so it can be added to a manager next to the original
	 * without a name clash.
	 */
	public IColorScaleDefinition clone(String newName);
	public IPaletteDefinition getPaletteDefinition();
	public IScaleDefinition getScaleDefinition();
	public void setAutoScale(boolean autoScale);
	public boolean isAutoScale();
	public void setInferMin(boolean inferMin);
	public boolean isInferMin();
	public void setInferIncrement(boolean infer);
	public boolean isInferIncrement();
	public void setInferMax(boolean inferMax);
	public boolean isInferMax();
	/**
	 * TODO: Is this really used. Is there a log distribution?
	 * @param distribution
	 */
	public void setDistributionType(ScaleDistributionType distribution);
	/**
	 * TODO: Is this used?
	 * @return
	 */
	public ScaleDistributionType getDistributionType();
	/**
	 * For raw.  May have 2 levels for each scale divisions that have a hi and lo color
	 * How are the scale levels and the palette levels related lo value paint lo color 
	 * The hi value paints the high color.
	 * Representation of an excel like interface
	 * You may or may not display the levels
	 * No. Not really, Doesn't matter what you specify for the palette levels
	 * @param rule
	 */
	public void setPaletteInterpRule(IScaleDefinition.PaletteLevelInterpretationRule rule);
	public IScaleDefinition.PaletteLevelInterpretationRule getPaletteInterpRule();
	
	/**
	 * The scale values and palette levels are matched by position, so both lists should be in the
	 * same order.
	 */
	public void update(List<Double> scaleValues,List<IPaletteLevel> paletteLevels);
	public boolean isChanged();
	public void setChanged(boolean changed);
	/**
	 * TODO:Rethink the data storage. The internal storage needs to have two values for a single scale level


	 * @return
	 */
	NavigableMap<Double, IPaletteLevel> getColorValueMap();
	public void reverseColors();
	/**
	 * Based on the currently selected "scale" definition
	 * @return
	 */
	public boolean showValueColumn();
	public Color getUnderMinColor();
	public Color getOverMaxColor(); 
	public void setUnderMinColor(Color underMinColor);
	public void setOverMaxColor(Color overMaxColor) ; 
	//--------- Methods to support the slider type scale definition--------------------
	public Double getMinValue();
	public Double getIncrementValue();
	public Double getMaxValue();
	public Integer getDivisionsPerCycle();
	public void setDivisionsPerCycle(Integer divisions);
	
	public void setMinValue(Double min);
	public void setIncrementValue(Double increment);
	public void setMaxValue(Double max);
	//-----------Transparency Methods--------------------------------------------------------
	public boolean isGlobalTrans();
	public void setGlobalTrans(boolean isGlobalTrans);
	
	public double getGlobalTransValue();
	/**
	 * The value is a percentage, as the parameter name says.
	 */
	public void setGlobalTransValue(double globalTransPercent);
	
	public IPaletteDefinition newColorRamp(String scaleName);
	public IColorScaleDefinition clone();
	public void update(IColorScaleDefinition otherScaleDef);
	public boolean isDisplayOutOfBoundsHigh();
	public void setDisplayOutOfBoundsHigh(boolean displayOutOfBoundsHigh);
	public boolean isDisplayOutOfBoundsLow();
	public void setDisplayOutOfBoundsLow(boolean displayOutOfBoundsLow);
	public boolean areContoursShaded();
	public void setAreContoursShaded(boolean areContoursShaded);
	public boolean areContoursOutlined();
	public void setAreContoursOutlined(boolean areContoursOutlined);
	public boolean isTransparencyForOutlineIgnored();
	public void setTransparencyForOutlineIgnored(boolean isTransparencyForOutlineIgnored);


}
