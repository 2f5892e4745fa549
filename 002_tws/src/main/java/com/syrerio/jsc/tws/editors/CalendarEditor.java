/*
 * Edits one CalendarHeader against a JSEngine in a property frame. A constructor records the
 * header, the engine and the new/clone flags, and then initialize() must be called. initialize()
 * reads the stored calendar, snapshots the header, saves its settings, builds a single General tab
 * and shows the frame. The frame is its own close-action vetoer and callback: vetoableChange
 * validates the header, "Ok" adds or stores the calendar through EngineServices and fires a
 * "CalendarHeader" property change, and "Cancel" rolls the settings back. On failure, load() and
 * actionPerformed() show a message dialog and throw a RuntimeException.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.editors.CalendarHeaderLayoutPanel;

import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;

import javax.swing.JFrame;

public class CalendarEditor
    extends JSPropFrame
    implements VetoableChangeListener, ActionListener
{
    private JSEngine              ivEngine              = null;
    private PropertyChangeSupport changes               =
        new PropertyChangeSupport(this);
    private CalendarHeader        ivCalendarHeader      = null;
    /**
     * Copy of the header taken in initialize before any edits, for non-clone editors only; it
     * becomes the old value of the event fired after Ok. For clones it stays null.
     */
    private CalendarHeader        ivCalendarHeaderOld;
    private JFrame                ivFrame               = null;
    /**
     * When true, Ok calls addCalendar; when false, Ok calls setCalendar and stores the returned
     * id.
     */
    private boolean               ivIsNew               = false;
    private boolean               ivIsClone             = false;
    private static java.util.ResourceBundle nlsResources  =
        java.util.ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");
    private static java.util.ResourceBundle     nlsBaseResources =
        java.util.ResourceBundle.getBundle(
            "com.syrerio.jsc.resources.JSBaseResources");

    /**
     * The three-argument constructor clears ivIsNew, so the flag has to be set back to true after
     * delegating.
     */
    public CalendarEditor(JFrame title, JSEngine engine)
    {
        this(title, engine, new CalendarHeader());
        ivIsNew = true;
    }

    public CalendarEditor(
        JFrame         title,
        JSEngine       engine,
        CalendarHeader CalendarHeader)
    {
        super(title, false, "CalendarEditor");
        ivIsNew          = false;
        this.ivFrame     = title;
        this.ivEngine         = engine;
        this.ivCalendarHeader = CalendarHeader;
    }

    public CalendarEditor(JFrame title, JSEngine engine, CalendarHeader ivCalendarHeader, Object customizer)
    {
        super(title, false, "CalendarEditor", customizer);
        ivIsNew          = false;
        this.ivFrame     = title;
        this.ivEngine         = engine;
        this.ivCalendarHeader = ivCalendarHeader;
    }

    /**
     * ivIsNew is always true here, so a clone is added on Ok rather than stored over its source.
     */
    public CalendarEditor(JFrame title, JSEngine engine, CalendarHeader ivCalendarHeader, boolean ivIsClone, Object customizer)
    {
        super(title, false, "CalendarEditor", customizer);
        ivIsNew          = true;
        this.ivIsClone = ivIsClone;
        this.ivFrame     = title;
        this.ivEngine         = engine;
        this.ivCalendarHeader = ivCalendarHeader;
    }

    public void initialize()
    {
        // load runs before the clone branch below, so a clone's data is read using the source
        // calendar's id before that id is cleared.
        load();

        addCancelButton();
        
        //Set the JSEngine reference
        ivCalendarHeader.setJSEngine(ivEngine);
        
        if(ivIsClone){
        	try{	
        		// Prefixes the name with the "CopyOf" text and blanks the id; a veto here is only
        		// printed, and initialization carries on.
        		ivCalendarHeader.setName(nlsBaseResources.getString("CopyOf")+ivCalendarHeader.getName());
        		ivCalendarHeader.setId("");
        	}
        	catch(PropertyVetoException e){
        		e.printStackTrace();
        	}

        }
        else
        {
            // Snapshot taken before saveSettings and before the panel can change anything.
            ivCalendarHeaderOld = (CalendarHeader) ivCalendarHeader.clone();
        }
        // Pairs with rollbackSettings in the Cancel branch of actionPerformed.
        ivCalendarHeader.saveSettings();
        CalendarHeaderLayoutPanel cp = new CalendarHeaderLayoutPanel(ivCalendarHeader, ivEngine);
        addSingleTab(nlsResources.getString("General.TAB"), cp);
        // The help id comes from the simple class name; for example,
        // com.syrerio.jsc.tws.editors.CalendarEditor gives "CalendarEditorProperties".
        String myClassName = getClass().getName();
        int index = myClassName.lastIndexOf(".");
        addHelpButton(myClassName.substring(index+1) + "Properties");
        JSEngine currentEngine = JSEngine.getCurrentEngine();
        // The first format argument is an empty string, and the engine name comes from
        // JSEngine.getCurrentEngine(), not from ivEngine.
        setTitle(
            MessageFormat.format(
                nlsResources.getString("CalendarEditor.TITLE"),
                new Object[] { "", currentEngine.getName()}));
        // Routes close actions through vetoableChange and actionPerformed in this class.
        setCloseActionVetoer(this);
        setCloseActionCallback(this);
        pack();
        setVisible(true);
    }

    private void load()
    {

        // A new header with a null or empty id skips the read, so the editor starts from the
        // header as given.
        if ((ivCalendarHeader != null)
            && (ivCalendarHeader.getId() != null)
            && (!ivCalendarHeader.getId().equals("")))

        {
            try
            {
                ((EngineServices) ivEngine.getServices()).readCalendar(ivCalendarHeader);
                changes.firePropertyChange(
                    "CalendarHeader",
                    (CalendarHeader) ivCalendarHeader.clone(),
                    (CalendarHeader) ivCalendarHeader.clone());
            }
            catch (Exception error)
            {
                // On a failed read the frame is closed and a warning is shown; the exception then
                // stops initialize before the tab is built.
                confirmClose();
                new JSMessageDialog(
                                ivFrame,
                                "GJS2060W",
                                3,
                                7,
                                new String[] {error.getMessage()},
                                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                throw new RuntimeException(
                             "Load of "
                                + ivCalendarHeader.getName()
                                + " failed. Cause: "
                                + error.getMessage());
            }
        }
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener l)
    {
        changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener l)
    {
        changes.removePropertyChangeListener(l);
    }

    public void vetoableChange(java.beans.PropertyChangeEvent e)
        throws java.beans.PropertyVetoException
    {
       // Validation of the header is the only check made; any exception from validate leaves this
       // method.
       ivCalendarHeader.validate();
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        JSMessageDialog msg;
       // Events from other sources go to the superclass; only the frame's own Ok and Cancel
       // commands are handled here.
       if (!(e.getSource() instanceof com.syrerio.jsc.editors.JSPropFrame))
        {
            super.actionPerformed(e);
        }

        else if (e.getActionCommand().equals("Ok"))
        {
            try
            {
                // The "Ok" event reaches vetoableChange, which validates the header; existing
                // calendars also go through checkRename.
                fireVetoableChange(
                    new java.beans.PropertyChangeEvent(this, "Ok", null, null));

                if (!ivIsClone)
                {

                    ivCalendarHeader.checkRename();
                }
            }
            catch (java.beans.PropertyVetoException error)
            {
                // A veto on any property other than "name" shows an error and aborts. A "name"
                // veto shows a warning instead, and saving goes on unless the user cancels that
                // dialog.
                if (!error
                    .getPropertyChangeEvent()
                    .getPropertyName()
                    .equals("name"))
                {
                    msg = new JSMessageDialog(
                                ivFrame,
                                "GJS2062E",
                                3,
                                6,
                                new String[] {error.getMessage()},
                                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    throw new RuntimeException(
                        "Action on OK failed. Cause: " + error.getMessage());
                }
                else
                {
                    msg = new JSMessageDialog(
                                ivFrame,
                                "GJS2096W",
                                4,
                                7,
                                new String[] {error.getMessage()},
                                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    if (msg.isCancel())
                        throw new RuntimeException(
                            "Action on OK failed. Cause: "
                                + error.getMessage());
                }
            }
            try
            {
                EngineServices services =
                    (EngineServices) ivEngine.getServices();
                if (ivIsNew)
                {
                    services.addCalendar(ivCalendarHeader);
                }
                else {
                    // The id returned by the engine replaces the header's id, so later reads use
                    // the stored calendar's id.
                    String id = services.setCalendar(ivCalendarHeader);
                    ivCalendarHeader.setId(id);
                }
                // For clones the old value here is null, because no snapshot was taken.
                changes.firePropertyChange(
                    "CalendarHeader",
                    ivCalendarHeaderOld,
                    ivCalendarHeader);
            }
            catch (Exception error)
            {
                msg = new JSMessageDialog(
                      ivFrame,
                      "GJS2062E",
                      3,
                      6,
                      new String[] {error.getMessage()},
                      "com.syrerio.jsc.tws.resources.JSMaestroMessages");

                throw new RuntimeException(error.getMessage());

            }
        }
        else if (e.getActionCommand().equals("Cancel"))
        {
            // Restores the values recorded by saveSettings in initialize.
            ivCalendarHeader.rollbackSettings();
        }
    }
}
