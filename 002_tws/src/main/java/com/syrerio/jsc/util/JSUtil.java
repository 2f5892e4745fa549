package com.syrerio.jsc.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Helpers shared by the scheduling console.
 */
public final class JSUtil {

	/** The version of the console, as kept in saved filters. */
	public static final String VERSION = "1.3";

	/** Debug output is written when the system property jsc.debug is true. */
	private static final boolean DEBUG = Boolean.getBoolean("jsc.debug");

	/**
	 * Holds only static helpers and is never instantiated.
	 */
	private JSUtil() {
	}

	/**
	 * Writes a debug line (and the stack of a Throwable) when debugging is on.
	 */
	public static void debug(String where, Object what) {
		// The property is read once, when the class loads, so setting it later changes nothing.
		if (!DEBUG)
			return;
		System.err.println(where + " " + what);
		if (what instanceof Throwable)
			((Throwable) what).printStackTrace();
	}

	public static String getVersionAsString() {
		return VERSION;
	}

	/** The version as a number: "1.3" gives 13. */
	public static int getVersionAsInt() {
		// Every character but the digits is dropped: "1.3" gives 13. A version with no digit makes
		// parseInt throw NumberFormatException.
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < VERSION.length(); i++)
			if (Character.isDigit(VERSION.charAt(i)))
				digits.append(VERSION.charAt(i));
		return Integer.parseInt(digits.toString());
	}

	/**
	 * Drops the brackets around a mnemonic: "(F)" or "[F]" give "F".
	 */
	public static String removeBracket(String text) {
		if (text == null)
			return "";
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Each bracket character is dropped wherever it is, paired or not: "File (F)" gives
			// "File F" after the trim.
			if ("()[]".indexOf(c) < 0)
				out.append(c);
		}
		return out.toString().trim();
	}

	/**
	 * The first component in the container's tree (the container included) that is an
	 * instance of the class, or null.
	 */
	public static Component findComponentOfClass(Component root, Class cls) {
		if (root == null)
			return null;
		// The search is depth first, the root before its children, so the order of getComponents
		// decides which match is returned.
		if (cls.isInstance(root))
			return root;
		if (root instanceof Container) {
			Component[] children = ((Container) root).getComponents();
			for (int i = 0; i < children.length; i++) {
				Component found = findComponentOfClass(children[i], cls);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Enables or disables every button in the container's tree. */
	public static void setButtonEnabled(Container root, boolean enabled) {
		Component[] children = root.getComponents();
		for (int i = 0; i < children.length; i++) {
			// A button is a Container too, so buttons nested inside it are reached as well.
			if (children[i] instanceof AbstractButton)
				children[i].setEnabled(enabled);
			if (children[i] instanceof Container)
				setButtonEnabled((Container) children[i], enabled);
		}
	}

	/** The frame the component sits in, or null. */
	public static JFrame getJFrame(Component c) {
		if (c == null)
			return null;
		if (c instanceof JFrame)
			return (JFrame) c;
		Window w = SwingUtilities.getWindowAncestor(c);
		// Owners are followed until a frame is found, so a dialog owned by a frame gives that
		// frame.
		while (w != null && !(w instanceof JFrame))
			w = w.getOwner();
		return (JFrame) w;
	}

	/** The package of the engine plug-in's own versions of the generic classes. */
	public static final String EXTENSION_PACKAGE = "com.syrerio.jsc.tws.extensions";

	/**
	 * A new instance of the engine plug-in's class of the simple name (in the BeanInfo search
	 * path, then the extension package), or null when there is none.
	 */
	public static Object newExtensionInstance(String simpleName) {
		String[] path = java.beans.Introspector.getBeanInfoSearchPath();
		List packages = new ArrayList(java.util.Arrays.asList(path));
		// The extension package is searched last and is added only once.
		if (!packages.contains(EXTENSION_PACKAGE))
			packages.add(EXTENSION_PACKAGE);
		for (int i = 0; i < packages.size(); i++) {
			try {
				// The first package that holds the class wins. Only ClassNotFoundException moves
				// on to the next package; any other failure ends the search with null.
				return Class.forName(packages.get(i) + "." + simpleName).newInstance();
			} catch (ClassNotFoundException e) {
				// look in the next package
			} catch (Exception e) {
				debug("JSUtil::newExtensionInstance " + simpleName, e);
				return null;
			} catch (LinkageError e) {
				debug("JSUtil::newExtensionInstance " + simpleName, e);
				return null;
			}
		}
		return null;
	}

	/** The known time zone ids of three characters, such as "GMT" or "EST", sorted. */
	public static String[] getAvailableTimeZoneAs3CharID() {
		// An id can be listed more than once, so duplicates are skipped before the sort.
		String[] ids = TimeZone.getAvailableIDs();
		List list = new ArrayList();
		for (int i = 0; i < ids.length; i++)
			if (ids[i].length() == 3 && !list.contains(ids[i]))
				list.add(ids[i]);
		java.util.Collections.sort(list);
		return (String[]) list.toArray(new String[list.size()]);
	}

	/**
	 * The tag that names the same zone as the id (ignoring case, or with the same rules), or an
	 * empty string when none does.
	 */
	public static String findTimeZoneID(String id, String[] tags) {
		if (id == null || tags == null)
			return "";
		for (int i = 0; i < tags.length; i++)
			if (tags[i].equalsIgnoreCase(id.trim()))
				return tags[i];
		TimeZone zone = TimeZone.getTimeZone(id.trim());
		// TimeZone gives GMT for an id it does not know, so a zone whose id differs from the one
		// asked for means the id is unknown.
		if (!zone.getID().equalsIgnoreCase(id.trim()))
			return "";
		for (int i = 0; i < tags.length; i++)
			if (tags[i].trim().length() > 0 && TimeZone.getTimeZone(tags[i]).hasSameRules(zone))
				return tags[i];
		return "";
	}
}
