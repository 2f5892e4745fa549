package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.beans.CalendarFilter;
import com.syrerio.jsc.tws.beans.CalendarHeader;
import com.syrerio.jsc.tws.beans.JSCTwsBeansLogger;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.uif.core.UFModel;

import java.util.Vector;

/**
 * The CalendarQueryResult class extends MaeBaseQueryResult and uses
 * the EngineServices in order to perform queries to TWS 
 * engines.
 * 
 */
public class CalendarQueryResult extends MaeBaseQueryResult
{
    /**
     * The string names the beans package, not this one; it only labels trace entries.
     */
    private static final String className = "com.syrerio.jsc.tws.beans.CalendarQueryResult";

    public boolean load(JssModelFilter filter) throws JSException
    {
        // The cast is always legal for a CalendarFilter; any other filter ends in the false branch
        // of load(UFModel).
        return load((UFModel)filter);
    }
 
    /**
     * Loads calendar definition header objects from an engine according to 
     * the supplied filter. 
     *
     * @param   filter           The filter thats should be used when loading 
     *                           calendar definitions.
     * @return                   Returns <code>true</code> when more calendar 
     *                           definitions may be loaded, otherwise 
     *                           <code>false</code> is returned.
     */
    public boolean load(UFModel filter) throws JSException
    {
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
            JSCTwsBeansLogger.TraceLog.entering(className, 
                                                 "::load(UFModel)");
        }
        
        boolean moreCals = false;
       Vector multiCalDefinitions = null;
       
       // Any filter that is not a CalendarFilter loads nothing and returns false, leaving this
       // result unchanged.
       if (filter instanceof CalendarFilter)
       {
          CalendarFilter calFilter = (CalendarFilter)filter;
          EngineServices ew = (EngineServices)this.getEngine().getServices();
          multiCalDefinitions = new Vector(0);
          
          // The shared iterator carries the position between calls, so each call fetches the next
          // chunk and the return value tells whether another chunk exists.
          moreCals = ew.listCalendars(calFilter, multiCalDefinitions, this.ivQueryIterator );
          
          int actualLoadSize = multiCalDefinitions.size();
          
          // An empty chunk returns false even if the engine reported more, and the exit trace is
          // not written on this path.
          if ( actualLoadSize == 0 ){
              
              this.ivCurrentLoadSize = 0;
              return false;
          }
         
          addAll( multiCalDefinitions );
          
          // The lock is taken on the old Integer object; the field is then replaced, so later
          // callers lock a different object.
          synchronized( this.ivQueryResultSize ){
              this.ivQueryResultSize = new Integer(size());
          }
          // ivCurrentLoadSize counts only this chunk, while ivQueryResultSize counts everything
          // held so far.
          this.ivCurrentLoadSize = actualLoadSize;

          if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
              JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                    "::load(UFModel)");
          }
          return moreCals;       
       }

       if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
           JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                 "::load(UFModel)");
       }
       return false;
   }
   
    /**
     * Loads calendar header objects from a engine according to the supplied
     * filter. The result will be merged into the supplied vectors. 
     *
     * @param   filter   The filter that should be used when loading 
     *                   calendar definitions.
     * @param   source   The vector with the old calendar headers. An old
     *                   object with the same id as a newly loaded one is
     *                   removed from it.
     *
     * @param  indexes   The vector that receives Integers pointing at
     *                   the positions in this result of the newly loaded
     *                   objects that replaced an object of the 
     * 					 <code>source</code> vector.
     */
    public boolean load(UFModel filter, 
							Vector 		source, 
							Vector 		indexes)
        throws JSException
    {
        boolean 		moreCals = false;
        Vector 			newCal 	= null;
        CalendarHeader 	calHdr = null;
        int actualLoadSize = 0;
        
        if ( !(filter instanceof CalendarFilter) )
        {
            return false;
        }
        
        // The chunk size is reread from the engine on every merge load, replacing whatever
        // setIteratorSize set.
        this.ivQueryIterator.setIteratorSize(this.getEngine().getIteratorSize());

        CalendarFilter nativeFilter = (CalendarFilter)filter;

        EngineServices ew = (EngineServices)this.getEngine().getServices();

        newCal = new Vector(0);
        
        moreCals = ew.listCalendars(nativeFilter, 
                                            newCal,
                                            this.ivQueryIterator);
       
        actualLoadSize = newCal.size();
        
        if ( actualLoadSize == 0 ){
            
            this.ivCurrentLoadSize = 0;
            
            return false;
        }
        
        // Merging starts here...
	for (int i=0; i<newCal.size(); i++)
	{
	    calHdr = (CalendarHeader)newCal.elementAt(i);
	    // Each new header is appended before the scan, so size()-1 is its position; with 5 items
	    // held, the sixth is at index 5.
	    this.addElement(calHdr);
			
	    // The scan goes on after a removal without stepping j back, so an element that shifts into
	    // slot j is skipped and a second header with the same id can stay in source.
	    for (int j=0; j<source.size(); j++)
	    {
		Object obj = source.elementAt(j);
		if (obj instanceof CalendarHeader)
		{
		    if (calHdr.getId().equals(((CalendarHeader)obj).getId()))
		    {
		        indexes.addElement(new Integer(size()-1));
		        source.removeElementAt(j);
		    }
		}
	    }
	}
        synchronized( this.ivQueryResultSize ){
            this.ivQueryResultSize = new Integer(size());
        }
        this.ivCurrentLoadSize = actualLoadSize;
        
        return moreCals;
    }
}
