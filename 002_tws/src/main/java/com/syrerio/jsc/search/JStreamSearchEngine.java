/*
 * Fills the search table with the database's job streams whose name matches the typed text, asking
 * the engine chunk by chunk until it reports that none are left. Each row holds a job stream
 * header. The name column reads the header directly, and the description is read by reflection,
 * which gives an empty text when the header has no getDescription method.
 */
package com.syrerio.jsc.search;

import java.util.ResourceBundle;
import java.util.Vector;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssJStreamFilter;

/**
 * Finds the job streams of the engine's database whose name matches the text.
 * Columns: name, description (and those that subclasses add to {@link #columns}).
 */
public class JStreamSearchEngine extends JSAbstractFindModel {

	protected static final String NAME_COLUMN = "JobStreamName.COLUMN";
	protected static final String DESCRIPTION_COLUMN = "DescriptionLabel";
	protected static final String WORKSTATION_COLUMN = "Workstation.COLUMN";

	protected ResourceBundle nlsResources =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
	/** The titles of the columns. */
	protected Vector columns = new Vector();
	/** The row of the last result taken. */
	protected int ivResultRow = -1;
	private JSEngine ivEngine;

	public JStreamSearchEngine() {
		// The column order must match getValueAt: column 0 is the name and column 1 is the
		// description.
		columns.addElement(nlsResources.getString(NAME_COLUMN));
		columns.addElement(nlsResources.getString(DESCRIPTION_COLUMN));
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	protected String[] getColumns() {
		return (String[]) columns.toArray(new String[columns.size()]);
	}

	public Object getValueAt(int row, int column) {
		Object header = getResultAt(row);
		if (column == 0 && header instanceof JssAStreamHeader)
			return ((JssAStreamHeader) header).getName();
		if (column == 1 && header instanceof JssAStreamHeader) {
			// the engine plug-in's job stream header has the description
			try {
				return header.getClass().getMethod("getDescription").invoke(header);
			} catch (ReflectiveOperationException e) {
				return "";
			}
		}
		return "";
	}

	public Object getResultAt(int row) {
		// getValueAt also goes through here, so painting any cell updates this row, not only
		// picking a result.
		ivResultRow = row;
		return super.getResultAt(row);
	}

	public void engineSearch(String text, Object filter) throws JSException {
		JssJStreamFilter streamFilter = filter instanceof JssJStreamFilter ? (JssJStreamFilter) filter
				: new JssJStreamFilter();
		// The typed text overwrites the name criterion of the look-in area's own filter, so it
		// stays set there after the search; a filter of another type, or null, is replaced by a
		// new job stream filter.
		streamFilter.setJobStreamNameCriterium(text);
		clearTable();
		// A new iterator for each search, so every search starts again from the first job stream;
		// each call moves the iterator and tells whether more are left, and each chunk is appended
		// as rows.
		JSIterator iterator = new JSIterator();
		boolean more = true;
		while (more) {
			Vector found = new Vector();
			more = ivEngine.getServices().listJobStreams(streamFilter, found, iterator);
			addRows(found);
		}
	}
}
