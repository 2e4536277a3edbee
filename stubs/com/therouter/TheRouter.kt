// Stand-in for the TheRouter library (com.therouter): build(path) gives a Navigator that starts
// the activity registered in the app manifest for the path (an <activity> holding
// <meta-data android:name="therouter.path" android:value="PATH" />) with the collected extras;
// inject(obj) fills the object's public fields / public setters from the Activity's intent extras
// (or the Fragment's arguments) of the same name.
package com.therouter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.lang.reflect.Modifier

object TheRouter {

    @JvmStatic
    fun build(path: String?) = Navigator(path)

    /** 按 extras 的 key 给同名的 public 字段或 public setter 赋值（类型相符才赋值） */
    @JvmStatic
    fun inject(any: Any?) {
        val extras = when (any) {
            is Activity -> any.intent?.extras
            is Fragment -> any.arguments
            else -> null
        } ?: return
        // Every extra is matched by name against public fields and setters, and no annotation is
        // needed; TheRouter itself fills only fields marked @Autowired, whose extra key can differ
        // from the field name.
        for (key in extras.keySet()) {
            @Suppress("DEPRECATION")
            val value = extras.get(key) ?: continue
            var cls: Class<*>? = any!!.javaClass
            while (cls != null && !cls.name.startsWith("android.") && !cls.name.startsWith("androidx.")) {
                if (assign(any, cls, key, value)) break
                cls = cls.superclass
            }
        }
    }

    private fun assign(target: Any, cls: Class<*>, key: String, value: Any): Boolean {
        cls.declaredFields.firstOrNull {
            it.name == key && Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) &&
                    !Modifier.isFinal(it.modifiers) && fits(it.type, value)
        }?.let {
            it.set(target, value)
            return true
        }
        val setter = "set" + key.replaceFirstChar { it.uppercase() }
        cls.declaredMethods.firstOrNull {
            it.name == setter && Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.size == 1 && fits(it.parameterTypes[0], value)
        }?.let {
            it.invoke(target, value)
            return true
        }
        return false
    }

    private fun fits(type: Class<*>, value: Any) =
        (if (type.isPrimitive) type.kotlin.javaObjectType else type).isInstance(value)

    @SuppressLint("PrivateApi")
    internal fun application(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}

class Navigator(private val path: String?) {

    private val extras = Bundle()

    fun with(bundle: Bundle?): Navigator {
        bundle?.let { extras.putAll(it) }
        return this
    }

    fun withInt(key: String?, value: Int): Navigator {
        extras.putInt(key, value)
        return this
    }

    fun withSerializable(key: String?, value: Serializable?): Navigator {
        extras.putSerializable(key, value)
        return this
    }

    /** 找到路径对应的 Activity 的 Intent，没有注册时为 null */
    private fun intent(context: Context): Intent? {
        if (path == null) return null
        @Suppress("DEPRECATION")
        val info = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA)
            .activities?.firstOrNull { it.metaData?.getString("therouter.path") == path } ?: return null
        return Intent().setClassName(info.packageName, info.name).putExtras(extras)
    }

    fun navigation(context: Context?) {
        val ctx = context ?: TheRouter.application()
        val intent = intent(ctx) ?: return
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }

    fun navigation(fragment: Fragment?) {
        val ctx = fragment?.context ?: return
        fragment.startActivity(intent(ctx) ?: return)
    }

    /** 用 Application 启动（NEW_TASK） */
    fun navigation() = navigation(null as Context?)
}
