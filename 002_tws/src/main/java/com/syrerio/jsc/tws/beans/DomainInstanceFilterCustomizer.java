package com.syrerio.jsc.tws.beans;

/**
 * Editor of a filter of the plan's domains: the domain name pattern.
 */
public class DomainInstanceFilterCustomizer extends NameFilterCustomizer {

	public DomainInstanceFilterCustomizer() {
		this(false);
	}

	public DomainInstanceFilterCustomizer(boolean readOnly) {
		super("DomainName.LABEL", readOnly);
	}

	/**
	 * Adapts the filter's domain instance name to the NamePattern that the base editor reads and
	 * writes.
	 */
	public void setObject(final DomainInstanceFilter filter) {
		setObject(new NamePattern() {
			public String getNamePattern() {
				return filter.getDomainInstanceNameFilter();
			}

			public void setNamePattern(String pattern) {
				filter.setDomainInstanceNameFilter(pattern);
			}
		});
	}
}
