/*
 * Holds the settings for rerunning a job: step name, source job name and id, workstation name, an
 * at-time with an ASAP flag, priority and an optional display time zone. getRerunJobExt packs the
 * job id and step into a RerunJobInstanceExt. getRestriction converts the at-time into a
 * Restriction start time, using the display zone when one is set, or otherwise the workstation
 * instance zone when the engine supports time zones. setAtTime keeps the ASAP flag consistent with
 * the -1 at-time value.
 */
package com.syrerio.jsc.tws.beans;

import com.syrerio.Maestro.RerunJobInstanceExt;
import com.syrerio.framework.TMF_JSS.Restriction;
import com.syrerio.jsc.beans.EngineExtendedInfo;
import com.syrerio.jsc.beans.JssModelComp;
import com.syrerio.jsc.beans.JssPropertySet;
import com.syrerio.jsc.calendar.CalendarUtil;
import com.syrerio.jsc.tws.util.PlanTimeZone;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class RerunJob extends JssModelComp
{

  private final static String CLASS_NAME = "com.syrerio.jsc.tws.beans.RerunJob";

  private final static String EMPTY_STRING = "";

  public RerunJob()
  {
    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.entering(CLASS_NAME,
          "::RerunJob()");

    if (JSCTwsBeansLogger.TraceLog.isLogging())
      JSCTwsBeansLogger.TraceLog.exiting(CLASS_NAME,
          "::RerunJob()");
  }

  /**
   * Only the source job id and the step name are copied; the job name, workstation, priority and
   * time go elsewhere or not at all.
   */
  public RerunJobInstanceExt getRerunJobExt()
  {
    RerunJobInstanceExt rjIE = new RerunJobInstanceExt();
    rjIE.fromJobId = getFromJobId();
    rjIE.stepName = getStepName();
    return rjIE;
  }

  public String getStepName()
  {
    return ivStepName;
  }

  public void setStepName(String stepName)
  {
    ivStepName = stepName;
  }

  public String getFromJobName()
  {
    return ivFromJobName;
  }

  public void setFromJobName(String jobName)
  {
    ivFromJobName = jobName;
  }

  public String getFromJobId()
  {
    return ivFromJobId;
  }

  public void setFromJobId(String jobId)
  {
    ivFromJobId = jobId;
  }

  public String getCpuName()
  {
    return ivCpuName;
  }

  public void setCpuName(String name)
  {
    ivCpuName = name;
  }

  /**
   * An at-time of -1 gives a start time of -1. Without a display zone, a time-zone-aware engine
   * has the instance zone's raw offset subtracted, plus one more hour when the result falls in
   * daylight time. For example, with a raw offset of 3600000 and a summer date, 7200000 is
   * subtracted in total. If the engine or its extension is null, startTime is not assigned here.
   * The end time is always -1.
   */
  public com.syrerio.framework.TMF_JSS.Restriction getRestriction()
  {

    com.syrerio.framework.TMF_JSS.Restriction restriction;

    restriction = new com.syrerio.framework.TMF_JSS.Restriction();

    if (getAtTime() == -1)
    {
      restriction.startTime = -1;
    } else
    {
      if ((ivTimeZone == null) || (ivTimeZone.getID().length() == 0))
      {
        if ((getJSEngine() != null)
            && (getJSEngine().getExtension() != null))
        {
          if (getJSEngine().getExtension()
              .supportsTimeZone())
          {
            // just use TWS basic algorithm to get what TWS thinks
            // is
            // the actual instance time zone - if date is not in DST was in
            // regular time - just subtract the raw offset
            // was in daylight time - subtract
            // raw offset and dst offset (hardcoded to 3600000)
            TimeZone instTz = PlanTimeZone
                .getWorkstationInstanceTimeZone(
                    getCpuName(), getJSEngine());
            long desiredTime = getAtTime()
                - instTz.getRawOffset();
            if (instTz.inDaylightTime(new Date(desiredTime)))
            {
              // A fixed hour is subtracted rather than the zone's own daylight saving amount.
              desiredTime = desiredTime - (1000 * 60 * 60);
            }
            restriction.startTime = CalendarUtil
                .timeToInt(desiredTime);

          } else
          {
            restriction.startTime = CalendarUtil
                .timeToInt(getAtTime());
          }
        }
      } else
      {
        restriction.startTime = CalendarUtil
            .timeToInt(EngineExtendedInfo.convertToGMT(
                getAtTime(), ivTimeZone));
      }
    }
    restriction.endTime = -1;
    return restriction;

  }

  /**
   * Unboxes ivAt, so after setAt(null) this throws NullPointerException.
   */
  public long getAtTime()
  {
    return ivAt.longValue();
  }

  /**
   * -1 switches ASAP on and any other value switches it off; setAt, by contrast, leaves ASAP
   * untouched.
   */
  public void setAtTime(long time)
  {
    if (time == -1)
    {
      setAsap(true);
    } else
    {
      setAsap(false);
    }

    ivAt = new Long(time);

  }

  public boolean getAsap()
  {
    return ivAsap;
  }

  public void setAsap(boolean always)
  {
    ivAsap = always;
  }

  public Long getAt()
  {
    return ivAt;
  }

  public void setAt(Long time)
  {
    ivAt = time;
  }

  public short getPriority()
  {
    return ivPriority;
  }

  public void setPriority(short p)
  {
    ivPriority = p;
  }

  /**
   * When no display zone is set, a new zone with offset 0 and ID " " is returned on each call.
   * Passing that zone back to setDisplayTimeZone keeps the field null, because a blank ID counts
   * as no zone.
   */
  public TimeZone getDisplayTimeZone()
  {
    if (ivTimeZone == null)
    {
      return new SimpleTimeZone(0, " ");
    } else
    {
      return ivTimeZone;
    }
  }

  /**
   * A zone whose ID is blank after trimming is stored as null, and a null argument throws. A
   * "TimeZone" property change is fired with the old and new values.
   */
  public void setDisplayTimeZone(TimeZone inZone)
  {
    TimeZone oldZone = ivTimeZone;

    if (inZone.getID().trim().equals(""))
      ivTimeZone = null;
    else
      ivTimeZone = inZone;

    changeListeners.firePropertyChange("TimeZone", oldZone,
        ivTimeZone);
  }

  /**
   * Returns the plan's default zone from the engine extension, or GMT when the engine or its
   * extension is missing; the display zone does not affect it.
   */
  public TimeZone getTimeZone()
  {
    TimeZone defaultGmt = TimeZone.getTimeZone("GMT");

    if (getJSEngine() != null)
    {
      if (getJSEngine().getExtension() != null)
      {
        return getJSEngine().getExtension()
            .getPlanDefaultTimeZone();
      } else
      {
        return defaultGmt;
      }
    } else
    {
      return defaultGmt;
    }
  }

  private String ivStepName = EMPTY_STRING;

  private String ivFromJobName = EMPTY_STRING;

  private String ivCpuName = EMPTY_STRING;

  private String ivFromJobId = EMPTY_STRING;

  /**
   * The defaults pair ASAP true with an at-time of -1, which is the same state setAtTime(-1)
   * produces.
   */
  private boolean ivAsap = true;

  private Long ivAt = new Long(-1);

  private short ivPriority = -1;

  private TimeZone ivTimeZone = null;

}
