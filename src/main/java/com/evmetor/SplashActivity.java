/*
 * Gates entry to MainActivity behind a numeric code. When the "password" preference is false, the
 * code entry view and prompt are shown. Entering the code stored under "passwordst", or the fixed
 * "1948" if that value is empty, sets the preference to true and opens MainActivity after one
 * second. When the preference is already true, no code is asked and MainActivity opens after the
 * same delay. A spinner of EN and MY switches the prompt text through SpinnerTextListener.
 */
package com.evmetor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mukesh.OnOtpCompletionListener;
import com.mukesh.OtpView;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public String[] languages = {"EN", "MY"};
    public OtpView otpView;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        TextView des = findViewById(R.id.des);
        TextView version = findViewById(R.id.ver);
        ProgressBar progressBar3 = findViewById(R.id.progressBar3);
        otpView = findViewById(R.id.otp_view);
        otpView.setVisibility(View.GONE);
        des.setVisibility(View.GONE);
        progressBar3.setVisibility(View.GONE);
        Spinner spin = findViewById(R.id.spinner);

        otpView.setOtpCompletionListener(new OnOtpCompletionListener() {
            @Override
            public void onOtpCompleted(String otp) {
                // getPassword returns "0" when nothing is stored, so this branch runs then and the
                // code to enter is "0". Only an explicitly stored empty string reaches the
                // fixed-code branch.
                if (!TextUtils.isEmpty(MyApplication.getPassword(SplashActivity.this))) {
                    if (otp.equals(MyApplication.getPassword(SplashActivity.this))) {

                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("password", true);
                        // The flag makes later launches skip code entry.
                        editor.apply();


                        des.setVisibility(View.GONE);
                        otpView.setVisibility(View.GONE);
                        progressBar3.setVisibility(View.VISIBLE);
                        // One-second delay with the progress bar visible before MainActivity
                        // starts; finish removes the splash from the back stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent mainActivity = new Intent(SplashActivity.this,  MainActivity.class);
                                startActivity(mainActivity);
                                overridePendingTransition(R.anim.startup, R.anim.cool);
                                finish();
                            }
                        }, 1000);
                    } else {
                        // The prompt is made visible only when the transformation method's string
                        // contains "Password"; the error text is set either way.
                        if (des.getTransformationMethod().toString().contains("Password"))
                            des.setVisibility(View.VISIBLE);
                        des.setText("Password is wrong");
                    }
                } else {
                    // Reached only when the stored code is empty; the entry must then match this
                    // fixed value.
                    if (otp.equals("1948")) {
                        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putBoolean("password", true);
                        editor.apply();
                        des.setVisibility(View.GONE);
                        otpView.setVisibility(View.GONE);
                        progressBar3.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent mainActivity = new Intent(SplashActivity.this,  MainActivity.class);
                                startActivity(mainActivity);
                                overridePendingTransition(R.anim.startup, R.anim.cool);

                                finish();
                            }
                        }, 1000);

                    } else {
                        if (des.getTransformationMethod().toString().contains("Password"))
                            des.setVisibility(View.VISIBLE);
                        des.setText("Password is wrong");
                    }
                }

            }
        });

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Same key the completion listener writes after a correct code, so a successful unlock
        // carries over to later launches.
        boolean isLock = sharedPref.getBoolean("password", false);
        if (!isLock) {
            version.setVisibility(View.VISIBLE);
            otpView.setVisibility(View.VISIBLE);
            des.setVisibility(View.VISIBLE);
        } else {




            // The no-argument Handler uses the current thread's looper, here the main thread, so
            // run executes on the UI thread after one second.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent mainActivity = new Intent(SplashActivity.this,  MainActivity.class);
                    startActivity(mainActivity);
                    overridePendingTransition(R.anim.startup, R.anim.cool);

                    finish();
                }
            }, 1000);

            // Shown while the delayed start is pending; the code entry views stay hidden from the
            // setup above.
            progressBar3.setVisibility(View.VISIBLE);



        }
        ArrayAdapter<String> aa;

        // The adapter order EN, MY matches SpinnerTextListener's position checks.
        aa = new ArrayAdapter<String>(this, R.layout.simple_spinner, languages);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spin.setAdapter(aa);
        // Spinners also report their initial selection, so des gets the position 0 prompt after
        // layout. It is the same view that shows "Password is wrong", so a later selection
        // overwrites that message.
        spin.setOnItemSelectedListener(new SpinnerTextListener(des));

    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
