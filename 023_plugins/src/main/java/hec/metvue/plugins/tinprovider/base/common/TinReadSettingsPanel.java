/*
 * Declares two no-argument callbacks that implementing panels must supply, with no behaviour
 * defined here.
 */
package hec.metvue.plugins.tinprovider.base.common;

public interface TinReadSettingsPanel
{
	public void startBackgroundPathSelector();

	public void setVisualCues();

}
