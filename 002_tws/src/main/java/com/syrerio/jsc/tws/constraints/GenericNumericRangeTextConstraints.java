/*
 * Base for numeric fields: subclasses supply bounds and masks, and the constructor copies the
 * bounds into actualMinNumericValue and actualMaxNumericValue before calling initMask.
 */
package com.syrerio.jsc.tws.constraints;

public abstract class GenericNumericRangeTextConstraints extends
		TWSTextConstraints {

	/**
	 * Constructor.
	 * 
	 * @param allow_empty
	 *            Set to true if empty text constitutes valid input.
	 */
	public GenericNumericRangeTextConstraints(boolean required,
			boolean allow_empty) {
		super(required, allow_empty);
		// Calls overridable methods while subclass instance fields still hold their defaults, so
		// overrides must rely on static data or defaults.
		initialize();
	}

	public boolean isExpandedMode() {
		return ivIsExpandedMode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.syrerio.jsc.util.widgets.TextConstraints#setExpandedMode(boolean)
	 */

	public synchronized void setExpandedMode(boolean ivIsExpandedMode) {
		this.ivIsExpandedMode = ivIsExpandedMode;
	}

	/**
	 * Private, so a subclass method with the same name does not replace it here.
	 */
	private void initialize() {

		actualMinNumericValue = getMinValue();
		actualMaxNumericValue = getMaxValue();
		initMask();
	}

	protected abstract void initMask();

	public abstract Number getMinValue();

	public abstract Number getMaxValue();

	/**
	 * Only stored and returned; it changes no limit in this class.
	 */
	protected boolean ivIsExpandedMode = false;


}
