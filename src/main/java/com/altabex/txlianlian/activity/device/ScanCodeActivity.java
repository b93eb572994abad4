package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.ViewfinderView;

import e.g.c.k_2;
import e.i.a.h.d0;
import e.o.a.l_2;
import e.o.a.m_2;
import e.o.a.n_2;
import e.o.a.r.d_2;

/**
 * Camera scanning screen built on CaptureActivity. Of its controls, only the back arrow is handled
 * here, and it closes the screen.
 */
public class ScanCodeActivity extends CaptureActivity implements View.OnClickListener{

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.previewView)
    public PreviewView previewView;
    @BindView(R.id.iv_flash)
    public ImageView ivFlash;

    public ViewfinderView viewfinderView;

    /**
     * The layout must contain iv_left, previewView, iv_flash, toolBar and viewfinderView, since
     * each is looked up by id. The binding throws if any of the first three is missing.
     */
    @Override
    public int U() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void X() {
        super.X();

        m_2 config = new m_2();
        config.p(n_2.b);
        config.o(false);
        config.m(0.8f);
        config.n(0);
        config.l(0);

        l_2 cameraConfig = S();
        cameraConfig.j(true);
        cameraConfig.h(true);
        cameraConfig.g(new d_2(config));
    }

    @Override
    public void Y() {
        super.Y();

        // The viewfinder is looked up here rather than bound, so it stays null until this runs.
        viewfinderView = findViewById(R.id.viewfinderView);
        viewfinderView.setLaserStyle(ViewfinderView.LaserStyle.LINE);
    }

    @Override
    public void H() {
    }

    @Override
    public boolean w(k_2 result) {
        return false;
    }

    @Override
    @OnClick({R.id.iv_left, R.id.iv_flash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar =findViewById(R.id.toolBar);
        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(this);
        d0.c(this, toolbar, 0.2f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
