package com.syrerio.jsc.tws.util;

import com.syrerio.Maestro.EngineHelper;
import com.syrerio.framework.SysAdminException.ExStdlib;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/* 
 * Class that initiates the connection to SAP and sends the request.
 * Not intended for use outside of the context of this package.
 */
class R3BatchConnection implements Runnable {

	/** The name of the class (used for tracing and logging). */
	private static final String CLASSNAME = R3BatchConnection.class.getName();

	/**
	 * Always false and never read in the code shown.
	 */
	private static final boolean ivPlan = false;

	private boolean isError = false;

	/**
	 * CPU id of the host that this instance's current request connects to.
	 */
	private String ivCpuId = "";

	private JSEngine ivEngine = null;

	private iom ivIomChannel = null;

	private String ivArgv = null;

	private byte[] ivIomKey = null;

	private R3BATCH ivR3Batch = null;

	private Thread ivThread = null;

	private static final String EOF = "%eof";
	
	private static final String DEBUG = "debug";
	
	private static final String TRACE = "trace";

	/**
	 * Never reset, so a second request on the same instance returns the earlier response bytes
	 * followed by the new ones.
	 */
	private ByteArrayOutputStream ivByteArrayOS = new ByteArrayOutputStream();

	/**
	 * Package-private constructor.
	 */
	R3BatchConnection() {
		if (JSCTwsUtilLogger.TraceLog.isLogging()) {
			JSCTwsUtilLogger.TraceLog.entering(CLASSNAME, "::R3BatchConnection()");
		}

		if (JSCTwsUtilLogger.TraceLog.isLogging()) {
			JSCTwsUtilLogger.TraceLog.exiting(CLASSNAME, "::R3BatchConnection()");
		}
	}

	/**
	 * Runs a standard task on the SAP system and collects its response.
	 * 
	 * @param r3b
	 * @param standardTask
	 * @param args
	 * @return bytes of the response from the SAP system
	 */
	byte[] executeTask(R3BATCH r3b, int standardTask, String args)
			throws ErrorException {
		byte[] b = null;
		// Fields are set before connect() because run(), on the connection thread, reads them
		// instead of taking parameters.
		ivR3Batch = r3b;
		ivCpuId = r3b.getCpuId();
		// The task template may hold an ARGS placeholder, filled only when args is non-null, and a
		// CPUARG placeholder, always filled with the CPU name.
		String task = R3BatchSession.getTask(standardTask);
		if (args != null) {
			task = setArguments(task, args);
		}
		ivArgv = setCpuNameInTheTask(task, r3b.getCpuName());
		ivEngine = r3b.getEngine();
		try {
			// connect() returns after starting the thread, so open() below runs while
			// ConnectToHostCpu may still be in progress.
			connect();
			if (ivIomChannel == null) {
				return new byte[0];
			}
			// call an open on the channel
			ivIomChannel.open();
			// read the response until the end marker or the end of data
			byte[] re = null;
			boolean end = false;
			// Stops on the first chunk containing the end marker or on a null receive; a marker
			// split across two chunks is not detected.
			do {
				re = ivIomChannel.receive();
				if (re != null) {
					ivByteArrayOS.write(re);
					// Decodes with the platform default charset just to search for the marker; the
					// raw bytes are what is kept.
					if (new String(re).indexOf(EOF) != -1) {
						end = true;
					}
				} else {
					end = true;
				}
			}
			while (!end);
		}
		catch (Exception e) {
			// a failed request yields an empty response
			return new byte[0];
		}
		finally {
			// Runs even on the early empty return, so the channel is always closed and nulled once
			// the request ends.
			closeIOM();			
		}
		b = ivByteArrayOS.toByteArray();
		return b;
	}

	private String setCpuNameInTheTask(String task, String cpuname) {
		String index = "CPUARG";
		return StringVariantUtility.replace(task, index, cpuname);
	}

	private String setArguments(String argv, String arg) {
		String index = "ARGS";
		return StringVariantUtility.replace(argv, index, arg);
	}
	
	/**
	 * Same as executeTask but sends the buffer's bytes before reading; every failure path returns
	 * an empty array instead of throwing.
	 */
	byte[] sendDataWithResponse(R3BatchOutputBuffer b, int standardTask, String args) {
		byte[] retVal = null;
		ivCpuId = b.getCpuHostId();
		ivR3Batch = b.getR3BATCH();
		String task = R3BatchSession.getTask(standardTask);
		if (args != null) {
			task = setArguments(task, args);
		}
		ivArgv = setCpuNameInTheTask(task, b.getCpuSapName());
		ivEngine = b.getEngine();
		try {
			connect();
			if (ivIomChannel == null) {
				return new byte[0];
			}
			ivIomChannel.open();
			byte[] bs = b.getBytes();
			// Re-checked because run() on the connection thread may close the channel on failure.
			if (ivIomChannel == null) {
				return new byte[0];
			}
			ivIomChannel.send(bs);			
			// read the response			 
			byte[] re = null;
			boolean end = false;
			do {
				if (ivIomChannel == null) {
					return new byte[0];
				}
				re = ivIomChannel.receive();
				if (re != null) {
					ivByteArrayOS.write(re);
					if (new String(re).indexOf(EOF) != -1) {
						end = true;
					}
				} else {
					end = true;
				}
			}
			while (!end);
		}
		catch (IOException ioe) {
			isError = true;
			return new byte[0];
		}
		catch (ExStdlib exst) {
			isError = true;
			return new byte[0];
		}
		catch (Exception e) {			
			// a failed request yields an empty response
			isError = true;
			return new byte[0];
		}
		finally {			
			closeIOM();
		}		
		retVal = ivByteArrayOS.toByteArray();		
		return retVal;
	}

	/**
	 * Builds an ErrorException from the given SAP error message and throws it.
	 * 
	 * @param m
	 * @throws ErrorException
	 */
	public static void throwsErrorException(String m) throws ErrorException {
		ErrorException ee = new ErrorException(
				(new Integer(ErrorException.getSeverity(m))).intValue(),
				ErrorException.getDate(m), ErrorException.getMessage(m));
		throw ee;
	}

	void sendData(R3BatchOutputBuffer b, int standardTask) {
		ivCpuId = b.getCpuHostId();
		ivR3Batch = b.getR3BATCH();
		String task = R3BatchSession.getTask(standardTask);
		ivArgv = setCpuNameInTheTask(task, b.getCpuSapName());
		ivEngine = b.getEngine();
		try {
			connect();
			// call an open on the channel
			ivIomChannel.open();
			// send the data
			byte[] bs = b.getBytes();			
			ivIomChannel.send(bs);
		}
		catch (Exception e) {
			e.printStackTrace();
			return;
		} 
		finally {
			closeIOM();
		}
	}

	/**
	 * Creates the IOM channel and starts the thread that asks the engine to
	 * connect to the host CPU.
	 */
	private void connect() {
		// Only ExStdlib is caught; on it ivIomChannel may stay null, which callers check.
		try {
			ivIomChannel = new iom();
			ivIomKey = ivIomChannel.getKey();
			ivThread = new Thread(this, "SAP_CONNECTION");
			ivThread.start();
		}
		catch (ExStdlib e) {
			e.printStackTrace();
		}
	}

	/**
	 * @return the isError flag
	 */
	public boolean isError() {
		return this.isError;
	}

	public void run() {
		final String methodName = "::run()";
		if (JSCTwsUtilLogger.TraceLog.isLogging())
			JSCTwsUtilLogger.TraceLog.entering(CLASSNAME, methodName);
		String format = "";
		try {
			// Inserts " -debug" before the last backquote, so ivArgv must contain one; otherwise
			// substring(0, -1) throws and the catch marks the error.
			if (ivR3Batch.getDebug()
					&& (ivArgv.lastIndexOf(DEBUG) == -1)) {
				// the debug attribute is defined and not already present
				int a = ivArgv.lastIndexOf("`");
				ivArgv = ivArgv.substring(0, a);
				ivArgv += " -debug `";
			}
			if (ivR3Batch.getTrace()
					&& (ivArgv.lastIndexOf(TRACE) == -1)) {
				// the trace attribute is defined and not already present
				int a = ivArgv.lastIndexOf("`");
				ivArgv = ivArgv.substring(0, a);
				ivArgv += " -trace `";
			}
			String m = ivArgv;
			if (ivEngine == null)
				ivEngine = ivR3Batch.getEngine();
			EngineHelper.narrow(ivEngine.getServices().getSchedulerRep())
					.ConnectToHostCpu(ivIomKey, ivCpuId, m, false);
		}
		catch (Throwable e) {
			// Any failure, including in ConnectToHostCpu, closes the channel so the waiting reader
			// stops.
			ivThread = null;
			isError = true;
			ivIomChannel.close();
		}
	}

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		try {
			closeIOM();
		} finally {
			super.finalize();   			
		}
	}

	/**
	 * The empty send comes before close; on failure the channel is still closed and nulled so
	 * later calls skip it.
	 */
	private void closeIOM() {
		try {
			if (ivIomChannel != null) {
				// send an empty buffer before closing the channel
				ivIomChannel.send(new byte[0]);
				ivIomChannel.close();
				ivIomChannel = null;
			}
		} catch (Exception e) {
			ivIomChannel.close();
			ivIomChannel = null;
			if (JSCTwsUtilLogger.TraceLog.isLogging())
				JSCTwsUtilLogger.TraceLog.throwing(CLASSNAME, "::closeIOM()", e);
		}
	}
}
