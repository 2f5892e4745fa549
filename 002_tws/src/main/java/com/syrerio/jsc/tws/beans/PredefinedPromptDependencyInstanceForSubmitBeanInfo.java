package com.syrerio.jsc.tws.beans;

/**
 * Descriptors of a predefined prompt given to a job or job stream being submitted: those of the
 * plan's predefined prompt dependencies, on this class.
 */
public class PredefinedPromptDependencyInstanceForSubmitBeanInfo extends PredefinedPromptDependencyInstanceBeanInfo
{
	public PredefinedPromptDependencyInstanceForSubmitBeanInfo()
	{
		// The same descriptors, bound to the submit class so that its introspection finds them.
		super(PredefinedPromptDependencyInstanceForSubmit.class);
	}
}
