/*
 * Holds the criteria of a workstation plan query and turns them into CORBA Any items. Three
 * resource filters come from the superclass. This class adds a domain filter, a symphony file
 * filter taken from the engine's current symphony, and a version filter. countFilterItems sizes
 * the array and listFilterItems fills it, so both must apply the same tests. Settings are
 * snapshotted by saveSettings, restored by rollbackSettings and stored as strings through a
 * preference service.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.Maestro.MaeCpuFilter;
import com.syrerio.Maestro.MaeCpuFilterHelper;
import com.syrerio.Maestro.MaeResourceInstanceFilterJSCVersion;
import com.syrerio.Maestro.MaeResourceInstanceFilterJSCVersionHelper;
import com.syrerio.Maestro.MaeSetSymFilter;
import com.syrerio.Maestro.MaeSetSymFilterHelper;
import com.syrerio.console.sc.preference.ScPreferenceService;
import com.syrerio.framework.TMF_JSS.ResourceFilter;
import com.syrerio.framework.TMF_JSS.ResourceFilterHelper;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.util.JSUtil;

import java.awt.Component;
import java.io.IOException;
import java.util.Vector;

import org.omg.CORBA.Any;

public class JssWorkstationInstanceFilter extends JssResourceInstanceFilter {
  public static final String COPYRIGHT = "\nLicensed Materials - Property of Example Company\n\n5698-TKS\n\nCopyright Example Company 1999, 2001 All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Company.\n";
  private static final String CLASS_NAME = "JssWorkstationInstanceFilter";
  
  /**
   * An empty domain name means all domains, and containsDomainName rewrites it to "*" before it is
   * sent.
   */
  protected transient MaeCpuFilter filterOnDomainName;
  private transient MaeSetSymFilter symphonyFilterOnName;
  
  protected transient MaeCpuFilter saveFilterOnDomainName;
  private transient MaeResourceInstanceFilterJSCVersion ivVersionFilter;
  private transient MaeResourceInstanceFilterJSCVersion ivSaveVersionFilter;

  public static final String EMPTY_STRING = "";

  /**
   * These defaults match those readExternal uses for missing keys. The version filter is stamped
   * with JSUtil.getVersionAsInt().
   */
  public JssWorkstationInstanceFilter() {
	  filterOnDomainName = new MaeCpuFilter();
	  symphonyFilterOnName = new MaeSetSymFilter();
	  saveFilterOnDomainName = new MaeCpuFilter();
	  ivVersionFilter = new MaeResourceInstanceFilterJSCVersion();
	  ivSaveVersionFilter = new MaeResourceInstanceFilterJSCVersion();
    
    setWorkstationNameFilter("*");
    setResourceTypeFilter("CPU");
    setResourceNameFilter(EMPTY_STRING);
    setDomainNameFilter(EMPTY_STRING);    
    ivVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
  
  } 
  
  /**
   * The cast selects the overload that takes the base filter type, so the call does not recurse
   * into this method. The version is then reset to the current one instead of being copied from
   * other.
   */
  protected void init(JssWorkstationInstanceFilter other) {
    
    init((com.syrerio.jsc.beans.JssResourceInstanceFilter)other);

    //Set JSCVersion to current
    ivVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
      
  }

 
  public boolean containsDomainName() {
	try {
	    // Any exception here or below, including a NullPointerException from a null domain name,
	    // is logged, and the method returns false, which leaves the domain item out.
	    filterOnDomainName.discriminator();

        // an empty domain name matches all domains
        if (filterOnDomainName.domainName().equals(EMPTY_STRING)) {
            // This changes the stored filter, so getDomainNameFilter and writeExternal then see
            // "*".
            filterOnDomainName.domainName("*");
        }
	    	    
	    return true;
    } catch(Exception e) {
      if (JSCTwsExtensionsLogger.TraceLog.isLogging()) 
        JSCTwsExtensionsLogger.TraceLog.throwing(JssWorkstationInstanceFilter.CLASS_NAME,"::containsDomainName()",e);
    } 
    
    return false;
      
  }
  
  
  /**
   * Slots are filled in a fixed order: resource name, type, workstation, domain, symphony,
   * version. index counts only the items included. If a test changed between counting and filling,
   * a slot would stay null or the index would overflow. An engine at 8.1.1 with a current symphony
   * and all base filters present gives six items.
   */
  public synchronized Any[] listFilterItems() {
    AnyImpl[] ret = new AnyImpl[countFilterItems()];
    int index = 0;
    
    if (containsResourceName()) {
	  ret[index] = new AnyImpl();
      ResourceFilterHelper.insert(ret[index], super.filterOnResourceName);
      index++;
    }
    
    if (containsResourceType()) {
	  ret[index] = new AnyImpl();
      ResourceFilterHelper.insert(ret[index], super.filterOnType);
      index++;
    }
    
    if (containsWorkstationName()) {
	  ret[index] = new AnyImpl();
      ResourceFilterHelper.insert(ret[index], super.filterOnWorkstationName);
	  index++;
    }
    
    if (containsDomainName()) {
	  ret[index] = new AnyImpl();
      MaeCpuFilterHelper.insert(ret[index], filterOnDomainName);
	  index++;
    }

    if (containsSymphonyFilter()) {
      ret[index] = new AnyImpl();
      MaeSetSymFilterHelper.insert(ret[index], getSymphonyFilter());
      index++;
    }

    if (containsResVersionFilter()) {
        ret[index] = new AnyImpl();
        MaeResourceInstanceFilterJSCVersionHelper.insert(ret[index], ivVersionFilter);
        index++;
      }
    
    return ret;
    
  }
 
  /** The filter's engine, or the current engine when the filter has none. */
  private JSEngine engine() {
      JSEngine eng =  ((JssResourceInstanceFilter)this).getJSEngine();
      if(eng==null)
          eng=JSEngine.getCurrentEngine();
      return eng;
  }

  /**
   * A version item is sent only when compareVersionTo(8, 1, 1) is not negative.
   */
  private boolean containsResVersionFilter() {
      if(engine().compareVersionTo(8, 1, 1)>=0)
          return true;
      else
      return false;
  }

/**
 * Reuses one filter object, so when no symphony is current the previously set file name stays.
 */
private MaeSetSymFilter getSymphonyFilter() {
	
	  // When the filter has no engine, the current engine is used. Its extension is assumed to be an
	  // EngineExtendedInfo. containsSymphonyFilter makes the same assumptions.
	  EngineExtendedInfo eei = (EngineExtendedInfo)engine().getExtension();
	  if(eei.getCurrentSymphony()!=null)
		  symphonyFilterOnName.setSymFileName((eei.getCurrentSymphony().getFile_name()));
	  return symphonyFilterOnName;
}

  /**
   * The three vectors stay index-aligned, with one element added to each per tab. The second tab
   * has an empty title and a null editor but its own help ID.
   */
  public void getEditorPanels (Vector descriptions, Vector editors, Vector helpIDs) {
    
	JssWorkstationInstanceFilterEditor editor = (JssWorkstationInstanceFilterEditor)getPropertyEditor();
    descriptions.addElement(NLS_RESOURCES.getString("GeneralTab"));
    editors.addElement(editor);
    helpIDs.addElement("TWSJSConsoleWorkstationPlanQueryProperties.HELP");

    descriptions.addElement(EMPTY_STRING);
    editors.addElement(null);
    helpIDs.addElement("TWSJSConsoleWorkstationPlanQueryColDefTab.HELP");
      
  }
  
  public String getTitle () {
    return NLS_RESOURCES.getString("JSConsoleWorkstationPlanQuery.TITLE");
  }
  
  /**
   * Makes a new editor bound to this filter on each call and keeps it so resetPropertyEditor can
   * rebind it.
   */
  public Component getPropertyEditor() {
    JssWorkstationInstanceFilterEditor newEd = new JssWorkstationInstanceFilterEditor();
    newEd.setObject(this);
    
    ivFilterEditor = newEd;
    return newEd;
  }
  
  
  public Component getPropertyEditor(boolean readOnly) {
    JssWorkstationInstanceFilterEditor newEd = new JssWorkstationInstanceFilterEditor(readOnly);

    newEd.setObject(this);
    
    ivFilterEditor = newEd;
    
    return newEd;

  }
  
  public void resetPropertyEditor() {
	
    if (ivFilterEditor != null)
      ((JssWorkstationInstanceFilterEditor)ivFilterEditor).setObject(this);
	
  }
  
  public String getDomainNameFilter() {
    if (filterOnDomainName == null) return EMPTY_STRING;
    return filterOnDomainName.domainName();
  }

  /**
   * The event carries null as its old value, and PropertyChangeSupport fires whenever the old
   * value is null, so listeners hear of every call.
   */
  public void setDomainNameFilter(String domain) {
    
    if (filterOnDomainName == null) filterOnDomainName = new MaeCpuFilter();
    filterOnDomainName.domainName(domain);

    if (pcs != null) pcs.firePropertyChange("DomainName",null,domain);
    
  }
  
  public String getType() {
    return "CPU";
  }
  
  /**
   * The strings are copied, but the version filter is assigned by reference, so both fields then
   * hold one object.
   */
  public void saveSettings() {
    saveFilterOnWorkstationName.resourceName(filterOnWorkstationName.resourceName());
    saveFilterOnType.resourceType(filterOnType.resourceType());
    saveFilterOnResourceName.resourceName(filterOnResourceName.resourceName());
   
    saveFilterOnDomainName.domainName(filterOnDomainName.domainName());
    ivSaveVersionFilter = ivVersionFilter;
  }

  public void rollbackSettings() {
    filterOnWorkstationName.resourceName(saveFilterOnWorkstationName.resourceName());
    filterOnType.resourceType(saveFilterOnType.resourceType());
    filterOnResourceName.resourceName(saveFilterOnResourceName.resourceName());
    filterOnDomainName.domainName(saveFilterOnDomainName.domainName());
    ivVersionFilter.JSCVersionType(ivSaveVersionFilter.JSCVersionType());

  }

  /**
   * Replaces each snapshot with a new object instead of copying values. While the version fields
   * share an object, stamping the saved version also changes the live one.
   */
  public void commitSettings() {
    saveFilterOnType = new ResourceFilter();
    saveFilterOnResourceName = new ResourceFilter();
    saveFilterOnWorkstationName = new ResourceFilter();
   
    saveFilterOnDomainName = new MaeCpuFilter();
    ivSaveVersionFilter.JSCVersionType(JSUtil.getVersionAsInt());
  }

  /**
   * other must be a JssWorkstationInstanceFilter, or the cast throws ClassCastException. Only the
   * four string criteria are copied into the existing filters.
   */
  public void init(com.syrerio.jsc.beans.JssResourceInstanceFilter other) {
    
    JssWorkstationInstanceFilter tws = (JssWorkstationInstanceFilter)other;
    
    super.filterOnWorkstationName.resourceName(tws.filterOnWorkstationName.resourceName());
    super.filterOnType.resourceType(tws.filterOnType.resourceType());
    super.filterOnResourceName.resourceName(tws.filterOnResourceName.resourceName());
    
    filterOnDomainName.domainName(tws.filterOnDomainName.domainName());
    
  }
  
  /**
   * The domain value is "*" if containsDomainName has already run on an empty domain.
   */
  public void writeExternal(ScPreferenceService prefs, String base) throws IOException {
    prefs.persistStringProperty(ivVersion,base,"Version");
    prefs.persistStringProperty(getWorkstationNameFilter(),base,"WorkstationName");
    prefs.persistStringProperty(getResourceTypeFilter(),base,"ResourceType");
    prefs.persistStringProperty(getResourceNameFilter(),base,"ResourceName");
    prefs.persistStringProperty(getDomainNameFilter(),base,"DomainName");

  }

  /**
   * Missing keys fall back to the constructor's defaults, and the version falls back to the
   * current one.
   */
  public void readExternal(ScPreferenceService prefs, String base) throws IOException {
    ivVersion = prefs.getStringProperty(base,"Version",JSUtil.getVersionAsString());
    setWorkstationNameFilter(prefs.getStringProperty(base,"WorkstationName","*"));    
    setResourceTypeFilter(prefs.getStringProperty(base,"ResourceType","CPU"));    
    setResourceNameFilter(prefs.getStringProperty(base,"ResourceName",EMPTY_STRING));
    setDomainNameFilter(prefs.getStringProperty(base,"DomainName",EMPTY_STRING));
    
  }
  
  /**
   * Uses the same tests, in the same order, as listFilterItems.
   */
  public int countFilterItems() {
    int ret = 0;
    
    if (containsResourceName()) ret++;
    if (containsResourceType()) ret++;
    if (containsWorkstationName()) ret++;
    if (containsDomainName()) ret++;
    if (containsSymphonyFilter()) ret++;
    if(containsResVersionFilter())
        ret++;
    
    return ret;
  }

/**
 * Decides whether a symphony item is counted and listed, so it must return the same result in both
 * passes.
 */
private boolean containsSymphonyFilter() {
	EngineExtendedInfo eei = (EngineExtendedInfo)engine().getExtension();
	if(eei.getCurrentSymphony()!=null)
		return true;
	return false;
}
	  

}
