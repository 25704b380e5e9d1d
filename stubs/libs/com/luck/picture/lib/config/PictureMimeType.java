// Stand-in of PictureSelector (com.luck.picture.lib) for this project: only the members the app calls.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
