package com.syrerio.console.ful.navigation.viewer.layout;

import com.syrerio.console.sc.external.ScNavigationContext;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A column of a table viewer: its header, the class of its values, the attribute it shows and,
 * optionally, how its cells are drawn and edited.
 */
public class FulTableColumnInfo
{
	private final ScNavigationContext context;
	private final String header;
	/**
	 * The class of the column's values, given by name.
	 */
	private final String type;
	private final String attribute;
	private final TableCellRenderer renderer;
	private final TableCellEditor editor;

	public FulTableColumnInfo(ScNavigationContext context, String header, String type, String attribute)
	{
		// Renderer and editor are left null, so getRenderer returns null and the table draws these
		// cells with its default.
		this(context, header, type, attribute, null, null);
	}

	public FulTableColumnInfo(ScNavigationContext context, String header, String type, String attribute, TableCellRenderer renderer, TableCellEditor editor)
	{
		this.context = context;
		this.header = header;
		this.type = type;
		this.attribute = attribute;
		this.renderer = renderer;
		// Either may be null; a null renderer means the table's default is used.
		this.editor = editor;
	}

	/** The attribute the column shows, as its objects answer it. */
	public String getAttribute()
	{
		return attribute;
	}

	/** How the column's cells are drawn, or null for the table's default. */
	public TableCellRenderer getRenderer()
	{
		return renderer;
	}
}
