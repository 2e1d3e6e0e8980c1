package unnamed

/**
 * Lookup tables for JSON escape sequences and for classifying input characters.
 */
public object JsonEscapes {
    //
    // Character escape handling
    //
    /**
     * Marks a unicode escape; it has no entry in the escape table.
     */
    const val ESCAPE_CC: Char = 'u'

    /**
     * Maps the character that follows a backslash to the character it stands for.
     */
    @JvmField
    public val escapeCodesForAscii: CharArray = CharArray(117)
    
    /**
     * Object initializers run in textual order, so this block must stay below the array
     * declaration.
     */
    init {
        initEscapeTable()
    }

    /**
     * Array that specifies classes of characters processed specially.
     */

    private const val CHAR_LEN: Int = 0x7E

    @JvmField
    public val charTypes: ByteArray = ByteArray(CHAR_LEN)

    /**
     * charTypes must be assigned above this block, for the same reason.
     */
    init {
        initCharTypes()
    }

    private fun initEscapeTable() {
        for (i in 0 until 32) {
            setEscapeChar(i, ESCAPE_CC)
        }
        setEscapeChar('\b'.code, 'b')
        setEscapeChar('\t'.code, 't')
        setEscapeChar('\n'.code, 'n')
        setEscapeChar('\u000C'.code, 'f')
        setEscapeChar('\r'.code, 'r')

        mapEscape('/', '/')
        mapEscape('\"', '\"')
        mapEscape('\\', '\\')
    }

    private fun initCharTypes() {
        // Codes 0 to 32 get WT_EMPTY first, and the lines below overwrite four of them, so this
        // loop must run first.
        for (i in 0 until '\u0021'.code) {
            setCharType(i, JsonEscapes.WT_EMPTY)
        }
        setCharType('\t'.code, WT_OTHER)
        setCharType('\n'.code, WT_OTHER)
        setCharType('\r'.code, WT_OTHER)
        setCharType(' '.code, WT_OTHER)
        setTypeFor(',', WT_COMMA)
        setTypeFor(':', WT_COLON)
        setTypeFor('{', WT_START_OBJECT)
        // '}' (125) is the last index of the 126-entry table.
        setTypeFor('}', WT_END_OBJECT)
        setTypeFor('[', WT_START_ARRAY)
        setTypeFor(']', WT_END_ARRAY)
        setTypeFor('\"', WT_STRING)
        setTypeFor('\\', WT_ESCAPE)
    }

    private fun setEscapeChar(ch: Int, code: Char) {
        if (code != ESCAPE_CC) {
            // Indexed by the escape letter and holding the real character, so 'n' (110) maps to
            // '\n' (10). Size 117 reaches 't' (116), and 'u' (117) would overflow.
            escapeCodesForAscii[code.code] = ch.toChar()
        }
    }

    private fun mapEscape(c: Char, d: Char) {
        setEscapeChar(c.code, d)
    }

    //
    // Stream token classification
    //
    /**
     * Type of entity this particular char is referencing.
     */
    const val WT_EMPTY: Byte = 0x7F
    const val WT_OTHER: Byte = 3
    const val WT_STRING: Byte = 1
    const val WT_ESCAPE: Byte = 2
    const val WT_COMMA: Byte = 4
    const val WT_COLON: Byte = 5
    const val WT_START_OBJECT: Byte = 6
    const val WT_END_OBJECT: Byte = 7
    const val WT_START_ARRAY: Byte = 8
    const val WT_END_ARRAY: Byte = 9

    private fun setCharType(ch: Int, code: Byte) {
        charTypes[ch] = code.toByte()
    }

    private fun setTypeFor(c: Char, b: Byte) {
        setCharType(c.code, b)
    }
}
