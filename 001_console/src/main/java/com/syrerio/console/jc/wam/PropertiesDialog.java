package com.syrerio.console.jc.wam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * A dialog of property pages with OK/Cancel buttons, opened over the console window by the
 * JcFrameManager or over another dialog. Last actions: 4 for OK, 5 for Cancel, 6 for Apply.
 */
public class PropertiesDialog extends JDialog
{
	private final PropertiesContent content;

	public PropertiesDialog(Frame owner, String title)
	{
		super(owner, title);
		content = init();
	}

	public PropertiesDialog(Dialog owner, String title)
	{
		super(owner, title);
		content = init();
	}

	private PropertiesContent init()
	{
		// The close box alone never closes the dialog; PropertiesContent treats it as Cancel and
		// closes through confirmClose.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		PropertiesContent c = new PropertiesContent(this);
		getContentPane().add(c, BorderLayout.CENTER);
		return c;
	}

	public void addSingleTab(String title, Component page, String helpId)
	{
		content.addSingleTab(title, page, helpId);
	}

	public void addTabs(String title, Component page, String helpId)
	{
		content.addTabs(title, page, helpId);
	}

	public void createButtonPanel(int type)
	{
		// The buttons go below the pages; only type 1 adds Apply.
		getContentPane().add(content.createButtonPanel(type), BorderLayout.SOUTH);
	}

	public void setCloseActionCallback(ActionListener callback)
	{
		content.setCloseActionCallback(callback);
	}

	/**
	 * The action of a button of the dialog; the content closes the dialog on OK and Cancel, so
	 * there is nothing more to do here.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event)
	{
	}

	public void setSimulatedModality(boolean on)
	{
		content.setSimulatedModality(on);
	}

	/**
	 * 4 for OK, 5 for Cancel, 6 for Apply; 0 before any press or after clearLastAction.
	 */
	public int getLastAction()
	{
		return content.getLastAction();
	}

	public void clearLastAction()
	{
		content.clearLastAction();
	}

	/**
	 * Set to true by the callback during an OK, it keeps the dialog open; the next button press
	 * clears it.
	 */
	public void setError(boolean error)
	{
		content.setError(error);
	}

	public boolean isInError()
	{
		return content.isInError();
	}

	public void confirmClose()
	{
		content.confirmClose();
	}

	public void centeredOnScreen()
	{
		content.centeredOnScreen();
	}
}
