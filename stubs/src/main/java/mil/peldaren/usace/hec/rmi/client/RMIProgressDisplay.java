/* Stand-in for the RMI library's RMIProgressDisplay: where a progress object shows what a server reports. */
package mil.peldaren.usace.hec.rmi.client;

import hec.lang.HtmlAttributes;

import mil.peldaren.usace.hec.rmi.csinterface.RMIComputeCanceledCallback;

public interface RMIProgressDisplay {
    void setBackground(String color);

    void setWarningColor(String color);

    void setErrorColor(String color);

    void setTextColor(String color);

    void setRmiCall(Runnable call);

    void startRun(boolean b);

    void setProgress(int progress);

    void printMessage(String s);

    void printLogMessage(String s);

    void setProgressFactor(int i);

    void setNumberTasks(int n);

    void setTaskNumber(int n);

    void printStatus(String s);

    void printErrorMessage(String s);

    void printWarningMessage(String s);

    void workComplete();

    void setLineAttributes(HtmlAttributes a);

    void printTableRow(boolean isHeader, String s);

    void printSeparator();

    void setComputeCanceledCallback(RMIComputeCanceledCallback callback);

    void setCanceledComputeFinished(boolean success);
}
