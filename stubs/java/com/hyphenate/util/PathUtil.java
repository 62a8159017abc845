// Stands in for the Hyphenate chat SDK's PathUtil (com.hyphenate.util): the folder where chat images are kept on the device.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();
    private File imagePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getFilesDir(), "hyphenate/image");
        imagePath.mkdirs();
    }

    public File getImagePath() {
        return imagePath;
    }
}
