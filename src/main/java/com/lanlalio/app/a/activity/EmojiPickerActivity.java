/*
 * Lets the user pick an emoji and returns it to the calling screen as an activity result, without
 * requiring authentication.
 */
package com.lanlalio.app.a.activity;

import android.content.Intent;
import android.os.Bundle;

import com.lanlalio.app.a.BaseActivity;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.databinding.ActivityEmojiPickerBinding;

public class EmojiPickerActivity extends BaseActivity<ActivityEmojiPickerBinding> {

    /**
     * Result extra key that carries the picked emoji.
     */
    public static final String INTENT_RESULT_EMOJI = "emoji";


    @Override
    protected ActivityEmojiPickerBinding getBinding() {
        return ActivityEmojiPickerBinding.inflate(getLayoutInflater());
    }


    @Override
    protected boolean isAuthRequired() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(binding.toolbarBinding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.choose_emotion);
        }

        // Picking an emoji closes the screen at once with RESULT_OK and puts the emoji in the
        // result intent; leaving any other way sets no result here.
        binding.emojiPickerView.setOnEmojiPickedListener((emojiViewItem) -> {
            Intent intent = new Intent();
            intent.putExtra(INTENT_RESULT_EMOJI, emojiViewItem.getEmoji());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
