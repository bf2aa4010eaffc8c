// Stand-in for com.libmailcore.Encoding (MailCore2 Java binding; native library, not served).
package com.libmailcore;

public class Encoding {
    public static final int Encoding7Bit = 0;
    public static final int Encoding8Bit = 1;
    public static final int EncodingBinary = 2;
    public static final int EncodingBase64 = 3;
    public static final int EncodingQuotedPrintable = 4;
    public static final int EncodingOther = 5;
    public static final int EncodingUUEncode = -1;

    /**
     * Maps Content-Transfer-Encoding names, absent in the library; null gives 7bit, MIME's
     * default, and unknown names EncodingOther.
     */
    static int fromName(String name) {
        if (name == null) return Encoding7Bit;
        switch (name.trim().toLowerCase()) {
            case "7bit":
                return Encoding7Bit;
            case "8bit":
                return Encoding8Bit;
            case "binary":
                return EncodingBinary;
            case "base64":
                return EncodingBase64;
            case "quoted-printable":
                return EncodingQuotedPrintable;
            case "x-uuencode":
            case "uuencode":
                return EncodingUUEncode;
            default:
                return EncodingOther;
        }
    }
}
