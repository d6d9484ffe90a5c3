/*
 * Shows search results for the query in the "search" intent extra. The toolbar title is set to the
 * query, and two horizontal lists for channels and videos are prepared. SearchTask is started with
 * this activity and the query. Both result sections start hidden and the progress bar visible. The
 * public lists, layouts and views are the state that SearchTask can reach through its activity
 * reference.
 */
package com.evmetor;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.evmetor.item.ChannelItem;
import com.evmetor.item.VideoItem;

import java.util.ArrayList;

import app.ui.SearchTask;

public class SearchActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView channelList;

    public RecyclerView movieList;

    /**
     * Result holders; onCreate does not assign them.
     */
    public ArrayList<ChannelItem> channelItems;
    public ArrayList<VideoItem> videoItems;
    public LinearLayout channelLayout;
    public LinearLayout movieLayout;

    public ProgressBar progressBar;
    public TextView noDataView;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = findViewById(R.id.toolbar);
        TabLayout tabLayout = findViewById(R.id.tabs);
        channelList = findViewById(R.id.recchannel);
        movieList = findViewById(R.id.recmovie);
        // Null when the intent has no such extra; it is used unchanged as the toolbar title and as
        // the task's query.
        String search = getIntent().getStringExtra("search");

        channelList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
        movieList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));

        // The title is set before the toolbar is installed.
        toolbar.setTitle(search);
        s().v(toolbar);
        if(toolbar !=null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            params.a = 21; // scroll | enterAlways | snap
            toolbar.setLayoutParams(params);
        }

        channelLayout = findViewById(R.id.channel);
        movieLayout = findViewById(R.id.movie);

        progressBar = findViewById(R.id.prog);
        noDataView = findViewById(R.id.nodata);

            // Both sections start hidden; of the result views, only the progress bar is made
            // visible here.
            movieLayout.setVisibility(View.GONE);
            channelLayout.setVisibility(View.GONE);

        // Started before the toolbar setup below finishes, with this activity as its reference.
        new SearchTask(this, search).execute();

        if (t() != null) {
            t().m();
            t().n();
        }
        // Made visible last, after the task has been started.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean v() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    @Override
    public final void onPause(){
        super.onPause();

    }
    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onStart() {
        super.onStart();

    }

}
