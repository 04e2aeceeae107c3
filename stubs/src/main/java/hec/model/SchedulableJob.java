/* Stand-in for the modeling library's SchedulableJob: a job to run once or every period from a start date. */
package hec.model;

import java.util.Date;

public interface SchedulableJob {
    String getName();

    Date getStartDate();

    String getStartDateString();

    int getTimezoneOffset();

    boolean isRecurring();

    long getPeriod();

    String getIntervalString();
}
