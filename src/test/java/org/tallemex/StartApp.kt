package org.tallemex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.tallemex.ui.main.FirstLaunchWalk

/**
 * Not a test: starts the app from its launcher intent on a fresh install, as a phone does, walks through the splash
 * screen, the onboarding (sign-in skipped) and the terms to the main screen, prints what is in front at each step
 * and writes a screenshot of the main screen to target/screenshot.png (or the path in the system property
 * `screenshot`). Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val main = FirstLaunchWalk(::waitFor) { println("StartApp: $it") }.walk()
        shadowOf(Looper.getMainLooper()).idle()

        val window = main.window.decorView
        val width = window.width.takeIf { it > 0 } ?: 1080
        val height = window.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/screenshot.png").absoluteFile
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("StartApp: screenshot of ${main.javaClass.simpleName} written to $file")
    }
}
