package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.JobInstanceExt;
import com.syrerio.Maestro.JobInstanceExtHelper;
import com.syrerio.Maestro.JobStatus;
import com.syrerio.Maestro.RecoveryOpt;
import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.util.JobInternalStatusFactory;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * A job of the engine's plan: the job of its job stream instance, where it runs, its internal
 * status as the engine reports it, its priorities and recovery, and its job and network
 * dependencies. The engine sends it as a JobInstance whose "TWS" property holds the
 * JobInstanceExt.
 */
public class JssJobInstance extends com.syrerio.jsc.beans.JssJobInstance {

	/** Internal status codes, as JobInternalStatusFactory numbers them. */
	private static final int STATUS_HOLD = 1;

	private static final int STATUS_EXEC = 2;

	private static final int STATUS_ABEND = 4;

	private static final int STATUS_SUCC = 5;

	private static final int STATUS_CANCEL = 6;

	private static final int STATUS_FAIL = 12;

	private String ivJobStreamName = "";

	protected String ivJobStreamCpu = "";

	protected String ivJobCpuName = "";

	private String ivJobNumber = "";

	private int ivInternalStatus = 0;

	protected String ivUserName = "";

	private boolean ivIsInteractive = false;

	private String ivInformation = "";

	private String ivRerunOptions = "";

	protected RecoveryOpt ivRecoveryFlags = RecoveryOpt.STOP;

	private String ivRecoveryJob = "";

	private String ivRecoveryCpu = "";

	private String ivRecoveryMsg = "";

	protected Long ivActualStartTime = new Long(0);

	protected Long ivActualDuration = new Long(0);

	private boolean ivConfirm = false;

	protected short ivOrigPriority = DEFAULT_PRIORITY;

	/** The id of the job stream instance a submitted job goes into; empty for a new one. */
	protected String ivInto = "";

	/** The return code expression that tells the job succeeded. */
	protected String ivRCExpre = "";

	private String ivAliasJobName = "";

	private boolean ivAlias = false;

	private JssJobAbsTimeRestriction ivRestrictions = null;

	private Vector ivInetDependencies = new Vector();

	private Vector ivJobDependencies = new Vector();

	/**
	 * Takes the job as the engine sends it.
	 */
	public void init(JobInstance from) {
		setId(from.id == null ? "" : from.id);
		setName(from.jobName == null ? "" : from.jobName);
		ivJobStreamName = from.jobStreamName == null ? "" : from.jobStreamName;
		if (from.properties != null) {
			for (int i = 0; i < from.properties.length; i++) {
				if ("TWS".equals(from.properties[i].name)) {
					JobInstanceExt ext = JobInstanceExtHelper.extract(from.properties[i].data);
					ivJobCpuName = ext.cpuName == null ? "" : ext.cpuName;
					if (ext.internalStatus != null) {
						ivInternalStatus = ext.internalStatus.value();
					}
					ivPriority = ext.priority;
				}
			}
		}
		ivJobStreamCpu = ivJobStreamCpu.length() == 0 ? ivJobCpuName : ivJobStreamCpu;
		ivOrigPriority = getPriority();
		setStatus(getInternalStatus());
	}

	/**
	 * Writes the job as the engine takes it.
	 */
	public void toData(JobInstance to) {
		to.id = getId();
		to.jobName = getName();
		to.jobStreamName = ivJobStreamName;
		JobInstanceExt ext = new JobInstanceExt();
		ext.cpuName = ivJobCpuName;
		ext.internalStatus = JobStatus.from_int(ivInternalStatus);
		ext.priority = getPriority();
		Property p = new Property();
		p.name = "TWS";
		p.data = new AnyImpl();
		JobInstanceExtHelper.insert(p.data, ext);
		to.properties = new Property[] { p };
	}

	public String getJobStreamName() {
		return ivJobStreamName;
	}

	public void setJobStreamName(String name) {
		ivJobStreamName = name == null ? "" : name;
	}

	public String getJobStreamCpu() {
		return ivJobStreamCpu;
	}

	public void setJobStreamCpu(String cpu) {
		ivJobStreamCpu = cpu == null ? "" : cpu;
	}

	/**
	 * @return the workstation the job runs on
	 */
	public String getCpuName() {
		return ivJobCpuName;
	}

	public String getJobCpuName() {
		return ivJobCpuName;
	}

	public void setCpuName(String cpu) {
		ivJobCpuName = cpu == null ? "" : cpu;
	}

	public String getJobNumber() {
		return ivJobNumber;
	}

	/**
	 * @return the text of the internal status
	 */
	public String getInternalStatus() {
		String s = JobInternalStatusFactory.instance().makeIntegerToStringMap().get(new Integer(ivInternalStatus));
		return s == null ? "" : s;
	}

	public int getInternalStatusCode() {
		return ivInternalStatus;
	}

	public boolean isCancelled() {
		return ivInternalStatus == STATUS_CANCEL;
	}

	/**
	 * @return the color of the job's node in the graph, after its status
	 */
	public Color getStatusColor() {
		switch (ivInternalStatus) {
		case STATUS_SUCC:
			return Color.green;
		case STATUS_ABEND:
		case STATUS_FAIL:
			return Color.red;
		case STATUS_EXEC:
			return Color.cyan;
		case STATUS_HOLD:
			return Color.yellow;
		case STATUS_CANCEL:
			return Color.lightGray;
		default:
			return Color.white;
		}
	}

	public String getUser() {
		return ivUserName;
	}

	/** The login the job runs under, as the first window of a submission chooses it. */
	public void setUser(String user) {
		ivUserName = user == null ? "" : user;
	}

	public boolean getIsInteractive() {
		return ivIsInteractive;
	}

	/**
	 * The interactive flag applies to jobs of Windows workstations only; a job of the plan shows
	 * it only when it is set.
	 */
	public boolean hideInteractive() {
		return !ivIsInteractive;
	}

	public String getInformation() {
		return ivInformation;
	}

	public String getRerunOptions() {
		return ivRerunOptions;
	}

	public RecoveryOpt getRecoveryFlags() {
		return ivRecoveryFlags;
	}

	public void setRecoveryFlags(RecoveryOpt flags) {
		RecoveryOpt old = ivRecoveryFlags;
		ivRecoveryFlags = flags == null ? RecoveryOpt.STOP : flags;
		changeListeners.firePropertyChange("RecoveryFlags", old, ivRecoveryFlags);
	}

	public String getRecoveryJob() {
		return ivRecoveryJob;
	}

	public String getRecoveryCpu() {
		return ivRecoveryCpu;
	}

	public String getRecoveryMsg() {
		return ivRecoveryMsg;
	}

	public String getActualStartTimeAsString() {
		long start = ivActualStartTime == null ? 0 : ivActualStartTime.longValue();
		return start <= 0 ? "" : java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(start));
	}

	public String getActualDuration() {
		long d = ivActualDuration == null ? 0 : ivActualDuration.longValue();
		long s = d / 1000;
		return d <= 0 ? "" : (s / 3600) + ":" + String.format("%02d:%02d", s / 60 % 60, s % 60);
	}

	public boolean getConfirm() {
		return ivConfirm;
	}

	public void setConfirm(boolean confirm) {
		boolean old = ivConfirm;
		ivConfirm = confirm;
		changeListeners.firePropertyChange("Confirm", old, confirm);
	}

	private boolean ivIsMonitored = false;

	public boolean getIsMonitored() {
		return ivIsMonitored;
	}

	public void setIsMonitored(boolean monitored) {
		boolean old = ivIsMonitored;
		ivIsMonitored = monitored;
		changeListeners.firePropertyChange("IsMonitored", old, monitored);
	}

	/**
	 * @return the priority the job had when it was read, before any change
	 */
	public short getOrigPriority() {
		return ivOrigPriority;
	}

	public String getIntoId() {
		return ivInto;
	}

	public void setIntoId(String jobStreamInstanceId) {
		ivInto = jobStreamInstanceId == null ? "" : jobStreamInstanceId;
	}

	/**
	 * @return the name the job takes in the plan instead of its definition's, or none
	 */
	public String getAliasJobName() {
		return ivAliasJobName;
	}

	public void setAliasJobName(String alias) {
		ivAliasJobName = alias == null ? "" : alias;
	}

	public boolean isAlias() {
		return ivAlias;
	}

	public void setAlias(boolean alias) {
		ivAlias = alias;
	}

	public String getRCExpression() {
		return ivRCExpre;
	}

	public JssJobAbsTimeRestriction getRestrictions() {
		return ivRestrictions;
	}

	public void setRestrictions(JssJobAbsTimeRestriction restrictions) {
		ivRestrictions = restrictions;
	}

	/** The time restriction: the one set by setRestrictions, once there is one. */
	public com.syrerio.jsc.beans.JssTimeRestriction getTimeRestriction() {
		return ivRestrictions != null ? ivRestrictions : super.getTimeRestriction();
	}

	public Vector getInetDependencies() {
		return ivInetDependencies;
	}

	public void setInetDependencies(Vector dependencies) {
		Vector old = ivInetDependencies;
		ivInetDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("InetDependencies", old, ivInetDependencies);
	}

	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	public void setJobDependencies(Vector dependencies) {
		ivJobDependencies = dependencies == null ? new Vector() : dependencies;
	}

	/**
	 * The menu actions on jobs of the plan.
	 */
	public static class ActionHandler implements ActionListener {

		/** The action that cancels the jobs. */
		public static final int CANCEL = 6;

		/** The action that sends the changed properties of the jobs to the plan. */
		public static final int APPLY_PROPERTIES = 10;

		private JssJobInstance[] ivJobs;

		public ActionHandler(JssJobInstance[] jobs) {
			ivJobs = jobs;
		}

		public void actionPerformed(ActionEvent e) {
			if ("Cancel".equals(e.getActionCommand())) {
				new AsyncAction(CANCEL, ivJobs, null).run();
			}
		}

		/**
		 * Runs an action on jobs, away from the caller's event.
		 */
		public class AsyncAction implements Runnable {
			private final int ivAction;

			private final JssJobInstance[] ivTargets;

			public AsyncAction(int action, JssJobInstance[] jobs, Object argument) {
				ivAction = action;
				ivTargets = jobs;
			}

			public void run() {
				for (int i = 0; i < ivTargets.length; i++) {
					JssJobInstance job = ivTargets[i];
					try {
						EngineServices services = (EngineServices) job.getJSEngine().getServices();
						if (ivAction == CANCEL) {
							services.cancelJobInstance(job);
						} else if (ivAction == APPLY_PROPERTIES) {
							services.setJobInstance(job);
						}
					} catch (JSException e) {
						new com.syrerio.console.jc.message.JcMessageService().showMessage("GJS0054E",
								"com.syrerio.jsc.resources.JSBaseMessages", true, new String[] { e.getMessage() });
					}
				}
			}
		}
	}
}
