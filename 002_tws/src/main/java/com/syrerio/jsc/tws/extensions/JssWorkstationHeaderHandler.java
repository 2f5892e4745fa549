/*
 * Configures the property editors of a workstation header customizer and keeps which fields are
 * enabled in step with the chosen encryption and CPU type. initPropertyEditor runs once per
 * property: it attaches text constraints, column widths, the engine and the expanded-database
 * mode, and it keeps the TimeZone and CpuType editors in fields for later use. afterSetObject then
 * reads the loaded values to set up the SSL port and the fields that depend on the CPU type.
 * wasModified repeats the same updates whenever the encryption or CPU type editor changes. All
 * three methods reach editors, views and labels through parallel arrays from the customizer,
 * indexed by the position of each property descriptor.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.GenericNodeNameTextConstraints;
import com.syrerio.jsc.tws.constraints.GenericPortNumberTextConstraints;
import com.syrerio.jsc.tws.constraints.TWSTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationAccessMethodTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationDescriptionTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationHostNameTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.CPUTypePropertyEditor;
import com.syrerio.jsc.tws.editors.DomainNameEditor;
import com.syrerio.jsc.tws.editors.OSTypePropertyEditor;
import com.syrerio.jsc.tws.editors.ServerPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.editors.WorkstationNameEditor;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;
import com.syrerio.jsc.util.widgets.JSCheckBooleanPropertyEditor;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.util.ListResourceBundle;

import javax.swing.JLabel;

/**
 * Properties that no branch of initPropertyEditor claims fall back to the generic handler's setup.
 */
public class JssWorkstationHeaderHandler extends JSGenericCustomizerHandler {

    /**
     * Class name passed to every trace entering and exiting call, so log lines can be matched to
     * this handler.
     */
    private static final String className = "com.syrerio.jsc.tws.extensions.JssWorkstationHeaderHandler";
    /**
     * Filled by initPropertyEditor when the TimeZone editor arrives, whatever its type.
     * afterSetObject enables its custom editor only if this is non-null.
     */
    PropertyEditor timeZoneField = null;
    private PropertyDescriptor[] properties;
    /**
     * Captured from the CpuType editor in initPropertyEditor. afterSetObject reads its text
     * without a null check, so the CpuType editor must have been initialised first.
     */
    private CPUTypePropertyEditor ivCPUTypePropertyEditor = null;
    /**
     * Localized strings compared against editor display text: NotApplicable for encryption, and
     * ExtendedAgentName, FaultTolerantAgentName and StandardAgentName for the CPU type.
     */
    private static ListResourceBundle cvNLSResources;

    static
    {
        // Loaded once when the class is loaded and shared by every instance.
        cvNLSResources = UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
    }

    /**
     * Only traces. ivCustomizer is not set by this constructor, so the methods that use it need
     * the other constructor or a later assignment.
     */
    public JssWorkstationHeaderHandler()
    {
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::JssWorkstationHeaderHandler()");
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::JssWorkstationHeaderHandler()");
    }

    public JssWorkstationHeaderHandler(JSGenericCustomizer jsgenericcustomizer)
    {
        // Hands the customizer to the superclass, which provides the ivCustomizer used by every
        // other method here.
        super(jsgenericcustomizer);
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::JssWorkstationHeaderHandler(JSGenericCustomizer)");
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::JssWorkstationHeaderHandler(JSGenericCustomizer)");
    }

    /**
     * Each branch needs both the property name and the editor's runtime type to match. When the
     * name matches but the type does not, the later tests are tried, and the call ends in
     * super.initPropertyEditor unless the name is TimeZone or CpuType. TimeZone and CpuType are
     * claimed by name alone, so the superclass never sees them.
     */
    public void initPropertyEditor(String name, PropertyEditor editor)
    {
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.entering(className,"::initPropertyEditor(String, PropertyEditor)");
        // Casts assume the bean is a JssModelComp and the engine extension an EngineExtendedInfo;
        // otherwise a ClassCastException escapes this method.
        JSEngine engine = ((JssModelComp)ivCustomizer.bean()).getJSEngine();
        // Passed to every constraints object built below and to the Domain editor's expanded mode.
        boolean expandedDB = ((EngineExtendedInfo)engine.getExtension()).isDatabaseExpanded();
        WorkstationNameTextConstraints wntc = null;
        GenericNodeNameTextConstraints nntc = null;
        GenericPortNumberTextConstraints pntc = null;
        WorkstationDescriptionTextConstraints dtc = null;
        WorkstationAccessMethodTextConstraints amtc = null;
        WorkstationHostNameTextConstraints hostc = null;
        TextPropertyEditor wte;

        if (name.equals("Name") && (editor instanceof TextPropertyEditor))
        {
            // Name, NodeName and TCPAddress each get a fresh constraints object with true as the
            // second argument. Description is the only one built with false.
            wntc= new WorkstationNameTextConstraints(expandedDB, true);
            wte = (TextPropertyEditor)editor;
            wte.setConstraints(wntc);
            // Every plain text field configured here is 16 columns wide.
            wte.setColumns(16);
        } else
        if (name.equals("NodeName") && (editor instanceof TextPropertyEditor))
        {
            nntc= new GenericNodeNameTextConstraints(expandedDB, true);
            wte = (TextPropertyEditor)editor;
            wte.setConstraints(nntc);
            wte.setColumns(16);
        } else
        if (name.equals("TCPAddress") && (editor instanceof TextPropertyEditor))
        {
            pntc= new GenericPortNumberTextConstraints(expandedDB, true);
            wte = (TextPropertyEditor)editor;
            wte.setConstraints(pntc);
            wte.setColumns(16);
        } else
        if (name.equals("Domain") && (editor instanceof DomainNameEditor))
        {
            // Matched as a DomainNameEditor but then cast to the search, popup and text editor
            // types. The editor must be all three, or a ClassCastException is thrown. Domain gets
            // the engine and a not-required flag but no text constraints.
            Object tse = (TextPropertySearchEditor)editor;
            ((TextPropertySearchEditor) (tse)).setJobSchedulingEngine(engine);
            ((TextPropertyPopupEditor) (tse)).setRequiredField(false);
            ((TextPropertyEditor) (tse)).setExpandedMode(expandedDB);
        } else
        if (name.equals("Description") && (editor instanceof TextPropertyEditor))
        {
            dtc= new WorkstationDescriptionTextConstraints(expandedDB, false);
            wte = (TextPropertyEditor)editor;
            wte.setColumns(16);
            wte.setConstraints(dtc);
        } else
        if (name.equals("AccessMethod") && (editor instanceof TextPropertyEditor))
        {
            // Configured like the other text fields but disabled at first. handleCPUTypeOptions
            // re-enables it only for an extended agent.
            amtc = new WorkstationAccessMethodTextConstraints(expandedDB, true);
            wte = (TextPropertyEditor)editor;
            wte.setColumns(16);
            wte.setConstraints(amtc);
            wte.setEnabled(false);
        } else
        if (name.equals("Encryption") && (editor instanceof SecureWorkstationPropertyEditor))
        {
            // Queries JSEngine.getCurrentEngine() rather than the bean's engine fetched above.
            // When secure workstations are supported, the encryption editor is left as it is.
            if (((EngineExtendedInfo)JSEngine.getCurrentEngine().getExtension()).supportsSecureWorkstation())
            {
                Object sp = (SecureWorkstationPropertyEditor)editor;
            } else
            {
            	SecureWorkstationPropertyEditor sp = (SecureWorkstationPropertyEditor)editor;
            	// Without secure-workstation support, the combo box is disabled, so the user
            	// cannot change the encryption choice.
            	sp.getComboBox().setEnabled(false);
            }
        } else
        if (name.equals("Firewall") && (editor instanceof SecureWorkstationFirewallPropertyEditor))
        {
            // Same rule as Encryption, applied to the firewall editor's inner component.
            if (((EngineExtendedInfo)JSEngine.getCurrentEngine().getExtension()).supportsSecureWorkstation())
            {
                Object fp = (SecureWorkstationFirewallPropertyEditor)editor;
            } else
            {
                SecureWorkstationFirewallPropertyEditor sp = (SecureWorkstationFirewallPropertyEditor)editor;
                sp.getEditor().setEnabled(false);
            }
        } else
        if (name.equals("SSLPort") && (editor instanceof TextPropertyEditor))
        {
            // Uses the same port constraints as TCPAddress. When the engine lacks
            // secure-workstation support, the field is made non-editable. This is separate from
            // the enable and disable toggling that afterSetObject and wasModified apply to its
            // view.
            pntc = new GenericPortNumberTextConstraints(expandedDB, true);
            wte = (TextPropertyEditor)editor;
            wte.setConstraints(pntc);
            wte.setColumns(16);
            EngineExtendedInfo extInfo = (EngineExtendedInfo) JSEngine.getCurrentEngine().getExtension();
            if (!extInfo.supportsSecureWorkstation()){
            	wte.setEditable(false);
            }
        } else
        if (name.equals("HostCPU") && (editor instanceof WorkstationNameEditor))
        {
            // Starts disabled with host-name constraints and the engine for searching.
            // handleCPUTypeOptions enables its label and view and marks it required for an
            // extended agent.
            hostc = new WorkstationHostNameTextConstraints(expandedDB, true);
            TextPropertySearchEditor tse = (TextPropertySearchEditor)editor;
            ((TextPropertyPopupEditor) (tse)).setConstraints(hostc);
            tse.setJobSchedulingEngine(engine);
            ((TextPropertyPopupEditor) (tse)).setEnabled(false);
        } else
        if (name.equals("OSType") && (editor instanceof OSTypePropertyEditor))
        {
            // An engine older than 8.2 offers the MPE systems as well.
            ((OSTypePropertyEditor) editor).setIs82Version(engine.compareVersionTo(8, 2, 0) >= 0);
        } else
        if (name.equals("TimeZone") )
        {
            // Kept for afterSetObject, which turns its custom editor on.
            timeZoneField = editor;
        }
        else if (name.equals("CpuType") ){
        	// Cast without an instanceof check, so a CpuType editor of any other type throws a
        	// ClassCastException here.
        	ivCPUTypePropertyEditor = (CPUTypePropertyEditor) editor;
        }
        else{
            super.initPropertyEditor(name, editor);
        }
        if (JSCTwsExtensionsLogger.TraceLog.isLogging())
            JSCTwsExtensionsLogger.TraceLog.exiting(className,"::initPropertyEditor(String, PropertyEditor)");
    }

	/**
	 * Runs after the edited object is loaded. In order, it enables the time zone editor, applies
	 * the CPU type rules when the agent is extended, sets the SSL port from the encryption value,
	 * and then applies the CPU type rules once more.
	 */
	public void afterSetObject()
    {
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
               JSCTwsExtensionsLogger.TraceLog.entering(className,"::afterSetObject()");
      
       // The editors array is read again at the end for the CPU type, outside the try block.
       PropertyEditor editors[] = ivCustomizer.getEditors();
   	if(timeZoneField != null)
            timeZoneField.getCustomEditor().setEnabled(true);       
   	// Outside the try block, so a missing CpuType editor throws a NullPointerException that leaves
   	// afterSetObject before the SSL port is set up.
   	String cpuType = ivCPUTypePropertyEditor.getAsText();
   	if(cpuType.equals(UFResourceLoader.getString(cvNLSResources, "ExtendedAgentName"))) {
   		handleCPUTypeOptions(cpuType);
   	}
   	
       int selectionOffset = 0;
       int sslPortOffset = 0;
       // Any exception in the SSL port setup is printed and swallowed, and the method goes on to
       // the final CPU type handling.
       try{
	       Component[] views = ivCustomizer.getViews();
	       JLabel[] lab = ivCustomizer.getLabels();
	       Boolean selection = new Boolean(false); 
	       PropertyDescriptor props[] = ivCustomizer.getProperties();
	       // Finds the descriptor positions of Encryption and SSLPort. For example, with
	       // Encryption at 8 and SSLPort at 9 the offsets become 8 and 9. A name that is absent
	       // leaves its offset at 0, and a duplicate name keeps the last position.
	       for(int i = 0; i < props.length; i++)
	       {
	           String name = props[i].getName();
	           if(name.equals("Encryption"))
	               selectionOffset = i;
	           if(name.equals("SSLPort"))
	               sslPortOffset = i;
	       }
	
			// no encryption: the SSL port is disabled and cleared
			if((((SecureWorkstationPropertyEditor)editors[selectionOffset]).getAsText()).equals(cvNLSResources.getString("NotApplicable")) )
	       {
	           // When encryption is NotApplicable, the SSL port label and view are disabled, zero
	           // is allowed, the field is marked not required, and the value is cleared. The
	           // constraints object is set back on the editor after it is changed.
	           lab[sslPortOffset].setEnabled(false);
	           views[sslPortOffset].setEnabled(false);
	           TWSTextConstraints opts = null;
	           opts = ((TextPropertyEditor) editors[sslPortOffset])
	          .getConstraints();
	          ((GenericPortNumberTextConstraints) opts).setEnabledZero(true);
	          ((GenericPortNumberTextConstraints) opts).setRequiredField(false);
	          ((TextPropertyEditor) editors[sslPortOffset]).setConstraints(opts);
	          ((TextPropertyEditor) editors[sslPortOffset]).setValue("");
	       }
	       else{
	    	   // With any other encryption value, the port becomes required with zero disallowed,
	    	   // and its label and view are enabled. Unlike wasModified, no default port is filled
	    	   // in here.
	    	   TWSTextConstraints opts = null;
	           opts = ((TextPropertyEditor) editors[sslPortOffset])
	           .getConstraints();
	          ((GenericPortNumberTextConstraints) opts).setEnabledZero(false);
	          ((GenericPortNumberTextConstraints) opts).setRequiredField(true);                                
	          ((TextPropertyEditor) editors[sslPortOffset]).setConstraints(opts);
	          lab[sslPortOffset].setEnabled(true);
	          views[sslPortOffset].setEnabled(true);
	          
	       }
	       ((Component) (ivCustomizer)).repaint();
       }catch(Exception e) {
    	   e.printStackTrace();
       }
       // Relies on the editor at index 11 holding the CPU type text. Because this runs for every
       // type, an extended agent has its options applied twice: once at the earlier check and once
       // here.
       handleCPUTypeOptions(editors[11].getAsText());    
       if (JSCTwsExtensionsLogger.TraceLog.isLogging())
               JSCTwsExtensionsLogger.TraceLog.exiting(className,"::afterSetObject()");
    }
    /**
     * Synchronized so that updates from overlapping property change events on one handler run one
     * at a time. The superclass sees the event first. The encryption and CPU type checks are
     * independent, and every exception is printed and swallowed.
     */
    public synchronized void wasModified(PropertyChangeEvent evt)
    {
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
               JSCTwsExtensionsLogger.TraceLog.entering(className,"::wasModified(PropertyChangeEvent)");
           try {
                   super.wasModified(evt);                        
                   if(evt.getSource() instanceof SecureWorkstationPropertyEditor)
                   {
                	   	   // Display text of the encryption choice, compared below with the
                	   	   // localized NotApplicable string.
                	   	   String selection = ((SecureWorkstationPropertyEditor)evt.getSource()).getAsText();
                           try{
                        	   PropertyEditor editors[] = ivCustomizer.getEditors();
                        	   Component views[] = ivCustomizer.getViews();
                               JLabel lab[] = ivCustomizer.getLabels();
                               Boolean val = new Boolean(false);     
                               PropertyDescriptor[] props = ivCustomizer.getProperties();
                               // Walks the descriptors to find the SSLPort position, then uses
                               // that index into the parallel editor, view and label arrays.
                               for(int i = 0; i < props.length; i++)
                               {
                                   if(props[i].getName().equals("SSLPort"))   {                                            	   
                                       if(selection.equals
                                         (cvNLSResources.getString(("NotApplicable")))) 
                                         { 
                                           // Same disabling as in afterSetObject: the port accepts
                                           // zero, is not required, and is cleared to an empty
                                           // string.
                                           lab[i].setEnabled(false);
                                           views[i].setEnabled(false);
                                           TWSTextConstraints opts = null;
                                           opts = ((TextPropertyEditor) editors[i])
                                          .getConstraints();
                                          ((GenericPortNumberTextConstraints) opts).setEnabledZero(true);
                                          ((GenericPortNumberTextConstraints) opts).setRequiredField(false);
                                          ((TextPropertyEditor) editors[i]).setConstraints(opts);
                                          ((TextPropertyEditor) editors[i]).setValue("");
                                         }
                                       else{
                                           // Tightens the port to required with zero disallowed
                                           // before enabling its label and view. An empty value is
                                           // then replaced by port 31113.
                                           TWSTextConstraints opts = null;
                                           opts = ((TextPropertyEditor) editors[i]).getConstraints();
                                           ((GenericPortNumberTextConstraints) opts).setEnabledZero(false);
                                           ((GenericPortNumberTextConstraints) opts).setRequiredField(true);                                
                                           ((TextPropertyEditor) editors[i]).setConstraints(opts);  
                                           lab[i].setEnabled(true);
                                           views[i].setEnabled(true);
                                           // default SSL port when none is set
                                           if(((TextPropertyEditor)editors[i]).getValue().equals("")){
                                        	   ((TextPropertyEditor) editors[i]).setValue(new Integer(31113));
                                           }
                                       }
                                   } 
                           }
                           ((Component) (ivCustomizer)).repaint();
                           } catch(Exception e){e.printStackTrace();}
                   }
                   // A CPU type change re-applies the per-type enabling through
                   // handleCPUTypeOptions.
                   if(evt.getSource() instanceof CPUTypePropertyEditor)   
                	   handleCPUTypeOptions(((CPUTypePropertyEditor)evt.getSource()).getAsText());
               } catch (Exception e1) {e1.printStackTrace();}
                    
           if (JSCTwsExtensionsLogger.TraceLog.isLogging())
               JSCTwsExtensionsLogger.TraceLog.exiting(className,"::wasModified(PropertyChangeEvent)");
    }
    
	
	/**
	 * Walks every descriptor and adjusts only AccessMethod, HostCPU, Server, FullStatus and
	 * ResolveDep. An extended agent enables AccessMethod and HostCPU as required fields and clears
	 * and disables Server, FullStatus and ResolveDep. A fault-tolerant agent clears and disables
	 * AccessMethod and HostCPU and enables the other three. A standard agent clears AccessMethod
	 * and HostCPU and enables only Server. A type matching none of the three strings changes
	 * nothing.
	 */
	private void handleCPUTypeOptions(String type) {
        String name = "";
        String value = "";
        try{
            PropertyEditor editors[] = ivCustomizer.getEditors();
            Component views[] = ivCustomizer.getViews();
            JLabel lab[] = ivCustomizer.getLabels();
            // The false value written into the FullStatus and ResolveDep checkboxes whenever they
            // are disabled.
            Boolean val = new Boolean(false); 
            PropertyDescriptor[] props = ivCustomizer.getProperties();
            for(int i = 0; i < props.length; i++)
            {
            	String propertyName = props[i].getName();
            	// Name, NodeName, TCPAddress, Domain and Description keep their setup from
            	// initPropertyEditor whatever the CPU type.
            	if(!(propertyName.equals("Name") || propertyName.equals("NodeName") || propertyName.equals("TCPAddress")
            			|| propertyName.equals("Domain") || propertyName.equals("Description")) ){
            		// AccessMethod is toggled through its editor's setEnabled, while HostCPU,
            		// Server and the checkboxes are toggled through their views.
            		if(propertyName.equals("AccessMethod")){              
                         if(type.equals(cvNLSResources.getString("ExtendedAgentName"))){
                        	 lab[i].setEnabled(true);
                        	 ((TextPropertyEditor)editors[i]).setEnabled(true);
                        	 // The constraints are read, marked required and set back on the
                        	 // editor so the change takes effect.
                        	 TWSTextConstraints constraints = null;
                        	 constraints = ((TextPropertyEditor)editors[i]).getConstraints();
                        	 ((WorkstationAccessMethodTextConstraints) constraints).setRequiredField(true);
                        	 ((TextPropertyEditor)editors[i]).setConstraints(constraints);
                         }                        
                         else if(type.equals(cvNLSResources.getString("FaultTolerantAgentName")) ){
                        	 // Only the fault-tolerant branches check for null labels, views and
                        	 // editors. The extended and standard branches assume every entry is
                        	 // present.
                        	 if(lab[i] != null)
                        		 lab[i].setEnabled(false);
                        	if(editors[i] != null)
                        	 {
                        	 ((TextPropertyEditor)editors[i]).setValue("");
                        	 ((TextPropertyEditor)editors[i]).setEnabled(false);
                        	 }		
                         }
                         else if(type.equals(cvNLSResources.getString("StandardAgentName"))){   
                        	 lab[i].setEnabled(false);
                        	 ((TextPropertyEditor)editors[i]).setValue("");
                   			((TextPropertyEditor)editors[i]).setEnabled(false);                        	 
                         }
            		}
            		else if(propertyName.equals("HostCPU")){
                        // Same pattern as AccessMethod, but enabling the view instead of the
                        // editor and using host-name constraints.
                        if(type.equals(cvNLSResources.getString("ExtendedAgentName"))){
                           	lab[i].setEnabled(true);
  							views[i].setEnabled(true);
                            TWSTextConstraints constraints = null;
                            constraints = ((TextPropertyEditor)editors[i]).getConstraints();
                            ((WorkstationHostNameTextConstraints) constraints).setRequiredField(true);
                            ((TextPropertyEditor)editors[i]).setConstraints(constraints);
      
                         }
                         else if(type.equals(cvNLSResources.getString("FaultTolerantAgentName"))){
                        	 // HostCPU is cleared through setAsText, whereas AccessMethod is
                        	 // cleared through setValue.
                        	 if(editors[i] != null)
                        		 ((TextPropertyEditor)editors[i]).setAsText("");                        	 
                        	 if(views[i] != null)
                        		 views[i].setEnabled(false);
                        	 if(lab[i] != null)
                        		 lab[i].setEnabled(false);
                         }
                         else if(type.equals(cvNLSResources.getString("StandardAgentName"))){   
                        	 ((TextPropertyEditor)editors[i]).setAsText("");
                        	 lab[i].setEnabled(false);
                        	 views[i].setEnabled(false);
                         }
            		}
            		else if(propertyName.equals("TimeZone")){
            			// the time zone editor is left as it is
            		}
            		else if(propertyName.equals("Server")){
            			// An extended agent gets no server, so the field is emptied and its label
            			// and view are disabled. The other two types re-enable it without
            			// restoring a value.
            			if(type.equals(cvNLSResources.getString("ExtendedAgentName"))){ 
      	                    ((ServerPropertyEditor)editors[i]).setAsText("");
      	                   lab[i].setEnabled(false);
      	                   views[i].setEnabled(false); 
      	                   } 
      	                  else if(type.equals(cvNLSResources.getString("FaultTolerantAgentName"))){                             
      	                      if(lab[i] != null)
      	                    	  lab[i].setEnabled(true);
      	                      if(views[i] != null)
      	                    	  views[i].setEnabled(true);
      	                  }
      	                  else if(type.equals(cvNLSResources.getString("StandardAgentName"))){                             
      	                      lab[i].setEnabled(true);
      	                      views[i].setEnabled(true);
      	                  }
            		}
            		else if(propertyName.equals("FullStatus")){
                          // For extended and standard agents, FullStatus is forced to false and
                          // its view disabled. Its label is never toggled.
                          if(type.equals(cvNLSResources.getString("ExtendedAgentName"))){ 
                              ((JSCheckBooleanPropertyEditor)editors[i]).setValue(val);
                              views[i].setEnabled(false); 
                              } 
                             else if(type.equals(cvNLSResources.getString("FaultTolerantAgentName"))){                             
                                 if(views[i] != null)
                                     views[i].setEnabled(true);
                             }
                             else if(type.equals(cvNLSResources.getString("StandardAgentName"))){                             
                            	 ((JSCheckBooleanPropertyEditor)editors[i]).setValue(val);
                                 views[i].setEnabled(false);                                 
                             }
            		}
            		else if(propertyName.equals("ResolveDep")){
                          // Follows the same three-way rule as FullStatus, using the same false
                          // value.
                          if(type.equals(cvNLSResources.getString("ExtendedAgentName"))){ 
                              ((JSCheckBooleanPropertyEditor)editors[i]).setValue(val);
                              views[i].setEnabled(false); 
                              } 
                             else if(type.equals(cvNLSResources.getString("FaultTolerantAgentName"))){                             
                                 if(views[i] != null)
                                     views[i].setEnabled(true);
                             }
                             else if(type.equals(cvNLSResources.getString("StandardAgentName"))){                             
                            	 ((JSCheckBooleanPropertyEditor)editors[i]).setValue(val);
                                 views[i].setEnabled(false);                                 
                             }
            		}            		
            	}
            }  
            ((Component) (ivCustomizer)).repaint();
        }catch(Exception e) {e.printStackTrace(); } 
	}
	
}
