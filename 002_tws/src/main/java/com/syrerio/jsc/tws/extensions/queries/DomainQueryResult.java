package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.Maestro.DatabaseHelper;
import com.syrerio.Maestro.DomainListHolder;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.beans.DomainFilter;
import com.syrerio.jsc.tws.beans.DomainHeader;
import com.syrerio.jsc.tws.beans.JSCTwsBeansLogger;
import com.syrerio.jsc.tws.extensions.MaestroServices;
import com.syrerio.uif.core.UFModel;

import java.util.Vector;

/**
 * The DomainQueryResult is used to load domain definitions according to a supplied
 * filter. The domain definitions will be stored as domain definition header in this
 * class. The class uses MaestroServices when performing operations.
 * 
 */

public class DomainQueryResult extends MaeBaseQueryResult
{
	/**
	 * The string names the beans package, not this one; it only labels trace entries.
	 */
	private static final String className = "com.syrerio.jsc.tws.beans.DomainQueryResult";

    public boolean load( JssModelFilter filter ) throws JSException
    {
        return load( (UFModel)filter );
    }

    /** 
	 * Loads all domain defintions of an engine, except the master domain, as
	 * domain definition header objects into this vector. 
	 *
	 * @param filter The filter that should be applied when 
	 * loading domain definitions.
	 * @return Returns <code>true</code> if more domain
	 * definitions may be loaded. Otherwise 
	 * <code>false</code> is returned.
	 */
	public boolean load(UFModel filter) throws JSException
	{
    	if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
    		JSCTwsBeansLogger.TraceLog.entering(className, 
    			                                 "::load(UFModel)");
    	}
    
		DomainHeader 		domainHeader 	= null;
		DomainListHolder	domainListHolder= new DomainListHolder( );
		boolean 				moreDomains 	= false;

		if (filter instanceof DomainFilter)
		{
			DomainFilter domainFilter = (DomainFilter)filter;
			
			// The database reference is narrowed before the call, and the filter items must be
			// AnyImpl instances or the cast fails.
			moreDomains = MaestroServices.listDomains(
                    DatabaseHelper.narrow(this.getEngine().getServices().getDatabaseRep()),
                          (AnyImpl[])domainFilter.listFilterItems(), 
                          domainListHolder, 
                          this.ivQueryIterator );
                                                                
			// A null list counts as nothing loaded, and load returns false even if more domains
			// were reported.
			if( ( domainListHolder!=null ) && 
                            ( domainListHolder.value!=null ) )
			{

				// Domains named exactly MASTERDM are left out of this result; the comparison is
				// case sensitive.
				String masterDomain = new String("MASTERDM");

				for (int i=0; i<domainListHolder.value.length; i++)
				{
					if (!domainListHolder.value[i].name.equals(masterDomain))
					{
						domainHeader = new DomainHeader( );
                        domainHeader.setJSEngine( this.getEngine() );
						domainHeader.init(domainListHolder.value[i]);
						this.addElement(domainHeader);
					}
				}
                synchronized(this.ivQueryResultSize){
                    this.ivQueryResultSize=new Integer(size());
                }
                // The load size counts every domain returned, including any MASTERDM that was
                // skipped, so it can be one more than the number of headers added.
                this.ivCurrentLoadSize=domainListHolder.value.length;

				if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
					JSCTwsBeansLogger.TraceLog.exiting(className, 
						                                  "::load(UFModel)");
				}
				
				return moreDomains;
			}

            this.ivCurrentLoadSize=0;
            if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
                JSCTwsBeansLogger.TraceLog.exiting(className, 
                                                      "::load(UFModel)");
            }
            return false;
		}
		
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
			JSCTwsBeansLogger.TraceLog.exiting(className, 
				                                  "::load(UFModel)");
		}
		return false;        
	}

	/** Loads all domain definitions of an engine as header objects into this vector and
	 * merges them with the header objects of the target vector.
	 *
	 * @param filter
	 * The filter that should be applied when loading header information.
	 * @param target
	 * The vector that should be checked with. Objects in it with the same id as a newly
	 * loaded object are removed from it.
	 * @param indexes
	 * The vector that receives the positions (Integer) in this result of the newly loaded
	 * objects that replaced an object of the target vector.
     *
     * @see DomainFilter
	 */
	public boolean load(UFModel filter, Vector target, Vector indexes)
		throws JSException
	{
		// Unlike the single-filter load, this merge keeps MASTERDM.
		DomainListHolder	domainListHolder = new DomainListHolder();
		boolean				moreDomains	= false;
		DomainHeader	domainHeader = null;
		
		if (filter instanceof DomainFilter)
		{
			DomainFilter dFilter = (DomainFilter)filter;
			
			// The chunk size is reread from the engine before each merge load.
			this.ivQueryIterator.setIteratorSize(this.getEngine().getIteratorSize());
			moreDomains = MaestroServices.listDomains(
                                       DatabaseHelper.narrow(this.getEngine().getServices().getDatabaseRep()),
				                                                     (AnyImpl[])dFilter.listFilterItems(),
				                                                     domainListHolder,
                                                                     this.ivQueryIterator);
			if( (domainListHolder!=null) && (domainListHolder.value!=null)){
				for (int i=0; i<domainListHolder.value.length; i++){
					domainHeader = new DomainHeader( );
                    domainHeader.setJSEngine( this.getEngine() );
					domainHeader.init(domainListHolder.value[i]);
					this.addElement(domainHeader);
			
					// Targets are matched by id, and the header's position is size()-1 because it
					// was appended just before; because j still advances after a removal, the
					// element that shifts into slot j is skipped.
					for (int j=0; j<target.size(); j++){
						Object obj = target.elementAt(j);
						
						if (obj instanceof DomainHeader)
						{
							if (domainHeader.getId().equals(((DomainHeader)obj).getId()))
							{
								indexes.addElement(new Integer(size()-1));
								target.removeElementAt(j);
							}
						}
					}
				}
                synchronized(this.ivQueryResultSize){
                    this.ivQueryResultSize=new Integer(size());
                }
                // This is the number of domains in this chunk, not the total held.
                this.ivCurrentLoadSize=domainListHolder.value.length;
				return moreDomains;
			}

            this.ivCurrentLoadSize=0;
            // A null list clears the load size and returns false.
            return false;
		}
		
        return false;        
	}
}
