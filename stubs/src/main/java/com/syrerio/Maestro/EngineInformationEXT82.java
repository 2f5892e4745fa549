// Stand-in for the scheduling engine's remote interface: what the engine reports beyond EngineInformation.
package com.syrerio.Maestro;

import org.omg.CORBA.portable.IDLEntity;

/**
 * What the engine reports beyond EngineInformation.
 */
public final class EngineInformationEXT82 implements IDLEntity
{
	public boolean is_db_vis;
}
