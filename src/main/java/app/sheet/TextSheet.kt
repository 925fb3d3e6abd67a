package app.sheet

/** What a text sheet answers: the value the user chose (for the font sheet, a font file path). */
object TextSheet {
    interface TextListener {
        fun onValueChanged(value: String?)
    }
}
