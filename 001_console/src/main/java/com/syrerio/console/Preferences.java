package com.syrerio.console;

import com.syrerio.uif.controls.UFMenuBar;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.core.UFController;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.dialogs.UFPrefsDialog;
import com.syrerio.uif.util.JOptionPaneHelper;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * This bean creates a menu item on the "Edit" menu which
 * allows for the launching of the "Preferences Dialog".
 *
 * @see UFPrefsDialog
 */
public class Preferences extends UFController
	implements BeanContextChild, PropertyChangeListener, ActionListener {

	//----------------------------------------------------
	// Global Variables
	//----------------------------------------------------

	private static final String COPYRIGHT =	 
		"Licensed Materials-Property of Example Inc, 5697-B83\n\n" + 
		"(C)Copyright Example Inc 1997,1998,1999\n" +
		"(C)Copyright Sample Software, an Example Inc Co 1997,1998,1999\n\n" +
		"All rights reserved\n\n" +
		"US Government Users Restricted Rights:\n" +
		"	Use, duplication, or disclosure restricted\n" +
		"	by GSA ADP Schedule Contract with Example Inc";

  	/**
  	 * Set by populateDialog to whether the last walk added any sheet; launchDialog shows a notice
  	 * instead of the dialog while it is false, and initDialog only centers the dialog when it is
  	 * true.
  	 */
  	private boolean customizersAdded = false;

	// did we initialize our gui yet?
	private boolean isGuiInitialized = false;

	// is an update needed?
	private boolean updateDialog = false;

	// the registry of primitive preferences & customizer groups
	private UFPreferencesRegistry registry;

	// component
	private int myComponent;

	// trace bean
	private UFTraceBean uftb;

	// preferences menu item
	private JMenuItem preferencesMenuItem;

	// generic preference dialog
	private UFPrefsDialog dialog;

	// context
	private transient BeanContext ivContext;

	// resourse bundles
	private ResourceBundle consoleResources;
	private ResourceBundle generalResources;


	//----------------------------------------------------
	// Constructors
	//----------------------------------------------------

	/**
	 * This constructor calls pInit( ).
	 */
	public Preferences() {

		super();

		// pInit needs no context, so the menu item and dialog are deferred until the bean is added
		// to a TivoliConsole that reports it may use the GUI.
		pInit();
	}


	//----------------------------------------------------
	// Public
	//----------------------------------------------------

	/**
	 * When the preferences menu item is pushed, this method
	 * launches the "Generic Preferences Dialog" based on
	 * information contained within the customizer list
	 * ( Propertysheet Vector ).
	 */
	public void actionPerformed(ActionEvent e) {

		// The entry and exit trace records return timestamps whose difference is logged as the
		// elapsed time in milliseconds.
		long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"Preferences::actionPerformed( )");

		try {

			Object obj = e.getSource();

			if (obj instanceof JMenuItem) {

				uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
					ConsoleTraceLoader.TYPE_EVENT_RECEIVED, ((JMenuItem)obj).getText());

				// Only the item this bean created launches the dialog; other menu items routed
				// here are traced and ignored.
				if (obj == preferencesMenuItem)
					launchDialog();
			}

		} catch (Exception exc) {
			// Any failure is reported through the general handler and not rethrown, so the exit
			// and elapsed trace records below still run.
			UFExceptionHandler.GeneralExceptionHandler(exc, true,
			"Preferences::actionPerformed( ) caught: " + exc);
		}

		long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"Preferences::actionPerformed( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " +
			"Preferences::actionPerformed( ) was: " + (exit - entry) +
			" milliseconds");
	}

	/**
	 * This method adds a menu item to the "Edit" menu of the main frame
	 * of the Console application.
	 */
	private void addMenuItem() {

		long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"Preferences::addMenuItem( )");

		try {

			// getConsole casts the context, so this must run only after childStateChanged has
			// stored a TivoliConsole context.
			JFrame menuFrame = getConsole().getFrame();

			if (menuFrame != null) {

				UFMenuBar bar = (UFMenuBar)menuFrame.getJMenuBar();
				// The Edit menu is looked up by its localized label, so the lookup uses the same
				// bundle that the menu bar was built from.
				JMenu menu = bar.getMenu(UFResourceLoader.getString(generalResources, "EditMenu"));

				preferencesMenuItem = new JMenuItem(UFResourceLoader.getString(generalResources,
					"PreferencesMenuItem"));
				preferencesMenuItem.setName("PreferencesMenuItem");
				// The mnemonic is the first character of the resource string; an empty string
				// throws, and the handler below catches it, leaving the item unadded.
				preferencesMenuItem.setMnemonic(UFResourceLoader.getString(generalResources,
					"PreferencesMenuItemMnemonic").charAt(0));
				preferencesMenuItem.addActionListener(this);
				menu.add(preferencesMenuItem);
			}

		} catch (Exception exc) {
			UFExceptionHandler.GeneralExceptionHandler(exc, true,
			"Preferences::addMenuItem( ) caught: " + exc);
		}

		long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"Preferences::addMenuItem( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " +
			"Preferences::addMenuItem( ) was: " + (exit - entry) +
			" milliseconds");
	}

	/**
	 * This method is a <code>BeanContextChild</code> interface requirement.
	 * The logic within the method checks to see if the <code>stateChange</code>
	 * was an add or a remove from events and also performs an instanceof check
	 * on the context passed in.
	 *
	 * @exception <code>ChildVetoException</code> when context is not <code>TivoliConsole</code>.
	 * @param event <code>ChildStateEvent</code> object that has event information.
	 */
	public void childStateChanged(ChildStateEvent event)
		throws ChildVetoException {

		long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"Preferences::childStateChanged( )");

		try {

			// Events about other children are ignored; only this bean's own add or remove is
			// handled.
			if (event.getSource() == this) {

				uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
					ConsoleTraceLoader.TYPE_EVENT_RECEIVED, event.getTypeName());

				if (event.getTypeName().equals("Added")) {

					// the context must be the console
					if (!(event.getBeanContext() instanceof TivoliConsole)) {

						// Rethrown by the ChildVetoException catch below, so the context can
						// refuse the add and the veto is not swallowed by the general handler.
						throw new ChildVetoException("Context must be TivoliConsole");

					} else {

						// The context is stored before the registry lookup and GUI setup, because
						// both go through ivContext.
						ivContext = event.getBeanContext();
						((TivoliConsole)ivContext).addPropertyChangeListener(this);

						// retrieve the registry
						registry = (UFPreferencesRegistry)ivContext.contextServices()
							.getInstanceOf(Class.forName("com.syrerio.console.UFPreferencesRegistry"));

						// With no registry there is nothing to listen to, and refresh skips
						// repopulating while registry is null.
						if (registry != null)
							registry.addPropertyChangeListener(this);

						// If the GUI is not yet allowed, setup waits for the "OkToUseGui" property
						// change, which calls initializeGui later.
						if (((TivoliConsole)ivContext).isOkToUseGui())
							initializeGui();
					}

				} else if (event.getTypeName().equals("Removed")) {

					// The menu item is removed only when a dialog exists, so a bean that never
					// built its GUI skips the menu lookup.
					if (dialog != null) {

						removeMenuItem();

						// stop managing the dialog
						dialog.makeUnmanaged();
						// makeUnmanaged runs before dispose so the dialog is released from
						// management before its resources are freed.
						dialog.dispose();
					}

					if (registry != null)
						registry.removePropertyChangeListener(this);
				}
			}

		} catch (ChildVetoException ex) {

			// Passed through unchanged so the context sees the veto; every other exception is only
			// reported.
			throw(ex);

		} catch (Exception e) {
			UFExceptionHandler.GeneralExceptionHandler(e, true,
			"Preferences::childStateChanged( ) caught: " + e);
		}

		long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"Preferences::childStateChanged( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " +
			"Preferences::childStateChanged( ) was: " + (exit - entry) +
			" milliseconds");
	}

	/**
	 * Refreshes and shows the dialog after a customizer has been added.
	 */
	public void customizerAdded() {

		// update the dialog
		refresh(true);

		// validate the container
		dialog.invalidate();
		// Layout must be revalidated after refresh replaces the customizer sheets, or the new tabs
		// may not appear sized correctly.
		dialog.validate();
		dialog.repaint();
		dialog.requestFocus();
		// dialog must be non-null here; this method does not create it.
		dialog.show();
	}

	/**
	 * This <code>BeanContext</code> accessor returns the current context object,
	 * or null if this bean has not been added to a context.
	 *
	 * @return <code>BeanContext</code> object required by the <code>BeanContextChild</code> interface.
	 */
	public BeanContext getBeanContext() {

		return ivContext;
	}

	/**
	 * Returns a reference to the bean context as a TivoliConsole object.
	 *
	 * @return the console object
	 */
	private TivoliConsole getConsole() {

		return (TivoliConsole)ivContext;
	}

	/**
	 * Initialize the preferences dialog.
	 */
	private void initDialog() {

		try {

			// A new dialog is built when none exists or the dialog class reports the previous one
			// as closed.
			if (UFPrefsDialog.getClosed() || dialog == null) {

				((TivoliConsole)ivContext).getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

				// create the dialog
				dialog = new UFPrefsDialog((Frame)getConsole().getFrame());
				((TivoliConsole)ivContext).addPropertyChangeListener(dialog);

				// set the title
				dialog.setTitle(UFResourceLoader.getString(consoleResources, "PrefsDialogTitle"));

				// add customizers
				refresh(true);

				// center, if needed
				if (customizersAdded)
					dialog.center();

				// clear the status
				((TivoliConsole)ivContext).clearStatus();
				((TivoliConsole)ivContext).getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

		} catch (Exception e) {
			UFExceptionHandler.GeneralExceptionHandler(e, true,
			"Preferences::initDialog( ) caught: " + e);
		}
	}

	/**
	 * Initialize the gui type of properties.
	 */
	private void initializeGui() {

		// Guards against building a second dialog and adding a second menu item when both the add
		// event and the "OkToUseGui" property change fire.
		if (!isGuiInitialized) {
			// The dialog is built first so that the menu item, once added, always has a populated
			// dialog behind it.
			initDialog();
			addMenuItem();
			// Set even if initDialog or addMenuItem reported an error, so setup is not retried.
			isGuiInitialized = true;
		}
	}

	/**
	 * Called when the preferences menu item is selected.
	 * Launch the preferences dialog.
	 */
	private void launchDialog() {

		long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY, "Preferences::launchDialog( )");

		// A dialog dropped by an earlier launch is rebuilt; otherwise refresh(false) repopulates
		// only if a "RegistryModified" event arrived since the last populate.
		if (dialog == null)
			initDialog();
		else
			refresh(false);

		// customizersAdded now reflects the current registry.
		if (customizersAdded) {

			if (dialog != null) {

				// manage the dialog
				dialog.makeManaged();
				// dialog can be null if building it failed.
				dialog.show();
			}

	  } else {

		// we have nothing to show
		if (dialog != null)
			dialog.dispose();
		dialog = null;

		// notice dialog
		JOptionPaneHelper.showMessageDialog(getConsole().getFrame(),
			UFResourceLoader.getString(consoleResources, "NoPreferencesTextMsg"),
			UFResourceLoader.getString(consoleResources, "NoticeText"),
			JOptionPane.INFORMATION_MESSAGE,
			new ImageIcon(UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/info.gif", true)));
	  }

		long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT, "Preferences::launchDialog( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " +
			"Preferences::launchDialog( ) was: " + (exit - entry) + " milliseconds");
	}

	/**
	 * Constructor initialization for this bean.
	 */
	private void pInit() {

		try {

			// component
			myComponent = ConsoleTraceLoader.COMP_CONSOLE;

			// trace bean
			uftb = ConsoleTraceLoader.loadTraceBean();

			// If loadTraceBean fails, the catch below reports it and uftb stays null, so later
			// trace calls throw.
			long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY, "Preferences::pInit( )");

			// no context at construction time
			ivContext = null;

			// load resources
			consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
			// Both bundles are reloaded on a "Locale" change so the menu text and dialog title
			// follow the new locale.
			generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");

			long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT, "Preferences::pInit( )");
			uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME,
				"for Preferences::pInit( ) was: " + (exit - entry) + " milliseconds");

		} catch (Exception e) {
			UFExceptionHandler.GeneralExceptionHandler(e, true,
			"Preferences::pInit( ) caught: " + e);
		}
	}

	/**
	 * This method traverses the property sheet tree and populates the dialog with
	 * the categories of property sheets that it finds.
	 *
	 * @param parentSheet the base customizer that serves as the root node
	 * @param list the property customizer nodes
	 * @return true if anything was added to the dialog, false if not
	 */
	private boolean populateDialog(UFPropertySheet parentSheet, Vector list) {

		// Reset at each level of recursion, so after a nested call returns the flag holds only
		// that subtree's result; the caller sets it back to true after the nested call returns.
		customizersAdded = false;

		if (list != null) {

			// walk the customizer groups
			for (int i = 0; i < list.size(); i++) {

				UFPropertySheet sheet = null;

				// Every element must be a CustomizerGroup; any other type throws
				// ClassCastException, which is outside the try and so reaches the caller.
				String customizerClassName =
					((CustomizerGroup)list.elementAt(i)).getClassName();

				try {

					// retrieve the new instance of the class
					sheet = (UFPropertySheet)((java.lang.Class.forName(
						customizerClassName)).newInstance());

					// set the heading of the property sheet
					sheet.setHeading(((CustomizerGroup)list.elementAt(i)).getLabel());

					// add status
					((TivoliConsole)ivContext).addStatus(UFResourceLoader.getString(consoleResources, "LoadingText")
						+ ((CustomizerGroup)list.elementAt(i)).getLabel());

				} catch (Exception ex) {
					// A group whose class cannot be loaded or instantiated is skipped with a
					// message, and its sub-groups are skipped with it.
					System.err.println(UFResourceLoader.getString(consoleResources,
						"LoadCustomizerError") + customizerClassName);
					// Skips only this group; the remaining siblings are still added.
					continue;
				}

				// set the context
				if (sheet instanceof Customizer)
					((Customizer)sheet).setObject(((CustomizerGroup)list.elementAt(i)).getContext());

				// check for sub tabs
				if (((CustomizerGroup)list.elementAt(i)).getCustomizers().size() > 0) {

					// add the parent tab to the tabbed pane
					dialog.addPreferenceCustomizer(parentSheet, sheet, null);
					// A parent group becomes a tab, then its children are added beneath it with
					// the new sheet as their parent.
					customizersAdded = true;

					// recurse
					populateDialog(sheet, ((CustomizerGroup)list.elementAt(i)).getCustomizers());
					customizersAdded = true;

				} else {

					// add the tab to the tabbed pane
					dialog.addPreferenceCustomizer(parentSheet, sheet, null);
					customizersAdded = true;
				}
			}
		}

		// The flag is set again after each nested call, so it stays true once any sheet at this
		// level was added.
		return customizersAdded;
	}

	/**
	 * For property change events originating outside the dialog bean.
	 *
	 * @param e the event object
	 */
	public synchronized void propertyChange(PropertyChangeEvent e) {

		try {

			uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
				ConsoleTraceLoader.TYPE_EVENT_RECEIVED, e.getPropertyName());

			// the registry changed, update the dialog when it is launched next
			if (e.getPropertyName().equals("RegistryModified")) {

				// Only marks the dialog as stale; the rebuild happens on the next launch, through
				// refresh.
				updateDialog = true;

			} else if (e.getPropertyName().equals("OkToUseGui")) {

				// initializeGui ignores repeated calls, so this is harmless if the GUI was already
				// built.
				initializeGui();

			} else if (e.getPropertyName().equals("Locale")) {

				// check for a new value
				if (e.getNewValue() == null)
					return;

				// reload our resources
				consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
				// preferencesMenuItem is null if the GUI was never built; the resulting exception
				// is caught and reported below.
				generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");

				// update the preference menuitem
				preferencesMenuItem.setText(UFResourceLoader.getString(generalResources, "PreferencesMenuItem"));

				// Without a dialog there is no title or customizer list to update.
				if (dialog == null)
					return;

				// reset the dialog title
				dialog.setTitle (UFResourceLoader.getString(consoleResources, "PrefsDialogTitle"));

				// The registry may not have been available when the bean was added, so it is
				// looked up again here.
				if (registry == null) {

					// registry
					registry = (UFPreferencesRegistry)ivContext.contextServices()
						.getInstanceOf(Class.forName("com.syrerio.console.UFPreferencesRegistry"));
				}

				if (registry == null)
					return;

				// tell the registry that it is time to fetch the internationalized groups
				registry.updateLocale((java.util.Locale)e.getNewValue());

				// fetch the customizers again
				registry.getCustomizers();
			}

		} catch (Exception exc) {
			UFExceptionHandler.GeneralExceptionHandler(exc, true,
			"Preferences::propertyChange( ) caught: " + exc);
		}
	}

	/**
	 * Refresh the preferences dialog. If the registry has been modified since the
	 * dialog was initialized, we need to update it.
	 *
	 * @param forceUpdate if true, force an update
	 */
	synchronized void refresh(boolean forceUpdate) {

		// Nothing is cleared without a registry, so the dialog keeps its old sheets instead of
		// being emptied.
		if ((forceUpdate || updateDialog) && registry != null) {

			// clear out the old customizer nodes
			dialog.removeCustomizers();

			// populate again
			populateDialog(null, registry.getCustomizers());

			// reset the flag
			updateDialog = false;
		}
	}

	/**
	 * This method removes a menu item from the "Edit" menu of the main frame
	 * of the Console application.
	 */
	private void removeMenuItem() {

		long entry = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_ENTRY,
			"Preferences::removeMenuItem( )");

		try {

			JFrame menuFrame = getConsole().getFrame();

			if (menuFrame != null) {

				UFMenuBar bar = (UFMenuBar)menuFrame.getJMenuBar();
				// Uses generalResources as they are now; if they were reloaded for a new locale,
				// the Edit menu label must match the menu bar's current text.
				JMenu menu = bar.getMenu(UFResourceLoader.getString(generalResources, "EditMenu"));

				// remove preferences item
				preferencesMenuItem.removeActionListener(this);
				// The listener is removed first so the detached item cannot call back into this
				// bean.
				menu.remove(preferencesMenuItem);
			}

		} catch (Exception exc) {
			UFExceptionHandler.GeneralExceptionHandler(exc, true,
			"Preferences::removeMenuItem( ) caught: " + exc);
		}

		long exit = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
			ConsoleTraceLoader.TYPE_METHOD_EXIT,
			"Preferences::removeMenuItem( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
			ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for " +
			"Preferences::removeMenuItem( ) was: " + (exit - entry) +
			" milliseconds");
	}
}
