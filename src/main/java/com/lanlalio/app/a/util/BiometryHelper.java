/*
 * Builds androidx BiometricPrompt instances whose callbacks are forwarded to one
 * BiometryHelperListener, split into finer outcomes. Each prompt uses the activity's main
 * executor, so callbacks run on the main thread, and each gets a fresh callback from
 * getAuthenticationCallback. The error callback is divided by error code into negative-button,
 * cancellation and all other errors, while success and failed attempts pass straight through.
 * Nothing here calls authenticate; the prompt is only created and returned.
 */
package com.lanlalio.app.a.util;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.fragment.activity.BaseFragment;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executor;

public final class BiometryHelper {

    /* BiometryHelperListener Interface */

    public interface BiometryHelperListener {
        /**
         * Receives ERROR_CANCELED and ERROR_USER_CANCELED.
         */
        void onAuthenticationCancellation(int errorCode, final CharSequence errString);
        /**
         * Receives every error code not routed to the cancellation or negative-button methods.
         */
        void onAuthenticationError(int errorCode, final CharSequence errString);
        void onAuthenticationFailed();
        /**
         * Receives only ERROR_NEGATIVE_BUTTON.
         */
        void onAuthenticationNegativeButton(int errorCode, final CharSequence errString);
        void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result);
    }

    /* fields */

    private BiometryHelperListener listener;

    /* constructors */

    BiometryHelper() {
        // The no-argument constructor always throws, so a listener has to be supplied through the
        // public constructor.
        throw new RuntimeException("Stub!");
    }

    /* constructors */

    public BiometryHelper(@NotNull BiometryHelperListener listener) {
        // @NotNull is only an annotation, so a null can still arrive; every callback checks for it
        // before forwarding.
        this.listener = listener;
    }

    public BiometricPrompt createBiometricPrompt(final BaseFragment<?> context) {

        // The executor comes from the fragment's activity, while the prompt itself is attached to
        // the fragment.
        final Executor executor = ContextCompat.getMainExecutor(context.getBaseActivity());
        final BiometricPrompt prompt = new BiometricPrompt(context, executor, getAuthenticationCallback());

        return prompt;
    }

    public BiometricPrompt createBiometricPrompt(final BaseActivity<?> context) {

        final Executor executor = ContextCompat.getMainExecutor(context);
        final BiometricPrompt prompt = new BiometricPrompt(context, executor, getAuthenticationCallback());

        return prompt;
    }

    public BiometricPrompt.AuthenticationCallback getAuthenticationCallback() {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, final CharSequence errString) {
                // The superclass call runs before the listener check, so it happens even when no
                // listener is set.
                super.onAuthenticationError(errorCode, errString);

                if (listener == null)
                    return;

                // Both cancellation codes share one branch, and any code not listed falls to the
                // generic error method.
                switch (errorCode) {
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        listener.onAuthenticationNegativeButton(errorCode, errString);
                        break;
                    case BiometricPrompt.ERROR_CANCELED:
                    case BiometricPrompt.ERROR_USER_CANCELED:
                        listener.onAuthenticationCancellation(errorCode, errString);
                        break;
                    default:
                        listener.onAuthenticationError(errorCode, errString);
                }
            }

            @Override
            public void onAuthenticationSucceeded(final BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                if (listener != null)
                    listener.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                // This fires for a rejected attempt, not for an error, so it has its own listener
                // method and no error code.
                super.onAuthenticationFailed();

                if (listener != null)
                    listener.onAuthenticationFailed();
            }
        };
    }
}
