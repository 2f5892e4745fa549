package com.syrerio.jsc.tws.editors;

import com.syrerio.Maestro.Parm;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSSearchToolGUI;
import com.syrerio.jsc.tws.beans.ParmSearchEngine;
import com.syrerio.jsc.tws.constraints.JobScriptTextConstraints;
import com.syrerio.jsc.tws.util.TWSSearchToolGUI;
import com.syrerio.jsc.util.widgets.FormattedText;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;

/**
 * Job script file name editor: FilePathEditor extended with
 * Parameter Dialog suppot.
 */
public class JobScriptEditor extends FilePathEditor 
                                implements Searchable {

   /** Default number of columns for internal text field of this editor. */
   private static final int DEFAULT_COLUMN_WIDTH   =   30;
   /** String used to identify when the parameter action command is called. */
   private static final String PARAM_BUTTON_ACTION_COMMAND = "ShowParamDialog";

   /** The button that opens the parameter dialog */
   private JButton ivParamButton =   null;

   /** The scheduling engine to be used */
   private JSEngine ivJobSchedulingEngine =   null;

   /** The search tool used to key parameters */
   private JSSearchToolGUI ivSearchTool =   null;

   /** The search result */
   private Object ivSearchResult =   null;

   /**
    * Constructs a new job script editor.
    */
   public JobScriptEditor() {

      JButton button = null;
      TextConstraints constr = null;

      //set default constraints for job script text field
      constr = new JobScriptTextConstraints(false, false);
      setConstraints(constr);
      // set default columns for job script text field
      setColumns(DEFAULT_COLUMN_WIDTH);
      // strings appended when editing
      setResultAppended(true);
      //create button to invoke paramterd dialog
      button =
         new JButton(NLS_RESOURCES.getString("AddParam"));
      button.setMargin(new Insets(1, 1, 1, 1));
      button.setActionCommand(PARAM_BUTTON_ACTION_COMMAND);
      // set constraints
      gbConstr.gridx = 0;
      gbConstr.gridy = 1;
      gbConstr.fill = GridBagConstraints.NONE;
      gbConstr.anchor = GridBagConstraints.NORTHWEST;
      gbConstr.insets = new Insets(6, 0, 0, 0);
      // The button sits on row 1, below the text field, and is top-left aligned without
      // stretching.
      gbl.setConstraints(button, gbConstr);
      // add the parameter dialog button.
      setParamButton(button);
      
   }

   /**
    * Gets the button used to activate the parameter dialog.
    * @return the button to activate the parameter dialog.
    */
   public JButton getParamButton() {
     
     return ivParamButton;
     
   }

   /**
    * Sets the button used to activate the parameter dialog
    * @param b the button used to activate the parameter dialog
    */
   public synchronized void setParamButton(JButton b) {

      if (b == null) {

         return;

      }
      // Re-setting the same button returns early so the listener is not registered twice.
      if (b == ivParamButton) {

         return;

      }
      // The old button is unhooked and removed so that only one button is shown and reacts.
      if (ivParamButton != null) {

         ivParamButton.removeActionListener(this);
         remove(ivParamButton);

      }

      ivParamButton = b;
      ivParamButton.addActionListener(this);
      add(ivParamButton);

   }
   
   /**
    * Gets the job scheduling engine that is used to query pre-defined parameters
    * @return the job scheduling engine that is used to query pre-defined parameters
    */
   public JSEngine getJobSchedulingEngine() {
      
      return ivJobSchedulingEngine;
     
   }
   
   /**
    * Sets the job scheduling engine that is used to query pre-defined parameters
    * @param e the job scheduling engine that is used to query pre-defined parameters
    */
   public synchronized void setJobSchedulingEngine(JSEngine e) {

      if (e == null) {

         return;

      }
      // The search tool is rebuilt only when the engine actually changes; null is ignored.
      if (e == ivJobSchedulingEngine) {

         return;

      }
      
      ivJobSchedulingEngine = e;
      createParamSearchTool();

   }
   
   /**
    * Gets the search result resulting of the search for parameters. The object
    * returned is a <code>Parm</code> instance.
    * @return the search result resulting of the search for parameters
    */
   public Object getSearchResult() {
      
      return ivSearchResult;
      
   }
   
   /**
    * Gets an extension to the search result.
    * @return an extension to the search result
    */
   public Object getSearchResultExt() {
   
      return null;
      
   }

   /* 
    * Overrides from TextPropertyEditor
    */
  public void actionPerformed(ActionEvent e) {

      // Clicks on the parameter button open the parameter search; all other actions go to the
      // superclass.
      if (e.getSource() == getParamButton()) {
        
         paramButtonActivated(e);
        
      } else {
        
         super.actionPerformed(e);
        
      }

   }
  
  /*
   * Overrides from TextPropertyEditor.
   */
   public void propertyChange(PropertyChangeEvent e) {

      String value = null;
      String temp = null;
      JSSearchToolGUI pst = null;

      pst = getParamSearchTool();
      // Only events from the parameter search tool are handled here; others go to the superclass.
      if (e.getSource() == pst) {

         //set focus on editor. Note that ONLY textField/string component
         // of this editor is an instance of FormattedText
         ft.requestFocus();
         if (e.getNewValue() != null) {
            
            this.setSearchResult(e.getNewValue());
            value = getSearchResultValue(getSearchResult());
            //if find result is to be appended to current value
            if (isResultAppended()) {
               
               //if user had put cursor inside text field, append
               //new value to string to the left of the cursor
               if (ivInitFocus > -1) {
   
                  temp = getAsText();
                  // substring throws if the saved position exceeds the current text length.
                  String preCursor = temp.substring(0, ivInitFocus);
                  String postCursor = temp.substring(ivInitFocus);
                  value = appendText(preCursor, value).concat(postCursor);
               
               } else {
               
                  value = appendText(getAsText(), value);
               
               }
               
            }
            setValue(value);
            
         }

         // This fires even when the new value is null, so listeners get the current field value in
         // every case.
         fire(null, ft.getValue());
         
      } else {
        
         super.propertyChange(e);
         
      }

   }
   
   /**
    * Create the search tool for this editor.
    */
   protected synchronized void createParamSearchTool() {

      JSSearchToolGUI stPreliminary = null;
      ParmSearchEngine pse =   null;
      String t = null;

      // creates the search engine
      pse = new ParmSearchEngine();
      pse.setJSEngine(getJobSchedulingEngine());
      
      t = NLS_RESOURCES.getString("FindParameter.TITLE");

      // No look-in area is passed; parameters are searched only through the engine and find field.
      stPreliminary = 
         new TWSSearchToolGUI(null, pse, t);
      // show the find area in the preliminary panel
      stPreliminary.setFindAreaVisible(true);
      stPreliminary.setFindFieldColumns(16);
      setParamSearchTool(stPreliminary);

   }   

   /**
    * Get the search tool for this editor.
    * @return the search tool for this editor.
    */
   protected JSSearchToolGUI getParamSearchTool() {

      return ivSearchTool;

   }

   /**
    * Sets the actual result of the search tool.
    * @param sr the new actual result of the search tool.
    */
   protected synchronized void setSearchResult(Object sr) {

      // Identity comparison only: an equal but different object still replaces the stored result.
      if (sr == ivSearchResult) {

         return;

      }
      ivSearchResult = sr;

   }

   /**
    * Gets the part to be assigned to this property of the actual search result.
    * @param s the actual search result
    * @return the part to be assigned to this property of the actual search
    * result
    */
   protected String getSearchResultValue(Object s) {

      String result = null;

      if (s != null) {
         
         if (s instanceof Parm) {
            
            result = ((Parm) s).name;
         
         } else {
            
            result = new String("");
         
         }
         
      } else {
         
         result = new String("");
      
      }
      return result;

   }

   /**
    * Sets the search tool for this editor.
    * @param tool the search tool to set
    */
   protected synchronized void setParamSearchTool(JSSearchToolGUI tool) {
      
      if (tool == null) {
         
         return;
         
      }
      
      if (tool == ivSearchTool) {
         
         return;
         
      }
      
      if (ivSearchTool != null) {
         
         ivSearchTool.removePropertyChangeListener(this);
         
      }
      
      ivSearchTool = tool;
      // The old tool is detached first so its events no longer reach this editor.
      ivSearchTool.addPropertyChangeListener(this);
      
   }

   /**
    * Called when the action performed on dialog button is activated.
    * @param e the action event
    */
   protected void paramButtonActivated(ActionEvent e) {

      JSSearchToolGUI pst = getParamSearchTool();

      if (pst != null) {

         pst.show(getTopLevelAncestor());
         // The owning window is disabled while the search tool is shown.
         getTopLevelAncestor().setEnabled(false); 

      }

   }

   /**
    * Appends the second line of text to the first line of text.
    * @param currentValue the first line of text.
    * @param newValue the second line of text.
    * @return the appended string of text.
    */
   protected String appendText(String currentValue, String newValue) {

      String result = null;

      if (currentValue == null) {

         currentValue = new String("");

      }
      if (newValue == null) {

         newValue = new String("");

      }
      if (!currentValue.equals("")) {
         
         if (!newValue.equals("")) {

            // Parameters are wrapped in carets. Example: "run" with "P" gives "run^P^"; with an
            // empty current value, "^P^".
            result = currentValue + "^" + newValue + "^";

         } else {
            
            // An empty new value leaves non-empty text unchanged.
            result = currentValue;
            
         }

      } else {

         // Here an empty new value still yields "^^".
         result = "^" + newValue + "^"; 
      }

      return result;

   }
   
   /**
    * Sets the initial focus to the specified position.
    * @param pos the position where focus must be set
    */
   public void setInitFocus(int pos) {
      
      ivInitFocus = pos;
      
   }
   
   /*
    * Overrides from TextPropertyEditor.
    */
   public void focusGained(FocusEvent fe) {
     
      super.focusGained(fe);
      
   }
   
   /*
    * Overrides from TextPropertyEditor.
    * Stores the position of the cursor in the text field before losing focus.
    */
   public void focusLost(FocusEvent fe) {
     
      if (fe.getSource() instanceof FormattedText) {
         
         // The caret is saved so a later search result can be inserted at that position.
         ivInitFocus = ft.getSelectionStart();
         
      }
      super.focusLost(fe);
      
   }
   
}
