/*
 * Operations a screen provides so callers can show toasts, progress and info dialogs from string
 * resource ids, and can get its Context and ask whether internet is available.
 */
package com.ixvono.islamicsongs.basemvp;

import android.content.Context;
import android.support.annotation.StringRes;

public interface BaseView {

    void showToast(@StringRes int resId);

    void showInfoToast(@StringRes int resId);

    void showErrorToast(@StringRes int resId);

    void showSuccessToast(@StringRes int resId);


    void showProgressDialog();

    void showProgressDialog(@StringRes int resId);

    void dismissProgressDialog();


    void showNoInternetDialog();

    void showInfoDialog(@StringRes int message);

    void showInfoDialog(@StringRes int title, @StringRes int message);


    Context getContext();

    boolean isInternetAvailable();
}
