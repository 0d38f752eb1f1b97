package unnamed;

import java.util.regex.Pattern;

/**
 * Phone number checks and masking for the customer forms. A mobile number is 11 digits starting
 * with 13 to 19; a fixed line is an optional 0-led area code and 7 or 8 digits.
 */
public class PhoneValidator {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern FIXED_LINE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValid(String phone) {
        return isMobile(phone);
    }

    public static boolean checkMobile(String phone) {
        return isMobile(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isMobile(phone);
    }

    /** A mobile or a fixed-line number; region is not used. */
    public static boolean isPhoneNumber(String phone, String region) {
        return isMobile(phone) || (phone != null && FIXED_LINE.matcher(phone.trim()).matches());
    }

    /** Hides the middle of a number: 13812345678 -> 138****5678; short numbers stay as they are. */
    public static String mask(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        int end = phone.length() - 4;
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < end; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(end)).toString();
    }

    public static String maskPhone(String phone) {
        return mask(phone);
    }
}
