/*
 * Value object for a library name and version string. The constructor rejects null for either with
 * a NullPointerException, which lets equals, hashCode and toString use both fields without checks.
 * equals accepts any LibraryVersionInfo and compares through its getters, so it matches other
 * implementations with the same name and version.
 */
package app.libversion;

import java.util.Objects;

/** Immutable name/version pair of a library. */
public final class LibraryVersion extends LibraryVersionInfo {
  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    Objects.requireNonNull(libraryName, "Null libraryName");
    this.libraryName = libraryName;
    Objects.requireNonNull(version, "Null version");
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersionInfo) {
      LibraryVersionInfo other = (LibraryVersionInfo) o;
      return libraryName.equals(other.getLibraryName()) && version.equals(other.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same two fields as equals, so equal objects get equal hashes.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
