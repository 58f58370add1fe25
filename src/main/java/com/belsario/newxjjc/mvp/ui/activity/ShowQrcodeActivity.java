/*
 * Draws a QR code of the value RxSPTool.c returns for userName. initView binds the views with
 * ButterKnife, sets the toolbar title and draws once. Each tap on the refresh text reads userName
 * again and redraws. An empty name is still shown as text, but the image is left unchanged.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsario.newxjjc.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jess.arms.mvp.BasePresenter;
import com.vondear.rxtool.RxSPTool;

public class ShowQrcodeActivity extends com.jess.arms.base.b_2<BasePresenter> {
    @BindView(R.id.qr_toolbar) Toolbar mQrToolbar;
    @BindView(R.id.tv_user_name) TextView mTvUserName;
    @BindView(R.id.iv_qr) ImageView mIvQr;
    @BindView(R.id.tv_refresh) TextView mTvRefresh;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_show_qrcode;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run first, because every @BindView field stays null until ButterKnife.bind assigns
        // it.
        ButterKnife.bind(this);
        mQrToolbar.setTitle("我的二维码");
        mTvRefresh.setOnClickListener(v -> drawQrcode());
        drawQrcode();
    }

    private void drawQrcode() {
        String userName = RxSPTool.c(this, "userName");
        mTvUserName.setText(userName);
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        try {
            // 480 by 480 is only the requested size, so the loop below uses the matrix's own width
            // and height.
            BitMatrix matrix = new QRCodeWriter().encode(userName, BarcodeFormat.QR_CODE, 480, 480);
            int width = matrix.getWidth(), height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are packed row by row: point (x, y) goes to index y*width+x, so (3,
                    // 2) in a 480-wide matrix lands at 963. Set modules become black and all
                    // others white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            mIvQr.setImageBitmap(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            // A failed encode only shows a toast, and the previous bitmap stays in the image view.
            showToast("二维码生成失败");
        }
    }
}
