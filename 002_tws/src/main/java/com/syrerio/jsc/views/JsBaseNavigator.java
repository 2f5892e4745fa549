package com.syrerio.jsc.views;

import java.awt.Image;
import java.util.ResourceBundle;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import com.syrerio.console.fmk.external.IFmkContext;
import com.syrerio.console.ful.navigation.context.FulDefaultTableViewerContext;
import com.syrerio.console.common.external.PfTypeSafeList;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.sc.external.ScNavigationContext;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.queries.JSQueryResult;
import com.syrerio.jsc.util.JSLongRunningEvent;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSLongRunningOperationListener;

/**
 * A query of the plan or the database shown in the console's navigation: its name and image,
 * its filter, the table its results fill, and the operation that runs it in the background.
 * A failed run shows the subclass's error message.
 */
public abstract class JsBaseNavigator {

	/** The texts shared by the queries. */
	public static final ResourceBundle nlsBaseResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	protected JSEngine ivEngine_;
	protected JssModelFilter ivFilter_;
	protected JSQueryResult queryResult_;
	/** The view model the results are added to. */
	protected Object viewModel_;
	protected FulDefaultTableViewerContext tableContext;
	protected JsBaseTableViewer tableViewer;
	/** The columns of the table. */
	protected PfTypeSafeList tableList;
	/** The name under which the state of the columns is kept. */
	protected String blockname;
	/** Set to stop the query running. */
	protected volatile boolean ivInterruptQuery = false;
	protected JSLongRunningOperation queryOp;
	/** Shows the error of a query that failed; shows the rows in the table once it has run. */
	protected JSLongRunningOperationListener queryOpListener = new JSLongRunningOperationListener() {
		public void longRunningOperationEvent(JSLongRunningEvent event) {
			// A completed run fills the table only when there are both a table and a result; the
			// aborted branch is checked only for an event that is not completed.
			if (event.isCompleted() && tableViewer != null && queryResult_ != null) {
				// The rows are copied off the event thread, so the table gets a snapshot that the
				// next run's clearing and loading of the result cannot change.
				final Vector rows = new Vector(queryResult_);
				// The listener may be called on the operation's thread, and the table is only
				// touched on the event thread.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tableViewer.setObjects(rows, getHeaders());
					}
				});
			} else if (event.isAborted()) {
				// The topic of an aborted event is shown by its message when it is a throwable,
				// otherwise as its string, which is "null" when there is no topic.
				Object cause = event.getTopic();
				new JcMessageService().showMessage(getErrorCode(), getResourceBundle(), false,
						cause instanceof Throwable ? ((Throwable) cause).getMessage() : String.valueOf(cause));
			}
		}
	};

	private String ivNavigatorName;
	private Image ivImage;
	private IFmkContext ivContext;
	private ScNavigationContext ivNavigationContext;

	public String getNavigatorName() {
		return ivNavigatorName;
	}

	public void setNavigatorName(String name) {
		ivNavigatorName = name;
		// The column state is kept under the navigator's name, so renaming the navigator also
		// renames that state.
		blockname = name;
	}

	public Image getImage() {
		return ivImage;
	}

	public void setImage(Image image) {
		ivImage = image;
	}

	/** Opens the query on the engine. */
	public abstract void init(JSEngine engine);

	/** Keeps the console context and the navigation context of the query. */
	protected void init(IFmkContext context, ScNavigationContext navigationContext) {
		ivContext = context;
		ivNavigationContext = navigationContext;
	}

	/** The table the results are shown in. */
	public JsBaseTableViewer getTableViewer() {
		return tableViewer;
	}

	public IFmkContext getContext() {
		return ivContext;
	}

	protected void setNavigationContext(ScNavigationContext navigationContext) {
		ivNavigationContext = navigationContext;
	}

	/** Takes the view model the query fills. */
	protected void handleCommand(Object viewModel) {
		viewModel_ = viewModel;
	}

	/**
	 * Runs the query in the background; with the flag, a run going on is stopped first.
	 */
	public void runQuery(boolean interrupt) {
		// The flag is only set here; the query operation reads it between loads.
		if (interrupt)
			ivInterruptQuery = true;
		// With no operation nothing runs, and a flag set above stays set.
		if (queryOp != null)
			queryOp.start();
	}

	/** Reads the refresh settings of the query; none are kept by default. */
	protected void loadRefreshProperties() {
	}

	/** Keeps the state (width, order) of the columns of the table under the name. */
	protected void getTableColumnState(String name) {
	}

	/** Gives the columns their first state. */
	protected void initializeColumnStates() {
	}

	protected abstract FulDefaultTableViewerContext createTableContext(ScNavigationContext context, ImageIcon icon);

	protected abstract String[] getHeaders();

	/** The id of the message shown when the query fails. */
	protected abstract String getErrorCode();

	/** The bundle of that message. */
	protected abstract String getResourceBundle();

	public abstract JssModelFilter getFilter();
}
