/*
 * Shows a properties dialog whose single tab holds a DayOfMonth panel, and passes the chosen days,
 * end-of-month flag and date range to an owning MonthlyYearlyDialog. The constructor builds the
 * panel and creates a VetoCallback that copies the panel values into this dialog's fields and
 * rejects a start later than the end. It then sizes, centers and shows the dialog. The getters
 * return the copied values, which keep their defaults until that check or OK has run.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.console.jc.wam.PropertiesDialog;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.editors.JSMessageDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

public class DayOfMonthDialog extends PropertiesDialog
implements ActionListener
{

	private static final String COPYRIGHT =
	"\nLicensed Materials - Property of IBM\n" +
	"\n5698-TKS\n" +
	"\nCopyright IBM Corp. 1999, 2001 All Rights Reserved\n" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure\n" +
	//NOTRANS
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n";	
	//NOTRANS
	public static final String CLASS_NAME = "DayOfMonthDialog";
	private static final String CLASS_REVISION =
	"@(#)57 1.10 twsgui/src/com/syrerio/jsc/tws/beans/DayOfMonthDialog.java, twsconsole_tws, jsc_1.3, dev20050218 2/17/05 14:56:38";	            	      
	private ResourceBundle nlsResources =
	ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	private ResourceBundle nlsMessages =
	ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	private Dimension dimDialog = null;
	/**
	 * Defaults of false, null and -1 stand until the first copy from the panel. Months are
	 * zero-based indices as returned by DayOfMonth.
	 */
	private boolean bEndOfMonth = false;
	private Object []days = null;
	private int intStartMonth = -1;
	private int intStartYear = -1;
	private int intEndMonth = -1;
	private int intEndYear = -1;
	
	private DayOfMonth ivDayOfMonth = null;
	
	private VetoableChangeListener ivRangeVetoer = null;
	
	public DayOfMonthDialog(Dialog dlgParent, JSEngine engPassed)
	{
		super(dlgParent,CLASS_NAME);
		setSimulatedModality(true);
		
		final String methodName = "DayOfMonthDialog(JSEngine)";
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME, methodName );
		
		// create the area of the dialog that
		// will be the ViewableComponent
		setTitle(nlsResources.getString("DayOfMonth.TITLE"));
		
		ivDayOfMonth = new DayOfMonth();
		
		addSingleTab(nlsResources.getString
		("DayOfMonth.TITLE"),
		ivDayOfMonth,
		"MAEDayOfMonthDialog.HELP");
		
		// Argument 0 is the engine and argument 1 is the panel, and getArgument indices must match
		// this array order.
		VetoableChangeListener vcl =
		new VetoCallback(
		new Object[] {engPassed, ivDayOfMonth}) {
			public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
				
				DayOfMonth dom = (DayOfMonth) getArgument(1);
				// The fields are written before the range test, so even a vetoed range leaves the
				// rejected values in this dialog's getters.
				bEndOfMonth = dom.isEndOfMonth();
				days = dom.getDays();
				intStartMonth = dom.getStartMonth();
				intStartYear = dom.getStartYear();
				intEndMonth = dom.getEndMonth();
				intEndYear = dom.getEndYear();
				
			    // Years are compared first, and months only when the years are equal; days and the
			    // end-of-month flag are not checked. For example, start Y+1 with end Y fails with
			    // GJS2112E, June to March of one year (5 > 2) fails with GJS2113E, and an equal
			    // month and year pass.
			    if (intStartYear > intEndYear)
				throw new PropertyVetoException(nlsMessages.getString("GJS2112E"), evt);
				else if ((intStartYear == intEndYear) && (intStartMonth > intEndMonth))
					throw new PropertyVetoException(nlsMessages.getString("GJS2113E"), evt);
				
			}
		};
		// Consulted by actionPerformed when OK is pressed.
		ivRangeVetoer = vcl;
		
		createButtonPanel(0);
		
		// The size is fixed before centering and showing, and the constructor returns with the
		// dialog already visible.
		setSize(new Dimension(450,450));
		centeredOnScreen();
		setVisible(true);
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME, methodName );
	} // end of constructor
	
	/**
	 * On OK, copies the panel's current values and hands them to the parent, but only when the
	 * parent is a MonthlyYearlyDialog and the range is not vetoed. The dialog is disposed only on
	 * that path; a vetoed range is told and keeps the dialog open. Cancel hands nothing on.
	 */
	public void actionPerformed(ActionEvent ae)
	{			
		// For a window, getParent returns its owner, here the dialog passed to the constructor.
		Container cPanel = this.getParent();
		if(cPanel instanceof MonthlyYearlyDialog && "Ok".equals(ae.getActionCommand())){	
			try {
				// The old and new values are null because the vetoer reads the panel directly, not
				// the event.
				ivRangeVetoer.vetoableChange(new PropertyChangeEvent(this, "Ok", null, null));
			} catch (PropertyVetoException veto) {
				setError(true);
				new JSMessageDialog(this, veto.getMessage(), JSMessageDialog.OK, JSMessageDialog.ERROR, null);
				// Returning here skips dispose, so the dialog stays open for correction.
				return;
			}
			bEndOfMonth = ivDayOfMonth.isEndOfMonth();
			days = ivDayOfMonth.getDays();
			intStartMonth = ivDayOfMonth.getStartMonth();
			intStartYear = ivDayOfMonth.getStartYear();
			intEndMonth = ivDayOfMonth.getEndMonth();
			intEndYear = ivDayOfMonth.getEndYear();
			((MonthlyYearlyDialog)cPanel).setCalendarDays(isEndOfMonth(), getDays(), getStartMonth(), getStartYear(), getEndMonth(), getEndYear());
			this.dispose();
		}
	}
	
	public Dimension getPreferredSize()
	{
		// Computed once from the screen size and cached, so a 1920x1080 screen gives 640x360.
		// Later screen changes are not reflected.
		if(dimDialog == null)
			dimDialog = new Dimension(getToolkit().getScreenSize().width / 3,
			getToolkit().getScreenSize().height / 3);
		return dimDialog;
	}
	
	public boolean isEndOfMonth() {
		return bEndOfMonth;
	}
	
	public Object []getDays() {
		return days;
	}
	
	public int getStartMonth() { return intStartMonth; }
	public int getStartYear() { return intStartYear; }
	public int getEndMonth() { return intEndMonth; }
	public int getEndYear() { return intEndYear; }
	
	
	/**
	* Vetoable change listener that carries the arguments
	* its subclasses need when handling the event.
	*/
	public static class VetoCallback implements VetoableChangeListener
	{
		/**
		 * Kept as passed; getArgument throws ArrayIndexOutOfBoundsException for an index outside
		 * the array.
		 */
		private Object [] args;
		
		public VetoCallback( Object [] args )
		{
			this.args = args;
		}
		
		public Object getArgument( int n )
		{
			return args[n];
		}
		
		/**
		 * Accepts every change; subclasses override this method to veto.
		 */
		public void vetoableChange( PropertyChangeEvent pce )
		throws PropertyVetoException
		{
		}
		
	} // end class VetoCallback
	
} // end class DayOfMonthDialog
