/*
 * A cancellable task that also exposes its collected error messages.
 */
package hec.metvue.util.interfaces;

import java.util.List;

public interface IErrorTrackingTaskCancel extends ITaskCancel
{
    List<String> getErrors();
}
