package com.syrerio.jsc.tws.editors;

import com.syrerio.framework.TMF_JSS.Timer;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssSimpleTimer;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.beans.MonthlyYearlyDialog;
import com.syrerio.jsc.tws.extensions.editors.CalendarHeaderLayoutPanel;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Panel with a single button that opens a monthly/yearly day picker. It edits a Timer whose value
 * string encodes the selected days.
 */
public class CalendarButtonPropertyEditor extends JPanel implements
		ActionListener, PropertyEditor {

	private static final String COPYRIGHT = "\nLicensed Materials - Property of IBM\n\n5698-TKS\n\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n";

	public static final String CLASS_NAME = "CalendarButtonPropertyEditor";

	private static final String CLASS_REVISION = "@(#)75 1.13 twsgui/src/com/syrerio/jsc/tws/editors/CalendarButtonPropertyEditor.java, twsconsole_tws, jsc_1.3, dev20050218 2/14/05 18:50:25";

	Timer ivTimer = null;

	Timer oldTimer = null;

	/*
	 * Listeners
	 */
	private Vector listeners = new Vector();

	Vector vectorSelectedDays = new Vector();

	private JButton jButton = null;

	private JSEngine jsEngine = null;

	private MonthlyYearlyDialog monthlyYearlyDialog = null;

	protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	private static final ResourceBundle nlsMaestroResources = (ListResourceBundle) ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	private static final ResourceBundle nlsMaestroMessage = (ListResourceBundle) ResourceBundle
			.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");

	public CalendarButtonPropertyEditor() {
		super();
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		GridBagLayout gridBagLayout = new GridBagLayout();
		setLayout(gridBagLayout);
		
		jButton = new JButton(nlsMaestroResources
				.getString("CalendarDefine.BUTTON"));
	
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.CENTER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagLayout.setConstraints(jButton, gridBagConstraints);
		add(jButton);
		jButton.setActionCommand("Calendar");
		jButton.addActionListener(this);

	}

	/**
	 * Sets the engine used by the calendar dialog.
	 * 
	 * @param e
	 */
	public void setEngine(JSEngine e) {
		jsEngine = e;
	}

	/**
	 * Does nothing until setEngine() has supplied an engine.
	 */
	public void actionPerformed(ActionEvent e) {
		if (jsEngine == null)
			return;

		CalendarHeaderLayoutPanel frame = null;
		Component c = getParent();

		// Walks up the parents until a CalendarHeaderLayoutPanel is found. The dialog's frame is
		// taken from that panel, and the editor must sit inside one.
		while (!(c instanceof CalendarHeaderLayoutPanel)) {
			c = c.getParent();
		}
		if (c instanceof CalendarHeaderLayoutPanel)
			frame = (CalendarHeaderLayoutPanel) c;
		// If no value has been set yet, an empty timer is made, with a copy kept as the old value
		// for change events.
		if (ivTimer == null) {
			ivTimer = createTimer();
			oldTimer = cloneTimer(ivTimer);
		}

		vectorSelectedDays = convertTimerToVector();

		JFrame jStart = JSUtil.getJFrame(frame);
		monthlyYearlyDialog = new MonthlyYearlyDialog(jStart, jStart
				 , jsEngine, vectorSelectedDays);
		monthlyYearlyDialog.setSimulatedModality(true);

		JSPropDialog.ActionCallback callback = new JSPropDialog.ActionCallback(
				new Object[] { monthlyYearlyDialog, frame }) {
			public void actionPerformed(ActionEvent event) {
				/*
				 * Get the argument.
				 */
				MonthlyYearlyDialog propertyDlg = (MonthlyYearlyDialog) getArgument(0);

				/*
				 * Check the last action
				 */
				if (propertyDlg.getLastAction() == 4) {

					vectorSelectedDays = propertyDlg.getSelectedDays();
					ivTimer.value = convertVectorToTimer();
					SwingUtilities.invokeLater(new ChangeSender(oldTimer,
							ivTimer));
				}

			}
		};

		monthlyYearlyDialog.setCloseActionCallback(callback);
	}

	/**
	 * Returns the error message if no day is selected, otherwise an empty
	 * string.
	 */
	public String getErrorMessage() {
		String msg = "";
		if (vectorSelectedDays == null || vectorSelectedDays.isEmpty())
			msg = nlsMaestroMessage.getString("GJS2026E");
		return msg;
	}

	/**
	 * Returns true if no day is selected.
	 */
	public boolean isInError() {
		if (vectorSelectedDays == null || vectorSelectedDays.isEmpty())
			return true;
		return false;
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (pcs == null)
			pcs = new PropertyChangeSupport(this);
		pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (pcs != null)
			pcs.removePropertyChangeListener(listener);
	}

	/**
	 * A PropertySheet will call getCustomEditor() only if
	 * supportsCustomEditor() returns true.
	 * 
	 * @return A java.awt.Component that will allow a human to directly edit the
	 *         current property value. The component should support the
	 *         PropertyEditor interface.
	 */
	public Component getCustomEditor() {
		return this;
	}

	/**
	 * Determines whether this property editor supports a custom editor.
	 * 
	 * @returns <code>true</code> if the propertyEditor can provide a custom
	 *          editor.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

	public boolean isPaintable() {
		return false;
	}

	public void paintValue(Graphics gfx, Rectangle box) {
	}

	public String getJavaInitializationString() {
		return null;
	}

	public String[] getTags() {
		return new String[0];
	}

	/**
	 * Return a string representing the value of this editor object using a
	 * specialized string.
	 * 
	 * @return A string representing the value of this editor object.
	 */
	public String getAsText() {
		return null;
	}

	/**
	 * Set the value of this editor object using a specialized string.
	 */
	public void setAsText(String text) {
	}

	/**
	 * Set the value of the member controlled by this editor.
	 * 
	 * @param value
	 */
	public void setValue(Object value) {
		if (value == null) {
			ivTimer = createTimer();
		} else if (value instanceof com.syrerio.framework.TMF_JSS.Timer) {
			ivTimer = cloneTimer(((Timer) value));
		}

		oldTimer = cloneTimer(ivTimer);

		// A timer with an empty value yields null; it leaves no day selected.
		if (convertTimerToVector() != null)
			vectorSelectedDays = convertTimerToVector();
		else
			vectorSelectedDays = new Vector();

	}

	/**
	 * Return the value of the member controlled by this editor.
	 * 
	 * @return the value
	 */
	public Object getValue() {
		ivTimer.value = convertVectorToTimer();
		return ivTimer;
	}

	/**
	 * Fires a "Value" property change to the registered listeners.
	 */
	class ChangeSender implements Runnable {
		Timer oldv = null;

		Timer newv = null;

		ChangeSender(Timer oldValue, Timer newValue) {
			oldv = oldValue;
			newv = newValue;
		}

		public void run() {
			pcs.firePropertyChange("Value", oldv, newv);
		}
	}

	/**
	 * Convert a Timer object into a Vector.<br>
	 * 
	 * @return Vector of selected days in the calendar format.
	 */
	private Vector convertTimerToVector() {

		// A null timer, a null value or an empty value returns null rather than an empty vector,
		// and callers test for null.
		if (ivTimer == null)
			return null;
		else if (ivTimer.value == null)
			return null;
		else if (ivTimer.value.length() == 0)
			return null;

		JssSimpleTimer ts = new JssSimpleTimer();
		ts.setAsText(ivTimer.value);
		return ts.getTimerDays();
	}

	/**
	 * Convert the vector in a string on the calendar format.<br>
	 * 
	 * This method is made final so as to prevent it from being overridden.
	 * 
	 * @return a Timer as String.
	 */
	final String convertVectorToTimer() {

		if (vectorSelectedDays == null)
			return "";

		if (vectorSelectedDays.size() == 0)
			return "";

		JssSimpleTimer ts = new JssSimpleTimer();
		ts.setSimpleDays(vectorSelectedDays);
		return ts.getAsText();
	}

	/**
	 * Creates an empty Timer object.
	 * 
	 * @return Timer object.
	 */
	private Timer createTimer() {
		Timer t = new Timer();
		t.name = "";
		t.description = "";
		t.startTime = 0;
		t.endTime = 0;
		t.value = "";
		return t;
	}

	/**
	 * Duplicates a Timer object and returns a new instance.
	 * 
	 * @param sourceTimer
	 *            Timer to be cloned.
	 * @return Timer object.
	 */
	private Timer cloneTimer(Timer sourceTimer) {
		// Copies field by field. The strings are shared references, which is enough because
		// Strings are immutable.
		Timer copy = new Timer();
		if (sourceTimer.name != null) {
			copy.name = sourceTimer.name;
		} else
			copy.name = null;
		if (sourceTimer.description != null) {
			copy.description = sourceTimer.description;
		} else
			copy.description = null;
		copy.startTime = sourceTimer.startTime;
		copy.endTime = sourceTimer.endTime;
		if (sourceTimer.value != null) {
			copy.value = sourceTimer.value;
		} else
			copy.value = null;
		return copy;
	}

} // CalendarButtonPropertyEditor
