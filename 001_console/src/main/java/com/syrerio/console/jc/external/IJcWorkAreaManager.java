package com.syrerio.console.jc.external;

/**
 * The work-area manager service, as it is asked for from the user's context: the manager of the
 * console window and of the windows opened over it.
 */
public interface IJcWorkAreaManager
{
}
