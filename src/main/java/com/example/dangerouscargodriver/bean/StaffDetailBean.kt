package com.example.dangerouscargodriver.bean

/**
 * 受雇员工详情（user/staffDetail）
 */
class StaffDetailBean
