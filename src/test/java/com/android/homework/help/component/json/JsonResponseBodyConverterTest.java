/*
 * Calls the JSON converter directly, outside Retrofit. A bare top-level array fills Page.data, an
 * object with a data key fills it too, a String target gets the raw body text, and an empty body
 * converts to null.
 */
package com.android.homework.help.component.json;

import static org.junit.Assert.*;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonResponseBodyConverterTest {

    /**
     * Carries only the data list the converter fills, in both the bare-array case and the
     * wrapped-object case.
     */
    static class Page {
        List<Integer> data;
    }

    private static Object convert(Type type, String body) throws Exception {
        // Passes null for the Retrofit argument and an empty annotation array, so only the target
        // type steers conversion.
        return JsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.get("application/json"), body));
    }

    @Test
    public void aTopLevelArrayIsReadAsData() throws Exception {
        assertEquals(Arrays.asList(1, 2), ((Page) convert(Page.class, "[1,2]")).data);
        assertEquals(Arrays.asList(3), ((Page) convert(Page.class, "{\"data\":[3]}")).data);
        assertEquals("[1,2]", convert(String.class, "[1,2]"));
        assertNull(convert(Page.class, ""));
    }
}
