/*
 * Compiles a colon-separated list of glob patterns into one regular expression and tests whole
 * names against it. The constructor turns each glob into a parenthesised alternative joined by
 * '|'. In each glob, '*' matches any run of characters, '?' matches one character, and every other
 * character is quoted literally.
 */
package unnamed;

import java.util.regex.Pattern;

public class GlobMatcher {
    private final Pattern pattern;

    public GlobMatcher(String globString) {
        // 确定每个表达式的情况,在":"处区分,使用正则匹配
        String[] globs = globString.split("\\:");

        StringBuilder stringBuilder = new StringBuilder(globString.length() * 2);
        // 标记是否为开头
        boolean started = false;
        for (String glob : globs) {
            // 不是开头需要添加一个或者分隔符
            if (started) {
                stringBuilder.append('|');
            } else {
                // 设置开头标记
                started = true;
            }
            /*
              写入词法转化后的每个表达式体,注意：这里没有检验词法的正确性,词法通过之后的正确性由{@link Pattern}自身保证
             */
            stringBuilder.append('(').append(globToRegex(glob)).append(')');
        }

        pattern = Pattern.compile(stringBuilder.toString());
    }

    private static CharSequence globToRegex(String glob) {
        StringBuilder builder = new StringBuilder(glob.length() * 2);
        //{@code *} ,{@code ?}这些是有使用的字符,需要转化
        for (char gChar : glob.toCharArray()) {
            switch (gChar) {
                case '*':
                    builder.append(".*");
                    break;
                case '?':
                    builder.append(".");
                    break;
                default:
                    //自带过滤
                    builder.append(Pattern.quote(String.valueOf(gChar)));
                    break;
            }
        }
        return builder;
    }

    public boolean matches2(String name) {
        // matches() requires the whole name to match: "*.txt" accepts "notes.txt" but not
        // "notes.txt.bak".
        return pattern.matcher(name).matches();
    }
}
