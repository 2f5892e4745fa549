/*
 * Checks expressions in a task's variant parameters by sending them through R3BatchSession and
 * reading the reply. The constructor walks the variant beans twice: first over the values of
 * string and time beans, then over the trimmed low values of string beans, evaluating any text
 * that contains "$". Each evaluation passes the current text through the ivExpressionText and
 * ivType fields to getExpressionStdIn. getStdOut sends the request and parseExpressionStdOut sorts
 * the %-separated reply tokens into error messages and expression results. A failure is shown as
 * message GJS5048W and recorded in ivError, which isError reports afterwards.
 */
package com.syrerio.jsc.tws.util;

import com.syrerio.console.jc.message.JcMessageService;
import com.syrerio.framework.TMF_JSS.SchedulerEngine;
import com.syrerio.framework.iom.iom;
import com.syrerio.jsc.beans.JSEngineServices;
import com.syrerio.jsc.beans.JSException;
import com.syrerio.jsc.tws.beans.R3Step;
import com.syrerio.jsc.tws.tasks.R3BATCH;

import java.io.BufferedReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class SyntaxCheck {
	
	private static final String className = "com.syrerio.jsc.tws.util.SyntaxCheck";
	private static ResourceBundle nlsMessages = ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroMessages");
	private ResourceBundle ivBaseResources = ResourceBundle.getBundle("com.syrerio.jsc.resources.JSBaseMessages");
	private byte[] ivIomKey = null;
	/**
	 * closeIOM sends an empty array on this channel, closes it and sets it to null, so a repeated
	 * close does nothing.
	 */
	private iom ivIomChannel = null;
	private Vector ivVariantVector = new Vector();
	/**
	 * Holds the "expression" tokens of the latest reply. parseExpressionStdOut only appends to it,
	 * so the constructor clears it around each evaluation.
	 */
	private Vector ivExpressionVector = new Vector();
	/**
	 * Rebuilt by every parseExpressionStdOut call, so it holds only the errors of the latest
	 * reply.
	 */
	private Vector ivErrorMessageList = new Vector();
	private Vector ivCompDate = new Vector();
	static JSEngineServices ivServices;
	static SchedulerEngine ivSchedulerServices;
	private VariantFrame ivParentFrame = null;
	private static boolean ivPlan = false;
	/**
	 * Sticky: once isError sets it to true, later empty error lists do not reset it.
	 */
	private boolean ivError = false;
	/**
	 * The current text and type are handed to getExpressionStdIn through these fields rather than
	 * as parameters, so they must be set before doEvaluateExpression runs.
	 */
	private String ivExpressionText = null;
	private String ivDateToSend = null;
	private String ivType = null;
	private R3BatchTextField text = null;
	/**
	 * Static, so evaluations from every SyntaxCheck instance run one at a time and do not
	 * interleave their shared session exchanges.
	 */
	private static Object lock = new Object();
	
	/**
	 * With ivEvaluate false no expression is sent, and ivError stays false.
	 */
	public SyntaxCheck(Hashtable allVariantsForThisTask, VariantFrame parent, boolean ivEvaluate) {
		ivParentFrame = parent;
		Enumeration E = allVariantsForThisTask.elements();
		int i = 0;
		while(E.hasMoreElements()) {
			VariantBean ivTheBean = (VariantBean)E.nextElement();
			
			// boolean and combo box parameters carry no expression text
			if((ivTheBean.isBooleanParm() != true)&&(ivTheBean.isComboBoxParm() != true)) {
				if(ivTheBean.isTimeParm() == true) {
					TimeProperty ivT = (TimeProperty)ivTheBean;
					ivExpressionText = ivT.getValue();
					ivType = "T";
				}
				else {
					StringProperty ivS = (StringProperty)ivTheBean;
					ivExpressionText = ivS.getValue();
					ivType = "S";
				}
			}
			else {
				ivExpressionText = null;
			}

			// Beans without expression text skip the first evaluation.
			if(ivExpressionText == null) {
				// no expression text to evaluate
			}
			else {
				// Only string and time beans reach this point with their own text.
				int booleanPos = ivExpressionText.lastIndexOf("$");
				// lastIndexOf is used only to test whether a "$" is present.
				boolean ivExpression = (booleanPos != -1);
				if((ivExpression == true)&&(ivEvaluate == true)) {
					try {
						ivExpressionVector.removeAllElements();
						
						synchronized (lock){ 
						doEvaluateExpression();
						}
						
						for(int k=0; k < ivExpressionVector.size(); k++) {
																				
							String ivStructure =  (String)ivExpressionVector.elementAt(k);
							String ivField1 = StringVariantUtility.getField(ivStructure, 0);
							String ivField2 = StringVariantUtility.getField(ivStructure, 1);
							
						 	// Each expression token must carry a non-empty first field, because
						 	// charAt(0) is read unchecked. The return leaves the constructor at
						 	// once and skips the second pass.
						 	if(ivField1.charAt(0) == 'F') {
						 		JcMessageService ivMS = new JcMessageService();
								if((ivField2 == null)||(ivField2.equals(""))) {
									ivField2 = " unknown error ";
								}
								ivMS.showMessage("GJS5048W","com.syrerio.jsc.tws.resources.JSMaestroMessages",true,new String[]{ivField2});
								ivError = true;
								return;
						 	}
						}
						ivExpressionVector.removeAllElements();
							
					} catch (JSException E4) {
						JcMessageService ivMS = new JcMessageService();
						String ivJSMessage = E4.getMessage();
						if((ivJSMessage == null)||(ivJSMessage.equals(""))) {
							ivJSMessage = " unknown error ";
						}
						ivMS.showMessage("GJS5048W","com.syrerio.jsc.tws.resources.JSMaestroMessages",true,new String[]{ivJSMessage});
						ivError = true;
						// The break leaves the first pass, and the ivError check below then skips
						// the second pass.
						break;
					}
				} // end if
			}
			i=1;
		} // end while

		if(ivError) {
			System.err.println("ivError = " + ivError);
			return;				
		}
		
		String ivBooleanExpressionText = null;
		Enumeration X = allVariantsForThisTask.elements();	
		while(X.hasMoreElements()) {
			VariantBean ivTheBean = (VariantBean)X.nextElement();
			// booleanPos starts at 0, so a bean that is neither a string nor a time parameter
			// counts as an expression. It is evaluated with the ivExpressionText and ivType left
			// by earlier beans.
			int booleanPos = 0;
			if(ivTheBean.isComboBoxParm() == true) {
				ComboBoxProperty ivC = (ComboBoxProperty)ivTheBean;
				String ivKey = (String)ivC.getKeyValue();
						
				// Combo beans with key "-1" or any key outside "2" to "7" are skipped; keys "2" to
				// "7" fall through to the expression test below.
				if(ivKey.equals("-1")) {
					continue;
				}
				else if(ivKey.equals("2")) {
				}
				else if(ivKey.equals("3")) {
				}
				else if(ivKey.equals("4")) {
				}
				else if(ivKey.equals("5")) {
				}
				else if(ivKey.equals("6")) {
				}
				else if(ivKey.equals("7")) {
				}
				else {
					continue;
				}
			}
						
			if(ivTheBean.isStringParm() == true) {
					
				if(ivTheBean.isDateParm()) {
					booleanPos = -1;
				}
				else {
					StringProperty ivS = (StringProperty)ivTheBean;
					ivBooleanExpressionText = ivS.getLowValue();
					// The text is trimmed before the "$" test and is sent trimmed as well.
					ivBooleanExpressionText = ivBooleanExpressionText.trim();
					booleanPos = ivBooleanExpressionText.lastIndexOf("$");
					ivExpressionText = ivBooleanExpressionText;
					ivType = "S";
				}	
			}
			else if(ivTheBean.isTimeParm()) {
				booleanPos=-1;		
			}
			boolean ivBooleanExpression = (booleanPos != -1);
			if(ivBooleanExpression && ivEvaluate) {
				try {
					ivExpressionVector.removeAllElements();
							
					synchronized (lock){ 
					doEvaluateExpression();
					}
					
					
					for(int j=0; j < ivExpressionVector.size(); j++) {
																		
						String ivStructureAux = (String)ivExpressionVector.elementAt(j);
						String ivFieldAux1 = StringVariantUtility.getField(ivStructureAux, 0);
						String ivFieldAux2 = StringVariantUtility.getField(ivStructureAux, 1);
							
						if(ivFieldAux1.charAt(0) == 'F') {
							JcMessageService ivMS = new JcMessageService();
							if((ivFieldAux2 == null)||(ivFieldAux2.equals(""))) {
								ivFieldAux2 = " unknown error ";
							}
							ivMS.showMessage("GJS5048W","com.syrerio.jsc.tws.resources.JSMaestroMessages",true,new String[]{ivFieldAux2});
							ivError = true;
							return;
						}
					}
					ivExpressionVector.removeAllElements();
				} catch (JSException E3) {
					JcMessageService ivMS = new JcMessageService();
					String ivJSMessage = E3.getMessage();
					if((ivJSMessage == null)||(ivJSMessage.equals(""))) {
						ivJSMessage = " unknown error ";
					}
					ivMS.showMessage("GJS5048W","com.syrerio.jsc.tws.resources.JSMaestroMessages",true,new String[]{ivJSMessage});
					ivError = true;
					return;
				}
				// The second pass stops after its first evaluated bean.
				break;
			} // end if
		} // end while

	} // end constructor
	
	/**
	 * Reorders "DD.MM.YYYY" text into "YYYYMMDD" from fixed positions (year at 6-9, month at 3-4,
	 * day at 0-1). It needs at least ten characters and also stores the result in ivDateToSend.
	 */
	private String convertStringDate() {
		StringBuffer ivSB = new StringBuffer("");
		ivSB.append(ivExpressionText.substring(6,10));
		ivSB.append(ivExpressionText.substring(3,5));
		ivSB.append(ivExpressionText.substring(0,2));
		ivDateToSend = ivSB.toString();

		return ivDateToSend;
	}
	
	/**
	 * Returns true when the text is not a number: "12.5" gives false and "abc" gives true. Blank
	 * text gives false.
	 */
	private boolean checkNumber() {
		int size = ivExpressionText.trim().length();
		if(size == 0) {
			return false;
		}
		try {
			Double x = new Double(ivExpressionText);
			double d = x.doubleValue();
			return false;
		} catch(NumberFormatException e) {
			return true;
		}
	}
		
	/**
	 * Returns true when parsing fails and false for blank text. SimpleDateFormat is lenient by
	 * default, so out-of-range day or month values roll over instead of failing.
	 */
	private boolean checkDate(boolean isItInternationalFormat) {
		int size = ivExpressionText.trim().length();
		if(size == 0) {
			return false;
		}
		
		try {
			DateFormat formatter = null;
			if(isItInternationalFormat) {
				formatter = new SimpleDateFormat("yyyyMMdd");
			}
			else {
				formatter = new SimpleDateFormat("dd.MM.yyyy");
			}
			java.util.Date ivDate = formatter.parse(ivExpressionText);
			return false;
		} catch(ParseException e) {
			return true;
		}
	}
	/**
	 * Each message is followed by a newline, including the last.
	 */
	protected String getErrorMessage() {
	    StringBuffer ivBuf = new StringBuffer();
	    String ivStr = null;
	    for(int i=0; i < ivErrorMessageList.size(); i++) {
	        ivStr = (String)ivErrorMessageList.elementAt(i);
	        ivBuf.append(ivStr);

	        ivBuf.append('\n');
	        
	    }

	    return ivBuf.toString();
	}

	public boolean isError() {
	    if(ivError == false) {
	        ivError = ((ivErrorMessageList != null) && (ivErrorMessageList.size() > 0));
	    }
	    return ivError;
	} // end isError()
	
	/**
	 * Builds the request, exchanges it with the session, and turns any collected error text into a
	 * JSException for the constructor to report.
	 */
	private void doEvaluateExpression() throws JSException {
	    	R3BatchOutputBuffer ivBuffer = getExpressionStdIn(ivParentFrame.getViewStep().getR3TaskBean());
	    	getStdOut(ivBuffer);
	    	if(isError()) {
	    		throw new JSException(getErrorMessage());
	    	} // end if
	    } // end doEvaluateExpression()

	protected void getStdOut(R3BatchOutputBuffer inBuf) {
		String ivMethod = "::getStdOut(R3BatchOutputBuffer)";
		if(JSCTwsUtilLogger.TraceLog.isLogging()) {
			JSCTwsUtilLogger.TraceLog.entering(className, ivMethod);
		}
		
		BufferedReader stdIn = R3BatchSession.sendDataWithResponse(inBuf,10);
		StringBuffer ivOut = new StringBuffer();
		boolean ivEofFound = false;
		String ivTheLine = "";
		
		try {

			while (ivTheLine != null) {
				// Each line is read and appended without separators, so the reply is later split
				// only on "%".
				stdIn.mark(0);
				ivTheLine = stdIn.readLine();
				if (ivTheLine != null) {
					if (ivTheLine.indexOf("%eof") != -1) {
						ivEofFound = true;
					}
					ivOut.append(ivTheLine);
				}
			}

			// The reader is closed here only when some line contained "%eof"; the channel is
			// closed in the finally block either way.
			if (ivEofFound)
				stdIn.close();

			parseExpressionStdOut(ivOut.toString());

		} catch (Exception E2) {
			if (JSCTwsUtilLogger.TraceLog.isLogging()) {
				JSCTwsUtilLogger.TraceLog.throwing(className, ivMethod, E2);
			}
		}

		finally {
			closeIOM();
		}

		if (JSCTwsUtilLogger.TraceLog.isLogging()) {
			JSCTwsUtilLogger.TraceLog.exiting(className, ivMethod);
		}
	} // end getStdOut(R3BatchOutputBuffer inBuf)
	
	private void closeIOM() {
		String ivMethod = "::closeIOM()";
		
		try {
			if(ivIomChannel != null) {
				ivIomChannel.send(new byte[0]);
				ivIomChannel.close();
				ivIomChannel = null;
			}
		} catch (Exception E3) {
			if(JSCTwsUtilLogger.TraceLog.isLogging()) {
				JSCTwsUtilLogger.TraceLog.throwing(className, ivMethod, E3);
			}
		}
	}
	
	/**
	 * An empty reply adds MAE1901E. Tokens starting with "error" or "expression" are kept in reply
	 * order, and all other tokens are dropped.
	 */
	protected void parseExpressionStdOut(String ivStdOut) {
		StringTokenizer ivSt = new StringTokenizer(ivStdOut,"%");
		Vector ivTokens = new Vector();
		ivErrorMessageList.removeAllElements();
		if((ivStdOut == null)||(ivStdOut.length() <= 0)) {
		    ivErrorMessageList.addElement(nlsMessages.getString("MAE1901E"));
		} 

		while(ivSt.hasMoreTokens()) {
			ivTokens.addElement(ivSt.nextElement());
		}

		for(int i=0; i < ivTokens.size(); i++) {

			String ivTheToken = (String)ivTokens.elementAt(i);

			if(ivTheToken.startsWith("error")) {
			    ivErrorMessageList.addElement(ivTheToken);
			}
			else if(ivTheToken.startsWith("expression")) {
				ivExpressionVector.addElement(ivTheToken);
			}
		}
	} // end parseExpressionStdOut(String ivStdOut)
	
	/**
	 * The buffer is filled in a fixed order: logon info, the variant named by the parent frame,
	 * then the expression structure built from the current text and type.
	 */
	private R3BatchOutputBuffer getExpressionStdIn(R3BATCH anR3BATCH) {
		R3BatchOutputBuffer ivBuffer = R3BatchOutputBuffer.createBuffer(anR3BATCH);
		R3Step ivStep = ivParentFrame.getViewStep();
		ivStep.makeLogonInfoHelp(ivBuffer);
		ivStep.makeVariant(ivBuffer,ivParentFrame.getVariantName());
		makeExpression(ivBuffer,ivExpressionText,ivType);

		return ivBuffer;
	} // end getExpressionStdIn(R3BATCH anR3BATCH)
	
	/**
	 * The type and expression arguments are appended to a new "expression" structure.
	 */
	public void makeExpression(R3BatchOutputBuffer buffer,String expression, String type) {
		buffer.newStructure("expression");
		buffer.append(type);
		buffer.append(expression);
	}

} // end SyntaxCheck
