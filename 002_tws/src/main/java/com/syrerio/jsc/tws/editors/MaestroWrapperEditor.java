package com.syrerio.jsc.tws.editors;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.MaestroWrapper;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 * An abstract JSEditor implementation for {@link MaestroWrapper Maestro } Objects.
 * <BR>Subclasses of this class provide the GUI widgets to display properties for specific
 * domain object types.
 *
 * @see com.syrerio.jsc.tws.beans.MaestroWrapper
  *
 */
public abstract class MaestroWrapperEditor extends JSPropFrame implements VetoableChangeListener {
  //------------------------------------------------------------------------------ 
  //  Static Fields
  //------------------------------------------------------------------------------
  /** Resource bundle */
  protected static final ResourceBundle NLS_RESOURCES =
    ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
 /** Resource bundle messages*/
  protected static final ResourceBundle NLS_MESSAGES =
    ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
  private static final String CLASS_NAME =
    "com.syrerio.jsc.tws.editors.MaestroWrapperEditor";

  //------------------------------------------------------------------------------
  //  Constructor
  //------------------------------------------------------------------------------
  /**
   * Creates a MaestroWrapper Editor. <BR>Displays GUI elements via
   * the JSPropFrame base-class.
   *
   * @param aMaestroWrapper The Domain object Maestro representing the data to be
   *     displayed by the editor.
   * 
   * @param aFrame The parental Frame.
   * @param  aWindowName  The window name.
   *  
   */
  public MaestroWrapperEditor(
    MaestroWrapper aMaestroWrapper,
    JFrame aFrame,
    String aWindowName) {

    // The base frame is built first. The model checks and setup cannot come before super, because
    // Java requires super to be the first statement.
    super(aFrame, false, aWindowName);

    //force callers to pass a MaestroWrapper value
    if (aMaestroWrapper == null)
      throw new IllegalArgumentException(
        "param 'aMaestroWrapper' must be non-null.");

    //establish instance MaestroWrapper, the data this
    //GUI will display.
    setModel(aMaestroWrapper);

    //store the model state at this point,
    //used for implementation of "rollback on cancel" behavior
    getModel().saveSettings();

    //ask to be notified when the JSFrame is about to close
    ((JSPropFrame) this).setCloseActionVetoer(this);
    ((JSPropFrame) this).setCloseActionCallback(this);

    //create GUI
    createGUIComponents();
  }
  
  
    /**
   * Creates a MaestroWrapper Editor. <BR>Displays GUI elements via
   * the JSPropFrame base-class.
   *
   * @param aMaestroWrapper The Domain object Maestro representing the data to be
   *     displayed by the editor.
   * 
   * @param aFrame The parental Frame.
   * @param  aWindowName  The window name.
   *  
   */
  public MaestroWrapperEditor(
    MaestroWrapper aMaestroWrapper,
    JFrame aFrame,
    String aWindowName, Object engine) {

    // Same as the first constructor, except that the engine is passed to the base frame.
    super(aFrame, false, aWindowName, engine);

    //force callers to pass a MaestroWrapper value
    if (aMaestroWrapper == null)
      throw new IllegalArgumentException(
        "param 'aMaestroWrapper' must be non-null.");

    //establish instance MaestroWrapper, the data this
    //GUI will display.
    setModel(aMaestroWrapper);

    //store the model state at this point,
    //used for implementation of "rollback on cancel" behavior
    getModel().saveSettings();

    //ask to be notified when the JSFrame is about to close
    ((JSPropFrame) this).setCloseActionVetoer(this);
    ((JSPropFrame) this).setCloseActionCallback(this);

    //create GUI
    createGUIComponents();
  }

  //------------------------------------------------------------------------------
  //  Implemented ActionListener interface
  //------------------------------------------------------------------------------
  /**
   * Handles button selected events for "OK" and "Cancel".
   *
   * @param anActionEvent The generated ActionEvent.
   * 
   */
  @Override
  public void actionPerformed(ActionEvent anActionEvent) {

    //events not coming from a JSPropFrame are handled by the base-class
    if (!(anActionEvent.getSource() instanceof JSPropFrame))
      super.actionPerformed(anActionEvent);

    else
      {
        //use action command strings to determine button
        //selected...
        String commandString = anActionEvent.getActionCommand();

        // Command strings are compared case-sensitively against "Ok" and "Cancel". Any other
        // command from a JSPropFrame is ignored. A null command throws a NullPointerException.
        if (commandString.equals("Ok"))
          handleOK();

        else if (commandString.equals("Cancel"))
          handleCancel();
      }

  }
  //------------------------------------------------------------------------------
  //  Implemented VetoableChangeListener interface
  //------------------------------------------------------------------------------
  /**
   *  Used to receive notification that this JSPropFrame subclass is closing.
   *  The model is validated; a veto raised by the
   *  {@link  MaestroWrapper MaestroWrapper} object is passed on.
   * 
   *  @param propertyChangeEvent The PropertyChangeEvent, used to determine if this
   *            caller is being called about to close. 
   *  @exception java.beans.PropertyVetoException to vetoe a change.
   * 
   */
  @Override
  public void vetoableChange(PropertyChangeEvent propertyChangeEvent)
    throws PropertyVetoException {

    //ASSUME:  the only kind of PropertyChangeEvent this listener will recieve
    //has to do with JSPropFrame is about to close.
    ((JssModelComp) getModel()).validate();
  }
  //------------------------------------------------------------------------------
  //  Abstract Methods
  //------------------------------------------------------------------------------
  /**
   * Places GUI components in the JSPropFrame.
   * Called during Instance construction.
   *<BR>
   *This method must be implemented by sub-classes.
   *
   */
  protected abstract void createGUIComponents();

  //------------------------------------------------------------------------------
  //  Selective Overridable Methods
  //------------------------------------------------------------------------------
  /**
   * Executed when the user selects "Ok" to close the editor.
   * Determines if the editor state should be persisted into
   * the Maestro object database.
   *<BR>
   * In the base-class implementation, the following logic
   * is applied:
   * <UL>
   *  <LI>The "isOKToStore" method is called (see below).
   *  <LI>If true, the "store" method is called on the
   *      the model.
   *  <LI><B>IMPORTANT:</B>Since this method is implemented
   *      by sub-classes, it is expected sub-class 
   *      implementations of this platform must call 
   *      the <I>super</I> implementation.Failure to
   *      do so will cause state changes to be lost.
   * </UL>
   */
  protected void handleOK() {

    // If isOKToStore returns false, nothing is stored and nothing is committed.
    MaestroWrapper model = getModel();
    // The vetoers (this editor, which validates the model) are asked first.
    try
      {
        fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
      }
    catch (PropertyVetoException pve)
      {
        cannotClose(pve);
        return;
      }

    //determine if save is allowed
    if (!isOKToStore())
      return;

    //attempt to store the object values
    try
      {
        //Store the values.
        model.store();

        //accept the current model state as
        //the committed setting
        model.commitSettings();
      }
    catch (PropertyVetoException pve)
      {
        // Only PropertyVetoException and JSException are caught here. Other exceptions, including
        // the RuntimeException thrown by NTUserEditor's handler, reach the caller.
        handleStoreException(pve);
      }
    catch (JSException jse)
      {
        handleStoreException(jse);
      }
  }

  /**
   * Executed when the user selects "Cancel" to close the editor.
   * The default implementation calls <B>rollback</B> on the model.
   * Override this method if further behavior is require.
   *
   */
  protected void handleCancel() {

    // This reverts the model to the last snapshot: the one taken at construction or the last
    // successful commit.
    getModel().rollbackSettings();
  }

    /**
   * Determines if it is OK to execute a "store"
   * on the model.<BR>
   * In the base-class implementation this method
   * simply returns true.
   *
   * @return true, always (can be overridden by sub-classes).
   */
  protected boolean isOKToStore() {
    return true;
  }

 
  
  /** Handle the given exception caught during the store of the data.
   *  @param e The exception caught.
   */
  protected void handleStoreException(final Exception e) { 
    
    if (JSCTwsEditorsLogger.TraceLog.isLogging()){  
      // In the base class the failure is only logged, and only when tracing is on. Otherwise it is
      // silently ignored.
      JSCTwsEditorsLogger.TraceLog.logp(Level.ERROR, "com.syrerio.jsc.editors.JSPropFrame", "::handleStoreException(Exception)", e.toString());
      JSCTwsEditorsLogger.TraceLog.throwing("com.syrerio.jsc.editors.JSPropFrame", "::handleStoreException(Exception)", e);
      
      
    }
  }

  
  //------------------------------------------------------------------------------
  //  Accessor/Mutator methods (properties)
  //------------------------------------------------------------------------------
  /**
   * Default accessor  for the MaestroWrapper.
   *
   * @return The MaestroWrapper.
   * 
   */
  protected MaestroWrapper getModel() {
    return ivModel;
  }

  /**
   * Default mutator for the MaestroWrapper.
   *
   * @param aValue The MaestroWrapper.
   * 
   */
  protected synchronized void setModel(MaestroWrapper aValue) {
    ivModel = aValue;
  }

  //------------------------------------------------------------------------------
  //  Member data
  //------------------------------------------------------------------------------
  /** the MaestroWrapper to be displayed and edited */
  private MaestroWrapper ivModel = null; 
}
