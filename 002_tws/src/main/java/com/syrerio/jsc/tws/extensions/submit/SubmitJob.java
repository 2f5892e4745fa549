package com.syrerio.jsc.tws.extensions.submit;

/**
 * A job submitted into the plan from its job definition. It is checked and submitted as an ad hoc
 * job is; its task is the one of the definition, which the submit editor shows read-only.
 */
public class SubmitJob extends SubmitAdHocJob {
}
