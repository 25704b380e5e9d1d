package com.cyterix.lib_base_java.util;

public class ValidateUtil {

    /**
     * Phone number without area code. The area code is chosen apart, so numbers of other
     * regions pass as well: 5 to 15 digits.
     */
    public static boolean Mobile(String phone) {
        return phone != null && phone.matches("\\d{5,15}");
    }
}
