package com.syrerio.jsc.tws.util;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This holds the SKIP element from the parser description. It inserts a
 * number of blank lines into the layout.
 */

public class SkipElement extends AbstractInvisibleElement
{
  /**
   * Number of blank lines to be inserted.
   */ 
  int ivYOffset;

  /**
   * Constructor
   */
  public SkipElement()
  {
    ivNumberOfFields = 3;
  }

/**
 * Sets the fields of this element from the element description.
 * @param fieldsDescriptionBuffer java.lang.String
 * @param parser AbstractParser
 * @exception ElementException when the number of fields does not match.
 */
void setFields(String fieldsDescriptionBuffer, AbstractParser parser) throws ElementException
{
  String[] fields = parser.parseFields( fieldsDescriptionBuffer );
  // A SKIP line needs exactly three fields; field 1 is not read.
  if (fields.length != ivNumberOfFields)
  {
    throw new ElementException();
  }
  ivTechnicalFieldName = fields[0];
  // A non-numeric count throws NumberFormatException, not ElementException.
  ivYOffset = Integer.parseInt(fields[2]);
}
void updateLayout(  CompositeElement compositeElement
                  , JPanel parentContainer
                  , GridBagLayout parentContainerLayoutHandle
                  , GridBagConstraints parentContainerConstraint
                  , boolean isPane, boolean isEditable)
{
  // Each row gets a label of its own, and gridy moves down once per row.
  JComponent jc;
  parentContainerConstraint.weightx = 1D;
  parentContainerConstraint.gridwidth = 1;
  for (int i=0; i<ivYOffset; i++)
  {
    jc = new JLabel();
    jc.setVisible(true);
    compositeElement.putComponent(  jc
                                  , parentContainer
                                  , parentContainerConstraint
                                  , 0
                                  , 0
                                  , GridBagConstraints.HORIZONTAL
                                  , GridBagConstraints.CENTER);
    parentContainerConstraint.gridy++;
  }
  // Restores REMAINDER so that components added after this take the rest of the row.
  parentContainerConstraint.gridwidth = GridBagConstraints.REMAINDER;
}
  /**
   * Nothing to do, since a skip element holds no values.
   */
  protected void addValue( AbstractValue newValue, boolean isExtended )
  {
  }

}
