package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.BMStatus;
import com.syrerio.jsc.beans.JSEngine;

/**
 * Static access to per-engine data, cached by engine name so that each name has one
 * EngineInfoData.
 */
public class EngineInfo 
  extends com.syrerio.jsc.beans.EngineInfo {
  /**
   * Returns the data for a given engine. If no data exist it's created
   * and added to the data hashmap.
   * 
   * @param engine the engine whose data is to be returned
   * @return data of the engine
   * 
   */
  public static EngineInfoData getEngineInfoData(JSEngine engine) {
    EngineInfoData data = null;
    String name = engine.getName();
    
    // The cache is keyed by name, so two engine objects with the same name share one entry, built
    // from whichever was asked for first.
    data = (EngineInfoData)ivData.get(name);
    if (data == null) {
      // A new entry reads the engine's data at once; data that could not be read are not kept,
      // so the next question reads the engine again.
      data = new EngineInfoData(engine);
      if (data.initialize())
        ivData.put(name, data);
    }
    return data;
  }
  


	/**
	 * Returns whether the database of the engine is visible
	 * @param engine
	 * @return true if the database is visible
	 */
	public static boolean getDBvisible(JSEngine engine) {
		// True only after an initialize() on an engine of version 8.2.0 or later; otherwise false.
		return getEngineInfoData(engine).getDBvisible();
	}
    

    /**
     * Gets the Maestro version
     * 
     * @param engine engine for which the version should be found
     * @return the Maestro version
     */
    public static String getMaeVersion(JSEngine engine) {
      return getEngineInfoData(engine).getMaeVersion();
    }  
    /**
     * Gets the master domain
     * 
     * @param engine engine for which the master domain should be found
     * @return the master domain
     */
    public static String getMasterDomain(JSEngine engine) {
      return getEngineInfoData(engine).getMasterDomain();
    }  
    
    /**
     * Gets the master Workstation
     * 
     * @param engine engine for which the master  workstation should be found
     * @return the master  workstation
     */
    public static String getMasterCpu(JSEngine engine) {
      return getEngineInfoData(engine).getMasterCpu();
    }  

    /**
     * Gets this workstation
     * 
     * @param engine engine for which this workstation should be found
     * @return this workstation
     */
    public static String getThisCpu(JSEngine engine) {
      return getEngineInfoData(engine).getThisCpu();
    }  
    
    
    /**
     * Returns the timezone of master's database
     * @param engine The engine the domain belongs to.
     * @return the timezone of master's database
     */
    public static String getMasterDatabaseTimeZone(JSEngine engine) {
      return getEngineInfoData(engine).getMasterDatabaseTimeZone();
    }

    /**
     * Returns the timezone of master's plan
     * @param engine The engine the domain belongs to.
     * @return The timezone of master's plan
     */
    public static String getMasterPlanTimeZone(JSEngine engine) {
      return getEngineInfoData(engine).getMasterPlanTimeZone();
    }

    /**
     * Returns the state of time zone support
     * @param engine The engine the domain belongs to.
     * @return enabled or disabled
     */
    public static boolean isTimeZoneEnabled(JSEngine engine) {
      return getEngineInfoData(engine).isTimeZoneEnabled();
    }

    /**
     * Gets the current schedule date
     * 
     * @param engine engine for which the current schedule date should be found
     * @return the schedule date
     */
    public static long getCurrentSchedDate(JSEngine engine) {
      return getEngineInfoData(engine).getCurrentSchedDate();
    } 

    /**
     * Gets the plan run number
     * 
     * @param engine engine for which the plan run number should be found
     * @return the plan run number
     */
    public static long getPlanRunNumber(JSEngine engine) {
      // Unlike the other getters, this re-reads the engine each time, because the run number can
      // change between calls.
      EngineInfoData data = getEngineInfoData(engine);
      // get values that may have changed
      data.initialize();
      return data.getPlanRunNumber();
    }
    
    /** 
     * Gets the Batchman status
     * 
     * @param engine - the engine, the plan belongs to
     * @return value
     */
    public static BMStatus getBatchmanStatus(JSEngine engine) {
      return getEngineInfoData(engine).getBatchmanStatus();
    }
    
    /**
     * Returns if database is expanded
     *
     * @param engine The engine the plan belongs to
     * @return true if database is expanded; false, otherwise
     */
    public static boolean isDbExpanded(JSEngine engine) {
      return getEngineInfoData(engine).isDbExpanded();
    }

    /**
     * Returns if plan is expanded
     *
     * @param engine The engine the plan belongs to
     * @return true if plan is expanded; false, otherwise
     */
    public static boolean isPlanExpanded(JSEngine engine) {
      return getEngineInfoData(engine).isPlanExpanded();
    }  
    
    /**
     * Returns the start-setting of the plan.
     *
     * @param engine The engine the plan belongs to
     * @return The start-setting of the plan.
     */
    public static long getStartOfDay(JSEngine engine) {
      return getEngineInfoData(engine).getStartOfDay();
    }  
    
    /**
     * Returns the audit level of the database.
     * @param engine The engine the plan belongs to
     * @return The database audit level
     */
    public static short getDatabaseAuditLevel(JSEngine engine) {
      return getEngineInfoData(engine).getDatabaseAuditLevel();
    }
    
    /**
     * Returns the audit level of the plan.
     * @param engine The engine the plan belongs to
     * @return The plan audit level
     */
    public static short getPlanAuditLevel(JSEngine engine) {
      return getEngineInfoData(engine).getPlanAuditLevel();
    }  
}
