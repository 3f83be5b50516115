/*
 * Robolectric tests for the HeaderMediaModel factories, for a model's round trip through a
 * parcelled Intent, and for ManageAppsTokenHandler starting a browser intent. The round-trip
 * checks use the parcelled helper. The token test reads started intents from the activity's shadow
 * after each handler call.
 */
package com.seltafen.fitness

import android.content.Intent
import android.os.Parcel
import com.google.firebase.auth.GetTokenResult
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.utils.deeplink.ManageAppsTokenHandler
import com.seltafen.fitness.views.HeaderMediaModel
import com.seltafen.fitness.views.HeaderMediaType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
  @Test
  fun headerFactories() = with(HeaderMediaModel) {
    // One shared lambda goes on both sides, so the data-class equality compares the same instance
    // and not two different lambdas.
    val click: (Intent) -> Unit = {}
    assertEquals(HeaderMediaModel(HeaderMediaType.NONE, "t"), getHeaderModel("t"))
    assertEquals(HeaderMediaModel(HeaderMediaType.IMAGE, "t", listOf("u"), 2f), getImageHeaderMediaModel("t", "u", 2f))
    val urls = listOf("a", "b")
    assertEquals(HeaderMediaModel(HeaderMediaType.IMAGE_CAROUSAL, "t", urls), getImageCarousalHeaderMediaModel("t", urls))
    // Every flag is passed as true, so the expected model sets each positional Boolean to true.
    assertEquals(
      HeaderMediaModel(HeaderMediaType.VIDEO, "t", listOf(""), 1f, click, true, true, true),
      getVideoHeaderMediaModel("t", fullscreenClicked = click, isLoading = true, isMuted = true, isSquare = true)
    )
  }

  @Test
  fun headerSurvivesIntentParcel() {
    // The callback writes an extra, so after parcelling the test can tell whether a working
    // callback came back.
    val model = HeaderMediaModel.getVideoHeaderMediaModel("t", "v", { it.putExtra("clicked", true) }, isMuted = true)
    val back = parcelled(model)
    // Copying the original callback back in makes equals check every other field; the callback is
    // then checked by invoking it.
    assertEquals(model, back.copy(videoFullScreenClicked = model.videoFullScreenClicked))
    val clicked = Intent()
    back.videoFullScreenClicked(clicked)
    assertTrue(clicked.getBooleanExtra("clicked", false))
    // The activity is only built, not set up, because it is needed just as a captured reference.
    val activity = Robolectric.buildActivity(BaseActivity::class.java).get()
    // Checks that a callback capturing an Activity does not stop the other fields from
    // round-tripping.
    val held = parcelled(model.copy(videoFullScreenClicked = { activity.startActivity(it) }))
    assertEquals(model, held.copy(videoFullScreenClicked = model.videoFullScreenClicked))
  }

  private fun parcelled(model: HeaderMediaModel): HeaderMediaModel {
    val parcel = Parcel.obtain()
    Intent().putExtra("h", model).writeToParcel(parcel, 0)
    // Writing leaves the position at the end, so it is rewound before the Intent is read back.
    parcel.setDataPosition(0)
    return Intent.CREATOR.createFromParcel(parcel).getParcelableExtra("h", HeaderMediaModel::class.java)!!
  }

  @Test
  fun tokenOpensManageSubscription() {
    val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
    // A null token must start nothing.
    ManageAppsTokenHandler(activity)(GetTokenResult(null))
    assertNull(shadowOf(activity).nextStartedActivity)
    ManageAppsTokenHandler(activity)(GetTokenResult("a b/c"))
    val started = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, started.action)
    // The token "a b/c" is URL-encoded into the query: the space becomes %20 and the slash becomes
    // %2F.
    val url = "https://bff.app.example/manage-subscription/app-prod-v1/example-app-id?fb-token=a%20b%2Fc"
    assertEquals(url, started.dataString)
  }
}
