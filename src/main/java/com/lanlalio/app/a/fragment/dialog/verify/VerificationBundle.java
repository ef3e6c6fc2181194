package com.lanlalio.app.a.fragment.dialog.verify;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.confirmation.response.SignType;
import com.lanlalio.app.a.util.analytics.answers.VerificationEvent;

import java.io.Serializable;
import java.util.List;

/**
 * What an operation carries through its confirmation: the operation tag, the kind of code the
 * server sends, the offered and chosen sign types, the session key and the operation's own values.
 * It travels as the arguments of the verification dialogs and comes back to
 * Verifiable.setVerify.
 */
public class VerificationBundle {

    private static final String KEY_OPERATION_TAG = "operation_tag";
    private static final String KEY_CODE_TYPE = "code_type";
    private static final String KEY_SIGN_TYPES = "sign_types";
    private static final String KEY_SELECTED_SIGN_TYPE = "selected_sign_type";
    private static final String KEY_EVENT_METHOD = "verification_event_method";

    private static final Gson GSON = new Gson();

    private final Bundle bundle;

    public VerificationBundle() {
        this.bundle = new Bundle();
    }

    public VerificationBundle(@Nullable String operationTag) {
        this();
        bundle.putString(KEY_OPERATION_TAG, operationTag);
    }

    public VerificationBundle(@Nullable Bundle arguments) {
        this.bundle = arguments != null ? arguments : new Bundle();
    }

    public VerificationBundle putCodeType(String codeType) {
        bundle.putString(KEY_CODE_TYPE, codeType);
        return this;
    }

    /** Stores a value of the operation under key: a number, text, flag or Parcelable. */
    public VerificationBundle putObject(String key, Object value) {
        if (value == null) {
            bundle.remove(key);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else {
            bundle.putString(key, GSON.toJson(value));
        }
        return this;
    }

    public void putSignTypes(List<SignType> signTypes) {
        bundle.putString(KEY_SIGN_TYPES, GSON.toJson(signTypes));
    }

    public void putSelectedSignType(SignType signType) {
        bundle.putString(KEY_SELECTED_SIGN_TYPE, signType == null ? null : GSON.toJson(signType));
    }

    public void putSessionKey(Long sessionKey) {
        if (sessionKey == null) {
            bundle.remove(Verify.KEY_BUNDLE_SESSION);
        } else {
            bundle.putLong(Verify.KEY_BUNDLE_SESSION, sessionKey);
        }
    }

    public void putVerificationEventMethod(VerificationEvent.Method method) {
        bundle.putSerializable(KEY_EVENT_METHOD, method);
    }

    public String getOperationTag() {
        return bundle.getString(KEY_OPERATION_TAG);
    }

    public String getCodeType() {
        return bundle.getString(KEY_CODE_TYPE);
    }

    @Nullable
    public List<SignType> getSignTypes() {
        String json = bundle.getString(KEY_SIGN_TYPES);
        return json == null ? null : GSON.fromJson(json, new TypeToken<List<SignType>>() {}.getType());
    }

    @Nullable
    public SignType getSelectedSignType() {
        String json = bundle.getString(KEY_SELECTED_SIGN_TYPE);
        return json == null ? null : GSON.fromJson(json, SignType.class);
    }

    /** The key of a code already sent; put as a number, or as text by VerifyContactDialog. */
    @Nullable
    public Long getSessionKey() {
        Object value = bundle.get(Verify.KEY_BUNDLE_SESSION);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    public VerificationEvent.Method getVerificationEventMethod() {
        return (VerificationEvent.Method) bundle.getSerializable(KEY_EVENT_METHOD);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    public String getString(String key, String defaultValue) {
        return bundle.getString(key, defaultValue);
    }

    /** Any number stored under key, whether it was put as an int or a long. */
    public int getInt(String key, int defaultValue) {
        Object value = bundle.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        Object value = bundle.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    /** A copy for a dialog's arguments, so the dialog's writes don't reach this bundle. */
    public Bundle getClonedBundle() {
        return new Bundle(bundle);
    }
}
