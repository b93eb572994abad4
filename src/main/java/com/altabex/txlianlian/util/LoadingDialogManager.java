/*
 * The singleton keeps at most one loading dialog, remembered together with the context it was
 * shown on and guarded by its own lock; the input, confirm, Lottie and tip dialogs are built fresh
 * on each call with AlertDialog and are not tracked. show may be called from any thread: off the
 * main thread it posts itself to the main looper, and a generation counter lets a later show or
 * dismiss cancel that pending post. dismiss clears the stored dialog before closing it, so show
 * and dismiss may come in any order and any number of times.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The loading dialog (one at a time) and the app's small input / confirm / tip dialogs, all built
 * in code.
 */
public class LoadingDialogManager {

    /** Answer of the input dialog: the entered text. */
    public interface DialogCallback {
        void onConfirm(String text);
    }

    /** Answer of a confirm dialog. */
    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Created with the class, so every caller shares one loading-dialog state.
     */
    private static final LoadingDialogManager INSTANCE = new LoadingDialogManager();
    private Dialog loadingDialog;
    /**
     * Compared by identity in show to skip building a second dialog for the same screen.
     */
    private Context loadingContext;
    /**
     * Raised by every off-main show and by every dismiss; a posted show runs only if nothing
     * raised it since: show posted with 3, then dismiss makes it 4, so the post does nothing.
     */
    private int showGeneration;

    public static LoadingDialogManager getInstance() {
        return INSTANCE;
    }

    private static boolean usable(Context context) {
        // A context that is not an activity always passes; an activity passes only while it is
        // neither finishing nor destroyed, since its window can no longer take a dialog.
        return !(context instanceof Activity) || !(((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /** Shows the loading dialog over that screen (replacing one shown elsewhere). */
    public synchronized void show(Context context) {
        if (context == null || !usable(context)) return;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // callers on a timer thread: the dialog is made on the main thread
            final int generation = ++showGeneration;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The lock is taken again on the main thread so the generation check and the
                // nested show see the same state that dismiss changes; the nested call now takes
                // the main-thread path.
                synchronized (this) {
                    if (generation == showGeneration) show(context);
                }
            });
            return;
        }
        // Same screen already showing means nothing to do; a dialog on another context is
        // dismissed first, which also raises the generation.
        if (loadingDialog != null && loadingDialog.isShowing() && loadingContext == context) return;
        dismiss();
        Dialog dialog = new Dialog(context);
        // Neither back nor an outside touch closes it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        FrameLayout box = new FrameLayout(context);
        // 24 dp of padding, converted with this context's density.
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(box);
        // A transparent window background leaves only the spinner visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog = dialog;
        loadingContext = context;
        dialog.show();
    }

    /** Closes the loading dialog if one is showing; safe to call more than once. */
    public synchronized void dismiss() {
        // Raising the generation here cancels any show still posted from another thread.
        showGeneration++;
        Dialog dialog = loadingDialog;
        loadingDialog = null;
        loadingContext = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                // The fields are already cleared, so even a failed close leaves the manager ready
                // for the next show.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity
            }
        }
    }

    /** Text input dialog: title, hint, whether back/outside closes it. */
    public Dialog showInputDialog(Activity activity, String title, String hint, boolean cancelable, final DialogCallback callback) {
        final EditText input = new EditText(activity);
        input.setHint(hint);
        input.setSingleLine(true);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(input)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The text is read when OK is tapped, not when the dialog is built; cancel has
                    // no listener and only closes.
                    if (callback != null) callback.onConfirm(input.getText().toString());
                })
                .create();
        // Outside touches follow the same flag as the back button.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // Returned so the caller can close it or reach its views later.
        return dialog;
    }

    /** Message with a cancel button and a confirm button in the given colour. */
    public void showConfirmDialog(Activity activity, String message, String confirmText, int confirmColor, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(TextUtils.isEmpty(confirmText) ? activity.getString(android.R.string.ok) : confirmText, (d, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        // AlertDialog creates its buttons only once shown, so the colour is set after show.
        Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (confirm != null) confirm.setTextColor(confirmColor);
    }

    /** A Lottie animation (asset file name) above the content, with one confirm button. */
    public void showLottieDialog(Activity activity, String lottieAsset, String content, String buttonText, boolean cancelable, final ConfirmCallback callback) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        // The animation gets a 120 dp square.
        int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
        // Without an asset name only the text is shown.
        if (!TextUtils.isEmpty(lottieAsset)) {
            LottieAnimationView animation = new LottieAnimationView(activity);
            animation.setAnimation(lottieAsset);
            // A repeat count of -1 loops the animation without end.
            animation.setRepeatCount(-1);
            animation.playAnimation();
            box.addView(animation, new LinearLayout.LayoutParams(size, size));
        }
        TextView text = new TextView(activity);
        text.setText(content);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(box)
                .setCancelable(cancelable)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? activity.getString(android.R.string.ok) : buttonText, (d, which) -> {
                    if (callback != null) callback.onConfirm();
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /** Title (may be empty) and message with one OK button. */
    public void showTipDialog(Activity activity, String title, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null);
        // The title is set only when non-empty, so an empty title leaves the dialog without a
        // title bar.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }
}
