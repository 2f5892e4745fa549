/*
 * Builds a one-row panel that picks a scope by job stream and, unless the selected instance is a
 * job stream header, also by job instance. Both search editors share the given scheduling engine.
 * The constructor configures the editors and seeds them from the selected instance, and only then
 * lays them out, because initLayout reads the flag set by the instance type. When either editor
 * reports a property change, the panel takes that editor's search result and fires it to its own
 * listeners as "JobName" or "JobStreamName". removeWidget detaches the panel from both editors and
 * clears its references before the superclass cleanup.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssScheduledInstance;
import com.syrerio.jsc.editors.JSPropDialog;
import com.syrerio.jsc.tws.editors.JobInstanceNameEditor;
import com.syrerio.jsc.tws.editors.JobStreamInstanceNameEditor;
import com.syrerio.jsc.tws.editors.TextPropertyPopupEditor;
import com.syrerio.jsc.tws.editors.TextPropertySearchEditor;
import com.syrerio.jsc.util.widgets.BaseTextPropertyEditor;
import com.syrerio.jsc.util.widgets.TextConstraints;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

/**
 *
 * This is the extended panel for selecting a scope via JobInstanceNameEditor
 * or JobStreamInstanceNameEditor.
 *
 */
public class JSSelectRootPanel
        extends
            com.syrerio.jsc.editors.JSSelectRootPanel
        implements
            PropertyChangeListener,
            ActionListener
{
    // Class constants
    private static final String CLASS_NAME = "JSSelectRootPanel"; //$NON-NLS-1$

    // class fields
    private JobStreamInstanceNameEditor ivJobStreamNameSearch = null;
    /**
     * Job instance search editor; it is added to the layout only when ivAddComponent is false.
     */
    private JobInstanceNameEditor ivJobInstanceNameSearch = null;
    /**
     * Owner frame for the properties dialog that actionPerformed opens.
     */
    private JFrame ivParent = null;
    /**
     * Last job stream search result, stored by propertyChange and sent out with the
     * "JobStreamName" event.
     */
    private JssJobStreamInstanceHeader ivJobStreamInstance = null;
    /**
     * Last job instance search result, stored by propertyChange and sent out with the "JobName"
     * event.
     */
    private JssJobInstance ivJobInstance = null;
    /**
     * True only when the panel is built for a job stream header; initLayout then leaves out the
     * job label and job field.
     */
    private boolean ivAddComponent = false;

    /**
     * This is the JSSelectRootPanel constructor
     * 
     * @param instance - the current selected scheduled instance object
     * @param parent - the JFrame for the properties view
     * @param engine - the engine for the current scheduler view
     */
    public JSSelectRootPanel( JssScheduledInstance instance, JFrame parent, JSEngine engine )
    {
        super(  );
        // Initialize necessary field

        ivJobStreamNameSearch = new JobStreamInstanceNameEditor(  );
        ((TextPropertyPopupEditor) ivJobStreamNameSearch).setEditable( false );
        ((TextPropertySearchEditor) (ivJobStreamNameSearch)).setJobSchedulingEngine( engine );
        // The job stream editor accepts 0 to 60 characters; for a job instance the job editor is
        // later limited to 40.
        TextConstraints cstr = new TextConstraints();
        cstr.max_length = 60;
        cstr.min_length = 0;
        ((BaseTextPropertyEditor) ivJobStreamNameSearch).setConstraints( cstr );
        ((TextPropertyPopupEditor) (ivJobStreamNameSearch)).setClearButton( null );

        ((BaseTextPropertyEditor) ivJobStreamNameSearch).addPropertyChangeListener( this );

        // The job editor is always seeded with the instance's name, whatever its type; the job
        // instance branch below sets it again.
        ivJobInstanceNameSearch = new JobInstanceNameEditor(  );
        ((TextPropertySearchEditor) (ivJobInstanceNameSearch)).setJobSchedulingEngine( engine );
        ((BaseTextPropertyEditor) (ivJobInstanceNameSearch)).setValue( instance.getName(  ) );
        ((TextPropertyPopupEditor) (ivJobInstanceNameSearch)).setClearButton( null );
        ((BaseTextPropertyEditor) ivJobInstanceNameSearch).addPropertyChangeListener( this );

        // An instance that is neither type leaves ivAddComponent false, so both fields are laid
        // out with only the job name seeded.
        if ( instance instanceof JssJobStreamInstanceHeader )
        {
            // This must be set before initLayout runs, since it decides which components are
            // added.
            ivAddComponent = true;
            ((BaseTextPropertyEditor) (ivJobStreamNameSearch)).setValue( ((JssJobStreamInstanceHeader) (instance))
                    .getName(  ) );
        }
        else if ( instance instanceof JssJobInstance )
        {
            // Set maximum length to 40 if using job instance name
            ((TextConstraints) (ivJobInstanceNameSearch.getConstraints())).max_length = 40;

            // Disable editing
            ((BaseTextPropertyEditor) (ivJobInstanceNameSearch)).getFormattedText().setEnabled( false );
            ((TextPropertyPopupEditor) (ivJobStreamNameSearch)).setEnabled( false );

            ((BaseTextPropertyEditor) (ivJobInstanceNameSearch)).setValue( ((JssJobInstance) (instance))
                    .getName(  ) );
            ((BaseTextPropertyEditor) (ivJobStreamNameSearch)).setValue( ((JssJobInstance) (instance))
                    .getJobStreamName(  ) );
        }

        // Marks the layout stale before the components are added; revalidate at the end of
        // initLayout triggers the new layout.
        this.invalidate(  );
        // Stored before layout so that actionPerformed always has an owner for its dialog.
        ivParent = parent;
        // Runs last because it depends on ivAddComponent and on both editors already existing.
        initLayout(  );
    }

    /**
     * This method initializes the components within this panel
     */
    private void initLayout(  )
    {
        // Use GridBagLayout for more control
        GridBagLayout gridBagLayout = new GridBagLayout(  );
        // One constraints object is reused for every component; GridBagLayout.setConstraints
        // stores a copy, so later edits do not change components already placed.
        GridBagConstraints gridBagCons = new GridBagConstraints(  );

        // Components go into a single row, left to right in gridx order 0 to 4.
        this.setLayout( gridBagLayout );

        //current root label, RootComplex
        gridBagCons.gridx = 0;
        // Every component shares row 0; only gridx changes below.
        gridBagCons.gridy = 0;
        // Zero horizontal weight keeps the label at its preferred width.
        gridBagCons.weightx = 0.0;
        // The row takes all extra vertical space.
        gridBagCons.weighty = 1.0;
        // Components sit at the left of their cells.
        gridBagCons.anchor = GridBagConstraints.WEST;
        gridBagLayout.setConstraints( ivCurrentRootLabel,
                                      gridBagCons );
        // The current-root label comes from the superclass and fills column 0.
        this.add( ivCurrentRootLabel );

        //job stream label
        gridBagCons.gridx = 1;
        // The job stream label keeps the weights and anchor set for column 0.
        gridBagLayout.setConstraints( ivJobStreamNameLabel,
                                      gridBagCons );
        this.add( ivJobStreamNameLabel );

        //job stream field
        gridBagCons.gridx = 2;
        // Both fields get weight 0.5, so they split any extra width evenly when both are shown.
        gridBagCons.weightx = 0.5;
        // HORIZONTAL fill carries over to every component added after this one, because the
        // constraints object is reused.
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagLayout.setConstraints( ivJobStreamNameSearch,
                                      gridBagCons );
        // Column 2 is the last column when the panel shows a job stream header.
        this.add( ivJobStreamNameSearch );

        //job  label
        if ( !ivAddComponent )
        {
            // Columns 3 and 4 are used only for job instances and other non-header instances.
            gridBagCons.gridx = 3;
            // The label goes back to zero weight; the fill carried over from the field stays
            // HORIZONTAL.
            gridBagCons.weightx = 0.0;
            gridBagLayout.setConstraints( ivJobNameLabel,
                                          gridBagCons );
            // Job label comes from the superclass.
            this.add( ivJobNameLabel );

            //job name field
            gridBagCons.gridx = 4;
            // Same weight as the job stream field, so the two fields grow equally.
            gridBagCons.weightx = 0.5;
            // Restating fill here keeps the job field stretched even if earlier steps change.
            gridBagCons.fill = GridBagConstraints.HORIZONTAL;
            gridBagLayout.setConstraints( ivJobInstanceNameSearch,
                                          gridBagCons );
            // The job field ends the row.
            this.add( ivJobInstanceNameSearch );
        }

        // Lays out again now that the children are in place.
        this.revalidate(  );
    }

    // implementation of ActionListener interface
    public void actionPerformed( ActionEvent event )
    {
        // Set up the properties view
        JSPropDialog dlg = new JSPropDialog( ivParent,
                                             false,
                                             "JobInstance" ); //$NON-NLS-1$ 

        // The tab has no content component.
        dlg.addSingleTab( "Submit Job Stream Header Info",
                          null );
        // The dialog is packed before the buttons and title are added.
        dlg.pack(  );
        // Only Cancel and Help buttons are added.
        dlg.addCancelButton(  );
        dlg.addHelpButton( "Help key" ); //$NON-NLS-1$
        // The value is appended straight after the text, e.g. "JS1" gives "Submit Job Stream
        // Header InfoJS1".
        dlg.setTitle( "Submit Job Stream Header Info"
                + ((BaseTextPropertyEditor) ivJobStreamNameSearch).getValue(  ) );
        // The dialog was created non-modal, and simulated modality is switched on before it is
        // shown.
        dlg.setSimulatedModality(  );
        // Returns as soon as the dialog is shown.
        dlg.setVisible( true );
    }

    // implementation of PropertyChangeListener interface
    public void propertyChange( PropertyChangeEvent ev )
    {

        JssScheduledInstance[] scheds = null;

        // Sources are matched by identity with the two editors; events from any other source are
        // ignored.
        if ( ev.getSource(  ) == ivJobInstanceNameSearch )
        {

            // The search result is cast to a job instance; a null result passes through the cast
            // and is fired as null.
            ivJobInstance = (JssJobInstance) ((TextPropertySearchEditor) (ivJobInstanceNameSearch)).getSearchResult(  );

            //Fire a property change
            firePropertyChange( "JobName",
                                new Object(  ),
                                ivJobInstance );

        }
        else if ( ev.getSource(  ) == ivJobStreamNameSearch )
        {

            // Same as the job branch, but the result is cast to a job stream header.
            ivJobStreamInstance = (JssJobStreamInstanceHeader) ((TextPropertySearchEditor) (ivJobStreamNameSearch)).getSearchResult(  );

            //Fire a property change
            firePropertyChange( "JobStreamName",
                                new Object(  ),
                                ivJobStreamInstance );

        }
    }

    /**
     * Get the search editor button of parent
     */
    public JButton getSearchEditor(  )
    {
        // Always returns null, so callers get no search button from this panel.
        return null;
    }

    /**
     * Get the job stream text field of parent panel
     */
    public JTextField getJobStreamNameField(  )
    {
        // Always returns null, so callers get no job stream text field from this panel.
        return null;
    }

    /**
     * This method releases all resources associated with this panel.
     */
    public void removeWidget(  )
    {
        // Children are removed first so the editors are no longer in the panel when their own
        // cleanup runs.
        this.removeAll(  );

        ((BaseTextPropertyEditor) (ivJobStreamNameSearch)).removePropertyChangeListener( this );
        ((BaseTextPropertyEditor) (ivJobInstanceNameSearch)).removePropertyChangeListener( this );

        ((com.syrerio.jsc.util.widgets.TextPropertyEditor) (ivJobStreamNameSearch)).removeWidget(  );
        ((com.syrerio.jsc.util.widgets.TextPropertyEditor) (ivJobInstanceNameSearch)).removeWidget(  );

        // After this point the panel must not get events or actions, since both editors are null.
        ivJobStreamNameSearch = null;
        ivJobInstanceNameSearch = null;
        ivParent = null;
        ivJobStreamInstance = null;
        // Clearing the cached results drops the references to the scheduling objects.
        ivJobInstance = null;

        // Superclass cleanup runs last, once this class's state is cleared.
        super.removeWidget(  );
    }

}
