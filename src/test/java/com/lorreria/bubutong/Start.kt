/*
 * Drives the app from its launcher intent to its main screen under Robolectric with native
 * graphics. It prints the visible texts of each screen and saves a PNG snapshot of each. It
 * resolves the launch activity through the package manager and idles the main looper so the
 * consent dialog is up. It then clicks agree through the dialog's data binding and uses
 * followStarts to build each started activity until the main one appears.
 */
package com.lorreria.bubutong

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorreria.bubutong.databinding.DialogXyBinding
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** START: launch the app like a launcher, show the consent dialog, agree, then show the main screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * Depth-first in child order; a view that is not shown drops its whole subtree, and blank
     * texts are left out.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(root: View, name: String) {
        // The bitmap takes the view's laid-out size, so the view must already be measured; a zero
        // width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so the target folder must exist; PNG is
        // lossless, so the quality 100 is ignored.
        File("target/$name").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START target/$name ${root.width}x${root.height}")
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Null here means the manifest declares no launcher activity, and the !! fails the test.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val splash = Robolectric.buildActivity(cls, intent).setup().get()
        // Runs work posted during setup, so the consent dialog exists before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val dialogRoot = dialog.window!!.decorView
        println("START ${cls.name}, dialog: " + texts(dialogRoot))
        save(dialogRoot, "start-consent.png")

        // agree: the flag is stored, the ad SDK starts and the clod_start event opens the main screen
        androidx.databinding.DataBindingUtil.findBinding<DialogXyBinding>(dialogRoot.findViewById(R.id.hy_cont))!!
            .bwlComitText.performClick()
        val main = followStarts(com.lorreria.bubutong.activity.main.MainActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        val root = main.window.decorView
        println("START ${main.javaClass.name}: " + texts(root))
        save(root, "start.png")
        splash.finish()
    }
}
