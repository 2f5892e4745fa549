package com.syrerio.console.fmk.external;

/**
 * A button of a decision message: its label (the answer the message service returns when it is
 * pressed), its mnemonic and whether it is the default button.
 */
public class FmkMessageServiceButtonInfo
{
	private String label;
	private String mnemonic;
	private boolean defaultButton;

	/**
	 * There are no setters, so a button's label, mnemonic and default flag are fixed once it is
	 * built.
	 */
	public FmkMessageServiceButtonInfo(String label, String mnemonic, boolean defaultButton)
	{
		this.label = label;
		this.mnemonic = mnemonic;
		this.defaultButton = defaultButton;
	}

	public String getLabel()
	{
		return label;
	}

	public String getMnemonic()
	{
		return mnemonic;
	}

	public boolean isDefault()
	{
		return defaultButton;
	}
}
