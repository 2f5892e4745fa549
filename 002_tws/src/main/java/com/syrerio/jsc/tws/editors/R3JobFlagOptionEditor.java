package com.syrerio.jsc.tws.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel with a label and an Enable/Disable/blank combo box. The index picked, 0, 1 or 2, is the
 * status value.
 */
public class R3JobFlagOptionEditor 
	extends JPanel
	implements ActionListener
{

	/** 
	 * Constant that defines the user interface resources properties file
	 * (with the readable texts).
	 */
	private static final String MAESTRO_RESOURCES =
		"com.syrerio.jsc.tws.resources.JSMaestroResources";

	/**
	 * Nls object that looks up texts in the maestro resources bundle.
	 */
	private static ResourceBundle nlsMaestroResources =
		(ListResourceBundle) ResourceBundle.getBundle(MAESTRO_RESOURCES);
	
	
	private JComboBox ivComboBox = null;
	private JLabel ivLabel = null;
	private String ivTitle = null;
	private static final String ENABLE =
		nlsMaestroResources.getString("Enable.FLAG");
	private static final String DISABLE =
		nlsMaestroResources.getString("Disable.FLAG");
	private String BLANK = " ";
	/**
	 * 2 selects the blank entry.
	 */
	private int ivStatusAsInt = 2;
	
	/**
	 * Selections in the combobox update ivStatusAsInt only while this flag is true.
	 */
	private boolean ivChangeStatus = true;
	
	
	/**
	 * Constructor for R3JobFlagOptionEditor.
	 */
	public R3JobFlagOptionEditor(String title, int status) 
	{
		ivTitle= title;
		ivStatusAsInt = status;
		buildLayout();
	}

	
	/**
	 * Method buildLayout.
	 * Creating the layout of the combobox-panel.
	 */
	private void buildLayout()
	{
		// Order sets the status values: 0 enable, 1 disable, 2 blank.
		String[] list = {ENABLE,DISABLE, BLANK};
		setLayout(new BorderLayout());
				
		ivLabel = new JLabel(ivTitle);
		ivComboBox = new JComboBox(list);
		// Status must be 0 to 2, or JComboBox throws IllegalArgumentException.
		ivComboBox.setSelectedIndex(ivStatusAsInt);
		
		this.add(ivLabel, BorderLayout.NORTH);
		this.add(ivComboBox, BorderLayout.SOUTH);
		
		// Added after the first selection, so building the panel fires no status update.
		ivComboBox.addActionListener(this);
	}
	
	/**
	 * Returns the combobox.
	 * @return Component
	 */
	public Component getCustomEditor() 
	{
		return ivComboBox;
	}
	
	/**
	 * Method getComponent.
	 * @return JPanel
	 */
	public JPanel getComponent()
	{
		
		return this;
	}

	/**
	 * Method actionPerformed.
	 * Action performed method.
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) 
	{	
		JComboBox combo = (JComboBox) e.getSource();

		// While disabled, the forced blank selection leaves the stored status alone.
		if (ivChangeStatus)
		{
			ivStatusAsInt = combo.getSelectedIndex();
		}
	}

	
	/**
	 * Method getStatusAsInt.
	 * @return int
	 */
	public int getStatusAsInt()
	{
		return ivStatusAsInt;
	}

	/**
	 * Method setStatusAsInt.
	 * @param status
	 */
	public void setStatusAsInt(int status)
	{
		ivStatusAsInt=status;
		// Also fires actionPerformed, which stores the same index again when changes are allowed.
		ivComboBox.setSelectedIndex(ivStatusAsInt);
	}
	
	/**
	 * Enables or disables the job option.
	 */
	public void setEnable(boolean enable)
	{
	   setJobOptionEnable(enable); 
	}
	
	/**
	 * Method setJobOptionEnable.
	 * Set this combobox enabled or disabled; if disabled, the blank entry (index 2) is shown.
	 * @param status
	 */
	public void setJobOptionEnable(boolean status)
	{
		if (status)
		{
			// The flag is set before selecting, so restoring the saved index does not overwrite
			// it.
			ivChangeStatus = status;
			ivComboBox.setSelectedIndex(ivStatusAsInt);		   
		}
		else
		{
		   // The flag is cleared before blank is selected, so the real status survives.
		   ivChangeStatus = status;
	 	   ivComboBox.setSelectedIndex(2);
		}
		ivComboBox.setEnabled(status);
	}
	
}
