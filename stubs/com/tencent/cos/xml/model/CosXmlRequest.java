/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.model;

/** The request a task carried out: its bucket and object key. */
public class CosXmlRequest {

    public final String bucket;
    public final String cosPath;

    public CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }
}
