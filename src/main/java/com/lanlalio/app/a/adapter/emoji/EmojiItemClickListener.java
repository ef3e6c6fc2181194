/*
 * Receives the tapped emoji cell's view and its emoji text.
 */
package com.lanlalio.app.a.adapter.emoji;

import android.view.View;

public interface EmojiItemClickListener {
    void emojiClicked(View view, String emoji);
}
