/*
 * Reads a string array resource through a TypedArray, drops entries whose getString is null, and
 * recycles the TypedArray before returning the rest.
 */
package com.telriro.premiumhelper.util

import android.content.Context
import androidx.annotation.ArrayRes

fun resourceArrayToTypedArray(context: Context, @ArrayRes resourceId: Int): Array<String> {
    val typedArray = context.resources.obtainTypedArray(resourceId)
    val list = ArrayList<String?>()
    for (i in 0 until typedArray.length()) {
        list.add(typedArray.getString(i))
    }
    typedArray.recycle()
    return list.filterNotNull().toTypedArray()
}
