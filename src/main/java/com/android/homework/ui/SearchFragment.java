/*
 * Lets the user type a query, keeps a history of past queries shown as tags, and shows the results
 * for a query in an embedded web view. A search reaches onClickSearch in one of three ways: the
 * search button, a tapped history tag, or a text passed in through launch. Each search stores the
 * query through RecordsDao and loads its result URL. RecordsDao's change callback reruns initData,
 * which reads up to DEFAULT_RECORD_NUMBER records on an IO thread and hands them to the tag
 * adapter on the main thread. Links tapped inside the results open in WorkDetailsFragment, and the
 * history panel and the results swap visibility as the query box empties or fills.
 */
package com.android.homework.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.homework.help.serch.RecordsDao;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.fragment.BaseFragment;
import com.garvarel.library.widget.dialog.TitleDialog;
import com.fingertip.homework.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("CheckResult")
public class SearchFragment extends BaseFragment {

    @BindView(com.garvarel.library.R.id.edit_query)
    EditText editText;

    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;

    @BindView(R.id.clear_all_records)
    ImageView clearAllRecords;

    @BindView(R.id.iv_arrow)
    ImageView moreArrow;

    @BindView(R.id.iv_search)
    TextView search;

    @BindView(R.id.iv_clear_search)
    ImageView clearSearch;

    @BindView(R.id.ll_history_content)
    LinearLayout mHistoryContent;

    @BindView(R.id.iv_delete_search)
    ImageView mDeleteSearch;

    @BindView(R.id.xi_webview)
    WebView webView;

    /**
     * Cap on how many history records initData asks RecordsDao for.
     */
    private final int DEFAULT_RECORD_NUMBER = 20;
    /**
     * Backs the tag adapter. initData replaces this reference with each freshly read list, so the
     * positions used by the tag click and long-click handlers index the latest read.
     */
    private List<String> recordList = new ArrayList<>();

    private static final String TEXT = "text";

    /**
     * Query handed in by launch(Context, String). When it is null or empty, the screen opens
     * without running a search.
     */
    private String text = null;

    /**
     * Keeps result navigation out of this web view. Every link load is handed to
     * WorkDetailsFragment, and returning true cancels it here.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        @Deprecated
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WorkDetailsFragment.launch(getContext(), url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The blank page loaded when the query box is cleared also fires onPageStarted.
            // Skipping it keeps the loading indicator from showing for that reset.
            if (!url.equals("about:blank")) {
                showLoading();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }
    };

    /**
     * Created lazily by showDialog and reused by both delete prompts.
     */
    private TitleDialog titleDialog;

    private TagAdapter mRecordsAdapter;
    private RecordsDao mRecordsDao;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void launch(Context context) {
        FragmentParameter parameter = new FragmentParameter(SearchFragment.class, new Bundle());
        CommonUtils.jumpFragment(context, parameter);
    }

    /**
     * The text is stored under TEXT and read back by parserParams, which makes onPrepare fill the
     * box and search at once.
     */
    public static void launch(Context context, String text) {
        Bundle bundle = new Bundle();
        bundle.putString(TEXT, text);
        FragmentParameter parameter = new FragmentParameter(SearchFragment.class, bundle);
        CommonUtils.jumpFragment(context, parameter);
    }

    @Override
    protected void parserParams(Bundle params) {
        super.parserParams(params);
        // The no-argument launch passes an empty bundle, so text stays null in that case.
        if (params != null) {
            text = params.getString(TEXT);
        }
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeTitle(View.GONE);
        // Opened before initData, which reads through it. onDestroy closes it.
        mRecordsDao = new RecordsDao(getContext(), "zc");
        // Runs before onPrepare builds the adapter. If the read lands first, recordList is already
        // filled when the adapter is built from it. If it lands later, initData's adapter check
        // passes and the adapter takes the new list.
        initData();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        webView.setWebViewClient(webViewClient);

        // The text watcher is attached further down, so this setText does not toggle the delete
        // button, which is why it is shown here by hand.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            mDeleteSearch.setVisibility(View.VISIBLE);
            onClickSearch();
        }

        // Each tag is a TextView inflated from tv_history without being attached, leaving the flow
        // layout to add it.
        mRecordsAdapter = new TagAdapter<String>(recordList) {

            @Override
            public View getView(FlowLayout parent, int position, String record) {
                TextView tvHistory = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.tv_history, tagFlowLayout, false);
                tvHistory.setText(record);
                return tvHistory;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                editText.setText("");
                editText.setText(recordList.get(position));
                // Puts the cursor at the end of the chosen record before it is searched again, and
                // that search stores it in the history once more.
                editText.setSelection(editText.length());
                onClickSearch();
            }
        });
        tagFlowLayout.setOnLongClickListener(new TagFlowLayout.OnLongClickListener() {
            @Override
            public void onLongClick(View v, int pos) {

                showDialog("确定要删除该条历史记录？", new TitleDialog.OnPromptClickListener() {
                    @Override
                    public void onPromptConfirm(TitleDialog dialog, int button) {
                        dialog.dismiss();
                        // Only button 1 deletes; any other button just closes the dialog. pos is
                        // the position captured when the long click happened.
                        if (button == 1) {
                            mRecordsDao.deleteRecord(recordList.get(pos));
                        }
                    }
                });
            }
        });
        tagFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // The arrow shows only while the layout is limited and its tags overflow
                        // that limit. This runs after every layout pass, so it follows records as
                        // they are added or removed.
                        boolean more = tagFlowLayout.isOverFlow();
                        if (tagFlowLayout.isLimit() && more) {
                            moreArrow.setVisibility(View.VISIBLE);
                        } else {
                            moreArrow.setVisibility(View.GONE);
                        }
                    }
                });
        moreArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击更多时取消 Limit 限制，并刷新一下数据
                tagFlowLayout.setLimit(false);
                mRecordsAdapter.notifyDataChanged();
            }
        });
        clearAllRecords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog("确定要删除全部历史记录？", new TitleDialog.OnPromptClickListener() {
                    @Override
                    public void onPromptConfirm(TitleDialog dialog, int button) {
                        dialog.dismiss();
                        if (button == 1) {
                            // Limit is turned back on so the collapsed view returns once new
                            // records fill the list again.
                            tagFlowLayout.setLimit(true);
                            mRecordsDao.deleteUsernameAllRecords();
                        }
                    }
                });
            }
        });

        clearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        // Every change the DAO reports reloads the history through initData.
        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {

            @Override
            public void notifyDataChanged() {
                initData();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box brings the history back and blanks the results with empty HTML. A
                // null base URL makes that page about:blank, which onPageStarted ignores.
                if (TextUtils.isEmpty(editable.toString())) {
                    mDeleteSearch.setVisibility(View.GONE);
                    mHistoryContent.setVisibility(View.VISIBLE);
                    webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                } else {
                    mDeleteSearch.setVisibility(View.VISIBLE);
                    mHistoryContent.setVisibility(View.GONE);
                }
            }
        });

        // Same effect as clearSearch: emptying the box lets the watcher restore the history.
        mDeleteSearch.setOnClickListener(v -> editText.setText(""));
    }

    /**
     * Reads the history on an IO thread and swaps it in on the main thread. Each subscription is
     * kept in disposables so onDestroy can drop a read that is still running. An error only prints
     * a stack trace and leaves the current list shown.
     */
    private void initData() {
        disposables.add(Observable.create(new ObservableOnSubscribe<List<String>>() {
            @Override
            public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
                // Emits a single list and never completes, so the subscription stays in
                // disposables until they are cleared.
                emitter.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // The adapter still holds the old list object, so after this clear it is
                        // pointed at the new list below.
                        recordList.clear();
                        recordList = list;
                        if (mRecordsAdapter != null) {
                            mRecordsAdapter.setData(recordList);
                            mRecordsAdapter.notifyDataChanged();
                        }
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Reuses one dialog. Each call replaces the message and the listener, so only the latest
     * prompt's listener reacts to a button.
     */
    private void showDialog(String message, TitleDialog.OnPromptClickListener onPromptClickListener) {
        if (titleDialog == null) {
            titleDialog = new TitleDialog(getContext());
        }
        titleDialog.setMessage(message);
        titleDialog.setOnPromptClickListener(onPromptClickListener);
        titleDialog.show();
    }

    /**
     * An empty query only shows a toast. Otherwise the query is stored, focus leaves the box, and
     * the result page loads.
     */
    @OnClick(R.id.iv_search)
    void onClickSearch() {
        String query = editText.getText().toString();
        if (!TextUtils.isEmpty(query)) {
            mRecordsDao.addRecords(query);
            editText.clearFocus();
            webView.loadUrl(getUrl(query));
            loadShowAd();
        } else {
            Toast.makeText(getContext(), "请输入搜索关键词", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.back)
    void onClickBack() {
        finish();
    }

    /**
     * The query is percent-encoded with Uri.encode, so "a b&c" is sent as keyword=a%20b%26c. Every
     * other parameter is fixed.
     */
    public String getUrl(String query) {
        String url = "http://www.homework-search.example/list" +
                "?platform=android&imei=000000000000000&imsi=000000000000000&model=vivo%20Z3x&brand=vivo&cellnum=" +
                "&keyword=" + Uri.encode(query) + "&sid=0&dt=0&client=android&v=1";

        return url;
    }

    @Override
    public void onDestroy() {
        // A history read still pending must not run on the closed database.
        disposables.clear();
        mRecordsDao.closeDatabase();
        // Detaching the callback stops later DAO changes from calling initData on this destroyed
        // fragment.
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }
}
