package com.android.homework.help.component.json;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * json deserialization
 * <BR>
 * Converter<ResponseBody, T>: Convert the response data to the object model from the backend
 */
public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    /* JSON Parser Implementation*/
    private final Gson mGson;
    /* Current response data type*/
    private final Type type;

    public JsonResponseBodyConverter(Gson gson, Type mtype) {
        this.mGson = gson;
        this.type = mtype;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // string() reads the whole body, so it can be read only once.
        String response = responseBody.string();

        // An empty or null body gives null, not a parse error.
        if(TextUtils.isEmpty(response)) {
            return null;
        }

        // A String target gets the raw text without any JSON parsing.
        if (type.equals(String.class)) {
            return (T) response;
        }

        JsonElement jsonElement = new JsonParser().parse(response);

        //A top-level array is wrapped as {"data": [...]} before parsing
        if (jsonElement.isJsonArray()) {
            // For example, [1,2] becomes {"data":[1,2]}, so the target type must have a "data"
            // field.
            JsonObject jsonObject = new JsonObject();
            jsonObject.add("data", jsonElement);
            return mGson.fromJson(jsonObject.toString(), type);
        } else {
            return mGson.fromJson(response.toString(), type);
        }
    }

}
