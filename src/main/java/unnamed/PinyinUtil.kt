/*
 * Converts text one character at a time. Each Chinese character becomes its first pinyin reading
 * from pinyin4j, in upper case and without tone, and any other character is copied as it is.
 */
package unnamed

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Pinyin of Chinese text without tones, capitalised ("北京" -> "BEIJING"); other characters kept. */
object PinyinUtil {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun convert(text: String): String = text.map {
        // A character with several readings uses only the first, and a null array for a
        // non-Chinese character keeps that character.
        PinyinHelper.toHanyuPinyinStringArray(it, format)?.firstOrNull() ?: it.toString()
    }.joinToString("")
}
