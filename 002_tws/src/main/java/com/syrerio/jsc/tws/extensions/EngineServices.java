package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Domain;
import com.syrerio.Maestro.DomainListHolder;
import com.syrerio.Maestro.Parm;
import com.syrerio.Maestro.Plan;
import com.syrerio.Maestro.PlanHelper;
import com.syrerio.Maestro.Prompt;
import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.beans.JssAResourceInstanceHeader;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.tws.beans.CalendarFilter;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.beans.DomainFilter;
import com.syrerio.jsc.tws.beans.DomainHeader;
import com.syrerio.jsc.tws.beans.DomainInstanceFilter;
import com.syrerio.jsc.tws.beans.DomainInstanceHeader;
import com.syrerio.jsc.tws.beans.JssJobDefFilter;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.beans.ParameterHeader;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.beans.PromptInstanceHeader;
import com.syrerio.jsc.tws.beans.RerunJob;

import java.util.Vector;

/**
 * The requests the console makes of a scheduling engine of this kind, made through the engine's
 * database, plan and engine objects: the calendars, domains, parameters and prompts of the
 * database, and the domains and prompts of the plan. A failure of the engine comes back as a
 * JSException. The engine's remote interface serves no job streams, resources, workstations
 * or jobs of the plan: those requests find nothing, and those that would change one fail.
 */
public class EngineServices extends com.syrerio.jsc.beans.EngineServices {

	public EngineServices() {
		super();
	}

	public EngineServices(JSEngine engine) {
		super();
		setJSEngine(engine);
	}

	private Database database() {
		return DatabaseHelper.narrow(getDatabaseRep());
	}

	private Plan plan() {
		return PlanHelper.narrow(getPlanRep());
	}

	private static JSException failure(RuntimeException e) {
		String message = e.getMessage();
		return new JSException(message == null ? e.toString() : message);
	}

	private static JSException notServed(String what) {
		return new JSException("The engine does not serve " + what);
	}

	/**
	 * Adds the items from the iterator's position on, one chunk, to the target.
	 * 
	 * @return whether items are left after the chunk
	 */
	private static boolean addChunk(Vector items, Vector target, JSIterator iterator) {
		int start = iterator == null ? 0 : Math.min(iterator.getPosition(), items.size());
		int end = iterator == null ? items.size() : Math.max(start, iterator.getChunkEnd(items.size()));
		for (int i = start; i < end; i++) {
			target.addElement(items.elementAt(i));
		}
		if (iterator != null) {
			iterator.setPosition(end);
		}
		return end < items.size();
	}

	// ---------------------------------------------------------------- calendars

	public boolean listCalendars(CalendarFilter filter, Vector target, JSIterator iterator) throws JSException {
		Vector all = new Vector();
		listCalendars(all, filter == null ? "*" : filter.getCalendarNameFilter());
		return addChunk(all, target, iterator);
	}

	/**
	 * Adds the calendars whose name matches the pattern to the target.
	 */
	public void listCalendars(Vector target, String namePattern) throws JSException {
		try {
			String[] ids = database().listCalendarIds(namePattern);
			for (int i = 0; i < ids.length; i++) {
				CalendarHeader c = new CalendarHeader();
				c.setJSEngine(getJSEngine());
				c.init(ids[i], database().readCalendar(ids[i]));
				target.addElement(c);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void readCalendar(CalendarHeader calendar) throws JSException {
		try {
			calendar.init(calendar.getId(), database().readCalendar(calendar.getId()));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/**
	 * @return the id of the new calendar
	 */
	public String addCalendar(CalendarHeader calendar) throws JSException {
		try {
			return database().addCalendar(calendar.toData());
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public String setCalendar(CalendarHeader calendar) throws JSException {
		try {
			return database().setCalendar(calendar.getId(), calendar.toData());
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	// ---------------------------------------------------------------- domains

	public boolean listDomains(DomainFilter filter, Vector target, JSIterator iterator) throws JSException {
		DomainListHolder holder = new DomainListHolder();
		boolean more = MaestroServices.listDomains(database(), filter.listFilterItems(), holder, iterator);
		for (int i = 0; holder.value != null && i < holder.value.length; i++) {
			DomainHeader d = new DomainHeader();
			d.setJSEngine(getJSEngine());
			d.init(holder.value[i]);
			target.addElement(d);
		}
		return more;
	}

	public void readDomain(DomainHeader domain) throws JSException {
		try {
			domain.init(database().readDomain(domain.getId()));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public String addDomain(DomainHeader domain) throws JSException {
		Domain d = new Domain();
		domain.toData(d);
		try {
			return database().addDomain(d);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public String setDomain(DomainHeader domain) throws JSException {
		Domain d = new Domain();
		domain.toData(d);
		try {
			return database().setDomain(domain.getId(), d);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public boolean listDomainInstances(DomainInstanceFilter filter, Vector target, JSIterator iterator)
			throws JSException {
		Vector all = new Vector();
		try {
			Domain[] found = plan().listDomainInstances(filter.getDomainInstanceNameFilter());
			for (int i = 0; i < found.length; i++) {
				DomainInstanceHeader d = new DomainInstanceHeader();
				d.setJSEngine(getJSEngine());
				d.init(found[i].id, found[i].name, found[i].parent, found[i].manager);
				all.addElement(d);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return addChunk(all, target, iterator);
	}

	// ---------------------------------------------------------------- parameters and prompts

	public void listParameters(String namePattern, Vector target) throws JSException {
		try {
			Parm[] found = database().listParms(namePattern);
			for (int i = 0; i < found.length; i++) {
				ParameterHeader p = new ParameterHeader();
				p.setJSEngine(getJSEngine());
				p.init(found[i]);
				target.addElement(p);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void listPrompts(String namePattern, Vector target) throws JSException {
		try {
			Prompt[] found = database().listPrompts(namePattern);
			for (int i = 0; i < found.length; i++) {
				PromptHeader p = new PromptHeader();
				p.setJSEngine(getJSEngine());
				p.init(found[i]);
				target.addElement(p);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void readPrompt(String id, PromptHeader prompt) throws JSException {
		com.syrerio.Maestro.PromptHolder holder = new com.syrerio.Maestro.PromptHolder();
		MaestroServices.readPrompt(database(), id, holder);
		prompt.init(holder.value);
	}

	/**
	 * The prompts of the plan: the engine's plan keeps none of its own, so none is found.
	 */
	public void listPromptInstances(String namePattern, Vector target) throws JSException {
	}

	// ---------------------------------------------------------------- job definitions

	public boolean listJobDefinitions(JssJobDefFilter filter, Vector target, JSIterator iterator) throws JSException {
		Vector all = new Vector();
		try {
			com.syrerio.Maestro.JobDefinition[] found = database().listJobDefinitions(filter.getJobNameFilter(),
					filter.getWorkstationNameFilter());
			for (int i = 0; i < found.length; i++) {
				JssJobDefHeader h = new JssJobDefHeader();
				h.setJSEngine(getJSEngine());
				h.init(found[i]);
				all.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return addChunk(all, target, iterator);
	}

	public void readJobDefinition(String id, JssJobDefHeader target) throws JSException {
		try {
			target.init(database().readJobDefinition(id));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/**
	 * Stores the job definition, as a new one or over the one with its id.
	 * 
	 * @return its id
	 */
	public String saveJobDefinition(JssJobDefHeader header, boolean isNew) throws JSException {
		try {
			String id = isNew ? database().addJobDefinition(header.toData())
					: database().setJobDefinition(header.getId(), header.toData());
			header.setId(id);
			return id;
		} catch (RuntimeException e) {
			throw failure(e);
		} catch (java.beans.PropertyVetoException e) {
			throw new JSException(e.getMessage());
		}
	}

	// ---------------------------------------------------------------- the generic requests

	public boolean listJobStreams(JssModelFilter filter, Vector target, JSIterator iterator) throws JSException {
		return false;
	}

	public boolean listJobStreamInstances(JssModelFilter filter, Vector target) throws JSException {
		return false;
	}

	public boolean listResources(JssModelFilter filter, Vector target) throws JSException {
		return false;
	}

	public boolean listResourcesForWorkstations(JssModelFilter filter, Vector target) throws JSException {
		return false;
	}

	public boolean listResourceInstances(JssModelFilter filter, String type, Vector target) throws JSException {
		return false;
	}

	public boolean listResourceInstancesForWS(JssModelFilter filter, String type, Vector target) throws JSException {
		return false;
	}

	public void getJobInstance(String id, com.syrerio.jsc.beans.JssJobInstance target) throws JSException {
		throw notServed("the job " + id + " of the plan");
	}

	public void getJobStreamInstance(String id, com.syrerio.jsc.beans.JssJobStreamInstanceHeader target)
			throws JSException {
		throw notServed("the job stream " + id + " of the plan");
	}

	// ---------------------------------------------------------------- changes of the plan

	public void cancelJobInstance(JssJobInstance job) throws JSException {
		throw notServed("the job " + job.getId() + " of the plan");
	}

	public void setJobInstance(JssJobInstance job) throws JSException {
		throw notServed("the job " + job.getId() + " of the plan");
	}

	public void rerunJobInstance(String id, RerunJob rerun) throws JSException {
		throw notServed("the job " + id + " of the plan");
	}

	public void setJobStreamInstanceOnly(JssScheduledInstance jobStream) throws JSException {
		throw notServed("the job streams of the plan");
	}

	/** Submits the job into the job stream of the plan with the given id (none for a new one). */
	public void addJobInstance(JssJobInstance job, String jobStreamId) throws JSException {
		throw notServed("the jobs of the plan");
	}

	/** Submits the job stream into the plan. */
	public void addJobStreamInstance(com.syrerio.jsc.beans.JssJobStreamInstanceHeader jobStream) throws JSException {
		throw notServed("the job streams of the plan");
	}

	public void readResourceInstance(Object[] idAndHeader) throws JSException {
		throw notServed("the resource " + idAndHeader[0] + " of the plan");
	}

	public void readResourceInstanceForWorkstation(Object[] idAndHeader) throws JSException {
		throw notServed("the workstation " + idAndHeader[0] + " of the plan");
	}

	public String saveResourceInstance(Object[] objects) throws JSException {
		throw notServed("the resources of the plan");
	}

	public String saveResourceInstanceForWorkstation(Object[] objects) throws JSException {
		throw notServed("the workstations of the plan");
	}

	public void refreshResourceInstance(String id, JssAResourceInstanceHeader header) throws JSException {
		throw notServed("the resource " + id + " of the plan");
	}

	// ---------------------------------------------------------------- jobs and workstations of the plan

	/**
	 * The job streams of the database matching the filter, all at once.
	 */
	public boolean listJobStreams(JssJStreamFilter filter, Vector target) throws JSException {
		return listJobStreams(filter, target, null);
	}

	/**
	 * The jobs of a job stream of the database.
	 */
	public void listJobsOfJobStream(String jobStreamId, Vector target) throws JSException {
	}

	public boolean listJobInstances(JssJobInstanceFilter filter, Vector target) throws JSException {
		return false;
	}

	/** The jobs that depend on the job the filter names. */
	public void listJobInstances4Succ(JssJobInstanceFilter filter, Vector target) throws JSException {
	}

	/** The jobs that depend on the job or job stream the filter names. */
	public void listJobInstances4SuccJob(JssJobInstanceFilter filter, Vector target) throws JSException {
	}

	/** The job streams that depend on the job the filter names. */
	public void listJobStreamInstances4Succ(JssJobStreamInstanceFilter filter, Vector target) throws JSException {
	}

	/** The job streams, other than the job's own, that depend on the job the filter names. */
	public void listJobStreamInstances4SuccNoForStream(JssJobStreamInstanceFilter filter, Vector target)
			throws JSException {
	}

	/**
	 * Asks the plan to send the output of the job into the channel with that key.
	 */
	public void getJobInstanceOutput(String jobInstanceId, byte[] iomKey) throws JSException {
		try {
			plan().GetJobInstanceOutput(jobInstanceId, iomKey);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void linkCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}

	public void unlinkCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}

	public void startCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}

	public void stopCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}
}
