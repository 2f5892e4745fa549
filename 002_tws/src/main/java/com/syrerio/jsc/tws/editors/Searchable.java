package com.syrerio.jsc.tws.editors;

/**
 * An editor whose value can be picked with a search tool; it hands on what the search found.
 */
public interface Searchable {

	/** The object the search tool returned, or null when nothing was picked. */
	Object getSearchResult();

	/** An extension to the search result, or null when the editor has none. */
	Object getSearchResultExt();
}
