package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.DomainHeader;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/** 
 * Class to manage domain editor windows.
 * <p>
 */
public class DomainEditor extends JSPropFrame
  implements VetoableChangeListener, ActionListener
{
  
  /** Reference to JobSchedulingEngine which allows access to Jos servieces */
  private JSEngine ivEngine = null;

  /** Collection of listeners for property change events */
  private PropertyChangeSupport changes = new PropertyChangeSupport(this);

  /** Reference to the instance of this frames business model */
  private DomainHeader ivDomainHeader = null;
  /** Reference to the old value of this frames business model */
  private DomainHeader ivDomainHeaderOld;

  /** Reference to the main frame for JSC*/
  private JFrame ivFrame = null;

  /** flag indicating if this is the first add of Domain. */
  private boolean ivIsNew = false;

  /** flag indicating if this was initiated by a clone action. */
  private boolean ivIsClone = false;

  /** NLS localized strings */
  private static ResourceBundle nlsResources = ResourceBundle.getBundle(
            "com.syrerio.jsc.tws.resources.JSMaestroResources");

  /** baseNLS localized strings */
  private static ResourceBundle nlsBaseResources = ResourceBundle.getBundle(
            "com.syrerio.jsc.resources.JSBaseResources");

  // /////////////////////////////////////////////////////////////////////    //
  //                         --  CONSTRUCTORS  --                            //
  // /////////////////////////////////////////////////////////////////////    //


  /**
   * Constructor method creates DomainEditor for creating a new
   * domain.
   *
   * @param theFrame is the main GUI frame of JSC
   * @param theEngine is the JSEngine used to contact current engine
   */
  public DomainEditor(javax.swing.JFrame  theFrame,
    JSEngine  theEngine)
  {
    // The delegated constructor resets ivIsNew to false, so the flag must be set after it returns;
    // this editor then adds rather than updates on Ok.
    this(theFrame, theEngine, new DomainHeader());
    ivIsNew = true;
  }

  /**
   * Constructor method creates DomainEditor
   *
   * @param theFrame is the main GUI frame of JSC
   * @param theEngine is the JSEngine used to contact current engine
   * @param theDomain is the bean with user selection
   */
  public DomainEditor(javax.swing.JFrame  theFrame,
    JSEngine  theEngine,  DomainHeader theDomain)
  {
    super(theFrame, false, "DomainEditor");
    ivIsNew = false;
    ivFrame = theFrame;
    ivEngine = theEngine;
    ivDomainHeader = theDomain;
  }

  /**
   * Constructor method creates DomainEditor with supplied Resource Bundle.
   *
   * @param theFrame is the main GUI frame of JSC
   * @param theEngine is the JSEngine used to contact current engine
   * @param theDomain is the bean with user selection
   * @param theNls resource bundle contains the NLSstrings to be used
   */
  public DomainEditor(javax.swing.JFrame  theFrame,
    JSEngine  theEngine, DomainHeader theDomain, Object theNls)
  {
    super(theFrame, false, "DomainEditor", theNls);
    ivIsNew = false;
    ivFrame = theFrame;
    ivEngine = theEngine;
    ivDomainHeader = theDomain;
  }



  /**
   * Constructor method creates DomainEditor for creating a new or
   * Cloned domain by setting isNew flag.
   *
   * @param theFrame is the main GUI frame of JSC
   * @param theEngine is the JSEngine used to contact current engine
   * @param theDomain is the bean with user selection
   * @param flag determining if this is a clone or a NEW instance
   * @param theNls resource bundle contains the NLSstrings to be used
   */
  public DomainEditor(javax.swing.JFrame  theFrame, JSEngine  theEngine,
    DomainHeader theDomain, boolean flag, Object theNls)
  {
    super(theFrame, false, "DomainEditor", theNls);
    ivIsNew = true;
    ivIsClone = flag;
    ivFrame = theFrame;
    ivEngine = theEngine;
    ivDomainHeader = theDomain;
  }


  // /////////////////////////////////////////////////////////////////////    //
  //                   -- lifecycle & initialization --                       //
  // /////////////////////////////////////////////////////////////////////    //


  /**
   * Method initializes the DomainEditor frame by creating GUI Components.
   * This method building upon methods from  JSPropFrame and
   * implementors of JssModelBean.
   */
  public void initialize()
  {
    // Load the domain details from the engine
    load();

    // Bring in the add ok/cancel buttons..
    addCancelButton();

    // Set engine for bean in customizer..
    ((JssModelComp)ivDomainHeader).setJSEngine(ivEngine);

    // A clone gets a "CopyOf" prefixed name and an empty id, so it is saved as a new domain;
    // ivDomainHeaderOld stays null in this case.
    if (ivIsClone)
    {
      try
      {
        ((MaeBaseHeader)ivDomainHeader).setName(
          nlsBaseResources.getString("CopyOf") +
          ((MaeBaseHeader)ivDomainHeader).getName());
        ((MaeBaseHeader)ivDomainHeader).setId("");
      }
      catch (PropertyVetoException ex)
      {
        // A vetoed rename is only printed; the editor still opens with the original name.
        ex.printStackTrace();
      }
    }
    else
    {
      // Non-clone edits keep a copy of the bean before the user changes it, so the Ok handler can
      // report the old and new values in its change event.
      ivDomainHeaderOld = (DomainHeader)ivDomainHeader.clone();
    }
    
    //Here we grab the state of the bean...
    ivDomainHeader.saveSettings();

    // Create a generic customizer to modify values on DomainHeader
    JSGenericCustomizer generic_Customizer = new JSGenericCustomizer();
    // The customizer edits the same bean instance, so changes land directly on ivDomainHeader and
    // Cancel relies on rollbackSettings to undo them.
    generic_Customizer.setObject(ivDomainHeader);

    // place the generic customizer in a single tab with a number of buttons..
    addSingleTab(" ", generic_Customizer);

    // prepare the HelpId from the name of the editor that has the HELP
    String theName =  getClass().getName();  // class name of this instance
    // For this class the help id becomes "DomainEditorProperties"; a subclass gets its own simple
    // name plus "Properties".
    int iSubStr = theName.lastIndexOf(".");  // find the last "." in the class name
    String helpString =  theName.substring(iSubStr+1) + "Properties"; // the last name plus "Properties" is the help id.

    // add a Help button, so people can get help.
    addHelpButton(helpString);

    // get the name of the connected engine to create the title
    JSEngine currentEng = JSEngine.getCurrentEngine();
    // The title uses the current engine, not ivEngine, so the two can differ if another engine is
    // current.
    String nameOfEngine = currentEng.getName();

    // Set the title on the Domain editor frame..
    this.setTitle(
        MessageFormat.format(nlsResources.getString("DomainEditor.TITLE"),
        "", nameOfEngine));

    // Perform up and running end tasks
    setCloseActionVetoer(this);
    // This frame is both close vetoer and callback, so Ok and Cancel reach vetoableChange and
    // actionPerformed here.
    setCloseActionCallback(this);
    pack();
    setVisible(true);

  }

  /**
    * Load data into DomainHeader
    * @return void
    */
      private void load()
      {
        // Specifying the details needed to load domain should be
        // identified by "id"
        if (ivDomainHeader != null &&
            ((MaeBaseHeader)ivDomainHeader).getId() != null &&
            !((MaeBaseHeader)ivDomainHeader).getId().equals(""))
          try
          {
            ((EngineServices)ivEngine.getServices()).readDomain(ivDomainHeader);
            // Old and new values are separate clones of the same freshly read bean;
            // firePropertyChange fires them only when they are not equal, so listeners learn about
            // the load only if the clones compare unequal.
            changes.firePropertyChange("DomainHeader",
                                       (DomainHeader)ivDomainHeader.clone(),(
                                         DomainHeader)ivDomainHeader.clone());
          }
          catch (Exception ex3)
          {
            // Display error message
            confirmClose();
            // The warning is shown after confirmClose, and the RuntimeException that follows stops
            // initialize before any buttons, tabs or title are set up.
            new JSMessageDialog(ivFrame, "GJS2065W",
            3,
            7,
            new String[]{ex3.getMessage()},
            "com.syrerio.jsc.tws.resources.JSMaestroMessages");
            // The message uses getName, so a header whose load failed still needs a readable name
            // here.
            throw new java.lang.RuntimeException("Load of " +
                            ""
                            + ((MaeBaseHeader)ivDomainHeader).getName() + " failed" +
                              ". Cause: " +
                            ex3.getMessage());


          }
      }

   /**
     * To handle property change events.
     * @param aListener The property change listener object.
     */
    public void addPropertyChangeListener(PropertyChangeListener aListener) {
      changes.addPropertyChangeListener(aListener);
    }
    /**
     * To remove a property change listener.
     * @param aListener The property change listener to be removed.
     */
      public void removePropertyChangeListener(PropertyChangeListener aListener) {
        changes.removePropertyChangeListener(aListener);
      }
      
      /**
       * Callback that is invoked when the property in the DomainHeader is changing.
       * @param e PropertyChangeEvent
       */
      public void vetoableChange(PropertyChangeEvent e)
          throws PropertyVetoException
      {
        // Any property change is judged by validating the whole bean; a PropertyVetoException from
        // validate rejects the change.
        ivDomainHeader.validate();
      }
      
      /**
       * Callback that is invoked when either the Ok/Cancel buttons are hit.
       * @param e ActionEvent
       * @return void
       */
        public void actionPerformed(ActionEvent e)
        {
          // Events whose source is not a JSPropFrame go to the superclass; only frame-level Ok and
          // Cancel are handled here.
          if (!(e.getSource() instanceof JSPropFrame))
          {
            super.actionPerformed(e);
          }
          else if (e.getActionCommand().equals("Ok"))
          {
            try
            {
              // Validation runs before the engine is called; a veto means nothing is sent to the
              // engine.
              fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
              // Clones skip the rename check because their name was already given a new prefix in
              // initialize.
              if (!ivIsClone)
              {
                ivDomainHeader.checkRename();
              }
            }
            catch (PropertyVetoException ex)
            {
              // A veto on "name" is a warning: if the user does not cancel the dialog, the save
              // still goes ahead.
              if (ex.getPropertyChangeEvent().getPropertyName().
                  equals("name"))
              {
                JSMessageDialog errDlg= new JSMessageDialog(ivFrame, "GJS2099W",
                4,
                7,
                new String[]{ex.getMessage()},
                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                // Throwing here keeps the frame open after the user cancels the warning.
                if (errDlg.isCancel())
                  throw new java.lang.RuntimeException("Action on OK failed" +
                   ". Cause: " +
                   ex.getMessage());
              }
              else
              {
                // Any other veto is an error and always aborts the save.
                new JSMessageDialog(ivFrame, "GJS2067E",
                3,
                6,
                new String[]{ex.getMessage()},
                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                throw new java.lang.RuntimeException("Action on OK failed" +
                             ". Cause: " +
                             ex.getMessage());
              }
            }
            try
            {
              // New domains use addDomain; existing ones use setDomain, and the id it returns is
              // stored on the bean.
              EngineServices eng = (EngineServices) ivEngine.getServices();
              if (ivIsNew)
              {
                eng.addDomain(ivDomainHeader);
              }
              else
              {
                String val = eng.setDomain(ivDomainHeader);
                ((MaeBaseHeader)ivDomainHeader).setId(val);
              }
              // For a new or cloned domain ivDomainHeaderOld is null, so listeners always get the
              // event with a null old value.
              changes.firePropertyChange("DomainHeader",
                                         ivDomainHeaderOld,
                                         ivDomainHeader);
            }
            catch (Exception  ex)
            {
              new JSMessageDialog(ivFrame, "GJS2067E",
              3,
              6,
              new String[]{ex.getMessage()},
              "com.syrerio.jsc.tws.resources.JSMaestroMessages");
              // Only the message is kept; the original exception's stack is not chained.
              throw new java.lang.RuntimeException(ex.getMessage());
            }
          }
          else if (e.getActionCommand().equals("Cancel"))
          {
            ivDomainHeader.rollbackSettings(); 
          }
        }
      
}
