/*
 * Loads two text assets into process-wide static lists: banks.txt becomes one entry per non-blank
 * line, and cities.txt becomes a province list plus a parallel list of city lists. init runs both
 * loaders, cities first; read or decode errors are printed and leave whatever was already added.
 * The lists are only appended to here, so readers depend on init having run.
 */
package com.zenmerix.mp.factory;

import android.content.Context;

import com.zenmerix.mp.utils.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class DataFactory {

    public static ArrayList<String> Provinces = new ArrayList<>();
    /**
     * Index-aligned with Provinces: Cities.get(i) holds the cities of Provinces.get(i).
     */
    public static ArrayList<ArrayList<String>> Cities = new ArrayList<>();
    public static ArrayList<String> Banks = new ArrayList<>();



    public static void loadBanks(Context context) {

        byte[] bytes = null;
        try {
            InputStream open = context.getAssets().open("configdata/banks.txt");
            bytes = IOUtil.readFromInputStream(open);
            // A null read returns early and adds nothing.
            if (bytes == null) {
                return;
            }

            String result = new String(bytes, "utf-8");

            // Lines split on line feed are trimmed, so a trailing carriage return is dropped too.
            String[] split = result.split("\n");

            for (String str : split) {
                str = str.trim();
                if (!"".equals(str)) {
                    Banks.add(str);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadCities(Context context) {

        byte[] bytes = null;
        try {
            InputStream open = context.getAssets().open("configdata/cities.txt");
            bytes = IOUtil.readFromInputStream(open);
            if (bytes == null) {
                return;
            }

            String result = new String(bytes, "utf-8");

            String[] split = result.split("\n");

            for (String str : split) {
                str = str.trim();
                if (!"".equals(str)) {
                    // Each line is tab-separated: the first field is the province and the rest are
                    // candidate cities.
                    String[] cs = str.split("\t");
                    String pro = cs[0];
                    Provinces.add(pro);

                    ArrayList<String> cityList = new ArrayList<>();
                    int length = cs.length;
                    for (int i = 1; i < length; i++) {
                        // Only fields of at most four characters are kept; for "P\tAB\tABCDEF" the
                        // list is ["AB"] and ABCDEF is dropped.
                        if (cs[i].length() <= 4) {
                            cityList.add(cs[i]);
                        }
                    }

                    // Added even when empty, keeping both lists aligned.
                    Cities.add(cityList);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void init(Context context) {
        loadCities(context);
        loadBanks(context);
    }
}
