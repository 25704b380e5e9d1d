// Stand-in of PictureSelector (com.luck.picture.lib) for this project: only the members the app calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked picture: the readable file the picker made for it (after crop and compression). */
public class LocalMedia implements Serializable {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
