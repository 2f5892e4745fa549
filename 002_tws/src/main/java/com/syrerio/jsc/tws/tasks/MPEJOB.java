package com.syrerio.jsc.tws.tasks;

/**
 * The task of a job that runs an MPE job file; its task string holds what it runs.
 */
public class MPEJOB extends MaeTaskOptions {
}
