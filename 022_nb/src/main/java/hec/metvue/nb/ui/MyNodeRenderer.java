/*
 * Custom tree cell renderer for the explorer tree that changes three cases and leaves all other
 * nodes to the standard NetBeans rendering. Unselected TinFileNode rows in odd label groups get a
 * tinted background, so that consecutive groups alternate. Nodes whose HTML display name embeds an
 * image tag are drawn on a fresh JLabel that shows both the icon and the HTML text. NothingNode
 * rows are always painted in the selection colours. The static helpers compare luminance so that
 * selected text stays readable against the selection background.
 */
package hec.metvue.nb.ui;

import hec.metvue.nb.nodes.NothingNode;
import hec.metvue.nb.nodes.TinFileNode;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import org.openide.explorer.view.NodeRenderer;
import org.openide.explorer.view.Visualizer;
import org.openide.nodes.Node;

public class MyNodeRenderer extends NodeRenderer {
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, 
                                                  Object        value, 
                                                  boolean       sel,
                                                  boolean       expanded,
                                                  boolean       leaf, 
                                                  int           row, 
                                                  boolean       hasFocus) {
        // A null value skips every special case and falls through to the plain super call at the
        // end.
        if( value != null ) {
            Node node = Visualizer.findNode( value );
            // Only unselected TIN file nodes are tinted, so the look-and-feel selection highlight
            // still wins on selected rows.
            if(!sel && node instanceof TinFileNode){
                int group = ((TinFileNode)node).getLabelGroupNumber();
                // Even and negative group numbers skip the tint and continue to the HTML and
                // NothingNode checks below, so only every other group is shaded.
                if(group >= 0 && group%2 != 0)
                {
                    // use color lighter/darker than background for alternating background for TIN File nodes that point to the same TIN
                    Component tcrc = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                    // The label has to be opaque, or the background set further down is never
                    // painted.
                    if(tcrc instanceof JLabel)
                        ((JLabel)tcrc).setOpaque(true);
                    Color bgcolor = Color.white;
                    try{
                        bgcolor = UIManager.getColor("window");
                    }catch(Exception ignore)
                    {
                    }
                    if(bgcolor == null)
                        bgcolor = Color.white;
                    // Each channel above 191 counts -1 and each other channel counts +1. For white
                    // (255,255,255) the total is -3, so delta is -30 and the tint is
                    // (225,225,225). For a dark (40,40,40) background the total is +3, so delta is
                    // +30 and the tint is (70,70,70).
                    int bright = 0;
                    bright += bgcolor.getRed()>191?-1:1;                 // dark colors are below 191
                    bright += bgcolor.getGreen()>191?-1:1;
                    bright += bgcolor.getBlue()>191?-1:1;
                    int delta = bright>0?30:-30;
                    int r,g,b;
                    r = bgcolor.getRed() + delta;
                    g = bgcolor.getGreen() + delta;
                    b = bgcolor.getBlue() + delta;
                    // Each channel is clamped to 0..255 so that new Color cannot throw for an
                    // out-of-range component.
                    r = r<0?0:Math.min(r, 255);     
                    g = g<0?0:Math.min(g, 255);
                    b = b<0?0:Math.min(b, 255);
                    bgcolor = new Color(r,g,b);
                    tcrc.setBackground(bgcolor);
                    return tcrc;
                }
            }
            // check for Icon included in DisplayName
            if(node!=null && node.getHtmlDisplayName()!=null && node.getHtmlDisplayName().indexOf("<img src")>0){
                // Draw the icon and the label, tweak colors if selected
                JLabel _label = new JLabel();
                // An unselected row keeps the new label's default non-opaque look, so only
                // selected rows get explicit colours here.
                if(sel){
                    Color bgcolor = UIManager.getColor("Tree.selectionBackground");
                    Color fgcolor = UIManager.getColor("Tree.selectionForeground");
                    // Look-and-feel selection colours can be missing or too close together, so the
                    // foreground is replaced with black or white whenever the contrast is too low.
                    fgcolor = ensureContrastingColor(fgcolor, bgcolor);
                    _label.setBackground(bgcolor);
                    _label.setForeground(fgcolor);
                    _label.setOpaque(true);
                }
                // The 16x16 colour icon is placed before the text with a 5-pixel gap, which
                // matches the layout of a normal tree row.
                _label.setIcon( (Icon) node.getIcon( java.beans.BeanInfo.ICON_COLOR_16x16 ));
                _label.setIconTextGap( 5 );
                _label.setText(node.getHtmlDisplayName());
                _label.setVerticalAlignment( SwingConstants.CENTER );
                _label.setVerticalTextPosition( javax.swing.SwingConstants.CENTER );
                _label.setHorizontalAlignment( SwingConstants.LEADING ); 
                _label.setHorizontalTextPosition( javax.swing.SwingConstants.TRAILING );
                return _label;
            }
            Component retval = super.getTreeCellRendererComponent( tree, value, sel,
                                                                   expanded, leaf, row, hasFocus );
            // NothingNode rows are painted with the selection colours whether or not they are
            // actually selected.
            if( node instanceof NothingNode ) {
                Color bgcolor = UIManager.getColor( "Tree.selectionBackground" );//NOI18N
                Color fgcolor = UIManager.getColor( "Tree.selectionForeground" );//NOI18N
                retval.setBackground( bgcolor );
                retval.setForeground( fgcolor );
                ((JLabel)retval).setOpaque( true );
                return retval;
            }
        }   
        // This is reached when value is null and when a special case above did not return.
        return super.getTreeCellRendererComponent( tree, value, sel,
                                                    expanded, leaf, row, hasFocus );
    }    
    
    /**
     * Null inputs fall back to the "text" and "textText" UIManager colours, and then to white and
     * black. The foreground is kept unless it equals the background or the luminance gap is under
     * 80. For example, fg (200,200,200) has luminance 200 and bg white has luminance 255, so the
     * gap is 55 and fg is replaced. Because the background luminance 255 is at least 128, the
     * replacement is black.
     */
    private static Color ensureContrastingColor(Color fg, Color bg){
        // defaults, in case UIManager.getColor returns nothing
        if(bg == null){
            bg = UIManager.getColor("text");
            if(bg==null) bg = Color.WHITE;                                         
        }
        if(fg == null){
            fg = UIManager.getColor("textText");
            if(fg==null) fg = Color.BLACK;
        }
        if(Color.BLACK.equals(fg) && Color.WHITE.equals(bg))  
            return fg;
        boolean replace = fg.equals(bg);
        if(!replace){
            int dif = difference(fg, bg);
            replace = (dif < 80);                                                  // luminance of 80 apart is visible
        }
        if(replace){
            int lum = luminance(bg);  
            boolean darker = lum >= 128;                                           // use text/background defaults for readability
            if(darker)
                fg = Color.BLACK;                                                  
            else
                fg = Color.WHITE;
        }
        return fg;
    }
    
    /** @return range of 0 to 255  */
    private static int difference(Color a, Color b){
        // Both luminances lie between 0 and 255, so the absolute difference does too.
        return Math.abs(luminance(a) - luminance(b));
    }
    /** luminance value of 0 to 255, white is 255  */
    private static int luminance(Color c)
    {
        // Channels are weighted in integer thousandths with the weights summing to 1000, so pure
        // red (255,0,0) gives 76245/1000 = 76 and white gives 255.
        return (299 * c.getRed() + 587 * c.getGreen() + 114 * c.getBlue()) / 1000;
    }

}
