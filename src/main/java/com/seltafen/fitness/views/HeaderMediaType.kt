/*
 * The kinds of media a header can show: nothing, one image, a carousel or a video.
 */
package com.seltafen.fitness.views

enum class HeaderMediaType {
  NONE,
  IMAGE,
  IMAGE_CAROUSAL,
  VIDEO,
}
