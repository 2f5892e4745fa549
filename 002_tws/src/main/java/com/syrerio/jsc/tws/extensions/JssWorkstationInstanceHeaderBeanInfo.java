/*
 * Describes workstation instance header beans through twenty property descriptors, each bound to a
 * getter on JssWorkstationInstanceHeader and given a display name from the JSMaestroResources
 * bundle. The descriptors are built once, in the static initializer, right after fill() is called,
 * and every instance returns that same array from getExtraPropertyDescriptors, while
 * getBasePropertyDescriptors returns an empty array. If building any descriptor throws, the
 * exception is traced and printed. The class still loads, leaving extraProp null or with null
 * entries from the failing index onward.
 */
package com.syrerio.jsc.tws.extensions;

import com.ibm.log.Level;

import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;

/**
 * <pre>
 *  
 * <p>A workstationInstanceHeader JavaBeans info class, used to describe
 * workstation instance details.
 * </p>
 * </pre>
 */
public class JssWorkstationInstanceHeaderBeanInfo extends
    com.syrerio.jsc.beans.JssWorkstationInstanceHeaderBeanInfo {
  /**
   * Used only as the source class name in trace and error log entries.
   */
  private static final String className = JssWorkstationInstanceHeaderBeanInfo.class
      .getName();

  /* nls */
  private static ResourceBundle nlsResources = ResourceBundle
      .getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");
  
  /**
   * Shared by every instance and filled only by the static block below. It stays null if fill()
   * throws before the array is allocated.
   */
  static PropertyDescriptor[] extraProp = null;

  /**
   * Every descriptor below looks up its getter and setter by name on this class, so a renamed
   * accessor makes that descriptor's constructor throw.
   */
  static Class beanClass = JssWorkstationInstanceHeader.class;

  /**
   * Create a <code>JssWorkstationInstanceHeaderBeanInfo</code> instance.
   */
  public JssWorkstationInstanceHeaderBeanInfo() {
    // The constructor adds nothing to the superclass setup. It only records entry and exit, and
    // only while the trace log is active.
    super();
    if (JSCTwsExtensionsLogger.TraceLog
        .isLogging()) {
      JSCTwsExtensionsLogger.TraceLog
          .entering(
              className,
              "::JssWorkstationInstanceHeaderBeanInfo()");
    }

    if (JSCTwsExtensionsLogger.TraceLog
        .isLogging()) {
      JSCTwsExtensionsLogger.TraceLog
          .exiting(
              className,
              "::JssWorkstationInstanceHeaderBeanInfo()");
    }
  }

  /**
   * Returns the shared static array itself, so a change made through the returned array is seen by
   * every instance.
   */
  protected PropertyDescriptor[] getExtraPropertyDescriptors() {

    return extraProp;
  }

  /**
   * An empty array rather than null, so this class contributes no base properties.
   */
  public PropertyDescriptor[] getBasePropertyDescriptors() {
    return new PropertyDescriptor[0];
  }

  static {
    // fill() must run before the extra descriptors are built. Any exception from either step lands
    // in the single catch below.
    try {
      //
      // Fill the base descriptors first, then build the descriptors
      // specific to this object.
      //
      fill();
      // The size must match the highest index used, here 19. Adding a property means raising it,
      // or the new assignment throws ArrayIndexOutOfBoundsException.
      extraProp = new PropertyDescriptor[20];
      // A null write method makes the property read-only. The displayed value comes from the text
      // getter, so TimeStarted shows as formatted text.
      extraProp[0] = new PropertyDescriptor("TimeStarted", beanClass,
          "getTimeStartedAsText", null);
      extraProp[0].setDisplayName(nlsResources
          .getString("WSInstanceStartTime.COLUMN"));
      extraProp[1] = new PropertyDescriptor("AccessMethod", beanClass,
          "getAccessMethod", null);
      extraProp[1].setDisplayName(nlsResources
          .getString("WSInstanceMethod.COLUMN"));

      extraProp[2] = new PropertyDescriptor("RunNumber", beanClass,
          "getRunNumber", null);
      extraProp[2].setDisplayName(nlsResources
          .getString("WSInstanceRunNumber.COLUMN"));
      extraProp[3] = new PropertyDescriptor("CpuType", beanClass,
          "getCpuOSTypeAsText", null);
      extraProp[3].setDisplayName(nlsResources
          .getString("WSInstanceNode.COLUMN"));

      extraProp[4] = new PropertyDescriptor("CpuLinked", beanClass,
          "getLinkedAsText", null);
      extraProp[4].setDisplayName(nlsResources
          .getString("WSInstanceLinkStatus.COLUMN"));

      extraProp[5] = new PropertyDescriptor("CpuJobmanUp", beanClass,
          "getCpuJobmanUpAsText", null);
      extraProp[5].setDisplayName(nlsResources
          .getString("WSInstanceJobmanRun.COLUMN"));

      extraProp[6] = new PropertyDescriptor("CpuIsInited", beanClass,
          "getCpuIsInited", null);
      extraProp[6].setDisplayName(nlsResources
          .getString("WSInstanceJobmanInit.COLUMN"));
      
      // One of only two descriptors with a setter, which makes CpuLimit editable through
      // JSLimitPropertyEditor.
      extraProp[7] = new PropertyDescriptor("CpuLimit", beanClass, "getCpuLimit",
                                            "setCpuLimit");
      extraProp[7].setDisplayName(nlsResources.getString("WSInstanceLimit.COLUMN"));
      extraProp[7].setPropertyEditorClass(
          com.syrerio.jsc.tws.editors.JSLimitPropertyEditor.class);
      
      // JobFence is the second editable property, handled by FenceEditor.
      extraProp[8] = new PropertyDescriptor("JobFence", beanClass, "getJobFence",
                                            "setJobFence");
      extraProp[8].setDisplayName(nlsResources.getString("WSInstanceFence.COLUMN"));
      extraProp[8].setPropertyEditorClass(FenceEditor.class);

      extraProp[9] = new PropertyDescriptor("Domain", beanClass, "getDomain",
          null);
      extraProp[9].setDisplayName(nlsResources
          .getString("WSInstanceDomain.COLUMN"));

      extraProp[10] = new PropertyDescriptor("Name", beanClass, "getName", null);
      extraProp[10].setDisplayName(nlsResources.getString("WorkstationName"));

      extraProp[11] = new PropertyDescriptor("MaeVersion", beanClass,
          "getMaeVersion", null);
      extraProp[11].setDisplayName(nlsResources
          .getString("WSInstanceVersion.COLUMN"));

      extraProp[12] = new PropertyDescriptor("TimeZone", beanClass,
          "getTimeZoneAsText", null);
      extraProp[12].setDisplayName(nlsResources
          .getString("WSInstanceTimeZone.COLUMN"));

      extraProp[13] = new PropertyDescriptor("UserInfo", beanClass,
          "getUserInfo", null);
      extraProp[13].setDisplayName(nlsResources
          .getString("WSInstanceUserInfo.COLUMN"));

      extraProp[14] = new PropertyDescriptor("Host", beanClass, "getHost", null);
      extraProp[14].setDisplayName(nlsResources
          .getString("WSInstanceHost.COLUMN"));

      extraProp[15] = new PropertyDescriptor("NodeName", beanClass,
          "getNodeName", null);
      extraProp[15].setDisplayName(nlsResources
          .getString("WSInstanceNodeName.COLUMN"));

      extraProp[16] = new PropertyDescriptor("NodeAddress", beanClass,
          "getNodeAddressAsText", null);
      extraProp[16].setDisplayName(nlsResources
          .getString("WSInstanceNodeAddress.COLUMN"));
      
      extraProp[17] = new PropertyDescriptor("Encryption", beanClass,
          "getEncryption", null); 
      extraProp[17].setDisplayName(nlsResources.getString("WorkstationEncryption"));
      
      extraProp[18] = new PropertyDescriptor("Firewall", beanClass,
          "getWorkAcrossFirewall", null); 
      extraProp[18].setDisplayName(nlsResources.getString("WorkstationFirewall"));
      
      extraProp[19] = new PropertyDescriptor("SSLPort", beanClass,
          "getSSLPort", null); 
      extraProp[19].setDisplayName(nlsResources.getString("SSLPort"));

    } catch (Exception e) {
      // Logging happens only while tracing is active, but printStackTrace runs in every failure
      // case.
      if (JSCTwsExtensionsLogger.TraceLog
          .isLogging()) {
        JSCTwsExtensionsLogger.TraceLog
            .logp(
                Level.ERROR,
                className,
                "::staticBlock",
                e.toString());
        JSCTwsExtensionsLogger.TraceLog
            .throwing(
                className,
                "::staticBlock",
                e);
      }
      e.printStackTrace();
    }
  }
}
