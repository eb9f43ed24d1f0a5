/*
 * Shows a short toast with the given text.
 */
package unnamed

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun show(context: Context, text: String) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
