/* Stand-in for the modeling library's TSRecord: one time series of a data set, with its times and values. */
package hec.model;

import hec.heclib.util.doubleArrayContainer;

import java.io.BufferedReader;

public interface TSRecord {
    String getName();

    void setName(String name);

    String getParamName();

    void setParamName(String name);

    int getVariableId();

    void setVariableId(int id);

    String getInterpUnitsType();

    void setInterpUnitsType(String type);

    double[] getTSArray();

    int[] getTimeArray();

    doubleArrayContainer getTSContainer();

    boolean readData(BufferedReader in);
}
