/*
 * Holds the table and column names used by the search-history queries.
 */
package com.prirara.gre.db.search;

public class SearchDao{
    public static final String COLUMN_NAME_CONTENT = "content";
    public static final String TABLE_NAME = "search";

}
