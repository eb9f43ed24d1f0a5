/*
 * A singleton hands out a policy router, which opens the user agreement or privacy policy by
 * sending an ACTION_VIEW intent for a URL kept in string resources.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.midaza.shortvideo.greathit.R

class RouterManager private constructor() {
    fun getPolicyRouter() = PolicyRouter

    companion object {
        private val instance = RouterManager()

        fun getInstance() = instance
    }
}

object PolicyRouter {
    fun openUserAgreement(activity: Activity) = open(activity, R.string.user_agreement_url)

    fun openPrivacyPolicy(activity: Activity) = open(activity, R.string.privacy_policy_url)

    /**
     * The url argument is a string resource id, not an address; if no app can handle the intent,
     * startActivity throws ActivityNotFoundException.
     */
    private fun open(activity: Activity, url: Int) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(url))))
}
