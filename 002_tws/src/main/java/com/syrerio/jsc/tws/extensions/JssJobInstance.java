package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.Maestro.JobInstanceExt;
import com.syrerio.Maestro.JobInstanceExtHelper;
import com.syrerio.Maestro.JobStatus;
import com.syrerio.Maestro.PromptDependencyExt;
import com.syrerio.Maestro.RecoveryOpt;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.JobInstance;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.TMF_JSS.ResourceDependency;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.AdHocPromptDependencyInstance;
import com.syrerio.jsc.tws.beans.PredefinedPromptDependencyInstance;
import com.syrerio.jsc.tws.beans.PromptDependencyInstance;
import com.syrerio.jsc.tws.beans.PromptInstanceHeader;
import com.syrerio.jsc.tws.editors.PromptReplyPropertyEditor;
import com.syrerio.jsc.tws.editors.PromptStatusPropertyEditor;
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

	/**
	 * 0 stays until init reads a status. It has no named color, so it shows white.
	 */
	private int ivInternalStatus = 0;

	protected String ivUserName = "";

	private boolean ivIsInteractive = false;

	private String ivInformation = "";

	private String ivRerunOptions = "";

	protected RecoveryOpt ivRecoveryFlags = RecoveryOpt.STOP;

	private String ivRecoveryJob = "";

	private String ivRecoveryCpu = "";

	private String ivRecoveryMsg = "";

	/**
	 * A start or duration of 0 or less means none, and it shows as an empty text.
	 */
	protected Long ivActualStartTime = new Long(0);

	protected Long ivActualDuration = new Long(0);

	private boolean ivConfirm = false;

	/**
	 * Set at the end of init, after the plan's priority is read. A caller can compare it with
	 * getPriority to see whether the priority was changed.
	 */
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
				// Only properties named "TWS" are read. Without one, the extension fields keep
				// their earlier values. With several, the last one wins.
				if ("TWS".equals(from.properties[i].name)) {
					JobInstanceExt ext = JobInstanceExtHelper.extract(from.properties[i].data);
					ivJobCpuName = ext.cpuName == null ? "" : ext.cpuName;
					// A missing status keeps the earlier code.
					if (ext.internalStatus != null) {
						ivInternalStatus = ext.internalStatus.value();
					}
					ivPriority = ext.priority;
					// A start of 0 or less leaves the restrictions as they were. toData writes
					// such a start as 0, so "no start" survives a round trip.
					if (ext.startTime > 0)
						keepStart(ext.startTime);
					setIntoId(ext.jobStreamId);
					ivConfirm = ext.confirmed;
					setUser(ext.logon);
					setRuleDependencies(promptsOf(ext.prompts));
					ivJobDependencies = predecessorsOf(ext.predecessors);
					setResourceDependencies(filesOf(ext.files));
				}
			}
		}
		// When no job stream workstation is known, the job's own workstation stands in for it.
		ivJobStreamCpu = ivJobStreamCpu.length() == 0 ? ivJobCpuName : ivJobStreamCpu;
		// This must come after the loop, or the original priority would not be the plan's.
		ivOrigPriority = getPriority();
		// The status text is derived from the internal code, so it must follow the loop.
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
		ext.jobStreamId = getIntoId();
		// A negative start is clamped to 0, which init reads back as no start.
		ext.startTime = ivRestrictions == null ? 0 : Math.max(0, ivRestrictions.getStartTime());
		ext.confirmed = ivConfirm;
		ext.logon = ivUserName;
		ext.prompts = toPrompts(getRuleDependencies());
		ext.predecessors = toPredecessors(ivJobDependencies);
		ext.files = toFiles(getResourceDependencies());
		Property p = new Property();
		p.name = "TWS";
		p.data = new AnyImpl();
		JobInstanceExtHelper.insert(p.data, ext);
		// Any properties already in the target are replaced by this single "TWS" property.
		to.properties = new Property[] { p };
	}

	/** The start the plan holds for the job, as a date its time restrictions show. */
	private void keepStart(long start) {
		// Each call builds a fresh restriction that replaces the previous one.
		JssJobAbsTimeRestriction restrictions = new JssJobAbsTimeRestriction();
		restrictions.setJSEngine(getJSEngine());
		restrictions.setJobInstance(this);
		try {
			restrictions.setStartTime(start);
		} catch (java.beans.PropertyVetoException e) {
			// the plan's values are taken as they are
		}
		setRestrictions(restrictions);
	}

	/** The prompts the job waits for, as the plan sends them. */
	private Vector promptsOf(PromptDependencyExt[] prompts) {
		Vector v = new Vector();
		for (int i = 0; prompts != null && i < prompts.length; i++) {
			PromptDependencyExt p = prompts[i];
			// An empty or null name marks an ad hoc prompt. toPrompts writes ad hoc prompts with
			// an empty name, so the kind survives a round trip. The cast gives both branches one
			// type.
			PromptDependencyInstance d = p.name == null || p.name.length() == 0 ? (PromptDependencyInstance) new AdHocPromptDependencyInstance()
					: new PredefinedPromptDependencyInstance();
			d.setJSEngine(getJSEngine());
			try {
				d.setPromptName(p.name);
				d.setPromptText(p.text);
			} catch (java.beans.PropertyVetoException e) {
				// the plan's values are taken as they are
			}
			d.setWorkstation(p.cpuName);
			d.setPromptNum(p.number);
			d.setStatus(new PromptDependencyInstance.DependencyStatus(p.released ? PromptDependencyInstance.DependencyStatus.RELEASED
					: PromptDependencyInstance.DependencyStatus.NOT_RELEASED));
			d.setInternalStatus(PromptInstanceHeader.getPromptStatusAsString(p.status));
			// Only "Y" and "N" map to the editor's texts. Any other reply becomes empty.
			d.setReply("Y".equals(p.reply) ? PromptReplyPropertyEditor.YES_TEXT : "N".equals(p.reply) ? PromptReplyPropertyEditor.NO_TEXT : "");
			v.addElement(d);
		}
		return v;
	}

	/** The prompts among the dependencies, as the plan takes them; the reply is "Y", "N" or none. */
	private static PromptDependencyExt[] toPrompts(Vector dependencies) {
		Vector v = new Vector();
		for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
			// Dependencies that are not prompts are left out.
			if (!(dependencies.elementAt(i) instanceof PromptDependencyInstance))
				continue;
			PromptDependencyInstance d = (PromptDependencyInstance) dependencies.elementAt(i);
			PromptDependencyExt p = new PromptDependencyExt();
			p.name = d.isAdHoc() ? "" : d.getPromptName();
			p.text = d.getPromptText();
			p.cpuName = d.getWorkstation();
			p.number = d.getPromptNum();
			p.released = d.getStatus().value() == PromptDependencyInstance.DependencyStatus.RELEASED;
			p.reply = PromptReplyPropertyEditor.YES_TEXT.equals(d.getReply()) ? "Y"
					: PromptReplyPropertyEditor.NO_TEXT.equals(d.getReply()) ? "N" : "";
			// The status code is found by matching its text over the codes from NOT_ASKED to NO.
			// When nothing matches, p.status stays as the new PromptDependencyExt has it. When
			// several codes match, the last one wins.
			for (int k = PromptStatusPropertyEditor.NOT_ASKED; k <= PromptStatusPropertyEditor.NO; k++)
				if (PromptInstanceHeader.getPromptStatusAsString(k).equals(d.getInternalStatus()))
					p.status = k;
			v.addElement(p);
		}
		return (PromptDependencyExt[]) v.toArray(new PromptDependencyExt[v.size()]);
	}

	/** The jobs and job streams the job follows, as the plan sends them. */
	private static Vector predecessorsOf(JobDependency[] predecessors) {
		Vector v = new Vector();
		for (int i = 0; predecessors != null && i < predecessors.length; i++) {
			JssJobDependencyInstance d = new JssJobDependencyInstance();
			d.setJobStreamInstanceId(predecessors[i].jobStreamId);
			d.setJobStreamName(predecessors[i].jobStreamName);
			d.setJobName(predecessors[i].jobName);
			// The workstation and released flag come only from a "TWS" property. Without one, the
			// workstation stays empty and the dependency stays not released.
			for (int k = 0; predecessors[i].properties != null && k < predecessors[i].properties.length; k++) {
				if ("TWS".equals(predecessors[i].properties[k].name)) {
					JobDependencyExt ext = JobDependencyExtHelper.extract(predecessors[i].properties[k].data);
					d.setWorkstation(ext.cpuName);
					d.setStatus(new Integer(ext.released ? JssJobDependencyInstance.RELEASED : JssJobDependencyInstance.NOT_RELEASED));
				}
			}
			v.addElement(d);
		}
		return v;
	}

	/** The predecessors among the dependencies, as the plan takes them. */
	private static JobDependency[] toPredecessors(Vector dependencies) {
		Vector v = new Vector();
		for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
			// Elements that are not JssJobDependencyInstance are skipped.
			if (!(dependencies.elementAt(i) instanceof JssJobDependencyInstance))
				continue;
			JssJobDependencyInstance d = (JssJobDependencyInstance) dependencies.elementAt(i);
			JobDependency p = new JobDependency();
			p.jobStreamId = d.getJobStreamInstanceId();
			p.jobStreamName = d.getJobStreamName();
			p.jobName = d.getJobName();
			JobDependencyExt ext = new JobDependencyExt(d.getWorkstation());
			// Any status other than RELEASED is sent as not released.
			ext.released = d.getStatus().intValue() == JssJobDependencyInstance.RELEASED;
			p.properties = new Property[] { new Property("TWS", new AnyImpl()) };
			JobDependencyExtHelper.insert(p.properties[0].data, ext);
			v.addElement(p);
		}
		return (JobDependency[]) v.toArray(new JobDependency[v.size()]);
	}

	/** The files the job waits for, as the plan sends them. */
	private static Vector filesOf(ResourceDependency[] files) {
		Vector v = new Vector();
		for (int i = 0; files != null && i < files.length; i++) {
			JssFileResDep f = new JssFileResDep();
			f.init(files[i]);
			v.addElement(f);
		}
		return v;
	}

	/** The files among the resource dependencies, as the plan takes them. */
	private static ResourceDependency[] toFiles(Vector dependencies) {
		Vector v = new Vector();
		for (int i = 0; dependencies != null && i < dependencies.size(); i++) {
			// Only file dependencies are sent. Other resource dependencies of the job are dropped
			// from the result.
			if (dependencies.elementAt(i) instanceof JssFileResDep) {
				ResourceDependency r = new ResourceDependency();
				((JssFileResDep) dependencies.elementAt(i)).toData(r);
				v.addElement(r);
			}
		}
		return (ResourceDependency[]) v.toArray(new ResourceDependency[v.size()]);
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

	/**
	 * Returns the same field as getCpuName.
	 */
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
		// A code with no text in the map gives an empty string.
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
		// Codes without a case, including 0, give white.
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
		// True exactly when the flag is not set.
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
		// Formatted with the default locale's date and time style.
		return start <= 0 ? "" : java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(start));
	}

	public String getActualDuration() {
		long d = ivActualDuration == null ? 0 : ivActualDuration.longValue();
		long s = d / 1000;
		// Hours are not padded and not wrapped at 24. For example, 3725000 ms gives 1:02:05, and
		// 90000000 ms gives 25:00:00. Anything from 1 to 999 ms gives 0:00:00.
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
		// Until setRestrictions gives one, this is the superclass's restriction.
		return ivRestrictions != null ? ivRestrictions : super.getTimeRestriction();
	}

	public Vector getInetDependencies() {
		return ivInetDependencies;
	}

	public void setInetDependencies(Vector dependencies) {
		Vector old = ivInetDependencies;
		// Null becomes a new empty Vector, and that new Vector is what the event carries.
		ivInetDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("InetDependencies", old, ivInetDependencies);
	}

	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	public void setJobDependencies(Vector dependencies) {
		// Unlike setInetDependencies, this fires no change event.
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
			// The array is kept as given, not copied.
			ivJobs = jobs;
		}

		public void actionPerformed(ActionEvent e) {
			// Only the "Cancel" command is handled. Any other command does nothing.
			if ("Cancel".equals(e.getActionCommand())) {
				// run() is called directly, so the cancels happen on this thread before
				// actionPerformed returns.
				new AsyncAction(CANCEL, ivJobs, null).run();
			}
		}

		/**
		 * Opens the properties window of the first job, as the plan has it now, over the owner; OK
		 * sends its changes to the plan.
		 */
		public com.syrerio.console.jc.wam.PropertiesDialog openProperties(java.awt.Window owner) {
			// Only the first job is used. An empty array throws ArrayIndexOutOfBoundsException.
			JssJobInstance job = ivJobs[0];
			try {
				// The plan's current values are read into this same job object. If that fails, the
				// message is shown and the dialog opens with the job as it was.
				job.getJSEngine().getServices().getJobInstance(job.getId(), job);
			} catch (JSException e) {
				new com.syrerio.console.jc.message.JcMessageService().showMessage("GJS0051E",
						"com.syrerio.jsc.resources.JSBaseMessages", true, new String[] { e.getMessage() });
			}
			final com.syrerio.jsc.plugins.JSPropertiesEditor editor = (com.syrerio.jsc.plugins.JSPropertiesEditor) job
					.getJSEngine().getEditorsComponentFactory().createJobInstancePropEditor();
			editor.init(job);
			com.syrerio.console.jc.wam.PropertiesDialog dialog = editor.getDialog(owner);
			if (dialog instanceof com.syrerio.jsc.editors.JSPropDialog)
				// OK first ends the editing of the tables, so that their last cell is in the job
				((com.syrerio.jsc.editors.JSPropDialog) dialog).setCloseActionVetoer(new java.beans.VetoableChangeListener() {
					public void vetoableChange(java.beans.PropertyChangeEvent e) throws java.beans.PropertyVetoException {
						editor.updateBean();
					}
				});
			// The callback gets the dialog and the job so that OK can send the job's changes.
			dialog.setCloseActionCallback(new JssJobInstanceActionCallback(this, new Object[] { dialog, job }));
			dialog.setVisible(true);
			return dialog;
		}

		/**
		 * Opens the rerun window of the first job over the owner; OK, with no field in error, reruns
		 * it as the window says.
		 */
		public com.syrerio.jsc.editors.JSPropFrame openRerun(java.awt.Window owner) {
			final JssJobInstance job = ivJobs[0];
			final com.syrerio.jsc.tws.beans.RerunJob rerun = new com.syrerio.jsc.tws.beans.RerunJob();
			rerun.setJSEngine(job.getJSEngine());
			final com.syrerio.jsc.util.JSGenericCustomizer page = new com.syrerio.jsc.util.JSGenericCustomizer();
			page.setObject(rerun);
			final com.syrerio.jsc.editors.JSPropFrame frame = new com.syrerio.jsc.editors.JSPropFrame(owner, true, "RerunJob");
			String title = java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
					.getString("RecoveryRerun.LABEL");
			frame.setTitle(title + " - " + job.getName());
			frame.addSingleTab(title, page);
			frame.addCancelButton();
			frame.setCloseActionVetoer(new java.beans.VetoableChangeListener() {
				public void vetoableChange(java.beans.PropertyChangeEvent e) throws java.beans.PropertyVetoException {
					// Only enabled editors count. The first one in error vetoes the close with its
					// message, and no rerun happens.
					for (int i = 0; i < page.getEditors().length; i++)
						if (page.getEditors()[i] instanceof com.syrerio.jsc.util.widgets.JSPropertyEditor
								&& page.getViews()[i].isEnabled()
								&& ((com.syrerio.jsc.util.widgets.JSPropertyEditor) page.getEditors()[i]).isInError())
							throw new java.beans.PropertyVetoException(
									((com.syrerio.jsc.util.widgets.JSPropertyEditor) page.getEditors()[i]).getErrorMessage(), e);
					// The rerun starts from inside the close vetoer, so it runs only once every
					// check has passed.
					MaestroLongRunningAction action = new MaestroLongRunningAction(MaestroLongRunningAction.ACTION_RERUN, job,
							frame);
					action.setEngine(job.getJSEngine());
					action.setBean(rerun);
					action.run();
				}
			});
			frame.pack();
			frame.setSimulatedModality();
			frame.setVisible(true);
			return frame;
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
				// Each job is handled on its own. A failure shows its message, and the loop goes
				// on with the next job.
				for (int i = 0; i < ivTargets.length; i++) {
					JssJobInstance job = ivTargets[i];
					try {
						EngineServices services = (EngineServices) job.getJSEngine().getServices();
						// Action codes other than CANCEL and APPLY_PROPERTIES do nothing.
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
