package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.beans.DomainInstanceFilter;
import com.syrerio.jsc.tws.beans.DomainInstanceHeader;
import com.syrerio.jsc.tws.beans.JSCTwsBeansLogger;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.uif.core.UFModel;

import java.util.Vector;

/**
 * The DomainInstanceQueryResult class extends MaeBaseQueryResult and uses
 * the EngineServices in order to perform queries to TWS 
 * engines.
 * 
 */

public class DomainInstanceQueryResult extends MaeBaseQueryResult
{
	/**
	 * The string names the beans package, not this one; it only labels trace entries.
	 */
	private static final String className = "com.syrerio.jsc.tws.beans.DomainInstanceQueryResult";

    public boolean load( JssModelFilter filter ) throws JSException
    {
        return load( (UFModel)filter );
    }

	/**
     * Loads the domain instances of an engine as domain instance header objects 
     * into this vector.
     *
     * @param   filter           The filter that should be applied when 
     *                           loading domain instances.
     * @return                   Returns <code>true</code> if more domain
     *                           instances may be loaded. Otherwise 
     *                           <code>false</code> is returned.
     */
	public boolean load(UFModel filter) throws JSException
	{
    	if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
    		JSCTwsBeansLogger.TraceLog.entering(className, 
    			                                 "::load(UFModel)");
    	}
    
         boolean moreDomains = false;
         Vector domains = null;
         
         // Filters of any other type load nothing and return false.
         if (filter instanceof DomainInstanceFilter)
         {
            EngineServices ew = (EngineServices)this.getEngine().getServices();
            DomainInstanceFilter instFilter = (DomainInstanceFilter)filter;
            domains = new Vector( 0 );

            // The shared iterator keeps the position, so repeated calls page through the domain
            // instances in chunks.
            moreDomains = ew.listDomainInstances( instFilter, 
                                                    domains,
                                                    this.ivQueryIterator );
                                                    
            int actualLoadSize=domains.size();
            
            // An empty chunk ends loading with false regardless of what the engine returned.
            if ( actualLoadSize == 0 ){
                
                this.ivCurrentLoadSize=0;
                if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
                    JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                          "::load(UFModel)");
                }
                
                return false;
            }
            
            addAll( domains );
            
            // The lock is on the old Integer object, which is replaced inside the block.
            synchronized(this.ivQueryResultSize){
                this.ivQueryResultSize=new Integer(size());
            }
            // Only the size of this chunk is recorded here; the total is held in
            // ivQueryResultSize.
            this.ivCurrentLoadSize=actualLoadSize;
            
            if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
                JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                      "::load(UFModel))");
            }
            return moreDomains;
         }
         if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
             JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                   "::load(UFModel))");
         }
         
         return false;    
	}
	
	/**
     * Finds domain instance header objects from a engine according 
     * to the domain instance filter. The result will be merged into the 
     * supplied vectors. 
     *
     * @param   filter The filter that should be applied when loading 
     *                 domain instances.
     * @param   source The vector that will be used as input when
     *                 merging a result into it.
     * 
     * @param   indexes A vector that will contain an index array (Integer)
     *                  which will point out where in the newly constructed
     *                  result a set of elements are stored.
     */
	public boolean load(	UFModel 	filter, 
							Vector 		source, 
							Vector 		indexes)
            throws JSException
	{
            boolean moreDomains = false;
        Vector newDomains = null;

        if ( !(filter instanceof DomainInstanceFilter) )
        {
            return false;
        }
        
        EngineServices ew = (EngineServices)this.getEngine().getServices();
        // The chunk size comes from the engine on every merge load, replacing any earlier setting.
        this.ivQueryIterator.setIteratorSize(this.getEngine().getIteratorSize());
        DomainInstanceFilter instFilter = (DomainInstanceFilter)filter;
        newDomains = new Vector( 0 );
        
        moreDomains = ew.listDomainInstances( instFilter, newDomains, this.ivQueryIterator );
        
        int actualLoadSize=newDomains.size();
        
        if ( actualLoadSize == 0 ){
            
            this.ivCurrentLoadSize=0;
            if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
                JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                      "::load(UFModel)");
            }
            
            return false;
        }
        
        DomainInstanceHeader domInstHdr = null;

		for (int i=0; i<newDomains.size(); i++)
		{
			domInstHdr = (DomainInstanceHeader)newDomains.elementAt(i);
			// The header is appended first so that size()-1 gives its position in this result.
			this.addElement(domInstHdr);
			
			// Matching is by id; a removal shifts later elements down and the next one is skipped
			// because j still advances.
			for (int j=0; j<source.size(); j++)
			{
				Object obj = source.elementAt(j);
				if (obj instanceof DomainInstanceHeader)
				{
					if (domInstHdr.getId().equals(((DomainInstanceHeader)obj).getId()))
					{
						indexes.addElement(new Integer(size()-1));
						source.removeElementAt(j);
					}
				}
			}
		}
        // The lock is taken on the old Integer object, which is then replaced.
        synchronized(this.ivQueryResultSize){
            this.ivQueryResultSize=new Integer(size());
        }
        this.ivCurrentLoadSize=actualLoadSize;
		return moreDomains;
	}	
}
