/*
 * Runs the main screen: a navigation drawer with a menu header, a home list of article categories
 * fetched over the network, and a VIP remaining-time readout. layoutInit caches user info and
 * config and creates the one VipCountDownTimer. onPrepare wires the drawer and header items,
 * requests the main list, builds one card per parsed category and shows the policy dialog. Each
 * onResume re-reads user info and starts the countdown, and onPause cancels it. The timer asks for
 * server time, subtracts it from the VIP end time and reports formatted text through a callback.
 */
package com.android.homework.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.homework.api.ArticleApi;
import com.android.homework.help.data.HtmlAnalysis;
import com.android.homework.help.retrofit.RetrofitCallback;
import com.android.homework.model.entry.ArticleEntry;
import com.android.homework.ui.articles.ArticleDetailsFragment;
import com.android.homework.ui.articles.ArticleTabListFragment;
import com.android.homework.ui.dialog.PayDialogManager;
import com.android.homework.ui.dialog.UserDialogManager;
import com.android.homework.ui.setting.AboutFragment;
import com.android.homework.ui.setting.ExplainFragment;
import com.android.homework.ui.setting.QQFragment;
import com.android.homework.utils.photo.ImagePhotoUtils;
import com.garvarel.library.AppUtils;
import com.garvarel.library.CommonUtils;
import com.garvarel.library.activity.FragmentParameter;
import com.garvarel.library.api.NetworkTimeApi;
import com.garvarel.library.app.AppResourceMgr;
import com.garvarel.library.app.AppScreenMgr;
import com.garvarel.library.fragment.BaseFragment;
import com.garvarel.library.fragment.BaseFragmentActivity;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.AppExitBack;
import com.garvarel.library.utils.UiKit;
import com.garvarel.library.viewholder.IViewFinder;
import com.garvarel.library.viewholder.ViewFinder;
import com.fingertip.homework.R;

import java.util.List;

public class MainFragment extends BaseFragment {

    @BindView(R.id.xi_toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_view)
    ScrollView mainLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.main_item)
    LinearLayout mainItem;

    private LinearLayout menu1;
    private LinearLayout menu2;
    private LinearLayout menu3;
    private LinearLayout menu4;
    private LinearLayout menu5;
    private LinearLayout menu6;
    private TextView user;
    private TextView time;
    private ImagePhotoUtils imagePhotoUtils;

    private UserInfo userInfo;
    private AppConfig appConfig;
    private VipCountDownTimer vipCountDownTimer;

    /**
     * Indexed by an article's position within its category, so each category card has ten title
     * slots.
     */
    int[] lable_id = {
            R.id.xi_lable_1,
            R.id.xi_lable_2,
            R.id.xi_lable_3,
            R.id.xi_lable_4,
            R.id.xi_lable_5,
            R.id.xi_lable_6,
            R.id.xi_lable_7,
            R.id.xi_lable_8,
            R.id.xi_lable_9,
            R.id.xi_lable_10
    };

    /**
     * Matched by position to the category lists parsed from the main page: list i gets title[i],
     * so five titles cover five categories.
     */
    String[] title = {"最新作文",
            "小学作文",
            "初中作文",
            "高中作文",
            "推荐作文"};


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Opens this screen through CommonUtils.jumpFragment with an empty argument bundle.
     */
    public static void launch(Context context) {
        CommonUtils.jumpFragment(context, new FragmentParameter(MainFragment.class, new Bundle()));
    }

    @Override
    public void layoutInit(LayoutInflater inflater, Bundle savedInstanceState) {
        super.layoutInit(inflater, savedInstanceState);
        setHomeTitle(View.GONE);
        imagePhotoUtils = new ImagePhotoUtils(getActivity());
        userInfo = UserInfoManager.getInstance().getUserInfo();
        appConfig = AppConfigManager.getInstance().getAppConfig();
        // A single timer object is reused across every resume and pause.
        vipCountDownTimer = new VipCountDownTimer();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The toggle ties the toolbar's home icon to the drawer; syncState sets the icon to match
        // whether the drawer is currently open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // The menu items live in the navigation header, so they are looked up in the inflated
        // header view rather than in the fragment layout.
        View headerView = navigationView.inflateHeaderView(R.layout.tatter_menu_head);
        menu1 = headerView.findViewById(R.id.menu_1);
        menu2 = headerView.findViewById(R.id.menu_2);
        menu3 = headerView.findViewById(R.id.menu_3);
        menu4 = headerView.findViewById(R.id.menu_4);
        menu5 = headerView.findViewById(R.id.menu_5);
        menu6 = headerView.findViewById(R.id.menu_6);
        user = headerView.findViewById(R.id.xi_user);
        time = headerView.findViewById(R.id.xi_userinfo_vip_time);
        menu1.setOnClickListener(v -> PayDialogManager.getInstance().show(getActivity()));
        menu1.setVisibility(View.GONE);
        menu2.setOnClickListener(view -> {
            UiKit.postDelayed(1000, () -> Toast.makeText(getActivity(), "清理缓存成功", Toast.LENGTH_LONG).show());
        });
        menu3.setOnClickListener(v -> Toast.makeText(getActivity(), "当前版本为最新版本", Toast.LENGTH_LONG).show());
        menu4.setOnClickListener(v -> {
            // The drawer is closed before the new screen opens so it is not still open on return.
            drawerLayout.closeDrawer(Gravity.START);
            QQFragment.launch(this);
        });
        menu5.setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
            ExplainFragment.launch(this);

        });
        menu6.setOnClickListener(v -> {
            drawerLayout.closeDrawer(Gravity.START);
            AboutFragment.launch(this);
        });

        // The answer is a raw HTML string that HtmlAnalysis splits into one article list per
        // category.
        ArticleApi.getMainList(new RetrofitCallback<String>() {
            @Override
            protected void onSuccess(String data) throws Exception {
                // The user may have left the screen before the answer came.
                if (getActivity() == null) {
                    return;
                }
                // Each inner list becomes one inflated card, appended to mainItem in the order
                // returned.
                List<List<ArticleEntry>> resultList = HtmlAnalysis.getMainList(data);
                for (int i = 0; i < resultList.size(); i++) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.tatter_article, null);
                    IViewFinder viewHolder = ViewFinder.create(view);
                    viewHolder.setText(R.id.xi_title, title[i]);
                    final List<ArticleEntry> list = resultList.get(i);

                    // Final copies of the loop counters are needed because the click lambdas
                    // cannot capture the changing i and j.
                    final int index = i;
                    //第一个分类不显示“更多”入口
                    viewHolder.setVisibility(R.id.xi_title_more, (i == 0) ? View.INVISIBLE : View.VISIBLE);
                    viewHolder.setOnClickListener(R.id.xi_title_more,
                            v -> ArticleTabListFragment.launch(getActivity(), index));

                    for (int j = 0; j < list.size(); j++) {
                        // String.valueOf turns a null name into the text "null" instead of
                        // throwing.
                        viewHolder.setText(lable_id[j], String.valueOf(list.get(j).getName()));
                        final int jndex = j;
                        viewHolder.setOnClickListener(lable_id[j],
                                v -> ArticleDetailsFragment.launch(getActivity(), list.get(jndex).getHref()));
                    }
                    mainItem.addView(view);
                }
            }

            @Override
            protected void onFailure(Throwable error) {
                if (getActivity() == null) {
                    return;
                }
                // The message shown is the error's toString, which includes its class name.
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_LONG).show();
            }
        });
        // Shown right away, without waiting for the main list request to finish.
        UserDialogManager.getInstance(getActivity()).showPolicyDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so user or VIP changes made on other screens show up on return.
        updataUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume starts it again.
        vipCountDownTimer.cancel();
    }

    public void updataUI() {
        //顶部留出状态栏高度
        ((BaseFragmentActivity) getActivity()).setStatusHeight(0);
        int height = AppScreenMgr.getStatusHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = mainLayout.getLayoutParams();
        mainLayout.setPadding(0, height, 0, 0);
        // The unchanged params are set back, which makes the view request a new layout with the
        // new padding.
        mainLayout.setLayoutParams(layoutParams);


        userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo != null) {
            user.setText(AppResourceMgr.getString(AppUtils.getContext(), R.string.xs_userinfo, userInfo.getId()));

            // A VIP time of 0 is treated as having none, so no countdown is started.
            if (userInfo.getVipTime() == 0) {
                time.setText("未获取");

            } else {
                time.setText("获取时间中");
                // The placeholder stays until the server time arrives and the timer's first tick
                // replaces it.
                vipCountDownTimer.start(text -> time.setText(text));
            }
        } else {
            user.setText("未获取");
        }
    }

    @OnClick(R.id.toolbar_serch)
    void onClickSearch() {
        SearchFragment.launch(getActivity());
    }

    @OnClick(R.id.xi_main_photo)
    void onPhotp() {
        startActivity(new Intent(getActivity(), CameraActivity.class));
    }

    @OnClick(R.id.xi_main_collection)
    void onCollection() {
        CollectionFragment.launch(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that photo requests started through imagePhotoUtils receive their results.
        imagePhotoUtils.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back on this screen leaves the app through AppExitBack instead of popping the
            // fragment.
            AppExitBack.exitApp(getActivity());
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Counts down the current user's VIP time against server time and reports the remaining time
     * as display text.
     */
    public static class VipCountDownTimer {
        /**
         * Units in milliseconds; for example DAY is 24 × 60 × 60 × 1000 = 86,400,000.
         */
        public static final long SECOND = 1000;
        public static final long MINUTE = 60 * SECOND;
        public static final long HOUR = 60 * MINUTE;
        public static final long DAY = 24 * HOUR;

        private CountDownTimer timer;
        /**
         * Raised by every cancel, which start also calls, so that a network time answer to an
         * earlier start creates no timer.
         */
        private int runs;

        public void start(CountDownIntener intener) {
            // cancel stops any running timer and raises runs, and the value captured next lets the
            // callback see whether a later start or cancel has happened since.
            cancel();
            final int run = runs;
            NetworkTimeApi.getServiceTime().done(date -> {
                if (run != runs) {
                    return;
                }
                // With no user info, time stays 0, which is not negative, so a zero-length
                // CountDownTimer is created that finishes at once and reports expiry through
                // onFinish.
                long time = 0;
                UserInfo userInfo = UserInfoManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The difference is used as the countdown length in milliseconds below.
                    time = userInfo.getVipTime() - date;
                }
                if (time < 0) {
                    intener.onTick("已过期");
                    return;
                }
                // The 1 ms interval makes the timer tick as often as the main thread allows, while
                // the text changes only once per second. Example: 90,061,000 ms gives day 1 and
                // "剩余:1天"; 3,723,000 ms gives 0 days, 1 hour, 2 minutes, 3 seconds and
                // "剩余:01:02:03".
                timer = new CountDownTimer(time, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        StringBuffer text = new StringBuffer("");
                        long day = millisUntilFinished / DAY;
                        // The whole days are removed first, so the hour, minute and second split
                        // below works on the remainder under one day.
                        millisUntilFinished -= day * DAY;
                        if (day >= 1) {
                            if (intener != null) {
                                text.append("剩余:");
                                text.append(day);
                                text.append("天");
                                intener.onTick(text.toString());
                            }
                        } else {
                            long hour = millisUntilFinished / HOUR;
                            millisUntilFinished -= hour * HOUR;
                            long minute = millisUntilFinished / MINUTE;
                            millisUntilFinished -= minute * MINUTE;
                            long second = millisUntilFinished / SECOND;
                            if (intener != null) {
                                text.append("剩余:");
                                text.append(getDoubleLong(hour));
                                text.append(":");
                                text.append(getDoubleLong(minute));
                                text.append(":");
                                text.append(getDoubleLong(second));
                                intener.onTick(text.toString());
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        intener.onTick("已过期");
                    }

                };
                timer.start();
            });
        }

        public void cancel() {
            // The counter is raised even when no timer exists, so a server-time answer still
            // pending from an earlier start is ignored. Only equality is compared, so wrapping
            // past the int range does no harm.
            runs++;
            if (timer != null) {
                timer.cancel();
            }
        }

        /**
         * Pads to two digits: 7 becomes "07", 12 stays "12".
         */
        public String getDoubleLong(long number) {
            if (number < 10) {
                return "0" + number;
            }
            return String.valueOf(number);
        }

        /**
         * Receives each piece of formatted remaining-time text, including the expiry text.
         */
        public interface CountDownIntener {
            void onTick(String time);
        }
    }
}
