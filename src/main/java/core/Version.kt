package core

/**
 * A version made of major, minor and patch components, each in the range 0..255.
 *
 * A version has a numeric representation which is calculated as `major * 65536 + minor * 256 + patch`.
 * Thus, the instances are ordered in the same way as their numeric representations.
 *
 * @property major the first component of the version.
 * @property minor the second component of the version.
 * @property patch the third component of the version.
 */
public class Version(
    public val major: Int,
    public val minor: Int,
    public val patch: Int
) : Comparable<Version> {

    init {
        if (major < 0 || major > 255 || minor < 0 || minor > 255 || patch < 0 || patch > 255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
    }

    private val code: Int = (major shl 16) + (minor shl 8) + patch

    public override fun compareTo(other: Version): Int = this.code - other.code

    public override fun equals(other: Any?): Boolean = this === other || other is Version && this.code == other.code

    public override fun hashCode(): Int = code

    public override fun toString(): String = "$major.$minor.$patch"

    public companion object {
        public val CURRENT: Version = Version(1, 5, 31)
    }
}
