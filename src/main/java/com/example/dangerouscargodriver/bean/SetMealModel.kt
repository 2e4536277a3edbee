/*
 * Carries a goods ID, several text fields and a list of option names, and flattens them into a
 * Parcel and rebuilds them through CREATOR in the same fixed order.
 */
package com.example.dangerouscargodriver.bean

import android.os.Parcel
import android.os.Parcelable

/**
 *	amount	String
 *	v_mall_goods_id			Integer	2	v-mall商品ID
 *	num			String	3	自定义序号
 *	desc			String	4	描述
 *	tag			String	5	标签格式：6666000|/|17100
 *	more			Array	6	更多选项名称
 **/
class SetMealModel : Parcelable {
    var v_mall_goods_id: Int? = null//v-mall商品ID
    var amount: String? = null
    var num: String? = null
    var desc: String? = null
    var tag: String? = null
    var more: ArrayList<String>? = null
    override fun describeContents(): Int {
        // Zero, since no file descriptors are written to the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue records the value's type with it, so a null ID survives and is read back as
        // null.
        parcel.writeValue(v_mall_goods_id)
        parcel.writeString(amount)
        parcel.writeString(num)
        parcel.writeString(desc)
        parcel.writeString(tag)
        // A null list is written as null, and createStringArrayList returns null for it.
        parcel.writeStringList(more)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SetMealModel> = object : Parcelable.Creator<SetMealModel> {
            override fun createFromParcel(parcel: Parcel): SetMealModel {
                // Reads the fields in the order writeToParcel wrote them.
                return SetMealModel().apply {
                    // readValue gives back the boxed Integer or null that writeValue stored,
                    // matching the nullable field.
                    v_mall_goods_id = parcel.readValue(Int::class.java.classLoader) as Int?
                    amount = parcel.readString()
                    num = parcel.readString()
                    desc = parcel.readString()
                    tag = parcel.readString()
                    more = parcel.createStringArrayList()
                }
            }

            override fun newArray(size: Int): Array<SetMealModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
