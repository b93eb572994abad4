/*
 * Fills an about screen with the app's label, icon and version, all read from the package manager,
 * under a toolbar whose navigation arrow acts as back.
 */
package com.altabex.txlianlian.activity.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;

/**
 * About us: the app's icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {

    public Toolbar toolbar;
    public ImageView ivLogo;
    public TextView tvAppName;
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_version being absent is taken to mean the layout is not in place yet, so it is set
        // here; otherwise calling setContentView again would replace the existing view tree.
        if (findViewById(R.id.tv_version) == null) {
            setContentView(getLayoutId());
        }
        toolbar = findViewById(R.id.toolbar);
        ivLogo = findViewById(R.id.iv_logo);
        tvAppName = findViewById(R.id.tv_app_name);
        tvVersion = findViewById(R.id.tv_version);
        // The toolbar arrow goes through the same back handling as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PackageManager pm = getPackageManager();
        tvAppName.setText(getApplicationInfo().loadLabel(pm));
        ivLogo.setImageDrawable(getApplicationInfo().loadIcon(pm));
        try {
            // Flags 0 asks for the basic package record only, which is enough for versionName; the
            // text is shown with a leading "V".
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            tvVersion.setText("V" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version line is left blank rather than
            // letting the exception end onCreate.
            tvVersion.setText("");
        }
    }
}
