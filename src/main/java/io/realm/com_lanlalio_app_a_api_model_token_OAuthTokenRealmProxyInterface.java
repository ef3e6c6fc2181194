package io.realm;

/**
 * Stored token fields, keyed by userName. The ignored changePassword flag has no accessors here.
 */
public interface com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface {
    public String realmGet$refreshToken();
    public void realmSet$refreshToken(String value);
    public String realmGet$accessToken();
    public void realmSet$accessToken(String value);
    public String realmGet$accessTokenId();
    public void realmSet$accessTokenId(String value);
    public Long realmGet$expiresIn();
    public void realmSet$expiresIn(Long value);
    public String realmGet$userName();
    public void realmSet$userName(String value);
}
