/*
 * Runs a suspend API call in the view model's scope, shows and hides the loading dialog around it,
 * and turns any failure into an ApiException. Each failure passes through handleApiException
 * first, which logs out, opens a dialog or shows a toast depending on the error kind. Only then
 * does the caller's error callback run. Cancellation is rethrown, so neither callback fires for a
 * cancelled scope.
 */
package com.example.dangerouscargodriver.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ActivityUtils
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.base.httputils.converter.error.ApiException
import com.example.dangerouscargodriver.base.viewmodel.BaseViewModel
import com.example.dangerouscargodriver.bean.UserInfo
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.net.ResultResponse
import com.example.dangerouscargodriver.ui.dialog.ErrorOverLimitDialog
import com.example.dangerouscargodriver.ui.dialog.NotLoggedInDialog
import com.example.dangerouscargodriver.ui.dialog.PasswordErrorDialog
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 网络请求：成功回调 success；失败转为 ApiException，按错误类型统一处理后回调 error
 */
fun <T> BaseViewModel.request(
    block: suspend () -> ResultResponse<T>,
    success: (ResultResponse<T>) -> Unit,
    error: (ApiException) -> Unit = {},
    isShowDialog: Boolean = true
) {
    // The dialog is requested before launching, and both the failure path and the success path
    // dismiss it only when isShowDialog is set.
    if (isShowDialog) loadingChange.showDialog.value = "加载中..."
    viewModelScope.launch {
        val result = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (isShowDialog) loadingChange.dismissDialog.value = true
            val exception = e.toApiException()
            // Global handling runs first, so for a token-invalid error the user is already logged
            // out and reset before the caller's error callback sees the exception.
            handleApiException(exception)
            error(exception)
            return@launch
        }
        if (isShowDialog) loadingChange.dismissDialog.value = true
        success(result)
    }
}

/**
 * An HttpException keeps its status code, its message and its raw error body as data. Any other
 * throwable becomes code -1 with a generic network-failure message and empty data.
 */
private fun Throwable.toApiException(): ApiException = when (this) {
    is ApiException -> this
    is HttpException -> ApiException(code(), message(), response()?.errorBody()?.string() ?: "")
    else -> ApiException(-1, "网络连接失败，请稍后重试", "")
}

private fun handleApiException(e: ApiException) {
    // Dialogs need a FragmentActivity on top. If the top activity is missing or is not one, the
    // dialogs are skipped, but logout and the user reset still happen.
    val activity = ActivityUtils.getTopActivity() as? FragmentActivity
    when {
        e.isTokenInvalid() -> {
            AuthController.Instance().logout()
            appViewModel.mUserInfo.value = UserInfo.init()
            // 已有登录弹窗时不再叠加；showNow 立即提交，紧接着失败的请求就能查到它
            activity?.supportFragmentManager?.takeIf { it.findFragmentByTag("NotLoggedInDialog") == null }
                ?.let { NotLoggedInDialog().showNow(it, "NotLoggedInDialog") }
        }
        e.isErrorOverLimit() -> activity?.let {
            ErrorOverLimitDialog(e.userAccountNo()).show(it.supportFragmentManager, "ErrorOverLimitDialog")
        }
        e.isPasswordError() -> activity?.let {
            PasswordErrorDialog(e.message ?: "", e.userAccountNo()).show(it.supportFragmentManager, "PasswordErrorDialog")
        }
        e.isToast() || e.isToastAction() || e.isSystemError() -> e.message?.toast()
    }
}

//错误数据里的账号
private fun ApiException.userAccountNo(): String = runCatching {
    // Reads user_account_no from the nested data object of the error body; any parse failure or
    // missing field yields an empty string.
    JsonParser.parseString(data).asJsonObject.getAsJsonObject("data").get("user_account_no").asString
}.getOrDefault("")
