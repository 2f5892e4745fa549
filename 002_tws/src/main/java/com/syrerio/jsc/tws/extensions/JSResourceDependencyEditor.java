/*
 * Edits a job's or job stream's resource dependencies in a table, adding this extension's rules to
 * the base editor. setObject makes the editor read-only for cancelled or external instances.
 * getTypes picks the dependency type map from the engine's extension and, when submitting, swaps
 * logical dependency instances in the caller's vector for submit variants. tableChanged ties each
 * newly inserted row to the shared bean validator. The class also serves as a property sheet:
 * setType and setBeansValidator store state that containsProperty and tableChanged read later, and
 * removeWidget drops the validator.
 */
package com.syrerio.jsc.tws.extensions;

import com.syrerio.jsc.beans.JSEngine;
import com.syrerio.jsc.beans.JssAJob;
import com.syrerio.jsc.beans.JssModelValidator;
import com.syrerio.jsc.beans.JssResourceDependency;
import com.syrerio.jsc.editors.JSPropertySheet;
import com.syrerio.jsc.util.widgets.JSGenericTableEditor;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.TableModelEvent;

public class JSResourceDependencyEditor
	extends com.syrerio.jsc.editors.JSResourceDependencyEditor
	implements JSPropertySheet
{
	public static final java.lang.String COPYRIGHT =
		"\nLicensed Materials - Property of IBM\n\n5698-TKS\n\n" +
		"Copyright IBM Corp. 1999, 2001 All Rights Reserved\n\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n";

	private final static java.lang.String CLASS_REVISION =
		"@(#)27 1.8 twsgui/src/com/syrerio/jsc/tws/extensions/JSResourceDependencyEditor.java, twsconsole_tws, jsc_1.3, dev20050218 6/14/04 17:17:25";

     private final static String CLASS_NAME=
     "JSResourceDependencyEditor";

 	 private String ivType;
 	 private JssModelValidator ivBeansValidator;	 

	/**
	 * Read only by getTypes, so setIsForSubmit has to be called before the types are requested to
	 * take effect.
	 */
	private boolean ivIsForSubmit = false;

	/**
	 * Same read-only rule as the Object overload, limited to job instances.
	 */
	public void setObject(JssAJob aData) {
		super.setObject(aData);
		if (aData instanceof JssJobInstance) {
			if( ((JssJobInstance) aData).isCancelled() || ((JssJobInstance) aData).isExternal()) {
				setReadOnly();
			}
		}
	}

	public void setObject(Object aData) {
		super.setObject(aData);
		if (aData instanceof JssJobStreamInstanceHeader) {
			// Job stream instances use getExternal where job instances use isExternal; either
			// flag, or cancellation, locks the editor.
			if( ((JssJobStreamInstanceHeader) aData).isCancelled() || ((JssJobStreamInstanceHeader) aData).getExternal()) {
				setReadOnly();
			}
		} else if (aData instanceof JssJobInstance) {
			if( ((JssJobInstance) aData).isCancelled() || ((JssJobInstance) aData).isExternal()) {
				setReadOnly();
			}
		}
	}

	public Hashtable getTypes(
		Vector v,
		JSEngine engine,
		boolean aAsJob) {
			
		// The inherited flag is set before any branch, so it matches aAsJob whichever map is
		// returned.
		isInstanceEditor=aAsJob;

		Hashtable typesMap;

		// Three cases: definitions get the plain type list, instances get the instance list, and
		// instances being submitted get the submit list plus the vector rewrite below.
		if (aAsJob) {
			if (ivIsForSubmit) {
				typesMap =
					(
						(EngineExtendedInfo) engine.getExtension())
						.getLogicalDependencyInstanceTypeForSubmitList();
						
				// Replace logical resource dependency instances with their submit variants
				Vector newV = new Vector();
				// Order is kept: v = [logical A, other B] becomes [submit copy of A, B], the copy
				// filled by init from A.
				for (int i = 0; i < v.size(); i++) {
					if (v.elementAt(i)
						instanceof JssLogicalResDepInstance) {
						JssLogicalResDepInstance depInst =
							(JssLogicalResDepInstance) v.elementAt(i);
						JssLogicalResDepInstance newDep =
							new JssLogicalResDepInstanceForSubmit();
						((JssLogicalResDepInstanceForSubmit) newDep).init(
							depInst);
						newV.addElement(newDep);
					}
					else {
							newV.addElement(v.elementAt(i));
						}
				}

				
				// The caller's own vector is refilled in place, so whoever passed it sees the
				// submit objects afterwards.
				v.clear();
				v.addAll(newV);
				
			}
			else {
				typesMap =
					(
						(EngineExtendedInfo) engine.getExtension())
						.getResourceDependencyInstanceTypeList();
				}
		}
		else {
			typesMap = engine.getExtension().getResourceDependencyTypeList();
		}
		return typesMap;
	}

	public void setIsForSubmit(boolean isForSubmit) {
		ivIsForSubmit = isForSubmit;
	}


//JSPropertySheet implementation
    public void focusOnProperty(String propName){
    }

    public java.awt.Component getComponent(){
    	return this; 
    }
    public void setEditable(boolean tf){
    }

    public boolean isEditable(){
    	return true;
    }
    
    public void setType(String aType) {
    	ivType = aType;
    }

	public void tableChanged(TableModelEvent e) {
		super.tableChanged(e);

      if(e.getType()==TableModelEvent.INSERT)      	
      {
      	Vector dep = getDependencies();
      	if(dep!=null)
      	{
      	  // On INSERT the new row is taken to be the last element, and the validator is attached
      	  // to it as a vetoable listener under whichever of the two types it matches.
      	  if(dep.elementAt(dep.size()-1) instanceof JssResourceDependency)  
          ((JssResourceDependency) dep.elementAt(dep.size()-1)).addVetoableChangeListener( ivBeansValidator ); 
          
          if(dep.elementAt(dep.size()-1) instanceof JssLogicalResDepInstance) 
          ((JssLogicalResDepInstance) dep.elementAt(dep.size()-1)).addVetoableChangeListener( ivBeansValidator );          
        }
      }	    	

	}	
	
	
	public boolean containsProperty(String propName)
    {
    	// ivType must have been set through setType first; only the pair "Resource" with type
    	// "Resources" answers true.
    	if (propName.equals("Resource") && ivType.equals("Resources"))
    	return true;
    	return false;
    }  
    
    public void setBeansValidator(JssModelValidator aBeansValidator) {
		ivBeansValidator = aBeansValidator;

    }
    
    public void removeWidget() {
    	super.removeWidget();
		ivBeansValidator = null;    
    }  
  
   }
