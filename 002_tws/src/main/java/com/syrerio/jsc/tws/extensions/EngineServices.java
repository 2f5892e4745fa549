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
import com.syrerio.jsc.beans.JssDepSource;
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
 * database, and the domains and prompts of the plan, and the job streams of the database. A failure of the engine comes back as a
 * JSException. The job streams and jobs submitted into the plan are listed, read and changed
 * through the plan, and so are the workstations and resources of the database and of the plan
 * (copies of those of the database: their limit, fence and links, the units of a resource).
 */
public class EngineServices extends com.syrerio.jsc.beans.EngineServices {

	public EngineServices() {
		super();
	}

	public EngineServices(JSEngine engine) {
		super();
		setJSEngine(engine);
	}

	/**
	 * The database and plan objects are narrowed afresh on each call, from what the engine holds
	 * at that moment.
	 */
	private Database database() {
		return DatabaseHelper.narrow(getDatabaseRep());
	}

	private Plan plan() {
		return PlanHelper.narrow(getPlanRep());
	}

	/**
	 * Only the text of the failure is kept. The engine's message is used, else the exception's own
	 * description when it has none.
	 */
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
		// With no iterator every item is taken at once. Otherwise the start is clamped to the
		// size, and the end is never below the start, so a stale position past the end adds
		// nothing. For example, with 25 items, position 10 and a chunk end of 20, items 10 to 19
		// are added, the position becomes 20 and true is returned.
		int start = iterator == null ? 0 : Math.min(iterator.getPosition(), items.size());
		int end = iterator == null ? items.size() : Math.max(start, iterator.getChunkEnd(items.size()));
		for (int i = start; i < end; i++) {
			target.addElement(items.elementAt(i));
		}
		if (iterator != null) {
			// The iterator is moved past the chunk so that the next call with the same iterator
			// goes on from there.
			iterator.setPosition(end);
		}
		return end < items.size();
	}

	// ---------------------------------------------------------------- calendars

	public boolean listCalendars(CalendarFilter filter, Vector target, JSIterator iterator) throws JSException {
		Vector all = new Vector();
		// A null filter lists every calendar.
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
		// A null value from the engine adds nothing. The result of "more" is taken from
		// MaestroServices as it is.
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
	 * The prompts of the plan whose name matches the pattern, with the number and status the plan
	 * gives them.
	 */
	public void listPromptInstances(String namePattern, Vector target) throws JSException {
		try {
			// The plan is asked for all prompts and the pattern is applied here with the store's
			// matching.
			Prompt[] all = plan().listPromptInstances("*");
			for (int i = 0; i < all.length; i++) {
				if (com.syrerio.Maestro.MaestroStore.matches(namePattern, all[i].name)) {
					PromptInstanceHeader p = new PromptInstanceHeader();
					p.setJSEngine(getJSEngine());
					p.init(all[i].id, all[i].name, all[i].description, all[i].number, all[i].status, "");
					target.addElement(p);
				}
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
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

	public void removeJobDefinition(String id) throws JSException {
		try {
			database().removeJobDefinition(id);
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
			// The id from the database is put back on the header, so a new definition has its id
			// from here on.
			header.setId(id);
			return id;
		} catch (RuntimeException e) {
			throw failure(e);
		} catch (java.beans.PropertyVetoException e) {
			throw new JSException(e.getMessage());
		}
	}

	// ---------------------------------------------------------------- job streams and jobs of the plan

	/**
	 * The job stream of the plan as the engine takes it.
	 */
	private static com.syrerio.framework.TMF_JSS.JobStreamInstance toData(
			com.syrerio.jsc.beans.JssJobStreamInstanceHeader header) {
		// Only the id, name, priority and, for this package's header, the workstation, internal
		// status and limit are sent. The rest travels in one property named "TWS" holding the
		// extension record.
		com.syrerio.framework.TMF_JSS.JobStreamInstance d = new com.syrerio.framework.TMF_JSS.JobStreamInstance();
		d.id = header.getId();
		d.jobStreamName = header.getName();
		com.syrerio.Maestro.JobStreamInstanceExt ext = new com.syrerio.Maestro.JobStreamInstanceExt();
		ext.priority = header.getPriority();
		// Status 0 is sent for a header that is not of this package's kind, so internalStatus is
		// never left null.
		ext.internalStatus = com.syrerio.Maestro.JobStreamStatus.from_int(0);
		if (header instanceof JssJobStreamInstanceHeader) {
			JssJobStreamInstanceHeader h = (JssJobStreamInstanceHeader) header;
			ext.cpuName = h.getJSWorkstationName();
			ext.internalStatus = com.syrerio.Maestro.JobStreamStatus.from_int(h.getJSInternalStatus().intValue());
			ext.limit = h.getJSLimit().shortValue();
		}
		com.syrerio.framework.TMF_JSS.Property p = new com.syrerio.framework.TMF_JSS.Property("TWS",
				new com.syrerio.framework.runtime.AnyImpl());
		com.syrerio.Maestro.JobStreamInstanceExtHelper.insert(p.data, ext);
		d.properties = new com.syrerio.framework.TMF_JSS.Property[] { p };
		return d;
	}

	/**
	 * Takes the job stream of the plan as the engine sends it into the header.
	 */
	private void init(com.syrerio.jsc.beans.JssJobStreamInstanceHeader header,
			com.syrerio.framework.TMF_JSS.JobStreamInstance from) {
		header.setJSEngine(getJSEngine());
		header.setId(from.id);
		header.setName(from.jobStreamName);
		// Only the "TWS" property is read. Without it the header keeps just its id and name.
		for (int i = 0; from.properties != null && i < from.properties.length; i++) {
			if ("TWS".equals(from.properties[i].name)) {
				com.syrerio.Maestro.JobStreamInstanceExt ext = com.syrerio.Maestro.JobStreamInstanceExtHelper
						.extract(from.properties[i].data);
				header.setPriority(ext.priority);
				// A missing status is taken as 0. A status with no text in the map shows as an
				// empty string.
				int status = ext.internalStatus == null ? 0 : ext.internalStatus.value();
				String text = com.syrerio.jsc.tws.util.JobStreamInternalStatusFactory.instance()
						.makeIntegerToStringMap().get(new Integer(status));
				header.setStatus(text == null ? "" : text);
				if (header instanceof JssJobStreamInstanceHeader) {
					JssJobStreamInstanceHeader h = (JssJobStreamInstanceHeader) header;
					h.setJSWorkstationName(ext.cpuName);
					h.setJSInternalStatus(status);
					h.setOrigPriority(ext.priority);
					h.setCancelled(status == JOB_STREAM_CANCEL);
					h.setJSLimit(new Short(ext.limit));
					// Each call lists every job of the plan, so listing n job streams asks the
					// plan for all jobs n times.
					countJobs(h);
				}
			}
		}
	}

	/**
	 * Counts the jobs of the plan in the job stream by their internal status: all, successful, not
	 * run (ready or held), running, ended abnormally, failed.
	 */
	private void countJobs(JssJobStreamInstanceHeader h) {
		// Slots: 0 all jobs of the stream, 1 successful, 2 ready or held, 3 running, 4 ended
		// abnormally, 5 failed. Jobs with any other code are counted in slot 0 only, so slots 1 to
		// 5 can add up to less than slot 0.
		int[] n = new int[6];
		com.syrerio.framework.TMF_JSS.JobInstance[] jobs = plan().listJobInstances("*", "*", "*");
		for (int i = 0; i < jobs.length; i++) {
			JssJobInstance j = new JssJobInstance();
			j.init(jobs[i]);
			// Jobs belong to the stream whose instance id they are in.
			if (!j.getIntoId().equals(h.getId()))
				continue;
			n[0]++;
			switch (j.getInternalStatusCode()) {
			case 5: // successful
				n[1]++;
				break;
			case 0: // ready
			case 1: // held
				n[2]++;
				break;
			case 2: // running
				n[3]++;
				break;
			case 4: // ended abnormally
				n[4]++;
				break;
			case 12: // failed
				n[5]++;
				break;
			}
		}
		h.setJobCounts(n[0], n[1], n[2], n[3], n[4], n[5]);
	}

	/** The internal status of a cancelled job stream. */
	private static final int JOB_STREAM_CANCEL = 6;

	/** True if the value lies in the range; no range takes every value. */
	private static boolean inRange(com.syrerio.jsc.beans.JssPlanFilter.Range range, int value) {
		// Both bounds are inclusive. For example, a range of 10 to 20 takes 10 and 20.
		return range == null || (value >= range.min && value <= range.max);
	}

	// ---------------------------------------------------------------- the generic requests

	public boolean listJobStreams(JssModelFilter filter, Vector target, JSIterator iterator) throws JSException {
		String name = null;
		String cpu = null;
		if (filter instanceof com.syrerio.jsc.beans.JssJStreamFilter)
			name = ((com.syrerio.jsc.beans.JssJStreamFilter) filter).getJobStreamNameCriterium();
		// The workstation criterion is read only from this package's job stream filter. The name
		// is read from the general one, and a filter of neither kind leaves both null.
		if (filter instanceof JssJStreamFilter)
			cpu = ((JssJStreamFilter) filter).getWorkstationCriteria();
		Vector all = new Vector();
		try {
			com.syrerio.framework.TMF_JSS.JobStream[] found = database().listJobStreams(name, cpu);
			for (int i = 0; i < found.length; i++) {
				JssJobStreamHeader h = new JssJobStreamHeader();
				h.setJSEngine(getJSEngine());
				h.init(found[i]);
				all.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return addChunk(all, target, iterator);
	}

	/**
	 * Reads the job stream with the header's id into the header, and its jobs, with the resources
	 * and files they need and the prompts they wait for, into the target, and the internetwork
	 * dependencies into externalJobs.
	 */
	public void readJobStream(JssJobStreamHeader header, Vector jobs, Vector externalJobs) throws JSException {
		try {
			com.syrerio.framework.TMF_JSS.JobStream d = database().readJobStream(header.getId());
			header.init(d);
			for (int i = 0; d.externalDependencies != null && i < d.externalDependencies.length; i++) {
				InetDependency dependency = new InetDependency(getJSEngine());
				dependency.init(d.externalDependencies[i]);
				externalJobs.addElement(dependency);
			}
			for (int i = 0; d.jobs != null && i < d.jobs.length; i++) {
				JssJob job = new JssJob();
				job.setJSEngine(getJSEngine());
				job.setName(d.jobs[i].name);
				job.setDescription(d.jobs[i].description);
				job.setWorkstation(d.jobs[i].cpu);
				job.setJobDefTaskType(d.jobs[i].taskType);
				job.setJobStreamHeader(header);
				Vector resources = new Vector();
				Vector files = new Vector();
				// jobResources and jobPrompts are indexed like d.jobs. A missing array or row
				// leaves the job with no resources or prompts.
				for (int k = 0; d.jobResources != null && i < d.jobResources.length && k < d.jobResources[i].length; k++) {
					com.syrerio.framework.TMF_JSS.ResourceDependency r = d.jobResources[i][k];
					// A file dependency goes into both lists: the files, and the resources as a
					// whole.
					if (JssFileResDep.TYPE.equals(r.resourceType)) {
						JssFileResDep file = new JssFileResDep();
						file.init(r);
						files.addElement(file);
						resources.addElement(file);
					} else {
						JssLogicalResDep resource = new JssLogicalResDep();
						resource.init(r);
						resources.addElement(resource);
					}
				}
				job.setResourceDependencies(resources);
				job.setFileDependencies(files);
				Vector prompts = new Vector();
				for (int k = 0; d.jobPrompts != null && i < d.jobPrompts.length && k < d.jobPrompts[i].length; k++) {
					com.syrerio.Maestro.Prompt p = d.jobPrompts[i][k];
					// A prompt with no name is an ad hoc one, whose text is carried in the
					// description. saveJobStream writes ad hoc prompts back the same way.
					if (p.name == null || p.name.length() == 0) {
						com.syrerio.jsc.tws.beans.AdHocPromptDependency adHoc = new com.syrerio.jsc.tws.beans.AdHocPromptDependency();
						adHoc.setPromptText(p.description);
						prompts.addElement(adHoc);
					} else {
						PromptHeader prompt = new PromptHeader();
						prompt.setJSEngine(getJSEngine());
						prompt.init(p);
						prompts.addElement(prompt);
					}
				}
				job.setRuleDependencies(prompts);
				jobs.addElement(job);
			}
			// Predecessors are resolved only after every job of the stream has been added, because
			// a predecessor in the same stream is looked up by name among the jobs. This stream's
			// jobs are the last d.jobs.length elements of jobs, since the vector may already hold
			// others. For example, if jobs held 3 before and the stream has 4 jobs, job i sits at
			// 3 + i.
			for (int i = 0; d.jobDependencies != null && i < d.jobDependencies.length && i < d.jobs.length; i++)
				for (int k = 0; d.jobDependencies[i] != null && k < d.jobDependencies[i].length; k++)
					((JssJob) jobs.elementAt(jobs.size() - d.jobs.length + i)).getJobDependencies()
							.addElement(jobDependency(d.jobDependencies[i][k], jobs));
		} catch (RuntimeException e) {
			throw failure(e);
		} catch (java.beans.PropertyVetoException e) {
			throw new JSException(e.getMessage());
		}
	}

	/**
	 * The predecessor of a job as the engine's record tells it: a job of the jobs (no job stream
	 * name), a whole job stream (no job name) or a job of another job stream.
	 */
	public JssJobDependency jobDependency(com.syrerio.framework.TMF_JSS.JobDependency r, Vector jobs) {
		JssDepSource origin = null;
		// No job stream name means a job of the same stream. If several jobs share the name the
		// last one wins, and with no match the origin stays null.
		if (r.jobStreamName == null || r.jobStreamName.length() == 0) {
			for (int i = 0; i < jobs.size(); i++)
				if (jobs.elementAt(i) instanceof JssJob && ((JssJob) jobs.elementAt(i)).getName().equals(r.jobName))
					origin = (JssJob) jobs.elementAt(i);
		} else if (r.jobName == null || r.jobName.length() == 0) {
			origin = new ExternalJStreamDependency(getJSEngine());
			((ExternalJStreamDependency) origin).init(r);
		} else {
			origin = new ExternalJobDependency(getJSEngine());
			((ExternalJobDependency) origin).init(r);
		}
		JssJobDependency dependency = new JssJobDependency();
		dependency.setJSEngine(getJSEngine());
		dependency.setDependOrigin(origin);
		return dependency;
	}

	/**
	 * Stores the job stream with its jobs, the resources and files they need, the prompts and the
	 * jobs they wait for, and its internetwork dependencies, as a new one or over the one with its
	 * id.
	 * 
	 * @return its id
	 */
	public String saveJobStream(JssJobStreamHeader header, Vector jobs, Vector externalJobs, boolean isNew)
			throws JSException {
		com.syrerio.framework.TMF_JSS.JobStream d = header.toData();
		Vector external = new Vector();
		// Only internetwork dependencies are sent. Other elements of externalJobs are skipped.
		for (int i = 0; i < externalJobs.size(); i++) {
			if (externalJobs.elementAt(i) instanceof InetDependency) {
				com.syrerio.framework.TMF_JSS.JobDependency dependency = new com.syrerio.framework.TMF_JSS.JobDependency();
				((InetDependency) externalJobs.elementAt(i)).toData(dependency);
				external.addElement(dependency);
			}
		}
		d.externalDependencies = (com.syrerio.framework.TMF_JSS.JobDependency[]) external
				.toArray(new com.syrerio.framework.TMF_JSS.JobDependency[external.size()]);
		// The four arrays are indexed alike: entry i of each belongs to job i of jobs.
		d.jobs = new com.syrerio.Maestro.JobDefinition[jobs.size()];
		d.jobResources = new com.syrerio.framework.TMF_JSS.ResourceDependency[jobs.size()][];
		d.jobPrompts = new com.syrerio.Maestro.Prompt[jobs.size()][];
		d.jobDependencies = new com.syrerio.framework.TMF_JSS.JobDependency[jobs.size()][];
		for (int i = 0; i < d.jobs.length; i++) {
			com.syrerio.jsc.beans.JssJob job = (com.syrerio.jsc.beans.JssJob) jobs.elementAt(i);
			d.jobs[i] = new com.syrerio.Maestro.JobDefinition();
			d.jobs[i].name = job.getName();
			d.jobs[i].description = job.getDescription();
			// Only the job bean of this package carries a workstation and a task type. Other jobs
			// are sent without them.
			if (job instanceof JssJob) {
				d.jobs[i].cpu = ((JssJob) job).getWorkstation();
				d.jobs[i].taskType = ((JssJob) job).getJobDefTaskType();
			}
			Vector resources = job.getResourceDependencies() == null ? new Vector() : job.getResourceDependencies();
			Vector stored = new Vector();
			for (int k = 0; k < resources.size(); k++) {
				com.syrerio.framework.TMF_JSS.ResourceDependency r = new com.syrerio.framework.TMF_JSS.ResourceDependency();
				// Dependencies of any other kind are dropped rather than sent.
				if (resources.elementAt(k) instanceof JssFileResDep)
					((JssFileResDep) resources.elementAt(k)).toData(r);
				else if (resources.elementAt(k) instanceof JssLogicalResDep)
					((JssLogicalResDep) resources.elementAt(k)).toData(r);
				else
					continue;
				stored.addElement(r);
			}
			d.jobResources[i] = (com.syrerio.framework.TMF_JSS.ResourceDependency[]) stored
					.toArray(new com.syrerio.framework.TMF_JSS.ResourceDependency[stored.size()]);
			Vector rules = job.getRuleDependencies() == null ? new Vector() : job.getRuleDependencies();
			stored = new Vector();
			for (int k = 0; k < rules.size(); k++) {
				com.syrerio.Maestro.Prompt p = new com.syrerio.Maestro.Prompt();
				if (rules.elementAt(k) instanceof PromptHeader)
					((PromptHeader) rules.elementAt(k)).toData(p);
				else if (rules.elementAt(k) instanceof com.syrerio.jsc.tws.beans.AdHocPromptDependency)
					p.description = ((com.syrerio.jsc.tws.beans.AdHocPromptDependency) rules.elementAt(k)).getPromptText();
				else
					continue;
				stored.addElement(p);
			}
			d.jobPrompts[i] = (com.syrerio.Maestro.Prompt[]) stored.toArray(new com.syrerio.Maestro.Prompt[stored.size()]);
			Vector predecessors = job instanceof JssJob ? ((JssJob) job).getJobDependencies() : new Vector();
			d.jobDependencies[i] = new com.syrerio.framework.TMF_JSS.JobDependency[predecessors.size()];
			for (int k = 0; k < predecessors.size(); k++) {
				d.jobDependencies[i][k] = new com.syrerio.framework.TMF_JSS.JobDependency();
				((JssJobDependency) predecessors.elementAt(k)).toData(d.jobDependencies[i][k]);
			}
		}
		try {
			// A new job stream gets its id from the database. An existing one is stored over its
			// id, and the header takes the id returned either way.
			String id = isNew ? database().addJobStream(d) : database().setJobStream(header.getId(), d);
			header.setId(id);
			return id;
		} catch (RuntimeException e) {
			throw failure(e);
		} catch (java.beans.PropertyVetoException e) {
			throw new JSException(e.getMessage());
		}
	}

	public boolean listJobStreamInstances(JssModelFilter filter, Vector target) throws JSException {
		String name = null;
		String cpu = null;
		com.syrerio.jsc.beans.JssPlanFilter.Range priority = null;
		// The priority range is applied here, after the plan's answer, not by the plan.
		if (filter instanceof com.syrerio.jsc.beans.JssPlanFilter) {
			name = ((com.syrerio.jsc.beans.JssPlanFilter) filter).getJobStreamNameCriteria();
			priority = ((com.syrerio.jsc.beans.JssPlanFilter) filter).getJobStreamPriorityCriteria();
		}
		// A filter of the first kind is checked first, and it gives the workstation even if it is
		// also of the second kind.
		if (filter instanceof JssJobStreamInstanceFilter) {
			cpu = ((JssJobStreamInstanceFilter) filter).getCpuNameFilter();
		} else if (filter instanceof JssJobStreamInstanceFilter2) {
			cpu = ((JssJobStreamInstanceFilter2) filter).getCpuNameFilter();
		}
		try {
			com.syrerio.framework.TMF_JSS.JobStreamInstance[] found = plan().listJobStreamInstances(name, cpu);
			for (int i = 0; i < found.length; i++) {
				JssJobStreamInstanceHeader h = new JssJobStreamInstanceHeader();
				init(h, found[i]);
				if (inRange(priority, h.getPriority())) {
					target.addElement(h);
				}
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		// Everything is returned in one go, so there is never more to fetch.
		return false;
	}

	/** The resources of the database whose name and workstation match the filter's. */
	public boolean listResources(JssModelFilter filter, Vector target) throws JSException {
		// A filter of another kind is replaced by a fresh resource filter with its default
		// criteria.
		JssResourceFilter f = filter instanceof JssResourceFilter ? (JssResourceFilter) filter : new JssResourceFilter();
		try {
			com.syrerio.Maestro.Resource[] found = database().listResources(f.getResourceNameFilter(),
					f.getWorkstationNameFilter());
			for (int i = 0; i < found.length; i++) {
				JssResourceHeader h = new JssResourceHeader();
				h.setJSEngine(getJSEngine());
				h.init(found[i]);
				target.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return false;
	}

	public void readResource(JssResourceHeader resource) throws JSException {
		try {
			resource.init(database().readResource(resource.getId()));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/**
	 * Stores the resource, as a new one or over the one with its id.
	 * 
	 * @return its id
	 */
	public String saveResource(JssResourceHeader resource, boolean isNew) throws JSException {
		try {
			String id = isNew ? database().addResource(resource.toData())
					: database().setResource(resource.getId(), resource.toData());
			resource.setId(id);
			return id;
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** The workstations of the database whose name matches the filter's. */
	public boolean listResourcesForWorkstations(JssModelFilter filter, Vector target) throws JSException {
		String name = filter instanceof com.syrerio.jsc.beans.JssWorkstationFilter
				? ((com.syrerio.jsc.beans.JssWorkstationFilter) filter).getWorkstationNameFilter() : null;
		try {
			com.syrerio.Maestro.Workstation[] found = database().listWorkstations(name);
			for (int i = 0; i < found.length; i++) {
				JssWorkstationHeader h = new JssWorkstationHeader();
				h.setJSEngine(getJSEngine());
				h.init(found[i]);
				target.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return false;
	}

	public void readWorkstation(JssWorkstationHeader workstation) throws JSException {
		try {
			workstation.init(database().readWorkstation(workstation.getId()));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/**
	 * Stores the workstation, as a new one or over the one with its id.
	 * 
	 * @return its id
	 */
	public String saveWorkstation(JssWorkstationHeader workstation, boolean isNew) throws JSException {
		try {
			String id = isNew ? database().addWorkstation(workstation.toData())
					: database().setWorkstation(workstation.getId(), workstation.toData());
			workstation.setId(id);
			return id;
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/**
	 * The workstations of the plan for a workstation instance filter; else the resources (the files
	 * for a file filter) of the plan whose name and workstation match the filter's.
	 */
	public boolean listResourceInstances(JssModelFilter filter, String type, Vector target) throws JSException {
		// A workstation filter, or any filter that is not for resources, goes to the workstation
		// listing. That listing adds nothing unless the filter is a workstation one.
		if (filter instanceof JssWorkstationInstanceFilter
				|| !(filter instanceof com.syrerio.jsc.beans.JssResourceInstanceFilter)) {
			return listResourceInstancesForWS(filter, type, target);
		}
		com.syrerio.jsc.beans.JssResourceInstanceFilter f = (com.syrerio.jsc.beans.JssResourceInstanceFilter) filter;
		try {
			com.syrerio.Maestro.Resource[] found = filter instanceof JssFileInstanceFilter
					? plan().listFileInstances(f.getResourceNameFilter(), f.getWorkstationNameFilter())
					: plan().listResourceInstances(f.getResourceNameFilter(), f.getWorkstationNameFilter());
			for (int i = 0; i < found.length; i++) {
				JssResourceInstanceHeader h = new JssResourceInstanceHeader();
				init(h, found[i]);
				// File rows first get "RESOURCE" from init and are then retyped as files, with
				// their qualifiers and whether the file exists.
				if (filter instanceof JssFileInstanceFilter) {
					h.setType(JssFileResDep.TYPE);
					h.setQualifiers(found[i].qualifiers);
					h.setExists(found[i].exists);
				}
				target.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return false;
	}

	/** Takes the resource of the plan as the engine sends it into the header. */
	private void init(JssResourceInstanceHeader h, com.syrerio.Maestro.Resource r) {
		h.setJSEngine(getJSEngine());
		h.setId(r.id);
		h.setName(r.name);
		h.setType("RESOURCE");
		h.setWorkstationName(r.cpu);
		// The units are kept as text. saveResourceInstance parses them back.
		h.setActualQuantity(Integer.toString(r.quantity));
	}

	/** The workstations of the plan whose name and domain match the filter's. */
	public boolean listResourceInstancesForWS(JssModelFilter filter, String type, Vector target) throws JSException {
		if (!(filter instanceof JssWorkstationInstanceFilter)) {
			return false;
		}
		JssWorkstationInstanceFilter f = (JssWorkstationInstanceFilter) filter;
		try {
			com.syrerio.Maestro.Workstation[] found = plan().listWorkstationInstances(f.getWorkstationNameFilter(),
					f.getDomainNameFilter());
			for (int i = 0; i < found.length; i++) {
				JssWorkstationInstanceHeader h = new JssWorkstationInstanceHeader();
				init(h, found[i]);
				target.addElement(h);
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return false;
	}

	/** Takes the workstation of the plan as the engine sends it into the header. */
	private void init(JssWorkstationInstanceHeader h, com.syrerio.Maestro.Workstation w) {
		h.setJSEngine(getJSEngine());
		h.setId(w.id);
		h.setName(w.name);
		h.setType("CPU");
		h.setNodeName(w.node);
		h.setNodePort(w.port);
		h.setDomain(w.domain);
		h.setAccessMethod(w.accessMethod);
		h.setHost(w.hostCpu);
		h.setOSType(w.os);
		h.setCpuType(com.syrerio.Maestro.CpuType.from_int(w.cpuType));
		h.setCpuLimit(w.limit);
		h.setJobFence(w.fence);
		h.setLinked(w.linked);
		h.setMaeVersion(w.version);
		h.setRunNumber(w.runNumber);
		// Any positive value of secure counts as encrypted.
		h.setEncryption(w.secure > 0);
		h.setWorkAcrossFirewall(w.firewall);
		h.setSSLPort(w.sslPort);
		// A missing or empty zone gives null, not the default zone TimeZone would return for an
		// unknown id.
		h.setTimeZone(w.timeZone == null || w.timeZone.length() == 0 ? null : java.util.TimeZone.getTimeZone(w.timeZone));
	}

	public void getJobInstance(String id, com.syrerio.jsc.beans.JssJobInstance target) throws JSException {
		// Only this package's job bean can take the plan's record.
		if (!(target instanceof JssJobInstance)) {
			throw notServed("the job " + id + " of the plan as a " + target.getClass().getName());
		}
		try {
			((JssJobInstance) target).init(plan().readJobInstance(id));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void getJobStreamInstance(String id, com.syrerio.jsc.beans.JssJobStreamInstanceHeader target)
			throws JSException {
		try {
			init(target, plan().readJobStreamInstance(id));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	// ---------------------------------------------------------------- changes of the plan

	public void cancelJobInstance(JssJobInstance job) throws JSException {
		try {
			plan().cancelJobInstance(job.getId());
			// The job is read back so it shows the plan's state after the cancel. If the read
			// fails, the cancel has already been made.
			job.init(plan().readJobInstance(job.getId()));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Sends the changed properties of the job (its priority...) to the plan. */
	public void setJobInstance(JssJobInstance job) throws JSException {
		com.syrerio.framework.TMF_JSS.JobInstance d = new com.syrerio.framework.TMF_JSS.JobInstance();
		job.toData(d);
		try {
			plan().setJobInstance(job.getId(), d);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Runs the job again, as the rerun says: from which job and step, when and at what priority. */
	public void rerunJobInstance(String id, RerunJob rerun) throws JSException {
		try {
			plan().rerunJobInstance(id, rerun.getRerunJobExt(), rerun.getRestriction(), rerun.getPriority());
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Sends the changed properties of the job stream (its priority...), not of its jobs, to the plan. */
	public void setJobStreamInstanceOnly(JssScheduledInstance jobStream) throws JSException {
		// Only job stream headers can be sent to the plan this way.
		if (!(jobStream instanceof com.syrerio.jsc.beans.JssJobStreamInstanceHeader)) {
			throw notServed("the plan's " + jobStream.getClass().getName());
		}
		com.syrerio.jsc.beans.JssJobStreamInstanceHeader h = (com.syrerio.jsc.beans.JssJobStreamInstanceHeader) jobStream;
		try {
			plan().setJobStreamInstance(h.getId(), toData(h));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Submits the job into the job stream of the plan with the given id (none for a new one). */
	public void addJobInstance(JssJobInstance job, String jobStreamId) throws JSException {
		com.syrerio.framework.TMF_JSS.JobInstance d = new com.syrerio.framework.TMF_JSS.JobInstance();
		job.toData(d);
		try {
			// The id comes from the plan. The job stream name is taken from the data that was
			// sent.
			job.setId(plan().addJobInstance(d, jobStreamId));
			job.setJobStreamName(d.jobStreamName);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Submits the job stream into the plan. */
	public void addJobStreamInstance(com.syrerio.jsc.beans.JssJobStreamInstanceHeader jobStream) throws JSException {
		try {
			jobStream.setId(plan().addJobStreamInstance(toData(jobStream)));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void readResourceInstance(Object[] idAndHeader) throws JSException {
		try {
			// The array holds the id first and the header second.
			init((JssResourceInstanceHeader) idAndHeader[1], plan().readResourceInstance((String) idAndHeader[0]));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void readResourceInstanceForWorkstation(Object[] idAndHeader) throws JSException {
		try {
			init((JssWorkstationInstanceHeader) idAndHeader[1], plan().readWorkstationInstance((String) idAndHeader[0]));
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	/** Sends the units of the resource of the plan to the plan; units that are no number are refused. */
	public String saveResourceInstance(Object[] objects) throws JSException {
		JssResourceInstanceHeader h = (JssResourceInstanceHeader) objects[0];
		try {
			// NumberFormatException is caught before RuntimeException because it is a subclass of
			// it. The message names the resource and the text that was refused.
			plan().setResourceInstance(h.getId(), Integer.parseInt(h.getActualQuantity()));
		} catch (NumberFormatException e) {
			throw new JSException(h.getName() + ": " + h.getActualQuantity());
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return h.getId();
	}

	/** Sends the limit and fence of the workstation of the plan to the plan. */
	public String saveResourceInstanceForWorkstation(Object[] objects) throws JSException {
		JssWorkstationInstanceHeader h = (JssWorkstationInstanceHeader) objects[0];
		try {
			// Only the limit and fence are sent. The other fields of the header are not.
			plan().setWorkstationInstance(h.getId(), h.getCpuLimit(), h.getJobFence());
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return h.getId();
	}

	public void refreshResourceInstance(String id, JssAResourceInstanceHeader header) throws JSException {
		// Resource headers and workstation headers are read through their own calls. Any other
		// header is refused.
		if (header instanceof JssResourceInstanceHeader) {
			readResourceInstance(new Object[] { id, header });
			return;
		}
		if (!(header instanceof JssWorkstationInstanceHeader)) {
			throw notServed("the resource " + id + " of the plan");
		}
		readResourceInstanceForWorkstation(new Object[] { id, header });
	}

	// ---------------------------------------------------------------- jobs and workstations of the plan

	/**
	 * The job streams of the database matching the filter, all at once.
	 */
	public boolean listJobStreams(JssJStreamFilter filter, Vector target) throws JSException {
		// A null iterator takes every job stream at once.
		return listJobStreams(filter, target, null);
	}

	/**
	 * The jobs of a job stream of the database.
	 */
	public void listJobsOfJobStream(String jobStreamId, Vector target) throws JSException {
	}

	public boolean listJobInstances(JssJobInstanceFilter filter, Vector target) throws JSException {
		try {
			com.syrerio.framework.TMF_JSS.JobInstance[] found = plan().listJobInstances(filter.getJobNameCriteria(),
					filter.getJobStreamNameCriteria(), filter.getCpuNameFilter());
			for (int i = 0; i < found.length; i++) {
				JssJobInstance j = new JssJobInstance();
				j.setJSEngine(getJSEngine());
				j.init(found[i]);
				// The priority range is applied here, after the plan's answer.
				if (inRange(filter.getJobPriorityCriteria(), j.getPriority())) {
					target.addElement(j);
				}
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return false;
	}

	/** The jobs that depend on the job or job stream the filter names, as rows of a successors page. */
	public void listJobInstances4Succ(JssJobInstanceFilter filter, Vector target) throws JSException {
		Vector found = successors(filter.getJobPredIdCriteria());
		for (int i = 0; i < found.size(); i++) {
			com.syrerio.jsc.tws.beans.SuccessorInstanceHeader s = new com.syrerio.jsc.tws.beans.SuccessorInstanceHeader();
			s.init(found.elementAt(i));
			target.addElement(s);
		}
	}

	/** The jobs that depend on the job or job stream the filter names, as nodes of a graph. */
	public void listJobInstances4SuccJob(JssJobInstanceFilter filter, Vector target) throws JSException {
		Vector found = successors(filter.getJobPredIdCriteria());
		for (int i = 0; i < found.size(); i++) {
			com.syrerio.jsc.tws.beans.SuccessorJobInstanceHeader s = new com.syrerio.jsc.tws.beans.SuccessorJobInstanceHeader();
			s.init(found.elementAt(i));
			target.addElement(s);
		}
	}

	/**
	 * The job streams that depend on the job the filter names: none, as the job streams of this
	 * engine's plan hold no predecessors of their own (their jobs do).
	 */
	public void listJobStreamInstances4Succ(JssJobStreamInstanceFilter filter, Vector target) throws JSException {
	}

	/** The job streams, other than the job's own, that depend on the job the filter names: none, as above. */
	public void listJobStreamInstances4SuccNoForStream(JssJobStreamInstanceFilter filter, Vector target)
			throws JSException {
	}

	/**
	 * The jobs of the plan, as the plan sends them, that follow the job or job stream of the plan
	 * with that id: a job by its name in its job stream instance (or, for a job of another job
	 * stream, in a job stream of that name), a job stream by the same with no job name.
	 */
	private Vector successors(String predecessorId) throws JSException {
		Vector found = new Vector();
		try {
			com.syrerio.framework.TMF_JSS.JobInstance[] all = plan().listJobInstances("*", "*", "*");
			// The id may name a job or a job stream. For a job stream, streamId stays the id and
			// jobName stays empty, so only dependencies on the whole stream match below.
			String streamId = predecessorId, streamName = null, jobName = "";
			for (int i = 0; i < all.length; i++)
				if (all[i].id.equals(predecessorId)) {
					JssJobInstance p = new JssJobInstance();
					p.init(all[i]);
					streamId = p.getIntoId();
					streamName = p.getJobStreamName();
					jobName = p.getName();
				}
			// The id matched no job, so it is taken as a job stream of the plan and its name is
			// read from there.
			if (streamName == null)
				streamName = plan().readJobStreamInstance(predecessorId).jobStreamName;
			for (int i = 0; i < all.length; i++) {
				JssJobInstance j = new JssJobInstance();
				j.init(all[i]);
				for (int k = 0; k < j.getJobDependencies().size(); k++) {
					JssJobDependencyInstance d = (JssJobDependencyInstance) j.getJobDependencies().elementAt(k);
					String id = d.getJobStreamInstanceId() == null ? "" : d.getJobStreamInstanceId();
					// A dependency matches when the job names agree, ignoring case, and either its
					// stream instance id is the predecessor's stream, or it gives no instance id
					// and the stream names agree, ignoring case. The && binds before the ||.
					if (jobName.equalsIgnoreCase(d.getJobName() == null ? "" : d.getJobName())
							&& (id.equals(streamId) || id.length() == 0 && streamName.equalsIgnoreCase(d.getJobStreamName()))) {
						found.addElement(all[i]);
						// Stops at the first matching dependency, so a job is added at most once.
						break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw failure(e);
		}
		return found;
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
		link(workstation, true);
	}

	public void unlinkCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		link(workstation, false);
	}

	private void link(JssWorkstationInstanceHeader workstation, boolean linked) throws JSException {
		try {
			plan().linkWorkstationInstance(workstation.getId(), linked);
			// The header is marked only after the plan has accepted the change.
			workstation.setLinked(linked);
		} catch (RuntimeException e) {
			throw failure(e);
		}
	}

	public void startCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		// Workstations of the plan cannot be started or stopped through this engine. Both requests
		// always fail.
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}

	public void stopCpu(JssWorkstationInstanceHeader workstation) throws JSException {
		throw notServed("the workstation " + workstation.getName() + " of the plan");
	}
}
