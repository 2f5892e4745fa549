/*
 * Checks that Properties dialogs opened from the plan lists write their changes back to the plan.
 * Each test puts what it needs in the plan through the engine services or the launcher helpers,
 * opens the object's dialog from its list row, changes fields or table cells on the event thread
 * and presses OK. It then reads the object back through services, planJobs or the plan repository
 * and compares. The view and services are set up once in start and shared by all tests, and names
 * from unique keep runs apart. submitFollowing builds and submits a two-job stream with one job
 * following the other, and propertyTable opens a tab and returns its table.
 */
package com.syrerio.console;

import static org.junit.Assert.*;
import static com.syrerio.console.SchedulingConsoleLauncherTest.field;
import static com.syrerio.console.SchedulingConsoleLauncherTest.find;
import static com.syrerio.console.SchedulingConsoleLauncherTest.press;

import com.syrerio.jsc.tws.beans.AdHocPromptDependency;
import com.syrerio.jsc.tws.beans.PromptDependencyInstance;
import com.syrerio.jsc.tws.editors.DependencyStatusPropertyEditor;
import com.syrerio.jsc.tws.editors.PromptReplyPropertyEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobDependencyInstance;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.views.JSEngineView;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * "Properties" on a row of the plan's jobs and job streams opens the object as the plan has it;
 * OK sends what the user changed there (a job's priority and confirmation, a job stream's limit,
 * the reply to a prompt a job waits for, the release of a job it follows) to the plan, which
 * keeps it; OK on a domain's "Switch manager" without a searched workstation keeps its manager.
 */
public class PlanPropertiesRouteTest
{
	private static JSEngineView view;

	/**
	 * The engine's services seen as EngineServices; used both to put objects into the plan and to
	 * read back what the plan keeps.
	 */
	private static EngineServices services;

	@BeforeClass
	public static void start() throws Exception
	{
		view = SchedulingConsoleLauncherTest.startAndLogIn();
		services = (EngineServices)view.getEngine().getServices();
	}

	@Test
	public void jobPropertiesSendPriorityAndConfirmationToThePlan() throws Exception
	{
		JssJobInstance job = addPlanJob("PJ");

		Window dialog = properties("Job instances", job.getName(), "JssJobInstance");
		// High sets the priority, which the plan is expected to store as 100.
		press(dialog, "High");
		press(dialog, "Confirmation");
		assertTrue(((JCheckBox)find(dialog, JCheckBox.class, "Confirmation")).isSelected());
		press(dialog, "OkButton");

		// A fresh bean filled by getJobInstance with the plan's copy, so the check does not look
		// at the dialog's own bean.
		JssJobInstance inPlan = new JssJobInstance();
		services.getJobInstance(job.getId(), inPlan);
		assertEquals("the plan has the new priority", 100, inPlan.getPriority());
		assertTrue("and the confirmation", inPlan.getConfirm());
	}

	@Test
	public void jobStreamPropertiesRefuseABadLimitAndSendAGoodOne() throws Exception
	{
		JssJobStreamInstanceHeader stream = SchedulingConsoleLauncherTest.addJobStreamInstance(view, unique("PS"));

		final Window dialog = properties("Job stream instances", stream.getName(), "JssJobStreamInstanceHeader");
		// The bean the customizer shows; typing into Limit writes to it, so a refused value shows
		// up on it as -1.
		final JssJobStreamInstanceHeader shown = (JssJobStreamInstanceHeader)((JSGenericCustomizer)find(dialog, JSGenericCustomizer.class, null)).bean();
		type(dialog, "Limit", "5000");
		assertEquals("a limit above 1024 is refused", -1, shown.getJSLimit().shortValue());
		type(dialog, "Limit", "7");
		press(dialog, "OkButton");

		JssJobStreamInstanceHeader inPlan = new JssJobStreamInstanceHeader();
		services.getJobStreamInstance(stream.getId(), inPlan);
		assertEquals("the plan has the new limit", 7, inPlan.getJSLimit().shortValue());
	}

	@Test
	public void replyAndReleaseOfTheDependenciesOfAJobOfASubmittedJobStreamReachThePlan() throws Exception
	{
		// first runs on CPU1; job gets an ad hoc prompt and, through submitFollowing, a dependency
		// on first.
		JssJob first = new JssJob();
		first.setName(unique("PF"));
		first.setWorkstation("CPU1");
		JssJob job = new JssJob();
		job.setName(unique("PR"));
		AdHocPromptDependency prompt = new AdHocPromptDependency();
		prompt.setPromptText("Is the tape mounted?");
		Vector rules = new Vector();
		rules.addElement(prompt);
		job.setRuleDependencies(rules);
		submitFollowing(first, job);

		final Window dialog = properties("Job instances", job.getName(), "JssJobInstance");
		// Row 0 of the Prompts table is the job's prompt: column 0 has its text, and column 5
		// takes the reply, set to the yes text as its editor would.
		JTable table = propertyTable(dialog, "Prompts");
		assertEquals("the job waits for the job stream's prompt", "Is the tape mounted?", table.getValueAt(0, 0));
		setFirstRow(table, 5, PromptReplyPropertyEditor.YES_TEXT);
		// In the predecessor table, column 1 has the job's name and column 3 its status, set here
		// to released.
		JTable predecessors = propertyTable(dialog, "Predecessors");
		assertEquals("the job follows the job stream's first job", first.getName(), predecessors.getValueAt(0, 1));
		setFirstRow(predecessors, 3, DependencyStatusPropertyEditor.RELEASED_TEXT);
		// Pauses for the shot.wait system property in milliseconds, or not at all when it is
		// unset, leaving the filled dialog on screen that long.
		Thread.sleep(Long.getLong("shot.wait", 0));
		press(dialog, "OkButton");

		// The job is found in the plan by a name filter; its first rule dependency is the prompt,
		// and its first job dependency is the one on first.
		com.syrerio.jsc.tws.extensions.JssJobInstanceFilter filter = new com.syrerio.jsc.tws.extensions.JssJobInstanceFilter();
		filter.setJobNameCriteria(job.getName());
		JssJobInstance planned = (JssJobInstance)SchedulingConsoleLauncherTest.planJobs(view, filter).elementAt(0);
		PromptDependencyInstance inPlan = (PromptDependencyInstance)planned.getRuleDependencies().elementAt(0);
		assertEquals("a yes releases the dependency", PromptDependencyInstance.DependencyStatus.RELEASED, inPlan.getStatus().value());
		assertEquals(PromptReplyPropertyEditor.YES_TEXT, inPlan.getReply());
		JssJobDependencyInstance released = (JssJobDependencyInstance)planned.getJobDependencies().elementAt(0);
		assertEquals("the predecessor is released", JssJobDependencyInstance.RELEASED, released.getStatus().intValue());
	}

	@Test
	public void aJobPickedAsPredecessorBringsItsJobStreamInstanceId() throws Exception
	{
		// first must sit in a job stream of the plan, shown by a non-empty into id, which the
		// picked predecessor must carry.
		JssJobInstance first = addPlanJob("PA");
		JssJobInstance inPlan = new JssJobInstance();
		services.getJobInstance(first.getId(), inPlan);
		assertTrue("the job is in a job stream of the plan", inPlan.getIntoId().length() > 0);
		JssJobInstance next = addPlanJob("PB");

		Window dialog = properties("Job instances", next.getName(), "JssJobInstance");
		final JTable predecessors = propertyTable(dialog, "Predecessors");
		// Add makes a blank row 0, whose name cell is put in editing before ... is pressed, so the
		// search result fills that row.
		press(dialog, "Add");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				predecessors.editCellAt(0, 1);
			}
		});
		press(dialog, "...");
		// The search dialog is found as a JDialog; its text field takes the name, Find lists
		// matches, and the first result row is selected before OK.
		final Window search = SchedulingConsoleLauncherTest.waitFor("JDialog");
		((JTextField)find(search, JTextField.class, null)).setText(first.getName());
		press(search, "Find");
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((JTable)find(search, JTable.class, null)).setRowSelectionInterval(0, 0);
			}
		});
		press(search, "OK");
		// Picking the job fills column 0 with its stream's name and column 6 with that stream
		// instance's id.
		assertEquals("the job's job stream name", inPlan.getJobStreamName(), predecessors.getModel().getValueAt(0, 0));
		assertEquals("and its job stream instance id", inPlan.getIntoId(), predecessors.getModel().getValueAt(0, 6));
		press(dialog, "CancelButton");
	}

	@Test
	public void aJobOfASubmittedJobStreamListsTheJobThatFollowsItAndTheStreamCountsItsJobs() throws Exception
	{
		// Two jobs with no workstation set; submitFollowing makes next follow first.
		JssJob first = new JssJob();
		first.setName(unique("SA"));
		JssJob next = new JssJob();
		next.setName(unique("SB"));
		String name = submitFollowing(first, next);

		Window dialog = properties("Job instances", first.getName(), "JssJobInstance");
		JTable successors = propertyTable(dialog, "Successors");
		assertEquals("the first job is followed by the second", 1, successors.getRowCount());
		assertEquals(next.getName(), successors.getValueAt(0, 1));
		press(dialog, "CancelButton");

		Window stream = properties("Job stream instances", name, "JssJobStreamInstanceHeader");
		// The Jobs field shows the count of the stream's jobs as text.
		assertEquals("the job stream has its two jobs", "2", field(stream, "Jobs").getText());
		press(stream, "CancelButton");
	}

	@Test
	public void aReplyToAPlanPromptReachesEveryJobWaitingOnIt() throws Exception
	{
		// A predefined prompt is added to the database under a unique name. Two jobs depend on it
		// by name and a third, later, has none; the stream is saved, and one instance of it goes
		// to the plan.
		com.syrerio.Maestro.Prompt defined = new com.syrerio.Maestro.Prompt();
		defined.name = unique("TP");
		defined.description = "Mount tape 7";
		com.syrerio.jsc.tws.extensions.MaestroServices.addPrompt(com.syrerio.Maestro.DatabaseHelper.narrow(services.getDatabaseRep()), defined);
		Vector jobs = new Vector();
		for (int i = 0; i < 2; i++)
		{
			JssJob job = new JssJob();
			job.setName(unique("PW" + i));
			com.syrerio.jsc.tws.beans.PromptHeader prompt = new com.syrerio.jsc.tws.beans.PromptHeader();
			prompt.setName(defined.name);
			Vector rules = new Vector();
			rules.addElement(prompt);
			job.setRuleDependencies(rules);
			jobs.addElement(job);
		}
		JssJob later = new JssJob();
		later.setName(unique("PL"));
		jobs.addElement(later);
		String name = unique("PP");
		SchedulingConsoleLauncherTest.saveJobStream(view, name, jobs);
		SchedulingConsoleLauncherTest.addJobStreamInstance(view, name);

		// Job 1's dialog: Prompts, then Predefined prompt, are opened in turn, and the table
		// returned shows the prompt's description in column 1.
		Window dialog = properties("Job instances", ((JssJob)jobs.elementAt(1)).getName(), "JssJobInstance");
		propertyTable(dialog, "Prompts");
		JTable table = propertyTable(dialog, "Predefined prompt");
		assertEquals("the job's prompt row carries the prompt's text", "Mount tape 7", table.getValueAt(0, 1));
		setFirstRow(table, 5, PromptReplyPropertyEditor.YES_TEXT);
		press(dialog, "OkButton");

		// Job 0 was not touched, yet its prompt dependency must now be released. The plan prompt,
		// listed by its name, must be answered yes under the number job 0 shows.
		com.syrerio.jsc.tws.extensions.JssJobInstanceFilter filter = new com.syrerio.jsc.tws.extensions.JssJobInstanceFilter();
		filter.setJobNameCriteria(((JssJob)jobs.elementAt(0)).getName());
		PromptDependencyInstance other = (PromptDependencyInstance)((JssJobInstance)SchedulingConsoleLauncherTest.planJobs(view, filter).elementAt(0)).getRuleDependencies().elementAt(0);
		assertEquals("the yes releases the other job too", PromptDependencyInstance.DependencyStatus.RELEASED, other.getStatus().value());
		Vector prompts = new Vector();
		services.listPromptInstances(defined.name, prompts);
		com.syrerio.jsc.tws.beans.PromptInstanceHeader inPlan = (com.syrerio.jsc.tws.beans.PromptInstanceHeader)prompts.elementAt(0);
		assertEquals("the plan prompt is answered", com.syrerio.jsc.tws.editors.PromptStatusPropertyEditor.YES, inPlan.getStatus());
		assertEquals("under the number the jobs show", other.getPromptNum(), inPlan.getNumber());

		// later had no prompt; Add makes row 0, and setting column 0 to the prompt's name links
		// it, so OK must give it the plan prompt's number and, with that prompt already answered,
		// a released status.
		Window added = properties("Job instances", later.getName(), "JssJobInstance");
		propertyTable(added, "Prompts");
		table = propertyTable(added, "Predefined prompt");
		press(added, "Add");
		// Gives the new row time to appear before its cell is written.
		Thread.sleep(300);
		setFirstRow(table, 0, defined.name);
		press(added, "OkButton");
		filter.setJobNameCriteria(later.getName());
		PromptDependencyInstance linked = (PromptDependencyInstance)((JssJobInstance)SchedulingConsoleLauncherTest.planJobs(view, filter).elementAt(0)).getRuleDependencies().elementAt(0);
		assertEquals("a row added later takes the plan prompt's number", inPlan.getNumber(), linked.getPromptNum());
		assertEquals("and its yes", PromptDependencyInstance.DependencyStatus.RELEASED, linked.getStatus().value());
	}

	@Test
	public void switchManagerOkWithoutASearchKeepsTheDomainsManager() throws Exception
	{
		// A domain managed by CPU1 is added to the database. Switch manager's dialog is confirmed
		// with no workstation searched, and the plan's domain instance must still name CPU1.
		com.syrerio.Maestro.Domain domain = new com.syrerio.Maestro.Domain();
		domain.name = unique("DM");
		domain.manager = "CPU1";
		com.syrerio.Maestro.DatabaseHelper.narrow(services.getDatabaseRep()).addDomain(domain);

		SchedulingConsoleLauncherTest.open(view, "Domain instances");
		press(view, "refreshButton");
		SchedulingConsoleLauncherTest.popup(view, SchedulingConsoleLauncherTest.row(view, domain.name), "Switch manager");
		press(SchedulingConsoleLauncherTest.waitFor("PropertiesDialog"), "OkButton");
		assertEquals("no workstation searched, no switch", "CPU1",
				com.syrerio.Maestro.PlanHelper.narrow(services.getPlanRep()).listDomainInstances(domain.name)[0].manager);
	}

	/** Submits a new job stream of the two jobs, the second following the first, and gives its name. */
	private static String submitFollowing(JssJob first, JssJob next) throws Exception
	{
		// The dependency is appended to next's own list, so the caller's bean leaves here changed.
		// first is added before next, and one instance of the saved stream goes to the plan.
		com.syrerio.jsc.tws.extensions.JssJobDependency follows = new com.syrerio.jsc.tws.extensions.JssJobDependency();
		follows.setDependOrigin(first);
		next.getJobDependencies().addElement(follows);
		Vector jobs = new Vector();
		jobs.addElement(first);
		jobs.addElement(next);
		String name = unique("PS");
		SchedulingConsoleLauncherTest.saveJobStream(view, name, jobs);
		SchedulingConsoleLauncherTest.addJobStreamInstance(view, name);
		return name;
	}

	/** A new job instance on CPU1, sent to the plan. */
	private static JssJobInstance addPlanJob(String prefix) throws Exception
	{
		// Tests read getId from the bean returned, which is the same bean handed to
		// addJobInstance.
		JssJobInstance job = new JssJobInstance();
		job.setJSEngine(view.getEngine());
		job.setName(unique(prefix));
		job.setCpuName("CPU1");
		services.addJobInstance(job, "");
		return job;
	}

	private static String unique(String prefix)
	{
		// The nanosecond clock modulo 1000000 in upper-case base 36, so up to four characters
		// after the prefix, e.g. 999999 gives LFLR.
		return prefix + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase();
	}

	/** Opens the list, then the properties window of the named row from its popup. */
	private static Window properties(String kind, String name, String window) throws Exception
	{
		// Refresh lists rows added through services since the list was last shown; the row must be
		// found before Properties opens and the window with the given name is awaited.
		SchedulingConsoleLauncherTest.open(view, kind);
		press(view, "refreshButton");
		final int row = SchedulingConsoleLauncherTest.row(view, name);
		assertTrue(name + " is listed", row >= 0);
		SchedulingConsoleLauncherTest.popup(view, row, "Properties");
		return SchedulingConsoleLauncherTest.window(window);
	}

	private static void type(final Window dialog, final String label, final String text) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				field(dialog, label).setText(text);
			}
		});
	}

	/** Opens the tab of the properties window and gives back the table of its property page. */
	private static JTable propertyTable(final Window dialog, final String tab) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// AdHocPromptRouteTest.tab selects the named tab; 300 ms lets the page build, and
				// the first JSGenericPropertyTable found in the dialog is the one returned.
				AdHocPromptRouteTest.tab(dialog, tab);
			}
		});
		Thread.sleep(300);
		return ((JSGenericPropertyTable)find(dialog, JSGenericPropertyTable.class, null)).getTableView().getTable();
	}

	/** Sets the value in the column of the table's first row, as the cell's editor does. */
	private static void setFirstRow(final JTable table, final int column, final Object value) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				// setValueAt writes through the table's model as a finished cell edit would,
				// without opening the cell's editor.
				table.setValueAt(value, 0, column);
			}
		});
	}
}
