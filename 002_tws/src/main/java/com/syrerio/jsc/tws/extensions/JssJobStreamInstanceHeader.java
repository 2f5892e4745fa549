/*
 * Holds what the console knows of one plan job stream beyond the base bean: workstation, priority
 * as read, job counts, limit, dependencies and flags. Null strings are kept as "", and a null
 * vector or limit is replaced by a default. Only the limit and the two dependency vectors are
 * announced to listeners; the other setters change silently. getPresInfo builds three menu items,
 * and getActionListener routes each chosen item by its localized text: Jobs goes to showJobs,
 * Properties goes through HeaderProperties, which reads the stream from the engine and then edits
 * and stores it, and any other text goes to the priority editor.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.MenuItemInfo;
import com.syrerio.console.PresInfo;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.editors.PriorityPropertiesEditor;
import com.syrerio.jsc.util.JSAggregationModel;
import com.syrerio.jsc.util.widgets.JSMenuItemInfo;
import com.syrerio.uif.controls.UFFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A job stream of the plan as this engine has it: the workstation it runs on, its priority as
 * read, whether it was cancelled or stands outside the plan's production (external), and its job
 * and network dependencies.
 */
public class JssJobStreamInstanceHeader extends com.syrerio.jsc.beans.JssJobStreamInstanceHeader {

	private String ivWorkstationName = "";

	private short ivOrigPriority = 10;

	private boolean ivCancelled = false;

	private boolean ivExternal = false;

	private Vector ivJobDependencies = new Vector();

	private Vector ivInetJobDependencies = new Vector();

	private int ivInternalStatus = 0;

	private String ivOriginalName = "";

	private String ivWorkstationClassName = "";

	/**
	 * Six counts in the order setJobCounts takes them; each count getter reads a fixed index from
	 * 0 to 5.
	 */
	private int[] ivJobCounts = new int[6];

	/**
	 * -1 means no limit; setJSLimit puts -1 back whenever it is given null.
	 */
	private Short ivLimit = new Short((short) -1);

	private long ivProductionDate = 0;

	private String ivInformation = "";

	private long ivEstimatedDuration = 0;

	private boolean ivCarryFwd = false;

	private boolean ivIsMonitored = false;

	/**
	 * @return the internal status code, as JobStreamInternalStatusFactory numbers it
	 */
	public Integer getJSInternalStatus() {
		return new Integer(ivInternalStatus);
	}

	public void setJSInternalStatus(int status) {
		ivInternalStatus = status;
	}

	/**
	 * @return the name the job stream had in the database, before any alias
	 */
	public String getJSOriginalName() {
		// Falls back to the current name when no original name was set, or when it was set to null
		// or "". Example: original "" and name "S1" gives "S1".
		return ivOriginalName.length() == 0 ? getName() : ivOriginalName;
	}

	public void setJSOriginalName(String name) {
		ivOriginalName = name == null ? "" : name;
	}

	public String getJSWorkstationClassName() {
		return ivWorkstationClassName;
	}

	public void setJSWorkstationClassName(String name) {
		ivWorkstationClassName = name == null ? "" : name;
	}

	/**
	 * Sets the counts of its jobs: all, successful, not run, running, ended abnormally, failed.
	 */
	public void setJobCounts(int all, int success, int notRun, int exec, int abend, int failed) {
		ivJobCounts = new int[] { all, success, notRun, exec, abend, failed };
	}

	public int getJSNumOfJobs() {
		return ivJobCounts[0];
	}

	public int getJSNumOfSuccJobs() {
		return ivJobCounts[1];
	}

	public int getJSNumNotRunJobs() {
		return ivJobCounts[2];
	}

	public int getJSNumExecJobs() {
		return ivJobCounts[3];
	}

	public int getJSNumAbendJobs() {
		return ivJobCounts[4];
	}

	public int getJSNumFailedJobs() {
		return ivJobCounts[5];
	}

	/**
	 * @return the most jobs that run at once, -1 for no limit
	 */
	public Short getJSLimit() {
		return ivLimit;
	}

	public void setJSLimit(Short limit) {
		Short old = ivLimit;
		ivLimit = limit == null ? new Short((short) -1) : limit;
		// Listeners get "JSLimit" with the old and new values, and see -1 when null was passed.
		changeListeners.firePropertyChange("JSLimit", old, ivLimit);
	}

	public Long getJSProdDate() {
		return new Long(ivProductionDate);
	}

	public void setJSProdDate(long date) {
		ivProductionDate = date;
	}

	public String getInformation() {
		return ivInformation;
	}

	public void setInformation(String information) {
		ivInformation = information == null ? "" : information;
	}

	public Long getJSEstDuration() {
		return new Long(ivEstimatedDuration);
	}

	public void setJSEstDuration(long duration) {
		ivEstimatedDuration = duration;
	}

	public String getActualStartTimeAsString() {
		// An actual start of 0 or less counts as not started and shows as "". Otherwise it is
		// formatted in the default locale's date-time format.
		return getActualStart() <= 0 ? "" : java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(getActualStart()));
	}

	public boolean getCarryFwd() {
		return ivCarryFwd;
	}

	public void setCarryFwd(boolean carryForward) {
		ivCarryFwd = carryForward;
	}

	public boolean getIsMonitored() {
		return ivIsMonitored;
	}

	public void setIsMonitored(boolean monitored) {
		ivIsMonitored = monitored;
	}

	public String getAsTextIsMonitoring() {
		// The bundle is looked up on each call and gives the text for monitored or not applicable.
		return java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources")
				.getString(ivIsMonitored ? "MonitoringForJs" : "NotApplicable");
	}

	public String getJSWorkstationName() {
		return ivWorkstationName;
	}

	public void setJSWorkstationName(String name) {
		ivWorkstationName = name == null ? "" : name;
	}

	/**
	 * @return "workstation#name", as the Gantt view labels the job stream
	 */
	public String getNameForGanttTable() {
		// Example: workstation "CPU1" and name "S1" give "CPU1#S1"; with no workstation the result
		// is just "S1".
		return ivWorkstationName.length() == 0 ? getName() : ivWorkstationName + "#" + getName();
	}

	public short getOrigPriority() {
		return ivOrigPriority;
	}

	public void setOrigPriority(short priority) {
		ivOrigPriority = priority;
	}

	public boolean isCancelled() {
		return ivCancelled;
	}

	public void setCancelled(boolean cancelled) {
		ivCancelled = cancelled;
	}

	public boolean getExternal() {
		return ivExternal;
	}

	public void setExternal(boolean external) {
		ivExternal = external;
	}

	public Vector getJobDependencies() {
		return ivJobDependencies;
	}

	public void setJobDependencies(Vector dependencies) {
		Vector old = ivJobDependencies;
		// Null becomes an empty vector, so the getter never returns null. The vector passed in is
		// kept as is, so later changes to it by the caller show here.
		ivJobDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("JobDependencies", old, ivJobDependencies);
	}

	public Vector getInetJobDependencies() {
		return ivInetJobDependencies;
	}

	public void setInetJobDependencies(Vector dependencies) {
		Vector old = ivInetJobDependencies;
		ivInetJobDependencies = dependencies == null ? new Vector() : dependencies;
		changeListeners.firePropertyChange("InetJobDependencies", old, ivInetJobDependencies);
	}

	/**
	 * Made on the first call to getTimeRestriction and reused on every call after that.
	 */
	private JssAbsTimeRestriction ivTimeRestriction = null;

	/**
	 * @return the time restriction of this engine's kind, which knows the job stream it belongs to
	 */
	public com.syrerio.jsc.beans.JssTimeRestriction getTimeRestriction() {
		// The engine is taken from this header at this first call only.
		if (ivTimeRestriction == null) {
			ivTimeRestriction = new JssAbsTimeRestriction();
			ivTimeRestriction.setJSEngine(getJSEngine());
			ivTimeRestriction.setJobStreamInstance(this);
		}
		return ivTimeRestriction;
	}

	private static final String BASE = "com.syrerio.jsc.resources.JSBaseResources";

	/**
	 * Resource keys in menu order. The action listener compares the command with the localized
	 * text of index 0 and index 2, so this order must stay.
	 */
	private static final String[] MENU = { "Properties.MENU_ITEM", "PriorityText", "JobStreamJobs.MENU_ITEM" };

	/** What the views show of the job stream: Properties, Priority and Jobs. */
	public PresInfo getPresInfo() {
		MenuItemInfo[] items = new MenuItemInfo[MENU.length];
		for (int i = 0; i < MENU.length; i++) {
			JSMenuItemInfo item = new JSMenuItemInfo(MENU[i]);
			item.setEnabled(true);
			item.setEnabledInMultipleCase(false);
			items[i] = item;
		}
		return new PresInfo(null, null, null, BASE, new byte[0], items);
	}

	/**
	 * Properties opens the window of the job stream as the plan has it now, whose OK sends the
	 * changes (priority, limit...) to the plan; Priority opens the priority window; Jobs opens the
	 * jobs of the job stream. The command is the item's text.
	 */
	public ActionListener getActionListener() {
		// Captures the header for the anonymous classes, where this means the listener instead.
		final JssJobStreamInstanceHeader stream = this;
		return new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// The command is compared as localized text from the BASE bundle, so the items
				// must carry text from the same bundle and locale.
				if (ResourceBundle.getBundle(BASE).getString(MENU[2]).equals(e.getActionCommand())) {
					// The owner is the top-level window of the source, or null when the source is
					// not a component.
					showJobs(e.getSource() instanceof Component ? UFFrame.getTopLevelParent((Component) e.getSource()) : null);
					return;
				}
				// Any command other than Properties and Jobs, Priority included, opens the
				// priority editor on this stream.
				if (!ResourceBundle.getBundle(BASE).getString(MENU[0]).equals(e.getActionCommand())) {
					PriorityPropertiesEditor editor = new PriorityPropertiesEditor();
					editor.setEngine(getJSEngine());
					editor.init(stream);
					editor.realLaunch();
					return;
				}
				// The first step fills this stream from the engine by its id; the runnable opens
				// the properties window, and that window's save step writes the stream back with
				// setJobStreamInstanceOnly.
				HeaderProperties.action(new HeaderProperties.Step() {
					public void run() throws JSException {
						getJSEngine().getServices().getJobStreamInstance(getId(), stream);
					}
				}, new Runnable() {
					public void run() {
						HeaderProperties.edit(e.getSource() instanceof Component ? UFFrame.getTopLevelParent((Component) e
								.getSource()) : null, "JssJobStreamInstanceHeader", stream, ResourceBundle.getBundle(BASE).getString("JSJobStreamInstanceProperties.TITLE"),
								new HeaderProperties.Step() {
									public void run() throws JSException {
										((EngineServices) getJSEngine().getServices()).setJobStreamInstanceOnly(stream);
									}
								});
					}
				}).actionPerformed(e);
			}
		};
	}

	/**
	 * Opens the jobs of the job stream as the plan has them, held in the plan's job stream model:
	 * removing the job selected cancels it in the plan, and the list shows its new status.
	 */
	public void showJobs(java.awt.Window owner) {
		// The model owns the job vector that the list shows and removeJob works on.
		final JSJobStreamInstanceModel model = new JSJobStreamInstanceModel();
		model.setJSEngine(getJSEngine());
		model.setJobStreamHeader(this);
		JssJobInstanceFilter filter = new JssJobInstanceFilter();
		// Matching by stream name can bring in jobs of other streams with the same name; the loop
		// below drops them.
		filter.setJobStreamNameCriteria(getName());
		final JSPropFrame frame = new JSPropFrame(owner, false, "JobStreamInstanceJobs");
		try {
			((EngineServices) getJSEngine().getServices()).listJobInstances(filter, model.getJobs());
			// Runs backwards so a removal does not shift elements that have not been checked yet.
			// Example: into-ids A, B, A with this id A keeps indexes 2 and 0 and removes 1.
			for (int i = model.getJobs().size() - 1; i >= 0; i--)
				if (!getId().equals(((JssJobInstance) model.getJobs().elementAt(i)).getIntoId()))
					model.getJobs().removeElementAt(i);
		} catch (JSException e) {
			// When the listing fails, the error is shown and no jobs window opens.
			new JSMessageDialog(owner, "GJS0053E", new String[] { e.getMessage() });
			return;
		}
		// The list reads from the model's vector itself, so the rows are the model's own job
		// objects.
		final JList jobs = new JList(model.getJobs());
		jobs.setName("jobs");
		jobs.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object job, int index, boolean selected, boolean focus) {
				// Each row shows the job's name with its status in parentheses.
				return super.getListCellRendererComponent(list, ((JssJobInstance) job).getName() + " ("
						+ ((JssJobInstance) job).getStatus() + ")", index, selected, focus);
			}
		});
		JButton remove = new JButton(ResourceBundle.getBundle(BASE).getString("RemoveJob.BUTTON"));
		remove.setName("removeJob");
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With nothing selected, the button does nothing.
				if (jobs.getSelectedValue() == null)
					return;
				try {
					model.removeJob((JssJobInstance) jobs.getSelectedValue());
				} catch (JSAggregationModel.AggregatingException x) {
					// A refusal is shown over the jobs window, which stays open.
					new JSMessageDialog(frame, "GJS0053E", new String[] { x.getMessage() });
				}
				// Repaints so the row shows the job's status after the removal.
				jobs.repaint();
			}
		});
		JPanel page = new JPanel(new BorderLayout());
		page.add(new JScrollPane(jobs), BorderLayout.CENTER);
		page.add(remove, BorderLayout.SOUTH);
		frame.addCancelButton();
		frame.addSingleTab(ResourceBundle.getBundle(BASE).getString("JobStreamJobs.MENU_ITEM"), page);
		// The title is filled with the workstation#name label from getNameForGanttTable.
		frame.setTitle(java.text.MessageFormat.format(ResourceBundle.getBundle(BASE).getString("JobStreamInstanceJobs.TITLE"),
				new Object[] { getNameForGanttTable() }));
		frame.pack();
		frame.setSimulatedModality();
		frame.setVisible(true);
	}
}
