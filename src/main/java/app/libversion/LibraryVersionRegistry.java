package app.libversion;

import ic.b0_2;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** Holds library versions reported at runtime. */
public class LibraryVersionRegistry {

  public static volatile LibraryVersionRegistry instance;

  public final Set<LibraryVersionInfo> versions;

  /** A set type of 1 keeps the insertion order; any other value uses a plain hash set. */
  public LibraryVersionRegistry(int setType) {
    // Only 1 keeps insertion order, which fixes the order describe() lists registered versions in.
    if (setType != 1) {
      this.versions = new HashSet<>();
      return;
    }
    this.versions = new LinkedHashSet<>();
  }

  public void remove(b0_2 item) {
    // The set itself is the lock, as VersionInfoProvider.describe takes it to read the set.
    synchronized (versions) {
      versions.remove(item);
    }
  }
}
