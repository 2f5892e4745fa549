/*
 * Drives a preferences dialog on the Swing event thread and checks two things. First, clearing the
 * tooltip customizer's checkbox changes the shared ToolTipManager only when OK is pressed. Second,
 * the mail customizer is laid out at least as wide as it asks to be. Components are looked up by
 * name through another test's find helper, and buttons are pressed on the event thread through
 * click.
 */
package com.syrerio.console;

import static org.junit.Assert.*;

import com.syrerio.uif.dialogs.UFPrefsDialog;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.Test;

/**
 * The preferences dialog with the console's tooltip customizer in it: OK applies the sheet's
 * choice, Cancel leaves it unapplied.
 */
public class PreferencesDialogTest
{
	@Test
	public void okAppliesTheSheetAndCancelDoesNot() throws Exception
	{
		// A one-element array lets the anonymous Runnable hand the dialog back, since it can only
		// capture final locals.
		final UFPrefsDialog[] dialog = new UFPrefsDialog[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				dialog[0] = new UFPrefsDialog(null);
				ConsoleTooltipCustomizer sheet = new ConsoleTooltipCustomizer();
				sheet.setHeading("Tooltips");
				dialog[0].addPreferenceCustomizer(null, sheet, null);
				dialog[0].setVisible(true);
			}
		});
		// Starts from a known state, so the assertions after Cancel and OK depend only on what the
		// dialog did.
		ToolTipManager.sharedInstance().setEnabled(true);
		try {
			JCheckBox box = (JCheckBox)ApplicationBeanWizardTest.find(dialog[0], "ShowToolTipsCheckBox");
			box.setSelected(false);
			// Cancel must leave the shared flag true even though the box was cleared.
			click(dialog[0], "cancelButton");
			assertTrue(ToolTipManager.sharedInstance().isEnabled());
			assertFalse(dialog[0].isVisible());

			// Reopening the same dialog shows the same sheet, whose box is still cleared, so
			// pressing OK alone is expected to turn tooltips off.
			dialog[0].setVisible(true);
			click(dialog[0], "okButton");
			assertFalse(ToolTipManager.sharedInstance().isEnabled());
			assertFalse(dialog[0].isVisible());
		} finally {
			// ToolTipManager is shared by the whole JVM, so it is switched back on for any test
			// that runs later.
			ToolTipManager.sharedInstance().setEnabled(true);
			dialog[0].dispose();
		}
	}

	@Test
	public void theDialogShowsItsWidestSheetWhole() throws Exception
	{
		final UFPrefsDialog[] dialog = new UFPrefsDialog[1];
		final ConsoleMailCustomizer sheet = new ConsoleMailCustomizer();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				dialog[0] = new UFPrefsDialog(null);
				sheet.setObject(new TivoliConsole());
				dialog[0].addPreferenceCustomizer(null, sheet, null);
				dialog[0].setVisible(true);
			}
		});
		try {
			assertTrue(sheet.getWidth() >= sheet.getPreferredSize().width);
		} finally {
			dialog[0].dispose();
		}
	}

	private static void click(final UFPrefsDialog dialog, final String name) throws Exception
	{
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run()
			{
				((AbstractButton)ApplicationBeanWizardTest.find(dialog, name)).doClick();
			}
		});
	}
}
