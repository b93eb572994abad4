/*
 * Declares a dialog with ButterKnife-annotated fields for a title text, a hint text, a loading
 * progress bar and a hint image.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.txlianlian.R;

public class LoadingHintDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.pb_loading_dialog)
    ProgressBar pbLoading;
    @BindView(R.id.img_hint)
    ImageView imgHint;

    protected LoadingHintDialog() {
        super(null);
    }
}
