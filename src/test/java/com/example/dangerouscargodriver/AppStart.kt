package com.example.dangerouscargodriver

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.LinearLayout
import android.widget.TextView
import com.example.dangerouscargodriver.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): `mvn -q test -Dtest=AppStart [-Dapp.account=PHONE] [-Dapp.tab=0..4]`.
 * Starts the server stand-in, runs BaseApplication + MainActivity in Robolectric as a user would
 * (signed in as app.account when given, then a tap on bar item app.tab), saves the screen to
 * target/start-screen.png and prints the texts shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val server = startServer()
        System.getProperty("app.account").orEmpty().takeIf { it.isNotEmpty() }?.let { signIn(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = Integer.getInteger("app.tab", 0)
        if (tab != 0) activity.findViewById<LinearLayout>(R.id.ll_compass)!!.getChildAt(tab).performClick()
        val until = System.currentTimeMillis() + 4_000
        idleUntil("the screen to load") { System.currentTimeMillis() > until }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        // dialog windows over the activity: dimmed behind, centred as their gravity puts them
        val windows = WindowManagerGlobal.getInstance().let { wm -> wm.viewRootNames.map { wm.getRootView(it) } }
        for (dialog in windows - root) {
            canvas.drawColor(0x66000000)
            canvas.save()
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val png = File("target/start-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to ${png.absolutePath}\nTexts shown:")
        windows.forEach { printTexts(it) }
        server.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
