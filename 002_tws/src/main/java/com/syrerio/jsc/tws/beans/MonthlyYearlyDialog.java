package com.syrerio.jsc.tws.beans;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.tws.extensions.editors.CalendarHeaderLayoutPanel;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
    An instance of MonthlyYearlyDialog permits the user to select
    the days that the job should run.
    It displays a tabbed pane of calendars;
    by default, the "Monthly" tab is selected, displaying a Monthly calendar. 
    You can select the Yearly tab to access the Yearly calendar.
 */

public class MonthlyYearlyDialog extends PropertiesDialog implements ActionListener{

    /**
        The name of this class, for the trace file.
     */
    private static final String CLASS_NAME = "MonthlyYearlyDialog";

    /**
        The resources for the NLS.
     */
    private static final ListResourceBundle NLS_TWS_RESOURCES = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    
    
    /**
        The dialog's dimensions
     */
    private Dimension dimDialog = null;
    
    /**
        The engine to use for operations
     */
    private JSEngine jsEngine = null;
    
    /**
        The tabs on the Edit Run Cycle Dialog.
     */
    private JTabbedPane jTab = null;

    
    /**
        The convenience JSCalendar used to display months in a
        more graphical way
     */
    private Monthly monthly = null;
   
    
    /**
        The convenience JSCalendar used to display years in a
        more graphical way
     */
	private Yearly yearly = null;
	

	/**
        A value that holds the current day of the current month of the
        current year
     */
    private int	intThisYear = -1;

    
    /**
        A value that holds the current day of the current month of the
        current year
     */
    private int intThisMonth = -1;
    
    
    /**
        A value that holds the current day of the current month of the
        current year
     */
    private int intThisDay = -1;
    
    /**
        The frame that owns this dialog.
     */

    private javax.swing.JFrame ivCalendarEditor;
    
    
    /**
        Stores the many NLS phrases requiring translation.
    */
    private static  String DAYOFMONTH = NLS_TWS_RESOURCES.getString("DayOfMonth.MENU_ITEM"); 
    private static  String MONTHLY = NLS_TWS_RESOURCES.getString("monthly");
    private static  String YEARLY = NLS_TWS_RESOURCES.getString("yearly");
    private static  String MONTHLY_YEARLY = NLS_TWS_RESOURCES.getString("MonthlyYearly.TITLE");
    private static  String SELECT = NLS_TWS_RESOURCES.getString("select.MENU_ITEM");
    
    /**
     *  Mnemonic variables corresponding to mnemonic labels for menu items
     */
    private static String DAYOFMONTH_MNEMONIC = NLS_TWS_RESOURCES.getString("DayOfMonth.MNEMONIC");
    private static String SELECT_MNEMONIC = NLS_TWS_RESOURCES.getString("select.MNEMONIC");


    /**
        Constructor&colon;  Creates a tabbed pane of calendars
        with the "Monthly" and "Yearly" options.

        @param caller          not used.
        @param calendarEditor  the frame owning this dialog.
        @param engine          the engine to use for operations.
        @param vDays           the days initially selected.
     */
   
    public MonthlyYearlyDialog(JFrame caller, JFrame calendarEditor, JSEngine engine, Vector vDays)
    {
      super(calendarEditor,CLASS_NAME);
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
        JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::MonthlyYearlyDialog(JFrame, JSEngine, Vector)");
      }

      jsEngine = engine;
      ivCalendarEditor = calendarEditor;
      
      // Set the appropiate title
      this.setTitle(MONTHLY_YEARLY);
      
      // Now create the Monthly tab and add it to the tabbed pane
      monthly = new Monthly();
      monthly.setEngine(jsEngine);
      // The monthly calendar shows dates in GMT, which pairs with the GMT zone applied in
      // Monthly.getSelectedDays.
      TimeZone tz = TimeZone.getTimeZone("GMT");
      monthly.setTimeZone(tz);

      //first argument is the tab-name, second is the panel to be added to the tab 
      addTabs(MONTHLY, monthly,"MAEGeneral.HELP");
            
      // Now create the Yearly tab and add it to the tabbed pane
      // passing the calendar used by the Monthly tab in order
      // to share the selected days between the 2 calendars
      yearly = new Yearly(monthly.getCalendar());
      
      // first argument is the tab-name, second argument is the panel to be added to the tab
      addTabs(YEARLY, yearly, "MAEGeneral.HELP");  
            
       // now we get today's date and set the monthly's constrain date
       java.util.Calendar calendar = new GregorianCalendar();
            
       // set the "today's" values
       this.intThisYear   = calendar.get(calendar.YEAR);
       this.intThisMonth  = calendar.get(calendar.MONTH);
       this.intThisDay    = calendar.get(calendar.DAY_OF_MONTH);
            
       /* Set the constrained date to Jan 1, 1970.  */
       calendar.set(calendar.YEAR, 1970);
       calendar.set(calendar.MONTH, calendar.JANUARY);
       calendar.set(calendar.DAY_OF_MONTH, 1);
       // HOUR is the 12-hour field, and milliseconds are left as they were, so the constrain date
       // is near but not exactly midnight, 1 Jan 1970.
       calendar.set(calendar.HOUR, 0);
       calendar.set(calendar.MINUTE, 0);
       calendar.set(calendar.SECOND, 0);
       monthly.setConstrainDate(calendar.getTime());
            
       // The constrain date is set first so that preset days earlier than it are not refused.
       if ((vDays != null) && (vDays.size() != 0))
       {
         monthly.setSelectedDays(vDays);
       }
       
       // Ensure that the updates on the bean are visible
       monthly.updateDisplay(); 
            
            
      
       /*
         ------ Now we create / add items to the Dialog's menu and
        display the dialog--------------------- 
        */
            
       // create a new menu
       JMenu menuSelect = new JMenu(SELECT);
       // charAt(0) throws if the resource string for the mnemonic is empty.
       menuSelect.setMnemonic(SELECT_MNEMONIC.charAt(0));
            
       // create menu item
       JMenuItem menuDayOfTheMonth = new JMenuItem(DAYOFMONTH);
       menuDayOfTheMonth.setActionCommand(DAYOFMONTH);
       menuDayOfTheMonth.setMnemonic(DAYOFMONTH_MNEMONIC.charAt(0));
       menuDayOfTheMonth.addActionListener(this);
       menuSelect.add(menuDayOfTheMonth);
                                          
       // Add menu to menu bar
       JMenuBar menuBar = new JMenuBar();
       menuBar.add(menuSelect);
            
        // creates the OK / Cancel / Help panel dialog
        createButtonPanel(0);
        
        // set default size to something large
       this.setSize(new Dimension(450,450));
      
       centeredOnScreen();

 
        // pass the menu to this dialog
        this.setJMenuBar(menuBar);
                  
        // allow the user to resize this dialog
        this.setResizable(true);
        
        // setVisible is called last so the menu, size and buttons are in place when the dialog
        // shows; for a modal dialog this call blocks until it closes.
        this.setVisible(true);

       if (this.getParent() instanceof PropertiesFrame)
       {
      }

      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::MonthlyYearlyDialog(JFrame, JSEngine, Vector)");
      } /* */
    }


    /**
       getPreferredSize overriden to set preferred size of dialog.
     */

    public Dimension getPreferredSize()
    {
      if (this.dimDialog == null)
      {
                Toolkit genericToolkit = this.getToolkit();
        Dimension dimScreen    = genericToolkit.getScreenSize();

        /* Now we set the size for the dialog to 1/2 the size of
                         the screen */
        this.dimDialog = new Dimension(dimScreen.width/2, dimScreen.height/2);
      }
      return this.dimDialog;
    }
    
    private String convertVectorToTimer(Vector v)
    {
      if ((v != null)&&(v.size() != 0))  
      {
        // create a new sdtime bean and set associated monthly properties
        JssSimpleTimer localSimpleTimer = new JssSimpleTimer();
        localSimpleTimer.setSimpleDays(v);  
        
        // return imported string corresponding to the properties 
        return localSimpleTimer.getAsText();
      }
      else
      {
        // With no days the timer text is empty rather than null.
        return "";
      }
      

    }

    /**
        Sets values depending on events of components.
       @param evt   passed as a parameter from AWT thread to
                     this function; used to determine how this
                       function shall continue running.
     */

    public void actionPerformed(ActionEvent evt){
       if (JSCTwsBeansLogger.TraceLog.isLogging())
       {
           JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::actionPerformed(ActionEvent)");
       }

      Container currentDialogParent = this.getParent();
      /*
        Check if the user has selected the "Ok" button at the
        bottom of this dialog.
       */
      if (evt.getActionCommand().equals("Ok")){ 
         if ((currentDialogParent instanceof PropertiesFrame))
         {
            PropertiesFrame currentFrameParent = (PropertiesFrame) currentDialogParent;

            CalendarHeaderLayoutPanel localCalendarHeaderLayoutPanel = (CalendarHeaderLayoutPanel) currentFrameParent.getPanelAt(0);

            CalendarHeader localCalendarHeader = localCalendarHeaderLayoutPanel.getBean();
                  
            Timer tmr = localCalendarHeader.getTimer();

            // Only the value of the header's existing Timer is replaced; the Timer object itself
            // is reused.
            tmr.value = convertVectorToTimer(getSelectedDays());
 
            localCalendarHeader.setTimer(tmr);
         }
      } else if (evt.getActionCommand().equals("Cancel")  ) 
        { 
          if ((currentDialogParent instanceof PropertiesFrame))
          {   
            //now when ever user selects cancel button, need to close the dialog 
            
            this.dispose();
            ((PropertiesFrame)currentDialogParent).setVisible(true);
     
          }
        }      
      // Any event that is not from a menu item, including Ok and Cancel, falls through to dispose.
      // The parent frame is shown again only when it is a PropertiesFrame.
      if (evt.getSource() instanceof JMenuItem){
         if (evt.getActionCommand().equals(DAYOFMONTH)){    
            // If "Day of the Month" item, displays a dialog.
            new DayOfMonthDialog(this, jsEngine);
            this.setVisible(true);
         }else {
         super.actionPerformed(evt);
         }
      } else {
         super.actionPerformed(evt);   
         this.dispose();
         if (currentDialogParent instanceof PropertiesFrame) {
            ((PropertiesFrame)currentDialogParent).setVisible(true);
         }

      }
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::actionPerformed(ActionEvent)");
      } /* */
   }

    /**
        Method that is called whenever the state of any component has changed.
       @param evt   the event that indicates that the state of a specific
                     Component has been changed.
     */

    public void stateChanged(ChangeEvent evt){
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::stateChanged(ChangeEvent)");
      } /* */

      /* If we have selected a new tab. */
      if (evt.getSource() instanceof JTabbedPane ){ 
         // The tabbed pane is captured from the first tab change. Until then setCalendarDays
         // cannot know which tab is showing.
         if (jTab == null) {
            // Get a hold on the tabbed pane
            jTab = (JTabbedPane)evt.getSource();
         }
         // get index of selected tab
         int i = ((JTabbedPane)evt.getSource()).getSelectedIndex();
         // get title of selected tab
         String temp = ((JTabbedPane)evt.getSource()).getTitleAt(i);
         
         if (temp.equals(MONTHLY)){
            monthly.updateDisplay();
         }
      }
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::stateChanged(ChangeEvent)");
      } /* */
   }

   /**
     Method that returns the selected days.
   */

          public Vector getSelectedDays(){
      return monthly.getSelectedDays();
   }

   /**
     Method that sets the calendar days either for monthly or yearly tab.
   */

   protected void setCalendarDays(boolean clear, Object[] objDays,
                                 int iStartMonth, int iStartYear,
                                 int iEndMonth, int iEndYear)
   {
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::setCalendarDays(boolean, Object[], int, int, int, int)");
      } /* */

      int iMonth;
      int iSelMonth      = 0;
      int iSelYear       = 0;
      int iDEC           = 11;
      boolean isMonthly  = true;

      // saved where we currently are
      if (jTab != null){
         // The visible year and month are saved because addDay navigation may change them, and
         // they are restored afterwards.
         if (jTab.getTitleAt(jTab.getSelectedIndex()).equals(this.MONTHLY)){
            iSelYear = monthly.getYear();
            iSelMonth = monthly.getMonth();
         } else {
            isMonthly =  false;
            iSelYear = yearly.getYear();
            iSelMonth = yearly.getMonth();
         }
      }
      
      // All twelve months of every year in the range are scanned. Start and end months are checked
      // in addDay rather than in these loop bounds.
      for (int iYear = iStartYear;     // for each year between start and stop year
           iYear <= iEndYear; iYear++) {
         for (iMonth = 0;              // for each month between start and stop month
              iMonth <= iDEC; iMonth++) {
            // lastDayOfGregorianMonth takes a 1-based month, while iMonth is 0-based here, hence
            // the +1.
            int iToday = monthly.lastDayOfGregorianMonth(iYear,iMonth + 1); // get day
            if (objDays != null) {   // if an array of days are defined
               for (int i = 0;
                    i < objDays.length;  // for each day in the array
                    i++) {
               try
                 {
                   // Entries must be Strings holding integers. A non-numeric entry stops
                   // processing the remaining days of that month, and a non-String throws
                   // ClassCastException.
                   if (addDay(Integer.parseInt((String)objDays[i]),
                              iToday, iMonth, iYear, iStartMonth, iStartYear, iEndMonth, iEndYear ) == true)
                   {
                     // true means the date is past the end, so later days in this month are
                     // skipped.
                     break;
                   }
                 }
                 catch (NumberFormatException nfe)
                 {
                   if (JSCTwsBeansLogger.TraceLog.isLogging())
                   {
                      JSCTwsBeansLogger.TraceLog.throwing(CLASS_NAME,
                                  "::setCalendarDays(boolean, Object[], int, int, int, int)",
                                  nfe);
                   } /* */
                   break;
                 }
               }
            }
            if (clear == true) {   // if the clear button was selected
               // With clear set, the last day of each month in range is also added.
               addDay(iToday, iToday,
                            iMonth, iYear, iStartMonth, iStartYear, iEndMonth, iEndYear );
            }
         }
      }
      // reset display to where we started from
      if (jTab != null){

         if (isMonthly == true){
        monthly.setYear(iSelYear);
        monthly.setMonth(iSelMonth);
        monthly.updateDisplay();
         } else {
            yearly.setYear(iSelYear);
            yearly.setMonth(iSelMonth);
            yearly.updateDisplay();
         }
      } else {
      monthly.updateDisplay();
      yearly.updateDisplay();
      }
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::setCalendarDays(boolean, Object[], int, int, int, int)");
      } /* */
   }

   /**
     Method that add the specified day to the calendar tab.
   */

   private boolean addDay(int intSetDay, int iToday, int intSetMonth,
                           int intSetYear, int intStartMonth, int intStartYear,
                           int intEndMonth, int intEndYear){
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::addDay(int, int, int, int, int, int, int, int)");
      } /* */

      // A day greater than the month's length (for example 31 in April) is silently skipped. The
      // start check compares only year and month, not the day.
      if ((isAfterStart(intSetYear, intSetMonth, intSetDay,
                          intStartYear, intStartMonth) == true) &&
            (intSetDay <= iToday))  {
         if (isBeforeEnd(intSetYear, intSetMonth, intSetDay,
                            intEndYear, intEndMonth) == true){
            // Month is 0-based here, which matches the loop counter.
            java.util.Calendar calendar = new GregorianCalendar(intSetYear, intSetMonth, intSetDay);
            java.util.Date dat = calendar.getTime();
            /* As the method setSelectedDays overrides all selected days,
             * this workaround is necessary to add date by date to the calendar.
             */
            if (!(isAlreadySelected(dat))){
               monthly.setDate(dat);
            }
         }
         else {
            if (JSCTwsBeansLogger.TraceLog.isLogging())
            {
                JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::addDay(int, int, int, int, int, int, int, int)");
            } /* */

            return true;
         }
      }
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
          JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::addDay(int, int, int, int, int, int, int, int)");
      } /* */

      return false;
   }

       /**
     Method that checks if the specified date has been already selected.
       @return boolean
   */

   private boolean isAlreadySelected(java.util.Date dat){
      Vector vSelectedDays = this.getSelectedDays();
      for (int i = 0; i < vSelectedDays.size(); i++){
         
         // The conversion depends only on dat, so it gives the same result on every iteration. It
         // needs a non-null engine with an extension.
         java.util.Date workDate = new java.util.Date(jsEngine.getExtension().convertFromGMT(dat.getTime(), java.util.TimeZone.getDefault()));
         if (workDate.equals(
                            ((java.util.Date)vSelectedDays.elementAt(i)))){
            return true;
         }
      }
      return false;
   }

   /**
     Method that checks if the specified date is after the start date.
       @return boolean
   */

           private boolean isAfterStart(int iSetYear, int iSetMonth,
                    int iSetDay, int iStartYear, int iStartMonth ){
      // Only year and month are compared; iSetDay does not affect the result.
      if (iSetYear < iStartYear){
         return false;
      }
      if ((iSetYear == iStartYear) && (iSetMonth < iStartMonth)){
         return false;
      }
      return true;
   }

   /**
     Method that checks if the specified date is before the end date.
       @return boolean
   */

   private boolean isBeforeEnd(int iSetYear, int iSetMonth,
                    int iSetDay, int iEndYear, int iEndMonth){
      // As in isAfterStart, the day does not matter, so the whole end month is included.
      if (iSetYear > iEndYear){
         return false;
      }
      if ((iSetYear == iEndYear) && (iSetMonth > iEndMonth)){
         return false;
      }
      return true;
   }
}
