/*
 * Standalone Swing harness for R3BatchVariantFacade. It builds the facade from a directory and
 * code page given on the command line and shows the facade's panel in a frame. Pressing OK runs
 * checkSyntax, prints the result, then calls sendData.
 */
package com.syrerio.jsc.tws.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class VariantMainTest {

    private static R3BatchVariantFacade ivAdapter;
    
    private static JFrame ivFrame;
    
    /**
     * Replaces only the first occurrence: replace("a-b-c","-","+") gives "a+b-c", and text without
     * s2 is returned as is.
     */
    private static String replace(String s1,String s2,String s3) {
        String s3New = "";
        StringBuffer ivBuf = new StringBuffer();
        int i1 = s1.indexOf(s2);
        if(i1 != -1) {
            if(i1 != 0) {
                s3New = s3New + s1.substring(0,i1);
            }
            ivBuf.append(s3New).append(s3);
            s3New = ivBuf.toString();
            ivBuf = new StringBuffer();
            ivBuf.append(s3New).append(s1.substring(i1+s2.length()));
            s3New = ivBuf.toString();
            return s3New;
        }
        return s1;

    }

    public static void main(String[] args)
    {
        String ivDirname = null;
        String ivCodePage = null;
        
        // One argument defaults the code page to UTF-8.
        switch(args.length)
        {
            case 1:
                ivDirname = args[0];
                ivCodePage = "UTF-8";
                break;
            case 2:
                ivDirname = args[0];
                ivCodePage = args[1];	
                break;
            // With any other count the usage text prints and execution continues, passing null for
            // both values to the facade.
            default:
                System.out.println("Usage: dirname [code_page]");
                break;
        }
        try {
        	ivAdapter = new R3BatchVariantFacade(ivDirname, ivCodePage);
        } catch (ErrorException E) {
			String errorMessage = null;
        	// The dialog shows the localized message when there is one, while the console always
        	// prints getMessage.
        	if(E.isLocalized() == true) {
        		errorMessage = E.getLocalizedMessage();
        	} else {
        		errorMessage = E.getMessage();
        	}
			
			System.out.println("MAIN - FATAL ERROR: " + E.getMessage());
			
		    JOptionPane.showMessageDialog(null,errorMessage);
			System.exit(1);
		}
		ivFrame = new JFrame();
		ivFrame.setTitle("Screen Definition Test");
		
		JComponent ivPanel = ivAdapter.getPanel(ivFrame,true);
		ivFrame.setSize(700, 600);
		
		// Closing the window ends the process with status 0.
		ivFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {System.exit(0);
			}
			});
		ivFrame.getContentPane().add(ivPanel);
		JButton ivOkButton = new JButton("OK");
		
		ivOkButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				try {
					
					// A syntax failure or an EvaluateExpressionException is only reported, and
					// sendData at the end still runs on every press.
					if(ivAdapter.checkSyntax() == true) {
						System.out.println("SYNTAX OK!!");
					} else {
						System.out.println("ERROR - SYNTAX ERROR!!");
						System.out.println("SEND DATA EVEN IF THE SYNTAX IS IN ERROR");
					}
				} catch (EvaluateExpressionException E) {
					System.out.println("FAILURE FOUND IN EVALUATE EXPRESSOIN: " + E.getMessage());
					JOptionPane.showMessageDialog(ivFrame,E.getMessage());
					System.out.println("SEND DATA EVEN IF THE SYNTAX IS IN ERROR");	
				}
				
				ivAdapter.sendData();
			}
			});
		
			// The content pane uses BorderLayout, so the button sits below the panel, which was
			// added without a constraint into the center.
			ivFrame.getContentPane().add(ivOkButton,"South");
		ivFrame.show();
    }
}
