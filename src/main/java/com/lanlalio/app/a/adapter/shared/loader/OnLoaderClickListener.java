/*
 * Called when a load-more row's button is tapped, receiving that row's holder.
 */
package com.lanlalio.app.a.adapter.shared.loader;

public interface OnLoaderClickListener {
    void onLoaderClick(LoaderHolder loaderHolder);
}
