/*
 * Binds the views of the activity_operation layout to typed fields, so callers reach each child
 * without doing their own lookups. A caller gets an instance in one of two ways: through one of
 * the two inflate overloads, both of which end in bind, or by handing bind a root that is already
 * inflated. bind finds every required child under the root and casts it to its declared type. It
 * wraps the toolbar child in a nested ToolbarFlatBinding, then passes everything to the private
 * constructor, which only stores the references. If any child is absent, bind throws instead of
 * returning a partial binding.
 */
package com.lanlalio.app.a.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.element.ui.input.amount.AmountEditText;

/**
 * Class is using as binding for activity_operation layout
 */
@SuppressWarnings({"ALL"})
public final class ActivityOperationBinding implements ViewBinding {
    // Returned by getRoot. bind fills it by casting the view it was given, so the layout's root
    // must be a CoordinatorLayout, or that cast throws ClassCastException.
    @NonNull
    private final CoordinatorLayout rootView;

    // Each public field is final and assigned once, so it keeps pointing at the same view for the
    // life of this binding, whatever later happens to the view tree.
    @NonNull
    public final AppCompatEditText accountFrom;

    @NonNull
    public final TextInputLayout accountFromWrap;

    @NonNull
    public final AppCompatEditText accountTo;

    @NonNull
    public final AppCompatImageView accountToOwn;

    @NonNull
    public final LinearLayout actionContainer;

    // amount, amountFrom and amountTo share the type AmountEditText but come from three separate
    // ids, and each one is required.
    @NonNull
    public final AmountEditText amount;

    @NonNull
    public final LinearLayout amountConversationContainer;

    @NonNull
    public final AmountEditText amountFrom;

    @NonNull
    public final AmountEditText amountTo;

    @NonNull
    public final AppCompatButton btnSend;

    @NonNull
    public final AppCompatButton btnToTemplate;

    @NonNull
    public final AppCompatImageView chooseCommentTemplate;

    @NonNull
    public final AppCompatEditText comment;

    @NonNull
    public final AppCompatEditText commentTemplate;

    @NonNull
    public final FrameLayout commentTemplateContainer;

    @NonNull
    public final TextInputLayout commentWrap;

    @NonNull
    public final LinearLayout conversationContainer;

    @NonNull
    public final TextView conversationCourse;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final AppCompatEditText fiscal;

    @NonNull
    public final AppCompatEditText name;

    @NonNull
    public final LinearLayout operationAccountFromContainer;

    @NonNull
    public final LinearLayout purposeAndAmountContainer;

    // Holds a nested binding rather than a view, so the toolbar's own children are reached through
    // this object.
    @NonNull
    public final ToolbarFlatBinding toolbarBinding;

    // Private, so instances come only from bind, and bind calls it only after every lookup has
    // returned non-null.
    private ActivityOperationBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatEditText accountFrom,
            @NonNull TextInputLayout accountFromWrap, @NonNull AppCompatEditText accountTo,
            @NonNull AppCompatImageView accountToOwn, @NonNull LinearLayout actionContainer,
            @NonNull AmountEditText amount, @NonNull LinearLayout amountConversationContainer,
            @NonNull AmountEditText amountFrom, @NonNull AmountEditText amountTo, @NonNull AppCompatButton btnSend,
            @NonNull AppCompatButton btnToTemplate, @NonNull AppCompatImageView chooseCommentTemplate,
            @NonNull AppCompatEditText comment, @NonNull AppCompatEditText commentTemplate,
            @NonNull FrameLayout commentTemplateContainer, @NonNull TextInputLayout commentWrap,
            @NonNull LinearLayout conversationContainer, @NonNull TextView conversationCourse,
            @NonNull LinearLayout detailsContainer, @NonNull AppCompatEditText fiscal,
            @NonNull AppCompatEditText name, @NonNull LinearLayout operationAccountFromContainer,
            @NonNull LinearLayout purposeAndAmountContainer, @NonNull ToolbarFlatBinding toolbarBinding) {
        // These lines only store references; nothing is inflated, copied or configured, so their
        // order makes no difference.
        this.rootView = rootView;
        this.accountFrom = accountFrom;
        this.accountFromWrap = accountFromWrap;
        this.accountTo = accountTo;
        this.accountToOwn = accountToOwn;
        this.actionContainer = actionContainer;
        this.amount = amount;
        this.amountConversationContainer = amountConversationContainer;
        this.amountFrom = amountFrom;
        this.amountTo = amountTo;
        this.btnSend = btnSend;
        this.btnToTemplate = btnToTemplate;
        this.chooseCommentTemplate = chooseCommentTemplate;
        this.comment = comment;
        this.commentTemplate = commentTemplate;
        this.commentTemplateContainer = commentTemplateContainer;
        this.commentWrap = commentWrap;
        this.conversationContainer = conversationContainer;
        this.conversationCourse = conversationCourse;
        this.detailsContainer = detailsContainer;
        this.fiscal = fiscal;
        this.name = name;
        this.operationAccountFromContainer = operationAccountFromContainer;
        this.purposeAndAmountContainer = purposeAndAmountContainer;
        this.toolbarBinding = toolbarBinding;
    }

    // Gives callers the view to place on screen. It is the same object that bind received.
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    // Passes a null parent and false, so the root gets no parent layout params and is not
    // attached; the caller has to place it.
    @NonNull
    public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOperationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater.inflate would return the
        // parent instead of the layout's root, and bind would search and cast the wrong view; a
        // non-null parent is used only to create the root's layout params.
        View root = inflater.inflate(R.layout.activity_operation, parent, false);
        // Attaching is done by hand after inflation, so callers that pass true must also pass a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups happen in bind; whatever it throws reaches the caller of inflate unchanged.
        return bind(root);
    }

    // Accepts a view already inflated from this layout; every lookup searches this view's
    // descendants by id.
    @NonNull
    public static ActivityOperationBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed check breaks out of this labeled block, which skips the return and falls
        // through to the throw below, with id still holding the id of the view that was not found.
        // For example, if account_to is absent, the break happens while id equals R.id.account_to,
        // and the message names that resource.
        missingId: {
            // id is assigned before each lookup, instead of passing the constant straight in,
            // because the code after the block reads id to name the missing view.
            id = R.id.account_from;
            // The cast assumes the view with this id has this class. A view of another class makes
            // the cast throw ClassCastException rather than take the missing-id path.
            AppCompatEditText accountFrom = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (accountFrom == null) {
                break missingId;
            }

            id = R.id.account_from_wrap;
            TextInputLayout accountFromWrap = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (accountFromWrap == null) {
                break missingId;
            }

            id = R.id.account_to;
            AppCompatEditText accountTo = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (accountTo == null) {
                break missingId;
            }

            id = R.id.account_to_own;
            AppCompatImageView accountToOwn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountToOwn == null) {
                break missingId;
            }

            // actionContainer is one of several LinearLayout fields, alongside
            // amountConversationContainer, conversationContainer, detailsContainer,
            // operationAccountFromContainer and purposeAndAmountContainer. Only their ids tell
            // them apart.
            id = R.id.action_container;
            LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionContainer == null) {
                break missingId;
            }

            id = R.id.amount;
            AmountEditText amount = (AmountEditText) ViewBindings.findChildViewById(rootView, id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.amount_conversation_container;
            LinearLayout amountConversationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (amountConversationContainer == null) {
                break missingId;
            }

            id = R.id.amount_from;
            AmountEditText amountFrom = (AmountEditText) ViewBindings.findChildViewById(rootView, id);
            if (amountFrom == null) {
                break missingId;
            }

            id = R.id.amount_to;
            AmountEditText amountTo = (AmountEditText) ViewBindings.findChildViewById(rootView, id);
            if (amountTo == null) {
                break missingId;
            }

            id = R.id.btn_send;
            AppCompatButton btnSend = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btn_to_template;
            AppCompatButton btnToTemplate = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (btnToTemplate == null) {
                break missingId;
            }

            id = R.id.choose_comment_template;
            AppCompatImageView chooseCommentTemplate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (chooseCommentTemplate == null) {
                break missingId;
            }

            id = R.id.comment;
            AppCompatEditText comment = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.comment_template;
            AppCompatEditText commentTemplate = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (commentTemplate == null) {
                break missingId;
            }

            id = R.id.comment_template_container;
            FrameLayout commentTemplateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentTemplateContainer == null) {
                break missingId;
            }

            id = R.id.comment_wrap;
            TextInputLayout commentWrap = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (commentWrap == null) {
                break missingId;
            }

            id = R.id.conversation_container;
            LinearLayout conversationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (conversationContainer == null) {
                break missingId;
            }

            // conversationCourse is a plain TextView, not an edit field like most lookups here.
            id = R.id.conversation_course;
            TextView conversationCourse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (conversationCourse == null) {
                break missingId;
            }

            id = R.id.details_container;
            LinearLayout detailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (detailsContainer == null) {
                break missingId;
            }

            id = R.id.fiscal;
            AppCompatEditText fiscal = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (fiscal == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatEditText name = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.operation_account_from_container;
            LinearLayout operationAccountFromContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (operationAccountFromContainer == null) {
                break missingId;
            }

            id = R.id.purpose_and_amount_container;
            LinearLayout purposeAndAmountContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (purposeAndAmountContainer == null) {
                break missingId;
            }

            // The toolbar's id is checked like any other child before its nested binding is built.
            id = R.id.toolbar_binding;
            // Kept as a plain View because it is handed to ToolbarFlatBinding.bind, not stored
            // directly.
            View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBinding == null) {
                break missingId;
            }
            // Runs only after the null check, so it never receives null; anything it throws is not
            // caught here and leaves this method as is.
            ToolbarFlatBinding binding = ToolbarFlatBinding.bind(toolbarBinding);

            // Arguments must follow the constructor's parameter order exactly. Many share a type,
            // such as the three AmountEditText and six LinearLayout values, so a swapped pair
            // would still compile but bind the wrong views.
            return new ActivityOperationBinding((CoordinatorLayout) rootView, accountFrom, accountFromWrap,
                    accountTo, accountToOwn, actionContainer, amount, amountConversationContainer,
                    amountFrom, amountTo, btnSend, btnToTemplate, chooseCommentTemplate, comment,
                    commentTemplate, commentTemplateContainer, commentWrap, conversationContainer,
                    conversationCourse, detailsContainer, fiscal, name, operationAccountFromContainer,
                    purposeAndAmountContainer,binding);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // "package:type/entry" name for the message, and throws Resources.NotFoundException if the
        // id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means a caller never holds a binding whose
        // NonNull fields are null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
