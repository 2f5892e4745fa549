/*
 * Runs one action on a resource or workstation instance header through the engine services, inside
 * a top-level transaction. It broadcasts started, completed or aborted events to a listener that
 * the constructor registers. The caller sets the action, header and view at construction and must
 * call setEngine before run. Otherwise getServices fails inside the try, and the exception goes
 * through the error path. The single path saves and refreshes the header or drives a workstation
 * link, unlink, start or stop. The multiple path only broadcasts the started event.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.framework.runtime.TransType;
import com.syrerio.framework.runtime.Transaction;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAResourceInstanceHeader;
import com.syrerio.jsc.util.JSLongRunningEvent;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSLongRunningOperationListener;
import com.syrerio.jsc.views.JSEngineView;
import com.syrerio.uif.core.UFEvent;
import com.syrerio.uif.core.UFView;

public class JssResourceInstanceLongRunningAction extends JSLongRunningOperation {

	/**
	 * Holds one of the ACTION_ constants; nothing here checks that the value is in range.
	 */
	private int ivAction;
	private JssAResourceInstanceHeader ivHeader;
	private boolean ivMultipleAction = false;
	private JSEngine ivEngine;
	private UFView ivView;
	/**
	 * Only stored and returned here; run does not read it.
	 */
	private Object ivBean;
	
	// The message bundle name for this class.
    private static final String baseMessageBundle = "com.syrerio.jsc.resources.JSBaseMessages";
    
    // Action constants
	public static final int ACTION_CHANGE_UNITS = 0;
	public static final int ACTION_CHANGE_LIMIT = 1;
	public static final int ACTION_CHANGE_FENCE = 2;
	public static final int ACTION_SAVE = 3;
	public static final int ACTION_LINK = 4;
	public static final int ACTION_UNLINK = 5;
	public static final int ACTION_START = 6;
	public static final int ACTION_STOP = 7;

	/**
	 * The engine is not a constructor argument; it must be supplied with setEngine before run.
	 */
	public JssResourceInstanceLongRunningAction(int action, JssAResourceInstanceHeader header, UFView view) {
		super();
		ivAction = action;
		ivHeader = header;
		ivView = view;

		opListener = new JssResourceInstanceLongRunningActionListener();
		this.addLongRunningOperationListener(opListener);
		
	}

	public int getAction() {
		return ivAction;
	}

	public void setEngine(JSEngine engine) {
		ivEngine = engine;
	}

	public void setView(UFView view) {
		ivView = view;
	}
	
	public void setBean(Object bean) {
		ivBean = bean;
	}
	
	public Object getBean() {
		return ivBean;
	}

	public boolean isEngineView() {
		return ivView instanceof JSEngineView;
	}

	public void setMultipleAction(boolean state) {
		ivMultipleAction = state;
	}

	public boolean isMultiple() {
		return ivMultipleAction;
	}

	public void run() {

		// Both helpers catch Exception themselves, so Transaction.end is reached for any exception
		// they handle.
		Transaction.begin(TransType.TOP);
		if (!ivMultipleAction) {
            doSingleAction();
		}
		else {
            doMultipleAction();
		}
		Transaction.end();

	}

    private void doSingleAction() {

		try {
			broadcastStartedEvent(ivHeader);
			EngineServices svc = (EngineServices) ivEngine.getServices();

			switch (ivAction) {
			// All four change and save actions take the same path: save, refresh, then notify.
			case ACTION_CHANGE_UNITS:
			case ACTION_CHANGE_LIMIT:
			case ACTION_CHANGE_FENCE:
			case ACTION_SAVE:
				String jobId = null;
            	Object newObjects[] = new Object[1];
            	newObjects[0] = ivHeader;
            	// The header's runtime type chooses the save call. A header of neither type leaves
            	// jobId null, and refreshResourceInstance is still called with it.
            	if (ivHeader instanceof JssResourceInstanceHeader) {
            		jobId = svc.saveResourceInstance(newObjects);
                }
                else if (ivHeader instanceof JssWorkstationInstanceHeader) {
            		jobId = svc.saveResourceInstanceForWorkstation(newObjects);
                }
                svc.refreshResourceInstance(jobId, ivHeader);
                JssAResourceInstanceHeader newObj = null;
                if (ivHeader instanceof JssResourceInstanceHeader) {
        			// The clone is taken after the refresh, and the property change is fired with
        			// the clone and the header itself.
        			newObj = (JssResourceInstanceHeader) ivHeader.clone();
                    ((JssResourceInstanceHeader)ivHeader).fireOnlyPropertyChange("JssAResourceInstanceHeader", newObj, ivHeader);

                }
                else if (ivHeader instanceof JssWorkstationInstanceHeader) {
        			newObj = (JssWorkstationInstanceHeader) ivHeader.clone();
                        ((JssWorkstationInstanceHeader)ivHeader).fireOnlyPropertyChange("JssAResourceInstanceHeader", newObj, ivHeader);
        		}
				break;

			case ACTION_LINK:
				// Link, unlink, start and stop act only on workstation headers. For a resource
				// header nothing runs, but the completed event is still broadcast.
				if (ivHeader instanceof JssWorkstationInstanceHeader){
					svc.linkCpu((JssWorkstationInstanceHeader) ivHeader);
				}
				break;

			case ACTION_UNLINK:
				if (ivHeader instanceof JssWorkstationInstanceHeader){
					svc.unlinkCpu((JssWorkstationInstanceHeader) ivHeader);
				}
				break;

			case ACTION_START:
				if (ivHeader instanceof JssWorkstationInstanceHeader){
					svc.startCpu((JssWorkstationInstanceHeader) ivHeader);
				}
				break;
				
			case ACTION_STOP:
				if (ivHeader instanceof JssWorkstationInstanceHeader){
					svc.stopCpu((JssWorkstationInstanceHeader) ivHeader);
				}
				break;
			}
			// Reached only when no exception was thrown; otherwise control goes to the catch.
			broadcastCompletedEvent(ivHeader);

		}
		catch (Exception e) {
			try {
				// If handleException returns normally, no message is shown and no aborted event is
				// sent. Only an exception it throws leads to the message and the abort.
				com.syrerio.jsc.beans.JSEngineServices.handleException(e);
			}
			catch (Exception f) {
				String error = f.getMessage();
				JcMessageService msgSvc = new JcMessageService();
				// Turns a null message into an empty string, so the message always gets one
				// non-null argument.
				if (error == null || error.equals("")){
					error = "";
				}
				msgSvc.showMessage("GJS0053E", baseMessageBundle, true, new String[]{error});
				broadcastAbortedEvent();

			}
		}
	}

    private void doMultipleAction() {

    	try {
			broadcastStartedEvent(ivHeader);
			EngineServices svc = (EngineServices) ivEngine.getServices();

			// The switch has only a default branch, so no service call is made and no completed
			// event is broadcast on this path.
			switch (ivAction) {
			default:
				break;
			}

		}
		catch (Exception e) {
			try {
				com.syrerio.jsc.beans.JSEngineServices.handleException(e);
			}
			catch (Exception f) {
				String error = f.getMessage();
				JcMessageService msgSvc = new JcMessageService();
				if (error == null || error.equals("")){
					error = "";
				}
				msgSvc.showMessage("GJS0053E", baseMessageBundle, true, new String[]{error});
				broadcastAbortedEvent();

			}
		}
	}
	private JssResourceInstanceLongRunningActionListener opListener;
	/**
	 * Reacts to events from the operation it is registered on. Each event's source must be a
	 * JssResourceInstanceLongRunningAction, because the casts depend on it.
	 */
	class JssResourceInstanceLongRunningActionListener implements JSLongRunningOperationListener {

		private String genericProgressMsgText;
		private String progressMsgText;
		private int ivAction;

		public void longRunningOperationEvent(JSLongRunningEvent event) {
			// The action is read again from the event source on every event, overwriting the
			// previous value.
			ivAction = ((JssResourceInstanceLongRunningAction)event.getSource()).getAction();

			if (!((JssResourceInstanceLongRunningAction)event.getSource()).isMultiple()) {
				handleSingleAction( event );
			}
			else {
				handleMultipleAction( event );
			}
		}

		private void handleSingleAction(JSLongRunningEvent event) {
			Object msgArgs = null;

			// Only completed events build an argument array, holding the event's topic; the event
			// must also be a UFEvent for that cast.
			if (event.isCompleted()) {
					msgArgs = new Object[1];
					((Object[]) msgArgs)[0] = ((UFEvent)event).getTopic();
			}
		}

		private void handleMultipleAction(JSLongRunningEvent event) {

			if (event.isCompleted()) {
				// Mirrors the single-action handler: only completed events build the topic
				// argument array.
				Object msgArgs = new Object[1];
				((Object[]) msgArgs)[0] = ((UFEvent)event).getTopic();
			}
		}
	}


}
