package com.syrerio.jsc.tws.tasks;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.util.R3BatchOutputBuffer;

import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The task of a job that runs an R/3 batch job on an extended agent workstation: the R/3 job
 * (name and id) and the options of the run. Its task string reads, for example,
 * -job "NIGHTLY RUN" -i 09123400 -user BATCH -debug
 * It also writes the structures of the requests sent to the R/3 system.
 */
public class R3BATCH extends MaeTaskOptions {

	/**
	 * The type name, which also serves as the resource key of the task page.
	 */
	public static final String TASK_TYPE = "R3BATCH";

	/** The version of the request format; always eight characters. */
	private static final String VERSION = "01.00.00";

	/**
	 * When null, getEngine falls back to the task's own engine.
	 */
	private JSEngine ivEngine;

	private String ivCpuId = "";

	/**
	 * Null means "take the workstation of the job"; an empty string is returned as is.
	 */
	private String ivCpuName = null;

	private String ivJobName = "";

	private String ivJobId = "";

	private String ivUserName = "";

	private boolean ivDebug = false;

	private boolean ivTrace = false;

	private boolean ivBWIP = false;

	private boolean ivBWPC = false;

	/**
	 * Null when nothing is saved; rollbackSettings then leaves the fields alone.
	 */
	private String ivSavedTaskString = null;

	/**
	 * Each editor needs a public method allowPickListSearch(R3BATCH), which setCpuInfo calls by
	 * reflection.
	 */
	private final Vector ivPickListEditors = new Vector();

	public R3BATCH() {
		super();
	}

	public static String getVersion() {
		return VERSION;
	}

	public String getTaskType() {
		return TASK_TYPE;
	}

	public JSEngine getEngine() {
		return ivEngine != null ? ivEngine : getJSEngine();
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	/**
	 * The workstation chosen for the job: the R/3 requests go to it.
	 */
	public void setCpuInfo(String cpuId) {
		// The editors are told even when the id is empty.
		ivCpuId = cpuId == null ? "" : cpuId;
		// the info package editors of the task panel may search now
		for (int i = 0; i < ivPickListEditors.size(); i++) {
			Object editor = ivPickListEditors.elementAt(i);
			try {
				// A missing or failing allowPickListSearch stops the loop, and the remaining
				// editors are not told.
				editor.getClass().getMethod("allowPickListSearch", new Class[] { R3BATCH.class }).invoke(editor,
						new Object[] { this });
			} catch (Exception e) {
				throw new IllegalStateException("Cannot enable the search of " + editor + ": " + e);
			}
		}
	}

	public String getCpuId() {
		return ivCpuId;
	}

	/**
	 * @return the workstation name: the one set, else the workstation of the job
	 */
	public String getCpuName() {
		if (ivCpuName != null) {
			return ivCpuName;
		}
		// Only a job definition header supplies a workstation; any other context gives "".
		Object context = getJssContextObject();
		if (context instanceof com.syrerio.jsc.tws.beans.JssJobDefHeader) {
			return ((com.syrerio.jsc.tws.beans.JssJobDefHeader) context).getWorkstation();
		}
		return "";
	}

	public void setCpuName(String cpuName) {
		ivCpuName = cpuName;
	}

	public String getJobName() {
		return ivJobName;
	}

	public void setJobName(String name) {
		ivJobName = name == null ? "" : name;
	}

	public String getJobId() {
		return ivJobId;
	}

	public void setJobId(String id) throws PropertyVetoException {
		String value = id == null ? "" : id;
		// The listeners are asked first, so a veto leaves the old id in place.
		vetoListeners.fireVetoableChange("JobId", ivJobId, value);
		ivJobId = value;
	}

	public String getUserName() {
		return ivUserName;
	}

	public void setUserName(String name) {
		ivUserName = name == null ? "" : name;
	}

	public boolean getDebug() {
		return ivDebug;
	}

	public void setDebug(Boolean debug) throws PropertyVetoException {
		boolean value = debug != null && debug.booleanValue();
		// A veto leaves the old flag; null counts as false.
		vetoListeners.fireVetoableChange("Debug", Boolean.valueOf(ivDebug), Boolean.valueOf(value));
		ivDebug = value;
	}

	public boolean getTrace() {
		return ivTrace;
	}

	public void setTrace(Boolean trace) throws PropertyVetoException {
		boolean value = trace != null && trace.booleanValue();
		// A veto leaves the old flag; null counts as false.
		vetoListeners.fireVetoableChange("Trace", Boolean.valueOf(ivTrace), Boolean.valueOf(value));
		ivTrace = value;
	}

	public boolean getBWIP() {
		return ivBWIP;
	}

	public void setBWIP(Boolean b) {
		// This flag is not vetoable; null counts as false.
		ivBWIP = b != null && b.booleanValue();
	}

	public boolean getBWPC() {
		return ivBWPC;
	}

	public void setBWPC(Boolean b) {
		ivBWPC = b != null && b.booleanValue();
	}

	/**
	 * Registers an info package name editor (a PickListInfoPackageNameEditor), whose search is
	 * allowed once the task has its workstation.
	 */
	public void addPickListInfoPackageNameEditor(Object editor) {
		ivPickListEditors.addElement(editor);
	}

	public void removePickListInfoPackageNameEditor(Object editor) {
		ivPickListEditors.removeElement(editor);
	}

	/**
	 * @return the task string made of the fields
	 */
	public String getTaskString() {
		// Options follow a fixed order, and empty values and false flags are left out. For
		// example, name "NIGHTLY RUN", id 09123400 and debug give -job "NIGHTLY RUN" -i 09123400
		// -debug.
		StringBuffer sb = new StringBuffer();
		// The job name is always written. When empty it appears as "", so a following option is
		// not read as the name.
		sb.append("-job ").append(quote(ivJobName));
		if (ivJobId.length() > 0) {
			sb.append(" -i ").append(quote(ivJobId));
		}
		if (ivUserName.length() > 0) {
			sb.append(" -user ").append(quote(ivUserName));
		}
		if (ivDebug) {
			sb.append(" -debug");
		}
		if (ivTrace) {
			sb.append(" -trace");
		}
		if (ivBWIP) {
			sb.append(" -bwip");
		}
		if (ivBWPC) {
			sb.append(" -bwpc");
		}
		return sb.toString();
	}

	/**
	 * Sets the fields from a task string; an option it does not hold is cleared.
	 */
	public void setTaskString(String taskString) {
		// Every field is reset first, so an option missing from the string ends up empty or false.
		ivJobName = "";
		ivJobId = "";
		ivUserName = "";
		ivDebug = ivTrace = ivBWIP = ivBWPC = false;
		List words = split(taskString == null ? "" : taskString);
		for (int i = 0; i < words.size(); i++) {
			String w = (String) words.get(i);
			// An option word at the end of the string takes "" as its value.
			String next = i + 1 < words.size() ? (String) words.get(i + 1) : "";
			if (w.equals("-job")) {
				ivJobName = next;
				// Skips the value word so that it is not read as an option; unknown words are
				// skipped without effect.
				i++;
			} else if (w.equals("-i")) {
				ivJobId = next;
				i++;
			} else if (w.equals("-user")) {
				ivUserName = next;
				i++;
			} else if (w.equals("-debug")) {
				ivDebug = true;
			} else if (w.equals("-trace")) {
				ivTrace = true;
			} else if (w.equals("-bwip")) {
				ivBWIP = true;
			} else if (w.equals("-bwpc")) {
				ivBWPC = true;
			}
		}
	}

	private static String quote(String s) {
		// Empty or blank-holding values are quoted so that split reads them back as one word. ""
		// becomes a pair of quotes, and "A B" becomes "A B" in quotes.
		return s.length() == 0 || s.indexOf(' ') != -1 ? "\"" + s + "\"" : s;
	}

	/**
	 * Splits on blanks, keeping a "quoted text" as one word.
	 */
	private static List split(String s) {
		List words = new ArrayList();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (c == ' ') {
				i++;
			} else if (c == '"') {
				// A quote that is never closed takes the rest of the string as one word.
				int end = s.indexOf('"', i + 1);
				if (end == -1) {
					end = s.length();
				}
				// "" between quotes gives an empty word, which restores an empty value.
				words.add(s.substring(i + 1, end));
				i = end + 1;
			} else {
				int end = s.indexOf(' ', i);
				if (end == -1) {
					end = s.length();
				}
				words.add(s.substring(i, end));
				i = end;
			}
		}
		return words;
	}

	/**
	 * The task string is saved rather than the separate fields, and rollback parses it back.
	 */
	public void saveSettings() {
		super.saveSettings();
		ivSavedTaskString = getTaskString();
	}

	public void rollbackSettings() {
		super.rollbackSettings();
		if (ivSavedTaskString != null) {
			setTaskString(ivSavedTaskString);
		}
	}

	public void commitSettings() {
		super.commitSettings();
		// A later rollback finds nothing saved and keeps the committed fields.
		ivSavedTaskString = null;
	}

	/**
	 * Writes the logon structure: the workstation and the R/3 user.
	 */
	public void makeLogonInfo(R3BatchOutputBuffer buffer) {
		// The workstation comes from getCpuName, so the job's workstation is used when none was
		// set.
		appendStructure(buffer, "logon", new String[] { getCpuName(), ivUserName });
	}

	/**
	 * Writes the request for the long texts of a selection.
	 */
	public void makeSeltextlong(R3BatchOutputBuffer buffer, String dtype, String reqtype, String selname,
			String selstatus) {
		appendStructure(buffer, "seltextlong", new String[] { dtype, reqtype, selname, selstatus });
	}

	/**
	 * Writes a structure into a buffer.
	 */
	public static void appendStructure(R3BatchOutputBuffer buffer, String name, String[] fields) {
		buffer.newStructure(name);
		for (int i = 0; i < fields.length; i++) {
			// Null fields are handed to the buffer as "".
			buffer.append(fields[i] == null ? "" : fields[i]);
		}
	}

	/**
	 * @return a structure as text: "\n%name " and the fields, each a four-digit length and its
	 *         content; an empty field is sent as one blank
	 */
	public static String makeStructure(String name, String[] fields) {
		// Example: "logon" with fields "CPU1" and "" gives a newline, then %logon, a blank,
		// 0004CPU1, and 0001 followed by one blank.
		StringBuffer sb = new StringBuffer("\n%").append(name).append(' ');
		for (int i = 0; i < fields.length; i++) {
			String f = fields[i] == null || fields[i].length() == 0 ? " " : fields[i];
			// The last four characters are kept, so a length of 12 becomes 0012.
			String length = "000" + f.length();
			sb.append(length.substring(length.length() - 4)).append(f);
		}
		return sb.toString();
	}
}
