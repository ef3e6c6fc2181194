/*
 * Callback for a load-more row's action click, which receives the holder so the caller can switch
 * it between loading and completed.
 */
package com.lanlalio.app.a.adapter.shared.item.loader;

public interface OnLoaderClickListener {

    void onLoaderClick(LoaderHolder holder);

}
