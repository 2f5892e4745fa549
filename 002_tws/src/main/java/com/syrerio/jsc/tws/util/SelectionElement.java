package com.syrerio.jsc.tws.util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.AbstractList;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A SelectionElement is an element of a TWS for R/3 batch job dialog. It holds
 * fields where the user can input multiple ranges of values. For every field
 * there is a type, a first and second value and an operation.
 * 
 * The fields of an element are created in the setFields method from the
 * element description.
 * 
 * The content of the fields can be checked by a call to checkSyntax(). When a
 * valid input is checked in the fields the values can be requested by
 * fillOutputBuffer(...)
 */
public class SelectionElement extends AbstractVisibleElement implements
        R3BatchValueInterface, ActionListener {
	
    /**
     * Position of the first column when updateLayout is called.
     */
    public static final int FIRST_COLUMN_POSITION = 32;

    /**
     * Position of the second column when updateLayout is called.
     */
    public static final int SECOND_COLUMN_POSITION = 57;

    /**
     * Command for the '...' button: open the multiple selection panel
     */
    private static final String MULTIPLE_SELECTION_COMMAND = "MultipleSelection";

    /**
     * Command for the operation button: open the operation dialog
     */
    private static final String EDIT_OPERATION_COMMAND = "EditOperation";

    /**
     * Maximum length for the first, second and any multiple selection value
     * field.
     */
    private static int svMaxFieldLength = 14;

    /**
     * Width of the label in columns.
     */
    private static int svLabelWidth = 32;

    /**
     * Position of the second column of input fields.
     */
    private static int svSecondColumnt = 57;

    /**
     * Number of columns the label is reduced by when it is shown in a pane.
     */
    private static int svIndentWidth = 3;

    /**
     * The width of the operation button in columns.
     */
    private static int svOpButtonWidth = 2;

    /**
     * Offset of the operation button in columns.
     */
    private static int svOpButtonOffset = 1;

    /**
     * Preferred width of the operation button in pixels. This must be large
     * enough to hold the largest possible text for this button.
     */
    private static int svPreferredButtonGraphicalWidth = 58;

    /**
     * Preferred fonttype for the operation button This must be a monospace font
     * to avoid resized buttons.
     */
    private static Font svPreferredButtonFont = new Font("Monospaced", Font.BOLD, 10);

    /**
     * Text for the multiple selection button: this text appears on every
     * multiple selection button
     */
    private static String svButtonLabel = "...";

    /**
     * Text for the label that separates the two values (LOW and HIGH) of the
     * element.
     */
    private static String svToLabel = " to ";

    /**
     * Output length from the element description, passed to the input fields.
     */
    private int ivOLength;

    /**
     * Offset of the label and the first field.
     */
    private int ivOffset;

    /**
     * The length of the input fields, limited to svMaxFieldLength.
     */
    private int ivLength;

    /**
     * Type of the field ('D' for date, 'I' or 'N' for numbers, anything else
     * for text).
     */
    private String ivType;

    private String ivDBType;

    private String ivDBField;

    private String ivMiscell;

    private String ivDB;

    private String ivAppendage;

    private String ivMatchCode;

    private String ivSpagpa;

    private String ivLower;

    private String ivNoselset;

    /**
     * Group identifier from the element description.
     */
    private String ivGroupId;

    /**
     * Second flags field of the element description.
     */
    private String ivFlags2;

    /**
     * Optional text for the label of that element. This text is set by the
     * setFields method when the element description contains it.
     */
    private String ivLocalizedText;

    /**
     * A boolean to mark if the first value has already been applied.
     */
    private boolean ivHasFirstValue = false;

    /**
     * This element is mandatory
     */
    private boolean ivIsMandatory = false;

    /**
     * This element is editable, otherwise it is read-only
     */
    private boolean ivIsEditable;

    /**
     * Extended state that is applied to the input fields when values are
     * added.
     */
    private boolean ivIsExtended;

    /**
     * All those values here belong to an 'is includes' multiple selection
     * criteria.
     * 
     * @see AbstractValue
     * @see ArrayList
     */
    private ArrayList ivInclusiveValues = new ArrayList(10);

    /**
     * All those values here belong to an 'is excludes' multiple selection
     * criteria.
     * 
     * @see AbstractValue
     * @see ArrayList
     */
    private ArrayList ivExclusiveValues = new ArrayList(10);

    /**
     * Input field that holds the second of (maybe) two values.
     */
    private R3BatchField ivToField;

    /**
     * Input field that holds the first value. If a 'single select' is wanted,
     * only this field is taken into account.
     */
    private R3BatchField ivFromField;

    /**
     * The single operation button. This button holds also the labels for the
     * operation.
     */
    private JButton ivOperationButton = new JButton();

    /**
     * Kind of the first and only value OR kind of first value when more values
     * OR kind of the current value when multiple values.
     */
    private String ivKind = "S";

    /**
     * Sign of the first and only value OR sign of first value when more values
     * OR sign of the current value when multiple values.
     */
    private String ivSign = "I";

    /**
     * Operation comparing a value to the LOW value. Of course operation uses
     * HIGH as a second operator.
     */
    private String ivOperation = "EQ";

    /**
     * The JFrame we are running from. Used as parent of the dialogs. Set by
     * updateLayout.
     */
    private JFrame ivParentFrame;

    /**
     * The dialogue that handles the multiple selection fields.
     */
    private MultipleSelectionPanel ivMultipleSelectionPanel;

    /**
     * Determines whether this element uses an interval value (a second field).
     * This is cleared in gotFlag1(int)
     */
    private boolean ivUseIntervals = true;

    /**
     * Determines whether this element uses an extension (multiple selection
     * values). This is cleared in gotFlag1(int)
     */
    private boolean ivUseExtension = true;

    /**
     * Constructor for a SelectionElement. There are eighteen fields in a valid
     * SelectionElement data line.
     */
    public SelectionElement() {
        // A data line must supply at least these eighteen fields; setFields rejects shorter lines
        // and reads a nineteenth field, when present, as the label text.
        ivNumberOfFields = 18;
        ivOperationButton.setActionCommand(EDIT_OPERATION_COMMAND);
        // The family is read and discarded; only the following setFont changes the button.
        ivOperationButton.getFont().getFamily();
        // A monospaced font keeps every sign-operation label the same width, so the button does
        // not resize when the label changes.
        ivOperationButton.setFont(svPreferredButtonFont);
    }

    /**
     * Answer whether this element is editable.
     */
    boolean isEditable() {
        return ivIsEditable;
    }

    /**
     * Set the KIND for this element. This is normally eq S = 'string'
     * 
     * @param aString
     *            KIND for the first value. If we have a single value then this
     *            is the only Kind. If have multiple values this is the first
     *            Kind only.
     */
    public void setKind(String aString) {
        ivKind = aString;
    }

    /**
     * Set the OPERATION for thie element.
     * 
     * @param aString
     */
    public void setOperation(String aString) {
        ivOperation = aString;
    }

    /**
     * Set the SIGN for this element. This is normally eq I = 'include' or E =
     * 'exclude'
     * 
     * @param aString
     *            SIGN for the first value.
     */
    public void setSign(String aString) {
        ivSign = aString;
    }

    /**
     * Set the first value
     * 
     * @param aString
     */
    public void setLowValue(String aString) {
        // Before setFields has run there is no input field, and the value is dropped without an
        // error.
        if (ivFromField != null) {
            ivFromField.setText(aString);
        }
    }

    /**
     * Set the second value.
     * 
     * @param aString
     */
    public void setHighValue(String aString) {
        // The second field exists only when intervals are used, so on a single-value element the
        // HIGH value is dropped.
        if (ivToField != null) {
            ivToField.setText(aString);
        }
    }

    public String getSign() {
        return ivSign;
    }

    public String getType() {
        return ivType;
    }

    /**
     * Gets the kind of the first value.
     * 
     * @return String
     */
    public String getKind() {
        return ivKind;
    }

    /**
     * Gets the operation for the case that we have only one value OR a common
     * operation for multiple field usage
     * 
     * @return String
     */
    public String getOperation() {
        return ivOperation;
    }

    /**
     * Returns the technical field name for this field.
     * 
     * @return String technical field name for TWS for R/3
     */
    public String getTechnicalFieldName() {
        return super.getTechnicalFieldName();
    }

    /**
     * Answer the value of the second field. If more than one value exists this
     * is (usually) the HIGHest value.
     * 
     * @return java.lang.String Operand of the HIGHest value.
     */
    public String getHighValue() {
        String hw = null;
        // Null is returned unless both fields exist, which means null for any element with bit 3
        // of the flags set.
        if (ivFromField != null && ivToField != null) {
            hw = ivToField.getText();
        }
        return hw;
    }

    /**
     * Answer the value of the first input field. If this is an ivUseInterval
     * element then this value can more or less be considered as a LOW value.
     * (You can enter things like: "BBB" to "AAA" too)
     * 
     * @return java.lang.String Operand of the LOWest value.
     */
    public String getLowValue() {
        String lw = null;
        if (ivFromField != null) {
            lw = ivFromField.getText();
        }
        return lw;
    }

    /**
     * Gets the length of the input fields of this element.
     * 
     * @return int length of the input fields
     */
    int getLength() {
        return ivLength;
    }

    /**
     * Returns the output length from the element description.
     * 
     * @return int
     */
    int getOLength() {
        return ivOLength;
    }

    /**
     * Getter method for LocalizedText.
     */
    String getLocalizedText() {
        return ivLocalizedText;
    }

    /**
     * Returns the list of includes values.
     * 
     * @return ArrayList
     */
    ArrayList getIncludesValues() {
        return ivInclusiveValues;
    }

    /**
     * Sets the ArrayList which is holding the includes values (those values,
     * that are comming with SIGN EQ I).
     * 
     * @param list
     *            ArrayList array list of AbstractValues
     */
    void setIncludesValues(ArrayList list) {
        AbstractValue deb = null;
        // These loops only cast each element to AbstractValue, so a list holding anything else
        // fails with a ClassCastException here.
        for (java.util.Iterator iter = ivInclusiveValues.iterator(); iter.hasNext();) {
            deb = (AbstractValue) iter.next();
        }
        // The list passed in is stored as given, so later changes made by the caller show up in
        // this element.
        ivInclusiveValues = list;
        for (java.util.Iterator iter = ivInclusiveValues.iterator(); iter.hasNext();) {
            deb = (AbstractValue) iter.next();
        }
    }

    /**
     * Gets the ArrayList that holds all the excludes values for that element.
     * 
     * @return ArrayList array list of AbstractValues
     */
    ArrayList getExcludesValues() {
        return ivExclusiveValues;
    }

    /**
     * Sets the ivExcludesValues to the ArrayList passed as parameter.
     * 
     * @param list
     *            ArrayList array list of exclude values
     */
    void setExcludesValues(ArrayList list) {
        AbstractValue deb = null;
        for (java.util.Iterator iter = ivExclusiveValues.iterator(); iter.hasNext();) {
            deb = (AbstractValue) iter.next();
        }
        // The list passed in is stored as given, in the same way as the includes list.
        ivExclusiveValues = list;
        for (java.util.Iterator iter = ivExclusiveValues.iterator(); iter.hasNext();) {
            deb = (AbstractValue) iter.next();
        }
    }

    /**
     * Answer whether this element is a mandatory field.
     */
    public boolean isMandatory() {
        return ivIsMandatory;
    }

    /**
     * Returns the ivMatchCode variable.
     * 
     * @return String
     */
    public String getMatchCode() {
        return ivMatchCode;
    }

    /**
     * Answers the current setting of the ivUseExtension indicator.
     * 
     * @return boolean
     */
    public boolean isUsingExtension() {
        return ivUseExtension;
    }

    /**
     * Returns whether this field uses interval values
     * 
     * @return boolean
     */
    public boolean isUsingIntervals() {
        return ivUseIntervals;
    }

    /**
     * Answers whether this elements expression list contains one or more
     * problems.
     */
    boolean checkEvaluateExpression(EvaluateExpression ee, EvaluateExpressionException eee) {
        boolean rv = false;
        AbstractList aList = ee.getExpressionSet(ivTechnicalFieldName);
        if (aList != null) {
            Expression exp = null;
            for (java.util.Iterator i = aList.iterator(); i.hasNext();) {
                exp = (Expression) (i.next());
                // Every failing expression adds its text to eee, so one call can report several
                // messages for the same field.
                if (exp.isFailure()) {
                    rv = true;
                    eee.addErrorMessage(exp.getText());
                }
            }
            if (rv == true) {
                // Only the fields are marked here; the expressions stay in ee unchanged.
                ivFromField.setInError(true);
                // The second field is null without intervals, so it is marked only when it exists.
                if (ivUseIntervals) {
                    ivToField.setInError(true);
                }
            }
        }
        return rv;
    }

    /**
     * Fills one line of the expression part with the LOW (and HIGH) value of
     * the selection value.
     * 
     * @param out
     *            The target buffer
     * @param value
     *            An AbstractValue
     * @param occurrence
     *            The occurency of the expression statement (index)
     */
    private void fillEE(R3BatchOutputBuffer out, AbstractValue value, int occurrence) {
        StringBuffer sb = null;
        // Each call writes one "expression" structure for LOW, with the key "field,LOW,n" followed
        // by the type and the value.
        out.newStructure("expression");
        sb = new StringBuffer();
        sb.append(ivTechnicalFieldName);
        sb.append(",");
        sb.append("LOW");
        sb.append(",");
        // The occurrence number ties this expression to the n-th extension value; checkSyntax
        // counts from 1, and 0 is used for the first value.
        sb.append(occurrence);
        out.append(sb.toString());
        out.append(ivType == null ? "" : ivType);
        String valToEE = value.getLowValue();
        out.append(valToEE == null ? "" : valToEE);

        // With intervals a HIGH structure with the same occurrence follows, so each value gives
        // two expression lines.
        if (ivUseIntervals) {
            out.newStructure("expression");
            sb = new StringBuffer();
            sb.append(ivTechnicalFieldName);
            sb.append(",");
            sb.append("HIGH");
            sb.append(",");
            sb.append(occurrence);
            out.append(sb.toString());
            out.append(ivType == null ? "" : ivType);
            String valToEE2 = value.getHighValue();
            out.append(valToEE2 == null ? "" : valToEE2);
        }
    }

    /**
     * Checks whether for all the fields the parsing in the dialog did not set
     * the field.InError flag.
     * 
     * @return boolean isCorrect value
     */
    boolean checkSyntax(R3BatchOutputBuffer aOutputBuffer) {
        // Numbering starts at 1 because occurrence 0 is used by the first value written in
        // checkSyntax(buffer, selopt).
        int occurrence = 1;
        boolean b = checkSyntax(aOutputBuffer, this);
        // Extension values are written only when the first value passed the check, so a failed
        // check writes no numbered expressions.
        if (ivUseExtension && b && aOutputBuffer != null) {
            AbstractValue av = null;
            for (java.util.Iterator i = ivInclusiveValues.iterator(); i.hasNext(); occurrence++) {
                av = (AbstractValue) i.next();
                fillEE(aOutputBuffer, av, occurrence);
            }
            // Exclusive values keep counting from where the inclusive ones ended; with two
            // includes and one exclude they get 1, 2 and 3.
            for (java.util.Iterator i = ivExclusiveValues.iterator(); i.hasNext(); occurrence++) {
                av = (AbstractValue) i.next();
                fillEE(aOutputBuffer, av, occurrence);
            }
        }
        return b;
    }

    /**
     * Checks the fields of one SelectionElement for errors.
     */
    boolean checkSyntax(R3BatchOutputBuffer dataBuffer, SelectionElement selopt) {
        String content;
        boolean b = true;
        // A hidden element always passes and writes nothing.
        if (ivIsVisible) {
            b = !ivFromField.isInError();
            content = ivFromField.getText();
            if (b && dataBuffer != null) {
                // Only content containing a '$' is written as an expression; plain values go out
                // through fillOutputBuffer.
                if (content.indexOf("$") != -1) {
                    dataBuffer.newStructure("expression");
                    StringBuffer sb = new StringBuffer();
                    sb.append(ivTechnicalFieldName);
                    sb.append(",");
                    sb.append("LOW");
                    sb.append(",");
                    sb.append(0);
                    dataBuffer.append(sb.toString());
                    dataBuffer.append(ivType == null ? "" : ivType);
                    dataBuffer.append(content);
                }
            }
            // The second field is checked only when the first one passed, so a bad first value
            // skips the second.
            if (ivUseIntervals && b) {
                b = !ivToField.isInError();
                content = ivToField.getText();
                if (b && dataBuffer != null) {
                    if (content.indexOf("$") != -1) {
                        dataBuffer.newStructure("expression");
                        StringBuffer sb = new StringBuffer();
                        sb.append(ivTechnicalFieldName);
                        sb.append(",");
                        sb.append("HIGH");
                        sb.append(",");
                        sb.append(0);
                        dataBuffer.append(sb.toString());
                        dataBuffer.append(ivType == null ? "" : ivType);
                        dataBuffer.append(content);
                    }
                }
            }
        }
        return b;
    }

    /**
     * This method needs to be called after a call to checkSyntax(). The content
     * of all the fields is inserted to the aOutputBuffer.
     * 
     * @param aOutputBuffer
     *            an output data buffer.
     * 
     * @see R3BatchOutputBuffer
     * @see #checkSyntax
     */
    public void fillOutputBuffer(R3BatchOutputBuffer aOutputBuffer) {
        // The first value always comes first, followed by all includes and then all excludes; a
        // receiver can depend on this order.
        fillOutputBuffer(aOutputBuffer, this);
        if (ivUseExtension) {
            AbstractValue av;
            for (java.util.Iterator i = ivInclusiveValues.iterator(); i.hasNext();) {
                av = (AbstractValue) i.next();
                fillOutputBuffer(aOutputBuffer, av);
            }
            for (java.util.Iterator i = ivExclusiveValues.iterator(); i.hasNext();) {
                av = (AbstractValue) i.next();
                fillOutputBuffer(aOutputBuffer, av);
            }
        }
    }

    /**
     * Writes one selection structure for a multiple selection value.
     * 
     * @param dataBuffer
     *            the output data buffer
     * @param av
     *            the value holding the kind, sign, operation, LOW and HIGH
     *            values
     */
    private void fillOutputBuffer(R3BatchOutputBuffer dataBuffer, AbstractValue av) {
        dataBuffer.newStructure("selection");
        dataBuffer.append(ivTechnicalFieldName == null ? "" : ivTechnicalFieldName);
        dataBuffer.append(ivType == null ? "" : ivType);
        dataBuffer.append(av.ivKind);
        dataBuffer.append(av.ivSign);
        dataBuffer.append(av.ivOperation);
        String valToSelection = "";
        // A hidden element writes empty LOW and HIGH values and an "X" in the hidden column.
        if (ivIsVisible) {
            valToSelection = av.getLowValue();
            valToSelection = valToSelection == null ? "" : valToSelection;
        }
        dataBuffer.append(valToSelection);
        valToSelection = "";
        if (ivIsVisible && ivUseIntervals) {
            valToSelection = av.getHighValue();
            valToSelection = valToSelection == null ? "" : valToSelection;
        }
        dataBuffer.append(valToSelection);
        // The empty appends keep the column count of the selection structure fixed; removing one
        // shifts every later column.
        dataBuffer.append("");
        dataBuffer.append(ivIsVisible ? "" : "X");
        dataBuffer.append("");
        dataBuffer.append(ivSpagpa == null ? "" : ivSpagpa);
    }

    /**
     * Writes one selection structure with the first value of the given
     * SelectionElement, taken from its input fields.
     * 
     * @param dataBuffer
     *            the output data buffer
     * @param selopt
     *            the SelectionElement whose values are written
     */
    private void fillOutputBuffer(R3BatchOutputBuffer dataBuffer, SelectionElement selopt) {
        dataBuffer.newStructure("selection");
        dataBuffer.append(ivTechnicalFieldName == null ? "" : ivTechnicalFieldName);
        dataBuffer.append(selopt.ivType == null ? "" : selopt.ivType);
        dataBuffer.append(selopt.ivKind);
        dataBuffer.append(selopt.ivSign);
        dataBuffer.append(selopt.ivOperation);
        String valToSelection = "";
        if (ivIsVisible) {
            // This reads the fields of selopt, while visibility and intervals come from this
            // element, so the two must match.
            valToSelection = selopt.ivFromField.getText();
            valToSelection = valToSelection == null ? "" : valToSelection;
        }
        dataBuffer.append(valToSelection);
        valToSelection = "";
        if (ivIsVisible && ivUseIntervals) {
            valToSelection = selopt.ivToField.getText();
            valToSelection = valToSelection == null ? "" : valToSelection;
        }
        dataBuffer.append(valToSelection);
        dataBuffer.append("");
        dataBuffer.append(ivIsVisible ? "" : "X");
        dataBuffer.append("");
        // When selopt has a non-null value, this writes the value of this element, not the one
        // from selopt.
        dataBuffer.append(selopt.ivSpagpa == null ? "" : ivSpagpa);
    }

    /**
     * Fill the field of this element with the parameter values we get from the
     * fieldsDescriptionBuffer. In the end of this method the right input field
     * is created.
     * 
     * @param fieldsDescriptionBuffer
     * @param parser
     * @throws ElementException
     */
    void setFields(String fieldsDescriptionBuffer, AbstractParser parser) throws ElementException {
        String[] fields = parser.parseFields(fieldsDescriptionBuffer);
        // Fewer than eighteen fields is an error, while extra fields are allowed and only the
        // nineteenth is used.
        if (fields.length < ivNumberOfFields) {
            throw new ElementException();
        }
        int i = 0;
        ivTechnicalFieldName = fields[i++];
        ivNumber = fields[i++];
        // Integer.parseInt here and for the offset and length is outside the try block, so a bad
        // number ends this method with an unchecked NumberFormatException instead of an
        // ElementException.
        ivOLength = Integer.parseInt(fields[i++]);
        ivType = fields[i++];
        ivDBType = fields[i++];
        ivDBField = fields[i++];
        ivMiscell = fields[i++];
        ivDB = fields[i++];
        ivAppendage = fields[i++];
        ivOffset = Integer.parseInt(fields[i++]);
        ivLength = Integer.parseInt(fields[i++]);
        ivMatchCode = fields[i++];
        ivSpagpa = fields[i++];
        ivLower = fields[i++];
        ivNoselset = fields[i++];
        ivGroupId = fields[i++];
        String flags = fields[i++];
        ivFlags2 = fields[i++];
        // A nineteenth field is read as the localized label text.
        if (fields.length > ivNumberOfFields) // If this is true we have the
                                                // text as the next element.
        {
            ivLocalizedText = fields[i++]; // The optional I18n text
        }
        try {
            // Each bit from 0 to 6 that is set in the decimal flags value goes to gotFlag1; for
            // example, 40 (binary 101000) sets bits 3 and 5, which means no interval and hidden.
            int binaryField1 = Integer.parseInt(flags);
            String flags2x = Integer.toBinaryString(binaryField1);
            int t = 1;
            i = 7;
            // Check the lowest seven bits of the flags field
            for (int j = 0; j < i; j++) {
                if ((binaryField1 & t) / t == 1) {
                    gotFlag1(j);
                }
                t = t << 1;
            }
        } catch (NumberFormatException e) {
            throw new ElementException("Number format exception - " + e);
        }
        // The input length is limited to 14, and the field is built with the limited value.
        if (ivLength > svMaxFieldLength) {
            ivLength = svMaxFieldLength;
        }

        // Here we have the field a text field, a date field or a numeric text
        // field
        if ("D".equals(ivType)) {
            // The kind of field comes from the type: date for "D", numeric for "I" or "N", and
            // text for anything else, including null.
            ivFromField = new R3BatchDateField(ivOLength, ivLength);
            ivFromField.setIsExtended(ivIsExtended);
            // The second field is created only when intervals are used, and the flags must have
            // been applied before this point.
            if (ivUseIntervals) {
                ivToField = new R3BatchDateField(ivOLength, ivLength);
                ivToField.setIsExtended(ivIsExtended);
            }
        } else if ("I".equals(ivType)
                || "N".equals(ivType)) {
            ivFromField = new R3BatchNumericField(ivOLength, ivLength);
            ivFromField.setIsExtended(ivIsExtended);
            if (ivUseIntervals) {
                ivToField = new R3BatchNumericField(ivOLength, ivLength);
                ivToField.setIsExtended(ivIsExtended);
            }
        } else {
            ivFromField = new R3BatchTextField(ivOLength, ivLength);
            ivFromField.setIsExtended(ivIsExtended);
            if (ivUseIntervals) {
                ivToField = new R3BatchTextField(ivOLength, ivLength);
                ivToField.setIsExtended(ivIsExtended);
            }
        }
    }

    /**
     * Sets the internal states of Variables of a SelectionElement depending on
     * that flag which is set.
     * 
     * @param bitnumber
     *            of the flags
     */
    private void gotFlag1(int bitnumber) {
        switch (bitnumber) {
        // Bit 2 turns off the '...' button and the writing of the includes and excludes lists.
        case 2:
            ivUseExtension = false;
            break;
        case 3:
            // Bit 3 removes the second field and sets the single value operation "EQ".
            ivUseIntervals = false;
            ivOperation = "EQ";
            break;
        case 5:
            // hide
            ivIsVisible = false;
            break;
        case 6:
            // mandatory
            ivIsMandatory = true;
            break;
        default:
            break;
        }
    }

    /**
     * Creates an inner panel to a GridBagLayout and puts the fields of this
     * element into it.
     * 
     * @param parentContainer
     *            The panel we are integrated into.
     * @param parentContainerLayout
     *            Handle (by reference to the layout manager) of the container.
     * @param parentContainerConstraint
     *            Constraints for the panel.
     */
    void newupdateLayout(CompositeElement compositeElement, JPanel parentContainer,
            GridBagLayout parentContainerLayout, GridBagConstraints parentContainerConstraint,
            boolean isPane, boolean isEditable) {
        if (ivIsVisible) {
            ivIsEditable = isEditable;
            JPanel jp = new JPanel(true);
            GridBagLayout gb = new GridBagLayout();
            GridBagConstraints gc = new GridBagConstraints();
            gc.weightx = 0.0D;
            gc.weighty = 0.0D;
            gc.gridx = 0;
            gc.gridy = 0;
            gc.gridheight = 1;
            gc.gridwidth = GridBagConstraints.REMAINDER;
            gc.fill = GridBagConstraints.HORIZONTAL;
            gc.anchor = GridBagConstraints.WEST;
            jp.setLayout(gb);
            addLabel(compositeElement, ivLocalizedText, jp, gc, isPane);

            // Here ivLength has already been limited by setFields, so this limit only matters if
            // setFields was skipped.
            int localLength = ivLength < svMaxFieldLength ? ivLength : svMaxFieldLength;
            // A new text field replaces the one built by setFields, losing any date or numeric
            // field and any text already entered.
            ivFromField = new R3BatchTextField(localLength);
            ivFromField.setEditable(ivIsEditable);
            gc.weightx = 0.0D;
            compositeElement.appendComponent(ivFromField, // Element
                    jp, // Container
                    gc, // Layout constraints
                    ivOffset, // Insets
                    localLength, // GridWidth
                    GridBagConstraints.NONE, // Resize width
                    GridBagConstraints.WEST); // Anchor

            // The midpoint of the columns gives (32 + 14 + 57) / 2 = 51, or 48 in a pane, as the
            // column for " to ".
            int additionLengths = (svLabelWidth + svMaxFieldLength + svSecondColumnt) / 2;
            if (isPane) {
                additionLengths -= svIndentWidth;
            }
            // Details with the second field are done in the if statement.
            if (ivUseIntervals) {
                int labelLength = svToLabel.length();
                JLabel jl = new JLabel(svToLabel);
                gc.weightx = 0.0D;
                compositeElement.putComponent(jl, jp, gc, additionLengths, labelLength);

                ivToField = new R3BatchTextField(localLength);
                ivToField.setEditable(ivIsEditable);
                gc.weightx = 0.0D;
                compositeElement.putComponent(ivToField, jp, gc, svSecondColumnt, localLength,
                        GridBagConstraints.NONE, GridBagConstraints.WEST);

            } // End if(...) multiple field or extra field
            if (ivUseExtension) {
                int xColumn;
                int y = 2;
                int xOffset = 0;
                if (ivUseIntervals) {
                    // With intervals the '...' button goes after the second field, at column 57 +
                    // 14 + 3 = 74.
                    xColumn = svSecondColumnt + svMaxFieldLength + 3;
                } else {
                    xColumn = additionLengths;
                }
                JButton selopt_more = new JButton(svButtonLabel);
                gc.weightx = 0.0D;
                compositeElement.putComponent(selopt_more, // component
                        jp, // container
                        gc, // constraint
                        xColumn, // gridx
                        y, // gridy
                        GridBagConstraints.NONE, // intern width
                                                    // adjustment
                        GridBagConstraints.WEST); // Anchor
            }
            // Filler label that takes the remaining width of the line.
            JLabel jl2 = new JLabel();
            gc.weightx = 1.0D;

            compositeElement.appendComponent(jl2, jp, gc, 0, 0);
            compositeElement.putComponent(jp, parentContainer, parentContainerConstraint, 0, 0);

            // Finally to close it off: create a right side margin. We want to
            // keep the right side of the panel empty
            gc.weightx = 1.0D;
            // The same filler label is added again here, so Swing moves it from jp to
            // parentContainer.
            compositeElement.appendComponent(jl2, parentContainer, parentContainerConstraint, 0, 0);
        }
    }

    /**
     * Draws the input fields and puts them to the GridBagLayout of the parent.
     * 
     * @param parentContainer
     *            the parent a GridBagLayout should be added to
     * @param parentContainerLayoutHandle
     *            the (GridBag)LayoutManager of the parent
     * @param parentContainerConstraint
     *            a reference to the constraint that we used for the
     *            SelectionElements
     */
    void updateLayout(CompositeElement compositeElement, JPanel parentContainer,
            GridBagLayout parentContainerLayoutHandle, GridBagConstraints parentContainerConstraint,
            boolean isPane, boolean isEditable) {
        if (ivIsVisible) {
            ivIsEditable = isEditable;
            // The frame is stored here, so the dialogs opened by actionPerformed have no parent
            // until this method has run.
            ivParentFrame = compositeElement.getParentFrame();

            addLabel(compositeElement, ivLocalizedText, parentContainer, parentContainerConstraint,
                    isPane);

            ivFromField.setEditable(ivIsEditable);
            parentContainerConstraint.weightx = 0D;

            // Both buttons take their height from the input field so that they line up with it.
            int bHeight = ivFromField.getPreferredSize().height;
            ivOperationButton.setPreferredSize(new Dimension(svPreferredButtonGraphicalWidth,
                    bHeight));
            ivOperationButton.setText(getButtonLabel(ivSign, ivOperation));
            // A listener is added on every call, so calling this twice makes one click open the
            // dialog twice.
            ivOperationButton.addActionListener(this);
            compositeElement.appendComponent(ivOperationButton, // element,
                    parentContainer, // container,
                    parentContainerConstraint, // layoutHandle,
                    svOpButtonOffset, // offset,
                    svOpButtonWidth, // width,
                    GridBagConstraints.NONE, // horizontalExtend
                    GridBagConstraints.WEST);

            compositeElement.appendComponent(ivFromField, // Element
                    parentContainer, // Container
                    parentContainerConstraint, // Layout constraints
                    ivOffset, // Insets
                    ivLength, // GridWidth
                    GridBagConstraints.NONE, // Resize width
                    GridBagConstraints.WEST); // Anchor

            // The column for " to " is (32 + 14 + 57 + 2 + 1) / 2 = 53, or 50 in a pane.
            int additionLengths = (svLabelWidth + svMaxFieldLength + svSecondColumnt
                    + svOpButtonWidth + svOpButtonOffset) / 2;
            if (isPane) // The label is indented in a pane.
            {
                additionLengths -= svIndentWidth;
            }
            // Details with the second field are done in the if statement.
            if (ivUseIntervals) {
                int oLength = svToLabel.length();
                JLabel jl = new JLabel(svToLabel);
                parentContainerConstraint.weightx = 0D;
                compositeElement.putComponent(jl, // component
                        parentContainer, // container
                        parentContainerConstraint, // constraint
                        additionLengths, // gridx
                        oLength); // occupies 'oLength' columns

                // Uses the field built by setFields; this is non-null here because ivUseIntervals
                // is the same flag that made setFields create it.
                ivToField.setEditable(ivIsEditable);
                parentContainerConstraint.weightx = 0D;
                compositeElement.putComponent(ivToField, // component
                        parentContainer, // container
                        parentContainerConstraint, // constraint
                        svSecondColumnt, // gridx
                        ivLength, // spaceToOccupy
                        GridBagConstraints.NONE, // flag stretchHorizontal
                        GridBagConstraints.WEST); // Anchor
            } // End if(...) multiple field or extra field
            if (ivUseExtension) {
                int xColumn;
                final int y = 2;
                int xOffset = 0;
                if (ivUseIntervals) {
                    xColumn = svSecondColumnt + svMaxFieldLength + 3;
                } else {
                    xColumn = additionLengths;
                }
                JButton selopt_more = new JButton(svButtonLabel);
                selopt_more.setActionCommand(MULTIPLE_SELECTION_COMMAND);
                selopt_more.addActionListener(this);
                selopt_more.setFont(svPreferredButtonFont);
                selopt_more.setPreferredSize(new Dimension(svPreferredButtonGraphicalWidth / 2,
                        bHeight));

                parentContainerConstraint.weightx = 0D;
                compositeElement.putComponent(selopt_more, // component
                        parentContainer, // container
                        parentContainerConstraint, // constraint
                        xColumn, // gridx
                        y, // gridy
                        GridBagConstraints.NONE, // intern width
                                                    // adjustment
                        GridBagConstraints.WEST); // Anchor
            }

            // Filler label that takes the remaining width of the line.
            JLabel jl2 = new JLabel();
            parentContainerConstraint.weightx = 1D;
            compositeElement.appendComponent(jl2, // component
                    parentContainer, // container
                    parentContainerConstraint, // constraint
                    0, 0); // no columns
        }
    }

    /**
     * Creates a new label and adds it to a panel and the layout below. When
     * isPane is true the label width is reduced by the indent width.
     * 
     * @param compositeElement
     *            The composite that contains the label.
     * @param labelText
     *            The text for the label
     * @param parentContainer
     *            The panel that should get that label.
     * @param gridBagConstraints
     *            To adjust size and pisition for the new label.
     * @param isPane
     *            Indicates that the label is shown indented.
     */
    private void addLabel(CompositeElement compositeElement, String labelText, JPanel parentContainer,
            GridBagConstraints gridBagConstraints, boolean isPane) {
        JLabel jl = new JLabel(labelText);
        int localLength;
        if (isPane) {
            // In a pane the label is three columns narrower, so 29 instead of 32.
            localLength = svLabelWidth - svIndentWidth;
        } else {
            localLength = svLabelWidth;
        }
        gridBagConstraints.weightx = 0.0D;
        compositeElement.appendComponent(jl, // element,
                parentContainer, // container,
                gridBagConstraints, // layoutHandle,
                ivOffset, // offset,
                localLength); // width
    }

    /**
     * Applies the values of the AbstractValue to the input fields.
     */
    private void setValue(AbstractValue av, SelectionElement selopt) {
        String lowval = av.getLowValue();
        String hival = av.getHighValue();
        if (selopt.ivFromField != null) {
            // The extended state and the text go to this element's fields, while only the null
            // checks and the kind, sign and operation use selopt.
            ivFromField.setIsExtended(ivIsExtended);
            ivFromField.setText(lowval);
        }
        if (selopt.isUsingIntervals() && selopt.ivToField != null) {
            ivToField.setIsExtended(ivIsExtended);
            ivToField.setText(hival);
        }
        selopt.ivKind = av.getKind();
        selopt.ivSign = av.getSign();
        selopt.ivOperation = av.getOperation();
    }

    /**
     * This method adds a new value to this element. The first value is put
     * into the input fields, every further value is added to the includes or
     * excludes list depending on its sign.
     * 
     * @param newValue
     *            a possible occurency of a value. This may the first or an
     *            include or exclude value.
     * @param isExtended
     *            optional parameter to switch on the field expansion. This is
     *            applied to every application of values.
     */
    protected void addValue(AbstractValue newValue, boolean isExtended) {
        ivIsExtended = isExtended; // if we have extended fields we apply this
                                    // status here.
        if (newValue != null && ivIsVisible) {
            // Only the first value goes into the input fields; later ones are added to a list by
            // their sign.
            if (!ivHasFirstValue) {
                // First value we must add
                setValue(newValue, this);
                ivHasFirstValue = true;
            } else {
                // This is a N-th value, with N > 1
                if ("I".equals(newValue.ivSign)) {
                    ivInclusiveValues.add(newValue);
                } else {
                    ivExclusiveValues.add(newValue);
                }
            }
        }
    }

    /**
     * Defines the reaction on the '...' button or the operator chooser
     * button. We expect only one of our two buttons here...
     * 
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (MULTIPLE_SELECTION_COMMAND.equals(command)) {
            // A new dialog is built for each click; the ivMultipleSelectionPanel field is not used
            // here.
            MultipleSelectionPanel multipleSelectionPanel = new MultipleSelectionPanel(
                    ivParentFrame, this);
            multipleSelectionPanel.initDialog();
        } else if (EDIT_OPERATION_COMMAND.equals(command)) {
            OperationDialog od = new OperationDialog(ivParentFrame,
                    true,
                    !ivIsEditable);
            od.initDialog(this, ivOperationButton);
        }
    }

    /**
     * Answer the standard format for the button label belongign to that sign
     * and operation.
     */
    public static String getButtonLabel(String sign, String oper) {
        // Format is "sign-operation", for example "I-EQ"; the button width of 58 pixels is set for
        // labels of this size.
        return sign + "-" + oper;
    }
}
