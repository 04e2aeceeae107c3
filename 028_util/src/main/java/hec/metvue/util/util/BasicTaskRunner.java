/*
 * Task runner that runs its task at once, inside the constructor, and keeps it so callers can
 * fetch it afterwards.
 */
package hec.metvue.util.util;

import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.ITaskRunner;

public class BasicTaskRunner implements ITaskRunner
{
    private final ITaskCancel _task;

    public BasicTaskRunner(ITaskCancel task)
    {
        _task = task;
        // run() is called before the constructor returns, so the task has been started by the time
        // the caller holds the runner.
        _task.run();
    }

    @Override
    public ITaskCancel getTask()
    {
        return _task;
    }
}
