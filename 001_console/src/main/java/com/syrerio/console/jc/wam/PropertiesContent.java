package com.syrerio.console.jc.wam;

import com.syrerio.uif.util.UFResourceLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The pages, buttons and close rules that PropertiesDialog and PropertiesFrame share. A button
 * press is told to the window itself when it listens to actions, then (unless the window refused
 * the OK) to the close-action callback; OK then closes the window unless a page or the callback
 * put it in error or the callback threw, Cancel (and the window's close box) always closes it.
 */
class PropertiesContent extends JPanel implements ActionListener
{
	/**
	 * Last-action codes; NO_ACTION holds until a button is pressed, and again after
	 * clearLastAction.
	 */
	static final int NO_ACTION = 0;
	static final int OK = 4;
	static final int CANCEL = 5;
	static final int APPLY = 6;

	private final Window window;
	private final Vector pages = new Vector();
	private JTabbedPane tabs;
	private ActionListener callback;
	private int lastAction = NO_ACTION;
	private boolean error = false;
	private boolean simulatedModality = false;
	private boolean closed = false;

	PropertiesContent(Window window)
	{
		super(new BorderLayout());
		this.window = window;
		// The listener is added once per window, here; it turns the close box into Cancel.
		window.addWindowListener(new Watcher());
	}

	void addSingleTab(String title, Component page, String helpId)
	{
		pages.addElement(page);
		add(page, BorderLayout.CENTER);
	}

	void addTabs(String title, Component page, String helpId)
	{
		// The tabbed pane is made when the first tab is added.
		if (tabs == null)
		{
			tabs = new JTabbedPane();
			add(tabs, BorderLayout.CENTER);
		}
		pages.addElement(page);
		tabs.addTab(title, page);
	}

	Component getPanelAt(int index)
	{
		// Index in the order the pages were added; an index out of range throws.
		return (Component)pages.elementAt(index);
	}

	/**
	 * Builds the buttons below the pages: OK and Cancel (type 0), or OK, Apply and Cancel.
	 */
	JPanel createButtonPanel(int type)
	{
		ResourceBundle resources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(button(UFResourceLoader.getString(resources, "OkButton"), "Ok"));
		// Only type 1 adds Apply; any other value gives OK and Cancel.
		if (type == 1)
			buttons.add(button(UFResourceLoader.getString(resources, "ApplyButton"), "Apply"));
		buttons.add(button(UFResourceLoader.getString(resources, "CancelButton"), "Cancel"));
		return buttons;
	}

	private JButton button(String text, String command)
	{
		JButton b = new JButton(text);
		b.setName(command + "Button");
		// actionPerformed tells the buttons apart by this command, not by their label.
		b.setActionCommand(command);
		b.addActionListener(this);
		return b;
	}

	void setCloseActionCallback(ActionListener callback)
	{
		this.callback = callback;
	}

	void setSimulatedModality(boolean on)
	{
		simulatedModality = on;
	}

	int getLastAction()
	{
		return lastAction;
	}

	void clearLastAction()
	{
		lastAction = NO_ACTION;
	}

	void setError(boolean error)
	{
		this.error = error;
	}

	/**
	 * True when the window was marked in error or one of its pages reports an error.
	 */
	boolean isInError()
	{
		if (error)
			return true;
		for (int i = 0; i < pages.size(); i++)
		{
			// Only AbstractLayoutPanel pages can report an error.
			if (pages.elementAt(i) instanceof AbstractLayoutPanel && ((AbstractLayoutPanel)pages.elementAt(i)).getError())
				return true;
		}
		return false;
	}

	void centeredOnScreen()
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = window.getSize();
		// Example: on a 1920x1080 screen a 600x400 window goes to (660, 340); a window larger than
		// the screen is put at 0.
		window.setLocation(Math.max(0, (screen.width - size.width) / 2), Math.max(0, (screen.height - size.height) / 2));
	}

	public void actionPerformed(ActionEvent e)
	{
		String command = e.getActionCommand();
		// Any command other than "Ok" or "Cancel" counts as Apply.
		lastAction = "Ok".equals(command) ? OK : "Cancel".equals(command) ? CANCEL : APPLY;
		// Cleared so that an OK refused on an earlier press does not block this one.
		error = false;
		ActionEvent event = new ActionEvent(window, ActionEvent.ACTION_PERFORMED, command);
		// A window that is also the callback is told only once.
		if (window instanceof ActionListener && window != callback)
			((ActionListener)window).actionPerformed(event);
		// an OK the window itself refused saves nothing: the callback is not told
		if (lastAction == OK && error)
			return;
		if (callback != null)
		{
			try
			{
				callback.actionPerformed(event);
			}
			catch (RuntimeException refused)
			{
				// a callback refuses an OK by throwing once it has shown why: the window stays open
				if (lastAction == CANCEL)
					throw refused;
				return;
			}
		}
		// Apply never closes the window; OK closes it only when nothing reported an error.
		if ((lastAction == OK && !isInError()) || lastAction == CANCEL)
			confirmClose();
	}

	/**
	 * Closes the window; its pages release their widgets once.
	 */
	void confirmClose()
	{
		if (!closed)
		{
			// Set before the pages are emptied, so a second call only hides and disposes again.
			closed = true;
			for (int i = 0; i < pages.size(); i++)
			{
				if (pages.elementAt(i) instanceof AbstractLayoutPanel)
				{
					try
					{
						((AbstractLayoutPanel)pages.elementAt(i)).removeWidget();
					}
					catch (RuntimeException e)
					{
						// a page already emptied by its editor
					}
				}
			}
		}
		window.setVisible(false);
		window.dispose();
	}

	/**
	 * Disables the owner while the window shows, when modality is simulated, and takes the close
	 * box as Cancel.
	 */
	private class Watcher extends WindowAdapter
	{
		public void windowOpened(WindowEvent e)
		{
			// The owner stays disabled until windowClosed, which comes after dispose.
			if (simulatedModality && window.getOwner() != null)
				window.getOwner().setEnabled(false);
		}

		public void windowClosing(WindowEvent e)
		{
			actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, "Cancel"));
		}

		public void windowClosed(WindowEvent e)
		{
			if (simulatedModality && window.getOwner() != null)
			{
				window.getOwner().setEnabled(true);
				window.getOwner().toFront();
			}
		}
	}
}
