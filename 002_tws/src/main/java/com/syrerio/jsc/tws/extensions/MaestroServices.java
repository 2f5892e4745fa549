/*
 * Static helpers around the engine's Engine, Database and Plan objects. Each helper forwards its
 * call and turns a RuntimeException into a JSException that carries the exception's message, or
 * its toString when there is no message. A list helper lets the engine fill the holder with the
 * whole array, then replaces holder.value with the slice chosen by the JSIterator, advances the
 * iterator and returns whether elements remain. Every list call fetches the whole list again and
 * keeps only the next slice, so a caller pages through by calling again with the same iterator.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.CpuClass;
import com.syrerio.Maestro.CpuClassHolder;
import com.syrerio.Maestro.CpuClassListHolder;
import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.Domain;
import com.syrerio.Maestro.DomainListHolder;
import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineInformationEXT82Holder;
import com.syrerio.Maestro.EngineInformationHolder;
import com.syrerio.Maestro.Parm;
import com.syrerio.Maestro.ParmHolder;
import com.syrerio.Maestro.Plan;
import com.syrerio.Maestro.Prompt;
import com.syrerio.Maestro.PromptHolder;
import com.syrerio.Maestro.UserInstance;
import com.syrerio.Maestro.UserInstanceListHolder;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;

import java.lang.reflect.Array;

import org.omg.CORBA.Any;

/**
 * The calls the console makes on the engine's database, plan and engine objects. Each passes the
 * call on and turns a failure of the engine into a JSException; a list call returns its objects
 * one chunk of the iterator's size at a time and tells whether more are left.
 */
public final class MaestroServices {

	/**
	 * The private constructor prevents instances.
	 */
	private MaestroServices() {
	}

	/**
	 * Only the text survives; the caught exception is not attached as a cause.
	 */
	private static JSException failure(RuntimeException e) {
		String message = e.getMessage();
		return new JSException(message == null ? e.toString() : message);
	}

	/**
	 * Cuts the next chunk out of all the objects and moves the iterator past it.
	 * 
	 * @return the chunk; more[0] tells whether objects are left after it
	 */
	private static Object chunk(Object all, JSIterator iterator, boolean[] more) {
		// A null array counts as empty.
		int total = all == null ? 0 : Array.getLength(all);
		// Without an iterator the whole array is returned and more[0] is set to false.
		if (iterator == null) {
			more[0] = false;
			return all;
		}
		// Clamped to the total, so a position past the end yields an empty chunk.
		int start = Math.min(iterator.getPosition(), total);
		// Never below start. For example, with total 45, position 40 and a chunk end of 45, the
		// chunk holds 5 elements, the position becomes 45 and more[0] is false; with position 0
		// and a chunk end of 20, more[0] is true.
		int end = Math.max(start, iterator.getChunkEnd(total));
		// The new array takes the component type of the input, so the callers' casts to
		// CpuClass[], Domain[] and UserInstance[] hold.
		Object part = Array.newInstance(all == null ? Object.class : all.getClass().getComponentType(), end - start);
		if (all != null) {
			System.arraycopy(all, start, part, 0, end - start);
		}
		// Moving the position to the end makes the next call continue where this chunk stopped.
		iterator.setPosition(end);
		more[0] = end < total;
		return part;
	}

	public static void getEngineInformation(Engine engine, EngineInformationHolder holder) throws JSException {
		try {
			engine.getEngineInformation(holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void getEngineInformationExt82(Engine engine, EngineInformationEXT82Holder holder)
			throws JSException {
		try {
			engine.getEngineInformationExt82(holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String addParm(Database db, Parm parm) throws JSException {
		try {
			return db.addParm(parm);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String setParm(Database db, String id, Parm parm) throws JSException {
		try {
			return db.setParm(id, parm);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void readParameter(Database db, String id, ParmHolder holder) throws JSException {
		try {
			db.readParameter(id, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void removeParm(Database db, String id) throws JSException {
		try {
			db.removeParm(id);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String addPrompt(Database db, Prompt prompt) throws JSException {
		try {
			return db.addPrompt(prompt);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String setPrompt(Database db, String id, Prompt prompt) throws JSException {
		try {
			return db.setPrompt(id, prompt);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void readPrompt(Database db, String id, PromptHolder holder) throws JSException {
		try {
			db.readPrompt(id, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void removePrompt(Database db, String id) throws JSException {
		try {
			db.removePrompt(id);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Stores the Windows user, as a new one when it has no id yet; returns its id. */
	public static String storeUser(Database db, UserInstance user) throws JSException {
		try {
			// A null or empty id adds the user; any other id updates the user stored under that
			// id.
			return user.id == null || user.id.length() == 0 ? db.addUser(user) : db.setUser(user.id, user);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static UserInstance readUser(Database db, String id) throws JSException {
		try {
			return db.readUser(id);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String addWkstClass(Database db, CpuClass cpuClass) throws JSException {
		try {
			return db.addWkstClass(cpuClass);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String setWkstClass(Database db, String id, CpuClass cpuClass) throws JSException {
		try {
			return db.setWkstClass(id, cpuClass);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void readWorkstationClass(Database db, String id, CpuClassHolder holder) throws JSException {
		try {
			db.readWorkstationClass(id, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static boolean listWkstClasses(Database db, Any[] filters, CpuClassListHolder holder,
			JSIterator iterator) throws JSException {
		try {
			// If the engine call fails, the exception is thrown before any chunking, so the
			// iterator does not move.
			db.listWkstClasses(filters, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
		boolean[] more = new boolean[1];
		// The caller sees only the slice in the holder, not the full list.
		holder.value = (CpuClass[]) chunk(holder.value, iterator, more);
		return more[0];
	}

	public static boolean listDomains(Database db, Any[] filters, DomainListHolder holder, JSIterator iterator)
			throws JSException {
		try {
			db.listDomains(filters, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
		boolean[] more = new boolean[1];
		holder.value = (Domain[]) chunk(holder.value, iterator, more);
		return more[0];
	}

	public static boolean listUserInstances(Plan plan, Any[] filters, UserInstanceListHolder holder,
			JSIterator iterator) throws JSException {
		try {
			plan.listUserInstances(filters, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
		boolean[] more = new boolean[1];
		holder.value = (UserInstance[]) chunk(holder.value, iterator, more);
		return more[0];
	}

	public static void readUserInstance(Plan plan, String id, com.syrerio.Maestro.UserInstanceHolder holder)
			throws JSException {
		try {
			plan.readUserInstance(id, holder);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static String setUserInstance(Plan plan, String id, UserInstance user) throws JSException {
		try {
			return plan.setUserInstance(id, user);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public static void switchDomainManager(Plan plan, String domainId, String managerId) throws JSException {
		try {
			plan.switchDomainManager(domainId, managerId);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}
}
