/*
 * Builds a payment entry form at runtime from a JSON form definition passed in the fragment
 * arguments, submits the first fully filled group of inputs to the payment service, and hands the
 * reply to the hosting PaymentFormActivity. onCreate parses the definition and onViewCreated then
 * draws the views, adds the templates menu and applies any QR code the activity already holds.
 * Every input is found again by its view tag, which is the input name; filling, QR parsing and
 * request building all rely on that. mSelectedGroup is shared by the QR button handlers, the
 * intent QR handling and parseQrCode, and decides which group's patterns and inputs a scanned code
 * fills.
 */
package com.lanlalio.app.a.fragment.activity.payment.form;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.GsonBuilder;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.api.ServiceFactory;
import com.lanlalio.app.a.api.deserializers.PaymentInputDeserializer;
import com.lanlalio.app.a.api.model.payments.form.in.FormIn;
import com.lanlalio.app.a.api.model.payments.form.in.Group;
import com.lanlalio.app.a.api.model.payments.form.in.Template;
import com.lanlalio.app.a.api.model.payments.form.out.FormOut;
import com.lanlalio.app.a.api.model.payments.form.out.Input;
import com.lanlalio.app.a.api.model.payments.form.provider.InputType;
import com.lanlalio.app.a.api.model.payments.form.request.RequestField;
import com.lanlalio.app.a.api.model.payments.form.request.RequestForm;
import com.lanlalio.app.a.databinding.FragmentPaymentBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.DialogUtils;
import com.lanlalio.app.a.util.DimensionUtils;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.EditTextUtils;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.RegexInputFilter;
import com.lanlalio.app.a.util.ViewUtils;
import com.lanlalio.app.a.util.camera.QrCodeScannerDelegate;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FormInFragment extends BaseFragment<FragmentPaymentBinding> implements QrCodeScannerDelegate.OnQrCodeListener {

    /**
     * Parsed form definition; it stays null when no arguments were set, and then no views, menu or
     * QR handling are set up.
     */
    private FormIn mFormIn;
    /**
     * Group whose qrPatterns and inputs parseQrCode uses; it must be set before any parse, either
     * by a QR button (at creation or on tap) or by handleQrFromIntent.
     */
    private Group mSelectedGroup;
    /**
     * Created in onCreate with this fragment as listener, so scan results come back through
     * onQrCodeScanResult.
     */
    private QrCodeScannerDelegate mQrScannerDelegate;

    /**
     * Copies only the "in_form" JSON extra from the intent into the arguments; if that extra is
     * absent the stored string is null and Gson yields a null form.
     */
    public static FormInFragment newInstance(Intent returnIntent) {
        Bundle bundle = new Bundle();
        bundle.putString("in_form", returnIntent.getStringExtra("in_form"));
        FormInFragment paymentFormInFragment = new FormInFragment();
        paymentFormInFragment.setArguments(bundle);

        return paymentFormInFragment;
    }

    @Override
    protected FragmentPaymentBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentPaymentBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the inherited service factory with one whose Gson handles the response-side
        // Input type through PaymentInputDeserializer, which getOutform's FormOut replies depend
        // on.
        this.serviceFactory = new ServiceFactory(getBaseActivity(),
                new GsonBuilder().registerTypeAdapter(Input.class, new PaymentInputDeserializer()).create());

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The request-side definition uses a plain Gson, since only the response-side Input
            // needs the custom deserializer.
            mFormIn = new GsonBuilder().create().fromJson(bundle.getString("in_form"), FormIn.class);
        }

        mQrScannerDelegate = new QrCodeScannerDelegate(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: handleQrFromIntent looks inputs up by tag, so it can only run after
        // drawForm has added them.
        if (mFormIn != null) {
            drawForm();
            setupMenu();
            handleQrFromIntent();
        }
    }

    private void drawForm() {
        // Each group becomes a vertical block of a one-line title over a horizontal row of its
        // inputs, and groups are joined by "or" separators.
        for (final Group group : mFormIn.form) {
            // Layout que cotendrá el título y los inputs
            LinearLayout groupLayout = new LinearLayout(activity);
            groupLayout.setOrientation(LinearLayout.VERTICAL);
            int padding = DimensionUtils.dp2px(activity, 4);

            // Título del grupo
            AppCompatTextView title = new AppCompatTextView(activity);
            title.setTextColor(AppUtils.getColor(activity, R.color.text_color_secondary));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setPadding(padding, 0, padding, 0);
            title.setText(group.title);
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            groupLayout.addView(title, ViewUtils.LAYOUT_MATCH_PARENT);

            // Layout que contendrá los inputs del grupo
            LinearLayout inputLayout = new LinearLayout(activity);
            inputLayout.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.setDividerDrawable(DrawableUtils.getDrawable(activity, R.drawable.divider_space));
            inputLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

            groupLayout.addView(inputLayout, ViewUtils.LAYOUT_MATCH_PARENT);

            for (final com.lanlalio.app.a.api.model.payments.form.in.Input input : group.inputs) {
                // Inputs del grupo
                final AppCompatEditText inputEdit = new AppCompatEditText(activity);
                inputEdit.setMaxLines(1);

                // An input with no predefined values is free text; any other input becomes a
                // selector that opens a list of its values.
                if (input.values.size() == 0) {
                    // Captured once here, so the watcher below always acts on the groups other
                    // than this one.
                    final List<Group> anotherGroups = mFormIn.getGroupsExcludeParent(group);

                    // Si se modifica el valor de un input se habilita o deshabilita
                    // el resto de inputs que no pertenezcan al grupo
                    inputEdit.setLayoutParams(ViewUtils.LAYOUT_AVAILABLE_WIDTH);
                    inputEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Not needed
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Typing in a free-text input disables every input of the other
                            // groups, and clearing it enables them again, so the user fills one
                            // group only.
                            boolean enableInputs = s.length() > 0;

                            for (Group g : anotherGroups) {
                                for (com.lanlalio.app.a.api.model.payments.form.in.Input i : g.inputs) {
                                    // findViewWithTag searches the whole root and returns the
                                    // first match, so input names need to be unique across the
                                    // form.
                                    View input = binding.getRoot().findViewWithTag(i.name);

                                    if (input != null) {
                                        input.setEnabled(!enableInputs);
                                    }
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Not needed
                        }
                    });
                } else {
                    // Selectors shrink to their content when they share a row with other inputs,
                    // and take the free width when they are alone.
                    inputEdit.setLayoutParams(group.inputs.size() > 1 ? ViewUtils.LAYOUT_WRAP_CONTENT : ViewUtils.LAYOUT_AVAILABLE_WIDTH);
                    inputEdit.setText(input.getDefaultValue());
                    EditTextUtils.generateSelectorInput(inputEdit);
                    // Picking item i of the dialog writes value i into the field; the text stays
                    // editable by the normal input type set below.
                    inputEdit.setOnClickListener(v -> {
                        new AlertDialog.Builder(activity)
                                .setItems(input.getValues().toArray(new CharSequence[0]), (dialogInterface, i) -> inputEdit.setText((CharSequence) input.getValues().get(i)))
                                .show();
                    });
                }

                if (input.type == InputType.number) {
                    inputEdit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
                } else {
                    inputEdit.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                }

                // The template regex becomes an input filter; the "rric" input also gets dashes
                // typed in for it.
                if (input.template != null) {
                    inputEdit.setFilters(new InputFilter[]{new RegexInputFilter(input.template)});
                    if(input.name.equals("rric")){
                        inputEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // Records the length before each edit so onTextChanged can tell
                                // typing from deleting.
                                len=s.length();

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // A dash is appended only when the text grew to 2 or 6 characters:
                                // typing "1","2" gives "12-", then "345" gives "12-345-"; deleting
                                // back to 6 does not add one, because len is then larger.
                                if (s.length() == 2) {
                                    if(len<s.length()){
                                        inputEdit.append("-");
                                    }
                                }else if(s.length() == 6){

                                    if(len<s.length()) { 
                                        inputEdit.append("-");
                                    }
                                }
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                    }
                }

                // The keyboard action on a group's last input submits, the same as the button
                // built at the end of drawForm.
                if (input.equals(group.inputs.get(group.inputs.size() - 1))) {
                    // Si es el último input, al pulsar "Intro" se hace la petición
                    inputEdit.setImeOptions(EditorInfo.IME_ACTION_GO);
                    inputEdit.setOnEditorActionListener((v, actionId, e) -> {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            createRequest();
                            return true;
                        }

                        return false;
                    });
                }

                // The tag is the key used by the other-group watcher, createRequest and
                // parseQrCode to find this field again.
                inputEdit.setTag(input.name);
                inputEdit.setContentDescription(input.name);
                inputLayout.addView(inputEdit);

                // This runs inside the input loop, so the QR button is added only after the last
                // input of a group that has patterns.
                if (group.qrPatterns != null && !group.qrPatterns.isEmpty() && input.equals(group.inputs.get(group.inputs.size() - 1))) {
                    // Añadir icono QR
                    inputLayout.addView(createQrScanButton(group));
                }
            }

            // Añade el layout del grupo a la vista raíz
            binding.rootPaymentLayout.addView(groupLayout);

            // Agregar separador de grupos de formularios
            if (mFormIn.form.size() > 1) {
                // A separator follows every group when there is more than one, and the surplus
                // last one is removed after the loop.
                TextView separator = new TextView(activity);
                separator.setText(R.string.payment_form_decoration_or);
                separator.setGravity(Gravity.CENTER);
                binding.rootPaymentLayout.addView(separator);
            }
        }

        // Eliminar último separador
        if (mFormIn.form.size() > 1) {
            // With three groups the children are G1, or, G2, or, G3, or; removing the last child
            // leaves G1, or, G2, or, G3.
            binding.rootPaymentLayout.removeViewAt(binding.rootPaymentLayout.getChildCount() - 1);
        }

        // Agrega la nota debajo del formulario
        if (mFormIn.note != null) {
            int padding = DimensionUtils.dp2px(activity, 8);

            TextView text = new TextView(activity);
            text.setText(mFormIn.note);
            text.setGravity(Gravity.CENTER);
            text.setPadding(padding, 0, padding, 0);

            binding.rootPaymentLayout.addView(text);
        }

        // Botón "siguiente"
        AppCompatButton button = new AppCompatButton(activity);
        button.setLayoutParams(ViewUtils.LAYOUT_MATCH_PARENT);
        button.setText(R.string.next);
        button.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.button_main_colors));
        button.setTextColor(AppUtils.getColor(activity, R.color.text_color_on_primary));
        button.setOnClickListener(view -> {
            createRequest();
        });
        binding.rootPaymentLayout.addView(button);
    }

    private void handleQrFromIntent() {
        // A code scanned before this fragment existed is held by the activity and applied here
        // once the inputs are drawn.
        if (activity instanceof PaymentFormActivity) {
            String qrCode= ((PaymentFormActivity) activity).getQrCode();

            // The code is parsed only against the group returned by getGroupWithQR, and only if
            // that group has patterns; otherwise it is left in the activity.
            if(!TextUtils.isEmpty(qrCode)) {
                Group group = mFormIn.getGroupWithQR();
                if (group != null && group.qrPatterns != null && !group.qrPatterns.isEmpty()) {
                    // Selecciona el primer grupo que pueda escanear un QR
                    mSelectedGroup = group;

                    ((PaymentFormActivity) activity).clearQrCode();
                    // The pending code is cleared in the activity before it is parsed, so it is
                    // applied only once through this path.
                    parseQrCode(qrCode);
                }
            }
        }
    }

    private View createQrScanButton(Group group) {
        // Each QR button created overwrites the selected group. Tapping a button selects its own
        // group before the scanner opens, so scanner results are parsed against that group.
        mSelectedGroup = group;

        // The button fills the row's height and sits vertically centred at the end of the row,
        // after the last input.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        int padding = DimensionUtils.dp2px(activity, 4);
        AppCompatImageView qrButton = new AppCompatImageView(activity);
        qrButton.setLayoutParams(params);
        qrButton.setPadding(padding, padding, padding, padding);
        qrButton.setClickable(true);
        qrButton.setFocusable(true);
        qrButton.setImageDrawable(DrawableUtils.setDrawableColorFilter(activity, R.drawable.ic_qr_scan, R.color.primary_green));
        TypedValue outValue = new TypedValue();
        // Resolves the theme's action bar item background so the icon gets the same touch feedback
        // as toolbar buttons.
        activity.getTheme().resolveAttribute(android.R.attr.actionBarItemBackground, outValue, true);
        qrButton.setBackgroundResource(outValue.resourceId);
        qrButton.setOnClickListener(view -> {
            mSelectedGroup = group;
            mQrScannerDelegate.showQrScanner();
        });

        return qrButton;
    }

    private boolean hasLinkedTemplates() {
        // Controls whether the templates menu item is shown; a null or empty template list hides
        // it.
        return mFormIn != null && mFormIn.templates != null && !mFormIn.templates.isEmpty();
    }

    private void setupMenu() {
        MenuProvider menuProvider = new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_payment_form_in, menu);
                menu.findItem(R.id.menu_payment_templates).setVisible(hasLinkedTemplates());
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu_payment_templates) {
                    showLinkedTemplates();
                    return true;
                }

                return false;
            }
        };

        // Tying the provider to the view lifecycle removes the menu items when the view is
        // destroyed, so they are not added twice on recreation.
        requireActivity().addMenuProvider(menuProvider, getViewLifecycleOwner());
    }

    private void showLinkedTemplates() {
        if (activity == null || activity.isFinishing()) return;
        if (mFormIn == null || mFormIn.templates == null) return;

        new AlertDialog.Builder(activity)
                .setTitle(R.string.payment_form_decoration_templates)
                .setItems(mFormIn.getTemplateNames(), (dialog, which) -> {
                    // which is an index into templates, so getTemplateNames must list names in the
                    // same order as templates.
                    Template template = mFormIn.templates.get(which);

                    if (template != null) {
                        if (activity instanceof PaymentFormActivity) {
                            ((PaymentFormActivity) activity).loadFromTemplate(template.id, false);
                        }
                    }

                    dialog.dismiss();
                })
                .show();
    }

    private void createRequest() {
        // Groups are checked in form order and the first one whose inputs all hold text is
        // submitted; a group with no inputs counts as complete.
        for (Group group : mFormIn.form) {
            boolean complete = true;

            for (com.lanlalio.app.a.api.model.payments.form.in.Input input : group.inputs) {
                String value = EditTextUtils.getStringFromInput((AppCompatEditText) binding.getRoot().findViewWithTag(input.name));
                // Only the text is checked, so disabled inputs and selectors filled with default
                // values still count as filled.
                complete = complete && !value.isEmpty();
            }

            if (!complete) continue;

            // El primer grupo que está completo es el seleccionado por el usuario
            RequestForm requestForm = new RequestForm();
            // Requires the host to be a PaymentFormActivity, which supplies the payment id.
            requestForm.paymentId = ((PaymentFormActivity) activity).getPaymentId();
            requestForm.group = group.id;

            for (com.lanlalio.app.a.api.model.payments.form.in.Input input : group.inputs) {
                String value = EditTextUtils.getStringFromInput((AppCompatEditText) binding.getRoot().findViewWithTag(input.name));

                RequestField requestField = new RequestField();
                requestField.fieldId = input.id;
                requestField.value = value;
                requestForm.fields.add(requestField);
            }

            // Only one request is sent, even if later groups are complete as well.
            getOutform(requestForm);
            return;
        }

        // Reached only when no group has every input filled.
        Snackbar.make(binding.getRoot(), R.string.payment_error_form_empty, Snackbar.LENGTH_LONG).show();
    }

    private void getOutform(final RequestForm requestForm) {
        final PaymentFormActivity paymentFormActivity = (PaymentFormActivity) activity;
        // Marks the activity's intent as not coming from a template, and stores the request on the
        // activity before the call so it can use it with the reply.
        activity.getIntent().putExtra("is_from_template", false);
        paymentFormActivity.setRequestForm(requestForm);

        // The progress dialog cannot be dismissed by touching outside it, which blocks the form
        // until the call ends.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.payment_loading_form));
        progressDialog.show();

        getService().getOutForm(requestForm).enqueue(new Callback<FormOut>() {
            @Override
            public void onResponse(Call<FormOut> call, Response<FormOut> response) {
                DialogUtils.dismissDialog(progressDialog);
                // The view may be gone by the time the reply arrives; the dialog is dismissed
                // first either way.
                if(binding == null) return;

                switch (response.code()) {
                    // A 401 reply produces no snackbar and is not passed to the activity from
                    // here.
                    case 401:
                        break;

                    default:
                        // Only a reply with an error body and no body shows a message; every other
                        // non-401 reply is passed to the activity.
                        if (response.errorBody() != null && response.body() == null) {
                            Snackbar.make(binding.getRoot(), AppUtils.getMessageFromStatus(getContext(), response, R.string.global_error_payment_get), Snackbar.LENGTH_LONG).show();
                        } else {
                            paymentFormActivity.formOutResponse(response);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<FormOut> call, Throwable t) {
                DialogUtils.dismissDialog(progressDialog);
                // Network or conversion failures show a generic connection error once the view
                // still exists.
                if (binding == null) return;

                Snackbar.make(binding.getRoot(), R.string.global_error_server_connection, Snackbar.LENGTH_LONG).show();
            }
        });
    }

    private void parseQrCode(String qrDecode) {
        CoordinatorLayout view = binding.getRoot();
        // The same snackbar covers both a group without patterns and a code that matches none of
        // them.
        Snackbar snackbar = Snackbar.make(view, R.string.payment_error_qr_not_defined, Snackbar.LENGTH_LONG);
        if (mSelectedGroup.qrPatterns == null || mSelectedGroup.qrPatterns.isEmpty()) {
            snackbar.show();
            return;
        }

        // Patterns are tried in order and the first one found anywhere in the code wins, because
        // find does not need a full match.
        for (String pattern : mSelectedGroup.qrPatterns) {
            Pattern r = Pattern.compile(pattern);
            Matcher matcher = r.matcher(qrDecode);
            if(!matcher.find()) continue;

            // Capture group i+1 fills the group's input i: pattern "(\d+)-(\d+)" on "ref 12-34"
            // puts "12" in the first input and "34" in the second, so a pattern needs no more
            // capture groups than the group has inputs.
            for (int i = 0; i < matcher.groupCount(); i++) {
                String value = matcher.group(i + 1);

                AppCompatEditText input = binding.getRoot().findViewWithTag(mSelectedGroup.inputs.get(i).name);
                input.setText(value);
            }

            // Hacer petición cuando se escanee el código QR
            createRequest();

            // After filling, createRequest submits the first complete group in form order, which
            // may be a group other than the scanned one.
            return;
        }

        // No pattern matched the code.
        snackbar.show();
    }
    /**
     * Length before the latest edit of the "rric" input, written in beforeTextChanged and read in
     * onTextChanged.
     */
    int len=0;
    @Override
    public void onQrCodeScanResult(@NonNull String qr) {
        // Parsed against mSelectedGroup, which the tapped QR button set just before opening the
        // scanner.
        parseQrCode(qr);
    }
}
