// Stand-in for the scheduling engine's remote interface: its database of definitions.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * The engine's database: global parameters, prompts, workstation classes and domains. An id
 * that names nothing, or a name already taken, fails with BAD_PARAM.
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

	/** The classes whose name matches every name pattern among the filters, in the order stored. */
	void listWkstClasses(Any[] filters, CpuClassListHolder holder);

	/** The domains whose name matches every MaeDomainFilter among the filters, in the order stored. */
	void listDomains(Any[] filters, DomainListHolder holder);
}
