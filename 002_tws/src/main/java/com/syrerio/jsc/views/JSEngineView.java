/*
 * Builds the console panel of one engine: a list of object kinds with New and Refresh buttons on
 * the left, and the open kind's table in the centre. Selecting a kind calls open, which builds and
 * initialises that kind's navigator the first time and reruns its query on later opens, then swaps
 * its table viewer into the centre panel. ivOpen is the state shared by the New button, refresh
 * and the window listener. While the view is displayable, a toolkit-wide listener reruns the open
 * query whenever any window of the application closes.
 */
package com.syrerio.jsc.views;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.syrerio.Maestro.CpuClassListHolder;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.queries.JSQueryResult;
import com.syrerio.jsc.tws.beans.CalendarFilter;
import com.syrerio.jsc.tws.beans.DomainFilter;
import com.syrerio.jsc.tws.beans.DomainInstanceFilter;
import com.syrerio.jsc.tws.beans.JssJobDefFilter;
import com.syrerio.jsc.tws.beans.WkstClassFilter;
import com.syrerio.jsc.tws.beans.WorkstationClassHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJStreamFilter;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssResourceFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationFilter;
import com.syrerio.jsc.tws.extensions.JssWorkstationInstanceFilter;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.tws.editors.CalendarEditor;
import com.syrerio.jsc.tws.editors.DomainEditor;
import com.syrerio.jsc.tws.extensions.submit.SubmitAdHocJob;
import com.syrerio.jsc.tws.editors.JSJobDefEditor;
import com.syrerio.jsc.tws.editors.ParameterEditor;
import com.syrerio.jsc.tws.editors.PromptEditor;
import com.syrerio.jsc.tws.extensions.queries.CalendarQueryResult;
import com.syrerio.jsc.tws.extensions.queries.DomainInstanceQueryResult;
import com.syrerio.jsc.tws.extensions.queries.DomainQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSJStreamQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSJobDefQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSJobInstanceQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSJobStreamInstanceQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSResourceQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSWorkstationInstanceQueryResult;
import com.syrerio.jsc.tws.extensions.queries.JSWorkstationQueryResult;
import com.syrerio.jsc.tws.views.JsFileInstanceNavigator;
import com.syrerio.jsc.tws.views.JsWorkstationClassViewer;
import com.syrerio.uif.core.UFView;

/**
 * The console's view of a scheduling engine: its name, above the lists of the database and of
 * the plan that a user opens on it (on the left) and the table of the open list (on the right).
 * A list opens a navigator on the engine; for the kinds that can be created, "New" opens the
 * properties window of an empty object. The open list runs its query again when an
 * editor or message window closes, or on "Refresh".
 */
public class JSEngineView extends UFView {

	/**
	 * Supplies every label, button text and kind name; getString throws MissingResourceException
	 * for a key the bundle lacks, which would abort construction.
	 */
	private static final ResourceBundle RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private JSEngine ivEngine;
	/**
	 * Same order as the names in ivList, so a selected list index is also an index into this
	 * vector.
	 */
	private final Vector ivKinds = new Vector();
	private final JList ivList = new JList();
	private final JPanel ivTablePanel = new JPanel(new BorderLayout());
	private final JButton ivNewButton = new JButton();
	/**
	 * Null until the first selection; New and refresh do nothing while it is null.
	 */
	private Kind ivOpen;
	/**
	 * Registered with the toolkit, so it receives WINDOW_CLOSED for every window of the
	 * application, not only this view's, and each close reruns the open query.
	 */
	private final AWTEventListener ivWindowListener = new AWTEventListener() {
		public void eventDispatched(AWTEvent e) {
			if (e.getID() == WindowEvent.WINDOW_CLOSED)
				refresh();
		}
	};

	/** The view of the current engine. */
	public JSEngineView() {
		// With no current engine the view is built on null: the label shows an empty name and
		// navigators are initialised with null.
		this(JSEngine.getCurrentEngine());
	}

	public JSEngineView(JSEngine engine) {
		super(null);
		ivEngine = engine;
		setLayout(new BorderLayout());
		// Engine.LABEL is a MessageFormat pattern whose {0} takes the engine name.
		add(new JLabel(MessageFormat.format(RESOURCES.getString("Engine.LABEL"),
				new Object[] { engine == null ? "" : engine.getName() })), BorderLayout.NORTH);
		// Must run before the names are read from ivKinds below.
		addKinds();
		Vector names = new Vector();
		for (int i = 0; i < ivKinds.size(); i++)
			names.addElement(((Kind) ivKinds.elementAt(i)).name);
		ivList.setListData(names);
		ivList.setName("kinds");
		ivList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ivList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events of a drag and the -1 index of a cleared selection,
				// so open runs once for each settled choice.
				if (!e.getValueIsAdjusting() && ivList.getSelectedIndex() >= 0)
					open((Kind) ivKinds.elementAt(ivList.getSelectedIndex()));
			}
		});
		ivNewButton.setName("newButton");
		// Stays disabled until a kind is open; open then enables it only for kinds whose canCreate
		// returns true.
		ivNewButton.setEnabled(false);
		ivNewButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (ivOpen != null)
					ivOpen.create(ivEngine);
			}
		});
		JButton refresh = new JButton(RESOURCES.getString("Refresh.BUTTON"));
		refresh.setName("refreshButton");
		refresh.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		// GridLayout(2, 1) stacks New above Refresh at equal size.
		JPanel buttons = new JPanel(new GridLayout(2, 1));
		buttons.add(ivNewButton);
		buttons.add(refresh);
		JPanel left = new JPanel(new BorderLayout());
		left.add(new JScrollPane(ivList), BorderLayout.CENTER);
		left.add(buttons, BorderLayout.SOUTH);
		add(left, BorderLayout.WEST);
		add(ivTablePanel, BorderLayout.CENTER);
	}

	public void addNotify() {
		super.addNotify();
		// Paired with the removal in removeNotify; without it the toolkit would keep this view
		// reachable and refreshing after it leaves the screen.
		Toolkit.getDefaultToolkit().addAWTEventListener(ivWindowListener, AWTEvent.WINDOW_EVENT_MASK);
	}

	public void removeNotify() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(ivWindowListener);
		super.removeNotify();
	}

	public JSEngine getEngine() {
		return ivEngine;
	}

	/** Opens the list of the kind: its query runs on the engine and its table shows. */
	void open(Kind kind) {
		ivOpen = kind;
		// Navigators are made lazily and kept on the kind. The first open builds one and
		// initialises it on the engine; later opens reuse it and only rerun its query.
		if (kind.navigator == null) {
			kind.navigator = kind.createNavigator();
			kind.navigator.init(ivEngine);
		} else
			kind.navigator.runQuery(false);
		// New.BUTTON is a pattern whose {0} takes the kind's display name.
		ivNewButton.setText(MessageFormat.format(RESOURCES.getString("New.BUTTON"), new Object[] { kind.name }));
		ivNewButton.setEnabled(kind.canCreate());
		// The hierarchy changes after layout, so revalidate lays out the new viewer and repaint
		// clears what the old one drew.
		ivTablePanel.removeAll();
		ivTablePanel.add(kind.navigator.getTableViewer(), BorderLayout.CENTER);
		ivTablePanel.revalidate();
		ivTablePanel.repaint();
	}

	/** The window of the view, over which the editors open. */
	JFrame getFrame() {
		// Null when the view is not yet in a window or its window is not a JFrame; the editors are
		// then built with a null frame.
		Window window = SwingUtilities.getWindowAncestor(this);
		return window instanceof JFrame ? (JFrame) window : null;
	}

	/** Runs the query of the open list again. */
	public void refresh() {
		// The navigator check also covers a kind whose navigator was never built.
		if (ivOpen != null && ivOpen.navigator != null)
			ivOpen.navigator.runQuery(false);
	}

	/** A kind of object listed: its name, the navigator of its list and how a new one is made. */
	abstract static class Kind {
		/**
		 * Display name read from the bundle by key; it is also handed to the kind's
		 * JsQueryNavigator.
		 */
		final String name;
		/**
		 * Null until the kind is first opened; open fills it once.
		 */
		JsBaseNavigator navigator;

		/**
		 * Resolves the name at construction, so a key the bundle lacks fails while addKinds runs
		 * inside the view's constructor.
		 */
		Kind(String key) {
			name = RESOURCES.getString(key);
		}

		abstract JsBaseNavigator createNavigator();

		/**
		 * The default for list-only kinds, for which New stays disabled.
		 */
		boolean canCreate() {
			return false;
		}

		/** Opens the properties window of a new object of the kind. */
		void create(JSEngine engine) {
		}
	}

	/** A kind listed by a generic query navigator. */
	private void addQuery(String key, final JSQueryResult result, final JssModelFilter filter) {
		// Used for plan lists that need only a result and a filter; these kinds keep the default
		// canCreate.
		ivKinds.addElement(new Kind(key) {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, result, filter);
			}
		});
	}

	/** The lists of the database and of the plan that the engine answers. */
	private void addKinds() {
		// Parameters and prompts are listed with the pattern "*" into one vector that is added as
		// a single chunk. The filter argument of load is ignored, and the navigator gets a null
		// filter.
		ivKinds.addElement(new Kind("Parameters.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSQueryResult() {
					public boolean load(JssModelFilter filter) throws JSException {
						Vector all = new Vector();
						((EngineServices) getEngine().getServices()).listParameters("*", all);
						return addChunk(all);
					}
				}, null);
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				new ParameterEditor(getFrame(), engine).initialize();
			}
		});
		ivKinds.addElement(new Kind("Prompts.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSQueryResult() {
					public boolean load(JssModelFilter filter) throws JSException {
						Vector all = new Vector();
						((EngineServices) getEngine().getServices()).listPrompts("*", all);
						return addChunk(all);
					}
				}, null);
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				new PromptEditor(getFrame(), engine).initialize();
			}
		});
		ivKinds.addElement(new Kind("Calendars.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new CalendarQueryResult(), new CalendarFilter());
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				new CalendarEditor(getFrame(), engine).initialize();
			}
		});
		ivKinds.addElement(new Kind("JobDefinitions.QUERY") {
			JsBaseNavigator createNavigator() {
				// Like calendars, a generic navigator with a result and filter class of the kind.
				return new JsQueryNavigator(name, new JSJobDefQueryResult(), new JssJobDefFilter());
			}

			boolean canCreate() {
				return true;
			}

			/** The editor first asks for the task type of the new definition. */
			void create(JSEngine engine) {
				new JSJobDefEditor(getFrame(), engine);
			}
		});
		ivKinds.addElement(new Kind("JobStreams.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSJStreamQueryResult(), new JssJStreamFilter());
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				new com.syrerio.jsc.tws.editors.JSJobStreamEditor(getFrame(), engine).initialize();
			}
		});
		ivKinds.addElement(new Kind("Workstations.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSWorkstationQueryResult(), new JssWorkstationFilter());
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				// A fresh header, bound to the engine, opens its own editing over the view's
				// frame.
				com.syrerio.jsc.tws.extensions.JssWorkstationHeader header = new com.syrerio.jsc.tws.extensions.JssWorkstationHeader();
				header.setJSEngine(engine);
				header.edit(getFrame());
			}
		});
		ivKinds.addElement(new Kind("WorkstationClasses.QUERY") {
			JsBaseNavigator createNavigator() {
				// The only JsQueryNavigator given a viewer of its own, JsWorkstationClassViewer,
				// as third argument.
				return new JsQueryNavigator(name, new JSQueryResult() {
					public boolean load(JssModelFilter filter) throws JSException {
						CpuClassListHolder holder = new CpuClassListHolder();
						// Unlike the parameter and prompt loads, this one uses the filter: the
						// filter's items, cast to AnyImpl[], go to the database call, which fills
						// holder.value.
						MaestroServices.listWkstClasses(DatabaseHelper.narrow(getEngine().getServices().getDatabaseRep()),
								(AnyImpl[]) filter.listFilterItems(), holder, new JSIterator());
						Vector all = new Vector();
						for (int i = 0; i < holder.value.length; i++) {
							// Each class record is wrapped in a header bound to the engine, so the
							// table rows are header beans.
							WorkstationClassHeader header = new WorkstationClassHeader();
							header.setJSEngine(getEngine());
							header.init(holder.value[i]);
							all.addElement(header);
						}
						return addChunk(all);
					}
				}, new WkstClassFilter(), new JsWorkstationClassViewer());
			}

			boolean canCreate() {
				return true;
			}

			/** A class without an id: its properties window adds it. */
			void create(JSEngine engine) {
				WorkstationClassHeader header = new WorkstationClassHeader();
				header.setJSEngine(engine);
				// Fires the header's own action listener directly, with null in place of an event.
				header.getActionListener().actionPerformed(null);
			}
		});
		ivKinds.addElement(new Kind("Domains.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new DomainQueryResult(), new DomainFilter());
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				new DomainEditor(getFrame(), engine).initialize();
			}
		});
		ivKinds.addElement(new Kind("Resources.QUERY") {
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSResourceQueryResult(), new JssResourceFilter());
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				com.syrerio.jsc.tws.extensions.JssResourceHeader header = new com.syrerio.jsc.tws.extensions.JssResourceHeader();
				header.setJSEngine(engine);
				header.edit(getFrame());
			}
		});
		ivKinds.addElement(new Kind("WindowsUsers.QUERY") {
			/** The Windows users as the plan has them, found by the search of user instances. */
			JsBaseNavigator createNavigator() {
				return new JsQueryNavigator(name, new JSQueryResult() {
					public boolean load(JssModelFilter filter) throws JSException {
						com.syrerio.jsc.tws.beans.NTUserInstanceSearchEngine search = new com.syrerio.jsc.tws.beans.NTUserInstanceSearchEngine();
						search.setJSEngine(getEngine());
						// Searches with the pattern "*" and no second argument; the search's rows
						// are then read by index.
						search.engineSearch("*", null);
						Vector all = new Vector();
						for (int i = 0; i < search.getRowCount(); i++) {
							com.syrerio.jsc.tws.beans.NTUserInstancePassword user = new com.syrerio.jsc.tws.beans.NTUserInstancePassword();
							user.setJSEngine(getEngine());
							try {
								// Each row is copied into a password bean bound to the engine. A
								// veto is rethrown as JSException with its message, so one refused
								// row fails the whole load and adds nothing.
								user.copyFrom(search.getResultAt(i));
							} catch (java.beans.PropertyVetoException e) {
								throw new JSException(e.getMessage());
							}
							all.addElement(user);
						}
						return addChunk(all);
					}
				}, null);
			}

			boolean canCreate() {
				return true;
			}

			void create(JSEngine engine) {
				com.syrerio.jsc.tws.beans.NTUser user = new com.syrerio.jsc.tws.beans.NTUser();
				user.setJSEngine(engine);
				// Here the bean is built first and handed to the editor, which is shown with
				// setVisible rather than initialize.
				new com.syrerio.jsc.tws.editors.NTUserEditor(user, getFrame(), engine).setVisible(true);
			}
		});
		// Plan lists of job stream, workstation, domain and resource instances have no create, so
		// New stays disabled for them.
		addQuery("JobStreamInstances.QUERY", new JSJobStreamInstanceQueryResult(), new JssJobStreamInstanceFilter());
		ivKinds.addElement(new Kind("JobInstances.QUERY") {
			JsBaseNavigator createNavigator() {
				// Subclasses JSJobInstanceQueryResult to replace its load. The filter, cast to
				// JssJobInstanceFilter, goes to listJobInstances; the cast needs the filter passed
				// to load to be of that class, as the one given to the navigator is.
				return new JsQueryNavigator(name, new JSJobInstanceQueryResult() {
					public boolean load(JssModelFilter filter) throws JSException {
						Vector all = new Vector();
						((EngineServices) getEngine().getServices()).listJobInstances((JssJobInstanceFilter) filter, all);
						return addChunk(all);
					}
				}, new JssJobInstanceFilter());
			}

			boolean canCreate() {
				return true;
			}

			/** A new job of the plan is an ad hoc job: the submit dialog chooses it, its properties window submits it. */
			void create(JSEngine engine) {
				SubmitAdHocJob job = new SubmitAdHocJob();
				job.setJSEngine(engine);
				// The job is bound to the engine and initialised before the dialog and its page
				// are built on it.
				job.init();
				new com.syrerio.jsc.tws.editors.SubmitDialog(getFrame(), job, new com.syrerio.jsc.tws.editors.SubmitAdHocJobPage(job),
						RESOURCES.getString("Submit.TITLE")).setVisible(true);
			}
		});
		addQuery("JSConsoleWorkstationPlanQuery.TITLE", new JSWorkstationInstanceQueryResult(),
				new JssWorkstationInstanceFilter());
		addQuery("DomainInstances.QUERY", new DomainInstanceQueryResult(), new DomainInstanceFilter());
		addQuery("ResourceInstances.QUERY", new com.syrerio.jsc.queries.JSResourceInstanceQueryResult(),
				new com.syrerio.jsc.tws.extensions.JssResourceInstanceFilter());
		ivKinds.addElement(new Kind("FileInstances.QUERY") {
			JsBaseNavigator createNavigator() {
				// A navigator of its own, built without a name or an engine; open hands it the
				// engine through init.
				return new JsFileInstanceNavigator();
			}
		});
	}
}
