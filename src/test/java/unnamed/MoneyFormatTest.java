package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the report screens print amounts, rates and counts. */
public class MoneyFormatTest {

    @Test
    public void amountsRatesAndCounts() {
        assertEquals("1234.50", MoneyFormat.formatAmount(1234.5));
        assertEquals("0.00", MoneyFormat.formatMoney(null));
        assertEquals("12.35", MoneyFormat.formatMoney("12.345"));
        assertEquals("85.5", MoneyFormat.formatDecimal(85.5));
        assertEquals("33.33", MoneyFormat.formatRate(100.0 / 3));
        assertEquals("0", MoneyFormat.formatRate(0.0));
        assertEquals("12", MoneyFormat.formatCount(12.0));
        assertEquals("0", MoneyFormat.formatCount("abc"));
        assertEquals("0.125", MoneyFormat.format("0.125"));
        assertEquals(123.46, MoneyFormat.round(1234567 / 10000.0), 0.0);
    }
}
