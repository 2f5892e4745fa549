package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Database;
import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.Prompt;
import com.syrerio.Maestro.PromptHolder;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.editors.JSPropFrame;
import com.syrerio.jsc.tws.beans.MaeBaseHeader;
import com.syrerio.jsc.tws.beans.PromptHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.awt.Frame;
import java.awt.Window;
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
 * Prompt Editor is a frame which contains Prompt attributes
 * 
 *  @see Prompt
 *  @see JSPropFrame
 * 
 */
public class PromptEditor
    extends
        JSPropFrame
    implements
        VetoableChangeListener,
        ActionListener        
{

    // Reference to he JSEngine this dialog belongs to
    private JSEngine ivEngine            = null;

    // The support class used to make this bean a ProperyChangeNotifier
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    /**
     * ivPromptHeaderOld is set only when the prompt is not a clone. For clones it stays null and
     * becomes the old value of the change event.
     */
    private PromptHeader ivPromptHeader        = null;
    private PromptHeader ivPromptHeaderOld;
    private JFrame ivFrame            = null;

    private boolean ivIsNew              = false;
    private boolean ivIsClone            = false;
    
    private static ResourceBundle nlsResources =
        ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    private static ResourceBundle nlsBaseResources =
        ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");
    
    /**
     * constructor for a NEW Prompt. 
     * calls the contructor to Edit a prompt
     * 
     * @param f      reference top parent frame
     * @param engine reference to JSEngine
     */
    public PromptEditor(JFrame f, JSEngine engine) {
    	// ivIsNew is set after the delegated constructor, which forces it to false.
    	this(f, engine, new PromptHeader());
        ivIsNew = true;
    }

    /**
     * constructor for a Prompt for editing.
     * 
     * @param f      reference top parent frame
     * @param engine reference to JSEngine
     * @param phBean reference to bean to be edited
     */
    public PromptEditor(JFrame f, JSEngine engine, PromptHeader phBean) {
    	super(f, false, "PromptEditor");
    	ivIsNew = false;
    	ivFrame =f;
    	ivEngine = engine;
    	ivPromptHeader = phBean;
    }

    /**
     * constructor for editing a Prompt with a window handler.
     * 
     * @param f              reference top parent frame
     * @param engine         reference to JSEngine
     * @param phBean         reference to bean to be edited
     * @param handler        window handler
     */
    public PromptEditor(JFrame f, JSEngine engine, PromptHeader phBean, Object handler){
    	super (f,false,"PromptEditor",handler);
    	ivIsNew = false;
    	ivFrame =f;
    	ivEngine = engine;
    	ivPromptHeader = phBean;
    }

    /**
     * constructor for a new Prompt, optionally cloned from an existing one
     * 
     * @param f              reference top parent frame
     * @param engine         reference to JSEngine
     * @param phBean         reference to bean to be edited/cloned
     * @param newPrompt      true if the prompt is a clone
     * @param handler        window handler
     */
    public PromptEditor(JFrame f, JSEngine engine, PromptHeader phBean, boolean newPrompt, Object handler){
    	// This constructor always marks the prompt as new; newPrompt only selects clone handling.
    	super (f,false,"PromptEditor",handler);
    	ivIsNew = true;
    	ivIsClone = newPrompt;
    	ivFrame =f;
    	ivEngine = engine;
    	ivPromptHeader = phBean;
    }

    /**
     * set title and contents for the frame. 
     * in particular, it set the listeners and the frame as visible
     *
     */
	public void initialize() {
		// load runs before the clone rename, so a clone's original data is read by its id before
		// the id is cleared.
		load();
		
		    addCancelButton();
		    ((JssModelComp)ivPromptHeader).setJSEngine(ivEngine);
		
		    // A clone gets a "copy of" name prefix and an empty id, so load and save treat it as a
		    // new prompt.
		    if (ivIsClone) {
		        try {
		            ((MaeBaseHeader)ivPromptHeader).setName(nlsBaseResources.getString("CopyOf") + ((MaeBaseHeader)ivPromptHeader).getName());
		            ((MaeBaseHeader)ivPromptHeader).setId("");
		        } catch (PropertyVetoException pve) {
		            // A vetoed rename is only printed, and the dialog continues with the unchanged
		            // name.
		            pve.printStackTrace();
		        }
		    } else {
		    	// The snapshot taken before edits becomes the old value in the change event fired
		    	// after a save.
		    	ivPromptHeaderOld = (PromptHeader)ivPromptHeader.clone();
		    }
		    // The saved settings are what Cancel restores through rollbackSettings.
		    ivPromptHeader.saveSettings();
		
		    JSGenericCustomizer gc = new JSGenericCustomizer();
		    gc.setObject(ivPromptHeader);
		    addSingleTab(nlsResources.getString("General.TAB"), gc);
		
		    String className = getClass().getName();
		    int lastDot = className.lastIndexOf(".");
		    // Strips the package, for example a.b.PromptEditor becomes PromptEditor, which gives
		    // the help id "PromptEditorProperties".
		    className = className.substring(lastDot +1);
		
		    addHelpButton(className + "Properties");
		    // The title uses the current global engine, which may differ from ivEngine.
		    JSEngine engine = JSEngine.getCurrentEngine();
		    setTitle(MessageFormat.format(nlsResources.getString("PromptEditor.TITLE"),
		                                  new Object[]{"", engine.getName()}));
		
		    // Registering as vetoer makes Ok validate through vetoableChange before saving.
		    setCloseActionVetoer(this);
		    setCloseActionCallback(this);
		
		    pack();
		    setVisible(true);
	}    

    /**
     * Loads the data of the edited prompt from the database service,
     * based on its id.
     * Throws a RuntimeException if an error occured.
     */
    private void load(){	
    	
    	// Reading happens only for a non-null, non-empty id; new prompts skip it.
    	if (ivPromptHeader != null) {
	        if ((((MaeBaseHeader)ivPromptHeader).getId() != null) && 
	           !(((MaeBaseHeader)ivPromptHeader).getId().equals("")) ) {	      
	            PromptHolder ph = new PromptHolder();
	        	Database dbRep = DatabaseHelper.narrow(
	            	                 ((EngineServices)ivEngine.getServices()).getDatabaseRep());
	            try{
	                MaestroServices.readPrompt(dbRep,((MaeBaseHeader)ivPromptHeader).getId(),ph);
	                Prompt pp = ph.value;
	        
	                ivPromptHeader.init(pp);
	                // Old and new values are separate clones of the same state.
	                changes.firePropertyChange("PromptHeader",
	                	(PromptHeader)ivPromptHeader.clone(),
	                	(PromptHeader)ivPromptHeader.clone());
	            }catch(Exception e) {
	                // When the read fails, the window is closed and the user is told. The
	                // RuntimeException then aborts initialize before any UI is built.
	                confirmClose();
	                new JSMessageDialog(ivFrame, "GJS2055W",
	                    3,
	                    7,
	                    new String[] {e.getMessage()},
	                    "com.syrerio.jsc.tws.resources.JSMaestroMessages");
	                    throw new RuntimeException("Load of " + ((MaeBaseHeader)ivPromptHeader).getName() + 
	                                               " failed. Cause: " + e.getMessage());
	            }    
	        }
        }
    }
    
    /**
     *
     * Required in order to implement the PropertyChangeNotifier bean.
     *
     * @param _pcl A reference to the object that will listen on the
     *              "PromptHeader" property.
     */
    public void addPropertyChangeListener(PropertyChangeListener _pcl) {
    	changes.addPropertyChangeListener(_pcl);
    }

    /**
     * Required in order to implement the PropertyChangeNotifier bean.
     *
     * @param _pcl The listener to remove
     *
     */
    public void removePropertyChangeListener(PropertyChangeListener _pcl) {
    	changes.removePropertyChangeListener(_pcl);
    }
    
    /**
     * Implements the VetoableChangeListener interface by validating the
     * edited prompt
     *
     * @param A reference to PropertyChengeEvent to be vetoed 
     * @exception A PropertyVetoException exception to veto the action
     */
    public void vetoableChange(PropertyChangeEvent _pce) throws PropertyVetoException {
        // The PropertyVetoException thrown by validate is what stops the Ok action.
        ivPromptHeader.validate();
    }
    
    /**
     * Implements the ActionListener interface.
     *
     * @param e The event that occured
     */
    public void actionPerformed(ActionEvent e)
    {
        Database dbRep=null;
        
        // Events that do not come from a JSPropFrame go to the default handling; only events from
        // the frame are treated here.
        if (!(e.getSource() instanceof JSPropFrame)){
            super.actionPerformed(e);
        }else if (e.getActionCommand().equals("Ok")) {
            try {
                // checkRename is skipped for clones, since they have no prior name.
                fireVetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
                // at this stage, validation Ok.
                // if we have rename, do a checkRename before we send to DB
                if (!ivIsClone)
                    ivPromptHeader.checkRename();
            } catch (PropertyVetoException ex) {
                //
                // Indicate to the user that something went wrong
                //
                
                // on a duplicate name, ask the user whether to continue;
                // if the user cancels, we stop sending to DB
                if (ex.getPropertyChangeEvent().getPropertyName().equals("name")) {
                    // A veto on "name" asks the user whether to continue. Continuing goes on to
                    // save despite the conflict.
                    JSMessageDialog dlg = new JSMessageDialog(ivFrame, "GJS2091W",
                                                              4,
                                                              7,
                                                              new String[] { ex.getMessage() },
                                                              "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    // Cancelling throws, which aborts the action without saving.
                    if (dlg.isCancel()){
                        throw new RuntimeException("Action on OK failed. Cause: " + 
                                                    ex.getMessage());
                    }
                }
                else{    
                	new JSMessageDialog(ivFrame, "GJS2057E", 3,
                                         6,
                                         new String[] { ex.getMessage() },
                                         "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                    // Any other validation failure always aborts the save.
                    throw new RuntimeException("Action on OK failed. Cause: " + 
                                                ex.getMessage());
                 }
           }
            
            try {
                Prompt pp = new Prompt();
                ivPromptHeader.toData(pp);
                dbRep =  DatabaseHelper.narrow(
                		((EngineServices)ivEngine.getServices()).getDatabaseRep());
                // Adds use the bean data unchanged. Updates store the id returned by the service,
                // which can replace the id the bean held.
                if (ivIsNew)
                	MaestroServices.addPrompt(dbRep,pp);
                else{                	
                    String idPrompt = MaestroServices.setPrompt(dbRep,pp.id,pp);
                    ((MaeBaseHeader)ivPromptHeader).setId(idPrompt);
                }
                // Listeners are notified only after a successful write.
                changes.firePropertyChange("PromptHeader", ivPromptHeaderOld, ivPromptHeader);
            }catch( Exception ex) {
                new JSMessageDialog(ivFrame, "GJS2057E",
                                    3,
                                    6,
                                    new String[] { ex.getMessage() },
                "com.syrerio.jsc.tws.resources.JSMaestroMessages");
                // A failed write is reported and then rethrown, so listeners are not notified.
                throw new RuntimeException(ex.getMessage());
            }
        }else if (e.getActionCommand().equals("Cancel")) {
            // Cancel restores the state saved in initialize.
            ivPromptHeader.rollbackSettings();
        }
    }
}
