package com.example.dangerouscargodriver.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 带网络回调的 Activity 基类
 */
public abstract class HttpRequestActivity extends AppCompatActivity {

    protected Class<?> mHttpComponent;

    protected void initHttpComponent(Class<?> component) {
        mHttpComponent = component;
    }

    protected abstract void initListener();

    protected abstract void onHttpResponse(int request, String response);

    protected abstract void onHttpErrorResponse(int request, String errorResponse);

    protected void setOnClick(View... views) {
        for (View view : views) {
            view.setOnClickListener((View.OnClickListener) this);
        }
    }
}
