package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.beans.JssTimeRestriction;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.extensions.submit.Submit;
import com.syrerio.jsc.util.JSGenericCustomizer;
import com.syrerio.jsc.util.widgets.FormattedText;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

/**
 * The dialog form of {@link ScheduledInstanceEditor}: the general page and the time restrictions
 * of an instance that is being submitted. OK submits it through
 * {@link Submit#submitPropertiesOK(ScheduledInstanceEditorDialog)}; a failure keeps the dialog
 * open with its message, Cancel rolls the settings back.
 */
public class ScheduledInstanceEditorDialog extends JSPropDialog implements VetoableChangeListener {

	private static final ResourceBundle NLS_RESOURCES =
			ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseResources");

	private final JssScheduledInstance ivInstance;

	public ScheduledInstanceEditorDialog(Frame owner, JssScheduledInstance instance) {
		super(owner, true, "ScheduledInstanceEditorDialog");
		ivInstance = instance;
		JssTimeRestriction restriction = instance.getTimeRestriction();
		((Submit) instance).saveSettings();
		if (restriction != null)
			restriction.saveSettings();
		JSGenericCustomizer general = new JSGenericCustomizer();
		general.setObject(instance);
		addTab(NLS_RESOURCES.getString("GeneralTab"), general, "ScheduledInstanceEditorDialogGeneral", true);
		if (restriction != null) {
			JSGenericCustomizer times = new JSGenericCustomizer();
			times.setObject(restriction);
			addTab(NLS_RESOURCES.getString("TimeRestrictionTab"), times,
					"ScheduledInstanceEditorDialogTimeRestrictions");
		}
		setTitle(NLS_RESOURCES.getString(instance instanceof com.syrerio.jsc.tws.extensions.submit.SubmitJobStream
				? "JSJobStreamInstanceProperties.TITLE" : "JSJobInstanceProperties.TITLE"));
		addCancelButton();
		setCloseActionVetoer(this);
		pack();
	}

	/** The instance being submitted. */
	public JssScheduledInstance getScheduledInstance() {
		return ivInstance;
	}

	/** OK: with no field in error, the instance is submitted; what the engine refuses vetoes the closing. */
	public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
		FormattedText.vetoFieldInError(getContentPane(), event);
		try {
			((Submit) ivInstance).submitPropertiesOK(this);
			if (ivInstance.getTimeRestriction() != null)
				ivInstance.getTimeRestriction().commitSettings();
			((Submit) ivInstance).commitSettings();
		} catch (PropertyVetoException e) {
			throw e;
		} catch (Exception e) {
			throw new PropertyVetoException(e.getMessage(), event);
		}
	}

	public void actionPerformed(ActionEvent event) {
		super.actionPerformed(event);
		if (event.getSource() == this && "Cancel".equals(event.getActionCommand())) {
			if (ivInstance.getTimeRestriction() != null)
				ivInstance.getTimeRestriction().rollbackSettings();
			((Submit) ivInstance).rollbackSettings();
		}
	}
}
