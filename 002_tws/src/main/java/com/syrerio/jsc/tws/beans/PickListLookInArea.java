package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.search.JSLookInAreaInterface;
import com.syrerio.jsc.util.JSUtil;
import com.syrerio.uif.dialogs.find.NotCorrectDataException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Pick list look in
 */
public class PickListLookInArea extends JPanel
        implements JSLookInAreaInterface, java.beans.PropertyChangeListener
{
   private static final String className = "com.syrerio.jsc.tws.beans.PickListLookInArea";

   /**
    * Shared by all instances and loaded when the class loads.
    */
   static private ResourceBundle cvNLSResources = ResourceBundle
         .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

   /**
    * The pick-list type is passed to the filter only inside createPropertyEditor, so set it before
    * that call.
    */
   public int typeList = 0;

   private String ivHelpMapId = "VariantEditor.HELP";

   /**
    * PickListFilter instance
    */
   private PickListFilter ivFilter;

   /**
    * PickListFilter editor
    */
   private JComponent ivFilterEditor;

   /**
    * whether the editor was created editable
    */
   private boolean ivEditable;

   /**
    * PickList Look In Area constructor
    */

   public PickListLookInArea()
   {
      super();
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
         JSCTwsBeansLogger.TraceLog.entering(className,
               "::PickListLookInArea()");
      }

      this.setName("PickListLookInArea");
      this.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
      this.setSize(20, 40);
      this.setFont(new Font("Dialog", Font.PLAIN, 12));
      this.setForeground(new Color(0));
      this.setBackground(new Color(0xcccccc));
      // the filter of an area shown without its editor, until createPropertyEditor makes one
      ivFilter = new PickListFilter();

      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
         JSCTwsBeansLogger.TraceLog.exiting(className,
               "::PickListLookInArea()");
      }

   }

   /**
    * sets the help map ID
    */
   public void setHelpMapIdOption(String helpMapIdOption)
   {
      this.ivHelpMapId = helpMapIdOption;
   }

   /**
    * gets the help map ID
    */
   public String getHelpMapIdOption()
   {
      return (this.ivHelpMapId);
   }


   /**
    * set JSEngine instance for the the component to be able to set its access (
    * bean )
    */
   public void setJSEngine(JSEngine engine)
   {
      ivEngine = engine;
   }

   //-----------------------------------------------------------

   public void setTypePickList(int typeList)
   {
      this.typeList = typeList;
   }

   public int getTypePickList()
   {
      return (typeList);
   }


   //------------------------------------------------------------
   /**
    * creates a PickListFilterEditor
    * 
    * @param editable
    *           whether it is editable.
    */
   public void createPropertyEditor(boolean editable)
   {
      // Each call makes a new filter and editor and adds them to this panel. The layout switches
      // from the constructor's FlowLayout to BorderLayout so the editor fills the centre.
      ivFilter = new PickListFilter();
      // Changes in the filter are passed on as a "Where" property change from this panel.
      ivFilter.addPropertyChangeListener(this);

      ivFilter.setTypePickList(typeList);
      JPanel p = new JPanel();
      p.setName("p");
      p.setBorder(new javax.swing.border.EmptyBorder(3, 3, 3, 3));
      this.setLayout(new BorderLayout());
      p.setLayout(new BorderLayout());
      ivEditable = editable;
      ivFilterEditor = (javax.swing.JComponent) ivFilter
            .getPropertyEditor(editable);

      p.add("Center", ivFilterEditor);
      this.add("Center", p);

   }

   //--------------------- interface JSLookInAreaInterface methods
   /**
    * get PickListFilter instance
    * 
    * @exception NotCorrectDataException
    *               if the where to look in is not correct, this is thrown. It
    *               was designed to give info about which part (area) of the
    *               panel has not correct data.
    */
   public Object getWhereToLookIn() throws NotCorrectDataException
   {

      // Returns the live filter, not a copy; this method never throws NotCorrectDataException.
      return (ivFilter);
   }

   public javax.swing.JComponent getGraphicalAppearance()
   {
      return (this);
   }

   /**
    * set Where to lookin instance
    */
   public void setWhereToLookIn(Object whereToLookIn)
   {
      // Stores a clone, so later edits to the caller's filter do not affect this panel. If an
      // editor exists, it is rebuilt on the clone, which then sends the change events.
      ivFilter = (PickListFilter.makeClone((PickListFilter) whereToLookIn));
      if (ivFilterEditor != null)
      {
         ivFilter.addPropertyChangeListener(this);
         ivFilter.setTypePickList(typeList);
         JComponent p = (JComponent) ivFilterEditor.getParent();
         p.remove(ivFilterEditor);
         ivFilterEditor = (JComponent) ivFilter.getPropertyEditor(ivEditable);
         p.add("Center", ivFilterEditor);
         p.revalidate();
         p.repaint();
      }
   }

   /**
    * propertyChange
    */
   public void propertyChange(java.beans.PropertyChangeEvent theChange)
   {

      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
         JSCTwsBeansLogger.TraceLog.entering(className,
               "::propertyChange(PropertyChangeEvent)");
      }
      JSUtil.debug("PickListLookInArea::",
            "itemStateChanged ");
      try
      {

         // The old value is always "", so listeners always see the new filter as a change.
         this.firePropertyChange("Where", "", getWhereToLookIn());
      }
      catch (Exception e)
      {
         if (JSCTwsBeansLogger.TraceLog.isLogging())
         {
            JSCTwsBeansLogger.TraceLog.logp(Level.ERROR, className, 
                  "::propertyChange(PropertyChangeEvent)", 
                  e.toString());
            JSCTwsBeansLogger.TraceLog.throwing(className, 
                  "::propertyChange(PropertyChangeEvent)", 
                  e);
         }
      }
      if (JSCTwsBeansLogger.TraceLog.isLogging())
      {
         JSCTwsBeansLogger.TraceLog.exiting(className,
               "::propertyChange(PropertyChangeEvent))");
      }
   }

   //--------- private variables ---------------
   private JSEngine ivEngine = null;
}
