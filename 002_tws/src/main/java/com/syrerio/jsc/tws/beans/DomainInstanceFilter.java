/*
 * Holds a domain-name filter pattern and turns it into CORBA Any filter items for a query. A
 * symphony file-name filter is added when the engine's extension reports a current symphony. The
 * pattern defaults to "*" and can be stored in and read back from a preference node, together with
 * a version label. It is edited through a DomainInstanceFilterCustomizer that is created on
 * demand. saveSettings, rollbackSettings and commitSettings form an edit cycle of snapshot,
 * restore and discard. setJSEngine must be called before countFilterItems or listFilterItems,
 * since both read the engine's extension.
 */
package com.syrerio.jsc.tws.beans;

import static com.syrerio.jsc.tws.beans.JSCTwsBeansLogger.TraceLog;

import com.ibm.log.Level;
import com.syrerio.Maestro.MaeDomainFilter;
import com.syrerio.Maestro.MaeDomainFilterHelper;
import com.syrerio.Maestro.MaeSetSymFilter;
import com.syrerio.Maestro.MaeSetSymFilterHelper;
import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssModelFilter;
import com.syrerio.jsc.tws.extensions.EngineExtendedInfo;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

import org.omg.CORBA.Any;

/**
 * Represents a filter for querying for Domain Instance object
 */
public class DomainInstanceFilter extends JssModelFilter
{
	// versioning used in persistence only
	private String ivVersion = "1.0";
	/**
	 * Not written by writeExternal, so after readExternal the caller must set it again; makeClone
	 * copies the reference.
	 */
	private transient JSEngine ivEngine;

	/**
	 * The live pattern that listFilterItems sends; the next field is its snapshot for
	 * rollbackSettings, and the symphony filter after it is reused, with its file name overwritten
	 * on each listing.
	 */
	private transient MaeDomainFilter domainFilterOnName = new MaeDomainFilter();
	private transient MaeDomainFilter saveDomainFilterOnName = new MaeDomainFilter();
	private transient MaeSetSymFilter symphonyFilterOnName = new MaeSetSymFilter();

	/**
	 * Default pattern used by the constructor, by setDomainInstanceNameFilter for null or empty
	 * input, and by readExternal when no value is stored.
	 */
	private static final String STRING_ANY = "*";

	private ListResourceBundle nlsMaeResources;

	/**
	 * Created by the first addPropertyChangeListener; until then setDomainInstanceNameFilter
	 * notifies no one.
	 */
	protected transient PropertyChangeSupport pcs = null;

	private static final String CLASS_NAME = DomainInstanceFilter.class.getName();

	/**
	 * Default contructor
	 */
	public DomainInstanceFilter()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::DomainInstanceFilter()");
		}

		// A new filter starts by matching every domain name.
		domainFilterOnName.domainName(STRING_ANY);

		nlsMaeResources = (ListResourceBundle) ResourceBundle
				.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::DomainInstanceFilter()");
		}
	}

	/**
	 * Adds a property change listener.
	 * 
	 * @param listener
	 *            java.beans.PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, ":addPropertyChangeListener(PropertyChangeListener:)");
		}

		// Support object is created lazily, only when the first listener is added.
		if (pcs == null)
		{
			pcs = new PropertyChangeSupport(this);
		}

		pcs.addPropertyChangeListener(listener);

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::addPropertyChangeListener(PropertyChangeListener)");
		}
	}

	/**
	 * Removes a property change listener.
	 * 
	 * @param listener
	 *            java.beans.PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::removePropertyChangeListener(PropertyChangeListener)");
		}

		// Removing a listener before any was added does nothing.
		if (pcs != null)
		{
			pcs.removePropertyChangeListener(listener);
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::removePropertyChangeListener(PropertyChangeListener)");
		}
	}

	/**
	 * Copies only the name pattern and the engine reference; listeners and the snapshot are not
	 * copied, and the clone keeps ivVersion "1.0" even if the source read another version.
	 */
	public static DomainInstanceFilter makeClone(DomainInstanceFilter theFilter)
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::makeClone(DomainInstanceFilter)");
		}
		DomainInstanceFilter theClone = new DomainInstanceFilter();

		theClone.init(theFilter);
		// theFilter must not be null, since init reads its fields directly.
		theClone.setJSEngine(theFilter.getJSEngine());

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::makeClone(DomainInstanceFilter)");
		}
		return theClone;
	}

	protected void init(DomainInstanceFilter origFilter)
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::init(DomainInstanceFilter)");
		}

		domainFilterOnName.domainName(origFilter.domainFilterOnName.domainName());
		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::init(DomainInstanceFilter)");
		}
	}

	/**
	 * Putting the filter in a ScPreferenceService node.
	 * 
	 * @param preferenceService
	 * @param key
	 * @throws IOException
	 */
	public void writeExternal(ScPreferenceService preferenceService,
			String key) throws IOException
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::writeExternal()");
		}

		// write the version number.
		preferenceService.persistStringProperty(ivVersion, key,
				"VersionLabel");

		// The keys "VersionLabel" and "DomainInstanceName" under key must match the ones
		// readExternal reads.
		preferenceService.persistStringProperty(getDomainInstanceNameFilter(), key,
				"DomainInstanceName");

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::writeExternal()");
		}
	}

	/**
	 * Reading the filter values from a ScPreferenceService node.
	 * 
	 * @param preferenceService
	 * @param key
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public void readExternal(ScPreferenceService preferenceService,
			String key) throws IOException, ClassNotFoundException
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::readExternal()");
		}

		// read the version value.
		ivVersion = preferenceService.getStringProperty(key,
				"VersionLabel", "1.0");

		// Goes through the setter, so an empty stored value becomes "*" and any listeners are
		// notified.
		setDomainInstanceNameFilter(preferenceService.getStringProperty(key,
				"DomainInstanceName", "*"));

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::readExternal()");
		}
	}

	public void setJSEngine(JSEngine theEngine)
	{
		// Not checked for null; with a null engine, countFilterItems and listFilterItems throw a
		// NullPointerException.
		ivEngine = theEngine;
	}

	/**
	 * @return the JSEngine reference
	 */
	public JSEngine getJSEngine()
	{
		return ivEngine;
	}

	/**
	 * Result is 0 to 2 and sizes the array in listFilterItems, so these two conditions must stay
	 * the same as the ones there; for example, pattern "*" with no current symphony gives 1.
	 */
	public int countFilterItems()
	{
		int count = 0;

		if (containsDomainInstanceName())
		{
			count++;
		}
		if (containsSymphonyFilter())
		{
			count++;
		}

		return count;
	}

	private boolean containsSymphonyFilter()
	{
		boolean symphonyFilter = false;
		// The engine extension must be an EngineExtendedInfo; a non-null current symphony is what
		// adds the second filter item.
		EngineExtendedInfo jsci = (EngineExtendedInfo) ivEngine.getExtension();
		if (jsci.getCurrentSymphony() != null)
			symphonyFilter = true;
		return symphonyFilter;
	}

	public synchronized Any[] listFilterItems()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::listFilterItems()");
		}

		int count = 0;
		// Items are filled in a fixed order: with pattern "*" and a current symphony, index 0
		// holds the domain filter and index 1 the symphony filter.
		AnyImpl[] filterArray = new AnyImpl[countFilterItems()];

		if (containsDomainInstanceName())
		{
			filterArray[count] = new AnyImpl();
			MaeDomainFilterHelper.insert(filterArray[count], domainFilterOnName);
			count++;
		}

		if (containsSymphonyFilter())
		{
			filterArray[count] = new AnyImpl();
			MaeSetSymFilterHelper.insert(filterArray[count], getSymphonyFilter());
			count++;
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::listFilterItems()");
		}

		return filterArray;
	}

	private MaeSetSymFilter getSymphonyFilter()
	{
		EngineExtendedInfo jsci = (EngineExtendedInfo) ivEngine.getExtension();
		// With no current symphony the previous file name is kept; this method is only called here
		// after containsSymphonyFilter returned true.
		if (jsci.getCurrentSymphony() != null)
			symphonyFilterOnName.setSymFileName(jsci.getCurrentSymphony().getFile_name());
		return symphonyFilterOnName;
	}

	public void getEditorPanels(Vector titles, Vector editors,
			Vector helpIds)
	{

		// getPropertyEditor builds a new panel and records it as ivFilterEditor, replacing any
		// earlier one.
		DomainInstanceFilterCustomizer generalPane = (DomainInstanceFilterCustomizer) getPropertyEditor();

		titles.addElement(NLS_RESOURCES.getString("GeneralTab"));
		editors.addElement(generalPane);
		helpIds.addElement("TWSDomainInstanceQueryProperties.HELP");

		// A second entry pairs an empty title and a null editor with its own help id, keeping the
		// three vectors the same length and aligned by index.
		titles.addElement("");
		editors.addElement(null);
		helpIds.addElement("TWSDomainInstanceQueryColDefTab.HELP");
	}

	public String getTitle()
	{
		return nlsMaeResources.getString("DomainInstanceFilter.TITLE");
	}

	public void resetPropertyEditor()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::resetPropertyEditor()");
		}

		// Only refreshes a panel that an earlier getPropertyEditor call created; setObject loads
		// this filter's current values into it.
		if (super.ivFilterEditor != null)
		{
			DomainInstanceFilterCustomizer theCustomizer = (DomainInstanceFilterCustomizer) super.ivFilterEditor;
			theCustomizer.setObject(this);
		}

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::resetPropertyEditor()");
		}
	}

	public Component getPropertyEditor()
	{
		// Each call creates a fresh panel bound to this filter; resetPropertyEditor later
		// refreshes the latest one.
		DomainInstanceFilterCustomizer generalPane = new DomainInstanceFilterCustomizer();

		generalPane.setObject(this);

		super.ivFilterEditor = generalPane;

		return generalPane;
	}

	public Component getPropertyEditor(boolean readOnly)
	{
		// Same as getPropertyEditor(), but passes the read-only flag to the panel.
		DomainInstanceFilterCustomizer generalPane = new DomainInstanceFilterCustomizer(readOnly);

		generalPane.setObject(this);

		super.ivFilterEditor = generalPane;

		return generalPane;
	}

	public String getDomainInstanceNameFilter()
	{

		if (domainFilterOnName == null)
			return "";

		return domainFilterOnName.domainName();
	}

	public void setDomainInstanceNameFilter(String theFilterString)
	{
		// Null or empty input becomes "*", so "" stores "*"; any other string is stored as given.
		String filterString = "*";
		if (theFilterString != null && theFilterString.length() > 0)
		{
			filterString = theFilterString;
		}

		if (domainFilterOnName == null)
		{
			domainFilterOnName = new MaeDomainFilter();
		}

		domainFilterOnName.domainName(filterString);

		if (pcs != null)
		{
			// With a null old value the event is always delivered, even when the pattern is
			// unchanged.
			pcs.firePropertyChange(null, null, filterString);
		}
	}

	public boolean supportsDomainInstanceName()
	{
		return true;
	}

	public boolean containsDomainInstanceName()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::containsDomainInstanceName()");
		}

		try
		{
			// Any exception here or below, including a null domainFilterOnName, is logged and
			// reported as false.
			domainFilterOnName.discriminator();

			if (TraceLog.isLogging())
			{
				TraceLog.exiting(CLASS_NAME, "::containsDomainInstanceName()");
			}

			// "*" has length 1, so the default pattern still counts as a name filter and yields
			// one item.
			return (domainFilterOnName.domainName().length() > 0);
		}
		catch (Exception ex)
		{
			if (TraceLog.isLogging())
			{
				String theError = "::containsDomainInstanceName()";
				TraceLog.logp(Level.ERROR, CLASS_NAME, theError, ex.toString());
				TraceLog.throwing(CLASS_NAME, theError, ex);
			}

			if (TraceLog.isLogging())
			{
				TraceLog.exiting(CLASS_NAME, "::containsDomainInstanceName()");
			}

			return false;
		}
	}

	/**
	 * saveSettings.
	 */
	public void saveSettings()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::saveSettings()");
		}

		// Records the current pattern so rollbackSettings can restore it.
		saveDomainFilterOnName.domainName(getDomainInstanceNameFilter());

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::saveSettings()");
		}
	}

	/**
	 * rollbackSettings.
	 */
	public void rollbackSettings()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::rollbackSettings()");
		}

		// Restores the pattern from the last saveSettings; this bypasses the setter, so listeners
		// are not notified.
		domainFilterOnName.domainName(saveDomainFilterOnName.domainName());

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::rollbackSettings()");
		}
	}

	/**
	 * commitSettings.
	 */
	public void commitSettings()
	{
		if (TraceLog.isLogging())
		{
			TraceLog.entering(CLASS_NAME, "::commitSettings()");
		}

		// Discards the snapshot by replacing it, so a rollback after a commit does not return to
		// the pattern saved before the edit.
		saveDomainFilterOnName = new MaeDomainFilter();

		if (TraceLog.isLogging())
		{
			TraceLog.exiting(CLASS_NAME, "::commitSettings()");
		}
	}
}
