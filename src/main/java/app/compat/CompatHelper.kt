/*
 * Shared helpers for sorted-array lookups, vector path strings, parent-activity navigation,
 * instant-app detection and preference writes. Path strings are turned into PathNode arrays by
 * parsePathData and then into a Path by createPath; canInterpolatePaths and deepCopyNodes work on
 * those arrays. getParentIntent and getParentActivityIntent both resolve the parent through
 * getParentActivityName. isInstantApp2 is the only member that reads or writes the appContext and
 * instantAppCache fields, and it holds the object's lock while it does.
 */
package app.compat

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.core.content.edit
import build.BuildInfo
import concurrency.DispatcherPool
import exceptions.HashableSource
import lists.EmptyListHolder
import app.store.DataStoreRepository
import support.ContextProvider
import support.PreferenceStoreFactory
import support.ScopeFactory
import vector.PathNode

object CompatHelper {

    /**
     * Application context for which instantAppCache was last computed; compared by identity to
     * decide whether the cache still applies.
     */
    var appContext: Context?=null
    /**
     * Cached instant-app answer; null until isInstantApp2 has finished computing it.
     */
    var instantAppCache : Boolean?=null

     /**
      * Shared zero-length arrays that callers can use instead of allocating a new empty array.
      */
     val EMPTY_INTS = IntArray(0)
    val EMPTY_LONGS = LongArray(0)
    val EMPTY_OBJECTS = arrayOfNulls<Any>(0)
    /**
     * Searches the first size slots of an ascending array; returns the match index, or the bitwise
     * inverse of the insertion point when absent. Example: [1,3,5], value 4 ends with leftIndex 2
     * and returns -3.
     */
    fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
        var leftIndex = 0
        var rightIndex = size - 1

        while (leftIndex <= rightIndex) {
            // An unsigned shift halves the sum correctly even if leftIndex + rightIndex overflows
            // Int.
            val centerIndex = (leftIndex + rightIndex) ushr 1

            val centralValue = array[centerIndex]

            if (centralValue < value) {
                leftIndex = centerIndex + 1
            } else if (centralValue <= value) {
                return centerIndex
            } else {
                rightIndex = centerIndex - 1
            }
        }

        // The result is always negative here, which separates "not found" from any real index;
        // inverting it again gives the insertion point.
        return leftIndex.inv()
    }

 /**
  * Same search as binarySearchInt for long values, with the array passed first.
  */
 fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
        var leftIndex = 0
        var rightIndex = size - 1

        while (leftIndex <= rightIndex) {
            val centerIndex = (leftIndex + rightIndex) ushr 1

            val centralValue = array[centerIndex]

            if (centralValue < value) {
                leftIndex = centerIndex + 1
            } else if (centralValue <= value) {
                return centerIndex
            } else {
                rightIndex = centerIndex - 1
            }
        }

        return leftIndex.inv()
    }

    /**
     * Two node arrays can be interpolated only if both are non-null, have the same length and each
     * pair of nodes has the same type and the same number of points.
     */
    fun canInterpolatePaths(nodes1: Array<PathNode>?, nodes2: Array<PathNode>?): Boolean {
        if (nodes1 == null || nodes2 == null) return false
        else if (nodes1.size != nodes2.size) return false

            for (i in nodes1.indices) {
                if (nodes1[i].type != nodes2[i].type || nodes1[i].points.size != nodes2[i].points.size) {
                    return false
                }
            }

        return true
    }

    fun checkArgument(message: String?, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(message)
        }
    }

    fun requireNonNull(obj: Any?) {
        if (obj == null) {
            throw NullPointerException("Argument must not be null")
        }
    }

    /**
     * Returns the first n floats of o; if n exceeds o.size the tail is zero-filled, and a negative
     * n throws IllegalArgumentException.
     */
    fun copyOfFloats(o: FloatArray, n: Int): FloatArray {
        if (n < 0) {
            throw IllegalArgumentException()
        }
        val from = 0
        val to = n
        val original = o
        val end = original.size
        if (from > end) {
            throw ArrayIndexOutOfBoundsException()
        }
        val n1 = to - from
        // Copies only as many values as the source holds, so FloatArray(n1) keeps zeros beyond
        // that.
        val m = Math.min(n1, end - from)
        val copy = FloatArray(n1)
        System.arraycopy(original, from, copy, 0, m)
        return copy
    }

    /**
     * Splits the string at every letter except e and E, which belong to exponents; each segment's
     * first character becomes the node type and the rest becomes its numbers. Example: "M0 0Z"
     * gives an M node with [0,0] and a Z node with no data.
     */
    fun parsePathData(pathData: String): Array<PathNode> {
          val list = ArrayList<PathNode>()

        var start = 0
        var end = 1

        var currentIndex = 0

        // start marks the current command letter and end scans forward to the next one.
        while (end < pathData.length) {
            // Move to the end of the current segment operation
            while (end < pathData.length &&
                !((((pathData[end] - 'A') * (pathData[end] - 'Z') <= 0) ||
                    ((pathData[end] - 'a') * (pathData[end] - 'z') <= 0)) &&
                    (pathData[end] != 'e') &&
                    (pathData[end] != 'E'))
            ) {
                end++
            }
            // Trims the surrounding whitespace and control characters, so a segment made only of
            // spaces is skipped.
            val segment = pathData.substring(start, end).trim { it <= ' ' }
            if (segment.isNotEmpty()) {
                val processedData = when (segment[0]) {
                    'z', 'Z' -> FloatArray(0) // Empty data for 'z' or 'Z'
                    else -> {
                        try {
                            // A segment cannot hold more numbers than characters, so its length is
                            // a safe upper bound; copyOfFloats trims the unused slots afterwards.
                            val currentData = FloatArray(segment.length)
                            currentIndex = 0
                            var pos = 1
                            // Index 0 is the command letter, so number parsing starts at 1.
                            while (pos < segment.length) {
                                // Find where the next number ends
                                var endPosition = pos
                                var endWithNegOrDot = false
                                var secondDot = false
                                var isExponential = false
                                var foundSeparator = false
                                while (endPosition < segment.length) {
                                    when (segment[endPosition]) {
                                        ' ', ',' -> {
                                            foundSeparator = true
                                            isExponential = false
                                        }
                                        '-' -> {
                                            // A minus sign that is not the first character of the
                                            // number and does not follow an exponent starts a new
                                            // number. Example: "M1-2" parses as 1 and -2, while
                                            // "1e-5" stays a single number.
                                            if (endPosition != pos && !isExponential) {
                                                endWithNegOrDot = true
                                                foundSeparator = true
                                            }
                                            isExponential = false
                                        }
                                        '.' -> {
                                            // A second dot also starts a new number, so "0.5.5"
                                            // parses as 0.5 and .5.
                                            if (!secondDot) {
                                                secondDot = true
                                            } else {
                                                endWithNegOrDot = true
                                                foundSeparator = true
                                            }
                                            isExponential = false
                                        }
                                        'e', 'E' -> {
                                            isExponential = true
                                        }
                                        else -> {
                                            isExponential = false
                                        }
                                    }
                                    if (foundSeparator) break
                                    endPosition++
                                }
                                if (pos < endPosition) {
                                    currentData[currentIndex++] =
                                        segment.substring(pos, endPosition).toFloat()
                                }
                                // When the number was ended by a minus sign or a dot, that
                                // character is kept as the start of the next number; a space or
                                // comma is skipped.
                                pos = if (endWithNegOrDot) endPosition else endPosition + 1
                            }
                            // Shrinks the buffer to the count actually parsed.
                            copyOfFloats(currentData, currentIndex)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$segment\"", e)
                        }
                    }
                }
                list.add(PathNode(segment[0], processedData))
            }
            // The next segment starts at the letter just found.
            start = end
            end++
        }

        // Covers a command letter that is the last character of the string, which the loop exits
        // before adding, as with the Z in "M0 0Z".
        if ((end - start == 1) && (start < pathData.length)) {
            list.add(PathNode(pathData[start], FloatArray(0)))
        }
        return list.toTypedArray()
    }

    /**
     * Errors from parsePathData propagate with the failing segment in the message; errors from
     * nodesToPath are rewrapped here with the whole path string.
     */
    fun createPath(pathData: String): Path {
        val path = Path()
        val nodes: Array<PathNode> = parsePathData(pathData)
        try {
            PathNode.nodesToPath(nodes, path)
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $pathData", e)
        }
        return path
    }

    /**
     * Builds a new array of the same length, each element made by PathNode's one-argument
     * constructor from the matching source node.
     */
    fun deepCopyNodes(source: Array<PathNode>): Array<PathNode> {
        val copy = Array(source.size) { PathNode(source[it]) }
        return copy
    }

    /**
     * Starts from the hash of the descriptor's name and folds in each element in order. With no
     * elements, the result is the name's hash alone.
     */
    fun HashableSource.computeHash(): Int {
        var hash = descriptor().name().hashCode()
        for (index in 0 until descriptor().elementCount()) {
            val type = descriptor().elementAt(index)
            // Multiplying by 31 before adding makes the result depend on element order.
            hash = 31 * hash + type.hashCode()
        }
        return hash
    }

    fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return ResourceManagerInternal.get().getDrawable(context, resId)
    }

    /**
     * Prefers the framework's parentActivityIntent, then falls back to the manifest lookup in
     * getParentActivityName.
     */
    fun getParentIntent(activity: Activity): Intent? {
        val parentActivityIntent = activity.parentActivityIntent
        if (parentActivityIntent != null) {
            return parentActivityIntent
        }
        // A NameNotFoundException for the activity's own component is rethrown as
        // IllegalArgumentException.
        val parentName = try {
            getParentActivityName(activity, activity.componentName)
        } catch (e: PackageManager.NameNotFoundException) {
            throw IllegalArgumentException(e)
        }
        if (parentName == null) {
            return null
        }
        val target = ComponentName(activity, parentName)
        return try {
            if (getParentActivityName(activity, target) == null) {
                // A parent that has no parent of its own is started as a main activity; otherwise
                // only its component is set.
                Intent.makeMainActivity(target)
            } else {
                Intent().setComponent(target)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A parent name that does not resolve is logged and treated as having no parent.
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '$parentName' in manifest")
            null
        }
    }

    /**
     * Same resolution as the fallback in getParentIntent, but the parent is looked up in
     * componentName's package and lookup failures are thrown to the caller.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentActivityIntent(context: Context, componentName: ComponentName): Intent? {
        val parentName = getParentActivityName(context, componentName) ?: return null
        val target = ComponentName(componentName.packageName, parentName)
        return if (getParentActivityName(context, target) == null) {
            Intent.makeMainActivity(target)
        } else {
            Intent().setComponent(target)
        }
    }

    /**
     * Uses the manifest parentActivityName attribute if set, otherwise the
     * android.support.PARENT_ACTIVITY meta-data, otherwise null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentActivityName(context: Context, componentName: ComponentName): String? {
        // Lookup includes meta-data and disabled components
        val activityInfo: ActivityInfo = context.packageManager
            .getActivityInfo(componentName, if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072)
        val parentActivityName = activityInfo.parentActivityName
        if (parentActivityName != null) {
            return parentActivityName
        }
        val metaData: BaseBundle = activityInfo.metaData ?: return null
        val string = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
        // A name starting with '.' is relative to the package, so ".Main" in package a.b becomes
        // "a.b.Main".
        return if (string[0] == '.') context.packageName + string else string
    }

    /**
     * Creates a preference store backed by "<name>.preferences_pb" in the app's files directory,
     * with no migrations.
     */
    fun createDataStore(context:Context, name: String):DataStoreRepository{
        val produceFile = { context.filesDir.resolve("$name.preferences_pb") }
        val migrations = EmptyListHolder.EMPTY
        // The store's coroutine scope runs on the IO dispatcher pool under a newly created job.
        val scope = ScopeFactory.create(DispatcherPool.io + ContextProvider.newJob())
        return DataStoreRepository(
            PreferenceStoreFactory.create(
                null,
                migrations,
                scope,
                produceFile)
        )
    }


    /**
     * Synchronized because the check and the update of the two cache fields must happen together.
     */
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val applicationContext = context.applicationContext

        // The cached answer is reused only while the same application context instance is passed
        // in.
        if (appContext != null && instantAppCache != null && appContext === applicationContext) {
            return instantAppCache!!
        }

        instantAppCache = null

        // From Android O the package manager answers directly; older releases are detected by
        // whether the runtime class can be loaded.
        if (BuildInfo.isAtLeastO()) {
            instantAppCache = applicationContext.getPackageManager().isInstantApp()
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (ignored: ClassNotFoundException) {
                instantAppCache = false
            }
        }
        appContext = applicationContext

        return instantAppCache!!
    }

    /**
     * Writes one value with commit = false, so the change is applied asynchronously instead of
     * committed synchronously.
     */
    fun putPreference(key: String, b: Any?,editor: SharedPreferences) {
        when (b) {
            // Putting a null string removes the key from SharedPreferences.
            null -> editor.edit(commit = false, action = { putString(key, b as? String) })
            is String -> editor.edit(commit = false, action = { putString(key, b as? String) })
            is Int -> editor.edit(commit = false, action = { putInt(key, b) })
            is Boolean -> editor.edit(commit = false,  action = { putBoolean(key, b) })
            is Float -> editor.edit(commit = false,  action = { putFloat(key, b) })
            is Long -> editor.edit(commit = false,  action = { putLong(key, b) })
            else -> {
                // Any other value type, for example Double or a Set, throws instead of being
                // stored.
                throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

}
