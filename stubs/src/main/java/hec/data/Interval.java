/* Stand-in for the shared data library's Interval: the names of the data intervals a data set
 * may have ("0" for irregular). */
package hec.data;

public final class Interval {
    private static final String[] NAMES = {"0", "1Minute", "2Minutes", "3Minutes", "4Minutes", "5Minutes",
        "6Minutes", "10Minutes", "12Minutes", "15Minutes", "20Minutes", "30Minutes", "1Hour", "2Hours", "3Hours",
        "4Hours", "6Hours", "8Hours", "12Hours", "1Day", "2Days", "3Days", "4Days", "5Days", "6Days", "1Week",
        "1Month", "1Year", "1Decade"};

    private Interval() {
    }

    public static String[] getAvailableIntervals() {
        return NAMES.clone();
    }
}
