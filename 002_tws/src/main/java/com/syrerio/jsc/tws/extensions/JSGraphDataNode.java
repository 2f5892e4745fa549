/*
 * Graph node for a scheduled job instance or job stream instance that can list its successors and
 * load itself from a successor header. getSuccessors queries the instance's engine twice, using
 * the instance id as the predecessor criterion: first for successor job instances, then for
 * successor job stream instances. It merges both into one vector. A JSException from either query
 * is swallowed, so an empty or partial list is returned. setModel turns a successor header into a
 * full instance fetched through the engine and passes any other model to the base class.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.framework.TMF_JSS.PlanFilter;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssPlanFilter;
import com.syrerio.jsc.tws.beans.SuccessorJSInstanceHeader;
import com.syrerio.jsc.tws.beans.SuccessorJobInstanceHeader;

import java.awt.Color;
import java.util.Vector;

public class JSGraphDataNode extends com.syrerio.jsc.util.widgets.JSGraphDataNode {
	public JSGraphDataNode(String id, String label, Color fillColor, Color lineColor, boolean isSelected) {
		super(id, label, fillColor, lineColor, isSelected);
	}
	
	/**
	 * 
	 * @return the successor job instances and job stream instances
	 */
	public Vector getSuccessors() {
		AnyImpl [] anys = new AnyImpl[4];
		anys[0] = new AnyImpl();
		anys[1] = new AnyImpl();
		anys[2] = new AnyImpl();
		anys[3] = new AnyImpl();

		PlanFilter planFilter = new PlanFilter();
		
		if(super.getScheduledInstance()instanceof JssJobInstance)
			planFilter.jobDepPredId(super.getScheduledInstance().getId());//set the predecessor ID
		else if(super.getScheduledInstance()instanceof JssJobStreamInstanceHeader)
			planFilter.jobDepPredId(super.getScheduledInstance().getId());//set the predecessor ID
		
		// If the scheduled instance is neither a job instance nor a job stream header, neither
		// branch runs and jobInstVector stays empty.
		JssJobInstanceFilter filter1 = new JssJobInstanceFilter();
		Vector jobInstVector = new Vector(0);
		try
		{
			// A job predecessor is filtered by its id only; for a job stream predecessor the
			// filter also restricts the listing to jobs.
			if(super.getScheduledInstance() instanceof JssJobInstance){
			     	((JssPlanFilter) filter1).setJobPredIdCriteria(((JssJobInstance)super.getScheduledInstance()).getId());
				filter1.setJSEngine(((JssJobInstance)super.getScheduledInstance()).getJSEngine());
				((EngineServices)((JssJobInstance)super.getScheduledInstance()).getJSEngine().getServices()).listJobInstances4SuccJob(filter1, jobInstVector);
			}
			else if(super.getScheduledInstance() instanceof JssJobStreamInstanceHeader)
			{
				filter1.setJSEngine(((JssJobStreamInstanceHeader)super.getScheduledInstance()).getJSEngine());
				((JssPlanFilter)filter1).setListingOnlyJobs(true);
				((JssPlanFilter) filter1).setJobPredIdCriteria(((JssJobStreamInstanceHeader)super.getScheduledInstance()).getId());
				((EngineServices)((JssJobStreamInstanceHeader)super.getScheduledInstance()).getJSEngine().getServices()).listJobInstances4SuccJob(filter1, jobInstVector);
			}
		}
		catch(JSException e)
		{
			// ignored: an empty list is returned
		}
		// The second query mirrors the first but asks for successor job stream instances.
		JssJobStreamInstanceFilter filterJS = new JssJobStreamInstanceFilter();
		Vector jobStreamInstVector = new Vector(0);
		try
		{
			if(super.getScheduledInstance() instanceof JssJobInstance)
			{
				((JssPlanFilter) filterJS).setJobPredIdCriteria (((JssJobInstance)super.getScheduledInstance()).getId());
				filterJS.setJSEngine(((JssJobInstance)super.getScheduledInstance()).getJSEngine());
				((EngineServices)((JssJobInstance)super.getScheduledInstance()).getJSEngine().getServices()).listJobStreamInstances4Succ(filterJS, jobStreamInstVector);
			}
			else if(super.getScheduledInstance() instanceof JssJobStreamInstanceHeader)
			{
				filterJS.setJSEngine(((JssJobStreamInstanceHeader)super.getScheduledInstance()).getJSEngine());
				((JssPlanFilter) filterJS).setJobPredIdCriteria(((JssJobStreamInstanceHeader)super.getScheduledInstance()).getId());
				((JssPlanFilter)filterJS).setListingOnlyJobs(true);
				((EngineServices)((JssJobStreamInstanceHeader)super.getScheduledInstance()).getJSEngine().getServices()).listJobStreamInstances4Succ(filterJS, jobStreamInstVector);
			}
			// Stream results are appended after the job results, so the returned vector holds jobs
			// first, then streams. The cast requires each element to be a
			// SuccessorJSInstanceHeader.
			int len = jobStreamInstVector.size();
			for (int i = 0; i <len;i++)
			{
				jobInstVector.addElement((SuccessorJSInstanceHeader) jobStreamInstVector.elementAt(i));
			}
		}
		catch(JSException e)
		{
			// ignored: the job instances found so far are returned
		}
		return jobInstVector;
	}
	
	/**
	 * A successor header carries only an id, so a fresh instance is created and filled by the
	 * engine before it becomes the scheduled instance. On a JSException the stack trace is printed
	 * and the previous scheduled instance is kept.
	 */
	public void setModel(JssModelComp model) throws JSException
	{
		if(model instanceof SuccessorJobInstanceHeader)
		{
			try{
				JssJobInstance jiv=(JssJobInstance)this.getEngine().getComponentFactory().createJobInstance();
				this.getEngine().getServices().getJobInstance(((SuccessorJobInstanceHeader)model).getId(), jiv);
				super.setScheduledInstance(jiv);
		}
		catch(JSException e)
		{
                    e.printStackTrace();
		}
		}
		else if(model instanceof SuccessorJSInstanceHeader)
		{
			try{
				JssJobStreamInstanceHeader jiv=(JssJobStreamInstanceHeader)this.getEngine().getComponentFactory().createJobStreamInstance();
				this.getEngine().getServices().getJobStreamInstance(((SuccessorJSInstanceHeader)model).getId(), jiv);
				super.setScheduledInstance(jiv);
			}
			catch(JSException e)
			{
				e.printStackTrace();
			}
		}
		else super.setModel(model);

		}
}
