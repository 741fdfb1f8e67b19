package app.extensions

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * The inflater of this parent's context, for inflating its rows.
 */
fun ViewGroup.layoutInflater(): LayoutInflater = LayoutInflater.from(context)
