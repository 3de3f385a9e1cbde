/*
 * Generates scaled copies of an Android dimens.xml file: gen reads the base values file line by
 * line and multiplies the integer value on every line with a closing dimen tag by a fixed factor
 * for each target folder. All other lines are copied unchanged, so each output keeps the source
 * layout. The eight buffers are then written through writeFile into the matching values-swNNNdp or
 * values-w820dp folders, resolved against the working directory.
 */
package com.zenmerix.mp.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * <pre>
 * desc   : 计量工具
 * </pre>
 */
public class DimenTool {
    /**
     * Runs the generator as a plain Java program; arguments are ignored.
     */
    public static void main(String[] args) {
        gen();
    }

    public static void gen() {

        File inFile = new File("./zhongyidoctor/src/main/res/values/dimens.xml");
        // One buffer per output folder; each factor is relative to sw720, which keeps the values
        // as read.
        StringBuilder sw480 = new StringBuilder();
        StringBuilder sw600 = new StringBuilder();
        StringBuilder sw720 = new StringBuilder();
        StringBuilder sw800 = new StringBuilder();
        StringBuilder sw1080 = new StringBuilder();
        StringBuilder sw1200 = new StringBuilder();
        StringBuilder sw1440 = new StringBuilder();
        StringBuilder w820 = new StringBuilder();
        BufferedReader br = null;
        try {
            System.out.println("生成不同分辨率：");
            br = new BufferedReader(new FileReader(inFile));
            String s = null;
            while ((s = br.readLine()) != null) {
                // Assumes each dimen element sits whole on one line; a split element is copied as
                // plain text.
                if (s.contains("</dimen>")) {
                    // For <dimen name="a">10dp</dimen>, start is everything through the first '>',
                    // end is "dp</dimen>" (from two characters before the last '<'), and num is
                    // 10; the unit must be exactly two characters and the value an integer,
                    // otherwise Integer.valueOf throws NumberFormatException, which the
                    // IOException handler does not catch.
                    String start = s.substring(0, s.indexOf(">") + 1);
                    String end = s.substring(s.lastIndexOf("<") - 2);
                    int num = Integer.valueOf(s.substring(s.indexOf(">") + 1, s.indexOf("</dimen>") - 2));
                    // Rounds half up, so 10 * 0.66 = 6.6 becomes 7; the cast narrows Math.round's
                    // long to int.
                    sw480.append(start).
                            append((int) (Math.round(num * 0.66))).
                            append(end).
                            append("\n");

                    sw600.append(start).
                            append((int) (Math.round(num * 0.83))).
                            append(end).
                            append("\n");

                    // num * 1 is an int, so Math.round takes its float overload and already
                    // returns an int.
                    sw720.append(start).
                            append(Math.round(num * 1)).
                            append(end).
                            append("\n");

                    sw800.append(start).
                            append((int) (Math.round(num * 1.11))).
                            append(end).
                            append("\n");

                    sw1080.append(start).
                            append((int) (Math.round(num * 1.5))).
                            append(end).
                            append("\n");

                    sw1200.append(start).
                            append((int) (Math.round(num * 1.67))).
                            append(end).
                            append("\n");

                    sw1440.append(start).
                            append(Math.round(num * 2)).
                            append(end).
                            append("\n");

                    // No newline here for w820; its line break is appended once after the if/else.
                    w820.append(start).
                            append((int) (Math.round(num * 1.14))).
                            append(end);
                } else {
                    sw480.append(s).
                            append("\n");
                    sw600.append(s).
                            append("\n");
                    sw720.append(s).
                            append("\n");
                    sw800.append(s).
                            append("\n");
                    sw1080.append(s).
                            append("\n");
                    sw1200.append(s).
                            append("\n");
                    sw1440.append(s).
                            append("\n");
                    w820.append(s);
                }
                w820.append("\n");
            }
            br.close();

            // Only four variants are echoed to the console, though all eight are written.
            System.out.println("<!--  sw480 -->");
            System.out.println(sw480.toString());
            System.out.println("<!--  sw600 -->");
            System.out.println(sw600.toString());
            System.out.println("<!--  sw720 -->");
            System.out.println(sw720.toString());
            System.out.println("<!--  sw800 -->");
            System.out.println(sw800.toString());

            // Each call overwrites its target; a missing folder makes writeFile print a stack
            // trace and skip that file while the rest continue.
            writeFile("./zhongyidoctor/src/main/res/values-sw480dp/dimens.xml", sw480.toString());
            writeFile("./zhongyidoctor/src/main/res/values-sw600dp/dimens.xml", sw600.toString());
            writeFile("./zhongyidoctor/src/main/res/values-sw720dp/dimens.xml", sw720.toString());
            writeFile("./zhongyidoctor/src/main/res/values-sw800dp/dimens.xml", sw800.toString());

            writeFile("./zhongyidoctor/src/main/res/values-sw1080dp/dimens.xml", sw1080.toString());
            writeFile("./zhongyidoctor/src/main/res/values-sw1200dp/dimens.xml", sw1200.toString());
            writeFile("./zhongyidoctor/src/main/res/values-sw1440dp/dimens.xml", sw1440.toString());
            writeFile("./zhongyidoctor/src/main/res/values-w820dp/dimens.xml", w820.toString());

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the file's content with infoGroup plus one line separator from println; an
     * IOException on opening is printed and nothing is written.
     */
    public static void writeFile(String fileName, String infoGroup) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(fileName)));
            out.println(infoGroup);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Closing flushes the buffered writer; without it the text could stay in memory.
        if (out != null) {
            out.close();
        }
    }

}
