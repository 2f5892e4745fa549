/*
 * Sets the input rules of the text editors for an R/3 job's name, class and target host, and marks
 * the name as required. Every other property or editor type keeps the behaviour of
 * JSGenericCustomizerHandler.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.tws.constraints.R3JobNameTextConstraints;
import com.syrerio.jsc.tws.constraints.R3RunClassTextConstraints;
import com.syrerio.jsc.tws.constraints.R3TargetHostTextConstraints;
import com.syrerio.jsc.tws.editors.TextPropertyEditor;
import com.syrerio.jsc.util.JSGenericCustomizerHandler;

import java.beans.PropertyEditor;

/**
 * Customizer handler of an R/3 job: the rules of its name (required), class and target host.
 */
public class R3DefinitionHandler extends JSGenericCustomizerHandler
{
  public void initPropertyEditor(String name, PropertyEditor pe)
  {
    // Only a TextPropertyEditor takes constraints, so any other editor goes straight to the
    // superclass.
    if (!(pe instanceof TextPropertyEditor))
    {
      super.initPropertyEditor(name, pe);
      return;
    }
    TextPropertyEditor text = (TextPropertyEditor) pe;
    if (name.equals("JobName"))
    {
      text.setConstraints(new R3JobNameTextConstraints(false, true));
      text.setRequiredField(true);
    } else if (name.equals("JobClass"))
      text.setConstraints(new R3RunClassTextConstraints(false, false));
    else if (name.equals("TargetHost"))
      text.setConstraints(new R3TargetHostTextConstraints(false, false));
    else
      super.initPropertyEditor(name, pe);
  }
}
