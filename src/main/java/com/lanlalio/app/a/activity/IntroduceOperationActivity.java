package com.lanlalio.app.a.activity;

import android.os.Bundle;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.databinding.ActivityIntroduceOperationBinding;

/**
 * One-screen introduction to the transfer screen, shown over it when OperationActivity is opened
 * with show_wizard. The button closes it and leaves the user on the transfer screen.
 */
public class IntroduceOperationActivity extends BaseActivity<ActivityIntroduceOperationBinding> {

    @Override
    protected ActivityIntroduceOperationBinding getBinding() {
        return ActivityIntroduceOperationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.introduceButton.setOnClickListener(v -> finish());
    }
}
