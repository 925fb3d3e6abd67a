/*
 * Component factory used by LibraryVersionComponents.createComponentWithContext. When called, it
 * takes the Context from the given container and runs the version extractor on it. It then returns
 * a new LibraryVersion pairing that version with the stored library name.
 */
package app.libversion;

import android.content.Context;

import y6.s_2;

/** Creates a {@link LibraryVersion} whose version is read from the {@link Context}. */
public final class LibraryVersionComponent implements y6.f_2 {

  public final String libraryName;
  public final LibraryVersionComponents.VersionExtractor<Context> versionExtractor;

  @Override
  public final Object a(y6.d_2 container) {
    String name = this.libraryName;
    String version = versionExtractor.extract(((s_2) container).a(Context.class));
    return new LibraryVersion(name, version);
  }

  public LibraryVersionComponent(String libraryName, LibraryVersionComponents.VersionExtractor<Context> versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }
}
