/*
 * Pins the grouping done by insertDelimiter. Meeting numbers of 9, 11 and 8 digits become 3-3-3,
 * 3-4-4 and 4-4 with hyphens, while 4 digits and the empty string come back unchanged. An 11-digit
 * phone number is grouped 3-4-4 by the PHONE type's own positions.
 */
package cn.com.brivirio.toolkit.utils

import cn.com.brivirio.toolkit.enums.NumberType
import org.junit.Assert.assertEquals
import org.junit.Test

class StringUtilTest {

    @Test
    fun meetingNumbersAreGroupedByLength() {
        assertEquals("123-456-789", insertDelimiter("123456789", NumberType.MEETING))
        assertEquals("123-4567-8901", insertDelimiter("12345678901", NumberType.MEETING))
        assertEquals("1234-5678", insertDelimiter("12345678", NumberType.MEETING))
        assertEquals("1234", insertDelimiter("1234", NumberType.MEETING))
        assertEquals("", insertDelimiter("", NumberType.MEETING))
    }

    @Test
    fun phoneNumbersUseTheTypesOwnPositions() {
        assertEquals("138-0013-8000", insertDelimiter("13800138000", NumberType.PHONE))
    }
}
