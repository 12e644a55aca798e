/*
 * A layout that overlays a screen with either a loading spinner or an error panel holding a
 * message, an image and a retry button, all inflated from error_loading_layout. showView and
 * hideView toggle the whole overlay, and showProgress or one of the showErrorView overloads picks
 * a state. Each state method sets the root, the error panel and the spinner together, so the
 * previous state does not show through. The child references are filled once during construction
 * and used by every other method.
 */
package com.ixvono.islamicsongs.gui.customview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.singh.daman.proprogressviews.DoubleArcProgress;
import com.ixvono.islamicsongs.R;

public class ConnectionView extends RelativeLayout {

    private LinearLayout errorLayout;
    private DoubleArcProgress progress;
    private TextView errorText;
    private ImageView errorImage;
    private Button tryAgainButton;

    public ConnectionView(Context context) {
        super(context);
        inflateViews(context);
    }

    public ConnectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public ConnectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ConnectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateViews(context);
    }

    /**
     * Inflates with attachToRoot false and adds the child explicitly, then caches the five child
     * views. Every constructor calls this, so the fields are set before any show or hide call; a
     * field is null only if the layout lacks that id.
     */
    private void inflateViews(Context context) {
        View child = LayoutInflater.from(context).inflate(R.layout.error_loading_layout, this, false);
        addView(child);

        errorLayout = child.findViewById(R.id.layout_error);
        progress = child.findViewById(R.id.pr_loading);
        errorText = child.findViewById(R.id.tv_error_info);
        errorImage = child.findViewById(R.id.iv_error_image);
        tryAgainButton = child.findViewById(R.id.btn_try_again);
    }

    public void showView() {
        setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
    }

    public void showErrorView() {
        showView();
        showErrorLayout();
    }

    public void hideErrorView() {
        hideErrorLayout();
        hideView();
    }

    /**
     * Full error state: panel, button and image are shown and the spinner is hidden. The image
     * keeps whatever drawable it already had, and the button keeps its earlier listener.
     */
    public void showErrorView(@StringRes int error) {
        showErrorLayout();
        showView();
        showButton();
        showImage();
        hideLoadProgress();
        errorText.setText(error);
    }

    /**
     * The given listener replaces any listener set earlier on the retry button.
     */
    public void showErrorView(@StringRes int error, View.OnClickListener clickListener) {
        showErrorView(error);
        showButton();
        setButtonClickListener(clickListener);
    }

    public void showErrorView(@StringRes int error, @DrawableRes int image, View.OnClickListener clickListener) {
        showErrorView(error, image);
        showButton();
        setButtonClickListener(clickListener);
    }

    /**
     * hideButton also hides the image, so showImage has to come after it for the drawable to
     * appear.
     */
    public void showErrorView(@StringRes int error, @DrawableRes int errorDrawable) {
        showErrorLayout();
        showView();
        hideButton();
        showImage();
        hideLoadProgress();
        errorText.setText(error);
        errorImage.setImageResource(errorDrawable);
    }

    /**
     * Text-only error: image, button and spinner are all hidden, and only the message remains in
     * the panel.
     */
    public void showErrorText(@StringRes int error) {
        showErrorLayout();
        showView();
        hideImage();
        hideButton();
        hideLoadProgress();
        errorText.setText(error);
    }

    public void showButton() {
        tryAgainButton.setVisibility(VISIBLE);
    }

    /**
     * Hides the error image as well as the button; a caller that wants the image visible must call
     * showImage afterwards.
     */
    public void hideButton() {
        changeImageViewStatus(GONE);
        tryAgainButton.setVisibility(GONE);
    }

    public void showImage() {
        errorImage.setVisibility(VISIBLE);
    }

    public void hideImage() {
        errorImage.setVisibility(GONE);
    }

    private void changeImageViewStatus(int state) {
        errorImage.setVisibility(state);
    }

    public void setButtonClickListener(View.OnClickListener onClickListener) {
        tryAgainButton.setOnClickListener(onClickListener);
    }

    /**
     * The loading state hides the whole error panel, so its button and image need no separate
     * change.
     */
    public void showProgress() {
        showView();
        hideErrorLayout();
        showLoadProgress();
    }

    /**
     * Leaves the error panel's visibility as it was; only the spinner and the root are hidden.
     */
    public void hideProgress() {
        hideLoadProgress();
        hideView();
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(VISIBLE);
    }

    private void hideErrorLayout() {
        errorLayout.setVisibility(GONE);
    }

    private void showLoadProgress() {
        progress.setVisibility(VISIBLE);
    }

    private void hideLoadProgress() {
        progress.setVisibility(GONE);
    }
}
