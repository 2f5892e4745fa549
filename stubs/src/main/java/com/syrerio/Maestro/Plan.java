// Stand-in for the scheduling engine's remote interface: its current plan.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * The engine's plan: the users and domains it runs with, and the job streams and jobs submitted
 * into it (each a TMF_JSS record whose "TWS" property holds the engine's part). An id that names nothing fails with
 * BAD_PARAM. It is also the management framework's view of the plan.
 */
public interface Plan extends com.syrerio.framework.TMF_JSS.Plan
{
	/** The users matching every MaeUserFilter among the filters, in the order stored. */
	void listUserInstances(Any[] filters, UserInstanceListHolder holder);

	void readUserInstance(String id, UserInstanceHolder holder);

	/** Replaces the user with that id and returns its id. */
	String setUserInstance(String id, UserInstance user);

	/** Makes the workstation of the plan with that id the manager of the domain instance with that id. */
	void switchDomainManager(String domainId, String managerId);

	/** The workstations of the plan whose name and domain match the patterns, in the order stored. */
	Workstation[] listWorkstationInstances(String namePattern, String domainPattern);

	Workstation readWorkstationInstance(String id);

	/** Sets the limit and fence of the workstation of the plan with that id. */
	void setWorkstationInstance(String id, int limit, int fence);

	/** Links or unlinks the workstation of the plan with that id. */
	void linkWorkstationInstance(String id, boolean linked);

	/** The prompts of the plan whose name matches the pattern, in the order stored. */
	Prompt[] listPromptInstances(String namePattern);

	/** The domains of the plan whose name matches the pattern, in the order stored. */
	Domain[] listDomainInstances(String namePattern);

	/**
	 * Submits the job into the job stream instance with that id, or, with none, into a new job
	 * stream instance of its job stream name on its workstation; returns the job's new id.
	 */
	String addJobInstance(com.syrerio.framework.TMF_JSS.JobInstance job, String jobStreamId);

	/** Submits the job stream and returns its new id. */
	String addJobStreamInstance(com.syrerio.framework.TMF_JSS.JobStreamInstance jobStream);

	/** The jobs whose name, job stream name and workstation match the patterns, in the order stored. */
	com.syrerio.framework.TMF_JSS.JobInstance[] listJobInstances(String namePattern, String jobStreamPattern,
			String cpuPattern);

	com.syrerio.framework.TMF_JSS.JobInstance readJobInstance(String id);

	/** Replaces the job with that id (its priority, status...) and returns its id. */
	String setJobInstance(String id, com.syrerio.framework.TMF_JSS.JobInstance job);

	/** Cancels the job with that id. */
	void cancelJobInstance(String id);

	/**
	 * Runs the job with that id again: it is ready to run once more, or held until the start
	 * time given (-1 for none); from names the job definition it runs as (its workstation and
	 * login, none for its own) and the step it starts from (this engine runs no jobs: the step is
	 * not kept); a priority of 0 or more replaces its
	 * own.
	 */
	void rerunJobInstance(String id, RerunJobInstanceExt from, com.syrerio.framework.TMF_JSS.Restriction at, short priority);

	/** The job streams whose name and workstation match the patterns, in the order stored. */
	com.syrerio.framework.TMF_JSS.JobStreamInstance[] listJobStreamInstances(String namePattern, String cpuPattern);

	com.syrerio.framework.TMF_JSS.JobStreamInstance readJobStreamInstance(String id);

	/** Replaces the job stream with that id (its priority, status...) and returns its id. */
	String setJobStreamInstance(String id, com.syrerio.framework.TMF_JSS.JobStreamInstance jobStream);

	/** The resources of the plan whose name and workstation match the patterns, in the order stored. */
	Resource[] listResourceInstances(String namePattern, String cpuPattern);

	/** The files the jobs of the plan wait for (name and workstation) that match the patterns. */
	Resource[] listFileInstances(String namePattern, String cpuPattern);

	Resource readResourceInstance(String id);

	/** Sets the units of the resource of the plan with that id. */
	void setResourceInstance(String id, int quantity);
}
