package hec.metvue.util.interfaces.tin;

/**
 * Choices of a projection panel.
 */
public interface ITINProviderProjectionPanelSettings
{
	/** What the extent of the projected grid is taken from. */
	enum TargetExtents
	{
		/**
		 * SourceTin keeps the extent of the TIN being projected, while Custom uses an extent set
		 * by hand.
		 */
		SourceTin,
		MapPanel,
		Polygon,
		Custom
	}
}
