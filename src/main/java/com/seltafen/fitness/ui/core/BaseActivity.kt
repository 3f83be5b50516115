/*
 * An open Activity subclass with two type parameters that adds no behaviour of its own.
 */
package com.seltafen.fitness.ui.core

import android.app.Activity

open class BaseActivity<B, V> : Activity()
