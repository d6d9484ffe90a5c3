/*
 * Opens the URL from the "url" intent extra in a WebViewFragment placed into the
 * container_drawer_content view. The fragment's argument bundle carries the URL and an empty
 * "share" value. The FragmentCallback hook is implemented empty.
 */
package com.evmetor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback.FragmentCallback;
import app.main.NavigationHost;
import app.webview.WebViewFragment;

public class Webview extends AppCompatActivity implements FragmentCallback, NavigationHost {


    @Override
    public final void onFragmentCallback() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web);
        String url = getIntent().getStringExtra("url");

        // Arguments go into a Bundle instead of a constructor so the system can restore them when
        // it recreates the fragment.
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("share", "");
        fragment.g0(bundle);

        FragmentManager fragmentManager = p();
        BackStackRecord ft = new BackStackRecord(fragmentManager);
        // No tag is given, so the fragment can be looked up only by its container id.
        ft.g(R.id.container_drawer_content, fragment, null, 2);
        ft.e();
    }

}
