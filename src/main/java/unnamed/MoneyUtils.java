/*
 * Static helpers for money amounts. Arithmetic goes through BigDecimal built from Double.toString,
 * so 0.1 enters as exactly 0.1, and results round up to two decimals. Formatters turn numeric text
 * into fixed decimals or compact 万/亿 forms. Most of them return a fallback string instead of
 * throwing on empty or unreadable input. limitDecimalInput rewrites an EditText as the user types.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件描述：金额工具类
 */
public class MoneyUtils
{
	// 加法
	public static double add2(double v1, double v2)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// CEILING rounds toward positive infinity, so 1.001 + 0 gives 1.01 while -1.001 + 0 gives
		// -1.00.
		return b1.add(b2).setScale(2, RoundingMode.CEILING).doubleValue();
	}

	/**
	 * string转double
	 */
	public static double toDouble(String text)
	{
		if (TextUtils.isEmpty(text))
		{
			return 0.00;
		}
		double total = 0.00;
		try
		{
			// Unparseable text leaves total at 0.00, so callers cannot tell bad input from zero.
			total = Double.parseDouble(text);
		}
		catch (Exception e)
		{

		}
		return total;
	}

	// 除法
	public static double divide2(double v1, double v2)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Keeps 50 decimal places before the result becomes a double. A zero divisor makes
		// BigDecimal throw ArithmeticException.
		return b1.divide(b2, 50, RoundingMode.CEILING).doubleValue();
	}

	public static String formatWanYi(String price)
	{
		StringBuffer sb = new StringBuffer();
		// Only plain digit strings pass, so "12.5" and "-3" both give "0".
		if (TextUtils.isEmpty(price) || !isDigitsOnly(price))
		{
			return "0";
		}
		BigDecimal wan = new BigDecimal("10000");
		BigDecimal yi = new BigDecimal("100000000");
		BigDecimal b1 = new BigDecimal(price);
		String temp = "";
		String unit = "";
		if (b1.compareTo(wan) == -1)
		{ // 小于1w
			sb.append(b1.toString());
		}
		else if ((b1.compareTo(wan) == 0 && b1.compareTo(wan) == 1) || b1
				.compareTo(yi) == -1)
		{ // 大于等于1w
			// 小于1亿
			temp = b1.divide(wan).toString();
			// Reached for values from 10000 up to below 100000000. The division is exact because
			// the divisor is a power of ten.
			unit = "万";
		}
		else if (b1.compareTo(yi) == 0 || b1.compareTo(yi) == 1)
		{ // 大于等于1亿
			temp = b1.divide(yi).toString();
			unit = "亿";
		}
		if (!"".equals(temp))
		{
			if (temp.indexOf(".") == -1)
			{ // 没有小数点
				sb.append(temp);
				sb.append(unit);
			}
			else
			{
				// Keeps one decimal place by truncating, not rounding. "123456" gives 12.3456 and
				// so "12.3万". "1200500" gives 120.05, whose first decimal is 0, so the result is
				// "120万".
				int i = temp.indexOf(".");
				if (!temp.substring(i + 1, i + 2).equals("0"))
				{
					sb.append(temp.substring(0, i + 2));
					sb.append(unit);
				}
				else
				{
					sb.append(temp.substring(0, i));
					sb.append(unit);
				}
			}
		}
		if (sb.length() == 0)
		{
			return "0";
		}
		return sb.toString();
	}

	public static String formatCompact(String count)
	{
		String result = "0.00";
		try
		{
			double value = Double.parseDouble(count);
			String unit = "";
			// 123456 becomes 12.3456, which %.2f rounds to "12.35万". Negative values never get a
			// unit. A null or unparseable count leaves "0.00".
			if (value >= 1_0000_0000)
			{
				value = value / 100000000;
				unit = "亿";
			}
			else if (value >= 1_0000)
			{
				unit = "万";
				value = value / 10000;
			}
			String amount = String.format("%.2f", value);
			// Small negatives such as -0.001 format as "-0.00", and this maps them to "0.00".
			if (TextUtils.equals("-0.00", amount))
			{
				amount = "0.00";
			}
			result = amount + unit;
		}
		catch (Exception e)
		{

		}
		return result;
	}

	/**
	 * The amount as a plain number without trailing zeros ("1234.50" gives "1234.5", "0.30" gives
	 * "0.3"); empty or unreadable text gives "0".
	 */
	public static String format(String val)
	{
		if (TextUtils.isEmpty(val))
		{
			return "0";
		}
		try
		{
			BigDecimal number = new BigDecimal(val.trim()).stripTrailingZeros();
			// stripTrailingZeros turns "1000.00" into 1E+3, and toPlainString writes it back as
			// "1000". The signum check makes any zero, such as "-0.0", come out as "0".
			return number.signum() == 0 ? "0" : number.toPlainString();
		}
		catch (NumberFormatException e)
		{
			return "0";
		}
	}

	/**
	 * 保留四位小数
	 */
	public static String formatFourDecimals(String val)
	{
		if (!TextUtils.isEmpty(val))
		{
			try
			{
				double dble = toDouble(val);
				val = String.format("%.4f", dble);
			}
			catch (Exception e)
			{
				val = "0.00";
			}
		}
		else
		{
			val = "";
		}
		return val;
	}

	/**
	 * 保留两位小数
	 */
	public static String formatTwoDecimals(String val)
	{
		if (!TextUtils.isEmpty(val))
		{
			try
			{
				double dble = toDouble(val);
				val = String.format("%.2f", dble);
			}
			catch (Exception e)
			{
				val = "0.00";
			}
		}
		else
		{
			val = "0.00";
		}
		return val;
	}

	/**
	 * Same scaling as formatCompact, but on a double that is already parsed, so it has no error
	 * fallback.
	 */
	public static String formatCompactValue(double value)
	{
		String unit = "";
		if (value >= 1_0000_0000)
		{
			value = value / 100000000;
			unit = "亿";
		}
		else if (value >= 1_0000)
		{
			unit = "万";
			value = value / 10000;
		}
		String amount = String.format("%.2f", value);
		if (TextUtils.equals("-0.00", amount))
		{
			amount = "0.00";
		}
		return amount + unit;
	}

	//保留两位小数
	public static String formatCompactSafe(String count)
	{
		if (TextUtils.isEmpty(count))
		{
			return "";
		}
		String result = "";
		try
		{
			// Empty or unparseable text yields "" rather than "0.00".
			result = formatCompactValue(Double.parseDouble(count));
		}
		catch (Exception e)
		{

		}
		return result;
	}

	/**
	 * 校验纯数字
	 */
	public static boolean isDigitsOnly(String str)
	{
		// "[0-9]*" also matches the empty string, and a null str makes matcher throw.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches())
		{
			return false;
		}
		return true;
	}

	//金额输入时，限制字符长度
	public static void limitDecimalInput(EditText edt, CharSequence s)
	{
		// 删除“.”后面超过2位后的数据
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1
				&& !s.toString().substring(1, 2).equals("."))
		{ // 以“0”开头且第二位不是“.”的，只保留“0”，并且置于光标最后。
			// "05" becomes "0" with the cursor after it, while "0.5" passes through.
			edt.setText(s.subSequence(0, 1));
			edt.setSelection(1);
			return;
		}
		else if (s.toString().startsWith("."))
		{ // 以“.”开头的，在“.”之前补“0”
			// ".5" is replaced by "0.", which drops the typed digit.
			edt.setText("0.");
			edt.setSelection(2);
			return;
		}
		if (s.toString().contains("."))
		{// “.”之后保留2位小数
			// For "12.345", the dot is at index 2 and 6 - 1 - 2 = 3 digits follow, so the text is
			// cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2)
			{
				CharSequence temp = s.toString()
						.subSequence(0, s.toString().indexOf(".") + 3);
				edt.setText(temp);
				edt.setSelection(temp.length());
			}
		}
	}

	// 乘法
	public static BigDecimal multiply2(double v1, double v2)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		// Unlike add2 and subtract2, this keeps the BigDecimal so callers get no double rounding.
		return b1.multiply(b2).setScale(2, RoundingMode.CEILING);
	}

	/**
	 * 转换万元
	 * 数值超过10000，显示2位小数
	 */
	public static String formatWan(String val)
	{
		if (TextUtils.isEmpty(val))
		{
			return "";
		}
		// Float.parseFloat throws NumberFormatException on bad text. Negative values come back as
		// the original string.
		float value = Float.parseFloat(val);
		if (value >= 10000)
		{
			// 12345 gives 1.2345, formatted as "1.23万".
			val = String.format("%.2f", (value / 10000));
			val += "万";
		}
		else if (value >= 0)
		{
			val = String.format("%.2f", value);
		}
		return val;
	}

	// 减法
	public static double subtract2(double v1, double v2)
	{
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).setScale(2, RoundingMode.CEILING).doubleValue();
	}

	// 减法
	public static BigDecimal subtractDecimal(double v1, double v2)
	{
		// Same as subtract2 but returns the BigDecimal: 5.0 - 1.001 gives 4.00.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).setScale(2, RoundingMode.CEILING);
	}
}
