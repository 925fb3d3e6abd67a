package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Builds a space-separated list of "name/version" entries from the library versions given at
 * construction and those held by the {@link LibraryVersionRegistry}.
 */
public class VersionInfoProvider implements VersionInfoSource {
  public final String versionList;
  public final LibraryVersionRegistry registry;

  public VersionInfoProvider(Set<LibraryVersionInfo> versionSet, LibraryVersionRegistry registry) {
    this.versionList = formatVersions(versionSet);
    this.registry = registry;
  }

  /**
   * Joins entries as name/version, separated by single spaces with no trailing space. An empty set
   * gives an empty string. For example, {a 1, b 2} gives "a/1 b/2".
   */
  public static String formatVersions(Set<LibraryVersionInfo> versionSet) {
    StringBuilder builder = new StringBuilder();
    Iterator<LibraryVersionInfo> iterator = versionSet.iterator();
    while (iterator.hasNext()) {
      LibraryVersionInfo versionInfo = iterator.next();
      builder.append(versionInfo.getLibraryName());
      builder.append('/');
      builder.append(versionInfo.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }

  @Override
  public String describe() {
    LibraryVersionRegistry currentRegistry = registry;
    Set<LibraryVersionInfo> dynamicVersions;
    // The wrapper is a read-only view of the registry's set, not a copy; the set formatted below
    // is copied under the same lock, so a concurrent remove cannot change it while it is read.
    synchronized (currentRegistry.versions) {
      dynamicVersions = Collections.unmodifiableSet(currentRegistry.versions);
    }
    // With nothing registered, the construction-time list is returned as is, with no added space.
    if (dynamicVersions.isEmpty()) {
      return versionList;
    }
    StringBuilder builder = new StringBuilder().append(versionList).append(' ');
    LibraryVersionRegistry registryAgain = registry;
    Set<LibraryVersionInfo> registeredVersions;
    synchronized (registryAgain.versions) {
      registeredVersions = new LinkedHashSet<>(registryAgain.versions);
    }
    return builder.append(formatVersions(registeredVersions)).toString();
  }
}
