package com.syrerio.jsc.tws.extensions;

/**
 * A dependency of a job of the plan on a job of another scheduling network: the network agent
 * workstation that reaches it and the dependency ("workstation#job stream.job") as that network
 * names it.
 */
public class JssInetJobDependencyInstance extends JssJobDependencyInstance {

	/**
	 * Both are empty, never null: the setters turn null into an empty string.
	 */
	private String ivNetAgent = "";

	private String ivDependency = "";

	public String getNetAgent() {
		return ivNetAgent;
	}

	public void setNetAgent(String agent) {
		ivNetAgent = agent == null ? "" : agent;
	}

	public String getDependency() {
		return ivDependency;
	}

	public void setDependency(String dependency) {
		ivDependency = dependency == null ? "" : dependency;
	}
}
