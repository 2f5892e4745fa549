// Stand-in for the scheduling engine's remote interface: what the engine reports about itself and its plan.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * What the engine reports about itself and its plan.
 */
public final class EngineInformation implements IDLEntity
{
	public String maeVersion;
	public String masterDomain;
	public String masterCpu;
	public String masterDBTimeZone;
	public String masterPlanTimeZone;
	public String thisCpu;
	public long currentSchedDate;
	public long planRunNumber;
	public BMStatus engineStatus;
	public boolean dbExpanded;
	public boolean planExpanded;
	public boolean timeZoneEnabled;
	public int startOfDay;
	public short dbAuditLevel;
	public short planAuditLevel;
}
