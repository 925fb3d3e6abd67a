/*
 * Routes clicks from several screens through one listener class: each constructor stores its owner
 * in target and fixes a variant code, and onClick casts target back by that code. The codes are 0
 * for ColorSettingsFragment, 1 for PreviewBottomSheet, 2 for PurchaseSheet, 3 for AllCatFragment,
 * 4 for BrowseActivity, 5 for SingleCatFragment and 6 for Snackbar. Variant 0 reports both
 * gradient colors as one string, variant 1 gates template choice behind premium status, and the
 * rest dismiss a sheet or snackbar, retry, rebuild a list or open the store. The code and the
 * target's type are set together, so the casts in onClick hold.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.jalrizo.video_intro_maker.screens.AllCatFragment;
import com.jalrizo.video_intro_maker.screens.BrowseActivity;
import com.jalrizo.video_intro_maker.screens.SingleCatFragment;

import app.analytics.AnalyticsLogger;
import app.repository.PremiumRepo;
import app.repository.UserRepo;
import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed by the constructor that was called, from 0 to 6, and never changed; it selects both
     * the branch and the cast applied to target.
     */
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object target;

    public /* synthetic */ ActionClickListener(Snackbar snackbar) {
        this.variant = 6;
        this.target = snackbar;
    }

    public /* synthetic */ ActionClickListener(ColorSettingsFragment colorSettingsFragment) {
        this.variant = 0;
        this.target = colorSettingsFragment;
    }

    public /* synthetic */ ActionClickListener(PreviewBottomSheet previewBottomSheet) {
        this.variant = 1;
        this.target = previewBottomSheet;
    }

    public /* synthetic */ ActionClickListener(PurchaseSheet purchaseSheet) {
        this.variant = 2;
        this.target = purchaseSheet;
    }

    public /* synthetic */ ActionClickListener(AllCatFragment allCatFragment) {
        this.variant = 3;
        this.target = allCatFragment;
    }

    public /* synthetic */ ActionClickListener(BrowseActivity browseActivity) {
        this.variant = 4;
        this.target = browseActivity;
    }

    public /* synthetic */ ActionClickListener(SingleCatFragment singleCatFragment) {
        this.variant = 5;
        this.target = singleCatFragment;
    }

    @Override
    public void onClick(View view) {
        // Only constructors set variant, so the default branch is reached only for 6, the Snackbar
        // constructor, and its cast holds.
        switch (variant) {
            case 0: {
                ColorSettingsFragment owner = (ColorSettingsFragment) target;
                // Fails fast when the owner is null, before any field is read.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Both colors as "#<first>#<second>", each eight hex digits, as the readers cut it
                String str = String.format("#%08x#%08x", owner.firstColor, owner.secondColor);
                // With firstColor 0xFFFF0000 and secondColor 0xFF0000FF the callback gets
                // "#ffff0000#ff0000ff". Negative ints print as their unsigned 32-bit hex, so each
                // part is exactly eight lowercase digits.
                owner.callback.onGradientSelected(str);
                return;
            }
            case 1: {
                PreviewBottomSheet owner2 = (PreviewBottomSheet) target;
                int ignored = PreviewBottomSheet.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                UserRepo userRepo = owner2.userControlRepo;
                // userControlRepo must be injected before the click; if it is null the branch ends
                // in UninitializedPropertyAccessException, and the throw null after that call is
                // never reached.
                if (userRepo != null) {
                    // Premium users skip the check. Others are blocked only when
                    // premiumControlRepo marks this template's id as premium.
                    if (!userRepo.hasPremium()) {
                        PremiumRepo premiumRepo = owner2.premiumControlRepo;
                        if (premiumRepo == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("premiumControlRepo");
                            throw null;
                        }
                        if (premiumRepo.isPremium(owner2.template.getId())) {
                            // The purchase sheet opens with no tag on the parent fragment manager.
                            // This preview stays open and the listener is not called, so the user
                            // can choose again after buying.
                            new PurchaseSheet().show(owner2.getParentFragmentManager(), null);
                            return;
                        }
                    }
                    // The listener receives the template before this sheet is dismissed.
                    owner2.listener.onTemplateSelected(owner2.template);
                    owner2.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("userControlRepo");
                throw null;
            }
            case 2: {
                PurchaseSheet owner3 = (PurchaseSheet) target;
                int ignored = PurchaseSheet.ZERO;
                Intrinsics.checkNotNullParameter(owner3, "this$0");
                owner3.dismiss();
                return;
            }
            case 3: {
                ((AllCatFragment) target).retry();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter((BrowseActivity) target, "this$0");
                // The activity itself is passed as the context for opening the store.
                AnalyticsLogger.openStore((BrowseActivity) target);
                return;
            }
            case 5: {
                ((SingleCatFragment) target).setupList();
                return;
            }
            default: {
                Snackbar snackbar = (Snackbar) target;
                Intrinsics.checkNotNullParameter(snackbar, "$snack");
                // Dismisses the very Snackbar this listener was built with, so the action button
                // closes its own bar.
                snackbar.dismiss();
                return;
            }
        }
    }
}
