/*
 * Flattens categories into the single list EmojiAdapter shows: each category adds one header entry
 * carrying its name, followed by one element entry per emoji. For two categories with 3 and 2
 * emoji the result has 7 entries, with headers at positions 0 and 4.
 */
package com.lanlalio.app.a.adapter.emoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiHolder {

    public final static int TYPE_HEADER = 0;
    public final static int TYPE_ELEMENT = 1;

    @EmojiHolderType
    public int type;
    public String category = null;
    public Emoji emoji = null;

    public static List<EmojiHolder> generate(List<EmojiCategory> categories) {
        EmojiHolder holder;
        List<EmojiHolder> holders = new ArrayList<>();
        for (EmojiCategory category : categories) {
            holder = new EmojiHolder();
            holder.category = category.name;
            holder.type = TYPE_HEADER;
            holders.add(holder);

            for (Emoji e : category.emoji) {
                holder = new EmojiHolder();
                holder.emoji = e;
                holder.type = TYPE_ELEMENT;
                holders.add(holder);
            }
        }
        return holders;
    }

}
