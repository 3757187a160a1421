/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

public interface CosXmlResultListener {

    void onSuccess(CosXmlRequest request, CosXmlResult result);

    void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException);
}
