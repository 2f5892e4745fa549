/*
 * Swing panel that shows and edits a job instance filter's workstation and job stream criteria.
 * setObject copies the filter's values into the text fields and lays the panel out on its first
 * call. focusLost writes a field's text back into the same filter. focusLost depends on the filter
 * reference that setObject stores, and hideNameField depends on the label that the first layout
 * creates, so setObject must be called first.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JssPlanFilter;
import com.syrerio.uif.util.UFResourceLoader;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.EventListener;
import java.util.ListResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *
 * <b>Description</b>
 * <p>
 * Editor panel for the workstation and job stream name criteria of a job
 * instance filter.
 *
 * </p>
 *
 */
public class JssJobInstanceFilterEditor2 extends JPanel
        implements FocusListener, EventListener, ItemListener
{

    private static ListResourceBundle             nlsResources =
                    UFResourceLoader.getBundle( "com.syrerio.jsc.tws.resources.JSMaestroResources" );

    /**
     * Makes layoutCustomizer add its components only once, even though setObject is called again
     * to refresh the fields.
     */
    private boolean isFirstTime = true;

    private JTextField wsNameField    = new JTextField( 16 );
    private JTextField jsNameField    = new JTextField( 16 );
    private JTextField jobNameField   = new JTextField( 16 );
    private JLabel label;

    private JssJobInstanceFilter            ivFilter;
    private boolean reduced = false;

    /**
     * Delegates to the boolean constructor with true, which leaves reduced false, and then
     * replaces the three field instances. The FlowLayout set here is swapped for a GridBagLayout
     * on the first setObject.
     */
    public JssJobInstanceFilterEditor2( )
    {
        this( true );

        wsNameField   = new JTextField( 16 );
        jsNameField   = new JTextField( 16 );
        jobNameField  = new JTextField( 16 );

        setLayout(new FlowLayout( FlowLayout.CENTER, 5, 5 ));

        setSize( 20, 40 );
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setForeground( new Color(0) );
        setBackground( new Color(0xffcccccc) );
    }


    /**
     * Stores the inverse of full. Unlike the no-arg constructor, it sets no layout, size, font or
     * colors.
     */
    JssJobInstanceFilterEditor2( boolean full )
    {
        this.reduced = !full;
    }

    /**
     * Builds a two-row grid. Column 0 holds a label at its natural size, and column 1 holds a text
     * field that takes all extra width (weightx 1) and ends the row (REMAINDER).
     */
    private void layoutCustomizer()
    {
        GridBagLayout          layout1 = new GridBagLayout();
        setLayout( layout1 );

        GridBagConstraints constraints2 = new GridBagConstraints();
        // setConstraints stores a copy, so the one constraints object can be reused. The insets
        // are reset for each label because the field cells use a left inset of 10 to space them
        // from their label.
        constraints2.insets = new Insets(2,0,2,0);//top,left,bottom,right

        //-------------------------
        //build the workstation name panel
        //-------------------------
        constraints2.gridx = 0;
        constraints2.gridy = 0;
        constraints2.weightx = 0.0D;
        constraints2.weighty = 0.0D;
        constraints2.fill = GridBagConstraints.NONE;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.gridwidth = GridBagConstraints.RELATIVE;
        // label is overwritten for each row, so after layout it refers to the job stream name
        // label, which is the one hideNameField hides.
        label = new JLabel( UFResourceLoader.getString( nlsResources,
                              "WorkstationName.LABEL" ) );
        layout1.setConstraints( label, constraints2 );
        this.add( label );

        constraints2.insets = new Insets(2,10,2,0);//top,left,bottom,right

        constraints2.gridx = 1;
        constraints2.gridy = 0;
        constraints2.weightx = 1.0D;
        constraints2.weighty = 0.0D;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.gridwidth = GridBagConstraints.REMAINDER;
        layout1.setConstraints( wsNameField, constraints2 );

        this.add( wsNameField );
        // Edits reach the filter only through focusLost, so text typed without leaving the field
        // is not written back.
        wsNameField.addFocusListener(this);

        //-------------------------
        //build the job stream name panel
        //-------------------------
        constraints2.insets = new Insets(2,0,2,0);//top,left,bottom,right
        constraints2.gridx = 0;
        constraints2.gridy = 1;
        constraints2.weightx = 0.0D;
        constraints2.weighty = 0.0D;
        constraints2.fill = GridBagConstraints.NONE;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.gridwidth = GridBagConstraints.RELATIVE;
        label = new JLabel( UFResourceLoader.getString( nlsResources,
                              "JobStreamName.LABEL" ) );
        layout1.setConstraints( label, constraints2 );
        this.add( label );

        constraints2.insets = new Insets(2,10,2,0);//top,left,bottom,right

        constraints2.gridx = 1;
        constraints2.gridy = 1;
        constraints2.weightx = 1.0D;
        constraints2.weighty = 0.0D;
        constraints2.fill = GridBagConstraints.HORIZONTAL;
        constraints2.anchor = GridBagConstraints.WEST;
        constraints2.gridwidth = GridBagConstraints.REMAINDER;
        layout1.setConstraints( jsNameField, constraints2 );

        this.add( jsNameField );
        jsNameField.addFocusListener(this);
    }



    public void itemStateChanged( ItemEvent e )
    {

    }

    /**
     * Refreshes all three fields from the filter on every call. The casts require the filter to
     * also be a JssPlanFilter; otherwise ClassCastException is thrown.
     */
    void setObject( JssJobInstanceFilter filter )
    {
        ivFilter = filter;

        if (isFirstTime)
        {
            layoutCustomizer();
            isFirstTime = false;
        }

        wsNameField.setText( ivFilter.getCpuNameFilter() );
        jsNameField.setText( ((JssPlanFilter)ivFilter).getJobStreamNameCriteria() );
        jobNameField.setText( ((JssPlanFilter)ivFilter).getJobNameCriteria() );
    }

    public void focusGained( FocusEvent e )
    {

    }

    /**
     * Matches the event source against each field and writes only that field's text to the filter.
     */
    public void focusLost( FocusEvent e )
    {
        if(e.getSource() == wsNameField)
        {
            ivFilter.setCpuNameFilter( wsNameField.getText() );
        }

        if(e.getSource() == jsNameField)
        {
            ((JssPlanFilter)ivFilter).setJobStreamNameCriteria( jsNameField.getText() );
        }

        if(e.getSource() == jobNameField)
        {
            ((JssPlanFilter)ivFilter).setJobNameCriteria( jobNameField.getText() );
        }
    }

    /**
     * Must run after setObject, because label is null until layoutCustomizer has run.
     */
    public void hideNameField()
    {
        label.setVisible(false);
        jobNameField.setVisible(false);
    }

    /**
     * Passing true makes both the workstation and job stream fields read-only; false makes them
     * editable again.
     */
    public void disableWSField(boolean disable)
    {
        wsNameField.setEditable(!disable);
        jsNameField.setEditable(!disable);
    }


}
