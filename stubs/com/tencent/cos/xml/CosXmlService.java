/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml;

import android.content.Context;

import java.io.File;

public class CosXmlService {

    private final File storeDir;

    public CosXmlService(Context context) {
        storeDir = new File(System.getProperty("cos.store.dir",
                new File(context.getFilesDir(), "cos-store").getPath()));
    }

    /** The file that holds an object. */
    public File objectFile(String bucket, String cosPath) {
        return new File(new File(storeDir, bucket), cosPath);
    }
}
