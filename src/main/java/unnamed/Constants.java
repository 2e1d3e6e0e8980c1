package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Constants {
    public static final String TEXT_01 = StringFog.decrypt("", "");
    public static final String TEXT_02 = StringFog.decrypt("", "");
    public static final String TEXT_03 = StringFog.decrypt("", "");
    public static final String TEXT_04 = StringFog.decrypt("", "");
    public static final String TEXT_05 = StringFog.decrypt("", "");
    public static final String TEXT_06 = StringFog.decrypt("", "");
    public static final String TEXT_07 = StringFog.decrypt("", "");
    public static final String TEXT_08 = StringFog.decrypt("", "");
    public static final String TEXT_09 = StringFog.decrypt("", "");
    public static final String TEXT_10 = StringFog.decrypt("", "");
    public static final String TEXT_11 = StringFog.decrypt("", "");
    public static final String TEXT_12 = StringFog.decrypt("", "");
    public static final String TEXT_13 = StringFog.decrypt("", "");
    public static final String TEXT_14 = StringFog.decrypt("", "");
    public static final String TEXT_15 = StringFog.decrypt("", "");
    public static final String TEXT_16 = StringFog.decrypt("", "");
    public static final String TEXT_17 = StringFog.decrypt("", "");
    public static final String TEXT_18 = StringFog.decrypt("", "");
    public static final String TEXT_19 = StringFog.decrypt("", "");
    public static final String TEXT_20 = StringFog.decrypt("", "");
    public static final String TEXT_21 = StringFog.decrypt("", "");
    public static final String TEXT_22 = StringFog.decrypt("", "");
    public static final String TEXT_23 = StringFog.decrypt("", "");
    public static final String TEXT_24 = StringFog.decrypt("", "");
    public static final String TEXT_25 = StringFog.decrypt("", "");
    public static final String TEXT_26 = StringFog.decrypt("", "");
    public static final String TEXT_27 = StringFog.decrypt("", "");
    public static final String TEXT_28 = StringFog.decrypt("", "");
    public static final String TEXT_29 = StringFog.decrypt("", "");
    public static final String TEXT_30 = StringFog.decrypt("", "");
    public static final String TEXT_31 = StringFog.decrypt("", "");
    public static final String TEXT_32 = StringFog.decrypt("", "");
    public static final String TEXT_33 = StringFog.decrypt("", "");
    public static final String TEXT_34 = StringFog.decrypt("", "");
    public static final String TEXT_35 = StringFog.decrypt("", "");
    public static final String TEXT_36 = StringFog.decrypt("", "");
    public static final String TEXT_37 = StringFog.decrypt("", "");
    public static final String TEXT_38 = StringFog.decrypt("", "");
    public static final String TEXT_39 = StringFog.decrypt("", "");
    public static final String TEXT_40 = StringFog.decrypt("", "");
    public static final String TEXT_41 = StringFog.decrypt("", "");
    public static final String TEXT_42 = StringFog.decrypt("", "");
    public static final String TEXT_43 = StringFog.decrypt("", "");
    public static final String TEXT_44 = StringFog.decrypt("", "");
    public static final String TEXT_45 = StringFog.decrypt("", "");
    public static final String TEXT_46 = StringFog.decrypt("", "");
    public static final String TEXT_47 = StringFog.decrypt("", "");
    public static final String TEXT_48 = StringFog.decrypt("", "");
    public static final String TEXT_49 = StringFog.decrypt("", "");
    public static final String TEXT_50 = StringFog.decrypt("", "");
    public static final String TEXT_51 = StringFog.decrypt("", "");
    public static final String TEXT_52 = StringFog.decrypt("", "");
    public static final String TEXT_53 = StringFog.decrypt("", "");
    public static final String TEXT_54 = StringFog.decrypt("", "");
    public static final String TEXT_55 = StringFog.decrypt("", "");
    public static final String TEXT_56 = StringFog.decrypt("", "");
    public static final String TEXT_57 = StringFog.decrypt("", "");
    public static final String TEXT_58 = StringFog.decrypt("", "");
    public static final String TEXT_59 = StringFog.decrypt("", "");
    public static final String TEXT_60 = StringFog.decrypt("", "");
    public static final String TEXT_61 = StringFog.decrypt("", "");
    public static final String TEXT_62 = StringFog.decrypt("", "");
    public static final String TEXT_63 = StringFog.decrypt("", "");
    public static final String TEXT_64 = StringFog.decrypt("", "");
    public static final String TEXT_65 = StringFog.decrypt("", "");
    public static final String TEXT_66 = StringFog.decrypt("", "");
    public static final String TEXT_67 = StringFog.decrypt("", "");
    public static final String TEXT_68 = StringFog.decrypt("", "");
    public static final String TEXT_69 = StringFog.decrypt("", "");
    public static final String TEXT_70 = StringFog.decrypt("", "");
    public static final String TEXT_71 = StringFog.decrypt("", "");
    public static final String TEXT_72 = StringFog.decrypt("", "");
    public static final String TEXT_73 = StringFog.decrypt("", "");
    public static final String TEXT_74 = StringFog.decrypt("", "");
    public static final String TEXT_75 = StringFog.decrypt("", "");
    public static final String TEXT_76 = StringFog.decrypt("", "");
    public static final String TEXT_77 = StringFog.decrypt("", "");
    public static final String TEXT_78 = StringFog.decrypt("", "");
    public static final String TEXT_79 = StringFog.decrypt("", "");
    public static final String TEXT_80 = StringFog.decrypt("", "");
    public static final String TEXT_81 = StringFog.decrypt("", "");
    public static final String TEXT_82 = StringFog.decrypt("", "");
    public static final List<String> SIX_TEXT_LIST = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""));
    public static final List<String> FOUR_TEXT_LIST = Arrays.asList(StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""));
    public static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1_000;
    public static final SimpleDateFormat FIRST_DATE_FORMAT = new SimpleDateFormat(StringFog.decrypt("", ""), Locale.ENGLISH);
    public static final SimpleDateFormat SECOND_DATE_FORMAT = new SimpleDateFormat(StringFog.decrypt("", ""), Locale.ENGLISH);
    public static final SimpleDateFormat THIRD_DATE_FORMAT = new SimpleDateFormat(StringFog.decrypt("", ""), Locale.ENGLISH);

    public static class CodeMapper {
        // The case labels are decoded at run time, so the hash is matched first as a string switch would do.
        public static int toCode(String str) {
            switch (str.hashCode()) {
                case 1951953708:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1000 : Constants.CODE_NONE;

                case -1008851236:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1001 : Constants.CODE_NONE;

                case -1966536496:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1002 : Constants.CODE_NONE;

                case 446888797:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1003 : Constants.CODE_NONE;

                case -96588539:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1004 : Constants.CODE_NONE;

                case -14796567:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1005 : Constants.CODE_NONE;

                case -140586366:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1006 : Constants.CODE_NONE;

                case 786077973:
                    return str.equals(StringFog.decrypt("", "")) ? Constants.CODE_1007 : Constants.CODE_NONE;

                default:
                    return Constants.CODE_NONE;
            }
        }
    }
    public static final int VALUE_NONE = -1;
    public static final int VALUE_0 = 0;
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_3 = 3;
    public static final int CODE_NONE = -1;
    public static final int VALUE_4 = 4;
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
    public static final int VALUE_23_ALIAS = 0x17;
    public static final int VALUE_24 = 0x18;
    public static final int VALUE_25 = 0x19;
    public static final int VALUE_26 = 0x1a;
    public static final int VALUE_27 = 0x1b;
}
