/*
 * Adapts the prompt-dependency table handler for submitting: it builds a read-only prompt-name
 * editor marked for submit, and turns that editor's search result into a row update for registered
 * listeners. getCellEditor must run for the PromptName column before propertyChange can match an
 * event, because that call stores the editor and subscribes this handler to it. The search result
 * may be a prompt instance or a prompt definition. Both are reduced to column/value pairs (name,
 * text, number, internal status) and wrapped in one PropertyTableUpdateEvent. The editor and
 * listener fields hide the base class fields of the same names, and the overridden methods use
 * only these.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.editors.PromptInstanceNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.tws.extensions.EngineInfo;
import com.syrerio.jsc.util.JSCellEditorHelper;
import com.syrerio.jsc.util.JSGenericPropertyTable;
import com.syrerio.jsc.util.widgets.PropertyTableUpdateListener;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.table.TableCellEditor;

/**
 * Simple table handler for predefined Prompt Dependency Instance.
 */

public class PredefinedPromptDependencyInstanceForSubmitHandler extends PredefinedPromptDependencyInstanceHandler
{
	/**
	 * Set only by getCellEditor for the PromptName column; propertyChange acts only on events
	 * whose source is this exact instance. It hides the base class field, so the base class never
	 * sees this value.
	 */
	private PromptInstanceNameEditor ivPromptInstNameEditor = null;
	/**
	 * Created on the first addPropertyTableUpdateListener call and null until then; separate from
	 * the base class list of the same name.
	 */
	private Vector                   listeners = null;
	
	// Constants for automatic column numbering
	private static final int NAME_COLUMN            = 0;
	/**
	 * These values copy the base class constants, which are private there, so each must equal the
	 * index the base getColumnIndex returns for the same property.
	 */
	private static final int TEXT_COLUMN            = 1;
	private static final int NUM_COLUMN             = 2;
	private static final int STATUS_COLUMN          = 3;
	private static final int INTERNAL_STATUS_COLUMN = 4;
	private static final int REPLY_COLUMN           = 5;
	
	public static final String COPYRIGHT =
	"\nLicensed Materials - Property of IBM\n"
	+ "\n"
	+ "5698-TKS\n"
	+ "\n"
	+ "Copyright IBM Corp. 1999, 2001 All Rights Reserved\n"
	+ "\n"
	+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n";

	private static final String CLASS_REVISION = "@(#)84 1.3 twsgui/src/com/syrerio/jsc/tws/beans/PredefinedPromptDependencyInstanceForSubmitHandler.java, twsconsole_tws, jsc_1.3, dev20050218 7/21/03 16:14:47";
	/**
	 * Short class name passed to every trace call in this class.
	 */
	private static final String CLASS_NAME = "PredefinedPromptDependencyInstanceForSubmitHandler";

	/**
	 * Get the appropriate cell editor for a given column of data.
	 */
	public TableCellEditor getCellEditor(PropertyDescriptor propertyDescriptor)
	{
		// Get the JobSchedulingEngine User Data from the Base class
		JSEngine engine = null;
		// User data that is null or not a JSEngine leaves engine null, and that null is passed on
		// to the editor and to EngineInfo.isPlanExpanded.
		if( (super.getUserData() != null) && (super.getUserData() instanceof JSEngine) )
			engine = (JSEngine)super.getUserData();
		// Pick the Editor to use
		PropertyEditor propertyEditor = null;
		Class editorClass = propertyDescriptor.getPropertyEditorClass();
		if (editorClass != null)
		{
			try
			{
				// newInstance builds a fresh editor on each call, so every PromptName request
				// replaces the stored editor and subscribes this handler to the new one.
				propertyEditor = (PropertyEditor) editorClass.newInstance();
			}
			catch (Exception ex)
			{
				// A failed instantiation is only traced; propertyEditor stays null, so the
				// PromptName branch is skipped and the base class handles the descriptor.
				if ( JSCTwsBeansLogger.TraceLog.isLogging() )
				{
					JSCTwsBeansLogger.TraceLog.logp(Level.ERROR,CLASS_NAME,"::getCellEditor(PropertyDescriptor)", ex.toString());						        
					JSCTwsBeansLogger.TraceLog.throwing(CLASS_NAME,"::getCellEditor(PropertyDescriptor)", ex);
				}
			}
		}
		else
			propertyEditor = PropertyEditorManager.findEditor(propertyDescriptor.getPropertyType());
		// PATCH: Leverage an existing PropertyEditor for this
		if( propertyDescriptor.getName().equals("PromptName") && (propertyEditor instanceof PromptInstanceNameEditor) )
		{
			// Stored so that propertyChange can recognise this editor's events by identity.
			ivPromptInstNameEditor = (PromptInstanceNameEditor)propertyEditor;
			((PromptInstanceNameEditor)propertyEditor).setJobSchedulingEngine(engine);
			((PromptInstanceNameEditor)propertyEditor).setExpandedMode(EngineInfo.isPlanExpanded(engine));
			((PromptInstanceNameEditor)propertyEditor).setRequiredField(true);
			((PromptInstanceNameEditor)propertyEditor).setEditable(false);	// View only
			((PromptInstanceNameEditor)propertyEditor).setIsForSubmit(true);
			// Registers this handler so that a search selection in the editor reaches
			// propertyChange below.
			ivPromptInstNameEditor.addPropertyChangeListener(this);
			// Returning here keeps the base getCellEditor from running for this column, since that
			// would build and register a second name editor.
			return JSCellEditorHelper.createCellEditor(propertyEditor);
		}
		else
			return super.getCellEditor(propertyDescriptor);
	}

	/**
	 * Adds the specified listener to the list of listeners notified of
	 * property table updates.
	 * @param listener	
	 */
	public void addPropertyTableUpdateListener(PropertyTableUpdateListener listener)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::addPropertyTableUpdateListener(PropertyTableUpdateListener)");
		}

		if (listeners == null)
		    listeners = new Vector();
		listeners.addElement(listener);

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::addPropertyTableUpdateListener(PropertyTableUpdateListener)");
		}
	}

	/**
	 * Removes the specified listener from the list of listeners notified of
	 * property table updates.
	 * @param listener	
	 */
	public void removePropertyTableUpdateListener(PropertyTableUpdateListener listener)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
		}

		if (listeners == null)
		{
			if ( JSCTwsBeansLogger.TraceLog.isLogging() )
			{
				JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
			}
			return;
		}
		listeners.removeElement(listener);

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::removePropertyTableUpdateListener(PropertyTableUpdateListener)");
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event)
	{
		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, "::propertyChange(PropertyChangeEvent)");
		}

		Vector updatePrompts = null;
		// Only a MaePropertyChangeEvent from the stored name editor causes an update; other
		// events, including those from editors that the base getCellEditor registered, go straight
		// to the exit trace.
		if( (event.getSource() == ivPromptInstNameEditor) && (event instanceof MaePropertyChangeEvent) )
		{
			Object searchResult = ((TextPropertySearchEditor)ivPromptInstNameEditor).getSearchResult();
			// MAINTENANCE: This really doesn't handle multiple selection from a multi-select TextPropertySearch...
			if( searchResult != null )
			{
				// A null search result sends nothing to listeners.
				updatePrompts = new Vector();
				
				// Obtained a Prompt as a Result, so update current row in property table
				Object selectedPrompt = null;
				// A prompt instance supplies its own number and status; any other result is read
				// as a PromptHeader, which gets a fixed number and status below.
				if( searchResult instanceof PromptInstanceHeader )
				{
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						NAME_COLUMN, ((PromptInstanceHeader)searchResult).getName()));
					// When the text is null the TEXT_COLUMN gets no entry, so no update is asked
					// for that cell.
					if( ((PromptInstanceHeader)searchResult).getPromptText() != null )
						updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
							TEXT_COLUMN, ((PromptInstanceHeader)searchResult).getPromptText()));
					String pNum = Short.toString(((PromptInstanceHeader)searchResult).getNumber());
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						NUM_COLUMN, pNum));
					String pStatus = PromptInstanceHeader.getPromptStatusAsString(((PromptInstanceHeader)searchResult).getStatus());
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						INTERNAL_STATUS_COLUMN, pStatus));
				}
				else
				{
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						NAME_COLUMN, ((PromptHeader)searchResult).getName()));
					if( ((PromptHeader)searchResult).getDescription() != null )
						updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
							TEXT_COLUMN, ((PromptHeader)searchResult).getDescription()));
					// A PromptHeader has no instance number here, so the number cell is sent as
					// "0".
					short number = (short)0;
					String pNum = Short.toString(number);
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						NUM_COLUMN, pNum));
					// The status label comes from the bundle key PromptInstanceNotAsked, so it
					// follows the bundle's locale; the cast expects the bundle to be a
					// ListResourceBundle.
					ListResourceBundle resBundle = (ListResourceBundle)ResourceBundle.getBundle(
							"com.syrerio.jsc.tws.resources.JSMaestroResources");
					String pStatus = resBundle.getString("PromptInstanceNotAsked");
					updatePrompts.addElement(new JSGenericPropertyTable.TableUpdateEventInfo(
						INTERNAL_STATUS_COLUMN, pStatus));
				}
				JSGenericPropertyTable.PropertyTableUpdateEvent updateEvent =
					new JSGenericPropertyTable.PropertyTableUpdateEvent(this, updatePrompts);

				// Each listener gets the same event object, in the order the listeners were added.
				for (int i=0; i < listeners.size(); i++)
				{
				    PropertyTableUpdateListener listener = (PropertyTableUpdateListener)listeners.elementAt(i);
				    listener.propertyTableUpdate(updateEvent);
				}
			}
		}

		if ( JSCTwsBeansLogger.TraceLog.isLogging() )
		{
			JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, "::propertyChange(PropertyChangeEvent)");
		}
	}
}
