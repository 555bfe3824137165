/*
 * Asks the user, in a full-screen window without a title, to rate the app. The boolean extra
 * EXITFROMAPP, false when absent, labels the cancel button as exit or later, and on cancel it also
 * ends MainActivity through its static Finish call. Rating opens the store page for this package
 * through a market URI and closes the dialog.
 */
package com.selreno.tastyrecipies.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selreno.tastyrecipies.Others.AppController;
import com.selreno.tastyrecipies.R;

public class RateUsDialog extends Activity {
    private AppController controller;
    boolean exitFromApp=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window flags and the no-title feature are set before setContentView, as
        // requestWindowFeature must be called before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_us);
        controller=(AppController) getApplicationContext();

        TextView tv_header=(TextView)findViewById(R.id.tv_header);
        TextView tv_msg=(TextView)findViewById(R.id.tv_msg);
        Button btn_rateus=(Button)findViewById(R.id.btn_rate_us);
        Button btn_cancel=(Button)findViewById(R.id.btn_cancel);

        exitFromApp=getIntent().getBooleanExtra("EXITFROMAPP",false);
        if(exitFromApp)
            btn_cancel.setText(getResources().getString(R.string.txt_exit));
        else
            btn_cancel.setText(getResources().getString(R.string.later));

        sendAnalyticsData();
    }
    private void sendAnalyticsData() {
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onCancelClick(View view) {
        if(exitFromApp)
        {
            MainActivity.Finish();
            finish();
        }else
            finish();
    }

    public void openRateUs(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        finish();
    }
}
