package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs a command on an extended agent workstation; its task string holds what it runs.
 */
public class MAESTROGEN extends MaeTaskOptions {
}
