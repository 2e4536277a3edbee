package com.example.dangerouscargodriver.bean

/**
 * 企业类型（CompanyInfo.co_class_id）
 */
enum class CompanyClassName {
    TRANSPORT,//1 运输企业
    STORAGE,//2 储运
    CHEMICAL,//3 化工
    HAZARDOUSWASTE,//4 危废
    MALLSERVICEPROVIDER//5 商城服务商
}
