/*
 * Text, number and device-locale helpers, all static and stateless, shared by the rest of the
 * library. They cover byte/string encoding, file-size formatting, country and language codes taken
 * from the locale and the phone's SIM and network, XML node lookup, URL query lookup, HTML-to-text
 * and text-to-HTML conversion, e-mail and mobile checks, and lenient number parsing. Most methods
 * return a fallback ("", null, "#" or a caller default) when input is empty or an exception is
 * caught. substring counts code points rather than chars, and getFirstLetter relies on that so an
 * emoji or other surrogate pair stays whole.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.content.Context;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.vdurmont.emoji.EmojiParser;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class StringUtil {
	/**
	 * Unit selectors for formatFileSize(long, int); any other value makes it return 0.
	 */
	public static final int SIZETYPE_B = 1; // 获取文件大小单位为B的double值
	public static final int SIZETYPE_KB = 2; // 获取文件大小单位为KB的double值
	public static final int SIZETYPE_MB = 3; // 获取文件大小单位为MB的double值
	public static final int SIZETYPE_GB = 4; // 获取文件大小单位为GB的double值

	public static Locale getLocale() {
		// First entry of the system's default locale list, which is the user's top preferred
		// locale; other helpers here and in TimeUtil use it.
		return LocaleList.getDefault().get(0);
	}

	public static byte[] String2bytes(String str) {
		byte[] ret = null;
		try {
			// Returns null only if the charset is unsupported; a null str throws before the try
			// can help.
			ret = str.getBytes("utf-8");
		} catch (java.io.UnsupportedEncodingException e) {
		}
		return ret;
	}

	public static String bytes2String(byte[] b) {
		// Decodes as GB2312 unless a charset is given.
		return bytes2String(b, "GB2312");
	}

	public static String bytes2String(byte[] b, String encode) {
		String ret = null;
		// Null or zero-length input, or an unsupported charset, gives null rather than "".
		if (b != null && b.length > 0) {
			try {
				ret = new String(b, encode);
			} catch (java.io.UnsupportedEncodingException e) {
			}
		}
		return ret;
	}

	/**
	 * 获取常用媒体文件大小
	 * 
	 * @param size
	 * @return
	 */
	public static String formatFileSize(long size) {
		// The pattern always prints one decimal digit in the default locale's separator, e.g. 1536
		// gives "1.5KB" and 500 gives "500.0B".
		DecimalFormat df = new DecimalFormat("#.0");
		final String returnStr = "";
		// Zero is special-cased because "#.0" would print ".0".
		if (size == 0) {
			return "0B";
		} else {
			try {
				String fileSizeString = "";
				// Thresholds are powers of 1024: under 1 KiB is shown in B, under 1 MiB in KB,
				// under 1 GiB in "M", and anything larger in "G".
				if (size < 1024) {
					fileSizeString = df.format((double) size) + "B";
				} else if (size < 1048576) {
					fileSizeString = df.format((double) size / 1024) + "KB";
				} else if (size < 1073741824) {
					fileSizeString = df.format((double) size / 1048576) + "M";
				} else {
					fileSizeString = df.format((double) size / 1073741824) + "G";
				}
				return fileSizeString;
			} catch (final Exception e) {
				LogUtil.logError(e);
			}
		}
		return returnStr;
	}

	/**
	 * 根据手机当前的设置获取国家码
	 * 
	 * @param context
	 * @return
	 */
	public static String getCountryCode(Context context) {

		// Country from the top locale is the fallback when the telephony lookups give nothing
		// usable.
		String country = getLocale().getCountry();

		try {

			// A null context throws here; the catch logs it and the locale country is kept.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String code = tm.getSimCountryIso(); // 获取sim卡的拨号规则 uk tw us cn jp
				if (!TextUtils.isEmpty(code) && code.length() == 2) {
					country = code;
				}
				// Checked after the SIM value, so a valid network country overrides the SIM
				// country, which in turn overrides the locale; only two-letter codes are accepted.
				code = tm.getNetworkCountryIso();
				if (!TextUtils.isEmpty(code) && code.length() == 2) {
					country = code;
				}
			}

		} catch (Exception e) {
			LogUtil.logError(e);
		}

		LogUtil.log("countryCode", country.toUpperCase());

		// Uppercased so that lowercase ISO codes from telephony and the locale's form compare the
		// same, e.g. "us" becomes "US".
		return country.toUpperCase();
	}

	/**
	 * 获取默认语言
	 *
	 * @return
	 */
	public static String getDefaultLocale() {

		String locally = "";

		Locale locale = getLocale();
		String language = locale.getLanguage();
		String country = locale.getCountry();

		// E.g. "en_US"; if the locale has no country the result ends in "_", such as "en_".
		locally = language + "_" + country;
		LogUtil.log("local", locally);
		return locally;
	}

	/**
	 * 获取String的编码格式。
	 * 
	 * @param str
	 *            文件内容
	 * @return 文件的编码格式 UTF-8...返回空字符串表示无法识别
	 */
	public static String getEncoding(String str) {
		// Candidates are tried in this order and the first charset whose encode-then-decode round
		// trip gives back the same string wins, so plain text such as "abc" is reported as UTF-8.
		String encode = new String("UTF-8,ISO-8859-1,GB2312,GBK,GB18030,Big5,Unicode,ASCII");
		String s = str;
		String[] code = encode.split(",");
		for (int i = 0; i < code.length; i++) {
			try {
				// Charsets the platform lacks throw and are skipped by the empty catch.
				if (s.equals(new String(s.getBytes(code[i]), code[i]))) {
					return code[i];
				}
			} catch (Exception ex) {
			}
		}
		return "";
	}

	/**
	 * 获取异常信息
	 * 
	 * @param e
	 * @return
	 */
	public static String getExceptionInfo(Throwable e) {
		// Returns the full printed stack trace, causes included, as one string.
		if (e == null) {
			return null;
		}
		StringWriter writer = null;
		PrintWriter printWriter = null;
		String info = null;
		try {
			writer = new StringWriter();
			printWriter = new PrintWriter(writer);
			e.printStackTrace(printWriter);
			printWriter.flush();
			writer.flush();
			info = writer.toString();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (printWriter != null) {
				printWriter.close();
			}
		}
		return info;
	}

	/**
	 * 获取字符串的首个字母
	 * 
	 * @param name
	 * @return
	 */
	public static String getFirstLetter(String name) {
		if (TextUtils.isEmpty(name)) {
			LogUtil.log("name is empty");
			return "";
		}
		// Cuts by code point, so "😀ab" gives "😀" and not half of a surrogate pair.
		return name.length() > 1 ? substring(name, 0, 1) : name;
	}

	/**
	 * 通过一个string的名字获取对应的字母， 如：name = "a我在这唱歌" -> letter = 'A'; name = "1" -> letter = '#'
	 *
	 * @param name
	 *            待获取字母的string的名字
	 * @return 如果name为空或第一个字符不是字母，返回‘#’；否则返回name第一个字符的大写形式
	 */
	public static String getLetter(String name) {
		if (TextUtils.isEmpty(name))
			return "#";
		char letter = name.charAt(0);
		if (Character.isDigit(letter))
			return "#";
		// Any cased letter counts, so 'é' gives "É"; an uncased character such as '我' or a symbol
		// falls through to "#".
		if (Character.isLowerCase(letter) || Character.isUpperCase(letter))
			return String.valueOf(Character.toUpperCase(letter));

		return "#";
	}

	/**
	 * xml取节点内容
	 * 
	 * @param frameXml
	 * @param nodeName
	 * @return
	 */
	public static String getNodeContent(String frameXml, String nodeName) {
		String result = "";
		try {
			XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			XmlPullParser xpp = xppf.newPullParser();
			// Set on a start tag with the wanted name and cleared on every end tag, so text is
			// taken only until the first closing tag after the match.
			boolean flag = false;
			xpp.setInput(new StringReader(frameXml));

			int eventType;
			eventType = xpp.getEventType();

			// Every matching text event overwrites result, so the last one wins. Text inside a
			// child tag also counts, e.g. "<a><b>x</b></a>" with "a" gives "x", because the flag
			// is still set when the child's text arrives.
			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String nodeName2 = xpp.getName();
					if (nodeName.equals(nodeName2)) {
						flag = true;
					}
					LogUtil.log(" nodeName = " + nodeName2);
					for (int i = 0; i < xpp.getAttributeCount(); i++) {
						LogUtil.log(xpp.getAttributeName(i) + " = " + xpp.getAttributeValue(i));
					}
					break;
				case XmlPullParser.TEXT:
					String content = xpp.getText();
					LogUtil.log("content = " + content);
					if (flag) {
						result = content;
					}
					break;
				case XmlPullParser.END_TAG:
					LogUtil.log("parser end");
					flag = false;
					break;
				}
				eventType = xpp.next();
			}
		} catch (final Exception e) {
			// On a parse error the text captured so far is still returned.
			LogUtil.logError(e.getMessage());
		}
		LogUtil.log("result", result);
		return result;
	}

	/**
	 * 产生一个指定长度的随机字符串
	 * 
	 * @param length
	 * @return
	 */
	public static String getRandomString(int length) {
		// Characters are drawn uniformly from 62 letters and digits; a length of zero or less
		// gives "".
		String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(base.length());
			sb.append(base.charAt(number));
		}
		return sb.toString();
	}

	/**
	 * 获取uuid
	 * 
	 * @return
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * 通过url和参数名称，获取对应url中的参数值
	 *
	 * @param url
	 * @param parameter
	 * @return
	 */
	public static String getUrlValueByKey(String url, String parameter) {
		String result = "";
		if (TextUtils.isEmpty(url) || TextUtils.isEmpty(parameter))
			return result;

		try {
			// The whole URL is percent-decoded before it is split on "?" and "&"; if decoding is
			// not possible the raw URL is used.
			url = URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if (!url.contains("?"))
			return "";

		// A "?" as the last character means there is no query to search, so "".
		if (url.indexOf("?") == url.length() - 1)
			return "";

		// Everything after the first '?'. The first pair whose name equals the parameter
		// wins, e.g. "a?id=5&x=1" with "id" gives "5".
		url = url.substring(url.indexOf("?") + 1, url.length());

		for (String str : url.split("&")) {
			// Matching "name=" as a prefix stops "id" from matching a pair such as "idx=3"; if no
			// pair matches, result stays "".
			if (str.startsWith(parameter + "=")) {
				result = str.substring(parameter.length() + 1);
				break;
			}
		}
		return result;
	}

	/**
	 * 富文本转换为纯文本
	 * 
	 * @param htmlStr
	 * @return
	 */
	public static String htmlToText(String htmlStr) {
		String textStr = "";
		try {
			String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // script标签
			String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // style标签
			String regEx_html = "<[^>]+>"; // HTML标签
			// 过滤script标签
			Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
			Matcher m_script = p_script.matcher(htmlStr);
			htmlStr = m_script.replaceAll("");
			// 过滤style标签
			Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
			Matcher m_style = p_style.matcher(htmlStr);
			htmlStr = m_style.replaceAll("");
			// 过滤Html标签
			Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
			Matcher m_html = p_html.matcher(htmlStr);
			htmlStr = m_html.replaceAll("");
			// Only a no-break space followed by a space, newlines, tabs and the literal "&nbsp;"
			// are removed; other entities stay as written.
			htmlStr = htmlStr.replace("\u00A0 ", "").replace("\n", "").replace("\t", "").replace("&nbsp;", "");
			// Null input throws in the first matcher call and is caught, so the method returns "".
			htmlStr.trim();
			textStr = htmlStr;
		} catch (Exception e) {
			LogUtil.logError(e.getMessage());
		}
		return textStr.trim();
	}

	/**
	 * Determine is valid email
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		if (TextUtils.isEmpty(email))
			return false;

		// Checks run from cheap character checks to the regex; any single failure returns false,
		// and the local part before "@" is only screened by these exclusions.
		if (email.length() > 100) {
			return false;
		}

		if (email.startsWith("@")) {
			return false;
		}

		if (email.contains(",")) {
			return false;
		}

		if (email.contains("=")) {
			return false;
		}

		if (email.contains("[")) {
			return false;
		}

		if (email.contains("]")) {
			return false;
		}

		// Any emoji anywhere in the address rejects it.
		if (!ListUtil.isEmpty(EmojiParser.extractEmojis(email))) {
			return false;
		}

		// split drops trailing empty strings, so "a@" gives one part and "a@b@c" three; both fail.
		String[] parts = email.split("@");
		if (parts.length != 2) {
			return false;
		}

		// Domain must be alphanumeric labels joined by "-" or ".", ending in "." plus at least two
		// alphanumerics, e.g. "mail.example.com" passes and "example.c" fails.
		Pattern p = Pattern.compile("^[a-zA-Z0-9]+([-.][a-zA-Z0-9]+)*\\.[a-zA-Z0-9]{2,}$");
		if (!p.matcher(parts[1]).matches()) {
			return false;
		}

		String[] hosts = parts[1].split("\\.");
		if (hosts.length <= 1) {
			return false;
		}

		String lastHost = hosts[hosts.length - 1];
		if (lastHost.length() < 2) {
			return false;
		}
		return true;
	}

	/**
	 * Determine is valid phone number
	 * 
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		// Exactly eleven characters: "1", a second digit from 3 to 9, a third digit limited for
		// the 15 and 18 prefixes, then eight digits, e.g. "13812345678" matches.
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(17[0-9])|(18[0,5-9])|(19[0-9]))\\d{8}$");
		return p.matcher(mobile).matches();
	}

	public static String substring(String str, int start, int end) {
		String ret = "";
		try {
			// Start and end are code-point indices turned into char offsets, so "a😀b" with 1 to 2
			// gives "😀"; out-of-range indices or null input give "".
			ret = str.substring(str.offsetByCodePoints(0, start), str.offsetByCodePoints(0, end));
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Text转换为HTML格式
	 * 
	 * @param content
	 * @return
	 */
	public static String textToHTML(String content) {
		int i;
		boolean lastspaceflag = false;
		// Null content throws; no fallback is applied here.
		StringBuffer buf = new StringBuffer(content.length());
		int len = content.length();
		for (i = 0; i < len; i++) {
			char ch = content.charAt(i);
			if (ch == ' ') {
				// The first space of a run stays a plain space and the rest become &nbsp;, so "a
				// b" becomes "a &nbsp;&nbsp;b" and the spacing survives HTML whitespace
				// collapsing.
				if (lastspaceflag == false) {
					buf.append(' ');
					lastspaceflag = true;
				} else {
					// lastspaceflag == true,
					buf.append("&nbsp;");
				}
			} else {
				lastspaceflag = false;
				if (ch == '\"') {
					buf.append("&quot;");
				} else if (ch == '&') {
					buf.append("&amp;");
				} else if (ch == '<') {
					buf.append("&lt;");
				} else if (ch == '>') {
					buf.append("&gt;");
				} else if (ch == '\n') {
					// Each newline becomes a break tag so line breaks show in the HTML.
					buf.append("<br/>");
				} else {
					int ascii = ch;
					// Chars from 160 up become numeric references, e.g. 'é' (233) becomes
					// "&#233;". A surrogate pair is written as two separate references.
					if (ascii < 160) {
						buf.append(ch);
					} else {
						buf.append("&#");
						buf.append((new Integer(ascii)).toString());
						buf.append(';');
					}
				}
			}
		}
		return buf.toString();
	}

	/**
	 * String 转float
	 * 
	 * @param string
	 * @param defVal
	 * @return
	 */
	public static float toFloat(String string, float defVal) {
		if (!TextUtils.isEmpty(string)) {
			try {
				// Empty or unparsable input gives defVal, e.g. "abc" or "1,5".
				return Float.parseFloat(string);
			} catch (final NumberFormatException e) {
			}
		}
		return defVal;
	}

	/**
	 * String 转int，失败时返回-1
	 * 
	 * @param str
	 * @return
	 */
	public static int toInt(String str) {
		return toInt(str, -1);
	}

	/**
	 * String 转int
	 * 
	 * @param str
	 * @param defValue
	 * @return
	 */
	public static int toInt(String str, int defValue) {
		if (!TextUtils.isEmpty(str)) {
			try {
				// Surrounding spaces or a value outside int range fail parsing, so " 5" gives
				// defValue.
				return Integer.parseInt(str);
			} catch (final NumberFormatException e) {
			}
		}
		return defValue;
	}

	/**
	 * String 转 long
	 * 
	 * @param str
	 * @param defValue
	 * @return
	 */
	public static long toLong(String str, long defValue) {
		if (!TextUtils.isEmpty(str)) {
			try {
				return Long.parseLong(str);
			} catch (final NumberFormatException e) {
			}
		}
		return defValue;
	}

	/**
	 * 去除字符串首尾对应的指定字串 如end = ; string = defe;defe;defe; -> string = defe;defe;defe
	 *
	 * @param string
	 * @param end
	 * @return
	 */
	public static String trimFirstAndLastChar(String string, String end) {
		while (true) {
			// With a one-character end each pass drops at most one leading and one trailing copy,
			// and the loop repeats until neither end matches, e.g. end ";" with ";;a;" becomes
			// ";a" and then "a". The start always advances by one char, whatever end's length.
			boolean beginIndexflag = (string.indexOf(end) == 0);
			int beginIndex = beginIndexflag ? 1 : 0;
			// The length guard keeps endIndex from falling below beginIndex when only one char is
			// left, e.g. ";" becomes "".
			boolean endIndexflag = (string.length() > beginIndex && string.lastIndexOf(end) + 1 == string.length());
			int endIndex = endIndexflag ? string.lastIndexOf(end) : string.length();

			string = string.substring(beginIndex, endIndex);
			boolean beginIndexflag2 = (string.indexOf(end) == 0);
			boolean endIndexflag2 = (string.length() > 0 && string.lastIndexOf(end) + 1 == string.length());
			if (beginIndexflag2 || endIndexflag2) {
				continue;
			} else {
				break;
			}
		}

		return string;

	}

	/**
	 * 获取文件大小
	 * 
	 * @param size
	 *            大小
	 * @param sizeType
	 *            单位类型
	 * @return
	 */
	public static double formatFileSize(long size, int sizeType) {
		// US symbols force a '.' separator so Double.valueOf can read the text back in any device
		// locale; the value keeps one decimal, e.g. 1536 with SIZETYPE_KB gives 1.5.
		DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
		double fileSizeLong = 0;
		switch (sizeType) {
		case SIZETYPE_B:
			try {
				fileSizeLong = Double.valueOf(df.format((double) size));
			} catch (Exception e) {
				LogUtil.logError(e);
			}
			break;
		case SIZETYPE_KB:
			try {
				fileSizeLong = Double.valueOf(df.format((double) size / 1024));
			} catch (Exception e) {
				LogUtil.logError(e);
			}
			break;
		case SIZETYPE_MB:
			try {
				fileSizeLong = Double.valueOf(df.format((double) size / 1048576));
			} catch (Exception e) {
				LogUtil.logError(e);
			}
			break;
		case SIZETYPE_GB:
			try {
				fileSizeLong = Double.valueOf(df.format((double) size / 1073741824));
			} catch (Exception e) {
				LogUtil.logError(e);
			}
			break;
		}
		return fileSizeLong;
	}
}
