package com.syrerio.console;

import com.syrerio.uif.controls.UFButton;
import com.syrerio.uif.controls.UFMenuBar;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.core.beancontext.BeanContextChild;
import com.syrerio.uif.core.beancontext.ChildStateEvent;
import com.syrerio.uif.core.beancontext.ChildVetoException;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
* This class represents a child to be dynamically added to a parent context.
* This class implements the PropertyChangeListener interface to listen for
* property changes. This class also implements the TivoliConsoleListener
* interface to listen for Tivoli Console Events, for example when this view is
* started from the icon bar.
*/
public class child implements	ActionListener,
										BeanContextChild,
										PropertyChangeListener,
										TivoliConsoleListener
{
	/* *
	 * Instance variable for passing messages between
	 * the objects the bean has interaction with
	 * 
	 */
	private transient TivoliConsole tivCon;
	/* *
	 * Target for when "start" is clicked.
	 * 
	 */
	private transient UFButton ivButton;

	/*
	 * Constructor from a "custom component"
	 * For all "custom component" types, the constructor must be public
	 * and must contain no arguments.
	 */
	public child()
	{
	    // panel is usable here even though it is declared below: field initializers run before the
	    // constructor body.
	    panel.setName("panel");
	    panel.setLayout(new GridLayout(1, 1));
	    
	    // Looked up once. generalResources supplies the "View" menu title used to find the menu on
	    // both add and remove.
	    generalResources = UFResourceLoader.getBundle("com.syrerio.uif.Resources.GeneralResources");
	    consoleResources = UFResourceLoader.getBundle("com.syrerio.console.Resources.TivoliConsoleResources");
	}

	/* *
	 * The "vital" instance, or state, variables: the basic information 
	 * which determines this bean's unique characteristics, regardless 
	 * of the underlying representation.
	 * 
	 * For a handler class, these are typically references to bound 
	 * objects, plus attributes.
	 * 
	 */
	private UFPanel panel = new UFPanel();
	/* *
	 * Instance variables for the controls of this particular "surrogate
	 * bean"
	 * 
	 */
	private JMenuItem childMenuItem;
	/**
	 * Created on the first display only, then reused and re-added by updateView.
	 */
	private JLabel label;
	/* *
	 * Instance variable for internationalized strings
	 * 
	 */
    private ResourceBundle generalResources;
    private ResourceBundle consoleResources;
	/* *
	 * Add a copyright.
	 * 
	 */
	private static final String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Example Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";
	/* *
	 * Keep track of which "view" option the child is in at the moment.
	 * 
	 */
	private int viewNumber;


	/*
	 * Returns the TivoliConsole this child was added to.
	 */
	public BeanContext getBeanContext()
	{
		// Set only by an "Added" event from a TivoliConsole. Null until then.
		return tivCon;
	}

	/**
	 * This notifies this child of any changes to our parent context.
	 *
	 * @param cse The ChildStateEvent which is being fired
	 *
	 * @throws ChildVetoException if our add request
     *	to be added to a context is vetoed by said context
	 */
	public void childStateChanged(ChildStateEvent cse) throws ChildVetoException
	{
		// Events about other children of the context are ignored.
		if(cse.getSource() == this)
			if(cse.getTypeName().equals("Added"))
			{
				if(cse.getBeanContext() instanceof TivoliConsole)
				{
					tivCon = (TivoliConsole)cse.getBeanContext();
				}
				else
				{
					// The veto is thrown before any listener is registered, so a rejected context
					// keeps no reference to this child.
					throw new ChildVetoException("Context must be a TivoliConsole");
				}

				tivCon.addTivoliConsoleListener(this);
				tivCon.addPropertyChangeListener(this);

				/*
				 * Checking the state of the GUI will determine
                 * whether or not the View Button and Menu items
                 * get added to the views bar and menu.
				 * */
				if(tivCon.isOkToUseGui())
				{
                    // Without a usable GUI, no button or menu item is created, and ivButton stays
                    // null.
                    addViewButtonAndMenu();
				}

             }
            else if(cse.getTypeName().equals("Removed"))
            {
                // With ivButton null, this throws inside removeViewButtonAndMenu and is handled by
                // its catch block. tivCon and the listener registrations are kept.
                removeViewButtonAndMenu();
            }
	}

	public void propertyChange(PropertyChangeEvent pce)
	{
		// property changes are not handled by this child
	}

	/**
	 * ActionListener method
	 * 
	 * @param ae Action event
	 *
	 */
	public void actionPerformed(ActionEvent ae)
	{
      // Get the source of the event.
      Object src = ae.getSource();

      // The button and the menu item share this handler, so both act identically.
      if((ivButton == src) || (childMenuItem == src))
      {
		  /*
		   * If this child is not the current management view, its view is
		   * dropped into the view area (created first if it has never been
		   * shown). If it already is the current view, the view is updated
		   * instead.
		   *
		   * */
          if(this != tivCon.getCurrentManagementView())
          {
          // since the current viewing area is NOT this child's view,
		  // we will drop a new instance of this view into the application.

          if(viewNumber == 0)
          {
          	// viewNumber 0 means the view has never been built. newView sets it to 1, so the view
          	// is built only once.
          	newView();
          }

          // set this bean child as the current management view
          tivCon.setCurrentManagementView(this, panel);
          }
          else // we are update this bean child current management view
          {
            // reload the data to be displayed by this bean child
			updateView();

            // update the current view displayed in the view area
            tivCon.updateCurrentManagementView(this, panel);
          }
      }
	}

	/**
	 * Adds the panel to the child frame
	 *
	 */
	private void newView()
	{
          // Guards against adding a second label if a view is built again.
          if(label != null)
          {
          ((Container)panel).remove(label);
          }

          label = new JLabel();
          label.setText("First time view added...");
          label.setHorizontalAlignment(SwingConstants.CENTER);

          viewNumber++;
          ((JComponent)panel).setBorder(new CompoundBorder(new EtchedBorder(), new
                                        EmptyBorder(10, 10, 10, 10)));
          ((Container)panel).add(label);
          ((Container)panel).invalidate();
          ((Container)panel).validate();
          ((Component)panel).repaint();

          // This overrides the increment above, so after any call the state is always 1.
          viewNumber = 1;  // 1 = base view the user sees when this child is added
	}
	/**
	 *  Changes the panel on the child frame
	 *
	 */
	private void updateView()
	{
        // The label is taken off and added back in each case below. It must not be null here: this
        // runs only once viewNumber is nonzero, which newView guarantees.
        if(label != null)
        {
        ((Container)panel).remove(label);
        }

        // States alternate between 1 and 2 on each update: 1 shows view #1 and moves to 2, and 2
        // shows view #2 and moves back to 1.
        switch(viewNumber)
        {
          case 1 :// put in view #1 preferences
                  label.setText("View #1...");

                  label.setHorizontalAlignment(SwingConstants.LEFT);
                  ((JComponent)panel).setBorder(new CompoundBorder(new BevelBorder
																  (BevelBorder.
         														  LOWERED), new
                                                          EmptyBorder(10, 10, 10,
                                                          10)));
                  ((Container)panel).add(label);
                  ((Container)panel).invalidate();
                  ((Container)panel).validate();
                  ((Component)panel).repaint();
                  viewNumber++;
                  break;

         case 2 : // put in view #2 preferences
                  label.setText("...2# weiV");

                  label.setHorizontalAlignment(SwingConstants.RIGHT);
                  ((JComponent)panel).setBorder(new CompoundBorder(new BevelBorder
																(BevelBorder.
         														RAISED), new
                                                          EmptyBorder(10, 10, 10,
                                                          10)));
                  ((Container)panel).add(label);
                  ((Container)panel).invalidate();
                  ((Container)panel).validate();
                  ((Component)panel).repaint();

                  // switch back to view number 1 for the next update
                  viewNumber--;
                  break;

           // State 0 leaves the label removed from the panel. This is reached only if updateView
           // runs before newView.
           default:  // this statement should never be reached,
                     // unless something has gone horribly wrong

                  break;

        }
	}

	/**
	 * Console event method
	 * 
	 * @param tce Console event
	 *
	 */
	public void tivoliConsoleEvent(TivoliConsoleEvent tce)
	{
        try
        {
            // Console events are broadcast to every listener, so only those whose topic is this
            // child are handled.
            if(tce.getTopic() == this)
            {
                // This is the topic to which this event applies.

                switch((int)tce.getType())
                {
                    // Type 1 mirrors a click on the start button or menu item, except that it
                    // never calls updateView.
                    case 1 : // start this child's view
                        if(viewNumber == 0)
                         {
                           newView();
                         }
                         // set this bean child as the current management view
                         tivCon.setCurrentManagementView(this, panel);

                        break;

                    default :
                        break;
                }

            }
        }
        catch(Exception e)
        {
            UFExceptionHandler.GeneralExceptionHandler(e, true,
            "child::tivoliConsoleEvent( ) caught: "+e);
        }
	}

    /**
     * Helper method designed to minimize rewriting code when adding
     * a new button and menu item to the TivoliConsole's view button
     * and View menu item.
     */
    private void addViewButtonAndMenu()
    {
        try
        {
            // add a button to the View Bar.
            ivButton = new UFButton(new ImageIcon
                (UFImageLoader.getImage
                ("/dat/com/syrerio/uif/Bitmaps/grimreaper.gif")));
            ((Component)ivButton).setName("ivButton");
            ((AbstractButton)ivButton).addActionListener(this);
            // The button is added before the menu lookups, so the early returns below leave a
            // button with no menu item.
            tivCon.addToViewBar(ivButton);

            // add a menu item
            JMenuBar frameMenuBar = null;
            JFrame f = tivCon.getFrame();
            if(f == null)
                return;

            frameMenuBar = f.getJMenuBar();
            if(frameMenuBar == null)
                return;

            // Get the View Menu and add this bean child view
            // menu item to it.
            JMenu theMenu = null;

            // The View menu is found by its localized title, which must match the title the
            // console gave it.
            theMenu =
              ((UFMenuBar)frameMenuBar).getMenu(UFResourceLoader.getString
                                                         (generalResources, "ViewMenu"));

            // The item is matched later by reference, not by text, so the removal code finds
            // exactly this item.
            childMenuItem = new JMenuItem("Child View");
            childMenuItem.setName("childMenuItem");
            
            // The following char is for demo purposes and may be changed to suit your needs.
            childMenuItem.setMnemonic('C'); 

            childMenuItem.setHorizontalTextPosition(SwingConstants.RIGHT);
            childMenuItem.addActionListener(this);

            // add this view menu item, child view, to the list of menu items
            theMenu.add(childMenuItem);
        }
        catch(Exception e)
        {
            UFExceptionHandler.GeneralExceptionHandler(e, true,
            "child::addViewButtonAndMenu( ) caught: "+e);
        }
    }

    /**
     * Helper method designed to minimize rewriting code when removing
     * the component's button and menu item from the TivoliConsole's
     * view button and View menu.
     */
    private void removeViewButtonAndMenu()
    {
        try
        {
            // Remove the button from the ToolBar and its listener.
            ((AbstractButton)ivButton).removeActionListener(this);
            // The button is removed first, so it is gone even when the early returns below skip
            // the menu cleanup.
            tivCon.removeFromViewBar(ivButton);

            // Remove the menu item from the ViewMenu and its listener.
            JMenuBar frameMenuBar = null;
            JFrame f = tivCon.getFrame();

            if(f != null)
            {
                frameMenuBar = f.getJMenuBar();
                if(frameMenuBar == null)
                    return;
            }
            else
                return;

            // Get the View Menu and remove this bean child menu
            // item from it.
            JMenu theMenu = null;
            Vector menuItems;
            JMenuItem menuItem;

            // Get a handle to the "View" menu.
            theMenu =
              ((UFMenuBar)frameMenuBar).getMenu(UFResourceLoader.getString
													  (generalResources, "ViewMenu"));

            // If we actually have items in the "View" menu (e.g.
            // it might be empty if no beans added a view) then
            // we need to go through each one to make sure we've got
            // the correct one.
            if(theMenu.getMenuComponentCount() > 0)
            {
                // Initialize our Vector.
                menuItems = new Vector();

                // Go through each menu item in the "View" menu.
                for(int i = 0; i < theMenu.getMenuComponentCount(); i++)
                {
                    // Get a handle to the menu item.
                    menuItem = (JMenuItem)theMenu.getMenuComponent(i);

                    // If this isn't the menu item, then add it to our list
                    // which we will use later to re-add the ones we want to
                    // keep.
                    if(menuItem != childMenuItem)
                    {
                        // Every menu component is cast to JMenuItem, so a separator or another
                        // kind of component in the View menu throws here and ends in the catch
                        // block.
                        menuItems.addElement(menuItem);
                    }
                }

                // Remove all of the existing menu items.
                theMenu.removeAll();

                // Add back in only the ones we want to keep, located in
                // our list.
                if(menuItems.size() > 0)
                {
                    for(int i = 0; i < menuItems.size(); i++)
                    {
                        theMenu.add((JMenuItem)menuItems.elementAt(i));
                    }
                }

                // Validate the menu
                ((Container)theMenu).validate();
            }
         }
        catch(Exception e)
        {
            UFExceptionHandler.GeneralExceptionHandler(e, true,
            "child::removeViewButtonAndMenu( ) caught: "+e);
        }
    }

}
