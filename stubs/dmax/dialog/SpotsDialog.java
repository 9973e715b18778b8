package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the progress dialog library: an AlertDialog with a plain progress message. */
public class SpotsDialog extends AlertDialog {
    public SpotsDialog(Context context, int theme) {
        super(context, theme);
        setMessage("Loading...");
        setCancelable(false);
    }
}
