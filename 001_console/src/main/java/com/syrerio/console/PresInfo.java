package com.syrerio.console;

import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.util.SimpleResHelper;
import com.syrerio.uif.util.UFExceptionHandler;

import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * 	This class holds information about how a particular user object is
 * presented.  It has the data necessary to create user objects and to
 * provide menu items for those objects.
 */
public class PresInfo
{
	//----------------------------------------------------
	// Global Variables
	//----------------------------------------------------

	private static final String COPYRIGHT =	 

		"Licensed Materials-Property of Example Inc, 5697-B83\n\n" + 

		"(C)Copyright Example Inc 1997,1998,1999\n" +
		"(C)Copyright Sample Software, an Example Inc Co 1997,1998,1999\n\n" +

		"All rights reserved\n\n" +

		"US Government Users Restricted Rights:\n" +
		"	Use, duplication, or disclosure restricted\n" +
		"	by GSA ADP Schedule Contract with Example Inc";

	/**
	 * Identity fields; name and state form the cache key in PresInfoCache.keyFor.
	 */
	private String name_;
	private String state_;
	private String handler_;
	private String resBundleName_;

	private byte[] bitmap_;
	private ImageIcon image_;
	private MenuItemInfo[] menuItems_;

	/**
	 * Resolves the bundle name on each lookup, so it always uses the current resBundleName_.
	 */
	private SimpleResHelper res_ = new SimpleResHelper()
		{
			public String getBundleName()
			{
				return getResBundleName();
			}
		};

	// definitions
	private boolean isHandlerCached_ = true;

	/**
	 * Static and shared by every PresInfo, keyed by handler class name, so one handler instance is
	 * reused across objects and popups.
	 */
	private static Hashtable handlerCache_ = new Hashtable();

	/**
	 * 	Empty constructor.
	 */
	public PresInfo()
	{
		// An empty array lets getPopupMenu produce an empty menu instead of failing on null.
		menuItems_ = new MenuItemInfo[0];
	}

	/**
	 * 	This is the basic constructor.  It takes the data necesary to create
	 * a user object and to provide a menu for the user object.
	 * 
	 * @param name The name of the user object.
	 * @param handler The classname of the default menu handler.
	 * @param bitmap The image data used to build the icon.
	 * @param menuItems An array of MenuItem objects describing the contributing
	 * menu.
	 */
	public PresInfo(
		String name,
		String state,
		String handler,
		String resBundleName,
		byte[] bitmap,
		MenuItemInfo[] menuItems)
	{
		name_ = name;
		state_ = state;
		handler_ = handler;
		resBundleName_ = resBundleName;
		bitmap_ = bitmap;
		menuItems_ = menuItems;

		// The icon is decoded from the bitmap bytes when the object is constructed; a null bitmap
		// makes this call throw.
		image_ = new ImageIcon(bitmap_);
	}

	/**
	 * 	This is the basic constructor.  It takes the data necesary to create
	 * a user object and to provide a menu for the user object.
	 * 
	 * @param name The name of the user object.
	 * @param handler The classname of the default menu handler.
	 * @param image The icon of the user object.
	 * @param menuItems An array of MenuItem objects describing the contributing
	 * menu.
	 */
	public PresInfo(
		String name,
		String state,
		String handler,
		String resBundleName,
		ImageIcon image,
		MenuItemInfo[] menuItems)
	{
		name_ = name;
		state_ = state;
		handler_ = handler;
		resBundleName_ = resBundleName;
		image_ = image;
		menuItems_ = menuItems;
	}

	/**
	 * 	this method gets the name
	 * 
	 * @return String
	 */
	public String getName()
	{
		return name_;
	}

	/**
	 *	 	this method gets the state
	 * 
	 * @return String
	 */
	public String getState()
	{
		return state_;
	}

	/**
	 *	 this method gets the handler class name
	 * 
	 * @return String
	 */
	public String getHandler()
	{
		return handler_;
	}

	public String getResBundleName()
	{
		return resBundleName_;
	}

	/**
	 * this method gets the bitmap
	 * 
	 * @return byte[]
	 */
	public byte[] getBitmap()
	{
		return bitmap_;
	}

	public Image getImage()
	{
		// Throws if the instance came from the empty constructor, since image_ is then null.
		return image_.getImage();
	}

	public ImageIcon getImageIcon()
	{
		return image_;
	}

	/**
	 * 	this method gets the menu items
	 * 
	 * @return MenuItem[]
	 */
	public MenuItemInfo[] getMenuItems()
	{
		return menuItems_;
	}

	/**
	 * 	Returns whether handler instances are cached.
	 */
	public boolean isHandlerCached()
	{
		return isHandlerCached_;
	}

	/**
	 * 	Sets whether handler instances are cached.
	 * 
	 * @param isHandlerCached
	 */
	public void setIsHandlerCached(boolean isHandlerCached)
	{
		isHandlerCached_ = isHandlerCached;
	}

	/**
	 * 	this method gets the Popup menu
	 * 
	 * @param source
	 * @param context
	 * 
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupMenu(Object source, BeanContext context)
	{
		JPopupMenu popup = new JPopupMenu();

		for (int i = 0; i < getMenuItems().length; i++)
		{
			popup.add(createMenuItem(getMenuItems()[i], source, context));
		}

		return popup;
	}

	/**
	 * 	this method creates the menu item
	 * 
	 * @param menuItemInfo
	 * @param source
	 * @param context
	 * 
	 * @return JMenuItem
	 */
	public JMenuItem createMenuItem(
		MenuItemInfo menuItemInfo,
		Object source,
		BeanContext context)
	{
		JMenuItem item = null;

		// An entry with children becomes a submenu and gets no listener; only leaf entries receive
		// an action handler.
		if (menuItemInfo.getMenuItems().length > 0)
		{
			item = new JMenu(getMenuText(menuItemInfo));

			for (int i = 0; i < menuItemInfo.getMenuItems().length; i++)
			{
				item.add(createMenuItem(menuItemInfo.getMenuItems()[i], source, context));
			}
		}
		else
		{
			item = new JMenuItem(getMenuText(menuItemInfo));

			ActionListener listener = getMenuListener(menuItemInfo);

			if (listener != null)
			{
				item.addActionListener(listener);

				// The resource key is the action command, so a shared handler can tell which item
				// fired.
				item.setActionCommand(menuItemInfo.getResourceKey());

				// With caching, the same helper instance serves every popup, so this overwrites
				// the source seen by earlier popups.
				if (listener instanceof com.syrerio.console.UFPopupHelper)
				{
					((UFPopupHelper)listener).setPopupSource(source);
				}
			}
		}

		return item;
	}

	/**
	 * 	this method gets the menu text of the menu item
	 * 
	 * @param menuItemInfo
	 * 
	 * @return String
	 */
	public String getMenuText(MenuItemInfo menuItemInfo)
	{
		String text = null;

		try
		{
			text = res_.getString(menuItemInfo.getResourceKey());
		}
		catch (Exception e)
		{
			// Falls back to the raw key so the item still shows some text when the bundle or key
			// is missing.
			text = menuItemInfo.getResourceKey();

			UFExceptionHandler.GeneralExceptionHandler(e, true, e.toString());
		}

		return text;
	}

	/**
	 * 	this method gets the menu listener of a menu item
	 * 
	 * @param menuItemInfo
	 * 
	 * @return ActionListener
	 */
	public ActionListener getMenuListener(MenuItemInfo menuItemInfo)
	{
		ActionListener listener = null;

		try
		{
			/**
			 * 	A menu item's own handler takes precedence over the preset classname
			 */
			String classname =
				menuItemInfo.getHandler() != null
					? menuItemInfo.getHandler()
					: getHandler();

			if (isHandlerCached())
			{
				/**
				 * 	Here we check the cache
				 */
				listener = (ActionListener)handlerCache_.get(classname);
			}

			// Without caching, a new instance is built on every call, even if the cache holds one.
			if (listener == null || !isHandlerCached())
			{
				/**
				 * 	create a new handler instance
				 */
				Object obj = Class.forName(classname).getConstructor().newInstance();

				// Checked before caching so a class that is not an ActionListener is never stored
				// in the shared cache.
				if (!(obj instanceof ActionListener))
				{
					throw new ClassCastException(classname);
				}

				if (isHandlerCached())
				{
					handlerCache_.put(classname, obj);
				}

				listener = (ActionListener)obj;
			}
		}
		catch (Exception e)
		{
			// Failures return null, and createMenuItem then adds the item without any handler.
			UFExceptionHandler.GeneralExceptionHandler(e, true, e.toString());
		}

		return listener;
	}
}
