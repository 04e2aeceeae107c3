/*
 * Routes mouse events on a G2dEditComponent to a VerifyTimeSeriesGlyph. A press notifies every
 * such glyph and remembers one, a double-click adds an estimate and moves its point, a drag moves
 * the point, a click selects it, and a popup trigger opens the glyph's edit menu. All handlers
 * share _glyph, so dragging and the popup do nothing until a press or click has set it.
 */
package hec.dataui.tx.awt;

import hec.geometry.LocalPt;
import hec.gfx2d.G2dEditAdapter;
import hec.gfx2d.G2dEditComponent;
import hec.gfx2d.G2dGlyph;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;

public class ValidationEditAdapter extends G2dEditAdapter
{
	G2dEditComponent eComp = null;

	VerifyTimeSeriesGlyph _glyph = null;
	/**
	 * Scratch list rebuilt on each findGlyph call.
	 */
	Vector _editableGlyphs = new Vector();

	/**
	 * constructor initializes the edit adapter on a G2dEditComponent
	 * and the given panel.
	 */
	public ValidationEditAdapter(G2dEditComponent eComp, JPanel jgc)
	{
		super(eComp, jgc);
		this.eComp = eComp;
	}
	/**
	 * selects the point.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (pressedButton1(e))
		{
			LocalPt pt = new LocalPt(e.getX(),e.getY());
			if (!findGlyph(pt))
				return;

			if (_glyph == null) { return; }

			int modifiers = e.getModifiers();
			_glyph.selectPt( pt, modifiers);
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (e.isPopupTrigger() || pressedButton3(e)) {
			LocalPt pt = new LocalPt(e.getX(),e.getY());
			if(_glyph == null) { return; }
			_glyph.objectEditPopupMenu( pt, e.getModifiers());
		}
	}
	/**
	 * press down on a point
	 */
	public void mousePressed(MouseEvent e)
	{
		if (pressedButton1(e))
		{
			LocalPt pt = new LocalPt(e.getX(),e.getY());
			if (eComp != null)
			{
				int modifiers = e.getModifiers();

				// look for a VerifyTimeSeriesGlyph, if there is no match, take
				// no action
				Vector glyphVec = eComp.getGlyphVector();
				// Every VerifyTimeSeriesGlyph receives the press, and _glyph ends up as the last
				// one in the vector.
				int nglyphs = glyphVec.size();

				for(int i=0; i<nglyphs; i++)
				{
					G2dGlyph g = (G2dGlyph)glyphVec.elementAt(i);
					if (g instanceof VerifyTimeSeriesGlyph)
					{
						((VerifyTimeSeriesGlyph)g).mousePressed(pt, modifiers);
						_glyph = (VerifyTimeSeriesGlyph)g;
					}
				}
			}
			// Double-click: asks the glyph for an estimate, selects the estimate line and moves
			// its point to the clicked position.
			if (e.getClickCount() == 2){
				if(_glyph == null) { return; }
				if (eComp != null){
					_glyph.action_provideEstimate();
					_glyph.selectEstimateLine();
					_glyph.movePt(pt);
			    }
			}
		}
	}
	/**
	 * drag a point.
	 */
	public void mouseDragged(MouseEvent e)
	{
		if (_glyph == null) return;
		if (pressedButton1(e))
		{
			LocalPt pt = new LocalPt(e.getX(),e.getY());
			if (eComp != null){
				_glyph.movePt(pt);
			}
		}
	}
	/**
	 * Hovering takes no action.
	 */
	public void mouseMoved(MouseEvent e) { }
	/**
	 * uses the first VerifyTimeSeriesGlyph of the component as the edited glyph.
	 */
	boolean findGlyph(LocalPt pt)
	{
		if (eComp == null) return false;

		Vector glyphVec = eComp.getGlyphVector();
		int nglyphs = glyphVec.size();
		// Cleared first so glyphs removed from the component since the last call are not kept.
		_editableGlyphs.removeAllElements();

		for(int i=0; i<nglyphs; i++)
		{
			G2dGlyph g = (G2dGlyph)glyphVec.elementAt(i);
			if (g instanceof VerifyTimeSeriesGlyph)
			{
				_editableGlyphs.add(g);
			}
		}
		if (_editableGlyphs == null || _editableGlyphs.size()<1){
			return false;
		}
		nglyphs = _editableGlyphs.size();
		_glyph = (VerifyTimeSeriesGlyph)_editableGlyphs.elementAt(0);

		return true;
	}
}
