/*
 * Shows the launch screen and picks one of two paths depending on whether a saved user exists.
 * With a user, the content layout stays hidden, the stored IoT token and expiry are copied into
 * IoTAuth, and a timer opens MainActivity after 1.5 seconds. Without one, the logo slides up and
 * the login/register layout slides in. When that slide ends, the privacy dialog appears unless the
 * user has already agreed, and the login and register buttons are enabled. Two back presses within
 * two seconds exit the app.
 */
package com.altabex.txlianlian.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.activity.user.RegisterByPhoneActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.SpUtils;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.gyf.immersionbar.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用启动页
 */
public class SplashActivity_v1 extends BaseActivity {
    //退出应用时间控制
    public long lastBackPressTime = 0;
    //自动登录跳转计时器
    private Timer mSplashTimer;
    //内容布局
    public LinearLayout mLayoutContent;
    //动画
    public Animation slideAnimation;
    /**
     * Assigned by SplashActivity_v1_ViewBinding, as are tvLogin, tvRegister and ivLogo, and set
     * back to null when it unbinds.
     */
    @BindView(R.id.tvPrivacyPolicy)
    public TextView tvPrivacyPolicy;
    @BindView(R.id.tvLogin)
    public TextView tvLogin;
    @BindView(R.id.tvRegister)
    public TextView tvRegister;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;

    /**
     * Layout for this screen; it must contain every id that SplashActivity_v1_ViewBinding looks up
     * as required, plus layout_content, which initTopBar finds by hand.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_v1;
    }

    //点击两次退出APP
    @Override
    public void onBackPressedSupport() {
        // With more than one fragment on the back stack, a press only pops the top one and does
        // not count toward exiting.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Presses more than 2000 ms apart only show a toast and restart the window.
            // lastBackPressTime starts at 0, so the first press always lands here. Example:
            // presses at t and t+1500 ms exit; presses at t and t+2500 ms show the toast twice.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtils.showShort("再按一次退出示例APP");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Finishes every activity with this task's affinity, then ends the process.
                androidx.core.app.ActivityCompat.finishAffinity(this);
                System.exit(0);
            }
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Found by id here because it is not among the bound views; both branches below need it.
        mLayoutContent = (LinearLayout) findViewById(R.id.layout_content);

        // Stored user info marks an earlier login and selects auto-login; null selects the
        // animated login/register entry.
        if (App.getInstance().getUserInfo() != null) {
            mLayoutContent.setVisibility(View.GONE);

            // 自动登录
            IoTAuth.INSTANCE.getUser().setToken(App.getInstance().getUserInfo().getIotToken());
            // Token and expiry are copied into the IoTAuth user before the timer starts, so both
            // are set by the time MainActivity opens.
            IoTAuth.INSTANCE.getUser().setExpireAt(App.getInstance().getUserInfo().getExpireAt());

            // Kept in a field so onDestroy can cancel it if the screen is destroyed before the
            // delay ends.
            mSplashTimer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // Cancelling from inside the task lets this run finish and then stops the
                    // timer's thread, so the jump happens once.
                    mSplashTimer.cancel();
                    SplashActivity_v1.this.goToMainActivity();
                }
            };

            // After 1500 ms, run() executes on the timer's own thread, not on the main thread.
            mSplashTimer.schedule(task, 1500);
        } else {
            slideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_login);
            // 40 dp converted to pixels for the screen density; the logo rises by this amount.
            int moveBy = q.rorbin.verticaltablayout.util.DisplayUtil.dp2px(this, 40f);
            // The logo moves up over 1000 ms, and the content layout appears only in the end
            // action.
            ivLogo.animate()
                    .setDuration(1000)
                            .translationY(-moveBy)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            //显示登录注册布局
                            mLayoutContent.setVisibility(View.VISIBLE);
                            mLayoutContent.setAnimation(slideAnimation);
                            mLayoutContent.startAnimation(slideAnimation);

                            // Attached after the slide starts, so the privacy check and button
                            // enabling wait for the slide-in to finish.
                            setupAnimationListener();
                        }
                    });
        }
        // Both buttons start disabled and are enabled only when the slide-in ends; on the
        // auto-login path nothing enables them, because the layout stays hidden there.
        tvLogin.setEnabled(false);
        tvRegister.setEnabled(false);

        //隐私政策
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvPrivacyPolicy.getText().toString());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Skips taps that ClickUtils treats as too quick a repeat, so one tap opens
                // WebActivity only once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The page address travels under load_web_url and the title under TITLE; the
                // second span below uses the same keys with a different page.
                bundle.putString("load_web_url", "https://policy.example/clause/lianlianzj.html");
                bundle.putString("TITLE", getString(R.string.private_policy));
                ActivityNavigator.startActivity(
                        SplashActivity_v1.this,
                        WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Light blue with no underline, so the link still reads as part of the sentence.
                ds.setColor(ClickUtils.getColor(R.color.light_blue));
            }
        };

        //隐私政策（服务条款）
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://policy.example/clause/lianlianzj_SA.html");
                bundle.putString("TITLE", getString(R.string.saprivate_policy));
                ActivityNavigator.startActivity(
                        SplashActivity_v1.this,
                        WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ClickUtils.getColor(R.color.light_blue));
            }
        };

        // Characters 0–5 and 8–12 become the two links, because the setSpan end index is
        // exclusive. setSpan throws if the string is shorter than 13 characters.
        ssb.setSpan(clickableSpan, 0, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(clickableSpan2, 8, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, taps never reach the ClickableSpan onClick methods and the
        // text is only coloured.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyPolicy.setText(ssb);
        // Background drawn behind a link while it is being pressed.
        tvPrivacyPolicy.setHighlightColor(getResources().getColor(R.color.blueSelectBg));
    }

    /**
     * 动画监听
     */
    public final void setupAnimationListener() {
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // first_open defaults to false, so a fresh install, or a user who cancelled
                // before, sees the dialog. It becomes true only through the agree button.
                boolean firstOpen = (boolean) SpUtils.get(SplashActivity_v1.this, "first_open", false);
                if (!firstOpen) {
                    showPrivacyDialog();
                }

                // Enabled whether or not the dialog shows; while the dialog is up it covers the
                // screen and cannot be dismissed, so the buttons are reachable only after
                // agreeing.
                tvLogin.setEnabled(true);
                tvRegister.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 隐私弹窗
     */
    public final void showPrivacyDialog() {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // Inflated with a null parent because the view is given to the dialog window below rather
        // than attached here.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_privacy, null);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvPolicy = (TextView) view.findViewById(R.id.tv_privacy_policy);
        TextView tvConfirm = view.findViewById(R.id.tv_agree);

        //隐私政策（服务条款）
        SpannableStringBuilder ssb = new SpannableStringBuilder(tvPolicy.getText().toString());
        ForegroundColorSpan privSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_006EFF));
        ForegroundColorSpan privSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_006EFF));
        // Offsets 50–55 and 57–62 of the dialog text get the link colour; setSpan throws if that
        // text is shorter than 63 characters.
        ssb.setSpan(privSpan, 50, 56, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(privSpan2, 57, 63, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ClickUtils.getColor(R.color.color_006EFF));
            }

            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://policy.example/clause/lianlianzj.html");
                bundle.putString("TITLE", getString(R.string.private_policy));
                ActivityNavigator.startActivity(
                        SplashActivity_v1.this,
                        WebActivity.class, bundle);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ClickUtils.getColor(R.color.color_006EFF));
            }

            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("load_web_url", "https://policy.example/clause/lianlianzj_SA.html");
                bundle.putString("TITLE", getString(R.string.saprivate_policy));
                ActivityNavigator.startActivity(
                        SplashActivity_v1.this,
                        WebActivity.class, bundle);
            }
        };

        // The clickable spans cover the same ranges as the colour spans. Their updateDrawState
        // changes only the colour, so these links keep the default underline and have no
        // fast-click check.
        ssb.setSpan(clickableSpan, 50, 56, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(clickableSpan2, 57, 63, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setText(ssb);
        tvPolicy.setHighlightColor(getResources().getColor(R.color.blueSelectBg));

        final Dialog dialog = dialogBuilder.create();

        // Shown before setContentView because an AlertDialog builds its own content when first
        // shown, which would replace a view set earlier.
        dialog.show();

        dialog.getWindow().setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor a tap outside closes it, so the user must choose cancel or agree.
        dialog.setCancelable(false);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Declining closes every activity tracked by ActivityStack; first_open stays
                // false, so the dialog returns on the next launch.
                ActivityStack.getInstance().finishAll();
            }
        });

        // Agreeing stores first_open as true, which makes onAnimationEnd skip the dialog on later
        // launches.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记录用户点击同意
                SpUtils.put(SplashActivity_v1.this, "first_open", true);
                dialog.dismiss();
            }
        });
    }

    //跳转到主界面
    public void goToMainActivity() {
        // On the auto-login path this runs from the timer thread, 1.5 s after initTopBar.
        startActivity(new Intent(mContext, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the splash screen, so back from MainActivity does not return here.
        finish();
    }

    @Override
    public void onDestroy() {
        // The timer exists only on the auto-login path, so it may be null. Cancelling it stops a
        // pending jump once the activity is gone.
        if (mSplashTimer != null) {
            mSplashTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Lays out the content below the status bar instead of under it.
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @OnClick({R.id.tvLogin, R.id.tvRegister})
    public void onClick(View view) {
        // A second guard on top of the debouncing listener set up by the binding class.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // One handler serves both bound buttons and branches on the tapped view's id.
        switch (view.getId()) {
            case R.id.tvLogin:
                ActivityNavigator.startActivity(SplashActivity_v1.this, LoginByAccountActivity.class);
                break;
            case R.id.tvRegister:
                ActivityNavigator.startActivity(this, RegisterByPhoneActivity.class);
                break;
        }
    }
}
