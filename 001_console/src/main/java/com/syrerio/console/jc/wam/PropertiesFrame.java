/*
 * Holds its pages, buttons, callback and error flag in a PropertiesContent, which runs the OK,
 * Apply and Cancel rules and closes the frame on OK or Cancel.
 */
package com.syrerio.console.jc.wam;

import com.syrerio.uif.controls.UFFrame;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.WindowConstants;

/**
 * A frame of property pages with OK/Cancel (and Apply) buttons, managed with the console's other
 * windows. Same rules as PropertiesDialog.
 */
public class PropertiesFrame extends UFFrame
{
	private final PropertiesContent content;

	public PropertiesFrame()
	{
		super();
		// The close box must not just hide the frame: the content's window listener turns it into
		// Cancel, so the pages still release their widgets.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		content = new PropertiesContent(this);
		getContentPane().add(content, BorderLayout.CENTER);
		makeManaged();
	}

	public void addSingleTab(String title, Component page, String helpId)
	{
		content.addSingleTab(title, page, helpId);
	}

	public void addTabs(String title, Component page, String helpId)
	{
		content.addTabs(title, page, helpId);
	}

	public int getLastAction()
	{
		return content.getLastAction();
	}

	public void confirmClose()
	{
		content.confirmClose();
	}

	/**
	 * Pages are indexed in the order addSingleTab or addTabs added them.
	 */
	public Component getPanelAt(int index)
	{
		return content.getPanelAt(index);
	}

	/**
	 * Type 1 puts Apply between OK and Cancel; any other type gives only OK and Cancel.
	 */
	public void createButtonPanel(int type)
	{
		getContentPane().add(content.createButtonPanel(type), BorderLayout.SOUTH);
	}

	public void setCloseActionCallback(ActionListener callback)
	{
		content.setCloseActionCallback(callback);
	}

	public void setError(boolean error)
	{
		content.setError(error);
	}

	public void centeredOnScreen()
	{
		content.centeredOnScreen();
	}
}
