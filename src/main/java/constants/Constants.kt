package constants

object Constants {
    /** The template categories, each a document of Firestore's categorywise_list. */
    val categoryNames = arrayListOf("Business", "Gaming", "Sports")
}
