/*
 * Declares, as a Retrofit service interface, the HTTP endpoints the app calls for users, devices,
 * cards, accounts, confirmation codes, payments, templates, contracts and multi-transfer. Retrofit
 * builds each request from a method's annotations: @Path arguments fill URL placeholders, @Query
 * arguments become the query string, @Body objects are serialized by the instance's converter, and
 * @Field arguments form an urlencoded body under @FormUrlEncoded. Newer calls live under "v1/" and
 * mostly take request objects, while many calls outside it post flat form fields. The interface
 * holds no state between calls; each returned Call runs once through execute or enqueue and must
 * be cloned to retry.
 */
package com.lanlalio.app.a.api;

import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.request.AccountOpenBase;
import com.lanlalio.app.a.api.model.accounts.request.AccountSetName;
import com.lanlalio.app.a.api.model.accounts.response.CurrentAccount;
import com.lanlalio.app.a.api.model.accounts.response.IndividualAccount;
import com.lanlalio.app.a.api.model.cards.CardList;
import com.lanlalio.app.a.api.model.cards.FindCard;
import com.lanlalio.app.a.api.model.cards.modern.request.AmountAccountHolder;
import com.lanlalio.app.a.api.model.cards.modern.response.CardBalance;
import com.lanlalio.app.a.api.model.cards.modern.response.CardDetailsInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardStatement;
import com.lanlalio.app.a.api.model.cards.modern.response.CommissionHolder;
import com.lanlalio.app.a.api.model.confirmation.request.CheckPhoneRequest;
import com.lanlalio.app.a.api.model.confirmation.request.SecretTimeKeyRequest;
import com.lanlalio.app.a.api.model.confirmation.response.SecretTimeKey;
import com.lanlalio.app.a.api.model.confirmation.response.SignCode;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.api.model.confirmation.response.SignedMessage;
import com.lanlalio.app.a.api.model.contracts.ContractDetails;
import com.lanlalio.app.a.api.model.contracts.ContractList;
import com.lanlalio.app.a.api.model.contracts.ContractOnlineLimitInfo;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.ConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.request.SignedConfirmCreditRequest;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.field.CreditRequestField;
import com.lanlalio.app.a.api.model.contracts.credits.online.response.notification.CreditNotificationRow;
import com.lanlalio.app.a.api.model.courses.CoursesCommercial;
import com.lanlalio.app.a.api.model.courses.cross.CoursePack;
import com.lanlalio.app.a.api.model.devices.DeviceLogInfo;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.api.model.mobilepay.request.MobilePay;
import com.lanlalio.app.a.api.model.mobilepay.response.MerchantCodeInfo;
import com.lanlalio.app.a.api.model.mobilepay.response.MobilePaymentResult;
import com.lanlalio.app.a.api.model.multitransfer.request.RegisterMultiTransferRequest;
import com.lanlalio.app.a.api.model.multitransfer.request.SendMultiTransferRequest;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferClient;
import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferInfo;
import com.lanlalio.app.a.api.model.notification.request.NotificationLogRequest;
import com.lanlalio.app.a.api.model.notification.request.NotificationSubscribeRequest;
import com.lanlalio.app.a.api.model.operations.BankInfo;
import com.lanlalio.app.a.api.model.operations.PayorderCommission;
import com.lanlalio.app.a.api.model.operations.check.RechargeCardCommission;
import com.lanlalio.app.a.api.model.operations.check.RechargeCardLimitResponse;
import com.lanlalio.app.a.api.model.operations.request.OperationMetaRequest;
import com.lanlalio.app.a.api.model.operations.request.OperationReactionRequest;
import com.lanlalio.app.a.api.model.operations.request.send.MoneySendCommissionRequest;
import com.lanlalio.app.a.api.model.operations.request.send.MoneySendRequest;
import com.lanlalio.app.a.api.model.operations.response.OperationExplained;
import com.lanlalio.app.a.api.model.payments.form.calc.FormCalc;
import com.lanlalio.app.a.api.model.payments.form.in.FormIn;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentMake;
import com.lanlalio.app.a.api.model.payments.form.make.PaymentResponse;
import com.lanlalio.app.a.api.model.payments.form.out.FormOut;
import com.lanlalio.app.a.api.model.payments.form.provider.data.Message;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.api.model.payments.form.rric.FormRric;
import com.lanlalio.app.a.api.model.payments.groups.Groups;
import com.lanlalio.app.a.api.model.payments.groups.Payment;
import com.lanlalio.app.a.api.model.payments.templates.Template;
import com.lanlalio.app.a.api.model.payments.templates.type_1.PayOrderTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_2.RricTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_4.ExchangeTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_5.CardTemplateInfo;
import com.lanlalio.app.a.api.model.payments.templates.type_6.TransferTemplateInfo;
import com.lanlalio.app.a.api.model.qr.response.QrDeeplinkInfo;
import com.lanlalio.app.a.api.model.templates.Templates;
import com.lanlalio.app.a.api.model.templates.save.SaveTemplate;
import com.lanlalio.app.a.api.model.token.OAuthToken;
import com.lanlalio.app.a.api.model.user.request.BlockUserRequest;
import com.lanlalio.app.a.api.model.user.request.ChangePasswordRequest;
import com.lanlalio.app.a.api.model.user.response.UserInfo;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Methods here only describe requests, and a Retrofit instance's create call supplies the
 * implementation. Every path below is relative, with no leading slash, so it resolves under the
 * base URL's own path; a leading slash would resolve against the host root instead.
 */
public interface LanlalioApi {

    String FORM_URLENCODED_UTF8 = "Content-Type:application/x-www-form-urlencoded; charset=UTF-8";

    /*
     * App Server
     */

    @GET("v1/user/info")
    Call<UserInfo> getUserInfo();

    /**
     * Lists logged-in devices as DeviceLogInfo entries; the two DELETE calls after it each target
     * one device by an id placed in the URL path.
     */
    @GET("v1/user/devices")
    Call<List<DeviceLogInfo>> getLoggedDevices();

    /**
     * deviceId is percent-encoded into a single path segment, so a "/" inside it becomes %2F
     * rather than a new segment. A null deviceId makes Retrofit throw IllegalArgumentException
     * before any request is sent.
     */
    @DELETE("v1/user/device/{deviceId}")
    Call<Status> blockDevice(@Path("deviceId") String deviceId);

    /**
     * Uses the same device path as blockDevice with a trailing "session" segment, e.g. deviceId
     * "abc" gives "v1/user/device/abc/session"; both are DELETE calls with no body.
     */
    @DELETE("v1/user/device/{deviceId}/session")
    Call<Status> revokeTokensForDevice(@Path("deviceId") String deviceId);

    /**
     * Posts a BlockUserRequest as the body, serialized by the converter the Retrofit instance was
     * built with.
     */
    @POST("v1/user/block")
    Call<Status> blockIBForUser(@Body BlockUserRequest data);

    /**
     * A form call that answers with an OAuthToken rather than a Status. signKey and signValue are
     * Longs, so each is written as its decimal string. An argument passed as null is left out of
     * the form entirely rather than sent empty.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("v1/user/unblock")
    Call<OAuthToken> unblockIBForUserAndGetAuthToken(
            @Field("username") String username,
            @Field("password") String password,
            @Field("device_id") String deviceId,
            @Field("device_info") String deviceInfo,
            @Field("sign_key") Long signKey,
            @Field("sign_value") Long signValue
    );

    /**
     * Posts a ChangePasswordRequest object as the body, unlike the unblock call above, which sends
     * its password as a plain form field.
     */
    @POST("v1/user/password")
    Call<Status> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    @FormUrlEncoded
    @POST("v1/user/sign/main")
    Call<Status> changeMainSignType(@Field("id") String id);

    @GET("v1/user/sign/types")
    Call<List<SignType>> getSignTypes();

    /**
     * A POST that answers with data, a SecretTimeKey, rather than the Status most calls in this
     * group return.
     */
    @POST("v1/user/sign/secret")
    Call<SecretTimeKey> getSecretTimeKey(@Body SecretTimeKeyRequest secretTimeKeyRequest);

    /**
     * The Java parameter idBranch is sent under the form key "branch". Like changeMainSignType,
     * this call carries no explicit charset header.
     */
    @FormUrlEncoded
    @POST("v1/user/payment/branch")
    Call<Status> changePayBranch(@Field("branch") String idBranch);

    @POST("v1/user/notification/token")
    Call<Status> updateToken(@Body NotificationSubscribeRequest data);

    @POST("v1/user/notification/result")
    Call<Status> logNotification(@Body NotificationLogRequest data);

    /**
     * The caller builds the RequestBody, so it chooses both the media type and the content. The
     * raw ResponseBody comes back unparsed and must be closed after reading, or OkHttp does not
     * release the underlying connection.
     */
    @POST("v1/user/image")
    Call<ResponseBody> uploadImage(@Body RequestBody photo);

    /**
     * The QR payload goes into the "qr" query parameter, and Retrofit percent-encodes it, so the
     * raw decoded string can be passed as is.
     */
    @GET("v1/qr")
    Call<QrDeeplinkInfo> getQrCodeDeeplinkInfo(@Query("qr") String qrEncodedString);

    /**
     * Shares GET v1/transactions with getTransactionDetail; the two differ only in which query
     * parameters they fill. An argument passed as null is omitted, and the rest keep parameter
     * order: accountId 5, quantity 20, offset 40 and the others null give
     * "v1/transactions?account=5&fetch=20&offset=40".
     */
    @GET("v1/transactions")
    Call<List<OperationExplained>> getLastTransactions(
            @Query("account") Long accountId,
            @Query("system") String system,
            @Query("card_id") Long cardId,
            @Query("fetch") Integer quantity,
            @Query("offset") Integer offset
    );

    @POST("v1/transactions/meta")
    Call<Status> updateTransactionMeta(@Body OperationMetaRequest data);  // прочитано/не прочитано

    @POST("v1/transactions/reaction")
    Call<Status> updateTransactionReaction(@Body OperationReactionRequest data); // Нажатие на "дизлайк" и "лайк"

    /**
     * Hits the same endpoint and returns the same List type as getLastTransactions, but sends only
     * posting and hold. A null value is dropped, e.g. postingId 10 with holdId null gives
     * "v1/transactions?posting=10".
     */
    @GET("v1/transactions")
    Call<List<OperationExplained>> getTransactionDetail(
            @Query("posting") Long postingId,
            @Query("hold") Long holdId
    );

    /*
     * Cards MD
     */

    @GET("v1/cards")
    Call<List<CardInfo>> getCards();

    @POST("v1/cards/{system}/{card_id}/details")
    Call<CardDetailsInfo> getCardDetails(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Body SignedMessage signedDataDto
    );

    /**
     * The state string becomes the last path segment, e.g. system "s", cardId 7 and state "x" give
     * "v1/cards/s/7/x". The interface accepts any string here, and a null in any path argument
     * throws before sending.
     */
    @PUT("v1/cards/{system}/{card_id}/{state}")
    Call<Status> cardChangeLockState(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Path("state") String state,
            @Body SignedMessage signedMessage
    );

    /**
     * The Java parameter named state fills the {action} placeholder, which follows a fixed
     * "contactless" segment.
     */
    @PUT("v1/cards/{system}/{card_id}/contactless/{action}")
    Call<Status> cardChangeContactlessState(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Path("action") String state,
            @Body SignedMessage signedMessage
    );

    /**
     * Has the same signature as cardChangeContactlessState and differs only in the fixed
     * "overdraft" segment, so calling the wrong one of the two still compiles but reaches the
     * other endpoint.
     */
    @PUT("v1/cards/{system}/{card_id}/overdraft/{action}")
    Call<Status> cardChangeOverdraftState(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Path("action") String state,
            @Body SignedMessage signedMessage
    );

    /**
     * Takes three path values, e.g. system "s", cardId 7 and accountId 12 give
     * "v1/cards/s/7/account/12"; Long ids are written as plain decimal digits.
     */
    @PUT("v1/cards/{system}/{card_id}/account/{account_id}")
    Call<Status> cardAddAccount(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Path("account_id") Long accountId,
            @Body SignedMessage signedMessage
    );

    @PUT("v1/cards/{system}/{card_id}/counterreset")
    Call<Status> cardResetPin(
            @Path("system") String system,
            @Path("card_id") Long cardId
    );

    /**
     * A plain GET built only from path values; cardGetStatement below uses the same two
     * placeholders and returns a list instead.
     */
    @GET("v1/cards/{system}/{card_id}/balance")
    Call<CardBalance> cardGetBalance(
            @Path("system") String system,
            @Path("card_id") Long cardId
    );

    @GET("v1/cards/{system}/{card_id}/statement")
    Call<List<CardStatement>> cardGetStatement(
            @Path("system") String system,
            @Path("card_id") Long cardId
    );

    /**
     * Posts the same AmountAccountHolder type that cardWithdraw posts to the path without
     * "/commission". Both calls take identical arguments and differ in path and result type.
     */
    @POST("v1/cards/{system}/{card_id}/withdraw/commission")
    Call<CommissionHolder> cardGetWithdrawCommission(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Body AmountAccountHolder amountAccountHolder
    );

    @POST("v1/cards/{system}/{card_id}/withdraw")
    Call<Status> cardWithdraw(
            @Path("system") String system,
            @Path("card_id") Long cardId,
            @Body AmountAccountHolder amountAccountHolder
    );

    /*
     * Accounts MD
     */

    @GET("v1/accounts")
    Call<List<CurrentAccount>> getCurrentAccounts(
            @Query("special") boolean special
    );

    /**
     * Takes no parameters, unlike getCurrentAccounts above, whose primitive boolean "special"
     * can't be null and so is always sent as "true" or "false".
     */
    @GET("v1/accounts/individual")
    Call<List<IndividualAccount>> getIndividualAccounts();

    /**
     * The Java parameter flag fills the segment after "overdraft", e.g. id 3 and flag "f" give
     * "v1/accounts/3/overdraft/f". Like the card calls, it carries a SignedMessage body.
     */
    @POST("v1/accounts/{id}/overdraft/{flag}")
    Call<Status> changeAccountSaldoType(
            @Path("id") Long id,
            @Path("flag") String flag,
            @Body SignedMessage data
    );

    /**
     * A GET with the currency code as an Integer query value; a null currency drops the parameter,
     * leaving bare "v1/accounts/new/check".
     */
    @GET("v1/accounts/new/check")
    Call<Status> checkAccountOpen(@Query("currency") Integer currency);

    @POST("v1/accounts/new")
    Call<Status> submitAccountOpen(@Body AccountOpenBase data);

    @POST("v1/accounts/name")
    Call<Status> setAccountName(@Body AccountSetName data);

    /**
     * The {id} placeholder sits inside a segment, which Retrofit allows: id 42 with from "a", to
     * "b" and periodLogName null gives "v1/reports/account42-statement.pdf?from=a&to=b". The
     * ResponseBody holds the raw file and must be closed after reading.
     */
    @GET("v1/reports/account{id}-statement.pdf")
    Call<ResponseBody> getAccountStatement(
            @Path("id") Long id,
            @Query("from") String from,
            @Query("to") String to,
            @Query("period_logname") String periodLogName
    );

    /**
     * The operation string picks the path segment, and sendMoneyCommission uses the same segment
     * plus "/commission". Each posts its own request type: MoneySendRequest here,
     * MoneySendCommissionRequest there.
     */
    @POST("v1/accounts/send/{operation}")
    Call<Status> sendMoney(
            @Path("operation") String operation,
            @Body MoneySendRequest data
    );

    @POST("v1/accounts/send/{operation}/commission")
    Call<CommissionHolder> sendMoneyCommission(
            @Path("operation") String operation,
            @Body MoneySendCommissionRequest data
    );

    /*
     * Confirmation
     * */

    @POST("v1/user/phone/check")
    Call<SignCode> getSignCodeForPhone(@Body CheckPhoneRequest phoneRequest);

    /**
     * signType is an optional query value; passing null requests "v1/user/sign/code" with no type
     * parameter.
     */
    @GET("v1/user/sign/code")
    Call<SignCode> getSignCode(@Query("type") String signType);

    /**
     * Sends credentials as form fields under the UTF-8 header and returns the same SignCode type
     * as getSignCode, though it sends no "type" value.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("v1/user/sign/code/blocked")
    Call<SignCode> getSignCodeBlocked(@Field("username") String username, @Field("password") String password, @Field("device_id") String deviceId);

    /*
     * Logic
     */

    // Conversion.svc
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("conversion/make/")
    Call<Status> makeConversion(
            @Field("fromId") String fromId,
            @Field("toId") String toId,
            @Field("sum") String sum,
            @Field("sumTo") String sumTo,
            @Field("course") String course,
            @Field("authType") String authType,
            @Field("session") String session,
            @Field("sessionKey") String sessionKey,
            @Field("scnId") String scnId
    );

    /**
     * Two GETs sit on neighbouring paths: "courses" returns one CoursesCommercial object, while
     * "course" below returns a list of CoursePack.
     */
    @GET("conversion/courses")
    Call<CoursesCommercial> getCoursesCommercial();

    @GET("conversion/course")
    Call<List<CoursePack>> getCourseCommercial();

    // Online credits
    @GET("v1/credits/online")
    Call<List<CreditRequestField>> getAvailableOnlineCredits();

    /**
     * A POST that answers with data: posting a ConfirmCreditRequest yields a list of
     * CreditNotificationRow. issuanceCredit posts the separate SignedConfirmCreditRequest type.
     */
    @POST("v1/credits/online/notification")
    Call<List<CreditNotificationRow>> getOnlineCreditNotification(@Body ConfirmCreditRequest body);

    @GET("v1/credits/online/message")
    Call<Message> getCreditMessage();

    /**
     * Shares its path with getAvailableOnlineCredits; the HTTP method alone, POST here and GET
     * there, selects the endpoint.
     */
    @POST("v1/credits/online")
    Call<Status> issuanceCredit(@Body SignedConfirmCreditRequest body);

    /**
     * Unlike its neighbours, this path has no "v1/" prefix.
     */
    @GET("contract/limits/online")
    Call<List<ContractOnlineLimitInfo>> getOnlineLimits();

    // Fines
    @GET("v1/fines/my")
    Call<List<MVDResponse>> getMyFines();

    // Payment
    @GET("v1/payments/in")
    Call<FormIn> getInForm(@Query("id") Long idGroup);

    /**
     * getOutForm and getCalcForm both post the same RequestForm type to different paths, answering
     * with FormOut and FormCalc respectively.
     */
    @POST("v1/payments/out")
    Call<FormOut> getOutForm(@Body RequestForm body);

    /**
     * The query key is "id" although the Java value is a QR-encoded string; Retrofit
     * percent-encodes it.
     */
    @GET("v1/payments/rric")
    Call<FormRric> getRricForm(@Query("id") String qrEncodedString);

    @POST("v1/payments/calculate")
    Call<FormCalc> getCalcForm(@Body RequestForm body);

    /**
     * Answers with a list of PaymentResponse for a single PaymentMake body.
     */
    @POST("v1/payments/pay")
    Call<List<PaymentResponse>> makePayment(@Body PaymentMake body);

    /**
     * Both query values are optional Longs, and a null one is dropped, e.g. branchId 2 with payId
     * null gives "v1/payments/groups?branch=2".
     */
    @GET("v1/payments/groups")
    Call<Groups> getGroups(
            @Query("branch") Long branchId, // В поле branch передаем id группы (на самом деле в таблице branches контейнер для групп)
            @Query("parent") Long payId     // В поле parent передаем id платежа (на самом деле в таблице payments контейнер для платежей)
    );

    /**
     * Shares its path with findPaymentByTag. This call sends "name" and a Long branch, while the
     * other sends "tag" and an Integer branch; q "tax" with branch 4 gives
     * "v1/payments/find?name=tax&branch=4", and spaces in q are percent-encoded.
     */
    @GET("v1/payments/find")
    Call<List<Payment>> findList(
            @Query("name") String q,
            @Query("branch") Long branch     // id ветки (на самом деле группа)
    );

    @GET("v1/payments/find")
    Call<List<Payment>> findPaymentByTag(
            @Query("tag") String tag,
            @Query("branch") Integer branch     // id ветки (на самом деле группа)
    );

    // SaveTemplate.svc
    @GET("payment/template/{id}")
    Call<RequestForm> getTemplate(@Path("id") Long idTemplate);

    /**
     * fastPaymentsSettingsPage is a nullable Boolean: TRUE sends "?fastPaymentsSettingsPage=true",
     * and null sends no query at all.
     */
    @GET("payment/template")
    Call<Templates> getTemplates(@Query("fastPaymentsSettingsPage") Boolean fastPaymentsSettingsPage);

    /**
     * The GET, POST and DELETE template calls share "payment/template" with or without an id
     * segment; the HTTP method picks the action.
     */
    @POST("payment/template")
    Call<Status> paymentToTemplate(@Body SaveTemplate body);

    @DELETE("payment/template/{id}")
    Call<Status> deleteTemplate(@Path("id") Long idTemplate);

    /**
     * Mixes a path value with a form field: idTemplate 9 and newName "Rent" post name=Rent to
     * "payment/template/9/name".
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/template/{id}/name")
    Call<Status> renameTemplate(@Path("id") Long idTemplate, @Field("name") String newName);

    /**
     * This call and the four getTemplate calls after it each post one idTemplate form field. They
     * differ only in path and in the type argument of the Template wrapper they return, so the
     * caller must pick the call that matches the template's kind.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/getTemplateRricPaymentsOutform")
    Call<Template<RricTemplateInfo>> getTemplateRric(@Field("idTemplate") Long idTemplate);

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/getTemplatePayorderOutform")
    Call<Template<PayOrderTemplateInfo>> getTemplatePayorderOutform(@Field("idTemplate") Long idTemplate);

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/getTemplateCards")
    Call<Template<CardTemplateInfo>> getTemplateCards(@Field("idTemplate") Long idTemplate);

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/getTemplateTransfer")
    Call<Template<TransferTemplateInfo>> getTemplateTransfer(@Field("idTemplate") Long idTemplate);

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/getTemplateExchange")
    Call<Template<ExchangeTemplateInfo>> getTemplateExchange(@Field("idTemplate") Long idTemplate);

    // OperationService.svc
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/loanpay/")
    Call<Status> creditRepayment(
            @Field("contractId") Long idContract,
            @Field("accountNum") String accountNum,
            @Field("sum") String sum,
            @Field("sumToPay") String sumToPay,
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue
    );

    /**
     * Takes the same parameters as creditRepayment above and differs only in path. All four amount
     * and session values are Strings, so the compiler won't catch a swapped argument.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/getLoan/")
    Call<Status> creditTranche(
            @Field("contractId") Long idContract,
            @Field("accountNum") String accountNum,
            @Field("sum") String sum,
            @Field("sumToPay") String sumToPay,
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue
    );

    /**
     * The Java parameter accountNum is sent as "from", and segment is a Long written in decimal.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/adddeposit/")
    Call<Status> depositFund(
            @Field("segment") Long segment,
            @Field("from") String accountNum,
            @Field("sum") String sum,
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue
    );

    /**
     * Sends the same fields as depositFund plus "payPercent", filled from the Java parameter
     * payProcent. A null payProcent leaves that field out, so the form then matches depositFund's
     * shape.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/paydeposit/")
    Call<Status> depositWithdrawal(
            @Field("segment") Long segment,
            @Field("from") String accountNum,
            @Field("sum") String sum,
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue,
            @Field("payPercent") String payProcent
    );

    /**
     * accountFrom and accountTo map to the "debet" and "credit" keys. This call names its session
     * pair "session"/"sessionKey", not the "idSession"/"sessionValue" used by the neighbouring
     * operation calls.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/transfer/")
    Call<Status> transfer(
            @Field("debet") String accountFrom,
            @Field("credit") String accountTo,
            @Field("sum") String sum,
            @Field("purpose") String purpose,
            @Field("authType") String authType,
            @Field("session") String session,
            @Field("sessionKey") String sessionKey
    );

    /**
     * SUM is a BigDecimal written with toString, so its scale carries through: 150.50 with scale 2
     * is sent as "150.50".
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/payorder/")
    Call<Status> payorder(
            @Field("VID") String VID, // (Резидент - 0, Нерезидент - 1, Банк - 2, КПР - 3)
            @Field("PAYER_ACCOUNT") String payerAccount,
            @Field("BENEFICIAR_NAME") String beneficiarName,
            @Field("BENEFICIAR_ACCOUNT") String beneficiarAccount,
            @Field("BENEFICIAR_FISCAL_CODE") String beneficiarFiscalCode,
            @Field("PAYMENT_PURPOSE") String paymentPurpose,
            @Field("SUM") BigDecimal sum,
            @Field("typePurposePayorder") Integer typePurposePayorder, // Платежное поручение (4 вида{Вначале вид 2})
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue
    );

    /**
     * Takes the same payment fields as payorder, in the same order, but none of the authType,
     * idSession or sessionValue fields.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/checkPayorder/")
    Call<Status> checkPayorder(
            @Field("VID") String VID, // (Резидент - 0, Нерезидент - 1, Банк - 2, КПР - 3)
            @Field("PAYER_ACCOUNT") String payerAccount,
            @Field("BENEFICIAR_NAME") String beneficiarName,
            @Field("BENEFICIAR_ACCOUNT") String beneficiarAccount,
            @Field("BENEFICIAR_FISCAL_CODE") String beneficiarFiscalCode,
            @Field("PAYMENT_PURPOSE") String paymentPurpose,
            @Field("SUM") BigDecimal sum,
            @Field("typePurposePayorder") Integer typePurposePayorder // Платежное поручение (4 вида{Вначале вид 2})
    );

    /**
     * maskedCardNumber goes out as "cardNumber". sum and currency are Strings here, whereas
     * rechargeCardCommissionRup below takes a BigDecimal sum and an Integer currency id.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/makeCardPay")
    Call<Status> rechargeCard(
            @Field("sum") String sum,
            @Field("currency") String currency,
            @Field("accFrom") String accountFrom,
            @Field("cardNumber") String maskedCardNumber,
            @Field("cardId") Long cardId,
            @Field("authType") String authType,
            @Field("idSession") String idSession,
            @Field("sessionValue") String sessionValue
    );

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/findAnotherCard")
    Call<FindCard> findCard(@Field("cardNo") String maskedCardNumber);

    /**
     * Sends the payer account as "accPlat" together with the recipient fields, while
     * getCommissionForeign below sends only sum and payer account; both return PayorderCommission.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/getComPayorderRup")
    Call<PayorderCommission> getCommissionRup(
            @Field("sum") BigDecimal sum,
            @Field("accPlat") String currentAccount,
            @Field("kubPol") String kubPol,
            @Field("accPol") String accPol,
            @Field("namePol") String namePol
    );

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/getComPayorderForeign")
    Call<PayorderCommission> getCommissionForeign(
            @Field("sum") BigDecimal sum,
            @Field("accPlat") String currentAccount
    );

    /**
     * Java names map to different form keys: sum becomes "sumVal", currencyId becomes "currId" and
     * cardBranchId becomes "branchId".
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/getCommissionVisaMcRup")
    Call<RechargeCardCommission> rechargeCardCommissionRup(
            @Field("sumVal") BigDecimal sum,
            @Field("currId") Integer currencyId,
            @Field("branchId") Integer cardBranchId
    );

    /**
     * Also sends the amount as "sumVal", but pairs it with the card id rather than with a currency
     * and branch.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("operation/getLimitsReinforcementRup")
    Call<RechargeCardLimitResponse> rechargeCardLimitsRup(
            @Field("cardId") Long cardId,
            @Field("sumVal") BigDecimal sum
    );


    // BankInfoService.svc

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("moneytrans/banks")
    Call<BankInfo> getBankInfo(
            @Field("type") String type,
            @Field("param") String param
    );


    // Contract.svc
    @GET("v1/reports/contract{id}-form{textId}.pdf")
    Call<ResponseBody> getContractPrintForm(
            @Path("id") Long id,
            @Path("textId") Integer textId  // ID чекбоксов на странице договора
    );

    /**
     * type is an Integer form value, and a null type is left out of the body.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("contract/listContracts/")
    Call<ContractList> getContractList(@Field("type") Integer type);

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("contract/infoDetail/")
    Call<ContractDetails> getContractDetails(
            @Field("id") Long id,        // ID контракта
            @Field("type") Integer type  // кредитный - 1, депозитный - 5
    );


    // DocReports.svc
    @GET("v1/reports/receipt-{operation}.pdf")
    Call<ResponseBody> getOperationReceipt(@Path("operation") Long operationId);


    /**
     * The Boolean vmOnly is sent as the "all" field: TRUE yields all=true and null omits the
     * field. Like changeMainSignType, this call has no charset header.
     */
    @FormUrlEncoded
    @POST("operation/cards")
    Call<CardList> getVMCards(@Field("all") Boolean vmOnly);

    /**
     * The "cardNo" field receives fullPan, while rechargeCard's "cardNumber" field takes a masked
     * number. nps and isFromMobile are Booleans written as "true" or "false".
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/cardsToTemplate")
    Call<Status> cardsToTemplate(
            @Field("sum") BigDecimal sum,
            @Field("currency") Integer currencyId,
            @Field("accId") String accId,
            @Field("cardNo") String fullPan,
            @Field("cardId") Long cardId,
            @Field("nps") Boolean isRegular,
            @Field("isFromMobile") Boolean isFromMobile,
            @Field("tempName") String name
    );

    /**
     * Sends fewer fields than transfer: only the amount, both account ids and tempName, with no
     * purpose or session values.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/transferToTemplate")
    Call<Status> transferToTemplate(
            @Field("sum") BigDecimal sum,
            @Field("accFromId") String accFromId,
            @Field("accToId") String accToId,
            @Field("tempName") String name
    );

    /**
     * Uses the same uppercase keys as payorder, plus BENEFICIAR_KUB filled from rricIDnp and
     * tempName for the template label.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/payorderToTemplate")
    Call<Status> payorderToTemplate(
            @Field("SUM") BigDecimal sum,
            @Field("PAYER_ACCOUNT") String payAccId,
            @Field("BENEFICIAR_ACCOUNT") String purposeAccId,
            @Field("BENEFICIAR_NAME") String benefName,
            @Field("BENEFICIAR_FISCAL_CODE") String benefFiscCode,
            @Field("BENEFICIAR_KUB") String rricIDnp,
            @Field("PAYMENT_PURPOSE") String purpose,
            @Field("tempName") String name
    );

    /**
     * Every value here, amounts included, is a String, unlike the BigDecimal sums of the other
     * template-saving calls above.
     */
    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/ExchangeToTemplate")
    Call<Status> exchangeToTemplate(
            @Field("accountSaleId") String salerVal,
            @Field("accountBuyId") String buyerVal,
            @Field("sumSale") String sum,
            @Field("sumBuy") String result,
            @Field("tempName") String name
    );

    @FormUrlEncoded
    @Headers(FORM_URLENCODED_UTF8)
    @POST("payment/showOnMainChange")
    Call<Status> pinTemplate(@Field("id") Long idTemplate);

    @GET("v1/multitransfer")
    Call<MultiTransferInfo> getMultiTransferInfo();    // Обязательные и необязательные справочники

    @GET("v1/multitransfer/search")                   // Если телефон есть в базе - получаем список счетов клиента
    Call<List<MultiTransferClient>> findMultiTransferClients(@Query("phone") String phone);

    /**
     * Registration, card addition and card removal all post a RegisterMultiTransferRequest.
     * Removal uses the same "v1/multitransfer/card" path as addition and is told apart only by the
     * HTTP method.
     */
    @POST("v1/multitransfer")
    Call<Status> registerMultiTransfer(@Body RegisterMultiTransferRequest data); // Регистрация ветки multi-transfer (оправитель Клиент, банк идентифицирует его по номер­у телефона)

    @HTTP(method = "DELETE", path = "v1/multitransfer/card", hasBody = true)
    Call<Status> removeMultiTransferCard(@Body RegisterMultiTransferRequest data); // Удаление счета/карты обслуживания из ветки multi-transfer

    @POST("v1/multitransfer/card")
    Call<Status> addMultiTransferCard(@Body RegisterMultiTransferRequest data); // Добавление счета/карты обслуживания к существующей ветке multi-transfer

    /**
     * POSTs to the same "v1/mobilepay" path that getMerchantCodeInfo reads with GET.
     */
    @POST("v1/mobilepay")
    Call<MobilePaymentResult> payMobilePaymentByCode(@Body MobilePay mobilePayQrCode); // Платеж по QR коду

    @POST("v1/multitransfer/send")
    Call<Status> sendMultiTransfer(@Body SendMultiTransferRequest data); // Отправка перевода получателю

    /**
     * A DELETE on the base multitransfer path with no parameters and no body.
     */
    @DELETE("v1/multitransfer")
    Call<Status> unregisterMultiTransfer(); // Отмнение регистрации клиента в банке

    /**
     * Sends the QR string under the "qr" query key, the same key getQrCodeDeeplinkInfo uses on
     * "v1/qr", and Retrofit percent-encodes it.
     */
    @GET("v1/mobilepay")
    Call<MerchantCodeInfo> getMerchantCodeInfo(@Query("qr") String qr);

}
