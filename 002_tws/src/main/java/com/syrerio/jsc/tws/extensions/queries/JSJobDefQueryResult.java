package com.syrerio.jsc.tws.extensions.queries;

import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.beans.JSCTwsBeansLogger;
import com.syrerio.jsc.tws.beans.JssJobDefFilter;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.uif.core.UFModel;

import java.util.Vector;

/**
 * The JobDefQueryResult is used to load job definitions according to a supplied
 * filter. The job definitions will be stored as job definition header in this
 * class. The class uses the EngineServices when performing operations.
 */
public class JSJobDefQueryResult extends MaeBaseQueryResult {
  /**
   * The string names the beans package, not this one; it only labels trace entries.
   */
  private static final String className = "com.syrerio.jsc.tws.beans.JSJobDefQueryResult";

  public boolean load(JssModelFilter filter) throws JSException {
    return load((UFModel)filter);
  }

  /**
   * Loads all job defintions of an engine as job definition header objects
   * into this vector.
   * 
   * @param filter The filter that should be applied when loading job definitions.
   * @return Returns <code>true</code> if more job definitions may be loaded. Otherwise
   *         <code>false</code> is returned.
   */
  @Override
  public boolean load(UFModel filter) throws JSException {
    if (JSCTwsBeansLogger.TraceLog.isLogging()) {
      JSCTwsBeansLogger.TraceLog.entering(JSJobDefQueryResult.className, "::load(UFModel)");
    }
    boolean moreJobDefinitions = false;
    Vector jobDefinitions = null;
    
    // Only a JssJobDefFilter triggers a query; any other filter returns false and leaves the
    // contents as they were.
    if (filter instanceof JssJobDefFilter) {
      JssJobDefFilter jobDefFilter = (JssJobDefFilter)filter;
      
      EngineServices ew = (EngineServices)this.getEngine().getServices();
      jobDefinitions = new Vector(0);
      // The shared iterator moves forward one chunk on each call, so calling again continues where
      // the last call stopped.
      moreJobDefinitions = ew.listJobDefinitions(jobDefFilter, jobDefinitions, this.ivQueryIterator );
      
      int actualLoadSize = jobDefinitions.size();

      // An empty chunk returns false without writing the exit trace.
      if (actualLoadSize == 0) {
        this.ivCurrentLoadSize = 0;
        return false;
      }
      
      addAll(jobDefinitions);
      
      // The lock is taken on the old Integer object, which is replaced inside the block.
      synchronized(this.ivQueryResultSize) {
        this.ivQueryResultSize = new Integer(size());
      }
      this.ivCurrentLoadSize = actualLoadSize;
      
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
        JSCTwsBeansLogger.TraceLog.exiting(JSJobDefQueryResult.className, "::load(UFModel)");
      }
      return moreJobDefinitions;
      
    } else { // bad filter type
      if (JSCTwsBeansLogger.TraceLog.isLogging()) {
        JSCTwsBeansLogger.TraceLog.exiting(JSJobDefQueryResult.className, "::load(UFModel)");
      }
    
      return false;
    }
  }

  /**
   * Finds job definition header objects from a engine according to the job definition
   * filter. The result will be merged into the supplied vectors.
   * 
   * @param filter The filter that should be applied when loading job definitions.
   * @param source The vector that will be used as input when merging a result into it.
   * 
   * @param indexes A vector that will contain an index array (Integer) which will point out where in
   *        the newly constructed result a set of elements are stored.
   */
  @Override
  public boolean load(UFModel filter, Vector source, Vector indexes) throws JSException {
    boolean moreJobDefinitions = false;
    Vector newJobDefinitions = null;
    JssJobDefHeader newJobDefinitionHeader = null;
    
    if (!(filter instanceof JssJobDefFilter)) {
      return false;
    }
    
    // The chunk size comes from the engine on each merge load.
    this.ivQueryIterator.setIteratorSize(this.getEngine().getIteratorSize());
    
    JssJobDefFilter jobDefinitionFilter = (JssJobDefFilter)filter;
    newJobDefinitions = new Vector(0);
    
    EngineServices ew = (EngineServices)this.getEngine().getServices();

    moreJobDefinitions = ew.listJobDefinitions(jobDefinitionFilter, newJobDefinitions, this.ivQueryIterator);
        
    int actualLoadSize = newJobDefinitions.size();
        
    if (actualLoadSize == 0) {
      this.ivCurrentLoadSize = 0;
      return false;
    }
    
    // Merging starts here...
    for (int i=0; i<actualLoadSize; i++) {
      newJobDefinitionHeader = (JssJobDefHeader)newJobDefinitions.elementAt(i);
      // The header is appended before the scan so that size()-1 is its index for the indexes
      // vector.
      this.addElement(newJobDefinitionHeader);
    
      // Headers in source with the same id are removed; after a removal, the element that shifts
      // into slot j is skipped.
      for (int j=0; j<source.size(); j++) {
        if (source.elementAt(j) instanceof JssJobDefHeader) {
          if (newJobDefinitionHeader.getId().equals(((JssJobDefHeader)source.elementAt(j)).getId())) {
            indexes.addElement(new Integer(size()-1));
            source.removeElementAt(j);
          }
        }
      }
    }
    synchronized(this.ivQueryResultSize) {
      this.ivQueryResultSize = new Integer(size());
    }
    this.ivCurrentLoadSize = actualLoadSize;
    
    return moreJobDefinitions;
  }
}
