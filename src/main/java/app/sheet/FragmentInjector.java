/*
 * Injects a PreviewBottomSheet; HiltSheetFragment casts its generated component to this.
 */
package app.sheet;

public interface FragmentInjector {
    void inject(PreviewBottomSheet previewBottomSheet);
}
