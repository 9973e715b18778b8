package app.cardwallet.core.picker;

import java.io.File;
import java.util.List;

/** Receives the files that the picker helper took from the camera, gallery or documents. */
public abstract class PickCallback {
    public abstract void startCrop(List<File> files, ImageSource source, int type);

    public abstract void onPickError(Exception e, ImageSource source, int type);
}
