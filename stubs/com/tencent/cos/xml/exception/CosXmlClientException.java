/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.exception;

/** A failure on this side (a local file could not be read or written). */
public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
