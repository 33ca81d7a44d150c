/*
 * Loads the province and city list from the cityListJson.json asset: the whole file is read into
 * one string, then Gson turns that string into a list of ProvinceInfo.
 */
package com.evberex.app.common.utils;

import android.content.Context;

import com.evberex.app.common.bean.ProvinceInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public class GetJsonDataUtil {
    public static List<ProvinceInfo> getCityData(Context context){
        Gson gson = new Gson();
        String json;
        try {
            InputStream is = context.getAssets().open("cityListJson.json");
            json = convertStreamToString(is);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return gson.fromJson(json, new TypeToken<List<ProvinceInfo>>() {
        }.getType());
    }

    private static String convertStreamToString(InputStream is) {
        String line = null;
        try {
            // The \A delimiter matches only the start of input, so next() returns the entire
            // stream as one token; an empty file yields null.
            Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
            line = s.hasNext() ? s.next() : null;
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return line;
    }


}
