package com.syrerio.uif.core;

import java.io.Serializable;

/**
 * Base of the framework's data models (registries, filters, editor models).
 */
public class UFModel implements Serializable
{
	public UFModel()
	{
	}
}
