package com.syrerio.uif.util;

import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes trace records. A record is written only when the bean, the record's component and the
 * record's type all have tracing on; each line holds the parts the print settings select, then
 * the prefix and the text. Beans are registered by name so that every class of a package shares
 * one bean.
 */
public class UFTraceBean
{
	/** Record prefixes. */
	public static final String PREFIX_BLANK = "";
	/**
	 * Prefixes are written right before the text with nothing between, so each ends with a space.
	 */
	public static final String PREFIX_ENTRY = "Entering ";
	public static final String PREFIX_EXIT = "Exiting ";
	public static final String PREFIX_ELAPSED_TIME = "Elapsed time ";

	/** The component every bean starts with. */
	public static final int COMP_NULL = 0;

	/** The types every bean starts with. */
	public static final int TYPE_NULL = 0;
	public static final int TYPE_INFORMATION = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_ERROR = 3;
	public static final int TYPE_DEBUG = 4;
	public static final int TYPE_METHOD_ENTRY = 5;
	public static final int TYPE_METHOD_EXIT = 6;
	public static final int TYPE_CONSTRUCTOR = 7;
	public static final int TYPE_DESTRUCTOR = 8;
	public static final int TYPE_ELAPSED_TIME = 9;

	/**
	 * This is one registry for all beans, keyed by the name given at registration and not by the
	 * bean's own name.
	 */
	private static Hashtable cvRegistered = new Hashtable();

	private String ivName;
	private boolean ivTracing;

	// Components and types: labels and tracing flags, indexed by id.
	private Vector ivCompLabels = new Vector(), ivCompOn = new Vector();
	private Vector ivTypeLabels = new Vector(), ivTypeOn = new Vector();

	private boolean ivPrintTimeDateStamp, ivPrintMillisecondStamp, ivPrintThreadLabel, ivPrintThreadID;
	private boolean ivPrintComponentLabel, ivPrintComponentText, ivPrintTypeLabel, ivPrintTypeText;
	/**
	 * These label texts are used until they are set; UIFTraceLoader replaces them with texts from
	 * a bundle.
	 */
	private String ivThreadLabelText = "Thread", ivComponentLabelText = "Component", ivTypeLabelText = "Type";

	private PrintStream ivOut = System.out;

	/**
	 * @param name the bean's name
	 * @param tracing whether the bean writes records at all
	 * @param text what the bean traces
	 */
	public UFTraceBean(String name, boolean tracing, String text)
	{
		ivName = name;
		ivTracing = tracing;

		// The Null component takes id 0, so the first component a caller creates gets id 1.
		createTraceComponent("Null", false, "No component");
		// This order makes each type's id equal its TYPE_ constant: Null is 0 and ElapsedTime is
		// 9.
		String[] types = { "Null", "Information", "Warning", "Error", "Debug", "MethodEntry", "MethodExit",
			"Constructor", "Destructor", "ElapsedTime" };
		for (int i = 0; i < types.length; i++)
			createTraceType(types[i], false, types[i]);
	}

	/**
	 * Returns the bean registered under the name, or null.
	 */
	public static UFTraceBean myRegisteredTraceBean(String name)
	{
		return (UFTraceBean)cvRegistered.get(name);
	}

	/**
	 * Registers this bean under the name; throws if another bean holds it.
	 */
	public void registerTraceBean(String name) throws UFTraceBeanException
	{
		// The lock makes the check and the put one step, so two beans can never take the same
		// name.
		synchronized (cvRegistered)
		{
			// A name already held is refused even when it is this same bean.
			if (cvRegistered.containsKey(name))
				throw new UFTraceBeanException("A UFTraceBean is already registered as " + name);
			cvRegistered.put(name, this);
		}
	}

	public String getName()
	{
		return ivName;
	}

	/**
	 * Adds a component and returns its id.
	 */
	public synchronized int createTraceComponent(String label, boolean tracing, String text)
	{
		// The label and the flag are added together, so one id indexes both vectors.
		ivCompLabels.addElement(label);
		ivCompOn.addElement(Boolean.valueOf(tracing));
		// Ids are never removed, so an id stays valid for the bean's life.
		return ivCompLabels.size() - 1;
	}

	/**
	 * Adds a type and returns its id.
	 */
	public synchronized int createTraceType(String label, boolean tracing, String text)
	{
		ivTypeLabels.addElement(label);
		ivTypeOn.addElement(Boolean.valueOf(tracing));
		return ivTypeLabels.size() - 1;
	}

	public synchronized void makeComponentTracing(int component, boolean tracing)
	{
		// An id that was never created throws ArrayIndexOutOfBoundsException here, while isOn just
		// returns false for it.
		ivCompOn.setElementAt(Boolean.valueOf(tracing), component);
	}

	public synchronized void makeTypeTracing(int type, boolean tracing)
	{
		ivTypeOn.setElementAt(Boolean.valueOf(tracing), type);
	}

	/**
	 * Returns the registered beans by name (a copy), for the trace options dialog.
	 */
	public static Hashtable getRegisteredTraceBeans()
	{
		// The copy is shallow: changing names in it leaves the registry unchanged, but the beans
		// are the same objects.
		return (Hashtable)cvRegistered.clone();
	}

	public synchronized boolean isTracing()
	{
		return ivTracing;
	}

	public synchronized void setTracing(boolean tracing)
	{
		ivTracing = tracing;
	}

	/**
	 * Returns the labels of the components (a copy), indexed by id.
	 */
	public synchronized Vector getComponentLabels()
	{
		return (Vector)ivCompLabels.clone();
	}

	/**
	 * Returns the labels of the types (a copy), indexed by id.
	 */
	public synchronized Vector getTypeLabels()
	{
		return (Vector)ivTypeLabels.clone();
	}

	public synchronized boolean isComponentTracing(int component)
	{
		return isOn(ivCompOn, component);
	}

	public synchronized boolean isTypeTracing(int type)
	{
		return isOn(ivTypeOn, type);
	}

	/**
	 * Writes the record if the settings select it, and returns the current time in milliseconds
	 * either way, so that callers can time what lies between two records.
	 */
	public long traceRecord(String prefix, int component, int type, String text)
	{
		// The time is read before the lock, so waiting for another thread's record is not counted.
		long now = System.currentTimeMillis();

		synchronized (this)
		{
			// A null stream, or a component or type id out of range, writes nothing and does not
			// throw.
			if (!ivTracing || ivOut == null || !isOn(ivCompOn, component) || !isOn(ivTypeOn, type))
				return now;

			StringBuffer line = new StringBuffer();
			// With thread ID, component text and type text on, as UIFTraceLoader sets them, a line
			// reads "[main] [UIF] [MethodEntry] Entering run".
			if (ivPrintTimeDateStamp)
				line.append(DateFormat.getDateTimeInstance().format(new Date(now))).append(' ');
			if (ivPrintMillisecondStamp)
				line.append(now).append(' ');
			part(line, ivPrintThreadLabel, ivThreadLabelText, ivPrintThreadID, Thread.currentThread().getName());
			part(line, ivPrintComponentLabel, ivComponentLabelText, ivPrintComponentText, (String)ivCompLabels.elementAt(component));
			part(line, ivPrintTypeLabel, ivTypeLabelText, ivPrintTypeText, (String)ivTypeLabels.elementAt(type));
			line.append(prefix).append(text);
			ivOut.println(line);
			// Each record is flushed at once, so it appears even when the stream buffers.
			ivOut.flush();
		}
		return now;
	}

	private static boolean isOn(Vector flags, int id)
	{
		// Ids that are negative or past the end count as off.
		return id >= 0 && id < flags.size() && ((Boolean)flags.elementAt(id)).booleanValue();
	}

	private static void part(StringBuffer line, boolean printLabel, String label, boolean printValue, String value)
	{
		// The label and the value are printed independently, so a label can appear without its
		// bracketed value.
		if (printLabel)
			line.append(label).append(": ");
		if (printValue)
			line.append('[').append(value).append("] ");
	}

	public void setPrintTimeDateStamp(boolean print)
	{
		ivPrintTimeDateStamp = print;
	}

	public void setPrintMillisecondStamp(boolean print)
	{
		ivPrintMillisecondStamp = print;
	}

	public void setPrintThreadLabel(boolean print)
	{
		ivPrintThreadLabel = print;
	}

	public void setPrintThreadID(boolean print)
	{
		ivPrintThreadID = print;
	}

	public void setPrintComponentLabel(boolean print)
	{
		ivPrintComponentLabel = print;
	}

	public void setPrintComponentText(boolean print)
	{
		ivPrintComponentText = print;
	}

	public void setPrintTypeLabel(boolean print)
	{
		ivPrintTypeLabel = print;
	}

	public void setPrintTypeText(boolean print)
	{
		ivPrintTypeText = print;
	}

	public void setThreadLabelText(String text)
	{
		ivThreadLabelText = text;
	}

	public void setComponentLabelText(String text)
	{
		ivComponentLabelText = text;
	}

	public void setTypeLabelText(String text)
	{
		ivTypeLabelText = text;
	}

	/**
	 * Sends the records to the stream; with null, no record is written.
	 */
	public synchronized void setTraceOutputStream(OutputStream out)
	{
		// A PrintStream is used as given; any other stream is wrapped with autoflush. Null stops
		// all records.
		if (out == null || out instanceof PrintStream)
			ivOut = (PrintStream)out;
		else
			ivOut = new PrintStream(out, true);
	}
}
