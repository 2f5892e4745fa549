/*
 * Abstract text editor that adds a popup button beside the field and, only when the field is
 * read-only and not required, a clear button after it. Subclasses supply popupButtonActivated.
 * Both buttons report to the one actionPerformed, which routes by event source. Changing
 * constraints, the required flag or editability re-runs manageClearButton, which creates, shows or
 * hides the clear button. appendText is a helper for joining texts with a space.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.tws.constraints.TWSTextConstraints;
import com.syrerio.jsc.tws.extensions.GraphicService;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class TextPropertyPopupEditor
    extends TextPropertyEditor
    implements ActionListener {

    /**
     * Exposed to subclasses; nothing in this class reads it.
     */
    protected int ivInitFocus = 0;

    private static final String POPUP_BUTTON_ACTION_COMMAND =
        "ShowPopupDialog";

    private static final String CLEAR_BUTTON_ACTION_COMMAND =
        "ClearTextField";

    public TextPropertyPopupEditor() {

        super();

        JButton popupButton = null;
        if (popupButton == null) {

            String label =
                NLS_RESOURCES.getString("PopupButton.LABEL");
            popupButton = new JButton(label);

            popupButton.setMargin(new Insets(1, 1, 1, 1));
            popupButton.setActionCommand(POPUP_BUTTON_ACTION_COMMAND);

            // The popup button takes the third grid column with no horizontal weight and no fill,
            // so the text field keeps the spare width.
            gbConstr.gridx = 2;
            gbConstr.weightx = 0.0;
            gbConstr.fill = GridBagConstraints.NONE;

            // GridBagLayout.setConstraints stores a copy, so later edits to the shared gbConstr,
            // as in manageClearButton, do not move this button.
            gbl.setConstraints(popupButton, gbConstr);

            setPopupButton(popupButton);

        }

    }

    protected abstract void popupButtonActivated(ActionEvent event);

    /**
     * Clearing goes through setAsText(""), so the editor's value changes as well as the visible
     * text.
     */
    protected void clearButtonActivated(ActionEvent event) {
        setAsText("");

    }

    public JButton getPopupButton() {
        return this.ivPopupButton;
    }

    /**
     * Passing the current button does nothing. An old button is unhooked and removed from the
     * container before the new one is added, so at most one popup button listens. Passing null
     * just removes the old button.
     */
    public synchronized void setPopupButton(JButton popupButton) {
        if (popupButton == this.ivPopupButton)
            return;

        if (this.ivPopupButton != null) {
            this.ivPopupButton.removeActionListener(this);
            this.remove(this.ivPopupButton);
        }

        this.ivPopupButton = popupButton;

        if (this.ivPopupButton != null) {
            this.ivPopupButton.addActionListener(this);
            this.add(this.ivPopupButton);
        }
    }

    public JButton getClearButton() {
        return this.ivClearButton;
    }

    public synchronized void setClearButton(JButton clearButton) {
        if (clearButton == this.ivClearButton)
            return;

        if (this.ivClearButton != null) {
            this.ivClearButton.removeActionListener(this);
            this.remove(this.ivClearButton);
        }

        this.ivClearButton = clearButton;

        if (this.ivClearButton != null) {
            this.ivClearButton.addActionListener(this);
            this.add(this.ivClearButton);
        }
    }

    public boolean isResultAppended() {
        return this.ivIsResultAppended;
    }

    public synchronized void setResultAppended(boolean ivIsResultAppended) {
        if (this.ivIsResultAppended == ivIsResultAppended)
            return;

        this.ivIsResultAppended = ivIsResultAppended;
    }

    /**
     * With a popup button, both it and the field must be enabled to count as enabled; without one,
     * only the field decides.
     */
    public boolean isEnabled() {
        if (getPopupButton() != null)
            return isTextFieldEnabled() && isPopupButtonEnabled();
        else
            return isTextFieldEnabled();
    }

    /**
     * Relies on a popup button being present, as the constructor installs one; getPopupButton() is
     * dereferenced directly.
     */
    public void setEnabled(boolean enabled) {
        setTextFieldEnabled(enabled);
        setPopupButtonEnabled(enabled);
    }

    public void setConstraints(TWSTextConstraints constraints) {
        super.setConstraints(constraints);

        // Clear button visibility depends on the required and editable state, so it is
        // re-evaluated after new constraints are applied.
        manageClearButton();
    }

    public void setRequiredField(boolean requiredField) {
        super.setRequiredField(requiredField);
        manageClearButton();
    }

    public void setEditable(boolean editable) {
        super.setEditable(editable);
        manageClearButton();
    }

    public boolean isTextFieldEnabled() {
        // Calls the superclass directly to skip the override above, which would also check the
        // popup button.
        return super.isEnabled();
    }

    public void setTextFieldEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public boolean isPopupButtonEnabled() {
        return getPopupButton().isEnabled();
    }

    public void setPopupButtonEnabled(boolean enabled) {
        getPopupButton().setEnabled(enabled);
    }

    /**
     * Events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == getPopupButton()) {
            popupButtonActivated(actionEvent);
        } else if (actionEvent.getSource() == getClearButton()) {
                   clearButtonActivated(actionEvent);
               }
    }

    protected void manageClearButton() {
        JComponent clearButton = getClearButton();
        JButton crtClearButton = null;

        // The clear button is shown only when the field is both non-editable and not required. The
        // first time that holds, it is created with a 14x14 icon in the fourth grid column.
        if (this.isEditable() || this.isRequiredField()) {
            if (clearButton != null)
                clearButton.setVisible(false);
        } else {
            if (clearButton != null)
                clearButton.setVisible(true);
            else {
                ImageIcon icon =
                    com.syrerio.jsc.util.GraphicService.getImageIcon(GraphicService.ICON_DELETE_FOR_RECOVERY_P,
                                                14,
                                                14);
                crtClearButton = new JButton(icon);

                crtClearButton.setMargin(new Insets(1, 1, 1, 1));

                crtClearButton.setActionCommand(CLEAR_BUTTON_ACTION_COMMAND);

                // Reuses the shared gbConstr; only gridx, weightx and fill are changed here.
                gbConstr.gridx = 3;
                gbConstr.weightx = 0.0;
                gbConstr.fill = GridBagConstraints.NONE;

                gbl.setConstraints(crtClearButton, gbConstr);

                setClearButton(crtClearButton);
            }
        }
    }

    /**
     * A null on either side counts as "", and a space is added only when both parts are non-empty.
     * For example ("a", "b") gives "a b", ("", "b") gives "b", and ("a", null) gives "a".
     */
    protected String appendText(String initialText, String appendingText) {
        String text = null;

        if (initialText != null)
            text = initialText;
        else
            text = new String("");

        if (appendingText == null)
            appendingText = new String("");

        if (!text.equals("")) {
            if (!appendingText.equals(""))
                text = text + " " + appendingText;
        } else
            text = appendingText;

        return text;
    }

    private JButton ivPopupButton = null;

    private JButton ivClearButton = null;

    /**
     * Only stored here and read back through isResultAppended; its setter ignores a value equal to
     * the current one.
     */
    private boolean ivIsResultAppended = false;

}
