/*
 * Single entry point that ListLoader subclasses implement to start fetching.
 */
package com.lanlalio.app.a.element.ui.loader.list;

public interface ListLoaderInterface
{
    void loadData();
}
