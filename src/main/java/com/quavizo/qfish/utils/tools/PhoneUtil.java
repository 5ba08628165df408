package com.quavizo.qfish.utils.tools;

public class PhoneUtil {

    /**
     * Hides the middle four digits of an 11-digit phone number: 13800000000 becomes 138****0000.
     * Any other text is returned as it is.
     */
    public static String getPhoneStr(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
