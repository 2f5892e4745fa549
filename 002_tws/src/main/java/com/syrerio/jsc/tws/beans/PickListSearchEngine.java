/*
 * Lists the R/3 jobs, info packages or process chains on the task set with setTask, as a
 * two-column find table. engineSearch sends one request on the task's logon buffer and reads the
 * whole answer. It splits the answer into records at '%' and turns each record of the chosen kind
 * into a row object. getValueAt then picks the two cells by that object's class. The kind is fixed
 * in the constructor and indexes both TASKS and KEYWORDS.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.tws.tasks.R3BATCH;
import com.syrerio.jsc.tws.util.ErrorException;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;
import com.syrerio.jsc.tws.util.R3BatchSession;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Finds on the R/3 system of a task the objects that an R/3 job can stand for: its jobs (TWS),
 * the info packages (BWIP) or the process chains (BWPC) of the business warehouse.
 */
public class PickListSearchEngine extends JSAbstractFindModel {

	public static final int TWS = 0;

	public static final int BWIP = 1;

	public static final int BWPC = 2;

	/** The standard tasks that list each kind. */
	private static final int[] TASKS = { 2, 18, 17 };

	/**
	 * Each kept record must start with the keyword of the chosen kind; for BWIP and BWPC the
	 * keyword is also sent as an option of the request.
	 */
	private static final String[] KEYWORDS = { "job", "infopackage", "processchain" };

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private final int ivType;

	private JSEngine ivEngine;

	private R3BATCH ivTask;

	public PickListSearchEngine(int type) {
		// A type outside 0 to 2 falls back to TWS, so TASKS[ivType] and KEYWORDS[ivType] stay in
		// range; new PickListSearchEngine(7) searches jobs.
		ivType = type < TWS || type > BWPC ? TWS : type;
	}

	public void setJSEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	public void setTask(R3BATCH task) {
		ivTask = task;
	}

	protected String[] getColumns() {
		return new String[] { " " + NLS.getString("SapJobName.COLUMN"), " " + NLS.getString("SapJobId.COLUMN") };
	}

	public Object getValueAt(int row, int col) {
		Object o = ivData.elementAt(row);
		// PickListInfoPackages extends PickList, so it must be tested before the PickList cast
		// below, or an info package row would show its job name instead of the package name; for a
		// process chain the second cell is the job name.
		if (o instanceof PickListInfoPackages) {
			PickListInfoPackages p = (PickListInfoPackages) o;
			return col == 0 ? p.getInfoPackagesName() : p.getJobID();
		}
		if (o instanceof PickListProcessChain) {
			PickListProcessChain p = (PickListProcessChain) o;
			return col == 0 ? p.getChainName() : p.getJobName();
		}
		PickList p = (PickList) o;
		return col == 0 ? p.getJobName() : p.getJobId();
	}

	/**
	 * Asks the R/3 system for the list; the text typed is the job name pattern.
	 */
	public void engineSearch(String text, Object filter) throws JSException {
		clearTable();
		String pattern = namePattern(text);
		R3BatchOutputBuffer buffer = R3BatchOutputBuffer.createBuffer(ivTask);
		ivTask.makeLogonInfo(buffer);
		// For BWIP with pattern P the command becomes -- `-t PL -infopackage -job "P"`; for TWS
		// the kind part is empty.
		String kind = ivType == TWS ? "" : " -" + KEYWORDS[ivType];
		BufferedReader in = R3BatchSession.sendDataWithResponse(buffer, TASKS[ivType],
				"-- `-t PL" + kind + " -job \"" + pattern + "\"`");
		StringBuffer answer = new StringBuffer();
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				answer.append(line).append('\n');
			}
		} catch (IOException e) {
			throw new JSException(e.toString());
		}
		Vector rows = new Vector();
		StringBuffer errors = new StringBuffer();
		// StringTokenizer skips empty records between '%' signs; a trimmed record that starts with
		// neither "error" nor the keyword is dropped.
		StringTokenizer st = new StringTokenizer(answer.toString(), "%");
		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			if (token.startsWith("error")) {
				errors.append(ErrorException.getMessage(token)).append('\n');
			} else if (token.startsWith(KEYWORDS[ivType])) {
				Object row = ivType == BWIP ? (Object) new PickListInfoPackages(token)
						: ivType == BWPC ? (Object) new PickListProcessChain(token) : new PickList(token);
				rows.addElement(row);
			}
		}
		// If any record was an error, all messages are thrown together and no row is added, so the
		// table stays as clearTable left it.
		if (errors.length() > 0) {
			throw new JSException(errors.toString().trim());
		}
		addRows(rows);
	}
}
