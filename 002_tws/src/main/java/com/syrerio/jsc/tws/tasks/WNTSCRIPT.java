package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs a script on a Windows workstation; its task string holds what it runs.
 */
public class WNTSCRIPT extends MaeTaskOptions {
}
