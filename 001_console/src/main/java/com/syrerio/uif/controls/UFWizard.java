/*
 * Shows pages one at a time through a CardLayout and drives the Back, Next, Finish and Cancel
 * buttons. Each page's card name is its index, so showPage keeps ivCurrent, the card shown and the
 * button states in step. Next and Finish first check the current page. Finish and Cancel reach the
 * registered listeners as new ActionEvents whose source is the wizard.
 */
package com.syrerio.uif.controls;

import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * A wizard: pages shown one at a time with Back, Next, Finish and Cancel buttons. A page that is a
 * UFValidatableWizardPage is left by Next or Finish only when it is valid. Finish (on the last
 * page) and Cancel are told to the action listeners with the commands "finish" and "cancel".
 */
public class UFWizard extends UFPanel implements ActionListener
{
	private Vector ivPages = new Vector();
	/**
	 * Index of the page shown; it stays 0 while there are no pages.
	 */
	private int ivCurrent = 0;
	private CardLayout ivCards = new CardLayout();
	private JPanel ivPagePanel = new JPanel(ivCards);
	private JButton ivBackButton;
	private JButton ivNextButton;
	private JButton ivFinishButton;
	private JButton ivCancelButton;
	private Vector ivListeners = new Vector();

	public UFWizard()
	{
		ResourceBundle resources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");
		ivBackButton = button(resources, "BackButton", "back");
		ivNextButton = button(resources, "NextButton", "next");
		ivFinishButton = button(resources, "FinishButton", "finish");
		ivCancelButton = button(resources, "CancelButton", "cancel");

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ivBackButton);
		buttons.add(ivNextButton);
		buttons.add(ivFinishButton);
		buttons.add(ivCancelButton);

		setLayout(new BorderLayout(10, 10));
		setBorder(new EmptyBorder(10, 10, 10, 10));
		add(ivPagePanel, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		updateButtons();
	}

	private JButton button(ResourceBundle resources, String key, String command)
	{
		JButton b = new JButton(UFResourceLoader.getString(this, resources, key));
		// The command gives the button's name, so Next is named "nextButton".
		b.setName(command + "Button");
		b.setActionCommand(command);
		b.addActionListener(this);
		return b;
	}

	/**
	 * Shows the image on the left of every page.
	 */
	public void addWest(Image image)
	{
		if (image != null)
			add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
	}

	/**
	 * Adds a page after the others.
	 */
	public void addPage(Component page)
	{
		// The card is named by the count before the add, so the third page gets "2", the name
		// showPage later asks for.
		ivPagePanel.add(page, String.valueOf(ivPages.size()));
		ivPages.addElement(page);
		updateButtons();
	}

	public void addActionListener(ActionListener l)
	{
		ivListeners.addElement(l);
	}

	/**
	 * Handles the wizard's buttons.
	 */
	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		if ("back".equals(command))
		{
			if (ivCurrent > 0)
				showPage(ivCurrent - 1);
		}
		else if ("next".equals(command))
		{
			// Next does nothing on the last page or when the page is invalid, so the wizard never
			// moves past the end.
			if (ivCurrent < ivPages.size() - 1 && isCurrentPageValid())
				showPage(ivCurrent + 1);
		}
		else if ("finish".equals(command))
		{
			if (isCurrentPageValid())
				fire("finish");
		}
		else if ("cancel".equals(command))
		{
			fire("cancel");
		}
	}

	private boolean isCurrentPageValid()
	{
		// With no pages there is no element at index 0, so an empty wizard lets Finish through.
		if (ivPages.isEmpty())
			return true;
		Object page = ivPages.elementAt(ivCurrent);
		return !(page instanceof UFValidatableWizardPage) || ((UFValidatableWizardPage)page).isPageValid();
	}

	private void showPage(int index)
	{
		ivCurrent = index;
		ivCards.show(ivPagePanel, String.valueOf(index));
		updateButtons();
	}

	private void updateButtons()
	{
		// With no pages, size() - 1 is -1, so last is true and only Finish is enabled; with three
		// pages it becomes true at index 2.
		boolean last = ivCurrent >= ivPages.size() - 1;
		ivBackButton.setEnabled(ivCurrent > 0);
		ivNextButton.setEnabled(!last);
		ivFinishButton.setEnabled(last);
	}

	private void fire(String command)
	{
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command);
		// Delivering from a copy means a listener that adds or removes listeners does not disturb
		// this loop.
		Vector listeners = (Vector)ivListeners.clone();
		for (int i = 0; i < listeners.size(); i++)
			((ActionListener)listeners.elementAt(i)).actionPerformed(event);
	}
}
