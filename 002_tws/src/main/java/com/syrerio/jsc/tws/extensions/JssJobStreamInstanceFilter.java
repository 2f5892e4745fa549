package com.syrerio.jsc.tws.extensions;

/**
 * Selects job streams of the plan by name and workstation, or the successors of a job: the job
 * streams that depend on the job with the given id.
 */
public class JssJobStreamInstanceFilter extends JssPlanCpuFilter {
}
