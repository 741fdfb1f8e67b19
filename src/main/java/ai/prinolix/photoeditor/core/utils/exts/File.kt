/*
 * File system and asset helpers. They check paths, create missing parent directories before a file
 * is written, build FileProvider URIs and read asset text. Most of them report failure by
 * returning false or null instead of throwing.
 */
package ai.prinolix.photoeditor.core.utils.exts

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream

const val APP_FILES_DIR = "AppFilesDir"

fun String.checkFileExistLocally(): Boolean {
    return try {
        val file = File(this)
        file.exists()
    } catch (e: IOException) {
        false
    }
}

fun String.checkFolderExistLocally(): Boolean {
    return try {
        val file = File(this)
        file.exists()
    } catch (e: IOException) {
        false
    }
}

fun String.createDirIfNotExist(): Boolean {
    return try {
        if (!File(this).exists())
            File(this).mkdir()

        true
    } catch (e: IOException) {
        false
    }
}

@Throws(IOException::class)
fun String.createLocalFilePath(): String {
    // For "/a/b/c.jpg" the segments are "", "a", "b" and "c.jpg". The loop creates "/", "/a" and
    // "/a/b" in order, and the function returns "/a/b/c.jpg".
    val listIndexed = this.split(File.separator)
    var path = ""
    // An absolute path stays absolute: its empty first segment is the root.
    for (it in listIndexed.dropLast(1)) {
        path = if (path.isNotEmpty()) File(path, it).path else it.ifEmpty { File.separator }
        if (!path.createDirIfNotExist())
            throw IOException("error creating directory")
    }
    return "$path${File.separator}${listIndexed.last()}"
}

/**
 * The authority is the package name plus ".provider", and it must match a FileProvider declared
 * for the app.
 */
fun Context.getFileProviderUri(file: File): Uri {
    return FileProvider.getUriForFile(this, "${this.packageName}.provider", file)
}

/**
 * @param context Context
 * @return File JSON response as string
 */
fun String.getJsonDataFromAsset(context: Context): String? {
    // A missing or unreadable asset gives null instead of throwing.
    val jsonString: String = try {
        val `is`: InputStream = context.assets.open(this)
        `is`.bufferedReader().use(BufferedReader::readText)
    } catch (ioException: IOException) {
        ioException.printStackTrace()
        return null
    }
    return jsonString
}

/** The same read in the plain call form (path first). */
@JvmName("readJsonDataFromAsset")
fun getJsonDataFromAsset(path: String, context: Context): String? = path.getJsonDataFromAsset(context)
