package com.lanlalio.app.a;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the login screen. The app has no update source to check, so it adds nothing to
 * BaseActivity.
 */
public abstract class AutoUpdateActivity<VB extends ViewBinding> extends BaseActivity<VB> {
}
