package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs a script on a UNIX workstation; its task string holds what it runs.
 */
public class UNIXSCRIPT extends MaeTaskOptions {
}
