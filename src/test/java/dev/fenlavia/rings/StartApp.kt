package dev.fenlavia.rings

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (the README's start command runs this alone): launches MainActivity, lets the
 * splash finish, prints the texts of the main screen and writes a PNG of the window (a phone of
 * 360 x 740 dp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    @Test
    fun start() {
        val activity = startApp().get()
        waitFor("the ring view") { shownTexts(activity.window.decorView).any { it.contains("mm") } }
        val root = activity.window.decorView
        println("Main screen texts:")
        shownTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to ${file.absolutePath}")
    }
}
