/*
 * One emoji: its text and a description, filled by Gson by field name.
 */
package com.lanlalio.app.a.adapter.emoji;

public class Emoji {

    public String string;
    public String description;
}
