/*
 * Lets callers fetch one item of type T by its position.
 */
package com.lanlalio.app.a.element.ui.loader.list;

public interface ListLoaderAccessibleItems<T> {

    T get(int position);
}
