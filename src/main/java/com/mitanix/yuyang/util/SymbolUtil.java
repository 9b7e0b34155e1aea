/*
 * Removes punctuation and symbols from text entered into an EditText by adding an InputFilter.
 */
package com.mitanix.yuyang.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

public final class SymbolUtil {
    /**
     * Punctuation and symbols, ASCII and full-width; letters, digits, CJK characters, spaces, '-'
     * and '_' pass.
     */
    private static final Pattern SPECIAL = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;\",\\[\\].<>/?\\\\！￥…（）—【】‘’；：“”。，、？《》·]");

    private SymbolUtil() {
    }

    /**
     * Adds an input filter that drops special characters from whatever is typed or pasted.
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range is checked, not text already in the field: typing or
                // pasting "a@b" yields "ab".
                String text = source.subSequence(start, end).toString();
                String kept = SPECIAL.matcher(text).replaceAll("");
                // null tells Android to accept the input as entered, keeping its spans; only
                // altered input is replaced by the plain kept string.
                return kept.equals(text) ? null : kept;
            }
        };
        // Existing filters, such as a length limit, are kept, and the new one is appended to run
        // last.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
