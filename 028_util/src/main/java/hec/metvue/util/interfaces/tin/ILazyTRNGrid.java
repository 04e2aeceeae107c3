/*
 * Grid with resettable coordinates whose values are read and replaced as one double array.
 */
package hec.metvue.util.interfaces.tin;

public interface ILazyTRNGrid
{
	void resetCoordinates();
	double[] getValues();
	void setValues(double[] values);
}
