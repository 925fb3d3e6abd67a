/*
 * Injects a PurchaseSheet; HiltSheetDialog casts its generated component to this.
 */
package app.sheet;

public interface SheetInjector {
    void inject(PurchaseSheet purchaseSheet);
}
