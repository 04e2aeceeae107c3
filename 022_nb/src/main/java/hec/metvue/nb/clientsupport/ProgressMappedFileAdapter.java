/*
 * Runs an ITaskCancel task on the calling thread while copying its progress into a
 * ProgressMappedFile and watching that file for cancellation. Progress events arrive through
 * StatusChanged and are scaled into the configured percent range. A separate polling thread checks
 * the file every 100 ms; it cancels the task when the file is marked canceled and exits once the
 * file is complete. runTask controls the whole lifecycle: it starts the poller, registers the
 * listener, runs the task, then marks the file complete, closes it and raises the stop flag.
 */
package hec.metvue.nb.clientsupport;

import hec.metvue.client.ProgressMappedFile;
import hec.metvue.client.interfaces.ICancellableEvent;
import hec.metvue.client.interfaces.IStatusChangeListener;
import hec.metvue.util.interfaces.IProgressEvent;
import hec.metvue.util.interfaces.ITaskCancel;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports the progress of a task through a ProgressMappedFile and cancels the
 * task when the file is marked as canceled.
 */
public final class ProgressMappedFileAdapter<T extends ITaskCancel> implements IStatusChangeListener,
        Comparable
{

  private final ProgressMappedFile _file;
  private final T _task;
  /**
   * Set by stopBackgroundListener and read by the polling loop on the other thread.
   */
  private boolean _stopped = false;
  /**
   * The default full range, kept whenever setRange rejects its argument.
   */
  private int[] _range = new int[]
  {
    0, 100
  };

  public ProgressMappedFileAdapter(String filename, T task, int[] range) throws IOException
  {
    _file = new ProgressMappedFile(filename);
    _task = task;
    setRange(range);
  }

  public static <T extends ITaskCancel> void runTaskWithProgressListener(String filename, T task,
          int[] range) throws IOException
  {
    // Blocks until the task has finished.
    ProgressMappedFileAdapter pmfa = new ProgressMappedFileAdapter(filename, task, range);
    pmfa.runTask();
  }

  public void runTask() throws IOException
  {
    // The poller starts before the task runs, so cancellation is seen for the whole run.
    new Thread(new BackgroundComputeListener()).start();
    _task.addStatusEventListener(this);
    try
    {
      _task.run();
    }
    finally
    {
      _task.removeStatusEventListener(this);
      try
      {
        // Marking the file complete also lets the poller's isComplete check end it.
        _file.setComplete(true);
        _file.close();
      }
      finally
      {
        stopBackgroundListener();
      }
    }
  }
  
  private void setRange(int[] range)
  {
    // An invalid range is logged and ignored, leaving the default 0–100 in place.
    if (range != null && range.length == 2)
    {
      if (range[0] >= 0 && range[1] <= 100 && range[1] >= range[0])
      {
        _range = range;
      }
      else
      {
        Logger.getLogger(ProgressMappedFileAdapter.class.getName()).log(Level.SEVERE,
                "The following conditions must apply: range[0] >= 0, range[1] <= 100, range[0] < range[1]");
      }
    }
    else
    {
      Logger.getLogger(ProgressMappedFileAdapter.class.getName()).log(Level.SEVERE,
              "Range argument must be an array of length 2");
    }
  }

  @Override
  public void StatusChanged(ICancellableEvent le)
  {
    if (le instanceof IProgressEvent)
    {
      IProgressEvent evt = (IProgressEvent) le;
      try
      {
        if (evt.getMaxIndex() != 0)
        {
          // scale the task's progress into the configured percentage range
          _file.setPercentComplete(_range[0] + (evt.getCurrentIndex() * (_range[1] - _range[0])) / evt.getMaxIndex());
        }
        // Complete when the current index reaches the max index, including 0 of 0.
        _file.setComplete(evt.getCurrentIndex() == evt.getMaxIndex());
        _file.setMessage(evt.getProgressMessageToDisplay());
      }
      catch (IOException ex)
      {
        Logger.getLogger(ProgressMappedFileAdapter.class.getName()).log(Level.SEVERE, "Unable to track progress event.", ex);
      }
    }
  }

  public void stopBackgroundListener()
  {
    _stopped = true;
  }

  @Override
  public int compareTo(Object o)
  {
    if (o != null && o instanceof ProgressMappedFileAdapter)
    {
      ProgressMappedFileAdapter other = (ProgressMappedFileAdapter) o;
      // Orders adapters by file name; null or any other type returns -1.
      return _file.getFilename().compareTo(other._file.getFilename());
    }
    return -1;
  }

  private class BackgroundComputeListener implements Runnable
  {

    @Override
    public void run()
    {
      try
      {
        while (!_stopped)
        {
          try
          {
            // poll the file periodically
            Thread.sleep(100);
          }
          catch (InterruptedException ex)
          {
            Logger.getLogger(ProgressMappedFileAdapter.class.getName()).log(Level.SEVERE, null, ex);
          }

          try
          {
            // On cancel, the file is closed, the task is canceled and the loop returns; the
            // finally block then removes the listener.
            if (_file.isCanceled())
            {
              _file.close();
              if (_task != null)
              {
                _task.cancelTask(true);
                return;
              }
            }

            if (_file.isComplete())
            {
              _file.close();
              return;
            }
          }
          catch (IOException ex)
          {
            Logger.getLogger(ProgressMappedFileAdapter.class.getName()).log(Level.SEVERE, null, ex);
          }
        }
      }
      finally
      {
        if (_task != null)
        {
          _task.removeStatusEventListener(ProgressMappedFileAdapter.this);//clean up after our selves.
        }
      }

    }

  }
}
