/*
 * Hosts the main screen: it sets up the toolbar and shows a one-time dialog unless the "fast"
 * preference is true. It initialises IronSource ads and Firebase messaging. It then swaps one of
 * four content fragments into the viewpager container as tabs are selected. The four fragments are
 * built once in onCreate and reused by the tab listener, so selecting a tab again shows the same
 * instance. showFragment pops the back stack before replacing, so the container never builds up
 * back history. A StartupDataTask is started with this activity, and an IronSource banner is
 * created, attached and loaded; the pause, resume and destroy lifecycle calls are forwarded to
 * IronSource.
 */
package com.evmetor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.u_2;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.evmetor.item.SiderItem;

import java.util.ArrayList;

import app.ui.BannerAdListener;
import app.ui.ChannelFragment;
import app.ui.ContactMenuListener;
import app.ui.FastModeDialogClickListener;
import app.ui.HightFragment;
import app.ui.LiveDayFragment;
import app.ui.SearchEditorListener;
import app.ui.StartupDataTask;
import app.ui.VideoListFragment;

public class MainActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public u_2 fragmentManager;
    public int versionCode = 0;
    public FrameLayout bannerContainer;
    public IronSourceBannerLayout bannerLayout;
    public ArrayList<SiderItem> sliderItems;
    public SliderLayout slider;


    public String playstore;
    public String direct;
    public String version;

    @SuppressLint("MissingPermission")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        fragmentManager = (u_2) p();
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabs);
        slider = findViewById(R.id.custom_indicator_home_fragment);
        s().v(toolbar);
        if (toolbar != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.a = 21; // scroll | enterAlways | snap
            toolbar.setLayoutParams(params);
        }
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // This class only reads the "fast" key and never writes it, so the dialog appears on every
        // launch until something else stores true there.
        boolean isLock = sharedPref.getBoolean("fast", false);
        if (!isLock) {
            final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Translucent);
            dialog.setContentView(R.layout.arg);
            TextView close = dialog.findViewById(R.id.close);
            close.setOnClickListener(new FastModeDialogClickListener(this,dialog));
            // Back presses and outside touches do not dismiss it; dismissal is left to the
            // listener on the close view.
            dialog.setCancelable(false);
            dialog.show();
        }
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY");
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        IronSource.setMetaData("META_Mixed_Audience", "true");
        FirebaseAnalytics.getInstance(this);

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // The topic name comes from the app_name string resource, so pushes sent to that topic
        // reach this install.
        FirebaseMessaging.getInstance().subscribeToTopic(getResources().getString(R.string.app_name));


        final LiveDayFragment liveDayFragment = new LiveDayFragment();
        final ChannelFragment channelFragment = new ChannelFragment();
        final VideoListFragment videoListFragment = new VideoListFragment();
        final HightFragment hightFragment = new HightFragment();
        // The live fragment is shown at once, so the container is filled before any tab event; tab
        // 0 later reuses this same instance.
        showFragment(liveDayFragment, "live", fragmentManager);

        tabLayout.a(new TabLayout.d_2() {
            @Override
            public final void c(TabLayout.Tab tabItem) {
                // Dispatch on the tab's d value: 0 live, 1 channel, 2 HightFragment, 3 video, and
                // any other value changes nothing. Cases 0 and 2 both pass the tag "live".
                switch (tabItem.d) {
                    case 0:

                        showFragment(liveDayFragment, "live",fragmentManager);

                        break;
                    case 1:
                        showFragment(channelFragment, "Channel",fragmentManager);

                        break;
                    case 2:
                        showFragment(hightFragment, "live",fragmentManager);

                        break;
                    case 3:
                        showFragment(videoListFragment, "Video",fragmentManager);

                        break;
                    default:
                        break;
                }
            }


            // Left empty: only the callback above switches fragments.
            @Override
            public final void a() {
            }

            @Override
            public final void b() {
            }
        });
        // Started after the tab listener is attached; the task gets this activity as its
        // reference.
        new StartupDataTask(this).execute();
        bannerContainer = findViewById(R.id.bannerContainer);


        bannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        // MATCH_PARENT in both directions makes the banner fill bannerContainer, and index 0 puts
        // it first among the container's children.
        FrameLayout.LayoutParams bannerParams = new
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bannerContainer.addView(bannerLayout, 0, bannerParams);

        if (bannerLayout != null) {
            // set the banner listener
            bannerLayout.setBannerListener(new BannerAdListener(this));
            IronSource.loadBanner(bannerLayout);


        }

    }



    /**
     * Inflates the main menu and hands the search field's editor actions to SearchEditorListener.
     * The search box is shown or hidden as the search item expands or collapses. Both callbacks
     * return true so the expand or collapse goes ahead. Clicks on the about item go to
     * ContactMenuListener.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem about = menu.findItem(R.id.about);
        MenuItem item = menu.findItem(R.id.search);
        final RelativeLayout searchBox = (RelativeLayout) item.getActionView();
        EditText editText = searchBox.findViewById(R.id.etSearch);
        editText.setOnEditorActionListener(new SearchEditorListener(this,editText));
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {

                searchBox.setVisibility(View.VISIBLE);

                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {



                searchBox.setVisibility(View.GONE);

                return true;
            }

        });

        about.setOnMenuItemClickListener(new ContactMenuListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs a pop operation on the given manager on each pass while the index is below the size of
     * its d list, rereading that size every pass. The parameter is then reassigned from p(), so
     * the replace transaction is built on that manager rather than on the one passed in.
     */
    public final void showFragment(Fragment fragment, String tag, FragmentManager fragmentManager) {
        for (int i = 0; i < (fragmentManager.d != null ? fragmentManager.d.size() : 0); i++)
            fragmentManager.x(fragmentManager.new m_2(-1, 0), false);
        fragmentManager = p();
        // A fresh transaction on each call, targeting R.id.viewpager with the fade transit.
        BackStackRecord ft = new BackStackRecord(fragmentManager);
        ft.g(R.id.viewpager, fragment, tag, 2);
        ft.f = BackStackRecord.TRANSIT_FRAGMENT_FADE;
        ft.d();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // bannerLayout is only set in onCreate, hence the check before releasing the banner with
        // the activity.
        if (bannerLayout != null)
            IronSource.destroyBanner(bannerLayout);
    }
    @Override
    public final void onPause(){
        super.onPause();
        // IronSource is told about pause and resume so its ad state follows the activity.
        IronSource.onPause(this);
    }
    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();

    }

}
