package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * The link to the R/3 batch interface of one extended agent workstation: the code page that its
 * requests travel in, and the standard tasks that the console runs on it. A request goes out
 * through an R3BatchConnection and its answer comes back as text.
 */
public class R3BatchSession {

	private static final String UTF8 = "UTF-8";

	/** The sessions by workstation name. */
	private static final Map svSessions = new HashMap();

	/**
	 * The standard tasks by number, as the extended agent's method takes them: the method's type
	 * (GI reads, PI writes, PL lists), the workstation (placeholder CPUARG), then the r3batch task
	 * between backquotes; where the caller gives it (placeholder ARGS), the arguments hold that
	 * part. A number that no request uses names no task.
	 */
	private static final String[] TASKS = new String[19];

	static {
		TASKS[2] = "-t PL -c CPUARG ARGS";              // R/3 jobs
		TASKS[10] = "-t GI -c CPUARG -- `-t EX`";      // evaluate the expressions of a variant
		TASKS[12] = "-t PI -c CPUARG -- `-t MS`";      // modify a step
		TASKS[13] = "-t GI -c CPUARG -- `-t JD`";      // read a job definition
		TASKS[14] = "-t PI -c CPUARG -- `-t DJ`";      // define a job
		TASKS[15] = "-t PI -c CPUARG -- `-t MJ`";      // modify a job
		TASKS[16] = "-t GI -c CPUARG -- `-t CS`";      // the status of a job
		TASKS[17] = "-t PL -c CPUARG ARGS";             // process chains
		TASKS[18] = "-t PL -c CPUARG ARGS";             // info packages (and jobs)
	}

	private final String ivCpuName;

	private final String ivCodepage;

	private R3BatchSession(String cpuName, String codepage) {
		ivCpuName = cpuName;
		ivCodepage = codepage;
	}

	/**
	 * @return the session of the workstation, opened with the given code page the first time
	 */
	public static synchronized R3BatchSession getSession(String cpuName, String codepage) {
		// A null workstation name is kept under "", so such calls share one session.
		String key = cpuName == null ? "" : cpuName;
		R3BatchSession s = (R3BatchSession) svSessions.get(key);
		if (s == null) {
			// A null code page means UTF-8. Later calls for the same workstation do not change the
			// code page.
			s = new R3BatchSession(key, codepage == null ? UTF8 : codepage);
			svSessions.put(key, s);
		}
		return s;
	}

	/**
	 * @return the session of the task's workstation, or null for a task with no workstation
	 */
	public static R3BatchSession getSession(R3BATCH r3b) {
		if (r3b == null || r3b.getCpuName() == null) {
			return null;
		}
		// UTF-8 applies only when no session of this workstation is open yet.
		return getSession(r3b.getCpuName(), UTF8);
	}

	public String getCpuName() {
		return ivCpuName;
	}

	/**
	 * @return whether the requests of this workstation travel in UTF-8
	 */
	public boolean supportsUTF8() {
		// Both spellings are accepted, in any case.
		return UTF8.equalsIgnoreCase(ivCodepage) || "UTF8".equalsIgnoreCase(ivCodepage);
	}

	/**
	 * @return the command line of a standard task
	 * @exception IllegalArgumentException for a number that names no task
	 */
	public static String getTask(int standardTask) {
		// A number outside 0 to 18, or one with an empty slot, throws.
		if (standardTask < 0 || standardTask >= TASKS.length || TASKS[standardTask] == null) {
			throw new IllegalArgumentException("No R/3 batch task " + standardTask);
		}
		return TASKS[standardTask];
	}

	public static BufferedReader sendDataWithResponse(R3BatchOutputBuffer buffer, int standardTask) {
		// The task runs without arguments of its own.
		return sendDataWithResponse(buffer, standardTask, null);
	}

	/**
	 * Sends the buffer to the task's workstation and gives its answer; a failed request answers
	 * nothing.
	 */
	public static BufferedReader sendDataWithResponse(R3BatchOutputBuffer buffer, int standardTask, String args) {
		byte[] answer = new R3BatchConnection().sendDataWithResponse(buffer, standardTask, args);
		// Opens a UTF-8 session for the workstation when there is none yet.
		R3BatchSession session = getSession(buffer.getCpuSapName(), null);
		// Without UTF-8, the answer is read in the platform's file.encoding.
		String encoding = session.supportsUTF8() ? UTF8 : System.getProperty("file.encoding");
		try {
			return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(answer), encoding));
		} catch (UnsupportedEncodingException e) {
			// When the encoding name is not known, the answer is read with the default charset.
			return new BufferedReader(new InputStreamReader(new ByteArrayInputStream(answer)));
		}
	}
}
