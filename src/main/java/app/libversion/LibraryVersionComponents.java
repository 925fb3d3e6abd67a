package app.libversion;

import android.content.Context;

import y6.k_2;

public class LibraryVersionComponents {

  /**
   * Creates a component which provides a {@link LibraryVersion}.
   *
   * @param libraryName name of the library to report
   * @param version string representation of the library's version
   */
  public static y6.c_2<?> createComponent(String libraryName, String version) {
    // Built eagerly, so a null name or version throws here rather than later when the component is
    // used.
    LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
    y6.c_2.b_2 builder = y6.c_2.a(LibraryVersionInfo.class);
    builder.d = 1;
    builder.e = new y6.b_2(libraryVersion, 0);
    return builder.b();
  }

  /**
   * Creates a component which provides a {@link LibraryVersion} whose version is read from the
   * {@link Context}.
   *
   * @param libraryName name of the library to report
   * @param versionExtractor reads the library's version from the context
   */
  public static y6.c_2<?> createComponentWithContext(String libraryName, VersionExtractor<Context> versionExtractor) {
    // Unlike createComponent, the version is read only when the factory runs.
    // LibraryVersionComponent asks the container for a Context, which is the type this entry
    // refers to.
    y6.c_2.b_2 builder = y6.c_2.a(LibraryVersionInfo.class);
    builder.d = 1;
    builder.a(new k_2(Context.class, 1, 0));
    builder.e = new LibraryVersionComponent(libraryName, versionExtractor);
    return builder.b();
  }

  /** Extracts a version string from a value such as the context. */
  public interface VersionExtractor<T> {
    String extract(T value);
  }
}
