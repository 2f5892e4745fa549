/*
 * Edits a job stream filter by adding a "Type" section to the base filter editor. The section has
 * a job stream name field and a workstation field, and the name field is left out in reduced mode.
 * setObject binds a filter, builds the widgets on its first call and loads them from the filter;
 * focusLost writes a field's text back into the filter when that field loses focus. removeWidget
 * detaches and drops the fields and the filter, and resets isFirstTime so the next setObject
 * builds the layout again.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilGridBagHelper;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.ibm.ps.uil.util.UilTitledPanelBean;
import com.syrerio.jsc.editors.JssFilterEditor;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The job stream filter properties editor.
 */
public class JssJStreamFilterEditor
		extends JssFilterEditor implements FocusListener, EventListener,
		ItemListener {
	public static final String COPYRIGHT = "\n"
			+ "Licensed Materials - Property of Acme Software\n\n"
			+ "5698-TKS\n\n"
			+ "Copyright Acme Software 1999, 2001 All Rights Reserved\n\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Acme Software\n";

	private static final String CLASS_REVISION = "@(#)04 1.14 twsgui/src/com/syrerio/jsc/tws/extensions/JssJStreamFilterEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/23/04 15:53:55";

	private static final String CLASS_NAME = "JssJStreamFilterEditor";

	private static final ListResourceBundle NLS_TWS_RESOURCES = (ListResourceBundle) ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private TextPropertyEditor jobStreamNameField = null;

	private TextPropertyEditor workstationField = null;

	private JssJStreamFilter ivFilter;
	
	/**
	 * True only when the package constructor gets false; it hides the job stream name field and is
	 * also passed to the base layout.
	 */
	private boolean reduced = false;

	/**
	 * Cleared after the first setObject and set again by removeWidget, so it decides whether
	 * setObject must build the widgets.
	 */
	private boolean isFirstTime = true;

	/**
	 * Constructor
	 */
	public JssJStreamFilterEditor() {
		// The public constructor always gives the full, non-reduced editor.
		this(true);
	}

	/**
	 * Delegates to the bound filter, so this throws NullPointerException before setObject or after
	 * removeWidget, while ivFilter is null.
	 */
	public boolean excludesWorkstationClasses() {
		return ivFilter.excludesWorkstationClasses();
	}

	public void setExcludesWorkstationClasses(boolean excludesWorkstationClasses) {
		this.ivFilter.setExcludesWorkstationClasses(excludesWorkstationClasses);
	}
	
	JssJStreamFilterEditor(boolean response) {
		reduced = !response;
	}
	
	public void layoutCustomizer() {
		super.layoutCustomizer(reduced);

		UilTitledPanelBean typeTitledPanel = new UilTitledPanelBean(nlsResources
				.getString("TypeText"), 0);

		UilGridBagHelper panelTypeGridBag = new UilGridBagHelper(typeTitledPanel);
		panelTypeGridBag.setDefaultFill(0);

		// One constraint object serves both fields: no spaces, length 0 to 16 so empty text
		// passes, and the extra characters "-_?*" allowed, of which "-" and "_" may not come
		// first.
		TextConstraints jobNameConstraint = new TextConstraints();
		jobNameConstraint.allowsSpaces = false;
		jobNameConstraint.firstCharMask = 1;
		jobNameConstraint.charMask = 2;
		jobNameConstraint.includeExtraChars = "-_?*";
		jobNameConstraint.excludeStartExtraChars = "-_";
		jobNameConstraint.min_length = 0;
		jobNameConstraint.max_length = 16;

		// job stream name property editor
		if (!reduced) {
			// In reduced mode jobStreamNameField stays null, and the null checks in focusLost,
			// validateFields and removeWidget depend on that.
			jobStreamNameField = new TextPropertyEditor();
			((BaseTextPropertyEditor) jobStreamNameField).addPropertyChangeListener(this);
			((BaseTextPropertyEditor) jobStreamNameField).addFocusListener(this);
			((BaseTextPropertyEditor) jobStreamNameField).setConstraints(jobNameConstraint);
			((BaseTextPropertyEditor) jobStreamNameField).setColumns(16);
			UilLabelledComponentBean labeledJobName = null;
			labeledJobName = new UilLabelledComponentBean(NLS_TWS_RESOURCES
					.getString("JobStreamName.LABEL"), jobStreamNameField);
			panelTypeGridBag.addItem(labeledJobName, IUilConstants.LEFT_ITEM_BORDER);
		}	
		
		// Always built, and given the same constraint instance, so a change to jobNameConstraint
		// affects both fields.
		workstationField = new TextPropertyEditor();
		((BaseTextPropertyEditor) workstationField).addPropertyChangeListener(this);
		((BaseTextPropertyEditor) workstationField).addFocusListener(this);
		((BaseTextPropertyEditor) workstationField).setConstraints(jobNameConstraint);
		((BaseTextPropertyEditor) workstationField).setColumns(16);
		UilLabelledComponentBean labeledWM = null;
		labeledWM = new UilLabelledComponentBean(NLS_TWS_RESOURCES
				.getString("FilterWorkstation.LABEL"), workstationField);
		panelTypeGridBag.addItem(labeledWM, IUilConstants.LEFT_ITEM_BORDER);

		// The titled panel is added to the inherited grid after the base class has laid out its
		// own items.
		gridBagHelper.addItem(typeTitledPanel, IUilConstants.LEFT_ITEM_BORDER);
	}

	/**
	 * @see com.syrerio.jsc.editors.JssFilterEditor#itemStateChanged(java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent event) {
		super.itemStateChanged(event);
	}

	/**
	 * The argument is cast to this package's filter type, so any other subtype of the beans filter
	 * fails here with ClassCastException.
	 */
	void setObject(com.syrerio.jsc.beans.JssJStreamFilter object) {
		this.ivFilter = (JssJStreamFilter) object;
		// The widgets are built only on the first setObject after construction or removeWidget;
		// later calls reuse them and just reload their values.
		if (isFirstTime) {
			layoutCustomizer();
		}
		// Reduced mode has no name field to load.
		if (!reduced) {
			((BaseTextPropertyEditor) jobStreamNameField)
					.setValue(this.ivFilter.getJobStreamNameCriterium());
		}		
		((BaseTextPropertyEditor) workstationField)
				.setValue((this.ivFilter).getWorkstationCriteria());
		isFirstTime = false;
		((Component) this).repaint();
	}

	public void focusGained(FocusEvent event) {
	}

	/**
	 * Only a focus loss from a field's own formatted text component copies that field's value into
	 * the filter; focus events from other components change nothing.
	 */
	public void focusLost(FocusEvent event) {
		if (jobStreamNameField != null)
			if (event.getSource() == ((BaseTextPropertyEditor) jobStreamNameField)
					.getFormattedText())
				if (!reduced) {
					this.ivFilter.setJobStreamNameCriterium((String) ((BaseTextPropertyEditor) jobStreamNameField).getValue());
				}			
		if (workstationField != null)
			if (event.getSource() == ((BaseTextPropertyEditor) workstationField)
					.getFormattedText())
				this.ivFilter.setWorkstationCriteria((String) ((BaseTextPropertyEditor) workstationField).getValue());
	}

	/**
	 * The base message is computed first, but a name field error wins, then a workstation error;
	 * the base result is returned only when neither field is in error.
	 */
	public String validateFields() {
		String errorMsg = super.validateFields();
		if (this.jobStreamNameField != null) {
			if (((BaseTextPropertyEditor) jobStreamNameField).isInError())
				return ((BaseTextPropertyEditor) jobStreamNameField).getErrorMessage();
		}					
		if (this.workstationField != null) {
			if (((BaseTextPropertyEditor) workstationField).isInError())
				return ((BaseTextPropertyEditor) workstationField).getErrorMessage();
		}

		return errorMsg;
	}

	/**
	 * The base cleanup runs first; then each field loses both listeners before it is disposed and
	 * nulled, so the next setObject builds fresh widgets.
	 */
	public void removeWidget() {
		super.removeWidget();
		if (this.workstationField != null) {
			((BaseTextPropertyEditor) workstationField).removePropertyChangeListener(this);
			((BaseTextPropertyEditor) workstationField).removeFocusListener(this);
			workstationField.removeWidget();
			this.workstationField =null;
		}
		if (this.jobStreamNameField != null) {
			((BaseTextPropertyEditor) jobStreamNameField).removePropertyChangeListener(this);
			((BaseTextPropertyEditor) jobStreamNameField).removeFocusListener(this);
			jobStreamNameField.removeWidget();
			this.jobStreamNameField =null;
		}
		
		this.ivFilter = null;
		isFirstTime = true;
	}
}
