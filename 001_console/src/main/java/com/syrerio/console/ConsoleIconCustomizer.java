package com.syrerio.console;

import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFPropertySheet;
import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogEvent;
import com.syrerio.uif.dialogs.UFPrefsDialogListener;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ListResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/** Property sheet that lets the user choose the icon size of a TivoliConsole: small (16x16), medium (24x24)
   * or large (36x36).  The chosen size is applied to the Console when the preferences dialog reports its
   * first button, and the sheet is rebuilt with new resources when the locale changes.
   *
   * @see TivoliConsole
   */
public class ConsoleIconCustomizer

	extends UFPropertySheet 
    implements Customizer, ActionListener, PropertyChangeListener, 
    UFPrefsDialogListener
{
   // ------------------------------------------------
	// ----- s t a t i c    f i e l d s   -----------
	// ------------------------------------------------

   /** The copyright of this class. */
   private static final String COPYRIGHT = "Licensed Materials-Property of Acme Software, 5697-B83\n\n"
                                         + "(C)Copyright Acme Software 1997,1998,1999\n"
                                         + "(C)Copyright Sample Labs, an Acme Software company 1997,1998,1999\n\n"
                                         + "All rights reserved\n\n"
                                         + "US Government Users Restricted Rights:\n"
                                         + "\tUse, duplication, or disclosure restricted\n"
                                         + "\tby GSA ADP Schedule Contract with Acme Software";

    // ------------------------------------------------
	// -------- i n s t a n c e    f i e l d s   ------
	// ------------------------------------------------

   /** The content panel shown in this property sheet. */
    private UFPanel view;
 
   /** The component number of this class. */
    private int myComponent;
 
   /** The trace bean for this class. */
    private UFTraceBean uftb;

   /** The Console object that this customizer is dealing with 
          */
   private TivoliConsole ivTarget;

   /** The JCheckBox for small icons. */
	private JCheckBox smallIconCheckBox;
   /** The JCheckBox for medium icons. */
	private JCheckBox mediumIconCheckBox;
   /** The JCheckBox for large icons. */
	private JCheckBox largeIconCheckBox;


   /** A ListResourceBundle containing the localized strings. */
   private ListResourceBundle consoleResources;

    // ------------------------------------------------
	// --------------- c o n s t r u c t o r s  -------
	// ------------------------------------------------
	/** Creates the customizer; all construction work is done in pInit(). */
	public ConsoleIconCustomizer() {
		
      // pInit() loads the trace bean before it calls buildView(). buildView() and every other
      // method write trace records through uftb, so that order must be kept.
      pInit();
				
	}
	
/** Sets up tracing, loads the resource bundle, sets the heading and adds the view built by buildView().
    */
    private void pInit() {

      // ----------------------------------------
      // ----- T R A C E   E N T R Y    ---------
      // ----------------------------------------
  
      try {

        // set the component number for the trace Bean...indicates what component of the system
        // this object is representing
        myComponent = ConsoleTraceLoader.COMP_CONSOLE;

        // load the trace Bean
        uftb = ConsoleTraceLoader.loadTraceBean();
        // the start time
        long msStart = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
        ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleIconCustomizer::pInit( )");
  
        // ----------------------------------------
        // ----------------------------------------
		
        consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
        // The heading and all labels come from the same bundle, which must be loaded first.
        setHeading(UFResourceLoader.getString(consoleResources, "IconTabLabel"));
        // The view is stored in a field so that propertyChange() can remove exactly this panel
        // when it rebuilds.
        view = buildView();
        getContentPane().add(view);

      // ----------------------------------------
      // ----------------------------------------
  
      // get the stop time
      long msStop = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,  
      ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleIconCustomizer::pInit( )");
      // calculate the elapsed time for this method
      uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, 
      ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleIconCustomizer::pInit( ) was: " + 
      (msStop - msStart) + " milliseconds");
  
      // ---------------------------- 
      // --------------------------- 
      } // end try block
  
      catch(Exception e) {
  
      	// An exception here is only reported, so the steps after the failing one are not done. If
      	// it happens before buildView() runs, view stays null.
      	UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleIconCustomizer( ) caught: " + e);	
      }
  
    } // end of pInit method

   /** Builds the panel holding one labelled icon and one check box for each of the three icon sizes.
    * The check boxes are placed in one ButtonGroup so that only one size can be selected.
    */
    private UFPanel buildView() {

      // --------------------------------------------
      // ----- T R A C E   E N T R Y    -------------
      // --------------------------------------------
      // the start time
      long msStart = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
      ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleIconCustomizer::buildView( )");
      // --------------------------------------------
      // --------------------------------------------

      // the panel to return
      UFPanel returnPanel = null;
        try {
        // buildView() sets the content pane layout on every call, including a rebuild after a
        // locale change. The one-by-one grid makes the single view fill the sheet.
        getContentPane().setLayout(new GridLayout(1,1));
        returnPanel = new UFPanel();
        returnPanel.setName("returnPanel");
        // The 10 pixel margin keeps the size panels away from the sheet's edge.
        returnPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // The left-aligned FlowLayout keeps the size panels at their preferred size instead of
        // stretching them over the sheet.
        returnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        	
        // the panel that will contain all the panels below it
        UFPanel p = new UFPanel();
        p.setName("p");
        // There is one row per icon size, in the order small, medium and large, with 5 pixel gaps
        // between rows.
        p.setLayout(new GridLayout(3,1,5,5));
          
          // add the button group so that the icon sizes are mutually exclusive
          ButtonGroup iconGroup = new ButtonGroup();
        	
          // The image is reduced to 16x16 for the small size. The other two icons are scaled from
          // this result, not from the file.
          final Image image24 = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/beanie.gif", true).getScaledInstance(16, 16, Image.SCALE_SMOOTH);
        	
          // the panel that will contain the labels
        	UFPanel l1 = new UFPanel();
        	l1.setName("p1");
    		// Two rows are used, with the icon on top and the check box below it.
    		l1.setLayout(new GridLayout(2,1));
    		// Each size gets its own etched frame with a 10 pixel inner margin.
    		l1.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));
        	// The label shows the 16x16 image, so the user sees the small size before choosing it.
        	JLabel iconLabel0 = new JLabel(new ImageIcon(image24));
        	iconLabel0.setName("label1");
        	iconLabel0.setBorder(new BevelBorder(BevelBorder.LOWERED));
        	l1.add(iconLabel0);
        	UFPanel cb1 = new UFPanel();
          cb1.setName("p4");
          cb1.setLayout(new FlowLayout(FlowLayout.CENTER));
          cb1.setBorder(new BevelBorder(BevelBorder.LOWERED));
    	
    	// The label text is looked up again on every rebuild, so it follows the current bundle.
    	smallIconCheckBox = new JCheckBox(UFResourceLoader.getString(consoleResources, "SmallIconsLabel"));
    	smallIconCheckBox.setName("smallIconCheckBox");
   	
    	// Each box reports to this customizer, but actionPerformed() does nothing. The choice is
    	// only read when the dialog event arrives.
    	smallIconCheckBox.addActionListener(this);
        // A new ButtonGroup is made on every build, so the old check boxes never share a group
        // with the new ones.
        iconGroup.add(smallIconCheckBox);
    	cb1.add(smallIconCheckBox);
    	l1.add(cb1);
    	p.add(l1);
        	
          // This image is scaled from the 16x16 image to 24x24, so it is an enlargement of the
          // small icon.
          final Image image36 = image24.getScaledInstance(24, 24, Image.SCALE_SMOOTH);

        // the panel that will contain the labels
        	UFPanel l2 = new UFPanel();
        	l2.setName("p2");
    	l2.setLayout(new GridLayout(2,1));
    	l2.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));
        	// The label shows the 24x24 image for the medium size.
        	JLabel iconLabel1 = new JLabel(new ImageIcon(image36));
        	iconLabel1.setName("label2");
        	iconLabel1.setBorder(new BevelBorder(BevelBorder.LOWERED));
        	l2.add(iconLabel1);
        	UFPanel cb2 = new UFPanel();
          cb2.setName("p5");
          cb2.setLayout(new FlowLayout(FlowLayout.CENTER));
          cb2.setBorder(new BevelBorder(BevelBorder.LOWERED));
    	
          // The label text is looked up again on every rebuild, so it follows the current bundle.
          mediumIconCheckBox = new JCheckBox(UFResourceLoader.getString(consoleResources, "MediumIconsLabel"));
        mediumIconCheckBox.setName("mediumIconCheckBox");
    	
        mediumIconCheckBox.addActionListener(this);
        iconGroup.add(mediumIconCheckBox);
    	cb2.add(mediumIconCheckBox);
      l2.add(cb2);
    	p.add(l2);
        	
          // This image is scaled from the 24x24 image to 36x36, which is the third scaling step
          // from the file.
          final Image image48 = image36.getScaledInstance(36, 36, Image.SCALE_SMOOTH);

          // the panel that will contain the labels
        	UFPanel l3 = new UFPanel();
        	l3.setName("p3");
    	l3.setLayout(new GridLayout(2,1));
    	l3.setBorder(new CompoundBorder(new EtchedBorder(), new EmptyBorder(10, 10, 10, 10)));
        	
          // The label shows the 36x36 image for the large size.
          JLabel iconLabel2 = new JLabel(new ImageIcon(image48));
          iconLabel2.setName("label32");
          iconLabel2.setBorder(new BevelBorder(BevelBorder.LOWERED));
          l3.add(iconLabel2);
          UFPanel cb3 = new UFPanel();
          cb3.setName("p6");
          cb3.setLayout(new FlowLayout(FlowLayout.CENTER));
          cb3.setBorder(new BevelBorder(BevelBorder.LOWERED));
    	
          // The label text is looked up again on every rebuild, so it follows the current bundle.
          largeIconCheckBox = new JCheckBox(UFResourceLoader.getString(consoleResources,"LargeIconsLabel"));
        largeIconCheckBox.setName("largeIconCheckBox");
    	
        largeIconCheckBox.addActionListener(this);
        iconGroup.add(largeIconCheckBox);
    	cb3.add(largeIconCheckBox);

        l3.add(cb3);
        p.add(l3);
    	
        // Only the grid panel p is added to returnPanel. Everything else is nested inside it.
        returnPanel.add(p);

      }

      catch(Exception e) {
      	// After an exception the panel is still returned. It may be null or only partly built,
      	// depending on where the failure happened.
      	UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleIconCustomizer::buildView( ) caught: " + e);
      		
      }

      // --------------------------------------------
      // ------ T R A C E   E X I T    --------------
      // --------------------------------------------
      // the stop time
      long msStop = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,    
      ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleIconCustomizer::buildView( )");
      // calculate the elapsed time for this method
      uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,    
      ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleIconCustomizer::buildView( ) was: " + 
      (msStop - msStart) + " milliseconds");

      // always return this.  This panel is the panel to the main view
      return returnPanel;
    	
    } // end of buildView method

   /** Required by the ActionListener interface; the selected size is only applied in prefsDialogEvent().
    */
	public void actionPerformed(ActionEvent action) {
        // The icons are mutually exclusive, and therefore there is no need for the
        // action performed here.
    	action.getSource();
		
	} // end of actionPerformed method of interface ActionListener

   /** Sets the TivoliConsole to customize, registers this customizer as its property change listener
    * and selects the check box matching its current icon size.
    */
    public void setObject(Object obj) {


        // --------------------------------------------
        // ----- T R A C E   E N T R Y    -------------
        // --------------------------------------------
        // the start time
        long msStart = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
        ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleIconCustomizer::setObject( )");
        // --------------------------------------------
        // --------------------------------------------

        try {
            // Any object that is not a TivoliConsole is ignored, and ivTarget keeps its earlier
            // value.
            if(obj instanceof TivoliConsole) {
                ivTarget = (TivoliConsole)obj;
                // This registration is what lets propertyChange() see the Console's "Locale"
                // changes and rebuild the labels.
                ivTarget.addPropertyChangeListener(this);
				// Only the sizes 16, 24 and 36 are recognised. Any other value leaves the check
				// boxes as they were, which after construction means none is selected.
				switch (ivTarget.getIconSize()) {
	                case 16: smallIconCheckBox.setSelected(true);
	                        mediumIconCheckBox.setSelected(false);
                    	    largeIconCheckBox.setSelected(false);
	                        break;
    	            case 24: smallIconCheckBox.setSelected(false);
        	                mediumIconCheckBox.setSelected(true);
            	            largeIconCheckBox.setSelected(false);
                	        break;
                	case 36: smallIconCheckBox.setSelected(false);
            	            mediumIconCheckBox.setSelected(false);
                	        largeIconCheckBox.setSelected(true);
                        break;
                }
            }
        } // end try block

        catch(Exception e) {

        	// An exception thrown while the boxes are being set leaves ivTarget assigned and the
        	// listener already registered.
        	UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleIconCustomizer::setObject( ) caught: " + e);
        }
        // --------------------------------------------
        // ------ T R A C E   E X I T    --------------
        // --------------------------------------------
        // the stop time
        long msStop = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,  
        ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleIconCustomizer::setObject( )");

        // calculate the elapsed time for this method
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, 
       	ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleIconCustomizer::setObject( ) was: " + 
        (msStop - msStart) + " milliseconds");

    } // end of setObject method

   /** Handles events from the preferences dialog.  For an event of type 1 the icon size of the selected
    * check box is set on the target Console.
    */
	public void prefsDialogEvent(UFPrefsDialogEvent prefEvent) {

        // --------------------------------------------
        // ----- T R A C E   E N T R Y    -------------
        // --------------------------------------------
        // the start time
        long msStart = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
        ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleIconCustomizer::prefsDialogEvent( )");
        // --------------------------------------------
        // --------------------------------------------
         
        try {

            // log the event for debugging purposes...
           	uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
                          ConsoleTraceLoader.TYPE_EVENT_RECEIVED, prefEvent.getDescription());

	    	
                    // Only event type 1 applies the choice, so other dialog events leave the
                    // Console unchanged. If no box is selected, no size is set.
                    if ( prefEvent.getType() == 1L ) {
            	        // The sizes 16, 24 and 36 must match the cases in setObject() and the
            	        // image sizes in buildView(). Otherwise the selected box and the Console's
            	        // real size drift apart.
            	        if ( smallIconCheckBox.isSelected() == true ) {
                	        ivTarget.setIconSize(16);
                    	} else if ( mediumIconCheckBox.isSelected() == true ) {
                        	ivTarget.setIconSize(24);
               		 	} else if ( largeIconCheckBox.isSelected() == true ) {
 		                   ivTarget.setIconSize(36);
						} 	
                    }

        } // end try block
            // ----------------------
            // ----- PANIC   --------
            // ----------------------
            // see logger for complete text of exception.
            
            catch(Exception e) {
            	// An exception during setIconSize() is reported here, and the dialog event is not
            	// retried.
            	UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleIconCustomizer::prefsDialogEvent( ) caught: " + e);
            }
        // --------------------------------------------
        // ------ T R A C E   E X I T    --------------
        // --------------------------------------------
        // the stop time
        long msStop = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,  
        ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleIconCustomizer::prefsDialogEvent( )");
        // calculate the elapsed time for this method
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, 
        ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleIconCustomizer::prefsDialogEvent( ) was: " + 
        (msStop - msStart) + " milliseconds");

    } // end of prefsDialogEvent method

    /* ------------------------------------------------------------- */
    /* ------  P R O P E R T Y   C H A N G E   L I S T E N E R ----- */
    /* ------------------------------------------------------------- */

   /** Does nothing; this customizer does not keep property change listeners.
     * @param listener The PropertyChangeListener, ignored.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {}

   /** Does nothing; this customizer does not keep property change listeners.
     * @param listener The PropertyChangeListener, ignored.
     */
    public void removePropertyChangeListener (PropertyChangeListener listener) {}

   /** On a "Locale" change with a non-null new value, reloads the resource bundle and rebuilds the view,
    * keeping the current check box selections.
    */
    public void propertyChange(PropertyChangeEvent event) {
         

        // --------------------------------------------
        // ----- T R A C E   E N T R Y    -------------
        // --------------------------------------------
        // the start time
        long msStart = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
        ConsoleTraceLoader.TYPE_METHOD_ENTRY, "ConsoleIconCustomizer::propertyChange( )");
        // --------------------------------------------
        // --------------------------------------------

        try {
            // -----------------------------------------------
            // -----------------------------------------------
            if ( (event.getPropertyName().equals("Locale")) && (event.getNewValue() != null) ) {
 
            	// The bundle is reloaded before the view is rebuilt, because buildView() reads the
            	// check box labels from consoleResources. Rebuilding first would keep the old
            	// language.
            	consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
        		// The selections are read before buildView() runs, because buildView() replaces
        		// all three check box fields with new, unselected boxes. Reading them afterwards
        		// would always give false.
        		boolean sic = smallIconCheckBox.isSelected();
            	boolean mic = mediumIconCheckBox.isSelected();
            	boolean lic = largeIconCheckBox.isSelected();
         
				// The old view must be removed before the new one is added, because the content
				// pane uses a one-cell GridLayout that is meant to hold only the current view.
				getContentPane().remove(view);
			
				view = buildView();
            	getContentPane().add(view);

				// The saved selections are restored onto the new check boxes, so a locale change
				// keeps the size the user chose but has not yet applied. Since the new boxes share
				// one ButtonGroup, at most one of these calls can leave a box selected.
				smallIconCheckBox.setSelected(sic);
				mediumIconCheckBox.setSelected(mic);
				largeIconCheckBox.setSelected(lic);
			
            }
        } // end try block
            // ----------------------
            // ----- PANIC   --------
            // ----------------------
            // see logger for complete text of exception.
            
        catch(Exception e) {
            // If the rebuild fails partway, the old view may already be removed. The saved
            // selections are then not restored.
            UFExceptionHandler.GeneralExceptionHandler(e, true, "ConsoleIconCustomizer::propertyChange( ) caught: " + e);
        }
        // --------------------------------------------
        // ------ T R A C E   E X I T    --------------
        // --------------------------------------------
        // the stop time
        long msStop = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,  
        ConsoleTraceLoader.TYPE_METHOD_EXIT, "ConsoleIconCustomizer::propertyChange( )");
        // calculate the elapsed time for this method
        uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent, 
        ConsoleTraceLoader.TYPE_ELAPSED_TIME, "for ConsoleIconCustomizer::propertyChange( ) was: " + 
        (msStop - msStart) + " milliseconds");

    } // end of propertyChange method
	
} // end of ConsoleIconCustomizer class
