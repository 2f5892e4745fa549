/*
 * Wraps a query result in a navigator: the constructor builds a background operation that clears
 * the result and loads it through the filter, and the base class listener turns the operation's
 * events into table rows on the Swing thread or an error message. init has to run first, because
 * it hands the engine to the result and the filter and starts the first run. The nested viewer
 * builds each row's popup from the object's kind, with editors, submit dialogs and job actions,
 * and adds the items of the object's presentation information; the job actions run the query again
 * once they finish.
 */
package com.syrerio.jsc.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.syrerio.console.PresInfo;
import com.syrerio.console.ful.navigation.context.FulDefaultTableViewerContext;
import com.syrerio.console.jc.external.JcMenuContribution;
import com.syrerio.console.jc.external.JcMenuItemInfo;
import com.syrerio.console.sc.external.ScNavigationContext;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.queries.JSQueryResult;
import com.syrerio.jsc.tws.beans.DomainHeader;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.editors.DomainEditor;
import com.syrerio.jsc.tws.editors.JSJobDefEditor;
import com.syrerio.jsc.tws.editors.JobInstanceOutputEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobInstance;
import com.syrerio.jsc.tws.extensions.JssJobStreamHeader;
import com.syrerio.jsc.tws.extensions.submit.Submit;
import com.syrerio.jsc.tws.extensions.submit.SubmitJob;
import com.syrerio.jsc.tws.extensions.submit.SubmitJobStream;
import com.syrerio.jsc.tws.editors.SubmitDialog;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSSupportOfSpecificPopup;

/**
 * A query of one kind of object, for the kinds that have no navigator of their own: it loads all
 * the objects of its query result that match its filter and shows their names in a table whose
 * popup menus are built from each object's presentation information.
 */
public class JsQueryNavigator extends JsBaseNavigator {

	/**
	 * Texts of the rerun and output items of a job of the plan.
	 */
	private static final java.util.ResourceBundle MAESTRO =
			java.util.ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/**
	 * A single name column: the constructors here set no tableList, so the viewer fills each row
	 * with one cell, the object's name.
	 */
	private static final String[] HEADERS = { nlsBaseResources.getString("NameLabel") };

	public JsQueryNavigator(String name, JSQueryResult result, JssModelFilter filter) {
		// The default viewer, whose popups come from the kind of each object.
		this(name, result, filter, new Viewer());
	}

	/** The query shown in the given table viewer. */
	public JsQueryNavigator(String name, JSQueryResult result, JssModelFilter filter, JsBaseTableViewer viewer) {
		// Also sets blockname, the name the column state is kept under.
		setNavigatorName(name);
		queryResult_ = result;
		ivFilter_ = filter;
		tableViewer = viewer;
		// The back link lets the viewer's change listener and the job actions run this query
		// again.
		tableViewer.setNavigator(this);
		queryOp = new JSLongRunningOperation() {
			public void run() {
				// Runs hold the navigator's lock, so a run started while another loads waits
				// instead of clearing the result under it.
				synchronized (JsQueryNavigator.this) {
					try {
						queryResult_.clearResult();
						// load answers true while there is more to read, so the loop reads until
						// the result is complete or a stop is asked for.
						while (queryResult_.load(ivFilter_) && !ivInterruptQuery)
							;
					} catch (JSException e) {
						// The exception is the event's topic, and the listener shows its message
						// under getErrorCode in getResourceBundle.
						broadcastAbortedEvent(e);
					}
					// Cleared inside the lock, so a run waiting on the lock starts without the
					// stop that ended this one.
					ivInterruptQuery = false;
				}
				// Sent after a failure too, so the table is still refreshed with whatever the
				// result holds.
				broadcastCompletedEvent();
			}
		};
		queryOp.addLongRunningOperationListener(queryOpListener);
	}

	public void init(JSEngine engine) {
		ivEngine_ = engine;
		// The engine must reach the result and the filter before the first load; without a filter,
		// load is given null.
		queryResult_.setEngine(engine);
		if (ivFilter_ != null)
			ivFilter_.setJSEngine(engine);
		runQuery(false);
	}

	protected FulDefaultTableViewerContext createTableContext(ScNavigationContext context, ImageIcon icon) {
		// No framework table context, because the results are shown in this navigator's own
		// viewer.
		return null;
	}

	protected String[] getHeaders() {
		return HEADERS;
	}

	protected String getErrorCode() {
		// Message id shown when a run is aborted.
		return "GJS2132E";
	}

	protected String getResourceBundle() {
		return "com.syrerio.jsc.tws.resources.JSMaestroMessages";
	}

	public JssModelFilter getFilter() {
		return ivFilter_;
	}

	/** The table of the query: the popup of a row holds the menu items of its object. */
	static class Viewer extends JsBaseTableViewer {
		protected JcMenuContribution getPopupMenuContribution(JssModelComp object, boolean readOnly) {
			JcMenuContribution contribution = new JcMenuContribution();
			// Parent of the editors and dialogs the items open: the window that holds the table.
			final JFrame frame = (JFrame) SwingUtilities.getWindowAncestor(this);
			// Kind-specific items go in first, so Properties is the first item, the one a double
			// click on the row chooses.
			if (object instanceof DomainHeader) {
				final DomainHeader domain = (DomainHeader) object;
				add(contribution, nlsBaseResources.getString("Properties.MENU_ITEM"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						new DomainEditor(frame, domain.getJSEngine(), domain).initialize();
					}
				});
			} else if (object instanceof com.syrerio.jsc.tws.beans.CalendarHeader) {
				final com.syrerio.jsc.tws.beans.CalendarHeader calendar = (com.syrerio.jsc.tws.beans.CalendarHeader) object;
				add(contribution, nlsBaseResources.getString("Properties.MENU_ITEM"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						new com.syrerio.jsc.tws.editors.CalendarEditor(frame, calendar.getJSEngine(), calendar).initialize();
					}
				});
			} else if (object instanceof JssJobDefHeader) {
				final JssJobDefHeader definition = (JssJobDefHeader) object;
				add(contribution, nlsBaseResources.getString("Properties.MENU_ITEM"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// The job definition editor is only constructed here, with no initialize
						// call as the domain and calendar editors get.
						new JSJobDefEditor(frame, definition.getJSEngine(), definition, null);
					}
				});
				add(contribution, nlsBaseResources.getString("Submit.TITLE"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						SubmitJob job = new SubmitJob();
						job.setJSEngine(definition.getJSEngine());
						job.init();
						job.setName(definition.getName());
						// The definition's workstation is used both for the job and for the job
						// stream it is submitted in.
						job.setCpuName(definition.getWorkstation());
						job.setJobStreamCpu(definition.getWorkstation());
						job.setUser(definition.getLogin());
						job.initTask(definition.getTaskType(),
								definition.getTask().getTaskData());
						// The dialog's label reads workstation#name, for example CPU1#JOB1.
						submit(frame, job, definition.getWorkstation() + "#" + definition.getName());
					}
				});
			} else if (object instanceof com.syrerio.jsc.tws.beans.NTUserInstancePassword) {
				final com.syrerio.jsc.tws.beans.NTUserInstancePassword user = (com.syrerio.jsc.tws.beans.NTUserInstancePassword) object;
				add(contribution, nlsBaseResources.getString("Properties.MENU_ITEM"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						// the user's fields as a search of the password editor gives them: name and domain apart
						String name = user.getName();
						// The full name is held in a local first, so the domain is still split
						// from the full name after setName has changed the user.
						user.setName(com.syrerio.jsc.tws.beans.NTUserBase.splitFullyQualifiedName(name, 0));
						try {
							user.setDomain(com.syrerio.jsc.tws.beans.NTUserBase.splitFullyQualifiedName(name, 1));
						} catch (java.beans.PropertyVetoException veto) {
							// no listener vetoes the domain of a user of the list
						}
						new com.syrerio.jsc.tws.editors.NTUserInstancePasswordEditor(user, frame).setVisible(true);
					}
				});
			} else if (object instanceof JssJobInstance)
				addJobInstanceItems(contribution, (JssJobInstance) object, frame);
			// The presentation information's items follow the specific ones, with the object's
			// action listener and the read-only flag passed on.
			PresInfo info = object.getPresInfo();
			if (info != null)
				JSSupportOfSpecificPopup.buildExtendedPopup(info, contribution, object.getActionListener(), readOnly);
			// The job stream's Submit item comes after the presentation items, so it is the last
			// item of the menu.
			if (object instanceof JssJobStreamHeader) {
				final JssJobStreamHeader stream = (JssJobStreamHeader) object;
				add(contribution, nlsBaseResources.getString("Submit.TITLE"), new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						SubmitJobStream submit = new SubmitJobStream();
						submit.setJSEngine(stream.getJSEngine());
						submit.setName(stream.getName());
						submit.setJSWorkstationName(stream.getWorkstation());
						// the job stream's times, as offsets from the start of today
						java.util.Calendar today = java.util.Calendar.getInstance();
						// Midnight today: the hours, minutes and seconds become zero, but the
						// milliseconds of the current time are kept.
						today.set(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH),
								today.get(java.util.Calendar.DAY_OF_MONTH), 0, 0, 0);
						// Drops those leftover milliseconds; for example 1234567 becomes 1234000.
						long day = today.getTimeInMillis() / 1000 * 1000;
						try {
							// A negative time means none is set and is skipped; otherwise it is
							// added as an offset to midnight.
							if (stream.getTimeRestriction().getStartTime() >= 0)
								submit.getTimeRestriction().setStartTime(day + stream.getTimeRestriction().getStartTime());
							if (stream.getTimeRestriction().getDeadlineTime() >= 0)
								submit.getTimeRestriction().setDeadlineTime(day + stream.getTimeRestriction().getDeadlineTime());
						} catch (java.beans.PropertyVetoException refused) {
							// the definition's times were checked when it was saved
						}
						submit(frame, submit, stream.getWorkstation() + "#" + stream.getName());
					}
				});
			}
			return contribution;
		}

		/** The actions on a job of the plan: properties, cancel, rerun and its output; the list then runs again. */
		private void addJobInstanceItems(JcMenuContribution contribution, final JssJobInstance job, final JFrame frame) {
			// The Properties window reruns the query when it closes, so the list shows the job's
			// new state.
			add(contribution, nlsBaseResources.getString("Properties.MENU_ITEM"), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					new JssJobInstance.ActionHandler(new JssJobInstance[] { job }).openProperties(frame)
							.addWindowListener(new java.awt.event.WindowAdapter() {
								public void windowClosed(java.awt.event.WindowEvent w) {
									getNavigator().runQuery(false);
								}
							});
				}
			});
			add(contribution, nlsBaseResources.getString("Cancel"), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Cancel goes through the job's action handler as an action event with the job
					// as source and "Cancel" as command, and the query then runs again at once.
					new JssJobInstance.ActionHandler(new JssJobInstance[] { job }).actionPerformed(
							new ActionEvent(job, ActionEvent.ACTION_PERFORMED, "Cancel"));
					getNavigator().runQuery(false);
				}
			});
			add(contribution, MAESTRO.getString("RecoveryRerun.LABEL"), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Like Properties, the rerun window refreshes the list when it closes.
					new JssJobInstance.ActionHandler(new JssJobInstance[] { job }).openRerun(frame)
							.addWindowListener(new java.awt.event.WindowAdapter() {
								public void windowClosed(java.awt.event.WindowEvent w) {
									getNavigator().runQuery(false);
								}
							});
				}
			});
			add(contribution, MAESTRO.getString("Output.TITLE"), new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Opens the output of the job by its id.
					new JobInstanceOutputEditor(frame, job.getJSEngine(), null, job.getId());
				}
			});
		}

		/** Opens the submit dialog showing what is submitted. */
		private static void submit(JFrame frame, Submit submit, String what) {
			new SubmitDialog(frame, submit, new javax.swing.JLabel(what), nlsBaseResources.getString("Submit.TITLE"))
					.setVisible(true);
		}

		private static void add(JcMenuContribution contribution, String text, ActionListener listener) {
			JcMenuItemInfo item = new JcMenuItemInfo(text, null);
			// The label doubles as the action command.
			item.setActionCommand(text);
			item.addActionListener(listener);
			contribution.addMenuItem(item);
		}

		protected String getViewerHelpID() {
			// This viewer gives no help id.
			return null;
		}
	}
}
