package com.syrerio.jsc.tws.tasks;

/** SKELETON-H11 */
public class R3BATCH extends MaeTaskOptions {
}
