/*
 * Abstract base for activities that receive request results as an integer request code plus a
 * string body and that register themselves as click listener.
 */
package com.example.dangerouscargodriver.ui.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 带网络回调的 Activity 基类
 */
public abstract class HttpRequestActivity extends AppCompatActivity {

    //没有请求经由 onHttpResponse 回调，组件不必保存
    protected void initHttpComponent(Class<?> component) {
    }

    protected abstract void initListener();

    protected abstract void onHttpResponse(int request, String response);

    protected abstract void onHttpErrorResponse(int request, String errorResponse);

    protected void setOnClick(View... views) {
        for (View view : views) {
            // The cast throws ClassCastException unless the subclass implements
            // View.OnClickListener.
            view.setOnClickListener((View.OnClickListener) this);
        }
    }
}
