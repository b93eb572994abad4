/*
 * Runs the entry screen. If user info is already stored, it copies that user's token and expiry
 * into IoTAuth, fades in the bottom area for one second, and then replaces the task with
 * MainActivity. Otherwise it plays the entry animation: text colors fade, the logo rises, and the
 * splash layer fades out. After that it enables the login, register and policy links and, until
 * the user accepts once, shows a privacy dialog whose result is stored under "first_open". A back
 * press twice within two seconds exits the app.
 */
package com.altabex.txlianlian.activity.main;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.SpUtils;
import com.altabex.txlianlian.util.ClickUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.activity.user.RegisterByPhoneActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.tv_privacy_policy)
    public TextView tvPrivacyPolicy;

    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;

    @BindView(R.id.tv_powered_by)
    public TextView tvPoweredBy;

    @BindView(R.id.tv_txlianlian)
    public TextView tvTxlianlian;

    @BindView(R.id.lottieview)
    public LottieAnimationView lottieview;

    /**
     * These four views are looked up by id in initView, not bound by annotation.
     */
    public ImageView logoView;
    public TextView loginButton;
    public TextView loginLink;
    public RelativeLayout splashLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
    }

    /**
     * Time of the last back press that showed the exit toast. The starting 0 makes the first press
     * always show it.
     */
    public long lastBackPressTime = 0;
    @Override
    public void initView() {
        super.initView();

        loginButton = findViewById(R.id.login_button);
        loginLink = findViewById(R.id.register_button);
        // The login, register and policy links stay disabled until the splash layer has faded out
        // in playEntryAnimation. The logged-in path never enables them because it leaves the page.
        loginButton.setEnabled(false);
        loginLink.setEnabled(false);
        tvPrivacyPolicy.setEnabled(false);
        logoView = findViewById(R.id.iv_logo);
        splashLayout = findViewById(R.id.splash_layout);


        // The link ranges 0 to 6 and 8 to 13 index characters of the policy text resource. Editing
        // that text moves the links.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvPrivacyPolicy.getText().toString());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Ignores a tap that closely follows an earlier one, so one tap opens only one web
                // page.
                if (ClickUtils.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/privacy.html"); // 隐私政策
                ActivityNavigator.startActivity(SplashActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Links are drawn in dark blue without an underline.
                ds.setUnderlineText(false);
                ds.setColor(ClickUtils.getColor(R.color.dark_blue));
            }
        };

        ClickableSpan clickableSpanUserServer = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick())
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/service.html"); // 用户服务
                ActivityNavigator.startActivity(SplashActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ClickUtils.getColor(R.color.dark_blue));
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanUserServer, 8, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpans. The transparent
        // highlight hides the pressed background.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(spannableStringBuilder);
        tvPrivacyPolicy.setHighlightColor(getResources().getColor(R.color.transparent));

        //判断用户是否已经登录？
        if (App.getInstance().getUserInfo() != null) {

            // The stored token and expiry are copied into IoTAuth before MainActivity opens.
            IoTAuth.INSTANCE.getUser().setToken(App.getInstance().getUserInfo().getIotToken());
            IoTAuth.INSTANCE.getUser().setExpireAt(App.getInstance().getUserInfo().getExpireAt());

            // Fades the bottom area to full opacity over 1000 ms. goToMain runs only when the fade
            // ends.
            rlBottom.animate().setDuration(1000).alpha(1).withEndAction(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            });



        } else {

            rlBottom.animate().setDuration(1000).alpha(1).withEndAction(() -> playEntryAnimation());
        }

    }

    @Override
    public void onBackPressedSupport() {
        // With more than one fragment on the back stack, back pops a fragment instead of exiting.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Example: the first press shows the toast and records time T. A press at T+1500 gives
            // 1500, not above 2000, so the app exits. A press at T+2500 shows the toast again and
            // resets T.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showShort("再按一次退出示例APP");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Closes every activity in this task, then ends the process.
                androidx.core.app.ActivityCompat.finishAffinity(this);
                System.exit(0);
            }
        }
    }

    public void goToMain() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK makes MainActivity the only activity in the task, so back
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_out);
    }

    /**
     * Called only from the end of the splash fade, and only while "first_open" is not true.
     */
    public final void showPrivacyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        LayoutInflater inflater = LayoutInflater.from(SplashActivity.this);
        View group = inflater.inflate(R.layout.view_privacy, null);
        TextView cancel = group.findViewById(R.id.tv_cancel);
        TextView tvContent = group.findViewById(R.id.tv_content);
        TextView ok = group.findViewById(R.id.tv_ok);

        // Offsets 50 to 56 and 57 to 63 index the dialog text resource. The color spans and the
        // click spans below share these ranges.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvContent.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.dark_blue));
        ForegroundColorSpan blueSpanUserServer = new ForegroundColorSpan(getResources().getColor(R.color.dark_blue));

        spannableStringBuilder.setSpan(blueSpan, 50, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(blueSpanUserServer, 57, 63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/privacy.html"); // 隐私政策
                ActivityNavigator.startActivity(SplashActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ClickUtils.getColor(R.color.dark_blue));
            }
        };

        ClickableSpan clickableSpanUserServer = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://docs.example/clause/service.html"); // 用户服务
                ActivityNavigator.startActivity(SplashActivity.this, WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ClickUtils.getColor(R.color.dark_blue));
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, 50, 56, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpanUserServer, 57, 63, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(spannableStringBuilder);
        tvContent.setHighlightColor(getResources().getColor(R.color.transparent));

        // setContentView is called on the window after show(), when the dialog's window content
        // exists. The custom layout replaces the default dialog body.
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(group);
        // Clearing this flag lets views in the custom content bring up the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Neither an outside touch nor back closes the dialog, so the user must tap cancel or ok.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel closes every activity tracked by ActivityStack without saving
                // "first_open", so the dialog appears again on the next launch.
                ActivityStack.getInstance().finishAll();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving "first_open" as true stops the dialog from showing on later launches.
                SpUtils.put(SplashActivity.this, "first_open", true);
                dialog.dismiss();
            }
        });

    }

    /**
     * Timeline in ms: the logo rises from 0 to 1000. The two text colors change and the splash
     * layer fades from 1000 to 2000. After that the buttons are enabled.
     */
    public void playEntryAnimation() {
        // 一、初始化两个属性动画实例，控制颜色渐变
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(tvPoweredBy, "textColor", new int[]{Color.WHITE, Color.parseColor("#99000000")});
        // Both labels animate their textColor from white to a translucent black.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofInt(tvTxlianlian, "textColor", new int[]{Color.WHITE, Color.parseColor("#99000000")});

        objectAnimator.setDuration(1000);
        objectAnimator2.setDuration(1000);
        objectAnimator.setStartDelay(1000);
        objectAnimator2.setStartDelay(1000);

        // ArgbEvaluator blends each color channel separately. Plain int interpolation would step
        // through unrelated colors.
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator2.setEvaluator(new ArgbEvaluator());
        objectAnimator.start();
        objectAnimator2.start();

        // 取得屏幕高度
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;

        // 三、LOGO向上移动3/10屏幕距离
        logoView.animate().setDuration(1000).translationY(-screenHeight * 3 / 10);

        // 四、启动页淡出消失
        splashLayout.animate().setDuration(1000).setStartDelay(1000).alpha(0).withEndAction(new Runnable() {
            @Override
            public void run() {
                loginButton.setEnabled(true);
                loginLink.setEnabled(true);
                tvPrivacyPolicy.setEnabled(true);

                // The stored value defaults to false, so a fresh install shows the dialog.
                if (!(boolean) SpUtils.get(SplashActivity.this, "first_open", false)) // 第一次打开应用
                    showPrivacyDialog();
            }
        });
    }

    @OnClick({R.id.login_button, R.id.register_button})
    public void onClick(View v) {
        // The switch has no case for other ids, so only the two annotated ids act.
        if (ClickUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.login_button:

                ActivityNavigator.startActivity(this, LoginByAccountActivity.class);
                break;
            case R.id.register_button:
                ActivityNavigator.startActivity(this, RegisterByPhoneActivity.class);
                break;
        }
    }


}
