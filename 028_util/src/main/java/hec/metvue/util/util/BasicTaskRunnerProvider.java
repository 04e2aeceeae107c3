/*
 * Task runner factory that makes a new BasicTaskRunner per call, so each task is run as the runner
 * is created.
 */
package hec.metvue.util.util;

import hec.metvue.util.interfaces.ITaskCancel;
import hec.metvue.util.interfaces.ITaskRunner;
import hec.metvue.util.interfaces.ITaskRunnerProvider;

public class BasicTaskRunnerProvider implements ITaskRunnerProvider
{
    @Override
    public ITaskRunner createTaskRunner(ITaskCancel task)
    {
        return new BasicTaskRunner(task);
    }
}
