/*
 * Stand-in for the COS object-storage SDK: not the vendor's code; written from this project's calls only.
 * A small working object store kept as files: <store folder>/<bucket>/<key>, the folder named by
 * the system property "cos.store.dir" (default: cos-store under the app's files dir).
 */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * One transfer. It runs from the main looper after the call that made it has returned, so the
 * caller sets its listener first; the listener is called on the main thread.
 */
public abstract class COSXMLTask {

    protected final CosXmlRequest request;
    private CosXmlResultListener listener;

    COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    /** Queues the transfer on the main looper. */
    void start() {
        new Handler(Looper.getMainLooper()).post(this::run);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
    }

    /** Does the transfer; throws for a failure. */
    protected abstract void transfer() throws CosXmlClientException, CosXmlServiceException;

    private void run() {
        try {
            transfer();
            if (listener != null) listener.onSuccess(request, new CosXmlResult());
        } catch (CosXmlClientException e) {
            if (listener != null) listener.onFail(request, e, null);
        } catch (CosXmlServiceException e) {
            if (listener != null) listener.onFail(request, null, e);
        }
    }

    static void copy(File from, File to) throws CosXmlClientException {
        try {
            File parent = to.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new CosXmlClientException("copy " + from + " to " + to + " failed", e);
        }
    }
}
