package hec.clientapp.server;

import hec.clientapp.rmi.csinterface.RmiApp;
import hec.io.HecFile;
import hec.io.Identifier;
import hec.io.LogPrintStream;
import hec.model.JobTask;
import hec.model.SchedulableJob;
import hec.model.Scheduler;
import hec.script.ScriptJob;
import hec.script.ServerScriptJobTask;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.PrintStream;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.Vector;

import mil.peldaren.usace.hec.rmi.csinterface.RMIScheduler;
import mil.peldaren.usace.hec.rmi.csinterface.RmiFileManager;
import mil.peldaren.usace.hec.rmi.io.HecAsciiDeserializer;
import mil.peldaren.usace.hec.rmi.io.HecAsciiSerializer;
import mil.peldaren.usace.hec.rmi.server.PortableRmiObject;

import rma.util.RMAIO;

/**
Implementation of RMIScheduler interface. Also implements the
Scheduler interface.
*/
public class RMISchedulerImpl extends PortableRmiObject implements RMIScheduler, Scheduler
{
    private String _name = "RMIScheduler";
    private Vector _listenerList = new Vector();
    private LogPrintStream _logFileStream;
    private PrintStream _log;
    /**
     * Reused by logMessage for each timestamp so that no new Date is allocated per message.
     */
    private Date _date = new Date();;
    /**
     * Daemon timer thread, so pending tasks do not keep the JVM alive; jobs survive a restart only
     * through the .entries file.
     */
    private Timer _timer = new Timer(true);
    private Vector _currentTasks = new Vector();
	private Identifier _stateId = null;
	private String _serverUrl = null;
    private boolean _isModified = false;
	private String _logdir = null;
	private int _tzOffset;


	/**
	* Constructs a scheduler on the given port. The scheduler looks
	* up the FileManager under its own URL.
	*/
    public RMISchedulerImpl(int port)
		throws java.rmi.RemoteException
    {
		super(port);
		String url = getUrl();
		setName(_name);
		openLog();
		TimeZone tz = TimeZone.getDefault();
		logMessage("init: system TimeZone offset is "+
			_tzOffset + " hours");
		logMessage( getName() + " started. "+
			tz.getDisplayName(tz.useDaylightTime(),
				TimeZone.SHORT, Locale.getDefault()));
		logMessage( System.getProperty("user.timezone"));
		// Whole hours only, because integer division truncates. For example, -18000000 ms gives
		// -5, and +5:30 (19800000 ms) gives 5.
		_tzOffset = (tz.getRawOffset() / 3600000);

		// add a shutdownhook so the jobs are saved when the app dies.
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			public void run()
			{
				// Runs at JVM exit. If startup never produced _stateId, writeJobs returns at once
				// and nothing is saved.
				writeJobs(_stateId);
			}
		});

		try
		{
			_serverUrl = url;
			logMessage("My's URL is " + _serverUrl);
			// A URL ending in "/" is a base address, so the FileManager is looked up under that
			// base. Any other URL is looked up as given.
			if (url.endsWith("/"))
				url = url.concat("FileManager");
			Remote obj = Naming.lookup(url);
			if (obj instanceof RmiFileManager)
			{
				RmiFileManager fm = (RmiFileManager) obj;
				String path = null;
				String cwmsHome = System.getProperty("CWMS_HOME");
				if (cwmsHome == null)
					path = System.getProperty("user.dir");
				else
					path = cwmsHome;
				// The directory value is joined with no separator added, so it must end in "/".
				String dir = 
					System.getProperty("schedulerEntries.directory",
									"dated/scheduler/");
				// With user.dir /opt/app and the default directory, this gives
				// /opt/app/dated/scheduler/ + name + ".entries".
				path = path + "/" + dir + name + ".entries";
				Identifier id = new Identifier(path);
				// A null result means no saved state exists, so a new file is created. Otherwise
				// the saved tasks are restored and rescheduled.
				_stateId = fm.openFile(_name, id);
				if (_stateId == null)
				{
					_stateId = fm.newFile(_name, id);
				}
				else
					readJobs(_stateId);
			}
			else
			{
				logMessage("init:failed to find RmiFileManager ");
			}
		}
		catch(Exception ex)
		{
			logMessage("init:Exception during startup " + ex);
		}
    }

	/**
	* Constructs a scheduler with a pointer to the app, used when
	* the scheduler is initialized after the application has started.
	* The scheduler gets the FileManager from the app.
	*/
    public RMISchedulerImpl(RmiApp app)
		throws java.rmi.RemoteException
    {
		setName(_name);
		openLog();
		TimeZone tz = TimeZone.getDefault();
		logMessage("init: system TimeZone offset is "+
			_tzOffset + " hours");
		logMessage( getName() + " started. "+
			tz.getDisplayName(tz.useDaylightTime(),
				TimeZone.SHORT, Locale.getDefault()));
		logMessage( System.getProperty("user.timezone"));
		_tzOffset = (tz.getRawOffset() / 3600000);

		if (app == null)
		{
			logMessage("ERROR:Null RmiApp");
			throw new IllegalArgumentException("Null RmiApp");
		}

		// The shutdown hook is registered only when RMAIO reports version 2 or later.
		// addShutdownHook throws IllegalStateException if the VM is already shutting down, and
		// that case is ignored here.
		if (RMAIO.getJavaVersion() >= 2)
		{
			try
			{
				// add a shutdownhook so the jobs are saved when the app dies.
				Runtime.getRuntime().addShutdownHook(new Thread()
				{
					public void run()
					{
						writeJobs(_stateId);
					}
				});
			}
			catch (IllegalStateException ise) {}
		}

		try
		{
			// An app that is not an RmiAppImpl throws ClassCastException here, which the catch
			// below logs.
			_serverUrl = ((RmiAppImpl)app).getUrl() +
				((RmiAppImpl)app).getName();
			logMessage("RmiApp's URL is " + _serverUrl);
			RmiFileManager fm = app.getFileManager();
			String path = null;
			String cwmsHome = System.getProperty("CWMS_HOME");
			if (cwmsHome == null)
				path = System.getProperty("user.dir");
			else
				path = cwmsHome;
			String dir = 
				System.getProperty("schedulerEntries.directory",
								"dated/scheduler/");
			path = path + "/" + dir + name + ".entries";
			Identifier id = new Identifier(path);
			_stateId = fm.openFile(_name, id);
			if (_stateId == null)
			{
				_stateId = fm.newFile(_name, id);
			}
			else
				readJobs(_stateId);
		}
		catch( Exception ex)
		{
			logMessage("init:Exception during startup " + ex);
		}
    }

	/**
	* Constructs a scheduler whose url is found from getUrl().
	* The scheduler tries to find the FileManager at that url.
	*/
    public RMISchedulerImpl()
		throws java.rmi.RemoteException
    {
		String url = getUrl();
		setName(_name);
		openLog();
		TimeZone tz = TimeZone.getDefault();
		logMessage("init: system TimeZone offset is "+
			_tzOffset + " hours");
		logMessage( getName() + " started. "+
			tz.getDisplayName(tz.useDaylightTime(),
				TimeZone.SHORT, Locale.getDefault()));
		logMessage( System.getProperty("user.timezone"));
		_tzOffset = (tz.getRawOffset() / 3600000);

		// add a shutdownhook so the jobs are saved when the app dies.
		Runtime.getRuntime().addShutdownHook(new Thread()
		{
			public void run()
			{
				writeJobs(_stateId);
			}
		});

		try
		{
			_serverUrl = url;
			logMessage("My's URL is " + _serverUrl);
			Remote obj = Naming.lookup(_serverUrl);
			if (obj instanceof RmiFileManager)
			{
				RmiFileManager fm = (RmiFileManager) obj;
				String path = null;
				String cwmsHome = System.getProperty("CWMS_HOME");
				if (cwmsHome == null)
					path = System.getProperty("user.dir");
				else
					path = cwmsHome;
				String dir = 
					System.getProperty("schedulerEntries.directory",
									"dated/scheduler/");
				path = path + "/" + dir + name + ".entries";
				Identifier id = new Identifier(path);
				_stateId = fm.openFile(_name, id);
				if (_stateId == null)
				{
					_stateId = fm.newFile(_name, id);
				}
				else
					readJobs(_stateId);
			}
			else
				logMessage("init:failed to find RmiFileManager at " +
					_serverUrl );
		}
		catch(Exception ex)
		{
			logMessage("init:Exception during startup " + ex);
		}
    }

    /**
     * The start time is used as an absolute instant with no timezone adjustment; readJobs uses
     * this when advancing a recurring job. Timer accepts a task only once, so a task that is
     * already scheduled or cancelled makes it throw IllegalStateException.
     */
    protected boolean scheduleTask(JobTask task, long startMillis)
    {
		boolean added = false;
		if (task == null || task.getJob() == null) return added;
		SchedulableJob job = task.getJob();
		if (job == null) return added;
		added = true;
		Date startDate = new Date(startMillis);
		task.setParent(this);
		if (job.isRecurring())
		{
			_timer.scheduleAtFixedRate(task, startDate, job.getPeriod());
			logMessage( "scheduleTask: scheduled recurring job " +
				task.getName() + " for " +
				startDate + " interval " +
				job.getIntervalString() + "(" + job.getPeriod() + " ms)");
		}
		else
		{
			_timer.schedule(task, startDate);
			logMessage( "scheduleTask: scheduled job " +
				task.getName() + " for " + startDate);
		}
		return added;
    }

	/**
	* Schedules a JobTask at the date specified in it's underlying job.
	* The Dates are assumed to be local time unless a timezone offset
	* is specified in the job's fields. This method adjusts the time
	* to local time based on the offset of the job. If no start date
	* is present in the job then no task is scheduled and a message
	* is logged in the log.
	*/
    protected boolean scheduleTask(JobTask task)
    {
		boolean added = false;
		if (task == null)
		{
			logMessage("scheculeTask:  Null task received.");
			return added;
		}
		SchedulableJob job = task.getJob();
		if (job == null)
		{
			logMessage("scheculeTask:  Task with null job received.");
			return added;
		}

		// calculate timezone difference from job's timezone to local
		int tzOffset = job.getTimezoneOffset();
		// Hour difference between the job's zone and this JVM. For example, a job at -8 on a -5
		// host gives tzDiff -3, so the start moves by -10800000 ms.
		int tzDiff = tzOffset - _tzOffset;
		logMessage( "scheduleTask: " + task.getName() +
					" tzoffset=" + tzOffset );
		logMessage( "scheduleTask: job tzoffset=" + tzOffset  +
					" my tzOffset=" + _tzOffset);
		logMessage( "scheduleTask: job start=" + job.getStartDate() +
			" start date string=" + job.getStartDateString() );

		long startMillis = job.getStartDate().getTime(); // milliseconds
		// The product is computed as an int before the cast. It fits for any offset under 596
		// hours.
		startMillis = startMillis + ((long)(tzDiff  * 3600000));
		// create timezone object to reflect timezone of job
		TimeZone tz = 
			new SimpleTimeZone((tzDiff * 3600000), "foo" );
		Date startDate = new Date(startMillis);
		// Only a zero difference takes the string path, which reparses the start from its text
		// instead of using getStartDate().
		if (tzDiff != 0)
		{
			GregorianCalendar cal = new GregorianCalendar(tz);
			cal.setTime(startDate);
			cal.setTimeZone(tz);
			startDate = cal.getTime();
		}
		else
		{
			SimpleDateFormat sdf = new SimpleDateFormat();
			String startDateString = job.getStartDateString();
			try
			{
				// 18 characters means date, comma, time and a three-letter zone: 9 + 1 + 4 + 1 +
				// 3. Any other length is parsed with no zone, in the default timezone. MMM month
				// names follow the default locale.
				if (startDateString.length() == 18)
				{
					sdf.applyPattern("ddMMMyyyy,HHmm zzz");
					startDate = sdf.parse(startDateString);
				}
				else
				{
					sdf.applyPattern("ddMMMyyyy,HHmm");
					startDate = sdf.parse(startDateString);
				}
			}
			catch (Exception e)
			{
				// Parse failures, including a null string, go to stdout rather than the log, and
				// nothing is scheduled.
				System.out.println("scheduleTask:exception parsing date " +
					startDateString + " error:" + e);
				return added = false;
			}
		}

		logMessage("scheduleTask: scheduling "+ job.getName() +
			" for " + startDate);
		if (startDate != null)
		{
			added = true;
			task.setParent(this);
			if (job.isRecurring())
			{
				_timer.scheduleAtFixedRate(task, startDate, job.getPeriod());
				logMessage( "scheduleTask: scheduled recurring job " +
					task.getName() + " for " +
					startDate + " interval " +
					job.getIntervalString() + "(" + job.getPeriod() + " ms)");
			}
			else
			{
				_timer.schedule(task, startDate);
				logMessage( "scheduleTask: scheduled job " +
					task.getName() + " for " + startDate);
			}
		}
		else
		{
			logMessage("scheduleTask: no start date for "+task.getName());
		}

		return added;
    }

	/**
	* Implements Scheduler.scheduleJob() from RMIScheduler interface.
	*/
    public boolean scheduleJob(SchedulableJob job)
    {
		boolean added = false;
		if (job == null)
		{
			logMessage("scheduleJob: recieved null job");
			return added;
		}

		logMessage("scheduleJob: recieved job " + job.getName() +
			" to run at " +
			job.getStartDate());
		// all jobs have to be scheduled on the server
		// create an appropriate type of jobtask.
		JobTask task = null;
		// Only ScriptJob is supported. The server URL lets the task contact this server when it
		// runs.
		if (job instanceof ScriptJob)
		{
			task = new ServerScriptJobTask((ScriptJob)job, _serverUrl);
			added = scheduleTask(task);
		}
		else
		{
			logMessage("scheduleJob: received job of unsupported type " +
				job.getClass());
		}

		// The task is added and the state file rewritten only when the timer accepted the task.
		if (added) {
			_currentTasks.addElement(task);
			writeJobs(_stateId);
		}

		return added;
    }

	/**
	* Implements RMIScheduler.deleteJob(String) method.
	* Cancels and removes the job with the given name.
	*/
    public boolean deleteJob(String jobName)
    {
		boolean deleted = false;
		if (jobName == null || jobName.length() < 1)
		{
			logMessage("deleteJob: recieved null or empty jobname to delete");
			return deleted;
		}

		logMessage("deleteJob: asked to delete " + jobName);
		JobTask jobTask = null;

		// Only the first task with a matching name is cancelled and removed. The break comes right
		// after the removal, so the loop never reads a shifted index.
		synchronized(_currentTasks)
		{
			int size = _currentTasks.size();
			for (int i=0; i<size; i++)
			{
				jobTask = (JobTask) _currentTasks.elementAt(i);
				if (jobTask.getName().equals(jobName))
				{
					jobTask.cancel();
					_currentTasks.remove(jobTask);
					logMessage("deleteJob: removed job "+jobName);
					deleted = true;
					break;
				}
			}
		}
		// The state file is written outside the lock; writeJobs has its own lock on this object.
		if (deleted)
    		writeJobs(_stateId);
		return deleted;
    }

	/** Fetches all the jobs currently running in the scheduler */
    public java.util.Vector jobsStatus()
    {
		// Shallow copy: callers can change the returned vector without touching the scheduler's
		// list, but the task objects are shared.
		Vector v = (Vector) _currentTasks.clone();
		return v;
    }

	/**
	* Implements RMIScheduler.setJobPaused(String, boolean) method.
	* Sets the job's runtime paused value.
	*/
    public boolean setJobPaused(String jobName, boolean paused)
    {
		SchedulableJob job = null;
		if (jobName == null || jobName.length() < 1)
		{
			logMessage("pauseJob: recieved null or empty jobname");
			return false;
		}
		logMessage("setJobPaused: job=" + jobName + " paused=" + paused);
		JobTask jobTask = null;
		JobTask match = null;

		synchronized(_currentTasks)
		{
			int size = _currentTasks.size();
			for (int i=0; i<size; i++)
			{
				jobTask = (JobTask) _currentTasks.elementAt(i);
				if (jobTask.getName().equals(jobName))
				{
					// The paused flag is changed only in memory; the state file is not rewritten
					// here.
					jobTask.setPaused(paused);
					match = jobTask;
					break;
				}
			}
			return match != null;
		}
    }

   /**
    * Finds and returns the SchedulableJob with the specified name
    * that is currently queued or running in the scheduler.
    * Returns null if there is no job with this name queued or running.
    * @param jobName The name of the job you wish.
    * @return job The SchedulableJob you fetched.
    *
    */
    public SchedulableJob getJob(String jobName)
    	throws RemoteException
    {
		SchedulableJob job = null;
		if (jobName == null || jobName.length() < 1)
		{
			logMessage("getJob: recieved null or empty jobname");
			return job;
		}

		logMessage("getJob:jobName=" + jobName);
		synchronized(_currentTasks)
		{
			int size = _currentTasks.size();
			for (int i=0; i<size; i++)
			{
				JobTask jobTask = (JobTask) _currentTasks.elementAt(i);
				if (jobTask.getName().equals(jobName))
				{
				    job = jobTask.getJob();
					break;
				}
			}
		}
		return job;
    }

	private void openLog()
	{
		try {
			String name, cycle;
			boolean useLt;
			// The log directory defaults to the working directory.
			_logdir = System.getProperty("logfile.directory", ".");
			_logdir = RMAIO.parsePathName(_logdir);
			name = _name;
			// the log name defaults to the server name unless set by property
			try {
				String servieName = getName();
				name = System.getProperty("logfile.schedulerFileName", servieName);
			} catch (Exception e) {}
			cycle = System.getProperty("logfile.timeCycle", "dy");
			// Local time is used unless the system property logfile.useUTC is "true".
			useLt = Boolean.getBoolean("logfile.useUTC") ? false : true;
			System.out.println("setupLogfile(): dir="+
				_logdir+" name="+name+" cycle="+cycle);

			_logFileStream = new LogPrintStream(_logdir, name, cycle, useLt, false);
			_log = new PrintStream( _logFileStream);
		}
		catch (Exception ioe) {
			System.out.println("RMISchedulerImpl: failed to open logfile " + ioe );
		}
	}

	/** Prints a stack trace to the log */
	public void logException(Throwable t)
	{
		if (t == null) return;
		t.printStackTrace(_log);
	}

	/** writes a message to the log */
	public void logMessage( String msg)
	{
		// If openLog failed, messages fall back to stdout.
		if (_log == null)
		{
			System.out.println(name+":"+msg);
			return;
		}
		try {
			if (_date == null) _date = new Date();
			_date.setTime( System.currentTimeMillis());
			_log.println( _date.toString() + ":" + msg);
		}
		catch(Exception ioe) {
			System.out.println(name+":Error writing to log " + ioe);
			System.out.println(name+":"+msg);
		}
	}

    protected void readJobs( Identifier id)
    {
		if (id == null) return;
		HecFile file = id.getFile();
		if (file == null) return;

		try {
			logMessage("readJobs: reading from "+file.getPath());
			BufferedReader rdr = file.getBufferedReader();
			HecAsciiDeserializer ds = new HecAsciiDeserializer( rdr);
			// Tasks are deserialized straight into the live list. After an error, whatever was
			// read so far is still processed below.
			ds.deserializeObject( _currentTasks);
			rdr.close();
		}
		catch (Exception e)  {
			logMessage("readJobs: error reading jobs " + e );
		}
		logMessage("readJobs: read in " + _currentTasks.size() +" jobs");
		JobTask task;
		SchedulableJob job;
	   synchronized(_currentTasks)
		{
			long timeNow = System.currentTimeMillis();
			int size = _currentTasks.size();
			Object obj;
			for (int i=0; i<size; i++)
			{
				obj = _currentTasks.elementAt(i);
				task = (JobTask)obj;
				job = task.getJob();
				if (job == null) continue;
				// have to reset the server URL

				if (task instanceof ServerScriptJobTask)
					((ServerScriptJobTask)task).setServerUrl(_serverUrl);

				// Past one-shot jobs stay in the list with a status message but are never
				// scheduled.
				if (job.getStartDate().getTime() < timeNow && !job.isRecurring() )
				{
					logMessage("readJobs: dropped non recurring task "+job.getName() +
						" scheduled to start before now");
					task.setJobStatus("", "Client not logged in");
				}
				else if (job.isRecurring() || task.getLastRunTime() <= 0L)
				{
					// A recurring start in the past is moved forward by whole periods to the first
					// time not before now, so fixed-rate catch-up runs do not fire. For example, a
					// start at 10:00 with a 1 h period and now at 12:30 gives 13:00. This needs a
					// positive period.
					if (job.isRecurring() && job.getStartDate().getTime() < timeNow)
					{
						long millis = job.getStartDate().getTime() + job.getPeriod();
						while (millis < timeNow) millis += job.getPeriod();
						scheduleTask(task, millis);
					}
					else
					{
						// Future one-shot jobs that have not yet run go through the timezone
						// adjustment again.
						scheduleTask(task);
					}
				}
			}
		}
    }

    /**
     * Synchronized so the shutdown hook and scheduling calls never write the file at the same
     * time. The whole task list is written each time.
     */
    protected synchronized void writeJobs(Identifier id)
    {
		if (id == null) return;
		HecFile file = id.getFile();
		if (file == null) return;
		BufferedWriter wrtr = file.getBufferedWriter();
		if (wrtr == null)
			logMessage("writeJobs: WARNING. failed to get writer for "+
				file.getPath());
		try {
			logMessage("writeJobs: saving to "+file.getPath());
			HecAsciiSerializer ser = new HecAsciiSerializer( wrtr );
			boolean b = ser.serializeObject( _currentTasks);
			// The modified flag is cleared only when serialization reports success.
			if (b) _isModified = false;
		} catch (Exception e) {
			logMessage("writeJobs: error writing jobs to "+id.getPath() +
				" error "+ e);
			e.printStackTrace(_log);
		}
		finally
		{
			if (wrtr != null)
			{
				try {wrtr.close();} catch(Exception e1) {}
			}
		}
    }

    /** Sets the modified flag to true or false, no checks are made */
    public void setModified(boolean b)
    {
		_isModified = b;
    }

    public boolean isModified()
    {
		return _isModified;
    }

	/** Returns the path of the Scheduler log directory */
	public String getLogDirectory()
	throws RemoteException
	{
		return _logdir;
	}

	public boolean isAlive() throws RemoteException { return true; }
}
