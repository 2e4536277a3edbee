/*
 * Runs the app's five-page main screen. A ViewPager2 with swiping turned off shows five fragments,
 * and the children of ll_compass serve as the tab bar: on a click they restyle themselves and
 * switch the page, and every tab except the first requires a login. onCreate also subscribes to
 * shared LiveData that shows an update dialog, starts APK installs, and opens the splash and popup
 * ads. onNewIntent reads the index and tab fields to jump to a page and pass a sub-tab on to the
 * company or home pages through event LiveData. installApk launches the system installer;
 * finishApk and onActivityResult retry it after the install-packages permission flow.
 */
package com.example.dangerouscargodriver.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drake.statusbar.StatusBarKt;
import com.example.dangerouscargodriver.BaseApplication;
import com.example.dangerouscargodriver.R;
import com.example.dangerouscargodriver.base.help.BannerHelp;
import com.example.dangerouscargodriver.base.lifecycle.KtxAppLifeObserver;
import com.example.dangerouscargodriver.bean.AppInitModel;
import com.example.dangerouscargodriver.bean.AttrListBean;
import com.example.dangerouscargodriver.bean.SplashAdModel;
import com.example.dangerouscargodriver.controller.UserInfoController;
import com.example.dangerouscargodriver.entry.controller.AuthController;
import com.example.dangerouscargodriver.ui.activity.HttpRequestActivity;
import com.example.dangerouscargodriver.ui.activity.web.WebFragment;
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog;
import com.example.dangerouscargodriver.ui.dialog.UpdateDialog;
import com.example.dangerouscargodriver.ui.fragment.control.WorkFragment;
import com.example.dangerouscargodriver.ui.fragment.home.HomeNewFragment;
import com.example.dangerouscargodriver.ui.fragment.home.HomeSupplySourceFragment;
import com.example.dangerouscargodriver.ui.fragment.mine.IndividualFragment;
import com.example.dangerouscargodriver.viewmodel.WelcomeViewModel;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.orhanobut.logger.Logger;
import com.therouter.TheRouter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends HttpRequestActivity implements View.OnClickListener {
    /**
     * Sub-tab request read in onNewIntent. -1 means none, 1 is posted to the company tab event,
     * and any other value is posted to the home tab event.
     */
    public int tab = -1;
    /**
     * Page that onNewIntent jumps to; at its default of 0 it selects the first page.
     */
    public int index;

    private static final String TAG = "MainActivity";
    public static String TAG_UPDATE_DATA = "update_data";
    private List<AttrListBean> mResourceTypeArray;
    /**
     * Last APK path received from the install event, kept for the retry in onActivityResult.
     */
    private String apkPath;
    private LinearLayout llCompass;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long exitTime;
    ViewPager2 viewPager;
    UpdateDialog mUpdateDialog;
    WelcomeViewModel mWelcomeViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.initHttpComponent(MainActivity.class);
        setContentView(R.layout.activity_main);
        TheRouter.inject(this);
        // When a push-notification click opened this screen, all intent extras are forwarded to
        // the OpenClick route. The extras cannot be null here, because the boolean extra just read
        // came from them.
        if (getIntent().getBooleanExtra("open_openClickActivity", false)) {
            Logger.d("[JPUSH] open_openClickActivity true");
            TheRouter.build("vsiji/activity/OpenClick").with(Objects.requireNonNull(getIntent().getExtras())).navigation(this);
        }
        // Registers the push alias "env_pro" with JPush, using 1 as the request sequence number.
        JPushInterface.setAlias(this, 1, "env_pro");
        BaseApplication.appViewModelInstance.getUserInfo();
        viewPager = findViewById(R.id.view_pager);
        llCompass = findViewById(R.id.ll_compass);
        // One listener per child; clickedIndex is a final copy of i, because the anonymous class
        // can only capture effectively final locals.
        for (int i = 0; i < llCompass.getChildCount(); i++) {
            final int clickedIndex = i;
            llCompass.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Tab 0 is open to guests. Any other tab shows NotLoggedInDialog and returns
                    // without changing the current page or the tab styling.
                    if (clickedIndex != 0 && !AuthController.Instance().checkLogin()) {
                        NotLoggedInDialog dialogFragment = new NotLoggedInDialog();
                        dialogFragment.show(getSupportFragmentManager(), "NotLoggedInDialog");

                        return;
                    }
                    // Every child is restyled on each click: the clicked one gets a bold face and
                    // its yellow icon, the rest go back to the default face and plain icon. Each
                    // child is cast to TextView, and cases 0 to 4 cover five children; a sixth
                    // child would change its typeface but keep its icon.
                    for (int i = 0; i < llCompass.getChildCount(); i++) {
                        TextView childAt = (TextView) llCompass.getChildAt(i);
                        childAt.setTypeface(clickedIndex == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                        switch (i) {
                            case 0:
                                childAt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        ContextCompat.getDrawable(MainActivity.this, clickedIndex == i ? R.mipmap.ic_compass_1_yellow : R.mipmap.ic_compass_1)
                                        , null, null);
                                break;
                            case 1:
                                childAt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        ContextCompat.getDrawable(MainActivity.this, clickedIndex == i ? R.mipmap.ic_compass_2_yellow : R.mipmap.ic_compass_2)
                                        , null, null);
                                break;
                            case 2:
                                childAt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        ContextCompat.getDrawable(MainActivity.this, clickedIndex == i ? R.mipmap.ic_compass_3_yellow : R.mipmap.ic_compass_3)
                                        , null, null);
                                break;
                            case 3:
                                childAt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        ContextCompat.getDrawable(MainActivity.this, clickedIndex == i ? R.mipmap.ic_compass_4_yellow : R.mipmap.ic_compass_4)
                                        , null, null);
                                break;
                            case 4:
                                childAt.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                                        ContextCompat.getDrawable(MainActivity.this, clickedIndex == i ? R.mipmap.ic_compass_5_yellow : R.mipmap.ic_compass_5)
                                        , null, null);
                                break;
                        }
                    }

                    // Page index equals child index, so the order of ll_compass children must
                    // match the fragment order in setRbMainChat.
                    viewPager.setCurrentItem(clickedIndex);
                }
            });
        }
        initListener();
        // Needs viewPager to be assigned first, since it sets the adapter and page callback on it.
        setRbMainChat();
        UserInfoController.INSTANCE.updateUserInfo();
        mWelcomeViewModel = new ViewModelProvider(this).get(WelcomeViewModel.class);

        getOnBackPressedDispatcher().

                addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // Double-back exit. A press more than 2000 ms after the last recorded one
                        // shows the toast and records its time; a press within 2000 ms moves the
                        // task to the back instead of finishing. Example: exitTime 0, press at
                        // 10000 gives the toast and sets exitTime to 10000; a press at 11500 is
                        // 1500 ms later, so the task moves back.
                        if ((System.currentTimeMillis() - exitTime) > 2000) {
                            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                            exitTime = System.currentTimeMillis();
                        } else {
                            // isFinishing() is normally false at this point, and with false the
                            // task only moves when this activity is the root of its task.
                            moveTaskToBack(isFinishing());
                        }
                    }
                });

        BaseApplication.appViewModelInstance.getMAppInitModel().observe(this, new Observer<AppInitModel>() {
            @Override
            public void onChanged(AppInitModel appInitModel) {
                // A non-zero update flag opens the dialog. The field check and the fragment-tag
                // check together keep a second dialog from opening when the LiveData emits again
                // or a restored dialog fragment already exists.
                if (appInitModel.getUpdate() != 0) {
                    if (mUpdateDialog == null && getSupportFragmentManager().findFragmentByTag("UpdateDialog") == null) {
                        mUpdateDialog = new UpdateDialog().newInstance(appInitModel);
                        mUpdateDialog.show(getSupportFragmentManager(), "UpdateDialog");
                    }
                }
            }
        });
        BaseApplication.eventViewModelInstance.getInstallApk().

                observe(this, new Observer<String>() {
                            @Override
                            public void onChanged(String s) {
                                // Kept so that a return with XXPermissions.REQUEST_CODE can retry the
                                // install with the last path received.
                                apkPath = s;
                                installApk(apkPath);
                            }
                        }

                );
        KtxAppLifeObserver.INSTANCE.isForeground().

                observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {

                    }
                });
        mWelcomeViewModel.getSplashAdLiveData().

                observe(this, new Observer<SplashAdModel>() {
                    @Override
                    public void onChanged(SplashAdModel splashAdModel) {
                        // getAd_show() is boxed and may be null, as for the popup ad below
                        if (splashAdModel.getAd_show() != null && splashAdModel.getAd_show() == 1) {
                            // Opens the advertising screen with the ad model;
                            // overridePendingTransition(0, 0) removes the transition animation.
                            TheRouter.build("vsiji/activity/Advertising").withSerializable("data", splashAdModel).navigation(MainActivity.this);
                            overridePendingTransition(0, 0);
                        }
                    }
                });


        // Only starts the popup-ad request; its result arrives through the observer registered
        // just below.
        BaseApplication.appViewModelInstance.getPopupAd();


        BaseApplication.appViewModelInstance.getPopupAdLiveData().

                observe(this, new Observer<SplashAdModel>() {
                    @Override
                    public void onChanged(SplashAdModel popupAd) {
                        // Shows a full-screen mask dialog built from dialog_popup. Tapping the
                        // image hands the ad to BannerHelp.popupAdClick, and iv_close dismisses
                        // the dialog.
                        if (popupAd.getAd_show() != null && popupAd.getAd_show() == 1) {
                            CustomDialog customDialog = new CustomDialog(new OnBindView<CustomDialog>(R.layout.dialog_popup) {
                                @Override
                                public void onBind(CustomDialog dialog, View v) {
                                    ImageView imageView = v.findViewById(R.id.iv_image);
                                    imageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //执行广告跳转逻辑
                                            BannerHelp bannerHelp = new BannerHelp();
                                            bannerHelp.popupAdClick(MainActivity.this, popupAd);
                                        }
                                    });
                                    // DiskCacheStrategy.ALL caches both the original download and
                                    // the resized image, so a repeat popup can load from disk.
                                    Glide.with(MainActivity.this)
                                            .load(popupAd.getAd_url())
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(imageView);

                                    ImageView iv_close = v.findViewById(R.id.iv_close);
                                    iv_close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            });
                            customDialog.setMaskColor(ContextCompat.getColor(MainActivity.this, R.color.black30));
                            customDialog.show();
                        }
                    }
                });


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so the getIntent() call below reads this new intent's extras
        // rather than the ones from onCreate.
        setIntent(intent);
        // Re-reads index and tab after the new intent is set; the lines below depend on their
        // fresh values.
        TheRouter.inject(this);
        // Jumps straight to the page, with smooth scrolling off. This skips the login check that
        // tab clicks perform.
        viewPager.setCurrentItem(index, false);
        if (tab == 1) {
            BaseApplication.eventViewModelInstance.getCompanyTabSwitchViewPage().postValue(tab);
        } else {
            if (tab != -1) {
                BaseApplication.eventViewModelInstance.getHomeTabSwitchViewPage().postValue(tab);
            }
        }

        if (intent.getBooleanExtra("open_openClickActivity", false)) {
            Logger.d("[JPUSH] onNewIntent open_openClickActivity true");
            TheRouter.build("vsiji/activity/OpenClick").with(Objects.requireNonNull(getIntent().getExtras())).navigation(this);
        }
    }


    @Override
    protected void initListener() {
        setOnClick();
    }

    @Override
    protected void onHttpResponse(int request, String response) {

    }

    @Override
    protected void onHttpErrorResponse(int request, String errorResponse) {

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;

        }
    }

    //主首页
    private void setRbMainChat() {
        // Pages by position: 0 supply source, 1 HomeNewFragment created with 2, 2 work, 3 web, 4
        // individual. createFragment returns these pre-built instances by index.
        List<Fragment> fragmentLists = new ArrayList<Fragment>();
        fragmentLists.add(new HomeSupplySourceFragment());
        fragmentLists.add(new HomeNewFragment().newInstance(2));
        fragmentLists.add(new WorkFragment());
        fragmentLists.add(new WebFragment());
        fragmentLists.add(new IndividualFragment());
        // A limit of 5 keeps every page alive next to the current one, so switching tabs does not
        // recreate fragments.
        viewPager.setOffscreenPageLimit(5);

        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override

            public Fragment createFragment(int position) {
                return fragmentLists.get(position);
            }

            @Override
            public int getItemCount() {
                return fragmentLists.size();
            }
        });
        // 禁止 ViewPager2 滑动
        viewPager.setUserInputEnabled(false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Status bar colour follows the page: base_yellow on pages 0 and 1, color_F2F2F2
                // on the other three.
                if (position == 0 || position == 1) {
                    StatusBarKt.immersive(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.base_yellow), true);
                } else {

                    StatusBarKt.immersive(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.color_F2F2F2), true);
                }
            }
        });
    }


    /**
     * Opens the system installer with a content URI from the FileProvider whose authority is the
     * package name plus ".fileprovider". The read-permission flag lets the installer open that
     * URI, and NEW_TASK starts it in a task of its own. Any exception, such as a path the provider
     * does not cover, is printed and swallowed, so the install silently does not start. The event
     * observer calls this directly without checking the install permission.
     */
    void installApk(String path) {

        try {
            File apkfile = new File(path);
            // 调用系统安装程序
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationInfo().packageName + ".fileprovider", apkfile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs at once if REQUEST_INSTALL_PACKAGES is granted; otherwise it requests that
     * permission, installs when all of it is granted, and shows a toast telling the user to grant
     * it by hand when it is not.
     */
    private void finishApk(String path) {

        if (XXPermissions.isGranted(this, Permission.REQUEST_INSTALL_PACKAGES)) {
            installApk(path);
        } else {
            XXPermissions.with(this)
                    .permission(Permission.REQUEST_INSTALL_PACKAGES)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            if (all) {
                                installApk(path);
                            } else {
                                Toast.makeText(MainActivity.this, "获取权限失败请手动获取", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the permission screen, the install is retried through finishApk, but only
        // if an APK path has already arrived from the install event.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (apkPath != null) {
                finishApk(apkPath);
            }
        }
    }
}
