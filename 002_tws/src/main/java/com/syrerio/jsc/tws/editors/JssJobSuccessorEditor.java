/*
 * Builds the read-only successor list for a job instance or a job stream instance. Each setter
 * runs two engine queries filtered on the model's id as predecessor: one for job instances and one
 * for job stream instances. The stream results are appended after the job results. The merged
 * vector then goes to the three-argument setObject, which loads it under the "SUCCESSORS" key and
 * locks the table.
 */
package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssAStreamHeader;
import com.syrerio.jsc.beans.JssJobInstance;
import com.syrerio.jsc.beans.JssJobStreamInstanceHeader;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.editors.JssAJobSuccessorEditor;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.tws.extensions.JssJobInstanceFilter;
import com.syrerio.jsc.tws.extensions.JssJobStreamInstanceFilter;

import java.util.Hashtable;
import java.util.Vector;

public class JssJobSuccessorEditor
    extends JssAJobSuccessorEditor
{

  public void setObject(JssJobInstance model)
  {

    JssJobInstanceFilter  filter = new JssJobInstanceFilter();
    filter.setJSEngine(((JssModelComp)model).getJSEngine());
    // Selects instances whose predecessor id equals this job's id.
    filter.setJobPredIdCriteria(model.getId());

    Vector jobList = new Vector(0);

    try
    {

      ((EngineServices)((JssModelComp)model).
          getJSEngine().getServices()).listJobInstances4Succ(filter,jobList);

    }
    catch (JSException e)
    {
    }

    JssJobStreamInstanceFilter  jsFilter = new JssJobStreamInstanceFilter();
    jsFilter.setJSEngine(((JssModelComp)model).getJSEngine());
    jsFilter.setJobPredIdCriteria(model.getId());

    Vector jsJobList = new Vector(0);

    try
    {

      ((EngineServices)((JssModelComp)model).
       getJSEngine().getServices()).listJobStreamInstances4SuccNoForStream(jsFilter,
                                                   jsJobList);
      
      // Appending follows the query inside the try, so a throwing stream query adds nothing to
      // jobList.
      int size = jsJobList.size();
      
      for(int i = 0; i < size; i++)
          jobList.addElement(jsJobList.elementAt(i));
      
    }
    catch (JSException e)
    {
    }

    // If both queries fail, this loads an empty vector and the table has no rows.
    setObject(jobList,
              ((JssModelComp)model).getJSEngine(),
              true);

  }

  public void setObject(JssJobStreamInstanceHeader model)
  {

    JssJobInstanceFilter  filter = new JssJobInstanceFilter();
    filter.setJSEngine(((JssModelComp)model).getJSEngine());
    // The id comes through the JssAStreamHeader cast, so the model must also be that type.
    filter.setJobPredIdCriteria(((JssAStreamHeader)model).getId());

    Vector jobList = new Vector();

    try
    {
      ((EngineServices)((JssModelComp)model).
          getJSEngine().getServices()).listJobInstances4Succ(filter,jobList);

    }
    catch (JSException e)
    {
    }

    JssJobStreamInstanceFilter  jsFilter = new JssJobStreamInstanceFilter();
    jsFilter.setJSEngine(((JssModelComp)model).getJSEngine());
    jsFilter.setJobPredIdCriteria(((JssAStreamHeader)model).getId());

    Vector jsJobList = new Vector(0);

    try
    {

      ((EngineServices)((JssModelComp)model).
       getJSEngine().getServices()).listJobStreamInstances4SuccNoForStream(jsFilter,
                                                   jsJobList);
      
      int size = jsJobList.size();
      
      for(int i = 0; i < size; i++)
          jobList.addElement(jsJobList.elementAt(i));
      
    }
    catch (JSException e)
    {
    }

    setObject(jobList,
              ((JssModelComp)model).getJSEngine(),
              true);

  }

  public void setObject(Vector models,
                        JSEngine engine,
                        boolean reset)
  {

    Hashtable parms = new Hashtable();
    parms.put("SUCCESSORS", 
      "com.syrerio.jsc.tws.beans.SuccessorInstanceHeader");
    setObject(models,
              parms,
              engine);

    // Runs after every load, so successors are always shown without editing.
    setReadOnly();

  }

}
