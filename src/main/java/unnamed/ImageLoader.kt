package unnamed

import android.app.Activity
import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import java.util.concurrent.Executors

/** Loads off the main thread; a view shows its newest request, a failed one changes nothing. */
class ImageLoader private constructor(private val activity: Activity) {
    private lateinit var url: String

    fun load(url: String) = apply { this.url = url }

    fun into(view: ImageView) {
        view.tag = this
        executor.execute {
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull()
            if (bitmap != null) activity.runOnUiThread { if (view.tag === this) view.setImageBitmap(bitmap) }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()

        fun with(activity: Activity) = ImageLoader(activity)
    }
}
