package com.example.dangerouscargodriver.bean

/**
 * 用户信息（user/info），appViewModel.mUserInfo 持有
 */
class UserInfo {
    var prompt_page_status: Int? = null//0 时显示入驻成功页
    /**
     * Declared non-null: WorkFragment reads roleInfo.accountType without a safe call.
     */
    var roleInfo: RoleInfo = RoleInfo()//角色信息
    var settled: Settled? = null//入驻信息
    var userInfo: UserInfoBean? = null//账号信息
    var baseInfo: BaseInfo? = null//基础信息

    /**
     * A user read from the server carries an id or a phone; the init() user has neither.
     */
    fun isLogin(): Boolean {
        return baseInfo?.userId != null || !baseInfo?.phone.isNullOrEmpty()
    }

    companion object {
        //未登录用户
        @JvmStatic
        fun init(): UserInfo = UserInfo()
    }

    class RoleInfo {
        var accountType: String? = null//账号类型 1个人 2运输企业 3个体车主 4/5化工企业 6车队管理员 7…
        var roleId: String? = null//角色ID
        var company: Company? = null//所属企业
        var roleName: String? = null//角色名称
    }

    class Company {
        var coId: String? = null//企业ID
        var coName: String? = null//企业名称
    }

    class Settled {
        var auditStatus: String? = null//入驻审核状态 1/2
    }

    class UserInfoBean {
        var verificationStatus: String? = null//认证状态，取值见 CommonConstValue
        var accountPhone: String? = null//账号手机号
    }

    class BaseInfo {
        var userId: Int? = null//用户ID
        var phone: String? = null//手机号
        var name: String? = null//姓名
    }
}
