// Stand-in for the scheduling engine's remote interface: puts a MaeDomainFilter into an Any and takes it out.
package com.syrerio.Maestro;

import org.omg.CORBA.Any;

/**
 * Carries a MaeDomainFilter in an Any.
 */
public final class MaeDomainFilterHelper
{
	public static void insert(Any a, MaeDomainFilter value)
	{
		a.insert_Value(value);
	}

	/** Throws BAD_OPERATION if the Any holds no MaeDomainFilter. */
	public static MaeDomainFilter extract(Any a)
	{
		return (MaeDomainFilter) MaestroStore.valueOf(a, MaeDomainFilter.class);
	}
}
