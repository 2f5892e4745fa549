// Stand-in for the scheduling engine's remote interface: its database of definitions.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * The engine's database: global parameters, prompts, workstation classes, domains, calendars, job
 * definitions, job streams and Windows users. An id that names nothing, or a name already taken, fails with
 * BAD_PARAM.
 */
public interface Database
{
	/** Stores a new parameter and returns its id. */
	String addParm(Parm parm);

	/** Replaces the parameter with that id and returns its id. */
	String setParm(String id, Parm parm);

	void readParameter(String id, ParmHolder holder);

	void removeParm(String id);

	/** Stores a new prompt and returns its id. */
	String addPrompt(Prompt prompt);

	/** Replaces the prompt with that id and returns its id. */
	String setPrompt(String id, Prompt prompt);

	void readPrompt(String id, PromptHolder holder);

	void removePrompt(String id);

	/** Stores a new workstation class and returns its id. */
	String addWkstClass(CpuClass cpuClass);

	/** Replaces the workstation class with that id and returns its id. */
	String setWkstClass(String id, CpuClass cpuClass);

	void readWorkstationClass(String id, CpuClassHolder holder);

	/** Stores a new workstation and returns its id. */
	String addWorkstation(Workstation workstation);

	/** Replaces the workstation with that id and returns its id. */
	String setWorkstation(String id, Workstation workstation);

	Workstation readWorkstation(String id);

	/** The workstations whose name matches the pattern, in the order stored. */
	Workstation[] listWorkstations(String namePattern);

	/** The classes whose name matches every name pattern among the filters, in the order stored. */
	void listWkstClasses(Any[] filters, CpuClassListHolder holder);

	/** The domains whose name matches every MaeDomainFilter among the filters, in the order stored. */
	void listDomains(Any[] filters, DomainListHolder holder);

	/** Stores a new domain and returns its id. */
	String addDomain(Domain domain);

	/** Replaces the domain with that id and returns its id. */
	String setDomain(String id, Domain domain);

	Domain readDomain(String id);

	/** Stores a new calendar (its dates are the timer's value) and returns its id. */
	String addCalendar(com.syrerio.framework.TMF_JSS.Timer calendar);

	/** Replaces the calendar with that id and returns its id. */
	String setCalendar(String id, com.syrerio.framework.TMF_JSS.Timer calendar);

	com.syrerio.framework.TMF_JSS.Timer readCalendar(String id);

	/** The ids of the calendars whose name matches the pattern, in the order stored. */
	String[] listCalendarIds(String namePattern);

	/** The parameters whose name matches the pattern, in the order stored. */
	Parm[] listParms(String namePattern);

	/** The prompts whose name matches the pattern, in the order stored. */
	Prompt[] listPrompts(String namePattern);

	/** Stores a new Windows user (named "DOMAIN\\user" on its workstation) and returns its id. */
	String addUser(UserInstance user);

	/** Replaces the Windows user with that id and returns its id. */
	String setUser(String id, UserInstance user);

	UserInstance readUser(String id);

	/** Stores a new job definition and returns its id. */
	String addJobDefinition(JobDefinition job);

	/** Replaces the job definition with that id and returns its id. */
	String setJobDefinition(String id, JobDefinition job);

	JobDefinition readJobDefinition(String id);

	/** Removes the job definition with that id. */
	void removeJobDefinition(String id);

	/** The job definitions whose name and workstation match the patterns, in the order stored. */
	JobDefinition[] listJobDefinitions(String namePattern, String cpuPattern);

	/** Stores a new job stream and returns its id. */
	String addJobStream(com.syrerio.framework.TMF_JSS.JobStream jobStream);

	/** Replaces the job stream with that id and returns its id. */
	String setJobStream(String id, com.syrerio.framework.TMF_JSS.JobStream jobStream);

	com.syrerio.framework.TMF_JSS.JobStream readJobStream(String id);

	/** The job streams whose name and workstation match the patterns, in the order stored. */
	com.syrerio.framework.TMF_JSS.JobStream[] listJobStreams(String namePattern, String cpuPattern);

	/** Stores a new resource and returns its id. */
	String addResource(Resource resource);

	/** Replaces the resource with that id and returns its id. */
	String setResource(String id, Resource resource);

	Resource readResource(String id);

	/** The resources whose name and workstation match the patterns, in the order stored. */
	Resource[] listResources(String namePattern, String cpuPattern);
}
