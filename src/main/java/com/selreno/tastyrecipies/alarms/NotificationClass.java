/*
 * Opens a store listing via a market URI when a network is connected, or shows a long toast if
 * not, then finishes at once.
 */
package com.selreno.tastyrecipies.alarms;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

public class NotificationClass extends Activity {
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           // Requested before any content is set, as the platform requires.
           requestWindowFeature(Window.FEATURE_NO_TITLE);
           if(isNetworkConnected())
           {
           Intent i = new Intent( Intent.ACTION_VIEW,
                       Uri.parse("market://details?id=" + "com.example.featuredapp"));
           startActivity(i);
           
           }
           else
           {
        	   Toast.makeText(NotificationClass.this, "No Internet Connection", Toast.LENGTH_LONG).show();
           }
           // Runs in both branches, so the activity never stays open.
           finish();
    }
    public boolean isNetworkConnected()
    {
    	final ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mNetInfo = mConnectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so that check comes first.
		if(mNetInfo != null && mNetInfo.isConnected() && mNetInfo.isAvailable()){
			return true;
		}
		return false;
    }

}
