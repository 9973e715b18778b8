package app.cardwallet.core.picker;

/** Where a picked image came from. */
public enum ImageSource {
    CAMERA_IMAGE, GALLERY, DOCUMENTS, CAMERA_VIDEO
}
