package com.calmeno.base.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class EditTextUtils {

    /**
     * Drops every space typed or pasted into the field, keeping its other filters.
     */
    public static void disableSpaces(EditText editText) {
        InputFilter noSpaces = (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = noSpaces;
        editText.setFilters(all);
    }
}
