package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs a command on a Windows workstation; its task string holds what it runs.
 */
public class WNTCOMMAND extends MaeTaskOptions {
}
