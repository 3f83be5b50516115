/*
 * Opens a URL by starting an ACTION_VIEW intent for the parsed URI from the given context.
 */
package com.seltafen.fitness.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

fun startBrowserInternalWithUrl(context: Context, url: String) {
  context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
