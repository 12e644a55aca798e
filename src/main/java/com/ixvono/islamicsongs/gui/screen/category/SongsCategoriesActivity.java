/*
 * Screen that lists song categories and acts as the view for SongsCategoriesPresenter. onCreate
 * attaches an adapter to the list and asks the presenter to load; the presenter then drives the
 * screen through the SongsCategoriesView callbacks, which mostly forward to the ConnectionView
 * overlay or the ListView. The activity subscribes to RefreshEvent on the default EventBus so the
 * bookmarks count can be refreshed, and in onDestroy it unregisters and detaches the presenter.
 * Tapping a category opens CategorySongsActivity. Several toast and dialog callbacks have empty
 * bodies, so presenter calls to them show nothing here.
 */
package com.ixvono.islamicsongs.gui.screen.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.adapters.SongCategoryAdapter;
import com.ixvono.islamicsongs.adapters.listener.CategoryItemClickListener;
import com.ixvono.islamicsongs.data.model.RefreshEvent;
import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.gui.customview.ConnectionView;
import com.ixvono.islamicsongs.gui.screen.categorysongs.CategorySongsActivity;
import com.ixvono.islamicsongs.utils.AppConstant;
import com.ixvono.islamicsongs.utils.AppUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SongsCategoriesActivity extends AppCompatActivity implements SongsCategoriesView, CategoryItemClickListener {

    private SongsCategoriesPresenter presenter;
    private SongCategoryAdapter categoriesAdapter;

    @BindView(R.id.connection_view)
    ConnectionView connectionView;

    @BindView(R.id.categories_list)
    ListView categoriesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.activity_songs_categories);
        // Binding must follow setContentView so the annotated views exist; presenter callbacks use
        // them from loadCategories onwards.
        ButterKnife.bind(this);

        presenter = new SongsCategoriesPresenter(this);
        categoriesAdapter = new SongCategoryAdapter(this);

        categoriesList.setAdapter(categoriesAdapter);
        // Without a network, loadCategories calls back at once into hideDataLayout and
        // showErrorViewText, so the bound views and adapter must already be in place.
        presenter.loadCategories();


        // Paired with the unregister in onDestroy; the Subscribe annotation delivers events on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to views inflated by this
        // activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showErrorView(int text) {

    }

    @Override
    public void showErrorViewText(int text) {
        // Shows the full error state, then replaces the button listener with a retry that reruns
        // the whole load through the presenter.
        connectionView.showErrorView(text);
        connectionView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.tryLoadCategoriesAgain();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshEvent refreshEvent) {
        presenter.refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After detaching, pending network callbacks skip all view updates, because the presenter
        // checks isDetachView first.
        presenter.detachView();
    }

    @Override
    public void showSuccessToast(int text) {

    }

    @Override
    public void showErrorToast(int text) {

    }

    @Override
    public void showToast(int text) {

    }

    @Override
    public void showInfoToast(int text) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showProgressDialog(int text) {

    }

    @Override
    public void dismissProgressDialog() {

    }

    @Override
    public void showInfoDialog(int error) {

    }

    @Override
    public void showInfoDialog(int title, int text) {

    }

    @Override
    public void showNoInternetDialog() {

    }

    @Override
    public void hideErrorView() {
        connectionView.hideErrorView();
    }

    @Override
    public void showProgress() {
        connectionView.showProgress();
    }

    @Override
    public boolean isInternetAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void hideProgress() {
        connectionView.hideProgress();
    }

    @Override
    public void showDataLayout() {
        categoriesList.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDataLayout() {
        categoriesList.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(List<Category> categories) {
        // The presenter keeps its own reference to this list and later edits its last entry before
        // asking for refreshList.
        categoriesAdapter.addCategories(categories);
    }

    @Override
    public void refreshList() {
        // Only redraws the rows; the presenter updates the bookmarks entry's count before calling
        // this.
        categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCategoryItemClick(Category category) {
        Intent intent = new Intent(this, CategorySongsActivity.class);
        intent.putExtra(AppConstant.IntentKeys.CATEGORY, category);
        // The flag is true only for the entry whose id is "-1", the entry the presenter appends
        // for bookmarks.
        intent.putExtra(AppConstant.IntentKeys.BOOKMARKS_SONGS, category.id.equals("-1"));
        startActivity(intent);
    }
}
