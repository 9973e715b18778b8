package com.fennevel.idcardwallet.Activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import c.c.g1;

import com.fennevel.idcardwallet.R;

/**
 * Splash screen. It sets up push notifications from manifest metadata, then after one second asks
 * for the device credential when the lock screen is secure, or opens the dashboard otherwise.
 */
public class Splash_Activity extends Activity {

     @Override
  public void onCreate(Bundle savedInstanceState)
  {
    requestWindowFeature(1);
    getWindow().setFlags(1024, 1024);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
      // Configure the push notification builder
      g1.f_2 builder = g1.d(this);
      builder.i = false;
      builder.j = g1.n.Notification;
      builder.g = true;
      g1.f_2 previous = g1.C;
      if (previous.i) {
          builder.j = previous.j;
      }
      g1.C = builder;

      final Context context = g1.C.a;
      g1.C.a = null;
      try
      {
          // Any failure is caught and printed, including a null metadata bundle, and the splash
          // still goes on to the delayed step.
          ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          Bundle bundle = ai.metaData;
          String googleProjectNumber = bundle.getString("onesignal_google_project_number");
          String str;
          if ((str = googleProjectNumber) != null)
          {
              str = googleProjectNumber;
              // Drops the first four characters only when the value is longer than four. For
              // example, "abcd1234" becomes "1234". Shorter values and null pass through
              // unchanged.
              if (googleProjectNumber.length() > 4) {
                  str = googleProjectNumber.substring(4);
              }
          }
          String appId = bundle.getString("onesignal_app_id");
          g1.l logCatLevel = g1.C.b;
          g1.m visualLevel = g1.C.c_4;
          g1.a(context, str, appId);
      }
      catch (Throwable t)
      {
          t.printStackTrace();
      }




    // Runs after 1000 ms. Below API 21 the runnable does nothing, so the splash stays on screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run(){
          if (Build.VERSION.SDK_INT >= 21) {
              KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
              if (km.isKeyguardSecure()) {
                  Intent i = km.createConfirmDeviceCredentialIntent("Id Card Wallet", "Please Enter Your Lock Screen Password/Finger Print/Face Lock" + "\n\n" + getString(R.string.secutiry_layout));
                  // Request code 35 must match the check in onActivityResult.
                  startActivityForResult(i, 35);
              } else {
                  Activity activity = Splash_Activity.this;
                  activity.startActivity(new Intent(Splash_Activity.this, DashboardActivity.class));
                  Splash_Activity.this.finish();
              }
          }
      }
    }, 1000L);
  }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // A null intent is replaced with an empty one so the superclass never receives null.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);

    }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result codes other than -1 and 0 leave the splash on screen.
    if (requestCode == 35) {
      if (resultCode == -1) {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
      }
      if (resultCode == 0) {
        finish();
      }
    }
  }

}
