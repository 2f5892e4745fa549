// Stand-in for the scheduling engine's remote interface: the one in-memory engine behind it.
package com.syrerio.Maestro;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;

/**
 * The one engine of the stand-in, empty at start. It keeps what the console sends, by kind
 * (definitions of the database, instances of the plan), each entry with an id, a name and the
 * record itself, in the order stored. Its Engine, Plan and Database, and the management
 * framework's scheduling service, all work on this one store: get() gives it, and engine(),
 * plan() and database() its remote objects.
 */
public final class MaestroStore
{
	// Kinds of the database
	public static final String JOB = "job";
	public static final String JOB_STREAM = "jobStream";
	public static final String WORKSTATION = "workstation";
	public static final String WORKSTATION_CLASS = "workstationClass";
	public static final String DOMAIN = "domain";
	public static final String CALENDAR = "calendar";
	public static final String PROMPT = "prompt";
	public static final String PARAMETER = "parameter";
	public static final String RESOURCE = "resource";
	public static final String USER = "user";
	// Kinds of the plan
	public static final String JOB_INSTANCE = "jobInstance";
	public static final String JOB_STREAM_INSTANCE = "jobStreamInstance";
	public static final String WORKSTATION_INSTANCE = "workstationInstance";
	public static final String DOMAIN_INSTANCE = "domainInstance";
	public static final String PROMPT_INSTANCE = "promptInstance";
	public static final String RESOURCE_INSTANCE = "resourceInstance";
	public static final String FILE_INSTANCE = "fileInstance";
	public static final String USER_INSTANCE = "userInstance";

	private static final MaestroStore STORE = new MaestroStore();

	/**
	 * What the engine reports about itself. The master domain is MASTERDM, the name the console
	 * leaves out of its domain lists; an empty master workstation is worked out from the domains
	 * defined; the rest is reported as set here.
	 */
	public final EngineInformation info = new EngineInformation();

	private final Map<String, Map<String, Entry>> ivKinds = new HashMap<String, Map<String, Entry>>();
	private int ivLastId;
	private final Engine ivEngine = new EngineImpl();
	private final Plan ivPlan = new PlanImpl();
	private final Database ivDatabase = new DatabaseImpl();
	private final R3Agent ivR3Agent = new R3Agent(this);

	private MaestroStore()
	{
		// The version whose features the console offers (it checks for 8.2.0 and older ones).
		info.maeVersion = "8.2.0";
		info.masterDomain = "MASTERDM";
		info.masterCpu = "";
		info.thisCpu = "";
		info.masterDBTimeZone = "";
		info.masterPlanTimeZone = "";
		// The plan starts with the engine: it runs for the day the engine started.
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		info.currentSchedDate = day.getTimeInMillis();
		info.planRunNumber = 1;
		info.dbExpanded = true;
		info.planExpanded = true;
	}

	/** The one store. */
	public static MaestroStore get()
	{
		return STORE;
	}

	public Engine engine()
	{
		return ivEngine;
	}

	public Plan plan()
	{
		return ivPlan;
	}

	public Database database()
	{
		return ivDatabase;
	}

	/** A new id, unique in the store. */
	public synchronized String newId()
	{
		return Integer.toString(++ivLastId);
	}

	/** Stores a new entry under a new id and returns the id; the name must be free in its kind. */
	public synchronized String add(String kind, String name, Object record)
	{
		if (name == null || name.length() == 0)
			throw new BAD_PARAM("A name is required");
		if (idOf(kind, name) != null)
			throw new BAD_PARAM(name + " already exists");
		String id = newId();
		kind(kind).put(id, new Entry(name, record));
		return id;
	}

	/**
	 * Replaces the entry with that id and returns the id. A null name keeps the old one; another
	 * name must be free in its kind.
	 */
	public synchronized String set(String kind, String id, String name, Object record)
	{
		Entry old = entry(kind, id);
		if (name == null || name.length() == 0)
			name = old.name;
		String other = idOf(kind, name);
		if (other != null && !other.equals(id))
			throw new BAD_PARAM(name + " already exists");
		kind(kind).put(id, new Entry(name, record));
		return id;
	}

	/** Stores the record under the id given, as a new entry or in place of the old one. */
	public synchronized void put(String kind, String id, String name, Object record)
	{
		kind(kind).put(id, new Entry(name, record));
	}

	public synchronized Object get(String kind, String id)
	{
		return entry(kind, id).record;
	}

	public synchronized Object remove(String kind, String id)
	{
		entry(kind, id);
		return kind(kind).remove(id).record;
	}

	/** The records of a kind, in the order stored. */
	public synchronized List<Object> list(String kind)
	{
		List<Object> l = new ArrayList<Object>();
		for (Entry e : kind(kind).values())
			l.add(e.record);
		return l;
	}

	/** The id of the entry with that name (names compare without case), or null. */
	public synchronized String idOf(String kind, String name)
	{
		for (Map.Entry<String, Entry> e : kind(kind).entrySet())
			if (e.getValue().name != null && e.getValue().name.equalsIgnoreCase(name))
				return e.getKey();
		return null;
	}

	/**
	 * Takes the domains, workstations, resources, users and prompts defined in the database into the plan, those not there
	 * yet, as copies: changing them in the plan leaves the definitions as they are.
	 */
	public synchronized void updatePlan()
	{
		Map<String, Entry> cpus = kind(WORKSTATION_INSTANCE);
		for (Map.Entry<String, Entry> e : kind(WORKSTATION).entrySet())
			if (!cpus.containsKey(e.getKey()) && e.getValue().record instanceof Workstation)
			{
				Workstation w = (Workstation) e.getValue().record;
				Workstation c = new Workstation();
				c.id = e.getKey();
				c.name = w.name;
				c.description = w.description;
				c.node = w.node;
				c.port = w.port;
				c.os = w.os;
				c.cpuType = w.cpuType;
				c.domain = w.domain;
				c.timeZone = w.timeZone;
				c.secure = w.secure;
				c.firewall = w.firewall;
				c.sslPort = w.sslPort;
				c.accessMethod = w.accessMethod;
				c.hostCpu = w.hostCpu;
				c.linked = w.autoLink;
				c.version = info.maeVersion;
				c.runNumber = (int) info.planRunNumber;
				cpus.put(c.id, new Entry(c.name, c));
			}
		Map<String, Entry> resources = kind(RESOURCE_INSTANCE);
		for (Map.Entry<String, Entry> e : kind(RESOURCE).entrySet())
			if (!resources.containsKey(e.getKey()) && e.getValue().record instanceof Resource)
			{
				Resource r = (Resource) e.getValue().record;
				Resource c = new Resource();
				c.id = e.getKey();
				c.name = r.name;
				c.cpu = r.cpu;
				c.description = r.description;
				c.quantity = r.quantity;
				resources.put(c.id, new Entry(c.name, c));
			}
		Map<String, Entry> plan = kind(DOMAIN_INSTANCE);
		for (Map.Entry<String, Entry> e : kind(DOMAIN).entrySet())
			if (!plan.containsKey(e.getKey()) && e.getValue().record instanceof Domain)
			{
				Domain d = (Domain) e.getValue().record;
				Domain c = new Domain();
				c.id = e.getKey();
				c.name = d.name;
				c.description = d.description;
				c.parent = d.parent;
				c.manager = d.manager;
				plan.put(c.id, new Entry(c.name, c));
			}
		plan = kind(PROMPT_INSTANCE);
		for (Map.Entry<String, Entry> e : kind(PROMPT).entrySet())
			if (!plan.containsKey(e.getKey()) && e.getValue().record instanceof Prompt)
			{
				Prompt p = (Prompt) e.getValue().record;
				Prompt c = new Prompt();
				c.id = e.getKey();
				c.name = p.name;
				c.description = p.description;
				c.number = (short) (plan.size() + 1);
				plan.put(c.id, new Entry(c.name, c));
			}
		plan = kind(USER_INSTANCE);
		for (Map.Entry<String, Entry> e : kind(USER).entrySet())
			if (!plan.containsKey(e.getKey()) && e.getValue().record instanceof UserInstance)
			{
				UserInstance u = (UserInstance) e.getValue().record;
				UserInstance c = new UserInstance();
				c.id = e.getKey();
				c.name = u.name;
				c.cpu = u.cpu;
				c.passwd = u.passwd;
				plan.put(c.id, new Entry(c.name, c));
			}
	}

	/**
	 * True if the value matches the pattern, without case: '*' or '@' stand for any characters,
	 * '?' for one. A null or empty pattern matches everything.
	 */
	public static boolean matches(String pattern, String value)
	{
		if (pattern == null || pattern.length() == 0)
			return true;
		StringBuffer re = new StringBuffer();
		for (int i = 0; i < pattern.length(); i++)
		{
			char c = pattern.charAt(i);
			if (c == '*' || c == '@')
				re.append(".*");
			else if (c == '?')
				re.append('.');
			else
				re.append(Pattern.quote(String.valueOf(c)));
		}
		return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
				.matcher(value == null ? "" : value).matches();
	}

	/** The value an Any carries (a value or a string), or null if it carries none. */
	public static Object valueOf(Any a)
	{
		try
		{
			return a.extract_Value();
		}
		catch (RuntimeException e)
		{
		}
		try
		{
			return a.extract_string();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	/** The value an Any carries; BAD_OPERATION if it is not of that type. */
	static Object valueOf(Any a, Class<?> type)
	{
		Object v = valueOf(a);
		if (!type.isInstance(v))
			throw new BAD_OPERATION("The Any holds no " + type.getName());
		return v;
	}

	/** The branches the filters hold for that discriminator, of the unions of that type. */
	private static List<String> patterns(Any[] filters, Class<? extends MaeUnion> type, int disc)
	{
		List<String> l = new ArrayList<String>();
		if (filters != null)
			for (Any a : filters)
			{
				Object v = a == null ? null : valueOf(a);
				if (type.isInstance(v) && ((MaeUnion) v).branch(disc) != null)
					l.add((String) ((MaeUnion) v).branch(disc));
			}
		return l;
	}

	/** True if the value matches all the patterns. */
	private static boolean matchesAll(List<String> patterns, String value)
	{
		for (Iterator<String> i = patterns.iterator(); i.hasNext();)
			if (!matches(i.next(), value))
				return false;
		return true;
	}

	private Map<String, Entry> kind(String kind)
	{
		Map<String, Entry> m = ivKinds.get(kind);
		if (m == null)
			ivKinds.put(kind, m = new LinkedHashMap<String, Entry>());
		return m;
	}

	private Entry entry(String kind, String id)
	{
		Entry e = kind(kind).get(id);
		if (e == null)
			throw new BAD_PARAM("No " + kind + " with id " + id);
		return e;
	}

	private static final class Entry
	{
		final String name;
		final Object record;

		Entry(String name, Object record)
		{
			this.name = name;
			this.record = record;
		}
	}

	private final class DatabaseImpl implements Database
	{
		public String addResource(Resource resource)
		{
			return resource.id = add(RESOURCE, resource.name, resource);
		}

		public String setResource(String id, Resource resource)
		{
			resource.id = id;
			return set(RESOURCE, id, resource.name, resource);
		}

		public Resource readResource(String id)
		{
			return (Resource) get(RESOURCE, id);
		}

		public Resource[] listResources(String namePattern, String cpuPattern)
		{
			List<Resource> l = new ArrayList<Resource>();
			for (Object o : list(RESOURCE))
				if (o instanceof Resource && matches(namePattern, ((Resource) o).name)
						&& matches(cpuPattern, ((Resource) o).cpu))
					l.add((Resource) o);
			return l.toArray(new Resource[l.size()]);
		}

		public String addParm(Parm parm)
		{
			return parm.id = add(PARAMETER, parm.name, parm);
		}

		public String setParm(String id, Parm parm)
		{
			parm.id = id;
			return set(PARAMETER, id, parm.name, parm);
		}

		public void readParameter(String id, ParmHolder holder)
		{
			holder.value = (Parm) get(PARAMETER, id);
		}

		public void removeParm(String id)
		{
			remove(PARAMETER, id);
		}

		public String addPrompt(Prompt prompt)
		{
			return prompt.id = add(PROMPT, prompt.name, prompt);
		}

		public String setPrompt(String id, Prompt prompt)
		{
			prompt.id = id;
			return set(PROMPT, id, prompt.name, prompt);
		}

		public void readPrompt(String id, PromptHolder holder)
		{
			holder.value = (Prompt) get(PROMPT, id);
		}

		public void removePrompt(String id)
		{
			remove(PROMPT, id);
		}

		public String addWkstClass(CpuClass cpuClass)
		{
			stamp(cpuClass);
			return cpuClass.id = add(WORKSTATION_CLASS, cpuClass.name, cpuClass);
		}

		public String setWkstClass(String id, CpuClass cpuClass)
		{
			stamp(cpuClass);
			cpuClass.id = id;
			return set(WORKSTATION_CLASS, id, cpuClass.name, cpuClass);
		}

		/** Who changed the class last, and when. */
		private void stamp(CpuClass cpuClass)
		{
			cpuClass.creator = System.getProperty("user.name");
			cpuClass.lastUpdate = System.currentTimeMillis();
		}

		public void readWorkstationClass(String id, CpuClassHolder holder)
		{
			holder.value = (CpuClass) get(WORKSTATION_CLASS, id);
		}

		public String addWorkstation(Workstation workstation)
		{
			workstation.supportedTaskTypes = taskTypes(workstation);
			return workstation.id = add(WORKSTATION, workstation.name, workstation);
		}

		public String setWorkstation(String id, Workstation workstation)
		{
			workstation.id = id;
			workstation.supportedTaskTypes = taskTypes(workstation);
			return set(WORKSTATION, id, workstation.name, workstation);
		}

		/**
		 * The task types a workstation runs: those of its system; an extended agent runs the generic
		 * agent task, and the task its access method names (r3batch runs R3BATCH).
		 */
		private SupportedTaskType[] taskTypes(Workstation w)
		{
			String[] types;
			if (w.os == OSType._OS_UNIX)
				types = new String[] { "UNIXSCRIPT", "UNIXCOMMAND" };
			else if (w.os == OSType._OS_WNT)
				types = new String[] { "WNTSCRIPT", "WNTCOMMAND" };
			else if (w.os == OSType._OS_MPEIX || w.os == OSType._OS_MPEV)
				types = new String[] { "MPEJOB", "MPEUSERJOB" };
			else if (w.accessMethod != null && w.accessMethod.trim().length() > 0)
				types = new String[] { "MAESTROGEN", w.accessMethod.trim().toUpperCase() };
			else
				types = new String[] { "MAESTROGEN" };
			SupportedTaskType[] supported = new SupportedTaskType[types.length];
			for (int i = 0; i < types.length; i++)
			{
				supported[i] = new SupportedTaskType();
				supported[i].taskType = types[i];
			}
			return supported;
		}

		public Workstation readWorkstation(String id)
		{
			return (Workstation) get(WORKSTATION, id);
		}

		public Workstation[] listWorkstations(String namePattern)
		{
			List<Workstation> l = new ArrayList<Workstation>();
			for (Object o : list(WORKSTATION))
				if (matches(namePattern, ((Workstation) o).name))
					l.add((Workstation) o);
			return l.toArray(new Workstation[l.size()]);
		}

		public void listWkstClasses(Any[] filters, CpuClassListHolder holder)
		{
			// A filter carrying a plain string is a pattern on the class name.
			List<String> names = new ArrayList<String>();
			if (filters != null)
				for (Any a : filters)
					if (a != null && valueOf(a) instanceof String)
						names.add((String) valueOf(a));
			List<CpuClass> l = new ArrayList<CpuClass>();
			for (Object o : list(WORKSTATION_CLASS))
				if (matchesAll(names, ((CpuClass) o).name))
					l.add((CpuClass) o);
			holder.value = l.toArray(new CpuClass[l.size()]);
		}

		public String addDomain(Domain domain)
		{
			return domain.id = add(DOMAIN, domain.name, domain);
		}

		public String setDomain(String id, Domain domain)
		{
			domain.id = id;
			return set(DOMAIN, id, domain.name, domain);
		}

		public Domain readDomain(String id)
		{
			return (Domain) get(DOMAIN, id);
		}

		public String addCalendar(com.syrerio.framework.TMF_JSS.Timer calendar)
		{
			return add(CALENDAR, calendar.name, calendar);
		}

		public String setCalendar(String id, com.syrerio.framework.TMF_JSS.Timer calendar)
		{
			return set(CALENDAR, id, calendar.name, calendar);
		}

		public com.syrerio.framework.TMF_JSS.Timer readCalendar(String id)
		{
			return (com.syrerio.framework.TMF_JSS.Timer) get(CALENDAR, id);
		}

		public String[] listCalendarIds(String namePattern)
		{
			List<String> l = new ArrayList<String>();
			synchronized (MaestroStore.this)
			{
				for (Map.Entry<String, Entry> e : kind(CALENDAR).entrySet())
					if (matches(namePattern, e.getValue().name))
						l.add(e.getKey());
			}
			return l.toArray(new String[l.size()]);
		}

		public Parm[] listParms(String namePattern)
		{
			List<Parm> l = new ArrayList<Parm>();
			for (Object o : list(PARAMETER))
				if (matches(namePattern, ((Parm) o).name))
					l.add((Parm) o);
			return l.toArray(new Parm[l.size()]);
		}

		public String addUser(UserInstance user)
		{
			return user.id = add(USER, user.cpu + "#" + user.name, user);
		}

		public String setUser(String id, UserInstance user)
		{
			user.id = id;
			return set(USER, id, user.cpu + "#" + user.name, user);
		}

		public UserInstance readUser(String id)
		{
			return (UserInstance) get(USER, id);
		}

		public String addJobDefinition(JobDefinition job)
		{
			return job.id = add(JOB, job.cpu + "#" + job.name, job);
		}

		public String setJobDefinition(String id, JobDefinition job)
		{
			job.id = id;
			return set(JOB, id, job.cpu + "#" + job.name, job);
		}

		public JobDefinition readJobDefinition(String id)
		{
			return (JobDefinition) get(JOB, id);
		}

		public void removeJobDefinition(String id)
		{
			remove(JOB, id);
		}

		public JobDefinition[] listJobDefinitions(String namePattern, String cpuPattern)
		{
			List<JobDefinition> l = new ArrayList<JobDefinition>();
			for (Object o : list(JOB))
				if (o instanceof JobDefinition && matches(namePattern, ((JobDefinition) o).name)
						&& matches(cpuPattern, ((JobDefinition) o).cpu))
					l.add((JobDefinition) o);
			return l.toArray(new JobDefinition[l.size()]);
		}

		public String addJobStream(com.syrerio.framework.TMF_JSS.JobStream jobStream)
		{
			return jobStream.id = add(JOB_STREAM, jobStream.cpu + "#" + jobStream.name, jobStream);
		}

		public String setJobStream(String id, com.syrerio.framework.TMF_JSS.JobStream jobStream)
		{
			jobStream.id = id;
			return set(JOB_STREAM, id, jobStream.cpu + "#" + jobStream.name, jobStream);
		}

		public com.syrerio.framework.TMF_JSS.JobStream readJobStream(String id)
		{
			return (com.syrerio.framework.TMF_JSS.JobStream) get(JOB_STREAM, id);
		}

		public com.syrerio.framework.TMF_JSS.JobStream[] listJobStreams(String namePattern, String cpuPattern)
		{
			List<com.syrerio.framework.TMF_JSS.JobStream> l = new ArrayList<com.syrerio.framework.TMF_JSS.JobStream>();
			for (Object o : list(JOB_STREAM))
				if (matches(namePattern, ((com.syrerio.framework.TMF_JSS.JobStream) o).name)
						&& matches(cpuPattern, ((com.syrerio.framework.TMF_JSS.JobStream) o).cpu))
					l.add((com.syrerio.framework.TMF_JSS.JobStream) o);
			return l.toArray(new com.syrerio.framework.TMF_JSS.JobStream[l.size()]);
		}

		public Prompt[] listPrompts(String namePattern)
		{
			List<Prompt> l = new ArrayList<Prompt>();
			for (Object o : list(PROMPT))
				if (matches(namePattern, ((Prompt) o).name))
					l.add((Prompt) o);
			return l.toArray(new Prompt[l.size()]);
		}

		public void listDomains(Any[] filters, DomainListHolder holder)
		{
			List<String> names = patterns(filters, MaeDomainFilter.class, MaeDomainFilter._domainName);
			List<Domain> l = new ArrayList<Domain>();
			for (Object o : list(DOMAIN))
				if (o instanceof Domain && matchesAll(names, ((Domain) o).name))
					l.add((Domain) o);
			holder.value = l.toArray(new Domain[l.size()]);
		}
	}

	private final class PlanImpl implements Plan
	{
		public Resource[] listResourceInstances(String namePattern, String cpuPattern)
		{
			updatePlan();
			List<Resource> l = new ArrayList<Resource>();
			for (Object o : list(RESOURCE_INSTANCE))
				if (matches(namePattern, ((Resource) o).name) && matches(cpuPattern, ((Resource) o).cpu))
					l.add((Resource) o);
			return l.toArray(new Resource[l.size()]);
		}

		public Resource[] listFileInstances(String namePattern, String cpuPattern)
		{
			List<Resource> l = new ArrayList<Resource>();
			for (Object o : list(FILE_INSTANCE))
				if (matches(namePattern, ((Resource) o).name) && matches(cpuPattern, ((Resource) o).cpu))
				{
					// the workstations of this engine are the machine it runs on
					((Resource) o).exists = new java.io.File(((Resource) o).name).exists();
					l.add((Resource) o);
				}
			return l.toArray(new Resource[l.size()]);
		}

		public Resource readResourceInstance(String id)
		{
			updatePlan();
			return (Resource) get(RESOURCE_INSTANCE, id);
		}

		public void setResourceInstance(String id, int quantity)
		{
			updatePlan();
			synchronized (MaestroStore.this)
			{
				((Resource) get(RESOURCE_INSTANCE, id)).quantity = quantity;
			}
		}

		public void listUserInstances(Any[] filters, UserInstanceListHolder holder)
		{
			updatePlan();
			List<String> names = patterns(filters, MaeUserFilter.class, MaeUserFilter._userName);
			List<String> cpus = patterns(filters, MaeUserFilter.class, MaeUserFilter._cpuName);
			List<UserInstance> l = new ArrayList<UserInstance>();
			for (Object o : list(USER_INSTANCE))
			{
				UserInstance u = (UserInstance) o;
				if (matchesAll(names, u.name) && matchesAll(cpus, u.cpu))
					l.add(u);
			}
			holder.value = l.toArray(new UserInstance[l.size()]);
		}

		public void readUserInstance(String id, UserInstanceHolder holder)
		{
			updatePlan();
			holder.value = (UserInstance) get(USER_INSTANCE, id);
		}

		public String setUserInstance(String id, UserInstance user)
		{
			updatePlan();
			user.id = id;
			return set(USER_INSTANCE, id, user.name, user);
		}

		public Domain[] listDomainInstances(String namePattern)
		{
			updatePlan();
			List<Domain> l = new ArrayList<Domain>();
			for (Object o : list(DOMAIN_INSTANCE))
				if (matches(namePattern, ((Domain) o).name))
					l.add((Domain) o);
			return l.toArray(new Domain[l.size()]);
		}

		public String addJobInstance(com.syrerio.framework.TMF_JSS.JobInstance job, String jobStreamId)
		{
			if (job.jobName == null || job.jobName.length() == 0)
				throw new BAD_PARAM("A name is required");
			JobInstanceExt e = jobExt(job);
			synchronized (MaestroStore.this)
			{
				if (jobStreamId != null && jobStreamId.length() > 0)
					job.jobStreamName = ((com.syrerio.framework.TMF_JSS.JobStreamInstance) get(JOB_STREAM_INSTANCE,
							jobStreamId)).jobStreamName;
				else
				{
					com.syrerio.framework.TMF_JSS.JobStreamInstance js = new com.syrerio.framework.TMF_JSS.JobStreamInstance();
					js.jobStreamName = job.jobStreamName == null || job.jobStreamName.length() == 0 ? job.jobName
							: job.jobStreamName;
					JobStreamInstanceExt se = new JobStreamInstanceExt();
					se.cpuName = e == null ? null : e.cpuName;
					se.internalStatus = JobStreamStatus.from_int(0);
					se.priority = e == null ? 0 : e.priority;
					js.properties = new com.syrerio.framework.TMF_JSS.Property[] {
							new com.syrerio.framework.TMF_JSS.Property("TWS", new com.syrerio.framework.runtime.AnyImpl()) };
					JobStreamInstanceExtHelper.insert(js.properties[0].data, se);
					addJobStreamInstance(js);
					job.jobStreamName = js.jobStreamName;
					jobStreamId = js.id;
				}
				if (e != null)
					e.jobStreamId = jobStreamId;
				job.status = status(e);
				job.id = newId();
				put(JOB_INSTANCE, job.id, job.jobName, job);
				return job.id;
			}
		}

		public String addJobStreamInstance(com.syrerio.framework.TMF_JSS.JobStreamInstance jobStream)
		{
			if (jobStream.jobStreamName == null || jobStream.jobStreamName.length() == 0)
				throw new BAD_PARAM("A name is required");
			synchronized (MaestroStore.this)
			{
				jobStream.id = newId();
				put(JOB_STREAM_INSTANCE, jobStream.id, jobStream.jobStreamName, jobStream);
				// the jobs of its definition come into the plan with it, each with the prompts it waits for
				JobStreamInstanceExt e = jobStreamExt(jobStream);
				String definition = idOf(JOB_STREAM, (e == null ? null : e.cpuName) + "#" + jobStream.jobStreamName);
				com.syrerio.framework.TMF_JSS.JobStream s = definition == null ? null
						: (com.syrerio.framework.TMF_JSS.JobStream) get(JOB_STREAM, definition);
				for (int i = 0; s != null && i < s.jobs.length; i++)
				{
					// the job runs under the login of its definition
					com.syrerio.framework.TMF_JSS.JobInstance planned = planJob(s, i, jobStream);
					String defined = idOf(JOB, jobExt(planned).cpuName + "#" + s.jobs[i].name);
					if (defined != null)
						jobExt(planned).logon = ((JobDefinition) get(JOB, defined)).logon;
					addJobInstance(planned, jobStream.id);
					// the files the job waits for come into the plan, once each: "CPU#file", else on the job's workstation
					for (int k = 0; s.jobResources != null && s.jobResources[i] != null && k < s.jobResources[i].length; k++)
						if ("FILE".equals(s.jobResources[i][k].resourceType))
						{
							Resource f = new Resource();
							String name = s.jobResources[i][k].resourceName;
							f.cpu = name.indexOf('#') < 0 ? (s.jobs[i].cpu == null || s.jobs[i].cpu.length() == 0 ? s.cpu : s.jobs[i].cpu)
									: name.substring(0, name.indexOf('#'));
							f.name = name.substring(name.indexOf('#') + 1);
							for (com.syrerio.framework.TMF_JSS.Property p : s.jobResources[i][k].properties == null
									? new com.syrerio.framework.TMF_JSS.Property[0] : s.jobResources[i][k].properties)
								if ("QUALIFIERS".equals(p.name))
									f.qualifiers = p.data.extract_string();
							if (idOf(FILE_INSTANCE, f.cpu + "#" + f.name) == null)
								put(FILE_INSTANCE, f.id = newId(), f.cpu + "#" + f.name, f);
						}
				}
				return jobStream.id;
			}
		}

		public com.syrerio.framework.TMF_JSS.JobInstance[] listJobInstances(String namePattern,
				String jobStreamPattern, String cpuPattern)
		{
			List<com.syrerio.framework.TMF_JSS.JobInstance> l = new ArrayList<com.syrerio.framework.TMF_JSS.JobInstance>();
			for (Object o : list(JOB_INSTANCE))
			{
				com.syrerio.framework.TMF_JSS.JobInstance j = (com.syrerio.framework.TMF_JSS.JobInstance) o;
				JobInstanceExt e = jobExt(j);
				if (matches(namePattern, j.jobName) && matches(jobStreamPattern, j.jobStreamName)
						&& matches(cpuPattern, e == null ? null : e.cpuName))
					l.add(j);
			}
			return l.toArray(new com.syrerio.framework.TMF_JSS.JobInstance[l.size()]);
		}

		public com.syrerio.framework.TMF_JSS.JobInstance readJobInstance(String id)
		{
			return (com.syrerio.framework.TMF_JSS.JobInstance) get(JOB_INSTANCE, id);
		}

		public String setJobInstance(String id, com.syrerio.framework.TMF_JSS.JobInstance job)
		{
			synchronized (MaestroStore.this)
			{
				com.syrerio.framework.TMF_JSS.JobInstance old = readJobInstance(id);
				job.id = id;
				job.jobStreamName = old.jobStreamName;
				// a reply answers the prompt; a yes releases the job's dependency on it
				JobInstanceExt e = jobExt(job);
				JobInstanceExt was = jobExt(old);
				for (int i = 0; e != null && e.prompts != null && i < e.prompts.length; i++)
					if (!holds(was, e.prompts[i].name))
						linkToPlan(e.prompts[i]);
				for (int i = 0; e != null && e.prompts != null && i < e.prompts.length; i++)
					if ("Y".equals(e.prompts[i].reply) || "N".equals(e.prompts[i].reply))
					{
						e.prompts[i].status = "Y".equals(e.prompts[i].reply) ? 2 : 3;
						e.prompts[i].released |= e.prompts[i].status == 2;
						// a new reply to a predefined prompt answers the prompt of the plan, for every job waiting on it
						if (e.prompts[i].name != null && e.prompts[i].name.length() > 0 && (was == null || i >= was.prompts.length
								|| !e.prompts[i].reply.equals(was.prompts[i].reply)))
							reply(e.prompts[i]);
					}
				job.status = status(e);
				put(JOB_INSTANCE, id, job.jobName == null ? old.jobName : job.jobName, job);
				return id;
			}
		}

		/** Whether the job already waited on a prompt of that name. */
		private boolean holds(JobInstanceExt job, String name)
		{
			for (int i = 0; job != null && job.prompts != null && i < job.prompts.length; i++)
				if (job.prompts[i].name != null && job.prompts[i].name.equalsIgnoreCase(name))
					return true;
			return false;
		}

		/** Gives the reply to the prompt of the plan of that name and to every job waiting on it. */
		private void reply(PromptDependencyExt answer)
		{
			updatePlan();
			String id = idOf(PROMPT_INSTANCE, answer.name);
			if (id != null)
				((Prompt) get(PROMPT_INSTANCE, id)).status = answer.status;
			for (Object o : list(JOB_INSTANCE))
			{
				JobInstanceExt e = jobExt((com.syrerio.framework.TMF_JSS.JobInstance) o);
				for (int i = 0; e != null && e.prompts != null && i < e.prompts.length; i++)
					if (answer.name.equalsIgnoreCase(e.prompts[i].name))
					{
						e.prompts[i].reply = answer.reply;
						e.prompts[i].status = answer.status;
						e.prompts[i].released |= answer.released;
					}
			}
		}

		/** Gives the job with that id the engine's status code. */
		private void setJobStatus(String id, int code)
		{
			synchronized (MaestroStore.this)
			{
				com.syrerio.framework.TMF_JSS.JobInstance j = readJobInstance(id);
				JobInstanceExt e = jobExt(j);
				if (e == null)
					throw new BAD_PARAM("The job " + id + " holds no engine data");
				e.internalStatus = JobStatus.from_int(code);
				j.status = status(e);
				for (int i = 0; i < j.properties.length; i++)
					if ("TWS".equals(j.properties[i].name))
						JobInstanceExtHelper.insert(j.properties[i].data, e);
			}
		}

		public void cancelJobInstance(String id)
		{
			setJobStatus(id, 6);
		}

		public void rerunJobInstance(String id, RerunJobInstanceExt from, com.syrerio.framework.TMF_JSS.Restriction at,
				short priority)
		{
			synchronized (MaestroStore.this)
			{
				JobInstanceExt e = jobExt(readJobInstance(id));
				String defined = from == null || from.fromJobId == null || from.fromJobId.length() == 0 ? null : from.fromJobId;
				if (e != null && defined != null)
				{
					e.cpuName = ((JobDefinition) get(JOB, defined)).cpu;
					e.logon = ((JobDefinition) get(JOB, defined)).logon;
				}
				if (e != null && priority >= 0)
					e.priority = priority;
				setJobStatus(id, at != null && at.startTime >= 0 ? 1 : 0);
			}
		}

		public com.syrerio.framework.TMF_JSS.JobStreamInstance[] listJobStreamInstances(String namePattern,
				String cpuPattern)
		{
			List<com.syrerio.framework.TMF_JSS.JobStreamInstance> l = new ArrayList<com.syrerio.framework.TMF_JSS.JobStreamInstance>();
			for (Object o : list(JOB_STREAM_INSTANCE))
			{
				com.syrerio.framework.TMF_JSS.JobStreamInstance j = (com.syrerio.framework.TMF_JSS.JobStreamInstance) o;
				JobStreamInstanceExt e = jobStreamExt(j);
				if (matches(namePattern, j.jobStreamName) && matches(cpuPattern, e == null ? null : e.cpuName))
					l.add(j);
			}
			return l.toArray(new com.syrerio.framework.TMF_JSS.JobStreamInstance[l.size()]);
		}

		public com.syrerio.framework.TMF_JSS.JobStreamInstance readJobStreamInstance(String id)
		{
			return (com.syrerio.framework.TMF_JSS.JobStreamInstance) get(JOB_STREAM_INSTANCE, id);
		}

		public String setJobStreamInstance(String id, com.syrerio.framework.TMF_JSS.JobStreamInstance jobStream)
		{
			synchronized (MaestroStore.this)
			{
				com.syrerio.framework.TMF_JSS.JobStreamInstance old = readJobStreamInstance(id);
				jobStream.id = id;
				if (jobStream.jobStreamName == null || jobStream.jobStreamName.length() == 0)
					jobStream.jobStreamName = old.jobStreamName;
				put(JOB_STREAM_INSTANCE, id, jobStream.jobStreamName, jobStream);
				return id;
			}
		}

		public Prompt[] listPromptInstances(String namePattern)
		{
			updatePlan();
			List<Prompt> l = new ArrayList<Prompt>();
			for (Object o : list(PROMPT_INSTANCE))
				if (matches(namePattern, ((Prompt) o).name))
					l.add((Prompt) o);
			return l.toArray(new Prompt[l.size()]);
		}

		public void switchDomainManager(String domainId, String managerId)
		{
			updatePlan();
			synchronized (MaestroStore.this)
			{
				// the manager is named by the id of the workstation of the plan
				((Domain) get(DOMAIN_INSTANCE, domainId)).manager = kind(WORKSTATION_INSTANCE).containsKey(managerId)
						? ((Workstation) get(WORKSTATION_INSTANCE, managerId)).name : managerId;
			}
		}

		public Workstation[] listWorkstationInstances(String namePattern, String domainPattern)
		{
			updatePlan();
			List<Workstation> l = new ArrayList<Workstation>();
			for (Object o : list(WORKSTATION_INSTANCE))
				if (matches(namePattern, ((Workstation) o).name) && matches(domainPattern, ((Workstation) o).domain))
					l.add((Workstation) o);
			return l.toArray(new Workstation[l.size()]);
		}

		public Workstation readWorkstationInstance(String id)
		{
			updatePlan();
			return (Workstation) get(WORKSTATION_INSTANCE, id);
		}

		public void setWorkstationInstance(String id, int limit, int fence)
		{
			synchronized (MaestroStore.this)
			{
				Workstation w = readWorkstationInstance(id);
				w.limit = limit;
				w.fence = fence;
			}
		}

		public void linkWorkstationInstance(String id, boolean linked)
		{
			synchronized (MaestroStore.this)
			{
				readWorkstationInstance(id).linked = linked;
			}
		}
	}

	/** A row of a predefined prompt takes the number, text and status of the plan's prompt of its name. */
	private void linkToPlan(PromptDependencyExt row)
	{
		updatePlan();
		String planned = row.name == null || row.name.length() == 0 ? null : idOf(PROMPT_INSTANCE, row.name);
		if (planned == null)
			return;
		Prompt p = (Prompt) get(PROMPT_INSTANCE, planned);
		row.text = p.description == null ? "" : p.description;
		row.number = p.number;
		row.status = p.status;
		row.released = p.status == 2;
	}

	/**
	 * The job at that index of the job stream, as it comes into the plan as a job of that job stream
	 * instance: with the prompts it waits for (a predefined one as the plan holds it) and the jobs it
	 * follows (those of its own job stream named in that instance).
	 */
	private com.syrerio.framework.TMF_JSS.JobInstance planJob(com.syrerio.framework.TMF_JSS.JobStream s, int i,
			com.syrerio.framework.TMF_JSS.JobStreamInstance instance)
	{
		com.syrerio.framework.TMF_JSS.JobInstance j = new com.syrerio.framework.TMF_JSS.JobInstance();
		j.jobName = s.jobs[i].name;
		JobInstanceExt e = new JobInstanceExt();
		e.cpuName = s.jobs[i].cpu == null || s.jobs[i].cpu.length() == 0 ? s.cpu : s.jobs[i].cpu;
		e.internalStatus = JobStatus.from_int(0);
		e.priority = s.priority;
		Prompt[] prompts = s.jobPrompts != null && i < s.jobPrompts.length && s.jobPrompts[i] != null ? s.jobPrompts[i]
				: new Prompt[0];
		e.prompts = new PromptDependencyExt[prompts.length];
		for (int k = 0; k < prompts.length; k++)
		{
			e.prompts[k] = new PromptDependencyExt();
			e.prompts[k].name = prompts[k].name == null ? "" : prompts[k].name;
			e.prompts[k].text = prompts[k].description == null ? "" : prompts[k].description;
			e.prompts[k].cpuName = e.cpuName;
			e.prompts[k].number = (short) (k + 1);
			linkToPlan(e.prompts[k]);
		}
		com.syrerio.framework.TMF_JSS.JobDependency[] follows = s.jobDependencies != null && i < s.jobDependencies.length
				&& s.jobDependencies[i] != null ? s.jobDependencies[i] : new com.syrerio.framework.TMF_JSS.JobDependency[0];
		e.predecessors = new com.syrerio.framework.TMF_JSS.JobDependency[follows.length];
		for (int k = 0; k < follows.length; k++)
		{
			com.syrerio.framework.TMF_JSS.JobDependency d = new com.syrerio.framework.TMF_JSS.JobDependency();
			boolean own = follows[k].jobStreamName == null || follows[k].jobStreamName.length() == 0;
			d.jobStreamName = own ? instance.jobStreamName : follows[k].jobStreamName;
			d.jobStreamId = own ? instance.id : "";
			d.jobName = follows[k].jobName;
			JobDependencyExt de = new JobDependencyExt();
			for (int p = 0; follows[k].properties != null && p < follows[k].properties.length; p++)
				if ("TWS".equals(follows[k].properties[p].name))
					de.cpuName = JobDependencyExtHelper.extract(follows[k].properties[p].data).cpuName;
			d.properties = new com.syrerio.framework.TMF_JSS.Property[] {
					new com.syrerio.framework.TMF_JSS.Property("TWS", new com.syrerio.framework.runtime.AnyImpl()) };
			JobDependencyExtHelper.insert(d.properties[0].data, de);
			e.predecessors[k] = d;
		}
		List<com.syrerio.framework.TMF_JSS.ResourceDependency> files = new ArrayList<com.syrerio.framework.TMF_JSS.ResourceDependency>();
		for (int k = 0; s.jobResources != null && i < s.jobResources.length && s.jobResources[i] != null && k < s.jobResources[i].length; k++)
			if ("FILE".equals(s.jobResources[i][k].resourceType))
				files.add(s.jobResources[i][k]);
		e.files = files.toArray(new com.syrerio.framework.TMF_JSS.ResourceDependency[files.size()]);
		j.properties = new com.syrerio.framework.TMF_JSS.Property[] {
				new com.syrerio.framework.TMF_JSS.Property("TWS", new com.syrerio.framework.runtime.AnyImpl()) };
		JobInstanceExtHelper.insert(j.properties[0].data, e);
		return j;
	}

	/** The status the management framework reports for a job of the plan with the engine's part e. */
	private static com.syrerio.framework.TMF_JSS.JobStatus status(JobInstanceExt e)
	{
		switch (e == null || e.internalStatus == null ? 0 : e.internalStatus.value())
		{
		case 1: // held
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(6); // held
		case 2: // running
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(2); // started
		case 4: // ended abnormally
		case 12: // failed
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(4); // error
		case 5: // successful
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(3); // completed
		case 6: // cancelled
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(5); // cancelled
		default:
			return com.syrerio.framework.TMF_JSS.JobStatus.from_int(1); // ready
		}
	}

	/** The engine's part of a job of the plan, held in its "TWS" property, or null. */
	private static JobInstanceExt jobExt(com.syrerio.framework.TMF_JSS.JobInstance job)
	{
		for (int i = 0; job.properties != null && i < job.properties.length; i++)
			if ("TWS".equals(job.properties[i].name))
				return JobInstanceExtHelper.extract(job.properties[i].data);
		return null;
	}

	/** The engine's part of a job stream of the plan, held in its "TWS" property, or null. */
	private static JobStreamInstanceExt jobStreamExt(com.syrerio.framework.TMF_JSS.JobStreamInstance jobStream)
	{
		for (int i = 0; jobStream.properties != null && i < jobStream.properties.length; i++)
			if ("TWS".equals(jobStream.properties[i].name))
				return JobStreamInstanceExtHelper.extract(jobStream.properties[i].data);
		return null;
	}

	private final class EngineImpl implements Engine
	{
		public void getEngineInformation(EngineInformationHolder holder)
		{
			EngineInformation i = new EngineInformation();
			synchronized (MaestroStore.this)
			{
				i.maeVersion = info.maeVersion;
				i.masterDomain = info.masterDomain;
				i.masterCpu = info.masterCpu;
				i.thisCpu = info.thisCpu;
				// A domain without a parent is the top one; its manager is the master.
				for (Object o : list(DOMAIN))
					if (o instanceof Domain && (((Domain) o).parent == null || ((Domain) o).parent.length() == 0))
					{
						if (i.masterDomain == null || i.masterDomain.length() == 0)
							i.masterDomain = ((Domain) o).name;
						if (i.masterCpu == null || i.masterCpu.length() == 0)
							i.masterCpu = ((Domain) o).manager;
						break;
					}
				if (i.thisCpu == null || i.thisCpu.length() == 0)
					i.thisCpu = i.masterCpu;
				i.masterDBTimeZone = info.masterDBTimeZone;
				i.masterPlanTimeZone = info.masterPlanTimeZone;
				i.currentSchedDate = info.currentSchedDate;
				i.planRunNumber = info.planRunNumber;
				i.engineStatus = info.engineStatus;
				i.dbExpanded = info.dbExpanded;
				i.planExpanded = info.planExpanded;
				i.timeZoneEnabled = info.timeZoneEnabled;
				i.startOfDay = info.startOfDay;
				i.dbAuditLevel = info.dbAuditLevel;
				i.planAuditLevel = info.planAuditLevel;
			}
			holder.value = i;
		}

		public void getEngineInformationExt82(EngineInformationEXT82Holder holder)
		{
			holder.value = new EngineInformationEXT82();
			// This engine has its database with it.
			holder.value.is_db_vis = true;
		}

		/**
		 * Runs the access method of an extended agent: the R/3 one (r3batch) is answered by the
		 * stand-in R/3 agent, which tells when the workstation named is none of its own.
		 */
		public void ConnectToHostCpu(byte[] iomKey, String cpuId, String args, boolean plan)
		{
			ivR3Agent.connect(iomKey, args);
		}
	}
}
