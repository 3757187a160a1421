/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class TransferManager {

    private final CosXmlService cosXmlService;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
    }

    /** Downloads bucket/cosPath to saveDir/saveFileName. */
    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String saveDir, String saveFileName) {
        COSXMLDownloadTask task = new COSXMLDownloadTask(new CosXmlRequest(bucket, cosPath),
                cosXmlService.objectFile(bucket, cosPath), new File(saveDir, saveFileName));
        task.start();
        return task;
    }

    /** Uploads the file srcPath as bucket/cosPath (uploadId: none, a whole-file upload). */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath),
                new File(srcPath), cosXmlService.objectFile(bucket, cosPath));
        task.start();
        return task;
    }
}
