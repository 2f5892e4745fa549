package com.syrerio.uif.controls;

import java.awt.BorderLayout;
import java.awt.Container;

/**
 * A page of properties, such as one customizer of the preferences dialog: a heading (the name
 * the dialog lists it under) and a content pane that the page fills.
 */
public class UFPropertySheet extends UFPanel
{
	private UFPanel ivContentPane = new UFPanel();
	/**
	 * Starts empty, so getHeading returns an empty string rather than null until a heading is set.
	 */
	private String ivHeading = "";

	public UFPropertySheet()
	{
		setLayout(new BorderLayout());
		ivContentPane.setLayout(new BorderLayout());
		// The content pane fills the whole sheet, and a page adds its components there.
		add(ivContentPane, BorderLayout.CENTER);
	}

	/**
	 * Returns the container that the page's components go in.
	 */
	public Container getContentPane()
	{
		return ivContentPane;
	}

	/**
	 * Sets the name this page is listed under.
	 */
	public void setHeading(String heading)
	{
		ivHeading = heading;
	}

	public String getHeading()
	{
		return ivHeading;
	}
}
