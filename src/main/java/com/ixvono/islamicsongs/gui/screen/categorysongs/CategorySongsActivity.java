/*
 * Shows the songs of the category passed in the launching intent and forwards song taps, option
 * choices, retry clicks, scroll-to-load requests and media-player callbacks to a
 * CategorySongsPresenter. The presenter calls back through the CategorySongsView methods to change
 * what is on screen. Scrolling the list fires a load-more listener that asks the presenter for the
 * next page. The presenter toggles that listener's loading flag and removes it when there is
 * nothing left to fetch. Playback runs through static EasyMediaPlayer calls with this activity as
 * listener, so prepare, error and completion events come back here and go on to the presenter,
 * which tracks each song's play state. The per-song popup menu sets ringtones, downloads,
 * bookmarks or picks a contact, and the chosen song is kept in a field until the contact picker
 * returns.
 */
package com.ixvono.islamicsongs.gui.screen.categorysongs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.startapp.android.publish.ads.banner.Banner;
import com.ixvono.islamicsongs.R;
import com.ixvono.islamicsongs.adapters.SongAdapter;
import com.ixvono.islamicsongs.adapters.listener.SongItemClickListener;
import com.ixvono.islamicsongs.data.local.DbUtils;
import com.ixvono.islamicsongs.data.model.RefreshEvent;
import com.ixvono.islamicsongs.data.model.category.Category;
import com.ixvono.islamicsongs.data.model.song.Song;
import com.ixvono.islamicsongs.gui.customview.ConnectionView;
import com.ixvono.islamicsongs.utils.AppConstant;
import com.ixvono.islamicsongs.utils.AppUtils;
import com.ixvono.islamicsongs.utils.EasyMediaPlayer;
import com.ixvono.islamicsongs.utils.LoadMoreDataListener;
import com.ixvono.islamicsongs.utils.RingtoneType;
import com.ixvono.islamicsongs.utils.SongUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the presenter's view, as the EasyMediaPlayer listener, and as the listener for song
 * taps and song option clicks.
 */
public class CategorySongsActivity extends AppCompatActivity implements CategorySongsView,
        EasyMediaPlayer.MediaPlayerListener, SongItemClickListener {

    @BindView(R.id.banner_ads)
    Banner bannerAds;
    @BindView(R.id.category_songs)
    ListView categorySongs;
    @BindView(R.id.connection_view)
    ConnectionView connectionView;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    @BindView(R.id.load_progress)
    ProgressBar loadProgress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private SongAdapter songAdapter;
    private CategorySongsPresenter presenter;
    private Category category;
    /**
     * Song whose options menu was opened last; onActivityResult uses it after the contact picker
     * returns.
     */
    private Song song;
    /**
     * Scroll listener that requests the next page; it becomes null once the presenter has switched
     * paging off.
     */
    private LoadMoreDataListener loadMoreDataListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_songs);

        // Binding must run after setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);
        AppUtils.applyFont(this);

        // The category must be read before the action bar title is set and before the presenter
        // load, because both dereference it.
        category = getIntent().getParcelableExtra(AppConstant.IntentKeys.CATEGORY);

        initializeActionBar();
        initializeViews();

        // Creating the presenter after initializeViews works because the load-more listener reads
        // the presenter field only when a scroll fires it.
        presenter = new CategorySongsPresenter(this);
        presenter.loadCategorySongs(category.id);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so inflated text views use the fonts it
        // configures.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(category.name);
    }

    private void initializeViews() {
        // Scrolling the list calls loadMore, which asks the presenter for the next page of songs.
        loadMoreDataListener = new LoadMoreDataListener() {
            @Override
            public void loadMore() {
                presenter.loadMoreSongs();
            }
        };
        categorySongs.setOnScrollListener(loadMoreDataListener);

        songAdapter = new SongAdapter(this);
        categorySongs.setAdapter(songAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes this activity instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrorViewText(int error) {
        connectionView.showErrorText(error);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Lets the presenter stop playback and reset the current song's state whenever the screen
        // stops.
        presenter.activityStopped();
    }

    @Override
    public void showDataLayout() {
        dataLayout.setVisibility(View.VISIBLE);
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
    public void hideProgress() {
        connectionView.hideProgress();
    }

    @Override
    public void hideDataLayout() {
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView(int error) {
        // The retry click reruns the initial load with the same category id.
        connectionView.showErrorView(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.tryLoadSongsAgain();
            }
        });
    }

    @Override
    public void showSuccessToast(int text) {

    }

    @Override
    public void showErrorToast(int text) {
        AppUtils.showToast(this, text);
    }

    @Override
    public void showToast(int text) {
        AppUtils.showToast(this, text);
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
    public boolean isInternetAvailable() {
        return AppUtils.isNetworkAvailable(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSongs(List<Song> songs) {
        songAdapter.addSongs(songs);
    }

    @Override
    public void showMoreSongs(List<Song> songs) {
        songAdapter.addSongs(songs);
    }

    @Override
    public void showLoadMoreProgress() {
        loadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMoreProgress() {
        loadProgress.setVisibility(View.GONE);
    }

    @Override
    public void setIsLoading(boolean isLoading) {
        // The presenter sets this to true before a page request and to false when the request
        // returns, whether it succeeded or failed.
        loadMoreDataListener.setLoading(isLoading);
    }

    @Override
    public void removeLoadMoreSongsListener() {
        // Called for the bookmarks category, which loads everything at once, and when a page comes
        // back empty; detaching the listener stops further page requests.
        loadMoreDataListener = null;
        categorySongs.setOnScrollListener(null);
    }

    @Override
    public boolean isAppGrantWriteStoragePermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void requestWriteStoragePermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.app_need_permission),
                1148, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void playSong(File songFilePath) {
        // Both a downloaded file and a stream URL go to the static player with this activity as
        // listener, so prepare, error and completion events arrive in the onMedia methods below.
        EasyMediaPlayer.play(songFilePath, this);
    }

    @Override
    public void playSong(String url) {
        EasyMediaPlayer.play(url, this);
    }

    @Override
    public void stopSongPlayer() {
        EasyMediaPlayer.stopSong();
    }

    @Override
    public void refreshSongsList() {
        songAdapter.notifyDataSetChanged();
    }

    @Override
    public void startPlaySong() {
        EasyMediaPlayer.playSong();
    }

    @Override
    public void stopMediaPlayer() {
        EasyMediaPlayer.stopSong();
    }

    @Override
    public void removeSong(Song song) {
        songAdapter.removeSong(song);
    }

    @Override
    public void refreshBookmarksCount() {
        // Posts a RefreshEvent on the default EventBus for any subscriber that shows bookmark
        // data.
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    public void onMediaPrepared(MediaPlayer mediaPlayer) {
        // Prepared media is started only through the presenter, which first marks the song as
        // playing.
        presenter.mediaPrepared();
    }

    @Override
    public void onMediaError(EasyMediaPlayer.MediaPlayerException exception) {
        presenter.prepareSongError(exception);
    }

    @Override
    public void onMediaComplete(MediaPlayer mediaPlayer) {
        presenter.mediaCompleted();
    }

    @Override
    public void onSongItemClick(Song song) {
        presenter.songItemClick(song);
    }

    @Override
    public void songOptionsClickListener(View view, final Song song) {
        // The song is stored because the contact picker's result arrives after this method has
        // returned.
        this.song = song;
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.popup_song_options);

        // The bookmark entry is taken to be the menu's last item, and its title is set to match
        // whether the database already has the song bookmarked.
        MenuItem bookmarkItem = popupMenu.getMenu().getItem(popupMenu.getMenu().size() - 1);
        if (DbUtils.isSongBookmarked(song)) {
            bookmarkItem.setTitle(R.string.unbookmark_song);
        } else {
            bookmarkItem.setTitle(R.string.bookmark);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Context context = CategorySongsActivity.this;
                switch (item.getItemId()) {
                    case R.id.action_make_tone:
                        SongUtils.setRingtone(context, song, RingtoneType.RINGTONE_DEFAULT);
                        break;
                    case R.id.action_alarm_tone:
                        SongUtils.setRingtone(context, song, RingtoneType.RINGTONE_ALARM);
                        break;
                    case R.id.action_notification_tone:
                        SongUtils.setRingtone(context, song, RingtoneType.RINGTONE_MESSAGE);
                        break;
                    case R.id.action_download:
                        AppUtils.downloadSong(context, song);
                        break;
                    case R.id.action_bookmark:
                        presenter.bookmarkUnBookmarkSong(category, song);
                        break;
                    default:
                        // Any item not matched above opens the contact picker, whose result is
                        // handed to SongUtils.setPersonRingtone.
                        pickContact();
                        break;
                }
                return true;
            }
        });

        popupMenu.show();
    }

    public void pickContact() {
        // Requests a phone-contact item; the result comes back in onActivityResult.
        Intent contactPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        startActivityForResult(contactPickerIntent, 1495);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not compared, so any OK result is treated as a picked contact and
        // applied to the song stored in the song field.
        if (resultCode == RESULT_OK) {
            SongUtils.setPersonRingtone(this, data, song);
        }
    }

}
