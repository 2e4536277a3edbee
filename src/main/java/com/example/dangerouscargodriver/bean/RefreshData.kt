package com.example.dangerouscargodriver.bean

/**
 * 刷新/加载结果
 */
enum class RefreshData {
    SUCCESS,//刷新成功
    LOADSUCCESS,//加载更多成功
    NODATA,//没有更多
    FAIL,//刷新失败
    LOADFAIL//加载更多失败
}
