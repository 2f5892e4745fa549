package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JSEngineServices;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.beans.JssModelValidator;
import com.syrerio.jsc.beans.JssResourceAvailability;
import com.syrerio.jsc.tws.beans.JssJobDefHeader;
import com.syrerio.jsc.tws.extensions.EngineServices;
import com.syrerio.jsc.util.JSLongRunningEvent;
import com.syrerio.jsc.util.JSLongRunningOperationListener;
import com.syrerio.uif.core.UFModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

/**
 * This class keeps track of the JssJobDefinitionHeader data 
 * to support cancel/ok and cloning operations.<br>
 * 
 * 
 */
public class JSJobDefEditorModel extends UFModel {

	/**
	 * Vetoes nothing, so table and other bulk operations on a registered header are never blocked.
	 */
	static class InternalValidator extends JssModelValidator {
		private final JSJobDefEditorModel model;
		InternalValidator(JSJobDefEditorModel pModel) { model = pModel; }
		public void vetoableChange(PropertyChangeEvent pevt) throws PropertyVetoException {
			// no checks are performed
		}
	}
	
	public boolean wasModified;

	JssModelValidator ivInternalValidator;

	public JSJobDefEditorModel() {
		ivInternalValidator = new InternalValidator(this);
	}

	public void setwasModified(boolean pWasModified) {
		wasModified = pWasModified;
	}

	private JssJobDefHeader ivHeader;

	public void setJobDefHeader(JssJobDefHeader pHeader) {
		ivHeader = pHeader;
	}

	public JssJobDefHeader getJobDefHeader() {
		return ivHeader;
	}

	/**
	 * @return JssJobDefHeader
	 */
	public JssJobDefHeader instantiateJobDefHeader() {
		return new JssJobDefHeader();
	}
	
	
	void setJobDefId(String pId) {
		savedJobDefId = pId;
	}

	public String getJobDefId() {
		return savedJobDefId;
	}

	/**
	 * Registers the specific internal validator on the job definition bean, 
	 * so that it acts as the validator of the job definition for the table 
	 * operations and other high level operations into the resource availability
	 * implementation ...
	 * 
	 * @param header
	 */
	public void registerValidator(Object header) {
		if(header instanceof JssResourceAvailability){
			((JssResourceAvailability)header).setValidator(ivInternalValidator);
		}
	}
	
	
	public void setJSEngine(JSEngine pJSEngine) {
		ivJSEngine = pJSEngine;
	}

	public JSEngine getJSEngine() {
		return ivJSEngine;
	}

	public boolean isNew() {
		return ivNewData;
	}

	public void setCloneData(boolean pCloningData) {
		ivIsClone = pCloningData;
	}

	public boolean isCloningData() {
		return ivIsClone;
	}

	protected void setDataLoaded(boolean pIsLoaded) {
		// Loading or saving marks the data as no longer new, so the next save updates instead of
		// creating.
		ivNewData = !pIsLoaded;
	}

	public synchronized void save() throws JSException {
		try {

			savedJobDefId = ((EngineServices) getJSEngine().getServices())
					.saveJobDefinition(ivHeader,(isNew() || isCloningData()));
			setDataLoaded(true);
		} catch (Exception ex) {
			// Any failure is passed to the engine's handler; the id and the loaded state are then
			// left as they were.
			JSEngineServices.handleException(ex);
		}
	}

	public synchronized void load() throws JSException {
		String id = "";
		// An id set through setJobDefId takes precedence over the header's id; with neither, load
		// returns without reading anything and the header stays as it is.
		if (getJobDefId().length() > 0) {
			id = getJobDefId();
		} else if (ivHeader != null && ivHeader.getId() != null && !ivHeader.getId().equals("")) {
			id = ivHeader.getId();
		} else {
			id = getJobDefId();
			return;
		}
		EngineServices serv = (EngineServices) getJSEngine().getServices();
		try {
			// Data is read into a fresh header that replaces the current one, so a failed read
			// leaves the previous header in place.
			JssJobDefHeader hdr =  new JssJobDefHeader();
			hdr.setJSEngine(getJSEngine());
			serv.readJobDefinition(id, hdr);
			setJobDefHeader(hdr);
			setDataLoaded(true);
			savedJobDefId = hdr.getId();
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new JSException(
					"Cannot load resource availability definition for "
							+ id + "\nReason is:\n"
							+ ex.toString());
		}
	}

	protected JSEngine ivJSEngine = null;

	/**
	 * true until the data has been loaded or saved
	 */
	protected boolean ivNewData = true;

	private boolean ivIsClone = false;

	/**
	 * Empty until set or returned by load or save; load relies on its length, so it must never be
	 * null.
	 */
	protected String savedJobDefId = "";
	
	//LONG RUNNING OPERATINGS SUPPORT

	/**
	 * Records the passed listener and will fire events to it 
	 * if some long running operation is currently executing
	 * on this object. 
	 */
	  public void addLongRunningChangeListener (JSLongRunningOperationListener lis){
			addEventListener (lis,  JSLongRunningEvent.class.getName());
	  }
	  
	  /**
	   * Disable a previously registered listener so that it is 
	   * not more called.
	   */
        public void removeLongRunningOperationListener (JSLongRunningOperationListener lis){
          	removeEventListener(lis,JSLongRunningEvent.class.getName());
          	}

	  public void broadcastLongRunningChangeEvent (JSLongRunningEvent ev){
	        broadcastEvent(ev);
	  }

	
	
}
