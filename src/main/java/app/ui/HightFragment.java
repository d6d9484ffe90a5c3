package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.liverefresh.HightRefreshListener;

import com.evmetor.MyApplication;
import com.evmetor.R;
import com.evmetor.item.HightItem;

import java.util.ArrayList;

/**
 * Shows the highlights list, loaded through loadHights when the stored password matches.
 */
public class HightFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Null until the first posted load creates it; later loads keep adding to this same list
     * instead of replacing it.
     */
    public ArrayList<HightItem> items;
    public RelativeLayout reloadLayout;
    public SwipeRefreshLayout swipeRefresh;
    public static final int RELOAD_CODE = 0;

    @Override
    public final View I(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live, container, false);

        recyclerView = view.findViewById(R.id.recyclerView_latest_fragment);
        reloadLayout = view.findViewById(R.id.reload);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh calls loadHights directly, without the password check made below.
        swipeRefresh.setOnRefreshListener(new HightRefreshListener(this));
        // Only the load task's post-execute turns this spinner off.
        swipeRefresh.setRefreshing(true);
        final String password = MyApplication.getPassword(this.o());
        // Without a match no load starts here, and only the reload button can start one.
        if (password.equals("1948")) {
            loadHights();
        }

        ImageButton imageButton = view.findViewById(R.id.reloadclick);

        // The reload kind makes the button call loadHights on this fragment.
        imageButton.setOnClickListener(new ActionClickListener(this, RELOAD_CODE));

        // Hidden after setup; the load task shows it again on failure.
        reloadLayout.setVisibility(View.GONE);

        return view;
    }

    /**
     * E, L, P and R all do the same single thing here, setting P to true, whereas
     * LiveDayFragment's versions pass through to the superclass.
     */
    @Override
    public final void E() {
        P = true;
    }

    @Override
    public final void L() {
        P = true;
    }

    @Override
    public final void P() {
        P = true;
    }

    @Override
    public final void R() {
        P = true;
    }

    /**
     * new Handler() binds to the calling thread's looper, so the posted work runs on a later pass
     * of that looper, not inside this call.
     */
    @SuppressLint("StaticFieldLeak")
    public final void loadHights() {
        // Each call posts its own starter, so two quick pulls give two HightLoadTasks sharing one
        // items list. The no-argument Handler needs a looper on the calling thread and throws
        // without one.
        new Handler().post(new HightLoadStarter(this, 4));
    }
}
