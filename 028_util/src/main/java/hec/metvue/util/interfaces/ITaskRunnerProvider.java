/*
 * Creates a runner for a given cancellable task.
 */
package hec.metvue.util.interfaces;

public interface ITaskRunnerProvider
{
    public ITaskRunner createTaskRunner(ITaskCancel task);

}
