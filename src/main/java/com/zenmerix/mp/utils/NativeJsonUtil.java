/*
 * Reads a text file from the app's assets and returns it either parsed as a JSONObject or as a raw
 * string. Both methods read line by line and join the lines with no separator. Both return null
 * instead of throwing when reading or parsing fails.
 */
package com.zenmerix.mp.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeJsonUtil {

    public static JSONObject parseJson(Context context,String assertFile) {
        JSONObject jsonOb = null;
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        BufferedReader reader = null;
        try{
            is = assetManager.open(assertFile);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            StringBuilder sb = new StringBuilder();
            // readLine strips line terminators, so line breaks in the file disappear from the
            // result.
            while ((line=reader.readLine())!=null){
                sb.append(line);
            }
            // A top-level JSON array or malformed text throws JSONException, which is caught below
            // and leaves the result null.
            jsonOb = new JSONObject(sb.toString());
        }catch (IOException | JSONException e) {
            e.printStackTrace();
        }finally {
            try {
                // Closes the raw stream and then the reader wrapping it; an IOException here is
                // only logged, and the result is still returned.
                if(is!=null){
                    is.close();
                }
                if(reader!=null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return jsonOb;
    }

    public static String parseString(Context context,String assertFile) {
        String jsonStr = null;
        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        BufferedReader reader = null;
        try{
            is = assetManager.open(assertFile);
            reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            StringBuilder sb = new StringBuilder();
            while ((line=reader.readLine())!=null){
                sb.append(line);
            }
            // An empty asset gives an empty string, not null.
            jsonStr = sb.toString();
        }catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(is!=null){
                    is.close();
                }
                if(reader!=null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return jsonStr;
    }

}
