package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * This class is the tabbed panel that allows access to Customizer objects that modify
 * the "look and feel" of the console (the visual components)
 */
public class AppearanceCustomizer extends UFPropertySheet implements Customizer,
								  ActionListener,
								  PropertyChangeListener,
								  UFPrefsDialogListener {

  private static final String COPYRIGHT =
    "Licensed Materials-Property of Acme, 5697-B83\n\n" +
    "(C)Copyright Acme Corp 1997,1998,1999\n" +
    "(C)Copyright Widget Systems, an Acme Co 1997,1998,1999\n\n" +
    "All rights reserved\n\n" +
    "US Government Users Restricted Rights:\n\tUse, duplication, or " +
    "disclosure restricted\n\tby GSA ADP Schedule Contract with Acme Corp";

  /**
   * Class constructor.
   */
  public AppearanceCustomizer() {

    pInit();

  }

  /**
   * Initializes UI resources and builds the initial view.
   */
  private void pInit() {

    long tracePoint;
    long tracePoint2;

    try {

      // Fields used by the trace calls are set first, because buildView() also traces and would
      // fail if uftb were still null.
      myComponent = ConsoleTraceLoader.COMP_CONSOLE;
      uftb = ConsoleTraceLoader.loadTraceBean();
      tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				    ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				    "AppearanceCustomizer::pInit( )");

      // Load up resources
      consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
      setHeading(UFResourceLoader.getString(consoleResources,"AppearanceCustomizerTabLabel"));

      // Build the view
      view = buildView();
      // The content pane holds only this one view; propertyChange() removes and replaces it by
      // this same reference when the locale changes.
      getContentPane().add(view);

      // Record how long it took to initialize
      tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				     ConsoleTraceLoader.TYPE_METHOD_EXIT,
				     "AppearanceCustomizer::pInit( )");

      uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		       ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		       "for AppearanceCustomizer::pInit( ) was: " +
		       (tracePoint2 - tracePoint) + " milliseconds");

    }
    catch (Exception e) {

      // Any failure here, including a missing bundle or trace bean, is handed to the general
      // handler, so the constructor never throws and the sheet may be left without a view.
      UFExceptionHandler.GeneralExceptionHandler(e, true,
						 "AppearanceCustomizer( ) caught: " + e);

    }

  } // pInit( )

  /**
   * Called to build the view that this customizer displays.
   *
   * @return UFPanel The view.
   */
  private UFPanel buildView() {

    long tracePoint;
    long tracePoint2;
    UFPanel returnPanel = null;

    tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				  "AppearanceCustomizer::buildView( )");

    try {

      // A 1x1 grid makes the single view fill the whole content pane.
      getContentPane().setLayout(new GridLayout(1, 1));

      // The main return panel
      returnPanel = new UFPanel();
      returnPanel.setName("returnPanel");
      returnPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
      returnPanel.setLayout(new BorderLayout(10, 25));

      // The text area
      textArea = new JTextArea(UFResourceLoader.getString(consoleResources,
							  "AppearanceCustomizersText"));
      textArea.setName("textArea");
      textArea.setBorder(new EmptyBorder(10, 10, 10, 10));
      // The text area takes the panel's background so it reads as a label; a look and feel change
      // has to copy the color again.
      textArea.setBackground(returnPanel.getBackground());
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      returnPanel.add(textArea, BorderLayout.CENTER);

      // The add button
      addButton = new UFButton(UFResourceLoader.getString(consoleResources,
							  "AddAppearanceCustomizerButton"));
      addButton.setName("addButton");
      addButton.addActionListener(this);
      // The static flag is shared by every instance, so a new view picks up the last permission
      // any instance received.
      addButton.setVisible(allowUserAddedCustomizers);
      returnPanel.add(addButton, BorderLayout.SOUTH);

    }
    catch (Exception e) {

      UFExceptionHandler.GeneralExceptionHandler(e, true,
						 "AppearanceCustomizer::buildView( ) caught: " + e);

    }

    tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				   ConsoleTraceLoader.TYPE_METHOD_EXIT,
				   "AppearanceCustomizer::buildView( )");

    uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		     ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		     "for AppearanceCustomizer::buildView( ) was: " +
		     (tracePoint2 - tracePoint) + " milliseconds");

    // If construction throws part way through, this may be null or partly built, and the caller
    // still adds it.
    return returnPanel;

  } // buildView( )

  /**
   * Used to set the TivoliConsole object the customizer will be targeting.
   *
   * @param target The TivoliConsole object.
   */
  public void setObject(Object target) {

    long tracePoint;
    long tracePoint2;

    tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				  "AppearanceCustomizer::setObject( )");

    try {

      // Register as a PropertyChangeListener
      if (target instanceof TivoliConsole) {

	// Targets that are not a TivoliConsole are ignored and leave ivTarget as it was, which makes
	// addAppearanceCustomizer() fail until a console has been set.
	ivTarget = (TivoliConsole)target;
	ivTarget.addPropertyChangeListener(this);

      }

    }
    catch (Exception e) {

      UFExceptionHandler.GeneralExceptionHandler(e, true,
						 "AppearanceCustomizer::" +
						 "setObject( ) caught: " + e);

    }

    tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				   ConsoleTraceLoader.TYPE_METHOD_EXIT,
				   "AppearanceCustomizer::setObject( )");

    uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		     ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		     "for AppearanceCustomizer::setObject( ) was: " +
		     (tracePoint2 - tracePoint) + " milliseconds");

  } // setObject( )

  /**
   * Called when the user presses the add button.
   */
  public void actionPerformed(ActionEvent event) {

    long tracePoint;
    long tracePoint2;

    tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				  "AppearanceCustomizer::actionPerformed( )");

    try {

      // Did the user press the add button?
      if (event.getSource() == addButton) {

	// Add an appearance customizer via the wizard
	new AppearanceCustomizerWizard(this);

      }

    }
    catch (Exception e) {

      UFExceptionHandler.GeneralExceptionHandler(e, true,
						 "AppearanceCustomizer::" +
						 "actionPerformed( ) caught: " + e);

    }

    tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				   ConsoleTraceLoader.TYPE_METHOD_EXIT,
				   "AppearanceCustomizer::actionPerformed( )");

    uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		     ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		     "for AppearanceCustomizer::actionPerformed( ) was: " +
		     (tracePoint2 - tracePoint) + " milliseconds");

  } // actionPerformed( )

  /**
   * Traces the received preferences dialog event.
   *
   * @param e The UFPrefsDialogEvent object.
   */
  public void prefsDialogEvent(UFPrefsDialogEvent e) {

    long tracePoint;
    long tracePoint2;

    tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				  "AppearanceCustomizer::prefsDialogEvent( )");

    try {

      uftb.traceRecord(uftb.PREFIX_BLANK, myComponent,
		       ConsoleTraceLoader.TYPE_EVENT_RECEIVED,
		       e.getDescription());

      // The event type is read but the value is not used; the only effect of this method is the
      // trace record.
      e.getType();

    }
    catch (Exception ex) {

      UFExceptionHandler.GeneralExceptionHandler(ex, true,
						 "AppearanceCustomizer::" +
						 "prefsDialogEvent( ) caught: " + ex);

    }

    tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				   ConsoleTraceLoader.TYPE_METHOD_EXIT,
				   "AppearanceCustomizer::prefsDialogEvent( )");

    uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		     ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		     "for AppearanceCustomizer::prefsDialogEvent( ) was: " +
		     (tracePoint2 - tracePoint) + " milliseconds");


  } // prefsDialogEvent( )


  /**
   * Required by Customizer interface.
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {}

  /**
   * Required by Customizer interface.
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {}

  /**
   * Fired when properties in the TivoliConsole object change.
   *
   * @param pce The PropertyChangeEvent object.
   */
  public void propertyChange(PropertyChangeEvent pce) {

    long tracePoint;
    long tracePoint2;

    tracePoint = uftb.traceRecord(uftb.PREFIX_ENTRY, myComponent,
				  ConsoleTraceLoader.TYPE_METHOD_ENTRY,
				  "AppearanceCustomizer::propertyChange( )");

    try {

      // Ignore events without a new value
      if (pce.getNewValue() != null) {

	// The property name is compared before it is used; a null name throws and lands in the catch
	// below.
	if (pce.getPropertyName().equals("Locale")) {

	  // Get the new resources and rebuild the view
	  consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
	  setHeading(UFResourceLoader.getString(consoleResources,"AppearanceCustomizerTabLabel"));
	  // The old view is removed before buildView() replaces the field, otherwise the stale panel
	  // would stay in the pane beside the new one.
	  getContentPane().remove(view);
	  view = buildView();
	  getContentPane().add(view);
	  getContentPane().repaint();

	}

	// Did the look and feel change?
	else if (pce.getPropertyName().equals("NewLookAndFeel")) {

	  // Change background color of text area to match new panel background
	  textArea.setBackground(textArea.getParent().getBackground());

	}

	// Did the permission for user added customizers change?
	else if (pce.getPropertyName().equals("AllowUserAddedCustomizers")) {

	  // Setting the Boolean
	  allowUserAddedCustomizers = ((Boolean)pce.getNewValue()).booleanValue();

	  // Show or hide the add button
	  addButton.setVisible(allowUserAddedCustomizers);

	}

      } // null value

    }
    catch (Exception e) {

      UFExceptionHandler.GeneralExceptionHandler(e, true,
						 "AppearanceCustomizer::" +
						 "propertyChange( ) caught: " + e);

    }

    tracePoint2 = uftb.traceRecord(uftb.PREFIX_EXIT, myComponent,
				   ConsoleTraceLoader.TYPE_METHOD_EXIT,
				   "AboutSupportDialog::propertyChange( )");

    uftb.traceRecord(uftb.PREFIX_ELAPSED_TIME, myComponent,
		     ConsoleTraceLoader.TYPE_ELAPSED_TIME,
		     "for AboutSupportDialog::propertyChange( ) was: " +
		     (tracePoint2 - tracePoint) + " milliseconds");

  } // propertyChange( )

  /**
   * Adds an appearance customizer.
   */
  public int addAppearanceCustomizer(UFFrame f, String l, String c, String r) {

    // Returns the console's result code unchanged; Page4 treats any value but 0 as failure.
    return ivTarget.addAppearanceCustomizer(f, l, c, r);

  } // addAppearanceCustomizer( )

  /* Class Variables */
  private static boolean allowUserAddedCustomizers = true;

  /* Instance Variables */
  private int myComponent;
  private UFTraceBean uftb;
  private UFPanel view;
  private TivoliConsole ivTarget;
  private UFButton addButton;
  private JTextArea textArea;
  private ListResourceBundle consoleResources;

} // AppearanceCustomizer
