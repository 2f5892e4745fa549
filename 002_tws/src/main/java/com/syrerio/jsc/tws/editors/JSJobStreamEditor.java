package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.editors.JSEditorConsole;
import com.syrerio.jsc.editors.JSJobStreamModel;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.plugins.JSEditorPlugInEvent;
import com.syrerio.jsc.plugins.JSEnginePlugInRegistry;
import com.syrerio.jsc.plugins.JSJobPlugIn;
import com.syrerio.jsc.tws.beans.CalendarRunCycle;
import com.syrerio.jsc.tws.beans.MaestroCalendarTimer;
import com.syrerio.jsc.tws.beans.SimpleRunCycle;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.InetDependency;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.widgets.JSGraphNode;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The job stream editor: its header in the General page (the header's customizer), its run
 * cycles (each edited by the SimpleRunCycle or CalendarRunCycle customizer) and its jobs, added
 * by the job plug-ins of the engine through the editor's {@link JSEditorConsole}, with the
 * internetwork dependencies of the job stream. OK checks the
 * header and stores the job stream, new or over the one read.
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

	/** An editor of a new job stream. */
	public JSJobStreamEditor(JFrame frame, JSEngine engine) {
		this(frame, engine, new JssJobStreamHeader());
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
		ivHeader.setJSEngine(ivEngine);
		ivModel = new JSJobStreamModel(ivEngine, ivHeader);
		if (!ivIsNew) {
			try {
				((EngineServices) ivEngine.getServices()).readJobStream(ivHeader, ivModel.getJobs(),
						ivModel.getPendingExtJobs());
			} catch (JSException e) {
				new JSMessageDialog(ivFrame, "GJS2050W", 3, 7, new String[] { e.getMessage() },
						"com.syrerio.jsc.tws.resources.JSMaestroMessages");
				return;
			}
		}
		addCancelButton();
		ivHeader.saveSettings();
		JSGenericCustomizer general = new JSGenericCustomizer();
		general.setObject(ivHeader);
		addTab(nlsResources.getString("General.TAB"), general, null);
		addTab(nlsResources.getString("RunCycles.TAB"), runCyclesPage(), null);
		JPanel jobs = jobsPage();
		addTab(nlsResources.getString("Jobs.TAB"), jobs, null);

		ivConsole = new JSEditorConsole(ivModel, jobs);
		Vector plugIns = JSEnginePlugInRegistry.getInstance(ivEngine).loadPlugIns(null, JSEnginePlugInRegistry.JOB_PLUGIN);
		for (int i = 0; i < plugIns.size(); i++) {
			try {
				if (plugIns.elementAt(i) instanceof BeanContextChild)
					((BeanContextChild) plugIns.elementAt(i)).childStateChanged(new ChildStateEvent(ivConsole,
							plugIns.elementAt(i), "Added"));
				if (plugIns.elementAt(i) instanceof JSJobPlugIn)
					ivConsole.addJSEditorPlugInEventListener((JSJobPlugIn) plugIns.elementAt(i));
			} catch (Exception e) {
				// a plug-in that does not join this editor
			}
		}
		for (int i = 0; i < ivModel.getJobs().size(); i++)
			ivJobs.addElement(label(ivModel.getJobs().elementAt(i)));
		for (int i = 0; i < ivModel.getPendingExtJobs().size(); i++)
			ivJobs.addElement(label(ivModel.getPendingExtJobs().elementAt(i)));
		for (int i = 0; i < ivHeader.getRunCycles().size(); i++)
			ivRunCycles.addElement(ivHeader.getRunCycles().elementAt(i));

		setTitle(MessageFormat.format(nlsResources.getString("JobStreamEditor.TITLE"),
				new Object[] { ivHeader.getName(), ivEngine.getName() }));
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
				String text = value instanceof MaestroCalendarTimer ? ((MaestroCalendarTimer) value).getAsTextForMapper()
						: ((JssSimpleTimer) value).getAsText();
				return super.getListCellRendererComponent(list, (index + 1) + ": " + text, index, selected, focus);
			}
		});
		ivRunCycleList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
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
				timer.setJobStreamModel(ivModel);
				addRunCycle(timer);
			}
		}));
		buttons.add(button("RemoveRunCycle", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = ivRunCycleList.getSelectedIndex();
				if (i >= 0) {
					ivRunCycleEditor = null;
					ivRunCycles.remove(i);
					showRunCycle();
				}
			}
		}));
		page.add(buttons, BorderLayout.SOUTH);
		return page;
	}

	/** The jobs of the job stream, and the button that asks the job plug-ins for a new one. */
	private JPanel jobsPage() {
		JPanel page = new JPanel(new BorderLayout());
		page.add(new JScrollPane(new JList(ivJobs)), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(button("AddMaestroJob", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addJob("JOBDEF");
			}
		}));
		buttons.add(button("Internetwork.TOOL_TIP", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addJob(nlsResources.getString("Internetwork.TOOL_TIP"));
			}
		}));
		page.add(buttons, BorderLayout.SOUTH);
		return page;
	}

	private static JButton button(String key, ActionListener action) {
		JButton b = new JButton(nlsResources.getString(key));
		b.addActionListener(action);
		return b;
	}

	/**
	 * Asks the job plug-ins for a new job of the task type (or a new dependency of the plug-in of
	 * that presentation name); the one that adds it puts its node in the graph.
	 */
	public void addJob(String taskType) {
		final JSGraphNode node = new JSGraphNode(Integer.toString(ivJobs.size() + 1), "");
		node.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (JSGraphNode.ADDED_TO_GRAPH.equals(e.getPropertyName()))
					ivJobs.addElement(label(node.getUserData()));
			}
		});
		ivConsole.firePlugInEvent(new JSEditorPlugInEvent(ivConsole, JSEditorPlugInEvent.ADD_JOB, taskType, node));
	}

	/** The name of a job, or the dependency of an internetwork dependency. */
	private static Object label(Object job) {
		return job instanceof InetDependency ? ((InetDependency) job).getFullName()
				: job instanceof JssAJob ? ((JssAJob) job).getName() : job;
	}

	private void addRunCycle(JssSimpleTimer timer) {
		ivRunCycles.addElement(timer);
		ivRunCycleList.setSelectedIndex(ivRunCycles.size() - 1);
	}

	/** Keeps the changes of the run cycle shown, then shows the selected one in its customizer. */
	private void showRunCycle() {
		commitRunCycle();
		ivRunCycleView.removeAll();
		ivRunCycleEditor = null;
		Object timer = ivRunCycleList.getSelectedValue();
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
		commitRunCycle();
		ivHeader.validate();
	}

	public void actionPerformed(ActionEvent evt) {
		if (!(evt.getSource() instanceof JSPropFrame)) {
			super.actionPerformed(evt);
		} else if ("Ok".equals(evt.getActionCommand())) {
			try {
				fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
			} catch (PropertyVetoException veto) {
				cannotClose(veto);
				return;
			}
			ivHeader.getRunCycles().clear();
			for (int i = 0; i < ivRunCycles.size(); i++)
				ivHeader.getRunCycles().addElement(ivRunCycles.elementAt(i));
			try {
				((EngineServices) ivEngine.getServices()).saveJobStream(ivHeader, ivModel.getJobs(),
						ivModel.getPendingExtJobs(), ivIsNew);
				ivIsNew = false;
				ivHeader.commitSettings();
				ivModel.setwasModified(false);
			} catch (JSException e) {
				setError(true);
				new JSMessageDialog(this, "GJS2052E", 3, 6, new String[] { e.getMessage() },
						"com.syrerio.jsc.tws.resources.JSMaestroMessages");
			}
		} else if ("Cancel".equals(evt.getActionCommand())) {
			ivHeader.rollbackSettings();
		}
	}
}
