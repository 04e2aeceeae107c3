/* Stand-in for the DSS library's PairedDataContainer: paired data (one set of x ordinates and
 * one or more curves of y ordinates) as stored in DSS. */
package hec.io;

public class PairedDataContainer extends DataContainer {
    private static final long serialVersionUID = 1L;

    public int numberOrdinates;
    public int numberCurves;
    public double[] xOrdinates;
    public double[][] yOrdinates;
    public String xparameter;
    public String yparameter;
    public String xtype;
    public String ytype;
    public String xunits;
    public String yunits;
    public String[] labels;
    public boolean labelsUsed;

    public PairedDataContainer() {
    }
}
