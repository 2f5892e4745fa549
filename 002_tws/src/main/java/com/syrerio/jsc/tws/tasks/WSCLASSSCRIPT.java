package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs a script on the workstations of a workstation class; its task string holds what it runs.
 */
public class WSCLASSSCRIPT extends MaeTaskOptions {
}
