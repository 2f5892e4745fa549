package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JSIterator;
import com.syrerio.jsc.queries.JSQueryResult;
import com.syrerio.jsc.tws.beans.JSCTwsBeansLogger;
import com.syrerio.uif.core.UFModel;

import java.util.Vector;

/**
 * The class <code>MaeBaseQueryResult</code> is the base class of the TWS
 * query results in this package. For example, it is used to hold
 * calendar header objects.
 */

public abstract class MaeBaseQueryResult extends JSQueryResult
{
    private static final String className = "com.syrerio.jsc.tws.beans.MaeBaseQueryResult";
  
    /**
     * The default chunk size of 10000 holds until setEngine or clearResult replaces it with the
     * engine's size.
     */
    public MaeBaseQueryResult( ){
// Query chunk size is set to 10000...
        super.ivQueryIterator.setIteratorSize(10000);
    }

    /** 
     * Method should be implemented in order to choose with which filter
     * a engine should be called.
     * 
     * @param        filter                  The filter that should be used
     *                                       when querying engines.
     * @return                               Returns if more objects can
     *                                       be loaded.
     */
    public abstract boolean load(UFModel filter) throws JSException;
    
    public abstract boolean load(UFModel filter, Vector target, Vector index) throws JSException;

    /** 
     * Updates the iterator chunk size.
     */
    protected void setIteratorSize(int size){
        super.ivQueryIterator.setIteratorSize(size);
    }

    /**
     * Clears this result and tries to release
     * any associated resources.
     */
    public void clearResult() throws JSException{
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
            JSCTwsBeansLogger.TraceLog.entering(className,
                                                  "::clearResult()");
        }
        // A new iterator restarts paging from the beginning; getEngine() must already be set or
        // the next line fails.
        super.ivQueryIterator=new JSIterator();
        super.ivQueryIterator.setIteratorSize(getEngine().getIteratorSize());
        this.removeAllElements();
        // A new Integer replaces the size, so code that locks on this field afterward uses a
        // different object.
        super.ivQueryResultSize=new Integer(0);
        super.ivCurrentLoadSize=0;
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
            JSCTwsBeansLogger.TraceLog.exiting(className,
                                                  "::clearResult()");
        }
    }

    /**
     * Stops the loading.
     */
    public void stopLoading(){
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
            JSCTwsBeansLogger.TraceLog.entering(className,
                                                  "::stopLoading()");
        }
        // Destroying the iterator ends paging; the iterator is not replaced here, so clearResult
        // is needed before loading again.
        super.ivQueryIterator.destroy();
        super.ivCurrentLoadSize=0;
        if ( JSCTwsBeansLogger.TraceLog.isLogging() ){
            JSCTwsBeansLogger.TraceLog.exiting(className,
                                                  "::stopLoading()");
        }
    }

    public void setEngine( JSEngine jsEngine ){
        super.setEngine(jsEngine);
        // The engine's chunk size replaces the default; a null engine fails here.
        super.ivQueryIterator.setIteratorSize(jsEngine.getIteratorSize());
    }
}
