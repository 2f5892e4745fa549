package com.syrerio.jsc.tws.util;

/**
 * A selection value: an operation (EQ, BT, CP...) and a sign (I include, E exclude) applied to
 * a LOW and maybe a HIGH value.
 */
public interface R3BatchValueInterface {

	public String getLowValue();

	/**
	 * The second value of the selection, beside LOW; not every operation uses it.
	 */
	public String getHighValue();

	public String getOperation();

	public void setOperation(String operation);

	public String getSign();

	public void setSign(String sign);
}
