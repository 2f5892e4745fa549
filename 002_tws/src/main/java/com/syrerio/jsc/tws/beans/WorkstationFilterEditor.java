/*
 * Edits a WorkstationAggregateFilter through a name field and three combo boxes: type, operating
 * system and kind of workstation. setObject builds the layout on its first call, then loads the
 * filter into the widgets. After that, each document edit and each item selection calls
 * updateFilter, which writes every criterion back into the filter. Box indexes map to values as
 * follows: TYPES matches the type box one to one, OS_TYPES is shifted by one for the leading "any"
 * choice, and the kind box uses 0 for any, 1 for CPU_FTA and 2 for CPU_XAGENT.
 */
package com.syrerio.jsc.tws.beans;

import com.ibm.ps.uil.IUilConstants;
import com.ibm.ps.uil.util.UilLabelledComponentBean;
import com.syrerio.Maestro.CpuType;
import com.syrerio.Maestro.OSType;
import com.syrerio.jsc.editors.JssFilterEditor;

import java.awt.event.ItemEvent;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Editor of a workstation search filter: the name pattern, whether workstations, classes or both
 * are looked for, the operating system and the kind of workstation. Each criterion can be shown
 * or hidden, enabled or fixed; the task types a workstation must run are only carried.
 */
public class WorkstationFilterEditor extends JssFilterEditor implements DocumentListener {

	private static final ResourceBundle NLS =
		ResourceBundle.getBundle("com.syrerio.jsc.tws.resources.JSMaestroResources");

	/** The aggregation states, in the order of the type choices. */
	private static final int[] TYPES = { WorkstationAggregateFilter.WORKSTATION_ONLY,
			WorkstationAggregateFilter.CLASS_ONLY, WorkstationAggregateFilter.WORKSTATION_AND_CLASS };

	/** The operating systems, in the order of the choices after "any". */
	private static final int[] OS_TYPES = { OSType._OS_UNIX, OSType._OS_WNT, OSType._OS_MPEIX, OSType._OS_MPEV,
			OSType._OS_OTHER };

	/**
	 * Sets whether the kind-of-workstation criterion is visible when the layout is first built.
	 */
	private final boolean ivFull;

	/**
	 * Null while setObject loads the widgets, so the events that loading fires write nothing back.
	 */
	private WorkstationAggregateFilter ivFilter;

	private final JTextField ivNameField = new JTextField(16);

	private final JComboBox ivTypeBox = new JComboBox(new String[] { NLS.getString("Workstation.LABEL"),
			NLS.getString("CLASS.LABEL"), NLS.getString("Workstation.LABEL") + " / " + NLS.getString("CLASS.LABEL") });

	private final JComboBox ivOSTypeBox = new JComboBox(new String[] { NLS.getString("AnyOSType"), NLS.getString("Unix"),
			NLS.getString("WNT"), NLS.getString("MpeIX"), NLS.getString("MpeV"), NLS.getString("Other") });

	private final JComboBox ivCpuTypeBox = new JComboBox(new String[] { NLS.getString("AnyOSType"),
			NLS.getString("FaultTolerantAgentName"), NLS.getString("ExtendedAgentName") });

	private UilLabelledComponentBean ivNameItem;

	private UilLabelledComponentBean ivTypeItem;

	private UilLabelledComponentBean ivOSTypeItem;

	private UilLabelledComponentBean ivCpuTypeItem;

	/**
	 * Carried from the filter back to the filter unchanged; no widget edits it.
	 */
	private Vector ivTaskTypes = null;

	public WorkstationFilterEditor(boolean fullEditorRequired) {
		ivFull = fullEditorRequired;
	}

	public void setObject(WorkstationAggregateFilter filter) {
		// Cleared first because setText and setSelectedIndex below fire document and item events.
		// Those events reach updateFilter with no filter attached, so a half-loaded form is never
		// written; the filter is attached only at the end.
		ivFilter = null;
		// Widgets and listeners are created only on the first call; later calls reuse them for
		// another filter.
		if (ivNameItem == null) {
			layoutCustomizer();
			ivNameItem = new UilLabelledComponentBean(NLS.getString("WorkstationName.LABEL"), ivNameField);
			ivTypeItem = new UilLabelledComponentBean(NLS.getString("WorkstationSearchType.COLUMN"), ivTypeBox);
			ivOSTypeItem = new UilLabelledComponentBean(NLS.getString("WorkstationSearchOSType.COLUMN"), ivOSTypeBox);
			ivCpuTypeItem = new UilLabelledComponentBean(NLS.getString("WorkstationSearchAgentType.LABEL"), ivCpuTypeBox);
			gridBagHelper.addItem(ivNameItem, IUilConstants.LEFT_ITEM_BORDER);
			gridBagHelper.addItem(ivTypeItem, IUilConstants.LEFT_ITEM_BORDER);
			gridBagHelper.addItem(ivOSTypeItem, IUilConstants.LEFT_ITEM_BORDER);
			gridBagHelper.addItem(ivCpuTypeItem, IUilConstants.LEFT_ITEM_BORDER);
			ivCpuTypeItem.setVisible(ivFull);
			ivNameField.getDocument().addDocumentListener(this);
			ivTypeBox.addItemListener(this);
			ivOSTypeBox.addItemListener(this);
			ivCpuTypeBox.addItemListener(this);
		}
		ivNameField.setText(filter.getNameFilter());
		setTypeValue(new Integer(filter.getAggregationState()));
		setOSTypeValue(filter.getOSTypeFilter());
		setCpuTypeValue(filter.getCpuTypeFilter());
		ivTaskTypes = filter.getTaskTypeFilter();
		ivFilter = filter;
	}

	/**
	 * Writes the criteria shown into the filter.
	 */
	private void updateFilter() {
		if (ivFilter != null) {
			// Every criterion is written on each event, not only the one that changed, so the
			// filter matches the whole form.
			ivFilter.setNameFilter(ivNameField.getText());
			ivFilter.setAggregationState(getTypeValue().intValue());
			ivFilter.setOSTypeFilter(getOSTypeValue());
			ivFilter.setCpuTypeFilter(getCpuTypeValue());
			ivFilter.setTaskTypeFilter(ivTaskTypes);
		}
	}

	public void itemStateChanged(ItemEvent event) {
		// Only SELECTED is handled; the DESELECTED event of the old item would otherwise write the
		// filter a second time.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			updateFilter();
		}
	}

	public void insertUpdate(DocumentEvent e) {
		updateFilter();
	}

	public void removeUpdate(DocumentEvent e) {
		updateFilter();
	}

	public void changedUpdate(DocumentEvent e) {
		updateFilter();
	}

	public Integer getTypeValue() {
		// With no selection (index -1) the first type is used; for example, index 2 gives
		// WORKSTATION_AND_CLASS.
		return new Integer(TYPES[Math.max(0, ivTypeBox.getSelectedIndex())]);
	}

	public void setTypeValue(Integer type) {
		if (type != null) {
			setTypeValue(type.intValue());
		}
	}

	public void setTypeValue(int type) {
		// A value not in TYPES leaves the box unchanged.
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				ivTypeBox.setSelectedIndex(i);
			}
		}
	}

	public void setTypeEnabled(boolean enabled) {
		ivTypeBox.setEnabled(enabled);
	}

	public void setTypeVisible(boolean visible) {
		ivTypeItem.setVisible(visible);
	}

	/**
	 * @return the operating system chosen, null for any
	 */
	public Integer getOSTypeValue() {
		int i = ivOSTypeBox.getSelectedIndex();
		// Index 0 ("any") and no selection both give null; any other index i maps to OS_TYPES[i -
		// 1], so index 2 gives _OS_WNT.
		return i <= 0 ? null : new Integer(OS_TYPES[i - 1]);
	}

	public void setOSTypeValue(Integer osType) {
		int index = 0;
		// A null or unknown type keeps index 0, the "any" choice.
		for (int i = 0; osType != null && i < OS_TYPES.length; i++) {
			if (OS_TYPES[i] == osType.intValue()) {
				index = i + 1;
			}
		}
		ivOSTypeBox.setSelectedIndex(index);
	}

	public void setOSTypeEnabled(boolean enabled) {
		ivOSTypeBox.setEnabled(enabled);
	}

	public void setOSTypeVisible(boolean visible) {
		ivOSTypeItem.setVisible(visible);
	}

	/**
	 * @return the kind of workstation chosen, null for any
	 */
	public CpuType getCpuTypeValue() {
		int i = ivCpuTypeBox.getSelectedIndex();
		return i <= 0 ? null : i == 1 ? CpuType.CPU_FTA : CpuType.CPU_XAGENT;
	}

	public void setCpuTypeValue(CpuType cpuType) {
		// Any CpuType other than CPU_FTA selects index 2, the CPU_XAGENT choice.
		ivCpuTypeBox.setSelectedIndex(cpuType == null ? 0 : cpuType.value() == CpuType._CPU_FTA ? 1 : 2);
	}

	public void setCpuTypeEnabled(boolean enabled) {
		ivCpuTypeBox.setEnabled(enabled);
	}

	public void setCpuTypeVisible(boolean visible) {
		ivCpuTypeItem.setVisible(visible);
	}

	public Vector getTaskTypeValue() {
		return ivTaskTypes;
	}

	public void setTaskTypeValue(Vector taskTypes) {
		ivTaskTypes = taskTypes;
		// The filter is written directly here, because no widget event follows a change of the
		// task types.
		updateFilter();
	}

	public void setNameFieldVisible(boolean visible) {
		// The labelled items exist only after the first setObject, so this and the other
		// set...Visible methods need that call to have run.
		ivNameItem.setVisible(visible);
	}
}
