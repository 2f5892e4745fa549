package com.syrerio.uif.controls;

/**
 * A UFWizard page that checks its entries: the wizard leaves it (Next or Finish) only when
 * isPageValid returns true.
 */
public interface UFValidatableWizardPage
{
	/**
	 * Checks the page (and does its work, on the last page); false keeps the wizard on it.
	 */
	boolean isPageValid();
}
