package utils

import android.widget.Toast

object TitleFormatter {
    /** A toast made at start by SplashScreenActivity. */
    lateinit var toast: Toast

    /**
     * A category name as a title: its words, split at underscores or spaces, each with a capital
     * ("sports_cars" becomes "Sports Cars").
     */
    fun formatTitle(name: String): String =
        name.split('_', ' ').filter { it.isNotEmpty() }
            .joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
}
