/*
 * Holds one chat user's names, avatar and role, and works out what lists show for them.
 * getShow_name picks the first non-empty name. getInitialLetter turns the shown name's first
 * character into a section letter and honours a letter set through setInitialLetter until a name
 * setter clears it. For a non-ASCII first character, the nested PinyinHolder lazily creates one
 * ICU transliterator that all users share.
 */
package com.hyphenate.chatui.domain;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * A chat user: the IM user name (the server's user_id), the server username, the remark the
 * logged-in user gave them (kept as nick), the name to show, the avatar and the role
 * ("2" producer, "3" volunteer, "4" expert).
 */
public class EaseUser {
    /**
     * Final: it is the user's identity and the last fallback of getShow_name, so it can stand in
     * when every other name is empty.
     */
    private final String username;
    private String name;
    private String nick;
    private String show_name;
    private String avatar;
    /** Never null: the list rows switch on it ("" when unknown). */
    private String role = "";
    /**
     * Cached index letter, where null means none is cached. setName, setNick and setShow_name
     * reset it because they can change the shown name; setAvatar and setRole leave it alone.
     */
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    /** The IM user name, i.e. the server's user_id. */
    public String getUsername() {
        return username;
    }

    /** The server username. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        initialLetter = null;
    }

    /** The remark the logged-in user gave this user. */
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
        initialLetter = null;
    }

    /**
     * The name to show: show_name when set, else the remark, else the server username, else the
     * user name.
     */
    public String getShow_name() {
        if (!TextUtils.isEmpty(show_name)) {
            return show_name;
        }
        if (!TextUtils.isEmpty(nick)) {
            return nick;
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        return username;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
        initialLetter = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role == null ? "" : role;
    }

    /**
     * The index letter of the shown name: its first letter in upper case (a Chinese name by its
     * pinyin), or "#" when it does not start with a letter.
     */
    public String getInitialLetter() {
        // Only setInitialLetter fills this cache; a letter computed below is not stored, so it is
        // worked out again on the next call.
        if (initialLetter != null) {
            return initialLetter;
        }
        String shown = getShow_name();
        // Reached only when show_name, nick, name and username are all null or empty.
        if (TextUtils.isEmpty(shown)) {
            return "#";
        }
        // Only the first UTF-16 code unit is examined.
        String first = shown.substring(0, 1);
        char c = first.charAt(0);
        // For ASCII, "bob" gives "B", while "7up" or "_x" gives "#". Locale.US keeps the
        // upper-casing the same whatever the device language.
        if (c < 128) {
            return Character.isLetter(c) ? first.toUpperCase(Locale.US) : "#";
        }
        // For a non-ASCII character such as a Han character, the character is turned into Latin
        // and then plain ASCII, and the first letter of that result is used. The result is null
        // when the transliterator is missing or has failed.
        String latin = PinyinHolder.toLatin(first);
        // The result can be null, empty or start with something other than an ASCII letter, so it
        // is checked before use; every such case falls through to "#".
        if (!TextUtils.isEmpty(latin) && latin.charAt(0) < 128 && Character.isLetter(latin.charAt(0))) {
            return latin.substring(0, 1).toUpperCase(Locale.US);
        }
        return "#";
    }

    /**
     * Keeps letter as the index letter until the shown name changes (null: work it out on each
     * call again).
     */
    public void setInitialLetter(String letter) {
        initialLetter = letter;
    }

    /** Han characters to ASCII latin letters, on systems that carry the ICU transliterator. */
    static final class PinyinHolder {
        private static android.icu.text.Transliterator transliterator;
        /**
         * Set once creating or using the transliterator throws; from then on toLatin returns null
         * at once without trying again.
         */
        private static boolean unavailable;

        static synchronized String toLatin(String text) {
            // android.icu.text.Transliterator is part of the platform only from API 29 (Q). On
            // older systems, every name with a non-ASCII first character gets "#".
            if (unavailable || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return null;
            }
            try {
                if (transliterator == null) {
                    // The compound id first converts Han to pinyin Latin, then reduces accented
                    // Latin to plain ASCII. It is built once and reused for every later name.
                    transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
                }
                // trim removes surrounding whitespace, so the caller's first-character check looks
                // at the first letter.
                return transliterator.transliterate(text).trim();
            } catch (RuntimeException e) {
                // A runtime failure, such as an unknown transliterator id, disables
                // transliteration for the rest of the process instead of being retried for every
                // name.
                unavailable = true;
                return null;
            }
        }
    }
}
