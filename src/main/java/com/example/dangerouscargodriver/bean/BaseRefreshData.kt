package com.example.dangerouscargodriver.bean

/**
 * 分页数据及其加载结果
 */
class BaseRefreshData<T>(var data: T, var loadType: RefreshData)
