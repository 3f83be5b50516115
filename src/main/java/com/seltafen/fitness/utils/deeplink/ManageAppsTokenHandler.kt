/*
 * Builds a manage-subscription URL from a Firebase token result and opens it in the in-app
 * browser; the class itself is the (GetTokenResult) -> Unit callback.
 */
package com.seltafen.fitness.utils.deeplink

import android.net.Uri
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.utils.startBrowserInternalWithUrl
import com.google.firebase.auth.GetTokenResult

internal class ManageAppsTokenHandler(private val activity: BaseActivity<*, *>) :
  (GetTokenResult) -> Unit {
  override fun invoke(result: GetTokenResult) {
    // With a null token, nothing is opened.
    result.token?.let {
      val url = Uri.parse("https://bff.app.example/")
        .buildUpon()
        .appendPath("manage-subscription")
        .appendPath("app-prod-v1")
        .appendPath("example-app-id")
        .appendQueryParameter("fb-token", it)
        .toString()
      startBrowserInternalWithUrl(activity, url)
    }
  }
}
