/*
 * Interface that picks the row layout id for an item at a position.
 */
package com.cyterix.lib_base_java.adapter;

public interface MultipleType<T> {
    int getLayoutId(T item, int position);
}
