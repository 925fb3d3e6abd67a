// Stand-in for Google Play Billing's BillingClient (not served here): a plain client that answers
// UNPAID. It connects (onBillingSetupFinished(OK) posted on the main looper), returns the
// SkuDetails that a catalogue file lists for the asked ids and type, finds no purchases, and a
// launched purchase flow ends in USER_CANCELED. All listeners are called on the main thread.
//
// Catalogue: a JSON array of SkuDetails JSON objects (see SkuDetails), in the file named by the
// system property "billing.catalogue" (default "stubs/billing/skus.json", relative to the working
// directory), read at each query.
//
// Owned purchases: none, unless test code in this package adds some, through the package-private
// static map ownedPurchases (keyed by SKU type) or the package-private helpers addOwnedPurchase /
// clearOwnedPurchases, or through completeNextFlow (the next launched flow then completes with a
// purchase). Nothing public reaches them, so production code cannot become paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    static final String CATALOGUE_PROPERTY = "billing.catalogue";
    static final String DEFAULT_CATALOGUE = "stubs/billing/skus.json";

    /** Owned purchases by SKU type. Package-private: for test code only. */
    static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();

    /** Test code only: makes the store own {@code purchase} as a product of {@code skuType}. */
    static void addOwnedPurchase(String skuType, Purchase purchase) {
        synchronized (ownedPurchases) {
            List<Purchase> list = ownedPurchases.get(skuType);
            if (list == null) {
                list = new ArrayList<>();
                ownedPurchases.put(skuType, list);
            }
            list.add(purchase);
        }
    }

    /**
     * Test code only: when set, the next launched purchase flow completes with a purchase of the
     * flow's product instead of being cancelled.
     */
    static boolean completeNextFlow;

    /** Test code only: forgets every owned purchase. */
    static void clearOwnedPurchases() {
        synchronized (ownedPurchases) {
            ownedPurchases.clear();
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        @NonNull
        public Builder setListener(@NonNull PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull
        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        @NonNull
        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("A PurchasesUpdatedListener must be set.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("enablePendingPurchases() must be called.");
            }
            return new BillingClient(listener);
        }
    }

    @NonNull
    public static Builder newBuilder(@NonNull Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(@NonNull BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(@NonNull SkuDetailsParams params,
                                     @NonNull SkuDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onSkuDetailsResponse(disconnected(), null));
            return;
        }
        List<SkuDetails> catalogue;
        try {
            catalogue = readCatalogue();
        } catch (Exception e) {
            BillingResult error = result(BillingResponseCode.ERROR,
                    "Could not read the SKU catalogue: " + e);
            post(() -> listener.onSkuDetailsResponse(error, null));
            return;
        }
        ArrayList<SkuDetails> found = new ArrayList<>();
        if (params.skusList != null) {
            for (String sku : params.skusList) {
                for (SkuDetails details : catalogue) {
                    if (details.getSku().equals(sku) && details.getType().equals(params.skuType)) {
                        found.add(details);
                        break;
                    }
                }
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    public void queryPurchasesAsync(@NonNull String skuType,
                                    @NonNull PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        ArrayList<Purchase> owned = new ArrayList<>();
        synchronized (ownedPurchases) {
            List<Purchase> list = ownedPurchases.get(skuType);
            if (list != null) {
                owned.addAll(list);
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), owned));
    }

    /**
     * Shows no purchase screen: returns OK, then the PurchasesUpdatedListener gets USER_CANCELED
     * with a null list.
     */
    @NonNull
    public BillingResult launchBillingFlow(@NonNull Activity activity,
                                           @NonNull BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        if (completeNextFlow) {
            completeNextFlow = false;
            String sku = params.skuDetails.getSku();
            Purchase purchase;
            try {
                purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-"
                        + sku + "\",\"purchaseState\":1,\"acknowledged\":false,\"autoRenewing\":true}", "");
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            addOwnedPurchase(params.skuDetails.getType(), purchase);
            List<Purchase> bought = new ArrayList<>();
            bought.add(purchase);
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), bought));
            return result(BillingResponseCode.OK, "");
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                result(BillingResponseCode.USER_CANCELED, "The user canceled the purchase flow."),
                null));
        return result(BillingResponseCode.OK, "");
    }

    /** Marks the owned purchase with that token acknowledged; ITEM_NOT_OWNED when there is none. */
    public void acknowledgePurchase(@NonNull AcknowledgePurchaseParams params,
                                    @NonNull AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        BillingResult outcome = result(BillingResponseCode.ITEM_NOT_OWNED,
                "No owned purchase has this token.");
        synchronized (ownedPurchases) {
            for (List<Purchase> list : ownedPurchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (!purchase.getPurchaseToken().equals(params.purchaseToken)) {
                        continue;
                    }
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        list.set(i, new Purchase(json.toString(), purchase.signature));
                        outcome = result(BillingResponseCode.OK, "");
                    } catch (Exception e) {
                        outcome = result(BillingResponseCode.ERROR, e.toString());
                    }
                }
            }
        }
        BillingResult finalOutcome = outcome;
        post(() -> listener.onAcknowledgePurchaseResponse(finalOutcome));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED,
                "The billing client is not connected; call startConnection first.");
    }

    private static BillingResult result(int code, @Nullable String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static List<SkuDetails> readCatalogue() throws Exception {
        String path = System.getProperty(CATALOGUE_PROPERTY, DEFAULT_CATALOGUE);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        List<SkuDetails> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new SkuDetails(array.getJSONObject(i).toString()));
        }
        return list;
    }
}
