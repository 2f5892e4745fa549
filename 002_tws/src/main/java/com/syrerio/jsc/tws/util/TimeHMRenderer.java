package com.syrerio.jsc.tws.util;

import com.syrerio.jsc.util.CustomDateFormat;
import com.syrerio.jsc.util.DateTableCellRenderer;

import java.util.Date;

/**
 * This class extends DateTableCellRenderer in order to show
 * only hours and minutes.
 */
public class TimeHMRenderer extends DateTableCellRenderer
{
	/**
	Customizes the rendering
	@param value The object to be rendered
	*/
	public void setValue(Object value) 
	{
		// A Date at epoch 0 or later is formatted; a negative time renders blank, and a value that
		// is not a Date throws ClassCastException.
		int TIME_MIN_MILLIS = -1; //no time can be negative
		Date date = null;

		if ((value != null) && (((Date)value).getTime() > TIME_MIN_MILLIS))
		{
			date = (Date)value;
			setText(formatDate(date));
		}
		else
		{
			setText("");
		}
	}

	protected String formatDate(final Date theDate)
	{
		String value = null;
		value = CustomDateFormat.getHMAsText(theDate.getTime());
		return value;
	}
}
