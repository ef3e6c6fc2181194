/*
 * Forwards typed analytics events to Firebase Analytics: each public log method takes one event
 * type and hands it to the private log, which sends the event's answer type as the event name and
 * its attributes as the parameters.
 */
package com.lanlalio.app.a.util.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlalio.app.a.util.analytics.answers.AddLocalVerificationEvent;
import com.lanlalio.app.a.util.analytics.answers.AddLockEvent;
import com.lanlalio.app.a.util.analytics.answers.AddToCartEvent;
import com.lanlalio.app.a.util.analytics.answers.AddToTemplateEvent;
import com.lanlalio.app.a.util.analytics.answers.AnswersEvent;
import com.lanlalio.app.a.util.analytics.answers.ContentViewEvent;
import com.lanlalio.app.a.util.analytics.answers.CreateShortcutEvent;
import com.lanlalio.app.a.util.analytics.answers.CustomEvent;
import com.lanlalio.app.a.util.analytics.answers.EditOrCreateWidgetEvent;
import com.lanlalio.app.a.util.analytics.answers.LoginEvent;
import com.lanlalio.app.a.util.analytics.answers.PurchaseEvent;
import com.lanlalio.app.a.util.analytics.answers.SearchEvent;
import com.lanlalio.app.a.util.analytics.answers.ShareEvent;
import com.lanlalio.app.a.util.analytics.answers.StartCheckoutEvent;
import com.lanlalio.app.a.util.analytics.answers.VerificationEvent;

public class PBAnalytics {

    /**
     * Obtained once per wrapper in the constructor and used by every log call.
     */
    private final FirebaseAnalytics analytics;

    private PBAnalytics(Context c) {
        analytics = FirebaseAnalytics.getInstance(c);
    }

    /**
     * Nothing is cached here, so each call, such as the one ShareUtils.share makes per share,
     * creates a new wrapper.
     */
    public static PBAnalytics getInstance(@NonNull Context c) {
        return new PBAnalytics(c);
    }

    /**
     * The typed methods only narrow the accepted event class; all of them share the same null
     * check and logging path.
     */
    public void logAddLocalVerification(AddLocalVerificationEvent event) {
        log(event);
    }

    public void logAddLockEvent(AddLockEvent event) {
        log(event);
    }

    public void logAddToCart(AddToCartEvent event) {
        log(event);
    }

    public void logAddToTemplate(AddToTemplateEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logPurchase(PurchaseEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logStartCheckout(StartCheckoutEvent event) {
        log(event);
    }

    public void logVerification(VerificationEvent event) {
        log(event);
    }

    public void logCreateShortcut(CreateShortcutEvent event) {
        log(event);
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logWidget(EditOrCreateWidgetEvent event) {
        log(event);
    }

    /**
     * The explicit check makes a null event fail with a clear message before getAnswerType is
     * called or Firebase is reached.
     */
    private void log(AnswersEvent<?> event) {
        if (event == null) {
            throw new NullPointerException("Event must not be null");
        }
        analytics.logEvent(event.getAnswerType(), event.getAttributes());
    }
}
