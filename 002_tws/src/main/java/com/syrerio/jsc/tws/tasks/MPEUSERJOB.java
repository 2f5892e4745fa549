package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs an MPE user job; its task string holds what it runs.
 */
public class MPEUSERJOB extends MaeTaskOptions {
}
