/*
 * Declares Retrofit calls to one PHP endpoint: each is a form-encoded POST to api.php with an
 * action query parameter, and each argument goes out as the form field named in its annotation.
 * Each method returns a Call whose body type is the model the reply is read into. The base URL and
 * body conversion come from the Retrofit instance that builds this interface.
 */
package com.android.apiInterface;

import com.android.model.CheckPaymentStatus;
import com.android.model.DeviceIdModel;
import com.android.model.GetStickerSet;
import com.android.model.LoginModel;
import com.android.model.PaymentDetailAPI;
import com.android.model.ShortCuts;
import com.android.model.StickerList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * The action name is sent twice, once in the query string and once as the form field passed by
     * the caller.
     */
    @FormUrlEncoded
    @POST("api.php?action=getStickerSet")
    Call<GetStickerSet> getStickerSet(@Field("action") String action);

    @FormUrlEncoded
    @POST("api.php?action=StickerList")
    Call<StickerList> getStickerList(@Field("sticker_id") String sticker_id);

    @FormUrlEncoded
    @POST("api.php?action=fetchKeyboardDetail")
    Call<ShortCuts> getShortCuts(@Field("action") String action);


    /**
     * The five values are sent as separate form fields, all as strings.
     */
    @FormUrlEncoded
    @POST("api.php?action=login")
    Call<LoginModel> getLoginRespose(@Field("social_id") String social_id,
                                     @Field("email") String email, @Field("device_type") String device_type
            , @Field("device_token") String device_token, @Field("payment_email") String payment_email);


    @FormUrlEncoded
    @POST("api.php?action=saveDeviceToken")
    Call<DeviceIdModel> getDeviceRespose(@Field("device_token") String deviceToken);

    /**
     * The amount and all other payment values are sent as text, so the server must parse the
     * numbers.
     */
    @FormUrlEncoded
    @POST("api.php?action=insertPayment")
    Call<PaymentDetailAPI> paymentApi(@Field("user_id") String user_id,
                                      @Field("currency") String currency,
                                      @Field("order_id") String order_id,
                                      @Field("amount") String amount,
                                      @Field("purchase_token") String purchase_token,
                                      @Field("payment_email") String payment_email);


    @FormUrlEncoded
    @POST("api.php?action=checkPaymentStatus")
    Call<CheckPaymentStatus> checkPaymentStatus(@Field("user_id") String user_id);


}
