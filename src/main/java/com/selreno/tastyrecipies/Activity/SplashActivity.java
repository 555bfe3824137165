/*
 * Shows a full-screen splash, starts the Facebook SDK on API 15 and above, and after three seconds
 * opens MainActivity from a background thread. onResume and onPause log app activate and
 * deactivate events on API 11 and above. Because onPause finishes the splash, it ends as soon as
 * MainActivity covers it or the user leaves, and in the second case the timer then skips the
 * launch.
 */
package com.selreno.tastyrecipies.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.selreno.tastyrecipies.R;

public class SplashActivity extends Activity {

    private int currentapiVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // Read once and kept in a field so onResume and onPause test the same value.
        currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        // Waits 3000 ms off the UI thread, then opens MainActivity. The finally block starts
        // MainActivity even if the sleep is interrupted, unless the splash was left meanwhile.
        Thread timer=new Thread(){
            public void run(){
                try{
                    sleep(3000);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }finally{
                    Intent openstartingpoint =new Intent(SplashActivity.this,MainActivity.class);
                    if (!isFinishing()) startActivity(openstartingpoint);
                }
            }
        };
        timer.start();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Logs 'install' and 'app activate' App Events.
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            AppEventsLogger.activateApp(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause keeps the splash out of the back stack, so back from
        // MainActivity does not return here.
        finish();
        // Logs 'app deactivate' App Event.
        if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB) {
            AppEventsLogger.deactivateApp(this);
        }
    }
}
