/*
 * Shows a full-screen splash and reads two keys from the manifest meta-data, which it passes to g1
 * for initialisation. After one second it asks for the device's lock-screen credential when a
 * secure lock is set. It moves on to DashboardActivity after a successful check, or at once when
 * no secure lock exists.
 */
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
import android.view.Window;
import android.view.WindowManager;

import c.c.g1;

import com.fennevel.idcardwallet.R;

public class Splash_Activity extends Activity {

     @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The window feature and the fullscreen flag are set before setContentView, because
    // requestWindowFeature must be called before any content is added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
      // Configure the push notification builder
      g1.f_2 builder = g1.d(this);
      builder.i = false;
      builder.j = g1.n.Notification;
      builder.g = true;
      g1.f_2 previous = g1.C;
      // When the earlier builder has its i flag set, its j value carries over into the new builder
      // in place of the default set above.
      if (previous.i) {
          builder.j = previous.j;
      }
      g1.C = builder;

      final Context context = g1.C.a;
      g1.C.a = null;
      try
      {
          // Any failure here, such as a manifest without meta-data making bundle null, is caught
          // and only printed, so the splash goes on.
          ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          Bundle bundle = ai.metaData;
          String googleProjectNumber = bundle.getString("onesignal_google_project_number");
          // A value longer than four characters loses its first four; for example, a ten-character
          // value keeps its last six, and shorter values pass unchanged.
          if (googleProjectNumber != null && googleProjectNumber.length() > 4) {
              googleProjectNumber = googleProjectNumber.substring(4);
          }
          String appId = bundle.getString("onesignal_app_id");
          g1.a(context, googleProjectNumber, appId);
      }
      catch (Throwable t)
      {
          t.printStackTrace();
      }




    // Posted to the main thread to run after 1000 ms.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run(){
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
              // With a secure lock the credential screen opens under request code 35; without one
              // the dashboard opens and the splash finishes, so pressing back does not return to
              // it.
              if (km.isKeyguardSecure()) {
                  Intent i = km.createConfirmDeviceCredentialIntent("Id Card Wallet", "Please Enter Your Lock Screen Password/Finger Print/Face Lock" + "\n\n" + getString(R.string.secutiry_layout));
                  startActivityForResult(i, 35);
              } else {
                  startActivity(new Intent(Splash_Activity.this, DashboardActivity.class));
                  Splash_Activity.this.finish();
              }
          }
      }
    }, 1000L);
  }
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        // A null intent is replaced with an empty Intent, so super never receives null.
        if (intent == null) {
            intent = new Intent();
        }
        super.startActivityForResult(intent, requestCode);

    }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Result codes other than RESULT_OK and RESULT_CANCELED leave the splash on screen.
    if (requestCode == 35) {
      // On success the dashboard opens and the splash finishes, so pressing back does not return
      // to the credential check.
      if (resultCode == RESULT_OK) {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
      }
      if (resultCode == RESULT_CANCELED) {
        finish();
      }
    }
  }

}
