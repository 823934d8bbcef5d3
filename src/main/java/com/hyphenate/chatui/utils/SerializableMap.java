/*
 * Wraps the map of picked chats so it can travel in an intent as a single Serializable extra.
 */
package com.hyphenate.chatui.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chats picked on the share screen, carried in the result extra "datas": chat id (user id or
 * group id) to its type, 1 single chat, 2 group chat.
 */
public class SerializableMap implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * LinkedHashMap keeps chats in the order they were picked. It is itself Serializable, so its
     * contents are written with this object.
     */
    private final LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();

    /** The map itself (not a copy): filling it fills this object. */
    public Map<String, Integer> getMap() {
        return map;
    }
}
