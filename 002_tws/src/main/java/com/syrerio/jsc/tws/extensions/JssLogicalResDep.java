package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;
import com.syrerio.Maestro.LogicalResourceDependencyExt;
import com.syrerio.Maestro.LogicalResourceDependencyExtHelper;
import com.syrerio.framework.TMF_JSS.Property;
import com.syrerio.framework.TMF_JSS.ResourceDependency;
import com.syrerio.framework.runtime.AnyImpl;
import com.syrerio.jsc.beans.JssResourceDependency;
import com.syrerio.uif.util.UFResourceLoader;

import java.beans.PropertyVetoException;
import java.util.ListResourceBundle;

import org.omg.CORBA.Any;

/**
 * Logical resource dependency carrying a workstation and a quantity in a TWS extension structure
 * attached as the first property.
 */
public class JssLogicalResDep
       extends JssResourceDependency
{
  // Class name for Logging
  private final static String className = "com.syrerio.jsc.tws.extensions.JssLogicalResDep";

  private String                ivWorkstation = "";
  private String                ivResource    = "";
  /**
   * Defaults to 1 when no extension data is supplied.
   */
  private int                   ivQuantity    = 1;

  private static ListResourceBundle nlsResources =
    UFResourceLoader.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

  /**
   * An empty default constructor sets default values for ivQuantity
   * and calls super
   */
  public JssLogicalResDep() {
    super();

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::JssLogicalResDep()");
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::JssLogicalResDep()");
    }
  }

  public void init(ResourceDependency aResDep) {

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
      JSCTwsExtensionsLogger.TraceLog.entering(className, "::init(com.syrerio.framework.TMF_JSS.ResourceDependency)");
    }

    // Non-logical dependencies leave all fields at their defaults.
    if ( aResDep.resourceType.equals("LOGICAL") ) {
      if ( aResDep.resourceName != null ) {
        this.ivResource = new String(aResDep.resourceName);
      }
      if ( aResDep.properties != null && aResDep.properties.length > 0 ) {
        // Only the first property is read, matching the single property toData writes.
        Any lAny = aResDep.properties[0].data;
        if ( lAny != null ) {
          LogicalResourceDependencyExt lResource =
          LogicalResourceDependencyExtHelper.extract(lAny);
          // Traced before the null check, so traceStruct must tolerate the value given here.
          if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
            this.traceStruct(lResource);
          }
          // A missing cpuName keeps the current workstation but the quantity is still copied.
          if ( lResource != null ) {
              if ( lResource.cpuName != null ) {
                  this.ivWorkstation = new String(lResource.cpuName);
              }
              this.ivQuantity = lResource.quantity;
          }
        }
      }
    }

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        this.trace();
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::init(com.syrerio.framework.TMF_JSS.ResourceDependency)");
    }
  }

  /**
   * This method sets the Workstation property.
   *
   * @param   atWorkstation  The name of the new Workstation object.
   */
  public void setWorkstation(String atWorkstation)
  {
    // Null is ignored so the workstation is never null, which toData and clone rely on.
    if ( atWorkstation != null ) {
      this.ivWorkstation  = atWorkstation;
    }
  }

  /**
   * This method returns the Workstation property.
   *
   * @return The name of the Workstation object.
   */
  public String getWorkstation()
  {
    return this.ivWorkstation;
  }

  /**
   * This method sets the Resource property.
   *
   * @param   atResource  The name of the new Resource object.
   */
  public void setResource(String atResource) throws PropertyVetoException
  {
    // Null is ignored for the same reason as the workstation.
    if ( atResource != null) {
      this.ivResource  = atResource;
    }
  }

  /**
   * This method returns the Resource property.
   *
   * @return The name of the Resource object.
   */
  public String getResource()
  {
    return this.ivResource;
  }

  /**
   * This method sets the quantity property.
   *
   * @param   aQuantity  The number of resources to have available.
   */
  public void setQuantit(int aQuantity)
  {
    // No range check is made; any int is stored and sent as is.
    this.ivQuantity = aQuantity;
  }

  /**
   * This method returns the quantity property.
   *
   * @return The quantity of resources.
   */
  public int getQuantit()
  {
    return this.ivQuantity;
  }

  /**
   * Default text of the node when located in a tree view.
   *
   * @return  the text describing this object
   */
  public String getText()
  {
    return UFResourceLoader.getString(nlsResources, "LogicalResources");
  }

  /**
   * Method storing the object data in an external for communication support.
   *
   * @param   alResDep  the <code>ResourceDependency</code> type.
   */
  public void toData(ResourceDependency alResDep)
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::toData(com.syrerio.framework.TMF_JSS.ResourceDependency)");
        this.trace();
    }
    // Type and name are rewritten on every call, so toData fully replaces these fields of the
    // given structure.
    alResDep.resourceName = new String(this.ivResource);
    alResDep.resourceType = "LOGICAL";

    // The faked property.
    alResDep.properties   = new Property[1];
    LogicalResourceDependencyExt lLogicalResourceDependencyExt = new LogicalResourceDependencyExt();

    lLogicalResourceDependencyExt.quantity       = this.ivQuantity;
    lLogicalResourceDependencyExt.cpuName        = new String(this.ivWorkstation);

    AnyImpl lAny = new AnyImpl();
    LogicalResourceDependencyExtHelper.insert(lAny, lLogicalResourceDependencyExt);
    // The property name used for the extension data.
    alResDep.properties[0] = new Property("TWS", lAny);
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
       this.traceStruct(lLogicalResourceDependencyExt);
       JSCTwsExtensionsLogger.TraceLog.exiting(className, "::toData(com.syrerio.framework.TMF_JSS.ResourceDependency)");
    }

  }

  /**
   * Returns the copy of the object.
   *
   * @return  an JssLogicalResDep instance
   */
  public Object clone()
  {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::clone()");
    }

    // Builds a new object rather than using super.clone, so only these three fields are copied and
    // base class state keeps its defaults.
    JssLogicalResDep LogicalResDep = new JssLogicalResDep();

    LogicalResDep.ivWorkstation = new String(this.ivWorkstation);
    LogicalResDep.ivResource    = new String(this.ivResource);
    LogicalResDep.ivQuantity    = this.ivQuantity;

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::clone()");
    }

    return LogicalResDep;
  }

  /**
   * Indicates whether this model is an instance.
   *
   * @return  always <code>false</code>
   */
  public boolean isInstance()
  {
    // Always false, as this class describes a dependency in a definition, not in a run instance.
    return false;
  }

  /**
   * Object's presentation name.
   */
  public String getModelPresentationName() {

    return UFResourceLoader.getString(nlsResources, "LogicalResources");
  }

  /**
   * Logs the structure at the most detailed level when tracing is on.
   */
  public void traceStruct(LogicalResourceDependencyExt aStruct) {

    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::traceStruct(com.syrerio.Maestro.LogicalResourceDependencyExt)");
        JSCTwsExtensionsLogger.TraceLog.logp(Level.DEBUG_MAX,
                                             className,
                                             "TraceStructInfo",
                                             "   TWS Structure is: " + aStruct + "\n" +
                                             "   cpuName         = " + aStruct.cpuName + "\n" +
                                             "   quantity        = " + aStruct.quantity);
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::traceStruct(com.syrerio.Maestro.LogicalResourceDependencyExt)");
    }
  }

  /**
   * Logs the base class fields first, then the fields of this class.
   */
  public void trace() {
    if (JSCTwsExtensionsLogger.TraceLog.isLogging()) {
        JSCTwsExtensionsLogger.TraceLog.entering(className, "::trace()");
        super.trace();
        JSCTwsExtensionsLogger.TraceLog.logp(Level.DEBUG_MID,
                                             className,
                                             "TraceBeanInfo",
                                             " ******************** " + className + " ********************\n\n" +
                                             "   Object ID       = " + this + "\n" +
                                             "   Workstation     = " + this.getWorkstation() + "\n" +
                                             "   Resource        = " + this.getResource() + "\n" +
                                             "   Quantity        = " + this.getQuantit() + "\n" +
                                             "   Text            = " + this.getText() + "\n" +
                                             "   Instance        = " + this.isInstance() + "\n" +
                                             "   ModelPresName   = " + this.getModelPresentationName());
        JSCTwsExtensionsLogger.TraceLog.exiting(className, "::trace()");
    }
  }
}
