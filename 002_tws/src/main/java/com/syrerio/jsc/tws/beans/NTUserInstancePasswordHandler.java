package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.UserInstance;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.tws.constraints.NTUserDomainTextConstraints;
import com.syrerio.jsc.tws.constraints.WorkstationNameTextConstraints;
import com.syrerio.jsc.tws.editors.PasswordPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;
import com.syrerio.jsc.tws.util.TASCryptWrapper;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyVetoException;

/**
 * Sets up the editors of the password customizer and, when a user is picked in the name search
 * editor, fills the other fields from the chosen record.
 */
public class NTUserInstancePasswordHandler
	extends JSGenericCustomizerHandler
	implements PropertyChangeListener
{
    
	// Constants
    
	private static final String CLASS_NAME = "com.syrerio.jsc.tws.beans.NTUserInstancePasswordHandler";
	private static final String EMPTY_STRING = "";
    
    
	// Constructors
    
	public NTUserInstancePasswordHandler()
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())
		{
			JSCTwsBeansLogger.TraceLog.entering(
				CLASS_NAME,
				"::NTUserInstancePasswordHandler()");
		}
		
		if (JSCTwsBeansLogger.TraceLog.isLogging())
		{
			JSCTwsBeansLogger.TraceLog.exiting(
				CLASS_NAME,
				"::NTUserInstancePasswordHandler()");
		}
	}

    
	// Public methods

	public void initPropertyEditor(String propName, PropertyEditor editor)
	{
		if (JSCTwsBeansLogger.TraceLog.isLogging())
		{
			JSCTwsBeansLogger.TraceLog.entering(
				CLASS_NAME,
				"::initPropertyEditor(String,PropertyEditor)");
		}

		String ntUserInstanceNamePropertyName = null;
		String domainPropertyName = null;
		String workstationPropertyName = null;
		String passwordPropertyName = null;
		String confirmationPasswordPropertyName = null;

		// The customizer's bean must be a JssModelComp, and its engine extension an
		// EngineExtendedInfo, or these casts throw.
		JSEngine jsEngine = ((JssModelComp) ivCustomizer.bean()).getJSEngine();
		boolean expandedMode =
			((EngineExtendedInfo)jsEngine.getExtension()).isPlanExpanded();

		ntUserInstanceNamePropertyName = MaestroWrapper.getNamePropertyName();
		domainPropertyName = NTUserBase.getDomainPropertyName();      
		workstationPropertyName = NTUserBase.getWorkstationPropertyName();
        passwordPropertyName = NTUserBase.getPasswordPropertyName();
        confirmationPasswordPropertyName = NTUserBase.getConfirmationPasswordPropertyName();

		// Each editor is kept only when both the property name and the editor type match; anything
		// else goes to the base handler.
		if (propName.equals(ntUserInstanceNamePropertyName)
			&& editor instanceof TextPropertySearchEditor)
		{
			setNTUserInstanceNameEditor((TextPropertySearchEditor)editor);
      
			getNTUserInstanceNameEditor().setJobSchedulingEngine(jsEngine);
			getNTUserInstanceNameEditor().setExpandedMode(expandedMode);
			getNTUserInstanceNameEditor().setRequiredField(true);
            
			// Give the editor a minimum number of columns.
			getNTUserInstanceNameEditor().setColumns(16);
            
			// NTUserInstance name field should not be editable
			getNTUserInstanceNameEditor().setEditable(false);
            
			// This handler reacts to search selections through propertyChange.
			getNTUserInstanceNameEditor().addPropertyChangeListener(this);
		} // end if
		else
		if (propName.equals(domainPropertyName)
			&& editor instanceof TextPropertyEditor)
		{
			setDomainEditor((TextPropertyEditor)editor);
      
			getDomainEditor().setConstraints(
				new NTUserDomainTextConstraints(expandedMode, false));
      
			// Domain and workstation are read-only; they are filled only from the chosen record.
			getDomainEditor().setEditable(false);
			getDomainEditor().setColumns(16);
		} // end if domainPropertyName
		else
		if (propName.equals(workstationPropertyName)
			&& editor instanceof TextPropertyEditor)
		{
			setWorkstationNameEditor((TextPropertyEditor)editor);
      
			getWorkstationNameEditor().setConstraints(
				new WorkstationNameTextConstraints(expandedMode, false));
      
			getWorkstationNameEditor().setEditable(false);
		} // end if workstation
		else
        if (propName.equals(passwordPropertyName)
            && editor instanceof PasswordPropertyEditor)
        {
            setPasswordEditor((PasswordPropertyEditor)editor);
        } // end if password
        else
        if (propName.equals(confirmationPasswordPropertyName)
            && editor instanceof PasswordPropertyEditor)
        {
            setConfirmationPasswordEditor((PasswordPropertyEditor)editor);
        } // end if confirmation password
        else
		{
			super.initPropertyEditor(propName, editor);
		} // end if property name does not match

		if (JSCTwsBeansLogger.TraceLog.isLogging())
		{
			JSCTwsBeansLogger.TraceLog.exiting(
				CLASS_NAME,
				"::initPropertyEditor(String,PropertyEditor)");
		}
	} // end initPropertyEditor()
    
    
	public void propertyChange(PropertyChangeEvent propChangeEvent)
	{
		TextPropertySearchEditor ntUserInstanceNameEditor = null;

		UserInstance ntUserInstance = null;
		String ntUserInstanceId = null;
		String ntUserInstanceName = null;
		String ntUserInstanceDomain = null;
		String ntUserInstanceWorkstation = null;
		String ntUserInstancePassword = null;
		String formattedNTUserInstanceName = null;

		// Events from other sources, and those of the editor's component and value, are ignored:
		// the search tool's result comes as a MaePropertyChangeEvent.
		if (propChangeEvent.getSource() == getNTUserInstanceNameEditor()
			&& propChangeEvent instanceof MaePropertyChangeEvent)
		{
    
			// Retrieve reference to the NTUserInstancename editor CB which generated 
			// the property change event...
			ntUserInstanceNameEditor = getNTUserInstanceNameEditor();
			// A null search result means no selection; every field is then cleared to an empty
			// string.
			ntUserInstance = (UserInstance)ntUserInstanceNameEditor.getSearchResult();

			// Set property values to associated with newly selected NTUserInstance selected by the 
			// user as a result of his/her interaction with the ntUserInstance credential find dialog;
			// if the NTUserInstancename edit field is empty, set all properties 
			// associated with the newly selected NTUserInstance bean to "" (empty String).
			if (ntUserInstance != null)
			{
				// The record name is qualified; it is split into user name at index 0 and domain
				// at index 1.
				ntUserInstanceId = ntUserInstance.id;
				// index 0 is the user name, index 1 the domain
				ntUserInstanceName = 
			    NTUserBase.splitFullyQualifiedName(ntUserInstance.name, 0);
				ntUserInstanceDomain = 
			    NTUserBase.splitFullyQualifiedName(ntUserInstance.name, 1);

				ntUserInstanceWorkstation = ntUserInstance.cpu;
				// Both password fields get the same decrypted value, so they start out matching.
				ntUserInstancePassword = 
			TASCryptWrapper.decrypt(ntUserInstance.passwd);

			} // end if
			else
			{
				ntUserInstanceId = EMPTY_STRING;
				ntUserInstanceName = EMPTY_STRING;
				ntUserInstanceDomain = EMPTY_STRING;
				ntUserInstanceWorkstation = EMPTY_STRING;
				ntUserInstancePassword = EMPTY_STRING;
			} // end if

			formattedNTUserInstanceName = ntUserInstanceName;
      
			// Set associated properties using the PropertyEditors...
			try
			{
				((MaestroWrapper) ivCustomizer.bean())
					.setID(ntUserInstanceId);
			}
			catch (PropertyVetoException pvex)
			{
				// We will be here if someone added a veto listener to the
				// NTUserInstance bean...
			}//end try catch
			// The name text is set directly on the editor's text field, not through setAsText.
			getNTUserInstanceNameEditor().getFormattedText().setText(
				formattedNTUserInstanceName);
     
			// These calls assume initPropertyEditor already stored every editor; a missing one
			// causes a NullPointerException here.
			getDomainEditor().setAsText(ntUserInstanceDomain);
			getWorkstationNameEditor().setAsText(ntUserInstanceWorkstation);
			getPasswordEditor().setAsText(ntUserInstancePassword);
			getConfirmationPasswordEditor().setAsText(ntUserInstancePassword);     
		} // end if
	} // end propertyChange()
    
    
	// Protected methods

	protected TextPropertySearchEditor getNTUserInstanceNameEditor()
	{
		return ivNTUserInstanceNameEditor;
	}
    
	/**
	 * Setters are synchronized while getters are not, so cross-thread reads are not ordered by the
	 * lock.
	 */
	protected synchronized void setNTUserInstanceNameEditor(TextPropertySearchEditor ntUserInstanceNameEditor)
	{
		ivNTUserInstanceNameEditor = ntUserInstanceNameEditor;
	}
    
	protected TextPropertyEditor getDomainEditor()
	{
		return ivDomainEditor;
	}
    
	protected synchronized void setDomainEditor(TextPropertyEditor domainEditor)
	{
		ivDomainEditor = domainEditor;
	}
    
	protected TextPropertyEditor getWorkstationNameEditor()
	{
		return ivWorkstationNameEditor;
	}
    
	protected synchronized void setWorkstationNameEditor(TextPropertyEditor workstationNameEditor)
	{
		ivWorkstationNameEditor = workstationNameEditor;
	}

	protected PasswordPropertyEditor getPasswordEditor()
	{
		return ivPasswordEditor;
	}
    
	protected synchronized void setPasswordEditor(PasswordPropertyEditor passwordEditor)
	{
		ivPasswordEditor = passwordEditor;
	}

	protected PasswordPropertyEditor getConfirmationPasswordEditor()
	{
		return ivConfirmationPasswordEditor;
	}
    
	protected synchronized void setConfirmationPasswordEditor(PasswordPropertyEditor confirmationPasswordEditor)
	{
		ivConfirmationPasswordEditor = confirmationPasswordEditor;
	}

    
	// Instance Variables

	private TextPropertySearchEditor ivNTUserInstanceNameEditor = null;
	private TextPropertyEditor ivDomainEditor = null;
	private TextPropertyEditor ivWorkstationNameEditor = null;
    private PasswordPropertyEditor ivPasswordEditor = null;
    private PasswordPropertyEditor ivConfirmationPasswordEditor = null;
    
} // end class
