/*
 * Paints a legend for one workspace-settings object: a bold title, the units, and one colored box
 * per color-scale value with that value beside it. The same routine both draws and measures, so
 * that forceComputeLayout can record the needed size without painting. The panel listens weakly to
 * the settings and repaints when the color scale, TIN grid or display units change.
 */
package hec.metvue.gui.gui;

import hec.metvue.gui.prefs.workspace.WorkstationManager;
import hec.metvue.gui.util.ColorScaleRenderingUtil;
import hec.metvue.util.interfaces.colorscale.IColorScaleDefinition;
import hec.metvue.util.interfaces.prefs.ICommonWorkspaceSettings;
import hec.metvue.util.interfaces.tin.ITINGrid;
import hec.metvue.util.util.PrefsHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The legend of a map window (or session, or project): its name, the units of its data, and a
 * box for each level of its color scale with the value the level starts at.
 */
public class LegendPanel extends JPanel implements PropertyChangeListener
{
	private static final int BOX = 16;
	private static final int PAD = 6;
	private ICommonWorkspaceSettings _settings;
	private boolean _blackAndWhiteSwitched;
	private Color _backgroundOverride;
	/**
	 * This is null until a layout has run with a graphics context.
	 */
	private Dimension _sizeNeeded;

	public LegendPanel()
	{
		setBackground(Color.WHITE);
	}

	/**
	 * Shows the legend of these settings, following their changes.
	 */
	public void setCommonSettings(ICommonWorkspaceSettings settings)
	{
		if (_settings != null)
		{
			// Detaching from the old settings stops their changes from repainting this panel.
			_settings.removeWeakPropertyChangeListener(this);
		}
		_settings = settings;
		if (settings != null)
		{
			settings.addWeakPropertyChangeListener(this);
		}
		forceComputeLayout();
		repaint();
	}

	public ICommonWorkspaceSettings getCommonSettings()
	{
		return _settings;
	}

	/**
	 * This and the background override take effect only at the next paint.
	 */
	public void setBlackAndWhiteSwitched(boolean switched)
	{
		_blackAndWhiteSwitched = switched;
	}

	/**
	 * The background to paint instead of the panel's (a transparent one for images), or null.
	 */
	public void setBackgroundColorOverride(Color color)
	{
		_backgroundOverride = color;
	}

	/**
	 * The size the legend needs, as of the last layout.
	 */
	public Dimension getSizeNeeded()
	{
		return _sizeNeeded;
	}

	/**
	 * Works the size out again, as the next paint would.
	 */
	public void forceComputeLayout()
	{
		// getGraphics returns null when the panel is not displayable, and the size then stays
		// null.
		_sizeNeeded = null;
		Graphics g = getGraphics();
		if (g != null)
		{
			paintLegend((Graphics2D) g, false);
			// getGraphics hands out a fresh context, which is released here.
			g.dispose();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		String name = evt.getPropertyName();
		if (ICommonWorkspaceSettings.COLORSCALENAMECHANGED.equals(name) || ICommonWorkspaceSettings.COLORSCALEDEFINITIONCHANGED.equals(name)
				|| ICommonWorkspaceSettings.TINGRIDCHANGED.equals(name) || ICommonWorkspaceSettings.PREFERREDDISPLAYUNITSCHANGED.equals(name))
		{
			// The repaint is queued on the event thread, whichever thread fires the change.
			SwingUtilities.invokeLater(this::repaint);
		}
	}

	private Color color(Color c)
	{
		// When switched, every legend color, including the background and text, passes through
		// PrefsHelper.switchBlackAndWhite.
		return _blackAndWhiteSwitched ? PrefsHelper.switchBlackAndWhite(c, false) : c;
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		Color background = _backgroundOverride != null ? _backgroundOverride : getBackground();
		g2.setBackground(color(background));
		g2.clearRect(0, 0, getWidth(), getHeight());
		paintLegend(g2, true);
	}

	private void paintLegend(Graphics2D g, boolean draw)
	{
		if (_settings == null)
		{
			// With no settings there is nothing to show, so the needed size is 0 by 0.
			_sizeNeeded = new Dimension(0, 0);
			return;
		}
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		ITINGrid grid = _settings.getTinProviderManager().getTinGrid();
		IColorScaleDefinition cs = null;
		try
		{
			// The settings' named scale is used, falling back to the preferred scale; any failure
			// leaves no scale.
			cs = WorkstationManager.getWorkstationManager().getColorScaleManager().getColorScale(_settings.getColorScaleName());
			if (cs == null)
			{
				cs = WorkstationManager.getWorkstationManager().getColorScaleManager().getPreferredColorScale();
			}
		}
		catch (Exception ex)
		{
			cs = null;
		}
		// With no grid the range is 0 to 1.
		double min = grid == null ? 0 : grid.getZRange().getMinNonInfinite();
		double max = grid == null ? 1 : grid.getZRange().getMaxNonInfinite();
		ColorScaleRenderingUtil colors = new ColorScaleRenderingUtil(cs, min, max);
		Font title = getFont().deriveFont(Font.BOLD);
		g.setFont(title);
		FontMetrics fm = g.getFontMetrics();
		int y = PAD + fm.getAscent();
		int width = 0;
		g.setColor(color(Color.BLACK));
		String name = _settings.getName();
		// Null units give an empty second line, which still takes a line of height.
		String units = grid == null ? _settings.getPreferredDisplayUnits() : grid.getGridZUnits();
		for (String line : new String[] { name, units == null ? "" : "(" + units + ")" })
		{
			if (draw)
			{
				g.drawString(line, PAD, y);
			}
			width = Math.max(width, fm.stringWidth(line));
			y += fm.getHeight();
		}
		g.setFont(getFont());
		fm = g.getFontMetrics();
		// An invalid scale gives no boxes, only the two title lines.
		double[] values = colors.isValid() ? colors.getValues() : new double[0];
		Color[] levelColors = colors.getColors();
		// The last value is drawn first, at the top.
		for (int i = values.length - 1; i >= 0; i--)
		{
			if (draw)
			{
				g.setColor(color(levelColors[i]));
				g.fillRect(PAD, y, BOX, BOX);
				g.setColor(color(Color.BLACK));
				g.drawRect(PAD, y, BOX, BOX);
				// The text baseline centers on the box: with BOX 16 and ascent 12, it falls at y +
				// 13.
				g.drawString(String.format("%.2f", values[i]), PAD + BOX + PAD, y + (BOX + fm.getAscent()) / 2 - 1);
			}
			// The row is PAD plus BOX plus PAD plus the text width; the last PAD is added at the
			// end.
			width = Math.max(width, BOX + PAD + fm.stringWidth(String.format("%.2f", values[i])));
			// Each row takes BOX + 2, which is 18 pixels.
			y += BOX + 2;
		}
		// The width gains PAD on both sides, and the height gains PAD below the last row.
		_sizeNeeded = new Dimension(width + 2 * PAD, y + PAD);
	}
}
