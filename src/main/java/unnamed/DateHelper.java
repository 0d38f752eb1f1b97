package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the date pickers.
 */
public class DateHelper {

    /** The picker's end date when none is given: today, as "yyyy-MM-dd". */
    public static String getDefaultEndDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
