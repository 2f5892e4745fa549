/*
 * Builds and runs a support-request window: the user fills in contact details, problem area,
 * priority and three free-text descriptions, and the entries are formatted into a plain-text mail
 * and sent over SMTP. The constructor loads resource bundles, takes the caption and user data of
 * the view object, registers with the console context for property changes, and then calls pInit.
 * pInit builds the panel with buildView, restores the saved size and location, and shows the
 * window. Button clicks arrive in actionPerformed, where Send builds the text with buildMessage
 * and hands it to SMTPMail. Cancel and window closing both go through onCancel, which stores the
 * window geometry and disposes the window, while a Locale change rebuilds the whole view and
 * carries the user's input across.
 */
package com.syrerio.console;

import com.syrerio.uif.controls.UFFrame;
import com.syrerio.uif.controls.UFPanel;
import com.syrerio.uif.controls.UFViewObject;
import com.syrerio.uif.core.beancontext.BeanContext;
import com.syrerio.uif.util.GridBagHelper;
import com.syrerio.uif.util.SMTPMail;
import com.syrerio.uif.util.UFExceptionHandler;
import com.syrerio.uif.util.UFImageLoader;
import com.syrerio.uif.util.UFResourceLoader;
import com.syrerio.uif.util.UFTraceBean;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Produces the "Support" help dialog.
 * 
 * <P>
 * This dialog is used to help the user report problems that are better
 * answered by live support (as opposed to online help). Info entered here
 * is mailed as a problem report to the support address.
 */
public class AboutSupportDialog extends UFFrame implements ActionListener, PropertyChangeListener {

	// Interface Constants
	private final static String COPYRIGHT = "Licensed Materials-Property of Example Corp, 5697-B83\n\n(C)Copyright Example Corp 1997,1998,1999\n(C)Copyright Sample Systems, an Example Corp Co 1997,1998,1999\n\nAll rights reserved\n\nUS Government Users Restricted Rights:\n\tUse, duplication, or disclosure restricted\n\tby GSA ADP Schedule Contract with Example Corp";

	/**
	 * Name of the saved preference group; the same string is also set as the window's component
	 * name and used as the constructor's trace label.
	 */
	private final static String PREF_GROUP_NAME = "AboutSupportDialog";
	/**
	 * Keys for the window size and location inside the preference group; onCancel writes both and
	 * pInit reads them back, so each key must be the same on both sides.
	 */
	private final static String ABOUT_SUPPORT_DIALOG_SIZE = "AboutSupportDialogSize";
	private final static String ABOUT_SUPPORT_DIALOG_LOCATION = "AboutSupportDialogLocation";

	// Variables
	private int myComponent;
	/**
	 * Trace bean shared by every traced method. The constructor sets it before pInit runs, and
	 * actionPerformed and propertyChange call it outside their try blocks, so it has to be
	 * non-null by the time any event arrives.
	 */
	private UFTraceBean uftb;

	/**
	 * Panel currently in the content pane; propertyChange removes it by this reference before
	 * adding a rebuilt one.
	 */
	private UFPanel view;

	/**
	 * Each buildView call creates these text fields anew, so after every build these references
	 * point to the components on screen; buildMessage and propertyChange read them.
	 */
	private JTextField name;
	private JTextField email;
	private JTextField company;
	private JTextField systemType;
	private JTextField osRevision;
	private JTextField tivoliVersion;
	private JTextField phone;
	private JTextField fax;
	private JTextField tmrnumber;
	/**
	 * Recipient field: its text is the SMTP recipient, and the part after '@' is also added as a
	 * mail server.
	 */
	private JTextField sendTo;

	private JTextArea shortDescription;
	private JTextArea attemptedSolutions;
	private JTextArea descriptionErrorMsg;

	/**
	 * The two problem-area buttons form one ButtonGroup, so exactly one stays selected;
	 * buildMessage turns the choice into "Server" or "Client".
	 */
	private JRadioButton serverRadioButton;
	private JRadioButton clientRadioButton;

	/**
	 * The four priority buttons form a second, separate ButtonGroup, so choosing a priority does
	 * not clear the problem-area choice.
	 */
	private JRadioButton criticalRadioButton;
	private JRadioButton majorRadioButton;
	private JRadioButton minorRadioButton;
	private JRadioButton noImpactRadioButton;

	/**
	 * actionPerformed picks the action by comparing the event source with these references; the
	 * button label is used only for the trace record.
	 */
	private JButton cancelButton;
	private JButton sendButton;
	private JButton sendAndCloseButton;
	private JButton resetButton;
	private JButton helpButton;

	/**
	 * Caption of the view object, appended to the heading label in buildView.
	 */
	private String productName;

	/**
	 * Default recipient, read in buildView from the item bundle or, failing that, the console
	 * bundle.
	 */
	private String emailString;

	// Resident Bundles.
	private ResourceBundle generalResources;
	/**
	 * Console bundle that supplies every label and the fallback support address; it is fetched
	 * again on a Locale change.
	 */
	private ResourceBundle consoleResources;
	/**
	 * Bundle taken from the view object's user data; it is consulted only for the support address.
	 */
	private ResourceBundle itemResources;

	/**
	 * Owning context, cast to the console type to get the mail sender, SMTP server and logging
	 * flag, the preferences bean, and to register this window as a listener.
	 */
	private BeanContext myContext;

	/**
	 * Class constructor.
	 * 
	 * @param object
	 *            a <I>UFViewObject</I> that can be used to query product
	 *            name and any other relevant info
	 * @param myContext
	 *            the owning console context
	 */
	public AboutSupportDialog(UFViewObject object, BeanContext myContext) {
		super();

		try {
			// Grab the current tracing values we're gonna use
			this.myComponent = ConsoleTraceLoader.COMP_CONSOLE;
			// The trace bean is loaded first because every trace call below, and in pInit through
			// buildView, uses it.
			uftb = ConsoleTraceLoader.loadTraceBean();

			// The value returned here is subtracted from the exit value below; for example, 1000
			// at entry and 1045 at exit give "45 milliseconds".
			long start_millis = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, this.myComponent,
					ConsoleTraceLoader.TYPE_CONSTRUCTOR, PREF_GROUP_NAME);

			// Standard dialog makeup
			setResizable(true);
			Image icon = UFImageLoader.getImage("/dat/com/syrerio/uif/Bitmaps/root.gif", true);
			if (icon != null)
				setIconImage(icon);

			// Insure we have bundles
			consoleResources = UFResourceLoader.getBundle(this, "com.syrerio.console.Resources.TivoliConsoleResources");
			generalResources = UFResourceLoader.getBundle(this, "com.syrerio.uif.Resources.GeneralResources");

			setName(PREF_GROUP_NAME);
			setTitle(UFResourceLoader.getString(this, consoleResources, "AboutSupportDialogTitle"));
			// productName and itemResources must be set before pInit, because buildView reads the
			// caption for the heading and the item bundle for the address.
			productName = object.getCaption();

			// The view object's user data is expected to be the item's
			// resource bundle.
			itemResources = (ResourceBundle) object.getUserData();
			// Registering as a property change listener lets Locale changes reach propertyChange,
			// which rebuilds the view.
			this.myContext = myContext;
			((TivoliConsole) this.myContext).addPropertyChangeListener(this);

			// pInit builds, sizes and shows the window, so it runs only after all the state it
			// reads is in place.
			pInit();
			long stop_millis = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, this.myComponent,
					ConsoleTraceLoader.TYPE_CONSTRUCTOR, PREF_GROUP_NAME);
			uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, this.myComponent,
					ConsoleTraceLoader.TYPE_ELAPSED_TIME, (new StringBuffer(
							"for AboutSupportDialog was: ")).append(stop_millis - start_millis)
							.append(" milliseconds").toString());
		} catch (Exception e) {
			// Any failure is reported, and the constructor returns with whatever parts were
			// already built.
			UFExceptionHandler.GeneralExceptionHandler(e, true, "AboutSupportDialog( ) caught: "
					+ e);
		}
	}

	/**
	 * Handles button clicks of the dialog
	 */
	public void actionPerformed(ActionEvent event) {
		long start_millis = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY, "AboutSupportDialog::actionPerformed( )");

		try {
			Object source = event.getSource();
			// Only JButton sources are handled. The radio buttons also register this listener, but
			// JRadioButton is not a JButton, so their clicks leave only the entry and exit trace
			// records.
			if (source instanceof JButton) {
				String buttonText = ((JButton) source).getText();

				uftb.traceRecord(UFTraceBean.PREFIX_BLANK, myComponent,
						ConsoleTraceLoader.TYPE_EVENT_RECEIVED, buttonText);

				// doClick runs the listeners synchronously on the current thread, so the send
				// finishes in a nested actionPerformed before cancel runs. Because that nested
				// call catches its own exceptions, the window closes even if sending fails.
				if (source == sendAndCloseButton) {
					sendButton.doClick(0);
					cancelButton.doClick(0);
				} else if (source == sendButton) {
					int pos;

					// A new SMTPMail is built on every send, with the typed recipient and the
					// sender address configured in the console.
					SMTPMail smtpMail = new SMTPMail(sendTo.getText(), ((TivoliConsole) myContext)
							.getMailSender());
					// Servers are added in a fixed order: the console's configured server, then
					// the local host name, then the recipient's domain.
					smtpMail.addServer(((TivoliConsole) myContext).getMailSMTPServer());
					smtpMail.addServer(smtpMail.determineLocalHostName());
					// Also try the mail domain of the recipient
					if ((pos = sendTo.getText().indexOf('@')) > 0)
						smtpMail.addServer(sendTo.getText().substring(pos + 1));
					smtpMail.loggingEnabled(((TivoliConsole) myContext).isLogSMTPText());
					smtpMail.setMessage(buildMessage());

					try {
						// The wait cursor covers the blocking send. It is reset on both the
						// success path and the failure path, so a failed send does not leave the
						// wait cursor showing.
						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						smtpMail.sendit();
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					} catch (Exception e) {
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						// The report text is chosen by the exception's class; a RuntimeException
						// is reported as a failure to connect to the SMTP server.
						if (e instanceof RuntimeException) {
							UFExceptionHandler.GeneralExceptionHandler(e, true,
									"AboutSupportDialog( ) caught: " + e
											+ ". Cannot make connection to SMTP server.");
						} else if (e instanceof IOException) {
							UFExceptionHandler.GeneralExceptionHandler(e, true,
									"AboutSupportDialog( ) caught: " + e + ". Socket IO error.");
						} else if (e instanceof UnknownHostException) {
							UFExceptionHandler.GeneralExceptionHandler(e, true,
									"AboutSupportDialog( ) caught: " + e
											+ ". Cannot determine local hostname.");
						} else if (e instanceof UnsupportedEncodingException) {
							UFExceptionHandler
									.GeneralExceptionHandler(
											e,
											true,
											"AboutSupportDialog( ) caught: "
													+ e
													+ ". ISO 8859-1 encoding not supported locally.");
						} else {
							UFExceptionHandler.GeneralExceptionHandler(e, true,
									"AboutSupportDialog( ) caught: " + e);

						}
					}
				} else if (source == resetButton) {
					// Reset clears only the three description areas, keeping the contact fields
					// and recipient, and then reselects server and critical, which are the initial
					// selections made in buildView.
					shortDescription.setText("");
					attemptedSolutions.setText("");
					descriptionErrorMsg.setText("");

					// Restore to defaults
					serverRadioButton.setSelected(true);
					criticalRadioButton.setSelected(true);
				} else if (source == cancelButton) {
					// Cancel follows the same close path as window closing, so the geometry is
					// saved either way.
					onCancel();
				}
			}
		} catch (Exception e) {
			UFExceptionHandler.GeneralExceptionHandler(e, true,
					"AboutSupportDialog::actionPerformed( ) caught: " + e);
		}
		// The exit and elapsed records are written after the try block, so they appear even when
		// the handler caught an exception.
		long stop_millis = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT, "AboutSupportDialog::actionPerformed( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME, (new StringBuffer(
						"for AboutSupportDialog::actionPerformed( ) was: ")).append(
						stop_millis - start_millis).append(" milliseconds").toString());

	}

	/**
	 * Returns the complete mail text: a Subject header, a blank line, then the contact lines, the
	 * problem area and priority, and the three description sections, with CRLF between lines.
	 */
	private String buildMessage() {
		long start_millis = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY, "AboutSupportDialog::buildMessage( )");

		// CRLF is just CR + LF (the printable chars for NVT).
		String problemOn;
		String priority;

		// Any state other than server selected is reported as "Client".
		if (serverRadioButton.isSelected())
			problemOn = new String("Server");
		else
			problemOn = new String("Client");

		// The checks run in priority order, and if none of the first three is selected the text
		// falls back to "No Impact".
		if (criticalRadioButton.isSelected())
			priority = new String("Critical");
		else if (majorRadioButton.isSelected())
			priority = new String("Major");
		else if (minorRadioButton.isSelected())
			priority = new String("Minor");
		else
			priority = new String("No Impact");

		// Field text is inserted as typed, so an empty field still yields its label; for example,
		// name "Ann" and an empty phone give "Name: Ann\r\nPhone: \r\n".
		String message = new String("Subject: Problem Report\r\n" + "\r\nName: " + name.getText()
				+ "\r\n" + "Phone: " + phone.getText() + "\r\n" + "Email: " + email.getText()
				+ "\r\n" + "Fax: " + fax.getText() + "\r\n" + "Company: " + company.getText()
				+ "\r\n" + "TMR #: " + tmrnumber.getText() + "\r\n" + "System Type: "
				+ systemType.getText() + "\r\n" + "Operating System Rev.: " + osRevision.getText()
				+ "\r\n" + "Tivoli Version: " + tivoliVersion.getText() + "\r\n\r\n"
				+ "Problem On: " + problemOn + "\r\n" + "Priority: " + priority + "\r\n\r\n"
				+ "Short Description: " + "\r\n" + "-----------------" + "\r\n"
				+ shortDescription.getText() + "\r\n\r\n" + "Attempted Solutions:" + "\r\n"
				+ "-------------------" + "\r\n" + attemptedSolutions.getText() + "\r\n\r\n"
				+ "Description/Error Messages:" + "\r\n" + "--------------------------" + "\r\n"
				+ descriptionErrorMsg.getText());

		long stop_millis = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT, "AboutSupportDialog::buildMessage( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME, (new StringBuffer(
						"for AboutSupportDialog::buildMessage( ) was: ")).append(
						stop_millis - start_millis).append(" milliseconds").toString());

		return (message);
	}

	/**
	 * Creates every input component afresh, assigns it to its field, and returns the outer panel
	 * laid out in grid rows 0 to 7.
	 */
	private UFPanel buildView() {
		long start_millis = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY, "AboutSupportDialog::buildView( )");

		// ufPanel starts as null, so a failure before its construction makes this method return
		// null.
		UFPanel ufPanel = null;
		UFPanel p = null;

		try {
			ufPanel = new UFPanel();
			ufPanel.setName("returnPanel");
			ufPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
			ufPanel.setLayout(new GridBagLayout());

			// Top panel for the support line
			p = new UFPanel();
			p.setBorder(new EtchedBorder());
			p.setLayout(new FlowLayout(FlowLayout.CENTER));
			p.setName("p1");

			// The heading is the resource text, a space, and then the product caption.
			JLabel label = new JLabel(UFResourceLoader.getString(this, consoleResources,
					"AboutSupportDialogContactSupport")
					+ " " + productName, SwingConstants.CENTER);

			label.setName("label1");
			p.add(label);

			// Next panel for contact info
			UFPanel p1 = new UFPanel();
			p1.setBorder(new EtchedBorder());
			p1.setLayout(new GridBagLayout());
			p1.setName("p2");

			// One Insets object with a 5-pixel gap on each side is shared by every cell added
			// below.
			Insets insets = new Insets(5, 5, 5, 5);

			// p2 Row 0
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogName")), 0, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			// In the contact grid, rows 0 to 2 hold two label-and-field pairs each in columns 0 to
			// 3, while rows 3 to 5 hold one pair each; every field is 10 columns wide.
			name = new JTextField(10);
			GridBagHelper.addComponent(p1, name, 1, 0, 1, 1, 1.0, 0, insets, GridBagConstraints.BOTH,
					GridBagConstraints.WEST);
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogPhone")), 2, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			phone = new JTextField(10);
			GridBagHelper.addComponent(p1, phone, 3, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// p2 Row 1
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogEmail")), 0, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			email = new JTextField(10);
			GridBagHelper.addComponent(p1, email, 1, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogFax")), 2, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			fax = new JTextField(10);
			GridBagHelper.addComponent(p1, fax, 3, 1, 1, 1, 1.0, 0, insets, GridBagConstraints.BOTH,
					GridBagConstraints.WEST);

			// p2 Row 2
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogCompany")), 0, 2, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			company = new JTextField(10);
			GridBagHelper.addComponent(p1, company, 1, 2, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogTMR")), 2, 2, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			tmrnumber = new JTextField(10);
			GridBagHelper.addComponent(p1, tmrnumber, 3, 2, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// p2 Row 3
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogSysType")), 0, 3, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			systemType = new JTextField(10);
			GridBagHelper.addComponent(p1, systemType, 1, 3, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// p2 Row 4
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogOSRev")), 0, 4, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			osRevision = new JTextField(10);
			GridBagHelper.addComponent(p1, osRevision, 1, 4, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// p2 Row 5
			GridBagHelper.addComponent(p1, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogTivVer")), 0, 5, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			tivoliVersion = new JTextField(10);
			GridBagHelper.addComponent(p1, tivoliVersion, 1, 5, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			UFPanel p2 = new UFPanel();
			p2.setBorder(new EtchedBorder());
			p2.setLayout(new GridBagLayout());
			p2.setName("p3");

			// p3 Row 0
			GridBagHelper.addComponent(p2, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogProblem")), 0, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			ButtonGroup group = new ButtonGroup();

			// Server starts selected, and the reset button restores the same default.
			serverRadioButton = new JRadioButton(UFResourceLoader.getString(this, consoleResources,
					"ServerRadioButton"), true);
			serverRadioButton.setName("serverRadioButton");
			serverRadioButton.addActionListener(this);
			group.add(serverRadioButton);
			GridBagHelper.addComponent(p2, serverRadioButton, 1, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			clientRadioButton = new JRadioButton(UFResourceLoader.getString(this, consoleResources,
					"ClientRadioButton"), false);
			clientRadioButton.setName("clientRadioButton");
			clientRadioButton.addActionListener(this);
			group.add(clientRadioButton);
			GridBagHelper.addComponent(p2, clientRadioButton, 2, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// Horizontal glue in column 5 takes up the spare width to the right of the radio
			// buttons.
			GridBagHelper.addComponent(p2, Box.createHorizontalGlue(), 5, 0, 1, 1, 1.0, 0,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);

			// p3 Row 1
			GridBagHelper.addComponent(p2, new JLabel(UFResourceLoader.getString(this,
					consoleResources, "AboutSupportDialogPriority")), 0, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			// A new ButtonGroup keeps the priority row independent of the problem-area row.
			group = new ButtonGroup();

			// Critical starts selected, matching the default the reset button restores.
			criticalRadioButton = new JRadioButton(UFResourceLoader.getString(this,
					consoleResources, "CriticalRadioButton"), true);
			criticalRadioButton.setName("criticalRadioButton");
			criticalRadioButton.addActionListener(this);
			group.add(criticalRadioButton);
			GridBagHelper.addComponent(p2, criticalRadioButton, 1, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			majorRadioButton = new JRadioButton(UFResourceLoader.getString(this, consoleResources,
					"MajorRadioButton"), false);
			majorRadioButton.setName("majorRadioButton");
			majorRadioButton.addActionListener(this);
			group.add(majorRadioButton);
			GridBagHelper.addComponent(p2, majorRadioButton, 2, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			minorRadioButton = new JRadioButton(UFResourceLoader.getString(this, consoleResources,
					"MinorRadioButton"), false);
			minorRadioButton.setName("minorRadioButton");
			minorRadioButton.addActionListener(this);
			group.add(minorRadioButton);
			GridBagHelper.addComponent(p2, minorRadioButton, 3, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);
			noImpactRadioButton = new JRadioButton(UFResourceLoader.getString(this,
					consoleResources, "NoImpactRadioButton"), false);
			noImpactRadioButton.setName("noImpactRadioButton");
			noImpactRadioButton.addActionListener(this);
			group.add(noImpactRadioButton);
			GridBagHelper.addComponent(p2, noImpactRadioButton, 4, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.BOTH, GridBagConstraints.WEST);

			JLabel descriptionLabel;
			descriptionLabel = new JLabel(UFResourceLoader.getString(this, consoleResources,
					"AboutSupportDialogDesc"));
			shortDescription = new JTextArea();
			// The row counts of 2, 3 and 7 set the preferred heights of the three description
			// areas.
			shortDescription.setRows(2);
			TitledTextArea descriptionTextArea = new TitledTextArea(shortDescription,
					descriptionLabel);

			JLabel attemptedLabel;
			attemptedLabel = new JLabel(UFResourceLoader.getString(this, consoleResources,
					"AboutSupportDialogAttempted"));
			attemptedSolutions = new JTextArea();
			attemptedSolutions.setRows(3);
			TitledTextArea attemptedTextArea = new TitledTextArea(attemptedSolutions,
					attemptedLabel);

			JLabel errorLabel;
			errorLabel = new JLabel(UFResourceLoader.getString(this, consoleResources,
					"AboutSupportDialogErrorMsg"));
			descriptionErrorMsg = new JTextArea();
			descriptionErrorMsg.setRows(7);
			TitledTextArea errorTextArea = new TitledTextArea(descriptionErrorMsg, errorLabel);

			// Send To component panel
			UFPanel p3 = new UFPanel();
			p3.setLayout(new FlowLayout());
			p3.setBorder(new EmptyBorder(0, 0, 0, 0));
			p3.setName("p4");
			label = new JLabel(UFResourceLoader.getString(this, consoleResources,
					"AboutSupportDialogSendTo"));
			p3.add(label);

			// Prefer the item's own support address, fall back to the console's
			try {
				// The item bundle's address wins. If neither bundle has the key, the second
				// MissingResourceException reaches the outer catch and the recipient field and
				// buttons are never created.
				emailString = new String(itemResources.getString("AboutSupportDialogEmailAddress"));
			} catch (MissingResourceException e) {
				emailString = new String(consoleResources
						.getString("AboutSupportDialogEmailAddress"));
			}

			// The recipient field is pre-filled with the default address and is 15 columns wide.
			sendTo = new JTextField(emailString, 15);
			p3.add(sendTo);
			// END Send To component panel

			// Start of FlowLayout buttonPanel
			UFPanel p4 = new UFPanel();
			p4.setLayout(new FlowLayout());
			p4.setBorder(new EmptyBorder(0, 0, 0, 0));
			p4.setName("p5");

			group = new ButtonGroup();

			// Send & close
			sendAndCloseButton = new JButton(UFResourceLoader.getString(this, consoleResources,
					"SendAndCloseButton"));
			sendAndCloseButton.setName("sendAndCloseButton");
			sendAndCloseButton.addActionListener(this);
			group.add(sendAndCloseButton);

			// Send
			sendButton = new JButton(UFResourceLoader.getString(this, consoleResources,
					"SendButton"));
			sendButton.setName("sendButton");
			sendButton.addActionListener(this);
			group.add(sendButton);

			// Reset
			resetButton = new JButton(UFResourceLoader.getString(this, consoleResources,
					"ResetButton"));
			resetButton.setName("resetButton");
			resetButton.addActionListener(this);
			group.add(resetButton);

			// Cancel
			cancelButton = new JButton(UFResourceLoader.getString(this, consoleResources,
					"CancelButton"));
			cancelButton.setName("cancelButton");
			cancelButton.addActionListener(this);
			group.add(cancelButton);

			// The order in which the buttons are added sets their left-to-right order in the
			// FlowLayout.
			p4.add(sendAndCloseButton);
			p4.add(sendButton);
			p4.add(resetButton);
			p4.add(cancelButton);

			// Helper call to insert multiple components in view
			GridBagHelper.addComponent(ufPanel, p, 0, 0, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER);
			// The outer grid stacks, in rows 1 to 7, the contact, problem, three description,
			// recipient and button panels, each filling horizontally with zero vertical weight.
			GridBagHelper.addComponent(ufPanel, p1, 0, 1, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, p2, 0, 2, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, descriptionTextArea, 0, 3, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, attemptedTextArea, 0, 4, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, errorTextArea, 0, 5, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, p3, 0, 6, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
			GridBagHelper.addComponent(ufPanel, p4, 0, 7, 1, 1, 1.0, 0, insets,
					GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST);
		} catch (Exception e) {
			// After a failure the partly filled panel is still returned, and fields not yet
			// reached keep their previous values.
			UFExceptionHandler.GeneralExceptionHandler(e, true,
					"AboutSupportDialog::buildView( ) caught: " + e);
		}
		long stop_millis = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT, "AboutSupportDialog::buildView( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME, (new StringBuffer(
						"for AboutSupportDialog::buildView( ) was: ")).append(
						stop_millis - start_millis).append(" milliseconds").toString());

		return ufPanel;
	}

	/**
	 * Hides the window, stores its size and location as preferences, and disposes it.
	 */
	private void onCancel() {
		setVisible(false);

		// This is paired with the makeManaged call in pInit.
		makeUnmanaged();

		// Remember the dialog's size and location for next time
		try {
			UFPrefGroup prefGroup = new UFPrefGroup(PREF_GROUP_NAME);
			// Size and location are stored under the same keys that pInit reads when the window is
			// next opened.
			prefGroup.addPreference(new UFPreference(ABOUT_SUPPORT_DIALOG_SIZE, this.getSize()));
			prefGroup.addPreference(new UFPreference(ABOUT_SUPPORT_DIALOG_LOCATION, this
					.getLocation()));
			prefGroup.setDirty(true);
			// The preferences bean is looked up by class through the console context; if it is
			// null, nothing is saved.
			GlobalPreferencesBean gpb = (GlobalPreferencesBean) ((TivoliConsole) myContext)
					.getInstanceOf(Class.forName("com.syrerio.console.GlobalPreferencesBean"));

			if (gpb != null)
				gpb.savePrefGroup(prefGroup);
		} catch (ClassNotFoundException e) {
			// Only a failed class lookup is caught here, and it is reported before the window is
			// disposed.
			UFExceptionHandler.GeneralExceptionHandler(e, true,
					"AboutSupportDialog::onCancel( ) caught: " + e);
		}

		// dispose runs after the save attempt, whether or not a preferences bean was found.
		dispose();
	}

	/**
	 * Builds the view, restores the stored geometry if there is any, and shows the window.
	 */
	private void pInit() {
		try {
			// The view is added before any sizing so that pack, when it is used, measures the real
			// components.
			view = buildView();
			getContentPane().add(view);

			this.makeManaged();

			// Sort out the last settings...
			Dimension size = null;
			// These stay null unless a stored value is found. A null size then triggers pack and a
			// null location triggers center, so a restored size is never overridden by pack.
			Point location = null;

			GlobalPreferencesBean gpb = (GlobalPreferencesBean) ((TivoliConsole) myContext)
					.getInstanceOf(Class.forName("com.syrerio.console.GlobalPreferencesBean"));
			UFPrefGroup prefGroup;
			UFPreference up;

			if (gpb != null) {
				prefGroup = gpb.loadPrefGroup(PREF_GROUP_NAME);

				if (prefGroup != null) {
					up = prefGroup.getPreference(ABOUT_SUPPORT_DIALOG_SIZE);

					if (up != null) {
						// The stored objects are cast back to the Dimension and Point types that
						// onCancel saved.
						size = (Dimension) up.getPref("");

						if (size != null)
							this.setSize(size);
					}

					up = prefGroup.getPreference(ABOUT_SUPPORT_DIALOG_LOCATION);

					if (up != null) {
						location = (Point) up.getPref("");

						if (location != null)
							this.setLocation(location);
					}
				}
			}

			// Final sweep...if no size perm pack
			if (size == null)
				pack();

			// Final sweep...if no location perm center
			if (location == null)
				center();

			// show runs last, after the size and location are final.
			show();
		} catch (Exception e) {
			// A failure anywhere in setup is reported, and the window may then not be shown.
			UFExceptionHandler.GeneralExceptionHandler(e, true,
					"AboutSupportDialog::pInit( ) caught: " + e);
		}
	}

	/**
	 * Rebuilds the window in the new language when a Locale change arrives and keeps the user's
	 * input.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		long start_millis = uftb.traceRecord(UFTraceBean.PREFIX_ENTRY, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_ENTRY, "AboutSupportDialog::propertyChange( )");

		try {
			String propName = event.getPropertyName();
			// Other property names are ignored; a null property name throws inside the try and is
			// reported by the catch.
			if (propName.equals("Locale") && (event.getNewValue() != null)) {
				// Reload consoleResources bundle with new locale
				consoleResources = UFResourceLoader.getBundle(this,
						"com.syrerio.console.Resources.TivoliConsoleResources");
				generalResources = UFResourceLoader.getBundle(this,
						"com.syrerio.uif.Resources.GeneralResources");

				setTitle(UFResourceLoader.getString(this, consoleResources,
						"AboutSupportDialogTitle"));

				// Keep the user's input across the rebuild of the view
				String nameString = name.getText();
				// Every value is captured before the rebuild, because buildView replaces each
				// field with a new, empty component.
				String emailInputString = email.getText();
				String companyString = company.getText();
				String tivoliSystemType = systemType.getText();
				String sysRev = osRevision.getText();
				String tivRel = tivoliVersion.getText();
				String phoneString = phone.getText();
				String faxString = fax.getText();
				String tmrString = tmrnumber.getText();
				String sendToString = sendTo.getText();

				String shortDescString = shortDescription.getText();
				String attemptedString = attemptedSolutions.getText();
				String errorDescString = descriptionErrorMsg.getText();

				boolean serverSelected = serverRadioButton.isSelected();
				boolean clientSelected = clientRadioButton.isSelected();
				boolean criticalSelected = criticalRadioButton.isSelected();
				boolean majorSelected = majorRadioButton.isSelected();
				boolean minorSelected = minorRadioButton.isSelected();
				boolean noImpactSelected = noImpactRadioButton.isSelected();

				// The old view is removed first so that the content pane does not hold both
				// panels.
				getContentPane().remove(view);
				view = buildView();
				getContentPane().add(view);

				name.setText(nameString);
				email.setText(emailInputString);
				company.setText(companyString);
				systemType.setText(tivoliSystemType);
				osRevision.setText(sysRev);
				tivoliVersion.setText(tivRel);
				phone.setText(phoneString);
				fax.setText(faxString);
				tmrnumber.setText(tmrString);
				// Restoring the recipient overwrites the default address that buildView just put
				// in.
				sendTo.setText(sendToString);

				shortDescription.setText(shortDescString);
				attemptedSolutions.setText(attemptedString);
				descriptionErrorMsg.setText(errorDescString);

				// Inside a ButtonGroup, setSelected(false) does not clear a button, so the button
				// that was saved as selected ends up selected.
				serverRadioButton.setSelected(serverSelected);
				clientRadioButton.setSelected(clientSelected);

				criticalRadioButton.setSelected(criticalSelected);
				majorRadioButton.setSelected(majorSelected);
				minorRadioButton.setSelected(minorSelected);
				noImpactRadioButton.setSelected(noImpactSelected);
				// pack resizes the window to the preferred size of the new labels, which replaces
				// any restored or user-set size.
				pack();
			}// End of event processing
		} catch (Exception e) {
			UFExceptionHandler.GeneralExceptionHandler(e, true,
					"AboutSupportDialog::propertyChange( ) caught: " + e);
		}
		long stop_millis = uftb.traceRecord(UFTraceBean.PREFIX_EXIT, myComponent,
				ConsoleTraceLoader.TYPE_METHOD_EXIT, "AboutSupportDialog::propertyChange( )");
		uftb.traceRecord(UFTraceBean.PREFIX_ELAPSED_TIME, myComponent,
				ConsoleTraceLoader.TYPE_ELAPSED_TIME, (new StringBuffer(
						"for AboutSupportDialog::propertyChange( ) was: ")).append(
						stop_millis - start_millis).append(" milliseconds").toString());

	}

	/**
	 * Closing the window goes through onCancel, so it saves the geometry and disposes the window
	 * just as the Cancel button does.
	 */
	public void windowClosing(WindowEvent event) {
		onCancel();
	}
}
