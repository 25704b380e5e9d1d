/*
 * Input filter for a numeric text field that accepts digits and one decimal point, with at most
 * two digits after the point. It returns null to keep the typed text, "" to reject it, or a
 * replacement string.
 */
package com.cyterix.lib_base_java.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInputFilter implements InputFilter {
    public static final int POINTER_LENGTH = 2;//小数点长度
    public static final String POINTER = ".";//小数点
    Pattern numericPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            //删除
            if (dstart == 0 && destText.indexOf(POINTER) == 1) {
                return "0";
            }
            return "";
        }

        Matcher matcher = numericPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (POINTER.contentEquals(source)) { //已经输入小数点的情况下，只能输入数字
                    return "";
                }
                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);

                int length = destText.trim().length();
                int length2=length-index;
                // Example: dest "1.23" has index 1 and length 4, so length2 is 3 > 2. Typing after
                // the point is refused; typing before it (dstart <= 1) passes.
                if ((length2 > POINTER_LENGTH) && dstart > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // A "." or "0" typed at the start of text with no point becomes "0.", so an empty
                // field receiving "0" shows "0.".
                if (POINTER.contentEquals(source) && dstart == 0) {
                    return "0" + POINTER;
                }
                if ("0".contentEquals(source) && dstart == 0) {
                    return "0" + POINTER;
                }
            }
        }
        return null;
    }
}
