package com.elsanor.mobifitnessdemo.api;

import com.elsanor.mobifitnessdemo.api.models.AddPointsResponse;
import com.elsanor.mobifitnessdemo.api.models.settings.FranchiseSettingsJson;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

/** The server's calls, one per line. */
public interface ApiService {
    @GET("franchise/settings") Observable<FranchiseSettingsJson> getFranchiseSettings();
    @POST("customer/points") Observable<AddPointsResponse> addPoints(@Body Map<String, String> body);
    @GET("clubs/{clubId}/salon/groups") Observable<java.util.List<com.elsanor.mobifitnessdemo.api.models.SalonServicesGroup>> getSalonGroups(@retrofit2.http.Path("clubId") long clubId);
    @POST("customer/salon/reserves") Observable<Object> createSalonReserve(@Body Map<String, Object> body);
    @POST("payments/{id}/pay") Observable<com.google.gson.JsonObject> payPurchase(@retrofit2.http.Path("id") String purchaseId);
    @GET("customer/deposits") Observable<java.util.List<com.elsanor.mobifitnessdemo.api.models.Deposit>> getDeposits();
    @GET("customer/debts") Observable<java.util.List<com.elsanor.mobifitnessdemo.api.models.Debt>> getDebts();
    @POST("customer/deposits/{id}/replenish") Observable<com.elsanor.mobifitnessdemo.database.PurchaseDetails> replenishDeposit(@retrofit2.http.Path("id") String depositId, @Body Map<String, Object> body);
    @POST("customer/debts/pay") Observable<Object> payDebts(@Body Map<String, Object> body);
    @POST("customer/achievements/weight") Observable<AddPointsResponse> sendWeightAchievement();
    @GET("customer/deposits/{id}") Observable<com.elsanor.mobifitnessdemo.api.models.Deposit> getDeposit(@retrofit2.http.Path("id") String id);
    @GET("customer/deposits/{id}/history") Observable<java.util.List<com.elsanor.mobifitnessdemo.api.models.HistoryRecord>> getDepositHistory(@retrofit2.http.Path("id") String id, @retrofit2.http.Query("page") int page, @retrofit2.http.Query("size") int size);
    @GET("clubs/{clubId}/nomenclatures") Observable<List<com.elsanor.mobifitnessdemo.database.Nomenclature>> getNomenclatures(@retrofit2.http.Path("clubId") long clubId);
    @POST("customer/skus/{skuId}/debit") Observable<com.elsanor.mobifitnessdemo.api.models.RefNumberResponse> debitSku(@retrofit2.http.Path("skuId") String skuId, @Body Map<String, Object> body);
    @POST("customer/skus/{skuId}/payment") Observable<com.elsanor.mobifitnessdemo.database.PurchaseDetails> getSkuPurchaseDetails(@retrofit2.http.Path("skuId") String skuId, @Body Map<String, Object> body);
    @GET("clubs") Observable<java.util.List<com.elsanor.mobifitnessdemo.api.models.Club>> getClubs();
    @POST("events/{id}/rating") Observable<Object> rateEvent(@retrofit2.http.Path("id") long eventId, @Body Map<String, Object> body);
}
