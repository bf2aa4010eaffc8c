/*
 * Wraps the Play Billing client to buy, or recover an existing purchase of, a single subscription
 * product. connect(useRecovery) opens the service connection, and a successful setup queries that
 * product's details. Recovery then looks for an existing purchased subscription before falling
 * back to the purchase flow; otherwise the flow is launched directly. Purchases from the flow
 * arrive in onPurchasesUpdated and, like a recovered purchase, pass through handlePurchase to
 * SubscriptionCallback.onSuccess. Failures along the way call onFail with a message. A failed
 * setup or a disconnect runs retryBillingServiceConnection, whose listener and loop share the
 * tries and isConnectionEstablished fields.
 */
package com.dalnonex.chirpmail.business.account;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BillingClientWrapper implements PurchasesUpdatedListener {

    private static final String TAG = "BillingClientWrapper";
    private Activity activity;
    private BillingClient billingClient;
    private SubscriptionCallback callback;
    /**
     * The only product ID that is queried, matched in details and purchases, and reported to the
     * callback.
     */
    private static final String PRODUCT_ID = "monthly001";
    /**
     * Set by the retry listener when setup succeeds; read by the retry loop as its stop condition.
     */
    private boolean isConnectionEstablished;
    /**
     * Counts retry failures; reset to 0 at the start of each retry run, and the loop stops once it
     * reaches 3.
     */
    private int tries;
    /**
     * Set in connect; queryProductDetails uses it to choose between queryPurchases and
     * launchBillingFlow.
     */
    private boolean useRecovery;

    /**
     * onSuccess gets the product ID, the purchase token and the order ID as subscriptionID, with
     * includeExpiriesd true for a purchase found by the recovery query and false for one from
     * onPurchasesUpdated.
     */
    public interface SubscriptionCallback {
        void onSuccess(String productID, String purchaseToken, String subscriptionID, boolean includeExpiriesd);

        void onFail(String msg);
    }

    /**
     * Constructor method for {@link BillingClientWrapper}
     */
    public BillingClientWrapper(Activity activity, SubscriptionCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The wrapper registers itself as the purchase listener, so results of the launched flow
        // reach onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /**
     * return specific productDetail
     */
    private ProductDetails getProductDetails(List<ProductDetails> productDetails) {
        // Returns the first entry whose ID equals PRODUCT_ID ignoring case, or null for a null
        // list or when nothing matches.
        if (productDetails != null) {
            for (ProductDetails productDetail : productDetails) {
                if (productDetail.getProductId().equalsIgnoreCase(PRODUCT_ID)) {
                    return productDetail;
                }
            }
        }
        return null;
    }

    /**
     * Reports a purchase of the subscription product to the callback.
     */
    private void handlePurchase(Purchase purchase, boolean includeExpiriesd) {
        LogUtil.log(TAG, "handlePurchase(), purchaseToken = [" + purchase.getPurchaseToken() + "]");
        LogUtil.log(TAG, "handlePurchase(), purchaseTime = [" + purchase.getPurchaseTime() + "]");
        LogUtil.log(TAG, "handlePurchase(), packageName = [" + purchase.getPackageName() + "]");
        LogUtil.log(TAG, "handlePurchase(), orderId = [" + purchase.getOrderId() + "]");
        LogUtil.log(TAG, "handlePurchase(), developerPayload = [" + purchase.getDeveloperPayload() + "]");
        LogUtil.log(TAG, "handlePurchase(), signature = [" + purchase.getSignature() + "]");
        LogUtil.log(TAG, "handlePurchase(), purchaseState = [" + purchase.getPurchaseState() + "]");
        LogUtil.log(TAG, "handlePurchase(), quantity = [" + purchase.getQuantity() + "]");
        LogUtil.log(TAG, "handlePurchase(), products = [" + purchase.getProducts() + "]");
        // Only purchases whose product list contains PRODUCT_ID reach the callback; others are
        // just logged.
        if (purchase.getProducts().contains(PRODUCT_ID)) {
            LogUtil.log(TAG, "handlePurchase() called,upload purchase = [" + purchase + "]");
            callback.onSuccess(PRODUCT_ID, purchase.getPurchaseToken(), purchase.getOrderId(), includeExpiriesd);
        }
    }

    private void launchBillingFlow(List<ProductDetails> productDetails) {
        LogUtil.log(TAG, "launchBillingFlow() called with: productDetailsList = [" + productDetails + "]");
        ProductDetails productDetail = getProductDetails(productDetails);
        if (productDetail == null) {
            Log.e(TAG, "launchBillingFlow(),productDetails==null");
            callback.onFail("launchBillingFlow(),productDetails==null");
            return;
        }
        List<ProductDetails.SubscriptionOfferDetails> offerDetailsList = productDetail.getSubscriptionOfferDetails();
        // The first offer's token is used when any offers exist; with none it stays empty and is
        // not set on the builder.
        String offerToken = "";
        if (offerDetailsList != null && offerDetailsList.size() > 0) {
            offerToken = offerDetailsList.get(0).getOfferToken();
        }
        List<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
        BillingFlowParams.ProductDetailsParams.Builder productDetailParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetail);
        if (!TextUtils.isEmpty(offerToken)) {
            productDetailParamsBuilder.setOfferToken(offerToken);
        }
        paramsList.add(productDetailParamsBuilder.build());
        String userId = Store.getString(GlobalCache.getContext(), "100");
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList)
                .setIsOfferPersonalized(true).setObfuscatedAccountId(userId).build();
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
        LogUtil.log(TAG, "launchBillingFlow() called with: billingResult = [" + billingResult + "]");
        // Only a non-OK launch is reported here; the purchase outcome itself arrives later in
        // onPurchasesUpdated.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callback.onFail("launchBillingFlow error,billingResult=" + billingResult);
        }

    }

    /**
     * Query product details.
     */
    private void queryProductDetails() {
        // Needs a ready client; connect only reaches this method after setup reports OK.
        if (!billingClient.isReady()) {
            Log.e(TAG, "billingClient not ready");
            callback.onFail("billingClient not ready");
            return;
        }
        // Product-details support is checked first; without it the chain ends in onFail.
        if (billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.SUBS).build());
            QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList).build();
            billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, list) -> {
                LogUtil.log(TAG, "queryProductDetailsAsync() called with: billingResult = [" + billingResult + "], list = [" + list + "]");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    for (ProductDetails productDetail : list) {

                        LogUtil.log(TAG, "onProductDetail,title = [" + productDetail.getTitle() + "]");
                        LogUtil.log(TAG, "onProductDetail,name = [" + productDetail.getName() + "]");
                        LogUtil.log(TAG, "onProductDetail,description = [" + productDetail.getDescription() + "]");
                        LogUtil.log(TAG, "onProductDetail,productId = [" + productDetail.getProductId() + "]");
                        LogUtil.log(TAG, "onProductDetail,productType = [" + productDetail.getProductType() + "]");

                    }

                    // The details are logged and then the whole list is handed on;
                    // getProductDetails later picks the matching entry.
                    if (useRecovery) {
                        queryPurchases(list);
                    } else {
                        launchBillingFlow(list);
                    }
                } else {
                    callback.onFail("queryProductDetailsAsync,billingResult:" + billingResult);
                }
            });
        } else {
            callback.onFail("Query product detail feature not supported");
        }

    }

    /**
     * A purchased subscription containing PRODUCT_ID is reported with includeExpiriesd true and
     * ends the search; no match, only other states, or a non-OK query all fall through to
     * launchBillingFlow.
     */
    private void queryPurchases(List<ProductDetails> productDetails) {
        LogUtil.log(TAG, "queryPurchases() called");
        QueryPurchasesParams queryPurchasesParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build();
        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> {
            LogUtil.log(TAG, "onQueryPurchasesResponse() called with: billingResult = [" + billingResult + "], list = [" + list + "]");
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                boolean innerOk = false;
                if (list.size() > 0) {
                    for (Purchase p : list) {
                        LogUtil.log(TAG, "onQueryPurchasesResponse() called with: p = [" + p + "]");
                        // Pending and other states are skipped, so only a completed purchase
                        // counts as recovered.
                        if (Purchase.PurchaseState.PURCHASED == p.getPurchaseState()) {
                            if (p.getProducts().contains(PRODUCT_ID)) {
                                handlePurchase(p, true);
                                innerOk = true;
                                break;
                            }
                        }
                    }
                }
                if (!innerOk) {
                    launchBillingFlow(productDetails);
                }
            } else {
                launchBillingFlow(productDetails);
            }
        });
    }

    /**
     * Resets both counters, then calls startConnection in a loop with a listener that only updates
     * the flag and the counter; if the loop ends with no connection, onFail is sent.
     */
    private void retryBillingServiceConnection() {
        LogUtil.log(TAG, "retryBillingServiceConnection() called");
        isConnectionEstablished = false;
        tries = 0;
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                LogUtil.log(TAG, "onBillingServiceDisconnected22() called");
                tries++;
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                LogUtil.log(TAG, "onBillingSetupFinished22() called with: billingResult = [" + billingResult + "]");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtil.log(TAG, "Billing connection retry succeeded.");
                    isConnectionEstablished = true;
                } else {
                    Log.e(TAG, "Billing connection retry failed: " + billingResult);
                    tries++;
                }
            }
        };

        // tries grows when startConnection throws or a listener callback reports a failure or
        // disconnect; for example two exceptions and one failed setup make 3 and end the loop, as
        // does a setup that sets the flag.
        do {
            try {
                billingClient.startConnection(stateListener);
            } catch (Exception e) {
                Log.e(TAG, "connect exception:" + e);
                tries++;
            }
        } while (tries < 3 && !isConnectionEstablished);

        if (!isConnectionEstablished) {
            callback.onFail("Connect Google Play Failed");
        }
    }

    /**
     * Stores useRecovery for queryProductDetails, then starts the connection; an OK setup moves on
     * to the product query, while any other result or a disconnect goes to the retry routine.
     */
    public void connect(boolean useRecovery) {
        this.useRecovery = useRecovery;
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                LogUtil.log(TAG, "onBillingServiceDisconnected() called");
                retryBillingServiceConnection();
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                LogUtil.log(TAG, "onBillingSetupFinished() called with: billingResult = [" + billingResult + "]");
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                } else {
                    retryBillingServiceConnection();
                }
            }
        };
        billingClient.startConnection(stateListener);
    }


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        LogUtil.log(TAG, "onPurchasesUpdated() called with: billingResult = [" + billingResult + "], list = [" + list + "]");
        // Purchases are handled only for an OK result with a non-null list, each with
        // includeExpiriesd false; other responses, such as a user cancel, reach neither callback
        // method.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase p : list) {
                handlePurchase(p, false);
            }
        }
    }
}
