/*
 * Pairs two type strings with two nullable lists of SetMealModel entries.
 */
package com.example.dangerouscargodriver.bean

class EnterpriseProductsModel {
    var type:String? = null
    var type1:String? = null
    var member:ArrayList<SetMealModel>? = null
    var member1:ArrayList<SetMealModel>? = null
}
