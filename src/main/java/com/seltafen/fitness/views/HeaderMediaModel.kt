/*
 * Describes what a screen header shows: a title plus either nothing, one image, an image carousel
 * or a video with its playback flags. The companion builders fill only the fields each media type
 * uses. writeToParcel and Creator.createFromParcel must write and read the fields in the same
 * order, so adding a field means changing both.
 */
package com.seltafen.fitness.views

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

data class HeaderMediaModel(
  val mediaType: HeaderMediaType,
  val headerTitle: String,
  var mediaUrl: List<String>? = emptyList(),
  val mediaAspect: Float = 1f,
  val videoFullScreenClicked: (Intent) -> Unit = {},
  var videoInLoadingState: Boolean = false,
  val videoIsMuted: Boolean = false,
  val videoIsSquare: Boolean = false,
) : Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(mediaType.name)
    out.writeString(headerTitle)
    // A null mediaUrl is written as a null list, and createStringArrayList reads it back as null.
    out.writeStringList(mediaUrl)
    out.writeFloat(mediaAspect)
    // A callback that can't be serialized, such as one holding an activity, goes as null and is
    // read back as the default no-op.
    out.writeSerializable((videoFullScreenClicked as? Serializable)?.takeIf {
      // This trial serialization into a throwaway buffer catches lambdas that are Serializable but
      // capture values that aren't, which would otherwise throw inside writeSerializable.
      runCatching { ObjectOutputStream(ByteArrayOutputStream()).writeObject(it) }.isSuccess
    })
    // Each boolean is written as 1 or 0, and the reader treats any nonzero int as true.
    out.writeInt(if (videoInLoadingState) 1 else 0)
    out.writeInt(if (videoIsMuted) 1 else 0)
    out.writeInt(if (videoIsSquare) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HeaderMediaModel> = Creator()

    fun getHeaderModel(title: String) =
      HeaderMediaModel(HeaderMediaType.NONE, title)

    fun getImageHeaderMediaModel(title: String, imageUrl: String, imageAspect: Float = 1f) =
      HeaderMediaModel(HeaderMediaType.IMAGE, title, listOf(imageUrl), mediaAspect = imageAspect)

    fun getImageCarousalHeaderMediaModel(title: String, imageUrlList: List<String>) =
      HeaderMediaModel(
        HeaderMediaType.IMAGE_CAROUSAL,
        title,
        imageUrlList
      )

    /**
     * The single video URL is wrapped in a one-element list, the same shape the single-image
     * builder uses.
     */
    fun getVideoHeaderMediaModel(
      title: String,
      video: String = "",
      fullscreenClicked: (Intent) -> Unit,
      isLoading: Boolean = false,
      isMuted: Boolean = false,
      isSquare: Boolean = false,
    ) = HeaderMediaModel(
      HeaderMediaType.VIDEO,
      title,
      listOf(video),
      videoFullScreenClicked = fullscreenClicked,
      videoInLoadingState = isLoading,
      videoIsMuted = isMuted,
      videoIsSquare = isSquare
    )
  }

  class Creator : Parcelable.Creator<HeaderMediaModel> {
    override fun createFromParcel(parcel: Parcel): HeaderMediaModel {
      return HeaderMediaModel(
        HeaderMediaType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readFloat(),
        (parcel.readSerializable() as? (Intent) -> Unit) ?: {},
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
      )
    }

    override fun newArray(size: Int): Array<HeaderMediaModel?> {
      return arrayOfNulls(size)
    }
  }

}
