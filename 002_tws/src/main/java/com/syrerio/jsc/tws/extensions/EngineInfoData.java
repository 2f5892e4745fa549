/*
 * Caches one engine's scheduler information in fields, filled either by initialize(), which
 * queries the engine through MaestroServices, or by refresh(), which copies from a holder the
 * caller already has. The getters only return the last copied values and make no remote call, so a
 * caller that needs current figures runs initialize() first. ivEngine must be set through
 * setEngine() before initialize() runs. For engines at version 8.2.0 or later, initialize() makes
 * a second call to read the database visibility flag.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.BMStatus;
import com.syrerio.Maestro.Engine;
import com.syrerio.Maestro.EngineHelper;
import com.syrerio.Maestro.EngineInformationEXT82Holder;
import com.syrerio.Maestro.EngineInformationHolder;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.calendar.CalendarUtil;

public class EngineInfoData extends com.syrerio.jsc.beans.EngineInfoData {

	
	/**
	 * These hold the values from the last successful copy and stay null until then.
	 */
	private String ivMaeVersion;
	private String ivMasterDomain;
	private String ivMasterCpu;
	
    private String ivMasterDatabaseTimeZone;
    private String ivMasterPlanTimeZone;
    private String ivThisCpu;
    private boolean ivTimeZoneEnabled;
    
    /**
     * Visibility of the database
     */
    private boolean ivMaeDBvisible;
    
    /**
     * The schedule date of the current plan
     */
    private long ivCurrentSchedDate;
    
    /**
     * The plan run number
     */
    private long ivPlanRunNumber;
    
    
    /**
     * Batchman status
     */
    private BMStatus ivBatchmanStatus;
    
    /**
     * True if database is expanded
     */
    private boolean ivDbExpanded;
    
    /**
     * True if plan is expanded
     */
    private boolean ivPlanExpanded;
    
    /**
     * Start of planning period of the current plan
     */
    private long ivStartOfDay;
    
    /**
     * Audit level of the database
     */
    private short ivDbAuditLevel;
    
    /**
     * Audit level of the plan
     */
    private short ivPlanAuditLevel;
    
    /**
     * Source of the scheduler reference used by initialize(); refresh() does not need it.
     */
    private JSEngine ivEngine;

    private static final String className = "com.syrerio.jsc.tws.beans.EngineInfoData";
    
	/**
	 * The base constructor hands the engine to setEngine().
	 */
	public EngineInfoData(JSEngine engine) {
		super(engine);

	}
	  /**
	   * Reads the current data of the engine, for example the plan run 
	   * number may change from time to time.
	   *
	   * @return false if the engine could not be read
	   */
	  public boolean initialize() {
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
	      JSCTwsExtensionsLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.EngineInfoData",
	                                            "::initialize()");
	    boolean read = false;
	    try {
	      EngineInformationHolder holder = new EngineInformationHolder();
          // A null ivEngine raises NullPointerException here, and it is not caught because only
          // JSException is handled below.
          Engine myEngine = EngineHelper.narrow(ivEngine.getServices().getSchedulerRep());
          // The holder is filled before any field is touched, so if this call throws JSException
          // every field keeps its previous value.
          MaestroServices.getEngineInformation(myEngine,holder);
	      ivMaeVersion = holder.value.maeVersion;
	      ivMasterDomain = holder.value.masterDomain;
	      ivMasterCpu = holder.value.masterCpu;
	      ivMasterDatabaseTimeZone = holder.value.masterDBTimeZone;
	      ivMasterPlanTimeZone = holder.value.masterPlanTimeZone;
	      ivThisCpu = holder.value.thisCpu;
	      ivCurrentSchedDate = holder.value.currentSchedDate;
	      ivPlanRunNumber = holder.value.planRunNumber;
	      ivBatchmanStatus = holder.value.engineStatus;
	      ivDbExpanded = holder.value.dbExpanded;
	      ivPlanExpanded = holder.value.planExpanded;
	      ivTimeZoneEnabled = holder.value.timeZoneEnabled;
	      // startOfDay arrives as an int and is stored as a long through CalendarUtil.timeFromInt;
	      // refresh() uses the same conversion.
	      ivStartOfDay = CalendarUtil.timeFromInt(holder.value.startOfDay);
	      ivDbAuditLevel = holder.value.dbAuditLevel;
	      ivPlanAuditLevel = holder.value.planAuditLevel;
	      // compareVersionTo gives 0 or more for 8.2.0 and later. Older engines skip the extended
	      // call, so ivMaeDBvisible keeps its earlier value, which is false on a new object.
	      if(getEngine().compareVersionTo(8,2,0) >= 0 )  {
	    	  EngineInformationEXT82Holder holder82 = new EngineInformationEXT82Holder();
	    	  MaestroServices.getEngineInformationExt82(myEngine,holder82);
	    	  ivMaeDBvisible = holder82.value.is_db_vis;
	      }
	      // read becomes true only when all assignments and, where made, the extended call
	      // succeed. A JSException from the extended call leaves the base fields already updated
	      // but still returns false.
	      read = true;
	    }
	    catch (JSException vetoException) {
	      // Only JSException is handled, and it is only traced; other runtime exceptions reach the
	      // caller and skip the exit trace.
	      if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
	        JSCTwsExtensionsLogger.TraceLog.logp(Level.ERROR,
	                                          "com.syrerio.jsc.tws.beans.EngineInfoData",
	                                          "::initialize()",vetoException.toString());
	        JSCTwsExtensionsLogger.TraceLog.throwing("com.syrerio.jsc.tws.beans.EngineInfoData",
	                                              "::initialize()",vetoException);
	      }
	    }
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
	      JSCTwsExtensionsLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.EngineInfoData",
	                                           "::initialize()");
	    return read;
	  }

	  /**
	   * Sets new engine data.
	   * 
	   * @param holder new data for engine
	   */
	  public void refresh(EngineInformationHolder holder) {
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
	      JSCTwsExtensionsLogger.TraceLog.entering("com.syrerio.jsc.tws.beans.EngineInfoData",
	                                            "::refresh(EngineInformationHolder)");
	      // Copies the same fields as initialize() except ivMaeDBvisible, which stays unchanged. A
	      // holder with a null value throws NullPointerException before any field is set.
	      ivMaeVersion = holder.value.maeVersion;
	      ivMasterDomain = holder.value.masterDomain;
	      ivMasterCpu = holder.value.masterCpu;
	      ivMasterDatabaseTimeZone = holder.value.masterDBTimeZone;
	      ivMasterPlanTimeZone = holder.value.masterPlanTimeZone;
	      ivThisCpu = holder.value.thisCpu;
	      ivCurrentSchedDate = holder.value.currentSchedDate;
	      ivPlanRunNumber = holder.value.planRunNumber;
	      ivBatchmanStatus = holder.value.engineStatus;
	      ivDbExpanded = holder.value.dbExpanded;
	      ivPlanExpanded = holder.value.planExpanded;
	      ivTimeZoneEnabled = holder.value.timeZoneEnabled;
	      ivStartOfDay = CalendarUtil.timeFromInt(holder.value.startOfDay);
	      ivDbAuditLevel = holder.value.dbAuditLevel;
	      ivPlanAuditLevel = holder.value.planAuditLevel;
	      
	    if (JSCTwsExtensionsLogger.TraceLog.isLogging())
	      JSCTwsExtensionsLogger.TraceLog.exiting("com.syrerio.jsc.tws.beans.EngineInfoData",
	                                           "::refresh(EngineInformationHolder)");
	  }
	  
	/**
	 * Reflects only the last extended read on an 8.2.0 or later engine; refresh() never changes
	 * it.
	 */
	public boolean getDBvisible() {
		return ivMaeDBvisible;
	}
    public String getMaeVersion() {
        return ivMaeVersion;
      }

	public String getMasterDomain() {
		return ivMasterDomain;
	}
    public String getMasterCpu() {
        return ivMasterCpu;
      }

	public  String getThisCpu(){
		return  ivThisCpu;
	}
	public String getMasterDatabaseTimeZone() {
		return ivMasterDatabaseTimeZone;
	}
	public String getMasterPlanTimeZone() {
		return ivMasterPlanTimeZone;
	}
	public boolean isTimeZoneEnabled() {
		return ivTimeZoneEnabled;
	}
	public long getCurrentSchedDate() {
		return ivCurrentSchedDate;
	}
	/**
	 * No query is made here, so the number is current only as of the last initialize() or
	 * refresh().
	 */
	public long getPlanRunNumber() {
		return ivPlanRunNumber;
	}
	public BMStatus getBatchmanStatus() {
		return ivBatchmanStatus;
	}
	public boolean isDbExpanded() {
		return ivDbExpanded;
	}
	public boolean isPlanExpanded() {
		return ivPlanExpanded;
	}
	public long getStartOfDay() {
		return ivStartOfDay;
	}
	public short getDatabaseAuditLevel() {
		return ivDbAuditLevel;
	}
	public short getPlanAuditLevel() {
		return ivPlanAuditLevel;
	}
	/**
	 * The version check in initialize() goes through this getter, so an override also changes
	 * which engines get the extended call.
	 */
	public JSEngine getEngine() {
		return ivEngine;
	}
	public void setEngine(JSEngine engine) {
		this.ivEngine = engine;
	}
}
