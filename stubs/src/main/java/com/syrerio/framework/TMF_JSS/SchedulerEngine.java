// Stand-in for the management framework's scheduling service interface (TMF_JSS): the framework's view of a scheduling engine.
package com.syrerio.framework.TMF_JSS;

/**
 * A scheduling engine as the management framework knows it. The engine's own interface
 * (com.syrerio.Maestro.Engine) extends it, so the one in-memory engine is also the framework's.
 */
public interface SchedulerEngine
{
}
