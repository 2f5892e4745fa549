package com.syrerio.jsc.views;

import javax.swing.ImageIcon;

import com.syrerio.console.PresInfo;
import com.syrerio.console.ful.navigation.context.FulDefaultTableViewerContext;
import com.syrerio.console.jc.external.JcMenuContribution;
import com.syrerio.console.sc.external.ScNavigationContext;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.queries.JSQueryResult;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSSupportOfSpecificPopup;

/**
 * A query of one kind of object, for the kinds that have no navigator of their own: it loads all
 * the objects of its query result that match its filter and shows their names in a table whose
 * popup menus are built from each object's presentation information.
 */
public class JsQueryNavigator extends JsBaseNavigator {

	private static final String[] HEADERS = { nlsBaseResources.getString("NameLabel") };

	public JsQueryNavigator(String name, JSQueryResult result, JssModelFilter filter) {
		this(name, result, filter, new Viewer());
	}

	/** The query shown in the given table viewer. */
	public JsQueryNavigator(String name, JSQueryResult result, JssModelFilter filter, JsBaseTableViewer viewer) {
		setNavigatorName(name);
		queryResult_ = result;
		ivFilter_ = filter;
		tableViewer = viewer;
		tableViewer.setNavigator(this);
		queryOp = new JSLongRunningOperation() {
			public void run() {
				synchronized (JsQueryNavigator.this) {
					try {
						queryResult_.clearResult();
						while (queryResult_.load(ivFilter_) && !ivInterruptQuery)
							;
					} catch (JSException e) {
						broadcastAbortedEvent(e);
					}
					ivInterruptQuery = false;
				}
				broadcastCompletedEvent();
			}
		};
		queryOp.addLongRunningOperationListener(queryOpListener);
	}

	public void init(JSEngine engine) {
		ivEngine_ = engine;
		queryResult_.setEngine(engine);
		if (ivFilter_ != null)
			ivFilter_.setJSEngine(engine);
		runQuery(false);
	}

	protected FulDefaultTableViewerContext createTableContext(ScNavigationContext context, ImageIcon icon) {
		return null;
	}

	protected String[] getHeaders() {
		return HEADERS;
	}

	protected String getErrorCode() {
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
			PresInfo info = object instanceof MaeBaseHeader ? ((MaeBaseHeader) object).getPresInfo() : null;
			if (info != null)
				JSSupportOfSpecificPopup.buildExtendedPopup(info, contribution, object.getActionListener(), readOnly);
			return contribution;
		}

		protected String getViewerHelpID() {
			return null;
		}
	}
}
