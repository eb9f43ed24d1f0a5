package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtils {
    fun getChannel(context: Context): String? = metaData(context, "CHANNEL")

    fun getBaseChannel(context: Context): String? = metaData(context, "BASE_CHANNEL")

    private fun metaData(context: Context, name: String) = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData?.getString(name)
}
