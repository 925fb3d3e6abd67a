package core

/**
 * The type with only one value: the UnitValue object.
 */
public object UnitValue {
    /** Returns the string `"kotlin.Unit"`. */
    override fun toString(): String = "kotlin.Unit"
}
