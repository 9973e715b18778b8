/*
 * Robolectric test of the dashboard's backup and restore buttons. With no database file, both
 * buttons only toast that there is no data; once the file exists, backup copies it into the app's
 * files dir and restore copies it back after the original is deleted. Equal file lengths are the
 * check that the whole file went across.
 */
package com.fennevel.idcardwallet;

import android.os.Environment;

import app.cardwallet.core.database.CardDatabaseHelper;

import com.fennevel.idcardwallet.Activity.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Test
    public void backupCopiesTheDatabaseOutAndRestoreCopiesItBack() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The file the buttons work on: the data directory plus the package's databases folder and
        // the db_cardwallet name.
        File database = new File(Environment.getDataDirectory(), "//data/com.fennevel.idcardwallet/databases/db_cardwallet");
        File backup = new File(dashboard.getFilesDir() + "/ID Card Wallet", "db_cardwallet");
        File shared = new File(Environment.getExternalStorageDirectory() + "/ID Card Wallet", "db_cardwallet");
        database.delete();
        dashboard.cardBackup.performClick();
        assertEquals("No Data Found For Backup :(", ShadowToast.getTextOfLatestToast());
        dashboard.cardRestore.performClick();
        assertEquals("No Data Found For Restore:(", ShadowToast.getTextOfLatestToast());

        database.getParentFile().mkdirs();
        // Opening the helper writably creates the file with both tables; when Robolectric puts it
        // at its own database path, the rename moves it to the path the dashboard uses.
        new CardDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().close();
        if (!database.exists()) {
            RuntimeEnvironment.getApplication().getDatabasePath("db_cardwallet").renameTo(database);
        }
        long size = database.length();
        dashboard.cardBackup.performClick();
        assertEquals("Backup Successfully Completed!!", ShadowToast.getTextOfLatestToast());
        assertEquals(size, backup.length());
        // The backup lands only in internal storage; nothing is written to the external ID Card
        // Wallet folder.
        assertFalse(shared.exists());
        database.delete();
        dashboard.cardRestore.performClick();
        assertEquals("Restore Successfully Complete!!", ShadowToast.getTextOfLatestToast());
        assertEquals(size, database.length());
    }
}
