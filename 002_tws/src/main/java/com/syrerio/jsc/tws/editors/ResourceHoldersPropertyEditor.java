package com.syrerio.jsc.tws.editors;

import com.syrerio.jsc.util.widgets.JSPropertyEditor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The property editor for the Resource Holders property.
 * This element is an JList.
 * It is only a display element so the PropertyEditor interface is implemented 
 * in order to be plugged in as a property editor.
 */
public class ResourceHoldersPropertyEditor extends JPanel implements JSPropertyEditor
{   
	/**
	 * Property Editor default constructor.
	 */
	public ResourceHoldersPropertyEditor(  )
	{
		// The list is display-only, so it is created here and never handed to callers.
		super();	
		
		//holder field
		this.holderList = new JList();
		JScrollPane scroller = new JScrollPane(this.holderList);
		// This fixes the visible area at 170 by 85 pixels; longer lists scroll.
		scroller.setPreferredSize(new Dimension(170,85));

		super.setLayout(new BorderLayout());
		super.add(scroller);
	}
 
	//holder JList
	private JList holderList = null;

	/**
	 * PropertyEditor interface method. 
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		//do nothing, the instances of the component change.
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public String getAsText()
	{
		return "";
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public Component getCustomEditor()
	{
		return this;
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public String getJavaInitializationString()
	{
		return "";
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public String[] getTags()
	{  
		return new String[1];
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public Object getValue()
	{
		// The panel returns itself as its value rather than the holder names.
		return this;	
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public boolean isPaintable()
	{
		return false;
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
		//nothing
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		//do nothing, the instances of the component change.
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public void setAsText(String text) throws IllegalArgumentException
	{
		//the property editors string, does not change.		
	}

	/**
	 * Shows the newline separated holder names as the entries of the list.
	 */
	public void setValue(Object object)
	{				
		// Each holder name must end with a newline. For "a\nb\n" the list shows a and b; for
		// "a\nb" the trailing b is dropped.
		Vector holderNames = new Vector();

		int beginIndex = 0;
		
		// The value must be a String; any other type throws ClassCastException.
		for( int i = 0; i < ((String)object).length(); i ++)
		{
			if( ((String)object).charAt(i) == '\n')
			{
				holderNames.addElement( ((String)object).substring(beginIndex,i) );
				beginIndex = i+1;
			}
		}

		// When there is no newline, the whole string becomes one entry, even an empty one.
		if (holderNames.isEmpty())
			holderNames.addElement(object);

		// The selection is set before the new data arrives; setListData then replaces the model.
		holderList.setSelectedIndex(0);
		if (holderList !=null)
			holderList.setListData(holderNames);
	}

	/**
	 * PropertyEditor interface method. 
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}
	
	/**
	 * JSPropertyEditor interface method. 
	 */
	public boolean isInError()
	{
		return false;
	}
	
	/**
	 * JSPropertyEditor interface method.
	 */
	public void setListenVetoableChenge(boolean isListened) {
		//do nothing, in this case the update is not done.
	}
	
	/**
	 * JSPropertyEditor interface method.
	 */
	public String getErrorMessage() {
		return "";
	}
}
