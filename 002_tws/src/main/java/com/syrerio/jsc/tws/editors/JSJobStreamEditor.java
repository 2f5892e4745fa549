package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.JobDependencyExt;
import com.syrerio.Maestro.JobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.graph.JSGraph;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.plugins.JSJobPlugIn;
import com.syrerio.jsc.tws.beans.CalendarRunCycle;
import com.syrerio.jsc.tws.beans.MaestroCalendarTimer;
import com.syrerio.jsc.tws.beans.SimpleRunCycle;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.ExternalJStreamDependency;
import com.syrerio.jsc.tws.extensions.ExternalJobDependency;
import com.syrerio.jsc.tws.extensions.GraphicService;
import com.syrerio.jsc.tws.extensions.InetDependency;
import com.syrerio.jsc.tws.extensions.JssJStreamExtJSDep;
import com.syrerio.jsc.tws.extensions.JssJob;
import com.syrerio.jsc.tws.extensions.JssJobDependency;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The job stream editor: its header in the General page (the header's customizer), its time
 * restriction, its run cycles (each edited by the SimpleRunCycle or CalendarRunCycle customizer)
 * and its jobs, added by the job plug-ins of the engine through the editor's
 * {@link JSEditorConsole}, with the internetwork dependencies of the job stream, the
 * predecessors of its jobs and of the job stream, and the graph of the jobs and their links. OK
 * checks the header and stores the job stream, new or over the one read.
 */
public class JSJobStreamEditor extends JSPropFrame implements VetoableChangeListener, ActionListener {

	private static ResourceBundle nlsResources = ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private JSEngine ivEngine;
	private JFrame ivFrame;
	private JssJobStreamHeader ivHeader;
	private boolean ivIsNew;
	private JSJobStreamModel ivModel;
	private JSEditorConsole ivConsole;
	private DefaultListModel ivRunCycles = new DefaultListModel();
	private JList ivRunCycleList = new JList(ivRunCycles);
	private JPanel ivRunCycleView = new JPanel(new BorderLayout());
	/** The customizer of the selected run cycle: a SimpleRunCycle or a CalendarRunCycle. */
	private Component ivRunCycleEditor;
	private DefaultListModel ivJobs = new DefaultListModel();
	private JList ivJobList = new JList(ivJobs);
	private JSGraph ivGraph = new JSGraph();
	/** The predecessor typed or chosen: a job of the job stream, WS#JOBSTREAM.JOB or WS#JOBSTREAM. */
	private JComboBox ivPredecessor = new JComboBox();
	/** The nodes the job plug-ins made, by job, with the look they gave them. */
	private HashMap ivPlugInNodes = new HashMap();

	/** An editor of a new job stream. */
	public JSJobStreamEditor(JFrame frame, JSEngine engine) {
		this(frame, engine, new JssJobStreamHeader());
		// Set after the chained constructor, which leaves it false for an existing header.
		ivIsNew = true;
	}

	/** An editor of the job stream of the header, read from the engine when it opens. */
	public JSJobStreamEditor(JFrame frame, JSEngine engine, JssJobStreamHeader header) {
		super(frame, false, "JSJobStreamEditor");
		ivFrame = frame;
		ivEngine = engine;
		ivHeader = header;
	}

	/** The model of the job stream being edited. */
	public JSJobStreamModel getModel() {
		return ivModel;
	}

	/** Reads the job stream, builds the pages, joins the job plug-ins and shows the editor. */
	public void initialize() {
		// The header needs the engine before the model and the read use it.
		ivHeader.setJSEngine(ivEngine);
		ivModel = new JSJobStreamModel(ivEngine, ivHeader);
		if (!ivIsNew) {
			try {
				((EngineServices) ivEngine.getServices()).readJobStream(ivHeader, ivModel.getJobs(),
						ivModel.getPendingExtJobs());
			} catch (JSException e) {
				// A failed read shows the message and returns. The editor is never built or shown.
				new JSMessageDialog(ivFrame, "GJS2050W", 3, 7, new String[] { e.getMessage() },
						"com.syrerio.jsc.tws.resources.JSMaestroMessages");
				return;
			}
		}
		addCancelButton();
		// Saved after the read, so Cancel rolls back to the values that were read.
		ivHeader.saveSettings();
		JSGenericCustomizer general = new JSGenericCustomizer();
		general.setObject(ivHeader);
		addTab(nlsResources.getString("General.TAB"), general, null);
		final JSGenericCustomizer times = new JSGenericCustomizer();
		times.setObject(ivHeader.getTimeRestriction());
		times.addPropertyChangeListener(new PropertyChangeListener() {
			/** A time the validator refused is told, and the times kept are shown again. */
			public void propertyChange(PropertyChangeEvent e) {
				JssTimeRestriction kept = ivHeader.getTimeRestriction();
				boolean start = "StartTime".equals(e.getPropertyName());
				// Only StartTime and DeadlineTime changes with a Long value that differs from the
				// kept one go on. Other properties, and echoes of the current value, are ignored.
				if (!(e.getNewValue() instanceof Long) || !start && !"DeadlineTime".equals(e.getPropertyName())
						|| ((Long) e.getNewValue()).longValue() == (start ? kept.getStartTime() : kept.getDeadlineTime()))
					return;
				try {
					if (start)
						kept.setStartTime(((Long) e.getNewValue()).longValue());
					else
						kept.setDeadlineTime(((Long) e.getNewValue()).longValue());
				} catch (PropertyVetoException veto) {
					new JSMessageDialog(JSJobStreamEditor.this, veto.getMessage(), 3, 6, null);
					// The customizer is reloaded so that it shows the kept times, not the refused
					// one.
					times.setObject(kept);
				}
			}
		});
		// The tabs appear in this order: General, Run cycles, Jobs, Time restriction.
		addTab(nlsResources.getString("RunCycles.TAB"), runCyclesPage(), null);
		JPanel jobs = jobsPage();
		addTab(nlsResources.getString("Jobs.TAB"), jobs, null);
		addTab(ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources").getString("TimeRestrictionTab"),
				times, null);

		// The console needs the jobs page, so that plug-ins can work in it.
		ivConsole = new JSEditorConsole(ivModel, jobs);
		Vector plugIns = JSEnginePlugInRegistry.getInstance(ivEngine).loadPlugIns(null, JSEnginePlugInRegistry.JOB_PLUGIN);
		for (int i = 0; i < plugIns.size(); i++) {
			// A plug-in that throws is skipped. The rest still join.
			try {
				// A BeanContextChild is told it was added. A JSJobPlugIn also listens for the
				// console's events.
				if (plugIns.elementAt(i) instanceof BeanContextChild)
					((BeanContextChild) plugIns.elementAt(i)).childStateChanged(new ChildStateEvent(ivConsole,
							plugIns.elementAt(i), "Added"));
				if (plugIns.elementAt(i) instanceof JSJobPlugIn)
					ivConsole.addJSEditorPlugInEventListener((JSJobPlugIn) plugIns.elementAt(i));
			} catch (Exception e) {
				// a plug-in that does not join this editor
			}
		}
		// The list shows the jobs first, then the pending external jobs. The relisting and
		// askForSelected rely on the same order.
		for (int i = 0; i < ivModel.getJobs().size(); i++)
			ivJobs.addElement(label(ivModel.getJobs().elementAt(i)));
		for (int i = 0; i < ivModel.getPendingExtJobs().size(); i++)
			ivJobs.addElement(label(ivModel.getPendingExtJobs().elementAt(i)));
		// The run cycles are edited as a copy. The header's list is replaced only on OK.
		for (int i = 0; i < ivHeader.getRunCycles().size(); i++)
			ivRunCycles.addElement(ivHeader.getRunCycles().elementAt(i));
		showGraph();

		setTitle(MessageFormat.format(nlsResources.getString("JobStreamEditor.TITLE"),
				new Object[] { ivHeader.getName(), ivEngine.getName() }));
		// This editor both checks OK and handles the close actions.
		setCloseActionVetoer(this);
		setCloseActionCallback(this);
		pack();
		setVisible(true);
	}

	/** The run cycles listed, with the customizer of the selected one and buttons to add and remove. */
	private JPanel runCyclesPage() {
		JPanel page = new JPanel(new BorderLayout());
		ivRunCycleList.setVisibleRowCount(6);
		ivRunCycleList.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
					boolean focus) {
				// Calendar timers are tested first, because they are also JssSimpleTimer
				// instances. Any other value must be a JssSimpleTimer. Numbers start at 1.
				String text = value instanceof MaestroCalendarTimer ? ((MaestroCalendarTimer) value).getAsTextForMapper()
						: ((JssSimpleTimer) value).getAsText();
				return super.getListCellRendererComponent(list, (index + 1) + ": " + text, index, selected, focus);
			}
		});
		ivRunCycleList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignores events that are still adjusting, so each selection switches the
				// customizer once.
				if (!e.getValueIsAdjusting())
					showRunCycle();
			}
		});
		page.add(new JScrollPane(ivRunCycleList), BorderLayout.WEST);
		page.add(ivRunCycleView, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(button("AddSimpleRunCycle", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addRunCycle(new JssSimpleTimer());
			}
		}));
		buttons.add(button("AddCalendarRunCycle", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				MaestroCalendarTimer timer = new MaestroCalendarTimer();
				// A calendar run cycle needs the job stream model before it is shown.
				timer.setJobStreamModel(ivModel);
				addRunCycle(timer);
			}
		}));
		buttons.add(button("RemoveRunCycle", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = ivRunCycleList.getSelectedIndex();
				if (i >= 0) {
					// Cleared before removal, so the customizer of the removed cycle is not
					// committed. The selection change fires showRunCycle too.
					ivRunCycleEditor = null;
					ivRunCycles.remove(i);
					showRunCycle();
				}
			}
		}));
		page.add(buttons, BorderLayout.SOUTH);
		return page;
	}

	/**
	 * The jobs of the job stream listed and in their graph, the buttons that ask the job plug-ins
	 * for a new one, and the predecessor to give the job selected in the list or the job stream.
	 */
	private JPanel jobsPage() {
		JPanel page = new JPanel(new BorderLayout());
		ivJobList.setFixedCellWidth(120);
		page.add(new JScrollPane(ivJobList), BorderLayout.WEST);
		page.add(new JScrollPane(ivGraph), BorderLayout.CENTER);
		// Editable, so a predecessor outside the job stream can be typed.
		ivPredecessor.setEditable(true);
		// Sizes the box to fit a full WORKSTATION#JOBSTREAM.JOB.
		ivPredecessor.setPrototypeDisplayValue("WORKSTATION#JOBSTREAM.JOB");
		JPanel predecessors = new JPanel(new FlowLayout(FlowLayout.LEFT));
		predecessors.add(ivPredecessor);
		predecessors.add(button("AddJobPredecessor", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addPredecessor(false);
			}
		}));
		predecessors.add(button("AddJobStreamPredecessor", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addPredecessor(true);
			}
		}));
		page.add(predecessors, BorderLayout.NORTH);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(button("AddMaestroJob", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A job of the task type JOBDEF.
				addJob("JOBDEF");
			}
		}));
		buttons.add(button("Internetwork.TOOL_TIP", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The internetwork button passes the presentation name, not a task type.
				addJob(nlsResources.getString("Internetwork.TOOL_TIP"));
			}
		}));
		buttons.add(new JButton(ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources")
				.getString("CreateAnother.MENU_ITEM")));
		((JButton) buttons.getComponent(buttons.getComponentCount() - 1)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				askForSelected(JSEditorPlugInEvent.CREATE_ANOTHER_JOB);
			}
		});
		final AWTEventListener relist = new AWTEventListener() {
			/** Back from a job's properties: the names and links they changed are shown. */
			public void eventDispatched(AWTEvent e) {
				// Any window closing, other than this editor, may have changed a job. This
				// editor's own closing is skipped.
				if (e.getID() != WindowEvent.WINDOW_CLOSED || e.getSource() == JSJobStreamEditor.this)
					return;
				int selected = ivJobList.getSelectedIndex();
				ivJobs.removeAllElements();
				for (int i = 0; i < ivModel.getJobs().size(); i++)
					ivJobs.addElement(label(ivModel.getJobs().elementAt(i)));
				for (int i = 0; i < ivModel.getPendingExtJobs().size(); i++)
					ivJobs.addElement(label(ivModel.getPendingExtJobs().elementAt(i)));
				// The selection is restored by position, so it may point to another job if the
				// list changed.
				ivJobList.setSelectedIndex(selected);
				showGraph();
			}
		};
		Toolkit.getDefaultToolkit().addAWTEventListener(relist, AWTEvent.WINDOW_EVENT_MASK);
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				// The Toolkit holds the listener. Without this removal it would outlive the editor
				// and keep relisting.
				Toolkit.getDefaultToolkit().removeAWTEventListener(relist);
			}
		});
		ivJobList.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A double click asks the plug-ins to open the selected job.
				if (e.getClickCount() == 2)
					askForSelected(JSEditorPlugInEvent.OPEN_JOB);
			}
		});
		page.add(buttons, BorderLayout.SOUTH);
		return page;
	}

	/**
	 * Asks the job plug-ins to open the job selected in the list, or to make another job like it;
	 * the one that handles the job does it.
	 */
	private void askForSelected(long type) {
		Vector all = new Vector(ivModel.getJobs());
		all.addAll(ivModel.getPendingExtJobs());
		// Jobs are matched by label, so the first job with the selected label is the one sent.
		// Nothing happens with no selection.
		for (int i = 0; i < all.size(); i++)
			if (label(all.elementAt(i)).equals(ivJobList.getSelectedValue())) {
				JSGraphNode node = jobNode();
				node.setUserData(all.elementAt(i));
				ivConsole.firePlugInEvent(new JSEditorPlugInEvent(ivConsole, type, "", node));
				return;
			}
	}

	private static JButton button(String key, ActionListener action) {
		// The key is looked up in the TWS resources. A missing key throws
		// MissingResourceException.
		JButton b = new JButton(nlsResources.getString(key));
		b.addActionListener(action);
		return b;
	}

	/**
	 * Asks the job plug-ins for a new job of the task type (or a new dependency of the plug-in of
	 * that presentation name); the one that adds it puts its node in the graph.
	 */
	public void addJob(String taskType) {
		ivConsole.firePlugInEvent(new JSEditorPlugInEvent(ivConsole, JSEditorPlugInEvent.ADD_JOB, taskType, jobNode()));
	}

	/** A node for a plug-in to put a job on: once it is added to the graph, the job is listed. */
	private JSGraphNode jobNode() {
		// Its id is the number the job will have in the list, for example 4 when three jobs are
		// listed.
		final JSGraphNode node = new JSGraphNode(Integer.toString(ivJobs.size() + 1), "");
		node.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (JSGraphNode.ADDED_TO_GRAPH.equals(e.getPropertyName())) {
					// The node is kept as the look of its job, and node() reuses its image and
					// color.
					ivPlugInNodes.put(node.getUserData(), node);
					ivJobs.addElement(label(node.getUserData()));
					showGraph();
				}
			}
		});
		return node;
	}

	/** The name of a job, or the dependency of an internetwork or external dependency. */
	private static Object label(Object job) {
		// Dependencies are tested before JssAJob. Anything else is shown as itself.
		return job instanceof InetDependency ? ((InetDependency) job).getFullName()
				: job instanceof ExternalJobDependency ? ((ExternalJobDependency) job).getFullName()
				: job instanceof ExternalJStreamDependency ? ((ExternalJStreamDependency) job).getFullName()
				: job instanceof JssJStreamExtJSDep ? ((JssJStreamExtJSDep) job).getWorkstation() + "#"
						+ ((JssJStreamExtJSDep) job).getJobStreamName()
				: job instanceof JssAJob ? ((JssAJob) job).getName() : job;
	}

	/**
	 * Draws the jobs, what they and the job stream wait for, and a link from each predecessor to
	 * the job that waits for it; the jobs can be chosen as predecessors.
	 */
	private void showGraph() {
		ivGraph.clear();
		// The typed text is saved first, because removeAllItems changes the editor's item.
		Object typed = ivPredecessor.getEditor().getItem();
		ivPredecessor.removeAllItems();
		Vector jobs = ivModel.getJobs();
		// Only jobs of the job stream are offered as predecessors, not pending external jobs.
		for (int i = 0; i < jobs.size(); i++) {
			node(jobs.elementAt(i));
			ivPredecessor.addItem(label(jobs.elementAt(i)));
		}
		ivPredecessor.getEditor().setItem(typed);
		for (int i = 0; i < ivModel.getPendingExtJobs().size(); i++)
			node(ivModel.getPendingExtJobs().elementAt(i));
		for (int i = 0; i < jobs.size(); i++) {
			// Only a JssJob has job dependencies to link.
			if (!(jobs.elementAt(i) instanceof JssJob))
				continue;
			Vector predecessors = ((JssJob) jobs.elementAt(i)).getJobDependencies();
			for (int k = 0; k < predecessors.size(); k++) {
				Object origin = ((JssJobDependency) predecessors.elementAt(k)).getDependOrigin();
				// The origin's node is added if missing. The waiting job's node exists from the
				// first loop.
				ivGraph.addLink(node(origin), ivGraph.nodeOf(jobs.elementAt(i)));
			}
		}
		// The job stream's predecessors are drawn as nodes without links.
		for (int i = 0; i < ivHeader.getJobDependencies().size(); i++)
			node(ivHeader.getJobDependencies().elementAt(i));
	}

	/** The node of the object in the graph, added with the look its plug-in gave it. */
	private JSGraphNode node(Object object) {
		JSGraphNode node = ivGraph.nodeOf(object);
		if (node == null) {
			// Ids count up from the nodes already in the graph. For example, the sixth node gets
			// "6".
			node = new JSGraphNode(Integer.toString(ivGraph.getNodes().size() + 1), String.valueOf(label(object)));
			node.setUserData(object);
			JSGraphNode look = (JSGraphNode) ivPlugInNodes.get(object);
			boolean job = object instanceof JssAJob;
			// The plug-in's image and color are used when there is one. Otherwise jobs are blue
			// with the job icon, and anything else is dark gray with the internetwork icon.
			node.setImage(look != null ? look.getImage() : GraphicService.getImage(job ? GraphicService.ICON_JOB_M_P
					: GraphicService.ICON_INETDEP_M_P));
			node.setNodeColor(look != null && look.getNodeColor() != null ? look.getNodeColor() : job ? Color.blue
					: Color.darkGray);
			ivGraph.addNode(node);
		}
		return node;
	}

	/**
	 * Adds the predecessor typed to the job selected in the list, or to the job stream: a job of
	 * the job stream, WS#JOBSTREAM.JOB or WS#JOBSTREAM for a job; WS#JOBSTREAM for the job
	 * stream. A job that waits for itself, or a job stream for itself, or a job for its own job
	 * stream, is refused, as is an empty or unknown name.
	 */
	private void addPredecessor(boolean ofJobStream) {
		// For example, "CPU1#JS1.J1" gives workstation CPU1, job stream JS1 and job J1. "CPU1#JS1"
		// gives no job. "J1" is a job of this stream. A leading "#" (hash 0) counts as no
		// workstation.
		String text = String.valueOf(ivPredecessor.getEditor().getItem()).trim();
		int hash = text.indexOf('#');
		int dot = text.indexOf('.', hash + 1);
		String cpu = hash > 0 ? text.substring(0, hash) : "";
		String stream = hash > 0 ? (dot > 0 ? text.substring(hash + 1, dot) : text.substring(hash + 1)) : "";
		String jobName = hash > 0 ? (dot > 0 ? text.substring(dot + 1) : "") : text;
		// True when the name points to this job stream on its own workstation.
		boolean own = stream.equals(ivHeader.getName()) && cpu.equals(ivHeader.getWorkstation());
		JssJob job = null;
		// Of several JssJobs with the selected label, the last one is taken.
		for (int i = 0; i < ivModel.getJobs().size(); i++)
			if (ivModel.getJobs().elementAt(i) instanceof JssJob
					&& label(ivModel.getJobs().elementAt(i)).equals(ivJobList.getSelectedValue()))
				job = (JssJob) ivModel.getJobs().elementAt(i);
		JobDependency record = new JobDependency();
		record.jobStreamId = "";
		record.jobStreamName = stream;
		record.jobName = jobName;
		Property workstation = new Property();
		// The workstation travels in a "TWS" property of the record.
		workstation.name = "TWS";
		workstation.data = new AnyImpl();
		JobDependencyExtHelper.insert(workstation.data, new JobDependencyExt(cpu));
		record.properties = new Property[] { workstation };
		String error = null;
		if (ofJobStream) {
			// The job stream takes only WS#JOBSTREAM, and never itself.
			if (hash <= 0 || stream.length() == 0 || dot > 0)
				error = "GJS5008E";
			else if (own)
				error = "GJS5005E";
		} else if (job == null)
			error = "GJS5009E";
		else if (text.length() == 0 || (hash > 0 ? stream.length() == 0 || (dot > 0 && jobName.length() == 0)
				: !ivModel.getJobs().contains(((EngineServices) ivEngine.getServices()).jobDependency(record,
						ivModel.getJobs()).getDependOrigin())))
			error = "GJS5008E";
		else if ((hash <= 0 || own && dot > 0) && jobName.equals(job.getName()))
			error = "GJS5007E";
		else if (own && dot < 0)
			error = "GJS5006E";
		if (error != null) {
			new JSMessageDialog(this, error, 3, 6, null, "com.syrerio.jsc.tws.resources.JSMaestroMessages");
			return;
		}
		if (ofJobStream) {
			JssJStreamExtJSDep dependency = new JssJStreamExtJSDep();
			dependency.setJSEngine(ivEngine);
			dependency.init(record);
			ivHeader.getJobDependencies().addElement(dependency);
		} else
			job.getJobDependencies().addElement(((EngineServices) ivEngine.getServices()).jobDependency(record,
					ivModel.getJobs()));
		// The job stream is marked modified after an added predecessor, then the graph is redrawn
		// with the new link.
		ivModel.setwasModified(true);
		ivPredecessor.getEditor().setItem("");
		showGraph();
	}

	private void addRunCycle(JssSimpleTimer timer) {
		ivRunCycles.addElement(timer);
		// Selecting it fires showRunCycle, which commits the previous cycle and shows this one.
		ivRunCycleList.setSelectedIndex(ivRunCycles.size() - 1);
	}

	/** Keeps the changes of the run cycle shown, then shows the selected one in its customizer. */
	private void showRunCycle() {
		// The shown cycle is committed before switching, so its edits are kept.
		commitRunCycle();
		ivRunCycleView.removeAll();
		ivRunCycleEditor = null;
		Object timer = ivRunCycleList.getSelectedValue();
		// Calendar timers are tested first, because they are also JssSimpleTimer instances.
		if (timer instanceof MaestroCalendarTimer) {
			((MaestroCalendarTimer) timer).setJobStreamModel(ivModel);
			CalendarRunCycle editor = new CalendarRunCycle(ivEngine);
			editor.setObject(timer);
			ivRunCycleEditor = editor;
		} else if (timer instanceof JssSimpleTimer) {
			SimpleRunCycle editor = new SimpleRunCycle();
			editor.setObject(timer);
			ivRunCycleEditor = editor;
		}
		if (ivRunCycleEditor != null)
			ivRunCycleView.add(ivRunCycleEditor, BorderLayout.CENTER);
		ivRunCycleView.revalidate();
		ivRunCycleView.repaint();
	}

	private void commitRunCycle() {
		if (ivRunCycleEditor instanceof SimpleRunCycle)
			((SimpleRunCycle) ivRunCycleEditor).commit();
		else if (ivRunCycleEditor instanceof CalendarRunCycle)
			((CalendarRunCycle) ivRunCycleEditor).commit();
	}

	/** OK: the run cycle shown is kept and the header checked. */
	public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
		// The shown run cycle is committed before the header is checked, so its edits count.
		commitRunCycle();
		ivHeader.validate();
	}

	public void actionPerformed(ActionEvent evt) {
		if (!(evt.getSource() instanceof JSPropFrame)) {
			// Events from other sources, such as the buttons, go to the frame.
			super.actionPerformed(evt);
		} else if ("Ok".equals(evt.getActionCommand())) {
			try {
				fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
			} catch (PropertyVetoException veto) {
				// A refused check keeps the editor open. The run cycles are not copied into the
				// header.
				cannotClose(veto);
				return;
			}
			// The header's run cycles are replaced only after the check has passed.
			ivHeader.getRunCycles().clear();
			for (int i = 0; i < ivRunCycles.size(); i++)
				ivHeader.getRunCycles().addElement(ivRunCycles.elementAt(i));
			try {
				((EngineServices) ivEngine.getServices()).saveJobStream(ivHeader, ivModel.getJobs(),
						ivModel.getPendingExtJobs(), ivIsNew);
				// After the first save, a later OK updates the job stream instead of creating it.
				ivIsNew = false;
				ivHeader.commitSettings();
				ivModel.setwasModified(false);
			} catch (JSException e) {
				// A failed save keeps the edits and the saved settings, so the user can retry.
				setError(true);
				new JSMessageDialog(this, "GJS2052E", 3, 6, new String[] { e.getMessage() },
						"com.syrerio.jsc.tws.resources.JSMaestroMessages");
			}
		} else if ("Cancel".equals(evt.getActionCommand())) {
			// Rolls the header back to the settings saved when the job stream was read or last
			// stored.
			ivHeader.rollbackSettings();
		}
	}
}
