/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

/** Stores a local file as an object, replacing an older one. */
public class COSXMLUploadTask extends COSXMLTask {

    private final File srcFile;
    private final File object;

    COSXMLUploadTask(CosXmlRequest request, File srcFile, File object) {
        super(request);
        this.srcFile = srcFile;
        this.object = object;
    }

    @Override
    protected void transfer() throws CosXmlClientException {
        copy(srcFile, object);
    }
}
