/*
 * Checks that getNumbs keeps both long circled-number lines and only the first issue line,
 * dropping the header, the second issue and the short ③ line.
 */
package com.android.homework.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class RegexUtilsTest {

    @Test
    public void keepsTheFirstIssueAndTheNumberLines() {
        ArrayList<String> lines = new ArrayList<>(Arrays.asList("开奖", "①1234567890+1234", "第12期",
                "第13期", "②0987654321+4321", "③123+1"));
        assertEquals(Arrays.asList("①1234567890+1234", "第12期", "②0987654321+4321"), RegexUtils.getNumbs(lines));
    }
}
