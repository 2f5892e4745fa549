package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.InetJobDependencyExt;
import com.syrerio.Maestro.InetJobDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.JobDependency;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.tws.util.InetDependencyValidator;

import java.beans.PropertyVetoException;

/**
 * External object INetDependency
 *
 */


public class InetDependency extends com.syrerio.jsc.beans.JssExtJob
{
    /*------------------------------- ATTRIBUTES -------------------------------*/
    /**
     * If it is an network dependence
     *
     */
    boolean isINetDep = false;
    /**
     * networkDependence string
     *
     */
    String ivINetDepValue = "";

    /**
     * Save  networkDependence string
     *
     */
    String save_INetDep = "";

    /**
     * Network agent
     */
    private String ivNetAgent = "";

    /**
     * Dependency value
     */
    private String ivDependency = "";

    /**
     * Saved network agent and dependency value
     */
    private String save_NetAgent = "";
    private String save_Dependency = "";

    /**
     * Constructor.
     * @param jse the JS engine
     */
    public InetDependency(JSEngine jse)
    {
        super();
        setJSEngine(jse);
        // A new object built with this constructor is always a network dependency until
        // init(boolean) says otherwise.
        isINetDep = true;
    }

    public void init(boolean is)
    {
        isINetDep = is;
    }
    /**
     * Fill the Corba structure
     * @param to the structure where copy
     */
   public void toData(JobDependency to)
    {
       super.toData(to);

       to.condition = new AnyImpl();

       InetJobDependencyExt tcExt = new InetJobDependencyExt();
       tcExt.inetDep = getINetDependencyString();
       Property tp = new Property();
       tp.name = "TWS";
       tp.data = new AnyImpl();

       InetJobDependencyExtHelper.insert(tp.data, tcExt);
       to.properties = new Property[]{tp};
   }
   /**
    * Init fields
    * @param from the structure where copy
    */
   public void init(JobDependency from)
   {
        // Throws if properties is null; only the first property is read.
        if(from.properties.length > 0)
        {
           InetJobDependencyExt tcExt =
            InetJobDependencyExtHelper.
                   extract( (from.properties[0]).data);
           ivINetDepValue = tcExt.inetDep;
           split(ivINetDepValue);
        }
       else
           // No network dependency data: plain job dependency
           super.init(from);

   }

   /**
    * The value is split at the first "::", e.g. "AGENT::WS#JOB" gives agent "AGENT" and
    * dependency "WS#JOB"; with no separator the agent keeps its old value.
    */
   private void split(String value)
   {
            int i = value.indexOf("::");
            if (i!=-1)
            {
               ivNetAgent = new String(value.substring(0, i));
               ivDependency = new String(value.
                                         substring(i+2, value.length()));
            }
            else
                ivDependency = new String(value);
   }
   /**
    * This method will be used after perform modify action
    * on object: typically it controls if the new object
    * is consistent.
    * @throws PropertyVetoException if objects are NOT consistent
    * @exception PropertyVetoException if validation fails.
    */
   public void validate() throws PropertyVetoException
   {
       InetDependencyValidator.validate(this, ivNetAgent, ivDependency);
   }

    /**
     * Getter for property name.
     * @return the external dependency value
     */
    public String getName()
    {
        return getINetDependencyString();
    }

    /**
     * Getter for property name.
     * @return the external dependency value
     */
    public String getFullName()
    {
        return getINetDependencyString();
    }

    /**
     * Tells if this is a INet dependency
     * @return true if is a INet dependency otherwise false
     */
    public boolean isINetDependency()
    {
        return isINetDep;
    }
    /**
     * clone method.
     * @return The clone of current object.
     */
    public Object clone()
    {
        return super.clone();
    }

    public boolean isExternal()
    {
        return true;
    }

    public boolean canEdit()
    {
        return false;
    }
    public void saveSettings()
    {
        super.saveSettings();
        save_INetDep = ivINetDepValue;
        save_NetAgent = ivNetAgent;
        save_Dependency = ivDependency;
    }
    /**
     * The joined string and the agent and dependency parts are restored to their values at
     * saveSettings.
     */
    public void rollbackSettings()
    {
        super.rollbackSettings();
        ivINetDepValue = save_INetDep;
        ivNetAgent = save_NetAgent;
        ivDependency = save_Dependency;

    }
    /**
     * The string is rebuilt from the parts before committing, so edits made through setNetAgent or
     * setDependency reach toData.
     */
    public void commitSettings()
    {
        buildInetString();
        super.commitSettings();
        save_INetDep = "";
    }

    public String  getINetDependencyString()
    {
       return ivINetDepValue;
    }

    public void setINetDependencyString(String inet) throws
    PropertyVetoException {
        String oldINet = ivINetDepValue;

        vetoListeners.fireVetoableChange("INetDepString",
                                         oldINet, inet);
        ivINetDepValue = inet ;
        if (inet != null)
            split(inet);
        changeListeners.firePropertyChange("INetDepString",
                oldINet, ivINetDepValue);

    }

    public String getNetAgent() {

        return ivNetAgent;
    }
    public void setNetAgent(String na)
    {
        ivNetAgent = na;

    }
    public String getDependency()
    {
        return ivDependency;

    }
    public void setDependency(String d)
    {
        ivDependency = d;
    }

    /**
     * From attributes it will be build the single string
     * without any check of consistency.
     */
    public void buildInetString()
    {
        // With an empty agent this still gives a leading "::", e.g. "::WS#JOB".
        ivINetDepValue = ivNetAgent + "::" + ivDependency;
    }
}
