package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditorSupport;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Editor of the priority of a job or job stream: a number from 0 to 99, or one of the buttons
 * Hold (0), High (100) and Go (101). The value is a Short; an empty field gives none.
 */
public class JobPriorityPropertyEditor extends PropertyEditorSupport implements ActionListener, PropertyChangeListener {

	/**
	 * HOLD and GO also bound what the field, setAsText and priorityGetErrorMessage accept: 0 to
	 * 101.
	 */
	public static final short HOLD = 0;

	public static final short HIGH = 100;

	public static final short GO = 101;

	protected static final ResourceBundle nlsResources =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/** The panel that holds the field and the buttons. */
	protected JPanel panel;

	/** The panel of the buttons. */
	protected JPanel ivButtonPanel;

	protected BaseTextPropertyEditor editor;

	protected JButton hold;

	protected JButton high;

	protected JButton go;

	private final JSEngine ivEngine;

	private boolean ivRequired = false;

	public JobPriorityPropertyEditor() {
		this(null);
	}

	public JobPriorityPropertyEditor(JSEngine engine) {
		ivEngine = engine;
		buildCustomEditor();
	}

	public JSEngine getJSEngine() {
		return ivEngine;
	}

	/**
	 * Builds the field and the buttons.
	 */
	protected void buildCustomEditor() {
		panel = new JPanel(new GridBagLayout());
		editor = new com.syrerio.jsc.util.widgets.TextPropertyEditor();
		TextConstraints constraints = new TextConstraints();
		constraints.charMask = TextConstraints.DIGITS;
		constraints.firstCharMask = TextConstraints.DIGITS;
		// Three digits with no sign allow 0 to 999 to be typed; the numeric bounds below narrow
		// this to 0 to 101.
		constraints.max_length = 3;
		constraints.allowsSpaces = false;
		constraints.actualMinNumericValue = new Short(HOLD);
		constraints.actualMaxNumericValue = new Short(GO);
		editor.setConstraints(constraints);
		editor.setColumns(4);
		// the field keeps its width when the error mark shows beside it in a tight window
		editor.getFormattedText().setMinimumSize(editor.getFormattedText().getPreferredSize());
		// Typed values reach the property value through propertyChange.
		editor.addPropertyChangeListener(this);
		hold = new JButton("Hold");
		high = new JButton("High");
		go = new JButton("Go");
		ivButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
		JButton[] buttons = { hold, high, go };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			ivButtonPanel.add(buttons[i]);
		}
		GridBagConstraints gc = new GridBagConstraints();
		gc.gridx = 0;
		gc.gridy = 0;
		gc.anchor = GridBagConstraints.WEST;
		panel.add(editor, gc);
		gc.gridx = 1;
		panel.add(ivButtonPanel, gc);
	}

	/**
	 * A required priority may not be left empty.
	 */
	public void setRequired(boolean required) {
		ivRequired = required;
	}

	public void setEnabled(boolean enabled) {
		editor.setEnabled(enabled);
		hold.setEnabled(enabled);
		high.setEnabled(enabled);
		go.setEnabled(enabled);
	}

	/**
	 * @return why the value is not a priority, or null when it is one
	 */
	public String priorityGetErrorMessage() {
		// A field error is checked first, since while the field is in error getValue still holds
		// the last valid value.
		if (editor.isInError()) {
			return editor.getErrorMessage();
		}
		if (ivRequired && getValue() == null) {
			return ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages").getString("GJS2020E");
		}
		// setValue itself does not check the range, so a value set from code, such as 150, is
		// caught here.
		if (getValue() instanceof Short && (((Short) getValue()).shortValue() < HOLD || ((Short) getValue()).shortValue() > GO)) {
			return java.text.MessageFormat.format(ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseMessages")
					.getString("GJS0007E"), new Object[] { getValue() });
		}
		return null;
	}

	public void setValue(Object value) {
		super.setValue(value);
		// The field mirrors the value; null shows as an empty field.
		editor.setAsText(value == null ? "" : value.toString());
	}

	public void setAsText(String text) {
		String t = text == null ? "" : text.trim();
		if (t.length() == 0) {
			super.setValue(null);
			editor.setAsText("");
			return;
		}
		// A non-number throws NumberFormatException, itself an IllegalArgumentException, as an
		// out-of-range value like 102 does below.
		short s = Short.parseShort(t);
		if (s < HOLD || s > GO) {
			throw new IllegalArgumentException(t);
		}
		setValue(new Short(s));
	}

	public String getAsText() {
		return getValue() == null ? "" : getValue().toString();
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public Component getCustomEditor() {
		return panel;
	}

	public void actionPerformed(ActionEvent e) {
		// Each button replaces both the value and the field text.
		if (e.getSource() == hold) {
			setValue(new Short(HOLD));
		} else if (e.getSource() == high) {
			setValue(new Short(HIGH));
		} else if (e.getSource() == go) {
			setValue(new Short(GO));
		}
	}

	/**
	 * The value typed in the field.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Only a valid field updates the value. super.setValue is used so the text is not written
		// back into the field while it is being typed.
		if (evt.getSource() == editor && !editor.isInError()) {
			String t = editor.getAsText() == null ? "" : editor.getAsText().trim();
			super.setValue(t.length() == 0 ? null : new Short(Short.parseShort(t)));
		}
	}
}
