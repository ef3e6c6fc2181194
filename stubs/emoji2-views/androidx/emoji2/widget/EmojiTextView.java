/*
 * Stand-in for androidx.emoji2:emoji2-views (EmojiTextView), written for this build: that artifact
 * is not served here, while emoji2-views-helper is. The layouts only need the view type; the emoji
 * work is done by the served EmojiTextViewHelper.
 */
package androidx.emoji2.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * A TextView that shows emoji through EmojiCompat (when EmojiCompat is configured): the
 * transformation method and the input filters are wrapped by EmojiTextViewHelper.
 */
public class EmojiTextView extends AppCompatTextView {

    // Null while the super constructor runs (it already calls setFilters / setAllCaps).
    private EmojiTextViewHelper emojiHelper;

    public EmojiTextView(@NonNull Context context) {
        super(context);
        initEmoji();
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initEmoji();
    }

    public EmojiTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEmoji();
    }

    private void initEmoji() {
        emojiHelper = new EmojiTextViewHelper(this);
        emojiHelper.updateTransformationMethod();
        // Re-apply the filters set during construction so they pass through the helper.
        setFilters(getFilters());
    }

    @Override
    public void setFilters(@NonNull InputFilter[] filters) {
        super.setFilters(emojiHelper == null ? filters : emojiHelper.getFilters(filters));
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        super.setAllCaps(allCaps);
        if (emojiHelper != null) {
            emojiHelper.setAllCaps(allCaps);
        }
    }
}
