/*
 * Holds shared values for the program: texts produced by StringDecoder.decode, two fixed-size
 * lists of decoded texts, the length of a day in milliseconds, three English-locale date formats
 * whose patterns are decoded, and plain int values and codes. Every static field initializer runs
 * once, in declaration order, when the class is first initialized, so all of these decode calls
 * happen then. CodeMapper.toCode is the one piece of logic: it turns an input string into one of
 * the CODE_ values by comparing it against decoded texts, and returns CODE_NONE when nothing
 * matches.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The class has only static members, so callers read fields and call CodeMapper directly without
 * creating an instance.
 */
public class Constants {
    /**
     * Each TEXT_ value is decoded once at class initialization; if any decode call throws here,
     * initialization fails with ExceptionInInitializerError and later uses of Constants fail with
     * NoClassDefFoundError.
     */
    public static final String TEXT_01 = StringDecoder.decode("", "");
    public static final String TEXT_02 = StringDecoder.decode("", "");
    public static final String TEXT_03 = StringDecoder.decode("", "");
    public static final String TEXT_04 = StringDecoder.decode("", "");
    public static final String TEXT_05 = StringDecoder.decode("", "");
    public static final String TEXT_06 = StringDecoder.decode("", "");
    public static final String TEXT_07 = StringDecoder.decode("", "");
    public static final String TEXT_08 = StringDecoder.decode("", "");
    public static final String TEXT_09 = StringDecoder.decode("", "");
    public static final String TEXT_10 = StringDecoder.decode("", "");
    public static final String TEXT_11 = StringDecoder.decode("", "");
    public static final String TEXT_12 = StringDecoder.decode("", "");
    public static final String TEXT_13 = StringDecoder.decode("", "");
    public static final String TEXT_14 = StringDecoder.decode("", "");
    public static final String TEXT_15 = StringDecoder.decode("", "");
    public static final String TEXT_16 = StringDecoder.decode("", "");
    public static final String TEXT_17 = StringDecoder.decode("", "");
    public static final String TEXT_18 = StringDecoder.decode("", "");
    public static final String TEXT_19 = StringDecoder.decode("", "");
    public static final String TEXT_20 = StringDecoder.decode("", "");
    public static final String TEXT_21 = StringDecoder.decode("", "");
    public static final String TEXT_22 = StringDecoder.decode("", "");
    public static final String TEXT_23 = StringDecoder.decode("", "");
    public static final String TEXT_24 = StringDecoder.decode("", "");
    public static final String TEXT_25 = StringDecoder.decode("", "");
    public static final String TEXT_26 = StringDecoder.decode("", "");
    public static final String TEXT_27 = StringDecoder.decode("", "");
    public static final String TEXT_28 = StringDecoder.decode("", "");
    public static final String TEXT_29 = StringDecoder.decode("", "");
    public static final String TEXT_30 = StringDecoder.decode("", "");
    public static final String TEXT_31 = StringDecoder.decode("", "");
    public static final String TEXT_32 = StringDecoder.decode("", "");
    public static final String TEXT_33 = StringDecoder.decode("", "");
    public static final String TEXT_34 = StringDecoder.decode("", "");
    public static final String TEXT_35 = StringDecoder.decode("", "");
    public static final String TEXT_36 = StringDecoder.decode("", "");
    public static final String TEXT_37 = StringDecoder.decode("", "");
    public static final String TEXT_38 = StringDecoder.decode("", "");
    public static final String TEXT_39 = StringDecoder.decode("", "");
    public static final String TEXT_40 = StringDecoder.decode("", "");
    public static final String TEXT_41 = StringDecoder.decode("", "");
    public static final String TEXT_42 = StringDecoder.decode("", "");
    public static final String TEXT_43 = StringDecoder.decode("", "");
    public static final String TEXT_44 = StringDecoder.decode("", "");
    public static final String TEXT_45 = StringDecoder.decode("", "");
    public static final String TEXT_46 = StringDecoder.decode("", "");
    public static final String TEXT_47 = StringDecoder.decode("", "");
    public static final String TEXT_48 = StringDecoder.decode("", "");
    public static final String TEXT_49 = StringDecoder.decode("", "");
    public static final String TEXT_50 = StringDecoder.decode("", "");
    public static final String TEXT_51 = StringDecoder.decode("", "");
    public static final String TEXT_52 = StringDecoder.decode("", "");
    public static final String TEXT_53 = StringDecoder.decode("", "");
    public static final String TEXT_54 = StringDecoder.decode("", "");
    public static final String TEXT_55 = StringDecoder.decode("", "");
    public static final String TEXT_56 = StringDecoder.decode("", "");
    public static final String TEXT_57 = StringDecoder.decode("", "");
    public static final String TEXT_58 = StringDecoder.decode("", "");
    public static final String TEXT_59 = StringDecoder.decode("", "");
    public static final String TEXT_60 = StringDecoder.decode("", "");
    public static final String TEXT_61 = StringDecoder.decode("", "");
    public static final String TEXT_62 = StringDecoder.decode("", "");
    public static final String TEXT_63 = StringDecoder.decode("", "");
    public static final String TEXT_64 = StringDecoder.decode("", "");
    public static final String TEXT_65 = StringDecoder.decode("", "");
    public static final String TEXT_66 = StringDecoder.decode("", "");
    public static final String TEXT_67 = StringDecoder.decode("", "");
    public static final String TEXT_68 = StringDecoder.decode("", "");
    public static final String TEXT_69 = StringDecoder.decode("", "");
    public static final String TEXT_70 = StringDecoder.decode("", "");
    public static final String TEXT_71 = StringDecoder.decode("", "");
    public static final String TEXT_72 = StringDecoder.decode("", "");
    public static final String TEXT_73 = StringDecoder.decode("", "");
    public static final String TEXT_74 = StringDecoder.decode("", "");
    public static final String TEXT_75 = StringDecoder.decode("", "");
    public static final String TEXT_76 = StringDecoder.decode("", "");
    public static final String TEXT_77 = StringDecoder.decode("", "");
    public static final String TEXT_78 = StringDecoder.decode("", "");
    public static final String TEXT_79 = StringDecoder.decode("", "");
    public static final String TEXT_80 = StringDecoder.decode("", "");
    public static final String TEXT_81 = StringDecoder.decode("", "");
    public static final String TEXT_82 = StringDecoder.decode("", "");
    /**
     * Arrays.asList gives a fixed-size list backed by an array: set replaces an entry for every
     * reader of this shared field, while add or remove throws UnsupportedOperationException.
     */
    public static final List<String> SIX_TEXT_LIST = Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    /**
     * Same fixed-size rules as the six-entry list; this one always has four entries, decoded in
     * the order written.
     */
    public static final List<String> FOUR_TEXT_LIST = Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int, but 25 * 86,400,000 = 2,160,000,000
     * exceeds Integer.MAX_VALUE, so multiplying by 25 or more days must be done in long
     * arithmetic.
     */
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1_000;
    /**
     * Locale.ENGLISH fixes month and weekday names and the symbols used in formatting and parsing,
     * whatever the device locale is.
     */
    public static final SimpleDateFormat FIRST_DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
    public static final SimpleDateFormat SECOND_DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
    public static final SimpleDateFormat THIRD_DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);

    /**
     * Maps a string to one of eight codes, CODE_1000 to CODE_1007, or to CODE_NONE; a null
     * argument throws NullPointerException at the hashCode call.
     */
    public static class CodeMapper {
        // The case labels are decoded at run time, so the hash is matched first as a string switch would do.
        public static int toCode(String str) {
            // A hash match alone is not trusted: two different strings can share a hash, so each
            // branch confirms the match with equals before returning a code.
            switch (str.hashCode()) {
                case 1951953708:
                    // The expected text is decoded again on every call that reaches this branch; a
                    // string whose hash matches but whose text differs gets CODE_NONE and is not
                    // tried against any other case.
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1000 : Constants.CODE_NONE;

                case -1008851236:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1001 : Constants.CODE_NONE;

                case -1966536496:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1002 : Constants.CODE_NONE;

                case 446888797:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1003 : Constants.CODE_NONE;

                case -96588539:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1004 : Constants.CODE_NONE;

                case -14796567:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1005 : Constants.CODE_NONE;

                case -140586366:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1006 : Constants.CODE_NONE;

                case 786077973:
                    return str.equals(StringDecoder.decode("", "")) ? Constants.CODE_1007 : Constants.CODE_NONE;

                // A string whose hash matches none of the eight labels returns CODE_NONE without
                // any decoding.
                default:
                    return Constants.CODE_NONE;
            }
        }
    }
    /**
     * VALUE_NONE and CODE_NONE are both -1, so a sentinel of one group compares equal to the
     * sentinel of the other.
     */
    public static final int VALUE_NONE = -1;
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    /**
     * CODE_NONE lies outside 1000..1007, so a failed lookup can never be mistaken for a real code.
     */
    public static final int CODE_NONE = -1;
    public static final int VALUE_4 = 4;
    /**
     * The codes run consecutively from 0x3e8 = 1000 to 0x3ef = 1007, so code - CODE_1000 gives
     * 0..7 for a matched string, for example 0x3eb - 1000 = 3.
     */
    public static final int CODE_1000 = 0x3e8;
    public static final int VALUE_5 = 5;
    public static final int CODE_1001 = 0x3e9;
    public static final int VALUE_6 = 6;
    public static final int CODE_1002 = 0x3ea;
    public static final int VALUE_7 = 7;
    public static final int CODE_1003 = 0x3eb;
    public static final int VALUE_8 = 8;
    public static final int CODE_1004 = 0x3ec;
    public static final int VALUE_9 = 9;
    public static final int CODE_1005 = 0x3ed;
    public static final int VALUE_10 = 10;
    public static final int CODE_1006 = 0x3ee;
    public static final int VALUE_11 = 11;
    public static final int CODE_1007 = 0x3ef;
    public static final int VALUE_12 = 12;
    /**
     * From here the values are written in hex but keep their decimal meaning, for example 0xd = 13
     * and 0x1b = 27.
     */
    public static final int VALUE_13 = 0xd;
    public static final int VALUE_14 = 0xe;
    public static final int VALUE_15 = 0xf;
    public static final int VALUE_17 = 0x11;
    public static final int VALUE_18 = 0x12;
    public static final int VALUE_19 = 0x13;
    public static final int VALUE_20 = 0x14;
    public static final int VALUE_21 = 0x15;
    public static final int VALUE_22 = 0x16;
    public static final int VALUE_23 = 0x17;
    /**
     * Equal to VALUE_23 (0x17 = 23), so the two compare equal, and using both as case labels in
     * one switch is a compile error for duplicate labels.
     */
    public static final int VALUE_23_ALIAS = 0x17;
    public static final int VALUE_24 = 0x18;
    public static final int VALUE_25 = 0x19;
    public static final int VALUE_26 = 0x1a;
    public static final int VALUE_27 = 0x1b;
}
