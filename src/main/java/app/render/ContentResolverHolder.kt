/*
 * Holds a context and the content resolver read from it once, at construction.
 */
package app.render

import android.content.ContentResolver
import android.content.Context

class ContentResolverHolder(val context: Context) {
    val contentResolver: ContentResolver = context.contentResolver
}
