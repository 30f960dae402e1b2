/*
 * Reports whether a string parses as a JSON object or array; null input and parse errors give
 * false.
 */
package com.obvelix.FuzhuReader.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 校验字符串是否为完整的JSON对象或数组
 */
public class JsonValidator {

    public boolean validate(String input) {
        if (input == null) {
            return false;
        }
        try {
            Object value = new JSONTokener(input).nextValue();
            // Scalars such as "42" parse but give false, and nextValue reads only the first value,
            // so text after it does not change the result.
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }
}
