package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssSimpleTimer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
*  This bean contains the monthly and yearly run cycle views in a
*  tabbed pane.
*
**/
public class SimpleRunCycle
       extends JPanel
       implements Customizer {

   /**
   *  Copyright notice
   */
   public static final String COPYRIGHT
           = "\nLicensed Materials - Property of IBM\n"
           + "\n5698-TKS\n"+
             "\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n"
           + "\nUS Government Users Restricted Rights - Use, duplication or "
           + "disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp."
           +"\n";

   private static final String CLASS_REVISION
           = "@(#)78 1.5 twsgui/src/com/syrerio/jsc/tws/beans/SimpleRunCycle.java, twsconsole_tws, jsc_1.3, dev20050218 11/3/03 17:51:39";
   private static final String CLASS_NAME
           = "SimpleRunCycle";

   /**
   *  JTabbedPane that will contain the monthly and yearly views
   */
   private JTabbedPane  ivTabbedPane  = null;

   /**
   *  JssSimpleTimer that is being edited by the Customizer
   */
   private JssSimpleTimer simpleTimer = null;

   /**
   *  Monthly calendar
   */
   private Monthly ivMonthlyView      = null;

   /**
   *  Yearly calendar
   */
   private Yearly ivYearlyView        = null;

   /**
   *  Globalized resources ResourceBundle
   */
   private static ResourceBundle nlsMaestroResources = 
           ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

   private static final String TWS_RESOURCE_BUNDLE = "com.syrerio.jsc.tws.resources.JSMaestroResources";

   private static final String SIMPLE_RUN_CYCLE_METHOD = "::SimpleRunCycle()";
   private static final String MONTHLY_KEY = "monthly";
   private static final String YEARLY_KEY = "yearly";
   private static final String COMMIT_METHOD = "::commit()";

/**
*  Default constructor.  Initializes and loads up the panel
*/
   public SimpleRunCycle() {

      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, SIMPLE_RUN_CYCLE_METHOD);

      ivTabbedPane = new JTabbedPane();
      ivMonthlyView = new Monthly();
      // The yearly view is built on the monthly view's calendar, so both tabs show one shared
      // calendar and the monthly view must exist first.
      ivYearlyView = new Yearly( ivMonthlyView.getCalendar() );

      // The tab titles come from the resource bundle; a missing key throws
      // MissingResourceException while the panel is being built.
      ivTabbedPane.addTab(nlsMaestroResources.getString(MONTHLY_KEY), ivMonthlyView);
      ivTabbedPane.addTab(nlsMaestroResources.getString(YEARLY_KEY), ivYearlyView);

      GridBagLayout layout = new GridBagLayout();
      GridBagConstraints constraints = new GridBagConstraints();
      setLayout(layout);

      constraints.gridx = 0;
      constraints.gridy = 0;
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the tabbed pane takes the whole row.
      constraints.gridwidth = 0;
      constraints.gridheight = 1;
      // With the only component having nonzero weights and BOTH fill, the tabbed pane takes all
      // extra space when the panel is resized.
      constraints.weightx = 10.0;
      constraints.weighty = 10.0;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.anchor = GridBagConstraints.CENTER;

      layout.setConstraints(ivTabbedPane, constraints);
      add(ivTabbedPane);

      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, SIMPLE_RUN_CYCLE_METHOD);
   }

/**
*  addPropertyChangeListener does nothing because this bean is a Customizer; there
*  are no properties to listen to
*/
   public void addPropertyChangeListener( PropertyChangeListener pcl ) {
   }

/**
*  removePropertyChangeListener does nothing because this bean is a Customizer; there
*  are no properties to listen to
*/
   public void removePropertyChangeListener( PropertyChangeListener pcl ) {
   }

/**
*  Sets the object that should be edited by this customizer
*/
   public void setObject( Object bean ) {
      simpleTimer = (JssSimpleTimer) bean;
      // Only the monthly view is loaded with the timer days; the yearly view sees them through the
      // shared calendar. A bean that is not a JssSimpleTimer fails here with a ClassCastException.
      ivMonthlyView.setSelectedDays( simpleTimer.getTimerDays() );
   }

/**
*  Commits the selected days to the edited timer
*/
   public void commit() {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, COMMIT_METHOD);

      // Calling commit before setObject fails, because simpleTimer is still null.
      simpleTimer.setSimpleDays( ivMonthlyView.getSelectedDays() );

      if (JSCTwsBeansLogger.TraceLog.isLogging())
         JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, COMMIT_METHOD);
   }

/**
*  This method updates the calendar display.  This should be called after
*  the underlying timer requirement has changed.
*/
   public void updateDisplay() {
      // Only the monthly view is refreshed; the yearly view shares its calendar.
      ivMonthlyView.updateDisplay();
   }

/**
*  Returns the current vector of selected dates.
*/
   public Vector getSelectedDays() {
      return ivMonthlyView.getSelectedDays();
   }

/**
*  Returns the JssSimpleTimer object edited by this customizer
*/
   public Object getObject() {
      return simpleTimer;
   }
}
