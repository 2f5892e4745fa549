package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.uif.dialogs.find.LookInAreaInterface;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.omg.CORBA.Any;

/**
  * JssJobFilter implementation class.  JssJobFilter is a Bean
  * Containier implementation which contains filter data for use
  * in filtering jobs in the various JSS Engine related Views.
  * This base implementation is independant of the content of those
  * views.
  *
  * @see	com.syrerio.jsc.beans.JssModelFilter
  */
public class JssJobFilter extends JssModelFilter
{

  /**
    * Simple constructor for JssJobFilter
    */
  public JssJobFilter()
  {
    super();    

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::JssJobFilter()");

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::JssJobFilter()");
  }

  /**
    * Private constructor for JssJobFilter; the flag is not used.
    */
  private JssJobFilter(boolean clone)
  {
    super();    

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::JssJobFilter(boolean)");

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::JssJobFilter(boolean)");
  }

  /** 
    * Set the contained JSEngine.
    *
    * @param	engine The JSEngine object
    */
  public void setJSEngine(JSEngine engine)
  {
    ivEngine	= engine;
  }

  /** 
    * Get the contained JSEngine.
    *
    * @return	The JSEngine object
    */
  public JSEngine getJSEngine()
  {
    return ivEngine;
  }

  /**
    * Register listener to be notified when a property changes
    * in JssJobFilter object.
    * 
    * @param	listener The PropertyChangeListener where the listener
    *		is registered.
    *	
    * @see	java.beans.PropertyChangeListener
    */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::addPropertyChangeListener(PropertyChangeListener)");

    // The support object is created lazily, so setters fire no events until a listener has been
    // added.
    if(pcs == null)  
      pcs = new PropertyChangeSupport(this);

    pcs.addPropertyChangeListener(listener);

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::addPropertyChangeListener(PropertyChangeListener)");
  }

  /**
    * Unregister the property change listener
    * 
    * @param	listener The property change listener to be unregistered.
    *	
    * @see	java.beans.PropertyChangeListener
    */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::removePropertyChangeListener(PropertyChangeListener)");

    if(pcs != null)
      pcs.removePropertyChangeListener(listener);	  

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::removePropertyChangeListener(PropertyChangeListener)");
  }
 
  /**
    * Clone hook for JssJobFilter; this base implementation
    * creates no copy.
    *
    * @return	Always null.
    */
  public static JssJobFilter makeClone(JssJobFilter source)
  {
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::makeClone(JssJobFilter)");

    JssJobFilter clone	= null;
  
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::makeClone(JssJobFilter)");

    return clone;
  }

  /**
    * Initialization hook from another JssJobFilter; this base
    * implementation copies nothing.
    *
    * @param	source The JssJobFilter object to initialize from.
    *
    */
  protected void init(JssJobFilter source)
  {
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::init(JssJobFilter)");


    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::init(JssJobFilter)");
  }

  /**
    * Returns the fixed number of filter items of a job filter.
    * 
    * @return The number of filter items in the job filter container.
    */
  public int countFilterItems()
  {
    // Fixed at 3, matching the job, job stream and CPU name items below, even though
    // listFilterItems returns null.
    return  3;
  }

  /**
    * Lists the filter values; this base implementation has none.
    *
    * @return Always null.
    */
  public synchronized Any[] listFilterItems()
  {
    return null;
  }

  /**
    * Refreshes the current JssJobFilterEditor, if there is one,
    * with this JssJobFilter object.
    *
    * @see	com.syrerio.jsc.tws.beans.JssJobFilterEditor
    */
  public void resetPropertyEditor()
  {
    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(className,
					  "::resetPropertyEditor()");

    if(ivFilterEditor != null)
      ((JssJobFilterEditor)ivFilterEditor).setObject(this);

    if(JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(className,
					 "::resetPropertyEditor()");
  }

  /**
    * Answer the receiver's Property Editor or GUI
    * widget for purposes of viewing or updating the receiver.  In creating
    * the Editor or GUI widget, this implementation passes this JssJobFilter
    * object to its JssJobFilterEditor object---so it can use it as it wants
    *
    * @return A component suitable for 
    *              viewing or updating the JssJobFilter object.
    *		   
    */
  public Component getPropertyEditor()
  {
    return getPropertyEditor(true);
  }

  /**
    * Answer the receiver's Property Editor or GUI
    * widget for purposes of viewing or updating the receiver.  In creating
    * the Editor or GUI widget, this implementation passes this JssJobFilter
    * object to its JssJobFilterEditor object---so it can use it as it wants
    *
    * @param	editable Passed to the JssJobFilterEditor constructor.
    *
    * @return A component suitable for 
    *              viewing or updating the JssJobFilter object.
    *		   
    */
  public Component getPropertyEditor(boolean editable)
  {
    // A new editor replaces the previous one on every call; resetPropertyEditor and
    // customizeForLookInArea use only the latest one.
    ivFilterEditor = new JssJobFilterEditor(editable);

    ((JssJobFilterEditor)ivFilterEditor).setObject(this);

    return ivFilterEditor;
  }

  public boolean containsJobName()
  {
    return true;
  }

  public String getJobName()
  {
    // An unset name reads as the empty string, so callers never get null.
    if (jobName == null)
    {
      return "";
    }

    return jobName;
  }

  public void setJobName(String object)
  {
    // Copies the string; passing null throws NullPointerException, so a name cannot be cleared
    // back to null this way.
    jobName = new String(object);

    // All three setters fire under the same property name "name" with a null old value, so
    // listeners cannot tell which field changed, and an event fires even when the value is
    // unchanged.
    if (pcs != null)
      pcs.firePropertyChange("name", null, object);
  }

  public boolean containsJobStreamName()
  {
    return true;
  }

  public String getJobStreamName()
  {
    if (jobStreamName == null)
    {
      return "";
    }

    return jobStreamName;
  }

  public void setJobStreamName(String object)
  {
    jobStreamName = new String(object);

    if (pcs != null)
      pcs.firePropertyChange("name", null, object);
  }

  public boolean containsCpuName()
  {
    return true;
  }

  public String getCpuName()
  {
    if (cpuName == null)
    {
      return "";
    }

    return cpuName;
  }

  public void setCpuName(String name)
  {
    cpuName = new String(name);

    if (pcs != null)
      pcs.firePropertyChange("name", null, name);
  }
 
  
  public void customizeForLookInArea(LookInAreaInterface lia)
  {
     // Assumes getPropertyEditor was called first; otherwise ivFilterEditor is null when a
     // JobLookInArea is passed.
     if (lia instanceof JobLookInArea) {
       ((JssJobFilterEditor)ivFilterEditor).hideNameField();
     }
  }


  protected String	jobName = null;
  protected String      jobStreamName = null;
  protected String      cpuName = null;

  protected JSEngine            ivEngine;

  protected PropertyChangeSupport pcs = null;

  private static final String	className = "com.syrerio.jsc.tws.beans.JssJobFilter";

  protected static final String STRING_ANY           = "*";
}
