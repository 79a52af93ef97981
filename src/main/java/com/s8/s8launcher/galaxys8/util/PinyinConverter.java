/*
 * Uses one shared instance whose output format is set in the constructor and never changed
 * afterwards. toPinyin walks the text one char at a time and appends the first reading pinyin4j
 * returns, or the char itself when it has none, so letters, digits and punctuation pass through
 * unchanged. With WITH_V, the vowel ü is written as the letter v.
 */
package com.s8.s8launcher.galaxys8.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

// Spells Han characters in pinyin (lower case, no tones, first reading); other characters stay as they are.
public final class PinyinConverter {
    private static final PinyinConverter INSTANCE = new PinyinConverter();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    /**
     * text must not be null. Each char is looked up alone, so a character outside the Basic
     * Multilingual Plane is handled as its two surrogate halves.
     */
    public String toPinyin(String text) {
        StringBuilder pinyin = new StringBuilder();
        try {
            for (char c : text.toCharArray()) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (readings != null && readings.length > 0) {
                    // Only the first reading is kept for a character that has several.
                    pinyin.append(readings[0]);
                } else {
                    pinyin.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // This exception depends only on the format fixed in the constructor, so it is
            // rethrown unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        return pinyin.toString();
    }
}
