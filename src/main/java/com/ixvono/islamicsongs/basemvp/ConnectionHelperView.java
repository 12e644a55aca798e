/*
 * Adds in-screen progress, error view and data layout toggles to BaseView for screens that load
 * data.
 */
package com.ixvono.islamicsongs.basemvp;

import android.support.annotation.StringRes;

public interface ConnectionHelperView extends BaseView {

    void showProgress();

    void hideProgress();


    void showErrorView(@StringRes int resId);

    void showErrorViewText(@StringRes int text);

    void hideErrorView();


    void hideDataLayout();

    void showDataLayout();

}
