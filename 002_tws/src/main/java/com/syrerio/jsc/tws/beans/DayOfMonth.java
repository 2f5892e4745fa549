/*
 * Builds a Swing panel for choosing days of the month, a last-day-of-month flag, and a start and
 * end month and year. The constructor lays out three rows with GridBagLayout: a day label with a
 * multi-select list of 31 day labels, a checkbox, and a nested grid of headers with the start and
 * end month and year combo boxes. Each year combo holds a sentinel label, ten consecutive years
 * from the current year, and a second sentinel. Picking a sentinel makes actionPerformed shift
 * those ten years back or forward. The getters read the widgets when called, so callers see
 * whatever is chosen at that moment.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.jsc.util.widgets.MultiSelectChoice;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class DayOfMonth extends JPanel implements ActionListener {
	
	/**
	 * Loaded once when the class is initialized, and every label below, including the static
	 * arrays, is read from it. A missing key throws MissingResourceException when the class is
	 * first used.
	 */
	private static ResourceBundle nlsResources =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
	
	private JLabel jLabelDays;
	private MultiSelectChoice multiSelect;
	private JCheckBox jCheckBoxEOM;
	private JComboBox jComboBoxStartMonth, jComboBoxEndMonth;
	private JComboBox jComboBoxStartYear, jComboBoxEndYear;
	/**
	 * Set from the calendar in the constructor. The month is zero-based (0 is January), matching
	 * the MONTHS order, so it can be used directly as a combo index.
	 */
	private int intThisMonth = 0, intThisYear = 0;
	
	/**
	 * Action commands let actionPerformed tell the source widget apart; only the two year commands
	 * lead to any work there.
	 */
	private static String ENDOFMONTH = "endofmonth";
	private static String STARTMONTH = "startmonth";
	private static String ENDMONTH = "endmonth";
	private static String STARTYEAR = "startyear";
	private static String ENDYEAR = "endyear";
	/**
	 * Sentinel entries placed at index 0 and 11 of each year combo. They are Strings while the
	 * years are Integers, and actionPerformed relies on that type difference to detect them.
	 */
	private static String PREVIOUS_TEN = nlsResources.getString("previous10");
	private static String NEXT_TEN = nlsResources.getString("next10");	
	
	private static String LAST_DAY_OF_MONTH = nlsResources.getString("LastDayOfMonth");
	private static String DAY = nlsResources.getString("day");
	private static String MONTH = nlsResources.getString("month");
	private static String YEAR = nlsResources.getString("year");
	private static String START = nlsResources.getString("start");
	private static String END = nlsResources.getString("end");
	/**
	 * DAYS[i] holds the label for day i+1, and MONTHS[i] holds month i in Calendar's zero-based
	 * numbering. These entries must stay in calendar order, because the month getters return the
	 * selected index, not the text.
	 */
	private static String []DAYS = new String[31];
	private static String []MONTHS = new String[12];
		
	/**
	 * initialize the variable arrays
	 */
	static {		
		MONTHS[0] = nlsResources.getString("january");
		MONTHS[1] = nlsResources.getString("february");
		MONTHS[2] = nlsResources.getString("march");
		MONTHS[3] = nlsResources.getString("april");
		MONTHS[4] = nlsResources.getString("may");
		MONTHS[5] = nlsResources.getString("june");
		MONTHS[6] = nlsResources.getString("july");
		MONTHS[7] = nlsResources.getString("august");
		MONTHS[8] = nlsResources.getString("september");
		MONTHS[9] = nlsResources.getString("october");
		MONTHS[10] = nlsResources.getString("november");
		MONTHS[11] = nlsResources.getString("december");
		DAYS[0] = nlsResources.getString("1");
		DAYS[1] = nlsResources.getString("2");
		DAYS[2] = nlsResources.getString("3");
		DAYS[3] = nlsResources.getString("4");
		DAYS[4] = nlsResources.getString("5");
		DAYS[5] = nlsResources.getString("6");
		DAYS[6] = nlsResources.getString("7");
		DAYS[7] = nlsResources.getString("8");
		DAYS[8] = nlsResources.getString("9");
		DAYS[9] = nlsResources.getString("10");
		DAYS[10] = nlsResources.getString("11");
		DAYS[11] = nlsResources.getString("12");
		DAYS[12] = nlsResources.getString("13");
		DAYS[13] = nlsResources.getString("14");
		DAYS[14] = nlsResources.getString("15");
		DAYS[15] = nlsResources.getString("16");
		DAYS[16] = nlsResources.getString("17");
		DAYS[17] = nlsResources.getString("18");
		DAYS[18] = nlsResources.getString("19");
		DAYS[19] = nlsResources.getString("20");
		DAYS[20] = nlsResources.getString("21");
		DAYS[21] = nlsResources.getString("22");
		DAYS[22] = nlsResources.getString("23");
		DAYS[23] = nlsResources.getString("24");
		DAYS[24] = nlsResources.getString("25");
		DAYS[25] = nlsResources.getString("26");
		DAYS[26] = nlsResources.getString("27");
		DAYS[27] = nlsResources.getString("28");
		DAYS[28] = nlsResources.getString("29");
		DAYS[29] = nlsResources.getString("30");
		DAYS[30] = nlsResources.getString("31");

	}   
	
	public DayOfMonth() {
		super();

		final String methodName = "::DayOfMonth()";
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(className, methodName);

		// Holds the current time in the default time zone, so the preselected month and the first
		// listed year follow the machine clock.
		Calendar c = new GregorianCalendar();
		intThisMonth = c.get(c.MONTH);
		intThisYear = c.get(c.YEAR);
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		setLayout(gbl);
		
		// Days
		JPanel p = new JPanel();
		// Row 0 has vertical weight .5, row 1 has .5 and row 2 has 1, so most extra height goes to
		// the date grid. The NORTHWEST anchor keeps each panel at the top left of its cell.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = .5;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(p, gbc);
		add(p);
		p.setLayout(new FlowLayout());
		jLabelDays = new JLabel(DAY);
		p.add(jLabelDays);

		// Multi select choice holding the days of the month
		multiSelect = new MultiSelectChoice();
		multiSelect.setList(new JList(DAYS));
		p.add(multiSelect);
		
		// End of Month
		p = new JPanel();
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = .5;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(p, gbc);
		add(p);
		jCheckBoxEOM = new JCheckBox(LAST_DAY_OF_MONTH);
		jCheckBoxEOM.setSelected(false);
		jCheckBoxEOM.addActionListener(this);
		// actionPerformed does not act on ENDOFMONTH; the checkbox state is read only through
		// isEndOfMonth.
		jCheckBoxEOM.setActionCommand(ENDOFMONTH);
		p.add(jCheckBoxEOM);
		
		// Calendar start / end month / year
		
		p = new JPanel();
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbl.setConstraints(p, gbc);
		add(p);
		// The nested grid is three columns (row label, month, year) by three rows (headers, start,
		// end).
		GridBagLayout gblDate = new GridBagLayout();
		GridBagConstraints gbcDate = new GridBagConstraints();
		p.setLayout(gblDate);
		
		// A blank label fills column 0 of the header row so the month and year headers sit above
		// their combo boxes.
		JLabel jLabelSE = new JLabel(" ");
		gbcDate.gridx = 0;
		gbcDate.gridy = 0;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.EAST;
		gblDate.setConstraints(jLabelSE, gbcDate);
		p.add(jLabelSE);
		
		JLabel jLabelMonth = new JLabel(MONTH);
		gbcDate.gridx = 1;
		gbcDate.gridy = 0;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.CENTER;
		gblDate.setConstraints(jLabelMonth, gbcDate);
		p.add(jLabelMonth);
	
		JLabel jLabelYear = new JLabel(YEAR);
		gbcDate.gridx = 2;
		gbcDate.gridy = 0;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.CENTER;
		gblDate.setConstraints(jLabelYear, gbcDate);
		p.add(jLabelYear);
		
		JLabel jLabelStart = new JLabel(START);
		gbcDate.gridx = 0;
		gbcDate.gridy = 1;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		// gbcDate is reused, so insets carry over until set again: the start year combo inherits
		// the start month combo's insets, and the end row repeats the same pattern with its own
		// values.
		gbcDate.insets = new Insets(0, 5, 0, 5);
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.EAST;
		gblDate.setConstraints(jLabelStart, gbcDate);
		p.add(jLabelStart);
	
		jComboBoxStartMonth = new JComboBox(MONTHS);
		jComboBoxStartMonth.setActionCommand(STARTMONTH);
		jComboBoxStartMonth.addActionListener(this);
		// The listener is already attached, so this preselection may fire an action event. That
		// event carries STARTMONTH, which actionPerformed ignores.
		jComboBoxStartMonth.setSelectedIndex(intThisMonth);
		gbcDate.gridx = 1;
		gbcDate.gridy = 1;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.insets = new Insets(0, 0, 5, 5);
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.WEST;
		gblDate.setConstraints(jComboBoxStartMonth, gbcDate);
		p.add(jComboBoxStartMonth);
		
		
		// For current year Y the items become PREVIOUS_TEN, then Y through Y+9 at indices 1 to 10,
		// then NEXT_TEN at index 11. checkPreviousNextTenYears depends on exactly this shape.
		jComboBoxStartYear = new JComboBox();
		// The renderer shows each item through toString, centered, so sentinels and years render
		// alike.
		jComboBoxStartYear.setRenderer(new YearsCellRenderer(this));
		jComboBoxStartYear.setActionCommand(STARTYEAR);
		jComboBoxStartYear.addItem(PREVIOUS_TEN);
		
		int startingYear = intThisYear;
		for(int i=0; i<10; i++)
			jComboBoxStartYear.addItem(new Integer(startingYear++));
		jComboBoxStartYear.addItem(NEXT_TEN);
		
		// Selecting the current year before attaching the listener keeps this initial selection
		// from reaching actionPerformed.
		jComboBoxStartYear.setSelectedIndex(1);
		jComboBoxStartYear.addActionListener(this);
		gbcDate.gridx = 2;
		gbcDate.gridy = 1;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.WEST;
		gblDate.setConstraints(jComboBoxStartYear, gbcDate);
		p.add(jComboBoxStartYear);

		JLabel jLabelEnd = new JLabel(END);
		gbcDate.gridx = 0;
		gbcDate.gridy = 2;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.insets = new Insets(0, 5, 0, 5);
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.EAST;
		gblDate.setConstraints(jLabelEnd, gbcDate);
		p.add(jLabelEnd);
		
		jComboBoxEndMonth = new JComboBox(MONTHS);
		jComboBoxEndMonth.setActionCommand(ENDMONTH);
		jComboBoxEndMonth.addActionListener(this);
		jComboBoxEndMonth.setSelectedIndex(intThisMonth);
		gbcDate.gridx = 1;
		gbcDate.gridy = 2;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.insets = new Insets(0, 0, 0, 0);
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.WEST;
		gblDate.setConstraints(jComboBoxEndMonth, gbcDate);
		p.add(jComboBoxEndMonth);
	
		

		jComboBoxEndYear = new JComboBox();
		jComboBoxEndYear.setRenderer(new YearsCellRenderer(this));
		jComboBoxEndYear.setActionCommand(ENDYEAR);
		jComboBoxEndYear.addItem(PREVIOUS_TEN);
		
		int endingYear = intThisYear;
		for(int i=0; i<10; i++)
			jComboBoxEndYear.addItem(new Integer(endingYear++));
		jComboBoxEndYear.addItem(NEXT_TEN);
		
		jComboBoxEndYear.setSelectedIndex(1);
		jComboBoxEndYear.addActionListener(this);
		gbcDate.gridx = 2;
		gbcDate.gridy = 2;
		gbcDate.gridwidth = 1;
		gbcDate.gridheight = 1;
		gbcDate.weightx = 0;
		gbcDate.weighty = 0;
		gbcDate.fill = GridBagConstraints.NONE;
		gbcDate.anchor = GridBagConstraints.WEST;
		gblDate.setConstraints(jComboBoxEndYear, gbcDate);
		p.add(jComboBoxEndYear);

		setDoubleBuffered(true);
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(className, methodName);
	}
	
	/**
	 * Sets its own text and returns itself for every cell, so one label instance draws all items
	 * of a combo.
	 */
	static class YearsCellRenderer extends JLabel implements ListCellRenderer {
	
		private final DayOfMonth dayOfMonth;
		
		public YearsCellRenderer(DayOfMonth dayOfMonth) {
			this.dayOfMonth = dayOfMonth;
		}
		
		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {
			
			setText( value.toString() );
			setHorizontalAlignment(CENTER);
			return this;
		}
	}

	public void actionPerformed(ActionEvent ae) {
		
		final String methodName = "::actionPerformed(ActionEvent)";
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.entering(className, methodName);
		
		// Only a year combo with a String (a sentinel) selected causes paging, and picking a year
		// does nothing. The paging ends by selecting an Integer, so the event it triggers does not
		// page again.
		if(ae.getActionCommand().equals(STARTYEAR) && jComboBoxStartYear.getSelectedItem() instanceof String)
			checkPreviousNextTenYears(jComboBoxStartYear);
		if(ae.getActionCommand().equals(ENDYEAR) && jComboBoxEndYear.getSelectedItem() instanceof String)
			checkPreviousNextTenYears(jComboBoxEndYear);
		
		if(JSCTwsBeansLogger.TraceLog.isLogging())
			JSCTwsBeansLogger.TraceLog.exiting(className, methodName);
		
	}

	/**
	 * Shifts the ten-year window toward the selected sentinel, then selects a year so no sentinel
	 * stays selected. Each remove is paired with an insert at the same index, so the combo keeps
	 * twelve items with the sentinels fixed at 0 and 11.
	 */
	private void checkPreviousNextTenYears(JComboBox comboBox) {
		String s = (String)comboBox.getSelectedItem();
		if (s.equals(NEXT_TEN)) {
			// Starts from the last year shown and fills indices 1 to 10 upward. For example,
			// Y..Y+9 becomes Y+10..Y+19, and index 1 (Y+10) is selected.
			int tempNum = (((Integer)comboBox.getItemAt(10)).intValue());
			for (int i=1; i<11; i++) {
				comboBox.removeItemAt(i);
				tempNum++;
				comboBox.insertItemAt(new Integer(tempNum), i);
			}
			comboBox.setSelectedIndex(1);
		} else {
			// Starts from the first year shown and fills indices 10 down to 1. For example, Y..Y+9
			// becomes Y-10..Y-1, and index 10 (Y-1), the year next to the old window, is selected.
			int tempNum = ((Integer)comboBox.getItemAt(1)).intValue();
			for (int i=10; i>0; i--) {
				comboBox.removeItemAt(i);
				tempNum--;
				comboBox.insertItemAt(new Integer(tempNum), i);
			}
			comboBox.setSelectedIndex(10);
		}
	}
	
	public Object[] getDays() {
		return multiSelect.getSelectedObjects();
	}
	
	public boolean isEndOfMonth() {
		return jCheckBoxEOM.isSelected();
	}
	
	/**
	 * Month getters return the zero-based combo index. Year getters cast the selected item to
	 * Integer, which holds only while a year rather than a sentinel is selected.
	 */
	public int getStartMonth() { return jComboBoxStartMonth.getSelectedIndex(); }
	public int getStartYear() { return ((Integer)jComboBoxStartYear.getSelectedItem()).intValue(); }
	public int getEndMonth() { return jComboBoxEndMonth.getSelectedIndex(); }
	public int getEndYear() { return ((Integer)jComboBoxEndYear.getSelectedItem()).intValue(); }
	
	/**
	 * Declared last but static, so it is already set when the constructor and actionPerformed pass
	 * it to the trace log.
	 */
	private static final String className = 
		"com.syrerio.jsc.tws.beans.DayOfMonth";
	
}
