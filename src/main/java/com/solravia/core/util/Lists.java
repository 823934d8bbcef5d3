/*
 * Splits a list into consecutive chunks of a fixed length, and the last chunk may be shorter.
 */
package com.solravia.core.util;

import java.util.ArrayList;
import java.util.List;

/**
 * List操作的工具类
 */
public final class Lists {
    private Lists() {
    }

    /**
     * 切分一个list
     */
    public static <T> List<List<T>> partition(List<T> list, int eachPartLength) {
        if (list == null) {
            throw new NullPointerException("list cannot be null");
        }
        List<List<T>> newList = new ArrayList<> ();
        // A non-positive length returns a single part, and that part is the input list itself.
        if (eachPartLength <= 0) {
            newList.add(list);
            return newList;
        }
        // The count rounds up: 5 elements in parts of 2 gives 2 plus 1, so the result is [a,b],
        // [c,d], [e]. An empty list gives no parts.
        int partitionCount = list.size() / eachPartLength;
        if (list.size() % eachPartLength > 0) {
            partitionCount++;
        }
        for (int partIndex = 0; partIndex < partitionCount; partIndex++) {
            List<T> partition = new ArrayList<>();
            for (int i = partIndex * eachPartLength; i < (partIndex + 1) * eachPartLength; i++) {
                if (i < list.size()) {
                    partition.add(list.get(i));
                }
            }
            newList.add(partition);
        }
        return newList;
    }
}
