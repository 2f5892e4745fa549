package com.syrerio.jsc.tws.util;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.jsc.search.JSAbstractFindModel;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.beans.PropertyChangeEvent;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 A subclass of JSSearchToolGUI with TWS specific customizations.
 */
 
 public class TWSSearchToolGUI extends JSSearchToolGUI 
 {
        
 	/**
 	 * The copyright string
 	 */
 	public static final String COPYRIGHT = "\nLicensed Materials - Property of Example Vendor\n\n5698-TKS\n\nCopyright Example Vendor 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n";
 	private static final String CLASS_REVISION = "@(#)91 1.12 twsgui/src/com/syrerio/jsc/tws/util/TWSSearchToolGUI.java, twsconsole_tws, jsc_1.3, dev20050218 1/23/04 18:07:18";
 	private static final String CLASS_NAME = "TWSSearchToolGUI";

	/** The value of the Result property. */
	private static final String RESULT = "Result";
	private static final ListResourceBundle maestroMessages = (ListResourceBundle)ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	
	/**
		Constructor
		@param lookInArea the look-in area
		@param model the SearchModel
		@param title the title of the dialog
	 */
		
	public TWSSearchToolGUI(LookInAreaInterface lookInArea, JSAbstractFindModel model, String title) 
	{
		super(lookInArea, model, title);
	}      
	/**
		Handles the case when the user selected a row in the table.
		Stores the result of the selected row in ivResult and
		fires the Result property change.
	 */
	 
	protected void getUserSelection()
	{
		int row = ivTable.getSelectedRow();
		if(row == -1)
		{
			return;
		}
		// The selected view row is mapped back to the model row because the table may be sorted;
		// the range check drops indexes that fall outside the model.
		row = ((UilMCSFTableBean)ivTable).getOriginalRowIndex(row);
		if(row >= 0 && row < ivModel.getRowCount())
		{
			ivResult = ivModel.getResultAt(row);
			
			// The old value is null, so the change event fires for every selection, even a
			// repeated one.
			pcs.firePropertyChange(this.RESULT, null, ivResult);
		}
					
	}
	/**
	 * Used by the search objects when property changes are generated.
	 * CORRUPTED_JOB_STREAM is reported with a message from the Maestro
	 * resource bundle, all other property changes with a message
	 * from the base resource bundle.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only events from this dialog's own model are reported.
		if (e.getSource() == ivModel)
		{
			String propName = e.getPropertyName();
			if (propName == null) return;

			if (propName.equals("CORRUPTED_JOB_STREAM"))
			{
				JcMessageService ms = new JcMessageService();
								// The message argument is the property name, not a value from the
								// event.
								ms.showMessage("GJS2095E",
												"com.syrerio.jsc.tws.resources.JSMaestroMessages",
												ivFw, true,
												new String[] {e.getPropertyName()});
									   
			} // CORRUPTED_JOB_STREAM
			else // base class error handing
			{
				JcMessageService ms = new JcMessageService();		
		
				// Any other property name, including ordinary ones, is shown as an error from the
				// base bundle.
				ms.showMessage("GJS0079E",
									  "com.syrerio.jsc.resources.JSBaseMessages",
									  ivFw, true,
									  new String[] {e.getPropertyName()});
											
			} // end else
			
		} // if
	}
}
