/* Stand-in for the Swing library's RmaGridBagConstraints: GridBagConstraints made in one call. */
package rma.swing;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class RmaGridBagConstraints extends GridBagConstraints {
    private static final long serialVersionUID = 1L;

    public RmaGridBagConstraints() {
        super();
    }

    public RmaGridBagConstraints(int gridx, int gridy, int gridwidth, int gridheight, double weightx, double weighty,
            int anchor, int fill, Insets insets, int ipadx, int ipady) {
        super(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx, ipady);
    }
}
