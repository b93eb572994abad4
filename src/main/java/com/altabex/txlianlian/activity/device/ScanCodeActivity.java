/*
 * Shows a QR code scanner screen built on the zxing CaptureActivity. initCameraScan limits
 * decoding to QR codes inside a framed area and turns on beep and vibration, and initUI sets the
 * viewfinder's laser to a line. onCreate hooks up the back arrow and styles the title bar. Scan
 * results are not acted on here: the success callback returns false and the failure callback is
 * empty.
 */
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

import com.google.zxing.Result;
import com.altabex.txlianlian.util.StatusBarHelper;
import com.king.zxing.CameraScan;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

public class ScanCodeActivity extends CaptureActivity implements View.OnClickListener{

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.previewView)
    public PreviewView previewView;
    @BindView(R.id.iv_flash)
    public ImageView ivFlash;

    public ViewfinderView viewfinderView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();

        // With full-area scanning off, decoding is limited to a frame sized by the 0.8 ratio; the
        // zero offsets keep that frame unshifted from its default position.
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.QR_CODE_HINTS);
        config.setFullAreaScan(false);
        config.setAreaRectRatio(0.8f);
        config.setAreaRectVerticalOffset(0);
        config.setAreaRectHorizontalOffset(0);

        // Runs after super.initCameraScan so the CameraScan is already set up; the analyzer built
        // from config is what applies the QR-only hints and the area limit.
        CameraScan cameraConfig = getCameraScan();
        cameraConfig.setPlayBeep(true);
        cameraConfig.setVibrate(true);
        cameraConfig.setAnalyzer(new MultiFormatAnalyzer(config));
    }

    @Override
    public void initUI() {
        super.initUI();

        // Looked up directly rather than through @BindView, after super.initUI has set up the
        // layout.
        viewfinderView = findViewById(R.id.viewfinderView);
        viewfinderView.setLaserStyle(ViewfinderView.LaserStyle.LINE);
    }

    @Override
    public void onScanResultFailure() {
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    /**
     * Only the back arrow has an action, which closes the screen; a flash click reaches this
     * method but matches no case.
     */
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
        // The toolbar is found by id and passed with 0.2f to StatusBarHelper.applyTitleBar.
        StatusBarHelper.applyTitleBar(this, toolbar, 0.2f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
