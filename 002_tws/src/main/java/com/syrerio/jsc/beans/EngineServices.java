package com.syrerio.jsc.beans;

import java.util.Vector;

/**
 * The requests the console makes of any engine; the engine plug-in's services class answers them.
 * A list request fills the given vector and tells whether more objects are left to read.
 */
public abstract class EngineServices extends JSEngineServices {
	/** Lists the job streams matching the filter, one chunk of the iterator's size per call. */
	public abstract boolean listJobStreams(JssModelFilter filter, Vector target, JSIterator iterator)
			throws JSException;

	/** Lists the job stream instances of the plan matching the filter. */
	public abstract boolean listJobStreamInstances(JssModelFilter filter, Vector target) throws JSException;

	/** Lists the resources matching the filter. */
	public abstract boolean listResources(JssModelFilter filter, Vector target) throws JSException;

	/** Lists the workstations matching the filter. */
	public abstract boolean listResourcesForWorkstations(JssModelFilter filter, Vector target)
			throws JSException;

	/** Lists the plan's resource instances of the given type matching the filter. */
	public abstract boolean listResourceInstances(JssModelFilter filter, String type, Vector target)
			throws JSException;

	/** Lists the plan's workstation instances of the given type matching the filter. */
	public abstract boolean listResourceInstancesForWS(JssModelFilter filter, String type, Vector target)
			throws JSException;

	/** Reads the workstation of the plan whose id is idAndHeader[0] into the header idAndHeader[1]. */
	public abstract void readResourceInstanceForWorkstation(Object[] idAndHeader) throws JSException;

	/** Reads the job instance of the given id into the given bean. */
	public abstract void getJobInstance(String id, JssJobInstance target) throws JSException;

	/** Reads the job stream instance of the given id into the given bean. */
	public abstract void getJobStreamInstance(String id, JssJobStreamInstanceHeader target) throws JSException;
}
