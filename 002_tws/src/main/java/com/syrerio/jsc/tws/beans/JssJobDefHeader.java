package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.JobDefinition;
import com.syrerio.Maestro.RecoveryOpt;
import com.syrerio.Maestro.TaskParameter;
import com.syrerio.Maestro.TaskParameterHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.tws.tasks.MaeTaskOptions;

import java.beans.BeanInfo;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

/**
 * A job definition of the database: its name, workstation and description, the logon user,
 * what happens when it fails (the recovery option, message and job), and its task, whose kind
 * is the task type.
 */
public class JssJobDefHeader extends MaeBaseHeader implements Cloneable {

	private static final ResourceBundle MESSAGES =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private String ivWorkstation = EMPTY;

	private String ivDescription = EMPTY;

	private boolean ivIsInteractive = false;

	private String ivLogin = EMPTY;

	/**
	 * STOP at the start and whenever setRecoveryFlags gets null.
	 */
	private RecoveryOpt ivRecoveryFlags = RecoveryOpt.STOP;

	private String ivRecoveryMsg = EMPTY;

	private String ivRecoveryJob = EMPTY;

	private String ivRecoveryWorkstation = EMPTY;

	private MaeTaskOptions ivTask = null;

	private boolean ivDefaultTaskBean = false;

	/**
	 * The workstation at the last saveSettings. commitSettings empties it, which turns off its
	 * rename check.
	 */
	private String ivSaveWorkstation = EMPTY;

	/**
	 * Makes a new definition whose task is of the given type.
	 */
	public void init(String taskType, AnyImpl taskData) {
		// The header is set up before its task is built, and the task takes the engine the header
		// holds at that point.
		init();
		initTask(taskType, taskData);
	}

	/**
	 * Gives the definition a task of that type, made from the task data kept by the engine: the
	 * class registered for the type, or a plain task when none is.
	 */
	public void initTask(String taskType, AnyImpl taskData) {
		MaeTaskOptions task = null;
		// No registered bean info, a class that cannot be built with no arguments, or one that is
		// not a MaeTaskOptions all fall back to a plain MaeTaskOptions, so a task always results.
		BeanInfo info = JSEnginePlugInRegistry.getTaskOptionsBeanInfo(taskType);
		if (info != null) {
			try {
				Object o = info.getBeanDescriptor().getBeanClass().getDeclaredConstructor().newInstance();
				if (o instanceof MaeTaskOptions) {
					task = (MaeTaskOptions) o;
				}
			} catch (Exception e) {
				task = null;
			}
		}
		if (task == null) {
			task = new MaeTaskOptions();
		}
		// Engine, data and context are set before the task replaces the old one and the change is
		// fired, so listeners only ever see a ready task.
		task.setJSEngine(getJSEngine());
		task.init(taskType, taskData);
		task.setJssContextObject(this);
		MaeTaskOptions old = ivTask;
		ivTask = task;
		changeListeners.firePropertyChange("Task", old, task);
	}

	/**
	 * Takes the job definition as the engine keeps it.
	 */
	public void init(JobDefinition job) {
		// The job must not be null. Null text fields become empty strings.
		ivId = job.id == null ? EMPTY : job.id;
		ivName = job.name == null ? EMPTY : job.name;
		ivWorkstation = job.cpu == null ? EMPTY : job.cpu;
		ivDescription = job.description == null ? EMPTY : job.description;
		ivLogin = job.logon == null ? EMPTY : job.logon;
		ivIsInteractive = job.interactive;
		ivRecoveryFlags = RecoveryOpt.from_int(job.recoveryOption);
		ivRecoveryJob = job.recoveryJob == null ? EMPTY : job.recoveryJob;
		ivRecoveryWorkstation = job.recoveryCpu == null ? EMPTY : job.recoveryCpu;
		ivRecoveryMsg = job.recoveryPrompt == null ? EMPTY : job.recoveryPrompt;
		// The engine's task string is wrapped as a TaskParameter in an Any, the form initTask
		// takes. A missing task type becomes "UNKNOWN", the same value getTaskType gives with no
		// task.
		AnyImpl data = new AnyImpl();
		TaskParameter p = new TaskParameter();
		p.parm = job.task == null ? EMPTY : job.task;
		TaskParameterHelper.insert(data, p);
		initTask(job.taskType == null ? "UNKNOWN" : job.taskType, data);
	}

	/**
	 * @return the job definition as the engine keeps it
	 */
	public JobDefinition toData() {
		JobDefinition job = new JobDefinition();
		job.id = ivId;
		job.name = ivName;
		job.cpu = ivWorkstation;
		job.description = ivDescription;
		job.logon = ivLogin;
		job.interactive = ivIsInteractive;
		job.taskType = getTaskType();
		// With no task, the task string sent is empty and the type is "UNKNOWN".
		job.task = ivTask == null ? EMPTY : ivTask.getTaskString();
		job.recoveryOption = ivRecoveryFlags.value();
		job.recoveryJob = ivRecoveryJob;
		job.recoveryCpu = ivRecoveryWorkstation;
		job.recoveryPrompt = ivRecoveryMsg;
		return job;
	}

	public MaeTaskOptions getTask() {
		return ivTask;
	}

	public String getTaskType() {
		return ivTask == null ? "UNKNOWN" : ivTask.getTaskType();
	}

	/**
	 * @return the shown name of the task type
	 */
	public String getTaskTypeString() {
		String type = getTaskType();
		try {
			// Task types double as resource keys. A type with no entry is shown as the type
			// itself.
			return NLS.getString(type);
		} catch (java.util.MissingResourceException e) {
			return type;
		}
	}

	/**
	 * Marks the task as the one made by default for a new definition, before the user chose it.
	 */
	public void setDefaultTaskBean(boolean isDefault) {
		ivDefaultTaskBean = isDefault;
	}

	/**
	 * The interactive flag applies to the jobs of Windows workstations only.
	 */
	public boolean hideInteractive() {
		String type = getTaskType();
		// Only WNTCOMMAND and WNTSCRIPT show the flag. Every other type, UNKNOWN included, hides
		// it.
		return !("WNTCOMMAND".equals(type) || "WNTSCRIPT".equals(type));
	}

	public String getWorkstation() {
		return ivWorkstation;
	}

	public void setWorkstation(String v) throws PropertyVetoException {
		String old = ivWorkstation;
		vetoListeners.fireVetoableChange("Workstation", old, v);
		// The veto event carries the raw value, null included. The change event carries the stored
		// value, with null turned into an empty string.
		ivWorkstation = v == null ? EMPTY : v;
		changeListeners.firePropertyChange("Workstation", old, ivWorkstation);
	}

	public String getDescription() {
		return ivDescription;
	}

	public void setDescription(String v) throws PropertyVetoException {
		String old = ivDescription;
		vetoListeners.fireVetoableChange("Description", old, v);
		ivDescription = v == null ? EMPTY : v;
		changeListeners.firePropertyChange("Description", old, ivDescription);
	}

	public boolean getIsInteractive() {
		return ivIsInteractive;
	}

	public void setIsInteractive(boolean v) {
		boolean old = ivIsInteractive;
		ivIsInteractive = v;
		changeListeners.firePropertyChange("IsInteractive", old, v);
	}

	public String getLogin() {
		return ivLogin;
	}

	public void setLogin(String v) throws PropertyVetoException {
		String old = ivLogin;
		vetoListeners.fireVetoableChange("Login", old, v);
		ivLogin = v == null ? EMPTY : v;
		changeListeners.firePropertyChange("Login", old, ivLogin);
	}

	public RecoveryOpt getRecoveryFlags() {
		return ivRecoveryFlags;
	}

	public void setRecoveryFlags(RecoveryOpt v) {
		RecoveryOpt old = ivRecoveryFlags;
		ivRecoveryFlags = v == null ? RecoveryOpt.STOP : v;
		changeListeners.firePropertyChange("RecoveryFlags", old, ivRecoveryFlags);
	}

	public String getRecoveryMsg() {
		return ivRecoveryMsg;
	}

	/**
	 * The recovery message, job and workstation setters fire no veto or change event.
	 */
	public void setRecoveryMsg(String v) {
		ivRecoveryMsg = v == null ? EMPTY : v;
	}

	public String getRecoveryJob() {
		return ivRecoveryJob;
	}

	public void setRecoveryJob(String v) {
		ivRecoveryJob = v == null ? EMPTY : v;
	}

	public String getRecoveryWorkstation() {
		return ivRecoveryWorkstation;
	}

	public void setRecoveryWorkstation(String v) {
		ivRecoveryWorkstation = v == null ? EMPTY : v;
	}

	/**
	 * A job definition needs a name and a workstation, and a recovery job needs its workstation.
	 */
	public void validate() throws PropertyVetoException {
		// Checked here rather than through checkNameSet. A name of only blanks counts as none.
		if (ivName == null || ivName.trim().length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2029E"),
					new PropertyChangeEvent(this, "Name", ivName, ivName));
		}
		// Never null: the field starts empty, and init and the setter turn null into an empty
		// string.
		if (ivWorkstation.trim().length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2030E"),
					new PropertyChangeEvent(this, "Workstation", ivWorkstation, ivWorkstation));
		}
		// A recovery job needs its workstation. Only an empty string counts as missing here, not
		// blanks.
		if (ivRecoveryJob.length() > 0 && ivRecoveryWorkstation.length() == 0) {
			throw new PropertyVetoException(MESSAGES.getString("GJS2030E"),
					new PropertyChangeEvent(this, "RecoveryWorkstation", ivRecoveryWorkstation, ivRecoveryWorkstation));
		}
	}

	/**
	 * A stored definition that got a new name ("name") or workstation ("Workstation") is
	 * reported, so that the user confirms making a new one.
	 */
	public void checkRename() throws PropertyVetoException {
		// The name is checked before the workstation, so only the first change found is reported.
		// An empty saved value skips that check.
		if (ivSaveName.length() > 0 && !ivName.equals(ivSaveName)) {
			throw new PropertyVetoException(ivSaveName + " -> " + ivName,
					new PropertyChangeEvent(this, "name", ivSaveName, ivName));
		}
		if (ivSaveWorkstation.length() > 0 && !ivWorkstation.equals(ivSaveWorkstation)) {
			throw new PropertyVetoException(ivSaveWorkstation + " -> " + ivWorkstation,
					new PropertyChangeEvent(this, "Workstation", ivSaveWorkstation, ivWorkstation));
		}
	}

	public void saveSettings() {
		super.saveSettings();
		ivSaveWorkstation = ivWorkstation;
		// The task is saved and rolled back together with the header, so a rollback restores both
		// at once.
		if (ivTask != null) {
			ivTask.saveSettings();
		}
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		ivWorkstation = ivSaveWorkstation;
		if (ivTask != null) {
			ivTask.rollbackSettings();
		}
	}

	public void commitSettings() {
		super.commitSettings();
		// Clearing the saved workstation turns off its rename check until the next save.
		ivSaveWorkstation = EMPTY;
		if (ivTask != null) {
			ivTask.commitSettings();
		}
	}

	/**
	 * A copy with its own task.
	 */
	public Object clone() {
		JssJobDefHeader c = (JssJobDefHeader) super.clone();
		if (ivTask != null) {
			// Cleared so that the copy does not share this task, and so initTask fires its change
			// from null. The new task is then built from this task's type and data.
			c.ivTask = null;
			c.initTask(ivTask.getTaskType(), ivTask.getTaskData());
		}
		return c;
	}

	/**
	 * The menu items of a job definition row beside its properties: delete, and create another
	 * from a copy.
	 */
	public com.syrerio.console.PresInfo getPresInfo() {
		// The item texts come from JSBaseResources, and getActionListener matches the action
		// command against the same keys, so a key must change in both places.
		com.syrerio.jsc.util.widgets.JSMenuItemInfo delete = new com.syrerio.jsc.util.widgets.JSMenuItemInfo("DeleteMenuItem");
		delete.setEnabled(true);
		com.syrerio.jsc.util.widgets.JSMenuItemInfo createAnother = new com.syrerio.jsc.util.widgets.JSMenuItemInfo(
				"CreateAnother.MENU_ITEM");
		createAnother.setEnabled(true);
		ivPresInfo = new com.syrerio.console.PresInfo(null, null, null, "com.syrerio.jsc.resources.JSBaseResources",
				new byte[0], new com.syrerio.console.MenuItemInfo[] { delete, createAnother });
		return ivPresInfo;
	}

	/** Runs the menu items of {@link #getPresInfo()}, told apart by their text. */
	public java.awt.event.ActionListener getActionListener() {
		return new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				ResourceBundle base = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
				if (base.getString("CreateAnother.MENU_ITEM").equals(e.getActionCommand())) {
					// The editor gets a clone, so edits made there leave this row's header as it
					// is.
					new com.syrerio.jsc.tws.editors.JSJobDefEditor(null, getJSEngine(), (JssJobDefHeader) JssJobDefHeader.this.clone(), true, null);
				} else if (base.getString("DeleteMenuItem").equals(e.getActionCommand())) {
					// The row is dropped only after the engine has removed the definition. A
					// failure shows GJS0054E with the engine's message and keeps the row.
					try {
						((com.syrerio.jsc.tws.extensions.EngineServices) getJSEngine().getServices()).removeJobDefinition(getId());
						// as a prompt's delete: the list is told to drop the row
						java.util.Vector removed = new java.util.Vector(1);
						removed.add(new com.syrerio.console.ns.external.NsPOChangeEvent(JssJobDefHeader.this, "EventRemove", null));
						changeListeners.firePropertyChange("EventPOUpdate", null, removed);
					} catch (com.syrerio.jsc.beans.JSException x) {
						new com.syrerio.console.jc.message.JcMessageService().showMessage("GJS0054E",
								"com.syrerio.jsc.resources.JSBaseMessages", true, new String[] { x.getMessage() });
					}
				}
			}
		};
	}
}
