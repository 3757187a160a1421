/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;
import java.net.HttpURLConnection;

/** Copies an object to a local file; a missing object fails with status 404. */
public class COSXMLDownloadTask extends COSXMLTask {

    private final File object;
    private final File saveFile;

    COSXMLDownloadTask(CosXmlRequest request, File object, File saveFile) {
        super(request);
        this.object = object;
        this.saveFile = saveFile;
    }

    @Override
    protected void transfer() throws CosXmlClientException, CosXmlServiceException {
        if (!object.isFile()) {
            throw new CosXmlServiceException(HttpURLConnection.HTTP_NOT_FOUND, "NoSuchKey: " + request.bucket + "/" + request.cosPath);
        }
        copy(object, saveFile);
    }
}
