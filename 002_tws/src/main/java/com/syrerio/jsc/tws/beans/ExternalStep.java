package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.beans.JssModelComp;

import java.util.ResourceBundle;

/**
 * Class to represent a generic Externaljcl. 
 *
 */
public class ExternalStep extends JssModelComp {

    
    protected String ivJobName = "";
    protected String ivUserName = "";
    protected String ivParameter = "";
    protected boolean ivWait = false;
    protected String ivTarget = "";
    
    
    /**
     * Loaded per instance; a missing bundle makes construction fail.
     */
    private ResourceBundle nlsResources = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");


    private final static String className = "com.syrerio.jsc.tws.beans.ExternalStep";
    
	
	/**
	 * 
	 * The job name 
	 * 
	 */
	public void setJobName(String jobName) {
		ivJobName = jobName;
	}
	 
	public String getJobName() {
		return ivJobName;
	}
	
    
    /**
     * <p>Method to set the user name
     * <p>
     * @param userName - String containing the user name
     */
    public void setUserName(String userName) {
        ivUserName = userName;
    }

    
    /**
    * <p>Method to return user name
    * <p> 
    * @return String containing user name 
    */
    public String getUserName() {
        return ivUserName;
    }
    
    /**
     * <p>Method to set the parameter
     * <p>
     * @param parameter - String containing the parameter
     */
	public void setParameter(String parameter) {
		ivParameter = parameter;
	}

	
	/**
	* <p>Method to return the parameter
	* <p> 
	* @return String containing the parameter 
	*/
	public String getParameter() {
		return ivParameter;
	}

	/**
	 * 
	 * Returns the wait flag value 
	 * 
	 * @return value of wait flag
	 */
	public boolean getWait() {
		return ivWait;
	}
	
	/**
	 * 
	 * Sets the wait flag 
	 * 
	 * @param wait
	 */
	public void setWait( boolean wait ) {
		ivWait = wait;
	}
	
	
	/**
	 * Returns the target system 
	 * 
	 * @return Returns the target system 
	 */
	public String getTarget() {
		return ivTarget;
	}
	
	/**
	 * Sets the target system 
	 * 
	 * @param target the target system 
	 */
	public void setTarget(String target) {
		ivTarget = target;
	}
	
	/**
	 * <p>Returns the Model object presentation name 
	 * @return Returns the Model object presentation name 
	 */
	public String getModelPresentationName() {
		// Looked up each call, so a missing key fails here rather than at construction.
		return nlsResources.getString("External.LABEL");
	}

}
