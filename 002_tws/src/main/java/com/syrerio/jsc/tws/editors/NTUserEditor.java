package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;
import com.syrerio.jsc.tws.beans.NTUser;
import com.syrerio.jsc.util.JSGenericCustomizer;

import java.text.MessageFormat;

import javax.swing.JFrame;

/**
 * An Editor for examining and altering the properties of 
 * a "real" {@link NTUser} object.
 */
public class NTUserEditor extends MaestroWrapperEditor
{

	//----------------------------------------------------------------------------
	//Constructor
	//----------------------------------------------------------------------------
	/**
	 * Creates an instance of NTUserEditor.
	 *
	 * @param anNTUser An instance of NTUser, the Maestro data object
	 *     supplying data to the editor.
	 *
	 * @param aJFrame   	Parent JFrame  
	 * 
	 * 
	 */
	public NTUserEditor(NTUser anNTUser, JFrame aJFrame)
	{

		//"Maestro Wrapper Editor" will construct the visual panel...
		super(anNTUser, aJFrame, "NTUserEditor");

	}

	//----------------------------------------------------------------------------
	//Constructor
	//----------------------------------------------------------------------------
	/**
	 * Creates an instance of NTUserEditor.
	 *
	 * @param anNTUser An instance of NTUser, the Maestro data object
	 *     supplying data to the editor.
	 *
	 * @param aJFrame   	Parent JFrame  
	 * 
	 * 
	 */
	public NTUserEditor(NTUser anNTUser, JFrame aJFrame, Object engine)
	{

		//"Maestro Wrapper Editor" will construct the visual panel...
		super(anNTUser, aJFrame, "NTUserEditor", engine);

	}
  //------------------------------------------------------------------------------
  //  Selective Overrides
  //------------------------------------------------------------------------------
  
  /**
   * Called to construct GUI components displayed by this MaestroWrapperEditor.
   * This method is typically called during constructor logic.
   * 
   */

	protected void createGUIComponents()
	{

		JSEngine engine = null;
		JSGenericCustomizer customizer;
		String className = this.getClass().getName();
		Object[] values = null;
		int index = 0;

		// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		//	The NT User state data is edited using the General.TAB Tab.
		//	Use the generic Customizer to create the editor GUI
		//  ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
		customizer = new JSGenericCustomizer();
		// The generic customizer builds the General tab from the model object's own properties.
		customizer.setObject(getModel());

		addSingleTab(NLS_RESOURCES.getString("General.TAB"), customizer);

		// Set the frame title
		engine = JSEngine.getCurrentEngine();
		setTitle(
			MessageFormat.format(
				NLS_RESOURCES.getString("NTUserEditor.TITLE"),
				new Object[] { "", engine.getName()}));

		addCancelButton();
		// The help topic is the simple class name plus "Properties", for example
		// "NTUserEditorProperties". If the name has no dot, lastIndexOf returns -1 and the whole
		// name is used.
		index = className.lastIndexOf(".");

		addHelpButton(className.substring(index + 1) + "Properties");
		setCloseActionCallback(this);

		// Only a Cancel button is added here; there is no OK button.
		this.pack();

	}

	/** Handle the given exception caught during the store of the data.
	 *@param e The exception caught.
	 */
	@Override
  protected void handleStoreException(final Exception e)
	{
		String values[] = null;

		values = new String[1];
		// The exception message fills the single placeholder of message GJS2047E. If the exception
		// has no message, that value is null.
		values[0] = e.getMessage();

		new JSMessageDialog(
				getJFrame(),
				"GJS2047E",
				3,
				6,
				values,
				"com.syrerio.jsc.tws.resources.JSMaestroMessages");
		// The dialog is shown first, then the exception is thrown again unchecked. This stops
		// handleOK before commitSettings runs.
		throw new RuntimeException(e.getMessage());
	}
}
