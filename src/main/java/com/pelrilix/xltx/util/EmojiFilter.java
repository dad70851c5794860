/*
 * Builds an InputFilter that removes emoji-like characters from text typed or pasted into a field,
 * leaving all other characters in place.
 */
package com.pelrilix.xltx.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤表情输入
 */
public class EmojiFilter {

    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmoji(c)) {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                // Returning null accepts the input unchanged; returning the string replaces the
                // inserted range with it. Both halves of a surrogate pair are dropped separately,
                // so a whole supplementary character disappears. A filtered result is a plain
                // String, so any spans on the input are lost.
                return changed ? sb.toString() : null;
            }
        };
    }

    /**
     * 代理对(补充平面字符, 大部分表情)和常用符号区的字符视为表情
     */
    private static boolean isEmoji(char c) {
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D;
    }
}
