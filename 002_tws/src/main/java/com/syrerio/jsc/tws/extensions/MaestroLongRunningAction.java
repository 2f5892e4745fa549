package com.syrerio.jsc.tws.extensions;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.console.jc.wam.PropertiesFrame;
import com.syrerio.framework.runtime.TransType;
import com.syrerio.framework.runtime.Transaction;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.tws.beans.RerunJob;
import com.syrerio.jsc.util.JSLongRunningEvent;
import com.syrerio.jsc.util.JSLongRunningOperation;
import com.syrerio.jsc.util.JSLongRunningOperationListener;

import java.awt.Cursor;
import java.util.Vector;

/**
 * This class represents a long running operation to be displayed into a
 * progress monitor dialog.
 */
public class MaestroLongRunningAction extends JSLongRunningOperation
{
    public static final int ACTION_RERUN = 0;
    
	private int ivAction; // perform operation on a JssScheduledInstance
	private JssScheduledInstance ivSchedInst; // one used for single ops
	private Vector ivSchedInstVect; // one used for multiple ops
	private boolean ivMultipleAction = false;
	private JSEngine ivEngine;
	private PropertiesFrame ivFrame; // the owner of the progress monitor
	private Object ivBean; // a help bean eventually used during the op
	private MaestroLongRunningActionListener opListener;

	/**
	 * Constructor for a long running operation to be performed on a single
	 * scheduled instance object
	 * 
	 * @param action
	 *            The constant identifying the operation action
	 * @param schedInst
	 *            The scheduled instance object
	 * @param frame
	 *            The properties notebook
	 */
	public MaestroLongRunningAction(
			int action,
			JssScheduledInstance schedInst,
			PropertiesFrame frame)
	{
		ivAction = action;
		ivSchedInst = schedInst;
		ivFrame = frame;
		// The listener is registered here, so every broadcast from this operation reaches it.
		opListener = new MaestroLongRunningActionListener();
		addLongRunningOperationListener(opListener);
	}

	/**
	 * Constructor for a long running operation to be performed on multiple
	 * scheduled instance object
	 * 
	 * @param action
	 *            The constant identifying the operation action
	 * @param schedInstVect
	 *            The vector with the scheduled instance objects
	 * @param frame
	 *            The properties notebook
	 */
	public MaestroLongRunningAction(
			int action,
			Vector schedInstVect,
			PropertiesFrame frame)
	{
		ivAction = action;
		ivSchedInstVect = schedInstVect;
		ivFrame = frame;
		ivMultipleAction = true;
		opListener = new MaestroLongRunningActionListener();
		addLongRunningOperationListener(opListener);
	}

	public int getAction()
	{
		return ivAction;
	}

	/**
	 * Method to set the default engine
	 * 
	 * @param engine
	 *            - The JSEngine object to set
	 */
	public void setEngine(JSEngine engine)
	{
		ivEngine = engine;
	}

	/**
	 * Method to set the bean used in this action
	 * 
	 * @param bean
	 *            - the bean to set
	 */
	public void setBean(Object bean)
	{
		ivBean = bean;
	}

	/**
	 * Method to get the bean used in this action
	 * 
	 * @return the bean used in this action
	 */
	public Object getBean()
	{
		return ivBean;
	}

	/**
	 * Method to set if it is a single or multiple action
	 * 
	 * @param multiple
	 *            - true if it is a multiple actions, false otherwise
	 */
	public void setMultipleAction(boolean multiple)
	{
		ivMultipleAction = multiple;
	}

	/**
	 * Method to get if it is a single or multiple action
	 * 
	 * @return - true if it is a multiple actions, false otherwise
	 */
	public boolean isMultiple()
	{
		return ivMultipleAction;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{
		if (ivFrame != null)
		{
			ivFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ivFrame.setEnabled(false);
		}
		// The wait cursor and disabled frame are restored only after Transaction.end(); an
		// unchecked exception escaping before then would leave both in place.
		Transaction.begin(TransType.TOP);
		// The flag set by the constructor, or later by setMultipleAction, picks which target is
		// used; the other target field stays null.
		if (!ivMultipleAction)
		{
			doSingleAction();
		}
		else
		{
			doMultipleAction();
		}
		Transaction.end();
		if (ivFrame != null)
		{
			ivFrame.setCursor(Cursor.getDefaultCursor());
			ivFrame.setEnabled(true);
		}
	}

	/**
	 * Reruns the single scheduled instance; only ACTION_RERUN is acted on, so any other action
	 * code broadcasts started and completed with no server call.
	 */
	private void doSingleAction()
	{
		EngineServices services;

		try
		{
			broadcastStartedEvent(ivSchedInst);
			services = (EngineServices)ivEngine.getServices();
			switch (ivAction)
			{
			case ACTION_RERUN:
				// The instance must be a JssJobInstance and the bean must have been set to a
				// RerunJob through setBean, otherwise the cast fails and the exception path runs.
				services.rerunJobInstance(((JssJobInstance)ivSchedInst).getId(),
                        (RerunJob)this.getBean());
				break;
			}
			// Reached only if the server call returned normally, so listeners never see completed
			// after a failure.
			broadcastCompletedEvent(ivSchedInst);
		}
		catch (Exception e)
		{
			try
			{
                // If handleException returns normally, no aborted event is sent; the message and
                // abort broadcast happen only when it rethrows.
                com.syrerio.jsc.beans.JSEngineServices.handleException(e);
			}
			catch (Exception ex)
			{
				JcMessageService ms = new JcMessageService();
				ms.showMessage("GJS0053E", //$NON-NLS-1$, 
				"com.syrerio.jsc.resources.JSBaseMessages", true, new String[]
				{ ex.getMessage() });
				broadcastAbortedEvent();
			}
		}
	}

	/**
	 * No action codes are handled here yet; every action falls to the default branch and is
	 * reported as completed without calling the server.
	 */
	private void doMultipleAction()
	{
		EngineServices services;

		try
		{
			broadcastStartedEvent(ivSchedInstVect);
			services = (EngineServices)ivEngine.getServices();
			switch (ivAction)
			{
			default:
				broadcastCompletedEvent(ivSchedInstVect);
			}
		}
		catch (Exception e)
		{
			try
			{
                com.syrerio.jsc.beans.JSEngineServices.handleException(e);
			}
			catch (Exception ex)
			{
				JcMessageService ms = new JcMessageService();
				ms.showMessage("GJS0053E", //$NON-NLS-1$, 
				"com.syrerio.jsc.resources.JSBaseMessages", true, new String[]
				{ ex.getMessage() });
				broadcastAbortedEvent();
			}
		}
	}

	class MaestroLongRunningActionListener implements
			JSLongRunningOperationListener
	{
		private String genericProgressMsgText;
		private String progressMsgText;
		private int ivAction;

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.syrerio.jsc.util.JSLongRunningOperationListener#longRunningOperationEvent
		 * (com.syrerio.jsc.util.JSLongRunningEvent)
		 */
		public void longRunningOperationEvent(JSLongRunningEvent event)
		{
			// The listener reads the action and mode from the event source, so it must only be
			// registered on a MaestroLongRunningAction.
			ivAction = ((MaestroLongRunningAction)event.getSource()).getAction();
			if (!((MaestroLongRunningAction)event.getSource()).isMultiple())
			{
				handleSingleAction(event);
			}
			else
			{
				handleMultipleAction(event);
			}
		}

		/**
		 * Builds the topic argument on completion but does not use it yet; aborted events are
		 * ignored.
		 */
		private void handleSingleAction(JSLongRunningEvent event)
		{
			Object[] arguments;
			if (event.isCompleted())
			{
				arguments = new Object[]
				{ event.getTopic() };
			}
			else if (event.isAborted())
			{
			}
		}

		private void handleMultipleAction(JSLongRunningEvent event)
		{
			Object[] arguments;
			if (event.isCompleted())
			{
				arguments = new Object[]
				{ event.getTopic() };
			}
			else if (event.isAborted())
			{
			}
		}
	}
}
