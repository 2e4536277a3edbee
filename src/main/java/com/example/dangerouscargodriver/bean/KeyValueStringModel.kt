/*
 * Serializable pair of nullable strings; equality and copy come from data class.
 */
package com.example.dangerouscargodriver.bean

import java.io.Serializable

data class KeyValueStringModel(var key:String?, var value:String?) : Serializable {
}
