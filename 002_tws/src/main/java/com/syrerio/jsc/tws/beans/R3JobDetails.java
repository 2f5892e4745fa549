/*
 * Holds one job's details as 22 read-only strings, all empty until init receives a Vector of
 * exactly 22 elements and copies them by position. jobInfoKeyword turns a length-prefixed text
 * record into a Vector of trimmed values. R3JobDetailsBeanInfo binds its descriptors to these
 * getters by method name, so renaming a getter breaks that binding; getLabel backs the
 * heading-only properties there.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.log.Level;

import java.util.ResourceBundle;
import java.util.Vector;

public class R3JobDetails {
    
    
    
    public R3JobDetails() 
    {
        if( JSCTwsBeansLogger.TraceLog.isLogging() )
        {
            JSCTwsBeansLogger.TraceLog.entering( className, "::R3JobDetailsEditor()" );
        }
        if( JSCTwsBeansLogger.TraceLog.isLogging() )
        {
            JSCTwsBeansLogger.TraceLog.exiting( className, "::R3JobDetailsEditor()" );
        }
    }
    
    
    
    
    /**
     * Copies by position: 0 name, 1 id, 2 class, 3 priority, then client, exe host, target, work
     * number and work id, then from 9 to 21 the date, time and name of schedule, last and release,
     * and the date and time of start and end. Here id comes before class, unlike the getter order.
     * Any other size is ignored silently and earlier values stay. values must not be null, and
     * each element must be a String or the cast throws ClassCastException.
     */
    public void init( Vector values )
    {
        if( values.size() == 22 )
        {
            ivJobName    = (String)values.elementAt(0);
            ivJobId      = (String)values.elementAt(1);
            ivJobClass   = (String)values.elementAt(2);
            ivPriority   = (String)values.elementAt(3);
            ivClient     = (String)values.elementAt(4);
            ivExeHost    = (String)values.elementAt(5);
            ivTarget     = (String)values.elementAt(6);
            ivWorkNum    = (String)values.elementAt(7);
            ivWorkID     = (String)values.elementAt(8);
            ivSchedDate  = (String)values.elementAt(9);
            ivSchedTime  = (String)values.elementAt(10);
            ivSchedName  = (String)values.elementAt(11);
            ivLastDate   = (String)values.elementAt(12);
            ivLastTime   = (String)values.elementAt(13);
            ivLastName   = (String)values.elementAt(14);
            ivRelDate    = (String)values.elementAt(15);
            ivRelTime    = (String)values.elementAt(16);
            ivRelName    = (String)values.elementAt(17);
            ivStartDate  = (String)values.elementAt(18);
            ivStartTime  = (String)values.elementAt(19);
            ivEndDate    = (String)values.elementAt(20);
            ivEndTime    = (String)values.elementAt(21);
        }
    }
    
    
    
    
    /**
     * Reads repeated pairs of a 4-character length header and that many characters of value,
     * always starting at offset 8 (the length of "jobinfo" plus one). Example:
     * "%jobinfo0003ABC0002XY" reads header "0003" at 8..12, "ABC" at 12..15, header "0002" at
     * 15..19 and "XY" at 19..21; indexEnd then becomes 25, which is not below the length 21, so it
     * returns [ABC, XY].
     */
    public Vector jobInfoKeyword( String tmp ) throws StringIndexOutOfBoundsException {
        Vector details      = new Vector();
        String keywordName  = "jobinfo";
        int indexStart      = keywordName.length() + 1;
        int indexEnd        = indexStart + 4;
        // The keyword is only tested for presence; where it was found does not move the start
        // offset.
        int keywordIndex    = tmp.indexOf(keywordName); 
        if(keywordIndex != -1)
        {
            // A header is read only if it ends strictly before the end of the text.
            while( indexEnd < tmp.length() )
            {
                try
                {
                    String valSize            = tmp.substring( indexStart, indexEnd );
                    // trim allows space-padded headers such as "  12"; a non-numeric header throws
                    // NumberFormatException, which this catch does not cover.
                    Integer integerCount      = new Integer(valSize.trim());
                    indexStart  = indexEnd;
                    indexEnd   += integerCount.intValue();
                    String value = tmp.substring( indexStart, indexEnd );
                    details.addElement(value.trim());
                    indexStart = indexEnd;
                    indexEnd   = indexStart + 4;
                }
                catch ( StringIndexOutOfBoundsException e )
                {
                    System.err.println( "jobinfo " + e.getMessage() );
                    if( JSCTwsBeansLogger.TraceLog.isLogging() )
                    {
                        JSCTwsBeansLogger.TraceLog.logp( Level.ERROR, className, "::jobInfoKeyword", e.toString() );

                        JSCTwsBeansLogger.TraceLog.throwing( className, "::jobInfoKeyword", e );
                    }
                }
            }
        }
        else
        {
            // The Vector returned is then empty.
            System.err.println( "\"%jobinfo\" keyword not found! ");
        }
        return details;
    }
    
    
    
    
    public String getJobName()
    {
        return ivJobName;
    }
    
    public String getJobClass()
    {
        return ivJobClass;
    }
    
    public String getJobId()
    {
        return ivJobId;
    }
    
    public String getPriority()
    {
        return ivPriority;
    }
    
    public String getClient()
    {
        return ivClient;
    }
    
    public String getExeHost()
    {
        return ivExeHost;
    }
    
    public String getTarget()
    {
        return ivTarget;
    }
    
    public String getWorkNum()
    {
        return ivWorkNum;
    }
    
    public String getWorkID()
    {
        return ivWorkID;
    }
    
    
    public String getSchedDate() 
    {
        return ivSchedDate;
    }
    
    
    public String getSchedTime() 
    {
        return ivSchedTime;
    }
    
    
    public String getSchedName() 
    {
        return ivSchedName;
    }

    
    
    
    
    public String getLastDate()
    {
        return ivLastDate;
    }
    
    public String getLastTime()
    {
        return ivLastTime;
    }
    
    public String getLastName() 
    {
        return ivLastName;
    }
       
    
    
    
    
    public String getRelDate()
    {
        return ivRelDate;
    }
    
    public String getRelTime() 
    {
        return ivRelTime;
    }
    
    public String getRelName()
    {
        return ivRelName;
    }
 
    
    
    
    public String getStartDate()
    {
        return ivStartDate;
    }
    
    public String getStartTime() 
    {
        return ivStartTime;
    }
      
   
    public String getEndDate()
    {
        return ivEndDate;
    }
    
    public String getEndTime() 
    {
        return ivEndTime;
    }
      
    
    
    
    /**
     * Returns an empty value for the heading properties, which need a readable getter but carry no
     * data.
     */
    public String getLabel()
    {
        return "";
    }
    
    /**
     * Loaded for each instance; getBundle throws MissingResourceException if the bundle is absent,
     * which makes construction fail.
     */
    private ResourceBundle nlsResources =  ResourceBundle.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources");
    private String ivJobName   = "";
    private String ivJobClass  = "";
    private String ivJobId     = "";
    private String ivPriority  = "";
    private String ivClient    = "";
    private String ivExeHost   = "";
    private String ivTarget    = "";
    private String ivWorkNum   = "";
    private String ivWorkID    = "";
    private String ivSchedDate = "";
    private String ivSchedTime = "";
    private String ivSchedName = "";
    private String ivLastDate  = "";
    private String ivLastTime  = "";
    private String ivLastName  = "";
    private String ivRelDate   = "";
    private String ivRelTime   = "";
    private String ivRelName   = "";
    private String ivStartDate = "";
    private String ivStartTime = "";
    private String ivEndDate   = "";
    private String ivEndTime   = "";
    
    private final static String className = "com.syrerio.jsc.tws.beans.R3JobDetailsEditor";
}
