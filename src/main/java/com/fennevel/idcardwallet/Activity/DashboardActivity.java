/*
 * Runs the home screen, whose seven tiles open MainActivity, back up or restore the database file,
 * rate or share the app, open the developer's store page and show the privacy policy. Tapping the
 * ID card tile shows a spinner for 1.5 seconds, then either goes through interstitialAd, whose
 * callback starts MainActivity, or starts MainActivity directly. Backup and restore copy the one
 * database file between the app's databases folder and a folder under its private files directory.
 * Each reports its outcome with a toast.
 */
package com.fennevel.idcardwallet.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.i;

import com.fennevel.idcardwallet.R;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DashboardActivity extends AppCompatActivity {
    public CardView cardIdCard, cardBackup, cardRestore, cardPrivacy, cardRate, cardShare, cardMore;
    /**
     * Given a request once in onCreate and again inside its own callback, so each trip to
     * MainActivity through it is followed by a new request.
     */
    public i interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        interstitialAd = new i(this);
        interstitialAd.a(getResources().getString(R.string.interstitial_id));

        d_2 adRequest = new d_2.a_2().a();
        // Load the interstitial ad
        interstitialAd.a.a(adRequest.a);

        cardIdCard = findViewById(R.id.cardIDCard);
        cardBackup = findViewById(R.id.cardBackup);
        cardRestore = findViewById(R.id.cardRestore);
        cardRate = findViewById(R.id.cardRate);
        cardShare = findViewById(R.id.cardShare);
        cardMore = findViewById(R.id.cardMore);
        cardPrivacy = findViewById(R.id.cardPrivacy);

        cardIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog = new SpotsDialog(DashboardActivity.this, R.style.Custom);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Navigation only happens if the dialog is still up; the dismiss listener
                        // below also removes the pending runnable, so a dialog dismissed early,
                        // say at 800 ms, cancels the move to MainActivity.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            // When interstitialAd.a() is true, interstitialAd.a.c() is called and
                            // MainActivity starts from the b_2 callback instead of here; when
                            // false, MainActivity starts at once.
                            if (interstitialAd.a()) {
                                interstitialAd.a.c();
                                interstitialAd.a(new b_2() {
                                    @Override
                                    public void a() {
                                        startActivity(new Intent(DashboardActivity.this, MainActivity.class));
                                        d_2 adRequest = new d_2.a_2().a();

                                        interstitialAd.a.a(adRequest.a);
                                    }
                                });
                            } else {
                                startActivity(new Intent(DashboardActivity.this, MainActivity.class));
                            }
                        }
                    }
                };

                // The runnable's own dismiss call also fires this listener, but removing a
                // callback that is already running changes nothing, so this only matters for early
                // dismissal.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        handler.removeCallbacks(runnable);
                    }
                });
                handler.postDelayed(runnable, 1500);
            }
        });

        cardBackup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerBackup(DashboardActivity.this);
            }
        });

        cardRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerRestore(DashboardActivity.this);
            }
        });


        cardRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A market: URI needs a store app; without one startActivity throws
                // ActivityNotFoundException, caught here, and the same page opens as a web address
                // instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
            }
        });
        cardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any
                    // app that accepts shared text; the message ends with the store page built
                    // from the package name.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "ID & Card Holder - ID Card Wallet");
                    String sAux = "ID Card Wallet" + "\n" + "All Cards and documents at one place, easy keep, view and share cards." +
                            "\n" + "- User can view, add, update and delete cards in a matter of seconds." +
                            "- Driving License / International Driving License\n" +
                            "- Passport, Loyalty Cards\n" +
                            "- Election Identification Card / Voter ID / Voting Card\n" +
                            "- Business Card\n" +
                            "- Car RC (Registration Certificate) Book\n\n" +
                            "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Share via"));
                } catch (Exception e) {
                    Log.d("", e.toString());
                }
            }
        });
        cardMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=1234567890123456789"));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789"));
                    startActivity(intent);
                }
            }
        });
        cardPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the store tiles this call has no try block, so an
                // ActivityNotFoundException propagates out of the click.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
                startActivity(intent);
            }
        });
    }

    //triggerBackup() to start Backup file for Database
    public static void triggerBackup(DashboardActivity activity) {
        // Both static helpers only forward to the instance methods of the activity passed in.
        activity.backupDatabase();
    }

    //triggerRestore() to restore data from database file
    public static void triggerRestore(DashboardActivity activity) {
        activity.restoreDatabase();
    }

    // Copies the app database into the backup folder in the app's private storage
    public final void backupDatabase() {
        try {
            File exportDir = new File(getFilesDir(), "ID Card Wallet");
            // mkdir creates only the last path level, which is enough here because getFilesDir
            // already exists.
            if (!exportDir.exists()) {
                exportDir.mkdir();
            }
            File data = Environment.getDataDirectory();
            // If the folder is not writable nothing is copied and no toast appears, so the user
            // gets no feedback in that case.
            if (exportDir.canWrite()) {
                // Environment.getDataDirectory returns /data on standard devices, and java.io.File
                // collapses the doubled slash, giving the file db_cardwallet in this package's
                // databases folder.
                File currentDB = new File(data, "//data/com.fennevel.idcardwallet/databases/db_cardwallet");
                File backupDB = new File(exportDir, "db_cardwallet");
                if (currentDB.exists()) {
                    // FileOutputStream creates or truncates the backup, so each run replaces the
                    // previous copy; transferFrom copies from position 0 for src.size() bytes,
                    // e.g. 24576 bytes for a 24 KB database, and try-with-resources closes both
                    // channels even if the copy throws.
                    try (FileChannel src = new FileInputStream(currentDB).getChannel();
                         FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                    Toast.makeText(DashboardActivity.this, "Backup Successfully Completed!!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DashboardActivity.this, "No Data Found For Backup :(", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(DashboardActivity.this, "Error Please try again after some time!!", Toast.LENGTH_LONG).show();
        }
    }

    // Copies the backup file over the app database
    public final void restoreDatabase() {
        try {
            // Unlike backupDatabase the folder is not created here; if it is missing, canWrite is
            // false and the method returns without a toast.
            File exportDir = new File(getFilesDir(), "ID Card Wallet");
            File data = Environment.getDataDirectory();
            if (exportDir.canWrite()) {
                File currentDB = new File(data, "//data/com.fennevel.idcardwallet/databases/db_cardwallet");
                File backupDB = new File(exportDir, "db_cardwallet");
                if (backupDB.exists()) {
                    // The direction is reversed: the backup is the source, and the live database
                    // file is truncated and overwritten with its bytes.
                    try (FileChannel src = new FileInputStream(backupDB).getChannel();
                         FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                    }
                    Toast.makeText(DashboardActivity.this, "Restore Successfully Complete!!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(DashboardActivity.this, "No Data Found For Restore:(", Toast.LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            Toast.makeText(DashboardActivity.this, "Error please try again after some time!!", Toast.LENGTH_LONG).show();
        }
    }
}
