/*
 * Reads the ACTIVITY_CHANNEL entry from the app's manifest meta-data.
 */
package unnamed

import com.blankj.utilcode.util.MetaDataUtils

object ActivityChannelHolder {
    fun getActivityChannel(): String = MetaDataUtils.getMetaDataInApp("ACTIVITY_CHANNEL")
}
