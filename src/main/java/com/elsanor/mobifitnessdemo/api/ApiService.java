/*
 * Declares the server's HTTP endpoints for Retrofit. ApiModule builds the implementation against
 * the stored server URL, so each path here is relative to that base. Every call returns an rx
 * Observable that emits the Gson-parsed body. A non-2xx answer is never emitted as a value,
 * because the client's interceptor turns it into an ApiException. Request bodies are plain maps,
 * which Gson writes out as JSON objects.
 */
package com.elsanor.mobifitnessdemo.api;

import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.api.models.Club;
import com.elsanor.mobifitnessdemo.api.models.Debt;
import com.elsanor.mobifitnessdemo.api.models.Deposit;
import com.elsanor.mobifitnessdemo.api.models.HistoryRecord;
import com.elsanor.mobifitnessdemo.api.models.RefNumberResponse;
import com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup;
import com.elsanor.mobifitnessdemo.api.models.settings.FranchiseSettingsJson;
import com.elsanor.mobifitnessdemo.database.Nomenclature;
import com.elsanor.mobifitnessdemo.database.PurchaseDetails;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/** The server's calls, one per line. */
public interface ApiService {
    @GET("franchise/settings") Observable<FranchiseSettingsJson> getFranchiseSettings();
    @POST("customer/points") Observable<AddPointsResponse> addPoints(@Body Map<String, String> body);
    @GET("clubs/{clubId}/salon/groups") Observable<List<SalonServicesGroup>> getSalonGroups(@Path("clubId") long clubId);
    /**
     * Typed as Object, so Gson parses whatever JSON comes back into generic maps and lists instead
     * of a model.
     */
    @POST("customer/salon/reserves") Observable<Object> createSalonReserve(@Body Map<String, Object> body);
    /**
     * The purchase id goes into the path and the answer stays a raw JsonObject;
     * PaymoFragmentDialog only checks whether this call succeeds or fails.
     */
    @POST("payments/{id}/pay") Observable<JsonObject> payPurchase(@Path("id") String purchaseId);
    @GET("customer/deposits") Observable<List<Deposit>> getDeposits();
    @GET("customer/debts") Observable<List<Debt>> getDebts();
    @POST("customer/deposits/{id}/replenish") Observable<PurchaseDetails> replenishDeposit(@Path("id") String depositId, @Body Map<String, Object> body);
    @POST("customer/debts/pay") Observable<Object> payDebts(@Body Map<String, Object> body);
    @POST("customer/achievements/weight") Observable<AddPointsResponse> sendWeightAchievement();
    @GET("customer/deposits/{id}") Observable<Deposit> getDeposit(@Path("id") String id);
    /**
     * Paging is sent as query parameters: getDepositHistory("d1", 2, 20) requests
     * customer/deposits/d1/history?page=2&size=20.
     */
    @GET("customer/deposits/{id}/history") Observable<List<HistoryRecord>> getDepositHistory(@Path("id") String id, @Query("page") int page, @Query("size") int size);
    @GET("clubs/{clubId}/nomenclatures") Observable<List<Nomenclature>> getNomenclatures(@Path("clubId") long clubId);
    @POST("customer/skus/{skuId}/debit") Observable<RefNumberResponse> debitSku(@Path("skuId") String skuId, @Body Map<String, Object> body);
    /**
     * Sends the same kind of map body as debitSku but returns PurchaseDetails, the object
     * PaymoFragmentDialog takes to pay.
     */
    @POST("customer/skus/{skuId}/payment") Observable<PurchaseDetails> getSkuPurchaseDetails(@Path("skuId") String skuId, @Body Map<String, Object> body);
    @GET("clubs") Observable<List<Club>> getClubs();
    @POST("events/{id}/rating") Observable<Object> rateEvent(@Path("id") long eventId, @Body Map<String, Object> body);
}
