package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Rules of the shared helpers: date ranges sent to the server, phone checks, display text. */
public class HelperRulesTest {

    @Test
    public void monthAndQuarterBounds() {
        assertEquals("2024-02-29", DateUtils.lastDayOfMonthOf(2024, 2));
        assertEquals("2023-12-31", DateUtils.lastDayOfMonthOf(2023, 12));
        assertEquals("2024-07-01", DateUtils.quarterStart("2024-08-15"));
        assertEquals("2024-05-01", DateUtils.monthStartOf("2024-05-17"));
        assertEquals("2024-01-01", DateUtils.yearStart("2024-05-17"));
        assertEquals(DateUtils.lastMonth() + "-01", DateUtils.firstDayOfLastMonth());
        assertTrue(DateUtils.lastDayOfLastMonth().compareTo(DateUtils.firstDayOfCurrentMonth()) < 0);
        assertTrue(DateUtils.quarterEnd().compareTo(DateUtils.today()) >= 0);
    }

    @Test
    public void versionDatesCompareAsDays() {
        assertTrue(DateUtils.isNotEarlierThan("2021-11-9", "2021-11-9"));
        assertTrue(DateUtils.isNotEarlierThan("2022-01-03", "2021-11-9"));
        assertFalse(DateUtils.isNotEarlierThan("2021-10-30", "2021-11-9"));
        assertFalse(DateUtils.isNotEarlierThan("not a date", "2021-11-9"));
    }

    @Test
    public void phoneNumbersAreCheckedAndMasked() {
        assertTrue(PhoneValidator.isMobile("13812345678"));
        assertFalse(PhoneValidator.isMobile("12812345678"));
        assertTrue(PhoneValidator.isPhoneNumber("0571-88886666", null));
        assertEquals("138****5678", PhoneValidator.mask("13812345678"));
    }

    @Test
    public void displayTextOfServerValues() {
        assertEquals("", StringUtils.nullToEmpty(null));
        assertEquals("2024-05-01", StringUtils.formatDate("2024-05-01T08:30:00"));
        assertEquals("--", StringUtils.orDefault("", "--"));
        assertEquals("张三", StringUtils.orDefault("张三", "--"));
    }
}
