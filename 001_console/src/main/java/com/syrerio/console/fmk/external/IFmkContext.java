package com.syrerio.console.fmk.external;

/**
 * The context of a console user: hands out the services the console runs for that user.
 */
public interface IFmkContext
{
	/**
	 * Returns the service of the given class or interface, or null when the console runs none.
	 */
	Object getService(Class service);
}
