package com.syrerio.jsc.tws.beans;

/**
* <p> class PickList
 *   !---------------------------------------------------------------------<br>
 *   Purpose: this class works as a bean. It holds the job name, user, <br>
 *            job id, date and time of one job of a pick list. Each information <br>
 *            is kept individually to be more readable.   <br>
 *   !---------------------------------------------------------------------<br>
 *   Declaration: public class PickList <br>
 *   Properties:  String jobName, String userName, String jobID, String date, String time  <br>
 *   !---------------------------------------------------------------------<br>
 *   Methods:  setJobName; getJobName;  <br>
 *             setUserName; getUserName; setJobId; getJobId; setDate; setTime; isValid <br>
**/

public class PickList
{
	
	////////////////////////////////////////////////////////////
	//	class constants
	////////////////////////////////////////////////////////////
	public static final int JOBNAME_SIZE = 32;
	/**
	 * Fixed widths of the job row fields; the parsing constructor splits on quotes and spaces and
	 * does not use these sizes.
	 */
	public static final int USERNAME_SIZE = 12;
	public static final int JOBID_SIZE = 8;
	public static final int DATE_SIZE = 10;
	public static final int TIME_SIZE = 8;
    
    String jobName;
    String userName;
    String jobID;
    String date;
    String time;
 
    /**
     * Starts true and is cleared only when the parsing constructor runs past the end of the row,
     * so a default-built or non-"job" instance reports valid.
     */
    private boolean ivValid = true;
    private final static String className = "com.syrerio.jsui.maestro.beans.PickList";
    
	/** ctr - builds a PickList instance with empty values
	*/
    public PickList() {
    	jobName = new String();
    	userName = new String();
    	jobID = new String();
    	date = new String();
    	time = new String();
    	
    }
    
    public PickList(String row) {
		/* !---------------------------------------------------------------------<br>
		 *   Method:  public PickList(String row)  <br>
		 *   Purpose: this method fills all fields of this class <br>
		 *   Input: the parameter string 'row' has the following format: <br>
		 *     only lines starting with "job" are parsed <br>
		 *     the other information must be available in this sequence: <br>
		 *           "jobname" userName jobID date time <br>
		 *   Output: NONE <br>
		 *   !---------------------------------------------------------------------<br>
		*/
		final int JOBNAME_POS = 5;
		// These column offsets are declared but parsing splits on quotes and spaces, so they do
		// not have to match the input.
		final int USERNAME_POS = 39;
		final int JOBID_POS = 52;
		final int DATE_POS = 61;
		final int TIME_POS = 72;
				
		// Any field that cannot be found makes substring throw, which is caught below, so a short
		// row leaves the later fields null and marks the instance invalid.
		try {
			// Rows not starting with "job" leave every field null rather than empty, unlike the
			// no-arg constructor.
			if (row.startsWith("job")){
				int endpos = row.length();
				// The job name is the text between the first two double quotes, trimmed, so it may
				// hold spaces.
				int begind = row.indexOf('"');
				int stopd = row.indexOf('"',begind+1);
				jobName = row.substring(begind+1,stopd);
				jobName = jobName.trim();
				begind = row.indexOf(' ',stopd+1);
				stopd = row.indexOf(' ',begind+1);
				// Skips runs of spaces so that multiple blanks between columns count as one
				// separator; "a   b" gives begind at the last blank before "b".
				while (stopd==begind+1 && stopd < endpos) {
					begind = stopd;
					stopd = row.indexOf(' ',begind+1);
				}
				userName = row.substring(begind+1,stopd);
				// The search starts at stopd itself, which is a space, so begind lands on the
				// separator that ended the previous field.
				begind = row.indexOf(' ',stopd);
				stopd = row.indexOf(' ',begind+1);
				while (stopd==begind+1 && stopd < endpos) {
					begind = stopd;
					stopd = row.indexOf(' ',begind+1);
				}
				jobID = row.substring(begind+1,stopd);
				begind = row.indexOf(' ',stopd);
				stopd = row.indexOf(' ',begind+1);
				while (stopd==begind+1 && stopd < endpos) {
					begind = stopd;
					stopd = row.indexOf(' ',begind+1);
				}
				date = row.substring(begind+1,stopd);
				begind = row.indexOf(' ',stopd);
				stopd = row.indexOf(' ',begind+1);
                // Time is the last field; with no trailing space indexOf returns -1 and the rest
                // of the row is taken.
                if(stopd == -1)
                    time = row.substring(begind+1);
                else
				    time = row.substring(begind+1,stopd);
                // This value is not read afterwards.
                begind = stopd+1;
			}
		} catch (StringIndexOutOfBoundsException e) {
            // Only index errors are caught; a null row throws NullPointerException out of the
            // constructor.
            ivValid = false;
		}

    	
    }
    
	/** sets the jobName for this job
     * @param jobNm, the jobName for this job
	 * @see PickList#getJobName()
	**/
	public void setJobName(String jobNm)
	{
		jobName = jobNm;
	}	


	/** gets the name for this job
     * @return java.lang.String
	 * @see PickList#setJobName(java.lang.String)
	**/
	public String getJobName(){
		return jobName;
	}
	
	/**  sets the user name for this job
     * @param userNm
	 * @see PickList#getUserName()
	**/
	public void setUserName(String userNm)
	{
		userName = userNm;
	}	


	/** gets the user name for this job
     * @return java.lang.String
	 * @see PickList#setUserName(java.lang.String)
	**/
	public String getUserName(){
		return userName;
	}
	
	/** sets the jobID for this job
     * @param jnID is the jobID for this job
	 * @see PickList#getJobId()
	**/
	public void setJobId(String jnID)
	{
		jobID = jnID;
	}	


	/** gets the jobID for this job
     * @return java.lang.String
	 * @see PickList#setJobId(java.lang.String)
	**/
	public String getJobId(){
		return jobID;
	}
    
    
	/** sets the date of this job
     * @param dt the date string
	 * @see #setTime
	**/
    public void setDate(String dt)
    {
        date = dt;
    }	

	/** sets the time of this job
     * @param tm is the string indicating the time
     * @see #setDate
	**/
    public void setTime(String tm)
    {
        time = tm;
    }	
    /**
     * Shall be used to see if this job is valid or not
     *
     */
    public boolean isValid()
    {return ivValid;}
}
