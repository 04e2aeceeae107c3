/*
 * Gives access to the cancellable task that a runner holds.
 */
package hec.metvue.util.interfaces;

public interface ITaskRunner
{
    public ITaskCancel getTask();
}
