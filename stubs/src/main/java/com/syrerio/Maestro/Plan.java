// Stand-in for the scheduling engine's remote interface: its current plan.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * The engine's plan: the users and domains it runs with. An id that names nothing fails with
 * BAD_PARAM. It is also the management framework's view of the plan.
 */
public interface Plan extends com.syrerio.framework.TMF_JSS.Plan
{
	/** The users matching every MaeUserFilter among the filters, in the order stored. */
	void listUserInstances(Any[] filters, UserInstanceListHolder holder);

	void readUserInstance(String id, UserInstanceHolder holder);

	/** Replaces the user with that id and returns its id. */
	String setUserInstance(String id, UserInstance user);

	/** Makes the workstation the manager of the domain instance with that id. */
	void switchDomainManager(String domainId, String managerId);

	/** The domains of the plan whose name matches the pattern, in the order stored. */
	Domain[] listDomainInstances(String namePattern);
}
