/*
 * Starts ApiServer, asks the package manager for the launch intent, loads that activity's class by
 * name and takes it through create, start and resume. Once the main looper is drained, the
 * window's decor view is drawn into a bitmap of the same size and compressed to PNG. The
 * qualifiers give a screen of 360dp by 720dp at xhdpi, which has two pixels per dp, so the screen
 * is 720 by 1440 pixels.
 */
package com.telravio.privacy

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper

import apiserver.ApiServer

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (left out of the test run): launches the manifest's launcher
 * activity under Robolectric, with the app's server stand-in up, and writes a PNG of its first screen
 * to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Started first, so that any requests the launcher makes at startup have a server to
        // reach.
        ApiServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start, resume and visible, so its views are
        // attached and laid out.
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Runs the tasks posted to the main looper during startup, so their results appear in the
        // drawing.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // createBitmap throws if the decor view has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics mode makes this draw real pixels instead of leaving the bitmap blank.
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; the target folder must already exist, or
        // outputStream throws.
        val file = File("target/start-screen.png")
        // use closes the stream even if compress fails; PNG is lossless, so the quality value of
        // 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: ${launcher.name} drawn to ${file.absolutePath}")
    }
}
