/*
 * Reads the CHANNEL and BASE_CHANNEL entries from the app's manifest meta-data.
 */
package unnamed

import android.content.Context

import com.blankj.utilcode.util.MetaDataUtils

object ChannelUtils {
    fun getChannel(context: Context): String = MetaDataUtils.getMetaDataInApp("CHANNEL")

    fun getBaseChannel(context: Context): String = MetaDataUtils.getMetaDataInApp("BASE_CHANNEL")
}
