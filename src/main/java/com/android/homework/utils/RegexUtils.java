/*
 * Keeps, in input order, the first line made of 第, digits and 期. It also keeps every line that has
 * one marker character from the pattern's class, then ten digits, a plus sign and four digits.
 */
package com.android.homework.utils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class RegexUtils {


    public static ArrayList<String> getNumbs(ArrayList<String> strings) {
        ArrayList<String> arrayList = new ArrayList<>();
        boolean isMatch = false;

        for (String string : strings) {
            // Once a header has matched, isMatch stays true and later headers are skipped, so for
            // 第1期 then 第2期 only 第1期 is kept.
            if (!isMatch) {
                isMatch = Pattern.matches("^第[0-9]+期$", string);
                if (isMatch) {
                    arrayList.add(string);
                }
            }
            boolean matches = Pattern.matches("^[①|②|③|④|⑤][0-9]{10}\\+[0-9]{4}$", string);
            if (matches) {
                arrayList.add(string);
            }
        }

        return arrayList;
    }


}
