/*
 * Reads the emoji.json asset with Gson into a list of categories, each holding a name and its
 * emoji. Try-with-resources closes the reader even when parsing fails, and read errors are thrown
 * to the caller.
 */
package com.lanlalio.app.a.adapter.emoji;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class EmojiCategory {

    public String name;
    public List<Emoji> emoji;

    public static List<EmojiCategory> load(Context context) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji.json")))) {
            Gson gson = new Gson();
            return gson.fromJson(reader, new TypeToken<List<EmojiCategory>>() { }.getType());
        }
    }
}
