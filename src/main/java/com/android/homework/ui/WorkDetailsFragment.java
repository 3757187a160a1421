/*
 * Shows one answer page in a web view and lets the user collect or un-collect it. onPrepare loads
 * the passed URL with QUERY appended. When each page finishes, injected JavaScript sends the
 * page's HTML to InJavaScriptLocalObj, which fills workEntry with the sid and URL and sets the
 * collect icon to match. onPromptConfirmOk then toggles the entry through CollectionWorkFactory
 * and flips the icon on success.
 */
package com.android.homework.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.android.homework.help.collection.CollectionWorkFactory;
import com.android.homework.help.db.WorkEntry;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.garvarel.library.utils.UiKit;
import com.fingertip.homework.R;

public class WorkDetailsFragment extends BaseFragment {

    @BindView(R.id.xi_webview)
    WebView webView;

    public static final String KEY_URL = "URL";

    /**
     * Appended directly to the passed URL, so it starts with '&' and expects that URL to already
     * carry a query string.
     */
    public static String QUERY = "&platform=android&imei=000000000000000&imsi=000000000000000&model=vivo%20Z3x&brand=vivo&cellnum=" +
            "&client=android";

    private String url;
    private WorkEntry workEntry;

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links stay in this web view, and each page loaded this way reruns the HTML callback
            // on finish.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Calls showSource on the object registered as local_obj in onPrepare. It passes the
            // html element's inner HTML wrapped in head tags.
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+"
                    + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            super.onPageFinished(view, url);
            hideLoading();
        }
    };

    public static void launch(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        FragmentParameter parameter = new FragmentParameter(WorkDetailsFragment.class, bundle);
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    protected void parserParams(Bundle params) {
        super.parserParams(params);
        if (params != null) {
            // A missing key yields an empty string rather than null.
            url = params.getString(KEY_URL, "");
        }
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setTitle("答案详情");
        setOkVisibility(View.VISIBLE);
        // Starts with the not-collected icon until showSource checks the entry.
        setokImage(com.garvarel.library.R.mipmap.collection_un);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyInterstitialAD();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onPrepare() {
        super.onPrepare();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Registered before the first loadUrl, since a JavaScript interface is only visible to
        // pages loaded after it is added.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url + QUERY);
        // workEntry stays empty until the first showSource call fills in its sid and URL.
        workEntry = new WorkEntry();

        loadShowAd();
    }

    @Override
    public void onPromptConfirmOk() {
        // Membership is checked first, so the same action both adds and removes. The icon changes
        // only when the factory reports success.
        if (CollectionWorkFactory.getFactory().isCollection(workEntry)) {
            if (CollectionWorkFactory.getFactory().removeCollection(workEntry)) {
                setokImage(com.garvarel.library.R.mipmap.collection_un);
                Toast.makeText(getContext(), "取消收藏成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "取消收藏失败", Toast.LENGTH_LONG).show();
            }
        } else {
            if (CollectionWorkFactory.getFactory().addCollection(workEntry)) {
                setokImage(com.garvarel.library.R.mipmap.collection_sel);
                Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), "收藏失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workdetails;
    }

    /**
     * WebView calls these methods on a background thread, not the main thread.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            Log.d("-----HTML", html);
            // sid comes from the launch URL, not from the page HTML. A URL with ?sid=42 gives
            // "42", and a URL without sid gives null.
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String sid = uri.getQueryParameter("sid");
                // Set on the main thread, where the collect button reads the entry.
                UiKit.post(() -> {
                    workEntry.setSid(sid);
                    workEntry.setUrl(url);
                    if (CollectionWorkFactory.getFactory().isCollection(workEntry)) {
                        setokImage(com.garvarel.library.R.mipmap.collection_sel);
                    } else {
                        setokImage(com.garvarel.library.R.mipmap.collection_un);
                    }
                });
            }
        }
    }
}
