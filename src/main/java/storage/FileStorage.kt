package storage

import java.io.File

/**
 * The folder that downloaded files are kept in.
 */
class FileStorage(path: String, val maxFiles: Int) {
    val dir = File(path)
}
