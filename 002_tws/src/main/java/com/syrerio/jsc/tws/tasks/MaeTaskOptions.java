package com.syrerio.jsc.tws.tasks;

/** SKELETON-H11 */
public class MaeTaskOptions extends com.syrerio.jsc.beans.JssTaskOptions {
}
