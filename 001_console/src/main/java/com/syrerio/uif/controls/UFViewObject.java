package com.syrerio.uif.controls;

import java.awt.Image;

/**
 * An object shown in a list view or a combo box: a caption, an icon and the user data it stands
 * for.
 */
public class UFViewObject
{
	private String ivCaption;
	private Image ivIcon;
	private boolean ivContainer;
	private Object ivUserData;

	/**
	 * @param caption the text shown
	 * @param icon the icon shown beside it, or null
	 * @param container whether the object holds other objects
	 * @param userData the object it stands for
	 */
	public UFViewObject(String caption, Image icon, boolean container, Object userData)
	{
		// The fields are set only here, so the object doesn't change afterwards.
		ivCaption = caption;
		ivIcon = icon;
		ivContainer = container;
		ivUserData = userData;
	}

	public String getCaption()
	{
		return ivCaption;
	}

	/**
	 * This is package-private and read by the list view's renderer. Null means no icon is drawn.
	 */
	Image getIcon()
	{
		return ivIcon;
	}

	public Object getUserData()
	{
		return ivUserData;
	}

	/**
	 * The caption, as a list or combo box shows it.
	 */
	public String toString()
	{
		return ivCaption;
	}
}
